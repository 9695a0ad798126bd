package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.firebase.impl.HwpModuleTimer;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwp.HwpLibraryLoader;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.softwareimaging.print.service.PrintJob;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.print.PrintClient;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class HwpApcActivity extends LordedorActivity implements
		ComponentCallbacks2, IActivityListener, SBeamListener,
		SideSyncDocumentSource, HspClipboardManager.TransactionListener,
		HspCursor.CursorInitListener, AuthCallback {
	static {
		// Runs once when the class is first loaded, so the native libraries are in place before
		// any instance or HwpView code can call into them.
		HwpLibraryLoader.loadNativeLibraries();
	}
	private HwpView mHwpView;
	private Handler mHandler;
	private Frame mMainFrame;
	private Splash mSplash;
	private LivePreviewSite mPreviewSite;
	private HspClipboardManager mClipboardManager;
	private GalleryHandler mGalleryHandler;
	private ShapeWorkspaceTabs mWorkspaceHandler;

	private boolean initFrameLoad = false;
	private boolean initEngineLoad = false;
	private boolean initFileLoad = false;
	private boolean isStartActivity = false;
	private boolean preFileModeClose = false;
	private boolean mIsReadOnlyMode = false;
	private SideSyncBroadCastReceiver mSideSyncReceiver = null;
	protected int sideSyncFocusedPage = 0;

	private boolean mIsNewFile = false;
	private boolean mIsTempFile = false;
	private boolean mIsContentFile = false;
	private boolean mIsRetainedDialog = false;
	private long debugActivityTime = 0;
	private AutoSaveTask mAutoSaveTask;
	private ArrayList<Integer> mRecentShape = null;
	private String mOpenAutosaveFileName = null;
	private InternalDataInitializer mInternalData = null;
	private SbeamHelper sbeamHelper;
	private SBeamObserver sbeamObserver;
	private String mFilePath;

	public static int MAKE_REQUEST_CODE(final int flag, final int value) {
		return (GET_REQUEST_FLAG(flag) | GET_REQUEST_VALUE(value));
	}

	private void initSbeamHelper() {
		sbeamHelper = new SbeamHelper(this, "text/DirectSharePolarisViewer",
				new SbeamHelper.Callback() {
			@Override
			public boolean isBlocked() {
				return false;
			}

					@Override
					public boolean canShare() {
						// An unmodified existing file can be shared only while free drawing is in
						// edit mode (editMode not 0). New, template and modified documents always
						// report shareable.
						if (isNewFile() == false && isTemplateFile() == false
								&& isModified() == false) {
							return getFreeDrawHandler() != null
									&& getFreeDrawHandler().editMode != 0;
						} else {
					return true;
				}
			}
		});
		sbeamObserver = new SBeamObserver(new Handler(), this);
	}

	@Override
	public void setSBeamUris() {
		if (sbeamHelper == null) {
			return;
		}

		try {
			// Intents with a content scheme leave the share URIs unchanged. A null or empty path
			// clears them.
			if (getIntent() != null && getIntent().getData() != null) {
				if (getIntent().getData().getScheme() != null
						&& getIntent().getData().getScheme()
								.equals("content")) {
					return;
				}
			}
			String filePath = getFilePath();
			if (filePath == null || filePath.isEmpty()) {
				sbeamHelper.setUris(null, this);
			} else {
				Uri[] uris = new Uri[1];
				uris[0] = Uri.fromFile(new File(filePath));
				sbeamHelper.setUris(uris, this);
			}
		} catch (Exception e) {
			DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
		}
	}

	@Override
	public void onSessionID(String sessionId) {
		// A null session id starts the login screen and skips start-up until a later callback.
		// Otherwise start-up is posted with runOnUiThread, so frame and engine set-up runs on the
		// main thread whichever thread delivers the callback.
		if (sessionId == null) {
			startActivityForResult(BranoniaClient.getLoginIntent(), 16411);
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startHwpActivity();
			}
		});
	}

	public void showUpgradeBranoniaProGuide() {
		startActivityForResult(BranoniaClient.getUpgradeIntent(), 16386);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HwpModuleTimer.getInstance().onActivityCreated(this);

		refStatic();
		Intent intent = getIntent();
		if (intent != null) {
			AutoTest.testStart(intent
					.getBooleanExtra("auto_test", false));
			AutoTest.startLoadingTime();

		}

		CommonHncLib.init(this);


		if (!mIsOpenedFromBranoniaApp) {
			setEnableFixedOrientation(true);
		}

		// Without the core permissions nothing is loaded. onResume makes the same check, so the
		// activity stays idle until they are granted.
		if (!PermissionUtils
				.allGranted(PermissionUtils.checkPermissions(this,
						getCorePermission()))) {

			return;
		}
		// requestFeature only works before any content is added, so it comes before the frame is
		// loaded.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		if (!canStartActivity()) {
			return;
		}

		final Uri uri = getIntent().getData();
		if (uri != null) {
			final String uriPath = ExternalStorageUtils
					.getDataPathFromUri(this, uri);
			// A file on the SD card that needs document access but lacks write permission ends the
			// activity after the permission dialog.
			if (ExternalStorageUtils.isOnSdCard(this, uriPath)) {
				if (ExternalStorageUtils.requiresDocumentAccess(this)) {
					if (!ExternalStorageUtils.hasWritePermission(this, uriPath)) {
						ExternalStorageUtils.showWritePermissionDialog(this,
								uriPath);
						finish();
						return;
					}
				}
			}
		}

		setUserName();
		mIsReadOnlyMode = false;

		Intent i = getIntent();

		// check if shared data is installed in the device
		if (!SharedDataChecker.isSharedDataInstalled(this)) {
			finish();
			return;
		}

		// close the app when a font the document needs is not installed
		if (!UserFontHelper.checkUserFontInstall(this, getUriPath(),
				"com.lordedor.intent.category.HWP")) {
			finish();
			return;
		}

		// Must be created before startHwpActivity, which reads branoniaConnectMgr and
		// mIsOpenedFromBranoniaApp.
		branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());

		mIsOpenedFromBranoniaApp = branoniaConnectMgr.isDriveMode();
		mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra(
				"is_branonia", false);
		startHwpActivity();

		initSbeamHelper();
		// -1 when the intent carries no page extra.
		sideSyncFocusedPage = getIntent().getIntExtra("page", -1);

		// set deX bi-directional Mode
		if (DisplayUtil.isDeXMode(this)) {
			mInitModeDeX = true;
		}

	}

	/**
	 * May return before any loading, for example while Branonia is still connecting or when no
	 * slot is free. isStartActivity then stays false. onSessionID calls this method again once a
	 * session id arrives.
	 */
	public void startHwpActivity() {
		policy = PolicyFactory.createPolicy(this);
		// Read-only follows the policy state. Locked files below force read-only regardless and
		// set the policy state to 0.
		if (policy.isEnabled()) {
			mIsReadOnlyMode = false;
		} else {
			mIsReadOnlyMode = true;
		}

		if (mIsOpenedFromBranoniaApp) {
			if (CloudServiceHelper.isLegacyDriveInstalled(this)) {
				BranoniaDialogs u = new BranoniaDialogs(this);
				u.showMarketDialog(R.string.branonia_dlg_update_message,
						R.string.branonia_dlg_update, R.string.dialog_cancel);

				return;
			}

			Intent i = getIntent();

			if (policy.isRestricted()
					&& i.getAction().equals(
							"com.branonia.intent.action.NEW_DOCUMENT")) {
				finish();
				return;
			}

			if (!branoniaConnectMgr.isConnected()) {

				if (!branoniaConnectMgr.connect(this)) {
					finish();
					return;
				} else {
					Log.d("Branonia", "branonia connecting waiting ...");
					return;
				}
			}

			boolean isLockedFile = getIntent().getBooleanExtra(
					"locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLockedFile) {
				mIsLockedFile = true;
				mIsReadOnlyMode = true;
				policy.setState(0);
			} else if (policy.isEnabled()) {
				if (BranoniaPolicy.isSlotsExhausted(this)) {
					BranoniaDialogs d = new BranoniaDialogs(this);
					d.showAvailabilityDialog();
					return;
				}
				int licenseExpire = BranoniaPolicy.getRemainingDays(this);
				// Only 1 to 3 remaining days send the event. Zero or negative values do not.
				if (licenseExpire < 4 && licenseExpire > 0) {
					// If the license expires in less than 4 days, send an
					// event to branonia.
					branoniaConnectMgr.sendEvent(licenseExpire);
				}
			} else {
				if (PolicyChecker.hasPermission(this))
					showUpgradeBranoniaProGuide();
			}
		}
		if (mIsOpenedFromBranoniaLauncher) {
			boolean isLockedFile = getIntent().getBooleanExtra(
					"locked", false);
			mFileId = getIntent().getStringExtra("fileId");
			if (isLockedFile) {
				mIsLockedFile = true;
				mIsReadOnlyMode = true;
				policy.setState(0);
			} else {
				Cursor c = getContentResolver().query(
						CloudServiceConstants.ACCOUNT_URI, null,
						"primary_account = 1", null,
						null);
				// Only the first primary-account row is used. The cursor is closed whether or not
				// it had rows.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					CloudAccount account = new CloudAccount();
					account.sessionId = c.getString(c
							.getColumnIndex("session_id"));
					mSessionId = account.sessionId;

					SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
				}
				if (c != null) {
					c.close();
					c = null;
				}
			}
		}

		// mHandler must exist before loadFrame and loadEngine, because the frame-load handler
		// posts to it once the frame is attached.
		isStartActivity = true;
		mHandler = new Handler(new MessageDispatchHandler());

		mInternalData = new InternalDataInitializer(this);
		mInternalData.initInternalData();

		setUpdateEnable(false);

		loadFrame();
		loadEngine();

		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);

		mPreviewSite = new LivePreviewSite();
		FrameEngine.getInstance().getLivePreviewManager()
				.setPreviewSite(mPreviewSite);

		// 도형그리기 허용도형 설정
		mRecentShape = new ArrayList<Integer>();
		mRecentShape.add(100);
		mRecentShape.add(101);
		mRecentShape.add(102);
		mRecentShape.add(103);
		mRecentShape.add(104);
		mRecentShape.add(306);
		mRecentShape.add(201);
		mRecentShape.add(202);
		mRecentShape.add(106);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	public void close(boolean b) {

		// Nothing to release until both frame and engine have loaded, so close is a no-op before
		// that.
		if (!initFrameLoad || !initEngineLoad) {
			return;
		}
		if (mAutoSaveTask != null) {
			try {
				// cancel(false) lets an auto-save that is already running finish, and get() blocks
				// until it does, so the document is never released in the middle of a save. Any
				// exception from get(), including cancellation, is ignored.
				mAutoSaveTask.cancel(false);
				mAutoSaveTask.get();
			} catch (Exception e) {
			}
			mAutoSaveTask = null;
		}
		mHwpView.releaseDocument();
		mHwpView.mIsDocumentLoaded = false;
		if (mHwpView.mRenderThread != null) {
			mHwpView.mRenderThread.cancel();
		}

		if (mOpenAutosaveFileName != null) {
			FileLockManager.unlock(mOpenAutosaveFileName);
		}
		mOpenAutosaveFileName = null;
		
		// release the lock of a file that is still waiting to be opened
		if (mHwpView != null && mHwpView.mDocumentController != null && mHwpView.mDocumentController.hasPendingFile() ) {			
			FileLockManager.unlock(mHwpView.mDocumentController.getPendingFilePath());
			mHwpView.mDocumentController.clearPending();
			mHwpView.mDocumentController.setPendingFilePath(null);
		}
		
		// Resets the activity to an untitled new document and clears the intent data, so the
		// closed file is not picked up again from the intent.
		mIsNewFile = true;
		mIsTempFile = false;
		mIsContentFile = false;
		getIntent().setData(null);
		preventDuplicatedOpen(mFilePath, false);
		// When b is true, a read-only session exits the app. Otherwise a blank document is opened
		// in place of the closed one.
		if (b) {
			if (mIsReadOnlyMode) {
				onAppExit();
			} else {
				openDocument(null, null);
			}
		}
		cancelToasts();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// In the simple UI, only the equation toolbox is refreshed when the orientation changes.
		if (getRequestedOrientation() != newConfig.orientation) {
			if (FrameEngine.getInstance() != null) {
				Frame frame = FrameEngine.getInstance().getFrame();
				if (frame != null && frame.getSkin().isSimpleUI()) {
					if (frame.getToolBoxLayout() != null) {
						int count = frame.getToolBoxLayout().getContainerCount();
						for (int i = 0; i < count; i++) {
							ToolBox t = (ToolBox) frame.getToolBoxLayout().getContainerAt(i);
							if (t != null) {
								if (t.getViewId() == R.string.IDC_Equation_ToolBox) {
									t.updateView(0);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		HwpModuleTimer.getInstance().onActivityResumed(this);

		// super.onResume must still be called on this early return, since Activity requires it.
		if (!PermissionUtils
				.allGranted(PermissionUtils.checkPermissions(this,
						getCorePermission()))
				) {
			super.onResume();
			return;
		}
		

		// Sets hidden window flags by reflection. Where those fields do not exist, the exceptions
		// are swallowed and the window is left as it was.
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			if (lp != null) {
				Field privateInt1 = WindowManager.LayoutParams.class
						.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
				Field privateInt2 = WindowManager.LayoutParams.class
						.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
				Field privateLpInt = lp.getClass().getField("privateFlags");
				privateLpInt.setInt(
						lp,
						privateInt1.getInt(privateInt1) // enable
														// resize
														// mode
								| privateInt2.getInt(privateInt2)); // open
																	// status
																	// bar
																	// by
																	// notification
				getWindow().setAttributes(lp);
			}
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}
		
		super.onResume();
		
		if (mClipboardManager != null) {
			mClipboardManager.onResume(this);
		}

		// Everything below needs the loaded frame and engine. The clipboard above is resumed
		// regardless.
		if (!initFrameLoad || !initEngineLoad) {
			return;
		}

		resume();
		if (mHwpView != null && mHwpView.mDocumentController != null) {
			mHwpView.mDocumentController.resumeGesture();
		}

		if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
				&& mHandler != null) {
			if (mIsRetainedDialog) {
				mHandler.sendEmptyMessageDelayed(13, 550);
			}
		}

		if (sbeamObserver != null) {
			sbeamObserver.register();
			// The share state changed while the activity was paused, so onChange is forced to
			// catch up.
			if (sbeamHelper.currentState != sbeamHelper.getState()) {
				sbeamObserver.onChange(true);
			}
		}

		// The receiver object is reused across resumes, and every onResume registers it again.
		if (mSideSyncReceiver == null) {
			mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
		}
		final String action = "com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO";

		IntentFilter intentFilter = new IntentFilter(action);
		registerReceiver(mSideSyncReceiver, intentFilter);
		SideSyncStateSender.sendState(this, 1);
		if (isActorRunning()) {
		} else {
			updateView(0);
		}

	}

	/**
	 * Message 101 reports the frame loaded and 102 the engine loaded. They may arrive in either
	 * order, and the file-open step at the end runs once, after both.
	 */
	Handler mFrameLoadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 101) {
				// Cleared while attaching so that close and onResume treat a half-attached frame
				// as not loaded.
				initFrameLoad = false;
				DebugLog.d("HwpInit", "프레임 장착 시작 : " + (System.currentTimeMillis() - debugActivityTime));
				Loader.FrameLoadInfo info = (Loader.FrameLoadInfo) msg.obj;

				mMainFrame.setMenuBar(info.menuBar);
				mMainFrame.setToolBar(info.toolBar);
				mMainFrame.setStatusBar(info.statusBar);
				mMainFrame.setWorkspace(info.workspace);
				mMainFrame.initFirstToolBox();
				
				
				FrameEngine.getInstance().setMessageBoxDefaultTitle(R.string.hwp_app_name, FrameEngine.getInstance().getStringManager().getIdByString(HwpApcActivity.this, 
						 "{IDS_LordedorOffice}"));
				DebugLog.d("HwpInit", "프레임 장착 끝 : " + (System.currentTimeMillis() - debugActivityTime));

				setFrameTabAllShow(true);
				updateFrameTab();
				/** 갤러리 핸들러 */
				mGalleryHandler = new GalleryHandler(HwpApcActivity.this);

				// mWorkspaceHandler stays null for about 200 ms after the frame is attached, so
				// code using it must allow for null.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mWorkspaceHandler = new ShapeWorkspaceTabs(HwpApcActivity.this, mMainFrame);
					}
				}, 200);
				initFrameLoad = true;

			} else if (msg.what == 102) {
				initEngineLoad = false;
				// 흐름 로그
				DebugLog.d("HwpInit", "뷰 UI 장착 시작 : " + (System.currentTimeMillis() - debugActivityTime));
				attachView();
				DebugLog.d("HwpInit", "뷰 UI 장착 끝 : " + (System.currentTimeMillis() - debugActivityTime));

				// 엔진 로드 후 스플래시가 사라지기 전에 이곳에서 메세지 노티파이어 매니저가
				// 생성되도록 한다.
				startMessageNotifierManager();

				initEngineLoad = true;
			}

			// initFileLoad makes this block run only once, even if a load message is delivered
			// again.
			if (!initFileLoad && initFrameLoad && initEngineLoad) {
				initFileLoad = true;
				if (mIsReadOnlyMode) {
					setReadOnlyModeFrameTab(true);
				}
				delayedUpdateView(0);

				if (mSplash != null && mSplash.isShowing()) {
					mSplash.dismiss();
					mSplash = null;
				}

				DebugLog.d("HwpInit", "액티비티 로드 완료 : " + (System.currentTimeMillis() - debugActivityTime));

				if (mHwpView != null && mHwpView.mDocumentController != null) {
					mHwpView.mDocumentController.cancelGesture();
				}
				
				// A pending autosave is offered through dialog 11 before anything opens. Otherwise
				// a blank document is opened.
				if (openAutosave() != null) {
					showDialog(11);
				} else {
				    DebugLog.d("HwpInit", "빈 문서 열기 시작 : " + (System.currentTimeMillis() - debugActivityTime));
					startOpenFileDelayed(null, 16408);
					DebugLog.d("HwpInit", "빈 문서 열기 끝 : " + (System.currentTimeMillis() - debugActivityTime));
				}
			}
		}
	};

	final class ViewEventListener implements HwpView.FrameListener {
		private ViewEventListener() {
		}

		@Override
		public final void onStateChanged(final int state) {
			switch (state) {
			// State 20 hides the caret handle and redraws. When undo is enabled and redo is not,
			// the delayed view update is skipped.
			case 20:
				mHandler.removeMessages(26);
				mHwpView.setShowCaretHandle(false);
				mHwpView.redrawPresentation();
				if (mUndoIsEnabled && !mRedoIsEnabled) {
					return;
				}
				break;
			}
			delayedUpdateView(20);
		}

	}

	private boolean mIsOOMState = false;

	/**
	 * Positive retries opening the same file path.
	 */
	MessageBox.Builder.OnButtonClickListener mErrorDistributeTemplateClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {
			switch (buttonType) {
			case PositiveType:
				openDocument(mFilePath, null);
				break;
			}
		}
	};

	MessageBox.Builder.OnButtonClickListener mErrorEmptyFileNameClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {
			switch (buttonType) {
			case PositiveType:
			
				saveAsDocument(16385);
				break;
			}
		}
	};

	private PrintJob printJob = null;
	private PrintClient pClient = null;
	private Button mUserSelectedTab = null;
	private boolean mIsUpdateFrameTab = false;
	private Button mPrevMenuBarSelectedTab = null;
	private Button mPrevWorkspaceSelectedTab = null;
	
	MessageBox.Builder.OnButtonClickListener mAskOpenAutosaveClickListener = new MessageBox.Builder.OnButtonClickListener() {
		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBox.MessageBoxButtonType buttonType) {

			switch (buttonType) {
			// Recovery points the intent at the autosave file and locks it. close unlocks
			// mOpenAutosaveFileName later.
			case PositiveType: /* 복구 */
				getIntent().setData(Uri.fromFile(new File(mOpenAutosaveFileName)));
				FileLockManager.lock(mOpenAutosaveFileName);
				break;
			case NegativeType:
				// Declining deletes the autosave and forgets its name, so close has nothing to
				// unlock.
				new File(mOpenAutosaveFileName).delete();
				mOpenAutosaveFileName = null;
				break;
			default:
				break;
			}
		}
	};
}
