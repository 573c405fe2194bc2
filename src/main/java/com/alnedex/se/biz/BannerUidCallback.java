package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

/**
 * This retries loadBanner after the uid request, with all the arguments of the call that waited.
 */
class BannerUidCallback implements ActionCallback {
     final BannerBiz bannerBiz;
     final Context context;
     final  DownloadCallback callback;
     final int  page;
     final String lon;
     final String lat;
     final String type;
     final String dislikeType;
     final int pageSize;

    BannerUidCallback(BannerBiz bannerBiz, Context context, DownloadCallback callback, int page, String lon, String lat, String type, String dislikeType, int pageSize) {

        this.bannerBiz = bannerBiz;
        this.context = context;
        this.callback = callback;
        this.page = page;
        this.lon = lon;
        this.lat = lat;
        this.type = type;
        this.dislikeType = dislikeType;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess() {
        LogTools.showLogB("getBannerNews getuid sucess,go to request q -------");
        bannerBiz.loadBanner(context, callback, page, lon, lat, type, dislikeType, pageSize);
    }

    @Override
    public void onFailure() {
        callback.onFailure("uid request error!");
             }
         };
