/*
 * Holds the updaters that keep the equation editor's toolbar controls in step with the activity's
 * EquationEditor. Most of them take the current HwpApcActivity from FrameEngine and get its
 * equation handler, returning early if either is null. They then copy handler state such as color,
 * enabled, the operation list or edit-text focus into the control. The outer updateView does
 * nothing, and the two font-group updaters choose visibility from the screen orientation instead
 * of handler state.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.EquationEditor;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class EquationActor implements IUpdater {
	
	public void updateView(IControl iControl, int cntrlId) {}
	
	// Updater Classes
	// Equation Group (Font, Insert)
	public class EqFontSizeUpdater extends HwpUpdater {
		/**
		 * Sets the spin's decimal setting to 0 on each update; no handler is looked up, so this
		 * runs even when no equation editor exists.
		 */
		protected void updateUi(IControl iControl, int cntrlId) {			
			Spin spin = (Spin) iControl;
			
			if (spin == null) return;
			
			spin.setDecimal(0);
		}
	}
	
	public class EqFontColorUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			EquationEditor handler = hwpActivity.getEquationHandler();
			if(handler == null) return;
			
			ColorButton colorButton = (ColorButton) iControl;
			if(colorButton == null) return;
			
			colorButton.setColor(handler.color);
		}
	}
	
	public class EqCommandUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			EquationEditor handler = hwpActivity.getEquationHandler();
			if(handler == null) return;
						
			Combo combo = (Combo) iControl;
			if(combo == null) return;
			
			// Items are added only while the combo is empty, so repeated updates do not append the
			// operation list a second time, and a list that changes later is not reflected here.
			if(combo.isEmpty()) {			
				for (String element : handler.equationView.getOperationList()) {
					combo.addItem(element);
				}
			}			
		}
	}
	
	public class InsertEquationToTextUpdater extends HwpUpdater {
		/**
		 * Overrides updateView itself rather than updateUi, passing 35648 to updateControl when
		 * the handler is enabled and 35649 otherwise; its own updateUi is left empty.
		 */
		public void updateView(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			EquationEditor handler = hwpActivity.getEquationHandler();
			if(handler == null) return;
			
			if(handler.enabled) {
				updateControl(iControl, 35648);
			} else {
				updateControl(iControl, 35649);
			}
		}
		
		protected void updateUi(IControl iControl, int cntrlId) {
		}
	}
	
	/**
	 * These four classes take all their behaviour from EqScriptViewUpdater below and differ only
	 * by class.
	 */
	public class EqEnterUpdater extends EqScriptViewUpdater {}
	public class EqAlignUpdater extends EqScriptViewUpdater {}
	
	public class EqRightUpdater extends EqScriptViewUpdater {}
	public class EqLeftUpdater extends EqScriptViewUpdater {}
	
	public class EqScriptViewUpdater extends HwpUpdater {
		public void updateView(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;

			EquationEditor handler = hwpActivity.getEquationHandler();
			if(handler == null) return;
			
			// The control is disabled exactly while the equation text field has focus and enabled
			// otherwise, so a focus change shows only after a fresh update.
			if(handler.editText.hasFocus()) {
				iControl.setControlEnabled(false);
			} else {
				iControl.setControlEnabled(true);
			}
		}
		
		protected void updateUi(IControl iControl, int cntrlId) {
		}
	}
	
	// Equation Group (Font)
	// Portrait
	public class EqFontGroupPortraitUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			Resources resource = iControl.getViewContext().getResources();
			Configuration config = resource.getConfiguration();
			// Together with the landscape updater, exactly one font group is visible; an
			// orientation that is neither value, such as ORIENTATION_UNDEFINED, makes both groups
			// GONE.
			if(config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				iControl.setControlVisible(View.VISIBLE);
			} else {
				iControl.setControlVisible(View.GONE);
			}
		}
	}
	
	// Landscape
	public class EqFontGroupLandscapeUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			Resources resource = iControl.getViewContext().getResources();
			Configuration config = resource.getConfiguration();
			if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				iControl.setControlVisible(View.VISIBLE);
			} else {
				iControl.setControlVisible(View.GONE);
			}
		}
	}
}
