package com.lordedor.office.hshow.editor.hshowlib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.IdleTimer;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener,
                                                    SBeamListener, SideSyncDocumentSource,
                                                    SlideShowHost, HspClipboardManager.TransactionListener,
                                                    HspCursor.CursorInitListener, AuthCallback {
	private HslApp mHslApp;

	/**
	 * Starts as an empty string, so readers get "" rather than null until a name is set.
	 */
	private String progressingFileName = "";

	private Frame mMainFrame;

	private int mUpdateViewEndProgressing = 0;
	private int mProgressingInitLayout = -1;
	private int mProgressingStartLayout = 0;
	private int mProgressingActiveLayout = 0;
	private int mProgressingChangeLocale = 0;
	private UpdateScheduler mUpdateViewMgr = null;
	private IdleTimer mIdleManager = null;
	private boolean mIsDestroy = false;
    private HslLayoutManager mLayoutManager;
    boolean mIsRunShowProgress = false;

	/**
	 * Ends a progress run and applies the changes queued while it ran. The steps run in a fixed
	 * order: stop the app's progress, restore orientation, let the visible layout refresh, reset
	 * the page if needed, hand over the queued flags, then clear the pending fields. This way the
	 * next run starts from a clean state.
	 */
	public void endProgressing(boolean bUpdateView, boolean bResetPage, boolean bCenter, boolean bSkipResetPage) {
        if (mHslApp != null) {
            mHslApp.endProgressing();
        }

		if (mIsRunShowProgress) {
			setRequestedOrientationForSlideShow();
			mIsRunShowProgress = false;
		} else
			setRequestedOrientationSensor();

        // Without a layout manager the method returns here. The pending fields keep their values
        // and the idle timer is not resumed.
        if (mLayoutManager == null)
            return;

		boolean bUpdated = false;

		if (bUpdateView) {
            // 현재 표시 중인 레이아웃의 진행 상태를 끝내고 갱신한다.
            switch(mLayoutManager.getDisplayedChild()) {
                // The child index picks the view. In cases 0 and 1 the simple-UI flag chooses
                // between two layouts for the same view.
                case 0:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.normalSimpleLayout != null){
                            mLayoutManager.normalSimpleLayout.onEndProgressing();
                            bUpdated = mLayoutManager.normalSimpleLayout.updateAfterProgressing();
                        }
                    } else {
                        if(mLayoutManager.normalLayout != null){
                            mLayoutManager.normalLayout.onEndProgressing();
                            bUpdated = mLayoutManager.normalLayout.updateAfterProgressing();
                        }

                    }
                    break;
                case 1:
                    if (mLayoutManager.app.isSimpleUIType()) {
                        if(mLayoutManager.slideMasterSimpleLayout != null){
                            mLayoutManager.slideMasterSimpleLayout.onEndProgressing();
                            bUpdated = mLayoutManager.slideMasterSimpleLayout.updateAfterProgressing();
                        }
                    } else {
                        if(mLayoutManager.slideMasterLayout != null){
                            mLayoutManager.slideMasterLayout.onEndProgressing();
                            bUpdated = mLayoutManager.slideMasterLayout.updateAfterProgressing();
                        }
                    }
                    break;
                case 2:
                    if(mLayoutManager.slideNoteMasterLayout != null){
                        mLayoutManager.slideNoteMasterLayout.onEndProgressing();
                        bUpdated = mLayoutManager.slideNoteMasterLayout.updateAfterProgressing();
                    }
                    break;
                case 3:
                    if(mLayoutManager.slideNoteLayout != null){
                        mLayoutManager.slideNoteLayout.onEndProgressing();
                        bUpdated = mLayoutManager.slideNoteLayout.updateAfterProgressing();
                    }
                    break;
                case 4:
                    if(mLayoutManager.handoutMasterLayout != null){
                        mLayoutManager.handoutMasterLayout.onEndProgressing();
                        bUpdated = mLayoutManager.handoutMasterLayout.updateAfterProgressing();
                    }
                    break;
                case 5:
                    if(mLayoutManager.slideSorterLayout != null){
                        mLayoutManager.slideSorterLayout.onEndProgressing();
                        // The sorter reports its refresh through its view, not through
                        // updateAfterProgressing.
                        if (mLayoutManager.slideSorterLayout.sorterView != null)
                            bUpdated = mLayoutManager.slideSorterLayout.sorterView.endProgressing();
                    }
                    break;
                case 6:
                    if(mLayoutManager.printPreviewLayout != null){
                        mLayoutManager.printPreviewLayout.onEndProgressing();
                        bUpdated = mLayoutManager.printPreviewLayout.updateAfterProgressing();
                    }
                    break;
                case 7:
                    if(mLayoutManager.outlineLayout != null){
                        mLayoutManager.outlineLayout.onEndProgressing();
                        bUpdated = mLayoutManager.outlineLayout.updateAfterProgressing();
                    }
                    break;
            }
		}

		// A page reset has this priority: a pending layout init, then a layout switch, then the
		// caller's reset request. If none of those apply and the layout did not redraw itself, the
		// queued flags decide.
		if (!bSkipResetPage) {
			if (mProgressingInitLayout >= 0) {
				initLayout(mProgressingInitLayout);
				setActiveLayout(mProgressingActiveLayout);
				resetPage(true);
			} else if (mProgressingActiveLayout != mProgressingStartLayout) {
				setActiveLayout(mProgressingActiveLayout);
				resetPage(true);
			} else if (bResetPage) {
				resetPage(!bCenter);
			} else if (!bUpdated) {
				// Bit 4 asks for a full page reset and wins over bits 1 and 2, which only need a
				// repaint.
				if ((mUpdateViewEndProgressing & 4) != 0) {
					resetPage(true);
				} else if ((mUpdateViewEndProgressing & 2) != 0 ||
                        (mUpdateViewEndProgressing & 1) != 0){
                    if (mHslApp != null) {
                        mHslApp.rePaint();
                    }
                }
			}
		}

		setUpdateFrameTabEnabled(false);
        // The flags go to the update scheduler before they are cleared below, so nothing queued
        // during progress is lost.
        if (mUpdateViewEndProgressing > 0)
            mUpdateViewMgr.addUpdateFlags(mUpdateViewEndProgressing);

        if (mProgressingChangeLocale > 0) {
            changeSystemLocale();
        }

        // mProgressingStartLayout is not cleared here. Only the active, init and locale fields are
        // reset.
        mUpdateViewEndProgressing = 0;
		mProgressingActiveLayout = 0;
		// A value of -1 means no layout init is pending. Zero is a real layout index.
		mProgressingInitLayout = -1;
		mProgressingChangeLocale = 0;

		if (mIdleManager != null) {
			mIdleManager.resumeTimer();
		}
	}
	public boolean isProgressing() {
        if (mHslApp != null) {
            return mHslApp.isProgressing();
        }
        return false;
	}
	
	public void setProgressingUpdateView(int flag) {
		// The flags accumulate with OR across calls until endProgressing reads and clears them.
		mUpdateViewEndProgressing |= flag;
	}
	
	public String getStringLoading() {
		return getString(R.string.IDS_MESSAGE_LOAD_PAGE);
	}

    /**
     * 현재 열려 있는 대화상자가 글자 편집 관련 시트 ( 문장 부호, 글자모양/문단모양, 글머리 기호 )일 경우
     * 해당 시트를 강제로 닫는다.
     */
    public void onTextEditorEnabled(boolean enable) {

        // This only acts when text editing ends. It matches the open dialog by its localized
        // title, so the strings here must equal the sheets' own titles.
        if(enable) {
            // 글자 편집을 시작한 경우에는 처리하지 않는다.
            return;
        }

        if(FrameEngine.getInstance() == null) {
            return;
        }

        if(mMainFrame == null) {
            return;
        }

        if(mMainFrame.getDialogManager() == null) {
            return;
        }

        // 열려있는 다이얼로그가 없으면 로직 수행할 필요가 없다.
        if(!mMainFrame.getDialogManager().hasDialog()) {
            return;
        }

        com.lordedor.androidpc.common.control.container.Dialog currentDialog = mMainFrame.getDialogManager().getCurrentDialog();
        if(currentDialog == null) {
            return;
        }

        String dialogTitle = currentDialog.getTitle();
        if(dialogTitle == null || dialogTitle.isEmpty()) {
            // 대화상자 타이틀이 설정되어있지 않은 경우 해당 로직을 수행하지 않는다.
            return;
        }

        Resources resources = getResources();
        if(resources == null) {
            return;
        }

        // 글자 편집 관련 sheet 의 타이틀 스트링을 준비하고 루프를 돌면서 일치하면 대화상자를 모두 닫는다.
        String textEditSheetTitles[] = new String[3];
        textEditSheetTitles[0] = resources.getString(R.string.Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_SHEET_CODE);    /*  문장 부호 */
        textEditSheetTitles[1] = resources.getString(R.string.IDS_FontParaDlg);             /*  글자모양/문단모양  */
        textEditSheetTitles[2] = resources.getString(R.string.HShow___HslAction___HslAction___IDD_BULLET_SHEET_CAPTION);     /*  글머리 기호 , 번호 서식*/
        for(int i=0; i<3; i++) {
            if(textEditSheetTitles[i] == null || textEditSheetTitles[i].isEmpty()) {
                continue;
            }
            if(dialogTitle.equals(textEditSheetTitles[i])) {
                // When a title matches, every open dialog is closed, not only the current one.
                mMainFrame.getDialogManager().clearDialogs();
                break;
            }
        }
    }

    public boolean isEnableMessageBox() {
        // Message boxes are allowed until the activity is marked as destroyed.
        return !mIsDestroy;
    }

	public void onActiveOleObject() {
        if (mHslApp == null)
            return;

        Resources res = getResources();
        String strFile = null;
        // Embedded data is written into the OLE temp directory first. A linked object's path is
        // only used when there is no embedded data.
        strFile = mHslApp.getSelectedOleObjectData(getOleTempDirectory());

        if (strFile == null || strFile.isEmpty()) {
            strFile = mHslApp.getSelectedOleObjectLinkPath();
            if (strFile == null || strFile.isEmpty()) {
                // 오류 메시지 출력
                String string = getString(R.string.IDS_ActiveOleFileErrorMsg);
                new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        getString(R.string.IDS_MessageBoxTitle), string)
                        .show();

                return;
            }
        }

        String strExtension = FileUtils.getExtension(strFile);
        File file = new File(strFile);

        if (file.isFile() == false) {
            return;
        }

        // Tempfile 이름
        int lastIndex = strFile.lastIndexOf("/");
        // A path with no slash, or whose only slash is the leading one, gives no usable folder and
        // is not opened.
        if (lastIndex <= 0)
            return;

        // The temp name is folder + OLE label + space + document base name + extension. For
        // example, "/t/a.xlsx" with document "/d/Report.show" becomes "/t/<label> Report.xlsx".
        String strTempfile = strFile.substring(0, lastIndex + 1) + res.getString(R.string.IDS_Ole_File_Name) + " ";
        String strPath = getDocumentPathApp();

        if (strPath != null && !strPath.isEmpty() && isTemplateFile() == false) {
            int startIndex = strPath.lastIndexOf('/') + 1;
            int endIndex = strPath.lastIndexOf('.');

            // The document path needs a dot after its last slash. For "/d/Report", endIndex is -1
            // and no base name is added.
            if(startIndex < strPath.length() && endIndex < strPath.length() && startIndex < endIndex)
            {
                strTempfile += strPath.substring(startIndex,endIndex);
            }
        }
        else {
            // Templates and unsaved documents use the frame title instead of a file name.
            if (mMainFrame != null)
                strTempfile += mMainFrame.getTitle();
        }

        strTempfile += "." + strExtension;
        file = new File(strTempfile);

        // An old file with the target name is removed first, so the rename can take that name.
        if (file.isFile())
            file.delete();

        // renameTo moves strFile itself. For a linked object, the linked file ends up under the
        // new name.
        if (!new File(strFile).renameTo(file))	// 이름 변경이 안되면 종료
            return;

        Uri uri = FileProvider.getUriForFile(this, FileProvider.getAuthority(this),
                new File(strTempfile));
        String strMimeType = MimeUtils.getMimeType(strExtension);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("com.lordedor.intent.category.VIEWER");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // These MIME types are fallbacks for extensions MimeUtils does not know. Any other unknown
        // extension skips the launch without a message.
        if (strMimeType == null || strMimeType.isEmpty())
        {
            if (strExtension.equalsIgnoreCase("show") || strExtension.equalsIgnoreCase("hsdt") ||
                    strExtension.equalsIgnoreCase("htheme") || strExtension.equalsIgnoreCase("thmx"))
                strMimeType = "application/hshow";
            else if (strExtension.equalsIgnoreCase("xltx") || strExtension.equalsIgnoreCase("xltm") ||
                    strExtension.equalsIgnoreCase("xlt") || strExtension.equalsIgnoreCase("cell") ||
                    strExtension.equalsIgnoreCase("hcdt") || strExtension.equalsIgnoreCase("xlsb"))
                strMimeType = "application/hcell";
            else if (strExtension.equalsIgnoreCase("docx") || strExtension.equalsIgnoreCase("doc") ||
                    strExtension.equalsIgnoreCase("rtf") || strExtension.equalsIgnoreCase("dotx") ||
                    strExtension.equalsIgnoreCase("dot") || strExtension.equalsIgnoreCase("csv") ||
                    strExtension.equalsIgnoreCase("tsv") || strExtension.equalsIgnoreCase("html") ||
                    strExtension.equalsIgnoreCase("htm") || strExtension.equalsIgnoreCase("word"))
                strMimeType = "application/hword";
            else if (strExtension.equalsIgnoreCase("hwp") || strExtension.equalsIgnoreCase("hwt"))
                strMimeType = "application/hwp";
        }

        if (strMimeType != null && !strMimeType.isEmpty())
        {
            intent.setDataAndType(uri, strMimeType);
            intent.putExtra("file_path", strTempfile);
            intent.putExtra("ExtraFlag", "TempFile");

            try
            {
                // The request code 24629 identifies this viewer launch when its result comes back.
                startActivityForResult(intent, 24629);
            }
            catch (ActivityNotFoundException e)
            {
                String string = getString(R.string.IDS_ObjectViewError);
                new MessageBox.Builder(this, mMainFrame,
                        MessageBox.MessageBoxCategory.OkCategory,
                        MessageBox.MessageBoxIconType.WarningType,
                        getString(R.string.IDS_MessageBoxTitle), string)
                        .show();
                return;
            }

            // The OLE-running flag is set only after the viewer has actually started.
            if (mHslApp != null) {
                mHslApp.setOpenOleRunning(true);
            }
        }
	}
	public boolean insertOleObject(String filePath) {
        if (mHslApp == null)
            return false;

        if (filePath == null || filePath.isEmpty())
            return false;

        File file = new File(filePath);
        if (file.isFile() == false) {
            return false;
        }

        int width = DisplayUtil.pixelFromDP(45);
        int height = DisplayUtil.pixelFromDP(55);

        // 확장자
        String strExtension = FileUtils.getExtension(filePath);
        String strFileName = null;

        Drawable drawable;
        if (strExtension.equalsIgnoreCase("pptx") || strExtension.equalsIgnoreCase("ppt") ||
                strExtension.equalsIgnoreCase("potx") || strExtension.equalsIgnoreCase("thmx") ||
                strExtension.equalsIgnoreCase("show") || strExtension.equalsIgnoreCase("hsdt") ||
                strExtension.equalsIgnoreCase("htheme"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_show);
        else if (strExtension.equalsIgnoreCase("xlsx") || strExtension.equalsIgnoreCase("xls") ||
                strExtension.equalsIgnoreCase("xlsm") || strExtension.equalsIgnoreCase("xltx") ||
                strExtension.equalsIgnoreCase("xltm") || strExtension.equalsIgnoreCase("xlt") ||
                strExtension.equalsIgnoreCase("cell") || strExtension.equalsIgnoreCase("hcdt") ||
                strExtension.equalsIgnoreCase("xlsb") || strExtension.equalsIgnoreCase("prn"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_cell);
        else if (strExtension.equalsIgnoreCase("docx") || strExtension.equalsIgnoreCase("doc") ||
                strExtension.equalsIgnoreCase("rtf") || strExtension.equalsIgnoreCase("dotx") ||
                strExtension.equalsIgnoreCase("dot") || strExtension.equalsIgnoreCase("csv") ||
                strExtension.equalsIgnoreCase("tsv") || strExtension.equalsIgnoreCase("html") ||
                strExtension.equalsIgnoreCase("htm") || strExtension.equalsIgnoreCase("word"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_word);
        else if (strExtension.equalsIgnoreCase("hwp") || strExtension.equalsIgnoreCase("hwt"))
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_hwp);
        else
            drawable = getResources().getDrawable(R.drawable.common_ole_icon_etc);

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // The earlier dp sizes are replaced. The bitmap is the icon at 60 percent of its intrinsic
        // size, so a 100x120 icon gives a 60x72 bitmap.
        width = (int) (intrinsicWidth * 0.6);
        height = (int) (intrinsicHeight * 0.6);

        // Text baselines start at 60 percent of 90dp. Each line first moves down by one font
        // spacing, then draws.
        int baseY = (int) (DisplayUtil.pixelFromDP(90) * 0.6);

        // 이미지 만들기 로직
        Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        Paint textPaint = new Paint();
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setTextSize(13);
        textPaint.setAntiAlias(true);

        // 텍스트 처리
        int lastIndex = filePath.lastIndexOf('/') + 1;
        strFileName = filePath;

        // If the path ends with a slash, nothing follows it, and the whole path is used as the
        // label.
        if(lastIndex < filePath.length()) {
            strFileName = filePath.substring(lastIndex);
        }

        // 파일명을 최대 두 줄까지 그리고, 남는 글자가 있으면 "..." 으로 줄인다.
        String strInsertText = strFileName;
        int count = 0;
        while (strInsertText.length() != 0) {
            count++;

            // breakText returns how many leading characters fit in the bitmap width. Those
            // characters become one line.
            int cnt = textPaint.breakText(strInsertText, true, width, null);
            String strTemp = strInsertText.substring(0, cnt);
            strInsertText = strInsertText.substring(cnt);

            if (strTemp != null) {
                // Text is limited to two lines. If characters remain after the second line, its
                // last character is replaced by "...".
                if (count == 2) {
                    if (strInsertText != null && !strInsertText.isEmpty()) {
                        String last1 = strTemp.substring(0, strTemp.length() - 1);
                        String last2 = "...";
                        strTemp = last1 + last2;
                    }
                }

                baseY += textPaint.getFontSpacing();
                canvas.drawText(strTemp, 0, baseY, textPaint);
            }

            // The loop stops after two lines even when text remains.
            if (count == 2)
                break;
        }

        String strFolder = mHslApp.getDocumentTempPath();
        if(strFolder == null || strFolder.isEmpty()){
            Log.d("HShow","DocumentTempPath is Null");
            // With no document temp path, the image goes to the external storage root.
            strFolder = Environment.getExternalStorageDirectory() + "/";
        }

        // Temp 파일 이름 체크
        String strTempFileName = new String();
        String strFullPath;

        int cntNum = 0;
        // Picks the first free name, oleObject0.png, then oleObject1.png and so on, so existing
        // images are never overwritten.
        while (true) {
            strTempFileName = "oleObject" + cntNum;

            strFullPath = strFolder + "/" + strTempFileName + ".png";
            File fileCheck = new File(strFullPath);
            if (!fileCheck.isFile())
                break;

            cntNum++;
        }

        // 파일 아웃
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(strFullPath);
            // PNG is lossless, so Android ignores the quality value 85 for this format.
            dstBmp.compress(Bitmap.CompressFormat.PNG, 85, outStream);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The bitmap is recycled once written. Only the file path and the scaled size are passed
        // on.
        dstBmp.recycle();

        // The size passed is the scaled bitmap size, not the earlier dp values.
        return mHslApp.insertOleObject(width, height, filePath, strFullPath);
    }

    public void invalidateView(boolean isInvalid) {
        if (mLayoutManager == null)
        return;

        mLayoutManager.setCurrentFlag(isInvalid);
    }

	public boolean isInitFrame() {
        if (mHslApp != null)
            return mHslApp.isInitFrame();

        return false;
	}

    public void setProgressingFileName(String fileName) {
        this.progressingFileName = fileName;
    }

    public String getProgressingFileName() {
        return this.progressingFileName;
    }
}
