/*
 * Custom painting hook that receives the control and the canvas.
 */
package com.lordedor.androidpc.common.control;

import android.graphics.Canvas;

public interface IOwnerDraw {
    public void paint(IControl ctrl, Canvas canvas);
}
