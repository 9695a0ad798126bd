/*
 * Decodes a patch-mesh shading from its dictionary and a packed bit stream into patches, each a
 * 4x4 grid of control points with four corner colours. It also turns colour inputs into
 * fixed-point colours on request. parse checks the three bit widths and the Decode array, reads
 * any colour functions, then reads each patch's flag, coordinates and colours from the stream in
 * turn. A non-zero flag reuses one edge and two corner colours of the patch added just before it.
 * For type 6 the four interior control points are then computed from each patch's boundary, while
 * other types read them from the stream. The result passes through parseCommon before it is
 * returned, and clone builds a copy with its own patch list and function objects.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

/**
 * Holds the decoded patches, the number of colour components per corner, and the optional
 * functions through which evaluate maps colour inputs.
 */
final class PatchMeshShading extends Shading
{
    /**
     * Patches in stream order; parse relies on the last element being the most recently completed
     * patch when a non-zero flag links a new patch to it.
     */
    Vector<Patch> patches;

    /**
     * A fixed 32-slot array built by parse; only the first functionCount slots are filled and the
     * rest stay null.
     */
    private PDFFunction[] functions;
    /**
     * Number of colour components per corner, counted from the min/max pairs that follow the four
     * coordinate entries in Decode.
     */
    int componentCount;

    /**
     * How many function slots evaluate calls; zero means the inputs are used directly as the
     * colour.
     */
    private int functionCount;

    /**
     * Converts a colour input vector into a 16.16 fixed-point colour: each function gets the same
     * input and output buffer, then all 32 output slots are scaled by 65536 and truncated, so 0.5
     * becomes 32768 and 1.0 becomes 65536.
     */
    final FixedPointColor evaluate(double[] values)
    {
        // Slots that no function writes stay 0.0 and so come out as 0 in the result.
        double out[] = new double[32];
        FixedPointColor color = new FixedPointColor();

        if (functionCount > 0) {
            for (int fi = 0; fi < functionCount; fi++) {
                // All functions share one output buffer, so a slot written by more than one
                // function keeps the last value written to it.
                functions[fi].evaluate(values, out);
            }

            for (int ci = 0; ci < 32; ci++) {
                // Example: 0.25 becomes 16384, and -0.5 becomes -32768 because the cast truncates
                // toward zero.
                color.values[ci] = (int) (out[ci] * 65536.0);
            }
        } else {
            // Without functions the inputs are converted as they stand, so values must hold at
            // least 32 entries here or the array read throws.
            for (int ci = 0; ci < 32; ci++) {
                color.values[ci] = (int) (values[ci] * 65536.0);
            }
        }

        return color;
    }

    /**
     * Leaves every field at its default; clone fills them in after copying the base-class state.
     */
    PatchMeshShading()
    {
    }

    /**
     * Stores the given list and array references as they are, so the new shading takes over the
     * objects parse built rather than copies of them.
     */
    private PatchMeshShading(int type, Vector<Patch> patches, int componentCount, PDFFunction[] functions,
            int functionCount)
    {
        super(type);

        this.patches = patches;

        this.functions = functions;

        this.componentCount = componentCount;

        this.functionCount = functionCount;
    }

    /**
     * Returns the patch at index in stream order; an index outside 0 to size-1 makes Vector.get
     * throw.
     */
    final Patch getPatch(int index)
    {
        return patches.get(index);
    }


    /**
     * Defines the geometry and colour data for a single patch.
     *
     */
    static final class Patch
    {
        // indexed by u, v
        float[][] xs, ys;

        /**
         * parse writes only the first componentCount entries of each corner array, so the
         * remaining entries stay zero.
         */
        double[][][] colors; // indexed by u, v, component

        /**
         * Allocates the 4x4 control-point grid and four 32-entry corner colour arrays, all zero,
         * so parse only has to overwrite entries and never allocate.
         */
        Patch()
        {
            xs = new float[4][4];
            ys = new float[4][4];
            colors = new double[2][2][32];
            colors[0][0] = new double[32];
            colors[0][1] = new double[32];
            colors[1][0] = new double[32];
            colors[1][1] = new double[32];
        }
    }

    /**
     * Returns a new shading or null. A bad bit width, a bad Decode array or an oversized Function
     * array logs a message first; a function that fails to parse, or a rejection from parseCommon,
     * returns null with no message from this method. Stream data that ends early is not an error:
     * parsing stops and keeps the patches completed so far.
     */
    static PatchMeshShading parse(int type, PDFDict dict, PdfStream stream)
    {
        // Set by whichever validation check fails first, and logged only on the path that falls
        // through to the end.
        String errorText;

        // Per-component scratch holding the minimum from Decode and the step one raw unit adds, so
        // a value is min + raw * step.
        float[] decodeForC = new float[32];
        float[] decodeForDeltaC = new float[32];
        // Decoded x and y of the points read for the current patch, in stream order; 16 covers the
        // largest point count per patch.
        float[] decodeForDeltaX = new float[16];
        float[] decodeForDeltaY = new float[16];
        // Colours read for the current patch, one row per stream colour, up to four rows of up to
        // 32 components; the rows are reused for every patch.
        float[][] decodedC = new float[4][32];

        Object tmp = dict.getResolved("/BitsPerCoordinate");
        // Each of the three bit widths must resolve to an Integer from 1 to 32; a missing entry, a
        // non-integer or a value outside that range selects the message below.
        if (!(tmp instanceof Integer) || (Integer) tmp < 1 || (Integer) tmp > 32) {
            errorText = "Missing or invalid BitsPerCoordinate in shading dictionary";
        } else {
            int bitsPerCoord = (Integer) tmp;

            tmp = dict.getResolved("/BitsPerComponent");
            if (!(tmp instanceof Integer) || (Integer) tmp < 1 || (Integer) tmp > 32) {
                errorText = "Missing or invalid BitsPerComponent in shading dictionary";
            } else {
                int bitsPerCmp = (Integer) tmp;

                tmp = dict.getResolved("/BitsPerFlag");
                if (!(tmp instanceof Integer) || (Integer) tmp < 1 || (Integer) tmp > 32) {
                    errorText = "Missing or invalid BitsPerFlag in shading dictionary";
                } else {
                    int bitsPerFlag = (Integer) tmp;

                    tmp = dict.getResolved("/Decode");
                    // Decode needs at least the x and y min/max pairs, and each entry read from it
                    // is cast straight to Number, so it must resolve to one.
                    if (!(tmp instanceof PdfArray) || ((PdfArray) tmp).elements.size() < 6) {
                        errorText = "Missing or invalid Decode array in shading dictionary";
                    } else {
                        PdfArray decode = (PdfArray) tmp;

                        // The x minimum and the span up to the x maximum come from the first
                        // Decode pair.
                        float xMin = ((Number) decode.getResolved(0)).floatValue();
                        float xdif = ((Number) decode.getResolved(1)).floatValue() - xMin;

                        // Scale per raw coordinate unit, so the largest raw value maps to the
                        // Decode maximum: with x in 0..100 and 8 bits the step is 100/255, about
                        // 0.392, and raw 255 decodes to 100.
                        float decodeForX = (float) (xdif / (Math.pow(2, bitsPerCoord) - 1));

                        float yMin = ((Number) decode.getResolved(2)).floatValue();
                        float ydif = ((Number) decode.getResolved(3)).floatValue() - yMin;

                        float decodeForY = (float) (ydif / (Math.pow(2, bitsPerCoord) - 1));

                        int index = 0;
                        // Each further pair of Decode entries describes one colour component, up
                        // to 32, and a trailing unpaired entry is ignored. For a ten-entry array
                        // the pairs start at 4, 6 and 8; the next check is 11 < 10, which fails,
                        // so there are three components.
                        while ((4 + index * 2) + 1 < decode.elements.size()
                                && index < 32) {
                            decodeForC[index] = ((Number) decode.getResolved(4 + index * 2))
                                    .floatValue();
                            decodeForDeltaC[index] = ((Number) decode
                                    .getResolved(4 + index * 2 + 1)).floatValue() - decodeForC[index];
                            // Turns the component range into the step per raw unit; for 8 bits and
                            // range 0..1 the step is 1/255.
                            decodeForDeltaC[index] /= ((1 << bitsPerCmp) - 1);

                            index++;
                        }
                        // This count becomes componentCount and sets how many entries each corner
                        // colour receives below.
                        int cmpCount = index;

                        PDFFunction[] functions = new PDFFunction[32];

                        int functionCount = 0;
                        // Function is optional: if it is absent functionCount stays 0, an array
                        // gives one function per element, and any other value is parsed as a
                        // single function.
                        tmp = dict.getResolved("/Function");
                        if (tmp != null) {
                            if (tmp instanceof PdfArray) {
                                functionCount = ((PdfArray) tmp).elements.size();

                                // More than 32 functions would not fit the 32-slot array, so this
                                // case is rejected with a message.
                                if (functionCount > 32) {
                                    PdfLog.log(-1, "Invalid Function array in shading dictionary");
                                    return null;
                                }

                                for (index = 0; index < functionCount; index++) {
                                    functions[index] = PDFFunction.parse(((PdfArray) tmp).getResolved(index));
                                    // One function that fails to parse rejects the whole shading.
                                    if (functions[index] == null) {
                                        return null;
                                    }
                                }
                            } else {
                                // A single function goes into slot 0 and is counted as one.
                                functions[0] = PDFFunction.parse(tmp);

                                if (functions[0] == null) {
                                    return null;
                                }

                                functionCount = 1;
                            }
                        }

                        // Collects patches in stream order; every patch with flag 1 to 3 reads
                        // from the last element, so order matters.
                        Vector<Patch> patches = new Vector<Patch>();

                        // One reader moves through the stream across all patches, and a null from
                        // readBits is taken as the end of the data.
                        BitReader bitReader = new BitReader(stream);

                        // Reads one patch per pass: flag, then points, then colours. A break,
                        // whether from running out of data or from a linking flag with no previous
                        // patch, leaves the loop for good, so a partly read patch is dropped and
                        // no later data is examined.
                        do {
                            {
                                Long bits = bitReader.readBits(bitsPerFlag);
                                if (bits == null) {
                                    break;
                                }
                                int flag = bits.intValue();

                                // flag 0 starts a new patch; other flags share an edge with the previous patch
                                if (flag != 0 && patches.isEmpty()) {
                                    break;
                                }
                                final int pointCount;
                                final int colorCount;

                                // Type 6 stores twelve boundary points for a new patch and the
                                // other types sixteen. A linked patch reuses four points and two
                                // colours from the previous patch, so it reads four points and two
                                // colours fewer.
                                if (type == 6) {
                                    if (flag == 0) {
                                        colorCount = 4;

                                        pointCount = 12;
                                    } else {
                                        colorCount = 2;

                                        pointCount = 8;
                                    }
                                } else {
                                    if (flag == 0) {
                                        colorCount = 4;

                                        pointCount = 16;
                                    } else {
                                        colorCount = 2;

                                        pointCount = 12;
                                    }
                                }

                                // pi counts only points whose x and y were both read.
                                int pi = 0;
                                while (pi < pointCount) {

                                    // Each point is an x field followed by a y field, each
                                    // bitsPerCoord bits wide.
                                    bits = bitReader.readBits(bitsPerCoord);
                                    if (bits == null) {
                                        break;
                                    }

                                    // Example: with a minimum of 0 and a step of 100/255, raw 51
                                    // decodes to 20.
                                    decodeForDeltaX[pi] = xMin + bits.floatValue() * decodeForX;

                                    bits = bitReader.readBits(bitsPerCoord);
                                    if (bits == null) {
                                        break;
                                    }

                                    decodeForDeltaY[pi] = yMin + bits.floatValue() * decodeForY;

                                    pi++;
                                }
                                // Running out of data partway through leaves pi short, which
                                // abandons this patch.
                                if (pi < pointCount) {
                                    break;
                                }

                                int ci;
                                // Colours follow the points: each colour reads cmpCount fields of
                                // bitsPerCmp bits, and a short read abandons the patch in the same
                                // way.
                                for (ci = 0; ci < colorCount; ci++) {
                                    int cci;
                                    for (cci = 0; cci < cmpCount; cci++) {
                                        Long componentBits = bitReader.readBits(bitsPerCmp);

                                        if (componentBits == null) {
                                            break;
                                        }

                                        // Example: with range 0..1 and 8 bits, raw 255 decodes to
                                        // 1.0 and raw 0 to the minimum, 0.
                                        decodedC[ci][cci] = decodeForC[cci] + decodeForDeltaC[cci] * componentBits.floatValue();
                                    }
                                    if (cci < cmpCount) {
                                        break;
                                    }
                                }
                                if (ci < colorCount) {
                                    break;
                                }

                                // The new patch starts all zero. The switch writes boundary points
                                // in stream order from corner [0][0]: along [0][0..3], then
                                // [1..3][3], then [3][2..0], then [2..1][0] around the grid.
                                Patch newPatch = new Patch();

                                if (type == 6) {
                                    switch (flag) {
                                    default:
                                        break;
                                    case 0:
                                        newPatch.xs[0][0] = decodeForDeltaX[0];
                                        newPatch.ys[0][0] = decodeForDeltaY[0];
                                        newPatch.xs[0][1] = decodeForDeltaX[1];
                                        newPatch.ys[0][1] = decodeForDeltaY[1];
                                        newPatch.xs[0][2] = decodeForDeltaX[2];
                                        newPatch.ys[0][2] = decodeForDeltaY[2];
                                        newPatch.xs[0][3] = decodeForDeltaX[3];
                                        newPatch.ys[0][3] = decodeForDeltaY[3];
                                        newPatch.xs[1][3] = decodeForDeltaX[4];
                                        newPatch.ys[1][3] = decodeForDeltaY[4];
                                        newPatch.xs[2][3] = decodeForDeltaX[5];
                                        newPatch.ys[2][3] = decodeForDeltaY[5];
                                        newPatch.xs[3][3] = decodeForDeltaX[6];
                                        newPatch.ys[3][3] = decodeForDeltaY[6];
                                        newPatch.xs[3][2] = decodeForDeltaX[7];
                                        newPatch.ys[3][2] = decodeForDeltaY[7];
                                        newPatch.xs[3][1] = decodeForDeltaX[8];
                                        newPatch.ys[3][1] = decodeForDeltaY[8];
                                        newPatch.xs[3][0] = decodeForDeltaX[9];
                                        newPatch.ys[3][0] = decodeForDeltaY[9];
                                        newPatch.xs[2][0] = decodeForDeltaX[10];
                                        newPatch.ys[2][0] = decodeForDeltaY[10];
                                        newPatch.xs[1][0] = decodeForDeltaX[11];
                                        newPatch.ys[1][0] = decodeForDeltaY[11];

                                        // Stream colours 0 to 3 go to corners [0][0], [0][1],
                                        // [1][1] and [1][0], the same order in which the boundary
                                        // walk reaches those corners.
                                        for (int i = 0; i < cmpCount; i++) {
                                            newPatch.colors[0][0][i] = decodedC[0][i];// p1
                                            newPatch.colors[0][1][i] = decodedC[1][i];// p4
                                            newPatch.colors[1][1][i] = decodedC[2][i];// p3
                                            newPatch.colors[1][0][i] = decodedC[3][i];// p2
                                        }
                                        break;
                                    case 1:
                                        // Flag 1 reuses the previous patch's edge from [0][3] to
                                        // [3][3] as this patch's first edge, so the two patches
                                        // share those four points exactly; the eight decoded
                                        // points then fill the rest of the boundary from [1][3]
                                        // on.
                                        newPatch.xs[0][0] = patches.lastElement().xs[0][3];
                                        newPatch.ys[0][0] = patches.lastElement().ys[0][3];
                                        newPatch.xs[0][1] = patches.lastElement().xs[1][3];
                                        newPatch.ys[0][1] = patches.lastElement().ys[1][3];
                                        newPatch.xs[0][2] = patches.lastElement().xs[2][3];
                                        newPatch.ys[0][2] = patches.lastElement().ys[2][3];
                                        newPatch.xs[0][3] = patches.lastElement().xs[3][3];
                                        newPatch.ys[0][3] = patches.lastElement().ys[3][3];
                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];

                                        // from previous patch
                                        for (int i = 0; i < cmpCount; i++) {
                                            // The reused corner colours follow the shared edge:
                                            // the previous [0][1] and [1][1] become this patch's
                                            // first two corners, and the two decoded colours fill
                                            // the far corners.
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[0][1][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[1][1][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    case 2:
                                        // Flag 2 takes the previous patch's edge from [3][3] to
                                        // [3][0], walked in that direction, so the previous corner
                                        // [3][3] becomes this patch's [0][0].
                                        newPatch.xs[0][0] = patches.lastElement().xs[3][3];
                                        newPatch.ys[0][0] = patches.lastElement().ys[3][3];
                                        newPatch.xs[0][1] = patches.lastElement().xs[3][2];
                                        newPatch.ys[0][1] = patches.lastElement().ys[3][2];
                                        newPatch.xs[0][2] = patches.lastElement().xs[3][1];
                                        newPatch.ys[0][2] = patches.lastElement().ys[3][1];
                                        newPatch.xs[0][3] = patches.lastElement().xs[3][0];
                                        newPatch.ys[0][3] = patches.lastElement().ys[3][0];
                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];

                                        for (int i = 0; i < cmpCount; i++) {
                                            // The previous corners [1][1] and [1][0] are the
                                            // colours at the two ends of that shared edge.
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[1][1][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[1][0][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    case 3:
                                        // Flag 3 takes the previous patch's edge from [3][0] back
                                        // to [0][0], so the previous corner [3][0] becomes this
                                        // patch's [0][0].
                                        newPatch.xs[0][0] = patches.lastElement().xs[3][0];
                                        newPatch.ys[0][0] = patches.lastElement().ys[3][0];
                                        newPatch.xs[0][1] = patches.lastElement().xs[2][0];
                                        newPatch.ys[0][1] = patches.lastElement().ys[2][0];
                                        newPatch.xs[0][2] = patches.lastElement().xs[1][0];
                                        newPatch.ys[0][2] = patches.lastElement().ys[1][0];
                                        newPatch.xs[0][3] = patches.lastElement().xs[0][0];
                                        newPatch.ys[0][3] = patches.lastElement().ys[0][0];
                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];

                                        for (int i = 0; i < cmpCount; i++) {
                                            // The previous corners [1][0] and [0][0] are the
                                            // colours at the two ends of that edge.
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[1][0][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[0][0][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    }
                                } else {
                                    // The other types follow the same edge and colour rules, but
                                    // also read four interior points, stored after the boundary in
                                    // the order [1][1], [1][2], [2][2], [2][1].
                                    switch (flag) {
                                    default:
                                        break;
                                    case 0:
                                        newPatch.xs[0][0] = decodeForDeltaX[0];
                                        newPatch.ys[0][0] = decodeForDeltaY[0];
                                        newPatch.xs[0][1] = decodeForDeltaX[1];
                                        newPatch.ys[0][1] = decodeForDeltaY[1];
                                        newPatch.xs[0][2] = decodeForDeltaX[2];
                                        newPatch.ys[0][2] = decodeForDeltaY[2];
                                        newPatch.xs[0][3] = decodeForDeltaX[3];
                                        newPatch.ys[0][3] = decodeForDeltaY[3];
                                        newPatch.xs[1][3] = decodeForDeltaX[4];
                                        newPatch.ys[1][3] = decodeForDeltaY[4];
                                        newPatch.xs[2][3] = decodeForDeltaX[5];
                                        newPatch.ys[2][3] = decodeForDeltaY[5];
                                        newPatch.xs[3][3] = decodeForDeltaX[6];
                                        newPatch.ys[3][3] = decodeForDeltaY[6];
                                        newPatch.xs[3][2] = decodeForDeltaX[7];
                                        newPatch.ys[3][2] = decodeForDeltaY[7];
                                        newPatch.xs[3][1] = decodeForDeltaX[8];
                                        newPatch.ys[3][1] = decodeForDeltaY[8];
                                        newPatch.xs[3][0] = decodeForDeltaX[9];
                                        newPatch.ys[3][0] = decodeForDeltaY[9];
                                        newPatch.xs[2][0] = decodeForDeltaX[10];
                                        newPatch.ys[2][0] = decodeForDeltaY[10];
                                        newPatch.xs[1][0] = decodeForDeltaX[11];
                                        newPatch.ys[1][0] = decodeForDeltaY[11];
                                        // Points 12 to 15 are the interior ones; for type 6 they
                                        // are computed later from the boundary instead.
                                        newPatch.xs[1][1] = decodeForDeltaX[12];
                                        newPatch.ys[1][1] = decodeForDeltaY[12];
                                        newPatch.xs[1][2] = decodeForDeltaX[13];
                                        newPatch.ys[1][2] = decodeForDeltaY[13];
                                        newPatch.xs[2][2] = decodeForDeltaX[14];
                                        newPatch.ys[2][2] = decodeForDeltaY[14];
                                        newPatch.xs[2][1] = decodeForDeltaX[15];
                                        newPatch.ys[2][1] = decodeForDeltaY[15];

                                        for (int i = 0; i < cmpCount; i++) {
                                            newPatch.colors[0][0][i] = decodedC[0][i];// p1
                                            newPatch.colors[0][1][i] = decodedC[1][i];// p4
                                            newPatch.colors[1][1][i] = decodedC[2][i];// p3
                                            newPatch.colors[1][0][i] = decodedC[3][i];// p2
                                        }
                                        break;
                                    case 1:
                                        // Same edge reuse as type 6 flag 1; the twelve decoded
                                        // points cover the eight remaining boundary points and
                                        // then the four interior ones.
                                        newPatch.xs[0][0] = patches.lastElement().xs[0][3];
                                        newPatch.ys[0][0] = patches.lastElement().ys[0][3];
                                        newPatch.xs[0][1] = patches.lastElement().xs[1][3];
                                        newPatch.ys[0][1] = patches.lastElement().ys[1][3];
                                        newPatch.xs[0][2] = patches.lastElement().xs[2][3];
                                        newPatch.ys[0][2] = patches.lastElement().ys[2][3];
                                        newPatch.xs[0][3] = patches.lastElement().xs[3][3];
                                        newPatch.ys[0][3] = patches.lastElement().ys[3][3];

                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];
                                        // The interior points come after the eight boundary points
                                        // in a linked patch.
                                        newPatch.xs[1][1] = decodeForDeltaX[8];
                                        newPatch.ys[1][1] = decodeForDeltaY[8];
                                        newPatch.xs[1][2] = decodeForDeltaX[9];
                                        newPatch.ys[1][2] = decodeForDeltaY[9];
                                        newPatch.xs[2][2] = decodeForDeltaX[10];
                                        newPatch.ys[2][2] = decodeForDeltaY[10];
                                        newPatch.xs[2][1] = decodeForDeltaX[11];
                                        newPatch.ys[2][1] = decodeForDeltaY[11];

                                        for (int i = 0; i < cmpCount; i++) {
                                            // from previous patch
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[0][1][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[1][1][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    case 2:
                                        // Same shared edge and direction as type 6 flag 2.
                                        newPatch.xs[0][0] = patches.lastElement().xs[3][3];
                                        newPatch.ys[0][0] = patches.lastElement().ys[3][3];
                                        newPatch.xs[0][1] = patches.lastElement().xs[3][2];
                                        newPatch.ys[0][1] = patches.lastElement().ys[3][2];
                                        newPatch.xs[0][2] = patches.lastElement().xs[3][1];
                                        newPatch.ys[0][2] = patches.lastElement().ys[3][1];
                                        newPatch.xs[0][3] = patches.lastElement().xs[3][0];
                                        newPatch.ys[0][3] = patches.lastElement().ys[3][0];

                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];
                                        newPatch.xs[1][1] = decodeForDeltaX[8];
                                        newPatch.ys[1][1] = decodeForDeltaY[8];
                                        newPatch.xs[1][2] = decodeForDeltaX[9];
                                        newPatch.ys[1][2] = decodeForDeltaY[9];
                                        newPatch.xs[2][2] = decodeForDeltaX[10];
                                        newPatch.ys[2][2] = decodeForDeltaY[10];
                                        newPatch.xs[2][1] = decodeForDeltaX[11];
                                        newPatch.ys[2][1] = decodeForDeltaY[11];

                                        for (int i = 0; i < cmpCount; i++) {
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[1][1][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[1][0][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    case 3:
                                        // Same shared edge and direction as type 6 flag 3.
                                        newPatch.xs[0][0] = patches.lastElement().xs[3][0];
                                        newPatch.ys[0][0] = patches.lastElement().ys[3][0];
                                        newPatch.xs[0][1] = patches.lastElement().xs[2][0];
                                        newPatch.ys[0][1] = patches.lastElement().ys[2][0];
                                        newPatch.xs[0][2] = patches.lastElement().xs[1][0];
                                        newPatch.ys[0][2] = patches.lastElement().ys[1][0];
                                        newPatch.xs[0][3] = patches.lastElement().xs[0][0];
                                        newPatch.ys[0][3] = patches.lastElement().ys[0][0];

                                        newPatch.xs[1][3] = decodeForDeltaX[0];
                                        newPatch.ys[1][3] = decodeForDeltaY[0];
                                        newPatch.xs[2][3] = decodeForDeltaX[1];
                                        newPatch.ys[2][3] = decodeForDeltaY[1];
                                        newPatch.xs[3][3] = decodeForDeltaX[2];
                                        newPatch.ys[3][3] = decodeForDeltaY[2];
                                        newPatch.xs[3][2] = decodeForDeltaX[3];
                                        newPatch.ys[3][2] = decodeForDeltaY[3];
                                        newPatch.xs[3][1] = decodeForDeltaX[4];
                                        newPatch.ys[3][1] = decodeForDeltaY[4];
                                        newPatch.xs[3][0] = decodeForDeltaX[5];
                                        newPatch.ys[3][0] = decodeForDeltaY[5];
                                        newPatch.xs[2][0] = decodeForDeltaX[6];
                                        newPatch.ys[2][0] = decodeForDeltaY[6];
                                        newPatch.xs[1][0] = decodeForDeltaX[7];
                                        newPatch.ys[1][0] = decodeForDeltaY[7];
                                        newPatch.xs[1][1] = decodeForDeltaX[8];
                                        newPatch.ys[1][1] = decodeForDeltaY[8];
                                        newPatch.xs[1][2] = decodeForDeltaX[9];
                                        newPatch.ys[1][2] = decodeForDeltaY[9];
                                        newPatch.xs[2][2] = decodeForDeltaX[10];
                                        newPatch.ys[2][2] = decodeForDeltaY[10];
                                        newPatch.xs[2][1] = decodeForDeltaX[11];
                                        newPatch.ys[2][1] = decodeForDeltaY[11];

                                        for (int i = 0; i < cmpCount; i++) {
                                            newPatch.colors[0][0][i] = patches.lastElement().colors[1][0][i];
                                            newPatch.colors[0][1][i] = patches.lastElement().colors[0][0][i];

                                            newPatch.colors[1][1][i] = decodedC[0][i];
                                            newPatch.colors[1][0][i] = decodedC[1][i];
                                        }
                                        break;
                                    }
                                }

                                // A patch gets here only if its flag, points and colours were all
                                // read, so the list never holds a partly read patch.
                                patches.add(newPatch);
                            }

                            // each patch starts on a byte boundary
                            bitReader.alignToByte();
                        } while (true);

                        // The stream is closed before parseCommon, so it is closed whether or not
                        // that step succeeds.
                        bitReader.stream.close();

                        // The stream carries no interior points for type 6, so each one is
                        // computed from the twelve boundary points as a weighted sum divided by
                        // nine; the four formulas are the same formula started from each corner of
                        // the grid in turn.
                        if (type == 6) {
                            // calculate coordinates for type 6 of internal control points

                            for (int i = 0; i < patches.size(); i++) {
                                Patch patch = patches.get(i);

                                // Worked example: with xs[u][v] = u on the boundary, xs[1][1] =
                                // (0*-4 + (0+1)*6 - (0+3)*2 + (3+1)*3 - 3) / 9 = 9/9 = 1, which
                                // keeps the grid evenly spaced.
                                patch.xs[1][1] = (patch.xs[0][0] * -4 + (patch.xs[0][1] + patch.xs[1][0]) * 6
                                        - (patch.xs[0][3] + patch.xs[3][0]) * 2 + (patch.xs[3][1] + patch.xs[1][3]) * 3
                                        - patch.xs[3][3]) / 9;
                                patch.ys[1][1] = (patch.ys[0][0] * -4 + (patch.ys[0][1] + patch.ys[1][0]) * 6
                                        - (patch.ys[0][3] + patch.ys[3][0]) * 2 + (patch.ys[3][1] + patch.ys[1][3]) * 3
                                        - patch.ys[3][3]) / 9;

                                patch.xs[1][2] = (patch.xs[0][3] * -4 + (patch.xs[0][2] + patch.xs[1][3]) * 6
                                        - (patch.xs[0][0] + patch.xs[3][3]) * 2 + (patch.xs[3][2] + patch.xs[1][0]) * 3
                                        - patch.xs[3][0]) / 9;
                                patch.ys[1][2] = (patch.ys[0][3] * -4 + (patch.ys[0][2] + patch.ys[1][3]) * 6
                                        - (patch.ys[0][0] + patch.ys[3][3]) * 2 + (patch.ys[3][2] + patch.ys[1][0]) * 3
                                        - patch.ys[3][0]) / 9;

                                patch.xs[2][1] = (patch.xs[3][0] * -4 + (patch.xs[3][1] + patch.xs[2][0]) * 6
                                        - (patch.xs[3][3] + patch.xs[0][0]) * 2 + (patch.xs[0][1] + patch.xs[2][3]) * 3
                                        - patch.xs[0][3]) / 9;
                                patch.ys[2][1] = (patch.ys[3][0] * -4 + (patch.ys[3][1] + patch.ys[2][0]) * 6
                                        - (patch.ys[3][3] + patch.ys[0][0]) * 2 + (patch.ys[0][1] + patch.ys[2][3]) * 3
                                        - patch.ys[0][3]) / 9;

                                // Same example from the far corner: (3*-4 + (3+2)*6 - (3+0)*2 +
                                // (0+2)*3 - 0) / 9 = 18/9 = 2.
                                patch.xs[2][2] = (patch.xs[3][3] * -4 + (patch.xs[3][2] + patch.xs[2][3]) * 6
                                        - (patch.xs[3][0] + patch.xs[0][3]) * 2 + (patch.xs[0][2] + patch.xs[2][0]) * 3
                                        - patch.xs[0][0]) / 9;
                                patch.ys[2][2] = (patch.ys[3][3] * -4 + (patch.ys[3][2] + patch.ys[2][3]) * 6
                                        - (patch.ys[3][0] + patch.ys[0][3]) * 2 + (patch.ys[0][2] + patch.ys[2][0]) * 3
                                        - patch.ys[0][0]) / 9;
                            }
                        }

                        // All patches are complete at this point, and the functions and their
                        // count are passed along so that evaluate can use them.
                        PatchMeshShading patchMeshShading = new PatchMeshShading(type, patches, cmpCount, functions, functionCount);

                        // If parseCommon rejects the dictionary, the decoded patches are discarded
                        // and null is returned with no message from this method.
                        if (!patchMeshShading.parseCommon(dict)) {
                            return null;
                        }

                        return patchMeshShading;
                    }
                }
            }
        }

        // Reached only when a bit width or the Decode array fails its check.
        PdfLog.log(-1, errorText);
        return null;
    }

    /**
     * Copies base-class state through copyTo, then builds a new patch list of new Patch objects
     * and clones each non-null function, so adding, removing or replacing patches in the copy
     * leaves this list untouched.
     */
    @Override
    public final Object clone()
    {
        PatchMeshShading result = new PatchMeshShading();

        super.copyTo(result);

        // The copy starts with the same capacity as this list; its size comes from the adds below.
        result.patches = new Vector<Patch>(patches.capacity());
        for (int pi = 0, ps = patches.size(); pi < ps; pi++) {
            Patch tmpP = patches.get(pi);

            Patch newP = new Patch();

            newP.xs = tmpP.xs.clone();
            newP.ys = tmpP.ys.clone();
            // Each corner colour array is cloned, so writing a copy's corner colours leaves this
            // shading's values unchanged.
            newP.colors[0][0] = tmpP.colors[0][0].clone();
            newP.colors[0][1] = tmpP.colors[0][1].clone();
            newP.colors[1][0] = tmpP.colors[1][0].clone();
            newP.colors[1][1] = tmpP.colors[1][1].clone();

            result.patches.add(newP);
        }

        // The copy keeps the full slot count; null slots past functionCount are skipped and left
        // null.
        result.functions = new PDFFunction[functions.length];
        int fi = functions.length;
        // Walks the slots from last to first; the order has no effect because each slot is copied
        // on its own.
        while (true) {
            fi--;
            if (fi < 0) {
                break;
            }

            if (functions[fi] != null) {
                result.functions[fi] = (PDFFunction) functions[fi].clone();
            }
        }
        result.functionCount = functionCount;
        result.componentCount = componentCount;

        return result;
    }
}
