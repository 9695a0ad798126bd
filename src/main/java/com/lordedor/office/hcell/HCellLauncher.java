/*
 * Launcher screen of type HCELL. openNew asks this package's opener activity for a blank document.
 * loadSystemLibrary loads the native libraries, acquires the command registry and gives HCell a
 * resource manager, which onDestroy destroys.
 */
package com.lordedor.office.hcell;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.command.CommandRegistry;

public class HCellLauncher extends LauncherActivity {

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
      // Limiting the intent to this package stops activities of other apps with the same action
      // and category from receiving it; if nothing matches, the error is only logged.
      intent.setPackage(getPackageName());
      intent.putExtra("is_new_file", true);
      startActivity(intent);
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
      resManager = null;
    }

    super.onDestroy();
  }
}
