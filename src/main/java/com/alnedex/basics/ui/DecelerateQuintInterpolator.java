/*
 * Eases out on a quintic curve, (t - 1)^5 + 1, so motion starts fast and stops gently.
 */
package com.alnedex.basics.ui;

import android.view.animation.Interpolator;

final class DecelerateQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
