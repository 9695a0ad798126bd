package com.cylevex.pdf.lib.pdf;

final class AxialShading extends Shading {

    static AxialShading parseAxial(PDFDict pDFDict) {
        float f;
        float f2;
        float f3;
        float f4;
        float f5 = 0.0f;
        PDFFunction[] pDFFunctionArray = new PDFFunction[32];
        Object object = pDFDict.getResolved("/Coords");
        if (object instanceof PdfArray) {
            Object object2;
            PdfArray pdfArray = (PdfArray) object;
            if (pdfArray.elements.size() == 4) {
                object2 = pdfArray.getResolved(0);
                f4 = object2 instanceof Number ? ((Number) object2).floatValue() : 0.0f;
                object2 = pdfArray.getResolved(1);
                f3 = object2 instanceof Number ? ((Number) object2).floatValue() : 0.0f;
                object2 = pdfArray.getResolved(2);
                f2 = object2 instanceof Number ? ((Number) object2).floatValue() : 0.0f;
                object2 = pdfArray.getResolved(3);
                f = object2 instanceof Number ? ((Number) object2).floatValue() : 0.0f;
                object2 = pDFDict.getResolved("/Domain");
                float f6 = 1.0f;
                if (object2 instanceof PdfArray) {
                    pdfArray = (PdfArray) object2;
                    if (pdfArray.elements.size() == 2) {
                        object2 = pdfArray.getResolved(0);
                        if (object2 instanceof Number) {
                            f5 = ((Number) object2).floatValue();
                        }
                        object2 = pdfArray.getResolved(1);
                        if (object2 instanceof Number) {
                            f6 = ((Number) object2).floatValue();
                        }
                    }
                }
                int n = 1;
                object2 = pDFDict.getResolved("/Function");
                if (object2 instanceof PdfArray) {
                    pdfArray = (PdfArray) object2;
                    n = pdfArray.elements.size();
                    if (n > 32) {
                        PdfLog.log(-1, "Invalid Function array in shading dictionary");
                        return null;
                    }
                    for (int i = 0; i < n; ++i) {
                        if ((pDFFunctionArray[i] = PDFFunction.parse(pdfArray.getResolved(i))) != null) continue;
                        return null;
                    }
                } else {
                    pDFFunctionArray[0] = PDFFunction.parse(object2);
                    if (pDFFunctionArray[0] == null) {
                        return null;
                    }
                }
                object2 = pDFDict.getResolved("/Extend");
                boolean bl = false;
                boolean bl2 = false;
                if (object2 instanceof PdfArray && (pdfArray = (PdfArray) object2).elements.size() == 2) {
                    Object object3 = pdfArray.getResolved(0);
                    if (object3 instanceof Boolean) {
                        bl = (Boolean) object3;
                    }
                    if ((object3 = pdfArray.getResolved(1)) instanceof Boolean) {
                        bl2 = (Boolean) object3;
                    }
                }
                AxialShading axialShading = new AxialShading(f4, f3, f2, f, f5, f6, pDFFunctionArray, n, bl, bl2);
                return !axialShading.parseCommon(pDFDict) ? null : axialShading;
            }
        }
        PdfLog.log(-1, "Missing or invalid Coords in shading dictionary");
        return null;
    }

    final FixedPointColor sampleAt(double d) {
        double[] dArray = new double[1];
        double[] dArray2 = new double[32];
        FixedPointColor fixedPointColor = new FixedPointColor();
        for (int i = 0; i < 32; ++i) {
            dArray2[i] = 0.0;
        }
        dArray[0] = d;
        if (this.functionCount == 1) {
            this.functions[0].evaluate(dArray, dArray2);
            for (int i = 0; i < 32; ++i) {
                fixedPointColor.values[i] = (int) (dArray2[i] * 65536.0);
            }
        } else {
            // One single-output function per color component.
            for (int i = 0; i < this.functionCount; ++i) {
                this.functions[i].evaluate(dArray, dArray2);
                fixedPointColor.values[i] = (int) (dArray2[0] * 65536.0);
            }
        }
        return fixedPointColor;
    }

    @Override
    public final Object clone() {
        AxialShading axialShading = new AxialShading();
        super.copyTo(axialShading);
        axialShading.x0 = this.x0;
        axialShading.y0 = this.y0;
        axialShading.x1 = this.x1;
        axialShading.y1 = this.y1;
        axialShading.domainStart = this.domainStart;
        axialShading.domainEnd = this.domainEnd;
        axialShading.functions = new PDFFunction[this.functions.length];
        for (int i = this.functions.length - 1; i >= 0; --i) {
            if (this.functions[i] == null) continue;
            axialShading.functions[i] = (PDFFunction) this.functions[i].clone();
        }
        axialShading.functionCount = this.functionCount;
        axialShading.extendStart = this.extendStart;
        axialShading.extendEnd = this.extendEnd;
        return axialShading;
    }

    AxialShading() {
    }

    private AxialShading(float f, float f2, float f3, float f4, float f5, float f6, PDFFunction[] pDFFunctionArray, int n, boolean bl, boolean bl2) {
        super(2);
        this.x0 = f;
        this.y0 = f2;
        this.x1 = f3;
        this.y1 = f4;
        this.domainStart = f5;
        this.domainEnd = f6;
        this.functions = pDFFunctionArray;
        this.functionCount = n;
        this.extendStart = bl;
        this.extendEnd = bl2;
    }

    float x0;
    float y0;
    float x1;
    float y1;
    float domainStart;
    float domainEnd;
    private PDFFunction[] functions;
    private int functionCount;
    boolean extendStart;
    boolean extendEnd;
}
