/*
 * Runs the paragraph-format dialog for the open write document. show loads the dialog layout,
 * reads the current paragraph format from the native write interface, and fills the alignment
 * buttons, direction radios, indent and spacing spins, first-line and line-spacing combos and the
 * outline combo. Listeners keep the controls in step and record the choices in the instance fields
 * mAlign, mFirstLine and mSpacingRule. On OK, every edited value is compared with the opening
 * snapshot and builds a ParagraphFormatStatus in which unchanged fields carry do-not-care markers.
 * The direction change is applied first, then the format change, and then the dialog is dismissed.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.ui.ParagraphFormatStatus;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Instance fields carry the dialog's working state between show and its listeners; each call to
 * show overwrites them from the current paragraph.
 */
public class ParaDlg extends HWriteDlg {
    /**
     * Set in show and read by the combo and OK listeners to compare combo captions with the
     * localized None, First line and Hanging strings.
     */
    private Resources res;

    /**
     * Alignment code chosen in the dialog, using the codes the buttons map to: 0 left, 1 center, 2
     * right, 3 justify, 5 distribute. show replaces this default with the paragraph's value, and
     * each alignment click overwrites it.
     */
    private int mAlign = 3/*PAR_ALIGN_JUSTIFY*/;
    private float mLeftIndent;
    private float mRightIndent;
    /**
     * Caption of the selected first-line kind; empty when the opening value was do-not-care.
     */
    private String mFirstLine;
    /**
     * Magnitude of the first-line indent in the spin's unit; the OK handler makes it negative
     * again when Hanging is chosen.
     */
    private float mFirstLineIndent;
    /**
     * calcLineSpacing(100) is 100/100 = 1, so the default is a single-line multiple; show and the
     * OK handler overwrite it.
     */
    private float mLineSpacing = calcLineSpacing(100);
    /**
     * 0 multiple, 1 at least, 2 exact, -1 do-not-care; the line-spacing combo listener sets it and
     * the OK handler compares it with the opening rule.
     */
    private int mSpacingRule = 0;
    /**
     * Filled from the document by getPageInfo during show.
     */
    private PageInfo mPageInfo = new PageInfo();

    @Override
    public void show(DlgActor dlgActor) {
        Context context = dlgActor.getContext();

        // The layout is resolved by its UX XML name; a null dialog or a context that is not a
        // write activity ends show before any control is touched.
        Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_paragraph.xml"));

        if (dialog==null || !(context instanceof AbstractWriteActivity)) return;

        setPopupListener(dialog);

        AbstractWriteActivity napp = (AbstractWriteActivity) context;
        // Native interface used to read the paragraph and page state here and to apply the changes
        // from the OK handler.
        WriteInterface write = (WriteInterface) NativeInterface.getInstance();

        res = context.getResources();

        final int docId = napp.getDocId();

        // Control ids are looked up by their symbolic names in the layout; each one feeds a
        // findById below.
        int ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int alignLeft = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AlignmentLeft}");
        int alignCenter = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AlignmentCenter}");
        int alignRight = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AlignmentRight}");
        int alignJustify = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AlignmentJustify}");
        int alignDistribute = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_AlignmentDistribute}");
        int indentationLeft = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_IndentationLeft}");
        int indentationRight = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_IndentationRight}");
        int firstline = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_FirstLine}");
        int firstlineby = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_FirstLineBy}");
        int linespace = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_LineSpacing}");
        int lineSpacingBy = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_LineSpacing}");
        int ParaBefore = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_ParaBefore}");
        int ParaAfter = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_ParaAfter}");
        int outlinelevel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_OutlineLevel}");
        int RDIO_PARA_LEFT_TO_RIGHT = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ParaLeftToRight}");
        int RDIO_PARA_RIGHT_TO_LEFT = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ParaRightToLeft}");

        final Button btnOk = (Button) dialog.findById(ok);
        Button btnCancel = (Button) dialog.findById(cancel);

        final Button btnAlignLeft = (Button) dialog.findById(alignLeft);
        final Button btnAlignCenter = (Button) dialog.findById(alignCenter);
        final Button btnAlignRight = (Button) dialog.findById(alignRight);
        final Button btnAlignJustify = (Button) dialog.findById(alignJustify);
        final Button btnAlignDistribute = (Button) dialog.findById(alignDistribute);
        final Spin spLeftIndent = (Spin) dialog.findById(indentationLeft);
        final Spin spRightIndent = (Spin) dialog.findById(indentationRight);
        final Combo cbFirstLine = (Combo) dialog.findById(firstline);
        final Spin spFirstLineIndent = (Spin) dialog.findById(firstlineby);
        final Combo cbLineSpacing = (Combo) dialog.findById(linespace);
        final Spin spLineSpacingIndent = (Spin) dialog.findById(lineSpacingBy);
        final Spin spParaBefore = (Spin) dialog.findById(ParaBefore);
        final Spin spParaAfter = (Spin) dialog.findById(ParaAfter);
        final Combo cbOutline = (Combo) dialog.findById(outlinelevel);
        final Radio rdioParaLeftToRight = (Radio) dialog.findById(RDIO_PARA_LEFT_TO_RIGHT);
        final Radio rdioParaRightToLeft = (Radio) dialog.findById(RDIO_PARA_RIGHT_TO_LEFT);

        // Snapshot of the paragraph format at open time; the OK handler compares every edited
        // value against it, so only changed fields are sent.
        ParagraphFormatStatus paraStatus = new ParagraphFormatStatus();
        write.getParagraphFormatStatus(napp.getDocId(), paraStatus);
        mAlign = paraStatus.align;
        // One button is checked when align is 0, 1, 2, 3 or 5; any other code leaves all five
        // unchecked.
        btnAlignJustify.setChecked(paraStatus.align == 3/*PAR_ALIGN_JUSTIFY*/);
        btnAlignLeft.setChecked(paraStatus.align == 0);
        btnAlignCenter.setChecked(paraStatus.align == 0x01/*PAR_ALIGN_CENTER*/);
        btnAlignRight.setChecked(paraStatus.align == 0x02/*PAR_ALIGN_RIGHT*/);
        btnAlignDistribute.setChecked(paraStatus.align == 0x05/*PAR_ALIGN_DISTRIBUTE*/);

        // In a right-to-left system layout, only the captions of the left and right buttons are
        // swapped; each button keeps its own alignment code in the listeners set below.
        int orient = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
        if(orient == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            String tmp = btnAlignRight.getCaption();
            String tmpLeft = btnAlignLeft.getCaption();
            btnAlignLeft.setCaption(tmp);
            btnAlignRight.setCaption(tmpLeft);
        }

        // A bidi value other than 0 or 1 leaves both radios as the layout set them.
        if(paraStatus.bidi == 0x01/*PARA_RTL*/) {
            rdioParaRightToLeft.setControlChecked(true);
            rdioParaLeftToRight.setControlChecked(false);
        } else if(paraStatus.bidi == 0x00/*PARA_LTR*/) {
            rdioParaRightToLeft.setControlChecked(false);
            rdioParaLeftToRight.setControlChecked(true);
        }

        write.getPageInfo(docId, mPageInfo);

        if (spLeftIndent != null) {
            // 0x80000000 is the int minimum and serves as the NOT_CARE marker; the spin then shows
            // a blank do-not-care caption instead of a number.
            if(paraStatus.left == 0x80000000/*NOT_CARE*/) {
                spLeftIndent.setDoNotCareCaption("");
                spLeftIndent.setDoNotCare(true);
            } else {
                // Converted from unit code 0 to unit code 2 for display; the OK handler converts
                // from 2 back to 0.
                spLeftIndent.setCur(UnitConverter.convertUnit(0, paraStatus.left, 2));
            }
        }

        if (spRightIndent != null) {
            if(paraStatus.right == 0x80000000/*NOT_CARE*/) {
                spRightIndent.setDoNotCareCaption("");
                spRightIndent.setDoNotCare(true);
            } else {
                spRightIndent.setCur(UnitConverter.convertUnit(0, paraStatus.right, 2));
            }
        }
        if (cbFirstLine != null) {
            // -32768 is the first-line do-not-care marker: the combo gets a blank caption and the
            // spin is disabled.
            if (paraStatus.firstLine == /*FIRST_LINE_INDENT_DO_NOT_CARE*/ -32768) {
                mFirstLine = "";
                spFirstLineIndent.setDoNotCareCaption("");
                spFirstLineIndent.setDoNotCare(true);
                spFirstLineIndent.setEnabled(false);
            } else {
                mFirstLineIndent = UnitConverter.convertUnit(0, paraStatus.firstLine, 2);
                // The sign picks the combo entry. Positive is First line; negative is Hanging,
                // shown as its magnitude (a converted -0.5 becomes Hanging 0.5); zero is None,
                // with the spin disabled.
                if(mFirstLineIndent > 0) {
                    mFirstLine = res.getString(R.string.IDS_FirstLine);
                    spFirstLineIndent.setEnabled(true);
                } else if(mFirstLineIndent < 0) {
                    mFirstLine = res.getString(R.string.IDS_Hanging);
                    mFirstLineIndent *= -1;
                    spFirstLineIndent.setEnabled(true);
                } else {
                    mFirstLine = res.getString(R.string.IDS_None);
                    spFirstLineIndent.setEnabled(false);
                }

                spFirstLineIndent.setCur(mFirstLineIndent);
            }
            cbFirstLine.setSelectedByCaption(mFirstLine);
        }

        if (spParaBefore != null) {
            // -1 is the do-not-care marker for before and after spacing, which are displayed with
            // unit code 1 rather than the indents' 2.
            if(paraStatus.spacingBefore == /*LINE_SPACING_DO_NOT_CARE*/ -1) {
                spParaBefore.setDoNotCareCaption("");
                spParaBefore.setDoNotCare(true);
            } else {
                spParaBefore.setCur(UnitConverter.convertUnit(0, paraStatus.spacingBefore, 1));
            }
        }

        if (spParaAfter != null) {
            if(paraStatus.spacingAfter == /*LINE_SPACING_DO_NOT_CARE*/ -1) {
                spParaAfter.setDoNotCareCaption("");
                spParaAfter.setDoNotCare(true);
            } else {
                spParaAfter.setCur(UnitConverter.convertUnit(0, paraStatus.spacingAfter, 1));
            }
        }

        mSpacingRule = paraStatus.spacingRule;

        // The rule decides both the combo caption and the spin unit: at-least and exact show
        // points, while multiple shows a bare factor.
        switch(mSpacingRule) {
            case -1:/*LINE_SPACING_RULE_DO_NOT_CARE*/
                cbLineSpacing.setSelectedByCaption("");
                spLineSpacingIndent.setDoNotCareCaption("");
                spLineSpacingIndent.setDoNotCare(true);
                spLineSpacingIndent.setEnabled(false);
                break;
            case 0x01/*LINE_SPACING_RULE_AT_LEAST*/:
                cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacingAtLeast)/*"At least"*/);

                // At-least and exact store an absolute height, converted with the same unit code
                // as paragraph spacing.
                mLineSpacing = UnitConverter.convertUnit(0, paraStatus.spacingLine, 1);

                spLineSpacingIndent.setUnit(Attribute.Unit.Point);
                spLineSpacingIndent.setCur(mLineSpacing);
                break;
            case 0x02/*LINE_SPACING_RULE_EXACT*/:
                cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacingExact)/*"Exact"*/);

                mLineSpacing = UnitConverter.convertUnit(0, paraStatus.spacingLine, 1);

                spLineSpacingIndent.setUnit(Attribute.Unit.Point);
                spLineSpacingIndent.setCur(mLineSpacing);
                break;
            case 0x00/*LINE_SPACING_RULE_MULTIPLE*/:
                cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacingMultiple)/*"Multiple"*/);
                // The multiple rule stores 240 per line, so 360 becomes 1.5. Exact values 1, 1.5
                // and 2 switch to the preset caption and disable the spin, while others such as
                // 720 (3.0) keep the Multiple caption.
                mLineSpacing = paraStatus.spacingLine / 240f;
                if(mLineSpacing == 1) {
                    cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacing1));
                    spLineSpacingIndent.setEnabled(false);
                } else if(mLineSpacing == 1.5) {
                    cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacing1_5));
                    spLineSpacingIndent.setEnabled(false);
                } else if(mLineSpacing == 2) {
                    cbLineSpacing.setSelectedByCaption(res.getString(R.string.IDS_LineSpacing2));
                    spLineSpacingIndent.setEnabled(false);
                }
                spLineSpacingIndent.setUnit(Attribute.Unit.None);
                spLineSpacingIndent.setCur(mLineSpacing);
                break;
        }

        /*
         *    Paragraph Alignment Button
         */
        btnAlignLeft.setControlListener(new alignmentClickListener(btnAlignLeft, btnAlignCenter, btnAlignRight, btnAlignJustify, btnAlignDistribute, 0));
        // Center, right, justify and distribute carry codes 1, 2, 3 and 5, and left carries 0.
        // Each click rewrites the shared mAlign and re-derives all five checked states.
        btnAlignCenter.setControlListener(new alignmentClickListener(btnAlignLeft, btnAlignCenter, btnAlignRight, btnAlignJustify, btnAlignDistribute, 1));
        btnAlignRight.setControlListener(new alignmentClickListener(btnAlignLeft, btnAlignCenter, btnAlignRight, btnAlignJustify, btnAlignDistribute, 2));
        btnAlignJustify.setControlListener(new alignmentClickListener(btnAlignLeft, btnAlignCenter, btnAlignRight, btnAlignJustify, btnAlignDistribute, 3));
        btnAlignDistribute.setControlListener(new alignmentClickListener(btnAlignLeft, btnAlignCenter, btnAlignRight, btnAlignJustify, btnAlignDistribute, 5));

        if (cbFirstLine != null) {
            cbFirstLine.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    // mFirstLine follows the selection, so the OK handler reads the latest choice.
                    mFirstLine = cbFirstLine.getItem(cbFirstLine.getSelectedIndex());
                    cbFirstLine.setSelectedByCaption(mFirstLine);

                    if (mFirstLine.equals(res.getString(R.string.IDS_None)))
                        spFirstLineIndent.setEnabled(false);
                    else {
                        // Before the spin is enabled, a value outside its range or a do-not-care
                        // state is reset to 0, so OK does not read the blank placeholder.
                        if(spFirstLineIndent.getCur() < spFirstLineIndent.getMin() ||
                                spFirstLineIndent.getCur() > spFirstLineIndent.getMax() ||
                                spFirstLineIndent.getDoNotCare()) {
                            spFirstLineIndent.setCur(0f);
                        }
                        spFirstLineIndent.setEnabled(true);
                    }
                }
            });
        }

        if (cbLineSpacing != null) {
            final Spin finalspLineSpacingIndent = spLineSpacingIndent;
            final Combo finalCbLineSpacing = cbLineSpacing;
            cbLineSpacing.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    // This mapping fixes the index order. Indexes 0, 1 and 2 are preset multiples
                    // 1, 1.5 and 2 with the spin locked; 3 and 4 switch to rules 1 and 2 with a 12
                    // point default; 5 keeps rule 0 with an editable factor starting at 3.
                    int idx = finalCbLineSpacing.getSelectedIndex();
                    finalspLineSpacingIndent.setEnabled(true);
                    // The rule resets to multiple first, so only indexes 3 and 4 change it; any
                    // other index leaves it at 0.
                    mSpacingRule = 0;
                    if(idx == 0) {
                        finalspLineSpacingIndent.setCur(1f);
                        finalspLineSpacingIndent.setEnabled(false);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.None);
                    } else if(idx == 1) {
                        finalspLineSpacingIndent.setCur(1.5f);
                        finalspLineSpacingIndent.setEnabled(false);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.None);
                    } else if(idx == 2) {
                        finalspLineSpacingIndent.setCur(2f);
                        finalspLineSpacingIndent.setEnabled(false);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.None);
                    } else if(idx == 3) {
                        mSpacingRule = 1;
                        finalspLineSpacingIndent.setCur(12f);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.Point);
                    } else if(idx == 4) {
                        mSpacingRule = 2;
                        finalspLineSpacingIndent.setCur(12f);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.Point);
                    } else if(idx == 5) {
                        finalspLineSpacingIndent.setCur(3f);
                        finalspLineSpacingIndent.setUnit(Attribute.Unit.None);
                    }
                    // Both views are redrawn because the unit and enabled state change along with
                    // the value.
                    finalspLineSpacingIndent.invalidateView();
                    finalCbLineSpacing.invalidate();
                }
            });
        }

        // The outline level is read into a second status object. Combo index 0 stands for level 9,
        // index n for level n-1, and -1 selects a blank caption; for example, level 4 selects
        // index 5.
        ParagraphFormatStatus outlinestatus = new ParagraphFormatStatus();
        write.getParagraphFormatStatus(docId, outlinestatus);
        if(outlinestatus.outlineLevel == 9) {
            cbOutline.setSelectedIndex(0);
        } else if(outlinestatus.outlineLevel == -1) {
            cbOutline.setSelectedByCaption("");
        } else {
            cbOutline.setSelectedIndex(outlinestatus.outlineLevel + 1);
        }

        if (btnOk != null) {
            final Dialog dlg = dialog;
            final Spin finalspParaBefore = spParaBefore;
            final Spin finalspParaAfter = spParaAfter;
            final Spin finalspLeftIndent = spLeftIndent;
            final Spin finalspRightIndent = spRightIndent;
            final Combo finalcbOutline = cbOutline;
            final Spin finalspFirstLineIndent = spFirstLineIndent;
            final Spin finalspLineSpacingIndent = spLineSpacingIndent;
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParagraphFormatStatus status = new ParagraphFormatStatus();
                    // Alignment is sent only when a button is checked and the choice differs from
                    // the opening value; otherwise -1 leaves it unchanged.
                    if ((btnAlignJustify.getChecked() || btnAlignLeft.getChecked() || btnAlignCenter.getChecked() || btnAlignRight.getChecked() || btnAlignDistribute.getChecked()) &&
                            paraStatus.align != mAlign)
                        status.align = mAlign;
                    else
                        status.align = /*INVALID_TYPE*/ -1;
                    boolean bWithParaDirBegin = false;

                    // Direction is applied at once through changeParagraphDirection, separately
                    // from changeParagraphFormat below, and only when the checked radio differs
                    // from the opening bidi; bWithParaDirBegin is true for right-to-left.
                    if(rdioParaRightToLeft.getControlChecked()|| rdioParaLeftToRight.getControlChecked())
                    {
                        if(rdioParaRightToLeft.getControlChecked()) {
                            bWithParaDirBegin = true;
                            status.bidi = (paraStatus.bidi == /*PARA_RTL*/1) ? -1 : 1;
                        }
                        else if(rdioParaLeftToRight.getControlChecked()) {
                            status.bidi = (paraStatus.bidi == /*PARA_LTR*/0) ? -1 : 0;
                        }
                        if(status.bidi != /*INVALID_TYPE*/ -1) {
                            write.changeParagraphDirection(napp.getDocType(), docId, bWithParaDirBegin);
                        }
                    }
                    else {
                        status.bidi = /*INVALID_TYPE*/ -1;
                    }

                    // A do-not-care spin reuses the opening value, which the comparison below
                    // turns into -1, so the field stays unchanged.
                    int spacingBefore = 0;
                    if (finalspParaBefore.getDoNotCare())
                        spacingBefore = paraStatus.spacingBefore;
                    else
                        spacingBefore = (int)UnitConverter.convertUnit(1, (float)finalspParaBefore.getCur(), 0);

                    int spacingAfter=0;
                    if (finalspParaAfter.getDoNotCare())
                        spacingAfter = paraStatus.spacingAfter;
                    else
                        spacingAfter = (int)UnitConverter.convertUnit(1, (float)finalspParaAfter.getCur(), 0);

                    // Unchanged spacing is sent as -1; a value whose int cast equals the opening
                    // value also counts as unchanged.
                    status.spacingBefore = (paraStatus.spacingBefore == spacingBefore) ? /*LINE_SPACING_DO_NOT_CARE*/ -1 : spacingBefore;
                    status.spacingAfter = (paraStatus.spacingAfter == spacingAfter) ? /*LINE_SPACING_DO_NOT_CARE*/ -1 : spacingAfter;

                    // For at-least and exact, convertLineSpacing first snaps the point value to a
                    // 0.05 step, and the result is then converted back to unit code 0.
                    double plaitLineSpacingIndent = finalspLineSpacingIndent.getCur();
                    float lineSpacingIndent = convertLineSpacing(plaitLineSpacingIndent);

                    if(mSpacingRule == /*LINE_SPACING_RULE_AT_LEAST*/1) {
                        mLineSpacing = UnitConverter.convertUnit(1, lineSpacingIndent, 0);
                    }
                    else if(mSpacingRule == /*LINE_SPACING_RULE_EXACT*/2) {
                        mLineSpacing = UnitConverter.convertUnit(1, lineSpacingIndent, 0);
                    }
                    else if(mSpacingRule == /*LINE_SPACING_RULE_DO_NOT_CARE*/-1) {
                        mLineSpacing = paraStatus.spacingLine;
                    }
                    else {
                        // The multiple rule reverses the 240-per-line scale without snapping: 1.5
                        // becomes 360.
                        mLineSpacing = (float) plaitLineSpacingIndent * 240;
                    }

                    // The int cast truncates, so 1.33 * 240 = 319.2 is compared and sent as 319.
                    status.spacingLine = (paraStatus.spacingLine == (int)mLineSpacing) ? /*LINE_SPACING_DO_NOT_CARE*/ -1 : (int)mLineSpacing;

                    // The rule is sent only when it differs from the opening rule; a do-not-care
                    // rule that the combo never touched stays -1 and matches its opening value.
                    status.spacingRule = (paraStatus.spacingRule == mSpacingRule) ? /*LINE_SPACING_RULE_DO_NOT_CARE*/ -1 : mSpacingRule;

                    mLeftIndent = (float)finalspLeftIndent.getCur();
                    mRightIndent = (float)finalspRightIndent.getCur();

                    // mFirstLine selects the sign: None forces 0 and Hanging negates the spin
                    // value. A blank caption leaves mFirstLineIndent as it was, and the blank
                    // check below keeps firstLine as do-not-care.
                    if(res.getString(R.string.IDS_None).equals(mFirstLine))
                        mFirstLineIndent = 0;
                    else if(res.getString(R.string.IDS_FirstLine).equals(mFirstLine))
                        mFirstLineIndent = (float)finalspFirstLineIndent.getCur();
                    else if(res.getString(R.string.IDS_Hanging).equals(mFirstLine))
                        mFirstLineIndent = (float)finalspFirstLineIndent.getCur() * -1;


                    int leftIndent = (int) UnitConverter.convertUnit(2, mLeftIndent, 0);
                    int rightIndent = (int) UnitConverter.convertUnit(2, mRightIndent, 0);
                    int firstLine = (int) UnitConverter.convertUnit(2, mFirstLineIndent, 0);

                    // Left and right indents fall back to 0x80000000 when the spin is do-not-care
                    // or the converted value matches the opening one.
                    status.left = (finalspLeftIndent.getDoNotCare() || paraStatus.left == leftIndent) ? 0x80000000/*NOT_CARE*/ : leftIndent;
                    status.right = (finalspRightIndent.getDoNotCare() || paraStatus.right == rightIndent) ? 0x80000000/*NOT_CARE*/ : rightIndent;

                    // First line is sent only when the combo shows a non-empty caption and the
                    // converted value differs from the opening one; otherwise it is -32768.
                    status.firstLine = (!"".equals(cbFirstLine.getSelectedItem().toString()) && paraStatus.firstLine != firstLine) ? firstLine : /*FIRST_LINE_INDENT_DO_NOT_CARE*/ -32768;
                    // Drop cap, tplc and style index are set to -1 here; the dialog has no
                    // controls for them.
                    status.dropCap = -1;
                    status.tplc = -1;
                    status.styleIndex = -1;
                    // Inverse of the opening mapping: index 0 means level 9 and indexes 1 to 9
                    // mean levels 0 to 8. An unchanged level or any other index sends -1.
                    int idx = finalcbOutline.getSelectedIndex();
                    if(idx == 0) {
                        if(paraStatus.outlineLevel != 9)
                            status.outlineLevel = 9;
                        else
                            status.outlineLevel = -1;
                    } else if(idx > 0 && idx <= 9) {
                        if(paraStatus.outlineLevel == idx-1)
                            status.outlineLevel = -1;
                        else
                            status.outlineLevel = idx - 1;
                    } else
                        status.outlineLevel = -1;

                    // changeParagraphFormat is skipped when isUndefined returns true; the dialog
                    // is dismissed in both cases.
                    if(!status.isUndefined()) {
                        write.changeParagraphFormat(docId, status);
                    }
                    dlg.dismiss();
                }
            });
        }

        if (btnCancel != null) {
            final Dialog dlg = dialog;
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
        }

        // Shown centered on the main frame after every listener is attached.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Integer division drops the fraction: 100 gives 1, and 150 also gives 1.
     */
    private int calcLineSpacing(int LineSpacing) {
        return LineSpacing/100;
    }
    /**
     * Snaps to a 0.05 grid. The added 0.005 rounds the remainder to the nearest hundredth before
     * truncation. For 1.23, truncated is 1.2 and the remainder 0.035 scales to 3, so 0.05 is added
     * for 1.25. For 1.28 the remainder gives 8 and the result is 1.3. For 1.21 it gives 1 and the
     * result stays 1.2.
     */
    private float convertLineSpacing(double spacing) {
        int spacingInt;
        double truncated;

        // Truncate to one decimal, then round the remainder to 0, 0.05 or 0.1
        spacingInt = (int) (spacing *10);
        truncated = (double) spacingInt/10;
        spacingInt  = (int) ((spacing - truncated+(5/1000d))*100);
        if(3 <= spacingInt && spacingInt <= 7 )
            truncated += 0.05;
        else if(8 <= spacingInt && spacingInt <= 10)
            truncated += 0.1;

        return (float)truncated;
    }
    /**
     * Shared handler for the five alignment buttons; align is the code its own button stands for.
     */
    class alignmentClickListener implements IControlListener {
        private Button alignmentLeft = null;
        private Button alignmentCenter = null;
        private Button alignmentRight = null;
        private Button alignmentJustify = null;
        private Button alignmentDistribute = null;
        private int align;
        public alignmentClickListener(Button left, Button center, Button right, Button justify, Button distribute, int align) {
            alignmentLeft = left;
            alignmentCenter = center;
            alignmentRight = right;
            alignmentJustify = justify;
            alignmentDistribute = distribute;
            this.align = align;
        }

        @Override
        public void doActor(String actionName, IControl sender) {
            // Writes the outer mAlign, which the OK handler reads, then checks only the button
            // whose code matches.
            ParaDlg.this.mAlign = align;
            alignmentJustify.setChecked(mAlign == 3/*PAR_ALIGN_JUSTIFY*/);
            alignmentLeft.setChecked(mAlign == 0);
            alignmentCenter.setChecked(mAlign == 0x01/*PAR_ALIGN_CENTER*/);
            alignmentRight.setChecked(mAlign == 0x02/*PAR_ALIGN_RIGHT*/);
            alignmentDistribute.setChecked(mAlign == 0x05/*PAR_ALIGN_DISTRIBUTE*/);
        }
    }
}
