/*
 * Volley error handler for the flow page request: it logs the error and, when a callback was
 * given, reports the error text to it as a failure.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlowErrorListener implements Response.ErrorListener {
    final CollectionRequest owner;
    final DownloadCallback callback;

    FlowErrorListener(CollectionRequest owner, DownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLogB("VolleyError:" + error);
        if (this.callback != null) {
            this.callback.onFailure("error :" + error);
        }
    }
}
