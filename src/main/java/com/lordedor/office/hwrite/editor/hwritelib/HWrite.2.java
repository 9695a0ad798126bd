package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.firebase.impl.WriteModuleTimer;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.sbeam.SbeamObserver;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.branonia.clientlib.AuthCallback;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteClipChangedListener;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.IoUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class HWrite extends AbstractWriteActivity
		implements ActorManager.IActorListener,
		ActorManager.IPreActorListener,
		IActivityListener,
		SBeamListener,
		SideSyncDocumentSource,
		HspClipboardManager.TransactionListener,
		AuthCallback,
		IEventControllerContainer,
		AbstractWriteActivity.ExternalKeyboardConnectionListener {

	private AutoSaveManager autoSaveMgr;

	private boolean mReadOnlyMode = false;
	private ArrayList<Integer> mRecentShape = null;

	private boolean mExistRestoreFile = false;
	/**
	 * Set to false in startHwordActivity when the data uri authority is not "media".
	 */
	private boolean mOpenFileRestoreCheck = true;

	private Frame mMainFrame;

	private WriteClipChangedListener clipListener;

	private int mNewFileId = -1;

	private IFontCombo mFontEditCombo;

	private PaymentManager paymentManager;

	/** sbeam **/
	private SbeamObserver sbeamObserver;
	private SbeamHelper sbeamHelper;

	/** side sync **/
	private SideSyncBroadCastReceiver mSideSyncReceiver = null;

	/**
	 * -1 means no page was given in the "page" extra.
	 */
	protected int mSideSyncFocusedPage = -1;

	private IUpdateManager mUpdateManager;

	private HWriteGestureEventHandler mHWriteGestureEventHandler;

	private float mZoomFactor;
	private float mPrevZoomFactor;

	private String mFindKey;

	private boolean mIsPreCaretEnabled;

	private int mOrientation;

	/** Variable for sinbad apk **/
	private boolean mIsSinbad = false;
	/** Used to detect whether the activity was paused. */
	private boolean mIsPause;

	private boolean mHandleContentView;

	private String mReserveShowFinishMsg;

	private boolean mOnUserLeaveHint = false;

	private boolean isCalledDestroy;

	/** Warning handling member variable for low memory */
	private boolean mIsOutOfMemory = false;

	private boolean isShowProgress;

	/**
	 * invalidInit is cleared first and set back to true only where setup waits on a dialog or a
	 * connection. While it is true, onPostCreate, onResume, onPause and onStop do nothing beyond
	 * their super calls.
	 */
	private void startHwordActivity() {

		/** Whether the launched application is the Sinbad build */
		invalidInit = false;
		mIsSinbad = AppConfig.isSinbad;
		
		/* Policy Checker */
		policy = PolicyFactory.createPolicy(this);
		setViewMode(policy.isRestricted());

		/* Branonia */
		if (mIsOpenedFromBranoniaApp) {

			if (CloudServiceHelper.isLegacyDriveInstalled(this)) {
				BranoniaDialogs dialogs = new BranoniaDialogs(HWrite.this);
				dialogs.showMarketDialog(R.string.branonia_dlg_update_message, R.string.branonia_dlg_update, R.string.dialog_cancel);
				invalidInit = true;
				return;
			}

			Intent intent = getIntent();

			if (policy.isRestricted() && intent.getAction().equals("com.branonia.intent.action.NEW_DOCUMENT")) {
				finish();
				return;
			}

			if (!branoniaConnectMgr.isConnected()) {
				invalidInit = true;

				// A true result means the connection is still pending, so setup stops and
				// invalidInit stays set. A false result closes the activity.
				if (branoniaConnectMgr.connect(this)) {
					Log.d(HWrite.class.getSimpleName(), "branonia connecting waiting ...");
				}
				else {
					finish();
					Log.d(HWrite.class.getSimpleName(), "branonia connecting failed ...");
				}
				return;
			}

			// for lock edit
			boolean isLocked = getIntent().getBooleanExtra("locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLocked) {
				mIsLockedFile = true;
				// View mode is re-read after the state change, so it follows the new policy state.
				policy.setState(0);
				setViewMode(policy.isRestricted());
			}
			else if (policy.isEnabled()) {
				if (BranoniaPolicy.isSlotsExhausted(this)) {
					BranoniaDialogs dialogs = new BranoniaDialogs(HWrite.this);
					dialogs.showAvailabilityDialog();
					return;
				}

				int remainingDays = BranoniaPolicy.getRemainingDays(this);

				// The notice appears only for 1 to 3 remaining days.
				if (remainingDays < 4 && remainingDays > 0) {
					branoniaConnectMgr.showRemainingDaysNotice(remainingDays);
				}
			}
			else if (PolicyChecker.hasPermission(this)) {
				showUpgradeBranoniaProGuide();
			}
		}

		if (mIsOpenedFromBranoniaLauncher) {
			boolean isLocked = getIntent().getBooleanExtra("locked", false);
			mFileId = getIntent().getStringExtra("fileId");

			if (isLocked) {
				mIsLockedFile = true;
				policy.setState(0);
				setViewMode(policy.isRestricted());
			}
			else {
				// Only the first primary account row is used. The cursor is closed whether or not
				// it had rows.
				Cursor accountCur = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI,	null, "primary_account = 1", null, null);
				if (accountCur != null && accountCur.getCount() > 0) {
					accountCur.moveToFirst();

					CloudAccount account = new CloudAccount();
					account.sessionId = accountCur.getString(accountCur.getColumnIndex("session_id"));
					mSessionId = account.sessionId;

					SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
				}

				if (accountCur != null) {
					accountCur.close();
				}
			}
		}


		initFontManager();

		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			String path = ExternalStorageUtils.getDocumentUri(this, uri);

			// Without write access to an SD card path, document access is requested and the
			// activity closes.
			if (ExternalStorageUtils.isOnSdCard(this, path) && ExternalStorageUtils.requiresDocumentAccess(this)
					&& !ExternalStorageUtils.hasWritePermission(this, path)) {
				ExternalStorageUtils.requestDocumentAccess(this, path);
				finish();
				return;
			}

			// The restore check stays on only for uris whose authority is "media".
			if (!uri.getAuthority().equals("media")) {
				mOpenFileRestoreCheck = false;
			}
		}

		/** external keyboard toolbar view */
		prepareExternalKeyboard();

		FrameEngine.getInstance().setPaymentManager(paymentManager);

		initEmptyFrame();
		loadFrame();
		initActivity();
		initHWriteApp();
		attachView();

		/**
		 * Physical keyboard
		 */
		if (hasAttachedKeyboardDevice()) {
			FrameEngine.getInstance().setConfigKeyboardDevice(1);
		}

		addExternalKeyboardListener(this);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		mExistRestoreFile = false;
		String RESTORE_FILE_PATH = getRestoreDirPath();

		File restorelDir = new File(RESTORE_FILE_PATH);

		if(restorelDir.exists() && restorelDir.isDirectory()){

			String[] restoreFiles = restorelDir.list();

			Log.d("PH", "restoreDir exist : "+restoreFiles.length);

			if(restoreFiles != null && restoreFiles.length > 0 ){
				for (int i = 0; i < restoreFiles.length; i++) {

					String extension = null;
					String path = RESTORE_FILE_PATH+"/"+restoreFiles[i];

					if(!FileLockManager.isLocked(path)){
						extension = FileUtils.getFileExtension(path);
					}else{
						continue;
					}

					if (extension != null){
						if (extension.equals("hwa")){ //restore
							mExistRestoreFile = true;
							// The first unlocked .hwa file ends setup here, so orientation,
							// initData, isShowProgress and initSbeamHelper are skipped. onResume
							// then also skips afterNewOpenDocuments. Locked files are passed over.
							return;
						}
					}

				}
			}
		}

		mOrientation = getResources().getConfiguration().orientation;
		initData();
		isShowProgress = true;

		this.initSbeamHelper();
    }

	/********************************************************************************
	 * activity life cycle
	 ********************************************************************************
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if(invalidInit) return;

		 initPreference();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		FrameEngine.getInstance().getLivePreviewManager().setPreviewSite(new LivePreviewHandler());

		startMessageNotifierManager();

		/** add Clipboard listener */
		ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

		clipListener = new WriteClipChangedListener(this);
		cm.addPrimaryClipChangedListener(clipListener);

		// The default recent shape ids are seeded only while the list is null, so an existing list
		// is kept.
		if(mRecentShape == null) {
			mRecentShape = new ArrayList<Integer>();
			mRecentShape.add(300);
			mRecentShape.add(301);
			mRecentShape.add(200);
			mRecentShape.add(302);
			mRecentShape.add(303);
			mRecentShape.add(100);
			mRecentShape.add(101);
			mRecentShape.add(102);
			mRecentShape.add(103);
		}

		// The command manager is created once on the FrameEngine singleton. The factories take the
		// package names where actors and updaters are found.
		if (FrameEngine.getInstance().getCommandManager() == null) {
			FrameEngine.getInstance().createCommandManager(
					new ActorFactory("com.lordedor.office.hwrite.editor.hwritelib.actor"),
					new UpdaterFactory("com.lordedor.office.hwrite.editor.hwritelib.updater"),
					CommandRegistry.getInstance().commands);
		}

		ActorManager am = FrameEngine.getInstance().getCommandManager()
			.getActorManager();
		// Listeners are reassigned on every call, so this instance gets actor events even when the
		// manager was created earlier.
		am.setActorListener(this);
		am.setPreActorListener(this);

	}

	@Override
	public void onResume() {

		// The timer is resumed before the permission check, just as onPause pauses it before its
		// own check, so every pause has a matching resume.
		WriteModuleTimer.getInstance().resume(this);

		boolean isAllPermissionGranted = PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()));

		if (!isAllPermissionGranted) {
			super.onResume();
			return;
		}

		if(invalidInit) {
			super.onResume();
			return;
		}

		mReserveShowFinishMsg = null;
		isCalledDestroy = false;
		mIsOutOfMemory = false;

		mOnUserLeaveHint = false;

		IWriteUIManager writeUIManager = getWriteUIManager();
		if (writeUIManager != null) {
			((HWriteUiManager) writeUIManager).setToastsEnabled(true);
		}

		if(mIsPause) {

			mIsPause = false;
			// The zoom saved in onPause is compared exactly. Any change forces caret and scroller
			// updates.
			if (mZoomFactor != writeInterface.getZoom(this)) {
				// Prev zoom factor is different from current one.
				// Caret position, static and interactive scroller must be update.
				updateZoomState();
			}
			/** resume the auto save timers */
			if (this.autoSaveMgr != null) {
				// Timers paused in onStop after a background save are resumed. Otherwise the auto
				// save timers restart via resetTimer(0).
				if (mActivityHided) {
					AutoSaveManager autoSaveMgr = this.autoSaveMgr;
					if (autoSaveMgr.saveTimer != null && autoSaveMgr.saveTimer.isActive()) {
						autoSaveMgr.saveTimer.resume();
					}
					if (autoSaveMgr.restoreTimer != null && autoSaveMgr.restoreTimer.isActive()) {
						autoSaveMgr.restoreTimer.resume();
					}
				} else {
					this.autoSaveMgr.resetTimer(0);
				}
			}

			FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

			getEventHandler().onResumed();

			String locale = Locale.getDefault().toString();
			writeInterface.setLocale(locale, locale, locale);

			super.onResume();

			if (this.sbeamObserver != null) {
				this.sbeamObserver.register();
				// The S Beam state changed while paused, so a change is pushed manually.
				if (this.sbeamHelper.state != this.sbeamHelper.getState()) {
					this.sbeamObserver.onChange(true);
				}
			}

			/** side sync */
			if (mSideSyncReceiver == null) {
				// onPause unregisters the receiver and nulls it, so a new one is made and
				// registered on each resume. State 1 is sent here and state 0 in onPause.
				mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
			}
			IntentFilter intentFilter = new IntentFilter("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO");
			this.registerReceiver(mSideSyncReceiver, intentFilter);
			SideSyncStateSender.sendState(this, 1);

			if (this.writeView != null && this.writeView.getContentDrawMode() == 5) {
				// The view stays in draw mode 5 when the session is gone or the activity is
				// closing.
				if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
				updateZoomState();

				// Caret Start
				final WriteEditorView writeView = getWriteView();

				if(mIsPreCaretEnabled) {
					writeView.getCaret().start();
					writeView.setVisibleTrackers(true);
					writeView.setCaretHandlerVisible(true);
				}

				writeView.setVisibleSelectionHandler(true);

				/* Start writing */
				writeView.setContentDrawMode(1);
			}

			// Returning here means the steps below run only on a resume with mIsPause false.
			// onPause sets mIsPause only after its permission and invalidInit checks pass, so a
			// pause that stopped at those checks makes the next resume repeat these first-resume
			// steps.
			return;
		}

		mPrevZoomFactor = 0;


		try {
			// Sets hidden window flags through reflection
			final WindowManager.LayoutParams attrs = getWindow().getAttributes();

			if (attrs != null) {

				// Both fields are static, so the object passed to getInt is ignored. privateFlags
				// is overwritten with just these two bits, not merged with the flags already
				// there. If a field is missing or inaccessible, the window is left untouched.
				Field PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
				Field PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");

				Field privateFlags = attrs.getClass().getField("privateFlags");

				int value = PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN.getInt(PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN) |
						PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION.getInt(PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION);

				privateFlags.setInt(attrs, value);

				getWindow().setAttributes(attrs);

			}
		} catch (NoSuchFieldException e) {

		} catch (IllegalAccessException e) {

		}

		/* Set Go To Page */
		Intent intent = getIntent();
		Uri uri = intent.getData();
		mFindKey = intent.getStringExtra("search-key");
		mSideSyncFocusedPage = intent.getIntExtra("page", -1);
		// A blank document is created only when there is neither a data uri nor a
		// "local_path_chromebook" extra.
		if (uri == null && getIntent().getStringExtra("local_path_chromebook") == null) {
			handleNewDocument(intent);
		}

		/* A font name has to be set as default editing font */
		if (initDelayUI && mFontEditCombo != null) {
			mFontEditCombo.removeAllItems();
			mFontEditCombo.updateView(0);
		}

		super.onResume();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		getEventHandler().onResumed();

		if (!mExistRestoreFile) {
			afterNewOpenDocuments();
		}

		String locale = Locale.getDefault().toString();
		writeInterface.setLocale(locale, locale, locale);

		// The command manager exists by now because onPostCreate creates it before the first
		// resume.
		mUpdateManager = FrameEngine.getInstance().getCommandManager()
				.getUpdateManager();

		if (this.sbeamObserver != null) {
			this.sbeamObserver.register();
			if (this.sbeamHelper.state != this.sbeamHelper.getState()) {
				this.sbeamObserver.onChange(true);
			}
		}
	}

	@Override
	public void handleNewDocument(Intent intent) {
		//copy blank docx to filesdir, set it to intent and set title
		String path = getFilesDir().getAbsolutePath();
		if(!path.endsWith("/")) {
			path += "/";
		}
		String name = this.getResources().getString(R.string.document_name);
		String extension = name.substring(name.lastIndexOf('.') + 1);
		this.removeNewFileNumber();
		// Old numbering is removed before a number is picked. For example, name "Doc.docx" with
		// number "3" gives filesDir/Doc3.docx, and a null number gives filesDir/Doc.docx.
		String number = this.checkNewFileNumber();
		path = (number != null) ?
				path + name.substring(0, name.lastIndexOf('.')) + number + "." + extension :
				path + name;
		path = validateName(path, false);
		File file = new File(path);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			// FileOutputStream truncates the file anyway, so whether createNewFile created it does
			// not matter.
			file.createNewFile();
			in = getResources().openRawResource(R.raw.blank_docx);
			out = new FileOutputStream(file);
			IoUtil.copy(in, out);
			intent.setDataAndType(Uri.fromFile(file), MimeUtils.getMimeTypeFromExtension2(FileUtils.getFileExtension(file.getName())));
			intent.putExtra("newfile", true);
			setIntent(intent);
			name = file.getName();
			if (name != null) {
				// The title is the part before the first dot: "Doc3.docx" becomes "Doc3", and
				// "a.b.docx" becomes "a".
				name = name.split("\\.")[0];
			}
			setTitle(name);
		} catch (IOException e) {
			// A partly written file is deleted, and the intent and title stay unchanged.
			e.printStackTrace();
			if (file.exists()) {
				file.delete();
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void afterNewOpenDocuments() {
		if(mHWriteGestureEventHandler == null) {
			// The event controller is switched to mode 1 only long enough to grab its gesture
			// handler, then the previous mode is restored.
			byte oldMode = this.getEventController().getMode();
			this.getEventController().setMode((byte) 1);
			mHWriteGestureEventHandler = (HWriteGestureEventHandler)this.getEventController().getActiveHandler();
			this.getEventController().setMode(oldMode);
		}

		if(documentSessionManager != null && documentSessionManager.isTemplateFile()) {
			String name = this.getResources().getString(R.string.document_name);
			String extension = name.substring(name.lastIndexOf('.') + 1);
			// The template takes the default document name numbered with mNewFileId. For example,
			// "Doc.docx" with id 2 becomes "Doc2.docx".
			name = name.substring(0, name.lastIndexOf('.')) + (mNewFileId) + "." + extension;
			documentSessionManager.setFileName(name);
		}

		if (writeView != null && writeView.isFreedrawMode()) {
			hanldeSoftKeyboard(false);
		}

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		String fileName = getDocumentSessionManager().getFilename();

		if (mReadOnlyMode) {
			fileName =  fileName + " [" + getResources().getString(R.string.IDS_WritePasswordIdReadOnly) + "]";
		}

		// Set title
		setTitle(fileName);
	}

	@Override
	public void onPause() {
		super.onPause();

		WriteModuleTimer.getInstance().pause(this);

		boolean isAllPermissionGranted = PermissionUtils.allGranted(PermissionUtils.checkPermissions(this, getCorePermission()));

		if (isAllPermissionGranted == false) {
			super.onPause();
			return;
		}

		if(invalidInit) return;

		getEventHandler().onPaused();

		mIsPause = true;

		// Saved for the zoom comparison in onResume.
		mZoomFactor = writeInterface.getZoom(this);

		if (this.sbeamObserver != null) {
			this.sbeamObserver.unregister();
		}

		/** side sync */
		if (mSideSyncReceiver != null) {
			try {
				// The receiver is nulled only when unregistering succeeds.
				// IllegalArgumentException means it was not registered.
				unregisterReceiver(mSideSyncReceiver);
				mSideSyncReceiver = null;
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
		SideSyncStateSender.sendState(this, 0);
	}

	@Override
	public void onStop() {
		super.onStop();
		if(invalidInit) return;
		if(mHandleContentView) mHandleContentView = false;

		// A background save happens only after a user leave hint. onResume clears that hint.
		if (mOnUserLeaveHint) {
			if(documentSessionManager == null) return;
			if(mActivityHided) return;

			IWriteUIManager writeUIManager = getWriteUIManager();
			if (writeUIManager != null) {
				((HWriteUiManager) writeUIManager).setToastsEnabled(false);
			}

			boolean isSpecialType =  documentSessionManager.getFileType() == 6 ||
					documentSessionManager.getFileType() == 7;
			boolean isDocModified = documentSessionManager.isModified();
			boolean isOnlineFile = documentSessionManager.isOnlineFile();

			// No save is made for unmodified, online or type 6 and 7 documents, or while a chart
			// is loading or a save is running.
			if(!isDocModified || isOnlineFile || isSpecialType || documentSessionManager.isChartLoading() || documentSessionManager.isSaving()) return;

			if (mStatus != 0) {
				performSave(true);

				// The timers are paused after a background save so they do not fire while stopped.
				// onResume resumes them when mActivityHided is set.
				if (this.autoSaveMgr != null) {
					AutoSaveManager autoSaveMgr = this.autoSaveMgr;
					if (autoSaveMgr.saveTimer != null && autoSaveMgr.saveTimer.isActive()) {
						autoSaveMgr.saveTimer.pause(false);
					}
					if (autoSaveMgr.restoreTimer != null && autoSaveMgr.restoreTimer.isActive()) {
						autoSaveMgr.restoreTimer.pause(false);
					}
				}
			}
		}
	}

}
