/*
 * Shows a centred dialog of three read-only values read from the actor's parameter set under keys
 * 28673, 28674 and 28675, with the sum radio checked when it opens. The user picks one value by
 * radio, then either copies its text to the clipboard or has the pick and the comma flag stored in
 * the set, which then goes to actor.execute. init loads the layout and set, getControls binds the
 * widgets, addListener attaches the handlers, and show resets the controls from the set each time
 * before display.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BlockSumDlg extends HwpDialog {

    private Button mCopyBtn;
    private Button mPasteBtn;
    private Button mCancelBtn;

    private Radio mAverageRadio;
    private Radio mLineCountRadio;
    private Radio mSumRadio;
    /**
     * Radio order is sum, average, line count; that position is the value stored under 28677 and
     * the index the copy handler uses into mEdits.
     */
    private Radio[] mRadios;

    private Edit mAverageEdit;
    private Edit mLineCountEdit;
    private Edit mSumEdit;
    private Edit[] mEdits;

    private Check mCommaCheck;


    @Override
    public void show() {
        initControl();
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    /**
     * Runs from show on each opening, so state left by a previous opening is replaced by what the
     * set now holds.
     */
    private void initControl() {
        // Paste is only offered for selection type 1; when it is GONE, updateSumDlg never enables
        // it.
        if (((HwpApcActivity) FrameEngine.getInstance().getFrameActivity()).getHwpView().getSelectionType() != 1) {
            mPasteBtn.setVisibility(View.GONE);
        } else {
            mPasteBtn.setVisibility(View.VISIBLE);
        }

        // mRadios and mEdits are filled only here, so the click handlers that loop over them rely
        // on show having run.
        mRadios = new Radio[3];
        mRadios[0] = mSumRadio;
        mRadios[1] = mAverageRadio;
        mRadios[2] = mLineCountRadio;

        mEdits = new Edit[3];
        mEdits[0] = mSumEdit;
        mEdits[1] = mAverageEdit;
        mEdits[2] = mLineCountEdit;

        // The sum radio is preselected; buttons stay disabled until updateSumDlg(false) finds
        // 28675 in the set.
        mSumRadio.setControlChecked(true);
        mCopyBtn.setControlEnabled(false);
        mPasteBtn.setControlEnabled(false);
        mSumEdit.setControlEnabled(false);
        mAverageEdit.setControlEnabled(false);
        mLineCountEdit.setControlEnabled(false);

        updateSumDlg(false);
    }

    /**
     * bSet true stores the comma flag, the checked radio's index and that radio's edit text (index
     * 0 to 28673, 1 to 28674, 2 to 28675), stopping at the first checked radio. bSet false fills
     * each edit whose key exists and enables copy, and a visible paste, only when 28675 is
     * present.
     */
    private void updateSumDlg(boolean bSet) {
        int i =0;
        if(bSet){
            set.setInt(28676, 6, mCommaCheck.getControlChecked());
            for (i=0; i<mRadios.length; i++) {
                if (mRadios[i].getControlChecked()) {
                    // For example, with the line-count radio checked this stores 2 and then writes
                    // the line-count text under 28675.
                    set.setUInt(28677, 4, i);
                    switch (i) {
                        case 0:
                            set.setString(28673, mSumEdit.getEditText());
                            break;
                        case 1:
                            set.setString(28674, mAverageEdit.getEditText());
                            break;
                        case 2:
                            set.setString(28675, mLineCountEdit.getEditText());
                            return;
                        default:
                            return;
                    }
                    break;
                }
            }
        }else{
            if (set.itemExists(28673))
                mSumEdit.setEditText(set.getString(28673));

            if (set.itemExists(28674))
                mAverageEdit.setEditText(set.getString(28674));

            if (set.itemExists(28675)) {
                mLineCountEdit.setEditText(set.getString(28675));
                mCopyBtn.setControlEnabled(true);
                if (mPasteBtn.getVisibility() != View.GONE) {
                    mPasteBtn.setControlEnabled(true);
                }
            } else {
                mCopyBtn.setControlEnabled(false);
                if (mPasteBtn.getVisibility() != View.GONE) {
                    mPasteBtn.setControlEnabled(false);
                }
            }
        }
    }

    /**
     * Called on every comma toggle; applies to all three edits so they stay consistent whichever
     * radio is later chosen.
     */
    private void updateSumEdits(boolean bChecked) {
        if (bChecked) {
            mSumEdit.setEditText(insertComma(mSumEdit.getEditText()));
            mAverageEdit.setEditText(insertComma(mAverageEdit.getEditText()));
            mLineCountEdit.setEditText(insertComma(mLineCountEdit.getEditText()));
        } else {
            mSumEdit.setEditText(removeComma(mSumEdit.getEditText()));
            mAverageEdit.setEditText(removeComma(mAverageEdit.getEditText()));
            mLineCountEdit.setEditText(removeComma(mLineCountEdit.getEditText()));
        }
    }

    /**
     * Empty or null input gives ""; other text is parsed as a double and printed with ',' grouping
     * of three and up to four decimals, trailing fractional zeros omitted.
     */
    private String insertComma(String src) {
        String result = "";
        if (src != null && src.length() > 0) {
            DecimalFormat formatter = new DecimalFormat("#,###.####");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            symbols.setDecimalSeparator('.');
            // Extra decimals are cut, not rounded: "98765.43219" gives "98,765.4321", and
            // "-1234.50" gives "-1,234.5".
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.setGroupingSize(3);
            formatter.setDecimalFormatSymbols(symbols);
            result = formatter.format(Double.parseDouble(src)).toString();
        }
        return result;
    }

    /**
     * Removes all commas; decimals cut off by insertComma stay lost.
     */
    private String removeComma(String src) {
        return src.replaceAll(",", "");
    }

    @Override
    public void getControls() {
        mCopyBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDOK}");
        mCopyBtn.setContainerType(Attribute.ContainerType.Dialog);

        mPasteBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_BUTTON_PASTE}");
        mPasteBtn.setContainerType(Attribute.ContainerType.Dialog);

        mCancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        mSumRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_SUM}");
        mSumRadio.setContainerType(Attribute.ContainerType.Dialog);

        mAverageRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_AVERAGE}");
        mAverageRadio.setContainerType(Attribute.ContainerType.Dialog);

        mLineCountRadio = (Radio) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_LINECOUNT}");
        mLineCountRadio.setContainerType(Attribute.ContainerType.Dialog);

        mSumEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_SUM_EDIT}");
        mSumEdit.setContainerType(Attribute.ContainerType.Dialog);

        mAverageEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_AVERAGE_EDIT}");
        mAverageEdit.setContainerType(Attribute.ContainerType.Dialog);

        mLineCountEdit = (Edit) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_RADIO_LINECOUNT_EDIT}");
        mLineCountEdit.setContainerType(Attribute.ContainerType.Dialog);

        mCommaCheck = (Check) findById("{Hwp___Group3___ActionGroup3___IDD_SUM_IDC_CHECK_COMMA}");
        mCommaCheck.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {
        // updateSumDlg(true) runs before the clipboard write so the set also reflects the choice;
        // the dialog closes even if no radio is checked.
        mCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSumDlg(true);
                ClipboardManager mng = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

                for (int i=0; i<mRadios.length; i++) {
                    if(mRadios[i].getControlChecked()) {
                        mng.setText(mEdits[i].getText());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        mPasteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the choice into the set first is what makes actor.execute see the
                // checked value and comma flag.
                updateSumDlg(true);
                actor.execute(set);
                dialog.dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((Check.CheckImpl) mCommaCheck.getNativeWidget()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the edits change here; the flag is written to the set later by copy or
                // paste.
                updateSumEdits(isChecked);
            }
        });
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_block_sum_dlg.xml"));
    }
}
