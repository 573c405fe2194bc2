/*
 * Click handler on an RSS row's subscribe label. Without a network it only shows a toast.
 * Otherwise it picks the direction from RssIdStore at click time, swaps the label for the progress
 * spinner and submits a SubscribeTask, leaving the result to the callbacks.
 */
package com.alnedex.basics.main.channel;

import android.view.View;
import android.widget.LinearLayout;

import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class SubscribeClickListener implements View.OnClickListener{
	final RssAdapter adapter;
	final RssInfo rssInfo;
	final RssAdapter.ViewHolder holder;
	
	SubscribeClickListener(RssAdapter adapter, RssInfo rssInfo, RssAdapter.ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.rssInfo = rssInfo;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!NetWorkUtil.isNetworkAvailable(adapter.context.getApplicationContext())) {
			ToastHelper.showToast(adapter.context, adapter.context.getApplicationContext().getString(R.string.no_network));
			return;
		}
		// Membership in the store, not the label text, picks unsubscribe versus subscribe.
		if (RssIdStore.containsId(adapter.context.getApplicationContext(),
				rssInfo.getId())) {
			//取消订阅
			LinearLayout ll = (LinearLayout)holder.label.getParent();
			View progress = ll.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.GONE);
			// SubscribeTask is an inner class, so it is created through the adapter instance; the
			// label passed here is the view the callbacks later restore.
			RssAdapter.SubscribeTask task = adapter.new SubscribeTask(adapter.context,rssInfo,holder.label);
			task.submit(false);
		} else {
			//订阅
			LinearLayout ll = (LinearLayout)holder.label.getParent();
			View progress = ll.findViewById(R.id.default_rss_loading_progress);
			progress.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.GONE);
			RssAdapter.SubscribeTask task = adapter.new SubscribeTask(adapter.context,rssInfo,holder.label);
			task.submit(true);
		}
	}

}
