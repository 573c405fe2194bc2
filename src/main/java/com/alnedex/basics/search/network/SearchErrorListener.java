/*
 * Error handler for the search request: logs the Volley error and, when a callback is set, reports
 * the error's message as the failure.
 */
package com.alnedex.basics.search.network;

import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
	
	final SearchHttpClient client;
	final DownloadCallback<SearchResult> callback;

	SearchErrorListener(SearchHttpClient client, DownloadCallback<SearchResult> callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogTools.showLogB("VolleyError:" + error);
		if (callback != null)
			callback.onFailure(error.getMessage());
	}
}
