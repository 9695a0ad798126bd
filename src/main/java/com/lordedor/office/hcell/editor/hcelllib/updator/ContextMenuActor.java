/*
 * Groups updaters for context menu items as inner classes that read the current sheet view through
 * the activity their base class holds. MultiSelectUpdater makes its button a toggle and captions
 * it by whether multi-select mode is on. DeleteObjectUpdater allows deletion only when no cell is
 * selected and the selected type is not -1.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.res.Resources;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ContextMenuActor
{	
	//context 셀 다중 선택
	public class MultiSelectUpdater extends HclBaseUpdater{
		@Override
		public void modifyUI(IControl control, int action) 
		{
			// Only action 0 updates the button; every other action leaves it as it is.
			if(action != 0){ return; }
			Button multiButton = (Button)control;				
			if(multiButton == null){ return; }				
			// The toggle flag is set before the caption, and it is set even when the view is
			// missing.
			if(!multiButton.getToggle()){multiButton.setToggle(true);}						
			if (mActivity.mHclViewLayout.view == null) {return;}
			Resources res = mActivity.getResources();							
			// The caption names the step the button will take next: ending the selection while
			// multi-select mode is on, starting it otherwise.
			if(mActivity.mHclViewLayout.view.IsMultiSelectMode()) multiButton.setCaption(res.getString(R.string.IDS_EndMultiSelection));
			else multiButton.setCaption(res.getString(R.string.IDS_MultiSelection));
		}
	}
	
	
	public class EditTextUpdater extends HclUpdater
	{				
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{			
			return super.checkEnable(clickedControl, enableVal);
		}
	}	
	
	public class DeleteObjectUpdater extends HclBaseUpdater {

		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			boolean enabled = clickedControl.getControlEnabled();
			
			// Only enableVal 0 is decided here; any other value, or a missing view, keeps the
			// control's current enabled state.
			if(enableVal == 0) {				
				if (mActivity.mHclViewLayout.view == null) {return enabled;}
				boolean isCellSelected = mActivity.mHclViewLayout.view.IsCellSelected();
				int selectedType = mActivity.mHclViewLayout.view.GetSelectedType();						
				if(isCellSelected || selectedType == -1) return false;
				return true;
			}			
			return enabled;

		}
	}

}
