/*
 * Click handler for a banner ad view: each click builds a fresh BannerAdClickHandler from the ad
 * and activity given at construction and lets it handle the click.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.util.BannerAdClickHandler;

class AdClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;
	final BannerAd ad;

	AdClickListener(NewsDetailWebViewActivity activity, BannerAd ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		BannerAdClickHandler clickHandler = new BannerAdClickHandler(ad, activity);
		clickHandler.handleClick();
	}
}
