/*
 * Searches from a hot label: it stores the tapped keyword on the activity, then runs search with
 * it untrimmed.
 */
package com.alnedex.basics.search.ui;

import com.alnedex.basics.search.callback.HistoryItemListener;

class HotLabelClickListener implements HistoryItemListener {
	final SearchOnLineActivity activity;
	
	HotLabelClickListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHistoryClick(String keyword) {
		activity.keyword = keyword;
		activity.search(keyword);
	}
}
