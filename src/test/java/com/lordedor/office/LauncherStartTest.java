/*
 * Robolectric tests that start the app's launcher activities on an xlarge screen and check what
 * they show, what they start and how they handle missing shared data and permissions. The helpers
 * feed one another: start grants the permissions, checks the class against the manifest's
 * MAIN/LAUNCHER entries and builds the activity; install drives the shared-data activity until it
 * finishes; startInstalled chains the two and starts again. A first start without shared data
 * leaves the install intent as its next started activity, so install must run on that intent
 * before a launcher can stay open. Each test gets a fresh application, so nothing installed
 * carries over between tests.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.app.AlertDialog;
import com.lordedor.androidpc.cloud_service.CloudLoginActivity;
import com.lordedor.androidpc.common.permission.PermissionConfirmActivity;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.lordedor.androidpc.common.shared.suite.SharedSuiteActivity;
import com.lordedor.androidpc.common.shared.suite.control.SharedFileInfo;
import com.lordedor.androidpc.common.shared.suite.control.SharedFilesSerialzer;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launchers start from the manifest's MAIN/LAUNCHER entries and show their main screen (on a
 * tablet-sized screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class LauncherStartTest {

  /** The permissions the launchers' gate asks for, as the user grants them. */
  static void grantPermissions() {
    // Granting through the shadow application makes permission checks pass without a dialog; the
    // denied-permissions test skips this call, and the launcher then requests them at runtime
    // instead.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE");
  }

  /**
   * Resolves MAIN/LAUNCHER activities of this package through the package manager, asserts the
   * name is one of them, then drives the activity through create, start and resume; a launcher
   * that finishes during setup is still returned, so callers test isFinishing themselves.
   */
  static Activity start(String name) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    grantPermissions();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    boolean declared = false;
    for (ResolveInfo info : launchers) {
      // The or-assignment keeps scanning after a match; any one matching entry is enough and
      // duplicates change nothing.
      declared |= info.activityInfo.name.equals(name);
    }
    assertTrue(name + " is a launcher of the manifest", declared);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    // Copying main keeps its action, launcher category and package; setClassName makes it explicit
    // so exactly this class is built.
    return Robolectric.buildActivity(cls, new Intent(main).setClassName(app, name)).setup().get();
  }

  /**
   * Runs the shared-data install the code starts (SharedSuiteActivity over the asset archives)
   * to its end and returns the activity.
   */
  static Activity install(Intent installIntent) throws Exception {
    // idle runs whatever has been posted to the main thread, and sleeping between idles gives work
    // on other threads time to post its results; the loop stops once the activity finishes or
    // after 20 seconds.
    Activity suite = Robolectric.buildActivity(SharedSuiteActivity.class, installIntent).setup().get();
    long end = System.currentTimeMillis() + 20000;
    while (!suite.isFinishing() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // Hitting the deadline ends the loop without an exception, so this assertion is what fails an
    // install that never finishes.
    assertTrue("the install ends", suite.isFinishing());
    return suite;
  }

  /** The shared data as the first-start install leaves it: the assets' footprint and the font info files. */
  static void installSharedData(Context app) throws Exception {
    // Writes the results of a first-start install without running it: empty font-info files plus
    // the assets' footprint with each of its five file sets stamped with an install date.
    SharedDataManager manager = SharedDataManager.getInstance(app);
    File info = new File(manager.getFontInfoPath());
    // mkdirs also creates missing parents; createNewFile returns false for an existing file, which
    // is ignored, so a repeated call leaves the same state.
    info.mkdirs();
    for (String name : new String[] {"sf", "df", "fi", "Ftable", "Fdata"}) {
      new File(info, name).createNewFile();
    }
    SharedFilesSerialzer footprint = manager.getAsstsSharedFilesFootprint(app);
    for (SharedFileInfo set : new SharedFileInfo[] {footprint.fontInfo, footprint.defaultFonts,
        footprint.defaultOther, footprint.expansionFonts, footprint.expansionOther}) {
      set.installdate = "20260101";
    }
    // Written once, after every set carries its date.
    manager.writeSharedFilesFootprint(footprint);
  }

  /** Starts a launcher on the shared data its first start installs. */
  static Activity startInstalled(String name) throws Exception {
    // Without shared data the first start finishes and leaves the install activity's intent
    // behind; after install runs it, the second start finds the data and stays.
    install(shadowOf(start(name)).getNextStartedActivity());
    return start(name);
  }

  /**
   * Depth-first search, checking a view before its children, that returns the first TextView whose
   * text matches character for character (contentEquals, so styled text matches too), or null when
   * none does.
   */
  static TextView findText(View view, String text) {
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
    // No install runs first; the views checked are those the launcher built during setup.
    Activity activity = start("com.lordedor.office.hwp.HwpLauncher");
    View root = activity.getWindow().getDecorView();
    // the template entry's title comes from the module theme's attribute
    assertNotNull(findText(root, "Templates"));
    // The expected label is read from the launcher module's resources rather than written out.
    assertNotNull(findText(root, activity.getString(com.lordedor.androidpc.launcher.R.string.side_menu_recent)));
  }

  @Test
  public void hcellNavLauncherShowsTheRecentScreenWithItsEmptyNotice() throws Exception {
    Activity activity = start("com.lordedor.office.hcell.HCellNavLauncher");
    // A fresh application has no recent documents, so the recent screen shows its empty notice.
    View empty = activity.findViewById(com.lordedor.androidpc.navlauncher.R.id.recent_empty);
    assertNotNull(empty);
    assertEquals(View.VISIBLE, empty.getVisibility());
  }

  @Test
  public void firstStartInstallsTheSharedDataThenTheLauncherStays() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Each test starts on a fresh application, so no shared data exists yet.
    assertFalse(SharedDataChecker.isSharedDataInstalled(app));
    Activity first = start("com.lordedor.office.hwp.HwpLauncher");
    assertTrue("without shared data the launcher closes", first.isFinishing());
    // The launcher's only visible action before finishing is starting the install activity, taken
    // here off the shadow's queue.
    Intent installIntent = shadowOf(first).getNextStartedActivity();
    assertEquals(SharedSuiteActivity.class.getName(), installIntent.getComponent().getClassName());
    assertEquals("include_shared_all", installIntent.getStringExtra("com.lordedor.androidpc.sharedtype"));

    install(installIntent);
    Intent finished = null;
    // The last matching broadcast wins; if none was sent, finished stays null and the next line
    // fails with a NullPointerException.
    for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
      if ("com.lordedor.office.service.shared.install.finish".equals(sent.getAction())) {
        finished = sent;
      }
    }
    assertTrue(finished.getBooleanExtra("shared_install_result", false));
    // The install writes under the app's private files folder: the font-info files, the footprint
    // file and the Fonts folder.
    File shared = new File(app.getFilesDir(), ".Hnc/HOffice9/Shared");
    for (String name : new String[] {"FInfo/Ftable", "FInfo/Fdata", "FInfo/sf", "FInfo/df", "FInfo/fi", "sharedFileInfo"}) {
      assertTrue(name, new File(shared, name).isFile());
    }
    assertTrue(new File(shared, "Fonts").isDirectory());
    assertTrue(SharedDataChecker.isSharedDataInstalled(app));

    // The same class started a second time now finds the installed data.
    Activity again = start("com.lordedor.office.hwp.HwpLauncher");
    assertFalse("with shared data the launcher stays", again.isFinishing());
    // its licence check finds no signed-in licence and offers the login
    assertEquals("com.tf.thinkdroid.drive.BranoniaWebLogin", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void everyLauncherOfTheManifestStartsOnTheInstalledSharedData() throws Exception {
    String[] names = {
      "com.lordedor.office.hcell.HCellLauncher", "com.lordedor.office.hshow.HShowLauncher",
      "com.lordedor.office.hwrite.HWriteLauncher", "com.lordedor.androidpc.launcher.HViewerLauncher",
      "com.lordedor.office.hwp.HwpNavLauncher", "com.lordedor.office.hshow.HShowNavLauncher",
      "com.lordedor.office.hwrite.HWriteNavLauncher", "com.lordedor.androidpc.navlauncher.HNavViewerLauncher"
    };
    // Shared data belongs to the application, so one install through the first launcher serves all
    // eight.
    install(shadowOf(start(names[0])).getNextStartedActivity());
    for (String name : names) {
      Activity activity = start(name);
      assertFalse(name, activity.isFinishing());
      // Launchers built on LauncherActivity show a side menu; the others show the nav launcher's
      // content view.
      int main = activity instanceof com.lordedor.androidpc.launcher.LauncherActivity
          ? com.lordedor.androidpc.launcher.R.id.launcher_side_menu
          : com.lordedor.androidpc.navlauncher.R.id.content_navlauncher;
      assertNotNull(name, activity.findViewById(main));
    }
  }

  @Test
  public void aDebuggableBuildReadsTheDebugPropertiesFileFromItsOwnFilesFolder() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // Setting the flag on the live application info makes the onCreate call below take its
    // debuggable path without rebuilding the app.
    app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
    java.nio.file.Files.write(new File(app.getExternalFilesDir(null), "hancomdebug.prop").toPath(),
        "com.lordedor.test.debugfile=read\n".getBytes("UTF-8"));
    try {
      // Calling onCreate again by hand makes it read the properties file written just above into
      // the system properties.
      app.onCreate();
      assertEquals("read", System.getProperty("com.lordedor.test.debugfile"));
    } finally {
      // System properties outlive the test in the JVM, so the key is cleared even when the
      // assertion fails.
      System.clearProperty("com.lordedor.test.debugfile");
    }
  }

  @Test
  public void withoutPermissionsTheCloudLoginShowsTheConfirmScreenWhoseOkAsksForThem() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Permissions are not granted here, so the login activity sends the user to the confirm screen
    // before anything else.
    Intent add = new Intent().setClassName(app, CloudLoginActivity.class.getName()).putExtra("service_type", "Box");
    CloudLoginActivity login = Robolectric.buildActivity(CloudLoginActivity.class, add).setup().get();
    // The confirm screen is started for a result; the shadow hands back both its intent and
    // request code.
    ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
    PermissionConfirmActivity screen = Robolectric.buildActivity(PermissionConfirmActivity.class, asked.intent).setup().get();
    ListView list = screen.findViewById(com.lordedor.androidpc.common.R.id.lv_permission_confirm);
    // the header, then storage, accounts and phone state
    assertEquals(4, list.getAdapter().getCount());
    // Position 0 is the header, so position 1 is the first permission row, storage.
    View row = list.getAdapter().getView(1, null, list);
    assertNotNull(findText(row, app.getString(com.lordedor.androidpc.common.R.string.permission_confirm_storage)));
    // OK finishes the screen with RESULT_OK and records that the user confirmed.
    screen.findViewById(com.lordedor.androidpc.common.R.id.btn_permission_confirm_ok).performClick();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(PermissionUtils.isPermissionConfirmed(app));
    // Feeding OK back to the login activity makes it request the runtime permissions, write
    // storage first.
    shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
    assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void afterTheUserDeniedThePermissionsTheLauncherShowsTheDeniedDialog() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // An explicit intent without granted permissions, so setup ends in a runtime permission
    // request.
    Intent main = new Intent(Intent.ACTION_MAIN).setClassName(app, "com.lordedor.office.hwp.HwpLauncher");
    Activity first = Robolectric.buildActivity(com.lordedor.office.hwp.HwpLauncher.class, main).setup().get();
    String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
    // One denial per asked permission, keeping both arrays the same length.
    int[] denied = new int[asked.length];
    java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
    // The result is delivered to the activity directly, as the system would after the user's
    // answer.
    first.onRequestPermissionsResult(1234, asked, denied);
    assertTrue(first.isFinishing());
    // A second start after the denial shows the dialog instead of asking again.
    Activity again = Robolectric.buildActivity(com.lordedor.office.hwp.HwpLauncher.class, main).setup().get();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView message = dialog.findViewById(com.lordedor.androidpc.common.R.id.message);
    // The expected message is the resource string formatted with the app's own label.
    assertEquals(app.getString(com.lordedor.androidpc.common.R.string.permission_dialog_message, app.getString(app.getApplicationInfo().labelRes)),
        message.getText().toString());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // The click's work is posted; idling runs it, and the launcher closes.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(again.isFinishing());
  }

  @Test
  public void theNavLaunchersTemplatesScreenListsTheBlankTemplateWhichStartsANewDocument() throws Exception {
    // The templates screen needs installed shared data to stay open.
    Activity launcher = startInstalled("com.lordedor.office.hcell.HCellNavLauncher");
    com.lordedor.androidpc.navlauncher.widget.mininav.CustomNavigationView nav =
        launcher.findViewById(com.lordedor.androidpc.navlauncher.R.id.mininav_view);
    // Performs the menu item's action as if the user had chosen it.
    nav.getMenu().performIdentifierAction(com.lordedor.androidpc.navlauncher.R.id.nav_menu_template, 0);
    shadowOf(Looper.getMainLooper()).idle();
    android.widget.GridView grid = launcher.findViewById(com.lordedor.androidpc.navlauncher.R.id.grid_view);
    long end = System.currentTimeMillis() + 20000;
    // The grid fills asynchronously; polled every 50 ms for up to 20 seconds.
    while (grid.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertEquals(launcher.getString(com.lordedor.androidpc.navlauncher.R.string.side_menu_template), launcher.getTitle());
    assertEquals(1, grid.getAdapter().getCount());
    grid.performItemClick(null, 0, 0);
    Intent started;
    // Other started intents are skipped until the VIEW one; if none comes, getNextStartedActivity
    // returns null and the loop fails with a NullPointerException.
    do {
      started = shadowOf(launcher).getNextStartedActivity();
    } while (!"com.lordedor.intent.action.VIEW".equals(started.getAction()));
    // The new document's category matches the cell launcher the template came from.
    assertTrue(started.hasCategory("com.lordedor.intent.category.HCELL"));
  }

  @Test
  public void theNavLaunchersToolbarShowsTheBackArrowOnceTheMiniDrawerIsOpen() throws Exception {
    Activity launcher = startInstalled("com.lordedor.office.hcell.HCellNavLauncher");
    ((com.lordedor.androidpc.navlauncher.widget.mininav.MiniDrawerLayout)
        launcher.findViewById(com.lordedor.androidpc.navlauncher.R.id.minidrawer_layout)).openDrawer();
    // Advancing the paused main looper's clock one second lets the drawer's opening animation run
    // to its end.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    android.support.v7.widget.Toolbar toolbar = launcher.findViewById(com.lordedor.androidpc.navlauncher.R.id.toolbar);
    // the arrow's progress: 0 is the menu icon, 1 the back arrow
    assertEquals(1.0f, ((android.support.v7.graphics.drawable.DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0.0f);
  }
}
