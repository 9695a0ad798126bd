/*
 * Implements the free-drawing toolbar commands on top of the RecognizeController returned by
 * getFreeDrawHandler. Undo and redo keep two lists in that controller in step with the editor's
 * own undo and redo actions: createdControls holds ids of drawn controls still present, and
 * removedControls holds the ones undone. Most actors fetch the activity from FrameEngine after
 * calling init(), while the style actors use mActivity and stop when init() fails. Style actors
 * store line color, width and fill on the controller and pass them on to its recognizeHandler.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.RecognizeController;
import com.lordedor.office.hwp.UnitConverter;

public class FreeDrawActor {
	public class FreeDrawUndoActor extends HwpCmdActor {		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			// With no created control left there is nothing to undo, so false is returned without
			// running the undo action.
			if (controller.createdControls.size() > 0) {				
				// Pops the most recent id, runs the editor undo, then pushes the id onto
				// removedControls so redo can tell there is a step to restore.
				long ctrlId = controller.createdControls.remove(controller.createdControls.size() - 1);
				controller.hwpActivity.executeAction(33920); //ACT_UNDO
				controller.removedControls.add(ctrlId);
				controller.hwpActivity.delayedUpdateView(0);
				return true;				
			}
			else {
				return false;
			}	
		}	
	}
	
	public class FreeDrawRedoActor extends HwpCmdActor {		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			// Only the count of removedControls matters here; the popped id is discarded because
			// the redone control is read from the selection below.
			if (controller.removedControls.size() > 0) {
				controller.removedControls.remove(controller.removedControls.size() - 1);
				boolean bNeedDisableAutoSelect = false;
				// Auto-select is forced on around the redo when it was off, and getSelectedCtrl is
				// read while it is on; bNeedDisableAutoSelect restores the previous state
				// afterwards.
				if (!controller.hwpActivity.isCheckedAction(34581)) {//ACT_AUTO_SELECT
					controller.hwpActivity.executeAction(34581);
					bNeedDisableAutoSelect = true;
				}
				controller.hwpActivity.executeAction(33921); //ACT_REDO
				controller.createdControls.add(controller.hwpActivity.getSelectedCtrl());
				if (bNeedDisableAutoSelect)
					controller.hwpActivity.executeAction(34581);
				controller.hwpActivity.delayedUpdateView(0);
				return true;
			}
			else {				
				return false;
			}		
		}
	}
	
	public class FreeDrawPenActor extends HwpCmdActor {		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			// The pen and move actors differ only in the mode number given to setEditMode: 1 here,
			// 2 for FreeDrawMoveActor.
			controller.setEditMode(1);
			return true;	
		}	
	}
	
	public class FreeDrawMoveActor extends HwpCmdActor {		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			controller.setEditMode(2);
			return true;	
		}	
	}
	
	public class FreeDrawDeleteAllActor extends HwpCmdActor {		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			
			// Every tracked control is deleted between beginRecord and endRecord; ids of 0 are
			// skipped.
			controller.hwpView.beginRecord();
			for (int i = 0; i < controller.createdControls.size(); i++) {
				long ctrlId = controller.createdControls.get(i);
				if (ctrlId != 0)
					controller.hwpActivity.deleteCtrl(ctrlId);
			}
			controller.hwpView.endRecord();
			// Both lists are cleared afterwards, so undo and redo return false until
			// createdControls or removedControls gets new entries.
			controller.createdControls.clear();
			controller.removedControls.clear();
			controller.hwpActivity.delayedUpdateView(0);
			return true;	
		}	
	}
		
	public class FreeDrawDetectShapesActor extends HwpCmdActor {	
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			// Acts as a toggle: a running recognizer is paused, and a paused one runs again.
			boolean recognitionRunning = activity.getFreeDrawHandler().isRecognitionRunning();
			activity.getFreeDrawHandler().setRecognitionRunning(!recognitionRunning);
			return true;	
		}	
	}
		
	public class FreeDrawNextActor extends HwpCmdActor {	
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();
			// Next and previous differ only in the action id: 33681 here, 33680 in
			// FreeDrawPrevActor. Both then schedule a caret update, redraw at once and queue a
			// delayed update.
			controller.hwpActivity.executeAction(33681);
			controller.hwpView.scheduleCaretUpdate();
			controller.hwpView.updateView();
			controller.hwpActivity.delayedUpdateView(0);
			return true;	
		}	
	}
		
	public class FreeDrawPrevActor extends HwpCmdActor {	
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			RecognizeController controller = activity.getFreeDrawHandler();			
			controller.hwpActivity.executeAction(33680);
			controller.hwpView.scheduleCaretUpdate();
			controller.hwpView.updateView();
			controller.hwpActivity.delayedUpdateView(0);
			return true;	
		}
	}
	
	public class FreeDrawCloseActor extends HwpCmdActor {				
		@Override
		public boolean run(Context context, Command command, IControl control) {
			init();
			
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			// Recognition is turned off before the free-draw frame tab is hidden.
			activity.getFreeDrawHandler().setRecognizing(false);
			activity.setFreeDrawFrameTab(false);
			
			return true;	
		}	
	}
	
	public class FreeDrawOutlineColorListActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			// Unlike the actors above, these style actors rely on init() and mActivity, and return
			// false when init fails.
			if (!init())
				return false;
			
			RecognizeController controller = mActivity.getFreeDrawHandler();
			// A missing controller is treated as handled: true is returned with nothing changed.
			if (controller == null) 
				return true;
					
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl)control;
			if (colorCtrl != null) {
				// The picked color is kept in two forms: packed by ColorConverter for lineColor,
				// and unchanged for recognizeHandler.
				int iIndex = colorCtrl.getColor();
				controller.lineColor = ColorConverter.toPackedColor(iIndex);
				controller.recognizeHandler.setColor(iIndex);				
				mActivity.updateView(0);
			}
			return true;	
		}	
	}
	
	public class FreeDrawOutlineWidthListActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			if (!init())
				return false;
			
			RecognizeController controller = mActivity.getFreeDrawHandler();
			if (controller == null) 
				return true;			
					
			List list = (List)control;
			if (list != null) {
				int iIndex = list.getSelectedIndex();
				// The list index selects a size from FontTable, stored in HWP units as lineWidth.
				// The handler gets it in screen pixels scaled by the view zoom; for example, 4 px
				// at scale 1.5 gives a 6 px stroke.
				controller.lineWidth = FontTable.getFontSize(iIndex);
				float fWidth = UnitConverter.hwpUnitToPixels(controller.lineWidth, controller.hwpActivity);
				fWidth *= controller.hwpView.getScale();
				controller.recognizeHandler.setStrokeWidth(fWidth);		
			}
			return true;	
		}	
	}
	
	public class FreeDrawFillColorListActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			if (!init())
				return false;
			
			RecognizeController controller = mActivity.getFreeDrawHandler();
			if (controller == null) 
				return true;
					
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl)control;
			if (colorCtrl != null) {
				int iIndex = colorCtrl.getColor();
				// The fill color goes through setFillColor on the controller, with no separate
				// recognizeHandler call as the outline color has.
				controller.setFillColor(iIndex);
				mActivity.updateView(0);
			}
			return true;	
		}	
	}
	
	public class FreeDrawEmptyBrushActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			if (!init())
				return false;
			
			RecognizeController controller = mActivity.getFreeDrawHandler();
			if (controller != null) {
				// 0 is passed as the fill value, through the same setFillColor call the fill color
				// list uses.
				int iIndex = 0;
				controller.setFillColor(iIndex);
				mActivity.updateView(0);
			}
			return true;	
		}	
	}
}
