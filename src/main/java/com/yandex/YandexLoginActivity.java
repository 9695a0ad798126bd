/*
 * Signs a user in to Yandex by the OAuth token flow in a Custom Tab and stores the token as a
 * cloud-account row. onCreate builds the authorize URL with a random state and opens it; the
 * browser redirect arrives in onNewIntent, which checks the state and starts AccountLoginTask. The
 * task reads the account email with the token, inserts or updates the row off the main thread,
 * then finishes the activity. The accountRestricted and loginFailed flags set on the way become a
 * toast in onDestroy.
 */
package com.yandex;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.customtabs.CustomTabsIntent;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.ProgressDialogFactory;
import com.lordedor.androidpc.cloud_service.R;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.online.CloudServiceBase;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import org.json.JSONObject;

public class YandexLoginActivity extends LordedorActivity {
	private AccountLoginTask loginTask;
	private String accessToken;
	/**
	 * Sent in the authorize URL and cleared after its first match, so a repeated redirect with the
	 * same state is refused.
	 */
	private String oauthState;
	/**
	 * Zero or less makes saveAccount insert a new row; a positive id updates that row instead.
	 */
	private int accountId;
	private boolean accountRestricted;

	private boolean loginFailed;
	private CloudServiceBase cloudSession;
	private boolean paused;
	/**
	 * Together with paused, lets onResume tell that the user came back from the Custom Tab without
	 * a redirect.
	 */
	private boolean launched;
	private ProgressDialogFragment progressDialog;
	private String serviceType;
	private long startTime;
	private boolean progressPending;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstance) {
		super.onCreate(savedInstance);
		
        Intent intent = getIntent();

		// retrieve message
		if (intent != null) {
           
			serviceType = intent.getStringExtra("service_type");
			// A missing extra gives 0, which saveAccount treats as a new account.
			accountId = intent.getIntExtra("account_id", 0);
		} else {
			finish();
			return;
		}
		launched = true;
		String url = "https://oauth.yandex.com/authorize?response_type=token&client_id="+ AppConfig.yandexClientId;
		 String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		 if(deviceId!=null){
	            url +="&device_id="+deviceId;
	        }
		if (Build.BRAND != null){
			url += "&device_name=" + Build.BRAND;
		}
		oauthState = createOAuthState();
		url += "&state=" + oauthState;
		
		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
		customTabsIntent.launchUrl(YandexLoginActivity.this, Uri.parse(url));
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onDestroy() {
		if (cloudSession != null) {
			CloudAccount account = cloudSession.getAccount();
			// An account row that never received a token is deleted before the session is
			// released.
			if (account != null && account.accessToken == null) {
				getContentResolver().delete(CloudServiceConstants.ACCOUNT_URI,
						"_id = " + account.id, null);
			}

			cloudSession.release();
			cloudSession = null;
		}
		// The restricted message takes precedence; a plain failure toast is shown only when the
		// account was not restricted.
		if (accountRestricted) {
			String msg = String.format(getString(com.lordedor.androidpc.cloud_service.R.string.cloud_account_restrict),
					"Yandex");
			Toast.makeText(YandexLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
		} else if (loginFailed) {
			Toast.makeText(YandexLoginActivity.this, com.lordedor.androidpc.cloud_service.R.string.msg_login_failed, Toast.LENGTH_SHORT).show();
		}
		if (loginTask != null) {
			loginTask.cancel(true);
			loginTask = null;
		}
		if (progressDialog != null && progressDialog.isAdded()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 한번 일시정지된 뒤 로그인 작업 없이 다시 돌아오면 종료한다.
		if (paused && launched && loginTask == null) {
			finish();
			return;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onNewIntent(final android.content.Intent intent) {
		super.onNewIntent(intent);
		
		if (getIntent() != null) {
			final Uri uri = intent.getData();
			
			String consumerCallbackUrl = "tfc";
			if(CloudUtils.isLordedorSpaceEdition()) consumerCallbackUrl="branonia";
			if (CloudUtils.isConsumerEdition()) consumerCallbackUrl="consumer";

			// URIs that do not start with the edition's scheme followed by the package name are
			// ignored, and the activity stays open.
			if (uri != null && uri.toString().startsWith("" + consumerCallbackUrl + "://" + getPackageName())) {
				final String callbackUrl = consumerCallbackUrl + "://" + getPackageName() + "YandexLoginActivity";
				// Drops the first callbackUrl.length()+2 characters of the received URI and puts
				// the rest after a '?', so getQueryParameter can read the returned parameters.
				final Uri callback = Uri.parse(callbackUrl + "?" + uri.toString().substring(callbackUrl.length() + 2));
				// The token is accepted only when the returned state equals the one generated in
				// onCreate; anything else marks the login as failed.
				if (callback.getQueryParameter("access_token") != null && oauthState != null
						&& oauthState.equals(callback.getQueryParameter("state"))) {
					oauthState = null;
					accessToken = callback.getQueryParameter("access_token");
					loginTask = new AccountLoginTask();
					loginTask.execute();
				} else {
					loginFailed=true;
					finish();
				}
			}
		}
	}

	private static String createOAuthState() {
		// Sixteen random bytes become 32 lowercase hex characters; masking with 0xff makes byte -1
		// print as "ff" rather than a sign-extended value.
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	final class AccountLoginTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			return saveAccount();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result == false) {
				loginFailed = true;
			}

			loginTask = null;
			finish();
		}

		@Override
		protected void onPreExecute() {
			String msg = YandexLoginActivity.this.getText(com.lordedor.androidpc.cloud_service.R.string.msg_processing).toString();
			// While paused no dialog is shown; progressPending records that it was skipped.
			if (paused) {
				progressPending = true;
			} else {
				progressDialog =  ProgressDialogFactory.createProgressDialog(msg);
				progressDialog.setCancelable(false);
				progressDialog.show(getFragmentManager(),"progress_dlg");
			}
		}
		/**
	     DB사용시 서버요청(인증계정 테이블 업데이트)
	     ***/
		private Boolean saveAccount() {
	        String result = "";
			try {
				
				if (accessToken == null)
					throw new Exception("AccessTokenError error");
				// The base address can be overridden with the system property cloud.yandex.login;
				// the token is sent to its /info endpoint.
				result = YandexDisk.requestGet(System.getProperty("cloud.yandex.login", "https://login.yandex.ru") + "/info", accessToken);
				JSONObject json = new JSONObject(result);
				// A response without default_email makes getString throw, which the catch below
				// turns into a false result.
				String accountName = json.getString("default_email");
				
				if (accountName != null) {
					ContentResolver cr = getContentResolver();
					ContentValues values = new ContentValues();
					// Looks for any other Yandex row with the same account name, leaving out the
					// row being updated.
					Cursor checker = cr.query(CloudServiceConstants.ACCOUNT_URI, new String[] { "_id" },
							"service_type LIKE \"Yandex\" AND account_name LIKE ? AND _id <> ?",
							new String[] { accountName, String.valueOf(accountId) }, null);

					// Another Yandex row with the same name blocks saving: nothing is written and
					// false is returned.
					if (checker != null && checker.getCount() > 0) {
						accountRestricted = true;
					}

					if (checker != null) {
						checker.close();
					}
					if (!accountRestricted) {
						values.put("service_type", "Yandex");
						values.put("account_name", accountName);
						values.put("access_token", accessToken);
						values.put("update_time", System.currentTimeMillis());
						// Only new rows get the service icon, stored as PNG bytes taken from the
						// Yandex entry of CloudServices.
						if (accountId <= 0) {
							CloudServices[] services = CloudServices.values();
							for (int i = 0; i < services.length; i++) {
								if (services[i].title.equals("Yandex")) {
									try {
										Bitmap bitmap = BitmapFactory.decodeResource(getResources(), services[i].iconId);
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
										values.put("service_icon", baos.toByteArray());
										baos.close();
										bitmap.recycle();
									} catch (IOException e) {
			                            e.printStackTrace();
									}
									break;
								}
							}
							cr.insert(CloudServiceConstants.ACCOUNT_URI, values);
						} else {
							cr.update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + accountId, null);
						}
						// True is returned only after a row was written; the restricted case, a
						// null name and any exception all fall through to false.
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
}
