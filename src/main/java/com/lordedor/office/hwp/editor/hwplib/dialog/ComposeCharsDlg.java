/*
 * Displays the character-overlap dialog. init loads its layout, and getControls looks up the OK
 * and cancel buttons by id. addListener makes both buttons only dismiss the popup, so nothing is
 * applied. show centres the popup on the frame. getControls must run before addListener, which
 * sets listeners on the buttons it stored.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

/**
 * [글자 겹치기] 대화 상자
 */
public class ComposeCharsDlg extends HwpDialog {
	Button okBtn;
	Button cancelBtn;
	
	public ComposeCharsDlg() {
	}
	
	@Override
	public void show() {
		// initControl has an empty body, so show just displays the loaded popup.
		initControl();
		
		// If init failed to load a layout, show does nothing.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void getControls() {
		okBtn = (Button)findById("{Hwp___Group2___ActionGroup2___IDD_COMPOSE_CHARS_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		cancelBtn = (Button)findById("{Hwp___Group2___ActionGroup2___IDD_COMPOSE_CHARS_IDCANCEL}");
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
		context = actor.getContext();
		set = actor.getDefault();	
				
		// The layout is found by its XML path name through the string manager.
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_compose_chars_dlg.xml"));		
	}
	
	private void initControl() {		
	}	
	
}
