/*
 * Edits the values a scenario stores for its changing cells. setParentDlg takes the parent
 * dialog's context, parameter set and actor and hides the parent. show() then runs initData, which
 * turns the range in the set into absolute cell names and gathers one value per cell. It builds a
 * label and edit row for each cell in the scroll panel. When setCellValueFromNewRange reports
 * true, an error box appears first and this dialog opens once it is dismissed. OK writes the cell
 * positions and edited texts into the selected scenario's record and reopens the grandparent
 * dialog with refreshed data; Cancel reopens it without writing.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;
import java.util.Vector;

public class DataScenarioEditValueDlg extends HclDialog implements Dialog.IDialogListener {
    /**
     * Absolute cell names, one per dialog row, rebuilt by SetRangtoCellArry on every initData; the
     * OK handler splits them back into column and row parts.
     */
    public Vector<String> m_AryCellNames = new Vector<>();
    private HclDoc doc;
    /**
     * Set by MakeSecTempData from setCellValueFromNewRange; when true, show() opens the error box
     * before the dialog.
     */
    boolean bExistFormula = false;
    /**
     * Offset that CalcEditCtrlPos subtracts once the row count exceeds it.
     */
    private final static int EBOXCNT = 5;

    private DataScenarioEditDlg mParentDlg;
    private VertScrollPanel verticalScroll;
    private Label[] sceval;
    private Edit[] editsceval;
    private DialogButton ok;
    private DialogButton cancel;
    /**
     * Row count read from the set; it sizes the label and edit arrays and bounds every write loop
     * in the OK handler.
     */
    private int m_nCnt;
    /**
     * Index of the selected scenario, passed to every doc scenario read and write.
     */
    private int m_nCurSel;
    /**
     * Initial edit text per row, indexed like m_AryCellNames.
     */
    private ArrayList<String> m_pSceData;

    @Override
    public void show() {
        initData();

        // The dialog is still shown after the error box in either case: both of the box's
        // listeners call showAtLocation, so the box only warns.
        if( bExistFormula )
        {
            showMessageBox();
        }
        else
        {
            if(null != dialog) {
                dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
            }
        }
    }

    public void showMessageBox() {
        MessageBox.Builder messageBoxBuilder = new MessageBox.Builder(context,
                FrameEngine.getInstance().getFrame(),
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.ErrorType,
                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
                context.getResources().getString(R.string.IDS_MODIFYCELL_HAS_FORMULA));

        messageBoxBuilder.setMessageBoxListener(new Dialog.IDialogListener() {
            @Override
            public void onCloseDialog(Dialog dialog) {
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                if(null != DataScenarioEditValueDlg.this.dialog) {
                    DataScenarioEditValueDlg.this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
                }
                return false;
            }
        });
        messageBoxBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType messageBoxButtonType) {
                if(null != DataScenarioEditValueDlg.this.dialog) {
                    DataScenarioEditValueDlg.this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
                }
            }
        });
        messageBoxBuilder.show();
    }

    /**
     * The set and context copied here are the ones every later set read and the init cast use. The
     * parent stays hidden until OK, Cancel or onCloseDialog dismisses it.
     */
    public void setParentDlg(DataScenarioEditDlg mParentDlg) {
        this.mParentDlg = mParentDlg;
        this.context = mParentDlg.context;
        this.set = mParentDlg.set;
        this.actor = mParentDlg.actor;

        this.mParentDlg.dialog.getNativeWidget().hide();
    }

    public void initData() {
        m_nCnt = set.getInt(16394);

        m_nCurSel = set.getInt(16416);

        // Order matters: SetCtrlsData fills m_AryCellNames, MakeSecTempData matches values against
        // those names, and initDynamicControls reads both lists.
        SetCtrlsData();

        MakeSecTempData();

        initDynamicControls();
    }

    public void initDynamicControls() {
        // Clearing first keeps rows from an earlier show() from piling up under the new grid.
        verticalScroll.clear();
        Grid grid = new Grid(context, ok.getSkin());
        ColDef colEBox = new ColDef(context, ok.getSkin());
        ColDef colVal = new ColDef(context, ok.getSkin());
        colEBox.setHeight(-1);
        grid.addColDef(colEBox);
        grid.addColDef(colVal);

        sceval = new Label[m_nCnt];
        editsceval = new Edit[m_nCnt];
        // Both m_AryCellNames and m_pSceData must hold at least m_nCnt entries, because get throws
        // past their end.
        for(int i = 0; i < m_nCnt; i++) {
            Row row = new Row(context, ok.getSkin());
            grid.addRow(row);

            sceval[i] = new Label(context, ok.getSkin());
            sceval[i].setContainerType(Attribute.ContainerType.Dialog);
            sceval[i].setControlHeight(-1);
            if (m_AryCellNames.get(i) != null) {
                if (m_AryCellNames.get(i).toString().isEmpty()) {
                    sceval[i].setCaption("");
                } else {
                    sceval[i].setCaption(m_AryCellNames.get(i).toString());
                }

            } else {
                sceval[i].setCaption("");
            }

            editsceval[i] = new Edit(context, ok.getSkin());
            editsceval[i].setContainerType(Attribute.ContainerType.Dialog);
            // Unlike the cell name, a null entry here is not checked, so it would throw on
            // toString.
            if (m_pSceData.get(i).toString().isEmpty()) {
                editsceval[i].setText("");
            } else {
                editsceval[i].setText(m_pSceData.get(i).toString());
            }

            editsceval[i].setFocusable(true);

            row.addColumn(sceval[i]);
            row.addColumn(editsceval[i]);
        }

        verticalScroll.add(grid);
    }

    public void SetCtrlsData() {
        String sRangeStr = set.getString(16389);

        // The first '$' stops the copy. Only a range with no '$' at all replaces cellRange. For example
        // "A1:B2" becomes "$A$1:$B$2", the form SetRangtoCellArry needs.
        String cellRange = sRangeStr;
        int i, len;
        String tempStr;
        len = sRangeStr.length();
        String sMaxCell = "";

        for (i = 0; i < len; i++) {
            tempStr = "" + sRangeStr.charAt(i);
            if (tempStr.equals("$")) {
                break;
            } else if (!tempStr.equals(":")) {
                // A '$' is inserted at the start, after any non-alphanumeric character, and
                // wherever letters switch to digits or back.
                if (i == 0 || !Character.isLetterOrDigit(sRangeStr.charAt(i - 1))
                        || Character.isDigit(sRangeStr.charAt(i)) != Character.isDigit(sRangeStr.charAt(i - 1))) {
                    sMaxCell += "$";
                }
                sMaxCell += tempStr;
            } else {
                sMaxCell += tempStr;
            }
        }
        // Without any '$' the range is rewritten in absolute form
        if (i >= len) {
            cellRange = sMaxCell;
        }
        SetRangtoCellArry(cellRange, m_AryCellNames);
    }

    public void MakeSecTempData() {

        int i;
        String refstr;
        // Cell names of the positions the scenario already stores, in pair order, so index j here
        // is also the index of that cell's stored value.
        Vector<String> storedCells = new Vector<String>();
        int storedCellCount;

        long[] resx = new long[1];
        long[] firstEditRow = new long[1];
        long[] firstEditCol = new long[1];
        long[] canvasTableViewID = new long[1];

        boolean[] colByRow = new boolean[1];
        boolean[] summaryInLine = new boolean[1];
        StringBuffer sname = new StringBuffer();

        int row, col;
        // resx[0] receives the number of stored cells; the other outputs are read but not used
        // below.
        doc.getSceDataInfo(m_nCurSel, resx, colByRow, summaryInLine, firstEditRow, firstEditCol, canvasTableViewID, sname);

        m_pSceData = new ArrayList<String>();

        // The step is two because kind-1 data holds flattened row/column pairs. For example
        // resx[0]=2 gives indices 0,1 for the first cell and 2,3 for the second.
        for (i = 0; i < 2 * resx[0]; i++, ++i) {
            StringBuffer outbuffer = new StringBuffer();
            doc.getSceDataArray(m_nCurSel, 1L, outbuffer, i);
            row = Integer.valueOf(outbuffer.toString());

            StringBuffer outbuffer2 = new StringBuffer();
            doc.getSceDataArray(m_nCurSel, 1L, outbuffer2, i + 1);
            col = Integer.valueOf(outbuffer2.toString());

            String cellPositon = doc.refUnparseCell(row, col, true);
            storedCells.add(cellPositon);
        }

        storedCellCount = storedCells.size();
        int cellNameCount;

        cellNameCount = m_AryCellNames.size();

        ArrayList<Integer> cntAry = new ArrayList<Integer>(cellNameCount);
        ArrayList<Integer> cntAry2 = new ArrayList<Integer>(cellNameCount);

        // For each dialog cell, cntAry marks whether the scenario already stores it and cntAry2
        // keeps the stored index; if a name occurs twice among the stored cells, the last match
        // wins.
        for (i = 0; i < cellNameCount; i++) {
            refstr = m_AryCellNames.get(i);
            cntAry.add(0);
            cntAry2.add(0);
            for (int j = 0; j < storedCellCount; j++) {
                if (refstr.equals(storedCells.get(j))) {
                    cntAry.set(i, 1);
                    cntAry2.set(i, j);
                }
            }
        }

        String newRange = set.getString(16389);
        String strRange = newRange;

        // The item set is created and put back into set when missing, so setCellValueFromNewRange
        // always has a target to fill.
        HncParameterSet newValueSet = set.getItemSet(2153);
        if (newValueSet == null) {
            newValueSet = new HncParameterSet(2153);
            set.setItemSet(2153, newValueSet);
        }

        //new Range String 의 셀 영역들로부터 현재 시나리오의 데이터(데이터벨류)들을 얻어냄
        bExistFormula = doc.setCellValueFromNewRange(newValueSet, strRange);

        if (newValueSet.itemExists(28672)) {
            HncParameterArray newValueArr = newValueSet.getItemArray(28672);
            if (newValueArr != null) {
                int nCnt = HncParameterArray.nativeGetCount(newValueArr.handle);
                // m_pSceData first gets the values taken from the sheet; the loop below then
                // overwrites rows the scenario already stores. If item 28672 is absent, m_pSceData
                // stays empty.
                for (i = 0; i < nCnt; i++) {
                    String cellStr = newValueArr.getString(i);
                    m_pSceData.add(cellStr);
                }
                nCnt = cntAry.size();
                int index = 0;
                for (i = 0; i < nCnt; i++) {
                    // Example: if m_AryCellNames[3] equals storedCells[1], row 3 shows the kind-2
                    // value at index 1 instead of the sheet value. This assumes m_pSceData already
                    // has an entry at i, since set throws otherwise.
                    if (cntAry.get(i) == 1) {
                        index = cntAry2.get(i);
                        StringBuffer value = new StringBuffer();
                        doc.getSceDataArray(m_nCurSel, 2L, value, index);
                        String newstr = value.toString();
                        m_pSceData.set(i, newstr);
                    }
                }

            }
        }

    }

    /**
     * Example: with m_nCnt=8, pos 7 gives 2; with m_nCnt=5 or fewer, pos is returned unchanged.
     */
    public int CalcEditCtrlPos(int pos) {
        int res;
        if (m_nCnt <= EBOXCNT) {
            res = pos;
        } else {
            res = pos - EBOXCNT;
        }

        return res;
    }

    /**
     * Expands a '$'-anchored range into cell names in vs and returns their count. Characters count
     * toward a coordinate only after a '$', so an unanchored part leaves every position at 0;
     * SetCtrlsData adds the anchors for this reason.
     */
    public int SetRangtoCellArry(String range, Vector<String> vs) {
        int i, len, pos = 1, dollarCnt, posCol, posRow, posCol2, posRow2;
        int start = 0;
        String tempStr, midStr = "";

        vs.clear();
        len = range.length();
        // The part count is the comma count plus one, so an empty range still makes one pass.
        for (i = 0; i < len; i++) {
            if (range.charAt(i) == ',') {
                pos++;
            }
        }
        for (int n = 1; n <= pos; n++) {
            midStr = "";
            dollarCnt = posCol = posRow = posCol2 = posRow2 = 0;
            // Each pass parses the next comma-separated part of the range
            for (i = start; i < len; i++) {
                tempStr = "" + range.charAt(i);
                if (tempStr.equals(":")) {
                    continue;
                } else if (tempStr.equals("$")) {
                    ++dollarCnt;
                    midStr = "";
                    continue;
                } else if (tempStr.equals(",")) {
                    start = i + 1;
                    break;
                } else {
                    // The coordinate is reparsed on each appended character, so the last parse
                    // covers the whole token. Example "$A$1:$B$2": dollarCnt 1 to 4 fill the
                    // column from A, the row from 1, the second column from B and the second row
                    // from 2.
                    midStr += tempStr;
                    if (dollarCnt == 1) {
                        posCol = GetColNumber(midStr);
                    }
                    if (dollarCnt == 2) {
                        posRow = GetRowNumber(midStr);
                    }
                    if (dollarCnt == 3) {
                        posCol2 = GetColNumber(midStr);
                    }
                    if (dollarCnt == 4) {
                        posRow2 = GetRowNumber(midStr);
                    }
                }
            }
            // A part with no second column becomes one cell. Otherwise the rectangle is listed row
            // by row, so A1:B2 yields A1, B1, A2, B2; an end row above the start row adds nothing.
            if (posCol2 == 0) {
                String cellNameStr = doc.refUnparseCell(posRow, posCol, true);
                vs.add(cellNameStr);
            } else {
                int row_size = posRow2 - posRow + 1;
                int col_size = posCol2 - posCol + 1;
                for (int row = posRow; row < posRow + row_size; row++) {
                    for (int q = posCol; q < posCol + col_size; q++) {
                        String cellNameStr = doc.refUnparseCell(row, q, true);
                        vs.add(cellNameStr);
                    }
                }
            }
        }
        return vs.size();
    }

    public int GetColNumber(String columnPart) {
        return doc.nativeRefParseCol(doc.handle, columnPart);
    }

    public int GetRowNumber(String rowPart) {
        return doc.nativeRefParseRow(doc.handle, rowPart);
    }

    @Override
    public void init() {
        // Requires context to be the HCell activity; the document comes from its view layout.
        doc = ((HCell) context).mHclViewLayout.doc;

        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_scenario_editvalue_.xml"));
    }

    @Override
    public void getControls() {
        verticalScroll = (VertScrollPanel) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_SCROLL}");
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDCANCEL}");
    }

    @Override
    public void addListener() {
        if(null != ok) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int c, i, j;
                    int k1;

                    long nCount = DataScenarioEditValueDlg.this.m_nCnt;
                    String changingCells = DataScenarioEditValueDlg.this.set.getString(16388);
                    String newRange = DataScenarioEditValueDlg.this.set.getString(16391);
                    String viewCell = DataScenarioEditValueDlg.this.set.getString(16390);
                    boolean mblColByRow = DataScenarioEditValueDlg.this.set.getInt(16392) > 0;
                    boolean mblSummaryByLine = DataScenarioEditValueDlg.this.set.getInt(16393) > 0;


                    long changingCellCount = changingCells.length();
                    long newRangeCount = newRange.length();
                    long viewCellCount = viewCell.length();
                    // The three strings are joined in the order changing, view, new range, and
                    // their lengths are passed separately alongside.
                    String scenarioState = changingCells + viewCell + newRange;

                    // The header with count m_nCnt is written first, then m_nCnt row/column pairs
                    // and m_nCnt values. This is the layout MakeSecTempData reads back through
                    // getSceDataInfo and getSceDataArray.
                    doc.nativeSetSceDataInfo(doc.handle, m_nCurSel, nCount, mblColByRow, mblSummaryByLine, changingCellCount, newRangeCount, viewCellCount, scenarioState);
                    // c advances by two per cell, so cell i's row goes to kind-1 index 2i and its
                    // column to 2i+1; for example cell 2 uses indices 4 and 5.
                    for (c = 0, i = 0; i < DataScenarioEditValueDlg.this.m_nCnt; c += 2, ++i) {
                        k1 = 1;
                        String cellStr = DataScenarioEditValueDlg.this.m_AryCellNames.get(i);
                        String rowPart = "";
                        String columnPart = "";

                        // '$' toggles between the row part (rowPart) and the column part (columnPart)
                        for (j = 0; j < cellStr.length(); j++) {
                            String tempStr = "" + cellStr.charAt(j);
                            // Example "$A$1": the first '$' switches to the column part and
                            // collects "A", the second switches back and "1" lands in rowPart.
                            if (tempStr.equals("$")) {
                                if (k1 == 1) {
                                    k1 = 2;
                                } else {
                                    k1 = 1;
                                }
                                continue;
                            } else if (k1 == 2) {
                                columnPart += tempStr;
                                continue;
                            } else {
                                rowPart += tempStr;
                                continue;
                            }
                        }

                        String rowNumber = String.valueOf(DataScenarioEditValueDlg.this.GetRowNumber(rowPart));
                        DataScenarioEditValueDlg.this.doc.setSceDataArray(DataScenarioEditValueDlg.this.m_nCurSel, 1, rowNumber, c);
                        String columnNumber = String.valueOf(DataScenarioEditValueDlg.this.GetColNumber(columnPart));
                        DataScenarioEditValueDlg.this.doc.setSceDataArray(DataScenarioEditValueDlg.this.m_nCurSel, 1, columnNumber, c + 1);
                    }


                    // Values are written by row index i, matching the index of the row/column pair
                    // written above.
                    for (i = 0; i < DataScenarioEditValueDlg.this.m_nCnt; i++) {
                        String value = editsceval[i].getEditText().toString();
                        DataScenarioEditValueDlg.this.doc.setSceDataArray(DataScenarioEditValueDlg.this.m_nCurSel, 2, value, i);
                    }

                    // The grandparent dialog is shown again and reloaded so it reflects the new
                    // values before both dialogs close.
                    DataScenarioEditValueDlg.this.mParentDlg.mParentDlg.dialog.getNativeWidget().show();
                    DataScenarioEditValueDlg.this.mParentDlg.mParentDlg.dialog.setModal(true);
                    DataScenarioEditValueDlg.this.mParentDlg.mParentDlg.initData();
                    DataScenarioEditValueDlg.this.mParentDlg.dialog.dismiss();
                    DataScenarioEditValueDlg.this.dialog.dismiss();
                }
            });
        }

        if(null != cancel) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Same reopening as OK, but nothing is written and the grandparent is not
                    // reloaded.
                    DataScenarioEditValueDlg.this.mParentDlg.mParentDlg.dialog.getNativeWidget().show();
                    DataScenarioEditValueDlg.this.mParentDlg.mParentDlg.dialog.setModal(true);
                    DataScenarioEditValueDlg.this.mParentDlg.dialog.dismiss();
                    DataScenarioEditValueDlg.this.dialog.dismiss();
                }
            });
        }

        // This dialog's own close goes to onCloseDialog, which restores the grandparent the same
        // way Cancel does.
        dialog.setDialogListener(this);
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        // Restoring happens only while the grandparent still has a view context; the sheet view is
        // then redrawn in full.
        if(null != this.mParentDlg.mParentDlg.dialog.getViewContext()) {
            this.mParentDlg.mParentDlg.dialog.getNativeWidget().show();
            this.mParentDlg.mParentDlg.dialog.setModal(true);
            this.mParentDlg.dialog.dismiss();
            ((HCell)context).mHclViewLayout.view.invalidateAll();
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        return false;
    }
}
