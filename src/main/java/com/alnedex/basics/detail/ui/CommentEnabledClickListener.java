/*
 * Refreshes comments on click, but only once loading has finished and the activity's detail allows
 * commenting; in every other case the click does nothing, with no toast.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.se.tools.StringTools;

class CommentEnabledClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;

	CommentEnabledClickListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingView.getVisibility() == View.GONE) {
			if (activity.commentCallback != null && activity.newsDetail != null && StringTools.isNotEmpty(activity.newsDetail.getAllow_comment())) {
				// Integer.valueOf throws NumberFormatException for a non-numeric value.
				if (Integer.valueOf(activity.newsDetail.getAllow_comment()).intValue() == 0) {
					activity.commentCallback.onRefresh();
				}
			}
		}
	}
}
