/*
 * Implements a PDF exponential function: each output is C0 + x^N * (C1 - C0) for a single input x.
 * parseExponential first reads the domain and range through the base class and requires exactly
 * one input. It then takes the output count from C0, or defaults it to one output with C0 = [0],
 * and requires C1 to match, defaulting to [1]. N is required. evaluate clamps x to the domain and,
 * if a Range was given, clamps each output to it.
 */
package com.cylevex.pdf.lib.pdf;

final class ExponentialFunction extends PDFFunction {

    static ExponentialFunction parseExponential(PDFDict dict) {
        ExponentialFunction f = new ExponentialFunction();
        if (!f.parseDomainRange(dict)) {
            return null;
        }
        // inputCount is half the length of the Domain array, so only a two-entry Domain passes.
        if (f.inputCount != 1) {
            PdfLog.log(-1, "Exponential function with more than one input");
            return null;
        }
        Object value = dict.getResolved("/C0");
        if (value instanceof PdfArray) {
            PdfArray array = (PdfArray) value;
            // With a Range present, its output count and the length of C0 must agree. Without one,
            // C0 alone sets the count.
            if (f.hasRange && array.elements.size() != f.outputCount) {
                PdfLog.log(-1, "Function's C0 array is wrong length");
                return null;
            }
            if (array.elements.size() > 32) {
                PdfLog.log(-1, "Functions with more than 32 outputs are unsupported");
                return null;
            }
            // Replaces any count derived from Range, which is zero when Range is absent.
            f.outputCount = array.elements.size();
            f.startValues = new double[f.outputCount];
            for (int i = 0; i < f.outputCount; ++i) {
                value = array.getResolved(i);
                if (value instanceof Number) {
                    f.startValues[i] = ((Number) value).doubleValue();
                    continue;
                }
                PdfLog.log(-1, "Illegal value in function C0 array");
                return null;
            }
        } else {
            // A missing C0 means exactly one output, which conflicts with a Range that declares
            // more.
            if (f.hasRange && f.outputCount != 1) {
                PdfLog.log(-1, "Function's C0 array is wrong length");
                return null;
            }
            f.outputCount = 1;
            f.startValues = new double[f.outputCount];
            f.startValues[0] = 0.0;
        }
        f.endValues = new double[f.outputCount];
        value = dict.getResolved("/C1");
        if (value instanceof PdfArray) {
            PdfArray array = (PdfArray) value;
            if (array.elements.size() != f.outputCount) {
                PdfLog.log(-1, "Function's C1 array is wrong length");
                return null;
            }
            for (int i = 0; i < f.outputCount; ++i) {
                value = array.getResolved(i);
                if (value instanceof Number) {
                    f.endValues[i] = ((Number) value).doubleValue();
                    continue;
                }
                PdfLog.log(-1, "Illegal value in function C1 array");
                return null;
            }
        } else {
            // The default C1 of [1.0] only fits a single-output function.
            if (f.outputCount != 1) {
                PdfLog.log(-1, "Function's C1 array is wrong length");
                return null;
            }
            f.endValues[0] = 1.0;
        }
        // N is required, and parsing fails if it is absent or not a number.
        value = dict.getResolved("/N");
        if (value instanceof Number) {
            f.exponent = ((Number) value).doubleValue();
        } else {
            PdfLog.log(-1, "Function has missing or invalid N");
            return null;
        }
        return f;
    }

    @Override
    public final Object clone() {
        ExponentialFunction f = new ExponentialFunction();
        super.copyTo(f);
        f.startValues = this.startValues.clone();
        f.endValues = this.endValues.clone();
        f.exponent = this.exponent;
        return f;
    }

    ExponentialFunction() {
    }

    @Override
    final void evaluate(double[] inputs, double[] outputs) {
        // Example: with domain [0, 1], an input of 1.5 becomes 1 and an input of -0.2 becomes 0.
        double x = inputs[0] < this.domain[0][0] ? this.domain[0][0] : (inputs[0] > this.domain[0][1] ? this.domain[0][1] : inputs[0]);
        for (int i = 0; i < this.outputCount; ++i) {
            // Example: C0 = 0, C1 = 1, N = 2 and x = 0.5 give 0 + 0.25 * 1 = 0.25. A negative x
            // with a non-integer N makes Math.pow return NaN, and NaN passes both range
            // comparisons unchanged.
            outputs[i] = this.startValues[i] + Math.pow(x, this.exponent) * (this.endValues[i] - this.startValues[i]);
            if (!this.hasRange) continue;
            if (outputs[i] < this.range[i][0]) {
                outputs[i] = this.range[i][0];
                continue;
            }
            // Upper clamp. It is reached only when the output was not already raised to the lower
            // bound.
            if (!(outputs[i] > this.range[i][1])) continue;
            outputs[i] = this.range[i][1];
        }
    }

    private double[] startValues;
    private double[] endValues;
    private double exponent;
}
