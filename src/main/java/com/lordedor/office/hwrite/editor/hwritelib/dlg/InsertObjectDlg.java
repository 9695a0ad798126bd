/*
 * Base for dialogs that take a file path. `show` loads the `common_object_dlg.xml` layout and
 * wires a path field and OK, Cancel and Browse buttons, then shows the dialog centred on the
 * frame. Subclasses supply `setParameter`, `doIt` and `doBrowse`. `setParameter` runs after all
 * listeners are attached and before the dialog appears, so a path it fills in already goes through
 * the text watcher. The watcher keeps OK enabled only for non-empty text and copies the text into
 * `mFilePath` for `doIt` to read.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class InsertObjectDlg extends HWriteDlg implements IDialog {
	protected DlgActor actor;
	protected Dialog dialog;
	/**
	 * Set by `show`; it stays null until `show` has loaded the layout.
	 */
	protected Edit mEditFilePath = null;
	/**
	 * Updated on every edit by the watcher's `afterTextChanged`, so it holds the field's latest
	 * text.
	 */
	protected String mFilePath = null;
	/**
	 * Built only by `initBroserListener`; `show` itself gives the Browse button a listener that
	 * does not dismiss.
	 */
	protected View.OnClickListener browseBtnListener;
	
	@Override
	public void show(com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor actor)
	{
		Context context = actor.getContext();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_object_dlg.xml"));
		
		// If the layout cannot be loaded, nothing is wired or shown, and `setParameter` is never
		// called.
		if (dialog == null) {
			return;
		}
		
		setPopupListener(dialog);	
		
		dialog.setBlockingOption(false);
				
		int editFilePathId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_Object_FilePath}");
		mEditFilePath = (Edit)dialog.findById(editFilePathId);
		mEditFilePath.setContainerType(Attribute.ContainerType.Dialog);
		mEditFilePath.requestFocus();
		
		int okButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_IDOK}");
		final Button okButton = (Button)dialog.findById(okButtonId);
		okButton.setContainerType(Attribute.ContainerType.Dialog);
		// OK starts disabled and is only enabled by the text watcher once the field holds at least
		// one character.
		okButton.setEnabled(false);
						
		int cancelButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_IDCANCEL}");
		Button cancelButton = (Button)dialog.findById(cancelButtonId);
		cancelButton.setContainerType(Attribute.ContainerType.Dialog);
		
		int browseButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_BROWSE}");
		Button browseButton = (Button)dialog.findById(browseButtonId);
		browseButton.setContainerType(Attribute.ContainerType.Dialog);
		
		okButton.setOnClickListener(new View.OnClickListener()
		{	
			public void onClick(View v)
			{				
				doIt();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		browseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doBrowse();
			}
		});
		
		// `mEditFilePath` has already been dereferenced above, so a missing edit control would
		// fail before reaching this check.
		if( mEditFilePath != null ) {
			mEditFilePath.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					okButton.setEnabled(s.length() > 0);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Runs after every change, including one made by `setParameter`, so `doIt`
					// sees text entered by the user or set by code.
					mFilePath = s.toString();
				}
			});
		}
		
		// Called after the listeners exist, so a subclass that fills the path here also turns OK
		// on.
		setParameter();
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Builds an alternative Browse handler that calls `doBrowse` and then dismisses this dialog;
	 * it only takes effect if a subclass attaches `browseBtnListener`.
	 */
	protected void initBroserListener() {
		browseBtnListener = new View.OnClickListener() {
			public void onClick(View v)
			{	
				doBrowse();
				dialog.dismiss();
			}
		};
	}
	
	protected abstract void setParameter();
	protected abstract void doIt();
	protected abstract void doBrowse();
}
