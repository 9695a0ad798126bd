/*
 * Enables and marks the free-draw toolbar controls, all keyed on mActivity.getRecognizeMode().
 * Mode 0 disables every control here, while any nonzero mode enables most of them. Pen is checked
 * only in mode 1 and Move only in mode 2, so at most one of the two shows checked. Undo and Redo
 * also need a nonzero undo or redo count. DeleteAll additionally needs recognised shapes to exist.
 * Next and Prev step through sheets, using the active sheet index against the sheet count.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class FreeDrawActor {

	public class FreeDrawCloseUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() != 0)
				return true;
			else
				return false;
		}
	}
	
	public class FreeDrawPenUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() != 0)
				return true;
			else
				return false;
		}
	    /**
	     * The button is forced into toggle mode before its checked state is set, so the check mark
	     * shows even if the control was not built as a toggle.
	     */
	    @Override
	    public void modifyUI(IControl pControl, int pParam)
	    {
	    	Button btn = (Button)pControl;
	    	if (btn.getToggle() == false)
	    		btn.setToggle(true);
	    	if (mActivity.getRecognizeMode() == 1)
	    		btn.setChecked(true);
	    	else 
	    		btn.setChecked(false);
	    }
	}
	
	public class FreeDrawMoveUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() != 0)
				return true;
			else
				return false;
		}

	    @Override
	    public void modifyUI(IControl pControl, int pParam)
	    {
	    	Button btn = (Button)pControl;
	    	if (btn.getToggle() == false)
	    		btn.setToggle(true);
	    	if (mActivity.getRecognizeMode() == 2)
	    		btn.setChecked(true);
	    	else 
	    		btn.setChecked(false);
	    }
	}
	
	/**
	 * Usable only in mode 1, the same mode in which Pen is checked.
	 */
	public class FreeDrawDetectShapesUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() == 1)
				return true;
			else
				return false;
		}
	    /**
	     * The checked state is the inverse of getEnableRecognize and is only written in mode 1; in
	     * any other mode the previous checked state is left as it was.
	     */
	    @Override
	    public void modifyUI(IControl pControl, int pParam)
	    {
	    	Button btn = (Button)pControl;
	    	if (btn.getToggle() == false)
	    		btn.setToggle(true);
	    	
	    	if (mActivity.getRecognizeMode() == 1) {
	    		boolean enableRecog = mActivity.getEnableRecognize();
	    		if (enableRecog == true) {
	    			btn.setChecked(false);
	    		}
	    		else {
	    			btn.setChecked(true);
	    		}
	    	}
	    }
	}
	
	/**
	 * Disabled in mode 0 whatever the undo count is; in any other mode, an undo count of 0 also
	 * disables it.
	 */
	public class FreeDrawUndoUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() != 0)
				return (mActivity.getRecogUndoCnt() != 0 ) ? true : false;
			else
				return false;
		}
	}
	
	public class FreeDrawRedoUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode() != 0)
				return (mActivity.getRecogRedoCnt() != 0 ) ? true : false;
			else
				return false;
		}
	}
		
	public class FreeDrawDeleteAllUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode()!= 0)
				return true;
			else
				return false;
		}
		
		/**
		 * checkEnable enables the control in any nonzero mode. This runs afterwards and sets the
		 * button's enabled state again, turning it off when no recognised shapes exist or when
		 * mode 0 is reported by the frame activity.
		 */
		@Override
		public void modifyUI(IControl pControl, int pParam)
		{
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return;
			
			Button btn = (Button)pControl;
			if (activity.getRecognizeMode() == 0)
			{
				btn.setEnabled(false);
				return;
			}
			
			if (activity.isExistRecogShapes())
				btn.setEnabled(true);
			else
				btn.setEnabled(false);
		}
	}
	
	
	public class FreeDrawNextUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode()!= 0){
				int pageCount = mActivity.mHclViewLayout.doc.getSheetCount();
				int curPage = mActivity.mHclViewLayout.doc.getActiveSheet();
				// The active sheet index is zero-based. With 3 sheets, active sheet 1 passes
				// because 2 < 3, while active sheet 2 fails because 3 < 3 is false.
				if( pageCount > 1 && (curPage+1) < pageCount )
					return true;
				else
					return false;
			}
			else
				return false;
		}
	}

	
	public class FreeDrawPrevUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl pControl, int pParam)
		{
			if(mActivity.getRecognizeMode()!= 0){
				int pageCount = mActivity.mHclViewLayout.doc.getSheetCount();
				int curPage = mActivity.mHclViewLayout.doc.getActiveSheet();
				// Disabled on the first sheet (index 0) or when there is only one sheet.
				if( pageCount > 1 && curPage > 0 )
					return true;
				else
					return false;
			}
			else
				return false;
		}
	}
}

/* End of FreeDrawActor.java */
