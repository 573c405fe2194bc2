/*
 * Turns a Volley network error on the full source list request into a failure: the error is
 * logged, and its message is passed to onFailure when a callback was supplied.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AllRssErrorListener implements Response.ErrorListener {
    final RssRequest rssClient;
    final DownloadCallback callback;

    AllRssErrorListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLogB("VolleyError:" + error);
        if (callback != null) {
            callback.onFailure(error.getMessage());
        }
    }
}
