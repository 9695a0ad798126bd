package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.cylevex.pdf.lib.pdf.PdfImage;

import java.util.Vector;

public final class ImageOp extends RenderObject 
{
    public PdfImage source;
    public float[] transform = new float[6];
    public byte flags;
    public float offsetX;
    public float offsetY;
    public boolean visible = true;
    
    @Override
    public final void draw(RenderContext target) 
    {
        if (!isVisible(target))
            return;
  
        RectF rect = mapRect(bounds, target);
        Canvas canvas = target.canvas;
        Paint paint = target.paint;
        
        paint.setXfermode(null);
        paint.setPathEffect(null);
        paint.setAlpha(255);
        paint.setAntiAlias(true);        
        
        if (colorPair != null)
        {
            applyColor(paint, target);
            if (hasFlag('\u0004'))
                return;
        }
        canvas.save();
        try
        {
            // Without an image, draw a placeholder rectangle
            if (source == null || source.getBitmap() == null)
            {
                if ((flags & 1) == 0)
                {
                    paint.setColor(Color.LTGRAY);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rect, paint);
                }
                else
                {
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rect, paint);
                    
                    paint.setColor(Color.GRAY);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1);
                    canvas.drawRect(rect, paint);
            
                    paint.setColor(Color.RED);
                    canvas.drawLine(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1, paint);
                    canvas.drawLine(rect.left + 1, rect.bottom - 1, rect.right - 1, rect.top + 1, paint);
                }
            }
            else
            {
                float scale = (float)target.scaleNumerator / target.scaleDenominator;

                // Compute clipping rectangle if there is a clipping path
                RectF clip = null;
                if (clipRect != null)
                {
                    clip = clipRect.getBounds();
                    clip.left = clip.left * scale + target.offsetX;
                    clip.top = clip.top * scale + target.offsetY;
                    clip.right = clip.right * scale + target.offsetX;
                    clip.bottom = clip.bottom * scale + target.offsetY;
                }

                // Apply clipping paths
                if (clipPaths != null)
                {
                    Matrix marker = new Matrix();
                    marker.setScale(scale, scale);
                    marker.postTranslate(target.offsetX, target.offsetY);

                    Path test = new Path();
                    int count = clipPaths.length;
                    for (int i = 0; i < count; i++)
                    {
                        // Transform clipping path to same coordinate system as image
                        clipPaths[i].transform(marker, test);

                        // Intersect the canvas clip with the transformed path
                        canvas.clipPath(test);
                    }
                }
            
                // Is there an image mask?
                RenderObject maskObject = getSoftMask(); ImageOp mask = maskObject instanceof ImageOp ? (ImageOp) maskObject : null;
                if (mask != null && mask.source != null && mask.source != null && mask.source.getBitmap() != null)
                {
                    drawMasked(target, rect, clip, mask);
                }
                else
                {
                    // Scale the actual image to the display size
                    Matrix matrix = new Matrix();
                    computeMatrix(source, rect, transform, target, matrix);
            
                    // apply clipping rectangle
                    if (clip != null)
                        canvas.clipRect(clip);
            
                    // Fill with a pattern
                    if ((flags & 2) == 2)
                    {
                        Bitmap otherBitmap = Bitmap.createBitmap(source.getBitmap(), 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                        BitmapShader shader = new BitmapShader(otherBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        
                        paint.setStyle(Paint.Style.FILL);
                        paint.setShader(shader);
                        canvas.drawRect(rect, paint);
                        
                        paint.setShader(null);
                        otherBitmap.recycle();
                    }
                    // Apply the image's color matrix
                    else if (source.colorMatrix != null)
                    {
                        setColorMatrix(paint, source.colorMatrix);
                        canvas.drawBitmap(source.getBitmap(), matrix, paint);
                        setColorMatrix(paint, null);
                    }
                    // Draw image, synchronized on the image and its bitmap
                    else synchronized (source) 
                    {
                        synchronized (source.getBitmap()) 
                        {
                        	canvas.drawBitmap(source.getBitmap(), matrix, paint);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Drawing errors are ignored
        }
        canvas.restore();
    }
    
    private static void setColorMatrix(Paint paint, float[] array)
    {
        if (array != null)
        {
            paint.setColorFilter(new ColorMatrixColorFilter(array));
        }           
        else paint.setColorFilter(null);
    }
    
    private void drawMasked(RenderContext target, RectF rect, RectF clip, ImageOp mask)
    {
        // Scale the actual mask image to the display size
        PdfImage maskImage = mask.source;

        Matrix realMatrix = new Matrix();
        computeMatrix(source, rect, transform, target, realMatrix);
        
        Matrix maskMatrix = new Matrix();
        computeMatrix(maskImage, rect, transform, target, maskMatrix);

        // Pixel area to draw: the image rectangle intersected with the target's clip
        RectF destRect = new RectF(rect);
        destRect.intersect(target.viewRect.getBounds());
        if (clip != null)
        {
            if (!destRect.intersect(clip))
                return;
        }

        Rect drawRect = new Rect();
        destRect.roundOut(drawRect);
        
        if (drawRect.right <= drawRect.left || drawRect.bottom <= drawRect.top)
            return;

        int masksize = drawRect.right - drawRect.left;
        int maskheight = drawRect.bottom - drawRect.top;

        // Perform mask and image draw operations in horizontal strips
        int stripsize = Math.min(8, maskheight);

        Bitmap maskBitmap = Bitmap.createBitmap(masksize, stripsize, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        maskCanvas.translate(-drawRect.left, -drawRect.top);
        Paint maskPaint = new Paint();
        if (mask.source.colorMatrix != null)
            setColorMatrix(maskPaint, mask.source.colorMatrix);
        
        Bitmap bitmap = Bitmap.createBitmap(masksize, stripsize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-drawRect.left, -drawRect.top);
        Paint paint = new Paint();
        if (source.colorMatrix != null)
            setColorMatrix(paint, source.colorMatrix);
       
        Rect stripRect = new Rect(drawRect);
        int[] maskpixels = new int[masksize];
        int[] bitpixels = new int[masksize];

        int prevstripsize = stripsize;
        for (int y = 0; y < maskheight; y += stripsize)
        {
           stripsize = Math.min(stripsize, maskheight - y);

           stripRect.top = drawRect.top + y;
           stripRect.bottom = stripRect.top + stripsize;
           
           if (prevstripsize != stripsize)
           {
               prevstripsize = stripsize;
               
               maskBitmap.recycle();
               maskBitmap = Bitmap.createBitmap(masksize, stripsize, Bitmap.Config.ARGB_8888);
               maskCanvas.setBitmap(maskBitmap);
               maskCanvas.setMatrix(null);
               maskCanvas.translate(-drawRect.left, -stripRect.top);
               
               bitmap.recycle();
               bitmap = Bitmap.createBitmap(masksize, stripsize, Bitmap.Config.ARGB_8888);
               canvas.setBitmap(bitmap);           
               canvas.setMatrix(null);
               canvas.translate(-drawRect.left, -stripRect.top);
           }
           
           // erase mask with clear alpha
           maskBitmap.eraseColor(0);
                      
           // draw mask into transparent pixels
           synchronized (maskImage) 
           {
               synchronized (maskImage.getBitmap()) 
               {
                   maskCanvas.drawBitmap(maskImage.getBitmap(), maskMatrix, maskPaint);
               }
           }
           
           // draw image into same pixels, using full array
           bitmap.eraseColor(0);
           canvas.drawBitmap(source.getBitmap(), realMatrix, paint);

           for (int i = 0; i < stripsize; i++)
           {
               // get mask pixels
               maskBitmap.getPixels(maskpixels, 0, masksize, 0, i, masksize, 1);
               
               // get image pixels
               bitmap.getPixels(bitpixels, 0, masksize, 0, i, masksize, 1);
               
               // take the alpha from the mask's green channel, unless that channel is full
               for (int j = 0; j < masksize; j++)
               {               
                   if ((maskpixels[j] & 0xff00) != 0xff00)
                   {
                       bitpixels[j] = ((maskpixels[j] & 0xff00) << 16) | (bitpixels[j] & 0xffffff);
                   }
               }
               
               // put image pixels back
               bitmap.setPixels(bitpixels, 0, masksize, 0, i, masksize, 1);
               
               // stop when rendering is cancelled
               if (target.cancelToken != null && target.cancelToken.cancelled)
                   break;
           }
           
           // draw combined image into result
           target.canvas.drawBitmap(bitmap, null, stripRect, target.paint);
           
           // move maskCanvas and canvas up one strip for next image
           maskCanvas.translate(0, -stripsize);
           canvas.translate(0, -stripsize);           
           
           if (target.cancelToken != null && target.cancelToken.cancelled)
               break;
        }        
        
        // Destroy temporary bitmaps we created
        maskBitmap.recycle();
        bitmap.recycle();
    }

    private void computeMatrix(PdfImage image, RectF rect, float[] baseTransform, RenderContext target, Matrix matrix)
    {
        float scale = (float)target.scaleNumerator / target.scaleDenominator;

        // Compute any rotation first, if any
        Matrix orientation = new Matrix();

        if (image.rotation == 5) 
        {
            // Build the matrix directly from the image transform
            float[] values = new float[9];
            values[0] = baseTransform[0] / 100 / image.getWidth() * scale;
            values[3] = baseTransform[1] / 100 / image.getWidth() * scale;
            values[1] = baseTransform[2] / 100 / image.getHeight() * scale;
            values[4] = baseTransform[3] / 100 / image.getHeight() * scale;
            // Translation
            values[2] = offsetX * scale + target.offsetX;
            values[5] = offsetY * scale + target.offsetY;
            values[8] = 1;    
            matrix.setValues(values);
            return;
        }
        else if (image.rotation == 1) 
        {
            // Rotated by 90 degrees
            orientation.setRotate(90);
        }
        else if (image.rotation == 2) 
        {
            // Rotated by 270 degrees
            orientation.setRotate(270);
        }
        else if (image.rotation == 3) 
        {
            // A vertically flipped image 
            orientation.setScale(1, -1);
        }
        else if (image.rotation == 4) 
        {
            // A horizontally flipped image 
            orientation.setScale(-1, 1);
        }

        // Set the source bitmap dimensions
        RectF source2 = new RectF(0, 0, image.getWidth(), image.getHeight());
        orientation.mapRect(source2);

        // Compute the destination rectangle to map to based on the resource dimensions, if any
        RectF destRect = rect;
        Dimensions dim = getTargetSize();
        if (dim != null)
        {
            destRect = new RectF(rect.left, rect.top, rect.left + dim.width * scale, rect.top + dim.height * scale);
            matrix.setRectToRect(source2, destRect, Matrix.ScaleToFit.FILL);
        }
        else
        {
            matrix.setRectToRect(source2, destRect, Matrix.ScaleToFit.FILL);
        }

        // now apply the orientation scale/rotation
        matrix.preConcat(orientation);
    }    

    public ImageOp(DeviceRect bounds, float x, float y, PdfImage source, int[] matrix, DeviceRect clipRect, Path[] clipPaths, Vector<RenderObject> ops)
    {
        super(bounds, Color.RED, clipRect, clipPaths, ops);
        this.offsetX = x;
        this.offsetY = y;
        this.source = source;
        transform[0] = matrix[0];
        transform[1] = matrix[1];
        // The y scales are negated
        transform[2] = -matrix[2];
        transform[3] = -matrix[3];
        transform[4] = matrix[4];
        transform[5] = matrix[5];
    }
  
    @Override
    public final boolean isHidden()
    {
        return !visible;
    }

    /** Size the decoded image is scaled to when drawn, or null for the bounds. */
    private Dimensions targetSize;

    public final Dimensions getTargetSize()
    {
        return targetSize;
    }

    public final void setTargetSize(int width, int height)
    {
        targetSize = new Dimensions(width, height);
    }

    @Override
    public final int estimateSize() 
    {
        int size = super.estimateSize() + 1 + 16 + 24 + 48 + 5000;
        if (source != null)
            size += source.getSize();
            
        return size;
    }
  
    @Override
    public final void release() 
    {
        super.release();
        if (source != null)
        {
            source.release();
            source.setCache(null);
        }
    }
    
}
