/*
 * Handles the reply to a subscribe or unsubscribe request made by RssRequest.requestSubOption.
 * onResponse forwards the JSON to handleSubOptionResponse, which maps it with Gson onto
 * SubOptionModel. The result, or a failure message, goes to the callback when one is set.
 */
package com.alnedex.basics.rss.subscription;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import org.json.JSONObject;

class SubOptionListener implements Response.Listener<JSONObject> {
    final RssRequest rssClient;
    final DownloadCallback callback;

    SubOptionListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject result) {
        handleSubOptionResponse(result);
    }

    public void handleSubOptionResponse(JSONObject response) {
        LogTools.showLogB("源订阅添加或者删除操作返回结果：" + response);
        // When the response is null or its text is empty, neither onSuccess nor onFailure is
        // called.
        if (response != null && !StringTools.isEmpty(response.toString())) {
            try {
                // Gson maps the JSON text by field name onto a new SubOptionModel. A syntax error
                // is caught below and its message is sent to onFailure.
                SubOptionModel subOptionModel = new Gson().fromJson(response.toString(), SubOptionModel.class);
                if (subOptionModel != null) {
                    if (callback != null) {
                        callback.onSuccess(subOptionModel);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("sub rss fail");
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        }
    }

}
