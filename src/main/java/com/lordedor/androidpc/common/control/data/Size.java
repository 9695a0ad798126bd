/*
 * Mutable integer width and height pair, compared by value with a matching hash.
 */
package com.lordedor.androidpc.common.control.data;

/**
 * Width and height of a control, a popup or a drawn element.
 */
public class Size {

	private int width;
	private int height;

	public Size() {
		this(0, 0);
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof, so an instance of a subclass can equal a plain Size with the same width
		// and height.
		if (!(o instanceof Size)) return false;
		Size other = (Size) o;
		return width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		// Example: 10 by 20 hashes to 330; a Size changed while used as a hash key can no longer
		// be found.
		return 31 * width + height;
	}

	@Override
	public String toString() {
		return "Size(" + width + ", " + height + ")";
	}
}
