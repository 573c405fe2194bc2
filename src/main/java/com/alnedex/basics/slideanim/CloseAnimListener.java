/*
 * Finishes a close animation on the slide view: once the content's animation ends it sets the
 * shared state to CLOSE, clears the sliding and gesture flags, and calls onClosed if a listener is
 * set.
 */
package com.alnedex.basics.slideanim;

import android.animation.Animator;

class CloseAnimListener implements Animator.AnimatorListener {

    final SlideAnimaionView slideView;

    CloseAnimListener(SlideAnimaionView view) {
        this.slideView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideView.state = SlideAnimaionView.CLOSE;
        slideView.sliding = false;
        slideView.gestureActive = false;
        if (slideView.slideListener != null) {
            slideView.slideListener.onClosed();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
