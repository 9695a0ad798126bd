package com.tf.thinkdroid.pdf.pdf;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.tf.thinkdroid.pdf.cpdf.AnnotationManager;
import com.tf.thinkdroid.pdf.render.RenderObject;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public final class DisplayListRenderer extends GraphicsRenderer {

    Vector<RenderObject> objects;
    Vector<RenderObject> committedObjects;
    RenderState state;
    int marker;
    int mode;
    int pageWidth;
    int pageHeight;
    int cellWidth;
    int cellHeight;

    public Vector<RenderObject> deferredObjects;

    private boolean deferred = false;

    private LayerState layerStack;

    // Index of the first object not yet painted by paintObjects()
    int drawnIndex;
    private int measuredCount;
    private int measuredSize;

    DisplayListRenderer(PdfPageRenderer2 pageRenderer) {
        resources = pageRenderer;
    }

    public final void clearPage() {
        clearObjects(objects);
        objects = null;
        if (resources != null) {
            resources.repaint(resources.currentPage);
        }
    }

    @Override
    final void beginPage(int pageIndex, GraphicsState gs) {
        super.beginPage(pageIndex, gs);
        objects = new Vector<>(250, 250);
        setTargets(objects);
        deferredObjects = new Vector<>();
        pendingImage = null;
        lastRunX = 0;
        lastRunY = 0;
        pageWidth = gs.pageWidth;
        pageHeight = gs.pageHeight;
        cellWidth = pageWidth / 100;
        cellHeight = pageHeight / 100;
        state = new RenderState();
        state.clip = new com.tf.thinkdroid.pdf.render.PageRect(0, 0, cellWidth, cellHeight);
        drawnIndex = 0;
        measuredCount = 0;
        measuredSize = 0;
    }

    @Override
    final void paintObjects() {
        if (resources != null && objects != null) {
            int page = resources.currentPage;
            boolean finalPass = resources.isFinalPass(page);
            if (finalPass || resources.isPageVisible(page) && !resources.isCallerThread() && resources.isProgressive()) {
                if (finalPass) {
                    this.drawnIndex = 0;
                }
                int size = objects.size();
                com.tf.thinkdroid.pdf.render.PageSurface surface = resources.surface;
                Vector<RenderObject> list = objects;
                int index = this.drawnIndex;
                int last = size - 1;
                com.tf.thinkdroid.pdf.render.RenderContext context = renderer;
                try {
                    com.tf.thinkdroid.pdf.render.PageRect area = new com.tf.thinkdroid.pdf.render.PageRect(0, 0,
                            surface.graphics.bitmap.getWidth(), surface.graphics.bitmap.getHeight());
                    surface.graphics.reset(area.width, area.width * 300 / surface.pageWidth, 0, 0, area,
                            surface.matrix);
                    for (; index <= last; index++) {
                        RenderObject obj = list.elementAt(index);
                        if (!(obj instanceof com.tf.thinkdroid.pdf.render.ImageObject)) {
                            obj.draw(surface.graphics);
                            if (finalPass) {
                                obj.release();
                            }
                        } else {
                            com.tf.thinkdroid.pdf.render.ImageObject imageObj = (com.tf.thinkdroid.pdf.render.ImageObject) obj;
                            if (imageObj.image != null) {
                                if (imageObj.image.getBitmap() == null && finalPass) {
                                    try {
                                        com.tf.thinkdroid.pdf.render.EncodedBitmap decoded = imageObj.image.decode(
                                                context, imageObj.bounds.width, imageObj.bounds.height, 1, 1, 0, 0);
                                        imageObj.image.setBitmap(decoded);
                                        if (decoded == null) {
                                            imageObj.flags |= 1;
                                        }
                                    } catch (Exception ignored) {
                                        // an image that fails to decode is left undrawn
                                    }
                                }
                                if (imageObj.image.getBitmap() != null) {
                                    obj.draw(surface.graphics);
                                    if (finalPass) {
                                        obj.release();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.drawnIndex = size;
                if (finalPass) {
                    clearObjects(objects);
                    resources.onPageComplete();
                    resources.repaint(resources.currentPage);
                }
            }
        }
    }

    public final void addObject(RenderObject overlay) {
        Vector<RenderObject> targets = committedObjects;

        if (mode == 1 && AnnotationManager.isEnabled()) {
            overlay.setMarker(marker);
            if (layerStack != null && layerStack.active) {
                targets = committedObjects;
            } else {
                targets = deferredObjects;
            }
        }

        if (pendingObject != null) {
            deferred = false;
            targets.addElement(pendingObject);
        }
        if (clipCandidates != null) {
            mergeAndFlushRuns();
        }

        com.tf.thinkdroid.pdf.render.ImageObject2 promotedText = overlay instanceof com.tf.thinkdroid.pdf.render.ImageObject2
                ? (com.tf.thinkdroid.pdf.render.ImageObject2) overlay : null;
        if (promotedText != null) {
            pendingObject = promotedText;
        } else {
            pendingObject = null;
            targets.addElement(overlay);
        }
    }

    public final void clearObjects(Vector<RenderObject> list) {
        if (list != null) {
            releaseAll(list);
            list.clear();
        }
    }

    private static void releaseAll(Vector<RenderObject> list) {
        if (list != null) {
            Enumeration<RenderObject> enumeration = list.elements();
            while (enumeration.hasMoreElements()) {
                enumeration.nextElement().release();
            }
        }
    }

    public final void setTargets(Vector<RenderObject> targets) {
        pendingObject = null;
        clipCandidates = null;
        this.committedObjects = targets;
    }

    public final int getMemorySize() {
        if (objects == null) {
            measuredSize = 0;
        } else if (measuredCount != objects.size()) {
            measuredSize += sumSizes(measuredCount, objects.size() - 1);
            measuredCount = objects.size();
        }
        return measuredSize;
    }

    private int sumSizes(int from, int to) {
        int total = 0;
        for (; from <= to; from++) {
            total += objects.elementAt(from).estimateSize();
        }
        return total;
    }

    @Override
    final boolean isEnabled() {
        return resources != null ? !resources.isCallerThread() : true;
    }

    final boolean hasGroupObjects() {
        return state.targets != null;
    }

    @Override
    final void beginPathObject() {
        RenderState fresh = new RenderState();
        fresh.clip = new com.tf.thinkdroid.pdf.render.PageRect(state.clip);
        fresh.clipPaths = state.clipPaths;
        fresh.isolated = state.isolated;
        fresh.colorSpace = state.colorSpace;
        fresh.transfer = state.transfer;
        fresh.flags = state.flags;
        fresh.alwaysDraw = state.alwaysDraw;
        fresh.parent = state;
        state = fresh;
    }

    @Override
    final void endTextObject() {
        RenderState o = state;
        state = state.parent;
        o.parent = null;
        o.clip = null;
        o.clipPaths = null;
        o.targets = null;
    }

    @Override
    final void beginText() {
        flushPending();
    }

    @Override
    final void beginMarkedContent() {
        deferred = true;
    }

    @Override
    final void endMarkedContent() {
        pendingImage = null;
    }

    @Override
    final void beginGroup() {
        flushPending();
        Vector<RenderObject> saved = layerStack.saved;
        setTargets(saved);
        layerStack.active = false;
    }

    @Override
    final void endGroup() {
        state.targets = null;
    }

    @Override
    final boolean isTransparent() {
        return state.flags == 0;
    }

    private com.tf.thinkdroid.pdf.render.PageRect copyClip() {
        return state.clip != null ? new com.tf.thinkdroid.pdf.render.PageRect(state.clip) : null;
    }

    final com.tf.thinkdroid.pdf.render.PageRect computeClip(com.tf.thinkdroid.pdf.render.PageRect rect) {
        com.tf.thinkdroid.pdf.render.PageRect result;
        if (state.clip != null && !state.clip.contains(rect)) {
            result = new com.tf.thinkdroid.pdf.render.PageRect(rect);
            result.intersect(state.clip);
        } else {
            result = null;
        }
        return result;
    }

    final void setClip(com.tf.thinkdroid.pdf.render.PageRect clip) {
        state.clip = clip;
    }

    final void setClipPaths(Path[] paths) {
        state.clipPaths = paths;
    }

    @Override
    final void setLineWidth(GraphicsState gs) {
        int[] mtx = gs.matrixHundredths;
        if (mtx[1] != 0 || mtx[2] != 0 || gs.lineWidth != 0) {
            state.flags |= 1;
        } else {
            state.flags &= 0xFFFFFFFE;
        }
    }

    @Override
    final void setLineCap(GraphicsState gs) {
        if (gs.fillContext.isEnabled()) {
            state.flags |= 256;
        } else {
            state.flags &= 0xFFFFFEFF;
        }
    }

    @Override
    final void setLineJoin(GraphicsState gs) {
        if (gs.strokeContext.isEnabled()) {
            state.flags |= 512;
        } else {
            state.flags &= 0xFFFFFDFF;
        }
    }

    @Override
    final void setMiterLimit(GraphicsState gs) {
        Font f = gs.font;
        if (!(f instanceof CidFont) || f.type == 3) {
            state.flags |= 2;
        } else {
            state.flags &= 0xFFFFFFFD;
        }
    }

    @Override
    final void setDashPattern(GraphicsState gs) {
        float[] xform = gs.transform;
        if (xform[1] != 0.0f || xform[2] != 0.0f || xform[0] < 0.0f || xform[3] < 0.0f) {
            state.flags |= 8;
        } else {
            state.flags &= 0xFFFFFFF7;
        }
    }

    @Override
    final void setStrokeAlphaFlag(GraphicsState gs) {
        if (gs.charSpacing != 0.0f) {
            state.flags |= 4;
        } else {
            state.flags &= 0xFFFFFFFB;
        }
    }

    @Override
    final void setRenderState(GraphicsState gs) {
        if (gs.textRenderMode != 0) {
            state.flags |= 16;
        } else {
            state.flags &= 0xFFFFFFEF;
        }
    }

    @Override
    final void setTextRise(GraphicsState gs) {
        if (gs.textLeadingOffset != 0.0f) {
            state.flags |= 32;
        } else {
            state.flags &= 0xFFFFFFDF;
        }
    }

    @Override
    final void setWordSpacing(GraphicsState gs) {
        if (gs.wordSpacing != 0.0f) {
            state.flags |= 64;
        } else {
            state.flags &= 0xFFFFFFBF;
        }
    }

    @Override
    final void setOpacityFlag(GraphicsState gs) {
        if (gs.opacity != 1.0) {
            state.flags |= 128;
        } else {
            state.flags &= 0xFFFFFF7F;
        }
    }

    static final class ImagePlacement {
        public com.tf.thinkdroid.pdf.render.PageRect rect;
        public float originX;
        public float originY;
        public int angle;

        ImagePlacement(int x, int y, int width, int height, float originX, float originY, int angle) {
            this.rect = new com.tf.thinkdroid.pdf.render.PageRect(x, y, width, height);
            this.originX = originX;
            this.originY = originY;
            this.angle = angle;
        }
    }

    @Override
    final com.tf.thinkdroid.pdf.render.ImageObject drawInlineImage(GraphicsState gs, Object source,
            PdfStream imgStream, int intW, int intH, boolean imageMask, boolean invert, boolean forImage) {
        int[] mtx = gs.matrixHundredths;
        ImagePlacement ps = computeImageMatrix(mtx);
        if (ps == null) {
            super.drawInlineImage(gs, source, imgStream, intW, intH, imageMask, invert, forImage);
            return null;
        }
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(ps.rect);

        byte rByte = 0;
        byte gByte = 0;
        byte bByte = 0;
        Color2 fillColor = gs.createFillPaint();
        rByte = (byte) (ColorUtil.toComponent(fillColor.red) & 255);
        gByte = (byte) (ColorUtil.toComponent(fillColor.green) & 255);
        bByte = (byte) (ColorUtil.toComponent(fillColor.blue) & 255);

        int[] palette = new int[]{rByte & 255, gByte & 255, bByte & 255};

        // Try to extend the previous mask image when this one continues it seamlessly
        if (isScaleOnly(gs) && committedObjects != null && committedObjects.size() > 0) {
            RenderObject lastObj = committedObjects.lastElement();
            if (lastObj instanceof com.tf.thinkdroid.pdf.render.ImageObject) {
                com.tf.thinkdroid.pdf.render.ImageObject prevImg = (com.tf.thinkdroid.pdf.render.ImageObject) lastObj;
                com.tf.thinkdroid.pdf.render.PageSize prevSize = prevImg.getSize();
                boolean sameSize = prevImg.image != null && (prevSize == null
                        ? prevImg.bounds.width == intW && prevImg.bounds.height == intH
                        : prevSize.width == intW && prevSize.height == intH);
                if (sameSize) {
                    boolean adjacent = false;
                    if (ps.rect.y == prevImg.bounds.y && ps.rect.height == prevImg.bounds.height) {
                        int nx = prevImg.bounds.x + prevImg.bounds.width + 1;
                        adjacent = ps.rect.x <= nx && ps.rect.x + ps.rect.width >= nx;
                    } else if (ps.rect.x == prevImg.bounds.x && ps.rect.width == prevImg.bounds.width) {
                        int ny = prevImg.bounds.y + prevImg.bounds.height + 1;
                        adjacent = ps.rect.y <= ny && ps.rect.y + ps.rect.height >= ny;
                    }
                    if (adjacent) {
                        PdfImage prevMask = prevImg.image;
                        int prevDepth = ps.angle;
                        boolean maskMatch = prevMask.width == intW && prevMask.height == intH
                                && Arrays.equals(prevMask.palette, palette) && prevMask.valid
                                && prevMask.smooth == imageMask
                                && prevMask.bitsPerComponent == prevDepth
                                && prevMask.decodeMin == 0 && prevMask.decodeMax == 0;
                        if (maskMatch && prevImg.getClipPaths() == state.clipPaths) {
                            if (clip != null && prevImg.clip != null) {
                                prevImg.clip.union(clip);
                            }
                            prevImg.bounds.union(ps.rect);
                            prevImg.flags |= 6;
                            if (prevSize == null) {
                                prevImg.updateSize(intW, intH);
                                if (prevImg.image.getBitmap() == null) {
                                    try {
                                        com.tf.thinkdroid.pdf.render.EncodedBitmap bm = prevImg.image.decode(
                                                renderer, intW, intH, 1, 1, 0, 0);
                                        prevImg.image.setBitmap(bm);
                                        if (bm == null) prevImg.flags |= 1;
                                    } catch (Exception ignored) {}
                                }
                            }
                            return null;
                        }
                    }
                }
            }
        }

        PdfImage pdfImg = new PdfImage(imgStream, intW, intH, null, palette, true, imageMask, ps.angle, null, 0, 0);
        com.tf.thinkdroid.pdf.render.ImageObject imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(
                ps.rect, ps.originX, ps.originY, pdfImg, mtx, clip, state.clipPaths, null);
        if (resources != null && forImage) {
            resources.queueImage(imgObj, renderer);
        }
        imgObj.setFillAlpha(gs.fillAlpha);
        imgObj.setState(gs.state);
        if (gs.fillContext.isEnabled()) {
            imgObj.addFlag('\u0004');
        }
        if (forImage) {
            addObject(imgObj);
        }
        return imgObj;
    }

    @Override
    final com.tf.thinkdroid.pdf.render.ImageObject drawImageData(GraphicsState gs, Object source,
            PdfStream imgStream, int intW, int intH, DecodeMapper bpc, int[] decode,
            boolean imageMask, boolean forImage) {
        int[] mtx = gs.matrixHundredths;
        ImagePlacement ps = computeImageMatrix(mtx);
        com.tf.thinkdroid.pdf.render.ImageObject imgObj = null;
        if (ps == null) {
            super.drawImageData(gs, source, imgStream, intW, intH, bpc, decode, imageMask, forImage);
            return null;
        }
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(ps.rect);
        if (clip != null && (clip.width <= 0 || clip.height <= 0)) {
            return null;
        }
        PdfImage pdfImg = new PdfImage(imgStream, intW, intH, bpc, decode, false, false, ps.angle, null, 0, 0);
        imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY, pdfImg, mtx, clip, state.clipPaths, null);
        imgObj.setFillAlpha(gs.fillAlpha);
        imgObj.setState(gs.state);

        if (forImage) {
            if (intH > 1 || imgObj.bounds.height > 10) {
                if (resources != null) {
                    resources.queueImage(imgObj, renderer);
                }
                addObject(imgObj);
            } else {
                // Thin single-row images are collected and later merged into one bitmap
                if (this.clipCandidates == null) {
                    this.clipCandidates = new Vector<com.tf.thinkdroid.pdf.render.ImageObject>();
                }
                this.clipCandidates.addElement(imgObj);
                if (this.clipCandidates.size() >= 250) {
                    mergeAndFlushRuns();
                    this.clipCandidates = null;
                }
            }
        }
        return imgObj;
    }

    @Override
    final com.tf.thinkdroid.pdf.render.ImageObject drawImageWithSmask(com.tf.thinkdroid.pdf.render.RenderContext overlay,
            GraphicsState gs, Object source, PdfStream imgStream, int intW, int intH,
            DecodeMapper bpc, PdfStream smask, int smaskW, int smaskH, DecodeMapper smaskBpc,
            boolean forImage) {
        int[] mtx = gs.matrixHundredths;
        ImagePlacement ps = computeImageMatrix(mtx);
        if (ps == null) {
            super.drawImageData(gs, source, imgStream, intW, intH, bpc, null, false, forImage);
            return null;
        }
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(ps.rect);
        PdfImage pdfImg = new PdfImage(imgStream, intW, intH, bpc, null, false, false, ps.angle, null, 0, 0);
        PdfImage maskImg = new PdfImage(smask, smaskW, smaskH, smaskBpc, null, false, false, ps.angle, null, 0, 0);
        com.tf.thinkdroid.pdf.render.ImageObject imgObj = null;
        int srcW = pdfImg.width;
        int srcH = pdfImg.height;
        if (srcW * srcH < 100000 && pdfImg.width == maskImg.width && pdfImg.height == maskImg.height) {
            com.tf.thinkdroid.pdf.render.EncodedBitmap srcBm = pdfImg.decode(overlay, ps.rect.width, ps.rect.height, 1, 1, 0, 0);
            if (srcBm != null) {
                com.tf.thinkdroid.pdf.render.EncodedBitmap smaskBm = maskImg.decode(overlay, ps.rect.width, ps.rect.height, 1, 1, 0, 0);
                if (smaskBm != null) {
                    Bitmap srcBitmap = srcBm.bitmap;
                    Bitmap maskBitmap = smaskBm.bitmap;
                    int w = srcW;
                    int h = srcH;
                    int[] pixels = new int[w];
                    int[] maskPixels = new int[w];
                    Bitmap stencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    // Use the mask's green channel as the alpha of each source pixel
                    for (int row = 0; row < h; ++row) {
                        maskBitmap.getPixels(maskPixels, 0, w, 0, row, w, 1);
                        srcBitmap.getPixels(pixels, 0, w, 0, row, w, 1);
                        for (int col = 0; col < w; ++col) {
                            int mBits = maskPixels[col] & 65280;
                            if (mBits != 65280) {
                                pixels[col] = mBits << 16 | pixels[col] & 16777215;
                            }
                        }
                        stencil.setPixels(pixels, 0, w, 0, row, w, 1);
                    }
                    pdfImg.setBitmap(new com.tf.thinkdroid.pdf.render.EncodedBitmap(stencil,
                            Bitmap.CompressFormat.PNG, 100, w, h, 1, 1, true));
                    imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY, pdfImg, mtx, clip, state.clipPaths, null);
                    maskImg.finish();
                }
            }
        } else {
            // The mask is kept as a separate child object of the image
            com.tf.thinkdroid.pdf.render.ImageObject maskObj =
                    new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY,
                            maskImg, mtx, null, null, null);
            if (resources != null && forImage) {
                resources.queueImage(maskObj, overlay);
            }

            Vector<RenderObject> maskVec = new Vector<RenderObject>();
            maskVec.add(maskObj);
            imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY,
                    pdfImg, mtx, clip, state.clipPaths, maskVec);
            if (resources != null && forImage) {
                resources.queueImage(imgObj, overlay);
            }
        }
        if (imgObj == null) {
            imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY, null, mtx, null, null, null);
            if (resources != null && forImage) {
                resources.queueImage(imgObj, overlay);
            }
            super.drawImageData(gs, source, imgStream, intW, intH, bpc, null, false, forImage);
        }
        imgObj.setFillAlpha(gs.fillAlpha);
        imgObj.setState(gs.state);
        if (forImage) {
            addObject(imgObj);
        }
        return imgObj;
    }

    @Override
    final com.tf.thinkdroid.pdf.render.ImageObject drawImageWithAlpha(GraphicsState gs, Object source,
            PdfStream imgStream, int intW, int intH, DecodeMapper bpc,
            PdfStream maskStream, int maskW, int maskH, boolean imageMask, boolean forImage) {
        int[] mtx = gs.matrixHundredths;
        ImagePlacement ps = computeImageMatrix(mtx);
        if (ps == null) {
            return null;
        }
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(ps.rect);
        PdfImage alphaImg = new PdfImage(imgStream, intW, intH, bpc, null, false, imageMask, ps.angle, maskStream, maskW, maskH);
        com.tf.thinkdroid.pdf.render.ImageObject imgObj = new com.tf.thinkdroid.pdf.render.ImageObject(ps.rect, ps.originX, ps.originY, alphaImg, mtx, clip, state.clipPaths, null);
        if (resources != null && forImage) {
            resources.queueImage(imgObj, renderer);
        }
        imgObj.setFillAlpha(gs.fillAlpha);
        imgObj.setState(gs.state);
        if (forImage) {
            addObject(imgObj);
        }
        return imgObj;
    }

    @Override
    final void eoFillPath(GraphicsState gs, boolean antiAlias) {
        float[] mtx = gs.matrix;
        PathSpec shape = gs.pathSpec;
        Path pathObj = shape.toPath(mtx);
        pathObj.setFillType(Path.FillType.EVEN_ODD);
        com.tf.thinkdroid.pdf.render.PageRect b = shape.toBounds(mtx, 0.0F);
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(b);
        if (clip == null || clip.width > 0 && clip.height > 0) {
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b,
                    packColor(gs.createFillPaint()), 1.0F, pathObj, 5, shape.windingRule, clip, state.clipPaths,
                    state.targets);
            obj.setFillAlpha(gs.fillAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (gs.fillContext.isEnabled()) {
                obj.addFlag('\u0004');
            }
            addObject(obj);
        }
    }

    @Override
    final void fillPath(GraphicsState gs, boolean antiAlias) {
        float[] mtx = gs.matrix;
        PathSpec shape = gs.pathSpec;
        Path pathObj = shape.toPath(mtx);
        pathObj.setFillType(Path.FillType.WINDING);
        com.tf.thinkdroid.pdf.render.PageRect b = shape.toBounds(mtx, 0.0F);
        com.tf.thinkdroid.pdf.render.PageRect clip = computeClip(b);
        if (clip == null || clip.width > 0 && clip.height > 0 || state.alwaysDraw) {
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b,
                    packColor(gs.createFillPaint()), 1.0F, pathObj, 1, shape.windingRule, clip, state.clipPaths,
                    state.targets);
            obj.setFillAlpha(gs.fillAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (!antiAlias) {
                obj.addFlag('\u0001');
            }
            if (gs.fillContext.isEnabled()) {
                obj.addFlag('\u0004');
            }
            addObject(obj);
        }
    }

    @Override
    final void fillStrokePath(GraphicsState gs, boolean antiAlias) {
        float[] mtx = gs.matrix;
        PathSpec shape = gs.pathSpec;
        Path pathObj = shape.toPath(mtx);
        pathObj.setFillType(Path.FillType.WINDING);
        float lineWidth = gs.getLineWidth();
        com.tf.thinkdroid.pdf.render.PageRect b = shape.toBounds(mtx, lineWidth);
        com.tf.thinkdroid.pdf.render.PageRect clip = copyClip();
        if (clip == null || clip.width > 0 && clip.height > 0) {
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b,
                    packColor(gs.createFillPaint()), lineWidth, pathObj, 3, shape.windingRule, clip, state.clipPaths,
                    state.targets);
            obj.setFillAlpha(gs.fillAlpha);
            obj.setStrokeAlpha(gs.strokeAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (gs.dashArray != null) {
                float[] dashArray = gs.dashArray;
                float[] dashData = new float[dashArray.length];
                for (int i = 0; i < dashArray.length; ++i) {
                    dashData[i] = gs.deviceLineWidth(dashArray[i]);
                }
                obj.setDash(dashData, gs.deviceLineWidth(gs.dashPhase));
            }
            if (gs.renderingIntent != 0) {
                obj.setRenderingIntent(gs.renderingIntent);
            }
            if (gs.lineJoin != 0) {
                obj.setLineJoin(gs.lineJoin);
            }
            if (gs.fillContext.isEnabled()) {
                obj.addFlag('\u0004');
            }
            if (gs.strokeContext.isEnabled()) {
                obj.addFlag('\b');
            }
            addObject(obj);
        }
    }

    @Override
    final void eoFillStrokePath(GraphicsState gs, boolean antiAlias) {
        float[] mtx = gs.matrix;
        PathSpec shape = gs.pathSpec;
        Path pathObj = shape.toPath(mtx);
        pathObj.setFillType(Path.FillType.EVEN_ODD);
        float lineWidth = gs.getLineWidth();
        com.tf.thinkdroid.pdf.render.PageRect b = shape.toBounds(mtx, lineWidth);
        com.tf.thinkdroid.pdf.render.PageRect clip = copyClip();
        if (clip == null || clip.width > 0 && clip.height > 0) {
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b,
                    packColor(gs.createFillPaint()), lineWidth, pathObj, 7, shape.windingRule, clip, state.clipPaths,
                    state.targets);
            obj.setFillAlpha(gs.fillAlpha);
            obj.setStrokeAlpha(gs.strokeAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (gs.dashArray != null) {
                float[] dashArray = gs.dashArray;
                float[] dashData = new float[dashArray.length];
                for (int i = 0; i < dashArray.length; ++i) {
                    dashData[i] = gs.deviceLineWidth(dashArray[i]);
                }
                obj.setDash(dashData, gs.deviceLineWidth(gs.dashPhase));
            }
            if (gs.renderingIntent != 0) {
                obj.setRenderingIntent(gs.renderingIntent);
            }
            if (gs.lineJoin != 0) {
                obj.setLineJoin(gs.lineJoin);
            }
            addObject(obj);
        }
    }

    @Override
    final void clipPath(GraphicsState gs) {
        PathSpec shape = gs.pathSpec;
        shape.prepare(gs.matrix);
        if (shape.isRectangle) {
            state.clip.intersect(shape.toBounds(gs.matrix, 0.0F));
            return;
        }
        if (shape.hasPath) {
            Path path = new Path(shape.path);
            state.addPath(path, (short) 1);
        }
    }

    @Override
    final void eoClipPath(GraphicsState gs) {
        PathSpec shape = gs.pathSpec;
        shape.prepare(gs.matrix);
        if (shape.isRectangle) {
            state.clip.intersect(shape.toBounds(gs.matrix, 0.0F));
            return;
        }
        if (shape.hasPath) {
            Path path = new Path(shape.path);
            state.addPath(path, (short) 5);
        }
    }

    @Override
    final void strokeClipPath(GraphicsState gs) {
        PathSpec shape = gs.pathSpec;
        shape.prepare(gs.matrix);
        Path path = new Path(shape.path);
        state.addPath(path, (short) 2);
    }

    @Override
    final void closeFillStrokePath(GraphicsState gs) {
        LayerState layer = layerStack;
        if (layer.objects.size() > 0) {
            com.tf.thinkdroid.pdf.render.CompositeObject targObj = layer.composite;
            targObj.setTargets(state.targets);
            if (state.isolated) {
                targObj.addFlag('\u0100');
            }
            if (layer.stream != null && state.colorSpace != null) {
                Color2 color = layer.stream.getColor(state.colorSpace);
                targObj.setColorSpace(packColor(color));
            }
            targObj.setTransfer(state.transfer);
            targObj.setFillAlpha(gs.fillAlpha);
            targObj.setStrokeAlpha(gs.strokeAlpha);
            targObj.setState(gs.state);
            if (targObj.isTransparent() && targObj.getBlend() != 0) {
                if (AnnotationManager.isEnabled()) {
                    targObj.setBlend(0);
                }
            }
            targObj.objects = layer.objects;
            addObject(targObj);
        }
        layerStack = layerStack.parent;
    }

    @Override
    final void pushLayer(CachedPdfStream stream, boolean isolated, boolean knockout, boolean skipComposite) {
        LayerState layer = new LayerState();
        layer.saved = committedObjects;
        layer.objects = new Vector<>(5);
        setTargets(layer.objects);
        layer.parent = layerStack;
        layerStack = layer;
        layer.active = true;
        layer.stream = stream;
        com.tf.thinkdroid.pdf.render.PageRect clip = copyClip();
        if (!skipComposite) {
            layer.composite = new com.tf.thinkdroid.pdf.render.CompositeObject(clip, 0, isolated, knockout, clip,
                    state.clipPaths, null);
        }
    }

    @Override
    final void endSoftMask(boolean isolated, PDFFunction transfer, ColorUtil colorSpace) {
        if (layerStack.objects.size() > 0) {
            state.targets = layerStack.objects;
            state.isolated = isolated;
            state.colorSpace = colorSpace;
            state.transfer = transfer;
        }
        layerStack = layerStack.parent;
    }

    @Override
    final void strokeCurrentPath(GraphicsState gs) {
        setFontState(gs, gs.getStrokeColor());
    }

    @Override
    final void setStrokeColor(GraphicsState gs) {
        if (pendingImage != null) {
            float[] matrix = gs.matrix;
            int ox = (int) (matrix[0] * gs.currentX + matrix[2] * gs.currentY + matrix[4]);
            int oy = (int) (matrix[1] * gs.currentX + matrix[3] * gs.currentY + matrix[5]);
            pendingImage.setOrigin(ox, oy);
            com.tf.thinkdroid.pdf.render.PageRect r = computeClip(pendingImage.bounds);
            if (r != null) {
                if (r.width != 0 && r.height != 0) {
                    r = copyClip();
                    pendingImage.clip = r;
                } else {
                    pendingObject = null;
                }
            }
            Path[] clip = state.clipPaths;
            if (clip != null) {
                pendingImage.setClipPaths(clip);
            }
            pendingImage = null;
        }
    }

    final void flushPending() {
        if (pendingObject != null) {
            LayerState layer = layerStack;
            boolean layerActive = layer != null && layer.active;
            Vector<RenderObject> target;
            if (mode == 1 && !layerActive && AnnotationManager.isEnabled()) {
                target = deferredObjects;
            } else {
                target = committedObjects;
            }
            target.addElement(pendingObject);
            pendingObject = null;
        }
        if (this.clipCandidates != null) {
            mergeAndFlushRuns();
        }
    }

    @Override
    final void setFontState(GraphicsState gs, Color2 fillColor) {
        float[] mtx = gs.matrix;
        PathSpec shape = gs.pathSpec;
        Path pathObj = shape.toPath(mtx);
        float lineWidth = gs.getLineWidth();
        com.tf.thinkdroid.pdf.render.PageRect b = shape.toBounds(mtx, lineWidth);
        com.tf.thinkdroid.pdf.render.PageRect clip = copyClip();
        if (clip != null && (clip.width <= 0 || clip.height <= 0)) {
            return;
        }
        // A zero-length round-capped stroke is drawn as a dot
        if (gs.renderingIntent == 1 && shape.bounds.right == shape.bounds.left && shape.bounds.top == shape.bounds.bottom) {
            pathObj.rewind();
            pathObj.addCircle(shape.bounds.left, shape.bounds.top, lineWidth / 2.0f, Path.Direction.CW);
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b, packColor(fillColor), 0.0f, pathObj, 1, 1, clip, state.clipPaths, null);
            obj.setStrokeAlpha(gs.strokeAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (gs.strokeContext.isEnabled()) {
                obj.addFlag('\b');
            }
            addObject(obj);
        } else {
            com.tf.thinkdroid.pdf.render.PathObject obj = new com.tf.thinkdroid.pdf.render.PathObject(b, packColor(fillColor), lineWidth, pathObj, 2, shape.windingRule, clip, state.clipPaths, null);
            obj.setStrokeAlpha(gs.strokeAlpha);
            obj.setState(gs.state);
            obj.miterLimit = gs.miterLimit;
            if (gs.dashArray != null) {
                int dashCount = gs.dashArray.length;
                float[] dashData = new float[dashCount];
                for (int i = 0; i < dashCount; ++i) {
                    dashData[i] = gs.deviceLineWidth(gs.dashArray[i]);
                }
                obj.setDash(dashData, gs.deviceLineWidth(gs.dashPhase));
            }
            if (gs.renderingIntent != 0) {
                obj.setRenderingIntent(gs.renderingIntent);
            }
            if (gs.lineJoin != 0) {
                obj.setLineJoin(gs.lineJoin);
            }
            if (gs.strokeContext.isEnabled()) {
                obj.addFlag('\b');
            }
            addObject(obj);
        }
    }

    @Override
    final void showGlyph(GraphicsState gs, float x, float y, float dx, float dy, float originX, float originY,
            char code, char unicode) {
        int renderMode = gs.textRenderMode;
        float startX = x - originX;
        float startY = y - originY;
        float[] mtx = gs.matrix;
        int devX = (int) (mtx[0] * startX + mtx[2] * startY + mtx[4]);
        int fontPixelSize = 1;
        int devY = (int) (mtx[1] * startX + mtx[3] * startY + mtx[5]);
        int advX = (int) (mtx[0] * dx + mtx[2] * dy);
        int advY = (int) (mtx[1] * dx + mtx[3] * dy);
        if (pendingImage == null) {
            int color = packColor(gs.createFillPaint());
            Font font = gs.font;
            float fontSize = gs.fontSize;
            int pixelSize = gs.getFontPixelSize();
            if (pixelSize > 0) {
                fontPixelSize = pixelSize;
            }
            int[] tm = gs.getTextMatrixHundredths();
            int m0 = tm[0] * 100 / fontPixelSize;
            int m1 = tm[1] * 100 / fontPixelSize;
            int m2 = -tm[2] * 100 / fontPixelSize;
            int m3 = -tm[3] * 100 / fontPixelSize;
            int angle = quadrantAngle(m0, m1, m2, m3);
            int direction;
            if (advX > 0) {
                if (advY != 0) {
                    if (advY > 0) {
                        direction = 315;
                    } else {
                        direction = 45;
                    }
                } else {
                    direction = 0;
                }
            } else if (advX != 0) {
                if (advY == 0) {
                    direction = 180;
                } else if (advY > 0) {
                    direction = 225;
                } else {
                    direction = 135;
                }
            } else if (advY > 0) {
                direction = 90;
            } else if (advY < 0) {
                direction = 270;
            } else {
                direction = 0;
            }
            // Continue the last text object when the glyph extends its run
            com.tf.thinkdroid.pdf.render.ImageObject2 last = this.pendingObject;
            if (last != null && (font.getKey().matches(lastFontKey) && fontPixelSize == last.style.size
                    && angle == last.style.angle && direction == last.direction && m0 == matrixA && m1 == matrixB
                    && m2 == matrixC && m3 == matrixD && renderMode == renderFlags && color == last.color
                    && last.clip == null && last.getClipPaths() == null)) {
                if (direction >= 90 && direction <= 270) {
                    if (direction == 90) {
                        if (devY > lastRunX && devX == lastRunY && (state.clip == null || state.clip.contains(last.bounds))) {
                            pendingImage = last;
                            lastRunX = devY;
                        }
                    } else if (direction == 270) {
                        if (devY < lastRunX && devX == lastRunY && (state.clip == null || state.clip.contains(last.bounds))) {
                            pendingImage = last;
                            lastRunX = devY;
                        }
                    } else if (devX < lastRunX && devY == lastRunY && (state.clip == null || state.clip.contains(last.bounds))) {
                        pendingImage = last;
                        lastRunX = devX;
                    }
                } else if (devX > lastRunX && devY == lastRunY && (state.clip == null || state.clip.contains(last.bounds))) {
                    pendingImage = last;
                    lastRunX = devX;
                }
            } else if (direction == 90 && last != null && last.lastChar == '\u0001' && unicode == '\u00a0') {
                return;
            }
            if (pendingImage == null) {
                int ascent = (int) Math.max(font.getAscent(), font.bbox[3]);
                int descent = (int) Math.min(font.getDescent(), font.bbox[1]);
                if (ascent < 500 && font.unitsPerEm < 500.0F && font.unitsPerEm > 100.0F) {
                    ascent = (int) (ascent * 1000 / font.unitsPerEm);
                    descent = (int) (descent * 1000 / font.unitsPerEm);
                }
                float[] tf = gs.transform;
                float ascentScale = ascent * fontSize / 1000.0F;
                float ascentX = tf[2] * ascentScale;
                float ascentY = tf[3] * ascentScale;
                float descentScale = descent * fontSize / 1000.0F;
                float descentX = tf[2] * descentScale;
                float descentY = tf[3] * descentScale;
                float topX = startX + ascentX;
                float topY = startY + ascentY;
                int x1 = (int) (mtx[0] * topX + mtx[2] * topY + mtx[4]);
                int y1 = (int) (mtx[1] * topX + mtx[3] * topY + mtx[5]);
                float bottomX = startX + descentX;
                float bottomY = startY + descentY;
                int x2 = (int) (mtx[0] * bottomX + mtx[2] * bottomY + mtx[4]);
                int y2 = (int) (mtx[1] * bottomX + mtx[3] * bottomY + mtx[5]);
                com.tf.thinkdroid.pdf.render.PageRect bounds = new com.tf.thinkdroid.pdf.render.PageRect(Math.min(x1, x2),
                        Math.min(y1, y2), Math.abs(x1 - x2), Math.abs(y1 - y2));
                if (renderMode == 0) {
                    pendingImage = new com.tf.thinkdroid.pdf.render.ImageObject2(bounds, color, true, false, 0, 0.0F,
                            fontPixelSize, m0, m1, m2, m3, angle, (char) direction, font, resources);
                    if (gs.fillContext.isEnabled()) {
                        pendingImage.addFlag('\u0004');
                    }
                    if (gs.fillAlpha < 1.0) {
                        pendingImage.setFillAlpha(gs.fillAlpha);
                    }
                    if (gs.strokeAlpha < 1.0) {
                        pendingImage.setStrokeAlpha(gs.strokeAlpha);
                    }
                } else {
                    int paintMode = renderMode & 3;
                    boolean fill = paintMode == 0 || paintMode == 2;
                    boolean stroke = paintMode == 1 || paintMode == 2;
                    int strokeColor = packColor(gs.getStrokeColor());
                    int clipBit = renderMode & 4;
                    if (clipBit != 0) {
                        color = 8355711;
                        fill = true;
                        strokeColor = 8355711;
                    }
                    pendingImage = new com.tf.thinkdroid.pdf.render.ImageObject2(bounds, color, fill, stroke,
                            strokeColor, gs.getLineWidth(), fontPixelSize, m0, m1, m2, m3, angle, (char) direction,
                            font, resources);
                    if (clipBit != 0) {
                        pendingImage.addFlag('\u0002');
                    }
                    if (gs.fillContext.isEnabled()) {
                        pendingImage.addFlag('\u0004');
                    }
                    if (gs.strokeContext.isEnabled()) {
                        pendingImage.addFlag('\b');
                    }
                    if (gs.fillAlpha < 1.0) {
                        pendingImage.setFillAlpha(gs.fillAlpha);
                    }
                    if (gs.strokeAlpha < 1.0) {
                        pendingImage.setStrokeAlpha(gs.strokeAlpha);
                    }
                }
                addObject(pendingImage);
                lastFontKey = font.getKey();
                matrixA = m0;
                matrixB = m1;
                matrixC = m2;
                matrixD = m3;
                renderFlags = renderMode;
                if (angle != 0 && angle != 180) {
                    lastRunY = devX;
                    lastRunX = devY;
                } else {
                    lastRunY = devY;
                    lastRunX = devX;
                }
            }
        }
        if (deferred) {
            pendingImage.mergeable = false;
        }
        pendingImage.addGlyph(unicode, code, devX, devY);
    }

    @Override
    final void showTransformedGlyph(GraphicsState gs, float x, float y, float dx, float dy, char code, char unicode,
            float[] glyphMatrix) {
        if (gs.textRenderMode == 3) {
            return;
        }
        IntPoint origin = gs.toDevicePoint(x, y);
        IntPoint advance = new IntPoint((int) (gs.matrix[0] * dx + gs.matrix[2] * dy),
                (int) (gs.matrix[1] * dx + gs.matrix[3] * dy));
        if (pendingImage == null) {
            int color = packColor((gs.textRenderMode & 3) == 1 ? gs.getStrokeColor() : gs.createFillPaint());
            Font font = gs.font;
            float bboxHeight = font.bbox[3] - font.bbox[1];
            float absD = Math.abs(glyphMatrix[3]);
            float absC = Math.abs(glyphMatrix[2]);
            int m2 = -100;
            int size;
            int m0;
            int m1;
            int m3;
            if (absD > absC) {
                size = Math.max((int) (Math.abs(glyphMatrix[3] * bboxHeight) + 0.5), 1);
                m0 = (int) (glyphMatrix[0] * 100.0F / Math.abs(glyphMatrix[3]));
                m1 = (int) (glyphMatrix[1] * 100.0F / Math.abs(glyphMatrix[3]));
                int ratio = (int) (glyphMatrix[2] * 100.0F / glyphMatrix[3]);
                if (glyphMatrix[3] < 0.0F) {
                    m2 = 100;
                }
                m3 = m2;
                m2 = ratio;
            } else {
                size = Math.max((int) (Math.abs(glyphMatrix[2] * bboxHeight) + 0.5), 1);
                m0 = (int) (glyphMatrix[0] * 100.0F / Math.abs(glyphMatrix[2]));
                m1 = (int) (glyphMatrix[1] * 100.0F / Math.abs(glyphMatrix[2]));
                if (glyphMatrix[2] < 0.0F) {
                    m2 = 100;
                }
                m3 = (int) (glyphMatrix[3] * 100.0F / glyphMatrix[2]);
            }
            int angle = quadrantAngle(m0, m1, m2, m3);
            int direction;
            if (advance.x > 0) {
                if (advance.y != 0) {
                    if (advance.y > 0) {
                        direction = 315;
                    } else {
                        direction = 45;
                    }
                } else {
                    direction = 0;
                }
            } else if (advance.x != 0) {
                if (advance.y == 0) {
                    direction = 180;
                } else if (advance.y > 0) {
                    direction = 225;
                } else {
                    direction = 135;
                }
            } else if (advance.y > 0) {
                direction = 90;
            } else if (advance.y < 0) {
                direction = 270;
            } else {
                direction = 0;
            }
            com.tf.thinkdroid.pdf.render.ImageObject2 last = this.pendingObject;
            if (last != null && font.getKey().matches(lastFontKey) && size == last.style.size
                    && angle == last.style.angle && direction == last.direction && m0 == matrixA && m1 == matrixB
                    && m2 == matrixC && m3 == matrixD && color == last.color && last.clip == null
                    && last.getClipPaths() == null && origin.x > lastRunX && origin.y == lastRunY) {
                pendingImage = last;
                lastRunX = origin.x;
            }
            if (pendingImage == null) {
                int extent = size * 2;
                com.tf.thinkdroid.pdf.render.PageRect bounds = new com.tf.thinkdroid.pdf.render.PageRect(
                        origin.x - size, origin.y - size, extent, extent);
                pendingImage = new com.tf.thinkdroid.pdf.render.ImageObject2(bounds, color, true, false, 0, 0.0F, size,
                        m0, m1, m2, m3, angle, (char) direction, font, resources);
                addObject(pendingImage);
                lastFontKey = font.getKey();
                matrixA = m0;
                matrixB = m1;
                matrixC = m2;
                matrixD = m3;
                lastRunY = origin.y;
                lastRunX = origin.x;
            }
        }
        if (deferred) {
            pendingImage.mergeable = false;
        }
        pendingImage.addGlyph(unicode, code, origin.x, origin.y);
    }

    @Override
    final void showGlyphRun(GraphicsState gs, char[] unicodes, char[] codes, float[] positions, float baseline,
            int count) {
        IntPoint origin = gs.toDevicePoint(positions[0], baseline);
        int color = packColor((gs.textRenderMode & 3) == 1 ? gs.getStrokeColor() : gs.createFillPaint());
        Font font = gs.font;
        float fontSize = gs.fontSize;
        int pixelSize = gs.getFontPixelSize();
        if (pixelSize <= 0) {
            pixelSize = 1;
        }
        int[] tm = gs.getTextMatrixHundredths();
        int m0 = tm[0] * 100 / pixelSize;
        int m1 = tm[1] * 100 / pixelSize;
        int m2 = -tm[2] * 100 / pixelSize;
        int m3 = -tm[3] * 100 / pixelSize;
        int angle = quadrantAngle(m0, m1, m2, m3);
        float ascent = font.getAscent();
        float descent = font.getDescent();
        if (ascent < 500.0F && (font.unitsPerEm < 500.0F && font.unitsPerEm > 100.0F)) {
            ascent = ascent * 1000.0F / font.unitsPerEm;
            descent = descent * 1000.0F / font.unitsPerEm;
        }
        float ascentOffset = gs.scaleToDevice(ascent * fontSize / 1000.0F);
        float descentOffset = gs.scaleToDevice(descent * fontSize / 1000.0F);
        IntPoint end;
        IntPoint start;
        if (angle == 0) {
            start = gs.toDevicePoint(positions[0], ascentOffset + baseline);
            end = gs.toDevicePoint(positions[count], descentOffset + baseline);
        } else {
            start = gs.toDevicePoint(positions[count], descentOffset + baseline);
            end = gs.toDevicePoint(positions[0], ascentOffset + baseline);
        }
        if (start.x >= end.x) {
            float minX = positions[0];
            float maxX = positions[0];
            for (int k = 1; k <= count; k++) {
                if (positions[k] < minX) {
                    minX = positions[k];
                }
                if (positions[k] > maxX) {
                    maxX = positions[k];
                }
            }
            start.x = gs.toDevicePoint(minX, baseline).x;
            end.x = gs.toDevicePoint(maxX + pixelSize, baseline).x;
        }
        com.tf.thinkdroid.pdf.render.PageRect bounds = new com.tf.thinkdroid.pdf.render.PageRect(start.x, start.y,
                end.x - start.x + 1, end.y - start.y + 1);
        pendingImage = new com.tf.thinkdroid.pdf.render.ImageObject2(bounds, color, true, false, 0, 0.0F, pixelSize,
                m0, m1, m2, m3, angle, '\0', font, resources);
        addObject(pendingImage);
        int posCount = count * 2;
        int[] devPositions = new int[posCount];
        int devY = (int) (gs.matrix[3] * baseline + gs.matrix[5]);
        int out = 0;
        for (int k = 0; k < count; k++) {
            devPositions[out++] = (int) (gs.matrix[0] * positions[k] + gs.matrix[4]);
            devPositions[out++] = devY;
        }
        com.tf.thinkdroid.pdf.render.ImageObject2 text = pendingImage;
        int usedPositions = text.codeCount * 2;
        // Grow the text object's buffers when the run does not fit
        if (text.charCount + count > text.capacity || text.codeCount + count > text.capacity) {
            text.capacity = (text.charCount >= text.codeCount ? text.charCount : text.codeCount) + count;
            char[] newChars = new char[text.capacity];
            System.arraycopy(text.chars, 0, newChars, 0, text.charCount);
            text.chars = newChars;
            char[] newCodes = new char[text.capacity];
            System.arraycopy(text.codes, 0, newCodes, 0, text.codeCount);
            text.codes = newCodes;
            int[] newPositions = new int[text.capacity * 2];
            System.arraycopy(text.positions, 0, newPositions, 0, usedPositions);
            text.positions = newPositions;
        }
        System.arraycopy(unicodes, 0, text.chars, text.charCount, count);
        text.charCount += count;
        System.arraycopy(codes, 0, text.codes, text.codeCount, count);
        System.arraycopy(devPositions, 0, text.positions, usedPositions, posCount);
        text.codeCount += count;
        lastFontKey = font.getKey();
        matrixA = m0;
        matrixB = m1;
        matrixC = m2;
        matrixD = m3;
        lastRunY = origin.y;
        lastRunX = end.x;
    }

    private static int quadrantAngle(int m0, int m1, int m2, int m3) {
        int angle;
        if (m1 == 0 && m2 == 0) {
            if (m0 > 0 && m3 > 0) {
                angle = 0;
            } else if (m0 < 0 && m3 < 0) {
                angle = 180;
            } else {
                angle = -1;
            }
        } else if (m0 == 0 && m3 == 0) {
            if (m1 > 0 && m2 < 0) {
                angle = 90;
            } else if (m1 < 0 && m2 > 0) {
                angle = 270;
            } else {
                angle = -1;
            }
        } else {
            angle = -1;
        }
        return angle == -1 ? 45 : angle;
    }

    private static int packColor(Color2 color) {
        int red = ColorUtil.toComponent(color.red) & 0xff;
        int green = ColorUtil.toComponent(color.green) & 0xff;
        return ColorUtil.toComponent(color.blue) & 0xff | (red << 16 | green << 8);
    }

    private static ImagePlacement computeImageMatrix(int[] m) {
        if (Math.abs(m[0] * m[3] - m[1] * m[2]) == 0) {
            ErrorLog.report(-1, "Singular CTM in drawImage");
            return null;
        }
        boolean rotated = Math.abs(m[1]) > Math.abs(m[0]);
        float scaleX;
        float scaleY;
        float shearY;
        int shearNum;
        int shearDen;
        if (rotated) {
            scaleX = -m[1];
            scaleY = -m[2] + (int) ((long) m[0] * m[3] / m[1]);
            shearY = m[3] * 100 / scaleY;
            shearNum = -m[0] * 100;
            shearDen = m[1];
        } else {
            scaleX = m[0];
            scaleY = -m[3] + (int) ((long) m[1] * m[2] / m[0]);
            shearY = -m[2] * 100 / scaleY;
            shearNum = m[1] * 100;
            shearDen = m[0];
        }
        float shearX = shearNum / shearDen;
        float originX = (m[2] + m[4]) / 100.0F;
        float originY = (m[3] + m[5]) / 100.0F;
        float width = (Math.abs(scaleX) + 100.0F - 1.0F) / 100.0F;
        float signY = -1.0F;
        float signX = scaleX < 0.0F ? -1.0F : 1.0F;
        float height = (Math.abs(scaleY) + 100.0F - 1.0F) / 100.0F;
        if (!(scaleY < 0.0F)) {
            signY = 1.0F;
        }
        float edgeX = signX * (width - 1.0F);
        float edgeXShear = shearX * edgeX / 100.0F;
        float heightSpan = height - 1.0F;
        float edgeYShear = shearY * signY * heightSpan / 100.0F;
        float edgeY = signY * heightSpan;
        float cornerY = edgeY + shearX * edgeYShear / 100.0F;
        float farX = edgeX + edgeYShear;
        float farY = edgeY + shearX * farX / 100.0F;
        // The four corners of the transformed image
        float x0;
        float y0;
        float x1;
        float y1;
        float x2;
        float y2;
        float x3;
        float y3;
        if (rotated) {
            x2 = originX + cornerY;
            y2 = originY - edgeYShear;
            x3 = originX + farY;
            y3 = originY - farX;
            x0 = originX + 0.0F;
            y0 = originY - 0.0F;
            y1 = originY - edgeX;
            x1 = edgeXShear + originX;
        } else {
            x1 = edgeX + originX;
            y1 = edgeXShear + originY;
            x3 = originX + farX;
            y3 = originY + farY;
            x0 = originX + 0.0F;
            x2 = edgeYShear + originX;
            y0 = originY + 0.0F;
            y2 = originY + cornerY;
        }
        float minX;
        if (x0 < x1) {
            if (x0 < x2) {
                if (x0 < x3) {
                    minX = x0;
                } else {
                    minX = x3;
                }
            } else if (!(x2 < x3)) {
                minX = x3;
            } else {
                minX = x2;
            }
        } else if (x1 < x2) {
            if (x1 < x3) {
                minX = x1;
            } else {
                minX = x3;
            }
        } else if (!(x2 < x3)) {
            minX = x3;
        } else {
            minX = x2;
        }
        float maxX;
        if (x0 > x1) {
            if (x0 > x2) {
                if (x0 > x3) {
                    maxX = x0;
                } else {
                    maxX = x3;
                }
            } else if (!(x2 > x3)) {
                maxX = x3;
            } else {
                maxX = x2;
            }
        } else if (x1 > x2) {
            if (!(x1 > x3)) {
                maxX = x3;
            } else {
                maxX = x1;
            }
        } else if (!(x2 > x3)) {
            maxX = x3;
        } else {
            maxX = x2;
        }
        float minY;
        if (y0 < y1) {
            if (y0 < y2) {
                if (y0 < y3) {
                    minY = y0;
                } else {
                    minY = y3;
                }
            } else if (!(y2 < y3)) {
                minY = y3;
            } else {
                minY = y2;
            }
        } else if (y1 < y2) {
            if (y1 < y3) {
                minY = y1;
            } else {
                minY = y3;
            }
        } else if (!(y2 < y3)) {
            minY = y3;
        } else {
            minY = y2;
        }
        float maxY;
        if (y0 > y1) {
            if (y0 > y2) {
                if (y0 > y3) {
                    maxY = y0;
                } else {
                    maxY = y3;
                }
            } else if (!(y2 > y3)) {
                maxY = y3;
            } else {
                maxY = y2;
            }
        } else if (y1 > y2) {
            if (!(y1 > y3)) {
                maxY = y3;
            } else {
                maxY = y1;
            }
        } else if (!(y2 > y3)) {
            maxY = y3;
        } else {
            maxY = y2;
        }
        float left = (float) Math.ceil(minX);
        float top = (float) Math.ceil(minY);
        float right = (float) Math.floor(maxX);
        float bottom = (float) Math.floor(maxY);
        float boxWidth = right - left + 1.0F;
        if (boxWidth < 1.0F) {
            boxWidth = 1.0F;
        }
        float boxHeight = bottom - top + 1.0F;
        if (boxHeight < 1.0F) {
            boxHeight = 1.0F;
        }
        if (!(width <= 0.0F) && !(height <= 0.0F)) {
            int orientation;
            if (m[0] == 0 && m[3] == 0) {
                if (m[1] > 0 && m[2] > 0) {
                    orientation = 1;
                } else if (m[1] < 0 && m[2] < 0) {
                    orientation = 2;
                } else {
                    orientation = 5;
                }
            } else if (m[1] == 0 && m[2] == 0) {
                if (m[0] > 0 && m[3] > 0) {
                    orientation = 3;
                } else if (m[0] < 0 && m[3] < 0) {
                    orientation = 4;
                } else {
                    orientation = 5;
                }
            } else {
                orientation = 5;
            }
            return new ImagePlacement((int) left, (int) top, (int) boxWidth, (int) boxHeight, x0, y0, orientation);
        }
        return null;
    }

    static final class LayerState {
        LayerState parent;
        com.tf.thinkdroid.pdf.render.CompositeObject composite;
        Vector<RenderObject> saved;
        Vector<RenderObject> objects;
        CachedPdfStream stream;
        boolean active;
    }

    static final class RenderState {
        RenderState parent;
        com.tf.thinkdroid.pdf.render.PageRect clip;
        Path[] clipPaths;
        public Vector<RenderObject> targets;
        public ColorUtil colorSpace;
        public PDFFunction transfer;
        public boolean isolated = false;
        boolean alwaysDraw = false;
        int flags = 0;

        final void addPath(Path p, short fillType) {
            if ((fillType & 1) != 0) {
                if ((fillType & 4) != 0) {
                    p.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    p.setFillType(Path.FillType.WINDING);
                }
            }
            if (this.clipPaths == null) {
                this.clipPaths = new Path[1];
                this.clipPaths[0] = p;
            } else {
                Path[] old = this.clipPaths;
                this.clipPaths = new Path[old.length + 1];
                for (int i = 0; i < this.clipPaths.length - 1; ++i) {
                    this.clipPaths[i] = old[i];
                }
                this.clipPaths[this.clipPaths.length - 1] = p;
            }
        }
    }

    // Pending ImageObject2 waiting to accept subsequent glyphs
    com.tf.thinkdroid.pdf.render.ImageObject2 pendingImage;

    // State for the pending ImageObject2 optimization
    FontKey lastFontKey;
    private int matrixA;
    private int matrixB;
    private int matrixC;
    private int matrixD;
    private int renderFlags;

    // Currently pending object (not yet added to the target vector)
    private com.tf.thinkdroid.pdf.render.ImageObject2 pendingObject;
    private int lastRunY;
    private int lastRunX;

    private Vector<com.tf.thinkdroid.pdf.render.ImageObject> clipCandidates;

    private void mergeAndFlushRuns() {
        int size = this.clipCandidates.size();
        int i = 0;
        while (i < size) {
            try {
                com.tf.thinkdroid.pdf.render.ImageObject previous = this.clipCandidates.get(i);
                com.tf.thinkdroid.pdf.render.PageRect clip = previous.clip;
                Path[] paths = previous.getClipPaths();
                float minScaleRatio = (float) previous.image.width / previous.bounds.width;
                com.tf.thinkdroid.pdf.render.PageRect mergeBounds = new com.tf.thinkdroid.pdf.render.PageRect(previous.bounds);
                int lastIndex = i;
                int yDir = 0;
                boolean inRun = true;
                // Collect the following candidates that continue the run
                while (inRun && lastIndex < size - 1) {
                    int next = lastIndex + 1;
                    com.tf.thinkdroid.pdf.render.ImageObject candidate = this.clipCandidates.get(next);
                    int candidateYDir;
                    if (candidate.bounds.y > previous.bounds.y) {
                        candidateYDir = 1;
                    } else if (candidate.bounds.y < previous.bounds.y) {
                        candidateYDir = -1;
                    } else {
                        candidateYDir = 0;
                    }
                    if (clip != candidate.clip || (paths != candidate.getClipPaths()
                            || (candidate.bounds.y > previous.bounds.y + mergeBounds.height
                            || (candidate.bounds.y + candidate.bounds.height < previous.bounds.y
                            || candidateYDir != yDir && yDir != 0 && candidateYDir != 0)))) {
                        inRun = false;
                    }
                    if (inRun) {
                        minScaleRatio = Math.min(minScaleRatio, (float) candidate.image.width / candidate.bounds.width);
                        mergeBounds.union(candidate.bounds);
                        if (candidateYDir != 0) {
                            yDir = candidateYDir;
                        }
                        previous = candidate;
                        lastIndex = next;
                    }
                }
                if (lastIndex != i) {
                    // Merge the run into one bitmap, one row per distinct y
                    int[] offsets = new int[lastIndex - i + 1];
                    com.tf.thinkdroid.pdf.render.ImageObject runAnchor = this.clipCandidates.get(i);
                    int j = i + 1;
                    int rowCount = 1;
                    while (j <= lastIndex) {
                        com.tf.thinkdroid.pdf.render.ImageObject item = this.clipCandidates.get(j);
                        if (yDir >= 0) {
                            if (item.bounds.y > runAnchor.bounds.y) {
                                ++rowCount;
                            }
                            offsets[j - i] = rowCount - 1;
                        } else {
                            if (item.bounds.y < runAnchor.bounds.y) {
                                ++rowCount;
                            }
                            offsets[j - i] = rowCount - 1;
                        }
                        j++;
                        runAnchor = item;
                    }
                    if (yDir == -1) {
                        for (int k = i; k <= lastIndex; ++k) {
                            int index = k - i;
                            offsets[index] = rowCount - offsets[index] - 1;
                        }
                    }
                    int bitmapW = (int) (mergeBounds.width * minScaleRatio + 0.5F);
                    int[] scanlineBuffer = new int[bitmapW];
                    Bitmap result = Bitmap.createBitmap(bitmapW, rowCount, Bitmap.Config.ARGB_8888);
                    result.eraseColor(0);
                    for (int k = i; k <= lastIndex; ++k) {
                        com.tf.thinkdroid.pdf.render.ImageObject item = this.clipCandidates.get(k);
                        PdfImage image = item.image;
                        if (image != null && image.bitmapCache == null) {
                            image.setBitmap(image.decode(this.renderer, item.bounds.width, item.bounds.height, 1, 1, 0, 0));
                            Bitmap src = image.getBitmap();
                            if (src != null) {
                                int srcW = image.width;
                                int dstX = (int) ((item.bounds.x - mergeBounds.x) * minScaleRatio + 0.5F);
                                int dstY = offsets[k - i];
                                int bW = (int) (item.bounds.width * minScaleRatio + 0.5F);
                                if (bW <= 0) {
                                    bW = 1;
                                }
                                if (srcW == bW) {
                                    if (dstX + srcW > bitmapW) {
                                        srcW = bitmapW - dstX;
                                    }
                                    src.getPixels(scanlineBuffer, 0, srcW, 0, 0, srcW, 1);
                                } else {
                                    if (dstX + bW > bitmapW) {
                                        bW = bitmapW - dstX;
                                    }
                                    Bitmap.createScaledBitmap(src, bW, 1, false)
                                            .getPixels(scanlineBuffer, 0, bW, 0, 0, bW, 1);
                                    srcW = bW;
                                }
                                result.setPixels(scanlineBuffer, 0, bitmapW, dstX, dstY, srcW, 1);
                            }
                        }
                    }
                    com.tf.thinkdroid.pdf.render.EncodedBitmap combinedBitmap = new com.tf.thinkdroid.pdf.render.EncodedBitmap(
                            result, Bitmap.CompressFormat.PNG, 100, result.getWidth(), result.getHeight(), 1, 1, true);
                    DeviceRGBColorSpace colorSpace = new DeviceRGBColorSpace();
                    int[] rect = new int[6];
                    rect[0] = mergeBounds.width;
                    rect[3] = mergeBounds.height;
                    rect[4] = mergeBounds.x;
                    rect[5] = mergeBounds.y;
                    DecodeMapper decodeMapper = new DecodeMapper(8, null, colorSpace);
                    PdfImage pdfImage = new PdfImage(null, mergeBounds.width, mergeBounds.height, decodeMapper, null,
                            false, false, 0, null, 0, 0);
                    pdfImage.setBitmap(combinedBitmap);
                    com.tf.thinkdroid.pdf.render.ImageObject merged = new com.tf.thinkdroid.pdf.render.ImageObject(
                            mergeBounds, mergeBounds.x, mergeBounds.y, pdfImage, rect, clip, paths, null);
                    if (this.resources != null) {
                        this.resources.queueImage(merged, this.renderer);
                    }
                    this.committedObjects.addElement(merged);
                    for (int k = i; k <= lastIndex; ++k) {
                        com.tf.thinkdroid.pdf.render.ImageObject item = this.clipCandidates.get(k);
                        PdfImage image = item.image;
                        if (image != null) {
                            image.finish();
                            item.image = null;
                        }
                    }
                } else {
                    com.tf.thinkdroid.pdf.render.ImageObject single = this.clipCandidates.get(i);
                    if (this.resources != null) {
                        this.resources.queueImage(single, this.renderer);
                    }
                    this.committedObjects.addElement(single);
                }
                i = lastIndex + 1;
                continue;
            } catch (Exception exception) {
                for (; i < size; ++i) {
                    com.tf.thinkdroid.pdf.render.ImageObject imageObject = this.clipCandidates.get(i);
                    if (this.resources != null) {
                        this.resources.queueImage(imageObject, this.renderer);
                    }
                    this.committedObjects.addElement(imageObject);
                }
                this.clipCandidates = null;
            }
            break;
        }
        this.clipCandidates = null;
    }

}
