/*
 * Download callback that passes a loaded banner ad to the activity's download ad slot; unlike the
 * top-ad callback it sets no pending flags.
 */
package com.alnedex.basics.detail.ui;

import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.se.callback.DownloadCallback;

class BannerLoadCallback extends DownloadCallback {
	final NewsDetailWebViewActivity activity;

	BannerLoadCallback(NewsDetailWebViewActivity activity) {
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
		// A null banner id means no ad, so nothing is shown; failures are ignored.
		if (ad.getBanner_id() != null) {
			activity.showDownloadAd(ad);
		}

	}
}
