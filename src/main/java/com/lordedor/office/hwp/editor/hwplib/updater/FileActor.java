/*
 * Supplies the updaters for the file setup controls: page size, width, height and margin fields,
 * and the enabled or visible state of print, password, save, send and edit controls. The page
 * updaters share one pattern. Each takes the frame activity and creates action 34336, then builds
 * an HncParameterSet from its set id and passes it to isDefault. If item 24576 exists, values are
 * read from that sub set and converted with UnitConverter.hwpUnitToMmFloat for the spin. The other
 * updaters derive enabled or visibility flags from activity state such as viewReady, busy state,
 * locked files and permission checks.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class FileActor implements IUpdater {
	
	// Updater Classes
	// Paper Group (File Setup)
	public class PageSizeComboUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

			Combo combo = (Combo) iControl;
			if (combo == null) return;

			if (hwpActivity == null) return;

			int paperCount = hwpActivity.getPaperTypeCount();
			// The list is rebuilt only when the paper type count differs from the combo's count,
			// so a change that keeps the count leaves the old names in place; when it is rebuilt,
			// the combo is cleared first so names are not duplicated.
			if(paperCount != combo.getCount()) {
				combo.removeAllItems();
				
				for(int i = 0; i < paperCount; i++) {
					combo.addItem(hwpActivity.getPaperTypeName(i));
				}
			}

			HwpAction action = hwpActivity.createAction(34336);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());
			// The reads below depend on what this call leaves in actionParam; without item 24576
			// the current selection is left as it is.
			action.isDefault(actionParam);			

			if (actionParam.itemExists(24576)) {
				combo.setSelectedIndex(hwpActivity.getPageDefIndex(actionParam));
			}
		}
	}
	
	public class PageWidthSpinUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			Spin spin = (Spin) iControl;
			if(spin == null || hwpActivity == null) return;
			
			HwpAction action = hwpActivity.createAction(34336);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());
			action.isDefault(actionParam);
			
			if(actionParam.itemExists(24576)) {
				HncParameterSet paramSet = actionParam.getItemSet(24576);
				// Item 16386 of the page sub set is read as the width, and the height updater
				// reads item 16387 the same way; both raw ints go through hwpUnitToMmFloat before
				// reaching the spin.
				int width = paramSet.getInt(16386);					
				spin.setCur(UnitConverter.hwpUnitToMmFloat(width));
			}
		}
	}

	public class PageHeightSpinUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {			
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			Spin spin = (Spin) iControl;
			if(spin == null || hwpActivity == null) return;
			
			HwpAction action = hwpActivity.createAction(34336);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());
			action.isDefault(actionParam);			
			
			if(actionParam.itemExists(24576)) {
				HncParameterSet paramSet = actionParam.getItemSet(24576);
				int height = paramSet.getInt(16387);
				spin.setCur(UnitConverter.hwpUnitToMmFloat(height));
			}
		}
	}
	
	public class PageMarginSpinUpdater extends HwpUpdater {
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			Spin spin = (Spin) iControl;			
			if(spin == null || hwpActivity == null) return;
			
			HwpAction action = hwpActivity.createAction(34336);
			HncParameterSet actionParam = new HncParameterSet(action.getSetId());			
			action.isDefault(actionParam);
			
			if (actionParam.itemExists(24576)) {
				HncParameterSet pageParam = actionParam.getItemSet(24576);
				
				int pageWidth 		= pageParam.getInt(16386);
				int pageHeight 		= pageParam.getInt(16387);
				int topMargin 		= pageParam.getInt(16391);
				int bottomMargin 	= pageParam.getInt(16392);	
				int leftMargin 		= pageParam.getInt(16389);
				int rightMargin		= pageParam.getInt(16390);
				int headerMargin 	= pageParam.getInt(16393);
				int footerMargin 	= pageParam.getInt(16394);
				int gutterWidth 	= pageParam.getInt(16395);

				// One class serves all seven margin spins: the control's command string picks
				// which margin is shown and how its maximum is found, and any other command leaves
				// both values at 0.
				String cmd = iControl.getCommand();
				
				int curValue = 0;
				int maxValue = 0;

				if (cmd.compareTo("PageMarginTopSpin") == 0) {
					// Each maximum is the page dimension minus the other margins on the same axis,
					// so one margin cannot be set past the space the rest leave. Example:
					// pageHeight 1000, header 50, footer 50 and bottom 100 give a top maximum of
					// 1000 - 50 - 50 - 100 = 800.
					maxValue = pageHeight - headerMargin - footerMargin - bottomMargin;
					curValue = topMargin;
				} else if (cmd.compareTo("PageMarginBottomSpin") == 0) {
					maxValue = pageHeight - headerMargin - footerMargin - topMargin;
					curValue = bottomMargin;
				} else if (cmd.compareTo("PageMarginLeftSpin") == 0) {
					// Horizontal limits subtract the gutter and the opposite side margin, and the
					// gutter itself is limited by the two side margins.
					maxValue = pageWidth - gutterWidth - rightMargin;
					curValue = leftMargin;
				} else if (cmd.compareTo("PageMarginRightSpin") == 0) {
					maxValue = pageWidth - gutterWidth - leftMargin;
					curValue = rightMargin;
				} else if (cmd.compareTo("PageMarginHeaderSpin") == 0) {
					maxValue = pageHeight - footerMargin - topMargin - bottomMargin;
					curValue = headerMargin;
				} else if (cmd.compareTo("PageMarginFooterSpin") == 0) {
					maxValue = pageHeight - headerMargin - topMargin - bottomMargin;
					curValue = footerMargin;
				} else if (cmd.compareTo("PageMarginGutterSpin") == 0) {
					maxValue = pageWidth - leftMargin - rightMargin;
					curValue = gutterWidth;
				}

				// Minimum, maximum and a 0.1 step are set again on every update before the current
				// value, so the range follows the other margins as they change.
				spin.setMin(0.0);
				spin.setMax(UnitConverter.hwpUnitToMmFloat(maxValue));
				spin.setIncrease(0.1D);
				spin.setCur(UnitConverter.hwpUnitToMmFloat(curValue));
			}
		}
	}
	
	/**
	 * Each margin spin has its own empty subclass; all the logic comes from PageMarginSpinUpdater,
	 * chosen through the command string.
	 */
	public class PageMarginTopSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginBottomSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginLeftSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginRightSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginHeaderSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginFooterSpinUpdater extends PageMarginSpinUpdater {}
	public class PageMarginGutterSpinUpdater extends PageMarginSpinUpdater {}
	
	// Print Group (File Setup)
	public class PrintDlgUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			
			boolean isBusy = ActivityUtil.isBusy(hwpActivity);
			boolean isPrinting = hwpActivity.isEnabledAction(33024);
			
			// Enabled only when the activity is not busy and action 33024 reports itself enabled.
			iControl.setControlEnabled(!isBusy && isPrinting);
		}
	}
	
	// Security (File Setup)
	public class DocPasswordDlgUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			
			// Enabled only when the view reports viewReady. The PDF, save-as and save updaters use the
			// same rule.
			boolean isNew = hwpActivity.getHwpView().viewReady;
			
			iControl.setControlEnabled(isNew);			
		}
	}
	
	// Save As (File Setup)
	public class SaveAsPDFDlgUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			
			boolean isNew = hwpActivity.getHwpView().viewReady;
			
			iControl.setControlEnabled(isNew);			
		}
	}
	
	public class SaveAsDlgUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			
			boolean isNew = hwpActivity.getHwpView().viewReady;
			
			iControl.setControlEnabled(isNew);			
		}
	}
	
	public class SaveDlgUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl iControl, int cntrlId) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance()
					.getFrameActivity();
			
			boolean isNew = hwpActivity.getHwpView().viewReady;
			
			iControl.setControlEnabled(isNew);			
		}
	}
	
	// Branonia Edit
	public class BranoniaEditUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl iControl, int cntrlId){
            HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (hwpActivity == null) return;
            
            // A locked file hides the control, and nothing here makes it visible again; the
            // VISIBLE check only avoids setting GONE twice.
            if (hwpActivity.isLockedFile() && iControl.getControlVisible() == View.VISIBLE){
                iControl.setControlVisible(View.GONE);
            }
            
	    // Without permission the control is disabled, and this method has no branch that enables
	    // it again.
	    boolean isPermit =  PolicyChecker.hasPermission(hwpActivity); 
	    if (!isPermit)
	    	iControl.setControlEnabled(false);
        }
	}
	
	// Send as File
	public class SendFileDlgUpdater extends HwpUpdater 
	{
		public void updateUi(IControl iControl, int controlId) 
		{
			// Only control id 0 is handled; any other id leaves the control unchanged.
			switch (controlId) {
			case 0: {
				HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
				if(hwpActivity == null) return;
				
				// Disabled for a new file, or for a template that is not also a content file;
				// every other open document enables sending.
				if(hwpActivity.isNewFile() || (hwpActivity.isTemplateFile() && !hwpActivity.isContentFile())) {
					iControl.setControlEnabled(false);
				} else {
					iControl.setControlEnabled(true);
				}
				
				break;
			}
			
			default: break;
			}
		}
	}
	
	/**
	 * The outer updater does nothing; the inner classes do all the file setup work.
	 */
	public void updateView(IControl iControl, int cntrlId) {};
}
