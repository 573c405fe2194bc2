/*
 * A tappable hint with two states: 0 shows a failure icon and a retry prompt, and 1 shows a
 * spinning progress image and a loading message. A tap in state 0 switches to loading before
 * telling the RefreshListener, so taps while loading are ignored until the caller sets state 0
 * again.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;

public class RefreshHintView extends RelativeLayout implements View.OnClickListener {

	private View rootView;

	// 0: refresh failed, 1: loading
	private int state;

	private RotateAnimation rotateAnimation;

	private ImageView progressImage;

	private ImageView failImage;

	private TextView hintText;

	private RefreshListener refreshListener;

	public RefreshHintView(Context context) {
		super(context);
		init(context);
	}

	public RefreshHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshHintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this view as root returns this view, so the click listener set below
		// covers the whole hint.
		rootView = LayoutInflater.from(context).inflate(R.layout.refresh_hint, this);
		progressImage = (ImageView) findViewById(R.id.refresh_hint_circle_progress);
		failImage = (ImageView) findViewById(R.id.refresh_hint_iv_fail);
		hintText = (TextView) findViewById(R.id.refresh_hint_text);

		rootView.setOnClickListener(this);
	}

	public int getState() {
		return state;
	}

	@Override
	public void onClick(View v) {
		// Only the failed state reacts, which keeps it to one refresh request per failure.
		if (state == 0) {
			setState(1);
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
	}

	public void setOnClickRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * Any value is stored, but only 0 and 1 change the views.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 0:
			progressImage.clearAnimation();
			progressImage.setVisibility(View.GONE);
			failImage.setVisibility(View.VISIBLE);
			hintText.setText(getResources().getString(R.string.refresh_hint_refresh));
			break;
		case 1:
			hintText.setText(getResources().getString(R.string.refresh_hint_loading));
			// The rotation is built once and reused: one full turn per second around the image
			// centre, repeated forever at constant speed.
			if (rotateAnimation == null) {
				rotateAnimation = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(1000);
				rotateAnimation.setRepeatCount(Animation.INFINITE);
				rotateAnimation.setInterpolator(new LinearInterpolator());
			}
			progressImage.startAnimation(rotateAnimation);
			failImage.setVisibility(View.GONE);
			progressImage.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	public interface RefreshListener {

		void onRefresh();
	}
}
