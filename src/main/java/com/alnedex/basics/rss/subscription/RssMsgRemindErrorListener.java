package com.alnedex.basics.rss.subscription;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Turns a network error from the new-message count request into onFailure with the error's
 * message. rssClient is unused.
 */
class RssMsgRemindErrorListener implements Response.ErrorListener {
    final RssRequest rssClient;
    final DownloadCallback callback;

    RssMsgRemindErrorListener(RssRequest rssClient, DownloadCallback callback) {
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
