/*
 * Turns the full-source-list response into an RssConfig and uses a hash to choose between it and
 * the copy cached in "all_rss.txt". When the parsed hash equals requestType, the cached file is
 * parsed and delivered instead. When it differs, the new hash and JSON are stored first. An empty
 * cache or unparsable cache resets "rss_hash" to 0 and reports failure.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AllRssResponseListener implements Response.Listener {
    final RssRequest fetcher;
    /**
     * Compared with the hash of the parsed config to decide whether the cached file is used.
     */
    final int requestType;
    final DownloadCallback callback;

    AllRssResponseListener(RssRequest request, int requestType, DownloadCallback callback) {
        this.fetcher = request;
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleAllRssResponse((JSONObject) response);
    }

    public void handleAllRssResponse(JSONObject response) {
        LogTools.showLogB("获取所有源列表原始数据：" + response);
        //处理
        RssConfig config = RssConfig.fromJson(response, fetcher.context);
        // Equal hashes mean the delivered config comes from the file, not from this response.
        if (config != null && config.getHash() == requestType) {
            String result = FileHelper.readFile(fetcher.context.getApplicationContext(), "all_rss.txt");
            // With no cached content there is nothing to deliver, so the method fails and clears
            // "rss_hash".
            if (StringTools.isEmpty(result)) {
                if (callback != null) {
                    callback.onFailure("get all rss fail");
                }
                // Here the callback hears of the failure before the hash is reset, while the JSON
                // error path resets the hash first.
                Tools.setInformain("rss_hash", 0, fetcher.context.getApplicationContext());
                return;
            }

            try {
                JSONObject json = new JSONObject(result);
                config = RssConfig.fromJson(json, fetcher.context);
            } catch (JSONException e) {
                e.printStackTrace();
                Tools.setInformain("rss_hash", 0, fetcher.context.getApplicationContext());
                if (callback != null) {
                    callback.onFailure("get all rss fail");
                }
                return;
            }
        } else if (config != null && config.getHash() != requestType) {
            // The hash and file are written only when the original JSON is non-empty. The parsed
            // config is delivered either way.
            if (!StringTools.isEmpty(config.getOriginalJson())) {
                Tools.setInformain("rss_hash", config.getHash(), fetcher.context.getApplicationContext());
                FileHelper.writeFile(fetcher.context.getApplicationContext(), "all_rss.txt", config.getOriginalJson());
            }
        }

        // A null config from parsing is passed on as a success. AllRssCallback and
        // AllRssListCallback both treat a null config as failure.
        if (callback != null) {
            callback.onSuccess(config);
        }
    }
}
