/*
 * Hands template choice to another activity in the same package instead of drawing a dialog. show
 * launches it and, when no activity answers, shows a toast and releases the actor.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class TemplateDlg extends HwpDialog {
	

	public void init() {}

	
	@Override
	public void show() {		
		if (!showTemplateDialog()) {
			Toast.makeText(actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
			actor.release();
		}			
	}
	
	
	/**
	 * Being static, it needs no dialog instance. The result comes back to the frame activity under
	 * request code 0x4004, and false means no activity matched.
	 */
	public static boolean showTemplateDialog() {		
		HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		String path = activity.getHomeDirectory();
		Intent intent = new Intent("com.lordedor.intent.action.TEMPLATE");
		intent.putExtra("sdcard_path", path);
		intent.putExtra("module_code", 4);
		intent.setPackage(activity.getPackageName());	
		try {
			activity.startActivityForResult(intent, 0x4004);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}		
	}

	public void getControls() {}

	public void addListener() {}
	
}
