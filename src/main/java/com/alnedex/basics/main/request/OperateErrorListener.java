/*
 * Logs a Volley error for the operate request with showLogB and reports it to onFailure, prefixed
 * with error :; the callback is used without a null check.
 */
package com.alnedex.basics.main.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OperateErrorListener implements Response.ErrorListener {
    final OperateRequest request;
    final DownloadCallback callback;

    OperateErrorListener(OperateRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLogB("VolleyError:" + error);
        callback.onFailure("error :" + error);
    }
}
