/*
 * Works out a default folder and base file name for exporting the open presentation as PDF, then
 * either hands them to the host app's save routine or starts a save-as activity in this app's own
 * package for a result. show() launches this flow, shows a toast when no activity handles the
 * intent, and then releases the actor. The static flag mIsExternalStorageWritable is state shared
 * between calls: the boolean overload sets it before launching, and a false value sends the export
 * to the default documents folder.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;
import com.lordedor.office.hshow.utils.PathUtils;

import java.io.File;

public class SaveAsPDFDlg extends HslDialog {
	/**
	 * Holds for one launch only: once it has redirected the folder it is set back to true.
	 */
	private static boolean mIsExternalStorageWritable = true;

	@Override
	public void show(final HslDlgActor actor){

		if(!showSaveAsDialog() ) {
			Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
					Toast.LENGTH_SHORT).show();
		}
		// Released whether or not the save-as activity could be started.
		actor.release();
	}

    static public boolean showSaveAsDialog()
    {
        String fileName = null;
        String filePath = null;

        HShow viewer = (HShow)FrameEngine.getInstance().getFrameActivity();

        String openedFilePath = viewer.getDocumentPathApp();
        // A document that was never saved gets the default documents folder and the localized
        // new-document name, and that folder is also sent as sdcard_path.
        if (openedFilePath == null || openedFilePath.isEmpty())
        {
            filePath = PathUtils.getDefaultDocumentsDir();
            fileName = viewer.getResources().getString(R.string.IDS_NewDocumentName);
            openedFilePath = filePath;
        }
        else
        {
            PathUtils.getExtension(openedFilePath).toLowerCase();

            File file = new File(openedFilePath);

            fileName = file.getName();
            // The last dot is used, so "Deck.v2.pptx" becomes "Deck.v2"; extPos > 0 keeps a name
            // like ".notes" whole.
            int extPos = fileName.lastIndexOf(".");

            if (extPos > 0 && extPos < fileName.length())
            {
                fileName = fileName.substring(0, extPos);
            }

            // getAbsoluteFile lets a relative path still yield a parent folder.
            File parentDir = file.getAbsoluteFile().getParentFile();

            if (parentDir != null)
            {
                filePath = parentDir.getAbsolutePath();
            }
            else
            {
                filePath = PathUtils.getDefaultDocumentsDir();
            }

            // Templates are never exported next to the template file.
            if (viewer.isTemplateFile())
            {
                fileName = viewer.getResources().getString(R.string.IDS_NewDocumentName);
                filePath = PathUtils.getDefaultDocumentsDir();
                openedFilePath = filePath;
            }
            else if (viewer.isInternalDir(openedFilePath) || !mIsExternalStorageWritable)
            {
                filePath = PathUtils.getDefaultDocumentsDir();
                mIsExternalStorageWritable = true;
                openedFilePath = filePath;
            }
        }

        // This branch returns true without starting an activity.
        if (viewer.isOpenedFromBranoniaApp())
        {
            viewer.saveBranonia(fileName, "pdf", filePath, HShow.REQUEST_SAVE_AS_PDF);
            return true;
        }

        Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS");
        // With the package set, only this app's own activities can receive the intent; if none
        // matches, the catch below returns false.
        intent.setPackage(viewer.getPackageName());

        intent.putExtra("dialog_title", viewer.getString(R.string.IDS_SaveAsPDFDlg_Title));
        intent.putExtra("sdcard_path", openedFilePath);
        intent.putExtra("document_name", fileName);
        intent.putExtra("exportables", new String[] { "pdf" });
        // Selects index 0 of exportables, so "pdf" is preselected.
        intent.putExtra("default_position", 0);
        intent.putExtra("module_code", 3);

        try
        {
            viewer.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_PDF);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

	public static void showSaveAsDialog(boolean isExternalStorageWritable)
	{
		mIsExternalStorageWritable = isExternalStorageWritable;
		showSaveAsDialog();
	}
}
