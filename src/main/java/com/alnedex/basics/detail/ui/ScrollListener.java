/*
 * Passes each scroll event's vertical position dy to the activity so it can update the reading
 * proportion; only dy is passed on.
 */
package com.alnedex.basics.detail.ui;

import com.alnedex.basics.detail.ui.view.DetailScrollView;

class ScrollListener implements DetailScrollView.OnScrollListener {
	final NewsDetailWebViewActivity activity;

	ScrollListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(int dx, int dy, int oldx, int oldy) {
		activity.updateReadProportion(dy);
	}
}
