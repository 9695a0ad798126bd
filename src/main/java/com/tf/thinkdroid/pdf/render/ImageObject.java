package com.tf.thinkdroid.pdf.render;

import com.cylevex.pdf.lib.render.Dimensions;

import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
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

public final class ImageObject extends RenderObject {
  /** Placement values of the image, entries 2 and 3 are stored negated */
  public float[] matrix;
  /** Bit 1: draw a crossed box when there is no bitmap, bit 2: tile the image */
  public byte   flags;

  public boolean visible = true;
  public float offsetX, offsetY;
  public PdfImage image;
  /** Size the decoded image is scaled to when drawn, or null for the bounds. */
  public Dimensions pageSize;

  public final Dimensions getPageSize() {
    return pageSize;
  }


  @Override
  public final void draw(RenderContext context) {
    //Skip drawing if we're outside the clipping rect
    if (!PageRect.intersects(bounds, context.viewRect))
      return;
    RectF drawRect = mapRect(bounds, context);

    Canvas canvas = context.canvas;
    Paint paint = context.paint;
    paint.setXfermode(null);
    paint.setPathEffect(null);
    paint.setAlpha(255);
    paint.setAntiAlias(true);

    //Apply the object's paint state, some modes are not drawn at all
    if(colorPair != null) {
      applyState(paint, context);

      if(hasFlag('\u0004')) return;
    }
    canvas.save();
    try {
      //If we have a bitmap
      if (image != null && image.getBitmap() != null) {
        float   scale = (float) context.scaleNumerator/context.scaleDenominator;
        RectF   clipArea = null;
        Matrix  clipMatrix = null;
        //Clipping area
        if (this.clipRect != null) {
          clipArea = this.clipRect.getBounds();
          clipArea.set(clipArea.left*scale + context.offsetX, clipArea.top*scale + context.offsetY,
                       clipArea.right*scale + context.offsetX, clipArea.bottom*scale + context.offsetY);
        }
        //Clipping path
        if (this.clipPaths != null) {
          clipMatrix = new Matrix();
          clipMatrix.setScale(scale, scale);
          clipMatrix.postTranslate(context.offsetX, context.offsetY);

          Path    path = new Path();
          for (int i = 0, n = this.clipPaths.length; i<n; i++) {
            this.clipPaths[i].transform(clipMatrix, path);
            canvas.clipPath(path);
          }
        }
        //Apply soft mask
        RenderObject maskObject = this.getSoftMask(); ImageObject mask = maskObject instanceof ImageObject ? (ImageObject) maskObject : null;
        if (mask != null && mask.image != null && mask.image.getBitmap() != null) {
          drawMasked(context, drawRect, clipArea, mask);
        } else {
          //Calculate image->page transform
          Matrix  tile = new Matrix();
          computeMatrix(image, drawRect, matrix, context, tile);
          //Clip
          if (clipArea != null)
            canvas.clipRect(clipArea);
          //Draw
          if ( (flags&2) == 2) {
            //Image tilings are drawn using a tile.
            //Tile bitmap contains the mapped part of the original image to the page rect space.
            Bitmap tileBm = Bitmap.createBitmap(image.getBitmap(), 0, 0,
                             image.getWidth(), image.getHeight(), tile, true);
            //The shader repeats the tiling bitmap over the rect
            BitmapShader tileShader = new BitmapShader(tileBm, Shader.TileMode.REPEAT,
                                                       Shader.TileMode.REPEAT);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(tileShader);
            canvas.drawRect(drawRect, paint);
            paint.setShader(null);

            tileBm.recycle();
          } else {
            //A normal image draw (no tiling)
            if (image.colorMatrix != null) {
              setColorMatrix(paint, image.colorMatrix);
              canvas.drawBitmap(image.getBitmap(), tile, paint);
              setColorMatrix(paint, null);
            } else
              synchronized(image) {
                synchronized(image.getBitmap()) {
                  canvas.drawBitmap(image.getBitmap(), tile, paint);
                }
              }
          }
        }
      } else {
        //Without a bitmap, show a gray rectangle when bit 1 of the flags is clear,
        //a crossed box otherwise
        if ( (flags&1) == 0) {
          paint.setColor(Color.LTGRAY);
          paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(drawRect, paint);
        } else {
          paint.setColor(Color.WHITE);
          paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(drawRect, paint);

          paint.setColor(Color.GRAY);
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth(1);
          //Gray border
          canvas.drawRect(drawRect, paint);

          //2 line "X"
          paint.setColor(Color.RED);
          canvas.drawLine(drawRect.left+1, drawRect.top+1, drawRect.right-1, drawRect.bottom-1, paint);
          canvas.drawLine(drawRect.left+1, drawRect.bottom-1, drawRect.right-1, drawRect.top+1, paint);
        }
      }
    } catch(Exception e) {
    }
    canvas.restore();
  }

  private void drawMasked(RenderContext context, RectF drawRect, RectF clipArea, ImageObject soft) {
    PdfImage softImage = soft.image;
    //Step 1: calculate matrices for mapping the images to screen space
    Matrix  matImage = new Matrix();
    computeMatrix(image, drawRect, matrix, context, matImage);
    Matrix  matSoft = new Matrix();
    computeMatrix(softImage, drawRect, matrix, context, matSoft);

    //Step 2: calculate drawing bounds
    //Intersect clipping
    RectF drawBounds = new RectF(drawRect);
    drawBounds.intersect(context.viewRect.toRectF());
    if (clipArea != null) {
      if (!drawBounds.intersect(clipArea))
        return;
    }
    //Round outward
    Rect    roundedBounds = new Rect();
    drawBounds.roundOut(roundedBounds);
    if (roundedBounds.right<=roundedBounds.left || roundedBounds.bottom<=roundedBounds.top)
      return;

    int drawBitmapWidth = roundedBounds.right-roundedBounds.left;
    int drawBitmapHeight = roundedBounds.bottom-roundedBounds.top;
    int bandHeight = Math.min(8, drawBitmapHeight);

    //Step 3: generate rgba8 for soft mask
    Bitmap  softbm = Bitmap.createBitmap(drawBitmapWidth, bandHeight, Bitmap.Config.ARGB_8888);
    Canvas  c2 = new Canvas(softbm);
    c2.translate(-roundedBounds.left, -roundedBounds.top);
    Paint   p2 = new Paint();
    //This Paint instance is reused during rendering, and only the color matrix changes
    if (soft.image.colorMatrix != null)
      setColorMatrix(p2, soft.image.colorMatrix);

    //Step 4: generate rgba8 for result
    Bitmap  combinedbm = Bitmap.createBitmap(drawBitmapWidth, bandHeight, Bitmap.Config.ARGB_8888);
    Canvas  c = new Canvas(combinedbm);
    c.translate(-roundedBounds.left, -roundedBounds.top);
    Paint   p = new Paint();
    //This Paint instance is reused during rendering, and only the color matrix changes
    if (this.image.colorMatrix != null)
      setColorMatrix(p, this.image.colorMatrix);

    Rect    src = new Rect(roundedBounds);
    int  srcpixels[] = new int[drawBitmapWidth];
    int  patternpixels[] = new int[drawBitmapWidth];

    /* Step 5:
     * Drawing is restricted to the visible part of the image and done in bands of at most
     * 8 rows, so a large image never needs a bitmap of its full size.
     */

    /* Step 6:
     * The band bitmaps are reused; new ones are only made when a band has another height
     * (the last band may be shorter).
     */
    int allocatedHeight = bandHeight;
    for (int offset = 0; offset<drawBitmapHeight;) {
      //Calculate band.
      bandHeight = Math.min(bandHeight, drawBitmapHeight-offset);
      src.top = roundedBounds.top+offset;
      src.bottom = src.top + bandHeight;
      //Step 7: a) recreate bitmap if the soft mask band happens
      //          to be new size, b) erase, c) draw
      if (allocatedHeight!=bandHeight) {
        softbm.recycle();
        softbm = Bitmap.createBitmap(drawBitmapWidth, bandHeight, Bitmap.Config.ARGB_8888);
        c2.setBitmap(softbm);
        c2.setMatrix(null);
        c2.translate(-roundedBounds.left, -src.top);
        combinedbm.recycle();
        combinedbm = Bitmap.createBitmap(drawBitmapWidth, bandHeight, Bitmap.Config.ARGB_8888);
        c.setBitmap(combinedbm);
        c.setMatrix(null);
        c.translate(-roundedBounds.left, -src.top);
        allocatedHeight = bandHeight; //update
      }
      softbm.eraseColor(Color.TRANSPARENT);
      //Sync on image!
      synchronized (softImage) {
        synchronized(softImage.getBitmap()) {
          c2.drawBitmap(softImage.getBitmap(), matSoft, p2);
        }
      }
      c.drawBitmap(image.getBitmap(), matImage, p);

      //Manual alpha-channel combination.
      //Step 8: for each row,
      //        a) get both rows in an int[]
      //        b) combine them manually (the green channel of the soft mask becomes the
      //           alpha, RGB is taken from the image)
      //        c) set the array to combinedbm (there is no alpha blending)
      for (int y = 0; y<bandHeight; y++) {
        //Get integers and combine them (no blending)
        softbm.getPixels(srcpixels, 0, drawBitmapWidth, 0, y, drawBitmapWidth, 1);
        combinedbm.getPixels(patternpixels, 0, drawBitmapWidth, 0, y, drawBitmapWidth, 1);

        for (int x = 0; x<drawBitmapWidth; x++) {
          //Green channel of the soft mask
          int softalpha = srcpixels[x]&0xff00;
          if (softalpha!=0xff00) {
            //Correct the resulting alpha channel
            patternpixels[x] = (patternpixels[x]&0xffffff)|(softalpha<<16);
          }
        }
        //Combine
        combinedbm.setPixels(patternpixels, 0, drawBitmapWidth, 0, y, drawBitmapWidth, 1);

        if (context.cancelToken!=null && context.cancelToken.cancelled)
          break;
      }

      //Step 9: draw the combined band to the surface
      context.canvas.drawBitmap(combinedbm, null, src, context.paint);

      //Move to the next band
      c2.translate(0, -bandHeight);
      c.translate(0, -bandHeight);
      offset += bandHeight;

      if (context.cancelToken!=null && context.cancelToken.cancelled)
        break;
    }
    softbm.recycle();
    combinedbm.recycle();
  }

  private static void setColorMatrix(Paint paint, float[] mat) {
    if (mat != null) {
      paint.setColorFilter(new ColorMatrixColorFilter(mat));
    } else {
      paint.setColorFilter(null);
    }
  }
  
  /** Handles 2 things:
   * 1) Mapping from the original image to the page, including rotation or flipping
   * 2) Transformation coming from the context's scale and offset
   */
  private void computeMatrix(PdfImage image, RectF drawRect, float matrix[], RenderContext context, Matrix tile) {
    float   scale = (float) context.scaleNumerator/context.scaleDenominator;
    Matrix  mat2 = new Matrix();

    if (image.rotation == 5) {
      float[] fm = new float[9];
      fm[0] = (float) matrix[0]/100f/image.getWidth()*scale;
      fm[3] = (float) matrix[1]/100f/image.getWidth()*scale;
      fm[1] = (float) matrix[2]/100f/image.getHeight()*scale;
      fm[4] = (float) matrix[3]/100f/image.getHeight()*scale;
      fm[2] = offsetX*scale + context.offsetX;
      fm[5] = offsetY*scale + context.offsetY;
      fm[8] = 1;
      tile.setValues(fm);
    }  else {
      //If the image is rotated or flipped, fix here
      if (image.rotation == 1) {
        mat2.setRotate(90);
      } else if (image.rotation == 2) {
        mat2.setRotate(270);
      } else if (image.rotation == 3) {
        mat2.setScale(1, -1);
      } else if (image.rotation == 4) {
        mat2.setScale(-1, 1);
      }
      //Obtain base rect (the loaded image area after rotation/flipping)
      RectF   baseRect = new RectF(0, 0, image.getWidth(), image.getHeight());
      mat2.mapRect(baseRect);

      //Calculate image -> decoded area matrix
      Dimensions baseSize = getPageSize();
      if (baseSize != null) {
        //Scale the image to the page size
        RectF   newBase = new RectF(0, 0, baseSize.width*scale, baseSize.height*scale);
        tile.setRectToRect(baseRect, newBase, Matrix.ScaleToFit.FILL);
      } else {
        //Normal image
        tile.setRectToRect(baseRect, drawRect, Matrix.ScaleToFit.FILL);
      }
      //Fix with rotation matrix
      tile.preConcat(mat2);
    }
  }

  @Override
  public final void release() {
    super.release();
    if (image != null) {
      image.release();
      image.setCache(null);
    }
  }

  public ImageObject(PageRect phRect, float aOffsetX, float aOffsetY, PdfImage aImage, int[] matrix, PageRect clipRect, Path pathList[], Vector<RenderObject> jsChildren) {
    super(phRect, Color.RED, clipRect, pathList, jsChildren);
    this.matrix = new float[6];
    
    this.offsetX = aOffsetX;
    this.offsetY = aOffsetY;
    image = aImage;

    this.matrix[0] = matrix[0];
    this.matrix[1] = matrix[1];
    this.matrix[2] = -matrix[2];
    this.matrix[3] = -matrix[3];
    this.matrix[4] = matrix[4];
    this.matrix[5] = matrix[5];
  }

  @Override
  public final int estimateSize() {
    int size = super.estimateSize()+ 89+ 5000;
    if (image != null) {
      size+= image.getMemorySize();
    }
    return size;
  }
}
