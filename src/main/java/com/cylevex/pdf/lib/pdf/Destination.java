package com.cylevex.pdf.lib.pdf;

public final class Destination {
    private float bottom = 0.0F;
    // 1 XYZ, 2 Fit, 3 FitH, 4 FitV, 5 FitR, 6 FitB, 7 FitBH, 8 FitBV
    private int fitType;
    private boolean hasLeft;
    public boolean hasTop;
    private boolean hasZoom;
    public float left = 0.0F;
    public PdfObjectRef page = null;
    public int pageNumber = 0;
    private float right = 0.0F;
    public float top = 0.0F;
    private float zoom = 0.0F;

    Destination(PdfArray paramPdfArray)
            throws SyntaxException {
        if (paramPdfArray.elements.size() < 2) {
            throw new SyntaxException("Annotation destination array is too short");
        }
        Object localObject = paramPdfArray.getRaw(0);
        if ((localObject instanceof Integer)) {
            this.pageNumber = (((Integer) localObject).intValue() + 1);
        } else if ((localObject instanceof PdfObjectRef)) {
            this.page = ((PdfObjectRef) localObject);
        } else {
            throw new SyntaxException("Bad annotation destination");
        }
        localObject = paramPdfArray.getResolved(1);
        if (localObject == "/XYZ") {
            this.fitType = 1;
            if (paramPdfArray.elements.size() >= 3) {
                localObject = paramPdfArray.getResolved(2);
                if (localObject != null) {
                    if (!(localObject instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasLeft = true;
                    this.left = ((Number) localObject).floatValue();
                } else {
                    this.hasLeft = false;
                }
            } else {
                this.hasLeft = false;
            }
            if (paramPdfArray.elements.size() >= 4) {
                localObject = paramPdfArray.getResolved(3);
                if (localObject != null) {
                    if (!(localObject instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasTop = true;
                    this.top = ((Number) localObject).floatValue();
                } else {
                    this.hasTop = false;
                }
            } else {
                this.hasTop = false;
            }
            if (paramPdfArray.elements.size() >= 5) {
                localObject = paramPdfArray.getResolved(4);
                if (localObject != null) {
                    if (!(localObject instanceof Number)) {
                        throw new SyntaxException("Bad annotation destination position");
                    }
                    this.hasZoom = true;
                    this.zoom = ((Number) localObject).floatValue();
                } else {
                    this.hasZoom = false;
                }
            } else {
                this.hasZoom = false;
            }
        } else if (localObject == "/Fit") {
            if (paramPdfArray.elements.size() < 2) {
                throw new SyntaxException("Annotation destination array is too short");
            }
            this.fitType = 2;
        } else if (localObject == "/FitH") {
            if (paramPdfArray.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 3;
            localObject = paramPdfArray.getResolved(2);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) localObject).floatValue();
            }
        } else if (localObject == "/FitV") {
            if (paramPdfArray.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 4;
            localObject = paramPdfArray.getResolved(2);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) localObject).floatValue();
            }
        } else if (localObject == "/FitR") {
            if (paramPdfArray.elements.size() < 6) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 5;
            localObject = paramPdfArray.getResolved(2);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) localObject).floatValue();
            }
            localObject = paramPdfArray.getResolved(3);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.bottom = ((Number) localObject).floatValue();
            }
            localObject = paramPdfArray.getResolved(4);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.right = ((Number) localObject).floatValue();
            }
            localObject = paramPdfArray.getResolved(5);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) localObject).floatValue();
            }
        } else if (localObject == "/FitB") {
            if (paramPdfArray.elements.size() < 2) {
                throw new SyntaxException("Annotation destination array is too short");
            }
            this.fitType = 6;
        } else if (localObject == "/FitBH") {
            if (paramPdfArray.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 7;
            localObject = paramPdfArray.getResolved(2);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.top = ((Number) localObject).floatValue();
            }
        } else if (localObject == "/FitBV") {
            if (paramPdfArray.elements.size() < 3) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            }
            this.fitType = 8;
            localObject = paramPdfArray.getResolved(2);
            if (!(localObject instanceof Number)) {
                PdfLog.log(-1, "Bad annotation destination position");
                this.fitType = 2;
            } else {
                this.left = ((Number) localObject).floatValue();
            }
        } else {
            throw new SyntaxException("Unknown annotation destination type");
        }
    }
}
