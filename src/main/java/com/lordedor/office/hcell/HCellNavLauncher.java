/*
 * Does the same setup as HCellLauncher, but as a NavLauncherActivity: the new-document request
 * goes through getNavLauncherContext(), and loadSystemLibrary prepares native libraries, the
 * command registry and a resource manager that onDestroy releases.
 */
package com.lordedor.office.hcell;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.navlauncher.NavLauncherActivity;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.command.CommandRegistry;

public class HCellNavLauncher extends NavLauncherActivity {

  private HncResManager resManager = null;

  @Override
  public OfficeType getOfficeType() {
    return OfficeType.HCELL;
  }

  @Override
  public void openNew() {
    try {
      Intent intent = new Intent("com.lordedor.intent.action.OPENER");
      intent.addCategory("com.lordedor.intent.category.HCELL");
      // The package name and startActivity both come from the nav launcher context, so the request
      // is resolved inside that context's package, with is_new_file set.
      intent.setPackage(getNavLauncherContext().getPackageName());
      intent.putExtra("is_new_file", true);
      getNavLauncherContext().startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      Logger.error("NEW_FILE", ex.getMessage());
    }
  }

  @Override
  public void loadSystemLibrary() {
    HclLibraryLoader.loadNativeLibraries();
    CommandRegistry.acquire();

    resManager = new HncResManager(this);
    HCell.loadStringRes(resManager);
  }

  @Override
  public void onDestroy() {

    if (resManager != null) {
      resManager.destroy();
      // Cleared after destroy, so a second onDestroy does not destroy the manager again.
      resManager = null;
    }

    super.onDestroy();
  }
}
