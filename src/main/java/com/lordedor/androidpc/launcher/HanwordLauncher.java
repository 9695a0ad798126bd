/*
 * Launcher activity for the HWP office type; openNew asks for a new HWP document through an opener
 * intent addressed to this app.
 */
package com.lordedor.androidpc.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;

public class HanwordLauncher extends LauncherActivity {

    @Override
    public OfficeType getOfficeType() {
        return OfficeType.HWP;
    }

    @Override
    public void openNew() {
        try {
            Intent intent = new Intent("com.lordedor.intent.action.OPENER");
            intent.addCategory("com.lordedor.intent.category.HWP");
            // setPackage limits resolution to this app's own components, and if none matches, the
            // ActivityNotFoundException is logged rather than thrown.
            intent.setPackage(getPackageName());
            intent.putExtra("is_new_file", true);

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("NEW_FILE", e.getMessage());
        }
    }
}
