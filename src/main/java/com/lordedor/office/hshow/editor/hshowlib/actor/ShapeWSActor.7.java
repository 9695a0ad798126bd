package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ShapeWSActor {

	static class WS_SliderActor {
		private WS_SliderActor() {
			
		}
		
		public final static int ObjectSolidAlpha		= 0;
		public final static int ObjectTextureAlpha		= 1;
		public final static int OutlineSolidAlpha		= 2;
		
		/**
		 * Applies the slider position as an alpha to one fill kind, picked by value
		 * (ObjectSolidAlpha, ObjectTextureAlpha or OutlineSolidAlpha), and returns the action's
		 * result. Any other value runs the current settings unchanged.
		 */
		public static boolean sliderCommand(IControl ctrl, int value) {
			if (ctrl.getViewId() == 0) return false;
			
			Context ctx = ctrl.getViewContext();
			if(ctx == null)		return false;
			
			// The view context must be an HShow; any other context throws ClassCastException here.
			HShow showctx = (HShow)ctx;
			
			float pos = ((Slider)ctrl).getCur();
			HncParameterSet param = new HncParameterSet(32804);
			HslAction sheetAction = showctx.createAction(45502);
			HncParameterSet cur_param = new HncParameterSet(sheetAction.getSetId());
			// Fills cur_param with the current settings, so keys this method does not touch keep
			// their present values when the whole set is run.
			sheetAction.isDefault(cur_param);	//현재 Setting 값
			sheetAction.release();
			// 40974 is dropped from the set before it is run again.
			cur_param.removeItem(40974);	//40974 항목 제거
			
			// Changes are written into the current setting and run as a whole
			switch(value) {
			case ObjectSolidAlpha:
				Frame mainFrame1 = showctx.getMainFrame();
				if(mainFrame1 == null) return false;
				Workspace ws1 = mainFrame1.getWorkspace();
				if(ws1 == null) return false;
				
	            TabItem ti1 = ws1.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
	            if(ti1 == null) return false;
	            
	            //현재 Param과 Item Param, Color Param
	            HncParameterSet obj_param = new HncParameterSet(32788);
	            HncParameterSet mth_param = new HncParameterSet(32783);
	            HncParameterSet solid_param = new HncParameterSet(32772);
	            
	            ColorPickerCtrl cur_color = (ColorPickerCtrl)ti1.findById((FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_ShapeColorPicker}")));
	            // The picker's color is only the fallback. An existing solid-fill color below
	            // replaces it, so only the alpha changes.
	            solid_param = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(cur_color, null);
	            
	            //현재 Param생성
	            if(cur_param.itemExists(40962)) { //Object Solid Fill
	                obj_param = cur_param.getItemSet(40962);
	                if(obj_param.getUInt(40962) == 1) {//Fill Type(Solid=1, Texture=3)
	                    mth_param = obj_param.getItemSet(40963); // Solid Fill에 존재하는 알파값 찾기.
	                    if (mth_param.itemExists(40962)) { // Solid Fill의 Parameter값에 This값이 존재하면 이값을 끌어옴...
	                        solid_param = mth_param.getItemSet(40962);
	                    }
	                }
	            }
	            
	            // Slider position is scaled to 0..1, e.g. 40 becomes 0.4f.
	            mth_param.setFloat(40961, 10, (float) (pos/100.0f));
	            mth_param.setItemSet(40962, solid_param);
	            
	            obj_param.setUInt(40962, 6, 1);	//Solid Fill
	            obj_param.setItemSet(40963, mth_param);
	            cur_param.setItemSet(40962, obj_param);
				break;
			case ObjectTextureAlpha:
				HncParameterSet obj_param2		= new HncParameterSet(32788);	//Current Obj Param
	            HncParameterSet mth_param2		= new HncParameterSet(32787);	//Current Fill Method Param
	            HncParameterSet effect_param	= new HncParameterSet(32782);	//Current Effect Param
	            HncParameterSet alpha_param		= new HncParameterSet(32773);	//Current Alpha Param

	            //Texture Fill Mode
	            if(cur_param.itemExists(40962)) { //Get Obj Property
	            	obj_param2 = cur_param.getItemSet(40962);
	                
	            	if(obj_param2.itemExists(40966)) {	//New Param(40966)이 존재하면...
	            		if(obj_param2.getUInt(40962) == 3) { //현재 상태가 Texture Fill이 맞으면...
	            			mth_param2 = obj_param2.getItemSet(40966); // Texture Fill 값 추출
	            			
	                        if(mth_param2.itemExists(40974)) { //Effect Param이 존재하면...
	                        	effect_param = mth_param2.getItemSet(40974);
	                        	if(effect_param.itemExists(40962)) {
	                        		alpha_param = effect_param.getItemSet(40962);
	                        	}
	                        }
	            		}
	                }
	            }
	            
	            // Same scaling as the solid case, e.g. 75 becomes 0.75f.
	            alpha_param.setFloat(40961, 10, (float) (pos / 100.0f));
	            effect_param.setItemSet(40962, alpha_param);
	            mth_param2.setItemSet(40974, effect_param);
	            obj_param2.setUInt(40962, 6, 3);	//Texture Fill
	            obj_param2.setItemSet(40966, mth_param2);
	            cur_param.setItemSet(40962, obj_param2);
				break;
			case OutlineSolidAlpha:
				Frame mainFrame2 = showctx.getMainFrame();
				if(mainFrame2 == null) return false;
				Workspace ws2 = mainFrame2.getWorkspace();
				if(ws2 == null) return false;
				
	            TabItem ti2 = ws2.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
	            if(ti2 == null) return false;
	            
	            //현재 Param과 Item Param, Color Param
	            HncParameterSet line_param = new HncParameterSet(32789);
	            HncParameterSet line_fill_param = new HncParameterSet(32788);
	            HncParameterSet line_mth_param = new HncParameterSet(32783);
	            HncParameterSet line_solid_param = new HncParameterSet(32772);
	            
	            ColorPickerCtrl color = (ColorPickerCtrl)ti2.findById((FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_OutlineColorPicker}")));
	            line_solid_param = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(color, null);
	            
	            // The outline color sits one level deeper, under 40971 of the line set. It is
	            // reused only when that line fill is solid (1).
	            if (cur_param.itemExists(40963)) {
	                line_param = cur_param.getItemSet(40963);
	                if (line_param.itemExists(40971)) {
	                    line_fill_param = line_param.getItemSet(40971);
	                    if (line_fill_param.getUInt(40962) == 1) {
	                    	line_mth_param = line_fill_param.getItemSet(40963);
	                        if (line_mth_param.itemExists(40962)) {
	                        	line_solid_param = line_mth_param.getItemSet(40962);
	                        }
	                    }
	                }
	            }
	            
	            line_mth_param.setFloat(40961, 10, (float) (pos/100.0f));
	            line_mth_param.setItemSet(40962, line_solid_param);
	            
	            line_fill_param.setUInt(40962, 6, 1);
	            line_fill_param.setItemSet(40963, line_mth_param);
	            
	            line_param.setItemSet(40971, line_fill_param);
	            
	            cur_param.setItemSet(40963, line_param);
				break;
			}
			
			// The first action was released after reading, so a new one is created to apply the
			// change.
			sheetAction = showctx.createAction(45502);
			boolean ret = sheetAction.runWithUpdatesPaused(cur_param);
			
			sheetAction.release();
			
			// The workspace tab is refreshed even when the run returns false.
			showctx.updateFrameTab(true);	//Update Workspace Value
			
			return ret;
		}
	}
	
	static class WS_RadioActor {
		private WS_RadioActor() {
			
		}
		public final static int FitTextTypeNoAutoFit	= 0;
		public final static int FitTextTypeOverflow		= 1;
		public final static int FitTextTypeAutoFit		= 2;
		
		/**
		 * Sets the text fit type from a checked radio. The FitTextType constants 0..2 are stored
		 * as the value itself.
		 */
		public static boolean radioCommand(IControl ctrl, int value) {
			if(ctrl.getViewId() == 0) return false;
			
			Context ctx = ctrl.getViewContext();
			if(ctx == null)		return false;
			
			HShow showctx = (HShow)ctx;
			
			Radio rCtrl = (Radio)ctrl;
			HncParameterSet param = new HncParameterSet(32804);
			
			HncParameterSet itemSet = null;
			
			HslAction sheetAction = showctx.createAction(45502);
			
			switch(value) {
			case 0:
			case 1:
			case 2:
				// An unchecked radio, or a value outside 0..2, leaves param empty, but the action
				// still runs with it.
				if(rCtrl.getControlChecked()) {
					itemSet = new HncParameterSet(32798);
					itemSet.setUInt(40962, 6, value);
					param.setItemSet(40974, itemSet);	
				}
				break;
			}
			
			boolean ret = sheetAction.runWithUpdatesPaused(param);
			
			sheetAction.release();
			
			return ret;
		}
	}

	
	/**
	 * Holds only command id constants: 6..16 for alignment, 33..38 for gradient direction and
	 * 39..40 for pen cap and join. The private constructor keeps it from being instantiated.
	 */
	static class WS_ButtonActor {
		private WS_ButtonActor() {
			
		}
		public final static int WsAlignmentLeft				= 6;
		public final static int WsAlignmentCenter			= 7;
		public final static int WsAlignmentRight			= 8;
		
		public final static int WsAlignmentBoth				= 9;
		public final static int WsAlignmentDistribution	= 10;
		
		public final static int WsAlignmentTop				= 11;
		public final static int WsAlignmentMid				= 12;
		public final static int WsAlignmentBottom			= 13;
		
		public final static int WsAlignmentTopCentered		= 14;
		public final static int WsAlignmentMidCentered		= 15;
		public final static int WsAlignmentBottomCentered	= 16;
		
		public final static int ObjectGradientLinearDirection		= 33;
		public final static int ObjectGradientRadialDirection		= 34;
		public final static int ObjectGradientRectangularDirection	= 35;
		
		public final static int OutlineGradientLinearDirection		= 36;
		public final static int OutlineGradientRadialDirection		= 37;
		public final static int OutlineGradientRectangularDirection	= 38;
		
		public final static int OutlinePenCap						= 39;
		public final static int OutlinePenJoin						= 40;
	}
}
