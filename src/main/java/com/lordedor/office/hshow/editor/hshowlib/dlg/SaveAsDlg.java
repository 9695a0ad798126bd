/*
 * Works out a target folder, a base file name and a default format, then either calls the
 * activity's saveSinbad or saveBranonia or starts a SAVE_AS activity for a result. show passes
 * save type 0. Other callers pass a save type that selects the request code the activity gets
 * back. The second overload turns such a request code back into its save type, stores the name and
 * the writable flag, and calls the first overload, which uses those fields once and resets them.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;
import com.lordedor.office.hshow.utils.PathUtils;

import java.io.File;

/**
 * Starts save-as through the Sinbad or Branonia path, or through the SAVE_AS activity. Static
 * state carries a pending file name from the result overload into the next call.
 */
public class SaveAsDlg extends HslDialog {

    /**
     * Set by the second overload and used once to build the external card path, then cleared.
     */
    private static String mFileName;
    /**
     * When false, the next call builds the path on the external card from mFileName and then sets
     * this back to true.
     */
    private static boolean mIsExternalStorageWritable = true;

    @Override
    public void show(HslDlgActor actor) {
        if (!showSaveAsDialog(0)) {
            Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
                    Toast.LENGTH_SHORT).show();
        }
        actor.release();
    }

    public static boolean showSaveAsDialog(final int saveType) {
        final HShow mainActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
        String path = mainActivity.getDocumentPathApp();
        String fileName = null;
        String ext = null;
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            // A path that is not an existing file is moved onto the default documents folder and
            // keeps its last name part.
            if (!file.isFile()) {
                path = PathUtils.getDefaultDocumentsDir() + '/' + file.getName();
            }
            ext = PathUtils.getExtension(path);
            // Lower-cased so that it matches the entries in the format list below.
            ext = ext.toLowerCase();

            fileName = file.getName();

            // Only the last extension is removed: a.b.pptx becomes a.b, and a name without a dot
            // is kept as it is.
            int extPos = fileName.lastIndexOf(".");
            if (extPos != -1) {
                fileName = fileName.substring(0, extPos);
            }
            // Only the first matching case applies; a template also switches to pptx with a
            // generated name.
            if (mainActivity.isTemplateFile()) {
                path = PathUtils.getDefaultDocumentsDir();
                ext = "pptx";
                fileName = mainActivity.getNewDocFileName(path, ext, true);
            } else if (mainActivity.isInternalDir(path)) {
                path = PathUtils.getDefaultDocumentsDir();
            } else if (!mIsExternalStorageWritable) {
                // Here path becomes a full file path ending in the pending name rather than a
                // folder.
                path = "/storage/extSdCard/Android/data/" + mainActivity.getPackageName()
                        + "/My Documents/" + mFileName;
                mFileName = null;
                mIsExternalStorageWritable = true;
            } else if (mainActivity.isOpenedFromBranoniaApp()) {
                File parentFile = file.getAbsoluteFile().getParentFile();
                path = parentFile != null ? parentFile.getAbsolutePath() : PathUtils.getDefaultDocumentsDir();
            }
        } else {
            // An unsaved new document that needs a password opens the password dialog and returns
            // true without launching save-as; save type 6 skips this check.
            if (saveType != 6 &&
                    mainActivity.isNewFileSavePassword() && !mainActivity.isPassWordDoc()) {
                DocPasswordDlg passdlg = new DocPasswordDlg();
                passdlg.showAfterSave(mainActivity);
                return true;
            }
            if (!mIsExternalStorageWritable) {
                // fileName and ext stay null here, so the lookup below finds no match and
                // defaultPos stays 0.
                path = "/storage/extSdCard/Android/data/" + mainActivity.getPackageName()
                        + "/My Documents/" + mFileName;
                mFileName = null;
                mIsExternalStorageWritable = true;
            } else {
                path = PathUtils.getDefaultDocumentsDir();
                ext = "pptx";
                fileName = mainActivity.getNewDocFileName(path, ext, true);
            }
        }

        // ext picks the default position in this list; an extension that is not listed, or a null
        // ext, leaves defaultPos at 0 and isExportable false.
        final String[] exportables = {"pptx", "ppt", "potx", "thmx", "show", "hsdt", "htheme", "pdf"};
        int defaultPos = 0;
        boolean isExportable = false;
        for(int i=0; i<exportables.length; i++) {
            if (exportables[i].equals(ext)) {
                isExportable = true;
                defaultPos = i;
                break;
            }
        }


        if (mainActivity.isOpenedFromBranoniaApp()) {
            // Save types 1 to 5 and 7 map to their request codes; 0, 6 and any other value use
            // REQUEST_SAVE_AS.
            int req = 0;
            if (saveType == 5) {
                req = HShow.REQUEST_SAVE_AS_AND_TEMPLATE;
            } else if (saveType == 4) {
                req = HShow.REQUEST_SAVE_AS_AND_RECENT_FILE;
            } else if (saveType == 3) {
                req = HShow.REQUEST_SAVE_AS_AND_APP_EXIT;
            } else if (saveType == 2) {
                req = HShow.REQUEST_SAVE_AS_AND_NEW_DOCUMENT;
            } else if (saveType == 1) {
                req = HShow.REQUEST_SAVE_AS_AND_OPEN_DIALOG;
            } else if (saveType == 7) {
                req = HShow.REQUEST_SAVE_AS_AND_OPEN_FILE;
            } else {
                req = HShow.REQUEST_SAVE_AS;
            }
            // These two overrides replace the folder chosen above; for a new file the path becomes
            // null.
            if (!isExportable) {
                path = PathUtils.getDefaultDocumentsDir();
            }
            if (mainActivity.isNewFile()) {
                path = null;
            }
            if(mainActivity.isSinbad()) {
                if(!mainActivity.isNewFile()) {
                    int mimeIdx = 0;
                    // Positions 1, 3 and 6 (ppt, thmx, htheme) fall back to 0 (pptx), and every
                    // other position is kept.
                    switch(defaultPos) {
                        case 0:
                        case 2:
                        case 4:
                        case 5:
                        case 7:
                            mimeIdx = defaultPos;
                            break;
                        default:
                            mimeIdx = 0;
                    }
                    defaultPos = mimeIdx;
                } else {
                    // new files default to the "show" format
                    defaultPos = 4;
                }
                mainActivity.saveSinbad(fileName, exportables, defaultPos, path, req);
            } else {
                // This route receives only the chosen extension rather than the whole list.
                mainActivity.saveBranonia(fileName, exportables[defaultPos], path, req);
            }

        } else {
            // This route ignores the Branonia folder overrides above and always receives the path
            // worked out earlier.
            final Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS");
            intent.setPackage(mainActivity.getPackageName());
            intent.putExtra("sdcard_path", path);
            intent.putExtra("document_name", fileName);
            intent.putExtra("exportables", exportables);
            intent.putExtra("default_position", defaultPos);
            intent.putExtra("module_code", 3);
                try {
                    // Uses the same save-type mapping as above, so the activity gets the same
                    // request codes on both routes.
                    if (saveType == 5) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_TEMPLATE);
                    } else if (saveType == 4) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_RECENT_FILE);
                    } else if (saveType == 3) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_APP_EXIT);
                    } else if (saveType == 2) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_NEW_DOCUMENT);
                    } else if (saveType == 1) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_OPEN_DIALOG);
                    } else if (saveType == 7) {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS_AND_OPEN_FILE);
                    } else {
                        mainActivity.startActivityForResult(intent, HShow.REQUEST_SAVE_AS);
                    }
                } catch (ActivityNotFoundException e) {
                    // Only this route can return false; the other route always returns true.
                    return false;
                }
        }
        return true;
    }

    public static void showSaveAsDialog(final int requestCode, final String fileName,
                                        boolean isExternalStorageWritable) {
        // Stored before the rerun so that the first overload, finding the flag false, builds the
        // external card path from this name.
        mFileName = fileName;
        mIsExternalStorageWritable = isExternalStorageWritable;
        int saveType = 0;
        // The reverse of the first overload's mapping; for example, REQUEST_SAVE_AS_AND_APP_EXIT
        // gives 3, and an unknown code gives 0.
        switch (requestCode) {
            case HShow.REQUEST_SAVE_AS_AND_TEMPLATE:
                saveType = 5;
                break;
            case HShow.REQUEST_SAVE_AS_AND_RECENT_FILE:
                saveType = 4;
                break;
            case HShow.REQUEST_SAVE_AS_AND_APP_EXIT:
                saveType = 3;
                break;
            case HShow.REQUEST_SAVE_AS_AND_NEW_DOCUMENT:
                saveType = 2;
                break;
            case HShow.REQUEST_SAVE_AS_AND_OPEN_DIALOG:
                saveType = 1;
                break;
            case HShow.REQUEST_SAVE_AS_AND_OPEN_FILE:
                saveType = 7;
                break;
            default:
                saveType = 0;
                break;
        }
        showSaveAsDialog(saveType);
    }
}
