/*
 * Viewer-only variant of the navigation launcher: it marks itself as a viewer, hides the
 * new-document tab and reports the HVIEWER office type.
 */
package com.lordedor.androidpc.navlauncher;

import android.os.Bundle;
import android.view.View;

import com.lordedor.androidpc.launcher.data.OfficeType;

public class HNavViewerLauncher extends NavLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isViewerLauncher = true;
        tabNewDocument.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // When isInstalledShared is false, destroying this activity also ends the whole process.
        if (!isInstalledShared) {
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
