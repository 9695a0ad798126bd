/*
 * Declares the operations an editor host exposes: key handling, redraw and invalidation, listing,
 * selecting and removing sheets, clipboard, undo and redo, text insertion, image lookup by object
 * id, and opening a document or a popup. The interface holds no state and sets no call order.
 */
package com.lordedor.office.hcell;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

public interface HclEditorCallback {

	public abstract boolean onKeyEvent(int type, KeyEvent e);

	/**
	 * Takes a range for the named sheet both as a reference string and as start and end row and
	 * column numbers.
	 */
	public abstract void setSheetRange(String name, String refString,
			int startRow, int startColumn, int endRow, int endColumn);

	public abstract void refresh();

	public abstract void invalidateRect(int startX, int startY, int width, int height);

	public abstract void selectSheet(String sheetName);

	public abstract ArrayList<String> getSheetNames();

	public abstract void removeSheet(String sheetName);

	public abstract void paste();

	public abstract void setCellFocus(String sheetName, int col, int row);

	public abstract void clearSelection();

	public abstract boolean isEditing();

	public abstract Bitmap getImage(int objId);
	
	public abstract void scrollToRect(int imageWidth, int imageHeight, int usePercent, int useTiling);
	
	public abstract boolean hasSelection();
	
	public abstract boolean isChanged();
	
	public abstract void undo();
	
	public abstract void redo();
	
	public abstract void copy();
	
	public abstract boolean canPaste();
	
	public abstract String getSelectedText();
	
	public abstract void insertText(String value);
	
	public abstract void setFileName(String fileName);
	
	public abstract void openDocument(String filePath);
	
	public abstract void showPopup(View anchor, String currentFilePath);
}
