/*
 * Shows a centred dialog that asks how to refresh a document's table of contents. The shorter show
 * overloads delegate down to the four-argument one. That method loads the layout, looks up the
 * controls by string ids and wires OK and Cancel. OK sends the page-numbers-only radio's checked
 * state and the HWrite document id to the native updateTOC call, then closes the dialog; Cancel
 * only closes it.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class UpdateTocDlg extends HWriteDlg {

	@Override
	public void show(DlgActor actor) {
		// Delegates with no layout or title; the three-argument overload then passes needMargin as
		// true.
		show(actor, null, null);

	}

	public void show(DlgActor actor, String dlgLayout, String dlgTitle) {
		show(actor, dlgLayout, dlgTitle, true);
	}

	public void show(DlgActor actor, String dlgLayout, String dlgTitle,
			boolean needMargin) {
		Context context = actor.getContext();

		StringManager stringManager = FrameEngine.getInstance()
				.getStringManager();

		Dialog dialog = Loader.getInstance().loadDialog(
				context,
				stringManager.getRawIdByUxXmlPath(context,
						"hwrite_dlg_update_toc.xml"));
		setPopupListener(dialog);

		int idxUpdatePageNumbersOnly = stringManager.getIdByString(context,
				"{IDC_Toc_UpdatePageNumbersOnly}");
		int idxUpdateEntireTable = stringManager.getIdByString(context,
				"{IDC_Toc_UpdateEntireTable}");

		int idxOk = stringManager.getIdByString(context, "{IDC_Ok}");
		int idxCancel = stringManager.getIdByString(context, "{IDC_Cancel}");

		// This radio's checked state is the only value OK sends to updateTOC besides the document
		// id.
		final Radio radio = (Radio) dialog.findById(idxUpdatePageNumbersOnly);
		DialogButton ok = (DialogButton) dialog.findById(idxOk);
		DialogButton cancel = (DialogButton) dialog.findById(idxCancel);

		// Preselected, so pressing OK at once sends true to updateTOC.
		radio.setControlChecked(true);
		
		// show requires an actor whose context is an HWrite, or this cast throws
		// ClassCastException.
		final HWrite hwrite = (HWrite) context;
		
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				((WriteInterface) NativeInterface.getInstance()).updateTOC(hwrite.getDocId(),  radio.getControlChecked());
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
}
