/*
 * Shows a centered style-template dialog with OK, Cancel and base-template buttons. init loads the
 * layout and copies the actor's context and default parameter set. getControls binds the buttons
 * and marks them as dialog controls, and addListener then attaches the click handlers, so it
 * depends on those fields being filled first. OK and Cancel both only dismiss, and no handler here
 * writes to the parameter set or calls the actor.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class StyleTemplateDlg extends HwpDialog {

	Button okBtn;
	Button cancelBtn;
	Button baseTemplateBtn;

	
	@Override
	public void show() {
		initControl();
		// Display is skipped when loading yielded no dialog; initControl runs first either way.
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}


	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_TEMPLATE_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_TEMPLATE_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		baseTemplateBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_TEMPLATE_IDC_BASE_TEMPLATE}");
		baseTemplateBtn.setContainerType(Attribute.ContainerType.Dialog);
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
		
		
		// Clicks on this button leave the dialog open.
		baseTemplateBtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
			}
		});
		
	}


	@Override
	public void init() {
		context = actor.getContext();
		this.set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_style_template_dlg.xml"));
	}


	private void initControl()
	{
	}
	
}
