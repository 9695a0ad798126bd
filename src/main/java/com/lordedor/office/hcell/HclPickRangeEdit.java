/*
 * Connects a range-picking text field to native code. initAppNative creates a native object from
 * the app pointer, the start, update and end pick calls pass that pointer along with the chosen
 * option, and destroy finalizes it. Text, selection and focus requests go to a PickRangeListener
 * set by setNativeListener. Without a listener they fall back to empty text, -1 and false.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.util.AttributeSet;

public class HclPickRangeEdit{
	private static final String TAG = "HclPickRangeEdit";
	
	public interface PickRangeListener {
		public boolean isAvailable();
		public String getPickRangeText();
		public void setPickRangeText(String text);
		public int getSelStart();
		public int getSelEnd();
		public void setFocus();
	}

	public HclApp mHclApp = null;

	private PickRangeListener mListener = null;

	/**
	 * Zero until initAppNative runs. Every native call receives this value, so initAppNative must
	 * be called first.
	 */
	private long mNativePointer = 0;
	private boolean mFirstFocus = true;
	private boolean mIgnoreFocusEvent = false;
	
	/**
	 * Option values are bit flags, except PICKRANGE_FORMULA, which equals PICKRANGE_WITH_EQUAL |
	 * PICKRANGE_CONCAT_WITH_PLUS (1 | 2 = 3).
	 */
	public static final int PICKRANGE_OPTION_NONE = 0;
	public static final int PICKRANGE_WITH_EQUAL = 1;
	public static final int PICKRANGE_CONCAT_WITH_PLUS = 2;
	public static final int PICKRANGE_FORMULA = 3;
	public static final int PICKRANGE_WITH_SHEETNAME = 4;
	public static final int PICKRANGE_CUR_SHEET_ONLY = 8;
	public static final int PICKRANGE_OVERWRITE_FIRST = 16;
	public static final int PICKRANGE_RELATIVE_REF = 32;
	public static final int PICKRANGE_PICK_ROW = 256;
	public static final int PICKRANGE_PICK_COLUMN = 512;
	public static final int PICKRANGE_USED_RANGE_OF_ENTIRE = 1024;


	private int mOption = PICKRANGE_OPTION_NONE;;
	private boolean mPickRangeMode = false;
	private boolean mInDrag = false;	

	private native long nativeInit(long appPointer);
	private native int nativeFini(long pointer);
	private static native boolean nativeStartPickRange(long pointer, int option);
	private static native boolean nativeUpdatePickRange(long pointer);
	private static native boolean nativeEndPickRange(long pointer);
	private static native boolean nativePickRangeWithKey(long pointer, int keyCode);
	private static native String nativeChangeAbsRel(long pointer, String oldRange, int abs, int rel);
	
	public HclPickRangeEdit()
	{ 
	}
	
	public HclPickRangeEdit(Context context, AttributeSet attrs) {

	}

	public void initAppNative(HclApp app) {
		this.mHclApp = app;
		mNativePointer = nativeInit(this.mHclApp.getNativePoint());
	}
	
	public void destroy() {
		nativeFini(mNativePointer);
	}

	/**
	 * Uses whatever option setmOption holds at call time, so the option must be set before this
	 * call.
	 */
	public void startPickRange() {
		nativeStartPickRange(mNativePointer, mOption);
	}
	
	public void updatePickRange() {
		nativeUpdatePickRange(mNativePointer);
	}

	public void endPickRange() {
		nativeEndPickRange(mNativePointer);
	}

	/**
	 * Converts the listener's current text, or an empty string without a listener, using abs and
	 * rel. The native result is returned without being stored.
	 */
	public String changeAbsRel(int abs, int rel) {
		return nativeChangeAbsRel(mNativePointer, getPickRangeText(), abs, rel);
	}
	
	public void setmOption(int mOption) {
		this.mOption = mOption;
	}

	public int getmOption() {
		return mOption;
	}
	
	public long getmNativePointer() {
		return mNativePointer;
	}
	
	public boolean isAvailable() {
		return mListener != null ? mListener.isAvailable() : false;
	}
	
	/**
	 * True only when available and the option is exactly PICKRANGE_WITH_SHEETNAME; a combined
	 * value such as 4 | 8 = 12 gives false.
	 */
	public boolean needSheetName() {
		boolean needSheetName = false;
		if(this.isAvailable()) {
			if( mOption == PICKRANGE_WITH_SHEETNAME) {
				needSheetName = true;
			}
		}
		return needSheetName;
	}
	
	/**
	 * Applies the same exact-value test to PICKRANGE_USED_RANGE_OF_ENTIRE.
	 */
	public boolean isUsedRangeOfEntire() {
		boolean usedRangeOfEntire = false;
		if(this.isAvailable()) {
			if( mOption == PICKRANGE_USED_RANGE_OF_ENTIRE) {
				usedRangeOfEntire = true;
			}
		}
		return usedRangeOfEntire;
	}

	/**
	 * Returns false whenever the listener is absent or unavailable, whatever the two mode flags
	 * hold.
	 */
	public boolean isInPickRangeMode() {
		if (this.isAvailable()) {
			return mPickRangeMode || mInDrag;
		}
		return false;
	}
	
	public String getPickRangeText() {
		return mListener != null ? mListener.getPickRangeText() : "";
	}

	public void setPickRangeText(String text) {
		if (mListener != null)
			mListener.setPickRangeText(text);
	}

	public int getSelStart() {
		return mListener != null ? mListener.getSelStart() : -1;
	}
	
	public int getSelEnd() {
		return mListener != null ? mListener.getSelEnd() : -1;
	}
	
	public void setFocus() {
		if (mListener != null)  
			mListener.setFocus();
	}
	
	public void setNativeListener(PickRangeListener l) {
		mListener = l;
	}
}
