/*
 * A RelativeLayout for one comment row that keeps its context, the bound comment and an avatar
 * image view, and lets go of all three when it leaves the window.
 */
package com.alnedex.basics.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.ui.iv.PiImageView;

public class CommentItemView extends RelativeLayout {
	private Context context;
	private Comment comment;
	private PiImageView avatarView;

	public CommentItemView(Context context) {
		super(context);
		this.context = context;

	}

	public CommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CommentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * This only stores the comment; nothing here redraws the row.
	 */
	public void setComment(Comment comment) {
		this.comment = comment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	/**
	 * Recycles the avatar image if one is held and then clears every reference;
	 * onDetachedFromWindow calls this, so a detached row keeps no context or comment.
	 */
	public void release() {
		if (avatarView != null) {
			avatarView.recycle();
			avatarView.destroyDrawingCache();
			avatarView = null;
		}
		context = null;
		comment = null;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}
}
