package com.cylevex.pdf.lib.pdf;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.render.BitmapRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.GroupObject;
import com.cylevex.pdf.lib.render.ImageOp;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RasterImage;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;
import com.cylevex.pdf.lib.render.ViewportListener;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

final public class CachedRenderer extends ContentRenderer {
  public Vector<RenderObject> ops;//vector of RenderObjects
  Vector<RenderObject> output2;
  public Vector<RenderObject> deferredOps;
  PdfObjectRef lastFont; //used for batching text
  private int lastRunX;
  private int lastRunY; //used for batching text
  private int lastOffsetX;  //next 5 used for batching text
  private int lastOffsetY;
  private boolean pendingFlush = false;
  int stampIndex;
  private int lastSpacing;
  private int lastStyle;
  private int lastFlags;
  TextItem pendingText; //last expected text to be drawn
  private TextItem pendingRun; //last text run, not yet written to the output
  int cellWidth;
  int cellHeight;
  int deviceWidth;
  int deviceHeight;
  int renderMode;

  int flushedCount;

  public final void dispose() {
    clearOps(ops);
    ops=null;
    if (state != null) state.clearTextBlocks(state.activePage);
  }
  
  // extra state that is not maintained elsewhere
  static final class RenderState {
    RenderState parent;
    DeviceRect clip;
    Path[] paths;
    public Vector<RenderObject> groupOps;
    public FixedPointColor softMaskColor;
    public PDFFunction groupFunction;
    public boolean knockout = false;
    boolean forceStroke = false;
    int flags = 0;

    final void addPath(Path path, short mask) {
      if ((mask & 1) != 0) {
        path.setFillType((mask & 4) != 0 ?
            Path.FillType.EVEN_ODD : Path.FillType.WINDING);
      }
      if (paths == null) {
        paths = new Path[1];
        paths[0] = path;
      } else {
        Path[] newPaths = paths;
        paths = new Path[paths.length + 1];
        for (int i = 0; i < paths.length - 1; i++) {
          paths[i] = newPaths[i];
        }
        paths[paths.length - 1] = path;
      }
    }
  }

  RenderState state2;

  private Vector<ImageOp> pendingImages;

  static final class ImagePlacement {
    public DeviceRect bounds;
    public float scaleX, scaleY;
    public int angle;
    ImagePlacement(int x, int y, int w, int h, float sx, float sy, int angle) {
      bounds = new DeviceRect(x, y, w, h);
      scaleX = sx;
      scaleY = sy;
      this.angle = angle;
    }
  }

  private static int angleOf(int A, int B, int C, int D) {
    int result = -1;
    if (B == 0 && C == 0) {
      if (A > 0 && D > 0)
        result = 0;
      else if (A < 0 && D < 0)
        result = 180;
    } else if (A == 0 && D == 0) {
      if (B > 0 && C < 0)
        result = 90;
      else if (B < 0 && C > 0)
        result = 270;
    }
    if (result == -1)
      result = 45;
    return result;
  }

  private static int colorToRgb(PaintResult paint) {
    int cr = FixedPointColor.toByte(paint.red);
    int cg = FixedPointColor.toByte(paint.green);
    int cb = FixedPointColor.toByte(paint.blue);
    return (cr & 0xff) << 16 | (cg & 0xff) << 8 | (cb & 0xff);
  }

  private static ImagePlacement computePlacement(int[] matrix) {
    // all coordinates are in hundredths of a device unit

    if (Math.abs(matrix[0] * matrix[3] - matrix[1] * matrix[2])==0) {
      PdfLog.log(-1,"Singular CTM in drawImage");
      return null;
    }

    // Rotation : SX is used to calculate SY, and vice versa
    boolean xRotation = Math.abs(matrix[1]) > Math.abs(matrix[0]);
    float sx, sy, skew;
    int shearNum, shearDen;

    if (xRotation) {
      sx = -matrix[1];
      sy = -matrix[2] + (int)((long)matrix[0]* matrix[3]/matrix[1]);
      skew = matrix[3] * 100 / sy;
      shearNum = -matrix[0] * 100;
      shearDen = matrix[1];
    } else {
      sx = matrix[0];
      sy = -matrix[3] + (int)((long)matrix[1]* matrix[2] / matrix[0]);
      skew = -matrix[2] * 100 / sy;
      shearNum = matrix[1] * 100;
      shearDen = matrix[0];
    }
    float shear = shearNum / shearDen;

    // Base position
    float bx = (matrix[2] + matrix[4])/100f;
    float by = (matrix[3] + matrix[5])/100f;

    float srcWidth = (Math.abs(sx) + 100f - 1)/100f;
    float height_sign = -1;
    float width_sign = (sx<0) ? -1 : 1;
    float srcHeight = (Math.abs(sy) + 100f - 1)/100f;
    if (!(sy < 0))
      height_sign = 1;

    float alongX = width_sign * (srcWidth - 1);
    float alongXShear = shear * alongX / 100f;
    float heightSpan = srcHeight - 1;
    float alongY = skew * height_sign * heightSpan / 100f;
    float heightOffset = height_sign * heightSpan;
    float alongYShear = heightOffset + shear * alongY / 100f;
    float diagX = alongX + alongY;
    float diagY = heightOffset + shear * diagX / 100f;

    // Rotate and Offset the corners
    float o0x, o0y, o1x, o1y, o2x, o2y, o3x, o3y;
    if (xRotation) {
      o2x = bx + alongYShear;
      o2y = by - alongY;
      o3x = bx + diagY;
      o3y = by - diagX;
      o0x = bx + 0;
      o0y = by - 0;
      o1y = by - alongX;
      o1x = alongXShear + bx;
    } else {
      o1x = alongX + bx;
      o1y = alongXShear + by;
      o3x = bx + diagX;
      o3y = by + diagY;
      o0x = bx + 0;
      o2x = alongY + bx;
      o0y = by + 0;
      o2y = by + alongYShear;
    }

    // Find the bounding box
    float minx, maxx, miny, maxy;

    if (o0x < o1x)
      if (o0x < o2x)
        if (o0x < o3x)
          minx = o0x;
        else
          minx = o3x;
      else if (o2x < o3x)
        minx = (o2x);
      else
        minx = o3x;
    else if (o1x < o2x)
      if (o1x < o3x)
        minx = o1x;
      else
        minx = o3x;
    else if (o2x < o3x)
      minx = o2x;
    else
      minx = o3x;

    if (o0x > o1x)
      if (o0x > o2x)
        if (o0x > o3x)
          maxx = o0x;
        else
          maxx = o3x;
      else if (o2x > o3x)
        maxx = o2x;
      else
        maxx = o3x;
    else if (o1x > o2x)
      if (o1x > o3x)
        maxx = o1x;
      else
        maxx = o3x;
    else if (o2x > o3x)
      maxx = o2x;
    else
      maxx = o3x;

    if (o0y < o1y)
      if (o0y < o2y)
        if (o0y < o3y)
          miny = o0y;
        else
          miny = o3y;
      else if (o2y < o3y)
        miny = o2y;
      else
        miny = o3y;
    else if (o1y < o2y)
      if (o1y < o3y)
        miny = o1y;
      else
        miny = o3y;
    else if (o2y < o3y)
      miny = o2y;
    else
      miny = o3y;

    if (o0y > o1y)
      if (o0y > o2y)
        if (o0y > o3y)
          maxy = o0y;
        else
          maxy = o3y;
      else if (o2y > o3y)
        maxy = o2y;
      else
        maxy = o3y;
    else if (o1y > o2y)
      if (o1y > o3y)
        maxy = o1y;
      else
        maxy = o3y;
    else if (o2y > o3y)
      maxy = o2y;
    else
      maxy = o3y;

    // snap to whole pixels
    minx = (float)Math.ceil(minx);
    miny = (float)Math.ceil(miny);
    maxx = (float)Math.floor(maxx);
    maxy = (float)Math.floor(maxy);

    float width = maxx - minx + 1;
    if (width < 1)
      width = 1;
    float height = maxy - miny + 1;
    if (height < 1)
      height = 1;

    if (srcWidth <= 0 || srcHeight <= 0) {
      // too small to render
      return null;

    } else {

      int angle;
      if (matrix[0] == 0 && matrix[3] == 0) {
        if (matrix[1] > 0 && matrix[2] > 0) {
          angle = 1;
        } else if (matrix[1] < 0 && matrix[2] < 0) {
          angle = 2;
        } else {
          angle = 5;
        }
      } else if (matrix[1] == 0 && matrix[2] == 0) {
        if (matrix[0] > 0 && matrix[3] > 0) {
          angle = 3;
        } else if (matrix[0] < 0 && matrix[3] < 0) {
          angle = 4;
        } else {
          angle = 5;
        }
      } else {
        angle = 5;
      }
      return new ImagePlacement((int)minx, (int)miny, (int)width, (int)height,
          o0x, o0y, angle);
    }
  }

  @Override
  final void resetOpCount(int index, GraphicsState gs) {
    super.resetOpCount(index, gs);
    ops = new Vector<RenderObject>(250, 250);
    setOutput(ops);
    deferredOps = new Vector<RenderObject>();
    this.pendingText = null;
    lastRunY = 0;
    lastRunX = 0;
    deviceWidth = gs.offsetX;
    deviceHeight = gs.offsetY;
    cellWidth = deviceWidth / 100;
    cellHeight = deviceHeight / 100;
    this.state2 = new RenderState();
    this.state2.clip = new DeviceRect(0, 0, cellWidth, cellHeight);
    this.flushedCount = 0;
    this.countedSize = 0;
    this.cachedCount = 0;
  }

  private GroupState groupStack;

  static final class GroupState {
    GroupState parent;
    GroupObject entries;
    Vector<RenderObject> outputs;
    Vector<RenderObject> groupOps;
    ContentStream softMask;
    boolean isolated;
  }

  @Override
  final void beginDocument() {
    RenderState state1 = this.state2;
    this.state2 = new RenderState();
    this.state2.clip = new DeviceRect(state1.clip);
    this.state2.paths = state1.paths;
    this.state2.knockout = state1.knockout;
    this.state2.softMaskColor = state1.softMaskColor;
    this.state2.groupFunction = state1.groupFunction;
    this.state2.flags = state1.flags;
    this.state2.parent = state1;
  }

  @Override
  final void endPage() {
    if (state != null && ops != null) {
      int pageNumber = state.activePage;
      boolean completed = state.isPageLoaded(pageNumber);
      if (completed || (state.isCurrentPage(pageNumber) && !state.isOnRenderThread() && state.isStopped())) {
        if (completed) flushedCount = 0;

        int count = ops.size();
        BitmapRenderer context = state.previewBuffer;
        try {
          DeviceRect rect = new DeviceRect(0, 0, context.target.bitmap.getWidth(),
              context.target.bitmap.getHeight());
          context.target.setup(rect.width, rect.width * 300 / context.scale, 0, 0, rect, context.options);
          for (int i = flushedCount; i < count;++i) {
            RenderObject obj = ops.elementAt(i);
            if (obj instanceof ImageOp) {
              ImageOp iop = (ImageOp)obj;
              // images without data are not drawn
              if (iop.source == null) continue;
              if (iop.source.getBitmap() == null && completed) {
                try {
                  RasterImage raster = iop.source.decode(output, iop.bounds.width, iop.bounds.height, 1, 1, 0, 0);
                  iop.source.setRaster(raster);
                  if (raster == null)
                    iop.flags |= 1;
                } catch(Exception ignore) {}
              }
              if (iop.source.getBitmap() == null) continue;
            }
            obj.draw(context.target);
            if (completed) obj.release();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        flushedCount = count;

        // delay clearing ops and caches until rendering completes
        if (completed) {
          clearOps(ops);
          state.clearCachedObjects();
          state.clearTextBlocks(state.activePage);
        }
      }
    }
  }

  @Override
  final void beginPage() {
    flushPending();
  }

  @Override
  final void beginGroup() {
    pendingFlush = true;
  }

  public final void addObject(RenderObject obj) {
    Vector<RenderObject> target = this.output2;

    if (renderMode == 1 && (AnnotationManager.isEnabled())) {
      obj.setStampIndex(stampIndex);
      if (groupStack == null || !groupStack.isolated)
        target = deferredOps;
    }

    if (pendingRun!=null) {
      pendingFlush = false;
      target.addElement(pendingRun);
    }
    if (pendingImages != null) flushPendingImages();

    if (obj instanceof TextItem) {
      pendingRun = (TextItem)obj;
      return;
    }
    pendingRun = null;
    target.addElement(obj);
  }

  @Override
  final void beginTransparency() {
    this.state2.groupOps = null;
  }

  @Override
  final void endTransparency(GraphicsState gs) {
    if (gs.fillOpacity != 1.0)
      this.state2.flags |= 0x80;
    else
      this.state2.flags &= ~0x80;
  }

  @Override
  final void beginSoftMask() {
    flushPending();
    setOutput(groupStack.outputs);
    groupStack.isolated = false;
  }

  @Override
  final void endSoftMask(GraphicsState gs) {
    if (gs.wordSpacing != 0.0F)
      this.state2.flags |= 4;
    else
      this.state2.flags &= ~4;
  }

  @Override
  final void setAnnotation(boolean knockout, PDFFunction function, FixedPointColor color) {
    if (groupStack.groupOps.size() > 0) {
      this.state2.groupOps = groupStack.groupOps;
      this.state2.knockout = knockout;
      this.state2.softMaskColor = color;
      this.state2.groupFunction = function;
    }

    groupStack = groupStack.parent;
  }

  public final void clearOps(Vector<RenderObject> ops) {
    if (ops != null) {
      flushAll(ops);
      ops.clear();
    }
  }

  private static void flushAll(Vector<RenderObject> pendingOps) {
    if (pendingOps != null) {
      Enumeration<RenderObject> i = pendingOps.elements();
      while (i.hasMoreElements()) (i.nextElement()).release();
    }
  }

  @Override
  final void endPath(GraphicsState gs, boolean fill) {
    float[] transform = gs.matrix;
    PathState textState=gs.textState;
    Path graphicsPath =   textState.toPath(transform); //device coordinates
    graphicsPath.setFillType(Path.FillType.EVEN_ODD);
    DeviceRect rect = textState.getBounds(transform,0.0F);
    DeviceRect u = clipRect(rect);
    if (u == null || u.width > 0 && u.height > 0) {
      PathObject pathOp = new PathObject( rect,
          colorToRgb(gs.fillPaint()), 1.0F,
          graphicsPath, 5,
          textState.pathType, u, this.state2.paths, this.state2.groupOps);
      pathOp.setLineScaleX(gs.lineScaleX);
      pathOp.setClipMode(gs.clipMode);
      pathOp.miterLimit = gs.miterLimit;
      if (gs.fillSource.isActive())
        pathOp.addFlag('\u0004');
      addObject(pathOp);
    }
  }

  @Override
  final ImageOp drawBitmap(GraphicsState gs,
                           Object bitmap,
                           PdfStream data, int width, int height,
                           boolean isGray, boolean hasDecodeArray, boolean visible) {
    int[] matrix=gs.scaledMatrix;
    ImagePlacement placement = computePlacement(matrix);
    if (placement == null) {
      super.drawBitmap(gs, bitmap, data, width, height, isGray, hasDecodeArray, visible);
      return null;
    }
    DeviceRect cropBox = clipRect(placement.bounds);

    byte[] obj_transparent = new byte[3];
    PaintResult fillPaint = gs.fillPaint();
    obj_transparent[0] = (byte)(FixedPointColor.toByte(fillPaint.red) & 0xff);
    obj_transparent[1] = (byte)(FixedPointColor.toByte(fillPaint.green) & 0xff);
    obj_transparent[2] = (byte)(FixedPointColor.toByte(fillPaint.blue) & 0xff);
    int[] transparent = new int[] {obj_transparent[0] & 0xff, obj_transparent[1] & 0xff, obj_transparent[2] & 0xff};

    if (isSimpleMatrix(gs) && this.output2 != null && this.output2.size() > 0) {
      RenderObject obj = this.output2.lastElement();
      boolean combinable = true;
      if (obj instanceof ImageOp) {
        ImageOp op = (ImageOp)obj;
        Dimensions d = op.getTargetSize();

        if (op.source == null || d == null && (op.bounds.width != width || op.bounds.height != height) ||
            (d != null && !(d.width == width && d.height == height))) {
          combinable = false;
        }

        if (combinable) {

          // only images that touch along a shared edge are joined
          boolean adjacent;
          if (placement.bounds.y == op.bounds.y && placement.bounds.height == op.bounds.height)
            adjacent = placement.bounds.x <= op.bounds.x + op.bounds.width + 1 && placement.bounds.x + placement.bounds.width >= op.bounds.x + op.bounds.width + 1;
          else if (placement.bounds.x == op.bounds.x && placement.bounds.width == op.bounds.width)
            adjacent = placement.bounds.y <= op.bounds.y + op.bounds.height + 1 && placement.bounds.y + placement.bounds.height >= op.bounds.y + op.bounds.height + 1;
          else
            adjacent = false;

          if (adjacent &&
              ( (( op.source.width == width && op.source.height == height &&
                  Arrays.equals(op.source.transparentColor,transparent) && op.source.hasTransparentColor && op.source.isGray == isGray &&
                  op.source.angle==placement.angle && op.source.maskWidth==0 && op.source.maskHeight==0) ) )
              &&
              op.getClipPaths()==this.state2.paths) {
            // we can combine
            if (cropBox !=null && op.clipRect != null)
              op.clipRect.union(cropBox);
            op.bounds.union(placement.bounds);
            op.flags |= 6;
            if (d == null) {
              op.setTargetSize(width, height);
              if (op.source.getBitmap() == null) {
                try {
                  RasterImage raster = op.source.decode(output, width, height, 1, 1, 0, 0);
                  op.source.setRaster(raster);
                  if (raster == null)
                    op.flags |= 1;
                } catch(Exception ignore) {}
              }
            }

            return null;
          }
        }
      }
    }

    PdfImage dataImage = new PdfImage(data, width, height,
        null, transparent, true, isGray, placement.angle, null, 0, 0);
    ImageOp op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, dataImage, matrix,
        cropBox, this.state2.paths, null);
    if (state != null && visible) {
      state.queueRenderObject(op, output);
    }
    op.setLineScaleX(gs.lineScaleX);
    op.setClipMode(gs.clipMode);
    if (gs.fillSource.isActive()) op.addFlag('\u0004');
    if (visible) addObject(op);
    return op;
  }

  private DeviceRect currentClip() {
    return this.state2.clip != null ? new DeviceRect(this.state2.clip) : null;
  }

  final DeviceRect clipRect(DeviceRect rect) {
    if (state2.clip != null && !this.state2.clip.contains(rect)) {
      DeviceRect result = new DeviceRect(rect);
      result.intersect(this.state2.clip);
      return result;
    } else {
      return null;
    }
  }

  @Override
  final void drawLine(GraphicsState gs) {
    if (gs.renderMode != 0)
      this.state2.flags|=0x10;
    else
      this.state2.flags&=~0x10;
  }

  @Override
  final void drawRect(GraphicsState gs) {
    if (gs.horizontalScale != 0.0F)
      this.state2.flags|=0x20;
    else
      this.state2.flags&=~0x20;
  }


  final void setClip(DeviceRect rect) {  this.state2.clip = rect; }
  final void setClipPaths(Path[] paths) {  this.state2.paths = paths; }


  @Override
  final void strokeOp(GraphicsState gs) {
    setFont(gs, gs.strokePaint());
  }

  @Override
  final void setFlag(GraphicsState gs, boolean evenOdd) {
    float[] transform = gs.matrix;
    PathState textState=gs.textState;
    Path graphicsPath =   textState.toPath(transform); //device coordinates
    graphicsPath.setFillType(Path.FillType.WINDING);
    DeviceRect rect = textState.getBounds(transform,0.0F);
    DeviceRect u = clipRect(rect);
    if (u == null || u.width > 0 && u.height > 0 || this.state2.forceStroke) {
      PathObject pathOp = new PathObject(rect,
          colorToRgb(gs.fillPaint()), 1.0F, graphicsPath,
          1,
          textState.pathType, u, this.state2.paths, this.state2.groupOps);
      pathOp.setLineScaleX(gs.lineScaleX);
      pathOp.setClipMode(gs.clipMode);
      pathOp.miterLimit = gs.miterLimit;
      if (!evenOdd)
        pathOp.addFlag('\u0001');
      if (gs.fillSource.isActive())
        pathOp.addFlag('\u0004');
      addObject(pathOp);
    }
  }

  @Override
  final void setFont(GraphicsState gs, PaintResult paint) {
    float[] transform = gs.matrix;
    PathState textState=gs.textState;
    Path textPath=textState.toPath(transform);
    float strokeWidth = gs.lineWidthDevice();
    DeviceRect rect = textState.getBounds(transform,strokeWidth);
    DeviceRect u = currentClip();
    if (u == null || u.width > 0 && u.height > 0) {
      if (gs.renderingIntent == 1 && textState.extent.right == textState.extent.left && textState.extent.top == textState.extent.bottom) {
        // a zero-length path drawn as a dot
        textPath.rewind();
        textPath.addCircle(textState.extent.left, textState.extent.top, strokeWidth / 2f, Path.Direction.CW);
        PathObject pathOp = new PathObject(rect, colorToRgb(paint),
            0.0F, textPath,
            1,
            1, u, this.state2.paths, null);

        PathObject c = pathOp;
        c.setLineScaleY(gs.lineScaleY);
        c.setClipMode(gs.clipMode);
        pathOp.miterLimit = gs.miterLimit;
        if (gs.strokeSource.isActive())
          pathOp.addFlag('\b');
        addObject(pathOp);

      } else {
        PathObject pathOp = new PathObject(rect, colorToRgb(paint),
            strokeWidth, textPath,
            2,
            textState.pathType, u, this.state2.paths, null);

        PathObject c = pathOp;
        c.setLineScaleY(gs.lineScaleY);
        c.setClipMode(gs.clipMode);
        pathOp.miterLimit = gs.miterLimit;

        if (gs.dashArray != null) {
          float[] dashArray=new float[gs.dashArray.length];
          for (int i=0;i<dashArray.length;++i)
            dashArray[i]= gs.averageScale(gs.dashArray[i]);
          pathOp.setDash(dashArray, gs.averageScale(gs.dashPhase));
        }
        if (gs.renderingIntent != 0)
          pathOp.setRenderingIntent(gs.renderingIntent);
        if (gs.lineJoin != 0)
          pathOp.setLineJoin(gs.lineJoin);
        if (gs.strokeSource.isActive())
          pathOp.addFlag('\b');
        addObject(pathOp);
      }
    }
  }

  @Override
  final void beginFill(GraphicsState gs, boolean containsPaths) {
    float[] transform = gs.matrix;
    PathState textState=gs.textState;
    Path textPath=textState.toPath(transform);
    textPath.setFillType(Path.FillType.WINDING);
    float strokeWidth = gs.lineWidthDevice();
    DeviceRect rect = textState.getBounds(transform,strokeWidth);
    DeviceRect u = currentClip();

    if (u == null || u.width > 0 && u.height > 0) {

      PathObject pathOp = new PathObject(rect,
          colorToRgb(gs.fillPaint()), strokeWidth, textPath,
          3,
          textState.pathType, u, this.state2.paths, this.state2.groupOps);

      PathObject c = pathOp;
      c.setLineScaleX(gs.lineScaleX);
      c.setLineScaleY(gs.lineScaleY);
      c.setClipMode(gs.clipMode);

      pathOp.miterLimit = gs.miterLimit;
      if (gs.dashArray != null) {
        float[] dashArray=new float[gs.dashArray.length];
        for (int i=0;i<dashArray.length;++i)
          dashArray[i]= gs.averageScale(gs.dashArray[i]);
        pathOp.setDash(dashArray, gs.averageScale(gs.dashPhase));
      }
      if (gs.renderingIntent != 0)
        pathOp.setRenderingIntent(gs.renderingIntent);
      if (gs.lineJoin != 0)
        pathOp.setLineJoin(gs.lineJoin);
      if (gs.fillSource.isActive())
        pathOp.addFlag('\u0004');
      if (gs.strokeSource.isActive())
        pathOp.addFlag('\b');
      addObject(pathOp);

    }
  }

  @Override
  final void imageOp(GraphicsState gs) {
    PathState pathState = gs.textState;
    pathState.transform(gs.matrix);
    Path path = new Path(pathState.path);
    this.state2.addPath(path, (short)2);
  }

  @Override
  final void endStroke(GraphicsState gs, boolean containsPaths) {
    float[] transform = gs.matrix;
    PathState textState = gs.textState;
    Path textPath = textState.toPath(transform);
    textPath.setFillType(Path.FillType.EVEN_ODD);
    float strokeWidth = gs.lineWidthDevice();
    DeviceRect rect = textState.getBounds(transform, strokeWidth);
    DeviceRect u = currentClip();

    if (u == null || u.width > 0 && u.height > 0) {

      PathObject pathOp = new PathObject(rect,
          colorToRgb(gs.fillPaint()), strokeWidth, textPath,
          7,
          textState.pathType, u, this.state2.paths, this.state2.groupOps);

      PathObject c = pathOp;
      c.setLineScaleX(gs.lineScaleX);
      c.setLineScaleY(gs.lineScaleY);
      c.setClipMode(gs.clipMode);

      pathOp.miterLimit = gs.miterLimit;
      if (gs.dashArray != null) {
        float[] dashArray = new float[gs.dashArray.length];
        for (int i = 0; i < dashArray.length; ++i)
          dashArray[i] = gs.averageScale(gs.dashArray[i]);
        pathOp.setDash(dashArray, gs.averageScale(gs.dashPhase));
      }
      if (gs.renderingIntent != 0)
        pathOp.setRenderingIntent(gs.renderingIntent);
      if (gs.lineJoin != 0)
        pathOp.setLineJoin(gs.lineJoin);

      addObject(pathOp);

    }
  }

  @Override
  final void endTextObject(GraphicsState gs) {
    int[] matrix = gs.scaledMatrix;
    if (matrix[1] == 0 && matrix[2] == 0 && gs.rotation == 0) {
      this.state2.flags&=~1;
    } else {
      this.state2.flags |= 1;
    }
  }

  @Override
  final void beginText(GraphicsState gs) {
    if (gs.fillSource.isActive()) {
      this.state2.flags |= 0x100;
    } else {
      this.state2.flags&=~0x100;
    }
  }

  @Override
  final void endGroup(GraphicsState gs) {
    if (gs.strokeSource.isActive()) {
      this.state2.flags|=0x200;
    } else {
      this.state2.flags &= ~0x200;
    }
  }

  @Override
  final void endDocument(GraphicsState gs) {
    ColorSpace font = gs.softMaskDef;
    if (font instanceof SimpleColorSpace && font.subtype != 3) {
      this.state2.flags &= ~2;
      return;
    }
    this.state2.flags |= 2;
  }

  @Override
  final void checkTextMatrix(GraphicsState gs) {
    float[] userMatrix = gs.userMatrix;
    if (userMatrix[1] == 0.0F && userMatrix[2] == 0.0F && !(userMatrix[0] < 0.0F) && !(userMatrix[3] < 0.0F)) {
      this.state2.flags &= ~8;
      return;
    }
    this.state2.flags |= 8;
  }

  @Override
  final void checkCharSpacing(GraphicsState gs) {
    if (gs.charSpacing != 0.0F) {
      this.state2.flags |= 0x40;
      return;
    }
    this.state2.flags &= ~0x40;
  }

  @Override
  final void flushOutput() {
    RenderState popped = this.state2;
    this.state2 = this.state2.parent;
    // let gc take care of the rest..
    popped.parent = null;
    popped.clip = null;
    popped.paths = null;
    popped.groupOps = null;
  }

  @Override
  final void fillOp(GraphicsState gs) {
    PathState textState = gs.textState;
    textState.transform(gs.matrix);
    if (textState.isRect) {
      DeviceRect rect = textState.getBounds(gs.matrix,0.0F);
      this.state2.clip.intersect(rect);
    } else if (textState.hasPath) {
      Path path = new Path(textState.path);
      this.state2.addPath(path, (short)1);
    }
  }


  @Override
  final void beginShading() {
    this.pendingText = null;
  }

  @Override
  final void shadeOp(GraphicsState gs) {
    PathState textState = gs.textState;
    textState.transform(gs.matrix);
    if (textState.isRect) {
      DeviceRect rect = textState.getBounds(gs.matrix,0.0F);
      this.state2.clip.intersect(rect);
    } else if (textState.hasPath){
      Path path = new Path(textState.path);
      this.state2.addPath(path,(short)5);
    }
  }

  @Override
  final void formOp(GraphicsState gs) {
    if (this.pendingText != null) {
      float sx = gs.textX;
      float sy = gs.textY;
      float a = gs.matrix[0];
      float b = gs.matrix[1];
      float c = gs.matrix[2];
      float d = gs.matrix[3];
      float e = gs.matrix[4];
      float f = gs.matrix[5];
      int x = (int)(a * sx + c * sy + e);
      int y = (int)(b * sx + d * sy + f);
      this.pendingText.setEnd(x,y );
      DeviceRect rect = clipRect(this.pendingText.bounds);
      if (rect != null) {
        if (rect.width != 0 && rect.height != 0) {
          DeviceRect u = currentClip();
          this.pendingText.clipRect = u;
        } else {
          // fully clipped text is not written out
          pendingRun = null;
        }
      }

      Path[] paths = this.state2.paths;
      if (paths != null) {
        this.pendingText.setClipPaths(paths);
      }
      this.pendingText = null;
    }
  }

  public final void setOutput(Vector<RenderObject> vector) {
    pendingRun = null;
    pendingImages = null;
    output2 = vector;
  }

  public final int countOps() {
    if (ops == null) {
      cachedCount = 0;
    } else if (countedSize != ops.size()) {
      cachedCount += sumSizes(countedSize, ops.size() - 1);
      countedSize = ops.size();
    }
    return cachedCount;
  }

  private int cachedCount;
  private int countedSize;

  private int sumSizes(int start, int end) {
    int size = 0;
    for (int i = start; i <= end; i++) {
      size += ops.elementAt(i).estimateSize();
    }
    return size;
  }

  final boolean hasGroup() { return this.state2.groupOps != null; }

  @Override
  final boolean isEnabled() { return state != null ? !state.isOnRenderThread() : true; }

  @Override
  final boolean isPaused() { return (this.state2.flags == 0); }

  @Override
  final void applyParams(ContentStream softMask, boolean knockout, boolean fillShape, boolean fillAlpha) {
    GroupState newState = new GroupState();
    newState.outputs = this.output2;
    newState.groupOps = new Vector<RenderObject>(5);
    setOutput(newState.groupOps);
    newState.parent = groupStack;
    groupStack = newState;
    groupStack.isolated = true;
    groupStack.softMask = softMask;

    DeviceRect clip = currentClip();
    if (!fillAlpha)
      newState.entries = new GroupObject(clip, 0,
        knockout, fillShape, clip, this.state2.paths, null);
  }

  @Override
  final void closeGroup(GraphicsState gs) {
    GroupState group = groupStack;
    if (group.groupOps.size() > 0) {
      GroupObject entries = group.entries;
      entries.setSoftMaskOps(this.state2.groupOps);
      if (this.state2.knockout)
        entries.addFlag('\u0100');
      if (group.softMask != null && this.state2.softMaskColor != null)
        entries.setBackdropColor(colorToRgb(group.softMask.computePaint(this.state2.softMaskColor)));
      entries.setTransferFunction(this.state2.groupFunction);
      entries.setLineScaleX(gs.lineScaleX);
      entries.setLineScaleY(gs.lineScaleY);
      entries.setClipMode(gs.clipMode);
      if (entries.isKnockout() && entries.getBlendMode() != 0 && AnnotationManager.isEnabled())
        entries.setBlendMode(0);
      entries.children = group.groupOps;
      addObject(entries);
    }
    groupStack = groupStack.parent;
  }

  @Override
  final ImageOp drawIndexedImage(GraphicsState gs, Object colorSpace,
                           PdfStream data,
                           int width, int height,
                           ImageFilter decode,
                           final int[] colorTable2,
                           boolean hasDecodeArray, boolean visible) {

    int[] matrix = gs.scaledMatrix;

    ImagePlacement placement = computePlacement(matrix);
    ImageOp op = null;
    if (placement == null) {
      super.drawIndexedImage(gs,colorSpace,data,width,height,decode,colorTable2,
          hasDecodeArray, visible);
      return null;
    }

    // note transparency blending done in PdfImage
    DeviceRect cropBox = clipRect(placement.bounds);

    if (cropBox == null || cropBox.width > 0 && cropBox.height > 0) {
      PdfImage dataImage = new PdfImage(data, width, height, decode,
          colorTable2, false, false, placement.angle, null, 0, 0);

      op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, dataImage, matrix,
          cropBox, this.state2.paths, null);
      op.setLineScaleX(gs.lineScaleX);
      op.setClipMode(gs.clipMode);

      if (visible) {
        // single-row images are collected and joined later
        if (height <= 1 && op.bounds.height <= 10) {
          if (pendingImages == null) {
            pendingImages = new Vector<ImageOp>();
          }
          pendingImages.addElement(op);
          if (pendingImages.size() >= 250) {
            flushPendingImages();
            pendingImages = null;
          }
        } else {
          if (state != null) state.queueRenderObject(op, output);
          addObject(op);
        }
      }
    }
    return op;
  }


  @Override
  final ImageOp drawImageWithMask(GraphicsState gs, Object colorSpace,
                           PdfStream data,
                           int width,
                           int height,
                           ImageFilter decode,
                           PdfStream mask,
                           int maskWidth, int maskHeight,
                           boolean hasDecodeArray,
                           boolean visible) {
    int[] matrix=gs.scaledMatrix;

    ImagePlacement placement = computePlacement(matrix);
    if (placement == null) {
      return null;
    }

    DeviceRect cropBox = clipRect(placement.bounds);
    PdfImage dataImage = new PdfImage(data, width, height, decode,
        null, false, hasDecodeArray, placement.angle, mask, maskWidth, maskHeight);

    ImageOp op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, dataImage, matrix,
        cropBox, this.state2.paths, null);
    if (state != null && visible) {
      state.queueRenderObject(op, output);
    }
    op.setLineScaleX(gs.lineScaleX);
    op.setClipMode(gs.clipMode);

    if (visible) addObject(op);
    return op;
  }

  @Override
  final ImageOp drawPattern(ViewportListener target, GraphicsState gs, Object colorSpace, PdfStream data,
                          int width, int height, ImageFilter decode, PdfStream mask,
                          int maskWidth, int maskHeight, ImageFilter maskDecode, boolean visible) {
    int[] matrix=gs.scaledMatrix;

    ImagePlacement placement = computePlacement(matrix);
    if (placement == null) {
      super.drawIndexedImage(gs, colorSpace, data, width, height, decode,
          null, false, visible);
      return null;
    }

    DeviceRect cropBox = clipRect(placement.bounds);
    PdfImage dataImage = new PdfImage(data, width, height, decode,
        null, false, false, placement.angle, null, 0, 0);

    PdfImage maskImage = new PdfImage(mask, maskWidth, maskHeight, maskDecode,
        null, false, false, placement.angle, null, 0, 0);

    int imageWidth = dataImage.width;
    int imageHeight = dataImage.height;
    ImageOp op;
    if (imageWidth * imageHeight < 100000 && (dataImage.width == maskImage.width && dataImage.height == maskImage.height)) {
      // small images: merge the mask into the alpha channel of the data
      RasterImage d = dataImage.decode(target, placement.bounds.width, placement.bounds.height, 1, 1, 0, 0);
      if (d != null) {
        RasterImage m = maskImage.decode(target, placement.bounds.width, placement.bounds.height, 1, 1, 0, 0);
        if (m != null) {
          Bitmap dataBitmap = d.bitmap;
          Bitmap maskBitmap = m.bitmap;
          int[] dataPixels = new int[imageWidth];
          int[] maskPixels = new int[imageWidth];
          Bitmap merged = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
          for (int y = 0; y < imageHeight; ++y) {
            maskBitmap.getPixels(maskPixels, 0, imageWidth, 0, y, imageWidth, 1);
            dataBitmap.getPixels(dataPixels, 0, imageWidth, 0, y, imageWidth, 1);
            for (int x = 0; x < imageWidth; ++x) {
              int maskValue = maskPixels[x] & 0xff00;
              if (maskValue != 0xff00) {
                dataPixels[x] = maskValue << 16 | dataPixels[x] & 0xffffff;
              }
            }
            merged.setPixels(dataPixels, 0, imageWidth, 0, y, imageWidth, 1);
          }
          dataImage.setRaster(new RasterImage(merged, Bitmap.CompressFormat.PNG, 100, imageWidth, imageHeight, 1, 1, true));
          op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, dataImage, matrix,
              cropBox, this.state2.paths, null);
          maskImage.release();
        } else {
          op = null;
        }
      } else {
        op = null;
      }
    } else {
      ImageOp maskOp = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, maskImage, matrix,
          null, null, null);

      if (state != null && visible) {
        state.queueRenderObject(maskOp, target);
      }

      Vector<RenderObject> glyphs = new Vector<RenderObject>();
      glyphs.add(maskOp);
      op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, dataImage, matrix,
          cropBox,this.state2.paths, glyphs );
      if (state != null && visible) {
        state.queueRenderObject(op, target);
      }
    }

    if (op==null) {
      op = new ImageOp(placement.bounds, placement.scaleX, placement.scaleY, null, matrix,
          null, null, null);
      if (state != null && visible) {
        state.queueRenderObject(op, target);
      }
      super.drawIndexedImage(gs, colorSpace, data, width, height, decode, null, false, visible);
    }
    op.setLineScaleX(gs.lineScaleX);
    op.setClipMode(gs.clipMode);

    if (visible) addObject(op);
    return op;
  }

  @Override
  final void showCharacter(GraphicsState gs, float x0, float y0, float x1, float y1, float xBase, float yBase, char a, char b) {
    int mode=gs.renderMode;

    x0 -= xBase; // translate to origin
    y0 -= yBase;
    float[] matrix=gs.matrix;
    int xs = (int)(matrix[0]* x0 + matrix[2]* y0+ matrix[4]);
    int scale = 1;
    int ys = (int)(matrix[1]* x0 + matrix[3]* y0+ matrix[5]);
    int xp = (int)(matrix[0]* x1 + matrix[2]* y1 );
    int yp = (int)(matrix[1]* x1 + matrix[3]* y1 );

    if (pendingText == null) {
      int fillColor = colorToRgb(gs.fillPaint());
      ColorSpace font = gs.softMaskDef;
      float xSize = gs.fontSize;

      int strokeWidth = gs.getStrokeWidth();
      if (strokeWidth > 0) scale = strokeWidth;
      int[] textMatrix = gs.scaledMatrix();
      int A = 100 * textMatrix[0] / scale;
      int B = 100 * textMatrix[1] / scale;
      int C = -100 * textMatrix[2] / scale;
      int D = -100 * textMatrix[3] / scale;
      int transform = angleOf(A, B, C, D); //regular orientation

      // direction of the advance vector
      int direction;
      if (xp > 0) {
        if (yp == 0)
          direction = 0;
        else if (yp > 0)
          direction = 315;
        else
          direction = 45;
      } else if (xp != 0) {
        if (yp == 0)
          direction = 180;
        else if (yp > 0)
          direction = 225;
        else
          direction = 135;
      } else if (yp > 0) {
        direction = 90;
      } else if (yp < 0) {
        direction = 270;
      } else {
        direction = 0;
      }

      // if the character continues the previous run, append to it
      TextItem run = pendingRun;
      if (run != null && (font.getRef().matches(lastFont) &&
          scale == run.style.size &&
          transform == run.style.angle && direction == run.direction
          && A == lastOffsetX && B == lastOffsetY &&
          C == lastSpacing && D == lastStyle && mode == lastFlags &&
          fillColor == run.color && run.clipRect == null && run.getClipPaths() == null)) {
        if (direction >= 90 && direction <= 270) {
          if (direction == 90) {
            if (ys > lastRunY && xs == lastRunX && (state2.clip == null || state2.clip.contains(run.bounds))) {
              pendingText = run;
              lastRunY = ys;
            }
          } else if (direction == 270) {
            if (ys < lastRunY && xs == lastRunX && (state2.clip == null || state2.clip.contains(run.bounds))) {
              pendingText = run;
              lastRunY = ys;
            }
          } else if (xs < lastRunY && ys == lastRunX && (state2.clip == null || state2.clip.contains(run.bounds))) {
            pendingText = run;
            lastRunY = xs;
          }
        } else if (xs > lastRunY && ys == lastRunX && (state2.clip == null || state2.clip.contains(run.bounds))) {
          pendingText = run;
          lastRunY = xs;
        }
      } else if (direction == 90 && run != null && run.charKind == '\u0001' && b == '\u00a0') {
        return;
      }

      if (pendingText==null) {
        // establish bounds of the text area.
        int m = (int)Math.max(font.getAscent(),font.bbox[3]);
        int n = (int)Math.min(font.getDescent(),font.bbox[1]);
        if (m < 500 && font.designSize < 500.0F && font.designSize > 100.0F) {
          m = (int)(m * 1000 / font.designSize);
          n = (int)(n * 1000 / font.designSize);
        }

        float[] userMatrix = gs.userMatrix;
        float top = m * xSize / 1000.0F;
        float zx = userMatrix[2] * top;
        float zy = userMatrix[3] * top;
        float bottom = n * xSize / 1000.0F;
        float zpx = userMatrix[2] * bottom;
        float zpy = userMatrix[3] * bottom;

        float topX = x0 + zx;
        float topY = y0 + zy;
        int x2 = (int)(matrix[0]* topX + matrix[2]* topY + matrix[4]);
        int y2 = (int)(matrix[1]* topX + matrix[3]* topY + matrix[5]);
        float bottomX = x0 + zpx;
        float bottomY = y0 + zpy;
        int x3 = (int)(matrix[0]* bottomX + matrix[2]* bottomY + matrix[4]);
        int y3 = (int)(matrix[1]* bottomX + matrix[3]* bottomY + matrix[5]);

        DeviceRect textBox = new DeviceRect(Math.min(x2, x3), Math.min(y2, y3),
            Math.abs(x2 - x3), Math.abs(y2 - y3));

        if (mode == 0) {
          pendingText = new TextItem(textBox, fillColor, true, false, 0,
            0.0F, scale, A, B, C, D, transform, (char) direction, font, state);
          if (gs.fillSource.isActive())
            pendingText.addFlag('\u0004');
          if (gs.lineScaleX<1.0)
            pendingText.setLineScaleX(gs.lineScaleX);
          if (gs.lineScaleY<1.0)
            pendingText.setLineScaleY(gs.lineScaleY);
        } else {
          int paintMode = mode & 3;
          boolean fill = paintMode == 0 || paintMode == 2;
          boolean stroke = paintMode == 1 || paintMode == 2;
          int strokeColor = colorToRgb(gs.strokePaint());
          int clipMode = mode & 4;
          if (clipMode != 0) {
            fillColor = 0x7f7f7f;
            fill = true;
            strokeColor = 0x7f7f7f;
          }
          pendingText = new TextItem(textBox, fillColor, fill, stroke,
              strokeColor, gs.lineWidthDevice(), scale, A, B, C, D, transform, (char) direction, font, state);
          if (clipMode != 0) pendingText.addFlag('\u0002');
          if (gs.fillSource.isActive())
            pendingText.addFlag('\u0004');
          if (gs.strokeSource.isActive())
            pendingText.addFlag('\b');
          if (gs.lineScaleX<1.0)
            pendingText.setLineScaleX(gs.lineScaleX);
          if (gs.lineScaleY<1.0)
            pendingText.setLineScaleY(gs.lineScaleY);
        }
        addObject(pendingText);
        lastFont = font.getRef();
        lastOffsetX = A;
        lastOffsetY = B;
        lastSpacing = C;
        lastStyle = D;
        lastFlags = mode;
        if (transform != 0 && transform != 180) {
          lastRunX = xs;
          lastRunY = ys;
        } else {
          lastRunX = ys;
          lastRunY = xs;
        }
      }
    }
    if (pendingFlush) {
      pendingText.mergeable=false;
    }

    pendingText.addChar(b,a,xs,ys);
  }

  @Override
  final void showTextSegment(GraphicsState gs, float bx, float by, float ex, float ey, char a, char b, float[] bounds) {
    if (gs.renderMode==3) return;
    Point2 origin = gs.toDevicePoint(bx,by);
    Point2 advance = new Point2((int)(gs.matrix[0]*ex + gs.matrix[2]*ey),
        (int)(gs.matrix[1]*ex + gs.matrix[3]*ey));
    if (pendingText==null) {
      PaintResult paintResult = (((gs.renderMode&3)==1) ? gs.strokePaint() : gs.fillPaint());
      int fillColor = colorToRgb(paintResult);
      ColorSpace font=gs.softMaskDef;

      float fontHeight = font.bbox[3]-font.bbox[1];
      float absD = Math.abs(bounds[3]);
      float absC = Math.abs(bounds[2]);
      int C = -100;
      int textSize;
      int A;
      int B;
      int D;
      if (absD > absC) {
        textSize = Math.max((int)(Math.abs(bounds[3] * fontHeight)+.5),1);
        A = (int)(bounds[0]*100.0F / Math.abs(bounds[3]));
        B = (int)(bounds[1]*100.0F / Math.abs(bounds[3]));
        int ratio = (int)(bounds[2]*100.0F / bounds[3]);
        if (bounds[3] < 0.0F) C = 100;
        D = C;
        C = ratio;
      } else {
        textSize = Math.max((int)(Math.abs(bounds[2] * fontHeight)+.5),1);
        A = (int)(bounds[0]*100.0F / Math.abs(bounds[2]));
        B = (int)(bounds[1]*100.0F / Math.abs(bounds[2]));
        if (bounds[2] < 0.0F) C = 100;
        D = (int)(bounds[3]*100.0F / bounds[2]);
      }
      int transform = angleOf(A, B, C, D);

      // direction of the advance vector
      int direction;
      if (advance.x > 0) {
        if (advance.y == 0)
          direction = 0;
        else if (advance.y > 0)
          direction = 315;
        else
          direction = 45;
      } else if (advance.x != 0) {
        if (advance.y == 0)
          direction = 180;
        else if (advance.y > 0)
          direction = 225;
        else
          direction = 135;
      } else if (advance.y > 0) {
        direction = 90;
      } else if (advance.y < 0) {
        direction = 270;
      } else {
        direction = 0;
      }

      TextItem run = pendingRun;
      if (run != null && font.getRef().matches(lastFont) &&
          textSize == run.style.size &&
          transform == run.style.angle && direction == run.direction
          && A == lastOffsetX && B == lastOffsetY &&
          C == lastSpacing && D == lastStyle &&
          fillColor == run.color && run.clipRect == null && run.getClipPaths() == null
          && origin.x > lastRunY && origin.y == lastRunX) {
        pendingText = run;
        lastRunY = origin.x;
      }
      if (pendingText==null) {
        int boxSize = textSize * 2;
        DeviceRect textBox = new DeviceRect(origin.x - textSize, origin.y - textSize, boxSize, boxSize);
        pendingText = new TextItem(textBox, fillColor, true, false,
          0, 0.0F, textSize, A, B, C, D, transform, (char)direction, font, state);
        addObject(pendingText);
        lastFont = font.getRef();
        lastOffsetX = A;
        lastOffsetY = B;
        lastSpacing = C;
        lastStyle = D;
        lastRunX = origin.y;
        lastRunY = origin.x;
      }
    }
    if (pendingFlush) {
      pendingText.mergeable=false;
    }
    pendingText.addChar(b,a,origin.x,origin.y);
  }

  @Override
  final void showSpacedText(GraphicsState gs, char[] spaceChars, char[] charCodes, float[] glyphOffsets, float oy, int glyphCount) {
    Point2 origin = gs.toDevicePoint(glyphOffsets[0],oy);
    PaintResult paintResult = (((gs.renderMode&3)==1) ? gs.strokePaint() : gs.fillPaint());
    int fillColor = colorToRgb(paintResult);
    ColorSpace font=gs.softMaskDef;

    float xSize=gs.fontSize;

    int scale = gs.getStrokeWidth();
    if (scale <= 0) scale = 1;
    int[] textMatrix = gs.scaledMatrix();
    int A = 100 *textMatrix[0] / scale;
    int B = 100 *textMatrix[1] / scale;
    int C = -100 *textMatrix[2] / scale;
    int D = -100 *textMatrix[3] / scale;

    int A2 = angleOf(A, B, C, D);

    float hi = font.getAscent();
    float lo = font.getDescent();

    if (hi < 500 && (font.designSize < 500 && font.designSize > 100)) {
      hi = (1000 *  hi/ font.designSize);
      lo = (1000 *  lo/ font.designSize);
    }

    hi=gs.scaleY(hi*xSize/1000);
    lo=gs.scaleY(lo*xSize/1000);
    Point2 topleft;
    Point2 bottomright;
    if (A2 == 0) {
      topleft = gs.toDevicePoint(glyphOffsets[0],hi+oy);
      bottomright = gs.toDevicePoint(glyphOffsets[glyphCount],lo+oy);
    } else {
      topleft = gs.toDevicePoint(glyphOffsets[glyphCount],lo+oy);
      bottomright = gs.toDevicePoint(glyphOffsets[0],hi+oy);
    }
    if (topleft.x >= bottomright.x) {
      float minX=glyphOffsets[0];
      float maxX=glyphOffsets[0];
      for (int i=1;i<=glyphCount;++i) {
        if (glyphOffsets[i]<minX) minX=glyphOffsets[i];
        if (glyphOffsets[i]>maxX) maxX=glyphOffsets[i];
      }
      topleft.x= gs.toDevicePoint(minX,oy).x;
      bottomright.x=gs.toDevicePoint(maxX+scale,oy).x;
    }

    DeviceRect textBox=new DeviceRect(topleft.x, topleft.y, bottomright.x-topleft.x+1,bottomright.y-topleft.y+1);
    pendingText = new TextItem(textBox, fillColor, true, false, 0,
      0.0F, scale, A, B, C, D, A2, '\0', font, state);
    addObject(pendingText);
    int[] offsets=new int[2*glyphCount];
    int y=(int)(gs.matrix[3]*oy+gs.matrix[5]);
    int offset=0;
    for (int j=0;j<glyphCount;++j) {
      float ox = glyphOffsets[j];
      offsets[offset++] = (int)(gs.matrix[0]*ox + gs.matrix[4]);
      offsets[offset++] = y;
    }
    // ensure capacity
    TextItem text = pendingText;
    int textLength = text.codeCount;
    if (((text.charCount + glyphCount) > text.capacity) ||
      ((text.codeCount + glyphCount) > text.capacity)) {
      int increment = (text.charCount >= text.codeCount) ? text.charCount : text.codeCount;
      text.capacity=increment + glyphCount;
      char[] newD = new char[text.capacity];
      System.arraycopy(text.chars, 0, newD, 0, text.charCount);
      text.chars = newD;
      char[] newE = new char[text.capacity];
      System.arraycopy(text.codes, 0, newE, 0, text.codeCount);
      text.codes = newE;
      int[] newF = new int[text.capacity * 2];
      System.arraycopy(text.positions, 0, newF, 0, (textLength * 2));
      text.positions = newF;
    }

    // append text to char buffer
    System.arraycopy(spaceChars, 0, text.chars, text.charCount, glyphCount);
    text.charCount+=glyphCount;

    // append codes to code buffer
    System.arraycopy(charCodes, 0, text.codes, text.codeCount, glyphCount);

    // append offsets
    System.arraycopy(offsets, 0, text.positions, (textLength * 2), (glyphCount * 2));

    // increment char index
    text.codeCount += glyphCount;

    lastFont = font.getRef();
    lastOffsetX = A;
    lastOffsetY = B;
    lastSpacing = C;
    lastStyle = D;
    lastRunX=origin.y;
    lastRunY=bottomright.x;
  }

  private void flushPendingImages() {
    int size = pendingImages.size();

    ImageOp combined;
    int i=0;
    try {

      while (i<size) {
        // they are scaled down to the smallest
        // joined dimension
        ImageOp fop = pendingImages.get(i);
        DeviceRect u = fop.clipRect;
        Path[] paths = fop.getClipPaths();

        int orientation = 0;
        DeviceRect bounds=new DeviceRect(fop.bounds);
        int end = i;
        float scale = (float)fop.source.width/fop.bounds.width;
        boolean more = true;
        while (more && end < size - 1) {
          int next = end + 1;
          ImageOp sop = pendingImages.get(next);
          int newOrientation = sop.bounds.y > fop.bounds.y ? 1 : sop.bounds.y < fop.bounds.y ? -1 : 0;
          if (u != sop.clipRect || paths != sop.getClipPaths()
              || sop.bounds.y > fop.bounds.y + bounds.height || sop.bounds.y + sop.bounds.height < fop.bounds.y
              || newOrientation != orientation && orientation != 0 && newOrientation != 0) {
            more = false;
          }
          if (more) {
            scale = Math.min(scale,(float)sop.source.width /sop.bounds.width);
            bounds.union(sop.bounds);
            if (newOrientation != 0) orientation = newOrientation;
            fop = sop;
            end = next;
          }
        }

        if (end != i) {

          int[] rowStart = new int[end - i + 1];
          int fRow = 1;
          fop=pendingImages.get(i);
          for (int j = i + 1; j<= end;) {
            ImageOp sop = pendingImages.get(j);
            if (orientation>=0) {
              if (sop.bounds.y>fop.bounds.y) fRow++;
              rowStart[j - i] = fRow -1;
            } else {
              if (sop.bounds.y<fop.bounds.y) fRow++;
              rowStart[j - i] = fRow - 1;
            }
            j++;
            fop=sop;
          }

          if (orientation==-1) {
            for (int j=i; j <=end; j++) {
              rowStart[j - i] = fRow-rowStart[j - i] -1;
            }
          }

          int maxWidth = (int) (bounds.width * scale+0.5f);
          int[] colors=new int[maxWidth];
          Bitmap data = Bitmap.createBitmap(maxWidth, fRow, Bitmap.Config.ARGB_8888);
          data.eraseColor(0);
          for (int j=i; j <=end; j++) {
            ImageOp sop=pendingImages.get(j);
            PdfImage c = sop.source;
            if (c!=null && c.loadError==null) {
              c.setRaster(c.decode(output, sop.bounds.width, sop.bounds.height, 1, 1, 0, 0));
              Bitmap realData = c.getBitmap();
              if (realData!=null) {
                int copyWidth = c.width;
                int nx = (int) ((sop.bounds.x - bounds.x) * scale + 0.5f);
                int ny = rowStart[j - i];

                int cx = (int) (sop.bounds.width * scale + 0.5f);
                if (cx <= 0) cx = 1;
                if (copyWidth == cx) {
                  if (nx + copyWidth > maxWidth)
                    copyWidth = maxWidth - nx;
                  realData.getPixels(colors, 0, copyWidth, 0, 0, copyWidth, 1);
                } else {
                  if (nx + cx > maxWidth)
                    cx = maxWidth - nx;
                  Bitmap.createScaledBitmap(realData, cx, 1,false)
                      .getPixels(colors, 0, cx, 0, 0, cx, 1);
                  copyWidth = cx;
                }
                data.setPixels(colors, 0, maxWidth, nx, ny, copyWidth, 1);
              }
            }
          }
          RasterImage x = new RasterImage(data,Bitmap.CompressFormat.PNG, 100, data.getWidth(), data.getHeight(),
              1,1,true);

          DeviceRgbSpace sink = new DeviceRgbSpace();
          int[] imageMatrix = new int[6];
          imageMatrix[0] = bounds.width;
          imageMatrix[3] = bounds.height;
          imageMatrix[4] = bounds.x;
          imageMatrix[5] = bounds.y;
          ImageFilter filter = new ImageFilter(8, null, sink);
          PdfImage c=new PdfImage(null, bounds.width, bounds.height, filter, null, false, false, 0, null, 0, 0);
          c.setRaster(x);
          combined=new ImageOp(bounds,bounds.x,bounds.y,c,
              imageMatrix,u,paths,null);
          if (state!=null) state.queueRenderObject(combined,output);
          output2.addElement(combined);
          for (int j=i;j<=end;j++) {
            ImageOp cp=pendingImages.get(j);
            PdfImage image=cp.source;
            if (image!=null) {
              image.release();
              cp.source=null;
            }
          }

        } else {
          fop=pendingImages.get(i);
          if (state!=null) state.queueRenderObject(fop,output);
          output2.addElement(fop);
        }

        i=end+1;
      }
    } catch (Exception e) {
      for (;i<size;i++) {
        ImageOp fop=pendingImages.get(i);
        if (state!=null) state.queueRenderObject(fop,output);
        output2.addElement(fop);
      }
    }

    pendingImages = null;
  }

  final void flushPending() {
    if (pendingRun != null) {
      boolean isolated = groupStack != null && groupStack.isolated;
      (renderMode == 1 && !isolated && AnnotationManager.isEnabled() ? deferredOps : output2).addElement(pendingRun);
      pendingRun = null;
    }
    if (pendingImages != null) flushPendingImages();
  }

  CachedRenderer(PageRenderer state) {
    this.state = state;
  }

}
