package com.lordedor.office.hwp.editor.hwplib;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwp.Configuration;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import java.io.File;
import java.util.ArrayList;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener,
	SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private boolean mIgnoreSaveError = false;
	private String mDistributeRollback;
	private String mFileSaveArgs;

	private static long mStaticRef = 0;

	private Handler mHandler;
	private String mFilePath;
	private String mFileType;
	private File mHncDir;
	private HwpApp mHwpApp;
	private HwpView mHwpView;
	private int mSelectedDialog;
	private FileOpenTask mFileOpenTask;
	private FileSaveTask mFileSaveTask;
	private Toast mPageScaleToast;
	private Toast mToast;
	private Toast mAlertToast;
	private LocalFileObserver mCloudLodingObserver;
	private HwpAppListener mHwpAppListener;
	private Paint mToastPaint;

	private boolean mEnableDebug = false;
	private boolean mIsNewFile = false;
	private boolean mIsTempFile = false;
	private boolean mIsContentFile = false;
	private boolean mDoesThisFinish = false;
	private boolean mNewDocumentAfterSave = false;
	private int mTooltipType = -1;
	private ArrayList<Integer> mRecentShape = null;
	private Intent mReopenIntent = null;

	// Cancels whichever print task is currently running.
	final class PrintCancelListener implements DialogInterface.OnCancelListener {

		private PrintCancelListener() {
		}

		@Override
		public final void onCancel(DialogInterface dialog) {
			// Each running print task is cancelled independently, so more than one can be
			// cancelled at once.
			if (mPrintTask != null) {
				cancelProgress(1);
			}
			if (mSamsungPrintTask != null) {
				cancelProgress(10);
			}
			if (mSamsungPrinterTask != null) {
				cancelProgress(11);
			}
		}
	}

	public void launchUrlHandler(String url, int type) {

		if (type == 1) {
			if(!url.startsWith("https://") && !url.startsWith("http://") ) {
				url = "http://" + url;
			}
		} else if (type == 2) {
			if(!url.startsWith("mailto:")) {
				url = "mailto:" + url;
			}
		}

		final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (ActivityUtil.shouldConfirmNetwork()) {
			checkNetwork(new Runnable() {
				public void run() {
					if (!IntentUtils.startActivitySafely(HwpApcActivity.this, intent)) {
						showIntentFailMsgBox();
					}
				}
			});
		} else {
			try {
				if (!IntentUtils.startActivitySafely(this, intent)) {
					showIntentFailMsgBox();
				}
			} catch (Exception e) {
				DebugLog.d("Hwp", e.getMessage(), e);
				return;
			}
		}
	}

	public void checkNetwork(final Runnable runnable) {
		final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor editor = sharedPreference.edit();
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the runnable is never run.
		if (connMgr != null) {
			Resources res = getResources();
			NetworkInfo wlanNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			String title = "";
			String content = "";
			String controlString = res.getString(R.string.do_not_show_again);
			if (ActivityUtil.isWifiOnly(this)) {
				if (wlanNetworkInfo != null && wlanNetworkInfo.isConnected()) {
					title = res.getString(R.string.network_connect_WLAN);
					content = res.getString(R.string.network_connect_use_WLAN);
				} else {
					title = res.getString(R.string.network_connect_not_use_WLAN);
					content = res.getString(R.string.network_connect_not_turned_on_WLAN);
				}
			} else {
				if (wlanNetworkInfo != null && wlanNetworkInfo.isConnected()) {
					title = res.getString(R.string.network_connect_WLAN);
					content = res.getString(R.string.network_connect_use_WLAN);
				}
				else {
					title = res.getString(R.string.network_connect_mobile_network);
					content = res.getString(R.string.network_connect_not_WLAN_use_mobile_network);
				}
			}

			// The checkbox starts checked, so pressing OK suppresses future prompts unless the
			// user unchecks it. Cancel neither runs the action nor saves the choice.
			boolean isNotShown = sharedPreference.getBoolean("donot_show_again_to_connect_msg", false);

			if (isNotShown) {
				runnable.run();
			} else {
				final CheckBox checkBox = new CheckBox(this);
				checkBox.setText(controlString);
				checkBox.setChecked(true);
				AlertDialog.Builder dialog = CommonUtils.getSystemDialogWithCheck(this, title , checkBox, content);

				dialog.setPositiveButton(R.string.IDS_Ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
						editor.commit();
						runnable.run();
					}
				});
				dialog.setNegativeButton(R.string.IDS_Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
			}
		}
	}

	protected void showIntentFailMsgBox() {
		new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
				getResources().getString(R.string.hwp_app_name),
				getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
	}



	public ArrayList<Integer> getRecentShapeList(){
		return mRecentShape;
	}

	/**
	 * Keeps a most-recent-first list of at most 10 shape types with no duplicates. Setting 5 on
	 * [3,5,7] gives [5,3,7]. A new type on a full list drops the oldest entry.
	 */
	public void setRecentShapeIndex(int type) {

		if(mRecentShape == null) {
			mRecentShape = new ArrayList<Integer>();
		}
		for(int i=0;i<mRecentShape.size();i++) {
			if(mRecentShape.get(i) == type) {
				mRecentShape.remove(i);
				break;
			}
		}

		// Any existing copy of the type was removed above, so only a genuinely new type can push
		// the size past 10.
		if(mRecentShape.size() >= 10) {
			mRecentShape.remove(mRecentShape.size()-1);
		}
		mRecentShape.add(0, type);
	}

	public boolean isKoreanConsonantChar(String input) {
		// Only one character from the listed consonants, including the double ones, counts. Null,
		// empty or longer input is false.
		if(input == null || input.length() != 1) {
			return false;
		}

		String koreanChar = "ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎㄲㄸㅃㅆ";
		return koreanChar.contains(input);
	}

	public boolean insertShapeObject(HncParameterSet parameterSet, int shapeId,
			int depth) {
		// Pending composed text is committed first so the shape is inserted after it.
		onRequestCommitText(1);
		boolean result = getHwpApp().insertShapeObject(parameterSet, shapeId, depth);
		if ( result ) // shape 추가. UI 갱신 필요 //
		{
			clearUserSelectedTab();
		}

		return result;
	}

	private String mUriPath = null;

	public void clearUriPath() {
		mUriPath = "";
	}

	public String getUriPath() {
		return getUriPath(false);
	}

	/*
	 * Return the Absolute file path of uri.
	 */
	public String getUriPath(boolean screenoff) {
		// The result is cached. clearUriPath stores an empty string, which fails this test, so the
		// next call resolves the intent again.
		if (mUriPath != null && !mUriPath.isEmpty() ) {
			return mUriPath;
		}
		String path = "";
		Intent data = getIntent();
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				if ( uri.getScheme().contentEquals("content")) {
					String authority = uri.getAuthority();
					if (authority.equals("com.android.externalstorage.documents") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						final String docId = DocumentsContract.getDocumentId(uri);
						// For a document id such as "primary:Documents/a.hwp", this gives external
						// storage + "/Documents/a.hwp". Ids on any other volume leave the path
						// empty and use the copy below.
						final String[] split = docId.split(":");
						if ("primary".equalsIgnoreCase(split[0])) {
							path = Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					} else if ( authority.contains("media")) {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						if (cursor != null) {
							if (cursor.getCount() > 0) {
								cursor.moveToNext();
								int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
								if (index >= 0) {
									path = cursor.getString(index);
								}
							}
							cursor.close();
						}
					}

					// If no filesystem path could be resolved, the content is copied out through
					// the provider. With screenoff, the document is then flagged as
					// content-backed.
					if ( path == null || path.isEmpty() ) {
						path = saveFileFromContentProvider(uri, getIntent().getType());
						if (screenoff) {
							mIsContentFile = true;
						}
					}
				} else {
					path = uri.getPath();
				}
			}
		}
		mUriPath = path;
		return mUriPath;
	}

	private static void refStatic() {
		mStaticRef++;
	}

	private static void unrefStatic() {
		mStaticRef--;
	}

	private boolean canStartActivity() {
	

        if (getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)) {
            if (!Build.BRAND.equalsIgnoreCase("Samsung-Printer-Tablet")) {
                toastAndExit("Not supported Hardward - ensureValidPlatformBuild.", 2000);
                return false;
            }
        }

		int level;

		level = 5;
		if( !checkMemoryUses(level, true) )
		{
			finish();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The process exits only if no instance holds a static reference after the 3
					// second delay. This lets finish() complete first.
					if( mStaticRef == 0 ) {
						System.exit(0);
					}
				}
			}, 3000);
			return false;
		}
		return true;
	}

	protected void toastAndExit(final String message, long delayMillis) {
		Handler handler = new Handler();

		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		});

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.exit(1);
			}
		} , delayMillis);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		Uri uri = intent.getData();

		// A new intent is ignored when it has no data, when there is no current document, when it
		// points at the already open document, or before the app is ready. Otherwise the user
		// confirms through the dialog before anything is replaced.
		if (uri == null) {
			return;
		}

		if (getIntent() == null || getIntent().getData() == null) {
			return;
		}

		if (uri.equals(getIntent().getData())) {
			return;
		}

		if ( mHwpApp == null ) {
			return;
		}

		mReopenIntent = intent;
		// double file open dialog
		showDialog(25);
	}

	private void openFileWithSetOpenIntent() {
		// setIntent must come before startOpenFile so the opener reads the new data. Clearing the
		// field keeps a later save from reopening it again.
		setIntent(mReopenIntent);
		mReopenIntent = null;
		startOpenFile(null, 0);
	}

	protected void onPreferenceChange(SharedPreferences prefs, String key) {
		if (key.equals("hwp_show_page_layout")) {
			boolean option = prefs.getBoolean(key, true);
			mHwpApp.setOption(key, option);
			mHwpView.updatePageMetrics(true);
			mHwpView.refreshTiles();
			sendMessageHandleContextMenu(2);
		} else if (key.equals("hwp_show_control_mark")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_show_paragraph_mark")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		}else if (key.equals("hwp_show_transparent_line")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		}else if (key.equals("hwp_show_image")) {
			boolean option = prefs.getBoolean(key, true);
			mHwpApp.setOption(key, option);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_show_memo")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpApp.setOption(key, option);
			mHwpView.updatePageMetrics(true);
			mHwpView.refreshTiles();
		} else if (key.equals("hwp_enable_smart_zoom")) {
			boolean option = prefs.getBoolean(key, false);
			mHwpView.setEnabledSmartZoom(option);
			mHwpView.refreshTiles();
		}
	}

	/**
	 * Without a dot, lastIndexOf returns -1 and the whole name is returned. "report.hwp" gives
	 * "hwp", while "README" gives "README".
	 */
	protected String getSuffix(String fileName) {
		int index = fileName.lastIndexOf(".");
		String suffix = fileName.substring(index + 1);
		return suffix;
	}

	protected String getHncDir() {
		return mHncDir.getAbsolutePath();
	}

	protected void updatePageToast(int curPage, int totalPage) {
		mTooltipType = 1;

		// Both values are clamped to at least 1, so an empty or unloaded document shows "1/1"
		// rather than "0/0".
		if (totalPage <= 0) {
			totalPage = 1;
		}
		if (curPage <= 0) {
			curPage = 1;
		}

		String text = String.format("%d/%d", curPage, totalPage);
		mPageScaleToast.setText(text);

		int[] location = new int[2];

		int x,y;
		int edge = 10;

		mHwpView.getLocationInWindow(location);

		// The paint is created once with the toast message's text size and shared by the page and
		// scale toasts.
		if ( mToastPaint == null ) {
			TextView textView = (TextView)mPageScaleToast.getView().findViewById(android.R.id.message);
			mToastPaint = new Paint();
			mToastPaint.setTextSize(textView.getTextSize());
		}

		int toastWidth = (int)mToastPaint.measureText(text) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();

		// If the text measures to zero width, a 96 dip width is used instead so the toast still
		// has a position.
		if ( toastWidth == 0 ) {
			toastWidth = AndroidUtils.dipToPixel(this, 96) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();
		}
		// Right-aligns the toast inside the view with a 10 px inset. With the view at x=0, width
		// 1080 and toast width 200, x is 870.
		x = location[0] + mHwpView.getWidth() - toastWidth - edge;
		y = location[1] + edge;

		mPageScaleToast.setGravity(Gravity.TOP | Gravity.LEFT , x, y);
		mPageScaleToast.show();
	}

	public void updateScaleToast(float scale) {
		mTooltipType = 0;

		// A scale of 1.25 shows " 125% ".
		String text = String.format(" %.0f%% ", scale * 100);
		mPageScaleToast.setText(text);

		int[] location = new int[2];
		int x,y;
		int edge = 10;

		mHwpView.getLocationInWindow(location);

		if ( mToastPaint == null ) {
			TextView textView = (TextView)mPageScaleToast.getView().findViewById(android.R.id.message);
			mToastPaint = new Paint();
			mToastPaint.setTextSize(textView.getTextSize());
		}

		int toastWidth = (int)mToastPaint.measureText(text) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();

		if ( toastWidth == 0 ) {
			toastWidth = AndroidUtils.dipToPixel(this, 96) + mPageScaleToast.getView().getPaddingLeft() + mPageScaleToast.getView().getPaddingRight();
		}
		x = location[0] + mHwpView.getWidth() - toastWidth - edge;
		y = location[1] + edge;

		mPageScaleToast.setGravity(Gravity.TOP | Gravity.LEFT , x, y);
		mPageScaleToast.show();
	}

	protected void cancelToasts() {
		if (mToast != null) {
			mToast.cancel();
		}

		if (mAlertToast != null) {
			mAlertToast.cancel();
		}

		if (mPageScaleToast != null) {
			mPageScaleToast.cancel();
		}
	}

	protected void updateAutosaveResult(int result, String filepath) {
		if (result == 0 && mHwpView != null) {
			mHwpView.setAutosaved(true);

			if (mHwpView.autosaveState != null) {
				mHwpView.autosaveState.setFilePath(filepath);
				FileLockManager.lock(filepath);
			}
			// The notice is delayed by 200 ms and skipped when the autosave state asks for
			// silence.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					if ( !mHwpView.autosaveState.suppressNotice ) {
						String autoSave = getResources().getString(R.string.hwp_msg_autosave_finish);
						showAlertToast(autoSave);
						mHwpView.refreshTiles();
					}
				}
			}, 200);
		}
	}

	/**
	 * Applies a finished save. Success updates the path, type, title and flags. Failure restores
	 * the distribute password and reports the error. The shared tail after the if/else always
	 * re-enables the listener and clears the per-save fields, except when mDoesThisFinish returns
	 * early, which skips all of it.
	 */
	protected void updateSaveResult(int result, String filePath, String fileType, boolean isSaveAs, int requestID) {
		int requestValue = GET_REQUEST_VALUE(requestID);
		GET_REQUEST_FLAG(requestID);
		if (result == 0) {
			if (filePath != null && !filePath.isEmpty()) {
				mFilePath = filePath;
				setSBeamUris();
			}

			if (fileType != null && !fileType.isEmpty()) {
				mFileType = fileType;
			}

			if ( ! mHwpView.isEditable() ) {
				mHwpView.scheduleCaretUpdate(); // active caret.
			}

			if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
				showAlertToast(String.format(getString(R.string.IDS_MsgSavedToCloud), getString(R.string.IDS_AppTitle)), Toast.LENGTH_LONG);

				if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
					mCloudLodingObserver = new LocalFileObserver(this, mFilePath, new LocalFileObserver.FileStateListener() {

						@Override
						public void onNewFileCreated(String newFilePath) {
							Intent returnIntent = new Intent();
							returnIntent.putExtra("file_path", newFilePath);
							returnIntent.putExtra("extension", FileUtils.getExtension(newFilePath));
							onActivityResult(16385, -1, returnIntent);
						}

						@Override
						public void onDocumentReady(int reason) {
							mReopenIntent = new Intent(getIntent());
							showDialog(25);
						}

						@Override
						public void onLocalFileChanged(String filePath) {

						}
					});
					this.getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
				}
			} else {
				showAlertToast(String.format(getResources().getString(R.string.hwp_msg_succeeded_in_saving_file), mFilePath));
			}

			updateTitle(null);

			mHwpView.setModified(false);
			mHwpView.refreshTiles();
			mIsNewFile = false;
			mIsTempFile = false;
			mIsContentFile = false;
			updateFrameTabReadOnly();
	

			// A nonzero request id re-registers the saved path against duplicate opens.
			if (requestID != 0) {
				preventDuplicatedOpen(mFilePath, true);
			}
	

			if (mIsOpenedFromBranoniaApp) {
				BranoniaClient.sendSaveCompletedBroadcast(this, filePath);
			}
	

			File f = new File(filePath);
			addToRecentWithThumbnail(getApplicationContext(), f.getName(), filePath, f.length(), f.lastModified());
			scanMediaFile(filePath);

			if (mDoesThisFinish) {
				onAppExit();
				mFileSaveArgs = null;
				return;
			}
		} else {
			if ((mFileSaveArgs != null) && (mFileSaveArgs.contains("distribute"))) {
				mHwpApp.setDistributePassword(mDistributeRollback, 0, false);
			}

			if (mEnableDebug) {
				DebugLog.d("Hwp", "error code: " + result);
			}

			// This range test assumes the four save-warning codes lie between these two constants.
			// A new warning code outside that span falls through to the generic failure message.
			if (result >= Configuration.WARNING_DONT_SAVE_PASSWORD_DOC && result <= Configuration.WARNING_DONT_SAVE_DATA_DOC) {
				final boolean fIsSaveAs = isSaveAs;
				final String fFilePath = filePath;
				final String fFileType = fileType;
				final int fRequestID = requestID;
				String message = "";
				if (result == Configuration.WARNING_DONT_SAVE_PASSWORD_DOC)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_PASSWORD_DOC");
				else if (result == Configuration.WARNING_DONT_SAVE_TRACKCHANGE_DOC)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_TRACKCHANGE_DOC");
				else if (result == Configuration.WARNING_DONT_SAVE_DOCHISTORY_DOC)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_DOCHISTORY_DOC");
				else if (result == Configuration.WARNING_DONT_SAVE_DATA_DOC)
					message = HncResManager.getString("HwpEngine", "IDS_WARNING_DONT_SAVE_DATA_DOC");

				MessageBox.Builder msgBox = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory,
						MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_app_name), message);
				msgBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(MessageBoxButton buttonType, MessageBox.MessageBoxButtonType type) {
								if( type ==  MessageBox.MessageBoxButtonType.PositiveType) {
									// The click comes after this method's tail has already reset
									// mIgnoreSaveError, so setting it here makes it hold for the
									// retried save only.
									mIgnoreSaveError = true;
									startSaveFileInternal(fIsSaveAs, fFilePath, fFileType, mFileSaveArgs, fRequestID);
								}
							}
						});
				msgBox.show();
			} else if (result == Configuration.ERROR_INVALID_DOCUMENT_FILE) {
				showMessageBox(mHwpApp.getErrorMessage());
			} else {
				showMessageBox(getResources().getString(R.string.IDS_Msg_Fail_Save_External_Sdcard));
			}
		}

		// This runs on both success and failure.
		updateMediaScanner(mFilePath);

		mHwpAppListener.enabled = true;

		// A new document requested during the save is started only once the save has finished.
		if (mNewDocumentAfterSave) {
			close(true);
			mNewDocumentAfterSave = false;
		}

		// Request value 16404 marks a save that runs before a pending reopen. The stored
		// mReopenIntent is opened only after the save result is handled.
		if (requestValue == 16404) {
			openFileWithSetOpenIntent();
		}

		mFileSaveArgs = null;
		mDistributeRollback = null;
		mIgnoreSaveError = false;
	}

	protected void asyncSaveFile(final Boolean isSaveAs, final String filePath, final String fileType, final String saveArgs, final int requestID) {
		mFileSaveTask = new FileSaveTask(filePath, fileType, saveArgs, requestID);
		mFileSaveTask.execute(isSaveAs);
	}

	protected void syncSaveFile(Boolean isSaveAs, final String filePath, String fileType, String saveArgs, int requestID) {
		int result;

		// A backup is made only when overwriting an existing, non-temporary file.
		if (!mIsNewFile && !mIsTempFile) {
			saveBackupFile(filePath);
		}

		boolean onSDCard = ExternalStorageUtils.isOnSdCard(this, filePath);
		String cachedFile = null;
		// For files on the SD card, the engine writes to a cache path first and the result is then
		// copied to the card.
		if (onSDCard) {
			cachedFile = getCacheFilePath(filePath);
		} else {
			cachedFile = filePath;
		}
		result = mHwpView.saveDocumentAs(cachedFile, fileType, saveArgs);
		if (result == 1) {
			if (onSDCard) {
				if (!copyToExternalPath(filePath, cachedFile, true)) {
					result = 0;
				}
			}
		}

		if (isSaveAs) {
			// save dialog
			if (mSelectedDialog == 4) {
				close(true);
			}
		} else {
			updateTitle(null);
			// A plain save updates the intent data so later readers of getIntent see the saved
			// file.
			getIntent().setDataAndType(Uri.fromFile(new File(filePath)), fileType);

			if (mSelectedDialog == 4) {
				close(true);
			}
		}

		// The progress dialog is dismissed before the result is handled, because that may open
		// message boxes.
		dismissProgressDialog();

		updateSaveResult(result, filePath, fileType, isSaveAs, requestID);
	}

	protected void asyncOpenFile(String filePath, int requestID) {
		mFileOpenTask = new FileOpenTask(filePath, requestID);
		mFileOpenTask.execute();
	}

}
