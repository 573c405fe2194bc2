/*
 * When the popup's exit animation ends, this listener posts a DismissRunnable so the window is
 * then removed; the start and repeat callbacks do nothing.
 */
package com.alnedex.basics.detail.ui.view;

import android.os.Handler;
import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
	final DetailSettingPopup owner;

	DismissAnimationListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The Handler binds to the calling thread's looper, so removal runs after this animation
		// callback has returned instead of inside it.
		Handler handler = new Handler();
		handler.post(new DismissRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
