package com.alnedex.basics.comment.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * When scrolling stops, this sets the footer state and may start loading the next page.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
	final MoreCommentActivity activity;

	CommentScrollListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Everything is loaded when the list holds the whole total and the total is a multiple
			// of 10, for example 20 of 20. In that case the footer shows state 5 and no load
			// starts.
			if (activity.comments.size() >= activity.commentCount && activity.commentCount % 10 == 0 && activity.commentCount > 0) {
				if (activity.footerView != null && activity.commentCount > 3) {
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footerView.setState(5);
				}
				return;
			}
			// The next page loads only when the paged rows (hot comments left out) are a full
			// multiple of 10 and the last row, the footer, is visible. Comments posted here are
			// left out too.
			int loaded = activity.comments.size() - activity.commentAdapter.getHotCount() - activity.postedCount;
			if (loaded >= 10 && loaded % 10 == 0
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				if (activity.footerView != null) {
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footerView.setState(2);
				}
				activity.handler.postDelayed(new LoadNextPageTask(this), 300);
			} else {
				// The end state appears only when there are more than 3 comments.
				if (activity.footerView != null && activity.commentCount > 3) {
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footerView.setState(7);
				}
			}
			break;
		default:
			break;
		}

	}

}
