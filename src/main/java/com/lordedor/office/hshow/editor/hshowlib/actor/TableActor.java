/*
 * Groups the actors behind table editing controls; most are empty and inherit HslCmdActor or
 * HslDlgActor behaviour. The ones with code take the HShow from the control's view context and
 * pass a list index or a colour parameter set to ExecuteFrameGroupUIAction or
 * ExecuteFrameColorChangeAction under a fixed action id. Applied changes are then followed by
 * updateView with flag 1024. After a successful style or colour choice, the popup that holds the
 * control is set to dismiss at its end point. The draw and erase table actors uncheck whichever of
 * the two workspace buttons was not pressed before deferring to the base run.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

public class TableActor {

	/**
	* @fn SelectTableActor
	*/
	public class SelectTableActor extends HslCmdActor {

	}
	
	
	/**
	* @fn SelectCellActor
	*/
	public class SelectCellActor extends HslCmdActor {

	}
		
	
	/**
	* @fn SelectAllCellActor
	*/
	public class SelectAllCellActor extends HslCmdActor {

	}
	
	/**
	* @fn SelectAllRowCellActor
	*/
	public class SelectAllRowCellActor extends HslCmdActor {

	}
	
	/**
	* @fn SelectAllColCellActor
	*/
	public class SelectAllColCellActor extends HslCmdActor {

	}
	
	
	
	/**
	* @fn InsertRowPrevActor
	*/
	public class InsertRowPrevActor extends HslCmdActor {

	}
		
	
	/**
	* @fn InsertRowNextActor
	*/
	public class InsertRowNextActor extends HslCmdActor {

	}
	
	/**
	* @fn InsertColPrevActor
	*/
	public class InsertColPrevActor extends HslCmdActor {

	}
		
	
	/**
	* @fn InsertColNextActor
	*/
	public class InsertColNextActor extends HslCmdActor {

	}	
	
	
	/**
	* @fn RemoveColActor
	*/
	public class RemoveColActor extends HslCmdActor {

	}
		
	
	/**
	* @fn RemoveRowActor
	*/
	public class RemoveRowActor extends HslCmdActor {

	}
	
	
	/**
	* @fn AlignCellHorizSpaceEqualActor
	*/
	public class AlignCellHorizSpaceEqualActor extends HslCmdActor {
	}
	
	/**
	* @fn AlignCellVertSpaceEqualActor
	*/
	public class AlignCellVertSpaceEqualActor extends HslCmdActor {
	}
	
	

	/**
	* @fn MergeCellActor
	*/
	public class MergeCellActor extends HslCmdActor {

	}
	
	
	/**
	* @fn SplitCellActor
	*/
	public class SplitCellActor extends HslDlgActor {


	}	
	
	
	/**
	* @fn TableOptionHeaderRowActor
	*/
	public class TableOptionHeaderRowActor extends HslCmdActor {
	}	


	/**
	* @fn TableOptionHeaderColActor
	*/
	public class TableOptionHeaderColActor extends HslCmdActor {
	}	
	
	/**
	* @fn TableOptionLastRowActor
	*/
	public class TableOptionLastRowActor extends HslCmdActor {
	}	

	/**
	* @fn TableOptionLastColActor
	*/
	public class TableOptionLastColActor extends HslCmdActor {
	}	
	
	
	
	/**
	* @fn TableOptionLineRowActor
	*/
	public class TableOptionLineRowActor extends HslCmdActor {
	}	
	
	/**
	* @fn TableOptionLineColActor
	*/
	public class TableOptionLineColActor extends HslCmdActor {
	}	
	
	/**
	* @fn TableBorderActor
	*/
	public class TableBorderActor extends HslCmdActor {

		/**
		 * Runs action 33133 with group 0 and no item. Unlike the list actor below, it always
		 * returns true whatever the action reports.
		 */
		public boolean run(IControl ctrl) {
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}
			
			HShow hshow = (HShow)viewContext;
			
			// -1: no border item from the list
			hshow.ExecuteFrameGroupUIAction(33133, 0, -1);
			// Every applied table change in this file is followed by updateView with the same flag
			// 1024.
			updateView(viewContext, 1024);	
			
			return true;
		}	
	}	
	

	/**
	* @fn TableBorderListActor
	*/
	public class TableBorderListActor extends HslCmdActor {
	
		public boolean run(IControl ctrl) {
			
			List list = (List)ctrl;
			
			if(list == null) return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			// A control with view id 0 is rejected before any index is read.
			if(ctrl.getViewId() == 0 ) return false;
			
			// Reads the pressed index rather than the selected one; -1 means no item was pressed.
			int posx = list.getPressedIndex();
			if(posx == -1) return false;
			
			hshow.ExecuteFrameGroupUIAction(33133, 0, posx); 
			updateView(viewContext, 1024);	
			
			return true;
		}
	}	
	
	
	/**
	* @fn TablePenWidthStyleListActor
	*/
	public class TablePenWidthStyleListActor extends HslCmdActor {
	
		public boolean run(IControl ctrl) 
		{
			
			List list = (List)ctrl;
			
			if(list == null) return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			int posx = list.getSelectedIndex();
			// The result of action 33131 decides both this method's return and whether the popup
			// is set to dismiss; updateView runs either way.
			boolean bret = hshow.ExecuteFrameGroupUIAction(33131, 0, posx); 
			updateView(viewContext, 1024);	

			if(bret) {
				Frame frame = hshow.getMainFrame();
				if(frame != null) {
					// Finds the popup that contains this control; it is marked to dismiss only if
					// one is found.
					Popup pop = frame.getPopupManager().getPopupFromControl(ctrl);
					if(pop != null) {
						pop.setEndPointDismiss(true);
					}
				}
			}
			
			return bret;
		}
	}		
	
	/**
	* @fn TableDashStyleListActor
	*/
	public class TableDashStyleListActor extends HslCmdActor {
	
		public boolean run(IControl ctrl) 
		{
			
			List list = (List)ctrl;
			
			if(list == null) return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			int posx = list.getSelectedIndex();
			// Same flow as the pen width list, but with action 33132 for the dash style.
			boolean bret = hshow.ExecuteFrameGroupUIAction(33132, 0, posx); 
			updateView(viewContext, 1024);	
			
			
			if(bret) {
				Frame frame = hshow.getMainFrame();
				if(frame != null) {
					Popup pop = frame.getPopupManager().getPopupFromControl(ctrl);
					if(pop != null) {
						pop.setEndPointDismiss(true);
					}
				}
			}			
			
			return bret;
		}
	}		
	
	
	
	
	
	/**
	* @fn TableSolidPenListActor
	*/
	public class TableSolidPenListActor extends HslCmdActor {

		@Override
		public boolean run(IControl ctrl) {
			
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)ctrl;
			if(colorPickerCtrl == null) return false;		
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			HncParameterSet colorParam = new HncParameterSet(32772);
			
			// A null position, or row and column both -1, means the colour did not come from a
			// palette cell, so the raw RGB value is used.
			ColorPaletteCtrl.PalettePosition pos = colorPickerCtrl.getColorIndex();
			if(pos == null || (pos.getColumn() == -1 && pos.getRow() == -1)) {
				// fill it directly with the selected RGB color
				int selectedColor = colorPickerCtrl.getColor();

				// Writes 0 to 40964 and splits the packed colour into its three bytes: 0x336699
				// gives 0x33, 0x66 and 0x99 for 40965, 40966 and 40967.
				colorParam.setUInt(40964, 6, 0);
				colorParam.setUInt(40965, 6, (selectedColor >> 16) & 0xff);
				colorParam.setUInt(40966, 6, (selectedColor >> 8) & 0xff);
				colorParam.setUInt(40967, 6, (selectedColor >> 0) & 0xff);
				
			}else {
				// For a palette cell, the palette fills the set from row and column; if no palette
				// is returned, colorParam reaches the action with no items added.
				HShowColorPalette colorPalette = (HShowColorPalette) colorPickerCtrl.getColorPalette();
				if(colorPalette != null) {
					colorPalette.fillColorParameterSet(pos.getRow(), pos.getColumn(), colorParam);
				}
			}

			boolean bret = hshow.ExecuteFrameColorChangeAction(33130, colorParam);
			updateView(viewContext, 1024);	
			
			if(bret) {
				// The colour set is stored on HShow as the recent table outline colour only after
				// the action succeeds.
				hshow.setRecentlyTableOutlineColorSet(colorParam);
				Frame frame = hshow.getMainFrame();
				if(frame != null) {
					Popup pop = frame.getPopupManager().getPopupFromControl(ctrl);
					if(pop != null) {
						pop.setEndPointDismiss(true);
					}
				}
			}			
			
			return bret;
			
		}
	
	}	
	
	/**
	*	No Table Style
	*/
	public class NoTableStyleActor extends HslCmdActor {

	}


	
	
	/**
	*	TableStyleList
	*/
	
	@SuppressLint("UseSparseArrays")
	public class TableStyleListActor extends HslCmdActor {
		 
		/**
		 * Resource keys that StringManager resolves to the view ids of the four table style group
		 * lists.
		 */
		private final String GROUP1 = "{IDC_TableStyleListGroup1}";
		private final String GROUP2 = "{IDC_TableStyleListGroup2}";
		private final String GROUP3 = "{IDC_TableStyleListGroup3}";
		private final String GROUP4 = "{IDC_TableStyleListGroup4}";
		


		/**
		 * Maps each group list's view id to its group index 0 to 3. Run and preview share it, and
		 * it is filled on first use.
		 */
		private SparseArray<Integer> tableStyleListMap = new SparseArray<Integer>();
		
		private void createListMap(Context viewContext){
		
			//삽입 한번만 하도록 한다. 
			if(tableStyleListMap.size() != 0) return;
			
			StringManager sManger = FrameEngine.getInstance().getStringManager();		
			
			// The appended order fixes the group index: the GROUP1 list maps to 0 and the GROUP4
			// list to 3.
			tableStyleListMap.append(sManger.getIdByString(viewContext,GROUP1), 0);
			tableStyleListMap.append(sManger.getIdByString(viewContext,GROUP2), 1);
			tableStyleListMap.append(sManger.getIdByString(viewContext,GROUP3), 2);
			tableStyleListMap.append(sManger.getIdByString(viewContext,GROUP4), 3);
			
			
		}
		
		public boolean run(IControl ctrl) {
			
			List list = (List)ctrl;
			if(list == null) return false;
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			createListMap(viewContext);
			
			if(ctrl.getViewId() == 0 ) return false;
			
			
			// Looks up the group index from the control's view id. For the GROUP3 list bigPos is
			// 2, and with row 4 selected action 33135 runs with (2, 4).
			int bigPos = tableStyleListMap.get(ctrl.getViewId());
			int posx = list.getSelectedIndex();
			if(bigPos < 0 || posx < 0) return false;
			
			// The run path calls updateView after the action, but preview does not.
			boolean bret = hshow.ExecuteFrameGroupUIAction(33135, bigPos, posx); 
			updateView(viewContext, 1024);	
			
			return bret;
		}
		
		/**
		 * Live preview applies the same action 33135, with the item index taken from the preview
		 * data's LParam instead of the list selection.
		 */
		public boolean preview(LivePreviewData data) {
			
			IControl ctrl = data.getControl();
			if(ctrl == null) return false;
			
			
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) return false;
			
			HShow hshow = (HShow)viewContext;
			
			createListMap(viewContext);
			
			if(ctrl.getViewId() == 0 ) return false;
			
			
			int bigPos = tableStyleListMap.get(ctrl.getViewId());
			int posx = (int)data.getLParam();
			// Either index being negative means there is nothing to preview.
			if(bigPos < 0 || posx < 0) return false;
			
			boolean bret = hshow.ExecuteFrameGroupUIAction(33135, bigPos, posx); 
			
			return bret;
		}		
	}
	

	/**
	*	DrawTable
	*/
	public class DrawTableActor extends HslCmdActor { //IDC_WS_DrawTableButton
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}

			HShow hshow = (HShow)viewContext;

			Frame frame = hshow.getMainFrame();
			if(frame == null) {
				return false;
			}

			Workspace workspace = frame.getWorkspace();
			if(workspace == null) {
				return false;
			}

			// The button ids are resolved on every call. Pressing draw unchecks erase, pressing
			// erase unchecks draw, and any other control unchecks both. Any exception along the
			// lookup chain, such as a missing tab or a null button, is swallowed so the base run
			// still happens.
			try {
				int id = ctrl.getViewId();
				int idDrawTable = FrameEngine.getInstance().getStringManager().getIdByString( viewContext,"{IDC_WS_DrawTableButton}" );
				int idEraseTable = FrameEngine.getInstance().getStringManager().getIdByString( viewContext,"{IDC_WS_EraseTableButton}" );
				if(id != idDrawTable)	{
					Button button = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(idDrawTable);
					button.setChecked(false);
				}
				if(id != idEraseTable)	{
					Button button = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(idEraseTable);
					button.setChecked(false);
				}
			} catch( Exception e ) {

			}

			// The base class performs the command itself once the button states are settled.
			return super.run(ctrl);
		}
	}
	
	
	
	/**
	*	EraseTable
	*/
	public class EraseTableActor extends HslCmdActor { //IDC_WS_EraseTableButton
		/**
		 * Same body as DrawTableActor, so either of the two actors keeps the draw and erase
		 * buttons from being checked together.
		 */
		@Override
		public boolean run(IControl ctrl) {
			Context viewContext = ctrl.getViewContext();
			if(viewContext == null) {
				return false;
			}

			HShow hshow = (HShow)viewContext;

			Frame frame = hshow.getMainFrame();
			if(frame == null) {
				return false;
			}

			Workspace workspace = frame.getWorkspace();
			if(workspace == null) {
				return false;
			}

			try {
				int id = ctrl.getViewId();
				int idDrawTable = FrameEngine.getInstance().getStringManager().getIdByString( viewContext,"{IDC_WS_DrawTableButton}" );
				int idEraseTable = FrameEngine.getInstance().getStringManager().getIdByString( viewContext,"{IDC_WS_EraseTableButton}" );
				if(id != idDrawTable)	{
					Button button = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(idDrawTable);
					button.setChecked(false);
				}
				if(id != idEraseTable)	{
					Button button = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(idEraseTable);
					button.setChecked(false);
				}
			} catch( Exception e ) {

			}

			// The base run performs the erase command after the button states are adjusted.
			return super.run(ctrl);
		}
	}
	
	
}
