/*
 * Turns a post result into a comment for the view; only a non-null result with code 200 counts as
 * success. It builds a Comment with time -2, which CommentAdapter shows as a fixed string, with
 * the posted text kept from the request and the id, avatar and nick taken from the result. Any
 * other result, and any failure, reports onPostFailed.
 */
package com.alnedex.basics.comment.data;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.model.CommentResult;
import com.alnedex.se.callback.DownloadCallback;

class PostCommentCallback extends DownloadCallback {
  final CommentRepository repository;
  final String content;

  PostCommentCallback(CommentRepository repository, String content) {
    this.repository = repository;
    this.content = content;
  }

  public void onPostResult(CommentResult result) {
    if (result != null && result.getCode() == 200) {
      Comment comment = new Comment();
      comment.setTm(-2);
      comment.setContent(content);
      comment.setId(String.valueOf(result.getId()));
      comment.setuHurl(result.getHeaderurl());
      comment.setuName(result.getNick());
      if (repository.view != null) {
        repository.view.onPostSucceeded(comment);
      }
    } else {
      if (repository.view != null) {
        repository.view.onPostFailed();
      }
    }
  }

  @Override
  public void onFailure(String error) {
    if (repository.view != null) {
      repository.view.onPostFailed();
    }
  }

  @Override
  public void onSuccess(Object data) {
    onPostResult((CommentResult) data);
  }
}
