/*
 * Expands a collapsed comment: relayout recomputes the text view's size, the tapped expand button
 * is hidden, and the content view is re-attached with layout params for its new size, since the
 * old params fixed the collapsed size.
 */
package com.alnedex.basics.comment.adapter;

import android.view.View;
import android.widget.RelativeLayout;

class ExpandClickListener implements View.OnClickListener {
  final CommentAdapter adapter;
  final CommentAdapter.CommentViewHolder holder;

  ExpandClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.contentView.relayout();
    v.setVisibility(View.INVISIBLE);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        holder.contentView.getRectWidth(), holder.contentView.getRectHeight());
    holder.contentLayout.removeAllViews();
    holder.contentLayout.addView(holder.contentView, params);
  }
}
