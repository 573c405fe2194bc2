/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and skips its own onTouchEvent handling.
 */
package com.alnedex.basics.collection.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
	final CollectionActivity activity;

	TouchBlockListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
