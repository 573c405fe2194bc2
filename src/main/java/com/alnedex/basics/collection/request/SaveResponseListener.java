/*
 * Handles the saveCollections reply: it logs the raw JSON under the "fav" tag, then reports
 * success for code 200 in the BaseData envelope or failure with the raw JSON text.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class SaveResponseListener implements Response.Listener<JSONObject> {
	final CollectionRequest owner;
	final DownloadCallback callback;

	SaveResponseListener(CollectionRequest owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onResponse(JSONObject response) {
		LogTools.showLog("fav", response.toString());
		if (this.callback != null) {
			BaseData data = BaseData.parse(response);
			if (200 == data.getCode()) {
				this.callback.onSuccess(data);
			} else {
				this.callback.onFailure(response.toString());
			}
		}
	}
}
