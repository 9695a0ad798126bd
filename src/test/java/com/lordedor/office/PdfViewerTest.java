package com.lordedor.office;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;
import com.cylevex.pdf.lib.render.ViewportListener;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.pdf.ByteRangeStream;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.tf.thinkdroid.pdf.app.BookmarksScreen;
import com.tf.thinkdroid.pdf.app.ChooseDirectory;
import com.tf.thinkdroid.pdf.app.CommentsScreen;
import com.tf.thinkdroid.pdf.app.FavoritesScreen;
import com.tf.thinkdroid.pdf.app.FindBar;
import com.tf.thinkdroid.pdf.app.RenderScreen;
import com.tf.thinkdroid.pdf.app.RenderView;
import com.tf.thinkdroid.pdf.app.ResourceLookup;
import com.tf.thinkdroid.pdf.app.SaveAs;
import com.tf.thinkdroid.pdf.fofi.FontFileBase;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The viewer: the launcher's intent for a .pdf starts RenderScreen, which opens the two-page file
 * the test writes, goes to page 2 and finds its words; a sticky note is saved into the file and
 * read back by the engine; the font file reader on the engine's streams.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
  private ActivityController<RenderScreen> controller;

  @After
  public void tearDown() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
  }

  /** The intent the launcher sends for a .pdf file (LauncherUtils). */
  private static Intent viewIntent(File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    intent.addCategory("com.tf.intent.category.PDF");
    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
    return intent;
  }

  /** Draws the view (the first draw opens the file) and runs the UI messages until done or 10 s. */
  private static void runUntil(RenderView view, java.util.function.BooleanSupplier done) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      view.draw(new Canvas(bitmap));
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  private RenderView start(File file) throws Exception {
    Intent intent = viewIntent(file);
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    assertNotNull("an activity takes the launcher's pdf intent", info);
    assertEquals(RenderScreen.class.getName(), info.activityInfo.name);
    controller = Robolectric.buildActivity(RenderScreen.class, intent).setup();
    RenderView view = (RenderView) controller.get().findViewById(
        ResourceLookup.getResourceId("id", "tfp_render_view"));
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 480, 800);
    return view;
  }

  @Test
  public void launcherIntentOpensTheFileThenGoesToPageTwoAndFindsItsWord() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    assertEquals(2, view.getNumPages());
    assertEquals(1, view.getPageNum());

    // the menu's "go to page" asks for the number
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_go_to_page")));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) shadowOf(dialog).getView()).setText("2");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    runUntil(view, () -> view.getFindManager().countMatches("two") > 0);
    assertEquals(2, view.getPageNum());
    // page 2 reads "Hello two": one hit of "two", one of "hello", none of "one"
    assertEquals(1, view.getFindManager().countMatches("two"));
    assertEquals(1, view.getFindManager().countMatches("hello"));
    assertEquals(0, view.getFindManager().countMatches("one"));
  }

  @Test
  public void aStickyNoteIsWrittenIntoTheFileAndReadBack() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    // page 1 laid out: its text is found
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);

    // the sticky-note tool asks for the note's text
    view.setDrawMode(1);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(ResourceLookup.getResourceId("id", "tfp_note_dialog_edit_text")))
        .setText("check the figures");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    view.saveModifiedAnnots(file.getPath(), true, true);

    PageRenderer saved = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      saved.openFile(new RandomAccessFile(file, "r"), null, null);
      assertEquals(2, saved.pageCount);
      // the file's own empty note and the new one
      Vector<String> notes = new Vector<>();
      for (Annotation2 a : saved.contentCache.getPageAnnotations(1, true)) {
        if (a.getType() == 1) {
          notes.add(a.contents);
        }
      }
      assertEquals(2, notes.size());
      assertTrue(notes.toString(), notes.contains("check the figures"));
    } finally {
      saved.close();
    }
  }

  @Test
  public void commentsScreenListsTheNoteOfPageOne() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    controller.get().showComments();
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(CommentsScreen.class.getName(), next.getComponent().getClassName());
    final CommentsScreen comments = Robolectric.buildActivity(CommentsScreen.class, next).setup().get();
    // the screen scans the pages on its own thread
    long end = System.currentTimeMillis() + 10000;
    while (comments.getListAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(1, comments.getListAdapter().getCount());
  }

  @Test
  public void anEmbeddedFontStreamIsReadWholeWhileTheBufferGrows() {
    // more than twice the first 30000-byte buffer, so it grows twice
    byte[] font = new byte[70001];
    for (int i = 0; i < font.length; i++) {
      font[i] = (byte) (i * 7);
    }
    byte[] read = FontFileBase.readStream(
        new ByteRangeStream(font, 0, font.length, new PDFDict(null)));
    assertArrayEquals(font, read);
  }

  /**
   * Appends to the two-page file an update whose catalog has an /Outlines tree: "Start" on page 1
   * by /Dest, then "Second page" by a /GoTo action to page 2.
   */
  private static File withOutlines(File file) throws Exception {
    String old = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    String prev = old.substring(old.lastIndexOf("startxref\n") + 10, old.lastIndexOf("\n%%EOF")).trim();
    String[] numbers = {"1", "9", "10", "11"};
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R /Outlines 9 0 R >>",
      "<< /Type /Outlines /First 10 0 R /Last 11 0 R /Count 2 >>",
      "<< /Title (Start) /Parent 9 0 R /Next 11 0 R /Dest [3 0 R /Fit] >>",
      "<< /Title (Second page) /Parent 9 0 R /Prev 10 0 R /A << /S /GoTo /D [4 0 R /Fit] >> >>",
    };
    StringBuilder update = new StringBuilder();
    String[] offsets = new String[objects.length];
    for (int i = 0; i < objects.length; i++) {
      offsets[i] = String.format("%010d 00000 n \n", old.length() + update.length());
      update.append(numbers[i] + " 0 obj\n" + objects[i] + "\nendobj\n");
    }
    int xref = old.length() + update.length();
    update.append("xref\n0 2\n0000000000 65535 f \n" + offsets[0] + "9 3\n" + offsets[1] + offsets[2] + offsets[3]);
    update.append("trailer\n<< /Size 12 /Root 1 0 R /Prev " + prev + " >>\nstartxref\n" + xref + "\n%%EOF\n");
    Files.write(file.toPath(), update.toString().getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
    return file;
  }

  @Test
  public void bookmarksScreenListsTheOutlineAndItsSecondEntryGoesToPageTwo() throws Exception {
    final RenderView view = start(withOutlines(PdfEngineTest.writePdf("")));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    assertEquals(1, view.getPageNum());

    // the menu's "bookmarks" starts the list for a result
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_bookmarks")));
    ShadowActivity.IntentForResult next = shadowOf(controller.get()).getNextStartedActivityForResult();
    assertEquals(BookmarksScreen.class.getName(), next.intent.getComponent().getClassName());
    BookmarksScreen bookmarks = Robolectric.buildActivity(BookmarksScreen.class, next.intent).setup().get();
    ListAdapter list = bookmarks.getListAdapter();
    assertEquals(2, list.getCount());
    int name = ResourceLookup.getResourceId("id", "tfp_name");
    assertEquals("Start", ((TextView) list.getView(0, null, bookmarks.getListView()).findViewById(name)).getText().toString());
    assertEquals("Second page", ((TextView) list.getView(1, null, bookmarks.getListView()).findViewById(name)).getText().toString());

    // a tap on the second entry hands its page back to the viewer
    bookmarks.getListView().performItemClick(null, 1, 1);
    assertTrue(bookmarks.isFinishing());
    shadowOf(controller.get()).receiveResult(next.intent, shadowOf(bookmarks).getResultCode(),
        shadowOf(bookmarks).getResultIntent());
    runUntil(view, () -> view.getPageNum() == 2);
    assertEquals(2, view.getPageNum());
  }

  @Test
  public void aFavouritePageIsKeptForTheFileAndTheListGoesBackToIt() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    view.gotoPage(2, null, true, true);
    runUntil(view, () -> view.getMostVisiblePage() == 2);
    assertEquals(2, view.getMostVisiblePage());
    // the menu's "add favourite" takes the page in view
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_favorites_off")));

    // the file opened again, back on page 1: its favourites list holds page 2
    controller.pause().stop().destroy();
    final RenderView again = start(file);
    runUntil(again, () -> again.getNumPages() > 0);
    again.gotoPage(1, null, true, true);
    runUntil(again, () -> again.getPageNum() == 1);
    assertEquals(1, again.getPageNum());
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_favoritesList")));
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(FavoritesScreen.class.getName(), next.getComponent().getClassName());
    FavoritesScreen favorites = Robolectric.buildActivity(FavoritesScreen.class, next).setup().get();
    assertEquals(1, favorites.getListAdapter().getCount());

    // a tap on it goes there
    favorites.getListView().performItemClick(null, 0, 0);
    assertTrue(favorites.isFinishing());
    runUntil(again, () -> again.getPageNum() == 2);
    assertEquals(2, again.getPageNum());
  }

  @Test
  public void findNextStepsOntoTheNextPageAndSelectsItsHit() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    // page 1 laid out: its text is found
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);

    // the find bar: the word typed, "next" finds page 1's only hit
    FindBar bar = view.getFindBar();
    bar.show(true);
    EditText field = (EditText) ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(2)).getChildAt(0);
    field.setText("hello");
    bar.getNextControl().performClick();
    runUntil(view, () -> view.getFindManager().getMatchCount() > 0);
    assertEquals(1, view.getPageNum());
    assertEquals(1, view.getFindManager().getMatchCount());

    // "next" past it steps onto page 2, where the search goes on and selects its hit
    bar.getNextControl().performClick();
    runUntil(view, () -> view.getPageNum() == 2 && view.getFindManager().getMatchCount() > 0);
    assertEquals(2, view.getPageNum());
    assertEquals(1, view.getFindManager().getMatchCount());
    assertTrue(view.getFindManager().getMatch(0).rects.size() > 0);
    // the "finding" progress shown for the step is gone
    assertTrue(!ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void saveAsWritesTheDocumentUnderTheChosenName() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);

    // the menu's "save as" starts the name screen; a name typed there and OK pressed
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_save_as")));
    Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
    assertEquals(SaveAs.class.getName(), intent.getComponent().getClassName());
    ActivityController<SaveAs> saveAs = Robolectric.buildActivity(SaveAs.class, intent).setup();
    ((EditText) saveAs.get().findViewById(ResourceLookup.getResourceId("id", "tfp_file_name_enter_text")))
        .setText("copy");
    saveAs.get().findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_as_ok")).performClick();
    assertTrue(saveAs.get().isFinishing());
    Intent result = shadowOf(saveAs.get()).getResultIntent();
    saveAs.pause().stop().destroy();
    shadowOf(controller.get()).receiveResult(intent, android.app.Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();

    // the folder the screen shows (the storage root) holds copy.pdf, which the engine opens
    File saved = new File(ChooseDirectory.getStorageRoot(), "copy.pdf");
    long end = System.currentTimeMillis() + 10000;
    String done = controller.get().getString(ResourceLookup.getResourceId("string", "tfp_save_complete"));
    while (!done.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(done, ShadowToast.getTextOfLatestToast());
    assertEquals(saved.getPath(), result.getStringExtra("selected_dir"));
    assertTrue(saved.length() > 0);
    PageRenderer copy = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      copy.openFile(new RandomAccessFile(saved, "r"), null, null);
      assertEquals(2, copy.pageCount);
    } finally {
      copy.close();
    }
  }

  @Test
  public void zoomMenuSetsTheLayoutsZoom() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    // the menu's 200%: the page layout zooms to 20000 hundredths of a percent
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_zoom_200")));
    assertEquals(20000, view.getOrientationZoomLevel());
  }

  @Test
  public void aFreeTextNoteDrawsItsTextInsideItsBox() throws Exception {
    File file = PdfEngineTest.writePdf("", "<< /Type /Annot /Subtype /FreeText /Rect [20 100 180 160]"
        + " /Contents (Note) /DA (/Helv 12 Tf 0 0 1 rg) /C [1 1 0] >>");
    AnnotationManager.setEnabled(true);
    PageRenderer document = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      document.openFile(new RandomAccessFile(file, "r"), null, null);
      // the page renders; its annotations are read with it ("links found", 17, comes last)
      final boolean[] ready = new boolean[1];
      document.suspendRequests(new ViewportListener() {
        @Override public void setSize(int type, int param) {
          if (type == 17) {
            synchronized (ready) {
              ready[0] = true;
              ready.notifyAll();
            }
          }
        }
        @Override public boolean isReady() { return false; }
      });
      document.requestRender(1, 300, 300, 300, 300, 0, 400, false, true);
      synchronized (ready) {
        long end = System.currentTimeMillis() + 10000;
        while (!ready[0] && System.currentTimeMillis() < end) {
          ready.wait(100);
        }
      }
      document.resumeRequests();
      Annotation2 note = document.contentCache.annotationsByPage.get(1).get(0);

      // its pieces drawn as the page draws them: the yellow fill, then the text in blue
      Dimensions dim = document.getPageSizeAt(1, 7200, 7200);
      int multiplier = Math.min(200 * 7200 / dim.width, 200 * 7200 / dim.height);
      Bitmap bitmap = Bitmap.createBitmap(dim.width * multiplier / 7200, dim.height * multiplier / 7200,
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      RenderContext context = new RenderContext(canvas, new Paint(), bitmap);
      context.setup(multiplier, 300, 0, 0, new DeviceRect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
          document.renderOptions);
      TextItem text = null;
      for (RenderObject o : note.getShapes()) {
        o.draw(context);
        if (o instanceof TextItem) {
          text = (TextItem) o;
        }
      }
      assertNotNull(text);
      assertEquals("Note", text.getText());
      assertTrue(note.getDeviceBounds().contains(text.bounds));
      ShadowCanvas shadow = shadowOf(canvas);
      StringBuilder drawn = new StringBuilder();
      for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
        drawn.append(shadow.getDrawnTextEvent(i).text);
        assertEquals(0xff0000ff, shadow.getDrawnTextEvent(i).paint.getColor());
      }
      assertEquals("Note", drawn.toString());
    } finally {
      AnnotationManager.setEnabled(false);
      document.close();
    }
  }
}
