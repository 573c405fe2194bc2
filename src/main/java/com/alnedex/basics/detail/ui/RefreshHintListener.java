/*
 * Refresh hint callback that marks loading as unfinished and posts message 100, so DetailHandler
 * marks the content ready and reloads it.
 */
package com.alnedex.basics.detail.ui;

import com.alnedex.basics.ui.RefreshHintView;

class RefreshHintListener implements RefreshHintView.RefreshListener {
	final NewsDetailWebViewActivity activity;

	RefreshHintListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFinished = false;
		activity.handler.sendEmptyMessage(100);
	}
}
