/*
 * Logs a failed news-list request and reports it to the callback.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewsListErrorListener implements Response.ErrorListener {
    final RssRequest fetcher;
    final DownloadCallback callback;

    NewsListErrorListener(RssRequest request, DownloadCallback callback) {
        this.fetcher = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLogB("获取资讯列表失败:" + error);
        // The callback is called without a null check. error.toString() includes the error class
        // name as well as any message.
        callback.onFailure(error.toString());
    }
}
