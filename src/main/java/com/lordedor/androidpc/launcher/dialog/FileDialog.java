/*
 * Base activity for themed file dialogs that take a file name and an extension while a storage or
 * cloud fragment lists the files; subclasses supply the fragment tags. onCreate reads the module
 * code and root path from the intent and sets up the name field and an extension spinner. Each
 * spinner choice builds a new ExtensionFilter for whichever fragment is attached and refreshes it.
 * Between onStart and onStop the activity stays bound to the document-manage service, so
 * subclasses can ask whether a path is open. The keyboard appears 500 ms after the fragment
 * reports that it is ready.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.ExtensionFilter;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.CloudDialogFragment;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class FileDialog extends LordedorActivity implements TextWatcher, StorageFragment.StorageCallback {

    protected Spinner extensionSpinner;
    protected EditText fileNameInput;
    protected Button acceptButton;
    protected int moduleCode;
    protected OfficeType officeType;
    /**
     * When true, spinner position 0 filters by every exportable type instead of a single
     * extension.
     */
    protected boolean exportMode = false;
    /**
     * True only between onServiceConnected and onServiceDisconnected; documentService is non-null
     * over the same span.
     */
    protected boolean serviceBound = false;
    protected IDocumentManage documentService;

    @Override
    public boolean isDialogActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 1 when the intent has no module code; the same code picks both the theme and
        // the office type.
        moduleCode = getIntent().getIntExtra("module_code", 1);
        // setTheme must run before setContentView so the inflated layout takes the module's dialog
        // theme.
        setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
        officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.file_dialog);

        String rootPath = getIntent().getStringExtra("sdcard_path");
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // subclass as is.
        setRootPath(rootPath);

        fileNameInput = (EditText)findViewById(R.id.selected_file_name);
        // The activity itself is the TextWatcher, so subclasses see every edit of the name.
        fileNameInput.addTextChangedListener(this);
        fileNameInput.setFilters(new InputFilter[]{ new InvalidNameFilter(this) });

        // The list comes from the subclass; when hasAllFilesOption is true, its first entry is
        // drawn without the "*." prefix.
        ArrayList<String> extensionList = getExtensions();
        ExtensionAdapter extensionAdapter = new ExtensionAdapter(
                this,
                extensionList,
                hasAllFilesOption());

        extensionSpinner = (Spinner)findViewById(R.id.file_extension);
        extensionSpinner.setAdapter(extensionAdapter);
        // The index points into the getExtensions() list. It is set before the listener is
        // attached, but the spinner still reports the initial selection once it is laid out, and
        // that report applies the first filter.
        extensionSpinner.setSelection(getDefaultExtensionIndex());
        extensionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // In export mode, position 0 stands for every exportable type. Without
                // "exportables" the viewer's extensions are used, as the local list does.
                if ( exportMode && i == 0 ) {
                    String[] exportables = getIntent().getStringArrayExtra("exportables");
                    if (exportables == null)
                        exportables = FileExtensions.getExtensions(OfficeType.HVIEWER).toArray(new String[0]);
                    String[] hiddenExportables =
                            getIntent().getStringArrayExtra("hidden_exportables");

                    ArrayList<String> extensionList = new ArrayList<>();
                    // Hidden exportables are added to the filter only when that extra is present.
                    extensionList.addAll(Arrays.asList(exportables));

                    if (null != hiddenExportables) {
                        extensionList.addAll(Arrays.asList(hiddenExportables));
                    }

                    sendSelectedFiles(extensionList.toArray(new String[extensionList.size()]));
                } else {
                    // Items are raw extensions such as "docx", so the filter receives them without
                    // the "*." that the spinner draws.
                    sendSelectedFiles(((String) extensionSpinner.getItemAtPosition(i)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        acceptButton = (Button) findViewById(R.id.btn_accept);

        // Close and cancel both hide the keyboard before finishing, so it does not stay over the
        // caller.
        findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finish();
            }
        });

        // Lets the dialog window size itself to its content instead of taking the theme's width.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Subclasses return true when the first spinner entry is an all-files label rather than an
     * extension.
     */
    protected boolean hasAllFilesOption() {
        return false;
    }

    protected abstract void setRootPath(String path);

    protected abstract String getStorageTag();

    /**
     * Looks for the storage fragment first and falls back to the cloud fragment only when no
     * fragment has the storage tag; if neither is attached, nothing happens. Example:
     * sendSelectedFiles("docx", "doc") gives the found fragment a filter with both extensions and
     * refreshes its listing.
     */
    protected final void sendSelectedFiles(String... selectedExtensions) {
        FragmentManager fragmentManager = getFragmentManager();
        StorageFragment storageFragment = (StorageFragment) fragmentManager.findFragmentByTag(getStorageTag());
        if ( storageFragment != null ) {
            storageFragment.setExtensionFilter(new ExtensionFilter(selectedExtensions));
            storageFragment.refresh();
            return;
        }

        CloudDialogFragment cloudDialogFragment = (CloudDialogFragment) fragmentManager.findFragmentByTag(getCloudTag());
        if ( cloudDialogFragment != null ) {
            cloudDialogFragment.setFileFilter(new ExtensionFilter(selectedExtensions));
            cloudDialogFragment.refresh();
        }
    }

    /**
     * Returns the text untrimmed; callers trim if they need to.
     */
    protected final String getFileName() {
        return fileNameInput.getText().toString();
    }

    public final OfficeType getOfficeType() {
        return officeType;
    }

    protected String getSelectedExtension() {
        // Returns the raw spinner item trimmed, without the "*." prefix that the adapter draws.
        return ((String)extensionSpinner.getSelectedItem()).trim();
    }

    /**
     * True when a file or directory with that name exists under path.
     */
    protected static boolean fileExists(String path, String name) {
        File file = new File(path, name);
        return file.exists();
    }

    protected abstract ArrayList<String> getExtensions();

    protected abstract int getDefaultExtensionIndex();

    protected abstract String getCloudTag();

    protected abstract String getDialogTitle();

    @Override
    public final void hideKeyboard() {
        // Uses the name field's window token, so the keyboard is hidden whichever view in the
        // dialog has focus.
        View view = fileNameInput;
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected final void showKeyboardDelayed() {
        // The task runs 500 ms later on the field's queue; focus is requested first because
        // showSoftInput acts on a focused view.
        fileNameInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                fileNameInput.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fileNameInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();

        // setPackage limits the action to this app, which makes the intent explicit as bindService
        // requires; BIND_AUTO_CREATE creates the service if it is not running.
        Intent serviceIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
        serviceIntent.setPackage(getPackageName());
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Pairs with the bind in onStart, so each start is matched by one unbind.
        unbindService(serviceConnection);

        super.onStop();
    }

    @Override
    protected void onPause() {
        // Only a dialog that is closing hides the keyboard; a pause caused by another window keeps
        // it. Here acceptButton supplies the window token.
        if ( isFinishing() ) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if ( imm != null && imm.isActive() ) {
                imm.hideSoftInputFromWindow(acceptButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        super.onPause();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface turns the binder into the IDocumentManage proxy that isFileAvailable
            // uses.
            documentService = IDocumentManage.DocumentManageStub.asInterface(service);
            serviceBound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Called when the service's process goes away; the binding itself stays until onStop
            // unbinds it.
            serviceBound = false;
            documentService = null;
        }
    };

    /** 문서(경로포함) 열려있는지 확인 */
    public final boolean isFileAvailable(String path) throws RemoteException {
        // documentService is null until onServiceConnected runs; the file then counts as not open.
        return documentService != null && documentService.isOpen(path);
    }

    public final int getExtensionPosition() {
        // Before onCreate creates the spinner, this falls back to the subclass default, so callers
        // get an index either way.
        if(extensionSpinner != null) {
            return extensionSpinner.getSelectedItemPosition();
        } else {
            return getDefaultExtensionIndex();
        }
    }

    @Override
    public void onFragmentReady() {
        // StorageFragment callback, so the keyboard appears only once the fragment is ready.
        showKeyboardDelayed();
    }

    /**
     * Draws extensions as "*.ext" labels while the items stay raw strings; when allFilesOption is
     * true, position 0 is drawn as it is.
     */
    final class ExtensionAdapter extends ArrayAdapter<String> {

        private Context context;
        private boolean allFilesOption;

        public ExtensionAdapter(
                Context context,
                ArrayList<String> extensions,
                boolean allFilesOption) {
            super(context, R.layout.simple_spinner_item, extensions);
            this.context = context;
            this.allFilesOption = allFilesOption;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.simple_spinner_item, parent, false);
            }
            String extension = getItem(position);
            // Example: "pdf" at position 2 shows as "*.pdf"; with allFilesOption on, position 0
            // keeps its own text.
            if (!allFilesOption || position != 0) {
                extension = "*." + extension;
            }

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(extension);

            return view;
        }

        @Override
        public final View getDropDownView(int position,
                                          View convertView,
                                          ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                // The listener is added only to newly inflated views, so a recycled view never
                // gets a second one.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        // 드롭다운 메뉴 표시될때
                        extensionSpinner.setSelected(true);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // 드롭다운 메뉴 사라질대
                        extensionSpinner.setSelected(false);
                    }
                });
            }

            String extension = getItem(position);
            if (!allFilesOption || position != 0) {
                extension = "*." + extension;
            }

            // The drop-down layout's root is the TextView itself, whereas getView searches for
            // text1.
            TextView textView = (TextView) view;
            textView.setText(extension);

            return view;
        }
    }

}
