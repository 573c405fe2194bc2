/*
 * Callbacks carrying a keyword, one on deletion and one on selection.
 */
package com.alnedex.basics.search.callback;

public interface SearchKeywordListener {

	void onKeywordDeleted(String keyword);
	
	void onKeywordSelected(String keyword);
	
}
