/*
 * Hosts a directory-only StorageFragment inside a dialog-styled activity. The fragment reports
 * each path change to onPathChanged, which enables Accept and New folder only for writable
 * directories. Accept returns the fragment's current path; New folder starts NEW_FOLDER for that
 * path and, when a path comes back, creates the directory here and refreshes the list. finish()
 * makes sure every exit sets a result that carries the caller's extras.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;

/**
 * A dialog-styled activity for choosing a local folder (FOLDER_CHOOSER). It returns the chosen
 * path as "file_path" with the caller's extras copied in; the local counterpart of
 * CloudFolderChooserDialog.
 */
public class FolderChooserDialog extends LordedorActivity implements StorageFragment.ChooserListener {

    /**
     * module_code from the launching intent, default 1; it picks the dialog theme and is passed on
     * to the fragment and to NEW_FOLDER.
     */
    protected int moduleCode;
    protected Button acceptButton, newFolderButton;

    /**
     * Non-null once a result was set; finish() uses it to tell Accept apart from every other exit.
     */
    Intent resultIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        moduleCode = getIntent().getIntExtra("module_code", 1);
        setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
        setContentView(R.layout.folder_dialog);

        // A title resource id above 0 wins; otherwise a non-empty "dialog_title" string is used,
        // and with neither the layout's own title stays.
        int titleResId = getIntent().getIntExtra("dialog_title_res_id", -1);
        if (titleResId > 0) {
            ((TextView) findViewById(R.id.dialog_title)).setText(titleResId);
        } else {
            String titleText = getIntent().getStringExtra("dialog_title");
            if (titleText != null && titleText.length() > 0) {
                ((TextView) findViewById(R.id.dialog_title)).setText(titleText);
            }
        }
        setFinishOnTouchOutside(false);

        acceptButton = (Button) findViewById(R.id.btn_accept);
        newFolderButton = (Button) findViewById(R.id.btn_new_folder);

        FragmentManager fm = getFragmentManager();
        // After recreation the fragment is found by its tag and keeps its state; only a new one
        // gets current_path and module_code as arguments.
        StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("folder_chooser");
        if (fragment == null) {
            fragment = new StorageFragment();
            Bundle args = new Bundle();
            args.putString("current_path", getIntent().getStringExtra("current_path"));
            args.putInt("module_code", moduleCode);
            fragment.setArguments(args);
        }
        // The listener and filter are set on found and new fragments alike, because they are
        // fields and not part of the fragment's arguments.
        fragment.chooserListener = this;
        // Only folders are listed.
        fragment.setExtensionFilter(new EntryFilter() {
            @Override
            public boolean accept(FileEntry entry) {
                return entry.isDirectory();
            }
        });
        FragmentTransaction ft = fm.beginTransaction();
        // The tag "folder_chooser" is how the button handlers and onActivityResult find the
        // fragment again.
        ft.replace(R.id.file_list, fragment, "folder_chooser");
        ft.commit();

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageFragment f = (StorageFragment) getFragmentManager().findFragmentByTag("folder_chooser");
                resultIntent = new Intent();
                // All caller extras come back, with file_path added or overwritten by the chosen
                // folder.
                resultIntent.putExtras(getIntent());
                resultIntent.putExtra("file_path", f.getCurrentPath());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        findViewById(R.id.btn_close_dialog).setOnClickListener(view -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> finish());

        newFolderButton.setVisibility(View.VISIBLE);
        newFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageFragment f = (StorageFragment) getFragmentManager().findFragmentByTag("folder_chooser");
                // Request code 1001 ties the answer to onActivityResult; setPackage keeps the
                // NEW_FOLDER action inside this app.
                Intent intent = new Intent("com.lordedor.intent.action.NEW_FOLDER");
                intent.setPackage(getPackageName());
                intent.putExtra("current_path", f.getCurrentPath());
                intent.putExtra("module_code", moduleCode);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void finish() {
        // Leaving without a choice reports RESULT_CANCELED with the caller's extras.
        if (resultIntent == null) {
            resultIntent = new Intent();
            resultIntent.putExtras(getIntent());
            setResult(RESULT_CANCELED, resultIntent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1001) {
            String path = data.getStringExtra("file_path");
            StorageFragment f = (StorageFragment) getFragmentManager().findFragmentByTag("folder_chooser");
            // The directory is made here from the returned file_path; the list refreshes only when
            // the path did not exist yet and ensureDirectory reports success, so an existing name
            // causes no refresh.
            if (!new File(path).exists() && FileUtils.ensureDirectory(path)) {
                f.refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPathChanged(String path) {
        File folder = new File(path);
        // Accept and new-folder are enabled only for a writable directory.
        boolean writable = folder.isDirectory() && folder.canWrite();
        // Activated state, clickability and alpha move together for both buttons: alpha 1.0 when
        // writable, 0.5 otherwise.
        acceptButton.setActivated(writable);
        acceptButton.setClickable(writable);
        acceptButton.setAlpha(writable ? 1.0f : 0.5f);
        newFolderButton.setActivated(writable);
        newFolderButton.setClickable(writable);
        newFolderButton.setAlpha(writable ? 1.0f : 0.5f);
    }

    @Override
    public boolean isDialogActivity() {
        return true;
    }
}
