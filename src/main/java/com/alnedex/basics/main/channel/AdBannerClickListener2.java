/*
 * Click handler for an ad banner row: each tap builds a new FlowAdClickHandler from the row's
 * FlowAd and the adapter's context, then calls handleClick on it.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.util.FlowAdClickHandler;

class AdBannerClickListener2 implements View.OnClickListener {
  final RecommendAdapter adapter;
  final FlowAd flowAd;

  AdBannerClickListener2(RecommendAdapter adapter, FlowAd flowAd) {
    this.adapter = adapter;
    this.flowAd = flowAd;
  }

  @Override
  public void onClick(View paramView) {
    new FlowAdClickHandler(flowAd, adapter.context).handleClick();
  }
}
