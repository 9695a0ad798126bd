/*
 * Robolectric tests that drive the HWrite editor the way the launcher does. `setUp` registers a
 * media provider backed by a static file list, and binds a real `DocumentManageService` whose
 * started intents the tests hand over by calling `onStartCommand` themselves. `start` builds
 * `HWriteOpener` from an OPENER intent, waits for the VIEW intent it sends (started directly or
 * left on the alarm), then builds `HWrite` from it. `open` also waits until the document is laid
 * out and the editor's frame is the `FrameEngine` singleton's current one. Only after that can
 * `command` and `showDialog` reach the editor through the frame's control listener. The tests then
 * read results back from `WriteInterface`, the dialog manager or the files on disk, and `tearDown`
 * closes every editor `start` built.
 */
package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import com.tf.thinkdroid.write.ni.ui.WriteEditorPreferences;
import com.tf.thinkdroid.write.ni.ui.WriteViewerPreferences;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ReplaceDlg;
import com.tf.thinkdroid.write.ni.WriteInterface;
import android.graphics.Bitmap;
import com.samsung.android.sdk.office.aidl.SofficeDocumentInterface;
import com.samsung.android.sdk.office.aidl.SofficeHyperlinkInterface;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;
import java.util.Collections;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.lordedor.androidpc.common.control.widget.Button;
import com.tf.ni.Position;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.View;
import com.lordedor.androidpc.launcher.HWriteOpener;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.service.DocumentManageService;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import android.os.Environment;
import org.robolectric.shadows.ShadowActivity;

/** HWrite starts from the launcher's OPENER intent through HWriteOpener and the VIEW intent it sends. */
@RunWith(RobolectricTestRunner.class)
public class HWriteEditorTest {

  /**
   * Gives each test a fresh folder, removed after the test, for the .docx files `docx` writes and
   * the save, save-as and PDF targets.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The Robolectric application, used for package lookups, the content resolver and the shadows
   * that record started activities and services.
   */
  private Application app;
  /**
   * The real manage service, built once per test. Robolectric does not deliver `startService`
   * intents on its own, so tests pull them from the shadow and pass them to `onStartCommand` by
   * hand.
   */
  private DocumentManageService manageService;
  /**
   * Every editor controller `start` builds. `tearDown` closes each of them, and a test that closes
   * one itself removes it first so it is not closed twice.
   */
  private final List<ActivityController<HWrite>> editors = new ArrayList<>();

  /**
   * Prepares the environment every editor needs before any test opens one. The media provider and
   * the bound manage service must be in place before the opener runs, because the opener queries
   * one and binds the other.
   */
  @Before
  public void setUp() throws Exception {
    // Each test gets a fresh application from Robolectric, so the permission grants and
    // registrations below start from nothing.
    app = RuntimeEnvironment.getApplication();
    // Reads the app's own manifest permissions so that every one it requests can be granted.
    // Without the grants, the opener's and editor's permission checks would take the denial path.
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    shadowOf(app).grantPermissions(info.requestedPermissions);
    // Installs the data the launcher shares with the editors, done the same way as in the launcher
    // start tests.
    LauncherStartTest.installSharedData(app);
    // The file list is static and outlives a test, so it is emptied before new files are added.
    // Otherwise ids, being list positions, would point at files from an earlier test.
    MediaFiles.files.clear();
    // Registers the provider under the authority "media", so queries the editor makes against that
    // authority land in `MediaFiles`.
    Robolectric.buildContentProvider(MediaFiles.class).create("media");
    // the opener binds DocumentManageService to ask whether the file is already open
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    // The service is created and bound by the test rather than by the framework; the same instance
    // answers both the editor's binding and the test's own `isOpen` queries.
    manageService = Robolectric.buildService(DocumentManageService.class, bind).create().get();
    // Makes any `bindService` with the DOCUMENT_MANAGE intent receive this service's binder, so
    // the opener and the test share one service state.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
        new ComponentName(app, DocumentManageService.class), manageService.onBind(bind));
  }

  /**
   * Closes the editors as the system closes them, so that each one's frame-load thread is joined:
   * a load thread still alive after the test has a Looper that never loops, and Robolectric's
   * reset of its Choreographer would wait on it for ever.
   */
  @After
  public void tearDown() {
    // Closing runs pause, stop and destroy in order, which is what lets each editor end its load
    // thread before the next test starts.
    for (ActivityController<HWrite> c : editors) {
      c.close();
    }
    // `FrameEngine` is a process-wide singleton that outlives a test. Clearing the payment manager
    // keeps the paid state set by `openPaidNewDocument` from reaching the next test.
    if (FrameEngine.getInstance() != null) {
      FrameEngine.getInstance().setPaymentManager(null);
    }
  }

  /** The showing dialog that holds the view (the splash may show after it). */
  private static android.app.Dialog shownDialog(int viewId) {
    // Walks the dialogs in the order the shadow recorded them and returns the first one still
    // showing that contains the view id. It returns null if none does, which lets `waitFor` keep
    // polling.
    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && d.findViewById(viewId) != null) {
        return d;
      }
    }
    return null;
  }

  /**
   * Polls the condition until it holds, failing with the given text after 60000 ms. At one poll
   * about every 20 ms that is roughly 3000 tries. Each round first runs the main looper's queued
   * work, so posts from load threads take effect between checks. A last `idle` after success runs
   * anything the final step posted.
   */
  private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 60000;
    while (!done.getAsBoolean()) {
      assertTrue(what, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The VIEW intent the opener started, or, for an open within 3 seconds of the one before, the
   * one it put on the alarm.
   */
  private Intent sentView(HWriteOpener o) {
    // The opener may start the editor at once, and that shows here first.
    Intent started = shadowOf(o).getNextStartedActivity();
    // A null result while the opener is still running means it has not decided yet, so `waitFor`
    // polls again. Only a finishing opener with nothing started is looked up on the alarm.
    if (started != null || !o.isFinishing()) {
      return started;
    }
    // When an open follows the one before too quickly, the opener finishes and leaves the VIEW
    // intent inside a pending intent on the alarm. The saved intent of that pending intent is the
    // one `HWrite` must be built from.
    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
  }

  /** Starts HWriteOpener with the launcher's OPENER intent, then HWrite with the VIEW intent it sends. */
  private ActivityController<HWrite> open(Intent extras) throws Exception {
    // `start` returns only once the editor has run through `setup`. The loading itself goes on in
    // the background, hence the two waits below.
    ActivityController<HWrite> c = start(extras);
    HWrite w = c.get();
    // The test waits for load state value 2 and a total page count of 1 from the engine. Every
    // document these tests open is a new document or a one-paragraph .docx, so one page is what a
    // finished layout gives.
    waitFor("the document is laid out", () -> w.getLoadState() == 2 && w.getWriteInterface().getTotalPageCount(w.getDocId()) == 1);
    // the load thread marks the frame ready before the main thread mounts its bars, the status bar among them
    waitFor("the editor's frame is current and mounted", () -> FrameEngine.getInstance().getFrameActivity() == w
        && FrameEngine.getInstance().getFrameState() == FrameEngine.FrameState.FRAME_READY
        && FrameEngine.getInstance().getFrame().getStatusBar() != null);
    return c;
  }

  /** A new document of a paid user, by the test's own call (an unpaid one's is view only and closes unasked), its frame current. */
  private HWrite openPaidNewDocument() throws Exception {
    // `FrameEngine.start` must run before `getInstance` is used to set the payment manager.
    // `tearDown` clears it again.
    FrameEngine.start();
    com.lordedor.androidpc.common.frame.engine.PaymentManager paid = new com.lordedor.androidpc.common.frame.engine.PaymentManager();
    // The test passes the values 1 and 30 to the payment manager as it stands.
    paid.setRemaingInfo(1, 30);
    FrameEngine.getInstance().setPaymentManager(paid);
    return open(new Intent().putExtra("is_new_file", true)).get();
  }

  /**
   * Builds the opener and then the editor from the intent the opener sends, without waiting for
   * the document to load. The password tests use this directly because an encrypted file never
   * reaches the laid-out state.
   */
  private ActivityController<HWrite> start(Intent extras) throws Exception {
    // as the login screen sends it back when the user goes on without a licence (DocumentBrowserTest)
    Intent opener = new Intent(extras).setAction("com.lordedor.intent.action.OPENER")
        .addCategory("com.lordedor.intent.category.HWRITE").setPackage(app.getPackageName())
        .putExtra("skip_login_dlg", true);
    // Resolving through the package manager checks the manifest: the OPENER action with the HWRITE
    // category must land on `HWriteOpener`, or the assertion fails before anything runs.
    ComponentName openerName = opener.resolveActivity(app.getPackageManager());
    assertEquals(HWriteOpener.class.getName(), openerName.getClassName());
    HWriteOpener o = Robolectric.buildActivity(HWriteOpener.class, new Intent(opener).setComponent(openerName))
        .setup().get();
    // A one-element array lets the lambda store the intent `waitFor` found, since the lambda can
    // only capture effectively final locals.
    Intent[] view = new Intent[1];
    waitFor("the opener sends the VIEW intent", () -> (view[0] = sentView(o)) != null);
    assertEquals("com.lordedor.intent.action.VIEW", view[0].getAction());
    ComponentName editor = view[0].resolveActivity(app.getPackageManager());
    assertEquals(HWrite.class.getName(), editor.getClassName());
    ActivityController<HWrite> c = Robolectric.buildActivity(HWrite.class, new Intent(view[0]).setComponent(editor));
    // The controller is listed before `setup` runs, so `tearDown` still closes it if `setup`
    // throws partway through.
    editors.add(c);
    return c.setup();
  }

  /** The device's media store, holding the files the test makes (Robolectric has none). */
  public static class MediaFiles extends ContentProvider {
    /**
     * Holds the files of all registered documents in order. A file's row id is its position plus
     * one, so the second file added is id 2. The list is static because the provider instance is
     * made by Robolectric, not by the test.
     */
    static final List<File> files = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // With no projection, the id, path and display-name columns are returned.
      String[] columns = projection != null ? projection : new String[] {"_id", "_data", "_display_name"};
      MatrixCursor c = new MatrixCursor(columns);
      for (int i = 0; i < files.size(); i++) {
        File f = files.get(i);
        // With selection arguments, the first argument is compared with each file's absolute path.
        // Without them, the last path segment of the URI must equal the file's 1-based position,
        // so ".../2" matches the second file.
        boolean hit = args != null ? f.getAbsolutePath().equals(args[0])
            : uri.getLastPathSegment().equals(String.valueOf(i + 1));
        if (hit) {
          Object[] row = new Object[columns.length];
          for (int k = 0; k < columns.length; k++) {
            // Fills each requested column: "_id" gets the 1-based position as a long, "_data" the
            // absolute path, and any other column the file's name.
            row[k] = columns[k].equals("_id") ? (Object) (long) (i + 1)
                : columns[k].equals("_data") ? f.getAbsolutePath() : f.getName();
          }
          c.addRow(row);
        }
      }
      return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // Turns the last URI segment back into a list position: segment "2" reads `files.get(1)`. A
      // non-numeric segment throws `NumberFormatException`, and one past the end throws
      // `IndexOutOfBoundsException`.
      File f = files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
      // Opened read only whatever mode is asked for; saves in these tests write to the path
      // itself, not through the provider.
      return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The remaining provider operations are not used by the tests and return null or zero.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /**
   * Writes the smallest .docx the tests open: a zip with a single `word/document.xml` whose body
   * holds one empty paragraph. It also registers the file with `MediaFiles` so media queries find
   * it.
   */
  private File docx(String name) throws Exception {
    File f = tmp.newFile(name);
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
      // No other zip entries are written, so the engine is given only the main document part.
      z.putNextEntry(new ZipEntry("word/document.xml"));
      z.write("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p/></w:body></w:document>".getBytes("UTF-8"));
      z.closeEntry();
    }
    MediaFiles.files.add(f);
    return f;
  }

  /** The shown control of the frame that runs this command. */
  private static Button control(View v, String command) {
    // A control inside a hidden view cannot be tapped, so a hidden group ends the search of its
    // whole subtree even where its children are visible.
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (v instanceof Button && command.equals(((Button) v).getCommand())) {
      return (Button) v;
    }
    // Depth-first in child order: the first visible `Button` whose command matches is returned,
    // and later duplicates are never reached.
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Button found = control(((ViewGroup) v).getChildAt(i), command);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The device's external storage with room to save (the editor asks before saving with less than 100 MB). */
  private static void storageFree() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Registers 1,048,576 blocks as total, free and available for the storage directory. At the
    // shadow's 4096-byte block size that is 4 GiB, well above the 100 MB the editor checks for, so
    // saves go ahead without a question.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
  }

  /** Runs a command as a menu item of the file menu runs it: through the frame's control listener to its actor. */
  private static void command(String command) throws InterruptedException {
    // on a slow machine the menu bar's buttons are mounted after the frame is marked ready
    waitFor("the frame is ready", () -> FrameEngine.getInstance().getFrameState() == FrameEngine.FrameState.FRAME_READY
        && FrameEngine.getInstance().getFrame().getMenuBar() != null
        && FrameEngine.getInstance().getFrame().getMenuBar().getFileMenuButton() != null);
    // The file menu button is passed as the source control, as a menu item passes it, so actors
    // that read their source find a frame control.
    FrameEngine.getInstance().getControlListener().doActor(command,
        FrameEngine.getInstance().getFrame().getMenuBar().getFileMenuButton());
    // Runs what the actor posted to the main thread, such as showing a dialog or starting the
    // save-as screen, before the caller looks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger down and up on the middle of the view. */
  private static void tap(View v) {
    // Both events share one down time. The up event comes 50 ms after it, which makes a short tap
    // rather than a long press.
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f;
    float y = v.getHeight() / 2f;
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // Coordinates are relative to the view, so a view measured at 0×0 is tapped at (0, 0).
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /**
   * Polls the editor's whole window, bars included, until a visible button for the command shows,
   * and fails after `waitFor`'s 60 seconds.
   */
  private Button shownControl(HWrite w, String command) throws InterruptedException {
    Button[] b = new Button[1];
    waitFor("the frame shows " + command, () -> (b[0] = control(w.getWindow().getDecorView(), command)) != null);
    return b[0];
  }

  /**
   * Checks that zoom choices made in the zoom dialog and from the toolbar both reach the engine
   * and the editor's zoom state.
   */
  @Test
  public void zoomDialogs75PercentThenZoomWidthFromTheToolbarAreReadBack() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    WriteInterface wi = w.getWriteInterface();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "ZoomDlg");
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(w, d, "{IDC_RADIO_Zoom75}")).performClick();
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // 75% from the dialog must reach the engine as a scale of 0.75, with no tolerance.
    assertEquals(0.75f, wi.getZoom(w), 0f);
    assertEquals(273, w.getZoomState());

    Button zoom = shownControl(w, "ZoomWidth");
    // Moves to vertical position 120 first, so the test can check that zooming to the width keeps
    // it.
    wi.moveTo(w, new Position(0, 120));
    tap(zoom);
    shadowOf(Looper.getMainLooper()).idle();
    // the actor fits the page (595 pt) to the view's width and keeps the vertical position
    assertEquals(546, w.getZoomState());
    // The expected zoom is the view width over the page's 595 pt; a view 1190 px wide gives a
    // scale of 2.0.
    assertEquals(w.getWriteEditorView().getWidth() / 595f, wi.getZoom(w), 0.001f);
    assertEquals(120f, wi.getPosition(w).y, 0f);
    assertEquals(0f, wi.getPosition(w).x, 0f);
    // the updater enables the control again outside free drawing
    assertTrue(zoom.isEnabled());
  }

  /** Chooses an entry of a combo as its list hands a choice to the combo's actor. */
  private static void choose(com.lordedor.androidpc.common.control.widget.Combo combo, int index) {
    // Setting the index alone changes only the combo; the actor call is what makes the editor act
    // on it.
    combo.setSelectedIndex(index);
    FrameEngine.getInstance().getControlListener().doActor(combo.getCommand(), combo);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Walks the status bar's zoom combo entries in the order 3, 1, 2, 0, checking the state each one
   * leaves.
   */
  @Test
  public void zoomComboEntriesSetTheScaleAndOpenTheZoomDialogInEditMode() throws Exception {
    HWrite w = openPaidNewDocument();
    com.lordedor.androidpc.common.control.widget.Combo zoom = (com.lordedor.androidpc.common.control.widget.Combo)
        FrameEngine.getInstance().getFrame().getStatusBar().findById(
            FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_ZoomCombo}"));
    choose(zoom, 3);
    // Entry 3 sets a scale of 4, that is 400%.
    assertEquals(4f, w.getWriteInterface().getZoom(w), 0f);
    assertEquals(273, w.getZoomState());
    choose(zoom, 1);
    assertEquals(819, w.getZoomState());
    choose(zoom, 2);
    assertEquals(546, w.getZoomState());
    // Entry 2 is fit-to-width: the same width-over-595 scale the toolbar button gives.
    assertEquals(w.getWriteEditorView().getWidth() / 595f, w.getWriteInterface().getZoom(w), 0.001f);
    choose(zoom, 0);
    // Entry 0 does not change the scale; it opens the zoom dialog, known by its form being the
    // `hwrite_dlg_zoom` raw resource.
    assertEquals(w.getResources().getIdentifier("hwrite_dlg_zoom", "raw", w.getPackageName()),
        FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog().getFormId());
  }

  @Test
  public void zoomComboKeepsItsEntriesWhenChosenTwiceAfterACustomZoom() throws Exception {
    HWrite w = openPaidNewDocument();
    com.lordedor.androidpc.common.control.widget.Combo zoom = (com.lordedor.androidpc.common.control.widget.Combo)
        FrameEngine.getInstance().getFrame().getStatusBar().findById(
            FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_ZoomCombo}"));
    // The count and first entry are taken before anything changes, so the later asserts can show
    // that neither a custom caption nor repeated choices add or replace entries.
    int count = zoom.getCount();
    String first = zoom.getItem(0);
    // the view updater shows a zoom that is not in the list as the combo's own caption
    zoom.setSelectedByCaption("123%");
    choose(zoom, 3);
    choose(zoom, 1);
    assertEquals(819, w.getZoomState());
    // Choosing entries again after a caption outside the list must not grow or reorder the list.
    assertEquals(count, zoom.getCount());
    assertEquals(first, zoom.getItem(0));
  }

  @Test
  public void newDocumentOpensWithItsFrameAndPage() throws Exception {
    // A new document needs no file or media entry; the opener is given only the `is_new_file`
    // extra.
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    assertTrue(w.getDocumentSessionManager().isNewFile());
    // Even unsaved, the new document has a path ending in .docx, which is where its first save
    // would go.
    assertTrue(w.getDocumentSessionManager().getFilePath().endsWith(".docx"));
    assertNotNull(w.getMainFrame());
    assertEquals(View.VISIBLE, w.getWriteEditorView().getVisibility());
  }

  @Test
  public void existingDocxOpensAndIsRegisteredWithTheManageService() throws Exception {
    // The file is also registered with `MediaFiles` by `docx`, so media lookups on its path
    // succeed.
    File file = docx("Report.docx");
    Intent opener = new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    HWrite w = open(opener).get();
    assertFalse(w.getDocumentSessionManager().isNewFile());
    // The session keeps the path the intent pointed at under "rawFilePath"; it must be the
    // absolute path of the temporary file.
    assertEquals(file.getAbsolutePath(), w.getDocumentSessionManager().getDocumentSession().getAttribute("rawFilePath"));
    assertNotNull(w.getMainFrame());
    // the editor locks the file through the manage service
    Intent lock = shadowOf(app).getNextStartedService();
    // Skips started services that are not the lock; the editor may start others first. The loop
    // ends with null if no lock comes, which the next assertion reports.
    while (lock != null && !lock.getBooleanExtra("lock", false)) {
      lock = shadowOf(app).getNextStartedService();
    }
    assertNotNull("the editor registers the file", lock);
    // The lock is delivered to the service by hand, since Robolectric only records started
    // services.
    manageService.onStartCommand(lock, 0, 1);
    IDocumentManage binder = IDocumentManage.DocumentManageStub.asInterface(manageService.onBind(lock));
    assertTrue(binder.isOpen(file.getAbsolutePath()));
    // once laid out, the editor puts the file on the recent list
    waitFor("the recent list holds the file", () -> recentPaths().contains(file.getAbsolutePath()));
  }

  /**
   * Checks that a data URI with no scheme, just a file path, still reaches the editor as that
   * path.
   */
  @Test
  public void theOpenerHandsOnAPlainPathWithoutAScheme() throws Exception {
    File file = docx("Plain.docx");
    // Unlike `start`, the component is set directly, because the resolution through the manifest
    // is not what this test checks.
    Intent opener = new Intent("com.lordedor.intent.action.OPENER").addCategory("com.lordedor.intent.category.HWRITE")
        .setComponent(new ComponentName(app, HWriteOpener.class)).putExtra("skip_login_dlg", true)
        .setDataAndType(Uri.parse(file.getAbsolutePath()),
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    HWriteOpener o = Robolectric.buildActivity(HWriteOpener.class, opener).setup().get();
    Intent[] view = new Intent[1];
    waitFor("the opener sends the VIEW intent", () -> (view[0] = sentView(o)) != null);
    // `Uri.parse` of an absolute path has no scheme; the VIEW intent's path must still equal the
    // file's absolute path.
    assertEquals(file.getAbsolutePath(), view[0].getData().getPath());
  }

  /**
   * Locks the file whose name has a plus and checks that the manage service reports it open and
   * does not report the other file, which is never locked.
   */
  @Test
  public void aLockedFileWithAPlusInItsNameIsOpenAndTheOneWithASpaceIsNot() throws Exception {
    File plus = docx("A+B.docx");
    File space = docx("A B.docx");
    // the editor's lock intent for the file it opened
    Intent lock = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName())
        .putExtra("lock", true).putExtra("file_path", Uri.fromFile(plus).toString()).putExtra("task_id", 7);
    manageService.onStartCommand(lock, 0, 1);
    IDocumentManage binder = IDocumentManage.DocumentManageStub.asInterface(manageService.onBind(lock));
    // The lock carries a file URI string while `isOpen` is asked with a plain path, so the service
    // has to match the two forms; the name with a plus must still match.
    assertTrue(binder.isOpen(plus.getAbsolutePath()));
    assertFalse(binder.isOpen(space.getAbsolutePath()));
  }

  /** The paths on the launcher's recent list. */
  private List<String> recentPaths() {
    // Reads the recent list through the launcher's provider, one `file_path` per row. A missing
    // column throws because of `getColumnIndexOrThrow`.
    List<String> paths = new ArrayList<>();
    try (Cursor c = app.getContentResolver().query(RecentProvider.getRecentFilesUri(app), null, null, null, null)) {
      while (c.moveToNext()) {
        paths.add(c.getString(c.getColumnIndexOrThrow("file_path")));
      }
    }
    return paths;
  }

  @Test
  public void saveWritesTheDocumentBackToItsPath() throws Exception {
    File file = docx("Saved.docx");
    // The bytes before opening are the expected result: saving an unchanged document must write
    // the same content back.
    byte[] content = java.nio.file.Files.readAllBytes(file.toPath());
    // Setting the time to 0 means any write afterwards gives a later time, which `waitFor` uses as
    // the sign that the save happened.
    file.setLastModified(0);
    storageFree();
    HWrite w = open(new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).get();
    command("SaveDlg");
    waitFor("the save ends", () -> file.lastModified() > 0);
    assertArrayEquals(content, java.nio.file.Files.readAllBytes(file.toPath()));
  }

  /**
   * Uses the office service interface directly, with no editor: open a document, read its page
   * count, render page 0.
   */
  @Test
  public void wordServiceGivesThePageCountAndAPageBitmap() throws Exception {
    Intent bind = new Intent().setClassName(app, com.lordedor.office.service.hwrite.HanOfficeService.class.getName())
        .putExtra("version", "soffice2.1");
    SofficeDocumentInterface write = SofficeDocumentInterface.Stub.asInterface(Robolectric.buildService(
        com.lordedor.office.service.hwrite.HanOfficeService.class, bind).create().get().onBind(bind));
    // The listener adds from the service's callbacks while the test polls the size, so the list is
    // synchronized.
    List<Object> answers = Collections.synchronizedList(new ArrayList<>());
    write.setStatusListener(new StatusListenerInterface.Stub() {
      @Override public void onDocumentOpened(int result) { answers.add(result); }
      @Override public void onPageExtracted(int result, int page, Bitmap bitmap, String path,
          List<SofficeHyperlinkInterface> hyperlinks, int sheetNumber, int sheetPage) {
        answers.add(bitmap);
      }
      @Override public void onDocumentCreated(int result) {}
      @Override public void onImageInserted(int result, int page) {}
      @Override public void onDocumentSaved(int result) {}
      @Override public void onDocumentClosed(int result) {}
    });
    // Opening answers through `onDocumentOpened`, so the test waits for the first answer and
    // expects result 0.
    write.open(docx("Pages.docx").getPath(), 0xffffffff, 0, 1f, null, 0);
    waitFor("the document opens", () -> answers.size() == 1);
    assertEquals(0, answers.get(0));
    assertEquals(1, write.getTotalPageCount());
    // Asks for page 0 in a 300×300 box; the bitmap arrives through `onPageExtracted` as the second
    // answer.
    write.extractPage(0, 300, 300, null, 0, 100, false);
    waitFor("the page is drawn", () -> answers.size() == 2);
    // the A4 page fits the box by its height, the width cut to whole pixels
    Bitmap page = (Bitmap) answers.get(1);
    // 300 × 595 / 842 (A4 in points) is about 211.99, which truncates to 211 px wide, and the
    // height fills all 300.
    assertEquals(211, page.getWidth());
    assertEquals(300, page.getHeight());
  }

  @Test
  public void replaceAllRunsFromTheFindReplaceDialog() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    WriteInterface wi = w.getWriteInterface();
    // the text typed into the body, as the input connection hands it to the engine
    assertTrue(wi.replaceText(w.getDocId(), 0, 0, "one two One", 11, 0, false, true, false, false, false, false, false, false));
    command("FindReplaceDlg");
    Edit[] shown = new Edit[1];
    // The dialog's edits are reached through static getters that stay null until the dialog is
    // built, so polling them shows when it is up.
    waitFor("the replace dialog shows", () -> (shown[0] = ReplaceDlg.getFindWhat()) != null);
    Edit findWhat = shown[0];
    findWhat.setEditText("one");
    ReplaceDlg.getReplaceWith().setEditText("three");
    int replaceAll = FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_BUTTON_ReplaceAll}");
    View button = findWhat.getRootView().findViewById(replaceAll);
    assertTrue(button.isEnabled());
    button.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // matched without case, every match replaced
    assertEquals("three two three", wi.getText(w.getDocId(), 0, wi.getStoryLength(w.getDocId())));
  }

  /** Opens an encrypted .docx (an OLE compound file, not a zip) and gives its password dialog. */
  private android.app.Dialog passwordDialog(HWrite[] w) throws Exception {
    // A 512-byte file with the given 8 bytes at its start and zeros after. It carries a .docx name
    // but is not a zip.
    File file = tmp.newFile("Secret.docx");
    byte[] ole = new byte[512];
    System.arraycopy(new byte[] {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1}, 0, ole, 0, 8);
    java.nio.file.Files.write(file.toPath(), ole);
    MediaFiles.files.add(file);
    // Uses `start`, not `open`, because an encrypted file waits at the password dialog and never
    // lays out.
    w[0] = start(new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).get();
    int password = FrameEngine.getInstance().getStringManager().getIdByString(w[0], "{IDC_EDIT_DocumentPassword}");
    android.app.Dialog[] dialog = new android.app.Dialog[1];
    // Looks the dialog up by its password field, since the splash dialog may also be showing.
    waitFor("the password dialog shows", () -> (dialog[0] = shownDialog(password)) != null);
    return dialog[0];
  }

  /**
   * Checks the password dialog's OK enabling and that Cancel both dismisses the dialog and
   * finishes the editor.
   */
  @Test
  public void protectedDocxAsksForItsPasswordAndCancelClosesTheEditor() throws Exception {
    HWrite[] editor = new HWrite[1];
    android.app.Dialog[] dialog = {passwordDialog(editor)};
    HWrite w = editor[0];
    int password = FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_EDIT_DocumentPassword}");
    View ok = dialog[0].findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_Ok}"));
    // OK waits for a password
    assertFalse(ok.isEnabled());
    ((Edit) dialog[0].findViewById(password)).setEditText("secret");
    // Any text in the field enables OK; the text is not checked until OK is pressed.
    assertTrue(ok.isEnabled());
    // Cancel is pressed even though OK is enabled, so the test shows the editor closes without
    // trying a password.
    dialog[0].findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_Cancel}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog[0].isShowing());
    assertTrue(w.isFinishing());
  }

  @Test
  public void aWrongPasswordIsRefusedWithItsMessage() throws Exception {
    HWrite[] w = new HWrite[1];
    android.app.Dialog dialog = passwordDialog(w);
    ((Edit) dialog.findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w[0], "{IDC_EDIT_DocumentPassword}")))
        .setEditText("wrong");
    dialog.findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w[0], "{IDC_Ok}")).performClick();
    com.lordedor.androidpc.common.control.DialogManager dialogs = FrameEngine.getInstance().getFrame().getDialogManager();
    // The refusal comes back from the load as a message box held by the frame's dialog manager, so
    // the test polls for it.
    waitFor("the message shows", () -> dialogs.getCurrentDialog() instanceof MessageBox);
    MessageBox box = (MessageBox) dialogs.getCurrentDialog();
    assertEquals(w[0].getString(com.lordedor.office.hwrite.editor.hwritelib.R.string.password_Incorrect), box.getMessage());
    // its OK closes the editor
    tap(box.getButton(MessageBox.MessageBoxButtonType.PositiveType));
    waitFor("the editor finishes", w[0]::isFinishing);
  }

  @Test
  public void documentInfoDialogFromItsCommandAppliesTheNewTitle() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // The dialog comes up through the file-menu path, the same as a user's pick.
    command("DocInfoDlg");
    int title = FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_EDIT_DocumentTitle}");
    android.app.Dialog[] dialog = new android.app.Dialog[1];
    waitFor("the information dialog shows", () -> (dialog[0] = shownDialog(title)) != null);
    // a new document has no place yet
    Edit location = dialog[0].findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_EDIT_DocumentLocation}"));
    // The location field holds the empty string for a document never saved.
    assertEquals("", location.getText().toString());
    ((Edit) dialog[0].findViewById(title)).setText("Quarterly");
    dialog[0].findViewById(FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The engine's document information entry 10 is read back; it must hold the typed title once
    // OK is pressed.
    assertEquals("Quarterly", w.getWriteInterface().getDocInfo(w.getDocId(), 10));
    // Changing the title also marks the session modified, so closing would ask to save.
    assertTrue(w.getDocumentSessionManager().isModified());
  }

  @Test
  public void saveAsWritesTheDocumentWhereTheSaveAsScreenPointsIt() throws Exception {
    File file = docx("Draft.docx");
    storageFree();
    HWrite w = open(new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).get();
    command("SaveAsDlg");
    // The command does not save by itself; it starts the save-as screen for a result, which the
    // test answers below.
    ShadowActivity.IntentForResult saveAs = shadowOf(w).getNextStartedActivityForResult();
    assertEquals(HWrite.REQUEST_SAVE_AS, saveAs.requestCode);
    // Removing ".docx" makes the check hold whether or not the suggested name carries the
    // extension.
    assertEquals("Draft", saveAs.intent.getStringExtra("document_name").replace(".docx", ""));
    File copy = new File(tmp.getRoot(), "Final.docx");
    // Plays the save-as screen's answer: the target path and the "docx" extension.
    shadowOf(w).receiveResult(saveAs.intent, android.app.Activity.RESULT_OK,
        new Intent().putExtra("file_path", copy.getPath()).putExtra("extension", "docx"));
    // Equal length is the sign the copy is written, since the document is unchanged from the
    // original.
    waitFor("the copy is written", () -> copy.length() == file.length());
  }

  @Test
  public void saveAsPdfExportsThePagesToThePdfPath() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    storageFree();
    // 24 characters: two spaces, "Minutes" (9), a newline (10), then "of the meeting" (24). The
    // expected name below drops the leading spaces and stops at the newline.
    w.getWriteInterface().replaceText(w.getDocId(), 0, 0, "  Minutes\nof the meeting", 24, 0, false, true, false, false, false, false, false, false);
    command("SaveAsPDFDlg");
    ShadowActivity.IntentForResult saveAs = shadowOf(w).getNextStartedActivityForResult();
    // the save-as screen offers PDF alone, the new document named after its first line
    assertArrayEquals(new String[] {"pdf"}, saveAs.intent.getStringArrayExtra("exportables"));
    assertEquals("Minutes", saveAs.intent.getStringExtra("document_name"));
    File pdf = new File(tmp.getRoot(), "Export.pdf");
    shadowOf(w).receiveResult(saveAs.intent, android.app.Activity.RESULT_OK,
        new Intent().putExtra("file_path", pdf.getPath()).putExtra("extension", "pdf"));
    // A non-empty file shows the export ran; the check below then confirms the PDF signature.
    waitFor("the PDF is written", () -> pdf.length() > 0);
    // ISO-8859-1 maps each byte to one character, so the header can be compared as text.
    assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
  }

  @Test
  public void backupChosenInThePreferencesMakesTheSaveKeepACopy() throws Exception {
    // The preferences activity is built only to change the stored setting the editor reads when it
    // saves.
    WriteEditorPreferences prefs = Robolectric.buildActivity(WriteEditorPreferences.class,
        new Intent(app, WriteEditorPreferences.class)).setup().get();
    // Unchecked by default, so the backup below comes only from the change this test makes.
    CheckBoxPreference backup = (CheckBoxPreference) prefs.findPreference(WriteViewerPreferences.CREATE_BACKUP);
    assertFalse(backup.isChecked());
    // the object tooltip starts shown while never chosen
    assertTrue(((CheckBoxPreference) prefs.findPreference(WriteEditorPreferences.SHOW_SHAPE_TOOLTIP)).isChecked());
    // A checked `CheckBoxPreference` stores its value in the shared preferences, where the editor
    // opened next reads it.
    backup.setChecked(true);
    File file = docx("Kept.docx");
    storageFree();
    HWrite w = open(new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).get();
    command("SaveDlg");
    // The copy sits next to the document with the same base name and a .wbk extension, and must be
    // as long as the document.
    File copy = new File(file.getParentFile(), "Kept.wbk");
    assertEquals(file.length(), copy.length());
  }

  @Test
  public void printingToAnOutputFolderOutsideThePrintFolderKeepsThatFoldersFiles() throws Exception {
    // Builds the print job task by reflection and runs it with no pages, to check that it leaves
    // files it did not write in the output folder.
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // A file named like a printed page, placed in a folder outside the print folder.
    File kept = new File(tmp.newFolder("Prints"), "page00001.png");
    assertTrue(kept.createNewFile());
    // The output folder goes on the editor's own intent, where the print task reads it.
    w.getIntent().putExtra("com.lordedor.androidpc.print.image.outpath", kept.getParent());
    // the print task as it runs before the system print service (API 19 and lower), here with no pages
    Class<?> task = Class.forName(w.getWriteActionManager().getClass().getName() + "$PrintJobTask");
    // The task is an inner class, so its constructor takes the enclosing action manager.
    java.lang.reflect.Constructor<?> make = task.getDeclaredConstructor(w.getWriteActionManager().getClass());
    java.lang.reflect.Method run = task.getDeclaredMethod("doInBackground", Object[].class);
    make.setAccessible(true);
    run.setAccessible(true);
    // The cast to Object makes `invoke` pass the array as the single `Object[]` argument of
    // `doInBackground` instead of spreading it into three arguments. The task is given an empty
    // page array, 0 and null, and must return 1.
    assertEquals(1, run.invoke(make.newInstance(w.getWriteActionManager()), (Object) new Object[] {new Integer[0], 0, null}));
    assertTrue(kept.exists());
  }

  /** The ids a dialog file gives its controls. */
  private static List<String> controlIds(Context context, int rawId) throws Exception {
    // Collects every ` id="{...}"` attribute of the raw dialog file in order, duplicates kept. The
    // leading space keeps other attributes ending in "id" from matching.
    List<String> ids = new ArrayList<>();
    try (java.io.InputStream in = context.getResources().openRawResource(rawId)) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile(" id=\"(\\{[^}]+\\})\"")
          .matcher(new String(in.readAllBytes(), "UTF-8"));
      while (m.find()) {
        ids.add(m.group(1));
      }
    }
    return ids;
  }

  /**
   * For each command, checks that the dialog shown has the expected raw form and that every
   * control id in that form resolves to a control.
   */
  @Test
  public void dialogCommandsLoadTheirDialogsWithTheirControls() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // the frame engine serves one editor at a time: wait until this one's frame holds it
    waitFor("the editor's frame is current", () -> FrameEngine.getInstance().getFrameActivity() == w
        && FrameEngine.getInstance().getFrameState() == FrameEngine.FrameState.FRAME_READY);
    // Each pair is a command and the raw resource name of the form it must show.
    String[][] commands = {
      {"BookmarkDlg", "p_hwrite_dlg_bookmark"},
      {"ParaNumberDlg", "hwrite_dlg_bullets_and_numbering"},
      {"ChangeTrackingOptionsDlg", "hwrite_dlg_change_tracking_option"},
      {"DateTimeFormatDlg", "p_hwrite_dlg_date_and_time"}, {"DocPasswordDlg", "hwrite_dlg_doc_password_new"},
      {"FontDlg", "hwrite_dlg_font"},
      {"HyperlinkDlg", "p_hwrite_dlg_hyperlink"}, {"InsertMemoDlg", "hwrite_dlg_insert_comment"},
      {"InsertTableDlg", "hwrite_dlg_insert_table"}, {"PageBordersDlg", "hwrite_dlg_page_border"},
      {"ParaDlg", "hwrite_dlg_paragraph"},
      {"PictureCompressDlg", "hwrite_dlg_picture_compress"}, {"ConfigDlg", "hwrite_dlg_preferences"},
      {"PrintDlg", "hwrite_dlg_print"}, {"SplitCell", "hwrite_dlg_split_cell"},
      {"TableOfContentsDlg", "hwrite_dlg_toc"}, {"UpdateToc", "hwrite_dlg_update_toc"},
      {"ZoomDlg", "hwrite_dlg_zoom"}, {"EditMemoDlg", "p_hwrite_dlg_edit_comment"},
    };
    // Failures are collected instead of asserted at once, so one run reports every command that
    // breaks.
    List<String> failed = new ArrayList<>();
    for (String[] c : commands) {
      int rawId = w.getResources().getIdentifier(c[1], "raw", w.getPackageName());
      // A command that throws is recorded and the loop moves on, so the failures of other dialogs
      // still show.
      try {
        command(c[0]);
      } catch (RuntimeException e) {
        failed.add(c[0] + " throws " + e);
        continue;
      }
      com.lordedor.androidpc.common.control.DialogManager dialogs = FrameEngine.getInstance().getFrame().getDialogManager();
      com.lordedor.androidpc.common.control.container.Dialog d = dialogs.getCurrentDialog();
      // A wrong form is named by its resource entry and dismissed, so the next command does not
      // find it still current.
      if (d == null || d.getFormId() != rawId) {
        failed.add(c[0] + " shows no " + c[1] + (d == null ? "" : " but " + w.getResources().getResourceEntryName(d.getFormId())));
        if (d != null) d.dismiss();
        continue;
      }
      for (String id : controlIds(w, rawId)) {
        if (d.findById(FrameEngine.getInstance().getStringManager().getIdByString(w, id)) == null) {
          failed.add(c[0] + " lacks " + id);
        }
      }
      d.dismiss();
      // Runs the dismissal before the next command, so the next dialog becomes the current one.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Compared with an empty list, so a failure prints every entry that was collected.
    assertEquals(new ArrayList<String>(), failed);
  }

  @Test
  public void theUpdateTocDialogOffersTheEntireTable() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "UpdateToc");
    com.lordedor.androidpc.common.control.widget.Radio pagesOnly =
        (com.lordedor.androidpc.common.control.widget.Radio) control(w, d, "{IDC_Toc_UpdatePageNumbersOnly}");
    // The dialog opens with the page-numbers-only choice checked.
    assertTrue(pagesOnly.getControlChecked());
    // the choice OK hands to the engine: page numbers only or the entire table
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(w, d, "{IDC_Toc_UpdateEntireTable}")).performClick();
    // The two radios are exclusive: choosing the entire table unchecks page numbers only.
    assertFalse(pagesOnly.getControlChecked());
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // After OK, no dialog is current.
    assertNull(FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog());
  }

  @Test
  public void theCloseCommandFinishesTheEditorAndReleasesTheFile() throws Exception {
    File file = docx("Closing.docx");
    HWrite w = open(new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")).get();
    // The binder comes from the same service instance, so it sees every intent handed over below.
    IDocumentManage binder = IDocumentManage.DocumentManageStub.asInterface(manageService.onBind(new Intent()));
    // Passes every service intent the editor has started to the service in order, the lock among
    // them.
    for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
      manageService.onStartCommand(sent, 0, 1);
    }
    assertTrue(binder.isOpen(file.getAbsolutePath()));

    command("CloseDocument");
    waitFor("the editor finishes", w::isFinishing);
    // After closing, the editor's later intents, including the release, are handed over the same
    // way.
    for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
      manageService.onStartCommand(sent, 0, 1);
    }
    assertFalse(binder.isOpen(file.getAbsolutePath()));
  }

  /** Runs a dialog command of the editor's frame and gives the dialog it shows. */
  private static com.lordedor.androidpc.common.control.container.Dialog showDialog(HWrite w, String command) throws Exception {
    // Commands reach whichever editor holds the singleton's frame, so the wait makes sure it is
    // `w`'s before running anything.
    waitFor("the editor's frame is current", () -> FrameEngine.getInstance().getFrameActivity() == w
        && FrameEngine.getInstance().getFrameState() == FrameEngine.FrameState.FRAME_READY);
    command(command);
    // Dialogs are shown through posted work, so the dialog manager is polled until one is current.
    waitFor(command, () -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() != null);
    return FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
  }

  private static Object control(HWrite w, com.lordedor.androidpc.common.control.container.Dialog d, String id) {
    // Resolves the "{...}" id to the frame's numeric id for this editor, then looks it up in the
    // dialog. It returns null when the dialog has no such control, and callers cast it to the
    // widget type they expect.
    return d.findById(FrameEngine.getInstance().getStringManager().getIdByString(w, id));
  }

  @Test
  public void theTraditionalChineseDateFormatsShowTheDayTheDialogIsOpenedOn() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // The default zone is global to the JVM, so it is saved here and restored in the finally block
    // for the tests that follow.
    java.util.TimeZone zone = java.util.TimeZone.getDefault();
    String[] hanjaDates = new String[2];
    try {
      // the dialog opened at UTC-12, then again on the next day, at UTC+14
      String[] zones = {"Etc/GMT+12", "Pacific/Kiritimati"};
      for (int i = 0; i < 2; i++) {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(zones[i]));
        com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "DateTimeFormatDlg");
        com.lordedor.androidpc.common.control.widget.Combo language =
            (com.lordedor.androidpc.common.control.widget.Combo) control(w, d, "{IDC_COMBO_Language}");
        // Entry 7 is selected and the combo's listener is called with position 7 by hand, so the
        // dialog refills its format list as a pick from the list makes it do.
        language.setSelectedIndex(7);
        language.getOnItemSelectedListener().onItemSelected(language, null, 7, 7);
        // the fourth format is the date in hanja numerals
        hanjaDates[i] = ((com.lordedor.androidpc.common.control.widget.List) control(w, d, "{IDC_LIST_AvailableFormats}"))
            .getListItem(3).getCaption();
        // Each pass dismisses its dialog before the zone changes, so the second pass builds a new
        // one and reads the date afresh.
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
      }
    } finally {
      java.util.TimeZone.setDefault(zone);
    }
    assertFalse(hanjaDates[0].equals(hanjaDates[1]));
  }

  @Test
  public void columnOptionsHandTheColumnsAndTheLineBetweenChosenToTheEngine() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "ColumnOptionDlg");
    // the new document's one column is the one checked
    assertTrue(((Button) control(w, d, "{IDC_BUTTON_OneColumn}")).getChecked());
    ((View) control(w, d, "{IDC_BUTTON_TwoColumn}")).performClick();
    ((com.lordedor.androidpc.common.control.widget.Check) control(w, d, "{IDC_CHECK_LineBetween}")).setControlChecked(1);
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Reads the format at the caret back from the engine: 2 columns and a separator flag of 1 must
    // have been applied.
    com.tf.thinkdroid.write.ni.ui.FormatStatus status = new com.tf.thinkdroid.write.ni.ui.FormatStatus();
    w.getWriteInterface().updateFormatStatus(w.getDocId(), status);
    assertEquals(2, status.cols);
    assertEquals(1, status.sep);
  }

  @Test
  public void pageSetUpHandsTheMarginTypedInToTheEngineInTwips() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "SetupPageDlg");
    // the engine's page, A4 in twips, shows in millimetres
    assertEquals(297.0, ((com.lordedor.androidpc.common.control.widget.Spin) control(w, d, "{IDC_SPIN_PaperHeight}")).getCur(), 0.01);
    ((com.lordedor.androidpc.common.control.widget.Spin) control(w, d, "{IDC_SPIN_MarginTop}")).setCur(30);
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    com.tf.thinkdroid.write.ni.ui.PageInfo page = new com.tf.thinkdroid.write.ni.ui.PageInfo();
    w.getWriteInterface().getPageInfo(w.getDocId(), page);
    // 30 mm goes back in twips
    assertEquals(1701f, page.marginTop, 0.5f);
  }

  @Test
  public void theWatermarkDialogHandsTheTextWatermarkChosenToTheEngine() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "WaterMarkDlg");
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(w, d, "{IDC_RADIO_TextWaterMark}")).performClick();
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Filled by the engine: whether a watermark exists, whether it is a picture, its text and
    // rotation.
    com.tf.thinkdroid.write.ni.util.WaterMarkInfo mark = new com.tf.thinkdroid.write.ni.util.WaterMarkInfo();
    w.getWriteInterface().getWaterMarkInfo(w.getDocId(), mark);
    assertTrue(mark.exists);
    assertFalse(mark.isPicture);
    // the first of the preset texts
    assertEquals(w.getString(com.lordedor.office.hwrite.editor.hwritelib.R.string.IDS_Asap), mark.text);
  }

  @Test
  public void theWatermarkDialogTurnsAHorizontalWatermarkDiagonal() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // the document has a horizontal text watermark
    w.getWriteInterface().insertTextWaterMark(w.getDocId(), "Draft", "Arial", -1, 0, true, false);
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "WaterMarkDlg");
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(w, d, "{IDC_RADIO_WaterMarkDiagonal}")).performClick();
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    com.tf.thinkdroid.write.ni.util.WaterMarkInfo mark = new com.tf.thinkdroid.write.ni.util.WaterMarkInfo();
    w.getWriteInterface().getWaterMarkInfo(w.getDocId(), mark);
    // Only the layout changes: the text stays "Draft" and the rotation flag becomes true.
    assertEquals("Draft", mark.text);
    assertTrue(mark.isRotate);
  }

  @Test
  public void aMemoInsertedThroughItsCommandIsListedInTheMemoList() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "InsertMemoDlg");
    ((Edit) control(w, d, "{IDC_EDIT_Comment}")).setText("Check the totals by Friday");
    ((View) control(w, d, "{IDC_Ok}")).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // the memo list of the menu bar, as the show-all-memos actor finds it
    com.lordedor.androidpc.common.control.widget.List memos = (com.lordedor.androidpc.common.control.widget.List)
        FrameEngine.getInstance().getFrame().getMenuBar().findById(
            FrameEngine.getInstance().getStringManager().getIdByString(w, "{IDC_LIST_ShowAllMemoList}"));
    // the editor refreshes its frame's controls as the caret moves on
    w.changeToolBox();
    assertEquals(1, memos.getItemCount());
    // numbered from 1, the text cut after 15 characters
    assertEquals("1 : Check the total...", memos.getListItem(0).getCaption());

    // choosing it, as the list hands a choice to its actor, opens the comment dialog
    memos.setSelectedIndex(0);
    // The actor acts on the selected index.
    FrameEngine.getInstance().getControlListener().doActor("ShowAllMemoList", memos);
    shadowOf(Looper.getMainLooper()).idle();
    com.lordedor.androidpc.common.control.container.Dialog shown = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertEquals(w.getResources().getIdentifier("hwrite_dlg_comment", "raw", w.getPackageName()), shown.getFormId());
    // the choice is cleared once acted on
    assertEquals(-1, memos.getSelectedIndex());
  }

  @Test
  public void closingTheEditorEndsItsMemoryMonitor() throws Exception {
    // The controller is kept so the test can pause and close the editor step by step.
    ActivityController<HWrite> c = open(new Intent().putExtra("is_new_file", true));
    Thread monitor = c.get().getMemoryMonitor();
    // paused, the monitor waits until the editor resumes
    c.pause();
    // The `WAITING` state shows the monitor has blocked; the close below must wake it and end it.
    waitFor("the paused monitor waits", () -> monitor.getState() == Thread.State.WAITING);
    c.close();
    // Waits at most 5 seconds for the thread to end, then checks it is gone.
    monitor.join(5000);
    assertFalse(monitor.isAlive());
  }

  @Test
  public void aWordTypedIntoANewDocumentMakesCloseAskToSave() throws Exception {
    HWrite w = openPaidNewDocument();
    // as the keyboard hands a word to the view
    w.getWriteView().getInputConnection().commitText("Minutes", 1);
    command("CloseDocument");
    com.lordedor.androidpc.common.control.DialogManager dialogs = FrameEngine.getInstance().getFrame().getDialogManager();
    waitFor("the save question", () -> dialogs.getCurrentDialog() instanceof MessageBox);
    MessageBox ask = (MessageBox) dialogs.getCurrentDialog();
    // The question names the document's file name, formatted into the string resource.
    assertEquals(w.getString(com.lordedor.office.hwrite.editor.hwritelib.R.string.msg_ask_to_save,
        w.getDocumentSessionManager().getFilename()), ask.getMessage());
    // The editor stays open while the question waits for an answer.
    assertFalse(w.isFinishing());
  }

  @Test
  public void sharingTheSelectedTextOpensTheShareChooser() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    // the system's share chooser, as a device has it
    android.content.pm.ResolveInfo system = new android.content.pm.ResolveInfo();
    system.activityInfo = new android.content.pm.ActivityInfo();
    system.activityInfo.packageName = "android";
    system.activityInfo.name = "com.android.internal.app.ChooserActivity";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), system);
    // Runs the editor's action with id 9999058 on the selection.
    w.getWriteActionManager().performAction(9999058);
    Intent chooser = shadowOf(w).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual send as `EXTRA_INTENT`, which must be a plain-text SEND.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
  }

  @Test
  public void theEditorEndsWithItsFindDialogOpen() throws Exception {
    ActivityController<HWrite> c = open(new Intent().putExtra("is_new_file", true));
    showDialog(c.get(), "FindDlg");
    assertNotNull(com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg.getFindWhat());
    // as the system ends it, the dialog still showing
    editors.remove(c);
    c.close();
    // Ending the editor must clear the dialog's static field even though the dialog was never
    // dismissed.
    assertNull(com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg.getFindWhat());
  }

  @Test
  public void theInsertTableDialogDrawsWithTheCountsItStartsFrom() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    com.lordedor.androidpc.common.control.container.Dialog d = showDialog(w, "InsertTableDlg");
    // The dialog's platform window is drawn in full, which runs the drawing code of its controls.
    View window = d.getNativeWidget().getWindow().getDecorView();
    // `Bitmap.createBitmap` rejects a width or height of zero, so an unmeasured window is drawn
    // into a 1×1 bitmap instead.
    window.draw(new android.graphics.Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
    // The spins keep their starting counts after drawing: 5 columns and 2 rows.
    assertEquals(5, ((com.lordedor.androidpc.common.control.widget.Spin) control(w, d, "{IDC_NumberOfColumnsSpin}")).getCur(), 0);
    assertEquals(2, ((com.lordedor.androidpc.common.control.widget.Spin) control(w, d, "{IDC_NumberOfRowsSpin}")).getCur(), 0);
  }
}
