/*
 * On a history item click, it reports the keyword as selected, then removes the item's view and
 * asks the presenter to drop that keyword. The listener and presenter calls are skipped when they
 * are null.
 */
package com.alnedex.basics.search.ui;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
	final SearchHistoryListLayout historyList;
	final String keyword;
	final View itemView;
	
	HistoryItemClickListener(SearchHistoryListLayout historyListLayout, String keyword, View itemView) {
		this.historyList = historyListLayout;
		this.keyword = keyword;
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		if (historyList.listener != null) {
			historyList.listener.onKeywordSelected(keyword);
		}
		
		historyList.removeItemView(itemView);
		
		if (historyList.historyPresenter != null) {
			historyList.historyPresenter.removeHistory(keyword);
		}
	}
}
