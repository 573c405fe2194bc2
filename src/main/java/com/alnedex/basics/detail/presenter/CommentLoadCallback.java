/*
 * Takes the result of a hot-comment request and hands it back to CommentController. Each path
 * first checks that the Activity is still running and the view is attached. A failure reports a
 * count of zero and shows an empty list. A success reports the first comment's count, shows the
 * comments and stores the list as commentList for the like and add methods.
 */
package com.alnedex.basics.detail.presenter;

import android.app.Activity;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;
import java.util.List;

class CommentLoadCallback extends DownloadCallback {
	final CommentController presenter;
	/**
	 * Holds the newsId passed by loadComments, and is given back to showComments as its newsId.
	 */
	final String commentId;

	CommentLoadCallback(CommentController presenter, String commentId) {
		this.presenter = presenter;
		this.commentId = commentId;
	}

	@Override
	public void onFailure(String message) {
		onCommentsFailure(message);
	}

	public void onCommentsFailure(String message) {
		LogTools.showLogH("load comment is failure");
		
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		if (null == presenter.view) {
			return;
		}
		// Reports zero and shows an empty list, which keeps the default hot-comment title.
		presenter.view.onPraiseResult(0);
		presenter.showComments(new ArrayList<Comment>(), commentId);
	}

	@Override
	public void onSuccess(Object obj) {
		onCommentsLoaded((List<Comment>) obj);
	}

	public void onCommentsLoaded(List<Comment> comments) {
		if (null == presenter.context || ((Activity) presenter.context).isFinishing()) {
			LogTools.showLogH("This activity is Distory !!!");
			return;
		}
		if (null == presenter.view) {
			LogTools.showLogH("null == mView");
			return;
		}
		
		// A null list only logs, and the view is left as it was.
		if (null != comments) {
			if (comments.size() == 0) {
				presenter.view.onPraiseResult(0);
			} else {
				// An empty list reports 0. Otherwise the count comes from the first comment, e.g.
				// commnum 42 reports 42.
				presenter.view.onPraiseResult(comments.get(0).getCommnum());
			}

			presenter.showComments(comments, commentId);

			// Stored after display so that likeComment and addComment work on the list now shown.
			presenter.commentList = comments;
		} else {
			LogTools.showLogH("load comment is null");
		}
	}
	
}
