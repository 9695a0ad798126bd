package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.cylevex.pdf.lib.pdf.PdfImage;

import java.util.Vector;

public final class GroupObject extends RenderObject
{
    public Vector<RenderObject> children;
    boolean isolated;
    boolean knockout;

    public GroupObject(DeviceRect devRect, int pgDI, boolean isolated, boolean knockout, DeviceRect r, Path[] paths, Vector<RenderObject> objs)
    {
        super(devRect, 0, r, paths, null);
        this.isolated = isolated;
        this.knockout = knockout;
        this.children = objs;
    }

    public final boolean isKnockout()
    {
        return knockout;
    }

    @Override
    public final void draw(RenderContext dContext)
    {
        // Nothing to do when the bounds of this group are disjoint to the area to redraw.
        if (!isVisible(dContext))
        {
            return;
        }

        boolean hasSoftBitmapMask;
        int bitmapMaskImage;

        /* Some initialisation before actually drawing */
        Canvas canvas = dContext.canvas;

        Paint paint = dContext.paint;
        paint.setXfermode(null);
        paint.setAlpha(255);
        paint.setAntiAlias(true);
        paint.setColor(this.color | 0xff000000);

        /* Apply the group's graphics state (its own alpha, mode and backdrop) and find out how its mask is used */
        applyState(paint, dContext);
        hasSoftBitmapMask = hasFlag('\u0100');
        bitmapMaskImage = getBackdropColor();

        canvas.save();

        float renderScale = (float) dContext.scaleNumerator / dContext.scaleDenominator;
        Matrix scaleTransform = dContext.matrix;
        Path path = null;
        RectF rectf = null;

        /* Rendering content */
        scaleTransform.reset();
        scaleTransform.setScale(renderScale, renderScale);
        scaleTransform.postTranslate(dContext.offsetX, dContext.offsetY);

        if (this.clipRect != null)
        {
            rectf = this.clipRect.toRectF();

            rectf.left = (rectf.left * renderScale) + dContext.offsetX;
            rectf.top = (rectf.top * renderScale) + dContext.offsetY;
            rectf.right = (rectf.right * renderScale) + dContext.offsetX;
            rectf.bottom = (rectf.bottom * renderScale) + dContext.offsetY;

            canvas.clipRect(rectf);
        }

        if (this.clipPaths != null)
        {
            if (path == null)
            {
                path = new Path();
            }

            for (int i = 0, n = this.clipPaths.length; i < n; i++)
            {
                this.clipPaths[i].transform(scaleTransform, path);
                canvas.clipPath(path);
            }
        }

       if (this.children != null)
       {
            try
            {
                RectF r = mapRect(this.bounds, dContext);

                r.intersect(dContext.viewRect.toRectF());

                if (rectf != null)
                {
                    r.intersect(rectf);
                }

                Rect boundsRect = new Rect();
                r.roundOut(boundsRect);

                if ((boundsRect.right > boundsRect.left) && (boundsRect.bottom > boundsRect.top))
                {
                    if (dContext.bitmap == null)
                    {
                        int nChildren = this.children.size();

                        for (int i = 0; i < nChildren; i++)
                        {
                            RenderObject dObj = this.children.elementAt(i);

                            if (this.mode == '\u0001')
                            {
                                dObj.setMode(1);
                                dObj.setStrokeAlpha(1.0);
                                dObj.setFillAlpha(1.0);
                            }
                            else if (this.strokeAlpha != 1.0)
                            {
                                dObj.setStrokeAlpha(this.strokeAlpha);
                                dObj.setFillAlpha(this.fillAlpha);
                            }

                            dObj.draw(dContext);
                        }
                    }
                    else
                    {
                        int nBmpWidth = boundsRect.right - boundsRect.left;
                        int nBmpHeight = boundsRect.bottom - boundsRect.top;
                        int bmpBufferPixels = 250000;
                        int nBmpHeightLimit = Math.min(bmpBufferPixels / nBmpWidth, nBmpHeight);
                        int nBmpCurrentHeight = nBmpHeightLimit;

                        Vector<RenderObject> dl2 = getMaskObjects();
                        Bitmap bitmap2 = null;

                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
                        Canvas canvas2 = null;
                        Paint p = null;
                        RenderContext rContext2 = null;

                        if (dl2 != null)
                        {
                            bitmap2 = Bitmap.createBitmap(nBmpWidth, nBmpCurrentHeight, bitmapConfig);

                            canvas2 = new Canvas(bitmap2);
                            p = new Paint();

                            rContext2 = new RenderContext(canvas2, p, bitmap2);

                            rContext2.setup(dContext.scaleNumerator, dContext.scaleDenominator, 0, 0, dContext.viewRect, dContext.settings);

                            canvas2.translate((float) (-boundsRect.left), (float) (-boundsRect.top));

                        }

                        Bitmap bitmap3 = Bitmap.createBitmap(nBmpWidth, nBmpCurrentHeight, bitmapConfig);

                        Canvas canvas3 = new Canvas(bitmap3);

                        Paint p2 = new Paint();

                        RenderContext.CancelToken dState = dContext.cancelToken;

                        RenderContext dContext3 = new RenderContext(canvas3, p2, bitmap3);
                        dContext3.cancelToken = dState;

                        dContext3.setup(dContext.scaleNumerator, dContext.scaleDenominator, 0, 0, dContext.viewRect, dContext.settings);
                        canvas3.translate((float) (-boundsRect.left), (float) (-boundsRect.top));

                        Rect rc = new Rect(boundsRect);

                        boolean aborted = false;

                        // Render the group in horizontal bands to bound the size of the off-screen bitmaps.
                        for (int nBmpTop = 0; (nBmpTop < nBmpHeight) && (!aborted); nBmpTop += nBmpCurrentHeight)
                        {
                            nBmpCurrentHeight = Math.min(nBmpCurrentHeight, nBmpHeight - nBmpTop);

                            rc.top = boundsRect.top + nBmpTop;
                            rc.bottom = rc.top + nBmpCurrentHeight;

                            if (nBmpHeightLimit != nBmpCurrentHeight)
                            {
                                if (dl2 != null)
                                {
                                    bitmap2.recycle();

                                    bitmap2 = Bitmap.createBitmap(nBmpWidth, nBmpCurrentHeight, bitmapConfig);
                                    canvas2.setBitmap(bitmap2);
                                    canvas2.setMatrix(null);
                                    canvas2.translate((float) (-boundsRect.left), (float) (-rc.top));
                                }

                                bitmap3.recycle();

                                bitmap3 = Bitmap.createBitmap(nBmpWidth, nBmpCurrentHeight, bitmapConfig);
                                canvas3.setBitmap(bitmap3);
                                canvas3.setMatrix(null);
                                canvas3.translate((float) (-boundsRect.left), (float) (-rc.top));

                                nBmpHeightLimit = nBmpCurrentHeight;
                            }

                            if (this.mode == '\u0001')
                            {
                                bitmap3.eraseColor(-1);
                            }
                            else if ((!this.isolated) && (dContext.bitmap != null))
                            {
                                Matrix mi2 = new Matrix();

                                dContext.canvas.getMatrix().invert(mi2);

                                dContext3.canvas.drawBitmap(dContext.bitmap, mi2, null);
                            }
                            else
                            {
                                bitmap3.eraseColor(0);
                            }

                            int nChildren = this.children.size();
                            for (int i = 0; (i < nChildren) && (!aborted); i++)
                            {
                                RenderObject dObj = this.children.elementAt(i);
                                dObj.draw(dContext3);

                                if (dState != null)
                                {
                                    aborted = dState.cancelled;
                                }
                            }

                            if (!aborted)
                            {
                                if (dl2 != null)
                                {
                                    bitmap2.eraseColor(bitmapMaskImage);

                                    int nDlObjs = dl2.size();
                                    for (int i = 0; i < nDlObjs; i++)
                                    {
                                        RenderObject dlObj = dl2.elementAt(i);
                                        if (dlObj instanceof ImageOp)
                                        {
                                            ImageOp iObj = (ImageOp) dlObj;

                                            PdfImage pdfImage = iObj.source;

                                            if ((pdfImage != null) && (pdfImage.getBitmap() != null))
                                            {
                                                RectF destRc = mapRect(iObj.bounds, dContext);
                                                RectF srcRc = new RectF(0.0f, 0.0f, (float) pdfImage.getWidth(), (float) pdfImage.getHeight());

                                                Matrix mi2 = new Matrix();
                                                mi2.setRectToRect(srcRc, destRc, Matrix.ScaleToFit.FILL);

                                                canvas2.drawBitmap(pdfImage.getBitmap(), mi2, p);
                                            }
                                        }
                                        else if (dlObj instanceof PathObject)
                                        {
                                            ((PathObject) dlObj).draw(rContext2);
                                        }
                                    }

                                    if (!hasSoftBitmapMask)
                                    {
                                        // The mask's green channel becomes the alpha of the rendered group.
                                        for (int yPos = 0; yPos < nBmpCurrentHeight; yPos++)
                                        {
                                            int[] pixelsBitmap2 = new int[nBmpWidth];
                                            int[] pixelsBitmap3 = new int[nBmpWidth];
                                            bitmap2.getPixels(pixelsBitmap2, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);
                                            bitmap3.getPixels(pixelsBitmap3, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);

                                            for (int xPos = 0; xPos < nBmpWidth; xPos++)
                                            {
                                                int valAlpha = pixelsBitmap2[xPos] & 0x0000FF00;
                                                if ((valAlpha != 0x0000FF00) && ((pixelsBitmap3[xPos] & 0xFF000000) != (int) 0))
                                                {
                                                    pixelsBitmap3[xPos] = (pixelsBitmap3[xPos] & 0x00FFFFFF) | (valAlpha << 16);
                                                }
                                            }

                                            bitmap3.setPixels(pixelsBitmap3, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);
                                        }
                                    }
                                    else
                                    {
                                        // The mask's alpha channel becomes the alpha of the rendered group.
                                        for (int yPos = 0; yPos < nBmpCurrentHeight; yPos++)
                                        {
                                            int[] pixelsBitmap2 = new int[nBmpWidth];
                                            int[] pixelsBitmap3 = new int[nBmpWidth];
                                            bitmap2.getPixels(pixelsBitmap2, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);
                                            bitmap3.getPixels(pixelsBitmap3, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);

                                            for (int xPos = 0; xPos < nBmpWidth; xPos++)
                                            {
                                                int valAlpha = pixelsBitmap2[xPos] & 0xFF000000;
                                                if ((valAlpha != (int) 0xFF000000) && ((pixelsBitmap3[xPos] & 0xFF000000) != 0x00000000))
                                                {
                                                    pixelsBitmap3[xPos] = (pixelsBitmap3[xPos] & 0x00FFFFFF) | (valAlpha);
                                                }
                                            }

                                            bitmap3.setPixels(pixelsBitmap3, 0, nBmpWidth, 0, yPos, nBmpWidth, 1);
                                        }
                                    }
                                }

                                dContext.canvas.drawBitmap(bitmap3, null, rc, dContext.paint);

                                if (dl2 != null)
                                {
                                    canvas2.translate(0, -nBmpCurrentHeight);
                                }

                                canvas3.translate(0, -nBmpCurrentHeight);
                            }
                        }

                        if (dl2 != null)
                        {
                            bitmap2.recycle();
                        }

                        bitmap3.recycle();
                    }
                }
            }
            catch (Exception | Error ex)
            {
                // A failure while rendering leaves the group undrawn.
            }
        }

        canvas.restore();
    }

    @Override
    public final int countObjects()
    {
        int count = 0;

        if (this.children != null)
        {
            for (int i = 0, n = this.children.size(); i < n; i++)
            {
                count += this.children.elementAt(i).countObjects();
            }
        }

        return count;
    }
}
