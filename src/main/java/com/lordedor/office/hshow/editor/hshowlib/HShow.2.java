package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.NativeLibraries;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import com.softwareimaging.print.service.PrintJob;
import com.tf.thinkdroid.print.PrintClient;
import java.io.File;

public class HShow extends LordedorActivity implements
		SideSyncDocumentSource, AudioManager.OnAudioFocusChangeListener,
		IActivityListener, SBeamListener,
		SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	static {
		// Loaded when the class initializes, before any instance method can reach native code.
		NativeLibraries.loadNativeLibraries();
	}


	private boolean		mIsAppToolBoxHide     = false;

	private boolean mIsFrameLoadAfterSetFrameCaption = false;

	private boolean initFrameLoad = false;
	private boolean initEngineLoad = false;
	private boolean initFileLoad = false;

	private void initSbeamHelper() {
		sbeamHelper = new SbeamHelper(HShow.this, "text/DirectSharePolarisViewer",
				new SbeamHelper.Callback() {

					@Override
					public boolean isSaveRequired() {
						if (mHslApp == null) {
							Log.d("HShow", "needSaved() mHslApp is null");
							return false;
						}
						// 새문서, 플랜트문서, 템플릿...
						if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
							return true;
						}

						// Otherwise saving is needed only if the document changed or any non-zero
						// free draw mode is active.
						return (mHslApp.DocumentModified() || getFreeDrawMode() != 0);
					}

					@Override
					public boolean isDrmFile() {
						if (mHslApp == null) {
							Log.d("HShow", "isDRMFile() mHslApp is null");
							return false;
						}
						if (mHslApp.getDocumentPath() == null) {
							return false;
						}
						return mHslApp.checkNASKADRMFile(mHslApp.getDocumentPath());
					}

				});

		sbeamObserver = new SBeamObserver(new Handler(), this);
	}

	@Override
	public void setSBeamUris() {
		if (mHslApp == null) {
			Log.d("HShow", "setSBeamUris() mHslApp is null");
	        return;
	    }
		if (sbeamHelper == null) {
			return;
		}

		try {
			// Documents without a real file path share nothing.
			if (mDocumentPath == null || mDocumentPath.isEmpty() || isTemplateFile()) {
				sbeamHelper.setShareUris(null, this);

				return;
			}

			// Returns without touching the share URIs, so whatever was set before stays in place.
			if (isInternalDir(mDocumentPath)) {
				return;
			}

			Uri[] sBeamUris = new Uri[1];
			sBeamUris[0] = Uri.fromFile(new File(mDocumentPath));

			sbeamHelper.setShareUris(sBeamUris, this);
		} catch (Exception e) {
			DebugLog.d("App---", "setSBeamUris Exception : " + e.getMessage());
		}
	}


	@Override
	public void onTrimMemory(int level) {
		switch (level) {
			case android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
				Log.d("HShow", "TRIM_MEMORY_UI_HIDDEN");
				// Bitmaps are kept when the UI is hidden because this activity started another
				// one.
				if (!mIsStartActivity) {
					onRecycleBitmap();
				}
				FrameEngine engine = FrameEngine.getInstance();
				if (engine != null) {
					engine.closePopup();

					engine.onTrimMemoryUiHidden();
				}

				System.gc();
				break;

			case android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
				break;

			// In the background, bitmaps are recycled unconditionally.
			case android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
				Log.d("HShow", "TRIM_MEMORY_BACKGROUND");
				onRecycleBitmap();
				System.gc();
				break;

			default:
				break;
		}
		// The base class runs after the local cleanup for every level, including the ones ignored
		// here.
		super.onTrimMemory(level);
	}

	@Override
	public void onLowMemory() {
		Toast.makeText(this, "Memory low", Toast.LENGTH_SHORT).show();

		super.onLowMemory();
	}

	@Override
	public void onTransactionTooLargeException() {
		Toast.makeText(getApplicationContext(), getString(R.string.IDS_MESSAGE_CLIPBOARD_TOO_LARGE), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				break;
			// Both permanent and transient loss pause media. Gaining focus does not resume it, and
			// ducking is ignored.
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				this.pauseMedia();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		}
	}

	@Override
	public void onHspCursorInit() {
		Resources resources = getResources();
		HspCursor.set(HspCursor.IDC_CROSS, resources.getDrawable(R.drawable.idc_cursor_cross));
		HspCursor.set(HspCursor.IDC_SIZEALL, resources.getDrawable(R.drawable.idc_sizeall));
		HspCursor.set(HspCursor.IDC_SIZENS, resources.getDrawable(R.drawable.idc_sizens));
		HspCursor.set(HspCursor.IDC_SIZEWE, resources.getDrawable(R.drawable.idc_sizewe));
		HspCursor.set(HspCursor.IDC_SIZENESW, resources.getDrawable(R.drawable.idc_sizenesw));
		HspCursor.set(HspCursor.IDC_SIZENWSE, resources.getDrawable(R.drawable.idc_sizenwse));
		HspCursor.set(HspCursor.IDC_IBEAM_HORZ, resources.getDrawable(R.drawable.idc_ibeam));
		HspCursor.set(HspCursor.IDC_IBEAM_VERT, resources.getDrawable(R.drawable.idc_ibeam_vert));
		HspCursor.set(HspCursor.IDC_CURSOR_ERASER, resources.getDrawable(R.drawable.idc_cursor_eraser));
		HspCursor.set(HspCursor.IDC_CURSOR_COPY_TEXT, resources.getDrawable(R.drawable.idc_cursor_copy_text));
		HspCursor.set(HspCursor.IDC_CURSOR_COPY_SHAPE, resources.getDrawable(R.drawable.idc_cursor_copy_shape));
		HspCursor.set(HspCursor.IDC_CUR_LOCK, resources.getDrawable(R.drawable.idc_cur_lock));
		HspCursor.set(HspCursor.IDC_CURSOR_DUPLICATE, resources.getDrawable(R.drawable.idc_cursor_duplicate));
		HspCursor.set(HspCursor.IDC_CURSOR_CROP, resources.getDrawable(R.drawable.idc_cursor_crop));
		HspCursor.set(HspCursor.IDC_CURSOR_PENCIL, resources.getDrawable(R.drawable.idc_cursor_pencil));
		// The arrow cursor is set from a string name, not a drawable.
		HspCursor.set(HspCursor.IDC_ARROW, "MOUSEICON_DEFAULT");
		HspCursor.set(HspCursor.IDC_CURSOR_MOVE, resources.getDrawable(R.drawable.idc_cursor_move));
		HspCursor.set(HspCursor.IDC_CURSOR_MOVE_ARROW, resources.getDrawable(R.drawable.idc_cursor_move_arrow));
		HspCursor.set(HspCursor.IDC_COPY_CURSOR, resources.getDrawable(R.drawable.idc_copy_cursor));
		HspCursor.set(HspCursor.IDC_CURSOR_CROSS, resources.getDrawable(R.drawable.idc_cursor_cross));
		HspCursor.set(HspCursor.IDC_CURSOR_ROTATION, resources.getDrawable(R.drawable.idc_cursor_rotation));
		HspCursor.set(HspCursor.IDC_CURSOR_ROTATION4, resources.getDrawable(R.drawable.idc_cursor_rotation4));
		HspCursor.set(HspCursor.IDC_CURSOR_STEALTH, resources.getDrawable(R.drawable.idc_cursor_stealth));
		HspCursor.set(HspCursor.IDC_HAND_CURSOR, resources.getDrawable(R.drawable.idc_hand_cursor));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFTOP, resources.getDrawable(R.drawable.idc_scissor_leftop));
		HspCursor.set(HspCursor.IDC_SCISSOR_TOP, resources.getDrawable(R.drawable.idc_scissor_top));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTOP, resources.getDrawable(R.drawable.idc_scissor_rightop));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHT, resources.getDrawable(R.drawable.idc_scissor_right));
		HspCursor.set(HspCursor.IDC_SCISSOR_RIGHTBTM, resources.getDrawable(R.drawable.idc_scissor_rightbtm));
		HspCursor.set(HspCursor.IDC_SCISSOR_BTM, resources.getDrawable(R.drawable.idc_scissor_btm));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFTBTM, resources.getDrawable(R.drawable.idc_scissor_lefbtm));
		HspCursor.set(HspCursor.IDC_SCISSOR_LEFT, resources.getDrawable(R.drawable.idc_scissor_left));
		HspCursor.set(HspCursor.IDC_CURSOR_TRANSPARENT, resources.getDrawable(R.drawable.idc_cursor_transparent));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTKNOB, resources.getDrawable(R.drawable.idc_cursor_segmentknob));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTLINE, resources.getDrawable(R.drawable.idc_cursor_segmentline));
		HspCursor.set(HspCursor.IDC_CURSOR_SEGMENTREMOVE, resources.getDrawable(R.drawable.idc_cursor_segmentremove));
		// IDC_CURSOR_SIZE_NS, IDC_CURSOR_SIZE_WE, IDC_IBEAM and IDC_CURSOR_CROSS reuse drawables
		// already assigned to other ids above.
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_NS, resources.getDrawable(R.drawable.idc_sizens));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_NS_PLUS, resources.getDrawable(R.drawable.idc_cursor_ns_plus));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_WE, resources.getDrawable(R.drawable.idc_sizewe));
		HspCursor.set(HspCursor.IDC_CURSOR_SIZE_WE_PLUS, resources.getDrawable(R.drawable.idc_cursor_we_plus));
		HspCursor.set(HspCursor.IDC_NO, resources.getDrawable(R.drawable.idc_no));
		HspCursor.set(HspCursor.IDC_IBEAM, resources.getDrawable(R.drawable.idc_ibeam));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL, resources.getDrawable(R.drawable.idc_cursor_cell));
		HspCursor.set(HspCursor.IDC_CURSOR_HORIZ, resources.getDrawable(R.drawable.idc_cursor_horiz));
		HspCursor.set(HspCursor.IDC_CURSOR_VERT, resources.getDrawable(R.drawable.idc_cursor_vert));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL_MOVE, resources.getDrawable(R.drawable.idc_cursor_cell_move));
		HspCursor.set(HspCursor.IDC_CURSOR_CELL_COPY, resources.getDrawable(R.drawable.idc_cursor_cell_copy));
		HspCursor.set(HspCursor.IDC_CURSOR_NO_TARGET, resources.getDrawable(R.drawable.idc_cursor_no_target));
	}

	@Override
	public void onSessionID(String sessionId) {
		// no session yet: ask the user to sign in first
		if (sessionId == null) {
			startActivityForResult(BranoniaClient.createLoginIntent(), 24635);
			return;
		}
		// initialize() is posted to the UI thread, so it runs there whatever thread delivers the
		// session id.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HShow.this.initialize();
			}
		});
	}

	Handler mFrameLoadHandler = new Handler() {
		private Frame.OnKeyboardStateChangeListener keyboardChangeListener = new Frame.OnKeyboardStateChangeListener() {
			@Override
			public ActionFlag isEnableKeyboardHiddenAction(Frame aFrame) {
				// Stays null when none of the cases below apply.
				ActionFlag actionFlag = null;
				// Any non-zero free draw mode keeps the toolbox and hides the status bar and
				// toolbar, whatever the layout.
				if (getFreeDrawMode() != 0) {
					actionFlag = new ActionFlag();
					actionFlag.statusBar = false;
					actionFlag.toolBar = false;
					boolean visibleToolBox = true;
					actionFlag.toolBox = visibleToolBox;
				} else {
					// Layout 6 hides all three bars.
					if(getActiveLayout() == 6) {
						actionFlag = new ActionFlag();
						actionFlag.statusBar = false;
						actionFlag.toolBar = false;
						actionFlag.toolBox = false;
					} else {
						// toolBox 숨김
						if (mIsAppToolBoxHide) {
							if ((FrameEngine.getInstance() != null)
									&& (mMainFrame != null)
									&& (mMainFrame.getMenuBar() != null)
									&& (!mMainFrame.getMenuBar().getShowToolBox())) {
								actionFlag = new ActionFlag();
								actionFlag.statusBar = true;
								actionFlag.toolBar = false;
								actionFlag.toolBox = true;
							}
						}
					}
				}
				// Cleared on every hide, whether or not the toolbox was restored, so one keyboard
				// cycle restores at most once.
				mIsAppToolBoxHide = false;

				setWorkspaceControlVisible(true);

				if ( FrameEngine.getInstance()!=null && FrameEngine.getInstance().getPopupManager()!=null ) {
					if ( FrameEngine.getInstance().getPopupManager().hasContextMenu() )
						FrameEngine.getInstance().closePopup();
				}

				return actionFlag;
			}

			@Override
			public ActionFlag isEnableKeyboardShownAction(Frame aFrame) {
				ActionFlag actionFlag = null;
				if (getFreeDrawMode() != 0) {
					actionFlag = new ActionFlag();
					actionFlag.statusBar = false;
					actionFlag.toolBar = false;
					boolean visibleToolBox = true;
					actionFlag.toolBox = visibleToolBox;
				} else {
					// toolBox 표시 (horizontal)
					if (mLayoutManager.getDisplayedChild() == 0
							&& mLayoutManager.normalLayout != null
							&& mLayoutManager.normalLayout.isTextEditMode()
							&& mLayoutManager.getOrientation() == 0
							&& FrameEngine.getInstance() != null
							&& mMainFrame != null
							&& mMainFrame.getMenuBar() != null
							&& mMainFrame.getMenuBar().getShowToolBox()) {
						// Remembers that the toolbox was on when the keyboard opened in horizontal
						// text editing, so the hidden handler can bring it back.
						mIsAppToolBoxHide = true;
						actionFlag = new ActionFlag();
						actionFlag.statusBar = true;
						actionFlag.toolBar = false;
						actionFlag.toolBox = true;
					}
				}

				setWorkspaceControlVisible(false);

				if ( FrameEngine.getInstance()!=null && FrameEngine.getInstance().getPopupManager()!=null ) {
					if ( FrameEngine.getInstance().getPopupManager().isExistPopup() )
						FrameEngine.getInstance().getPopupManager().requestAllDismiss();
				}

				return actionFlag;
			}

			@Override
			public boolean isEnablePortrait() {
				// This frame never allows portrait.
				return false;
			}

			private void setWorkspaceControlVisible(boolean bShow) {
				if (FrameEngine.getInstance() == null) {
					return;
				}
				if (mMainFrame == null) {
					return;
				}
				Workspace workspace = mMainFrame.getWorkspace();
				if (workspace == null) {
					return;
				}
				int value = bShow ? View.VISIBLE : View.GONE;
				boolean bFolding = workspace.getFolding();
				// While the workspace is folded, only a show call that follows this listener's own
				// hide gets through. It clears the flag and restores the transition sub-panel.
				if (bFolding && mIsWorkspaceHideControl == false) {
					return;
				}
				if (bFolding && bShow == false) {
					return;
				}
				// Records whether the hide came from here, so a later show while folded can undo
				// exactly that.
				if (bShow == false) {
					mIsWorkspaceHideControl = true;
				} else {
					mIsWorkspaceHideControl = false;
				}

				Context context = workspace.getViewContext();
				if (context == null) {
					return;
				}
				StringManager stringManager = FrameEngine.getInstance().getStringManager();
				if (stringManager == null) {
					return;
				}
				WorkspaceItem item = workspace.findWorkspaceItemById(stringManager.getIdByString(context, "{IDS_TransitionWs}"));
				if (item != null) {
					LinearPanel subItem = (LinearPanel) item.findById(stringManager.getIdByString(context, "{IDS_TransitionWs_Linear}"));
					if (subItem != null) {
						LinearPanel subPanel = (LinearPanel) subItem.findById(stringManager.getIdByString(context, "{IDC_WS_Transition_sub}"));
						if (subPanel != null) {
							subPanel.setControlVisible(value);
						}
					}
				}
			// The footer is left alone while folded. So a show that gets past the folding checks
			// above touches only the transition sub-panel.
			if (workspace.getFolding()) {
				return;
			}

			WorkspaceItem selectedItem = workspace.getSelectItem();
			if (selectedItem == null) {
				return;
			}

			LinearPanel footerPanel = selectedItem.getFooterPanel();
			if (footerPanel == null) {
				return;
			}

			footerPanel.setControlVisible(value);

			}
		};

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101: {
				DebugLog.d("App---", "프레임 장착 시작");

				// Cleared first and set again only at the end, so a frame load that throws part
				// way leaves the pair incomplete and blocks the recovery check.
				initFrameLoad = false;

				Loader.FrameLoadInfo loadInfo = (Loader.FrameLoadInfo) msg.obj;

				mMainFrame.setMenuBar(loadInfo.menuBar);
				mMainFrame.setToolBar(loadInfo.toolBar);
				mMainFrame.setStatusBar(loadInfo.statusBar);
				mMainFrame.setWorkspace(loadInfo.workspace);
				mMainFrame.setOnKeyboardChangeListener(keyboardChangeListener);
				mMainFrame.initFirstToolBox();

				StringManager stringManager = FrameEngine.getInstance()
						.getStringManager();
				FrameEngine.getInstance().setMessageBoxDefaultTitle(
						R.string.IDS_MessageBoxTitle, stringManager.getIdByString(HShow.this, "{IDS_LordedorOffice}"));

				DebugLog.d("App---", "프레임 장착 끝");

				// Users the service reports as non-paid get the frame tabs hidden, read-only tabs
				// and no ruler.
				if(isBranoniaNonPaidUser()) {
					setFrameTabAllShow(false);
				} else {
					setFrameTabAllShow(true);
				}
				if (mHslApp != null) {
					mHslApp.setInitFrame(true);
				}
				// A caption request that arrived before the frame existed is applied here, once.
				if (mIsFrameLoadAfterSetFrameCaption) {
					mIsFrameLoadAfterSetFrameCaption = false;
					setFrameCaption();
				}
				invalidateView(false);
				updateFrameTab(false);

	            // While the app is progressing, flag 16 is OR-ed into the deferred set so other
	            // pending bits survive. Otherwise it is handed to the scheduler right away.
	            if(mHslApp.isProgressing()) {
	            	mUpdateViewEndProgressing |= 16;
	            }
	            else {
	        		mUpdateViewMgr.addUpdateFlags(16);
	            }

				setPhoneMenuButtonListener();

				if (isBranoniaNonPaidUser()) {
					setReadOnlyFrameTab();
					setVisibleRuler(false);
				}
				initFrameLoad = true;

			} break;

			case 102: {
				initEngineLoad = true;
			} break;
			}

			if (initFileLoad == false) {
				if (initFrameLoad && initEngineLoad) {
					// The auto-recovery check runs at most once, only after both the frame (101)
					// and the engine (102) have reported in, in either order. initFileLoad latches
					// it so later messages never reopen the dialog.
					initFileLoad = true;
					// 자동복구 파일 확인
					if (mHslAutoSaveManager.findRecoverableFile()) {
						final MessageBox.Builder autoSaveDialog = createAutoSaveMessageBox();
						if (autoSaveDialog != null) {
							// Posted rather than shown inline so the dialog opens after this
							// message finishes. The front panel is closed first so it does not
							// cover the dialog.
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									closeFrontPanel();
									autoSaveDialog.show();
								}
							});
						}
					}
				}
			}
		}
	};

	/**
	 * Screen coordinates of the main frame, built from its on-screen position and measured size.
	 * For example, position (10, 20) with a 300x200 frame gives (10, 20, 310, 220). The rect is
	 * empty when there is no frame, and width and height are 0 until it has been measured.
	 */
	public RectF getFrameSize(){
		if (mMainFrame == null)
			return new RectF(0, 0, 0, 0);
		int[] location = new int[2];
		mMainFrame.getLocationOnScreen(location);

		int w = mMainFrame.getMeasuredWidth();
		int h = mMainFrame.getMeasuredHeight();
        RectF myRect = new RectF(location[0], location[1], location[0] + w, location[1] + h);

		return myRect;
	}

	public void activeFrame() {
		if (mHslApp == null) {
			Log.d("HShow", "activeFrame() mHslApp is null");
	        return;
	    }
		// activate() is not called while progressing, while mFrame is 0, or when this frame is
		// already the active one.
		if (mHslApp.isProgressing()) {
			return;
		}
		if (mFrame == 0) {
	        return;
	    }

		if (mHslApp.getActiveFrame() == (long) mFrame) {
			return;
		}

		mHslApp.activate();
	}

	public Frame getMainFrame() {
		return mMainFrame;
	}

    private boolean mIsStartActivity = false;
    private String mDocumentPath = null;
    private long mFrame;
    private HslApp mHslApp;
    private SbeamHelper sbeamHelper;
    private SBeamObserver sbeamObserver;
    private UpdateScheduler mUpdateViewMgr = null;
    private int mUpdateViewEndProgressing = 0;

    private HslLayoutManager		mLayoutManager;
	private boolean mIsWorkspaceHideControl = false;

	private Frame			mMainFrame;
	private AutoSaveManager mHslAutoSaveManager;

	public HncParameterSet printDlgParameterSet = null;
	public String printDlgPathDir = null;
	private Bundle printOptions = null;
	private PrintJob printJob = null;
	private PrintClient pClient = null;
	private int mRunActionTaskRef = 0;
	boolean mIsRunShowProgress = false;
	private boolean preFileModeClose = false;

	public void showUpgradeBranoniaProGuide() {
		// 24602 is the request code for the upgrade guide result.
		startActivityForResult(BranoniaClient.createProGuideIntent(), 24602);
	}

}
