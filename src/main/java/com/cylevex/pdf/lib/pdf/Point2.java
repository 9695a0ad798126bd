/*
 * Integer x, y pair, as returned by GraphicsState.toDevicePoint.
 */
package com.cylevex.pdf.lib.pdf;

final class Point2 {

    int x;
    int y;

    Point2(int px, int py) {
        x = px;
        y = py;
    }
}
