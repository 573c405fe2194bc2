/*
 * Parses the JSON reply to the hot-comment request into a list of Comment objects for the
 * callback. Unlike the paged-list listener, a code-200 reply without an info key still succeeds,
 * with an empty list. The title falls back to the comment_hot string resource when the reply has
 * none.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotCommentListener implements Response.Listener<JSONObject> {
	final CommentApi owner;
	final DownloadCallback callback;

	HotCommentListener(CommentApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(JSONObject result) {
		LogTools.showLogM("getHotComment："+result.toString());
		try {
			int code = result.getInt("code");
			if (200 == code) {
				List<Comment> list = new ArrayList<Comment>(3);
				// The default is read through owner.context, which CommentApi inherits from
				// BaseHttp. A title key in the reply replaces it.
				String title = owner.context.getApplicationContext().getString(R.string.comment_hot);
				if (result.has("title")) {
					title = result.getString("title");
				}
				int commentNum = 0;
				if (result.has("commnum")) {
					commentNum = result.getInt("commnum");
				}
				// Every comment gets the same title and commnum, with a count of 0 when commnum is
				// absent. An info array of three entries yields a list of three.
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
			if (callback != null) {
				callback.onFailure(e.getMessage());
			}
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
