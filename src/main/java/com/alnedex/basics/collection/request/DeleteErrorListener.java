/*
 * Volley error handler for the syncCollections request: it logs the error and passes its text to
 * the callback as a failure message prefixed with "error :".
 */
package com.alnedex.basics.collection.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
	final CollectionRequest owner;
	final DownloadCallback callback;

	DeleteErrorListener(CollectionRequest owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogTools.showLogB("VolleyError:" + error);
		this.callback.onFailure("error :" + error);
	}
}
