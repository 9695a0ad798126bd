package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.lordedor.androidpc.cloud_service.data.CloudLoadingObserver;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.firebase.impl.ShowModuleTimer;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.command.CommandRegistry;
import com.lordedor.office.hshow.editor.hshowlib.dlg.AnimationDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.CustomAnimationDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.LayoutViewCache;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlidePresenterView;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.recognize.RecognizeController;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
    CloudLoadingObserver mCloudLodingObserver;
    private Frame mMainFrame;
    private long mFrame;
    private HncResManager mHncResManager = null;
    private ImageList mSlideShowHideMenuImageList = null;
    private File mHncDir, mTempDir;
    private RecognizeController mRecognize = null;
    private HncParameterSet mFreeDrawFillColorSet = null, mFreeDrawOutlineColorSet = null;
    private AppActionCallback mHslAppListener;
    private EditCallback mHslEditMgrListener;
    private CustomAnimationDlg customAnimationDlg = null;
    private AnimationDlg animationDlg = null;
    private HslInitThread mInitEngineThread = null;
    private FrameLoadThread mFrameLoadThread = null;
    private HslApp mHslApp;
    private AutoSaveManager mHslAutoSaveManager;
    private DualDisplayManager mShowPresentation = null;
    private ArrayList<Integer> mRecentShape = null;
    private UpdateScheduler mUpdateViewMgr = null;
    private ThumbnailLoader mLoadPageManager = null;
    private IdleTimer mIdleManager = null;
    private BackupManager mBackupFileManager = null;
    ProgressBarDialog mHslProgressDialog;
    private ProgressBarAlertDialog mHslProgressAlertDialog;
    private ArrayList<String> mUnSupportFontArray = null;
    private HncParameterSet mRecentlyTableOutlineColor = null;
    private Handler mActivityHandler = new Handler(new MessageHandler());
    private boolean mIsStartActivity = false;
    private boolean mIsDestroy = false;
    private String mDocumentPath = null;
    private Uri mCameraPictureURI = null;
    private SbeamHelper sbeamHelper;
    private SBeamObserver sbeamObserver;
    private SlideShowManager mRemoteManager = null;
    private Button.OnTouchedButtonListener menuButtonListener;
    boolean mIsInstalledShared = false;
    boolean mIsUserFontInit = false;
    private HslLayoutManager mLayoutManager;
    private HspBitmapLoader mBitmapLoader;
    private AsyncTask<?, ?, ?> mFileSaveTask, mFileOpenTask, mThemeApplyTask, mPrintTask, mSetupPageTask, mOpenFileByCheckPassTask, mHeaderfooterTask, mFindReplaceTask, mImageActionTask;
    private AsyncTask<?, ?, ?> mSetBackgroundTask, mRunActionTask, mFreeDrawTask;

    private HslSlideShowRunShowView mHslSlideShowView;
    private HslSlidePresenterView mHslSlidePresenterView;
    private HslSlideShowEditManager mHslSlideShowEditMgr;

    private boolean initFrameLoad = false;

    @Override
    public void onBackPressed() {
        if (initFrameLoad) {
            // Text editing is left first, except in layout 7, where the press falls through to the
            // checks below.
            if (getActiveLayout() != 7 && isTextEditing()) {
                exitTextEdit();
                return;
            }

            if (mHslSlideShowView != null) {
            	// While a show is running and nothing is in progress, a press that pauseMedia
            	// reports as handled only pauses media. Otherwise media is reset and the show is
            	// quit.
            	if (!isProgressing() && mHslSlideShowView.isNowShowing()) {
                    if (mHslSlideShowView.pauseMedia()) {
                        return;
                    }

                    mHslSlideShowView.resetMedia();

                    mHslSlideShowView.quitRunShow();
                    return;
            	}
            }

            // A ready current layout swallows the press with no action.
            if (mLayoutManager != null && mLayoutManager.isCurrentReady()) {
            	return;
            }
            
            if (getActiveLayout() == 6) {
            	runActor("PreviewClose");
            	return;
            }

            // The frame engine gets the press only after the activity's own states above, and
            // before the free-draw and selection modes.
            FrameEngine frameEngine = FrameEngine.getInstance();
            if (frameEngine != null && frameEngine.onBackPressed()) {
                return;
            }

            // Leaving free draw restores the note view and frame tab and sets the mode back to 0.
            if (getFreeDrawMode() != 0) {
                setNoteTextViewVisible(true);
                resetFreeDrawData();
                setFreeDrawMode(0);
                setFreeDrawFrameTab(true);
                return;
            }
            // Leaving intersect selection also re-enables page moves.
            if (isIntersectSelectMode()) {
                ExecuteFrameGroupUIAction(45541, 0, 0);
                isIntersectSelection();
                setEnablePageMove(true);
                return;
            }
            // A path ending in "hsa" always gets the save prompt, even when unmodified. Read-only
            // mode exits without a prompt, even when modified.
            boolean isHsaFile = false;
            if (mDocumentPath != null) {
                isHsaFile = mDocumentPath.endsWith("hsa");
            }
            if ((!documentModified() && !isHsaFile) || isReadOnlyMode()) {
                onAppExit();
                return;
            }
            // Every remaining case asks to save before exiting.
            createAskToSaveMessageBoxAndShow(mAskToSaveMessageBoxClickListener);
            return;
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the launcher if it is already at the top of the task,
     * instead of stacking a new instance.
     */
    private void startLauncher() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.lordedor.office.hshow.HShowLauncher");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
   }

    /**
     * Finishes through the superclass back handling, so none of the checks in onBackPressed run.
     * Returns false and does nothing once onDestroy has begun.
     */
    public boolean onAppExit() {
        if (mIsDestroy) {
            // 이미 HShow가 종료되고 종료 중이라면 더 이상 실행하지 않는다.
            return false;
        }
        // Called with false for the current path before finishing, the same call onDestroy makes.
        preventDuplicatedOpen(getDocumentPath(), false);

        super.onBackPressed();
        return true;
    }

    public Uri GetCameraPictureURI() {
        return mCameraPictureURI;
    }

    public void setCameraPictureURI(Uri mCameraPictureURI) {
        this.mCameraPictureURI = mCameraPictureURI;
    }

    /**
     * The timer is created once and reused. The first refresh runs at once (delay 0), then every
     * 1,500,000 ms (1,500 s).
     */
    @Override
    public void startTimer() {
        if (mLockTimer == null) {
            mLockTimer = new Timer();
        }
        // Refreshes the online file lock every 25 minutes.
        mLockTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                SeltaTecOnlineUtils.refreshLock(mFileId, mLockId, mSessionId, HShow.this);
            }
        }, 0L, 1500000L);
    }

    @Override
    public void onDestroy() {
    	ShowModuleTimer.getInstance().unregister(this);

        // The content observer is unregistered and dropped whether or not the full teardown below
        // runs.
        if (mCloudLodingObserver != null) {
            getContentResolver().unregisterContentObserver(mCloudLodingObserver);
            mCloudLodingObserver = null;
        }

        onActivityActivate();

        // The flag is set before any teardown, so a later onAppExit call returns false instead of
        // finishing the activity a second time.
        mIsDestroy = true;

    	// The connection is closed in both branches, before the full-teardown check.
    	if (branoniaConnectMgr != null) {
    		branoniaConnectMgr.disconnect();
    	}

        // Stop auto test if this activity is destroyed.
        AutoTest.testEnd();

        // Full teardown runs only when both the shared install and the user fonts were
        // initialised. Otherwise only the front panel is closed before the superclass call, and
        // none of the fields below are cleared.
        if (mIsInstalledShared && mIsUserFontInit) {
            // The abort flag is raised before the worker threads are cancelled and joined, so
            // their loops can stop early instead of holding up the joins.
            setRunningAbort(true);
            closeFrontPanel();

            if(mFrameLoadThread != null) {
            	mFrameLoadThread.cancel();
            	try {
    				// An interrupt while waiting is only logged. Teardown carries on and drops the
    				// thread reference anyway.
    				mFrameLoadThread.join();
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			mFrameLoadThread = null;
            }

            exitTextEdit();
            deleteOleTempDirectory();
            if (mInitEngineThread != null) {
                mInitEngineThread.cancel();
                try {
                    mInitEngineThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mInitEngineThread = null;
            }
            setRunningAbort(true);
            
            new Handler().removeCallbacksAndMessages(null);
            
            if (mActivityHandler != null) {
                mActivityHandler.removeCallbacksAndMessages(null);
                mActivityHandler = null;
            }
            if (mFrameLoadHandler != null) {
                mFrameLoadHandler.removeCallbacksAndMessages(null);
                mFrameLoadHandler = null;
            }
            if (mAnimationViewHandler != null) {
            	mAnimationViewHandler.removeCallbacksAndMessages(null);
            	mAnimationViewHandler = null;
            }

            if (mLoadPageManager != null) {
                ThumbnailLoader loadPageManager = mLoadPageManager;
                // Both cancel and setAbort are set before the join, so the loader thread can leave
                // its current work and exit.
                loadPageManager.loadThread.cancel();
                loadPageManager.loadThread.setAbort(true);
                try {
                    loadPageManager.loadThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loadPageManager.loadThread = null;
                if (loadPageManager.handler != null) {
                    loadPageManager.handler.removeCallbacksAndMessages(null);
                    loadPageManager.handler = null;
                }
                mLoadPageManager = null;
            }

            if (mIdleManager != null) {
                IdleTimer idleManager = mIdleManager;
                if (idleManager.idleThread != null) {
                    idleManager.idleThread.cancel();
                    // Cancel alone may leave a waiting thread asleep. Wake lets it see the cancel
                    // so the join below can return.
                    idleManager.idleThread.wake();
                    try {
                        idleManager.idleThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    idleManager.idleThread = null;
                }
                if (idleManager.handler != null) {
                    idleManager.handler.removeCallbacksAndMessages(null);
                    idleManager.handler = null;
                }
                mIdleManager = null;
            }

            if (mUpdateViewMgr != null) {
                UpdateScheduler updateViewMgr = mUpdateViewMgr;
                if (updateViewMgr.handler != null) {
                    updateViewMgr.handler.removeCallbacksAndMessages(null);
                    updateViewMgr.handler = null;
                }
                updateViewMgr.activity = null;
                mUpdateViewMgr = null;
            }

            if (mBackupFileManager != null) {
                BackupManager backupFileManager = mBackupFileManager;
                if (backupFileManager.backupThread != null) {
                    backupFileManager.backupThread.cancel();
                    // Wake follows cancel for the same reason as the idle thread, so the join can
                    // return.
                    backupFileManager.backupThread.wake();
                    try {
                        backupFileManager.backupThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    backupFileManager.backupThread = null;
                }
                if (backupFileManager.handler != null) {
                    backupFileManager.handler.removeCallbacksAndMessages(null);
                    backupFileManager.handler = null;
                }
                // When the file exists, the backup is removed through the manager. Delete is still
                // called afterwards either way.
                File file = new File(backupFileManager.backupPath);
                if (file.exists()) {
                    backupFileManager.removeBackup();
                }
                file.delete();
                backupFileManager.activity = null;
                mBackupFileManager = null;
            }

            if (mHslProgressDialog != null && mHslProgressDialog.isShowing())
                mHslProgressDialog.dismiss();

            // If any pending task was cancelled, the abort flag is raised again.
            if (cancelAsyncTask()) {
                setRunningAbort(true);
            }

            // Unlocking and timer shutdown happen only when an online lock id was obtained.
            if (mLockId != null) {
                SeltaTecOnlineUtils.unLockFile(mFileId, mLockId, mSessionId, this);
                mLockTimer.cancel();
                mLockTimer.purge();
                mLockTimer = null;
            }

            // Waits for any task currently holding the lock.
            synchronized (HslApp.mLock) {

            }

            preventDuplicatedOpen(getDocumentPath(), false);

            stopMessageNotifierManager();
            unregisterAccelerometerRotationContentObserver();
            if (mHslAutoSaveManager != null) { 
            	mHslAutoSaveManager.shutdown();
            	mHslAutoSaveManager = null;
            }
            if (mShowPresentation != null) {
                mShowPresentation.release();
                mShowPresentation = null;
            }

            if (mShowPresentation != null) {
                mShowPresentation.release();
                mShowPresentation = null;
            }

            if (mRecognize != null) {
                resetFreeDrawData();
                mRecognize.release();
                mRecognize = null;
            }

            mFreeDrawFillColorSet = null;
            mFreeDrawOutlineColorSet = null;

            if (mHslSlidePresenterView != null) {
            	mHslSlidePresenterView.release();
            	mHslSlidePresenterView = null;
            }
            if (mHslSlideShowView != null) {
            	mHslSlideShowView.destroy();
            	mHslSlideShowView = null;
            }
            if (mHslSlidePresenterView != null) {
            	mHslSlidePresenterView.release();
            	mHslSlidePresenterView = null;
            }
            if (mHslSlideShowView != null) {
            	mHslSlideShowView.destroy();
            	mHslSlideShowView = null;
            }
            if (mLayoutManager != null) {
            	HslLayoutManager layoutManager = mLayoutManager;
            	if (layoutManager.slideSorterLayout != null) {
            		layoutManager.slideSorterLayout.release();
            		layoutManager.slideSorterLayout = null;
            	}
            	if (layoutManager.notesLayout != null) {
            		layoutManager.notesLayout.release();
            		layoutManager.notesLayout = null;
            	}
            	if (layoutManager.previewLayout != null) {
            		layoutManager.previewLayout.release();
            		layoutManager.previewLayout = null;
            	}
            	if (layoutManager.slideShowLayout != null) {
            		layoutManager.slideShowLayout.release();
            		layoutManager.slideShowLayout = null;
            	}
            	if (layoutManager.presenterLayout != null) {
            		layoutManager.presenterLayout.release();
            		layoutManager.presenterLayout = null;
            	}
            	if (layoutManager.masterLayout != null) {
            		layoutManager.masterLayout.release();
            		layoutManager.masterLayout = null;
            	}
            	if (layoutManager.handoutLayout != null) {
            		layoutManager.handoutLayout.release();
            		layoutManager.handoutLayout = null;
            	}
            	if (layoutManager.normalLayout != null) {
            		layoutManager.normalLayout.release();
            		layoutManager.normalLayout = null;
            	}
            	if (layoutManager.outlineLayout != null) {
            		layoutManager.outlineLayout.release();
            		layoutManager.outlineLayout = null;
            	}
            	if (layoutManager.freeDrawLayout != null) {
            		layoutManager.freeDrawLayout.release();
            		layoutManager.freeDrawLayout = null;
            	}
            	if (layoutManager.viewCache != null) {
            		LayoutViewCache viewCache = layoutManager.viewCache;
            		if (viewCache.normalView != null) {
            			viewCache.normalView.destroy();
            			viewCache.normalView = null;
            		}
            		if (viewCache.outlineView != null) {
            			viewCache.outlineView.destroy();
            			viewCache.outlineView = null;
            		}
            		if (viewCache.sorterView != null) {
            			viewCache.sorterView.destroy();
            			viewCache.sorterView = null;
            		}
            		if (viewCache.notesView != null) {
            			viewCache.notesView.destroy();
            			viewCache.notesView = null;
            		}
            		if (viewCache.previewView != null) {
            			viewCache.previewView.destroy();
            			viewCache.previewView = null;
            		}
            		if (viewCache.showView != null) {
            			viewCache.showView.destroy();
            			viewCache.showView = null;
            		}
            		if (viewCache.presenterView != null) {
            			viewCache.presenterView.destroy();
            			viewCache.presenterView = null;
            		}
            		if (viewCache.masterView != null) {
            			viewCache.masterView.destroy();
            			viewCache.masterView = null;
            		}
            		if (viewCache.handoutView != null) {
            			viewCache.handoutView.destroy();
            			viewCache.handoutView = null;
            		}
            		layoutManager.viewCache = null;
            	}
            	layoutManager.destroyDrawingCache();
            	mLayoutManager = null;
            }
            if (mBitmapLoader != null) {
            	mBitmapLoader.destroy();
            	mBitmapLoader = null;
            }
            if (mHslSlideShowEditMgr != null) {
            	mHslSlideShowEditMgr.destroy();
            	mHslSlideShowEditMgr = null;
            }

            // The abort flag is lowered only after every thread above has been joined and the
            // views released, and before HslApp is destroyed.
            setRunningAbort(false);

            mSlideShowHideMenuImageList = null;

            mHncDir = null;
            mTempDir = null;

            mHslAppListener = null;
            mHslEditMgrListener = null;
            customAnimationDlg = null;
            animationDlg = null;
            if (mHslApp != null) {
                mHslApp.destroy();
                mHslApp = null;
            }

            mFrame = 0x00;
            mHslProgressDialog = null;
            if (mHslProgressAlertDialog != null) {
                mHslProgressAlertDialog.destroy();
                mHslProgressAlertDialog = null;
            }
            mFileSaveTask = null;
            mFileOpenTask = null;
            mThemeApplyTask = null;
            mPrintTask = null;
            mSetupPageTask = null;
            mOpenFileByCheckPassTask = null;
            mHeaderfooterTask = null;
            mFindReplaceTask = null;
            mImageActionTask = null;
            mSetBackgroundTask = null;
            mRunActionTask = null;
            mFreeDrawTask = null;

            if (mHncResManager != null) {
                mHncResManager.destroy();
                mHncResManager = null;
            }

            mRecentShape = null;

            if (mUnSupportFontArray != null) {
                mUnSupportFontArray = null;
            }

            if (mRecentlyTableOutlineColor != null) {
                mRecentlyTableOutlineColor = null;
            }

            menuButtonListener = null;

            // The main frame is destroyed after the layouts, views and HslApp built on it, and
            // before the command registry and common library are shut down.
            FrameEngine.destroy(mMainFrame);
            mMainFrame = null;

            CommandRegistry.release();
            CommonHncLib.fini(this);

			mRemoteManager.handleLifecycle(304);
			sbeamHelper		= null;
			sbeamObserver	= null;

            // The superclass call comes only after all references are cleared. System.gc then
            // requests collection of the released objects.
            super.onDestroy();
            System.gc();
        } else {
        	closeFrontPanel();
        	super.onDestroy();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The flag is set before the superclass call, so it is already true when the child
        // activity starts.
        mIsStartActivity = true;
        super.startActivityForResult(intent, requestCode);
    }

}
