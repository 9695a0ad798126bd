/*
 * Builds an axial shading from a PDF shading dictionary and turns a position along its axis into a
 * fixed-point color. parseAxial requires /Coords with exactly four entries and returns null on any
 * failure. /Domain is optional and defaults to 0..1, /Function is one function or an array of up
 * to 32, and /Extend is optional. Shading.parseCommon then reads the entries shared by all
 * shadings. sampleAt feeds a parameter t to the stored functions and scales each component by
 * 65536. clone copies the base state with copyTo and clones each stored function.
 */
package com.cylevex.pdf.lib.pdf;

final class AxialShading extends Shading {

    /**
     * Returns null, usually after logging, when Coords, Function or the common entries are
     * invalid, so callers must check for null.
     */
    static AxialShading parseAxial(PDFDict dict) {
        float y1;
        float x1;
        float y0;
        float x0;
        float domainStart = 0.0f;
        // Sized to the 32-function cap checked below, and handed to the shading as is, so the
        // slots past functionCount stay null.
        PDFFunction[] functions = new PDFFunction[32];
        Object coords = dict.getResolved("/Coords");
        if (coords instanceof PdfArray) {
            Object value;
            PdfArray array = (PdfArray) coords;
            // A Coords array of any length other than four falls through to the error log below. A
            // non-numeric coordinate quietly becomes 0.
            if (array.elements.size() == 4) {
                value = array.getResolved(0);
                x0 = value instanceof Number ? ((Number) value).floatValue() : 0.0f;
                value = array.getResolved(1);
                y0 = value instanceof Number ? ((Number) value).floatValue() : 0.0f;
                value = array.getResolved(2);
                x1 = value instanceof Number ? ((Number) value).floatValue() : 0.0f;
                value = array.getResolved(3);
                y1 = value instanceof Number ? ((Number) value).floatValue() : 0.0f;
                value = dict.getResolved("/Domain");
                float domainEnd = 1.0f;
                if (value instanceof PdfArray) {
                    array = (PdfArray) value;
                    if (array.elements.size() == 2) {
                        value = array.getResolved(0);
                        if (value instanceof Number) {
                            domainStart = ((Number) value).floatValue();
                        }
                        value = array.getResolved(1);
                        if (value instanceof Number) {
                            domainEnd = ((Number) value).floatValue();
                        }
                    }
                }
                // Stays 1 when /Function is a single dictionary or stream rather than an array.
                int functionCount = 1;
                value = dict.getResolved("/Function");
                if (value instanceof PdfArray) {
                    array = (PdfArray) value;
                    functionCount = array.elements.size();
                    // More than 32 functions would not fit the fixed functions array.
                    if (functionCount > 32) {
                        PdfLog.log(-1, "Invalid Function array in shading dictionary");
                        return null;
                    }
                    for (int i = 0; i < functionCount; ++i) {
                        // One entry that fails to parse rejects the whole shading, not just that
                        // component.
                        if ((functions[i] = PDFFunction.parse(array.getResolved(i))) != null) continue;
                        return null;
                    }
                } else {
                    functions[0] = PDFFunction.parse(value);
                    if (functions[0] == null) {
                        return null;
                    }
                }
                value = dict.getResolved("/Extend");
                boolean extendStart = false;
                boolean extendEnd = false;
                // Extend is read only when the array has exactly two entries. A non-boolean entry
                // leaves that flag false.
                if (value instanceof PdfArray && (array = (PdfArray) value).elements.size() == 2) {
                    Object flag = array.getResolved(0);
                    if (flag instanceof Boolean) {
                        extendStart = (Boolean) flag;
                    }
                    if ((flag = array.getResolved(1)) instanceof Boolean) {
                        extendEnd = (Boolean) flag;
                    }
                }
                AxialShading shading = new AxialShading(x0, y0, x1, y1, domainStart, domainEnd, functions, functionCount, extendStart, extendEnd);
                // The shading is built first so that parseCommon can fill the inherited fields. A
                // false result discards it.
                return !shading.parseCommon(dict) ? null : shading;
            }
        }
        PdfLog.log(-1, "Missing or invalid Coords in shading dictionary");
        return null;
    }

    /**
     * t is passed to the functions without clamping here, so any clamping comes from the functions
     * themselves; ExponentialFunction, for example, clamps to its domain.
     */
    final FixedPointColor sampleAt(double t) {
        double[] input = new double[1];
        double[] output = new double[32];
        FixedPointColor color = new FixedPointColor();
        // Components that the function never writes stay 0 in the color.
        for (int i = 0; i < 32; ++i) {
            output[i] = 0.0;
        }
        input[0] = t;
        if (this.functionCount == 1) {
            this.functions[0].evaluate(input, output);
            for (int i = 0; i < 32; ++i) {
                // The value is scaled to 16.16 fixed point and the cast truncates toward zero, so
                // 0.5 becomes 32768 and 1.0 becomes 65536.
                color.values[i] = (int) (output[i] * 65536.0);
            }
        } else {
            // One single-output function per color component.
            for (int i = 0; i < this.functionCount; ++i) {
                this.functions[i].evaluate(input, output);
                // Only output[0] of each function is used, so component i always comes from
                // function i.
                color.values[i] = (int) (output[0] * 65536.0);
            }
        }
        return color;
    }

    @Override
    public final Object clone() {
        // The no-argument constructor leaves every field unset. copyTo and the assignments below
        // fill them in.
        AxialShading copy = new AxialShading();
        super.copyTo(copy);
        copy.x0 = this.x0;
        copy.y0 = this.y0;
        copy.x1 = this.x1;
        copy.y1 = this.y1;
        copy.domainStart = this.domainStart;
        copy.domainEnd = this.domainEnd;
        copy.functions = new PDFFunction[this.functions.length];
        // Null slots beyond functionCount are skipped and stay null in the copy.
        for (int i = this.functions.length - 1; i >= 0; --i) {
            if (this.functions[i] == null) continue;
            copy.functions[i] = (PDFFunction) this.functions[i].clone();
        }
        copy.functionCount = this.functionCount;
        copy.extendStart = this.extendStart;
        copy.extendEnd = this.extendEnd;
        return copy;
    }

    AxialShading() {
    }

    private AxialShading(float x0, float y0, float x1, float y1, float domainStart, float domainEnd, PDFFunction[] functions, int functionCount, boolean extendStart, boolean extendEnd) {
        super(2);
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.domainStart = domainStart;
        this.domainEnd = domainEnd;
        this.functions = functions;
        this.functionCount = functionCount;
        this.extendStart = extendStart;
        this.extendEnd = extendEnd;
    }

    /**
     * x0,y0 and x1,y1 are the start and end points of the axis, taken in order from /Coords.
     */
    float x0;
    float y0;
    float x1;
    float y1;
    /**
     * The parameter interval from /Domain, defaulting to 0 and 1 when /Domain is absent or
     * malformed.
     */
    float domainStart;
    float domainEnd;
    private PDFFunction[] functions;
    private int functionCount;
    /**
     * The two /Extend flags, false unless the dictionary sets them to booleans.
     */
    boolean extendStart;
    boolean extendEnd;
}
