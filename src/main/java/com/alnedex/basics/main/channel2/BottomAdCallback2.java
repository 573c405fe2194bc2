/*
 * Wraps a downloaded FlowAd in a ZZNewsinfo marked with display "-2" and stores it as the
 * fragment's topNews. NewsRequestListener later inserts that item into a news page. TopAdCallback2
 * writes the same field, so whichever result lands last is the one kept.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

final class BottomAdCallback2 extends DownloadCallback {
    final ChannelFragment2 feed;

    BottomAdCallback2(ChannelFragment2 feed2) {
        this.feed = feed2;
    }
    
    public void setBottomAd(final FlowAd bottomAd) {
        // An ad without a banner id changes nothing, so flowAdPage counts only ads that produced
        // an item.
        if (bottomAd.getBanner_id() != null) {
            this.feed.topNews = new ZZNewsinfo();
            this.feed.topNews.setAdObject(bottomAd);
            this.feed.topNews.setDisplay("-2");
            this.feed.flowAdPage+=1;
        }
    }


    @Override
    public void onFailure(final String error) {
    }

    @Override
    public void onSuccess(final Object source) {
        setBottomAd((FlowAd) source);
    }
}
