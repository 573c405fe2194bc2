/*
 * Turns a downloaded FlowAd into a banner item and splices it into the fragment's banner list at
 * index 1. If the list is not ready yet, the ad waits in extraNews, which BannerCallback checks
 * when banners arrive. Once inserted, the ad's show URL is reported and extraNews is cleared.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.ZZNewsinfo;

final class BannerAdCallback extends DownloadCallback {
    final ChannelFragment2 feed;

    BannerAdCallback(final ChannelFragment2 feed2) {
        this.feed = feed2;
    }

    public void insertBannerAd(final FlowAd ad) {
        if (ad.getBanner_id() != null) {
            this.feed.extraNews = new ZZNewsinfo();
            this.feed.extraNews.setAdObject(ad);
            
            // This needs at least two banners and a non-ad item in slot 1, so ads never stack; for
            // example, [A,B,C] becomes [A,ad,B,C].
            if (this.feed.bannerList != null &&this.feed.bannerList.size() > 1 && this.feed.extraNews != null &&this.feed.bannerList.get(1)!=null&&this.feed.bannerList.get(1).getAdObject()==null) {
               FlowAd adInfo = (FlowAd) this.feed.extraNews.getAdObject();
               this.feed.adManager.uploadEventTrack(adInfo.getShow_url());
               this.feed.bannerList.add(1, this.feed.extraNews);
               if(this.feed.bannerAdapter!=null){
            	   this.feed.bannerAdapter.setNewsList(this.feed.bannerList);
               }
               
               // Clearing stops BannerCallback from inserting the same ad a second time.
               this.feed.extraNews=null;
            }
        }
    }


    @Override
    public void onFailure(final String error) {
    }

    @Override
    public void onSuccess(final Object source) {
        // The source must be a FlowAd, or the cast throws ClassCastException.
        insertBannerAd((FlowAd) source);
    }
}
