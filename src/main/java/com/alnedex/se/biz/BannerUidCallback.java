/*
 * Holds every argument of a loadBanner call that found no uid, so the call can be repeated once
 * the uid request ends. On success it calls loadBanner again, which checks uid readiness a second
 * time. On failure it reports a fixed error message to the waiting download callback.
 */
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
     final int  count;
     final String lon;
     final String lat;
     final String prov;
     final String street;
     final int pull;

    BannerUidCallback(BannerBiz bannerBiz, Context context, DownloadCallback callback, int count, String lon, String lat, String prov, String street, int pull) {

        this.bannerBiz = bannerBiz;
        this.context = context;
        this.callback = callback;
        this.count = count;
        this.lon = lon;
        this.lat = lat;
        this.prov = prov;
        this.street = street;
        this.pull = pull;
    }

    @Override
    public void onSuccess() {
        LogTools.showLogB("getBannerNews getuid sucess,go to request q -------");
        // Calls the full loadBanner again rather than going straight to the HTTP helper. If the
        // uid still reads as not ready, another uid request is made.
        bannerBiz.loadBanner(context, callback, count, lon, lat, prov, street, pull);
    }

    @Override
    public void onFailure() {
        // The banner request is not sent in this case. The caller only gets the fixed message "uid
        // request error!", not the cause.
        callback.onFailure("uid request error!");
             }
         };
