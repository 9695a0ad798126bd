package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsPDFDlg;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity hosting the presentation editor. Most interface methods forward to mHslApp or
 * mHslSlideShowEditMgr and return a fixed fallback value while that object is null.
 */
public class HShow extends LordedorActivity 
						implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
	private String mDocumentPath = null;

	private AutoSaveManager mHslAutoSaveManager;
	private HslApp			mHslApp;
	private Frame mMainFrame;
	private HslSlideShowEditManager mHslSlideShowEditMgr;

	public boolean isHandoutNoteDirectionSlim() {
		if(mHslApp == null) {
			Log.d("HShow", "isHandoutNoteDirectionSlim() mHslApp is null");
			return false;
		}
		return mHslApp.isHandoutNoteDirectionSlim();
	}

	/**
	 * Returns null when the app is not ready, so callers must handle a missing list.
	 */
	public String[] getUndoList() {
		if(mHslApp == null) {
			Log.d("HShow", "getUndoList() mHslApp is null");
			return null;
		}
		return mHslApp.getUndoList();
	}

	public String[] getRedoList() {
		if(mHslApp == null) {
			Log.d("HShow", "getRedoList() mHslApp is null");
			return null;
		}
		return mHslApp.getRedoList();
	}

	/**
	 * Does nothing when there is no auto-save manager.
	 */
	public void deleteAutoSaveFile() {
		if (mHslAutoSaveManager != null)
			mHslAutoSaveManager.discardAutoSave();
	}

	/**
	 * Reports whether savePath can be written, offering Save As through a message box when it
	 * cannot. A false result may mean a dialog is still open, so callers should not treat false as
	 * a final answer.
	 */
	public boolean checkStorageWritable(final String savePath, final int flag) {
		if (savePath != null && !savePath.isEmpty() && ExternalStorageUtils.isOnSdCard(this, savePath)) {
			return true;
		}

		FileOutputStream fos;
		try {
			if (ExternalStorageUtils.isOnSdCard(this, savePath)
				 && ExternalStorageUtils.requiresDocumentAccess(this)
				 && ExternalStorageUtils.hasWritePermission(this, savePath))
				return true;

			// probe write access by opening the file for appending
			fos = new FileOutputStream(savePath, true);
		} catch (FileNotFoundException fne) {
			// Without a main frame no message box can be attached, so an unwritable path is
			// reported silently.
			if (mMainFrame == null) {
				return false;
			}

			// A path that is too long gets only a short toast and no Save As offer. The toast is
			// posted to the UI thread because this method may be called from another thread.
			if (fne.getMessage().contains("ENAMETOOLONG") == true) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HShow.this, HShow.this.getString(R.string.cloud_path_too_long), Toast.LENGTH_SHORT).show();
					}						
				});
				return false;
			}

			//filename without extension
			File f = new File(savePath);
			final String fileName = f.getName();
			// Strips the extension, for example "/sdcard/Docs/deck.show" becomes "deck.show" and
			// then "deck". The name must contain a dot for this substring to be valid.
			final String filename = fileName.substring(0, fileName.lastIndexOf("."));

			MessageBox.Builder builder = new MessageBox.Builder(HShow.this, mMainFrame,
					MessageBox.MessageBoxCategory.YesNoCategory,
					MessageBox.MessageBoxIconType.QuestionType,
					getString(R.string.IDS_MessageBoxTitle),
					getString(R.string.IDS_CheckExternalStorageWritable_MessageBox_Msg));

			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBox.MessageBoxButtonType buttonType) {
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
						// 24606: save as PDF
						if (flag == 24606) {
							SaveAsPDFDlg.showSaveAsDialog(false);
								
						} else {
							// The flag is passed through unchanged, together with the base name
							// without its extension.
							SaveAsDlg.showSaveAsDialog(flag, filename, false);
						}
					}
				}
			});

			builder.show();
			// Returns while the message box is still showing. The user's answer is handled later
			// by the listener, not by this caller.
			return false;
		}

		try {
			// The stream was opened only to test access. A failure while closing it is ignored
			// because writability has already been shown.
			fos.close();
		} catch (IOException ioe) { }
		return true;
	}

	/**
	 * Shows the Yes/No/Cancel save prompt. Nothing is shown when there is no main frame, so the
	 * listener is never called in that case.
	 */
	public void createAskToSaveMessageBoxAndShow(final MessageBox.Builder.OnButtonClickListener listener) {
		if(mMainFrame == null) {
			return;
		}

		String documentName = mDocumentPath;
		// Unsaved documents, documents with an empty path and templates are named by the frame
		// title. If the title is also empty, the localized new-document name is used.
		if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile() == true) {
			documentName = mMainFrame.getTitle();
			if (documentName == null || documentName.isEmpty()) {
				documentName = getResources().getString(R.string.IDS_NewDocumentName);
			}
		} else {
			// Keeps only the last path segment, for example "/a/b/deck.show" becomes "deck.show".
			// A path ending in '/' is left whole rather than reduced to an empty name.
			if (documentName.lastIndexOf('/') + 1 < documentName.length()) {
				documentName = documentName.substring(documentName.lastIndexOf('/') + 1);
			}
		}
		// Wraps the name in U+202A (left-to-right embedding) and U+202C (pop directional
		// formatting) so a Latin file name keeps its order inside right-to-left text.
		if (RTLUtils.isRTLLanguage(this))
			documentName = (char) 0x202a + documentName + (char) 0x202c;

		// The document name is formatted into the localized ask-to-save text.
		String asktoSaveStr = String.format(getResources().getString(R.string.IDS_AskToSave), documentName);
		MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
				MessageBox.MessageBoxCategory.YesNoCancelCategory,
				MessageBox.MessageBoxIconType.QuestionType,
				getResources().getString(R.string.IDS_MessageBoxTitle),
				asktoSaveStr);

		builder.setOnButtonClickListener(listener);
		builder.setBlockingOption(false);
		builder.show();
	}


	/**
	 * Builds the recovery prompt but does not show it, so the caller must call show(). Returns
	 * null when there is no main frame.
	 */
	public MessageBox.Builder createAutoSaveMessageBox() {
		if(mMainFrame == null) {
			return null;
		}

		String msg = getString(R.string.IDS_AutoSave_MessageBox_Msg);
		String title = getString(R.string.IDS_MessageBoxTitle);
		String positive = getString(R.string.IDS_AutoSave_MessageBox_Yes);
		String negative = getString(R.string.IDS_AutoSave_MessageBox_No);
		final String autoSavePath = mHslAutoSaveManager.getRecoverableFilePath();
		String autoSaveFileName = new File(autoSavePath).getName();

		MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
				MessageBox.MessageBoxCategory.UserDefinedCategory,
				MessageBox.MessageBoxIconType.QuestionType,
				title,
				String.format(msg, autoSaveFileName));

		MessageBoxButton buttons[] = {
				builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, positive),
				builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, negative),
		};
		builder.setButtons(buttons);

		builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

			@Override
			public void onButtonClick(MessageBoxButton button,
					MessageBox.MessageBoxButtonType buttonType) {
				// Yes locks the recoverable file and makes it the intent's data. The open started
				// when the dialog closes then loads the auto-saved copy instead of the original.
				if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
					FileLockManager.lock(autoSavePath);
					getIntent().setData(Uri.fromFile(new File(autoSavePath)));
				} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType){
					// No discards the recoverable file, and the open on close then uses the
					// intent's existing data.
					deleteAutoSaveFile();
				}
			}
		});

		builder.setMessageBoxListener(new Dialog.IDialogListener() {

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dialog) {
				// Runs after either answer, so the intent data must be set in the button listener
				// before the dialog closes.
				startOpenFileByIndent();
			}
		});
		return builder;
	}


	/**
	 * Returns -1 when the document app is not ready.
	 */
	@Override
	public int getSlideStartPageNumber() {
		if(mHslApp == null) {
			Log.d("HShow", "getSlideStartPageNumber() mHslApp is null");
			return -1;
		}
		return mHslApp.getFirstSlideNum();

	}

	@Override
	public int isExistShape(int x, int y) {
		if(mHslApp == null) {
			Log.d("HShow", "isExistShape() mHslApp is null");
			return -1;
		}
		return mHslApp.isExistShape(x, y);
	}

	@Override
	public String getFormString(int shapeIndex, int start, int end) {
		if(mHslApp == null) {
			Log.d("HShow", "getFormString() mHslApp is null");
			return null;
		}
		return mHslApp.getFormString(shapeIndex, start, end);
	}

	@Override
	public boolean setSelecetText(int startX, int startY, int endX, int endY, int bPenColorApply) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelecetText() mHslApp is null");
			return false;
		}
		return mHslApp.setSelecetText(startX, startY, endX, endY, bPenColorApply);
	}

	@Override
	public boolean setSelectTextIndex(int startIndex, int endIndex, boolean select, boolean bPenColorApply) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelectTextIndex() mHslApp is null");
			return false;
		}
		return mHslApp.setSelectTextIndex(startIndex, endIndex, select, bPenColorApply);
	}

	@Override
	public boolean setSelectedTextReplace(String text) {
		if(mHslApp == null) {
			Log.d("HShow", "setSelectedTextReplace() mHslApp is null");
			return false;
		}
		return mHslApp.setSelectedTextReplace(text);
	}

	@Override
	public int getWorkingPageIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getWorkingPageIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getWorkingPageIndex();
	}

	@Override
	public void changeSelectPage(int pageIndex) {
		if(mHslApp == null) {
			Log.d("HShow", "changeSelectPage() mHslApp is null");
			return;

		}
		// Page changes run under the shared HslApp lock so they do not interleave with other code
		// holding the same lock.
		synchronized (HslApp.mLock) {
			mHslApp.changePage(pageIndex, true, false, false);
		}
	}

	@Override
	public void setMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "setMultiSelectionMode() mHslApp is null");
			return;
		}
		mHslApp.setMultiSelectionMode();
	}

	@Override
	public void endMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "endMultiSelectionMode() mHslApp is null");
			return;
		}
		mHslApp.endMultiSelectionMode();
	}

	@Override
	public boolean isMultiSelectionMode() {
		if(mHslApp == null) {
			Log.d("HShow", "isMultiSelectionMode() mHslApp is null");
			return false;
		}
		return mHslApp.isMultiSelectionMode();
	}


    @Override
    public boolean excutePreviewTransition() {
        if(mHslApp == null) {
            Log.d("HShow", "excutePreviewTransition() mHslApp is null");
            return false;
        }
        // Layout 5 is treated as the multi-view layout, which selects preview mode 2. Every other
        // layout uses mode 1.
        final int multiview = 5;
        int pt_mode = 1;
        if (getActiveLayout() == multiview) {
            pt_mode = 2;
        }
        // Folds the workspace before the preview only in portrait, and only when the skin is
        // neither the phone UI nor the new tablet UI.
        if ((this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) &&
                (this.mMainFrame != null) && (mMainFrame.getWorkspace() != null) &&
                !FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            this.mMainFrame.getWorkspace().setFolding(true);
        }
        return mHslApp.excutePreviewTransition(pt_mode);
    }

	@Override
	public boolean applyTransition(int type, int direction, int duration, boolean applyAll) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransition() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransition(type, direction, duration, applyAll);

	}

	@Override
	public boolean applyTransitionDirection(int direction) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionDirection() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionDirection(direction);

	}

	@Override
	public boolean applyTransitionDuration(int duration) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionDuration() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionDuration(duration);
	}

	@Override
	public boolean applyTransitionSoundEmptyOrStop(boolean stop) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionSoundEmptyOrStop() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionSoundEmptyOrStop(stop);
	}

	@Override
	public boolean applyTransitionUserSound(String fileName, String filePath, boolean repeat) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionUserSound() mHslApp is null");
			return false;
		}
		return mHslApp.applyTransitionUserSound(fileName, filePath, repeat);
	}

	@Override
	public boolean applyAutoTransition(boolean onClick, boolean afterTime, int delayTime) {
		if(mHslApp == null) {
			Log.d("HShow", "applyTransitionUserSound() mHslApp is null");
			return false;
		}
		return mHslApp.applyAutoTransition(onClick, afterTime, delayTime);
	}

	@Override
	public int[] getTransitionInfo() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionInfo() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionInfo();
	}

	@Override
	public int[] getAutoTransitionCheckInfo() {
		if(mHslApp == null) {
			Log.d("HShow", "getAutoTransitionCheckInfo() mHslApp is null");
			return null;
		}
		return mHslApp.getAutoTransitionCheckInfo();
	}

	@Override
	public int getAutoTransitionDelayTime() {
		if(mHslApp == null) {
			Log.d("HShow", "getAutoTransitionDelayTime() mHslApp is null");
			return 0;
		}
		return mHslApp.getAutoTransitionDelayTime();
	}

	@Override
	public boolean getTransitionIsUseSound() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsUseSound() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsUseSound();
	}

	@Override
	public boolean getTransitionIsUseSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsUseSoundIndex() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsUseSoundIndex();
	}

	@Override
	public boolean getTransitionIsCacheSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsCacheSoundIndex() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsCacheSoundIndex();
	}

	@Override
	public int getTransitionSoundIndex() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionSoundIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getTransitionSoundIndex();
	}

	@Override
	public boolean getTransitionIsRepeatSound() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionIsRepeatSound() mHslApp is null");
			return false;
		}
		return mHslApp.getTransitionIsRepeatSound();
	}

	@Override
	public String getTransitionSoundFileName() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionSoundFileName() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionSoundFileName();
	}

	@Override
	public String getTransitionGetSoundFilePath() {
		if(mHslApp == null) {
			Log.d("HShow", "getTransitionGetSoundFilePath() mHslApp is null");
			return null;
		}
		return mHslApp.getTransitionGetSoundFilePath();
	}

	/**
	 * These slide-show editing accessors return -1 while the edit manager is absent. A few return
	 * other defaults, noted where they differ.
	 */
	@Override
	public int getShapeID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getShapeID(index);
	}

	@Override
	public int getLinkShapeID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getLinkShapeID(index);
	}

	@Override
	public int getNodeType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getNodeType(index);
	}

	@Override
	public int getAnimationID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getAnimationID(index);
	}

	@Override
	public int getPresetID(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetID(index);
	}

	@Override
	public int getPresetClass(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetClass(index);
	}

	@Override
	public int getPresetSubType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPresetSubType(index);
	}

	/**
	 * Returns 0 instead of -1 when there is no edit manager.
	 */
	@Override
	public int getMediaCommandType(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0;

		return mHslSlideShowEditMgr.getMediaCommandType(index);
	}

	@Override
	public int getDelay(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDelay(index);
	}

	@Override
	public int getDurationType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDurationType(index);
	}

	@Override
	public int getDuration(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getDuration(index);
	}

	@Override
	public int getRepeatType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRepeatType(index);
	}

	@Override
	public int getRepeatCount(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRepeatCount(index);
	}

	/**
	 * Returns three zeros when there is no manager. The loaded case reads getColor.
	 */
	@Override
	public int[] getOneColor(int index) {
		if (mHslSlideShowEditMgr == null)
			return new int[]{0, 0, 0};

		return mHslSlideShowEditMgr.getColor(index);
	}

	/**
	 * The fallback has six zeros, twice the length of the getOneColor fallback.
	 */
	@Override
	public int[] getTwoColor(int index) {
		if (mHslSlideShowEditMgr == null) {
			int[] colorValue = new int[]{0, 0, 0, 0, 0, 0};
			return colorValue;
		}
		return mHslSlideShowEditMgr.getTwoColor(index);
	}

	@Override
	public float getTransparency(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1.f;

		return mHslSlideShowEditMgr.getTransparency(index);
	}

	@Override
	public int getScaleTarget(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getScaleTarget(index);
	}

	@Override
	public float getScale(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1.f;

		return mHslSlideShowEditMgr.getScale(index);
	}

	@Override
	public int getRotation(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getRotation(index);
	}

	@Override
	public String getCaption(int index) {
		if (mHslSlideShowEditMgr == null)
			return null;

		return mHslSlideShowEditMgr.getCaption(index);
	}

	@Override
	public boolean setNewSelectItem(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.setNewSelectItem(index);
	}

	@Override
	public boolean addSelectItem(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.addSelectItem(index);
	}

	@Override
	public void clearSelectItem() {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.clearSelectItem();
	}

	@Override
	public int getItemCount() {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getItemCount();
	}

	@Override
	public int getSelectItemCount() {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getSelectItemCount();
	}

	@Override
	public int getSelectItemIndex(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getSelectItemIndex(index);
	}

	@Override
	public boolean isPanelExpand(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.isPanelExpand(index);
	}

	@Override
	public boolean clickedPanelExpand(int index) {
		if (mHslSlideShowEditMgr == null)
			return false;

		return mHslSlideShowEditMgr.clickedPanelExpand(index);
	}

	@Override
	public int getPanelType(int index) {
		if (mHslSlideShowEditMgr == null)
			return -1;

		return mHslSlideShowEditMgr.getPanelType(index);
	}

	@Override
	public boolean isContainsTextObjectShape() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsTextObjectShape();
	}

	@Override
	public boolean isContainsTableObject() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsTableObject();
	}

	@Override
	public boolean isContainsGroupObject() {
		if (mHslSlideShowEditMgr == null)
			return false;
		return mHslSlideShowEditMgr.isContainsGroupObject();
	}

	@Override
	public String getFontName(int index) {
		if (mHslSlideShowEditMgr == null)
			return null;

		return mHslSlideShowEditMgr.getFontName(index);
	}

	/**
	 * The fallback has three false flags.
	 */
	@Override
	public boolean[] getFontStyle(int index) {
		if (mHslSlideShowEditMgr == null)
			return new boolean[]{false, false, false};
		return mHslSlideShowEditMgr.getFontStyle(index);
	}

	/**
	 * The font size and size-style fallbacks are 0, not -1.
	 */
	@Override
	public float getFontSize(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0.f;
		return mHslSlideShowEditMgr.getFontSize(index);
	}

	@Override
	public int getFontSizeStyle(int index) {
		if (mHslSlideShowEditMgr == null)
			return 0;
		return mHslSlideShowEditMgr.getFontSizeStyle(index);
	}

	@Override
	public void setAnimationStartBy(int startBy) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationStartBy(startBy);
	}

	@Override
	public void setAnimationDuration(int durationType, int duration) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationDuration(durationType, duration);
	}

	@Override
	public void setAnimationDelay(int delay) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setAnimationDelay(delay);
	}

	@Override
	public void setStart(int type, int value, boolean apply) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setStart(type, value, apply);

	}

	@Override
	public void setLast(int type, int value) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setLast(type, value);
	}

	@Override
	public void setSubType(int presetClass, int presetId, int subType) {
		if (mHslSlideShowEditMgr == null)
			return;
		mHslSlideShowEditMgr.setSubType(presetClass, presetId, subType);
	}

}
