/*
 * Volley error listener for the configuration request: it logs the error message and passes it to
 * the shared callback.
 */
package com.alnedex.transcode.config;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alnedex.transcode.model.NetworkRequestCallback;

class ConfigErrorListener implements Response.ErrorListener{
	final ConfigFetchTask configFetchTask;
	final NetworkRequestCallback networkRequestCallback;
	
	ConfigErrorListener(ConfigFetchTask task,NetworkRequestCallback networkRequestCallback){
		this.configFetchTask = task;
		this.networkRequestCallback = networkRequestCallback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("transcode", "------onErrorResponse-----error.getMessage()=="+error.getMessage());
		// onFailure falls back to the local configuration, so the item list still gets filled when
		// the request fails.
		networkRequestCallback.onFailure(error.getMessage());
	}
	
}
