/*
 * Parses the server's version check reply into a VersionModel with Gson and hands it to the
 * callback. No response code is checked here. Any object Gson can map reaches onSuccess, with the
 * raw JSON text stored on the model through setSrcString.
 */
package com.alnedex.basics.setting.config;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class VersionResponseListener implements Response.Listener<JSONObject> {
	
	final VersionCheckRequest request;
	final DownloadCallback callback; 
	
	VersionResponseListener(VersionCheckRequest request, DownloadCallback callback) {
		super();
		this.request = request;
		this.callback = callback;
	}

	public void parseVersion(JSONObject object){
		if(object == null || StringTools.isEmpty(object.toString())) {
			callback.onFailure("check version json null ");
			return;
		}
		LogTools.showLog("liang.min=== checkversion", object.toString());
		Gson gson = new Gson();
		VersionModel versionModel = null;
		try {
			versionModel = gson.fromJson(object.toString(), VersionModel.class);
			// Set after parsing, so the model carries both the mapped fields and the exact reply
			// text.
			versionModel.setSrcString(object.toString());
			callback.onSuccess(versionModel);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			callback.onFailure("check version json syntax exception: " + object.toString());
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		parseVersion((JSONObject) response);
	}
}
