/*
 * Observer that keeps comment like counts in sync: for a Bundle whose id matches the open article,
 * it forwards the comment id and like count to the comment controller.
 */
package com.alnedex.basics.detail.ui;

import android.os.Bundle;

import com.alnedex.se.tools.StringTools;

import java.util.Observable;
import java.util.Observer;

class LikeCountObserver implements Observer {
	final NewsDetailWebViewActivity activity;

	LikeCountObserver(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data != null && data instanceof Bundle) {
			Bundle bundle = (Bundle) data;
			if (!StringTools.isEmpty(activity.contentId) && activity.contentId.equals(bundle.getString("id"))) {
				// getInt falls back to -1 when like_count is absent, so -1 marks a missing count
				// and such updates are dropped.
				if (activity.commentController != null && bundle.get("comment_id") != null
						&& bundle.getInt("like_count", -1) != -1) {
					activity.commentController.updateLikeCount(bundle.getString("comment_id"), bundle.getInt("like_count"));
				}
			}
		}
	}
}
