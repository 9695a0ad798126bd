/*
 * Navigation-launcher version of the presentation launcher, with the same library loading and
 * resource cleanup. Its new-document intent is built and started through getNavLauncherContext()
 * rather than through this activity.
 */
package com.lordedor.office.hshow;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.navlauncher.NavLauncherActivity;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.command.CommandRegistry;

public class HShowNavLauncher extends NavLauncherActivity{
    
    private HncResManager resManager = null;

    @Override
    public OfficeType getOfficeType() {
        return OfficeType.HSHOW;
    }

    @Override
    public void openNew() {
        try{
            Intent intent = new Intent("com.lordedor.intent.action.OPENER");
            intent.addCategory("com.lordedor.intent.category.HSHOW");
            // Both the package restriction and startActivity come from the navigation launcher's
            // context. is_new_file requests a blank document, and a missing handler is only
            // logged.
            intent.setPackage(getNavLauncherContext().getPackageName());
            intent.putExtra("is_new_file", true);
            getNavLauncherContext().startActivity(intent);
        }catch(ActivityNotFoundException e){
            Logger.error("NEW_FILE", e.getMessage());
        }
    }
    
    @Override
    public void loadSystemLibrary() {
        NativeLibraries.loadNativeLibraries();
        CommandRegistry.acquire();

        // The resource manager created here belongs to this activity and is destroyed in
        // onDestroy.
        resManager = new HncResManager(this);
        HShow.loadStringRes(resManager);
    }
    
    @Override
    public void onDestroy() {
        if (resManager != null) {
            resManager.destroy();
            resManager = null;
        }
        super.onDestroy();
    }
}
