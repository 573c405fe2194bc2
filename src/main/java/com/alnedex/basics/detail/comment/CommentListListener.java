/*
 * Parses the JSON reply to the paged comment request into a list of Comment objects for the
 * callback. Code 200 with an info key succeeds, even when the list is empty. A missing info key,
 * any other code, or a JSON error reports failure instead.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListListener implements Response.Listener<JSONObject> {
	final CommentApi owner;
	final DownloadCallback callback;

	CommentListListener(CommentApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(JSONObject result) {
		LogTools.showLog("update", "get comm:"+result);
		try {
			int code = result.getInt("code");
			if (200 == code) {
				List<Comment> list = new ArrayList<Comment>(3);
				// title and commnum are read once from the top level and copied onto every
				// comment. If they are absent, each comment gets a null title and a count of 0.
				String title = null;
				int commentNum = 0;
				if (result.has("title")) {
					title = result.getString("title");
				}
				if (result.has("commnum")) {
					commentNum = result.getInt("commnum");
				}
				if (result.has("info")) {
					JSONArray info = result.getJSONArray("info");
					if (info != null && info.length()>0) {
						JSONObject commentJson;
						for(int i=0; i<info.length(); i++) {
							commentJson = info.getJSONObject(i);
							Comment comment = Comment.fromJson(commentJson);
							comment.setTitle(title);
							comment.setCommnum(commentNum);
							list.add(comment);
						}
					}
				} else {
					// Without an info key the failure carries null as its message, unlike the
					// fixed text sent for a non-200 code.
					if (callback != null) {
						callback.onFailure(null);
					}
					return;
				}
				if (callback != null) {
					callback.onSuccess(list);
				}
			} else {
				if (callback != null) {
					callback.onFailure("服务器返回错误码");
				}
			}
		} catch (JSONException e) {
			callback.onFailure(e.getMessage());
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
