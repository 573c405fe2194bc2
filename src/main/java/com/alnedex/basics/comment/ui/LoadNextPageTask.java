package com.alnedex.basics.comment.ui;

class LoadNextPageTask implements Runnable {
	final CommentScrollListener scrollListener;

	LoadNextPageTask(CommentScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		// The page number comes from the paged rows, for example 20 give page 3; hot comments
		// and comments posted here are left out.
		scrollListener.activity.currentPage = (scrollListener.activity.comments.size()
				- scrollListener.activity.commentAdapter.getHotCount() - scrollListener.activity.postedCount) / 10 + 1;
		// The loading flag stops a second request while one is pending.
		if (!scrollListener.activity.loading && scrollListener.activity.repository != null) {
			scrollListener.activity.loading = true;
			scrollListener.activity.repository.loadComments(scrollListener.activity.flowNews.getId(),
					scrollListener.activity.flowNews.getType(), scrollListener.activity.currentPage);
		}
	}
}
