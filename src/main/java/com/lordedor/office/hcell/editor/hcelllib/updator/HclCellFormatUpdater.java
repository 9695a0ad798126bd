/*
 * Serves as the base for number-format category buttons. initUpdateView reads the current cell's
 * format once per update and stores the category, toggle mode and enable flag in fields.
 * checkEnable and modifyUI_CATEGORY, which is called with each subclass's own category, then read
 * those fields within the same updateView call. Category numbers are the native ones with
 * CATEGORY_LONGDATE inserted at 5, so native values above DATE move up by one.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.common.HncParameterSet;

public class HclCellFormatUpdater extends HclUpdater {

	protected boolean mEnable;
	protected Integer	mCurrentCellCategory;
	protected boolean mToggle;
	
	public static final int CATEGORY_GENERAL   = 0;
	public static final int CATEGORY_NUMBER    = 1;
	public static final int CATEGORY_CURRENCY  = 2;
	public static final int CATEGORY_ACCOUNT   = 3;
	public static final int CATEGORY_DATE      = 4;
	public static final int CATEGORY_LONGDATE  = 5;
	public static final int CATEGORY_TIME      = 6;
	public static final int CATEGORY_PERCENT   = 7;
	public static final int CATEGORY_FRACTION  = 8;
	public static final int CATEGORY_EXPONENT  = 9;
	public static final int CATEGORY_STRING    = 10;
	public static final int CATEGORY_ETC       = 11;
	public static final int CATEGORY_USERDEFINED = 12;
	public static final int CATEGORY_UNKNOWN   = -1;

	/**
	 * Returning false when the doc is missing or the format query fails makes updateView stop
	 * before setting the enabled state. When no format id is present, the category stays unknown
	 * and the button stays enabled.
	 */
	@Override
	protected boolean initUpdateView(IControl pControl, int pParam)
	{
		Button button = (Button)pControl;
		mEnable = true;
		mToggle = button.getToggle();
		
		mCurrentCellCategory = CATEGORY_UNKNOWN;
		/** get cell format */
    	if (mActivity.mHclViewLayout.doc == null)
    		return false;
    	HncParameterSet rootParaSet = new HncParameterSet(1098);
    	boolean bResult = mActivity.mHclViewLayout.doc.getCellFormatInfo(rootParaSet, true);

    	if (bResult == false)
    		return false;
    	
    	HncParameterSet livedCellParaSet = rootParaSet.getItemSet(23041);
    	
    	if (livedCellParaSet != null && livedCellParaSet.itemExists(16705))
    	{
    		int valueFormatId = livedCellParaSet.getInt(16705);
    		
    		// For a negative format id, the category stays unknown and the button stays enabled.
    		if (valueFormatId < 0)
    			return true;

    		// mToggle already holds the button's toggle state, so after this it is true whenever a
    		// non-negative format id exists.
    		String szFormatCode = livedCellParaSet.getString(16449);
    		if (!button.getToggle())
    			mToggle = true;

    		// A missing format code disables the button but still returns true, so the disabled
    		// state is applied.
    		if (szFormatCode == null)
    		{
    			mEnable = false;
    			return true;
    		}

    		// Worked mapping: native 4 stays CATEGORY_DATE unless the code starts with the prefix
    		// checked below, in which case it becomes 5; native 5 becomes 6, which is
    		// CATEGORY_TIME.
    		mCurrentCellCategory = mActivity.mHclViewLayout.doc.nativeGetCurValueFormat(mActivity.mHclViewLayout.doc.handle, szFormatCode);
    		if(mCurrentCellCategory == CATEGORY_DATE)
    		{
    			if(szFormatCode.startsWith("[$-F800]"))
    			{
    				mCurrentCellCategory = CATEGORY_LONGDATE;
    			}
    		}else if(mCurrentCellCategory > CATEGORY_DATE)
    		{
    			// CATEGORY_LONGDATE 자리만큼 뒤의 범주를 하나씩 민다
    			mCurrentCellCategory++;
    		}
    		
    	}
		return true;
	}
	
	@Override
	public boolean checkEnable(IControl pControl, int pParam)
	{
		return mEnable;
	}
	
	/**
	 * The toggle mode is always applied. With an unknown category the checked state is left
	 * untouched; otherwise the button is checked only when the cell's category equals pCategory.
	 */
	protected void modifyUI_CATEGORY(IControl pControl, int pParam, int pCategory)
	{
		Button btn = (Button)pControl;
    	btn.setToggle(mToggle);

    	if (mCurrentCellCategory == CATEGORY_UNKNOWN)
    	{
    		return;
    	}
    	
    	if (mCurrentCellCategory == pCategory)
    		btn.setChecked(true);
    	else 
    		btn.setChecked(false);
	}


}

/* End of HclCellFormatUpdater.java */
