/*
 * Applies a successful like request to the comment detail screen. It switches the icon to the
 * liked drawable, marks the comment as liked, records the like so that it cannot be repeated, and
 * shows the raised count. Failures change nothing.
 */
package com.alnedex.basics.detail.ui;

import android.widget.ImageView;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.se.callback.DownloadCallback;

class LikeDownloadCallback extends DownloadCallback {
	final NewsCommDetailActivity activity;
	final int position;
	final ImageView imageView;
	final Comment comment;

	LikeDownloadCallback(NewsCommDetailActivity activity, int position, ImageView imageView, Comment comment) {
		this.activity = activity;
		this.position = position;
		this.imageView = imageView;
		this.comment = comment;
	}

	@Override
	public void onSuccess(Object obj) {
		handleLike((BaseData) obj);
	}

	@Override
	public void onFailure(String err) {
	}

	public void handleLike(BaseData baseData) {
		// Only position 0 updates the screen; the BaseData result itself is not inspected.
		if (position == 0) {
			imageView.setBackgroundResource(R.drawable.comment_like);
			comment.setIsLike(2);
			// The record is what CommentLikeClickListener checks to block a second like.
			CommentRecord.getInstance().addRecord(activity.newsInfo.getId(), comment.getId());
			// The count is raised by one, for example from 41 to 42, and formatted with
			// CommonUtils.formatCount for the praise label.
			comment.setLike(activity.comment.getLike() + 1);
			activity.praiseCount.setText(CommonUtils.formatCount(activity.comment.getLike()));
		}
	}
}
