/*
 * Shows a context popup for one pivot-table field, where the user picks which of the field's items
 * stay visible, switches to another field, removes the filter or sorts the field. ShowList runs
 * the steps in order: init resolves the activity, document and filter action, loads the popup
 * layout and wires the listeners. initCtrlData then asks the filter action for the field's items
 * and fills the field combo and the check tree. Check changes go through onCheckChanged and
 * _SetChildState, which keep parent check states consistent and copy leaf states into mStatus. On
 * OK or remove-filter, doFilterAction writes mStatus back into the parameter set that initCtrlData
 * loaded and executes the filter action.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Point;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.List;

public class PopupPivotFieldMenu implements AdapterView.OnItemSelectedListener, IControlListener, TreeListView.TreeListViewCallbacks
{
    public static final int eText	= 0;
    public static final int eNumber	= 1;
    public static final int eDate	= 2;

    /**
     * Pivot field index, compared against the entries of aryFieldIndexs to pick the selected combo
     * entry.
     */
    public int mField;
    public int mSheet;
    public int mPivotID;
    /**
     * Set by onCheckChanged only when mInit is false. OK runs the filter only if this is true.
     */
    public boolean mChanged;
    /**
     * True while initCtrlData fills the tree, so its own check changes are not counted as user
     * edits.
     */
    public boolean mInit;
    /**
     * True only if every item had status 1 when the field was loaded. Later clicks do not update
     * it, so remove-filter compares against the loaded state.
     */
    public boolean mAllChecked;
    /**
     * Axis value read from the set. 1 allows the field combo to be enabled, and 4 makes
     * doFilterAction report a single selected item.
     */
    public int mAxis;

    public HncParameterArray aryFieldIndexs;
    public HncParameterArray aryFieldNames;
    public HncParameterArray aryItemChk;
    public HncParameterArray aryItemString;
    /**
     * Created anew by each initCtrlData call and reused by doFilterAction, so the filter can only
     * run after data has been loaded.
     */
    public HncParameterSet set;

    public Popup mPivotFieldMenu;
    LinearPanel mTopLinear;
    Button ok;
    Button cancel;
    Check chkMulti;
    Combo cmbField;
    Button removeFilter;
    Button sortFieldAsc;
    Button sortFieldDesc;

    /**
     * Top-level "All" item. The field's items are inserted as its siblings under the root, not as
     * its children, so the code treats the siblings after it as its children.
     */
    TreeItem mAllItem;
    TreeListView mTreeListView;
    public HclDoc mdoc;
    public Context 	context;

    public HclAppAction sortAction;
    public HclAppAction filterAction;
    /**
     * Per-item check state, indexed by each tree item's tag. The tag equals the item's position in
     * aryItemChk.
     */
    public int[] mStatus;

    public PopupPivotFieldMenu() {
    }

    public void ShowList(int nSheet, int nPivotID, int nField, int x, int y)
    {
        mSheet = nSheet;
        mPivotID = nPivotID;
        mField = nField;

        // If no frame activity is available, nothing is shown.
        if( init() == false)
            return ;
        initCtrlData();

        HCell hcell = (HCell) context;
        // Subtracting the view's scroll offset turns the given document position into a view
        // position; the menu is then placed a fixed distance down and to the right of it.
        Point offset = hcell.mHclViewLayout.view.getOffset();
        FrameEngine.getInstance().getPopupManager().requestContextMenu(
                FrameEngine.getInstance().getFrame().getView(), mPivotFieldMenu, x - offset.x + 50, y - offset.y + 70 );
        FrameEngine.getInstance().getFrame().getView().playSoundEffect(SoundEffectConstants.CLICK);

    }

    private void getControls()
    {
        mPivotFieldMenu = (Popup) Loader.getInstance().loadContextMenu(null, context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_pivotfield.xml"),
                FrameEngine.getInstance().getFrame().getPopupManager());
        mTopLinear = (LinearPanel)mPivotFieldMenu.getAttachedTopControl();

        mTreeListView = (TreeListView) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDC_TREE_LIST}"));
        mTreeListView.setDrawLineMode(true);
        ok = (Button) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDC_OK}"));
        cancel = (Button) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDC_CANCEL}"));
        Label label = (Label) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDS_FIELD}"));
        label.setContainerType(Attribute.ContainerType.Dialog);
        chkMulti = (Check) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDS_MULTI_SELECT}"));
        cmbField = (Combo) mTopLinear.findById(getResId("{HCell_Context_PivotField_IDC_CMB_FIELD}"));
        removeFilter = (Button) mTopLinear.findById(getResId( "{HCell_Context_Autofilter_IDS_REMOVE_FILTER}" ));
        sortFieldAsc = (Button) mTopLinear.findById(getResId( "{IDC_BTN_PTFIELD_SORT_ASCEND}" ));
        sortFieldDesc = (Button) mTopLinear.findById(getResId( "{IDC_BTN_PTFIELD_SORT_DESCEND}" ));
    }

    private void addListener()
    {
        if( ok != null ){
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setControlListener(this);
        }
        if( cancel != null ){
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setControlListener(this);
        }
        if( chkMulti != null ){
            chkMulti.setContainerType(Attribute.ContainerType.Dialog);
            chkMulti.setControlListener(this);
        }
        if( cmbField != null ){
            cmbField.setOnItemSelectedListener(this);
        }
        if( mTreeListView != null ){
            mTreeListView.setExpandCollapsecheckChanged(this);
        }
        if( removeFilter != null ){
            removeFilter.setControlListener(this);
        }
        if( sortFieldAsc != null ){
            sortFieldAsc.setControlListener(this);
        }
        if( sortFieldDesc != null ){
            sortFieldDesc.setControlListener(this);
        }
    }
    private boolean init() {
        FrameEngine engine = FrameEngine.getInstance();
        if( engine == null )
            return false;

        context = (Context) engine.getFrameActivity();
        if( context == null)
            return false;

        mdoc = ((HCell)context).mHclViewLayout.doc;
        // A fresh filter action is created on every init, because doFilterAction releases it after
        // executing it.
        filterAction = ((HCell)context).mHclViewLayout.createAction(54361);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so it does not cover the popup.
        imm.hideSoftInputFromWindow(((HCell)context).mHclViewLayout.view.getWindowToken() , 0);

        getControls();

        addListener();

        return true;
    }

    public int getResId(String resName)
    {
        FrameEngine engine = FrameEngine.getInstance();
        return engine.getStringManager().getIdByString(context, resName);
    }

    public boolean initCtrlData()
    {
        mInit = true;
        mChanged = false;
        mAllChecked = true;
        if (set != null)
        {
            set = null;
        }
        set=new HncParameterSet(filterAction.getSetId());
        // Only the field index is filled in before the query. isDefault fills in the rest when it
        // succeeds.
        set.setUInt(16394, 9, mField);
        int nAllButtonCheckState = 0;
        boolean flag = filterAction.isDefault(set);
        // If the query fails, the arrays and mAxis keep the values from any earlier load.
        if (flag)
        {
            mAxis=set.getUInt(16393);
            aryItemChk = set.getItemArray(16392);
            aryItemString = set.getItemArray(16391);
            aryFieldIndexs = set.getItemArray(16401);
            aryFieldNames = set.getItemArray(16402);
            nAllButtonCheckState = set.getUInt(16400);
        }

        cmbField.removeAllItems();
        String item = "";
        int count = 0;
        if (aryFieldNames != null)
            count = HncParameterArray.nativeGetCount(aryFieldNames.handle);
        for (int i = 0; i < count; i++)
        {
            item = aryFieldNames.getString(i);
            // An empty or null field name is shown as a single space, so the combo entry still
            // exists and positions stay aligned with aryFieldIndexs.
            if (item == null || item.isEmpty())
            {
                item = " ";
            }
            cmbField.addItem(item);
            if (mField == aryFieldIndexs.getUInt(i))
            {
                cmbField.setSelectedIndex(i);
            }
        }
        // Switching fields is allowed only when more than one field exists, the all-button state
        // is nonzero and the axis is 1.
        if (count > 1 && nAllButtonCheckState!=0 && mAxis == 1)
        {
            cmbField.setControlEnabled(true);
        }
        else
        {
            cmbField.setControlEnabled(false);
        }

        clearTreeListView();
        String all = HncResManager.getString("HclBook", "IDS_FILTER_ALL");
        // Tag -1 marks the All item, so _SetChildState never writes mStatus for it.
        mAllItem = mTreeListView.insertItem(mTreeListView.getRootItem(), all, true, -1);
        mAllItem.setExpendIcon(false);


        count = HncParameterArray.nativeGetCount(aryItemChk.handle);
        mStatus = new int[count];
        for (int i = 0; i < count; i++)
        {
            TreeItem newItem = _InsertItem(i);
            int flag1 = aryItemChk.getUInt(i);
            mStatus[i] = flag1;
            if (mAllChecked &&  mStatus[i]!=1)
            {
                mAllChecked = false;
            }

            setCheckState(newItem, flag1);
            // Passing flag+3 reports the new item as a child change, so the parent recomputes its
            // state without pushing it back down. Example: items checked 1, 1, 0 leave All checked
            // after the first two; the third sees checked siblings, so All becomes mixed (2).
            onCheckChanged(newItem, flag1 + 3);
        }

        // OK starts disabled and is enabled only if All ends up checked or mixed.
        ok.setEnabled(false);
        if (mTreeListView.getCheckState(mAllItem) != 0)
        {
            ok.setEnabled(true);
        }

        mInit = false;
        return false;
    }

    public void clearTreeListView()
    {
        mTreeListView.DeleteAllItems();
    }

    public TreeItem _InsertItem(int nId)
    {
        TreeItem parentItem = mTreeListView.getRootItem();
        TreeItem item = mTreeListView.insertItem(parentItem, aryItemString.getString(nId), true, nId);
        item.setExpendIcon(false);
        return item;
    }

    void setCheckState(TreeItem item, int nCheck) {

        // Unchecking a plain item leaves OK alone. Only an unchecked All disables it, and any
        // nonzero state enables it.
        if (nCheck == 0)
        {
            if (item == mAllItem)
                ok.setEnabled(false);
        }
        else
            ok.setEnabled(true);

        mTreeListView.setCheck(item, nCheck);
    }

    TreeItem _findChildItem(TreeItem parent, String name)
    {
        TreeItem item = null;
        // A null parent searches the root's children. The first item whose text matches wins, and
        // no match returns null.
        List<TreeItem> list = parent != null ? mTreeListView.getChildList(parent) : mTreeListView.getChildList(mTreeListView.getRootItem());
        for (int i = 0; i < list.size(); i++)
        {
            item = list.get(i);
            if ((item.getText()).equals(name))
                return item;
        }
        return null;
    }

    @Override
    public void onCheckChanged(TreeItem item, int iCheck) {

        // 0-2: check state set on the item, 3-5: check state + 3 passed on from a child
        boolean mixed = false;
        boolean flag = false;
        // Cases 0 and 1 push the state down to the children. Case 4 means a child became checked,
        // and cases 2 and 5 mean mixed. Case 3 (child unchecked) leaves both flags false.
        switch (iCheck)
        {
            case 0:
            {
                _SetChildState(item, false);
            }
            break;
            case 1:
            {
                flag = true;
                _SetChildState(item, true);
            }
            break;
            case 4:
            {
                flag = true;
            }
            break;
            case 2:
            case 5:
                mixed = true;
                flag = true;
                break;
            default:
                break;
        }

        TreeItem parent = null;
        TreeItem first = null;
        // Items under the root are siblings of All, so their parent is taken to be All and the
        // scan starts at the sibling after it.
        if (!mTreeListView.getRootItem().equals(item.getParent()))
        {
            parent = item.getParent();
            first = (TreeItem) parent.getChildIdList().get(0);
        }
        else
        {
            parent = mAllItem;
            first = parent.getNextSibling();
        }
        // Updates propagating up stop at All, because it has no parent to recompute.
        if (item.equals(mAllItem))
        {
            if(iCheck==0)
            {
                ok.setEnabled(false);
            }

        }
        else
        {
            if (!mixed)
            {
                // Any other sibling whose checked state differs from the new flag makes the parent
                // mixed.
                while (first !=null)
                {
                    boolean chk = first.getCheckState()>0;
                    if ((chk != flag) && !first.equals(item))
                    {
                        mixed = true;
                        break;
                    }
                    first = first.getNextSibling();
                }
            }
            int oldCheck = parent.getCheckState();
            int check;

            // The parent becomes 2 if mixed, 1 if every child is checked, and 0 if none is.
            if (mixed)
            {
                check = 2;
            }
            else if (flag)
            {
                check = 1;
            }
            else
                check = 0;
            setCheckState(parent, check);
            // The parent's own parent is notified only when the parent's state actually changed,
            // which ends the recursion.
            if (check != oldCheck)
            {
                onCheckChanged(parent, check+3);
            }
        }
        // Remove-filter is enabled only while All is not fully checked.
        removeFilter.setEnabled(mAllItem.getCheckState()!=1);
        if (!mInit && !mChanged)
        {
            mChanged = true;
        }
    }

    private void _SetChildState(TreeItem item, boolean check)
    {
        // A leaf records its state in mStatus and stops. All is excluded here, because its items
        // are its siblings, not its children.
        if ((!item.isWithChildren()) && item != mAllItem)
        {
            int nID = (Integer) item.getTag();
            if (nID != -1)
                mStatus[nID] = check ? 1 : 0;
            return;
        }

        TreeItem first = null;
        if (item != mAllItem)
        {
            first = (TreeItem) item.getChildIdList().get(0);
        }
        else
            first = mAllItem.getNextSibling();

        while (first != null)
        {
            setCheckState(first, check ? 1 : 0);
            _SetChildState(first, check);
            first = first.getNextSibling();
        }
    }

    @Override
    public void onSelected(TreeItem item) {
    }
    //IControlListener
    @Override
    public void doActor(String actorId, IControl control) {
        // OK runs the filter only if the user changed a check state. It always closes the popup
        // and redraws the sheet.
        if( ok == control )
        {
            ok.playSoundEffect(SoundEffectConstants.CLICK);
            if( mChanged == true )
            {
                doFilterAction();
            }
            FrameEngine.getInstance().closePopup();
            HCell hcell = (HCell) context;
            hcell.mHclViewLayout.view.invalidateAll();
        }
        else if( cancel == control )
        {
            cancel.playSoundEffect(SoundEffectConstants.CLICK);
            FrameEngine.getInstance().closePopup();
        }
        else if( (Check) chkMulti == control )
        {
            ((Check.CheckImpl) chkMulti.getNativeWidget()).toggle();
            // The multi-select check only switches whether the tree draws its checkboxes.
            if (chkMulti.getControlChecked() == 1)
            {
                mTreeListView.setDrawCheckBoxMode(true);
            }
            else
            {
                mTreeListView.setDrawCheckBoxMode(false);
            }
        }
        else if( removeFilter == control )
        {
            // The filter runs only if some item was unchecked when the field was loaded. It then
            // marks every item and All as checked before executing.
            if (!mAllChecked)
            {
                for (int i = 0; i < mStatus.length; i++)
                {
                    mStatus[i] = 1;
                }
                mAllItem.setCheck(1);
                doFilterAction();
            }
            FrameEngine.getInstance().closePopup();
            HCell hcell = (HCell) context;
            hcell.mHclViewLayout.view.invalidateAll();
        }
        else if( sortFieldAsc == control )
        {
            doSortAction(true);
            FrameEngine.getInstance().closePopup();
            HCell hcell = (HCell) context;
            hcell.mHclViewLayout.view.invalidateAll();
        }
        else if( sortFieldDesc == control )
        {
            doSortAction(false);
            FrameEngine.getInstance().closePopup();
            HCell hcell = (HCell) context;
            hcell.mHclViewLayout.view.invalidateAll();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if( ((Spinner) parent).getId() == cmbField.getId() )
        {
            // The bounds check stops the combo position from reading past the field index array. A
            // different field reloads the whole popup for that field.
            if (aryFieldIndexs != null && HncParameterArray.nativeGetCount(aryFieldIndexs.handle) > cmbField.getSelectedIndex())
            {
                int index = aryFieldIndexs.getUInt(cmbField.getSelectedIndex());

                if (index != mField)
                {
                    mField = index;
                    initCtrlData();
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onExpandCollapseChanged(TreeItem item, boolean bExpand) {
    }

    public void doSortAction(boolean bAscending)
    {
        // Builds its own parameter set instead of reusing the filter set, so sorting does not need
        // loaded filter data.
        HncParameterSet set = new HncParameterSet(1361);
        set.setInt(16395, 5, mSheet);
        set.setInt(16394, 5, mPivotID);
        set.setInt(16393, 5, mField);
        set.setInt(16386, 5, 65535);

        // Ascending and descending use different action ids and direction codes, 1 and 2
        // respectively.
        if (bAscending)
        {
            sortAction = ((HCell)context).mHclViewLayout.createAction(54376);
            set.setInt(16385, 5, 1);
        }
        else
        {
            sortAction = ((HCell)context).mHclViewLayout.createAction(54377);
            set.setInt(16385, 5, 2);
        }
        sortAction.execute(set);
        // The action is released right after executing, and the next sort creates a new one.
        sortAction.release();
    }

    /**
     * Needs the set and arrays from initCtrlData and the All item created there.
     */
    public void doFilterAction() {
        int i = 0;
        set.setUInt(16398, 9, mSheet);
        set.setUInt(16397, 9, mPivotID);

        set.setUInt(16393, 9, mAxis);
        set.setUInt(16394, 9, mField);

        int count = mStatus.length;
        // The check array is resized to match mStatus before it is copied over.
        aryItemChk.setCount(count);
        int selected=0;
        for (i = 0; i < count; i++)
        {
            aryItemChk.setUInt(i, 9, mStatus[i]);
            // With axis 4, this records the index of a checked item, counting at most two. For
            // statuses 0,1,0,1 it records 1 and then 3; two found then becomes -1 below. For 0,1,0
            // the value stays 1. If none are checked, the key is not written here.
            if(selected<2&&mStatus[i]==1 && mAxis==4) {
                selected++;
                set.setUInt(16395, 9, i);

            }
        }
        if(selected>1&&mAxis==4) {
            set.setUInt(16395, 9, -1);
        }

        // 1 tells the action that not every item is selected, and 0 that all are.
        set.setUInt(16396, 9, mAllItem.getCheckState()!=1 ? 1 : 0);


        set.setItemArray(16392, aryItemChk);
        filterAction.execute(set);
        // Release leaves filterAction unusable, so each popup run can execute the filter only
        // once.
        filterAction.release();
    }

}
