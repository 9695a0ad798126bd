package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FileActor;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.HWriteInsertObjectDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.OpenPasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WritePasswordDlg;
import com.branonia.clientlib.AuthCallback;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WritePreviewView;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import java.util.ArrayList;

public class HWrite extends AbstractWriteActivity implements
		ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener, SBeamListener,
		SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer,
		AbstractWriteActivity.ExternalKeyboardConnectionListener {

	/**
	 * Set when the open-password dialog is shown from handleOpenPasswordDocument.
	 */
	private boolean mReserveOpenPasswordDlg;

	private OpenPasswordDlg mPasswordDlg;
	private TabItem mChartTabItem;
	private Runnable mReserveJob;
	/**
	 * Holds a finish message that arrived while the splash was showing.
	 */
	private String mReserveShowFinishMsg;
	private ProgressBarDialog mProgressDialog;
	private ProgressBarAlertDialog mProgressAlertDialog;
	private WritePasswordDlg mWritePasswordDlg;
	private Splash mSplash;
	private boolean mEnableHdrFtrToolBox;
	private RecognizeView mRecognizeView;
	private Frame mMainFrame;
	private Tab mTab;
	private ToolbarTabController mWorkspaceHandler;
	/**
	 * When false, closing the finish message ends the activity instead of reopening.
	 */
	private boolean mIsExistFile = true;
	private int[] mBasicToolbarIndexes = null;
	private HWriteInsertObjectDlg mInsertObjectDlg = null;

    private boolean mWillOpenAfterSave;
    public WriteEditorView getWriteEditorView() {
        return getWriteView();
    }

    /**
     * Maps a toolbar id to its tab label. The first block applies only when the previous id is one
     * of the four basic toolbars and a new id is given. The second block runs when both the
     * previous and the current ids are basic toolbars, and it overrides the first. If nothing
     * matches, preString comes back unchanged. mBasicToolbarIndexes must be set and hold at least
     * four entries.
     */
    private String getChangeToolboxByPrevId(String preString, int preId, int curId, int newId) {
        if ((newId != -1) && ((mBasicToolbarIndexes[0] == preId)||(mBasicToolbarIndexes[1] == preId)||(mBasicToolbarIndexes[2] == preId)||(mBasicToolbarIndexes[3] == preId))) {
            if (newId == mBasicToolbarIndexes[0]) {
                preString = isViewMode() ? "{IDS_ReadOnlyMode}" : "{IDS_Edit}";
            } else if (newId == mBasicToolbarIndexes[1]) {
                preString = "{IDS_View}";
            } else if (newId == mBasicToolbarIndexes[2]) {
                preString = "{IDS_Insert}";
            } else if (newId == mBasicToolbarIndexes[3]) {
                preString = "{IDS_Format}";
            }

        }

        if (((mBasicToolbarIndexes[0] == preId)||(mBasicToolbarIndexes[1] == preId)||(mBasicToolbarIndexes[2] == preId)||(mBasicToolbarIndexes[3] == preId))
                 &&
                ((mBasicToolbarIndexes[0] == curId)||(mBasicToolbarIndexes[1] == curId)||(mBasicToolbarIndexes[2] == curId)||(mBasicToolbarIndexes[3] == curId))) {
            if (curId == mBasicToolbarIndexes[0]) {
                preString = isViewMode() ? "{IDS_ReadOnlyMode}" : "{IDS_Edit}";
            } else if (curId == mBasicToolbarIndexes[1]) {
                preString = "{IDS_View}";
            } else if (curId == mBasicToolbarIndexes[2]) {
                preString = "{IDS_Insert}";
            } else if (curId == mBasicToolbarIndexes[3]) {
                preString = "{IDS_Format}";
            }
        }

        return preString;
    }

	/**
	 * A null argument means the tab is worked out from the current selection. Only a single
	 * selected shape of type 201 shows the chart tab. Any other selection leaves "null", which
	 * never equals "{IDS_Chart}", so the chart tab is hidden.
	 */
	private void updateChartWorkspaceTab(String strCurWorkspaceTab) {
		if (strCurWorkspaceTab == null) {
			strCurWorkspaceTab = "null";

			if (getWriteView() == null) {
				return;
			}

			int type = writeInterface.getActiveShapeHandleType(getDocId());
			if (type != -1) {
				ShapeInfo info = new ShapeInfo();
				writeInterface.getSelectedShapeInfo(getDocId(), info);
				boolean isMultiSelect = writeInterface.isShapeHandlerMultiSelected(getDocId());
				if (info.mType == 201 && isMultiSelect == false) {
					strCurWorkspaceTab = "{IDS_Chart}";
				}
			}
		}

		Frame frame = FrameEngine.getInstance().getFrame();
		if (frame == null) {
			return;
		}

		// mTab and mChartTabItem are looked up once and cached. Later calls reuse them even if the
		// workspace is rebuilt.
		if (mTab == null) {
			Workspace workspace = frame.getWorkspace();
			if (workspace == null) {
				return;
			}

			WorkspaceItem item = workspace.findWorkspaceItemById(FrameEngine.getInstance()
                    .getStringManager().getIdByString(this, "{IDS_ObjectPropertyWs}"));
			if (item != null) {
				mTab = item.findWorkspaceItemTab();
			}
		}

		if (mChartTabItem == null) {
			// This uses frame.getWorkspace() without a null check. It relies on the workspace
			// lookup above having succeeded on an earlier call or in this one.
			WorkspaceItem item = frame.getWorkspace().findWorkspaceItemById(
                    FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_ObjectPropertyWs}"));

			if (item != null) {
				Tab tArea = item.findWorkspaceItemTab();
				if (tArea != null) {
					mChartTabItem = tArea.findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(this, "{IDC_ShapeWS_Tab_Chart}"));
				}
			}
		}

		if (mTab != null && mChartTabItem != null) {
			mTab.setVisibleTabItem(mChartTabItem, strCurWorkspaceTab.equals("{IDS_Chart}"));
		}
	}

	public ToolbarTabController getWorkspaceHandler() {
		return mWorkspaceHandler;
	}

	/**
	 * Posted to the UI thread because callers may be on other threads. If the activity is
	 * finishing or destroyed, the message is dropped.
	 */
	@Override
	public void showFinishMsgDialog(
			final String title, final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (HWrite.this.isFinishing() || HWrite.this.isDestroyed()) {
					return;
				}

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
					mProgressDialog.hide();
					mProgressDialog = null;
				}

				// While the splash is up, the message is stored in mReserveShowFinishMsg instead
				// of being shown here.
				if(mSplash != null) {
					hideSplash();
					mReserveShowFinishMsg = msg;
				} else {
					showFinishMsgDlgImpl(HWrite.this, msg);
				}
			}
		});
	}

	/**
	 * How the dialog closes depends on the message text. A wrong password, view mode,
	 * out-of-memory, DRM, or a missing file ends the activity. Out-of-memory also ends the process
	 * with System.exit(0). Any other message reopens the document with a null argument.
	 */
	private void showFinishMsgDlgImpl(final HWrite activity, final String message) {
		MessageBox.Builder builder = new MessageBox.Builder(activity, mMainFrame,
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.WarningType,
                getResources().getString(R.string.IDS_LordedorOffice), message);

		if (!this.isFinishing() && !this.isDestroyed()) {
			builder.show();
		}

		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog base) {

				String errWrongPassword = HWrite.this.getString(R.string.password_Incorrect);
				String errOutOfMemory = HWrite.this.getString(R.string.IDS_MsgOutOfMemory);
				String errNaskaDrm = HWrite.this.getString(R.string.IDS_NaskaDRMFileMsg);

				if (errWrongPassword.equals(message)) {
					finish();
					if (errOutOfMemory.equals(message)) {
						Log.d("HWrite", "showFinishMsgDlgImpl!!");
						System.exit(0);
					}
					return;
				}

				else if(mIsViewMode || errOutOfMemory.equals(message) || errNaskaDrm.equals(message) || mIsExistFile == false) {
					finish();
					if (errOutOfMemory.equals(message)) {
						Log.d("HWrite", "showFinishMsgDlgImpl!!");
						System.exit(0);
					}
					return;
				}
				else {
					openDocument(null);
				}
			}
		});
	}

	public MessageBox.Builder showSaveMsgDialog() {
		String message = String.format(getString(R.string.msg_lost_password),
				documentSessionManager.getFilename());
		MessageBox.Builder builder = new MessageBox.Builder(
                this, mMainFrame,
                MessageBox.MessageBoxCategory.YesNoCategory,
                MessageBox.MessageBoxIconType.QuestionType,
                getResources().getString(R.string.IDS_LordedorOffice), message);

		if (!this.isFinishing() && !this.isDestroyed()) {
			builder.show();
		}

		return builder;
	}

	public MessageBox.Builder getMsgDialog(
			MessageBox.MessageBoxCategory category,
			MessageBox.MessageBoxIconType icon, String message) {
		return getMsgDialog(category, icon,
				getResources().getString(R.string.IDS_LordedorOffice), message);
	}

	public MessageBox.Builder getMsgDialog(
			MessageBox.MessageBoxCategory category,
			MessageBox.MessageBoxIconType icon, String title, String message) {
		return new MessageBox.Builder(this, mMainFrame, category, icon,
				title, message);
	}

	@Override
	public void setTitle(CharSequence title) {
		DocumentSessionManager documentSessionManager = getDocumentSessionManager();
		// New and template documents show only the base file name. The + "" turns the CharSequence
		// into a String; a null title becomes "null".
		if((documentSessionManager != null) && ((documentSessionManager.isNewFile())||(documentSessionManager.isTemplateFile()))) {
			title = FileUtils.getFileBaseName(new String(title + ""));
		}
		super.setTitle(title);

		if (this.mMainFrame != null) {
            this.mMainFrame.setTitle(title + "");
        }
	}

	public void setWillOpenAfterSave(boolean willOpenAfterSave) {
		mWillOpenAfterSave = willOpenAfterSave;
	}

	public void setEnableHdrFtrToolBox(boolean enable) {
		mEnableHdrFtrToolBox = enable;
	}

	public boolean isEnableHdrFtrToolBox() {
		return mEnableHdrFtrToolBox;
	}

    public void setDocumentLock(boolean isLock) {
        // Locking is skipped for backup files and for everything isAvailableDocument accepts. Both
        // locking and unlocking send the same intent to a service in this package, with the URI
        // and task id. The lock is also recorded in FileLockManager. Any exception is dropped, and
        // the caller gets no signal.
        if((documentSessionManager != null) && (isAvailableDocument() == false) && (documentSessionManager.isBackupFile() == false)) {
            try {
                if (getIntent().getData() != null) {
                    Intent serviceIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
                    serviceIntent.setPackage(getPackageName());
                    serviceIntent.putExtra("lock", isLock);
                    String uri = getIntent().getData().toString();
                    serviceIntent.putExtra("file_path", uri);
                    serviceIntent.putExtra("task_id", this.getTaskId());
                    startService(serviceIntent);
                    if (isLock)
                        FileLockManager.lock(uri);
                    else
                        FileLockManager.unlock(uri);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true for documents that are not to be locked: documents opened from email,
     * new, template, online, backup and cached files.
     */
    private boolean isAvailableDocument() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String where = extras.getString("intentFrom");

            if((where != null) && (where.equals("EMAIL"))) {
                return true;
            }
        }

        String path = documentSessionManager.getFilePath();
        // documentSessionManager and its file path must be non-null here.
        if (path.contains("com.android.email")) {
            return true;
        }

        return documentSessionManager.isNewFile()
               || documentSessionManager.isTemplateFile()
               || documentSessionManager.isOnlineFile()
               || documentSessionManager.isBackupFile()
               || documentSessionManager.isCachedFile()
               || getIntent().getBooleanExtra("is_cachefile", false);
    }

    private boolean mReadOnlyMode = false;
    public void setReadOnlyMode(boolean ro) {
        mReadOnlyMode = ro;
    }
    public boolean isReadOnlyMode() {
        return mReadOnlyMode;
    }

    public void setCaretState(boolean enable) {
        Caret caret = getWriteView().getCaret();
        if (enable) {
            caret.setEnabled(true);
            caret.start();
        } else {
            caret.stop();
            caret.setEnabled(false);
        }
    }

    public void resetSoftKeyboradState() {
        if (hasAttachedKeyboardDevice()) return;

        // Selection type 6 toggles the soft keyboard. toggleSoftInput flips its current state, so
        // a second call undoes the first. Nothing happens while a hardware keyboard is attached.
        boolean validSbeamHandler = (writeInterface.getSelectionType(getDocId()) == 6);
        if (validSbeamHandler) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 0);
        }
    }

	private boolean mIsViewMode = false;

//  Go to OpenPasswordDialog
	@Override
	public void handleOpenPasswordDocument(WriteDocument document, String filePath, int type, String message) {
        // The splash is hidden before show() so it does not cover the dialog.
        // mReserveOpenPasswordDlg records that this dialog is pending.
        mPasswordDlg = new OpenPasswordDlg(this, document, filePath, type, message);
        mReserveOpenPasswordDlg = true;
        hideSplash();
        mPasswordDlg.show();
	}

	public OpenPasswordDlg getOpenPasswordDialog() {
		// Created lazily, so a dialog built by handleOpenPasswordDocument is kept and returned.
		if (mPasswordDlg == null) {
			mPasswordDlg = new OpenPasswordDlg(this);
		}
		return mPasswordDlg;
	}

	public WritePasswordDlg getWritePasswordDialog() {
		if (mWritePasswordDlg == null) {
			mWritePasswordDlg = new WritePasswordDlg(this);
		}
		return mWritePasswordDlg;
	}

	public HWriteInsertObjectDlg getInsertObjectDlg() {
		if (mInsertObjectDlg == null) {
			mInsertObjectDlg = new HWriteInsertObjectDlg();
		}
		return mInsertObjectDlg;
	}

	private ArrayList<Integer> mRecentShape = null;

	public ArrayList<Integer> getRecentShapeList() {
		return mRecentShape;
	}

	/**
	 * Keeps a most-recent-first list of at most 10 distinct shape indexes. mRecentShape must be
	 * non-null. get(i) == index unboxes, so values are compared, and remove(i) removes by
	 * position. Example: [3, 7, 5] with index 5 gives [5, 3, 7]. A full list of 10 without the
	 * index drops its last entry first.
	 */
	public void setRecentShapeIndex(int index) {
		for (int i = 0; i < mRecentShape.size(); ++i) {
			if (mRecentShape.get(i) == index) {
				mRecentShape.remove(i);
				break;
			}
		}
		int max_count = 10;
		if (mRecentShape.size() >= max_count) {
			mRecentShape.remove(mRecentShape.size() - 1);
		}
		mRecentShape.add(0, index);
	}

	@Override
	public SelectionHandler createSelectionHandler() {
		return new SelectionHandleDrawer(this, getWriteView());
	}

	private Uri mCameraImageFileUri = null;
	public Uri getCameraImageFileUri() {
		return mCameraImageFileUri;
	}

	@Override
	public void onPageChanged(int pageIndex) {
		super.onPageChanged(pageIndex);
		((HWriteUiManager) getWriteUIManager()).updatePageLabel(pageIndex);
	}

	@Override
	public void initDelay() {
		super.initDelay();
        registerFonts();
	}

	protected Uri getTempUri(Uri sourceUri, Intent i) {
		// sourceUri is not used. The intent's data is always replaced with this fixed path, and
		// that path is returned.
		String targetUriPath = "file://mnt/sdcard/new_write.docx";

		i.setData(Uri.parse(targetUriPath));
		return i.getData();
	}

	@Override
	public String getClipboardPath() {
    	// Requires shared storage to be available; getExternalFilesDir returns null otherwise.
    	return this.getExternalFilesDir(null).getPath();
    }

    @Override
    public void initContentView() {

        // Reuses the process-wide native interface if one exists, and registers a new one
        // otherwise. Then this activity is made its active document.
        writeInterface = (WriteInterface)NativeInterface.getInstance();
        if (writeInterface == null) {
            writeInterface = new WriteInterface();
            NativeInterface.setInstance(writeInterface);
        }
        writeInterface.setActiveDocument(this);

        // Common configurations are applied only before the first init.
        if (!init) {
            setCommonConfigurations();
        }

        WriteEditorView view = new WriteEditorView(this);
        writeView = view;
        view.setId(R.id.write_view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setWriteInterface(writeInterface);
        view.setDocument(this);

	    WriteInputConnection inputConnection = new WriteInputConnection(view);
        view.setInputConnection(inputConnection);
        view.createCaret();
        view.setCaretHandlerVisible(false);

        WriteScrollView scrollView = new WriteScrollView(this);
        writeScrollView = scrollView;
        scrollView.setId(R.id.write_scroll_view);
        scrollView.setWriteInterface(writeInterface);
        scrollView.setDocument(this);

        WritePreviewView previewView = new WritePreviewView(this);
        writePreviewView = previewView;
        previewView.setId(R.id.write_preview_view);
        previewView.initViews();

        mRecognizeView = new RecognizeView(this);
        mRecognizeView.setId(R.id.recognize_view);
        mRecognizeView.setVisibility(View.INVISIBLE);

        // setDefaultFocusHighlightEnabled exists only from API 26. Calling it on older devices
        // would fail at runtime.
        if (Build.VERSION.SDK_INT >= 26) {
            writeView.setDefaultFocusHighlightEnabled(false);
            writeScrollView.setDefaultFocusHighlightEnabled(false);
            writePreviewView.setDefaultFocusHighlightEnabled(false);
            mRecognizeView.setDefaultFocusHighlightEnabled(false);
        }
    }

	/**
	 * A new intent is ignored if it has no data, if the current intent has no data, if it names
	 * the same URI, or if there is no session. Otherwise the current document is unlocked and its
	 * restore file cleared before the user is asked to save.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Uri uri = intent.getData();
		if (uri == null) {
			return;
		}

		if (getIntent() == null || getIntent().getData() == null) {
			return;
		}

		Uri currentUri = getIntent().getData();
		if (uri.equals(currentUri)) {
			return;
		}

		if(documentSessionManager == null) {
			return;
		}

        if (mProgressAlertDialog != null) {
            mProgressAlertDialog.dismiss();
            mProgressAlertDialog.destroy();
            mProgressAlertDialog = null;
        }

        setDocumentLock(false);
        cleanCurrentRestoreFile();
        showAskSaveDlgBeforeOpenFile(intent);
    }

	/**
	 * Save on a cloud file runs Save As. Switching to the new intent is then deferred into
	 * mReserveJob. Save on a new, template or modified local file switches after the save-as alert
	 * completes. Save on an unmodified local file, or Cancel, switches at once.
	 */
	private void showAskSaveDlgBeforeOpenFile(final Intent intent) {
		String message = getString(R.string.IDS_MsgAskSave);
		String saveButton = getString(R.string.save);
		String cancelButton = getString(R.string.cancel);
		String title = getString(R.string.IDS_LordedorOffice);

		// 1. Create Dialog UI
		Frame frame = FrameEngine.getInstance().getFrame();
		MessageBox.Builder builder = new MessageBox.Builder(this, frame,
				MessageBox.MessageBoxCategory.UserDefinedCategory,
				MessageBox.MessageBoxIconType.QuestionType, title, message);

		// 2. Add User Defined Buttons
		// 2.1 Create buttons
		MessageBoxButton[] buttons = new MessageBoxButton[2];
		buttons[0] = builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, saveButton);
		buttons[1] = builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, cancelButton);
		// 2.2 Add created buttons to dialog
		builder.setButtons(buttons[0], buttons[1]);
		// 3. Add Listener for each button
		MessageBox.Builder.OnButtonClickListener listener = new MessageBox.Builder.OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType result) {
				if (result == MessageBox.MessageBoxButtonType.PositiveType) {
			    	Intent currentIntent = HWrite.this.getIntent();
			    	String path = null;
					if (currentIntent != null && currentIntent.getData() != null) {
						// path stays null when the current intent has no data, and it is then
						// passed to isCloudFilePath as null.
						path = Uri.parse(currentIntent.getData().toString()).getPath();
					}
					boolean isCloud = CloudServiceHelper.isCloudFilePath(path);
					if (isCloud) {
						String[] saveAsers;
				        // The format list gains "word" only when isSinbad() is true.
				        if (isSinbad()) {
				            saveAsers = new String[] { "word", "doc", "docx", "txt", "pdf" };
				        } else {
				            saveAsers = new String[] { "doc", "docx", "txt", "pdf" };
				        }
						FileActor.doSaveAs(HWrite.this, saveAsers, 1);
						setSBeamUris();

						mReserveJob = new Runnable() {
							@Override
							public void run() {
								if (isFinishing() || isDestroyed()) {
									return;
								}

								setDocumentLock(false);
								cleanCurrentRestoreFile();
								// HWrite.super skips this class's onNewIntent, which would
								// otherwise ask to save again. onResume is then called to open the
								// new intent.
								HWrite.super.onNewIntent(intent);
								onResume();
							}
						};
					} else {
						if (documentSessionManager.isNewFile()
								|| documentSessionManager.isTemplateFile()
								|| documentSessionManager.isModified()) {
							showSaveAsAlertDialog(new Runnable() {
								@Override
								public void run() {
									if (isFinishing() || isDestroyed()) {
										return;
									}

									setDocumentLock(false);
									cleanCurrentRestoreFile();
									HWrite.super.onNewIntent(intent);
									onResume();
								}
							});
						} else {
							// Nothing to save, so the switch happens directly.
							HWrite.super.onNewIntent(intent);
							onResume();
						}
					}
				} else if(result == MessageBox.MessageBoxButtonType.NegativeType) {
					HWrite.super.onNewIntent(intent);
					onResume();
				}
			}
		};
		builder.setOnButtonClickListener(listener);

		// Closing through the dialog's own close button does nothing, so the current document
		// stays open.
		builder.setMessageBoxListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dialog) {
			}
		});

		// 4. Launch Dialog
		builder.show();
	}

}
