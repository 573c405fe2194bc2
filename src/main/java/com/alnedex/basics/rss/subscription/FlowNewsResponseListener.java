/*
 * Parses a news-list response into FlowNews and passes it to the callback. For type 1 it also
 * stores the current time under "rssc".
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;
import com.android.volley.Response;

import org.json.JSONObject;

class FlowNewsResponseListener implements Response.Listener {
    final RssRequest fetcher;
    final DownloadCallback callback;
    /**
     * Only the value 1 triggers the timestamp write.
     */
    final int type;

    FlowNewsResponseListener(RssRequest request, DownloadCallback callback, int type) {
        this.fetcher = request;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // A null callback or response is only logged, so no caller is told of the outcome.
        if (callback != null && response != null) {
            FlowNews mFlowNews = FlowNews.parse(response);
            callback.onSuccess(mFlowNews);
            // The time is written after onSuccess returns, so code running inside onSuccess still
            // reads the previous value.
            if (type == 1 && fetcher.context != null) {
                Tools.setInformain("rssc", System.currentTimeMillis(), fetcher.context.getApplicationContext());
            }
        } else {
            LogTools.showLogB("callback or response is null !!!");
        }
    }
}
