/*
 * Volley success listener for report requests: logs the JSON reply and hands it to the
 * DownloadCallback's onSuccess.
 */
package com.alnedex.se.report;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class ReportResponseListener implements Response.Listener<JSONObject> {
    final ReportManager2 owner;
    final DownloadCallback callback;

    ReportResponseListener(ReportManager2 manager, DownloadCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        // A null response is dropped: neither onSuccess nor onFailure runs, so the callback hears
        // nothing for that request.
        if (response != null) {
            LogTools.showLogB("report response:" + response);
            callback.onSuccess(response);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
