package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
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
import com.lordedor.androidpc.common.shared.suite.control.SharedFileInfo;
import com.lordedor.androidpc.common.shared.suite.control.SharedFilesSerialzer;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.launcher.HWriteOpener;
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

/** HWrite starts from the launcher's OPENER intent through HWriteOpener and the VIEW intent it sends. */
@RunWith(RobolectricTestRunner.class)
public class HWriteEditorTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private Application app;
  private DocumentManageService manageService;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    shadowOf(app).grantPermissions(info.requestedPermissions);
    sharedDataInstalled(app);
    MediaFiles.files.clear();
    Robolectric.buildContentProvider(MediaFiles.class).create("media");
    // the opener binds DocumentManageService to ask whether the file is already open
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    manageService = Robolectric.buildService(DocumentManageService.class, bind).create().get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
        new ComponentName(app, DocumentManageService.class), manageService.onBind(bind));
  }

  /** The shared data as the first-start install leaves it: the assets' footprint and the font info files. */
  private static void sharedDataInstalled(Context app) throws Exception {
    SharedDataManager manager = SharedDataManager.getInstance(app);
    File info = new File(manager.getFontInfoPath());
    info.mkdirs();
    for (String name : new String[] {"sf", "df", "fi", "Ftable", "Fdata"}) {
      new File(info, name).createNewFile();
    }
    SharedFilesSerialzer footprint = manager.getAsstsSharedFilesFootprint(app);
    for (SharedFileInfo set : new SharedFileInfo[] {footprint.fontInfo, footprint.defaultFonts,
        footprint.defaultOther, footprint.expansionFonts, footprint.expansionOther}) {
      set.installdate = "20260101";
    }
    manager.writeSharedFilesFootprint(footprint);
  }

  private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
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
    Intent started = shadowOf(o).getNextStartedActivity();
    if (started != null || !o.isFinishing()) {
      return started;
    }
    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
  }

  /** Starts HWriteOpener with the launcher's OPENER intent, then HWrite with the VIEW intent it sends. */
  private ActivityController<HWrite> open(Intent extras) throws Exception {
    // as the login screen sends it back when the user goes on without a licence (DocumentBrowserTest)
    Intent opener = new Intent(extras).setAction("com.lordedor.intent.action.OPENER")
        .addCategory("com.lordedor.intent.category.HWRITE").setPackage(app.getPackageName())
        .putExtra("skip_login_dlg", true);
    ComponentName openerName = opener.resolveActivity(app.getPackageManager());
    assertEquals(HWriteOpener.class.getName(), openerName.getClassName());
    HWriteOpener o = Robolectric.buildActivity(HWriteOpener.class, new Intent(opener).setComponent(openerName))
        .setup().get();
    Intent[] view = new Intent[1];
    waitFor("the opener sends the VIEW intent", () -> (view[0] = sentView(o)) != null);
    assertEquals("com.lordedor.intent.action.VIEW", view[0].getAction());
    ComponentName editor = view[0].resolveActivity(app.getPackageManager());
    assertEquals(HWrite.class.getName(), editor.getClassName());
    ActivityController<HWrite> c = Robolectric.buildActivity(HWrite.class, new Intent(view[0]).setComponent(editor)).setup();
    HWrite w = c.get();
    waitFor("the document is laid out", () -> w.getLoadState() == 2 && w.getWriteInterface().getTotalPageCount(w.getDocId()) == 1);
    return c;
  }

  /** The device's media store, holding the files the test makes (Robolectric has none). */
  public static class MediaFiles extends ContentProvider {
    static final List<File> files = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      String[] columns = projection != null ? projection : new String[] {"_id", "_data", "_display_name"};
      MatrixCursor c = new MatrixCursor(columns);
      for (int i = 0; i < files.size(); i++) {
        File f = files.get(i);
        boolean hit = args != null ? f.getAbsolutePath().equals(args[0])
            : uri.getLastPathSegment().equals(String.valueOf(i + 1));
        if (hit) {
          Object[] row = new Object[columns.length];
          for (int k = 0; k < columns.length; k++) {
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
      File f = files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
      return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  private File docx(String name) throws Exception {
    File f = tmp.newFile(name);
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
      z.putNextEntry(new ZipEntry("word/document.xml"));
      z.write("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p/></w:body></w:document>".getBytes("UTF-8"));
      z.closeEntry();
    }
    MediaFiles.files.add(f);
    return f;
  }

  /** The shown control of the frame that runs this command. */
  private static Button control(View v, String command) {
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (v instanceof Button && command.equals(((Button) v).getCommand())) {
      return (Button) v;
    }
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

  /** A finger down and up on the middle of the view. */
  private static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    float x = v.getWidth() / 2f;
    float y = v.getHeight() / 2f;
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  private Button shownControl(HWrite w, String command) throws InterruptedException {
    Button[] b = new Button[1];
    waitFor("the frame shows " + command, () -> (b[0] = control(w.getWindow().getDecorView(), command)) != null);
    return b[0];
  }

  @Test
  public void zoomWidthRunsFromTheToolbarThroughItsActorAndUpdater() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    Button zoom = shownControl(w, "ZoomWidth");
    w.getWriteInterface().moveTo(w, new Position(0, 120));
    tap(zoom);
    shadowOf(Looper.getMainLooper()).idle();
    // the actor fits the page width and keeps the vertical position
    assertEquals(546, w.getZoomState());
    assertEquals(120f, w.getWriteInterface().getPosition(w).y, 0f);
    assertEquals(0f, w.getWriteInterface().getPosition(w).x, 0f);
    // the updater enables the control again outside free drawing
    assertTrue(zoom.isEnabled());
  }

  @Test
  public void newDocumentOpensWithItsFrameAndPage() throws Exception {
    HWrite w = open(new Intent().putExtra("is_new_file", true)).get();
    assertTrue(w.getDocumentSessionManager().isNewFile());
    assertTrue(w.getDocumentSessionManager().getFilePath().endsWith(".docx"));
    assertNotNull(w.getMainFrame());
    assertEquals(View.VISIBLE, w.getWriteEditorView().getVisibility());
  }

  @Test
  public void existingDocxOpensAndIsRegisteredWithTheManageService() throws Exception {
    File file = docx("Report.docx");
    Intent opener = new Intent().setDataAndType(Uri.fromFile(file),
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    HWrite w = open(opener).get();
    assertFalse(w.getDocumentSessionManager().isNewFile());
    assertEquals(file.getAbsolutePath(), w.getDocumentSessionManager().getDocumentSession().getAttribute("rawFilePath"));
    assertNotNull(w.getMainFrame());
    // the editor locks the file through the manage service
    Intent lock = shadowOf(app).getNextStartedService();
    while (lock != null && !lock.getBooleanExtra("lock", false)) {
      lock = shadowOf(app).getNextStartedService();
    }
    assertNotNull("the editor registers the file", lock);
    manageService.onStartCommand(lock, 0, 1);
    IDocumentManage binder = IDocumentManage.DocumentManageStub.asInterface(manageService.onBind(lock));
    assertTrue(binder.isOpen(file.getAbsolutePath()));
  }
}
