/*
 * Shows the auto-filter popup for one smart-table column and applies what the user picks there.
 * ShowList stores the sheet, filter index, column and position, and init loads the menu and wires
 * listeners. An async action then runs on the UI thread and either fills the value tree and opens
 * the popup, or closes it; HCell.isSTCheckButton toggles between the two. The tree holds an "all"
 * item, one item per source value and an optional blank item, all at root level. onCheckChanged
 * keeps the all item's tri-state in step and pushes leaf checks into the native filter data, which
 * doActor then applies, sorts or clears.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Point;
import android.view.SoundEffectConstants;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclSmartTableAutoFilterData;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;
import com.lordedor.office.hcell.editor.hcelllib.dialog.DataFilterCustomDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.DataFilterTop10;

import java.util.ArrayList;
import java.util.List;

public class PopupSmartTableFilterMenu implements IControlListener, ListView.OnItemSelectedListener,
        TreeListView.TreeListViewCallbacks {

    /**
     * Filter type codes as compared with nativeGetFilteredType. eTop10Ft and eCustomFt also serve
     * as the ids of the two buttons made in createFilterButtons.
     */
    public static final int eNoFt = 0;
    public static final int eGeneralFt = 1;
    public static final int eTop10Ft = 2;
    public static final int eCustomFt = 3;

    private Button ok;
    private Button cancel;
    private Button mFilterBtn;
    /**
     * The sheet, filter index and column are passed to nativeGetSmartTableAutoFilterData in
     * initCtrlData.
     */
    private int mFilterIndex;
    private int mSheet;
    private int mColID;
    private Popup mSmartTableFieldMenu;
    private LinearPanel mTopLinear;
    private TreeListView mTreeListView;
    /**
     * The first root item, tagged -1. The check logic treats it as the parent of its following
     * siblings, which are the value and blank items.
     */
    private TreeItem mAllItem;

    public Context context;
    public HclDoc doc;

    public HclSmartTableAutoFilterData mfilterData;
    /**
     * Position given to ShowList; the view offset is subtracted before the popup opens.
     */
    public int m_XPos = 0;
    public int m_YPos = 0;

    public void ShowList(int sheet, int filterIndex, int colId,
                         int xPos, int ypos) {

        this.mSheet = sheet;
        this.mFilterIndex = filterIndex;
        this.mColID = colId;
        this.m_XPos = xPos;
        this.m_YPos = ypos;

        // Without an engine or frame activity nothing is loaded or shown.
        if (init() == false) {
            return;
        }

        final HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();

        hcell.asyncExecuteAction(new HCell.ActionCallback() {

            @Override
            public boolean isAllowDelayedProgressDlg() {
                return true;
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public boolean run() {
                FrameEngine.getInstance().getFrameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A first call opens the popup and sets the flag, and a second call while
                        // it is open closes it.
                        if (hcell.isSTCheckButton == false) {
                            initCtrlData();
                            Point cursorPoint = ((HCell) context).mHclViewLayout.view.getOffset();
                            // For example, an xPos of 300 with a view offset x of 100 puts the
                            // popup at x 250.
                            FrameEngine.getInstance().getPopupManager().requestContextMenu(
                                    FrameEngine.getInstance().getFrame().getView(), mSmartTableFieldMenu,
                                    m_XPos - cursorPoint.x + 50, m_YPos - cursorPoint.y + 70);
                            hcell.isSTCheckButton = true;
                        } else {
                            FrameEngine.getInstance().closePopup();
                            hcell.isSTCheckButton = false;
                        }
                        doc.setShowFinsh(false);
                    }
                });
                return true;
            }
        }, null);
    }

    @Override
    public void onSelected(TreeItem treeItem) {
        // toggle: checked or partially checked becomes unchecked, unchecked becomes checked
        int state = treeItem.getCheckState() > 0 ? 0 : 1;
        // Setting the check does not run the propagation, so it is called here directly.
        treeItem.setCheck(state);
        this.onCheckChanged(treeItem, state);
    }

    @Override
    public void onCheckChanged(TreeItem treeItem, int state) {
        // bUseParentAllOff: siblings differ, parent becomes partially checked
        // bUseParentAllOn: this item is on
        boolean bUseParentAllOff = false;
        boolean bUseParentAllOn = false;

        // states 3..5 are the propagated forms of 0..2
        switch (state) {
            case 0:
                _SetChildState(treeItem, false);
                break;
            // Case 1 has no break, so it also sets bUseParentAllOn like case 4. The propagated
            // states 3 to 5 skip _SetChildState, so updating a parent never rewrites its children
            // again.
            case 1:
                _SetChildState(treeItem, true);
            case 4:
                bUseParentAllOn = true;
                break;
            case 2:
            case 5:
                bUseParentAllOff = true;
                bUseParentAllOn = true;
                break;
            default:
                break;
        }

        TreeItem nextItem, parent;

        // Items inserted by this class sit at root level, so their parent is taken as mAllItem and
        // the scan starts at the all item's next sibling.
        if (!mTreeListView.getRootItem().equals(treeItem.getParent())) {
            parent = treeItem.getParent();
            nextItem = (TreeItem) parent.getChildIdList().get(0);
        } else {
            parent = mAllItem;
            nextItem = mAllItem.getNextSibling();
        }

        if (!treeItem.equals(mAllItem)) {
            int old_state = parent.getCheckState();

            // For example, with A checked and B unchecked, checking B scans A, finds 1 and gives
            // result 1; unchecking A while B is checked finds B at 1, which is not 0, and gives 2.
            if (!bUseParentAllOff) {
                for (; nextItem != null; nextItem = nextItem.getNextSibling()) {
                    int itemstate = nextItem.getCheckState() > 0 ? 1 : 0;

                    if (!nextItem.equals(treeItem) && itemstate != (bUseParentAllOn ? 1 : 0)) {
                        bUseParentAllOff = true;
                        break;
                    }
                }
            }

            // The result is 2 (partial) if any sibling differs, otherwise 1 if this item is on,
            // otherwise 0.
            int result = bUseParentAllOff ? 2 : 0;
            result += !bUseParentAllOff && bUseParentAllOn ? 1 : 0;

            setCheckState(parent, result);

            if (result != old_state) {
                // Adding 3 marks the call as propagated, so the parent's children are not reset.
                onCheckChanged(parent, result + 3);
            }
        } else {
            // The all item has no parent to update; unchecking it directly only disables OK.
            if (state == 0) {
                ok.setEnabled(false);
            }
        }
    }

    @Override
    public void doActor(String actorName, IControl pCtrl) {
        // Without filter data only cancel is handled.
        if (mfilterData == null && pCtrl != this.cancel) {
            return;
        }

        // If the all item is unchecked, OK goes on to the view id comparisons below.
        if (pCtrl == ok && mAllItem.getCheckState() != 0) {
            ok.playSoundEffect(SoundEffectConstants.CLICK);
            // True when every value is checked and false when the check is partial.
            mfilterData.nativeSetAutoFilter(mfilterData.handle,
                    mAllItem.getCheckState() == 1);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
            ((HCell) context).mHclViewLayout.view.invalidateAll();
            ((HCell) context).updateViewAll();
            // Returns before the shared refresh at the end, because this branch has already
            // refreshed.
            return;
        } else if (pCtrl == this.cancel) {
            cancel.playSoundEffect(SoundEffectConstants.CLICK);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
            return;
        }
        else if (pCtrl.getViewId() == R.string.HCell_Context_Smarttable_IDS_ASCENDING_SORT)
        {
            // The sort and remove branches pass a fixed action id and -1 to the filter data, then
            // close the popup.
            mfilterData.doAction(54162, -1);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
        }
        else if (pCtrl.getViewId() == R.string.HCell_Context_Smarttable_IDS_DESCENDING_SORT)
        {
            mfilterData.doAction(54164, -1);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
        }
        else if (pCtrl.getViewId() == R.string.HCell_Context_Smarttable_IDS_SORT)
        {
            showDataSortDlg(pCtrl);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
        }
        else if (pCtrl.getViewId() == R.string.HCell_Context_Smarttable_IDS_REMOVE_FILTER)
        {
            mfilterData.doAction(54180, -1);
            FrameEngine.getInstance().closePopup();
            ((HCell) context).isSTCheckButton = false;
        }
        else if(pCtrl.getViewId() == eTop10Ft)
        {
            showFilterTop10Dlg();
        }
        else if(pCtrl.getViewId() == eCustomFt)
        {
            showFilterCustomDlg();
        }

        ((HCell)context).mHclViewLayout.view.invalidateAll();
        ((HCell)context).updateViewAll();
    }

    /**
     * Sets up the dialog in order (parent, init, controls, listeners, show) before closing the
     * popup.
     */
    public void showFilterTop10Dlg() {
        DataFilterTop10 dlgMng = new DataFilterTop10();
        dlgMng.setParent(this);
        dlgMng.init();
        dlgMng.getControls();
        dlgMng.addListener();
        dlgMng.show();

        FrameEngine.getInstance().closePopup();
        ((HCell) context).isSTCheckButton = false;
    }

    public void showFilterCustomDlg() {
        DataFilterCustomDlg dlgMng = new DataFilterCustomDlg();
        dlgMng.setParent(this);
        dlgMng.init();
        dlgMng.getControls();
        dlgMng.addListener();
        dlgMng.show();

        FrameEngine.getInstance().closePopup();
        ((HCell)context).isSTCheckButton = false;
    }

    /**
     * The actor's getDefault fills the sort dialog's defaults from the current filter data.
     */
    public void showDataSortDlg(IControl pCtrl) {
        DataSortDlgForAFActor dataSortDlgForAF = new DataSortDlgForAFActor();
        dataSortDlgForAF.run(pCtrl);
        return;
    }

    /**
     * Sets context and doc first, because getControls and getResId need the context. getControls
     * must run before addListener, which uses ok, cancel and the tree.
     */
    private boolean init() {
        
        FrameEngine engine = FrameEngine.getInstance();

        if (engine == null) {
        	return false;
        }

        context = engine.getFrameActivity();

        if (context == null) {
        	return false;
        }

        doc = ((HCell)context).mHclViewLayout.doc;

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(((HCell)context).mHclViewLayout.view.getWindowToken(), 0);

        FrameEngine.getInstance().getFrame().getView()
                .playSoundEffect(SoundEffectConstants.CLICK);
        
        getControls();
        addListener();

        return true;
    }

    private void getControls() {
        // The menu is loaded again from XML on every init, so each ShowList starts with fresh
        // controls.
        mSmartTableFieldMenu = Loader.getInstance().loadContextMenu(null, context, FrameEngine.getInstance()
                .getStringManager()
                .getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_data_smarttablefilter.xml"),
                FrameEngine.getInstance().getFrame().getPopupManager());

        mTopLinear = (LinearPanel)mSmartTableFieldMenu.getAttachedTopControl();

        mTreeListView = (TreeListView) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDC_TREE_LIST}"));
        mTreeListView.setDrawLineMode(true);

        ok = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDC_OK}"));
        cancel = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDC_CANCEL}"));
        mFilterBtn = (Button)mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_FILTER}"));
        
        Button btn = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_ASCENDING_SORT}"));
        // The sort and remove buttons report directly to doActor.
        btn.setControlListener(this);

        btn = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_DESCENDING_SORT}"));
        btn.setControlListener(this);

        btn = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_SORT}"));
        btn.setControlListener(this);

        btn = (Button) mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_REMOVE_FILTER}"));
        btn.setControlListener(this);
    }

    private void addListener() {
        if (ok != null) {
            ok.setContainerType(ContainerType.Dialog);
            ok.setControlListener(this);
        }

        if (cancel != null) {
            cancel.setContainerType(ContainerType.Dialog);
            cancel.setControlListener(this);
        }

        if (mTreeListView != null) {
            mTreeListView.setExpandCollapsecheckChanged(this);
        }
    }

    /**
     * Looks up ids by the "{...}" names through the string manager, using the context set in init.
     */
    public int getResId(String resName) {
        return FrameEngine.getInstance().getStringManager().getIdByString(context, resName);
    }

    @Override
    public void onItemSelectedListener(ArrayList<ListViewItem> selItems, ArrayList<Integer> selIndexes) {
    }

    /**
     * A native handle of 0 leaves mfilterData null and the tree empty. Otherwise the filter-menu
     * buttons are set up first, then the all item, each value with its stored status, the optional
     * blank item, and finally the OK state.
     */
    public void initCtrlData() {
        mfilterData = null;

        long scAfHandle = this.doc.nativeGetSmartTableAutoFilterData(doc.handle, mSheet, mFilterIndex, mColID);

        if (scAfHandle != 0) {
            mfilterData = new HclSmartTableAutoFilterData(scAfHandle, mSheet, mColID);
        }

        if (mfilterData != null) {
            int nFilterType = mfilterData.nativeGetFilteredType(mfilterData.handle);
            _SetCheckFilterMenu(nFilterType);

            String caption = HncResManager.getString("HclBook", "IDS_FILTER_ALL");
            mAllItem = mTreeListView.insertItem(mTreeListView.getRootItem(), caption, true, Integer.valueOf(-1));
            mAllItem.setExpendIcon(false);

            int nListCount = mfilterData.nativeGetSrclistCount(mfilterData.handle);
            for (int index = 0; index < nListCount; index++) {
                TreeItem treeItem = _InsertItem(index);
                int state = mfilterData.nativeGetStatus(mfilterData.handle, index) ? 1 : 0;
                setCheckState(treeItem, state);
                // Each insert updates the all item step by step; for example, a first checked
                // value sets it to 1, and a second unchecked value makes it 2.
                onCheckChanged(treeItem, state + 3);
            }

            if (mfilterData.nativeIsExistBlank(mfilterData.handle)) {
                caption = HncResManager.getString("HclBook", "IDS_FILTER_BLANKS");
                TreeItem treeItem = mTreeListView.insertItem(mTreeListView.getRootItem(), caption, true,
                        Integer.valueOf(-2));
                treeItem.setExpendIcon(false);

                int state = 0;
                if (mfilterData.nativeGetStatusBlank(mfilterData.handle)) {
                    // The blank status is written to the filter data under tag -2, because
                    // setCheckState never calls setStatus.
                    mfilterData.setStatus(-2, true);
                    state = 1;
                } else {
                    mfilterData.setStatus(-2, false);
                    state = 0;
                }

                setCheckState(treeItem, state);
                onCheckChanged(treeItem, state + 3);
            }

            // OK is reset here because the setCheckState calls above may have enabled it; it ends
            // enabled only if the all item is not unchecked.
            ok.setEnabled(false);
            if (mTreeListView.getCheckState(mAllItem) != 0) {
                ok.setEnabled(true);
            }
        }
    }

    /**
     * Any nonzero state enables OK, while a zero state disables it only for the all item. The
     * filter data is not changed.
     */
    void setCheckState(TreeItem treeItem, int state) {
        if (state == 0) {
            if (treeItem == mAllItem) {
                ok.setEnabled(false);
            }
        } else {
            ok.setEnabled(true);
        }

        mTreeListView.setCheck(treeItem, state);
    }

    /**
     * For the all item this walks its siblings; for other items with children it walks their
     * children, and recurses into each. A leaf writes its tag (source index, or -2 for blanks)
     * into the filter data; the all item's tag -1 is skipped.
     */
    private void _SetChildState(TreeItem treeItem, boolean checked) {
        TreeItem nextItem;

        if (treeItem.isWithChildren() || mAllItem == treeItem) {
            if (mAllItem != treeItem) {
                nextItem = (TreeItem) treeItem.getChildIdList().get(0);
            } else {
                nextItem = mAllItem.getNextSibling();
            }

            for (; nextItem != null; nextItem = nextItem.getNextSibling()) {
                int state = checked ? 1 : 0;
                setCheckState(nextItem, state);

                _SetChildState(nextItem, checked);
            }
        } else {
            Integer nFilterID = (Integer) treeItem.getTag();

            if (nFilterID != -1) {
                mfilterData.setStatus(nFilterID, checked);
            }
        }
    }

    @Override
    public void onExpandCollapseChanged(TreeItem item, boolean expand) {
    }

    /**
     * Rebuilds the top-10 and custom sub-buttons. Remove-filter is enabled for any type other than
     * eNoFt, and top-10 follows the native check. For top-10 or custom, both the filter button and
     * the matching sub-button are marked checked.
     */
    public void _SetCheckFilterMenu(int nFilterType) {
        createFilterButtons();

        Button btnDiable = (Button)mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_REMOVE_FILTER}"));
        Link link = ((Button)mTopLinear.findById(getResId("{HCell_Context_Smarttable_IDS_FILTER}"))).getLink();
        Panel panel = link.getPanel();

        if (nFilterType != eNoFt) {
            btnDiable.setEnabled(true);
        } else {
            btnDiable.setEnabled(false);
        }

        Button button = null;

        button = (Button)panel.findById(eTop10Ft);
        if(button != null){
            if (mfilterData.nativeIsEnableTop10(mfilterData.handle)) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }

        Button btnCustom = (Button)panel.findById(eCustomFt);

        if(nFilterType == eTop10Ft || nFilterType == eCustomFt)
        {
            mFilterBtn.setChecked(true);
        }

        switch (nFilterType) {
            case eCustomFt:
                btnCustom.setChecked(true);
                break;

            case eTop10Ft:
                button.setChecked(true);
                break;

            default:

                break;
        }
    }

    /**
     * The tag is the source index, which _SetChildState later passes to setStatus.
     */
    public TreeItem _InsertItem(int nIndex) {
        TreeItem rootItem = mTreeListView.getRootItem();
        TreeItem treeItem = mTreeListView.insertItem(rootItem, mfilterData.nativeGetString(mfilterData.handle, nIndex), true,
                Integer.valueOf(nIndex));
        treeItem.setExpendIcon(false);

        return treeItem;
    }

    /**
     * Each call links a new popup panel to the filter button, holding top-10 at position 0 and
     * custom at position 1.
     */
    public void createFilterButtons() {
        LinearPanel popupMenu = new LinearPanel(context, FrameEngine.getInstance().getSkin());
        Link pLink = new Link(context, FrameEngine.getInstance().getSkin());
        
        popupMenu.setContainerType(ContainerType.Popup);
        pLink.setContainerType(ContainerType.Popup);
        pLink.setPanel(popupMenu);
        mFilterBtn.setLink(pLink);

        attachContextMenuItem(popupMenu, eTop10Ft, R.string.HCell_Context_Autofilter_IDS_TOP10_FILTER, 0);
        attachContextMenuItem(popupMenu, eCustomFt, R.string.HCell_Context_Autofilter_IDS_CUSTOM_FILTER, 1);
    }

    /**
     * The id set here is what panel.findById looks up in _SetCheckFilterMenu.
     */
    public Button attachContextMenuItem(LinearPanel linear, int id, int strID, int pos){
        Button item = new Button(context, FrameEngine.getInstance().getSkin(), null);
        item.setCaption(context.getResources().getString(strID));
        item.setId(id);
        item.setToggle(true);
        item.setControlListener(this);
        item.setFrameListener(FrameEngine.getInstance().getFrameListener());
        item.setContainerType(ContainerType.Popup);
        linear.attachContextMenuItem(item, pos);
        return item;
    }

    public class DataSortDlgForAFActor extends HclDlgActor {
        @Override
        public HncParameterSet getDefault() {
            // Builds a parameter set for the action's set id and fills it with the filter data's
            // sort info. The action handle is released before the set is returned.
            HclAppAction paramHandle = mActivity.mHclViewLayout.createAction(mAid.intValue());
            HncParameterSet params;
            params = new HncParameterSet(paramHandle.getSetId());

            mfilterData.nativeGetSortInfo(mfilterData.handle, params.handle);

            paramHandle.isDefault(params);
            params.setUInt(16401, 9, 1);
            paramHandle.release();

            return params;
        }
    }

    /**
     * A null parent means the root. Returns the first child whose text equals the caption, or null
     * if none does.
     */
    TreeItem _findChildItem(TreeItem parent, String strCaption) {
        TreeItem firstChild = null;
        List<TreeItem> childList;
        if(parent != null){
            childList = mTreeListView.getChildList(parent);
        }else{
            childList = mTreeListView.getChildList(mTreeListView.getRootItem());
        }
        for (int index = 0; index < childList.size(); index++) {
            firstChild = childList.get(index);
            if (firstChild.getText().equals(strCaption))
                return firstChild;
        }
        return null;
    }
}
