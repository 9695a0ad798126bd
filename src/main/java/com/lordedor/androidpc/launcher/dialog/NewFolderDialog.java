/*
 * Collects a folder name and checks it while typing: onTextChanged enables Accept only for a
 * valid, non-hidden name not already used in current_path, comparing against names listed once at
 * startup. Accept returns the launching intent itself with file_path set to current_path joined
 * with the trimmed name.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;

/**
 * Dialog activity that asks for the name of a new local folder (NEW_FOLDER) in "current_path".
 * A RESULT_OK result carries the full path of the folder as "file_path"; the caller creates it.
 * The local counterpart of OnlineNewFolderDialog.
 */
public class NewFolderDialog extends LordedorActivity implements TextWatcher {

    private Button acceptButton;
    private EditText folderNameInput;
    private String currentPath;
    /**
     * Names listed from current_path once in onCreate; entries created afterwards are not checked.
     */
    private String[] existingNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // module_code defaults to 1 and only picks the dialog theme here.
        setTheme(LauncherUtils.getDialogThemeRes(getIntent().getIntExtra("module_code", 1)));
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_new_folder);

        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.tltle_new_folder);
        currentPath = getIntent().getStringExtra("current_path");
        ((TextView) findViewById(R.id.current_path)).setText(currentPath);
        existingNames = FileUtils.listLowerNames(new File(currentPath));

        folderNameInput = (EditText) findViewById(R.id.new_folder_name);
        folderNameInput.addTextChangedListener(this);
        // InvalidNameFilter screens typed characters; onTextChanged still checks the whole name
        // with FileUtils.isValidFileName.
        folderNameInput.setFilters(new InputFilter[] { new InvalidNameFilter(this) });

        acceptButton = (Button) findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = folderNameInput.getText().toString().trim();
                // Accept is unclickable until a valid name is typed; this length check guards the
                // click a second time.
                if (name.length() > 0) {
                    Intent intent = getIntent();
                    // Example: current_path "/sdcard/Docs" and input " New " give
                    // "/sdcard/Docs/New"; the caller's extras stay in the returned intent.
                    intent.putExtra("file_path", new File(currentPath, name).getPath());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Accept starts disabled because the field is empty and onTextChanged has not run yet.
        acceptButton.setClickable(false);
        acceptButton.setAlpha(0.5f);

        findViewById(R.id.btn_close_dialog).setOnClickListener(view -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> finish());

        // Sizes the dialog window to its content in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Accept needs a valid name that does not start with "." and is not in the folder yet,
        // ignoring case.
        String name = s.toString().trim();
        // Example: with "docs" in the folder, typing "Docs " trims to "Docs", matches ignoring
        // case, and leaves Accept disabled.
        boolean enabled = name.length() > 0 && !name.startsWith(".") && FileUtils.isValidFileName(name);
        if (enabled && existingNames != null) {
            for (String n : existingNames) {
                if (n.equalsIgnoreCase(name)) {
                    enabled = false;
                    break;
                }
            }
        }
        acceptButton.setClickable(enabled);
        acceptButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public boolean isDialogActivity() {
        return true;
    }
}
