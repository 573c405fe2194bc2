/*
 * Handles the RSS tab's dynamic content. A model becomes a header view and is passed to
 * saveDynamicAsync, while a null model deletes the "rss_dynamic" cache entry. The dynamicShown
 * flag it sets decides whether RssRefreshListener and RssAutoLoadRunnable ask again.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class RssDynamicCallback extends DownloadCallback {

    final RssChannelFragment fragment;

    RssDynamicCallback(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onDynamicLoaded(DynamicModel channelDynamicModel) {
        if (channelDynamicModel != null) {
            // This checks header slot 1, whereas the channel version checks slot 0. An occupied
            // slot 1 skips adding and saving entirely.
            if (fragment.wrapperAdapter.getHeaderView(1) == null) {
                fragment.dynamicShown = true;
                fragment.wrapperAdapter.addHeaderView(new ChannelDynamicView(fragment.getActivity(), channelDynamicModel));
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.saveDynamicAsync(channelDynamicModel);
            }
        } else {
            LogTools.showLog("ChannelDynamic", "addView   onSuccess  channelDynamicModel == null");
            // Marked shown even without a model, so later refreshes stop requesting it.
            fragment.dynamicShown = true;
            if (fragment.cacheManager != null)
                fragment.cacheManager.delete("rss_dynamic");
        }
    }

    @Override
    public void onFailure(String content) {
        // Cleared on failure so the next refresh retries.
        fragment.dynamicShown = false;
    }

    @Override
    public void onSuccess(Object object) {
        onDynamicLoaded((DynamicModel) object);

    }
}
