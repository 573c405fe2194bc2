/*
 * Receives the result of a like request started by DigClickListener. On success it updates the
 * row's icon and count and increments the comment's like count. It records the like for the
 * article, so later binds and taps see it, then refreshes the list and reports the new count
 * through trackPraise. A failure is only logged, which leaves the row unliked so the user can tap
 * again.
 */
package com.alnedex.basics.comment.adapter;

import android.graphics.Color;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class PraiseCallback extends DownloadCallback {
  final CommentAdapter.DigClickListener listener;
  final CommentAdapter.CommentViewHolder holder;
  final Comment comment;

  PraiseCallback(CommentAdapter.DigClickListener listener,
      CommentAdapter.CommentViewHolder holder, Comment comment) {
    this.listener = listener;
    this.holder = holder;
    this.comment = comment;
  }

  public void onPraiseSuccess(BaseData data) {
    holder.praiseIcon.setImageResource(R.drawable.comment_like);
    comment.setLike(comment.getLike() + 1);
    CommentRecord.getInstance().addRecord(listener.adapter.articleId, comment.getId());
    holder.praiseCountView.setText(comment.getLike() + "");
    holder.praiseCountView.setTextColor(Color.parseColor("#f44336"));
    listener.adapter.notifyDataSetChanged();
    listener.adapter.trackPraise(listener.commentId, comment.getLike());
  }

  @Override
  public void onFailure(String error) {
    LogTools.showLogM("praise" + error);
  }

  @Override
  public void onSuccess(Object data) {
    onPraiseSuccess((BaseData) data);
  }
}
