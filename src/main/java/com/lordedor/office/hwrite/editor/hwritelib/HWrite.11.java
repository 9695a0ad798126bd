package com.lordedor.office.hwrite.editor.hwritelib;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor;
import com.lordedor.office.hwrite.editor.hwritelib.updater.InsertActor;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.branonia.clientlib.AuthCallback;
import com.tf.base.DebugLog2;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener,ActorManager.IPreActorListener,IActivityListener,SBeamListener, SideSyncDocumentSource,
HspClipboardManager.TransactionListener,AuthCallback,IEventControllerContainer,AbstractWriteActivity.ExternalKeyboardConnectionListener{
	
	private boolean isCalledDestroy;
	private Splash mSplash;
	private int mZoomState;
	private boolean mIsIgnoreModified;
	private IFontCombo mFontEditCombo;
	private Intent originalFileIntent = null;
	private boolean mExistRestoreFile = false;
	private String mRestoreFilePath = null;
	/**
	 * 화일 복구 여부를 사용자한테 다시 물어볼지 설정
	 */
	private boolean mOpenFileRestoreCheck = true;

	/* frame */
	private Frame mMainFrame;

	private FrameLayout mWriteFrame;

	private AutoSaveManager autoSaveMgr;

	private boolean mIsPause;

	private boolean mOnUserLeaveHint = false;
	private int mSotfKeyboardHeight = -1;

	/**새로운 문서의 docId*/
	private int mNewFileId = -1;

	private boolean isShowProgress;

	private boolean mIsOutOfMemory = false;
	private boolean hasWriteAccess = true;

	/**
	 * 자동 저장 기능을 사용하는 경우 자동 저장 이후 문서 변경 사실이 있었는지 여부를 표시하는 값 
	 */
	private boolean docModifiedAfterAutoSave = false;

	/**
	 * 700 * 1024 * 1024 = 734,003,200 bytes. This is below Integer.MAX_VALUE, so the int product
	 * does not overflow before it is widened to long.
	 */
	private static final long MEMORY_SIZE = 700 * 1024 * 1024; //700MB

	@Override
	protected void onUserLeaveHint() {
		// The leave hint is recorded only while the activity is not already hidden.
		if (!this.mActivityHided) {
			this.mOnUserLeaveHint = true;
		}
		super.onUserLeaveHint();
	}

	public void setSotfKeyboardHeight(int h){
		mSotfKeyboardHeight = h;
	}

	public int getSotfKeyboardHeight(){
		return mSotfKeyboardHeight;
	}
	
	@Override
	public boolean checkRestoreFile() {

		boolean bOpenRestoreMsg=false;
		// The restore prompt opens only while the load state is 0, a restore file has been
		// recorded and the check flag is still set. Because the flag is put back to true at the
		// end of every call, clearing it skips the prompt for just one call.
		if ((getLoadState() == 0) && mExistRestoreFile && mOpenFileRestoreCheck) {
			bOpenRestoreMsg=true;
			String filePath = null;
			Uri uri = getIntent().getData();
			if (uri != null)
				filePath = uri.toString();
			else
				filePath = getIntent().getStringExtra("local_path_chromebook");
			originalFileIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
			originalFileIntent.setPackage(getPackageName());
			originalFileIntent.putExtra("lock", true);
			originalFileIntent.putExtra("file_path", filePath);
			originalFileIntent.putExtra("task_id", getTaskId());
			try {
				// From Android O the service is started as a foreground service. Any exception
				// from starting it is swallowed, and the prompt still goes ahead.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					HWrite.this.startForegroundService(originalFileIntent);
				}else{
					HWrite.this.startService(originalFileIntent);
				}
			} catch (Exception e) {
			}
			String firstRestoreFile = getFirstRestoreFileInRestoreDir();
			getIntent().putExtra("lock", true);
			FileLockManager.lockWithMode(firstRestoreFile, getTaskId());
			final MessageBox.Builder builder = createRestoreMessageBox();

			if (builder != null) {
				// The dialog is posted to the handler rather than shown inline, and the finishing
				// and destroyed checks run when the post executes, since the activity may be gone
				// by then.
				getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
							hideSplash();
							builder.show();						
						}
					}
				});
			}
		}
		//초기화
		mOpenFileRestoreCheck=true;	
		return bOpenRestoreMsg;
	}

	public String getFirstRestoreFileInRestoreDir() {
		String restoreDirPath = getRestoreDirPath();
		File restoreDir = new File(restoreDirPath);
		if(restoreDir.exists() == false || restoreDir.isDirectory() == false) return null;
		
		String[] fileList = restoreDir.list();
		if(fileList == null || fileList.length <= 0) return null;
		String firstRestoreFile = null;
		// Scans the names from the last listed one back to the first and stops at the first "hwa"
		// extension. If no name matches, the loop ends on fileList[0], which is returned whatever
		// its extension.
		for(int i=1; i<=fileList.length; ++i) {
			firstRestoreFile = restoreDirPath + "/" + fileList[fileList.length - i];
			String ext = FileUtils.getFileExtension(firstRestoreFile);
			if(ext == null) continue;
			if(ext.equals("hwa")) {
				break;
			}
		}
		
		return firstRestoreFile;
	}

	public MessageBox.Builder createRestoreMessageBox() {
		final String yes = getString(R.string.IDS_AutoSave_MessageBox_Yes);
		final String no = getString(R.string.IDS_AutoSave_MessageBox_No);
		String title = getString(R.string.IDS_LordedorOffice);
		String msg = String.format(getString(R.string.IDS_Hword_AutoSave_MessageBox_Msg),
				FileUtils.getFileName(getFirstRestoreFileInRestoreDir()));
		MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(),
				MessageBox.MessageBoxCategory.UserDefinedCategory, MessageBox.MessageBoxIconType.QuestionType,
				title, msg);

		MessageBoxButton yesBtn = builder.newButton(MessageBoxButtonType.PositiveType, yes);
		MessageBoxButton noBtn = builder.newButton(MessageBoxButtonType.NegativeType, no);
		builder.setButtons(yesBtn, noBtn);

		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
			@Override
			public void onButtonClick(MessageBoxButton clickedButton, MessageBoxButtonType mbbType) {
				String firstRestoreFile = getFirstRestoreFileInRestoreDir();
				final Intent intent = getIntent();
				if (mbbType == MessageBoxButtonType.PositiveType) {
					originalFileIntent.putExtra("lock", false);
					HWrite.this.startService(originalFileIntent);
					Uri uri = getIntent().getData();
					String orgFilePath = null;
					if(uri != null) {
						orgFilePath = uri.toString();
					} else {
						orgFilePath = getIntent().getStringExtra("local_path_chromebook");
					}
					FileLockManager.unlock(orgFilePath);
					String filePath = originalFileIntent.getStringExtra(originalFileIntent.getStringExtra("file_path"));
					if (firstRestoreFile != null && new File(firstRestoreFile).exists()) {
						// Choosing yes points the intent's data at the restore file as a file URI
						// and marks it as not new. The openNewDocument call in onCloseDialog then
						// opens that copy instead of the original.
						Uri newUri = Uri.parse("file://" + firstRestoreFile);
						intent.setData(newUri);
						intent.putExtra("local_path_chromebook", newUri);
						intent.putExtra("newfile", false); 
						FileLockManager.lockWithMode(firstRestoreFile, getTaskId());	
					  }
					} else if (mbbType == MessageBoxButtonType.NegativeType) {
						// Choosing no removes the restore files. A new document is handled only if
						// the original path is still held by FileLockManager.
						cleanRestoreFile();
                                            Uri uri = getIntent().getData();
                                            String targetPath = null;
                                            if(uri != null) {
                                                    targetPath = uri.toString();
                                            } else {
                                                    targetPath = getIntent().getStringExtra("local_path_chromebook");
                                            }
                                            if (FileLockManager.isLocked(targetPath)) {
                                                handleNewDocument(intent);
                                            }
					}
			}
		});
		
		
		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialog) {
				// This runs after either button, because closing the box is what opens the
				// document. It is skipped once destroy has begun.
				if (isCalledDestroy == false) {
					if(openNewDocument() == false){
						finish();
					}

					
					
					afterNewOpenDocuments();
					handleDismissSplashImage();
				}
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});

		return builder;
	}

	public boolean isRestoreFile() {
		boolean isRestoreFile = false;
		if (documentSessionManager != null) {
			String fileExt = FileUtils.getFileExtension(documentSessionManager.getFilePath());
			if ("hwa".equals(fileExt))
				return true;
		}
		return isRestoreFile;
	}

	@Override
	public void onDocumentModified() {
		// mIsIgnoreModified swallows exactly one modification notice and then clears itself.
		if(mIsIgnoreModified) {
			mIsIgnoreModified = false;
			return;
		}
		super.onDocumentModified();
		// Only the first modification tries to create a restore file. The flag is also set when
		// the source file does not exist, so no later edit retries. If RoBinary.fromPath throws,
		// the flag stays false and the next edit tries again.
		if (!mExistRestoreFile) {
			String filePath = documentSessionManager.getFilePath();
			RoBinary file = null;
			try {
				File srrcfile = new File(filePath);
				if (srrcfile.exists()) {
					file = RoBinary.fromPath(filePath);
					mExistRestoreFile = true;
					createRestoreFile(file);
				} else {
					file = null;
					mExistRestoreFile = true;
				}
			} catch (Exception e) {
				Log.e("WriteEditorActionManager", "failed to create restore file", e);
			} finally {
				if (file != null)
					file.close();
			}
		}
		// Each edit restarts the idle save timer (type 1), so an idle save fires only after a
		// quiet period. View mode never restarts it.
		docModifiedAfterAutoSave = true;
		if (autoSaveMgr != null && autoSaveMgr.isEnabled(1) && !isViewMode()) {
			autoSaveMgr.resetTimer(1);
		}
	}

	public ClipData getClipData() {
		return getClipboardManager().hasPrimaryClip() ? getClipboardManager().getPrimaryClip() : null;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onTrimMemory(int level) {
		// Before initialisation completes, only the base class handles the trim, because
		// mWriteFrame may not be ready.
		if (invalidInit) {
			super.onTrimMemory(level);
			return;
		}
		
		WriteEditorView driftActivityView = (WriteEditorView) mWriteFrame
				.findViewById(R.id.write_view);
		
		switch (level) {
		// When the editor view is null, this case falls through to the background case, whose own
		// null check makes it do nothing.
		case TRIM_MEMORY_UI_HIDDEN:
			if (driftActivityView != null) {
				driftActivityView.clearBitmaps();
				FrameEngine driftUIEngine = FrameEngine.getInstance();
				if (driftUIEngine != null) {
					driftUIEngine.closePopup();
					driftUIEngine.onTrimMemoryUiHidden();
				}
				System.gc(); 
				return;
			}
		case TRIM_MEMORY_BACKGROUND:
			if (driftActivityView != null) {
				Log.d("HWrite", "TRIM_MEMORY_BACKGROUND");
				driftActivityView.clearBitmaps();
				System.gc();
			}
		}
	}
	
	@Override
	public void showInvalidHyperlinkMsg(String link) {
		String msgString = new String();
		if(link.startsWith(getResources().getString(R.string.IDS_MailTo))){
			msgString = String.format(getString(R.string.IDS_FailedToAccessEmailAddress), link);
		} else {
			msgString = getString(R.string.IDS_FailedToAccessWebAddress);
		}

		Context context = this;
		MessageBox.Builder builder = new MessageBox.Builder(context, (Frame) mMainFrame, MessageBox.MessageBoxCategory.OkCategory,
				MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_LordedorOffice), msgString);
		
		if(isFinishing() == false && isDestroyed() == false){
			builder.show();
		}
	}

	public void updateAuthorInfo() {
		String userName = HspAccountManager.getUserName();
		String writerName = writeInterface.getDocInfo(this.getDocId(), 0);
		String lastwriterName = writeInterface.getDocInfo(this.getDocId(), 6);
		// Document info 0 is written only when it is empty, so the first author is kept. Info 6 is
		// overwritten with the current user every time.
		if (writerName.equals("")) {
			writeInterface.setDocInfo(this.getDocId(), 0, userName);
		}
		writeInterface.setDocInfo(this.getDocId(), 6, userName);
	}

	@Override
	public void onTransactionTooLargeException() {
		String msg=getResources().getString(R.string.msg_too_many_selections);		
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();		
	}


	private void hideSplash() {
		// The splash is set to null after dismissal, so later calls do nothing and the loading
		// time is recorded only once.
		if (mSplash != null && mSplash.isShowing()) {
			mSplash.dismiss();
			mSplash = null;

			AutoTest.endLoadingTime(this);
		}
	}

	@Override
	public void onLowNativeMemory() {
		// When mStatus is 2, filtering is stopped, a finish dialog is shown, the temp save file is
		// deleted and the method returns. When mStatus is 3, the background job is stopped,
		// mStatus drops to 1, and the common out-of-memory path follows.
		if(mStatus == 2) {
			writeInterface.requestStopFiltering(getDocType(), getDocId());
			mStatus = 0;
			System.gc();

			getHandler().post(new Runnable() {
				@Override
				public void run() {
					if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
						hideSplash();
						mRestoreFilePath = null;
						showFinishMsgDialog(getString(R.string.exit), getString(R.string.IDS_MsgOutOfMemory));
					}
				}
			});
			if (mTempSaveFilePath != null)
				new File(mTempSaveFilePath).delete();
			return;
		} else if(mStatus == 3) {
			writeInterface.stopBackgroundJob(this);
			isLayoutStopped = true;
			mStatus = 1;
		}
		final boolean isTaskCanceled = WriteAsyncTaskUtils.cancelRunningTask();
		System.gc();

		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (!HWrite.this.isFinishing() && !HWrite.this.isDestroyed()) {
					hideSplash();
					mRestoreFilePath = null;
					MessageBox.Builder msgDialog = getMsgDialog(MessageBoxCategory.OkCategory,
							MessageBoxIconType.WarningType, getString(R.string.msg_out_of_memory));
					msgDialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

						@Override
						public void onButtonClick(MessageBoxButton clickedButton, MessageBoxButtonType mbbType) {
							if(getMemoryMonitor() != null)
								getMemoryMonitor().onStop();

							// The process exits only when a running task was actually cancelled,
							// and only after the user presses the button.
							if(isTaskCanceled) {
								Log.d("HWrite", "onLowNativeMemory!!");
								System.exit(0);
							}
						}
					});

					msgDialog.show();
				}
			}
		});
	}
	
	private boolean existFile() {
		Intent fromExternal = getIntent();
		Bundle bundle = getIntent().getExtras();
		Uri via = null;
		
		if (bundle != null)
			via = (Uri) bundle.get("originaluri");
		if (via == null)
			via = fromExternal.getData();
		
		String filePath = null;
		
		if (via != null) {
			String scheme = via.getScheme();
			
			ContentResolver resolver = getContentResolver();
			String docName =
					IntentUtils.getFileNameFromIntent(resolver, getIntent());

			AndroidDocumentSession session = new AndroidDocumentSession(
					this, fromExternal.getDataString());
			
			RoBinary file = null;
			if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				InputStream is = null;
				
				try {
					is = resolver.openInputStream(getIntent().getData());
					file = RoBinary.fromStream(is, session, docName);
					filePath = Uri.fromFile(((FileRoBinary)file).srcFile).getPath();
				} catch (FileNotFoundException e) {
					showFinishMsgDialog(
								getApplicationName(), getString(R.string.msg_failed_to_open));
				} catch (IOException e) {
					throw new RuntimeException(e);
				} finally {
					IoUtil.closeQuietly(is);
				}
			} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				filePath = via.getPath();
			}
		} else {
			return false;
		}
		
		// A null filePath lands here when the content stream was not found or the scheme is
		// neither content nor file. new File(null) throws, so the activity finishes on the next
		// post and false is returned.
		try {
			File sourceFile = new File(filePath);
			return sourceFile.exists();
			
		} catch (Exception e) {
			
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			return false;
		}
	}

	@Override
	public int getCurrentWindowCount() {
		// Reports one window when no frame engine exists.
		int nCount = 1;
		FrameEngine pEngine = FrameEngine.getInstance();
		if(pEngine != null)
			nCount = pEngine.getFrameCount();
		
		return nCount;
	}

	@Override
	public void setZoomState(int state){
		mZoomState = state;
	}
	
	public int  getZoomState(){
		return mZoomState;
	}
	
	public boolean checkOutOfMemory() {
		return mIsOutOfMemory;
	}

	private boolean canStartActivity() {
		Log.d("HWrite", "HWrite.canStartActivity : documentSize : " + writeInterface.getDocumentsSize());

		// Above this native heap size the write interface is closed to free memory. The method
		// still always returns true.
		if(Debug.getNativeHeapSize() > MEMORY_SIZE) {
			writeInterface.close(this);
			System.gc();
		}
		
		return true;
	}
	
	public boolean hasWriteAccess(){
		return hasWriteAccess;
	}

	public int getCurNewFileId() {
		return mNewFileId;
	}

	public void setFontNameCombo(IFontCombo fontEditCombo){
		mFontEditCombo = fontEditCombo;
	}

	public void initData() {
		InsertActor.SHOW_LEVELS = 3;

		ShapeActor.mLastLineColor = -12947279;
		ShapeActor.mLastFillColor = -7753247;
		
	}

	/**자동 저장을 수행하고 상태를 초기화 한다.
	 * @param saveType 자동저장의 타입
	 */
	public void autoSaveOnTimeout(int saveType) {
		//DocumentSessionManager가 없다면 (문서가 열리지 않은 상태이면) 저장하지 않는다.
		if (documentSessionManager == null) {
			// 자동 저장 내부 상태 초기화
			docModifiedAfterAutoSave = false;
			return;
		}

		// Type 1 is the idle save. It saves only if there was an edit since the last autosave and
		// no save is in progress.
		if (saveType == 1) {
			if (docModifiedAfterAutoSave && !documentSessionManager.isSaving()) {
				mWriteActionManager.performAction(9999014, true);
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '쉴때 자동저장' saved.");
				}
			} else {
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '쉴때 자동저장' no save.");
				}
			}
		} else {
			boolean condition = false;
			condition = ((documentSessionManager.getFileType() == 6) || (documentSessionManager
					.getFileType() == 7)) ? true : false;
			// Every one of these must hold for the unconditional save: an edit since the last
			// autosave, not a backup, online or cached file, file type neither 6 nor 7, type 0
			// autosave enabled, and no chart loading or save in progress.
			boolean conditions[] = new boolean[6];
			conditions[0] = docModifiedAfterAutoSave;
			conditions[1] = documentSessionManager.isBackupFile() == false;
			conditions[2] = documentSessionManager.isOnlineFile() == false;
			conditions[3] = documentSessionManager.isCachedFile() == false;
			conditions[4] = condition == false;
			conditions[5] = (this.autoSaveMgr != null ? this.autoSaveMgr.isEnabled(0) : false);
			conditions[5] = conditions[5] && !documentSessionManager.isChartLoading() && !documentSessionManager.isSaving();
			boolean ignored = false;
			for (boolean condition2 : conditions) {
				ignored |= condition2 == false;
			}

			if (ignored) {
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '무조건 자동저장' no save.");
				}
			} else {
				mWriteActionManager.performAction(9999014, true);
				if (DebugLog2.isDebugEnabled()) {
					Log.d("HWriteAutosave", getDocId() + ") '무조건 자동저장' saved.");
				}
			}

			//사용자의 설정값에서 타이머를 리셋한다 (자동 저장을 할 경우, 하지 않을 경우 모두 )
			if (autoSaveMgr != null)
				autoSaveMgr.resetTimer(0);
		}

		// 자동 저장 내부 상태 초기화
		docModifiedAfterAutoSave = false;
	}
	
	public boolean isPaused() {
		return mIsPause;
	}

	@Override
	public void setShowProgress(boolean flag) {
		isShowProgress  = flag;
	}
	
	@Override
	public void showTextEncodingDialog(FileRoBinary file, WriteDocument writeDoc) {
		isShowProgress = false;
		super.showTextEncodingDialog(file, writeDoc);
	}
	
	@Override
	public String getStringByUppermost(int id) {
		// An id of 0 falls back to the default message string.
		if (id == 0)
			id = R.string.IDS_NaskaDRMFileMsg;
			
		return getString(id);
	}
	
	public AutoSaveManager getAutoSaveManager() {
		return autoSaveMgr;
	}

	public Frame getMainFrame() {
		return mMainFrame;
	}
	
	@Override
	public void SetActivityHided(boolean bHiding) {
		super.SetActivityHided(bHiding);

		// Hiding cancels both running autosave timers. Nothing here restarts them when the
		// activity is shown again.
		if (bHiding && autoSaveMgr != null) {
			// 화면이 숨겨지면 실행 중인 자동 저장 타이머를 멈춘다
			if (autoSaveMgr.idleSaveTimer != null && autoSaveMgr.idleSaveTimer.isRunning()) {
				autoSaveMgr.idleSaveTimer.cancel(true);
			}
			if (autoSaveMgr.alwaysSaveTimer != null && autoSaveMgr.alwaysSaveTimer.isRunning()) {
				autoSaveMgr.alwaysSaveTimer.cancel(true);
			}
		}
	}

}
