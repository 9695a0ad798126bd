/*
 * Lets the user pick a spreadsheet function by group, showing the description the document returns
 * for the highlighted function. fillFuncNameList treats combo index 0 as recent functions, 1 as
 * all functions, and n from 2 onward as mfuncGroup[n-2]. The current group index is saved to app
 * property 132 and restored by show. On OK the name is moved to the front of a ten-slot recent
 * list in shared preferences, and the id and name are written to the actor's parameter set before
 * the parameter dialog opens. If that set already names a function, this dialog is skipped and the
 * parameter dialog opens directly.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;
import java.util.Collections;

public class FunctionDlg extends HclDialog implements View.OnClickListener, Dialog.IDialogListener{
    /**
     * Data source ids for the function groups. Combo index n, from 2 onward, maps to entry n-2.
     */
    public static final String[] mfuncGroup = {
            "{IDD_FinanceFunction}",
            "{IDD_StringFunction}",
            "{IDD_SearchFunction}",
            "{IDD_LogicalFunction}",
            "{IDD_DateTimeFunction}",
            "{IDD_MathFunction}",
            "{IDD_TrigonometricFunction}",
            "{IDD_StatisticFunction}",
            "{IDD_InformationFunction}",
            "{IDD_ScienceFunction}",
            "{IDD_DatabaseFunction}"
    };
    /**
     * These resource ids are passed to getFuncResString to get the preference section and the
     * entry-name format. The format receives a slot number from 1 to FUNCWIZ_MAX_RECENTITEM.
     */
    static final int IDFS_REGISTRY_SECTION = 12823;
    static final int IDFS_REGISTRY_ENTRY = 12824;
    static final int FUNCWIZ_MAX_RECENTITEM = 10;
    String mRegkeyBase = "Software\\HNC\\HCell\\9.0\\";

    DialogButton ok;
    DialogButton cancel;
    Combo listFuncGroup;
    List listFuncName;
    Edit funcInfo;
    /**
     * Group id that show leaves out of the combo, copied from FuncParamDlg in init.
     */
    int IDF_GROUP_ETC;


    HclDoc mdoc;
    /**
     * Current combo index, which is also the value saved to and restored from app property 132.
     */
    int mCurFuncGroup;
    String mFuncInfo;
    /**
     * Function id from the last successful getFuncInfo, which OnOK writes back to the set.
     */
    int mFuncID;

    @Override
    public void init() {
        context = actor.getContext();
        // The set comes from the actor. show reads any preselected function name from it, and OnOK
        // writes the choice into it for FuncParamDlg.
        set = actor.getDefault();
        mdoc = ((HCell)context).mHclViewLayout.doc;
        IDF_GROUP_ETC = FuncParamDlg.IDF_GROUP_ETC;

        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_function_wizard_.xml"));
    }

    @Override
    public void show() {
        // Group ids are read by index until the document returns 0, which ends the list.
        for (int i = 0; mdoc.getFuncGroupIndex(i) != 0; ++i)
        {
            int nString = mdoc.getFuncGroupIndex(i);	// 그룹이름 String id를 받아옴
            if (nString != IDF_GROUP_ETC)				// 기타(ETC)는 넣지 않음
            {
                String strGroup = mdoc.getFuncResString(nString);
                listFuncGroup.addItem(strGroup);
            }
        }
        if(listFuncGroup.getChildCount() > 0) {
            listFuncGroup.setSelectedIndex(0);
        }

        // 최근에 사용한 함수 그룹 Default 선택
        mCurFuncGroup = (Integer)((HCell)context).mHclViewLayout.app.getProperty(132);
        // The name list is filled for the restored group index rather than the combo's index 0
        // selected above.
        fillFuncNameList(mCurFuncGroup, mdoc.getFuncGroupIndex(mCurFuncGroup));


        // A function name already stored as item 16386 skips this dialog and goes straight to the
        // parameter dialog. Otherwise the first function's info is shown and the dialog is centred
        // on the frame.
        String strFuncName = set.itemExists(16386) ? set.getString(16386) : "";
        if (!strFuncName.isEmpty()){
            showParamDlg();
        } else{
            ShowFuncInfo(mCurFuncGroup, 0);
            if(null != dialog)
                dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    public void fillFuncNameList(int nCurSel, int sGroup)
    {
        // The list is cleared first, so each call replaces the previous contents.
        listFuncName.removeItemAll();

        DataSource dataSource = null;
        switch (nCurSel)
        {
            case 0: {// 최근에 사용 함수
                // The document fills item 16396 with the recent names, and each becomes one label.
                // The first label is selected when any exist.
                mdoc.loadRecentFuncList(set);

                HncParameterArray listRecentList = set.getItemArray(16396);
                int nCount = HncParameterArray.nativeGetCount(listRecentList.handle);
                for(int i=0; i<nCount; i++) {
                    String strFuncName = listRecentList.getString(i);

                    Label item = new Label(context, FrameEngine.getInstance().getSkin());
                    item.setCaption(strFuncName);
                    listFuncName.addItem(item);
                }
                if(listFuncName.getItemCount() > 0) {
                    listFuncName.setSelectedIndex(0);
                }
                break;
            }
            case 1:
            {// 전체 함수
                ArrayList<String> dataSourceList;

                // The captions of every group's data source are collected, sorted in natural
                // String order (case-sensitive, by UTF-16 code unit) and added as one label each.
                // A name found in two groups appears twice.
                dataSourceList = new ArrayList<String>();
                for(int i = 0; i < mfuncGroup.length; i++) {
                    dataSource = FrameEngine.getInstance().getDataSourceManager().find(mfuncGroup[i]);
                    for(int j = 0; j<dataSource.count(); j++) {
                        dataSourceList.add(dataSource.get(j).getCaption());
                    }
                }
                Collections.sort(dataSourceList);
                for(int i = 0; i<dataSourceList.size(); i++) {
                    Label item = new Label(context, ok.getSkin());
                    item.setCaption(dataSourceList.get(i));
                    listFuncName.addItem(item);
                }

                break;
            }
            default:
            {
                // From index 2 on, the list is bound directly to the group's data source; index 2
                // maps to the first entry of mfuncGroup.
                dataSource = FrameEngine.getInstance().getDataSourceManager().find(mfuncGroup[nCurSel-2]);
                listFuncName.setDataSource(dataSource);
                break;
            }
        }

    }

    void ShowFuncInfo(int nCurSel, int nIndex)
    {
        // Nothing is looked up or saved when the list is empty.
        if(listFuncName.getItemCount() <= 0) {
            return;
        }

        List.IListItem item = listFuncName.getListItem(nIndex);
        if(item != null) {
            String strFuncName = item.getCaption();
            if (strFuncName != null) {
                // Items 16400, 16403 and 16402 form the query for getFuncInfo. On success, item
                // 16385 holds the function id and item 16401 holds the description.
                set.setUInt(16400, 9, 1);
                set.setUInt(16403, 9, nCurSel);
                set.setString(16402, strFuncName);

                if(mdoc.getFuncInfo(set)) {
                    mFuncID = set.getUInt(16385);
                    String strFuncInfo = set.getString(16401);
                    if (strFuncInfo != null)
                        funcInfo.setText(strFuncInfo);
                }
            }
        }

        // 최근에 사용한 함수 그룹 저장
        Integer nFuncIndex = mCurFuncGroup;
        ((HCell)context).mHclViewLayout.app.setProperty(132, nFuncIndex);
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        listFuncGroup = (Combo) findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_LIST_FUNC_GROUP}");
        listFuncName = (List) findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_LIST_FUNC_NAME}");
        funcInfo = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_IDC_STC_FUNCINFO}");
    }

    @Override
    public void addListener() {
        // Each control is wired only if the layout provided it.
        if(ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(this);
        }

        if(cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actor.release();
                    mdoc.endEditMode(false, false);
                    dialog.dismiss();
                }
            });
        }

        if (listFuncGroup != null){
            listFuncGroup.setContainerType(Attribute.ContainerType.Dialog);
            listFuncGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A group change refills the list, selects its first item and shows that
                    // item's info. ShowFuncInfo also saves the new group index to property 132.
                    mCurFuncGroup = ((Combo)adapterView).getSelectedIndex();
                    int sGroup =  mdoc.getFuncGroupIndex(mCurFuncGroup);

                    fillFuncNameList(mCurFuncGroup, sGroup);
                    listFuncName.setSelectedIndex(0);
                    ShowFuncInfo(mCurFuncGroup, 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        if (listFuncName != null){
            listFuncName.setContainerType(Attribute.ContainerType.Dialog);
            listFuncName.setSelectListener(new List.OnSelectionChangedListener() {
                @Override
                public boolean onSelectionChanged(List list, int nSel, boolean bByKey) {
                    // The list's current selection is re-read instead of using nSel, and true is
                    // returned.
                    int nSel1 = list.getSelectedIndex();

                    ShowFuncInfo(mCurFuncGroup, nSel1);
                    return true;
                }

                @Override
                public void onRightClick(List list, int index) {

                }
            });
        }

        dialog.setDialogListener(this);
    }

    void addFunctionName(int nCurSel)
    {

    }

    @Override
    public void onCloseDialog(Dialog dialog) {

    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // A close from the title bar ends edit mode with the same arguments as cancel, then
        // returns false.
        mdoc.endEditMode(false, false);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only OK is registered with this listener. The wizard closes, OnOK stores the choice, and
        // then the parameter dialog opens.
        dialog.dismiss();
        OnOK();
        showParamDlg();
    }


    public void showParamDlg() {
        // The calls follow the same order these dialogs use: parameters, layout load, control
        // lookup, listeners, then show.
        FuncParamDlg funcParamDlg = new FuncParamDlg();
        funcParamDlg.initParams(set, context, actor);
        funcParamDlg.init();
        funcParamDlg.getControls();
        funcParamDlg.addListener();
        funcParamDlg.show();
    }

    public void OnOK(){
        String strFuncName = "";
        // Nothing is stored when no item is selected or its caption is empty.
        if(listFuncName.getSelectedIndex() != -1) {
            strFuncName = listFuncName.getListItem(listFuncName.getSelectedIndex()).getCaption();
        }

        if(strFuncName.isEmpty()) {
            return;
        }

        String entryData[] = new String[FUNCWIZ_MAX_RECENTITEM];
        int i = 0;
        int j = 0;
        // nFind defaults to the last slot, so a name not already stored shifts every slot down one
        // and drops the tenth.
        int nFind = FUNCWIZ_MAX_RECENTITEM-1;
        String strSection = mdoc.getFuncResString(IDFS_REGISTRY_SECTION);
        String strEntry = mdoc.getFuncResString(IDFS_REGISTRY_ENTRY);

        mRegkeyBase += strSection;

        for( i=0; i<FUNCWIZ_MAX_RECENTITEM;i++ )
        {
            // Preference keys are mRegkeyBase, then the section, a backslash and the entry name
            // formatted with the slot number from 1 to 10.
            String strTmpEntry = String.format(strEntry, i+1);
            entryData[i] = HspSharedPreferences.getString(mRegkeyBase + "\\" + strTmpEntry, "");
            // If the name is stored more than once, nFind ends on the last match.
            if(!entryData[i].isEmpty() && entryData[i].compareTo(strFuncName) == 0)
            {
                nFind = i;
            }
        }

        // 지우는 부분
        for(j = nFind-1; j>=0; j--){
            // Shifting slots 0 to nFind-1 down by one overwrites the old copy at nFind. Example:
            // with [SUM, AVG, MAX] and MAX chosen, nFind is 2, the shift gives [SUM, SUM, AVG],
            // and setting slot 0 gives [MAX, SUM, AVG].
            entryData[j+1] = entryData[j];
        }

        // 추가하는 부분
        entryData[0] = strFuncName;

        // 정보를 저장하는 부분
        for(j=0; j<FUNCWIZ_MAX_RECENTITEM; j++) {
            // Empty slots are not written.
            if(entryData[j].isEmpty()) {
                continue;
            }
            String strTmpEntry = String.format(strEntry, j+1);
            HspSharedPreferences.putString(mRegkeyBase + "\\" + strTmpEntry, entryData[j]);
        }

        // mFuncID comes from the last successful lookup in ShowFuncInfo.
        set.setUInt(16385, 9, mFuncID);
        set.setString(16386, strFuncName);
    }
}
