package com.cylevex.pdf.lib.pdf;

final class FloatPair {

    FloatPair(float f, float f2) {
        this.xValue = f;
        this.yValue = f2;
    }

    float xValue;
    float yValue;
}
