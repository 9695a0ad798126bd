/*
 * Shows a centered compression dialog with two check boxes and three buttons, and hands each
 * button's action to subclass hooks. show loads the layout, looks up each control by a
 * string-derived id, wires the handlers, lets setParameter fill the check boxes, and then displays
 * the dialog. OK and the apply-to-all button pass both check boxes to doIt or doItAll and then
 * dismiss. Cancel releases the actor and dismisses without calling either hook.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public abstract class PictureCompressCommonDlg implements IDialog {

	protected DlgActor actor;

	@Override
	public void show(IDlgActor actor) {
		// The cast requires a DlgActor. Only this field outlives show, and the Cancel handler
		// reads it.
		this.actor = (DlgActor)actor;

		Context context = this.actor.getContext();

		// The dialog is a final local so the anonymous click handlers below can capture it.
		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "common_compress_dlg.xml"));
		// On load failure no control is wired and nothing is shown.
		if(dialog==null) {
			return;
		}

		int id;

		// Each id comes from a string key through the string manager. The casts assume the layout
		// holds a Check or Button at each id.
		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDC_CHECK_COMPRESS_REMOVE_CROP_AREA}");
		final Check removeCropCheck = (Check)dialog.findById(id);
		removeCropCheck.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDC_CHECK_COMPRESS_SAVE_AS_SCREEN}");
		final Check saveAsScreenCheck = (Check)dialog.findById(id);
		saveAsScreenCheck.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDOK}");
		Button buttonOk = (Button)dialog.findById(id);
		buttonOk.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDCANCEL}");
		Button buttonCancel = (Button)dialog.findById(id);
		buttonCancel.setContainerType(Attribute.ContainerType.Dialog);

		id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Common___HncOfficeAction___HncOfficeAction___IDD_COMPRESS_IDC_COMPRESS_ALL_OK}");
		Button buttonOkAll = (Button)dialog.findById(id);
		buttonOkAll.setContainerType(Attribute.ContainerType.Dialog);

		// Toggling either check box runs no action here. Their states are read only when OK or the
		// apply-to-all button hands them to a hook.
		removeCropCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String actorName, IControl control) {

			}
		});

		saveAsScreenCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String actorName, IControl control) {

			}
		});

		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// doIt runs before dismiss, so the hook sees both check boxes while the dialog is
				// still showing.
				doIt(removeCropCheck, saveAsScreenCheck);
				dialog.dismiss();
			}
		});

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel skips both hooks. The qualified name reaches the dialog object rather
				// than the anonymous listener.
				PictureCompressCommonDlg.this.actor.release();
				dialog.dismiss();
			}
		});

		buttonOkAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as OK, but doItAll receives the check boxes instead of doIt.
				doItAll(removeCropCheck, saveAsScreenCheck);
				dialog.dismiss();
			}
		});

		// setParameter runs after every handler is attached and before showAtLocation, so the
		// check boxes hold their initial states when the dialog first appears.
		setParameter(removeCropCheck, saveAsScreenCheck);

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * The three hooks receive the same two Check controls, so subclasses read and set their states
	 * directly.
	 */
	protected abstract void doIt(Check removeCropCheck, Check saveAsScreenCheck);
	protected abstract void doItAll(Check removeCropCheck, Check saveAsScreenCheck);
	protected abstract void setParameter(Check removeCropCheck, Check saveAsScreenCheck);
}
