/*
 * Volley error listener for report requests that passes the error's message to the supplied
 * DownloadCallback's onFailure.
 */
package com.alnedex.se.report;

import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportErrorListener implements Response.ErrorListener {
    final ReportManager2 owner;
    final DownloadCallback callback;

    ReportErrorListener(ReportManager2 manager, DownloadCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can return null for a VolleyError built without a message, so onFailure may
        // get null.
        callback.onFailure(error.getMessage());
    }
}
