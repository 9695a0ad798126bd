/*
 * Holds one fast-out-slow-in interpolator in a static field, so every mini navigation transform
 * shares the same instance and easing curve.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * Easing shared by the item transforms of the mini navigation view.
 */
final class Interpolators {
    static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private Interpolators() {
    }
}
