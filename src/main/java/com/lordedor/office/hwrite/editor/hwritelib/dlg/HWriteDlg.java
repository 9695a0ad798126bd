/*
 * Base for the write editor's dialogs. At construction it keeps the frame activity when that
 * activity is an `HWrite`. A generic `show` call is passed to the subclass's `DlgActor` overload.
 * It also offers a popup listener that stops and disables the document caret while a popup is
 * open, then restores it on dismiss.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;

import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public abstract class HWriteDlg implements IDialog
{
    /**
     * Stays null when the frame activity is not an `HWrite`, and then both popup callbacks do
     * nothing.
     */
    private HWrite mHWrite = null;

	public HWriteDlg()
	{
        Activity activity = FrameEngine.getInstance().getFrameActivity();
        if (activity != null && activity instanceof HWrite) {
            mHWrite = (HWrite) activity;
        }
	}
	
    /**
     * Actors that are not a `DlgActor` are ignored silently.
     */
    public void show(IDlgActor dlgActor)
	{
		if(dlgActor instanceof DlgActor)
        {
			this.show((DlgActor)dlgActor);
        }
	}
    
	public abstract void show(DlgActor dlgActor);
		
	public IUpdateManager getUpdateManager()
	{
		return FrameEngine.getInstance().getCommandManager().getUpdateManager();
	}
	
	/**
	 * Each callback walks from activity to view to caret and returns early at the first null, so a
	 * partly built editor is skipped.
	 */
	public void setPopupListener(Dialog dialog) {
		if (dialog == null) {
			return;
		}
		
		IPopupListener il = new IPopupListener() {
			
			@Override
			public void onShowPopup() {
				if (mHWrite == null) {
					return;
				}
				
				WriteEditorView docEditorView = mHWrite.getWriteView();
				if (docEditorView == null) {
					return;
				}
				
				Caret caret = docEditorView.getCaret();
				if (caret == null) {
					return;
				}
				
				caret.stop();
				caret.setEnabled(false);
			}
			
			@Override
			public void onDismissPopup() {
				if (mHWrite == null) {
					return;
				}
				
				WriteEditorView docEditorView = mHWrite.getWriteView();
				if (docEditorView == null) {
					return;
				}
				
				Caret caret = docEditorView.getCaret();
				if (caret == null) {
					return;
				}
				
				caret.setEnabled(true);
				caret.start();
			}
			
			@Override
			public void onCreatePopup() {
			}
		};
		
		dialog.setPopupListener(il);
	}
}
