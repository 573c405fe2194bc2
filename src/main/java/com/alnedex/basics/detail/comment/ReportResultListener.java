/*
 * Logs the reply to the report request, parses it into BaseData and reports it as success whatever
 * code it carries. The code is not checked here.
 */
package com.alnedex.basics.detail.comment;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class ReportResultListener implements Response.Listener<JSONObject> {
	final CommentFeedbackApi owner;
	final DownloadCallback callback;

	ReportResultListener(CommentFeedbackApi owner, DownloadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(JSONObject response) {
		LogTools.showLogB("提交资讯举报：" + response);
		BaseData data = BaseData.parse(response);
		if (callback != null) {
			callback.onSuccess(data);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
