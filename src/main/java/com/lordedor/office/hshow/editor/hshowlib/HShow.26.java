package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import java.io.File;

/**
 * Presentation editor activity that also answers slide-show host, SideSync and S Beam queries.
 * Most queries return null, -1 or 0 when mHslApp or the slide-show view is absent, so callers must
 * handle those values.
 */
public class HShow extends LordedorActivity
		implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener,
				 SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener,
				 HspCursor.CursorInitListener, AuthCallback {

	private HslLayoutManager mLayoutManager;
	private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
	private Frame mMainFrame;

	private String mDocumentPath = null;
	private boolean mIsTemplateFile = false;
	private boolean mIsSinbad = false;
	private boolean mIsMasterModeChange = false;

	// text editing 관련
	SpellingViewManager mSpellingViewManager = null;
	private Button mUserSelectedTab = null;
	ProgressBarDialog mHslProgressDialog;

	private HslApp mHslApp;
	private HslSlideShowRunShowView mHslSlideShowView;
	private AutoSaveManager mHslAutoSaveManager;

	@Override
	public Bitmap getPrevPageShot(int width, int height) {
		if (mHslApp == null) {
			return null;
		}

		// During a show, display order can differ from document order. Each display index is
		// mapped through its GUID to a document index before the hidden check and the shot.
		if ( mHslSlideShowView != null ) {
			int slideIdx = mHslSlideShowView.getWorkingPageIndex();

			// Pre-decrement starts one before the current slide and stops below 0. Hidden slides
			// are skipped, so the result can be several slides back, or null if all earlier ones
			// are hidden.
			while((slideIdx = slideIdx - 1) >= 0) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){
					return getSlidePageShot(realIdx, width, height);
				}
			}

			return null;
		}

		// Outside a show, the plain document index is used and hidden slides are not skipped.
		int wIdx = mHslApp.getWorkingPageIndex();
		int nextIdx = wIdx - 1;

		if (nextIdx < 0)
			return null;
		else
			return getSlidePageShot(nextIdx, width, height);
	}

	@Override
	public Bitmap getNextPageShot(int width, int height) {
		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int slideIdx = mHslSlideShowView.getWorkingPageIndex();

			// Same walk forward, bounded by the show's page count rather than the document's.
			while((slideIdx = slideIdx + 1) < mHslSlideShowView.getPageCount()) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){
					return getSlidePageShot(realIdx, width, height);
				}
			}

			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();
		int nextIdx = wIdx + 1;
		if (nextIdx >= mHslApp.B2BGetTotalPage())
			return null;
		else
			return getSlidePageShot(nextIdx, width, height);
	}

	@Override
	public boolean isSlideShowHide(int pageIndex) {
		if (mHslApp == null) {
			return false;
		}

		final boolean pageHide = mHslApp.isSlideShowHide(pageIndex);
		return pageHide;
	}

	@Override
	public String getSlideNote(int pageIndex) {

		if (mHslApp == null) {
			return null;
		}

		String str = mHslApp.GetSlideNoteString(pageIndex);

		return str;
	}

	@Override
	public String getFileName() {

		if (mHslApp == null) {
			return null;
		}

		final String filePath = mHslApp.getDocumentFilePath();

		return filePath;
	}

	@Override
	public int setPointerStyle(int pointerType) {

		if (mHslSlideShowView == null) {
			return -2;
		}

		boolean visible = true;
		int value = 0;

		// Resetting first means the final setPointerType and setPointerEnabled calls fully decide
		// the state. An unmapped pointerType ends as value 0 and visible, yet is still echoed back
		// as the result.
		mHslSlideShowView.setPointerType(-1);
		mHslSlideShowView.setPointerEnabled(false);

		switch (pointerType) {
			case 0:
				visible = false;
				break;
			case 1:
				value = 11;
				break;
			case 2:
				value = 1;
				break;
			case 3:
				value = 4;
				break;
			case 4:
				value = 2;
				break;
			case 5:
				value = 7;
				break;
			default:
				break;
		}

		mHslSlideShowView.setPointerType(value);
		mHslSlideShowView.setPointerEnabled(visible);
		return pointerType;
	}

	@Override
	public int getDeviceWidth() {
		if (mHslSlideShowView == null) {
			return 0;
		} else {
			return mHslSlideShowView.getViewSize(true);
		}
	}

	@Override
	public int getDeviceHeight() {
		if (mHslSlideShowView == null) {
			return 0;
		} else {
			return mHslSlideShowView.getViewSize(false);
		}
	}

	@Override
	public int setPenStyle(int penType) {

		if (mHslSlideShowView == null) {
			return 0;
		}

		// An unmapped penType passes inkMode 0 to setInkPen, and the result then depends on that
		// call.
		int inkMode = 0;

		switch (penType) {
			case 0:
				inkMode = 1;
				break;
			case 1:
				inkMode = 2;
				break;
			case 2:
				inkMode = 4;
				break;
			case 3:
				inkMode = 6;
				break;
			default:
				break;
		}

		boolean bSuccess = mHslSlideShowView.setInkPen(inkMode);

		if (!bSuccess) {
			return 0;
		}

		// The pointer is turned off only after the pen was accepted; a failed pen leaves the
		// pointer as it was.
		mHslSlideShowView.setPointerEnabled(false);

		return 1;
	}

	@Override
	public int setPenColor(int color) {

		HslAction action = createAction(34476);

		HncParameterSet param = new HncParameterSet(32772);
		int penStyle = 0;
		param.setUInt(40964, 6, penStyle);

		// Only the RGB channels are passed and alpha is dropped. For example, 0x80FF8000 gives
		// r=255, g=128, b=0.
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		param.setUInt(40965, 6, r);
		param.setUInt(40966, 6, g);
		param.setUInt(40967, 6, b);

		boolean bSuccess = action.runWithUpdatesPaused(param);

		// The action is released whether or not it succeeded.
		releaseAction(action);

		if (bSuccess) {
			return 1;
		} else {
			return 0;
		}

	}

	@Override
	public int getStatusInfo(int infoType, int data) {

		switch (infoType) {
			case 102:
				if (mHslApp == null) {
					return 0;
				}

				// Returns 1 only when an app exists and no file is open. A missing app also
				// reports 0.
				if (mHslApp.isFileOpen()) {
					return 0;
				} else {
					return 1;
				}
			case 103:
				if (mHslSlideShowView == null) {
					return 0;
				}

				// 0: Stopped, 1: Playing
				if (mHslSlideShowView.isNowShowing()) {
					return 1;
				} else {
					return 0;
				}
		}

		return 0;
	}

	@Override
	public int getWorkingSlideIndex() {
		if (mHslApp == null) {
			return -1;
		}

		// Outside a slide show this returns -1 even when a document is open.
		if (mHslSlideShowView != null) {
			return mHslSlideShowView.getWorkingPageIndex();
		} else {
			return -1;
		}
	}

	public com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager getSpellingViewManager() {
		return mSpellingViewManager;
	}

	public void setSpellingViewManager(com.lordedor.office.hshow.editor.hshowlib.view.SpellingViewManager spellingViewManager) {
		mSpellingViewManager = spellingViewManager;
	}

	@Override
	public String[] getGUIDTable() {

		// During a show the table follows display order, otherwise document order. Indexes into it
		// mean different things in the two cases.
		if (mHslSlideShowView != null) {
			int pageCount = mHslSlideShowView.getPageCount();
			String[] GUIDTable = new String[pageCount];
			for (int i = 0; i < pageCount; i++) {
				String guid = mHslSlideShowView.getPageGUIDString(i);
				GUIDTable[i] = guid;
			}
			return GUIDTable;
		}

		if (mHslApp == null) {
			return null;
		}
		int pageCount = mHslApp.B2BGetTotalPage();
		String[] GUIDTable = new String[pageCount];
		for (int i = 0; i < pageCount; i++) {
			String guid = mHslApp.getPageGUIDString(i);
			GUIDTable[i] = guid;
		}

		return GUIDTable;
	}

	@Override
	public String getGUID(int displayIdx) {

		String guid = null;
		if ( mHslSlideShowView != null ) {
			guid = mHslSlideShowView.getPageGUIDString(displayIdx);
		} else {
			if (mHslApp == null) {
				return guid;
			}
			guid = mHslApp.getPageGUIDString(displayIdx);
		}
		return guid;
	}

	@Override
	public int getSlideRealIndex(String guid) {
		if (mHslApp == null) {
			return -1;
		}

		final int index = mHslApp.GetSlidePageIndexByGuid(guid);

		return index;
	}


	@Override
	public int getSlideBeginIndex() {
		int beginIndex = -1;
		if (mHslSlideShowView == null || mHslApp == null) {
			return beginIndex;
		}
		// Maps the GUID of the first slide the show loaded to its document index.
		final String guid = mHslSlideShowView.FirstLoadPageGuid;

		beginIndex = mHslApp.GetSlidePageIndexByGuid(guid);

		return beginIndex;
	}


	@Override
	public String getPrevGUID() {

		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int				slideIdx = mHslSlideShowView.getWorkingPageIndex();

			while((slideIdx = slideIdx - 1) >= 0) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){

					return guid;
				}
			}
			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();

		// -1 means no working page. A working page of 0 becomes -1 below and also yields null.
		if (wIdx == -1)
			return null;
		else {
			wIdx = --wIdx;

			int nextIdx = wIdx;
			if (nextIdx < 0)
				return null;
			else
				return mHslApp.getPageGUIDString(nextIdx);
		}
	}

	@Override
	public String getNextGUID() {

		if (mHslApp == null) {
			return null;
		}

		if ( mHslSlideShowView != null ) {
			int				slideIdx = mHslSlideShowView.getWorkingPageIndex();

			while((slideIdx = slideIdx + 1) < mHslSlideShowView.getPageCount()) {
				String guid = mHslSlideShowView.getPageGUIDString(slideIdx);
				int realIdx = mHslApp.GetSlidePageIndexByGuid(guid);
				if(!isSlideShowHide(realIdx)){

					return guid;
				}
			}
			return null;
		}

		int wIdx = mHslApp.getWorkingPageIndex();

		int nextIdx = wIdx + 1;
		if (nextIdx >= mHslApp.B2BGetTotalPage())
			return null;
		else
			return mHslApp.getPageGUIDString(nextIdx);
	}

	@Override
	public String getSideSyncDocPath() {
		// A temporary copy is written when there is no path or the document has unsaved changes,
		// and only if an app exists. If SaveAsDocumentTemp returns 0, the possibly null or stale
		// mDocumentPath is returned instead.
		if ((mDocumentPath == null || mDocumentPath.isEmpty() || (mHslApp != null && mHslApp.DocumentModified()))
				&& mHslApp != null) {
			String uniqueTempName = makeUniqueSideSyncTempFileName();

			File dir = new File(Environment.getExternalStorageDirectory(),
					".Hnc" + File.separator + "file" + File.separator + "sidesync");
			dir.mkdirs();

			// Concatenation uses File.toString, which is the directory's path.
			String filePath = "" + dir + File.separator + uniqueTempName;

			if (mHslApp.SaveAsDocumentTemp(filePath) != 0) {
				return filePath;
			}
		}
		return mDocumentPath;
	}

	/**
	 * The name is built from a millisecond timestamp, for example "sideSyncTemp_<millis>.pptx".
	 * Two calls in the same millisecond produce the same name.
	 */
	private String makeUniqueSideSyncTempFileName() {
		String tempName = "sideSyncTemp";
		String extension = ".pptx";
		final long time = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(tempName);
		sb.append("_");
		sb.append(time);
		sb.append(extension);
		return sb.toString();
	}

	@Override
	public int getSideSyncFocusedPage() {
		if (mHslApp != null) {
			return mHslApp.getWorkingPageIndexAtNormalView();
		} else {
			return 0;
		}
	}

	private boolean preFileModeClose = false;

	@Override
	public void preChangeFileMode(boolean bEditMode) {
		// Set to true whenever the mode change leaves edit mode.
		preFileModeClose = !bEditMode;
		if (bEditMode == false) {
			updateFrameTab(false);
		}
	}

	/**
	 * is Branonia Non-Paid User
	 */
	public boolean isBranoniaNonPaidUser() {
		return policy.isNonPaidUser();
	}

	/**
	 * is Paid User
	 */
	public boolean isBranoniaPaidUser() {
		return policy.isPaidUser();
	}

	public boolean isSinbad() {
		// mIsSinbad counts only for documents opened from the Branonia app.
		if (mIsOpenedFromBranoniaApp)
			return mIsSinbad;
		else
			return false;
	}

	public void openBranonia(String filePath) {
		File path = null;
		if (filePath != null && !filePath.isEmpty()) {
			path = new File(filePath);
		}
		Intent in = BranoniaClient.createFilePickerIntent2(path);

		// Limits the picker to these presentation, template and theme extensions.
		in.putExtra("com.branonia.intent.extra.INCLUDE_EXT_LIST",
				new String[]{"pptx", "ppt", "potx", "thmx", "show", "hsdt", "htheme"});
		in.addCategory("com.branonia.intent.category.DEFAULT");
		startActivityForResult(in, 24634);
	}

	public void saveBranonia(String sourcePath, String destPath, String destName, int requestIDCode) {
		Intent in = BranoniaClient.createSaveAsIntent3(sourcePath, destPath, destName);
		// The request ID travels with the intent only when no destination name is given.
		if (destName == null)
			in.putExtra("saveRequestID", requestIDCode);
		startActivityForResult(in, 24633);
	}

	public void saveSinbad(String sourcePath, String[] extList, int selectedExtIndex,
						   String srcName, int requestIDCode) {
		Intent in = BranoniaClient.createSaveAsIntent2(sourcePath, extList, selectedExtIndex, srcName);
		if (srcName == null)
			in.putExtra("saveRequestID", requestIDCode);
		startActivityForResult(in, 24633);
	}

	/**
	 * Finishes the activity without interrupting a modal dialog. If one is open, its listener is
	 * wrapped so finishing waits until it closes. Otherwise every dialog is closed, a read error
	 * is shown, and finish runs on a later pass of the current looper.
	 */
	final void finishAfterDialogClosed() {
		com.lordedor.androidpc.common.control.container.Dialog dialog = null;
		if (FrameEngine.getInstance() != null && mMainFrame != null) {
			for (com.lordedor.androidpc.common.control.container.Dialog d : mMainFrame.getDialogManager()
					.getDialogs()) {
				if (d != null && d.isModal()) {
					dialog = d;
					break;
				}
			}
		}

		if (dialog != null) {
			IDialogListener listener = dialog.getDialogListener();
			dialog.setDialogListener(new ModalCloseListener(listener));
		} else {
			DialogUtil.closeAllDialog();
			Toast.makeText(this, HncResManager.getString("HShowUR", "IDS_ERROR_READ_FILE"),
					Toast.LENGTH_LONG).show();
			// new Handler() binds to the calling thread's looper, so this path must run on a
			// looper thread.
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
	}

	// Wraps the listener of a modal dialog so that the activity finishes once the dialog closes.
	private final class ModalCloseListener
			implements com.lordedor.androidpc.common.control.container.Dialog.IDialogListener {
		IDialogListener wrapped;

		public ModalCloseListener(IDialogListener d) {
			wrapped = d;
		}

		@Override
		public final void onCloseDialog(
				com.lordedor.androidpc.common.control.container.Dialog dialog) {
			if (wrapped != null)
				wrapped.onCloseDialog(dialog);

			// Posting lets the wrapped listener and the dialog's own close complete before all
			// dialogs are closed and the activity finishes.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public final void run() {
					DialogUtil.closeAllDialog();
					finish();
				}
			});
		}

		@Override
		public final boolean onClickOwnCloseButton(
				com.lordedor.androidpc.common.control.container.Dialog dialog) {
			if (wrapped != null)
				wrapped.onClickOwnCloseButton(dialog);
			// Always false, whatever the wrapped listener would decide.
			return false;
		}
	}

	public void toggleThumbnailViewState() {
		if (mLayoutManager != null) {

			boolean isGridShown = mLayoutManager.isCurrentGridShown();
			mLayoutManager.setThumbnailViewState(!isGridShown);
		}
	}

	/**
	 * 슬라이드 목록보기(썸네일 뷰)의 상태 값을 얻고 반환
	 *
	 * @return 썸네일뷰 상태 값 int : 0 해당 레이아웃이 아님, 그 외 1 ~ 4
	 */
	public int getThumbnailViewState() {
		int activeLayout = getActiveLayout();
		// Layouts other than 0, 1 and 7 report 0. Any orientation other than landscape, including
		// undefined, maps to 3 or 4.
		if ((activeLayout != 0)
				&& (activeLayout != 1)
				&& (activeLayout != 7))
			return 0;
		if (mLayoutManager == null) {
			return 0;
		}

		boolean isGridShown = mLayoutManager.isCurrentGridShown();
		int thumbNailState = 0;
		if (isGridShown)
			thumbNailState = (mOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 3;
		else
			thumbNailState = (mOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 2 : 4;

		return thumbNailState;
	}

	public void toggleNotesViewState() {
		if (mLayoutManager != null) {

			boolean isNotesShown = mLayoutManager.isCurrentNotesShown();
			mLayoutManager.setNotesViewState(!isNotesShown);
		}
	}

	/**
	 * 슬라이드 노트 보기의 상태값을 얻고 반환
	 *
	 * @return 노트보기 상태 값 int : 0 해당 레이아웃이 아님, 1 슬라이드 노트 보기, 2 슬라이드 노트 숨기기
	 */
	public int getNotesViewState() {
		int activeLayout = getActiveLayout();
		if ((activeLayout != 0)
				&& (activeLayout != 7))
			return 0;
		if (mLayoutManager == null) {
			return 0;
		}
		boolean isNotesShown = mLayoutManager.isCurrentNotesShown();
		int noteViewState = isNotesShown ? 1 : 2;
		return noteViewState;
	}

    public void setDimBehindValue(boolean value) {
        if (value)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

	public void broadcastMediaScan() {
	    String strMediaScan = "android.intent.action.MEDIA_SCAN";
	    // Devices with API level above 20 get a different broadcast action. No broadcast is sent
	    // when no media Uri can be built.
	    if(Build.VERSION.SDK_INT > 20) {
	        strMediaScan = "com.samsung.MEDIA_SCAN";
	    }
		Uri mediaUri = FileUriUtils.getMediaUri(this, "file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
		if (mediaUri != null) {
            Intent intent = new Intent(strMediaScan, mediaUri);
            sendBroadcast(intent);
        }
	}

	@Override
	public void onBroadcastReceive(BroadcastMessage bcMessage) {
		// Density is updated before the progress dialog is recreated. Keyboard and text editing
		// are closed before the frame engine reacts to the change.
		DisplayUtil.setCurrentDensityCategory(mMainFrame.getViewContext());
		createProgressBarAlertDialog();
		onShowFrameKeyBoard(false);
		hideSoftKeyboard();
		
		if (isTextEditing()) {
			exitTextEdit();
		}

		FrameEngine.getInstance().onChangedDensity();
	}

	@Override
	public void dexOnOffMessage() {
		// Acts only when the DeX state differs from the state recorded at start.
		if (DisplayUtil.isDeXMode(this) != mInitModeDeX) {
			String documentPath = null;
			if (mDocumentPath != null)
				documentPath = new String(mDocumentPath);

			boolean isHsaFile = false;
			if (documentPath != null) {
				// A path ending in "hsa" is treated as needing a save even without modifications.
				isHsaFile = documentPath.endsWith("hsa");
			}

			if ((documentModified() || isHsaFile) && !isReadOnlyMode()) { // 수정된 경우
				MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.WarningType,
						getString(R.string.IDS_AppTitle), String.format(getString(R.string.dex_on_off_message), getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));

				builder.setButtons(
						builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_SAVE)),
						builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_NO)));

				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public void onButtonClick(final MessageBoxButton button, final MessageBox.MessageBoxButtonType type) {
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							if (mDocumentPath != null && !mDocumentPath.isEmpty()) {
								// A direct save happens only for an existing regular file that is
								// not a backup, not internal and not a template; every other case
								// falls through to the save-as dialog. A failed storage check
								// returns with no dialog at all.
								if (!PathUtils.isHsbkFile(mDocumentPath) && !isInternalDir(mDocumentPath) && !isTemplateFile()) {
									File file = new File(mDocumentPath);
									if (file.isFile()) {
										if (!checkStorageWritable(mDocumentPath, 24610))
											return;
										saveFileAndQuit(mDocumentPath, true, true, false, false);
										return;
									} else {
										preventDuplicatedOpen(mDocumentPath, false);
									}
								}
							}
							SaveAsDlg.showSaveAsDialog(3);
						}
					}
				});

				builder.show();

				return;
			} else {
				MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.WarningType,
						getString(R.string.IDS_AppTitle),
						String.format(getString(R.string.dex_on_off_message), getString(R.string.IDS_AppTitle), getString(R.string.IDS_AppTitle)));
				builder.show();
			}
		}
	}

	public void clearUserSelectedTab() {
		mUserSelectedTab = null;
	}

	public void changeToolBoxOnly(IControl iControl) {
		FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(iControl);
		clearUserSelectedTab();
	}

	public boolean isMasterModeChange() {
		return mIsMasterModeChange;
	}

	public void resetMasterModeChange() {
		mIsMasterModeChange = false;
	}

	public boolean isTemplateFile() {
		// Non-short-circuit OR, so isThemeFile runs on every call, including when mDocumentPath is
		// null.
		return (PathUtils.isThemeFile(mDocumentPath) | mIsTemplateFile);
	}

	public void progressDialogShow() {
		// The progress dialog stays hidden while an autosave is running.
		if(mHslAutoSaveManager != null && mHslAutoSaveManager.isSaving()) {
			return;
		}

		if (mHslProgressDialog != null) {
			mHslProgressDialog.show();
		}
	}

	public void progressDialogSetCancelable(boolean value) {
		if (mHslProgressDialog != null) {
			mHslProgressDialog.setCancelable(value);
		}
	}

	@Override
	public void onProductAuth(int code, int mode, int caller) {
	}

	@Override
	public void showToolBox(boolean show) {
	}

	@Override
	public void showWorkspace(boolean isShow) {
	}

	@Override
	public void showStatusBar(boolean isShow) {

	}

	@Override
	public void showToolBar(boolean show) {
	}

	@Override
	public void onSearchText(String searchTerm) {
	}

	float LogicalToInch(float lo) {
		// 914400 logical units per inch, so 1828800 gives 2.0.
		return (lo / (float)914400.0);
	}

	public void enablePageMove() {
	}

	@Override
	public void setWillChangeLayout() {

	}

	@Override
	public String getAppName() {
		return "HShow2014";
	}

	@Override
	public boolean isNotResumeable() {
		return true;
	}

	public boolean isWifiOnly() {
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}


	@Override
	public void onRuntimePermissionActivityResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	String GetUnitString()
	{
		return "cm";
	}
}
