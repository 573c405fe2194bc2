/*
 * Turns a network failure of the post-comment request into a failure callback when one is set. The
 * error is logged first, and its text, prefixed with "error :", becomes the failure message.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentResultErrorListener implements Response.ErrorListener {
	final CommentApi owner;
	final DownloadCallback callback;

	CommentResultErrorListener(CommentApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogTools.showLogB("VolleyError:" + error);
		if (callback != null) {
			callback.onFailure("error :" + error);
		}
	}
}
