/*
 * Gives callers one entry point for the RSS subscription requests. Each public method forwards its
 * arguments to an IRssAgreement that is built once per instance from the constructor's Context,
 * and the caller's DownloadCallback receives the reply. Only loadRssInfos does work of its own: it
 * wraps the callback so that the raw JSON reply is grouped into an ArrayMap before delivery. A
 * JSONException raised while grouping becomes onFailure with the exception message.
 */
package com.alnedex.se.biz;

import android.content.Context;
import android.util.ArrayMap;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.http.IRssAgreement;
import com.alnedex.se.http.RssJsonAgreement;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.rss.RssByType;
import com.alnedex.se.model.rss.RssInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RSS订阅接口类，请求交给RssJsonAgreement
 */
public class RssBiz {

    /**
     * Set once in the constructor and never replaced, so every call on one RssBiz goes through the
     * same agreement object.
     */
    private IRssAgreement rssAgreement;

    public RssBiz(Context context) {
        rssAgreement = new RssJsonAgreement(context);
    }

    public void loadAllRssInfo(DownloadCallback<FlowNews> callback, int count, long requestType, String cids) {
        rssAgreement.getAllRssInfoList(callback, count, requestType, cids);
    }

    /**
     * The context argument is not passed on; the agreement uses the context it was built with.
     */
    public void loadRssInfoList(Context context, DownloadCallback<FlowNews> callback, long flowTime, int num, String cids, String lang) {
        rssAgreement.getRssInfoList(callback, flowTime, num, cids, lang);
    }

    /**
     * hash "0" asks for the whole list; the answer is grouped by RssByType.parse.
     */
    public void loadRssInfos(Context context, final DownloadCallback<ArrayMap<RssByType, ArrayList<RssInfo>>> callback) {
        rssAgreement.getRssInfos("0", new DownloadCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    callback.onSuccess(RssByType.parse(json));
                } catch (JSONException e) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    public void loadSubsRss(DownloadCallback<List<Integer>> callback) {
        rssAgreement.getSubsRssinfos(callback);
    }

    public void updateSubscription(DownloadCallback<Result> callback, int id, boolean isAdd) {
        rssAgreement.addOrDeleteSubs(callback, id, isAdd);
    }
}
