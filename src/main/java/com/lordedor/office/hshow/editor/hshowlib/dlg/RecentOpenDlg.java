/*
 * Opens the recent files activity inside this app through a RECENT intent and shows a toast when
 * nothing handles it. show releases the actor whatever the outcome.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class RecentOpenDlg extends HslDialog {

	@Override
	public void show(HslDlgActor actor) {

		if (!showRecentDialog()) {
			Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
					Toast.LENGTH_SHORT).show();
		}

		actor.release();
	}

	public static boolean showRecentDialog() {
		final HShow mainActivity = (HShow) FrameEngine.getInstance()
				.getFrameActivity();
		final Intent intent = new Intent("com.lordedor.intent.action.RECENT");
		intent.putExtra("module_code", 3);
		// With the package set, only an activity inside this app can answer; if none does, the
		// exception becomes a false return.
		intent.setPackage(mainActivity.getPackageName());
		try {
			mainActivity.startActivityForResult(intent, HShow.REQUEST_RECENT_DIALOG);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}

}
