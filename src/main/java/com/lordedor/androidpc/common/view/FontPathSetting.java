/*
 * Keeps a user font folder in a UFInfo text file under a directory from SuitePathResolver, and
 * launches this app's folder chooser to pick the folder. saveFontPath writes "path=" plus the
 * absolute folder on the first line. On the second it writes "list=" plus each .ttf or .otf file
 * name followed by ';'. After a complete write it shows a confirmation message box. readFontPath
 * reads only the first line and deletes the file when that line is missing or empty or the folder
 * no longer exists. hasFontPath only checks that the file exists.
 */
package com.lordedor.androidpc.common.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.dlg.R;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

public final class FontPathSetting {
	
    /**
     * Holds the same value as moduleCode: requestCode marks the activity result, and moduleCode
     * travels as an intent extra.
     */
    private int requestCode;
	private int moduleCode;

    protected Activity activity;
	/**
	 * Sent to the chooser as the "exportables" extra; saveFontPath checks the same two extensions
	 * with its own filter.
	 */
	String []fontExtensions = { "ttf", "otf" };
	/**
	 * Resolved once per instance when the object is created.
	 */
	private final File hncDir = new File(SuitePathResolver.resolvePath("getHncPath"));
	
	public FontPathSetting( Activity activity, int requestCode ) {
		super();
		this.activity = activity;
		this.requestCode = requestCode;
		moduleCode = requestCode;
	}
	
	public final boolean openFolderChooser(String sdcardPath)
	{
		// An empty path is replaced with a default under external storage.
		if(sdcardPath.isEmpty())
			sdcardPath = Environment.getExternalStorageDirectory()+"/sdcard";
		Intent intent = new Intent("com.lordedor.intent.action.FOLDER_CHOOSER");
		// Limits the intent to activities in this app's own package.
		intent.setPackage(activity.getPackageName());		
		intent.putExtra("dialog_title", activity.getResources().getString(R.string.IDS_Config_Dlg_Font_Path_Setting));
		intent.putExtra("sdcard_path", sdcardPath);
		intent.putExtra("module_code", moduleCode);
		intent.putExtra("exportables", fontExtensions);
		
		try
		{
			// The chosen folder comes back through the activity's onActivityResult under
			// requestCode; false means no activity handled the intent.
			activity.startActivityForResult(intent, requestCode);
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			return false;
		}
	}

	//UFInfo 폴더 체크
	public final String readFontPath()
	{
		String folderPath = "";
		// When the directory is missing, the result is an empty string and no file is touched.
		if(!hncDir.exists())
			return folderPath;
		
		File file = new File(hncDir+"/UFInfo");
		FileReader fReader = null;
		BufferedReader bReader = null;
		
		try
		{
			if( file.exists() )
			{
				fReader = new FileReader(file);
				bReader = new BufferedReader(fReader);

				String tmp = bReader.readLine();
				// Because && binds tighter than ||, the file is deleted only when the first line
				// is missing or empty; any other non-empty line goes on to the split.
				if( tmp == null || tmp.isEmpty() && !tmp.startsWith("path") )
				{
					file.delete();
					return folderPath;
				}
				else
				{
					// For example, "path=/fonts" splits into "path" and "/fonts", so folderPath
					// becomes "/fonts".
					String[] strSplit = tmp.split("=");
					if( null != strSplit )
					{
						folderPath = strSplit[1];
					}
				}

				// A stored folder that no longer exists removes the UFInfo file and clears the
				// result.
				File file2 = new File(folderPath);
				if(!file2.exists())
				{
					file.delete();
					folderPath = "";
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		} 
		finally 
		{
			try
			{
				if (bReader != null) 
				{
					bReader.close();
				}
				if (fReader != null) 
				{
					fReader.close();
				}
			}
			catch(IOException e2)
			{
				e2.printStackTrace();
			}
		}	
		
		return folderPath;
	}
	
	//UFInfo 파일 셋팅 체크
	public final boolean hasFontPath()
	{
		// Looks only at existence; a file that readFontPath would reject still counts.
		File file = new File(hncDir+"/UFInfo");
		return file.exists();
	}
	
	//UFInfo파일 셋팅
	public final void saveFontPath( String folderPath )
	{
		if( !hncDir.exists() )
		{
			// mkdir creates only the last directory level.
			hncDir.mkdir();
		}
		
		File file = new File(hncDir+"/UFInfo");
		File file2 = new File(folderPath);
						
        BufferedWriter output = null;
        FileWriter fWriter = null;
        boolean saved = false;

        try 
        {
        	fWriter = new FileWriter(file);
			output = new BufferedWriter(fWriter);
        	output.write("path="+file2.getAbsolutePath()+"\n");
			// The match ignores case, so "A.TTF" is listed. A null result, for a folder that is
			// not a directory, gives an empty list.
			String[] fontPathList = file2.list( new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename)
				{
					return filename.toLowerCase().endsWith(".ttf") ||
							filename.toLowerCase().endsWith(".otf");
				}
			} );
			String tmp = "list=";
			int listLength = fontPathList == null ? 0 : fontPathList.length;
			for(int listIndex = 0; listIndex < listLength; listIndex++)
			{
				// For files a.ttf and b.otf, the line becomes "list=a.ttf;b.otf;", with no
				// trailing newline.
				tmp += fontPathList[listIndex]+";";
			}
			output.write(tmp);
        	
        	output.close();
        	fWriter.close();
        	// Set only after both writes and both closes succeed, so any IOException skips the
        	// confirmation.
        	saved = true;
        } 
       
        catch (IOException e)
        {
			e.printStackTrace();
		} 	
	
        finally 
        {
			try 
			{
				// Closing again here releases the writers when an exception cut the try block
				// short.
				if (output != null)
				{
					output.close();
				}
				if(fWriter != null)
				{
					fWriter.close();
				}
		       
				//setting confirm message
				String confirmTxt = activity.getResources().getString(R.string.IDS_Config_Dlg_Font_Path_Confirm_msg);
				
				// Shown from finally, only when UFInfo was written completely.
				if (saved)
				{
					// An ok-only message box with a warning icon, titled with the app name string.
					new MessageBox.Builder(activity, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, activity.getResources().getString(R.string.IDS_LordedorOffice), confirmTxt).show();
				}
			} 
			catch (IOException e2) 
			{
				e2.printStackTrace();
			}
        }
	}
}
