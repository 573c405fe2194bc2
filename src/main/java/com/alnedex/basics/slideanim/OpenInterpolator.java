/*
 * Decelerating interpolator for the opening animation. Each getInterpolation call, made once per
 * animation frame, also posts message 1 to the view's handler, so onSlide reports progress while
 * the content slides out.
 */
package com.alnedex.basics.slideanim;

import android.view.animation.DecelerateInterpolator;

class OpenInterpolator extends DecelerateInterpolator {

    final SlideAnimaionView slideView;

    OpenInterpolator(SlideAnimaionView view) {
        super();
        this.slideView = view;
    }

    @Override
    public float getInterpolation(float input) {
        slideView.handler.sendEmptyMessage(1);
        return super.getInterpolation(input);
    }
}
