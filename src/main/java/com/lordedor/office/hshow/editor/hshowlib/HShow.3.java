package com.lordedor.office.hshow.editor.hshowlib;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.firebase.impl.ShowModuleTimer;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.branonia.BranoniaConnectMgr;
import com.lordedor.androidpc.common.policy.BranoniaPolicy;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.policy.PolicyFactory;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.sbeam.SBeamObserver;
import com.lordedor.androidpc.common.sbeam.SbeamHelper;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataChecker;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.PermissionUtils;
import com.lordedor.androidpc.sidesync.SideSyncBroadCastReceiver;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.androidpc.sidesync.SideSyncStateSender;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.branonia.BranoniaDialogs;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.ThumbnailLoader;
import com.lordedor.office.hshow.editor.hshowlib.view.FindReplaceView;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.slideshow.DualDisplayManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.tf.base.appconfig.AppConfig;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.branonia.clientlib.AuthCallback;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Editor activity for show documents. Every input and lifecycle override first checks
 * mIsInstalledShared and mIsUserFontInit, because onCreate can return before those checks pass,
 * leaving the engine, layouts and managers unset.
 */
public class HShow extends LordedorActivity
implements AudioManager.OnAudioFocusChangeListener, 
IActivityListener, SBeamListener, SideSyncDocumentSource,
SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

    private HspClipboardManager mClipboardManager;

    private Frame mMainFrame;

    private HslLayoutManager mLayoutManager;
    private HslApp mHslApp;
    private HslSlideShowRunShowView mHslSlideShowView;

    private SBeamObserver sbeamObserver;
    private SbeamHelper sbeamHelper;

    private SideSyncBroadCastReceiver mSideSyncReceiver = null;

    protected int sideSyncFocusedPage = 0;
    private boolean mSideSyncFocused = false;

    private DualDisplayManager mShowPresentation = null;
    private ArrayList<Integer> mRecentShape = null;
    private UpdateScheduler mUpdateViewMgr = null;
    private ThumbnailLoader mLoadPageManager = null;
    private IdleTimer mIdleManager = null;
    private ArrayList<String> mUnSupportFontArray = null;
    /**
     * Scroll events arrive here as messages with what = 1.
     */
    private Handler mActivityHandler = new Handler(
            new MessageHandler());
    private boolean mIsMediaUnMounted = false;
    private AutoSaveManager mHslAutoSaveManager;
    private SlideShowManager mRemoteManager = null;

    private boolean mIsSinbad = false;
    private boolean mIsContentFile = false;
    private FindReplaceView mFinderViewManager;

    @SuppressWarnings("unused")
    private boolean mIsAutoPopupContextMenu = true;

    boolean mIsInstalledShared = false;
    boolean mIsUserFontInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShowModuleTimer.getInstance().trackStart(this);
        DebugLog.d("App---", "onCreate start !");
        super.onCreate(savedInstanceState);
        String[] requestPermissions = PermissionUtils.checkPermissions(this, getCorePermission());
        // Returns without finish(), so the activity stays alive with every field unset. The guard
        // flags are assigned only after this point, so they stay false.
        if (!PermissionUtils.allGranted(requestPermissions)) return;
        Intent intent = getIntent();
        if (intent != null) {
        AutoTest.testStart(intent.getBooleanExtra("auto_test", false));
        AutoTest.startLoadingTime();
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String strFilePath = ExternalStorageUtils
                    .getDataPathFromUri(this, uri);
            if (ExternalStorageUtils.isOnSdCard(this, strFilePath)) {
                // This check runs before any manager is created, so finishing here leaves nothing
                // to release.
                if (ExternalStorageUtils.requiresDocumentAccess(this)) {
                    if (!ExternalStorageUtils.hasWritePermission(this,
                            strFilePath)) {
                        ExternalStorageUtils.showWritePermissionDialog(
                                this, strFilePath);
                        finish();
                        return;
                    }
                }
            }
        }

        // Created before the shared-data check, so it already exists whenever mIsInstalledShared
        // is true.
        mRemoteManager = new SlideShowManager(this);
        mIsInstalledShared = SharedDataChecker.isSharedDataInstalled(this);
        if(!mIsInstalledShared) {
            finish();
            return;
        }
        
        mIsUserFontInit = UserFontHelper.checkUserFontInstall(this, sharedCallbackPath(), "com.lordedor.intent.category.HSHOW");
        if(mIsUserFontInit){
        	branoniaConnectMgr = new BranoniaConnectMgr(this, getIntent());
            mIsOpenedFromBranoniaApp = branoniaConnectMgr.isDriveMode();
            mIsOpenedFromBranoniaLauncher = getIntent().getBooleanExtra("is_branonia", false);
            initialize();

        }else{
        	finish();
        	return;
        }
        initSbeamHelper();
        // The page extra defaults to -1. Any value of 0 or more, including page 0, marks the
        // document as focused from side sync.
        sideSyncFocusedPage = getIntent().getIntExtra("page", -1);
        if(sideSyncFocusedPage >= 0 ){
        	mSideSyncFocused = true;
        }
        if (DisplayUtil.isDeXMode(this)) {
            mInitModeDeX = true;
        }
        DebugLog.d("App---", "onCreate End !");
    }

    private void initialize() {
        mIsSinbad = AppConfig.isSinbad;
        
        policy = PolicyFactory.createPolicy( this );

        // Each early return in this block skips the rest of initialize, so the engine, frame and
        // update manager are not created while the connection or a dialog is pending.
        if ( mIsOpenedFromBranoniaApp )
        {
        	if(CloudServiceHelper.isLegacyDriveInstalled(this)) {
        		BranoniaDialogs dialogs = new BranoniaDialogs(this);
        		dialogs.showMarketDialog( R.string.branonia_dlg_update_message, R.string.branonia_dlg_update, R.string.dialog_cancel);
        		return;
        	}else {
        		Intent intent = getIntent();
        		if ( policy.isRestricted() && intent.getAction().equals("com.branonia.intent.action.NEW_DOCUMENT") )
        		{
        			finish();
        			return;
        		}
        		
        		if ( !branoniaConnectMgr.isConnected() ) {
        			boolean connecting = branoniaConnectMgr.connect(this);
        			if ( !connecting )
        			{
        				finish();
        				return;
        			}
        			else {
        				Log.d("Branonia", "branonia connecting waiting ...");
        				return;
        			}
        		}

        		boolean lockedFile = getIntent().getBooleanExtra( "locked", false );		
        		mFileId = getIntent().getStringExtra( "fileId" );

        		if ( lockedFile )
        		{
        			mIsLockedFile = true;
        			policy.setState( 0 );
        		}
        		else 
        		{
        			if ( policy.isEnabled() )
        			{
        				if ( BranoniaPolicy.isSlotsExhausted(this) )
        				{
        					new BranoniaDialogs(this).showAvailabilityDialog();
        					return;
        				}

        				int remainingDays = BranoniaPolicy.getRemainingDays( this );
        				// The event is sent only with 1 to 3 days left. Zero, negative, or 4 and
        				// above send nothing.
        				if ( remainingDays < 4 && remainingDays > 0 )
        				{
        					branoniaConnectMgr.sendEvent(remainingDays);
        				}

        			}
        			else if ( PolicyChecker.hasPermission(this) )
        			{
        				showUpgradeBranoniaProGuide();
        			}
        		}
        	}
        }

        if ( mIsOpenedFromBranoniaLauncher )
        {
        	boolean lockedFile = getIntent().getBooleanExtra( "locked", false );		
        	mFileId = getIntent().getStringExtra( "fileId" );

        	if ( lockedFile )
        	{
        		mIsLockedFile = true;
        		policy.setState( 0 );
        	}
        	else 
        	{
        		// Only the primary account row is read. The file is locked with its session id
        		// only when such a row exists, and the cursor is closed whenever it is non-null.
        		Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, "primary_account = 1", null, null);
            	if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    CloudAccount requestAccount = new CloudAccount();
                    requestAccount.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                    mSessionId = requestAccount.sessionId;
                    
                    SeltaTecOnlineUtils.lockFile(mFileId, mSessionId, this);
            	}
            	if (cursor != null) cursor.close(); 
        	}
        }

        // Order matters: the common library and activity are set up before the engine, and
        // setFrameInfo below needs mMainFrame, which loadFrame assigns.
        CommonHncLib.init(this);
        initActivity();

        mUpdateViewMgr = new UpdateScheduler(this);
        mUnSupportFontArray = new ArrayList<String>();
        initHslEngine(true);
        loadFrame();
       
        // init Recent menu
        mRecentShape = new ArrayList<Integer>();
        // Seeds the recent menu with fixed shape ids in this order.
        mRecentShape.add(300);
        mRecentShape.add(301);
        mRecentShape.add(200);
        mRecentShape.add(302);
        mRecentShape.add(303);
        mRecentShape.add(100);
        mRecentShape.add(101);
        mRecentShape.add(102);
        mRecentShape.add(109);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if(FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }
        setVersionInfo();	
        // The context menu does not pop up automatically when starting in DeX mode.
        if (DisplayUtil.isDeXMode(this)) {
            mIsAutoPopupContextMenu = false;
            
        }
        
       
    }

    /**
     * Creates the find/replace view once and reuses it afterwards.
     */
    private void loadExtendedMenuBar() {
        if (null == mFinderViewManager) {
            mFinderViewManager = new FindReplaceView(this);
        }
        
    }

    /**
     * Returns a local file path for the launch URI, or null when there is no intent or data.
     * Content that can't be mapped to a path is copied into a file, and mIsContentFile is then
     * set.
     */
    public String sharedCallbackPath() {
    	
        Intent callerIntent = getIntent();
        if (callerIntent != null) {
            Uri uri = callerIntent.getData();
            if (uri != null) {
                if (uri.getScheme().contentEquals("content")) {
                	
                	String authority = uri.getAuthority();
                	if( authority.equals("com.android.externalstorage.documents")){
                		String docId = DocumentsContract.getDocumentId(uri);
                        // A document id such as "primary:Documents/a.pptx" gives type "primary"
                        // and path "Documents/a.pptx", which becomes <external storage
                        // dir>/Documents/a.pptx. Other volumes fall through to the copy below.
                        String[] split = docId.split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                        	return Environment.getExternalStorageDirectory() + "/" + split[1];                        	
                        }
                	} else if (authority.contains("media")) {
                		// Only a non-empty value from the "_data" column of the first row is used;
                		// otherwise the content is copied.
                		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                		String filePath = null;
                    	
                        if ( cursor != null && cursor.getCount() > 0 )
                        {
                            cursor.moveToNext();
                            int pathIndex = cursor.getColumnIndex("_data");
                            if ( pathIndex > 0 )
                            {
                                filePath = cursor.getString(pathIndex);
                            }
                        }
                        
                        if ( cursor != null )
                            cursor.close();  
                        
                        if ( filePath != null && !filePath.isEmpty() )
                            return filePath;
                    } 
                    // no local path found: copy the content into a file
                    String strFile = saveFileFromContentProvider(callerIntent,
                            callerIntent.getType());
                    mIsContentFile = true;
                    return strFile;
                    
                } else {
                    // Any non-content scheme, such as file, uses the URI path directly.
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Both flags stay false whenever onCreate returned early (missing permission, no shared
    	// data, no user font), so default handling is used and none of the unset fields below are
    	// touched.
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onKeyDown(keyCode, event);
        HspInputEvent.setMetaState(event.getMetaState());
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mHslApp != null && isTransitionPlaying()) {
            mHslApp.endTransition();
        }
        // A back key from a mouse marks a right-button press and is consumed. The next generic
        // motion event with BUTTON_SECONDARY uses its position for the right-click handling in
        // dispatchGenericMotionEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getSource() == InputDevice.SOURCE_MOUSE) {
            isRButtonDown = true;
            return true;
        }
        if (mHslApp != null) {
            // The keyboard manager sees keys only outside a running show. A true result consumes
            // the key.
            if (!isRunShow()) {
                // popup menu input processings
                if (FrameEngine.getInstance() != null) {
                    if (FrameEngine.getInstance().getKeyboardManager() != null) {
                        boolean ret = FrameEngine.getInstance()
                                .getKeyboardManager()
                                .onKeyboardEvent(keyCode, event);
                        if (ret) {
                            return true;
                        }
                    }
                }
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dereferences mHslApp without a check, so callers must make sure it is non-null first.
     */
    public boolean isTransitionPlaying() {
        return mHslApp.isTransitionPlaying();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onKeyUp(keyCode, event);
    	
        HspInputEvent.setMetaState(event.getMetaState());
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isRunShow()) {
                if (mHslSlideShowView != null)
                    return mHslSlideShowView.onMenuPressed();
                if (mHslSlideShowView != null) {
                    return mHslSlideShowView.onMenuPressed();
                }
                return true;
            }
            if (mLayoutManager != null) {
                // Routes the menu key by displayed child index. Index 5 and any other unlisted
                // index do nothing here.
                switch (mLayoutManager.getDisplayedChild()) {
                case 0:
                    if (mLayoutManager.activity.isSimpleUIType()) {
                        if (mLayoutManager.simpleEditLayout != null) {
                            mLayoutManager.simpleEditLayout.onMenuKeyPressed();
                        }
                    } else if (mLayoutManager.editLayout != null) {
                        mLayoutManager.editLayout.onMenuPressed();
                    }
                    break;
                case 1:
                    if (mLayoutManager.activity.isSimpleUIType()) {
                        if (mLayoutManager.simpleViewLayout != null) {
                            mLayoutManager.simpleViewLayout.onMenuKeyPressed();
                        }
                    } else if (mLayoutManager.viewLayout != null) {
                        mLayoutManager.viewLayout.onMenuPressed();
                    }
                    break;
                case 2:
                    if (mLayoutManager.thirdChildLayout != null) {
                        mLayoutManager.thirdChildLayout.handleMenuKey();
                    }
                    break;
                case 3:
                    if (mLayoutManager.fourthChildLayout != null) {
                        mLayoutManager.fourthChildLayout.handleMenuKey();
                    }
                    break;
                case 4:
                    if (mLayoutManager.fifthChildLayout != null) {
                        mLayoutManager.fifthChildLayout.handleMenuKey();
                    }
                    break;
                case 6:
                    if (mLayoutManager.seventhChildLayout != null) {
                        mLayoutManager.seventhChildLayout.handleMenuKey();
                    }
                    break;
                case 7:
                    if (mLayoutManager.eighthChildLayout != null) {
                        mLayoutManager.eighthChildLayout.onMenuPressed();
                    }
                    break;
                default:
                    break;
                }
            }
            // When the frame engine exists, its result is returned and super.onKeyUp is not called
            // for the menu key.
            if (FrameEngine.getInstance() != null) {
                return FrameEngine.getInstance().onMenuPressed();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchGenericMotionEvent(event);
    	
        // Generic motion and key events are dropped entirely while progressing.
        if (isProgressing() == true) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_2_DOWN:
        case MotionEvent.ACTION_POINTER_3_DOWN:
        case MotionEvent.ACTION_POINTER_2_UP:
        case MotionEvent.ACTION_POINTER_3_UP:
            onActivityActivate();
            break;
        }
        // The flag is cleared on the first secondary-button event, so one back-key press yields at
        // most one right-click, and open popups are cleared before it is handled.
        if (isRButtonDown)
            if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                int index = getActionIndex(event);
                float xPos = event.getX(index);
                float yPos = event.getY(index);
                isRButtonDown = false;
                if (FrameEngine.getInstance() != null) {
                    if (FrameEngine.getInstance().getPopupManager() != null) {
                        FrameEngine.getInstance().getPopupManager()
                                .clearPopups();
                    }
                }
                if (onRButtonDown(index, xPos, yPos)) {
                    return true;
                }
            }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Extracts the pointer index from the packed action. With ACTION_POINTER_DOWN (5) for pointer
     * 1, the action is 0x0105, and (0x0105 & 0xff00) >> 8 gives 1.
     */
    private int getActionIndex(MotionEvent event) {
        return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onGenericMotionEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onGenericMotionEvent(event);
    	
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int index;
            float xPos, yPos;

            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                onActivityActivate();
            }
            // Pending scroll messages are removed first, so a burst of wheel events leaves only
            // the latest one queued for the handler.
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                if (mActivityHandler != null) {
                    mActivityHandler.removeMessages(1);
                    Message message = mActivityHandler.obtainMessage(1, event);
                    mActivityHandler.sendMessage(message);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                index = getActionIndex(event);
                xPos = event.getX(index);
                yPos = event.getY(index);
                if (onMouseHoverMove(event, xPos, yPos)) {
                    return true;
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchKeyEvent(event);
    	
        if (isProgressing() == true) {
            return false;
        }
        endTransition(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.dispatchTouchEvent(event);
    	
        // While progressing, every touch is dropped except ACTION_UP, so views still see the end
        // of a gesture that began earlier.
        if ((isProgressing() == true)
                && (event.getAction() != MotionEvent.ACTION_UP)) {
            return false;
        }
        HspInputEvent.setMetaState(event.getMetaState());
        endTransition(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_2_DOWN:
        case MotionEvent.ACTION_POINTER_3_DOWN:
        case MotionEvent.ACTION_POINTER_2_UP:
        case MotionEvent.ACTION_POINTER_3_UP:
            onActivityActivate();
            break;

        default:
            break;
        }
        if (FrameEngine.getInstance() != null) {
            if (FrameEngine.getInstance().dispatchTouchEvent(event)) {
                // When the frame engine consumes the touch, views below receive ACTION_CANCEL
                // instead of the original action.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if(!mIsInstalledShared || !mIsUserFontInit) return super.onTouchEvent(event);
    	
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mLoadPageManager != null) {
            mLoadPageManager.requestPause();
        }
        if (mIdleManager != null) {
            mIdleManager.requestReset();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserInteraction() {
    	if(!mIsInstalledShared || !mIsUserFontInit) {
    	    super.onUserInteraction();
    	    return;
    	}
    	
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.resumeIdleTimer();
        }
        if (mLoadPageManager != null) {
            mLoadPageManager.requestPause();
        }
        if (mIdleManager != null) {
            mIdleManager.requestReset();
        }
        super.onUserInteraction();
    }

    /**
     * Shared by the key and motion paths of endTransition; each call overwrites it before use.
     */
    boolean mEndTransition = true;
    private boolean isRButtonDown = false;

    /**
     * The flag is recomputed only on ACTION_DOWN. On ACTION_UP the value from the matching
     * key-down is kept, so both halves of a keycode-238 press leave the transition running.
     */
    public void endTransition(KeyEvent event) {
        // check for end transition
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            mEndTransition = true;
            if (keyCode == 238) {
                mEndTransition = false;
            }
        }
        if (mHslApp != null) {
            if (mEndTransition && isTransitionPlaying()) {
                mHslApp.endTransition();
            }
        }
    }

    public void endTransition(MotionEvent event) {
        // check for end transition
        int action = event.getAction();
        int actionIndex = getActionIndex(event);
        int toolType = event.getToolType(actionIndex);

        // Every motion event ends a playing transition except ACTION_UP from a stylus or a mouse.
        mEndTransition = true;
        if (action == MotionEvent.ACTION_UP) {
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                mEndTransition = false;
            } else if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
                mEndTransition = false;
            }
        }
        if (mHslApp != null) {
            if (mEndTransition && isTransitionPlaying()) {
                mHslApp.endTransition();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mRemoteManager is assigned before mIsInstalledShared can become true, so passing this
        // guard means the remote manager below is non-null.
        if(!mIsInstalledShared || !mIsUserFontInit) return;
        
        if (mIsMediaUnMounted) {
            return;
        }
        if (mIdleManager != null) {
            mIdleManager.resumeTimer();
        }
        SlideShowManager remoteManager = mRemoteManager;
        // Any running remote service is stopped before the adapter is refreshed. A null adapter
        // only shows a toast; handleLifecycle still runs.
        if (remoteManager.remoteService != null) {
            remoteManager.remoteService.stop();
        }
        remoteManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (remoteManager.bluetoothAdapter == null) {
            Toast.makeText(remoteManager.context.getApplicationContext(), "Bluetooth is not available", Toast.LENGTH_LONG).show();
        }
        mRemoteManager.handleLifecycle(300);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        ShowModuleTimer.getInstance().markResume(this);
        // super.onResume() must still run on this early return, or the framework rejects the
        // lifecycle call.
        String[] requestPermissions = PermissionUtils.checkPermissions(this, getCorePermission());
        if (!PermissionUtils.allGranted(requestPermissions)) {
            super.onResume();
            return;
        }

        // set private window flags through reflection
        try {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            if (attrs != null) {
                Field float1 = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_SOFT_INPUT_ADJUST_RESIZE_FULLSCREEN");
                int privateFlags = float1.getInt(float1);
                float1 = WindowManager.LayoutParams.class.getDeclaredField("PRIVATE_FLAG_ENABLE_STATUSBAR_OPEN_BY_NOTIFICATION");
                privateFlags |= float1.getInt(float1);
                Field privateFlags2 = attrs.getClass().getField("privateFlags");
                privateFlags2.setInt(attrs, privateFlags);
                getWindow().setAttributes(attrs);
            }
           } catch (NoSuchFieldException exception) {
           } catch (IllegalAccessException exception) {
           }
        
        // Runs before the install guard, after only the permission check.
        mRemoteManager.handleLifecycle(301);
        super.onResume();
        if(!mIsInstalledShared || !mIsUserFontInit) return;
        
        // With media unmounted, only the abort flag is cleared and the rest of resume is skipped.
        if (mIsMediaUnMounted) {
            setRunningAbort(false);
            return;
        }

        if (mClipboardManager != null) {
            mClipboardManager.onResume(this);
        }
           
        if (mHslApp != null) {
            if (!isProgressing()) {
                // Posted so the refresh runs after onResume has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLayoutManager != null) {
                            HslLayoutManager manager = mLayoutManager;
                            switch (manager.getDisplayedChild()) {
                            case 0:
                                if (manager.activity.isSimpleUIType()) {
                                    if (manager.simpleEditLayout != null) {
                                        manager.simpleEditLayout.refresh();
                                    }
                                } else if (manager.editLayout != null) {
                                    manager.editLayout.refresh();
                                }
                                break;
                            case 1:
                                if (manager.activity.isSimpleUIType()) {
                                    if (manager.simpleViewLayout != null) {
                                        manager.simpleViewLayout.refresh();
                                    }
                                } else if (manager.viewLayout != null) {
                                    manager.viewLayout.refresh();
                                }
                                break;
                            default:
                                break;
                            }
                        }
                    }
                });
            }
        }
 
        if (mIdleManager != null) {
            mIdleManager.resumeTimer();
        }
        if (mShowPresentation != null) {
            final DualDisplayManager presentation = mShowPresentation;
            presentation.activity = this;
            // The presentation update runs only on API 17 and later, where secondary-display
            // presentations exist.
            if (Build.VERSION.SDK_INT >= 17) {
                presentation.updatePresentation();
            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (presentation.getDualDisplay()) {
                        // The dual-display swap is applied only when all four layouts exist.
                        if (presentation.phoneLayout != null && 
                                presentation.phoneScreenLayout != null &&
                                presentation.externalLayout != null && 
                                presentation.externalScreenLayout != null) {
                            presentation.phoneLayout.setVisibility(View.GONE);
                            presentation.phoneScreenLayout.setVisibility(View.VISIBLE);
                            presentation.externalLayout.setVisibility(View.GONE);
                            presentation.externalScreenLayout.setVisibility(View.VISIBLE);                                        
                        }
                    } else if (presentation.getWeb()) {
                        presentation.phoneLayout.setVisibility(View.GONE);
                        presentation.phoneScreenLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (mHslSlideShowView != null) {
            mHslSlideShowView.onResume();
        }
        if (mHslAutoSaveManager != null) {
            mHslAutoSaveManager.startTimers();
        }
        setRunningAbort(false);
        restoreSoftInput();

        resumeThreadLayout();
        if (sbeamObserver != null) {
            sbeamObserver.refresh();
            // A state that changed while the activity was away is reported as a change.
            if (sbeamHelper.state != sbeamHelper.readState()) {
                sbeamObserver.onChange(true);
            }
        }
		
        // The receiver is created once and reused, but registered again on every resume.
        if (mSideSyncReceiver == null) {
            mSideSyncReceiver = new SideSyncBroadCastReceiver(this);
        }
        IntentFilter filter = new IntentFilter("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO");
        registerReceiver(mSideSyncReceiver, filter);
        SideSyncStateSender.sendState(this, 1);
    }
}
