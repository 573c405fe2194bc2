/*
 * Passes a tap on the more-comment view to the activity's showCommentDialog.
 */
package com.alnedex.basics.comment.ui;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {
	final MoreCommentActivity activity;

	MoreButtonClickListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCommentDialog();
	}
}
