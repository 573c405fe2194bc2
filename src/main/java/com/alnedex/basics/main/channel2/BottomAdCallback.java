/*
 * Receives a flow ad result for ChannelFragment3. When the ad has a banner id, it is wrapped in a
 * new news item with display "-2", stored as currentNews, and the ad request count grows by one.
 * Failures are ignored.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class BottomAdCallback extends DownloadCallback {
    final ChannelFragment3 fragment;

    BottomAdCallback(ChannelFragment3 channelfragment3) {
        fragment = channelfragment3;
    }

    public void handleAd(FlowAd FlowAd) {
        if (FlowAd.getBanner_id() != null) {
            fragment.currentNews = new ZZNewsinfo();
            fragment.currentNews.setAdObject(FlowAd);
            fragment.currentNews.setDisplay("-2");
            fragment.adRequestCount = 1 + fragment.adRequestCount;
        }
    }

    @Override
    public void onFailure(String response) {
    }

    @Override
    public void onSuccess(Object response) {
        this.handleAd((FlowAd) response);
    }
}
