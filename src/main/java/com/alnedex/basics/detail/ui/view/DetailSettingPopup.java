/*
 * A full-screen popup menu for the detail page, offering a font size selector plus collect, like
 * and inform buttons. Its state fields are package-private because the separate click listener
 * classes read and change them. These fields include collected, liked, informType and the shared
 * lastClickTime. Opening and closing each start enter or exit animations on the backdrop and the
 * menu. dismiss only starts the exit animation; the window is removed later, when
 * DismissAnimationListener posts a DismissRunnable that calls dismissWithoutAnimation.
 */
package com.alnedex.basics.detail.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.detail.state.StateSetter;
import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.basics.ui.FontSelectView;
import com.alnedex.basics.util.TextSizeUtil;

public class DetailSettingPopup extends PopupWindow {

	private View contentView;
	Context context;
	StateSetter listener;
	private View menuContainer, noContentView;
	private FontSelectView fontSelectView;
	private TextView menuText;

	private ImageView informIcon;
	int allowComment;
	ImageView collectIcon;
	TextView collectText;
	ImageView likeIcon;

	boolean collected;
	boolean liked;
	String newsId;
	int contentType;
	int informType;
	/**
	 * Shared debounce timestamp; it starts at 0, so the first click after opening always passes
	 * the one-second check.
	 */
	long lastClickTime;

	public DetailSettingPopup(Context context, String newsId, int contentType,
			int allowComment, boolean collected, StateSetter listener) {
		super();
		this.context = context;
		this.collected = collected;
		this.newsId = newsId;
		this.listener = listener;
		this.contentType = contentType;
		this.allowComment = allowComment;

		// Liked comes from the application's set of flow ids rather than from the caller, and
		// LikeClickListener updates that same set.
		liked = PiFlowApplication.getInstance().containsFlowId(newsId);
		initMenu();
	}

	private void initMenu() {// init popupmenu view
		// Full-screen, focusable and closable by outside touches; with clipping off, the window
		// may extend past the screen edges.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setClippingEnabled(false);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		// Colour 0 is fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.PopupAnimation);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.detail_bottom_pop_setting_menu,
				null);
		setContentView(contentView);

		menuContainer = contentView.findViewById(R.id.menu_container);
		noContentView = contentView.findViewById(R.id.menu_no_content);
		// Tapping the area outside the menu closes the popup through the animated dismiss.
		noContentView.setOnClickListener(new DismissClickListener(this));

		menuText = (TextView) contentView
				.findViewById(R.id.menu_text_setting_text);
		TextSizeUtil.setTextViewSizeDp(context, menuText, 14f);

		fontSelectView = (FontSelectView) contentView
				.findViewById(R.id.font_selectview);

		int cuFontSize = FontSizeSetting.getInstance(context
				.getApplicationContext())
				.getFontSizeValue(context.getApplicationContext());

		// Maps the stored size to a selector position: 15 or less gives 0, 16 gives 1, 17 gives 2,
		// and anything larger gives 3; for example 18 selects index 3.
		int index = 0;
		if (cuFontSize <= 15) {
			index = 0;
		} else if (cuFontSize <= 16) {
			index = 1;
		} else if (cuFontSize <= 17) {
			index = 2;
		} else {
			index = 3;
		}

		fontSelectView.setSelection(index);

		fontSelectView.setOnSelectListener(new FontSelectListener(this));

		collectIcon = (ImageView) contentView
				.findViewById(R.id.comm_more_setting_collect);
		collectText = (TextView) contentView.findViewById(R.id.collected_tv);
		// The initial icon, text and colour must match the two states CollectClickListener
		// switches between.
		if (collected) {
			collectIcon.setImageResource(R.drawable.detail_bottom_collection_selector);
			collectText.setText(context.getString(R.string.collected));
			collectText.setTextColor(context.getResources().getColor(
					R.color.drawer_content_recommend_item_checked));
		} else {
			collectIcon.setImageResource(R.drawable.detail_bottom_uncollection_selector);
			collectText.setText(context.getString(R.string.un_collected));
			collectText.setTextColor(context.getResources().getColor(
					R.color.drawer_content_item_normal));
		}
		collectIcon.setOnClickListener(new CollectClickListener(this));

		likeIcon = (ImageView) contentView
				.findViewById(R.id.comm_more_setting_apper);

		if (liked) {
			likeIcon.setImageResource(R.drawable.detail_bottom_like_selector);
		} else {
			likeIcon.setImageResource(R.drawable.detail_bottom_unlike_selector);
		}
		likeIcon.setOnClickListener(new LikeClickListener(this));

		informIcon = (ImageView) contentView
				.findViewById(R.id.comm_more_setting_inform);
		informIcon.setOnClickListener(new InformClickListener(this));
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// The animations start after the window is shown, so their views are already attached.
		super.showAtLocation(parent, gravity, x, y);
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.detail_bottom_setting_bgview_ainm_out);
		noContentView.startAnimation(anim);
		Animation anim2 = AnimationUtils.loadAnimation(context,
				R.anim.detail_bottom_setting_ainm_out);
		menuContainer.startAnimation(anim2);
	}

	@Override
	public void dismiss() {
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.detail_bottom_setting_bgview_ainm_in);
		noContentView.startAnimation(anim);

		Animation anim2 = AnimationUtils.loadAnimation(context,
				R.anim.detail_bottom_setting_ainm_in);
		anim2.setAnimationListener(new DismissAnimationListener(this));
		menuContainer.startAnimation(anim2);
	}

	// closes the popup right away, once the exit animation has finished
	void dismissWithoutAnimation() {
		// Calls PopupWindow's own dismiss, bypassing the animated override.
		super.dismiss();
	}
}
