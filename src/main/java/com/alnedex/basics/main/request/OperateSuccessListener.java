/*
 * Parses an operate reply into a Result and reports onSuccess only when its code is 200; any other
 * code sends the raw reply text to onFailure. Each reply is logged first, and a null callback gets
 * no call at all.
 */
package com.alnedex.basics.main.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class OperateSuccessListener implements Response.Listener<JSONObject> {
    final OperateRequest request;
    final DownloadCallback callback;

    OperateSuccessListener(OperateRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogTools.showLog("update", "info operate update:" + response);
        if (callback != null) {
            Result result = Result.parse(response);
            if (200 == result.getCode()) {
                callback.onSuccess(result);
            } else {
                // The failure string is the whole JSON reply, not a message.
                callback.onFailure(response.toString());
            }
        }
    }
}
