/*
 * Saves the RSS tab's dynamic model under "rss_dynamic", the key RssDynamicCallback deletes when
 * no model comes back. Null models are skipped and save errors are swallowed.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;

class RssDynamicSaveRunnable implements Runnable {

    final RssChannelFragment fragment;

    final DynamicModel dynamicModel;

    RssDynamicSaveRunnable(RssChannelFragment fragment, DynamicModel dynamicModel) {
        this.fragment = fragment;
        this.dynamicModel = dynamicModel;
    }

    @Override
    public void run() {
        if (dynamicModel != null)
            try {
                fragment.cacheManager.save(dynamicModel, "rss_dynamic");
            } catch (Exception e) {
            }
    }
}
