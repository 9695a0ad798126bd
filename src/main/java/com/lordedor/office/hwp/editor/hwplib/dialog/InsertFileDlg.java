/*
 * Lets the user type or browse to a document path, choose which formatting to keep, and on OK run
 * an insert-file action with those choices. Browsing starts a file chooser activity inside this
 * app and registers this dialog as the activity's insertFileDlg. updateFilePath takes a chosen
 * path, fills the edit box and remembers the parent folder. The static preFolderPath is shared by
 * every instance, so a later browse starts in the last folder picked. OK stays disabled while the
 * path box is empty, and the dialog closes on OK only once the file exists and the action has run.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;

public class InsertFileDlg extends HwpDialog {

    private Edit mEditFilePath;
    private Button okBtn, cancelBtn, browseBtn;
    private Check keepCharShape, keepParaShape, keepStyle, keepSection;
    /**
     * Last path given to updateFilePath; it may be null.
     */
    private String mFilePath;

    /**
     * Shared across all instances; null or empty means no folder is remembered, and browsing then
     * falls back to the activity's home directory.
     */
    private static String preFolderPath = "";

    public InsertFileDlg() {

    }

    public static void setPreFolderPath(String preFolderPath) {
        InsertFileDlg.preFolderPath = preFolderPath;
    }

    /* -------------------------------------------------------------------- *
     * Show dialog                                                          *
     * -------------------------------------------------------------------- */
    @Override
    public void show() {

        initControl();

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl() {
    }

    /**
     * Example: after updateFilePath("/sdcard/docs/a.hwp"), this returns /sdcard/docs; before any
     * path is chosen it returns the activity's home directory.
     */
    private String getHomeDirectory() {
        if (preFolderPath != null && !preFolderPath.isEmpty()) {
            return preFolderPath;
        } else {
            return actor.mActivity.getHomeDirectory();
        }
    }

    /**
     * Returns false only when no activity can handle the chooser intent; true means the chooser
     * was started, not that a file was picked.
     */
    private boolean showInsertFileDialog() {
        HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
        // The activity holds this dialog while the chooser runs; doIt clears that reference again.
        activity.insertFileDlg = this;

        String exportables[] = { "hwp", "hwt", "hml", "hwpx", "doc",
                "docx", "gul" };
        String hiddenExportables[] = { "bak" };
        String sdcardPath = getHomeDirectory();

        Intent intent = new Intent();
        intent.setAction("com.lordedor.intent.action.FILE_CHOOSER");
        intent.putExtra("sdcard_path", sdcardPath);
        intent.putExtra("exportables", exportables);
        intent.putExtra("hidden_exportables", hiddenExportables);
        intent.putExtra("module_code", 4);
        intent.putExtra("dialog_title",
                activity.getResources().getString(R.string.IDS_InsertFileDlg));
        intent.putExtra("all_type_str",
                activity.getResources().getString(R.string.IDS_All_Word_Type_File));
        // Restricting the intent to this app's package means only a chooser inside this
        // application can answer it.
        intent.setPackage(activity.getPackageName());

        try {
            // The result comes back later through the activity's onActivityResult under request
            // code 16394; this method does not wait for it.
            activity.startActivityForResult(intent, 16394);
        } catch (ActivityNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * Builds a fresh parameter set for the action, writes the path and the four keep flags,
     * executes the action and releases it. It always returns true, so doIt checks the file before
     * calling it.
     */
    public boolean insertFileAction(String filePath) {
        HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
        HwpAction insFileAction = activity.createAction(34792);

        HncParameterSet set = new HncParameterSet(insFileAction.getSetId());
        insFileAction.isDefault(set);

        set.setString(28672, filePath);
        // A check box becomes 1 only when getControlChecked returns exactly 1; every other state
        // becomes 0.
        set.setUInt(28679, 6, keepCharShape.getControlChecked() == 1 ? 1 : 0);
        set.setUInt(28680, 6, keepParaShape.getControlChecked() == 1 ? 1 : 0);
        set.setUInt(28681, 6, keepStyle.getControlChecked() == 1 ? 1 : 0);
        set.setUInt(28678, 6, keepSection.getControlChecked() == 1 ? 1 : 0);

        insFileAction.executeWithParams(set);

        insFileAction.release();

        return true;
    }

    /* -------------------------------------------------------------------- *
     * Initialize                                                           *
     * -------------------------------------------------------------------- */
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "hwp_insert_file_dlg.xml"));
    }

    /* -------------------------------------------------------------------- *
     * Controls                                                             *
     * -------------------------------------------------------------------- */
    @Override
    public void getControls() {
        mEditFilePath = (Edit) findById("{IDC_EDIT_Object_FilePath}");
        mEditFilePath.setContainerType(Attribute.ContainerType.Dialog);
        mEditFilePath.requestFocus();

        okBtn = (Button) findById("{Common___HncObject___XDrawObj___IDD_OBJECT_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        // OK starts disabled because the path box starts empty; the text watcher enables it once
        // text is entered.
        okBtn.setControlEnabled(false);

        cancelBtn = (Button) findById("{Common___HncObject___XDrawObj___IDD_OBJECT_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        browseBtn = (Button) findById("{Common___HncObject___XDrawObj___IDD_OBJECT_BROWSE}");
        browseBtn.setContainerType(Attribute.ContainerType.Dialog);

        keepCharShape = (Check) findById("IDS_Preserve_Font");
        keepParaShape = (Check) findById("IDS_Preserve_Paragraph");
        keepStyle = (Check) findById("IDS_Keep_Style");
        keepSection = (Check) findById("IDS_Keep_Page");
    }

    /* -------------------------------------------------------------------- *
     * Listeners
     * -------------------------------------------------------------------- */
    @Override
    public void addListener() {

        mEditFilePath.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is recomputed on every edit, so clearing the box disables OK again.
                okBtn.setControlEnabled(mEditFilePath.length() == 0 ? false : true);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // When doIt fails, for example on a missing file, the dialog stays open so the
                // user can correct the path.
                if (doIt()) {
                    actor.release();
                    dialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doCancel();
                actor.release();
                dialog.dismiss();
            }
        });

        browseBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doBrowse();
                actor.release();
            }
        });

        // When a message box over this dialog closes, focus returns to the path box so the path
        // can be edited again.
        dialog.setNotifyMessageBoxListener(new Dialog.INotifyMessageBoxListener() {
            @Override public void onButtonClick(Dialog dialog, MessageBoxButton idButton, MessageBox.MessageBoxButtonType buttonType) {
            }

            @Override public void onClose(Dialog dialog) {
                mEditFilePath.requestFocus();
            }
        });
    }

    /* -------------------------------------------------------------------- *
     * Functions for dialog                                                 *
     * -------------------------------------------------------------------- */

    private boolean doIt() {
        // This is cleared before validation, so the activity drops its reference even when the
        // path is rejected.
        actor.mActivity.insertFileDlg = null;
        String filePath = mEditFilePath.getEditText();

        // An empty path returns false without any message; OK is normally disabled in that case
        // anyway.
        if (filePath == null || filePath.isEmpty()) {
            return false;
        } else {
            File file = new File(filePath);
            // isFile is false for missing paths and for directories, so both show the not-found
            // message with the path filled in.
            if (!file.isFile()) {
                String msg = String.format(actor.mActivity.getResources().getString(R.string.IDS_FileNotExist), filePath);
                actor.mActivity.showMessageBox(msg);
                return false;
            } else {
                insertFileAction(filePath);
                return true;
            }
        }
    }

    private void doCancel() {
    }

    private void doBrowse() {
        showInsertFileDialog();
    }

    /**
     * A null path leaves the edit box and the remembered folder unchanged. Otherwise,
     * /sdcard/docs/a.hwp sets preFolderPath to /sdcard/docs, while a bare a.hwp has no parent and
     * sets it to null, which makes getHomeDirectory fall back to the activity's home directory.
     */
    public void updateFilePath(String path) {

        mFilePath = path;

        preFolderPath = mFilePath != null ? new File(mFilePath).getParent() : preFolderPath;

        if (mFilePath != null) {
            mEditFilePath.setEditText(mFilePath);
        }
    }
}
