/*
 * Starts hot-comment, comment-page and post requests through CommentManager, which is obtained
 * from the application context on the first request that passes the network check. Each request
 * carries a callback holding this repository, and results go to its view field, so view may be
 * null and every callback checks it. With no network, hot comments are skipped silently and a post
 * reports onStateChanged(false, 2).
 */
package com.alnedex.basics.comment.data;

import android.content.Context;

import com.alnedex.basics.comment.CommentView;
import com.alnedex.basics.detail.comment.CommentManager;
import com.alnedex.se.tools.NetWorkUtil;

public class CommentRepository {

	Context context;
	CommentView view;
	private CommentManager api;

	public CommentRepository(Context context, CommentView view) {
		this.context = context;
		this.view = view;
	}

	public void loadHotComments(String id, int newsType) {
		if (NetWorkUtil.isNetworkAvailable(context)) {
			if (api == null) {
				api = CommentManager.getInstance(context.getApplicationContext());
			}
			// newsType is sent as lowercase hex, so 26 goes out as "1a".
			api.getHotComments(id, Integer.toHexString(newsType), new HotCommentCallback(this));
		}
	}

	public void loadComments(String id, int newsType, final int currentPage) {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			// A first-page failure is reported with state 1; a later page is reported as failed, so
			// the view can ask for it again.
			if (view != null && currentPage == 1) {
				view.onStateChanged(false, 1);
			} else if (view != null) {
				view.onCommentsFailed(currentPage);
			}
		} else {
			if (api == null) {
				api = CommentManager.getInstance(context.getApplicationContext());
			}
			api.getComments(id, currentPage, Integer.toHexString(newsType), new CommentListCallback(this, currentPage));
		}
	}

	public void postComment(String id, int newsType, String content) {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			if (view != null) {
				view.onStateChanged(false, 2);
			}
		} else {
			if (api == null) {
				api = CommentManager.getInstance(context.getApplicationContext());
			}
			api.postComment(id, Integer.toHexString(newsType), content, new PostCommentCallback(this, content));
		}
	}

}
