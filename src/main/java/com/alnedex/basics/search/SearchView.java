/*
 * Callbacks a search screen implements for the history panel, keyword changes, results and
 * suggestions per keyword, and loading, empty and progress states.
 */
package com.alnedex.basics.search;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.basics.search.model.SearchResult;

public interface SearchView extends OnStateChangeListener {

	void showHistory();
	
	void hideHistory();
	
	void onKeywordChanged(String keyword);

	void showResult(String keyword, SearchResult result);
	
	void showSuggestions(String keyword, SearchResult result);
	
	void setLoading(boolean loading);
	
	void showEmpty();

	void showProgress();
}
