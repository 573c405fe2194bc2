/*
 * Parses the server's reply to a feedback submission and reports it through the caller's callback.
 * onResponse hands the JSON to parseFeedback, which first rejects a null or empty object. It then
 * maps the text onto BaseData with Gson and calls onSuccess or onFailure depending on the returned
 * code.
 */
package com.alnedex.basics.setting.config;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class FeedbackResponseListener implements Response.Listener<JSONObject> {
    final FeedbackRequest request;
    final DownloadCallback callback; //回调

    FeedbackResponseListener(FeedbackRequest request, DownloadCallback callback){
        super();
        this.request = request;
        this.callback = callback;
    }

    /**
     * 解析返回数据
     * @param object
     */
    public void parseFeedback(JSONObject object){
        if(object == null || StringTools.isEmpty(object.toString())){
            callback.onFailure("check version json null ");
            return;
        }
        LogTools.showLogB("用户反馈数据返回：" + object.toString());
        LogTools.showLog("liang.min=== user feedback", object.toString());
        Gson gson = new Gson();
        BaseData baseData = null;
        try {
            // The JSON object is turned back into text and re-parsed by Gson into BaseData.
            baseData = gson.fromJson(object.toString(), BaseData.class);
            // Only code 200 reaches onSuccess. Any other code is a failure.
            if(200 == baseData.getCode() && callback != null){
                callback.onSuccess(baseData);
            } else if(callback != null){
                callback.onFailure("user feedback code " + baseData.getCode());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFailure(" user feedback json syntax exception: " + object.toString());
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Volley delivers the parsed JSON object here; all handling is in parseFeedback.
        parseFeedback((JSONObject) response);
    }
}
