/*
 * Declares an Animation subclass with no members, so it behaves exactly like the base Animation.
 */
package com.lordedor.androidpc.common.control.animation;

import android.view.animation.Animation;

public class FoldVerticalAnimation extends Animation {
}
