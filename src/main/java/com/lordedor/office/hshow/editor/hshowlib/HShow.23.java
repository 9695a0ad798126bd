package com.lordedor.office.hshow.editor.hshowlib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.PaymentManager;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.system_message.MessageListener;
import com.lordedor.androidpc.common.system_message.MessageNotifierManager;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.command.CommandRegistry;
import com.lordedor.office.hshow.editor.hshowlib.shortcut.ShortCutMapRegistry;
import com.lordedor.office.hshow.editor.hshowlib.skin.CaptionIconSkin;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;
import java.io.File;

/**
 * Activity hosting the presentation editor frame, its slide show view, and system event listeners
 * for keyboard, mouse, locale, screen, media and private mode.
 */
public class HShow extends LordedorActivity implements
		AudioManager.OnAudioFocusChangeListener,
		IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost,
		HspClipboardManager.TransactionListener, HspCursor.CursorInitListener,
		AuthCallback {
    
	private Frame mMainFrame;
	private Splash mSplash;
	private HslLayoutManager mLayoutManager; // main view of main frame
	private HslApp mHslApp;
	ProgressBarDialog mHslProgressDialog;
	private HslSlideShowRunShowView mHslSlideShowView;

	private HncResManager mHncResManager = null;

	private FrameLoadThread mFrameLoadThread = null;
	private MessageNotifierManager notiManager = null;
	private ContentObserver mAccelerometerRotationContentObserver = null;
	private int mProgressingChangeLocale = 0;
    
	private ThumbnailLoader mLoadPageManager = null;
	private IdleTimer mIdleManager = null;
	private boolean mIsDestroy = false;
    
	private String mDocumentPath = null;
	private String mOpenDocumentPath = null;
    private boolean mIsMediaUnMounted = false;
    private PaymentManager paymentManager;
    
	private void initEmptyFrame() {		
		DebugLog.d("App---", "EmptyFrame 생성 시작");		

		if(FrameEngine.getInstance() != null) {
			FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		}

		FrameEngine.getInstance().createStringManager(this.getApplication().getPackageName(),
			CommandRegistry.getInstance().indexByName, CommandRegistry.getInstance().commandIds);

		// The skin is created only when none exists, so a reload reuses the existing one.
		if (FrameEngine.getInstance().getSkin() == null) {
			FrameEngine.getInstance().setSkin(new Skin(this, new DrawElement(
					new Painter(this)), null, new CaptionIconSkin(this)));
		}

		// mIsDestroy is checked between the heavy steps so frame building stops once the activity
		// is being destroyed.
		if(mIsDestroy) {
			return;
		}

		int drawableId = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this, "splash_show.png");

		if(mIsDestroy) {
			return;
		}

		mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), drawableId);

		mSplash.show();

		if(mIsDestroy) {
			return;
		}

		FrameEngine.getInstance().createCommandManager(
			new ActorFactory("com.lordedor.office.hshow.editor.hshowlib.actor"),
			new UpdaterFactory("com.lordedor.office.hshow.editor.hshowlib.updater"),
			CommandRegistry.getInstance().commands);

        // Non-paid users get viewer shortcuts, and everyone else gets editor shortcuts.
        if (isBranoniaNonPaidUser() == true) {
            ShortCutMapRegistry.registerViewerShortCuts();
        } else {
            ShortCutMapRegistry.registerEditorShortCuts();
        }

		// The frame parts are created after the command manager and shortcuts. setFrameLayout is
		// applied only once all five parts are set.
		mMainFrame = CommandItemFactory.getInstance().createFrame(this, FrameEngine.getInstance().getSkin(), null, "");
				
		mMainFrame.setFrameLayoutInfo(true, AndroidUtils.getDefaultFrameLayoutInfo());
		
		mMainFrame.setMenuBar(CommandItemFactory.getInstance().createMenuBar(this, FrameEngine.getInstance().getSkin(), 
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));
		mMainFrame.changeToolBox(CommandItemFactory.getInstance().createToolBox(this, FrameEngine.getInstance().getSkin(), 
		Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
		mMainFrame.setToolBar(CommandItemFactory.getInstance().createToolBar(this, FrameEngine.getInstance().getSkin(), 
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
		mMainFrame.setStatusBar(CommandItemFactory.getInstance().createStatusBar(this, FrameEngine.getInstance().getSkin(), 
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));		
		mMainFrame.setWorkspace(CommandItemFactory.getInstance().createWorkspace(this, FrameEngine.getInstance().getSkin(), 
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));

		mMainFrame.setFrameLayout();

		mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));

		if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
			mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
				@Override public void onModeChanged(boolean bFullMode) {}
				@Override public void onSizeChanged(Rect rect) {}
				@Override public void onZoneChanged(int nZoneState) {}
				// Closing the multi-window runs back-press handling, then closes the document, and
				// returns false.
				@Override public boolean onWindowExit() {
					FrameEngine.getInstance().onBackPressed();
					onCloseDocument();
					return false;
				}
			});
		}

		ISkin skin = FrameEngine.getInstance().getSkin();

		// The frame layout file follows the skin: phone, then new tablet UI, then simple UI, then
		// the default. Phone is tested first, so it wins if several flags hold.
		if(skin.isPhoneUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "p_hshow_frame.xml");
		} else if(skin.isTabletNewUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "t_hshow_frame_new.xml");
		} else if(skin.isSimpleUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "hshow_frame_new.xml");
		} else {
			FrameEngine.getInstance().setFrameUxxmlInfo("common_commands.xml", "hshow_commands.xml", "common_data_sources.xml", "hshow_data_sources.xml", "hshow_frame.xml");
		}

		DebugLog.d("App---", "EmptyFrame 생성 끝");
    }
    
	private void attachView() {
		// mLayoutManager must be set before this call, or the frame gets a null view.
		mMainFrame.setView(mLayoutManager);
    }
    
	private void loadFrame() {
		// The engine is started and given the payment manager before initEmptyFrame, which uses
		// FrameEngine.getInstance() throughout.
		FrameEngine.start();
		FrameEngine.getInstance().setPaymentManager(paymentManager);

		initEmptyFrame();

		LinearLayout layout = new LinearLayout(this);

		SurfaceView nativeView = new SurfaceView(this);
		nativeView.setVisibility(View.GONE);

		// The hidden SurfaceView is added at size 0x0 and GONE, so the frame widget gets all the
		// space.
		layout.addView(nativeView, 0, 0);
		layout.addView(mMainFrame.getNativeWidget(), new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		setContentView(layout, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// A previous loader is cancelled and joined before a new one starts, so two loaders never
		// run at once. The join blocks the caller until the old thread ends.
		if (mFrameLoadThread != null) {
			mFrameLoadThread.cancel();

			try {
				mFrameLoadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mFrameLoadThread = null;
		}
		// This needs the popup manager of the frame built by initEmptyFrame, so it must run after
		// that call.
		mFrameLoadThread = new FrameLoadThread(mFrameLoadHandler, this, mMainFrame.getPopupManager());
		// As a non-daemon thread, the loader keeps the process alive until it ends.
		mFrameLoadThread.setDaemon(false);
		mFrameLoadThread.start();
	}

	/**
	 * Runs at most once. Later calls keep the existing manager.
	 */
	private void initResManager() {
		if (mHncResManager != null) {
			return;
		}
		mHncResManager = new HncResManager(this);
		loadStringRes(mHncResManager);
	}

    /**
     * Initialize hnc platform string resource manager
     */
	public static void loadStringRes(HncResManager hncResManager) {
		// With no manager given, nothing is loaded.
		if (hncResManager == null) {
			return;
		}
		
		HncResManager.getString("HShowUR","CHART_IDS_BUBBLE_ERRORMSG");
	}
	
	/**
	 * Safe to call repeatedly. The splash is dismissed once and the field is cleared.
	 */
	private void closeFrontPanel() {
		if (mSplash != null) {			
			mSplash.dismiss();
			mSplash = null;						
		}			
	}


    /**
     * The notifier is created only once, but every call dispatches a full set of listeners.
     */
    private void startMessageNotifierManager() {
		if (notiManager == null)
			notiManager = new MessageNotifierManager(this);
		
		notiManager.dispatch(new MessageListener() {

			@Override public void deliver(Intent intent, Object key) {
				// A null key is treated as state 0, which counts as disconnected.
				Integer state = 0;
				if (key != null)
					state = (Integer) key;
				
				if (state == 0)
				{
					// Keyboard disconnected: restore the soft input
					runOnUiThread(new Runnable() {
						@Override public void run() {
							// Only the soft-input restore is posted to the UI thread. The engine
							// keyboard state below is set on the delivering thread.
							restoreSoftInput();
						}
					});
				}
				
				if(FrameEngine.getInstance() != null) {
					FrameEngine.getInstance().setConfigKeyboardDevice(state);
				}
			}
		 }, MessageNotifierManager.MessageCategory.MESSAGE_KEYBOARD_CONNECTION);
		
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					Integer state = 0;
					if (key != null)
						state = (Integer) key;

					// The mouse state reaches the engine only while mHslApp exists, so the engine
					// and the app are updated together or not at all.
					if(mHslApp != null) {
						mHslApp.setUSBHIDMouseState(state);
						if(FrameEngine.getInstance() != null) {
							FrameEngine.getInstance().setConfigMouseDevice(state);
						}
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_MOUSE_CONNECTION);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(final Intent intent, Object key) {
					// A locale change that arrives while work is in progress is only counted and
					// not applied. mProgressingChangeLocale holds the number of deferred changes.
					if (isProgressing()) {
						mProgressingChangeLocale++;
					} else {						
						changeSystemLocale();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_LOCALE_CHANGED);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION);
		 
		 notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					NetworkInfo netWorkInfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					if (netWorkInfo != null)
					{
						boolean connected = netWorkInfo.isConnected();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION);
		 
		 	notiManager.dispatch(new MessageListener() {

				@Override public void deliver(Intent intent, Object key) {
					if (FrameEngine.getInstance() != null) {
						FrameEngine.getInstance().closePopup();
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_SCREEN_OFF);
		 
		 	notiManager.dispatch(new MessageListener() {
				@Override public void deliver(Intent intent, Object key) {					
					
					String action = intent.getAction();
					
					// Eject and removal are ignored when mDocumentPath is empty, or when either
					// path lies under the primary external storage directory. A null mDocumentPath
					// does not stop the handling.
					if ( action.equals(Intent.ACTION_MEDIA_EJECT ) || action.equals( Intent.ACTION_MEDIA_REMOVED )) {
                        if (mDocumentPath != null) {
                            if (mDocumentPath.isEmpty())
                                return;
                            File extStorage = Environment.getExternalStorageDirectory();
                            if (mDocumentPath.startsWith(extStorage.getAbsolutePath()))
                                return;
                        }    

                        if (mOpenDocumentPath != null) {
                            if (!mOpenDocumentPath.isEmpty()) {
                                File extStorage = Environment.getExternalStorageDirectory();
                                if (mOpenDocumentPath.startsWith(extStorage.getAbsolutePath()))
                                    return;
                            }
                        }
                        
                        // The shutdown order is: mark unmounted, stop layout, pause the loader,
                        // timer and animation, raise the native abort flag, drop the splash and
                        // the progress dialog. The native document is closed only after that.
                        mIsMediaUnMounted = true;

                        stopThreadLayout(true);

                        if (mLoadPageManager != null) {
                            mLoadPageManager.pauseLoading();
                        }

                        if (mIdleManager != null) {
                            mIdleManager.pauseTimer();
                        }

                        if(mHslSlideShowView != null) {
                            mHslSlideShowView.pauseAnimation();
                        }

                        if(mHslApp != null) {
                            mHslApp.setRunningAbortNative(true);
                        }

                        closeFrontPanel();

                        // stop progress display
                        if (mHslProgressDialog != null) {
                            if(mHslProgressDialog.isShowing()) {
                                mHslProgressDialog.cancel();
                            }
                        }

                        // The handler binds to the looper of the thread delivering the message.
                        // The native document is closed 2000 ms after the abort flag is raised.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable(){
                        @Override
                            public void run() {
                                if(mHslApp != null) {
                                    mHslApp.closeNativeDocument();
                                }
                            }
                        }, 2000);

                        String msg;
                        String title;
                        // If either string cannot be loaded, no box is shown and mIsMediaUnMounted
                        // stays true.
                        try {
                            msg = getString(R.string.IDS_MediaUnmountedMsg);
                            title = getString(R.string.IDS_MessageBoxTitle);
                        } catch (Exception e) {
                            return;
                        }

                        if(mMainFrame == null) {
                            return;
                        }

                        MessageBox.Builder builder = new MessageBox.Builder(
                                HShow.this, mMainFrame,
                                MessageBox.MessageBoxCategory.OkCategory,
                                MessageBox.MessageBoxIconType.InformationType, title, msg);

                        builder.setMessageBoxListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener() {

                            @Override
                            public void onCloseDialog(
                                   com.lordedor.androidpc.common.control.container.Dialog dialog) {
                                        // Dismissing the box exits the app before the unmount flag
                                        // is cleared.
                                        onAppExit();
                                        mIsMediaUnMounted = false;
                            }

                            @Override
                            public boolean onClickOwnCloseButton(
                                    com.lordedor.androidpc.common.control.container.Dialog dialog) {
                                        return false;
                            }
                        });

                        builder.show();
                    }
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_MEDIA_UNMOUNTED);

		 	notiManager.dispatch(new MessageListener() {
				@Override public void deliver(Intent intent, Object key) {
					// This applies only to documents under "/storage/Private/". Unlike unmount,
					// the native document is closed at once with no delay and no message box.
					if ( mDocumentPath != null && !mDocumentPath.isEmpty() ) {
						if ( mDocumentPath.startsWith("/storage/Private/") ) {
							Log.d("HSHow", "action: com.samsung.android.intent.action.PRIVATE_MODE_OFF");

							stopThreadLayout(true);

							if (mLoadPageManager != null) {
								mLoadPageManager.pauseLoading();
							}

							if (mIdleManager != null) {
								mIdleManager.pauseTimer();
							}

							if(mHslSlideShowView != null) {
								mHslSlideShowView.pauseAnimation();
							}

							if(mHslApp != null) {
								mHslApp.setRunningAbortNative(true);
							}
							
							if(mHslApp != null) {
                                mHslApp.closeNativeDocument();
                            }
							
					        // This releases the manager from inside one of its own listeners,
					        // before the activity finishes.
					        stopMessageNotifierManager();
					        
					        finish();
						}
					}
				}
			 }, MessageNotifierManager.MessageCategory.MESSAGE_SAMSUNG_PRIVATE_MODE_OFF);
	 }
    
	private void stopMessageNotifierManager() {
		// Calling this again after release does nothing.
		if (notiManager == null) {
			return;
		}
		notiManager.release();
		notiManager = null;
	}
    
	private void registerAccelerometerRotationContentObserver() {
		if (mAccelerometerRotationContentObserver == null) {
			mAccelerometerRotationContentObserver = new ContentObserver(new Handler()) {

				// The one-argument callback forwards to the two-argument one with a null uri, so
				// every change runs the same logic.
				@SuppressLint("NewApi") @Override public void onChange(boolean selfChange) {
					super.onChange(selfChange, null);
				}

				@Override public void onChange(boolean selfChange, Uri uri) {
					try {
						// With auto-rotate on, a running show is kept in landscape and the editor
						// follows the sensor. With auto-rotate off, the editor is locked to its
						// current orientation and the show is still forced to landscape. A missing
						// setting is treated like auto-rotate on for the editor.
						if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {							
							if (isRunShow()) {
								setRequestedOrientationForSlideShow();
							} else {
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						}
						else {							
							if (!isRunShow()) {
								lockScreenOrientation();
							} else {
								setRequestedOrientationForSlideShow();
							}
						}
					} catch (SettingNotFoundException e) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				}
			};
		}

		// The observer object is created once and reused, but it is registered on every call.
		// Unregistering drops the field, so the next register builds a new observer.
		getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
				mAccelerometerRotationContentObserver);
	}
    
	private void unregisterAccelerometerRotationContentObserver() {
		// Calling this when nothing is registered does nothing.
		if (mAccelerometerRotationContentObserver == null) {
			return;
		}
		getContentResolver().unregisterContentObserver(mAccelerometerRotationContentObserver);
		mAccelerometerRotationContentObserver = null;
	}
    
	private void setRequestedOrientationSensor() {
		try {
			// The sensor is requested only when auto-rotate is on or the setting is missing.
			// Otherwise the current request stays.
			if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {				
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} catch (SettingNotFoundException e) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
       
	}
    
	private void setRequestedOrientationForSlideShow() {
		// for multiwindow case
		if ( mMainFrame!=null && mMainFrame.getMultiWindowHandler()!=null && mMainFrame.getMultiWindowHandler().isMultiWindowZoneFree() ) {
			DebugLog.d("HShow", "setRequestedOrientationForSlideShow: isMultiWindowZoneFree");
			return;
		}
		
		int screenRot = getWindowManager().getDefaultDisplay().getRotation();
		int configOri = getResources().getConfiguration().orientation;
		boolean isportrait = false;

		// Natural portrait means portrait config at rotation 0 or 180, or landscape config at
		// rotation 90 or 270. Any other mix means the device is naturally landscape.
		if ((configOri == Configuration.ORIENTATION_PORTRAIT && (screenRot == Surface.ROTATION_180 || screenRot == Surface.ROTATION_0))
				|| (configOri == Configuration.ORIENTATION_LANDSCAPE && (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_270))) {
			isportrait = true;
		}

		// isportrait is true when the device's natural orientation is portrait. The slide show
		// always runs in landscape, and the reverse variant is chosen only for the rotation that
		// turns that device upside-down in landscape. For example, a natural-portrait device at
		// ROTATION_270 gets REVERSE_LANDSCAPE, and a natural-landscape device at ROTATION_180 gets
		// REVERSE_LANDSCAPE. Every other rotation gets LANDSCAPE.
		if (screenRot == (isportrait ? Surface.ROTATION_270 : Surface.ROTATION_180)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	private void lockScreenOrientation() {  
		// SCREEN_ORIENTATION_LOCKED exists only from API 18. Older releases rebuild the current
		// orientation from the config and the display rotation.
		if(Build.VERSION.SDK_INT > 17) {	
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);  
		} else {
			int configOri = getResources().getConfiguration().orientation;
			int screenRot = getWindowManager().getDefaultDisplay().getRotation();
			boolean isportrait = false;
			
			if ((configOri == Configuration.ORIENTATION_PORTRAIT && (screenRot == Surface.ROTATION_180 || screenRot == Surface.ROTATION_0))
					|| (configOri == Configuration.ORIENTATION_LANDSCAPE && (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_270))) {
				isportrait = true;
			}

			boolean isLandscapeFixed = false;
			if(isportrait)  {
				// On a natural-portrait device, rotations 180 and 270 are the reversed ones. On a
				// natural-landscape device, 90 and 180 are. For example, portrait config at
				// ROTATION_180 on a phone gives REVERSE_PORTRAIT.
				isLandscapeFixed = (screenRot == Surface.ROTATION_270 || screenRot == Surface.ROTATION_180) ? true : false;
			} else {
				isLandscapeFixed = (screenRot == Surface.ROTATION_90 || screenRot == Surface.ROTATION_180) ? true : false;
			}
			
			if(configOri == Configuration.ORIENTATION_PORTRAIT) {
				if(isLandscapeFixed) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else {
				if(isLandscapeFixed) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}
	}
    
	public boolean isAvaliablePrint(HncParameterSet pset, boolean need_actor) {
		// Returns false when no app is loaded. Otherwise pset must be non-null.
		if (mHslApp == null) {
			return false;
		} else {
			return mHslApp.isAvaliablePrint(pset.handle, need_actor);
		}
	}
    
	public void onCloseFindDlg() {
		if (mHslApp == null) {
			return;
		}
		mHslApp.onCloseFindDlg();
		// The view is redrawn after the find dialog state is cleared.
		invalidateView(true);
	}
}
