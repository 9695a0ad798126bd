/*
 * Robolectric tests that drive the launcher's document screens the way a user or a calling editor
 * would, and check the intents, results, database rows and files that come out. Before each test,
 * the document-manage service's binder is registered with the shadow application, and a "My
 * Documents" folder is made on external storage for the test's files. Most screens load their
 * listings on background tasks, so tests poll with idleUntil and locate rows by name with
 * positionOf. Helpers build on each other: openScreen opens the Open screen, select long-clicks a
 * row, and renameDialog or searchHoldingItsTasks continue from there. MediaFiles plays the media
 * store's files table for the share, search and all-documents tests.
 */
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
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import com.lordedor.androidpc.launcher.dialog.FileChooserDialog;
import com.lordedor.androidpc.launcher.dialog.FolderChooserDialog;
import com.lordedor.androidpc.launcher.dialog.NewFolderDialog;
import com.lordedor.androidpc.launcher.dialog.OnlineNewFolderDialog;
import com.lordedor.androidpc.launcher.phone.CloudActivity;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.service.CloudService;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import android.database.Cursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import android.widget.TextView;
import com.lordedor.androidpc.launcher.dialog.AboutDialogFragment;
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
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The document browser's jobs, from the launcher screen or the intent that starts them, on a
 * tablet-sized screen; the phone screens' tests say so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class DocumentBrowserTest {
  private Context app;
  /**
   * Folder that tests write their documents into and point the Open screen, dialogs and pickers
   * at.
   */
  private File documents;

  /**
   * Runs before every test, so each test starts with the service's binder registered and the
   * documents folder present.
   */
  @Before
  public void bindDocumentManageService() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // The shadow's bind registration is keyed on this intent. Any bindService call made with the
    // same action and package gets the binder of the service created on the next line, within the
    // same process.
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    DocumentManageService service = Robolectric.setupService(DocumentManageService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        bind, new ComponentName(app, DocumentManageService.class), service.onBind(bind));
    // mkdirs returns false when the folder already exists; the result is ignored, because only the
    // folder's presence matters.
    documents = new File(Environment.getExternalStorageDirectory(), "My Documents");
    documents.mkdirs();
  }

  /**
   * Polls a condition for up to 30 seconds. Each round runs every task queued on the main looper,
   * then sleeps 20 ms so that background tasks can finish and post their results. A condition that
   * becomes true on the third round returns after about 60 ms.
   */
  private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // The condition is checked once more here rather than trusting the loop's exit. If the
    // deadline passed first, this assertion fails the test.
    assertTrue(done.getAsBoolean());
  }

  /**
   * Linear scan of the list's adapter for the first ListItem whose entry is non-null and whose
   * name equals the given one, compared case-sensitively. Returns -1 when the adapter is null or
   * no row matches. Callers use ">= 0" as "is listed" and the index as the click position. For an
   * adapter holding [Backup, plan.hwp], "plan.hwp" gives 1 and "Plan.hwp" gives -1.
   */
  static int positionOf(AbsListView list, String name) {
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

  /**
   * Follows a tapped file from the Open screen, through the opener and the login offer, to the
   * editor. The editor is reached only after the user skips the login.
   */
  @Test
  public void aFileTappedOnTheOpenScreenGoesThroughTheOpenerToTheEditor() throws Exception {
    File doc = new File(documents, "report.hwp");
    Files.write(doc.toPath(), new byte[] {1, 2, 3});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.OPEN);
    shadowOf(Looper.getMainLooper()).idle();
    // "open_storage" is both this fragment's tag and the key the sort preferences are stored
    // under, as the sort test checks.
    OpenFragment open = (OpenFragment) launcher.getFragmentManager().findFragmentByTag("open_storage");
    // Points the fragment at the test folder. The listing then loads asynchronously, which is why
    // the next step polls.
    open.setCurrentPath(documents.getPath());
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "report.hwp") >= 0);
    int position = positionOf(list, "report.hwp");
    // The item id is passed as the position, because the click handler is driven without a real
    // view.
    list.performItemClick(null, position, position);

    // The launcher does not start the editor itself. It sends the OPENER action with the HWP
    // category, and the manifest resolves that to HanwordOpener.
    Intent opener = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.OPENER", opener.getAction());
    assertTrue(opener.hasCategory("com.lordedor.intent.category.HWP"));
    assertEquals(HanwordOpener.class.getName(),
        app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);

    // without a licence the opener offers the login first; the user goes on without it
    HanwordOpener first = Robolectric.buildActivity(HanwordOpener.class, opener).setup().get();
    // The first opener finishes at once and hands over to the web login, because no licence is
    // present.
    assertTrue(first.isFinishing());
    Intent login = shadowOf(first).getNextStartedActivity();
    assertEquals("com.tf.thinkdroid.drive.BranoniaWebLogin", login.getComponent().getClassName());
    BranoniaWebLogin web = Robolectric.buildActivity(BranoniaWebLogin.class, login).setup().get();
    // The login page first starts its own check activity; answering it with RESULT_CANCELED makes
    // the login show the offer dialog.
    Intent check = shadowOf(web).getNextStartedActivity();
    shadowOf(web).receiveResult(check, Activity.RESULT_CANCELED, null);
    AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // The negative button means going on without signing in. The login then restarts the opener
    // with skip_login_dlg set, which the next assertion checks.
    offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent back = shadowOf(web).getNextStartedActivity();
    assertTrue(back.getBooleanExtra("skip_login_dlg", false));

    // The second opener, built from the intent the login sent back, skips the login. It finishes
    // only after its work completes, hence the poll.
    HanwordOpener activity = Robolectric.buildActivity(HanwordOpener.class, back).setup().get();
    idleUntil(activity::isFinishing);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    assertTrue(view.hasCategory("com.lordedor.intent.category.HWP"));
    // The editor receives the file's plain path in the "local_path_chromebook" extra, not as the
    // intent's data.
    assertEquals(doc.getPath(), view.getStringExtra("local_path_chromebook"));
    assertEquals("com.lordedor.office.hwp.editor.hwplib.HwpApcActivity",
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
  }

  /**
   * Every call on the proxied request answers false, so isForMainFrame reports a subresource. A
   * 404 for such a resource must not close the login page.
   */
  @Test
  public void aMissingIconOfTheLoginPageLeavesTheLoginOpen() {
    BranoniaWebLogin web = Robolectric.buildActivity(BranoniaWebLogin.class).setup().get();
    WebView page = web.findViewById(com.lordedor.androidpc.cloud_service.R.id.webview1);
    WebResourceRequest icon = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
    shadowOf(page).getWebViewClient().onReceivedHttpError(page, icon,
        new WebResourceResponse("image/png", "utf-8", 404, "Not Found", null, null));
    assertFalse(web.isFinishing());
  }

  /**
   * Picking New without a licence goes to the login first. The activities recorded at start-up are
   * cleared, so only the one that New starts is inspected.
   */
  @Test
  public void newDocumentWithoutALicenceStartsTheLoginInsteadOfTheEditor() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    launcher.onSideMenuItemClicked(SideMenu.NEW);
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("com.tf.thinkdroid.drive.BranoniaWebLogin", next.getComponent().getClassName());
  }

  /**
   * Saving as "minutes" with "hwp" as the only exportable type appends the extension, giving
   * documents/minutes.hwp.
   */
  @Test
  public void saveAsReturnsTheChosenPathToTheEditor() throws Exception {
    LauncherStartTest.grantPermissions();
    Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS").setPackage(app.getPackageName())
        .putExtra("module_code", 1).putExtra("sdcard_path", documents.getPath())
        .putExtra("document_name", "draft").putExtra("exportables", new String[] {"hwp"});
    // Confirms that the SAVE_AS action resolves to this dialog through the manifest before the
    // dialog is built directly.
    assertEquals(SaveAsDialog.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    SaveAsDialog dialog = Robolectric.buildActivity(SaveAsDialog.class, intent).setup().get();
    // Lets the dialog finish its start-up work before the name is typed.
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) dialog.findViewById(R.id.selected_file_name)).setText("minutes");
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    Intent result = shadowOf(dialog).getResultIntent();
    assertEquals(new File(documents, "minutes.hwp").getPath(), result.getStringExtra("file_path"));
    // The default passed here is true, so the assertion proves the dialog set is_overwrite to
    // false; no minutes.hwp exists yet.
    assertFalse(result.getBooleanExtra("is_overwrite", true));
  }

  /**
   * The system folder picker's answer arrives as request code 100 with a tree URI. The tree id
   * "primary:My Documents" maps to the external storage root plus "My Documents", which is the
   * test folder, so the file becomes documents/minutes.hwp.
   */
  @Test
  public void saveAsIntoAFolderPickedInTheSystemPickerReturnsTheFileInThatFolder() throws Exception {
    LauncherStartTest.grantPermissions();
    Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS").setPackage(app.getPackageName())
        .putExtra("module_code", 1).putExtra("sdcard_path", documents.getPath())
        .putExtra("document_name", "draft").putExtra("exportables", new String[] {"hwp"});
    SaveAsDialog dialog = Robolectric.buildActivity(SaveAsDialog.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) dialog.findViewById(R.id.selected_file_name)).setText("minutes");
    dialog.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(android.provider.DocumentsContract
        .buildTreeDocumentUri("com.android.externalstorage.documents", "primary:My Documents")));
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(new File(documents, "minutes.hwp").getPath(),
        shadowOf(dialog).getResultIntent().getStringExtra("file_path"));
  }

  /**
   * The template screen lists the blank template first. Tapping it starts the editor's VIEW intent
   * directly, without the opener.
   */
  @Test
  public void theBlankTemplateOfTheTemplateScreenStartsANewDocumentInTheEditor() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.TEMPLATE);
    shadowOf(Looper.getMainLooper()).idle();
    AbsListView grid = (AbsListView) launcher.findViewById(R.id.grid_view);
    idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    TemplateItem blank = (TemplateItem) grid.getAdapter().getItem(0);
    assertEquals(launcher.getString(R.string.new_template_name), blank.name);
    // Clears earlier starts so that getNextStartedActivity returns the one caused by the tap.
    shadowOf(launcher).clearNextStartedActivities();
    grid.performItemClick(null, 0, 0);
    Intent view = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    assertEquals("com.lordedor.office.hwp.editor.hwplib.HwpApcActivity",
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
  }

  /**
   * The HWP service installs its data on creation, so a normal template exists under the files
   * directory before the launcher lists templates.
   */
  @Test
  public void theHwpDatasNormalTemplateIsListedAndOpensAsATemplateThroughTheOpener() throws Exception {
    // the HWP service installs the HWP data, with its normal template, when it starts
    Robolectric.buildService(com.lordedor.office.service.hwp.HanOfficeService.class).create();
    // The path below the app's files directory is where the installed normal template must end up.
    // The same relative path appears in the content URI checked further down.
    File normal = new File(app.getFilesDir(), "hnc/Shared/HwpTemplate/Doc/Kor/normal.hwt");
    assertTrue(normal.exists());
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.TEMPLATE);
    shadowOf(Looper.getMainLooper()).idle();
    AbsListView grid = (AbsListView) launcher.findViewById(R.id.grid_view);
    // Waits for exactly two items, the blank template plus Normal. Waiting for "> 0" could stop
    // while only the blank one is listed.
    idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    TemplateItem template = (TemplateItem) grid.getAdapter().getItem(1);
    assertEquals("Normal", template.name);
    // The template item's subtitle carries the template file's full path.
    assertEquals(normal.getPath(), template.subtitle);
    shadowOf(launcher).clearNextStartedActivities();
    grid.performItemClick(null, 1, 1);
    Intent opener = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.OPENER", opener.getAction());
    // A template opens through the opener with the "template" flag set, so the editor treats it as
    // a template rather than as a document.
    assertTrue(opener.getBooleanExtra("template", false));
    assertEquals(HanwordOpener.class.getName(),
        app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);
    // The data is a FileProvider URI: the "files" segment stands for the files directory, followed
    // by the template's relative path.
    assertEquals(android.net.Uri.parse("content://" + app.getPackageName()
        + ".fileprovider/files/hnc/Shared/HwpTemplate/Doc/Kor/normal.hwt"), opener.getData());
    // Reading through the content resolver proves the provider serves the template; the byte count
    // must equal the file's length.
    try (java.io.InputStream in = app.getContentResolver().openInputStream(opener.getData())) {
      assertEquals(normal.length(), in.readAllBytes().length);
    }
  }

  /**
   * Long-click selects the file, the delete button asks for confirmation, and accepting it deletes
   * the file asynchronously.
   */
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
    // The listener is called directly with a null view. This puts the Open screen into selection
    // with this row, which the action buttons then work on.
    list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    open.getView().findViewById(R.id.delete).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The latest dialog is the delete confirmation; its accept button starts the deletion.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
    idleUntil(() -> !doc.exists());
  }

  /** Starts the launcher on the Open screen in the documents folder, once the file is listed. */
  private OpenFragment openScreen(LauncherActivity launcher, String name) throws Exception {
    // Shared by the Open-screen tests: opens the screen, points it at the test folder, and returns
    // only once the named entry is listed, so callers can rely on its position.
    launcher.onSideMenuItemClicked(SideMenu.OPEN);
    shadowOf(Looper.getMainLooper()).idle();
    OpenFragment open = (OpenFragment) launcher.getFragmentManager().findFragmentByTag("open_storage");
    open.setCurrentPath(documents.getPath());
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, name) >= 0);
    return open;
  }

  /** Searches the open screen (showing {@code name}) for {@code keyword}; the tasks started stay held until the caller runs them. */
  private java.util.List<Runnable> searchHoldingItsTasks(LauncherActivity launcher, String name, String keyword) throws Exception {
    // Opens the Open screen, then types the keyword into the search dialog. The AsyncTask executor
    // is swapped just before accepting, so every task the search starts is collected, not run.
    // Callers must reset the executor with overrideExecutor(null) and run the tasks themselves, in
    // the order they were added.
    OpenFragment open = openScreen(launcher, name);
    open.getView().findViewById(R.id.search).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.enter_text)).setText(keyword);
    java.util.List<Runnable> started = new java.util.ArrayList<>();
    // Tasks submitted from here on go into the list instead of running.
    ShadowPausedAsyncTask.overrideExecutor(started::add);
    search.findViewById(R.id.btn_accept).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return started;
  }

  /**
   * Selects the named row through the long-click listener. The name must already be listed;
   * otherwise position -1 is passed.
   */
  private static void select(OpenFragment open, String name) {
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    int position = positionOf(list, name);
    list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
  }

  /**
   * The new-folder button asks for a folder name through a dialog started for result. The launcher
   * makes the folder once that result comes back.
   */
  @Test
  public void aNewFolderNamedInTheNewFolderDialogIsMadeInTheOpenFolder() throws Exception {
    Files.write(new File(documents, "a.hwp").toPath(), new byte[] {1});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "a.hwp");
    shadowOf(launcher).clearNextStartedActivities();
    open.getView().findViewById(R.id.new_folder).performClick();
    ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals(NewFolderDialog.class.getName(),
        app.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);

    // The dialog is built from a copy of the request intent, as the system would deliver it.
    NewFolderDialog dialog = Robolectric.buildActivity(NewFolderDialog.class, new Intent(request.intent)).setup().get();
    ((EditText) dialog.findViewById(R.id.new_folder_name)).setText("Projects");
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    // receiveResult matches the recorded request intent, so the result reaches onActivityResult
    // with the request code the launcher used.
    shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
    assertTrue(new File(documents, "Projects").isDirectory());
  }

  /** The rename dialog of a file chosen on the open screen. */
  private android.app.Dialog renameDialog(LauncherActivity launcher, String name) throws Exception {
    // Reuses openScreen and select, then presses rename; the rename dialog is the newest dialog
    // shown.
    OpenFragment open = openScreen(launcher, name);
    select(open, name);
    open.getView().findViewById(R.id.rename).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Renaming runs asynchronously. Once the new name exists, the old file must be gone, so it was a
   * rename and not a copy.
   */
  @Test
  public void aFileRenamedOnTheOpenScreenTakesTheTypedName() throws Exception {
    File doc = new File(documents, "draft.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    android.app.Dialog rename = renameDialog(launcher, "draft.hwp");
    ((EditText) rename.findViewById(R.id.enter_text)).setText("final.hwp");
    rename.findViewById(R.id.btn_accept).performClick();
    idleUntil(() -> new File(documents, "final.hwp").exists());
    assertFalse(doc.exists());
  }

  /**
   * Typing the name of a file already in the folder disables accept and shows the existing-file
   * message, with the typed name filled in.
   */
  @Test
  public void renameRefusesTheNameOfAnotherFileInAnyCase() throws Exception {
    Files.write(new File(documents, "draft.hwp").toPath(), new byte[] {1});
    File notes = new File(documents, "Notes.hwp");
    Files.write(notes.toPath(), new byte[] {2});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    android.app.Dialog rename = renameDialog(launcher, "draft.hwp");
    ((EditText) rename.findViewById(R.id.enter_text)).setText("Notes.hwp");
    // The check happens as the text changes, so accept is already disabled without any further
    // step.
    assertFalse(rename.findViewById(R.id.btn_accept).isEnabled());
    assertEquals(launcher.getString(R.string.save_as_msg_existing_file, "Notes.hwp"),
        ((TextView) rename.findViewById(R.id.message)).getText().toString());
  }

  /**
   * Copy asks for a destination through the folder chooser. The chooser returns the chosen
   * folder's path, and the launcher then copies the file there.
   */
  @Test
  public void aFileCopiedToTheFolderPickedInTheFolderChooserIsCopiedThere() throws Exception {
    // External storage is reported as mounted before the copy runs.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File doc = new File(documents, "plan.hwp");
    Files.write(doc.toPath(), new byte[] {4, 5, 6});
    File backup = new File(documents, "Backup");
    backup.mkdirs();
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "plan.hwp");
    select(open, "plan.hwp");
    shadowOf(launcher).clearNextStartedActivities();
    open.getView().findViewById(R.id.copy).performClick();
    ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals(FolderChooserDialog.class.getName(),
        app.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);

    // the chooser lists folders only; the user enters Backup and accepts
    FolderChooserDialog chooser = Robolectric.buildActivity(FolderChooserDialog.class, new Intent(request.intent)).setup().get();
    // The chooser's listing fragment is found by its "folder_chooser" tag.
    StorageFragment folders = (StorageFragment) chooser.getFragmentManager().findFragmentByTag("folder_chooser");
    AbsListView list = (AbsListView) folders.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "Backup") >= 0);
    // The chooser lists folders only, so plan.hwp, a file in the same folder, is absent.
    assertEquals(-1, positionOf(list, "plan.hwp"));
    int position = positionOf(list, "Backup");
    // Tapping Backup enters that folder, and accept then returns it as the destination.
    list.performItemClick(null, position, position);
    chooser.findViewById(R.id.btn_accept).performClick();
    assertEquals(backup.getPath(), shadowOf(chooser).getResultIntent().getStringExtra("file_path"));

    shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    File copy = new File(backup, "plan.hwp");
    // Waits until all three bytes are written, then checks that the source file is still there.
    idleUntil(() -> copy.length() == 3);
    assertTrue(doc.exists());
  }

  /**
   * Move uses the same FOLDER_CHOOSER request as copy. Here the chooser's answer is faked by
   * adding file_path to a copy of the request.
   */
  @Test
  public void aFileMovedToAnotherFolderLeavesTheOpenFolder() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File doc = new File(documents, "notes.hwp");
    Files.write(doc.toPath(), new byte[] {7});
    File archive = new File(documents, "Archive");
    archive.mkdirs();
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "notes.hwp");
    select(open, "notes.hwp");
    shadowOf(launcher).clearNextStartedActivities();
    open.getView().findViewById(R.id.move).performClick();
    ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals("com.lordedor.intent.action.FOLDER_CHOOSER", request.intent.getAction());
    Intent chosen = new Intent(request.intent).putExtra("file_path", archive.getPath());
    shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, chosen);
    idleUntil(() -> new File(archive, "notes.hwp").exists());
    // After a move, the source must be gone from the open folder.
    assertFalse(doc.exists());
  }

  /**
   * documents/Plans starts with the string documents/Plan, yet it is not inside Plan. The copy
   * must go through and land as Plans/Plan/a.hwp with both bytes, while the source stays.
   */
  @Test
  public void aFolderIsCopiedIntoASiblingFolderWhoseNameBeginsWithItsName() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File plan = new File(documents, "Plan");
    plan.mkdirs();
    Files.write(new File(plan, "a.hwp").toPath(), new byte[] {1, 2});
    File plans = new File(documents, "Plans");
    plans.mkdirs();
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "Plan");
    select(open, "Plan");
    shadowOf(launcher).clearNextStartedActivities();
    open.getView().findViewById(R.id.copy).performClick();
    ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
    Intent chosen = new Intent(request.intent).putExtra("file_path", plans.getPath());
    shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, chosen);
    File copy = new File(plans, "Plan/a.hwp");
    // The copied folder keeps its own name beneath the destination, so the expected file is
    // Plans/Plan/a.hwp.
    idleUntil(() -> copy.length() == 2);
    assertTrue(new File(plan, "a.hwp").exists());
  }

  /**
   * Sharing scans the file into the media store, waits for the scan callback, then sends the
   * file's media-store URI through a chooser.
   */
  @Test
  public void aFileSharedFromTheOpenScreenIsScannedAndSentAsItsMediaStoreEntry() throws Exception {
    // Registers MediaFiles under the "media" authority, so the share's media-store lookups run
    // against this in-memory table.
    MediaFiles media = Robolectric.setupContentProvider(MediaFiles.class, "media");
    File doc = new File(documents, "report.hwp");
    Files.write(doc.toPath(), new byte[] {1, 2, 3});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "report.hwp");
    select(open, "report.hwp");
    shadowOf(launcher).clearNextStartedActivities();
    open.getView().findViewById(R.id.send).performClick();

    // the scanner is handed the file's path; as the system's scanner does, the test enters it in the
    // media store and completes the scan (Robolectric's scanner keeps the path but drops the client,
    // whose onScanCompleted counts down the latch the share task waits on)
    idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(doc.getPath()));
    android.content.ContentValues row = new android.content.ContentValues();
    row.put("_data", doc.getPath());
    media.insert(null, row);
    // The latch only exists once the share's scan task has started waiting, so the test polls
    // until a thread is found parked on it.
    idleUntil(() -> scanWaiter() != null);
    // Releasing one count on the synchronizer acts like a single countDown, which lets the waiting
    // scan task go on.
    scanWaiter().releaseShared(1);

    // peek does not remove the started intent, so the get that follows still returns it.
    idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(launcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The MIME type comes from the .hwp extension, and the subject is the file's name.
    assertEquals("application/hwp", send.getType());
    assertEquals("report.hwp", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(android.net.Uri.parse("content://media/external/file/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  /** The latch the share's scan task waits on for the scanner's callback, or null while none waits. */
  private static java.util.concurrent.locks.AbstractQueuedSynchronizer scanWaiter() {
    // Searches all live threads for one parked on an AbstractQueuedSynchronizer, such as a latch's
    // await, whose stack includes a ScanMediaTask frame. The stack check keeps other parked
    // threads from being picked. Returns null until the task is waiting, so callers poll.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      Object blocker = java.util.concurrent.locks.LockSupport.getBlocker(t);
      if (blocker instanceof java.util.concurrent.locks.AbstractQueuedSynchronizer) {
        for (StackTraceElement frame : t.getStackTrace()) {
          if (frame.getClassName().equals(com.lordedor.androidpc.launcher.util.ScanMediaTask.class.getName())) {
            return (java.util.concurrent.locks.AbstractQueuedSynchronizer) blocker;
          }
        }
      }
    }
    return null;
  }

  /**
   * The FILE_CHOOSER extras match what the word processor sends: module code 4, the types to list,
   * a type to hide, and the label for the all-types filter.
   */
  @Test
  public void theFileChooserReturnsTheTappedFile() throws Exception {
    LauncherStartTest.grantPermissions();
    File doc = new File(documents, "letter.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    // as the word processor's insert-file dialog asks for it
    Intent intent = new Intent("com.lordedor.intent.action.FILE_CHOOSER").setPackage(app.getPackageName())
        .putExtra("module_code", 4).putExtra("sdcard_path", documents.getPath())
        .putExtra("exportables", new String[] {"hwp", "hwt", "hml", "hwpx", "doc", "docx", "gul"})
        .putExtra("hidden_exportables", new String[] {"bak"}).putExtra("all_type_str", "All");
    // Confirms the manifest resolves the action to FileChooserDialog before building it directly.
    assertEquals(FileChooserDialog.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    FileChooserDialog dialog = Robolectric.buildActivity(FileChooserDialog.class, intent).setup().get();
    // The file list lives in the fragment tagged "open_dialog".
    StorageFragment files = (StorageFragment) dialog.getFragmentManager().findFragmentByTag("open_dialog");
    AbsListView list = (AbsListView) files.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "letter.hwp") >= 0);
    int position = positionOf(list, "letter.hwp");
    list.performItemClick(null, position, position);
    // Tapping a file fills the name field. Accept then returns the full path and the extension
    // without its dot.
    assertEquals("letter.hwp", ((EditText) dialog.findViewById(R.id.selected_file_name)).getText().toString());
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    Intent result = shadowOf(dialog).getResultIntent();
    assertEquals(doc.getPath(), result.getStringExtra("file_path"));
    assertEquals("hwp", result.getStringExtra("extension"));
  }

  /**
   * Without an exportables extra, the chooser still lists documents and returns the tapped one.
   */
  @Test
  public void theFileChooserStartedWithoutExportablesListsAndReturnsTheTappedFile() throws Exception {
    LauncherStartTest.grantPermissions();
    File doc = new File(documents, "memo.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    Intent intent = new Intent("com.lordedor.intent.action.FILE_CHOOSER").setPackage(app.getPackageName())
        .putExtra("module_code", 4).putExtra("sdcard_path", documents.getPath());
    FileChooserDialog dialog = Robolectric.buildActivity(FileChooserDialog.class, intent).setup().get();
    StorageFragment files = (StorageFragment) dialog.getFragmentManager().findFragmentByTag("open_dialog");
    AbsListView list = (AbsListView) files.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "memo.hwp") >= 0);
    int position = positionOf(list, "memo.hwp");
    list.performItemClick(null, position, position);
    dialog.findViewById(R.id.btn_accept).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(doc.getPath(), shadowOf(dialog).getResultIntent().getStringExtra("file_path"));
  }

  /**
   * Counts the rows in the recent-files provider, closing the cursor afterwards. The count
   * includes rows that the screens themselves add or remove.
   */
  private int recentRows() {
    try (Cursor c = app.getContentResolver().query(RecentProvider.getRecentFilesUri(app), null, null, null, null)) {
      return c.getCount();
    }
  }

  /**
   * Writes each file with one byte and records it as recent, then opens the Recent screen. It
   * returns once the grid shows exactly as many items as files were given, so positions line up
   * with the argument order.
   */
  private GridView recentScreen(LauncherActivity launcher, File... docs) throws Exception {
    for (File f : docs) {
      Files.write(f.toPath(), new byte[] {1});
      LauncherUtils.insertRecentFile(app, f.getName(), f.getPath(), f.length(), f.lastModified());
    }
    launcher.onSideMenuItemClicked(SideMenu.RECENT);
    shadowOf(Looper.getMainLooper()).idle();
    GridView grid = (GridView) launcher.getFragmentManager().findFragmentByTag("RecentDocsFragment")
        .getView().findViewById(R.id.list_view);
    idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == docs.length);
    return grid;
  }

  /**
   * mode_view switches the Recent screen from list to grid; the preference records the switch as
   * list mode being false.
   */
  @Test
  public void aRecentDocumentInTheGridViewOpensThroughTheOpener() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    File doc = new File(documents, "recent.hwp");
    GridView grid = recentScreen(launcher, doc);
    launcher.findViewById(R.id.mode_view).performClick();
    assertFalse(LauncherPreferences.getInstance(launcher).isRecentListMode());
    shadowOf(launcher).clearNextStartedActivities();
    // In grid mode, tapping item 0 goes through the opener, as the Open screen does.
    grid.performItemClick(null, 0, 0);
    Intent opener = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.OPENER", opener.getAction());
    assertEquals(HanwordOpener.class.getName(),
        app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);
  }

  /**
   * A single selected entry is removed at once, leaving 2 rows. Removing all entries asks for
   * confirmation and then clears the rows asynchronously. The files themselves are kept.
   */
  @Test
  public void recentDocumentsAreRemovedOneByOneAndAllAtOnce() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    GridView grid = recentScreen(launcher, new File(documents, "one.hwp"), new File(documents, "two.hwp"),
        new File(documents, "three.hwp"));
    assertEquals(3, recentRows());
    // getView builds row 0 so that its check box can be clicked without a laid-out grid; clicking
    // it marks that entry for delete_selected.
    View row = grid.getAdapter().getView(0, null, grid);
    row.findViewById(R.id.recent_grid_item_check).performClick();
    launcher.findViewById(R.id.delete_selected).performClick();
    // The single delete is synchronous, so the count is checked at once, in both the provider and
    // the adapter.
    assertEquals(2, recentRows());
    assertEquals(2, grid.getAdapter().getCount());

    launcher.findViewById(R.id.delete_all).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
    idleUntil(() -> recentRows() == 0);
    // Removing entries from the recent list leaves the documents on disk.
    assertTrue(new File(documents, "two.hwp").exists());
  }

  /**
   * The file sits under the cloud service's files path, but no account has been written in this
   * test. When the Recent screen binds the row and finds no account, it drops the row, and the
   * file stays on disk.
   */
  @Test
  public void aRecentCloudDocumentWhoseAccountIsGoneLeavesTheListButKeepsItsFile() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    File cloud = new File(Environment.getExternalStorageDirectory(),
        "Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH + "1/notes.hwp");
    cloud.getParentFile().mkdirs();
    Files.write(cloud.toPath(), new byte[] {1});
    LauncherUtils.insertRecentFile(app, cloud.getName(), cloud.getPath(), cloud.length(), cloud.lastModified());
    assertEquals(1, recentRows());
    // the list binds the row, finds no account for it and drops the row
    launcher.onSideMenuItemClicked(SideMenu.RECENT);
    idleUntil(() -> recentRows() == 0);
    assertTrue(cloud.exists());
  }

  /**
   * Opens the tablet About dialog from the side menu and returns its fragment, found by its tag.
   */
  private AboutDialogFragment aboutDialog(LauncherActivity launcher) {
    launcher.findViewById(R.id.side_menu_about).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (AboutDialogFragment) launcher.getFragmentManager().findFragmentByTag("AboutDialogFragment");
  }

  @Test
  public void theAboutDialogShowsTheVersionAndTurnsToTheTermsAndBack() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    View about = aboutDialog(launcher).getView();
    // The module version shown here is "1.0".
    assertEquals("1.0", ((TextView) about.findViewById(R.id.module_version)).getText().toString());
    // The title's module name is looked up by resource name, then used to format the title string.
    assertEquals(launcher.getString(R.string.title_about, launcher.getString(app.getResources().getIdentifier("launcher_module_name_hwp", "string", app.getPackageName()))),
        ((TextView) about.findViewById(R.id.dialog_title)).getText().toString());

    // Terms replaces the About content in the same dialog and changes the title. The up button
    // brings the About content back.
    about.findViewById(R.id.btn_terms).performClick();
    assertEquals(launcher.getString(R.string.txt_terms), ((TextView) about.findViewById(R.id.dialog_title)).getText().toString());
    assertEquals(View.VISIBLE, about.findViewById(R.id.term_content).getVisibility());
    assertEquals(View.GONE, about.findViewById(R.id.about_content).getVisibility());
    // Advances the clock 400 ms so that work the switch posted to the main looper has run before
    // up is pressed.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    about.findViewById(R.id.btn_up).performClick();
    assertEquals(View.VISIBLE, about.findViewById(R.id.about_content).getVisibility());
    assertEquals(View.GONE, about.findViewById(R.id.term_content).getVisibility());
  }

  /**
   * The first press of help only shows a confirmation, so nothing is started yet. Confirming
   * starts a VIEW intent on the help link.
   */
  @Test
  public void helpAsksBeforeGoingOnlineThenOpensTheHelpLink() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    View about = aboutDialog(launcher).getView();
    shadowOf(launcher).clearNextStartedActivities();
    about.findViewById(R.id.btn_help).performClick();
    assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent help = shadowOf(launcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, help.getAction());
    // The expected link is the string resource named launcher_link_help.
    assertEquals(launcher.getString(app.getResources().getIdentifier("launcher_link_help", "string", app.getPackageName())), help.getDataString());
    // the box is checked by default: the next time goes online without asking
    assertTrue(LauncherPreferences.getInstance(launcher).isUseNetworkAlways());
  }

  /**
   * When no app store can take the update request, nothing is started and a toast shows the
   * not-found message.
   */
  @Test
  public void updateWithoutAnAppStoreSaysSo() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    launcher.onSideMenuItemClicked(SideMenu.UPDATE);
    assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    assertEquals(launcher.getString(R.string.galaxy_apps_not_found), ShadowToast.getTextOfLatestToast());
  }

  /**
   * The big file's modification time is set earlier than the small file's, and its name sorts
   * first. So only a size sort, descending, is guaranteed to put it first.
   */
  @Test
  public void sortingTheOpenScreenBySizeDescendingPutsTheBiggestFileFirst() throws Exception {
    // by name or by date, descending, the small file would come first
    File big = new File(documents, "a_big.hwp");
    // Three bytes against the small file's one byte.
    Files.write(big.toPath(), new byte[] {1, 2, 3});
    big.setLastModified(1000000000000L);
    Files.write(new File(documents, "b_small.hwp").toPath(), new byte[] {1});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    OpenFragment open = openScreen(launcher, "b_small.hwp");
    AbsListView files = (AbsListView) open.getView().findViewById(R.id.list_view);
    // The default order already places a_big first. The assertion after the sort shows that
    // ordering by size keeps it there.
    assertTrue(positionOf(files, "a_big.hwp") < positionOf(files, "b_small.hwp"));
    open.getView().findViewById(R.id.sort).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Dialog sort = ShadowDialog.getLatestDialog();
    android.widget.ListView types = (android.widget.ListView) sort.findViewById(R.id.listview);
    // The third entry in the sort dialog's type list, at index 2, is the size label; the saved
    // sortBy value is that same index.
    assertEquals(launcher.getString(app.getResources().getIdentifier("launcher_sortby_size", "string", app.getPackageName())), types.getAdapter().getItem(2));
    types.performItemClick(null, 2, 2);
    sort.findViewById(R.id.order_by_desc).performClick();
    sort.findViewById(R.id.btn_accept).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(positionOf(files, "a_big.hwp") < positionOf(files, "b_small.hwp"));
    assertEquals(2, LauncherPreferences.getInstance(launcher).getSortBy("open_storage"));
    // isOrderBy false stands for descending; both values are stored under the fragment's
    // "open_storage" key.
    assertFalse(LauncherPreferences.getInstance(launcher).isOrderBy("open_storage"));
  }

  /** Stands in for the system MediaStore: a files table the search query runs on (order as inserted). */
  public static class MediaFiles extends android.content.ContentProvider {
    /**
     * An in-memory SQLite database with no file path, so each provider instance starts empty.
     * setupContentProvider calls onCreate, which makes the table.
     */
    final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);

    @Override public boolean onCreate() {
      // The column names follow the media store's files table, so the app's projection and
      // selection work against it unchanged.
      db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, date_modified INTEGER, _size INTEGER)");
      return true;
    }
    @Override public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
      // The URI and sort order are ignored. The selection and its arguments run in SQLite, and
      // rows come back in insertion order.
      return db.query("files", projection, selection, args, null, null, null);
    }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
      // Inserts into the one table whatever the URI, and returns the URI passed in rather than one
      // for the new row.
      db.insert("files", null, values);
      return uri;
    }
    @Override public String getType(android.net.Uri uri) { return null; }
    /**
     * Delete and update change nothing and report zero rows.
     */
    @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
  }

  /**
   * Both files are in the media table, with title set to the name minus its extension. Searching
   * "budget" must list budget_2026.hwp only, and the count text must read a single result.
   */
  @Test
  public void searchingTheOpenScreenByNameListsTheMatchingDocuments() throws Exception {
    MediaFiles media = Robolectric.setupContentProvider(MediaFiles.class, "media");
    for (String name : new String[] {"budget_2026.hwp", "minutes.hwp"}) {
      File f = new File(documents, name);
      Files.write(f.toPath(), new byte[] {1});
      android.content.ContentValues row = new android.content.ContentValues();
      row.put("_data", f.getPath());
      row.put("title", name.substring(0, name.lastIndexOf('.')));
      media.insert(null, row);
    }
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    // the results screen starts its search while it is being made and the search stops when the
    // screen isn't showing: its task is let run once the screen shows, as on an idle device
    java.util.List<Runnable> started = searchHoldingItsTasks(launcher, "minutes.hwp", "budget");
    // Restores the normal executor before the held tasks run, so any tasks they start themselves
    // are not collected.
    ShadowPausedAsyncTask.overrideExecutor(null);
    for (Runnable task : started) {
      // Each held task runs on its own thread; the results reach the list through the main looper,
      // which idleUntil runs.
      new Thread(task).start();
    }
    android.app.Fragment results = launcher.getFragmentManager().findFragmentByTag("SearchFragment");
    AbsListView found = (AbsListView) results.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(found, "budget_2026.hwp") >= 0);
    assertEquals(1, found.getAdapter().getCount());
    assertEquals(launcher.getString(R.string.search_count_single, 1),
        ((TextView) results.getView().findViewById(R.id.search_result_number)).getText().toString());
  }

  /**
   * The first search task finishes before the sort, but its report has not reached the list. A
   * second task, started after the sort, reports too. The match must still appear only once.
   */
  @Test
  public void sortingWhileTheSearchIsStillReportingListsEachMatchOnce() throws Exception {
    MediaFiles media = Robolectric.setupContentProvider(MediaFiles.class, "media");
    File budget = new File(documents, "budget_2026.hwp");
    Files.write(budget.toPath(), new byte[] {1});
    android.content.ContentValues row = new android.content.ContentValues();
    row.put("_data", budget.getPath());
    row.put("title", "budget_2026");
    media.insert(null, row);
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    java.util.List<Runnable> started = searchHoldingItsTasks(launcher, "budget_2026.hwp", "budget");
    com.lordedor.androidpc.launcher.fragment.SearchFragment results = (com.lordedor.androidpc.launcher.fragment.SearchFragment)
        launcher.getFragmentManager().findFragmentByTag("SearchFragment");
    // the first search has found the file, and the sort comes before its report reaches the list
    Thread first = new Thread(started.get(0));
    first.start();
    // join makes sure the first task's background work has finished. Its result is still waiting
    // on the main looper, because the looper has not been idled yet.
    first.join();
    // The sort arrives while the first report is still pending. The second held task is the one
    // the sort triggered.
    results.onSortChanged(true, false, 0);
    ShadowPausedAsyncTask.overrideExecutor(null);
    Thread second = new Thread(started.get(1));
    second.start();
    second.join();
    // Delivers both pending reports to the list, then checks that exactly one row shows.
    shadowOf(Looper.getMainLooper()).idle();
    AbsListView found = (AbsListView) results.getView().findViewById(R.id.list_view);
    assertEquals(1, found.getAdapter().getCount());
  }

  /**
   * The media table holds an .hwp and an .xlsx file. The HWP launcher's All Documents screen must
   * list only report.hwp.
   */
  @Test
  public void allDocumentsListsTheMediaStoreFilesOfTheLaunchersType() throws Exception {
    MediaFiles media = Robolectric.setupContentProvider(MediaFiles.class, "media");
    for (String name : new String[] {"report.hwp", "sheet.xlsx"}) {
      File f = new File(documents, name);
      Files.write(f.toPath(), new byte[] {1});
      android.content.ContentValues row = new android.content.ContentValues();
      row.put("_data", f.getPath());
      row.put("title", name.substring(0, name.lastIndexOf('.')));
      media.insert(null, row);
    }
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    launcher.onSideMenuItemClicked(SideMenu.ALL_DOCUMENT);
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Fragment all = launcher.getFragmentManager().findFragmentByTag("AllDocumentFragment");
    AbsListView list = (AbsListView) all.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "report.hwp") >= 0);
    assertEquals(1, list.getAdapter().getCount());
  }

  /**
   * The wrapper reports the HWP app's package name, so the receiver acts as it would inside that
   * app. Page 3 in the broadcast becomes extra_page 2 in the opener intent, and the file is added
   * to the recent list.
   */
  @Test
  public void sideSyncOpensTheFileAtItsPageInTheAppThatGetsIt() throws Exception {
    File doc = new File(documents, "minutes.hwp");
    Files.write(doc.toPath(), new byte[] {1, 2, 3});
    // the broadcast as the HWP app's own package receives it
    Context hwpApp = new android.content.ContextWrapper(app) {
      // Only the package name differs; the rest of the application info is copied from the real
      // app.
      @Override public android.content.pm.ApplicationInfo getApplicationInfo() {
        android.content.pm.ApplicationInfo info = new android.content.pm.ApplicationInfo(app.getApplicationInfo());
        info.packageName = com.lordedor.androidpc.launcher.data.OfficeType.HWP.packageName;
        return info;
      }
    };
    new com.lordedor.androidpc.sidesync.SideSyncFileOpenReceiver().onReceive(hwpApp,
        new Intent("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEOPEN")
            .putExtra("filePath", doc.getPath()).putExtra("page", 3));

    Intent opener = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.OPENER", opener.getAction());
    assertTrue(opener.hasCategory("com.lordedor.intent.category.HWP"));
    assertEquals(doc.getPath(), opener.getData().getPath());
    // The receiver subtracts one from the broadcast's page number: 3 becomes 2.
    assertEquals(2, opener.getIntExtra("extra_page", -1));
    assertEquals(1, recentRows());
  }

  /** A signed-in Yandex account's row, as the sign-in writes it; its id. */
  private int yandexAccount() {
    // Inserts an account row into the cloud service's account table with a service type, name,
    // icon and token, and returns its id taken from the inserted row's URI. A returned URI ending
    // in "/5" gives 5.
    LauncherStartTest.grantPermissions();
    android.content.ContentValues row = new android.content.ContentValues();
    row.put("service_type", "Yandex");
    row.put("account_name", "user@example.org");
    row.put("service_icon", new byte[] {1});
    row.put("access_token", "token");
    return Integer.parseInt(app.getContentResolver().insert(CloudServiceConstants.ACCOUNT_URI, row).getLastPathSegment());
  }

  /** The cloud screen the launcher starts, opened on the account's root folder. */
  private Activity cloudScreen(int account) throws Exception {
    // showPhoneCloud starts the cloud screen. The test adds a state, the account id and "<root>"
    // as the folder, then builds CloudActivity from that intent and idles so the screen can
    // settle.
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    launcher.showPhoneCloud();
    Intent open = shadowOf(launcher).getNextStartedActivity()
        .putExtra("cloud_state", 1).putExtra("cloud_account", account).putExtra("cloud_folder", "<root>");
    Activity screen = Robolectric.buildActivity(CloudActivity.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  private static Intent startedService(String action) {
    // Takes started-service intents from the shadow's queue until one with the given action turns
    // up. Intents taken before it are consumed, and null means the queue ran out without a match.
    for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      if (action.equals(sent.getAction())) {
        return sent;
      }
    }
    return null;
  }

  /**
   * In the cloud screen, the folder name typed in the online dialog comes back as file_path. The
   * screen then sends the cloud service a make-folder request for the current folder.
   */
  @Test
  public void aCloudFolderNamedInTheOnlineNewFolderDialogIsAskedOfTheCloudService() throws Exception {
    int account = yandexAccount();
    Activity screen = cloudScreen(account);
    screen.findViewById(R.id.new_folder).performClick();
    ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(OnlineNewFolderDialog.class.getName(),
        app.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);

    OnlineNewFolderDialog dialog = Robolectric.buildActivity(OnlineNewFolderDialog.class, new Intent(request.intent)).setup().get();
    ((EditText) dialog.findViewById(R.id.new_folder_name)).setText("Reports");
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals("Reports", shadowOf(dialog).getResultIntent().getStringExtra("file_path"));
    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
    Intent make = startedService(CloudServiceConstants.ACTION_MAKE_FOLDER);
    assertEquals("Reports", make.getStringExtra("document_name"));
    // "<root>" is the folder id cloudScreen put in the intent, so the new folder is requested
    // under it.
    assertEquals("<root>", make.getStringExtra("parent_id"));
    assertEquals(account, make.getIntExtra("account_id", 0));
    assertEquals("Yandex", make.getStringExtra("service_type"));
  }

  /**
   * LocalCloud serves a temporary directory holding Reports and plan.hwp. The metadata update, run
   * once for the root folder, fills the listing before the screen opens, so entries carry ids of
   * the form "disk:/<name>".
   */
  @Test
  public void aCloudFileIsMovedToTheFolderPickedInTheCloudFolderChooser() throws Exception {
    File disk = Files.createTempDirectory("disk").toFile();
    CloudTest.LocalCloud.root = disk;
    new File(disk, "Reports").mkdir();
    Files.write(new File(disk, "plan.hwp").toPath(), new byte[] {1});
    int account = yandexAccount();
    Robolectric.buildService(CloudService.class, new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", "Yandex").putExtra("account_id", account).putExtra("update_folderId", "<root>"))
        .create().startCommand(0, 1);
    Activity screen = cloudScreen(account);
    AbsListView files = (AbsListView) screen.findViewById(R.id.list_view);
    // The cloud listing comes from the updated metadata, so polling waits until the file shows up.
    idleUntil(() -> positionOf(files, "plan.hwp") >= 0);
    int plan = positionOf(files, "plan.hwp");
    files.getOnItemLongClickListener().onItemLongClick(files, null, plan, plan);
    shadowOf(screen).clearNextStartedActivities();
    // The move button belongs to the fragment tagged "CloudFragment"; it starts the cloud folder
    // chooser for result.
    screen.getFragmentManager().findFragmentByTag("CloudFragment").getView().findViewById(R.id.move).performClick();
    ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals("com.lordedor.intent.action.CLOUD_FOLDER_CHOOSER", request.intent.getAction());
    assertEquals(com.lordedor.androidpc.launcher.dialog.CloudFolderChooserDialog.class.getName(),
        app.getPackageManager().resolveActivity(request.intent, 0).activityInfo.name);

    // the chooser lists the account's folders; the user enters Reports and accepts
    Activity chooser = Robolectric.buildActivity(com.lordedor.androidpc.launcher.dialog.CloudFolderChooserDialog.class,
        new Intent(request.intent)).setup().get();
    // The chooser's listing is in the fragment tagged "cloud_folder_dialog"; only folders of the
    // account are expected there.
    AbsListView folders = (AbsListView) chooser.getFragmentManager().findFragmentByTag("cloud_folder_dialog")
        .getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(folders, "Reports") >= 0);
    int reports = positionOf(folders, "Reports");
    folders.performItemClick(null, reports, reports);
    chooser.findViewById(R.id.btn_accept).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    // The chooser returns the folder's cloud id, not a local path.
    assertEquals("disk:/Reports", shadowOf(chooser).getResultIntent().getStringExtra("file_path"));

    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    Intent move = startedService(CloudServiceConstants.ACTION_MOVE);
    assertEquals("disk:/Reports", move.getStringExtra("move_to_folderid"));
    // The move request carries the destination id, the source's parent "disk:/", and the moved ids
    // as an array whose first element is the file's id.
    assertEquals("disk:/", move.getStringExtra("parent_id"));
    assertEquals("disk:/plan.hwp", move.getStringArrayExtra("document_id")[0]);
  }

  /**
   * The editor's recent-open request lists the recorded document. Tapping it fills the name field,
   * and accept returns its path.
   */
  @Test
  public void theRecentDialogReturnsThePathOfTheTappedRecentDocument() throws Exception {
    LauncherStartTest.grantPermissions();
    File doc = new File(documents, "agenda.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    LauncherUtils.insertRecentFile(app, doc.getName(), doc.getPath(), doc.length(), doc.lastModified());
    // as the HWP editor's recent-open command asks for it
    Intent intent = new Intent("com.lordedor.intent.action.RECENT").setPackage(app.getPackageName())
        .putExtra("module_code", 4);
    assertEquals(com.lordedor.androidpc.launcher.dialog.RecentDocsDialog.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity dialog = Robolectric.buildActivity(com.lordedor.androidpc.launcher.dialog.RecentDocsDialog.class, intent)
        .setup().get();
    android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.list_view);
    // Polls for exactly one row, the entry recorded above.
    idleUntil(() -> list.getAdapter().getCount() == 1);
    list.performItemClick(null, 0, 0);
    assertEquals("agenda.hwp", ((EditText) dialog.findViewById(R.id.selected_file_name)).getText().toString());
    dialog.findViewById(R.id.btn_accept).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(doc.getPath(), shadowOf(dialog).getResultIntent().getStringExtra("file_path"));
  }

  /**
   * The blank template answers with no file_path at all. The module code from the request, 4, is
   * echoed back so the caller can tell which editor asked.
   */
  @Test
  public void theTemplateDialogReturnsTheBlankTemplateAsNoPath() throws Exception {
    LauncherStartTest.grantPermissions();
    // as the HWP editor's template command asks for it
    Intent intent = new Intent("com.lordedor.intent.action.TEMPLATE").setPackage(app.getPackageName())
        .putExtra("sdcard_path", documents.getPath()).putExtra("module_code", 4);
    assertEquals(com.lordedor.androidpc.launcher.dialog.TemplateDialog.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity dialog = Robolectric.buildActivity(com.lordedor.androidpc.launcher.dialog.TemplateDialog.class, intent)
        .setup().get();
    GridView grid = (GridView) dialog.findViewById(R.id.grid_view);
    // The first item is the blank template, named by the new_template_name string.
    idleUntil(() -> grid.getAdapter().getCount() > 0);
    assertEquals(app.getString(R.string.new_template_name), ((TemplateItem) grid.getAdapter().getItem(0)).name);
    // A template tap finishes the dialog at once; no accept button is involved.
    grid.performItemClick(null, 0, 0);
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    Intent result = shadowOf(dialog).getResultIntent();
    assertEquals(null, result.getStringExtra("file_path"));
    assertEquals(4, result.getIntExtra("module_code", 0));
  }

  /**
   * The dialog shows its own prompt first, and accepting it starts the system's
   * ACTION_OPEN_DOCUMENT picker. The dialog stays open until the picker's result comes back, then
   * returns the picked file as a file URI.
   */
  @Test
  public void theDocumentPickerDialogReturnsTheFileOfThePickedDocument() throws Exception {
    LauncherStartTest.grantPermissions();
    File doc = new File(documents, "notes.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    File storage = Environment.getExternalStorageDirectory();
    // Registers the external storage directory as the primary volume, so a document id starting
    // with "primary:" can be turned back into a path under it.
    shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
        new org.robolectric.shadows.StorageVolumeBuilder("primary", storage, "Internal",
            android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
    Intent intent = new Intent(app, com.lordedor.androidpc.launcher.dialog.DocumentUIDialog.class)
        .putExtra("module_code", 4).putExtra("DocumentUIType", 1);
    Activity dialog = Robolectric.buildActivity(com.lordedor.androidpc.launcher.dialog.DocumentUIDialog.class, intent)
        .setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(dialog).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
    assertFalse(dialog.isFinishing());
    // The encoded document id "primary:My Documents/notes.hwp" maps to the test folder's
    // notes.hwp.
    shadowOf(dialog).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(
        "content://com.android.externalstorage.documents/document/primary%3AMy%20Documents%2Fnotes.hwp")));
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    assertEquals(doc.getPath(), shadowOf(dialog).getResultIntent().getData().getPath());
  }

  /** A phone-sized screen. */
  private static final String PHONE = "w360dp-h640dp";

  /** The phone launcher's menu entry starts its own screen, which comes up as the manifest names it. */
  @SuppressWarnings("unchecked")
  private Activity phoneScreen(LauncherActivity launcher, SideMenu menu) throws Exception {
    // Clears earlier starts, picks the menu entry, and resolves the started intent through the
    // manifest. The resolved class is built by reflection, so the test exercises the screen the
    // phone layout actually starts.
    shadowOf(launcher).clearNextStartedActivities();
    launcher.onSideMenuItemClicked(menu);
    Intent next = shadowOf(launcher).getNextStartedActivity();
    String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  /** A finger's tap on the middle of the view. */
  private static void tap(Activity activity, View view) {
    // Advances 100 ms before the touch so earlier posted work has run. It then sends a down and an
    // up 50 ms apart at the view's centre in window coordinates, and advances 500 ms so the click
    // handling posted by the up runs. A view at (20, 100) of size 200 by 60 is tapped at (120,
    // 130).
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Halving uses float division, so odd sizes keep the half pixel.
    float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    View window = activity.getWindow().getDecorView();
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
  }

  /**
   * On a phone, the Recent screen starts in list mode. Tapping its only laid-out row opens the
   * document through the opener with its plain path.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void onAPhoneTheRecentScreenOpensTheTappedRowOfItsList() throws Exception {
    File doc = new File(documents, "agenda.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    LauncherUtils.insertRecentFile(app, doc.getName(), doc.getPath(), doc.length(), doc.lastModified());
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    Activity recent = phoneScreen(launcher, SideMenu.RECENT);
    assertEquals(com.lordedor.androidpc.launcher.phone.RecentActivity.class, recent.getClass());
    GridView list = (GridView) recent.findViewById(R.id.list_view);
    // Waits for a laid-out child rather than an adapter count, because the tap needs the row's
    // position in the window.
    idleUntil(() -> list.getChildCount() == 1);
    assertTrue(LauncherPreferences.getInstance(recent).isRecentListMode());
    tap(recent, list.getChildAt(0));
    Intent opener = shadowOf(recent).getNextStartedActivity();
    assertEquals(HanwordOpener.class.getName(), app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);
    assertEquals(doc.getPath(), opener.getStringExtra("local_path_chromebook"));
  }

  /**
   * The phone home screen's preview fragment shows recent documents. Tapping a preview item's
   * content area opens it through the opener.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void thePhoneHomePreviewsTheRecentDocumentsAndOpensOne() throws Exception {
    File doc = new File(documents, "budget.hwp");
    Files.write(doc.toPath(), new byte[] {1});
    LauncherUtils.insertRecentFile(app, doc.getName(), doc.getPath(), doc.length(), doc.lastModified());
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    View preview = launcher.getFragmentManager().findFragmentById(R.id.recent_preview).getView();
    idleUntil(() -> LauncherStartTest.findText(preview, "budget.hwp") != null);
    // The preview item is the parent of the text view carrying the name; its content view is the
    // part that is tapped.
    View item = (View) LauncherStartTest.findText(preview, "budget.hwp").getParent();
    shadowOf(launcher).clearNextStartedActivities();
    tap(launcher, item.findViewById(R.id.recent_preview_item_content));
    Intent opener = shadowOf(launcher).getNextStartedActivity();
    assertEquals(HanwordOpener.class.getName(), app.getPackageManager().resolveActivity(opener, 0).activityInfo.name);
    assertEquals(doc.getPath(), opener.getStringExtra("local_path_chromebook"));
  }

  /**
   * On a phone, the Open screen is a separate activity. The new-folder action is visible at once,
   * copy becomes visible once a row is selected, and tapping copy asks for a destination folder.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void onAPhoneTheOpenScreenShowsTheSelectionsActionsAndCopyAsksForAFolder() throws Exception {
    Files.write(new File(documents, "plan.hwp").toPath(), new byte[] {1});
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    Activity screen = phoneScreen(launcher, SideMenu.OPEN);
    assertEquals(com.lordedor.androidpc.launcher.phone.OpenActivity.class, screen.getClass());
    OpenFragment open = (OpenFragment) screen.getFragmentManager().findFragmentByTag("open_storage");
    open.setCurrentPath(documents.getPath());
    AbsListView list = (AbsListView) open.getView().findViewById(R.id.list_view);
    idleUntil(() -> positionOf(list, "plan.hwp") >= 0);
    assertTrue(open.getView().findViewById(R.id.new_folder).isShown());
    select(open, "plan.hwp");
    View copy = open.getView().findViewById(R.id.copy);
    assertTrue(copy.isShown());
    shadowOf(screen).clearNextStartedActivities();
    tap(screen, copy);
    assertEquals("com.lordedor.intent.action.FOLDER_CHOOSER", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
  }

  /**
   * The All Documents entry opens a screen with the phone title bar. The Template entry lists the
   * blank template first, and its up title finishes the screen.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void onAPhoneTheAllDocumentsAndTemplateEntriesOpenTheirScreens() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    Activity all = phoneScreen(launcher, SideMenu.ALL_DOCUMENT);
    assertEquals(com.lordedor.androidpc.launcher.phone.AllDocumentsActivity.class, all.getClass());
    assertTrue(all.findViewById(R.id.phone_title_bar).isShown());
    Activity templates = phoneScreen(launcher, SideMenu.TEMPLATE);
    GridView grid = (GridView) templates.findViewById(R.id.grid_view);
    idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    assertEquals(app.getString(R.string.new_template_name), ((TemplateItem) grid.getAdapter().getItem(0)).name);
    templates.findViewById(R.id.upable_title).performClick();
    assertTrue(templates.isFinishing());
  }

  /**
   * The phone About entry opens its own activity. Its preference page shows the version "1.0" as a
   * summary, and its up title closes it.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void thePhoneAboutScreenShowsTheVersionAndItsUpButtonCloses() throws Exception {
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    tap(launcher, launcher.findViewById(R.id.phone_menu_about));
    Intent intent = shadowOf(launcher).getNextStartedActivity();
    assertEquals(com.lordedor.androidpc.launcher.phone.AboutActivity.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity about = Robolectric.buildActivity(com.lordedor.androidpc.launcher.phone.AboutActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    android.preference.PreferenceFragment page =
        (android.preference.PreferenceFragment) about.getFragmentManager().findFragmentByTag("AboutPhoneFragment");
    assertEquals("1.0", page.findPreference("module_version").getSummary());
    assertEquals(about.getString(R.string.title_about, about.getString(app.getResources().getIdentifier("launcher_module_name_hwp", "string", app.getPackageName()))),
        ((TextView) about.findViewById(R.id.title)).getText().toString());
    tap(about, about.findViewById(R.id.upable_title));
    assertTrue(about.isFinishing());
  }

  /**
   * With the active network reported as a connected mobile network, the help preference warns with
   * the cellular-network confirmation instead of going online.
   */
  @Test
  @Config(qualifiers = PHONE)
  public void onMobileDataThePhoneAboutScreensHelpLinkWarnsOfTheCellularNetwork() throws Exception {
    android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
        android.net.NetworkInfo.State.CONNECTED));
    LauncherActivity launcher = (LauncherActivity) LauncherStartTest.startInstalled("com.lordedor.office.hwp.HwpLauncher");
    shadowOf(launcher).clearNextStartedActivities();
    tap(launcher, launcher.findViewById(R.id.phone_menu_about));
    Activity about = Robolectric.buildActivity(com.lordedor.androidpc.launcher.phone.AboutActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    android.preference.Preference help = ((android.preference.PreferenceFragment) about.getFragmentManager()
        .findFragmentByTag("AboutPhoneFragment")).findPreference("btn_help");
    // The click listener is called directly with the preference, and the warning is then the
    // newest alert dialog.
    help.getOnPreferenceClickListener().onPreferenceClick(help);
    assertEquals(about.getString(R.string.confirm_check_network_lte_title),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }
}
