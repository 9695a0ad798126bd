package com.tf.thinkdroid.write.ni.ui;

import java.util.ArrayList;

/**
 * Table and cell handles of the active table, with the screen size they were laid out for.
 */
public class TableTrackerInfo {
	private int screenWidth;
	private int screenHeight;
	private ArrayList<HandlerBound> tableHandlerBounds = new ArrayList<HandlerBound>();
	private ArrayList<HandlerBound> cellHandlerBounds = new ArrayList<HandlerBound>();

	public int GetScreenWidth() {
		return screenWidth;
	}

	public int GetScreenHeight() {
		return screenHeight;
	}

	public ArrayList<HandlerBound> GetTableHandlerBounds() {
		return tableHandlerBounds;
	}

	public ArrayList<HandlerBound> GetCellHandlerBounds() {
		return cellHandlerBounds;
	}
}
