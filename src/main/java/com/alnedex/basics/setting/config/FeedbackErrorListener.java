/*
 * Turns a failed feedback request into one failure call on the caller's callback, after logging
 * the error message. A NoConnectionError gets its own message, and every other VolleyError shares
 * a generic one. Nothing is reported when no callback was given.
 */
package com.alnedex.basics.setting.config;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener{
    final FeedbackRequest request;
    final DownloadCallback callback;

    FeedbackErrorListener(FeedbackRequest request, DownloadCallback callback){
        super();
        this.request = request;
        this.callback  = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLog("liang.min userFeedback Error", error.getMessage());
        // Checked by type, so subclasses of NoConnectionError also take this branch.
        if(error instanceof NoConnectionError){
            if(callback != null){
                callback.onFailure("no connection error!!");
            }
        }else{
            if(callback != null){
                callback.onFailure("on Fail");
            }
        }
    }
}
