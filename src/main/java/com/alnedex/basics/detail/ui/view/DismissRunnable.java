/*
 * Removes the popup without animating again, reaching it through the animation listener's owner.
 */
package com.alnedex.basics.detail.ui.view;

class DismissRunnable implements Runnable {
	final DismissAnimationListener owner;

	DismissRunnable(DismissAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.dismissWithoutAnimation();
	}
}
