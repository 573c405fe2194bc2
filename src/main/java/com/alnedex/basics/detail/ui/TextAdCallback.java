/*
 * Receives a text ad for the recommendation list. The ad is wrapped in a news item and kept as
 * pending on the activity, then appended to the list right away when possible.
 */
package com.alnedex.basics.detail.ui;

import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class TextAdCallback extends DownloadCallback {
	final NewsDetailWebViewActivity activity;

	TextAdCallback(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleTextAd((TextAd) obj);
	}

	@Override
	public void onFailure(String err) {
	}

	public void handleTextAd(TextAd ad) {
		if (ad.getBanner_id() != null) {
			activity.pendingTextAdItem = new ZZNewsinfo();
			activity.pendingTextAdItem.setAdObject(ad);
			// The item is appended only when the adapter holds at least one item and the last item
			// is not already an ad, so ads do not stack at the end; otherwise the item stays
			// pending.
			if (activity.recommendAdapter != null && activity.recommendAdapter.getNewsList().size() > 0
					&& activity.recommendAdapter.getNewsItem(activity.recommendAdapter.getNewsList().size() - 1).getAdObject() == null) {
				activity.recommendAdapter.getNewsList().add(activity.pendingTextAdItem);
				activity.recommendAdapter.notifyDataSetChanged();
				// The show URL is reported only when the ad is actually placed in the list.
				activity.pendingTextAdItem = null;
				activity.adApiMgr.uploadEventTrack(ad.getShow_url());
			}
		}
	}
}
