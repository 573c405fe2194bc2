/*
 * Handles the full source list fetched online. Its success and empty-result handling match
 * AllRssCallback, but a request failure passes the raw error message to onSearch.
 */
package com.alnedex.basics.rss.controller;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Tools;

class AllRssListCallback extends DownloadCallback {

    final RssListController controller;

    AllRssListCallback(RssListController stfrag) {
        controller = stfrag;
    }

    @Override
    public void onFailure(String errMsg) {
        // The error text reaches the user-facing search callback unchanged, and "rss_hash" is left
        // as it is.
        if (controller.listener != null) {
            controller.listener.onSearch(errMsg);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleAllRssList((RssConfig) obj);
    }

    public void handleAllRssList(RssConfig config) {
        // Null categories are treated like a null config: "rss_hash" becomes 0 and the
        // download-fail string is reported.
        if (config != null && config.getCategories() != null) {
            if (controller.listener != null) {
                controller.listener.onRssInfoSelected(config);
            }
        } else {
            Tools.setInformain("rss_hash", 0, controller.context.getApplicationContext());

            if (controller.listener != null) {
                controller.listener.onSearch(controller.context.getApplicationContext().getString(R.string.download_fail));
            }
        }
    }
}
