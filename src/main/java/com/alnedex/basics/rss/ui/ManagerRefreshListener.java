/*
 * Retry handler for the manager's refresh hint: reloads the recommended category at once, marks it
 * loading, and loads all sources 500 ms later through ManagerRefreshRunnable.
 */
package com.alnedex.basics.rss.ui;

import com.alnedex.basics.ui.RefreshHintView;

class ManagerRefreshListener implements RefreshHintView.RefreshListener {

	final RssManagerActivity activity;

	ManagerRefreshListener(RssManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.handler != null) {
			activity.subscriptionManager.loadRecommend();
			activity.categoryState = 1;
			activity.handler.postDelayed(new ManagerRefreshRunnable(this), 500);
		}
	}
}
