/*
 * LinearLayout used as the toolbar that the activity shows in edit mode. It adds a count setter
 * and a line-color setter to the stock layout, and its remaining overrides only call through to
 * LinearLayout.
 */
package com.alnedex.basics.collection.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolbarContainer extends LinearLayout {
	private TextView countView;
	private int lineColor;

	public ToolbarContainer(Context context) {
		super(context);
	}

	public ToolbarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public ToolbarContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Writes the number as text only when countView is non-null.
	 */
	public void setCommNum(int num) {
		if (countView != null) {
			countView.setText(num + "");
		}
	}

	/**
	 * Stores the color and calls invalidate so the view is redrawn.
	 */
	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
		invalidate();
	}
}
