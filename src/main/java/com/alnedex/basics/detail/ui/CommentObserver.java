/*
 * Observer that adds a newly posted comment to the open article's comment list. It hands the
 * comment's content and id to the comment controller and then hides the comment loading view.
 */
package com.alnedex.basics.detail.ui;

import android.os.Bundle;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.tools.StringTools;

import java.util.Observable;
import java.util.Observer;

class CommentObserver implements Observer {
	final NewsDetailWebViewActivity activity;

	CommentObserver(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only a Bundle whose flow_id matches the current content id and that carries a comment
		// parcel is handled; updates for other articles or other payloads are ignored.
		if (data != null && data instanceof Bundle) {
			Bundle bundle = (Bundle) data;
			if (!StringTools.isEmpty(activity.contentId) && activity.contentId.equals(bundle.getString("flow_id"))
					&& bundle.getParcelable("comment") != null) {
				Comment comment = (Comment) bundle.getParcelable("comment");
				// Without a controller the comment is dropped and the count is not raised either.
				if (activity.commentController != null) {
					activity.commentController.addComment(comment.getContent(), comment.getId(), activity.contentId);
					activity.commentCallback.hideLoading();
				}
			}
		}
	}
}
