package com.tf.thinkdroid.write.ni.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.write.ni.WriteEventHandler;

/**
 * Contract for showing and dismissing the editor's context menu, either by menu id at an anchor
 * point or at the screen center, or from a touch event for a specific target: a cell, shape,
 * table, text or text selection. It also carries a flag that leaves the hyperlink item out, and a
 * check on whether an arrow position fits a selection span.
 */
public interface IWriteContextMenuHandler {
	public int getContextMenuHeight();
	public void showContextMenu(int menuId, View focusedView, int anchorX, int anchorY, int gravity);
	public void showAtScreenCenter(int menuId, View viewId, int gravity);
	
	public void showContextMenu(MotionEvent me,
			WriteEventHandler.SelectionState mode);
	public void showContextMenuOldPosition(int menuId, View focusedView);
	
	public void showContextMenuOnCell(MotionEvent me,
			int curMode);
	
	public void showContextMenuOnShape(MotionEvent me);

	public void showContextMenuOnTable(MotionEvent me);

	public void showContextMenuOnText(MotionEvent me,
			WriteEventHandler.SelectionState mode);

	public void showContextMenuOnText(WriteEventHandler.SelectionState mode);

	public void showContextMenuOnTextSelection(int menuId, WriteEventHandler.SelectionState mode);

	public void showContextMenuOnTextSelection(MotionEvent me,
			WriteEventHandler.SelectionState mode);

	public void showContextMenuOnTextSelection(WriteEventHandler.SelectionState mode);

	/**
	 * Paired with isHyperlinkExcepted, which reads back the flag set here.
	 */
	public void setExceptHyperlinkMenuItem(boolean exceptHyperlink);
	public boolean isHyperlinkExcepted();
	public boolean isShowingCurrentContextMenu();
	
	public void dismissContextMenu();
	public boolean isValidArrowPosition(int arrowX, int arrowY,
			int selLeft, int selRight);
}
