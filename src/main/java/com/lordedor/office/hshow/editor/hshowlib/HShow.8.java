package com.lordedor.office.hshow.editor.hshowlib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import com.lordedor.androidpc.cloud_service.data.CloudFileUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.util.ExternalFile;
import com.lordedor.androidpc.common.utils.StorageUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.HslFontNames;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.HslFileUtils;
import com.branonia.clientlib.AuthCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that hosts the presentation engine (mHslApp). Most public methods below only forward to
 * it; when it is null they log and return a sentinel instead: -1 for counts, indexes and colors,
 * null for objects, false for booleans, nothing for void.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private HslApp mHslApp = null;
    private String mDocumentPath = null;
    private boolean mIsTemplateFile = false;

	private HslSlideShowRunShowView mHslSlideShowView = null;
	
	private Frame mMainFrame = null;

	Intent reopenIntent = null;
	
	
	/**
	 * Returns 1 on success and 0 on failure, or -1 when there is no engine. For a path on the
	 * external SD card, the engine writes to a cache file first, and that file is then copied to
	 * the requested path through a document Uri or ExternalFile.
	 */
	public int saveAsDocument(String filePath) {
		if (mHslApp == null) {
	        Log.d("HShow", "saveAsDocument() mHslApp is null");
			return -1;
		}
		int nRet = 0;

		String tempPath = filePath;
		boolean bUseTempFile = false;
		// EXT SD카드일 경우 임시경로에서 저장한 후, SAF API를 이용하여 저장한다.
		if (StorageUtils.isExternalSdCardPath(this, filePath)) { // EXT SD 카드 일 경우
			bUseTempFile = true;
			// The cache file keeps only the target's extension, lowercased, e.g. "Deck.PPTX" is
			// saved as "<millis>.pptx" in the cache dir.
			String strTempFilePath = filePath.substring(filePath.lastIndexOf('.') + 1);
			File tempFile = new File(getCacheDir(), System.currentTimeMillis() + "." + strTempFilePath.toLowerCase());
			tempPath = tempFile.getAbsolutePath();
			
		}

		// Captured before saving, because the save can change the engine's document path. It is
		// compared with the path after saving to detect that the document now lives elsewhere.
		String strPath = getDocumentPath();
		nRet = mHslApp.save(tempPath, null, null, null, null, null);
		// The copy runs only when the engine reported success (1) and a cache file was used.
		// Otherwise nRet is the engine's result.
		if (nRet == 1 && bUseTempFile) {
			OutputStream os = null;
			BufferedOutputStream bos = null;
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			try {
				if (StorageUtils.useDocumentUri(this)) {
					Uri targetUri = StorageUtils.getDocumentUri((Context) this, filePath);
					os = getContentResolver().openOutputStream(targetUri, "w");
				} else {
					File outputFile = new File(filePath);
					ExternalFile docFile = new ExternalFile(getContentResolver(), outputFile);
					// An existing target is deleted before its output stream is opened.
					if (outputFile.exists())
						docFile.delete();
					os = docFile.openOutputStream();
				}
				bos = new BufferedOutputStream(os);
				fis = new FileInputStream(tempPath);
				bis = new BufferedInputStream(fis);
				byte[] buffer = new byte[16384];
				int read;
				while (true) {
					read = bis.read(buffer, 0, buffer.length);
					if (read == -1)
						break;
					bos.write(buffer, 0, read);
				}
				// Set only after every byte has been copied. Any exception below turns the result
				// into 0.
				nRet = 1;    // 정상 실행 시 1반환
			} catch (Exception e) {
				e.printStackTrace();
				try {
					File tempFile = new File(tempPath);
					if (tempFile.exists()) {
						tempFile.delete();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				nRet = 0;    // 실패하면 0반환
			} finally {
				try {
					if (bis != null) bis.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (fis != null) fis.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (bos != null) bos.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				try {
					if (os != null) os.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				// Runs whether or not the copy succeeded. It points the engine's document path at
				// the requested file rather than the cache copy, unless the target is itself a
				// temporary path.
				if (mHslApp != null && !HslFileUtils.isTemporaryPath(filePath))
					mHslApp.setDocumentPath(filePath);
				// The cache copy is removed in every case, so it never outlives this call.
				try {
					File tempFile = new File(tempPath);
					if (tempFile.exists()) {
						tempFile.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		String strNewPath = getDocumentPath();

		// Only a successful save to a different path moves the duplicate-open guard. The old path
		// is released before the new one is claimed, and the document stops counting as a
		// template.
		if (strNewPath != null && nRet == 1) {
			if (!strNewPath.equals(strPath)) {
				// --------------------------------------------------
				// Change File or New
				// --------------------------------------------------

				preventDuplicatedOpen(strPath, false);
				mDocumentPath = strNewPath;
				mIsTemplateFile = false;
				preventDuplicatedOpen(strNewPath, true);
			}
		}

		return nRet;
	}	
	
	/**
	 * A second file sent to this running activity is ignored when it carries no Uri, when the
	 * current intent has no Uri, when it names the same Uri, or when no engine exists. Otherwise
	 * it is kept in reopenIntent and the user is asked, via dialog 1, whether to save first.
	 */
	@Override
    protected void onNewIntent(Intent intent){
        
		Uri uri = intent.getData();
		if(uri == null)	
			return;
		if( getIntent() == null || getIntent().getData() == null)
			return;
		if( uri.equals(getIntent().getData()) )     // 같은 파일에 대한 intent가 들어 온 경우 처리하지 않음
			return;
		else {
			if(mHslApp == null)
				return;
			reopenIntent = intent;
			showDialog(1);
		}
	}

	/**
	 * Dialog 1 builds and shows its own MessageBox and returns null, so the Activity keeps no
	 * Dialog for this id and each showDialog(1) builds a fresh box.
	 */
	@Override
	protected Dialog onCreateDialog(int nId, Bundle bundle) {
        
		switch (nId) {
		
		case 1:
			MessageBox.Builder builder = new MessageBox.Builder(HShow.this, mMainFrame, MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.ErrorType, getString(R.string.IDS_MessageBoxTitle), getString(R.string.IDS_Msg_AskToSaveAndOpenFile));
			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
							@Override
							public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
								// Any button press first stops a running slide show, before a save
								// dialog or a new file can appear over it.
								if (mHslSlideShowView != null) {
									if (mHslSlideShowView.isNowShowing()) {
										mHslSlideShowView.resetMedia();
										mHslSlideShowView.quitRunShow();
									}
								}
								
								// Save goes through the SaveAs dialog (mode 7) for cloud files and
								// for modified documents. An unmodified local file is replaced
								// right away.
								if (type == MessageBox.MessageBoxButtonType.PositiveType) {
									// 클라우드 파일이거나 변경사항이 있는 파일이면 SaveAs 대화상자를 띄운다.
									if(CloudFileUtils.isCloudFile(getDocumentPath())) {
										SaveAsDlg.showSaveAsDialog(7);
									}
									else{
										if (mHslApp.DocumentModified ()){
											SaveAsDlg.showSaveAsDialog(7);
										}
										else {
											openFileWithSetOpenIntent();
										}
									}
								} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
									openFileWithSetOpenIntent();
								}
							}
						});
			builder.setButtons(
					builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, getString(R.string.IDS_Save)), 
					builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, getString(R.string.IDS_Cancel)) );
			builder.show();
			return null;
			
		default:
			return super.onCreateDialog(nId, bundle);
		
		}
		
	}
	
	/**
	 * The pending intent becomes the activity's intent, because startOpenFileByIndent reads the
	 * file to open from it. reopenIntent is cleared so the same request is not handled twice.
	 */
	private void openFileWithSetOpenIntent() {	
		setIntent(reopenIntent);
		reopenIntent = null;
		
		startOpenFileByIndent();
	}
	
	public boolean documentModified() {
		if (mHslApp == null) {
	        Log.d("HShow", "documentModified() mHslApp is null");
			return false;
		}
		return mHslApp.DocumentModified();
	}

	/**
	 * This is the engine's current path. getDocumentPathApp returns the activity's own copy, which
	 * here changes only after a successful saveAsDocument to a new path.
	 */
	public String getDocumentPath() {
        if (mHslApp == null) {
            Log.d("HShow", "getDocumentPath() mHslApp is null");
			return null;
		}
		return mHslApp.getDocumentPath();
	}

    public String getDocumentPathApp() {
        return mDocumentPath;
    }

	public String getSlidePageTitle(int nSlidePos) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlidePageTitle() mHslApp is null");
			return null;
		}
		return mHslApp.getSlidePageTitle(nSlidePos);
	}

	public int getSlidePageIndex(String strSlideId) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlidePageIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getSlidePageIndex(strSlideId);
	}

	public int getSelectShapeCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getSelectShapeCount() mHslApp is null");
			return -1;
		}
		return mHslApp.getSelectShapeCount();
	}

	public String getSlideID(int nPage) {
		if (mHslApp == null) {
	        Log.d("HShow", "getSlideID() mHslApp is null");
			return null;
		}
		return mHslApp.getSlideID(nPage);
	}

    public int getSlidePageCount() {
        if (mHslApp == null) {
            Log.d("HShow", "getSlidePageCount() mHslApp is null");
            return -1;
        }
        return mHslApp.getSlidePageCount();
    }

    public int getCustomShowsCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getCustomShowsCount() mHslApp is null");
			return -1;
		}
		return mHslApp.getCustomShowsCount();
	}
	
	public String getCustomShowsName(int nPos) {
		if (mHslApp == null) {
	        Log.d("HShow", "getCustomShowsName() mHslApp is null");
			return null;
		}
		return mHslApp.getCustomShowsName(nPos);
	}
	
	public int getFontFaceCode(long code) {
		if (mHslApp == null) {
	        Log.d("HShow", "getFontFaceCode() mHslApp is null");
			return -1;
		}
		return mHslApp.getFontFaceCode(code);
	}
	
	public int getFontFaceCodeByFontName(String pszFontName){
		if (mHslApp == null) {
	        Log.d("HShow", "getFontFaceCodeByFontName() mHslApp is null");
			return -1;
		}
		return mHslApp.getFontFaceCodeByFontName(pszFontName);
	}
	
	public String getFontParaString(String fontName) {
		if (mHslApp == null) {
	        Log.d("HShow", "getFontParaString() mHslApp is null");
			return null;
		}
		return mHslApp.getFontParaString(fontName);
	}
	
	public String getThemeFontName(String fontType, boolean code){
		if (mHslApp == null) {
	        Log.d("HShow", "getThemeFontName() mHslApp is null");
			return null;
		}
		return mHslApp.getThemeFontName(fontType, code);
	}
	
	
	public void getShapeStyleTileImage(Bitmap tileImage, int nWidth, int nHeight, int nStyleIndex, float fPoint) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeStyleTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeStyleTileImage(tileImage, nWidth, nHeight, nStyleIndex, fPoint);
	}

	public void getShapeGlowTileImage(Bitmap tileImage, int nWidth, int nHeight, int nGlowIndex, float fPoint) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeGlowTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeGlowTileImage(tileImage, nWidth, nHeight, nGlowIndex, fPoint);
	}
	
	public void getShapeHatchTileImage(Bitmap tileImage, int nWidth, int nHeight, int nHatchIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeHatchTileImage() mHslApp is null");
			return;
		}
		mHslApp.getShapeHatchTileImage(tileImage, nWidth, nHeight, nHatchIndex);		
	}
	
	public boolean isSelectedSingleChart() {
		if (mHslApp == null) {
	        Log.d("HShow", "isSelectedSingleChart() mHslApp is null");
			return false;
		}
		return mHslApp.isSelectedSingleChart();
	}

	public boolean getChartLayoutTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset, int option) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartLayoutTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartQuickLayoutTileImage(tileImage, nWidth, nHeight, nIndex, voffset, option);
	}
	
	public boolean getChartSeriesChangeColorTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartSeriesChangeColorTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartSeriesChangeColorTileImage(tileImage, nWidth, nHeight, nIndex, voffset);
	}
	
	public boolean getChartStyleTileImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex, int voffset, int option) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartStyleTileImage() mHslApp is null");
			return false;
		}
		return mHslApp.getChartStyleTileImage(tileImage, nWidth, nHeight, nIndex, voffset, option);
	} 
	
	public boolean getChartElementStatus(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartElementStatus() mHslApp is null");
			return false;
		}
		return mHslApp.getChartElementStatus(nIndex);
	}

	public int getChartIndex(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartIndex() mHslApp is null");
			return -1;
		}
		return mHslApp.getChartIndex(nIndex);
	}
	
	public int[] getChartFormIndexes() {
		if (mHslApp == null) {
	        Log.d("HShow", "getChartFormIndexes() mHslApp is null");
			return null;
		}
		return mHslApp.getChartFormIndexes();
	}
	
	public boolean selectChartForm(int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "selectChartForm() mHslApp is null");
			return false;
		}
		return mHslApp.selectChartForm(nIndex);
	}
	
	public int getSelectedChartForm() {
		if (mHslApp == null) {
	        Log.d("HShow", "getSelectedChartForm() mHslApp is null");
			return -1;
		}
		return mHslApp.getSelectedChartForm();
	}
	
	public boolean isEnableChartAxis() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartAxis() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartAxis();
	}
	
	public boolean isEnableChartDataLabel() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartDataLabel() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartDataLabel();
	}
	
	public boolean isEnableChartBrush() {
		if (mHslApp == null) {
	        Log.d("HShow", "isEnableChartBrush() mHslApp is null");
			return false;
		}
		return mHslApp.isEnableChartBrush();
	}

	public boolean createFontnamesList(){
		if (mHslApp == null) {
	        Log.d("HShow", "createFontnamesList() mHslApp is null");
			return false;
		}
		return mHslApp.createFontnamesList();
	}
	
	public void resetFontNamesList(){
		if (mHslApp == null) {
	        Log.d("HShow", "resetFontNamesList() mHslApp is null");
			return;
		}
		mHslApp.resetFontNamesList();
	}
	
	/**
	 * In a Korean locale the engine's list is returned as is. In any other locale "Calibri" is
	 * added when no name matches it ignoring case, so an entry such as "calibri" prevents the
	 * addition.
	 */
	public HslFontNames getAvailableFonts() {
		if (mHslApp == null) {
	        Log.d("HShow", "getAvailableFonts() mHslApp is null");
			return null;
		}
		
		HslFontNames fontList = mHslApp.getAvailableFonts();
		String language = Locale.getDefault().getLanguage();
		if (language.equals(Locale.KOREA.getLanguage()) || language.equals(Locale.KOREAN.getLanguage())) {
			return fontList;
		}
		Map<String, Integer> fontNames = fontList.getFontNames();
		boolean isContain = false;
		for (Map.Entry<String, Integer> f : fontNames.entrySet()) {
			if (f.getKey().equalsIgnoreCase("Calibri")) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			fontList.addFontName("Calibri", 187393);
		}
		return fontList;
	}
	
	/**
	 * The font list is rebuilt from the engine before reading it. The result is sorted in plain
	 * String order, which is case-sensitive, e.g. "Zed" sorts before "arial".
	 */
	public ArrayList<String> getAllFontList() {
		createFontnamesList();
		HslFontNames fontList = getAvailableFonts();
		ArrayList<String> names = new ArrayList<String>();
		Map<String, Integer> fontNames = fontList.getFontNames();
		
		
		for (Map.Entry<String, Integer> f : fontNames.entrySet()) {
			names.add(f.getKey());
		}
		Collections.sort(names);
		return names;
	}
	
	public String[] getCurrentDocUserFonts() {
		if (mHslApp == null) {
	        Log.d("HShow", "getCurrentDocUserFonts() mHslApp is null");
			return null;
		}		
		return mHslApp.getCurrentDocUserFonts();
	}
	
	public boolean getShapeDuotoneImage(Bitmap tileImage, int nWidth, int nHeight, int nIndex) {
		if (mHslApp == null) {
	        Log.d("HShow", "getShapeDuotoneImage() mHslApp is null");
			return false;
		}
		return mHslApp.getShapeDuotoneImage(tileImage, nWidth, nHeight, nIndex);
	}
	
	public boolean isSupportLatin(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportLatin() mHslApp is null");
			return false;
		} 
		return mHslApp.isSupportLatin(point);
	}
	
	public boolean isSupportEastAsian(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportEastAsian() mHslApp is null");
			return false;
		}
		return mHslApp.isSupportEastAsian(point);
		
	}
	public boolean isSupportComplexScript(Integer point) {
		if (mHslApp == null) {
	        Log.d("HShow", "isSupportComplexScript() mHslApp is null");
			return false;
		} 
		return mHslApp.isSupportComplexScript(point);
	}

	
	public boolean getEnginePropertyColorSet(int colorType, long srgbClr) {
		if (mHslApp == null) {
	        Log.d("HShow", "getEnginePropertyColorSet() mHslApp is null");
			return false;
		}		
		return mHslApp.getEnginePropertyColorSet(colorType, srgbClr);
	}

	public int getEnginePropertyColor(int colorType) {
		if (mHslApp == null) {
	        Log.d("HShow", "getEnginePropertyColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getEnginePropertyColor(colorType);
	}
	
	public void setEnginePropertyColor(int colorType, int color) {
		if (mHslApp == null) {
	        Log.d("HShow", "setEnginePropertyColor() mHslApp is null");
			return;
		}		
		mHslApp.setEnginePropertyColor(colorType, color);
	}
	
	public int getColorPickCtrlRowCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlRowCount() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlRowCount();
	}

	public int getColorPickCtrlColCount() {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlColCount() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlColCount();
	}
	
	/**
	 * The -1 returned without an engine is a long here, not an int.
	 */
	public long getColorPickCtrlRenderColor(int x, int y) {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorPickCtrlRenderColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getColorPickCtrlRenderColor(x, y);
	}

	public boolean getColorParameterSet(int type, int mode, long param) {
		if (mHslApp == null) {
	        Log.d("HShow", "getColorParameterSet() mHslApp is null");
			return false;
		}		
		return mHslApp.getColorParameterSet(type, mode, param);
	}

	public long getRenderColor(long color) {
		if (mHslApp == null) {
	        Log.d("HShow", "getRenderColor() mHslApp is null");
			return -1;
		}		
		return mHslApp.getRenderColor(color);
	}

}
