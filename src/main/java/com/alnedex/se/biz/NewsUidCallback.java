/*
 * Holds the nine arguments of a news-list request that had to wait for a uid, and serves as the
 * ActionCallback queued with the uid request. On success it replays the same getNews call on the
 * stored NewsBiz, so the list request is sent only once a uid exists. On failure it does not send
 * the list request and reports straight to the waiting listener.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

/**
 * This retries getNews after the uid request, with the arguments of the call that waited.
 */
class NewsUidCallback implements ActionCallback {
    /**
     * Receives the replayed call; every field below is passed back to getNews unchanged and in
     * constructor order.
     */
    final NewsBiz newsBiz;
    final Context context;
    final int scenario;
    final int count;
    final int contentType;
    final int display;
    final int linkType;
    final DownloadCallback<ZZNews<ZZNewsinfo>> listener;
    final int loadModel;

    NewsUidCallback(NewsBiz newsBiz, Context context, int scenario, int count, int contentType, int display, int linkType, DownloadCallback<ZZNews<ZZNewsinfo>> listener, int loadModel) {
        this.newsBiz = newsBiz;
        this.context = context;
        this.scenario = scenario;
        this.count = count;
        this.contentType = contentType;
        this.display = display;
        this.linkType = linkType;
        this.listener = listener;
        this.loadModel = loadModel;
    }

    @Override
    public void onSuccess() {
        LogTools.showLogB("getNews getuid sucess,go to request ZZ LIST -------");
        newsBiz.getNews(context, scenario, count, contentType, display, linkType, listener, loadModel);
    }

    @Override
    public void onFailure() {
        // The failure hook takes no argument, so the uid error text is not available here and the
        // listener gets a fixed message.
        listener.onFailure("uid request error!");
    }
}
