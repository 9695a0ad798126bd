/*
 * Shows a dialog loaded from the "hwp_view_idiom_dlg.xml" layout, centred on the frame, with OK
 * and Cancel buttons that both just dismiss it. Nothing is passed back to the actor.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ViewIdiomDlg extends HwpDialog {
    @Override
	public void show() {
		initControl();
		
		// dialog stays null until init has run, so showing is skipped before then.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0,0);
		}
    }

	@Override
	public void getControls() {
		// Both buttons are looked up by id in the loaded layout and marked as dialog controls.
		// addListener needs these fields to be set first.
		okBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_IDIOM_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		cancelBtn = (Button)findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_IDIOM_IDCANCEL}");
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
		// Context and the default parameter set both come from the actor, which must be assigned
		// before init runs.
		context = actor.getContext();
		set = actor.getDefault();
		
		//2. 대화상자를 생성한다.
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context,
								"hwp_view_idiom_dlg.xml"));
		
	}
	
    private void initControl(){
    	
	}
    
    private Button okBtn, cancelBtn;
}
