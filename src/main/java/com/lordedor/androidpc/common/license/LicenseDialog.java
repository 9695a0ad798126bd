/*
 * Builds the product-key entry dialog from a UX layout and wires its buttons. The constructor
 * loads the dialog and finds the OK and Cancel buttons, the about panel and the product id editor
 * by their string ids, marking each as part of a dialog. OK hands the editor's text to the
 * listener without closing, so the listener decides when to dismiss; Cancel only dismisses. The
 * listener field must be set before OK is pressed.
 */
package com.lordedor.androidpc.common.license;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public final class LicenseDialog {
	public interface InputListener {
		public void onInput(String input);
	}
	
	protected Dialog dialog;
	protected Button okButton;
	protected Button cancelButton;
	protected Edit productIdEdit;
	protected Context context;
	private LinearPanel aboutPanel;
	
	InputListener listener;
	
	public LicenseDialog(Context context) {
		// init base
		this.context = context;
		
		// load dialog
		int dialogResId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_license_dlg.xml");
		dialog = Loader.getInstance().loadDialog(context, dialogResId);
		
		// ok button
		int okButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		okButton = (Button) dialog.findById(okButtonId);
		okButton.setContainerType(Attribute.ContainerType.Dialog);
		
		// cancel button
		int cancelButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		cancelButton = (Button) dialog.findById(cancelButtonId);
		cancelButton.setContainerType(Attribute.ContainerType.Dialog);
		
		// about panel
		int aboutPanelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{license_app_about_name}");
		aboutPanel = (LinearPanel) dialog.findById(aboutPanelId);
		aboutPanel.setContainerType(Attribute.ContainerType.Dialog);
		
		// product id
		int editorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_License_ProductId}");
		productIdEdit = (Edit) dialog.findById(editorId);
		productIdEdit.setContainerType(Attribute.ContainerType.Dialog);
		// Asks the keyboard to capitalize every character entered.
		productIdEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		productIdEdit.requestFocus();
		
		// listeners
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog stays open here, and the listener calls dismiss once it accepts the
				// input.
				LicenseDialog.this.listener.onInput(LicenseDialog.this.productIdEdit.getEditText());
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LicenseDialog.this.dialog.dismiss();
			}
		});
	}
	
	public void show() {
		// show
		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			// On phone layouts the about panel is fixed at 320 dp, converted to pixels, before the
			// dialog is shown.
			aboutPanel.setWidth(DisplayUtil.pixelFromDP(320));
		}
		if (this.dialog != null) {
			// Shown centered over the main frame with no offset.
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}
	
	public void dismiss() {
		this.dialog.dismiss();
	}
}
