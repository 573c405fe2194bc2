/*
 * Binds Comment rows. Each row shows the nickname (a fallback string when it is empty), a relative
 * time, the content in a fresh TextView, and a like count floored at 0. The like icon depends on
 * whether CommentRecord holds this comment id under the news id, and the avatar comes through
 * ImageLoader2. The comment list is held by reference and starts null, so getCount is 0 until
 * setComments runs. The adapter never calls notifyDataSetChanged itself.
 */
package com.alnedex.basics.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.tools.StringTools;

import java.util.List;

/**
 * Hot comments on the detail page. A row tap opens the comment detail screen, whose result
 * comes back to NewsDetailWebViewActivity.onActivityResult.
 */
public class CommentAdapter extends BaseAdapter {
	private Context context;
	private String newsId;
	private List<Comment> comments;

	/**
	 * context must be the NewsDetailWebViewActivity showing the comments.
	 */
	public CommentAdapter(Context context, String newsId) {
		this.context = context;
		this.newsId = newsId;
	}

	public void setComments(List<Comment> comments) {
		// Stores the caller's list as given and does not notify; the caller refreshes the list
		// view after changing it.
		this.comments = comments;
	}

	public List getComments() {
		return comments;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Would throw while comments is null, but getCount is then 0, so the list view asks for no
		// position.
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ya_comment_item_layout_for_moreactivity, null);
		}
		final Comment comment = comments.get(position);
		TextView nick = (TextView) convertView.findViewById(R.id.nick_tv);
		if (StringTools.isEmpty(comment.getuName())) {
			nick.setText(R.string.comment_unknow_user);
		} else {
			nick.setText(comment.getuName());
		}
		((TextView) convertView.findViewById(R.id.time_tv)).setText(StringTools.waterwallTime(comment.getTm()));
		FrameLayout contentLayout = (FrameLayout) convertView.findViewById(R.id.content_layout);
		// Cleared on each bind, because a recycled row still holds the previous comment's
		// TextView.
		contentLayout.removeAllViews();
		TextView content = new TextView(context);
		content.setText(comment.getContent());
		contentLayout.addView(content);
		// The collapse toggle is hidden on every bind, since the content is a plain TextView.
		convertView.findViewById(R.id.collapsible_isShow).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.praise_tv)).setText(String.valueOf(Math.max(comment.getLike(), 0)));
		((ImageView) convertView.findViewById(R.id.dig_iv)).setImageResource(
				CommentRecord.getInstance().hasRecord(newsId, comment.getId()) ? R.drawable.comment_like : R.drawable.comment_unlike);
		// The avatar loads with centerCrop, and the default user drawable is passed along with it.
		ImageLoader2.loadImage(context, (PiImageView) convertView.findViewById(R.id.headimg_iv), comment.getuHurl(),
				"centerCrop", R.drawable.user_icon_comment_normal);
		// A new listener on each bind captures this row's comment, so a recycled row opens the
		// comment it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((NewsDetailWebViewActivity) context).openCommentDetail(comment);
			}
		});
		return convertView;
	}
}
