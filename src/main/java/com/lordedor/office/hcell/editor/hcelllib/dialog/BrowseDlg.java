/*
 * Opens this app's own file chooser activity in place of a drawn dialog, and releases the actor
 * when that activity cannot be started. The start folder is the path given to the constructor, or
 * "My Documents" under external storage when that path is empty; the folder is created when
 * missing. The intent's lastFileDir extra replaces it when the current file path is non-empty and
 * contains neither ".hca" nor ".hcdt". The result returns to the activity with request code 24607.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.io.File;

public class BrowseDlg extends HclDialog {
    private String prePath = "";
    String[] supportExts = null;
    public BrowseDlg(String prev) {
        super();
        prePath = prev;
    }

    @Override
    public void show() {
        // showOpenDialog returns false only when no activity answers the chooser intent, and in
        // that case the actor is released.
        if(!showOpenDialog()){
            actor.getContext();
            actor.release();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void getControls() {
    }

    @Override
    public void addListener() {
    }

    public boolean showOpenDialog() {

        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        String path = createHomeDiectory();
        Intent intent = activity.getIntent();
        String filePath = activity.mFilePath;
        // For example, a current path "doc.txt" switches to a non-empty lastFileDir, while an
        // empty path or one containing ".hca" keeps the home folder.
        if( !filePath.isEmpty() && !(filePath.contains(".hca")||filePath.contains(".hcdt"))) {
            String lastFileDir = intent.getStringExtra("lastFileDir");
            if(lastFileDir!=null) {
                if( !lastFileDir.isEmpty() ) path = lastFileDir;
            }
        }

        Intent chooserVIntent = new Intent("com.lordedor.intent.action.FILE_CHOOSER");
        chooserVIntent.putExtra("exportables", new String[0]);
        chooserVIntent.putExtra("hidden_exportables", supportExts);
        // The intent is limited to this app's package, and the activity, not this dialog, receives
        // the result.
        chooserVIntent.setPackage(activity.getPackageName());
        chooserVIntent.putExtra("sdcard_path", path);
        chooserVIntent.putExtra("module_code", 2 );
        chooserVIntent.putExtra("dialog_title", activity.getResources().getString(R.string.IDS_Browse));
        chooserVIntent.putExtra("all_type_str", activity.getResources().getString(R.string.IDS_All_Type_File));

        try {
            activity.startActivityForResult(chooserVIntent, 24607);
            return true;
        }catch (ActivityNotFoundException e){
            return false;
        }
    }

    private String createHomeDiectory(){
        File root = Environment.getExternalStorageDirectory();
        String path = "";

        if(!prePath.isEmpty()) {
            path = prePath;
        }
        else {
            path = root + "/My Documents" ;
        }

        File file = new File(path);
        // mkdir creates only the last folder level, so the path is returned whether or not the
        // folder now exists.
        if (!file.exists()) {
            File dir = new File(path);
            dir.mkdir();
        }
        return path;
    }


}
