package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

/**
 * This retries loadBanner after the uid request, using the page and pageSize from the first call.
 */
class BannerUidCallback implements ActionCallback {
     final BannerBiz bannerBiz;
     final Context context;
     final  DownloadCallback callback;
     final int  page;
     final int pageSize;

    BannerUidCallback(BannerBiz bannerBiz, Context context, DownloadCallback callback, int page, int pageSize) {

        this.bannerBiz = bannerBiz;
        this.context = context;
        this.callback = callback;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess() {
        LogTools.showLogB("getBannerNews getuid sucess,go to request q -------");
        // This goes through the short overload, so page is checked for values of 0 or less again.
        // tag, neId and neUrl are sent as null.
        bannerBiz.loadBanner(context, callback, page, bannerBiz.bannerChannel, pageSize);
    }

    @Override
    public void onFailure() {
        callback.onFailure("uid request error!");
             }
         };
