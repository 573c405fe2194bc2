/*
 * Handles a tap on the back icon by setting result code 1 and then closing the comment screen.
 */
package com.alnedex.basics.comment.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MoreCommentActivity activity;

	BackClickListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
