/*
 * Success handler for the search request. It parses the JSON reply with SearchResult.parse and
 * passes the result to onSuccess when a callback is set. It has no failure path of its own.
 */
package com.alnedex.basics.search.network;

import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;

import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject> {
	final SearchHttpClient client;
	final DownloadCallback<SearchResult> callback;
	
	SearchResponseListener(SearchHttpClient client, DownloadCallback<SearchResult> callback) {
		this.client = client;
		this.callback = callback;
	}
	
	public void parseSearchResult(JSONObject json) {
		
		SearchResult result = SearchResult.parse(json);
		
		if(callback != null) {
			callback.onSuccess(result);
		}
		
	}

	@Override
	public void onResponse(JSONObject response) {
		parseSearchResult(response);
	}

}
