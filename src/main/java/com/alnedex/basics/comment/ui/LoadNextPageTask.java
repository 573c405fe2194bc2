package com.alnedex.basics.comment.ui;

class LoadNextPageTask implements Runnable {
	final CommentScrollListener scrollListener;

	LoadNextPageTask(CommentScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		// The page number comes from the loaded size, for example 20 rows give page 3. Hot
		// comments are in the list too, so they count.
		scrollListener.activity.currentPage = scrollListener.activity.comments.size() / 10 + 1;
		// The loading flag stops a second request while one is pending.
		if (!scrollListener.activity.loading && scrollListener.activity.repository != null) {
			scrollListener.activity.loading = true;
			scrollListener.activity.repository.loadComments(scrollListener.activity.flowNews.getId(),
					scrollListener.activity.flowNews.getType(), scrollListener.activity.currentPage);
		}
	}
}
