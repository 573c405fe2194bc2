/*
 * Volley success listener for the configuration request: it logs the response's arrival and passes
 * the JSON object to the shared callback.
 */
package com.alnedex.transcode.config;

import android.util.Log;

import com.android.volley.Response;
import com.alnedex.transcode.model.NetworkRequestCallback;

import org.json.JSONObject;

class ConfigSuccessListener implements Response.Listener<JSONObject>{
	final ConfigFetchTask configFetchTask;
	final NetworkRequestCallback networkRequestCallback;
	
	ConfigSuccessListener(ConfigFetchTask task,NetworkRequestCallback networkRequestCallback){
		this.configFetchTask = task;
		this.networkRequestCallback = networkRequestCallback;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("transcode", "------onResponse------");
		// onSuccess handles the body on a further thread, so this callback returns at once.
		networkRequestCallback.onSuccess(response);
	}
}
