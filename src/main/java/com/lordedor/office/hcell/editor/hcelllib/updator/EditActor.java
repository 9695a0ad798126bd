/*
 * Holds the edit-menu updaters as inner classes, each overriding a hook of HclUpdater or
 * HclBaseUpdater to decide whether a control is enabled, visible or filled with items. Most of
 * them read the document, view or app through mActivity's view layout, while some fetch the
 * activity from the frame engine instead. Several beforeCheckEnable overrides share one pattern:
 * they pick a job flag mask, swap it for 260 when the control's command is MultiSelect, refuse in
 * pick-range mode unless the mask has bit 4 set, and then ask the app whether the mask is enabled.
 * Updaters with empty bodies rely wholly on their base class.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.res.Configuration;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class EditActor
{

	public class EditModeUpdater extends HclUpdater
	{
		@Override
		public void modifyUI(IControl clickedControl, int enableVal)
		{
			HCell hclActivity  = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hclActivity == null) return;
			// a locked file hides a visible control
			if(hclActivity.isLockedFile() && clickedControl.getControlVisible() == View.VISIBLE){
				clickedControl.setControlVisible(View.GONE);
			}
			// This runs even for a locked file, so a hidden control's enabled state still follows
			// the edit policy; visibility only ever goes from visible to gone here, never back.
			clickedControl.setControlEnabled(PolicyChecker.isEditAllowed(hclActivity));
		}
	}

	public class CutUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal){
			// The base check runs first, so a control the base refuses never reaches the chart
			// submenu test. Past that, a chart submenu ID above 18 disables cut.
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;
			return !_isChartSubMenuID();	
		}
	}
	
	public class CopyUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal){
			// Same rule as CutUpdater: base check, then disabled for a chart submenu ID above 18.
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;
			return !_isChartSubMenuID();	
		}
	}
	
	public class PasteUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal){			
			// Same rule as CutUpdater and CopyUpdater.
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;
			return !_isChartSubMenuID();	
		}
	}
	
	/**
	 * No override, so enabling and UI updates come entirely from HclUpdater.
	 */
	public class CopyPropertyUpdater extends HclUpdater
	{
	}
	
	public class PastePropertyUpdater extends HclUpdater
	{
	}

	public class PasteImageUpdater extends HclUpdater
	{
	}
	
	public class SpecialPasteDlgUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal){
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;		
			HclViewLayout viewLayout = mActivity.mHclViewLayout;
			HclView hlView = viewLayout.view;
			if(hlView == null) return false;
			boolean isCellSelected = hlView.IsCellSelected();
			int selectedType;
			// A cell selection is given -2 so it passes the test below. With no cell selected,
			// type -1 gives -1 > -2 and disables the item, so only a selected type of -2 or lower
			// enables it without a cell selection.
			if(isCellSelected) selectedType = -2;
			else selectedType = hlView.GetSelectedType();
			if(!isCellSelected && selectedType > -2) return false;
			return true;
		}
	}
	
	public class Find_GotoSpecialDlgUpdater extends HclUpdater{
	}	


	public class UndoUpdater extends HclUpdater{}

	public class RedoUpdater extends HclUpdater{}
	
	public class DeleteMemoUpdater extends HclUpdater{}

	public class DeleteValueUpdater extends HclUpdater{}

	public class DeleteFormatUpdater extends HclUpdater{}
	
	public class DeleteAllUpdater extends HclUpdater{}
	
	public class DeleteUpdater extends HclUpdater{}
	
	public class RemoveSheetUpdater extends HclBaseUpdater{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal) {
			
			if (!super.checkEnable(clickedControl, enableVal)) {
				return false;
			}
			
			// Unlike the other checks, mActivity is used here without a null check.
			HclDoc doc = mActivity.mHclViewLayout.doc;
			
			if (doc == null) {
				return false;
			}
			
			// The sheet can be removed only when book protection is off and the document is not in
			// editing mode.
			return (!doc.isBookProtectionEnabled() && !doc.isEditingMode()) ? true : false;
		}
	}	
	
	public class RemoveDlgUpdater extends HclUpdater
	{
	}

	public class FontComboPortraitVisibleUpdater extends HclUpdater
	{
		@Override
		public void modifyUI(IControl pickedControl, int action) 
		{
			// Every orientation other than portrait, including an undefined one, hides the
			// control.
			if(pickedControl.getViewContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				pickedControl.setControlVisible(View.VISIBLE);
			}else{
				pickedControl.setControlVisible(View.GONE);
			}
		}		
	}	

	public class FontComboLandscapeVisibleUpdater extends HclUpdater
	{
		@Override
		public void modifyUI(IControl pickedControl, int action) 
		{
			// This mirrors the portrait updater, so when the orientation is neither portrait nor
			// landscape both font combos are hidden.
			if(pickedControl.getViewContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				pickedControl.setControlVisible(View.VISIBLE);
			}else{
				pickedControl.setControlVisible(View.GONE);				
			}
		}		
	}	
	
	public class IntersectSelectionUpdater extends HclUpdater{
		
		@Override
		public void modifyUI(IControl clickedControl, int enableVal) 
		{
			
			// On phone UI the visibility is left unchanged rather than hidden.
			if(!clickedControl.getSkin().isPhoneUI()) clickedControl.setControlVisible(View.VISIBLE);
			
			// A control that is not a Button stops after the visibility step.
			if(!(clickedControl instanceof Button)) return;
			Button intersectBuoun = (Button)clickedControl;				
			
			if(intersectBuoun == null){ return; }				
			// The button is made a toggle before its checked state is set.
			if(!intersectBuoun.getToggle()){intersectBuoun.setToggle(true);}						
			
			HCell mainActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(mainActivity == null) return;
			// The checked state mirrors the app's intersect-selection flag on each refresh.
			if(mainActivity.mHclViewLayout.app.isIntersectSelection()){ 
				intersectBuoun.setChecked(true);
			}else{
				intersectBuoun.setChecked(false);
			}
		}
	}
	
	
	public class EditDeleteMenuUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			// 17408 is 16384 + 1024, so bit 4 is clear and pick-range mode disables the item. The
			// MultiSelect command swaps in 260, which is 256 + 4, so bit 4 is set and the
			// pick-range test is skipped. A null mActivity counts as enabled.
			int jobFlags = 17408;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 1);
		}
	}	

	public class FormatCellHideMenuUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			// 33808 is 32768 + 1024 + 16, so bit 4 is clear and pick-range mode disables the item;
			// the rest follows the EditDeleteMenuUpdater pattern.
			int jobFlags = 33808;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 1);
		}
	}	
	
	public class EditCellUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			// 134513680 is a multiple of 8, so bit 4 is clear and pick-range mode disables the
			// item.
			int jobFlags = 134513680;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 1);
		}
		
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{	
			// mAid is reset to 53761 on each call. The result comes from isActionEnabled only for
			// enableVal 0 with an app present; anything else returns false.
			mAid = 53761;
			if(mAid == null) return clickedControl.getControlEnabled();
			return (enableVal == 0 && this.mActivity.mHclViewLayout.app != null)?this.mActivity.mHclViewLayout.app.isActionEnabled(this.mAid.intValue()):false;
		}
	}	
	
	public class EditFillMenuUpdater extends HclBaseUpdater
	{		

		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			// 295936 is a multiple of 8, so bit 4 is clear and pick-range mode disables the item.
			int jobFlags = 295936;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 1);
		}
		
		
	}	
	
	public class FindMenuUpdater extends HclBaseUpdater{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			// 295937 ends in binary 001, so bit 4 is clear and pick-range mode disables the item.
			// Unlike EditFillMenuUpdater, whose mask is one lower, this passes 0 rather than 1 to
			// checkFlagEnabled.
			int jobFlags = 295937;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 0);
		}
	}
	
	public class UndoListUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal){
			if(clickedControl == null) return false;
			// With a mask of 0, bit 4 is clear, so pick-range mode disables the list unless the
			// command is MultiSelect. This updater passes 17 as the second argument.
			int jobFlags = 0;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 17);
		}
		
		@Override
		public void modifyUI(IControl clickedControl, int enableVal) 
		{
			UndoRedoCtrl undoCombo = (UndoRedoCtrl)clickedControl;	
			if(undoCombo == null) return;
			// The list is rebuilt from scratch on each refresh; clearing it first keeps old
			// entries from piling up, and an empty string array leaves it empty.
			undoCombo.removeItemAll();

			String[] names = mActivity.mHclViewLayout.doc.getUndoRedoString(53505);
			int loopcount = names.length;
			DataSource mDataSource = new DataSource("UserStr", null, 0, 0);
			for(int i=0;i<loopcount;i++){
				Data data = new Data();
				data.setCaption(names[i]);
				mDataSource.add(data);
			}		
			
			undoCombo.setSelected(false);
			undoCombo.setDataSource(mDataSource);
			// Index -1 leaves no entry preselected after the new data source is set.
			undoCombo.setSelectedIndex(-1);
			undoCombo.setScrollPosition(true);		
		}		
	}
	
	public class RedoListUpdater extends HclBaseUpdater
	{
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			if(clickedControl == null) return false;
			int jobFlags = 0;
			if(clickedControl.getCommand() != null && clickedControl.getCommand().compareTo("MultiSelect") == 0) jobFlags = 260;
			if((jobFlags & 4) == 0 && checkPickRangeMode()) return false;
			return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(jobFlags, 17);
		}
		
		@Override
		public void modifyUI(IControl clickedControl, int enableVal) 
		{
			UndoRedoCtrl undoCombo = (UndoRedoCtrl)clickedControl;			
			if(undoCombo == null) return;
			undoCombo.removeItemAll();

			// This mirrors UndoListUpdater and differs only in the code passed to
			// getUndoRedoString.
			String[] names = mActivity.mHclViewLayout.doc.getUndoRedoString(53506);
			int loopcount = names.length;
			DataSource mDataSource = new DataSource("UserStr", null, 0, 0);
			for(int i=0;i<loopcount;i++){
				Data data = new Data();
				data.setCaption(names[i]);
				mDataSource.add(data);
			}		
			undoCombo.setSelected(false);
			undoCombo.setDataSource(mDataSource);
			undoCombo.setSelectedIndex(-1);		
			undoCombo.setScrollPosition(true);
		}		
	}
	
	public class FindReplaceDlgUpdater extends HclBaseUpdater
	{
	}
	
	public class Find_Goto_ConditionalFormatUpdater extends HclUpdater
	{
	}

	public class Find_Goto_ConstantUpdater extends HclUpdater
	{
	}	
	
	public class Find_Goto_CommentsUpdater extends HclUpdater
	{
	}	
	
	public class Find_Goto_FormulaUpdater extends HclUpdater
	{
	}	
	

	public class FontSizeIncUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			// Chart text properties enable the button before the base check runs.
			if(mActivity.IsChartTextProperty())
				return true;
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;
			HncParameterSet parameterSet = new HncParameterSet(8193);
			mActivity.mHclViewLayout.doc.getCurrentFont(parameterSet);
			// When the current font has no size item, the button is disabled.
			if (!parameterSet.itemExists(16435)) {
				return false;
			}
			int fontSize = parameterSet.getInt(16435);

			// The stored size is divided by 100 before the comparison, so 40900 gives 409 and
			// disables increasing, while 1200 gives 12 and allows it.
			if (fontSize * 1.0f / 100 >= 409)
				return false;
			return true;
		}
	}	
	
	public class FontSizeDecUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			if(mActivity.IsChartTextProperty())
				return true;
			if(!super.checkEnable(clickedControl, enableVal)) return false;
			if(mActivity == null) return false;
			HncParameterSet parameterSet = new HncParameterSet(8193);
			mActivity.mHclViewLayout.doc.getCurrentFont(parameterSet);
			if (!parameterSet.itemExists(16435)) {
				return false;
			}
			int fontSize = parameterSet.getInt(16435);

			// The same scaling applies here: a stored 100 gives 1 and disables decreasing, while
			// 150 gives 1.5 and allows it.
			if (fontSize * 1.0f / 100 <= 1)
				return false;
			return true;
		}
		
	}
	
	public class FindDlgUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			// The base check is not called, so only recognize mode 0 outside print preview
			// decides; the spelling and protection updaters use the same rule.
			int recognizeMode = this.mActivity.getRecognizeMode();
			boolean isPrint = this.mActivity.isPreviewPrint();
			return recognizeMode == 0 && !isPrint;
		}
	}	
	
	public class SpellingDlgUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			int recognizeMode = this.mActivity.getRecognizeMode();
			boolean isPrint = this.mActivity.isPreviewPrint();
			return recognizeMode == 0 && !isPrint;
		}
	}	


	/*
	 *  Protection menu is enabled only in recognize mode 0 and outside print preview.
	 */
	public class ProtectionMenuUpdater extends HclUpdater{
		
		@Override
		public boolean checkEnable(IControl clickedControl, int enableVal)
		{
			int recognizeMode = this.mActivity.getRecognizeMode();
			boolean isPrint = this.mActivity.isPreviewPrint();
			return recognizeMode == 0 && !isPrint;
		}
	}


	/*
	 *  Fill series button is hidden on phone UI.
	 */
	
	public class CellFillSeriesBtnUpdater extends HclUpdater {
		
		@Override
		public void modifyUI(IControl clickedControl, int enableVal) {
			
			// This is evaluated on each refresh, so a control is shown again when the skin is not
			// phone UI.
			clickedControl.setControlVisible(clickedControl.getSkin().isPhoneUI() ? View.GONE : View.VISIBLE);		
		}
	}
	
	
	/*
	 *  Auto sum is enabled unless the active cell is at row 0, column 0 with no range selected.
	 */
	public class FunctionAutoSumDlgUpdater extends HclUpdater{
		
		@Override
		protected boolean initUpdateView(IControl clickedControl, int enableVal) 
		{
			// The control is reset to enabled before the base initialization runs.
			clickedControl.setControlEnabled(true);	
			return super.initUpdateView(clickedControl, enableVal);
		}
		
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			
			if (FrameEngine.getInstance() == null) {
                return false;
            }
			
			HCell hclFrameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if (hclFrameActivity == null) {
                return false;
            }
			
			// getActiveCell fills both two-element arrays, but only index 0 of each is read. The
			// ':' test on the selection string separates the range case: the active cell at 0, 0
			// with a selection string lacking ':' disables the item, and any selection string
			// containing ':' enables it.
			int[] row = new int[2];
            int[] col = new int[2];
            hclFrameActivity.mHclViewLayout.doc.getActiveCell(row, col);
            String strCellAddr = hclFrameActivity.mHclViewLayout.doc.getSelection();
			
			if((row[0] == 0) && (col[0] == 0) && ( ! strCellAddr.contains(":"))) {
				return false;
			}
			
			return true;
		}	
		
	}

	public class ShortCutDeleteUpdater extends HclBaseUpdater{
		
		@Override
		protected boolean beforeCheckEnable(IControl clickedControl, int enableVal) {
			
			HCell hclActivity  = (HCell)FrameEngine.getInstance().getFrameActivity();			
			if(hclActivity == null) return false;
			// Anyone who is not a paying user gets false before any selection is checked.
			if(!hclActivity.mHclViewLayout.app.isPaymentUser()) return false;
			// The order matters: an active text editor decides by its own text selection, then a
			// selected object enables the item, then a cell selection defers to action item 53555,
			// and anything else disables it.
			if(hclActivity.mHclViewLayout.getTextEditView().isActivated()){
				return hclActivity.mHclViewLayout.getTextEditView().isSelection();
			}else if(hclActivity.mHclViewLayout.getHclView().isSelectedObject()){
				return true;
			}else if(mActivity.mHclViewLayout.view.IsCellSelected()){	
				return hclActivity.mHclViewLayout.isActionItemEnabled(53555);
			}
			return false;
		}
	}	
	
	private boolean _isChartSubMenuID(){		
		HCell hclActivity  = (HCell)FrameEngine.getInstance().getFrameActivity();
		if(hclActivity == null) return false;
		HclViewLayout hclViewLayout = hclActivity.mHclViewLayout;
		if(hclViewLayout == null) return false;
		HclDoc doc = hclViewLayout.doc;
		if(doc == null) return false;
		// Any missing activity, layout or document above gives false. Here -1 and every ID up to
		// 18 give false, and only an ID above 18 gives true.
		int subMenuId = doc.getChartSubMenuID();
		if(subMenuId != -1 && subMenuId > 18) return true;
		return false;
	}	
}
