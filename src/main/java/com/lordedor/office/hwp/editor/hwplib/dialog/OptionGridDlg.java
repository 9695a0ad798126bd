/*
 * Shows a dialog loaded from hwp_option_grid_dlg.xml, centred on the frame, with OK and cancel
 * buttons that each only dismiss it; nothing is written to set or passed to the actor. init must
 * run before show so that dialog is assigned, and getControls must run before addListener so that
 * both buttons are bound.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class OptionGridDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;

	@Override
	public void show() {
		initControl();

		// No dialog is shown if loading in init produced null.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {

	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_GRID_OPTION_IDOK}");
		okBtn.setContainerType(ContainerType.Dialog);

		cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_GRID_OPTION_IDCANCEL}");
		cancelBtn.setContainerType(ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		// OK closes the dialog just as cancel does.
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View view) {
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View view) {
				dialog.dismiss();
			}
		});

	}

	@Override
	public void init() {

		context = actor.getContext();
		set = actor.getDefault();

		// 격자 설정 다이얼로그의 소스 구성 사용
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_option_grid_dlg.xml"));

	}
}
