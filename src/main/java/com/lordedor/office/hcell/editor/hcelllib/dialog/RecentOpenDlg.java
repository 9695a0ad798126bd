/*
 * Opens the recent-files screen as a separate activity instead of loading a layout. show sends an
 * intent for the RECENT action with module_code 2, limited to this app's package, and shows a
 * toast when no activity handles it. The actor is released either way, so the lifecycle methods
 * have nothing to do.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class RecentOpenDlg extends HclDialog  {

	/**
	 * Show.
	 */
	@Override
	public void show() {
		boolean result = showRecentDialog();
		if(!result) {
			Toast.makeText(
				actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT)
					.show();
		}
		actor.release();
	}

	/**
	 * Show recent dialog.
	 *
	 * @return true, if successful
	 */
	public static boolean showRecentDialog() {
		HCell actContext = (HCell)FrameEngine.getInstance().getFrameActivity();
		Intent intent = new Intent("com.lordedor.intent.action.RECENT");
		intent.putExtra("module_code", 2);
		intent.setPackage(actContext.getPackageName());
		try {
			actContext.startActivityForResult(intent, 24603);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	public void getControls() {
		
	}

	@Override
	public void addListener() {
		
	}

	@Override
	public void init() {	
		
	}
}
