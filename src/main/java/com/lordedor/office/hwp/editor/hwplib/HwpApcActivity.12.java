package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.font.UserFontHelper;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspLocale;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.ResultCodes;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpConstants;
import com.lordedor.office.hwp.HwpRuler;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener,
        SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener,
        HspCursor.CursorInitListener, AuthCallback {
	
	
	private HwpApp mHwpApp;
	private HwpView mHwpView;
	private String mFilePath;
	private String mFileType;
	private String mFileOpenArgs;
    private boolean mEnableDebug = false;
    private String mPassword; // 암호 및 열기 암호
    private String mPasswordReadOnly; // 읽기 전용 암호
    private String mPasswordWritable; // 쓰기 암호
    private String mPasswordDistribute; // 배포용 문서(복사방지)

    // file properties
    private File mHncDir;

    // handler for asynchronous UI interactions
    private Handler mHandler;	
    
    private FileOpenTask mFileOpenTask;
    private FileExportTask mFileExportTask;
    private FileSaveTask mFileSaveTask;
    private AutoSaveTask mAutoSaveTask;
    private PrintTask mPrintTask;

    private HwpAppEventListener mHwpAppListener;
    
    private boolean mMediaRemoved = false;
    private boolean initFrameLoad = false;
    private boolean initEngineLoad = false;
    private boolean isStartActivity = false;
    private boolean mIsNewFile = false;
    private boolean mIsTempFile = false;
    private boolean mIsContentFile = false;
    
    protected int mResult = 1;
    
    private Toast mToast;
    private Toast mAlertToast;
    private Toast mPageScaleToast;
    private ProgressBarAlertDialog mProgressAlertDialog = null;
    
    private Frame mMainFrame;
    private int mSearchBarYoffset;
    
    private RecognizeController mFreeDrawHandler;
    private TextToSpeechController mTextToSpeechHandler;
    private HwpContext mPreviewHandler;
    private EquationEditor mEquationHandler;
    
    private HwpRuler mHwpHorzRuler;
    private HwpRuler mHwpVertRuler;
    private Rect mSelectionBound;
   
    
    SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener;

    /**
     * 뷰에서 처리하는 이벤트를 받아 처리를 담당
     */
    final class ViewEventListener implements HwpView.FrameListener {
        private ViewEventListener() {}

        @Override
        public final void onStateChanged(final int closeType) {
            // For state 20, pending message 26 is removed before the caret handle is hidden, so it
            // cannot run after the redraw. The delayed update follows only when undo is disabled
            // or redo is enabled. Every other state always gets the delayed update.
            if (closeType == 20) {
                mHandler.removeMessages(26);
                mHwpView.setShowCaretHandle(false);
                mHwpView.redrawPresentation();
                if (!mUndoIsEnabled || mRedoIsEnabled) {
                    delayedUpdateView(20);
                }
            } else {
                delayedUpdateView(20);
            }
        }
    }

    /**
     * 사용자이름을 Pref로 전달
     */
    private void setUserName() {
        HspSharedPreferences.putString("Software\\HNC\\Shared\\9.0\\UserInfo\\$UserName", HspAccountManager.getUserName());
    }

    private boolean needsUpdatingFont() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final File fontDir = new File("/system/fonts");
        // The stored time defaults to 0, and lastModified() also returns 0 for a missing
        // directory, so with nothing stored and no font directory the result is false.
        return prefs.getLong("last_modified_time_of_fontdir", 0) != fontDir.lastModified();
    }

    private void resume() {
        activate();

        // The redraw happens only when mResult is 0 and no actor is running. The frame engine is
        // re-registered on every resume.
        if (mResult == 0) {
            if (mHwpView != null && !isActorRunning()) {
                mHwpView.redrawPresentation();
            }
        } 
        
        if (FrameEngine.getInstance() != null) {
            FrameEngine.getInstance().setFrameInfo(mMainFrame, this, this);
        }
    }

    private void pause() {
        removeAllMessages();

        cancelToasts();

        PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");

        // 뷰에서 실행 중인 작업을 취소한다.
        if (mHwpView != null) {
            mHwpView.cancelPendingMessages();

            if (mHwpView.pageCountTask != null) {
                try {
                    // cancel(false) does not interrupt a running task. Once the cancel succeeds,
                    // get() throws CancellationException, which the empty catch absorbs before the
                    // reference is dropped.
                    mHwpView.pageCountTask.cancel(false);
                    mHwpView.pageCountTask.get();
                } catch (Exception e) {
                }
                mHwpView.pageCountTask = null;
            }
            
            if (mHwpView.pageIndexTask != null) {
                try {
                    mHwpView.pageIndexTask.cancel(false);
                    mHwpView.pageIndexTask.get();
                } catch (Exception e) {
                }
                mHwpView.pageIndexTask = null;
            }
        }
    }

    private void activate() {
    	if(mHwpApp == null) {
    		return;
    	}
        if (!isActorRunning()) {
            mHwpApp.activate();
        }
    }

    private long getActiveApp() {
    	// Returns 0 when there is no app, and the setter below ignores calls in that case.
    	if(mHwpApp == null) {
    		return 0L;
    	}
        return mHwpApp.getActiveApp();
    }

    private void setActiveApp(final long activeActor) {
    	if(mHwpApp == null) {
    		return;
    	}
        mHwpApp.setActiveApp(activeActor);
    }

    public void removeAllMessages() {
    	if(mHandler == null) {
    		return;
    	}
        // Only message ids 1 through 27 are removed. Other ids, such as the frame-load messages
        // 101 and 102, survive this call.
        for (int i = 1; i <= 27; i++) {
            mHandler.removeMessages(i);
        }
    }

    private void waitAllTasks() {
        if (!isStartActivity) {
            return;
        }

        // There is no timeout: the loop ends only when both load flags are true, polling every 100
        // ms on the main looper's monitor, which the synchronized block must hold for wait() to be
        // legal.
        while (!initFrameLoad || !initEngineLoad) {
            try {
                synchronized (getMainLooper()) {
                    getMainLooper().wait(100);
                }
            } catch (InterruptedException | IllegalMonitorStateException e) {
                // do nothing
            }
        }

        mFrameLoadHandler.removeMessages(101);
        mFrameLoadHandler.removeMessages(102);

        // Tasks are joined in a fixed order: autosave, open, save, export, print. Failures and
        // interruptions from get() are swallowed, and each reference is cleared so a second call
        // does nothing.
        if (mAutoSaveTask != null) {
            try {
                mAutoSaveTask.get();
            } catch (Exception e) {
            }
            mAutoSaveTask = null;
        }

        if (mFileOpenTask != null) {
            try {
                mFileOpenTask.get();
            } catch (Exception e) {
            }
            mFileOpenTask = null;
        }

        if (mFileSaveTask != null) {
            try {
                mFileSaveTask.get();
            } catch (Exception e) {
            }
            mFileSaveTask = null;
        }

        if (mFileExportTask != null) {
            try {
                mFileExportTask.get();
            } catch (Exception e) {
            }
            mFileExportTask = null;
        }

        if (mPrintTask != null) {
            try {
                mPrintTask.get();
            } catch (Exception e) {
            }
            mPrintTask = null;
        }
    }

    private void cancelAsyncTask() {
        if (mAutoSaveTask != null) {
            try {
                mAutoSaveTask.cancel(false);
                mAutoSaveTask.get();
            } catch (Exception e) {
            }
            mAutoSaveTask = null;
        }

        if (mFileOpenTask != null) {
            try {
                mFileOpenTask.cancel(false);
                mFileOpenTask.get();
            } catch (Exception e) {
            }
            mFileOpenTask = null;
        }

        if (mFileSaveTask != null) {
            try {
                mFileSaveTask.cancel(false);
                mFileSaveTask.get();
            } catch (Exception e) {
            }
            mFileSaveTask = null;
        }

        if (mFileExportTask != null) {
            try {
                mFileExportTask.cancel(false);
                mFileExportTask.get();
            } catch (Exception e) {
                // do nothing
            }
            mFileExportTask = null;
        }

        // Unlike the tasks above, the print task is only awaited, not cancelled, so this call
        // blocks until printing finishes.
        if (mPrintTask != null) {
            try {
                mPrintTask.get();
            } catch (Exception e) {
            }
            mPrintTask = null;
        }
    }

    private void sendBroadcatingSeltatecThumbnail() {
        // 썸네일 저장 요청을 브로드캐스트로 전송
        Uri uri = getIntent().getData();
        final String ACTION_SAVE_SHARE_DOC = "com.tf.intent.action.SAVE_THUMBNAIL";
        final String CATEGORY_DEFAULT = "com.tf.intent.category.DEFAULT";
        Intent saveThumb = new Intent();
        saveThumb.setAction(ACTION_SAVE_SHARE_DOC);
        saveThumb.addCategory(CATEGORY_DEFAULT);
        saveThumb.setData(uri);
        sendBroadcast(saveThumb);
    }

    /**
     * hnc 디렉토리를 생성하고 global setting의 경로를 지정한다
     */
    private void setupHncDir() {
        mHncDir = new File(getFilesDir(), "hnc");
        HncGlobalSettings.setString("HNC_DIR", mHncDir.getAbsolutePath());
        HncGlobalSettings.setString("HNC_TEMP_DIR", getTempDir().getAbsolutePath());
        HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolve("getSharedPath"));
        HncGlobalSettings.setString("HNC_USER_SHARED_DIR", SuitePathResolver.resolve("getSharedPath") + File.separator + "UserShared");

        // If the package lookup fails, HWP_VERSION is stored as an empty string.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HncGlobalSettings.setString("HWP_VERSION", versionName);
        
        if (UserFontHelper.readUserFontPath() != null) {
        	HncFontList.addFontDir(UserFontHelper.readUserFontPath());
        }        
    }

    /**
     * Locale 정보를 설정한다
     */
    private void setupLocale() {
        final Locale locale = getHwpLocale();
        HspLocale.setLocale(locale);
        final Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
                .getDisplayMetrics());
    }

    /**
     * debugger 대기 dialog를 생성한다
     */
    private void waitForDebugger() {
        showDialog(2);
    }

    /**
     * ui를 생성한다
     */
    private void setupUi() {
        mPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
                onPreferenceChange(preferences, key);
            }
        };
        // SharedPreferences keeps change listeners only through weak references, so the listener
        // is held in a field; a local anonymous listener could be collected and stop receiving
        // changes.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(
                mPreferenceChangeListener);

        mSelectionBound = new Rect();

        final RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        
        Intent intent = getIntent();

        // Time logging is on only when the intent carries auto_test=true; with a null intent it is
        // off.
        final boolean enableTimelog = intent != null ? intent.getBooleanExtra("auto_test", false) : false;
        
        mHwpView = new HwpView(this, null, enableTimelog);
        mHwpView.setListener(new HwpViewListener());
        mHwpView.setFrameListener(new ViewEventListener());
        mHwpView.setId(3);
        // mHwpApp and mMainFrame must be set before setupUi, since both are used here without a
        // null check.
        mHwpView.setHwpApp(mHwpApp);

        // 기능 부과 컨트롤 주기
        mFreeDrawHandler = new RecognizeController(this);
        mTextToSpeechHandler = new TextToSpeechController(this);
        mPreviewHandler = new HwpContext(this);
        mEquationHandler = new EquationEditor(this);
        AndroidUtils.init(this, 30);

        layout.addView(mHwpView);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        mHwpView.setLayoutParams(params);

        mMainFrame.setView(layout);
        
        DebugLog.d("Hwp", "setView Ok !");
    }

    /**
     * 토스트를 생성한다
     */
    private void createToasts() {
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        final View toastView = getLayoutInflater().inflate(R.layout.hwp_tooltip, null);
        mToast.setView(toastView);

        mAlertToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        mPageScaleToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        setupToasts();
    }

    private void createProgressAlertDialog() {
    	
    	// Any previous dialog is destroyed first, so at most one dialog exists.
    	if(mProgressAlertDialog != null) {
    		mProgressAlertDialog.destroy();
    		mProgressAlertDialog = null;
    	}
    	
    	mProgressAlertDialog = new ProgressBarAlertDialog(
    			HwpApcActivity.this, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));;
    }
    
    private void setupToasts() {
        if(mMainFrame == null) {
            return;
        }

        final int offset = 10;
        final int titleBarHeight = mMainFrame.getMenuBar().getCaptionPanel().getHeight();
        // Worked example: with a caption height of 48 and no search bar offset, yOffset is 10 + 48
        // + 0 = 58. Only mToast is repositioned; the other toasts keep their default gravity.
        final int yOffset = offset + titleBarHeight + mSearchBarYoffset;

        mToast.setGravity(Gravity.TOP | Gravity.RIGHT, 40, yOffset);
    }

    /**
     * Activity의 화면 전환시 orientation 변경을 막는다
     */
    private void setEnableFixedOrientation(final boolean isFixed) {
        if (isFixed) {
            final int orientation = getResources().getConfiguration().orientation;
            // Rotation is measured from the device's natural orientation, so it is compared with
            // the current orientation to lock the side actually in use. Portrait at ROTATION_180
            // matches and gives reverse portrait. Portrait at ROTATION_90, as on a device whose
            // natural orientation is landscape, does not match and also gives reverse portrait.
            final int rotation = getWindowManager().getDefaultDisplay().getRotation();
            boolean fixed = false;

            // 현재 방향과 회전 값이 일치하는지 판단
            boolean isJustOrientation = (orientation == Configuration.ORIENTATION_PORTRAIT
                            && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_0))
                            || (orientation == Configuration.ORIENTATION_LANDSCAPE
                                    && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270));

            if (isJustOrientation) {
                fixed = (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_180);
            } else {
                fixed = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180);
            }

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (fixed) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (fixed) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } else {
            // Passing false releases the lock and lets the system choose again.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private int openFile(final String filePath, final int fileMode) {
        int ret;
        mMediaRemoved = false;
        mIsTempFile = false;
        mIsContentFile = false;
        appendFileOpenArgs("trackchangefinal");
        // The media, template and content flags are reset on every call, so each flag reflects
        // only this open. A media-removed state raised during the open turns a not-found result
        // into ERROR_MEDIA_REMOVED below.
        clearUriPath();
        if (filePath != null) {
            mFilePath = filePath;

            final File fileO = new File(mFilePath);
            // A directory path returns TYPE_3 without calling the view, and mFileType keeps
            // whatever value it had before.
            if (fileO.isDirectory()) {
                ret = ResultCodes.TYPE_3;
            } else {
                mFileType = getSuffix(mFilePath);

                // 서식파일 용으로 사용할 경우
                if (fileMode == 16388) {
                    mIsTempFile = true;
                    appendFileOpenArgs("template:true");
                }

                ret = mHwpView.openDocument(mFilePath, mPassword, mPasswordReadOnly, mPasswordWritable, mPasswordDistribute, mFileOpenArgs);
                if (ret == 0) {
                    mIsNewFile = false;
                    if (fileMode != 16388) {
                        mIsTempFile = false;
                    }
                }
            }
        } else {
            // With no path and no intent data, a new document is built from the normal template.
            // mIsNewFile stays true, so it is never added to the recent list.
            final Uri uri = getIntent().getData();

            if (uri == null) {
                mFilePath = Uri.fromFile(getNormalDocumentName()).getPath();
                mFileType = getSuffix(mFilePath);
                mIsNewFile = true;
                ret = mHwpView.openDocument(mFilePath, mPassword, null, null, null, "lock:false;template");
            } else {
                final String scheme = uri.getScheme();
                boolean templateOption = getIntent().getBooleanExtra("template", false);

                if (scheme.contentEquals("content")) {
                    // Content URI인 경우
                    mFilePath = getUriPath(true);
                    if (mFilePath != null) {
                        mFileType = getSuffix(mFilePath);
                    }

                    // Content URI 인 경우 template로 처리할 지 여부 결정(O or X 로 결정 됨)
                    if (templateOption) {
                        mIsContentFile = false;
                    }

                    if (mIsContentFile) {
                        templateOption = true;
                    }

                } else {

                    // Raw file인 경우
                    mFilePath = uri.getPath();
                    mFileType = getSuffix(mFilePath);
                }

                // 서식파일 용으로 사용할 경우
                if (templateOption || fileMode == 16388) {
                    mIsTempFile = true;
                    appendFileOpenArgs("template:true");
                }

                ret = mHwpView.openDocument(mFilePath, mPassword, mPasswordReadOnly, mPasswordWritable, mPasswordDistribute, mFileOpenArgs);

                if (ret == 0) {
                    mIsNewFile = false;
                    // mIsTempFile is cleared on success only for non-template opens, so template
                    // opens keep it set and are kept out of the recent list.
                    if (fileMode != 16388 && !templateOption) {
                        mIsTempFile = false;
                    }
                }
            }
        }

        if (mMediaRemoved && ret == HwpConstants.ERROR_NOT_FOUND) {
            ret = HwpConstants.ERROR_MEDIA_REMOVED;
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean smartZoomPref = prefs.getBoolean("hwp_enable_smart_zoom", false);
        mHwpView.setEnabledSmartZoom(smartZoomPref);

        // New documents, templates and .bak files are never recorded as recent.
        final boolean isBakFile = mFileType.compareToIgnoreCase("bak") == 0;
        if (!mIsNewFile && !mIsTempFile && !isBakFile) {
            final File recentFile = new File(mFilePath);
            addToRecentWithThumbnail(getApplicationContext(), recentFile.getName(), mFilePath, recentFile.length(), recentFile.lastModified());
        }

        return ret;
    }

    public void addToRecentWithThumbnail(final Context context, final String fileName, final String filePath, final long fileSize, final long modificationDate) {
    	// Any path beginning with "/data" is never recorded.
    	if(filePath.startsWith("/data")) {
    		return;
    	}

    	final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	boolean compressed = false;
    	
    	if (mHwpView.viewNative != null) {
			final int previewWidth = mHwpView.viewNative.getPageWidth(0);
			final int previewHeight = mHwpView.viewNative.getPageHeight(0);
			// The thumbnail fits inside 400x300 while keeping the aspect ratio. For an 800x1200
			// page, scaleX=0.5 and scaleY=0.25, so the bitmap is 200x300.
			final float scaleX = 400 / (float) previewWidth;
			final float scaleY = 300 / (float) previewHeight;
			final float scale = Math.min(scaleX, scaleY);
			final Bitmap bitmap = Bitmap.createBitmap((int) (previewWidth * scale),
					(int) (previewHeight * scale), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);

			canvas.drawColor(0xFFFFFFFF);

			// The preview is drawn only when the low three bits of the caret state are clear.
			// Otherwise the bitmap is discarded and the entry is inserted without a thumbnail.
			if ((mHwpView.getCaretState() & 7) == 0) {
			    mHwpView.viewNative.drawPreview(bitmap, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight());

			    // PNG is lossless, so the quality argument 85 does not change the output.
			    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
			    bitmap.recycle();
			} else {
				bitmap.recycle();
			}
		}

        final ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("file_path", filePath);
        values.put("size", fileSize);
        values.put("file_modify_date", modificationDate);
        if (compressed) {
        	values.put("thumbnail", stream.toByteArray());
        }

        final String uri = context.getApplicationContext().getPackageName() + ".recent";
        final Uri recentUri = Uri.parse("content://" + uri + "/recents/RECENT_FILE_WITH_THUMBNAILS");

        try {
            context.getContentResolver().insert(recentUri, values);
        } catch (Exception ignore) {
        }
    }

    private static void copyFileUsingFileStreams(final File source, final File dest) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            final byte[] buf = new byte[1024];
            int bytesRead;
            // Copies in 1024-byte chunks. FileOutputStream truncates dest first, so any previous
            // content is replaced.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
        	if (input != null) {
	            input.close();
        	}
            if (output != null) {
            	output.close();
            }

        }
    }

    private File getNormalDocumentName() {
        final File systemTemplate = new File(mHncDir, "Shared/HwpTemplate/Doc/Kor/normal.hwt");
        final File userTemplate = new File(HncGlobalSettings.getString("HNC_USER_SHARED_DIR"), "HwpTemplate/Doc/Kor/Normal90.hwt");

        // An existing user copy always wins, so later changes to the system normal.hwt are not
        // picked up once the copy exists. Returns null when neither file exists.
        if (userTemplate.exists()) {
            return userTemplate;
        }

        if (!systemTemplate.exists()) {
            return null;
        }

        try {
            if (!userTemplate.exists()) {
				userTemplate.getParentFile().mkdirs();
				userTemplate.createNewFile();
            }
            copyFileUsingFileStreams(systemTemplate, userTemplate);
        } catch (final IOException e) {
            e.printStackTrace();

            // 복사를 실패할 경우 normal.hwt 그대로 사용
            return systemTemplate;
        }

        return userTemplate;
    }

    /**
     * 미디어 파일을 인식한다
     * @param filePath 
     */

    private void scanMediaFile(final String filePath) {
        final Uri contentUri = Uri.fromFile(new File(filePath));
        final String fileType = getSuffix(filePath);

        final Intent mediaScanIntent = getIntent();
        // This changes the activity's own intent, which later getIntent() calls such as the one in
        // openFile will see. The broadcast itself carries only the file URI.
        mediaScanIntent.setDataAndType(contentUri, fileType);
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
    }

    private void updateTitle(final String title) {
        String filename = null;
        String pathname = null;
        // Without a title, the view gets the absolute path of mFilePath and the frame shows only
        // the file name. With a title, both use the title.
        if (title == null) {
            final File file = new File(mFilePath);
            filename = file.getName();
            pathname = file.getAbsolutePath();
            mHwpView.setPathName(pathname);
        } else {
            filename = title;
            mHwpView.setPathName(title);
        }

        if (mMainFrame != null) {
            mMainFrame.setTitle(filename);
        }
    }

    public String getNewDocumentName() {
        int applicationDocumentIndex = mHwpApp.getDocumentIndex();
        // A negative index is clamped to 0, so the first number shown is 1. An index of 2 gives
        // number 3.
        if (applicationDocumentIndex < 0) {
            DebugLog.d("Hwp", "Document index is invalid");
            applicationDocumentIndex = 0;
        }

        return String.format(getString(R.string.IDS_NewDocument), applicationDocumentIndex + 1);
    }

    public void updateRuler(final boolean hideIntroLine, final boolean updateHorizontal, final boolean updateVertical) {
        // Does nothing unless both rulers exist. Only the horizontal ruler follows the viewport
        // offset.
        if (mHwpHorzRuler == null || mHwpVertRuler == null) {
            return;
        }

        final Rect documentPageRect = mHwpView.getViewport();

        mHwpHorzRuler.setScrollOffset(documentPageRect.left, documentPageRect.top);

        if (hideIntroLine && (mHwpHorzRuler.nativeRuler != null)) {
            mHwpHorzRuler.nativeRuler.hideGuide();
        }

        if (updateHorizontal) {
            mHwpHorzRuler.invalidate();
        }

        if (updateVertical) {
            mHwpVertRuler.invalidate();
        }
    }

    private void startSaveFile(final Boolean isSave, final String format, final String password, final String options, final int toastString) {
        // The threshold is 100 * 1024 * 1024 = 104857600 bytes. Below it the user must confirm.
        // Any answer other than the positive button saves nothing.
        if (CommonUtils.getAvailableExternalMemorySize() < 100 * 1024 * 1024) {
            final MessageBox.Builder builder = new MessageBox.Builder(this, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.hwp_app_name), getString(R.string.IDS_External_Memory_Warning));
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                    if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                        startSaveFileInternal(isSave, format, password, options, toastString);
                    }
                }
            });
            builder.show();
        } else {
            startSaveFileInternal(isSave, format, password, options, toastString);
        }
    }

    private void startSaveFileInternal(final Boolean isSaveAs, final String fileName, final String filePath, final String filePassword, final int saveFormat) {
        // The flag is cleared before every save so that a value left over from an earlier save is
        // not read for this one.
        mHwpAppListener.fileNameChanged = false;

        activate();
        // In debug mode the save runs synchronously on the calling thread.
        if (mEnableDebug) {
            syncSaveFile(isSaveAs, fileName, filePath, filePassword, saveFormat);
        } else {
            asyncSaveFile(isSaveAs, fileName, filePath, filePassword, saveFormat);
        }
    }
}
