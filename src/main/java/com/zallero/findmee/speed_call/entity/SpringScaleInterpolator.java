// Spring interpolator of the speed screens: overshoots and settles at 1; factor sets the bounce length.
package com.zallero.findmee.speed_call.entity;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {
    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // A decaying sine around 1. At input 0 it gives sin(-π/2) + 1 = 0. With factor 0.4 the
        // first peak is at input 0.2, giving 0.25 + 1 = 1.25, and every later swing is smaller,
        // ending within 0.001 of 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
