/*
 * On click, opens the full news detail for the news item held by the comment detail activity,
 * using that activity's context.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.news.NewsHelper;

class CommentActionClickListener implements View.OnClickListener {
	final NewsCommDetailActivity activity;

	CommentActionClickListener(NewsCommDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewsHelper.openNewsDetail(activity.context, activity.newsInfo);
	}
}
