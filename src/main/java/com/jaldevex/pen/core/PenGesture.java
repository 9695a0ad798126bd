/*
 * Adds no behaviour to PenShape; it is the public type recognize takes, and its code stays the
 * char 0.
 */
package com.jaldevex.pen.core;

/**
 * The gesture being drawn, fed point by point and recognized by a PenWiseRecognizer.
 */
public final class PenGesture extends PenShape
{
	public PenGesture(){}
}
