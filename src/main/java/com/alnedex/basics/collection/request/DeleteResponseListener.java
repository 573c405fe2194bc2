/*
 * Handles the syncCollections reply by parsing its BaseData envelope and telling the callback
 * whether the request succeeded.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;

import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener<JSONObject> {
	final CollectionRequest owner;
	final DownloadCallback callback;

	DeleteResponseListener(CollectionRequest owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onResponse(JSONObject response) {
		if (this.callback != null) {
			BaseData data = BaseData.parse(response);
			// Only code 200 counts as success; any other code passes the raw JSON text to
			// onFailure.
			if (200 == data.getCode()) {
				this.callback.onSuccess(data);
			} else {
				this.callback.onFailure(response.toString());
			}
		}
	}
}
