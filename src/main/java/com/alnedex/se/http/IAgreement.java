/*
 * Contract for feed requests whose results arrive through a DownloadCallback typed per call:
 * JSONObject for getUid, and BannerNews or FlowNews for the feed queries.
 */
package com.alnedex.se.http;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.FlowNews;

import org.json.JSONObject;

public interface IAgreement {
    void getUid(DownloadCallback<JSONObject> callback);

    void queryFlows(DownloadCallback<FlowNews> callback, int uid, int page, boolean isRefresh, int errorCode);

    void queryBannerFlows(DownloadCallback<BannerNews> callback,int uid,String token, String ip, String mgid, String os, String language, int page);

    /**
     * Here page is a String, while queryFlows and queryBannerFlows take it as an int.
     */
    void queryNormalFlows(DownloadCallback<FlowNews> callback, int uid,String token,String ip,String language,String os, String page);

    void queryHotNews(DownloadCallback<FlowNews> callback, int uid,String token,String ip,String language,String os, String page);
}
