/*
 * Base for PDF function objects that map input arrays to output arrays. parse picks the subclass
 * from /FunctionType: 0 sampled, 2 exponential, 3 stitching and 4 PostScript, while the name
 * /Identity gives a FixedCurve. Subclass parsers call parseDomainRange to fill domain, range,
 * inputCount and outputCount, each capped at 32. clone implementations in subclasses call copyTo
 * to carry over this shared state.
 */
package com.cylevex.pdf.lib.pdf;

public abstract class PDFFunction implements Cloneable {

    /**
     * Logs and returns false when Domain is missing, has an odd non-numeric pair, or implies more
     * than 32 inputs. Integer division ignores an odd trailing entry, so 3 entries give 1 input.
     */
    protected final boolean parseDomainRange(PDFDict dict) {
        // Always 32 rows, whatever inputCount turns out to be.
        this.domain = new double[32][2];
        Object value = dict.getResolved("/Domain");
        if (!(value instanceof PdfArray)) {
            PdfLog.log(-1, "Function is missing domain");
            return false;
        }
        PdfArray array = (PdfArray) value;
        this.inputCount = array.elements.size() / 2;
        if (this.inputCount > 32) {
            PdfLog.log(-1, "Functions with more than 32 inputs are unsupported");
            return false;
        }
        for (int i = 0; i < this.inputCount; ++i) {
            value = array.getResolved(i * 2);
            if (value instanceof Number) {
                this.domain[i][0] = ((Number) value).doubleValue();
                value = array.getResolved(i * 2 + 1);
                if (value instanceof Number) {
                    this.domain[i][1] = ((Number) value).doubleValue();
                    continue;
                }
            }
            PdfLog.log(-1, "Illegal value in function domain array");
            return false;
        }
        this.hasRange = false;
        // Without a Range, outputCount stays 0 and hasRange false, leaving the subclass to set the
        // count itself.
        this.outputCount = 0;
        value = dict.getResolved("/Range");
        if (value instanceof PdfArray) {
            array = (PdfArray) value;
            this.hasRange = true;
            this.range = new double[32][2];
            this.outputCount = array.elements.size() / 2;
            if (this.outputCount > 32) {
                PdfLog.log(-1, "Functions with more than 32 outputs are unsupported");
                return false;
            }
            for (int i = 0; i < this.outputCount; ++i) {
                value = array.getResolved(i * 2);
                if (value instanceof Number) {
                    this.range[i][0] = ((Number) value).doubleValue();
                    value = array.getResolved(i * 2 + 1);
                    if (value instanceof Number) {
                        this.range[i][1] = ((Number) value).doubleValue();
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
        // The subclasses shown, such as ExponentialFunction, override this. The base version
        // returns null.
        return null;
    }

    PDFFunction() {
    }

    protected static PDFFunction parse(Object source) {
        PDFDict dict;
        // For streams, the dictionary comes from getDict, and the stream itself is also passed on
        // to the type 0 and type 4 parsers.
        if (source instanceof PdfStream) {
            dict = ((PdfStream) source).getDict();
        } else if (source instanceof PDFDict) {
            dict = (PDFDict) source;
        } else {
            // Uses reference comparison, so this matches only when source is the same String
            // instance as the "/Identity" literal.
            if (source == "/Identity") {
                return new FixedCurve();
            }
            PdfLog.log(-1, "Expected function dictionary or stream");
            return null;
        }
        Object functionType = dict.getResolved("/FunctionType");
        // Only an Integer type is accepted. Any other value, including a Float, falls through to
        // the error.
        if (functionType instanceof Integer) {
            int type = (Integer) functionType;
            PDFFunction function = null;
            if (type == 0) {
                function = SampledFunction.parseSampled(source, dict);
            } else if (type == 2) {
                function = ExponentialFunction.parseExponential(dict);
            } else if (type == 3) {
                function = StitchingFunction.parseStitching(dict);
            } else if (type == 4) {
                function = PostScriptFunction.parsePostScript(source, dict);
            } else {
                PdfLog.log(-1, "Unimplemented function type (" + type + ")");
                return null;
            }
            // May still be null when the chosen subclass parser rejected the dictionary.
            return function;
        }
        PdfLog.log(-1, "Function type is missing or wrong type");
        return null;
    }

    final int getInputCount() {
        return this.inputCount;
    }

    /**
     * domain.clone() and range.clone() copy only the outer arrays, so the original and the copy
     * share the inner rows.
     */
    protected final void copyTo(PDFFunction target) {
        target.inputCount = this.inputCount;
        target.outputCount = this.outputCount;
        if (this.domain != null) {
            target.domain = this.domain.clone();
        }
        if (this.range != null) {
            target.range = this.range.clone();
        }
        target.hasRange = this.hasRange;
    }

    /**
     * outputs must have room for every output written. AxialShading passes an array of 32.
     */
    abstract void evaluate(double[] inputs, double[] outputs);

    final int getOutputCount() {
        return this.outputCount;
    }

    protected int inputCount;
    protected int outputCount;
    /**
     * Indexed as [input][0 or 1] for the lower and upper bound of each input.
     */
    protected double[][] domain;
    /**
     * Filled only when a Range array is present, indexed as [output][0 or 1].
     */
    protected double[][] range;
    protected boolean hasRange;
}
