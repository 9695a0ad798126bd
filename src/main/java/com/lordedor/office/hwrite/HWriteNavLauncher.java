/*
 * Nav-launcher version of HWriteLauncher, with the same office type, new-file intent and native
 * load sequence. The intent's package and startActivity go through getNavLauncherContext() instead
 * of this activity.
 */
package com.lordedor.office.hwrite;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.navlauncher.NavLauncherActivity;
import com.lordedor.office.common.NativeLibLoader;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.tf.common.ModuleInfo;

public class HWriteNavLauncher extends NavLauncherActivity {

	@Override
	public OfficeType getOfficeType() {
		return OfficeType.HWRITE;
	}

	@Override
	public void openNew() {
		try {
			// Carries is_new_file set to true. If no activity in the nav launcher context's
			// package matches, the failure is only logged.
			Intent intent = new Intent("com.lordedor.intent.action.OPENER");

			intent.addCategory("com.lordedor.intent.category.HWRITE");
			intent.setPackage(getNavLauncherContext().getPackageName());
			intent.putExtra("is_new_file", true);

			getNavLauncherContext().startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			Logger.error("NEW_FILE", exception.getMessage());
		}
	}
	
	@Override
	public void loadSystemLibrary() {
		// Same order as HWriteLauncher.loadSystemLibrary. An UnsatisfiedLinkError from any load
		// aborts the remaining steps, so CommandRegistry.acquire runs only after every library has
		// loaded.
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
