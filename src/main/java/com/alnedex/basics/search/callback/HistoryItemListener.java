/*
 * Callback for a tap on a history entry, carrying that entry's keyword.
 */
package com.alnedex.basics.search.callback;

public interface HistoryItemListener {

	void onHistoryClick(String keyword);
	
}
