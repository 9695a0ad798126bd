/*
 * Builds and tracks the drawing state for one page. The constructor derives a device matrix from
 * pixel size, rotation and flip, and then fills in defaults. concatMatrix keeps that matrix and
 * its integer twin scaledMatrix (values times 100) in step, and the width, bounds and point
 * helpers read both together with userMatrix. Path and text points go through a PathState that
 * clones share, and the two bounds-update methods only pull edges inward. saveState pushes a clone
 * linked by parent, and restoreState pops back to it while carrying the current path and points
 * over.
 */
package com.cylevex.pdf.lib.pdf;

import com.cylevex.pdf.lib.render.DeviceRect;

/**
 * Mutable PDF graphics state: device matrix, clip bounds, paint sources and
 * colour transforms, line and text parameters, current path and point.
 * Copies are chained through {@link #saveState()} and {@link #restoreState()}.
 *
 * <p>All fields are package-private to allow direct access from the
 * rest of the package.
 */
public final class GraphicsState implements Cloneable {
    GraphicsState() {
    }

    GraphicsState(int screenWidth, int screenHeight, PdfRect clipBox, int rotationAngle, boolean flipVertical) {
        pageWidth = screenWidth;
        pageHeight = screenHeight;
        rotation = rotationAngle;
        boxLeft = clipBox.x1;
        boxBottom = clipBox.y1;
        boxRight = clipBox.x2;
        boxTop = clipBox.y2;
        // Pixels per unit on each axis: the page size divided by 72, so a 144-pixel-wide page
        // gives scaleX 2.
        float scaleX = (float) pageWidth / 72F;
        float scaleY = (float) pageHeight / 72F;
        int clipWidth;
        int clipHeight;
        int clipRight;
        int clipStartX;
        // Rotations of 90, 180 and 270 swap or negate axes, and any other value, 0 included, takes
        // the unrotated branch. Box edges are divided by 100 in the translation, and flipVertical
        // negates the vertical terms and takes the opposite box edge as origin.
        if(rotation == 90) {
            matrix[0] = 0.0F;
            matrix[1] = flipVertical ? scaleY : -scaleY;
            matrix[2] = scaleX;
            matrix[3] = 0.0F;
            matrix[4] = (float) (-boxBottom * scaleX) / 100F;
            matrix[5] = (float) ((flipVertical ? -boxLeft : boxRight) * scaleY) / 100F;
            clipWidth = boxTop - boxBottom;
            clipHeight = boxRight - boxLeft;
            clipRight = (int) (scaleX * (float) clipWidth + 0.5D);
            clipStartX = (int) (scaleY * (float) clipHeight + 0.5D);
        } else
        if(rotation == 180) {
            matrix[0] = -scaleX;
            matrix[1] = 0.0F;
            matrix[2] = 0.0F;
            matrix[3] = flipVertical ? scaleY : -scaleY;
            matrix[4] = (float) (boxRight * scaleX) / 100F;
            matrix[5] = (float) ((flipVertical ? -boxBottom : boxTop) * scaleY) / 100F;
            clipWidth = boxRight - boxLeft;
            clipHeight = boxTop - boxBottom;
            clipRight = (int) (scaleX * (float) clipWidth + 0.5D);
            clipStartX = (int) (scaleY * (float) clipHeight + 0.5D);
        } else
        if(rotation == 270) {
            matrix[0] = 0.0F;
            matrix[1] = flipVertical ? -scaleY : scaleY;
            matrix[2] = -scaleX;
            matrix[3] = 0.0F;
            matrix[4] = (float) (boxTop * scaleX) / 100F;
            matrix[5] = (float) ((flipVertical ? boxRight : -boxLeft) * scaleY) / 100F;
            clipWidth = boxTop - boxBottom;
            clipHeight = boxRight - boxLeft;
            clipRight = (int) (scaleX * (float) clipWidth + 0.5D);
            clipStartX = (int) (scaleY * (float) clipHeight + 0.5D);
        } else {
            matrix[0] = scaleX;
            matrix[1] = 0.0F;
            matrix[2] = 0.0F;
            matrix[3] = flipVertical ? -scaleY : scaleY;
            matrix[4] = (float) (-boxLeft * scaleX) / 100F;
            matrix[5] = (float) ((flipVertical ? boxTop : -boxBottom) * scaleY) / 100F;
            clipWidth = boxRight - boxLeft;
            clipHeight = boxTop - boxBottom;
            clipRight = (int) (scaleX * (float) clipWidth + 0.5D);
            clipStartX = (int) (scaleY * (float) clipHeight + 0.5D);
        }
        // Unrotated and unflipped, with scaleX = scaleY = 2 and a box from 0,0 to 1000,500, the
        // matrix becomes [2,0,0,2,0,0] and the offsets come out as 2000 by 1000, so the bounds
        // span 0..20 by 0..10.
        offsetX = clipRight;
        offsetY = clipStartX;
        matrixCopy[0] = matrix[0];
        matrixCopy[1] = matrix[1];
        matrixCopy[2] = matrix[2];
        matrixCopy[3] = matrix[3];
        matrixCopy[4] = matrix[4];
        matrixCopy[5] = matrix[5];
        // Linear terms are scaled by 100 and rounded half away from zero, so -1.236 becomes -124.
        // The two translation terms below are truncated toward zero instead.
        if(matrix[0] >= 0.0F) {
            scaledMatrix[0] = (int) ((double) (matrix[0] * 100F) + 0.5D);
        } else {
            scaledMatrix[0] = (int) ((double) (matrix[0] * 100F) - 0.5D);
        }
        if(matrix[1] >= 0.0F) {
            scaledMatrix[1] = (int) ((double) (matrix[1] * 100F) + 0.5D);
        } else {
            scaledMatrix[1] = (int) ((double) (matrix[1] * 100F) - 0.5D);
        }
        if(matrix[2] >= 0.0F) {
            scaledMatrix[2] = (int) ((double) (matrix[2] * 100F) + 0.5D);
        } else {
            scaledMatrix[2] = (int) ((double) (matrix[2] * 100F) - 0.5D);
        }
        if(matrix[3] >= 0.0F) {
            scaledMatrix[3] = (int) ((double) (matrix[3] * 100F) + 0.5D);
        } else {
            scaledMatrix[3] = (int) ((double) (matrix[3] * 100F) - 0.5D);
        }
        scaledMatrix[4] = (int) (matrix[4] * 100F);
        scaledMatrix[5] = (int) (matrix[5] * 100F);
        fillSource = new DefaultPaintSource();
        strokeSource = new DefaultPaintSource();
        fillTransform = new FixedPointColor();
        strokeTransform = new FixedPointColor();
        softMask = null;
        softMaskBackup = null;
        clipMode = 0;
        lineScaleX = 1.0D;
        lineScaleY = 1D;
        strokeAdjust = false;
        overprint = false;
        transferFunctions[3] = transferFunctions[2] = transferFunctions[1] = transferFunctions[0] = null;
        alphaScale = 100F;
        dashArray = null;
        dashPhase = 0.0F;
        lineCap = 1;
        lineJoin = 0;
        renderingIntent = 0;
        miterLimit = 10F;
        textKnockout = false;
        softMaskDef = null;
        fontSize = 0.0F;
        userMatrix[0] = 1.0F;
        userMatrix[1] = 0.0F;
        userMatrix[2] = 0.0F;
        userMatrix[3] = 1.0F;
        userMatrix[4] = 0.0F;
        userMatrix[5] = 0.0F;
        charSpacing = 0.0F;
        wordSpacing = 0.0F;
        fillOpacity = 1.0F;
        rise = 0.0F;
        horizontalScale = 0.0F;
        renderMode = 0;
        textState = new PathState();
        textY = textX = 0.0F;
        lineX = lineY = 0.0F;
        // The initial bounds cover the whole clip area: the rounded offsets divided by 100.
        bounds = new Rect2(0.0F, 0.0F, (float) offsetX / 100F, (float) offsetY / 100F);
        parent = null;
    }

    /**
     * Applies the full userMatrix, translation included; setPointPosition relies on this.
     */
    private FloatPair toUserPoint(float x, float y) {
        return new FloatPair(x * userMatrix[0] + y * userMatrix[2] + userMatrix[4], x * userMatrix[1] + y * userMatrix[3] + userMatrix[5]);
    }

    /**
     * Uses only the x diagonal term of userMatrix and ignores skew and translation.
     */
    final float scaleX(float x) {
        return userMatrix[0] * x;
    }

    final PaintResult fillPaint() {
        return fillSource.getPaint(fillTransform);
    }

    /**
     * Maps through the device matrix and truncates each coordinate toward zero, so 2.9 becomes 2
     * and -2.9 becomes -2.
     */
    final Point2 toDevicePoint(float x, float y) {
        return new Point2((int) (matrix[0] * x + matrix[2] * y + matrix[4]), (int) (matrix[1] * x + matrix[3] * y + matrix[5]));
    }

    /**
     * Premultiplies the device matrix by [a b c d e f], so the new transform applies first and the
     * old one after it. For example, concatenating (1,0,0,1,e,f) onto [2,0,0,2,0,0] adds 2e and 2f
     * to the translation.
     */
    final void concatMatrix(float a, float b, float c, float d, float e, float f) {
        // The old linear terms are saved first because the in-place updates below still need them.
        float a2 = matrix[0];
        float b2 = matrix[1];
        float c2 = matrix[2];
        float d2 = matrix[3];
        matrix[0] = a * a2 + b * c2;
        matrix[1] = a * b2 + b * d2;
        matrix[2] = c * a2 + d * c2;
        matrix[3] = c * b2 + d * d2;
        matrix[4] = e * a2 + f * c2 + matrix[4];
        matrix[5] = e * b2 + f * d2 + matrix[5];
        // Clamps every entry to the range plus or minus 1e10, which also replaces infinities.
        for(int i = 0; i < 6; i++) {
            if(matrix[i] > 10000000000D) {
                matrix[i] = 10000000000F;
                continue;
            }
            if(matrix[i] < -10000000000D) {
                matrix[i] = -10000000000F;
            }
        }
        // scaledMatrix must be refreshed here because averageScale and updateClipBounds read it
        // rather than the float matrix.
        if(matrix[0] >= 0.0F) {
            scaledMatrix[0] = (int) ((double) (matrix[0] * 100F) + 0.5D);
        } else {
            scaledMatrix[0] = (int) ((double) (matrix[0] * 100F) - 0.5D);
        }
        if(matrix[1] >= 0.0F) {
            scaledMatrix[1] = (int) ((double) (matrix[1] * 100F) + 0.5D);
        } else {
            scaledMatrix[1] = (int) ((double) (matrix[1] * 100F) - 0.5D);
        }
        if(matrix[2] >= 0.0F) {
            scaledMatrix[2] = (int) ((double) (matrix[2] * 100F) + 0.5D);
        } else {
            scaledMatrix[2] = (int) ((double) (matrix[2] * 100F) - 0.5D);
        }
        if(matrix[3] >= 0.0F) {
            scaledMatrix[3] = (int) ((double) (matrix[3] * 100F) + 0.5D);
        } else {
            scaledMatrix[3] = (int) ((double) (matrix[3] * 100F) - 0.5D);
        }
        scaledMatrix[4] = (int) (matrix[4] * 100F);
        scaledMatrix[5] = (int) (matrix[5] * 100F);
    }

    /**
     * Stores the caller's array itself; clone later gives each saved state its own copy.
     */
    final void setDashPattern(float dashes[], float phase) {
        dashArray = dashes;
        dashPhase = phase;
    }

    /**
     * Only this state's transform changes, because clone gives every saved state its own
     * FixedPointColor copy.
     */
    final void appendFillTransform(FixedPointColor colorConversion) {
        fillTransform.set(colorConversion);
    }

    /**
     * Stores the colour space and writes the second argument into fontSize, which getStrokeWidth
     * and scaledMatrix() read. The alphaScale field is untouched.
     */
    final void setSoftMask(ColorSpace softMaskSpace, float alphaScale) {
        softMaskDef = softMaskSpace;
        fontSize = alphaScale;
    }

    /**
     * Copies the first four references without cloning them, and an array shorter than four throws
     * ArrayIndexOutOfBoundsException. Null entries are kept as null.
     */
    final void setTransferFunctions(PDFFunction transforms[]) {
        for(int i = 0; i < 4; i++) {
            transferFunctions[i] = transforms[i];
        }

    }

    final float scaleY(float y) {
        return userMatrix[3] * y;
    }

    /**
     * Applies only the linear part of userMatrix, so the result is an offset rather than a
     * position.
     */
    final FloatPair transformVector(float x, float y) {
        return new FloatPair(userMatrix[0] * x + userMatrix[2] * y, userMatrix[1] * x + userMatrix[3] * y);
    }

    final PaintResult strokePaint() {
        return strokeSource.getPaint(strokeTransform);
    }

    final void appendStrokeTransform(FixedPointColor colorConversion) {
        strokeTransform.set(colorConversion);
    }

    /**
     * Replaces userMatrix outright and, unlike concatMatrix, leaves the device matrix and
     * scaledMatrix alone.
     */
    final void setMatrix(float a, float b, float c, float d, float e, float f) {
        userMatrix[0] = a;
        userMatrix[1] = b;
        userMatrix[2] = c;
        userMatrix[3] = d;
        userMatrix[4] = e;
        userMatrix[5] = f;
    }

    /**
     * Maps the device-space bounds back through the inverse of the device
     * matrix and returns the enclosing rectangle.
     */
    final Rect2 transformedBounds() {
        // The inverse's 2x2 part is the adjugate times 1/det. For example, a device matrix
        // [2,0,0,2,0,0] with bounds 0..20 by 0..10 gives 0..10 by 0..5. A singular matrix makes
        // invDet infinite and the result non-finite.
        float matrix[] = new float[6];
        float invDet = 1.0F / (this.matrix[0] * this.matrix[3] - this.matrix[1] * this.matrix[2]);
        matrix[0] = this.matrix[3] * invDet;
        matrix[1] = -this.matrix[1] * invDet;
        matrix[2] = -this.matrix[2] * invDet;
        matrix[3] = this.matrix[0] * invDet;
        matrix[4] = (this.matrix[2] * this.matrix[5] - this.matrix[3] * this.matrix[4]) * invDet;
        matrix[5] = (this.matrix[1] * this.matrix[4] - this.matrix[0] * this.matrix[5]) * invDet;
        // The corners (x1,y1) and (x1,y2) seed the min and max, and the other two corners can only
        // widen them.
        float minX = bounds.x1 * matrix[0] + bounds.y1 * matrix[2] + matrix[4];
        float minY = bounds.x1 * matrix[1] + bounds.y1 * matrix[3] + matrix[5];
        float maxX = bounds.x1 * matrix[0] + bounds.y2 * matrix[2] + matrix[4];
        float maxY = bounds.x1 * matrix[1] + bounds.y2 * matrix[3] + matrix[5];
        if(maxX < minX) {
            float tmp = maxX;
            maxX = minX;
            minX = tmp;
        } else
        if(!(maxX > minX)) {
            maxX = minX;
        }
        if(maxY < minY) {
            float tmp = maxY;
            maxY = minY;
            minY = tmp;
        } else
        if(!(maxY > minY)) {
            maxY = minY;
        }
        float x = bounds.x2 * matrix[0] + bounds.y1 * matrix[2] + matrix[4];
        float y = bounds.x2 * matrix[1] + bounds.y1 * matrix[3] + matrix[5];
        if(x < minX) {
            minX = x;
        } else
        if(x > maxX) {
            maxX = x;
        }
        if(y < minY) {
            minY = y;
        } else
        if(y > maxY) {
            maxY = y;
        }
        x = bounds.x2 * matrix[0];
        x += bounds.y2 * matrix[2];
        x += matrix[4];
        y = bounds.x2 * matrix[1];
        y += bounds.y2 * matrix[3];
        y += matrix[5];
        if(x < minX) {
            minX = x;
        } else
        if(x > maxX) {
            maxX = x;
        }
        if(y < minY) {
            minY = y;
        } else
        if(y > maxY) {
            maxY = y;
        }
        return new Rect2(minX, minY, maxX, maxY);
    }

    /**
     * Records the point and starts a new subpath there in the shared path state.
     */
    final void moveTextTo(float translateX, float translateY) {
        PathState ts = textState;
        textX = translateX;
        textY = translateY;
        ts.moveTo(textX, textY);
    }

    /**
     * Passes all six values on to the path's curveTo; e and f become textX and textY.
     */
    final void setTextMatrix(float a, float b, float c, float d, float e, float f) {
        PathState ts = textState;
        textX = e;
        textY = f;
        ts.curveTo(a, b, c, d, e, f);
    }

    @Override
    public final Object clone() {
        // Deep-copies the arrays, colour transforms, soft masks, transfer functions, dash array
        // and bounds. It shares fillSource, strokeSource, softMaskDef and textState with this
        // state, and leaves parent null for saveState to set.
        GraphicsState state = new GraphicsState();
        state.pageWidth = pageWidth;
        state.pageHeight = pageHeight;
        state.scaledMatrix = (int[])scaledMatrix.clone();
        state.matrix = (float[])matrix.clone();
        state.matrixCopy = (float[])matrixCopy.clone();
        state.boxLeft = boxLeft;
        state.boxBottom = boxBottom;
        state.boxRight = boxRight;
        state.boxTop = boxTop;
        state.offsetX = offsetX;
        state.offsetY = offsetY;
        state.rotation = rotation;
        state.fillSource = fillSource;
        state.strokeSource = strokeSource;
        state.fillTransform = (FixedPointColor)fillTransform.clone();
        state.strokeTransform = (FixedPointColor)strokeTransform.clone();
        if(softMask != null) {
            state.softMask = (Pattern2)softMask.clone();
        }
        if(softMaskBackup != null) {
            state.softMaskBackup = (Pattern2)softMaskBackup.clone();
        }
        state.clipMode = clipMode;
        state.lineScaleX = lineScaleX;
        state.lineScaleY = lineScaleY;
        state.strokeAdjust = strokeAdjust;
        state.overprint = overprint;
        state.transferFunctions = new PDFFunction[transferFunctions.length];
        // Null slots stay null in the new array.
        for(int i = transferFunctions.length - 1; i >= 0; i--) {
            if(transferFunctions[i] != null) {
                state.transferFunctions[i] = (PDFFunction)transferFunctions[i].clone();
            }
        }

        state.alphaScale = alphaScale;
        if(dashArray != null) {
            state.dashArray = (float[])dashArray.clone();
        }
        state.dashPhase = dashPhase;
        state.lineCap = lineCap;
        state.lineJoin = lineJoin;
        state.renderingIntent = renderingIntent;
        state.miterLimit = miterLimit;
        state.textKnockout = textKnockout;
        state.softMaskDef = softMaskDef;
        state.fontSize = fontSize;
        state.userMatrix = (float[])userMatrix.clone();
        state.charSpacing = charSpacing;
        state.wordSpacing = wordSpacing;
        state.fillOpacity = fillOpacity;
        state.rise = rise;
        state.horizontalScale = horizontalScale;
        state.renderMode = renderMode;
        // The path object is shared, so path edits made after saveState are visible to the parent
        // too.
        state.textState = textState;
        state.textX = textX;
        state.textY = textY;
        state.lineX = lineX;
        state.lineY = lineY;
        state.bounds = (Rect2)bounds.clone();
        return state;
    }

    /**
     * Converts alphaScale to a device width through averageScale.
     */
    final float lineWidthDevice() {
        return averageScale(alphaScale);
    }

    /**
     * Takes a percentage, so 50 gives 0.5; the constructor default is 1.0.
     */
    final void setFillOpacity(float opacity) {
        fillOpacity = opacity * 0.01F;
    }

    /**
     * Records the point and appends a straight segment to it.
     */
    final void setTextPositionDirect(float x, float y) {
        PathState ts = textState;
        textX = x;
        textY = y;
        ts.lineTo(textX, textY);
    }

    /**
     * Maps the vector (0, fontSize) through the linear parts of userMatrix and then the device
     * matrix, and truncates its length. For example, an identity userMatrix, device scale 2 and
     * fontSize 10 give 20.
     */
    final int getStrokeWidth() {
        float x = userMatrix[2] * fontSize;
        float y = userMatrix[3] * fontSize;
        float width = matrix[0] * x + matrix[2] * y;
        float height = matrix[1] * x + matrix[3] * y;
        return (int) Math.sqrt(width * width + height * height);
    }

    final void setLineOffset(float x, float y) {
        lineX = x;
        lineY = y;
    }

    /**
     * Closing the subpath can move the current point, so textX and textY are read back from the
     * path afterwards.
     */
    final void closePath() {
        textState.closePath();
        textX = textState.currentX;
        textY = textState.currentY;
    }

    /**
     * Multiplies the linear parts of userMatrix and the device matrix, scales by fontSize and
     * truncates each term; then only the first row is scaled by fillOpacity. For example,
     * identity, scale 2, fontSize 10 and opacity 0.5 give {10, 0, 0, 20}. This returns a new array
     * and does not touch the field of the same name.
     */
    final int[] scaledMatrix() {
        int result[] = new int[4];
        result[0] = (int) ((userMatrix[0] * matrix[0] + userMatrix[1] * matrix[2]) * fontSize);
        result[1] = (int) ((userMatrix[0] * matrix[1] + userMatrix[1] * matrix[3]) * fontSize);
        result[2] = (int) ((userMatrix[2] * matrix[0] + userMatrix[3] * matrix[2]) * fontSize);
        result[3] = (int) ((userMatrix[2] * matrix[1] + userMatrix[3] * matrix[3]) * fontSize);
        result[0] = (int) ((float) result[0] * fillOpacity);
        result[1] = (int) ((float) result[1] * fillOpacity);
        return result;
    }

    /**
     * Stores the raw point in lineX/lineY, and its userMatrix image, translation included, in
     * textX/textY.
     */
    final void setPointPosition(float x, float y) {
        lineX = x;
        lineY = y;
        FloatPair userPoint = toUserPoint(lineX, lineY);
        textX = userPoint.xValue;
        textY = userPoint.yValue;
    }

    /**
     * Adds the offset after the linear part of userMatrix; the userMatrix translation is ignored.
     */
    final void translateText(float x, float y) {
        FloatPair deviceVec = transformVector(x, y);
        textX += deviceVec.xValue;
        textY += deviceVec.yValue;
    }

    /** Closes the current path and shrinks the bounds to its device-space box. */
    final void updateBounds() {
        closePath();
        // Each edge can only move inward, so the result is the intersection of the old bounds with
        // the path box. A box lying wholly outside can leave x1 above x2.
        DeviceRect clip = textState.getBounds(matrix, 0.0F);
        float x1 = clip.x;
        float y1 = clip.y;
        float x2 = clip.x + clip.width;
        float y2 = clip.y + clip.height;
        if(x1 > bounds.x1) {
            bounds.x1 = x1;
        }
        if(y1 > bounds.y1) {
            bounds.y1 = y1;
        }
        if(x2 < bounds.x2) {
            bounds.x2 = x2;
        }
        if(y2 < bounds.y2) {
            bounds.y2 = y2;
        }
    }

    /**
     * Adds the offset directly without userMatrix, unlike translateText.
     */
    final void offsetText(float x, float y) {
        textX += x;
        textY += y;
    }

    /** Shrinks the bounds to the path's device-space box widened by half the line width. */
    final void updateClipBounds() {
        // Unlike updateBounds, this does not close the path first.
        DeviceRect clip = textState.getBounds(matrix, 0.0F);
        int x1 = clip.x;
        int y1 = clip.y;
        int x2 = clip.x + clip.width;
        int y2 = clip.y + clip.height;
        int xextra = 0;
        int yextra = 0;
        // Each axis is widened by half of alphaScale times the larger-magnitude scaledMatrix term
        // feeding it, and ties go to the second term. For example, alphaScale 1 with {200,0,0,200}
        // adds 100 on every side.
        if(Math.abs(scaledMatrix[0]) > Math.abs(scaledMatrix[2])) {
            x1 -= (int) (alphaScale * (float) Math.abs(scaledMatrix[0]) / 2.0F);
            xextra = (int) (alphaScale * (float) Math.abs(scaledMatrix[0]) / 2.0F);
        } else {
            x1 -= (int) (alphaScale * (float) Math.abs(scaledMatrix[2]) / 2.0F);
            xextra = (int) (alphaScale * (float) Math.abs(scaledMatrix[2]) / 2.0F);
        }
        x2 += xextra;
        if(Math.abs(scaledMatrix[1]) > Math.abs(scaledMatrix[3])) {
            y1 -= (int) (alphaScale * (float) Math.abs(scaledMatrix[1]) / 2.0F);
            yextra = (int) (alphaScale * (float) Math.abs(scaledMatrix[1]) / 2.0F);
        } else {
            y1 -= (int) (alphaScale * (float) Math.abs(scaledMatrix[3]) / 2.0F);
            yextra = (int) (alphaScale * (float) Math.abs(scaledMatrix[3]) / 2.0F);
        }
        y2 += yextra;
        // As in updateBounds, edges only move inward.
        if(x1 > bounds.x1) {
            bounds.x1 = x1;
        }
        if(y1 > bounds.y1) {
            bounds.y1 = y1;
        }
        if(x2 < bounds.x2) {
            bounds.x2 = x2;
        }
        if(y2 < bounds.y2) {
            bounds.y2 = y2;
        }
    }

    /**
     * The clone becomes the live state, and this one stays as the snapshot that restoreState
     * returns to.
     */
    final GraphicsState saveState() {
        GraphicsState saved = (GraphicsState)clone();
        saved.parent = this;
        return saved;
    }

    /**
     * With no parent this state comes back unchanged. Otherwise the parent takes over the current
     * path and the text and line points, so these survive while everything else reverts.
     */
    final GraphicsState restoreState() {
        GraphicsState prev = this;
        if(prev.parent != null) {
            prev = prev.parent;
            prev.textState = textState;
            prev.textX = textX;
            prev.textY = textY;
            prev.lineX = lineX;
            prev.lineY = lineY;
        }
        return prev;
    }

    /**
     * Sums the a+c and b+d terms of scaledMatrix (divided by 100) and returns (width times the
     * root mean square of the two sums, plus 50) divided by 100. For example, width 100 with
     * {200,0,0,200} gives (200 + 50) / 100 = 2.5.
     */
    final float averageScale(float width) {
        float x = (scaledMatrix[0] + scaledMatrix[2]) / 100F;
        float y = (scaledMatrix[1] + scaledMatrix[3]) / 100F;
        return (float) (((double) width * Math.sqrt(0.5D * (double) (x * x + y * y)) + 50D) / 100D);
    }

    private int pageWidth;
    private int pageHeight;
    private int boxLeft;
    private int boxBottom;
    private int boxRight;
    private int boxTop;
    /**
     * Snapshot of the constructor's device matrix; concatMatrix never updates it.
     */
    private float matrixCopy[] = new float[6];
    /**
     * The lookup table for findBlendMode; /Normal and /Compatible both map to code 0.
     */
    private BlendMode blendModeList[] = {
        new BlendMode("/Normal", 0), new BlendMode("/Compatible", 0), new BlendMode("/Multiply", 1), new BlendMode("/Screen", 2), new BlendMode("/Overlay", 3), new BlendMode("/Darken", 4), new BlendMode("/Lighten", 5), new BlendMode("/ColorDodge", 6), new BlendMode("/ColorBurn", 7), new BlendMode("/HardLight", 8), 
        new BlendMode("/SoftLight", 9), new BlendMode("/Difference", 10), new BlendMode("/Exclusion", 11), new BlendMode("/Hue", 12), new BlendMode("/Saturation", 13), new BlendMode("/Color", 14), new BlendMode("/Luminosity", 15)
    };

    /**
     * Returns the code of a blend mode name, or of the first known name in an
     * array; null for unknown input, 0 when an array holds no known name.
     */
    final Integer findBlendMode(Object object) {
        // A String without a leading slash falls past the array check and yields null.
        if(object instanceof String) {
            String name = (String)object;
            if(name.startsWith("/")) {
                for(int i = 0; i < blendModeList.length; i++) {
                    if(name == blendModeList[i].name) {
                        return new Integer(blendModeList[i].code);
                    }
                }

                return null;
            }
        }
        if(object instanceof PdfArray) {
            // Elements are checked in order. A non-String element or one without a slash ends the
            // search with null, an unknown slashed name is skipped, and the first known name
            // returns its code.
            for(int i = 0; i < ((PdfArray)object).elements.size(); i++) {
                Object elem = ((PdfArray)object).getResolved(i);
                if(elem instanceof String) {
                    String name2 = (String)elem;
                    if(!name2.startsWith("/")) {
                        return null;
                    }
                    for(int j = 0; j < blendModeList.length; j++) {
                        if(name2 == blendModeList[j].name) {
                            return new Integer(blendModeList[j].code);
                        }
                    }
                } else {
                    return null;
                }
            }

            return Integer.valueOf(0);
        } else {
            return null;
        }
    }

    /**
     * Device matrix [a b c d e f]: a point (x, y) maps to (a*x + c*y + e, b*x + d*y + f).
     */
    float matrix[] = new float[6];
    /**
     * matrix times 100 as integers: rounded for the four linear terms and truncated for the two
     * translations. The constructor and concatMatrix rewrite it whenever they change matrix.
     */
    int scaledMatrix[] = new int[6];
    int rotation;
    /**
     * Clip area size from the constructor: box extent times scale, rounded.
     */
    int offsetX;
    int offsetY;
    ContentStream fillSource;
    ContentStream strokeSource;
    FixedPointColor fillTransform;
    private FixedPointColor strokeTransform;
    Pattern2 softMask;
    Pattern2 softMaskBackup;
    int clipMode;
    double lineScaleX;
    double lineScaleY;
    boolean strokeAdjust;
    boolean overprint;
    /**
     * Starts at 100 and serves as the width input to lineWidthDevice and updateClipBounds.
     */
    float alphaScale;
    float dashArray[];
    float dashPhase;
    int lineCap;
    int lineJoin;
    float miterLimit;
    int renderingIntent;
    boolean textKnockout;
    ColorSpace softMaskDef;
    /**
     * Set by setSoftMask, and multiplies the results of getStrokeWidth and scaledMatrix().
     */
    float fontSize;
    /**
     * User transform set by setMatrix, identity by default. The point and text helpers apply it
     * before the device matrix.
     */
    float userMatrix[] = new float[6];
    float charSpacing;
    float wordSpacing;
    float fillOpacity;
    float rise;
    float horizontalScale;
    int renderMode;
    /**
     * Path builder shared with clones; textX and textY mirror its current point after moves and
     * closes.
     */
    PathState textState;
    float textX;
    float textY;
    float lineX;
    float lineY;
    PDFFunction transferFunctions[] = new PDFFunction[4];

    /**
     * Clip rectangle, narrowed by updateBounds and updateClipBounds and deep-copied by clone.
     */
    Rect2 bounds;

    /**
     * Previous state in the save chain, set by saveState and followed by restoreState; null for
     * the bottom state.
     */
    GraphicsState parent;

    static final class BlendMode {

        String name;
        int code;

        BlendMode(String blendName, int blendCode) {
            name = blendName;
            code = blendCode;
        }
    }
}
