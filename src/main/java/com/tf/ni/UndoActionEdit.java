/*
 * Plain holder of two public fields that are written directly. It has no behaviour.
 */
package com.tf.ni;

/**
 * One entry of the undo list: the engine's action id and the text it touched.
 */
public class UndoActionEdit {

	public int id;
	public String data;
}
