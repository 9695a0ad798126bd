/*
 * Records path segments as an array of type bytes and a flat float array of coordinates, two
 * floats per point, and grows both on demand. The building calls append at the ends.
 * getPathIterator walks both arrays in step, advancing the coordinate index by each type's point
 * count, so types and coords must stay in agreement. Bounds come from the stored control points,
 * so a curve's box can be larger than the curve itself.
 */
package com.tf.thinkdroid.scribblepad;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The segments of a path in float coordinates, kept beside an android.graphics.Path so they can
 * be iterated. Segment types are the PathIterator ones. segmentCount and coordCount may be set to
 * 0 to clear it.
 */
final class PathGeometry implements Cloneable {

	/**
	 * Only the first segmentCount entries are valid; the rest is spare capacity.
	 */
	byte[] types;
	/**
	 * Only the first coordCount entries are valid; a CLOSE adds none.
	 */
	float[] coords;
	int segmentCount;
	int coordCount;

	PathGeometry() {
		types = new byte[16];
		coords = new float[32];
	}

	PathGeometry(PathGeometry src) {
		// The arrays are cloned, so the copy and the source can grow and be transformed
		// independently.
		types = src.types.clone();
		coords = src.coords.clone();
		segmentCount = src.segmentCount;
		coordCount = src.coordCount;
	}

	@Override
	public Object clone() {
		return new PathGeometry(this);
	}

	private void add(int type, float... values) {
		if (segmentCount == types.length) {
			// Doubling keeps appends cheap on average: capacity goes 16, 32, 64 segments.
			byte[] t = new byte[types.length * 2];
			System.arraycopy(types, 0, t, 0, segmentCount);
			types = t;
		}
		if (coordCount + values.length > coords.length) {
			// At least doubled, and larger when the new values still would not fit; with 30 of 32
			// used, a cubic's six values grow the array to 64.
			float[] c = new float[Math.max(coords.length * 2, coordCount + values.length)];
			System.arraycopy(coords, 0, c, 0, coordCount);
			coords = c;
		}
		types[segmentCount++] = (byte) type;
		System.arraycopy(values, 0, coords, coordCount, values.length);
		coordCount += values.length;
	}

	void moveTo(float x, float y) {
		add(PathIterator.SEG_MOVETO, x, y);
	}

	void lineTo(float x, float y) {
		add(PathIterator.SEG_LINETO, x, y);
	}

	void quadTo(float x1, float y1, float x2, float y2) {
		add(PathIterator.SEG_QUADTO, x1, y1, x2, y2);
	}

	void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		add(PathIterator.SEG_CUBICTO, x1, y1, x2, y2, x3, y3);
	}

	void closePath() {
		// A close directly after another close is skipped, and a close on an empty path is
		// ignored.
		if (segmentCount > 0 && types[segmentCount - 1] != PathIterator.SEG_CLOSE) {
			add(PathIterator.SEG_CLOSE);
		}
	}

	/**
	 * The end point of the last segment (for a close, the start of its subpath), or null when
	 * empty.
	 */
	Point2D getCurrentPoint() {
		if (segmentCount == 0 || coordCount < 2) {
			return null;
		}
		if (types[segmentCount - 1] == PathIterator.SEG_CLOSE) {
			// the start of the closed subpath: the last move before the close
			int c = coordCount;
			// Walks back from the close, lowering c by each segment's coordinate count, until c
			// lands on the MOVETO's pair. For M(0,0) L(4,0) L(4,4) Z, c goes 6, 4, 2, 0 and the
			// result is (0,0).
			for (int i = segmentCount - 1; i >= 0; i--) {
				c -= pointsOf(types[i]) * 2;
				if (types[i] == PathIterator.SEG_MOVETO) {
					return new Point2D.Float(coords[c], coords[c + 1]);
				}
			}
		}
		// Without a final close, or with no MOVETO before it, the last stored pair is returned.
		return new Point2D.Float(coords[coordCount - 2], coords[coordCount - 1]);
	}

	private static int pointsOf(int type) {
		switch (type) {
		case PathIterator.SEG_MOVETO:
		case PathIterator.SEG_LINETO:
			return 1;
		case PathIterator.SEG_QUADTO:
			return 2;
		case PathIterator.SEG_CUBICTO:
			return 3;
		default:
			return 0;
		}
	}

	void transform(AffineTransform at) {
		// Maps coordCount/2 points in place; the segment types stay unchanged.
		at.transform(coords, 0, coords, 0, coordCount / 2);
	}

	Rectangle2D getBounds2D() {
		// A path with no points gives an empty rectangle at the origin.
		if (coordCount < 2) {
			return new Rectangle2D.Float();
		}
		float x1 = coords[0], y1 = coords[1], x2 = x1, y2 = y1;
		// Takes the min and max over every stored point, control points included.
		for (int i = 2; i + 1 < coordCount; i += 2) {
			x1 = Math.min(x1, coords[i]);
			x2 = Math.max(x2, coords[i]);
			y1 = Math.min(y1, coords[i + 1]);
			y2 = Math.max(y2, coords[i + 1]);
		}
		return new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1);
	}

	Rectangle getBounds() {
		// Rectangle2D.getBounds gives the integer rectangle enclosing the float bounds.
		return getBounds2D().getBounds();
	}

	PathIterator getPathIterator(final AffineTransform at) {
		// The iterator reads the live arrays without copying them, so changes made to the path
		// during iteration show through.
		return new PathIterator() {
			private int segment;
			private int coord;

			@Override
			public int getWindingRule() {
				// Always reports non-zero winding, since no other rule is stored.
				return WIND_NON_ZERO;
			}

			@Override
			public boolean isDone() {
				return segment >= segmentCount;
			}

			@Override
			public void next() {
				// Steps past this segment's coordinates: 2 for a move or line, 4 for a quad, 6 for
				// a cubic and none for a close.
				coord += pointsOf(types[segment]) * 2;
				segment++;
			}

			@Override
			public int currentSegment(float[] out) {
				int type = types[segment];
				int n = pointsOf(type);
				if (at != null) {
					// With a transform the points are mapped into out; without one they are copied
					// as stored. A close writes nothing.
					at.transform(coords, coord, out, 0, n);
				} else {
					System.arraycopy(coords, coord, out, 0, n * 2);
				}
				return type;
			}

			@Override
			public int currentSegment(double[] out) {
				int type = types[segment];
				int n = pointsOf(type);
				if (at != null) {
					at.transform(coords, coord, out, 0, n);
				} else {
					for (int i = 0; i < n * 2; i++) {
						out[i] = coords[coord + i];
					}
				}
				return type;
			}
		};
	}
}
