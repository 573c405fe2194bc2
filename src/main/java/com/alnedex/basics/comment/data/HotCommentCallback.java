/*
 * Filters and delivers the hot-comment list, using the first entry's title as the group title. 发言
 * in that title is replaced with 评论, and the list reaches the view only if the title then equals
 * the comment_hot string. Empty lists and failures are dropped without telling the view.
 */
package com.alnedex.basics.comment.data;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.callback.DownloadCallback;

import java.util.List;

class HotCommentCallback extends DownloadCallback {
  final CommentRepository repository;

  HotCommentCallback(CommentRepository repository) {
    this.repository = repository;
  }

  public void onHotListLoaded(List<Comment> list) {
    if (list != null && !list.isEmpty()) {
      if (TimeUtils.isNotBlank(list.get(0).getTitle())) {
        list.get(0).setTitle(list.get(0).getTitle().replaceAll("发言", "评论"));
      }

      if (repository.context.getString(R.string.comment_hot).equals(list.get(0).getTitle())) {
        if (repository.view != null) {
          repository.view.onHotCommentsLoaded(list); // 展示获取到的热点
        }
      }
    }
  }

  @Override
  public void onFailure(String error) {

  }

  @Override
  public void onSuccess(Object data) {
    onHotListLoaded((List<Comment>) data);
  }
}
