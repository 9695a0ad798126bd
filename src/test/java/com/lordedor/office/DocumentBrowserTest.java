package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import com.lordedor.androidpc.launcher.HanwordOpener;
import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.SideMenu;
import com.lordedor.androidpc.launcher.data.TemplateItem;
import com.lordedor.androidpc.launcher.dialog.SaveAsDialog;
import com.lordedor.androidpc.launcher.fragment.OpenFragment;
import com.lordedor.androidpc.launcher.service.DocumentManageService;
import com.tf.thinkdroid.drive.BranoniaWebLogin;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The document browser's jobs, from the launcher screen or the intent that starts them. */
@RunWith(RobolectricTestRunner.class)
public class DocumentBrowserTest {
  private Context app;
  private File documents;

  @Before
  public void bindDocumentManageService() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    DocumentManageService service = Robolectric.setupService(DocumentManageService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        bind, new ComponentName(app, DocumentManageService.class), service.onBind(bind));
    documents = new File(Environment.getExternalStorageDirectory(), "My Documents");
    documents.mkdirs();
  }

  private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }

  private static int positionOf(AbsListView list, String name) {
    Adapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      if (item instanceof ListItem && ((ListItem) item).entry != null
          && name.equals(((ListItem) item).entry.getName())) {
        return i;
      }
    }
    return -1;
  }

  @Test
  public void aFileTappedOnTheOpenScreenGoesThroughTheOpenerToTheEditor() throws Exception {
    File doc = new File(documents, "report.hwp");
    Files.write(doc.toPath(), new byte[] {1, 2, 3});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.OPEN);
    shadowOf(Looper.getMainLooper()).idle();
    OpenFragment open = (OpenFragment) launcher.getFragmentManager().findFragmentByTag("open_storage");
    open.setCurrentPath(documents.getPath());
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "report.hwp") >= 0);
    int position = positionOf(list, "report.hwp");
    list.performItemClick(null, position, position);

    Intent opener = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.OPENER", opener.getAction());
    assertTrue(opener.hasCategory("com.lordedor.intent.category.HWP"));
    assertEquals(HanwordOpener.class.getName(),
        app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);

    // without a licence the opener offers the login first; the user goes on without it
    HanwordOpener first = Robolectric.buildActivity(HanwordOpener.class, opener).setup().get();
    assertTrue(first.isFinishing());
    Intent login = shadowOf(first).getNextStartedActivity();
    assertEquals("com.tf.thinkdroid.drive.BranoniaWebLogin", login.getComponent().getClassName());
    BranoniaWebLogin web = Robolectric.buildActivity(BranoniaWebLogin.class, login).setup().get();
    Intent check = shadowOf(web).getNextStartedActivity();
    shadowOf(web).receiveResult(check, Activity.RESULT_CANCELED, null);
    AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent back = shadowOf(web).getNextStartedActivity();
    assertTrue(back.getBooleanExtra("skip_login_dlg", false));

    HanwordOpener activity = Robolectric.buildActivity(HanwordOpener.class, back).setup().get();
    idleUntil(activity::isFinishing);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    assertTrue(view.hasCategory("com.lordedor.intent.category.HWP"));
    assertEquals(doc.getPath(), view.getStringExtra("local_path_chromebook"));
    assertEquals("com.lordedor.office.hwp.editor.hwplib.HwpApcActivity",
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
  }

  @Test
  public void newDocumentWithoutALicenceStartsTheLoginInsteadOfTheEditor() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    launcher.onSideMenuItemClicked(SideMenu.NEW);
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("com.tf.thinkdroid.drive.BranoniaWebLogin", next.getComponent().getClassName());
  }

  @Test
  public void saveAsReturnsTheChosenPathToTheEditor() throws Exception {
    LauncherStartTest.grantPermissions();
    Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS").setPackage(app.getPackageName())
        .putExtra("module_code", 1).putExtra("sdcard_path", documents.getPath())
        .putExtra("document_name", "draft").putExtra("exportables", new String[] {"hwp"});
    assertEquals(SaveAsDialog.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    SaveAsDialog dialog = Robolectric.buildActivity(SaveAsDialog.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) dialog.findViewById(R.id.selected_file_name)).setText("minutes");
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    Intent result = shadowOf(dialog).getResultIntent();
    assertEquals(new File(documents, "minutes.hwp").getPath(), result.getStringExtra("file_path"));
    assertFalse(result.getBooleanExtra("is_overwrite", true));
  }

  @Test
  public void theBlankTemplateOfTheTemplateScreenStartsANewDocumentInTheEditor() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.TEMPLATE);
    shadowOf(Looper.getMainLooper()).idle();
    AbsListView grid = (AbsListView) launcher.findViewById(R.id.grid_view);
    idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    TemplateItem blank = (TemplateItem) grid.getAdapter().getItem(0);
    assertEquals(launcher.getString(R.string.new_template_name), blank.name);
    shadowOf(launcher).clearNextStartedActivities();
    grid.performItemClick(null, 0, 0);
    Intent view = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    assertEquals("com.lordedor.office.hwp.editor.hwplib.HwpApcActivity",
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
  }

  @Test
  public void aFileSelectedOnTheOpenScreenIsDeletedAfterTheConfirmation() throws Exception {
    File doc = new File(documents, "old.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.OPEN);
    shadowOf(Looper.getMainLooper()).idle();
    OpenFragment open = (OpenFragment) launcher.getFragmentManager().findFragmentByTag("open_storage");
    open.setCurrentPath(documents.getPath());
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "old.hwp") >= 0);
    int position = positionOf(list, "old.hwp");
    list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    open.getView().findViewById(R.id.delete).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
    idleUntil(() -> !doc.exists());
  }
}
