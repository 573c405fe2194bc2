/*
 * Handles the subscribed-sources reply from RssRequest.requestSubRss in three steps. It writes the
 * raw JSON to sub_rss.txt, where SourceManager.loadLocalSubRss reads it later. It rebuilds the
 * rss_ids list in RssIdStore from the entries it parses. Finally it hands the callback one
 * category named by sub_rss_label. The context comes from the RssRequest passed in.
 */
package com.alnedex.basics.rss.subscription;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubRssListener implements Response.Listener<JSONObject> {
    final RssRequest rssClient;
    final DownloadCallback callback;

    SubRssListener(RssRequest rssClient, DownloadCallback callback) {
        this.rssClient = rssClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSubRssResponse(response);
    }

    public void handleSubRssResponse(JSONObject response) {
        LogTools.showLogB("获取已订阅源数据：" + response);
        if (response != null && !StringTools.isEmpty(response.toString())) {
            // The file is saved before parsing, so it holds the reply even if parsing below fails.
            FileHelper.writeFile(rssClient.context.getApplicationContext(), "sub_rss.txt", response.toString());
        }
        RssCategory category = new RssCategory();
        category.setName(rssClient.context.getApplicationContext().getString(R.string.sub_rss_label));
        category.setRssList(new ArrayList<RssInfo>());

        try {
            if (response.has("data")) {
                JSONArray jarry = response.getJSONArray("data");
                if (jarry != null || jarry.length() > 0) {
                    // The id list is cleared before ids are re-added, so afterwards it holds the
                    // parsed entries' ids in reply order. Entries that fromJson returns null for
                    // are left out of both the id list and the category.
                    RssIdStore.clearIds(rssClient.context.getApplicationContext());
                    for (int i = 0; i < jarry.length(); i++) {
                        RssInfo info = RssInfo.fromJson(jarry.getJSONObject(i));
                        if (info != null) {
                            RssIdStore.addId(rssClient.context.getApplicationContext(), info.getId());
                            category.getRssList().add(info);
                        }
                    }
                }
            } else {
                // A reply with no data key clears every stored id and still reports success with
                // an empty category.
                RssIdStore.clearIds(rssClient.context.getApplicationContext());
            }
            if (callback != null) {
                callback.onSuccess(category);
            }
        } catch (JSONException e) {
            if (callback != null) {
                // Ids cleared and re-added before the JSON error stay as they are, so the stored
                // list may hold only the entries that came before the bad one.
                callback.onFailure("get subs parse jsonerror");
            }
        }
    }

}
