package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.firebase.impl.ShowModuleTimer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.Logger;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.dlg.HyperlinkDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;

public class HShow extends LordedorActivity
		implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback{

	private HyperlinkDlg hyperlinkDlg;
    private SideSyncBroadCastReceiver mSideSyncReceiver = null;

	//Slide Show Mode view
	private HslSlideShowRunShowView				mHslSlideShowView;
	private HspClipboardManager			        mClipboardManager;
    private AutoSaveManager mHslAutoSaveManager;
	private HslApp mHslApp;
	private HslLayoutManager mLayoutManager;
	private Frame mMainFrame;
	private SBeamObserver sbeamObserver;

	private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
	private boolean mIsResetLayoutPostRun = false;

	private DualDisplayManager mShowPresentation = null;

    private ThumbnailLoader mLoadPageManager = null;
    private IdleTimer mIdleManager = null;
	private SlideShowManager mRemoteManager = null;

    /**
     * System UI visibility flags applied while the slide show view is shown.
     */
    private int uiShowModeOption = 0;

    boolean mIsInstalledShared = false;
    boolean mIsUserFontInit = false;
    private boolean initEngineLoad = false;

	@Override
	protected void onPause(){
		ShowModuleTimer.getInstance().markPause(this);
		// Lifecycle work runs only when both flags are set. Otherwise only the superclass is
		// notified.
		if (mIsInstalledShared && mIsUserFontInit) {
			stopThreadLayout(true);

			if(mLoadPageManager != null) mLoadPageManager.requestPause();
			if(mIdleManager != null) mIdleManager.pauseTimer();
			
			mRemoteManager.handleLifecycle(302);
			
			super.onPause();
			
			if(mShowPresentation != null)
			{
				// The activity reference is cleared only if it still points to this instance.
				if (mShowPresentation.activity == this) {
					mShowPresentation.activity = null;
				}
				// DisplayManager and its display listeners need API level 17.
				if (Build.VERSION.SDK_INT >= 17) {
					mShowPresentation.displayManager.unregisterDisplayListener((DisplayManager.DisplayListener) mShowPresentation.displayListener);
					// Remember each open presentation's state, then dismiss it
					for (int i = 0; i < mShowPresentation.presentations.size(); i++) {
						DualDisplayManager.PresentationEntry entry = mShowPresentation.presentations.valueAt(i);
						int displayId = mShowPresentation.presentations.keyAt(i);
						mShowPresentation.savedStates.put(displayId, entry.state);
						entry.dismiss(true);
					}
					mShowPresentation.presentations.clear();
				}
			}
			
			if(mHslSlideShowView != null)
			{
				mHslSlideShowView.onPause();
			}
			
			if(mClipboardManager != null){
				mClipboardManager.onPause(this);
			}

			if(sbeamObserver != null) sbeamObserver.unregister();

			if (mHslAutoSaveManager != null) {
				mHslAutoSaveManager.stopTimers();
			}

			if(mSideSyncReceiver != null) {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered. The field is cleared only when unregistering succeeds.
				try{
					unregisterReceiver(mSideSyncReceiver);
					mSideSyncReceiver = null;
				}catch (IllegalArgumentException e){
					e.printStackTrace();
				}
			}
			SideSyncStateSender.sendState(this, 0);
		}else{
			super.onPause();
		}
	}

	@Override
	protected void onStop(){
		if (mIsInstalledShared && mIsUserFontInit) {
			
			stopThreadLayout(true);
			if(mLoadPageManager != null) mLoadPageManager.requestPause();
			if(mIdleManager != null) mIdleManager.pauseTimer();
			mRemoteManager.handleLifecycle(303);
			super.onStop();
			
			if(mHslSlideShowView != null)
			{
				mHslSlideShowView.onStop();
			}
			
			// An activity that is finishing skips this autosave. Auto-save is disabled before
			// doAutosave runs.
			if (!isFinishing() && mHslAutoSaveManager != null) {
				
				mHslAutoSaveManager.enabled = false;
				
				mHslAutoSaveManager.doAutosave();
			}		
		}else{
			super.onStop();
		}
	}
	
	public void setHyperlnkDlg(HyperlinkDlg dlg) {
		hyperlinkDlg = dlg;
	}

	public void onIdle() {
		if (mHslApp != null) {
			// While the render thread runs or progress is shown, loading is paused and no restart
			// is requested.
			if (mHslApp.isRunRenderThread()) {
				if (mLoadPageManager != null) mLoadPageManager.pauseLoading();
				return;
			} else if (mHslApp.isProgressing()) {
				if (mLoadPageManager != null) mLoadPageManager.pauseLoading();
				return;
			}
		}

		if (mLoadPageManager != null) {
			boolean isRunning = mLoadPageManager.loadTask != null && mLoadPageManager.loadTask.isRunning();
			// Loading restarts only when no load task is running and no dialog is open.
			if (!isRunning && !mMainFrame.getDialogManager().hasDialog()) {
				// Restart page loading
				mLoadPageManager.handler.removeMessages(1);
				mLoadPageManager.handler.sendEmptyMessage(1);
			}
		}
	}

	public void onSuspendLoadPage() {
		if (mIdleManager != null) mIdleManager.resetIdleTimer();
		if (mLoadPageManager != null) mLoadPageManager.requestPause();
	}

	public void onInitIdleTimerThread() {
		if (mIdleManager != null) mIdleManager.resetIdleTimer();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	if (mIsInstalledShared && mIsUserFontInit) {
    		if (hasFocus) {
    			if (mIdleManager != null) mIdleManager.resumeTimer();
				activeFrame();
				if (FrameEngine.getInstance() != null) {
					FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
				}
				cancelPlayShowDelayed();
				cancelPreviewAnimationDelayed();

				if(mHslSlideShowView != null)
				{
					// The slide show's system UI flags are reapplied each time focus returns while
					// the slide show view exists.
					this.getWindow().getDecorView().setSystemUiVisibility(uiShowModeOption);
				}
			}
			else
			{
				if(mLoadPageManager != null) mLoadPageManager.pauseLoading();
				if(mIdleManager != null) mIdleManager.pauseTimer();
			}

			Logger.d("SlideShowManager", "~ onWindowFocusChanged hasFocus = " + hasFocus);
			if (hasFocus) {
				// On focus gain this instance's keys and server become the static active ones. The
				// task id is recorded only when trackTaskId is set.
				SlideShowManager.activeHostKey = mRemoteManager.hostKey;
				SlideShowManager.activeClientKey = mRemoteManager.clientKey;
				SlideShowManager.activeConnectorServer = mRemoteManager.connectorServer;
				SlideShowManager.hostFocusMap.put(mRemoteManager.hostKey, "1");
				SlideShowManager.clientFocusMap.put(mRemoteManager.clientKey, "1");
				if (SlideShowManager.trackTaskId) {
					SlideShowManager.activeTaskId = mRemoteManager.activity.getTaskId();
				}
				// The connector server starts only when the adapter is enabled and the server
				// reports state 0. On focus loss it stops at state 1 or below.
				if (mRemoteManager.adapter.isEnabled() && mRemoteManager.connectorServer != null && mRemoteManager.connectorServer.getState() == 0) {
					Logger.d("SlideShowManager", "#####  mConnector_server.start()");
					mRemoteManager.connectorServer.start();
				}
				Logger.d("SlideShowManager", "mConnector_server TRUE = " + mRemoteManager.connectorServer);
			} else {
				SlideShowManager.hostFocusMap.put(mRemoteManager.hostKey, "0");
				SlideShowManager.clientFocusMap.put(mRemoteManager.clientKey, "0");
				if (mRemoteManager.adapter.isEnabled() && mRemoteManager.connectorServer != null && mRemoteManager.connectorServer.getState() <= 1) {
					Logger.d("SlideShowManager", "##### mConnector_server.stop()");
					if (mRemoteManager.connectorServer != null) {
						mRemoteManager.connectorServer.stop();
					}
				}
			}

			super.onWindowFocusChanged(hasFocus);
    	}else{
			super.onWindowFocusChanged(hasFocus);
		}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(mIsInstalledShared && mIsUserFontInit) {
			// Before the engine is loaded, only the superclass handles the change.
			if (!initEngineLoad) {
				Log.d("HShow", "onConfigureationChanged: Engine Not Load");
				super.onConfigurationChanged(newConfig);
				return;
			}
			cancelPreviewAnimationDelayed();
			cancelPlayShowDelayed();

			int sendMessageType = -1;
			// Landscape maps to 0. Every other orientation, including undefined, maps to 1.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				sendMessageType = 0;
			} else {
				sendMessageType = 1;
			}

			// Layout is reset only when the orientation really changes. Since mOrientation is not
			// updated on the engine-not-loaded path, the first change after the engine loads is
			// still detected.
			if (newConfig.orientation != mOrientation) {
				mOrientation = newConfig.orientation;
				if (mHslApp != null) mHslApp.setConfigurationChanged(true);
				stopThreadLayout(false);

				// This stays true until the posted runnable runs with a non-null layout manager.
				// If mLayoutManager is null at that time, the flag stays true.
				mIsResetLayoutPostRun = true;
				final int finalLayout = sendMessageType;
				// Posting defers the scroll until after super.onConfigurationChanged and any work
				// already queued on this thread.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (mLayoutManager != null) {
							mLayoutManager.scrollCurrent(finalLayout, false, false);
							mIsResetLayoutPostRun = false;
						}
					}
				});
			}

			super.onConfigurationChanged(newConfig);
		} else {
			super.onConfigurationChanged(newConfig);
		}
	}
}
