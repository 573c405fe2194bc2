/*
 * Sends the text submitted from the comment dialog to the repository as a comment on the
 * activity's news item, and does nothing if the repository or the news item is null.
 */
package com.alnedex.basics.comment.ui;

import com.alnedex.basics.detail.ui.view.CommentDialog;

class SubmitCommentListener implements CommentDialog.CommentDialogBuilder.CommentSubmitListener {
	final MoreCommentActivity activity;

	SubmitCommentListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String comment) {
		if (activity.repository != null && activity.flowNews != null) {
			activity.repository.postComment(activity.flowNews.getId(), activity.flowNews.getType(), comment);
		}
	}
}
