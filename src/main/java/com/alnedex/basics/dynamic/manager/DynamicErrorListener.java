/*
 * Turns a failed dynamic-data request into a log line and an onFailure call carrying the error's
 * string form. Together with DynamicSuccessListener, it lets the caller learn each request's
 * outcome through one DownloadCallback.
 */
package com.alnedex.basics.dynamic.manager;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DynamicErrorListener implements Response.ErrorListener {

    final DynamicBiz biz;
    final DownloadCallback callback;

    DynamicErrorListener(DynamicBiz biz,DownloadCallback callback) {
        this.biz = biz;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLog("get channel dynamic failure：" + error);
        callback.onFailure(error.toString());
    }
}
