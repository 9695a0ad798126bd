/*
 * Works out where, under what name and in which format the open HWP document should be saved, then
 * starts the save-as screen or hands the request to the activity's saveAsBranonia path. The
 * folder, base name and extension come from the activity's file state. New or template files get a
 * name built from the document's opening text by scanning it in chunks. The static
 * external-storage flag is set by the two-argument overload, used by the next showSaveAsDialog
 * call and then reset, so those two calls must run back to back.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;

public class SaveAsDlg extends HwpDialog {
    private static boolean mIsExternalStorageWritable = true;

	public SaveAsDlg(){}

	@Override
	public void init() {
	}

	@Override
	public void getControls() {
	}

	@Override
	public void show() {
		// Action 16385 is passed as both the save action and the request code; a false result
		// means no activity accepted the intent, so the user is told with a toast.
		if(!SaveAsDlg.showSaveAsDialog(16385)) {
			Toast.makeText (actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Works out the folder, base name and extension, then either hands off to saveAsBranonia or
	 * starts the save-as activity with action as the request code. Returns false only when the
	 * intent cannot be resolved.
	 */
	public static boolean showSaveAsDialog(int action) {
		HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
		String sdcardPath = null;
		String docName = null;
		String exportName = null;

		String filePath = null;
		filePath = activity.getFilePath();

		// New File(not saved yet) or Template file
		if((activity.isNewFile() || activity.isTemplateFile()) && (!activity.isAutosaveFile())) {
			sdcardPath = activity.getHomeDirectory();

			// Create File name
			docName = makeFileName();
			// The text scan can return an empty string, for example for a document that has no
			// text yet, so the activity's default new-document name is used instead.
			if (docName == null || docName.length() == 0)
				docName = activity.getNewDocumentName();
			exportName = "hwp";
		}
		else {
			File filePathFile = new File(filePath);
			if (activity.isAutosaveFile()) {
				sdcardPath = activity.getHomeDirectory();
			}
			else {
				sdcardPath = filePathFile.getParent();
			}

			String namewithext = filePathFile.getName();
			int dotIndex = namewithext.lastIndexOf(".");
			docName = dotIndex < 0 ? namewithext : namewithext.substring(0, dotIndex);
			exportName = getSuffix(filePath);
		}

		// Save to external storage when requested
		if (!mIsExternalStorageWritable) {
			// The target folder is built under the app's package name, not from the document's own
			// location.
			sdcardPath = "/storage/extSdCard/Android/data/" + activity.getPackageName() + "/My Documents";
			// The flag is reset here so that a later call without the overload saves to the normal
			// folder again.
			mIsExternalStorageWritable = true;
		}

		// The suffix is lowercased so that, for example, "Report.HWP" matches the "hwp" entry in
		// the exportables list below; a file name ending in a dot gives an empty suffix, which
		// falls back to hwp.
		exportName = exportName.toLowerCase();
		if (exportName.isEmpty())
			exportName = "hwp";

		if (action == 16400)
			exportName = "pdf";

		// OpenedFormBranoniaApp 를 위해
		if (activity.isOpenedFromBranoniaApp()) {
			if(!activity.isSupportFileSaveExt(exportName))
				exportName = "hwp";

			// A null folder is passed for unsaved or template documents, while saved documents
			// keep their own parent folder.
			if((activity.isNewFile() || activity.isTemplateFile()) && (!activity.isAutosaveFile()))
				sdcardPath = null;

			activity.saveAsBranonia (docName, exportName, sdcardPath, action);
			return true;
		}

		Intent nextActivity = new Intent("com.lordedor.intent.action.SAVE_AS");
		nextActivity.setPackage(activity.getPackageName());
		nextActivity.putExtra("sdcard_path", sdcardPath);
		nextActivity.putExtra("document_name", docName);

		int exportablesLen = 0;
		String[] exportables = null;
		int defaultIndex = 0;
		if (action == 16400) {
			exportables = new String[]{"pdf"};
			exportablesLen = exportables.length;
			nextActivity.putExtra("dialog_title", activity.getResources().getString(R.string.IDS_SaveAsPDFDlg));
		} else {
			// When saveAsValidatePassword returns true, only hwp and hwt are offered; otherwise
			// hml and hwpx are offered as well.
			boolean isPasswordValidate = activity.saveAsValidatePassword();
			if (isPasswordValidate) {
				exportables = new String[]{"hwp", "hwt"};
			} else {
				exportables = new String[]{"hwp", "hwt", "hml", "hwpx"};
			}

			exportablesLen = exportables.length;

			// defaultIndex stays 0 when the suffix is not in the list, so a document opened as
			// "x.docx" gets "hwp" preselected.
			for (int i=0; i<exportablesLen; i++) {
				if (exportables[i].contentEquals(exportName)) {
					defaultIndex = i;
					break;
				}
			}
		}

		nextActivity.putExtra("exportables", exportables);
		nextActivity.putExtra("default_position", defaultIndex);

		nextActivity.putExtra("module_code", 4);

		try {
			activity.startActivityForResult(nextActivity, action);
		} catch (ActivityNotFoundException e) {
			return false;
		}

		return true;
	}

    public static boolean showSaveAsDialog(int action, boolean isExternalStorageWritable) {
        // Stores the flag in static state so that the one-argument call below can read it.
        mIsExternalStorageWritable = isExternalStorageWritable;
        return showSaveAsDialog(action);
    }

	private static String getSuffix(String filePath) {
		int dot = filePath.lastIndexOf(".");
		return filePath.substring(dot + 1);
	}

	// Builds a default file name from the leading text of the document (at most 100 characters)
	private static String makeFileName() {
		String retFileName = new String();
		HwpApcActivity mainActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
		HwpView m_hwpView = mainActivity.getHwpView();

        	// Runs before startTextScan; each enumText call then returns the next chunk of text,
        	// and null ends the scan.
        	m_hwpView.findTextPos (0x0477, null, null);
		m_hwpView.viewNative.startTextScan();
		boolean bend = false;
		int cnt = 0;
		int limit = 100;
		// The scan moves on to the next chunk only while nothing has been taken yet. For "
		// Report: Q1", the leading spaces are skipped, "Report" is appended, and ':' is an invalid
		// character, so the name is "Report".
		while(true){
			String strBuf = m_hwpView.viewNative.enumText();
			if(strBuf == null)
				break;
			int nSize = strBuf.length();
			for(int i=0; i<nSize && cnt < limit; i++){
				char c = strBuf.charAt(i);
				if(c < 32 && c != '\t'){
					// control characters are skipped; a line break ends the name
					if((c == '\n' || c == '\r') && cnt > 0){
						bend = true;
						break;
					}
				}
				else if(c == '\t' || c == ' '){
					// Spaces and tabs become one space each, but only after the first real
					// character, so leading blanks never start the name.
					if(cnt > 0){
						retFileName += " ";
						cnt++;
					}
				}
				else if(isValidFileNameChar(c)){
					retFileName += c;
					cnt++;
				}
				else{
					if(cnt > 0){
						bend = true;
						break;
					}
				}
			}

			if(bend || cnt > 0)
				break;
		}

		return retFileName;
	}

	private static boolean isValidFileNameChar(char c){
		// A character is accepted unless it is one of the nine characters in this string.
		String invalidChar = "\\/:*?\"<>|";
		if(invalidChar.indexOf(c, 0) < 0)
			return true;
		else
			return false;
	}


	@Override
	public void addListener() {
	}
}
