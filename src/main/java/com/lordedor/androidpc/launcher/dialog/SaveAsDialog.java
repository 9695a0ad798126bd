/*
 * Runs a save-as dialog in which the user types a file name, picks an extension and chooses a
 * target folder, either in a local StorageFragment tagged "save_as_chooser" or in a
 * CloudDialogFragment tagged "cloud_save_as_chooser". Whichever of the two fragments is attached
 * decides which branch the accept button, the new-folder button, getDialogTitle and the
 * folder-creation result take. Accepting checks that the target is not already open, asks before
 * overwriting an existing file, and finishes with RESULT_OK carrying file_path, extension and
 * is_overwrite on top of every extra of the launching intent. Cloud accounts are added by
 * inserting a provider row and starting a login activity, after which AccountObserver and onResume
 * share accountId, hasPendingRefresh and isPaused so the storage fragment refreshes its account
 * list only while the activity is in the foreground.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.AccountAdapter;
import com.lordedor.androidpc.launcher.data.ExtensionFilter;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.CloudDialogFragment;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;

public class SaveAsDialog extends FileDialog implements StorageFragment.ChooserListener {

    /**
     * Looked up in onCreate; onPathChanged dims and disables it together with the save button
     * whenever the current folder cannot be written.
     */
    private Button newFolderButton;
    /**
     * currentFile is the folder last reported by onPathChanged and is re-checked on every text
     * change; originalFile is set only when sdcard_path names a file, and saving back onto that
     * exact path skips the already-open check.
     */
    private File currentFile, originalFile;

    /**
     * Local folder remembered when the user switches from the local chooser to a cloud account;
     * the cloud fragment's folder listener reopens the local chooser at it, and it defaults to My
     * Documents on external storage.
     */
    private String cloudFolderPath;
    /**
     * Service picker shown by showCloudChooser; its dismiss listener sets this back to null, so a
     * non-null value means the picker is on screen.
     */
    private CloudAlertDialogFragment cloudAlertDialog;
    /**
     * Row id of the account inserted by selectCloudService, or 0 when no login is waiting;
     * onResume, showCloudChooser and AccountObserver read and reset it.
     */
    private int accountId;
    private AccountAdapter cloudServiceAdapter;
    private AccountObserver accountObserver;
    /**
     * isPaused follows onPause/onResume; hasPendingRefresh is set by every AccountObserver change
     * and cleared once the storage fragment has actually been refreshed.
     */
    private boolean isPaused, hasPendingRefresh;

    /**
     * Created on the first over-length edit and reused afterwards, so repeated overflows show the
     * same toast instead of stacking new ones.
     */
    private Toast toast = null;
    /**
     * Start offset and inserted count of the most recent edit, recorded in onTextChanged; they
     * stay -1 and 0 until the first edit, and afterTextChanged deletes exactly that range.
     */
    private int lastTextStart = -1;
    private int lastTextCount = 0;

    @Override
    public void onDestroy() {
        // The observer is unregistered before the activity goes away so account changes no longer
        // reach a destroyed activity.
        if (accountObserver != null) {
            getContentResolver().unregisterContentObserver(accountObserver);
            accountObserver = null;
        }
        if (cloudServiceAdapter != null) {
            cloudServiceAdapter.clear();
            cloudServiceAdapter = null;
        }
        // Dismissing the service picker here keeps its window from outliving the activity.
        if (cloudAlertDialog != null) {
            cloudAlertDialog.dismiss();
            cloudAlertDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Two cases reach the refresh. If the observer fired while paused, the stored accountId is
        // refreshed (for example 7). If nothing changed but a login was started (accountId 7, no
        // pending flag), the id is dropped to 0 so the whole account list is refreshed instead.
        // Both fields are cleared afterwards.
        if (hasPendingRefresh || accountId > 0) {
            if (!hasPendingRefresh) {
                accountId = 0;
            }
            final FragmentManager fragmentManager = getFragmentManager();
            final StorageFragment fragment = (StorageFragment) fragmentManager.findFragmentByTag("save_as_chooser");
            if (fragment != null) {
                fragment.refreshAccount(accountId);
            }
            accountId = 0;
            hasPendingRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The optional dialog_title extra replaces the default "save as" title only when it is
        // non-empty; the overwrite confirmation applies the same rule.
        String title = getIntent().getStringExtra("dialog_title");

        if (title != null && title.length() > 0) {
            ((TextView) findViewById(R.id.dialog_title)).setText(title);
        } else {
            ((TextView) findViewById(R.id.dialog_title)).setText(R.string.save_as);
        }

        fileNameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        // The accept handler branches on which chooser fragment is attached; the local branch runs
        // when "save_as_chooser" exists, otherwise the cloud one.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentManager fm = getFragmentManager();
                StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("save_as_chooser");
                if (fragment != null) {
                    // The saved name is the trimmed input plus the selected extension, e.g. "
                    // report " with "docx" gives "report.docx".
                    final String name = getFileName().trim() + "." + getSelectedExtension();
                    // getDialogTitle returns the folder currently shown by the local fragment, so
                    // the file lands in whatever folder the user navigated to.
                    final File file = new File(getDialogTitle(), name);
                    final Uri fileUri = Uri.fromFile(file);
                    try {
                        // The already-open check is skipped only when the target is the same
                        // existing file the dialog was opened with; any other target that
                        // isFileAvailable reports leaves the dialog open with a toast. A
                        // RemoteException is only printed and the save goes on.
                        if ((originalFile == null || !originalFile.exists() || !originalFile.isFile()
                                    || !file.getAbsolutePath().equals(originalFile.getAbsolutePath()))
                                && isFileAvailable(fileUri.toString())) {
                            final Toast toast = Toast.makeText(SaveAsDialog.this,
                                    R.string.msg_saveas_fail_already_open, Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // A new file is returned at once with is_overwrite false; an existing one
                    // needs the confirmation below first.
                    if (!fileExists(getDialogTitle(), name)) {
                        returnLocalResult(false);
                        return;
                    }

                    // The confirmation reuses the overwrite layout; only its accept button returns
                    // a result (with is_overwrite true), while close and cancel just dismiss it
                    // and leave the save dialog open for another name.
                    View confirmAlertView = View.inflate(SaveAsDialog.this, R.layout.dialog_confirm_overwrite, null);
                    String confirmTitle = getIntent().getStringExtra("dialog_title");
                    if (confirmTitle != null && confirmTitle.length() > 0) {
                        ((TextView) confirmAlertView.findViewById(R.id.dialog_title)).setText(confirmTitle);
                    } else {
                        ((TextView) confirmAlertView.findViewById(R.id.dialog_title)).setText(R.string.save_as);
                    }
                    ((TextView) confirmAlertView.findViewById(R.id.message)).setText(
                            getString(R.string.save_as_msg_existing_file, name));
                    ((Button) confirmAlertView.findViewById(R.id.btn_accept)).setText(R.string.save_as_yes);

                    AlertDialog.Builder saveAsBuilder = new AlertDialog.Builder(SaveAsDialog.this,
                            LauncherUtils.getDialogThemeRes(moduleCode));
                    saveAsBuilder.setView(confirmAlertView);
                    final AlertDialog confirmAlertDialog = saveAsBuilder.create();
                    confirmAlertDialog.show();

                    // The listeners are attached after show(); they act on the same inflated view,
                    // so the order does not matter.
                    confirmAlertView.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            returnLocalResult(true);
                        }
                    });
                    confirmAlertView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmAlertDialog.dismiss();
                        }
                    });
                    confirmAlertView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmAlertDialog.dismiss();
                        }
                    });
                } else {
                    // Cloud branch: the target folder is whatever path
                    // cloudFragment.dismissDialogs() returns, and the same already-open rule as
                    // the local branch applies.
                    CloudDialogFragment cloudFragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_save_as_chooser");
                    if (cloudFragment != null) {
                        final String name = getFileName().trim() + "." + getSelectedExtension();
                        final File newFile = new File(cloudFragment.dismissDialogs(), name);
                        final Uri fileUri = Uri.fromFile(newFile);
                        try {
                            if ((originalFile == null || !originalFile.exists() || !originalFile.isFile()
                                        || !newFile.getAbsolutePath().equals(originalFile.getAbsolutePath()))
                                    && isFileAvailable(fileUri.toString())) {
                                final Toast toast = Toast.makeText(SaveAsDialog.this,
                                        R.string.msg_saveas_fail_already_open, Toast.LENGTH_SHORT);
                                toast.show();
                                return;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // When showProgress(name) returns false the result is returned directly
                        // with is_overwrite false; when it returns true the same confirmation as
                        // in the local branch is shown.
                        if (!cloudFragment.showProgress(name)) {
                            returnCloudResult(false);
                            return;
                        }

                        View confirmAlertView = View.inflate(SaveAsDialog.this, R.layout.dialog_confirm_overwrite, null);
                        String confirmTitle = getIntent().getStringExtra("dialog_title");
                        if (confirmTitle != null && confirmTitle.length() > 0) {
                            ((TextView) confirmAlertView.findViewById(R.id.dialog_title)).setText(confirmTitle);
                        } else {
                            ((TextView) confirmAlertView.findViewById(R.id.dialog_title)).setText(R.string.save_as);
                        }
                        ((TextView) confirmAlertView.findViewById(R.id.message)).setText(
                                getString(R.string.save_as_msg_existing_file, name));
                        ((Button) confirmAlertView.findViewById(R.id.btn_accept)).setText(R.string.save_as_yes);

                        AlertDialog.Builder saveAsBuilder = new AlertDialog.Builder(SaveAsDialog.this,
                                LauncherUtils.getDialogThemeRes(moduleCode));
                        saveAsBuilder.setView(confirmAlertView);
                        final AlertDialog confirmAlertDialog = saveAsBuilder.create();
                        confirmAlertDialog.show();

                        confirmAlertView.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                returnCloudResult(true);
                            }
                        });
                        confirmAlertView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmAlertDialog.dismiss();
                            }
                        });
                        confirmAlertView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmAlertDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });

        // The intent must carry sdcard_path, since new File is given the string directly.
        final String filePath = getIntent().getStringExtra("sdcard_path");
        final File file = new File(filePath);
        // For a file, the input is prefilled with the name up to its last dot ("notes.v2.docx"
        // gives "notes.v2") and the file is kept as originalFile; for a folder, the document_name
        // extra is used instead.
        if (!file.isDirectory()) {
            if (file.getName().lastIndexOf(".") >= 0) {
                fileNameInput.setText(file.getName().substring(0, file.getName().lastIndexOf(".")));
            } else {
                fileNameInput.setText(file.getName());
            }
            originalFile = file;
        } else {
            String fileName = getIntent().getStringExtra("document_name");
            fileNameInput.setText(fileName);
        }
        fileNameInput.requestFocus();

        // Done or Enter moves focus to the save button; returning false leaves the editor's
        // default handling in place.
        fileNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    acceptButton.requestFocus();
                }
                return false;
            }
        });

        fileNameInput.setFilters(new InputFilter[] { new InvalidNameFilter(this) });
        newFolderButton = (Button) findViewById(R.id.btn_new_folder);
        if (newFolderButton != null) {
            newFolderButton.setVisibility(View.VISIBLE);
            // The button is disabled for 300 ms after a tap so a double tap does not launch two
            // new-folder activities. The explicit package keeps the intent inside this app, and
            // the result comes back through onActivityResult with request code 1001.
            newFolderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.setEnabled(false);
                    Intent newFolderIntent = new Intent();
                    newFolderIntent.setPackage(getPackageName());

                    FragmentManager fm = getFragmentManager();
                    StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("save_as_chooser");
                    if (fragment != null) {
                        newFolderIntent.setAction("com.lordedor.intent.action.NEW_FOLDER");
                        newFolderIntent.putExtra("current_path", fragment.getCurrentPath());
                    } else {
                        // Cloud case: the current path comes from scheduleRefresh() and the
                        // existing names from buildNameList(true), and is_cloud marks the request.
                        CloudDialogFragment cloudFragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_save_as_chooser");
                        newFolderIntent.setAction("com.lordedor.intent.action.ONLINE_NEW_FOLDER");
                        newFolderIntent.putExtra("current_path", cloudFragment.scheduleRefresh());
                        newFolderIntent.putExtra("current_existFolder", cloudFragment.buildNameList(true));
                        newFolderIntent.putExtra("is_cloud", true);
                    }
                    newFolderIntent.putExtra("module_code", moduleCode);
                    startActivityForResult(newFolderIntent, 1001);

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                        }
                    }, 300);
                }
            });
        }

        // Account changes are watched only when cloud saving is allowed for this office type;
        // passing true also reports changes to uris beneath ACCOUNT_URI.
        if (CloudDialogHelper.canUseCloud(this, getOfficeType())) {
            accountObserver = new AccountObserver();
            getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true, accountObserver);
        }
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 builds a plain "already open" message with an OK button that only dismisses it;
        // every other id yields null.
        switch (id) {
        case 1:
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
            return builder.setMessage(R.string.msg_saveas_fail_already_open).setPositiveButton(
                    android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create();
        default:
            return null;
        }
    }

    @Override
    protected final void setRootPath(String path) {
        // Three outcomes: cloud unusable, a non-cloud path or no network falls through with the
        // path unchanged; a cloud path that exists on disk opens the cloud chooser for the account
        // parsed from it; any other cloud path is replaced by My Documents. The empty first branch
        // is what makes the fall-through happen.
        if (!CloudDialogHelper.canUseCloud(this, getOfficeType()) || !CloudServiceHelper.isCloudFilePath(path)
                || !CloudServiceHelper.isNetworkAvailable(this)) {
        } else if (new File(path).exists()) {
            int accountId = CloudServiceHelper.parseAccountId(path);
            showCloudChooser(accountId, path);
            return;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
        }
        showStorageChooser(path, true); // local
    }

    /**
     * Display the StorageFragment for choosing a local folder
     * @param path the folder, or a file in the folder, to start in
     * @param isLocal true to filter by the default extension, false to filter by the chosen one
     */
    protected final void showStorageChooser(String path, boolean isLocal) {
        // An attached fragment is reused, so its listeners and callbacks are set only when it is
        // first created; the extension filter, storageCallback and path are refreshed on every
        // call.
        final FragmentManager fm = getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("save_as_chooser");
        if (fragment == null) {
            fragment = new StorageFragment();
            fragment.chooserListener = this;
            // When external storage needs document access (and the office type is not HVIEWER),
            // the fragment can open the system folder picker, whose result arrives as request code
            // 100.
            if (ExternalStorageUtils.requiresDocumentAccess(this) && getOfficeType() != OfficeType.HVIEWER) {
                fragment.chooserCallback = new StorageFragment.ChooserCallback() {
                    @Override
                    public void onOpenFile() {
                        // Let the user pick a folder with the system document picker
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        intent.putExtra("module_code", moduleCode);
                        startActivityForResult(intent, 100);
                    }
                };
            }

            if (CloudDialogHelper.canUseCloud(this, getOfficeType())) {
                // Choosing a cloud entry in the local list saves the local folder in
                // cloudFolderPath and opens the cloud chooser, passing checkedPosition as the
                // position argument.
                fragment.folderListener = new StorageFragment.FolderSelectListener() {
                    @Override
                    public void onFolderSelected(String selectedPath, int checkedPosition) {
                        cloudFolderPath = selectedPath;
                        showCloudChooser(checkedPosition, null);
                    }
                };
            }
        }
        // A local open filters by the default extension; returning from the cloud filters by the
        // extension chosen in the spinner.
        if (isLocal) {
            fragment.setExtensionFilter(new ExtensionFilter(new String[] { getExtensions().get(getDefaultExtensionIndex()) }));
        } else {
            fragment.setExtensionFilter(new ExtensionFilter(new String[] { getExtensions().get(getExtensionPosition()) }));
        }
        fragment.storageCallback = this;

        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }

        // A cloud path cannot be shown locally and falls back to My Documents.
        if (CloudServiceHelper.isCloudFilePath(path)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
        }
        // An empty path keeps the fragment's current folder; a file path opens its parent, e.g.
        // ".../Docs/a.docx" opens ".../Docs".
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isDirectory()) {
                fragment.setCurrentPath(path);
                args.putString("current_path", path);
            } else {
                fragment.setCurrentPath(file.getParent());
                args.putString("current_path", file.getParent());
            }
        }
        args.putInt("module_code", moduleCode);
        ft.replace(R.id.file_list, fragment, "save_as_chooser");
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved, at the cost of that transaction not being restored.
        ft.commitAllowingStateLoss();
    }

    /** Position 0 shows the cloud service picker, any other position the CloudDialogFragment for that account */
    protected final void showCloudChooser(final int position, String path) {
        // Any pending login id is dropped, so AccountObserver and onResume fall back to refreshing
        // the whole list.
        accountId = 0;
        // Without a network the toast is shown, the local fragment's loading indicator is reset,
        // and nothing else changes.
        if (!CloudDialogHelper.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
            StorageFragment fragment =
                    (StorageFragment) getFragmentManager().findFragmentByTag("save_as_chooser");
            if (fragment != null) {
                fragment.setLoadingState(0);
            }
            return;
        }
        // Position 0 builds the service adapter once per activity: each enabled CloudServices
        // entry is added, and its id is its enum index, so it can differ from its adapter position
        // when earlier entries are disabled.
        if (position == 0) {
            if (cloudServiceAdapter == null) {
                cloudServiceAdapter = new AccountAdapter(this, R.layout.cloud_account_list_item);
                CloudServices[] cloudServiceItem = CloudServices.values();
                for (int i = 0; i < cloudServiceItem.length; i++) {
                    CloudAccount cloudAccount = new CloudAccount();
                    cloudAccount.serviceType = cloudServiceItem[i].title;
                    Bitmap bAdd = BitmapFactory.decodeResource(getResources(), cloudServiceItem[i].iconId);
                    if (bAdd != null) {
                        cloudAccount.icon = bAdd;
                    }
                    cloudAccount.id = i;
                    if (cloudServiceItem[i].enable) {
                        cloudServiceAdapter.add(cloudAccount);
                    }
                }
                // The click handler reads the adapter position from the row's tag and is installed
                // only when there is a choice to make.
                if (cloudServiceAdapter.getCount() > 1) {
                    cloudServiceAdapter.itemClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cloudAlertDialog != null) {
                                cloudAlertDialog.dismiss();
                            }
                            int position = (Integer) v.getTag();
                            if (cloudServiceAdapter != null && cloudServiceAdapter.getCount() > position) {
                                selectCloudService(position);
                            }
                        }
                    };
                }
            }
            // With several services the picker dialog is shown, with exactly one it is selected
            // directly, and with none nothing opens.
            if (cloudServiceAdapter.getCount() > 1) {
                final View cloudListView = LayoutInflater.from(SaveAsDialog.this).inflate(R.layout.cloud_service_dialog, null);
                ((TextView) cloudListView.findViewById(R.id.dialog_title)).setText(R.string.cloud);
                ((ListView) cloudListView.findViewById(R.id.service_list)).setAdapter(cloudServiceAdapter);
                cloudListView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cloudAlertDialog != null) {
                            cloudAlertDialog.dismiss();
                        }
                    }
                });
                AlertDialog.Builder chooserBuilder = new AlertDialog.Builder(SaveAsDialog.this, R.style.cloudDialogStyle)
                        .setView(cloudListView);

                final AlertDialog alertDialog = chooserBuilder.create();
                cloudAlertDialog = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), alertDialog, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cloudAlertDialog = null;
                    }
                }, true);
            } else if (cloudServiceAdapter.getCount() == 1) {
                selectCloudService(0);
            }
            StorageFragment fragment = (StorageFragment) getFragmentManager().findFragmentByTag("save_as_chooser");
            if (fragment != null) {
                fragment.setLoadingState(0);
            }
        } else {
            // Any other position is treated as an account id and opens the cloud fragment for it;
            // the listeners are set only on a newly created fragment.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            CloudDialogFragment fragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_save_as_chooser");
            if (fragment == null) {
                fragment = new CloudDialogFragment();
                fragment.pathListener = this;
                // Leaving the cloud chooser returns to the local folder saved in cloudFolderPath,
                // with the chosen extension as filter.
                fragment.folderListener = new StorageFragment.FolderSelectListener() {
                    @Override
                    public void onFolderSelected(String selectedPath, int checkedPosition) {
                        if (cloudFolderPath != null) {
                            showStorageChooser(cloudFolderPath, false);
                        }
                    }
                };
            }
            fragment.setFileFilter(new ExtensionFilter(new String[] { getExtensions().get(getExtensionPosition()) }));
            fragment.storageCallback = this;
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
                fragment.setArguments(args);
            }
            // When the cloud chooser is opened without passing through the local list, the return
            // folder defaults to My Documents.
            if (this.cloudFolderPath == null) {
                this.cloudFolderPath = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
            }
            fragment.selectedPath = this.cloudFolderPath;
            args.putInt("account_id", position);
            args.putString("current_path", path);
            args.putInt("module_code", moduleCode);
            ft.replace(R.id.file_list, fragment, "cloud_save_as_chooser");
            // Unlike the local swap, this uses a plain commit.
            ft.commit();
        }
    }

    /**
     * index is a position in cloudServiceAdapter, not a CloudServices ordinal.
     */
    private void selectCloudService(int index) {
        CloudAccount account = cloudServiceAdapter.getItem(index);
        // For the two service types named here no account row is inserted: with an access token
        // present a login-limit message is shown, otherwise the helper's login flow starts.
        if (CloudDialogHelper.isLordedorSpaceService() && (account.serviceType.equals("Lordedor Space")
                || account.serviceType.equals("Branonia 24"))) {
            if (CloudServiceHelper.getAccessToken(this) != null) {
                AlertDialog.Builder branoniaBuilder = new AlertDialog.Builder(this)
                        .setMessage(getText(R.string.branonia_login_limit))
                        .setPositiveButton(R.string.dialog_ok, null);
                branoniaBuilder.create().show();
                return;
            } else {
                CloudDialogHelper.showBranoniaLogin(this, true);
                return;
            }
        }
        // A new account row holds the service type and its icon as PNG bytes. The inserted row's
        // id is kept in accountId so the observer and onResume can refresh that account once the
        // login activity fills it in. The IOException catch covers the stream close.
        ContentValues addData = new ContentValues();
        addData.put("service_type", account.serviceType);
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            account.icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            addData.put("service_icon", stream.toByteArray());
            stream.close();
            Uri insertUri = getContentResolver().insert(CloudServiceConstants.ACCOUNT_URI, addData);
            this.accountId = (int) ContentUris.parseId(insertUri);
            Intent intent = new Intent();
            intent.setAction(CloudServiceConstants.ACTION_LOGIN);
            intent.putExtra("service_type", account.serviceType);
            intent.putExtra("account_id", accountId);
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final ArrayList<String> getExtensions() {
        ArrayList<String> extensions = new ArrayList<String>();
        String[] exportables = getIntent().getStringArrayExtra("exportables");
        if (exportables != null) {
            Collections.addAll(extensions, exportables);
        }
        return extensions;
    }

    @Override
    protected final int getDefaultExtensionIndex() {
        // The default extension index falls back to 0 when default_position is absent.
        return getIntent().getIntExtra("default_position", 0);
    }

    @Override
    protected final String getDialogTitle() {
        // The local fragment wins when both tags resolve; otherwise the cloud fragment's
        // dismissDialogs() supplies the folder.
        FragmentManager fm = getFragmentManager();
        StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("save_as_chooser");
        if (fragment != null) {
            return fragment.getCurrentPath();
        }
        CloudDialogFragment cloudFragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_save_as_chooser");
        return cloudFragment.dismissDialogs();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The edit range is stored first so afterTextChanged can cut it even when the save button
        // ends up disabled.
        final String fileName = s.toString();
        lastTextStart = start;
        lastTextCount = count;

        // An unwritable folder disables saving whatever the name is.
        if (!canSaveTo(currentFile)) {
            disableSaveButton();
            return;
        }

        String fileNameWithoutSpace = fileName.trim();
        final String extension = getSelectedExtension();
        // Blank names and names starting with a dot are rejected, e.g. "   " and ".hidden";
        // otherwise the untrimmed input plus "." and the extension is checked, e.g. "report" with
        // "docx" checks "report.docx".
        if (TextUtils.isEmpty(fileNameWithoutSpace) || fileNameWithoutSpace.startsWith(".")) {
            disableSaveButton();
        } else {
            boolean isVaildName = FileUtils.isValidFileName(
                    fileName + ((extension != null && extension.length() > 0) ? "." + extension : ""));
            if (isVaildName) {
                enableSaveButton();
            } else {
                disableSaveButton();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setFilters at 277 replaced the LengthFilter set at 126, so the 50-character cap is
        // enforced only here. The text the last edit inserted is cut, keeping any text after it:
        // with 48 characters, pasting 5 at the end (start 48) gives 53, and deleting 48..53
        // leaves 48. The delete fires the text callbacks again, but the length is then at most 50,
        // so this block does not run a second time.
        if (s.length() > 50) {
            s.delete(lastTextStart, lastTextStart + lastTextCount); //trim
            // Built once with the 50-character limit in its text, then shown again on each later
            // overflow.
            if (toast == null) {
                toast = Toast.makeText(this,
                        getString(R.string.msg_exceed_filename_limit, 50),
                        Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    private void returnLocalResult(boolean isOverwrite) {
        // Copying the launching intent's extras returns to the caller everything it passed in,
        // alongside the three result extras.
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        final String extension = getSelectedExtension();
        String name = getFileName().trim() + "." + getSelectedExtension();
        String currentPath = getDialogTitle();
        // For a folder on the SD card, getExternalFilesDirs is called through reflection with its
        // result discarded and any reflection failure only logged; then My Documents under this
        // package's directory on /storage/extSdCard is ensured.
        if (currentPath != null && ExternalStorageUtils.isOnSdCard(SaveAsDialog.this, currentPath.toLowerCase())) {
            try {
                SaveAsDialog.this.getClass().getMethod("getExternalFilesDirs", String.class).invoke(SaveAsDialog.this, "");
            } catch (NoSuchMethodException e) {
                Logger.debug("SaveAs", e.getMessage());
            } catch (IllegalArgumentException e) {
                Logger.debug("SaveAs", e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.debug("SaveAs", e.getMessage());
            } catch (InvocationTargetException e) {
                Logger.debug("SaveAs", e.getMessage());
            }
            FileUtils.ensureDirectory("/storage/extSdCard/Android/data/" + getPackageName() + "/My Documents");
        }
        // The folder is read again from the fragment and joined with the platform separator, e.g.
        // "/sdcard/Docs" and "a.docx" give "/sdcard/Docs/a.docx".
        intent.putExtra("file_path", getDialogTitle() + File.separator + name);
        intent.putExtra("extension", extension);
        intent.putExtra("is_overwrite", isOverwrite);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void returnCloudResult(boolean isOverwrite) {
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        final String extension = getSelectedExtension();
        String name = getFileName().trim() + "." + getSelectedExtension();
        CloudDialogFragment cloudFragment =
                (CloudDialogFragment) getFragmentManager().findFragmentByTag("cloud_save_as_chooser");
        // The folder comes from cloudFragment.dismissDialogs() and must be non-empty for the
        // trailing-slash check below.
        String currentPath = cloudFragment.dismissDialogs();

        File currentFolder = new File(currentPath);
        // A missing folder is created level by level: walk up to the first existing ancestor, then
        // mkdir each remaining segment in order. For "/a/b/c/d" with "/a/b" present, the rest
        // "/c/d" splits into "", "c", "d", the empty part is skipped, and "/a/b/c" then "/a/b/c/d"
        // are created.
        if (!currentFolder.exists()) {
            File parentFolder = currentFolder.getParentFile();
            while (!parentFolder.exists()) {
                parentFolder = parentFolder.getParentFile();
            }
            String[] newPaths = currentPath.substring(parentFolder.getAbsolutePath().length()).split("/");
            for (int i = 0; i < newPaths.length; i++) {
                if (newPaths[i].length() == 0) {
                    continue;
                }
                parentFolder = new File(parentFolder.getAbsolutePath() + "/" + newPaths[i]);
                if (!parentFolder.exists()) {
                    parentFolder.mkdir();
                }
            }
        }

        // A trailing slash is ensured so the name can be appended directly, e.g. "/a/b" becomes
        // "/a/b/".
        if (currentPath.charAt(currentPath.length() - 1) != '/') {
            currentPath = currentPath + "/";
        }

        // The cloud fragment receives the full target path before the result is set and the
        // activity finishes.
        cloudFragment.openFile(currentPath + name);

        intent.putExtra("file_path", currentPath + name);
        intent.putExtra("extension", extension);
        intent.putExtra("is_overwrite", isOverwrite);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for both request codes and also skips the super call.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
        // A folder from the new-folder activity is created locally only if missing, then the list
        // is refreshed; in the cloud case it is passed to the fragment's createFolder.
        case 1001: // new folder
            String path = data.getStringExtra("file_path");
            FragmentManager fm = getFragmentManager();
            StorageFragment fragment = (StorageFragment) fm.findFragmentByTag("save_as_chooser");
            if (fragment != null) {
                File file = new File(path);
                if (!file.exists()) {
                    FileUtils.ensureDirectory(path);
                    fragment.refresh();
                }
            } else {
                CloudDialogFragment cloudFragment = (CloudDialogFragment) fm.findFragmentByTag("cloud_save_as_chooser");
                cloudFragment.createFolder(path);
            }
            break;
        case 100: // document picker
            // The folder picked in the system document picker comes as a tree uri whose id, such as
            // "primary:Documents", is the external storage directory + "/Documents"; the typed name
            // with the chosen extension is returned in it, always with is_overwrite true. A folder on
            // another volume has no such path, and the dialog stays open.
            Uri docTreeUri = data.getData();
            String[] treeId = DocumentsContract.getTreeDocumentId(docTreeUri).split(":", 2);
            if (!"primary".equalsIgnoreCase(treeId[0])) {
                break;
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/" + treeId[1],
                    getFileName().trim() + "." + getSelectedExtension());
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("file_path", file.getAbsolutePath());
            intent.putExtra("extension", FileUtils.getExtension(file.getPath()));
            intent.putExtra("is_overwrite", true);
            setResult(RESULT_OK, intent);
            finish();
            break;
        }
        // Every non-cancelled result also reaches the superclass, including the picker case that
        // has already called finish().
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onFragmentReady() {
        showKeyboardDelayed();
    }

    @Override
    public final void onFileSelected(String name) {
        // The selected file's name up to its last dot becomes the new input, e.g. "plan.xlsx"
        // gives "plan"; the text watcher then re-validates it.
        fileNameInput.setText(name.substring(0, name.lastIndexOf(".")));
    }

    @Override
    public final void onPathChanged(String path) {
        // Called on each navigation; the new folder drives both buttons together, fully opaque
        // when writable and at half alpha otherwise.
        currentFile = new File(path);
        if (canSaveTo(currentFile)) {
            newFolderButton.setActivated(true);
            newFolderButton.setClickable(true);
            newFolderButton.setAlpha(1F);
            enableSaveButton();
        } else {
            newFolderButton.setActivated(false);
            newFolderButton.setClickable(false);
            newFolderButton.setAlpha(0.5F);
            disableSaveButton();
        }
    }

    /**
     * Null is never writable. Off the SD card the path must be an existing writable directory; on
     * the SD card only the storage permission check decides.
     */
    private boolean canSaveTo(File path) {
        boolean canSaveTo = false;

        if (path != null) {
            if (!ExternalStorageUtils.isOnSdCard(this, path.getAbsolutePath())) {
                canSaveTo = path.isDirectory() && path.canWrite();
            } else if (ExternalStorageUtils.hasWritePermission(this, path.getAbsolutePath())) {
                canSaveTo = true;
            }
        }

        return canSaveTo;
    }

    /**
     * Activated, clickable and alpha change together so the look matches whether taps are handled.
     */
    private void enableSaveButton() {
        acceptButton.setActivated(true);
        acceptButton.setClickable(true);
        acceptButton.setAlpha(1F);
    }

    private void disableSaveButton() {
        acceptButton.setActivated(false);
        acceptButton.setClickable(false);
        acceptButton.setAlpha(0.5F);
    }

    @Override
    protected final String getStorageTag() {
        return "save_as_chooser";
    }

    @Override
    protected final String getCloudTag() {
        return "cloud_save_as_chooser";
    }

    /**
     * The Handler is created on the thread that builds the observer (onCreate), so onChange is
     * posted to that thread's looper.
     */
    final class AccountObserver extends ContentObserver {
        public AccountObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            // Every change first marks a refresh as pending; it is cleared only when the refresh
            // really happens, otherwise onResume performs it.
            final FragmentManager fm = getFragmentManager();
            StorageFragment fragment = (StorageFragment) fm.findFragmentByTag(getStorageTag());
            hasPendingRefresh = true;
            // With a login in progress, the account is refreshed only once its row has a non-null
            // account_name and the activity is visible. For example, the row for id 7 is inserted
            // without a name, so the first change keeps the refresh pending; when the login writes
            // the name, account 7 is refreshed and the id cleared.
            if (accountId > 0) {
                final Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[] {"account_name"},
                        "_id = " + accountId, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (cursor.getString(cursor.getColumnIndex("account_name")) != null
                            && fragment != null && !isPaused) {
                        fragment.refreshAccount(accountId);
                        accountId = 0;
                        hasPendingRefresh = false;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } else if (fragment != null && !isPaused) {
                fragment.refreshAccount(0);
                hasPendingRefresh = false;
            }
        }
    }
}
