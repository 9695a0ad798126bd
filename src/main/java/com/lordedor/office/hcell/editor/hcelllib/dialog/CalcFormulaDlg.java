/*
 * Steps through a formula's evaluation one sub-expression at a time, with one row per reference
 * level; each row shows a reference name, an "=" label and that level's formula text. restart asks
 * the native document for an analyzer at the position given by keys 16385 to 16387 of the set.
 * m_aRefInfo is a stack of analyzers: m_nSelected marks the level being worked on, and m_pNextRef
 * is the reference that level could step into. Calc evaluates the selected level's next
 * sub-expression and drops deeper rows, In pushes m_pNextRef, Out moves up one level and
 * calculates there, and OK releases every analyzer and closes. After each change, updateControls
 * rebuilds all rows and button states from the stack.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclFormulaAnalyzer;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;

public class CalcFormulaDlg extends HclDialog implements IControlListener {

    private Button			m_btnCalc;
    private Button			m_btnIn;
    private Button			m_btnOut;
    private DialogButton	m_btnOk;
    private Edit	m_edtDesc;
    /**
     * Index into m_aRefInfo of the level being calculated. setCurrRefInfo sets it and resets the
     * italic range.
     */
    private int		m_nSelected;
    /**
     * Start and length of the italic mark on the part calculated last in the selected row. A
     * length of 0 means no mark.
     */
    private int		m_nCalcedPos;
    private int		m_nCalcedLen;
    /**
     * Whether m_btnCalc shows the restart caption; while this is true, doCalc restarts instead of
     * calculating.
     */
    private boolean				m_bNeedsRestart;
    private LinearPanel     linear;

    private static final int CONTENT_EDIT_WIDTH_SIZE = 200;
    private static final int CONTENT_EDIT_HEIGHT_SIZE = 100;
    private static final int CELL_EDIT_SIZE = 150;

    private RelativeLayout.LayoutParams rowLayoutParams;
    private LinearLayout.LayoutParams cellLinearLayoutParams;
    private RelativeLayout.LayoutParams contentEditFillLayoutParams = null;
    private RelativeLayout.LayoutParams contentEditFitLayoutParams = null;
    private Edit lastContentEdit = null;

    /**
     * Analyzers for each shown level, root first. Each entry gets nativeAddRef when added and
     * release when removed.
     */
    private ArrayList<HclFormulaAnalyzer> m_aRefInfo = new ArrayList<HclFormulaAnalyzer>();
    /**
     * Analyzer for the reference the selected level points to next. setNextSubExp releases and
     * replaces it, and null disables In.
     */
    private HclFormulaAnalyzer m_pNextRef = null;

    /**
     * Length of gRefColorTable. Row colours cycle by index modulo 7.
     */
    private int gRefColorTableItems=7;
    private int[]	gRefColorTable = {
            Color.rgb(0, 0, 255), Color.rgb(0, 128, 0), Color.rgb(153, 0, 204), Color.rgb(128, 0, 0),
            Color.rgb(0, 204, 51), Color.rgb(255, 102, 0), Color.rgb(204, 0, 153)
    };

    @Override
    public void show() {
        // The layout params must exist before restart builds rows, so they are made before the
        // popup is shown.
        initControl();

        if (dialog != null) {
            dialog.showAtLocation(
                    FrameEngine.getInstance().getFrame(),
                    Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();

        Loader loader = Loader.getInstance();
        dialog = loader.loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_calc_formula_dlg.xml"));
    }

    @Override
    public void getControls() {
        linear = (LinearPanel)findById("{" + "HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDC_STATIC" + "}");

        m_btnCalc =  (Button)findById("{" + "HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDC_CALC" + "}");
        m_btnIn =  (Button)findById("{" + "HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDC_IN" + "}");
        m_btnOut =  (Button)findById("{" + "HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDC_OUT" + "}");
        m_edtDesc = (Edit) findById("{" + "HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALC_NEXT_SUBEXP" + "}");

        m_btnOk = (DialogButton)findById("{" + "HCell___HclActionBase___ActionBase___IDD_CALC_FORMULA_IDOK" + "}");
    }

    @Override
    public void addListener() {
        m_btnCalc.setControlListener(this);
        m_btnIn.setControlListener(this);
        m_btnOut.setControlListener(this);
        m_btnOk.setControlListener(this);
    }

    private void initControl(){
        initLayoutParams();

        restart();
    }

    private void restart(){
        int nStartRow;
        int nStartCol;
        int nEndRow;
        HclFormulaAnalyzer pRef=null;

        HCell activity = (HCell) context;
        HclDoc doc = activity.mHclViewLayout.doc;

        nStartRow = set.getInt(16385);
        nStartCol = set.getInt(16386);
        nEndRow = set.getInt(16387);

        // A native handle of 0 means no analyzer.
        long refAnalyHandle = doc.nativeGetFormulaAnalyzer(doc.handle, nStartRow, nStartCol, nEndRow);

        if(refAnalyHandle!=0)
            pRef = new HclFormulaAnalyzer(refAnalyHandle);

        // Without an analyzer for the cell there is nothing to work out: the rows stay as they
        // are and only OK is left on.
        if(pRef == null) {
            m_btnCalc.setControlEnabled(false);
            m_btnIn.setControlEnabled(false);
            m_btnOut.setControlEnabled(false);
            return;
        }

        // Releases every old level before the new root is pushed.
        removeRefInfo(m_aRefInfo.size());

        addRefInfo(pRef);
        updateControls();
        // This release pairs with the nativeAddRef in addRefInfo, and the list keeps its entry.
        pRef.release();
    }

    private void addRefInfo(HclFormulaAnalyzer pRef){
        // After storing, the new last entry becomes the selected level, and its next reference is
        // looked up.
        pRef.nativeAddRef(pRef.handle);
        m_aRefInfo.add(pRef);
        setCurrRefInfo(m_aRefInfo.size()-1);
    }

    private void updateControls(){
        // All rows are rebuilt from the stack. lastContentEdit is cleared so the first new row
        // does not reshape an edit from the old rows.
        linear.clear();
        lastContentEdit = null;

        for( int i=0 ; i<m_aRefInfo.size() ; i++ ) {
            updateEditorText(i);
        }

        updateButtons();

        // scroll to bottom
        final VertScrollPanel.VertScrollPanelImpl scrollPanel  = (VertScrollPanel.VertScrollPanelImpl)linear.getNativeWidget().getParent().getParent();
        scrollPanel.post(new Runnable() {

            @Override
            public void run() {
                scrollPanel.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void updateButtons(){
        int nMsgId;
        boolean bReferToFormulaCell;
        boolean bNextSubExpressionExists;
        boolean bNeedsRestart;
        HclFormulaAnalyzer currentRef;

        bReferToFormulaCell = false;
        bNextSubExpressionExists = false;

        // 버튼 체킹
        currentRef = m_aRefInfo.get(m_nSelected);
        // Message choice: an empty referenced cell gives the empty-cell text, a non-formula cell
        // the constant-cell text, and a formula cell the next-sub-expression text.
        nMsgId = R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALC_NEXT_SUBEXP;
        boolean bCell = currentRef.nativeIsReferToEmptyCell(currentRef.handle);

        if (bCell) {
            nMsgId = R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALC_EMPTY_CELL;
        }
        else {
            bReferToFormulaCell = currentRef.nativeIsReferToFormulaCell(currentRef.handle);
            if(bReferToFormulaCell == true) {
                // A next sub-expression counts only when it is non-null and non-empty.
                bNextSubExpressionExists = (currentRef.getNextSubExpression() != null && !currentRef.getNextSubExpression().isEmpty() );
            }
            else {
                nMsgId = R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALC_CONST_CELL;
            }
        }

        // Restart is offered only at the root level, when the formula has no sub-expression left
        // and nativeGetCalcedSubExpression is non-zero. The caption changes only when this flag
        // changes.
        bNeedsRestart = m_nSelected==0 && bReferToFormulaCell && !bNextSubExpressionExists && currentRef.nativeGetCalcedSubExpression(currentRef.handle)!= 0;
        if(m_bNeedsRestart != bNeedsRestart) {
            int nCaptionId = (bNeedsRestart)?R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALCFML_RESTART :R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_CALCFML_CALC;
            m_btnCalc.setCaption(context.getResources().getString(nCaptionId));
            m_btnCalc.requestLayout();
            m_btnCalc.invalidateView();
            m_bNeedsRestart = bNeedsRestart;
        }

        // Calc stays enabled while a restart is pending. In needs m_pNextRef, and Out needs a
        // level above the selected one.
        bNextSubExpressionExists =  bNextSubExpressionExists|| bNeedsRestart;
        m_btnCalc.setControlEnabled((bNextSubExpressionExists));
        m_btnIn.setControlEnabled((m_pNextRef != null));
        m_btnOut.setControlEnabled((m_nSelected>0));

        String strMsg = context.getResources().getString(nMsgId);
        m_edtDesc.setText(strMsg);
    }

    private void updateEditorText(int nIndex) {
        HclFormulaAnalyzer pRef;
        // nativeGetNextSubExpressionPos fills this with the start and length of the next
        // sub-expression.
        int iStartPos[] = new int[2];

        pRef = m_aRefInfo.get(nIndex);

        String caption = pRef.getRefName();
        String subExpression = pRef.getFormulaString();

        SpannableStringBuilder spannableCaption = new SpannableStringBuilder(caption);
        SpannableStringBuilder spannableSubExpression = new SpannableStringBuilder(subExpression);

        // 참조 색상 부여
        if(pRef.nativeGetNextSubExpressionPos(pRef.handle, iStartPos )) {
            spannableSubExpression.setSpan( new UnderlineSpan(), iStartPos[0], iStartPos[0]+iStartPos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The sub-expression is coloured only when a deeper row exists, using colour nIndex
            // mod 7. The deeper row's name uses (its index - 1) mod 7, so the two colours match;
            // for example, row 8's part and row 9's name both use colour 1.
            if( nIndex+1 < m_aRefInfo.size() ) {
                spannableSubExpression.setSpan( new ForegroundColorSpan(gRefColorTable[nIndex%gRefColorTableItems]), iStartPos[0], iStartPos[0]+iStartPos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 계산 표시 부여
        if(  nIndex == m_nSelected && m_nCalcedLen != 0 ) {
            spannableSubExpression.setSpan( new StyleSpan(Typeface.ITALIC), m_nCalcedPos, m_nCalcedPos+m_nCalcedLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        }

        // 참조 셀 이름 색상 부여
        if( nIndex > 0 ) {
            spannableCaption.setSpan( new ForegroundColorSpan(gRefColorTable[(nIndex-1)%gRefColorTableItems]), 0, spannableCaption.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        addRow(spannableCaption, spannableSubExpression);
    }

    private void setCurrRefInfo(int nIndex) {
        m_nSelected = nIndex;
        // Changing level drops the italic mark, and the new level's next reference is then looked
        // up.
        m_nCalcedPos = 0;

        m_nCalcedLen = 0;

        setNextSubExp();
    }


    private void setNextSubExp() {
        HclFormulaAnalyzer pCalc = (HclFormulaAnalyzer)m_aRefInfo.get(m_nSelected);

        // Any earlier next reference is released first, so at most one is held.
        if( m_pNextRef != null ) {
            m_pNextRef.release();
            m_pNextRef = null;
        }

        if( pCalc != null ) {
            long handle = pCalc.nativeGetNextRefAnalyzer(pCalc.handle);
            m_pNextRef = (handle != 0) ? new HclFormulaAnalyzer(handle) : null;
            // Below the root, a next reference whose non-empty name matches any level from the
            // root to the selected one is dropped, which leaves In disabled for a reference
            // already on the stack.
            if( m_pNextRef != null && m_nSelected > 0  ) {
                String caption = m_pNextRef.getRefName();
                for( int i=0 ; i <=m_nSelected ; i++ ) {
                    HclFormulaAnalyzer pCalc1 = (HclFormulaAnalyzer)m_aRefInfo.get(i);
                    String caption1 = pCalc1.getRefName();
                    if(  !caption.isEmpty() && caption.compareTo(caption1) == 0 ) {
                        m_pNextRef.release();
                        m_pNextRef = null;
                        return;
                    }
                }
            }
        }
    }

    private void removeRefInfo(int nRefInfo) {
        HclFormulaAnalyzer pRef;
        // Pops nRefInfo entries from the end and releases each one. Counts above the size are
        // clamped to the size, and 0 or less removes nothing. For example, size 4 with level 1
        // selected gives 4 - 2 = 2 pops, which leaves levels 0 and 1.
        int nSize = m_aRefInfo.size()-1;

        if (nRefInfo > nSize+1 ) {
            nRefInfo = m_aRefInfo.size();
        }

        while (nRefInfo > 0) {
            nRefInfo--;
            int nIndex = m_aRefInfo.size() - 1;
            pRef =  m_aRefInfo.get(nIndex);
            pRef.release();
            m_aRefInfo.remove(nIndex);
        }
    }

    private void addRow(SpannableStringBuilder contentCaption, SpannableStringBuilder contentSubExpression) {

        if(lastContentEdit != null) {
            // The previous row's content edit changes from the tall multiline box to a single line
            // and moves into its row's horizontal cell panel, after the name and the "=" label.
            ViewParent currentParent = (ViewParent)lastContentEdit.getParent();
            RelativeLayout relativePane = (RelativeLayout)currentParent;
            lastContentEdit.setLayoutParams(contentEditFitLayoutParams);

            lastContentEdit.setMultiline(false);
            lastContentEdit.setGravity(Gravity.CENTER_VERTICAL);
            relativePane.removeView(lastContentEdit); // edit 으로 부터 relative 를 분리시킨후

            LinearLayout linearParent =  (LinearLayout)relativePane.getChildAt(0);
            linearParent.addView(ControlUtil.toView(lastContentEdit), new LinearLayout.LayoutParams(DisplayUtil.pixelFromDP(CONTENT_EDIT_WIDTH_SIZE), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Each row is a RelativeLayout that holds the cell panel and the content edit; the rule in
        // contentEditFillLayoutParams places the edit beside the panel.
        RelativeLayout rowPanel = new RelativeLayout(context);
        rowPanel.setLayoutParams(rowLayoutParams);

        LinearLayout cellPanel = new LinearLayout(context);
        cellPanel.setId(1);
        cellPanel.setOrientation(LinearLayout.HORIZONTAL);
        cellPanel.setLayoutParams(cellLinearLayoutParams);

        Edit edRefCellName = new Edit(context, linear.getSkin());
        Label emphasisLabel = new Label(context, linear.getSkin());
        Edit edContent = new Edit(context, linear.getSkin());
        edContent.setMultiline(true);
        edContent.setLayoutParams(contentEditFillLayoutParams);

        emphasisLabel.setCaption("=");
        edRefCellName.append(contentCaption);
        edContent.append(contentSubExpression);
        edRefCellName.setControlWidth(DisplayUtil.pixelFromDP(CELL_EDIT_SIZE));
        edContent.setGravity(Gravity.TOP);

        cellPanel.addView(edRefCellName);

        cellPanel.addView(ControlUtil.toView(emphasisLabel), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rowPanel.addView(cellPanel);
        rowPanel.addView(edContent);

        edRefCellName.setEditable(false);
        edContent.setEditable(false);

        // Only the newest row keeps its tall multiline content, and the next addRow call collapses
        // it.
        lastContentEdit = edContent;
        linear.getNativeWidget().addView(rowPanel);
    }

    private void initLayoutParams() {
        // In right-to-left locales, the content edit goes to the left of the cell panel instead of
        // the right.
        int nRule = RelativeLayout.RIGHT_OF;

        HCell activity = (HCell) context;

        if(activity.mHclViewLayout.view.isLocaleRtoL()) {
            nRule = RelativeLayout.LEFT_OF;
        }

        contentEditFillLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.pixelFromDP(CONTENT_EDIT_WIDTH_SIZE), DisplayUtil.pixelFromDP(CONTENT_EDIT_HEIGHT_SIZE));
        contentEditFillLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentEditFillLayoutParams.addRule(nRule, 1); // cellPanel 을 id 1 로 설정하였기 때문에 지정

        contentEditFitLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.pixelFromDP(CONTENT_EDIT_WIDTH_SIZE), RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentEditFitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentEditFitLayoutParams.addRule(nRule, 1); // cellPanel 을 id 1 로 설정하였기 때문에 지정

        cellLinearLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void onOk() {
        // Releases the levels from the last one down to the root before closing.
        for (int nRef = m_aRefInfo.size() - 1; nRef >= 0; nRef--) {
            HclFormulaAnalyzer handle = (HclFormulaAnalyzer) m_aRefInfo.get(nRef);
            handle.release();

            m_aRefInfo.remove(nRef);
        }

        dialog.dismiss();
    }

    private void doCalc(){
        // While the button shows restart, pressing it rebuilds the stack from the cell instead of
        // calculating.
        if(m_bNeedsRestart) {
            restart();
            return;
        }

        calc();
    }

    private void calc() {
        String oldSubExpression, newSubExpression, nextSubExpression;

        HclFormulaAnalyzer pCalc = m_aRefInfo.get(m_nSelected);
        oldSubExpression = pCalc.getFormulaString();
        nextSubExpression = pCalc.getNextSubExpression();
        pCalc.nativeCalcNextSubExpression(pCalc.handle);
        newSubExpression = pCalc.getFormulaString();
        // The italic range covers the result of the step: it starts where the old sub-expression
        // was, and its length is the sub-expression length plus the change in total length. For
        // example, old "1+(2+3)", next "2+3" and new "1+(5)" give position 3 and length 3+5-7 = 1,
        // which marks "5".
        if( nextSubExpression != null ) {
            m_nCalcedPos = oldSubExpression.indexOf(nextSubExpression);
            m_nCalcedLen = nextSubExpression.length() + newSubExpression.length() - oldSubExpression.length();
        }

        // m_pNextRef is refreshed from the changed formula, then every row below the selected one
        // is dropped before the redraw.
        setNextSubExp();
        removeRefInfo(m_aRefInfo.size() - (m_nSelected + 1));
        updateControls();
    }

    private void doIn() {
        // Drops the rows below the selected level, then pushes m_pNextRef as the new selected
        // level.
        removeRefInfo(m_aRefInfo.size() - (m_nSelected+1));
        addRefInfo(m_pNextRef);
        updateControls();
    }

    private void doOut() {
        // Selects the parent level, then runs Calc on it, or restarts if a restart is pending.
        setCurrRefInfo(m_nSelected-1);
        doCalc();
    }

    @Override
    public void doActor(final String controlName, final IControl control) {


        // Buttons are matched by control identity, and any other control is ignored.
        if(control == m_btnCalc) {
            this.doCalc();
        }
        else if(control == m_btnIn) {
            this.doIn();
        }
        else if(control == m_btnOut) {
            this.doOut();
        }
        else if(control == m_btnOk) {
            this.onOk();
        }
    }
}
