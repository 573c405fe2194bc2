/*
 * Turns a loaded top flow ad into a news item on RssChannelFragment.selectedNews, marked "-1", and
 * increments adSequence. FlowNewsCallback later splices it into a page.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class FlowTopAdCallback extends DownloadCallback {

    final RssChannelFragment fragment;

    FlowTopAdCallback(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onTopAdLoaded(FlowAd pubNative) {
        // Without a banner id nothing changes and any earlier selectedNews stays in place;
        // failures are ignored.
        if (pubNative.getBanner_id() != null) {
            fragment.selectedNews = new ZZNewsinfo();
            fragment.selectedNews.setAdObject(pubNative);
            fragment.selectedNews.setDisplay("-1");
            fragment.adSequence++;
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
