package com.alnedex.basics.detail;

import com.alnedex.basics.detail.adapter.CommentAdapter;

/**
 * Callbacks for the hot comment block of the detail page (not comment.CommentView).
 */
public interface CommentView {

	/** 评论数 */
	public void onPraiseResult(int count);

	public void setCommentAdapter(CommentAdapter adapter);

	/** 评论列表标题 */
	public void onCommentPosted(String title);

	public void onCommentsEmpty();

	/** 弹出评论输入框 */
	public void onRefresh();

	/** 评论+1 */
	public void hideLoading();
}
