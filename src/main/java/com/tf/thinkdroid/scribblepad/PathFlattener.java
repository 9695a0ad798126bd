/*
 * Forwards every call to java.awt's FlatteningPathIterator, so only MOVETO, LINETO and CLOSE
 * segments come out.
 */
package com.tf.thinkdroid.scribblepad;

import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;

/**
 * Iterates a path with its curves replaced by line segments. A curve is split until it deviates
 * from its chord by less than the smaller of sx and sy.
 */
final class PathFlattener implements PathIterator {

	private final PathIterator flat;

	PathFlattener(PathIterator src, float sx, float sy) {
		double flatness = Math.min(sx, sy);
		// A zero or negative limit falls back to 1, since the flattening iterator rejects a
		// negative flatness. With sx 0.5 and sy 2 the limit is 0.5.
		flat = new FlatteningPathIterator(src, flatness > 0 ? flatness : 1);
	}

	@Override
	public int getWindingRule() {
		return flat.getWindingRule();
	}

	@Override
	public boolean isDone() {
		return flat.isDone();
	}

	@Override
	public void next() {
		flat.next();
	}

	@Override
	public int currentSegment(float[] coords) {
		return flat.currentSegment(coords);
	}

	@Override
	public int currentSegment(double[] coords) {
		return flat.currentSegment(coords);
	}
}
