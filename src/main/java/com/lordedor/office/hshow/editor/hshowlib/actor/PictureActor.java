/*
 * Groups the picture-formatting actors as inner classes. Each list actor reads the selected index
 * from a List control, passes it with a fixed action id and sub-parameter to
 * HShow.ExecuteFrameGroupUIAction, and then refreshes views with flag 1024. run handles a
 * committed pick. preview takes the index from LivePreviewData.getLParam() and only executes the
 * action, with no refresh. The list actors cast the control's view context to HShow, so they throw
 * ClassCastException under any other context. Actors with empty bodies rely entirely on what
 * HslCmdActor provides.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.dlg.PictureCompressDlg;

public class PictureActor {

	/**
	 * Shares action id 45593 with HighContrastListActor; the two differ only in the second
	 * argument, 0x01 here and 0x00 there.
	 */
	public class LowContrastListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			// A null control passes the cast and is rejected just below; a control that is not a
			// List throws ClassCastException here instead.
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			// A zero view id ends the run before any action is issued; the id is not used
			// otherwise in this method.
			if (viewId == 0) {
				return false;
			}
			
			// -1 means no item is selected, so there is nothing to apply; otherwise the index
			// itself becomes the action parameter, e.g. picking the third item sends 2.
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			// The boolean result of the action is not checked: run goes on to refresh and returns
			// true once the action has been issued.
			hshow.ExecuteFrameGroupUIAction(45593, 0x01, param);
			
			// Two refreshes with the same flag follow: the inherited updateView on the context,
			// then the frame engine's update manager on the main frame, which is skipped when
			// getMainFrame returns null.
			updateView(context, 1024);
			
			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}
			return true;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			// lParam is narrowed to int; -1 again means no item and returns false without
			// executing anything.
			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			
			boolean ret = hshow.ExecuteFrameGroupUIAction(45593, 0x01, param);

			return ret;
		}
	}

	/**
	 * Same flow as LowContrastListActor, with sub-parameter 0x00 instead of 0x01.
	 */
	public class HighContrastListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45593, 0x00, param);
			updateView(context, 1024);
			
			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}
			
			return true;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			boolean ret = hshow.ExecuteFrameGroupUIAction(45593, 0x00, param);

			
			return ret;
		}
	}
	
	/**
	 * A live preview calls run with the preview's control, so the inherited run is performed in
	 * full rather than as a separate preview step.
	 */
	public class NoContrastActor extends HslCmdActor {
		@Override
		public boolean preview(LivePreviewData data) {
			return run(data.getControl());
		}
	}

	public class OriginPictureActor extends HslCmdActor {
	}
	
	/**
	 * Uses action id 45592 with 0x01; BrightnessListActor uses the same id with 0x00. Otherwise
	 * the flow matches the contrast list actors, including both refreshes.
	 */
	public class DarknessListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45592, 0x01, param);
			updateView(context, 1024);
			
			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}
			
			return true;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			
			boolean ret = hshow.ExecuteFrameGroupUIAction(45592, 0x01, param);

			return ret;
		}
	}

	public class BrightnessListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45592, 0x00, param);
			
			updateView(context, 1024);
			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}
			return true;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			
			boolean ret = hshow.ExecuteFrameGroupUIAction(45592, 0x00, param);

			return ret;
		}
	}
	
	public class NoBrightnessActor extends HslCmdActor {
		@Override
		public boolean preview(LivePreviewData data) {
			return run(data.getControl());
		}
	}
	
	/**
	 * Uses id 45591 with 0x01. Unlike the contrast and brightness actors, it refreshes only
	 * through the inherited updateView, not the main frame. It has no preview override, so live
	 * preview falls to HslCmdActor.
	 */
	public class RecolorDuotoneListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45591, 0x01, param);
			
			updateView(context, 1024);
			
			return true;
		}
	}

	/**
	 * Id 45591 with 0x00, with the same single refresh as the duotone actor, plus a preview that
	 * executes the action without refreshing.
	 */
	public class RecolorDefaultListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45591, 0x00, param);
			
			updateView(context, 1024);
			
			return true;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			
			boolean ret = hshow.ExecuteFrameGroupUIAction(45591, 0x00, param);

			
			return ret;
		}
	}
	
	public class NoRecolorActor extends HslCmdActor {
		@Override
		public boolean preview(LivePreviewData data) {
			return run(data.getControl());
		}
	}
	
	/**
	 * Several shape galleries share this actor. The control's view id picks a shape kind 0 to 7
	 * through shapeMap, and the selected index picks the shape within that kind.
	 */
	@SuppressLint("UseSparseArrays")
	public class CropToShapeListActor implements IActor {
	    
	    private final String RECTID = "{IDC_RectShape}";
	    private final String BASEID = "{IDC_BaseShape}";
	    private final String BLOCKARROWID = "{IDC_BlockArrowShape}";
	    private final String MATHID = "{IDC_MathShape}";
	    private final String FLOWCHARTID = "{IDC_FlowChartShape}";
	    private final String STARID = "{IDC_StarShape}";
	    private final String CALLOUTID = "{IDC_CalloutShape}";
	    private final String EXECUTEBUTTONID = "{IDC_ExecuteButtonShape}";
	    
	    /**
	     * Maps resolved view ids to shape kinds; it is filled on the first run and kept for the
	     * life of this actor instance.
	     */
	    private SparseArray<Integer> shapeMap = new SparseArray<Integer>();
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;
			// Built here rather than in a constructor because the string-to-id lookup needs a
			// Context; later calls return at once because the map is no longer empty.
			createShapeMap(context);
			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}

			// A view id absent from the map yields -1 and ends the run. Example: if the control's
			// id is the one resolved for {IDC_StarShape}, kind is 5, and picking index 3 sends
			// (45590, 5, 3).
			int kind = shapeMap.get(iControl.getViewId(), -1);
			if( kind == -1 ){
				return false ;
			}
			
			int shapeIndex = list.getSelectedIndex();
			if (shapeIndex == -1) {
				return false;
			}
						
			boolean bRet = hshow.ExecuteFrameGroupUIAction(45590, kind, shapeIndex);
			
			// The selection is cleared after the action, so the list shows no picked item
			// afterwards; the action's result is kept in bRet and returned at the end.
			list.setSelectedIndex(-1);

			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}

	        // Kind 7 comes only from the view resolved for {IDC_ExecuteButtonShape}; after that
	        // shape is placed and the frame refreshed, the SetActionDlg actor is run by name.
	        if( kind == 0x07 ){ // execute button
	            hshow.runActor("SetActionDlg");
	        }
	        
			return bRet;
		}
		
        /**
         * SparseArray.append is fast when keys arrive in ascending order and otherwise falls back
         * to an ordinary insert; if two strings resolved to the same id, the later kind would
         * replace the earlier one.
         */
        private void createShapeMap(Context context){
            if(shapeMap.size() != 0) 
                return ;
            
            StringManager sm = FrameEngine.getInstance().getStringManager();
            shapeMap.append ( sm.getIdByString(context,   RECTID ),  0);
            shapeMap.append ( sm.getIdByString(context,   BASEID ),  1);
            shapeMap.append ( sm.getIdByString(context,   BLOCKARROWID ),  2);
            shapeMap.append ( sm.getIdByString(context,   MATHID ),  3);
            shapeMap.append ( sm.getIdByString(context,   FLOWCHARTID ),  4);
            shapeMap.append ( sm.getIdByString(context,   STARID ),  5);
            shapeMap.append ( sm.getIdByString(context,   CALLOUTID ),  6);
            shapeMap.append ( sm.getIdByString(context,   EXECUTEBUTTONID ),  7);
        }
		
		/**
		 * Command-based runs and live previews are not supported by this actor and return false.
		 */
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	public class CropActor extends HslCmdActor {
	}

	/**
	 * Implements IActor directly rather than extending HslCmdActor, so there is no inherited
	 * updateView. It skips the view id check and returns the action's result after refreshing the
	 * main frame.
	 */
	public class PictureGlowListActor implements IActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			boolean bRet = hshow.ExecuteFrameGroupUIAction(45565, 0x00, param);
			
			Frame frame = hshow.getMainFrame();
			if (frame != null) {
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 
						1024);
			}
			
			return bRet;
		}
		/**
		 * No live preview is offered for glow; this and the Command entry point both return false.
		 */
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	/**
	 * Id 45589 with 0x00. Like the shape actor, it clears the list selection after applying, and
	 * it refreshes only through the inherited updateView.
	 */
	public class PictureBorderStyleListActor extends HslCmdActor {
		@Override
		public boolean run(IControl iControl) {
			List list = (List)iControl;
			if (list == null) {
				return false;
			}
			
			Context context = iControl.getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int viewId = iControl.getViewId();
			if (viewId == 0) {
				return false;
			}
			
			int param = list.getSelectedIndex();
			if (param == -1) {
				return false;
			}
						
			hshow.ExecuteFrameGroupUIAction(45589, 0x00, param);
			list.setSelectedIndex(-1);
			updateView(context, 1024);
			
			return true;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			Context context = data.getControl().getViewContext();
			if (context == null) {
				return false;
			}
			
			HShow hshow = (HShow)context;

			int param = (int)data.getLParam();
			if (param == -1) {
				return false;
			}
			
			boolean ret = hshow.ExecuteFrameGroupUIAction(45589, 0x00, param);


			
			return ret;
		}
	}
	
	public class PictureBorderStyleNoneActor extends HslCmdActor {
		@Override
		public boolean preview(LivePreviewData data) {
			return run(data.getControl());
		}
	}

	
	public class PictureCompressDlgActor extends HslDlgActor {
		@Override
		public boolean run(IControl iControl) {
			init(iControl);
			// init receives the control before the actor is marked asynchronous and the dialog is
			// shown with this actor passed in; run returns true whatever the dialog later does.
			setAsyncActor(true);
			(new PictureCompressDlg()).show(this);

			return true;
		}		
	}
}
