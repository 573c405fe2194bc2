package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.BannerNews;

/**
 * banner获取接口类
 */
public class BannerBiz {

    private static BannerBiz getInstance = null;
    private AgreeMentImplVolley agreeMentImplVolley;
    private ActionCallback uidListener;
    private UidManager uidBiz;
    String bannerChannel = null;

    private BannerBiz(Context context) {
        uidBiz = UidManager.getInstance(context);
        agreeMentImplVolley = new AgreeMentImplVolley(context);
    }

    /**
     * This is a lazy singleton. The first caller's context is kept.
     */
    public static synchronized BannerBiz getInstance(Context context) {

        if (null == getInstance) {
            getInstance = new BannerBiz(context);
        }
        return getInstance;
    }


    /**
     *获取banner信息
     * @param callback  回调函数
     * @param page  页数，小于等于0时按1处理
     * @param keyword 关键字（此处未传递）
     */
    public void loadBanner(Context context,DownloadCallback<BannerNews> callback, int page, String keyword, int pageSize) {
        // A page of 0 or less is sent as 1, for example -3 becomes 1. keyword, tag, neId and neUrl
        // are all sent as null.
        loadBanner(context, callback, (page <= 0) ? 1 : page, null, null, null, null, pageSize);
    }

    public void loadBanner(Context context,DownloadCallback<BannerNews> callback, int page, String keyword, String tag, String neId, String neUrl, int pageSize) {

        if (uidBiz.isUidReady()) {

            agreeMentImplVolley.queryBannerFlows(callback, page, bannerChannel, keyword, tag, neId, neUrl, pageSize);

        } else {
            uidListener = new BannerUidCallback(this,context,callback,page,keyword,tag,neId,neUrl,pageSize);
            uidBiz.requestUid(uidListener, context);
        }

    }
}
