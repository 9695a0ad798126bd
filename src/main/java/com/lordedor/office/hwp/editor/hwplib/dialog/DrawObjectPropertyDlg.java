/*
 * Shows a draw-object property dialog whose only wired behavior is closing: OK and Cancel both
 * just dismiss it, and no parameter set is read or executed. init loads the layout with the frame
 * activity as context, getControls binds the two buttons, and show centers the popup when one was
 * loaded.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class DrawObjectPropertyDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;

	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Does nothing; show still calls it before displaying.
	 */
	private void initControl() {
	}

	@Override
	public void getControls() {
		okBtn = (Button) this
				.findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_DRAW_OBJ_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) this
				.findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_DRAW_OBJ_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses without executing anything, just as Cancel does.
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public void init() {
		context = FrameEngine.getInstance().getFrameActivity();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(
								context,
								"hwp_drawobject_property_dlg.xml"));
	}
}
