/*
 * Entry point for source subscription features: a lazily created singleton holding a context and
 * one RssRequest, which any network method creates on first use and reuses afterwards. Network
 * methods check their callback and arguments, then delegate to RssRequest, whose listeners deliver
 * the results. The two loadLocal methods instead read sub_rss.txt or all_rss.txt through
 * FileHelper and report to the callback before returning. With a null callback, each method that
 * takes one returns after a log line without reporting anything.
 */
package com.alnedex.basics.rss.subscription;

import android.content.Context;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.NewCountResponse;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.model.RssListResponse;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceManager {

    /**
     * Shared by getInstance, which is synchronized so two threads cannot both build an instance.
     */
    private static SourceManager instance;
    private RssRequest requestClient;
    private Context context;

    private SourceManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; context arguments on later calls are ignored
     * until release clears the instance.
     */
    public static synchronized SourceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SourceManager(context);
        }
        return instance;
    }

    /**
     * Clears the request client and the static instance, so the next getInstance call builds a
     * new manager. The context is kept, since callers may still hold this object.
     */
    public void release() {
        LogTools.showLog("rss", "sourcemanager release");
        if(requestClient != null) {
            requestClient = null;
        }
        if(instance != null) {
            instance = null;
        }
        if(instance != null) {
            instance = null;
        }
    }

    public void loadLocalSubRss(DownloadCallback<RssCategory> callback) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get all res callback is null");
            return;
        }

        // sub_rss.txt holds the raw reply that SubRssListener saves after a subscribed-sources
        // request, so this replays the last network result.
        String subRss = FileHelper.readFile(context.getApplicationContext(), "sub_rss.txt");
        if (StringTools.isEmpty(subRss)) {
            callback.onFailure("local sub rss is null");
            return;
        }

        LogTools.showLog("rss", "获取本地已订阅源数据：" + subRss);
        RssCategory category = new RssCategory();
        // On success, the result is one category named by sub_rss_label holding every entry
        // RssInfo.fromJson could parse; entries it returns null for are skipped.
        category.setName(context.getApplicationContext().getString(R.string.sub_rss_label));
        category.setRssList(new ArrayList<RssInfo>());

        try {
            JSONObject jobj = new JSONObject(subRss);
            // A file with no data key still succeeds, with an empty list.
            if (jobj.has("data")) {
                JSONArray jarry =  jobj.getJSONArray("data");
                if (jarry != null || jarry.length() > 0) {
                    for (int i = 0; i < jarry.length(); i++) {
                        RssInfo info = RssInfo.fromJson(jarry.getJSONObject(i));
                        if (info != null) {
                            category.getRssList().add(info);
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onSuccess(category);
            }
        } catch (JSONException e) {
            // Malformed text in the file is reported as a failure, and the file is left in place.
            if (callback != null) {
                callback.onFailure("get local subs parse jsonerror");
            }
        }
    }

    public void loadLocalAllRss(DownloadCallback<RssConfig> callback) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get all res callback is null");
            return;
        }

        String allRss = FileHelper.readFile(context.getApplicationContext(), "all_rss.txt");
        if (StringTools.isEmpty(allRss)) {
            callback.onFailure("local all rss is null");
            // Each failure path resets rss_hash to 0, so the next getAllRss sends hash 0.
            Tools.setInformain("rss_hash", 0, context.getApplicationContext());
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(allRss);

            RssConfig rssConfig = RssConfig.fromJson(jsonObject, context.getApplicationContext());
            if (rssConfig != null) {
                callback.onSuccess(rssConfig);
            } else {
                callback.onFailure("parse local rss is error");
                Tools.setInformain("rss_hash", 0, context.getApplicationContext());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure("local all rss is error");
            Tools.setInformain("rss_hash", 0, context.getApplicationContext());
        }
    }

    public void getAllRss(DownloadCallback<RssConfig> callback) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get all res callback is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        // Sends the hash saved under rss_hash, or 0 when none is saved.
        int hash = Tools.getInformain("rss_hash", 0, context.getApplicationContext());
        requestClient.requestAllRss(callback,hash);
    }

    public void getSubRss(DownloadCallback<RssCategory> callback) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get all res callback is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestSubRss(callback);
    }

    /**
     * addSub and removeSub differ only in the isAdd flag: true gives issub 1 and false gives issub
     * 0.
     */
    public void addSub(DownloadCallback<SubOptionModel> callback, int id){
        if (callback == null) {
            LogTools.showLog("dev.user", "add sub res callback is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestSubOption(callback,id,true);
    }

    public void removeSub(DownloadCallback<SubOptionModel> callback, int id){
        if (callback == null) {
            LogTools.showLog("dev.user", "add sub res callback is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestSubOption(callback,id,false);
    }

    public void getSubRssFlowNews(DownloadCallback<FlowNews> callback, int page, int num, long mind, long maxd, int pull, String rssid){
        if (callback == null) {
            LogTools.showLog("dev.user", "get sub rss flow news callback is null");
            return;
        }

        // num must be between 1 and 30. A value of 0 or 31 returns after a log line without
        // calling the callback.
        if (num <= 0 || num > 30) {
            LogTools.showLog("dev.user", "get sub rss flow news num is less 0 or lager 30");
            return;
        }

        // rssid is checked here and again in RssRequest. Here an empty value returns silently;
        // there it would be reported through onFailure.
        if(StringTools.isEmpty(rssid)){
            LogTools.showLog("dev.user", "get sub rss flow news rss is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestRssFlowNews(callback,page,num,mind,maxd,pull,rssid);
    }

    public void getRssFlowInfo(DownloadCallback<FlowNews> callback, int id, long oid){
        if (callback == null) {
            LogTools.showLog("dev.user", "get rss flow info callback is null");
            return;
        }

        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        // The page size is fixed at 10. The int id widens to long for RssRequest.
        requestClient.requestFlowNews(callback,id,10,oid);
    }

    public void getRssMsgRemind(DownloadCallback<NewCountResponse> callback, String maxid, String rssids) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get sub rss flow news callback is null");
            return;
        }

        // requestRssMsgRemind checks rssids again for blankness and fills in a blank maxid as 0.
        if(StringTools.isEmpty(rssids)){
            LogTools.showLog("dev.user", "get sub rss flow news rss is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestRssMsgRemind(callback, maxid, rssids);
    }

    /**
     * The reply is handled by RecommendRssListener or RecommendRssErrorListener.
     */
    public void getRecommendRss(DownloadCallback<RssListResponse> callback) {
        if (callback == null) {
            LogTools.showLog("dev.user", "get recommend rss callback is null");
            return;
        }
        if (requestClient == null) {
            requestClient = new RssRequest(context.getApplicationContext());
        }
        requestClient.requestRecommendRss(callback);
    }
}
