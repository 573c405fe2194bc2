/*
 * Replaces the fragment's banner list with news converted from a BannerNews response and hands it
 * to background processing. It splices in any pending extraNews ad left by BannerAdCallback. It
 * then schedules uiHandler message 10 one second later.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.ZZNewsinfo;

import java.util.ArrayList;

final class BannerCallback extends DownloadCallback {
    final ChannelFragment2 feed;

    BannerCallback(final ChannelFragment2 feed2) {
        this.feed = feed2;
    }
    
    public void handleBanners(final BannerNews banners) {
    	// An existing list is dropped even when the new response turns out empty, which leaves
    	// bannerList null.
    	if (this.feed.bannerList != null &&this.feed.bannerList.size() > 0) {
            this.feed.bannerList = null;
        }
        if (banners != null &&banners.getNewsinfos() != null && banners.getNewsinfos().size() != 0) {
            ArrayList<ZZNewsinfo> banners2 = NewsHelper.toZZNewsinfoList(banners.getNewsinfos());
            this.feed.bannerList = banners2;
            // The banners go in the second argument; the news argument is null.
            this.feed.processNewsInBackground(null, banners2);
            if (this.feed.bannerList != null &&this.feed.bannerList.size() > 0) {
            	// The ad goes in slot 1 only when there are two or more banners and slot 1 is not
            	// already an ad; three banners become four, with the ad second.
            	if(feed.bannerList.size()>1&&this.feed.bannerList.get(1).getAdObject()==null&&this.feed.extraNews!=null){
                     FlowAd adInfo = (FlowAd) this.feed.extraNews.getAdObject();
                     this.feed.adManager.uploadEventTrack(adInfo.getShow_url());
                     this.feed.bannerList.add(1, this.feed.extraNews);
                     this.feed.extraNews=null;
            	}
            	// Removing first means back-to-back responses leave a single pending message 10
            	// rather than several.
            	this.feed.uiHandler.removeMessages(10);
            	this.feed.uiHandler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    }


    @Override
    public void onFailure(final String error) {
    }

    @Override
    public void onSuccess(final Object source) {
        handleBanners((BannerNews) source);
    }
}
