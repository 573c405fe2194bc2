/*
 * Runnable that loads comments for the activity's content id and type; the comment controller must
 * be set before it runs.
 */
package com.alnedex.basics.detail.ui;

class LoadCommentsRunnable implements Runnable {
	final NewsDetailWebViewActivity activity;

	LoadCommentsRunnable(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.commentController.loadComments(activity.contentId, activity.contentType);
	}
}
