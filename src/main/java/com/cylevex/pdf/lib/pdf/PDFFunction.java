package com.cylevex.pdf.lib.pdf;

public abstract class PDFFunction implements Cloneable {

    protected final boolean parseDomainRange(PDFDict pDFDict) {
        this.domain = new double[32][2];
        Object object = pDFDict.getResolved("/Domain");
        if (!(object instanceof PdfArray)) {
            PdfLog.log(-1, "Function is missing domain");
            return false;
        }
        PdfArray pdfArray = (PdfArray) object;
        this.inputCount = pdfArray.elements.size() / 2;
        if (this.inputCount > 32) {
            PdfLog.log(-1, "Functions with more than 32 inputs are unsupported");
            return false;
        }
        for (int i = 0; i < this.inputCount; ++i) {
            object = pdfArray.getResolved(i * 2);
            if (object instanceof Number) {
                this.domain[i][0] = ((Number) object).doubleValue();
                object = pdfArray.getResolved(i * 2 + 1);
                if (object instanceof Number) {
                    this.domain[i][1] = ((Number) object).doubleValue();
                    continue;
                }
            }
            PdfLog.log(-1, "Illegal value in function domain array");
            return false;
        }
        this.hasRange = false;
        this.outputCount = 0;
        object = pDFDict.getResolved("/Range");
        if (object instanceof PdfArray) {
            pdfArray = (PdfArray) object;
            this.hasRange = true;
            this.range = new double[32][2];
            this.outputCount = pdfArray.elements.size() / 2;
            if (this.outputCount > 32) {
                PdfLog.log(-1, "Functions with more than 32 outputs are unsupported");
                return false;
            }
            for (int i = 0; i < this.outputCount; ++i) {
                object = pdfArray.getResolved(i * 2);
                if (object instanceof Number) {
                    this.range[i][0] = ((Number) object).doubleValue();
                    object = pdfArray.getResolved(i * 2 + 1);
                    if (object instanceof Number) {
                        this.range[i][1] = ((Number) object).doubleValue();
                        continue;
                    }
                }
                PdfLog.log(-1, "Illegal value in function range array");
                return false;
            }
        }
        return true;
    }

    @Override
    public Object clone() {
        return null;
    }

    PDFFunction() {
    }

    protected static PDFFunction parse(Object object) {
        PDFDict pDFDict;
        if (object instanceof PdfStream) {
            pDFDict = ((PdfStream) object).getDict();
        } else if (object instanceof PDFDict) {
            pDFDict = (PDFDict) object;
        } else {
            if (object == "/Identity") {
                return new FixedCurve();
            }
            PdfLog.log(-1, "Expected function dictionary or stream");
            return null;
        }
        Object functionType = pDFDict.getResolved("/FunctionType");
        if (functionType instanceof Integer) {
            int n = (Integer) functionType;
            PDFFunction pDFFunction = null;
            if (n == 0) {
                pDFFunction = SampledFunction.parseSampled(object, pDFDict);
            } else if (n == 2) {
                pDFFunction = ExponentialFunction.parseExponential(pDFDict);
            } else if (n == 3) {
                pDFFunction = StitchingFunction.parseStitching(pDFDict);
            } else if (n == 4) {
                pDFFunction = PostScriptFunction.parsePostScript(object, pDFDict);
            } else {
                PdfLog.log(-1, "Unimplemented function type (" + n + ")");
                return null;
            }
            return pDFFunction;
        }
        PdfLog.log(-1, "Function type is missing or wrong type");
        return null;
    }

    final int getInputCount() {
        return this.inputCount;
    }

    protected final void copyTo(PDFFunction pDFFunction) {
        pDFFunction.inputCount = this.inputCount;
        pDFFunction.outputCount = this.outputCount;
        if (this.domain != null) {
            pDFFunction.domain = (double[][]) this.domain.clone();
        }
        if (this.range != null) {
            pDFFunction.range = (double[][]) this.range.clone();
        }
        pDFFunction.hasRange = this.hasRange;
    }

    abstract void evaluate(double[] inputs, double[] outputs);

    final int getOutputCount() {
        return this.outputCount;
    }

    protected int inputCount;
    protected int outputCount;
    protected double[][] domain;
    protected double[][] range;
    protected boolean hasRange;
}
