/*
 * Shows a centered style-load dialog whose only bound control, a Cancel button, closes it; nothing
 * is read from or written to the parameter set taken in init. getControls must run before
 * addListener, which dereferences the button it stores.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class StyleLoadDlg extends HwpDialog {

	Button cancelBtn;

	
	@Override
	public void show() {
		initControl();
		// Nothing is shown if loading returned no dialog.
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}


	@Override
	public void getControls() {
		// The style-save dialog looks up this same control id.
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_LOADSAVE_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}
	

	@Override
	public void addListener() {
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
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_style_load_dlg.xml"));
	}


	private void initControl()
	{
	}
	
}
