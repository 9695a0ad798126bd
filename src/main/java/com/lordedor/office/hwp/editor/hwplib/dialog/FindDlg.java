/*
 * Drives a non-modal find dialog whose options round-trip through the actor's parameter set.
 * `initControl` copies the flag and direction values from `set` into the checks and radios, and
 * seeds the search text from a single-line selection. Find and Find All call `saveParameterSet`,
 * which writes the controls back before the actor executes a command. Replace closes this dialog
 * and builds a FindReplaceDlg with the calls in order: `init`, `mergeParameter`, `getControls`,
 * `addListener`, `show`. `execBtn` remembers the last search button pressed, so `findRepeat` can
 * repeat that search. Check controls use state 1 for checked and 2 for unchecked throughout.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwp.editor.hwplib.actor.EditActor;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public class FindDlg extends HwpDialog {
    private Button findBtn;
    private Button findAllBtn;
    /**
     * Holds findBtn or findAllBtn after one is pressed, and is null after `initControl`;
     * `findRepeat` clicks whatever it holds.
     */
    private Button execBtn;
    private Button replaceBtn;
    private Button cancelBtn;

    private Edit findEdit;

    private Check matchCaseCheck;
    private Check wholewordOnlyCheck;
    private Check severalWordsCheck;
    private Check allWordFormsCheck;
    private Check usewildCardsCheck;

    private Radio forwardRadio;
    private Radio backwardRadio;
    private Radio allDocRadio;

    /**
     * 창 띄우기
     */

    @Override
    public void show() {
        initControl();
        if(dialog != null){
            // Other dialogs are closed before this one opens, and this dialog is shown non-modal.
            DialogUtil.closeAllDialog();

            dialog.setModal(false);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER , 0, 0);
        }

    }

    private void initControl()
    {
        // Any nonzero stored value counts as checked; only 0 means off.
        boolean matchCase = (set.getInt(16387) == 0) ? false : true;
        boolean wholeWord = (set.getInt(16391) == 0) ? false : true;
        boolean severalWords = (set.getInt(16389) == 0) ? false : true;
        boolean allWordForms = (set.getInt(16388) == 0) ? false : true;
        boolean useWildCards = (set.getInt(16390) == 0) ? false : true;
        int direction = set.getInt(16386);

        // Both search buttons start disabled, and the text watcher enables them once the field
        // holds text.
        findBtn.setControlEnabled(false);
        findAllBtn.setControlEnabled(false);
        // Replace is offered only when the view reports that it is editable.
        replaceBtn.setControlEnabled(actor.mActivity.getHwpView().isEditable());

        // When the selection type is 1, the selected text seeds the field: it is cut at the first
        // newline, then to at most 200 characters. For example "abc\ndef" becomes "abc".
        if(actor.mActivity.getHwpView().getSelectionType() == 1)
        {
            String selectedString = actor.mActivity.getHwpView().getSelectionText();
            if(selectedString != null){
                int nPos = selectedString.indexOf("\n");
                if(nPos != -1)
                    selectedString = selectedString.substring(0, nPos);

                nPos = 200;
                if(selectedString.length() > nPos){
                    selectedString=selectedString.substring(0, nPos);
                }

                findEdit.setText(selectedString);
                findEdit.requestFocus();
                findEdit.selectAll();
            }
        }

        // Maps true to check state 1 and false to state 2.
        matchCaseCheck.setControlChecked((matchCase) ? 1 : 2);
        wholewordOnlyCheck.setControlChecked((wholeWord) ? 1 : 2);
        severalWordsCheck.setControlChecked((severalWords) ? 1 : 2);
        allWordFormsCheck.setControlChecked((allWordForms) ? 1 : 2);
        usewildCardsCheck.setControlChecked((useWildCards) ? 1 : 2);

        findEdit.requestFocus();

        // A direction of 1 selects backward and 2 selects the whole document; any other value
        // falls back to forward.
        if(direction == 1)
            backwardRadio.setControlChecked(true);
        else if(direction == 2)
            allDocRadio.setControlChecked(true);
        else
            forwardRadio.setControlChecked(true);

        // Clears the remembered button, so `findRepeat` does nothing until Find or Find All is
        // pressed after this showing.
        execBtn = null;
    }


    @Override
    public void getControls() {
        findEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_FIND_STRING_STATIC}");
        // Limits typed or pasted input to 300 characters, which is a larger cap than the 200
        // applied to seeded selection text.
        findEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300)});

        matchCaseCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_MATCHCASE}");
        wholewordOnlyCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_WHOLEWORDONLY}");
        severalWordsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_SEVERALWORDS}");
        allWordFormsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_ALLWORDFORMS}");
        usewildCardsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_USEWILDCARDS}");

        forwardRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_DIRECTION_FORWARD}");
        backwardRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_DIRECTION_BACKWORD}");
        allDocRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_DIRECTION_ALLDOC}");

        findBtn  = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDOK}");
        findBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        findAllBtn  = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_FIND_ALL}");
        findAllBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        replaceBtn  = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDC_REPLACE_}");
        replaceBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        cancelBtn  = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

    }

    @Override
    public void onShowPopup() {
        setFocusFindEdit();
    }

    /**
     * If `showKeypad` returns false, a single retry is posted 150 ms later.
     */
    public void setFocusFindEdit()
    {
        findEdit.setKeyboardFocus(true);
        if (!DialogUtil.showKeypad(context, findEdit)) {
            // show keypad 딜레이 작업 해야 함 .
            Handler handler = new Handler();
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    DialogUtil.showKeypad(context, findEdit);

                }}, 150);
        }
    }


    @Override
    public void addListener() {
        findBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                execBtn = findBtn;

                hideKeypad();
                saveParameterSet();

                // Command 33826 is used for forward and whole-document searches; 33827 is used
                // only when the backward radio is checked.
                int exe = 33826;
                if(backwardRadio.getControlChecked() == true)
                    exe = 33827;

                // The actor is released before the command runs with the freshly saved set.
                actor.release();
                actor.execute(exe, set);
            }
        });

        findAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                execBtn = findAllBtn;
                hideKeypad();
                saveParameterSet();

                actor.release();
                actor.execute(33793, set);
            }
        });

        replaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeypad();

                // This dialog is dismissed and its options are saved first, so the replace dialog
                // can merge the current values.
                dialog.dismiss();
                saveParameterSet();

                Command command = FrameEngine.getInstance().getCommandManager().find("FindReplaceDlg");
                if(command != null)
                {
                    // This local shadows the `actor` field; the fallback below uses the field
                    // again.
                    HwpDlgActor actor = null;
                    actor = (HwpDlgActor) FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(),
                            command.getActor());
                    // The replace dialog is built by hand only when the actor is found and its
                    // `init` returns true. `mergeParameter` comes after `init`, which loads the
                    // default set, so this dialog's values are applied on top of those defaults.
                    if((EditActor.FindReplaceDlgActor)actor != null && ((EditActor.FindReplaceDlgActor)(actor)).init(context, command) == true){
                        FindReplaceDlg replaceDlg = new FindReplaceDlg();

                        replaceDlg.resetActor(actor);
                        ((EditActor.FindReplaceDlgActor)actor).resetDlgInstance(replaceDlg);
                        replaceDlg.init();
                        replaceDlg.mergeParameter(set);
                        replaceDlg.getControls();
                        replaceDlg.addListener();

                        replaceDlg.show();
                        return;

                    }
                }
            
                
                // This fallback runs when the command is not registered or the actor cannot be
                // initialised.
                actor.mActivity.runCommand("FindReplaceDlg");
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeypad();

                // Cancel, the dialog's own close button and closing the dialog all call setMultiSelectMode(false)
                // and hide the keypad.
                actor.mActivity.getHwpView().setMultiSelectMode(false);

                actor.release();
                dialog.dismiss();
            }
        });

        dialog.setDialogListener(new Dialog.IDialogListener() {

            @Override
            public void onCloseDialog(Dialog dlg) {
                actor.mActivity.getHwpView().setMultiSelectMode(false);

                FindDlg.this.hideKeypad();
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dlg) {
                actor.mActivity.getHwpView().setMultiSelectMode(false);

                FindDlg.this.hideKeypad();

                return false;
            }
        });


        // Wildcards and all word forms are kept mutually exclusive: checking one forces the other
        // to state 2, and the listener returns true only in that case.
        usewildCardsCheck.setOnCheckedListener(new Check.OnCheckedListener() {
            @Override
            public boolean onCheckedChanged(Check control, int nCheckState) {
                if(nCheckState == 1)
                {
                    allWordFormsCheck.setControlChecked(2);
                    return true;
                }
                return false;
            }
        });


        allWordFormsCheck.setOnCheckedListener(new Check.OnCheckedListener() {
            @Override
            public boolean onCheckedChanged(Check control, int nCheckState) {
                if(nCheckState == 1)
                {
                    usewildCardsCheck.setControlChecked(2);
                    return true;
                }
                return false;
            }
        });


        findEdit.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                String szValue = s.toString();
                // An empty field disables Find and Find All, and any text enables them; Replace is
                // left unchanged.
                boolean enable = !szValue.isEmpty();

                findBtn.setControlEnabled(enable);
                findAllBtn.setControlEnabled(enable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });
    }


    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_find_dlg.xml"));

    }

    /**
     * Writes each check as 1 when its state is 1 and as 0 otherwise, alongside the search text and
     * direction.
     */
    private void saveParameterSet()
    {
        set.setString(16384, findEdit.getEditText());
        set.setInt(16387, 6, (matchCaseCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16391, 6, (wholewordOnlyCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16389, 6, (severalWordsCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16388, 6, (allWordFormsCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16390, 6, (usewildCardsCheck.getControlChecked() == 1) ? 1 : 0);

        // Backward maps to 1, whole document to 2 and forward to 0; if no radio is checked, the
        // direction stays 0.
        int direction = 0;
        if(backwardRadio.getControlChecked() == true)
            direction = 1;
        else if(allDocRadio.getControlChecked() == true)
            direction = 2;
        else if(forwardRadio.getControlChecked() == true)
            direction = 0;
        set.setInt(16386, 6, direction);

        // The value for 16406 is set to 1 on every save, whatever the controls hold.
        set.setUInt(16406, 6, 1);
    }

    public void dismiss()
    {
        dialog.dismiss();
    }

    public void hideKeypad() {
        DialogUtil.hideKeypad(context, findEdit);
    }

    /**
     * Passing false disables all three buttons. Passing true re-enables Replace, enables Find and
     * Find All only when the field has text, and returns focus to the field.
     */
    public void enableButtons(boolean bEnabled) {

        findBtn.setControlEnabled(bEnabled);
        findAllBtn.setControlEnabled(bEnabled);
        replaceBtn.setControlEnabled(bEnabled);

        if(bEnabled == true)
        {
            String  _findString = findEdit.getText().toString();
            boolean enable = (_findString.isEmpty() ? false : true);

            findBtn.setControlEnabled(enable);
            findAllBtn.setControlEnabled(enable);

            findEdit.requestFocus();
        }
    }

    public boolean isForward()
    {
        // The direction getters read the radios directly rather than the saved set, so they
        // reflect unsaved changes.
        return forwardRadio.getControlChecked();
    }

    public boolean isBackward()
    {
        return backwardRadio.getControlChecked();
    }

    public boolean isAllDoc()
    {
        return allDocRadio.getControlChecked();
    }


    /**
     * Repeats the last search by clicking the remembered button, which saves the options again and
     * re-executes the command.
     */
    public void findRepeat()
    {
        if(execBtn != null)
            execBtn.performClick();
    }
}
