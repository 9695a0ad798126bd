/*
 * Navigation-launcher counterpart of HwpLauncher for the HWP office type. It initializes internal
 * data on the wrapped creation step when the shared-install flag is set, and loads the same
 * libraries, command registry and string resources. When opening a new document, it takes the
 * package name from getNavLauncherContext and starts the intent through that context rather than
 * through the activity itself.
 */
package com.lordedor.office.hwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.navlauncher.NavLauncherActivity;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.InternalDataInitializer;
import com.lordedor.office.hwp.editor.hwplib.command.CommandRegistry;

public class HwpNavLauncher extends NavLauncherActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateBeWraped(Bundle savedInstanceState) {
		super.onCreateBeWraped(savedInstanceState);
		
		// isInstalledShared is inherited from NavLauncherActivity. Initialization runs only after
		// the superclass step.
		if (isInstalledShared) {
			InternalDataInitializer initializer = new InternalDataInitializer(HwpNavLauncher.this);
			initializer.initInternalData();		
		}
	}

	@Override
	public OfficeType getOfficeType() {
		return OfficeType.HWP;
	}

	@Override
	public void openNew() {
		try {
			Intent intent = new Intent("com.lordedor.intent.action.OPENER");
			intent.addCategory("com.lordedor.intent.category.HWP");
			// Both the package restriction and the start go through the nav launcher context, and
			// a missing receiver is only logged under NEW_FILE.
			intent.setPackage(getNavLauncherContext().getPackageName());
			intent.putExtra("is_new_file", true);
			getNavLauncherContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.error("NEW_FILE", e.getMessage());
		}
	}

	@Override
	public void loadSystemLibrary() {
		HwpLibraryLoader.loadNativeLibraries();
		CommandRegistry.acquire();
		HwpApcActivity.loadStringRes();
	}
}
