/*
 * Shows a centered template-category modify dialog whose OK and Cancel buttons both only dismiss
 * it. Unlike the style dialogs, init takes its context from the frame activity rather than from an
 * actor, and it leaves the parameter set untouched, which fits with nothing here reading it.
 * getControls must run before addListener, since the listeners go on the buttons it stores.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class TemplateModifyDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;

	
	@Override
	public void show() {
		initControl();
		// Nothing is shown if loading gave no dialog.
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}


	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_FILETEMPLATE_CATEGORY_MODIFY_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_FILETEMPLATE_CATEGORY_MODIFY_IDCANCEL}");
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
		// The context has to be set before loadDialog, which receives it.
		this.context = FrameEngine.getInstance().getFrameActivity();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_template_modify_dlg.xml"));
	}


	private void initControl (){
		
	}

}
