package com.lordedor.office.hwrite.editor.hwritelib;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.LocalFileObserver;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.IUpdateManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FileActor;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.OpenPasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WritePasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.action.TtsHelper;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.util.WriteMemoryMonitor;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.RoBinary;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener,
		ActorManager.IPreActorListener, IActivityListener, SBeamListener,
		SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback,
		IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {

	private AutoSaveManager autoSaveMgr;
	private boolean initframeLoad;
	private boolean isCalledDestroy;
	private boolean isInitUI;
	private LocalFileObserver mCloudLodingObserver;
	private HWriteGestureEventHandler mHWriteGestureEventHandler;
	private boolean mIsCallProgressDlg;
	private OpenPasswordDlg mPasswordDlg;
	private float mPrevZoomFactor;
	private Runnable mReserveJob;
	private Runnable mReserveSaveAsPdf;
	private boolean mReserveWritePasswordDlg;
	private Splash mSplash;
	private IUpdateManager mUpdateManager;
	private boolean mWillOpenAfterSave;
	private WritePasswordDlg mWritePasswordDlg;
	private ScribblePadHandler scribblePadHandler;
	private String mOpenningFilePath = null;
	private boolean mIsViewMode = false;
	private String mSavedFileName = null;
	private Uri mCameraImageFileUri = null;
	private boolean mIsSavedRestoreFile = false;
	protected int mSideSyncFocusedPage = -1;
	private boolean mIsSideSyncSaved = false;

	/**
	 * Inserts a MediaStore image row titled with a 14-digit timestamp plus ".png" and keeps its
	 * URI; ContentResolver.insert may return null, leaving the field null.
	 */
	public Uri makeCameraImageFileUri() {
		ContentValues values = new ContentValues();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		String fileName = format.format(date) + ".png";
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.DESCRIPTION,
				"Image capture by camera");

		mCameraImageFileUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		return mCameraImageFileUri;
	}

	public void openDocument(String filePath) {
		// Pending auto-saves are cancelled and the manager dropped before switching documents, so
		// none runs against the new one.
		if (autoSaveMgr != null) {
			autoSaveMgr.cancelAll();
			autoSaveMgr = null;
		}

		cleanCurrentRestoreFile();

		// openDocumentImpl takes no path, so the field is set first.
		mOpenningFilePath = filePath;
		openDocumentImpl();

		// Password dialogs are reset only if already created; this avoids creating them just to
		// clear them.
		if (mPasswordDlg != null) {
			OpenPasswordDlg dlg = getOpenPasswordDialog();
			dlg.setPassword(null);
		}

		if (mWritePasswordDlg != null) {
			WritePasswordDlg dlg = getWritePasswordDialog();
			dlg.setPassword(null);
		}

		if (scribblePadHandler != null) {
			scribblePadHandler.setStrokeId(null);
			this.setScribblePadLineColor(0xFF3A70B1);
		}
	}

	@Override
	public boolean openNewDocument() {
		// Lets onFilterStarted show the open progress dialog again for the new document.
		mIsCallProgressDlg = false;
		return super.openNewDocument();
	}

	public void saveDocument() {
		boolean isCacheFile = getIntent().getBooleanExtra(
				"is_cachefile", false);
		// A cache file always goes through save-as, even when the session would allow a plain
		// save.
		if (getDocumentSessionManager().shouldShowSaveAsDialog() || isCacheFile) {
			String[] saveInfo = new String[]{"doc", "docx", "txt"};
			if (isSinbad()) {
				saveInfo = new String[]{"word", "doc", "docx", "txt"};
			}
			FileActor.doSaveAs(this, saveInfo, 1);
			setSBeamUris();
		} else {
			performSave(false);
		}
	}


	public void saveAsDocument(final String srcFilePath, final String extension, boolean isOpen) {
		// Returns before setSBeamUris when either argument is null.
		if (srcFilePath == null || extension == null) {
			return;
		}

		if (extension.equalsIgnoreCase("pdf")) {
			AutoTest.startSavePdfTime();
		}

		// isEncrypted is only consulted for formats other than doc and txt, which always ask for
		// confirmation first.
		boolean isEncrypted = getDocumentSessionManager().getFileType() == 6;
		boolean isNeedConfirm = false;
		if (extension.equals("doc") || extension.equals("txt")) {
			isNeedConfirm = true;
		}

		if (isNeedConfirm) {
			String message;
			if(extension.equals("doc")){
				message = getString(R.string.IDS_WarningToSaveDocFormat);
			}else{
				message = getString(R.string.IDS_WarningToSaveTxtFormat);
			}

			MessageBox.Builder builder = getMsgDialog(MessageBox.MessageBoxCategory.UserDefinedCategory, MessageBox.MessageBoxIconType.QuestionType, message);

			if(builder != null){
				MessageBoxButton[] buttons = new MessageBoxButton[2];
				buttons[0] = builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.save));
				buttons[1] = builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.cancel));
				builder.setButtons(buttons);
				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
					@Override
					public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
						HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
						if(activity == null) {
							return;
						}
						if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
							onPreSave(srcFilePath);
							handleSaveAsDocument(getTempSaveFilePath(), extension);
						}else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
							// Cancelling the confirmation deletes the file at srcFilePath if it
							// exists; a failed delete is only logged.
							File file = new File(srcFilePath);
							if(file.exists()){
								Uri documentUri = ExternalStorageUtils.getDocumentUri(HWrite.this, srcFilePath);
								try {
									DocumentsContract.deleteDocument(getContentResolver(),documentUri);
								} catch (Exception e) {
									e.printStackTrace();
									Log.d("HWrite", "deleteDocument Faled");
								}
							}
						}
					}
				});
				// The dialog is not shown once the activity is finishing or destroyed.
				if(!isFinishing() && !isDestroyed()) {
					builder.show();
				}
			}
		} else {
			if (isEncrypted) {
				MessageBox.Builder builder = showSaveMsgDialog();
				if (builder != null) {
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
						@Override
						public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
							HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
							if(activity == null) {
								return;
							}
							if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
								onPreSave(srcFilePath);
								handleSaveAsDocument(getTempSaveFilePath(), extension);
							}else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
								// Nothing to do when cancelled.
							}
						}

					});
				}
			} else {
				onPreSave(srcFilePath);
				handleSaveAsDocument(getTempSaveFilePath(), extension);
			}
		}
		// Runs right away, before any confirmation dialog has been answered.
		setSBeamUris();
	}

	@Override
	public void onFilterStarted(int msgId, int totalProgress, int progress,
								int callbackId) {
		// While mIsSideSyncSaved is set, filter events produce no progress UI and never reach the
		// superclass.
		if(mIsSideSyncSaved){
			return;
		}
		super.onFilterStarted(msgId, totalProgress, progress, callbackId);

		if (msgId == 0) {
			isInitUI = false;
			WriteMemoryMonitor m = getMemoryMonitor();
			if (m!=null){
				m.onResume();
			}

			// The open progress dialog is shown once per open and not over a visible splash;
			// openNewDocument resets the flag.
			if((mSplash == null || !mSplash.isShowing()) && !mIsCallProgressDlg) {
				String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
				mIsCallProgressDlg = true;
				handleProgressDlg(170, 0, msg, false);
			}
		} else if (msgId == 1) {
			if(autoSaving){
				String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
				handleAutoSaveProgressDlg(170, 0, msg, true);
			}
			else{
				String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
				handleProgressDlg(170, 0, msg, true);
			}
		}
	}

	@Override
	public void onFiltering(int msgId, int totalProgress, int progress,
							int callbackId) {
		if(mIsSideSyncSaved){
			return;
		}
		super.onFiltering(msgId, totalProgress, progress, callbackId);

		if (msgId == 0) {
			String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
			// Open progress scales callbackId by ten while save progress passes it unchanged:
			// callbackId 7 gives 70 when opening and 7 when saving.
			handleProgressDlg(187, callbackId*10, msg, false);
		} else if (msgId == 1) {
			if(autoSaving){
				String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
				handleAutoSaveProgressDlg(187, callbackId, msg, true);
			}
			else{
				String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
				handleProgressDlg(187, callbackId, msg, true);
			}
		}
	}

	@Override
	public void onFilterEnded(final int msgId, int totalProgress, int progress, int callbackId) {
		if (mIsSideSyncSaved) {
			return;
		}

			// Captured before the backup step changes the field, so the posted runnable below
			// decides on recent-document registration from the state at the moment the save ended.
			final boolean isSavedRestoreFile = mIsSavedRestoreFile;
			if (msgId == 1) {
				// 백업복사가 안된 상태에서만 백업복사.
				if (!mIsSavedRestoreFile && !saveForPrint) {
					mIsSavedRestoreFile = false;
					String tempSaveFilePath = getTempSaveFilePath();
					RoBinary binary = null;
					try {
						// 세이브 액션 중에 백업복사본이 있다면 모두 지운다.
						cleanCurrentRestoreFile();
						binary = RoBinary.create(tempSaveFilePath);
						createRestoreFile(binary);
					} catch (Exception e) {
						Log.e("WriteEditorActionManager", "failed to create backup copy.", e);
					} finally {
						// The binary is disposed even when creating the restore file throws.
						if (binary != null) {
							binary.dispose();
						}
					}
				}
			}

			if (msgId == 0) {
				// The final open progress step is delayed by 500 ms; setting mIsCallProgressDlg
				// afterwards keeps later filter starts from showing the open dialog again.
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isFinishing() || isDestroyed()) {
							return;
						}
						String msg = getResources().getString(R.string.IDS_Progress_OpenDocument);
						handleProgressDlg(204, 100, msg, false);

						mIsCallProgressDlg = true;
					}
				}, 500);

			} else if (msgId == 1) {
				if(autoSaving){
					String msg = getResources().getString(R.string.IDS_Progress_AutoSaveDocument);
					handleAutoSaveProgressDlg(204, 100, msg, true);
				}
				else{
					getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (isFinishing() || isDestroyed()) {
								return;
							}

							String msg = getResources().getString(R.string.IDS_Progress_SaveDocument);
							handleProgressDlg(204, 100, msg, true);
						}
					});
				}
			}

		super.onFilterEnded(msgId, totalProgress, progress, callbackId);
		if (msgId == 0) {
			if (!documentSessionManager.isNewFile() && !documentSessionManager.isCachedFile() && !documentSessionManager.isTemplateFile() && !documentSessionManager.isOnlineFile()) {
				setPreSavePath(documentSessionManager.getFilePath());
			} else {
				initPreSavePath();
			}
			AddAuthor();

		} else if (msgId == 1) {
			boolean isCacheFile = getIntent().getBooleanExtra("is_cachefile", false);
			if (isCacheFile) {
				// The cache-file flag is cleared after the first save, so later saves in
				// saveDocument go through performSave instead of save-as.
				getIntent().putExtra("is_cachefile", false);
			}
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}
					if (!isFinishing() && !isDestroyed()) {
						if (!isFinishing() && getUpdateManager() != null)
							getUpdateManager().updateView(1);
					}
				}
			}, 100);
		}
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (documentSessionManager == null) {
					return;
				}
				if (!isFinishing() && !isDestroyed()) {
					// A reserved job takes precedence over reopening after save; only one of the
					// two runs for a given save, and each is cleared once used.
					if (msgId == 1 && mReserveJob != null) {
						getHandler().post(mReserveJob);
						mReserveJob = null;
					} else if (msgId == 1 && mWillOpenAfterSave) {
						openDocumentImpl();
						mWillOpenAfterSave = false;
					} else if (msgId == 0) {
						WriteEditorView wev = getWriteEditorView();
						wev.initializeEditorHandlers();
						if (mIsViewMode) {
							Caret caret = wev.getCaret();
							if (caret != null) {
								caret.stop();
								caret.setEnabled(false);
							}
						} else {
							Caret caret = wev.getCaret();
							caret.start();
							if (writeInterface.password(getDocType(), getDocId(), null, -2) && mReserveWritePasswordDlg) {
								mReserveWritePasswordDlg = false;
								getWritePasswordDialog().show();
							}

						}
					}

					if (msgId == 1 && !isSavedRestoreFile) {
						String parseSavedFileNameMime = null;
						if (mSavedFileName != null) {
							// With no dot, lastIndexOf gives -1 and the whole name is kept;
							// "report.pdf" yields "pdf", which takes the no-argument
							// registRecentDocs branch.
							int dotIndex = mSavedFileName.lastIndexOf('.');
							parseSavedFileNameMime = mSavedFileName.substring(dotIndex + 1);
						}
						if (parseSavedFileNameMime != null && !parseSavedFileNameMime.equals("pdf")) {
							registRecentDocs("");
						} else {
							registRecentDocs();
						}
					}

					if (msgId != 1) {
						setDocumentLock(true);
					}

					// Any earlier cloud loading observer is unregistered before a new one may be
					// registered, so at most one is active.
					if (mCloudLodingObserver != null) {
						getContentResolver().unregisterContentObserver(mCloudLodingObserver);
						mCloudLodingObserver = null;
					}

					String strUri = getDocumentSessionManager().getFilePath();
					Uri localUri = Uri.parse(strUri);
					String filePath = localUri.getPath();

					if (CloudServiceHelper.isCloudFilePath(filePath)) {
						// The focused page is moved from the intent to the field and removed from
						// the intent, so it is read only once per open.
						mSideSyncFocusedPage = getIntent().getIntExtra("document_focused_page", -1);
						getIntent().removeExtra("document_focused_page");

						mCloudLodingObserver = new LocalFileObserver(HWrite.this, filePath, new LocalFileObserver.FileStateListener() {
							@Override
							public void onDocumentReady(int focusedPage) {
								getIntent().putExtra("document_focused_page", focusedPage);
								showAskSaveDlgBeforeOpenFile(new Intent(getIntent()));
							}

							@Override
							public void onLocalFileChanged(String filePath) {
								mCloudLodingObserver.notifyPageChanged(filePath, getSideSyncFocusedPage());
							}

							@Override
							public void onNewFileCreated(String filePath) {
								Intent intent = new Intent();
								intent.putExtra("file_path", filePath);
								String extension = FileUtils.getFileExtension(filePath);
								intent.putExtra("extension", extension);

								// A newly created cloud file is handed to onActivityResult as if a
								// result had arrived, carrying its path and extension.
								onActivityResult(24601, RESULT_OK, intent);
							}
						});

						getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, mCloudLodingObserver);
					}
				}
			}

		});

		setSBeamUris();
	}


	@Override
	public void onZoomChanged() {
		super.onZoomChanged();

		TtsHelper ttsHelper = getWriteActionManager().getTtsHelper();
		// While text-to-speech mode is on, the zoom combo and toast are left unchanged.
		if(ttsHelper != null && ttsHelper.isTtsMode()) return;

		if (initframeLoad && !isFinishing() && !isCalledDestroy) {
			int cmdId = FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDC_ZoomCombo}");
			Frame f = FrameEngine.getInstance().getFrame();
			if (f == null) {
				return;
			}
			ISkin skin = f.getSkin();
			if (skin == null) {
				return;
			}
			IView view = null;

			if (skin.isAPCUI() || skin.isSimpleUI()) {
				view = f.getStatusBar().findById(cmdId);
			} else if (skin.isPhoneUI() || skin.isTabletNewUI()) {
				// On phone and tablet skins the combo is looked up only with the workspace
				// unfolded and the page-setup tab item selected; otherwise view stays null.
				if (!f.getWorkspace().getFolding()) {
					int tab_preview_Id = FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_Edit}");
					TabItem toolbox_item_preview = f.getWorkspace().findWorkspaceItemById(tab_preview_Id).findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_PageSetup}"));
					if (toolbox_item_preview.isControlSelected())
						view = toolbox_item_preview.findById(cmdId);
				}
			} else {
				view = f.getCurrentToolBox().findById(cmdId);
			}

			float currentZoomFactor = getWriteInterface().getZoom(this);
			int currentZoomPercent = ZoomDlg.getZoomPercent(currentZoomFactor);

			// Percentages below 25 are not written to the combo; RTL puts the sign first, so 150
			// shows as "%150".
			if (view != null && currentZoomPercent >= 25) {
				String strPercent = (isRTL()) ? "%" + currentZoomPercent : currentZoomPercent + "%";
				((Combo) view).setSelectedByCaption(strPercent);
			}

			// Show a zoom toast when the zoom factor has changed.
			if (mPrevZoomFactor != currentZoomFactor) {
				getWriteUIManager().showZoomToast(currentZoomFactor);
				mPrevZoomFactor = currentZoomFactor;
			}
		}
	}

	@Override
	public void onLayoutEnded(int msgId, final boolean isFinished, int callbackId) {
		super.onLayoutEnded(msgId, isFinished, callbackId);
		// Runs once per open: onFilterStarted clears isInitUI when an open begins, and the memory
		// monitor resumed there is stopped here.
		if (isInitUI == false) {

			WriteMemoryMonitor m = getMemoryMonitor();
			if (m != null) {
				m.onStop();
			}

			isInitUI = true;

			getHandler().post(new Runnable() {

				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}
					if (!isFinishing() && !isDestroyed() && writeView != null) {
						writeView.update();
						writeView.getCaret().start();
						changeToolBox();

						// The page toast is shown only for an existing file whose layout has
						// finished.
						if (!documentSessionManager.isNewFile() && isFinished) {
							HWriteUiManager uiManager = (HWriteUiManager) getWriteUIManager();
							int docId = getDocId();
							uiManager.showPageToastMessage(writeInterface.getTotalPageCount(docId), writeInterface.getCurrentPage(docId));
						}
					}
				}
			});

			getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (documentSessionManager == null) {
						return;
					}

					if (!isFinishing()) {
						if (mHWriteGestureEventHandler == null) {
							return;
						}
						mHWriteGestureEventHandler.setSelectState();
						if (!documentSessionManager.isNewFile() && !documentSessionManager.isTemplateFile() && !documentSessionManager.isOnlineFile()) {
							registRecentDocs();
						}
						handleFindKey();
						mUpdateManager.updateView(0);
						writeInterface.setDisplayCaret(getDocType(), getDocId(), false);

					}

					// Run the reserved save-as-PDF job, if any.
					if (mReserveSaveAsPdf != null) {
						getHandler().post(mReserveSaveAsPdf);
						mReserveSaveAsPdf = null;
						String msg = getResources().getString(R.string.IDS_PreparingToSave);
						handleProgressDlg(204, -1, msg, false);
					}
				}
			}, 100);
		}
	}
}
