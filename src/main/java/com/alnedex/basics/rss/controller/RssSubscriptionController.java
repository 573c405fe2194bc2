/*
 * Drives news loading and subscribe/unsubscribe requests for one RSS source. It checks
 * connectivity first and reports offline states directly through RssListener. Online it hands the
 * work to SourceManager with NewsLoadCallback, SubscribeCallback or UnsubscribeCallback, which
 * report back through the same package-private listener.
 */
package com.alnedex.basics.rss.controller;

import android.content.Context;

import com.alnedex.basics.rss.RssListener;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.NetWorkUtil;

public class RssSubscriptionController {

    Context context;
    RssListener listener;
    private SourceManager repository;

    public RssSubscriptionController(Context pContext, RssListener rssListener) {
        this.context = pContext;
        this.listener = rssListener;
        // Releases the SourceManager instance for the given context as soon as the controller is
        // built, before any request is made.
        SourceManager.getInstance(context).release();
    }

    public void loadNews(int rssId, long lastTime) {
        // When offline, the listener gets onStateChanged(false, code) and no request or callback
        // is created.
        boolean netStatus = NetWorkUtil.isNetworkAvailable(context.getApplicationContext());
        if (!netStatus) {
            int errCode;
            // lastTime 0 maps to code 1 and any other value to 2, the same split NewsLoadCallback
            // uses.
            if (lastTime == 0) {
                errCode = 1;
            } else {
                errCode = 2;
            }
            if (listener != null) {
                listener.onStateChanged(false, errCode);
            }
            return;
        }
        if (repository == null) {
            repository = SourceManager.getInstance(context.getApplicationContext());
        }
        // The same lastTime is passed to the callback and to the request, so the callback's type
        // matches this request.
        DownloadCallback callback = new NewsLoadCallback(RssSubscriptionController.this, lastTime);

        repository.getRssFlowInfo(callback, rssId, lastTime);
    }

    /**
     * A null info returns with no listener call at all.
     */
    public void setSubscribed(final RssInfo info, boolean subscribed) {
        if (info == null) {
            return;
        }
        boolean netStatus = NetWorkUtil.isNetworkAvailable(context.getApplicationContext());
        if (!netStatus) {
            if (listener != null) {
                listener.onStateChanged(false, 4);
            }
            return;
        }
        if (repository == null) {
            repository = SourceManager.getInstance(context.getApplicationContext());
        }

        // onStateChanged(true, 4) marks the request as under way. Offline, the same code 4
        // comes with false and nothing is sent.
        if (listener != null) {
            listener.onStateChanged(true, 4);
        }

        // The info object passed to the callback is the one its result handlers update, for
        // example its subscriber count.
        if (subscribed) {
            repository.addSub(new SubscribeCallback(RssSubscriptionController.this, info), info.getId());
        } else {
            repository.removeSub(new UnsubscribeCallback(RssSubscriptionController.this, info), info.getId());
        }
    }
}
