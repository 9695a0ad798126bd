/*
 * Runs the scenario manager dialog for the open spreadsheet document: it lists the document's
 * scenarios, shows the selected one's changing cells and explanation text, and opens child dialogs
 * to add, edit or summarize scenarios. init must run first to bind the context, the shared
 * argument set, the document and the loaded dialog; getControls then binds the widgets,
 * addListener wires them, and show calls initData and puts the dialog on screen. DisplaySceInfo is
 * the refresh path, called on start, after a delete and on every list selection. When sheet
 * protection is on, m_pDummyListIndex maps list rows back to scenario indexes.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

import java.util.ArrayList;

public class DataScenarioDlg extends HclDialog {
    /**
     * Return code the document calls give on success; any other value makes the calling method
     * stop early.
     */
    private static final int SSERROR_NONE = 0;
    private Button add;
    private DialogButton cancel;
    private Edit changeCell;
    private Button delete;
    private DialogButton display;
    private Button edit;
    private Edit editMsg;
    private VertScrollPanel explainLinear;
    private Edit explanation;
    private List list;
    private DialogButton summary;
    /**
     * Under protection, holds the scenario index of each visible list row in row order, because
     * hidden scenarios leave gaps; it stays null until protection first lists an item.
     */
    private ArrayList<Integer> m_pDummyListIndex;
    protected ArrayList<String> m_pCurCondValData;
    protected ArrayList<String> m_pCurResultValData;
    protected ArrayList<String> m_pConditionCellArray;
    protected ArrayList<Object> m_pScenariosArray;
    private LinearPanel wholeLinear;

    private HclDoc doc;

    public DataScenarioDlg() {
    }

    /**
     * Reads the data and fills the controls before the null check, so the controls must already be
     * bound even if the dialog failed to load.
     */
    @Override
    public void show(){
        initData();
        if (dialog != null){
            Attribute.FrameSize frameSize = DisplayUtil.getDeviceScreenKind(context);
            // On any screen kind other than Medium, caps the whole layout at 200 dp so the dialog
            // does not stretch on large screens.
            if (frameSize != Attribute.FrameSize.Medium){
                int maxWidth = DisplayUtil.pixelFromDP(200);
                wholeLinear.setWidth(maxWidth);
                wholeLinear.setControlWidth(maxWidth);
            }

            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Needs doc and the controls, so it may only run after init and getControls; DisplaySceInfo(0)
     * builds the list from scratch.
     */
    public void initData(){
        // Stores "Admin" under this preference key every time the dialog opens.
        HspSharedPreferences.putString("\\HKEY_CURRENT_USER\\Software\\Hnc\\HCell\\USER", "Admin");
        changeCell.setBackgroundColor(Color.rgb(250, 250, 250));
        explanation.setMultiline(true);
        explainLinear.setBackgroundColor(Color.rgb(250, 250, 250));
        explainLinear.setControlPadding(0,0,0,0);
        DisplaySceInfo(0);
        // The message resource marks line breaks with the sequence "₩n", and each one is turned
        // into a real newline before the text is shown.
        editMsg.setText(AndroidUtil.getResourceString(context, R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_STATIC_SCENARIO).replace("₩n", "\n"));

    }

    /**
     * Looks up each widget by its id string in the loaded layout and casts it to the type its
     * field expects; a widget missing from the layout leaves its field null, which addListener
     * checks for.
     */
    @Override
    public void getControls() {
        IView view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_DISPLAY}");
        display = (DialogButton)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CLOSE}");
        cancel = (DialogButton)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_SUMMARY}");
        summary = (DialogButton)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_ADD}");
        add = (Button)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EDIT}");
        edit = (Button)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_DELETE}");
        delete = (Button)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CHANGE_CELL_TEXT}");
        changeCell = (Edit)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EXPLANATION}");
        explanation = (Edit)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_LIST}");
        list = (List) view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_STATIC_SCENARIO}");
        editMsg = (Edit)view;
        view = findById("{HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_CAPTION}");
        explainLinear = (VertScrollPanel)view;
        //For Large Screen
        view = findById("{IDC_SizeChangeForLargeScreen}");
        wholeLinear = (LinearPanel)view;
    }

    /**
     * Mode 0 clears the list and rebuilds it from the document, then shows the scenario the
     * document reports as its viewed one; mode 1 keeps the list and shows the scenario at the
     * current list selection. It returns false as soon as any document call fails, which can leave
     * the controls partly updated. Each one-element array is an out parameter filled in by the
     * native call.
     */
    public boolean DisplaySceInfo(int _way) {
        long ScenarioCount[] = new long[1];
        long ViewScenario[] = new long[1];
        long CondCount[] = new long[1];
        long ResultCount[] = new long[1];

        int retVal = doc.getSceMainInfo(ScenarioCount, ViewScenario, CondCount, ResultCount);

        if (retVal != SSERROR_NONE)
            return false;

        // In mode 1 the list's current selection replaces the document's viewed scenario, which is
        // how clicking a row shows that scenario.
        if (_way == 1){
            ViewScenario[0] = GetCurrentSelectAtListBox();
        }
        else{
            // Starts from an empty, hidden list with the message shown; the loop below makes the
            // list visible again only if there is a scenario to add.
            list.removeItemAll();
            if (m_pDummyListIndex != null)
                m_pDummyListIndex.clear();
            list.setVisibility(View.GONE);
            editMsg.setVisibility(View.VISIBLE);
        }

        boolean isPrtctOn = doc.isProtectionEnabled();

        // With no scenarios there is nothing to display, edit, delete or summarize, so those
        // buttons are turned off.
        if( ScenarioCount[0] != 0){
            display.setControlEnabled(true);
            delete.setControlEnabled(true);
            edit.setControlEnabled(true);
            summary.setControlEnabled(true);
        }else{
            display.setControlEnabled(false);
            delete.setControlEnabled(false);
            edit.setControlEnabled(false);
            summary.setControlEnabled(false);
        }

        if (ScenarioCount[0] > 0) {
            long pnCount[] = new long[1];
            long pnCellLen[] = new long[1];
            long pnCondCount[] = new long[1];
            long pnRltCellLen[] = new long[1];
            boolean pnLockState[] = new boolean[1];
            boolean pnDummyState[] = new boolean[1];
            StringBuffer pcBuffer = new StringBuffer();

            if (_way == 0){
                for(int i=0; i<(int)ScenarioCount[0]; i++){
                    list.setVisibility(View.VISIBLE);
                    editMsg.setVisibility(View.GONE);
                    // The same out arrays and buffer are reused on each pass, so only the values
                    // from the latest call are valid after this line.
                    retVal = doc.getSceDataInfo(i, pnCount, pnLockState, pnDummyState,
                            pnCellLen, pnCondCount, pnRltCellLen, pcBuffer);

                    if(retVal != SSERROR_NONE){
                        return false;
                    }

                    String buffer = pcBuffer.toString();
                    // Without protection the list row equals the scenario index and no map is
                    // kept, because GetCurrentSelectAtListBox then uses the row directly.
                    if (!isPrtctOn) {
                        Label listItem = new Label(context, FrameEngine.getInstance().getSkin());
                        // The caption is the leading pnCellLen characters of the buffer; an empty
                        // caption is not added as a row.
                        String item = buffer.substring(0, (int)pnCellLen[0]);
                        listItem.setCaption(item);
                        if( !item.isEmpty() ){
                            list.addItem(listItem);
                        }
                    }
                    else
                    {
                        // Under protection only scenarios whose dummy flag is false are listed,
                        // and each row records its scenario index. For example, with scenarios 0,
                        // 1 and 2 where 1 is flagged, the rows hold 0 and 2, and the map becomes
                        // [0, 2].
                        if (!pnDummyState[0]) {
                            if (m_pDummyListIndex == null)
                                m_pDummyListIndex = new ArrayList<Integer>();
                            Label listItem = new Label(context, FrameEngine.getInstance().getSkin());
                            String item = buffer.substring(0, (int)pnCellLen[0]);
                            listItem.setCaption(item);
                            if( !item.isEmpty() ){
                                list.addItem(listItem);
                                m_pDummyListIndex.add(i);
                            }

                        }


                    }
                }
            }
            // This step runs in both modes and fetches the scenario being shown again, so the
            // buffer now holds that scenario's data rather than the last one listed.
            String sCellRange = GetCellRange((int)ViewScenario[0]);
            changeCell.setText(sCellRange);
            retVal = doc.getSceDataInfo(ViewScenario[0], pnCount, pnLockState, pnDummyState, pnCellLen, pnCondCount,
                    pnRltCellLen, pcBuffer);

            if(retVal != SSERROR_NONE){
                return false;
            }
            String strExplanation = pcBuffer.toString();
            // The explanation is whatever follows the first pnCellLen + pnRltCellLen characters of
            // the buffer; with lengths 5 and 3, it starts at offset 8.
            strExplanation = strExplanation.substring((int)pnCellLen[0]+(int)pnRltCellLen[0]);
            explanation.setText(strExplanation);
            int nListRow = (int)ViewScenario[0];
            // Turns the scenario index back into a list row under protection; indexOf gives -1 for
            // a scenario that is not listed, and the check below then leaves the selection alone.
            if (isPrtctOn && m_pDummyListIndex != null)
                nListRow = m_pDummyListIndex.indexOf(nListRow);
            if (nListRow >= 0)
                list.setSelectedIndex(nListRow);
            // A locked scenario in a protected sheet cannot be displayed, edited or deleted, so
            // those buttons are turned off for it.
            if (isPrtctOn && pnLockState[0] == true) {
                display.setControlEnabled(false);
                delete.setControlEnabled(false);
                edit.setControlEnabled(false);
            }else{
                add.setControlEnabled(true);
                delete.setControlEnabled(true);
                edit.setControlEnabled(true);
            }
        }
        else{
            changeCell.setText("");
            explanation.setText("");
        }
        return true;
    }

    /**
     * Builds a text reference for the changing cells of scenario nIndex. The cell list comes as
     * row and column strings in turn, with pnScenarioCount[0] pairs in all. Runs of neighbouring
     * cells are joined with ":" and separate groups with ",", where ref(r,c) is refUnparseCell's
     * text for that cell. For example, (0,0),(0,1),(0,2) gives ref(0,0):ref(0,2), and (0,0),(2,3)
     * gives ref(0,0),ref(2,3). It returns an empty string when the data read fails.
     */
    public String GetCellRange(int nIndex){
        long pnScenarioCount[] = new long[1];
        long pnCellLen[] = new long[1];
        long pnCondCount[] = new long[1];
        long pnRltCellLen[] = new long[1];
        boolean pnLockState[] = new boolean[1];
        boolean pnDummyState[] = new boolean[1];
        StringBuffer pcBuffer = new StringBuffer();
        int retVal = doc.getSceDataInfo(nIndex, pnScenarioCount, pnLockState, pnDummyState, pnCellLen,
                pnCondCount, pnRltCellLen, pcBuffer);

        if(retVal != SSERROR_NONE)
            return "";


        String strRef = "";
        boolean bStartCell = false,bAreaCell = false;
        int nWRow=0, nWCol=0;
        int nARow = 0, nACol = 0;
        int nArea = 0;
        // Each pass takes two entries, row then column: i is bumped once more inside the body, so
        // the loop runs once per cell.
        for(int i=0; i<pnScenarioCount[0]*2; i++){
            StringBuffer szValue = new StringBuffer();
            doc.getSceDataArray(nIndex, 1, szValue, i);

            int nRow = Integer.valueOf(szValue.toString());
            i++;
            StringBuffer szCollValue = new StringBuffer();
            doc.getSceDataArray(nIndex, 1, szCollValue, i);
            int nCol = Integer.valueOf(szCollValue.toString())	;

            // Each path through this loop ends in break or return, so it runs once per cell and
            // works only as a way to jump out of the branches.
            while(true){
                // The first cell always starts the reference; nWRow/nWCol keep the start of the
                // current group.
                if(bStartCell == false){
                    strRef += doc.refUnparseCell(nRow, nCol, true);
                    if(i == (pnScenarioCount[0]*2)-1){
                        return strRef;
                    }else{
                        bStartCell = true;
                        nWRow = nRow;
                        nWCol = nCol;
                        break;
                    }
                }

                // With only a start cell open, the new cell starts a range only if it shares the
                // row or the column and directly follows the start. For example, (0,0) then (0,1)
                // is a row range, but (0,0) then (0,2) is not.
                if(bAreaCell == false){
                    boolean isRow = (nRow == nWRow);
                    boolean isCol = (nCol == nWCol);

                    // RULE : even one is the same, it could be a range cell.
                    boolean bRangeOK = true;
                    if( (isRow) || (isCol) )
                        bRangeOK = true;
                    else
                        bRangeOK = false;

                    // Make decision that it is the range cell.
                    if(isRow) {
                        nArea = 1;// Range : One row fixed
                        if(nCol != nWCol+1) // Not sequential like A1, B1
                            bRangeOK = false;
                    }
                    if(isCol) {
                        nArea = 2;// Range : One col fixed
                        if(nRow != nWRow+1) // Not sequential like A1, A2
                            bRangeOK = false;
                    }

                    // If range cell, get the end of range of start cell.
                    if(bRangeOK){
                        if(i == (pnScenarioCount[0]*2)-1){
                            strRef += ":";
                            strRef += doc.refUnparseCell(nRow, nCol, true);
                            return strRef;
                        }else{
                            // bAreaCell means a range is open; nARow/nACol hold its last cell,
                            // whose text is written only when the range closes.
                            bAreaCell = true;
                            nARow = nRow;
                            nACol = nCol;
                            break;
                        }
                    }else{
                        strRef += ",";
                        strRef += doc.refUnparseCell(nRow, nCol, true);

                        if(i == (pnScenarioCount[0]*2)-1){
                            return strRef;
                        }else{
                            bStartCell = true;
                            nArea = 0;
                            nWRow = nRow;
                            nWCol = nCol;
                            break;
                        }
                    }
                }
                else{
                    // if range area is Row fixed - A1:B1 -> Col could be changed.
                    if(nArea == 1){
                        // Here bAreaOK holds only while the cell stays within one row and one
                        // column after the range's last cell and not above or left of the group
                        // start.
                        boolean bAreaOK = (nCol < nACol + 2) && (nRow < nARow + 2);
                        bAreaOK = (nRow <= nWRow -1) ? false : bAreaOK;
                        bAreaOK = (nCol <= nWCol -1) ? false : bAreaOK;

                        if(nRow == nARow+1){
                            // The area goes on to the next row only when it starts again at the start col.
                            if(nCol == nWCol){
                                nARow = nRow;
                                nACol = nCol;
                                break;
                            }else{
                                bAreaOK = false;
                            }
                        }

                        // This case is not a range.
                        if(!bAreaOK){
                            strRef += ":";
                            strRef += doc.refUnparseCell(nARow, nACol, true);
                            strRef += ",";
                            strRef += doc.refUnparseCell(nRow, nCol, true);
                            if(i == (pnScenarioCount[0]*2)-1){
                                return strRef;
                            }
                            else{
                                bStartCell = true;
                                bAreaCell = false;
                                nArea = 0;
                                nWRow = nRow;
                                nWCol = nCol;
                                break;
                            }
                        }else{
                            if(i == (pnScenarioCount[0]*2)-1){
                                strRef += ":";
                                strRef += doc.refUnparseCell(nRow, nCol, true);
                                return strRef;
                            }
                            else{
                                nARow = nRow;
                                nACol = nCol;
                                break;
                            }
                        }
                    }

                    // if range area is Col fixed - A1:A2 -> Row could be changed.
                    if(nArea == 2){
                        // A column range goes on only while each cell is exactly one row below the
                        // last one and in the start column; for example, (0,0),(1,0),(2,0) gives
                        // ref(0,0):ref(2,0).
                        boolean bAreaOK = (nRow == nARow + 1);
                        bAreaOK = (nCol == nWCol) ? bAreaOK : false;

                        if(!bAreaOK){
                            strRef += ":";
                            strRef += doc.refUnparseCell(nARow, nACol, true);
                            strRef += ",";
                            strRef += doc.refUnparseCell(nRow, nCol, true);
                            if(i == (pnScenarioCount[0]*2)-1){
                                return strRef;
                            }
                            else{
                                bStartCell = true;
                                bAreaCell = false;
                                nArea = 0;
                                nWRow = nRow;
                                nWCol = nCol;
                                break;
                            }
                        }
                        else{
                            if(i == (pnScenarioCount[0]*2)-1){
                                strRef += ":";
                                strRef += doc.refUnparseCell(nRow, nCol, true);
                                return strRef;
                            }
                            else{
                                nARow = nRow;
                                nACol = nCol;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return strRef;
    }

    /**
     * Turns the list selection into a scenario index: it is the row itself without protection and
     * is looked up through m_pDummyListIndex with protection on, falling back to 0 if no map was
     * ever built.
     */
    public int GetCurrentSelectAtListBox()
    {
        int nIndex;
        boolean isPrtctOn = doc.isProtectionEnabled();
        if(!isPrtctOn){
            nIndex = list.getSelectedIndex();
        }else{
            if (m_pDummyListIndex != null) {
                int nListBoxIndex = list.getSelectedIndex();
                nIndex = m_pDummyListIndex.get(nListBoxIndex);
            }else
                nIndex = 0;
        }
        return nIndex;
    }

    /**
     * Opens a child dialog with this one as its parent, calling the same init, getControls,
     * addListener, show order this dialog needs.
     */
    public void AddDoModal() {
        DataScenarioAddDlg dlg = new DataScenarioAddDlg();
        dlg.setParentDlg(this);
        dlg.init();
        dlg.getControls();
        dlg.addListener();
        dlg.show();
    }

    public void EditDoModal() {
        DataScenarioEditDlg dlg = new DataScenarioEditDlg();
        dlg.setParentDlg(this);
        dlg.init();
        dlg.getControls();
        dlg.addListener();
        dlg.show();
    }

    public void SummeryDoModal() {
        DataScenarioSummeryDlg dlg = new DataScenarioSummeryDlg();
        dlg.setParentDlg(this);
        dlg.init();
        dlg.getControls();
        dlg.addListener();
        dlg.show();
    }

    @Override
    public void addListener() {
        if(add != null){
            add.setContainerType(Attribute.ContainerType.Dialog);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DataScenarioDlg.this.AddDoModal();
                }
            });
        }

        if(edit != null){
            edit.setContainerType(Attribute.ContainerType.Dialog);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Places the selected scenario index and the current changing-cell text into
                    // the shared argument set before the edit dialog opens, so the edit dialog
                    // gets the state it starts from.
                    String strEditText = changeCell.getEditText().toString();
                    set.setInt(16416, 5, GetCurrentSelectAtListBox());
                    set.setString(16386, strEditText);
                    EditDoModal();

                }
            });
        }

        if(summary != null){
            summary.setContainerType(Attribute.ContainerType.Dialog);
            summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    SummeryDoModal();
                }
            });
        }

        if(cancel != null){
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Releases the actor before dismissing the dialog.
                    actor.release();
                    dialog.dismiss();
                }
            });
        }

        if(delete != null){
            delete.setContainerType(Attribute.ContainerType.Dialog);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int iRet = 0;
                    int nIndex = GetCurrentSelectAtListBox();
                    // Deletes through the native handle; on failure nothing is refreshed, and on
                    // success the list is rebuilt in mode 0 because list rows have shifted.
                    iRet=doc.nativeDeleteSceData(doc.handle, nIndex);
                    if(iRet != SSERROR_NONE){
                        return;
                    }

                    DisplaySceInfo(0);
                }
            });
        }

        if(display != null){
            display.setContainerType(Attribute.ContainerType.Dialog);
            display.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

                    // The lock message is passed to the native display call along with the
                    // selected index; the shared argument set is then run by the actor.
                    String strLockMessage = context.getResources().getString(
                            R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_LOCKED_CELLS_CANNOT_BE_MODIFIED);
                    int nIndex = GetCurrentSelectAtListBox();



                    doc.nativeScenarioDisplay(doc.handle, nIndex, strLockMessage);

                    actor.execute(set);
                }
            });
        }

        if(list != null){
            list.setContainerType(Attribute.ContainerType.Dialog);
            list.setSelectListener(new List.OnSelectionChangedListener() {
                @Override
                public final boolean onSelectionChanged(List o, int nIndex, boolean bSelected) {
                    // Any selection change refreshes the panels in mode 1 and does not rebuild the
                    // list; returning false is the value this listener gives back.
                    DataScenarioDlg.this.DisplaySceInfo(1);
                    return false;
                }

                @Override
                public final void onRightClick(List o, int nIndex)
                {
                }
            });
        }
    }

    /**
     * Reads the document's main scenario info, where the fourth out value bounds the loop, and
     * returns an empty string if that read fails.
     */
    public String GetResultRange(){
        long pnScenarioCount [] = new long[1];
        long pnCellLen [] = new long[1];
        long pnCondCount [] = new long[1];
        long pnRltCellLen [] = new long[1];

        int iRet = 0;
        iRet = doc.getSceMainInfo(pnScenarioCount, pnCellLen, pnCondCount, pnRltCellLen);
        if(iRet != SSERROR_NONE){
            return "";
        }

        String strReturn = "";
        // The loop index is advanced by the reads in the condition and again at the end of the
        // body, and a comma goes before the text once i is past 3.
        for(int i=0; i<pnRltCellLen[0];){
            if(i>3) strReturn += ",";
            if(doc.getSceMainRltArray(i++) != 0 || doc.getSceMainRltArray(i++) != 0 ||
                    doc.getSceMainRltArray(i++) != 0 || doc.getSceMainRltArray(i++) != 0){
                return "";
            }

            int nRow = Integer.valueOf("");
            int nCol = Integer.valueOf("");
            strReturn += doc.refUnparseCell(nCol, nRow, true);
            i++;
        }
        return strReturn;
    }

    /**
     * Must run before getControls and show: it sets the context, the shared argument set from the
     * actor, the document from the host HCell view, and loads the dialog layout from its XML name.
     */
    @Override
    public void init(){
        context = actor.getContext();
        set = actor.getDefault();
        doc = ((HCell)context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                        "dlg_hcell___hclactionbase___actionbase___idd_scenario_manage_.xml"));

    }
}
