/*
 * Bridges history-list callbacks to the activity. Selecting a keyword does nothing here, while the
 * delete callback runs a search for the trimmed keyword.
 */
package com.alnedex.basics.search.ui;

import com.alnedex.basics.search.callback.SearchKeywordListener;

class HistoryCallbackListener implements SearchKeywordListener {
	final SearchOnLineActivity activity;
	
	HistoryCallbackListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onKeywordSelected(String historyText) {

	}

	@Override
	public void onKeywordDeleted(String deletedHistory) {
		activity.search(deletedHistory.trim());
	}
}
