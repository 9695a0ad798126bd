/*
 * Edits one data scenario of a spreadsheet document in a dialog opened on top of a parent scenario
 * list dialog. setParentDlg must come first: it shares the parent's context, parameter set and
 * actor, then hides the parent. show fills the fields from the scenario whose index the shared set
 * holds. OK validates the changing-cell range, writes every field into the shared set and opens
 * the value dialog. Cancel and the close paths show the parent again and make it modal; the close
 * paths also reload its data.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataScenarioEditDlg extends HclRangePickableDialog {
    /**
     * Success code that InitCotrols compares with the return value of getSceDataInfo.
     */
    private final static int SSERROR_NONE = 0;
    /**
     * Selected-index value meaning no scenario is selected; InitCotrols then keeps the defaults
     * set by initDisplay.
     */
    private final static int LB_ERR = -1;

    private DialogButton ok;
    private DialogButton cancel;

    public DataScenarioDlg mParentDlg;

    /**
     * Starts as "" and InitCotrols appends to it, so its prior content stays at the front.
     */
    public String m_strExplain = "";
    public String m_strSceName = "";
    public String m_strUserName = "";
    protected int m_nCurSel = 0;

    private Edit editName;
    private PickRangeEdit pickRangeEditChangeCell;
    private Button pickRangeEditChangeCellBtn;
    private Edit editExplain;
    private Check checkProtect;
    private Check checkHide;

    /**
     * pickImage and setImage are the two button bitmaps that togglePickRangeButtonImage and
     * onClickOwnCloseButton switch between.
     */
    private Bitmap pickImage;
    private Bitmap setImage;

    /**
     * Assigned in init, so any method that reads doc needs init to have run.
     */
    private HclDoc doc;

    @Override
    public void getControls()
    {
        // The base class runs first, before this dialog's own controls are looked up.
        super.getControls();

        editName = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_SCENARIO_NAME}");
        pickRangeEditChangeCell = (PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_CHANGE_CELL}");
        pickRangeEditChangeCellBtn = (Button)findById("{IDC_BUTTON_CHANGE_CELL_EDIT}");
        editExplain = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_EXPLAIN}");
        checkProtect = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDIT_IDC_CHECK_PROTECT}");
        checkHide = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDIT_IDC_CHECK_HIDE}");
        ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDIT_IDOK}");
        cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDIT_IDCANCEL}");

        // The casts assume both drawables are bitmap drawables; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable image1 = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
        BitmapDrawable image2 = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);

        pickImage = image1.getBitmap();
        setImage = image2.getBitmap();
    }

    @Override
    public void show() {
        // The parent stays visible to the code but stops being modal, so this dialog can take
        // input.
        mParentDlg.dialog.setModal(false);
        initData();
        dialog.setBlockingOption(false);
        super.show();
    }

    public void initData()
    {
        initDisplay();
    }

    public void initDisplay()
    {
        m_strSceName = "";
        // The current selection is the default changing range; InitCotrols replaces it when a
        // scenario is selected.
        String curRef = doc.getSelection();
        pickRangeEditChangeCell.setText(curRef);
        pickRangeEditChangeCell.setmOption(8);
        editExplain.setMultiline(true);
        editExplain.setGravity(Gravity.TOP);

        pickRangeEditChangeCellBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        // The caption is still set, though not shown, because togglePickRangeButtonImage reads it
        // as the pick state.
        pickRangeEditChangeCellBtn.setVisibleCaption(false);

        InitCotrols();
    }

    public boolean InitCotrols()
    {
        // The selected list index comes from the parameter set shared with the parent.
        m_nCurSel = set.getInt(16416);

        if(m_nCurSel == LB_ERR)
            return true;

        // The one-element arrays act as out parameters that getSceDataInfo fills.
        long[] lSceId = new long[1];
        boolean[] bProtected = new boolean[1];
        boolean[] bHide = new boolean[1];
        long[] sceNameLen = new long[1];
        long[] defNameLen = new long[1];
        long[] opertedLen = new long[1];

        StringBuffer sceName = new StringBuffer();

        int nRet = doc.getSceDataInfo(	m_nCurSel,
                lSceId,
                bProtected,
                bHide,
                sceNameLen,
                defNameLen,
                opertedLen,
                sceName);

        // On failure, name, explanation and check boxes keep the values initDisplay gave them.
        if(nRet != SSERROR_NONE) return false;

        String fullName = sceName.toString();

        m_strSceName = fullName.substring(0, (int)sceNameLen[0]);

        // The changing cells come from the parent's set, not from the scenario buffer.
        String text = mParentDlg.set.getString(16386);
        pickRangeEditChangeCell.setText(text);

        // The editor name and today's date are appended to the explanation
        HclAppAction act = actor.mActivity.mHclViewLayout.createAction(53358);
        HncParameterSet	AllParaSet = new HncParameterSet(0);
        HncParameterSet	EditorPara = null;
        String editorStr = "";
        // If the action fails, the method returns before the name, explanation and check boxes are
        // filled.
        if(!act.execute(AllParaSet)) return	false;
        EditorPara = AllParaSet.getItemSet(1044);
        editorStr = EditorPara.getString(16386);

        String label = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDIT_IDC_STATIC_EDITOR);
        editorStr = label + " " + editorStr;

        label = context.getResources().getString(R.string.IDS_CellFormatDate);
        editorStr = editorStr + " " + label;

        // The pattern begins with a space, so the date stays apart from the date label added just
        // before.
        SimpleDateFormat format = new SimpleDateFormat(" yyyy-MM-dd", Locale.KOREA);
        Date date = new Date();
        String pattern = format.format(date);

        editorStr = editorStr + pattern;

        m_strExplain = m_strExplain + (fullName.substring((int)sceNameLen[0] + (int)opertedLen[0]));
        m_strExplain = m_strExplain + "\n";
        m_strExplain = m_strExplain + editorStr;

        editName.setText(m_strSceName);
        editExplain.setText(m_strExplain);

        // The boxes are only ever checked here, never cleared, so a false flag leaves their
        // current state.
        if(bProtected[0])		checkProtect.setControlChecked(1);
        if(bHide[0])			checkHide.setControlChecked(1);

        return true;
    }

    @Override
    public void init()
    {
        // context must be an HCell, or this cast throws.
        doc = ((HCell) context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_scenario_edit_.xml"));
    }

    public boolean IsSameScenarioName(String strName)
    {
        return doc.isSameScenarioName(strName);
    }

    @Override
    public void addListener()
    {
        super.addListener();

        if(ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strTemp = editName.getText().toString();
                    IsSameScenarioName(strTemp);

                    String strChangeCell = pickRangeEditChangeCell.getEditText().toString();

                    // An empty range shows an error box and leaves the dialog open.
                    if(strChangeCell.isEmpty())
                    {
                        new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),MessageBox.MessageBoxCategory.OkCategory , MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), context.getResources().getString(R.string.IDS_SCE_CHANGE_CELL_PLS)).show();
                        return;
                    }

                    String strMsg = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INVALID_REF);
                    String strMustCurSheet = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WARN_MUST_CURSHEET);
                    // Each failed check returns early, leaving the dialog open for correction.
                    boolean isCorrectRefChar = doc.parseEditCell(strChangeCell, strMsg);

                    if (!isCorrectRefChar) return;

                    isCorrectRefChar = doc.isThisSheetFormParseEditCell(strChangeCell, strMustCurSheet);

                    if(!isCorrectRefChar) return;

                    // The current selection is saved first, because the changing range is selected
                    // for a short time so isSelectCellOver32 can count its cells.
                    String curRef = doc.getSelection();

                    doc.setSelectionRef(strChangeCell);

                    strMsg = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SCE_TOO_MANY_CELL);
                    int[] iCount = new int[1];
                    boolean is32Over = doc.isSelectCellOver32(strMsg, iCount);

                    if(!is32Over) return;

                    doc.setSelectionRef(curRef);

                    // The fields go into the set that is shared with the parent, where the value
                    // dialog can read them. Check boxes are stored as 1 when checked and 0
                    // otherwise.
                    set.setString(16388, editName.getEditText().toString());
                    set.setString(16390, m_strUserName);
                    set.setString(16391, editExplain.getEditText().toString());
                    set.setString(16389, pickRangeEditChangeCell.getEditText().toString());
                    int pro = checkProtect.getControlChecked() == 1 ? 1 : 0;
                    int hidden = checkHide.getControlChecked() == 1 ? 1 : 0;
                    set.setInt(16392, 2, pro);
                    set.setInt(16393, 2, hidden);
                    set.setInt(16394, 5, iCount[0]);

                    // The value dialog opens while this dialog stays open.
                    ValueDoModal();

                }
            });
        }
        if(cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is shown and made modal again before this dialog closes, undoing
                    // setParentDlg and show.
                    mParentDlg.dialog.getNativeWidget().show();
                    mParentDlg.dialog.setModal(true);
                    dialog.dismiss();
                }
            });
        }

        // Registering this dialog lets the base class track which pick edit last had focus, which
        // onClickOwnCloseButton reads.
        pickRangeEditChangeCell.setOnFocusChangeListener(this);
        pickRangeEditChangeCellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves first so the pick that follows fills this edit.
                pickRangeEditChangeCell.requestFocus();
                togglePickRangeButtonImage(pickRangeEditChangeCellBtn);
                onPick(pickRangeEditChangeCellBtn);

            }
        });
        if(editName!= null)
            editName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // OK is enabled only while the name is not empty.
                    if(s != null && s.length() > 0)
                        ok.setEnabled(true);
                    else
                        ok.setEnabled(false);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
    }

    /**
     * The caption is the state: the select caption switches to the set bitmap and finish caption,
     * and any other caption switches back.
     */
    private void togglePickRangeButtonImage(Button pickButton) {
        if(pickButton.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))) {
            pickButton.setBitmap(setImage);
            pickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
        }
        else {
            pickButton.setBitmap(pickImage);
            pickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog openedDialog) {
        // When no pick is running, the close button works like Cancel, and it also reloads the
        // parent's data.
        if(!isPicked) {
            mParentDlg.dialog.getNativeWidget().show();
            mParentDlg.dialog.setModal(true);
            mParentDlg.initData();
            openedDialog.dismiss();
            return false;
        }

        Button picBtn = null;

        // This is the only pick edit, so picBtn stays null when the focus is elsewhere, and the
        // method then returns false.
        if(lastFocusPickRangeEdit == pickRangeEditChangeCell) picBtn = pickRangeEditChangeCellBtn;
        onPick(picBtn);
        if (picBtn != null) {
            picBtn.setBitmap(pickImage);
            picBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchUp(float mouseX, float mouseY) {
        // Shows the select caption again when a touch that moved ends with no pick running.
        if (!isPicked && isMoved && pickRangeEditChangeCell.isFocused())
            togglePickRangeButtonImage(pickRangeEditChangeCellBtn);

        super.onTouchUp(mouseX, mouseY);
    }

    @Override
    public void onTouchMove(float mouseX, float mouseY) {
        // Switches to the finish caption on the first move of a touch while the range edit has
        // focus.
        if (!isPicked && !isMoved && pickRangeEditChangeCell.isFocused())
            togglePickRangeButtonImage(pickRangeEditChangeCellBtn);

        super.onTouchMove(mouseX, mouseY);
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        // The parent is restored, and the base close runs, only while the parent dialog still has
        // a view context.
        if(mParentDlg.dialog.getViewContext() != null) {
            mParentDlg.dialog.getNativeWidget().show();
            mParentDlg.dialog.setModal(true);
            mParentDlg.initData();
            super.onCloseDialog(dialog);
        }
    }

    public void ValueDoModal()
    {
        // Builds the child in the same order this dialog needs: parent, init, controls, listeners,
        // show.
        DataScenarioEditValueDlg dlg = new DataScenarioEditValueDlg();
        dlg.setParentDlg(this);
        dlg.init();
        dlg.getControls();
        dlg.addListener();
        dlg.show();
    }

    /**
     * Must run before init, because init reads context, which is copied here.
     */
    public void setParentDlg(DataScenarioDlg parentDlg) {
        mParentDlg = parentDlg;
        context = mParentDlg.context;
        set = mParentDlg.set;
        actor = mParentDlg.actor;

        // The parent stays hidden until Cancel or one of the close paths shows it again.
        mParentDlg.dialog.getNativeWidget().hide();
    }

}
