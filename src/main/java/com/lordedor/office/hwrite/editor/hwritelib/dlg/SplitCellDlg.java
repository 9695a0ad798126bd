/*
 * Shows a centered dialog that asks how many columns and rows to split table cells into, and
 * passes those counts to the native write engine. The spinners start at 2 columns and 1 row. OK
 * reads them, turns off live preview, calls splitCells for the activity's document and closes the
 * dialog. Cancel only closes it. Nothing is shown if the layout fails to load or the context is
 * not an AbstractWriteActivity.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class SplitCellDlg extends HWriteDlg {                 

	@Override
	public void show(DlgActor actor) {
	    final Context context = actor.getContext();
        StringManager srcMng = FrameEngine.getInstance().getStringManager();
        Loader loader = Loader.getInstance();
        final Dialog dlg = loader.loadDialog(context, srcMng.getRawIdByUxXmlPath(context, "hwrite_dlg_split_cell.xml"));             

        // Both conditions must hold before any listener is set or the dialog is shown; otherwise
        // show returns silently.
        if (dlg == null || false == ( context instanceof AbstractWriteActivity) ) {
            return ;
        }
        setPopupListener(dlg);
        
        int ok = srcMng.getIdByString(context, "{IDC_Ok}");
        int cancle = srcMng.getIdByString(context, "{IDC_Cancel}");
        int columns = srcMng.getIdByString(context, "{IDC_NumberOfColumnsSpin}");
        int rows = srcMng.getIdByString(context, "{IDC_NumberOfRowsSpin}");
        
        Button btnOk= (Button)dlg.findById(ok);
        Button btnCancel= (Button)dlg.findById(cancle);
        final Spin spinCol = (Spin)dlg.findById(columns);
        final Spin spinRow = (Spin)dlg.findById(rows);
        
        // The dialog opens with 2 columns and 1 row, so accepting the defaults splits each cell
        // into two columns in a single row.
        spinCol.setCur(2);
        spinRow.setCur(1);
        
        if (btnOk != null) {
        	btnOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The split is attempted only when the context is an HWrite. Otherwise OK just
					// dismisses. Live preview is switched off before the split call.
					if( context instanceof HWrite  ) {    
						final HWrite write = (HWrite) context;
						FrameEngine.getInstance().getLivePreviewManager().getPreviewSite().setPreviewEnabled(false); 
						
						// getCur is cast to int, which drops any fraction. For example, spinners
						// at 3 and 2 call splitCells(docId, 3, 2).
						int columns = (int) spinCol.getCur();
						int rows = (int) spinRow.getCur();
					    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
					    writeInterface.splitCells(write.getDocId(), columns, rows);
					}

					// The dialog is dismissed whether or not the split was attempted.
					dlg.dismiss();
				}
			});
        }
        
        if (btnCancel != null) {
        	btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
        }
        
        // Shows the dialog centered on the main frame with no offset.
        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
}
