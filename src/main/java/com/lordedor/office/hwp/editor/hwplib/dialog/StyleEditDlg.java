/*
 * Shows a centered style-edit dialog whose OK and Cancel buttons both just close it, without
 * writing to the parameter set or calling the actor. init loads the layout and takes the context
 * and default parameter set from the actor. getControls binds the two buttons and addListener
 * wires them, so getControls must run before addListener or the listeners would be set on null
 * fields.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class StyleEditDlg extends HwpDialog {

	Button okBtn;
	Button cancelBtn;

	
	@Override
	public void show() {
		initControl();
		// Display is skipped when loading produced no dialog.
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}


	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_EDIT_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_EDIT_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}
	

	@Override
	public void addListener() {
		
		okBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
	}


	@Override
	public void init() {
		context = actor.getContext();
		this.set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_style_edit_dlg.xml"));
	}


	private void initControl () {
	}

}
