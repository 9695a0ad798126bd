/*
 * Launcher for the HVIEWER office type; it returns true from checkUserFontInit and, when
 * destroyed, ends the whole process if isInstalledShared is false.
 */
package com.lordedor.androidpc.launcher;

import com.lordedor.androidpc.launcher.data.OfficeType;

public class HViewerLauncher extends LauncherActivity {
	public static final String TAG = "HViewerLauncher";
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!isInstalledShared) {
            System.exit(0);
        }
    }

    @Override
	public OfficeType getOfficeType() {
		return OfficeType.HVIEWER;
	}

	@Override
	protected boolean checkUserFontInit() {
		return true;
	}

}
