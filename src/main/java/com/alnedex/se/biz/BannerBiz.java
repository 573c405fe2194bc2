/*
 * Fetches banner news through the Volley-based HTTP helper, but only once a uid is ready. If there
 * is no uid yet, the call's arguments are saved in a BannerUidCallback and a uid is requested.
 * Once the uid arrives, that callback calls loadBanner again with the same values. The class is a
 * lazily built singleton, so the HTTP helper and uid manager are created once with the first
 * Context passed in.
 */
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

    /**
     * Created by the first getInstance call and kept for the life of the process. Later calls get
     * this object whatever Context they pass.
     */
    private static BannerBiz instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;
    private ActionCallback uidListener;
    private UidManager uidBiz;
    String bannerChannel = null;

    private BannerBiz(Context context) {
        uidBiz = UidManager.getInstance(context);
        agreeMentImplVolley = new AgreeMentImplVolley(context);
    }

    /**
     * synchronized, so two threads calling at the same time cannot build two instances.
     */
    public static synchronized BannerBiz getInstance(Context context) {

        if (null == instance) {
            instance = new BannerBiz(context);
        }
        return instance;
    }


    /**
     *获取banner信息
     * @param callback  回调函数
     * @param count  条数，小于等于0时按1处理
     * @param keyword 关键字（此处未传递）
     */
    public void loadBanner(Context context,DownloadCallback<BannerNews> callback, int count, String keyword, int pull) {
        // A count of 0 or less is sent as 1, for example -3 becomes 1. lon, lat, prov and street
        // are all sent as null.
        loadBanner(context, callback, (count <= 0) ? 1 : count, null, null, null, null, pull);
    }

    public void loadBanner(Context context,DownloadCallback<BannerNews> callback, int count, String lon, String lat, String prov, String street, int pull) {

        // When the uid is ready the request goes out right away with bannerChannel, which stays
        // null in the code shown.
        if (uidBiz.isUidReady()) {

            agreeMentImplVolley.queryBannerFlows(callback, count, bannerChannel, lon, lat, prov, street, pull);

        } else {
            // Only one pending listener is held. A second call before the uid arrives replaces
            // this field, but both listeners are handed to requestUid.
            uidListener = new BannerUidCallback(this,context,callback,count,lon,lat,prov,street,pull);
            uidBiz.requestUid(uidListener, context);
        }

    }
}
