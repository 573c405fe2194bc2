/*
 * Process-wide entry point for search. It holds the context given to the first getInstance,
 * creates one SearchHttpClient lazily and shares it between hot-label and news requests, and reads
 * the stored keyword history. Whichever request runs first creates the client, using the stored
 * context for hot labels or its application context for news.
 */
package com.alnedex.basics.search.network;

import android.content.Context;

import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

public class SearchManager {
	
	private static SearchManager instance;
	private Context context; 
	private SearchHttpClient client;
	
	private SearchManager(Context context) {
		this.context = context;
	}
	
	/**
	 * Synchronized, so concurrent first calls create a single instance; the context passed on
	 * later calls is ignored.
	 */
	public static synchronized SearchManager getInstance(Context context) {
		if (instance == null) {
			instance = new SearchManager(context);
		}
		return instance;
	}
	
	public void getHotLabels(DownloadCallback<SearchHotModel> downloadcallback) {
		if (client == null) {
			client = new SearchHttpClient(context);
		}

		client.getHotLabels(downloadcallback);
	}
	
	int counter = 0;
	
	
	public void searchNews(String keyword, int page, DownloadCallback<SearchResult> callback) {
		if (client == null) {
			client = new SearchHttpClient(context.getApplicationContext());
		}
		client.searchNews(keyword, page, callback);
	}
	
	
	/**
	 * 读取搜索历史记录
	 */
	public ArrayList<String> loadHistory(Context context) {
		// Ten is only the initial capacity, not a limit.
		ArrayList<String> keywords = new ArrayList<String>(10);
        // Reads the "history" preference written by SearchHistory.saveHistory, defaulting to
        // empty.
        String history = Tools.getInformain("history", "", context);  
        if (StringTools.isNotEmpty(history)) {
        	// String.split drops trailing empty strings, so "a|b|" yields ["a", "b"] and the
        	// stored trailing '|' adds no blank keyword.
        	String[] keyword=history.split("\\|");
        	for(String tempStr:keyword){
        		keywords.add(tempStr);
        	}
        }
		return keywords;
		
	}
}
