/*
 * Delivers one requested page of comments to the repository's view and keeps the page number, so
 * empty and failed results can name it. A null or empty list is reported as empty, any other list
 * is passed on, and a failure reports that page as failed. Nothing is called while the view is
 * null.
 */
package com.alnedex.basics.comment.data;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.callback.DownloadCallback;

import java.util.List;

class CommentListCallback extends DownloadCallback {
  final CommentRepository repository;
  final int currentPage;

  CommentListCallback(CommentRepository repository, int currentPage) {
    this.repository = repository;
    this.currentPage = currentPage;
  }

  public void onListLoaded(List<Comment> commentList) {
    if (commentList == null || commentList.isEmpty()) {
      if (repository.view != null) {
        repository.view.onCommentsEmpty(currentPage);
      }
    } else {
      if (repository.view != null) {
        repository.view.onCommentsLoaded(commentList);
      }
    }
  }

  @Override
  public void onFailure(String error) {
    if (repository.view != null) {
      repository.view.onCommentsFailed(currentPage);
    }
  }

  @Override
  public void onSuccess(Object data) {
    onListLoaded((List<Comment>) data);
  }
}
