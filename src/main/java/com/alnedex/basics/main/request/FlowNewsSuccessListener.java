/*
 * Parses a flow news JSON reply with FlowNews.parse and passes the result to onSuccess without
 * checking any status code; a null callback or response is only logged.
 */
package com.alnedex.basics.main.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class FlowNewsSuccessListener implements Response.Listener<JSONObject> {
    final FlowNewsRequest request;
    final DownloadCallback callback;

    FlowNewsSuccessListener(FlowNewsRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (callback != null && response != null) {
            FlowNews flowNews = FlowNews.parse(response);
            // Failures reach the callback only through the error listener, and every parsed reply
            // goes to onSuccess.
            callback.onSuccess(flowNews);
        } else {
            LogTools.showLog("callback or response is null !!!");
        }
    }
}
