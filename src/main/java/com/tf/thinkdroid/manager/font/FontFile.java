/*
 * Immutable wrapper around a single meta string, set once at construction.
 */
package com.tf.thinkdroid.manager.font;

/**
 * The font file described by a font record's meta text.
 */
public final class FontFile {

	public final String meta;

	public FontFile(String meta) {
		this.meta = meta;
	}
}
