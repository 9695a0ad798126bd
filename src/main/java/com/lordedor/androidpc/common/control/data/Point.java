/*
 * Mutable integer x and y pair whose equality and hash use both values.
 */
package com.lordedor.androidpc.common.control.data;

/**
 * Position (x, y) of a control, a popup or a drawn element.
 */
public class Point {

	private int x;
	private int y;

	public Point() {
		this(0, 0);
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Point)) return false;
		Point other = (Point) o;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		// Example: (2,3) hashes to 65, the same as (0,65); collisions are allowed, but changing a
		// point that is a hash key makes it unfindable.
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}
}
