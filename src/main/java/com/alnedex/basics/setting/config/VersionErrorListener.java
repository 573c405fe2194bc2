/*
 * Reports any failed version check request to the callback with the same "time out" message,
 * whatever the VolleyError's actual cause; a null callback is skipped.
 */
package com.alnedex.basics.setting.config;

import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionErrorListener implements Response.ErrorListener {
	
	final VersionCheckRequest request;
	final DownloadCallback callback; 

	VersionErrorListener(VersionCheckRequest request, DownloadCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(callback != null) callback.onFailure("time out");
	}
}
