/*
 * Works out a target folder, base name and file suffix for saving the current spreadsheet. It then
 * either passes them to the activity's saveAsBranonia methods or sends a SAVE_AS intent to an
 * activity in the same package. The inputs are an optional explicit path (otherwise
 * hcell.mFilePath), the bits in hcell.mOpenAttr, and the isSinbad flag, which changes the default
 * suffix and how the suffix list is passed on. show runs it with 24601 and shows a toast when no
 * activity accepts the intent.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.io.File;

/**
 * Opens the save-as chooser, or the Branonia save path, with a folder, base name and default
 * format taken from the current document.
 */
public class SaveAsDlg extends HclDialog {

    /**
     * Holds the last request code passed to showSaveAsDialog. It is static, so every instance
     * shares it.
     */
    static int requestCode = 0;
    /**
     * One-shot override: when the two-argument overload sets it to false, the next call uses a
     * fixed folder and then sets it back to true.
     */
    private static boolean mIsExternalStorageWritable = true;

    @Override
    public void init() {
    }

    @Override
    public void getControls() {
    }

    @Override
    public void addListener() {
    }

    public static boolean showSaveAsDialog(int requestCode) {
        return showSaveAsDialog(null, requestCode);
    }

    public static boolean showSaveAsDialog(int requestCode, boolean isExternalStorageWritable) {
        mIsExternalStorageWritable = isExternalStorageWritable;
        return showSaveAsDialog(null, requestCode);
    }

    public static boolean showSaveAsDialog(String filePath, int requestCode) {
        SaveAsDlg.requestCode = requestCode;
        String path;
        String savePath;
        String documentTitle;
        String suffix;

        HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
        int openAttr = hcell.mOpenAttr;

        if (filePath != null && !filePath.isEmpty()) {
            path = filePath;
        } else {
            path = hcell.mFilePath;
        }

        int index;
        // Naming from the path is used only when a path exists and bit 0x1 of openAttr is clear.
        // Otherwise the home folder and the document title are used.
        if (path != null && !path.isEmpty() && (openAttr & 0x1) == 0) {
            // With bit 0x80 or 0x2000 set, the name still comes from the path, but the folder is
            // the home folder.
            if ((openAttr & 0x80) != 0 || (openAttr & 0x2000) != 0) {
                savePath = createHomeDiectory();
                documentTitle = new File(path).getName();
                index = documentTitle.lastIndexOf(".");
                if (index < 0) {
                    if (documentTitle.isEmpty()) {
                        documentTitle = hcell.mHclViewLayout.doc.getDocTitle();
                    }
                } else {
                    documentTitle = documentTitle.substring(0, index);
                }
                // The path's own suffix is kept only when the name has a dot and bit 0x80 is
                // clear. With 0x80 set, the default suffix is used even if the name has one.
                if (index >= 0 && (openAttr & 0x80) == 0) {
                    suffix = getSuffix(path);
                } else if (hcell.isSinbad) {
                    suffix = "cell";
                } else {
                    suffix = "xlsx";
                }
            } else {
                // Example: "/sdcard/a/Report.XLS" with openAttr 0 gives folder "/sdcard/a", title
                // "Report" and suffix "XLS". The suffix is lowercased below and then maps to index
                // 1 in the intent list.
                File file = new File(path);
                savePath = file.getParent();
                documentTitle = file.getName();
                index = documentTitle.lastIndexOf(".");
                if (index < 0) {
                    if (documentTitle.isEmpty()) {
                        documentTitle = hcell.mHclViewLayout.doc.getDocTitle();
                    }
                    if (hcell.isSinbad) {
                        suffix = "cell";
                    } else {
                        suffix = "xlsx";
                    }
                } else {
                    documentTitle = documentTitle.substring(0, index);
                    suffix = getSuffix(path);
                }
            }
        } else {
            savePath = createHomeDiectory();
            documentTitle = hcell.mHclViewLayout.doc.getDocTitle();
            if (hcell.isSinbad) {
                // Under isSinbad, a missing path gives "cell", while a path that was skipped
                // because of bit 0x1 gives "xlsx".
                if (path == null || path.isEmpty()) {
                    suffix = "cell";
                } else {
                    suffix = "xlsx";
                }
            } else {
                suffix = "xlsx";
            }
            if (hcell.isOpenedFromBranoniaApp()) {
                savePath = null;
            }
        }

        if (!mIsExternalStorageWritable) {
            savePath = "/storage/extSdCard/Android/data/" + hcell.getPackageName() + "/My Documents";
            mIsExternalStorageWritable = true;
        }

        // Lowercasing lets the case-sensitive contentEquals checks below match. An empty suffix,
        // as from a name ending in a dot, falls back to the default.
        suffix = suffix.toLowerCase();
        if (suffix.isEmpty()) {
            if (hcell.isSinbad) {
                suffix = "cell";
            } else {
                suffix = "xlsx";
            }
        }

        if (hcell.isSinbad) {
            String[] restrictSuffix = {"xlsm", "xltx", "xlt", "hcdt", "prn"};
            int i;
            for (i = 0; i < 5; i++) {
                if (restrictSuffix[i].contentEquals(suffix)) {
                    suffix = "xlsx";
                    break;
                }
            }
        }

        if (hcell.isOpenedFromBranoniaApp()) {
            // Request code 24621 forces "pdf" in both branches.
            if (requestCode == 24621) {
                suffix = "pdf";
            }
            String[] exportables = {"xlsx", "xls", "cell", "txt", "csv", "htm", "html", "pdf"};
            // A suffix that is not in the list leaves index 0, so "xlsx" is preselected; "ods",
            // for example, maps to 0.
            index = 0;
            for (int i = 0; i < 8; i++) {
                if (exportables[i].contentEquals(suffix)) {
                    index = i;
                    break;
                }
            }
            if (hcell.isSinbad) {
                // The isSinbad overload receives the whole list plus the index; the other overload
                // receives only the chosen suffix.
                hcell.saveAsBranonia(documentTitle, exportables, index, savePath, requestCode);
            } else {
                hcell.saveAsBranonia(documentTitle, exportables[index], savePath, requestCode);
            }
        } else {
            Intent intent = new Intent("com.lordedor.intent.action.SAVE_AS");
            intent.setPackage(hcell.getPackageName());

            intent.putExtra("sdcard_path", savePath);
            intent.putExtra("document_name", documentTitle);

            String[] exportables;
            if (requestCode == 24621) {
                suffix = "pdf";
                exportables = new String[]{"pdf"};
                intent.putExtra("dialog_title", hcell.getResources().getString(R.string.IDS_SaveAsPDFDlg));
            } else {
                // This list puts "html" before "htm", unlike the list above, so those two suffixes
                // get different indexes in the two branches.
                exportables = new String[]{"xlsx", "xls", "cell", "txt", "csv", "html", "htm", "pdf"};
            }

            index = 0;
            for (int i = 0; i < exportables.length; i++) {
                if (exportables[i].equalsIgnoreCase(suffix)) {
                    index = i;
                    break;
                }
            }
            intent.putExtra("exportables", exportables);
            intent.putExtra("default_position", index);
            intent.putExtra("module_code", 2);

            try {
                // Returns false only when no activity handles the intent. The Branonia branch
                // always returns true.
                hcell.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Callers use this only when the file name has a dot, so the last dot in the path belongs to
     * the name. If there is no dot at all, start is -1 and the whole path is returned.
     */
    private static String getSuffix(String path) {
        int start = path.lastIndexOf(".");
        return path.substring(start + 1);
    }

    /**
     * Returns the "My Documents" path under external storage whether or not mkdir succeeds. mkdir
     * creates only that last level.
     */
    private static String createHomeDiectory() {
        File file = new File(Environment.getExternalStorageDirectory(), "My Documents");

        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }

    @Override
    public void show() {
        FrameEngine.getInstance().getFrameActivity();

        // A false result means startActivityForResult found no activity to handle the intent.
        if (showSaveAsDialog(24601) == false) {
            Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
