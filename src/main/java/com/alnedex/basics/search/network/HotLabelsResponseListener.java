/*
 * Success handler for the hot-labels request, turning the JSON reply into a SearchHotModel with
 * Gson and handing it to the callback's onSuccess. A null or empty reply, or JSON that Gson
 * rejects with JsonSyntaxException, becomes a failure message instead.
 */
package com.alnedex.basics.search.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class HotLabelsResponseListener implements Response.Listener<JSONObject> {
	
	final SearchHttpClient client;
	final DownloadCallback<SearchHotModel> callback;

	HotLabelsResponseListener(SearchHttpClient client, DownloadCallback<SearchHotModel> callback) {
		this.client = client;
		this.callback = callback;
	}
	
	public void parseHotLabels(JSONObject json) {
		// Checked before logging and parsing, since both read json.toString().
		if (json == null || StringTools.isEmpty(json.toString())) {
			callback.onFailure("getOnLineHotLabels json is null ");
			return;
		}
		LogTools.showLog("search.debug=== getOnLineHotLabels", json.toString());

		SearchHotModel hotLabelModel = null;
		Gson gson = new Gson();

		try {
			hotLabelModel = gson.fromJson(json.toString(),
					SearchHotModel.class);
			// Keeps the raw JSON text on the model alongside the parsed fields.
			hotLabelModel.setSrcString(json.toString());
			callback.onSuccess(hotLabelModel);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			callback.onFailure("getOnLineHotLabels json syntax exception: " + e.getMessage());
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		parseHotLabels(response);
	}
}
