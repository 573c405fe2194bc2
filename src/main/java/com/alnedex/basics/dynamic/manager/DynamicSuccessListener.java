/*
 * Reads the dynamic-data response body. A code of 200 is parsed into a DynamicModel and passed to
 * onSuccess. Any other code, a missing code, or an exception while reading or parsing ends in
 * onFailure with a message.
 */
package com.alnedex.basics.dynamic.manager;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class DynamicSuccessListener implements Response.Listener<JSONObject> {
    final DynamicBiz biz;
    final DownloadCallback callback;

    DynamicSuccessListener(DynamicBiz biz,DownloadCallback callback) {
        this.biz = biz;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {

        // With a null callback or a null response nothing is reported to the caller; only a log
        // line is written.
        if (null != callback && null != response) {
            if (response.has("code")) {
                try {
                    int ngcode = response.getInt("code");
                    if (ngcode == 200) {
                        // The whole response, not only a data field, is handed to
                        // DynamicModel.parse as a string.
                        DynamicModel dynamicModel =
                                DynamicModel.parse(response.toString());
                        callback.onSuccess(dynamicModel);
                    } else {
                        callback.onFailure("get channel dynamic failure");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("get channel dynamic parse json failure");
                }
            } else {
                callback.onFailure("get channel dynamic failure");
            }
        } else {
            LogTools.showLog("callback or response is null !!!");
        }
    }
}
