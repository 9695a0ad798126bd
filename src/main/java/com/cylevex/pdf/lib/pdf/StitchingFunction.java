/*
 * Parses a one-input function built of sub-functions. evaluate finds the piece holding the clamped
 * input, rescales the input onto that piece's Encode pair and hands it to the piece's function,
 * which writes the outputs directly. The piece edges are kept in bounds with the domain ends added
 * on both sides, so piece i spans bounds[i] to bounds[i+1].
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Type 3 function: the one-input domain is split at /Bounds, and each piece maps its part of the
 * domain through /Encode onto one of the /Functions.
 */
final class StitchingFunction extends PDFFunction {

    private PDFFunction[] functions;
    private double[] bounds;
    private double[] encode;

    static StitchingFunction parseStitching(PDFDict dict) {
        StitchingFunction f = new StitchingFunction();
        if (!f.parseDomainRange(dict)) {
            return null;
        }
        if (f.inputCount != 1) {
            PdfLog.log(-1, "Stitching function with more than one input");
            return null;
        }
        Object value = dict.getResolved("/Functions");
        if (!(value instanceof PdfArray)) {
            PdfLog.log(-1, "Stitching function is missing its functions");
            return null;
        }
        PdfArray functionArray = (PdfArray) value;
        int k = functionArray.elements.size();
        if (k < 1) {
            PdfLog.log(-1, "Stitching function has no functions");
            return null;
        }
        f.functions = new PDFFunction[k];
        for (int i = 0; i < k; ++i) {
            f.functions[i] = PDFFunction.parse(functionArray.getResolved(i));
            if (f.functions[i] == null || f.functions[i].inputCount != 1) {
                PdfLog.log(-1, "Bad function in stitching function");
                return null;
            }
        }
        // k pieces need k+1 edges; the outer two come from the domain and the inner k-1 from
        // /Bounds.
        f.bounds = new double[k + 1];
        f.bounds[0] = f.domain[0][0];
        f.bounds[k] = f.domain[0][1];
        value = dict.getResolved("/Bounds");
        // /Bounds must be present even with one function, as an empty array.
        if (!(value instanceof PdfArray) || ((PdfArray) value).elements.size() != k - 1) {
            PdfLog.log(-1, "Stitching function's Bounds array is missing or wrong length");
            return null;
        }
        for (int i = 1; i < k; ++i) {
            Object b = ((PdfArray) value).getResolved(i - 1);
            if (!(b instanceof Number)) {
                PdfLog.log(-1, "Illegal value in function Bounds array");
                return null;
            }
            f.bounds[i] = ((Number) b).doubleValue();
        }
        value = dict.getResolved("/Encode");
        if (!(value instanceof PdfArray) || ((PdfArray) value).elements.size() != 2 * k) {
            PdfLog.log(-1, "Stitching function's Encode array is missing or wrong length");
            return null;
        }
        f.encode = new double[2 * k];
        for (int i = 0; i < 2 * k; ++i) {
            Object e = ((PdfArray) value).getResolved(i);
            if (!(e instanceof Number)) {
                PdfLog.log(-1, "Illegal value in function Encode array");
                return null;
            }
            f.encode[i] = ((Number) e).doubleValue();
        }
        // Without a range, the output count is taken from the first function; the other functions
        // are not compared with it.
        if (!f.hasRange) {
            f.outputCount = f.functions[0].outputCount;
        }
        return f;
    }

    @Override
    public final Object clone() {
        StitchingFunction f = new StitchingFunction();
        super.copyTo(f);
        f.functions = new PDFFunction[this.functions.length];
        for (int i = 0; i < this.functions.length; ++i) {
            // The sub-functions are cloned too, so the copy shares no function objects.
            f.functions[i] = (PDFFunction) this.functions[i].clone();
        }
        f.bounds = this.bounds.clone();
        f.encode = this.encode.clone();
        return f;
    }

    StitchingFunction() {
    }

    @Override
    final void evaluate(double[] inputs, double[] outputs) {
        double x = inputs[0] < this.domain[0][0] ? this.domain[0][0]
                : (inputs[0] > this.domain[0][1] ? this.domain[0][1] : inputs[0]);
        int k = this.functions.length;
        int i = 0;
        // Walks to the first piece whose upper edge is above x; an x on an inner edge belongs to
        // the later piece, e.g. Bounds [0.5] puts x 0.5 in piece 1.
        while (i < k - 1 && x >= this.bounds[i + 1]) {
            ++i;
        }
        double low = this.bounds[i];
        double high = this.bounds[i + 1];
        // A linear map onto the piece's Encode pair, e.g. piece 0.5..1 with Encode [1 0] takes x
        // 0.75 to t 0.5; an empty piece gives the Encode start.
        double t = high == low ? this.encode[2 * i]
                : this.encode[2 * i] + (x - low) * (this.encode[2 * i + 1] - this.encode[2 * i]) / (high - low);
        this.functions[i].evaluate(new double[] { t }, outputs);
        // Outputs are clamped only when this function has its own range; otherwise the
        // sub-function's values pass through.
        if (this.hasRange) {
            for (int j = 0; j < this.outputCount; ++j) {
                if (outputs[j] < this.range[j][0]) {
                    outputs[j] = this.range[j][0];
                } else if (outputs[j] > this.range[j][1]) {
                    outputs[j] = this.range[j][1];
                }
            }
        }
    }
}
