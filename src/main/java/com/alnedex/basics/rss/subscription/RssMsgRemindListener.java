package com.alnedex.basics.rss.subscription;

import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.rss.model.NewCountResponse;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class RssMsgRemindListener implements Response.Listener<JSONObject> {
    final RssRequest rssClient;
    final DownloadCallback callback;

    RssMsgRemindListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject result) {
        handleRssMsgRemindResponse(result);
    }

    /**
     * A null or empty response, a null NewCountResponse, and a JsonSyntaxException each end in
     * onFailure. Only a parsed result reaches onSuccess.
     */
    public void handleRssMsgRemindResponse(JSONObject response) {
        LogTools.showLogB("获取订阅源消息提醒数据返回：" + response);
        if (response != null && !StringTools.isEmpty(response.toString())) {

            try {
                NewCountResponse newCountResponse = NewCountResponse.fromJson(response);
                if (newCountResponse != null) {
                    if (callback != null) {
                        callback.onSuccess(newCountResponse);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("RssMsgRemind is Error");
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure("ht_drss fail response is null");
            }
        }
    }
}
