/*
 * Turns a loaded bottom flow ad into a news item on ChannelFragment.adNewsinfo, marked with
 * display value "-2", and increments pageCounter. ChannelNewsRequestListener later splices that
 * item into a page.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class ChannelBottomAdCallback extends DownloadCallback {

    final ChannelFragment fragment;

    ChannelBottomAdCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onBottomAdLoaded(FlowAd pubNative) {
        // An ad without a banner id changes neither adNewsinfo nor pageCounter, and failures are
        // ignored.
        if (pubNative.getBanner_id() != null) {
            fragment.adNewsinfo = new ZZNewsinfo();
            fragment.adNewsinfo.setAdObject(pubNative);
            fragment.adNewsinfo.setDisplay("-2");
            fragment.pageCounter++;
        }
    }

    @Override
    public void onFailure(String content) {

    }

    @Override
    public void onSuccess(Object object) {
        onBottomAdLoaded((FlowAd) object);

    }

}
