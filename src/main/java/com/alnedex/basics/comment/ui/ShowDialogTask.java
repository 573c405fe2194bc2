/*
 * A Runnable that shows a prepared comment dialog; showCommentDialog posts it 100 ms after asking
 * for the keyboard.
 */
package com.alnedex.basics.comment.ui;

import com.alnedex.basics.detail.ui.view.CommentDialog;

class ShowDialogTask implements Runnable {
	final MoreCommentActivity activity;
	final CommentDialog dialog;

	ShowDialogTask(MoreCommentActivity activity, CommentDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.show();
	}
}
