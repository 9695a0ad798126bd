/*
 * Reads an annotation's /InkList into raw per-stroke coordinate arrays and turns them into
 * drawable path pieces. The constructor stores the numbers untouched. createPieces asks
 * getTransformedStrokes for page-space copies, which are built once through the page matrix and
 * cached in place of the raw list. toCubicControlPoints then smooths each stroke into a chain of
 * cubic Bézier segments, and toPointArray pairs the floats into points. Each resulting Android
 * Path becomes a PathObject, followed by a border shape sized to its bounds.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

public final class InkAnnotation extends PDFAnnotation {

	/**
	 * An ink annotation is represented on the page as a set of one or more
	 * single-stroke drawings. An /InkList entry specifies each stroke's
	 * location as an array of double the number of points in the array (each
	 * point is specified as x,y).
	 */
	protected Vector<float[]> inkStrokes;

	/**
	 * The ink strokes transformed to page space, built lazily.
	 */
	protected Vector<float[]> transformedStrokes;

	/**
	 * An /InkList entry that is not an array, or a stroke element that is not a number, aborts
	 * construction with an exception, while an empty /InkList simply yields no strokes.
	 * Coordinates are stored as floats in the given order, so the stroke [10 20 30 40] becomes
	 * {10,20,30,40}, which is two points.
	 */
	protected InkAnnotation(
		final int subtype,
		final PDFDict annotDict,
		final PdfObjectRef annotRef,
		final int pageNumber,
		final int level,
		AnnotationManager manager
	)
	throws Exception
	{
		super(subtype,annotDict,annotRef,pageNumber,level,manager);
		Object obj = annotDict.getResolved("/InkList");
		if ( !(obj instanceof PdfArray) ) {
			throw new Exception("Malformed ink list array");
		}
		Vector<float[]> inkStrokes = new Vector<float[]>();
		PdfArray inkList = (PdfArray)obj;
		int strokeCount = inkList.elements.size();
		for ( int j=0; j<strokeCount; j++ ) {
			obj = inkList.getResolved(j);
			if ( !(obj instanceof PdfArray) ) {
				throw new Exception("Malformed ink list array");
			}
			PdfArray stroke = (PdfArray)obj;
			int strokeItemCount = stroke.elements.size();
			float[] inkStroke = new float[strokeItemCount];
			for ( int k=0; k<strokeItemCount; k++ ) {
				obj = stroke.getResolved(k);
				if ( !(obj instanceof Number) ) {
					throw new Exception("Malformed ink list array");
				}
				inkStroke[k] = ((Number)obj).floatValue();
			}
			inkStrokes.addElement(inkStroke);
		}
		this.inkStrokes = inkStrokes;
	}

	/**
	 * Transform the initial ink strokes using the current pages' matrix.
	 */
	private Vector<float[]> getTransformedStrokes() {
		// The cache also marks that inkStrokes has been consumed: after the first transformed
		// build, inkStrokes is null and only transformedStrokes holds the data.
		if ( transformedStrokes == null ) {
			// since it has not been created, we start with it empty
			final int initialCapacity = inkStrokes.size();
			final Vector<float[]> identityStrokes = new Vector<float[]>(initialCapacity);
			if ( manager.document.hasTransform(pageNumber)  ) {
				// We do have to transform the original points to page space.
				Vector<float[]> vec = inkStrokes;
				if ( !vec.isEmpty() ) {
					for ( float[] inStroke : vec ) {
						final int inStrokeElementCount = inStroke.length;
						final float[] outStroke = new float[inStrokeElementCount];
						// Steps by two because the stroke array holds x,y pairs.
						for ( int j=0; j < inStrokeElementCount; j+=2 ) {
							PageRenderer doc = manager.document;
							final float inkX = inStroke[j];
							final float inkY = inStroke[j+1];
							final int pageNo = pageNumber;
							// The six-element matrix is applied as an affine map x' = m0*x + m2*y
							// + m4, y' = m1*x + m3*y + m5; for example m = {2,0,0,2,10,20} takes
							// (3,4) to (16,28).
							final float[] matrix = doc.pageStore.getSlotMatrix(pageNo);
							final PointF tempPnt = new PointF(
								matrix[0]*inkX + matrix[2]*inkY + matrix[4],
								matrix[1]*inkX + matrix[3]*inkY + matrix[5]
							);
							outStroke[j]   = tempPnt.x;
							outStroke[j+1] = tempPnt.y;
						}
						identityStrokes.addElement(outStroke);
					}
				}
				inkStrokes = null; // we don't need the old unmodified strokes any more
			} else {
				return identityStrokes; // no page transform yet: nothing is cached, a later call retries
			}
			transformedStrokes = identityStrokes;
		}
		return transformedStrokes;
	}

	/**
	 * A stroke of p points becomes 6p+2 floats: a start point, then for each following vertex two
	 * control points and the midpoint between it and the previous vertex, then a final segment
	 * that ends on the last vertex. The curve therefore passes through the midpoints rather than
	 * the interior vertices. For the points (0,0),(4,0) the output is (0,0), then
	 * (0,0),(1,0),(2,0), then (3,0),(3,0),(4,0).
	 */
	private static Vector<float[]> toCubicControlPoints(final Vector<float[]> identityStrokes) {
		final Vector<float[]> cubicStrokes = new Vector<float[]>();
		for ( float[] inkStroke : identityStrokes ) {
			final int n = inkStroke.length;

			// With p = n/2 points, ((n/2)*3+1)*2 equals 6p+2: 2 floats for the start, 6 for each
			// of the p-1 loop passes and 6 for the closing segment.
			float[] c = new float[( (n/2)*3 + 1 ) * 2];

			int idx = 0;

			float x0 = inkStroke[0];
			float y0 = inkStroke[1];
			c[idx++] = x0;
			c[idx++] = y0;

			float x1 = 0f; // dummies
			float y1 = 0f;

			float xLast = x0;
			float yLast = y0;

			for ( int i = 2; i < n; ) {
				final float x = inkStroke[i++];
				final float y = inkStroke[i++];
				// x1,y1 is the midpoint of the previous and the current vertex. The first control
				// point lies halfway between the previous segment's end and the previous vertex,
				// and the second lies halfway between that vertex and the new midpoint.
				x1 = (x+x0)/2f;
				y1 = (y+y0)/2f;
				c[idx++] = (xLast+x0)/2f;
				c[idx++] = (yLast+y0)/2f;
				c[idx++] = (x1+x0)/2f;
				c[idx++] = (y1+y0)/2f;
				c[idx++] = x1;
				c[idx++] = y1;
				xLast = x1;
				yLast = y1;
				x0 = x;
				y0 = y;
			}

			// Now the end needs two control points and an end point,
			// which is the last vertex of the stroke
			c[idx++] = (xLast+x0)/2f;
			c[idx++] = (yLast+y0)/2f;
			c[idx++] = (x1+x0)/2f;
			c[idx++] = (y1+y0)/2f;
			c[idx++] = x0;
			c[idx++] = y0;

			cubicStrokes.addElement(c);
		}
		return cubicStrokes;
	}

	/**
	 * Pairs consecutive floats into points; an odd trailing float is left out because pntCount
	 * rounds down.
	 */
	static private PointF[] toPointArray(float[] strokes) {
		// convert to a useful array for processing
		final int pntCount = strokes.length / 2;
		PointF[] points = new PointF[pntCount];
		for ( int j=0, indx=0; j < pntCount; j++) {
			points[j] = new PointF(strokes[indx++], strokes[indx++]);
		}
		return points;
	}

	@Override
	protected final int getStyleCode(int sub) {
		return 18;
	}

	/**
	 * Builds one PathObject per stroke that passes the length check, each followed by whatever
	 * addBorderShape appends for its bounds.
	 */
	@Override
	public final Vector<RenderObject> createPieces(
		final DeviceRect pageRect,
		final int renderMode,
		final boolean isPrinting
	) {
		final Vector<RenderObject> vec = new Vector<RenderObject>();
		// The ink strokes are drawn as smooth cubic curves through their points.
		final float pathWidth = borderWidth * 4.1666665f;

		// Before the page has a transform this list is empty, so no pieces are produced.
		final Vector<float[]> cubicStrokes = toCubicControlPoints(getTransformedStrokes());

		for ( int i=0, n = cubicStrokes.size(); i < n; i++ ) {
			final float[] inkStroke = cubicStrokes.elementAt(i);
			// each stroke needs at least two control points and an end:
			// (2*3)+2 == 8
			final int elementCount = inkStroke.length;
			// For a stroke of p points the array has 6p+2 floats, which passes this test for any p
			// of 1 or more and guarantees the cubicTo loop finds whole groups of three points.
			if ( elementCount >= 8 && (elementCount%6) == 2 ) { 
				PointF[] points = toPointArray(inkStroke);
				final int pntCount = points.length;

				Path path = new Path();
				final boolean closed = true;
				path.moveTo(points[0].x, points[0].y);
				// After the start point, points come in groups of three (two control points, then
				// the segment end), so 3p+1 points give exactly p cubic segments.
				for ( int j=1; j < pntCount; j+=3 ) {
					path.cubicTo(
						points[j].x, points[j].y, // control point
						points[j+1].x, points[j+1].y, // control point
						points[j+2].x, points[j+2].y
					);
				}

				final RectF boundsRect = new RectF();
				// The path's bounding box becomes the piece's device rectangle and the area handed
				// to the border shape.
				path.computeBounds(boundsRect,closed);
				final DeviceRect deviceBounds = makeRect(
					boundsRect.left,
					boundsRect.top,
					boundsRect.right,
					boundsRect.bottom,
					0f
				);
				PathObject pathObj = new PathObject(
					deviceBounds,
					color.toArgb(),
					pathWidth,path,
					10,
					pntCount,
					null,
					null,
					null
				);
				// The line scale changes only when scalePercent is not 100; 150, for instance,
				// gives a factor of 1.5 on both axes.
				if ( scalePercent != 100 ) {
					final double scale = (double)scalePercent / 100.0;
					pathObj.setLineScaleX(scale);
					pathObj.setLineScaleY(scale);
					pathObj.setMode(0);
				}
				vec.addElement(pathObj);
				OutlineShape.addBorderShape(vec, deviceBounds);
			}
		}
		// Runs after all strokes are handled, even when none produced a piece.
		OutlineShape.initStatic();
		return vec;
	}

	public final  boolean isDrawable() {
		return true;
	}

}
