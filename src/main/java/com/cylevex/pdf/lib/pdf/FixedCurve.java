/*
 * Passes 32 values straight through: evaluate copies each input to the output at the same index,
 * the constructor declares 32 inputs with domain [0, 1] and no range, and clone copies the base
 * fields with copyTo.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Identity function with 32 inputs and 32 outputs, each input domain
 * being [0, 1] and no output range.
 */
final class FixedCurve extends PDFFunction {

    @Override
    final void evaluate(double inValues[], double outValues[]) {
        // Inputs are not clamped to the domain, and arrays shorter than 32 throw
        // ArrayIndexOutOfBoundsException.
        for(int x = 0; x < 32; x++) {
            outValues[x] = inValues[x];
        }
    }

    @Override
    public final Object clone() {
        FixedCurve func = new FixedCurve();
        super.copyTo(func);
        return func;
    }

    FixedCurve() {
        inputCount = 32;
        outputCount = 32;
        domain = new double[inputCount][2];
        for(int x = 0; x < inputCount; x++) {
            domain[x][0] = 0.0D;
            domain[x][1] = 1.0D;
        }

        hasRange = false;
    }
}
