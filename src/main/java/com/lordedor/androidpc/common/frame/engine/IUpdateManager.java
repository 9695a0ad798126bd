/*
 * Declares integer codes that name which part of the view to refresh, and two updateView entry
 * points that take one of those codes, optionally with the frame holding focus.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.container.Frame;

public interface IUpdateManager {
	public static final int All = 0;
	public static final int View = 1;
	public static final int TextFormat = 2;
	public static final int ParaFormat = 3;
	public static final int ShapeFormat = 4;
	public static final int TableFormat = 5;
	public static final int ThemeFormat = 6;
	public static final int ShapeSelChange = 7;
	public static final int ChangeWorkingPage = 8;
	public static final int ResetPage = 9;
	public static final int DocChanged = 10;
	public static final int PictureSelect = 11;
	public static final int WordShopSelect = 12;
	public static final int ChartSelect = 13;
	public static final int ShapeObjectSelect = 14;
	public static final int CellSelect = 15;
	/**
	 * The codes run from 0 to 15 and then jump to 20; values 16 to 19 are not assigned in this
	 * interface.
	 */
	public static final int TextChanged = 20;

	public void updateView(int targetUpdate);
	public void updateView(Frame focusFrame, int targetUpdate);
}
