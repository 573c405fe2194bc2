/*
 * Handles the reply to RssRequest.requestFlowNews by parsing the JSON into FlowNews and passing it
 * to the callback.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class RssFlowListener implements Response.Listener<JSONObject> {
    final RssRequest rssClient;
    final DownloadCallback callback;

    RssFlowListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleFlowResponse(response);
    }

    public void handleFlowResponse(JSONObject response) {
        LogTools.showLogB("获取到源主页列表原始数据：" + response);
        // This listener has no failure path: whatever parseRssNewsInfo returns goes straight to
        // onSuccess, and onFailure is never called here.
        FlowNews flowNews = FlowNews.parseRssNewsInfo(response);
        if (callback != null) {
            callback.onSuccess(flowNews);
        }
    }
}
