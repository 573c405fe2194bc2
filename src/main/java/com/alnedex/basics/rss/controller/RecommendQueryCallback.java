/*
 * Delivers the subscribed category fetched from the network. A non-null category goes to
 * onTypeSelected, and a null one goes to onDelete with a fixed message.
 */
package com.alnedex.basics.rss.controller;

import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

/**
 * Online subscribed-list result. A failure passes the message to onDelete, unlike the offline
 * path, which uses onStateChanged.
 */
class RecommendQueryCallback extends DownloadCallback {
    final RssListController controller;

    RecommendQueryCallback(RssListController stfrag) {
        controller = stfrag;
    }

    @Override
    public void onFailure(String errMsg) {
        // The message is logged and then also forwarded, so the listener sees the same text.
        LogTools.showLog("tom.rivers", errMsg);
        if (controller.listener != null) {
            controller.listener.onDelete(errMsg);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result casts to null and is reported as "recommend is null".
        handleRecommendQuery((RssCategory) obj);
    }

    /**
     * The success handling is the same as RecommendListCallback.handleRecommend, so either source
     * gives the listener the same call.
     */
    public void handleRecommendQuery(RssCategory category) {
        if (category != null) {
            if (controller.listener != null) {
                controller.listener.onTypeSelected(category);
            }
        } else {
            if (controller.listener != null) {
                controller.listener.onDelete("recommend is null");
            }
        }
    }
}
