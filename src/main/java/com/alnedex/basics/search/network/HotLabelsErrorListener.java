/*
 * Error handler for the hot-labels request. A non-null Volley error is logged and reported to the
 * callback as a failure message. A null error is ignored entirely, and a null callback only skips
 * the report.
 */
package com.alnedex.basics.search.network;

import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotLabelsErrorListener implements Response.ErrorListener {
	final SearchHttpClient client;
	final DownloadCallback<SearchHotModel> callback;
	
	HotLabelsErrorListener(SearchHttpClient client, DownloadCallback<SearchHotModel> callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			LogTools.showLogB("getOnLineHotLabels fail: " + error);
			if (callback != null) {
				callback.onFailure("getOnLineHotLabels fail " + error);
			}
		}
	}

}
