/*
 * Asks for a table size and inserts a table at the caret. `show` loads
 * `hwrite_dlg_insert_table.xml`, presets the two spin controls and attaches the button handlers.
 * When OK is pressed, any pending input-method composition is resolved and a table of the chosen
 * rows and columns is inserted. The tool box is then switched, the dialog closed, and the soft
 * keyboard brought back after a 100 ms delay.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.Range;

public class InsertTableDlg extends HWriteDlg {
	public InsertTableDlg()
	{
		;
	}
	
	public void show(DlgActor actor) {
		final Context context = actor.getContext();
		final Dialog dialog = Loader.getInstance().loadDialog(context,
										 FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_insert_table.xml"));
		if (dialog == null) {
			return;
		}
		
		setPopupListener(dialog);
		
		int okbtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		int cancelbtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		// Despite the variable names, `rowSpinID` holds the id of the columns spin and `colSpinID`
		// the id of the rows spin; the spins below are bound to match the resource names.
		int rowSpinID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_NumberOfColumnsSpin}");
		int colSpinID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_NumberOfRowsSpin}");
		
		final Button okBtn = (Button)dialog.findById(okbtnID);
		final Button cancelBtn = (Button)dialog.findById(cancelbtnID);
		final Spin numOfColumnsSpin = (Spin)dialog.findById(rowSpinID);
		final Spin numOfRowsSpin = (Spin)dialog.findById(colSpinID);
		
		// The dialog opens at 5 columns and 2 rows, with keyboard focus on the columns spin.
		numOfColumnsSpin.setCur(5);
		numOfColumnsSpin.touchedKeyboardFocus(null, true);
		numOfRowsSpin.setCur(2);
		
		// The buttons are null-checked, but the spins above are used without a check.
		if (okBtn != null) {
			okBtn.setContainerType(Attribute.ContainerType.Dialog);
		}
		
		if (cancelBtn != null) {
			cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		}
		
		if (okBtn != null) {
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The spin values are read when OK is clicked, not when the dialog opens, so later
				// edits count.
				int numOfColumns = (int)(numOfColumnsSpin.getCur());
				int numOfRows = (int)(numOfRowsSpin.getCur());
				
				final HWrite tframebase = (HWrite)context;
				// While composing, the composition is cleared and the selection collapsed to its
				// end; a range of 10..14 becomes 14..14, so the table is inserted there.
				if (tframebase.getWriteView().getInputConnection().isComposing()) {
					tframebase.getWriteView().getInputConnection().clearComposingText();
					Range range = new Range();
					tframebase.getWriteInterface().getRange(tframebase.getDocId(), range);
					tframebase.getWriteInterface().setRange(tframebase.getDocId(), range.mEnd, range.mEnd);
				}
				// `insertTable` takes rows before columns.
				tframebase.getWriteInterface().insertTable(tframebase.getDocId(), numOfRows, numOfColumns);
				tframebase.changeToolBox();
				dialog.dismiss();
				// The keyboard is shown 100 ms later through the activity's handler, after the
				// dialog has been dismissed.
				tframebase.getHandler().postDelayed(new Runnable() {
					@Override
					public void run () {
						tframebase.showSoftKeyboard();
					}
				}, 100);
			}
		});
		}
		
		if (cancelBtn != null) {
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
}
