/*
 * Turns a loaded bottom flow ad into a news item on RssChannelFragment.selectedNews, marked with
 * display value "-2", and increments adSequence. FlowNewsCallback later splices it into a page.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class FlowBottomAdCallback extends DownloadCallback {

    final RssChannelFragment fragment;

    FlowBottomAdCallback(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onBottomAdLoaded(FlowAd pubNative) {
        // An ad lacking a banner id changes neither selectedNews nor adSequence, and failures are
        // ignored.
        if (pubNative.getBanner_id() != null) {
            fragment.selectedNews = new ZZNewsinfo();
            fragment.selectedNews.setAdObject(pubNative);
            fragment.selectedNews.setDisplay("-2");
            fragment.adSequence++;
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
