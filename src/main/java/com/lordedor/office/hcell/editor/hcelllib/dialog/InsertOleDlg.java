/*
 * Lets the user pick a file to embed as an object in the sheet. doIt reads the path from
 * mEditFilePath and chooses an icon from the activity's mObjectFileType. OleIconTextDrawFile then
 * writes that icon as a PNG into the folder InsertedFileMkdir prepares. doIt hands both paths to
 * the actor, and DeleFileMkdir removes the folder afterwards. show must run before doIt because it
 * creates the parameter set that doIt fills. The close, own-close-button and cancel paths all
 * clear mObjectFilePath, so setParameter has nothing to prefill the next time.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.dlg.InsertObjectCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InsertOleDlg extends InsertObjectCommonDlg implements Dialog.IDialogListener {
	
	/**
	 * Created fresh in show, so each showing starts from an empty set; if show was never called,
	 * doIt hits a null set.
	 */
	public HncParameterSet set = null;
	/**
	 * Taken once when the dialog object is built, so it stays the activity that was current at
	 * construction.
	 */
	HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	Bitmap mbitmapBase = null;
	
	public void show(IDlgActor actor)
	{
		super.show(actor);
		set = new HncParameterSet(0);
	}
	
	@Override
	public void onCloseDialog(Dialog dlg) {
		// Clearing the stored path keeps setParameter from refilling the field the next time the
		// dialog opens.
		m_Activity.mObjectFilePath = "";
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dlg) {
		m_Activity.mObjectFilePath = "";
		return false;
	}
	
	public boolean doIt() {
		String sType = m_Activity.mObjectFileType;

		// The path is always read from the edit field rather than mObjectFilePath, so an edit made
		// after prefilling is what gets used.
		File file = new File(mEditFilePath.getEditText().toString());
		Context mActivity = m_Activity;
		
		Resources res = mActivity.getResources();
		// A missing path or a directory skips both branches and falls through to the
		// not-existing-file message at the end.
		if (file.isFile()) {
			// 확장자 정보를 비교한다.
			if (sType.equalsIgnoreCase("thmx") || sType.equalsIgnoreCase("hsdt")
					|| sType.equalsIgnoreCase("htheme") || sType.equalsIgnoreCase("html")
					|| sType.equalsIgnoreCase("htm")) {
				// 테마/Dataset/HTML 확장자는 오류 메세지 박스를 출력해준다.
				String sMsg = res.getString(R.string.IDS_OLE_IO_NOFILE);
				new MessageBox.Builder(m_Activity
						, FrameEngine.getInstance().getFrame()
						, MessageBox.MessageBoxCategory.OkCategory
						, MessageBox.MessageBoxIconType.ErrorType
						, mActivity.getResources().getString(R.string.IDS_HCellMessageBoxTitle)
						, sMsg).show();
				// Returns true even on rejection, like every other exit of this method.
				return true;
			}
			else {
				// Time 정보를 생성한다.
				SimpleDateFormat mSimpleDataFormate = new SimpleDateFormat(" yyyy-MM-dd HH::mm::ss", Locale.KOREA);
				// The pattern begins with a space, so icon names are the type prefix, a space,
				// then the formatted time, e.g. "docx" followed by " " and the timestamp.
				String currentTime = mSimpleDataFormate.format(new Date());
				
				String sFileName = null;		// 아이콘을 생성시키기 위해 일시적으로 사용하는 변수
				int res_ID = 0;		// 아이콘을 생성시키기 위한 리소스 아이디
				// The branches are tested in order, so an extension listed in two groups, such as
				// csv, takes the first matching one (the cell icon).
				if (sType.equalsIgnoreCase("show") || sType.equalsIgnoreCase("hsdt")
					|| sType.equalsIgnoreCase("htheme") || sType.equalsIgnoreCase("thmx")
	                || sType.equalsIgnoreCase("pptx") || sType.equalsIgnoreCase("ppt")) {
					// PPT 파일의 Thum 파일 이름 설정
					res_ID = R.drawable.common_ole_icon_show;
					sFileName = "pptx" + currentTime;
					
				} else if (sType.equalsIgnoreCase("xls") || sType.equalsIgnoreCase("xltx")
						|| sType.equalsIgnoreCase("xlsx") || sType.equalsIgnoreCase("xlsm")
						|| sType.equalsIgnoreCase("xltm") || sType.equalsIgnoreCase("xlt")
	                    // HCell
						|| sType.equalsIgnoreCase("cell")
	                    || sType.equalsIgnoreCase("hcdt") || sType.equalsIgnoreCase("xlsb")
	                    || sType.equalsIgnoreCase("prn") || sType.equalsIgnoreCase("csv")) {
					// CELL 파일의 Thum 파일 이름 설정
					res_ID = R.drawable.common_ole_icon_cell;
					sFileName = "xlsx" + currentTime;
					
				} else if (sType.equalsIgnoreCase("word") || sType.equalsIgnoreCase("docx")
						|| sType.equalsIgnoreCase("doc") || sType.equalsIgnoreCase("rtf")
						|| sType.equalsIgnoreCase("hwdt")
						|| sType.equalsIgnoreCase("dotx") || sType.equalsIgnoreCase("dot")
						|| sType.equalsIgnoreCase("csv") || sType.equalsIgnoreCase("tsv")
						|| sType.equalsIgnoreCase("html") || sType.equalsIgnoreCase("htm")) {
					// WORD 파일의 Thum 파일 이름 설정
					res_ID = R.drawable.common_ole_icon_word;
					sFileName = "docx" + currentTime;
					
				} else if (sType.equalsIgnoreCase("hwp") || sType.equalsIgnoreCase("hwt")) {
					// HWP 파일은 아이콘만 설정
					res_ID = R.drawable.common_ole_icon_hwp;
				} else {
					// ETC 파일의 Thum 파일 이름 설정
					res_ID = R.drawable.common_ole_icon_etc;
					sFileName = "etc" + currentTime;
				}
				// 파일의 Icon을 생성한다.
				
				String sIcon=OleIconTextDrawFile(mActivity, null, res_ID, sFileName);

				// Only a null result stops here; OleIconTextDrawFile returns the path even when
				// opening the output stream failed.
				if ( sIcon != null ) {
					set.setString(16561, mEditFilePath.getEditText().toString());
					set.setString(16560, sIcon);
					// The two size values are device pixels converted from 74 dp and 120 dp.
					set.setUInt(16562, 5, DisplayUtil.pixelFromDP(74));
					set.setUInt(16563, 5, DisplayUtil.pixelFromDP(120));
					
					// The icon folder is removed only after execute has used the set, since the
					// set points to the PNG inside that folder.
					actor.execute(set);
					
					// 만들었던 폴더를 제거한다.
					DeleFileMkdir();
					m_Activity.mObjectFilePath = "";
					m_Activity.mHclViewLayout.getHclView().getFrameSite().refresh();
					return true;
				}
			}
		}
		
		// Also reached when no icon path came back, so that case shows the same not-existing-file
		// message.
		String sMsg = String.format(mActivity.getResources().getString(R.string.open_msg_not_existing_file), mEditFilePath.getEditText().toString());
		new MessageBox.Builder(m_Activity
				, FrameEngine.getInstance().getFrame()
				, MessageBox.MessageBoxCategory.OkCategory
				, MessageBox.MessageBoxIconType.ErrorType
				, mActivity.getResources().getString(R.string.IDS_HCellMessageBoxTitle)
				, sMsg).show();
		return true;
	}
	
	/**
	 * InsertedFileMkdir runs before the checks below, so the InsertedFile folder exists even when
	 * null is returned for a zero or missing resource.
	 */
	public String OleIconTextDrawFile(Context mContext, Drawable drawable, int resId, String mFileName) {
		// 아이콘 리소스 위에 파일 이름을 그려 PNG 파일로 저장하고, 저장한 경로를 돌려준다.
		
		String sFilePath = InsertedFileMkdir();
		if (resId == 0) {
			return null;
		}
		
		Drawable mdrawable = mContext.getResources().getDrawable(resId);
		if (mdrawable == null) {
			return null;
		}
		
		// Bitmap에 글자를 삽입하고 다른 이름으로 저장한다.
		int sizeX = mdrawable.getIntrinsicWidth() ;
		int sizeY = mdrawable.getIntrinsicHeight();
		Bitmap mbmp = Bitmap.createBitmap(sizeX, sizeY,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mbmp);
		canvas.drawColor(Color.WHITE);
		Paint mpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mpaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		mpaint.setAntiAlias(true);
		mpaint.setTextSize(16.0f);
		String title = mEditFilePath.getEditText().toString();
		
		// Keeps only the text after the last slash: "/sdcard/a.xlsx" gives "a.xlsx". A name with
		// no slash stays whole (index 0). A path ending in "/" is left unchanged because the index
		// equals its length.
		int find1 = title.lastIndexOf('/') + 1;
		if (find1 < title.length()) {
			title = title.substring(find1);
		}

		// With text size 16 the first baseline sits 30 - 16 = 14 px above the bottom edge, and
		// each later line moves 16 px further down.
		int y = sizeY - ( 30 - (int)mpaint.getTextSize() );
		mdrawable.setBounds(0, 0, sizeX, sizeY);
		mdrawable.draw(canvas);
		int breakindex = 0;
		int BREAK_LINE_COUNT = 0;
		String breakString;
		// 파일 이름을 아이콘 아래쪽에 최대 두 줄까지 나누어 그린다.
		while (true) {
			// Each pass drops the characters drawn on the previous pass; the counter reaching 3
			// ends the loop after two drawn lines even if text remains, which also stops it when
			// breakText returns 0.
			title = title.substring(breakindex);	
			++BREAK_LINE_COUNT;
			if (title.length() == 0 || BREAK_LINE_COUNT == 3) break;
			// breakText returns how many leading characters fit within the icon width, measured
			// forwards.
			breakindex = mpaint.breakText(title, true, sizeX, null);
			breakString = title.substring(0, breakindex);
			if (breakString != null) { 
				canvas.drawText(breakString, 0, y, mpaint);
				y += (int)mpaint.getTextSize();
			}
		}
		String sfilename = sFilePath + "/" + mFileName + ".png";
		FileOutputStream out = null;
		
		try {
			out = new FileOutputStream(sfilename);
			// For PNG the quality value 85 has no effect because the format is lossless.
			mbmp.compress(Bitmap.CompressFormat.PNG, 85, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		// The bitmap is recycled once written, since only the file path is returned.
		mbmp.recycle();
		return sfilename;
	}
	
	/**
	 * Chooses the directory the same way as InsertedFileMkdir, so the folder it deletes is the one
	 * the icons went into. That is the external cache when storage is mounted, otherwise the
	 * external files dir unless storage is read-only.
	 */
	public void DeleFileMkdir() {
		boolean bAvail = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		boolean bReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);		
		
		File cache = null;
		if (bAvail) {
			cache = m_Activity.getExternalCacheDir();
		}
		
		if (cache == null && !bReadOnly) {
			cache = m_Activity.getExternalFilesDir(null);
		}
		// If neither directory is available, cache stays null and File treats "InsertedFile" as a
		// relative path.
		File dir = new File(cache, "InsertedFile");
		
		m_Activity.FolderDelete(dir);
	}
	
	public String InsertedFileMkdir() {
		boolean bAvail = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		boolean bReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);		
		
		File cache = null;
		if (bAvail) {
			cache = m_Activity.getExternalCacheDir();
		}
		
		if (cache == null && !bReadOnly) {
			cache = m_Activity.getExternalFilesDir(null);
		}
		File dir = new File(cache, "InsertedFile");
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
				
		return dir.getPath();
	}
	
	@Override
	public void setParameter() {
		// Prefills only from a non-empty stored path and leaves the field without keyboard focus.
		if (m_Activity.mObjectFilePath != null && !m_Activity.mObjectFilePath.isEmpty()) {			
			mEditFilePath.setText(m_Activity.mObjectFilePath);;
			mEditFilePath.setKeyboardFocus(false);
		}
	}
	
	@Override
	public void doBrowse() {
		// The browse dialog starts in preFolderPath and filters by the same supportExts list as
		// this dialog.
		BrowseDlg mInsertObjectFileDlg = new BrowseDlg(preFolderPath);
		mInsertObjectFileDlg.supportExts = supportExts;
		mInsertObjectFileDlg.show();
	}
	
	public void doCancel() {
		m_Activity.mObjectFilePath = "";;
	}
}
