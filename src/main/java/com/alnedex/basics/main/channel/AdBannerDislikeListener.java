/*
 * Opens the adapter's dislike menu beside the tapped view for an ad banner row, passing null as
 * the news item and the holder's position read at click time.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

class AdBannerDislikeListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final RecommendAdapter.AdBannerViewHolder holder;

  AdBannerDislikeListener(RecommendAdapter adapter, RecommendAdapter.AdBannerViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    adapter.showDislikeMenuAt(v, null, holder.getPosition());
  }
}
