/*
 * Launches either the file chooser inside this app or the Branonia open route. The chooser starts
 * in the current document's folder or in a default folder on external storage. show calls the
 * static showOpenDialog, shows a toast when no activity answers the chooser intent, and releases
 * the actor whether or not the launch succeeded.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;

public class OpenDlg extends HslDialog {

	@Override
	public void show(HslDlgActor actor) {

		if(!showOpenDialog()){
			Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
					Toast.LENGTH_SHORT).show();
		}
		
		actor.release();
	}
	
	public static boolean showOpenDialog() {
		HShow mainActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
		// createHomeDiectory runs even when its folder is replaced below, so every call tries to
		// create the default folder if it is missing.
		String dir = createHomeDiectory();
		String path = mainActivity.getDocumentPathApp();
        // The document's own folder is used only for a non-empty path that is neither a template
        // nor in an internal directory; for example, /Decks/a.pptx starts the chooser in /Decks.
        if (path != null && !path.isEmpty() && !mainActivity.isTemplateFile() &&
        		!mainActivity.isInternalDir(path)) {
        	File file = new File(path);
        	dir = file.getParent();
        }

        if (mainActivity.isOpenedFromBranoniaApp()) {
            // This branch cannot fail here, so the method returns true.
            mainActivity.openBranonia(null);
        } else {
            final Intent intent = new Intent("com.lordedor.intent.action.FILE_CHOOSER");
        	intent.putExtra("sdcard_path", dir);
			String[] exportables = {"pptx", "ppt", "potx", "thmx", "show", "hsdt", "htheme"};
			String[] hiddenExportables = {"hsbk"};
			intent.putExtra("exportables", exportables);
			intent.putExtra("hidden_exportables", hiddenExportables);
			intent.putExtra("module_code", 3);
			// With the package set, only an activity inside this app can answer; if none does, the
			// method returns false.
			intent.setPackage(mainActivity.getPackageName());
        	try {
        		mainActivity.startActivityForResult(intent, HShow.REQUEST_OPEN_DIALOG);
        	} catch (ActivityNotFoundException e) {
        		return false;
        	}
        }
        return true;
	}
	
	 private static String createHomeDiectory() {
	        String myAppRoot = Environment.getExternalStorageDirectory() + "/My Documents";
	        File dir = new File(myAppRoot);
	        if (!dir.exists()) {
	            new File(myAppRoot).mkdir();
	        }
	        return myAppRoot;
	    }

}
