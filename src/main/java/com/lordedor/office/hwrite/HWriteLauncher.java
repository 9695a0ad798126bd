/*
 * Launcher activity for the HWRITE office type. openNew asks for a new document through an OPENER
 * intent, and loadSystemLibrary loads the native libraries before ModuleInfo logging and
 * CommandRegistry.acquire run.
 */
package com.lordedor.office.hwrite;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.office.common.NativeLibLoader;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.tf.common.ModuleInfo;

public class HWriteLauncher extends LauncherActivity {

	@Override
	public OfficeType getOfficeType() {
		return OfficeType.HWRITE;
	}

	@Override
	public void openNew() {
		try {
			// The explicit package limits resolution to this app. If no activity matches, the
			// exception is only logged and nothing opens.
			Intent intent = new Intent("com.lordedor.intent.action.OPENER");

			intent.addCategory("com.lordedor.intent.category.HWRITE");
			intent.setPackage(getPackageName());
			intent.putExtra("is_new_file", true);

			startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			Logger.error("NEW_FILE", exception.getMessage());
		}
	}

	@Override
	public void loadSystemLibrary() {
    	// Libraries load in this fixed order, with NativeLibLoader's set between the two groups. A
    	// missing library throws UnsatisfiedLinkError, which stops the remaining loads, so
    	// ModuleInfo and CommandRegistry run only once TfoWrite is loaded.
    	System.loadLibrary("skia_tf");
        System.loadLibrary("tfmsod3d");
        System.loadLibrary("fontbase");
        System.loadLibrary("tfbidi");
        System.loadLibrary("tfimage");
        System.loadLibrary("tfexternal");
        System.loadLibrary("hncimageEffects");

        NativeLibLoader.loadNativeLibraries(this);

        System.loadLibrary("hnccairo");
        System.loadLibrary("hncstl");
        System.loadLibrary("hnccommon");
        System.loadLibrary("TfoWrite");

    	ModuleInfo.log_TfoWrite();

    	CommandRegistry.acquire();

	}
}
