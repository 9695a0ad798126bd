/*
 * Shows the split-cell dialog and fills its row and column checks and spins from the actor's
 * default parameter set. On OK it writes the user's choice into a freshly fetched default set,
 * which the actor then executes. The two check listeners enable each spin only while its box is
 * checked, and clearing a box can re-check the other one. Spin maxima come from the current cell
 * count, so the split stays under 900 cells. Cancel releases the actor instead of executing it,
 * and both buttons dismiss the dialog.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class SplitCellDlg extends HslDialog {
	@Override
	public void show(final HslDlgActor actor) {
	    final Context context = actor.getContext();
		final HncParameterSet parameterSet = actor.getDefault();
		// The dialog is built from an XML layout whose resource id is resolved from its path; if
		// loading yields null, the method returns without showing anything.
		final Dialog dialog = (Dialog) Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hshow_split_cell_dlg.xml"));
		
		if (dialog == null)
			return;
		
        // Each control is found by resolving a string key to an id and cast to its widget type.
        // The layout must define every id with the matching widget, or the cast or the following
        // call fails.
        final Check rowCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDC_CHECK_ROWS}"));
        rowCheck.setContainerType(Attribute.ContainerType.Dialog);
        
        final Spin rowSpin = (Spin)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDC_SPIN_ROWNUM}"));
        rowSpin.setContainerType(Attribute.ContainerType.Dialog);
        
        final Check colCheck = (Check)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDC_CHECK_COLS}"));
        colCheck.setContainerType(Attribute.ContainerType.Dialog);
        
        final Spin colSpin = (Spin)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDC_SPIN_COLNUM}"));
        colSpin.setContainerType(Attribute.ContainerType.Dialog);
        
        final Button okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDOK}"));
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_SPLIT_CELL_DLG_IDCANCEL}"));
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        // Check states use 1 for checked and 2 for cleared. Checking rows enables the row spin.
        // Clearing it disables that spin, and if columns are also cleared, columns are checked and
        // their spin enabled, so this path never leaves both directions off.
        rowCheck.setControlListener(new IControlListener() {
            @Override
            public void doActor(String command, IControl control) {
                int checkedStatus = rowCheck.getControlChecked();
                int checkedStatus2 = colCheck.getControlChecked();
                
                if(checkedStatus == 1) {
                    rowSpin.setControlEnabled(true);
                } else if(checkedStatus == 2) {
                    rowSpin.setControlEnabled(false);
                    
                    if(checkedStatus2 == 2) {
                        colCheck.setControlChecked(1);
                        colSpin.setControlEnabled(true);
                    }
                }
                
            }
        });
        
        // Checking columns enables the column spin. Clearing it disables that spin, then checks
        // rows and enables the row spin.
        colCheck.setControlListener(new IControlListener() {
            @Override
            public void doActor(String command, IControl control) {
                int checkedStatus = colCheck.getControlChecked();
                int checkedStatus2 = colCheck.getControlChecked();

                if(checkedStatus2 == 1) {
                    colSpin.setControlEnabled(true);
                } else if(checkedStatus2 == 2) {
                    colSpin.setControlEnabled(false);
                    
                    if(checkedStatus == 2) {
                        rowCheck.setControlChecked(1);
                        rowSpin.setControlEnabled(true);
                    }
                }
            }
        });
        
        okBtn.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public final void onClick(View v) {
    			// Only state 1 counts as a split. Spin values are cast to int, dropping any
    			// fraction, and are sent even when their box is cleared.
    			boolean splitHorz = rowCheck.getControlChecked() == 1 ? true : false;
    			int horzNum = (int)rowSpin.getCur();
    			boolean splitVert = colCheck.getControlChecked() == 1 ? true : false;
    			int vertNum = (int)colSpin.getCur();
    			
    			// The values go into a default set fetched now, not the one read when the dialog
    			// opened, as flag and count pairs. The actor runs with that set before the dialog
    			// closes.
    			HncParameterSet dlgParameterSet = actor.getDefault();
    			dlgParameterSet.setUInt(28675, 3, splitHorz ? 1 : 0); // 가로 나누기 is checked
    			dlgParameterSet.setInt(28672, 3, horzNum); // 가로 나누기 값
    			dlgParameterSet.setUInt(28676, 3, splitVert ? 1 : 0); // 세로 나누기 is checked
    			dlgParameterSet.setInt(28673, 3, vertNum); // 세로 나누기 값
    			actor.execute(dlgParameterSet);
    			dialog.dismiss();
    		}
    	});
        cancelBtn.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public final void onClick(final View view) {
		            // Cancel gives the actor back without executing it.
		            actor.release();
		        dialog.dismiss();
		    }
		});
		
		// A flag equal to 1 checks the box and enables its spin; any other value clears the box
		// and disables the spin. The spin value is set either way.
		boolean splitHorz = parameterSet.getUInt(28675) == 1 ? true : false;
		int horzNum = parameterSet.getInt(28672);
		boolean splitVert = parameterSet.getUInt(28676) == 1 ? true : false;
		int vertNum = parameterSet.getInt(28673);
		// Used below as the multiplier for how many cells a split adds.
		int count = parameterSet.getInt(28677);
		
		if(splitHorz) {
		    rowCheck.setControlChecked(1);
            rowSpin.setControlEnabled(true);
		} else {
		    rowCheck.setControlChecked(2);
            rowSpin.setControlEnabled(false);
		}
		rowSpin.setCur(horzNum);

		if(splitVert) {
		    colCheck.setControlChecked(1);
		    colSpin.setControlEnabled(true);
		} else {
		    colCheck.setControlChecked(2);
		    colSpin.setControlEnabled(false);
		}
	    colSpin.setCur(vertNum);
	    
	    // The current cell count is the product of two values in the set. Splitting each counted
	    // cell into col by row cells adds col*row cells and removes the original one, which gives
	    // the test below.
	    int curCellCnt = parameterSet.getInt(28678) * parameterSet.getInt(28679);
	    int colMax = 1;
        int rowMax = 1;
        // At 900 or more existing cells the scan is skipped, and both maxima stay 1.
        if(curCellCnt < 900)
        {
            // The scan runs col 1 to 4 in the outer loop and keeps the last pair that stays under
            // 900, so it is not a per-axis maximum. With 890 cells and count 1, 3x3 gives 898, but
            // 4x2 gives 897 and comes later. Columns therefore max out at 4 and rows at 2.
            for(int col = 1; col < 5; col++) {
                for(int row = 1; row < 5; row++) {
                    if(curCellCnt + (col*row*count) - count < 900) {
                        colMax = col;
                        rowMax = row;
                    }
                }
            }
        }
        
	    colSpin.setMax(colMax);
	    rowSpin.setMax(rowMax);
	    
	    // 값이 2 이상이고 4x4 분할 후에도 900 셀 미만이면 최대치를 4로 한다.
	    if(2 <= count && curCellCnt + (4*4*count) - count < 900) {
	        colSpin.setMax(4.0);
	        rowSpin.setMax(4.0);
	    }
	    // The dialog is shown centred on the frame.
	    dialog.showAtLocation(
                FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
}
