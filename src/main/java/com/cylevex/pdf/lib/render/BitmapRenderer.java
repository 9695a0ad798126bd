/*
 * Keeps one offscreen ARGB bitmap sized for a page and draws a page's render objects into it.
 * renderPage must run first: it computes scale and the bitmap size, reuses or reallocates the
 * render context, and clears it to the background colour. drawPage then sets the context up and
 * draws the objects in order. The bitmap, canvas and paint live in target, which is replaced
 * whenever the size changes.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

// Draws the render objects of a single page into an offscreen bitmap.

public final class BitmapRenderer 
{
    public boolean dirty;
    /** Set by the document scheduler once the page is drawn into the buffer. */
    public boolean ready;
    
    public RenderContext target;
    /**
     * The render scale from computeScaleSizes, always between 1 and 200; drawPage divides by it.
     */
    public int scale;
    /**
     * The size of the current bitmap, which renderPage compares to decide whether the bitmap can
     * be reused.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public int pageNumber;
    public ColorPair options = new ColorPair();
    
    public final Bitmap getBitmap() 
    {
        return target != null ? target.bitmap : null;
    }
    
    public final void renderPage(int pageNumber, int cacheScaleFactor, int pageWidth, int pageHeight, ColorPair p) 
    {
        this.pageNumber = pageNumber;

        // Make sure the bitmap buffer is created (or re-created) according to the specified cacheScaleFactor applied to the page size.
        // If the previous bitmap is not the same size, it is re-created.
        // If we run out of memory creating the offscreen bitmap, we reduce the 
        // requested size until it succeeds.
        boolean retry = true;
        int retryCount = 0;
        int sizeFactor = cacheScaleFactor;
        
        // Each out-of-memory failure shrinks sizeFactor to 3/4, e.g. 1000, 750, 562, for at most
        // five attempts.
        while (retry && retryCount < 5)
        {                
            try
            {
                // Compute the DPI scale and bitmap dimensions
                int[] values = computeScaleSizes(pageWidth, pageHeight, sizeFactor);
                scale = values[0];
                int bitmapWidth = values[1];
                int bitmapHeight = values[2];
            
                // The existing bitmap is reused only when the computed size is unchanged;
                // otherwise it is released first.
                if (target == null || (target != null && target.bitmap == null) || (bitmapWidth != this.bitmapWidth || bitmapHeight != this.bitmapHeight))
                {
                    if (target != null)
                        target.release();

                    this.bitmapWidth = bitmapWidth;
                    this.bitmapHeight = bitmapHeight;
            
                    // allocate bitmap, could throw OOM
                    Bitmap bitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();                                  
                    target = new RenderContext(canvas, paint, bitmap);
                }
                retry = false;    
            }
            catch (OutOfMemoryError e)
            {
                // Try again using 3/4th of the requested size
                ++retryCount;
                sizeFactor = sizeFactor * 3 / 4;
                retry = true;
            }
            catch (Exception e)
            {
                // Any other failure stops retrying and leaves target as it was.
                retry = false;
            }
        }

        // Set other variables that don't require allocations
        this.options = p;
        clearBackground();
    }
    
    public final void drawPage(Vector<RenderObject> objects)
    {
        // An exception from any step ends drawing for this call and is swallowed, leaving what was
        // already drawn in the bitmap.
        try
        {
            DeviceRect viewport = new DeviceRect(0, 0, target.bitmap.getWidth(), target.bitmap.getHeight());
            
            // scale is at least 1, so this division cannot be by zero.
            target.setup(viewport.width, viewport.width * 300 / scale, 0, 0, viewport, options);
            
            int count = objects.size();
            for (int i = 0; i < count; i++)
            {
                RenderObject obj = objects.elementAt(i);
                obj.draw(target);
            }
        }
        catch (Exception e)
        {
        }
    }
    
    private void clearBackground()
    {
        // Clear the entire viewport bitmap to the background color
        if (target != null && target.canvas != null)
        {
            // Fills the whole bitmap with the key colour of the current options.
            target.canvas.drawColor(options.key);
        }
    }
    
    private static int[] computeScaleSizes(int pageWidth, int pageHeight, int sizeFactor)
    {
        // Note the resulting size maintains page aspect.
        
        int[] values = new int[3];
        // Sides under 100 units give zero here; the double division then yields infinity and the
        // scale clamps to 200.
        int scaleFactor = (pageWidth / 100) * (pageHeight / 100);
        // cacheFactor is the requested size over the page area in units of 100 by 100; its square
        // root turns that area ratio into a linear one.
        double cacheFactor = (double)sizeFactor / scaleFactor;
        double sqrtFactor = Math.sqrt(cacheFactor);
        
        // Scale is clamped to 1..200; e.g. page 60000x80000 with sizeFactor 480000 gives 300,
        // clamped to 200.
        values[0] = Math.max(1, Math.min(200, (int)(sqrtFactor * 300.0)));
        
        // Use width, height, and scale to compute scaled bitmap width and height.
        values[1] = pageWidth * values[0] / 30000;
        // Each side is the page size times scale over 30000, so the example above gives
        // 60000*200/30000 = 400 by 533.
        values[2] = pageHeight * values[0] / 30000;
        return values;
    }
    
}
