/*
 * Turns the JSON reply to a new comment into a CommentResult and reports it when the reply's code
 * is 200.
 */
package com.alnedex.basics.detail.comment;

import com.google.gson.Gson;
import com.alnedex.basics.detail.model.CommentResult;
import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CommentResultListener implements Response.Listener<JSONObject> {
	final CommentApi owner;
	final DownloadCallback callback;

	CommentResultListener(CommentApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(JSONObject result) {
		try {
			int code = result.getInt("code");
			if (200 == code) {
				Gson gson = new Gson();
				// The whole reply, code included, is turned back into text and mapped by Gson, so
				// CommentResult fields are filled from top-level keys. Any code other than 200
				// sends the raw JSON as the failure text.
				String json = result.toString();
				CommentResult commentResult = gson.fromJson(json, CommentResult.class);
				if (callback != null) {
					callback.onSuccess(commentResult);
				}
			} else {
				if (callback != null) {
					callback.onFailure(result+"");
				}
			}
		} catch (JSONException e) {
			if (callback != null) {
				callback.onFailure(e.toString());
			}
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
