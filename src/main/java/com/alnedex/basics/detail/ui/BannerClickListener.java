/*
 * Click handler for a banner view: every click wraps the stored ad and activity in a new
 * BannerAdClickHandler and delegates to it, keeping no state between clicks.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.util.BannerAdClickHandler;

class BannerClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;
	final BannerAd ad;

	BannerClickListener(NewsDetailWebViewActivity activity, BannerAd ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		BannerAdClickHandler clickHandler = new BannerAdClickHandler(ad, activity);
		clickHandler.handleClick();
	}
}
