/*
 * Turns one news-page result into listener calls. The request time given at construction decides
 * the type code sent with every outcome: 1 when it is 0, otherwise 2.
 */
package com.alnedex.basics.rss.controller;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.StringTools;

class NewsLoadCallback extends DownloadCallback {
    final RssSubscriptionController controller;
    /**
     * A value of 0 gives type 1 and any other value gives type 2, matching the error codes that
     * RssSubscriptionController.loadNews uses offline.
     */
    final long requestTime;

    NewsLoadCallback(RssSubscriptionController stfrag, long time) {
        controller = stfrag;
        this.requestTime = time;
    }

    @Override
    public void onFailure(String errMsg) {
        int type = 2;
        if (requestTime == 0) {
            type = 1;
        }
        // A message that StringTools reports as empty is replaced by "" before it is forwarded.
        errMsg = StringTools.isEmpty(errMsg) ? "" : errMsg;

        if (controller.listener != null) {
            controller.listener.onUrlClicked(type, errMsg);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleNews((FlowNews) obj);
    }

    public void handleNews(FlowNews flowNews) {
        int type = 2;
        if (requestTime == 0) {
            type = 1;
        }

        // A null FlowNews goes to onUrlClicked with a fixed message, using the same type as a
        // request failure.
        if (flowNews == null) {
            if (controller.listener != null) {
                controller.listener.onUrlClicked(type, "get rss flownews is null");
            }
        } else {
            if (controller.listener != null) {
                // For example, a request with requestTime 0 that parses successfully calls
                // onNewsClicked(1, flowNews).
                controller.listener.onNewsClicked(type, flowNews);
            }
        }
    }
}
