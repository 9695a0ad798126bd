/*
 * Runs a sign-in flow for a cloud account and stores the resulting session as the primary account
 * row. onCreate picks a path from the intent action: the login action may hand off to an external
 * login-check activity or otherwise show a prompt dialog or the web page, and the login-check
 * action verifies the stored primary session in the background and returns the result. The WebView
 * client turns the page's non-http redirect into a call to onNewIntent, which reads sid,
 * server_url and account_type. verifyLogin then fetches the user name off the UI thread and either
 * returns the values to the caller or runs AuthorizeDeviceTask to request product permission and
 * write the account. The paused flag defers progress and error dialogs until onResume, and several
 * exits relaunch the caller's "back_start_intent" through createBackIntent before finishing.
 */
package com.tf.thinkdroid.drive;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.ProgressDialogFactory;
import com.lordedor.androidpc.cloud_service.R;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.branonia.BranoniaPermissionData;
import com.lordedor.office.common.branonia.BranoniaUrls;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.tf.thinkdroid.drive.util.SeltaTecException;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BranoniaWebLogin extends LordedorActivity {
    /**
     * Set on the verifyLogin thread from the server's answer, then read by authorizeDevice for the
     * account lookup and the stored account_name.
     */
    private String userName = null;
    /**
     * Login values that come either from the redirect URL (onNewIntent) or from the external check
     * result (onActivityResult), and are then read by the verifyLogin thread.
     */
    private String sessionId = null;
    private String serverUrl = null;
    private String accountType = null;
    /**
     * True whenever the start intent has any action, not only the login action. When false,
     * verifyLogin returns the session to the caller with setResult instead of storing an account.
     */
    private boolean launchedByAction = false;
    /**
     * Set in onPause and cleared in onResume. While true, showProgress and showErrorDialog record
     * their request instead of showing a dialog.
     */
    private boolean paused;
    private BroadcastReceiver receiver;
    private ProgressDialogFragment progressDialog;
    /**
     * Set when onPause tears down a visible progress dialog, or when progress is requested while
     * paused. onResume clears it and shows the dialog again.
     */
    private boolean progressPending;
    /**
     * Error text kept while paused so that onResume can show it.
     */
    private String pendingError;
    private AlertDialog errorDialog;
    
    private boolean finished;
    /**
     * Built on the verifyLogin thread and read by AuthorizeDeviceTask, which only starts after it
     * is filled in.
     */
    private CloudAccount account;
    
    private AlertDialog loginDialog;
    /**
     * Both buttons of the login dialog read this box to decide whether to write the no-show date.
     */
    private CheckBox keepSignedCheckBox;

    private WebView   webView;
    private View      disconnectView;
    private ProgressBar progressBar;
    /**
     * Ends with "&lang=" so that showWebLogin can append a language code and then the product and
     * package parameters.
     */
    private static final String loginUrlBase = "https://" +
        BranoniaUrls.ACCOUNTS_HOST + "/sign/in?redirect=" + BranoniaUrls.SPACE_DRIVE_ENCODED_URL + "&lang=";
    
    /**
     * onResume finishes early only while this is still null, meaning no verification has been
     * started.
     */
    private Thread loginThread;
    private AlertDialog updateDialog;

    @Override
    public void onDestroy(){
    	// isAdded guards against dismissing a fragment that onPause already dismissed or that was
    	// never shown.
    	if (progressDialog != null && progressDialog.isAdded()) {
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Intent intent = getIntent();
    	// Defaults to true, so a start with no intent or no action goes straight to the web page.
    	// Only the login action reads the "skip_login_dlg" extra.
    	boolean skipDialog = true;
    	if (intent != null) {
    		String action = intent.getAction();
    		if (action != null) {
    			launchedByAction = true;
    			if (action.equals(CloudServiceConstants.ACTION_BRANONIA_LOGIN)) {
    				skipDialog = intent.getBooleanExtra("skip_login_dlg",false);
    				Boolean startCheck = true;
    				try {
    					// When the legacy drive is installed, the external check is disabled. If
    					// the intent's DRIVE extra names the configured package, an update prompt
    					// is shown instead of any login UI.
    					if (CloudServiceHelper.isLegacyDriveInstalled(this)) {
        		            String driveVersion = intent.getStringExtra("com.branonia24.intent.extra.DRIVE");
        		            if (driveVersion != null && driveVersion.equals(AppConfig.DRIVE_PACKAGE_NAME)) {
    		                    updateDialog = new AlertDialog.Builder(this)
    		                    .setMessage(R.string.branonia_dlg_update_message)
    		                    .setPositiveButton(R.string.branonia_dlg_update, new DialogInterface.OnClickListener() {			
    								@Override
    								public void onClick(DialogInterface dialog, int which) {
    				                    String marketAddress = "market://details?id=" + AppConfig.DRIVE_PACKAGE_NAME; 
    				                    Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketAddress));
    				                    if (updateIntent.resolveActivity(getPackageManager()) != null) {
    				                        startActivity(updateIntent);
    				                    } else {
    				                        Toast.makeText(BranoniaWebLogin.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
    				                    }
    								}
    							})
    		                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {							
    								@Override
    								public void onClick(DialogInterface dialog, int which) {
    								}
    							})
    		                    .create();
    		                    // Either button dismisses the dialog, so this listener makes the
    		                    // update prompt end the activity in every case.
    		                    updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {						
    								@Override
    								public void onDismiss(DialogInterface dialog) {
    			                        finish();								
    								}
    							});
    		                    updateDialog.show();
    		                    // Returning here keeps the login dialog or web page from being
    		                    // built underneath the update prompt.
    		                    return;
        					}
        		        	startCheck = false;
        				} 
    					if (startCheck) {    						
    						try {
    							// The check activity's answer comes back in onActivityResult under
    							// the same request code, and that method decides whether login UI
    							// is still needed.
    							Intent loginCheckIntent = new Intent("com.branonia24.intent.action.BRANONIA_LOGIN_CHECK");
    							startActivityForResult(loginCheckIntent, 0x18ACA);
    						} catch (Exception e) {
    						}
    						return;
    					}
    				} catch (Exception e) {
    				}
    			} else if (action.equals(CloudServiceConstants.ACTION_BRANONIA_LOGIN_CHECK)) {
	    			// Reads the row flagged as primary. Only its first row is used.
	    			Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, "primary_account = " + 1, null, null);
	    			String accessToken = null;
	    			String serverUrl = null;
	    			if (cursor != null && cursor.getCount() > 0) {
	    				cursor.moveToFirst();
	    				String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
	    				// Only these two service-type strings are accepted. A primary account of
	    				// any other type is handled as if there were no session.
	    				if (serviceType != null && (serviceType.equals("Lordedor Space") || serviceType.equals("Branonia 24"))) {
	    					accessToken = cursor.getString(cursor.getColumnIndex("access_token"));	    					
	    					serverUrl = cursor.getString(cursor.getColumnIndex("server_url"));
	    				}
	    			}
	    			if (cursor != null) {
	    				cursor.close();
	    			}
	    			// The token and the URL must both be present. The task reports through
	    			// setResult and finishes, so nothing else happens in onCreate.
	    			if (accessToken != null && serverUrl != null) {
	    				(new VerifySessionTask(accessToken,serverUrl)).execute();
	    				return;
	    			} else {
	    				setResult(RESULT_CANCELED);
	    				finish();
	    				return;
	    			}
    			}
    		}
    	}
    	if (skipDialog) {
    		showWebLogin();
    	} else {
    		showLoginDialog(intent);
    	}
    }

    private void showWebLogin() {
    	
        // Fills the window, which matters when the activity was first shown at dialog size.
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	setContentView(R.layout.auth_webview);
        webView = (WebView)this.findViewById(R.id.webview1);
        disconnectView = findViewById(R.id.disconnect);
        progressBar = (ProgressBar)this.findViewById(R.id.progressBar1);
        
        WebViewClient wvc = new LoginWebViewClient();
        webView.setWebViewClient(wvc);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes the "Version/x.y" token from the default user agent. For example, "...
        // Version/4.0 Chrome/..." becomes "...  Chrome/...".
        webSettings.setUserAgentString(webSettings.getUserAgentString().replaceAll("Version/[0-9.]*",""));
        // For example, a Korean locale yields
        // "...&lang=ko&product_code=02&package_type=5&package_version=" followed by the app's
        // versionName. Every other language gets "en". The same "02" and "5" are sent later to
        // requestProductAuth.
        String userLanguage = getResources().getConfiguration().locale.getLanguage();
        String loginUrl = loginUrlBase;
    	if (userLanguage.equals("ko")) {
    		loginUrl += "ko";
    	} else {
    		loginUrl += "en";
    	}
    	loginUrl += "&product_code=02";
    	loginUrl += "&package_type=5";
    	// If the package lookup fails, the version parameter is left off and the URL still loads.
    	try {
    		loginUrl += "&package_version=" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
        webView.loadUrl(loginUrl);
        // Hidden while the page is in use. The redirect handler makes it visible once the web view
        // is hidden.
        disconnectView.setVisibility(View.GONE);
    }
    
    /**
     * Returns a copy of the caller-supplied intent to relaunch, or null when it resolves to one of
     * this app's own non-exported activities; every caller skips the launch on null. setFlags
     * replaces all flags on the copy. It grants read URI permission only when no URI in the data
     * or the clip data belongs to this app's own providers. For example, data pointing at this
     * app's own authority gets flags 0.
     */
    private Intent createBackIntent(Parcelable startIntent) {
    	Intent i = new Intent((Intent)startIntent);
    	ResolveInfo ri = getPackageManager().resolveActivity(i, 0);
    	if (ri != null && ri.activityInfo != null && getPackageName().equals(ri.activityInfo.packageName) && !ri.activityInfo.exported) {
    		return null;
    	}
    	i.setFlags(carriesOwnContent(i) ? 0 : Intent.FLAG_GRANT_READ_URI_PERMISSION);
    	return i;
    }

    /**
     * Checks the data URI first, then each clip item in order, and returns true at the first URI
     * owned by this app.
     */
    private boolean carriesOwnContent(Intent i) {
    	if (isOwnContent(i.getData())) {
    		return true;
    	}
    	ClipData clip = i.getClipData();
    	if (clip != null) {
    		for (int n = 0; n < clip.getItemCount(); n++) {
    			if (isOwnContent(clip.getItemAt(n).getUri())) {
    				return true;
    			}
    		}
    	}
    	return false;
    }

    /**
     * A null URI, a non-content scheme or a missing authority all give false. Otherwise the
     * authority is resolved to a provider and its package is compared with this app's package.
     */
    private boolean isOwnContent(Uri uri) {
    	if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || uri.getAuthority() == null) {
    		return false;
    	}
    	ProviderInfo pi = getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
    	return pi != null && getPackageName().equals(pi.packageName);
    }

    private void showLoginDialog(Intent intent) {
    	int neutralButtonText = R.string.branonia_dlg_continue;
	
    	// The "hide_checkbox" extra hides the checkbox row, swaps the message, and changes the
    	// negative button to read cancel.
    	boolean keepIntent = intent.getBooleanExtra("hide_checkbox", false);
    	LayoutInflater inflater = getLayoutInflater();
    	View view = inflater.inflate(R.layout.branonia_login_dlg, null);
    	
    	keepSignedCheckBox = (CheckBox) view.findViewById(R.id.branonia_login_checkbox);
    	if (keepIntent) {
    		view.findViewById(R.id.branonia_login_checkbox_layout).setVisibility(View.GONE);
    		TextView tv = (TextView) view.findViewById(R.id.branonia_login_msg);
    		tv.setText(R.string.branonia_login_edit_message);
			neutralButtonText = R.string.dialog_cancel;
    	}
    	
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    	dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.tfc_signin,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The no-show time is stored in the first licence row's no_show_date, which is now
				// plus seven calendar days in milliseconds. If the table has no row, or the id is
				// not positive, a new row is inserted.
				if (keepSignedCheckBox.isChecked()) {
					// Hide the login dialog for the next seven days.
					Date currentTime = Calendar.getInstance().getTime();
					Calendar dCal = Calendar.getInstance();
					dCal.setTimeInMillis(currentTime.getTime());
					dCal.add(Calendar.DATE,7);
					long noShowDate = dCal.getTimeInMillis();
					int tfcLicenseId = 0;
					Cursor cursor = getContentResolver().query(CloudServiceConstants.TFCLICENCE_URI, null, null, null, null);																
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						tfcLicenseId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
					}
					if (cursor!=null) {
						cursor.close();
					}
					ContentValues cv = new ContentValues();
					cv.put("no_show_date", noShowDate);
					if (tfcLicenseId > 0) {
						getContentResolver().update(CloudServiceConstants.TFCLICENCE_URI, cv, BaseColumns._ID + " = " + tfcLicenseId, null);
					} else {
						getContentResolver().insert(CloudServiceConstants.TFCLICENCE_URI, cv);
					}
				}
				// showWebLogin replaces the content view first, then the dialog is dismissed. Both
				// calls close the same dialog instance.
				showWebLogin();
				loginDialog.dismiss();
				dialog.dismiss();
			}
		});
    	dialogBuilder.setNegativeButton(neutralButtonText, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Writes the same no-show record as the sign-in button.
				if (keepSignedCheckBox.isChecked()) {
					// Hide the login dialog for the next seven days.
					Date currentTime = Calendar.getInstance().getTime();
					Calendar dCal = Calendar.getInstance();
					dCal.setTimeInMillis(currentTime.getTime());
					dCal.add(Calendar.DATE,7);
					long noShowDate = dCal.getTimeInMillis();
					int tfcLicenseId = 0;
					Cursor cursor = getContentResolver().query(CloudServiceConstants.TFCLICENCE_URI, null, null, null, null);																
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						tfcLicenseId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
					}
					if (cursor!=null) {
						cursor.close();
					}
					ContentValues cv = new ContentValues();
					cv.put("no_show_date", noShowDate);
					if (tfcLicenseId > 0) {
						getContentResolver().update(CloudServiceConstants.TFCLICENCE_URI, cv, BaseColumns._ID + " = " + tfcLicenseId, null);
					} else {
						getContentResolver().insert(CloudServiceConstants.TFCLICENCE_URI, cv);
					}
				}
				// Relaunches the caller's intent with skip_login_dlg set to true, the same extra
				// that onCreate reads to go straight to the web page. The activity then finishes
				// whether or not anything was launched.
				if (getIntent() != null) {
					Parcelable startIntent = getIntent().getParcelableExtra("back_start_intent");
					Intent i = startIntent != null ? createBackIntent(startIntent) : null;
					if (i != null) {
						i.putExtra("skip_login_dlg", true);							
						startActivity(i);
					}
				}
				finish();
			}
		});
    	loginDialog = dialogBuilder.create();
    	// Being non-cancelable means only the two buttons can close the dialog. The back key and
    	// outside taps are ignored.
    	loginDialog.setCanceledOnTouchOutside(false);
    	loginDialog.setCancelable(false);
    	loginDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    	switch (requestCode) {
    	// The result of the external login check. RESULT_OK with both sid and server_url skips the
    	// web page and goes straight to verifyLogin; account_type may be null here. Any other
    	// outcome falls back to the dialog or the web page, depending on the skip extra.
    	case 0x18ACA:
    		if (resultCode == RESULT_OK && data != null) {
    			sessionId = data.getStringExtra("sid");
    			serverUrl = data.getStringExtra("server_url");
    			accountType = data.getStringExtra("account_type");

    			if (sessionId != null && serverUrl != null) {
    				verifyLogin();
    				return;
    			}
    		}
    		Intent intent = getIntent();
        	boolean skip = intent != null ? intent.getBooleanExtra("skip_login_dlg", false) : false;
        	if (skip) {
        		showWebLogin();
        	} else {
        		showLoginDialog(intent);
        	}
    		break;
    	}
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.paused == true && finished && loginThread == null) {
        	finish();
        	return;
        }
        this.paused = false;
        // The steps below apply only when the activity was started with the login action.
        if (getIntent() == null || getIntent().getAction() == null || !getIntent().getAction().equals(CloudServiceConstants.ACTION_BRANONIA_LOGIN)) {
        	return;
        }
        // authorizeDevice saves the task id on success. A saved id together with an access token
        // counts as an already completed login, so the caller's intent is relaunched and the
        // activity finishes.
        if (CloudServiceHelper.getTaskId(this) > 0 && CloudServiceHelper.getAccessToken(this) != null) {
        	Parcelable startIntent = getIntent().getParcelableExtra("back_start_intent");
        	Intent oi = startIntent != null ? createBackIntent(startIntent) : null;
        	if (oi != null) {
        		startActivity(oi);
        	}
			this.finish();
        }
        
        // Re-shows the dialogs that were deferred or torn down while paused.
        if (progressPending) {        	
	    	progressPending = false;
	    	showProgress(getText(R.string.msg_processing).toString());
        }
        if (pendingError != null) {
	    	showErrorDialog(pendingError);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        // Progress is dismissed and marked pending so that onResume can show it again.
        if (progressDialog != null) {
        	progressDialog.dismiss();
        	progressDialog = null;
        	progressPending = true;
        }
        if (errorDialog != null) {
        	// Dismissing the error dialog fires its dismiss listener, which relaunches the back
        	// intent and finishes the activity.
        	errorDialog.dismiss();
        	errorDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	Intent oldIntent = getIntent();
    	if (oldIntent == null) {
    		return;
    	}
    	Uri data = intent.getData();
    	if (data == null || !data.toString().startsWith("branonia://login")) {
    		return;
    	}
		HashMap<String,String> params = new HashMap<String, String>();
		for(String n : data.getQueryParameterNames()) {
			params.put(n, data.getQueryParameter(n));
		}
		if (params.containsKey("sid") && params.containsKey("server_url") && params.containsKey("account_type")) {
    		sessionId = params.get("sid");
    		serverUrl = params.get("server_url");
    		accountType = params.get("account_type");
	    	verifyLogin();
    	} else {
    		showErrorDialog(getText(R.string.msg_login_failed).toString());
    	}
    }

    private void verifyLogin() {
    	// getUserName is a network call, so it runs on its own thread. A SeltaTecException
    	// finishes the activity without setting a result.
    	loginThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					userName = SeltaTecOnlineUtils.getUserName(serverUrl, sessionId);
					// A start without an action returns the login to the caller. Note that
					// accountType travels in the "user_id" extra.
					if (!launchedByAction) {
						Intent intent = new Intent();
			        	intent.putExtra("account_name", userName);
			        	intent.putExtra("session_id", sessionId);
			        	intent.putExtra("server_url", serverUrl);
			        	intent.putExtra("user_id", accountType);
			        	setResult(RESULT_OK, intent);
			        	finish();
			        	return;
					}
		        	account = new CloudAccount();
		        	account.accountName = userName;
		        	account.sessionId = sessionId;
		        	account.serverUrl = serverUrl;
		        	account.primaryAccount = 1;
		        	account.serviceType = "Lordedor Space";
		        	account.userPlan = accountType;
		        	// The task is started on the UI thread because AsyncTask.execute must be
		        	// called from the main thread.
		        	runOnUiThread(new Runnable() {
		        		@Override
		        		public void run() {
		        			(new AuthorizeDeviceTask()).execute();
		        		}
		        	});
				} catch (SeltaTecException e) {
					e.printStackTrace();
					finish();
				}
			}
		});
		loginThread.start();
		return;        	
    }
    
    /**
     * While paused this only sets the flag. Otherwise it shows a non-cancelable fragment under the
     * tag "progress_dlg".
     */
    private void showProgress(String message) {
    	if (paused) {
        	progressPending = true;    		
    	} else {
    		progressDialog = ProgressDialogFactory.createProgressDialog(message);
    		progressDialog.setCancelable(false);
    		progressDialog.show(getFragmentManager(), "progress_dlg");
    	}
    }

    private void showErrorDialog(String error) {
    	if (paused) {
    		pendingError = error;
    	} else {
    		// "DEVICE_EXCEEDED" is the marker set by authorizeDevice. It gets a three-button
    		// dialog whose two browser buttons open a page and finish, and whose cancel button
    		// only closes the dialog.
    		if (error != null && error.equals("DEVICE_EXCEEDED")) {
	    		errorDialog = new AlertDialog.Builder(this)
				.setMessage(getText(R.string.branonia_dlg_slot_over_message).toString())
				.setNegativeButton(R.string.branonia_dlg_goto_branonia, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.SPACE_URL));
	                    if (intent.resolveActivity(getPackageManager()) != null) {
	                        startActivity(intent);
	                        finish();
	                    } else {
	                        Toast.makeText(BranoniaWebLogin.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
	                    }						
					}
				})
				.setNeutralButton(R.string.branonia_dlg_goto_count_device, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.PLANS_URL));

	                    if (intent.resolveActivity(getPackageManager()) != null) {
	                        startActivity(intent);
	                        finish();
	                    } else {
	                        Toast.makeText(BranoniaWebLogin.this, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
	                    }								
					}
				})
				.setPositiveButton(R.string.dialog_cancel, null).create();
	    	} else {
	    		// The raw error is added after the generic text and shown in gray. For example,
	    		// base "Failed" and error "E" give "Failed\n\nE", which is 9 characters long, so
	    		// the span covers offsets 8 to 9.
	    		CharSequence errorText = getText(R.string.tfc_get_license_error).toString();
	    		if (error != null) {
	    			errorText=errorText+"\n\n"+error;
	    			SpannableStringBuilder ssb = new SpannableStringBuilder();
	    			ssb.append(errorText);
	    			ssb.setSpan(new ForegroundColorSpan(Color.GRAY), ((String)errorText).length() - error.length(), ((String)errorText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    			errorText = ssb;
	    			errorDialog = new AlertDialog.Builder(this)
	    			.setMessage(errorText).setPositiveButton(R.string.dialog_ok, null).create();
	    		} else {
	    			errorDialog = new AlertDialog.Builder(this)
	    			.setMessage(errorText).setPositiveButton(R.string.dialog_ok, null).create();
	    		}
	    	}
	    	errorDialog.setCanceledOnTouchOutside(false);
	    	// Every way this dialog closes runs this listener, so each error shown here ends the
	    	// activity after the back intent is relaunched with skip_login_dlg.
	    	errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					Parcelable startIntent = getIntent().getParcelableExtra("back_start_intent");
					Intent i = startIntent != null ? createBackIntent(startIntent) : null;
					if (i != null) {
						i.putExtra("skip_login_dlg", true);							
						startActivity(i);
					}
					finish();
				}
			});
	    	errorDialog.show();
    	}
    }
    
    /**
     * Shows progress, runs authorizeDevice in the background, and treats a null result as success.
     * On success it relaunches the back intent without the skip extra and finishes. Any other
     * result is shown as an error dialog.
     */
    class AuthorizeDeviceTask extends AsyncTask<Void,Void,String> {
    	
    	@Override
    	protected String doInBackground(Void...params) {
    		return authorizeDevice();
    	}
    	@Override
    	protected void onPostExecute(String result) {
    		if (result == null) {
				Parcelable startIntent = getIntent().getParcelableExtra("back_start_intent");
				Intent i = startIntent != null ? createBackIntent(startIntent) : null;
				if (i != null) {
					startActivity(i);
				}
				finish();
    			return;
    		}
			showErrorDialog(result);
    	}
		@Override
		protected void onPreExecute() {
			showProgress(getText(R.string.msg_processing).toString());
		}
    	private String authorizeDevice() {
    		String permissionData = null;
			String errorMsg = null;
				// The raw device id is never sent. Its md5Hex digest goes to requestProductAuth
				// with the same product "02" and package "5" used in the sign-in URL.
				String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				if (deviceId != null) {
					try {
						String deviceMd5 = CloudServiceHelper.md5Hex(deviceId);
						permissionData = SeltaTecOnlineUtils.requestProductAuth(account, deviceMd5, "02", "5");
						BranoniaPermissionData nfPermData = new BranoniaPermissionData();
				        nfPermData = (BranoniaPermissionData) nfPermData.fromJson(permissionData);
				        // "01.000" is the only accepted code. Any other code logs the session out
				        // first. "02.008" becomes the DEVICE_EXCEEDED marker, and other codes
				        // become "Error : (code)". The thrown message is what the catch below
				        // returns for the dialog.
				        if (nfPermData.code == null || !nfPermData.code.equals("01.000")) {
				        	SeltaTecOnlineUtils.logout(account.serverUrl, account.sessionId);
				        	if (nfPermData.code.equals("02.008")) {
				        		errorMsg = "DEVICE_EXCEEDED";
				        	} else {
				        		errorMsg = "Error : (" + nfPermData.code + ")";
				        	}
				        	throw new Exception(errorMsg);
				        }
				        // Permission "3" is refused after logout, and that message is shown in the
				        // generic error dialog.
				        if (nfPermData.permission != null && nfPermData.permission.equals("3")) {
				        	SeltaTecOnlineUtils.logout(account.serverUrl, account.sessionId);
				        	throw new Exception("Permission NOT_ALLOW");
				        }
	    				ContentResolver cr = getContentResolver();
	    				ContentValues cv = new ContentValues();
	
	    				int cloudAccountId = 0;
	    				// Looks for an existing row with this service type and user name, binding
	    				// the name as an argument. Its id decides between update and insert.
	    				Cursor cursor = cr.query(CloudServiceConstants.ACCOUNT_URI, new String[]{BaseColumns._ID}, "service_type LIKE \"" + account.serviceType + "\" AND account_name LIKE ?", new String[]{userName}, null);										
	    				if (cursor != null && cursor.getCount() > 0) {
	    					cursor.moveToFirst();
	    					cloudAccountId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
	    				}
	    				if (cursor!=null) {
	    					cursor.close();
	    				}
	    				cv.put("service_type", "Lordedor Space");
	    				cv.put("account_name", userName);
	    				cv.put("session_id", account.sessionId);
	    				// The session id is stored as access_token too. The login-check path reads
	    				// access_token from the primary row and verifies it as a session.
	    				cv.put("access_token", account.sessionId);
	    				cv.put("server_url", account.serverUrl);
	    				// A plan from the redirect takes precedence. The server's account_plan
	    				// fills it only when none came in.
	    				if (account.userPlan == null) {
	    					account.userPlan = nfPermData.account_plan;
	    				}
	    				cv.put("user_plan", account.userPlan);
	    				cv.put("primary_account", 1);
	        			if (permissionData.equals("01.000")) {
	        				cv.put("user_id", nfPermData.permission);
	        			}
	    				cv.put("update_time", System.currentTimeMillis());
	    				cv.put("permission_data", permissionData);
	    				// An existing row is updated by id. A new row also gets the icon of the
	    				// CloudServices entry whose title matches, encoded as PNG bytes at quality
	    				// 100. If no entry matches, no icon is stored.
	    				if (cloudAccountId > 0) {
	    					cr.update(CloudServiceConstants.ACCOUNT_URI, cv, BaseColumns._ID + " = ?", new String[]{String.valueOf(cloudAccountId)});
	    				} else {
	    					CloudServices[] cloudServices = CloudServices.values();
	    					for (int i = 0; i < cloudServices.length; i++) {												
	    						if (cloudServices[i].title.equals(account.serviceType)) {
	    							try {
		    		    				Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), cloudServices[i].iconId);
		    		    				ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    		    				iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		    		    				cv.put("service_icon", bos.toByteArray());
		    		    				bos.close();
		    		    				iconBitmap.recycle();
	    							} catch (IOException e) {
	    								e.printStackTrace();
	    							}
	    							break;
	    						}
	    					}
	
	    					cr.insert(CloudServiceConstants.ACCOUNT_URI, cv);																	
	    				}
	    				// onResume reads this saved task id to treat the login as complete.
	    				CloudServiceHelper.saveTaskId(BranoniaWebLogin.this, getTaskId());
				        
					} catch (Exception e) {
						e.printStackTrace();
						return e.getMessage();
	    			}
				}
        		return null;
    	}
    }

    /**
     * Its fields shadow the activity's sessionId and serverUrl. The login-check path passes the
     * stored access token in as the session id.
     */
    class VerifySessionTask extends AsyncTask<Void, Void, Boolean> {
    	
    	String sessionId, serverUrl;
    	
    	public VerifySessionTask(String sessionId, String serverUrl) {
    		this.sessionId = sessionId;
    		this.serverUrl = serverUrl;
    	}

    	@Override
    	protected Boolean doInBackground(Void...params) {
    		return verifySession();
    	}
    	@Override
    	protected void onPostExecute(Boolean result) {
    		if (result) {
    			Intent intent = new Intent();
    			intent.putExtra("sid", sessionId);
    			intent.putExtra("server_url", serverUrl);
    			setResult(RESULT_OK, intent);
    		} else {
    			CloudServiceHelper.clearAccountInfo(BranoniaWebLogin.this);
    			CloudServiceHelper.logoutPrimaryAccount(BranoniaWebLogin.this);
    			setResult(RESULT_CANCELED);
    		}
    		finish();
    	}

    	@Override
    	protected void onPreExecute() {
    	}

    	/**
    	 * The user name itself is ignored. Any SeltaTecException from the call counts as an
    	 * expired or invalid session.
    	 */
    	private Boolean verifySession() {
    		try {
    			SeltaTecOnlineUtils.getUserName(serverUrl, sessionId);
    		} catch (SeltaTecException e) {
    			return false;
    		}
    		return true;
    	}
    }

    final class LoginWebViewClient extends WebViewClient {
    	
        private boolean urlHandled = false;
        
        public LoginWebViewClient() {
            // All cookies are removed when the client is built, so every login page opens without
            // an earlier web session.
            CookieSyncManager.createInstance(BranoniaWebLogin.this);
            CookieManager.getInstance().removeAllCookie(); 
        }
       
        // A non-http URL is the login redirect; hand it to onNewIntent once.
        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        	// about:blank is excluded. The copy of the start intent keeps its extras, such as
        	// back_start_intent, while its data is replaced with the redirect URL. urlHandled is
        	// shared with onReceivedError, so only the first of the two hand-offs runs.
        	if (!url.startsWith("http") && !urlHandled && !url.startsWith("about:blank")) {
        		urlHandled = true;
        		Intent intent = new Intent(getIntent());
        		intent.setData(Uri.parse(url));
        		onNewIntent(intent);
        		webView.setVisibility(View.INVISIBLE);
        		disconnectView.setVisibility(View.VISIBLE);
        	}
        }

        @Override  
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
        	// Covers the case where loading the custom-scheme redirect fails rather than being
        	// recorded in history. It uses the same one-time hand-off, but the disconnect view
        	// stays hidden.
        	if (!failingUrl.startsWith("http") && !urlHandled) {
        		urlHandled = true;
        		Intent intent = new Intent(getIntent());
        		intent.setData(Uri.parse(failingUrl));
        		onNewIntent(intent);
        		webView.setVisibility(View.INVISIBLE);
        	}
        }

        @Override
        public final void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
        	// Any SSL error ends the activity after a short toast.
        	Toast.makeText(BranoniaWebLogin.this, "Received SSL error", Toast.LENGTH_SHORT).show();
        	finish();
        }
        
        @Override
        public final void onReceivedHttpError (WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        	// Only main-frame responses matter. Any status other than 401 ends the activity, while
        	// a 401 and failures of sub-resources are ignored.
        	if (request.isForMainFrame() && errorResponse.getStatusCode() != 401) {
        		finish();
        	}
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
            	progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
    		if (webView != null) {
    			// Each finished page is scrolled to its bottom.
    			webView.pageDown(true);
    		}
            if (progressBar != null) {
            	progressBar.setVisibility(View.GONE);
            }
        }
    }
       
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first walks the WebView's history. Only when there is none left does the default
	    // handling run.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
