/*
 * Click handler that has the activity's header callback bind the header, but only after loading
 * has finished.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

class CommentBarClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;

	CommentBarClickListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A GONE loading view means loading is done; clicks while it shows are ignored.
		if (activity.loadingView.getVisibility() == View.GONE) {
			if (activity.headerCallback != null) {
				activity.headerCallback.bindHeader(activity.header);
			}
		}
	}
}
