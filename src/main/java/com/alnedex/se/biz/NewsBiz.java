/*
 * Starts news list, search, related and detail requests through the Volley HTTP helper. Each
 * method first checks whether the uid is ready. If it is, the method refreshes the network type in
 * ZZCommonParams and sends the request. If not, it saves its arguments in a matching *UidCallback
 * and asks UidManager for a uid, and the callback calls the same method again on success. For list
 * requests, an expired cache forces load mode 1.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.logic.ExpireManager;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;

/**
 * 新闻获取接口类
 */
public class NewsBiz {

    private static NewsBiz instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;
    /**
     * One field is shared by all four request kinds, so a later waiting request replaces the
     * earlier listener here. Each listener is still passed to requestUid itself.
     */
    private ActionCallback uidListener;
    private UidManager uidBiz;

    private NewsBiz(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
        uidBiz = UidManager.getInstance(context);
    }

    public static synchronized NewsBiz getInstance(Context context) {

        if (null == instance) {
            instance = new NewsBiz(context);
        }
        return instance;
    }

    public void getNews(final Context context,
                        final int scenario, final int count,
                        final int contentType,
                        final int display, final int linkType,
                        final DownloadCallback<ZZNews<ZZNewsinfo>> listener,
                        final int loadModel) {


        if (uidBiz.isUidReady()) {

            // Only the copy sent now is changed. The stored loadModel stays as the caller gave it.
            int tempModel = loadModel;

            // 过期时加载方式改为 1
            if(ExpireManager.getInstance().isExpired()){
                // For example, a load-more call with loadModel 2 is sent with 1 once ExpireManager
                // reports the expiry has passed.
                tempModel=1;
            }
            // The network type is refreshed before each request so the common parameters match the
            // current connection.
            ZZCommonParams.changeNetWorkType(context);
            agreeMentImplVolley.getZZNews(context, scenario, count, contentType, display, linkType, listener,tempModel);

        } else {
            // The original loadModel is saved, so the expiry check runs again when the uid arrives
            // and the request is retried.
            uidListener = new NewsUidCallback(this, context,scenario,count,contentType,display,linkType,listener,loadModel) ;

            uidBiz.requestUid(uidListener, context);
        }
    }


    public void getSearchNews(Context context, int scenario , String keyword, int count, int offset, int contentType, int display, int linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener) {

        if (uidBiz.isUidReady()) {
            ZZCommonParams.changeNetWorkType(context);
            agreeMentImplVolley.getZZSearchNews(scenario , keyword, count, offset, contentType, display, linkType, listener);

        } else {
            // When the uid arrives, the callback calls getSearchNews again, so readiness is
            // checked again and the network type is refreshed before the request.
            uidListener = new SearchNewsUidCallback(this,context,scenario , keyword, count, offset, contentType, display, linkType, listener);
            uidBiz.requestUid(uidListener, context);
        }

    }

    public void getNewsDetailRelevant(Context context, int scenario , String contentId , int contentType, int display, int linkType ,int sortType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener) {

        if (uidBiz.isUidReady()) {
            ZZCommonParams.changeNetWorkType(context);
            agreeMentImplVolley.getZZNewsDetailRelevant(scenario, contentId, contentType, display, linkType, sortType , listener);

        } else {
            // sortType is saved along with the other arguments, so the related-news request after
            // the wait uses the same order as the first call.
            uidListener = new NewsRelevantUidCallback(this,context,scenario, contentId, contentType, display, linkType,sortType ,listener);
            uidBiz.requestUid(uidListener, context);
        }

    }

    public void getNewsDetail(Context context, int scenario, String contentId, DownloadCallback<ZZNewsDetail> listener) {

        if (uidBiz.isUidReady()) {
            ZZCommonParams.changeNetWorkType(context);
            agreeMentImplVolley.getZZNewsDetail(scenario, contentId, listener);

        } else {
            // The detail request after a uid wait goes through this method again, so it is also
            // gated on readiness.
            uidListener = new NewsDetailUidCallback(this,context,scenario, contentId, listener);
            uidBiz.requestUid(uidListener, context);
        }

    }
}
