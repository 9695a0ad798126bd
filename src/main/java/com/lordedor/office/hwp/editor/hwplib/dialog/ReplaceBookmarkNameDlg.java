/*
 * Edits one bookmark name for a parent BookmarkDlg. The caller sets the starting text with
 * setName, and show copies it into the edit field. OK passes the edited text to the parent's
 * updateBookmarkName when a parent was set, then closes. Cancel just closes.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ReplaceBookmarkNameDlg extends HwpDialog {
	
	Edit  newBookmarkName;
	Button okBtn;
	Button cancelBtn;
	/**
	 * Read only when show runs, so calling setName while the dialog is open does not change the
	 * field.
	 */
	private String new_name;
	/**
	 * When null, OK just closes the dialog without reporting the name anywhere.
	 */
	private BookmarkDlg parentDlg = null;
	
	public void setParentDlg( BookmarkDlg dlg ) {
		this.parentDlg = dlg;
	}

	@Override
	public void show() {
		
		initControl();
        
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
		newBookmarkName.setEditText(new_name);
	}
	
	
	
	@Override
	public void getControls() {
		
		newBookmarkName = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_STATIC_NEW_BOOKMARK_NAME}");
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_ID_REPLACE_BOOKMARK_OK}");
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_ID_REPLACE_BOOKMARK_CANCEL}");

	}

	@Override
	public void addListener() {
		
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if( parentDlg != null ) {
					parentDlg.updateBookmarkName(getName());
				}
				
				dialog.dismiss();
			}
		});		
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});		
	}

	@Override
	public void init() {
        context = actor.getContext();
        dialog = Loader.getInstance().loadDialog(context,
               FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_replace_bookmark_dlg.xml"));
	}
	
	
	/**
	 * Reads the live edit text, not the value given to setName.
	 */
	public String getName() {
		return newBookmarkName.getEditText();
	}
	
	public void setName( String name ) {
		 new_name = name;
	}
	

}
