package com.alnedex.basics.comment.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Positions passed here count the list header as row 0.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final MoreCommentActivity activity;

	CommentItemClickListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
