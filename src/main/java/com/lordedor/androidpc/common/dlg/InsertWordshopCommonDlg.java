/*
 * Builds a centered dialog from a layout resource with a style list and OK and Cancel buttons, and
 * leaves the OK action to a subclass's doIt. show must run first, because it stores the actor, the
 * dialog and the style list in fields that doIt and the Cancel handler read later. Cancel releases
 * the actor and dismisses the dialog. OK only calls doIt and does not dismiss the dialog itself.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class InsertWordshopCommonDlg implements IDialog {

	protected DlgActor actor;
	protected Dialog dialog;
	protected List styleList;

	@Override
	public void show(IDlgActor actor) {
		// The cast requires callers to pass a DlgActor, and the Cancel handler reads this field
		// later.
		this.actor = (DlgActor)actor;

		Context context = this.actor.getContext();

		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_wordshop_ga_dlg.xml"));
		// If loading fails, show returns before any control is looked up, which leaves dialog null
		// and styleList unset.
		if(dialog==null) {
			return;
		}

		int id;

		// Each control is found by turning a string key into an id through the string manager and
		// then looking that id up in the loaded dialog. Each cast assumes the layout holds a
		// control of that type at that id.
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_GA_IDC_STATIC}");
		styleList = (List)dialog.findById(id);
		styleList.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_GA_IDOK}");
		Button buttonOk = (Button)dialog.findById(id);
		buttonOk.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_GA_IDCANCEL}");
		Button buttonCancel = (Button)dialog.findById(id);
		buttonCancel.setContainerType(Attribute.ContainerType.Dialog);

		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doIt();
			}
		});

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is qualified because a bare this here would mean the anonymous
				// listener, not the dialog object.
				InsertWordshopCommonDlg.this.actor.release();
				dialog.dismiss();
			}
		});

		// This gives the list a selection at index 0 before the dialog appears.
		styleList.setSelectedIndex(0);

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Runs on each OK click, after show has set actor, dialog and styleList.
	 */
	protected abstract void doIt();
}
