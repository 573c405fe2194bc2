/*
 * Click handler for an ad page in the feed pager: each click builds a new FlowAdClickHandler for
 * the bound ad and the adapter's activity and runs it.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.util.FlowAdClickHandler;

class AdClickListener implements View.OnClickListener {
	final FlowAd ad;
	final FeedAdapter adapter;

	AdClickListener(FeedAdapter adapter, FlowAd ad) {
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		new FlowAdClickHandler(ad, adapter.activity).handleClick();
	}
}
