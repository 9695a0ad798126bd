package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.launcher.DocumentOpener;
import com.lordedor.androidpc.launcher.HShowOpener;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.service.DocumentManageService;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.MessagePacketBuilder;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.slideshow.HslSlideShowTransitionView;
import com.lordedor.office.hshow.utils.UrlUtils;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.lordedor.office.remote.BluetoothConnectorServer;
import com.lordedor.office.remote.service.IRShowControl;
import com.lordedor.office.remote.service.SlideShowControlService;
import com.lordedor.pansy3d.engine.TransitionRenderer;
import com.lordedor.pansy3d.transitions.models.Etc.CircleTransition;
import com.lordedor.pansy3d.transitions.models.TransitionModel2;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** HShow starts from the launcher's OPENER intent through HShowOpener and the VIEW intent it sends. */
@RunWith(RobolectricTestRunner.class)
public class HShowEditorTest {

  private ActivityController<HShow> editor;

  @After
  public void closeEditor() {
    if (editor != null) {
      editor.pause().stop().destroy();
      FrameEngine.getInstance().setPaymentManager(null);
    }
  }

  private HShow newPresentation() throws Exception {
    Intent intent = new Intent("com.lordedor.intent.action.OPENER").addCategory("com.lordedor.intent.category.HSHOW");
    intent.putExtra("is_new_file", true);
    return open(intent);
  }

  /** The command's control in the frame runs it, as a press does. */
  private static void press(HShow hshow, String command) throws Exception {
    Button button = null;
    for (Button b : findAll(hshow.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
      button = command.equals(b.getCommand()) ? b : button;
    }
    assertNotNull(command + " is in the frame", button);
    button.getControlListener().doActor(command, button);
    settle();
  }

  private static <T extends View> List<T> findAll(View view, Class<T> cls, List<T> out) {
    if (cls.isInstance(view)) {
      out.add(cls.cast(view));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        findAll(group.getChildAt(i), cls, out);
      }
    }
    return out;
  }

  private static <T extends View> T find(View view, Class<T> cls) {
    if (cls.isInstance(view)) {
      return cls.cast(view);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), cls);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * The AsyncTasks started and not yet done. They run in turn, as by default, through this count,
   * which holds a task even while it passes between threads (where the pool shows none active).
   */
  private static final AtomicInteger tasks = new AtomicInteger();

  private static void countTasks() {
    ShadowPausedAsyncTask.overrideExecutor(task -> {
      tasks.incrementAndGet();
      AsyncTask.SERIAL_EXECUTOR.execute(() -> {
        try {
          task.run();
        } finally {
          tasks.decrementAndGet();
        }
      });
    });
  }

  /** Runs the main looper until the editor's background tasks are done. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 1500; i++) {
      ShadowLooper.idleMainLooper();
      if (tasks.get() == 0 && Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
        return;
      }
      Thread.sleep(10);
    }
  }

  /** Binding the service gives the binder of the service itself, as Android would. */
  private static <T extends Service> T bindable(Context app, Intent intent, Class<T> cls) {
    T service = Robolectric.buildService(cls, intent).create().get();
    Shadows.shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(
        intent, new ComponentName(app, cls), service.onBind(intent));
    return service;
  }

  private DocumentManageService documents;

  /** Hands the editor's DOCUMENT_MANAGE start intents to the bound service; true when it lists the file. */
  private boolean listed(File file) throws Exception {
    Intent started;
    while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if ("com.lordedor.intent.action.DOCUMENT_MANAGE".equals(started.getAction())) {
        documents.onStartCommand(started, 0, 1);
      }
    }
    return IDocumentManage.DocumentManageStub.asInterface(documents.onBind(null)).isOpen(Uri.fromFile(file).toString());
  }

  private long lastOpen;
  private SlideShowControlService control;

  private HShow open(Intent opener) throws Exception {
    countTasks();
    Context app = RuntimeEnvironment.getApplication();
    LauncherStartTest.installSharedData(app);
    documents = bindable(app, new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName()), DocumentManageService.class);
    control = bindable(app, new Intent(app, SlideShowControlService.class), SlideShowControlService.class);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE");
    // the opener's guard sends an open within 3 s of the last one by an alarm; the last one's time is the test's
    ReflectionHelpers.setStaticField(DocumentOpener.class, "lastOpenedTime", lastOpen);
    // as the login screen sends it back when the user goes on without a licence (DocumentBrowserTest)
    opener.setPackage(app.getPackageName()).putExtra("skip_login_dlg", true);
    Activity o = Robolectric.buildActivity(HShowOpener.class, opener.setClassName(app, HShowOpener.class.getName())).setup().get();
    // an existing file waits (off the main thread) for the document service before opening;
    // the VIEW intent is started, or sent by an alarm
    ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    Intent view = null;
    for (int i = 0; i < 500 && view == null; i++) {
      ShadowLooper.idleMainLooper();
      view = Shadows.shadowOf(o).getNextStartedActivity();
      ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
      view = view == null && alarm != null ? Shadows.shadowOf(alarm.operation).getSavedIntent() : view;
      Thread.sleep(20);
    }
    assertNotNull("the opener sends the VIEW intent", view);
    assertEquals("com.lordedor.intent.action.VIEW", view.getAction());
    view.setClassName(app, HShow.class.getName());
    editor = Robolectric.buildActivity(HShow.class, view).setup();
    // the engine and the frame load on threads of their own before the document opens; it is
    // open when its slide list is shown, and the frame is in place (its workspace set)
    HShow hshow = editor.get();
    waitFor(() -> !hshow.isProgressing() && hshow.getMainFrame() != null && hshow.getMainFrame().getWorkspace() != null
        && find(hshow.getWindow().getDecorView(), HslSlidePageThumbnailView.class) != null);
    return hshow;
  }

  @Test
  public void aNewPresentationOpensWithItsFrameAndOneSlide() throws Exception {
    HShow hshow = newPresentation();
    assertNotNull(hshow.getMainFrame().getMenuBar());
    assertNotNull(hshow.getMainFrame().getWorkspace());
    assertEquals(1, hshow.getSlidePageCount());
    assertTrue(!hshow.isFinishing());
    HslSlidePageThumbnailView slides = find(hshow.getWindow().getDecorView(), HslSlidePageThumbnailView.class);
    assertNotNull("the slide list is shown", slides);
    assertEquals(1, slides.getVListView().getAdapter().getCount());
  }

  @Test
  public void theMenuBarsEditButtonSelectsTheSlideEditWorkspace() throws Exception {
    HShow hshow = newPresentation();
    MenuBar menuBar = hshow.getMainFrame().getMenuBar();
    Workspace workspace = hshow.getMainFrame().getWorkspace();
    Button edit = (Button) menuBar.getItemWorkspacePanel().findById(id(hshow, "{IDS_Edit}"));
    assertNotNull("the Edit button is in the menu bar", edit);
    WorkspaceItem slideEdit = workspace.findWorkspaceItemById(id(hshow, "{IDC_Workspace_SlideEdit}"));
    assertNotNull("the frame holds the slide-edit workspace", slideEdit);
    // what a tap on a menu bar button hands to the frame
    int index = edit.getFrameListener().changeWorkspace(edit, true);
    settle();
    assertEquals(workspace.getIndexFromWorkspaceItem(slideEdit), index);
    assertEquals(index, workspace.getSelectIndex());
    assertTrue(workspace.getSelectItem() == slideEdit);
  }

  @Test
  public void anExistingFileOpensFromTheLauncher() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // an open just before: this one comes by the opener's alarm, with the file
    lastOpen = System.currentTimeMillis();
    File deck = new File(app.getFilesDir(), "deck.pptx");
    Files.write(deck.toPath(), new byte[] {'P', 'K', 3, 4});
    Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
    LauncherUtils.openSharedFile(launcher, OfficeType.HSHOW, new LocalFile(deck.getPath()), true);
    Intent opener = Shadows.shadowOf(launcher).getNextStartedActivity();
    HShow hshow = open(opener);
    assertEquals(deck.getPath(), hshow.getDocumentPath());
    assertEquals(1, hshow.getSlidePageCount());
    // the open file is registered with the document service, so the opener refuses a second open
    Intent registered = null;
    for (Intent i; (i = Shadows.shadowOf((Application) app).getNextStartedService()) != null; ) {
      registered = "com.lordedor.intent.action.DOCUMENT_MANAGE".equals(i.getAction()) ? i : registered;
    }
    assertNotNull(registered);
    assertEquals(Uri.fromFile(deck).toString(), registered.getStringExtra("file_path"));
  }

  @Test
  public void theCloseCommandFinishesHShowAndTheServiceNoLongerListsTheFile() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File deck = new File(app.getFilesDir(), "closing.pptx");
    Files.write(deck.toPath(), new byte[] {'P', 'K', 3, 4});
    Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
    LauncherUtils.openSharedFile(launcher, OfficeType.HSHOW, new LocalFile(deck.getPath()), true);
    HShow hshow = open(Shadows.shadowOf(launcher).getNextStartedActivity());
    assertEquals(deck.getPath(), hshow.getDocumentPath());
    assertTrue(listed(deck));

    // the menu's close command; the document is unmodified, so no save is asked
    FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
        FrameEngine.getInstance().getCommandManager().find("CloseDocument"));
    for (int i = 0; i < 100 && !hshow.isFinishing(); i++) {
      settle();
    }
    assertTrue(hshow.isFinishing());
    assertFalse(listed(deck));
  }

  @Test
  public void findSelectsTheWordTypedInTheFindDialogAndClearsTheSelectionWhenNoneIsLeft() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File deck = new File(app.getFilesDir(), "review.pptx");
    Files.write(deck.toPath(), "PK\3\4 Quarterly Review".getBytes("UTF-8"));
    Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
    LauncherUtils.openSharedFile(launcher, OfficeType.HSHOW, new LocalFile(deck.getPath()), true);
    HShow hshow = open(Shadows.shadowOf(launcher).getNextStartedActivity());
    FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
        FrameEngine.getInstance().getCommandManager().find("FindDlg"));
    settle();
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    Edit word = (Edit) dialog.findById(id(hshow, "{HShow___HslAction___HslAction___IDD_FIND_IDC_FIND_STRING_STATIC}"));
    Button find = (Button) dialog.findById(id(hshow, "{HShow___HslAction___HslAction___IDD_FIND_IDOK}"));
    word.setEditText("review");
    assertTrue(find.performClick());
    settle();
    // the find action (32931) got the word; the engine found it (case aside) and selected it
    assertEquals("review", applied(hshow, 32931).getString(16384));
    assertEquals("Review", hshow.getSelectedString(false));
    // the search is over: the dialog's find button is back
    assertTrue(find.getControlEnabled());

    // the next find goes on after the selection, where there is no other
    assertTrue(find.performClick());
    settle();
    assertEquals("", hshow.getSelectedString(false));
    assertTrue(find.getControlEnabled());
  }

  @Test
  public void insertSlideAddsASlideToTheDocumentAndTheList() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    assertEquals(2, hshow.getSlidePageCount());
    HslSlidePageThumbnailView slides = find(hshow.getWindow().getDecorView(), HslSlidePageThumbnailView.class);
    assertEquals(2, slides.getVListView().getAdapter().getCount());
  }

  @Test
  public void duplicateSlideAddsACopyOfTheWorkingSlideWithItsTransition() throws Exception {
    HShow hshow = newPresentation();
    assertTrue(hshow.applyTransition(20, 0, 100, false));
    press(hshow, "DuplicateSlide");
    assertEquals(2, hshow.getSlidePageCount());
    HslSlidePageThumbnailView slides = find(hshow.getWindow().getDecorView(), HslSlidePageThumbnailView.class);
    assertEquals(2, slides.getVListView().getAdapter().getCount());
    assertEquals("the copy is the working slide, with the transition", 20, hshow.getTransitionInfo()[0]);
  }

  @Test
  public void theSlideSorterShownAgainAfterItsViewWasClosedGetsANewView() throws Exception {
    HShow hshow = newPresentation();
    // as a flipper keeps it across a document's close: shown, its view closed, shown again
    HslLayoutSlideSorter sorter = new HslLayoutSlideSorter(hshow, ReflectionHelpers.getField(hshow, "mHslApp"));
    sorter.applyOrientation(LinearLayout.VERTICAL);
    sorter.destroySorterView();
    sorter.applyOrientation(LinearLayout.VERTICAL);
    assertNotNull(sorter.sorterView);
    assertEquals(1, sorter.getChildCount());
    assertTrue(sorter.getChildAt(0) == sorter.sorterView);
  }

  @Test
  public void aTemplateDownloadIsNoLongerReportedRunningOnceItIsDone() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File template = new File(app.getFilesDir(), "served.hst");
    Files.write(template.toPath(), "template".getBytes("UTF-8"));
    File copy = new File(app.getFilesDir(), "template.hst");
    UrlUtils.DownloadThread download = new UrlUtils().new DownloadThread(template.toURI().toString(), copy.getPath());
    download.start();
    download.join();
    assertEquals("template", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
    assertFalse(download.isDownloading());
  }

  /** Runs the main looper until the condition holds (30 s at most). */
  private static void waitFor(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
      settle();
      Thread.sleep(20);
    }
  }

  /** Opens a file of the device's storage, inserts a slide and closes: the editor asks to save. */
  private void closeAfterAChange(File deck, MessageBox.MessageBoxButtonType answer) throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ShadowStatFs.registerStats(deck.getParentFile(), 100000, 100000, 100000);
    Files.write(deck.toPath(), new byte[] {'P', 'K', 3, 4});
    Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
    LauncherUtils.openSharedFile(launcher, OfficeType.HSHOW, new LocalFile(deck.getPath()), true);
    HShow hshow = open(Shadows.shadowOf(launcher).getNextStartedActivity());
    // a paid user, by the test's own call: an unpaid one's file is read-only and closes unasked
    PaymentManager paid = new PaymentManager();
    paid.setRemaingInfo(1, 30);
    FrameEngine.getInstance().setPaymentManager(paid);
    press(hshow, "InsertSlide");
    FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
        FrameEngine.getInstance().getCommandManager().find("CloseDocument"));
    waitFor(() -> FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog() instanceof MessageBox);
    Dialog ask = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertTrue("the editor asks to save", ask instanceof MessageBox);
    assertFalse(hshow.isFinishing());
    assertTrue(((MessageBox) ask).getButton(answer).performClick());
    waitFor(hshow::isFinishing);
    assertTrue(hshow.isFinishing());
  }

  @Test
  public void closeAfterAChangeAsksToSaveAndYesWritesTheFile() throws Exception {
    File deck = new File(Environment.getExternalStorageDirectory(), "kept.pptx");
    closeAfterAChange(deck, MessageBox.MessageBoxButtonType.PositiveType);
    assertEquals("slides 2", new String(Files.readAllBytes(deck.toPath())).trim());
  }

  @Test
  public void closeAfterAChangeAsksToSaveAndNoLeavesTheFile() throws Exception {
    File deck = new File(Environment.getExternalStorageDirectory(), "left.pptx");
    closeAfterAChange(deck, MessageBox.MessageBoxButtonType.NegativeType);
    assertEquals("PK\3\4", new String(Files.readAllBytes(deck.toPath())));
  }

  @Test
  public void saveAsWritesTheChosenFileAndSaveThenWritesItAgain() throws Exception {
    // mounted storage with free space, which save checks first
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File storage = Environment.getExternalStorageDirectory();
    ShadowStatFs.registerStats(storage, 100000, 100000, 100000);
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    // a new presentation has no file yet: save asks the launcher's chooser for one
    press(hshow, "SaveDlg");
    Intent chooser = Shadows.shadowOf(hshow).getNextStartedActivityForResult().intent;
    assertEquals("com.lordedor.intent.action.SAVE_AS", chooser.getAction());
    File deck = new File(storage, "deck.pptx");
    Shadows.shadowOf(hshow).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("file_path", deck.getPath()));
    settle();
    assertEquals("slides 2", new String(Files.readAllBytes(deck.toPath())).trim());
    assertEquals(deck.getPath(), hshow.getDocumentPath());

    press(hshow, "InsertSlide");
    press(hshow, "SaveDlg");
    assertEquals("slides 3", new String(Files.readAllBytes(deck.toPath())).trim());
  }

  @Test
  public void theSlideShowStartsAtTheCurrentSlideMovesBackAndNextAndBackEndsIt() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    press(hshow, "ShowCurrent");
    assertTrue(hshow.isRunShow());
    HslSlideShowRunShowView show = hshow.getRunShowView();
    assertEquals(2, show.getPageCount());
    // the inserted slide is the current one
    assertEquals(1, show.getWorkingPageIndex());
    show.goToPrevStep();
    settle();
    assertEquals(0, show.getWorkingPageIndex());
    show.goToNextStep();
    settle();
    assertEquals(1, show.getWorkingPageIndex());
    // Back ends the show
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    settle();
    assertFalse(hshow.isRunShow());
    assertFalse(show.isNowShowing());
  }

  /** A finger's fling across the show: rightward (dx > 0) asks for the previous slide, leftward the next. */
  private static void swipe(HslSlideShowRunShowView show, float dx) throws Exception {
    long t = SystemClock.uptimeMillis();
    show.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 480 - dx / 2, 300, 0));
    show.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 480, 300, 0));
    show.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 480 + dx / 2, 300, 0));
    settle();
  }

  @Test
  public void swipesMoveTheSlideShowBothWaysAndBackEndsIt() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    press(hshow, "ShowCurrent");
    HslSlideShowRunShowView show = hshow.getRunShowView();
    assertEquals(1, show.getWorkingPageIndex());
    swipe(show, 400);
    assertEquals(0, show.getWorkingPageIndex());
    // back on the first slide stays there
    swipe(show, 400);
    assertEquals(0, show.getWorkingPageIndex());
    swipe(show, -400);
    assertEquals(1, show.getWorkingPageIndex());
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    settle();
    assertFalse(hshow.isRunShow());
  }

  @Test
  public void theNextSlideComesInThroughTheTransitionSetOnIt() throws Exception {
    // the device has OpenGL ES 2.0, which the transition renderer asks for
    ConfigurationInfo gles2 = new ConfigurationInfo();
    gles2.reqGlEsVersion = 0x20000;
    Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
        .setDeviceConfigurationInfo(gles2);
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    // the second slide comes in by the iris (20), in 0.1 s
    assertTrue(hshow.applyTransition(20, 0, 100, false));
    assertEquals(20, hshow.getTransitionInfo()[0]);
    press(hshow, "ShowCurrent");
    HslSlideShowRunShowView show = hshow.getRunShowView();
    show.goToPrevStep();
    settle();
    show.goToNextStep();
    settle();
    assertTrue(show.isTransitionPlaying());
    HslSlideShowTransitionView view = find(show, HslSlideShowTransitionView.class);
    assertNotNull("the transition view is up", view);
    // what the GL thread does once the view's surface is there: create, size, then draw frames
    GLSurfaceView.Renderer gl = ReflectionHelpers.getField(view, "mRenderer");
    TransitionRenderer renderer = ReflectionHelpers.getField(gl, "this$0");
    gl.onSurfaceCreated(null, null);
    gl.onSurfaceChanged(null, 960, 720);
    TransitionModel2 transition = renderer.transitionManager.currentModel;
    // the iris plays as effect 34 through its model
    assertEquals(34, transition.modelType);
    assertTrue(transition.model instanceof CircleTransition);
    for (int i = 0; i < 200 && show.isTransitionPlaying(); i++) {
      gl.onDrawFrame(null);
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertTrue("the transition ran to its end", !show.isTransitionPlaying());
    assertEquals(1f, transition.animation.getProgress(), 0f);
    assertEquals(1, show.getWorkingPageIndex());
  }

  @Test
  public void theDocumentServiceGivesAPresentationsPageCountAndPageImage() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    LauncherStartTest.installSharedData(app);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    Intent intent = new Intent().setClassName(app, com.lordedor.office.service.hshow.HanOfficeService.class.getName());
    Service service = Robolectric.buildService(com.lordedor.office.service.hshow.HanOfficeService.class, intent).create().get();
    com.lordedor.office.service.HanOfficeService client =
        com.lordedor.office.service.HanOfficeService.HanOfficeStub.asInterface(service.onBind(intent));
    assertTrue(client.initialize());
    File deck = new File(app.getFilesDir(), "deck.pptx");
    Files.write(deck.toPath(), new byte[] {'P', 'K', 3, 4});
    assertEquals(1, client.openDocument(deck.getPath(), 1f, 0xffffffff, 0));
    assertEquals(1, client.getTotalPageNum());
    // the 254 x 190.5 mm slide fits a 254 x 190 area whole
    Bitmap page = client.getPageBitmap(0, 254, 190);
    assertNotNull(page);
    assertEquals(254, page.getWidth());
    assertEquals(190, page.getHeight());
  }

  /** The next packet the remote gets: its option, then its content. */
  private static Object[] packet(DataInputStream in) throws Exception {
    byte[] header = new byte[79];
    in.readFully(header);
    String h = new String(header, "UTF-8");
    byte[] content = new byte[Integer.parseInt(h.substring(59, 78))];
    in.readFully(content);
    return new Object[] {Integer.parseInt(h.substring(48, 58)), content};
  }

  /**
   * A show of two slides runs from the second; it has focus: HShow's remote server listens, and a
   * remote the user accepted before connects.
   */
  private BluetoothSocket remoteOfAShow() throws Exception {
    // the manifest's Bluetooth permission, which a device grants at install (a normal one)
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH");
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    Shadows.shadowOf(adapter).setEnabled(true);
    BluetoothDevice remote = adapter.getRemoteDevice("00:11:22:33:44:55");
    Shadows.shadowOf(remote).setName("Remote");
    Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(remote));
    BluetoothConnectorServer.remoteDeviceName = "Remote";
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    press(hshow, "ShowCurrent");
    assertTrue(hshow.isRunShow());
    hshow.onWindowFocusChanged(true);
    BluetoothConnectorServer server = ReflectionHelpers.<SlideShowManager>getField(hshow, "mRemoteManager").chatConnection;
    Field listening = BluetoothConnectorServer.AcceptThread.class.getDeclaredField("serverSocket");
    listening.setAccessible(true);
    BluetoothSocket socket = Shadows.shadowOf((BluetoothServerSocket) listening.get(server.acceptThread)).deviceConnected(remote);
    waitFor(() -> server.getState() == 3);
    return socket;
  }

  /** The remote sends a command and reads the answers on a thread of its own (the main thread writes them). */
  private static Object[][] ask(BluetoothSocket socket, byte[] command, int answers) throws Exception {
    DataInputStream reply = new DataInputStream(Shadows.shadowOf(socket).getOutputStreamSink());
    FutureTask<Object[][]> answer = new FutureTask<>(() -> {
      Object[][] got = new Object[answers][];
      for (int i = 0; i < answers; i++) {
        got[i] = packet(reply);
      }
      return got;
    });
    Thread remoteSide = new Thread(answer);
    remoteSide.setDaemon(true);
    remoteSide.start();
    Shadows.shadowOf(socket).getInputStreamFeeder().write(command);
    waitFor(answer::isDone);
    return answer.get(1, TimeUnit.SECONDS);
  }

  @Test
  public void theSlideShowRemoteGetsThePageItAsksForDuringTheShow() throws Exception {
    BluetoothSocket socket = remoteOfAShow();
    HShow hshow = editor.get();
    // the remote asks for the second slide's page at 254 x 190
    Object[][] answer = ask(socket, MessagePacketBuilder.buildMessage(102, "1\u0001F254\u0001F190\u0001F"), 2);
    assertEquals(102, answer[0][0]);
    String[] fields = new String((byte[]) answer[0][1], "UTF-8").split("\u0001F");
    // the page's key in the show, and its place in the document
    String guid = fields[2];
    assertEquals(hshow.getGUID(1), guid);
    assertEquals("1", fields[3]);
    assertEquals(104, answer[1][0]);
    String[] head = new String((byte[]) answer[1][1], "ISO-8859-1").split("&", 4);
    assertEquals(guid, head[2]);
    assertEquals(Integer.parseInt(head[1]), head[3].length());
  }

  @Test
  public void theSlideShowRemoteIsAnsweredAndItsStopButtonEndsTheShow() throws Exception {
    BluetoothSocket socket = remoteOfAShow();
    HShow hshow = editor.get();
    // the show control service reaches the show: its slide is the second
    assertEquals(1, IRShowControl.ShowControlStub.asInterface(control.onBind(null)).getWorkingSlideIndex2());
    // the remote's 77 is answered with 102
    Object[] hello = ask(socket, MessagePacketBuilder.buildMessage(77, ""), 1)[0];
    assertEquals(77, hello[0]);
    assertEquals("102\u0001F", new String((byte[]) hello[1], "UTF-8"));
    // its stop button (209) ends the show, and the show answers that it did (1)
    Object[] stop = ask(socket, MessagePacketBuilder.buildMessage(209, ""), 1)[0];
    assertEquals("1\u0001F", new String((byte[]) stop[1], "UTF-8"));
    waitFor(() -> !hshow.isRunShow());
    assertFalse(hshow.isRunShow());
  }

  @Test
  public void theSlideShowRemoteIsAnsweredWhenItsCommandArrivesInTwoPieces() throws Exception {
    BluetoothSocket socket = remoteOfAShow();
    byte[] hello = MessagePacketBuilder.buildMessage(77, "");
    // the link hands over the first 40 bytes of the header, the rest a moment later
    Shadows.shadowOf(socket).getInputStreamFeeder().write(hello, 0, 40);
    Shadows.shadowOf(socket).getInputStreamFeeder().flush();
    Thread.sleep(300);
    Object[] answer = ask(socket, Arrays.copyOfRange(hello, 40, hello.length), 1)[0];
    assertEquals(77, answer[0]);
    assertEquals("102\u0001F", new String((byte[]) answer[1], "UTF-8"));
  }

  @Test
  public void aDeviceWithoutBluetoothOpensAPresentationAndItsWindowGainsAndLosesFocus() throws Exception {
    ShadowBluetoothAdapter.setIsBluetoothSupported(false);
    HShow hshow = newPresentation();
    hshow.onWindowFocusChanged(true);
    hshow.onWindowFocusChanged(false);
    assertFalse(hshow.isFinishing());
    assertEquals(1, hshow.getSlidePageCount());
  }

  /** What the engine keeps of the set last applied to an action. */
  private static HncParameterSet applied(HShow hshow, int actionId) {
    HslAction action = hshow.createAction(actionId);
    HncParameterSet set = new HncParameterSet(action.getSetId());
    action.isDefault(set);
    action.release();
    return set;
  }

  private static int id(Context context, String name) {
    return FrameEngine.getInstance().getStringManager().getIdByString(context, name);
  }

  @Test
  public void theDocumentInfoDialogHandsTheTitleTypedInItsParameterSetToTheEngine() throws Exception {
    HShow hshow = newPresentation();
    // the menu's document info command runs its actor
    FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
        FrameEngine.getInstance().getCommandManager().find("DocInfoDlg"));
    settle();
    assertTrue(FrameEngine.getInstance().getFrame().getDialogManager().hasDialog());
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    Edit title = (Edit) dialog.findById(id(hshow, "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC}"));
    // a new presentation has no title yet
    assertEquals("", title.getEditText());
    title.setEditText("Quarterly review");
    assertTrue(((View) dialog.findById(id(hshow, "{HShow___HslAction___HslAction___IDD_DOCINFO_SHEET_IDOK}"))).performClick());
    settle();

    // the document info action (32771) now holds the new title, the other fields as they were
    assertEquals("Quarterly review", applied(hshow, 32771).getString(28674));
    assertEquals("", applied(hshow, 32771).getString(28676));
  }

  @Test
  public void theStylePanelUpdatesWithNothingSelectedThatHasStyles() throws Exception {
    HShow hshow = newPresentation();
    com.lordedor.androidpc.common.control.panel.LinearPanel panel =
        new com.lordedor.androidpc.common.control.panel.LinearPanel(hshow, FrameEngine.getInstance().getSkin());
    Button style = new Button(hshow, FrameEngine.getInstance().getSkin(), "WsPictureStyleButton");
    style.setChecked(true);
    panel.add(style);
    // a new presentation has no chart, table, shape, wordshop or picture selected
    FrameEngine.getInstance().getCommandManager().getUpdateManager()
        .createUpdater("ShapeWSActor", "WsPictureStyleButtonUpdater").updateView(panel, 0);
    assertFalse(style.getChecked());
  }

  // ViewActor: the view commands of the command table

  @Test
  public void f5RunsViewShowWhichStartsTheShowAtTheFirstSlide() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    // the editor's shortcut for ViewShow; the inserted (second) slide is the current one
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
    hshow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F5));
    settle();
    assertTrue(hshow.isRunShow());
    HslSlideShowRunShowView show = hshow.getRunShowView();
    assertEquals(2, show.getPageCount());
    assertEquals(0, show.getWorkingPageIndex());
  }

  /** The ids a dialog file gives its controls. */
  private static List<String> controlIds(Context context, int rawId) throws Exception {
    List<String> ids = new ArrayList<>();
    try (InputStream in = context.getResources().openRawResource(rawId)) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile(" id=\"(\\{[^}]+\\})\"")
          .matcher(new String(in.readAllBytes(), "UTF-8"));
      while (m.find()) {
        ids.add(m.group(1));
      }
    }
    return ids;
  }

  @Test
  public void dialogCommandsLoadTheirDialogsWithTheirControls() throws Exception {
    HShow hshow = newPresentation();
    String[][] commands = {
      {"FindDlg", "hshow_find_dlg"}, {"FindReplaceDlg", "hshow_find_replace_dlg"},
      {"HyperlinkDlg", "p_hshow_hyperlink_dlg"}, {"InsertTableDlg", "hshow_inserttable_dlg"},
      {"InsertWebVideoDlg", "hshow_web_video_dlg"}, {"MasterLayoutDlg", "hshow_master_layout_dlg"},
      {"MediaSetupDlg", "hshow_set_multi_media_dlg"}, {"RehearsalDlg", "hshow_rehearsal_dlg"},
      {"SetActionDlg", "hshow_setupexec_dlg"}, {"SetupPageDlg", "p_hshow_setup_page_dlg"},
      {"SplitCell", "hshow_split_cell_dlg"},
    };
    List<String> failed = new ArrayList<>();
    for (String[] c : commands) {
      int rawId = hshow.getResources().getIdentifier(c[1], "raw", hshow.getPackageName());
      try {
        FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
            FrameEngine.getInstance().getCommandManager().find(c[0]));
        settle();
      } catch (RuntimeException e) {
        failed.add(c[0] + " throws " + e);
        continue;
      }
      Dialog d = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
      if (d == null || d.getFormId() != rawId) {
        failed.add(c[0] + " shows no " + c[1] + (d == null ? "" : " but " + hshow.getResources().getResourceEntryName(d.getFormId())));
        if (d != null) d.dismiss();
        continue;
      }
      for (String id : controlIds(hshow, rawId)) {
        if (d.findById(id(hshow, id)) == null) {
          failed.add(c[0] + " lacks " + id);
        }
      }
      d.dismiss();
      settle();
    }
    assertEquals(new ArrayList<String>(), failed);
  }

  // Dialogs that read the engine's values for their action before they show

  /** Runs a dialog command as the menu does and gives the dialog it shows. */
  private static Dialog dialog(HShow hshow, String command) throws Exception {
    FrameEngine.getInstance().getCommandManager().getActorManager().run(hshow,
        FrameEngine.getInstance().getCommandManager().find(command));
    settle();
    return FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
  }

  private static <T> T control(HShow hshow, Dialog dialog, String id) {
    @SuppressWarnings("unchecked")
    T c = (T) dialog.findById(id(hshow, id));
    assertNotNull(id, c);
    return c;
  }

  @Test
  public void theFontDialogSendsBoldInTheCharacterSetOfItsAction() throws Exception {
    HShow hshow = newPresentation();
    Dialog dialog = dialog(hshow, "FontParaDlg");
    assertNotNull("the font/paragraph dialog is up", dialog);
    Button bold = control(hshow, dialog, "{IDC_FontBold}");
    // the character set the engine gave has no bold
    assertFalse(bold.getChecked());
    bold.setChecked(true);
    assertTrue(((View) control(hshow, dialog, "{IDC_Ok}")).performClick());
    settle();
    // the font/paragraph action (33796) got the character set (16385) with bold (16385) on
    HncParameterSet charSet = applied(hshow, 33796).getItemSet(16385);
    assertEquals(1, charSet.getInt(16385));
    assertEquals(0, charSet.getInt(16386));
  }

  @Test
  public void theFontDialogSendsTheRightToLeftDirectionPickedInIt() throws Exception {
    HShow hshow = newPresentation();
    Dialog dialog = dialog(hshow, "FontParaDlg");
    com.lordedor.androidpc.common.control.widget.Radio ltr = control(hshow, dialog, "{IDS_ShapeWs_TextLineOption_LTR}");
    com.lordedor.androidpc.common.control.widget.Radio rtl = control(hshow, dialog, "{IDS_ShapeWs_TextLineOption_RTL}");
    assertTrue(ltr.getControlChecked());
    rtl.setControlChecked(true);
    assertFalse(ltr.getControlChecked());
    assertTrue(rtl.getControlChecked());
    assertTrue(((View) control(hshow, dialog, "{IDC_Ok}")).performClick());
    settle();
    // the paragraph set (16384) of the font/paragraph action (33796) is right-to-left (16397 = 1)
    assertEquals(1, applied(hshow, 33796).getItemSet(16384).getUInt(16397));
  }

  @Test
  public void theBulletDialogSendsTheChosenSymbolAndShowsItAgain() throws Exception {
    HShow hshow = newPresentation();
    Dialog dialog = dialog(hshow, "BulletDlg");
    assertNotNull("the bullet dialog is up", dialog);
    com.lordedor.androidpc.common.control.widget.List symbols =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_NAME}");
    symbols.setSelectedIndex(1);
    assertTrue(((View) control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_SHEET_IDOK}")).performClick());
    settle();
    // the bullet action (33797) got a symbol bullet (0x10), which the dialog shows when it opens again
    assertEquals(0x10, applied(hshow, 33797).getItemSet(16389).getInt(16389));
    dialog = dialog(hshow, "BulletDlg");
    symbols = control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_NAME}");
    assertEquals(1, symbols.getSelectedIndex());
  }

  @Test
  public void theBulletDialogSendsWhitePickedAsTheSymbolColour() throws Exception {
    HShow hshow = newPresentation();
    Dialog dialog = dialog(hshow, "BulletDlg");
    com.lordedor.androidpc.common.control.widget.List symbols =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_NAME}");
    symbols.setSelectedIndex(1);
    com.lordedor.androidpc.common.control.widget.ColorPickerCtrl picker =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_BUTTON_COLOR}");
    picker.setColor(Color.WHITE);
    picker.getControlListener().doActor(null, picker);
    assertTrue(((View) control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_BULLET_SHEET_IDOK}")).performClick());
    settle();
    // the bullet colour (16386) holds white as red, green and blue (40965 to 40967)
    HncParameterSet rgb = applied(hshow, 33797).getItemSet(16389).getItemSet(16386).getItemSet(16384)
        .getItemSet(40963).getItemSet(40962);
    assertEquals(255, rgb.getUInt(40965));
    assertEquals(255, rgb.getUInt(40966));
    assertEquals(255, rgb.getUInt(40967));
  }

  @Test
  public void theShowSetUpSendsARangeCountedFromTheFirstSlideNumber() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    Dialog dialog = dialog(hshow, "SetupShowDlg");
    assertNotNull("the show set-up dialog is up", dialog);
    com.lordedor.androidpc.common.control.widget.Spin from =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_RADIO_RANGE}");
    com.lordedor.androidpc.common.control.widget.Spin to =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_7}");
    // the slides are numbered from 1: the range ends at the second
    assertEquals(2.0, to.getCur(), 0);
    ((com.lordedor.androidpc.common.control.widget.Radio) control(hshow, dialog,
        "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_RADIO_ALL}")).setControlChecked(false);
    ((com.lordedor.androidpc.common.control.widget.Radio) control(hshow, dialog,
        "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_1}")).setControlChecked(true);
    from.setCur(2);
    assertTrue(((View) control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDOK}")).performClick());
    settle();
    // the show set-up action (34322): a range (1) of the second slide alone, kept from the first (0)
    HncParameterSet show = applied(hshow, 34322);
    assertEquals(1, show.getInt(16391));
    assertEquals(1, show.getInt(16387));
    assertEquals(1, show.getInt(16388));
  }

  @Test
  public void theHeaderFooterDialogAppliesTheSlideNumberThroughItsTask() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "HeaderFooterDlg");
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertNotNull("the header/footer dialog is up", dialog);
    com.lordedor.androidpc.common.control.widget.Check number =
        control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SLIDEPAGE_IDC_CHECK_NUMBER}");
    assertEquals(2, number.getControlChecked());
    number.setControlChecked(1);
    number.getControlListener().doActor(null, number);
    assertTrue(((View) control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_HEADERFOOTER_SHEET_IDOK}")).performClick());
    settle();
    // the header/footer action (34159) ran from the task: OK (16389 = 1), the slide set with the number
    HncParameterSet headerFooter = applied(hshow, 34159);
    assertEquals(1, headerFooter.getUInt(16389));
    assertEquals(1, headerFooter.getItemSet(16384).getUInt(16392));
    assertEquals(0, headerFooter.getItemSet(16384).getUInt(16384));
  }

  @Test
  public void theTransitionOptionsSetTheAutoAdvanceAndShowItAgain() throws Exception {
    HShow hshow = newPresentation();
    // the tool bar's transition option control runs the dialog's actor
    press(hshow, "TransitionOptionDlg");
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertNotNull("the transition option dialog is up", dialog);
    com.lordedor.androidpc.common.control.widget.Check after = control(hshow, dialog, "{HShow_Transition_Option_after}");
    com.lordedor.androidpc.common.control.widget.Spin time = control(hshow, dialog, "{HShow_Transition_Option_after_time_ctr}");
    assertEquals(2, after.getControlChecked());
    after.setControlChecked(1);
    time.setCur(2.5);
    assertTrue(((View) control(hshow, dialog, "{HShow_Transition_Option_ok}")).performClick());
    settle();
    assertEquals(1, hshow.getAutoTransitionCheckInfo()[1]);
    assertEquals(2500, hshow.getAutoTransitionDelayTime());

    press(hshow, "TransitionOptionDlg");
    dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertEquals(1, ((com.lordedor.androidpc.common.control.widget.Check) control(hshow, dialog, "{HShow_Transition_Option_after}")).getControlChecked());
    assertEquals(2.5, ((com.lordedor.androidpc.common.control.widget.Spin) control(hshow, dialog, "{HShow_Transition_Option_after_time_ctr}")).getCur(), 0);
  }

  @Test
  public void theOptionPrintFontReplaceAndPasswordDialogsOpenFromTheEnginesValues() throws Exception {
    HShow hshow = newPresentation();
    // the password dialog is the one that adds passwords, as neither is set (both empty)
    String[][] commands = {
      {"ConfigDlg", "hshow_config_dlg"}, {"PrintDlg", "hshow_print_page_dlg"},
      {"ChangeFontDlg", "hshow_fontreplace_dlg"}, {"DocPasswordDlg", "hshow_rwpassword_dlg"},
    };
    List<String> failed = new ArrayList<>();
    for (String[] c : commands) {
      Dialog d;
      try {
        d = dialog(hshow, c[0]);
      } catch (RuntimeException e) {
        failed.add(c[0] + " throws " + e);
        continue;
      }
      String form = d == null ? null : hshow.getResources().getResourceEntryName(d.getFormId());
      if (form == null || !form.endsWith(c[1])) {
        failed.add(c[0] + " shows " + form);
      }
      if (d != null) {
        d.dismiss();
        settle();
      }
    }
    assertEquals(new ArrayList<String>(), failed);
  }

  private static final String SHOWS = "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_";
  private static final String EDIT = "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_";

  private static void click(HShow hshow, Dialog dialog, String id) throws Exception {
    assertTrue(id, ((View) control(hshow, dialog, id)).performClick());
    settle();
  }

  private static Dialog customShows(HShow hshow) throws Exception {
    // the tool bar's custom show control runs the dialog's actor
    press(hshow, "CustomShowDlg");
    Dialog dialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertNotNull("the custom show dialog is up", dialog);
    return dialog;
  }

  @Test
  public void aCustomShowMadeInItsDialogIsListedWithItsSlidesAndRunsThroughThemAlone() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    press(hshow, "InsertSlide");
    Dialog shows = customShows(hshow);
    com.lordedor.androidpc.common.control.widget.List list = control(hshow, shows, SHOWS + "IDC_STATIC}");
    assertEquals(0, list.getItemCount());
    click(hshow, shows, SHOWS + "IDC_BUTTON_NEW}");
    Dialog edit = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    HShowEditorTest.<Edit>control(hshow, edit, EDIT + "IDC_STATIC}").setEditText("Short");
    com.lordedor.androidpc.common.control.widget.List slides = control(hshow, edit, EDIT + "IDC_STATIC_1}");
    assertEquals(3, slides.getItemCount());
    // the first and the third slide
    slides.setSelectedIndex(0);
    click(hshow, edit, EDIT + "IDC_BUTTON__ADD}");
    slides.setSelectedIndex(2);
    click(hshow, edit, EDIT + "IDC_BUTTON__ADD}");
    click(hshow, edit, EDIT + "IDOK}");
    assertEquals(1, list.getItemCount());
    click(hshow, shows, SHOWS + "IDCANCEL}");

    // opened again, the dialog lists the show, and its editor holds its two slides
    shows = customShows(hshow);
    list = control(hshow, shows, SHOWS + "IDC_STATIC}");
    assertEquals(1, list.getItemCount());
    assertEquals("Short", list.getItem(0));
    list.setSelectedIndex(0);
    click(hshow, shows, SHOWS + "IDC_BUTTON_EDIT_SHOW}");
    edit = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    assertEquals("Short", HShowEditorTest.<Edit>control(hshow, edit, EDIT + "IDC_STATIC}").getEditText());
    assertEquals(2, HShowEditorTest.<com.lordedor.androidpc.common.control.widget.List>control(hshow, edit, EDIT + "IDC_STATIC_2}").getItemCount());
    click(hshow, edit, EDIT + "IDCANCEL}");

    // OK runs the selected show: the first slide, then the third, and no further
    click(hshow, shows, SHOWS + "IDOK}");
    assertTrue(hshow.isRunShow());
    HslSlideShowRunShowView show = hshow.getRunShowView();
    assertEquals(0, show.getWorkingPageIndex());
    show.goToNextStep();
    settle();
    assertEquals(2, show.getWorkingPageIndex());
    show.goToNextStep();
    settle();
    assertEquals(2, show.getWorkingPageIndex());
    show.goToPrevStep();
    settle();
    assertEquals(0, show.getWorkingPageIndex());
  }

  @Test
  public void editingACustomShowReplacesItAtItsPlace() throws Exception {
    HShow hshow = newPresentation();
    press(hshow, "InsertSlide");
    Dialog shows = customShows(hshow);
    click(hshow, shows, SHOWS + "IDC_BUTTON_NEW}");
    Dialog edit = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    HShowEditorTest.<com.lordedor.androidpc.common.control.widget.List>control(hshow, edit, EDIT + "IDC_STATIC_1}").setSelectedIndex(1);
    click(hshow, edit, EDIT + "IDC_BUTTON__ADD}");
    click(hshow, edit, EDIT + "IDOK}");
    com.lordedor.androidpc.common.control.widget.List list = control(hshow, shows, SHOWS + "IDC_STATIC}");
    // the edit of the selected show adds the first slide after the second
    list.setSelectedIndex(0);
    click(hshow, shows, SHOWS + "IDC_BUTTON_EDIT_SHOW}");
    edit = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    HShowEditorTest.<com.lordedor.androidpc.common.control.widget.List>control(hshow, edit, EDIT + "IDC_STATIC_1}").setSelectedIndex(0);
    click(hshow, edit, EDIT + "IDC_BUTTON__ADD}");
    click(hshow, edit, EDIT + "IDOK}");
    assertEquals(1, list.getItemCount());
    assertEquals(0, list.getSelectedIndex());
    click(hshow, shows, SHOWS + "IDOK}");
    HslSlideShowRunShowView show = hshow.getRunShowView();
    assertEquals(1, show.getWorkingPageIndex());
    show.goToNextStep();
    settle();
    assertEquals(0, show.getWorkingPageIndex());
  }

  @Test
  public void deletingTheOnlyChosenSlideOfANewCustomShowTurnsOffOk() throws Exception {
    HShow hshow = newPresentation();
    Dialog shows = customShows(hshow);
    click(hshow, shows, SHOWS + "IDC_BUTTON_NEW}");
    Dialog edit = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();
    HShowEditorTest.<com.lordedor.androidpc.common.control.widget.List>control(hshow, edit, EDIT + "IDC_STATIC_1}").setSelectedIndex(0);
    click(hshow, edit, EDIT + "IDC_BUTTON__ADD}");
    Button ok = control(hshow, edit, EDIT + "IDOK}");
    assertTrue(ok.getControlEnabled());
    click(hshow, edit, EDIT + "IDC_BUTTON_DEL}");
    // a show with no slides cannot be saved
    assertFalse(ok.getControlEnabled());
  }

  @Test
  public void theMasterNameDialogShowsTheMastersNameAndTheEngineKeepsTheNewOne() throws Exception {
    HShow hshow = newPresentation();
    assertEquals(1, hshow.getMasterCount());
    String master = hshow.getMasterName(0);
    assertNotNull(master);
    Dialog dialog = dialog(hshow, "ChangeMasterName");
    assertNotNull("the master name dialog is up", dialog);
    Edit name = control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_EDIT_STATIC}");
    assertEquals(master, name.getEditText());
    name.setEditText("Title Master");
    click(hshow, dialog, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_IDOK}");
    assertEquals("Title Master", hshow.getMasterName(0));
    dialog = dialog(hshow, "ChangeMasterName");
    assertEquals("Title Master", HShowEditorTest.<Edit>control(hshow, dialog, "{HShow___HslAction___HslAction___IDD_MASTERNAMEDLG_EDIT_STATIC}").getEditText());
  }

  @Test
  public void theTestActivitySavesADocumentOpenedByItsFullPathBackToThatPath() throws Exception {
    File deck = new File(RuntimeEnvironment.getApplication().getFilesDir(), "deck.pptx");
    Files.write(deck.toPath(), new byte[] {1, 2, 3});
    ActivityController<com.lordedor.office.hshow.TestActivity.HslActivity> controller = Robolectric.buildActivity(
        com.lordedor.office.hshow.TestActivity.HslActivity.class, new Intent().setData(Uri.fromFile(deck))).setup();
    com.lordedor.office.hshow.TestActivity.HslActivity activity = controller.get();
    Shadows.shadowOf(activity).clickMenuItem(com.lordedor.office.hshow.R.id.libhshow_menu_open_file_chooser);
    activity.openDocument();
    assertTrue(deck.delete());
    Shadows.shadowOf(activity).clickMenuItem(com.lordedor.office.hshow.R.id.libhshow_menu_save);
    assertTrue("the save writes the opened file", deck.exists());
    controller.pause().stop().destroy();
  }

  @Test
  public void anEditorLaunchedWithoutPermissionsResumesOnceTheyAreGranted() throws Exception {
    ActivityController<HShow> controller = Robolectric.buildActivity(HShow.class, new Intent("com.lordedor.intent.action.VIEW")).create().start();
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE");
    controller.resume().pause().stop().destroy();
  }
}
