/*
 * Handles the result of a channel dynamic-content request. A model becomes a header view on the
 * fragment's list and is passed to loadDynamicAsync, while a null model deletes the channel's
 * cached dynamic entry. The adShown flag it sets decides whether ChannelRefreshListener requests
 * the content again.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class ChannelDynamicCallback extends DownloadCallback {

    final ChannelFragment fragment;

    ChannelDynamicCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onDynamicLoaded(DynamicModel channelDynamicModel) {
        if (channelDynamicModel != null) {
            // The header is added only while slot 0 is empty, so repeated results do not stack
            // duplicate headers.
            if (fragment.wrapperAdapter.getHeaderView(0) == null) {
                fragment.adShown = true;
                fragment.wrapperAdapter.addHeaderView(new ChannelDynamicView(fragment.getActivity(), channelDynamicModel));
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.loadDynamicAsync(channelDynamicModel);
            }
        } else {
            LogTools.showLog("ChannelDynamic", "addView   onSuccess  channelDynamicModel == null");
            // Set true even without a model, so later pulls to refresh stop re-requesting it.
            fragment.adShown = true;
            if (fragment.cacheManager != null)
                fragment.cacheManager.delete(fragment.channel.getId() + "dynamic");
        }
    }

    @Override
    public void onFailure(String content) {
        // Cleared on failure so the next pull to refresh retries the request.
        fragment.adShown = false;
    }

    @Override
    public void onSuccess(Object object) {
        onDynamicLoaded((DynamicModel) object);

    }
}
