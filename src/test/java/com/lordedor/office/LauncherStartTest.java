package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launchers start from the manifest's MAIN/LAUNCHER entries and show their main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

  private static Activity start(String name) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    boolean declared = false;
    for (ResolveInfo info : launchers) {
      declared |= info.activityInfo.name.equals(name);
    }
    assertTrue(name + " is a launcher of the manifest", declared);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    return Robolectric.buildActivity(cls, new Intent(main).setClassName(app, name)).setup().get();
  }

  private static TextView findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void hwpLauncherShowsItsSideMenuWithTheModuleTemplateEntry() throws Exception {
    Activity activity = start("com.lordedor.office.hwp.HwpLauncher");
    View root = activity.getWindow().getDecorView();
    // the template entry's title comes from the module theme's attribute
    assertNotNull(findText(root, "Templates"));
    assertNotNull(findText(root, activity.getString(com.lordedor.androidpc.launcher.R.string.side_menu_recent)));
  }

  @Test
  public void hcellNavLauncherShowsTheRecentScreenWithItsEmptyNotice() throws Exception {
    Activity activity = start("com.lordedor.office.hcell.HCellNavLauncher");
    View empty = activity.findViewById(com.lordedor.androidpc.navlauncher.R.id.recent_empty);
    assertNotNull(empty);
    assertEquals(View.VISIBLE, empty.getVisibility());
  }
}
