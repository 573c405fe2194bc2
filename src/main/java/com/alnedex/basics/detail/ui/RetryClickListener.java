/*
 * Click handler that calls onCommentsEmpty on the activity's comment callback if one is set;
 * otherwise the click does nothing.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;

	RetryClickListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.commentCallback != null) {
			activity.commentCallback.onCommentsEmpty();
		}
	}
}
