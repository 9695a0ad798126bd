/*
 * Holds one page image until it is drawn: the encoded sample stream with its decode parameters,
 * and the RasterImage decoded from it. decode turns the stream into a bitmap, handing DctStream
 * data to BitmapFactory and unpacking all other samples row by row in decodeSamples. decode
 * returns the new raster without storing it, so a caller passes it to setRaster, which releases
 * any previous raster. bestSubsample records the finest subsampling decoded so far, and release
 * frees the raster.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylevex.pdf.lib.render.RasterImage;
import com.cylevex.pdf.lib.render.ViewportListener;

import java.io.ByteArrayOutputStream;

/**
 * An image of a page: the still encoded sample stream with what is needed to decode it (size,
 * colour map or palette, stencil colour, soft mask) and the raster decoded from it, which may be
 * subsampled to the zoom it is shown at.
 */
public final class PdfImage
{
  PdfStream source;
  public int width;
  public int height;
  ImageFilter colorMap;
  /** Palette of an indexed image (RGB values), or the paint colour of a stencil mask. */
  int[] transparentColor;
  /** Set for a stencil mask: 1 bit samples painted with transparentColor. */
  boolean hasTransparentColor;
  /** For a stencil mask: the /Decode array inverts the samples. */
  boolean isGray;
  int angle;
  PdfStream maskSource;
  int maskWidth;
  int maskHeight;
  public RasterImage raster;
  /** Smallest subsampling a decode produced so far. */
  public int bestSubsample;
  /** 0 upright, 1 rotated 90, 2 rotated 270, 3 flipped vertically, 4 flipped horizontally, 5 any other matrix. */
  public int rotation;
  public float[] colorMatrix;
  Exception loadError;
  private Object cache;

  PdfImage(PdfStream source, int width, int height, ImageFilter colorMap, int[] colors, boolean stencil,
      boolean invert, int angle, PdfStream mask, int maskWidth, int maskHeight)
  {
    this.source = source;
    this.width = width;
    this.height = height;
    this.colorMap = colorMap;
    this.transparentColor = colors;
    this.hasTransparentColor = stencil;
    this.isGray = invert;
    this.angle = angle;
    this.maskSource = mask;
    this.maskWidth = maskWidth;
    this.maskHeight = maskHeight;
    this.bestSubsample = 1;
    // Only angles 90, 270 and 45 map to a nonzero rotation code; any other angle, including 180,
    // gives 0.
    this.rotation = angle == 90 ? 1 : angle == 270 ? 2 : angle == 45 ? 5 : 0;
  }

  public final Bitmap getBitmap()
  {
    return raster != null ? raster.bitmap : null;
  }

  public final int getWidth()
  {
    return width;
  }

  public final int getHeight()
  {
    return height;
  }

  public final int getRasterWidth()
  {
    return raster != null ? raster.width : 0;
  }

  public final int getMemorySize()
  {
    return raster != null ? raster.getSize() : 0;
  }

  public final int getSize()
  {
    return 64 + getMemorySize();
  }

  /**
   * The image owns its raster: replacing it releases the old one, but passing the current raster
   * again leaves it intact.
   */
  public final void setRaster(RasterImage r)
  {
    if (raster != null && raster != r) {
      raster.release();
    }
    raster = r;
  }

  public final void setCache(Object cache)
  {
    this.cache = cache;
  }

  /**
   * After release, getBitmap returns null and the raster sizes report 0 until setRaster is called
   * again.
   */
  public final void release()
  {
    if (raster != null) {
      raster.release();
      raster = null;
    }
  }

  /**
   * Adds the 1 bits of a packed row (width pixels from byte srcPos) into dest, one byte per group
   * of scale pixels, each bit worth 255 / (scale * scale); without accumulate the group is set.
   */
  public static void downsampleRow(byte[] src, int srcPos, int width, byte[] dest, int destIdx, int scale,
      boolean accumulate)
  {
    // Each set bit adds weight, so a full scale by scale block accumulated over scale rows sums to
    // at most 255: with scale 2 the weight is 63 and four set bits give 252. groups rounds up, so
    // width 5 with scale 2 clears 3 bytes.
    int weight = 255 / (scale * scale);
    int groups = (width + scale - 1) / scale;
    if (!accumulate) {
      for (int i = 0; i < groups; i++) dest[destIdx + i] = 0;
    }
    for (int x = 0; x < width; x++) {
      if ((src[srcPos + (x >> 3)] & (0x80 >> (x & 7))) != 0) {
        dest[destIdx + x / scale] += (byte) weight;
      }
    }
  }

  /**
   * Decodes the samples into a raster, keeping every subsample-th pixel in each direction.
   * Returns null when the listener asks to stop or the data cannot be read.
   */
  public final RasterImage decode(ViewportListener listener, int boundsWidth, int boundsHeight, int minScale,
      int subsample, int progressFrom, int progressTo)
  {
    // With no sample stream there is nothing to decode, so the current raster, possibly null, is
    // returned.
    if (source == null) {
      return raster;
    }
    // Subsample values below 1 are treated as 1, full resolution.
    int sub = Math.max(1, subsample);
    try {
      Bitmap bitmap;
      if (source instanceof DctStream) {
        // The whole stream is read into memory because BitmapFactory decodes from a byte array;
        // inSampleSize lets it subsample while decoding.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.reset();
        int c;
        while ((c = source.readByte()) >= 0) {
          bytes.write(c);
        }
        source.close();
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sub;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
      } else {
        bitmap = decodeSamples(listener, sub);
      }
      if (bitmap == null) {
        return null;
      }
      // bestSubsample only falls, except that a decode while no raster is set records its value;
      // the returned raster is not stored here.
      if (sub < bestSubsample || raster == null) {
        bestSubsample = sub;
      }
      return new RasterImage(bitmap, Bitmap.CompressFormat.PNG, 100, bitmap.getWidth(), bitmap.getHeight(), 1, 1,
          true);
    } catch (Exception e) {
      // The failure is kept in loadError and the caller sees null, as for a cancelled decode.
      loadError = e;
      return null;
    }
  }

  /**
   * Unpacks the samples row by row into an ARGB bitmap of ceil(width / sub) by ceil(height / sub)
   * pixels, choosing per pixel between stencil, palette, colour map and plain gray.
   */
  private Bitmap decodeSamples(ViewportListener listener, int sub)
  {
    ImageFilter map = colorMap;
    int bits = hasTransparentColor ? 1 : (map != null ? map.bitsPerComponent : 8);
    int comps = hasTransparentColor || transparentColor != null ? 1 : (colorMap != null ? colorMap.componentCount : 1);
    // Example: width 1000 with sub 3 gives 334 output columns, taken from source columns 0, 3,
    // ..., 999.
    int outW = (width + sub - 1) / sub;
    int outH = (height + sub - 1) / sub;
    if (outW <= 0 || outH <= 0) {
      return null;
    }
    // Rows are padded to whole bytes, so width 10 at 1 bit per sample takes 2 bytes.
    int rowBytes = (width * comps * bits + 7) / 8;
    // srcBits keeps the stream's sample layout after bits is lowered to 8 for 16 bit data.
    int srcBits = bits;
    byte[] row = new byte[rowBytes];
    int[] samples = new int[width * comps];
    int[] pixels = new int[outW];
    FixedPointColor work = new FixedPointColor();
    Bitmap bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
    // The stencil paint colour is opaque and built from the first three entries of
    // transparentColor.
    int stencil = transparentColor != null && hasTransparentColor
        ? 0xff000000 | (transparentColor[0] & 0xff) << 16 | (transparentColor[1] & 0xff) << 8 | (transparentColor[2] & 0xff)
        : 0;
    source.reset();
    for (int y = 0; y < height; y++) {
      // Every row is read, even those skipped by subsampling, to keep the stream in step; bytes
      // past the end of the data read as 0.
      for (int i = 0; i < rowBytes; i++) {
        int b = source.readByte();
        row[i] = (byte) (b < 0 ? 0 : b);
      }
      if (y % sub != 0) {
        continue;
      }
      int n = width * comps;
      for (int i = 0; i < n; i++) {
        int bitPos = i * srcBits;
        int v;
        if (srcBits == 8) {
          v = row[i] & 0xff;
        } else if (srcBits == 16) {
          // Only the high byte of a 16 bit sample is kept.
          v = row[2 * i] & 0xff;
        } else {
          // Sub-byte samples are read most significant bit first: at 4 bits, sample 1 is the low
          // nibble of byte 0.
          v = ((row[bitPos >> 3] & 0xff) >> (8 - srcBits - (bitPos & 7))) & ((1 << srcBits) - 1);
        }
        samples[i] = v;
      }
      if (bits == 16 && map != null) {
        // the high byte was kept, so the samples are 8 bit now
        try { map = new ImageFilter(8, map.decode, map.colorSpace); } catch (SyntaxException ex) { }
        // Because bits becomes 8, the colour map is rebuilt only once, on the first row.
        bits = 8;
      }
      for (int x = 0, ox = 0; x < width; x += sub, ox++) {
        int argb;
        if (hasTransparentColor) {
          int bit = samples[x];
          // Without the inverting decode array a 0 bit paints the stencil colour and a 1 bit stays
          // transparent.
          boolean paint = isGray ? bit == 1 : bit == 0;
          argb = paint ? stencil : 0;
        } else if (transparentColor != null) {
          int idx = samples[x];
          // An index past the end of the palette yields opaque black.
          argb = idx < transparentColor.length ? 0xff000000 | transparentColor[idx] : 0xff000000;
        } else if (map != null) {
          argb = map.toArgb(samples, x * comps, work);
        } else {
          // Gray is scaled to 0..255: at 4 bits, sample 8 gives 136 and sample 15 gives 255.
          int g = samples[x] * 255 / ((1 << bits) - 1);
          argb = 0xff000000 | g << 16 | g << 8 | g;
        }
        pixels[ox] = argb;
      }
      bitmap.setPixels(pixels, 0, outW, 0, y / sub, outW, 1);
      // The listener is polled every 16th source row; once it reports ready, the partial bitmap is
      // recycled and null returned.
      if (y % 16 == 0 && listener != null && listener.isReady()) {
        source.close();
        bitmap.recycle();
        return null;
      }
    }
    source.close();
    return bitmap;
  }
}
