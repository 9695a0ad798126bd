package com.lordedor.office.hshow.editor.hshowlib;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.DialogManager;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.KeyboardManager;
import com.lordedor.androidpc.common.frame.engine.ShortCutManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.MediaUriUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.PathUtils;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.branonia.clientlib.AuthCallback;
import java.io.File;

/**
 * Activity that hosts the presentation editor. Its inner classes adapt the engine's callback
 * interfaces to methods of this activity.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener,IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
	private Frame mMainFrame = null;

	private UpdateScheduler mUpdateViewMgr = null;

	private ColorPickerCtrl mSlideShowColorPickerCtrl = null;

	private Handler mActivityHandler = new Handler(new ActivityMessageCallback());

	private boolean mIsDestroy = false;

	private boolean mIsMediaUnMounted = false;

	private boolean mIsPostQuitRunShow = false;

	private HslApp mHslApp;

	private String mSelectedKoreanConsonant = "";

	private boolean initEngineLoad = false;

	/**
	 * Autosave hooks are tied to file locks. setAutoSavePath locks a path, isAutoSaveRequired is
	 * true only while that lock is held, and onAutoSaveDone releases it.
	 */
	final class DocumentCallback implements HslApp.AutoSaveListener {
		@Override
		public final String getAutoSavePath() {
			return getDocumentPath();
		}

		@Override
		public final String getAutoSaveName() {
			return getString(R.string.IDS_NewDocumentName);
		}

		@Override
		public final void setAutoSavePath(String path) {
			FileLockManager.lock(path);
		}

		@Override
		public final boolean isAutoSaveRequired(String path) {
			return FileLockManager.isLocked(path);
		}
		
		@Override
		public final void onAutoSaveDone(String path) {
			FileLockManager.unlock(path);
		}
	}

	final class ViewCallback implements HslApp.FrameListener {
		@Override
		public final RectF getFrameRect() {
			return HShow.this.getFrameSize();
		}

		@Override
		public final void activateFrame() {
			HShow.this.activeFrame();
		}

		@Override
		public final void updateView(int iView) {
			// Requests that fail any of these guards are dropped, not queued: no app, engine not
			// loaded, no file open, or preview running.
			if (mHslApp == null) {
				Log.d("HShow", "updateView() mHslApp is null");
				return;			
			} 
			if(!initEngineLoad)
				return;
			if(!mHslApp.isFileOpen())
				return;
			
			if (mHslApp.isPreviewRun()) {
				return;
			} 
			
			// Every mapped flag is a distinct single bit (1, 2, 4, 8, 256, 512, 2048, 4096, 16384,
			// 65536, 524288).
			int lMessageId;

			int viewType = iView;

			// While the active layout is 6, every request is treated as view type 12, so the flag
			// is always 524288 whatever iView was.
			if(HShow.this.getActiveLayout() == 6)
				viewType = 12;

			// translate the view type into its update message flag
			switch (viewType) {
				case 1 :
					lMessageId = 1;
					break;
				case 2 :
					lMessageId = 2;
					break;
				case 3 :
					lMessageId = 4;
					break;
				case 4 :
					lMessageId = 8;
					break;
				case 5 :
					lMessageId = 512;
					break;
				case 6 :
					lMessageId = 2048;
					break;
				case 7 :
					lMessageId = 4096;
					break;
				case 8 :
					lMessageId = 16384;
					break;
				case 10 :
					lMessageId = 256;
					break;
				case 11 :
					lMessageId = 65536;
					break;
				case 12 :
					lMessageId = 524288;
					break;
				// Any view type without a case, such as 9 or anything above 12, gives flag 0, and
				// that 0 is still passed on.
				default:
					lMessageId = 0;
					break;
			}
			// While a progress operation runs, the flag goes to setProgressingUpdateView instead
			// of the update scheduler.
			if (isProgressing()) {
				setProgressingUpdateView(lMessageId);
				return;
			}
			mUpdateViewMgr.addUpdateFlags(lMessageId);
		}

		@Override
		public final void executeUpdateView() {
			// May be called off the UI thread, so the work is posted to it. mIsDestroy is checked
			// inside the runnable because the activity can be destroyed between posting and
			// running. The font combo is refreshed before the update is scheduled.
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (mIsDestroy) {
							return;
					}
					initFontListCombo();
					if (mUpdateViewMgr != null) {
						mUpdateViewMgr.scheduleUpdate();
					}
				}
			});	
		}

		@Override
		public final void updateImmediately() {
			HShow.this.updateImmediately();
		}

		@Override
		public final void setZoomComboText(String zoomText) {
			// Does nothing if the engine, frame, status bar or zoom combo is absent. The combo id
			// is resolved from its tag on every call.
			if (FrameEngine.getInstance() == null) {
				return;
			}
			if (mMainFrame == null) {
				return;
			}
			StatusBar statusBar = mMainFrame.getStatusBar();
			if (statusBar == null) {
				return;
			}
			Combo zoomCombo = (Combo)statusBar.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					statusBar.getViewContext(), "{IDC_ZoomCombo}"));

			if (zoomCombo != null) {
				zoomCombo.setSelectedByCaption(zoomText);
			}    	
		}

		@Override
		public final void updatePageInfo(String strPageInfo) {
			if (FrameEngine.getInstance() == null) {
			  return;
			}

			if (mMainFrame == null) {
			  return;
			}

			StatusBar statusBar = mMainFrame.getStatusBar();
			if (statusBar == null) {
				return;
			}

			Label viewPageInfo = (Label)statusBar.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					statusBar.getViewContext(), "{IDC_SlidePageInfo}"));

			if (viewPageInfo != null) {
				viewPageInfo.setCaption(strPageInfo);
			}  	
		}

		@Override
		public final boolean onKeyDownWithModifiers(int viewId, int keyCode, KeyEvent event) {
			// Mouse-sourced key events are declined here.
			if (event.getSource() == InputDevice.SOURCE_MOUSE) {
				return false;
			}

			if (FrameEngine.getInstance() == null) {
				return false;
			}

			// Shortcuts get the key first. If none matches but a popup is open, the key is still
			// reported as consumed.
			boolean bResult = FrameEngine.getInstance().getShortCutManager().onShortCut(viewId, keyCode, event);
			if (bResult) {
				return true;
			}

			if (FrameEngine.getInstance().getPopupManager() != null ) {
                if (FrameEngine.getInstance().getPopupManager().isExistPopup()) {
        			return true;
        		}
			}			

			return false;
		}
		
		@Override
		public final boolean onKeyUpWithModifiers(int viewId, int keyCode, KeyEvent event) {
			ShortCutManager shortcutManager = FrameEngine.getInstance().getShortCutManager();
			
			if (shortcutManager == null) {
				return false;
			}

			// Only reports whether a shortcut is registered under 1 for this key. It does not run
			// it.
			return shortcutManager.isExist(1, keyCode, event);
		}

		@Override
		public final boolean onKeyEvent(int keyCode, KeyEvent event) {
			if (event.getSource() == InputDevice.SOURCE_MOUSE) {
				return false;
			}

			if (FrameEngine.getInstance() == null) {
				return false;
			}

			KeyboardManager keyboardManager = FrameEngine.getInstance().getKeyboardManager();
			if (keyboardManager != null) {
				return keyboardManager.onKeyboardEvent(keyCode, event);
			}

			return false;
		}

		@Override
		public final void closePopup() {
			if (FrameEngine.getInstance() == null) {
				return;
			}
			FrameEngine.getInstance().closePopup();
		}

		/**
		 * Returns true only when the frame is ready and a popup or dialog is open. It returns
		 * false when nothing is open.
		 */
		@Override
		public final boolean isActiveWindow() {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			if (FrameEngine.getInstance().getFrameState() != FrameEngine.FrameState.FRAME_READY) {
				return false;
			}

			if (mMainFrame == null) {
				return false;
			}
			PopupManager popupManager = mMainFrame.getPopupManager();
			if (popupManager != null && popupManager.isExistPopup()) {
				return true;					
			}

			DialogManager dialogManager = mMainFrame.getDialogManager();
			if (dialogManager != null && dialogManager.hasDialog()) {
				return true;
			}
			
			return false;
		}

		@Override
		public final boolean isFullScreen() {
			if (FrameEngine.getInstance() == null) {
				return false;
			}

			return FrameEngine.getInstance().onMenuPressed();
		}

		@Override
		public final void onBackPressed() {
			HShow.this.onBackPressed();
		}
		
		@Override
		public final void setFrameTabVisible(boolean bVisible) {
			HShow.this.updateFrameTab(bVisible);
		}

		@Override
		public final void setPageNumber(int iPage) {
			if (mMainFrame == null) {
					return;
			}

			if (mMainFrame.getWorkspace() != null) {
				// Selects workspace index 4, or 1 on phone or new tablet UI.
				int iWindowSelect = 4;
	 
		        if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
		            iWindowSelect = 1;
		        }
				
		        mMainFrame.getWorkspace().setSelectIndex(iWindowSelect);
			}
		}

		@Override
		public final String getLocalizedString(String strTagName) {
			// getIdentifier returns 0 for an unknown name, and getString(0) then throws
			// Resources.NotFoundException.
			return getResources().getString(getResources().getIdentifier(strTagName, "string", getPackageName()));
		}

		@Override
		public final void showViewWithText(View view, String strText) {
			if (mMainFrame == null) {
				return;
			}

			ISkin skin = mMainFrame.getSkin();
			if (skin == null) {
				return;
			}

			// Places the tooltip above the view: y offset = -height + skin offset. For example, a
			// height of 30 with a skin offset of 5 gives -25. With no skin offset it is just -30.
			Size sizeToolTip = ToolTip.getSize(strText);
			com.lordedor.androidpc.common.control.data.Point ptOffsetDraw = skin.getToolTipOffset(view);
			int iAlignmentOffsetY = sizeToolTip.getHeight() * -1;

			if (ptOffsetDraw != null) {
				iAlignmentOffsetY = iAlignmentOffsetY + ptOffsetDraw.getY();
			}

			ToolTip.show(view, strText, Gravity.LEFT | Gravity.TOP, 0, iAlignmentOffsetY, 0);

		}

		@Override
		public final void onWindowClosed() {
			ToolTip.hide();
		}

		@Override
		public final void setContextMenuId(int iTagId) {
			HShow.this.setContextMenuSetIden(iTagId);
		}

		@Override
		public final void hideView(int nValue) {
			// The control is unlocked before nValue is set as its color.
			if (mSlideShowColorPickerCtrl != null) {
				mSlideShowColorPickerCtrl.unlockUpdateColor();
				mSlideShowColorPickerCtrl.setColor(nValue);
			}
		}

		@Override
		public final Point getAbsolutePoint() {
			// Without a frame, (0, 0) is returned.
			if (mMainFrame == null) {
				return new Point(0, 0);
			}

			com.lordedor.androidpc.common.control.data.Point pointFrame = mMainFrame.getFrameAbsolutePoint();

			int[] location = new int[2];
			mMainFrame.getLocationInWindow(location);

			// Y is made relative by subtracting the frame's window y. For example, a frame y of
			// 200 with a window location y of 50 gives 150. X is returned unchanged.
			return new Point(pointFrame.getX(), pointFrame.getY() - location[1]);
		}

		@Override
		public final boolean isPhoneUIType() {
			return FrameEngine.getInstance().getSkin().isPhoneUI();
		}

        @Override
        public final boolean isSimpleUIType() {
            return FrameEngine.getInstance().getSkin().isSimpleUI();
        }
		
		@Override
		public final void onShowNoteTextView() {
			HShow.this.onNotifyShowNoteTextView();
		}

		@Override
		public final boolean isNoteVisible() {
			return mIsDestroy;
		}

		@Override
		public final void makeFileNotify(String path) {
			// A null or empty path is ignored.
			if (path == null) {
				return;
			} 
			if (path.isEmpty()) {
				return;
			}
			Uri uri = Uri.fromFile(new File(path));
	
			String sFileExt = PathUtils.getExtension(path);
			
	        // The intent's type is set to the file extension from PathUtils, not a MIME type. The
	        // media scan follows.
	        getIntent().setDataAndType(uri,sFileExt);
	        scanMediaFile(uri);			
		}

		@Override
		public final void deleteFileNotify(String path) {
			if (path == null) {
				return;
			}

			if (path.isEmpty()) {
				return;
			}
			
			// Removes the MediaStore entry for the path in the external files collection. If no
			// entry is found, nothing happens.
			Uri uri = MediaUriUtils.findMediaUri(HShow.this, MediaStore.Files.getContentUri("external"), path);
			if (uri != null) {
				getContentResolver().delete(uri, null, null);
			}
		}

		@Override
		public final void clearUserSelectedTab() {
			HShow.this.clearUserSelectedTab(); 
		}
	}
  
	/**
	 * Forwards engine requests to activity methods, mostly of the same name without the trailing
	 * 2.
	 */
	final class AppActionCallback implements HslApp.AppListener {
		@Override
		public final void onRegisterFonts() {
			registerFonts();
		}

		@Override
		public final void onInitLayout(int iLayout) {
			initLayout(iLayout);
		}

		@Override
		public final void setActiveLayout2(int iLayout) {
			setActiveLayout(iLayout);
		}

		@Override
		public final void updateLayout2(int iLayout) {
			updateLayout(iLayout);
		}

		@Override
		public final void onHyperlinkClicked2(int ltype, String link) {
			String strLink = link;
			// Type 0 is a URL and must pass URLUtil.isValidUrl. An invalid one shows a warning
			// with the link, and nothing is launched.
			if (ltype == 0) {
				if (!URLUtil.isValidUrl(strLink)) {
					String m_strFormat = String.format(
							getResources().getString(
									R.string.IDS_HYPERLINK_URL_ERROR), strLink);

					new MessageBox.Builder(
							HShow.this,mMainFrame,
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.WarningType,
							getResources().getString(R.string.IDS_MessageBoxTitle),
							m_strFormat)
							.show();
					return;
				}
			} else if (ltype == 1) {
				// Type 1 is mail. "mailto:" is prefixed unless already present; the check is
				// case-sensitive.
				if (strLink.startsWith("mailto:") == false) {
					strLink = "mailto:" + strLink;
				}
			}

			// Only types 0 and 1 launch anything. Other types are ignored.
			switch (ltype) {
				case 0 :
				case 1 :
					launchUrlHandler(strLink);
					break;

				default:
					break;
			}  

		}

		@Override
		public final boolean executeActionApp2(int nAction) {
			return executeActionApp(nAction);
		}

		@Override
		public final void runShow2(int iPageNumber) {
			runShow(iPageNumber);
		}

		@Override
		public final void quitRunShow2() {
		  	// When mIsPostQuitRunShow is set, quitting is deferred through handler message 18
		  	// instead of running now. With no handler, nothing happens.
		  	if (mIsPostQuitRunShow == true) {
		  		if (mActivityHandler != null) {
		  			mActivityHandler.sendEmptyMessage(18);
		  		}
		  	} else {
				quitRunShow();
		  	}
		}

		@Override
		public final void runPreviewAnimation2() {
			runPreviewAnimation();
		}

		@Override
		public final void quitPreviewAnimation2() {
			quitPreviewAnimation();
		}

		@Override
		public final void runPlayShow2() {
			runPlayShow();
		}

		@Override
		public final void quitPlayShow2() {
			quitPlayShow();
		}

		@Override
		public final void inkSaveDlgForQuitShow2() {
			inkSaveDlgForQuitShow();
		}

		@Override
		public final void readyQuitRunShow2() {
			readyQuitRunShow();		
		}

		@Override
		public final void closeDocument2() {
			closeDocument();
		}

		@Override
		public final void updateFrameLayout2() {
			updateFrameLayout();
		}

		@Override
		public final void changePage2(int nPageIndex) {
			changeWorkPage(nPageIndex);
		}

		@Override
		public final void setEditViewVisibility(int ivisible) {
			setEditViewVisibilty(ivisible);
		}

		@Override
		public final void setFrameCaption2() {
			setFrameCaption();
		}

		@Override
		public final void onDirtyThumbnail2(String strPath, int nCurrentPage) {
			onDirtyThumbnail(strPath, nCurrentPage);
		}
  
		@Override
		public final void onModifyFlagChanged(boolean bStateFlag) {
			notifySetModifyFlag(bStateFlag);
		}

		@Override
		public final boolean isRunShow2() {
			return isRunShow();
		}
		
		@Override
		public final boolean isOnAnimationDlg2() {
			return isOnAnimationDlg();
		}
		
		@Override
		public final boolean isSupportDual2() {
			return isSupportDual();
		}

		@Override
		public final HslSlideShowRunShowView getRunShowView2() {
			return getRunShowView();
		}

	  	@Override
	  	public final boolean runActor2(String actorName) {
	  		return runActor(actorName);
	  	}

		@Override
		public final boolean onStartDrag2(View dragView, Bitmap dragImage, boolean isClipData) {
			return onStartDrag(dragView, dragImage, isClipData);
		}

		@Override
		public final boolean onDragDropped2(ClipData clipData, boolean bMove) {
			return onDragDropped(clipData, bMove);
		}

		@Override
		public final void onEndDrag2() {
			onEndDrag();
		}

		@Override
		public final void onProgressStatus(int iTotal, int iPage, int iProcess) {
			setProgressStatus(iTotal, iPage, iProcess);
		}

		@Override
		public final boolean isBranoniaNonPaidUser2() {
			return isBranoniaNonPaidUser();
		}

		@Override
		public final void setRunningAbort2(boolean isAbort) {
			setRunningAbort(isAbort);
		}

		@Override
		public final void setLivePreview2(boolean isLivePreview) {
			setLivePreview(isLivePreview);
		}

		@Override
		public final boolean insertVideoFile2(String path, boolean isCopyPath) {
			return insertVideo(path, isCopyPath);
		}

		@Override
		public final int getActiveLayout2() {
			return getActiveLayout();
		}

		@Override
		public final int getFreeDrawMode2() {
			return getFreeDrawMode();
		}

		@Override
		public final void onIdle2() {
			onIdle();
		}

		@Override
		public final void onInitIdleTimerThread2() {
			onInitIdleTimerThread();
		}

		@Override
		public final void onSuspendLoadPage2() {
			onSuspendLoadPage();
		}

		@Override
		public final boolean inputHanja2(String strSelectedKoreanConsonant) {
			// The consonant is stored before the symbol dialog actor runs. The actor's result is
			// returned.
			mSelectedKoreanConsonant = strSelectedKoreanConsonant;
			return mHslApp.runActor("InsertSymbolDlg");
		}
	  
		@Override
		public final void applyFreeDraw2() {
			applyFreeDrawShapes();
		}
		
		@Override
		public final void requestAudioFocus2() {
			requestAudioFocus();
		}
		
		@Override
		public final void setProgressingUpdateView2(int messageID) {
			setProgressingUpdateView(messageID);
		}

		@Override
		public final String getStringLoading2() {
			return getStringLoading();
		}
		
		@Override
		public final void onTextEditorEnabled2(boolean isOn) {
			onTextEditorEnabled(isOn);
		}
		
		@Override
		public final boolean isEnableMessageBox2() {
			return isEnableMessageBox();
		}
		
		@Override
		public final void onOleObjectActivated() {
			onActiveOleObject();
		}
		
		@Override
		public final void onMessageBox(String strTitle, String strText, int uType) {
			hslMessageBox(strTitle, strText, uType);
		}
		
		@Override
		public final boolean isLookUpHanja2(String strHanja, boolean bHanja) {
			return isLookUpHanja(strHanja, bHanja);
		}
		
		@Override
		public final boolean isUnMountedMedia2() {
			// Reports the stored flag only; the media state is not queried here.
			return mIsMediaUnMounted;
		}
		
		@Override
		public final String createEditorViewPageCache2(int nPageIndex) {
			return createEditorViewPageCache(nPageIndex);
		}
		
		@Override
		public final void onModifiedNotify() {
			modifiedNotify();
		}
		
		@Override
		public final void onSlideShowStatus(int nStatus, int nSubStatus) {
			slideShowStatusNotify(nStatus, nSubStatus);
		}
		
		@Override
		public final boolean isRTLLayout2() {
			return isRtlLayout();
		}
	}

	/**
	 * Forwards slide show edit events to the activity.
	 */
	final class EditCallback implements HslSlideShowEditManager.SlideShowEditListener {
		@Override
		public final void onSelectInfoUpdate() {
			HShow.this.updateSelectInfo();
		}

		@Override
		public final void onWindowUpdate() {
			HShow.this.updateWindow();
		}

		@Override
		public final void onCtrlReset() {
			HShow.this.resetCtrl();
		}

		@Override
		public final void onProgressChanged(int newPageIndex) {
			HShow.this.setProgressCurrent(newPageIndex);
		}

		@Override
		public final boolean isMotionPathVisible() {
			return HShow.this.isVisibleMotionPath();
		}
	}
    
	/**
	 * Forwards rehearsal and immersive-mode requests from the run show view to the activity.
	 */
	final class RehearsalCallback implements HslSlideShowRunShowView.RunShowListener {
		@Override
		public final void onRehearsalDialogRequested() {
			HShow.this.RehearsalDlgActor();
		}

		@Override
		public final void onRehearsalEnded() {
			HShow.this.showRehearsalEndMsg();
			
		}

		@Override
		public final void onRehearsalTimeUpdated() {
			HShow.this.updateRehearsalTimeData();
		}

		@Override
		public final void onImmersiveModeRequested() {
			HShow.this.setImmersiveMode();
		}
	}
  
	/**
	 * Routes editor gestures to the activity's context menu handling.
	 */
	final class EditorContextMenuListener implements HslPageEditorViewLayout.ContextMenuListener {
		@Override
		public final void onGestureUpdate(int popupID, float x, float y, int popupType, boolean isControlSelected, boolean isImageHide) {
			// The fifth argument to popupContextMenu is always false from this path.
			HShow.this.popupContextMenu(popupID, x, y, popupType, false, isControlSelected, isImageHide);
		}

		@Override
		public final void hideContextMenu() {
			HShow.this.clearContextMenu();
		}

		@Override
		public final void onContextMenuCancel() {
			HShow.this.resetContextMenu();
		}
	}
}
