/*
 * Forwards each news request to the NewsBiz singleton, passing the type, display and link codes
 * through as plain ints. Every call is wrapped in a try block. Any exception thrown while starting
 * the request is caught here and only logged under the "pise" tag, so it never reaches the SDK
 * caller.
 */
package com.alnedex.se;

import android.content.Context;

import com.alnedex.se.biz.NewsBiz;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

/**
 * 新闻请求器，执行请求任务
 *
 */
public class SafeNewsRequester {

    /**
     * loadModel is passed through unchanged. NewsBiz may still replace it with 1 when the cache
     * has expired.
     */
    public static void getNews(Context context, int scenario, int count, int contentType, int display, int linkType, DownloadCallback<ZZNews<ZZNewsinfo>> listener,int loadModel) {

        // getInstance builds the NewsBiz singleton on first use, so the first request from any of
        // these methods also creates its HTTP helper and uid manager.
        try {
            NewsBiz.getInstance(context).getNews(context,scenario, count , contentType,display , linkType, listener,loadModel);
        } catch (Exception e) {
            // When this catch runs, this layer does not notify the listener. A caller that only
            // waits on the callback may therefore wait with no result.
            LogTools.showLog("pise", "getNews error:" + e.getMessage());
        }

    }

    public static void getSearchNews(Context context, int scenario , String keyword,int count, int offset ,int contentType, int display, int linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener) {
        try {
            NewsBiz.getInstance(context).getSearchNews(context, scenario , keyword, count, offset, contentType, display, linkType, listener);
        }catch(Exception e){
            LogTools.showLog("pise", "getSearchNews error:" + e.getMessage());
        }
    }
    public static void getNewsDetailRelevant(Context context, int scenario , String contentId ,int contentType, int display, int linkType ,int sortType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener) {
        try {
            NewsBiz.getInstance(context).getNewsDetailRelevant(context, scenario , contentId, contentType, display, linkType,sortType, listener);
        }catch(Exception e){
            LogTools.showLog("pise", "getNewsDetailRelevant error:" + e.getMessage());
        }
    }
    public static void getNewsDetail(Context context, int scenario, String contentId, DownloadCallback<ZZNewsDetail> listener) {
        try {
            NewsBiz.getInstance(context).getNewsDetail(context,scenario, contentId,listener);
        }catch(Exception e){
            LogTools.showLog("pise", "getNewsDetail error:" + e.getMessage());
        }
    }
}
