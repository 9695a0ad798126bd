/*
 * Sets page setup controls from the document's current settings, each updater an inner class of an
 * otherwise empty IUpdater. Both updaters create an engine action, let isDefault fill a fresh
 * parameter set with current values, release the action and then read only from that set.
 * PageGutterTypeUpdater checks one of three gutter buttons against the gutter type.
 * PageNumPosUpdater resolves every page number position view id by name on each call, finds which
 * one the control is, and sets its checked state, radio, combo index or side-dash state from the
 * same set. Both run only after the HwpUpdater guards pass and updateControl reports the action
 * enabled.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class PageActor implements IUpdater {
	@Override
	public void updateView(IControl control, int type) {
	}

	public class PageGutterTypeUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();

			HwpAction action_init = (HwpAction) activity
					.createAction(34336);
			
			HncParameterSet paraset = new HncParameterSet(action_init.getSetId());
			action_init.isDefault(paraset);
			// Released before the reads; everything below comes from paraset and its nested set.
			action_init.release();
			HncParameterSet pset = paraset
					.getItemSet(24576);
			// The gutter type is compared against 0, 1 and 2 below, one value for each of the
			// three gutter commands.
			int nGutterType = pset.getUInt(16396);

			Button button = (Button) control;
			// The button is made a toggle on every refresh before its checked state is set; a
			// command other than the three below is left toggled with its check unchanged.
			button.setToggle(true);
			String command = control.getCommand();
			if (command.compareTo("PageGutterLeftOnly") == 0) {
				button.setChecked(nGutterType == 0);
			} else if (command.compareTo("PageGutterLeftRight") == 0) {
				button.setChecked(nGutterType == 1);
			} else if (command.compareTo("PageGutterTopBottom") == 0) {
				button.setChecked(nGutterType == 2);
			}
		}
	}
	
	
	
	public class PageNumPosUpdater extends HwpUpdater{
		// page number format value -> combo index
		private SparseArray<Integer> format_tbl = new SparseArray<Integer>();
		/**
		 * Keys are the values paraset item 16384 can hold and values are positions in the combo,
		 * so reordering the combo entries means editing this table.
		 */
		public PageNumPosUpdater(){
			format_tbl.append(0, 0);
			format_tbl.append(1, 1);
			format_tbl.append(2, 2);
			format_tbl.append(3, 3);
			format_tbl.append(4, 4);
			format_tbl.append(8, 5);
			format_tbl.append(13, 6);
			format_tbl.append(15, 7);
			format_tbl.append(16, 8);
		}
		@Override
		protected void updateUi(IControl control, int type) {
			
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			int viewid = control.getViewId();
			
			// View ids are looked up by string name on every update, so a control is handled here
			// only if its view id equals one of these.
			int TopLeftPos = FrameEngine.getInstance().getStringManager()
			.getIdByString(activity, "IDC_PageNumPosTopLeft");
			int TopCenterPos =  FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosTopCenter");
			int TopRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosTopRight");
			
			int TopInsideRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosInsideTop");
			
			int TopOutsideRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosOutsideTop");
			int BottomLeftPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosBottomLeft");
			int BottomCenterPos =  FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosBottomCenter");
			int BottomRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosBottomRight");
			
			int BottomInsideRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosInsideBottom");
			
			int BottomOutsideRightPos = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosOutsideBottom");
			
			int NumPosNone = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosNone");
			int NumPosFormat = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosFormat");
			int NumPosSideChar = FrameEngine.getInstance().getStringManager()
					.getIdByString(activity, "IDC_PageNumPosSideChar");
			
			HwpAction act = (HwpAction) activity.createAction(34426);
			HncParameterSet paraset = new HncParameterSet(act.getSetId());
			act.isDefault(paraset);
			act.release();
			// Position codes tested by the branches below: 0 none, 1 to 3 top left, center and
			// right, 4 to 6 bottom left, center and right, 7 and 8 outside top and bottom, 9 and
			// 10 inside top and bottom.
			int NumPosIndex = paraset.getInt(16389);
			// Each branch also checks the widget type, so a control with a matching id but another
			// widget type is left as it is.
			if(viewid == TopLeftPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==1)?true:false);
			}else if(viewid == TopCenterPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==2)?true:false);
			}else if(viewid == TopRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==3)?true:false);
			}else if(viewid == TopInsideRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==9)?true:false);
			}else if(viewid == TopOutsideRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==7)?true:false);
			}else if(viewid == BottomLeftPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==4)?true:false);
			}else if(viewid == BottomCenterPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==5)?true:false);
			}else if(viewid == BottomRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==6)?true:false);
			}else if(viewid == BottomInsideRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==10)?true:false);
			}else if(viewid == BottomOutsideRightPos){
				if(control instanceof com.lordedor.androidpc.common.control.widget.Button)
					((com.lordedor.androidpc.common.control.widget.Button)control).setChecked((NumPosIndex==8)?true:false);
			}else if(viewid == NumPosNone){
				// The none option is a Radio, checked only when the position code is 0.
				if(control instanceof Radio)
					((Radio)control).setControlChecked((NumPosIndex==0)?true:false);
			}else if(viewid == NumPosFormat){
				if(control instanceof Combo){
					Combo cBoxNumType = (Combo) control;
					// Example: format value 8 maps to combo index 5, while a value such as 5 has
					// no entry, so get returns null and the combo keeps its previous selection.
					int all_format = paraset.getUInt(16384);
					Integer at_order = format_tbl.get(all_format);
					if (at_order != null)
						cBoxNumType.setSelectedIndex(at_order);
				}
			}
			else if(viewid == NumPosSideChar){
				// 45 is '-': page number drawn with side dashes
				if(control instanceof Check)
					((Check)control).setControlChecked(paraset.getUInt(16388)==45?1:2);
				else if(control instanceof com.lordedor.androidpc.common.control.widget.Button){
					// A button gets the same test as a boolean and is turned into a toggle first
					// if it is not one already.
					com.lordedor.androidpc.common.control.widget.Button button = (com.lordedor.androidpc.common.control.widget.Button)control; 
					if(button.getToggle() == false)
						button.setToggle(true);
					button.setChecked(paraset.getUInt(16388)==45?true:false);
				}
			}

		}
	}
	
}
