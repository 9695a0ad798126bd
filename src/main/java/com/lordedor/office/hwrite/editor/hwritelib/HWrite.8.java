package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import com.lordedor.androidpc.common.SMultiWindowHandler;
import com.lordedor.androidpc.common.control.MultiWindowHandler;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Splash;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.ActorFactory;
import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.NativeLibLoader;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FreeDrawActor;
import com.lordedor.office.hwrite.editor.hwritelib.command.CommandRegistry;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.OpenPasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.shortcut.EditorShortCutMap;
import com.lordedor.office.hwrite.editor.hwritelib.skin.CaptionIconSkin;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.scribblepad.ScribbleApi;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.edit.WriteEventController;
import com.tf.thinkdroid.write.ni.edit.WriteScribblePadEventHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.view.WriteViewEventHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import java.io.File;
import java.util.Locale;

public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener, ActorManager.IPreActorListener, IActivityListener, SBeamListener,
		SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer,
		AbstractWriteActivity.ExternalKeyboardConnectionListener {

	@Override
	public WriteEventHandler createEventHandler(WriteInterface wi) {
		
		// One gesture handler is shared by the recognize view, fast scrolling, the edit path and
		// the scribble pad, so gesture input gets the same handling from all of these sources.
		WriteEventController eventController = new WriteEventController(
																			wi, this, this, writeView, writeScrollView, writePreviewView);
		
		eventController.setViewEventHandler(new WriteViewEventHandler(wi, this, this, writeView));
		
		HWriteGestureEventHandler gestureEventHandler = 
				new HWriteGestureEventHandler(wi, this, this, writeView);
		
		// The recognize view is reused if it already exists. Only its type, listeners and stroke
		// width are set again on each call.
		if(mRecognizeView == null){
			mRecognizeView = new RecognizeView(this);
		}
		
		// This view is handed to the gesture handler and is not added to any layout here.
		View pre_rGestureButton = new View(this);
		gestureEventHandler.setGestureButton(pre_rGestureButton);
		mRecognizeView.setRecognizeViewType(Constants.RecognizeType.RECOG_GESTURE);
		mRecognizeView.setRecognizeListener(gestureEventHandler);
		mRecognizeView.setRecognizeDoubleTapListener(gestureEventHandler);
		mRecognizeView.strokeWidth = 5.0f;
		// The new stroke width takes effect only after applyStrokeWidth is called.
		mRecognizeView.applyStrokeWidth();
		
		writeScrollView.addFastScrollListener(gestureEventHandler);
		
		eventController.setEditEventHandler(gestureEventHandler);
		eventController.setMode((byte) 1);
		
		WriteScribblePadEventHandler scribblePadEventHandler = new WriteScribblePadEventHandler(
				this, (ScribbleInputHandler)this.getScribblePadHandler());
		eventController.setScribblePadEventHandler(scribblePadEventHandler);
		
		scribblePadEventHandler.setEditEventHandler(gestureEventHandler);
		
		return eventController;
	}

	private ScribbleInputHandler scribblePadHandler;
	
	@Override
	public ScribbleApi getScribblePadHandler() {
		return scribblePadHandler;
	}
    
    @Override
	public IWriteUIManager createUIManager() {
		return new HWriteUiManager(this);
	}

	@Override
	public IWriteActionManager createWriteAcionManager() {
		return new PrintActionManager(this, this.writeInterface);
	}
	
	@Override
	public IWriteStatusManager createWriteStatusManager() {
		return new WriteUiStatusUpdater(this, this.writeInterface);
	}
	
	private OpenPasswordDlg mPasswordDlg;

	private Frame mMainFrame;

	private Splash mSplash;

	private File mHncDir;

	private boolean mIsViewMode = false;

	private boolean mReserveOpenPasswordDlg;

	private boolean mReserveWritePasswordDlg;
	
	private RecognizeView mRecognizeView;

	private Locale mCurrentLocale = null;
	
	private HncResManager mHncResManager;

	private boolean mExistRestoreFile = false;
	
	private boolean mIsExistFile = true;
	
	private boolean mReserveChangeToolBox;

	private boolean isShowProgress;

	private boolean mIsCallProgressDlg;
	
	private String mReserveShowFinishMsg;
		
	private FreeDrawAction mFreeDrawingAction;

	/**
	 * -1 means no side-sync page is waiting to be shown once loading has finished.
	 */
	protected int mSideSyncFocusedPage = -1;


	private void initActivity() {
		NativeLibLoader.loadNativeLibraries(this);
		HspSharedPreferences.initialize(this);
	}

	private void initHWriteApp() {
		// The resource manager is recreated on each call rather than reused.
		mHncResManager = null;
		mHncResManager = new HncResManager(this);

		// The locale is set up before the directories.
		setupLocale();
		setupHncDir();

	}
	/**
	 * Leaves print preview, full screen and free-draw mode, then hides the recognize view. Returns
	 * true when one of these modes was left, meaning the back key was used for that. Print preview
	 * and full screen are exclusive here; free draw is checked separately afterwards.
	 */
	private boolean initViews() {
		boolean extendBackKeyProcess = false;

		if (isPrintPreviewMode) {
			WritePrintPreviewView printView = (WritePrintPreviewView) findViewById(R.id.write_print_preview_view);
			printView.setVisibility(View.GONE);

			if (printView != null) {
				printView.destory();
			}

			isPrintPreviewMode = false;
			
			WriteEditorView writeView = getWriteView();
			writeView.setEnabled(true);
			writeView.getCaret().setEnabled(true);
			writeView.getCaret().start();
			writeView.setEnabledEdit(true);
			writeView.setFreedrawMode(false);
			
			int type = writeInterface.getStoryType(getDocId());
			changeToolBox((type == 1) || (type == 2), 
					false);
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(true);
			frame.showStatusBar(true);
			frame.showWorkspace(true);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
			mReserveChangeToolBox = true;
			extendBackKeyProcess = true;
			
		}
		else if (isFullScreenMode)
		{
			isFullScreenMode = false;
			WriteEditorView writeView = getWriteView();
			writeView.setEnabled(true);
			writeView.getCaret().setEnabled(true);
			writeView.getCaret().start();
			writeView.setEnabledEdit(true);
			writeView.setFreedrawMode(false);
			setFullScreenMode(false);

			int type = writeInterface.getStoryType(getDocId());
			changeToolBox((type == 1) || (type == 2), 
					false);
			mReserveChangeToolBox = true;
			extendBackKeyProcess = true;
		}	

		if (getWriteView().isFreedrawMode() && mFreeDrawingAction != null) {
			// The free-draw action is ended before the toolbox is rebuilt and the caret restarted.
			mFreeDrawingAction.endAction();
	    	changeToolBox();
			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(true);
			frame.showStatusBar(true);
			frame.showWorkspace(true);
			
			Caret caret = getWriteView().getCaret();
			caret.setEnabled(true);
			caret.start();
			mReserveChangeToolBox = true;
			FreeDrawActor.end(this);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
			extendBackKeyProcess = true;
		}
		
		if (isTextToSpeechMode && !isViewMode()) {
			Frame frame = FrameEngine.getInstance().getFrame();	
			frame.showWorkspace(true);
			if (frame != null) {
				frame.getMenuBar().setFileMenuMode(false);
			}
		}
		
		RecognizeView rView = getRecognizeView();
        if (rView != null && rView.getVisibility() == View.VISIBLE) {
                rView.setVisibility(View.INVISIBLE);
        }

		return extendBackKeyProcess;
	}
	
	private void handleDismissSplashImage() {
		if (documentSessionManager == null || isFinishing() || isDestroyed())
			return;

		if (!mIsExistFile && !documentSessionManager.isNewFile()) {
			String msg = getString(R.string.msg_invalid_format);
			showFinishMsgDialog(getApplicationName(), msg);
			return;
		}
		// The posted steps run in order of their delays: keyboard at 10 ms, password dialogs at
		// 100 ms, progress or side-sync page jump at 200 ms. Each one checks again whether the
		// activity is finishing, because it may close before the post runs.
		final Handler h = getHandler();
		if (h == null) {
			return;
		}
		// A pending finish message wins: the method returns here, so the keyboard, the password
		// dialogs and the progress dialog are all skipped. The field is read when the runnable
		// runs, not when it is posted, and is cleared only after the dialog is shown.
		if (mReserveShowFinishMsg != null) {
			h.post(new Runnable() {
				
				@Override
				public void run() {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					showFinishMsgDlgImpl(HWrite.this, mReserveShowFinishMsg);
					mReserveShowFinishMsg = null;
				}
			});
			return;
		}
		
		if (documentSessionManager.isNewFile()) {
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					showSoftKeyboard();

				}
			}, 10);
		}

		if (mPasswordDlg != null && mReserveOpenPasswordDlg) {
			// Clearing this stops the 200 ms step from opening the progress dialog on top of the
			// password dialog.
			isShowProgress = false;
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					mReserveOpenPasswordDlg = false;
					mReserveWritePasswordDlg = true;
					if (mPasswordDlg != null) {
						mPasswordDlg.show();
					}
				}
			}, 100);
		}

		// If Document is encrpyted, call password dialog
		final int mActivityId = getDocType();
		if (writeInterface.password(mActivityId, getDocId(), null, -2)) {
			isShowProgress = false;
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing() || isDestroyed())
						return;
					if (!isViewMode()) {
						getWritePasswordDialog().show();
					}
				}
			}, 100);
		}

		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || isDestroyed())
					return;
				// The progress dialog opens at most once per activity because of
				// mIsCallProgressDlg. When it opens, the side-sync page jump is not made in this
				// pass.
				if (!mIsCallProgressDlg && isShowProgress) {
					mIsCallProgressDlg = true;
					final String docLoadingStr = getResources().getString(R.string.IDS_Progress_OpenDocument);
					handleProgressDlg(170, 0, docLoadingStr, false);
				} else {
					if (mSideSyncFocusedPage != -1) {
						// mSideSyncFocusedPage is zero-based while the page number passed here is
						// one-based, so page 0 is sent as 1. Resetting to -1 stops the jump from
						// being repeated.
						writeInterface.goToWhatNumber(getDocType(), getDocId(), 0, mSideSyncFocusedPage + 1, 0);
						mSideSyncFocusedPage = -1;
					}
				}
			}
		}, 200);
	}

	private void initEmptyFrame() {
		DebugLog.d("App---", "EmptyFrame 생성 시작");
		FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
		FrameEngine.getInstance().createStringManager(
				this.getApplication().getPackageName(),
				CommandRegistry.getInstance().labelIds, CommandRegistry.getInstance().iconIds);
		// An existing skin is kept. A new one is built only on the first setup.
		if (FrameEngine.getInstance().getSkin() == null) {
			FrameEngine.getInstance().setSkin(new Skin(this, new DrawElement(
					new Painter(this)), null, new CaptionIconSkin(this)));
		}
		int mSplashDrawableId = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(HWrite.this, "splash_word.png");
		mSplash = new Splash(this, FrameEngine.getInstance().getSkin(), mSplashDrawableId);
		// Dismissing the splash starts post-load handling, unless a restore file exists.
		mSplash.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!mExistRestoreFile)
					handleDismissSplashImage();
			}
		});

        mSplash.setCancelable(false);
        // The splash is not shown while the activity is finishing.
        if (!HWrite.this.isFinishing()) {
            mSplash.show();
        }
		
		FrameEngine.getInstance().createCommandManager(
				new ActorFactory("com.lordedor.office.hwrite.editor.hwritelib.actor"),   
				new UpdaterFactory("com.lordedor.office.hwrite.editor.hwritelib.updater"), 
				CommandRegistry.getInstance().commands);
		
		// Shortcuts are chosen by mIsViewMode as it stands at this point; changing the mode later
		// does not re-register them.
		if(mIsViewMode)
		    EditorShortCutMap.registerViewShortcuts();
		else
		    EditorShortCutMap.registerEditShortcuts();

		mMainFrame = CommandItemFactory.getInstance().createFrame(this, FrameEngine.getInstance().getSkin(), null, "");
		mMainFrame.setFrameLayoutInfo(true, AndroidUtils.getFrameLayoutOption());
		mMainFrame.setMenuBar( CommandItemFactory.getInstance().createMenuBar(this, FrameEngine.getInstance().getSkin(),
						Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), "lordedor"));

		mMainFrame.changeToolBox( CommandItemFactory.getInstance().createToolBox(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));

		mMainFrame.setToolBar( CommandItemFactory.getInstance().createToolBar(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));

		mMainFrame.setStatusBar( CommandItemFactory.getInstance().createStatusBar(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1)));
        mMainFrame.setWorkspace( CommandItemFactory.getInstance().createWorkspace(this, FrameEngine.getInstance().getSkin(),
				Loader.getInstance().createContainerDefaultProperty(mMainFrame, -1), true));

		mMainFrame.setFrameLayout();
		mMainFrame.setMultiWindowHandler(new SMultiWindowHandler(this));

		if (mMainFrame.getMultiWindowHandler() != null && mMainFrame.getMultiWindowHandler().isMultiWindowDevice()) {
			mMainFrame.getMultiWindowHandler().setMultiWindowListener(new MultiWindowHandler.IMultiWindowListener() {
				@Override
				public void onModeChanged(boolean isMultiWindowMode) {
				}

				@Override
				public boolean onWindowExit() {
					// Leaving the multi-window closes the whole activity.
					finish();
					return false;
				}

				@Override
				public void onSizeChanged(Rect newRect) {
				}

				@Override
				public void onZoneChanged(int newZone) {
				}
			});
		}

		ISkin skin = FrameEngine.getInstance().getSkin();
		// The frame layout file follows the skin. The checks run in the order phone, new tablet,
		// simple, so the first match decides; any other skin uses hwrite_frame.xml.
		if (skin.isPhoneUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"p_hwrite_frame.xml");
		} else if (skin.isTabletNewUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"t_hwrite_frame_new.xml");
		} else if (skin.isSimpleUI()) {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"hwrite_frame_new.xml");
		}
		else {
			FrameEngine.getInstance().setFrameUxxmlInfo(
					"common_commands.xml",
					"hwrite_commands.xml",
					"common_data_sources.xml",
					"hwrite_data_sources.xml",
					"hwrite_frame.xml");
		}
		
		DebugLog.d("App---", "EmptyFrame 생성 끝");

		
	}

	private void initPreference() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		
		SharedPreferences.Editor editor = preference.edit();

		if (!preference.contains("write_pref_key_show_all_marks")) {
			
			editor.putBoolean("write_pref_key_show_all_marks", false);
		}
		if (!preference.contains("write_pref_key_create_backup")) {
			
			editor.putBoolean("write_pref_key_create_backup", true);
		}
		
		// When the intent marks a cache file, both auto-save settings are reset to their defaults
		// even if the user set them. Every other key is only written when it is missing, so user
		// choices survive.
		if (getIntent().getBooleanExtra("is_cachefile", false) || !preference.contains("write_pref_key_idle_time_auto_save")) {
			
			editor.putInt("write_pref_key_idle_time_auto_save", 0);
		}
		if (getIntent().getBooleanExtra("is_cachefile", false) || !preference.contains("write_pref_key_always_auto_save")) {
			
			editor.putInt("write_pref_key_always_auto_save",
					3);
		}

		if (!preference.contains("Object Alignment")) {
			
			editor.putInt("Object Alignment", 0);
		}
		
		if (!preference.contains("AllComments")) {
			
			editor.putBoolean("AllComments", true);
		}
		
		// Reset the OLE save path
		editor.putString("write_pre_save_ole_path", null);		
				
		if(!preference.contains("insertionMarkOption")) {
			editor.putInt("insertionMarkOption",
					4);
		}
		if(!preference.contains("insertionColor")) {
			editor.putInt("insertionColor",
					-16777216);
		}
		if(!preference.contains("deletionMarkOption")) {
			editor.putInt("deletionMarkOption",
					6);
		}
		if(!preference.contains("deletionColor")) {
			editor.putInt("deletionColor",
					-16777216);
		}
		if(!preference.contains("changePropertyMarkOption")) {
			editor.putInt("changePropertyMarkOption",
					0);
		}
		if(!preference.contains("changePropertyColor")) {
			editor.putInt("changePropertyColor",
					-16777216);
		}
		if(!preference.contains("revisionMarkDirection")) {
			editor.putInt("revisionMarkDirection",
					1);
		}
		if(!preference.contains("revisionMarkColor")) {
			editor.putInt("revisionMarkColor",
					-16777216);
		}
		if(!preference.contains("memoColor")) {
			editor.putInt("memoColor",
					-16777216);
		}
		if(!preference.contains("insertionCellColor")) {
			editor.putInt("insertionCellColor",
					-7876870);
		}
		if(!preference.contains("mergedCellColor")) {
			editor.putInt("mergedCellColor",
					-16777216);
		}
		if(!preference.contains("deletionCellColor")) {
			editor.putInt("deletionCellColor",
					-16181);
		}
		if(!preference.contains("splittedCellColor")) {
			editor.putInt("splittedCellColor",
					-16777216);
		}
		
		// Balloon Per Line.
		if(!preference.contains("balloonHelpOption")) {
			editor.putInt("balloonHelpOption", 2);
		}
		
		if(!preference.contains("balloonHelpWidth")) {
			editor.putInt("balloonHelpWidth", 4000);
		}
		
		if(!preference.contains("balloonHelpDirection")) {
			// The default balloon direction depends on layout direction: 0 for right-to-left
			// locales, 1 otherwise.
			editor.putInt("balloonHelpDirection",
					isRTL() ? 0
							: 1);
		}
		if(!preference.contains("showTextConnectLine")) {
			editor.putBoolean("showTextConnectLine", 
					true);
		}
		if(preference.contains("ShadingApplyTo")) {
			editor.putInt("ShadingApplyTo", 0);
		}

		// All defaults are saved together in a single commit. The version name goes to the
		// separate "common_prefs" file. If the package lookup fails, the stored version is left as
		// it was.
		editor.commit();
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences preferencePath = getSharedPreferences("common_prefs", 
				MODE_PRIVATE);
		SharedPreferences.Editor editorPath = preferencePath.edit();
		if(pi != null)
			editorPath.putString("version", pi.versionName);
		editorPath.commit();
	}

	private void initPreSavePath() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preference.edit();

		// Any saved path from an earlier run is cleared, so a new session starts with no previous
		// save location.
		if (preference.contains("write_pre_save_path")) {
			editor.putString("write_pre_save_path", null);
		}
		editor.commit();
	}

	// Stores the parent directory of the given path.
	private void setPreSavePath(String path) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preference.edit();
		// The path must contain at least one '/', otherwise the computed length becomes -1 and
		// substring throws. For "/sdcard/doc/a.hwp" the parts are "", "sdcard", "doc", "a.hwp";
		// the first three add 1 + 7 + 4 = 12, minus 1 gives 11, so "/sdcard/doc" is stored. split
		// drops trailing empty strings, so "/a/b/" stores "/a".
		String paths[] = path.split("/");
		int prePaht = 0;
		
		for (int i = 0; i < paths.length - 1; ++i) {
			prePaht = prePaht + paths[i].length() + 1;
		}
		prePaht = prePaht - 1;
		editor.putString("write_pre_save_path", path.substring(0, prePaht));
		editor.commit();
	}

	private void setupLocale() {
		Locale locale = Locale.getDefault();
		HspLocale.setLocale(locale);
		mCurrentLocale = locale;
	}
	
	private void setupHncDir() {
		mHncDir = new File(getFileStoragePath(), "hnc");
		
		String sharedPath = SuitePathResolver.resolvePath("getSharedPath");
		// Both the main and shared directory settings point to the suite shared path, not to
		// mHncDir.
		HncGlobalSettings.setString("HNC_DIR", sharedPath);
		HncGlobalSettings.setString("HNC_SHARED_DIR", sharedPath);
        
        // The user font directory is set only when a user font path can be read.
        if (UserFontHelper.readUserFontPath() != null) {
        	HncGlobalSettings.setString("HNC_USER_FONT_DIR_1", UserFontHelper.readUserFontPath());	
		}
	}
	
}
