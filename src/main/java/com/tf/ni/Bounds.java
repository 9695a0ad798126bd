/*
 * Mutable integer rectangle with public edges that the native engine writes into. The methods
 * move, merge, compare and test for overlap, but none of them enforce right >= left or bottom >=
 * top.
 */
package com.tf.ni;

/**
 * A rectangle exchanged with the native engine (filled in place by native calls).
 */
public class Bounds {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public Bounds() {
	}

	public Bounds(int left, int top, int right, int bottom) {
		set(left, top, right, bottom);
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Copies all four edges. other must not be null.
	 */
	public void set(Bounds other) {
		set(other.left, other.top, other.right, other.bottom);
	}

	/**
	 * Returns a new Bounds that encloses both.
	 */
	public static Bounds union(Bounds a, Bounds b) {
		// Neither argument may be null. Both inputs are left unchanged.
		return new Bounds(Math.min(a.left, b.left), Math.min(a.top, b.top),
				Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getWidth() {
		// Negative when right is less than left, because the edges are never ordered.
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	public void moveBy(int dx, int dy) {
		left += dx;
		right += dx;
		top += dy;
		bottom += dy;
	}

	public boolean intersects(int left, int top, int right, int bottom) {
		// Edges are half-open. (0,0,10,10) and (10,0,20,10) only touch, so the result is false.
		return this.left < right && left < this.right && this.top < bottom && top < this.bottom;
	}

	public boolean compareEqual(Bounds other) {
		// A null other gives false instead of throwing.
		return other != null && left == other.left && top == other.top
				&& right == other.right && bottom == other.bottom;
	}

	@Override
	public String toString() {
		return "Bounds(" + left + ", " + top + ", " + right + ", " + bottom + ")";
	}
}
