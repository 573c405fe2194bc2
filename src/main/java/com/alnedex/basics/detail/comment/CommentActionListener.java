/*
 * Receives the JSON reply to the comment-update request and parses it into BaseData. Success is
 * reported only when the parsed code is 200. Any other code sends the raw reply JSON as the
 * failure text, and an exception during parsing sends the exception text.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;

import org.json.JSONObject;

class CommentActionListener implements Response.Listener<JSONObject> {
	final CommentApi owner;
	final DownloadCallback callback;

	CommentActionListener(CommentApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(JSONObject result) {
		try {
			BaseData data = BaseData.parse(result);
			if (200 == data.getCode()) {
				if (callback != null) {
					callback.onSuccess(data);
				}
			} else {
				if (callback != null) {
					callback.onFailure(result.toString());
				}
			}
		} catch (Exception e) {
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
