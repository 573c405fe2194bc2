/*
 * Logs a failed request and passes its message to the callback.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RequestErrorListener implements Response.ErrorListener {
    final RssRequest fetcher;
    final DownloadCallback callback;

    RequestErrorListener(RssRequest request, DownloadCallback callback) {
        this.fetcher = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLogB("VolleyError:" + error);
        //返回失败
        if (callback != null) {
            // getMessage() can be null for a VolleyError built without a message, so onFailure may
            // receive null.
            callback.onFailure(error.getMessage());
        }

    }
}
