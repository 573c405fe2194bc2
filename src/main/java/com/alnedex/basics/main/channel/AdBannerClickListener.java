/*
 * Click handler for banner-style ad rows in ChannelAdapter: each click builds a new
 * FlowAdClickHandler from the held ad and the adapter's context, then calls handleClick.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.util.FlowAdClickHandler;

class AdBannerClickListener implements View.OnClickListener {

    final ChannelAdapter adapter;
    final FlowAd ad;

    AdBannerClickListener(ChannelAdapter adapter, FlowAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        new FlowAdClickHandler(ad, adapter.context).handleClick();
    }
}
