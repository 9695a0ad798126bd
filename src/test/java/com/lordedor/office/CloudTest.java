/*
 * Exercises the cloud service, its content provider, its sign-in screens and the launchers' cloud
 * screens under Robolectric. LocalCloud, an HTTP server on the loopback address, answers the
 * Yandex, Dropbox, Google Drive, Box and licence calls out of a per-test temporary folder. A test
 * seeds account and transfer rows through the provider, starts CloudService with an action intent,
 * then polls with await or waitForBroadcast, idling the main looper each round, until the result
 * shows in the folder row's serialized listing, the transfer table, a broadcast, a started
 * activity or the disk. Robolectric records startService intents without running them, so several
 * tests drain those intents and hand them to a CloudService instance themselves.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import com.lordedor.androidpc.cloud_service.CloudLoginActivity;
import com.lordedor.androidpc.cloud_service.CloudMaxUploadDialogActivity;
import com.lordedor.androidpc.cloud_service.CloudWifiConfirmDialogActivity;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.online.BoxOAuthActivity;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.online.CloudServiceBase;
import com.lordedor.androidpc.cloud_service.service.CloudService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yandex.YandexLoginActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Cloud jobs through CloudService, its provider's tables and its broadcasts, with no network; the
 * launcher screens on a tablet-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge", shadows = CloudTest.DeviceFilesDir.class)
public class CloudTest {

  /**
   * A device's external files folder of the app, Android/data/PACKAGE/files/TYPE, where the cloud code looks for its
   * downloads (Robolectric's leaves out "files").
   */
  @org.robolectric.annotation.Implements(className = "android.app.ContextImpl")
  public static class DeviceFilesDir extends org.robolectric.shadows.ShadowContextImpl {
    /**
     * Replaces the framework's lookup for every context the shadow covers, so the cloud code and
     * the tests resolve the same folder.
     */
    @org.robolectric.annotation.Implementation
    protected File getExternalFilesDir(String type) {
      // Asks the parent shadow for its untyped base folder and appends the missing level: a null
      // type gives base/files and a type of Download gives base/files/Download.
      File dir = new File(super.getExternalFilesDir(null), type == null ? "files" : "files/" + type);
      // Created eagerly because callers write into the returned folder without creating it; if the
      // folder already exists, mkdirs returns false and the result is ignored.
      dir.mkdirs();
      return dir;
    }
  }

  /** The cloud's files: the local server answers the calls of each provider from this folder. */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The same folder LocalCloud.root points at, so files written here are what the server lists,
   * serves and overwrites; the tests also check it directly after each job.
   */
  private File disk;

  @Before
  public void grantThePermissionsTheProviderAsksFor() throws IOException {
    // Called before any row is inserted, because every test goes through the cloud content
    // provider right after setup.
    LauncherStartTest.grantPermissions();
    disk = folder.newFolder("disk");
    // Assigning the static field is also the first use of LocalCloud in a run, which runs its
    // static initializer and so starts the server before any request; each later test points the
    // running server at its own fresh folder.
    LocalCloud.root = disk;
    // The map outlives tests because it is static; without clearing it, an id that was renamed or
    // moved in an earlier test would still resolve to a file under an old temporary folder.
    LocalCloud.driveMoved.clear();
  }

  /**
   * A Google account on the device with a Drive token, and its row as the sign-in's success path
   * writes it (the name only; the token comes from the device's accounts).
   */
  private static int addGoogleAccount() {
    // The device account whose token the Drive code fetches through AccountManager, as shown by
    // the row below carrying no token of its own.
    android.accounts.Account google = new android.accounts.Account("user@example.org", "com.google");
    android.accounts.AccountManager accounts = android.accounts.AccountManager.get(RuntimeEnvironment.getApplication());
    shadowOf(accounts).addAccount(google);
    // The token type has to be the exact scope string the Drive code asks AccountManager for; any
    // other string would leave the stored token unseen and the request unauthorised.
    accounts.setAuthToken(google, "oauth2: https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/drive.file", "token");
    // The row carries only the name, matching what a successful Drive sign-in leaves in the table.
    return addAccount("Google Drive", null);
  }

  /** A Box account as the sign-in leaves it: Box makes its client only when both tokens are there. */
  private static int addBoxAccount() {
    // Inserts the row with an access token first, then adds the refresh token with a separate
    // update keyed by the new row's _id.
    int id = addAccount("Box", "token");
    ContentValues refresh = new ContentValues();
    refresh.put("refresh_token", "refresh");
    // The update goes through the same provider URI as the insert, so it lands on the row just
    // created and no other.
    RuntimeEnvironment.getApplication().getContentResolver()
        .update(CloudServiceConstants.ACCOUNT_URI, refresh, "_id = ?", new String[] {String.valueOf(id)});
    return id;
  }

  /**
   * Every account in these tests is created with the same name, so tests tell accounts apart by
   * the returned _id alone.
   */
  private static int addAccount(String serviceType, String token) {
    ContentValues row = new ContentValues();
    row.put("service_type", serviceType);
    row.put("account_name", "user@example.org");
    // A one-byte icon keeps the column non-null for the screens that read it.
    row.put("service_icon", new byte[] {1});
    row.put("access_token", token);
    // The provider returns the new row's URI; its last path segment is the _id, so a URI ending in
    // /3 gives 3.
    return Integer.parseInt(RuntimeEnvironment.getApplication().getContentResolver()
        .insert(CloudServiceConstants.ACCOUNT_URI, row).getLastPathSegment());
  }

  /**
   * Polls for up to 30 seconds and returns null on timeout, so callers follow it with
   * assertNotNull.
   */
  private static Intent waitForBroadcast(String action) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end) {
      // Idling the main looper runs what the service posted there, which is where broadcasts get
      // sent.
      shadowOf(Looper.getMainLooper()).idle();
      // Scans all broadcasts sent so far in the test, not just new ones, so the first match of the
      // action is returned even if it was sent before this call.
      for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
        if (action.equals(sent.getAction())) {
          return sent;
        }
      }
      // The sleep gives the service's background threads time to finish their HTTP calls between
      // polls.
      Thread.sleep(20);
    }
    return null;
  }

  private static void request(Intent intent) {
    // Builds a new CloudService for every request and never destroys it, so the service's work
    // keeps running after this returns; because the intent does not go through startService, it
    // never shows up among the started services the screen tests count.
    Robolectric.buildService(CloudService.class, intent).create().startCommand(0, 1);
  }

  @Test
  public void listingAFolderWithoutANetworkReportsTheNetworkErrorForTheAccount() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the device look offline to ConnectivityManager, which the
    // listing job is expected to report instead of calling the server.
    shadowOf(cm).setActiveNetworkInfo(null);
    int id = addAccount("Dropbox", "token");
    request(new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", "Dropbox").putExtra("account_id", id).putExtra("update_folderId", "<root>"));
    // The broadcast must carry the id of the account whose listing failed; the getIntExtra default
    // of 0 makes a missing extra fail the comparison.
    Intent error = waitForBroadcast(CloudServiceConstants.ACTION_NETWORK_ERROR);
    assertNotNull(error);
    assertEquals(id, error.getIntExtra("account_id", 0));
  }

  @Test
  public void makingAFolderOnAnAccountThatIsNotSignedInReportsAnOperationError() throws Exception {
    // A null access token stands for an account that is not signed in; making a folder must then
    // produce an operation error broadcast rather than a call to the server.
    int id = addAccount("Dropbox", null);
    request(new Intent(CloudServiceConstants.ACTION_MAKE_FOLDER).putExtra("service_type", "Dropbox")
        .putExtra("account_id", id).putExtra("parent_id", "<root>").putExtra("document_name", "Reports"));
    Intent error = waitForBroadcast(CloudServiceConstants.ACTION_OPERATION_ERROR);
    assertNotNull(error);
    assertEquals(id, error.getIntExtra("account_id", 0));
  }

  @Test
  public void signingOutDeletesTheAccountRow() throws Exception {
    int id = addAccount("Box", "token");
    // Logout is checked only through the table: the row with this _id must be gone once the
    // service has handled the intent synchronously.
    request(new Intent(CloudServiceConstants.ACTION_LOGOUT).putExtra("service_type", "Box").putExtra("account_id", id));
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
        .query(CloudServiceConstants.ACCOUNT_URI, null, "_id = ?", new String[] {String.valueOf(id)}, null)) {
      assertEquals(0, c.getCount());
    }
  }

  @Test
  public void addingABoxAccountEndsInTheLoginFailureWhenTheSignInPageRefuses() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Registers a package under the system WebView's package name before the sign-in screen
    // starts, so the device appears to have one installed.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    shadowOf(app.getPackageManager()).installPackage(webView);
    Intent add = new Intent().setClassName(app, CloudLoginActivity.class.getName()).putExtra("service_type", "Box");
    ActivityController<CloudLoginActivity> controller = Robolectric.buildActivity(CloudLoginActivity.class, add).setup();
    CloudLoginActivity login = controller.get();
    // The sign-in screen does not sign in itself; for Box it starts BoxOAuthActivity, the next
    // started activity here.
    Intent oauth = shadowOf(login).getNextStartedActivity();
    assertEquals(BoxOAuthActivity.class.getName(), oauth.getComponent().getClassName());

    BoxOAuthActivity page = Robolectric.buildActivity(BoxOAuthActivity.class, oauth).setup().get();
    // After idling, the OAuth page has finished without a token, which stands for the sign-in page
    // refusing.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
    // Robolectric does not route activity results between separately built activities, so the
    // page's result code and intent are fed back to the login screen by hand.
    shadowOf(login).receiveResult(oauth, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    assertTrue(login.isFinishing());
    // The failure toast is checked only after the login screen has been paused, stopped and
    // destroyed.
    controller.pause().stop().destroy();
    assertEquals(login.getString(com.lordedor.androidpc.cloud_service.R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
    // A refused sign-in must leave no Box row behind.
    try (Cursor c = app.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, "service_type = ?", new String[] {"Box"}, null)) {
      assertEquals(0, c.getCount());
    }
  }

  // ---- the jobs against the local server ----

  private static void await(BooleanSupplier done) throws Exception {
    // Unlike waitForBroadcast, this fails the test with "timed out" after 30 seconds; the
    // condition is checked before the first idle, so one that already holds returns at once.
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      // Each round idles the main looper so posted callbacks, observers and broadcasts run, then
      // sleeps 20 ms to let background work progress.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** The names the provider's folder row holds for a folder, or null while it holds none. */
  private static List<String> listing(int accountId, String folderId) {
    // Reads only the first folder row of the account; that row's local_path points to a file
    // holding one serialized CloudFolderInfo whose folders map goes from a folder id to its
    // entries.
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CloudServiceConstants.FOLDER_URI,
        new String[] {"local_path"}, "account_id = ?", new String[] {String.valueOf(accountId)}, null)) {
      if (!c.moveToFirst()) {
        return null;
      }
      CloudFolderInfo info;
      // The file may be missing or half written while the service is still saving it; the catch
      // below turns any such failure into null so await keeps polling.
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(c.getString(0)))) {
        info = (CloudFolderInfo) in.readObject();
      }
      // The map is keyed by the service's own folder id, such as disk:/ for Yandex, / for Dropbox,
      // root for Drive or 0 for Box, never by the <root> marker the requests use.
      if (info.folders == null || !info.folders.containsKey(folderId)) {
        return null;
      }
      List<String> names = new ArrayList<>();
      for (CloudFileInfo file : info.folders.get(folderId)) {
        names.add(file.getFileName());
      }
      return names;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * False while there is no listing at all, so awaiting lists also waits for the row to be
   * written.
   */
  private static boolean lists(int accountId, String folderId, String name) {
    List<String> names = listing(accountId, folderId);
    return names != null && names.contains(name);
  }

  private static List<String> listRoot(String serviceType, int id, String rootId) throws Exception {
    // The request names the root with the <root> marker, but the listing is stored under the
    // service's root id, which is why the caller passes rootId separately.
    request(new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", serviceType).putExtra("account_id", id).putExtra("update_folderId", "<root>"));
    // Waits only for the root's entry to exist, not for a particular content, so an empty root
    // listing also ends the wait.
    await(() -> listing(id, rootId) != null);
    return listing(id, rootId);
  }

  /**
   * The name may include a subfolder, such as Reports/plan.docx, whose folder must already exist.
   */
  private File diskFile(String name, String text) throws IOException {
    File file = new File(disk, name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  @Test
  public void yandexListsAFolderIntoTheFolderRow() throws Exception {
    new File(disk, "Reports").mkdir();
    // Files are written before the account exists, so the first listing already sees them.
    diskFile("plan.docx", "plan");
    diskFile("photo.raw", "not a document");
    int id = addAccount("Yandex", "token");
    List<String> names = listRoot("Yandex", id, "disk:/");
    // The expected list leaves out photo.raw and puts the folder before the document.
    assertEquals(java.util.Arrays.asList("Reports", "plan.docx"), names);
  }

  @Test
  public void yandexDownloadsAFileToAFolder() throws Exception {
    diskFile("plan.docx", "the plan");
    File to = folder.newFolder("downloads");
    int id = addAccount("Yandex", "token");
    // download_to takes parallel arrays, one entry per document: the id, the name to save under
    // and a download URL, here null for the single document.
    request(new Intent(CloudServiceConstants.ACTION_DOWNLOAD_TO).putExtra("service_type", "Yandex")
        .putExtra("account_id", id).putExtra("move_to_folderid", to.getAbsolutePath())
        .putExtra("document_id", new String[] {"disk:/plan.docx"}).putExtra("document_name", new String[] {"plan.docx"})
        .putExtra("download_url", new String[] {null}));
    File got = new File(to, "plan.docx");
    // The UTF-8 text the plan is 8 bytes, so a length of 8 means the whole file has been written
    // and the read that follows sees all of it.
    await(() -> got.length() == 8);
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
  }

  /** Queues an edited file for upload the way an editor leaves it, and runs the upload queue. */
  private void uploadQueued(String serviceType, String rootId) throws Exception {
    // Drive needs the device account and Box the refresh token, so a bare token row would not let
    // those two sign in.
    int id = serviceType.equals("Google Drive") ? addGoogleAccount() : serviceType.equals("Box") ? addBoxAccount() : addAccount(serviceType, "token");
    // The root is listed first so the folder row exists; the upload's success is then checked
    // through that row.
    listRoot(serviceType, id, rootId);
    File edited = folder.newFile("memo.docx");
    Files.write(edited.toPath(), "edited".getBytes(StandardCharsets.UTF_8));
    // Columns keep the provider's spelling; the values are an upload queued under the root with
    // document_id new, loding_type 1 and loding_state 10.
    ContentValues row = new ContentValues();
    row.put("account_id", id);
    row.put("parent_id", "<root>");
    row.put("document_id", "new");
    row.put("document_name", "memo.docx");
    row.put("local_path", edited.getAbsolutePath());
    row.put("loding_type", 1);
    row.put("loding_state", 10);
    Context app = RuntimeEnvironment.getApplication();
    // The insert's URI ends in the new transfer row's _id, which the upload intent names.
    int rowId = Integer.parseInt(app.getContentResolver().insert(CloudServiceConstants.LODING_URI, row).getLastPathSegment());
    // With update_wificheck false the upload proceeds without the network prompt, as the mobile
    // network test also checks.
    request(new Intent(CloudServiceConstants.ACTION_UPLOAD).putExtra("_id", rowId).putExtra("update_wificheck", false));
    // idleFor advances the main looper's clock by one second, so messages the queue posts with a
    // delay run here.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The transfer row is deleted when the upload is done, so a count of zero ends the wait.
    await(() -> {
      try (Cursor c = app.getContentResolver().query(CloudServiceConstants.LODING_URI, null, "_id = ?", new String[] {String.valueOf(rowId)}, null)) {
        return c.getCount() == 0;
      }
    });
    assertTrue(lists(id, rootId, "memo.docx"));
    // The server side ends up holding the edited text under the document's name in the disk
    // folder.
    assertEquals("edited", new String(Files.readAllBytes(new File(disk, "memo.docx").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void yandexUploadsAQueuedFileAndDropsItsRow() throws Exception {
    uploadQueued("Yandex", "disk:/");
  }

  @Test
  public void yandexMakesAFolder() throws Exception {
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    request(new Intent(CloudServiceConstants.ACTION_MAKE_FOLDER).putExtra("service_type", "Yandex")
        .putExtra("account_id", id).putExtra("parent_id", "<root>").putExtra("document_name", "Reports"));
    // Waits for the new folder to appear in the root's listing, which the service writes after
    // creating it on the server.
    await(() -> lists(id, "disk:/", "Reports"));
    assertTrue(new File(disk, "Reports").isDirectory());
  }

  @Test
  public void yandexRenamesAFile() throws Exception {
    diskFile("old.docx", "text");
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    request(new Intent(CloudServiceConstants.ACTION_RENAME).putExtra("service_type", "Yandex").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", "disk:/old.docx").putExtra("document_name", "new.docx"));
    await(() -> lists(id, "disk:/", "new.docx"));
    assertTrue(new File(disk, "new.docx").exists());
    // The listing must hold only the new name; the old name left over from before the rename would
    // fail the comparison.
    assertEquals(java.util.Collections.singletonList("new.docx"), listing(id, "disk:/"));
  }

  @Test
  public void yandexDeletesAFile() throws Exception {
    File doomed = diskFile("old.docx", "text");
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    request(new Intent(CloudServiceConstants.ACTION_DELETE).putExtra("service_type", "Yandex").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", new String[] {"disk:/old.docx"}));
    // An empty list equals only an existing empty listing, not null, so this waits until the row
    // has been rewritten without the deleted file.
    await(() -> java.util.Collections.emptyList().equals(listing(id, "disk:/")));
    assertTrue(!doomed.exists());
  }

  @Test
  public void dropboxListsAFolderIntoTheFolderRow() throws Exception {
    new File(disk, "Reports").mkdir();
    diskFile("plan.docx", "plan");
    diskFile("photo.raw", "not a document");
    int id = addAccount("Dropbox", "token");
    // the code keeps Dropbox's lower-case paths
    assertEquals(java.util.Arrays.asList("reports", "plan.docx"), listRoot("Dropbox", id, "/"));
  }

  @Test
  public void dropboxDownloadsAFileToAFolder() throws Exception {
    diskFile("plan.docx", "the plan");
    File to = folder.newFolder("downloads");
    int id = addAccount("Dropbox", "token");
    request(new Intent(CloudServiceConstants.ACTION_DOWNLOAD_TO).putExtra("service_type", "Dropbox")
        .putExtra("account_id", id).putExtra("move_to_folderid", to.getAbsolutePath())
        .putExtra("document_id", new String[] {"/plan.docx"}).putExtra("document_name", new String[] {"plan.docx"})
        .putExtra("download_url", new String[] {null}));
    File got = new File(to, "plan.docx");
    await(() -> got.length() == 8);
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void dropboxUploadsAQueuedFileAndDropsItsRow() throws Exception {
    uploadQueued("Dropbox", "/");
  }

  @Test
  public void dropboxMakesAFolder() throws Exception {
    int id = addAccount("Dropbox", "token");
    listRoot("Dropbox", id, "/");
    request(new Intent(CloudServiceConstants.ACTION_MAKE_FOLDER).putExtra("service_type", "Dropbox")
        .putExtra("account_id", id).putExtra("parent_id", "<root>").putExtra("document_name", "Reports"));
    // The listing names the folder in lower case while the disk keeps the case the request gave.
    await(() -> lists(id, "/", "reports"));
    assertTrue(new File(disk, "Reports").isDirectory());
  }

  @Test
  public void dropboxRenamesAFile() throws Exception {
    diskFile("old.docx", "text");
    int id = addAccount("Dropbox", "token");
    listRoot("Dropbox", id, "/");
    request(new Intent(CloudServiceConstants.ACTION_RENAME).putExtra("service_type", "Dropbox").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", "/old.docx").putExtra("document_name", "new.docx"));
    // The root held only old.docx, so after the rename it must hold exactly new.docx.
    await(() -> java.util.Collections.singletonList("new.docx").equals(listing(id, "/")));
    assertTrue(new File(disk, "new.docx").exists());
  }

  @Test
  public void dropboxDeletesAFile() throws Exception {
    File doomed = diskFile("old.docx", "text");
    int id = addAccount("Dropbox", "token");
    listRoot("Dropbox", id, "/");
    request(new Intent(CloudServiceConstants.ACTION_DELETE).putExtra("service_type", "Dropbox").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", new String[] {"/old.docx"}));
    await(() -> java.util.Collections.emptyList().equals(listing(id, "/")));
    assertTrue(!doomed.exists());
  }

  @Test
  public void googleDriveListsAFolderIntoTheFolderRow() throws Exception {
    new File(disk, "Reports").mkdir();
    diskFile("plan.docx", "plan");
    diskFile("photo.raw", "not a document");
    int id = addGoogleAccount();
    assertEquals(java.util.Arrays.asList("Reports", "plan.docx"), listRoot("Google Drive", id, "root"));
  }

  @Test
  public void googleDriveDownloadsAFileToAFolder() throws Exception {
    diskFile("plan.docx", "the plan");
    File to = folder.newFolder("downloads");
    int id = addGoogleAccount();
    request(new Intent(CloudServiceConstants.ACTION_DOWNLOAD_TO).putExtra("service_type", "Google Drive")
        .putExtra("account_id", id).putExtra("move_to_folderid", to.getAbsolutePath())
        .putExtra("document_id", new String[] {"plan.docx"}).putExtra("document_name", new String[] {"plan.docx"})
        .putExtra("download_url", new String[] {null}));
    File got = new File(to, "plan.docx");
    await(() -> got.length() == 8);
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void googleDriveUploadsAQueuedFileAndDropsItsRow() throws Exception {
    uploadQueued("Google Drive", "root");
  }

  @Test
  public void googleDriveMakesAFolder() throws Exception {
    int id = addGoogleAccount();
    listRoot("Google Drive", id, "root");
    request(new Intent(CloudServiceConstants.ACTION_MAKE_FOLDER).putExtra("service_type", "Google Drive")
        .putExtra("account_id", id).putExtra("parent_id", "<root>").putExtra("document_name", "Reports"));
    await(() -> lists(id, "root", "Reports"));
    assertTrue(new File(disk, "Reports").isDirectory());
  }

  @Test
  public void googleDriveRenamesAFile() throws Exception {
    diskFile("old.docx", "text");
    int id = addGoogleAccount();
    listRoot("Google Drive", id, "root");
    request(new Intent(CloudServiceConstants.ACTION_RENAME).putExtra("service_type", "Google Drive").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", "old.docx").putExtra("document_name", "new.docx"));
    await(() -> java.util.Collections.singletonList("new.docx").equals(listing(id, "root")));
    assertTrue(new File(disk, "new.docx").exists());
  }

  @Test
  public void googleDriveDeletesAFile() throws Exception {
    File doomed = diskFile("old.docx", "text");
    int id = addGoogleAccount();
    listRoot("Google Drive", id, "root");
    request(new Intent(CloudServiceConstants.ACTION_DELETE).putExtra("service_type", "Google Drive").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", new String[] {"old.docx"}));
    await(() -> java.util.Collections.emptyList().equals(listing(id, "root")));
    assertTrue(!doomed.exists());
  }

  @Test
  public void boxListsAFolderIntoTheFolderRow() throws Exception {
    new File(disk, "Reports").mkdir();
    diskFile("plan.docx", "plan");
    diskFile("photo.raw", "not a document");
    // Box uses "0" as the root folder's id.
    assertEquals(java.util.Arrays.asList("Reports", "plan.docx"), listRoot("Box", addBoxAccount(), "0"));
  }

  @Test
  public void boxDownloadsAFileToAFolder() throws Exception {
    diskFile("plan.docx", "the plan");
    File to = folder.newFolder("downloads");
    int id = addBoxAccount();
    request(new Intent(CloudServiceConstants.ACTION_DOWNLOAD_TO).putExtra("service_type", "Box")
        .putExtra("account_id", id).putExtra("move_to_folderid", to.getAbsolutePath())
        .putExtra("document_id", new String[] {"plan.docx"}).putExtra("document_name", new String[] {"plan.docx"})
        .putExtra("download_url", new String[] {null}));
    File got = new File(to, "plan.docx");
    await(() -> got.length() == 8);
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void boxUploadsAQueuedFileAndDropsItsRow() throws Exception {
    uploadQueued("Box", "0");
  }

  /**
   * Three jobs on one account, each awaited before the next starts, so every job works on the
   * listing the previous one left.
   */
  @Test
  public void boxMakesRenamesAndDeletes() throws Exception {
    diskFile("old.docx", "text");
    diskFile("doomed.docx", "text");
    int id = addBoxAccount();
    listRoot("Box", id, "0");
    request(new Intent(CloudServiceConstants.ACTION_MAKE_FOLDER).putExtra("service_type", "Box")
        .putExtra("account_id", id).putExtra("parent_id", "<root>").putExtra("document_name", "Reports"));
    await(() -> lists(id, "0", "Reports"));
    assertTrue(new File(disk, "Reports").isDirectory());
    request(new Intent(CloudServiceConstants.ACTION_RENAME).putExtra("service_type", "Box").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", "old.docx").putExtra("document_name", "new.docx"));
    await(() -> lists(id, "0", "new.docx"));
    assertTrue(new File(disk, "new.docx").exists());
    request(new Intent(CloudServiceConstants.ACTION_DELETE).putExtra("service_type", "Box").putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("document_id", new String[] {"doomed.docx"}));
    // Waits for the deleted name to leave the root's listing; the disk check below confirms the
    // server removed the file.
    await(() -> !lists(id, "0", "doomed.docx"));
    assertTrue(!new File(disk, "doomed.docx").exists());
  }

  /**
   * Moves plan.docx from the root into Reports, both listed first as the move's folder picker lists them, and
   * checks the root's row and the disk.
   */
  private void movesAFileIntoAFolder(String serviceType, int id, String rootId, String fileId, String reportsId) throws Exception {
    // The folder and the file are both made here, so the per-service tests pass only ids.
    new File(disk, "Reports").mkdir();
    diskFile("plan.docx", "plan");
    // Keeps the root listing to reuse its first name, which is the folder's name as the service
    // spells it: Reports for most, reports for Dropbox.
    List<String> root = listRoot(serviceType, id, rootId);
    request(new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", serviceType).putExtra("account_id", id).putExtra("update_folderId", reportsId));
    // Dropbox keys folders by their lower-case path, so /Reports is stored as /reports; checking
    // both forms lets one helper serve every service.
    await(() -> listing(id, reportsId) != null || listing(id, reportsId.toLowerCase()) != null);
    // The move names the source folder with the <root> marker and the target with the service's
    // own folder id.
    request(new Intent(CloudServiceConstants.ACTION_MOVE).putExtra("service_type", serviceType).putExtra("account_id", id)
        .putExtra("parent_id", "<root>").putExtra("move_to_folderid", reportsId).putExtra("document_id", new String[] {fileId}));
    // The root must end up holding only the folder, spelled as in the first listing.
    await(() -> java.util.Collections.singletonList(root.get(0)).equals(listing(id, rootId)));
    assertTrue(new File(disk, "Reports/plan.docx").exists());
  }

  @Test
  public void googleDriveMovesAFileIntoAFolder() throws Exception {
    // Drive ids here are paths with ':' for '/', so the file and folder in the root use their
    // names as ids.
    movesAFileIntoAFolder("Google Drive", addGoogleAccount(), "root", "plan.docx", "Reports");
  }

  @Test
  public void dropboxMovesAFileIntoAFolder() throws Exception {
    movesAFileIntoAFolder("Dropbox", addAccount("Dropbox", "token"), "/", "/plan.docx", "/Reports");
  }

  @Test
  public void yandexMovesAFileIntoAFolder() throws Exception {
    movesAFileIntoAFolder("Yandex", addAccount("Yandex", "token"), "disk:/", "disk:/plan.docx", "disk:/Reports");
  }

  @Test
  public void boxMovesAFileIntoAFolder() throws Exception {
    movesAFileIntoAFolder("Box", addBoxAccount(), "0", "plan.docx", "Reports");
  }

  /**
   * Moves reports/plan.docx up into the root, which the move's folder picker gives as the root marker, both folders
   * listed first, and checks the root's row and the disk.
   */
  private void movesAFileIntoTheRoot(String serviceType, int id, String rootId, String reportsId, String fileId) throws Exception {
    // A lower-case folder name lets Dropbox's lower-case path match the folder on disk.
    new File(disk, "reports").mkdir();
    diskFile("reports/plan.docx", "plan");
    listRoot(serviceType, id, rootId);
    request(new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", serviceType).putExtra("account_id", id).putExtra("update_folderId", reportsId));
    // The source folder must be listed with the file in it before the move, as the screen would
    // have it.
    await(() -> lists(id, reportsId, "plan.docx"));
    request(new Intent(CloudServiceConstants.ACTION_MOVE).putExtra("service_type", serviceType).putExtra("account_id", id)
        .putExtra("parent_id", reportsId).putExtra("move_to_folderid", "<root>").putExtra("document_id", new String[] {fileId}));
    await(() -> lists(id, rootId, "plan.docx"));
    assertTrue(new File(disk, "plan.docx").exists());
  }

  @Test
  public void boxMovesAFileIntoTheRoot() throws Exception {
    // reports:plan.docx is the path reports/plan.docx with ':' for '/', the form the server uses
    // for Box and Drive ids.
    movesAFileIntoTheRoot("Box", addBoxAccount(), "0", "reports", "reports:plan.docx");
  }

  @Test
  public void googleDriveMovesAFileIntoTheRoot() throws Exception {
    movesAFileIntoTheRoot("Google Drive", addGoogleAccount(), "root", "reports", "reports:plan.docx");
  }

  @Test
  public void dropboxMovesAFileIntoTheRoot() throws Exception {
    movesAFileIntoTheRoot("Dropbox", addAccount("Dropbox", "token"), "/", "/reports", "/reports/plan.docx");
  }

  /** Searches for "plan" among Reports/plan.docx, plan.docx, planets.raw and memo.docx; the names found. */
  private List<String> searchesForPlan(String serviceType, int id) throws Exception {
    new File(disk, "Reports").mkdir();
    // Two files named plan.docx in different folders check that a search reaches subfolders;
    // planets.raw and memo.docx check the filtering.
    diskFile("Reports/plan.docx", "plan");
    diskFile("plan.docx", "plan");
    diskFile("planets.raw", "not a document");
    diskFile("memo.docx", "memo");
    request(new Intent(CloudServiceConstants.ACTION_SEARCH).putExtra("service_type", serviceType).putExtra("account_id", id)
        .putExtra("searchText", "plan"));
    // The search result is saved under the external cache folder, in a folder named by the account
    // id, as search_ followed by the search text.
    File result = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), id + "/search_plan");
    List<String> names = new ArrayList<>();
    // The file is read whole each round; a missing or half written file throws and returns false
    // so the wait continues.
    await(() -> {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(result))) {
        // The hits are stored in the folders map under the search text itself.
        for (CloudFileInfo file : ((CloudFolderInfo) in.readObject()).folders.get("plan")) {
          names.add(file.getFileName());
        }
        return true;
      } catch (Exception e) {
        return false;
      }
    });
    // Hits come in the order the server walked the folders, so they are sorted before comparing.
    java.util.Collections.sort(names);
    return names;
  }

  @Test
  public void googleDriveSearchKeepsTheDocumentsWhoseTitleHoldsTheText() throws Exception {
    // Two copies of plan.docx: the one in the root and the one in Reports.
    assertEquals(java.util.Arrays.asList("plan.docx", "plan.docx"), searchesForPlan("Google Drive", addGoogleAccount()));
  }

  @Test
  public void boxSearchKeepsTheDocumentsWhoseNameHoldsTheText() throws Exception {
    assertEquals(java.util.Arrays.asList("plan.docx", "plan.docx"), searchesForPlan("Box", addBoxAccount()));
  }

  @Test
  public void dropboxSearchKeepsTheDocumentsWhoseNameHoldsTheText() throws Exception {
    assertEquals(java.util.Arrays.asList("plan.docx", "plan.docx"), searchesForPlan("Dropbox", addAccount("Dropbox", "token")));
  }

  @Test
  public void yandexSearchLooksInTheRootFolderOnly() throws Exception {
    int id = addAccount("Yandex", "token");
    // The root is listed before searchesForPlan writes its files, so the folder row exists but
    // lists nothing yet.
    listRoot("Yandex", id, "disk:/");
    // Only the root's plan.docx is expected, though the server was given a file in Reports too.
    assertEquals(java.util.Collections.singletonList("plan.docx"), searchesForPlan("Yandex", id));
  }

  @Test
  public void aLicenceTheServerRefusesSignsTheAccountOutAndTellsTheUser() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    ContentValues licence = new ContentValues();
    // The licence row shares its access token with the account below, which is how the licence and
    // the account are linked in this test.
    licence.put("service_type", "Dropbox");
    licence.put("access_token", "licence-token");
    licence.put("account_name", "user@example.org");
    app.getContentResolver().insert(CloudServiceConstants.TFCLICENCE_URI, licence);
    int id = addAccount("Dropbox", "licence-token");
    ContentValues primary = new ContentValues();
    // The account is marked primary with a separate update after the insert.
    primary.put("primary_account", 1);
    app.getContentResolver().update(CloudServiceConstants.ACCOUNT_URI, primary, "_id = ?", new String[] {String.valueOf(id)});

    // The task id 7 is checked at the end to have been reset to 0 by the service.
    request(new Intent(CloudServiceConstants.ACTION_TFC_UPDATE_LICENSE).putExtra("task_id", 7));
    android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    String title = app.getString(com.lordedor.androidpc.cloud_service.R.string.tfc_login_title);
    android.app.Notification[] refused = new android.app.Notification[1];
    await(() -> {
      for (android.app.Notification posted : shadowOf(notifications).getAllNotifications()) {
        // String.valueOf turns a missing title into the text null, which never equals the expected
        // title, so such notifications are skipped rather than throwing.
        if (title.equals(String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
          refused[0] = posted;
        }
      }
      return refused[0] != null;
    });

    // The server keeps the last raw query sent to /license; the licence token must travel as the t
    // parameter.
    assertTrue(LocalCloud.licenceQuery.contains("t=licence-token"));
    assertEquals(app.getString(com.lordedor.androidpc.cloud_service.R.string.tfc_get_license_msg),
        String.valueOf(refused[0].extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
    assertEquals(app.getString(com.lordedor.androidpc.cloud_service.R.string.tfc_goto_store), String.valueOf(refused[0].actions[0].title));
    // Started services come back in order; those before the logout request are skipped.
    Intent logout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    while (logout != null && !CloudServiceConstants.ACTION_LOGOUT.equals(logout.getAction())) {
      logout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
    assertNotNull(logout);
    // The logout must be for the primary account whose licence was refused.
    assertEquals(id, logout.getIntExtra("account_id", 0));
    assertEquals(0, com.lordedor.androidpc.cloud_service.data.CloudServiceHelper.getTaskId(app));
  }

  @Test
  public void theCloudScreenShowsTheAccountsFolderList() throws Exception {
    new File(disk, "Reports").mkdir();
    diskFile("plan.docx", "plan");
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    Context app = RuntimeEnvironment.getApplication();
    // Opens the cloud screen straight on an account's root: cloud_state 1, the account's id and
    // the <root> marker.
    Intent open = new Intent().setClassName(app, com.lordedor.androidpc.launcher.phone.CloudActivity.class.getName())
        .putExtra("cloud_state", 1).putExtra("cloud_account", id).putExtra("cloud_folder", "<root>");
    android.app.Activity screen = Robolectric.buildActivity(com.lordedor.androidpc.launcher.phone.CloudActivity.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    android.widget.AbsListView list = screen.findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    assertEquals(android.view.View.VISIBLE, screen.findViewById(com.lordedor.androidpc.launcher.R.id.list_layout).getVisibility());
    // The adapter is set and filled asynchronously, so the wait covers both; two items are Reports
    // and plan.docx.
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    assertEquals(java.util.Arrays.asList("Reports", "plan.docx"), shownNames(list));
    // one open asks the service for the folder once
    int updates = 0;
    // Drains every startService intent recorded so far; listRoot called the service directly, so a
    // count of 1 is the screen's own request.
    for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      updates += CloudServiceConstants.ACTION_META_UPDATE.equals(started.getAction()) ? 1 : 0;
    }
    assertEquals(1, updates);
  }

  @Test
  public void theCloudScreenAsksToUploadADocumentSavedWhileItShows() throws Exception {
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    Context app = RuntimeEnvironment.getApplication();
    Intent open = new Intent().setClassName(app, com.lordedor.androidpc.launcher.phone.CloudActivity.class.getName())
        .putExtra("cloud_state", 1).putExtra("cloud_account", id).putExtra("cloud_folder", "<root>");
    android.app.Activity screen = Robolectric.buildActivity(com.lordedor.androidpc.launcher.phone.CloudActivity.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // the edited download is saved: its row waits for the upload (12)
    int row = queueEdited(id, diskFile("plan.docx", "the edited plan"));
    // Setting the state to 12 while the screen shows is what makes it open its dialog.
    com.lordedor.androidpc.cloud_service.util.CloudUtils.updateLodingState(app, row, 12);
    await(() -> screen.getFragmentManager().findFragmentByTag("cloud_alert_dialog") != null);
    // After the dialog is shown, the row's state is expected back at 10.
    assertEquals(10, state(row));
  }

  @Test
  public void theNavLaunchersCloudScreenAsksForTheFolderOncePerOpen() throws Exception {
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    Context app = RuntimeEnvironment.getApplication();
    Intent open = new Intent(Intent.ACTION_MAIN).setClassName(app, com.lordedor.office.hcell.HCellNavLauncher.class.getName())
        .putExtra("cloud_state", 1).putExtra("cloud_account", id).putExtra("cloud_folder", "<root>");
    com.lordedor.androidpc.navlauncher.NavLauncherActivity launcher =
        Robolectric.buildActivity(com.lordedor.office.hcell.HCellNavLauncher.class, open).setup().get();
    // showCloud is called on the launcher explicitly, in addition to opening it with the cloud
    // extras, and the screen must still ask for the folder only once.
    launcher.showCloud();
    shadowOf(Looper.getMainLooper()).idle();
    int updates = 0;
    for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      updates += CloudServiceConstants.ACTION_META_UPDATE.equals(started.getAction()) ? 1 : 0;
    }
    assertEquals(1, updates);
  }

  private static List<String> shownNames(android.widget.AbsListView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Each adapter item is a ListItem, and the shown name is its entry's name.
      names.add(((com.lordedor.androidpc.launcher.data.ListItem) list.getAdapter().getItem(i)).entry.getName());
    }
    return names;
  }

  // ---- sign-in, opening a cloud file from the cloud screen, the upload prompts ----

  /** Starts Yandex's sign-in from the add-account screen; the sign-in screen, its authorize page opened. */
  private static ActivityController<YandexLoginActivity> startYandexSignIn() {
    // A plain add-account request for Yandex, with no account_id.
    return startYandexSignIn(new Intent().putExtra("service_type", "Yandex"));
  }

  private static ActivityController<YandexLoginActivity> startYandexSignIn(Intent add) {
    Context app = RuntimeEnvironment.getApplication();
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    shadowOf(app.getPackageManager()).installPackage(webView);
    // Sets the component on the caller's intent itself rather than a copy, so the intent from the
    // add-account dialog can be passed straight in.
    add.setClassName(app, CloudLoginActivity.class.getName());
    CloudLoginActivity login = Robolectric.buildActivity(CloudLoginActivity.class, add).setup().get();
    Intent handOff = shadowOf(login).getNextStartedActivity();
    // The login screen hands Yandex off to YandexLoginActivity and finishes itself.
    assertEquals(YandexLoginActivity.class.getName(), handOff.getComponent().getClassName());
    assertTrue(login.isFinishing());
    // setup runs the sign-in screen to resumed, at which point it has started the authorize page's
    // intent.
    return Robolectric.buildActivity(YandexLoginActivity.class, handOff).setup();
  }

  /** The redirect the authorize page ends in, to the app's callback address. */
  private static Intent yandexRedirect(String fragment) {
    // The package name is followed directly by YandexLoginActivity with no separator, then the
    // path and the fragment.
    String callback = "tfc://" + RuntimeEnvironment.getApplication().getPackageName() + "YandexLoginActivity";
    // The token and state arrive in the fragment after '#', not the query, as an implicit token
    // flow returns them.
    return new Intent(Intent.ACTION_VIEW, Uri.parse(callback + "/#" + fragment));
  }

  @Test
  public void addingAYandexAccountTakesTheRedirectsTokenAndWritesTheAccountRow() throws Exception {
    ActivityController<YandexLoginActivity> signIn = startYandexSignIn();
    // The authorize page is opened as a started activity whose data is the authorize address; its
    // state parameter is echoed back in the redirect.
    Uri authorize = shadowOf(signIn.get()).getNextStartedActivity().getData();
    assertEquals("token", authorize.getQueryParameter("response_type"));
    // newIntent delivers the redirect to the running sign-in screen, which must check the state
    // and take the token from the fragment.
    signIn.newIntent(yandexRedirect("access_token=" + LocalCloud.YANDEX_TOKEN + "&token_type=bearer&state="
        + authorize.getQueryParameter("state")));
    // The sign-in fetches the account info from the server's /info route before finishing, so this
    // waits rather than asserting at once.
    await(() -> signIn.get().isFinishing());
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CloudServiceConstants.ACCOUNT_URI,
        new String[] {"account_name", "access_token", "service_icon"}, "service_type = ?", new String[] {"Yandex"}, null)) {
      assertEquals(1, c.getCount());
      c.moveToFirst();
      // The account name comes from the default_email the server returns for a known token.
      assertEquals("user@yandex.example", c.getString(0));
      assertEquals(LocalCloud.YANDEX_TOKEN, c.getString(1));
      assertNotNull(c.getBlob(2));
    }
  }

  @Test
  public void signingInAgainToAYandexAccountUpdatesItsOwnRowsToken() throws Exception {
    // An existing Yandex row with an expired token; signing in with its account_id must update it
    // rather than add a row.
    ContentValues row = new ContentValues();
    row.put("service_type", "Yandex");
    row.put("account_name", "user@yandex.example");
    row.put("access_token", "expired");
    int id = Integer.parseInt(RuntimeEnvironment.getApplication().getContentResolver()
        .insert(CloudServiceConstants.ACCOUNT_URI, row).getLastPathSegment());
    // The add-account request names the existing row through account_id.
    ActivityController<YandexLoginActivity> signIn = startYandexSignIn(new Intent().putExtra("service_type", "Yandex").putExtra("account_id", id));
    Uri authorize = shadowOf(signIn.get()).getNextStartedActivity().getData();
    signIn.newIntent(yandexRedirect("access_token=" + LocalCloud.YANDEX_TOKEN + "&state=" + authorize.getQueryParameter("state")));
    await(() -> signIn.get().isFinishing());
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CloudServiceConstants.ACCOUNT_URI,
        new String[] {"access_token"}, "service_type = ?", new String[] {"Yandex"}, null)) {
      // Exactly one Yandex row must remain, now holding the new token.
      assertEquals(1, c.getCount());
      c.moveToFirst();
      assertEquals(LocalCloud.YANDEX_TOKEN, c.getString(0));
    }
  }

  /**
   * Static so the move test can pause and resume the launcher built by cloudFromTheSideMenu; each
   * call replaces it with a new controller.
   */
  private static ActivityController<com.lordedor.office.hwp.HwpLauncher> launcherController;

  /** Starts the HWP launcher and taps its side menu's cloud entry; the cloud screen. */
  private static com.lordedor.androidpc.launcher.fragment.CloudFragment cloudFromTheSideMenu() throws Exception {
    // The first start of the HWP launcher starts another activity; that intent goes to
    // LauncherStartTest.install before the launcher is built again with the main action and
    // launcher category.
    LauncherStartTest.install(shadowOf(LauncherStartTest.start("com.lordedor.office.hwp.HwpLauncher")).getNextStartedActivity());
    launcherController = Robolectric.buildActivity(com.lordedor.office.hwp.HwpLauncher.class, new Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(RuntimeEnvironment.getApplication(), "com.lordedor.office.hwp.HwpLauncher")).setup();
    android.app.Activity launcher = launcherController.get();
    // The side menu is a ListFragment in the launcher_side_menu slot; its list view is clicked
    // like a tap.
    android.widget.ListView menu = ((android.app.ListFragment) launcher.getFragmentManager()
        .findFragmentById(com.lordedor.androidpc.launcher.R.id.launcher_side_menu)).getListView();
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      // The cloud entry is the menu item equal to SideMenu.DROPBOX; the loop clicks every matching
      // position.
      if (menu.getAdapter().getItem(i) == com.lordedor.androidpc.launcher.data.SideMenu.DROPBOX) {
        menu.performItemClick(null, i, i);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    // The cloud screen is found by its fragment tag after the click has been processed on the main
    // looper.
    return (com.lordedor.androidpc.launcher.fragment.CloudFragment) launcher.getFragmentManager().findFragmentByTag("CloudFragment");
  }

  @Test
  public void theSideMenusCloudScreenAddsAYandexAccountThroughItsDialog() throws Exception {
    com.lordedor.androidpc.launcher.fragment.CloudFragment cloud = cloudFromTheSideMenu();
    android.view.ViewGroup accounts = cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.account_layout);
    // The last child of the account row is the add-account entry; after signing in it becomes the
    // second of two children.
    accounts.getChildAt(accounts.getChildCount() - 1).findViewById(com.lordedor.androidpc.launcher.R.id.item_account).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Dialog dialog = ((android.app.DialogFragment) cloud.getFragmentManager().findFragmentByTag("cloud_alert_dialog")).getDialog();
    android.widget.ListView services = dialog.findViewById(com.lordedor.androidpc.launcher.R.id.service_list);
    int yandex = 0;
    // Walks the service list until a Yandex entry; the loop has no bound, so Yandex must be among
    // the services offered.
    while (!"Yandex".equals(((com.lordedor.androidpc.cloud_service.data.CloudAccount) services.getAdapter().getItem(yandex)).serviceType)) {
      yandex++;
    }
    // The row view is built from the adapter and its account item clicked, as a tap on that row
    // would.
    services.getAdapter().getView(yandex, null, services).findViewById(com.lordedor.androidpc.launcher.R.id.item_account).performClick();
    Intent login = shadowOf(cloud.getActivity()).getNextStartedActivity();
    // Choosing a service sends the login request as a started activity carrying ACTION_LOGIN.
    assertEquals(CloudServiceConstants.ACTION_LOGIN, login.getAction());

    ActivityController<YandexLoginActivity> signIn = startYandexSignIn(login);
    Uri authorize = shadowOf(signIn.get()).getNextStartedActivity().getData();
    signIn.newIntent(yandexRedirect("access_token=" + LocalCloud.YANDEX_TOKEN + "&state=" + authorize.getQueryParameter("state")));
    await(() -> signIn.get().isFinishing());
    // Two children: the new account first, then the add-account entry.
    await(() -> accounts.getChildCount() == 2);
    assertEquals("user@yandex.example", String.valueOf(((android.widget.TextView) accounts.getChildAt(0)
        .findViewById(com.lordedor.androidpc.launcher.R.id.item_account_name)).getText()));
  }

  @Test
  public void aYandexRedirectWithAnotherStateIsRefused() throws Exception {
    ActivityController<YandexLoginActivity> signIn = startYandexSignIn();
    // The state differs from the one the sign-in sent, so the redirect must be refused.
    signIn.newIntent(yandexRedirect("access_token=" + LocalCloud.YANDEX_TOKEN + "&state=not-the-one-sent"));
    // The refusal happens synchronously in newIntent, so no wait is needed before checking.
    assertTrue(signIn.get().isFinishing());
    signIn.pause().stop().destroy();
    // The failure toast is read once the sign-in screen has been destroyed.
    assertEquals(signIn.get().getString(com.lordedor.androidpc.cloud_service.R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
        .query(CloudServiceConstants.ACCOUNT_URI, null, "service_type = ?", new String[] {"Yandex"}, null)) {
      assertEquals(0, c.getCount());
    }
  }

  @Test
  public void theCloudPopupMenuStaysOpenThroughARotationWithoutReportingAChoice() throws Exception {
    ActivityController<android.app.Activity> screen = Robolectric.buildActivity(android.app.Activity.class).setup();
    com.lordedor.androidpc.launcher.dialog.CloudPopupMenuDialogFragment popup =
        new com.lordedor.androidpc.launcher.dialog.CloudPopupMenuDialogFragment();
    List<Object> chosen = new ArrayList<>();
    // Every reported choice is collected, so an empty list after the rotation shows none was
    // reported.
    popup.listener = chosen::add;
    popup.show(screen.get().getFragmentManager(), "pm_dialog");
    shadowOf(Looper.getMainLooper()).idle();
    // recreate rebuilds the activity as a configuration change would, restoring the dialog
    // fragment.
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, chosen.size());
    assertTrue(popup.getDialog().isShowing());
  }

  /** The device's media store: the files the media scanner was given, each under its id (1, 2, ...). */
  public static final class MediaStoreStandIn extends android.content.ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The cursor has the caller's own projection; the id is the only value each row carries.
      android.database.MatrixCursor found = new android.database.MatrixCursor(projection);
      // The scanner's saved paths are the files scanned so far, in order.
      List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
      if (args != null && scanned.contains(args[0])) {
        // Ids are one-based by scan order: the first scanned file gets id 1, matching the media
        // URI the editor intents are expected to carry.
        found.addRow(new Object[] {scanned.indexOf(args[0]) + 1L});
      }
      return found;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test
  public void openingACloudFileFromTheCloudScreenOnMobileDataAsksThenDownloadsItAndStartsTheEditor() throws Exception {
    diskFile("plan.docx", "the plan");
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A connected mobile network, which makes opening a file ask before downloading.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    int id = addAccount("Yandex", "token");
    // the service that lists the folder stays up and follows the transfer table, as the running one does
    listRoot("Yandex", id, "disk:/");
    Intent open = new Intent().setClassName(app, com.lordedor.androidpc.launcher.phone.CloudActivity.class.getName())
        .putExtra("cloud_state", 1).putExtra("cloud_account", id).putExtra("cloud_folder", "<root>");
    android.app.Activity screen = Robolectric.buildActivity(com.lordedor.androidpc.launcher.phone.CloudActivity.class, open).setup().get();
    android.widget.AbsListView list = screen.findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    // The root holds only plan.docx, so one item shows once the list is loaded.
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    // The provider is registered under the media authority before the tap, so the lookup after the
    // scan finds the file's id.
    Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    list.performItemClick(null, 0, 0);

    // on mobile data the screen asks before downloading
    await(() -> screen.getFragmentManager().findFragmentByTag("cloud_alert_dialog") != null);
    // Accepting the question on mobile data lets the download go ahead.
    press(screen, com.lordedor.androidpc.launcher.R.id.btn_accept);
    // the download ends by handing the file to the media scanner
    await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    // The scanned path is the downloaded file, which must hold the server's bytes.
    File got = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    assertEquals("plan.docx", got.getName());
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
    // Robolectric's scanner never calls back, so the message the callback would send is delivered
    // by hand before the editor is started.
    scanned(screen.getFragmentManager().findFragmentByTag("CloudFragment"));

    Intent editor = shadowOf(screen).getNextStartedActivity();
    // The editor is started with the OPENER action, the category for the document type, the app's
    // own package, the media URI and is_cloud set.
    assertEquals("com.lordedor.intent.action.OPENER", editor.getAction());
    assertTrue(editor.hasCategory(com.lordedor.androidpc.launcher.data.OfficeType.HWRITE.category));
    assertEquals(app.getPackageName(), editor.getPackage());
    assertEquals(Uri.parse("content://media/external/file/1"), editor.getData());
    assertTrue(editor.getBooleanExtra("is_cloud", false));
  }

  /** A Yandex account's root listed on the HWP launcher's cloud screen (side menu, account), once it shows its items. */
  private static com.lordedor.androidpc.launcher.fragment.CloudFragment yandexRootFromTheSideMenu(int items) throws Exception {
    // The account is added and its root listed before the launcher opens, so the cloud screen has
    // a folder row to show.
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    com.lordedor.androidpc.launcher.fragment.CloudFragment cloud = cloudFromTheSideMenu();
    android.view.ViewGroup accounts = cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.account_layout);
    // The first child of the account row is the only account; tapping it opens its root.
    accounts.getChildAt(0).findViewById(com.lordedor.androidpc.launcher.R.id.item_account).performClick();
    android.widget.AbsListView list = cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == items);
    return cloud;
  }

  /** Hands the cloud service every request started so far, as the system does for the one running service. */
  private static void deliver(CloudService service) {
    for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      // Only intents naming CloudService are passed on; an intent with no component is skipped, as
      // are those for other services.
      if (CloudService.class.getName().equals(sent.getComponent() == null ? null : sent.getComponent().getClassName())) {
        // Every request goes to the same service instance with start id 1, so state it keeps
        // between requests carries over as in a running service.
        service.onStartCommand(sent, 0, 1);
      }
    }
  }

  @Test
  public void aFileMovedFromTheCloudScreenLeavesItsFolderList() throws Exception {
    new File(disk, "Reports").mkdir();
    diskFile("plan.hwp", "the plan");
    com.lordedor.androidpc.launcher.fragment.CloudFragment cloud = yandexRootFromTheSideMenu(2);
    // One service instance serves the screen, the chooser and the move; it is built without an
    // intent and fed through deliver.
    CloudService service = Robolectric.buildService(CloudService.class).create().get();
    // the service answers the screen's listing request by rewriting the account's folder row; the
    // screen then reloads its list and leaves select mode, so the user selects only after that
    boolean[] folderWritten = {false};
    android.database.ContentObserver folderObserver = new android.database.ContentObserver(new android.os.Handler(Looper.getMainLooper())) {
      @Override
      public void onChange(boolean selfChange) {
        folderWritten[0] = true;
      }
    };
    // Observes the folder URI and its descendants, so any rewrite of the account's folder row sets
    // the flag.
    RuntimeEnvironment.getApplication().getContentResolver().registerContentObserver(CloudServiceConstants.FOLDER_URI, true, folderObserver);
    deliver(service);
    android.widget.AbsListView list = cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    // Both conditions matter: the row must have been rewritten and the screen reloaded, or the
    // reload would drop the selection made next.
    await(() -> folderWritten[0] && shownNames(list).size() == 2);
    // Unregistered at once so later writes during the move do not touch the flag.
    RuntimeEnvironment.getApplication().getContentResolver().unregisterContentObserver(folderObserver);
    cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.mode_select).performClick();
    // The extra second of looper time lets delayed work from the mode switch run before the item
    // is tapped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    int plan = shownNames(list).indexOf("plan.hwp");
    // In select mode a tap selects plan.hwp instead of opening it.
    list.performItemClick(null, plan, plan);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.move).performClick();
    // the launcher's start-up checks may have started other screens before; the move asks for the folder chooser
    org.robolectric.shadows.ShadowActivity.IntentForResult request;
    // Skips activities started earlier, such as those from the launcher's start-up, until the
    // folder chooser request.
    do {
      request = shadowOf(cloud.getActivity()).getNextStartedActivityForResult();
    } while (request != null && !"com.lordedor.intent.action.CLOUD_FOLDER_CHOOSER".equals(request.intent.getAction()));
    assertNotNull("the move started no folder chooser", request);
    // The launcher is paused and stopped as it would be when the chooser comes to the front.
    launcherController.pause().stop();
    // the chooser lists the account's folders; the user enters Reports and accepts
    android.app.Activity chooser = Robolectric.buildActivity(com.lordedor.androidpc.launcher.dialog.CloudFolderChooserDialog.class,
        new Intent(request.intent)).setup().get();
    android.widget.AbsListView folders = chooser.getFragmentManager().findFragmentByTag("cloud_folder_dialog")
        .getView().findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    // The chooser asks the service for folder listings through startService, so each poll delivers
    // pending requests before checking.
    await(() -> { deliver(service); return shownNames(folders).contains("Reports"); });
    int reports = shownNames(folders).indexOf("Reports");
    // Tapping Reports enters it; its listing must exist before accept is pressed.
    folders.performItemClick(null, reports, reports);
    await(() -> { deliver(service); return listing(1, "disk:/Reports") != null; });
    chooser.findViewById(com.lordedor.androidpc.launcher.R.id.btn_accept).performClick();
    // The chooser's result is fed to the launcher by hand, as Robolectric does not route it
    // between the two activities.
    shadowOf(cloud.getActivity()).receiveResult(request.intent, android.app.Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    launcherController.start().resume();
    deliver(service);
    // the list follows the move without a refresh
    await(() -> { deliver(service); return java.util.Collections.singletonList("Reports").equals(shownNames(list)); });
    assertTrue(new File(disk, "Reports/plan.hwp").exists());
  }

  /**
   * On Wi-Fi, opens plan.hwp of a Yandex account from the HWP launcher's cloud screen (side menu, account, file);
   * the intent that opens the downloaded file.
   */
  private Intent openOnWifi() throws Exception {
    diskFile("plan.hwp", "the plan");
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    // Robolectric's network info has no type name; a device names its Wi-Fi network "WIFI"
    org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
    shadowOf(cm).setActiveNetworkInfo(wifi);
    // The root holds only plan.hwp, so the screen shows one item.
    com.lordedor.androidpc.launcher.fragment.CloudFragment cloud = yandexRootFromTheSideMenu(1);
    android.widget.AbsListView list = cloud.getView().findViewById(com.lordedor.androidpc.launcher.R.id.list_view);
    Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    // Empties the recorded started activities so the next one after the tap is the editor.
    while (shadowOf(cloud.getActivity()).getNextStartedActivity() != null) {
      // what the launcher started before
    }
    list.performItemClick(null, 0, 0);
    // no question on Wi-Fi: the download ends by handing the file to the media scanner
    await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    // the scan takes longer than the launcher's 300 ms lock of a tap
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    scanned(cloud);
    return shadowOf(cloud.getActivity()).getNextStartedActivity();
  }

  /** Robolectric's scanner keeps the path but never calls back: sends the fragment the message (100) its callback sends. */
  private static void scanned(android.app.Fragment cloud) throws Exception {
    // CloudFragment keeps its handler in a private field, reached by reflection, so the message
    // can be posted to the same handler the scan callback uses.
    java.lang.reflect.Field handler = com.lordedor.androidpc.launcher.fragment.CloudFragment.class.getDeclaredField("messageHandler");
    handler.setAccessible(true);
    android.os.Handler scanned = (android.os.Handler) handler.get(cloud);
    // Message 100 is what the fragment's scan callback sends; handling it starts the editor.
    scanned.sendMessage(android.os.Message.obtain(scanned, 100));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void openingACloudFileOnWifiDownloadsItAndStartsTheEditor() throws Exception {
    Intent editor = openOnWifi();
    File got = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    assertEquals("the plan", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
    assertEquals("com.lordedor.intent.action.OPENER", editor.getAction());
    // A .hwp file opens with the HWP category, where the .docx test expects HWRITE.
    assertTrue(editor.hasCategory(com.lordedor.androidpc.launcher.data.OfficeType.HWP.category));
    assertEquals(Uri.parse("content://media/external/file/1"), editor.getData());
  }

  @Test
  public void aCloudFileEditedAfterItsOpenGoesBackUpWhenItsEditorLetsItGo() throws Exception {
    openOnWifi();
    File got = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    Context app = RuntimeEnvironment.getApplication();
    com.lordedor.androidpc.launcher.service.DocumentManageService documents =
        Robolectric.buildService(com.lordedor.androidpc.launcher.service.DocumentManageService.class).create().get();
    // the editor's DOCUMENT_MANAGE intents: lock when it opens the file, its save, unlock when it closes
    Intent lock = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE").setPackage(app.getPackageName())
        .putExtra("file_path", Uri.fromFile(got).toString()).putExtra("task_id", 7);
    documents.onStartCommand(new Intent(lock).putExtra("lock", true), 0, 1);
    Files.write(got.toPath(), "the edited plan".getBytes(StandardCharsets.UTF_8));
    // The modification time is pushed two seconds later so the edit is seen as newer even on file
    // systems that keep whole seconds.
    got.setLastModified(got.lastModified() + 2000);
    // Releasing the lock after the change is what queues the upload; it arrives as a
    // started-service intent.
    documents.onStartCommand(new Intent(lock).putExtra("lock", false), 0, 2);
    Intent upload;
    while ((upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
        && !CloudServiceConstants.ACTION_UPLOAD.equals(upload.getAction())) {
      // the launcher's earlier requests
    }
    assertNotNull(upload);
    // The upload request runs on a fresh service built from that intent.
    Robolectric.buildService(CloudService.class, upload).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    File onServer = new File(disk, "plan.hwp");
    // The edited plan is 15 UTF-8 bytes, so that length means the upload has fully landed.
    await(() -> onServer.length() == 15);
    assertEquals("the edited plan", new String(Files.readAllBytes(onServer.toPath()), StandardCharsets.UTF_8));
  }

  /** Queues an edited file for upload as its editor leaves it; the row's id. */
  private int queueEdited(int accountId, File edited) {
    ContentValues row = new ContentValues();
    row.put("account_id", accountId);
    row.put("parent_id", "<root>");
    row.put("document_id", "new");
    row.put("document_name", edited.getName());
    row.put("local_path", edited.getAbsolutePath());
    // Unlike the row uploadQueued writes, this one names the app's package as the editing package.
    row.put("edit_packagename", RuntimeEnvironment.getApplication().getPackageName());
    row.put("loding_type", 1);
    row.put("loding_state", 10);
    return Integer.parseInt(RuntimeEnvironment.getApplication().getContentResolver()
        .insert(CloudServiceConstants.LODING_URI, row).getLastPathSegment());
  }

  /** The row's loading state, or -1 once the row is gone. */
  private static int state(int rowId) {
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CloudServiceConstants.LODING_URI,
        new String[] {"loding_state"}, "_id = ?", new String[] {String.valueOf(rowId)}, null)) {
      // A missing row reads as -1, which the tests use to tell that the row was dropped.
      return c.moveToFirst() ? c.getInt(0) : -1;
    }
  }

  /** Asks the running service to upload the row; the prompt the upload queue starts for it. */
  private static Intent uploadPrompt(ServiceController<CloudService> service, int rowId, Class<?> prompt) {
    // The row's id doubles as the start id, so each request has its own.
    service.get().onStartCommand(new Intent(CloudServiceConstants.ACTION_UPLOAD).putExtra("_id", rowId), 0, rowId);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The upload queue starts a prompt activity instead of uploading; it must be of the expected
    // class and carry the row's _id.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(prompt.getName(), started.getComponent().getClassName());
    assertEquals(rowId, started.getIntExtra("_id", 0));
    return started;
  }

  /** Presses a button of the dialog the activity shows. */
  private static void press(android.app.Activity prompt, int button) {
    // Idles first so the dialog fragment has been added before it is looked up by tag.
    shadowOf(Looper.getMainLooper()).idle();
    ((android.app.DialogFragment) prompt.getFragmentManager().findFragmentByTag("cloud_alert_dialog"))
        .getDialog().findViewById(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Hands the service the request the prompt sent it, as the system does. */
  private static Intent deliverStartedService(ServiceController<CloudService> service, String action) {
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    // Skips earlier requests, such as the screens' listings, until one with the expected action.
    while (sent != null && !action.equals(sent.getAction())) {
      sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
    assertNotNull(sent);
    // Uses start id 100, distinct from the row ids used by uploadPrompt.
    service.get().onStartCommand(sent, 0, 100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return sent;
  }

  @Test
  public void onAMobileNetworkTheWifiPromptDropsTheUploadOnCancelAndRunsItOnAccept() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    ServiceController<CloudService> service = Robolectric.buildService(CloudService.class).create();

    File draft = folder.newFile("draft.docx");
    int dropped = queueEdited(id, draft);
    Intent ask = uploadPrompt(service, dropped, CloudWifiConfirmDialogActivity.class);
    // Once the prompt has been started, the test expects the row at state 13.
    assertEquals(13, state(dropped));
    press(Robolectric.buildActivity(CloudWifiConfirmDialogActivity.class, ask).setup().get(),
        com.lordedor.androidpc.cloud_service.R.id.btn_cancel);
    // Cancelling the prompt moves the row to state 15 and sends an upload check request.
    assertEquals(15, state(dropped));
    deliverStartedService(service, CloudServiceConstants.ACTION_UPLOAD_CHECK);
    // Handling that check drops the row, and nothing reaches the server.
    assertEquals(-1, state(dropped));
    assertTrue(!new File(disk, "draft.docx").exists());

    File edited = folder.newFile("memo.docx");
    Files.write(edited.toPath(), "edited".getBytes(StandardCharsets.UTF_8));
    int kept = queueEdited(id, edited);
    ask = uploadPrompt(service, kept, CloudWifiConfirmDialogActivity.class);
    press(Robolectric.buildActivity(CloudWifiConfirmDialogActivity.class, ask).setup().get(),
        com.lordedor.androidpc.cloud_service.R.id.btn_accept);
    // getBooleanExtra defaults to true here, so a request without the extra fails; accepting must
    // send update_wificheck as false.
    assertTrue(!deliverStartedService(service, CloudServiceConstants.ACTION_UPLOAD).getBooleanExtra("update_wificheck", true));
    await(() -> state(kept) == -1);
    assertEquals("edited", new String(Files.readAllBytes(new File(disk, "memo.docx").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void aFileOverTheUploadLimitIsNotUploadedTheMaxSizePromptDeletesOrSavesItOnTheDevice() throws Exception {
    int id = addAccount("Yandex", "token");
    listRoot("Yandex", id, "disk:/");
    ServiceController<CloudService> service = Robolectric.buildService(CloudService.class).create();

    // cancel: the row is dropped and the edited file deleted
    File big = folder.newFile("big.docx");
    try (java.io.RandomAccessFile sparse = new java.io.RandomAccessFile(big, "rw")) {
      // setLength makes a sparse file of exactly maxCacheBytes without writing its bytes; that
      // size is enough to trigger the limit prompt.
      sparse.setLength(CloudServiceBase.maxCacheBytes);
    }
    int dropped = queueEdited(id, big);
    Intent ask = uploadPrompt(service, dropped, CloudMaxUploadDialogActivity.class);
    // The prompt is given the local file's path so it can delete or save it.
    assertEquals(big.getAbsolutePath(), ask.getStringExtra("local_path"));
    CloudMaxUploadDialogActivity prompt = Robolectric.buildActivity(CloudMaxUploadDialogActivity.class, ask).setup().get();
    // The row is already gone when the prompt shows; the choice only decides the local file's
    // fate.
    assertEquals(-1, state(dropped));
    press(prompt, com.lordedor.androidpc.cloud_service.R.id.btn_cancel);
    assertTrue(prompt.isFinishing());
    assertTrue(!big.exists());

    // accept: the file is saved to the folder the chooser gives
    File large = folder.newFile("large.docx");
    try (java.io.RandomAccessFile sparse = new java.io.RandomAccessFile(large, "rw")) {
      sparse.setLength(CloudServiceBase.maxCacheBytes);
    }
    int saved = queueEdited(id, large);
    ask = uploadPrompt(service, saved, CloudMaxUploadDialogActivity.class);
    CloudMaxUploadDialogActivity second = Robolectric.buildActivity(CloudMaxUploadDialogActivity.class, ask).setup().get();
    press(second, com.lordedor.androidpc.cloud_service.R.id.btn_accept);
    // Accepting opens a folder chooser marked is_cloud instead of saving at once.
    Intent chooser = shadowOf(second).getNextStartedActivity();
    assertEquals("com.lordedor.intent.action.FOLDER_CHOOSER", chooser.getAction());
    assertTrue(chooser.getBooleanExtra("is_cloud", false));
    File to = folder.newFolder("saved");
    // The chooser's result carries the target folder as file_path.
    shadowOf(second).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().putExtra("file_path", to.getAbsolutePath()));
    // The file is copied before the prompt finishes, so waiting for it to finish also waits for
    // the copy.
    await(second::isFinishing);
    // The copy keeps the full size at the chosen folder, the original is removed, and nothing
    // reaches the server.
    assertEquals(CloudServiceBase.maxCacheBytes, new File(to, "large.docx").length());
    assertTrue(!large.exists());
    assertEquals(-1, state(saved));
    assertTrue(!new File(disk, "large.docx").exists());
  }

  /**
   * A small server on this machine answering the providers' HTTP calls from the files in {@link #root}; the
   * system properties the code reads its base addresses from point at it.
   */
  static final class LocalCloud {
    /**
     * Volatile because the server's threads read it while test threads set it per test.
     */
    static volatile File root;
    /**
     * Holds the raw query of the last licence call so a test can check what was sent.
     */
    static volatile String licenceQuery;
    /** Drive and Box keep a file's id when it is renamed or moved: the id each such file had. */
    static final Map<String, File> driveMoved = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Set once by the static initializer to the address of the running server.
     */
    static final String BASE;
    /**
     * The only token the Yandex account info route accepts.
     */
    static final String YANDEX_TOKEN = "yandex-token";

    static {
      try {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // One context for all paths; answer does the routing itself.
        server.createContext("/", LocalCloud::answer);
        server.start();
        // The address is built from the bound socket, so it carries the port the system chose.
        BASE = "http://" + server.getAddress().getHostName() + ":" + server.getAddress().getPort();
        System.setProperty("cloud.yandex.api", BASE);
        System.setProperty("cloud.yandex.oauth", BASE);
        System.setProperty("cloud.yandex.login", BASE);
        System.setProperty("cloud.license.url", BASE);
        System.setProperty("cloud.dropbox.url", BASE);
        // Drive's base ends in a slash, unlike the others.
        System.setProperty("cloud.gdrive.url", BASE + "/");
        System.setProperty("cloud.box.url", BASE);
      } catch (IOException e) {
        // A server that fails to start makes the class unusable, so the failure surfaces when the
        // class is first touched.
        throw new ExceptionInInitializerError(e);
      }
    }

    private static void answer(HttpExchange x) throws IOException {
      try {
        String route = x.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        if (x.getRequestURI().getRawQuery() != null) {
          // Values are URL-decoded but keys are kept raw; a pair is split at its first '=', so a
          // key with no value maps to an empty string.
          for (String pair : x.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
          }
        }
        // Request bodies sent gzip-encoded are unpacked first, so handlers always see plain bytes.
        byte[] body = "gzip".equals(x.getRequestHeaders().getFirst("Content-Encoding"))
            ? new java.util.zip.GZIPInputStream(x.getRequestBody()).readAllBytes() : x.getRequestBody().readAllBytes();
        if (route.equals("/license")) {
          // the licence server's stand-in: it refuses every licence (403, no licence bought)
          licenceQuery = x.getRequestURI().getRawQuery();
          // An empty body sent with a 403 status.
          send(x, 403, "");
        } else if (route.startsWith("/2/")) {
          dropbox(x, route, body);
        } else if (route.startsWith("/drive/") || route.startsWith("/upload/drive/") || route.startsWith("/gdrive/")) {
          drive(x, route, query, body);
        } else if (route.startsWith("/2.0/") || route.startsWith("/api/2.0/")) {
          // Box is reached under two prefixes; stripping /api lets one handler match both.
          box(x, route.replaceFirst("^/api", ""), body);
        } else {
          yandex(x, route, query, body);
        }
      } catch (Exception e) {
        // An exception thrown by a handler becomes a 500 response whose body is its text.
        send(x, 500, String.valueOf(e));
      }
    }

    /** Yandex Disk: paths "disk:/a/b", the resources, download, upload and move calls. */
    private static void yandex(HttpExchange x, String route, Map<String, String> q, byte[] body) throws Exception {
      String method = x.getRequestMethod();
      // The file is null when the request has no path parameter, which only the /info route does
      // without failing.
      File file = q.containsKey("path") ? yandexFile(q.get("path")) : null;
      // The path is re-encoded for the links handed back, so a path of disk:/plan.docx yields
      // ?path=disk%3A%2Fplan.docx.
      String link = "?path=" + URLEncoder.encode(String.valueOf(q.get("path")), "UTF-8");
      if (route.equals("/info")) {
        // the login service's account info, for the token the sign-in was given
        boolean known = ("OAuth " + YANDEX_TOKEN).equals(x.getRequestHeaders().getFirst("Authorization"));
        send(x, known ? 200 : 401, new JSONObject().put("login", "user").put("default_email", "user@yandex.example").toString());
      } else if (route.equals("/file")) {
        x.sendResponseHeaders(200, file.length());
        try (OutputStream out = x.getResponseBody()) {
          out.write(Files.readAllBytes(file.toPath()));
        }
      } else if (route.equals("/put")) {
        Files.write(file.toPath(), body);
        send(x, 201, "");
      } else if (route.endsWith("/download")) {
        // Download and upload are two-step: this returns an href pointing back to this server's
        // /file or /put route for the same path.
        send(x, 200, new JSONObject().put("href", BASE + "/file" + link).toString());
      } else if (route.endsWith("/upload")) {
        send(x, 200, new JSONObject().put("href", BASE + "/put" + link).toString());
      } else if (route.endsWith("/move")) {
        // A move renames the from path to the target path given as path.
        assertTrue(yandexFile(q.get("from")).renameTo(file));
        send(x, 201, "{}");
      } else if (method.equals("DELETE")) {
        assertTrue(file.delete());
        send(x, 204, null);
      } else if (method.equals("PUT")) {
        assertTrue(file.mkdir());
        send(x, 201, "{}");
      } else if (!file.exists()) {
        send(x, 404, "{\"description\":\"Resource not found.\"}");
      } else {
        JSONObject item = yandexItem(file);
        // limit=0 asks for the item's own metadata; otherwise its children are embedded under
        // _embedded.items.
        if (!"0".equals(q.get("limit"))) {
          JSONArray items = new JSONArray();
          for (File child : file.listFiles()) {
            items.put(yandexItem(child));
          }
          item.put("_embedded", new JSONObject().put("items", items));
        }
        send(x, 200, item.toString());
      }
    }

    /** Dropbox API v2: paths "/a/b" ("" is the root), arguments in the body or the Dropbox-API-Arg header. */
    private static void dropbox(HttpExchange x, String route, byte[] body) throws Exception {
      String header = x.getRequestHeaders().getFirst("Dropbox-API-Arg");
      String text = new String(body, StandardCharsets.UTF_8);
      // Download and upload calls send their arguments in the Dropbox-API-Arg header, others as a
      // JSON body; anything else is taken as no arguments.
      JSONObject arg = new JSONObject(header != null ? header : text.startsWith("{") ? text : "{}");
      // An empty or missing path gives the root folder itself.
      File file = new File(root, arg.optString("path"));
      if (route.equals("/2/users/get_current_account")) {
        JSONObject name = new JSONObject().put("given_name", "User").put("surname", "Example")
            .put("familiar_name", "User").put("display_name", "User Example").put("abbreviated_name", "UE");
        send(x, 200, new JSONObject().put("account_id", "dbid:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").put("name", name)
            .put("email", "user@example.org").put("email_verified", true).put("disabled", false).put("locale", "en")
            .put("referral_link", "https://example.org/r").put("is_paired", false)
            .put("account_type", new JSONObject().put(".tag", "basic"))
            .put("root_info", new JSONObject().put(".tag", "user").put("root_namespace_id", "1").put("home_namespace_id", "1"))
            .toString());
        return;
      }
      if (route.equals("/2/files/search")) {
        JSONArray matches = new JSONArray();
        // Search hits are built as Dropbox entries and each wrapped in a filename match; start
        // equals the number of matches.
        JSONArray hits = found(arg.getString("query"), LocalCloud::dropboxEntry);
        for (int i = 0; i < hits.length(); i++) {
          matches.put(new JSONObject().put("match_type", new JSONObject().put(".tag", "filename")).put("metadata", hits.get(i)));
        }
        send(x, 200, new JSONObject().put("matches", matches).put("more", false).put("start", matches.length()).toString());
        return;
      }
      if (route.equals("/2/files/move")) {
        // After a move the response describes the destination, so file is switched to it.
        File to = new File(root, arg.getString("to_path"));
        assertTrue(new File(root, arg.getString("from_path")).renameTo(to));
        file = to;
      } else if (route.equals("/2/files/create_folder")) {
        assertTrue(file.mkdir());
      } else if (route.equals("/2/files/upload")) {
        Files.write(file.toPath(), body);
      } else if (!file.exists()) {
        send(x, 409, "{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
        return;
      }
      // The entry is built before deletion, so the delete response describes the file that was
      // removed.
      JSONObject entry = dropboxEntry(file);
      if (route.equals("/2/files/delete")) {
        assertTrue(file.delete());
      }
      if (route.equals("/2/files/list_folder")) {
        JSONArray entries = new JSONArray();
        for (File child : file.listFiles()) {
          entries.put(dropboxEntry(child));
        }
        // Answers a listing in one page, with has_more false.
        send(x, 200, new JSONObject().put("entries", entries).put("cursor", "c").put("has_more", false).toString());
      } else if (route.equals("/2/files/download")) {
        // A download returns the metadata in the Dropbox-API-Result header and the raw bytes as
        // the body.
        x.getResponseHeaders().add("Dropbox-API-Result", entry.toString());
        x.sendResponseHeaders(200, file.length());
        try (OutputStream out = x.getResponseBody()) {
          out.write(Files.readAllBytes(file.toPath()));
        }
      } else {
        send(x, 200, entry.toString());
      }
    }

    /** Google Drive v2: ids are first paths with ':' for '/', "root" is the root; uploads are resumable, downloads ranged. */
    private static void drive(HttpExchange x, String route, Map<String, String> q, byte[] body) throws Exception {
      String method = x.getRequestMethod();
      // The id is the last path segment, such as reports:plan.docx from
      // /drive/v2/files/reports:plan.docx.
      String id = route.substring(route.lastIndexOf('/') + 1);
      // A JSON body is read as metadata; other bodies, such as uploaded bytes, leave an empty
      // object.
      JSONObject meta = new JSONObject(body.length > 0 && body[0] == '{' ? new String(body, StandardCharsets.UTF_8) : "{}");
      if (route.equals("/drive/v2/about")) {
        send(x, 200, new JSONObject().put("kind", "drive#about").put("rootFolderId", "root").toString());
      } else if (route.equals("/drive/v2/files") && method.equals("GET")) {
        // The q parameter selects the mode: a parents query lists that folder's children, a title
        // contains query searches the whole tree.
        java.util.regex.Matcher in = java.util.regex.Pattern.compile("^'(.*)' in parents").matcher(q.get("q"));
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("^title contains '(.*)' and").matcher(q.get("q"));
        JSONArray items = new JSONArray();
        if (in.find()) {
          for (File child : driveFile(in.group(1)).listFiles()) {
            items.put(driveItem(child));
          }
        } else if (title.find()) {
          items = found(title.group(1), LocalCloud::driveItem);
        }
        send(x, 200, new JSONObject().put("kind", "drive#fileList").put("items", items).toString());
      } else if (route.equals("/drive/v2/files")) {
        // POST to the files route creates the folder named by title in the first parent.
        File made = new File(driveFile(meta.getJSONArray("parents").getJSONObject(0).getString("id")), meta.getString("title"));
        assertTrue(made.mkdir());
        send(x, 200, driveItem(made).toString());
      } else if (route.equals("/upload/drive/v2/files")) {
        File target = new File(driveFile(meta.getJSONArray("parents").getJSONObject(0).getString("id")), meta.getString("title"));
        // A resumable upload starts here: the Location header gives the address the bytes are then
        // sent to, and nothing is written until then.
        x.getResponseHeaders().add("Location", BASE + "/gdrive/put/" + driveId(target));
        send(x, 200, "");
      } else if (route.startsWith("/gdrive/put/")) {
        Files.write(driveFile(id).toPath(), body);
        send(x, 200, driveItem(driveFile(id)).toString());
      } else if (route.startsWith("/gdrive/file/")) {
        byte[] bytes = Files.readAllBytes(driveFile(id).toPath());
        // The whole file is sent whatever range was asked for; the status is 206 when a Range
        // header was present, 200 otherwise.
        x.getResponseHeaders().add("Content-Range", "bytes 0-" + (bytes.length - 1) + "/" + bytes.length);
        x.sendResponseHeaders(x.getRequestHeaders().containsKey("Range") ? 206 : 200, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
          out.write(bytes);
        }
      } else if (!driveFile(id).exists()) {
        // The existence check comes before DELETE and PUT, so those two only ever act on an
        // existing file.
        send(x, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
      } else if (method.equals("DELETE")) {
        assertTrue(driveFile(id).delete());
        send(x, 204, null);
      } else if (method.equals("PUT")) {
        File file = driveFile(id);
        // A PUT can move, rename or both: the parent and title fall back to the current ones when
        // the metadata leaves them out.
        File parent = meta.has("parents") ? driveFile(meta.getJSONArray("parents").getJSONObject(0).getString("id")) : file.getParentFile();
        File moved = new File(parent, meta.optString("title", file.getName()));
        assertTrue(file.renameTo(moved));
        // The old id is kept for the moved file, so later calls with that id find it and items for
        // it report that id.
        driveMoved.put(id, moved);
        send(x, 200, driveItem(moved).toString());
      } else {
        send(x, 200, driveItem(driveFile(id)).toString());
      }
    }

    /** Box API 2.0: ids as Drive's with "0" for the root; an upload is multipart, its name in the metadata part. */
    private static void box(HttpExchange x, String route, byte[] body) throws Exception {
      String method = x.getRequestMethod();
      // Splitting /2.0/files/ID/content gives an empty first part, then 2.0, files, ID and
      // content, so the id is at index 3.
      String[] part = route.split("/");
      String id = part.length > 3 ? part[3] : null;
      File file = id != null ? boxFile(id) : null;
      JSONObject meta = new JSONObject(body.length > 0 && body[0] == '{' ? new String(body, StandardCharsets.UTF_8) : "{}");
      if (route.equals("/2.0/search")) {
        // The search text is pulled from the raw query by pattern and then URL-decoded.
        String text = java.net.URLDecoder.decode(x.getRequestURI().getRawQuery().replaceAll(".*query=([^&]*).*", "$1"), "UTF-8");
        JSONArray entries = found(text, LocalCloud::boxItem);
        send(x, 200, new JSONObject().put("total_count", entries.length()).put("entries", entries).toString());
      } else if (route.equals("/2.0/files/content")) {
        // Decoding as ISO-8859-1 maps each byte to one char and back unchanged, so the file bytes
        // survive the string handling.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // The boundary is read from the Content-Type header; prefixed with CRLF and two dashes, it
        // marks where the file part's content ends.
        String boundary = "\r\n--" + x.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=([^;]*).*", "$1");
        // Finds the parent_id part's value, which follows the part's headers and a blank line.
        java.util.regex.Matcher parent = java.util.regex.Pattern.compile("name=\"parent_id\"[^\\n]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n([^\\r]*)").matcher(text);
        // The metadata part is JSON whose name field gives the new file's name.
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"metadata\"[^{]*(\\{[^\\r]*)").matcher(text);
        java.util.regex.Matcher content = java.util.regex.Pattern.compile("filename=\"[^\"]*\"").matcher(text);
        assertTrue(parent.find() && name.find() && content.find());
        // The file content starts after the blank line ending the file part's headers.
        int start = text.indexOf("\r\n\r\n", content.end()) + 4;
        File made = new File(boxFile(parent.group(1)), new JSONObject(name.group(1)).getString("name"));
        Files.write(made.toPath(), text.substring(start, text.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
        send(x, 201, new JSONObject().put("total_count", 1).put("entries", new JSONArray().put(boxItem(made))).toString());
      } else if (route.equals("/2.0/folders") && method.equals("POST")) {
        File made = new File(boxFile(meta.getJSONObject("parent").getString("id")), meta.getString("name"));
        assertTrue(made.mkdir());
        send(x, 201, boxItem(made).toString());
      } else if (!file.exists()) {
        send(x, 404, "{\"type\":\"error\",\"status\":404,\"code\":\"not_found\"}");
      } else if (route.endsWith("/items")) {
        JSONArray entries = new JSONArray();
        for (File child : file.listFiles()) {
          entries.put(boxItem(child));
        }
        send(x, 200, new JSONObject().put("total_count", entries.length()).put("entries", entries).put("offset", 0).put("limit", 100).toString());
      } else if (route.endsWith("/content")) {
        x.sendResponseHeaders(200, file.length());
        try (OutputStream out = x.getResponseBody()) {
          out.write(Files.readAllBytes(file.toPath()));
        }
      } else if (method.equals("DELETE")) {
        assertTrue(file.delete());
        send(x, 204, null);
      } else if (method.equals("PUT")) {
        // Like Drive's PUT, a missing parent or name keeps the current one, and the id is recorded
        // in the same map.
        File parent = meta.has("parent") ? boxFile(meta.getJSONObject("parent").getString("id")) : file.getParentFile();
        File moved = new File(parent, meta.optString("name", file.getName()));
        assertTrue(file.renameTo(moved));
        driveMoved.put(id, moved);
        send(x, 200, boxItem(moved).toString());
      } else {
        send(x, 200, boxItem(file).toString());
      }
    }

    private static File boxFile(String id) {
      // Box's root id 0 is turned into Drive's root so both share one id scheme.
      return driveFile(id.equals("0") ? "root" : id);
    }

    private static JSONObject boxItem(File file) throws Exception {
      SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
      iso.setTimeZone(TimeZone.getTimeZone("UTC"));
      // The root is reported as 0; every other item takes its Drive-style id.
      String id = file.equals(root) ? "0" : driveId(file);
      JSONObject item = new JSONObject().put("type", file.isDirectory() ? "folder" : "file").put("id", id).put("name", file.getName())
          .put("modified_at", iso.format(new Date(file.lastModified())));
      if (!file.equals(root)) {
        String parent = driveId(file.getParentFile());
        // A parent that is the root is reported as 0, not as root.
        item.put("parent", new JSONObject().put("type", "folder").put("id", parent.equals("root") ? "0" : parent));
      }
      if (file.isFile()) {
        // Files also carry a size and a sequence_id taken from the modification time.
        item.put("size", file.length()).put("sequence_id", String.valueOf(file.lastModified()));
      }
      return item;
    }

    /**
     * Builds one provider's item for a file; it may throw because JSON building and id lookups are
     * done inside.
     */
    interface Item {
      JSONObject of(File file) throws Exception;
    }

    /** A search: the files anywhere under the root whose name holds the text, each as its provider's item. */
    private static JSONArray found(String text, Item item) throws Exception {
      JSONArray items = new JSONArray();
      try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(root.toPath())) {
        for (java.nio.file.Path hit : (Iterable<java.nio.file.Path>) all::iterator) {
          // Matching is a case-sensitive substring of the name, so for plan both plan.docx files
          // and planets.raw are sent; the searches' expected names leave out planets.raw.
          if (Files.isRegularFile(hit) && hit.getFileName().toString().contains(text)) {
            items.put(item.of(hit.toFile()));
          }
        }
      }
      return items;
    }

    private static File driveFile(String id) {
      // An id recorded by a move wins; otherwise ':' becomes '/', so reports:plan.docx is
      // reports/plan.docx under the root.
      return id.equals("root") ? root : driveMoved.getOrDefault(id, new File(root, id.replace(':', '/')));
    }

    private static String driveId(File file) {
      // A linear scan of moved files first, so a moved file keeps the id it had before.
      for (Map.Entry<String, File> kept : driveMoved.entrySet()) {
        if (kept.getValue().equals(file)) {
          return kept.getKey();
        }
      }
      // Otherwise the id is the path relative to the root with '/' turned into ':'.
      return file.equals(root) ? "root" : root.toPath().relativize(file.toPath()).toString().replace('/', ':');
    }

    private static JSONObject driveItem(File file) throws Exception {
      SimpleDateFormat rfc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      rfc.setTimeZone(TimeZone.getTimeZone("UTC"));
      JSONArray parents = new JSONArray();
      // The root has no parents; every other item names its containing folder.
      if (!file.equals(root)) {
        parents.put(new JSONObject().put("kind", "drive#parentReference").put("id", driveId(file.getParentFile())));
      }
      JSONObject item = new JSONObject().put("kind", "drive#file").put("id", driveId(file)).put("title", file.getName())
          .put("parents", parents).put("labels", new JSONObject().put("trashed", false))
          .put("modifiedDate", rfc.format(new Date(file.lastModified())));
      if (file.isDirectory()) {
        item.put("mimeType", "application/vnd.google-apps.folder");
      } else {
        // A name with no dot gives the whole name as extension, since lastIndexOf returns -1 and
        // the substring starts at 0.
        item.put("mimeType", "application/octet-stream").put("fileSize", String.valueOf(file.length()))
            .put("fileExtension", file.getName().substring(file.getName().lastIndexOf('.') + 1))
            .put("headRevisionId", String.valueOf(file.lastModified())).put("downloadUrl", BASE + "/gdrive/file/" + driveId(file));
      }
      return item;
    }

    private static JSONObject dropboxEntry(File file) throws Exception {
      // The root relativizes to an empty path, so its own path is /.
      String path = "/" + root.toPath().relativize(file.toPath()).toString();
      SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      iso.setTimeZone(TimeZone.getTimeZone("UTC"));
      JSONObject entry = new JSONObject().put(".tag", file.isDirectory() ? "folder" : "file").put("name", file.getName())
          .put("id", path.toLowerCase()).put("path_lower", path.toLowerCase()).put("path_display", path);
      if (file.isFile()) {
        String modified = iso.format(new Date(file.lastModified()));
        entry.put("client_modified", modified).put("server_modified", modified)
            .put("rev", String.format("%012x", file.lastModified())).put("size", file.length());
      }
      return entry;
    }

    private static File yandexFile(String path) {
      // Strips the disk:/ prefix, so disk:/ itself is the root folder.
      return new File(root, path.substring("disk:/".length()));
    }

    private static JSONObject yandexItem(File file) throws Exception {
      String path = "disk:/" + root.toPath().relativize(file.toPath()).toString();
      SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
      iso.setTimeZone(TimeZone.getTimeZone("UTC"));
      JSONObject item = new JSONObject().put("name", file.getName()).put("path", path)
          .put("modified", iso.format(new Date(file.lastModified()))).put("revision", file.lastModified());
      if (file.isDirectory()) {
        item.put("type", "dir");
      } else {
        item.put("type", "file").put("size", file.length());
      }
      return item;
    }

    private static void send(HttpExchange x, int code, String text) throws IOException {
      if (text == null) {
        // A length of -1 tells HttpServer there is no body; the exchange is closed here since no
        // stream is opened.
        x.sendResponseHeaders(code, -1);
        x.close();
        return;
      }
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      // An empty text has length 0, which HttpServer takes as a chunked body; closing the stream
      // right after writing ends it empty.
      x.sendResponseHeaders(code, bytes.length);
      try (OutputStream out = x.getResponseBody()) {
        out.write(bytes);
      }
    }
  }
}
