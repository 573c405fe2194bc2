/*
 * Opens the adapter's dislike menu next to the tapped button for a three-image news row. It passes
 * the bound news item and the holder's position, read at click time rather than at bind time.
 */
package com.alnedex.basics.main.channel;

import android.view.View;

import com.alnedex.se.model.ZZNewsinfo;

class ImgsItemClickListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final ZZNewsinfo newsinfo;
  final RecommendAdapter.ImgsViewHolder holder;

  ImgsItemClickListener(RecommendAdapter adapter, ZZNewsinfo newsinfo, RecommendAdapter.ImgsViewHolder holder) {
    this.adapter = adapter;
    this.newsinfo = newsinfo;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    adapter.showDislikeMenuAt(v, newsinfo, holder.getPosition());
  }
}
