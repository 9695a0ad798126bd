/*
 * Robolectric tests that drive shared library classes through their public entry points, building
 * their own inputs inside the test application: content rows, hand-made font and compound files,
 * touch events, shadowed services and print attributes. Tests do not share inputs, but some depend
 * on static state. CommonInitializer.initialize fills the display metrics that DensityUtils and
 * AwtToolkit read afterwards, and PrintClient.printAction is static and is set before each client
 * is built. The helper makeFont writes a one-table TrueType file for the two name-reader tests.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.lordedor.androidpc.common.provider.SharedDataResolver;
import com.lordedor.androidpc.common.util.PrintAdapterBase;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.IOleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;
import com.tf.common.awt.AwtToolkit;
import com.tf.common.font.FontManager;
import com.tf.common.font.TrueTypeNameReader;
import com.tf.common.util.algo.SparseArray;
import com.tf.ole2.PoiFileSystemFactory;
import com.tf.thinkdroid.common.app.ScreenMetrics;
import com.tf.thinkdroid.common.system.DisplayMetricsUtil;
import com.tf.thinkdroid.common.util.DensityUtils;
import com.tf.thinkdroid.common.util.AssetFontInstaller;
import com.tf.thinkdroid.common.util.CommonInitializer;
import com.tf.thinkdroid.manager.font.FontInfo;
import com.tf.thinkdroid.manager.provider.FontProvider;
import com.tf.thinkdroid.print.PrintClient;
import com.softwareimaging.print.service.PrintService;
import com.tf.thinkdroid.recognize.RecognizeController;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

/** The shared libraries do their jobs through the project's own classes. */
@RunWith(RobolectricTestRunner.class)
public class SharedLibrariesTest {

  @Test
  public void fontProviderInsertsQueriesAndDeletesFontRows() {
    Context app = RuntimeEnvironment.getApplication();
    ContentResolver resolver = app.getContentResolver();
    // The authority is built from the package name, so the URI matches the application under test.
    Uri fonts = Uri.parse("content://" + app.getPackageName() + ".font/font_files");
    ContentValues row = new ContentValues();
    row.put("_id", 7);
    row.put("filename", "a.ttf");
    row.put("description", 1234L);
    row.put("mdate", "20260101");
    // The returned URI ends in the row id, which is 7 because _id was supplied in the values.
    Uri inserted = resolver.insert(fonts, row);
    assertEquals(7, Long.parseLong(inserted.getLastPathSegment()));
    // a second insert with the same _id replaces the row
    row.put("filename", "b.ttf");
    resolver.insert(fonts, row);

    // A single row holding the second file name shows the second insert replaced the first.
    List<FontInfo> found = FontProvider.queryFonts(app);
    assertEquals(1, found.size());
    assertEquals("b.ttf", found.get(0).fileName);

    // The inserted URI carries id 7, so exactly that row is deleted and the count is 1.
    assertEquals(1, resolver.delete(inserted, null, null));
    assertTrue(FontProvider.queryFonts(app).isEmpty());
  }

  /** A TrueType file with only a name table: Windows/Unicode family and subfamily names. */
  private static File makeFont(String family, String subfamily) throws IOException {
    // Windows platform, Unicode encoding name strings are stored as big-endian UTF-16, two bytes
    // per character.
    byte[] familyBytes = family.getBytes("UTF-16BE");
    byte[] subfamilyBytes = subfamily.getBytes("UTF-16BE");
    ByteArrayOutputStream name = new ByteArrayOutputStream();
    DataOutputStream table = new DataOutputStream(name);
    table.writeShort(0); // format
    table.writeShort(2); // count
    // Strings start after the 6-byte header (format, count, stringOffset) and two 12-byte records
    // of six shorts each, at byte 30 of the table.
    table.writeShort(6 + 2 * 12); // stringOffset
    // Each entry is {nameID, length, offset into string storage}; nameID 1 is family and 2 is
    // subfamily. Subfamily follows family directly, so for "Sample Sans" (11 chars, 22 bytes) its
    // offset is 22.
    int[][] records = {{1, familyBytes.length, 0}, {2, subfamilyBytes.length, familyBytes.length}};
    for (int[] record : records) {
      table.writeShort(3); // Windows
      table.writeShort(1); // Unicode
      table.writeShort(0x409); // en-US
      table.writeShort(record[0]);
      table.writeShort(record[1]);
      table.writeShort(record[2]);
    }
    table.write(familyBytes);
    table.write(subfamilyBytes);

    File font = File.createTempFile("font", ".ttf");
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(font))) {
      // 0x00010000 is the TrueType sfnt version.
      out.writeInt(0x00010000);
      out.writeShort(1); // numTables
      // searchRange, entrySelector and rangeShift for one table: 16 × 2^0, 0, and 1×16 − 16.
      out.writeShort(16);
      out.writeShort(0);
      out.writeShort(0);
      out.writeInt(0x6e616d65); // 'name'
      // The table checksum is left as zero.
      out.writeInt(0);
      // The 12-byte offset table plus one 16-byte table record put the name table at byte 28,
      // immediately after the directory.
      out.writeInt(12 + 16); // offset
      out.writeInt(name.size());
      out.write(name.toByteArray());
    }
    return font;
  }

  @Test
  public void trueTypeNameReaderReadsFamilyAndSubfamilyFromTheNameTable() throws Exception {
    SparseArray<TrueTypeNameReader.NameRecord> names =
        TrueTypeNameReader.readNameTable(makeFont("Sample Sans", "Bold").getPath());
    assertNotNull(names);
    // Records come back keyed by language id, the 0x409 written into both records.
    TrueTypeNameReader.NameRecord english = names.get(0x409);
    assertEquals("Sample Sans", english.familyName);
    assertEquals("Bold", english.subfamilyName);
  }

  @Test
  public void aNameTableGivesTheFallbackForALanguageTheFontLacks() throws Exception {
    SparseArray<TrueTypeNameReader.NameRecord> names =
        TrueTypeNameReader.readNameTable(makeFont("Sample Sans", "Bold").getPath());
    TrueTypeNameReader.NameRecord english = names.get(0x409);
    // the font has no Korean (0x412) names, so the English ones stand in
    assertEquals(english, names.getValue(0x412, english));
  }

  @Test
  public void trueTypeNameReaderRejectsAFileThatIsNoFont() throws Exception {
    File text = File.createTempFile("font", ".ttf");
    Files.write(text.toPath(), "not a font at all".getBytes("UTF-8"));
    // Text bytes give no valid sfnt directory, and the reader answers null rather than throwing.
    assertEquals(null, TrueTypeNameReader.readNameTable(text.getPath()));
  }

  @Test
  public void assetFontInstallerListsTheAssetFontsAndKeepsCachedOnes() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The directory must exist before the cached font and its marker can be written into it.
    AssetFontInstaller.assetFontsDir.mkdirs();
    // a font already copied, with its marker, is kept as it is
    File cached = new File(AssetFontInstaller.assetFontsDir, "Sanpya.ttf");
    Files.write(cached.toPath(), new byte[] {1, 2, 3});
    // The marker name must match exactly what the installer checks, suffix included, or the cached
    // copy would not be recognised.
    new File(AssetFontInstaller.assetFontsDir, ".Sanpya.ttf.cached.${build_branch_name}.${buildnum}").createNewFile();

    AssetFontInstaller.installAssetFonts(app);

    // Twelve names are listed whether or not the assets exist.
    assertEquals(12, AssetFontInstaller.fontFileNames.length);
    assertTrue(Arrays.asList(AssetFontInstaller.fontFileNames).contains("LiberationSans-Regular.ttf"));
    // Still three bytes shows the installer left the marked file unchanged.
    assertEquals(3, cached.length());
    // the build ships no asset fonts, so a font missing from assets is skipped without a marker
    assertTrue(!new File(AssetFontInstaller.assetFontsDir,
        ".LiberationSans-Regular.ttf.cached.${build_branch_name}.${buildnum}").exists());
  }

  @Test
  public void scribbleShapeIsParcelledAsItsOutlineAndColours() {
    // Two ARGB colours and a line width of 2.
    ScribbleShape shape = new ScribbleShape(null, 0xff00ff00, 0xff0000ff, 2f);
    // A rectangle spanning x 10 to 110 and y 20 to 70, closed back to its start.
    shape.addPoints(new ArrayList<>(Arrays.asList(
        new PointF(10, 20), new PointF(110, 20), new PointF(110, 70), new PointF(10, 70))));
    shape.closePath();

    Parcel parcel = Parcel.obtain();
    shape.writeToParcel(parcel, 0);
    // Rewind so the string just written can be read back.
    parcel.setDataPosition(0);
    String read = parcel.readString();
    parcel.recycle();

    // Expected form: bounds "x,y,width,height" (100 = 110 − 10, 50 = 70 − 20), then the path
    // scaled to 0–21600 with m, l and x for move, line and close, then both colours as signed
    // decimal ints and the width.
    assertEquals("10,20,100,50 m0,0l21600,0l21600,21600l0,21600x "
        + 0xff00ff00 + " " + 0xff0000ff + " 2.0", read);
  }

  @Test
  public void densityUtilsConvertsTheDpValueItIsGiven() {
    // Initialisation must run first so ScreenMetrics.dpi holds the display density; dp to px is
    // dpi / 160 × dp, e.g. 240 dpi turns 10 dp into 15 px.
    CommonInitializer.initialize(Robolectric.buildActivity(Activity.class).setup().get());
    assertEquals(ScreenMetrics.dpi / 160f * 10f, DensityUtils.dpToPx(10f), 0f);
  }

  @Test
  public void recognizeControllerRunsTheDoubleTapCallbackOnADoubleTap() {
    RecognizeController controller = new RecognizeController(Robolectric.buildActivity(Activity.class).setup().get());
    final int[] taps = new int[1];
    controller.setDoubleTapCallback(() -> {
      taps[0]++;
      return true;
    });
    // Pairs of {event time, action}: two taps at the same point, the second down 100 ms after the
    // first up.
    int[][] touches = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN},
        {200, MotionEvent.ACTION_UP}};
    for (int[] touch : touches) {
      // Each event uses its own time as both down time and event time, at (100, 100) with no meta
      // state.
      controller.handleTouch(MotionEvent.obtain(touch[0], touch[0], touch[1], 100f, 100f, 0));
    }
    // Two taps make one double tap, so the callback runs exactly once.
    assertEquals(1, taps[0]);
  }

  @Test
  public void oleFileSystemOpensACompoundFileThroughPoi() throws Exception {
    File ole = File.createTempFile("doc", ".ole");
    // POI writes a minimal compound file holding one three-byte stream named Contents.
    try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(ole)) {
      fs.createDocument(new ByteArrayInputStream(new byte[] {1, 2, 3}), "Contents");
      fs.writeFilesystem(out);
    }
    IOleFileSystem fileSystem = OleFileSystemFactory.getShared().openFileSystem(RoBinary.fromFile(ole), null);
    // The cast shows the shared factory hands back POI-backed entries whose underlying directory
    // can be inspected.
    PoiFileSystemFactory.PoiStorageEntry root = (PoiFileSystemFactory.PoiStorageEntry) fileSystem.getRoot();
    assertTrue(root.entry.hasEntry("Contents"));
    // Dispose releases the file system once the check is done.
    fileSystem.dispose();

    File text = File.createTempFile("doc", ".ole");
    // Zero bytes lack the compound-file header signature.
    Files.write(text.toPath(), new byte[600]);
    try {
      OleFileSystemFactory.getShared().openFileSystem(RoBinary.fromFile(text), null);
      fail("not a compound file");
    } catch (IOException expected) {
      // refused
    }
  }

  @Test
  public void commonInitializerSetsTheDisplayDpiAndTheFontManager() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CommonInitializer.initialize(activity);
    float dpi = DisplayMetricsUtil.getDisplayDpi(
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    // The toolkit state holds the display dpi rounded to the nearest integer, e.g. 160.4 gives 160
    // and 160.5 gives 161.
    assertEquals((int) (dpi + 0.5f), AwtToolkit.getState());
    // Initialisation also sets up the font manager so a default write font name exists.
    assertNotNull(FontManager.getDefaultFontNameForWrite());
  }

  @Test
  public void printClientBindsThePrintServiceAndUnbindsIt() {
    // The device's print service answers the page-print action (the word processor's print task).
    String action = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
    ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    // Service connections are delivered synchronously inside bindService, so getService needs no
    // real wait.
    app.setBindServiceCallsOnServiceConnectedDirectly(true);
    ComponentName printService =
        new ComponentName("com.softwareimaging.print.service", "com.softwareimaging.print.Service");
    ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // Registering the component and its action filter lets the client's intent resolve to this
    // service.
    pm.addServiceIfNotPresent(printService);
    pm.addIntentFilterForService(printService, new IntentFilter(action));
    // This binder is what the client receives on connection.
    app.setComponentNameAndServiceForBindService(printService, new Binder());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The action is static and read by the client, so it is set before construction.
    PrintClient.printAction = action;
    PrintClient client = new PrintClient(activity);
    PrintService service = client.getService(5000L);
    assertNotNull(service);
    // A second request returns an equal service from the existing connection.
    assertEquals(service, client.getService(5000L));
    client.disconnect();
    // Disconnecting unbinds the one connection made.
    assertEquals(1, app.getUnboundServiceConnections().size());
  }

  @Test
  public void printClientWithoutAPrintServiceGivesNoServiceAndDisconnects() {
    // No installed package answers the page-print action.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PrintClient.printAction = "com.softwareimaging.print.service.domp.apc.PAGEPRINT";
    PrintClient client = new PrintClient(activity);
    // With no service resolving the action and no wait allowed, the client gives null.
    assertNull(client.getService(0L));
    // Disconnecting a client that never connected must still complete.
    client.disconnect();
  }

  @Test
  public void sharedDataResolverAnswersTheLocalPathOfASharedFile() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    File shared = new File(app.getFilesDir(), "Clipart/cat.png");
    shared.getParentFile().mkdirs();
    Files.write(shared.toPath(), new byte[] {1, 2, 3});
    Uri uri = Uri.parse("content://" + app.getPackageName() + ".shared_data/files/Clipart/cat.png");

    // The path after "files/" in the URI resolves under the application's files directory.
    assertEquals(shared.getAbsolutePath(), SharedDataResolver.getFilePath(app.getContentResolver(), uri));
  }

  @Test
  public void printAdapterWritesWithThePaperSizeTheLayoutChose() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    final PrintAttributes[] written = new PrintAttributes[1];
    final CountDownLatch done = new CountDownLatch(1);
    PrintAdapterBase adapter = new PrintAdapterBase(app) {
      @Override
      public PrintAttributes.MediaSize getMediaSize() {
        // Null here means the media size checked below can only come from the attributes given to
        // onLayout.
        return null;
      }

      @Override
      public void writeDocument(String pdfPath, PrintAttributes attributes, CancellationSignal signal) {
        written[0] = attributes;
        done.countDown();
      }
    };
    // the user picks A5 in the print dialog
    PrintAttributes a5 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A5).build();
    // Old attributes and extras are null; the empty callbacks ignore layout results.
    adapter.onLayout(null, a5, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {}, null);
    ParcelFileDescriptor out = ParcelFileDescriptor.open(File.createTempFile("print", ".pdf"),
        ParcelFileDescriptor.MODE_READ_WRITE);
    adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, out, new CancellationSignal(),
        new PrintDocumentAdapter.WriteResultCallback() {});

    // Waits up to 30 seconds for writeDocument before checking the captured attributes.
    assertTrue(done.await(30, TimeUnit.SECONDS));
    assertEquals(PrintAttributes.MediaSize.ISO_A5, written[0].getMediaSize());
    out.close();
  }
}
