/*
 * A header bar that inflates its layout into itself and exposes setters for the left and right
 * image buttons, the title and a close label. Views are looked up once in initViews, and the
 * public methods only change their visibility, content or click listeners. Only the one- and
 * two-argument constructors exist.
 */
package com.alnedex.basics.detail.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.StyleableAttrs;

public class NewsDetailHeader extends RelativeLayout{
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView titleText;
	private TextView closeText;
	private Context context;
	public NewsDetailHeader(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	public NewsDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The styled attributes are obtained and recycled at once, with no values read.
		TypedArray array = context.obtainStyledAttributes(StyleableAttrs.Styleable.NewsDetailHeader);
		array.recycle();
		initViews();
	}
	
	private void initViews(){
		// Inflating with this as the root attaches the layout to the header, so the lookups below
		// search the header's own children.
		View view = inflate(context, R.layout.news_detail_header, this);
		
		leftButton = (ImageButton) view.findViewById(R.id.left_btn);
		rightButton = (ImageButton) view.findViewById(R.id.right_btn);
		titleText = (TextView) view.findViewById(R.id.header_tv);
		closeText = (TextView) view.findViewById(R.id.close_tv);
	}	
	
	/**
	 * Same effect as setRightBtnVisible(false), without the null check.
	 */
	public void hideRightButton(){
		rightButton.setVisibility(View.GONE);
	}
	
	public void setLeftClickListener(OnClickListener onClickListener){
		leftButton.setOnClickListener(onClickListener);
	}
	/**
	 * Makes the close label visible; no method here hides it again.
	 */
	public void showCloseText(String text, View.OnClickListener listener){
		closeText.setVisibility(View.VISIBLE);
		closeText.setText(text);
		closeText.setOnClickListener(listener);
	}
	
	public void setRightClickListener(OnClickListener onClickListener){
		rightButton.setOnClickListener(onClickListener);
	}
	
	/**
	 * Gives callers the button itself for changes the setters do not cover.
	 */
	public ImageButton getRightBtn() {
		return rightButton;
	}

	/**
	 * Only this method and setRightBtnVisible check for a null view; the others assume initViews
	 * found every id.
	 */
	public void setHeaderTvVisible(boolean visible){
		if(titleText != null){
			if (visible) {
				titleText.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.GONE);
			}
		}
	}
	
	public void setLeftDrawable(int resId){
		leftButton.setImageResource(resId);
	}

	public void setRightBtnVisible(boolean visible) {
		if (rightButton != null) {
			if (visible) {
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
	}
	
	public void setRightDrawable(Drawable drawable) {
		rightButton.setImageDrawable(drawable);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}
}
