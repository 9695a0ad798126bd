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
import android.os.Looper;
import com.lordedor.androidpc.cloud_service.CloudLoginActivity;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.online.BoxOAuthActivity;
import com.lordedor.androidpc.cloud_service.service.CloudService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cloud jobs through CloudService, its provider's tables and its broadcasts, with no network. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

  @Before
  public void grantThePermissionsTheProviderAsksFor() {
    LauncherStartTest.grantPermissions();
  }

  private static int addAccount(String serviceType, String token) {
    ContentValues row = new ContentValues();
    row.put("service_type", serviceType);
    row.put("account_name", "user@example.org");
    row.put("service_icon", new byte[] {1});
    row.put("access_token", token);
    return Integer.parseInt(RuntimeEnvironment.getApplication().getContentResolver()
        .insert(CloudServiceConstants.ACCOUNT_URI, row).getLastPathSegment());
  }

  private static Intent waitForBroadcast(String action) throws Exception {
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
        if (action.equals(sent.getAction())) {
          return sent;
        }
      }
      Thread.sleep(20);
    }
    return null;
  }

  private static void request(Intent intent) {
    Robolectric.buildService(CloudService.class, intent).create().startCommand(0, 1);
  }

  @Test
  public void listingAFolderWithoutANetworkReportsTheNetworkErrorForTheAccount() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(null);
    int id = addAccount("Dropbox", "token");
    request(new Intent(CloudServiceConstants.ACTION_META_UPDATE)
        .putExtra("service_type", "Dropbox").putExtra("account_id", id).putExtra("update_folderId", "<root>"));
    Intent error = waitForBroadcast(CloudServiceConstants.ACTION_NETWORK_ERROR);
    assertNotNull(error);
    assertEquals(id, error.getIntExtra("account_id", 0));
  }

  @Test
  public void makingAFolderOnAnAccountThatIsNotSignedInReportsAnOperationError() throws Exception {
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
    request(new Intent(CloudServiceConstants.ACTION_LOGOUT).putExtra("service_type", "Box").putExtra("account_id", id));
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
        .query(CloudServiceConstants.ACCOUNT_URI, null, "_id = ?", new String[] {String.valueOf(id)}, null)) {
      assertEquals(0, c.getCount());
    }
  }

  @Test
  public void addingABoxAccountEndsInTheLoginFailureWhenTheSignInPageRefuses() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    shadowOf(app.getPackageManager()).installPackage(webView);
    Intent add = new Intent().setClassName(app, CloudLoginActivity.class.getName()).putExtra("service_type", "Box");
    ActivityController<CloudLoginActivity> controller = Robolectric.buildActivity(CloudLoginActivity.class, add).setup();
    CloudLoginActivity login = controller.get();
    Intent oauth = shadowOf(login).getNextStartedActivity();
    assertEquals(BoxOAuthActivity.class.getName(), oauth.getComponent().getClassName());

    BoxOAuthActivity page = Robolectric.buildActivity(BoxOAuthActivity.class, oauth).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
    shadowOf(login).receiveResult(oauth, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    assertTrue(login.isFinishing());
    controller.pause().stop().destroy();
    assertEquals(login.getString(com.lordedor.androidpc.cloud_service.R.string.msg_login_failed), ShadowToast.getTextOfLatestToast());
    try (Cursor c = app.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, "service_type = ?", new String[] {"Box"}, null)) {
      assertEquals(0, c.getCount());
    }
  }
}
