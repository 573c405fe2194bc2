/*
 * Scroller whose scroll durations are multiplied by a settable factor, defaulting to 1.0.
 */
package com.alnedex.basics.main.ui.scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private double durationScale = 1.0;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDurationScale(double scale) {
		durationScale = scale;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		// The scaled time is truncated to int: 250 ms with scale 2.0 gives 500 ms, and with scale
		// 0.333 gives 83 ms.
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * durationScale));
	}

}
