/*
 * Builds a sampled function from its dictionary and stream, unpacking every sample once into a
 * table of decoded doubles. evaluate then clamps each input to the domain, maps it through Encode
 * into sample-index space and blends the 2^m neighbouring samples. parseSampled must succeed
 * before evaluate or clone are used, because only it fills size, encode and samples.
 * parseDomainRange from the base class supplies inputCount, outputCount, domain and range first.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Type 0 function: a table of samples read from the function's stream, looked up with
 * multilinear interpolation between the nearest samples.
 */
final class SampledFunction extends PDFFunction {

    /**
     * Sample count along each input; every entry is at least 1, and their product times
     * outputCount is the length of samples.
     */
    private int[] size;
    private double[] encode;
    private double[] decode;
    /**
     * Decoded outputs, outputCount consecutive values per grid point.
     */
    private double[] samples;

    static SampledFunction parseSampled(Object source, PDFDict dict) {
        SampledFunction f = new SampledFunction();
        if (!(source instanceof PdfStream)) {
            PdfLog.log(-1, "Sampled function is not a stream");
            return null;
        }
        if (!f.parseDomainRange(dict)) {
            return null;
        }
        // The cap keeps the corner loop in evaluate at 2^8 = 256 corners at most.
        if (f.inputCount > 8) {
            PdfLog.log(-1, "Sampled functions with more than 8 inputs are unsupported");
            return null;
        }
        if (!f.hasRange) {
            PdfLog.log(-1, "Sampled function is missing its range");
            return null;
        }
        Object o = dict.getResolved("/Size");
        if (!(o instanceof PdfArray) || ((PdfArray) o).elements.size() != f.inputCount) {
            PdfLog.log(-1, "Sampled function's Size array is missing or wrong length");
            return null;
        }
        f.size = new int[f.inputCount];
        int count = 1;
        for (int i = 0; i < f.inputCount; ++i) {
            Object s = ((PdfArray) o).getResolved(i);
            if (!(s instanceof Integer) || (Integer) s < 1) {
                PdfLog.log(-1, "Illegal value in function Size array");
                return null;
            }
            f.size[i] = (Integer) s;
            // count is the number of grid points, e.g. Size [3 4] gives 12.
            count *= f.size[i];
        }
        o = dict.getResolved("/BitsPerSample");
        // A missing or non-integer entry becomes 0, which the check below rejects.
        int bits = (o instanceof Integer) ? (Integer) o : 0;
        if (bits != 1 && bits != 2 && bits != 4 && bits != 8 && bits != 12 && bits != 16
                && bits != 24 && bits != 32) {
            PdfLog.log(-1, "Sampled function has bad BitsPerSample");
            return null;
        }
        f.encode = readPairs(dict.getResolved("/Encode"), f.inputCount);
        if (f.encode == null) {
            // The default Encode is [0, Size-1] per input, so the domain spans the whole table;
            // e.g. Size 5 gives [0 4].
            f.encode = new double[2 * f.inputCount];
            for (int i = 0; i < f.inputCount; ++i) {
                f.encode[2 * i + 1] = f.size[i] - 1;
            }
        }
        f.decode = readPairs(dict.getResolved("/Decode"), f.outputCount);
        if (f.decode == null) {
            // The default Decode is the Range, so the lowest raw value maps to the range minimum
            // and the highest to its maximum.
            f.decode = new double[2 * f.outputCount];
            for (int i = 0; i < f.outputCount; ++i) {
                f.decode[2 * i] = f.range[i][0];
                f.decode[2 * i + 1] = f.range[i][1];
            }
        }
        // Samples are packed high bit first, one output after another, first input fastest.
        PdfStream stream = (PdfStream) source;
        stream.reset();
        // max is the largest raw value, e.g. 255 for 8 bits, so a raw 255 with Decode [0 1]
        // becomes 1.0.
        double max = Math.pow(2.0, bits) - 1.0;
        int n = count * f.outputCount;
        f.samples = new double[n];
        long buffer = 0;
        int buffered = 0;
        for (int i = 0; i < n; ++i) {
            while (buffered < bits) {
                int c = stream.readByte();
                // Past the end of the data a byte reads as 0, so a short stream fills the rest of
                // the table with the Decode minimum.
                if (c == -1) {
                    c = 0;
                }
                buffer = (buffer << 8) | c;
                buffered += 8;
            }
            // Takes the topmost bits of those still buffered; older bits shift out of the long and
            // the mask drops them. With 12 bits, two bytes give 16, 12 are taken and 4 stay for
            // the next sample, which reads one more byte.
            long value = (buffer >>> (buffered - bits)) & ((1L << bits) - 1);
            buffered -= bits;
            // j is the output this sample belongs to, because outputs alternate within each grid
            // point.
            int j = i % f.outputCount;
            f.samples[i] = f.decode[2 * j] + value * (f.decode[2 * j + 1] - f.decode[2 * j]) / max;
        }
        return f;
    }

    private static double[] readPairs(Object o, int pairs) {
        if (!(o instanceof PdfArray) || ((PdfArray) o).elements.size() != 2 * pairs) {
            return null;
        }
        double[] values = new double[2 * pairs];
        for (int i = 0; i < 2 * pairs; ++i) {
            Object v = ((PdfArray) o).getResolved(i);
            if (!(v instanceof Number)) {
                return null;
            }
            values[i] = ((Number) v).doubleValue();
        }
        return values;
    }

    @Override
    public final Object clone() {
        SampledFunction f = new SampledFunction();
        super.copyTo(f);
        f.size = this.size.clone();
        f.encode = this.encode.clone();
        f.decode = this.decode.clone();
        // The sample table is shared between the copies rather than cloned; evaluate only reads
        // it.
        f.samples = this.samples;
        return f;
    }

    SampledFunction() {
    }

    @Override
    final void evaluate(double[] inputs, double[] outputs) {
        int m = this.inputCount;
        int[] index0 = new int[m];
        double[] frac = new double[m];
        for (int i = 0; i < m; ++i) {
            // The input is clamped to the domain, then mapped linearly onto the Encode pair; a
            // zero-width domain maps to the Encode start.
            double x = inputs[i] < this.domain[i][0] ? this.domain[i][0]
                    : (inputs[i] > this.domain[i][1] ? this.domain[i][1] : inputs[i]);
            double span = this.domain[i][1] - this.domain[i][0];
            double e = this.encode[2 * i] + (span == 0 ? 0
                    : (x - this.domain[i][0]) * (this.encode[2 * i + 1] - this.encode[2 * i]) / span);
            if (e < 0) {
                e = 0;
            } else if (e > this.size[i] - 1) {
                e = this.size[i] - 1;
            }
            // This is the floor index of the cell, pulled back to Size-2 so that index0+1 is still
            // a sample. At e = 4 with Size 5 this gives index0 3 and frac 1, so the top sample
            // gets the full weight.
            index0[i] = (int) Math.floor(e);
            if (index0[i] >= this.size[i] - 1) {
                index0[i] = Math.max(0, this.size[i] - 2);
            }
            // With a single sample on this input there is no cell, so frac 0 puts all the weight
            // on index 0.
            frac[i] = this.size[i] == 1 ? 0 : e - index0[i];
        }
        for (int j = 0; j < this.outputCount; ++j) {
            double sum = 0;
            // every corner of the cell around the point, weighted by its distance
            for (int corner = 0; corner < (1 << m); ++corner) {
                double weight = 1;
                int offset = 0;
                int stride = 1;
                for (int i = 0; i < m; ++i) {
                    // Bit i of corner picks the lower or upper neighbour on input i; e.g. with m
                    // 2, Size [2 2] and frac [0.25 0.5], corner 3 has weight 0.125 and offset 1 +
                    // 1*2 = 3.
                    int bit = (corner >> i) & 1;
                    weight *= bit == 1 ? frac[i] : 1 - frac[i];
                    // The min keeps an input with Size 1 on index 0 when its bit is 1; frac 0
                    // gives that corner weight 0 anyway.
                    int idx = Math.min(index0[i] + bit, this.size[i] - 1);
                    offset += idx * stride;
                    stride *= this.size[i];
                }
                if (weight != 0) {
                    sum += weight * this.samples[offset * this.outputCount + j];
                }
            }
            // The blend is clamped into the range, which parseSampled requires to be present.
            outputs[j] = sum < this.range[j][0] ? this.range[j][0]
                    : (sum > this.range[j][1] ? this.range[j][1] : sum);
        }
    }
}
