/*
 * Drives the HWP editor end to end under Robolectric. Each test starts the launcher's opener from
 * an OPENER intent and follows the VIEW intent it starts, either directly or through an alarm,
 * into HwpApcActivity. It then runs commands, fills frame dialogs and reads back what the engine
 * kept. settleUntil is the single clock: it alternates real sleeps, which let the frame, engine
 * and file threads progress, with idling the paused main looper, which runs what those threads
 * post. The two shadows make managed dialogs and text toasts behave as on a device, and the
 * document service bound before each test lets tests see what the editor registered.
 */
package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.HanwordOpener;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.service.DocumentManageService;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.samsung.android.sdk.office.aidl.SofficeDocumentInterface;
import com.samsung.android.sdk.office.aidl.SofficeHyperlinkInterface;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The HWP editor as the launcher starts it: OPENER intent -> HanwordOpener -> HwpApcActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HwpEditorTest.ManagedDialogs.class, HwpEditorTest.TextToasts.class})
public class HwpEditorTest {

  /**
   * The Activity's managed dialogs as Android runs them: showDialog(id, args) builds the dialog
   * through onCreateDialog(id, args), which the editor overrides (Robolectric's ShadowActivity
   * calls only onCreateDialog(id)).
   */
  @Implements(Activity.class)
  public static class ManagedDialogs extends ShadowActivity {
    /**
     * The Activity this shadow stands for; the reflector calls below run its real framework
     * methods on it.
     */
    @RealObject private Activity activity;

    @Implementation
    protected boolean showDialog(int id, Bundle args) {
      // Because Framework is declared with direct = true, this runs the real
      // Activity.showDialog(id, args), which builds through onCreateDialog(id, args), instead of
      // looping back into this shadow method.
      return reflector(Framework.class, activity).showDialog(id, args);
    }

    @Implementation
    protected void dismissDialog(int id) {
      // Dismiss and remove are routed to the framework too, so showing, dismissing and removing
      // all work on the one set of managed dialogs the framework keeps.
      reflector(Framework.class, activity).dismissDialog(id);
    }

    @Implementation
    protected void removeDialog(int id) {
      reflector(Framework.class, activity).removeDialog(id);
    }

    @ForType(value = Activity.class, direct = true)
    interface Framework {
      boolean showDialog(int id, Bundle args);
      void dismissDialog(int id);
      void removeDialog(int id);
    }
  }

  /**
   * Text toasts with the framework's view, as a device gives apps targeting SDK 29 (the editor reads
   * its message view); ShadowToast's have none.
   */
  @Implements(Toast.class)
  public static class TextToasts extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
      Toast toast = ShadowToast.makeText(context, text, duration);
      // The shadow's toast carries no view, so the view the framework's ToastPresenter builds for
      // this text is set on it; code that looks up the toast's message view then finds one.
      toast.setView(reflector(ToastPresenter.class).getTextToastView(context, text));
      return toast;
    }

    @ForType(className = "android.widget.ToastPresenter")
    interface ToastPresenter {
      @Static View getTextToastView(Context context, CharSequence text);
    }
  }

  // A fresh folder per test for the .hwp files, deleted after each test, so files of one test
  // never reach another.
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** The launcher's document service, bound by the opener and told by the editor what it opened. */
  private DocumentManageService documents;
  // The binder as a client sees it; tests query isOpen through it after handing over start
  // intents.
  private IDocumentManage documentsBinder;

  // Runs before each test: creates the service once and registers its binder, so an opener binding
  // with a DOCUMENT_MANAGE intent for this package is connected to this same instance rather than
  // to a new one.
  @Before
  public void bindDocumentService() {
    Application app = RuntimeEnvironment.getApplication();
    documents = Robolectric.buildService(DocumentManageService.class).create().get();
    IBinder binder = documents.onBind(null);
    documentsBinder = IDocumentManage.DocumentManageStub.asInterface(binder);
    // This intent must match what the opener binds with, action plus package, for Robolectric to
    // hand back the registered binder.
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
        new ComponentName(app, DocumentManageService.class), binder);
  }

  /** Hands the editor's DOCUMENT_MANAGE start intents to the service. */
  private void deliverServiceIntents() {
    Application app = RuntimeEnvironment.getApplication();
    Intent started;
    // Drains every service start recorded so far, so each intent is handled at most once even when
    // settleUntil calls this repeatedly; starts with other actions are dropped.
    while ((started = shadowOf(app).getNextStartedService()) != null) {
      if ("com.lordedor.intent.action.DOCUMENT_MANAGE".equals(started.getAction())) {
        // Robolectric records startService intents without running them, so the command is
        // delivered by hand, with flags 0 and start id 1 as fixed values.
        documents.onStartCommand(started, 0, 1);
      }
    }
  }

  private static HwpApcActivity startEditor(Intent opener) throws Exception {
    // Ready means the editor's HWP view exists and reports viewReady; tests that expect an error
    // dialog instead pass their own predicate.
    return startEditor(opener, editor -> editor.getHwpView() != null && editor.getHwpView().viewReady);
  }

  private static HwpApcActivity startEditor(Intent opener, Predicate<HwpApcActivity> ready) throws Exception {
    // setup() takes the activity through create, start, post-create, resume and visible; the
    // document then loads on the editor's other threads, which the wait below lets finish.
    HwpApcActivity editor = Robolectric.buildActivity(HwpApcActivity.class, editorIntent(opener)).setup().get();
    settleUntil(() -> ready.test(editor));
    // the open task's result on the main looper
    for (int i = 0; i < 20; i++) {
      // Twenty single passes of settleUntil, each a 20 ms real sleep and 250 ms of main-looper
      // time, so work posted after the ready condition has run before the test looks.
      settleUntil(() -> true);
    }
    // Empties the record of activities started during the open, so a test's own
    // getNextStartedActivity calls see only what its commands started.
    while (shadowOf(editor).getNextStartedActivity() != null) {
      // what was started before the editor's own requests
    }
    return editor;
  }

  /** The intent the opener starts the editor with. */
  private static Intent editorIntent(Intent opener) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Granted before the opener runs, so both the opener and the editor find these permissions
    // held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
    // Installs the shared app data through the same helper LauncherStartTest uses.
    LauncherStartTest.installSharedData(app);
    // a device with free storage (the editor asks before saving on less than 100 MB)
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Registers block counts for the external storage directory, so the editor's free-space query
    // gets non-zero values instead of an unknown path.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
    // Resolving through the package manager checks that the manifest routes the OPENER intent to
    // HanwordOpener, rather than starting the opener by class.
    ResolveInfo openerInfo = app.getPackageManager().resolveActivity(opener, 0);
    assertEquals(HanwordOpener.class.getName(), openerInfo.activityInfo.name);
    // The opener is started with a copy naming the resolved class; the data, type and extras of
    // the original stay on the copy.
    Robolectric.buildActivity(HanwordOpener.class, new Intent(opener).setClassName(app, openerInfo.activityInfo.name)).setup();
    // Waits for either outcome of the opener: a started activity, or an alarm scheduled to start
    // it later.
    settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        || shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
    Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (view == null) {
      // an open within 3 s of the one before goes through an alarm (DocumentOpener.open)
      AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
      // The alarm's PendingIntent holds the VIEW intent, read without firing the alarm; with no
      // alarm either, view stays null and the assertion below fails.
      ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
      view = alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
    }
    assertNotNull("the opener starts the editor", view);
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    ResolveInfo editorInfo = app.getPackageManager().resolveActivity(view, 0);
    assertEquals(HwpApcActivity.class.getName(), editorInfo.activityInfo.name);
    // Returns an explicit copy naming the resolved editor class, keeping the VIEW intent's action,
    // data and extras.
    return new Intent(view).setClassName(app, editorInfo.activityInfo.name);
  }

  /** Lets the frame, engine and file threads work and the main looper run what they post, until done. */
  private static void settleUntil(BooleanSupplier done) throws Exception {
    // Deadline of 30 s of real time; on timeout the loop just ends without failing, so the
    // caller's following assertion is what reports a condition that never came true.
    long end = System.nanoTime() + 30_000_000_000L;
    // do-while: the body runs once before done is checked, so settleUntil(() -> true) is exactly
    // one pass, used throughout as a short settle.
    do {
      // A real sleep lets the background threads run, since idling the paused main looper does not
      // advance them.
      Thread.sleep(20);
      // Runs everything due on the main looper within 250 ms of its clock, including posts delayed
      // that long; each pass moves the clock on further.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    } while (!done.getAsBoolean() && System.nanoTime() < end);
  }

  // Every test starts from this intent; tests add a file Uri and type, or is_new_file for a blank
  // document.
  private static Intent openerIntent() {
    Context app = RuntimeEnvironment.getApplication();
    // as the login screen sends it back when the user goes on without a licence (DocumentBrowserTest)
    return new Intent("com.lordedor.intent.action.OPENER")
        .addCategory("com.lordedor.intent.category.HWP")
        .setPackage(app.getPackageName()).putExtra("skip_login_dlg", true);
  }

  @Test
  public void opensAnExistingFileRegistersItAndAddsARecentRow() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File file = tmp.newFile("report.hwp");
    // Three bytes give a size the recent row must report exactly.
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    // The service learns of the open only through start intents, so each pass forwards those first
    // and then asks whether the file's Uri string is listed.
    settleUntil(() -> {
      deliverServiceIntents();
      try {
        return documentsBinder.isOpen(Uri.fromFile(file).toString());
      } catch (RemoteException e) {
        // A RemoteException fails the test at once instead of being retried until the deadline.
        throw new AssertionError(e);
      }
    });
    assertTrue(documentsBinder.isOpen(Uri.fromFile(file).toString()));
    // The first row is expected to be this file, with size 3 from the bytes written above.
    try (Cursor c = app.getContentResolver().query(RecentProvider.getRecentFilesUri(app), null, null, null, null)) {
      assertTrue(c.moveToFirst());
      assertEquals(file.getPath(), c.getString(c.getColumnIndexOrThrow("file_path")));
      assertEquals(3, c.getLong(c.getColumnIndexOrThrow("size")));
    }
  }

  @Test
  public void saveAsWritesThePathTheLauncherSaveAsDialogReturns() throws Exception {
    File file = tmp.newFile("source.hwp");
    Files.write(file.toPath(), new byte[] {4, 5, 6});
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    // runCommand takes the frame's command name, the same string the tool bar buttons carry.
    editor.runCommand("SaveAsDlg");
    // The editor asks the launcher's save-as screen for a target by starting it for a result; this
    // recorded request supplies the intent the reply must answer.
    ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals("com.lordedor.intent.action.SAVE_AS", request.intent.getAction());
    // The request offers the source's folder, and below its name with the extension cut:
    // source.hwp gives source.
    assertEquals(file.getParent(), request.intent.getStringExtra("sdcard_path"));
    assertEquals("source", request.intent.getStringExtra("document_name"));

    File target = new File(tmp.getRoot(), "copy.hwp");
    // receiveResult feeds the reply to the editor's onActivityResult under this request, as if the
    // user picked copy.hwp.
    shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
        .putExtra("file_path", target.getPath()).putExtra("extension", "hwp"));
    // copy.hwp does not exist before the save, so its length reads 0 until the three source bytes
    // have been written.
    settleUntil(() -> target.length() == 3);
    assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(target.toPath()));
  }

  @Test
  public void saveAsOfAFileWithoutAnExtensionOffersItsWholeNameAsTheDocumentName() throws Exception {
    // notes has no dot, so nothing is cut and the whole name is offered, unlike source.hwp above.
    File file = tmp.newFile("notes");
    Files.write(file.toPath(), new byte[] {4, 5, 6});
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    editor.runCommand("SaveAsDlg");
    ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals("com.lordedor.intent.action.SAVE_AS", request.intent.getAction());
    assertEquals("notes", request.intent.getStringExtra("document_name"));
  }

  @Test
  public void withoutPaymentTheDocumentOpensInReadOnlyMode() throws Exception {
    File file = tmp.newFile("view.hwp");
    Files.write(file.toPath(), new byte[] {7});
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    // No licence is installed and the opener intent skips the login dialog, so the editor's policy
    // is expected restricted.
    assertTrue(editor.policy.isRestricted());
    MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
    int readOnly = FrameEngine.getInstance().getStringManager().getIdByString(editor, "{IDS_ReadOnlyMode}");
    // Read-only mode shows as the selected menu bar item, found by the numeric id the string
    // manager gives the {IDS_ReadOnlyMode} key.
    assertSame(menuBar.findMenuItemById(readOnly), menuBar.getSelectedControl());
    // The tool box stays hidden in this mode.
    assertFalse(menuBar.getShowToolBox());
  }

  /** A finger down and up on the middle of a view. */
  private static void tap(View view) throws Exception {
    // The middle of the view, so the touch lands inside its bounds whatever its size.
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // Both events share one down time; the up comes 50 ms later, well short of a long press.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // One settle pass, so the click the tap produces and anything it posts run before returning.
    settleUntil(() -> true);
  }

  /** The control of the frame's tool bar that runs this command. */
  private static Button toolBarButton(String command) {
    // Breadth-first walk of the native view tree under the frame's tool bar, so the first match is
    // the shallowest control with that command.
    ArrayDeque<View> views = new ArrayDeque<>();
    views.add(FrameEngine.getInstance().getFrame().getToolBar().getNativeWidget());
    while (!views.isEmpty()) {
      View view = views.poll();
      // Button here is the frame's own widget class, which carries the command string; a match
      // returns before its children are searched.
      if (view instanceof Button && command.equals(((Button) view).getCommand())) {
        return (Button) view;
      }
      // Only ViewGroups have children to queue; any other view ends its branch.
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          views.add(((ViewGroup) view).getChildAt(i));
        }
      }
    }
    // Reached only when no control in the whole tree carries the command.
    throw new AssertionError("no tool bar control for " + command);
  }

  @Test
  public void replaceAllHandsTheFindAndReplaceTextsToTheReplaceAllAction() throws Exception {
    // is_new_file opens a blank document, so no file is needed.
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    editor.runCommand("FindReplaceDlg");
    // The dialog is built on the main looper, so the test waits until the frame's dialog manager
    // holds one.
    settleUntil(() -> FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    ((Edit) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_FIND_STRING_STATIC}")))
        .setEditText("old");
    ((Edit) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_REPLACE_STRING_STATIC}")))
        .setEditText("new");
    // performClick returns true only when the view has a click listener, so the assertion also
    // checks the button is wired.
    assertTrue(((View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_ALL_REPLACE_}")))
        .performClick());
    settleUntil(() -> true);

    // replace all (33810) got the texts, not the dialog's own replace action (33809)
    assertEquals("old", applied(editor, 33810).getString(16384));
    assertEquals("new", applied(editor, 33810).getString(16385));
    // A fresh set for 33809 holding no find text shows the texts went only to the replace-all
    // action.
    assertFalse(applied(editor, 33809).itemExists(16384));
  }

  /** What the engine keeps of the set last applied to an action. */
  private static HncParameterSet applied(HwpApcActivity editor, int actionId) {
    // Each call builds a new action and set, so every use in an assertion queries the engine again
    // rather than reusing an earlier result.
    HwpAction action = editor.createAction(actionId);
    HncParameterSet set = new HncParameterSet(action.getSetId());
    // Called for its effect of filling the set with the engine's values; its return value is not
    // used.
    action.isDefault(set);
    return set;
  }

  @Test
  public void theToolBarsSaveRunsThroughTheActorsAndTheUpdatersAskTheEngine() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    // the updaters set each control's state from the engine: nothing to undo in a new document
    assertFalse(toolBarButton("Undo").getControlEnabled());
    // Save starts enabled even though nothing has changed in the blank document.
    assertTrue(toolBarButton("SaveDlg").getControlEnabled());

    // A touch on the button rather than runCommand, so the command goes through the tool bar
    // control's own handling.
    tap(toolBarButton("SaveDlg"));
    settleUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
    // a new document has no path, so save asks where to save it
    assertEquals("com.lordedor.intent.action.SAVE_AS", request.intent.getAction());
    // The request code is pinned to the value the editor starts this save-as request with.
    assertEquals(16385, request.requestCode);
  }

  // Turns a braced key from the raw XML into the numeric id the frame's controls are registered
  // under.
  private static int id(Context context, String name) {
    return FrameEngine.getInstance().getStringManager().getIdByString(context, name);
  }

  @Test
  public void theFindDialogHandsTheTextTypedInItsParameterSetToTheEngine() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    editor.runCommand("FindDlg");
    settleUntil(() -> FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    Edit find = (Edit) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_FIND_STRING_STATIC}"));
    find.setEditText("needle");
    View ok = (View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_FIND_IDOK}"));
    // Clicking OK is what applies the dialog's values to the find action.
    assertTrue(ok.performClick());
    settleUntil(() -> true);

    // the find action (33826) now holds what the dialog applied
    assertEquals("needle", applied(editor, 33826).getString(16384));
    assertEquals(1, applied(editor, 33826).getUInt(16406));
  }

  @Test
  public void opensANewDocumentFromTheNormalTemplateInTheFrameOfTheRawXml() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    // A blank document reports itself as new yet still has a file path: the normal template it was
    // made from.
    assertTrue(editor.isNewFile());
    assertTrue(editor.getHwpView().viewReady);
    // the template HwpDataInstaller unpacked from res/raw/hwp_app_data
    assertTrue(editor.getFilePath().endsWith("HwpTemplate/Doc/Kor/Normal90.hwt"));
    Frame frame = FrameEngine.getInstance().getFrame();
    // menu bar, tool bar and status bar of the frame XML in res/raw
    assertNotNull(frame.getMenuBar().findMenuItemById(id(editor, "{IDS_Edit}")));
    // isShown needs the button and every ancestor visible, so it shows the tool bar itself is on
    // screen.
    assertTrue(toolBarButton("SaveDlg").isShown());
    assertNotNull(frame.getStatusBar());
  }

  @Test
  public void anEditorDestroyedBeforeItsFrameAndEngineHaveLoadedIsTornDownAndTheNextOneOpens() throws Exception {
    // the system takes the editor down while its splash is still up
    ActivityController<HwpApcActivity> first = Robolectric.buildActivity(HwpApcActivity.class,
        editorIntent(openerIntent().putExtra("is_new_file", true))).create();
    // Created but never started, then destroyed, while the first editor's frame and engine loading
    // may still be running on their threads.
    first.destroy();
    assertTrue(first.get().isDestroyed());
    // the frame and engine threads of the first editor report after its destroy, while the next
    // editor loads
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    // Passing means the late reports from the first editor neither crash the second nor keep its
    // view from becoming ready.
    assertTrue(editor.getHwpView().viewReady);
  }

  @Test
  public void theCloseCommandFinishesTheEditorAndTheServiceNoLongerListsTheFile() throws Exception {
    File file = tmp.newFile("closing.hwp");
    Files.write(file.toPath(), new byte[] {8, 9});
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    settleUntil(() -> {
      deliverServiceIntents();
      try {
        return documentsBinder.isOpen(Uri.fromFile(file).toString());
      } catch (RemoteException e) {
        throw new AssertionError(e);
      }
    });
    assertTrue(documentsBinder.isOpen(Uri.fromFile(file).toString()));

    // The document is unchanged, so close finishes without asking to save.
    editor.runCommand("CloseDocument");
    settleUntil(editor::isFinishing);
    // One more drain after finishing, since the close reaches the service through a start intent
    // just as the open did.
    deliverServiceIntents();
    assertTrue(editor.isFinishing());
    assertFalse(documentsBinder.isOpen(Uri.fromFile(file).toString()));
  }

  @Test
  public void theSaveCommandWritesAnExistingFileInPlaceAndAddsItsRecentRow() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File file = tmp.newFile("notes.hwp");
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    // A fixed old timestamp, so any write by the save moves lastModified away from it.
    long before = 1_000_000_000_000L;
    file.setLastModified(before);
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
    // what is on disk changes after the open, so only the save brings the document's bytes back
    Files.write(file.toPath(), new byte[] {0});
    // Reset after the overwrite, so a changed date below can come only from the save.
    file.setLastModified(before);

    editor.runCommand("SaveDlg");
    // The overwrite left one byte, so a length of 3 means the editor has written the document
    // back.
    settleUntil(() -> file.length() == 3);
    // One more pass for work posted after the write, such as the recent row.
    settleUntil(() -> true);
    // no save-as dialog: the document goes back to the path it came from
    Intent started;
    // Every started activity is drained; a SAVE_AS among them would mean save asked for a path
    // instead of reusing the file's own.
    while ((started = shadowOf(editor).getNextStartedActivity()) != null) {
      assertFalse("com.lordedor.intent.action.SAVE_AS".equals(started.getAction()));
    }
    assertEquals(file.getPath(), editor.getFilePath());
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    assertTrue(file.lastModified() != before);
    boolean saved = false;
    try (Cursor c = app.getContentResolver().query(RecentProvider.getRecentFilesUri(app), null, null, null, null)) {
      while (c.moveToNext()) {
        // A row counts only if both path and modified date match, so a row written at the open,
        // carrying the old date, does not pass.
        saved |= file.getPath().equals(c.getString(c.getColumnIndexOrThrow("file_path")))
            && file.lastModified() == c.getLong(c.getColumnIndexOrThrow("file_modify_date"));
      }
    }
    assertTrue("the recent row carries the saved file's date", saved);
  }

  @Test
  public void theHwpServiceBoundAsSoffice21CountsThePagesAndDrawsAPageBitmap() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Only the storage permission and shared data are set up; the service is bound directly,
    // without the opener or editor.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    LauncherStartTest.installSharedData(app);
    File file = tmp.newFile("service.hwp");
    Files.write(file.toPath(), new byte[] {5});
    // The version extra on the bind intent asks for the soffice2.1 interface, which the binder is
    // then cast to.
    Intent bind = new Intent().setClassName(app, com.lordedor.office.service.hwp.HanOfficeService.class.getName())
        .putExtra("version", "soffice2.1");
    Service service = Robolectric.buildService(com.lordedor.office.service.hwp.HanOfficeService.class, bind).create().get();
    SofficeDocumentInterface hwp = SofficeDocumentInterface.Stub.asInterface(service.onBind(bind));
    // Results are appended in arrival order, the open's result first and then the page bitmap; the
    // list is synchronized because the test thread polls its size while a callback may be adding
    // to it.
    List<Object> answers = Collections.synchronizedList(new ArrayList<>());
    hwp.setStatusListener(new StatusListenerInterface.Stub() {
      @Override public void onDocumentOpened(int result) { answers.add(result); }
      @Override public void onPageExtracted(int result, int page, Bitmap bitmap, String path,
          List<SofficeHyperlinkInterface> hyperlinks, int sheetNumber, int sheetPage) {
        answers.add(bitmap);
      }
      // The callbacks the test does not check are left empty.
      @Override public void onDocumentCreated(int result) {}
      @Override public void onImageInserted(int result, int page) {}
      @Override public void onDocumentSaved(int result) {}
      @Override public void onDocumentClosed(int result) {}
    });

    // Completion of the open shows as the first entry in answers, not through this call.
    hwp.open(file.getPath(), 0xffffffff, 0, 1f, null, 0);
    settleUntil(() -> answers.size() == 1);
    // 0 is the success result expected from onDocumentOpened, and the document then counts one
    // page.
    assertEquals(0, answers.get(0));
    assertEquals(1, hwp.getTotalPageCount());

    // Page 0 requested within 400 x 400; the bitmap arrives through onPageExtracted as the second
    // entry.
    hwp.extractPage(0, 400, 400, null, 0, 100, false);
    settleUntil(() -> answers.size() == 2);
    Bitmap page = (Bitmap) answers.get(1);
    // an A4 page (210 x 297 mm, 793 x 1122 px at 96 dpi) scaled to fit 400 x 400
    assertEquals(282, page.getWidth());
    assertEquals(400, page.getHeight());
  }

  @Test
  public void theParagraphDialogFromItsRawXmlHandsTheMarginTypedInToTheParaShapeActionAndShowsItAgain() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    // Prefix shared by the basic paragraph page's control keys; each use adds the control name and
    // the closing brace.
    String g = "{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_";
    editor.runCommand("ParaShapeDlg");
    settleUntil(() -> FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    ((Spin) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_LEFT_MARGIN}"))).setCur(10);
    ((View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_RADIO_ALIGNMENT_CENTER}"))).performClick();
    // The OK key belongs to the sheet hosting the paragraph page, not to the basic page's own
    // prefix.
    assertTrue(((View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_SHEET_PARAGRAPH_IDOK}"))).performClick());
    settleUntil(() -> true);

    // the paragraph shape action (34176) got the left margin as the dialog writes it (10 pt ->
    // 1000 hundredths, doubled) and the alignment as the index of its button (center: 3)
    HncParameterSet set = applied(editor, 34176);
    assertEquals(2000, set.getUInt(16384));
    assertEquals(3, set.getInt(16391));
    // the right margin was left as it was: not written
    assertFalse(set.itemExists(16385));

    // opened again, the dialog shows what was applied
    Dialog again = showDialog(editor, "ParaShapeDlg");
    // getCur returns a double, hence the delta of 0; 10 means the stored 2000 is turned back into
    // points.
    assertEquals(10, ((Spin) again.findById(id(editor, g + "IDC_STATIC_LEFT_MARGIN}"))).getCur(), 0);
    assertTrue(((Button) again.findById(id(editor, g + "IDC_RADIO_ALIGNMENT_CENTER}"))).getChecked());
  }

  @Test
  public void eachDialogCommandLoadsItsRawXmlWithTheControlsItsClassLooksUp() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    String g1 = "Hwp___Group1___ActionGroup1___";
    String g3 = "Hwp___Group3___ActionGroup3___";
    // command, a control the dialog class binds (the deepest of its raw XML), its type
    Object[][] dialogs = {
        {"BookmarkDlg", "{" + g1 + "IDD_BOOKMARK_IDC_STATIC_BOOKMARK_LIST}", ListView.class},
        {"DocPasswordSettingDlg", "{" + g1 + "IDD_DOC_PASSWORD_IDC_PASSWD_CONFIRM_STATIC}", Edit.class},
        {"PageSetupDlg", "{" + g1 + "IDD_PAPER_GRID_IDC_CHECK_WONGOJI_FORMAT}", Check.class},
        {"TableCellPropertyDlg", "{" + g3 + "IDC_BREAK_CELL_COLORPICKCTRL_LineColor}", ColorPickerCtrl.class},
    };
    DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
    // Each dialog is opened, probed for one control and dismissed before the next, since only the
    // manager's current dialog is probed.
    for (Object[] expected : dialogs) {
      editor.runCommand((String) expected[0]);
      settleUntil(dialogManager::hasDialog);
      Dialog dialog = dialogManager.getCurrentDialog();
      assertNotNull((String) expected[0], dialog);
      // isInstance also fails on null, so a control missing from the raw XML fails the same way as
      // one of the wrong type.
      assertTrue((String) expected[0], ((Class<?>) expected[2]).isInstance(dialog.findById(id(editor, (String) expected[1]))));
      dialog.dismiss();
      // Waits for the dismissal, so the next command's hasDialog wait is not satisfied by the old
      // dialog.
      settleUntil(() -> !dialogManager.hasDialog());
    }

    // the draw object property dialog opens from the insert draw object dialog's property button
    editor.runCommand("InsertDrawObjectDlg");
    settleUntil(dialogManager::hasDialog);
    Dialog insert = dialogManager.getCurrentDialog();
    assertTrue(((View) insert.findById(id(editor,
        "{" + g3 + "IDD_DRAW_OBJECT_CREATE_IDC_BUTTON_SHAPE_OBJ_PROPERTY}"))).performClick());
    // The property dialog opens over the insert dialog, so the wait is for the current dialog to
    // change rather than for any dialog.
    settleUntil(() -> dialogManager.getCurrentDialog() != insert);
    assertTrue(dialogManager.getCurrentDialog().findById(id(editor, "{" + g3 + "IDD_SHEET_DRAW_OBJ_IDOK}")) instanceof Button);
  }

  @Test
  public void theDocumentPasswordDialogShowsThePasswordRules() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "DocPasswordSettingDlg");
    String rules = ((Edit) dialog.findById(id(editor, "{IDC_Edit_PasswordWarning}"))).getEditText();
    // The rules come as lines joined by newlines, with a blank line after the second and the last
    // two joined by a space.
    assertEquals("Doc password warning 1\nDoc password warning 2\n\nDoc password warning 3 Doc password warning 4", rules);
  }

  @Test
  public void theInsertFileDialogHandsThePathAndItsKeepChecksToTheInsertFileAction() throws Exception {
    File part = tmp.newFile("part.hwp");
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "InsertFileDlg");
    ((Edit) dialog.findById(id(editor, "{IDC_EDIT_Object_FilePath}"))).setEditText(part.getPath());
    ((Check) dialog.findById(id(editor, "{IDS_Keep_Style}"))).setControlChecked(1);
    // The confirm button of this dialog is keyed in the shared object dialog group.
    assertTrue(((View) dialog.findById(id(editor, "{Common___HncObject___XDrawObj___IDD_OBJECT_IDOK}"))).performClick());
    settleUntil(() -> true);
    HncParameterSet set = applied(editor, 34792);
    assertEquals(part.getPath(), set.getString(28672));
    // The checked Keep Style box reads 1 in the set; the other item, left as it was, reads 0.
    assertEquals(1, set.getUInt(28681));
    assertEquals(0, set.getUInt(28679));
  }

  @Test
  public void theMultiColumnDialogsTwoColumnPresetGoesToTheColumnAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "MultiColumnDlg");
    String g = "{Hwp___Group1___ActionGroup1___IDD_MULTICOLUMN_";
    // Clicking the preset radio alone sets the column count; no count is typed.
    assertTrue(((View) dialog.findById(id(editor, g + "IDC_RADIO_PRESET_TWO}"))).performClick());
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> true);
    // Item 16386 holds two columns for the TWO preset.
    assertEquals(2, applied(editor, 34384).getUInt(16386));
  }

  @Test
  public void thePageNumberDialogOfANewDocumentHandsThePositionClickedAndTheFirstFormatToItsAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "PageNumPosDlg");
    String g = "{Hwp___Group2___ActionGroup2___IDD_PAGE_NUM_POS_";
    // The position is chosen by clicking its button in the dialog before OK.
    assertTrue(((View) dialog.findById(id(editor, g + "IDC_PGNPOS_BOTTOM_CENTER}"))).performClick());
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> true);

    // the page number action (34426) got bottom center (5) and the combo's first format (code 0),
    // which a new document that names no format keeps
    HncParameterSet set = applied(editor, 34426);
    assertEquals(5, set.getUInt(16389));
    assertEquals(0, set.getUInt(16384));
  }

  @Test
  public void insertEquationShowsItsWorkspaceWithTheAreaButtonsAndAreaByRowsSetsTheStyle() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    editor.runCommand("InsertEquation");
    settleUntil(() -> true);
    // the phone frame of the tests shows the equation's workspace item (the tablet one its tool box)
    com.lordedor.androidpc.common.control.container.WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
    Button byText = (Button) item.findById(id(editor, "{IDC_AreaByText}"));
    Button byRows = (Button) item.findById(id(editor, "{IDC_AreaByRows}"));
    assertTrue(byText.getChecked());
    assertFalse(byRows.getChecked());
    // Tapped through touch events, as the tool bar save is, rather than clicked directly.
    tap(byRows);
    // Style 1 is what the equation handler keeps after the area-by-rows tap.
    assertEquals(1, editor.getEquationHandler().style);
    // The two area buttons act as a pair: checking one clears the other.
    assertTrue(byRows.getChecked());
    assertFalse(byText.getChecked());
  }

  /** Runs a dialog command and gives the dialog it shows. */
  private static Dialog showDialog(HwpApcActivity editor, String command) throws Exception {
    // Taken before the command, so the same manager is polled while the dialog is built.
    DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
    editor.runCommand(command);
    settleUntil(dialogManager::hasDialog);
    // A null current dialog fails with the command name as its message.
    assertNotNull(command, dialogManager.getCurrentDialog());
    return dialogManager.getCurrentDialog();
  }

  @Test
  public void theCharacterShapeDialogOpensWithTheEnginesFontListAndHandsTheSizeToTheCharShapeAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "CharShapeDlg");
    ((Spin) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_CHAR_SHAPE_IDC_SIZE_STATIC}"))).setCur(12);
    assertTrue(((View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_SHEET_CHAR_SHAPE_IDOK}"))).performClick());
    settleUntil(() -> true);

    // the size goes to the character shape action (34048) in hundredths of a point
    assertEquals(1200, applied(editor, 34048).getInt(16447));
    // OK also closes the dialog, leaving the manager with none.
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
  }

  @Test
  public void theMemoShapeDialogBoundsTheWidthByThePageAndHandsItToTheMemoShapeAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "MemoShapeDlg");
    Spin width = (Spin) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDC_STATIC_MEMO_PROP_WIDTH}"));
    // the section's page (A4) bounds the memo width: 210 mm
    assertEquals(210, width.getMax(), 0);
    width.setCur(60);
    assertTrue(((View) dialog.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_MEMO_PROPERTY_IDOK}"))).performClick());
    // 60 mm is 60 / 25.4 x 7200 = 17007.87 HWP units, stored rounded to 17008.
    settleUntil(() -> true);

    // 60 mm in HWP units (1/7200 inch) in the memo shape set of the memo shape action (34897)
    assertEquals(17008, applied(editor, 34897).getItemSet(16418).getInt(16384));
  }

  @Test
  public void theLineNumbersDialogWithoutPageSettingsBoundsTheDistanceByTheLargestPaper() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "SetLineNumbersDlg");
    Spin distance = (Spin) dialog.findById(id(editor, "{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDC_LINENUM_DISTANCE}"));
    // the line numbers action (34659) names no page settings: the bound is the largest paper, 1188 mm
    assertEquals(1188, distance.getMax(), 0.01);
    distance.setCur(10);
    assertTrue(((View) dialog.findById(id(editor, "{Hwp___Group2___ActionGroup2___IDD_SET_LINE_NUMBERS_IDOK}"))).performClick());
    // 10 mm is 10 / 25.4 x 7200 = 2834.6 HWP units, stored rounded to 2835.
    settleUntil(() -> true);

    // 10 mm in HWP units (1/7200 inch)
    assertEquals(2835, applied(editor, 34659).getUInt(16422));
  }

  @Test
  public void theDropCapDialogHandsTheChosenStyleToTheDropCapAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    Dialog dialog = showDialog(editor, "DropCapDlg");
    String g = "{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_";
    // TEMPLATE2 is the second style button; the action counts styles from 0.
    assertTrue(((View) dialog.findById(id(editor, g + "IDC_DROPCAP_TEMPLATE2}"))).performClick());
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> true);

    // the second style button is style 1 of the drop cap action (34344)
    assertEquals(1, applied(editor, 34344).getInt(28673));
  }

  @Test
  public void theNumberingPageBorderAndStyleDialogsOpenAndTheirOkRunsTheirAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
    String g1 = "Hwp___Group1___ActionGroup1___";
    String g3 = "Hwp___Group3___ActionGroup3___";
    Object[][] dialogs = {
        {"ParaNumberBulletDlg", "{" + g1 + "IDD_SHEET_PARANUMBER_IDOK}"},
        {"PageBorderFillDlg", "{" + g3 + "IDD_SHEET_PAGE_BORDER_IDOK}"},
        {"StyleDlg", "{" + g1 + "IDD_STYLE_MAIN_EX_IDOK}"},
    };
    // Each OK must close its own dialog before the next command, or the wait after it would run to
    // the deadline.
    for (Object[] d : dialogs) {
      Dialog dialog = showDialog(editor, (String) d[0]);
      assertTrue((String) d[0], ((View) dialog.findById(id(editor, (String) d[1]))).performClick());
      settleUntil(() -> !dialogManager.hasDialog());
      // Asserted again, since settleUntil does not fail when the dialog stays open.
      assertFalse((String) d[0], dialogManager.hasDialog());
    }
    // the page border action (34306) got the page kind the dialog starts on (both pages)
    assertEquals(16410, applied(editor, 34306).getUInt(28685));
  }

  @Test
  public void aStyleEditedInTheStyleDialogIsKeptByTheDocumentAndTheStyleAppliedIsTheParagraphs() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
    String g = "{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_";
    Dialog styles = showDialog(editor, "StyleDlg");
    // a new document's one style, which the caret's paragraph is in
    ListView list = (ListView) styles.findById(id(editor, g + "IDC_STYLE_LIST_STATIC}"));
    assertEquals(1, list.getItemCount());
    // getItemData gives a row's columns; column 0 is the style name.
    assertEquals("Normal", list.getItemData(0)[0]);
    assertEquals("Normal", ((Label) styles.findById(id(editor, g + "IDC_STATIC_STYLE_CUR_TYPE}"))).getCaption());
    // The label shows the margin as text with its unit, read before any change.
    assertEquals("0 pt", ((Label) styles.findById(id(editor, g + "IDC_STATIC_STYLE_LEFT_MARGIN}"))).getCaption());

    // the style's left margin set through the dialog's own paragraph shape button
    assertTrue(((View) styles.findById(id(editor, g + "IDC_BTN_STYLE_EDIT_PARASHAPE}"))).performClick());
    // The paragraph shape dialog opens over the style dialog, which stays open beneath it.
    settleUntil(() -> dialogManager.getCurrentDialog() != styles);
    Dialog para = dialogManager.getCurrentDialog();
    ((Spin) para.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_PARAGRAPH_BASIC_IDC_STATIC_LEFT_MARGIN}"))).setCur(10);
    assertTrue(((View) para.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_SHEET_PARAGRAPH_IDOK}"))).performClick());
    // The style dialog is current again once the paragraph dialog's OK has closed it.
    settleUntil(() -> dialogManager.getCurrentDialog() == styles);
    assertTrue(((View) styles.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> !dialogManager.hasDialog());

    // opened again, the dialog reads the style back as the document keeps it
    Dialog again = showDialog(editor, "StyleDlg");
    // The 10 pt typed in the paragraph dialog is read back after the style dialog was closed and
    // reopened.
    assertEquals("10 pt", ((Label) again.findById(id(editor, g + "IDC_STATIC_STYLE_LEFT_MARGIN}"))).getCaption());
    // the style applied on OK is the one the engine reports for the caret's paragraph
    assertEquals(0, editor.getCurrentStyleIndex());
    // The style index handed to action 34400 agrees with the caret's style index.
    assertEquals(0, applied(editor, 34400).getInt(28672));
  }

  @Test
  public void closingAfterAChangeAsksToSaveYesWritesTheFileAndNoLeavesIt() throws Exception {
    File file = tmp.newFile("changed.hwp");
    // No first, then Yes, each with its own editor on the same file, which is reset to three bytes
    // before each open.
    for (MessageBox.MessageBoxButtonType answer : new MessageBox.MessageBoxButtonType[] {
        MessageBox.MessageBoxButtonType.NegativeType, MessageBox.MessageBoxButtonType.PositiveType}) {
      Files.write(file.toPath(), new byte[] {1, 2, 3});
      HwpApcActivity editor = startEditor(openerIntent()
          .setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2("hwp")));
      // what is on disk changes after the open, so only a save brings the document's bytes back
      Files.write(file.toPath(), new byte[] {0});
      Dialog chars = showDialog(editor, "CharShapeDlg");
      // OK on the character shape dialog, with nothing changed in it, still counts as a change, so
      // the close below asks to save.
      assertTrue(((View) chars.findById(id(editor, "{Hwp___Group1___ActionGroup1___IDD_SHEET_CHAR_SHAPE_IDOK}"))).performClick());
      settleUntil(() -> true);

      editor.runCommand("CloseDocument");
      DialogManager dialogManager = FrameEngine.getInstance().getFrame().getDialogManager();
      settleUntil(dialogManager::hasDialog);
      MessageBox ask = (MessageBox) dialogManager.getCurrentDialog();
      // The question is the string resource with the frame's title filled in.
      assertEquals(editor.getString(com.lordedor.office.hwp.editor.hwplib.R.string.hwp_ui_save_contents_ask,
          FrameEngine.getInstance().getFrame().getTitle()), ask.getMessage());
      // getButton gives the box's button for this answer; performClick also checks it has a
      // listener.
      assertTrue(ask.getButton(answer).performClick());
      settleUntil(editor::isFinishing);
      assertTrue(editor.isFinishing());
      // Yes writes the document's three bytes back; No leaves the single byte written after the
      // open.
      assertArrayEquals(answer == MessageBox.MessageBoxButtonType.PositiveType ? new byte[] {1, 2, 3} : new byte[] {0},
          Files.readAllBytes(file.toPath()));
    }
  }

  @Test
  public void openingAMissingFileShowsTheFileNotFoundMessage() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File missing = new File(tmp.getRoot(), "gone.hwp");
    // A missing file never gets a ready view, so the default predicate would wait out the 30 s;
    // waiting for the error dialog ends the start instead.
    HwpApcActivity editor = startEditor(openerIntent()
        .setDataAndType(Uri.fromFile(missing), MimeUtils.getMimeTypeFromExtension2("hwp")),
        e -> FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    // The message is the can't-open text followed directly by the not-found text, with no
    // separator.
    MessageBox box = (MessageBox) FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertEquals(app.getString(com.lordedor.office.hwp.editor.hwplib.R.string.hwp_msg_cant_open_file)
        + app.getString(com.lordedor.office.hwp.editor.hwplib.R.string.hwp_msg_file_not_found), box.getMessage());
    // its OK closes the editor
    assertTrue(box.getButton(MessageBox.MessageBoxButtonType.PositiveType).performClick());
    settleUntil(editor::isFinishing);
    assertTrue(editor.isFinishing());
  }

  @Test
  public void theZoomDialogsLevelBecomesTheViewsZoomShownInTheScaleToast() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    String g = "{Hwp___Group2___ActionGroup2___IDD_VIEW_ZOOM_";
    Dialog dialog = showDialog(editor, "ZoomDlg");
    // The 200 radio is a frame control, so ControlUtil.toView gives the Android view to click.
    com.lordedor.androidpc.common.control.ControlUtil.toView((com.lordedor.androidpc.common.control.widget.Radio)
        dialog.findById(id(editor, g + "IDC_TYPE_200}"))).performClick();
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    // Waits on the toast text, which appears once the zoom has been applied.
    settleUntil(() -> " 200% ".equals(ShadowToast.getTextOfLatestToast()));

    // A scale of 2 for 200%.
    assertEquals(2f, editor.getHwpView().getScale(), 0f);
    assertEquals(" 200% ", ShadowToast.getTextOfLatestToast());
    // a view's zoom leaves the document as it was
    assertFalse(editor.getHwpView().viewNative.isModified());
  }

  @Test
  public void aPageBeyondTheLastTypedInTheGoToDialogGoesToTheLastPage() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    String g = "{Hwp___Group1___ActionGroup1___IDD_GOTO_";
    Dialog dialog = showDialog(editor, "GotoDlg");
    ((Edit) dialog.findById(id(editor, g + "IDC_EDIT_GOTO}"))).setEditText("25");
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> true);

    // the go-to action (33840) gets the one page of a new document
    assertEquals(1, applied(editor, 33840).getInt(4));
  }

  /** Draws a dialog's window, title and all, as the screen does. */
  static void draw(Dialog dialog) {
    // The decor view holds the title as well as the content.
    View window = dialog.getNativeWidget().getWindow().getDecorView();
    // Math.max keeps the bitmap at least 1 x 1, since createBitmap rejects a zero width or height,
    // which a window not yet laid out would give.
    window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void theInsertTableDialogDrawsAndHandsTheRowsAndColumnsToTheTableAction() throws Exception {
    HwpApcActivity editor = startEditor(openerIntent().putExtra("is_new_file", true));
    String g = "{Hwp___Group1___ActionGroup1___IDD_TABLE_CREATE_";
    Dialog dialog = showDialog(editor, "InsertTableDlg");
    // Drawn before use, so an exception while drawing the dialog fails this test.
    draw(dialog);
    ((Spin) dialog.findById(id(editor, g + "IDC_STATIC_ROW}"))).setCur(3);
    ((Spin) dialog.findById(id(editor, g + "IDC_STATIC_COL}"))).setCur(4);
    // OK applies both spin values to the table action.
    assertTrue(((View) dialog.findById(id(editor, g + "IDOK}"))).performClick());
    settleUntil(() -> true);

    // the table action (35456) got 3 rows and 4 columns
    assertEquals(3, applied(editor, 35456).getUInt(16384));
    assertEquals(4, applied(editor, 35456).getUInt(16385));
  }
}
