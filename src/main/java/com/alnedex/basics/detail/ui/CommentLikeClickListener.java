/*
 * Likes the shown comment at most once per record: when CommentRecord holds no entry for this news
 * id and comment id, the click shows the praise popup over the praise image and sends the like;
 * otherwise it only shows an already-liked toast.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.util.ToastHelper;

class CommentLikeClickListener implements View.OnClickListener {
	final NewsCommDetailActivity activity;

	CommentLikeClickListener(NewsCommDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 检测是否已点赞
		if (!CommentRecord.getInstance().hasRecord(activity.newsInfo.getId(), activity.comment.getId())) {
			activity.showPraisePopup(activity.praiseImage);
			activity.praise(0, activity.comment.getId(), activity.praiseImage, activity.comment, 0);
		} else {
			ToastHelper.showToast(activity.context, activity.context.getResources().getString(R.string.news_detail_haven_uppraise));
		}
	}
}
