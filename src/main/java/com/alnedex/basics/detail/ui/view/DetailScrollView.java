/*
 * A ScrollView that passes each scroll-position change to at most one listener, after the
 * superclass has handled it.
 */
package com.alnedex.basics.detail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {
	private OnScrollListener scrollListener;

	public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailScrollView(Context context) {
		super(context);
	}

	public interface OnScrollListener {
		/**
		 * Arguments are the new left and top offsets followed by the old ones.
		 */
		public void onScrolled(int curl, int currT, int oldl, int oldT);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onScrolled(l, t, oldl, oldt);
	}

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
