/*
 * Handles a successful reply to the recommended-sources request built in
 * RssRequest.requestRecommendRss. onResponse hands the JSON to handleRecommendResponse, which
 * parses it into an RssListResponse. The outcome goes to the callback, when one is set, as
 * onSuccess with the parsed object or as onFailure with a message.
 */
package com.alnedex.basics.rss.subscription;

import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.rss.model.RssListResponse;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class RecommendRssListener implements Response.Listener<JSONObject> {
    final RssRequest rssClient;
    final DownloadCallback callback;

    RecommendRssListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject result) {
        handleRecommendResponse(result);
    }

    public void handleRecommendResponse(JSONObject response) {
        LogTools.showLogB("获取默认推荐源列表数据返回：" + response);
        // A null object, or one whose text form is empty, is reported as a failure without any
        // parsing.
        if (response != null && !StringTools.isEmpty(response.toString())) {

            try {
                RssListResponse rssListResponse = RssListResponse.fromJson(response);
                // A null result from fromJson is a failure of its own, separate from a malformed
                // payload; the malformed case is caught below as JsonSyntaxException and reported
                // with the exception's message.
                if (rssListResponse != null) {
                    if (callback != null) {
                        callback.onSuccess(rssListResponse);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("RecommendRss is Error");
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure("ht_drss fail response is null");
            }
        }
    }
}
