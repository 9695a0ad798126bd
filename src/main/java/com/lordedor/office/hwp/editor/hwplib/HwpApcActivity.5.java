package com.lordedor.office.hwp.editor.hwplib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.dialog.DocPasswordConfirmDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.SaveAsDlg;
import com.branonia.clientlib.AuthCallback;
import java.io.File;

/**
 * Document editor activity. It loads the engine on a worker thread, builds its dialogs by id in
 * onCreateDialog and handles frame animation, memory trim and clipboard callbacks.
 */
public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    private String mFilePath;
    private HwpView mHwpView;
    private int mSelectedDialog;
    private boolean mIsReadOnlyMode = false;
    private ProgressBarDialog mProgressDialog = null;
    private String mOpenAutosaveFileName = null;
    private Button mUserSelectedTab = null;
    private boolean mIsUpdateFrameTab = false;

    // Loads the engine off the UI thread and notifies the handler when done.
    final class EngineLoadThread extends Thread {
        Handler handler;
        Context context;

        EngineLoadThread(Handler aHandler, Context aContext) {
            handler = aHandler;
            context = aContext;
        }

        @Override
        public final void run() {
            DebugLog.d("HwpInit", "\uc5d4\uc9c4 \ub85c\ub529 \uc2dc\uc791 : " + (System.currentTimeMillis() - HwpApcActivity.this.debugActivityTime));
            // This gives the worker thread a Looper, so code in initHwpApp that needs one, such as
            // creating a Handler, finds it. loop() is never called here, so messages posted to
            // this thread are not processed.
            Looper.prepare();
            HwpApcActivity.this.initHwpApp();
            DebugLog.d("HwpInit", "\uc5d4\uc9c4 \ub85c\ub529 \ub05d : " + (System.currentTimeMillis() - HwpApcActivity.this.debugActivityTime));

            // The message is sent only after initHwpApp has returned, so a handler reacting to
            // what == 102 can assume loading has finished. It runs on the thread that owns the
            // handler's Looper, not on this worker.
            Message msg = new Message();
            msg.what = 102;
            msg.obj = null;
            handler.sendMessage(msg);
            // An interrupt is swallowed, and the thread ends right after either way.
            try {
                sleep(0);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Each task is checked on its own, so if several tasks are non-null, cancelProgress runs once
     * for each of them.
     */
    final class PrintCancelListener implements DialogInterface.OnCancelListener {

        private PrintCancelListener() {
        }

        /**
         * Dialog 3 is not cancelable by back or outside touch, so this runs only when cancel() is
         * called on the dialog explicitly.
         */
        @Override
        public final void onCancel(DialogInterface dialogInterface) {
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

    @Override
    protected Dialog onCreateDialog(int dialogId, final Bundle args) {
        // The id is recorded for every request, including the ids below that return null.
        mSelectedDialog = dialogId;

        // Hiding the progress bar keeps it from staying above the next dialog. hide() keeps the
        // instance, so it can be shown again rather than rebuilt.
        if (this.mProgressDialog != null) {
            this.mProgressDialog.hide();
        }

        Dialog viewDialog = null;

        // Only ids 2, 3 and 22 return a Dialog to the framework. The MessageBox cases show
        // themselves and return null. The Activity does not cache a null result, so this method
        // runs again on every showDialog call for those ids, and they are rebuilt with fresh
        // arguments each time.
        switch (dialogId) {

            // However this dialog is dismissed, by Continue or otherwise, the file open starts.
            case 2: {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Waiting for a debugger");
                alertBuilder.setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertBuilder.create();
                viewDialog = alertDialog;
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        startOpenFile(null, 0);
                    }
                });
                break;
            }
            case 3: {
                // Fallback text size is 12dp in pixels, used when FrameEngine is not yet
                // available. Otherwise the skin's edit-text size is used.
                int iSize = DisplayUtil.pixelFromDP(12);
                if(FrameEngine.getInstance() != null) {
                	iSize = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize);
                }
            	// Kept in mProgressDialog so that creating any later dialog hides it first. Its
            	// cancellation goes to PrintCancelListener.
            	this.mProgressDialog = new ProgressBarDialog(this, 3, iSize);
                this.mProgressDialog.setIndeterminate(true);
                this.mProgressDialog.setCancelable(false);
                this.mProgressDialog.setOnCancelListener(new PrintCancelListener());
                viewDialog = this.mProgressDialog;
                break;
            }
            case 4:
                // Every MessageBox case needs both the engine and its frame. If either is missing,
                // nothing is shown and null is returned.
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // Cases 4, 18, 19, 20 and 21 build the same save prompt, titled with the frame
                    // title. Only the click listener that decides what happens after the answer
                    // differs.
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveMessageBoxQuitClickListener);
                    builder.show();
                }
                break;
            case 5:
                showAlertToast("DIALOG_SAVE_AS not implement");
            case 8:
                new DocPasswordConfirmDlg(this, null, 0).show(null);
                break;
            case 7:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_password_to_open), getString(R.string.hwp_ui_wrong_password));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_password_btn_ok)));
                    builder.setOnButtonClickListener(mWrongPasswordClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            // Closing the wrong-password box with its own close button reopens
                            // with a null path. Case 24 does the same but passes mFilePath.
                            openDocument(null, null);
                            return false;
                        }
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                        }
                    });
                    builder.show();
        	    }
        	    break;
            case 9:
        	    showAlertToast("DIALOG_INPUT_PASSWORD_READONLY not implement");
        	    startOpenFile(null, 0);
                break;
            case 10:
                showAlertToast("DIALOG_INPUT_PASSWORD_WRITABLE not implement");
                startOpenFile(null, 0);
        	    break;
            case 11:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // mOpenAutosaveFileName must be set before this id is shown, because new
                    // File(null) throws NullPointerException.
                    String fileName = new File(mOpenAutosaveFileName).getName();
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_ui_title_autosave_open), getString(R.string.hwp_ui_autosave_open, fileName));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_error_empty_btn_ok)));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_autosave_btn_ok)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_ui_autosave_btn_cancel)));
                    builder.setOnButtonClickListener(mAskOpenAutosaveClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            // On close, the autosave file is deleted only when the activity was
                            // started without intent data. startOpenFile then runs in every case.
                            if (getIntent().getData() == null) {
                                if (mOpenAutosaveFileName != null) {
                                    File fNew = new File(mOpenAutosaveFileName);
                                    fNew.delete();
                                    mOpenAutosaveFileName = null;
                                }
                            }
                            startOpenFile(null, 16408);
                        }
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            return false;
                        }
                    });
                    builder.show();
                }
                break;
            case 12:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    // args must be non-null and must hold the error text under the key named by
                    // hwp_key_error_openfile. A null Bundle throws here.
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_openfile), args.getString(getString(R.string.hwp_key_error_openfile)));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorOpenFileClickListener);
                    builder.show();
                }
                break;
            case 13:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_empty_filename), getString(R.string.hwp_ui_error_empty_filename));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_error_empty_btn_ok)));
                    builder.setOnButtonClickListener(mErrorEmptyFileNameClickListener);
                    builder.show();
                }
        	    break;
            case 18:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveNewDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 19:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveTemplateDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 20:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveOpenDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 21:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCancelCategory, MessageBox.MessageBoxIconType.QuestionType, getString(R.string.hwp_app_name), getString(R.string.hwp_ui_save_contents_ask, FrameEngine.getInstance().getFrame().getTitle()));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_dialog_label_save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.hwp_dialog_label_dontsave)), builder.newButton(MessageBox.MessageBoxButtonType.IgnoreType, getString(R.string.hwp_dialog_label_cancel)));
                    builder.setOnButtonClickListener(mAskToSaveRecentDocumentMessageBoxClickListener);
                    builder.show();
        	    }
        	    break;
            case 22: {
                // Style 0 is ProgressDialog.STYLE_SPINNER. It is indeterminate and can't be
                // dismissed with back.
                ProgressDialog progressDialog = new ProgressDialog(this);
                viewDialog = progressDialog;
                progressDialog.setProgressStyle(0);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                break;
            }
            case 23:
                runCommand("DocDistributeEditDlg");
                break;
            case 24:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_password_to_open), getString(R.string.hwp_ui_wrong_password));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_password_btn_ok)));
                    builder.setOnButtonClickListener(mWrongPasswordDistributeClickListener);
                    builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {
                        @Override
                        public boolean onClickOwnCloseButton(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                            openDocument(mFilePath, null);
                            return false;
                        }
                        @Override
                        public void onCloseDialog(com.lordedor.androidpc.common.control.container.Dialog dialog) {
                        }
                    });
                    builder.show();
        	    }
        	    break;
            case 25:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.WarningType, getString(R.string.IDS_AppTitle), getString(R.string.IDS_Msg_AskToSaveAndOpenFile));
                    builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                            // Positive saves first. Cloud paths always go through Save As, and
                            // local files only when the native view reports needsSaveAs. Negative
                            // skips saving and opens the new file directly. Any other button does
                            // nothing.
                            if (type == MessageBox.MessageBoxButtonType.PositiveType) {
                                if (CloudServiceHelper.isCloudFilePath(mFilePath)) {
                                    SaveAsDlg.showSaveAsDialog(16404);
                                } else {
                                    if (mHwpView.viewNative.needsSaveAs() == true) {
                                        SaveAsDlg.showSaveAsDialog(16404);
                                    } else {
                                        openFileWithSetOpenIntent();
                                    }
                                }
                            } else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
                                openFileWithSetOpenIntent();
                            }
                        }
                    });
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.IDS_Save)), builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.IDS_Cancel)));
                    builder.show();
        	    }
        	    break;
            case 26:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, getString(R.string.hwp_ui_title_error_openfile), getString(R.string.IDS_NaskaDRMFileMsg));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorOpenFileClickListener);
                    builder.show();
                }
        	    break;
            case 27:
                if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                    MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_ui_title_error_openfile), getString(R.string.IDS_DistributeTempleteFail));
                    builder.setButtons(builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.hwp_ui_openresult_btn_ok)));
                    builder.setOnButtonClickListener(mErrorDistributeTemplateClickListener);
                    builder.show();
        	    }
        	    break;
            default:
                break;
        }

        // Only dialogs returned to the framework get this key listener. MessageBox dialogs never
        // receive it.
        if (viewDialog != null) {
            viewDialog.setOnKeyListener(new DialogKeyListener());
        }

        return viewDialog;
    }

	@Override
	public void changeToolBox(Button button) {
        // Tab changes made while mIsUpdateFrameTab is true are not recorded as the user's
        // selection.
        if (!mIsUpdateFrameTab) {
            mUserSelectedTab = button;
        }
	}

    @Override
    public void showToolBox(boolean isVisible) {
        if (isVisible) {
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            StringManager sm = FrameEngine.getInstance().getStringManager();
            // A control prearranged in the item panel always wins. Otherwise the tab depends on
            // mode: ReadOnlyMode in read-only mode, Edit in any other case. Setting the selection
            // passes false in both branches.
            if (menuBar.getPrearrangedSelectedControlInItemPanel() == null) {
                Button selectedControl = null;
                if (mIsReadOnlyMode) {
                    selectedControl = (Button) menuBar.findMenuItemById(sm.getIdByString(this, "{IDS_ReadOnlyMode}"));
                } else {
                    selectedControl = (Button) menuBar.findMenuItemById(sm.getIdByString(this, "{IDS_Edit}"));
                }
                menuBar.setSelectedControl(selectedControl, false);
            } else {
                menuBar.setSelectedControl(menuBar.getPrearrangedSelectedControlInItemPanel(), false);
            }
        }
    }

	@Override
	public void onStartAnimation(int animationType, Size size, Size size2) {
		// Layout is deferred for the whole animation, so the document view isn't measured at
		// intermediate frame sizes.
		mHwpView.setDelayLayout(true);
	}

	@Override
	public void onGoingAnimation(int animationType, float status) {
		mHwpView.setDelayLayout(true);
	}

	@Override
	public void onStopAnimation(int animationType) {
		// Deferral is lifted before requestLayout. In the other order the request would still be
		// deferred, and the view would keep its pre-animation layout.
		mHwpView.setDelayLayout(false);
		
		mHwpView.requestLayout();
	}

	@Override
	public void onTrimMemory(int level) {
		String strIdentifier = "Hwp";
		// Only exact level matches are handled. TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE and the
		// RUNNING_* levels fall to default and release nothing here.
		switch (level) {
		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
			DebugLog.d(strIdentifier, "TRIM_MEMORY_BACKGROUND");
			if (mHwpView != null) {
				mHwpView.releaseResources();				
			}
			break;
		case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:

			DebugLog.d(strIdentifier, "TRIM_MEMORY_UI_HIDDEN");
			
			// When the UI is hidden, open popups are closed before the engine trims its own state,
			// and then the view's resources are released.
			FrameEngine engine = FrameEngine.getInstance();
			if (engine != null) {
				engine.closePopup();
				engine.onTrimMemoryUiHidden();
			}
			
			if (mHwpView != null) {
				mHwpView.releaseResources();
			}
		    break;
		default:
		    break;
		}		
	}
	
	@Override
	public void onTransactionTooLargeException() {
		String strMessage = getString( R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE );
        showAlertToast( strMessage );
	}
}
