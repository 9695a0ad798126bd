/*
 * Runs as a dialog-styled activity that lets the user pick a folder in a cloud account. onCreate
 * reads the module code, title, account id and start path from the intent, and hosts a
 * CloudDialogFragment under the tag cloud_folder_dialog that every later lookup uses. It also
 * wires the accept, cancel, close and new-folder buttons. The fragment reports paths through
 * onPathChanged, which enables or dims the buttons, and folder creation runs in a separate
 * activity whose result returns through onActivityResult.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.CloudDialogFragment;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;

public class CloudFolderChooserDialog extends LordedorActivity implements StorageFragment.ChooserListener {

    protected OfficeType officeType;
    protected int moduleCode;
    protected Button acceptButton, newFolderButton;

    /**
     * Only the accept button sets this; finish() checks it to decide whether to report
     * cancellation.
     */
    Intent resultIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        moduleCode = getIntent().getIntExtra("module_code", 1);
        // The theme is set before setContentView so the layout inflates with the module's dialog
        // theme.
        setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
        officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);
        setContentView(R.layout.folder_dialog);

        // A positive string resource id takes precedence; otherwise a non-empty title string is
        // used, and with neither the layout's own title stays.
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

        int accountId = getIntent().getIntExtra("account_id", 0);
        String currentPath = getIntent().getStringExtra("current_path");
        // Account id 0, the default when the extra is absent, closes the activity at once.
        if (accountId == 0) {
            finish();
        } else {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // After recreation, the existing fragment is found by tag and reused; only a newly
            // created fragment is given this activity as path listener and a folder listener that
            // closes it.
            CloudDialogFragment fragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_folder_dialog");
            if (fragment == null) {
                fragment = new CloudDialogFragment();
                fragment.pathListener = this;
                fragment.folderListener = new StorageFragment.FolderSelectListener() {
                    @Override
                    public void onFolderSelected(String path, int result) {
                        finish();
                    }
                };
            }
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                fragment.setArguments(bundle);
            }
            bundle.putInt("account_id", accountId);
            bundle.putString("current_path", currentPath);
            bundle.putInt("module_code", moduleCode);

            ft.replace(R.id.file_list, fragment, "cloud_folder_dialog");
            ft.commit();
        }

        acceptButton = (Button) findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every incoming extra is copied back, so the caller gets its own request data
                // plus file_path, the value returned by getCheckedPositions.
                resultIntent = new Intent();
                resultIntent.putExtras(getIntent());
                CloudDialogFragment f = (CloudDialogFragment) getFragmentManager().findFragmentByTag("cloud_folder_dialog");
                String pathToReturn = f.getCheckedPositions();

                resultIntent.putExtra("file_path", pathToReturn);
                // Because resultIntent is already set, finish() keeps this OK result instead of
                // replacing it with a cancellation.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        acceptButton = (Button) findViewById(R.id.btn_accept);

        findViewById(R.id.btn_close_dialog).setOnClickListener(view -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> finish());

        newFolderButton = (Button) findViewById(R.id.btn_new_folder);
        newFolderButton.setVisibility(View.VISIBLE);
        newFolderButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled for 300 ms so a double tap cannot open two new-folder
                // screens.
                v.setEnabled(false);
                Intent intent = new Intent();
                intent.setPackage(getPackageName());
                FragmentManager fm = getFragmentManager();
                intent.setAction("com.lordedor.intent.action.ONLINE_NEW_FOLDER");
                CloudDialogFragment f = (CloudDialogFragment) fm.findFragmentByTag("cloud_folder_dialog");
                // The new-folder screen receives the scheduleRefresh() value as its path,
                // buildNameList(true) as the existing folder names, and the cloud flag and module
                // code; its result returns under request code 1001.
                intent.putExtra("current_path", f.scheduleRefresh());
                intent.putExtra("current_existFolder", f.buildNameList(true));
                intent.putExtra("is_cloud", true);
                intent.putExtra("module_code", moduleCode);
                startActivityForResult(intent, 1001);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Eight-inch tablets and phone layouts get a fixed width, wrap-content height and centered
        // placement; other devices keep the theme's window size.
        if (LauncherUtils.isEightInchTablet(this)) {
            Window window = getWindow();
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_file_width),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } else if (LauncherUtils.isPhoneLayout(this)) {
            Window window = getWindow();
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_width_phone),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // Any exit that skipped accept, such as close, cancel, the folder listener or account id
        // 0, reports RESULT_CANCELED with the original extras.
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
            // The file_path extra from the new-folder screen names the folder the fragment
            // creates.
            String filename = data.getStringExtra("file_path");
            FragmentManager fm = getFragmentManager();
            CloudDialogFragment f = (CloudDialogFragment) fm.findFragmentByTag("cloud_folder_dialog");
            f.createFolder(filename);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPathChanged(String path) {
        File folder = new File(path);
        // Accept and new folder are active only for an existing writable directory. A file, a
        // missing path or a read-only folder sets them to half alpha and unclickable, and only
        // their clickable and activated states change.
        if (folder.isDirectory() && folder.canWrite()) {
            acceptButton.setActivated(true);
            acceptButton.setClickable(true);
            acceptButton.setAlpha(1.0f);
            newFolderButton.setActivated(true);
            newFolderButton.setClickable(true);
            newFolderButton.setAlpha(1.0f);
        } else {
            acceptButton.setActivated(false);
            acceptButton.setClickable(false);
            acceptButton.setAlpha(0.5f);
            newFolderButton.setActivated(false);
            newFolderButton.setClickable(false);
            newFolderButton.setAlpha(0.5f);
        }
    }

    @Override
    public boolean isDialogActivity() {
        return true;
    }
}
