/*
 * Extends the Android Path so that every supported drawing call is also recorded in a
 * PathGeometry, whose segments can be iterated, measured, transformed and flattened, which a plain
 * Path does not allow. Relative calls become absolute ones measured from the geometry's current
 * point, and a segment added with no current point first records a move to the origin. Most
 * shape-adding, offset and arc calls throw UnsupportedOperationException; addOval and setRawPath
 * change only the drawn path and leave the geometry as it was. Scratch float arrays are kept per
 * thread and reused across calls.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

public class TraceablePath extends Path implements Parcelable {
	// per-thread scratch buffers
	private static ThreadLocal<float[]> matrixValues = new ThreadLocal<float[]>();
	private static ThreadLocal<float[]> segmentValues = new ThreadLocal<float[]>();
	private static ThreadLocal<float[]> tangentValues = new ThreadLocal<float[]>();
	private static ThreadLocal<float[]> curveValues = new ThreadLocal<float[]>();
	private static ThreadLocal<float[]> svgValues = new ThreadLocal<float[]>();

	/**
	 * Package-visible so that ScribbleShape can read its bounds and segments directly; set
	 * replaces it with a clone of the source's geometry.
	 */
	PathGeometry geometry;

	public TraceablePath() {
		this.geometry = new PathGeometry();
	}

	/**
	 * Zeroing both counts empties the geometry while keeping the same object.
	 */
	@Override
    public void reset() {
	    super.reset();
	    geometry.segmentCount = 0;
	    geometry.coordCount = 0;
    }

	/**
	 * Always throws, so reset is the only way to empty a path.
	 */
	@Override
    public void rewind() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Only a TraceablePath is accepted, because a plain Path carries no geometry to copy.
	 */
	@Override
    public void set(Path src) {
		if (!(src instanceof TraceablePath)) {
			throw new UnsupportedOperationException("Source path should be a TraceablePath instance.");
		}
		super.set(src);
		geometry = (PathGeometry)((TraceablePath)src).geometry.clone();
	}

	/**
	 * Copies only the drawn path; the geometry keeps its old contents, so bounds, arrows and text
	 * output do not see the new path.
	 */
	public final void setRawPath(Path src) {
		super.set(src);
	}

	@Override
    public void moveTo(float x, float y) {
		super.moveTo(x, y);
	    geometry.moveTo(x, y);
	}

	/**
	 * Example: with the current point at (10,20), rMoveTo(5,-5) records a move to (15,15); with no
	 * current point, the offset is used as an absolute position.
	 */
	@Override
    public void rMoveTo(float x, float y) {
		super.rMoveTo(x, y);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(x, y);
		} else {
			x+=po.getX();
			y+=po.getY();
		    geometry.moveTo(x, y);
		}
	}

	@Override
    public void lineTo(float x, float y) {
		super.lineTo(x, y);
		// Without a current point the geometry has no start for the segment, so a move to (0,0) is
		// recorded first.
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		}

	    geometry.lineTo(x, y);
	}

	@Override
    public void rLineTo(float x, float y) {
		super.rLineTo(x, y);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		    geometry.lineTo(x, y);
		} else {
			x+=po.getX();
			y+=po.getY();
		    geometry.lineTo(x, y);
		}
	}

	@Override
    public void quadTo(float x1, float y1, float x2, float y2) {
		super.quadTo(x1, y1, x2, y2);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		}
	    geometry.quadTo(x1, y1, x2, y2);
		
	}

	@Override
    public void rQuadTo(float x1, float y1, float x2, float y2) {
		// The control and end points are shifted by the same current point: from (10,10),
		// rQuadTo(5,0,5,5) records quadTo(15,10,15,15).
		super.rQuadTo(x1, y1, x2, y2);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		    geometry.quadTo(x1, y1, x2, y2);
		} else {
			float x = (float)po.getX();
			float y = (float)po.getY();
		    geometry.quadTo(x1+x, y1+y, x2+x, y2+y);
		}
	}

	@Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		super.cubicTo(x1, y1, x2, y2, x3, y3);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		}
	    geometry.curveTo(x1, y1, x2, y2, x3, y3);
	}

	@Override
    public void rCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		super.rCubicTo(x1, y1, x2, y2, x3, y3);
		Point2D po = geometry.getCurrentPoint();
		if (po==null) {
		    geometry.moveTo(0f, 0f);
		    geometry.curveTo(x1, y1, x2, y2, x3, y3);
		} else {
			float x = (float)po.getX();
			float y = (float)po.getY();
		    geometry.curveTo(x1+x, y1+y, x2+x, y2+y, x3+x, y3+y);
		}
	}

	@Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle,
            boolean forceMoveTo) {
		// Arcs are not recorded in the geometry, and both arcTo forms throw.
		throw new UnsupportedOperationException("Not implemented yet.");
    }

	@Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle) {
		throw new UnsupportedOperationException("Not implemented yet.");
    }

	@Override
	public void close() {
		super.close();
		geometry.closePath();
	}

	@Override
	public void addRect(RectF rect, Direction dir) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addRect(float left, float top, float right, float bottom, Direction dir) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addOval(RectF oval, Direction dir) {
		// Adds the oval to the drawn path only; the geometry, and with it the bounds and the
		// serialized text, does not include it.
		super.addOval(oval, dir);
	}

	@Override
	public void addCircle(float x, float y, float radius, Direction dir) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addArc(RectF oval, float startAngle, float sweepAngle) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addRoundRect(RectF rect, float rx, float ry, Direction dir) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addRoundRect(RectF rect, float[] radii, Direction dir) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void addPath(Path src, float dx, float dy) {
		// Throws in both branches; the messages tell a TraceablePath source apart from any other
		// path.
		if (src instanceof TraceablePath) {
			throw new UnsupportedOperationException("Not implemented yet.");
		}
		throw new UnsupportedOperationException("Source path should be a TraceablePath instance.");
	}

	@Override
	public void addPath(Path src) {
		if (src instanceof TraceablePath) {
			throw new UnsupportedOperationException("Not implemented yet.");
		}
		throw new UnsupportedOperationException("Source path should be a TraceablePath instance.");
	}

	@Override
	public void addPath(Path src, Matrix matrix) {
		if (src instanceof TraceablePath) {
			throw new UnsupportedOperationException("Not implemented yet.");
		}
		throw new UnsupportedOperationException("Source path should be a TraceablePath instance.");
	}

	@Override
	public void offset(float dx, float dy, Path dst) {
	    throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void offset(float dx, float dy) {
	    throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void setLastPoint(float dx, float dy) {
	    throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void transform(Matrix matrix, Path dst) {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public void transform(Matrix matrix) {
		// The nine-value array is created once per thread and refilled by getValues on each call.
		float[] values = matrixValues.get();
		if (values==null) {
			matrixValues.set(new float[] {0,0,0,0,0,0,0,0,0});
			values = matrixValues.get();
		}
		matrix.getValues(values);
		// Android's row-major values are scaleX, skewX, transX, skewY, scaleY, transY and three
		// perspective entries, while AffineTransform takes m00, m10, m01, m11, m02, m12; hence the
		// indices 0, 3, 1, 4, 2, 5, and the perspective row is dropped. A translation by (5,7)
		// puts 5 at index 2 and 7 at index 5, which become the transform's offsets.
		AffineTransform transform = new AffineTransform(values[0],values[3],values[1],values[4],values[2],values[5]);
		geometry.transform(transform);

		// The geometry is transformed first, and then the drawn path gets the same matrix.
		super.transform(matrix);
	}

	/**
	 * Walks the geometry through a PathFlattener and replays each segment onto the target,
	 * appending without clearing it. The segment codes 0 to 4 are the PathIterator move, line,
	 * quad, cubic and close constants. When the target is a TraceablePath, its own geometry
	 * records the replayed segments too.
	 */
	public final void flattenTo(Path to, float sx, float sy) {
		final PathIterator pathIter = geometry.getPathIterator(null);
		final PathIterator flatter = new PathFlattener(pathIter, sx, sy);

		float[] coords = curveValues.get();
		if (coords==null) {
			curveValues.set(new float[6]);
			coords = curveValues.get();
		}
		
		while (!flatter.isDone()) {
			int segment = flatter.currentSegment(coords);
			switch(segment) {
				case 0 : // move
					to.moveTo(coords[0], coords[1]);
					break;
				case 1 : // line
					to.lineTo(coords[0], coords[1]);
					break;
				case 2 : // quad
					to.quadTo(coords[0], coords[1], coords[2], coords[3]);
					break;
				case 3 : // cubic
					to.cubicTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
					break;
				case 4 : // close
					to.close();
					break;
			}
			flatter.next();
		}
    }
	
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the appendTo text as one string; an IOException only prints a stack trace.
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

	/**
	 * Writes the path as commands (m, l, qb, c, x) scaled to a 21600 x 21600 space.
	 */
	public final void appendTo(Appendable out) throws IOException {
		// An empty path writes nothing at all.
		if (isEmpty() || geometry==null) return;
		final PathGeometry pg = new PathGeometry(geometry);
		final Rectangle2D rect = pg.getBounds2D();

    	float[] coords = svgValues.get();

		final double dx = rect.getX(), dy = rect.getY();    	
    	// The bounding box is mapped onto 0 to 21600 on each axis, with the translation applied
    	// before the scale; with bounds from x=10 to x=110, a point at x=60 becomes (60-10)*216 =
    	// 10800.
    	double pw = 21600d/rect.getWidth();
    	double ph = 21600d/rect.getHeight();

		final AffineTransform vpVtd = AffineTransform.getScaleInstance(pw, ph);
		vpVtd.translate(-dx, -dy);

		pg.transform(vpVtd);

		final PathIterator pi = pg.getPathIterator(null);

		// The scratch array is created on first use in this thread.
		if (coords==null) {
			svgValues.set(new float[6]);
			coords = svgValues.get();
		}
		while (!pi.isDone()) {
			String cmd = null;
			int step = 0;
			switch (pi.currentSegment(coords)) {
				case 0 :
					cmd = "m";
					step = 2;
					break;
				case 1 :
					cmd = "l";
					step = 2;
					break;
				case 2 :
					cmd = "qb";
					step = 4;
					break;
				case 3 :
					cmd = "c";
					step = 6;
					break;
				case 4 :
					cmd = "x";
					break;
			}
			if (cmd!=null) {
				out.append(cmd);
				// Each coordinate is rounded to a whole number, and a close has no coordinates;
				// commands follow one another without separators, so a closed triangle reads like
				// m0,0l21600,0l0,21600x.
				for (int i=0;i<step;i++) {
					if (i>0) out.append(',');
					out.append(String.valueOf(Math.round(coords[i])));
				}
			}
			pi.next();
		}
    }
}
