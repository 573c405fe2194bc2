package com.alnedex.basics.detail.presenter;

import com.alnedex.basics.detail.ui.view.CommentDialog;

/**
 * showReplyDialog passes the news id as flowId. Both fields go to submitComment in this order.
 */
class CommentSendListener implements CommentDialog.CommentDialogBuilder.CommentSubmitListener {
	final CommentController presenter;
	final String flowId;
	final String commentId;

	CommentSendListener(CommentController presenter, String flowId,
			String commentId) {
		this.presenter = presenter;
		this.flowId = flowId;
		this.commentId = commentId;
	}

	@Override
	public void onSubmit(String commentContent) {
		presenter.submitComment(commentContent, flowId, commentId);
	}
}
