/*
 * Groups the table-editing command actors as inner classes. Most of them only inherit HwpCmdActor
 * or HwpDlgActor behaviour; the rest turn a control's current value into a parameter set or run an
 * action themselves. The modifySet overrides read a List selection or a color control, convert RGB
 * colors with HwpColorUtil.toPackedColor, and write numbered items into the HncParameterSet the
 * base actor passes in. The two color-list actors also push the packed color to the app through
 * setProperty. The run overrides skip the parameter set: they fetch the frame activity and either
 * hand a selection index to executeFrameGroupUIAction or replay an action id read from app
 * property 46.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

/**
 * The outer class only acts as a namespace; each actor is a non-static inner class, so creating
 * one needs an enclosing TableActor instance.
 */
public class TableActor {

	/**
	 * Empty subclasses like this one take all their behaviour from the base actor; the class only
	 * gives the command its own actor type.
	 */
	public class SelectTableActor extends HwpCmdActor {
	}

	public class SelectCellActor extends HwpCmdActor {
	}

	public class CellBorderStyleListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			List list = (List)control;
			// A null control leaves the set untouched.
			if(list == null) {
				return;
			}
			
			int nSel = list.getSelectedIndex();
			set.setUInt(16384, 7, nSel);
			
			// Indexes of 7 and above also force item 16385, the same item CellBorderWidthListActor
			// writes: index 7 gives 3, 8 to 10 give 9, and 11 or more give 12. For example,
			// selecting 9 writes 9 to 16384 and 9 to 16385, while indexes below 7 leave 16385 as
			// it was.
			if (nSel >= 7) {
				int borderWidthStyle ; 
				
				if (nSel == 7) {
					borderWidthStyle = 3;
				} else if (nSel <= 10) {
					borderWidthStyle = 9;
				} else {
					borderWidthStyle = 12;
				}
				set.setUInt(16385, 6, borderWidthStyle);
			}
		}
	}
	
	public class CellBorderWidthListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			List list = (List)control;
			if(list == null) {
				return;
			}
			
			int nSel = list.getSelectedIndex();
			// The selected index is written unchanged, with no mapping like the one the style list
			// applies.
			set.setUInt(16385, 6, nSel);
		}
	}
	
	public class CellBorderColorListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			ColorPickerCtrl colorctrl = (ColorPickerCtrl)control;
			if(colorctrl == null) {
				return;
			}
			
			int RGBColor = colorctrl.getColor();
			// The color is stored in packed form rather than as the Android RGB int; the same
			// packed value goes to item 16386 and to app property 48.
			int packedColor = HwpColorUtil.toPackedColor(RGBColor);
			set.setUInt(16386, 6, packedColor);
			
			((HwpApcActivity) FrameEngine.getInstance().getFrameActivity()).getHwpApp().setProperty(48, packedColor);
		}
	}

	public class CellFillColorListActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			ColorPickerCtrl colorctrl = (ColorPickerCtrl)control;
			if(colorctrl == null) {
				return;
			}
			
			int RGBColor = colorctrl.getColor();
			int packedColor = HwpColorUtil.toPackedColor(RGBColor);
			// Fill settings live in the nested item set 16503; if it is absent the method returns
			// before anything is written, including the 17509 reset and app property 43.
			HncParameterSet itemset = set.getItemSet(16503);
			if(itemset == null) {
				return;
			}
			
			set.setUInt(17509, 6, 0);
			itemset.setUInt(16385, 9, 1);
			itemset.setUInt(16431, 6, 1);
			itemset.setUInt(16404, 9, packedColor);
			// Items 16405 and 16406 get defaults only when absent, so values already in the set
			// are kept; 16406 uses setInt because its default is -1.
			if(!itemset.itemExists(16405)) {
				itemset.setUInt(16405, 9, Color.rgb(0, 0, 0));
			}
			if(!itemset.itemExists(16406)) {
				itemset.setInt(16406, 5, -1);
			}
			((HwpApcActivity) FrameEngine.getInstance().getFrameActivity()).getHwpApp().setProperty(43, packedColor);
		}
	}
	
	public class CellFillColorActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			ColorButton colorbtn = (ColorButton)control;
			if(colorbtn == null) {
				return;
			}
			
			int RGBColor = colorbtn.getColor();
			
			HncParameterSet itemset = set.getItemSet(16503);
			if(itemset == null) {
				return;
			}
			
			set.setUInt(17509, 6, 0);
			// A none color writes 0 to 16385 and skips every other fill item, so no packed color
			// is computed. Otherwise the same items as in CellFillColorListActor are written, but
			// app property 43 is not updated here.
			if (colorbtn.isNoneColor()) {
				itemset.setUInt(16385, 9, 0);
			} else {
				int packedColor = HwpColorUtil.toPackedColor(RGBColor);
				itemset.setUInt(16385, 9, 1);
				itemset.setUInt(16431, 6, 1);
				itemset.setUInt(16404, 9, packedColor);
				if(!itemset.itemExists(16405)) {
					itemset.setUInt(16405, 9, Color.rgb(0, 0, 0));
				}
				if(!itemset.itemExists(16406)) {
					itemset.setInt(16406, 5, -1);
				}
			}

		}
	}
	
	public class FillEmptyCellColorActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command,
				IControl control, HncParameterSet set) {		
			// property is never changed, so every run writes 0 to 16385, the value
			// CellFillColorActor writes when its button holds no color.
			int property = 0;

			HncParameterSet itemset = set.getItemSet(16503);
			if(itemset == null) {
				return;
			}
			
			set.setUInt(17509, 6, 0);
			
			itemset.setUInt(16385, 9, property);

		}
		@Override
		public void postExecute(Boolean bExec) {
			super.postExecute(bExec);
			
			// Only after a successful run is app property 43 set to 0xFFFFFFFF, replacing any
			// packed color CellFillColorListActor stored there.
			if (bExec) {
				mActivity.getHwpApp().setProperty(43, 0xFFFFFFFF);					
			}
		}
	}
	
	public class InsertRowPrevActor extends HwpCmdActor {
	}
	public class InsertRowNextActor extends HwpCmdActor {
	}
	
	public class InsertColPrevActor extends HwpCmdActor {
	}
	public class InsertColNextActor extends HwpCmdActor {
	}
	public class RemoveRowActor extends HwpCmdActor {
	}
	public class RemoveColActor extends HwpCmdActor {
	}

	public class MergeCellActor extends HwpCmdActor {
	}

	public class SplitCellActor extends HwpDlgActor {
	}

	public class AlignCellVertSpaceEqualActor extends HwpCmdActor {
	}

	public class AlignCellHorizSpaceEqualActor extends HwpCmdActor {
	}
		
	public class TableStyleListActor extends HwpCmdActor  {
		/**
		 * Resource-string keys of the five style-list views; the constructor resolves each one to
		 * a view id.
		 */
		private final String GROUP1 = "{IDC_TableStyleListGroup1}";
		private final String GROUP2 = "{IDC_TableStyleListGroup2}";
		private final String GROUP3 = "{IDC_TableStyleListGroup3}";
		private final String GROUP4 = "{IDC_TableStyleListGroup4}";
		private final String GROUP5 = "{IDC_TableStyleListGroup5}";

		/**
		 * Maps a list's view id to its group number, 0 to 4, so run can tell which of the five
		 * lists fired.
		 */
		private SparseArray<Integer> tableStyleListMap = new SparseArray<Integer>();

		/**
		 * Ids are resolved from the frame activity at construction, so FrameEngine must already
		 * hold its activity and string manager when this actor is created.
		 */
		public TableStyleListActor()
		{
			Activity activity = FrameEngine.getInstance().getFrameActivity();

			tableStyleListMap.append(
				FrameEngine.getInstance().getStringManager().getIdByString(activity, GROUP1), 0
			);
			tableStyleListMap.append(
				FrameEngine.getInstance().getStringManager().getIdByString(activity, GROUP2), 1
			);
			tableStyleListMap.append(
				FrameEngine.getInstance().getStringManager().getIdByString(activity, GROUP3), 2
			);
			tableStyleListMap.append(
				FrameEngine.getInstance().getStringManager().getIdByString(activity, GROUP4), 3
			);
			tableStyleListMap.append(
				FrameEngine.getInstance().getStringManager().getIdByString(activity, GROUP5), 4
			);
		}

		@Override
		public boolean run(Context context, Command command,
				IControl control) 
		{
			boolean bExec = false;

			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			List list = (List)control;

			if(list == null || activity == null) {
				return bExec;
			}

			// A control with view id 0 is ignored before the map lookup.
			int viewId = control.getViewId();
			if (viewId == 0) {
				return bExec;
			}
			int group = tableStyleListMap.get(control.getViewId());

			int nSel = list.getSelectedIndex();

			//선택 동작의 중복 실행 방지 
			com.lordedor.office.hwp.editor.hwplib.updater.TableActor.TableStyleListUpdater tListUpdater =
					(com.lordedor.office.hwp.editor.hwplib.updater.TableActor.TableStyleListUpdater) control.getUpdater();
			// The cancel happens before the selection check, so it also runs when nothing is
			// selected.
			tListUpdater.cancelTask(group);

			// Runs the command's mapped actor for the group with the chosen index, then resets the
			// list to no selection; e.g. item 2 in the third list calls
			// executeFrameGroupUIAction(actor, 2, 2).
			if (group != -1 && nSel != -1) {
				activity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()), group, nSel);
				list.setSelectedIndex(-1);
				bExec = true;
			} else {
				bExec = false;
			}

			return bExec;
		}
	}

 	public class TableBorderActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if(activity == null) {
				return false;
			}

			// Property 46 holds an action id to replay; a zero id returns false without executing
			// anything, and otherwise executeAction's result is returned.
			int actionId = activity.getHwpApp().getProperty(46);
			if(actionId != 0) {
				return activity.executeAction(actionId);
			}	
			return false;				
		}
	}	
 	
 	public class TableBorderListActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			List borderList = (List)control;
			
			if(borderList == null || activity == null) {
				return false;
			}		
			int borderType = borderList.getSelectedIndex();
			if(borderType == -1 ) {
				return false;
			}

			// The group is always 0 and the selected index is passed on as the border type; e.g.
			// index 3 calls executeFrameGroupUIAction(actor, 0, 3).
			boolean bExec = activity.executeFrameGroupUIAction(
				getCmdActorMap().get(command.getName()), 
				0, 
				borderType
			);
			return bExec;
		}
	}

}
