/*
 * Runs a delimiter dialog for splitting text. The dialog has check boxes for tab, semicolon,
 * comma, space and a free-text "other" delimiter, a combo of quote choices and a redelimit-to-one
 * check, all backed by the parameter set taken from the actor. The call order is init,
 * getControls, addListener, then show: init assigns the context, set and dialog that the later
 * steps read. getControls fills the widgets from the set. Each check change, and the Finish click,
 * copies widget state back into the set through updateWizDataToSet. Finish then passes the set to
 * actor.execute.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Locale;

public class SplitTextDlg extends HclDialog
        implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Single-bit flags OR-ed together into the integer stored under item 16390. For example, tab
     * plus comma gives 1|4 = 5. updateWizDataToSet uses the matching literals 1, 2, 4, 8 and 0x10
     * rather than these names.
     */
    public static final int DIVIDETEXT_DEL_TYPE_TAB = 1;
    public static final int DIVIDETEXT_DEL_TYPE_SEM = 2;
    public static final int DIVIDETEXT_DEL_TYPE_COM = 4;
    public static final int DIVIDETEXT_DEL_TYPE_SPC = 8;
    public static final int DIVIDETEXT_DEL_TYPE_ETC = 16;
    private DialogButton finish;
    private DialogButton cancel;
    private Check tab;
    private Check semicolon;
    private Check comma;
    private Check space;
    private Check etc;
    /**
     * Extra delimiter characters typed by the user. makeDelString appends them verbatim, and the
     * raw text is saved under item 16391. Typing into it checks or unchecks the etc box.
     */
    private Edit delTypeEtc;
    /**
     * Holds three entries: a double quote, a single quote, and a resource string. Its selected
     * index is read from and written to item 16393.
     */
    private Combo stringBunch;
    /**
     * Mirrors item 16392: checked when that item is 1, unchecked for any other value.
     */
    private Check redelToone;

    /**
     * Shows the dialog centred on the frame in blocking mode. If init produced no dialog, nothing
     * is shown.
     */
    @Override
    public void show() {
        Resources r = context.getResources();
        Locale cur = r.getConfiguration().locale;

        String lang = cur.getLanguage().toLowerCase();

        // Turkish locale uses its own caption for the Finish button.
        if (lang.contains("tr") == true) {
            String caption = r.getString(R.string.hcell_turkish_set);
            finish.setCaption(caption);
        }
        if (dialog != null) {
            dialog.setBlockingOption(true);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Binds every widget and seeds it from the set. Across these controls, state 1 means checked
     * and the code uses 2 for unchecked.
     */
    @Override
    public void getControls() {

        finish = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD1_IDC_FINISH}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD1_IDCANCEL}");
        tab = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_DELTYPE_TAB}");
        // Tab is checked before updateWizDataFromSet runs. That method only ever checks boxes and
        // never clears them, so tab starts checked even when bit 1 is absent from the stored mask.
        tab.setControlChecked(1);
        semicolon = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_DELTYPE_SEMICOLON}");
        comma = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_DELTYPE_COMMA}");
        space = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_DELTYPE_SPACE}");
        etc = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_DELTYPE_ETC}");
        delTypeEtc = (Edit) findById("{IDC_EDIT_DELTYPE_ETC}");

        stringBunch = (Combo) findById("{IDC_COMBO_STRINGBUNCH}");
        stringBunch.addItem("\"");
        stringBunch.addItem("'");
        redelToone = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_DELIMITER_WIZARD2A_IDC_CHECK_REDELTOONE}");
        Resources r = context.getResources();
        // The resource entry lands at index 2, after the quote characters added above, so index 2
        // is what item 16393 must hold to select it.
        stringBunch.addItem(r.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ALIGNMENT_VER_NONE));

        updateWizDataFromSet();
        // Once the widgets are seeded, the set is reset to tab-only defaults: mask 1, delimiter
        // string "\t", and 16392 = 0. The widgets keep the values loaded from the set until a
        // change writes them back.
        set.setUInt(16387, 9, 0);
        set.setInt(16390, 5, 1);
        set.setString(16394, "\t");  // default delimiter: tab
        set.setUInt(16392, 9, 0);

    }

    @Override
    public void addListener() {

        ((Check.CheckImpl) tab.getNativeWidget()).setOnCheckedChangeListener(this);
        ((Check.CheckImpl) semicolon.getNativeWidget()).setOnCheckedChangeListener(this);
        ((Check.CheckImpl) comma.getNativeWidget()).setOnCheckedChangeListener(this);
        ((Check.CheckImpl) space.getNativeWidget()).setOnCheckedChangeListener(this);
        ((Check.CheckImpl) etc.getNativeWidget()).setOnCheckedChangeListener(this);
        ((Check.CheckImpl) redelToone.getNativeWidget()).setOnCheckedChangeListener(this);
        stringBunch.setOnItemSelectedListener(this);

        finish.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Clearing the other-delimiter field unchecks etc, and any non-empty text checks it, so
        // the etc flag follows whether there is text to append.
        delTypeEtc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() == 0) {
                    etc.setControlChecked(2);
                } else {
                    etc.setControlChecked(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Must run first: it supplies the context and set read by getControls, and the dialog shown by
     * show. The layout is resolved from its XML name to a raw resource id.
     */
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_delimiter_wizard1_.xml"));
    }

    /**
     * Concatenates the chosen delimiters in a fixed order: tab, semicolon, comma, space, then the
     * typed text. Example: tab and comma checked with "|" typed gives "\t,|". With nothing checked
     * the result is "".
     */
    private String makeDelString() {
        StringBuilder delimiters = new StringBuilder();
        if (tab.getControlChecked() == 1) {
            delimiters.append("\t");
        }
        if (semicolon.getControlChecked() == 1) {
            delimiters.append(";");
        }
        if (comma.getControlChecked() == 1) {
            delimiters.append(",");
        }
        if (space.getControlChecked() == 1) {
            delimiters.append(" ");
        }
        if (etc.getControlChecked() == 1) {
            if (delTypeEtc.length() != 0) {
                delimiters.append(delTypeEtc.getText().toString());
            }
        }
        return delimiters.toString();
    }

    /**
     * Example: a stored mask of 6 (2|4) checks semicolon and comma. Boxes whose bit is clear keep
     * their current state.
     */
    private void updateWizDataFromSet() {

        int delType = set.getInt(16390);

        if ((delType & DIVIDETEXT_DEL_TYPE_TAB) == DIVIDETEXT_DEL_TYPE_TAB) {
            tab.setControlChecked(1);
        }
        if ((delType & DIVIDETEXT_DEL_TYPE_SEM) == DIVIDETEXT_DEL_TYPE_SEM) {
            semicolon.setControlChecked(1);
        }
        if ((delType & DIVIDETEXT_DEL_TYPE_COM) == DIVIDETEXT_DEL_TYPE_COM) {
            comma.setControlChecked(1);
        }
        if ((delType & DIVIDETEXT_DEL_TYPE_SPC) == DIVIDETEXT_DEL_TYPE_SPC) {
            space.setControlChecked(1);
        }
        if ((delType & DIVIDETEXT_DEL_TYPE_ETC) == DIVIDETEXT_DEL_TYPE_ETC) {
            etc.setControlChecked(1);
        }
        // A missing item 16391 leaves the other-delimiter field empty rather than keeping earlier
        // text.
        if (set.itemExists(16391)) {
            delTypeEtc.setText(set.getString(16391));
        } else {
            delTypeEtc.setText("");
        }
        int bn = set.getUInt(16392);
        if (bn != 1)// redelimit-to-one mode
        {
            redelToone.setControlChecked(2);
        } else {
            redelToone.setControlChecked(1);
        }

        stringBunch.setSelectedIndex(set.getInt(16393));

    }

    /**
     * Starts from the stored mask, so bits above 0x10 survive. Each of the five low bits is then
     * set or cleared from its box. Example: stored 1, tab unchecked and comma checked gives (1|4)
     * & ~1 = 4.
     */
    private void updateWizDataToSet() {
        set.setUInt(16387, 9, 0);

        int useDeli = set.getInt(16390);
        if (tab.getControlChecked() == 1) {
            useDeli |= (1);
        } else {
            useDeli &= ~(1);
        }

        if (semicolon.getControlChecked() == 1) {
            useDeli |= (2);
        } else {
            useDeli &= ~(2);
        }

        if (comma.getControlChecked() == 1) {
            useDeli |= (4);
        } else {
            useDeli &= ~(4);
        }

        if (space.getControlChecked() == 1) {
            useDeli |= (8);
        } else {
            useDeli &= ~(8);
        }

        if (etc.getControlChecked() == 1) {
            useDeli |= (0x10);
        } else {
            useDeli &= ~(0x10);
        }

        set.setInt(16390, 5, useDeli);

        // The typed text is saved even when etc is unchecked, but the delimiter string built next
        // includes it only when etc is checked.
        set.setString(16391, delTypeEtc.getText().toString());

        String delimiters = makeDelString();
        set.setString(16394, delimiters);

        // Converts the check state to the 1/0 value that updateWizDataFromSet expects to read
        // back.
        int bn = redelToone.getControlChecked() == 1 ? 1 : 0;
        set.setUInt(16392, 9, bn);

        set.setInt(16393, 5, stringBunch.getSelectedIndex());

    }

    /**
     * Finish commits the widgets to the set before executing it. Cancel only dismisses, so the
     * actor never receives the set.
     */
    @Override
    public void onClick(View v) {
        if (v == finish) {
            updateWizDataToSet();
            actor.execute(set);
            dialog.dismiss();
        } else if (v == cancel) {
            dialog.dismiss();
        }
    }

    /**
     * Checking etc moves focus into the other-delimiter field and unchecking it removes focus. Any
     * other box takes focus away from that field. In every case the widget state is written back
     * to the set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == ControlUtil.toView(etc)) {
            if (isChecked)//etc checked
            {
                delTypeEtc.requestFocus();
            } else {
                delTypeEtc.clearFocus();
            }
        } else {
            if (delTypeEtc.hasFocus()) {
                delTypeEtc.clearFocus();
            }
        }
        updateWizDataToSet();
    }

    /**
     * A key pressed in the other-delimiter field checks etc and saves the state. Returning false
     * lets the field still handle the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == delTypeEtc) {
            if (etc.getControlChecked() != 1) {
                etc.setControlChecked(1);
            }
            updateWizDataToSet();
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view == stringBunch) {
            updateWizDataToSet();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
