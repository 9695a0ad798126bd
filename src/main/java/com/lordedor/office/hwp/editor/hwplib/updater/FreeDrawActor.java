/*
 * Keeps the free draw toolbar in step with the RecognizeController that the activity returns from
 * getFreeDrawHandler. Each inner updater takes the frame activity and handler and returns early if
 * either is null. It then casts the control to the widget type it expects and copies one piece of
 * handler state into it: undo and redo list sizes, edit mode, recognition state, current page,
 * line color and width, or fill color. Unlike the other actor classes, the outer class does not
 * implement IUpdater and has no updateView.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.RecognizeController;

public class FreeDrawActor {	
	
	// Updater Classes
	public class FreeDrawDeleteAllUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			// Enabled whenever the handler has at least one created control, the same test the
			// undo button uses.
			button.setControlEnabled(handler.createdControls.size() > 0);
		}
	}
	
	public class FreeDrawMoveUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			// Toggle mode is switched on only when the button is not yet a toggle, before its
			// checked state is set; the move button is checked only when editMode is 2.
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			button.setChecked(handler.editMode == 2);
		}
	}
	
	public class FreeDrawPenUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;			
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			// Checked only when editMode is 1, so at most one of the pen and move buttons is
			// checked at a time.
			button.setChecked(handler.editMode == 1);
		}
	}
	
	public class FreeDrawRedoUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			// Redo is enabled while removedControls is non-empty, and undo below while
			// createdControls is non-empty.
			button.setControlEnabled(handler.removedControls.size() > 0);
		}
	}
	
	public class FreeDrawUndoUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			button.setControlEnabled(handler.createdControls.size() > 0);
		}
	}
	
	public class FreeDrawCloseUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			// After the null checks nothing is read or set, so the close control keeps whatever
			// state it already has.
			if(handler == null) return;
		}
	}
	
	public class FreeDrawDetectShapesUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			// Checked exactly when the handler reports recognition as running.
			button.setChecked(handler.isRecognitionRunning());
		}
	}
		
	public class FreeDrawPrevUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			// Disabled only on page 1, while the next button is disabled on the last page, so in a
			// one-page document both are disabled.
			button.setControlEnabled(!(handler.hwpView.getCurrentPage() == 1));
		}
	}
	
	public class FreeDrawNextUpdater extends HwpUpdater {
		public void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			Button button = (Button) iControl;
			button.setControlEnabled(!(handler.hwpView.getCurrentPage() == handler.hwpView.getNumberOfPages()));
		}
	}
	
	public class FreeDrawOutlineColorUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			ColorButton button = (ColorButton) iControl;
			// lineColor goes through ColorConverter.fromPackedColor before the button gets it, and
			// the picker list updater below does the same conversion.
			button.setColor(ColorConverter.fromPackedColor(handler.lineColor));
		}
	}
	
	public class FreeDrawOutlineColorListUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) iControl;
			colorPickerCtrl.setColor(ColorConverter.fromPackedColor(handler.lineColor));
		}
	}
	
	public class FreeDrawOutlineWidthListUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			List list = (List) iControl;
			// The row comes from FontTable.getFontSizeIndex applied to lineWidth, so the font size
			// lookup also serves as the width list's index.
			list.setSelectedIndex(FontTable.getFontSizeIndex(handler.lineWidth));			
		}
	}
	
	public class FreeDrawFillColorUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
						
			ColorButton button = (ColorButton) iControl;
			// A fillColor of -1 shows the button's none state instead of a color; any other value
			// is converted from packed form.
			if(handler.fillColor == -1) {
				button.setNoneColor(true);
			} else {
				button.setColor(ColorConverter.fromPackedColor(handler.fillColor));
			}			
		}
	}
	
	public class FreeDrawFillColorListUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if(hwpActivity == null) return;
			
			RecognizeController handler = hwpActivity.getFreeDrawHandler();
			if(handler == null) return;
			
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) iControl;
			// Here fillColor goes to fromPackedColor as it is, including the -1 value that the
			// fill button shows as none.
			colorPickerCtrl.setColor(ColorConverter.fromPackedColor(handler.fillColor));	
		}
	}
}
