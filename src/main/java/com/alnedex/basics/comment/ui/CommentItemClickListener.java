/*
 * Opens the comment detail screen for a tapped row, passing the tapped comment as "extra_comment"
 * and the activity's news item as "extra_info".
 */
package com.alnedex.basics.comment.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.ui.NewsCommDetailActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final MoreCommentActivity activity;

	CommentItemClickListener(MoreCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition takes the header into account; label rows give null.
		Object item = parent.getItemAtPosition(position);
		// The header and footer views are not Comment objects, so tapping them does nothing.
		if (item instanceof Comment) {
			Intent intent = new Intent(activity, NewsCommDetailActivity.class);
			intent.putExtra("extra_comment", (Comment) item);
			intent.putExtra("extra_info", activity.flowNews);
			activity.startActivity(intent);
		}
	}
}
