/*
 * Handles a retry tap on the refresh hint view. With no network, it shows a toast and resets the
 * hint to state 0. Otherwise, including when the activity is null, it posts message 4.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

final class HintRetryListener implements RefreshHintView.RefreshListener{
	
	final ChannelFragment2 feed;
	
	HintRetryListener(ChannelFragment2 feed2){
		this.feed = feed2;
	}

	@Override
	public void onRefresh() { 
		if( feed.getActivity() != null && 
				NetWorkUtil.netType.noneNet == NetWorkUtil.getAPNType(feed.getActivity())){
			ToastHelper.showToast(feed.getActivity(), feed.getString(R.string.no_network)); 
			feed.refreshHint.setState(0);
			
		}else{
			feed.uiHandler.sendEmptyMessage(4);
		}
	}
	
}
