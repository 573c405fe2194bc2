/*
 * Handles clicks on a history item's action view. It reports the item's keyword to the list's
 * listener as deleted, and does nothing if no listener is set.
 */
package com.alnedex.basics.search.ui;

import android.view.View;

class HistoryItemActionListener implements View.OnClickListener {
	final SearchHistoryListLayout historyList;
	final String keyword;
	
	HistoryItemActionListener(SearchHistoryListLayout historyListLayout, String keyword) {
		this.historyList = historyListLayout;
		this.keyword = keyword;
	}
	
	@Override
	public void onClick(View v) {
		if (historyList.listener != null) {
			historyList.listener.onKeywordDeleted(keyword);
		}
	}
}
