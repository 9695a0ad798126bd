package com.lordedor.office.hwp.editor.hwplib;

import android.app.ActionBar;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.dialog.SaveAsDlg;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Editor activity that connects the native engine (HwpApp) and its view to the Android lifecycle,
 * file open and save, the Branonia pickers, printing and font lists.
 */
public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private int mEditMode;

    private boolean mIsNewFile = false;
    private boolean mIsTempFile = false;
    private boolean mIsContentFile = false;

	private boolean mIsHandset;

    private RecognizeController mFreeDrawHandler;

    private GalleryHandler mGalleryHandler;

    private ShapeWorkspaceTabs mWorkspaceHandler;

    private EquationEditor mEquationHandler;

    private TextToSpeechController mTextToSpeechHandler;

    private HwpContext mPreviewHandler;

    private HwpView mHwpView;

    private Frame mMainFrame;

    private HwpApp mHwpApp;

    private File mHncDir;

    private String mFilePath;

    private String mFileType;

    private String mPassword;

    private DialogHandler mMessageBoxManager;

    private String mFileSaveArgs;

    private Handler mHandler;

    public boolean mUndoIsEnabled = false;
    public boolean mRedoIsEnabled = false;

    private boolean mChangedFontLocale = false;

    public ArrayList<HwpFontFace> mFontFaceItems;
    public ArrayList<HwpFontFace> mTempFontFaceItems;

	/**
	 * Loads the engine off the UI thread and then sends message 102 to the supplied handler.
	 * Looper.prepare() gives this thread a Looper, so initHwpApp can create Handlers on it.
	 * prepare() may be called only once per thread.
	 */
	final class EngineLoadThread extends Thread {

		Context context;
		Handler handler;

		EngineLoadThread(Handler h, Context c) {
			handler = h;
			context = c;
		}

		@Override
		public final void run() {
			DebugLog.d("HwpInit", "엔진 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime));
			Looper.prepare();

			initHwpApp();
			DebugLog.d("HwpInit", "엔진 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime));

			// 로딩 종료 Message 전송
			Message msg = new Message();
			msg.what = 102;
			msg.obj = null;
			handler.sendMessage(msg);
			try {
				sleep(0);
			} catch (InterruptedException e) {
				// ignored
			}
		}
	}

	/**
	 * The extension is lower-cased, so "a.HWP" gives "hwp". A path with no dot, or one ending in a
	 * dot, gives "". Only the last dot in the whole path counts, so a dot in a directory name such
	 * as "/x.y/file" gives "y/file".
	 */
	public String getFileExt(String filePath) {

		int index = filePath.lastIndexOf(".");
		if (index < 0)
			return "";

		String ext = filePath.substring(index + 1, filePath.length());

		return ext.toLowerCase();
	}

	/**
	 * This removes everything from the last dot onward but keeps any directory part, so "/d/a.hwp"
	 * gives "/d/a". A path with no dot comes back unchanged.
	 */
	public String getFileName(String filePath) {
		int index = filePath.lastIndexOf(".");
		if (index < 0)
			return filePath;

		return filePath.substring(0, index);
	}

    public boolean isSupportFileType(String filePath) {
        String ext = getFileExt(filePath);

        return isSupportFileExt(ext);
    }

	public boolean isSupportFileExt(String ext) {
		ext = ext.toLowerCase();
		if (ext.equals("hwp") || ext.equals("hwpx") || ext.equals("hwt") || ext.equals("hml")
				|| ext.equals("docx") || ext.equals("doc")) {
			return true;
		}
		return false;
	}

	/**
	 * This is the same set as isSupportFileExt plus "pdf". A document can be saved as PDF but not
	 * opened from one.
	 */
	public boolean isSupportFileSaveExt(String ext) {

		ext = ext.toLowerCase();
		if (ext.equals("hwp") || ext.equals("hwpx") || ext.equals("hwt") || ext.equals("hml") || ext.equals("docx") || ext.equals("doc")
                || ext.equals("pdf")) {
			return true;
		}
		return false;
	}

	public boolean isAPCUi() {
		if (FrameEngine.getInstance().getSkin().isAPCUI()) {
			return true;
		}
		return false;
	}

	public boolean isSimpleUI() {
		if (FrameEngine.getInstance().getSkin().isSimpleUI()) {
			return true;
		}
		return false;
	}

	public boolean isTabletNewUi() {
		if (FrameEngine.getInstance().getSkin().isTabletNewUI()) {
			return true;
		}
		return false;
	}

	public boolean isPhoneUi() {
		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			return true;
		}
		return false;
	}

	final class PrintCancelListener implements DialogInterface.OnCancelListener {

		private PrintCancelListener() {
		}

		@Override
		public final void onCancel(DialogInterface dialog) {
			// Each running print task is cancelled with its own progress code. More than one may
			// be cancelled if several are running.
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

    public void openDocument(String filePath, String password) {

		mPassword = password;
		startOpenFile(filePath, 0);
	}

    public void saveDocument() {

        int saveFlag = 0;

		// Anything that cannot be written back in place goes through save-as: new or template
		// files, unsupported extensions, or when saveAsValidatePassword() or checkOOM() is true.
		// saveFlag records that this path was taken.
		if (mIsNewFile || mIsTempFile	|| !isSupportFileType(mFilePath) || saveAsValidatePassword() || checkOOM()) {
			saveAsDocument(16385);
			saveFlag = 16385;
		} else {
            if (!checkStorageWritable(mFilePath, 16385)) {
                return;
            }

            File f = new File(mFilePath);

            if (!f.exists()) {
                saveAsDocument(16385);
                saveFlag = 16385;
            } else {
                startSaveFile(true, mFilePath, mFileType, mFileSaveArgs, 0);
            }
        }

        // 편집 완료 후 편집중 표시를 삭제한다
		if (mHwpView != null && mHwpView.touchHelper != null && mHwpView.touchHelper.isLocked()) {
			FileLockManager.unlock(mHwpView.touchHelper.getLockedPath());
			mHwpView.touchHelper.releaseLock();
			mHwpView.touchHelper.clearLockState();

			if (saveFlag == 16385) {
				mHwpView.touchHelper.setLockedPath(null);
			}
		}
	}

    public void saveAsDocument(int requestType) {

        // Every case opens the save-as dialog except one: the file is new, a template or
        // unsupported, property 39 is true, and caret state bit 0 is clear. Only that case goes to
        // setPasswordToDoc.
        if ((!mIsNewFile && !mIsTempFile && isSupportFileType(mFilePath))
                || !getHwpApp().getBooleanProperty(39)
                || (mHwpView.getCaretState() & 1) != 0) {
			SaveAsDlg.showSaveAsDialog(requestType);
		} else {
            setPasswordToDoc(requestType);
        }
	}

    public void saveAsBranonia(String title, String path, String ext, int requestType) {
        int requestCode = requestType;

        Intent intent = BranoniaClient.createSaveAsIntent3(title, path, ext);

        // The picker's result comes back through onActivityResult under this combined code, not
        // under the raw request type.
        requestCode = MAKE_REQUEST_CODE(0x10000, requestCode);
        startActivityForResult(intent, requestCode);
    }

    public void openBranonia(String path) {
        int requestCode = 16386;

        File baseDir = null;

        if (path != null && !path.isEmpty()) {
            baseDir = new File(path);
        }

        String[] includedExt = new String[]{"hwp", "hwpx", "hwt", "hml"};

        Intent intent = BranoniaClient.createFilePickerIntent2(baseDir);

        intent.addCategory("com.branonia.intent.category.DEFAULT");
        // The picker lists only the Hangul formats, although isSupportFileExt also accepts doc and
        // docx.
        intent.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST", includedExt);

        requestCode = MAKE_REQUEST_CODE(0x10000, requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only when the save prompt (dialog 4) was shown. A read-only view or an
     * unmodified document gives false.
     */
    public boolean askDoesThisSave() {
        if (mHwpView == null || !mHwpView.isEditable()) {
            return false;
        }

        if (mHwpView.viewNative.isModified()) {
            showDialog(4);
            return true;
        }
        return false;
    }

	public boolean askDoesThisSaveAndNewDocument() {
		// A view that is not editable still goes on when it has selected text.
		if (mHwpView == null
				|| !(mHwpView.isEditable() || mHwpView.hasSelectionText())) {
			return false;
		}

		if (mHwpView.viewNative.isModified()) {
			showDialog(18);
		} else {
            // The close is posted so it runs after this call returns, not inside it. new Handler()
            // binds to the calling thread's Looper, so that thread must have one. The method
            // returns false on both branches.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    mHwpView.setModified(false);
                    close(true);
                }
            });
		}

		return false;
	}

	public void askDoesThisSaveAndTemplateDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}

		showDialog(19);
	}

	public void askDoesThisSaveAndOpenDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}
		showDialog(20);
	}

	public void askDoesThisSaveAndRecentDocument() {
		if (mHwpView == null || !mHwpView.isEditable()) {
			return;
		}
		showDialog(21);
	}

	public void toggleKeyboard(View view) {

		// Does nothing unless soft-keyboard mode is on. SHOW_FORCED keeps the keyboard up until it
		// is toggled or hidden explicitly.
		if (!isSoftKeyboardMode()) {
			return;
		}

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Asks the view's native layer whether the given action is enabled.
	 */
	public boolean isActionEnabledByHwpActionId(int hwpActionId) {
		// Id 0 always reports disabled. A missing viewNative also reports disabled instead of
		// throwing.
		boolean ret = false;
		if (hwpActionId == 0)
			return ret;
		if (mHwpView.viewNative != null){
			ret = mHwpView.viewNative.isActionEnabled(hwpActionId);
		}
		return ret;
	}

    public boolean isCheckedAction(int actionId) {
        return mHwpApp.isCheckedAction(actionId);
    }

    public boolean isEnabledAction(int actionId) {
        return mHwpApp.isEnabledAction(actionId);
    }

    public HwpAction createAction(int actionId) {
        return mHwpApp.createAction(actionId);
    }

    /**
     * Only the undo (33920) and redo (33921) ids are tracked. Any other id is ignored.
     */
    public void setActionStatus(int actionId, boolean value) {
        if (actionId == 33920) {
            mUndoIsEnabled = value;
        }

        if (actionId == 33921) {
            mRedoIsEnabled = value;
        }
    }

    public void releaseAction(HwpAction action) {
        action.release();
    }

    public void invalidate() {
        mHwpView.updateView();
    }

    public boolean executeAction(int actionId) {
        return executeAction(actionId, true);
    }

    public boolean executeAction(int actionId, boolean drawImages) {
        boolean ret = mHwpApp.executeAction(actionId);

        // Tiles are redrawn only when drawImages is true. updateView(0) runs every time.
        if (drawImages) {
            mHwpView.refreshTiles();
        }
        updateView(0);
        return ret;
    }

    public int getParaNumIndex(HncParameterSet item) {
        return mHwpApp.getParaNumIndex(item);
    }

    public boolean getParaNumByIndex(int index, HncParameterSet item) {
        return mHwpApp.getParaNumByIndex(index, item);
    }

    public int getBulletIndex(HncParameterSet item) {
        return mHwpApp.getBulletIndex(item);
    }

    public boolean getBulletByIndex(int index, HncParameterSet item) {
        return mHwpApp.getBulletByIndex(index, item);
    }

    public int getOutlineNumIndex(HncParameterSet item) {
        return mHwpApp.getOutlineNumIndex(item);
    }

    public boolean getOutlineNumByIndex(int index, HncParameterSet item) {
        return mHwpApp.getOutlineNumByIndex(index, item);
    }

    public int getPageDefIndex(HncParameterSet item) {
        return mHwpApp.getPageDefIndex(item);
    }

    public boolean getPageDefByIndex(int index, HncParameterSet item) {
        return mHwpApp.getPageDefByIndex(index, item);
    }

    public HwpFontFace[] getFontFaces(int language) {
        return mHwpApp.getFontFaces(language);
    }

    public void onStartPreview() {
        mHwpApp.onStartPreview();
    }

    public void onDrawPreview() {
        mHwpApp.onDrawPreview();
    }

    public void onEndPreview() {
        mHwpApp.onEndPreview();

        // Removing any pending message 19 first means repeated end-preview calls collapse into one
        // message, sent 200 ms after the last call.
        mHandler.removeMessages(19);
        Message msg = new Message();
        msg.what = 19;
        mHandler.sendMessageDelayed(msg, 200);
    }

    public boolean onTextPreview(int previewIndex, int previewLength) {
        return mHwpApp.onTestPreview(previewIndex, previewLength);
    }

    public String getCurrentFontName() {
        String face = mHwpApp.getCurrentRepFontFace();
        if (face != null && face.length() > 0) {
            return face;
        }

        return "";
    }

    public String getRepFontName(String[] localizedList) {
        String face = mHwpApp.getRepFontFace(localizedList);
        if (face == null || face.length() == 0) {
            face = "";
        }

        return face;
    }

    public void setCurrentFontName(String localizedFontName) {
        mHwpApp.setRepFontFace(localizedFontName);
    }

    public float getCurrentFontSize() {
        HwpAction action = createAction(34048);
        if (action == null) {
            return 0;
        }

        // The engine stores the size in hundredths, so an item value of 1050 gives 10.5. When
        // there is no action, no default set or no item, the method returns 0.
        HncParameterSet hps = new HncParameterSet(515);
        if (!action.isDefault(hps)) {
            releaseAction(action);
            return (float)0.0f;
        }

        if (hps.itemExists(16447)) {
            return hps.getInt(16447) / 100.0f;
        }

        return 0;
    }

    /**
     * Language -1 fills the shared list once and keeps it until it is emptied. Any other language
     * rebuilds the temporary list on every call. The TreeSet drops duplicates and orders entries
     * by HwpFontFace's natural ordering, so HwpFontFace must be Comparable. Faces whose names
     * contain "Clock", "clock" or "Droid" are left out.
     */
    private void initFaceNameItems(int language) {
        if (language == -1) {
            if (mFontFaceItems != null && mFontFaceItems.size() > 0) {
                return;
            }

            if (mFontFaceItems == null) {
                mFontFaceItems = new ArrayList<HwpFontFace>();
            }
        } else {
            if (mTempFontFaceItems == null) {
                mTempFontFaceItems = new ArrayList<HwpFontFace>();
            } else {
                mTempFontFaceItems.clear();
            }
        }

        HwpFontFace[] faceList = getFontFaces(language);
        Set<HwpFontFace> set = new TreeSet<HwpFontFace>();

        DebugLog.d("Test","Size of fontFaces"+faceList.length);
        for (HwpFontFace item : faceList) {
            if (item.faceName.contains("Clock")
                    || item.faceName.contains("clock")
                    || item.faceName.contains("Droid")) {
                continue;
            }
            set.add(item);
        }

        Iterator<HwpFontFace> iterator = set.iterator();
        if (language == -1) {
            while (iterator.hasNext()) {
                mFontFaceItems.add(iterator.next());
            }
        } else {
            while (iterator.hasNext()) {
                mTempFontFaceItems.add(iterator.next());
            }
        }
    }

    public ArrayList<HwpFontFace> getFontFaceItems(int language) {
        initFaceNameItems(language);
        if (language == -1) {
            return mFontFaceItems;
        } else {
            return mTempFontFaceItems;
        }
    }

    /**
     * The match is case-insensitive on the localized name. The temporary list is searched only
     * when the shared list is non-empty. A face that is not found returns "", never null.
     */
    public String getFontFaceNameFromLocalizedName(String localizedFaceName) {
        if (mFontFaceItems != null && mFontFaceItems.size() > 0) {
            for (HwpFontFace item : mFontFaceItems) {
                if (item.localizedFaceName.compareToIgnoreCase(localizedFaceName) == 0) {
                    return item.faceName;
                }
            }

            if (mTempFontFaceItems == null || mTempFontFaceItems.size() <= 0) {
                return "";
            }

            for (HwpFontFace item : mTempFontFaceItems) {
                if (item.localizedFaceName.compareToIgnoreCase(localizedFaceName) == 0) {
                    return item.faceName;
                }
            }
        }

        return "";
    }

    /**
     * Reads and resets the flag, so a change is reported once only.
     */
    public boolean getChangeFontLocale() {
        boolean changeFontLocale = mChangedFontLocale;
        mChangedFontLocale = false;
        return changeFontLocale;
    }

    public int getPaperTypeCount() {
        return mHwpApp.getPaperTypeCount();
    }

    public String getPaperTypeName(int paperIndex) {
        return mHwpApp.getPaperTypeName(paperIndex);
    }

    public int getStyleCount() {
        return mHwpApp.getStyleCount();
    }

    public String getStyleName(int styleIndex) {
        return mHwpApp.getStyleName(styleIndex);
    }

    public boolean getStyleProperties(int styleIndex, HncParameterSet properties) {
        return mHwpApp.getStyleProperties(styleIndex, properties);
    }

    public boolean setSstyleProperties(int styleIndex, HncParameterSet properties) {
        return mHwpApp.setStyleProperties(styleIndex, properties);
    }

    public int getCurrentStyleIndex() {
        return mHwpApp.getCurrentStyleIndex();
    }

    public int getSelectedCellCount() {
        return mHwpApp.getSelectedCellCount();
    }

    public int getActionBarHeight() {
        ActionBar bar = getActionBar();

        return bar.getHeight();
    }

    public HwpView getHwpView() {
        return mHwpView;
    }

    public HwpApp getHwpApp() {
        return mHwpApp;
    }

    public RecognizeController getFreeDrawHandler() {
        return mFreeDrawHandler;
    }

    public TextToSpeechController getTextToSpeechHandler() {
        return mTextToSpeechHandler;
    }

    public HwpContext getPreviewHandler() {
        return mPreviewHandler;
    }

    public EquationEditor getEquationHandler() {
        return mEquationHandler;
    }

    public ShapeWorkspaceTabs getWorkspaceHandler() {
        return mWorkspaceHandler;
    }

    public GalleryHandler getGalleryHandler() {
        return mGalleryHandler;
    }

    public DialogHandler getMessageBoxManager() {
        return mMessageBoxManager;
    }

    public long getSelectedCtrl() {
        return mHwpApp.getSelectedCtrl();
    }

    public boolean deleteCtrl(long ctrl) {
        return mHwpApp.deleteCtrl(ctrl);
    }

    public int getEditMode() {
        return mEditMode;
    }

    public boolean isNewFile() {
        return mIsNewFile;
    }

    public boolean isTemplateFile() {
        return mIsTempFile;
    }

    public boolean isContentFile() {
        return mIsContentFile;
    }

    /**
     * With no dot in the path, last is -1 and the whole path is compared with "asv".
     */
    public boolean isAutosaveFile() {
        if (mFilePath == null) {
            return false;
        }
        int last = mFilePath.lastIndexOf(".");
        String ext = mFilePath.substring(last + 1);

        if (ext.equalsIgnoreCase("asv") == true) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isModified() {
        return mHwpView.viewNative.isModified();
    }

    public void cancelSelection() {
        getHwpView().cancelSelection();
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getHelpUrl() {
        String lang = "en";
        Locale locale = getHwpLocale();
        // Any language code starting with "ko" selects the Korean help. Every other locale falls
        // back to English.
        if (locale.getLanguage().startsWith("ko")) {
            lang = "ko";
        }
        return "file://" + "/" + getHncDir() + "/help/" + lang + "/index.html";
    }

    public String getInternalSharedDir() {
        File sharedDir = new File(mHncDir, "Shared");

        return sharedDir.getAbsolutePath();
    }

    public boolean isHandset() {
        return mIsHandset;
    }

    @Override
    public void onHspCursorInit() {
        Resources res = getResources();

        HspCursor.set(HspCursor.IDC_ARROW, "MOUSEICON_DEFAULT");
        HspCursor.set(HspCursor.IDC_COPYMOVE, res.getDrawable(R.drawable.idc_copy_cursor));
        HspCursor.set(HspCursor.IDC_CROSS, res.getDrawable(R.drawable.idc_cursor_cross));
        HspCursor.set(HspCursor.IDC_CURSOR_NO_ACTION, res.getDrawable(R.drawable.idc_no));
        HspCursor.set(HspCursor.IDC_CUR_LOCK, res.getDrawable(R.drawable.idc_cur_lock));
        HspCursor.set(HspCursor.IDC_CUR_SELECT, res.getDrawable(R.drawable.mouseicon_object_select));
        HspCursor.set(HspCursor.IDC_HAND, res.getDrawable(R.drawable.idc_hand_cursor));
        HspCursor.set(HspCursor.IDC_IBEAM_HORZ, res.getDrawable(R.drawable.idc_ibeam));
        HspCursor.set(HspCursor.IDC_IBEAM_VERT, res.getDrawable(R.drawable.idc_ibeam_vert));
        HspCursor.set(HspCursor.IDC_IBEAM_VERT_LINUX, res.getDrawable(R.drawable.idc_ibeam_vert));
        HspCursor.set(HspCursor.IDC_RESIZEALL, res.getDrawable(R.drawable.idc_cursor_move_arrow));
        HspCursor.set(HspCursor.IDC_RESIZENESW, res.getDrawable(R.drawable.idc_sizenesw));
        HspCursor.set(HspCursor.IDC_RESIZENS, res.getDrawable(R.drawable.idc_sizens));
        HspCursor.set(HspCursor.IDC_RESIZENWSE, res.getDrawable(R.drawable.idc_sizenwse));
        HspCursor.set(HspCursor.IDC_RESIZEWE, res.getDrawable(R.drawable.idc_sizewe));
        HspCursor.set(HspCursor.IDC_ROTATE_C1, res.getDrawable(R.drawable.idc_cursor_rotation));
        HspCursor.set(HspCursor.IDC_ROTATE_C2, res.getDrawable(R.drawable.idc_cursor_rotation4));
        HspCursor.set(HspCursor.IDC_SCISSOR_BTM, res.getDrawable(R.drawable.idc_scissor_btm));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFT, res.getDrawable(R.drawable.idc_scissor_left));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFTBTM, res.getDrawable(R.drawable.idc_scissor_lefbtm));
        HspCursor.set(HspCursor.IDC_SCISSOR_LEFTOP, res.getDrawable(R.drawable.idc_scissor_leftop));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHT, res.getDrawable(R.drawable.idc_scissor_right));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTBTM, res.getDrawable(R.drawable.idc_scissor_rightbtm));
        HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTOP, res.getDrawable(R.drawable.idc_scissor_rightop));
        HspCursor.set(HspCursor.IDC_SCISSOR_TOP, res.getDrawable(R.drawable.idc_scissor_top));
    }

    public void hideSoftInput() {
        if (mMainFrame == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the main frame's native widget. Nothing is hidden before
        // that widget exists.
        View view = mMainFrame.getNativeWidget();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
