/*
 * A Runnable that asks the activity's repository for page 1 of the comments on its news item.
 */
package com.alnedex.basics.comment.ui;

class LoadFirstPageTask implements Runnable {

	final CommentRefreshListener listener;

	LoadFirstPageTask(CommentRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.repository.loadComments(listener.activity.flowNews.getId(), listener.activity.flowNews.getType(), 1);

	}

}
