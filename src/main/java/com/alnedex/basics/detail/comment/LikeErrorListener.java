/*
 * Reports a network failure of the like request by logging it, then passing the VolleyError's own
 * message, which may be null, to the callback when one is set.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LikeErrorListener implements Response.ErrorListener {
	final CommentFeedbackApi owner;
	final DownloadCallback callback;

	LikeErrorListener(CommentFeedbackApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogTools.showLogB("VolleyError:" + error);
		if(callback != null){
			callback.onFailure(error.getMessage());
		}
	}
}
