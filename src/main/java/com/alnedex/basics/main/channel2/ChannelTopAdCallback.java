/*
 * Turns a loaded top flow ad into a news item on ChannelFragment.adNewsinfo, marked with display
 * value "-1", and increments pageCounter. ChannelNewsRequestListener later inserts it into a page.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class ChannelTopAdCallback extends DownloadCallback {

    final ChannelFragment fragment;

    ChannelTopAdCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onTopAdLoaded(FlowAd pubNative) {
        // Without a banner id, the stored item and pageCounter stay as they were, and failures are
        // ignored.
        if (pubNative.getBanner_id() != null) {
            fragment.adNewsinfo = new ZZNewsinfo();
            fragment.adNewsinfo.setAdObject(pubNative);
            fragment.adNewsinfo.setDisplay("-1");
            fragment.pageCounter++;
        }
    }

    @Override
    public void onFailure(String content) {

    }

    @Override
    public void onSuccess(Object object) {
        onTopAdLoaded((FlowAd) object);

    }

}
