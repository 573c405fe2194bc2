/*
 * Fetches the home and normal news feeds through AgreeMentImplVolley, but only after UidManager
 * reports a uid is ready. Otherwise each loader first requests a uid and then calls itself again
 * with the same arguments. A uid failure ends the request with a fixed error message and no query
 * is sent.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.FlowNews;

/**
 * 旧版资讯流接口类（q / qi）
 */
public class NewsBiz2 {

    private static NewsBiz2 instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;
    private UidManager uidBiz;

    private NewsBiz2(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
        uidBiz = UidManager.getInstance(context);
    }

    /**
     * The context matters only on the first call, which creates the Volley wrapper and fetches the
     * UidManager.
     */
    public static synchronized NewsBiz2 getInstance(Context context) {
        if (null == instance) {
            instance = new NewsBiz2(context);
        }
        return instance;
    }

    /**
     * 首页资讯流（q）；没有uid时先拉取uid，再以同样的参数重发
     */
    public void loadFlows(final Context context, final DownloadCallback<FlowNews> callback, final int num, final int type, final boolean isCache,
                          final String lon, final String lat, final String dictate, final String dislikeType, final int method) {
        if (uidBiz.isUidReady()) {
            // Every argument except the context goes to queryFlows unchanged.
            agreeMentImplVolley.queryFlows(callback, num, type, isCache, lon, lat, dictate, dislikeType, method);
        } else {
            uidBiz.requestUid(new ActionCallback() {
                @Override
                public void onSuccess() {
                    // The retry passes through the same readiness check, so it asks for a uid
                    // again if one is still not ready after success.
                    loadFlows(context, callback, num, type, isCache, lon, lat, dictate, dislikeType, method);
                }

                @Override
                public void onFailure() {
                    // The feed query is never sent, and the caller sees only this fixed message.
                    callback.onFailure("uid request error!");
                }
            }, context);
        }
    }

    /**
     * 普通资讯流（qi）
     */
    public void loadNormalFlows(final Context context, final DownloadCallback<FlowNews> callback, final int num, final String subType,
                                final String lon, final String lat, final String dictate, final String dislikeType) {
        if (uidBiz.isUidReady()) {
            // Normal flows take a subType in place of the type, cache flag and method used by
            // loadFlows.
            agreeMentImplVolley.queryNormalFlows(callback, num, subType, lon, lat, dictate, dislikeType);
        } else {
            uidBiz.requestUid(new ActionCallback() {
                @Override
                public void onSuccess() {
                    // Retries with the same arguments after the uid arrives, again rechecking
                    // readiness first.
                    loadNormalFlows(context, callback, num, subType, lon, lat, dictate, dislikeType);
                }

                @Override
                public void onFailure() {
                    callback.onFailure("uid request error!");
                }
            }, context);
        }
    }
}
