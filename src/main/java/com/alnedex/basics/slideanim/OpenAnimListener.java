/*
 * Finishes an open animation on the slide view: once the content's animation ends it sets the
 * shared state to OPEN, clears the sliding and gesture flags, and calls onOpened if a listener is
 * set.
 */
package com.alnedex.basics.slideanim;

import android.animation.Animator;

class OpenAnimListener implements Animator.AnimatorListener {

    final SlideAnimaionView slideView;

    OpenAnimListener(SlideAnimaionView view) {
        this.slideView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideView.state = SlideAnimaionView.OPEN;
        slideView.sliding = false;
        slideView.gestureActive = false;
        if (slideView.slideListener != null) {
            slideView.slideListener.onOpened();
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
