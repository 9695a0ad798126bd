package com.lordedor.office.hwrite.editor.hwritelib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.shared.SharedPaths;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.util.MediaScanUtil;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.spellchecker.SpellingViewManager;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.lordedor.office.hwrite.editor.hwritelib.view.FindReplacePanel;
import com.lordedor.office.hwrite.editor.hwritelib.view.FontPathConfig;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.tf.common.font.DefaultFontManager;
import com.tf.common.font.FontManager;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.ni.AndroidFontExtracter;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.io.File;
import java.util.List;

public class HWrite extends AbstractWriteActivity implements
		ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener,
		SBeamListener, SideSyncDocumentSource,
		HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer,
		AbstractWriteActivity.ExternalKeyboardConnectionListener {

	private LocalFileObserver mCloudLodingObserver;

	private FindReplacePanel mFinderViewManager;
	private SpellingViewManager mSpellingViewManager;
	private static boolean mIsUpdateUserFontDir = false;

	private boolean mIsIgnoreModified;
	private boolean mIsShowingFindReplaceDlg;
	private ImageButton mCloseFullScreenBtn;
	private boolean mIsPause;
	private FrameLayout mWriteFrame;
	private Frame mMainFrame;
	private boolean mIsViewMode = false;
	private boolean mIsSideSyncSaved = false;
	private boolean preFileModeClose = false;

	private Uri mCameraUri ;

	@Override
	public int getMatchWorkspaceItemIndex(IControl event) {
		// Stays -1 when the event matches none of the known buttons.
		int index = -1;
		MenuBar the_MenuBar = FrameEngine.getInstance().getFrame()
				.getMenuBar();
		String[] MainMenu = { "{IDS_Shape}", "{IDS_Table}", "{IDS_Picture}",
				"{IDS_Chart}", "{IDS_Wordshop}"};
		// Every later check runs even after a match, so when two checks match, the last assignment
		// wins.
		if (event == the_MenuBar.getFileMenuButton()) {
			index = 6;
		} else {
			Panel panel = the_MenuBar.getItemWorkspacePanel();

			// MenuBar 아이템 찾은 후, workspaceIndex와 일치시키기
			Button button1 = (Button) panel.findById(FrameEngine.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Insert}"));
			if (button1 != null) {
				if (button1 == event) {
					index = 0;
				}
			}
			Button button2 = (Button) panel.findById(FrameEngine.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Edit}"));
			if (button2 != null) {
				if (button2 == event) {
					index = 2;
				}
			}
			for (int i = 0; i < 5; i++) {
				Button button3 = (Button) panel.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(panel.getViewContext(), MainMenu[i]));
				if (button3 != null) {
					if (button3 == event) {
						index = 1;
					}
				}
			}
			Button button4 = (Button) the_MenuBar.findMenuItemById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_Preview}"));
			// 인쇄 미리보기
			if (button4 != null) {
				if (button4 == event) {
					index = 3;
				}
			}
			// 필기
			Button button5 = (Button) the_MenuBar.findMenuItemById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_FreeDraw}"));
			if (button5 != null) {
				if (button5 == event) {
					index = 4;
				}
			}

			Button button6 = (Button) panel.findById(FrameEngine
					.getInstance()
					.getStringManager()
					.getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}"));
			if (button6 != null) {
				if (button6 == event) {
					// Unlike the fixed indices above, this one is looked up from the workspace
					// item with the same id.
					Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
					index = workspace.getIndexFromWorkspaceItem(workspace.findWorkspaceItemById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(panel.getViewContext(), "{IDS_ReadOnlyMode}")));
				}
			}

		}
		return index;
	}

	@Override
	public void onPasteFailed(int cause) {
		String causeMessage = null;

		// Causes above 4 get the math-format object message and 0 gets the object message. Every
		// other value, including negatives, gets the enter-mark message.
		if (cause > 4) {
			causeMessage = getString(R.string.IDS_msg_mathformat_do_not_putin_object);
		} else if (cause == 0) {
			causeMessage = getString(R.string.IDS_msg_do_not_putin_object);
		} else {
			causeMessage = getString(R.string.IDS_msg_mathformat_do_not_putin_entermark);
		}
		MessageBox.Builder msg_dlg = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_LordedorOffice), causeMessage);

		// msg of active activity
		if (isFinishing() || isDestroyed()) {
			return;
		}
		msg_dlg.show();
	}

	@Override
	public void updateTtsButtonView(final boolean isViewMode) {
		// With true, the work runs on the calling thread. With false, only the view update is
		// posted to the UI thread.
		if (isViewMode) {
			MainMenuActor.updateMainMenuStatus(this);
			changeToolBox();
			// In view mode, the toolbar, status bar and workspace are left as they are.
			if (isViewMode()) {
			} else {

				Frame frame = FrameEngine.getInstance().getFrame();

				frame.showToolBar(true);
				frame.showStatusBar(true);
				frame.showWorkspace(true);
			}
			IUpdateManager actorManager = this.getUpdateManager();
			if (null != actorManager) {
				actorManager.updateView(1);
			}
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					IUpdateManager actorManager = getUpdateManager();
					if (null != actorManager) {
						actorManager.updateView(1);
					}
				}
			});
		}

	}

	public void showIntentFailMsgBox() {
		new MessageBox.Builder(this, getMainFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, getResources().getString(R.string.IDS_LordedorOffice),
				getResources().getString(R.string.IDS_msg_error_activity_not_found)).show();
	}

	public SpellingViewManager getSpellingViewManager() {
		return mSpellingViewManager;
	}

	public void setSpellingViewManager(SpellingViewManager spellingViewManager) {
		this.mSpellingViewManager = spellingViewManager;
	}
	public void setFinderViewManager(FindReplacePanel finderViewManager){
		mFinderViewManager = finderViewManager;
	}

	public void setFlagUpdateUserFontDir(boolean isUpdate) {
		mIsUpdateUserFontDir = isUpdate;
	}

	private void initFontManager() {
		// Full setup runs only on the first call. Later calls only refresh user fonts, and only
		// when a refresh was requested.
		if (!init) {
			init = true;
			String fileStoragePath = getFileStoragePath();
			writeInterface.setFileStoragePath(fileStoragePath);
			String constantFileStoragePath_Font = SuitePathResolver.resolve("getSharedPath");
			constantFileStoragePath_Font = constantFileStoragePath_Font
					+ File.separator;
			writeInterface.setConstantFileStoragePath(constantFileStoragePath_Font);

			FontPathConfig fontPathConfig = new FontPathConfig(this, 24615);

			String userFontPath = FontPathConfig.readFontPath();
			String defaultPath = SharedPaths.fontsDir.getAbsolutePath();

			// A user font path is applied only when it is non-null, non-empty and differs from the
			// shared fonts directory. A trailing separator is added to it.
			if (userFontPath != null && !userFontPath.equals(defaultPath)
					&& !userFontPath.equals("")) {
				userFontPath += File.separator;
				writeInterface.setUserFontFileStoragePath(userFontPath);
			}
			writeInterface.setClipboardPath(getClipboardPath());
			writeInterface.setApplicationName(getResources().getString(
					R.string.tfwrite));

			AndroidFontExtracter.setInstance(new AndroidFontExtracter(getApplicationContext()));
			FontManager.setFontManager(new DefaultFontManager());
		} else {
			// The static flag is shared by all instances. It is cleared before reloading, so one
			// request triggers exactly one font update.
			if (mIsUpdateUserFontDir) {
				mIsUpdateUserFontDir = false;
				FontPathConfig fontPathConfig = new FontPathConfig(this, 24615);

				String userFontPath = FontPathConfig.readFontPath();
				String defaultPath = SharedPaths.fontsDir.getAbsolutePath();

				if (userFontPath != null && !userFontPath.equals(defaultPath)
						&& !userFontPath.equals("")) {
					userFontPath += File.separator;
					writeInterface.setUserFontDirectoryPath(userFontPath);
				}
				writeInterface.updateFont();
			}
		}
	}

	private void AddAuthor() {
		String userName = HspAccountManager.getUserName();
		writeInterface.setAuthor(getDocId(), userName);
	}

	public void setFullScreenMode(boolean isFullScreenMode) {
		if (isFullScreenMode) {
			mCloseFullScreenBtn.setVisibility(View.VISIBLE);
			// The write frame must be detached from the main frame before it becomes the content
			// view, because an Android view cannot have two parents. Leaving the fullscreen mode
			// reverses this: the main frame's content is restored first, then the write frame is
			// reattached.
			mMainFrame.removeView(mWriteFrame);
			setContentView(mWriteFrame);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showWorkspace(false);
		} else {
			mCloseFullScreenBtn.setVisibility(View.GONE);
			setContentView(mMainFrame.getNativeWidget());
			mMainFrame.setView(mWriteFrame);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showWorkspace(true);
		}
	}

	public boolean isExternalMemoryAvailable() {
		long externalSize = CommonUtils.getAvailableExternalMemorySize();
		// 1024 * 1024 * 100 = 100 MB
		if (externalSize < 100 * 1024 * 1024) {
			return false;
		}
		return true;
	}

	public boolean isRTL() {
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			return true;
		}
		return false;
	}

	@Override
	public String getSideSyncDocPath() {
		if (documentSessionManager != null) {
			String filePath = documentSessionManager.getFilePath();
			boolean isNewFile = documentSessionManager.isNewFile();
			boolean isModifiedFile = documentSessionManager.isModified();
			// An unchanged, already saved document is shared as is. A new or modified one is saved
			// to a separate copy instead.
			if (!isNewFile && !isModifiedFile) {
				return filePath;
			}
			mIsSideSyncSaved = true;
			String ext = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String fileName = documentSessionManager.getFilename();
			int index = fileName.lastIndexOf(".");
			fileName = fileName.substring(0, index) + "_"
					+ System.currentTimeMillis()
					+ fileName.substring(index, fileName.length());
			filePath = SuitePathResolver.resolve("getHncPath") + "/file/sidesync";
			File targetFileDir = new File(filePath);
			if (!targetFileDir.exists() || !targetFileDir.isDirectory()) {
				targetFileDir.mkdirs();
			}
			filePath += "/" + fileName;
			// The copy is saved under a timestamped name in the sidesync folder, for example
			// "report.docx" becoming "report_123456.docx". The name is split at the last dot, so
			// "a.b.docx" keeps "a.b" as its stem.
			mTargetPath = filePath;
			mTempSaveFilePath = getFileStoragePath() + "/" + FileUtils.getFileName(filePath);
			mExistsTargetPath = false;
			// Any file already at the target path is deleted so that the wait loop below only ends
			// once this save has written a new one.
			File file = new File(filePath);
			if (file != null && file.exists()) {
				file.delete();
			}
			// save format code for the document's file type
			int postfix = 161;
			switch (documentSessionManager.getFileType()) {
			case 26:
				postfix = 211;
				break;
			case 0:
				postfix = 182;
				break;
			case 2:
			case 6:
				postfix = 151;
				break;
			}
			int docType = getDocType();
			writeInterface
					.save(docType, getDocId(), mTargetPath, postfix);
			// This polls every 100 ms and returns only after the saved file appears on disk, so
			// the caller blocks until the save lands.
			while (true) {
				if (file != null && file.exists()) {
					break;
				} else {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			return filePath;
		} else {
			return null;
		}
	}

	@Override
	public int getSideSyncFocusedPage() {
		int currentPage = 0;
		if (writeInterface != null) {
			currentPage = writeInterface.getCurrentPage(getDocId());
		}
		return currentPage;
	}

	@Override
	public void preChangeFileMode(boolean isOpen) {
		this.setPreFileModeClose(!isOpen);
		// The toolbox is refreshed only when the file is about to close.
		if (preFileModeClose) {
			changeToolBox();
		}
	}

	public boolean isPreFileModeClose() {
		return preFileModeClose;
	}

	public void setPreFileModeClose(boolean preFileModeClose) {
		this.preFileModeClose = preFileModeClose;
	}

	@Override
	public void showCompletedSaveToast(boolean isSaveDone, String currentPath, String targetPath) {
		// No toast is shown while the activity is paused.
		if (mIsPause) {
			return;
		}

		String toast;
		// The auto-save flag is consumed here, so only the toast that follows an auto-save uses
		// the auto-save message.
		if (autoSaving) {
			toast = getString(R.string.write_msg_auto_saved);
			autoSaving = false;
		} else if (CloudServiceHelper.isCloudFilePath(targetPath)) {
			toast = String.format(getString(R.string.IDS_MsgSavedToCloud),
					getString(R.string.IDS_AppTitle));
			LocalFileObserver.FileStateListener fileStateListener = new LocalFileObserver.FileStateListener() {
				@Override
				public void onLocalFileChanged(final String fPath) {
					mCloudLodingObserver.notifyPageChanged(fPath, getSideSyncFocusedPage());
				}

				@Override
				public void onDocumentReady(int currentPage) {
					getIntent().putExtra("document_focused_page", currentPage);
					Intent intent = new Intent(getIntent());
					showAskSaveDlgBeforeOpenFile(intent);
				}

				@Override
				public void onNewFileCreated(final String fPath) {
					Intent result = new Intent();
					result.putExtra("file_path", fPath);
					result.putExtra("extension", FileUtils.getFileExtension(fPath));
					// The new file is routed through onActivityResult as though a picker had
					// returned it.
					onActivityResult(24601, RESULT_OK, result);
				}
			};
				//Content Resolver Observer를 재등록한다.
			if (mCloudLodingObserver != null) {
				getContentResolver().unregisterContentObserver(mCloudLodingObserver);
				mCloudLodingObserver = null;
			}
			if (CloudServiceHelper.isCloudFilePath(targetPath)) {
				mCloudLodingObserver = new LocalFileObserver(HWrite.this, targetPath,
						fileStateListener);

				getContentResolver().registerContentObserver(
						CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);

				mCloudLodingObserver.notifyPageChanged(targetPath, getSideSyncFocusedPage());
			}
		} else {
			toast = String.format(
					getString(R.string.msg_saved_to),
					isSaveDone ? currentPath
							: targetPath);
		}
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}

	public void onActivityStart(){
		// The lifecycle steps are invoked by hand in this order: start the editor, then
		// post-create, then resume.
		startHwordActivity();
		onPostCreate(null);
		onResume();
	}

	@Override
	public void onSessionID(String sessionID){
		// A null session id means the user is not signed in, so the sign-in screen is launched
		// instead of starting the editor.
		if (sessionID == null) {
			//need to login branonia
			Intent intent = BranoniaClient.createSignInIntent();
			startActivityForResult(intent, 24618);
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The flag is cleared on the UI thread before the start sequence runs there.
					invalidInit = false;
					onActivityStart();
				}
			});
		}
	}

	public void showUpgradeBranoniaProGuide() {
		Intent intent = BranoniaClient.createProGuideIntent();
		startActivityForResult(intent, 24602);
	}

	public String getFileExt(String filePath){
		// "Report.DOCX" gives "docx". A path with no dot gives the whole path in lower case, since
		// lastIndexOf returns -1 and +1 makes the start index 0.
		return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
	}

	public void openBranonia(String filePath){
		File startFile = null;
		// A null or empty path passes a null start file to the picker.
		if(filePath != null && !filePath.isEmpty())
			startFile = new File(filePath);
		Intent intent = BranoniaClient.createFilePickerIntent2(startFile);
		// The Sinbad list additionally includes "word".
		String[] extBranoniaS = isSinbad() ? new String[]{"word", "doc", "docx", "txt", "rtf", "dot", "dotx", "hwdt"} : new String[]{"doc", "docx", "txt", "rtf", "dot", "dotx", "hwdt"};
		intent.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST", extBranoniaS);
		intent.addCategory("com.branonia.intent.category.DEFAULT");

		startActivityForResult(intent, 24617);
	}

	public void saveAsBranonia( String oldPath, String myFileName, String extHwt ){
		Intent intent = BranoniaClient.createSaveAsIntent3(oldPath, myFileName, extHwt);
		startActivityForResult(intent, 24616);
	}

	public void saveAsBranoniaSindbad( String dirPathName, String[] fileExtensionName, int currentFileExtension, String name ){
		Intent intent = BranoniaClient.createSaveAsIntent2(dirPathName, fileExtensionName, currentFileExtension, name);
		startActivityForResult(intent, 24616);
	}

	public void setViewMode(boolean isViewMode) {
		this.mIsViewMode = isViewMode;
		// Without a view only the flag is stored. With one, caret handles are hidden in view mode.
		if (writeView != null) {
			writeView.setViewMode(mIsViewMode);
			writeView.setCaretHandlerVisible(!mIsViewMode);
		}
	}

	public boolean isViewMode() {
		return mIsViewMode;
	}
	public void setCameraUri(Uri cameraUri) {
		mCameraUri = cameraUri;

	}

	public void broadcastMediaScan() {
		String action = "android.intent.action.MEDIA_SCAN";

		// On API levels above KITKAT_WATCH (API 20) an alternative action string is used. The
		// broadcast is sent only when a media URI is resolved.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH){
			action = "com.samsung.MEDIA_SCAN";
		}

		final Intent mediaScan = new Intent(action);
		Uri extCardUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());

		if (extCardUri != null) {
			mediaScan.setData(extCardUri);
			this.sendBroadcast(mediaScan);
		}
	}

	private void scanMediaFile(String filePath) {
		Uri fileUri = Uri.fromFile(new File(filePath));
		String type = getSuffix(filePath);
		// This overwrites the data and type of the activity's own intent.
		getIntent().setDataAndType(fileUri, type);
		MediaScanUtil.scanFile(this, fileUri);
	}

	@Override
	public void doPreActor() {
		// Runs before each actor, so the ignore-modified flag never carries over from an earlier
		// action.
		mIsIgnoreModified = false;
	}

	public void setShowingFindReplaceDlg(boolean isShowingFindReplaceDlg) {
		mIsShowingFindReplaceDlg = isShowingFindReplaceDlg;
	}

	public boolean isShowingFindReplaceDlg() {
		return mIsShowingFindReplaceDlg;
	}

	/**
	 * @return default setting
	 */
	public String getDefaultEngines() {
		return getWriteActionManager().getTtsHelper().getDefaultEngines();
	}

	/**
	 * @return list of engines
	 */
	public List<TextToSpeech.EngineInfo> getEngines() {
		return getWriteActionManager().getTtsHelper().getEngines();
	}

	public void launchUrlHandler(String url) {
		Resources res = getResources();
		final Uri uri = Uri.parse(url);

		if (ActivityUtil.isWifiOnlyPolicy()) {
			final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor prefEditor = pref.edit();
			ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			// When the connectivity service is unavailable, the method returns without opening the
			// URL.
			if (connMan != null ){
				NetworkInfo connWlan = connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				String donotAgain = res.getString(R.string.do_not_show_again);
				String dialogTitle = null;
				String dialogMsg = null;
				
				if (ActivityUtil.isWifiConnectedOnly(HWrite.this)) {
					if (connWlan != null && connWlan.isConnected()) {
						dialogTitle = res.getString(R.string.network_connect_WLAN);
						dialogMsg = res.getString(R.string.network_connect_use_WLAN);
					} else {
						dialogTitle = res.getString(R.string.network_connect_not_use_WLAN);
						dialogMsg = res.getString(R.string.network_connect_not_turned_on_WLAN);
					}
				} else {
					if (connWlan != null && connWlan.isConnected()) {
						dialogTitle = res.getString(R.string.network_connect_WLAN);
						dialogMsg = res.getString(R.string.network_connect_use_WLAN);
					} else {
						dialogTitle = res.getString(R.string.network_connect_mobile_network);
						dialogMsg = res.getString(R.string.network_connect_not_WLAN_use_mobile_network);
					}
				}
				// Once the user has opted out, the URL opens directly with no dialog.
				if (pref.getBoolean("donot_show_again_to_connect_msg", false)) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(uri);
					if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
						showIntentFailMsgBox();
					}
				return;
				}

				final CheckBox checkBox = new CheckBox(this);
				checkBox.setText(donotAgain);
				// The checkbox starts checked, so pressing OK without touching it suppresses the
				// dialog from then on. Cancel neither saves the choice nor opens the URL.
				checkBox.setChecked(true);

				AlertDialog.Builder adb = CommonUtils.getSystemDialogWithCheck(HWrite.this, dialogTitle,
						checkBox, dialogMsg);
				adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefEditor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
						prefEditor.commit();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);
						if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
							showIntentFailMsgBox();
						}
					}
				});
				adb.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		                   @Override
		                   public void onClick(DialogInterface dialog, int whichButton) {
		           }
		       });
				adb.show();
			}
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		if (!IntentUtils.startActivityIfResolvable(HWrite.this, intent)) {
			showIntentFailMsgBox();
		}
	}

	@Override
	public void onBroadcastReceive(LordedorActivity.BroadcastMessage broadcastMessage) {
		// The density category is recomputed before the engine is told it changed.
		DisplayUtil.setCurrentDensityCategory(mMainFrame
				.getViewContext());

		FrameEngine.getInstance().onChangedDensity();
	}

}
