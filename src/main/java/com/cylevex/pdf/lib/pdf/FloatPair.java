/*
 * Holds a mutable pair of float values, xValue and yValue, with no behavior.
 */
package com.cylevex.pdf.lib.pdf;

final class FloatPair {

    FloatPair(float xValue, float yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    float xValue;
    float yValue;
}
