/*
 * When the refresh hint is tapped, switches it to state 1 and schedules a first-page load 300 ms
 * later, but only if a repository and a news item exist.
 */
package com.alnedex.basics.comment.ui;

import com.alnedex.basics.ui.RefreshHintView;

class CommentRefreshListener implements RefreshHintView.RefreshListener {
	final MoreCommentActivity activity;

	CommentRefreshListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.repository != null && activity.flowNews != null) {
			activity.refreshHintView.setState(1);
			activity.handler.postDelayed(new LoadFirstPageTask(this), 300);
		}
	}
}
