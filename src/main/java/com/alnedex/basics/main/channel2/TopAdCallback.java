/*
 * Receives a flow ad for ChannelFragment3. When it carries a banner id it becomes a new news item
 * with display "-1", stored as currentNews in place of any pending one, and the ad request count
 * grows by one. Failures are ignored.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

class TopAdCallback extends DownloadCallback {
    final ChannelFragment3 fragment;

    TopAdCallback(ChannelFragment3 channelfragment3) {
        this.fragment = channelfragment3;
    }

    public void handleAd(FlowAd flowAd) {
        if (flowAd.getBanner_id() != null) {
            fragment.currentNews = new ZZNewsinfo();
            fragment.currentNews.setAdObject(flowAd);
            fragment.currentNews.setDisplay("-1");
            fragment.adRequestCount = 1 + fragment.adRequestCount;
        }
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(Object object) {
        this.handleAd((FlowAd) object);
    }
}
