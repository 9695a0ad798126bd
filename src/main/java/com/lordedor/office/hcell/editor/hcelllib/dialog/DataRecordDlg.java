/*
 * Shows the record manager dialog, whose only handled control is a close button that dismisses it.
 * init takes the context from the actor, so the actor must be set before init runs, and
 * getControls and addListener then depend on the layout it loads.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class DataRecordDlg extends HclDialog implements View.OnClickListener {

	private DialogButton close;

	public DataRecordDlg() {
		super();
	}

	@Override
	public void show() {
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					android.view.Gravity.CENTER, 0, 0);
	}

	@Override
	public void getControls() {
		close = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_RECORD_MANAGER_IDOK}");
	}

	@Override
	public void addListener() {
		close.setOnClickListener(this);
	}

	@Override
	public void init() {
		context = actor.getContext();
		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						FrameEngine.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(
										context,
										"dlg_hcell___hclactionbase___actionbase___idd_record_manager_.xml"));
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			dialog.dismiss();
		}
	}
}
