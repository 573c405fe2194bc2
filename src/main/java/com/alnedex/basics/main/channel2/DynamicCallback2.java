/*
 * Handles the result of a dynamic download for the channel fragment. A model becomes a header view
 * in the fragment's wrapper adapter and is cached, while a null model clears the cached copy. The
 * fragment's dynamicAdded flag records the outcome, and RefreshListener2 reloads only while it is
 * false.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class DynamicCallback2 extends DownloadCallback {
    final ChannelFragment3 fragment;

    DynamicCallback2(ChannelFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleDynamic((DynamicModel) object);
    }

    public void handleDynamic(DynamicModel model) {
        if (model != null) {
            // Adds the view only when no header sits at position 1, so a repeated success does not
            // stack a second view.
            if (fragment.wrapperAdapter.getHeaderView(1) == null) {
                fragment.dynamicAdded = true;
                fragment.wrapperAdapter.addHeaderView(new ChannelDynamicView(fragment.getActivity(), model));
                fragment.wrapperAdapter.notifyDataSetChanged();
                fragment.cacheDynamic(model);
            }
        } else {
            LogTools.showLog("ChannelDynamic", "addView   onSuccess  channelDynamicModel == null");
            fragment.dynamicAdded = true;
            if (fragment.cacheManager != null) {
                fragment.cacheManager.delete("lc_dynamic");
            }
        }
    }

    @Override
    public void onFailure(String error) {
        fragment.dynamicAdded = false;
    }
}
