/*
 * Subclass of InsertCellDlg whose init loads the insert-and-paste dialog layout, taking its
 * context and default parameter set from the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class InsertPasteCellDlg extends InsertCellDlg {
	@Override
	public void init() {
       	context = actor.getContext();
    	set = actor.getDefault();
    	dialog = Loader.getInstance().loadDialog(context, 
    			FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_insert_and_paste_.xml"));
	}
}
