/*
 * Activity dialog that asks for a new folder name under the path given in the intent and returns
 * that name. Existing folder names arrive as one slash-separated string. Each edit checks the
 * trimmed name against them, against a leading dot and against FileUtils.isValidFileName, then
 * dims or lights the accept button. Names are capped at 50 characters by cutting out the latest
 * insert. A ConnectivityReceiver registered from onStart to onStop closes the dialog when the
 * network is lost, and onResume posts a ShowKeyboardTask to run 500 ms later.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class OnlineNewFolderDialog extends LordedorActivity implements TextWatcher {

    private int moduleCode;
    private Button acceptButton;
    /**
     * Package-visible so ShowKeyboardTask can reach it; onResume fills it, because onCreate
     * assigns only a local of the same name.
     */
    EditText folderNameInput;
    private String[] existingFolders;
    private Toast toast = null;
    private BroadcastReceiver connectivityReceiver;

    private String currentPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        moduleCode = getIntent().getIntExtra("module_code", 1);
        setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_new_folder);

        ((TextView)findViewById(R.id.dialog_title)).setText(R.string.tltle_new_folder);

        currentPath = getIntent().getStringExtra("current_path");
        ((TextView)findViewById(R.id.current_path)).setText(currentPath);

        // Example: "Docs/Music" becomes {"Docs", "Music"}. A missing or empty extra leaves an
        // empty array, so the check in onTextChanged matches nothing.
        String existFolders = getIntent().getStringExtra("current_existFolder");
        if (existFolders != null && existFolders.length() > 0)
            existingFolders = existFolders.split("/");

        if (existingFolders == null) {
            existingFolders = new String[0];
        }

        EditText folderNameInput = (EditText) findViewById(R.id.new_folder_name);
        folderNameInput.addTextChangedListener(this);
        folderNameInput.setFilters(new InputFilter[]{
                new InvalidNameFilter(OnlineNewFolderDialog.this)
        });

        acceptButton = (Button)findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on a name with some non-whitespace content, but sends the text
                // untrimmed.
                if (((EditText)findViewById(R.id.new_folder_name)).getText().toString().trim().length() > 0) {
                    String filePath = ((EditText) findViewById(R.id.new_folder_name)).getText().toString();
                    // Reuses the launching intent, so its extras, such as current_path, go back
                    // along with file_path.
                    Intent intent = getIntent();
                    intent.putExtra("file_path", filePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The button starts dimmed and unclickable until onTextChanged finds a valid name.
        acceptButton.setClickable(false);
        acceptButton.setActivated(false);
        acceptButton.setAlpha(0.5f);

        findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((EditText) findViewById(R.id.new_folder_name)).requestFocus();

        ((EditText) findViewById(R.id.new_folder_name)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView,
                                          int actionId,
                                          KeyEvent event) {
                // Done or Enter only moves focus to the accept button; returning false lets the
                // default handling run as well.
                if ( actionId == EditorInfo.IME_ACTION_DONE ||
                        ( event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ) ) {
                    acceptButton.requestFocus();
                }
                return false;
            }
        });

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onStart() {
        super.onStart();

        // A new receiver is made on each start because onStop drops the old one after
        // unregistering it.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
        }

        if (connectivityReceiver != null) {
            // CONNECTIVITY_ACTION is a sticky broadcast, so registering also delivers the current
            // state, and a dialog opened while offline closes at once.
            registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the keyboard when the dialog is already closing, for example after the receiver
        // has finished it.
        if ( !isFinishing() ) {
            if ( folderNameInput == null ) {
                folderNameInput = (EditText) findViewById(R.id.new_folder_name);
            }

            folderNameInput.postDelayed(
                    new ShowKeyboardTask(this),
                    500L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    /**
     * Start index of the latest edit; onTextChanged sets it and afterTextChanged reads it. It
     * stays -1 until the first edit.
     */
    private int editStart = -1;

    /**
     * Number of characters inserted by the latest edit.
     */
    private int editCount = 0;


    @Override
    public void onTextChanged(CharSequence charSequence,
                              int inputStart,
                              int before, int count) {
        String inputName = charSequence.toString();
        // Saved for afterTextChanged, which runs next and may cut out exactly this inserted range.
        editStart = inputStart;
        editCount = count;

        // A name is accepted when its trimmed form is non-empty, matches no existing folder
        // ignoring case, does not start with "." and passes FileUtils.isValidFileName. Example:
        // with "Docs" existing, " docs " is refused, while "Docs2" passes if the file-name check
        // allows it.
        boolean isEnabled = !TextUtils.isEmpty(inputName.trim()) && existingFolders != null;
        if (isEnabled) {
            isEnabled = true;
            for (String n : existingFolders) {
                if (n.equalsIgnoreCase(inputName.trim())) {
                    isEnabled = false;
                    break;
                }
            }
            if (isEnabled) {
                isEnabled = !inputName.trim().startsWith(".");
                if (isEnabled) {
                    isEnabled = FileUtils.isValidFileName(inputName.trim());
                }
            }
        }

        // Clickable, activated and alpha are set together so the button's look and behaviour stay
        // in step.
        acceptButton.setClickable(isEnabled);
        acceptButton.setActivated(isEnabled);
        if (isEnabled) {
            acceptButton.setAlpha(1.0f);
        } else {
            acceptButton.setAlpha(0.5f);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int maxLength = 50;
        if (editable.length() > maxLength) {
            // The cut covers only the text inserted by the latest edit, keeping any text after it.
            // For example, 48 characters plus a 5-character paste gives 53, and the cut
            // brings it back to 48. The delete fires onTextChanged again, so the button is
            // re-evaluated.
            editable.delete(editStart, editStart + editCount);
            // The toast is built once and shown again on later overflows, so repeated cuts reuse
            // one toast.
            if (toast == null) {
                toast = Toast.makeText(OnlineNewFolderDialog.this,
                        getString(R.string.msg_exceed_filename_limit, maxLength),
                        Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
