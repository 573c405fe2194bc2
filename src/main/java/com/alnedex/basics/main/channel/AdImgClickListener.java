/*
 * Click handler for image ad rows in ChannelAdapter: each click builds a new FlowAdClickHandler
 * for the held ad with the adapter's context, then runs handleClick.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.util.FlowAdClickHandler;

class AdImgClickListener implements View.OnClickListener {

    final ChannelAdapter adapter;
    final FlowAd ad;

    AdImgClickListener(ChannelAdapter adapter, FlowAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        new FlowAdClickHandler(ad, adapter.context).handleClick();
    }
}
