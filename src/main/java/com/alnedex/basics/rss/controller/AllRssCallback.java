/*
 * Handles the result of loading the full source list from local storage when the device is
 * offline. A config with categories goes to onRssInfoSelected, and anything else clears "rss_hash"
 * and reports the download-fail string through onSearch.
 */
package com.alnedex.basics.rss.controller;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;

class AllRssCallback extends DownloadCallback {
    /**
     * Kept so the listener and context are read when the result arrives, not when the callback is
     * built.
     */
    final RssListController controller;

    AllRssCallback(RssListController stfrag) {
        controller = stfrag;
    }

    @Override
    public void onFailure(String errMsg) {
        // Failure goes to onStateChanged with code 1, not to onSearch as on the online path.
        LogTools.showLog("tom.rivers", errMsg);
        if (controller.listener != null) {
            controller.listener.onStateChanged(false, 1);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A null object casts to null and takes the failure branch of handleAllRss.
        handleAllRss((RssConfig) obj);
    }

    public void handleAllRss(RssConfig config) {
        // A config whose categories are null counts as a failure, the same as a null config.
        if (config != null && config.getCategories() != null) {
            if (controller.listener != null) {
                controller.listener.onRssInfoSelected(config);
            }
        } else {
            // The stored hash is reset to 0 before the listener hears of the failure.
            Tools.setInformain("rss_hash", 0, controller.context.getApplicationContext());
            if (controller.listener != null) {
                controller.listener.onSearch(controller.context.getApplicationContext().getString(R.string.download_fail));
            }
        }
    }
}
