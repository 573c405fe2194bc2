/*
 * Logs a Volley error for the flow news request and hands its string form to the callback's
 * onFailure; the callback must be non-null here, as it is used without a check.
 */
package com.alnedex.basics.main.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlowNewsErrorListener implements Response.ErrorListener {
    final FlowNewsRequest request;
    final DownloadCallback callback;

    FlowNewsErrorListener(FlowNewsRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLog("获取资讯列表失败:" + error);
        callback.onFailure(error.toString());
    }
}
