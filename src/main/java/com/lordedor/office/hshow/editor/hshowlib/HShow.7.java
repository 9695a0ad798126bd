package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.provider.SharedDataResolver;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.UriFileWriter;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.KeyboardDetector;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.BranoniaClient;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HShow extends LordedorActivity implements
		AudioManager.OnAudioFocusChangeListener, IActivityListener,
		SBeamListener, SideSyncDocumentSource, SlideShowHost,
		HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {
	private boolean mIsSharedVersionCheck = true;
	private boolean mIsContentFile = false;
	private long mFrame;
	private Frame mMainFrame;

	private HslApp mHslApp;
	private AutoSaveManager mHslAutoSaveManager;

	private HslLayoutManager mLayoutManager;
	private String findKey = "";

	private File mTempDir;
	private BackupFileManager mBackupFileManager = null;

	@Override
	public void onGoingAnimation(int pageType, float fProgress) {
		if (mLayoutManager == null) {
			return;
		}
		int displayedChild = mLayoutManager.getDisplayedChild();
		if (displayedChild != 7) {
			switch (displayedChild) {
				case 0:
					if (mLayoutManager.mHost.isSimpleUIType()) {
						if (mLayoutManager.mSimpleEditView != null) {
							mLayoutManager.mSimpleEditView.onGoingAnimation(pageType, fProgress);
							return;
						}
						break;
					}
					if (mLayoutManager.mEditView != null) {
						mLayoutManager.mEditView.onGoingAnimation(pageType, fProgress);
						return;
					}
					break;
				case 1:
					if (mLayoutManager.mHost.isSimpleUIType()) {
						if (mLayoutManager.mSimpleSlideListView != null) {
							mLayoutManager.mSimpleSlideListView.onGoingAnimation(pageType, fProgress);
							return;
						}
						break;
					}
					if (mLayoutManager.mSlideListView != null) {
						mLayoutManager.mSlideListView.onGoingAnimation(pageType, fProgress);
						return;
					}
					break;
				case 2:
					if (mLayoutManager.mNoteView != null) {
						mLayoutManager.mNoteView.onGoingAnimation(pageType, fProgress);
						return;
					}
					break;
				case 3:
					if (mLayoutManager.mMasterView != null) {
						mLayoutManager.mMasterView.onGoingAnimation(pageType, fProgress);
						return;
					}
					break;
				case 4:
					if (mLayoutManager.mHandoutView != null) {
						mLayoutManager.mHandoutView.onGoingAnimation(pageType, fProgress);
						return;
					}
					break;
				case 5:
					if (mLayoutManager.mSlideShowView != null) {
						return;
					}
					break;
				default:
					break;
			}
		} else if (mLayoutManager.mPreviewView != null) {
			mLayoutManager.mPreviewView.onGoingAnimation(pageType, fProgress);
		}
	}

	@Override
	public void onStopAnimation(int pageType) {
		if (mLayoutManager == null) {
			return;
		}
		int displayedChild = mLayoutManager.getDisplayedChild();
		if (displayedChild != 7) {
			switch (displayedChild) {
				case 0:
					if (mLayoutManager.mHost.isSimpleUIType()) {
						if (mLayoutManager.mSimpleEditView != null) {
							mLayoutManager.mSimpleEditView.onStopAnimation(pageType);
							return;
						}
						break;
					}
					if (mLayoutManager.mEditView != null) {
						mLayoutManager.mEditView.onStopAnimation(pageType);
						return;
					}
					break;
				case 1:
					if (mLayoutManager.mHost.isSimpleUIType()) {
						if (mLayoutManager.mSimpleSlideListView != null) {
							mLayoutManager.mSimpleSlideListView.onStopAnimation(pageType);
							return;
						}
						break;
					}
					if (mLayoutManager.mSlideListView != null) {
						mLayoutManager.mSlideListView.onStopAnimation(pageType);
						return;
					}
					break;
				case 2:
					if (mLayoutManager.mNoteView != null) {
						mLayoutManager.mNoteView.onStopAnimation(pageType);
						return;
					}
					break;
				case 3:
					if (mLayoutManager.mMasterView != null) {
						mLayoutManager.mMasterView.onStopAnimation(pageType);
						return;
					}
					break;
				case 4:
					if (mLayoutManager.mHandoutView != null) {
						mLayoutManager.mHandoutView.onStopAnimation(pageType);
						return;
					}
					break;
				case 5:
					if (mLayoutManager.mSlideShowView != null) {
						return;
					}
					break;
				default:
					break;
			}
		} else if (mLayoutManager.mPreviewView != null) {
			mLayoutManager.mPreviewView.onStopAnimation(pageType);
		}
	}

	@Override
	public void onShowFrameKeyBoard(boolean state) {
		if(mHslApp != null) {
			mHslApp.setKeyboardShowState(state);
		}
			
	    if (state) {
	    	boolean bIsTablet = false;
	    	boolean bIsNotPortrait = true;
	    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    		if (!mMainFrame.getSkin().isPhoneUI())
	    			bIsTablet = true;
	    	} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	    		bIsNotPortrait = false;
	    	} else {
	    		bIsTablet = true;
	    	}
	    	
	        onAutoCloseView(bIsNotPortrait, bIsTablet);
	        saveScale();
	    } else {
	    	onShowToggleButton();
	    	Handler handler = new Handler();
	    	handler.post(new Runnable() {
	    		@Override
	    		public void run() {
	    			restoreScale();
	    		}
	    	});
	    }
	    onNotifyShowKeyboard();
	}
	
	@Override
	public void onRequestCommitText(int action) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mHost.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditView != null && action == 1) {
                    mLayoutManager.mSimpleEditView.commitText();
                    return;
                }
            } else if (mLayoutManager.mEditView != null && action == 1) {
                mLayoutManager.mEditView.commitText();
            }
        }
    }

	@Override
	public boolean evaluateInputViewShown() {
		return KeyboardDetector.isHardwareKeyboardAttached(this);
	}

	public File getTempDir() {
		if (mTempDir != null) {
			return mTempDir;
		}

		mTempDir = new File(getExternalFilesDir(null), "tmp");
		return mTempDir;
	}

	public boolean isInternalDir(String fileDir) {

		if (fileDir == null || fileDir.isEmpty()) {
			return false;
		}

		if (fileDir.startsWith(getTempDir().getAbsolutePath())) {
			return true;
		}
		if (fileDir.startsWith(getCacheDir().getAbsolutePath())) {
			return true;
		}
		if (fileDir.startsWith(getFilesDir().getAbsolutePath())) {
			return true;
		}

		return false;
	}

	public String getOleTempDirectory() {
		File dir = new File(getExternalFilesDir(null), "InsertedFile");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	public void deleteOleTempDirectory() {
		File f = new File(getOleTempDirectory());
		if (!f.exists()) {
			return;
		}
		File[] files = f.listFiles();

		for (File file : files) {
			if (file.isDirectory()) {
				FolderDelete(file);
			} else {
				if (!file.delete()) {
					file.deleteOnExit();
				}
			}
		}

		if (f.delete()) {
			f.deleteOnExit();
		}
	}

	public boolean FolderDelete(File f) {
		boolean retVal = false;

		if (!f.exists()) {
			return true;
		}

		File[] files = f.listFiles();

		for (File file : files) {
			if (file.isDirectory()) {
				FolderDelete(file);
			} else {
				if (!file.delete()) {
					file.deleteOnExit();
				}
			}
		}

		retVal = f.delete();

		if (retVal) {
			f.deleteOnExit();
		}

		return retVal;
	}

	public boolean beginUndoRecord() {
		if (mHslApp == null) {
			Log.d("HShow", "beginUndoRecord() mHslApp is null");
			return false;
		}
		return mHslApp.beginUndoRecord();
	}

	public boolean endUndoRecord() {
		if (mHslApp == null) {
			Log.d("HShow", "endUndoRecord() mHslApp is null");
			return false;
		}
		return mHslApp.endUndoRecord();
	}

	public HslAction createAction(int actionId) {
		if (mHslApp == null) {
			Log.d("HShow", "createAction() mHslApp is null");
			return null;
		}
		return mHslApp.createAction(actionId);
	}

	public void releaseAction(HslAction action) {
		action.release();
	}

	public boolean isActionEnabledByHslActionId(int hsdActionId) {
		if (mHslApp == null) {
			Log.d("HShow", "isActionEnabledByHslActionId() mHslApp is null");
			return false;
		}
		if (hsdActionId == 0) {
			return false;
		}
		return mHslApp.isEnabledAction(hsdActionId);
	}

	public boolean executeAction(int actionId) {
		if (mHslAutoSaveManager != null) {
			mHslAutoSaveManager.resumeIdleTimer();
		}
		if (mHslApp == null) {
			Log.d("HShow", "executeAction() mHslApp is null");
			return false;
		}
		return mHslApp.executeAction(actionId);
	}

	public boolean onCommandAction(int actionId) {
		if (mHslAutoSaveManager != null) {
			mHslAutoSaveManager.resumeIdleTimer();
		}
		if (mHslApp == null) {
			Log.d("HShow", "onCommandAction() mHslApp is null");
			return false;
		}
		return mHslApp.onCommandAction(actionId);
	}

	public boolean ExecuteFrameGroupUIAction(int nGroupID, int nID, int nValue) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFrameGroupUIAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFrameGroupUIAction(nGroupID, nID, nValue);
	}

	public boolean ExecuteFrameColorChangeAction(int nID, HncParameterSet pSet) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFrameColorChangeAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFrameColorChangeAction(nID, pSet);
	}

	public boolean GetFrameActionColorSet(int nID, HncParameterSet pSet) {
		if (mHslApp == null) {
			Log.d("HShow", "GetFrameActionColorSet() mHslApp is null");
			return false;
		}
		return mHslApp.GetFrameActionColorSet(nID, pSet);
	}
	
	public boolean SetFrameActionColorEmpty(int nID) {
		if (mHslApp == null) {
			Log.d("HShow", "SetFrameActionColorEmpty() mHslApp is null");
			return false;
		}
		return mHslApp.SetFrameActionColorEmpty(nID);
	}

	public boolean ExecuteFontFaceNameAction(String strFontName) {
		if (mHslApp == null) {
			Log.d("HShow", "ExecuteFontFaceNameAction() mHslApp is null");
			return false;
		}
		return mHslApp.ExecuteFontFaceNameAction(strFontName);
	}

	public String getCurrentFontFaceName() {

		if (mHslApp != null) {
			return mHslApp.getCurrentFontFaceName();
		}

		return null;
	}
	
	public int getCurrentSlideLayoutIndex() {

		if (mHslApp != null) {
			return mHslApp.getCurrentSlideLayoutIndex();
		}

		return 0;
	}
	
	public boolean isMasterLayoutObject(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isMasterLayoutObject(nObjectId);
		}

		return false;
	}
	
	public boolean isHandoutMasterObject(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isHandoutMasterObject(nObjectId);
		}

		return false;
	}
	
	public boolean isHandoutMasterSlidePageInOnePage(int nObjectId) {

		if (mHslApp != null) {
			return mHslApp.isHandoutMasterSlidePageInOnePage(nObjectId);
		}

		return false;
	}

	public boolean isIntersectSelection() {

		if (mHslApp != null) {
			return mHslApp.isIntersectSelection();
		}

		return false;
	}

	public boolean isIntersectSelectMode() {

		if (mHslApp != null) {
			return mHslApp.isIntersectSelectMode();
		}

		return false;
	}
	
	public boolean isUserRuler() {

		if (mHslApp != null) {
			return mHslApp.isUseRuler();
		}

		return false;
	}

	private String getSuffixFromMimeType(String strMimeType) {

		if (strMimeType == null)
			return ".show";

		if (strMimeType.contains("openxmlformats-officedocument.presentationml.presentation"))
			return ".pptx";
		else if (strMimeType.contains("openxmlformats-officedocument.presentationml.template"))
			return ".potx";
		else if (strMimeType.contains("openxmlformats-officedocument.presentationml.slideshow"))
			return ".ppsx";
		else if (strMimeType.contains("ms-powerpoint.addin.macroEnabled.12"))
			return ".ppam";
		else if (strMimeType.contains("ms-powerpoint.presentation.macroEnabled.12"))
			return ".pptm";
		else if (strMimeType.contains("ms-powerpoint.template.macroEnabled.12"))
			return ".potm";
		else if (strMimeType.contains("ms-powerpoint.slideshow.macroEnabled.12"))
			return ".ppsm";
		else if (strMimeType.contains("ms-powerpoint"))
			return ".ppt";

		return ".show";
	}

	private String saveFileFromContentProvider(Intent intent, String strMimeType) {
		String strPath = null;

		File outFile = null;

		String nameFromUri = null;

		InputStream inputStream = null;
		OutputStream outputStream = null;

		nameFromUri = IntentUtils.getFileNameFromIntent(getContentResolver(), intent);

		File tmpFolder = getTempDir();
		tmpFolder.mkdir();

		try {
			Uri contentUri = intent.getData();
			inputStream = getContentResolver().openInputStream(contentUri);
			String fileName = new File(nameFromUri).getName();
			if (fileName.isEmpty() || fileName.equals(".") || fileName.equals(".."))
			{
					outFile = File.createTempFile(contentUri.toString().replace('/', '_'), getSuffixFromMimeType(strMimeType), tmpFolder);
				
				if (null != outFile)
					outputStream = new FileOutputStream(outFile);
			} 
			else {
					outFile = new File(tmpFolder, fileName);
					
					UriFileWriter uriFw = new UriFileWriter( getContentResolver(), outFile );
					
					if (outFile.exists()) {
						uriFw.deleteFile();
					}
					
					outputStream = uriFw.openOutputStream();
			}

			byte[] b = new byte[8192];
			int i = 0;
			i = inputStream.read(b);
			while (i > 0) {
				outputStream.write(b, 0, i);
				i = inputStream.read(b);
			}

			inputStream.close();
			outputStream.close();

			strPath = outFile.getAbsolutePath();
		} catch (IOException e) {
		}

		return strPath;
	}

	private void setNativeFrame(long hwpFrame) {
		mFrame = hwpFrame;
		onActivityActivate();
	}

	private void fileLoadComplete() {
		if (mIsSharedVersionCheck)
			mIsSharedVersionCheck = false;

		if (mBackupFileManager != null)
			mBackupFileManager.clearBackup();

		setSBeamUris();
	}

	private void fileSaveComplate(boolean bSetSBeam, String strPath,
			boolean bNewFile) {
		if (bNewFile && (mBackupFileManager != null))
			mBackupFileManager.clearBackup();

		if (mIsOpenedFromBranoniaApp) {
			BranoniaClient.sendSaveCompletedBroadcast(HShow.this, strPath);
		}

		if (bSetSBeam)
			setSBeamUris();

		mIsContentFile = false;
	}

	private void startNewFile() {
		if (mHslApp == null) {
			Log.d("HShow", "startNewFile() mHslApp is null");
			return;
		}

		setNativeFrame(mHslApp.createFrame(true));
		newDocument(true);
	}

	public void startOpenFile() {
		if (mHslApp == null) {
			return;
		}

		setNativeFrame(mHslApp.createFrame(true));
		startOpenFileByIndent();
	}

	public void startOpenFileByIndent() {
		mIsContentFile = false;

		Intent intent = getIntent();
		if (intent != null) {
			String path = getIntent().getStringExtra("local_path_chromebook");
			if (path != null) {
				openFile(path, false);
				return;
			}

			findKey = intent.getStringExtra("search-key");
			Uri intentUri = intent.getData();
			
			boolean bIsShared = false;
			
			if (intentUri != null) {
				String scheme = intentUri.getScheme();

				if (scheme.contentEquals("content")) {
					String filePath = null;
					String strUriAuth = intentUri.getAuthority();
					
					if (strUriAuth.equals("com.android.externalstorage.documents")) {
						final String docId = DocumentsContract.getDocumentId(intentUri);
						final String[] split = docId.split(":");
						final String type = split[0];
						if ("primary".equalsIgnoreCase(type)) {
							filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
						}						
					} else if(strUriAuth.contains("media")) {
						Cursor cursor = getContentResolver().query(intentUri, null, null, null, null);
						if (cursor != null) {
							if (cursor.getCount() > 0) {
	
								cursor.moveToNext();
	
								int nIndex = cursor
										.getColumnIndex("_data");
	
								if (nIndex > 0) {
									filePath = cursor.getString(nIndex);
								}
	
							}
						}
	
						if (cursor != null) {
							cursor.close();
						}
					} else if(strUriAuth.contains(".shared_data")) {
						filePath = SharedDataResolver.getFilePath(getContentResolver(),intentUri);
						bIsShared = true;
					} else if(strUriAuth.contains("com.sec.android.app.myfiles.FileProvider")) {
						String content_path = intentUri.getPath();
						if(content_path.length() > "/device_storage".length() && content_path.substring(0, "/device_storage".length()).equals("/device_storage"))
						{
							String tempPath = Environment.getExternalStorageDirectory() + content_path.substring("/device_storage".length());
							File testFile = new File(tempPath);
							if(testFile.exists())
								filePath = tempPath;
						}
					}

					if (filePath == null || filePath.isEmpty()) {
						filePath = saveFileFromContentProvider(intent, intent.getType());
						mIsContentFile = true;
					}					
				}
				else {
					filePath = intentUri.getPath();
				}
				
				
				if (filePath != null && !filePath.isEmpty()) {
					openFile(filePath, bIsShared);
					return;
				}
			}
		}

		newDocument(true);
	}

	public void openFile(String filePath, boolean bIsShared) {
		if (mHslApp != null && mHslApp.checkNASKADRMFile(filePath)) {
			newDocument(true);

			String strMessage = null, strTitle = null;
			Frame topFrame = null;

			try {
				strMessage = getString(R.string.IDS_NaskaDRMFileMsg);
				strTitle = getString(R.string.IDS_MessageBoxTitle);
				topFrame = mMainFrame;

				if (topFrame == null)
					return;
			} catch (Exception e) {
				return;
			}

			new MessageBox.Builder(HShow.this, topFrame,
					MessageBox.MessageBoxCategory.OkCategory,
					MessageBox.MessageBoxIconType.InformationType, strTitle, strMessage)
					.show();
		} else {
			OpenFileByCheckPass(filePath, "", true, false, bIsShared);
		}
	}
}
