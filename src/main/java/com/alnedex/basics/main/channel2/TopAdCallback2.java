/*
 * Wraps a downloaded FlowAd in a ZZNewsinfo marked with display "-1" and stores it as the
 * fragment's topNews, sharing that field with BottomAdCallback2. NewsRequestListener then splices
 * it into the next large enough page.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

final class TopAdCallback2 extends DownloadCallback {
    final ChannelFragment2 feed;

    TopAdCallback2(ChannelFragment2 feed2) {
        this.feed = feed2;
    }
    
    public void setTopAd(final FlowAd topAd) {
        // Only ads with a banner id replace topNews and increase flowAdPage.
        if (topAd.getBanner_id() != null) {
            this.feed.topNews = new ZZNewsinfo();
            this.feed.topNews.setAdObject(topAd);
            this.feed.topNews.setDisplay("-1");
            this.feed.flowAdPage+=1;
        }
    }


    @Override
    public void onFailure(final String error) {
    }

    @Override
    public void onSuccess(final Object source) {
        setTopAd((FlowAd) source);
    }
}
