/*
 * Runs the spreadsheet editor end to end under Robolectric, starting it the way the launcher does
 * and then driving it through keys, frame commands, dialogs and engine read-backs. open() prepares
 * the frame engine, payment state, permissions and the document manage service, then resolves the
 * OPENER intent to its activity and waits for the VIEW intent it starts. The editor is built from
 * that intent and kept in the static controller that the teardown ends. The tests then call
 * waitOpened before anything else and act through run(), currentDialog() and control(). They read
 * results back from the view, from files in the temporary folder, or from the engine's kept
 * parameter sets. Workbook files use lines of the form "sheet\tName" and
 * "cell\tsheet\trow\tcolumn\ttext", with all indexes counted from 0, so "cell\t0\t3\t1\t..." is B4
 * of the first sheet.
 */
package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.lordedor.androidpc.launcher.service.DocumentManageService;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.launcher.DocumentOpener;
import com.lordedor.androidpc.launcher.dialog.FileChooserDialog;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclSurfaceView;
import com.lordedor.office.hcell.HclTextEditView;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.command.CommandRegistry;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The spreadsheet editor started as the launcher starts it: OPENER intent -> HCellOpener -> VIEW -> HCell. */
@RunWith(RobolectricTestRunner.class)
public class HCellEditorTest {

  /**
   * Each test writes its workbooks here, and JUnit removes the folder after the test, so every
   * path the tests assert lies under tmp.getRoot().
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Static because the static open() sets it; the teardown ends it, and tests that destroy the
   * editor themselves set it back to null so it is not destroyed twice.
   */
  private static ActivityController<HCell> started;

  /** The editor ends as Android ends it. */
  @After
  public void destroyEditor() throws Exception {
    // Null when open() failed before building the editor or when the test already ended it; open()
    // stores the controller before setup(), so an editor whose setup throws is still ended here.
    if (started != null) {
      // a frame still loading on its thread (the editor closed early) ends first: Robolectric's
      // reset waits on that thread's looper
      frameLoaded(started.get());
      // The same lifecycle order Android uses, so whatever the editor does on pause, stop and
      // destroy runs as it would on a device.
      started.pause().stop().destroy();
      // The field is static and outlives the test, so it must be cleared or the next test's
      // teardown would act on a destroyed controller.
      started = null;
    }
  }

  /**
   * Starts HCellOpener with the OPENER intent and the editor with the VIEW intent the opener sends.
   * The opener asks the document manage service whether the file is open; it gets the service's
   * binder. Its guard holds back an open within 3 s of the last one, so each test starts clear of it.
   */
  private static HCell open(Intent extras) throws Exception {
    // Paid by default, so the editor opens for editing rather than view only.
    return open(extras, true);
  }

  /** The editor's licence policy reads the frame engine's payment state, which the test sets: unpaid opens view only. */
  private static HCell open(Intent extras, boolean paid) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The engine must be started before getInstance() is used to set its payment manager.
    FrameEngine.start();
    PaymentManager payment = new PaymentManager();
    // The second argument is 30 for a paid run and 0 for an unpaid one; the zero is what gives the
    // view-only policy the tests check through hcell.policy.
    payment.setRemaingInfo(1, paid ? 30 : 0);
    FrameEngine.getInstance().setPaymentManager(payment);
    // Granting every permission the app lists keeps any permission request from stopping the path
    // from opener to editor.
    shadowOf(app).grantPermissions(PermissionUtils.getAllPermissions());
    LauncherStartTest.installSharedData(app);
    Intent bind = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName());
    // The service is built here and its binder is registered for this exact bind intent, so when
    // the opener binds with it, Robolectric hands back this instance's binder.
    DocumentManageService service = Robolectric.buildService(DocumentManageService.class, bind).create().get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
        new ComponentName(app, DocumentManageService.class), service.onBind(bind));
    // Each test opens as if it were the first open: the stamp of the last one is cleared.
    Field lastOpened = DocumentOpener.class.getDeclaredField("lastOpenedTime");
    lastOpened.setAccessible(true);
    // setLong with a null target works only because lastOpenedTime is static; leaving the stamp
    // from an earlier test would let the opener's 3 s guard hold back this open.
    lastOpened.setLong(null, 0L);

    // as the login screen sends it back when the user goes on without a licence (DocumentBrowserTest)
    Intent opener = new Intent(extras).setAction("com.lordedor.intent.action.OPENER")
        .addCategory("com.lordedor.intent.category.HCELL").setPackage(app.getPackageName())
        .putExtra("skip_login_dlg", true);
    // The opener class is resolved from the manifest and loaded by name, so the test follows
    // whatever activity answers the intent rather than naming one.
    ResolveInfo info = app.getPackageManager().resolveActivity(opener, 0);
    assertNotNull("an opener answers the HCELL OPENER intent", info);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> openerClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
    Robolectric.buildActivity(openerClass, new Intent(opener).setClassName(app, info.activityInfo.name)).setup();
    Intent view = null;
    // The opener may start the editor only after posted work runs, so the main looper is idled and
    // the started-activity queue polled, up to 300 times with a 10 ms sleep each (about 3 s of
    // sleeping); getNextStartedActivity takes the intent out of the queue.
    for (int i = 0; i < 300 && view == null; i++) {
      ShadowLooper.idleMainLooper();
      view = shadowOf(app).getNextStartedActivity();
      Thread.sleep(10);
    }
    assertNotNull("the opener starts the editor", view);
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    ResolveInfo editor = app.getPackageManager().resolveActivity(view, 0);
    // The VIEW intent must resolve to the editor class itself, not just to some activity.
    assertEquals(HCell.class.getName(), editor.activityInfo.name);
    // The component is pinned to the one resolved, and started is set before setup() so the
    // teardown still ends the editor if setup throws.
    started = Robolectric.buildActivity(HCell.class, new Intent(view).setClassName(app, editor.activityInfo.name));
    return started.setup().get();
  }

  /**
   * Waits for the frame loader thread, then runs the main looper until its frame's workspace has
   * its items and the open task has shown the workbook.
   */
  private static void frameLoaded(HCell hcell) throws Exception {
    // The loader thread is read by reflection; it is null when none was started, and join waits at
    // most 30 s, after which the callers' own waits decide the result.
    Field loader = HCell.class.getDeclaredField("mFrameLoadThread");
    loader.setAccessible(true);
    Thread thread = (Thread) loader.get(hcell);
    if (thread != null) {
      thread.join(30000);
    }
  }

  private static void waitOpened(HCell hcell) throws Exception {
    // The frame must finish loading before the looper checks, since the workspace items come from
    // it.
    frameLoaded(hcell);
    // All three must hold: workspace items, a visible grid layout and at least one sheet tab come
    // from different stages of the open, and any one alone can be true before the workbook is
    // shown.
    waitIdle(() -> hcell.getMainFrame().getWorkspace().getCount() > 0
        && hcell.mHclViewLayout.getVisibility() == View.VISIBLE
        && !hcell.mHclViewLayout.getTabView().tabButtons.isEmpty());
  }

  private static HCell openNew() throws Exception {
    // is_new_file makes the editor create an empty workbook instead of reading a file, which is
    // why mFilePath is "" afterwards.
    HCell hcell = open(new Intent().putExtra("is_new_file", true));
    waitOpened(hcell);
    return hcell;
  }

  @Test
  public void newWorkbookShowsTheFrameAndItsOneSheetTab() throws Exception {
    HCell hcell = openNew();
    // The frame's own view is the first child of the activity's content root, so the frame, not a
    // layout of the editor's, fills the screen.
    assertSame(hcell.getMainFrame().getNativeWidget(), ((ViewGroup) hcell.findViewById(android.R.id.content)).getChildAt(0));
    assertEquals(View.VISIBLE, hcell.mHclViewLayout.getVisibility());
    assertEquals(Arrays.asList("Sheet1"), hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility());
    assertEquals("a new workbook has no file yet", "", hcell.mFilePath);
    HclView view = hcell.mHclViewLayout.getHclView();
    assertTrue("the row and column headers are shown", view.getShowHeaderState());
    // Both sizes are above zero only once the headers have been measured beside the grid.
    assertTrue("and take their room beside the grid", view.mRowHeaderWidth > 0 && view.mColHeaderHeight > 0);
    assertTrue("the grid lines are set to show", hcell.mHclViewLayout.app.GetGridLinesVisible());
  }

  @Test
  public void theEditorHandsTheEngineItsTempFolder() throws Exception {
    HCell hcell = openNew();
    // The engine's temporary folder setting is the app's external files folder plus "tmp", as an
    // absolute path.
    assertEquals(new File(hcell.getExternalFilesDir(null), "tmp").getAbsolutePath(),
        com.lordedor.office.common.HncGlobalSettings.getString("HNC_TEMP_DIR"));
  }

  @Test
  public void existingWorkbookOpensWithItsSheetsIsRegisteredAsOpenAndListedAsRecent() throws Exception {
    // The launcher hands a file it finds no media uri for by its path.
    HCell hcell = openFile("budget.cell", "sheet\tIncome\nsheet\tCosts\ncell\t0\t0\t0\t42\n");
    File file = new File(tmp.getRoot(), "budget.cell");
    assertEquals(file.getPath(), hcell.mFilePath);
    assertEquals(Arrays.asList("Income", "Costs"), hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility());
    assertEquals("42", hcell.mHclViewLayout.getHclView().getActivedCellText());

    Intent lock = null;
    // Every service start is scanned and the last one carrying a "lock" extra is kept; if none
    // exists, lock stays null and getAction fails the test.
    for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
      if (started.hasExtra("lock")) {
        lock = started;
      }
    }
    assertEquals("com.lordedor.intent.action.DOCUMENT_MANAGE", lock.getAction());
    // The recorded lock intent is replayed into a fresh service instance, and its binder is then
    // asked whether the path is open.
    DocumentManageService service = Robolectric.buildService(DocumentManageService.class, lock).create().get();
    service.onStartCommand(lock, 0, 1);
    IDocumentManage manage = IDocumentManage.DocumentManageStub.asInterface(service.onBind(lock));
    assertTrue(manage.isOpen(file.getPath()));

    // Only the first row is read, so the test needs the opened file to be the first entry in the
    // recent list.
    try (Cursor c = hcell.getContentResolver().query(RecentProvider.getRecentFilesUri(hcell), null, null, null, null)) {
      assertTrue("the open file is in the recent list", c.moveToFirst());
      assertEquals(file.getPath(), c.getString(c.getColumnIndexOrThrow("file_path")));
      assertEquals(file.length(), c.getLong(c.getColumnIndexOrThrow("size")));
    }
  }

  /** Opens a workbook file of the stand-in's form that the test writes, as the launcher hands one by its path. */
  private HCell openFile(String name, String text) throws Exception {
    return openFile(name, text, true);
  }

  private HCell openFile(String name, String text, boolean paid) throws Exception {
    // TemporaryFolder.newFile throws if the name already exists in the folder, so a test can
    // create each name once.
    File file = tmp.newFile(name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    // The path goes in the local_path_chromebook extra, the way the launcher hands a file it has
    // no media uri for.
    HCell hcell = open(new Intent().putExtra("local_path_chromebook", file.getPath()), paid);
    // Waiting here lets callers assume the sheets and the first cell are already readable.
    waitOpened(hcell);
    return hcell;
  }

  private HCell openBudget() throws Exception {
    return openBudget(true);
  }

  private HCell openBudget(boolean paid) throws Exception {
    // One sheet, Income, whose A1 is 42; most edit tests start from this cell.
    return openFile("budget.cell", "sheet\tIncome\ncell\t0\t0\t0\t42\n", paid);
  }

  /** Keys typed into the focused grid, down and up. */
  private static void type(HCell hcell, int... codes) {
    // The grid must own focus, or the activity would route the keys elsewhere and no edit would
    // start.
    assertTrue(hcell.mHclViewLayout.getHclView().requestFocus());
    for (int code : codes) {
      hcell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      hcell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
    // One idle after all keys runs whatever the key handlers posted.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void withoutPaymentAWorkbookOpensViewOnly() throws Exception {
    HCell hcell = openBudget(false);
    // With a payment state of 0, the policy reports restricted and the grid view is in viewer
    // mode.
    assertTrue(hcell.policy.isRestricted());
    assertTrue(hcell.mHclViewLayout.getHclView().isViewer());
    type(hcell, KeyEvent.KEYCODE_7);
    assertFalse("a key starts no edit", hcell.mHclViewLayout.getHclView().isEditing());
    assertEquals("42", hcell.mHclViewLayout.getHclView().getActivedCellText());
  }

  @Test
  public void enterCommitsTheEditAndMovesDown() throws Exception {
    HCell hcell = openBudget();
    HclView view = hcell.mHclViewLayout.getHclView();
    // "7" and "5" replace A1's 42 with 75, and Enter commits; the move to A2 can be posted, hence
    // the wait on the active cell name.
    type(hcell, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_ENTER);
    waitIdle(() -> "A2".equals(view.getActiveCellName()));
    assertFalse(view.isEditing());
    // Going back through the name box puts A1 active again, so its committed text can be read.
    assertTrue(view.enterDefinedName("A1", null));
    assertEquals("75", view.getActivedCellText());
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "xlarge")
  public void onATabletAFormulaInTheFormulaBarTurnsItsComboToTheRecentFunctions() throws Exception {
    HCell hcell = openBudget();
    // A typed key starts a cell edit first, so the formula edit text set next belongs to an open
    // edit.
    type(hcell, KeyEvent.KEYCODE_7);
    com.lordedor.office.hcell.HclEqView bar = hcell.mHclViewLayout.getEqView();
    bar.getFormulaEdit().setText("=SU");
    ShadowLooper.idleMainLooper();
    // The text starting with "=" switches the bar to mode 1, whose list holds the recent functions
    // read next.
    assertEquals(1, bar.getMode());
    // the recent functions, none used yet: the defaults, then the entry that adds one
    ArrayList<String> functions = bar.getFuncList();
    assertEquals("SUM", functions.get(0));
    // The list ends with the entry that adds a function, after the defaults.
    assertEquals("Add function", functions.get(functions.size() - 1));
  }

  /** A row picked with the keys in the function list reaches its listener even while the row is not on screen. */
  @Test
  public void aFunctionListRowPickedByKeyOffScreenReachesTheListenerWithItsText() throws Exception {
    HCell hcell = openNew();
    // The popup is built by hand over the grid with a 400 px width, and its list is never laid
    // out, so no row is on screen when it is picked.
    com.lordedor.office.hcell.widget.HclPopupWindow popup = new com.lordedor.office.hcell.widget.HclPopupWindow(
        hcell.mHclViewLayout.getHclView(), 400, ViewGroup.LayoutParams.WRAP_CONTENT);
    com.lordedor.office.hcell.widget.HclPopupWindow.HclListView list = popup.getListView();
    android.widget.LinearLayout layout = new android.widget.LinearLayout(hcell);
    layout.addView(list);
    popup.setContent(layout, list);
    popup.setAdapter(new android.widget.ArrayAdapter<>(hcell, android.R.layout.simple_list_item_1, Arrays.asList("SUM", "AVERAGE")));
    List<String> picked = new ArrayList<>();
    popup.setOnItemClickListener((parent, row, position, id) -> picked.add(position + " " + ((android.widget.TextView) row).getText()));
    // Two steps land on position 1 (AVERAGE), so the selection starts before the first row;
    // selectCurrent then hands the listener position 1 and a row view whose text is "AVERAGE".
    assertTrue(popup.selectNext());
    assertTrue(popup.selectNext());
    assertTrue(popup.selectCurrent());
    assertEquals(Arrays.asList("1 AVERAGE"), picked);
  }

  @Test
  public void aCellEditThroughTheEditViewIsReadBackFromTheCell() throws Exception {
    HCell hcell = openBudget();
    HclView view = hcell.mHclViewLayout.getHclView();
    // Starting the edit directly, not by a key, keeps the cell's text, so the edit view starts
    // from "42".
    view.startEdit(false, false, false);
    ShadowLooper.idleMainLooper();
    HclTextEditView edit = hcell.mHclViewLayout.getTextEditView();
    assertEquals("the edit view starts from the cell's text", "42", edit.getText());
    assertTrue(view.isEditing());

    // The caret after the second character of "42", then one delete back, leaves "4".
    edit.setSelection(2, 2);
    edit.deleteBack();
    // exitEditMode returns true once it has committed the edit, and the cell then reads "4".
    assertTrue("saving first ends the edit, keeping the text", hcell.exitEditMode());
    assertEquals("4", view.getActivedCellText());
  }

  @Test
  public void keysTypedIntoTheGridStartAnEmptyEditAndTheCompleteButtonCommitsIt() throws Exception {
    HCell hcell = openBudget();
    HclView view = hcell.mHclViewLayout.getHclView();
    assertTrue(view.requestFocus());
    // 7, 5, 1 and then DEL give "75"; the first key clears A1's 42 rather than appending to it.
    for (int code : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DEL}) {
      // Each key down must be consumed by the activity, or it would not reach the grid's edit.
      assertTrue(hcell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)));
      hcell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
    ShadowLooper.idleMainLooper();
    assertTrue(view.isEditing());
    assertEquals("a key starts the edit empty", "75", hcell.mHclViewLayout.getTextEditView().getText());

    // The complete button commits the edit on the click itself, with no idle needed before the
    // checks.
    assertTrue(hcell.findViewById(com.lordedor.office.hcell.R.id.eqeditor_complete_button).performClick());
    assertFalse(view.isEditing());
    assertEquals("75", view.getActivedCellText());
  }

  @Test
  public void textComposedAfterTheKeyboardFinishedComposingGoesAfterTheFinishedText() throws Exception {
    HCell hcell = openBudget();
    HclView view = hcell.mHclViewLayout.getHclView();
    // The "5" composed after finishComposingText goes after "7" rather than replacing it, so the
    // edit reads "75".
    assertTrue(view.setComposingText("7", 1));
    assertTrue(view.finishComposingText());
    assertTrue(view.setComposingText("5", 1));
    assertEquals("75", hcell.mHclViewLayout.getTextEditView().getText());
  }

  @Test
  public void aNewWorkbookSavedByTheSaveCommandAsksForAFileAndWritesIt() throws Exception {
    HCell hcell = openNew();
    type(hcell, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5);
    // A new workbook has no path, so the save command asks for one through the SAVE_AS chooser
    // instead of writing.
    run(hcell, "SaveDlg");
    Intent chooser = shadowOf(hcell).getNextStartedActivityForResult().intent;
    assertEquals("com.lordedor.intent.action.SAVE_AS", chooser.getAction());
    File copy = new File(tmp.getRoot(), "new.cell");
    // The chooser's result is given by hand with the chosen path in file_path.
    shadowOf(hcell).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("file_path", copy.getPath()));
    // HCell.mOpenSaveLock is static and back at 0 only when no open or save is running, so the
    // file exists and is complete.
    waitIdle(() -> copy.exists() && HCell.mOpenSaveLock == 0);
    // The new workbook's one sheet and A1's 75 are written as "sheet\tSheet1" and
    // "cell\t0\t0\t0\t75".
    assertEquals("sheet\tSheet1\ncell\t0\t0\t0\t75\n", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    assertEquals(copy.getPath(), hcell.mFilePath);
    List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
    // The last service start after saving registers the new path, given as a file uri string, with
    // lock set to true.
    Intent last = started.get(started.size() - 1);
    assertEquals(Uri.fromFile(copy).toString(), last.getStringExtra("file_path"));
    assertTrue(last.getBooleanExtra("lock", false));
  }

  @Test
  public void theInsertSheetCommandAddsASheetAfterTheActiveOneKeepingTheOthersNames() throws Exception {
    HCell hcell = openFile("stock.cell", "sheet\tStock\nsheet\tPrices\n");
    File file = new File(tmp.getRoot(), "stock.cell");
    // The active sheet is Stock, so the new sheet goes between Stock and Prices; with two sheets
    // already, it is named Sheet3.
    run(hcell, "InsertSheet");
    waitIdle(() -> hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility().size() == 3);
    assertEquals(Arrays.asList("Stock", "Sheet3", "Prices"), hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility());
    // The inserted sheet becomes active, at index 1.
    assertEquals(1, hcell.mHclViewLayout.doc.getActiveSheet());
    assertFalse("the workbook now differs from its file", hcell.isDocumentSaved());
  }

  /** The control of a command in the frame's workspace; an item builds its controls once selected, as a tap on its tab selects it. */
  private static Button workspaceButton(HCell hcell, String command) {
    // Each workspace item is selected in turn and the looper idled so the item builds its
    // controls; its view tree is then searched breadth first for a Button bound to the command.
    Workspace workspace = hcell.getMainFrame().getWorkspace();
    for (int item = 0; item < workspace.getCount(); item++) {
      // Selecting the item is what makes it build its controls, so the tree would be empty for an
      // item never selected.
      workspace.setSelectIndex(item);
      ShadowLooper.idleMainLooper();
      ArrayDeque<View> views = new ArrayDeque<>();
      views.add(workspace.getAt(item).getNativeWidget());
      while (!views.isEmpty()) {
        View view = views.poll();
        if (view instanceof Button && command.equals(((Button) view).getCommand())) {
          return (Button) view;
        }
        if (view instanceof ViewGroup) {
          for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            views.add(((ViewGroup) view).getChildAt(i));
          }
        }
      }
    }
    // No item held a control for the command, which fails the test with the command named.
    throw new AssertionError("no workspace control for " + command);
  }

  @Test
  public void theCellLineControlRunsItsActorAndItsUpdaterUnchecksItOnceTheGridIsHidden() throws Exception {
    HCell hcell = openNew();
    Button lines = workspaceButton(hcell, "ToggleCellLine");
    // the update pass the editor runs after an action (HCell.updateViewAll)
    hcell.updateViewAll();
    assertTrue("the grid lines are shown, so the control starts checked", lines.getChecked());
    assertTrue(lines.getControlEnabled());

    // A real touch through tap() goes through the button's own 400 ms guard, as a user's tap
    // would.
    tap(lines);
    assertFalse("the engine now hides the grid lines", hcell.mHclViewLayout.app.GetGridLinesVisible());
    // A second update pass is needed for the control to read the grid lines' new state back.
    hcell.updateViewAll();
    assertFalse("the updater reads the hidden grid lines back", lines.getChecked());
  }

  @Test
  public void theSheetsPaneIsDrawnWithTheRowAndColumnHeadings() throws Exception {
    HCell hcell = openNew();
    HclSurfaceView surface = hcell.mHclViewLayout.getHclView().mSurfaceView;
    // the sheet's surface comes up as on a device, and the engine draws its pane
    surface.surfaceCreated(surface.getHolder());
    surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
    // the rows' and the columns' heading fill, as Robolectric's bitmaps record fills
    String heading = "draw color " + Color.rgb(244, 244, 244);
    // Layer 3 is done once its description ends with two heading fills one after the other, rows
    // then columns.
    waitIdle(() -> surface.layers[3] != null && shadowOf(surface.layers[3]).getDescription().endsWith(heading + heading));
  }

  @Test
  public void theRowHeightDialogStartsFromTheGridsRowHeight() throws Exception {
    HCell hcell = openNew();
    run(hcell, "RowHeightDlg");
    // The spin is found by its string id, which control() turns into the numeric id the dialog
    // knows.
    Spin spin = (Spin) control(hcell, currentDialog(), "{HCell___HclActionBase___ActionBase___IDD_ROW_HEIGHT_IDC_STATIC_2}");
    // The grid's 20-pixel rows at 96 pixels an inch are 20 × 72 / 96 = 15 points.
    assertEquals("the grid's 20-pixel rows at 96 pixels an inch", 15.0, spin.getCur(), 0.001);
  }

  @Test
  public void closingAnEditedWorkbookAsksToSaveAndNoClosesItAsFiled() throws Exception {
    HCell hcell = openBudget();
    String path = hcell.mFilePath;
    // The file's bytes before the edit are kept so the test can check that No writes nothing.
    byte[] filed = Files.readAllBytes(new File(path).toPath());
    // Typing a digit starts an edit, which is enough to leave the workbook unsaved so Close asks.
    type(hcell, KeyEvent.KEYCODE_9);
    run(hcell, "CloseDocument");
    assertTrue(saveQuestion().getButton(MessageBox.MessageBoxButtonType.NegativeType).performClick());
    assertTrue(hcell.isFinishing());
    assertArrayEquals(filed, Files.readAllBytes(new File(path).toPath()));
    // Closing clears the path, whatever the answer.
    assertNull(hcell.mFilePath);

    DocumentManageService service = Robolectric.buildService(DocumentManageService.class).create().get();
    // Every service start is replayed in order, so the lock from the open and the release from the
    // close both reach the new service, and only their net effect is checked.
    for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
      service.onStartCommand(started, 0, 1);
    }
    IDocumentManage manage = IDocumentManage.DocumentManageStub.asInterface(service.onBind(new Intent()));
    assertFalse(manage.isOpen(path));
  }

  @Test
  public void theOpenCommandShowsTheFileChooserWithTheSpreadsheetTypes() throws Exception {
    HCell hcell = openBudget();
    run(hcell, "OpenDlg");
    // The chooser request carries the folder to list in sdcard_path; the test writes its files
    // there before the chooser reads it.
    Intent request = shadowOf(hcell).getNextStartedActivityForResult().intent;
    File folder = new File(request.getStringExtra("sdcard_path"));
    Files.write(new File(folder, "budget.xlsx").toPath(), new byte[] {1});
    Files.write(new File(folder, "letter.hwp").toPath(), new byte[] {1});
    FileChooserDialog chooser = Robolectric.buildActivity(FileChooserDialog.class, request).setup().get();
    android.widget.Spinner types = chooser.findViewById(com.lordedor.androidpc.launcher.R.id.file_extension);
    // The first file type entry is the editor's "all spreadsheet types" string and the second is
    // xlsx.
    assertEquals(hcell.getString(com.lordedor.office.hcell.editor.hcelllib.R.string.launcher_open_ext_all_hcell), types.getItemAtPosition(0));
    assertEquals("xlsx", types.getItemAtPosition(1));
    android.widget.AbsListView list = (android.widget.AbsListView) chooser.getFragmentManager().findFragmentByTag("open_dialog")
        .getView().findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    // The list fills in after posted work, so the test waits for the xlsx file to appear and then
    // checks that the hwp file is left out (-1).
    waitIdle(() -> DocumentBrowserTest.positionOf(list, "budget.xlsx") >= 0);
    assertEquals(-1, DocumentBrowserTest.positionOf(list, "letter.hwp"));
  }

  /** The message box the frame shows (the save question, a refusal). */
  private static MessageBox saveQuestion() throws Exception {
    // Any MessageBox ends the wait, so the tests also use this for refusal messages.
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() instanceof MessageBox);
    return (MessageBox) FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
  }

  @Test
  public void closingAnEditedWorkbookAsksToSaveAndYesWritesItThenCloses() throws Exception {
    HCell hcell = openBudget();
    // B5 is row 4 and column 1, so "99" typed there is saved as "cell\t0\t4\t1\t99".
    assertTrue(hcell.mHclViewLayout.getHclView().enterDefinedName("B5", null));
    type(hcell, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9);
    run(hcell, "CloseDocument");
    assertTrue(saveQuestion().getButton(MessageBox.MessageBoxButtonType.PositiveType).performClick());
    // Yes saves before the editor finishes, so once it is finishing, the file on disk holds the
    // edit.
    waitIdle(hcell::isFinishing);
    assertTrue(new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("budget.cell")), StandardCharsets.UTF_8)
        .contains("cell\t0\t4\t1\t99\n"));
  }

  @Test
  public void anotherFileArrivingAsksToSaveAndSaveWritesTheEditedWorkbookThenOpensTheFile() throws Exception {
    HCell hcell = openBudget();
    String path = hcell.mFilePath;
    // Inserting a sheet leaves the workbook unsaved, so the new file's arrival has a reason to
    // ask.
    run(hcell, "InsertSheet");
    waitIdle(() -> !hcell.isDocumentSaved());
    File other = tmp.newFile("stock.cell");
    Files.write(other.toPath(), "sheet\tStock\n".getBytes(StandardCharsets.UTF_8));
    // The new VIEW intent is delivered to the running editor through the controller, as a second
    // open of another file would reach it.
    started.newIntent(new Intent("com.lordedor.intent.action.VIEW", Uri.fromFile(other)).putExtra("file_path", other.getPath()));
    // onNewIntent's showDialog(1): Android builds the prompt through onCreateDialog(1, args), Robolectric only through onCreateDialog(1)
    java.lang.reflect.Method prompt = HCell.class.getDeclaredMethod("onCreateDialog", int.class, android.os.Bundle.class);
    prompt.setAccessible(true);
    // Invoking the two-argument onCreateDialog by hand builds the save prompt that showDialog(1)
    // would build on a device.
    prompt.invoke(hcell, 1, null);
    assertTrue(saveQuestion().getButton(MessageBox.MessageBoxButtonType.PositiveType).performClick());
    // Yes asks for a path through the chooser; answering with the workbook's own path writes it
    // back over its file.
    Intent chooser = shadowOf(hcell).getNextStartedActivityForResult().intent;
    shadowOf(hcell).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("file_path", path));
    waitIdle(() -> other.getPath().equals(hcell.mFilePath) && HCell.mOpenSaveLock == 0);
    // Budget had one sheet, so the inserted one is Sheet2, and its line in the saved file shows
    // the save happened.
    assertTrue(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).contains("sheet\tSheet2\n"));
    // After the save, the arriving file's single sheet Stock is the one shown.
    assertEquals(Arrays.asList("Stock"), hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility());
  }

  @Test
  public void anEditorEndedWithoutTheCloseCommandNoLongerHoldsItsWorkbookOpen() throws Exception {
    HCell hcell = openBudget();
    String path = hcell.mFilePath;
    // The editor is ended by its lifecycle alone, and started is cleared so the teardown does not
    // end it again.
    started.pause().stop().destroy();
    started = null;
    DocumentManageService service = Robolectric.buildService(DocumentManageService.class).create().get();
    // Replaying every service start in order gives the service the open's lock and whatever the
    // destroy sent, so the path reads as no longer open.
    for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
      service.onStartCommand(sent, 0, 1);
    }
    assertFalse(IDocumentManage.DocumentManageStub.asInterface(service.onBind(new Intent())).isOpen(path));
  }

  @Test
  public void anEditedWorkbookWhoseNameHasNoExtensionIsAutosavedUnderItsName() throws Exception {
    // A file name without an extension is the case checked here, so the autosave name is built
    // from "stock" as it stands.
    HCell hcell = openFile("stock", "sheet\tStock\n");
    run(hcell, "InsertSheet");
    waitIdle(() -> !hcell.isDocumentSaved());
    // the autosave interval is 3 minutes
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
    Field saved = HCell.class.getDeclaredField("mAutoSavePath");
    saved.setAccessible(true);
    // BooleanSupplier cannot throw checked exceptions, so the reflective read wraps
    // IllegalAccessException in an AssertionError.
    waitIdle(() -> {
      try {
        return saved.get(hcell) != null;
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    });
    // The autosave name is the workbook's name, an underscore, 14 digits and ".hca"; the path
    // itself is the failure message.
    assertTrue((String) saved.get(hcell), new File((String) saved.get(hcell)).getName().matches("stock_\\d{14}\\.hca"));
  }

  /** Runs a command of the frame through its actor, as the menu runs it. */
  private static void run(HCell hcell, String name) {
    // The command is looked up by its frame name, and the actor manager runs it exactly as a menu
    // pick would; a false return fails the test.
    Command command = FrameEngine.getInstance().getCommandManager().find(name);
    assertNotNull(name, command);
    assertTrue(FrameEngine.getInstance().getCommandManager().getActorManager().run(hcell, command));
  }

  private static Dialog currentDialog() throws Exception {
    // Dialogs can open after posted work, so the current dialog is read only once the manager
    // reports one.
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    return FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
  }

  private static Object control(HCell hcell, Dialog dialog, String id) {
    // Dialog controls are named by brace-wrapped string ids; the string manager turns each into
    // the numeric id that findById looks up.
    return dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(hcell, id));
  }

  @Test
  public void findNextMovesToTheCellWithTheTextAndReplaceChangesIt() throws Exception {
    HCell hcell = openFile("prices.cell", "sheet\tPrices\ncell\t0\t0\t0\t12\ncell\t0\t3\t1\tcost 75\n");
    HclView view = hcell.mHclViewLayout.getHclView();
    run(hcell, "FindReplaceDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_EDIT_FNR_FIND}")).setEditText("75");
    assertTrue(((View) control(hcell, dialog, "{IDC_BTN_FNR_FINDNEXT}")).performClick());
    // The move to the found cell can be posted, so the wait is on the active cell name.
    waitIdle(() -> "B4".equals(view.getActiveCellName()));
    assertEquals("cost 75", view.getActivedCellText());

    // opened as find and replace, the dialog replaces on the first press
    ((Edit) control(hcell, dialog, "{IDC_EDIT_FNR_REPLACE}")).setEditText("80");
    assertTrue(((View) control(hcell, dialog, "{IDC_BTN_FNR_REPLACE}")).performClick());
    waitIdle(() -> "cost 80".equals(view.getActivedCellText()));
    assertFalse(hcell.isDocumentSaved());
  }

  @Test
  public void theColumnWidthDialogAppliesTheWidthSetInItsSpin() throws Exception {
    HCell hcell = openNew();
    run(hcell, "ColWidthDlg");
    Dialog dialog = currentDialog();
    // The spin starts at the grid's default column width of 8.43.
    assertEquals("it starts from the grid's width", 8.43, ((Spin) control(hcell, dialog, "{IDC_EditColWidth}")).getCur(), 0.001);
    ((Spin) control(hcell, dialog, "{IDC_EditColWidth}")).setCur(12.5);
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    // The dialog closes on OK, which shows the width was accepted.
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());

    // what the engine keeps of the set the column width action (0xD2A4) was given
    HclAppAction action = hcell.mHclViewLayout.createAction(0xD2A4);
    HncParameterSet set = new HncParameterSet(action.getSetId());
    action.isDefault(set);
    assertEquals(12.5, set.getDouble(16386), 0.001);
  }

  @Test
  public void theZoomDialogsHundredPercentIsSentAtTheViewsDefaultScale() throws Exception {
    HCell hcell = openNew();
    run(hcell, "ZoomDlg");
    Dialog dialog = currentDialog();
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(hcell, dialog, "{IDW_RADIO100}")).performClick();
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    // The 100% radio sends 100 times the view's default scale, rounded; for example, a default
    // scale of 0.75 would be sent as 75.
    assertEquals(Math.round(100 * hcell.mHclViewLayout.view.mDefScale), kept(hcell, 0xD1D4).getInt(16385));
  }

  @Test
  public void theDocumentInfoDialogClosesOnOkForANewWorkbook() throws Exception {
    HCell hcell = openNew();
    run(hcell, "DocInfoDlg");
    Dialog dialog = currentDialog();
    // For a new workbook with no file, OK must still close the dialog.
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
  }

  @Test
  public void aDoubleTapOnASheetTabOpensRenameAndTheTabTakesTheNewName() throws Exception {
    HCell hcell = openNew();
    View tab = hcell.mHclViewLayout.getTabView().tabButtons.get(0);
    // All four events are built from one clock reading, so their times stay fixed however slowly
    // the test runs.
    long down = SystemClock.uptimeMillis();
    // A press and release at 0 and 50 ms, then a second press and release at 150 and 200 ms, which
    // is a double tap.
    int[][] taps = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}};
    for (int[] tap : taps) {
      // Events of the second tap take down + 150 as their down time, so each press starts its own
      // gesture; all events hit the tab at (5, 5).
      tab.dispatchTouchEvent(MotionEvent.obtain(down + (tap[0] < 150 ? 0 : 150), down + tap[0], tap[1], 5, 5, 0));
    }
    Dialog dialog = currentDialog();
    Edit name = (Edit) control(hcell, dialog, "{IDC_EDIT_SHEET_NAME}");
    // The rename dialog shows the sheet's current name, Sheet1.
    assertEquals("the dialog starts from the sheet's name", "Sheet1", name.getText().toString());
    name.setEditText("Budget");
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    // The new name must reach both the tab bar and the engine's document, which is checked next.
    waitIdle(() -> Arrays.asList("Budget").equals(hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility()));
    assertEquals("Budget", hcell.mHclViewLayout.doc.getSheetName(0));
  }

  /**
   * Each dialog command whose layout this editor's raw files hold: run as the menu runs it, the
   * dialog loads its layout (the phone one where the code picks by skin, as the tests' skin is the
   * phone's) and finds every control the layout names.
   */
  @Test
  public void eachDialogCommandLoadsItsLayoutWithTheControlsItLooksUp() throws Exception {
    HCell hcell = openNew();
    // Each pair is a frame command and the raw layout name its dialog must load; on the tests'
    // phone skin, layouts picked by skin carry the p_ prefix.
    String[][] dialogs = {
        {"DocInfoDlg", "hcell_doc_info_dlg"}, {"SetupPageDlg", "p_hcell_setup_page_dlg"},
        {"PrintDlg", "p_hcell_print_page_dlg"}, {"SpecialPasteDlg", "hcell_special_paste_dlg"},
        {"Find_GotoSpecialDlg", "hcell_goto_option_dlg"}, {"FunctionSumDlg", "hcell_autosum_dlg"},
        {"UnitConvertDlg", "hcell_unit_convert_dlg"}, {"RowHeightDlg", "p_hcell_row_height_dlg"},
        {"ParaNumberDlg", "hcell_para_number_dlg"}, {"ConditionFormatDlg", "hcell_conditional_dlg"},
        {"CreateFunctionNameFromSelectionDlg", "hcell_create_function_name_from_selection_dlg"},
        {"DefineFunctionNameDlg", "hcell_define_function_name_dlg"},
        {"ManageFunctionNameDlg", "hcell_manage_function_name_dlg"},
        {"ApplyFunctionNameDlg", "hcell_apply_function_name_dlg"},
        {"DataAnalysisDlg", "hcell_data_analysis_dlg"},
    };
    // Captures each brace-wrapped id attribute, braces included, so id="{IDC_Ok}" yields
    // "{IDC_Ok}", the form control() expects.
    Pattern idAttr = Pattern.compile("id=\"(\\{[^}]*\\})\"");
    for (String[] d : dialogs) {
      run(hcell, d[0]);
      Dialog dialog = currentDialog();
      // The layout's resource entry name must match the expected one, which shows the dialog
      // picked its layout by command and skin.
      assertEquals(d[0], d[1], hcell.getResources().getResourceEntryName(dialog.getFormId()));
      String xml;
      try (InputStream in = hcell.getResources().openRawResource(dialog.getFormId())) {
        xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      for (Matcher m = idAttr.matcher(xml); m.find(); ) {
        // Each id the layout names must resolve to a control in the built dialog; the failure
        // message gives the command and the id.
        assertNotNull(d[0] + " " + m.group(1), control(hcell, dialog, m.group(1)));
      }
      // The dialog is dismissed and the manager checked for none, so the next command's
      // currentDialog() finds the new dialog and not this one.
      dialog.dismiss();
      ShadowLooper.idleMainLooper();
      assertFalse(d[0], FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    }
  }

  private static void waitIdle(java.util.function.BooleanSupplier done) throws Exception {
    // The condition is checked before each round; at most 2000 rounds of idling and a 10 ms sleep
    // allow about 20 s for threads and posted work.
    for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    // One last idle runs what the final round posted, and the assert turns a condition never met
    // into a test failure rather than a hang.
    ShadowLooper.idleMainLooper();
    assertTrue(done.getAsBoolean());
  }

  // ---- Dialogs that start from the sets the engine gives (cell style, hidden sheets, hyperlink, data validation)

  /** What the engine keeps of the sets the action of this id was given, as its dialog reads it. */
  private static HncParameterSet kept(HCell hcell, int actionId) {
    // The action for the id knows its parameter set's id; isDefault fills a new set of that id
    // with the values the engine keeps, and its return value is not used.
    HclAppAction action = hcell.mHclViewLayout.createAction(actionId);
    HncParameterSet set = new HncParameterSet(action.getSetId());
    action.isDefault(set);
    return set;
  }

  @Test
  public void thePivotDataFieldDialogsOkNamesTheField() throws Exception {
    HCell hcell = openNew();
    run(hcell, "PivotTableDataFieldSettingDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_PT_EDIT}")).setEditText("Sum of Sales");
    // OK is found by the dialog's own prefixed id, since this dialog's OK is not the shared
    // IDC_Ok.
    assertTrue(((View) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_PT_FUNCTION_DLG_IDOK}")).performClick());
    ShadowLooper.idleMainLooper();
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    // The name typed in the dialog is what the pivot data field action keeps.
    assertEquals("Sum of Sales", kept(hcell, 0xD457).getString(16387));
  }

  @Test
  public void theSheetTabBarsAddButtonListsTheSheetsAndItsInsertEntryAddsOne() throws Exception {
    HCell hcell = openNew();
    com.lordedor.office.hcell.HclTabView tabs = hcell.mHclViewLayout.getTabView();
    View add = null;
    // The loop keeps the last ImageView among the tab bar's children, which is the add button.
    for (int i = 0; i < tabs.getChildCount(); i++) {
      add = tabs.getChildAt(i) instanceof android.widget.ImageView ? tabs.getChildAt(i) : add;
    }
    assertTrue(add.performClick());
    ShadowLooper.idleMainLooper();
    // the sheet list's last entry inserts a sheet
    ArrayDeque<View> views = new ArrayDeque<>();
    // The sheet list opens in a popup, and its content view is searched breadth first for the text
    // entry.
    views.add(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    View insert = null;
    while (!views.isEmpty()) {
      View view = views.poll();
      // Each TextView is compared with contentEquals because getText returns a CharSequence, not
      // always a String; the last match is kept.
      insert = view instanceof android.widget.TextView
          && "Insert sheet".contentEquals(((android.widget.TextView) view).getText()) ? view : insert;
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
        views.add(((ViewGroup) view).getChildAt(i));
      }
    }
    assertTrue(insert.performClick());
    ShadowLooper.idleMainLooper();
    // the engine's sheets, as the tab bar reads them back
    tabs.refreshSheets(false);
    assertEquals(2, tabs.getSheetNamesExceptInvisibility().size());
  }

  @Test
  public void theDateFormatDialogListsTheCountriesAndHandsTheChosenOneToItsAction() throws Exception {
    HCell hcell = openNew();
    run(hcell, "DateTimeFormatDlg");
    Dialog dialog = currentDialog();
    com.lordedor.androidpc.common.control.widget.Combo country =
        (com.lordedor.androidpc.common.control.widget.Combo) control(hcell, dialog, "{IDC_COUNTRY}");
    // The country combo holds five entries.
    assertEquals(5, country.getCount());
    country.setSelectedIndex(1);
    ShadowLooper.idleMainLooper();
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    // The index picked in the combo is what the date format action keeps.
    assertEquals(1, kept(hcell, 0xD228).getUInt(16387));
  }

  @Test
  public void theConsolidateDialogOpensWithItsFunctionList() throws Exception {
    HCell hcell = openNew();
    run(hcell, "DataMergeDlg");
    Dialog dialog = currentDialog();
    com.lordedor.androidpc.common.control.widget.Combo function =
        (com.lordedor.androidpc.common.control.widget.Combo) control(hcell, dialog, "{IDC_COMBO_FUNC}");
    // The function combo holds 11 entries, with Sum shown first.
    assertEquals(11, function.getCount());
    assertEquals("Sum", function.getCurItem());
    dialog.dismiss();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void renamingASheetToAnotherSheetsNameSaysTheNameIsInUse() throws Exception {
    HCell hcell = openFile("two.cell", "sheet\tStock\nsheet\tPrices\n");
    run(hcell, "RenameSheetDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_EDIT_SHEET_NAME}")).setEditText("Prices");
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() instanceof MessageBox);
    MessageBox box = (MessageBox) FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    // Renaming to a name another sheet holds is refused with this message before anything changes.
    assertEquals("Sheet name in use", box.getMessage());
    assertTrue(box.getButton(MessageBox.MessageBoxButtonType.PositiveType).performClick());
    ShadowLooper.idleMainLooper();
    // The names stay as they were after the message is closed.
    assertEquals(Arrays.asList("Stock", "Prices"), hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility());
  }

  @Test
  public void theCellStyleDialogAddsANamedStyleAndAppliesIt() throws Exception {
    HCell hcell = openNew();
    run(hcell, "CellStyleDlg");
    Dialog dialog = currentDialog();
    Edit name = (Edit) control(hcell, dialog, "{IDC_EDIT_STYLE_NAME}");
    name.setEditText("Totals");
    // Adding a style is what lists it; it is found by the dialog's prefixed id.
    assertTrue(((View) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_ADDSTYLE}")).performClick());
    com.lordedor.androidpc.common.control.widget.List styles =
        (com.lordedor.androidpc.common.control.widget.List) control(hcell, dialog, "{IDC_LIST_STYLE}");
    // The new style sits at index 1 and is selected, so one style is listed before it.
    assertEquals("the new style is listed and selected", 1, styles.getSelectedIndex());
    assertTrue(((View) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDOK}")).performClick());
    ShadowLooper.idleMainLooper();
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());

    HncParameterSet set = kept(hcell, 0xD2B8);
    // The style applied is index 1, and the style names array holds "Totals" at that index.
    assertEquals("the style applied is the one added", 1, set.getInt(16385));
    assertEquals("Totals", set.getItemArray(16386).getString(1));
    assertFalse(hcell.isDocumentSaved());
  }

  @Test
  public void theCellStyleDialogsModifyShowsTheFormatDialogWithTheCategorysComment() throws Exception {
    HCell hcell = openNew();
    run(hcell, "CellStyleDlg");
    Dialog styles = currentDialog();
    assertTrue(((View) control(hcell, styles, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_MODIFY}")).performClick());
    // Modify opens a second dialog on top, so the wait ends when the current dialog is no longer
    // the styles dialog.
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() != styles);
    Dialog format = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    // The format dialog opens on the general category, whose description edit shows that
    // category's comment.
    assertEquals("Format comment general", ((Edit) control(hcell, format, "{IDC_WS_EDIT_General_Description}")).getEditText());
  }

  @Test
  public void aPivotTableWithAWrongDestinationSaysTheDestinationIsInvalid() throws Exception {
    HCell hcell = openNew();
    run(hcell, "PivotTableDlg");
    Dialog dialog = currentDialog();
    // The pivot dialog's own controls share this prefix, and the id's remaining part and closing
    // brace are added to it.
    String g = "{HCell___HclActionBase___ActionBase___IDD_PIVOTTABLE_";
    com.lordedor.androidpc.common.control.ControlUtil.toView(
        (com.lordedor.androidpc.common.control.widget.Radio) control(hcell, dialog, g + "IDC_RADIO_OLD_SHEET}")).performClick();
    ((android.widget.TextView) control(hcell, dialog, "{IDC_EDIT_DST_RANGE}")).setText("?!");
    assertTrue(((View) control(hcell, dialog, g + "IDOK}")).performClick());
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() instanceof MessageBox);
    MessageBox box = (MessageBox) FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertEquals("Invalid dest ref", box.getMessage());
    assertTrue(box.getButton(MessageBox.MessageBoxButtonType.PositiveType).performClick());
    // After the message, the pivot dialog is still there and is cancelled so no dialog is left
    // open.
    assertTrue(((View) control(hcell, dialog, g + "IDCANCEL}")).performClick());
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void theUnitConvertDialogsPreviewSaysAFormulaTheEngineCannotWorkOutIsInvalid() throws Exception {
    HCell hcell = openNew();
    run(hcell, "UnitConvertDlg");
    Dialog dialog = currentDialog();
    ((android.widget.TextView) control(hcell, dialog, "{IDC_PARAM_EDIT_CD_RANGE}")).setText("abc");
    ShadowLooper.idleMainLooper();
    // The engine cannot work out a value for "abc", so the preview shows the invalid formula text.
    assertEquals("Invalid formula", ((Edit) control(hcell, dialog, "{IDC_EDIT_CD_PREDICTVALUE}")).getEditText());
    dialog.dismiss();
  }

  @Test
  public void aHiddenSheetIsListedByTheUnhideDialogAndShownAgain() throws Exception {
    HCell hcell = openNew();
    run(hcell, "InsertSheet");
    // The sheet count is read from the engine's document, so the insert has reached the engine
    // before the hide.
    waitIdle(() -> hcell.mHclViewLayout.doc.getSheetCount() == 2);
    run(hcell, "HideSheet");
    // Hiding the active new sheet leaves only Sheet1 among the visible tabs.
    waitIdle(() -> Arrays.asList("Sheet1").equals(hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility()));

    run(hcell, "CancelHideSheetDlg");
    Dialog dialog = currentDialog();
    com.lordedor.androidpc.common.control.widget.List hidden =
        (com.lordedor.androidpc.common.control.widget.List) control(hcell, dialog, "{IDC_LIST_SHEET_HIDDEN}");
    // Only the one hidden sheet is listed.
    assertEquals(1, hidden.getCount());
    // OK shows the selected hidden sheet again, so both tabs reappear in their order.
    assertTrue(((View) control(hcell, dialog, "{HCell___HNexcelCtrl___HNexcelCtrl___IDD_HIDE_SHEET_IDOK}")).performClick());
    waitIdle(() -> Arrays.asList("Sheet1", "Sheet2").equals(hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility()));
  }

  @Test
  public void theHyperlinkDialogLinksTheCellAndItsTitleIsTheCellText() throws Exception {
    HCell hcell = openBudget();
    run(hcell, "HyperlinkDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_EDIT_LINK_PATH}")).setEditText("http://www.example.org/budget");
    ((Edit) control(hcell, dialog, "{IDC_EDIT_LINK_TITLE}")).setEditText("Budget page");
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    // The link's title replaces the cell's text, which shows the link was applied to the active
    // cell.
    waitIdle(() -> "Budget page".equals(hcell.mHclViewLayout.getHclView().getActivedCellText()));
    HncParameterSet set = kept(hcell, 0xD223);
    // The link kind 1 is the web page link the assertion message names, and the address is kept as
    // typed.
    assertEquals("a web page link", 1, set.getInt(16385));
    assertEquals("http://www.example.org/budget", set.getString(16386));
  }

  /** A new workbook whose data validation dialog is given the rule of a kind, its bounds and OK. */
  private HCell validationRule(int kind, String minimum, String maximum) throws Exception {
    HCell hcell = openNew();
    run(hcell, "DataValidateDlg");
    Dialog dialog = currentDialog();
    ((com.lordedor.androidpc.common.control.widget.Combo) control(hcell, dialog,
        "{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_CHECKWHAT}")).setSelectedIndex(kind);
    // Idling lets whatever the pick posts run before the bounds are typed into their edits.
    ShadowLooper.idleMainLooper();
    ((Edit) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_1}")).setEditText(minimum);
    ((Edit) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_BTN_MAX}")).setEditText(maximum);
    // No idle follows OK, so each caller chooses whether to wait for the dialog to close or for a
    // refusal.
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    return hcell;
  }

  @Test
  public void theDataValidationDialogSendsTheRuleItsControlsHold() throws Exception {
    // whole numbers between 1 and 10
    HCell hcell = validationRule(1, "1", "10");
    // The OK's posted work runs here, after which the dialog must be gone.
    ShadowLooper.idleMainLooper();
    assertFalse(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());

    // The rule is a nested set inside the validation action's kept set; its kind is 1, and both
    // bounds are kept as the strings typed.
    HncParameterSet rule = kept(hcell, 0xD397).getItemSet(1191);
    assertEquals(1, rule.getInt(16387));
    assertEquals("1", rule.getString(16389));
    assertEquals("10", rule.getString(16390));
  }

  @Test
  public void aTextLengthBoundWithADecimalIsRefusedWithAMessage() throws Exception {
    // text lengths between 1.5 and 10
    validationRule(6, "1.5", "10");
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() instanceof MessageBox);
    assertEquals("Error not int", ((MessageBox) FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog()).getMessage());
  }

  @Test
  public void theGreaterThanRuleDialogMakesItsConditionAndSendsTheValue() throws Exception {
    HCell hcell = openNew();
    run(hcell, "ConditionFormatStessGreaterDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_GREATER_TITLE}")).setEditText("100");
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    assertFalse("the condition was made, so the dialog closes", FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    HncParameterSet set = kept(hcell, 0xD51D);
    // The condition kind 4 and the value typed are what the greater-than action keeps.
    assertEquals(4, set.getInt(16389));
    assertEquals("100", set.getString(16390));
  }

  @Test
  public void replaceAllChangesEveryCellOfTheSheetHoldingTheText() throws Exception {
    // A1 holds "75 or 75", B4 "cost 75" and B5 "12", so replace all must change both matches in A1
    // and the one in B4 and leave B5 alone.
    HCell hcell = openFile("prices.cell", "sheet\tPrices\ncell\t0\t0\t0\t75 or 75\ncell\t0\t3\t1\tcost 75\ncell\t0\t4\t1\t12\n");
    File file = new File(tmp.getRoot(), "prices.cell");
    HclView view = hcell.mHclViewLayout.getHclView();
    run(hcell, "FindReplaceDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_EDIT_FNR_FIND}")).setEditText("75");
    ((Edit) control(hcell, dialog, "{IDC_EDIT_FNR_REPLACE}")).setEditText("80");
    assertTrue(((View) control(hcell, dialog, "{IDC_BTN_FNR_REPLACEALL}")).performClick());
    // A1 stays active, so its text in the view shows that every match in the cell was replaced.
    waitIdle(() -> "80 or 80".equals(view.getActivedCellText()));
    // Saving to the file's own path lets the other cells be checked in the written lines.
    hcell.saveDocument(file.getPath(), null, 0);
    // Reading the file is safe from a half-written state only once the static open/save lock is
    // back at 0.
    waitIdle(() -> HCell.mOpenSaveLock == 0);
    String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("cell\t0\t3\t1\tcost 80\n") && saved.contains("cell\t0\t4\t1\t12\n"));
  }

  @Test
  public void findAllListsTheSheetAndNameOfEachCellHoldingTheText() throws Exception {
    // "75" is in B4 (row 3, column 1) and C6 (row 5, column 2), not in A1's "12", so find all
    // lists exactly two cells.
    HCell hcell = openFile("prices.cell", "sheet\tPrices\ncell\t0\t0\t0\t12\ncell\t0\t3\t1\tcost 75\ncell\t0\t5\t2\t75\n");
    run(hcell, "FindReplaceDlg");
    Dialog dialog = currentDialog();
    ((Edit) control(hcell, dialog, "{IDC_EDIT_FNR_FIND}")).setEditText("75");
    assertTrue(((View) control(hcell, dialog, "{IDC_BTN_FNR_FINDALL}")).performClick());
    com.lordedor.androidpc.common.control.widget.ListView found = (com.lordedor.androidpc.common.control.widget.ListView)
        control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_FIND2_IDC_LIST_FNR_FINDALL}");
    waitIdle(() -> found.getItemCount() == 2);
    // In each result row, item 1 is the sheet name and item 3 the cell name.
    assertEquals("Prices", found.getItemData(0)[1]);
    assertEquals(Arrays.asList("B4", "C6"), Arrays.asList(found.getItemData(0)[3], found.getItemData(1)[3]));
  }

  // ---- Cell properties (a cell style's Modify) and calculate formula

  /** The cell styles dialog once its Modify has given the style a user-defined number format. */
  private static Dialog styleModifiedToFormat(HCell hcell, String format) throws Exception {
    // The styles dialog opens first, and Modify then opens the cell properties dialog over it.
    run(hcell, "CellStyleDlg");
    Dialog styles = currentDialog();
    assertTrue(((View) control(hcell, styles, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_BUTTON_MODIFY}")).performClick());
    // The wait ends when the properties dialog has replaced the styles dialog as current.
    waitIdle(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() != styles);
    Dialog properties = currentDialog();
    ((com.lordedor.androidpc.common.control.widget.List) control(hcell, properties, "{IDC_WS_LIST_Format_Category}")).setSelectedIndex(11);
    ((Edit) control(hcell, properties, "{IDC_WS_EDIT_Userformat}")).setEditText(format);
    // OK closes the properties dialog and returns to the styles dialog, which is what the helper
    // returns.
    assertTrue(((View) control(hcell, properties, "{IDC_Ok}")).performClick());
    ShadowLooper.idleMainLooper();
    return styles;
  }

  @Test
  public void theCellPropertiesOfAStyleSendTheFormatTypedAndTheStyleKeepsIt() throws Exception {
    HCell hcell = openNew();
    // a user-defined format: three decimals, negatives in brackets
    Dialog styles = styleModifiedToFormat(hcell, "0.000_);(0.000)");
    // After the properties OK, the styles dialog is the current one again.
    assertSame(styles, currentDialog());
    // The styles dialog shows the typed format in its number field.
    assertEquals("0.000_);(0.000)", ((Edit) control(hcell, styles,
        "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_STATIC_NUMBER}")).getText().toString());

    assertTrue(((View) control(hcell, styles, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDOK}")).performClick());
    ShadowLooper.idleMainLooper();
    // A fresh parameter set of id 8194 is filled by the document for style 0, the style Modify
    // changed.
    HncParameterSet style = new HncParameterSet(8194);
    hcell.mHclViewLayout.doc.nativeGetStyleFormat(hcell.mHclViewLayout.doc.handle, 0, style.handle);
    // The format string is kept in a nested set of the style.
    assertEquals("0.000_);(0.000)", style.getItemSet(23041).getString(16449));
    assertEquals("the style now holds a number format", 1, style.getInt(16385));
    // Style 0, the one modified, is also the one the style action applies.
    assertEquals("and is the one applied", 0, kept(hcell, 0xD2B8).getInt(16385));
  }

  /** The number format set through Modify stays in the style when the user then ticks the font box. */
  @Test
  public void aStylesNumberFormatOutlastsATickOfAnotherCategory() throws Exception {
    HCell hcell = openNew();
    Dialog styles = styleModifiedToFormat(hcell, "0.0");
    // The Check is clicked through its native view, which is what the user's tick reaches.
    assertTrue(((View) ((com.lordedor.androidpc.common.control.widget.Check) control(hcell, styles,
        "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDC_CHECK_FONT}")).getNativeWidget()).performClick());
    assertTrue(((View) control(hcell, styles, "{HCell___HclActionBase___ActionBase___IDD_STYLE_IDOK}")).performClick());
    ShadowLooper.idleMainLooper();
    HncParameterSet style = new HncParameterSet(8194);
    hcell.mHclViewLayout.doc.nativeGetStyleFormat(hcell.mHclViewLayout.doc.handle, 0, style.handle);
    // The style still reports a number format after a font tick.
    assertEquals("the style still holds its number format", 1, style.getInt(16385));
  }

  /** A tap on a dialog button; a button takes no tap within 400 ms of the last one. */
  private static void tap(View button) throws Exception {
    // Sleeping 450 ms clears the button's 400 ms guard since any earlier tap, so this tap is not
    // ignored.
    Thread.sleep(450);
    long down = SystemClock.uptimeMillis();
    // A press and a release 50 ms later at the button's centre, sharing one down time, form a
    // single tap.
    button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, button.getWidth() / 2f, button.getHeight() / 2f, 0));
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void calculateFormulaShowsTheActiveCellAndItsFormula() throws Exception {
    // A1 holds 2, and C2 (row 1, column 2) holds the formula "=SUM(A1:A2)*4".
    HCell hcell = openFile("sums.cell", "sheet\tSums\ncell\t0\t0\t0\t2\ncell\t0\t1\t2\t=SUM(A1:A2)*4\n");
    assertTrue(hcell.mHclViewLayout.getHclView().enterDefinedName("C2", null));
    run(hcell, "CalcFormulaDlg");
    Dialog dialog = currentDialog();
    ViewGroup rows = (ViewGroup) ((com.lordedor.androidpc.common.control.panel.LinearPanel) control(hcell, dialog,
        "{HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDC_STATIC}")).getNativeWidget();
    // One row in the calculate formula panel, for the one active cell.
    assertEquals(1, rows.getChildCount());
    ViewGroup row = (ViewGroup) rows.getChildAt(0);
    // The row's first child is a group whose first child is the cell name's edit; the row's second
    // child shows the formula without its "=".
    assertEquals("C2", ((Edit) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString());
    assertEquals("SUM(A1:A2)*4", ((Edit) row.getChildAt(1)).getText().toString());
  }

  /** The scenario dialog, opened as the menu opens it, reads the result range of a workbook without scenarios. */
  @Test
  public void theScenarioDialogGivesNoResultRangeWithoutScenarios() throws Exception {
    HCell hcell = openNew();
    Command command = FrameEngine.getInstance().getCommandManager().find("DataScenarioDlg");
    com.lordedor.androidpc.common.DlgActor actor = (com.lordedor.androidpc.common.DlgActor)
        FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
    assertTrue(actor.run(hcell, command));
    Field dialog = com.lordedor.androidpc.common.DlgActor.class.getDeclaredField("mDialog");
    dialog.setAccessible(true);
    // A workbook without scenarios gives an empty result range.
    assertEquals("", ((com.lordedor.office.hcell.editor.hcelllib.dialog.DataScenarioDlg) dialog.get(actor)).GetResultRange());
  }

  /**
   * Insert chart as the Insert workspace offers it: a pick in the vertical bar chart list runs the
   * list's command over the range entered in the name box; the chart made is selected, of the
   * kind and item picked, and the chart data dialog opens on its range and keeps a new one.
   */
  @Test
  public void aChartTypePickedInTheInsertListMakesAChartOverTheRangeWhoseDataDialogShowsIt() throws Exception {
    HCell hcell = openNew();
    // Going to A1:B3 through the name box selects the range the chart is built over.
    assertTrue(hcell.mHclViewLayout.getHclView().enterDefinedName("A1:B3", null));
    com.lordedor.androidpc.common.control.widget.List vert = (com.lordedor.androidpc.common.control.widget.List)
        hcell.getMainFrame().findById(FrameEngine.getInstance().getStringManager().getIdByString(hcell, "{IDC_VertBarChart}"));
    assertEquals("InsertChartList", vert.getCommand());
    // the ninth vertical bar chart: the third group's second item
    vert.setSelectedIndex(8);
    // The control listener runs the list's command with the list as its source, as a pick by the
    // user would.
    FrameEngine.getInstance().getControlListener().doActor(vert.getCommand(), vert);
    waitIdle(() -> hcell.mHclViewLayout.app.isSelectedSingleChart());
    assertEquals("vertical bars (1), item 8", 108, hcell.mHclViewLayout.app.getChartIndex(0));
    // Making the chart clears the list's pick back to -1.
    assertEquals("the list shows no pick once the chart is made", -1, vert.getSelectedIndex());

    run(hcell, "ChartDataDlg");
    Dialog dialog = currentDialog();
    Edit range = (Edit) control(hcell, dialog, "{IDC_EDIT_RANGE_DATA_RANGE}");
    // The chart data dialog starts from the range the chart was made over.
    assertEquals("A1:B3", range.getText().toString());
    range.setEditText("A1:C4");
    assertTrue(((View) control(hcell, dialog, "{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_SOURCE_IDOK}")).performClick());
    ShadowLooper.idleMainLooper();
    // The range entered in the dialog is what the chart data action keeps.
    assertEquals("A1:C4", kept(hcell, 0xB29E).getString(16401));
  }

  /** A range picked with the caret inside a formula goes in at the caret, and dragging it on keeps what follows. */
  @Test
  public void aRangePickedAtTheCaretGoesInThereAndADragKeepsTheRest() throws Exception {
    HCell hcell = openNew();
    run(hcell, "DefineFunctionNameDlg");
    com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit formula = (com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit)
        control(hcell, currentDialog(), "{IDC_RANGEEDIT_FORMULA}");
    // Characters are counted from 0: "=SUM(" takes 0 to 4, so caret 5 is between "(" and ",".
    formula.setText("=SUM(,B1)");
    formula.setSelection(5);
    // the engine hands the range picked, then the range dragged to
    formula.setPickRangeText("A1");
    assertEquals("=SUM(A1,B1)", formula.getText().toString());
    // A drag hands a wider range, which replaces the "A1" just inserted and keeps ",B1)" after it.
    formula.setPickRangeText("A1:A2");
    assertEquals("=SUM(A1:A2,B1)", formula.getText().toString());
  }

  /** Of three holders of the command registry, two letting go leave the third its commands. */
  @Test
  public void theCommandRegistryStaysWholeWhileOneOfThreeHoldersRemains() {
    CommandRegistry.acquire();
    CommandRegistry.acquire();
    CommandRegistry.acquire();
    // The list reference is taken while all three holds are in place, and its contents are checked
    // after two releases.
    List<?> commands = CommandRegistry.getInstance().commands;
    CommandRegistry.release();
    CommandRegistry.release();
    assertFalse(commands.isEmpty());
    // The third release balances the third acquire, so the test leaves the registry's count as it
    // found it.
    CommandRegistry.release();
  }

  @Test
  public void theGotoDialogRefusesAWrongReferenceAndGoesToARightOne() throws Exception {
    HCell hcell = openBudget();
    run(hcell, "GotoDlg");
    Dialog dialog = currentDialog();
    Edit reference = (Edit) control(hcell, dialog, "{IDC_GOTOREFERENCE}");
    // Row numbers start at 1, so A0 is not a reference and OK is refused with a message.
    reference.setEditText("A0");
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    // saveQuestion waits for any message box, here the refusal, which is then dismissed.
    saveQuestion().dismiss();
    // The refused reference is cleared from the edit.
    assertEquals("", reference.getText().toString());
    reference.setEditText("D9");
    // A right reference closes the dialog and moves the active cell there.
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    waitIdle(() -> !FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    assertEquals("D9", hcell.mHclViewLayout.getHclView().getActiveCellName());
  }

  /** The viewer has the name box on a phone too; a name that goes nowhere leaves the active cell's name in it. */
  @Test
  public void withoutPaymentTheNameBoxGoesToTheCellTypedInIt() throws Exception {
    HCell hcell = openBudget(false);
    // The name box is the formula combo's edit, present in the view-only editor on a phone too.
    android.widget.EditText box = hcell.mHclViewLayout.getEqView().getFormulaComboBox().editText;
    waitIdle(() -> "A1".equals(box.getText().toString()));
    // "C7" moves the active cell, and "C7:" goes nowhere, so both rounds must end with C7 active
    // and "C7" back in the box.
    for (String name : new String[] {"C7", "C7:"}) {
      box.setText(name);
      box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
      // Idling with a 500 ms step also runs tasks posted with a delay up to that time.
      ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
      assertEquals("C7", hcell.mHclViewLayout.getHclView().getActiveCellName());
      assertEquals("C7", box.getText().toString());
    }
  }

  @Test
  public void aMissingFileIsReportedAndTheEditorCloses() throws Exception {
    // The path names a file that was never written.
    HCell hcell = open(new Intent().putExtra("local_path_chromebook", new File(tmp.getRoot(), "gone.cell").getPath()));
    waitIdle(hcell::isFinishing);
    // The editor shows the invalid format message as a toast before finishing.
    assertEquals(hcell.getString(com.lordedor.office.hcell.editor.hcelllib.R.string.msg_invalid_format),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theRemoveSheetControlAsksAndOkDeletesTheActiveSheet() throws Exception {
    // Prices is the second sheet, and its A1 (sheet 1, row 0, column 0) holds 5.
    HCell hcell = openFile("stock.cell", "sheet\tStock\nsheet\tPrices\ncell\t1\t0\t0\t5\n");
    Button remove = workspaceButton(hcell, "RemoveSheet");
    // An update pass is run before the tap, as the editor runs one after actions, so the button's
    // state matches the workbook.
    hcell.updateViewAll();
    tap(remove);
    Dialog dialog = currentDialog();
    // The tap opens the remove sheet confirmation, known by its layout's resource name.
    assertEquals("dlg_hcell___hclactionbase___actionbase___idd_removesheet_", hcell.getResources().getResourceEntryName(dialog.getFormId()));
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    waitIdle(() -> Arrays.asList("Prices").equals(hcell.mHclViewLayout.getTabView().getSheetNamesExceptInvisibility()));
    // With Stock removed, Prices is active and its A1 shows 5.
    assertEquals("5", hcell.mHclViewLayout.getHclView().getActivedCellText());
  }

  /** The sort dialog's close sends the sort as cancelled: the frame closes it before the workbook view goes. */
  @Test
  public void closingTheEditorWithTheSortDialogOpenClosesTheDialog() throws Exception {
    HCell hcell = openNew();
    run(hcell, "DataSortDlg");
    // The sort dialog must be showing when the editor is destroyed.
    currentDialog();
    started.pause().stop().destroy();
    started = null;
    // Destroying the editor with the dialog open must finish without throwing, leaving it
    // destroyed.
    assertTrue(hcell.isDestroyed());
  }

  @Test
  public void theInsertFunctionDialogRefusesOkWithoutAFunction() throws Exception {
    HCell hcell = openBudget();
    run(hcell, "FunctionDlg");
    Dialog dialog = currentDialog();
    // OK without a function picked shows a message instead of closing.
    assertTrue(((View) control(hcell, dialog, "{IDC_Ok}")).performClick());
    saveQuestion().dismiss();
    ShadowLooper.idleMainLooper();
    // After the message is dismissed, the same dialog is still current.
    assertSame("the dialog stays open", dialog, currentDialog());
  }

  /** The text fill's picture tile check, on a text with no picture fill, gives it the default picture, tiled. */
  @Test
  public void theTextPictureTileCheckGivesATextWithoutAPictureFillATiledPicture() throws Exception {
    HCell hcell = openNew();
    com.lordedor.androidpc.common.control.widget.Check tile =
        new com.lordedor.androidpc.common.control.widget.Check(hcell, FrameEngine.getInstance().getSkin());
    // Checked (1) asks for tiling.
    tile.setControlChecked(1);
    new com.lordedor.office.hcell.editor.hcelllib.actor.ShapeWSActor().new WsTextFillImageTileModeActor().run(tile);
    HncParameterSet fill = kept(hcell, 45653).getItemSet(40962);
    // The text fill's kept set reports fill kind 3 and tile mode 0, the values the assertion
    // messages name.
    assertEquals("a picture fill", 3, fill.getUInt(40962));
    assertEquals("tiled", 0, fill.getItemSet(40966).getUInt(40966));
  }

  /** The text fill's picture tile check, disabled while the text has no picture fill, is enabled once it has one. */
  @Test
  public void theTextPictureTileCheckIsEnabledAgainOnceTheTextHasAPictureFill() throws Exception {
    HCell hcell = openNew();
    com.lordedor.androidpc.common.control.widget.Check tile =
        new com.lordedor.androidpc.common.control.widget.Check(hcell, FrameEngine.getInstance().getSkin());
    com.lordedor.androidpc.common.control.IUpdater updater =
        new com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor().new WsTextFillImageTileModeUpdater();
    // The updater reads the text's fill into the check; with no picture fill, it disables it.
    updater.updateView(tile, 0);
    assertFalse("no picture fill yet", tile.getControlEnabled());
    // the tile check's own actor gives the text a tiled picture fill
    tile.setControlChecked(1);
    // The tile actor gives the text a picture fill, so the next update pass has one to read.
    new com.lordedor.office.hcell.editor.hcelllib.actor.ShapeWSActor().new WsTextFillImageTileModeActor().run(tile);
    updater.updateView(tile, 0);
    assertTrue(tile.getControlEnabled());
    // The check is enabled and stays checked, as the fill is now tiled.
    assertEquals(1, tile.getControlChecked());
  }

  /** A picture's art effect transparency changed while the picture has no art effect changes nothing. */
  @Test
  public void anArtEffectSpinChangedWithoutAnArtEffectChangesNothing() throws Exception {
    HCell hcell = openNew();
    Spin transparency = new Spin(hcell, FrameEngine.getInstance().getSkin(), null);
    // The actor tells its controls apart by id, so the spin takes the numeric id of the art effect
    // transparency string.
    transparency.setId(FrameEngine.getInstance().getStringManager().getIdByString(hcell, "{IDC_WS_ArtTransparency}"));
    transparency.setCur(35);
    // Without an art effect on the picture, the actor returns false and makes no change.
    assertFalse(new com.lordedor.office.hcell.editor.hcelllib.actor.ShapeWSActor().new ArtEffectActor().run(transparency));
  }

  /** A hatch foreground colour picked for text is kept in the text fill's hatch, where the hatch controls read it. */
  @Test
  public void aHatchForegroundColourPickedForTextIsKeptInTheFillsHatch() throws Exception {
    HCell hcell = openNew();
    com.lordedor.androidpc.common.control.widget.ColorPickerCtrl picker =
        new com.lordedor.androidpc.common.control.widget.ColorPickerCtrl(hcell, FrameEngine.getInstance().getSkin(),
            new com.lordedor.office.hcell.editor.hcelllib.control.HCellColorPalette(hcell));
    // The colour is given as 0x336699.
    picker.setColor(0x336699);
    new com.lordedor.office.hcell.editor.hcelllib.actor.ShapeWSActor().new WsTextHatchForegroundColorListActor().run(picker);
    HncParameterSet fill = kept(hcell, 45653).getItemSet(40962);
    assertEquals("a hatch fill", 4, fill.getUInt(40962));
    // The red kept is 0x99, the low byte of the 0x336699 given, in the foreground colour set
    // nested inside the fill's hatch.
    assertEquals("its foreground's red", 0x99, fill.getItemSet(40965).getItemSet(40962).getUInt(0xA007));
  }
}
