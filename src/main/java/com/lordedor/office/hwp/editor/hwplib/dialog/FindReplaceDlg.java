/*
 * Drives a non-modal find-and-replace dialog. init loads the layout and takes the actor's default
 * parameter set. show copies that set's options and direction into the check boxes and radios, and
 * prefills the search text. Each action button writes the controls back into the same set, then
 * passes it to the actor under its own action id. The shared set carries options from one run to
 * the next, and execBtn remembers the last action button so findRepeat can press it again.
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
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public class FindReplaceDlg extends HwpDialog {
    /**
     * Direction codes kept in the set under key 16386. initControl reads them to pick a radio, and
     * setParameterSet writes them back.
     */
    private static final int FORWARD = 0;
    private static final int BACKWORD = 1;
    private static final int ALLDOC = 2;

    private Button replaceBtn;
    private Button findNextBtn;
    private Button replaceAllBtn;
    private Button cancelBtn;

    private Edit findEdit;
    private Edit replaceEdit;
    private Check matchCaseCheck;
    private Check wholewordOnlyCheck;
    private Check severalWordsCheck;
    private Check allWordFormsCheck;
    private Check usewildCardsCheck;
    private Radio forwardRadio;
    private Radio backwardRadio;
    private Radio allDocRadio;

    /**
     * Set in the click handlers of replace, find next and replace all (not cancel) and cleared by
     * initControl. findRepeat re-clicks it, so it stays null until one of those three has run.
     */
    private Button execBtn;

    public FindReplaceDlg() {
        super();
    }

    @Override
    public void show() {
        // initControl reads set and every control field, so init and getControls must have run
        // before show.
        initControl();

        if (dialog != null) {
            // Any other open dialogs are closed before this one is shown non-modal in the frame's
            // centre.
            DialogUtil.closeAllDialog();
            dialog.setModal(false);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
                    Gravity.CENTER, 0, 0);
        }
    }

    /**
     * @brief 다이얼로그에 포함된 컨트롤을 얻어온다.
     */
    @Override
    public void getControls() {
        findEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_FIND_STRING_STATIC}");
        // Both fields cap input at 300 characters. Text prefilled from a selection is first cut to
        // 200 in initControl.
        findEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        replaceEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_REPLACE_STRING_STATIC}");
        replaceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});

        matchCaseCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_MATCHCASE}");
        wholewordOnlyCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_WHOLEWORDONLY}");
        severalWordsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_SEVERALWORDS}");
        allWordFormsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_ALLWORDFORMS}");
        usewildCardsCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_USEWILDCARDS}");

        forwardRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_DIRECTION_FORWARD}");
        backwardRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_DIRECTION_BACKWORD}");
        allDocRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_DIRECTION_ALLDOC}");

        replaceBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDOK}");
        replaceBtn.setContainerType(Attribute.ContainerType.Dialog);
        findNextBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_NEXT_FIND_}");
        findNextBtn.setContainerType(Attribute.ContainerType.Dialog);
        replaceAllBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDC_ALL_REPLACE_}");
        replaceAllBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_FIND_REPLACE_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {
        // Replace executes 33809 without releasing the actor first, unlike find next and replace
        // all.
        replaceBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                execBtn = replaceBtn;
                hideKeypad();
                // This must come before execute, because the actor receives the same set object
                // that the control values were just copied into.
                setParameterSet();
                actor.execute(33809, set);
            }
        });
        findNextBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                execBtn = findNextBtn;
                hideKeypad();
                setParameterSet();
                // The action getDefault made is the dialog's own (33809); released, as in FindDlg,
                // so execute makes this one.
                actor.release();
                actor.execute(33824, set);
            }
        });
        replaceAllBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                execBtn = replaceAllBtn;
                hideKeypad();
                setParameterSet();
                actor.release();
                actor.execute(33810, set);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeypad();
                // Unlike closing through the dialog listener below, cancel also releases the actor
                // before dismissing.
                actor.mActivity.getHwpView().setMultiSelectMode(false);
                actor.release();
                dialog.dismiss();
            }
        });
        // Both close callbacks turn off multi-select mode and hide the keypad.
        // onClickOwnCloseButton then returns false.
        dialog.setDialogListener(new Dialog.IDialogListener() {
            public void onCloseDialog(Dialog dialog) {
                actor.mActivity.getHwpView().setMultiSelectMode(false);
                hideKeypad();
            }

            public boolean onClickOwnCloseButton(Dialog dialog) {
                actor.mActivity.getHwpView().setMultiSelectMode(false);
                hideKeypad();
                return false;
            }
        });

        // Wildcards and all word forms exclude each other (1 = checked, 2 = unchecked)
        usewildCardsCheck.setOnCheckedListener(new Check.OnCheckedListener() {
            public boolean onCheckedChanged(Check control, int checked) {
                // When this box becomes checked (1), the other is set to unchecked (2) and true is
                // returned. Any other state returns false without touching the other box.
                if (checked == 1) {
                    allWordFormsCheck.setControlChecked(2);
                    return true;
                }
                return false;
            }
        });
        allWordFormsCheck.setOnCheckedListener(new Check.OnCheckedListener() {
            public boolean onCheckedChanged(Check control, int checked) {
                if (checked == 1) {
                    usewildCardsCheck.setControlChecked(2);
                    return true;
                }
                return false;
            }
        });

        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting the last character disables all three action
                // buttons at once, and typing one enables them again.
                boolean isEmpty = s.toString().isEmpty();
                replaceBtn.setControlEnabled(!isEmpty);
                replaceAllBtn.setControlEnabled(!isEmpty);
                findNextBtn.setControlEnabled(!isEmpty);
            }
        });
    }

    /**
     * @brief 다이얼로그를 초기화한다
     */
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_find_replace_dlg.xml"));
    }

    private void initControl() {
        boolean matchCase, wholeWorldOnly, severalWorlds, allWorldforms, useWildcard;
        int direction;

        // Any non-zero value counts as checked. These keys are the ones setParameterSet writes, so
        // values stored by an earlier action reappear when initControl runs again on the same set.
        matchCase = set.getInt(16387) != 0 ? true : false;
        wholeWorldOnly = set.getInt(16391) != 0 ? true : false;
        severalWorlds = set.getInt(16389) != 0 ? true : false;
        allWorldforms = set.getInt(16388) != 0 ? true : false;
        useWildcard = set.getInt(16390) != 0 ? true : false;
        direction = set.getInt(16386);

        // All three buttons start disabled. The text watcher in addListener, or enableButtons,
        // turns them on only once the search field holds text.
        replaceBtn.setControlEnabled(false);
        replaceAllBtn.setControlEnabled(false);
        findNextBtn.setControlEnabled(false);

        // A search string already in the set takes precedence. Only when the set has none is a
        // selection of type 1 used to prefill the field.
        if (set.itemExists(16384)) {
            String string = set.getString(16384);
            findEdit.setText(string);
            findEdit.requestFocus();
            findEdit.selectAll();
        } else {
            // Text selection: prefill with the first line of the selection
            if (actor.mActivity.getHwpView().getSelectionType() == 1) {
                String selText = actor.mActivity.getHwpView().getSelectionText();
                if (selText != null) {
                    // Only text before the first newline is kept, then at most 200 characters. For
                    // example, a 250-character first line becomes its first 200 characters, and a
                    // selection starting with a newline gives an empty field.
                    int newLinePoint = selText.indexOf("\n");
                    if (newLinePoint != -1) selText = selText.substring(0,  newLinePoint);
                    if (selText.length() > 200) selText = selText.substring(0, 200);
                    findEdit.setText(selText);
                    findEdit.requestFocus();
                    findEdit.selectAll();
                }
            }
        }

        // Booleans become check states 1 or 2, the same codes the listeners and setParameterSet
        // test.
        matchCaseCheck.setControlChecked(matchCase ? 1 : 2);
        wholewordOnlyCheck.setControlChecked(wholeWorldOnly ? 1 : 2);
        severalWordsCheck.setControlChecked(severalWorlds ? 1 : 2);
        allWordFormsCheck.setControlChecked(allWorldforms ? 1 : 2);
        usewildCardsCheck.setControlChecked(useWildcard ? 1 : 2);

        findEdit.requestFocus();

        // Any direction other than 1 or 2, including 0 or an unexpected value, selects forward.
        if (direction == BACKWORD) backwardRadio.setControlChecked(true);
        else if (direction == ALLDOC) allDocRadio.setControlChecked(true);
        else forwardRadio.setControlChecked(true);

        // After each showing, findRepeat does nothing until an action button is pressed again.
        execBtn = null;
    }

    @Override
    public void onShowPopup() {
        setFocusFindEdit();
    }

    public void setFocusFindEdit() {
        findEdit.setKeyboardFocus(true);

        // If the keypad cannot be shown yet, one retry is posted 150 ms later on the current
        // thread's looper. The retry's result is not checked.
        if( DialogUtil.showKeypad(context, findEdit) == false ) {
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showKeypad(context, findEdit);
                }
            }, 150);
        }
    }

    private void setParameterSet() {
        // Writes back the same keys initControl reads, plus key 16406, which is set to 1 on every
        // call.
        set.setString(16384, findEdit.getEditText());
        set.setString(16385, replaceEdit.getEditText());
        set.setInt(16387, 6, (matchCaseCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16391, 6, (wholewordOnlyCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16389, 6, (severalWordsCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16388, 6, (allWordFormsCheck.getControlChecked() == 1) ? 1 : 0);
        set.setInt(16390, 6, (usewildCardsCheck.getControlChecked() == 1) ? 1 : 0);

        // Starts at 0, which is FORWARD, so forward is saved even if no radio reports checked.
        // Backward is tested first and wins if several report checked.
        int directionValue = 0;
        if( backwardRadio.getControlChecked() ) directionValue = BACKWORD;
        else if( allDocRadio.getControlChecked() ) directionValue = ALLDOC;
        else if( forwardRadio.getControlChecked() ) directionValue = FORWARD;
        set.setInt(16386, 6, directionValue );

        set.setUInt(16406, 6, 1);
    }

    public void dismiss() { dialog.dismiss(); }

    public void hideKeypad() {
        DialogUtil.hideKeypad(context, findEdit);
        DialogUtil.hideKeypad(context, replaceEdit);
    }

    /**
     * Disabling applies to all three buttons unconditionally. Enabling still leaves them off while
     * the search field is empty, the same rule the text watcher follows.
     */
    public void enableButtons(boolean enable) {
        replaceBtn.setControlEnabled(enable);
        findNextBtn.setControlEnabled(enable);
        replaceAllBtn.setControlEnabled(enable);

        if ( enable == true ) {
            Editable edit = findEdit.getText();
            boolean isEmpty = edit.toString().isEmpty();
            replaceBtn.setControlEnabled(!isEmpty);
            replaceAllBtn.setControlEnabled(!isEmpty);
            findNextBtn.setControlEnabled(!isEmpty);
            findEdit.requestFocus();
        }
    }

    /**
     * Swaps only the actor. The context, set and dialog taken from the previous actor in init stay
     * as they were.
     */
    public void resetActor(HwpDlgActor actor) {
        this.actor = actor;
    }

    /**
     * Merges the given set's values into this dialog's set through their native handles. The
     * controls only show the merged values after initControl runs again.
     */
    public void mergeParameter(HncParameterSet parameterSet) {
        HncParameterSet.nativeMerge( set.handle, parameterSet.handle );
    }

    /**
     * Both methods read the radios directly rather than the set, so they reflect the user's choice
     * even before any action has saved it.
     */
    public boolean isForward() {
        return forwardRadio.getControlChecked();
    }

    public boolean isBackward() {
        return backwardRadio.getControlChecked();
    }

    /**
     * Clicking the remembered button rereads every control into the set and executes that action
     * again. If no action button has been pressed since the last initControl, nothing happens.
     */
    public void findRepeat() {
        if(execBtn != null)
            execBtn.performClick();
    }
}
