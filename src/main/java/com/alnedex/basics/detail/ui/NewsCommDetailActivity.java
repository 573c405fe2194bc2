/*
 * Displays one comment in full. onCreate reads the Comment and FlowNewsinfo extras, and initLayout
 * then sets up the header, finds the views and fills them from the comment. Tapping the like image
 * leads to praise, which asks CommentManager to update the comment and sets the result code to
 * 101. The back button and the back key both leave through finishWithResult, which returns the
 * comment with that code.
 */
package com.alnedex.basics.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.detail.comment.CommentManager;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.ui.view.NewsDetailHeader;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.StringTools;

/**
 * 评论详情页面
 */
public class NewsCommDetailActivity extends BaseActivity {
	Context context = null;
	private RelativeLayout header = null;

	/**
	 * Read from the extra_comment extra and sent back under the same key by finishWithResult; when
	 * it is null, bindComment fills nothing.
	 */
	Comment comment = null;

	private PiImageView nickImage = null;
	private TextView nickText = null;
	private TextView timeText = null;
	ImageView praiseImage = null;

	TextView praiseCount = null;
	private TextView contentText = null;
	private TextView sourceText = null;
	FlowNewsinfo newsInfo = null;
	private CommentManager presenter = null;
	/**
	 * Stays 0 unless praise runs while news info is present, which sets it to 101.
	 */
	private int resultCode = 0;

	private PopupWindow praisePopup = null;
	private View praiseView = null;

	@Override
	protected void initLayout() {
		initHeader();
		initViews();
		bindComment();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	public void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("extra_comment", comment);
		setResult(resultCode, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_comment);
		context = this;
		// Extras must be read before initLayout, because bindComment uses comment and newsInfo.
		readIntentExtras();
		initLayout();
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			comment = getIntent().getParcelableExtra("extra_comment");
			newsInfo = getIntent().getParcelableExtra("extra_info");
		}
	}

	private void initHeader() {
		// header is declared as RelativeLayout, so NewsDetailHeader must be a RelativeLayout
		// subtype for this assignment to compile; the casts below reach its own methods.
		header = (NewsDetailHeader) findViewById(R.id.news_detail_header);
		((NewsDetailHeader) header).setLeftClickListener(new BackClickListener(this));
		((NewsDetailHeader) header).setTitleText(getResources().getString(R.string.news_detail_comment_title));
		((NewsDetailHeader) header).hideRightButton();
	}

	private void initViews() {
		nickImage = (PiImageView) findViewById(R.id.comment_detail_nick_img);
		nickText = (TextView) findViewById(R.id.comment_detail_nick_text);
		timeText = (TextView) findViewById(R.id.comment_detail_time);
		praiseImage = (ImageView) findViewById(R.id.comment_detail_praise_img);
		praiseCount = (TextView) findViewById(R.id.comment_detail_praise_num);
		contentText = (TextView) findViewById(R.id.comment_detail_content);
		sourceText = (TextView) findViewById(R.id.comment_detail_source);

		nickImage.setFourCorners(true);
	}

	private void bindComment() {
		if (comment != null) {
			if (!TextUtils.isEmpty(comment.getuHurl())) {
				ImageLoader2.loadImage(context, nickImage, comment.getuHurl(), "centerCrop", R.drawable.news_icon_nick);
			} else {
				nickImage.setBackgroundResource(R.drawable.news_icon_nick);
			}
			if (!TextUtils.isEmpty(comment.getuName())) {
				nickText.setText(comment.getuName());
			} else {
				nickText.setText(getResources().getString(R.string.news_detail_nick_name));
			}
			timeText.setText(StringTools.commentTime(comment.getTm()));

			// The liked icon comes from CommentRecord, looked up by news id and comment id;
			// without news info the icon is always unliked.
			if (newsInfo != null && CommentRecord.getInstance().hasRecord(newsInfo.getId(), comment.getId())) {
				praiseImage.setBackgroundResource(R.drawable.comment_like);
			} else {
				praiseImage.setBackgroundResource(R.drawable.comment_unlike);
			}
			praiseImage.setOnClickListener(new CommentLikeClickListener(this));
			// A negative like count shows as 0; other counts go through CommonUtils.formatCount.
			if(comment.getLike() < 0){
				praiseCount.setText("0");
			}else {
				praiseCount.setText(CommonUtils.formatCount(comment.getLike()));
			}
			if (!TextUtils.isEmpty(comment.getContent())) {
				contentText.setText(comment.getContent());
			} else {
				contentText.setText("");
			}
			// Without news info the source line is hidden. With news info but an empty title, it
			// stays visible with its layout text and no click listener.
			if (newsInfo != null) {
				if (!TextUtils.isEmpty(newsInfo.getTitle())) {
					sourceText.setText(
							getResources().getString(R.string.user_center_comment_source) + newsInfo.getTitle());
					sourceText.setOnClickListener(new CommentActionClickListener(this));
				}
			} else {
				sourceText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the popup once and reuses it afterwards. showAsDropDown places it below the anchor,
	 * and the negative y offset of the anchor height plus 18dp lifts it above the anchor.
	 * RefreshRunnable is posted to run one second later on a Handler bound to the calling thread's
	 * looper.
	 */
	final void showPraisePopup(View anchor) {
		if (praisePopup == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			praiseView = mInflater.inflate(R.layout.news_comment_praise_pop, null);
			praisePopup = new PopupWindow(praiseView, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			praisePopup.setFocusable(true);
			praisePopup.setAnimationStyle(R.style.praise_popwindow);
		}
		praisePopup.showAsDropDown(anchor, 0, -(anchor.getHeight() + DensityUtil.dip2px(context, 18.0F)));
		Handler h = new Handler();
		h.postDelayed(new RefreshRunnable(this), 1000);
	}

	final void dismissPraisePopup() {
		if (praisePopup != null) {
			praisePopup.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases what praise and showPraisePopup created on first use; either may still be null
		// here.
		if (presenter != null) {
			presenter.release();
		}
		if (praisePopup != null) {
			praisePopup.dismiss();
			praisePopup = null;
		}
	}

	/**
	 * Creates the CommentManager on first use. With no news info nothing is sent and resultCode is
	 * left unchanged. The news type is sent as hex text, so 26 becomes "1a", and
	 * LikeDownloadCallback receives the position, image and comment for the response.
	 */
	public void praise(int flag, String commentId, ImageView image, Comment comment, int flagPosition) {
		if (null == presenter) {
			presenter = CommentManager.getInstance(getApplicationContext());
		}
		if (null != newsInfo) {
			resultCode = 101;
			presenter.updateComment(newsInfo.getId(), Integer.toHexString(newsInfo.getType()), commentId, flag,
					new LikeDownloadCallback(this, flagPosition, image, comment));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's key-down is consumed and sent through finishWithResult, so the
		// result is set before finishing; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
