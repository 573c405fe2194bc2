/*
 * Receives the result of a banner ad download for the detail activity; a loaded ad is shown at the
 * top and stored on the activity as the pending top ad.
 */
package com.alnedex.basics.detail.ui;

import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.se.callback.DownloadCallback;

class BannerCallback extends DownloadCallback {
	final NewsDetailWebViewActivity activity;

	BannerCallback(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleBanner((BannerAd) obj);
	}

	@Override
	public void onFailure(String err) {
	}

	public void handleBanner(BannerAd ad) {
		// An ad with no banner id counts as no ad, so the pending flag is cleared and nothing is
		// shown; a failed download leaves the flags as they were.
		if (ad.getBanner_id() != null) {
			activity.showTopAd(ad);
			activity.pendingTopAd = ad;
			activity.topAdPending = true;
		} else {
			activity.topAdPending = false;
		}
	}
}
