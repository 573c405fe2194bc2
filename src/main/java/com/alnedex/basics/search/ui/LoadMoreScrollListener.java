/*
 * Requests the next page of search results when the list stops scrolling with its last row
 * visible.
 */
package com.alnedex.basics.search.ui;

import android.widget.AbsListView;

import com.alnedex.se.tools.StringTools;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final SearchOnLineActivity activity;
	
	LoadMoreScrollListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer view, so this fires when the footer row is the last visible
		// position.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			// Paging happens only when the current list holds at least 10 items, a full first
			// page, and the activity is in result state 3. The presenter receives the current
			// keyword and the current list.
			if (activity.searchResults.size() >= 10 && activity.pageState == 3) {
				if (activity.searchPresenter == null || activity.searchResults == null || StringTools.isEmpty(activity.keyword)) {
					return;
				}
				activity.searchPresenter.loadNextPage(activity.keyword, activity.searchResults);	
			}
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
