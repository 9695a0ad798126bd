package com.lordedor.office.hwp.editor.hwplib;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.Toast;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.branonia.clientlib.AuthCallback;
import java.io.File;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private FileOpenTask mFileOpenTask;
	private FileSaveTask mFileSaveTask;
	private AutoSaveTask mAutoSaveTask;
	private FileExportTask mFileExportTask;
	private SamsungPrintTask mSamsungPrintTask;
	private PrintTask mPrintTask;
	private SamsungPrinterTask mSamsungPrinterTask;

	private HwpView mHwpView;
 
	private boolean mIgnoreSaveError = false;
	private boolean mEnableDebug = false;
	
	private String mFilePath;
	
	private int mSelectedDialog;

	private boolean 	 mIsNewFile = false;
	private boolean    mIsTempFile = false;
	private boolean mIsContentFile = false;
	
	protected int 		   mResult = 1;
	
	private ProgressBarDialog mProgressDialog = null;
	private ProgressBarAlertDialog mProgressAlertDialog = null;
	private boolean mIsAutosaveRun = false;
	
	private boolean preFileModeClose = false;
	/**
	 * 엔진로딩 쓰레드
	 * 
	 */
	final class EngineLoadThread extends Thread {
		Context context;
		Handler handler;
		EngineLoadThread(Handler handler, Context context) {
			this.handler = handler;
			this.context = context;
		}

		@Override
		public final void run() {
			DebugLog.d("HwpInit", "엔진 로딩 시작 : " + (System.currentTimeMillis() - debugActivityTime) );

			// A thread needs a prepared Looper before anything it runs can create a Handler, so
			// this must stay ahead of initHwpApp.
			Looper.prepare(); //이부분 꼭 필요!
			initHwpApp();
			DebugLog.d("HwpInit", "엔진 로딩 끝 : " + (System.currentTimeMillis() - debugActivityTime) );

			// Sent only after initHwpApp returns, so whatever handles 102 on the handler's thread
			// always runs after loading has finished.
			Message msg  = new Message();
			msg.what = 102;
			msg.obj  = null;

			handler.sendMessage(msg);
			try {
				sleep(0);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
	protected final class DialogKeyListener implements DialogInterface.OnKeyListener {
		private boolean backPressedOnce = false; 
		@Override
		public final boolean onKey(DialogInterface parmDialog, int parmKeyCode, KeyEvent parmEvent) {
			// While dialog 11 is selected, the first back press shows a toast and arms the flag,
			// and the second one closes. The flag belongs to this listener instance and is never
			// cleared.
			if (mSelectedDialog == 11){
				if (parmEvent.getAction() == KeyEvent.ACTION_DOWN && parmKeyCode == KeyEvent.KEYCODE_BACK) {
					if ( backPressedOnce ) {
						close(true);
					} else {
						Toast.makeText(HwpApcActivity.this, HwpApcActivity.this.getResources()
							.getString(R.string.hwp_msg_autosave_remove), Toast.LENGTH_SHORT).show();
						backPressedOnce = true;
					}
					return true;
				}
			}
			if (parmKeyCode == KeyEvent.KEYCODE_SEARCH) {	// search key는 consume
				return true;
			}
			// This runs for both the down and up events of the back key. Each print task that is
			// still set is cancelled with its own code.
			if (parmKeyCode == KeyEvent.KEYCODE_BACK){
				if (mPrintTask != null) {
					cancelProgress(1);
				}
				if (mSamsungPrintTask != null) {
					cancelProgress(10);
				}
				if (mSamsungPrinterTask != null) {
					cancelProgress(11);
				}
			}
			// The toast only warns while a save or autosave is running. Returning false lets the
			// dialog still handle the key.
			if ( (mFileSaveTask != null ||  mAutoSaveTask != null)
					&& parmEvent.getAction() == KeyEvent.ACTION_DOWN
					&& parmKeyCode == KeyEvent.KEYCODE_BACK ) {
				showAlertToast(getResources().getString(R.string.hwp_msg_touch_backbutton_on_saving));
			}
			return false;
		}
	}
	
	/**
	 * Does the same cancellation as the back key in DialogKeyListener, for dialogs dismissed by
	 * cancel.
	 */
	final class PrintCancelListener implements DialogInterface.OnCancelListener{

		private PrintCancelListener() {
		}

		@Override
		public final void onCancel(DialogInterface arg0) {
			if (mPrintTask != null) {
				cancelProgress(1);
			}
			if (mSamsungPrintTask != null) {
				cancelProgress(10);
			}
			if (mSamsungPrinterTask != null) {
				cancelProgress(11);
			}
		}
		
	}
	
	final class HwpAppListener implements HwpApp.Listener {
	    private final int flagBit1 = 1 << 0;
	    private final int flagBit2 = 1 << 1;
	    private final int flagBit4 = 1 << 2;
	    private final int flagBit8 = 1 << 3;
	    private final int flagBit16 = 1 << 4;
	    private final int flagBit1024 = 1 << 10;
	    private final int flagBit2048 = 1 << 11;
	    private final int flagBit4096 = 1 << 12;
	    private final int flagBit16384 = 1 << 14;
		boolean m_active;
		private TypedArray  m_typedArray;
		private Drawable[]  m_drawableCache;

		@Override
		public void resetZoom2(int zoomlevel){
			if( mHwpView == null ) {
				return;
			}
			mHwpView.setZoomPercent(zoomlevel);
		}

		@Override
		public void notifyProgress2(int parmProgress, int parmGoal) {
			// Progress is forwarded only while the progress dialog is showing. It goes to the
			// first non-null task in this order, and only that task receives it.
			if (mProgressDialog != null && mProgressDialog.isShowing()){
				if(mFileOpenTask != null){
			    	mFileOpenTask.publishProgressValues(parmProgress, parmGoal);
			    	return;
				}

				if(mFileSaveTask != null){
					mFileSaveTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}

				if(mFileExportTask != null){
					mFileExportTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}
				
				if(mAutoSaveTask != null){
					mAutoSaveTask.publishProgressValues(parmProgress, parmGoal);
					return;
				}
				
				if(mSamsungPrinterTask != null){
					mSamsungPrinterTask.reportProgress(parmProgress, parmGoal);
					return;
				}
				
				if(mSamsungPrintTask != null){
					mSamsungPrintTask.reportProgress(parmProgress, parmGoal);
					return;
				}
			}
		}
				
		@Override
		public boolean isActive() {
			// Reports inactive whenever any HwpAsyncTask is running, even if m_active is set.
			return m_active && !HwpAsyncTask.isRunning();
		}
		
		@Override
		public void onHyperlinkClicked3(int parmType, String parmAddress) {
			switch(parmType){
			case 0 :
				scrollToSelectionPos();
				break;
			case 1 :
				if (URLUtil.isValidUrl(parmAddress) && Patterns.WEB_URL.matcher(parmAddress).matches()) {
					launchUrlHandler(parmAddress, parmType);
				} else {
					MessageBox.Builder infoBoxProc = new MessageBox.Builder(HwpApcActivity.this, FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType,
							getResources().getString(R.string.IDS_MessageBoxTitle),
							getResources().getString(R.string.IDS_HyperlinkInvalidAddress));
					infoBoxProc.show();
				}
				break;
			case 2 :
				launchUrlHandler(parmAddress, parmType);
				break;
			}
		}
 
		@Override
		public boolean checkMemoryUses2(int parmLevel) {
			return checkMemoryUses(parmLevel, true);
		}
		
		@Override
		public boolean onScrollBy2(int parmDistanceX, int parmDistanceY) {
			return HwpApcActivity.this.onScrollBy(parmDistanceX,parmDistanceY);
		}

		@Override
		public int getViewportX2() {
			// -1 means there is no view yet.
			if( mHwpView == null ) return -1;
			return mHwpView.getViewport().left;
		}

		@Override
		public int getViewportY2() {
			if( mHwpView == null ) return -1;
			return mHwpView.getViewport().top;
		}
		
		@Override
		public void reStartIdleAutosave2() {
			if( mHwpView != null && mHwpView.touchHelper != null ) mHwpView.touchHelper.restartIdleAutosave();
		}
		
		@Override
		public boolean isEnabledGestureDetector2(){
			
			if( mHwpView.allowGesture == false || mHwpView.touchUp == true ){
				return false;
			}
			
			return true;
		}

		@Override
		public void registerFonts3() {			
			HwpApcActivity.this.registerFonts();
		}

		@Override
		public boolean ignoreSaveError2() {
			return mIgnoreSaveError;
		}
		
		/**
		 * Drawables are created lazily and cached in 20 slots. The typed array holds the left,
		 * right and middle text select handles at positions 0, 1 and 2. Indexes 0, 10 and 11 cache
		 * null, so they are looked up again on every call.
		 */
		private Drawable getHandleDrawable(int index) {
			Resources resources = getResources();
			if (m_drawableCache == null) {
				m_drawableCache = new Drawable[20];
			}
			if (m_typedArray == null) {
				m_typedArray = getTheme().obtainStyledAttributes(new int[] {
						android.R.attr.textSelectHandleLeft,
						android.R.attr.textSelectHandleRight,
						android.R.attr.textSelectHandle });
			}
    		
			Drawable drawable = (index < m_drawableCache.length) ? m_drawableCache[index] : m_drawableCache[1];
			if (drawable == null) {
				switch (index) {
				default:
				case 0:
					break;
				case 1:
					drawable = resources.getDrawable(R.drawable.handle_scaleknob);
					break;
				case 2:
					drawable = resources.getDrawable(R.drawable.handle_disable_scaleknob);
					break;
				case 3:
					drawable = resources.getDrawable(R.drawable.handle_connectedknob);
					break;
				case 4:
					drawable = resources.getDrawable(R.drawable.handle_adjustknob);
					break;
				case 5:
					drawable = resources.getDrawable(R.drawable.handle_connectedknob);
					break;
				case 6:
					drawable = resources.getDrawable(R.drawable.handle_rotationknob);
					break;
				case 7:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_center);
					break;
				case 8:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_inactive);
					break;
				case 9:
					drawable = resources.getDrawable(R.drawable.hwp_hwpview_indicator_cell);
					break;
				case 10:
					break;
				case 11:
					break;
				case 12:
					// Position 2 is textSelectHandle. Cases 13 and 18 use the left handle, and
					// cases 14 and 19 use the right one.
					drawable = m_typedArray.getDrawable(2);
					break;
				case 13:
					drawable = m_typedArray.getDrawable(0);
					break;
				case 14:
					drawable = m_typedArray.getDrawable(1);
					break;
				case 15:
					drawable = resources.getDrawable(R.drawable.handle_arrow_edgeknob);
					break;
				case 16:
					drawable = resources.getDrawable(R.drawable.handle_arrow_scaleknob);
					break;
				case 17:
					drawable = resources.getDrawable(R.drawable.handle_lineknob);
					break;
				case 18:
					drawable = m_typedArray.getDrawable(0);
					break;
				case 19:
					drawable = m_typedArray.getDrawable(1);
					break;
				}
				m_drawableCache[index] = drawable;
			}
			return drawable;
		}

		// value에 flags의 비트가 모두 설정되어 있는지 확인
		private static boolean hasFlags(int value, int flags) {
			// For example, value 0b1011 with flags 0b0011 gives true, but with flags 0b0110 it
			// gives false.
			return (value & flags) == flags;
		}

    }
	/**
	 * Saves the open document to sourcePath as hwp, with lock off and the autosave option set.
	 */
	final class AutoSaveTask extends AsyncTask {

		private String sourcePath;
		private String format;
		private String options;
				

		protected AutoSaveTask(String sourcePath) {
			this.sourcePath = sourcePath;

			format = "hwp";
			options = "lock:false;autosave:true";
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, options);
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {

			String message;
			
			message = String.format(getResources().getString(R.string.IDS_Progress_AutoSaveDocument), 0) + "%";
			
			// Holds the close popup for the whole save. onPostExecute releases it.
			if(FrameEngine.getInstance().getFrameListener() != null){
	        	FrameEngine.getInstance().getFrameListener().setHoldClosePopup(true);
			}
			
			mProgressAlertDialog.setMessage(message);
			mProgressAlertDialog.show();
			
			mIsAutosaveRun = true;

			if(HwpApcActivity.this.getHwpView() != null){
				// This runs on the UI thread before doInBackground, so pending composing text is
				// committed before the document is saved.
				HwpApcActivity.this.getHwpView().commitComposing();
			}			
		}

		@Override
		protected void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log
							.d("Hwp", "AsyncAutoSaveTask.onPostExecute");
				}

				updateAutosaveResult(resultCode, sourcePath);
				
				dismissProgressAlertDialog();
				
				if(FrameEngine.getInstance().getFrameListener() != null){
		        	FrameEngine.getInstance().getFrameListener().setHoldClosePopup(false);
				}
				mIsAutosaveRun = false;				
				mAutoSaveTask = null;
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			// Tag 9 updates the alert progress dialog, not the regular one.
			updateAlertProgress((Integer) progress[0], (Integer) progress[1], 9);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}

	}

	final class FileExportTask extends AsyncTask {

		private String sourcePath;
		private String format;
		private int exportFlags;
		private String filePath;
		private boolean lockEnabled;

		protected FileExportTask(String sourcePath, String format, int exportFlags) {
			this.sourcePath = sourcePath;
			this.format = format;
			this.exportFlags = exportFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// For external storage paths, the engine writes to a cache file first, and the result
			// is then copied to the external path. In this task, 1 means success. A failed copy
			// turns it into 0.
			boolean useCache = ExternalStorageUtils.isExternalStoragePath(HwpApcActivity.this, this.sourcePath);
			String externalPath = this.sourcePath;
			if (useCache) {
				this.sourcePath = getCacheFilePath(externalPath);
			}

			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, null);

			if (resultCode == 1 && useCache) {
				boolean result = copyToExternalPath(externalPath, this.sourcePath, true);
				if ( !result ) {
					resultCode = 0;
				}
			}
			// Restores the external path, so the recent list and onPostExecute see the path the
			// user chose, not the cache path.
			this.sourcePath = externalPath;
			if ( resultCode == 1) {
				File file = new File(sourcePath);
				// Only a successful export is added to the recent list.
				addToRecentWithThumbnail(getApplicationContext(), file.getName(), sourcePath, file.length(), file.lastModified());
			}
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_SaveDocument), "0%");
			// File path and lock state are read on the UI thread before the export starts, and are
			// passed unchanged to updateExportResult.
			filePath = mHwpView.getFilePath();
			lockEnabled = mHwpView.viewNative.isLockEnabled();

			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 8);
			showDialog(3, args);
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log.d("Hwp", "AsyncExportTask.onPostExecute");
				}

				dismissProgressDialog();

				updateExportResult(resultCode, sourcePath, format, filePath, lockEnabled,
						exportFlags);
				mFileExportTask = null;
				mHwpView.requestLayout();

				AutoTest.endSavePdfTime(HwpApcActivity.this);
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {

			updateProgress((Integer) progress[0], (Integer) progress[1], 8);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}

	}
	
	final class FileOpenTask extends AsyncTask {

		private String filePath;
		private int openFlags;

		protected FileOpenTask(String filePath, int openFlags) {
			this.filePath = filePath;
			this.openFlags = openFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// openFile runs off the UI thread. Its code becomes mResult in onPostExecute.
			Integer resultCode = openFile(filePath, openFlags);
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_OpenDocument), "0%", getFileName());
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 0);
			showDialog(3, args);
			// Updates stay disabled during loading and are turned back on in onPostExecute.
			setUpdateEnable(false);

			// 파일이 더블 오픈될때의 처리
			preventDuplicatedOpen(mFilePath, false);
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
	    	if(workspace != null){
	    		// Folds the workspace and clears the menu bar selection only if preFileModeClose
	    		// is set and the workspace is not already folded.
	    		if(!workspace.getFolding() && preFileModeClose){
	    			workspace.setFolding(true);
	    			FrameEngine.getInstance().unselectMenuBarButton();
	    		}    		
	    	}
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				DebugLog.d("Hwp", "AsyncFileOpenTask.onPostExecute");

				mResult = resultCode;
				dismissProgressDialog();

				setUpdateEnable(true);

				updateOpenResult(openFlags);

				mHwpView.refreshView();

				mFileOpenTask = null;

				AutoTest.endLoadingTime(HwpApcActivity.this);
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			updateProgress((Integer) progress[0], (Integer) progress[1], 0);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}

	}

	final class FileSaveTask extends AsyncTask {

		private String sourcePath;
		private String format;
		private String options;
		private int saveFlags;
		private boolean isSaveAs;

		protected FileSaveTask(String sourcePath, String format, String options, int saveFlags) {
			this.sourcePath = sourcePath;
			this.format = format;
			this.options = options;
			this.saveFlags = saveFlags;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// execute must pass a Boolean array whose first element is the save-as flag. Otherwise
			// the cast or args[0] fails.
			Boolean[] args = (Boolean[]) params;

			// new file이나 temp 파일일 경우는 backup 생략
			if (mIsNewFile || mIsTempFile) {
				// backup 생략
			} else {
				// The backup is taken before the cache redirect, so it uses the user's path.
				saveBackupFile(sourcePath);
			}

			boolean useCache = ExternalStorageUtils.isExternalStoragePath(HwpApcActivity.this, this.sourcePath);
			String externalPath = this.sourcePath;
			if (useCache) {
				this.sourcePath = getCacheFilePath(externalPath);
			}

			Integer resultCode = mHwpView.saveDocumentAs(sourcePath, format, options);

			// In this task, 0 is treated as success, both for the copy back to external storage
			// and for the intent update below.
			if (resultCode == 0 && useCache) {
				boolean result = copyToExternalPath(externalPath, this.sourcePath, true);
				if ( !result ) {
					resultCode = 0;
				}
			}
			// Restores the external path, so updateSaveResult and the intent use the path the user
			// chose.
			this.sourcePath = externalPath;

			isSaveAs = args[0].booleanValue();
			
			// Only a plain save re-points the intent at the saved file and clears the new, temp
			// and content flags. After that, later saves take a backup first. Save-as leaves the
			// current document state as it is.
			if (!isSaveAs && resultCode == 0) {
				// intent 설정
				getIntent().setDataAndType(Uri.fromFile(new File(sourcePath)), format);

				mIsNewFile = false;
				mIsTempFile = false;
				mIsContentFile = false;
			}
			return resultCode;
		}

		@Override
		protected final void onPreExecute() {
			String message = String.format(getResources().getString(R.string.IDS_SaveDocument), "0%");
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putInt("tag", 8);
			showDialog(3, args);

			// 파일이 더블 오픈될때의 처리
			if (saveFlags != 0) {
				preventDuplicatedOpen(mFilePath, false);
			}
		}

		@Override
		protected final void onPostExecute(Object result) {
			Integer resultCode = (Integer) result;

			if (mHwpView != null) {
				if (mEnableDebug) {
					Log.d("Hwp", "AsyncFileSaveTask.onPostExecute");
				}

				dismissProgressDialog();

				updateSaveResult(resultCode, sourcePath, format, isSaveAs,
						saveFlags);

				mFileSaveTask = null;

				mHwpView.requestLayout();
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
			updateProgress((Integer) progress[0], (Integer) progress[1], 8);
		}

		public final void publishProgressValues(int parmProgress, int parmGoal) {
			publishProgress(new Integer[] { parmProgress, parmGoal });
		}

	}

}
