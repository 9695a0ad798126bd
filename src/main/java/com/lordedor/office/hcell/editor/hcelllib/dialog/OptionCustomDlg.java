/*
 * Edits the user-defined sort lists of a parent sort dialog and writes them back through an
 * action. setParentDlg supplies the context, parameter set and actor that init, initData and the
 * OK handler read. It also hides the parent's controls, which onParentDlgBack shows again.
 * initData fills the list with a "new item" placeholder at index 0, followed by the stored lists,
 * and m_nFixeditems counts the leading entries that cannot be edited or deleted. Selecting, adding
 * and deleting keep the edit box and buttons in step through OnSelectListUserCategory. OK copies
 * every entry after the placeholder into the set, runs the action and refills the parent's combo
 * box. Cancel and close restore the parent.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class OptionCustomDlg extends HclDialog implements Dialog.IDialogListener {
    private DialogButton ok, cancel;
    private Button btnAdd, btnDelete;
    private List ListUserCat;
    private Edit edtItem;
    private HclAppAction maction;
    /**
     * Number of protected leading entries, namely the placeholder plus the count stored under
     * 16386. Example: a stored count of 3 gives 4, so indexes 0 to 3 cannot be changed and index 4
     * onward can.
     */
    protected int m_nFixeditems = 0;

    /**
     * Set by setParentDlg, which calls SetIndependentAct. When true, OK stores the selected list
     * caption under 16388.
     */
    protected boolean m_bIndependentAct = false;
    /**
     * Set on every Add click, even one that is then rejected, and written to 16387 as 1 or 0.
     */
    protected boolean m_bChanged= false;

    /**
     * Index reported by the list when nothing is selected or nothing is found.
     */
    private static final int LB_ERR = -1;

    /**
     * Line break that separates values in the edit box; the stored item text uses commas instead.
     */
    private static final String g_lpszCREnter = "\n";

    // Item string validity check
    private static final int SSERROR_NONE                 = 0;
    /**
     * CheckItemString returns SSERROR_NONE, SSERROR_USERLIST_EMPTY_STRING or
     * SSERROR_USERLIST_SAME_ITEM.
     */
    private static final int SSERROR_USERLIST_EMPTY_STRING= 124;
    private static final int SSERROR_USERLIST_SAME_ITEM   = 125;
    private static final int SSERROR_USERLIST_NO_TEXT     = 126;

    private DataSortDlg mParentDlg;
    /**
     * Refilled on OK with the caption that was stored under 16388.
     */
    public Combo mParentCombo;

    @Override
    public void show() {
        // The parent stops being modal while this dialog is up; onParentDlgBack makes it modal
        // again.
        mParentDlg.dialog.setModal(false);
        initData();
        if (dialog != null) {
            dialog.setDialogListener(this);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
            dialog.setBlockingOption(false);
        }
    }

    public void initData() {
        HncParameterSet itemSet = set.getItemSet(1174);
        HncParameterArray sortItemsArray = itemSet.getItemArray(16385);
        int arrayCount = HncParameterArray.nativeGetCount(sortItemsArray.handle);
        String newItem = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NEWITEM);
        Label label = new Label(context, FrameEngine.getInstance().getSkin());
        label.setCaption(newItem);
        label.setToolTipText(newItem);
        // Index 0 is the placeholder; selecting it clears the edit box so a new list can be typed
        // in.
        ListUserCat.addItem(label);
        for (int i = 0; i < arrayCount; i++) {
            String item = sortItemsArray.getString(i);
            label = new Label(context, FrameEngine.getInstance().getSkin());
            label.setCaption(item);
            label.setToolTipText(item);
            ListUserCat.addItem(label);
        }
        ListUserCat.getListItem(0);
        // Both buttons stay disabled until a selection or typed text enables them.
        m_nFixeditems = 1 + itemSet.getInt(16386);
        ListUserCat.setSelectedIndex(0);
        btnAdd.setControlEnabled(false);
        btnDelete.setControlEnabled(false);
        edtItem.setGravity(Gravity.TOP);
    }

    public void SetIndependentAct() {
        m_bIndependentAct = true;
    }

    @Override
    public void init() {
        maction = ((HCell) context).mHclViewLayout.createAction(54110);
        maction.isDefault(set);
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_options_custom_.xml"));
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDCANCEL}");
        btnAdd = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_APPEND}");
        btnDelete = (Button) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_DELETE}");
        ListUserCat = (List) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP}");
        edtItem = (Edit) findById("{HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP_ITEM}");
    }

    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HncParameterSet itemSet = set.getItemSet(1174);
                    String orgItems = "";
                    boolean bitemspresent = true;
                    // Only an entry past the placeholder is stored. It is read back below as
                    // orgItems to refill the parent combo.
                    if (m_bIndependentAct) {
                        int sel = ListUserCat.getSelectedIndex();
                        if (sel > 0) {
                            itemSet.setString(16388, ListUserCat.getListItem(sel).getCaption());
                        }
                    }

                    HncParameterArray sortItemsArray = itemSet.getItemArray(16385);
                    int arrayCount = ListUserCat.getItemCount();
                    // The placeholder is left out. Example: 5 entries write 4 strings, and list
                    // index i goes to array index i-1.
                    sortItemsArray.setCount(arrayCount - 1);
                    for (int i = 1; i < arrayCount; i++) {
                        sortItemsArray.setString(i - 1, ListUserCat.getListItem(i).getCaption());
                    }
                    itemSet.setInt(16387, 4, m_bChanged ? 1 : 0);
                    // If the set holds 1174 without 16388, the action is skipped and the dialog
                    // simply closes.
                    if (set.itemExists(1174)) {
                        HncParameterSet mSortOption = set.getItemSet(1174);
                        if (mSortOption.itemExists(16388)) {
                            orgItems = mSortOption.getString(16388);
                        } else {
                            bitemspresent = false;
                        }
                    }
                    // The combo is refilled only when the action reports success and a selected
                    // caption was stored.
                    if (bitemspresent == true && maction.execute(set) == true) {
                        if (!orgItems.isEmpty()) {
                            mParentDlg._FillComboBox(mParentCombo, orgItems);
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent is restored before this dialog is dismissed.
                    onParentDlgBack();
                    dialog.dismiss();
                }
            });
        }
        if (ListUserCat != null) {
            ListUserCat.setContainerType(Attribute.ContainerType.Dialog);
            ListUserCat.setSelectListener(new List.OnSelectionChangedListener() {
                @Override
                public boolean onSelectionChanged(List list, int itemIndex, boolean isCheckedItem) {
                    if (list == ListUserCat) {
                        OnSelectListUserCategory();
                    }
                    return true;
                }

                @Override
                public void onRightClick(List list, int itemIndex) {
                }
            });
        }
        if (btnDelete != null) {
            btnDelete.setContainerType(Attribute.ContainerType.Dialog);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int sel = ListUserCat.getSelectedIndex();
                    // Nothing selected, or a protected entry: deletion is ignored. Example: with
                    // m_nFixeditems 4, index 2 stays.
                    if (sel == LB_ERR)
                        return;
                    if (sel < m_nFixeditems)
                        return;
                    ListUserCat.removeItemByIndex(sel);
                    // After a removal the selection falls back to the placeholder, which clears
                    // the edit box.
                    ListUserCat.setSelectedIndex(0);
                    ListUserCat.scrollToIndex(0);
                    OnSelectListUserCategory();
                }
            });
        }
        if (btnAdd != null) {
            btnAdd.setContainerType(Attribute.ContainerType.Dialog);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_bChanged= true;

                    StringBuffer itemStringBuff = new StringBuffer();
                    String itemString = edtItem.getText().toString();
                    // This check runs before trimming, so whitespace-only text gets past it.
                    // CheckItemString then rejects it as an empty string, and no message is shown.
                    if (itemString.toString().length() == 0) {
                        new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), context.getResources().getString(R.string.SSERROR_USERLIST_EMPTY_STRING)).show();
                        return;
                    }
                    itemStringBuff.append(itemString.toString());
                    int sserror = CheckItemString(itemStringBuff);
                    if (sserror != SSERROR_NONE) {
                        if (sserror == SSERROR_USERLIST_NO_TEXT) {
                            new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_NO_TEXT)).show();
                        } else if (sserror == SSERROR_USERLIST_SAME_ITEM) {
                            new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_USERLIST_SAME_ITEM)).show();
                        }
                        return;
                    }
                    Label buff;
                    int sel = ListUserCat.getSelectedIndex();
                    // A selected entry is replaced in place, and sel++ makes sel-1 select it
                    // again. With the placeholder selected, a new label is appended. Example: 6
                    // entries grow to 7, and index 6 is selected.
                    if (sel != 0) {
                        List.IListItem listItem = ListUserCat.getListItem(sel);
                        listItem.setCaption(itemStringBuff.toString());
                        listItem.setToolTipText(itemStringBuff.toString());
                        sel++;
                    } else {
                        buff = new Label(context, FrameEngine.getInstance().getSkin());
                        buff.setCaption(itemStringBuff.toString());
                        buff.setToolTipText(itemStringBuff.toString());
                        ListUserCat.addItem(buff);
                        sel = ListUserCat.getItemCount();
                    }
                    ListUserCat.setSelectedIndex(sel - 1);
                    ListUserCat.scrollToIndex(sel - 1);
                    ListUserCat.updateView(0);
                    // Reloads the edit box from the selected caption and sets the button states to
                    // match the new selection.
                    OnSelectListUserCategory();
                }
            });
        }
        if (edtItem != null) {
            edtItem.setContainerType(Attribute.ContainerType.Dialog);
            edtItem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Add is enabled only while the edit box holds text.
                    if (s.toString().isEmpty()) {
                        btnAdd.setEnabled(false);
                    } else {
                        btnAdd.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Trims the text and turns line breaks into commas, writing the result back into the caller's
     * buffer. Example: "a\nb " becomes "a,b". The normalized text is then checked against existing
     * captions.
     */
    public int CheckItemString(StringBuffer itemStringBuff) {

        String szString = itemStringBuff.toString().trim();
        String szComma = ",";
        String szReturn = szString.replaceAll(g_lpszCREnter, szComma);

        // The buffer is cleared and refilled so the caller stores the normalized string rather
        // than the raw input.
        itemStringBuff.delete(0, itemStringBuff.toString().length());
        itemStringBuff.append(szReturn);

        if (itemStringBuff.toString().isEmpty()) {
            return SSERROR_USERLIST_EMPTY_STRING;
        }

        if (ListUserCat.findItemIndex(itemStringBuff.toString()) != LB_ERR) {
            return SSERROR_USERLIST_SAME_ITEM;
        }

        return SSERROR_NONE;
    }

    public void OnSelectListUserCategory() {
        String szReturn;

        int sel = ListUserCat.getSelectedIndex();
        if (sel == LB_ERR)
            return;
        if (sel == 0)
            edtItem.setText("");
        else {
            // Commas become line breaks so each value sits on its own line, and the cursor is
            // placed at the end of the text.
            szReturn = ListUserCat.getListItem(sel).getCaption().replace(",", "\n");

            edtItem.setText(szReturn);
            edtItem.setSelection(szReturn.length());

        }

        // setText above has already re-enabled Add through the text watcher, so Add is disabled
        // explicitly here in every branch. Until the user types again, Add stays off.
        if (sel == 0) {
            edtItem.setEnabled(true);
            edtItem.setFocusable(true);
            edtItem.setFocusableInTouchMode(true);
            edtItem.setEditable(true);
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
        } else if (sel < m_nFixeditems) {
            edtItem.setFocusable(false);
            edtItem.setEditable(false);
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
        } else {
            edtItem.setEditable(true);
            edtItem.setFocusable(true);
            edtItem.setFocusableInTouchMode(true);
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(true);
        }
    }

    public void setParentDlg(DataSortDlg data) {
        this.mParentDlg = data;
        this.context = mParentDlg.context;
        this.set = mParentDlg.set;
        this.actor = mParentDlg.actor;
        // The parent's controls are hidden while this dialog is shown.
        this.mParentDlg.dialog.getContentView().setControlVisible(View.INVISIBLE);
        SetIndependentAct();
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        // The actor borrowed from the parent is released when the dialog closes, and then the
        // parent is restored.
        actor.release();
        onParentDlgBack();
    }

    public void onParentDlgBack() {
        // The parent is restored only while its dialog still has a view context.
        if (mParentDlg.dialog.getViewContext() != null) {
            mParentDlg.dialog.setModal(true);
            dialog.setBlockingOption(true);
            mParentDlg.dialog.getContentView().setControlVisible(View.VISIBLE);
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        return false;
    }
}
