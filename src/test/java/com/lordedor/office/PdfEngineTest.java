/*
 * Robolectric tests of the PDF engine on files the test itself writes. The writePdf overloads each
 * fill in one default and end in writeObjects, which numbers the objects, writes them after the
 * header and builds a cross-reference table of their byte offsets. open builds a PageRenderer on
 * the file and keeps it in the document field, which render and tearDown then use; render
 * registers a listener, asks for a page and blocks until the ready status arrives before reading
 * the page's render objects. Tests that switch on a static flag reset it afterwards, as such state
 * outlives a test.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.cpdf.InkAnnotation;
import com.cylevex.pdf.lib.cpdf.WidgetAnnotation;
import com.cylevex.pdf.lib.pdf.DRMException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.GraphicsState;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.SecurityStatus;
import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.Dimensions;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;
import com.cylevex.pdf.lib.render.ViewportListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * The PDF engine's document scheduler opens a small two-page PDF the test writes, counts its
 * pages and renders page 1 on its render thread (glyphs without a width take the typeface's); the
 * header checks refuse DRM and non-PDF files.
 * The document service's offscreen renderer renders page 1 with its link.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfEngineTest {
  /**
   * Set by open, or directly by the render-ahead test, so tearDown can close the renderer even
   * when an assertion fails.
   */
  private PageRenderer document;

  @After
  public void tearDown() {
    // Null when a test opened nothing, or when opening threw before the field was set.
    if (document != null) {
      document.close();
    }
  }

  /** Two 200x200 pages, each with one line of Helvetica text; plain content streams. */
  static File writePdf(String prefix) throws Exception {
    // The default annotation is an empty-rect Text annotation, so page 1's /Annots reference
    // always resolves.
    return writePdf(prefix, "<< /Type /Annot /Subtype /Text /Rect [0 0 0 0] >>");
  }

  /** As above, page 1 with the annotation object 8 in its /Annots. */
  static File writePdf(String prefix, String annotation) throws Exception {
    return writePdf(prefix, annotation, "");
  }

  /**
   * As above, with trailerEntries added to the trailer dictionary. The font gives the widths of
   * Helvetica's space and, as /MissingWidth, of its other glyphs: Robolectric's text measure, which
   * the engine uses for a glyph without a width, counts characters.
   */
  static File writePdf(String prefix, String annotation, String trailerEntries) throws Exception {
    // /FirstChar and /LastChar 32 cover only the space, so every letter takes the /MissingWidth of
    // 556.
    return writePdf(prefix, annotation, trailerEntries, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica"
        + " /FirstChar 32 /LastChar 32 /Widths [278] /FontDescriptor << /MissingWidth 556 >> >>");
  }

  /** As above, with font as page text's font. */
  static File writePdf(String prefix, String annotation, String trailerEntries, String font) throws Exception {
    // Array position gives the object number: 1 catalog, 2 page tree, 3 and 4 the pages, 5 the
    // font, 6 and 7 their content streams, 8 the annotation, which only page 1 lists.
    String[] objects = {
      "<< /Type /Catalog /Pages 2 0 R >>",
      "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 200 200] >>",
      "<< /Type /Page /Parent 2 0 R /Resources << /Font << /F1 5 0 R >> >> /Contents 6 0 R"
          + " /Annots [8 0 R] >>",
      "<< /Type /Page /Parent 2 0 R /Resources << /Font << /F1 5 0 R >> >> /Contents 7 0 R >>",
      font,
      stream("BT /F1 36 Tf 10 90 Td (Hello one) Tj ET"),
      stream("BT /F1 36 Tf 10 90 Td (Hello two) Tj ET"),
      annotation,
    };
    return writeObjects(prefix, trailerEntries, objects);
  }

  /** A PDF of the given objects, numbered from 1, object 1 the catalog. */
  static File writeObjects(String prefix, String trailerEntries, String... objects) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write((prefix + "%PDF-1.4\n").getBytes(StandardCharsets.ISO_8859_1));
    // Offsets count from the start of %PDF, not of the file, so a prefix (as in the DRM test)
    // leaves the table unchanged; with no prefix the 9-byte header puts object 1 at offset 9.
    int base = prefix.length();
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < objects.length; i++) {
      offsets.add(out.size() - base);
      out.write(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
    }
    int xref = out.size() - base;
    // Entry 0 is the free-list head with generation 65535; the subsection counts it, hence
    // objects.length + 1.
    StringBuilder sb = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
    for (int offset : offsets) {
      // Each entry is exactly 20 bytes: a 10-digit offset, space, 5-digit generation, space, n,
      // space and newline.
      sb.append(String.format("%010d 00000 n \n", offset));
    }
    // trailerEntries lands inside the dictionary, so it must start with a space, as " /Encrypt 8 0
    // R" does.
    sb.append("trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R" + trailerEntries + " >>\nstartxref\n" + xref + "\n%%EOF\n");
    out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    // Each call makes a new temporary folder, so the fixed name two.pdf never collides.
    File file = new File(Files.createTempDirectory("pdf").toFile(), "two.pdf");
    Files.write(file.toPath(), out.toByteArray());
    return file;
  }

  private static String stream(String content) {
    // /Length counts characters; ISO-8859-1 writes one byte per character, so for these ASCII
    // streams it equals the byte count.
    return "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream";
  }

  /** Opens the file as the engine's offscreen renderer does: a scheduler on the open file. */
  private PageRenderer open(File file) throws Exception {
    // Zero numbers and false, unlike the render-ahead test's constructor, which passes nonzero
    // ones and true.
    PageRenderer renderer = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    // Refused files throw here, before document is assigned.
    renderer.openFile(new RandomAccessFile(file, "r"), null, null);
    document = renderer;
    return renderer;
  }

  /** Asks the render thread for a page and waits for its "render ready" status (17). */
  private Vector<RenderObject> render(int page) throws Exception {
    // The one-element array is both the flag the listener sets and the monitor both threads lock.
    final boolean[] ready = new boolean[1];
    ViewportListener listener = new ViewportListener() {
      @Override public void postEvent(int type, int param) {
        // Other status types are ignored.
        if (type == 17) {
          synchronized (ready) {
            ready[0] = true;
            ready.notifyAll();
          }
        }
      }
      @Override public boolean isReady() { return false; }
    };
    // The listener is registered before the request is made, so a quick ready status still reaches
    // it.
    document.suspendRequests(listener);
    document.requestRender(page, 300, 300, 300, 300, 0, 400, false, true);
    synchronized (ready) {
      long end = System.currentTimeMillis() + 10000;
      // The flag is checked under the lock, so a notify that came before the wait is not lost, and
      // a spurious wakeup just loops; the deadline is 10 seconds.
      while (!ready[0] && System.currentTimeMillis() < end) {
        ready.wait(100);
      }
    }
    assertTrue("page rendered in time", ready[0]);
    // Read before resumeRequests, while the listener registration is still in place.
    Vector<RenderObject> objects = document.getPageObjects(page);
    document.resumeRequests();
    return objects;
  }

  @Test
  public void opensTheTwoPageFileAndDrawsTheTextOfPageOne() throws Exception {
    open(writePdf(""));
    assertEquals(2, document.pageCount);

    Vector<RenderObject> objects = render(1);
    assertNotNull(objects);
    StringBuilder text = new StringBuilder();
    for (RenderObject o : objects) {
      if (o instanceof TextItem) {
        text.append(((TextItem) o).getText());
      }
    }
    assertTrue(text.toString(), text.toString().contains("Hello one"));

    Dimensions dim = document.getPageSizeAt(1, 7200, 7200);
    // Integer division keeps the bitmap's larger side at 200 px or just under: a 20000-unit square
    // page, for instance, gives a multiplier of 72 and a 200 x 200 bitmap.
    int multiplier = Math.min(200 * 7200 / dim.width, 200 * 7200 / dim.height);
    Bitmap bitmap = Bitmap.createBitmap(dim.width * multiplier / 7200, dim.height * multiplier / 7200,
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    RenderContext context = new RenderContext(canvas, new Paint(), bitmap);
    // The background is filled with the options' key colour before any object draws over it.
    canvas.drawColor(document.renderOptions.key);
    context.setup(multiplier, 300, 0, 0, new DeviceRect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
        document.renderOptions);
    for (RenderObject o : objects) {
      o.draw(context);
    }
    // Robolectric's canvas records what is drawn: the page's glyphs, one by one, in black
    ShadowCanvas shadow = shadowOf(canvas);
    StringBuilder drawn = new StringBuilder();
    // Only glyph draws are recorded; the expected "Helloone" has no space, so the space between
    // the words leaves no text event.
    for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
      drawn.append(shadow.getDrawnTextEvent(i).text);
      assertEquals(0xff000000, shadow.getDrawnTextEvent(i).paint.getColor());
    }
    assertEquals("Helloone", drawn.toString());
  }

  @Test
  public void helveticaWithoutWidthsAdvancesEachGlyphByItsWidthInTheTypefaceItIsDrawnWith() throws Exception {
    // A font with no widths and no descriptor, so every glyph falls back to the typeface; the
    // annotation is an empty dictionary.
    open(writePdf("", "<< >>", "", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
    TextItem text = null;
    for (RenderObject o : render(1)) {
      // The last text item on the page is kept.
      if (o instanceof TextItem) text = (TextItem) o;
    }
    Paint paint = new Paint();
    paint.setTypeface(TextItem.typefaceOf(text.font));
    // At size 1000 the measured widths are in the same thousandths of the font size that
    // style.size scales below.
    paint.setTextSize(1000);
    // "Hello" ends where the typeface's own five glyphs end: no gaps inside the word
    float hello = 0;
    for (char c : "Hello".toCharArray()) {
      hello += paint.measureText(String.valueOf(c));
    }
    // positions is read in pairs: entry 10 is the sixth pair, where the glyph after "Hello"
    // starts, so the difference is the word's advance.
    assertEquals(hello * text.style.size / 1000, text.positions[10] - text.positions[0], 1);
  }

  @Test
  public void formWithAFontOfItsOwnUnderThePagesNameDrawsItsTextInThatFont() throws Exception {
    String form = "BT /F1 36 Tf 10 40 Td (Mono) Tj ET";
    // Both the page and the form name their font F1; the page's is Helvetica (object 4) and the
    // form's own resources map it to Courier (object 7).
    open(writeObjects("", "",
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 200 200] >>",
        "<< /Type /Page /Parent 2 0 R /Resources << /Font << /F1 4 0 R >> /XObject << /Fm0 6 0 R >> >>"
            + " /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        stream("BT /F1 36 Tf 10 90 Td (Hello) Tj ET /Fm0 Do"),
        "<< /Type /XObject /Subtype /Form /BBox [0 0 200 200] /Resources << /Font << /F1 7 0 R >> >>"
            + " /Length " + form.length() + " >>\nstream\n" + form + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"));
    TextItem mono = null;
    for (RenderObject o : render(1)) {
      // Keeps the text item drawn by the form.
      if (o instanceof TextItem && ((TextItem) o).getText().contains("Mono")) mono = (TextItem) o;
    }
    assertNotNull(mono);
    assertEquals("Courier", mono.font.baseFont);
  }

  @Test
  public void withACacheBudgetTheNextPageIsRenderedAheadOfTheViewedOne() throws Exception {
    // Unlike open, a nonzero first, third and fourth number and true, here the settings that make
    // pages render ahead.
    document = new PageRenderer(16000000, 0, 1500000, 8000000, true, new ColorPair());
    document.openFile(new RandomAccessFile(writePdf(""), "r"), null, null);
    render(1);
    long end = System.currentTimeMillis() + 10000;
    // Only page 1 was requested; page 2 is polled every 50 ms for up to 10 seconds.
    while (document.getPageObjects(2) == null && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }
    assertNotNull("page 2 rendered ahead", document.getPageObjects(2));
  }

  @Test
  public void pageTextAskedBeforeAnyPageIsViewedIsNoneRatherThanACrash() throws Exception {
    open(writePdf(""));
    // no view request has started the render thread, so there is no resolution to lay the page out at
    assertNull(document.getPageText(1));
  }

  @Test
  public void theHueBlendModeIsFoundByItsName() {
    // Built and called through reflection; the name is passed with its leading slash.
    GraphicsState state = ReflectionHelpers.callConstructor(GraphicsState.class);
    assertEquals(Integer.valueOf(12), ReflectionHelpers.callInstanceMethod(state, "findBlendMode",
        ReflectionHelpers.ClassParameter.from(Object.class, "/Hue")));
  }

  @Test
  public void inkAnnotationOfPageOneIsReadWhenItsPageRenders() throws Exception {
    // The flag is static, so it is switched off again in finally to keep other tests unaffected.
    AnnotationManager.setEnabled(true);
    try {
      open(writePdf("", "<< /Type /Annot /Subtype /Ink /Rect [10 10 100 100] /C [1 0 0]"
          + " /InkList [[10 10 50 90 90 10]] /BS << /W 2 >> >>"));
      render(1);
    } finally {
      AnnotationManager.setEnabled(false);
    }
    // Annotations are stored per page number once their page has rendered.
    Vector<Annotation2> annotations = document.contentCache.annotationsByPage.get(1);
    assertNotNull(annotations);
    assertEquals(1, annotations.size());
    Annotation2 ink = annotations.get(0);
    assertTrue(ink instanceof InkAnnotation);
    // ink is popup group 18, whose shapes are paths
    assertEquals(18, ink.getPopupGroup());
    // /C [1 0 0] gives opaque red, and /BS /W 2 gives the border width of 2.
    assertEquals(0xffff0000, ink.getColor().toArgb());
    assertEquals(2.0f, ink.getBorderWidth(), 0f);
  }

  @Test
  public void widgetsOfTheRenderedPageAreIteratedByTheAnnotationManager() throws Exception {
    AnnotationManager.setEnabled(true);
    try {
      open(writePdf("", "<< /Type /Annot /Subtype /Widget /FT /Tx /Rect [10 10 100 40] >>"));
      render(1);
    } finally {
      AnnotationManager.setEnabled(false);
    }
    List<WidgetAnnotation> widgets = new ArrayList<>();
    // Iterating the content cache yields its widgets; matching page 1's list means the lone widget
    // is all it yields.
    for (WidgetAnnotation widget : document.contentCache) {
      widgets.add(widget);
    }
    assertEquals(document.contentCache.annotationsByPage.get(1), widgets);
  }

  @Test
  public void fileWithTheDrmMarkerIsRefused() throws Exception {
    try {
      // The marker line goes before the header, so the header itself is still valid.
      open(writePdf("<## NASCA DRM FILE - VER1.00 ##>\n"));
      fail("DRM file opened");
    } catch (DRMException expected) {
    }
  }

  @Test
  public void fileOfAnotherSecurityHandlerIsRefusedAndReportedAsSuch() throws Exception {
    // The flag is static, so it is reset both before and after.
    SecurityStatus.nonStandardHandler = false;
    try {
      // The trailer's /Encrypt points at object 8, which holds the encryption dictionary with an
      // unknown /Filter.
      open(writePdf("", "<< /Filter /OtherSecurity /V 1 /R 2 >>", " /Encrypt 8 0 R"));
      fail("encrypted file opened");
    } catch (EncryptedException expected) {
    }
    // the viewer names the reason from this flag instead of asking for a password
    assertTrue(SecurityStatus.nonStandardHandler);
    SecurityStatus.nonStandardHandler = false;
  }

  @Test
  public void fileWithoutAPdfHeaderIsDamaged() throws Exception {
    // No %PDF header anywhere in the file.
    File file = new File(Files.createTempDirectory("pdf").toFile(), "plain.pdf");
    Files.write(file.toPath(), "just some text".getBytes(StandardCharsets.ISO_8859_1));
    try {
      open(file);
      fail("text file opened");
    } catch (DamagedException expected) {
    }
  }

  @Test
  public void serviceRendererCountsThePagesAndRendersPageOneWithItsLink() throws Exception {
    // The app-level renderer, not the scheduler used by the other tests.
    com.cylevex.pdf.lib.app.PageRenderer renderer = new com.cylevex.pdf.lib.app.PageRenderer();
    try {
      renderer.open(new RandomAccessFile(writePdf("", "<< /Type /Annot /Subtype /Link /Rect [10 80 150 130]"
          + " /A << /S /GoTo /D [4 0 R /Fit] >> >>"), "r"), null);
      assertEquals(2, renderer.getPageCount());
      Vector<com.cylevex.pdf.lib.app.PageRenderer.LinkArea> links = new Vector<>();
      // Renders page 1 into 400 x 300 and fills links with its link areas.
      Bitmap page = renderer.renderPageWithLinks(1, 400, 300, links);
      // a 200 pt square page fitted into 400 x 300: 1.5 px a point
      assertEquals(300, page.getWidth());
      assertEquals(300, page.getHeight());
      // the link to page 2, its rect flipped to the bitmap's top-left origin
      assertEquals(1, links.size());
      // /D points at object 4, the second page.
      assertEquals("goto:2", links.get(0).target);
      // The rect [10 80 150 130] times 1.5 gives x 15 to 225; y flips as 300 - 130 × 1.5 = 105 and
      // 300 - 80 × 1.5 = 180.
      assertEquals(new Rect(15, 105, 225, 180), links.get(0).rects.get(0));
    } finally {
      // Closed in finally so the file is released even when an assertion fails.
      renderer.close();
    }
  }

}
