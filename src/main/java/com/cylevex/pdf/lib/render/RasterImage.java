/*
 * Keeps an image as encoded bytes plus a bitmap decoded from them at a reduced sample size, so the
 * bitmap can be dropped and rebuilt. Both constructors fill data and call rescale, which decodes
 * through decodeBitmap; release frees bitmap and data.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.cylevex.pdf.lib.pdf.ProgressMonitor;

import java.io.ByteArrayOutputStream;

public final class RasterImage
{
    public ColorPair colors;
    public int height;
    public Bitmap bitmap;
    public int sourceWidth;
    int sourceHeight;
    public int width;

    /**
     * Encoded bytes every decode reads from; null after release or a failed encode, which makes
     * rescale a no-op and getSize return 0.
     */
    byte[] data;

    /**
     * Last sample size decodeBitmap raised to fit its pixel budget; stays 0 until a raise happens.
     */
    int sampleSize;

    public RasterImage(byte[] data, int sourceWidth, int sourceHeight, int fixedWidth, int fixedHeight, boolean alreadyDecoded)
    {
        this.sampleSize = 0;
        this.colors = new ColorPair();

        // Raw bytes are decoded once at full size and re-encoded as PNG into data; the passed
        // sourceWidth and sourceHeight are replaced by the decoded size.
        if (!alreadyDecoded)
        {
            this.decodeBitmap(data, 0, data.length, 1, 1, false);

            ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();

            // If decoding or compressing fails, data stays null and the rescale below does
            // nothing.
            if (this.bitmap != null && this.bitmap.compress(Bitmap.CompressFormat.PNG, 80, bitmapStream))
            {
                this.data = bitmapStream.toByteArray();

                this.sourceWidth = this.bitmap.getWidth();
                this.sourceHeight = this.bitmap.getHeight();

                // Recycling under the bitmap's monitor keeps it from overlapping any block
                // synchronized on the same bitmap.
                synchronized (this.bitmap)
                {
                    this.bitmap.recycle();
                    this.bitmap = null;
                }
            }
        }
        else
        {
            this.data = data;
            this.sourceWidth = sourceWidth;
            this.sourceHeight = sourceHeight;
        }

        this.rescale(fixedWidth, fixedHeight);
    }

    public RasterImage(Bitmap presetBitmap, Bitmap.CompressFormat format, int quality, int sourceWidth, int sourceHeight, int fixedWidth, int fixedHeight, boolean disposePrevious)
    {
        this.sampleSize = 0;
        this.colors = new ColorPair();

        if (presetBitmap != null)
        {
            ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();

            if (presetBitmap.compress(format, quality, bitmapStream))
            {
                // The caller's bitmap is recycled only after a successful compress; otherwise this
                // image stays empty.
                if (disposePrevious)
                {
                    presetBitmap.recycle();
                }

                this.data = bitmapStream.toByteArray();

                this.sourceWidth = sourceWidth;
                this.sourceHeight = sourceHeight;

                this.rescale(fixedWidth, fixedHeight);
            }
        }
    }

    // Raises the sample size until the image fits the pixel budget; halves the budget after running out of memory.
    private void decodeBitmap(byte[] data, int offset, int length, int preferredWidth, int preferredHeight, boolean immutable)
    {
        int remainingAttempts = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inDither = true;

        options.inPreferredConfig = (ProgressMonitor.instance != null) ? ProgressMonitor.instance.getBitmapConfig() : Bitmap.Config.RGB_565;
        // The larger requested dimension is the starting sample size: rescale(30, 10) starts at
        // 30, which the cap below lowers to 24.
        options.inSampleSize = Math.max(preferredWidth, preferredHeight);
        int maxPixels = 2500000;

        if (options.inSampleSize >= 25)
        {
            options.inSampleSize = 24;
        }

        this.bitmap = null;

        // An OutOfMemoryError halves maxPixels and retries, 2,500,000 then 1,250,000; any other
        // exception stops the loop with bitmap left null.
        while (remainingAttempts != 0 && options.inSampleSize < 25)
        {
            try
            {
                options.inJustDecodeBounds = true;

                boolean decoded = false;

                // Bounds-only passes raise the sample size one step at a time until width times
                // height fits maxPixels.
                while (!decoded)
                {
                    BitmapFactory.decodeByteArray(data, 0, length, options);

                    if (options.outWidth * options.outHeight > maxPixels)
                    {
                        options.inSampleSize++;
                        this.sampleSize = options.inSampleSize;
                    }
                    else
                    {
                        decoded = true;
                    }
                }

                // Purgeable decoding is requested only for immutable decodes, which rescale asks
                // for, and only below API level 21.
                if (immutable && Build.VERSION.SDK_INT < 21)
                {
                    options.inInputShareable = true;
                    options.inPurgeable = true;
                }

                options.inJustDecodeBounds = false;

                this.bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);

                this.width = options.outWidth;
                this.height = options.outHeight;

                remainingAttempts = 0;
            }
            catch (Exception ex)
            {
                remainingAttempts = 0;
            }
            catch (OutOfMemoryError ex)
            {
                maxPixels /= 2;
            }
        }
    }

    public final void release()
    {
        if (this.bitmap != null)
        {
            synchronized (this.bitmap)
            {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        }

        // With data gone, rescale can no longer rebuild the bitmap.
        this.data = null;
    }

    public final void rescale(int new_width, int new_height)
    {
        // Decodes only when data is present and either there is no bitmap or new_height is above
        // sampleSize; the old bitmap is recycled after the new decode.
        if (this.data != null && ((this.bitmap == null) || (new_height > this.sampleSize)))
        {
            Bitmap oldBitmap = this.bitmap;

            this.decodeBitmap(this.data, 0, this.data.length, new_width, new_height, true);

            if (oldBitmap != null)
            {
                synchronized (oldBitmap)
                {
                    oldBitmap.recycle();
                }
            }
        }
    }

    public final int getSize()
    {
        return (this.data == null) ? 0 : this.data.length;
    }
}
