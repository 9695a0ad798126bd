/*
 * Java side of one native document view. The constructor turns an app pointer into nativeHandle,
 * and each public method forwards that handle and its arguments to a matching native function.
 * Each forward runs inside synchronized (HwpApp.class), so calls from any thread, on any view,
 * take turns with each other and with other code locking that class. dispose sets the handle to 0,
 * and every later call then passes 0 to native code. Package-visible static natives let other
 * classes drive the same native view with a raw handle.
 */
package com.lordedor.office.hwp;

import android.util.Log;

public class HwpViewNative
{
	/**
	 * Public; the static natives below take such a handle as their pointer argument.
	 */
	public long nativeHandle = 0;
	private long savedHandle = 0;

	public HwpViewNative(long app)
	{
		// Runs without the HwpApp.class lock, unlike every other native call made from this
		// class's methods.
		nativeHandle = nativeInit(app);
	}

	public final void dispose()
	{
		synchronized (HwpApp.class)
		{
			// The handle is zeroed inside the same lock, so a call waiting on the lock passes 0
			// afterwards, never the freed handle.
			nativeFini(nativeHandle);
			nativeHandle = 0;
		}
	}

	public final int layout(boolean changed, int l, int t, int r, int b)
	{
		synchronized (HwpApp.class)
		{
			return nativeOnLayout(nativeHandle, changed, l, t, r, b);
		}
	}

	public final int openDocument(String pathName, String tempPath, String fontPath, String dictPath, String password, String options)
	{
		int rv;
		synchronized (HwpApp.class)
		{			
			Log.d("HwpInit", "start native open");
			rv = nativeOpen(nativeHandle, pathName, tempPath, fontPath, dictPath, password, options);
			// Read-only mode is set only when opening returned 0 and options contains the literal
			// text readonly:true. The inner synchronized re-enters a lock this thread already
			// holds, which Java monitors allow.
			if(rv == 0 && options != null && options.contains("readonly:true") == true)
			{
				synchronized (HwpApp.class)
				{
					nativeSetReadonly(nativeHandle);
				}
			}
			
			Log.d("HwpInit", "end native open");
		}
		return rv;
	}

	/**
	 * close leaves nativeHandle unchanged; only dispose zeroes it.
	 */
	public final int close()
	{
		synchronized (HwpApp.class)
		{
			return nativeClose(nativeHandle);
		}
	}

	public final int clear()
	{
		synchronized (HwpApp.class)
		{
			return nativeClear(nativeHandle);
		}
	}

	public final int save(String format, String path, String jpgName)
	{
		synchronized (HwpApp.class)
		{
			return nativeSave(nativeHandle, format, path, jpgName);
		}
	}

	public final int drawContent(Object canvas, int top, int left, int width, int height, int virtualWidth, int virtualHeight, int page, int option, boolean isPrint)
	{
		synchronized (HwpApp.class)
		{
			// Arguments reach native code in this order, top before left, then the virtual size,
			// page, option and print flag; canvas is passed as a plain Object.
			return nativeDrawContent(nativeHandle, canvas, top, left, width, height, virtualWidth, virtualHeight, page, option, isPrint);
		}
	}

	public final int drawGuideline(Object canvas, int top, int left, int width, int height)
	{
		synchronized (HwpApp.class)
		{
			return nativeDrawGuideline(nativeHandle, canvas, top, left, width, height);
		}
	}

	public final int drawGuidelineOnSurface(Object canvas, int top, int left, int width, int height)
	{
		synchronized (HwpApp.class)
		{
			return nativeDrawGuidelineOnSurface(nativeHandle, canvas, top, left, width, height);
		}
	}

	public final int drawPage(Object canvas, int pageNo, int width, int heigth, int expectedWidth, int expectedHeight, int option)
	{
		synchronized (HwpApp.class)
		{
			// Native code receives 0 and 0 as dleft and dtop, and expectedWidth and expectedHeight
			// as dwidth and dheight.
			return nativeDrawPage(nativeHandle, canvas, pageNo, 0, 0, expectedWidth, expectedHeight, option);
		}
	}

	public final int drawPreview(Object canvas, int top, int left, int width, int height, int pageIndex)
	{
		synchronized (HwpApp.class)
		{
			return nativeDrawPreview(nativeHandle, canvas, top, left, width, height, pageIndex);
		}
	}

	public final void updateContentSize()
	{
		synchronized (HwpApp.class)
		{
			nativeUpdateContentSize(nativeHandle);
		}
	}

	public final int getContentWidth()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetContentWidth(nativeHandle);
		}
	}

	public final int getMaxContentWidthInPixels()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetMaxContentWidthInPixels(nativeHandle);
		}
	}

	public final int getContentWidthInPixels()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetContentWidthInPixels(nativeHandle);
		}
	}

	public final int getContentHeightInPixels()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetContentHeightInPixels(nativeHandle);
		}
	}

	public final int getPageWidth(int page)
	{
		synchronized (HwpApp.class)
		{
			return nativeGetPageWidth(nativeHandle, page);
		}
	}

	public final int getPageHeight(int page)
	{
		synchronized (HwpApp.class)
		{
			return nativeGetPageHeight(nativeHandle, page);
		}
	}

	public final int onTouchHitTestEx(int hitResult, float x, float y)
	{
		synchronized (HwpApp.class)
		{
			return nativeOnTouchHitTestEx(nativeHandle, hitResult, x, y);
		}
	}

	public final boolean onTouchDown(int x, float top, float left)
	{
		synchronized (HwpApp.class)
		{
			// x, top and left go to native code unchanged and in this order; move, up and cancel
			// below share this shape.
			return nativeOnTouchDown(nativeHandle, x, top, left);
		}
	}

	public final boolean onTouchMove(int x, float top, float left)
	{
		synchronized (HwpApp.class)
		{
			return nativeOnTouchMove(nativeHandle, x, top, left);
		}
	}

	public final boolean onTouchUp(int x, float top, float left)
	{
		synchronized (HwpApp.class)
		{
			return nativeOnTouchUp(nativeHandle, x, top, left);
		}
	}

	public final boolean onTouchCancel(int x, float top, float left)
	{
		synchronized (HwpApp.class)
		{
			return nativeOnTouchCancel(nativeHandle, x, top, left);
		}
	}

	/**
	 * The four input-method calls take the same class lock as drawing and touch, so a text edit
	 * never runs at the same time as a draw or a hit test.
	 */
	public final int setComposingText(String text, int newCursorPosition)
	{
		synchronized (HwpApp.class)
		{
			return nativeSetComposingText(nativeHandle, text, newCursorPosition);
		}
	}

	public final int commitText(String text, int newCursorPosition)
	{
		synchronized (HwpApp.class)
		{
			return nativeCommitText(nativeHandle, text, newCursorPosition);
		}
	}

	public final int deleteSurroundingText(int left, int right)
	{
		synchronized (HwpApp.class)
		{
			return nativeDeleteSurroundingText(nativeHandle, left, right);
		}
	}

	public final String getTextBeforeCursor(int type)
	{
		synchronized (HwpApp.class)
		{
			// Always passes 128 as the ins argument; the after-cursor method below does the same.
			return nativeGetTextBeforeCursor(nativeHandle, 128);
		}
	}

	public final String getTextAfterCursor(int type)
	{
		synchronized (HwpApp.class)
		{
			return nativeGetTextAfterCursor(nativeHandle, 128);
		}
	}

	/**
	 * isModified and isAutosaved are the two flags HwpAutoSave checks before it picks an autosave
	 * path.
	 */
	public final boolean isModified()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsModified(nativeHandle);
		}
	}

	public final boolean isAutosaved()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsAutosaved(nativeHandle);
		}
	}

	public final int getUndoCount()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetUndoCount(nativeHandle);
		}
	}

	public final int getRedoCount()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetRedoCount(nativeHandle);
		}
	}

	public final SelectionRect getSelectionRect()
	{
		synchronized (HwpApp.class)
		{
			// Native code fills the four floats, which become left, top, right and bottom in that
			// order. SelectionRect is an inner class, so each result keeps a reference to this
			// view.
			float[] rect = new float[4];
			nativeGetSelectionRect(nativeHandle, rect);
			return new SelectionRect(rect[0], rect[1], rect[2], rect[3]);
		}
	}

	public final int getSelectionType()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetSelectionType(nativeHandle);
		}
	}

	public final int getListType()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetListType(nativeHandle);
		}
	}

	public final boolean isHeaderFooter()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsHeaderFooter(nativeHandle);
		}
	}

	public final int getPageFromOffset(int pos)
	{
		synchronized (HwpApp.class)
		{
			return nativeGetPageFromOffset(nativeHandle, pos);
		}
	}

	public final int getOffsetFromPage(int pageIndex)
	{
		synchronized (HwpApp.class)
		{
			return nativeGetOffsetFromPage(nativeHandle, pageIndex);
		}
	}

	public final int getPageCount()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetPageCount(nativeHandle);
		}
	}

	public final int getEstimatePageCount()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetEstimatePageCount(nativeHandle);
		}
	}

	public final int getPaginatedCount()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetPaginatedCount(nativeHandle);
		}
	}

	public final boolean isActionEnabled(int action)
	{
		synchronized (HwpApp.class)
		{
			return nativeIsActionEnabled(nativeHandle, action);
		}
	}

	public final boolean isDistribution()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsDistribution(nativeHandle);
		}
	}

	public final boolean paginateTo(int pos)
	{
		synchronized (HwpApp.class)
		{
			return nativePaginateTo(nativeHandle, pos);
		}
	}

	public final int pixelToHwpUnitX(int x)
	{
		synchronized (HwpApp.class)
		{
			return nativePixelToHwpUnitX(nativeHandle, x);
		}
	}

	public final int pixelToHwpUnitY(int y)
	{
		synchronized (HwpApp.class)
		{
			return nativePixelToHwpUnitY(nativeHandle, y);
		}
	}

	public final int hwpUnitToPixelX(int x)
	{
		synchronized (HwpApp.class)
		{
			return nativeHwpUnitToPixelX(nativeHandle, x);
		}
	}

	public final int hwpUnitToPixelY(int y)
	{
		synchronized (HwpApp.class)
		{
			return nativeHwpUnitToPixelY(nativeHandle, y);
		}
	}

	public final CaretPosition getCurrentCaretPos()
	{
		synchronized (HwpApp.class)
		{
			int[] pos = new int[3];
			// Native code fills three ints, which go to the CaretPosition constructor in array
			// order.
			nativeGetCurrentCaretPos(nativeHandle, pos);

			return new CaretPosition(pos[0], pos[1], pos[2]);
		}
	}

	public final String getSelectionText()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetSelectionText(nativeHandle);
		}
	}

	public final int saveSvg(int pageIndex, String pathName)
	{
		synchronized (HwpApp.class)
		{
			return nativeSaveSvg(nativeHandle, pageIndex, pathName);
		}
	}

	public final int savePdf(String path, int[] pages)
	{
		synchronized (HwpApp.class)
		{
			return nativeSavePdf(nativeHandle, path, pages);
		}
	}

	/**
	 * Each bound is packed as list, para, pos, ctrl. A null bound is sent as four zeros, so
	 * native code always receives two 4-element arrays.
	 */
	public final boolean setRange(int range, CaretPosition start, CaretPosition end)
	{
		synchronized (HwpApp.class)
		{
			int[] startpos = new int[4];
			int[] endpos = new int[4];
			if(start != null)
			{
				startpos[0] = start.list;
				startpos[1] = start.para;
				startpos[2] = start.pos;
				startpos[3] = start.ctrl;
			}
			if(end != null)
			{
				endpos[0] = end.list;
				endpos[1] = end.para;
				endpos[2] = end.pos;
				endpos[3] = end.ctrl;
			}
			return nativeSetRange(nativeHandle, range, startpos, endpos);
		}
	}
	public final boolean startTextScan()
	{
		synchronized (HwpApp.class)
		{
			return nativeStartTextScan(nativeHandle);
		}
	}
	public final String enumText()
	{
		synchronized (HwpApp.class)
		{
			return nativeEnumText(nativeHandle);
		}
	}
	public final CaretPosition getTextPos()
	{
		synchronized (HwpApp.class)
		{
			// Native code returns the array rather than filling one. It must have at least three
			// elements; the first three become the CaretPosition.
			int[] pos = nativeGetTextPos(nativeHandle);
			return new CaretPosition(pos[0], pos[1], pos[2]);
		}
	}
	public final HwpLayoutInfo getHwpLayoutInfo()
	{
		synchronized (HwpApp.class)
		{
			// A returned object of another type throws ClassCastException here; a null result
			// passes through the cast as null.
			return (HwpLayoutInfo)nativeGetHwpLayoutInfo(nativeHandle);
		}
	}
	public final boolean isHyperlinkField()	
	{
		synchronized (HwpApp.class)
		{
			return nativeIsHyperlinkField(nativeHandle);
		}
	}
	public final int isPasswordDoc()	
	{
		synchronized (HwpApp.class)
		{
			// Returns an int rather than a boolean, taken unchanged from native code.
			return nativeIsPasswordDoc(nativeHandle);
		}
	}
	public final boolean getMultiSelectMode()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetMultiSelectMode(nativeHandle);
		}
	}
	public final boolean isFieldRevisionChange()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsFieldRevisionChange(nativeHandle);
		}
	}
	public final int getSectionApplyToCategory()
	{
		synchronized (HwpApp.class)
		{
			return nativeGetSectionApplyToCategory(nativeHandle);
		}
	}
	public final boolean isEnableArrow()
	{
		synchronized (HwpApp.class)
		{
			return nativeIsEnableArrow(nativeHandle);
		}
	}
	public final int setComposingRegion(int start, int end)
	{
		synchronized (HwpApp.class)
		{
			return nativeSetComposingRegion(nativeHandle, start, end);
		}
	}
	/**
	 * Native Interface
	 */
	private native long nativeInit(long pointer);
	/**
	 * nativeInit and nativeFini are instance natives; every other native here is static and takes
	 * the handle as a parameter.
	 */
	private native int nativeFini(long pointer);

	/**
	 * Package-visible natives like this one take no lock themselves. Callers elsewhere in the
	 * package must hold HwpApp.class to keep the same ordering as the wrapped methods.
	 */
	static native boolean nativeIsEditable(long pointer);

	static native void nativeBeginRecord(long pointer);
	static native void nativeEndRecord(long pointer);

	static native void nativeSetScale(long pointer, float scale);
	static native void nativeSetSelectionPos(long pointer, int[] pos);
	static native void nativeSetModified(long pointer, boolean modified);
	static native void nativeSetPathName(long pointer, String pathname);
	static native void nativeSetAutosaved(long pointer, boolean autosaved);
	static native void nativeSetMultiSelectMode(long pointer, boolean multiSelectMode);
	static native void nativeSetEditMode(long pointer, int mode);
	static native void nativeSetCaretPos(long pointer, int pos);
	static native void nativeSetShowCaretPosHandleDisp(long pointer, boolean show);
	private static native int nativeOnLayout(long pointer, boolean changed, int l, int t, int r, int b);
	private static native int nativeSetComposingRegion(long pointer, int start, int end);
	private static native int nativeSetComposingText(long pointer, String text, int newCursorPosition);
	private static native int nativeCommitText(long pointer, String text, int newCursorPosition);
	private static native int nativeDeleteSurroundingText(long pointer, int left, int right);

	private static native String nativeGetTextBeforeCursor(long pointer, int ins);
	private static native String nativeGetTextAfterCursor(long pointer, int ins);

	private static native int nativeOpen(long pointer, String pathName, String tempDir, String fpontPath, String dictPath, String password, String options);
	private static native int nativeClose(long pointer);
	private static native int nativeClear(long pointer);
	private static native int nativeSave(long pointer, String format, String tempPath, String jpgName);
	private static native int nativeDrawContent(long pointer, Object canvas, int top, int left, int width, int height, int virtualWidth, int virtualHeight, int page, int option, boolean isPrint);
	private static native int nativeDrawGuideline(long pointer, Object canvas, int top, int left, int width, int height);
	private static native int nativeDrawGuidelineOnSurface(long pointer, Object canvas, int top, int left, int width, int height);
	private static native int nativeDrawPage(long pointer, Object canvas, int pageNo, int dleft, int dtop, int dwidth, int dheight, int option);
	private static native int nativeDrawPreview(long pointer, Object canvas, int top, int left, int width, int height, int pageIndex);
	private static native void nativeUpdateContentSize(long pointer);
	private static native int nativeGetContentWidth(long pointer);
	private static native int nativeGetMaxContentWidthInPixels(long pointer);
	private static native int nativeGetContentWidthInPixels(long pointer);
	private static native int nativeGetContentHeightInPixels(long pointer);
	private static native int nativeGetPageWidth(long pointer, int page);
	private static native int nativeGetPageHeight(long pointer, int page);
	private static native int nativeOnTouchHitTestEx(long pointer, int hitResult, float x, float y);
	private static native boolean nativeOnTouchDown(long pointer, int x, float top, float left);
	private static native boolean nativeOnTouchMove(long pointer, int x, float top, float left);
	private static native boolean nativeOnTouchUp(long pointer, int x, float top, float left);
	private static native boolean nativeOnTouchCancel(long pointer, int x, float top, float left);
	private static native boolean nativeIsModified(long pointer);
	private static native boolean nativeIsAutosaved(long pointer);
	private static native int nativeGetUndoCount(long pointer);
	private static native int nativeGetRedoCount(long pointer);
	private static native void nativeGetSelectionRect(long pointer, float[] rect);
	private static native int nativeGetSelectionType(long pointer);
	private static native int nativeGetListType(long pointer);
	private static native boolean nativeIsHeaderFooter(long pointer);
	private static native int nativeGetPageFromOffset(long pointer, int pos);
	private static native int nativeGetOffsetFromPage(long pointer, int pageIndex);
	private static native int nativeGetPageCount(long pointer);
	private static native int nativeGetEstimatePageCount(long pointer);
	private static native int nativeGetPaginatedCount(long pointer);
	static native void nativeCancelMarkPen(long pointer);
	static native void nativeCancelSelection(long pointer);
	private static native boolean nativeIsActionEnabled(long pointer, int actionID);
	private static native boolean nativeIsDistribution(long pointer);
	private static native boolean nativePaginateTo(long pointer, int pos);
	private static native int nativePixelToHwpUnitX(long pointer, int x);
	private static native int nativePixelToHwpUnitY(long pointer, int y);
	private static native int nativeHwpUnitToPixelX(long pointer, int x);
	private static native int nativeHwpUnitToPixelY(long pointer, int y);
	private static native void nativeGetCurrentCaretPos(long pointer, int[] pos);
	private static native String nativeGetSelectionText(long pointer);
	private static native int nativeSaveSvg(long pointer, int pageIndex, String pathName);
	private static native int nativeSavePdf(long pointer, String PathName, int[] pages);
	private static native boolean nativeSetRange(long pointer, int range, int [] startpos, int [] endpos);
	/**
	 * Takes the timer ID first and the pointer second, the reverse of every other native here.
	 */
	static native void nativeRunTimerListener(int nTimerID, long pointer);
	/**
	 * Public static natives like this one, nativeRecalcFormulas, nativeResetCache,
	 * nativeSelectCtrl and nativeOnNewDocument can be called from any package.
	 */
	public static native void nativeInvalidateAllHandler(long pointer);
	private static native boolean nativeStartTextScan(long pointer);
	private static native String nativeEnumText(long pointer);
	private static native int[] nativeGetTextPos(long pointer);
	public static native void nativeRecalcFormulas(long pointer);
	private static native Object nativeGetHwpLayoutInfo(long pointer);
	private static native boolean nativeIsHyperlinkField(long pointer);
	private static native int nativeIsPasswordDoc(long pointer);
	private static native boolean nativeGetMultiSelectMode(long pointer);
	private static native boolean nativeIsFieldRevisionChange(long pointer);
	private static native int nativeGetSectionApplyToCategory(long pointer);
	private static native boolean nativeIsEnableArrow(long pointer);
	private static native void nativeSetReadonly(long pointer);
	
	public static native void nativeResetCache(long pointer);
	public static native void nativeSelectCtrl(long pointer);
	static native int[] nativeGetSelectionPos(long pointer);
	public static native void nativeOnNewDocument(long pointer);

	/**
	 * Holder of four floats filled by getSelectionRect. As a non-static inner class it can only be
	 * created through an HwpViewNative instance.
	 */
	public final class SelectionRect 
	{
		public float left;
		public float top;
		public float right;
		public float bottom;

		public SelectionRect(float left, float top, float right, float bottom)
		{
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}
}
