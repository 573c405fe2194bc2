/*
 * Handles the flow page reply: it logs the raw JSON, checks the code in the BaseData envelope and,
 * on success, parses the same response into FlowNews for the callback.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.basics.collection.model.FlowNews;
import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class FlowResponseListener implements Response.Listener<JSONObject> {
    final CollectionRequest owner;
    final DownloadCallback callback;

    FlowResponseListener(CollectionRequest owner, DownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onResponse(JSONObject response) {
        LogTools.showLogB(response.toString());
        if (this.callback != null) {
            // The envelope is parsed only to read the status code; the payload itself is parsed
            // from the full response by FlowNews.fromJson.
            BaseData data = BaseData.parse(response);
            if (200 == data.getCode()) {
                FlowNews news = FlowNews.fromJson(response);
                if (this.callback != null) {
                    this.callback.onSuccess(news);
                }
            } else {
                // Any code other than 200 passes the raw JSON text to the callback.
                this.callback.onFailure(response.toString());
            }
        }
    }
}
