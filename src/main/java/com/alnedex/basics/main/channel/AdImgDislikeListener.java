/*
 * Opens the adapter's dislike menu beside the tapped view for a small-image ad row, passing null
 * as the news item and the holder's position at click time.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

class AdImgDislikeListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final RecommendAdapter.AdImgViewHolder holder;

  AdImgDislikeListener(RecommendAdapter adapter, RecommendAdapter.AdImgViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    adapter.showDislikeMenuAt(v, null, holder.getPosition());
  }
}
