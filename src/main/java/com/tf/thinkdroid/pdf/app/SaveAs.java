/*
 * Shows a dialog-style screen where the user picks a file name, a target directory and an
 * extension, then hands the full path back to the caller. onCreate reads the intent extras: title,
 * either a fixed extension or a list of radio items for choosing a format, and the initial name
 * and directory. It fills the widgets and takes a snapshot of the file names in the directory. The
 * directory button opens ChooseDirectory, and onActivityResult swaps in the new directory and
 * rescans it. On OK the composed name is matched against the snapshot, and a clash asks for
 * confirmation before finishWithResult packs path, radio id and overwrite flag into the result.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;

/**
 * It shows dialog to enter file name and extension. SoftKeyboard shows when
 * Activity created. If it open with same file name, it shows confirm dialog.
 * 
 */
public class SaveAs extends Activity implements TextWatcher, View.OnClickListener {

    /**
     * Each item supplies the extension it stands for, the id given to its RadioButton, and a label
     * string resource. Items arrive through the intent as Parcelables and are cast to this type,
     * so the caller's objects must implement both.
     */
    interface RadioItem {
        String getExtension();

        int getId();

        int getLabelResId();
    }

    /**
     * A fixed extension from the intent is stored without a dot, and "." is added wherever it is
     * used. In format mode it holds the checked item's extension, which is appended as is with no
     * separator added.
     */
    private String extension;
    private String initName;
    private String initDir;
    private boolean selectFormat;
    /**
     * Starts from the "selected_radio_item_id" extra, is updated by the radio listener, and is
     * sent back in the result.
     */
    private int selectedRadioItemId;
    /**
     * File names, not paths, found in the directory shown on saveToButton. It is an empty array
     * when that path is not a readable directory, and it is rebuilt whenever the directory
     * changes.
     */
    protected String[] existingFiles;

    private RadioItem[] radioItems;
    /**
     * Guards populateRadioGroup so the buttons are added to the group only once.
     */
    private boolean radioItemsAdded = false;
    
    private EditText fileNameEdit;
    private TextView extensionView;
    private Button saveToButton;

    /**
     * fileExists is set only while an OK click is being handled. overwritten becomes true only
     * when the user confirms the overwrite dialog.
     */
    private boolean fileExists = false;
    private boolean overwritten = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLookup.getResourceId("layout", "tfp_save_as"));

        // Set the argument values
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }

        fileNameEdit = (EditText) findViewById(ResourceLookup.getResourceId("id", "tfp_file_name_enter_text"));
        fileNameEdit.addTextChangedListener(this);

        // The first filter limits which characters a file name may contain, and the second is
        // given a limit of 50.
        InputFilter[] inputFilters = { new AppUtils.FileNameInputFilter(getApplication()), new AppUtils.MaxLengthInputFilter(getApplication(), 50) };
        fileNameEdit.setFilters(inputFilters);

        extensionView = (TextView) findViewById(ResourceLookup.getResourceId("id", "tfp_manager_file_extension"));

        saveToButton = (Button) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_to"));
        saveToButton.setOnClickListener(this);

        Button save = (Button)findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_as_ok"));
        save.setOnClickListener(this);
        save.setBackgroundResource(ResourceLookup.getResourceId("drawable", "actionbar_item_bg"));

        Button cancel = (Button)findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_as_cancel"));
        cancel.setOnClickListener(this);
        cancel.setBackgroundResource(ResourceLookup.getResourceId("drawable", "actionbar_item_bg"));

        // In format mode the "radio_item_list" extra is required; without it the
        // NullPointerException below ends the activity during creation.
        selectFormat = intent.getBooleanExtra("is_select_format", false);
        if (selectFormat) {
            findViewById(ResourceLookup.getResourceId("id", "tfp_file_type")).setVisibility(View.VISIBLE);

            selectedRadioItemId = intent.getIntExtra("selected_radio_item_id", 0);

            Parcelable[] items = intent.getParcelableArrayExtra("radio_item_list");
            if (items == null) {
                throw new NullPointerException("INTENT_EXTRA_SAVEAS_RADIO_ITEM_LIST should not be null");
            }

            radioItems = new RadioItem[items.length];
            for (int i = 0; i < items.length; i++) {
                radioItems[i] = (RadioItem) items[i];
            }

            // This runs before populateRadioGroup adds any buttons, and the checked-change
            // listener registered further down overwrites the value once the group is checked.
            extension = getCheckedExtension();
        } else {
            findViewById(ResourceLookup.getResourceId("id", "tfp_file_type")).setVisibility(View.GONE);
            extension = intent.getStringExtra("extension");
        }
                
        initName = intent.getStringExtra("init_name");        
        if (initName != null) {
        	initName = initName.trim();
        }
        
        initDir = intent.getStringExtra("init_dir");
        // A missing directory, or one whose path does not start with the storage root, falls back
        // to the root. This is a plain string prefix test.
        if (initDir == null || !initDir.startsWith(ChooseDirectory.getStorageRoot())) {
            initDir = ChooseDirectory.getStorageRoot();
        }
        initDir = initDir.trim();

        ((RadioGroup) findViewById(ResourceLookup.getResourceId("id", "tfp_manager_extensions_radio_group"))).setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        extension = getCheckedExtension();
                        extensionView.setText(extension);
                        // Remembered so finishWithResult can report which format was chosen.
                        selectedRadioItemId = checkedId;
                    }
                });

        // Set UI values
        if (selectFormat) {
            // The listener above must already be registered here, because the check() call inside
            // populateRadioGroup triggers it and thereby fills extension and the extension label.
            populateRadioGroup(selectedRadioItemId, radioItems);
        } else {
            extensionView.setText(extension != null ? "." + extension : "");
        }

        String fileName = initName;
        if (fileName != null) {
            // Drops only the last suffix, so "report.v2.pdf" becomes "report.v2". Requiring i > 0
            // keeps a name that starts with a dot, such as ".notes", intact.
            int i = fileName.lastIndexOf('.');
            if (i>0) {
                fileName = fileName.substring(0, i);
            }
        }
        fileNameEdit.setText( fileName != null ? fileName : "");        
        // Puts the cursor after the prefilled name.
        fileNameEdit.setSelection(fileNameEdit.length());

        saveToButton.setText(initDir);
        existingFiles = listExistingFiles();
        // A touch outside the dialog window does not close it.
        setFinishOnTouchOutside(false);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    private void populateRadioGroup(int selectedId, RadioItem[] items) {
        if(!radioItemsAdded) {
            RadioGroup radioGroup = (RadioGroup) findViewById(ResourceLookup.getResourceId("id", "tfp_manager_extensions_radio_group"));
            for (RadioItem item : items) {
                radioGroup.addView(createRadioButton(item));
            }
            radioGroup.check(selectedId);
            radioItems = items;
            radioItemsAdded = true;
        }
    }

    public void onClick(View v) {
        // The three buttons are told apart by view id; request code 0 is the one onActivityResult
        // looks for.
        if (v.getId() == saveToButton.getId()) {            
            startActivityForResult(ChooseDirectory.newIntent(SaveAs.this, getDirectory()), 0);
        } else if (v.getId() == ResourceLookup.getResourceId("id", "tfp_btn_save_as_ok")) {            
            // Example: name "memo" with a fixed extension "pdf" gives "memo.pdf". In format mode
            // the checked item's extension is appended directly to the trimmed name.
            String filename = selectFormat ? getFileName() + getCheckedExtension() : getFileName() + (extension != null ? "." + extension : "");
            for (int i = 0; i < existingFiles.length; i++) {
                // The match ignores case, so "Memo.PDF" in the folder also counts as a clash.
                if (existingFiles[i].equalsIgnoreCase(filename)) {
                    fileExists = true;
                    break;
                }
            }
            if (!fileExists) {
                finishWithResult();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(ResourceLookup.getResourceId("string", "tfp_menu_save_as"));
                builder.setMessage(ResourceLookup.getResourceId("string", "tfp_saveas_msg_existing_file"));
                builder.setPositiveButton(ResourceLookup.getResourceId("string", "tfp_misc_yes"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        overwritten = true;
                        finishWithResult();
                    }
                });
                // Choosing No only closes the dialog, which leaves the user on this screen to edit
                // the name.
                builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_no"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cancel the function.
                    }
                });
                builder.show();
                // show() does not wait for an answer, so the flag is cleared at once. The next OK
                // press then starts from false, and the Yes handler does not read it.
                fileExists = false;
            }            
        } else if (v.getId() == ResourceLookup.getResourceId("id", "tfp_btn_save_as_cancel")) {
            finish();
        }
    }
    
    /**
     * Finds the checked button's id among radioItems and returns that item's extension. It returns
     * null when nothing matches, and also when the lookup throws, for example while radioItems is
     * still unset, since every exception is caught and printed.
     */
    public final String getCheckedExtension() {
        String ext = null;
        
        try {
            RadioGroup radioGroup = (RadioGroup) findViewById(ResourceLookup.getResourceId("id", "tfp_manager_extensions_radio_group"));
            
            int newRadioItemId = radioGroup.getCheckedRadioButtonId();
            for (RadioItem item : radioItems) {
                if (item.getId() == newRadioItemId) {
                    ext = item.getExtension();
                    break;
                }
            }
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The returned directory becomes the button text, which getDirectory reads as the
                // current target. The file snapshot is then rebuilt for that folder; a cancelled
                // chooser changes nothing.
                String path = data.getStringExtra("selected_dir").trim();
                saveToButton.setText(path);
                existingFiles = listExistingFiles();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the selection when leaving, and onResume selects the whole name again.
        fileNameEdit.setSelection(0,0);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        fileNameEdit.setSelection(0, fileNameEdit.length());
        
        // Button labels are set again from their resources on each resume. setTextAlignment exists
        // only from API 17, hence the version check for right-to-left layouts, and a failure on
        // one button is printed without stopping the loop.
        if(radioItems != null) {
            for(RadioItem item : radioItems) {
                RadioButton radioButton = (RadioButton) findViewById(item.getId());
                try {
                    radioButton.setText(item.getLabelResId());                    
                    if(AppUtils.isRtl()){
                        if(Build.VERSION.SDK_INT>=17){
                            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        }
                    }                                        
                } catch (Exception e) {
                    e.printStackTrace();
                }                
            }
        }
    }
    
    protected void onStart() {
        super.onStart();
        // Posted with a 500 ms delay rather than run directly, so focusing the field and opening
        // the keyboard happen after the activity has started.
        fileNameEdit.postDelayed(new Runnable() {
            public void run() {
                fileNameEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fileNameEdit, 0);
            }
        }, 500);
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = s.toString();
        // OK is enabled only when the name has a character other than whitespace. For example "
        // " disables it and " a" enables it.
        boolean enabled = !TextUtils.isEmpty(name.trim()) && !TextUtils.isEmpty(name);
        if (enabled) {
            name += (extension != null && extension.length() > 0 ? "." + extension : "");
        }
        findViewById(ResourceLookup.getResourceId("id", "tfp_btn_save_as_ok")).setEnabled(enabled);

    }
    
    private RadioButton createRadioButton(RadioItem radioItem) {
        RadioButton rb = new RadioButton(this);
        // The height comes from AppUtils.getActionBarHeight with 33 passed in, and the width fills
        // the group.
        rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getActionBarHeight(this, 33)));
        // The item's id becomes the view id, which is what radioGroup.check, getCheckedExtension
        // and onResume's findViewById rely on.
        rb.setId(radioItem.getId());
        try {
            rb.setText(radioItem.getLabelResId());
        } catch(Exception e) {
            e.printStackTrace();
        }
        return rb;
    }

    private final String[] listExistingFiles() {
        File dir = new File(getDirectory());
        if (dir.isDirectory()) {
            // Subdirectory names are included as well, so a folder with the same name also
            // triggers the overwrite prompt.
            File[] flist = dir.listFiles();
            if (flist != null) {
                String[] retFiles = new String[flist.length];
                for (int i = 0; i < flist.length; i++) {
                    retFiles[i] = flist[i].getName();
                }
                return retFiles;
            }
        }
        return new String[0];
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Every original extra is copied back, and the keys put below override any that share a
        // name.
        data.putExtras(getIntent());
        
        // Despite its name, this holds the full file path, for example "/sdcard/Docs" + "/" +
        // "memo" + ".pdf". It is rebuilt from the current fields, not from the name that was
        // checked for clashes.
        String selectedDir = selectFormat ? 
                getDirectory() + File.separator + getFileName() + getCheckedExtension() : 
                    getDirectory() + File.separator + getFileName() + (extension != null ? "." + extension : "");

        data.putExtra("selected_dir", selectedDir);
        data.putExtra("selected_radio_item_id", selectedRadioItemId);
        data.putExtra("overwrited_file", overwritten);
        setResult(RESULT_OK, data);
        finish();
    }

    private String getDirectory() {
        // The button text is the only record of the chosen directory.
        return saveToButton.getText().toString().trim();
    }

    private String getFileName() {
        return fileNameEdit.getText().toString().trim();
    }
}
