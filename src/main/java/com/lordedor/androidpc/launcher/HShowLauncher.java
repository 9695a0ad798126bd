/*
 * Launcher activity for the HSHOW office type. openNew asks for a blank document by sending the
 * OPENER action with the HSHOW category and is_new_file set, which DocumentOpener.openProcess
 * forwards at once without the already-open check; a missing receiver is only logged.
 */
package com.lordedor.androidpc.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;

public class HShowLauncher extends LauncherActivity {

	@Override
	public OfficeType getOfficeType() {
		return OfficeType.HSHOW;
	}

	@Override
	public void openNew() {
		try {
			Intent intent = new Intent("com.lordedor.intent.action.OPENER");
			intent.addCategory("com.lordedor.intent.category.HSHOW");
			intent.setPackage(getPackageName());
			intent.putExtra("is_new_file", true);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.error("NEW_FILE", e.getMessage());
		}
	}

}
