/*
 * Callbacks through which the comment data layer reports hot comments, comment pages, empty or
 * failed pages by page number, and the outcome of posting a comment.
 */
package com.alnedex.basics.comment;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.basics.detail.model.Comment;

import java.util.List;

public interface CommentView extends OnStateChangeListener {

	/** 热门评论加载成功 */
	public void onHotCommentsLoaded(List<Comment> hotList);

	/** 评论加载成功 */
	public void onCommentsLoaded(List<Comment> commentList);

	/** 评论加载失败 */
	public void onCommentsFailed(int currentPage);

	/** 没有数据 */
	public void onCommentsEmpty(int currentPage);

	public void onPostSucceeded(Comment comment);

	public void onPostFailed();

}
