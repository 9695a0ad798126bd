package com.cylevex.pdf.lib.pdf;

final class ExponentialFunction extends PDFFunction {

    static ExponentialFunction parseExponential(PDFDict pDFDict) {
        ExponentialFunction exponentialFunction = new ExponentialFunction();
        if (!exponentialFunction.parseDomainRange(pDFDict)) {
            return null;
        }
        if (exponentialFunction.inputCount != 1) {
            PdfLog.log(-1, "Exponential function with more than one input");
            return null;
        }
        Object object = pDFDict.getResolved("/C0");
        if (object instanceof PdfArray) {
            PdfArray pdfArray = (PdfArray) object;
            if (exponentialFunction.hasRange && pdfArray.elements.size() != exponentialFunction.outputCount) {
                PdfLog.log(-1, "Function's C0 array is wrong length");
                return null;
            }
            if (pdfArray.elements.size() > 32) {
                PdfLog.log(-1, "Functions with more than 32 outputs are unsupported");
                return null;
            }
            exponentialFunction.outputCount = pdfArray.elements.size();
            exponentialFunction.startValues = new double[exponentialFunction.outputCount];
            for (int i = 0; i < exponentialFunction.outputCount; ++i) {
                object = pdfArray.getResolved(i);
                if (object instanceof Number) {
                    exponentialFunction.startValues[i] = ((Number) object).doubleValue();
                    continue;
                }
                PdfLog.log(-1, "Illegal value in function C0 array");
                return null;
            }
        } else {
            if (exponentialFunction.hasRange && exponentialFunction.outputCount != 1) {
                PdfLog.log(-1, "Function's C0 array is wrong length");
                return null;
            }
            exponentialFunction.outputCount = 1;
            exponentialFunction.startValues = new double[exponentialFunction.outputCount];
            exponentialFunction.startValues[0] = 0.0;
        }
        exponentialFunction.endValues = new double[exponentialFunction.outputCount];
        object = pDFDict.getResolved("/C1");
        if (object instanceof PdfArray) {
            PdfArray pdfArray = (PdfArray) object;
            if (pdfArray.elements.size() != exponentialFunction.outputCount) {
                PdfLog.log(-1, "Function's C1 array is wrong length");
                return null;
            }
            for (int i = 0; i < exponentialFunction.outputCount; ++i) {
                object = pdfArray.getResolved(i);
                if (object instanceof Number) {
                    exponentialFunction.endValues[i] = ((Number) object).doubleValue();
                    continue;
                }
                PdfLog.log(-1, "Illegal value in function C1 array");
                return null;
            }
        } else {
            if (exponentialFunction.outputCount != 1) {
                PdfLog.log(-1, "Function's C1 array is wrong length");
                return null;
            }
            exponentialFunction.endValues[0] = 1.0;
        }
        object = pDFDict.getResolved("/N");
        if (object instanceof Number) {
            exponentialFunction.exponent = ((Number) object).doubleValue();
        } else {
            PdfLog.log(-1, "Function has missing or invalid N");
            return null;
        }
        return exponentialFunction;
    }

    @Override
    public final Object clone() {
        ExponentialFunction exponentialFunction = new ExponentialFunction();
        super.copyTo(exponentialFunction);
        exponentialFunction.startValues = (double[]) this.startValues.clone();
        exponentialFunction.endValues = (double[]) this.endValues.clone();
        exponentialFunction.exponent = this.exponent;
        return exponentialFunction;
    }

    ExponentialFunction() {
    }

    @Override
    final void evaluate(double[] dArray, double[] dArray2) {
        double d = dArray[0] < this.domain[0][0] ? this.domain[0][0] : (dArray[0] > this.domain[0][1] ? this.domain[0][1] : dArray[0]);
        for (int i = 0; i < this.outputCount; ++i) {
            dArray2[i] = this.startValues[i] + Math.pow(d, this.exponent) * (this.endValues[i] - this.startValues[i]);
            if (!this.hasRange) continue;
            if (dArray2[i] < this.range[i][0]) {
                dArray2[i] = this.range[i][0];
                continue;
            }
            if (!(dArray2[i] > this.range[i][1])) continue;
            dArray2[i] = this.range[i][1];
        }
    }

    private double[] startValues;
    private double[] endValues;
    private double exponent;
}
