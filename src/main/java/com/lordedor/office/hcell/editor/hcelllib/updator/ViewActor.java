/*
 * Holds the refresh logic for the spreadsheet's view-related controls as inner classes of
 * HclUpdater or HclBaseUpdater, each overriding modifyUI, checkEnable or beforeCheckEnable. Most
 * modifyUI overrides cast the control to a Button, turn toggle mode on if it is off, and set the
 * checked state from a value read through mActivity.mHclViewLayout (its app, doc or view) or from
 * the FrameEngine frame. The checkEnable overrides decide whether a command is enabled from the
 * selection, the text being edited, document flags or the view state. The inherited mActivity
 * field is shared state, and some updaters reassign it from FrameEngine before using it. Because
 * these classes are non-static inner classes, each must be created through a ViewActor instance.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclEqView;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;

public class ViewActor {
	
	/**
	 * Shows the button as checked when the row header width or the column header height is
	 * non-zero, for example width 0 and height 30 gives checked; it is unchecked only when both
	 * are 0.
	 */
	public class ToggleRowColHeaderUpdater extends HclBaseUpdater {
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			// Toggle mode is switched on only when it is off, so a button that is already a toggle
			// is left as it is on later refreshes.
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked((mActivity.mHclViewLayout.view.mRowHeaderWidth == 0 && mActivity.mHclViewLayout.view.mColHeaderHeight == 0) ? false : true);
		}
	}
	
	public class ToggleCellLineUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			if(mActivity == null)
				return;
			boolean val = mActivity.mHclViewLayout.app.GetGridLinesVisible();
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}
	/**
	 * Disables the control before the base check runs when there is no control, no activity, or
	 * the view is not opened.
	 */
	public class ToggleSelectCellRowColMenuUIUpdater extends HclBaseUpdater {
		@Override
		protected boolean beforeCheckEnable(IControl ctrl, int aid) {
			if(ctrl == null || mActivity == null)
				return false;
			
			if(mActivity.mHclViewLayout.view.isOpened()==false)
				return false;
			
			return super.beforeCheckEnable(ctrl,aid);
		}
	}
	/**
	 * Applies the same gate as ToggleSelectCellRowColMenuUIUpdater: no control, no activity or an
	 * unopened view means disabled; otherwise the base class decides.
	 */
	public class ShowHideGroupMenuUIUpdater extends HclBaseUpdater {
		@Override
		protected boolean beforeCheckEnable(IControl ctrl, int aid) {
			if(ctrl == null || mActivity == null)   return false;
			if(mActivity.mHclViewLayout.view.isOpened()==false)   return false;
			
			return super.beforeCheckEnable(ctrl,aid);
		}
	}
	public class ToggleSelectCellRowUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			// setChecked unboxes this Boolean, so app property 19 must hold a non-null Boolean.
			Boolean val = (Boolean)(mActivity.mHclViewLayout.app.getProperty(19));
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}
	
	public class ToggleSelectCellColUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			// As in the row updater, property 20 must be a non-null Boolean because setChecked
			// unboxes it.
			Boolean val = (Boolean)(mActivity.mHclViewLayout.app.getProperty(20));
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}

	public class ToggleRefCellUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			if(mActivity == null)
				return;
			// Property 21 is read as a Boolean and unboxed by setChecked below, so it must not be
			// null.
			Boolean val = (Boolean)(mActivity.mHclViewLayout.app.getProperty(21));
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}
	
	/**
	 * Adds no overrides, so every behaviour comes from HclUpdater.
	 */
	public class ZoomDlgUpdater extends HclUpdater {
		
	}
	
	public class ZoomComboUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			if(mActivity == null)
				return;
			if(mActivity.mHclViewLayout == null)
				return;
			// The action is built from the inherited mAid field, not from the aid argument passed
			// to modifyUI.
			HclAppAction act = mActivity.mHclViewLayout.createAction(mAid);
			if(act == null)
				return;
			HncParameterSet ps = new HncParameterSet(act.getSetId());
			// isDefault fills ps with the action's current values, and the action is released
			// before those values are read.
			act.isDefault(ps);
			act.release();
			// The stored value is divided by the default scale, and the 0.001 offset lifts a
			// quotient that lands just below a whole number before the int cast truncates it; for
			// example, 99.9999 becomes 100 rather than 99.
			int currentZoom = (int)((ps.getInt(16385)/mActivity.mHclViewLayout.view.mDefScale) + 0.001F);
			// Right-to-left locales put the percent sign first, so 100 becomes "%100" instead of
			// "100%".
			String strCur = mActivity.mHclViewLayout.view.isLocaleRtoL() ? ("%"+Integer.valueOf(currentZoom).toString()) : currentZoom + "%"; 
			Combo combo = (Combo)ctrl;
			if(strCur != combo.getCurItem())
				combo.setSelectedByCaption(strCur);
		}
	}
	
	public class ZoomIncUpdater extends HclUpdater {
		
	}
	
	public class ZoomDecUpdater extends HclUpdater {
		
	}
	
	/**
	 * Enables the equation toggle using the app's flag check, and reflects whether the equation
	 * view is visible.
	 */
	public class ToggleEquationUpdater extends HclUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			if(ctrl == null)
				return false;
			// The incoming aid is discarded and replaced by a fixed flag set, 0x0400 by default or
			// 0x0104 for the MultiSelect command.
			aid = 0x0400;
			// the MultiSelect command is checked with a different flag set
			if ((ctrl.getCommand() != null) && (ctrl.getCommand().compareTo("MultiSelect") == 0)) {
				aid = 0x0104;
			}
			// 0x0400 & 0x04 is 0, so the default case returns false while pick-range mode is on;
			// 0x0104 & 0x04 is 4, so MultiSelect skips that check.
			if((aid & 0x04) == 0) {
				if(checkPickRangeMode())
					return false;
			}
			
			// With no activity the control stays enabled; otherwise the app's flag check gives the
			// result.
			return mActivity == null ? true
					: mActivity.mHclViewLayout.app.checkFlagEnabled(aid, 0);
		}
		
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			HclEqView eqView = mActivity.mHclViewLayout.getEqView();
			// When there is no equation view, the method returns after toggle mode is set and
			// leaves the checked state unchanged.
			if (eqView == null) {
				return;
			}
			btn.setChecked( (eqView.getVisibility() == View.VISIBLE) ? true : false);
		}
	}
	
	/**
	 * Uses the same enable rule as ToggleEquationUpdater, but its checked state follows the
	 * frame's status bar visibility.
	 */
	public class Status_BarUpdater extends HclUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			if(ctrl == null)
				return false;
			aid = 0x0400;
			// the MultiSelect command is checked with a different flag set
			if ((ctrl.getCommand() != null) && (ctrl.getCommand().compareTo("MultiSelect") == 0)) {
				aid = 0x0104;
			}
			if((aid & 0x04) == 0) {
				if(checkPickRangeMode())
					return false;
			}
			
			return mActivity == null ? true
					: mActivity.mHclViewLayout.app.checkFlagEnabled(aid, 0);
		}
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked( (FrameEngine.getInstance().getFrame().getStatusBar().getControlVisible() == View.VISIBLE) ? true : false);
		}
	}
	
	public class NormalViewUpdater extends HclUpdater{
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			if(mActivity == null)
				return;
			// The document boolean 53648 drives the checked state, and setChecked unboxes it.
			Boolean val = (Boolean)(mActivity.mHclViewLayout.doc.getBooleanValue(53648));
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}
	
	/**
	 * Reassigns mActivity from the frame on every refresh, then shows the delete caption when the
	 * document has a background and the dialog caption when it does not.
	 */
	public class BackGroundDlgUpdater extends HclUpdater{
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(mActivity==null)
				return;
		
			HclDoc doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
			String caption = Boolean.valueOf(doc.hasBackground()) == false ? mActivity.getResources().getString(R.string.IDS_BackGroundDlg) : mActivity.getResources().getString(R.string.IDS_BackGround_Delete);
			((Button)ctrl).setCaption(caption);
		}
	}
	/**
	 * Enables sharing only when there is non-blank text to share: the edit view's selection while
	 * editing, the active cell text when a cell is selected, otherwise the document's selected
	 * text; a non-empty string value 56589 enables it at once.
	 */
	public class ShareTextUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			if(ctrl == null)
				return false;
			
			FrameEngine engine = FrameEngine.getInstance();
			if(engine == null)
				return false;
			
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return false;			
			
			boolean bIsEditing = hCell.mHclViewLayout.getTextEditView().isActivated(); 
			// When the user is not editing and nothing is selected, there is nothing to share.
			if(!bIsEditing && !hCell.mHclViewLayout.doc.hasSelection())
				return false;
			
			String strText = null;
			if(bIsEditing)
				strText = hCell.mHclViewLayout.getTextEditView().getSelectionText();
			else
			{
				if( hCell.mHclViewLayout.doc.isCellSelected() )
					strText = hCell.mHclViewLayout.getHclView().getActivedCellText();
				else
				{
					String strEqn = hCell.mHclViewLayout.doc.getStringValue( 56589 );
					// A non-empty value here returns true before any selected text is checked.
					if( strEqn != null && !strEqn.isEmpty() )
						return true;							
					strText = hCell.mHclViewLayout.doc.getSelectedText();				
				}
			}
			
			// Null is treated as empty, and trimming means text of only spaces, such as "  ", has
			// length 0 and disables the command.
			if( strText == null )
				strText = "";
			strText = strText.trim();
						
			return ((strText.length() > 0) ? true:false);
		}
	}

	/**
	 * Follows the same text rules as ShareTextUpdater, but when no cell is selected it disables
	 * the command instead of falling back to string value 56589 or the selected text.
	 */
	public class DictionaryUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {			
			if(ctrl == null)
				return false;
			
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return false;			
			
			String strText = null;
			boolean bIsEditing = hCell.mHclViewLayout.getTextEditView().isActivated();  
			if(bIsEditing)
				strText = hCell.mHclViewLayout.getTextEditView().getSelectionText();
			else
			{
				if( hCell.mHclViewLayout.doc.isCellSelected() )  
					strText = hCell.mHclViewLayout.getHclView().getActivedCellText();
				else  // if is not select cell
					return false;
			}
				
			if( strText == null )
				strText = "";
			strText = strText.trim();
						
			return ((strText.length() > 0) ? true:false);
		}
	}
	

	/**
	 * Enabled exactly when the document string value 56589 is neither null nor empty.
	 */
	public class QuickFormulaUpdater extends HclUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			if(ctrl == null)
				return false;
			
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return false;
			
			String strText = hCell.mHclViewLayout.doc.getStringValue(56589);
			return ((strText == null || strText.isEmpty()) ? false:true);
		}
	}
	
	/**
	 * Fills the recent-shapes list one time from the activity's recent shape codes, copying each
	 * entry from its shape-group list.
	 */
	public class InsertShapeLinearUpdater extends HclBaseUpdater
	{
		/**
		 * The order matters: a code's group number minus one indexes this array, so group 1 maps
		 * to the line shape container and group 8 maps to the callout container.
		 */
		private String idList[] = {
				"{IDC_LineShapeListContainer}",
				"{IDC_RectShapeListContainer}",
				"{IDC_BaseShapeListContainer}",
				"{IDC_BlockArrowShapeListContainer}",
				"{IDC_MathShapeListContainer}",
				"{IDC_FlowChartShapeListContainer}",
				"{IDC_StarShapeListContainer}",
				"{IDC_CalloutShapeListContainer}",
		}; 
		
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return;
			
			ArrayList<Integer> arRecent = activity.getRecentShapeList();
			if(arRecent == null)
				return;
			
			LinearPanel panel = (LinearPanel)ctrl;
			if(panel == null)
				return;
			
			ListContainer container = null;
			// The panel's first child is either the ListContainer itself or a LinearPanel that
			// wraps it.
			if (panel.getAt(0) instanceof LinearPanel)
				container = (ListContainer)((LinearPanel)panel.getAt(0)).getAt(0);
			else 
				container = (ListContainer)panel.getAt(0);
			if(container == null)	return;
			
			RecentList list = (RecentList)container.getBodyPanel().getAt(0);
			if(list == null)	return;
			
			// the recent list is filled only once
			if(list.getItemCount() > 0)	return;
			list.clear();
			int cnt = arRecent.size();
			// Walks the recent codes from the last entry to the first, so the last stored code is
			// added first.
			for(int i = cnt; i > 0; --i) {
				// each entry encodes group * 100 + index within the group
				int val = arRecent.get(i - 1);
				// For example, code 305 gives group 3 and item 5, which becomes idList[2] and item
				// 5 of that container's list.
				int group = val / 100;
				int select = val % 100;
				// An out-of-range entry ends the whole fill with break rather than skipping that
				// entry, so the entries already added stay in the list.
				if(panel.getCount() <= group)	
					break;
				group--;
				// A code below 100 gives group 0, which becomes -1 here and stops the loop.
				if(group < 0)
					break;
				container = (ListContainer)panel.findById(FrameEngine.getInstance().getStringManager().getIdByString(panel.getViewContext(), idList[group]));
				if(container == null)
					break;
				List _list = (List)container.getBodyPanel().getAt(0);
				if(_list == null) {	// the child list is not built yet, so create it
					container.createChildElements();
					_list = (List)container.getBodyPanel().getAt(0);
					if(_list == null)
						break;
				}
				// An item index past the end of the group list also stops the fill.
				if(_list.getCount() <= select)
					break;
				list.add(_list, select);
			}
			// Clears the selection so that no recent entry appears selected after filling.
			list.setSelectedIndex(-1);

		}
	}
	/**
	 * Enabled only when the document exists, is not read-only, is not protected, and reports
	 * document state 1.
	 */
	public class InsertShapeListUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			HclDoc doc = mActivity.mHclViewLayout.doc;
			if(doc == null)
				return false;
			if( doc.isReadOnly() )
				return false;
			if( doc.isProtectionEnabled() )
				return false;
			if(doc.getDocumentState() != 1)
				return false;
			
			return true;
		}
	}
	
	public class PageBreakPreViewUpdater extends HclUpdater{
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			if(mActivity == null)
				return;
			Boolean val = (Boolean)(mActivity.mHclViewLayout.doc.getBooleanValue(53649));
			Button btn = (Button)ctrl;
			boolean isToggleEnable = btn.getToggle();
			if(isToggleEnable == false)
				btn.setToggle(true);
			btn.setChecked(val);
		}
	}
	
	
	
	public class View_FixUpdater extends HclBaseUpdater
	{
		@Override
		public boolean checkEnable(IControl ctrl, int aid) {
			// The base class result is checked first, and a disabled result is returned unchanged.
			boolean bRet = super.checkEnable(ctrl, aid);
			if( !bRet )
				return bRet;
			
			String strCellName = mActivity.mHclViewLayout.view.getActiveCellName();
			// When the view is not fixed and the active cell is A1, the command is disabled.
			if( !mActivity.mHclViewLayout.view.isViewFix() && mActivity.mHclViewLayout.view.getActiveCellName().equals("A1") )
				bRet = false;
			return bRet;
		}
		
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			// mActivity is refreshed from the frame before use, so this works even if the field
			// was unset.
			mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(mActivity==null)
				return;
			// Shows the unfix caption while the view is fixed and the fix caption otherwise.
			String caption = Boolean.valueOf(mActivity.mHclViewLayout.view.isViewFix()) == true ? mActivity.getResources().getString(R.string.IDS_View_UnFix) : mActivity.getResources().getString(R.string.IDS_View_Fix);	
			((Button)ctrl).setCaption(caption);
		}
	}	
}
