/*
 * Shows a non-modal find dialog whose only wired control is the quit button. init loads the
 * layout, getControls and addListener hook up that button, and pressing it releases the actor and
 * then dismisses the dialog.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

/**
 * 찾기 기능
 */

public class FindDlg extends HclDialog implements View.OnClickListener {
	Label edit;
	DialogButton closeButton;

	@Override
	public void show(){
		if (dialog != null){
			// Being non-modal, unlike the password dialog, the dialog does not block input outside
			// it.
			dialog.setModal(false);
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	public void getControls(){
		closeButton = (DialogButton) findById("{IDC_BTN_FNR_QUIT}");
	}

	public void addListener(){
		closeButton.setOnClickListener(this);
	}

	public void init(){
		context = actor.getContext();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
						"dlg_hcell___hclactionbase___actionbase___idd_find2_.xml"));
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton){
			// The actor is released before the dismiss, and nothing here uses it afterwards.
			actor.release();
			dialog.dismiss();
		}
	}
}
