/*
 * A SlidingDrawer that sizes itself to its handle and content instead of to all the space it is
 * given. Both constructors read orientation and topOffset from the layout attributes, and
 * onMeasure uses them to stack offset, handle and content along the sliding axis.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class WrapSlidingDrawer extends SlidingDrawer {

	private int topOffset = 0;
	private boolean vertical;

	public WrapSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Orientation and topOffset (in pixels) are read from the android attributes. The
		// defaults are vertical and 0.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.orientation, android.R.attr.topOffset });
		int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = a.getDimensionPixelSize(1, 0);
		a.recycle();
		this.vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	/**
	 * Reads the same attributes, with the same defaults, as the two-argument constructor.
	 */
	public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.orientation, android.R.attr.topOffset });
		int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = a.getDimensionPixelSize(1, 0);
		a.recycle();
		this.vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);// 取出MeasureSpec的
																  // mode部分 跟Gravity一样，是个int
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);// 取出MeasureSpec的
																  // size部分
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// Measures the handle with the full specs, then gives the content what is left along the
		// sliding axis, keeping the same mode. Vertical example: height spec 800 AT_MOST with
		// handle 60 and offset 40 leaves a 700 AT_MOST content spec; content measuring 300 makes
		// the height 40 + 60 + 300 = 400, and the width is the wider of content and handle.
		// Horizontal mode mirrors this on the width.
		View handle = getHandle();
		View content = getContent();
		this.measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		int width = 0;
		int height = 0;
		if (this.vertical) {
			int contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize
					- handle.getMeasuredHeight() - topOffset, heightSpecMode);// makeMeasureSpec(int
																			  // size,
																			  // int
																			  // mode)根据提供的size和mode得到一个详细的measure
																			  // spec
			content.measure(widthMeasureSpec, contentHeightSpec);
			height = topOffset + handle.getMeasuredHeight()
					+ content.getMeasuredHeight();
			width = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > width) {
				width = handle.getMeasuredWidth();
			}
		} else {
			int contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize
					- handle.getMeasuredWidth() - topOffset, widthSpecMode);
			this.getContent().measure(contentWidthSpec, heightMeasureSpec);
			width = topOffset + handle.getMeasuredWidth()
					+ content.getMeasuredWidth();
			height = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > height) {
				height = handle.getMeasuredHeight();
			}
		}
		setMeasuredDimension(width, height);
	}
}
