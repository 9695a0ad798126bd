/*
 * Launcher activity for the presentation editor. It loads native libraries and string resources in
 * its library hook and opens a blank document through an intent. The resource manager it creates
 * is released in onDestroy.
 */
package com.lordedor.office.hshow;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.command.CommandRegistry;

public class HShowLauncher extends LauncherActivity{
    
    private HncResManager resManager = null;
    
    @Override
    public OfficeType getOfficeType() {
        return OfficeType.HSHOW;
    }

    @Override
    public void openNew() {
        try{
            // The opener action and HSHOW category are resolved only within this package.
            // is_new_file asks for a blank document, and a missing activity is only logged.
            Intent intent = new Intent("com.lordedor.intent.action.OPENER");
            intent.addCategory("com.lordedor.intent.category.HSHOW");
            intent.setPackage(getPackageName());
            intent.putExtra("is_new_file", true);
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            Logger.error("NEW_FILE", e.getMessage());
        }
    }
    
    @Override
    public void loadSystemLibrary() {
        // The libraries load before the command registry and string resources are set up.
        NativeLibraries.loadNativeLibraries();
        CommandRegistry.acquire();

        resManager = new HncResManager(this);
        HShow.loadStringRes(resManager);
    }
    
    @Override
    public void onDestroy() {
        // Resources are destroyed before super.onDestroy; the null check covers a destroy with no
        // earlier loadSystemLibrary call.
        if (resManager != null) {
            resManager.destroy();
            resManager = null;
        }
        super.onDestroy();
    }
}
