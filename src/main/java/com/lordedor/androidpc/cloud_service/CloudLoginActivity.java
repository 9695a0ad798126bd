/*
 * Runs the interactive sign-in for one cloud service, chosen by the "service_type" extra, and
 * records the resulting account through a CloudServiceBase object it creates for that service.
 * onCreate first checks that WebView and the runtime permissions are available. It then either
 * drives the sign-in itself (the OneDrive OAuth dialog, the Google account picker and
 * AccountManager) or starts a sub-activity whose result comes back to onActivityResult under a
 * per-service request code. Google Drive and Dropbox results are checked against the live service
 * on a background thread. The account is then saved unless its id or name is already taken. Every
 * path ends in finish(): finishLoginFailed and finishAccountExists set flags and clear
 * account.accountName, and onDestroy uses those to delete an unnamed account row, release the
 * service and show a single toast.
 */
package com.lordedor.androidpc.cloud_service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.DbxRequestConfig;
import com.tf.base.appconfig.AppConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.GetAccountErrorException;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.online.BoxCloudService;
import com.lordedor.androidpc.cloud_service.online.BoxOAuthActivity;
import com.lordedor.androidpc.cloud_service.online.CloudServiceBase;
import com.lordedor.androidpc.cloud_service.online.DropboxCloudService;
import com.lordedor.androidpc.cloud_service.online.GoogleDriveCloudService;
import com.lordedor.androidpc.cloud_service.online.OneDriveProvider;
import com.lordedor.androidpc.cloud_service.online.OnlineCloudSession;
import com.lordedor.androidpc.cloud_service.online.ViewStateListener;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.microsoft.live.ArgumentChecks;
import com.microsoft.live.AuthorizationRequest;
import com.microsoft.live.Config;
import com.microsoft.live.LiveAuthClient;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveOperation;
import com.microsoft.live.LiveOperationException;
import com.microsoft.live.LiveOperationListener;
import com.microsoft.live.LiveStatus;
import com.microsoft.live.OAuth;
import com.microsoft.live.ScreenSize;
import com.microsoft.live.SessionObserver;
import com.tf.thinkdroid.drive.BranoniaWebLogin;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.yandex.YandexLoginActivity;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudLoginActivity extends LordedorActivity implements ViewStateListener {
    /**
     * Read from the "account_id" extra (0 when absent) and handed to each service constructor.
     */
    private int accountId;
    /**
     * Chooses the sign-in branch in onCreate; a null or unrecognised value just finishes the
     * activity.
     */
    private String serviceType;
    /**
     * Created by the branch for the chosen service and used to check for duplicates and to save
     * the account. onDestroy releases it and sets it to null. The Yandex and unknown-type paths
     * never set it.
     */
    CloudServiceBase onlineService;
    /**
     * Non-null only while the Google account picker is shown; its dismiss listener sets it back to
     * null, and onCreate only builds a picker while it is null.
     */
    CloudAlertDialogFragment accountDialog;
    /**
     * Working record filled in by whichever sign-in path runs. A null or cleared accountName tells
     * the picker's dismiss listener that no account was chosen.
     */
    CloudAccount account;
    /**
     * Set just before AccountManager.addAccount is started from the picker, so the picker's
     * dismiss listener does not finish the activity while the add-account screen is still open.
     */
    boolean addingAccount;
    /**
     * Position of the picked row in the Google account list; it starts at 0, so the first account
     * is preselected.
     */
    int selectedAccountIndex;
    /**
     * Makes onDestroy show the login-failed toast, unless accountExists takes precedence.
     */
    boolean loginFailed;
    private ProgressDialogFragment progressDialog;
    /**
     * Records that a progress dialog was asked for or dismissed while the activity was paused, so
     * onResume can show it again.
     */
    private boolean pendingProgress;
    /**
     * Kept current by onPause and onResume; showProgress reads it to decide whether it may show
     * the dialog now.
     */
    private boolean paused;
    /**
     * Makes onDestroy show the account-already-exists toast in place of the failure toast.
     */
    private boolean accountExists;

    /**
     * The ViewStateListener callbacks below are reached through the services, which receive this
     * activity as their listener. This one reports false unconditionally.
     */
    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public boolean isNotResumeable() {
        return true;
    }

    /**
     * Status reports from the service are ignored.
     */
    @Override
    public final void setStatus(int servletStatus, String desc) {
    }

    /**
     * Progress reports from the service are ignored.
     */
    @Override
    public final void setProgress(float progress) {
    }

    /**
     * Any call closes the activity. A true value also marks the account as a duplicate and clears
     * its name, so onDestroy shows the already-exists toast and deletes the unnamed account row.
     */
    @Override
    public final void setVisible(boolean visible) {
        if (visible) {
            accountExists = true;
            account.accountName = null;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            serviceType = intent.getStringExtra("service_type");
            // Default 0 applies when the caller omits the extra.
            accountId = intent.getIntExtra("account_id", 0);
            // From API 21 on, WebView is supplied by a separate, updatable package. Without
            // WebView the login is reported as failed before any service screen opens.
            if (Build.VERSION.SDK_INT > 20) {
                try {
                    // Looks for the separately installed WebView package. Only when it is missing
                    // does the platform WebView feature flag decide whether login can go ahead.
                    getPackageManager().getPackageInfo("com.google.android.webview", PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
                        finishLoginFailed();
                        return;
                    }
                }
            }
            // One result per entry of requiredPermissions, in the same order; the denial branch
            // below depends on that order to map results back to permission names.
            int[] grantResults = checkRuntimePermissions(CloudPermissionCheckActivity.requiredPermissions);
            if (PermissionUtils.allGranted(grantResults)) {
                if (serviceType != null) {
                    switch (serviceType) {
                        // OneDrive sign-in is driven step by step from here. It builds a client
                        // and a completion listener, refuses a second concurrent login, decides
                        // whether the stored session can be reused, and otherwise shows the OAuth
                        // dialog itself.
                        case "OneDrive":
                            onlineService = new OneDriveProvider(this, accountId, this);
                            LiveAuthClient oneDriveClient = new LiveAuthClient(this, OneDriveProvider.clientId);
                            Iterable<String> scopes = Arrays.asList(OneDriveProvider.scopes);
                            // Every outcome ends in finish(). Only a CONNECTED status goes on to
                            // fetch the user profile with a client built on the new session, which
                            // is needed for the persistent id used in the duplicate check.
                            LiveAuthListener listener = new LiveAuthListener() {

                                @Override
                                public void onAuthComplete(LiveStatus status, LiveConnectSession session) {
                                    if (status != LiveStatus.CONNECTED) {
                                        finish();
                                    } else {
                                        // The session's tokens are stored with the profile read below.
                                        account = new CloudAccount();
                                        account.accessToken = session.accessToken;
                                        account.refreshToken = session.refreshToken;
                                        LiveAuthClient client = new LiveAuthClient(CloudLoginActivity.this,
                                                OneDriveProvider.clientId, session);
                                        client.getUser(new LiveOperationListener() {

                                            @Override
                                            public void onComplete(LiveOperation operation) {
                                                if (account != null) {
                                                    JSONObject resultObj = operation.result;
                                                    account.accountName = resultObj.optString("name");
                                                    // The profile's "id" serves as the persistent user
                                                    // id: it is checked for duplicates and then saved
                                                    // along with the name and both tokens.
                                                    String PersistentID = resultObj.optString("id");
                                                    if (onlineService != null) {
                                                        if (onlineService
                                                                .isUserIdTaken(PersistentID)) {
                                                            finishAccountExists();
                                                        } else {
                                                            onlineService
                                                                    .saveAccountTokens(PersistentID,
                                                                            account.accountName,
                                                                            account.accessToken,
                                                                            account.refreshToken,
                                                                            null,
                                                                            null,
                                                                            null);
                                                        }
                                                    }
                                                }
                                                // Runs after saving and also after the duplicate
                                                // path, so both end here.
                                                finish();
                                            }

                                            @Override
                                            public void onError(
                                                    LiveOperationException exception,
                                                    LiveOperation operation) {
                                                // An error whose message contains "cancelled" counts
                                                // as the user backing out: the activity closes
                                                // without the failure toast. Any other error sets
                                                // loginFailed first.
                                                if (!exception.getMessage()
                                                        .contains("cancelled")) {
                                                    loginFailed = true;
                                                }
                                                finish();
                                            }

                                        });
                                    }
                                }

                            };
                            ArgumentChecks.assertNotNull(this, "activity");

                            // When this client already has a login running, onCreate stops with an
                            // IllegalStateException and no dialog is shown.
                            if (oneDriveClient.loginInProgress) {
                                throw new IllegalStateException("Another "
                                        + "login operation is already "
                                        + "in progress.");
                            }

                            // Falls back to the client's own scopes, or to an empty list, when no
                            // scopes were supplied.
                            if (scopes == null) {
                                if (oneDriveClient.scopes == null) {
                                    scopes = Arrays.<String> asList();
                                } else {
                                    scopes = oneDriveClient.scopes;
                                }
                            }

                            boolean isLoggedIn = false;

                            // The session held by the client decides below whether a new
                            // authorization is needed.
                            LiveConnectSession currentSession = oneDriveClient.session;

                            // the stored session is reused only while it is unexpired and covers the scopes
                            if (currentSession.expiresIn == null || new Date().after(currentSession.expiresIn)
                                    || !currentSession.contains(scopes)) {
                                isLoggedIn = false;
                            } else {
                                isLoggedIn = true;
                            }

                            if (!isLoggedIn) {
                                // Scopes are sent as one space-separated string, so the list ["a",
                                // "b"] becomes "a b".
                                String scopeString = TextUtils.join(" ", scopes);
                                String callbackUri = Config.INSTANCE.oAuthDesktopUri.toString();
                                // The request is built around the desktop redirect URI taken from
                                // the library Config.
                                AuthorizationRequest request = new AuthorizationRequest(this,
                                        oneDriveClient.httpClient, oneDriveClient.clientId, callbackUri, scopeString);
                                // All three observers are attached before the dialog opens, so
                                // each of them receives the authorization outcome: the first one
                                // passes it on to the listener above.
                                request.addObserver(oneDriveClient.new AuthListenerObserver(
                                        listener, null));
                                request.addObserver(oneDriveClient.new RefreshTokenObserver((byte) 0));
                                request.addObserver(new SessionObserver(oneDriveClient));
                                // Set before the dialog is shown, so a second login attempt on
                                // this client is rejected by the check above.
                                oneDriveClient.loginInProgress = true;
                                // The display and response-type values are lower-cased with
                                // Locale.US, so a device language with different casing rules
                                // cannot change the query values.
                                String display = ScreenSize.getScreenSize(request.activity).getDeviceType().getDisplayParameter().toString().toLowerCase(Locale.US);
                                String responseType = OAuth.ResponseType.CODE.toString().toLowerCase(Locale.US);
                                String locale = Locale.getDefault().toString();
                                // Builds the authorize URL from six parameters: client id, scope,
                                // display type, response type, the device locale and the redirect
                                // URI.
                                Uri uri = Config.INSTANCE.oAuthAuthorizeUri.buildUpon()
                                        .appendQueryParameter("client_id", request.clientId)
                                        .appendQueryParameter("scope", request.scope)
                                        .appendQueryParameter("display", display)
                                        .appendQueryParameter("response_type", responseType)
                                        .appendQueryParameter("locale", locale)
                                        .appendQueryParameter("redirect_uri", request.redirectUri).build();
                                AuthorizationRequest.OAuthDialog authDialog = request.new OAuthDialog(uri);
                                WindowManager.LayoutParams attributes = authDialog.getWindow().getAttributes();
                                // SOFT_INPUT_ADJUST_RESIZE shrinks the dialog window when the
                                // keyboard opens, so the login form stays reachable.
                                attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                                authDialog.getWindow().setAttributes(attributes);
                                authDialog.show();
                            } else {
                                // A stored session that is still valid skips the dialog and goes
                                // straight to the profile lookup in the listener.
                                listener.onAuthComplete(LiveStatus.CONNECTED, currentSession);
                                return;
                            }
                            break;
                        // Google Drive branch. From API 26 on, apps only see the accounts that are
                        // made visible to them, so the system chooser is used and its answer comes
                        // back under request code 7. Older releases list the accounts directly in
                        // an in-app picker.
                        case "Google Drive":
                            onlineService = new GoogleDriveCloudService(this, accountId, this);
                            if (Build.VERSION.SDK_INT > 25) {
                                Intent googleAccountIntent = AccountManager.
                                        newChooseAccountIntent(null, null,
                                                new String[]{"com.google"}, null, null, null, null);
                                startActivityForResult(googleAccountIntent, 7);
                            } else {
                                AccountManager manager = AccountManager.get(this);
                                Account[] accounts = manager.getAccountsByType("com.google");
                                // With no Google account on the device, the else branch opens the
                                // add-account flow directly.
                                if (accounts != null && accounts.length != 0) {
                                    // The break at the end of this block leaves the switch as soon
                                    // as the picker has been shown.
                                    if (accountDialog == null) {
                                        LayoutInflater inflater = LayoutInflater.from(this);
                                        View layout = null;
                                        // The picker layout depends on screen class: an 8-inch
                                        // tablet layout, a 10-inch tablet layout, or the default.
                                        if (CloudUtils.isTablet8Inch(this)) {
                                            layout = inflater.inflate(R.layout.cloud_account_dialog_8, null);
                                        } else if (CloudUtils.isTablet10Inch(this)) {
                                            layout = inflater.inflate(R.layout.cloud_account_dialog_10, null);
                                        } else {
                                            layout = inflater.inflate(R.layout.cloud_account_dialog, null);
                                        }
                                        ((TextView) layout.findViewById(R.id.dialog_title)).setText(R.string.choose_account);
                                        ListView accountList = (ListView) layout.findViewById(R.id.account_list);
                                        // Names are stored by the same index as accounts, so a
                                        // list position selects the matching account.
                                        CharSequence[] accountNames = new CharSequence[accounts.length];
                                        for (int i = 0; i < accounts.length; i++) {
                                            accountNames[i] = accounts[i].name;
                                        }
                                        // The add-account button sets addingAccount before
                                        // starting the system flow, so the dismiss below leaves
                                        // the activity open. When the user cancels here, the
                                        // activity closes without the failure toast.
                                        layout.findViewById(R.id.add_google_account_button).
                                                setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        addingAccount = true;
                                                        AccountManager manager = AccountManager.get(getApplicationContext());
                                                        manager.addAccount("com.google", null, null, null,
                                                                CloudLoginActivity.this, new AccountManagerCallback<Bundle>() {
                                                                    @Override
                                                                    public void run(AccountManagerFuture<Bundle> result) {
                                                                        try {
                                                                            Bundle bundle=result.getResult ();
                                                                            account = new CloudAccount();
                                                                            account.accountName=bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                                                                            // Any newly added account is checked against Drive
                                                                            // before being saved, just as a picked one is.
                                                                            verifyGoogleAccount();
                                                                        } catch (OperationCanceledException e) {
                                                                            e.printStackTrace();
                                                                            finish();
                                                                        } catch (AuthenticatorException e) {
                                                                            e.printStackTrace();
                                                                            finishLoginFailed();
                                                                        } catch (IOException e) {
                                                                            e.printStackTrace();
                                                                            finishLoginFailed();
                                                                        }
                                                                    }
                                                                }, null);
                                                        // Dismissing right after the flow starts is safe
                                                        // because the dismiss listener sees addingAccount
                                                        // set and does not finish.
                                                        accountDialog.dismiss();
                                                    }
                                                });
                                        selectedAccountIndex = 0;
                                        accountList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                        accountList.setDivider(null);
                                        // Only the 8-inch class has its own row layout; 10-inch
                                        // tablets use the default row.
                                        int singleChoiceItemLayoutId = R.layout.simple_list_item_single_choice;
                                        if (CloudUtils.isTablet8Inch(this)) {
                                            singleChoiceItemLayoutId = R.layout.simple_list_item_single_choice_8;
                                        }
                                        accountList.setAdapter(
                                                new ArrayAdapter<CharSequence>(this,
                                                        singleChoiceItemLayoutId, R.id.text1, accountNames));
                                        // Marks the preselected first row so the list shows the
                                        // choice that Accept will use.
                                        accountList.setItemChecked(selectedAccountIndex, true);
                                        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view,
                                                                    int position, long id) {
                                                selectedAccountIndex = position;
                                            }
                                        });
                                        ((Button) layout.findViewById(R.id.btn_accept)).
                                                setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        AccountManager manager = AccountManager.get(getApplicationContext());
                                                        // Accounts are read again when Accept is pressed,
                                                        // because the list may have changed. If two accounts
                                                        // were shown, row 1 was picked and one account has
                                                        // since been removed, the length 1 is not above
                                                        // index 1, so the add-account flow opens instead.
                                                        Account[] accounts = manager.getAccountsByType("com.google");
                                                        if (accounts.length > selectedAccountIndex) {
                                                            account = new CloudAccount();
                                                            account.accountName = accounts[selectedAccountIndex].name;
                                                            // Verification starts with accountName already set,
                                                            // so the dismiss that follows does not close the
                                                            // activity.
                                                            verifyGoogleAccount();
                                                        } else {
                                                            addingAccount = true;
                                                            manager.addAccount("com.google", null, null, null,
                                                                    CloudLoginActivity.this, new AccountManagerCallback<Bundle>() {
                                                                        @Override
                                                                        public void run(AccountManagerFuture<Bundle> result) {
                                                                            try {
                                                                                Bundle bundle = result.getResult();
                                                                                account = new CloudAccount();
                                                                                account.accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                                                                                verifyGoogleAccount();
                                                                            } catch (OperationCanceledException e) {
                                                                                e.printStackTrace();
                                                                                // On this path a cancelled add-account counts as a
                                                                                // failed login and shows the failure toast.
                                                                                finishLoginFailed();
                                                                            } catch (AuthenticatorException e) {
                                                                                e.printStackTrace();
                                                                                finishLoginFailed();
                                                                            } catch (IOException e) {
                                                                                e.printStackTrace();
                                                                                finishLoginFailed();
                                                                            }
                                                                        }
                                                                    }, null);
                                                        }
                                                        accountDialog.dismiss();
                                                    }
                                                });
                                        ((Button) layout.findViewById(R.id.btn_cancel)).
                                                setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        accountDialog.dismiss();
                                                        finish();
                                                    }
                                                });
                                        ((ImageButton) layout.findViewById(R.id.btn_close_dialog)).
                                                setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        accountDialog.dismiss();
                                                        finish();
                                                    }
                                                });
                                        // Wrapped in a dialog fragment below; the key listener is
                                        // attached to the inner dialog before it is shown.
                                        AlertDialog dialog = new AlertDialog.Builder(this, R.style.cloudDialogStyle).
                                                setView(layout).create();
                                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                // Back closes both the picker and the activity.
                                                // Returning true consumes the key so the dialog does
                                                // not also process it.
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    accountDialog.dismiss();
                                                    finish();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        accountDialog = CloudUtils.showAlertDialogFragment(getFragmentManager(), dialog,
                                                new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        // Cleared here so a later picker build in onCreate
                                                        // is not blocked by the guard above.
                                                        accountDialog = null;
                                                        // Closes the activity only when the picker went away
                                                        // without a chosen account and without an
                                                        // add-account flow running. A picked account with a
                                                        // name keeps it open for verification.
                                                        if ((!addingAccount) && ((account == null) || (account.accountName == null))) {
                                                            finish();
                                                        }
                                                        // Reset after every dismiss, so it only shields the
                                                        // one dismiss that follows an add-account start.
                                                        addingAccount = false;
                                                    }
                                                });
                                        break;
                                    }
                                } else {
                                    // The callback is the same as the picker's add-account button:
                                    // the new name is verified, and a cancel closes the activity
                                    // without the failure toast.
                                    AccountManager.get(getApplicationContext()).addAccount("com.google", null, null, null, this,
                                            new AccountManagerCallback<Bundle>() {
                                                @Override
                                                public void run(AccountManagerFuture<Bundle> result) {
                                                    try {
                                                        Bundle bundle = result.getResult();
                                                        account = new CloudAccount();
                                                        account.accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                                                        verifyGoogleAccount();
                                                    } catch (OperationCanceledException e) {
                                                        e.printStackTrace();
                                                        finish();
                                                    } catch (AuthenticatorException e) {
                                                        e.printStackTrace();
                                                        finishLoginFailed();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        finishLoginFailed();
                                                    }
                                                }
                                            }, null);
                                }
                            }
                            break;
                        case "Dropbox":
                            onlineService = new DropboxCloudService(this, accountId, this);
                            // The Dropbox app key from AppConfig is what is passed to the Dropbox
                            // auth helpers here.
                            String token = AppConfig.dropboxAppkey;
                            // The auth screen is started only when this check passes; the result
                            // returns to onActivityResult under request code 4.
                            if (AuthActivity.checkAppBeforeAuth(this, token, true)) {
                                Intent authIntent = AuthActivity.makeIntent(
                                        this, token, "www.dropbox.com", "1");
                                startActivityForResult(authIntent, 4);
                            }
                            break;
                        case "Box":
                            onlineService = new BoxCloudService(this, accountId, this);
                            // The Box OAuth screen returns its access and refresh tokens under
                            // request code 2.
                            startActivityForResult(new Intent(this, BoxOAuthActivity.class), 2);
                            break;
                        // These two service types share the same web login screen and the same
                        // session service. Its result returns under request code 1.
                        case "Branonia 24":
                        case "Lordedor Space":
                            onlineService = new OnlineCloudSession(this, accountId, this);
                            startActivityForResult(new Intent(this, BranoniaWebLogin.class), 1);
                            break;
                        case "Yandex":
                            // Yandex sign-in is handed entirely to its own activity with the same
                            // extras. This one finishes at once, so no service object is created
                            // here.
                            Intent yandexIntent = new Intent(this, YandexLoginActivity.class);
                            yandexIntent.putExtra("service_type", serviceType);
                            yandexIntent.putExtra("account_id", accountId);
                            startActivity(yandexIntent);
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                } else {
                    finish();
                }

            } else {
                // Collects only the denied permissions, using the result order to index
                // requiredPermissions. If the second of three is denied, only that name is
                // requested.
                List<String> needCheckPermissions = new ArrayList<String>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        needCheckPermissions.add(CloudPermissionCheckActivity.requiredPermissions[i]);
                    }
                }
                if (needCheckPermissions.size() > 0) {
                    // Request code 6 identifies this permission screen; its outcome arrives in
                    // onRuntimePermissionActivityResult.
                    startRuntimePermisionActivity(6, needCheckPermissions.
                            toArray(new String[needCheckPermissions.size()]));
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Whatever the user grants, account observers are notified on ACCOUNT_URI and the activity
     * closes; the sign-in is not carried on from here.
     */
    @Override
    public void onRuntimePermissionActivityResult(int requestCode, String[] permissions, int[] grantResults) {
        getContentResolver().notifyChange(CloudServiceConstants.ACCOUNT_URI, null);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;

        // A visible progress dialog is dismissed while paused and flagged for showProgress to
        // restore, so no dialog fragment is committed while the activity is paused.
        if (progressDialog != null) {
            progressDialog.dismiss();
            pendingProgress = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        if (pendingProgress) {
            pendingProgress = false;
            // The restored dialog always shows the generic processing message.
            showProgress(getText(R.string.msg_processing).toString());
        }
    }

    @Override
    public void onDestroy() {
        // A service account whose name was never set is deleted from ACCOUNT_URI by id. That
        // covers failed, cancelled and duplicate logins, since those paths clear accountName.
        if (onlineService != null) {
            CloudAccount cloudAccount = onlineService.getAccount();
            if (cloudAccount != null && cloudAccount.accountName == null) {
                CloudLoginActivity.this.getContentResolver().
                        delete(CloudServiceConstants.ACCOUNT_URI,
                                "_id = " + cloudAccount.id, null);
            }
            // Released only after the cleanup, because the delete above reads the service's
            // account.
            onlineService.release();
            onlineService = null;
        }
        // At most one toast is shown, and a duplicate account wins over a failed login.
        if (accountExists) {
            Toast.makeText(this, R.string.account_already_exists, Toast.LENGTH_SHORT).show();
        } else if (loginFailed) {
            Toast.makeText(this, R.string.msg_login_failed, Toast.LENGTH_SHORT).show();
        }

        // isAdded guards against dismissing a dialog fragment that onPause already removed.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Clearing the name makes the dismiss listener and onDestroy treat this as a login with no
     * account.
     */
    final void finishLoginFailed() {
        loginFailed = true;
        if (account != null && account.accountName != null) {
            account.accountName = null;
        }
        finish();
    }

    /**
     * Confirms that the chosen Google account can really reach Drive before saving it. It shows
     * progress, then on a worker thread builds a Drive client with an OAuth2 credential for
     * account.accountName and makes one About request.
     */
    final void verifyGoogleAccount() {
        showProgress(getText(R.string.msg_processing).toString());
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GoogleAccountCredential credential = GoogleAccountCredential.
                            usingOAuth2(CloudLoginActivity.this, GoogleDriveCloudService.DRIVE_SCOPES);
                    credential.setSelectedAccountName(account.accountName);
                    HttpTransport transport = AndroidHttp.newCompatibleTransport();
                    Drive.Builder driveBuilder = new Drive.Builder(transport, new GsonFactory(), credential);
                    // The root URL can be overridden through the "cloud.gdrive.url" system
                    // property; otherwise the library default is used.
                    driveBuilder.setRootUrl(System.getProperty("cloud.gdrive.url", Drive.DEFAULT_ROOT_URL));
                    driveBuilder.setApplicationName(getPackageName());
                    // Turns off the client library's built-in checks for this client.
                    driveBuilder.setSuppressAllChecks(true);
                    Drive drive = driveBuilder.build();
                    // Only whether the call succeeds matters; the returned About data is cleared
                    // right away and never used.
                    About about = drive.about().get().execute();
                    if (about != null) {
                        about.clear();
                    }
                    // The duplicate check uses the account name, as the Google path has no
                    // separate user id.
                    if (onlineService.isAccountNameTaken(account.accountName)) {
                        finishAccountExists();
                    } else {
                        onlineService.saveAccount(account.accountName, null, null, null, null);
                    }
                    finish();
                } catch (UserRecoverableAuthIOException e) {
                    if (e.getIntent() != null) {
                        startActivityForResult(e.getIntent(), 3);
                        return;
                    } else {
                        finishLoginFailed();
                        return;
                    }
                } catch (Exception e) {
                    // Any other error counts as a failed login, but only while an account record
                    // exists.
                    if (account != null) {
                        account.accountName = null;
                        finishLoginFailed();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1000 from any sub-activity is treated as a failed login before the request
        // code is looked at.
        if (resultCode == 1000) {
            finishLoginFailed();
            return;
        }

        // Any result other than RESULT_OK skips the switch and closes the activity with no toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The web login returns the account name, session id, server URL and user id
                    // as extras. The duplicate check is by name, and the tokens are saved without
                    // a persistent id.
                    account = new CloudAccount();
                    account.accountName = data.getStringExtra("account_name");
                    account.sessionId = data.getStringExtra("session_id");
                    account.serverUrl = data.getStringExtra("server_url");
                    account.userId = data.getStringExtra("user_id");
                    if (onlineService != null) {
                        if (onlineService.isAccountNameTaken(account.accountName)) {
                            finishAccountExists();
                            break;
                        }
                        onlineService.saveAccountTokens(null, account.accountName, account.accessToken, null,
                                account.sessionId, account.serverUrl, account.userId);
                    }
                    break;
                case 2:
                    // The Box tokens go to the service's authenticate call, and the activity is
                    // not finished here.
                    account = new CloudAccount();
                    account.accessToken = data.getStringExtra("access_token");
                    account.refreshToken = data.getStringExtra("refresh_token");

                    if (onlineService != null) {
                        BoxCloudService boxService = (BoxCloudService) onlineService;
                        showProgress(getText(R.string.msg_processing).toString());
                        boxService.authenticate(account.accessToken, account.refreshToken);
                        // Returning skips the finish() at the end, so the activity and its
                        // progress dialog stay open while authenticate runs.
                        return;
                    }
                    break;
                case 3:
                    // Reached after the Drive consent screen. The account still holds the name set
                    // before verifyGoogleAccount, so only the duplicate check and the save remain.
                    if (onlineService != null) {
                        if (onlineService.isAccountNameTaken(account.accountName)) {
                            finishAccountExists();
                            break;
                        }
                        onlineService.saveAccount(account.accountName, null, null, null, null);
                    }
                    break;
                case 4:
                    if (onlineService != null) {
                        // The "ACCESS_SECRET" extra is used as the Dropbox access token. The "UID"
                        // extra is read but never kept.
                        String ACCESS_SECRET = data.getStringExtra("ACCESS_SECRET");
                        data.getStringExtra("UID");
                        account = new CloudAccount();
                        account.accessToken = ACCESS_SECRET;
                        showProgress(getText(R.string.msg_processing).toString());

                        // On a worker thread, the current Dropbox account is fetched to get its
                        // display name and account id. The id is used both for the duplicate check
                        // and as the saved persistent id.
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (account == null) {
                                        return;
                                    }
                                    DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("CloudService/1.0").build();
                                    DbxClientV2 dropboxClient = new DbxClientV2(
                                            requestConfig, account.accessToken);
                                    FullAccount acctInfo = dropboxClient.users().getCurrentAccount();
                                    String uid = null;
                                    if (account != null) {
                                        account.accountName = acctInfo.getName().getDisplayName();
                                        uid = acctInfo.getAccountId();
                                    }
                                    // A null uid matches neither branch, so the activity closes
                                    // without saving an account or showing a toast.
                                    if (uid != null && onlineService.isUserIdTaken(uid)) {
                                        finishAccountExists();
                                    } else if (uid != null) {
                                        ((DropboxCloudService) onlineService).
                                                dropboxClient = dropboxClient;
                                        onlineService.saveAccountTokens(uid, account.accountName, account.accessToken, null,
                                                null, null, null);
                                    }
                                    finish();
                                } catch (GetAccountErrorException e) {
                                    e.printStackTrace();
                                    finishLoginFailed();
                                } catch (DbxException e) {
                                    e.printStackTrace();
                                    finishLoginFailed();
                                } catch (IllegalStateException e) {
                                    // Every exception type ends in the same failure path; the
                                    // specific catches differ only in printing the stack trace.
                                    finishLoginFailed();
                                } catch (Exception e) {
                                    finishLoginFailed();
                                }
                            }
                        });
                        t.start();
                        // Returning keeps the activity open until the worker thread calls
                        // finish().
                        return;
                    }
                    break;
                case 7:
                    // The system chooser returns the picked name under KEY_ACCOUNT_NAME. A null
                    // name falls through to finish() without a toast.
                    String accountName = data.getStringExtra(
                            AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        account = new CloudAccount();
                        account.accountName = accountName;
                        verifyGoogleAccount();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * Same shape as finishLoginFailed, but it sets the flag for the already-exists toast, which
     * onDestroy shows in place of the failure toast.
     */
    final void finishAccountExists() {
        accountExists = true;
        if (account != null && account.accountName != null) {
            account.accountName = null;
        }
        finish();
    }

    protected final void showProgress(String msg) {
        // While paused, only the pending flag is set. onResume later shows the dialog with the
        // generic processing message, not with msg.
        if (paused) {
            pendingProgress = true;
            return;
        }
        progressDialog = ProgressDialogFactory.createProgressDialog(msg);
        // Not cancelable, so the user cannot close the progress dialog while a verification or
        // authentication is still running.
        progressDialog.setCancelable(false);
        progressDialog.show(getFragmentManager(), "progress_dlg");
    }
}
