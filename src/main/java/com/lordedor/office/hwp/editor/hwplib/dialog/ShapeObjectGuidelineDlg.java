/*
 * Shows a centred dialog loaded from its layout and wires its OK and cancel buttons, both of which
 * only dismiss it. init loads the dialog and takes the context and default set from the actor.
 * getControls binds the two buttons, which addListener then dereferences, so getControls must run
 * before addListener. The parameter set is fetched but neither read nor changed.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ShapeObjectGuidelineDlg extends HwpDialog {
	private Button okBtn;
	private Button cancelBtn;
	
	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			dialog.showAtLocation(
					FrameEngine.getInstance().getFrame(),
					Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		}
	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHAPE_GUIDELINE_IDOK}");
		// Each button is marked as belonging to a dialog container as soon as it is found.
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SHAPE_GUIDELINE_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		// OK 버튼
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// OK applies nothing and closes the dialog exactly as cancel does.
				dialog.dismiss();
			}
		});

		// 취소 버튼
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context,"hwp_shape_object_guideline_dlg.xml"));
	}

	private void initControl() {
	}	
}
