/*
 * Callbacks through which a search-history screen receives the stored keywords and their count.
 */
package com.alnedex.basics.search;

import com.alnedex.basics.base.OnStateChangeListener;

import java.util.List;

public interface SearchHistoryView extends OnStateChangeListener {
	
	void showHistory(List<String> keywords);
	
	void showHistoryCount(int count);

}
