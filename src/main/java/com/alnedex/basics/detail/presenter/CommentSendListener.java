/*
 * Forwards text submitted in the comment dialog to CommentController.submitComment, together with
 * the flowId and contentType captured when the dialog was first built.
 */
package com.alnedex.basics.detail.presenter;

import com.alnedex.basics.detail.ui.view.CommentDialog;

class CommentSendListener implements CommentDialog.CommentDialogBuilder.CommentSubmitListener {
	final CommentController presenter;
	final String flowId;
	final String contentType;

	CommentSendListener(CommentController presenter, String flowId,
			String contentType) {
		this.presenter = presenter;
		this.flowId = flowId;
		this.contentType = contentType;
	}

	@Override
	public void onSubmit(String commentContent) {
		presenter.submitComment(commentContent, flowId, contentType);
	}
}
