package com.lordedor.office.hwrite.editor.hwritelib;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FileActor;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FindDlg;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.io.File;
import java.io.FileOutputStream;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener, SBeamListener, SideSyncDocumentSource
																								, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener {

	private String mReserveShowFinishMsg;
	private ProgressBarDialog mProgressDialog;
	private HWriteGestureEventHandler mHWriteGestureEventHandler;
	private Runnable mReserveSaveAsPdf;
	private ScribbleInputHandler scribblePadHandler;
	private String mOpenningFilePath = null;
	private boolean mOnUserLeaveHint = false;
	protected int mSideSyncFocusedPage = -1;

	/**
	 * preview and run both return false. It satisfies FindDlg's need for an actor without
	 * performing anything.
	 */
	class DummyActor extends DlgActor {
		private DummyActor(Context context) {
			mContext = context;
		}
		@Override public boolean preview(LivePreviewData data) {
			return false;
		}
		@Override  public boolean run() {
			return false;
		}
		

	}
	/**
	 * Newlines become spaces, and the text after the last dot is re-attached as the extension. A
	 * leading dot at index 0 stays in the name. Example: "/a/b\nc.docx" gives "/a/b c.docx".
	 */
	private String validateName(String name, boolean addExtension) {
		name = name.replace("\n", " ");
		String ext = FileUtils.getFileExtension(name);
		boolean hasExtension = ext.length() > 0;
		int idx = name.lastIndexOf('.');
		if (idx > 0) {
			name = name.substring(0, idx);
		}

		name.trim();
		if(hasExtension) {
			ext = "." + ext;
		}else {
			ext = "";
		}
		return name + ext;
	}

	private void registerFonts() {
		HncFontList.registerFonts(this);
		HncFontList.setDefaultFont(getString(R.string.default_font_family));
	}

	private void attachView() {
		mWriteFrame = new FrameLayout(this);

		scribblePadHandler = new ScribbleInputHandler(this);
		scribblePadHandler.setWriteInterface(writeInterface);

		scribblePadHandler.setWriteInterface(writeInterface);
		
		WritePrintPreviewView printPreviewView = new WritePrintPreviewView(this);
		printPreviewView.setId(R.id.write_print_preview_view);
		printPreviewView.setVisibility(View.GONE);

		// FrameLayout draws later children on top: caret over the document, then the scroll view,
		// print preview, recognize view and, last, the close button.
		mWriteFrame.addView(writeView);
		if (useCaretView()) {
			WriteCaretView caretView = new WriteCaretView(this);
			caretView.setWriteInterface(writeInterface);
			writeView.setCaretView(caretView);
			mWriteFrame.addView(caretView);
		}
		mWriteFrame.addView(writeScrollView);
		mWriteFrame.addView(printPreviewView);
		mWriteFrame.addView(mRecognizeView);

		mCloseFullScreenBtn = new ImageButton(this);
		mCloseFullScreenBtn.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		params.rightMargin = AndroidUtils.dpToPx(this, 40);
		params.bottomMargin = AndroidUtils.dpToPx(this, 18);
		mCloseFullScreenBtn.setLayoutParams(params);

		Drawable closeDrawable = getResources().getDrawable(R.drawable.btn_close_fullscreen);
		mCloseFullScreenBtn.setBackground(closeDrawable);
		mWriteFrame.addView(mCloseFullScreenBtn);
		mCloseFullScreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving full screen goes through the back-key path.
				onBackPressed();
			}
		});

		setContentView(mMainFrame.getNativeWidget());

		// Drag & Drop context init
		WriteEditorContext context = new WriteEditorContext(this, writeView);
		context.view.setOnDragListener(new WriteEditorContext.DragListener(context));
	}

	private void loadFrame() {
		mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
		mFrameLoadThread.setDaemon(false);
		mFrameLoadThread.start();
	}

	/**
	 * Copies the manifest meta-data "tfo.io.cache.dirname" into the same system property. A
	 * missing or empty value leaves the property untouched, and a missing package is only logged.
	 */
	private void handleBeforeCallSuperOnCrete() {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if(bundle != null) {
				String dirName = (String) bundle.get("tfo.io.cache.dirname");
				if(dirName != null && !dirName.equals("")) {
					System.setProperty("tfo.io.cache.dirname", dirName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private boolean isCallMenuBtn;

	private void changeToolBoxImpl(String szToolBoxTagName, boolean bToggle, boolean bInit) {
		FrameEngine fe = FrameEngine.getInstance();
		StringManager sm = fe.getStringManager();
		Frame frame = FrameEngine.getInstance().getFrame();

		if (frame == null) {
			return;
		}

		MenuBar mb = frame.getMenuBar();

		if(mb == null) {
			return;
		}

		ToolBox toolBox = frame.getCurrentToolBox();
		IControl pSel = frame.getMenuBar().getSelectedControl();

		int nFrom = -1;
		int nTo;
		if (mb.isFileMenuMode()) {
			nFrom = sm.getIdByString(this,"{IDS_File}");
		} else if (pSel != null) {
			nFrom = pSel.getViewId();
		}

		// nFrom is the id of what is shown now: the file menu in file-menu mode, else the selected
		// menu control. Initialization, or nothing selected, falls back to the current toolbox.
		if (bInit || nFrom == -1) {
			nFrom = toolBox.getViewId();
		}

		nTo = sm.getIdByString(this,szToolBoxTagName);
		// The same toolbox requested again with bToggle set falls to the else branch and only
		// updates status. Without bToggle the change is always applied.
		if (nFrom != nTo || !bToggle) {

			IView pListItem = mb.findMenuItemById(sm.getIdByString(this,szToolBoxTagName));
			if(pListItem != null){
				Button pUI =(Button) pListItem;
				if (!bInit && frame.getWorkspace().getAllowChangeWorkspace()) {
					// These four tags are looked up on the menu bar itself; every other tag is
					// looked up in the workspace panel.
					if(szToolBoxTagName.compareTo("{IDS_FreeDraw}") == 0
							||	szToolBoxTagName.compareTo("{IDS_Preview}") == 0
							||	szToolBoxTagName.compareTo("{IDS_TextToSpeech}") == 0
							||  szToolBoxTagName.compareTo("{IDS_Equation}") == 0){	
						pUI =(Button) mb.findMenuItemById(sm.getIdByString(this,szToolBoxTagName));
					}else{
						pUI =(Button) mb.getItemWorkspacePanel().findById(sm.getIdByString(this,szToolBoxTagName));
					}
					if (pUI != null) {
						if(fe.getFrameListener() != null && nTo != nFrom){
							fe.getFrameListener().closeWorkspaceNavigation();
						}
						fe.getFrameListener().changeWorkspace(pUI, false);
					}
				} else {
					mb.showMenuBarControl(pUI);

					// Tags other than the four above float. Those four show even while the toolbox
					// is hidden.
					boolean bFloat =   !(szToolBoxTagName.compareTo("{IDS_FreeDraw}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_Preview}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_TextToSpeech}") == 0 ||
							szToolBoxTagName.compareTo("{IDS_Equation}") == 0);

					if(!mIsShownToolBox && bFloat){
						getWriteStatusManager().updateUIStatus(-6666);
						return;				
					}
					fe.getFrameListener().changeToolBox(pUI);
				}
			}
		} else {
			// the same tool box was toggled again
			getWriteStatusManager().updateUIStatus(-6666);
			isCallMenuBtn = false;
			return;
		}

		boolean touchShowToolbox = mb.isTouchShowToolbox();
		if (!touchShowToolbox) {
			// Inside this branch the expression reduces to isCallMenuBtn || mb.getShowToolBox(). A
			// pending menu-button press forces the toolbox visible; otherwise the current
			// visibility is kept.
			boolean showToolbox = touchShowToolbox == false &&
										(isCallMenuBtn || mb.getShowToolBox())  == false ?
										false : true;
			mb.setShowToolBox(showToolbox);
		}
		// Cleared so one menu-button press affects only this change. The early returns at the
		// float check and on null frame or menu bar leave it set.
		isCallMenuBtn =false;
	}

	private boolean mIsShownToolBox = false;

	private boolean mReadOnlyMode = false;

	private ImageButton mCloseFullScreenBtn;

	private FrameLayout mWriteFrame;
	private FrameLoadThread mFrameLoadThread;
	private Frame mMainFrame;
	private 	Splash 			mSplash;		// 스플래시

	private void handleSaveAsDocument(String targetPath, String selectedExtension) {
		int exportType = 0;

		if (selectedExtension == null) {
			// Without a selected extension, the text after the last dot is used, so "a/b.docx"
			// gives "docx". A path with no dot yields the whole path.
			selectedExtension = targetPath.substring(targetPath.lastIndexOf('.') + 1);
		}

		String inDocPath = documentSessionManager.getFilePath();
		// A read-only document cannot be saved over its own path.
		if (inDocPath.equals(targetPath) && mReadOnlyMode == true) {
			MessageBox.Builder msgBox = getMsgDialog(
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.WarningType,
					getString(R.string.IDS_CannotSaveReadOnlyFileUnderTheSameName));
			if (!(isFinishing() || isDestroyed())) {
				msgBox.show();
			}
			return;
		}

		// export format codes passed to the native save
		if (selectedExtension.equals("docx"))
			exportType = 161;
		else if (selectedExtension.equals("doc"))
			exportType = 151;
		else if (selectedExtension.equals("txt"))
			exportType = 182;
		else if(selectedExtension.equals("word"))
			exportType = 211;
		
		else if (selectedExtension.equals("pdf")) {
			if (isLayouting()) {
				handleProgressDlg(170, -1,
						getResources().getString(R.string.IDS_PreparingToSave), false);
				// While layout is still running, the PDF export is held in mReserveSaveAsPdf
				// behind a progress dialog. It rechecks session and activity state because it runs
				// later.
				mReserveSaveAsPdf = new Runnable() {
					@Override
					public void run() {
						if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
						// A result of 11 is reported as a PDF that could not be created.
						if(writeInterface.saveAsPDF(getDocType(), getDocId(), targetPath, 0, getTotalPageCount(), true) == 11){
							Toast.makeText(HWrite.this, getResources().getString(R.string.IDS_CannotCreatePDF), Toast.LENGTH_SHORT).show();
						}
					}
				};
			} else {
				if(writeInterface.saveAsPDF(getDocType(), getDocId(), targetPath, 0, getTotalPageCount(), true) == 11){
					Toast.makeText(HWrite.this, getResources().getString(R.string.IDS_CannotCreatePDF), Toast.LENGTH_SHORT).show();
				}
			}
			// PDF returns here, so updateAuthorInfo and the native save below never run for it.
			afterSaveAsDocument(mTargetPath, selectedExtension);
			return;
		} else {
			// An unrecognized extension saves nothing.
			return;
		}
		
		updateAuthorInfo();

		// The native save writes to the temp save path with the export code chosen above.
		writeInterface.save(getDocType(), getDocId(), getTempSaveFilePath(), exportType);
	}

	private String mSavedFileName = null;
    @Override
    public void afterSaveAsDocument(String targetFilePath, String selectedExtension) {
        File targetFile = new File(targetFilePath);
        mSavedFileName = targetFile.getName();

        // The title is left alone for PDF, since exporting does not rename the edited document.
        // setTitle is posted because this may be called off the UI thread.
        if(!selectedExtension.equals("pdf")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitle(mSavedFileName);
                }
            });
        }
        registRecentDocs(targetFilePath);
        setPreSavePath(targetFilePath);

		scanMediaFile(targetFilePath);
    }

	private void performSave(final boolean saveAs) {

		if (documentSessionManager == null) {
			return;
		}

		boolean newFile = documentSessionManager.isNewFile();
		// A save-as of a new file first points the session at My Documents plus the default
		// document name. A trailing slash is added when missing.
		if (saveAs && newFile) {
			String mySharedPath = FileUtils.getMyDocumentsPath();
			if (!mySharedPath.endsWith("/")) {
				mySharedPath = mySharedPath + "/";
			}
			String name = mySharedPath + getResources().getString(R.string.document_name);
			name = validateName(name, false);
			documentSessionManager.setNewDocumentSession(new AndroidDocumentSession(this, "file://" + name));
		}
		
		mWriteActionManager.performAction(9999014, saveAs);

		// Runs after the action, so the template flag is cleared even for a plain save.
		documentSessionManager.setTemplateFile(false);
	}

	private void openDocumentImpl() {
		if (mHWriteGestureEventHandler == null) {
			super.finish();
		} else {
			mHWriteGestureEventHandler.initStatusInvoveHeaderFooter();	
		}

		getEventHandler().onDestroy();
		writeInterface.close(this);

		encoding = null;

		// Intent
		Intent intent = getIntent();
		// With a path, the intent's data is replaced so the reload opens that file. Without one,
		// the lock is released and the intent cleared so a blank document starts.
		if (mOpenningFilePath != null) {
			intent.setData(Uri.fromFile(new File(mOpenningFilePath)));
		} else {
			setDocumentLock(false);
			intent.setData(null);
			intent.removeExtra("local_path_chromebook");
		}

		onResume();
		// New File
		documentSessionManager.setNewFile(mOpenningFilePath == null ? true : false);
		mOpenningFilePath = null;

		initViews();
	}

	protected void finishImpl() {
		setDocumentLock(false);
		callSuper = true;

		if (documentSessionManager != null && (
				documentSessionManager.isNewFile() || documentSessionManager.isTemplateFile())) {
			// New and template documents give their number back.
			removeNewFileNumber();
		}
		
		if (writeInterface != null) {
			writeInterface.stopBackgroundJob(this);
			closeCurrentDocument();
		}
		
		// After a Bluetooth state change, only the lock on the restore file is released and the
		// file is kept. Otherwise the restore file is removed, unless the user left through the
		// user-leave hint.
		if(mChangeBluetoothState){
			mChangeBluetoothState = false;
			FileLockManager.unlock(getRestoreFilePathOfCurrentOpendFile());
		}else if (!mOnUserLeaveHint){
			cleanCurrentRestoreFile();
		}
		super.finish();
	}
	private String mFindKey;

	private RecognizeView mRecognizeView ;

	private void handleFindKey() {
		if (mFindKey != null && !mFindKey.isEmpty()) {
			writeInterface.find(getDocId(), mFindKey, false, false, 1);
			writeView.update();
			FindDlg findDlg = new FindDlg();
			// Shows the find dialog pre-filled with the key after the first search. The current
			// page is then re-applied.
			findDlg.show(new DummyActor(this), mFindKey, null,false);
			int currentPage = writeInterface.getCurrentPage(getDocId());
			writeInterface.changePage(getDocId(), currentPage);
		}
	}

	private boolean hasWriteAccess = true;
	public boolean checkExtMountWritable(final String targetPath, final String targetExt, int target) {
		hasWriteAccess = true;

		FileOutputStream out = null;
		try {
			// Probes writability by opening in append mode, so existing content is not truncated.
			// A missing file gets created.
			out = new FileOutputStream(targetPath, true);
		} catch (Exception e) {
			MessageBox.Builder dialog = new MessageBox.Builder(
					this,
					FrameEngine.getInstance().getFrame(),
					MessageBox.MessageBoxCategory.YesNoCategory,
					MessageBox.MessageBoxIconType.QuestionType,
					getString(R.string.IDS_LordedorOffice),
					getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));
			dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
					if (type == MessageBox.MessageBoxButtonType.PositiveType) {
						// On Yes, the saved save path moves to the external card app folder and
						// the save-as dialog reopens. hasWriteAccess reads false only while that
						// dialog is being opened.
						hasWriteAccess = false;
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HWrite.this);
						SharedPreferences.Editor edit = pref.edit();
						edit.putString("write_pre_save_path", "/storage/extSdCard/Android/data/" + HWrite.this.getPackageName() + "/My Documents");
						edit.commit();

						if (targetExt.equals("pdf")) {
							String[] extensions = {"pdf"};
							FileActor.doSaveAs(HWrite.this, extensions, 0, HWrite.this.getString(R.string.IDS_SaveAsPDFDlg));
						} else {
							String[] extensions = HWrite.this.isSinbad() ? new String[]{"word", "doc", "docx", "txt" , "pdf"} :
									new String[]{"doc", "docx", "txt" , "pdf"};
							FileActor.doSaveAs(HWrite.this, extensions, 1);
						}
						hasWriteAccess = true;
					}
				}
			});
			if (!(isFinishing() || isDestroyed())) {
				dialog.show();
			}
			// Returns false whenever the probe fails. The user's answer arrives later through the
			// listener.
			return false;
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch(Exception e) {
				}
			}
		}
		return true;
	}

	protected void handleProgressDlg(final int msgCmd, final int value,
			String text, final boolean save) {
		if (documentSessionManager == null) {
			return;
		}
		// A new, unmodified document shows no progress, except for the finish command 204. That
		// still runs so the caret, dialog and pending SideSync jump are cleaned up.
		if (documentSessionManager.isNewFile() &&
				documentSessionManager.isModified() == false &&
				msgCmd != 204) {
			return;
		}

		final String baseText;
		if (text == null) {
			text = getResources().getString(R.string.IDS_Progress_OpenDocument);
		}

		baseText = text;

		getHandler().post(new Runnable() {

			@Override
			public void run() {
				
				if(documentSessionManager == null || isFinishing() || isDestroyed()) return;
				
				final String filePath = (save) ? ((mSavedFileName == null) ? documentSessionManager.getFilename() :
						mSavedFileName) : documentSessionManager.getFilename();

				switch (msgCmd) {
				case 170: // progress started
					// A start command is ignored while mReserveShowFinishMsg is set.
					if(mReserveShowFinishMsg == null){

						if (save && writeView != null) {
							Caret caret = writeView.getCaret();
							if (caret != null) {
								caret.setEnabled(false);
							}
						}
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
							mProgressDialog.hide();
							mProgressDialog = null;
						}

						mProgressDialog = new ProgressBarDialog(HWrite.this, 2,
								FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize)) {
							// Back only shows a toast: open and save cannot be cancelled from the
							// dialog.
							@Override
							public void onBackPressed() {
								String toastText = save?
										HWrite.this.getString(R.string.msg_cannot_cancel_save) :
										HWrite.this.getString(R.string.msg_cannot_cancel_open);
								if(mWriteUIManager != null){
									mWriteUIManager.showToastMessage(toastText);
								}
							}
						};
						mProgressDialog.setCanceledOnTouchOutside(false);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setCancelable(true);
						String dialogTitleText = filePath;
						if (dialogTitleText != null) {
							String message = String.format(baseText, 0) + "%";
							if (!save) {
								message += "\n" + dialogTitleText;
							}
							mProgressDialog.setMessage(message);
						}

						mProgressDialog.show();
					}
					break;
				case 187: // progress updated
					if (mProgressDialog != null) {
						String message;
						// baseText is a format string taking the percent. Values over 100 are
						// clamped, so a format "%d" with value 140 shows "100%".
						if(value > 100){
							message = String.format(baseText, 100) + "%";
						}else{
							message = String.format(baseText, value) + "%";
						}
						if (!save) {
							message += "\n" + filePath;
						}
						mProgressDialog.setMessage(message);
					}
					break;
				case 204: // progress finished
					if (save && writeView != null) {
						Caret caret = writeView.getCaret();
						if (caret != null) {
							caret.setEnabled(true);
						}
					}
					if (mProgressDialog != null) {
						String message = String.format(baseText, 100) + "%";
						if (!save) {
							message += "\n" + filePath;
						}

						mProgressDialog.setMessage(message);
						// The 100% message stays visible for 300 ms before the dialog is
						// dismissed.
						getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mProgressDialog != null) {
									mProgressDialog.cancel();
									mProgressDialog.hide();
									mProgressDialog = null;
								}
								if (save) {
									AutoTest.endSavePdfTime(HWrite.this);
								}
								// A pending SideSync page is applied only once no splash is
								// showing. It is passed as mSideSyncFocusedPage + 1, and -1 means
								// nothing is pending.
								if ((mSplash == null || !mSplash.isShowing()) && mSideSyncFocusedPage != -1) {
									writeInterface.goToWhatNumber(getDocType(), getDocId(), 0, mSideSyncFocusedPage + 1, 0);
									mSideSyncFocusedPage = -1;
								}

							}
						}, 300);
					}

				}

			}
		});
	}

}
