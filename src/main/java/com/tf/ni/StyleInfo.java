/*
 * Holder with public fields the engine writes directly. It has no logic of its own.
 */
package com.tf.ni;

/**
 * A style of the document's style list, filled by the native engine.
 */
public class StyleInfo {

	public int itemIndex;
	public String styleName;
	public int size;
}
