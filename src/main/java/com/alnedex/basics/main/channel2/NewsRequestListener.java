/*
 * Merges a fetched news page into the fragment's newsList according to loadMode. Mode 2 replaces
 * the list and reloads the dynamic, mode 3 appends, and mode 4 prepends and scrolls to the top.
 * Each mode refreshes the adapters and posts message 5, 6 or 7. A pending topNews ad is placed
 * inside the page first. Pages arrive through the two-argument onSuccess. Empty results and
 * failures post message 8 or 9.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

final class NewsRequestListener extends ZZReuqestListener {
    final ChannelFragment2 feed;

    NewsRequestListener(final ChannelFragment2 feed2) {
        this.feed = feed2;
    }

    public void skipNews(final ZZNews<ZZNewsinfo> msg) {
        
    }
    
    public void handleNews(final ZZNews<ZZNewsinfo> msg, final boolean isFrist) {
    	if(msg!=null&& msg.size()>0){
                 // Background processing receives the page before the ad is inserted or the page
                 // is merged.
                 this.feed.processNewsInBackground(msg, null);
                 // Clearing here means modes 3 and 4 merge into an empty list.
                 if (isFrist) this.feed.newsList.clear();
             // 接手新闻并处理新闻
             if (this.feed.loadMode == 2) {
            	 this.feed.loadDynamic("q");
                 // The page needs more than six items; a 10-item page gets the ad as its sixth
                 // entry, making 11. With fewer items, topNews stays pending for the next page.
                 if (this.feed.topNews != null && msg.size() > 6) {
                     FlowAd adInfo = (FlowAd) this.feed.topNews.getAdObject();
                     this.feed.adManager.uploadEventTrack(adInfo.getShow_url());
                     msg.add(5, this.feed.topNews);
                     this.feed.topNews = null;
                 }
                 // newsList becomes the page object itself, so later appends modify it.
                 this.feed.newsList = msg;
                 this.feed.newsAdapter.setItems(this.feed.newsList);
                 this.feed.wrapperAdapter.notifyDataSetChanged();
                 this.feed.uiHandler.sendEmptyMessage(5);
             } else if(this.feed.loadMode == 3) {
                 if (this.feed.topNews != null && msg.size() > 6) {
                     FlowAd adInfo = (FlowAd) this.feed.topNews.getAdObject();
                     this.feed.adManager.uploadEventTrack(adInfo.getShow_url());
                     msg.add(5, this.feed.topNews);
                     this.feed.topNews = null;
                 }
                 this.feed.newsList.addAll(msg);
                 
                 this.feed.newsAdapter.setItems(this.feed.newsList);
                 this.feed.wrapperAdapter.notifyDataSetChanged();
                 this.feed.uiHandler.sendEmptyMessage(6);
             } else if(this.feed.loadMode == 4) {
                 if (this.feed.topNews != null && msg.size() > 6) {
                     FlowAd adInfo = (FlowAd) this.feed.topNews.getAdObject();
                     this.feed.adManager.uploadEventTrack(adInfo.getShow_url());
                     msg.add(5, this.feed.topNews);
                     this.feed.topNews = null;
                 }
                 // Existing [a,b] with page [x,y] becomes [x,y,a,b].
                 this.feed.newsList.addAll(0, msg);
                 
                 this.feed.newsAdapter.setItems(this.feed.newsList);
                 this.feed.wrapperAdapter.notifyDataSetChanged();
                 this.feed.uiHandler.sendEmptyMessage(7);
                 // Scrolling to position 0 brings the newly prepended items into view.
                 this.feed.recyclerView.scrollToPosition(0);
             }
         }else{
             // A non-null empty page with content already shown posts 9; a null page or an empty
             // feed posts 8.
             if(this.feed.newsAdapter.getItems()!=null&&this.feed.newsAdapter.getItems().size()>0&&msg!=null&&msg.size()==0){
            	 this.feed.uiHandler.sendEmptyMessage(9);
             }else{
            	 this.feed.uiHandler.sendEmptyMessage(8);
             }
         }
         
    }

    @Override
    public void onFailure(String error) {
        LogTools.showLogA(error);
        this.feed.uiHandler.sendEmptyMessage(8);
    }

    @SuppressWarnings("unchecked")
    @Override
	public void onSuccess(Object source) {
    	skipNews((ZZNews<ZZNewsinfo>) source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object source, boolean isFrist) {
    	handleNews((ZZNews<ZZNewsinfo>) source,isFrist);
    }
}
