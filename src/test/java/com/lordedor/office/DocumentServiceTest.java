package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Looper;
import com.lordedor.android.office.thumbnail.ThumbnailManager2;
import com.lordedor.office.service.HanOfficeService;
import com.samsung.android.sdk.office.aidl.SofficeDocumentInterface;
import com.samsung.android.sdk.office.aidl.SofficeHyperlinkInterface;
import com.samsung.android.sdk.office.aidl.SofficeRemoteDataObject;
import com.samsung.android.sdk.office.aidl.SofficeRemoteInterface;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The document services answer a client that binds them with the "version" extra the services
 * read; the launcher's thumbnail request reaches them by the PICK action.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentServiceTest {
  private Context app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
  }

  private static Intent serviceIntent(Context context, Class<? extends Service> cls, String version) {
    Intent intent = new Intent().setClassName(context, cls.getName());
    if (version != null) {
      intent.putExtra("version", version);
    }
    return intent;
  }

  private IBinder bind(Class<? extends Service> cls, String version) {
    Intent intent = serviceIntent(app, cls, version);
    Service service = Robolectric.buildService(cls, intent).create().get();
    return service.onBind(intent);
  }

  /** The launcher's thumbnail manager on the presentation service, started; its answers go to {@code answers}. */
  private ThumbnailManager2 presentationThumbnails(final List<String> answers) throws Exception {
    LauncherStartTest.installSharedData(app);
    Class<? extends Service> show = com.lordedor.office.service.hshow.HanOfficeService.class;
    // Robolectric hands a bound client the binder the service gave for the same intent
    Intent client = serviceIntent(app, show, "thumbnail-only").setPackage(app.getPackageName());
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        client, new ComponentName(app, show), bind(show, "thumbnail-only"));

    ThumbnailManager2 thumbnails = new ThumbnailManager2(app, new ThumbnailManager2.ThumbnailListener() {
      @Override public void onComplete(int result) { answers.add("ready " + result); }
      @Override public void onFailure() { answers.add("answered"); }
    });
    thumbnails.generateThumbnails(2);
    idleUntil(() -> answers.size() == 1);
    return thumbnails;
  }

  private static File document(String name) throws Exception {
    File file = new File(Files.createTempDirectory("docs").toFile(), name);
    Files.write(file.toPath(), "document".getBytes("UTF-8"));
    return file;
  }

  private static void idleUntil(Callable<Boolean> done) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!done.call() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("answer in time", done.call());
  }

  @Test
  public void hwpServiceBoundWithoutVersionOpensThroughTheLegacyBinder() throws Exception {
    LauncherStartTest.installSharedData(app);
    HanOfficeService hwp = HanOfficeService.HanOfficeStub.asInterface(
        bind(com.lordedor.office.service.hwp.HanOfficeService.class, null));
    assertTrue(hwp.initialize());
    assertEquals(0, hwp.openDocument(document("a.hwp").getPath(), 1f, 0xffffffff, 0));
  }

  @Test
  public void legacyBinderRefusesToOpenWhileTheSharedDataIsMissing() throws Exception {
    HanOfficeService write = HanOfficeService.HanOfficeStub.asInterface(
        bind(com.lordedor.office.service.hwrite.HanOfficeService.class, null));
    assertEquals(-2, write.openDocument(document("a.docx").getPath(), 1f, 0xffffffff, 0));
  }

  @Test
  public void legacyWordBinderAnswersNoLinksForAPageNotRenderedYet() throws Exception {
    LauncherStartTest.installSharedData(app);
    HanOfficeService write = HanOfficeService.HanOfficeStub.asInterface(
        bind(com.lordedor.office.service.hwrite.HanOfficeService.class, null));
    assertTrue(write.initialize());
    assertEquals(0, write.openDocument(document("a.docx").getPath(), 1f, 0xffffffff, 0));
    // the client asks for the first page's links before it asks for its picture
    assertNull(write.getHyperLinkInfo(0));
  }

  @Test
  public void wordServiceBoundWithAnOtherVersionOpensThroughTheRemoteBinder() throws Exception {
    LauncherStartTest.installSharedData(app);
    SofficeRemoteInterface write = SofficeRemoteInterface.Stub.asInterface(
        bind(com.lordedor.office.service.hwrite.HanOfficeService.class, "soffice2.0"));
    assertEquals(0, write.open(document("a.docx").getPath(), 0xffffffff, 0, 1f, null, 0));
    // a word document has no sheets
    assertEquals(-1, write.getSheetCount());
  }

  @Test
  public void wordRemoteBinderAnswersAPageItCannotWriteWithoutAPath() throws Exception {
    LauncherStartTest.installSharedData(app);
    SofficeRemoteInterface write = SofficeRemoteInterface.Stub.asInterface(
        bind(com.lordedor.office.service.hwrite.HanOfficeService.class, "soffice2.0"));
    File docx = document("a.docx");
    assertEquals(0, write.open(docx.getPath(), 0xffffffff, 0, 1f, null, 0));
    // the picture's folder is the name of a file, so the picture cannot be written there
    SofficeRemoteDataObject page = write.extractPage(0, 200, 100, docx.getPath() + "/page.png", 0, 80, false);
    assertNotNull(page);
    assertNull(ReflectionHelpers.getField(page, "path"));
  }

  @Test
  public void sheetServiceBoundAsSoffice21OpensAndExtractsAPageBitmap() throws Exception {
    LauncherStartTest.installSharedData(app);
    SofficeDocumentInterface cell = SofficeDocumentInterface.Stub.asInterface(
        bind(com.lordedor.office.service.hcell.HanOfficeService.class, "soffice2.1"));
    final List<Object> answers = answers(cell);

    cell.open(new File(app.getCacheDir(), "missing.xlsx").getPath(), 0xffffffff, 0, 1f, null, 0);
    idleUntil(() -> answers.size() == 1);
    assertEquals(-10, answers.get(0));

    // a workbook of the engine stand-in's own file form: two sheets, one cell filled
    File book = document("a.xlsx");
    Files.write(book.toPath(), "sheet\tStock\nsheet\tPrices\ncell\t0\t0\t0\t5\n".getBytes("UTF-8"));
    cell.open(book.getPath(), 0xffffffff, 0, 1f, null, 0);
    idleUntil(() -> answers.size() == 2);
    assertEquals(0, answers.get(1));
    assertEquals("a page a sheet", 2, cell.getTotalPageCount());

    cell.extractPage(0, 200, 100, null, 0, 100, false);
    idleUntil(() -> answers.size() == 3);
    Bitmap page = (Bitmap) answers.get(2);
    assertNotNull(page);
    assertEquals(200, page.getWidth());
    assertEquals(100, page.getHeight());
  }

  @Test
  public void launcherThumbnailRequestReachesThePresentationServiceByItsPickAction() throws Exception {
    final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    ThumbnailManager2 thumbnails = presentationThumbnails(answers);
    assertEquals("ready 0", answers.get(0));

    // a presentation holding its thumbnail picture, which the service reads out
    File pptx = document("a.pptx");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pptx))) {
      zip.putNextEntry(new ZipEntry("docProps/thumbnail.jpeg"));
      Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, zip);
    }
    File out = new File(app.getCacheDir(), "a.pptx.jpg");
    thumbnails.generateThumbnail(pptx.getPath(), out.getPath());
    idleUntil(() -> answers.size() == 2);
    assertEquals("answered", answers.get(1));
    assertTrue("the thumbnail is written", out.length() > 0);
  }

  @Test
  public void aPresentationWhoseSummaryIsNoPropertySetIsAnsweredWithoutAThumbnail() throws Exception {
    final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    ThumbnailManager2 thumbnails = presentationThumbnails(answers);

    // an old-format presentation whose summary stream holds no property set
    File ppt = document("old.ppt");
    POIFSFileSystem fs = new POIFSFileSystem();
    fs.createDocument(new ByteArrayInputStream(new byte[64]), "\u0005SummaryInformation");
    try (FileOutputStream out = new FileOutputStream(ppt)) {
      fs.writeFilesystem(out);
    }
    File out = new File(app.getCacheDir(), "old.ppt.jpg");
    thumbnails.generateThumbnail(ppt.getPath(), out.getPath());
    idleUntil(() -> answers.size() == 2);
    assertEquals("answered", answers.get(1));
    assertTrue("no thumbnail is written", !out.exists());
  }

  @Test
  public void pdfServiceBoundAsSoffice21OpensTheTwoPagesAndExtractsPageOne() throws Exception {
    LauncherStartTest.installSharedData(app);
    SofficeDocumentInterface pdf = SofficeDocumentInterface.Stub.asInterface(
        bind(com.lordedor.office.service.pdf.HanOfficeService.class, "soffice2.1"));
    final List<Object> answers = answers(pdf);

    pdf.open(PdfEngineTest.writePdf("").getPath(), 0xffffffff, 0, 1f, null, 0);
    idleUntil(() -> answers.size() == 1);
    assertEquals(0, answers.get(0));
    assertEquals(2, pdf.getTotalPageCount());

    pdf.extractPage(0, 200, 100, null, 0, 100, false);
    idleUntil(() -> answers.size() == 2);
    Bitmap page = (Bitmap) answers.get(1);
    assertNotNull(page);
    // the square page fitted into 200 x 100; rotation 0 leaves it uncentred
    assertEquals(100, page.getWidth());
    assertEquals(100, page.getHeight());
  }

  @Test
  public void aPdfPageAskedIntoAFolderThatCannotBeMadeComesBackAsABitmap() throws Exception {
    LauncherStartTest.installSharedData(app);
    SofficeDocumentInterface pdf = SofficeDocumentInterface.Stub.asInterface(
        bind(com.lordedor.office.service.pdf.HanOfficeService.class, "soffice2.1"));
    final List<Object> answers = answers(pdf);
    File file = PdfEngineTest.writePdf("");
    pdf.open(file.getPath(), 0xffffffff, 0, 1f, null, 0);
    idleUntil(() -> answers.size() == 1);

    // the picture's folder would sit inside the document, which is a file
    pdf.extractPage(0, 200, 100, file.getPath() + "/pages/page.png", 0, 100, false);
    idleUntil(() -> answers.size() == 2);
    assertNotNull("the page comes back as a picture, not as a save that wrote nothing", answers.get(1));
  }

  /** What the service tells its listener: each open's result, then each extracted page's picture. */
  private static List<Object> answers(SofficeDocumentInterface service) throws Exception {
    final List<Object> answers = Collections.synchronizedList(new ArrayList<>());
    service.setStatusListener(new StatusListenerInterface.Stub() {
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
    return answers;
  }
}
