/*
 * On pull-to-refresh, posts message 4, and requests the dynamic again if it has not been shown.
 */
package com.alnedex.basics.main.channel2;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	
	final ChannelFragment2 feed;
	
	RefreshListener(ChannelFragment2 feed2){
		this.feed = feed2;
	}

	@Override
	public void onRefresh() {
		feed.uiHandler.sendEmptyMessage(4);
		
		//动态未显示时重新加载动态
        if(!feed.channelDynamicShown){
            feed.loadDynamic("q");
        }
	}
	
}
