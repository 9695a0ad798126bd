/*
 * Opens a document by starting the app's own file chooser activity instead of showing a layout, so
 * its control hooks are empty. show calls showOpenDialog; when the chooser cannot be started, it
 * shows a short toast and releases the actor, and on success the actor stays held. showOpenDialog
 * picks a starting folder, then either hands off to the activity's openBranonia path or builds and
 * starts the chooser intent.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.io.File;

/**
 * Dialog that launches the file chooser to open a document.
 */
public class OpenDlg extends HclDialog {

	@Override
	public void show() {
		if (!showOpenDialog()) {
			Context activity = actor.getContext();
			Toast.makeText(activity, "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
			actor.release();
		}
	}

	/**
	 * To display open dialog.
	 * @return true if dialog can be launched, otherwise false.
	 */
	public static boolean showOpenDialog(){
		final HCell act = (HCell)FrameEngine.getInstance().getFrameActivity();
		// Defaults to My Documents under external storage. The lastFileDir extra from the
		// launching intent replaces it only when a file path is set and that path contains neither
		// ".hca" nor ".hcdt".
		String STARTING_FOLDER = createHomeDiectory();

		Intent intent = act.getIntent();
		final String filePath = act.mFilePath;
		if( !filePath.isEmpty() && !filePath.contains(".hca") && !filePath.contains(".hcdt") )	{
			String lastFileDir = intent.getStringExtra("lastFileDir");
			if (lastFileDir != null && !lastFileDir.isEmpty()) {
				STARTING_FOLDER = lastFileDir;
			}

		}

		// Here openBranonia(null) takes over and the chooser is never started.
		if(act.isOpenedFromBranoniaApp())
		{
			act.openBranonia(null);
			return true;
		}

		// The intent is limited to this app's package. It carries the starting folder, the
		// extensions the chooser offers, a separate hidden_exportables list and a module code.
		Intent ixlsChooser = new Intent("com.lordedor.intent.action.FILE_CHOOSER");
		ixlsChooser.putExtra("sdcard_path", STARTING_FOLDER);
		String exportables[] = {"xlsx", "xlsb" , "xls","xlsm" , "xltx","xltm" , "xlt" , "cell" , "hcdt" , "prn" , "txt" , "csv" , "tsv" , "html" , "htm"};
		String hidden_exportables[]={"hcbk"};
		ixlsChooser.putExtra("hidden_exportables", hidden_exportables);
		ixlsChooser.setPackage(act.getPackageName());
		ixlsChooser.putExtra("exportables", exportables);
		ixlsChooser.putExtra("module_code", 2);
		try {
			// The chosen file comes back through the activity's result callback under this request
			// code.
			act.startActivityForResult(ixlsChooser, 0x601A);
			return true;
		} catch (ActivityNotFoundException e) {
			// Returning false makes show display its toast and release the actor.
			return false;
		}
	}

	/**
	 * To create My Documents folder at the root.
	 * @return absolute path for My Doctments
	 */
	private static String createHomeDiectory(){
		// Creates only the last directory level and ignores the result of mkdir, so the path is
		// returned whether or not the folder now exists.
		String strHomeDirectory =  Environment.getExternalStorageDirectory() + "/My Documents";
		File dir = new File(strHomeDirectory);
		if(!dir.exists()){
			File directory = new File(strHomeDirectory);
			directory.mkdir();   
		}
		return strHomeDirectory;
	}

	@Override
	public void addListener() {
		
	}
	@Override
	public void getControls() {
		
	}
	@Override
	public void init() {
		
	}
}
