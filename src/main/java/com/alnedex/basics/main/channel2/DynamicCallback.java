/*
 * Adds a ChannelDynamicView header to the feed and starts its async load when a DynamicModel
 * arrives. A null model marks the dynamic as handled and deletes the cached "re_dynamic" entry. A
 * failure resets channelDynamicShown, so RefreshListener requests the dynamic again on the next
 * pull.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

final class DynamicCallback extends DownloadCallback {

	final ChannelFragment2 feed;

	DynamicCallback(ChannelFragment2 feed2) {
		this.feed = feed2;
	}
	
	public void showDynamic(DynamicModel model){
		if (model != null) {
			// The header-slot check keeps repeated successes from adding a second dynamic header.
			if(feed.wrapperAdapter.getHeaderView(1)==null){
				feed.channelDynamicShown = true;
				feed.wrapperAdapter.addHeaderView(new ChannelDynamicView(feed.getActivity(), model));
				feed.wrapperAdapter.notifyDataSetChanged();
				feed.loadDynamicAsync(model);
			}
		}else{
			LogTools.showLog("ChannelDynamic", "addView   onSuccess  channelDynamicModel == null");
			// The flag is set even with no model, so later refreshes do not request it again.
			feed.channelDynamicShown = true;
			if(feed.cache!=null){
				feed.cache.delete("re_dynamic");
			}
		}
	}

	@Override
	public void onFailure(String error) {
		feed.channelDynamicShown = false;
	}

	@Override
	public void onSuccess(Object source) { 
		showDynamic((DynamicModel) source);
	}
}
