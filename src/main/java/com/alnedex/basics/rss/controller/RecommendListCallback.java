/*
 * Delivers the subscribed category that is loaded locally when there is no network, mapping each
 * outcome to a listener call.
 */
package com.alnedex.basics.rss.controller;

import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

/**
 * Offline subscribed-list result. A request failure reports onStateChanged(false, 2), and a null
 * category reports "recommend is null".
 */
class RecommendListCallback extends DownloadCallback {
    final RssListController controller;

    RecommendListCallback(RssListController stfrag) {
        controller = stfrag;
    }

    @Override
    public void onFailure(String errMsg) {
        // The error text is only logged. The listener gets code 2 and no message.
        LogTools.showLog("tom.rivers", errMsg);
        if (controller.listener != null) {
            controller.listener.onStateChanged(false, 2);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result from the loader casts to null and ends in onDelete.
        handleRecommend((RssCategory) obj);
    }

    public void handleRecommend(RssCategory category) {
        // A non-null category goes to onTypeSelected exactly as on the online path, so the
        // listener cannot tell which source served it.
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
