/*
 * Drives the PDF viewer end to end under Robolectric: each test starts RenderScreen from a
 * launcher-style intent, lays out its RenderView at a fixed 480 by 800 pixels, and pumps draws and
 * main-looper messages through runUntil until the engine's asynchronous state meets a condition.
 * Input files come from PdfEngineTest.writePdf, sometimes extended by an appended incremental
 * update (outlines, a note on page two) or rewritten under RC4 encryption. Touches, drags, popup
 * key presses and menu picks are synthesised by small helpers, and results are read back from
 * views, dialogs, toasts or a separate PageRenderer opened on the saved file. The controller field
 * is shared state: start replaces it, and tearDown destroys whichever activity it last held.
 */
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.cylevex.pdf.lib.app.ToolBar;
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
import com.tf.thinkdroid.pdf.app.AnnotTools;
import com.tf.thinkdroid.pdf.app.BookmarksScreen;
import com.tf.thinkdroid.pdf.app.ChooseDirectory;
import com.tf.thinkdroid.pdf.app.CommentsScreen;
import com.tf.thinkdroid.pdf.app.FavoritesScreen;
import com.tf.thinkdroid.pdf.app.FindBar;
import com.tf.thinkdroid.pdf.app.PasswordDialog2;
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
import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The viewer: the launcher's intent for a .pdf starts RenderScreen, which opens the two-page file
 * the test writes, goes to page 2 and finds its words; the menu's search from page 1 lists page 2's
 * hit; a sticky note is saved into the file and read back by the engine; select all and copy; the
 * password prompt; a copy-protected file; an alert, Properties and the save-as folder chooser; the font file reader on
 * the engine's streams.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
  /**
   * The activity under test; start assigns it, so a test that starts the viewer a second time must
   * destroy the first activity itself or that one is never shut down.
   */
  private ActivityController<RenderScreen> controller;

  @After
  public void tearDown() {
    // Null in tests that never call start, such as the font-stream, outline-loop and free-text
    // tests, which drive the engine directly.
    if (controller != null) {
      // Runs the shutdown callbacks in Android's own order; Robolectric does not tear down built
      // activities between tests.
      controller.pause().stop().destroy();
    }
  }

  /** The intent the launcher sends for a .pdf file (LauncherUtils). */
  private static Intent viewIntent(File file) {
    // ACTION_VIEW with a file URI and the PDF MIME type, as a file launcher would send it.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Restricts resolution to this app's own manifest, so start's resolveActivity check looks only
    // at its activities.
    intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Android matches an intent only against filters that list every category it carries, so
    // start's assertion fails unless RenderScreen's filter declares this category.
    intent.addCategory("com.tf.intent.category.PDF");
    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
    return intent;
  }

  /** Draws the view (the first draw opens the file) and runs the UI messages until done or 30 s. */
  private static void runUntil(RenderView view, java.util.function.BooleanSupplier done) throws Exception {
    // Same size as the layout start gives the view, so a frame covers the whole view.
    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    // A deadline of 30 s; the loop returns quietly when it passes, and the caller's following
    // assertion is what reports the timeout.
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      // A fresh Canvas per pass; each draw gives the view a frame in which to show whatever the
      // engine finished since the previous pass.
      view.draw(new Canvas(bitmap));
      // Robolectric's paused looper runs posted messages only when asked, so callbacks posted by
      // the view would otherwise never run.
      shadowOf(Looper.getMainLooper()).idle();
      // Gives any background threads time to progress before the condition is polled again.
      Thread.sleep(20);
    }
  }

  private RenderView start(File file) throws Exception {
    Intent intent = viewIntent(file);
    // Resolving through the package manager checks the manifest, not just that the class exists.
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    assertNotNull("an activity takes the launcher's pdf intent", info);
    assertEquals(RenderScreen.class.getName(), info.activityInfo.name);
    // setup() takes the activity through create, start, resume and visible, so the view exists in
    // the activity's layout.
    controller = Robolectric.buildActivity(RenderScreen.class, intent).setup();
    RenderView view = (RenderView) controller.get().findViewById(
        ResourceLookup.getResourceId("id", "tfp_render_view"));
    // An explicit 480 by 800 layout makes the screen coordinates used by the touch tests and the
    // fit-width formula predictable.
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 480, 800);
    return view;
  }

  @Test
  public void launcherIntentOpensTheFileThenGoesToPageTwoAndFindsItsWord() throws Exception {
    // The empty first argument yields the test's standard two-page document.
    final RenderView view = start(PdfEngineTest.writePdf(""));
    // Waits for page count and current page together, since the file is opened asynchronously
    // after the first draw.
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    assertEquals(2, view.getNumPages());
    assertEquals(1, view.getPageNum());

    // the menu's "go to page" asks for the number
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_go_to_page")));
    // The go-to-page dialog's custom view is itself the number field, hence the direct cast.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) shadowOf(dialog).getView()).setText("2");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Waits on the page-2 word rather than the page number, so the text of the new page is laid
    // out before the counts are checked; the zero count for "one" below shows countMatches looks
    // only at the page in view.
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
    // Runs the callbacks the OK button posted so the note is added before saving.
    shadowOf(Looper.getMainLooper()).idle();

    // Writes the view's new annotations into the same file on disk.
    view.saveModifiedAnnots(file.getPath(), true, true);

    // A separate engine instance reading the file from disk, so the check sees what was written,
    // not the view's in-memory annotations.
    PageRenderer saved = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      saved.openFile(new RandomAccessFile(file, "r"), null, null);
      assertEquals(2, saved.pageCount);
      // the file's own empty note and the new one
      Vector<String> notes = new Vector<>();
      // The true argument is passed as the other tests pass it when reading saved annotations.
      for (Annotation2 a : saved.contentCache.getPageAnnotations(1, true)) {
        // Type 1 is the kind shared by the file's own note and the added one, which the count of 2
        // below depends on.
        if (a.getType() == 1) {
          notes.add(a.contents);
        }
      }
      assertEquals(2, notes.size());
      assertTrue(notes.toString(), notes.contains("check the figures"));
    } finally {
      // Closing in finally releases the engine even when an assertion fails.
      saved.close();
    }
  }

  @Test
  public void commentsScreenListsTheNoteOfPageOne() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    // Robolectric records the started intent instead of launching the activity, so the test builds
    // CommentsScreen from that intent itself.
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
    // Only the file's built-in note on page 1 is expected.
    assertEquals(1, comments.getListAdapter().getCount());
  }

  @Test
  public void anEmbeddedFontStreamIsReadWholeWhileTheBufferGrows() {
    // more than twice the first 30000-byte buffer, so it grows twice
    byte[] font = new byte[70001];
    // Varying bytes, cycling every 256, rather than zeros, so a chunk copied to the wrong place at
    // a buffer boundary shows up in the array comparison.
    for (int i = 0; i < font.length; i++) {
      font[i] = (byte) (i * 7);
    }
    // The stream spans the whole array from offset 0, so readStream must return all 70001 bytes.
    byte[] read = FontFileBase.readStream(
        new ByteRangeStream(font, 0, font.length, new PDFDict(null)));
    assertArrayEquals(font, read);
  }

  /**
   * Appends to the two-page file an update whose catalog has an /Outlines tree: "Start" on page 1
   * by /Dest, then "Second page" by a /GoTo action to page 2.
   */
  private static File withOutlines(File file) throws Exception {
    // ISO-8859-1 maps each byte to one char, so String lengths here equal byte offsets in the
    // file, which the xref entries rely on.
    String old = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    // The text between the last "startxref\n" (10 chars, hence the +10) and "\n%%EOF" is the
    // offset of the previous xref, which the new trailer links to with /Prev.
    String prev = old.substring(old.lastIndexOf("startxref\n") + 10, old.lastIndexOf("\n%%EOF")).trim();
    // Object 1 is redefined to replace the catalog; 9, 10 and 11 are new.
    String[] numbers = {"1", "9", "10", "11"};
    // Object 3 is page 1 and object 4 page 2 of the base file; entry 10 links by /Dest, entry 11
    // by a /GoTo action, so both forms are exercised.
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R /Outlines 9 0 R >>",
      "<< /Type /Outlines /First 10 0 R /Last 11 0 R /Count 2 >>",
      "<< /Title (Start) /Parent 9 0 R /Next 11 0 R /Dest [3 0 R /Fit] >>",
      "<< /Title (Second page) /Parent 9 0 R /Prev 10 0 R /A << /S /GoTo /D [4 0 R /Fit] >> >>",
    };
    StringBuilder update = new StringBuilder();
    String[] offsets = new String[objects.length];
    for (int i = 0; i < objects.length; i++) {
      // Each xref entry is exactly 20 bytes: a 10-digit zero-padded offset, the generation, "n"
      // and a two-char line end; e.g. with a 1500-byte file the first object starts at 0000001500.
      offsets[i] = String.format("%010d 00000 n \n", old.length() + update.length());
      update.append(numbers[i] + " 0 obj\n" + objects[i] + "\nendobj\n");
    }
    // The new xref starts right after the last appended object.
    int xref = old.length() + update.length();
    // Two subsections: "0 2" covers the free head entry and object 1, "9 3" covers objects 9 to
    // 11, in the order their offsets were recorded.
    update.append("xref\n0 2\n0000000000 65535 f \n" + offsets[0] + "9 3\n" + offsets[1] + offsets[2] + offsets[3]);
    // /Size 12 is one past the highest object number, 11; /Prev chains to the old xref so
    // unchanged objects such as the pages still resolve.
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
    // The bookmarks list is started for a result, so it is read from the for-result queue.
    ShadowActivity.IntentForResult next = shadowOf(controller.get()).getNextStartedActivityForResult();
    assertEquals(BookmarksScreen.class.getName(), next.intent.getComponent().getClassName());
    BookmarksScreen bookmarks = Robolectric.buildActivity(BookmarksScreen.class, next.intent).setup().get();
    ListAdapter list = bookmarks.getListAdapter();
    // Both entries are listed, whether their target comes by /Dest or by an action.
    assertEquals(2, list.getCount());
    int name = ResourceLookup.getResourceId("id", "tfp_name");
    assertEquals("Start", ((TextView) list.getView(0, null, bookmarks.getListView()).findViewById(name)).getText().toString());
    assertEquals("Second page", ((TextView) list.getView(1, null, bookmarks.getListView()).findViewById(name)).getText().toString());

    // a tap on the second entry hands its page back to the viewer
    bookmarks.getListView().performItemClick(null, 1, 1);
    assertTrue(bookmarks.isFinishing());
    // Robolectric does not route results between activities, so the list's result code and intent
    // are handed to the viewer by hand.
    shadowOf(controller.get()).receiveResult(next.intent, shadowOf(bookmarks).getResultCode(),
        shadowOf(bookmarks).getResultIntent());
    runUntil(view, () -> view.getPageNum() == 2);
    assertEquals(2, view.getPageNum());
  }

  /**
   * The timeout turns an endless walk of the cyclic outline into a failure instead of a hang.
   */
  @Test(timeout = 30000)
  public void anOutlineWhoseSecondEntryLeadsBackToTheFirstOpensWithItsTwoEntries() throws Exception {
    // Replacements of equal length ("11" to "12", "/Prev" to "/Next") keep every byte offset, so
    // the xref stays valid without rewriting it.
    File file = withOutlines(PdfEngineTest.writePdf(""));
    // same lengths, so the offsets hold: /Last names an entry the chain never reaches, and the
    // second entry leads back to the first
    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)
        .replace("/Last 11 0 R", "/Last 12 0 R").replace("/Prev 10 0 R", "/Next 10 0 R");
    // Overwrites the file in place with the edited text.
    Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    PageRenderer document = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      document.openFile(new RandomAccessFile(file, "r"), null, null);
      // The chain 10, 11, 10 revisits an entry, and /Last names object 12, which /Size 12 does not
      // cover; two entries expected means the walk stops at the revisit.
      assertEquals(2, document.getOutlines().size());
    } finally {
      document.close();
    }
  }

  @Test
  public void aLinkTappedOnPageOneGoesToPageTwoAndBackReturnsThenTheNextBackClosesTheFile() throws Exception {
    // The second argument supplies a link annotation whose /GoTo action targets page 2 (object 4).
    final RenderView view = start(PdfEngineTest.writePdf("", "<< /Type /Annot /Subtype /Link /Rect [10 80 150 130]"
        + " /A << /S /GoTo /D [4 0 R /Fit] >> >>"));
    // Taps are only useful once link areas are computed; the flag is read by reflection from the
    // render state.
    runUntil(view, () -> view.getNumPages() > 0
        && (Boolean) ReflectionHelpers.getField(view.getRenderState(), "linksCalculated"));
    // a press inside the link's box (10..150 by 70..120 pt from the top of the centred page),
    // held until it shows as pressed, then lifted
    long t = android.os.SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 190, 390, 0));
    // Advances the looper's clock 200 ms with the finger down so any delayed pressed-state
    // callback runs before the lift.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 190, 390, 0));
    runUntil(view, () -> view.getPageNum() == 2);
    assertEquals(2, view.getPageNum());

    // back returns to the page the link was followed from, and back again closes the file
    android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
        android.view.KeyEvent.KEYCODE_BACK);
    // Back is sent to the activity directly as a key-up, the event the test expects it to act on.
    controller.get().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, back);
    runUntil(view, () -> view.getPageNum() == 1);
    assertEquals(1, view.getPageNum());
    // With no link left to return from, the second back is expected to finish the activity.
    controller.get().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, back);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void aFavouritePageIsKeptForTheFileAndTheListGoesBackToIt() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    // The flags are passed as the other jumps in this file pass them.
    view.gotoPage(2, null, true, true);
    // The favourites item uses the page most in view, so the test waits for that, not just the
    // page number.
    runUntil(view, () -> view.getMostVisiblePage() == 2);
    assertEquals(2, view.getMostVisiblePage());
    // the menu's "add favourite" takes the page in view
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_favorites_off")));

    // the file opened again, back on page 1: its favourites list holds page 2
    controller.pause().stop().destroy();
    final RenderView again = start(file);
    runUntil(again, () -> again.getNumPages() > 0);
    // Moving to page 1 first makes the later jump to page 2 observably the favourites list's
    // doing.
    again.gotoPage(1, null, true, true);
    runUntil(again, () -> again.getPageNum() == 1);
    assertEquals(1, again.getPageNum());
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_favoritesList")));
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(FavoritesScreen.class.getName(), next.getComponent().getClassName());
    FavoritesScreen favorites = Robolectric.buildActivity(FavoritesScreen.class, next).setup().get();
    // The single favourite added before the viewer was closed.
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
    FindBar bar = findBar(view, "hello");
    // The first "next" searches the current page and finds the hit there.
    bar.getNextControl().performClick();
    runUntil(view, () -> view.getFindManager().getMatchCount() > 0);
    assertEquals(1, view.getPageNum());
    assertEquals(1, view.getFindManager().getMatchCount());

    // "next" past it steps onto page 2, where the search goes on and selects its hit
    bar.getNextControl().performClick();
    // The second "next" has no further hit on page 1, so the search moves on to page 2.
    runUntil(view, () -> view.getPageNum() == 2 && view.getFindManager().getMatchCount() > 0);
    assertEquals(2, view.getPageNum());
    assertEquals(1, view.getFindManager().getMatchCount());
    // A selected hit carries at least one rectangle to highlight.
    assertTrue(view.getFindManager().getMatch(0).rects.size() > 0);
    // the "finding" progress shown for the step is gone
    assertTrue(!ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void findNextAfterCountingTheSameWordStepsOntoTheNextPage() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    // page 1 laid out: the word is counted there first
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("hello") > 0);

    // the find bar with the same word: "next" finds page 1's hit, "next" again steps onto page 2
    FindBar bar = findBar(view, "hello");
    bar.getNextControl().performClick();
    runUntil(view, () -> view.getFindManager().getMatchCount() > 0);
    bar.getNextControl().performClick();
    runUntil(view, () -> view.getPageNum() == 2 && view.getFindManager().getMatchCount() > 0);
    assertEquals(2, view.getPageNum());
    assertEquals(1, view.getFindManager().getMatchCount());
  }

  @Test
  public void theFindBarsRecentWordsComeBackNewestFirstWhenTheViewerOpensAgain() throws Exception {
    File file = PdfEngineTest.writePdf("");
    RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    // One search per word, in order, so "two" is the most recent.
    for (String word : new String[] {"one", "two"}) {
      findBar(view, word).getNextControl().performClick();
      // Runs posted callbacks so each word is recorded before the next one.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Closed and reopened so the words must be restored from whatever the viewer keeps between
    // launches.
    controller.pause().stop().destroy();

    // the viewer opened again offers the last word searched first
    final RenderView again = start(file);
    runUntil(again, () -> again.getNumPages() > 0);
    // Same child path as findBar's field; the field is an AutoCompleteTextView whose adapter lists
    // recent words.
    ListAdapter recent = ((android.widget.AutoCompleteTextView) ((ViewGroup) ((ViewGroup)
        again.getFindBar().getChildAt(0)).getChildAt(2)).getChildAt(0)).getAdapter();
    assertEquals(2, recent.getCount());
    // Newest first: "two" was searched after "one".
    assertEquals("two", recent.getItem(0));
    assertEquals("one", recent.getItem(1));
  }

  /** The view's find bar shown, with the word typed in its field. */
  private static FindBar findBar(RenderView view, String word) {
    FindBar bar = view.getFindBar();
    bar.show(true);
    // Relies on the find bar's layout: first child, its third child, then that child's first child
    // is the text field; a layout change breaks this path.
    EditText field = (EditText) ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(2)).getChildAt(0);
    field.setText(word);
    return bar;
  }

  @Test
  public void theZoomBarShownAgainWhileItFadesOutStaysShown() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    ToolBar bar = view.getToolBar();
    // Shown first so the next call has something to fade out.
    bar.setVisibleAnimated(true);
    // the auto-hide fades it out, and a frame of the fade is drawn; then a zoom button shows it again
    bar.setVisibleAnimated(false);
    ((View) bar.getParent()).draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    bar.setVisibleAnimated(true);
    shadowOf(Looper.getMainLooper()).idle();
    // The fade ending must not leave the bar hidden after it was shown again.
    assertEquals(View.VISIBLE, bar.getVisibility());
  }

  @Test
  public void menuSearchFromPageOneListsTheHitOfPageTwo() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    // page 1 laid out: its text is found
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);

    // the menu's "search" shows the search bar and its list (portrait)
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_search")));
    // The portrait search panel is the one the search item shows here.
    View panel = controller.get().findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
    assertEquals(View.VISIBLE, panel.getVisibility());
    // the word typed, and the keyboard's search key starts the search
    EditText field = (EditText) panel.findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
    field.setText("two");
    // The keyboard's search action is what starts the search, not the text change.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    final ListView list = (ListView) panel.findViewById(
        ResourceLookup.getResourceId("id", "tfp_search_list_tablet_port"));
    // Title and subtitle live in the list's status footer, found through the list.
    final TextView subtitle = (TextView) list.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));
    final String completed = controller.get().getString(
        ResourceLookup.getResourceId("string", "tfp_misc_search_completed"));
    final TextView title = (TextView) list.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
    // The title switching to the completed string marks the end of the background search.
    runUntil(view, () -> completed.equals(title.getText().toString()));
    assertEquals(completed, title.getText().toString());

    // one row above the status footer: the hit on page 2, whose text is laid out for the search
    assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
    // First child names the page, second shows the matched line's text.
    assertEquals("Page 2", ((TextView) row.getChildAt(0)).getText().toString());
    assertEquals("Hello two", ((TextView) row.getChildAt(1)).getText().toString());
    assertEquals(controller.get().getString(ResourceLookup.getResourceId("string", "tfp_misc_one_match")),
        subtitle.getText().toString());
  }

  @Test
  public void saveAsWritesTheDocumentUnderTheChosenName() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);

    // the menu's "save as" starts the name screen; a name typed there and OK pressed
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_save_as")));
    // Save As is started for a result, so its intent is taken from the for-result queue.
    Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
    assertEquals(SaveAs.class.getName(), intent.getComponent().getClassName());
    ActivityController<SaveAs> saveAs = Robolectric.buildActivity(SaveAs.class, intent).setup();
    ((EditText) saveAs.get().findViewById(ResourceLookup.getResourceId("id", "tfp_file_name_enter_text")))
        .setText("copy");
    // OK with the name typed finishes Save As with a result intent.
    saveAs.get().findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_as_ok")).performClick();
    assertTrue(saveAs.get().isFinishing());
    Intent result = shadowOf(saveAs.get()).getResultIntent();
    // Save As is destroyed before the viewer gets its result, as when it closes on a device.
    saveAs.pause().stop().destroy();
    // The result is delivered by hand with RESULT_OK, since Robolectric does not route it.
    shadowOf(controller.get()).receiveResult(intent, android.app.Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();

    // the folder the screen shows (the storage root) holds copy.pdf, which the engine opens
    File saved = new File(ChooseDirectory.getStorageRoot(), "copy.pdf");
    long end = System.currentTimeMillis() + 10000;
    String done = controller.get().getString(ResourceLookup.getResourceId("string", "tfp_save_complete"));
    // Saving completes asynchronously; the completion toast is what the loop waits for, up to 10
    // s.
    while (!done.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(done, ShadowToast.getTextOfLatestToast());
    // The returned extra holds the full path of the new file, not just its folder.
    assertEquals(saved.getPath(), result.getStringExtra("selected_dir"));
    assertTrue(saved.length() > 0);
    PageRenderer copy = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      copy.openFile(new RandomAccessFile(saved, "r"), null, null);
      // The copy must open with both pages in a fresh engine.
      assertEquals(2, copy.pageCount);
    } finally {
      copy.close();
    }
  }

  /** Picks an item of the options menu the action bar shows, as a tap on it does. */
  private boolean pickFromMenu(String id) {
    // Going through the window's options panel requires the item to exist in the inflated menu,
    // unlike handing a RoboMenuItem to onOptionsItemSelected; the returned flag says whether it
    // was handled.
    return controller.get().getWindow().performPanelIdentifierAction(android.view.Window.FEATURE_OPTIONS_PANEL,
        ResourceLookup.getResourceId("id", id), 0);
  }

  private String zoomToast(int zoom) {
    // Zoom levels are in hundredths of a percent, so 20000 becomes "200" in the "%1" placeholder.
    return controller.get().getString(ResourceLookup.getResourceId("string", "tfp_menu_zoom_percent")).replace("%1", String.valueOf(zoom / 100));
  }

  @Test
  public void zoomMenusTwoHundredPercentZoomsTheView() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    assertTrue(pickFromMenu("tfp_menu_zoom_200"));
    assertEquals(zoomToast(20000), ShadowToast.getTextOfLatestToast());
  }

  /** Robolectric's canvas, also keeping for each bitmap the text of the canvas that last drew on it (a bitmap drawn brings its text). */
  @Implements(Canvas.class)
  public static class TextKeepingCanvas extends ShadowLegacyCanvas {
    /**
     * Weak keys let frame and page bitmaps be collected; the map is synchronized because drawing
     * can happen off the main thread.
     */
    static final Map<Bitmap, StringBuilder> TEXT = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Text drawn by this canvas, in drawing order.
     */
    private final StringBuilder text = new StringBuilder();

    private StringBuilder text() {
      // Registers this canvas's text as its target bitmap's, read by reflection from the parent
      // shadow; a newer canvas on the same bitmap replaces the entry, so each fresh frame canvas
      // starts empty.
      TEXT.put(ReflectionHelpers.getField(this, "targetBitmap"), text);
      return text;
    }

    @Override @Implementation protected void drawRect(Rect rect, Paint paint) {
      super.drawRect(rect, paint);
      // Nothing to append, but registering means a bitmap painted only with rectangles maps to
      // empty text instead of text left by an earlier canvas.
      text();
    }

    @Override @Implementation protected void drawText(char[] chars, int index, int count, float x, float y, Paint paint) {
      super.drawText(chars, index, count, x, y, paint);
      // Chars are appended without separators, so separate runs run together.
      text().append(chars, index, count);
    }

    @Override @Implementation protected void drawBitmap(Bitmap source, float left, float top, Paint paint) {
      super.drawBitmap(source, left, top, paint);
      // A bitmap drawn onto this canvas brings its recorded text, so text rendered into an
      // offscreen page bitmap reaches the frame; unknown bitmaps add nothing.
      text().append(TEXT.getOrDefault(source, new StringBuilder()));
    }
  }

  @Test
  @Config(shadows = TextKeepingCanvas.class)
  public void eachZoomFromTheMenuDrawsThePageWithItsText() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    // Each zoom choice in turn, ending with fit.
    for (String zoom : new String[] {"tfp_menu_zoom_100", "tfp_menu_zoom_50", "tfp_menu_zoom_200", "tfp_menu_zoom_fit"}) {
      assertTrue(pickFromMenu(zoom));
      // page 1's text is on the view's frame, and stays there for 10 frames in a row
      final int[] frames = {0};
      runUntil(view, () -> {
        view.draw(new Canvas(frame));
        // Counts consecutive frames holding page 1's text, kept without the space as the canvas
        // receives it, and resets on any frame without it; e.g. found, found, missing gives 1, 2,
        // 0, and the wait ends at 10.
        return (frames[0] = TextKeepingCanvas.TEXT.get(frame).indexOf("Helloone") >= 0 ? frames[0] + 1 : 0) == 10;
      });
      // The zoom id is the failure message, naming which choice failed.
      assertEquals(zoom, 10, frames[0]);
    }
  }

  @Test
  public void goToPageFromTheMenuRefusesAPageOutOfRange() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    assertTrue(pickFromMenu("tfp_menu_go_to_page"));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) shadowOf(dialog).getView()).setText("3");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.showedToast(controller.get().getString(
        ResourceLookup.getResourceId("string", "tfp_err_invalid_page_num"))));
    // The refused number leaves the view on page 1.
    assertEquals(1, view.getPageNum());
  }

  @Test
  public void theFileOpensFittingTheWidthAndDoubleTapsZoomInAndBack() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    // the 200 pt page in the 480 px view (5 px margins) at the screen's dpi
    int fit = 470 * 10000 / (200 * view.getScreenDPI() / 72);
    // 20 units of tolerance absorb rounding.
    assertEquals(fit, view.getOrientationZoomLevel(), 20);
    // The first double tap is expected to double the fit zoom, the second to return to it.
    for (int zoom : new int[] {2 * view.getOrientationZoomLevel(), view.getOrientationZoomLevel()}) {
      long t = android.os.SystemClock.uptimeMillis();
      for (int i = 0; i < 2; i++) {
        // Two taps 100 ms apart, each 30 ms long, at the same point count as a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 240, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 30, MotionEvent.ACTION_UP, 240, 300, 0));
      }
      // A second on the looper's clock lets the gesture timers and the zoom that follows run.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      assertEquals(zoomToast(zoom), ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void aFreeTextNoteDrawsItsTextInsideItsBox() throws Exception {
    // Yellow fill from /C, blue 12 pt text from /DA, in a box 160 by 60 pt.
    File file = PdfEngineTest.writePdf("", "<< /Type /Annot /Subtype /FreeText /Rect [20 100 180 160]"
        + " /Contents (Note) /DA (/Helv 12 Tf 0 0 1 rg) /C [1 1 0] >>");
    // A static switch; restored in finally so other tests see it off.
    AnnotationManager.setEnabled(true);
    PageRenderer document = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      document.openFile(new RandomAccessFile(file, "r"), null, null);
      // the page renders; its annotations are read with it ("links found", 17, comes last)
      final boolean[] ready = new boolean[1];
      // Requests are held while the listener waits for event 17, which the existing comment names
      // as the last one.
      document.suspendRequests(new ViewportListener() {
        @Override public void postEvent(int type, int param) {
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
      // Waits in 100 ms slices on the array's monitor, which postEvent notifies, for up to 10 s.
      synchronized (ready) {
        long end = System.currentTimeMillis() + 10000;
        while (!ready[0] && System.currentTimeMillis() < end) {
          ready.wait(100);
        }
      }
      // Requests resume once the annotations are read.
      document.resumeRequests();
      // The page's only annotation is the free-text note.
      Annotation2 note = document.contentCache.annotationsByPage.get(1).get(0);

      // its pieces drawn as the page draws them: the yellow fill, then the text in blue
      Dimensions dim = document.getPageSizeAt(1, 7200, 7200);
      // The largest scale keeping the page within 200 px both ways; e.g. if the size came back
      // 20000 by 20000, the multiplier is 1440000 / 20000 = 72 and the bitmap 20000 * 72 / 7200 =
      // 200 px square.
      int multiplier = Math.min(200 * 7200 / dim.width, 200 * 7200 / dim.height);
      Bitmap bitmap = Bitmap.createBitmap(dim.width * multiplier / 7200, dim.height * multiplier / 7200,
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      RenderContext context = new RenderContext(canvas, new Paint(), bitmap);
      context.setup(multiplier, 300, 0, 0, new DeviceRect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
          document.renderOptions);
      TextItem text = null;
      // Draws each shape in order and keeps the last text item.
      for (RenderObject o : note.getShapes()) {
        o.draw(context);
        if (o instanceof TextItem) {
          text = (TextItem) o;
        }
      }
      assertNotNull(text);
      assertEquals("Note", text.getText());
      // The text must lie inside the note's box in device coordinates.
      assertTrue(note.getDeviceBounds().contains(text.bounds));
      ShadowCanvas shadow = shadowOf(canvas);
      StringBuilder drawn = new StringBuilder();
      // Every text draw on this canvas must use the /DA colour, opaque blue.
      for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
        drawn.append(shadow.getDrawnTextEvent(i).text);
        assertEquals(0xff0000ff, shadow.getDrawnTextEvent(i).paint.getColor());
      }
      // Only the note's text was drawn on this canvas.
      assertEquals("Note", drawn.toString());
    } finally {
      AnnotationManager.setEnabled(false);
      document.close();
    }
  }

  /** Appends an update giving page 2 (object 4) a note whose text is "on page two". */
  private static File withNoteOnPageTwo(File file) throws Exception {
    String old = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    String prev = old.substring(old.lastIndexOf("startxref\n") + 10, old.lastIndexOf("\n%%EOF")).trim();
    // Page 4 rewritten as the base file has it (font 5, content 7) plus an /Annots array naming
    // the new note.
    String page = "4 0 obj\n<< /Type /Page /Parent 2 0 R /Resources << /Font << /F1 5 0 R >> >>"
        + " /Contents 7 0 R /Annots [9 0 R] >>\nendobj\n";
    String note = "9 0 obj\n<< /Type /Annot /Subtype /Text /Rect [20 20 40 40] /Contents (on page two) >>\nendobj\n";
    // Two one-entry subsections: object 4 at the old end of file, object 9 right after the page.
    String xref = "xref\n4 1\n" + String.format("%010d 00000 n \n", old.length())
        + "9 1\n" + String.format("%010d 00000 n \n", old.length() + page.length());
    // The xref follows the page and note; /Size 10 is one past object 9.
    int start = old.length() + page.length() + note.length();
    Files.write(file.toPath(), (page + note + xref + "trailer\n<< /Size 10 /Root 1 0 R /Prev " + prev
        + " >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1),
        StandardOpenOption.APPEND);
    return file;
  }

  @Test
  public void commentsScanOfBothPagesCompletesAndListsTheNoteOfPageTwo() throws Exception {
    final RenderView view = start(withNoteOnPageTwo(PdfEngineTest.writePdf("")));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    controller.get().showComments();
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    final CommentsScreen comments = Robolectric.buildActivity(CommentsScreen.class, next).setup().get();
    // the footer, the list's last row, tells the scan's state
    final ListAdapter rows = comments.getListView().getAdapter();
    final int title = ResourceLookup.getResourceId("id", "tfp_status_title");
    final String completed = comments.getString(ResourceLookup.getResourceId("string", "tfp_misc_scan_completed"));
    // Reads the title of the last row, the footer.
    java.util.function.Supplier<String> status = () -> ((TextView) rows.getView(rows.getCount() - 1, null,
        comments.getListView()).findViewById(title)).getText().toString();
    long end = System.currentTimeMillis() + 10000;
    while (!status.get().equals(completed) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(completed, status.get());
    // page 1's empty note, then page 2's
    ListAdapter list = comments.getListAdapter();
    // The base file's note on page 1 and the appended one on page 2.
    assertEquals(2, list.getCount());
    View row = list.getView(1, null, comments.getListView());
    assertEquals("Page 2", ((TextView) row.findViewById(ResourceLookup.getResourceId("id", "tfp_title"))).getText().toString());
    assertEquals("on page two", ((TextView) row.findViewById(ResourceLookup.getResourceId("id", "tfp_details"))).getText().toString());
  }

  /** A finger drag on the page view through the given screen points. */
  private static void drag(RenderView view, float[][] points) {
    long t = android.os.SystemClock.uptimeMillis();
    for (int i = 0; i < points.length; i++) {
      // First point presses, last lifts, any between move; two points give just a press and a
      // lift.
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      // Events 50 ms apart on one gesture start time.
      MotionEvent event = MotionEvent.obtain(t, t + 50 * i, action, points[i][0], points[i][1], 0);
      view.dispatchTouchEvent(event);
      // Recycled after dispatch, since obtain takes events from a pool.
      event.recycle();
    }
    // Runs callbacks the gesture posted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Saves the view's new annotations, reads page 1's annotation of the given viewer kind back from
   * the file and checks that its rectangle (hundredths of a point) holds the dragged points and
   * not much more.
   */
  private static Annotation2 savedAround(RenderView view, File file, int kind, float[][] points) throws Exception {
    // the view's page points are at the screen's dpi from the top left of the 200 pt square page
    float scale = 72f / view.getScreenDPI();
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (float[] p : points) {
      android.graphics.Point device = view.getPagePoint(1, p[0], p[1]);
      // Hundredths of a point, the unit of the saved rectangle.
      minX = Math.min(minX, device.x * scale * 100);
      maxX = Math.max(maxX, device.x * scale * 100);
      // PDF y runs up from the bottom of the 200 pt page; e.g. 160 px at 160 dpi is 72 pt from the
      // top, so y = 128 pt, 12800.
      minY = Math.min(minY, (200 - device.y * scale) * 100);
      maxY = Math.max(maxY, (200 - device.y * scale) * 100);
    }
    view.saveModifiedAnnots(file.getPath(), true, true);
    PageRenderer saved = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      saved.openFile(new RandomAccessFile(file, "r"), null, null);
      Annotation2 found = null;
      for (Annotation2 a : saved.contentCache.getPageAnnotations(1, true)) {
        // The last annotation of that kind on the page is checked.
        if (a != null && a.getType() == kind) {
          found = a;
        }
      }
      assertNotNull("no annotation of kind " + kind + " on page 1", found);
      DeviceRect r = found.getBounds();
      String where = r + " around " + minX + "," + minY + " " + maxX + "," + maxY;
      // within a point of the drawn corners, and no more than 10 points (line width) beyond them
      assertTrue(where, r.x <= minX + 100 && r.y <= minY + 100
          && r.x + r.width >= maxX - 100 && r.y + r.height >= maxY - 100);
      // And at most 1000, ten points, outside it.
      assertTrue(where, r.x >= minX - 1000 && r.y >= minY - 1000
          && r.x + r.width <= maxX + 1000 && r.y + r.height <= maxY + 1000);
      return found;
    } finally {
      saved.close();
    }
  }

  @Test
  public void aFreehandStrokeDrawnWithTheMenusPencilIsSavedAsInk() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_draw_freehand")));
    // Four points, so the drag has two moves between press and lift.
    float[][] stroke = {{100, 250}, {160, 350}, {220, 280}, {260, 400}};
    drag(view, stroke);
    // the action bar's done makes the ink annotation of the strokes
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_annot_done")));
    // Kind 18 is the ink annotation this test expects.
    Annotation2 ink = savedAround(view, file, 18, stroke);
    assertTrue(ink instanceof com.cylevex.pdf.lib.cpdf.InkAnnotation);
  }

  @Test
  public void closingAfterAnOvalIsDrawnAsksToSaveAndYesWritesItIntoTheFile() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    // The oval tool is picked through the real options menu.
    assertTrue(pickFromMenu("tfp_menu_draw_oval"));
    drag(view, new float[][] {{120, 260}, {200, 320}, {300, 380}});
    // the action bar's up button closes the file
    controller.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    // The positive button answers yes to saving.
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // After saving, the viewer is expected to close.
    assertTrue(controller.get().isFinishing());
    PageRenderer saved = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    try {
      saved.openFile(new RandomAccessFile(file, "r"), null, null);
      // the file's note, then the oval (a circle annotation)
      Vector<Annotation2> annots = saved.contentCache.getPageAnnotations(1, true);
      assertEquals(2, annots.size());
      assertEquals(13, annots.get(1).getType());
    } finally {
      saved.close();
    }
  }

  @Test
  public void aRectangleDraggedWithTheAnnotationBarIsSavedAsSquare() throws Exception {
    File file = PdfEngineTest.writePdf("");
    final RenderView view = start(file);
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    AnnotTools tools = (AnnotTools) controller.get().findViewById(ResourceLookup.getResourceId("id", "tfp_annot_tools"));
    // The rectangle tool from the annotation tool bar, not the menu.
    tools.findViewById(ResourceLookup.getResourceId("id", "tfp_btn_draw_rectangle")).performClick();
    float[][] corners = {{120, 260}, {200, 320}, {300, 380}};
    drag(view, corners);
    // Kind 12 is the square annotation expected for a dragged rectangle.
    savedAround(view, file, 12, corners);
  }

  /** Presses the item at index of the popup bar the view shows last (its keys: right to it, enter). */
  private static void pressPopupItem(int index) {
    // The popup bar the view showed most recently.
    View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // index + 1 right presses: the first focuses item 0, so e.g. index 1 takes two presses.
    for (int i = 0; i <= index; i++) {
      bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
    }
    // Enter is sent as a key-up.
    bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void selectAllFromTheTextMenuAndCopyPutThePageTextOnTheClipboard() throws Exception {
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    selectAllAndCopy(view);
    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
        controller.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    // Page 1's text as copied by select all.
    assertEquals("Hello one", clipboard.getText().toString());
  }

  /** A long press below the text opens the text menu (search, select all): select all, then copy. */
  private static void selectAllAndCopy(RenderView view) {
    long t = android.os.SystemClock.uptimeMillis();
    // Below the page's text line, where a long press opens the text menu.
    float[] where = {240, 400};
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, where[0], where[1], 0));
    // Two seconds held, past the long-press timeout.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, where[0], where[1], 0));
    shadowOf(Looper.getMainLooper()).idle();
    // Select all is the text menu's second item.
    pressPopupItem(1);
    // the selection's menu: copy first
    pressPopupItem(0);
  }

  private static byte[] rc4(byte[] key, byte[] data) throws Exception {
    // RC4 is symmetric, so encrypting here is what the engine's decryption undoes.
    javax.crypto.Cipher rc4 = javax.crypto.Cipher.getInstance("ARCFOUR");
    rc4.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "ARCFOUR"));
    return rc4.doFinal(data);
  }

  /**
   * The two-page file under the standard security handler (revision 2, 40-bit RC4), opened by the
   * user password, with the /P flags p.
   */
  private static File encrypted(String password, int p) throws Exception {
    java.util.HexFormat hex = java.util.HexFormat.of();
    byte[] pad = hex.parseHex("28bf4e5e4e758a4164004e56fffa01082e2e00b6d0683e802f0ca9fe6453697a");
    byte[] id = "0123456789abcdef".getBytes(StandardCharsets.ISO_8859_1);
    // The password followed by the pad bytes, cut to 32 chars; e.g. "secret" keeps 26 bytes of
    // pad.
    byte[] padded = (password + new String(pad, StandardCharsets.ISO_8859_1)).substring(0, 32).getBytes(StandardCharsets.ISO_8859_1);
    java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
    // the file key: the padded password, /O (any 32 bytes: no owner password is tried), /P, the /ID
    md5.update(padded);
    md5.update(pad);
    // /P as four little-endian bytes; e.g. -4 gives fc ff ff ff.
    md5.update(java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(p).array());
    // The first 5 digest bytes make the 40-bit file key.
    byte[] key = java.util.Arrays.copyOf(md5.digest(id), 5);
    // The third argument adds /Encrypt and /ID to the trailer; /U is the pad encrypted with the
    // file key.
    File file = PdfEngineTest.writePdf("", "<< /Type /Annot /Subtype /Text /Rect [0 0 0 0] >>",
        " /Encrypt << /Filter /Standard /V 1 /R 2 /O <" + hex.formatHex(pad) + "> /U <"
        + hex.formatHex(rc4(key, pad)) + "> /P " + p + " >> /ID [<" + hex.formatHex(id) + "> <" + hex.formatHex(id) + ">]");
    // the content streams (objects 6 and 7) encrypted in place: RC4 keeps their length
    String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    // Relies on writePdf writing these exact content strings for objects 6 and 7.
    for (int n = 6; n <= 7; n++) {
      String content = "BT /F1 36 Tf 10 90 Td (Hello " + (n == 6 ? "one" : "two") + ") Tj ET";
      byte[] keyAndObject = java.util.Arrays.copyOf(key, 10);
      // The file key followed by the object number's low byte, the rest zeros for its higher bytes
      // and generation 0.
      keyAndObject[5] = (byte) n;
      // The per-object key is 10 bytes, the 5-byte key plus 5; digest also resets md5 for the next
      // pass.
      byte[] objectKey = java.util.Arrays.copyOf(md5.digest(keyAndObject), 10);
      // ISO-8859-1 round-trips every byte, and the cipher text has the plain text's length, so no
      // offset moves.
      pdf = pdf.replace(content, new String(rc4(objectKey, content.getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.ISO_8859_1));
    }
    Files.write(file.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
    return file;
  }

  @Test
  public void anEncryptedFileAsksForItsPasswordUntilTheRightOneOpensThePages() throws Exception {
    // /P -4 with the user password "secret".
    final RenderView view = start(encrypted("secret", -4));
    // The engine asks for the password instead of opening pages.
    runUntil(view, () -> ShadowDialog.getLatestDialog() instanceof PasswordDialog2);
    final AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
    int edit = ResourceLookup.getResourceId("id", "tfp_password_edit");
    ((EditText) first.findViewById(edit)).setText("wrong");
    first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // a wrong password: asked again, nothing opened
    runUntil(view, () -> ShadowDialog.getLatestDialog() != first);
    AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(again instanceof PasswordDialog2);
    // Nothing opened with the wrong password.
    assertEquals(0, view.getNumPages());
    ((EditText) again.findViewById(edit)).setText("secret");
    again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // the right one: both pages open and page 1's text reads as written
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    assertEquals(2, view.getNumPages());
    assertEquals(1, view.getFindManager().countMatches("hello"));
  }

  @Test
  public void aCopyProtectedFileShowsItsTextAndCopyAnswersWithTheCopyPermissionMessage() throws Exception {
    // no user password, /P without the print (4) and copy (16) bits
    final RenderView view = start(encrypted("", -24));
    // The pages open without a password prompt being answered.
    runUntil(view, () -> view.getNumPages() > 0 && view.getFindManager().countMatches("one") > 0);
    assertEquals(1, view.getFindManager().countMatches("hello"));
    selectAllAndCopy(view);
    // The alert shown for the refused copy.
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView message = (TextView) alert.findViewById(ResourceLookup.getResourceId("id", "messageTextView"));
    assertEquals(controller.get().getString(ResourceLookup.getResourceId("string", "tfp_security_copy")),
        message.getText().toString());
  }

  @Test
  public void aDamagedFileShowsTheAlertWithItsMessageAndOkClosesTheViewer() throws Exception {
    // Plain text with a .pdf name, in a fresh temporary folder.
    File file = new File(Files.createTempDirectory("pdf").toFile(), "plain.pdf");
    Files.write(file.toPath(), "just some text".getBytes(StandardCharsets.ISO_8859_1));
    final RenderView view = start(file);
    // Any dialog, since the damaged-file alert is the first expected.
    runUntil(view, () -> ShadowDialog.getLatestDialog() != null);
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView message = (TextView) alert.findViewById(ResourceLookup.getResourceId("id", "messageTextView"));
    assertEquals(controller.get().getString(ResourceLookup.getResourceId("string", "tfp_err_damaged_file")),
        message.getText().toString());
    // OK on the alert is expected to close the viewer.
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void propertiesShowTheDocumentInfoAndCloseFromTheirButton() throws Exception {
    // The third argument adds an /Info dictionary to the trailer; the annotation argument repeats
    // the plain note used elsewhere.
    final RenderView view = start(PdfEngineTest.writePdf("", "<< /Type /Annot /Subtype /Text /Rect [0 0 0 0] >>",
        " /Info << /Title (Quarterly figures) /Author (Ann Lee) >>"));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_properties")));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Quarterly figures", ((TextView) dialog.findViewById(
        ResourceLookup.getResourceId("id", "tfp_prop_title"))).getText().toString());
    assertEquals("Ann Lee", ((TextView) dialog.findViewById(
        ResourceLookup.getResourceId("id", "tfp_prop_author"))).getText().toString());
    // The dialog's own close button, not a standard dialog button.
    dialog.findViewById(ResourceLookup.getResourceId("id", "tfp_btn_dialog_close")).performClick();
    assertTrue(!dialog.isShowing());
  }

  @Test
  public void saveAsFolderChooserHandsTheChosenFolderBackToTheSaveAsScreen() throws Exception {
    // Made before the viewer starts so the chooser lists it; mkdirs returns false if it already
    // exists.
    File folder = new File(ChooseDirectory.getStorageRoot(), "reports");
    assertTrue(folder.mkdirs() || folder.isDirectory());
    final RenderView view = start(PdfEngineTest.writePdf(""));
    runUntil(view, () -> view.getNumPages() > 0 && view.getPageNum() == 1);
    controller.get().onOptionsItemSelected(
        new RoboMenuItem(ResourceLookup.getResourceId("id", "tfp_menu_save_as")));
    Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
    ActivityController<SaveAs> saveAs = Robolectric.buildActivity(SaveAs.class, intent).setup();
    TextView saveTo = (TextView) saveAs.get().findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_to"));
    saveTo.performClick();

    // the chooser the save-to button starts, as the manifest resolves its intent
    ShadowActivity.IntentForResult next = shadowOf(saveAs.get()).getNextStartedActivityForResult();
    // Resolving checks the manifest maps the chooser's intent to ChooseDirectory.
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next.intent, 0);
    assertEquals(ChooseDirectory.class.getName(), info.activityInfo.name);
    // A copy of the intent, as the started activity would receive it.
    ActivityController<ChooseDirectory> chooser = Robolectric.buildActivity(ChooseDirectory.class, new Intent(next.intent)).setup();
    ListView list = (ListView) chooser.get().findViewById(ResourceLookup.getResourceId("id", "list"));
    int row = -1;
    // Scans every row for the folder's title; the last match wins.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View v = list.getAdapter().getView(i, null, list);
      if ("reports".equals(((TextView) v.findViewById(ResourceLookup.getResourceId("id", "tfp_choose_file_row_title"))).getText().toString())) {
        row = i;
      }
    }
    assertTrue("the storage root lists its folder", row >= 0);
    // Tapping a folder row enters that folder.
    list.performItemClick(null, row, row);
    // inside it, the first row leads up a level; choose takes the folder
    TextView up = (TextView) list.getAdapter().getView(0, null, list).findViewById(
        ResourceLookup.getResourceId("id", "tfp_choose_file_row_title"));
    assertEquals("..", up.getText().toString());
    // Choose takes the folder now shown and finishes the chooser.
    chooser.get().findViewById(ResourceLookup.getResourceId("id", "btn_choose")).performClick();
    assertTrue(chooser.get().isFinishing());
    // Delivered by hand to Save As, which shows the chosen path on its button.
    shadowOf(saveAs.get()).receiveResult(next.intent, shadowOf(chooser.get()).getResultCode(),
        shadowOf(chooser.get()).getResultIntent());
    assertEquals(folder.getPath(), saveTo.getText().toString());
    // Chooser and Save As are destroyed here; tearDown only covers the viewer.
    chooser.pause().stop().destroy();
    saveAs.pause().stop().destroy();
  }
}
