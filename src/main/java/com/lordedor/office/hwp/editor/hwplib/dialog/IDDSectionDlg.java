/*
 * Section dialog with only OK and Cancel buttons. init loads the layout from
 * hwp_idd_section_dlg.xml and getControls finds both buttons. Either button only dismisses the
 * dialog: neither writes the parameter set nor calls the actor.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class IDDSectionDlg extends HwpDialog {
	
	Button okBtn;
	Button cancelBtn;
	
	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			// The dialog is centred on the frame with zero offsets, and nothing is shown if
			// loading the layout gave no dialog.
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER,0, 0);
		}
	}

	private void initControl() {
		
	}

	@Override
	public void getControls() {
		okBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_SECTION_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		// context must be set before the loader call below and before findById in getControls use
		// it.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_idd_section_dlg.xml"));
	}
	
}
