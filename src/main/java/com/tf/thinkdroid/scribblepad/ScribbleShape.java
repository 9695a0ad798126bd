/*
 * Represents one drawable stroke or filled outline: a TraceablePath holds the geometry, a Paint
 * renders it, and optional fill and stroke colors choose what draw paints. Points or a path are
 * added after construction through addPoints, addLinePoints, setPath and closePath, and
 * applyMatrix moves the path and rescales the arrow size together. draw fills, then strokes, then
 * adds a filled arrow head when arrowed is set, and it falls back to a shared dashed paint when
 * both colors are null. appendTo turns the shape into text, which writeToParcel also uses.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.io.IOException;
import java.util.ArrayList;

public class ScribbleShape extends Drawable implements Parcelable {
	public boolean closed;

	public Integer fillColor;

	public Integer strokeColor;

	public float strokeWidth;

	public RectF bounds;

	public int arrowType;
	public float arrowWidth;
	public RectF arrowRect;
	public float startOffset;
	
	final TraceablePath path;
	private final Paint paint;

	public boolean flipped;

	public boolean arrowed;

	/**
	 * Kept per shape. The constructor sets it to three times the stroke width, and applyMatrix
	 * rescales it for this shape.
	 */
	private float handleRadius;

    /**
     * Shared by every shape; draw multiplies handleRadius by it to get the arrow head length.
     */
    private static float arrowScale = 1;

    private static final Paint dashPaint;

	static {
    	// A black, anti-aliased outline with 2-pixel dashes and 4-pixel gaps, shared by every
    	// shape that has neither a fill nor a stroke color.
    	Paint paint = new Paint();
    	paint.setAntiAlias(true);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setColor(0xff000000);
    	paint.setPathEffect(new DashPathEffect(new float[] { 2.0f, 4.0f }, 0));
		dashPaint = paint;
	}

	public Paint.Cap cap;

	/**
	 * When a source shape with a non-empty path is given, its path is flattened into the new one,
	 * with strokeWidth passed for both flattenTo scale arguments, and its closed flag is copied
	 * too. The even-odd rule leaves the overlap of a self-crossing outline unfilled. handleRadius
	 * starts at three stroke widths, so a width of 5 gives 15.
	 */
	public ScribbleShape(ScribbleShape shape, Integer fillColor, Integer strokeColor, float strokeWidth,
        int arrowType, Paint paint) {

		TraceablePath path = new TraceablePath();
		path.setFillType(Path.FillType.EVEN_ODD);
		if (shape!=null) {
			TraceablePath source = shape.path;
			if (source!=null && !source.isEmpty()) {
				source.flattenTo(path, strokeWidth, strokeWidth);
			}
		}

		// This changes the paint passed in, which the shape keeps and reuses on every draw.
		paint.setAntiAlias(true);

		this.paint = paint;
		this.path = path;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
		cap = Paint.Cap.ROUND;
		closed = shape != null ? shape.closed : false;
        this.arrowType = arrowType;
        handleRadius = strokeWidth*3f;
        startOffset = 0;
	}

    public ScribbleShape(ScribbleShape shape, Integer fillColor, Integer strokeColor, float strokeWidth, int arrowType) {
        this(shape, fillColor, strokeColor, strokeWidth, arrowType, new Paint());
    }

	public ScribbleShape(ScribbleShape shape, Integer fillColor, Integer strokeColor, float strokeWidth) {
        // The shape argument is not passed on, so this constructor always starts with an empty
        // path and closed set to false.
        this(null, fillColor, strokeColor, strokeWidth, 0);
	}

	public final void closePath() {
		path.close();
		closed = true;
	}

	/**
	 * The first point starts a new subpath and every later point adds a straight segment; an empty
	 * list adds nothing.
	 */
	public final void addPoints(ArrayList<PointF> pathData) {
		final int length = pathData.size();

		PointF currentPoint = null;
		for (int lineIndex = 0; lineIndex < length; lineIndex++) {
			currentPoint = pathData.get(lineIndex);
			if (lineIndex == 0) {
				path.moveTo(currentPoint.x, currentPoint.y);
			} else {
				path.lineTo(currentPoint.x, currentPoint.y);
			}
		}
	}

    public final void setPath(Path path) {
		if (path instanceof TraceablePath) {
			this.path.set(path);
		} else {
			this.path.setRawPath(path);
		}
	}

	/**
	 * Only the first two points are used; any later ones are ignored.
	 */
	public final void addLinePoints(ArrayList<PointF> pathData, boolean useArrow) {
		final int length = pathData.size();

		PointF previousPoint = null;
		arrowed = useArrow;

		for (int lineIndex = 0; lineIndex < length; lineIndex++) {
			PointF currentPoint = pathData.get(lineIndex);
			if (lineIndex == 0) {
				path.moveTo(currentPoint.x, currentPoint.y);
				previousPoint = currentPoint;
			} else if (lineIndex == 1) {
				float dx = (currentPoint.x - previousPoint.x);
				// a vertical line keeps the previous flag
				if (dx != 0) {
					// flipped is true when the slope is negative; for example, from (0,0) to
					// (10,-5) the slope is -0.5.
					flipped = (currentPoint.y - previousPoint.y) / dx < 0;
				}
				
				if (useArrow) {
                    // arrowType becomes 1 when the line runs toward larger x (or toward larger y
                    // when it is vertical) and 5 otherwise, so (10,0) to (0,0) gives 5.
                    if (previousPoint.x == currentPoint.x){ // vertical line
                        arrowType = previousPoint.y < currentPoint.y ? 1 : 5;
                    } else {
                        arrowType = previousPoint.x < currentPoint.x ? 1 : 5;
                    }
				}

				path.lineTo(currentPoint.x, currentPoint.y);
			}
		}
	}

    /**
     * The flag argument is not used.
     */
    public final void computeBounds(RectF out, boolean b) {
        path.computeBounds(out, true);
    }

    public final void applyMatrix(Matrix m) {
        // The transform changes both the drawn path and its mirrored geometry.
        path.transform(m);
        // Scales this shape's radius so arrow heads keep their size relative to the transformed
        // path.
        handleRadius = m.mapRadius(handleRadius);
    }

    public void draw(Canvas canvas) {
        final TraceablePath path = this.path;
    	final Paint paint = this.paint;
        
        // Cap and join are reapplied on each call, since cap is a public field that can change
        // between draws.
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(Paint.Join.ROUND);

        final Integer fillColor = this.fillColor;
        final Integer strokeColor = this.strokeColor;
        
        if (fillColor == null && strokeColor == null) {
            canvas.drawPath(path, dashPaint);
            return;
        }

        // The fill is drawn first so that the stroke lands on top of it.
        if (fillColor != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }
        if (strokeColor != null) {
            float lineWidth = strokeWidth;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawPath(path, paint);
        	// The arrow head follows the direction from the path's first point to the start of its
        	// second segment, which fits a two-point line such as the one addLinePoints builds. It
        	// is a triangle whose base lies across the line end and whose tip sits aw beyond it;
        	// the paint keeps the stroke color.
        	if (arrowed) {
            	paint.setStyle(Paint.Style.FILL);
            	Path pa = new Path();
        		TraceablePath tracePath = this.path;
                final PathGeometry geometry = new PathGeometry(tracePath.geometry);
                final PathIterator pi = geometry.getPathIterator(null);

                float[] coords = new float[6];
                PointF sp = new PointF();
                PointF tp = new PointF();

                pi.currentSegment(coords);
                sp.x = coords[0]; sp.y = coords[1];
                pi.next();
                
                pi.currentSegment(coords);
                tp.x = coords[0]; tp.y = coords[1];
                float len = (float)Math.sqrt((tp.x - sp.x)*(tp.x - sp.x)+(tp.y - sp.y)*(tp.y - sp.y));
                
                float angle = (float)Math.atan2(tp.y - sp.y, tp.x - sp.x);
                
                float cos = (float)Math.cos(angle);
                float sin = (float)Math.sin(angle);
                
                // Example: from (0,0) to (10,0) with handleRadius 15 and arrowScale 1, aw is 15,
                // the tip is at (25,0) and the base corners are at (10,7.5) and (10,-7.5).
                float aw = handleRadius*arrowScale;
                float ax = (len + aw);
                
                // tip of the arrow head
                tp.x = ax*cos + sp.x;
                tp.y = ax*sin + sp.y;
                
                pa.moveTo(tp.x, tp.y);

                // the two base corners at the end of the line
                float bx = len*cos;
                float half = aw/2;
                // hx and hy turn half the base width perpendicular to the line, so the two corners
                // lie aw/2 to each side of the line end.
                float hx = half*sin;
                float by = len*sin;
                float hy = half*cos;

                pa.lineTo(bx - hx + sp.x, by + hy + sp.y);
                pa.lineTo(bx + hx + sp.x, by - hy + sp.y);
                pa.lineTo(tp.x, tp.y);
            	
                canvas.drawPath(pa, paint);
        	}
        }
    }

	/**
	 * Writes the appendTo text as one string; on an IOException the stack trace is printed and
	 * nothing is written.
	 */
	public void writeToParcel(Parcel dest, int flags) {
        StringBuilder sb = new StringBuilder();
		
        try {
			appendTo(sb);
	        dest.writeString(sb.toString());
        } catch (IOException e) {
	        e.printStackTrace();
        }
	}

	public int describeContents() {
	    return 0;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
	    return 0;
    }

	/**
     * Writes the bounds, the path commands, the colors and the stroke width as text.
     */
	public final void appendTo(Appendable out) throws IOException {
		// With stored bounds, each value is cut to an int, so bounds (1.7, 2.2)-(11.9, 8.0) are
		// written as 1,2,10,5; otherwise the geometry's integer bounds are used. Null colors are
		// written as the word null, and other colors print as signed decimals, so opaque black
		// prints as -16777216.
		Rectangle rect = bounds==null ?
    		path.geometry.getBounds() :
    		new Rectangle((int)bounds.left, (int) bounds.top, (int)bounds.width(), (int) bounds.height());
    	out.append(String.valueOf(rect.x));
    	out.append(",").append(String.valueOf(rect.y));
    	out.append(",").append(String.valueOf(rect.width));
    	out.append(",").append(String.valueOf(rect.height));
    	out.append(" ");
		// This is empty for an empty path, which leaves two spaces in a row.
		path.appendTo(out);
    	out.append(" ").append(String.valueOf(fillColor));
    	out.append(" ").append(String.valueOf(strokeColor));
    	out.append(" ").append(String.valueOf(strokeWidth));
    }
}
