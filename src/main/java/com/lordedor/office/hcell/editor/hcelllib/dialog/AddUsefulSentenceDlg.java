/*
 * Shows a dialog loaded from the idiom-edit layout with OK and Cancel buttons. init loads the
 * layout and takes the default settings from the actor, getControls and addListener wire both
 * buttons, and show centres the dialog on the frame.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class AddUsefulSentenceDlg extends HclDialog implements View.OnClickListener {
	DialogButton ok, cancel;

	@Override
	public void show() {
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");

		cancel = (DialogButton) findById("{IDC_Cancel}");
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		int idd = FrameEngine
				.getInstance()
				.getStringManager()
				.getRawIdByUxXmlPath(
						context,
						"dlg_hcell___hclactionbase___actionbase___idd_idiom_edit_.xml");

		dialog = Loader.getInstance().loadDialog(context, idd);
	}

	@Override
	public void onClick(View v) {
		// OK only dismisses, while Cancel also releases the actor before dismissing.
		if (v == ok) {
			dialog.dismiss();
		} else if (v == cancel) {
			actor.release();
			dialog.dismiss();
		}
	}
}
