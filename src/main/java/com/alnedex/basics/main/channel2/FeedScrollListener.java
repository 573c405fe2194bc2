/*
 * Drives the feed's scroll-dependent state. When scrolling stops at the end, it asks uiHandler for
 * more (message 3). During scrolling it records the first visible position, gates pull-to-refresh
 * by whether the list is at its top, and starts or stops banner auto-scroll.
 */
package com.alnedex.basics.main.channel2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FeedScrollListener extends RecyclerView.OnScrollListener {
	
	final ChannelFragment2 feed;

    FeedScrollListener(ChannelFragment2 feed2) {
        this.feed = feed2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
    	super.onScrollStateChanged(recyclerView, newState);
        // The list must be idle with its last item fully visible; with 20 items, that means
        // position 19.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount()-1){
        	// The loading guard keeps repeated idle events from queueing more load requests.
        	if(!feed.loading){
        		feed.uiHandler.sendEmptyMessage(3);
        	}
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        
        // bannerStatus holds the first visible adapter position after every scroll step.
        feed.bannerStatus = layoutManager.findFirstVisibleItemPosition();
        
        // Pull-to-refresh is only allowed while the first content item is at the top
        final boolean enable = recyclerView != null && recyclerView.getChildCount() > 0 &&
                (feed.alterContainer.getVisibility()==View.VISIBLE ? (layoutManager.findFirstVisibleItemPosition() == 0):(layoutManager.findFirstVisibleItemPosition() == 1)
                		);

        // A running load always keeps refresh off, whatever the position.
        if (feed.loading) {
        	feed.swipeRefreshLayout.setEnabled(false);
        } else {
        	feed.swipeRefreshLayout.setEnabled(enable);
        }
        
        if(feed.bannerPager!=null){
            // The banner advances every 3000 ms only while position 0 or 1 is visible and there
            // are at least two banners; otherwise it is stopped.
            if(layoutManager.findFirstVisibleItemPosition()<2&&feed.bannerCount>=2){
            	feed.bannerPager.startAutoScroll(3000);
            }else{
            	feed.bannerPager.stopAutoScroll();
            }
        }
    }
}
