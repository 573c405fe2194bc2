/*
 * Holds the search keywords in memory as one process-wide instance, loaded from stored preferences
 * through SearchManager on the first getInstance. addKeyword moves a keyword to the front,
 * dropping an earlier copy, and trims the list to ten. Removing and clearing change only memory;
 * saveHistory writes a given list in the '|'-separated form that SearchManager.loadHistory reads.
 */
package com.alnedex.basics.search.network;

import android.content.Context;

import com.alnedex.se.tools.Tools;

import java.util.List;

public class SearchHistory {
	private static SearchHistory instance;
	private List<String> keywords;
	private SearchManager manager;
	
	private SearchHistory(Context context) {
		manager = SearchManager.getInstance(context);
		keywords = manager.loadHistory(context);
	}

	/**
	 * Only the first call's context is used; later calls return the same instance.
	 */
	public static SearchHistory getInstance(Context context) {
		if (instance == null) {
			instance = new SearchHistory(context);
		}
		return instance;
	}
	
	public int size() {
		return keywords.size();
	}
	
	public void saveHistory(Context context, List<String> keyword) {
		StringBuffer sb = new StringBuffer();
		// Each keyword gets a trailing '|', so ["a", "b"] is stored as "a|b|".
		for (String tempStr : keyword) {
			sb.append(tempStr + "|");
		}
		Tools.setInformain("history", sb.toString(), context);
	}
	
	public void removeKeyword(String keyword) {
		keywords.remove(keyword);
	}
	
	public void clearKeywords() {
		keywords.clear();
	}
	
	public void addKeyword(String keyword) {
		// A repeated keyword is taken out first, so it moves to the front instead of appearing
		// twice.
		if (keywords.contains(keyword)) {
			keywords.remove(keyword);
		}
		int j = 0;
		// Drops entries from the end until there is room. With ten stored and a new keyword, the
		// last entry goes and the new one makes ten again.
		while (keywords.size() >= 10) {
			keywords.remove(keywords.size() - 1);
			j++;
		}
		keywords.add(0, keyword);
	}
	
	public List<String> getKeywords() {
		return keywords;
	}
	
}
