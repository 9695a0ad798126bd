/*
 * Builds an equation editing overlay inside the HwpView: a RelativeLayout holds a 200-pixel script
 * EditText pinned to the bottom and an HwpEqView preview filling the space above, and the layout
 * is added hidden. Script text flows both ways: typing in the focused EditText pushes the text
 * into the preview, and edits made in the preview copy its script back into the EditText. Color
 * and base unit live in public fields that the setters mirror into the preview. reset restores the
 * defaults and snapshots them into the saved fields. Native equation actions run under a lock on
 * HwpApp.class.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpEqView;
import com.lordedor.office.hwp.HwpEqViewNative;
import com.lordedor.office.hwp.HwpView;

/**
 * Equation overlay on the HwpView: an equation preview above a script EditText.
 */
public final class EquationEditor {

    public int style;
    public int color;
    public int baseUnit;
    public boolean enabled;
    public EditText editText;
    public HwpEqView equationView;
    RelativeLayout container;
    HwpApcActivity hwpActivity;
    HwpView hwpView;
    int savedBaseUnit;
    int savedColor;
    String script;
    int savedStyle;
    boolean focused;

    public EquationEditor(HwpApcActivity activity) {
        hwpActivity = activity;
        hwpView = hwpActivity.getHwpView();
        editText = new EditText(activity);
        equationView = new HwpEqView(activity);
        enabled = true;
        script = "";
        editText.setGravity(editText.getGravity() | Gravity.TOP);
        editText.setBackgroundResource(R.drawable.bg_equation_edit_text);
        editText.setPadding(20, 20, 20, 20);
        // Id 1 is the anchor for the preview's ABOVE rule below; changing it requires changing
        // that rule too.
        editText.setId(1);
        hwpView.setId(2);

        container = new RelativeLayout(activity);
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        container.addView(editText);
        RelativeLayout.LayoutParams editLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        editLp.height = 200;
        editLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        editLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        editText.setLayoutParams(editLp);

        container.addView(equationView);
        RelativeLayout.LayoutParams eqLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        eqLp.addRule(RelativeLayout.ABOVE, 1);
        eqLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        equationView.setLayoutParams(eqLp);

        hwpView.addView(container);
        // The overlay is added hidden, so constructing the editor changes nothing on screen.
        container.setVisibility(View.GONE);

        equationView.setListener(new HwpEqView.EqViewListener() {
            @Override
            public void onCaretMoved() {
                hwpActivity.delayedUpdateView(0);
            }

            @Override
            public void onEdited() {
                // A null script leaves the EditText text unchanged.
                String equationScript = equationView.getEquationScript();
                if (equationScript != null) {
                    editText.setText(equationScript);
                }
            }

            @Override
            public boolean onKeyPre(int code, KeyEvent event) {
                // The key is offered to the shortcut manager before the preview handles it, and
                // the manager's return value is passed back unchanged.
                return FrameEngine.getInstance().getShortCutManager().onShortCut(9, code, event);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the focus check, text set in code by onEdited or refreshEquation is
                // forwarded to the preview only while the EditText holds focus.
                if (editText.hasFocus() && equationView != null) {
                    if (editText.getText().length() > 0) {
                        equationView.setEquationScript(editText.getText().toString());
                    } else {
                        // Clearing all the text also clears the preview script.
                        equationView.setEquationScript("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    public final void reset() {
        editText.setText("");
        setBaseUnit(10);
        setColor(Color.BLACK);
        style = 0;
        script = "";
        // The snapshot is taken after the setters, so the saved fields record black, base unit 10
        // and style 0.
        savedColor = color;
        savedBaseUnit = baseUnit;
        savedStyle = style;
    }

    public final void setColor(int c) {
        color = c;
        // The field keeps the Android color as given, while the preview receives the
        // ColorConverter form.
        equationView.setColor(ColorConverter.toPackedColor(c));
    }

    public final void setBaseUnit(int u) {
        baseUnit = u;
        equationView.setBaseUnit(u);
    }

    

    public final boolean runEqAction(int action) {
        HwpEqViewNative engine = equationView.engine;
        // Native calls are serialized on HwpApp
        synchronized (HwpApp.class) {
            // The method returns true in every case; the native call's outcome is not reported.
            HwpEqViewNative.nativeRunEqAction(engine.handle, action);
            return true;
        }
    }

    public final void refreshEquation() {
        equationView.refresh();
        String equationScript = equationView.getEquationScript();
        if (equationScript != null) {
            editText.setText(equationScript);
            // Moves the caret to the end of the refreshed script so typing continues after it.
            editText.setSelection(editText.getText().length());
        }
    }
}
