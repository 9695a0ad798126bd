/*
 * Shows a non-modal, non-blocking dialog with a file path field and OK, Cancel and Browse buttons,
 * loaded from the "common_object_dlg.xml" layout. Subclasses supply the actions: doIt decides
 * whether OK may close the dialog, and doCancel and doBrowse run before their buttons close it. OK
 * stays disabled until the path field holds text. Each closing path releases the actor before
 * dismissing. When a message box over the dialog closes, focus goes back to the path field.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class InsertObjectCommonDlg implements IDialog {
	public DlgActor actor;
	protected Dialog dialog;

	protected Edit mEditFilePath;
	
	protected Button okBtn;

	protected View.OnClickListener browseBtnListener;
	
	/**
	 * File extensions, written in lower case without a leading dot.
	 */
	protected String[] supportExts = {"word","docx","doc","rtf","txt","dotx","dot","pptx","ppt","potx","thmx", "show", "hsdt", "htheme", "xlsx","xls","xlsm","xltx","xltm","xlt", "cell", "hcdt", "xlsb","prn","csv","tsv", "hwp", "hwt"};
	
	protected String mFilePath;

	/**
	 * Static, so every instance shares one value, and it persists between dialogs until
	 * setPreFolderPath replaces it.
	 */
	protected static String preFolderPath = "";
	
	public static void setPreFolderPath(String path) {
		preFolderPath = path;
	}

	@Override
	public void show(IDlgActor dlgActor) {
		actor = (DlgActor)dlgActor;
		Context context = actor.getContext();
		
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager()
			.getRawIdByUxXmlPath(context, "common_object_dlg.xml"));

		if (dialog == null){
			return;
		}

		// The dialog neither blocks nor is modal.
		dialog.setBlockingOption(false);
		dialog.setModal(false);

		int idx = FrameEngine.getInstance().getStringManager()
			.getIdByString(context, "{IDC_EDIT_Object_FilePath}");
		mEditFilePath = (Edit) dialog.findById(idx);
		mEditFilePath.setContainerType(Attribute.ContainerType.Dialog);
		mEditFilePath.requestFocus();
		
		// okBtn is assigned further down; the watcher only fires on later text changes, when the
		// field is set.
		mEditFilePath.addTextChangedListener(new TextWatcher() {
			public final void afterTextChanged(Editable editable) {
			}

			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public final void onTextChanged(CharSequence s, int start, int before, int count) {
				okBtn.setControlEnabled(mEditFilePath.length() != 0);
			}
		});

		idx = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_IDOK}");
		okBtn = (Button) dialog.findById(idx);
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		// OK starts disabled until the path field has text, whether typed or set by setParameter.
		okBtn.setControlEnabled(false);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_IDCANCEL}");
		Button cancelBtn = (Button) dialog.findById(idx);
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncObject___XDrawObj___IDD_OBJECT_BROWSE}");
		Button browseBtn = (Button) dialog.findById(idx);
		browseBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// When doIt returns false the dialog stays open and the actor is kept, so the
				// subclass can reject the input.
				if(doIt()) {
					actor.release();
					dialog.dismiss();
				}
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// doCancel runs before the actor is released.
				doCancel();
				actor.release();
				dialog.dismiss();
			}
		});
		
		// Must run before the next line, or browseBtnListener would still be null. Subclasses may
		// override the hook to supply a different listener.
		initBroserListener();
		browseBtn.setOnClickListener(browseBtnListener);
      
        // Runs after the watcher and okBtn exist, so a path set here enables OK.
        setParameter();
        
        dialog.setNotifyMessageBoxListener(new Dialog.INotifyMessageBoxListener() {
			@Override
			public void onClose(Dialog dialog) {
				// Returns focus to the path field after a message box over this dialog closes.
				mEditFilePath.requestFocus();
			}
			
			@Override
			public void onButtonClick(Dialog dialog, MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType buttonType) {
			}
		});

		dialog.showAtLocation(
			FrameEngine.getInstance().getFrame(),
			Gravity.CENTER, 0, 0);
	}

	/**
	 * Default browse handler: it runs doBrowse, then releases the actor and dismisses the dialog.
	 */
	protected void initBroserListener() {
		browseBtnListener = new View.OnClickListener() {
			public void onClick(View view) {
				doBrowse();
				actor.release();
				dialog.dismiss();
			}
		};
	}

	protected abstract void setParameter();

	/**
	 * Returns true when OK may release the actor and close the dialog.
	 */
	protected abstract boolean doIt();

	protected abstract void doCancel();
	
	protected abstract void doBrowse();
}
