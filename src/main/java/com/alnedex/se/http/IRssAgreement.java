/*
 * Contract for RSS feed calls, each delivering its result through a DownloadCallback typed to that
 * call, plus a release method that takes no callback.
 */
package com.alnedex.se.http;

import android.content.Context;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.model.FlowNews;

import java.util.List;

import org.json.JSONObject;

public interface IRssAgreement {
    void getRecommendRss(DownloadCallback<JSONObject> callback, int uid,Context context);

    void getAllRssInfoList(DownloadCallback<FlowNews> callback, int uid, long times, String lang);

    void getRssInfoList(DownloadCallback<FlowNews> callback, long timestamp, int rssid, String rssName, String lang);

    /**
     * Unlike the other calls, this one takes its identifier before the callback.
     */
    void getRssInfos(String MGId, DownloadCallback<JSONObject> callback);

    /**
     * Delivers a list of integers and takes no uid argument, unlike getRecommendRss and
     * getAllRssInfoList.
     */
    void getSubsRssinfos(DownloadCallback<List<Integer>> callback);

    void addOrDeleteSubs(DownloadCallback<Result> callback, int rssId, boolean isAdd);

    void release();
}
