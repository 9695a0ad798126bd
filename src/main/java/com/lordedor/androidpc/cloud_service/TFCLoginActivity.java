/*
 * Runs cloud sign-in and then returns control to the calling activity. A custom tab opens the
 * sign-in page. Its redirect comes back as intent data to onCreate or onNewIntent, where
 * handleLoginUri reads the idp and t parameters and starts TokenFetchTask. That task queries the
 * license connection off the main thread and takes the email from the returned id_token. On 200 it
 * saves the account and launches the back_start_intent extra; otherwise it shows an error or
 * license dialog. The paused, progressPending and pendingError fields hold dialogs back while the
 * activity is paused and replay them in onResume.
 */
package com.lordedor.androidpc.cloud_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class TFCLoginActivity extends LordedorActivity {

    /**
     * Toast from the back press that opened the quit window; it is cancelled when a second press
     * arrives in time, so it does not linger.
     */
    private Toast backToast;
    /**
     * Time in milliseconds of the back press that started the current quit window; -1 until the
     * first press.
     */
    private long back_pressed = -1;

    /**
     * identityProvider and authToken are set from the redirect before TokenFetchTask runs; the
     * task, onPostExecute and onActivityResult all read them.
     */
    private String identityProvider;
    private String authToken;
    /**
     * Filled by fetchTokenCode from the id_token; stays null if no email field is found.
     */
    private String accountEmail;
    /**
     * Non-null only while a progress dialog is shown; onPause and onPostExecute dismiss it and set
     * it back to null.
     */
    ProgressDialogFragment progressDialog;
    /**
     * True between onPause and onResume; while it is set, showError and showProgress only record
     * what should be shown.
     */
    private boolean paused;
    /**
     * Set when progress should be visible but could not be shown; onResume shows it again, and
     * onPostExecute clears it so a finished task does not bring it back.
     */
    private boolean progressPending;
    private AlertDialog errorDialog;
    /**
     * A message raised while paused, which onResume shows once the activity is visible.
     */
    private String pendingError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only phones are locked to portrait; tablets keep the default orientation.
        if (!AndroidUtils.isTablet()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        // Without a back_start_intent extra there is nowhere to return after sign-in, so the
        // activity closes at once.
        if (getIntent() == null || getIntent().getParcelableExtra("back_start_intent") == null) {
            finish();
        } else {
            setContentView(R.layout.tfc_login_layout_2);
            TextView signinHelpTextView = (TextView) findViewById(R.id.tfc_signin_help);
            // LinkMovementMethod makes the links in the help text clickable.
            signinHelpTextView.setMovementMethod(LinkMovementMethod.getInstance());

            findViewById(R.id.tfc_dropbox_login).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Uri loginUri =
                            Uri.parse("https://connect.vendor.example/signin?redirect_uri=tfc://" + getPackageName());
                    customTabsIntent.launchUrl(TFCLoginActivity.this, loginUri);
                }
            });

            // At most one startup notice is shown, chosen in this order: no network (dismissing it
            // closes the activity), licenseResult 403, licenseResult 471, then an errMsg extra;
            // the default licenseResult of 0 matches neither code.
            if (!CloudServiceHelper.isNetworkAvailable(this)) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.tfc_data_connect_msg).setPositiveButton(android.R.string.ok, null).create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            } else if (getIntent().getIntExtra("licenseResult", 0) == 403) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.tfc_get_license_msg).setPositiveButton(R.string.tfc_goto_store, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                        // If no app can open the page, only a toast appears and the activity stays
                        // open; it finishes only after the page was launched.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(TFCLoginActivity.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create();
                // The dialog must be closed with a button; Cancel leaves the activity open on the
                // sign-in screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if (getIntent().getIntExtra("licenseResult", 0) == 471) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.tfc_device_exceeded).setPositiveButton(R.string.tfc_go, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://connect.vendor.example"));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(TFCLoginActivity.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if (getIntent().getStringExtra("errMsg") != null) {
                showError(getIntent().getStringExtra("errMsg"));
            }

            // The launching intent may itself be the login redirect, so its URI is handled here as
            // well as in onNewIntent.
            if (getIntent() != null) {
                handleLoginUri(getIntent().getData());
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            // A redirect that arrives while this activity already exists comes here; the new
            // intent's data is handled, while getIntent() still returns the first intent, so its
            // back_start_intent extra stays in use.
            handleLoginUri(intent.getData());
        }
    }

    private void handleLoginUri(Uri data) {
        // Null and other URIs are ignored silently; only a URI starting with the redirect prefix
        // plus this package counts as a login result.
        if ((data != null) && (data.toString().startsWith("tfc://" + getPackageName()))) {
            // 접속
            Map<String, String> extra = new HashMap<String, String>();
            Set<String> queries = data.getQueryParameterNames();
            // If a key repeats, getQueryParameter returns its first value, so the map holds the
            // first occurrence of each key.
            for (String key : queries) {
                String value = data.getQueryParameter(key);
                extra.put(key, value);
            }
            // Both idp and t are required; if either is missing, the login-failed message is shown
            // and the server is never contacted.
            if (extra.containsKey("idp") && extra.containsKey("t")) {
                identityProvider = extra.get("idp");
                authToken = extra.get("t");

                new TokenFetchTask(this).execute();
            } else {
                showError(this.getText(R.string.msg_login_failed).toString());
            }
        }
    }

    /**
     * Fetches the license token in the background and returns the HTTP status, or 0 if the call
     * failed before a status was read; errorMessage is set for every failure except 403 and 471.
     */
    final class TokenFetchTask extends AsyncTask<Void, Void, Integer> {

        Context context;
        String errorMessage;
        Boolean cancelled = Boolean.FALSE;

        public TokenFetchTask(Context context) {
            this.context = context;
        }

        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before doInBackground; if the activity is paused, only
            // progressPending is set.
            showProgress(TFCLoginActivity.this.getText(R.string.msg_processing).toString());
        }

        @Override
        protected final Integer doInBackground(Void... params) {
            return fetchTokenCode();
        }

        @Override
        protected final void onPostExecute(Integer result) {

            //Dismiss progress dialog
            progressPending = false;
            // progressPending is cleared first so onResume does not show progress for a finished
            // task; isAdded covers the case where showProgress only set the flag and no fragment
            // was attached.
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // errorMessage takes precedence over the status: a 200 response whose body fails to
            // parse still returns 200, but the exception message is what gets shown.
            if (errorMessage != null) {
                showError(errorMessage);
            } else if (result == 200) {
                if (!cancelled) {
                    // Stores the provider, token and email under this task id; the same completion
                    // happens in onActivityResult.
                    CloudServiceHelper.saveAccountInfo(TFCLoginActivity.this, getTaskId(), identityProvider, authToken, accountEmail);

                    Intent appIntent = createBackStartIntent();
                    if (appIntent != null) {
                        startActivity(appIntent);
                    }
                    finish();
                }
            } else if (result == 403) {
                // 403 and 471 arrive here with errorMessage null because fetchTokenCode leaves it
                // unset for them. A result that matches no branch, such as 0 after a recoverable
                // auth exception, shows nothing and leaves completion to onActivityResult.
                AlertDialog dialog = new AlertDialog.Builder(TFCLoginActivity.this).setMessage(R.string.tfc_get_license_msg).setPositiveButton(R.string.tfc_goto_store, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(TFCLoginActivity.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if (result == 471) {
                AlertDialog dialog = new AlertDialog.Builder(TFCLoginActivity.this).setMessage(R.string.tfc_device_exceeded).setPositiveButton(R.string.tfc_go, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://connect.vendor.example"));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(TFCLoginActivity.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

        }

        /**
         * Runs on the background thread; responseCode keeps 0 if an exception is thrown before the
         * status is read.
         */
        private Integer fetchTokenCode() {
            int responseCode = 0;

            try {
                HttpURLConnection con = CloudServiceHelper.openLicenseConnection(context, identityProvider, authToken);

                responseCode = con.getResponseCode();
                if (responseCode == 200) {
                    InputStream in = con.getInputStream();
                    String result = SeltaTecOnlineUtils.readInputStream(in);

                    JSONObject data = new JSONObject(result);
                    // JSONObject.get throws JSONException if id_token is absent; a value that is
                    // not a string makes the cast throw. Both are caught below.
                    String id_token = (String) data.get("id_token");

                    // The id_token is split on dots and its second segment is Base64-decoded into
                    // JSON text; a token with fewer than two segments throws an index exception,
                    // which is caught below.
                    String[] token_parts = id_token.split("\\.");
                    byte[] token_bytes = Base64.decodeBase64(token_parts[1].getBytes("UTF-8"));
                    String token_json = new String(token_bytes, "UTF-8");

                    String[] prop_parts = token_json.split(",");
                    String idx_str = "\"email\":\"";
                    String email = null;
                    for (String part : prop_parts) {
                        if (part.contains(idx_str)) {
                            email = part.substring(part.indexOf(idx_str) + idx_str.length(), part.lastIndexOf("\""));
                        }
                    }
                    accountEmail = email;
                } else if (responseCode == 403 || responseCode == 471) {
                    // handled in onPostExecute
                } else {
                    // Any other status becomes a message of the form "[500] Internal Server
                    // Error", joining the code and the server's reason phrase.
                    errorMessage = "[" + responseCode + "] " + con.getResponseMessage();
                }
            } catch (UserRecoverableAuthIOException uraIOException) {
                // The request code links this recovery screen to onActivityResult, which saves the
                // account on RESULT_OK; errorMessage stays null, so onPostExecute shows no error
                // for this case.
                startActivityForResult(uraIOException.getIntent(), 34872947);
            } catch (Exception e) {
                // Every other failure, including JSON and token parsing, is reported through
                // errorMessage in onPostExecute.
                errorMessage = e.getMessage();
                e.printStackTrace();
            }

            return responseCode;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the recovery request code is handled; if the recovery
        // screen is cancelled, the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 34872947) {
                ContentResolver resolver = getContentResolver();

                int _id = 0;
                // Looks up an existing Google Drive account row by email, so the write below
                // updates that row instead of adding a duplicate; _id stays 0 when no row matches.
                Cursor account = resolver.query(CloudServiceConstants.ACCOUNT_URI, new String[]{"_id"}, "service_type LIKE \"Google Drive\" AND account_name LIKE ?", new String[]{accountEmail}, null);
                if (account != null && account.getCount() > 0) {
                    account.moveToFirst();
                    _id = account.getInt(account.getColumnIndex("_id"));
                }
                if (account != null) {
                    account.close();
                }

                ContentValues values = new ContentValues();
                // The service row supplies the icon; if there is no Google Drive service row, no
                // account row is written, but sign-in still completes below.
                Cursor service = resolver.query(CloudServiceConstants.SERVICE_URI, null, "service_type LIKE ? ", new String[]{"Google Drive"}, null);
                if (service != null && service.getCount() > 0) {
                    service.moveToFirst();
                    byte[] defaultIcon = service.getBlob(service.getColumnIndex("service_icon"));
                    values.put("service_icon", defaultIcon);
                    values.put("service_type", "Google Drive");
                    values.put("account_name", accountEmail);
                    // primary_account is set to 1 on both update and insert.
                    values.put("primary_account", 1);
                    if (_id > 0) {
                        resolver.update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + _id, null);
                    } else {
                        resolver.insert(CloudServiceConstants.ACCOUNT_URI, values);
                    }
                }
                if (service != null) {
                    service.close();
                }
                CloudServiceHelper.saveAccountInfo(TFCLoginActivity.this, getTaskId(), identityProvider, authToken, accountEmail);

                Intent appIntent = createBackStartIntent();
                if (appIntent != null) {
                    startActivity(appIntent);
                }
                finish();
            }
        }
    }

    /**
     * Returns an explicit copy of the back_start_intent extra, or null when the extra is absent,
     * resolves to no activity, or resolves to a package other than this one, so only this app's
     * own activities get started.
     */
    private Intent createBackStartIntent() {
        Intent intent = getIntent().getParcelableExtra("back_start_intent");
        if (intent == null) {
            return null;
        }
        Intent appIntent = new Intent(intent);
        ComponentName target = appIntent.resolveActivity(getPackageManager());
        if (target == null || !getPackageName().equals(target.getPackageName())) {
            return null;
        }
        appIntent.setComponent(target);
        // setFlags replaces all flags the original intent carried with the read-URI grant alone.
        appIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return appIntent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate check, because the activity can be resumed without passing through
        // onCreate.
        if (getIntent() == null || getIntent().getParcelableExtra("back_start_intent") == null) {
            finish();
        } else {
            paused = false;
            // A task id above 0 together with a stored access token means sign-in is already done,
            // so the user is sent straight back and the activity finishes.
            if (CloudServiceHelper.getTaskId(this) > 0 && CloudServiceHelper.getAccessToken(this) != null) {
                Intent appIntent = createBackStartIntent();
                if (appIntent != null) {
                    startActivity(appIntent);
                }
                finish();
            }
            // Replays dialogs that were deferred while paused; a pending error takes precedence
            // over pending progress.
            if (pendingError != null) {
                showError(pendingError);
            } else if (progressPending) {
                progressPending = false;
                showProgress(this.getText(R.string.msg_processing).toString());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Dialogs are dismissed on pause. An open progress dialog becomes progressPending so
        // onResume can restore it, while an error dialog that was on screen is not shown again.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            progressPending = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key must be pressed twice within 3000 ms to reach super.onKeyDown; the first
        // press shows a toast and is consumed. With presses at 0 and 2000, the second goes
        // through. With presses at 0 and 5000, the second shows the toast again and restarts the
        // window at 5000. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isQuit = false;

            if (back_pressed != -1) {
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - back_pressed;
                if (interval > 3000) {
                    isQuit = true;
                    back_pressed = currentTime;
                } else {
                    isQuit = false;
                }
            } else {
                back_pressed = System.currentTimeMillis();
                isQuit = true;
            }

            if (isQuit) {
                backToast = Toast.makeText(this, this.getString(R.string.tfc_finish_app_backkey), Toast.LENGTH_SHORT);
                backToast.show();
                return true;
            } else {
                if (backToast != null) {
                    backToast.cancel();
                    backToast = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showError(String message) {
        // While paused, the message is only stored in pendingError for onResume.
        if (paused) {
            pendingError = message;
            return;
        }
        final String string = this.getText(R.string.tfc_get_license_error).toString();

        String errorMessage;
        if (message != null) {
            String displayedMessage = string + "\n\n" + message;
            SpannableStringBuilder messageSpan = new SpannableStringBuilder();
            messageSpan.append(displayedMessage);
            // The server message follows two newlines and is shown in gray. With the prefix
            // "Error" (5 chars) and the message "x", the text is 8 chars long, so the span covers
            // indexes 7 to 8.
            messageSpan.setSpan(new ForegroundColorSpan(Color.GRAY), displayedMessage.length() - message.length(), displayedMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            errorDialog = new AlertDialog.Builder(this).setMessage(messageSpan).setPositiveButton(R.string.dialog_ok, null).create();
        } else {
            errorMessage = string;
            errorDialog = new AlertDialog.Builder(this).setMessage(errorMessage).setPositiveButton(R.string.dialog_ok, null).create();
        }
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
    }

    protected final void showProgress(String message) {
        // While paused, only progressPending is set, and onResume creates the dialog instead.
        if (paused) {
            progressPending = true;
            return;
        }
        progressDialog = ProgressDialogFactory.createProgressDialog(message);
        // Not cancelable, so the user cannot dismiss it while the task runs; onPostExecute or
        // onPause removes it.
        progressDialog.setCancelable(false);
        progressDialog.show(getFragmentManager(), "progress_dlg");
    }

}
