/*
 * On a pull-to-refresh gesture in RssInfoActivity, reloads the channel's news with 0 as the last
 * id, shows the spinner and sets isLoading, which makes InfoScrollListener keep the gesture
 * disabled.
 */
package com.alnedex.basics.rss.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final RssInfoActivity activity;

	SwipeRefreshListener(RssInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.viewState = 1;
		activity.loader.loadNews(activity.rssInfo.getId(), 0L);
		activity.swipeRefresh.setRefreshing(true);
		activity.isLoading = true;
	}
}
