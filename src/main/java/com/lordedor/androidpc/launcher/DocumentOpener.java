/*
 * Takes a request to open a document, checks prerequisites, then forwards it as a VIEW intent
 * within this package under a subclass-chosen category. onCreateBeWraped first requires shared
 * data and passes a cloud login check, then openProcess picks a path. New, template and cache
 * files are forwarded at once. Other files wait up to three seconds for the document-manage
 * service bound in onStart, so an already open file is reported instead of opened twice. open and
 * openForWidget fill in the data Uri and MIME type, and open also spaces launches at least three
 * seconds apart through a static timestamp.
 */
package com.lordedor.androidpc.launcher;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.firebase.DocumentOpenLogger;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class DocumentOpener extends LordedorActivity {

	private static final int DIALOG_FAILED_ALERDY_OPEN = 1;
	
	public static final String EXTRA_FILE_ID = "fileId";
	/**
	 * When present, open and openForWidget replace the intent data with the media Uri for this
	 * path.
	 */
	public static final String EXTRA_LOCAL_PATH = "local_path";
	/**
	 * Set on the forwarded intent with the original file path when a file Uri cannot be mapped to
	 * a media Uri.
	 */
	public static final String EXTRA_LOCAL_PATH_FOR_CHROMEBOOK = "local_path_chromebook";
	public static final String EXTRA_LOCKED_FILE = "locked";
	
	/*
	 * to prevent unconscious double click
	 */
	
	private static long lastOpenedTime;
	
	/**
	 * Set and cleared by conn; it stays null until the bound service connects, so callers check it
	 * before use.
	 */
	private IDocumentManage mService;
	
	/**
	 * Released once by the first connection and never replaced, so later reconnects do not make
	 * the wait in openProcess block again.
	 */
	private CountDownLatch cdl = new CountDownLatch(1);

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IDocumentManage.DocumentManageStub.asInterface(service);
			// Wakes the background wait in openProcess as soon as the service is available.
			cdl.countDown();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			// Clearing mService also makes a pending onPostExecute finish without opening.
			finish();
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateBeWraped(Bundle savedInstanceState) {
    	// Stops here when shared data is missing; checkOrrunInstallSuiteShared may already have
    	// passed the request on for install.
    	if (!checkOrrunInstallSuiteShared()) {
			finish();
			return;
		}
    	
    	if (CloudDialogHelper.checkCloudLogin(this, getIntent(), null) ) {
    		finish();
    		return;
    	}
    	
    	openProcess();
    }
    
    protected void openProcess() {
    	boolean isNew = getIntent().getBooleanExtra("is_new_file", false);
    	boolean isTemplateFile = getIntent().getBooleanExtra("template", false);
    	boolean isCacheFile = getIntent().getBooleanExtra("is_cachefile", false);

    	// New, template and cache files skip the already-open check and are forwarded at once.
    	if (isNew || isTemplateFile || isCacheFile) {
    	    if (getIntent().getBooleanExtra("is_widget", false)) {
    	        openForWidget();
    	    } else {
    	        open();
    	    }
			finish();
		} else {
    		// Other files need the service's answer, so the wait runs off the main thread and the
    		// result is handled in onPostExecute on the main thread.
    		new AsyncTask<Void, Void, Void>() {
    			@Override
    			protected Void doInBackground(Void... params) {
    				if (mService == null) {
    					try {
    						// Waits at most 3000 ms for onServiceConnected to count the latch
    						// down.
    						cdl.await(3000, TimeUnit.MILLISECONDS);
    					} catch (InterruptedException e) {
    						e.printStackTrace();
    					}
    				}
    				if (mService == null) {
    					// Cancelling routes to onCancelled, which finishes without opening
    					// anything.
    					cancel(true);
    				}
    				
    				return null;
    			}
    			@Override
    			protected void onCancelled() {
					finish();
    			}
    			@Override
    			protected void onPostExecute(Void result) {
    				// A RemoteException from isOpenedFile or a BadTokenException from showing the
    				// toast is only logged, and finish runs afterwards in every case.
    				try {
    					if (mService == null) {
    						finish();
    						return;
    					}
    					
						Uri uri = getIntent().getData();
						if (uri != null && uri.toString().length() > 0 && isOpenedFile(uri.toString())){
							Toast.makeText(DocumentOpener.this, R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
							String filePath = uri.toString();
							// Instead of a second editor, the document-manage service is started
							// with the path and a reopen marker.
							Intent markFileToClose = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
							markFileToClose.setPackage(getPackageName());
							markFileToClose.putExtra("file_path", filePath);
							markFileToClose.putExtra("reopen", "reopen");
							startService(markFileToClose);
						} else {
							if (getIntent().getBooleanExtra("is_widget", false)) {
								openForWidget();
							} else {
								open();
							}
						}
					} catch (RemoteException e) {
						Logger.error("OPENER", e.getMessage());
					} catch (WindowManager.BadTokenException e) {
						Logger.error("OPENER", e.getMessage());
					}
					finish();
    			}
    		}.execute();
    	}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Passes only the request and result codes to the licence hook, dropping the data intent.
    	onLicenseActivityResult(requestCode, resultCode);
    }
    
    protected void onLicenseActivityResult(int requestCode, int resultCode) {
    }
    
    private void open() {
    	final Intent intent = getIntent();
		// Copy of the incoming intent, retargeted to this package's VIEW action and the subclass
		// category; clearing the component lets the system resolve it by action, category and
		// package.
		final Intent intent2 = new Intent(intent);
		
		intent2.setAction("com.lordedor.intent.action.VIEW");
		intent2.setPackage(getPackageName());
        intent2.addCategory(getCategory());
		intent2.setComponent(null);
		
		Uri uri = intent.getData();
		String mimeType = intent.getType();
		
		if (getIntent().getStringExtra(DocumentOpener.EXTRA_LOCAL_PATH) != null) {
			uri = FileUriUtils.getMediaUri(this, getIntent().getStringExtra(DocumentOpener.EXTRA_LOCAL_PATH));
		}
    	
        // Launches within 3000 ms of the previous one are delayed, not dropped: with
        // lastOpenedTime at 10000 and now 11500, 13000 > 11500, so the open is scheduled for
        // 14500.
        if (lastOpenedTime + 3000 > System.currentTimeMillis()) {
        	final Intent intent3 = new Intent(intent).setComponent(null);
        	intent3.setAction("com.lordedor.intent.action.VIEW");
            intent3.addCategory(getCategory());
        	intent3.setPackage(getPackageName());
        	if (uri == null) {
        		uri = intent.getData();
        		mimeType = intent.getType();
        	}
        	if (uri != null) {
        		// MIME type order: the intent type, then the Uri path extension, then, for content
        		// Uris, the extension of the provider's display name.
        		if (TextUtils.isEmpty(mimeType)) {
        			mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(uri.getPath()));
        			if (TextUtils.isEmpty(mimeType) && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
        				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        				if (cursor != null) {
        					cursor.moveToFirst();
        					mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(
        							cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))));
        				}
        			}
        		}
        		// When IS_N_OVER holds, a file Uri is swapped for a media content Uri; if none
        		// exists the Uri becomes null and the path travels in the Chromebook extra
        		// instead.
        		if (IS_N_OVER && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
        			uri = FileUriUtils.getMediaUri(this, uri.getPath());
        			if (uri == null) {
        				if (intent3.getData() != null) {
        					intent3.putExtra(DocumentOpener.EXTRA_LOCAL_PATH_FOR_CHROMEBOOK, intent3.getData().getPath());
        				}
        			}
        		}
        		intent3.setDataAndType(uri, mimeType);
        	}
			DocumentOpenLogger.logDocumentOpen(this, mimeType);
        	AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code 1 with an equal intent yields the same PendingIntent, so cancel drops
			// an alarm already set for it, and repeated taps on one document schedule it once.
			PendingIntent pi = PendingIntent.getActivity(
					DocumentOpener.this, 1, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(pi);
			am.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, pi);
        } else {
			// Same MIME and Uri resolution as the delayed branch, applied to intent2.
			if (uri != null) {
        		if (TextUtils.isEmpty(mimeType)) {
        			mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(uri.getPath()));
        			if (TextUtils.isEmpty(mimeType) && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
        				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        				if (cursor != null) {
        					cursor.moveToFirst();
        					mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(
        							cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))));
        				}
        			}
        		}
        		if (IS_N_OVER && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
        			uri = FileUriUtils.getMediaUri(this, uri.getPath());
        			if (uri == null) {
        				if (intent2.getData() != null) {
        					intent2.putExtra(DocumentOpener.EXTRA_LOCAL_PATH_FOR_CHROMEBOOK, intent2.getData().getPath());
        				}
        			}
        		}
        		intent2.setDataAndType(uri, mimeType);
        	}
			DocumentOpenLogger.logDocumentOpen(this, mimeType);
			IntentUtils.tryStartActivity(this, intent2);
        }
        // Static, so the 3000 ms spacing applies across every opener activity in the process.
        lastOpenedTime = System.currentTimeMillis();
		finish();
	}

    /**
     * Widget variant of open: it uses the VIEW.WIDGET action, adds no category, is never delayed
     * and does not update lastOpenedTime.
     */
    private void openForWidget() {
        Intent intent1 = getIntent();
        Intent intent2 = new Intent(intent1);
        intent2.setAction("com.lordedor.intent.action.VIEW.WIDGET");
        intent2.setPackage(getPackageName());
        intent2.setComponent(null);

        Uri uri = intent1.getData();
        String mimeType = intent1.getType();
        
        if (getIntent().getStringExtra(DocumentOpener.EXTRA_LOCAL_PATH) != null) {
            uri = FileUriUtils.getMediaUri(this, getIntent().getStringExtra(DocumentOpener.EXTRA_LOCAL_PATH));
        }
        
        if (uri != null) {
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(uri.getPath()));
                if (TextUtils.isEmpty(mimeType) && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        mimeType = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(
                                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))));
                    }
                }
            }
            if (IS_N_OVER && uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
                uri = FileUriUtils.getMediaUri(this, uri.getPath());
                if (uri == null) {
                    if (intent2.getData() != null) {
                        intent2.putExtra(DocumentOpener.EXTRA_LOCAL_PATH_FOR_CHROMEBOOK, intent2.getData().getPath());
                    }
                }
            }
            intent2.setDataAndType(uri, mimeType);
        }
        IntentUtils.tryStartActivity(this, intent2);
        finish();
    }
	
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Builds the already-open alert whose OK button dismisses it and closes the activity;
		// other ids return null.
		switch (id) {
			case DIALOG_FAILED_ALERDY_OPEN:
				final Dialog dlg = new AlertDialog.Builder(this)
				.setMessage(R.string.msg_open_fail_already_open)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						finish();
					}
				}).create();
				return dlg;
		}
		return null;
	}

	/**
	 * Binding here and unbinding in onStop ties the connection to the visible lifetime;
	 * BIND_AUTO_CREATE starts the service if it is not running.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Intent bindIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
		bindIntent.setPackage(getPackageName());
		bindService(bindIntent, conn, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		unbindService(conn);
		super.onStop();
	}
	
	/**
	 * Content Uris are first turned into a file path, and a null or empty path counts as not open.
	 * mService must already be connected, which onPostExecute checks first.
	 */
	public boolean isOpenedFile(String filePath) throws RemoteException {
		
		Uri uri = Uri.parse(filePath);
		if ("content".equals(uri.getScheme())) {
			filePath = FileUriUtils.getPathFromUri(this, uri);
			if (filePath == null || filePath.isEmpty()) {
				return false;
			}
		}
		return mService.isOpen(filePath);
	}
	
	/**
	 * Subclasses list their editor modules as pairs of process name and category.
	 */
	abstract ModuleInfo[] getModuleInfoArray();
	
	/**
	 * Category added to the forwarded VIEW intent in open.
	 */
	abstract String getCategory();
	
	/**
	 * Immutable pair of a process name and an intent category.
	 */
	protected class ModuleInfo {
		
		private String process;
		private String category;
		
		public ModuleInfo(String process, String category) {
			this.process = process;
			this.category = category;
		}
		
		public String getProcess() {
			return process;
		}

		public String getCategory() {
			return category;
		}
		
	}
	
    protected void checkLicense() {
    }

    /**
     * The copy carries read and prefix URI grant flags so an activity started with it gets access
     * to the document Uri. Returns whether shared data was already installed; false stops
     * onCreateBeWraped even when the request was handled.
     */
    private boolean checkOrrunInstallSuiteShared() {
        Intent wramInstallSuite = getIntent();
        Intent sharedwramInstallSuite = new Intent(wramInstallSuite);
        sharedwramInstallSuite.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) ;
        sharedwramInstallSuite.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION) ;

        boolean isSuiteSharedInstall = SharedDataChecker.isSharedDataInstalled(this);

        if (!isSuiteSharedInstall){
            if (!SharedDataChecker.handleSharedInstallRequest(this, sharedwramInstallSuite)) {
                finish();
            }
        }
        return isSuiteSharedInstall;
    }
}
