/*
 * Object-insert dialog. Its browse button starts a file-chooser activity for a result under
 * HShow.REQUEST_TAKE_OLE, opening in the document's folder or a home folder. updateFilePath puts a
 * chosen path into the edit field and remembers its folder. doIt checks that the path is an
 * existing file with a listed extension before passing it to insertOleObject. The dialog registers
 * itself on hShow.insertOleDlg when the chooser opens, and doIt clears that field.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lordedor.androidpc.common.dlg.InsertObjectCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.io.File;

public class InsertOleDlg extends InsertObjectCommonDlg {

	@Override
	public void setParameter() {
		
	}
	
	@Override
	public void initBroserListener() {
		browseBtnListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBrowse();
				// The actor is released right after the chooser starts, since
				// startActivityForResult returns without waiting for a result.
				actor.release();
			}
		};
		
	}

	private boolean showOpenDialog()
    {
		HShow hShow = (HShow)FrameEngine.getInstance().getFrameActivity();
		hShow.insertOleDlg = this;
    	String titleStr = "";
    	String allTypeStr = "";
    	
		// May create the folder as a side effect.
		String tempPath = createHomeDiectory(); // 사용자지정 폴더
		String docPath = hShow.getDocumentPathApp();
		String sdcard_path = "";

    	if(docPath != null && !docPath.isEmpty()) {
    		// Template files and documents in internal directories fall back to the home folder;
    		// otherwise the chooser opens in the document's own folder.
    		if( hShow.isTemplateFile() || hShow.isInternalDir( docPath )) {
    			sdcard_path = tempPath;
    		}
    		else {
    			sdcard_path = new File( docPath ).getParent();
    		}
    	}
    	else {
    		sdcard_path = tempPath;
    	}
		
		try
		{
			Intent intent = new Intent("com.lordedor.intent.action.FILE_CHOOSER");
			intent.putExtra("sdcard_path", sdcard_path);
			intent.putExtra("exportables", new String[]{});
			String[] exts;
			if( hShow.isSinbad() ) {
				exts = supportExts;
			} else {
				// Non-Sinbad
				exts = new String[ supportExts.length - 1 ];  // "word"를 제외해야 한다.
				int ftIdx = 0;
				for( int i = 0; i < supportExts.length; ++i ) {
					if( !supportExts[i].equalsIgnoreCase("word") ){
						exts[ftIdx] = supportExts[i];
						ftIdx++;
					}
				}
			}
			intent.putExtra("hidden_exportables", exts );
			intent.putExtra("module_code", 3);
			intent.setPackage(hShow.getPackageName());
	        titleStr = hShow.getResources().getString(R.string.IDS_BrowseDlgTitle);
	        allTypeStr = hShow.getResources().getString(R.string.IDS_All_Type_File);	        
			intent.putExtra("dialog_title", titleStr);
			intent.putExtra("all_type_str", allTypeStr);
			hShow.startActivityForResult(intent, HShow.REQUEST_TAKE_OLE);
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			// Returns false when no activity handles the action; doBrowse ignores the result.
			return false;
		}
    }

	private String createHomeDiectory(){
    	File dir = Environment.getExternalStorageDirectory();
		String tempPath;
		
		// preFolderPath is empty until updateFilePath has seen a path; after "/sdcard/a/b.xls" it
		// becomes "/sdcard/a".
		if(preFolderPath.isEmpty() )
			tempPath = dir + "/My Documents";
		else
			tempPath = preFolderPath;
			
		File file = new File(tempPath);
		// 해당 디렉토리가 없으면 생성함
		if (!file.exists()){
			// mkdir creates only the last directory level, and its result is not checked.
			file.mkdir();
		}
		
		return tempPath;
	}
	
	@Override
	public boolean doIt() 
	{
		HShow hShow = (HShow)FrameEngine.getInstance().getFrameActivity();
		// Cleared first, so a failed check also unregisters the dialog.
		hShow.insertOleDlg = null;
		
		boolean bSupport = false;
		String path = mEditFilePath.getEditText();
		if(path != null && !path.isEmpty())
		{
		   	File file = new File(path);
	    	if(file.isFile() != true)
	    	{
	    		String msg = hShow.getResources().getString(R.string.IDS_FileNotExist );
	    		msg = String.format(msg, path);
	    		hShow.hslMessageBox(hShow.getString(R.string.IDS_MessageBoxTitle), msg, 16);
	    		return bSupport;
	    	}
	    	
	    	int idx = 0;
        	String ext = FileUtils.getExtension( path );
	    	// idx ends equal to the array length only when no entry matches the extension,
	    	// ignoring case.
	    	for(idx = 0; idx < supportExts.length; idx++)
	    	{
	    		if(supportExts[idx].equalsIgnoreCase(ext) )
	    			break;
	    	}
	    	if(idx == supportExts.length)
	    	{
	    		String msg = HncResManager.getString("HShowUR", "IDS_ERROR_READ_FILE");
	    		hShow.hslMessageBox(hShow.getString(R.string.IDS_MessageBoxTitle), msg, 16);
				return bSupport;
	    	}
		
	    	bSupport = true;
	    	hShow.insertOleObject( path );
		} 
		
		return bSupport;
	}

	@Override
	public void doCancel() {
		
	}

	@Override
	public void doBrowse() {
		HShow hShow = (HShow)FrameEngine.getInstance().getFrameActivity();
		if( hShow == null )
			return;
		
    	showOpenDialog();
	}

	public void updateFilePath( String filePath )
	{
		mFilePath = filePath;
		// A null path keeps the previous folder.
		preFolderPath = mFilePath != null ? new File(mFilePath).getParent() : preFolderPath;
		if(mFilePath != null)
		{
			mEditFilePath.setEditText(mFilePath);
		}
	}
	
}
