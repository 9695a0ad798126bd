/*
 * Runs a non-modal find-and-replace dialog over a spreadsheet document. It copies the dialog's
 * text fields, check boxes and combo choices into one shared HncParameterSet, then asks the HCell
 * activity to execute a numbered action with that set. init loads the dialog and the set,
 * getControls binds the widgets and picks find-only or replace mode, and show loads the controls
 * from the set. Each action that runs disables its button and starts an ActionTask that later
 * re-enables the buttons. onFinishAction fills the result list when find-all was the last click,
 * and picking a row jumps to that cell.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclFindReplace;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;

public class FindReplaceDlg extends HclDialog implements View.OnClickListener, Dialog.IDialogListener, ListView.OnItemSelectedListener, HCell.ActionListener {
    DialogButton replaceButton;
    DialogButton replaceAllButton;
    DialogButton findNextButton;
    DialogButton closeButton;
    Button findAllButton;
    Edit editFind;
    Edit editReplace;
    Label labelReplace;
    Check checkMatchCase;
    Check checkMatchCell;
    Check checkAllWordForms;
    Check checkWholeWordOnly;
    Combo cmbScope;
    Combo cmbSearchBy;
    Combo cmbLookIn;
    ListView listFindAll;
    private Handler mHandler = new Handler();
    private HCell.ActionCallback mRunProgess = null;
    private AsyncTask<?, ?, ?> mAsyncTask = null;
    /**
     * Taken from the frame engine in init; show and ActionTask read its payment status to decide
     * whether the replace button may be enabled.
     */
    private HCell mActivity = null;
    /**
     * Native find-replace manager, fetched in initControl. It holds the find-all result list and
     * the cell-jump calls.
     */
    HclFindReplace mFindReplaceMgr;
    /**
     * True while the replace field, label and replace-all button are visible. The replace button's
     * click either runs a replace or, when false, only reveals these controls.
     */
    boolean mReplaceMode;
    /**
     * Records the button behind the latest click so onFinishAction can tell whether a find-all
     * result list needs to be read back.
     */
    Button lastClickButton;
    HclDoc mdoc;
    /**
     * Set only through init(HclViewLayout, String); when non-null, show pre-fills the find text
     * and searches at once.
     */
    private HclViewLayout viewLayout;
   private String findText;

    @Override
    public void show() {
        // Runs before the dialog is displayed so the check boxes reflect the current set values
        // and the result list is cleared.
        initControl();
        if(dialog != null && FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null ) {
            // Non-modal, so the user can keep working in the sheet while the dialog stays open.
            dialog.setModal(false);

            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
        // Users without payment status get a disabled replace button; ActionTask applies the same
        // rule whenever it re-enables buttons.
        if(!(mActivity.mHclViewLayout.app.isPaymentUser())){
            replaceButton.setControlEnabled(false);
        }

        // Opened through init(view, text), the dialog searches for the given text immediately
        // instead of waiting for a click.
        if(viewLayout != null){
            editFind.setText(findText);
            findNext();
        }
    }

    @Override
    public void getControls() {
        findNextButton = (DialogButton) findById("{IDC_BTN_FNR_FINDNEXT}");
        findAllButton = (Button) findById("{IDC_BTN_FNR_FINDALL}");
        replaceButton = (DialogButton) findById("{IDC_BTN_FNR_REPLACE}");
        replaceAllButton = (DialogButton) findById("{IDC_BTN_FNR_REPLACEALL}");
        closeButton = (DialogButton) findById("{IDC_BTN_FNR_QUIT}");

        checkMatchCase = (Check) findById("{IDC_CHK_FNR_MATCHCASE}");
        checkMatchCell = (Check) findById("{IDC_CHK_FNR_MATCHCELL}");
        checkAllWordForms = (Check) findById("{IDC_CHK_FNR_ALLWORDFORMS}");
        checkWholeWordOnly = (Check) findById("{IDC_CHK_FNR_WHOLEWORDONLY}");

        cmbScope = (Combo) findById("{IDC_CMB_FNR_SCOPE}");
        cmbSearchBy = (Combo) findById("{IDC_CMB_FNR_SEARCHBY}");
        cmbLookIn = (Combo) findById("{IDC_CMB_FNR_LOOKIN}");

        editFind = (Edit) findById("{IDC_EDIT_FNR_FIND}");
        editReplace = (Edit) findById("{IDC_EDIT_FNR_REPLACE}");
        labelReplace = (Label) findById("{IDC_STATIC_FNR_REPLACE}");

        listFindAll = (ListView) findById("{HCell___HclActionBase___ActionBase___IDD_FIND2_IDC_LIST_FNR_FINDALL}");

        // Find-only action hides the replace controls
        if (actor == null || actor.getActionID().intValue() == 53569) {
            editReplace.setVisibility(View.GONE);
            replaceAllButton.setControlVisible(View.GONE);
            labelReplace.setControlVisible(View.GONE);
            mReplaceMode = false;
        }
        else {
            String title = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_FNR_TITLE_REPLACE);
            dialog.setTitle(title);
            mReplaceMode = true;
        }
    }
    @Override
    public void addListener() {
        dialog.setDialogListener(this);
        closeButton.setOnClickListener(this);
        findNextButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        replaceAllButton.setOnClickListener(this);
        findAllButton.setOnClickListener(this);
        listFindAll.setOnItemSelectedListener(this);
    }

    @Override
    public void init() {
        // Without an actor, the context comes from viewLayout, so init() called directly needs
        // either an actor or a prior init(view, text).
        if(actor != null) {
            context = actor.getContext();
        }else{
            context = viewLayout.getContext();
        }

        mActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
        set = new HncParameterSet(1309);
        // Creates action 34263, the same ID that findNext executes, hands the fresh set to its
        // isDefault, and releases it at once. Only the set is kept.
        HclAppAction findAction = ((HCell) context).
                mHclViewLayout.app.createAction(34263);
        findAction.isDefault(set);
        findAction.release();

        mdoc =   ((HCell) context).mHclViewLayout.doc;

        // Loads the dialog layout from its UX XML resource. getControls and addListener use this
        // dialog object.
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_find2_.xml"));
    }

    @Override
    public void onShowPopup() {
        setFocusFindEdit();
    }

    /**
     * Gives the find field keyboard focus and asks for the soft keypad. If showKeypad reports
     * failure, it tries exactly once more after 150 ms, with no further retries.
     */
    public void setFocusFindEdit() {

        editFind.setKeyboardFocus(true);
        // Clears the flag that onFinishAction sets after a find-all.
        dialog.setDoNotClosePopup(false);
        if(!DialogUtil.showKeypad(context, editFind)) {
            final Handler hd = new Handler();
            hd.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DialogUtil.showKeypad(context, editFind);
                }
            }, 150);



        }
    }


    public void initControl() {

        // Each option maps a set value to a check state: 0 gives state 2, and any other value
        // gives state 1. updateData maps back with state 1 giving 1 and anything else 0, so a
        // stored 0 round-trips as 0.
        if ( set.getUInt(16388) == 0 )
            checkMatchCase.setControlChecked(2);
        else
            checkMatchCase.setControlChecked(1);

        if ( set.getUInt(16424) == 0 )
            checkMatchCell.setControlChecked(2);
        else
            checkMatchCell.setControlChecked(1);

        if ( set.getUInt(16389) == 0 )
            checkAllWordForms.setControlChecked(2);
        else
            checkAllWordForms.setControlChecked(1);

        if ( set.getUInt(16392) == 0 )
            checkWholeWordOnly.setControlChecked(2);
        else
            checkWholeWordOnly.setControlChecked(1);

        // Scope, search-by and look-in always restart at their first entry, whatever the set held.
        cmbScope.setSelectedIndex(0);
        cmbSearchBy.setSelectedIndex(0);
        cmbLookIn.setSelectedIndex(0);

        editFind.requestFocus();

        // Both fields accept at most 300 characters; longer typed or pasted text is cut by the
        // filter.
        editFind.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
        editReplace.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
        listFindAll.setSelectMode(1);
        if (listFindAll != null) {
            listFindAll.deleteAllItems();

            String header = context.getResources().getString(R.string.HCell_List_Header_String);
            // The header string is split on semicolons into column titles, so a header of the form
            // "A;B;C" gives three columns.
            String[] headerArray = header.split(";");
            listFindAll.setTopHeaderData(headerArray);
            listFindAll.setSelectMode(1);
            listFindAll.requestLayout();
        }

        // Read again on every show, so the manager always belongs to the activity's current
        // document.
        mFindReplaceMgr = ((HCell) context).mHclViewLayout.doc.getFindReplace();
    }

    @Override
    public void onClick(View v) {
        // Stored before dispatch so onFinishAction sees the button whose action produced the
        // result.
        lastClickButton = (Button) v;
        // Close dismisses the dialog; the checks below compare against the other buttons, so no
        // other branch runs for it.
        if (v == closeButton) {
            dialog.dismiss();
        }

        if (v == findNextButton) {
            findNext();

        }

        if (v == replaceButton) {
            if (mReplaceMode) {
                String find = editFind.getText().toString();
                String replace = editReplace.getText().toString();
                // The action runs when either field holds text; only when both are empty does the
                // click do nothing. With find empty and replace "x" it still runs.
                if (!find.isEmpty() || !replace.isEmpty()) {
                    updateData(true);
                    ((HCell)context).executeAction(34261, set, this, true);
                    // Disabled until ActionTask re-enables it, which stops repeated clicks while
                    // the action is in progress.
                    replaceButton.setControlEnabled(false);
                    asyncExecuteAction(mRunProgess);
                }
            }
            else {
                // In find-only mode the first replace click only reveals the replace controls and
                // retitles and resizes the dialog; a second click performs the replacement.
                editReplace.setControlVisible(View.VISIBLE);
                replaceAllButton.setControlVisible(View.VISIBLE);
                labelReplace.setControlVisible(View.VISIBLE);
                String title = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_FNR_TITLE_REPLACE);
                dialog.setTitle(title);
                dialog.getTitleLayout().invalidateView();
                dialog.resetDialogHeight();
                mReplaceMode = true;
            }

        }

        // Works in either mode, since the replace-all button is only reachable once the replace
        // controls are visible.
        if (v == replaceAllButton) {
            String find = editFind.getText().toString();
            String replace = editReplace.getText().toString();
            if (!find.isEmpty() || !replace.isEmpty()) {
                updateData(true);
                ((HCell)context).executeAction(34262, set, this, true);
                replaceAllButton.setControlEnabled(false);
                asyncExecuteAction(mRunProgess);
            }
        }

        if (v == findAllButton) {
            String find = editFind.getText().toString();
            String replace = editReplace.getText().toString();
            if (!find.isEmpty() || !replace.isEmpty()) {
                if (listFindAll != null) {
                    // Both the visible list and the native result list are cleared before the new
                    // search, so rows from an earlier find-all do not mix into the new count.
                    listFindAll.deleteAllItems();
                }
                updateData(true);
                mFindReplaceMgr.nativeReleaseList(mFindReplaceMgr.nativeHandle);
                ((HCell)context).executeAction(34260, set, this, true);
                findAllButton.setControlEnabled(false);
                asyncExecuteAction(mRunProgess);
            }
        }
    }

    private void findNext() {
        // Unlike the other actions, find-next runs even with an empty find field.
        updateData(true);
        ((HCell)context).executeAction(34263, set, this, true);
        findNextButton.setControlEnabled(false);
        asyncExecuteAction(mRunProgess);
    }

    /**
     * With save false nothing happens. With save true, text, check boxes (as 0 or 1) and combo
     * indexes are written into set under their IDs before any action reads it.
     */
    public void updateData(boolean save) {
        if (save) {
            set.setString(16385, editFind.getText().toString());
            set.setString(16386, editReplace.getText().toString());
            set.setUInt(16388, 9, checkMatchCase.getControlChecked() == 1 ? 1 : 0);
            set.setUInt(16424, 9, checkMatchCell.getControlChecked() == 1 ? 1 : 0);
            set.setUInt(16389, 9, checkAllWordForms.getControlChecked() == 1 ? 1 : 0);
            set.setUInt(16392, 9, checkWholeWordOnly.getControlChecked() == 1 ? 1 : 0);
            set.setInt(16420, 5, cmbScope.getSelectedIndex());
            set.setInt(16421, 5, cmbSearchBy.getSelectedIndex());
            set.setInt(16422, 5, cmbLookIn.getSelectedIndex());
        }
    }

    /**
     * Entry point for opening the dialog from a view with preset text. The fields must be stored
     * before init(), which reads viewLayout when there is no actor.
     */
    public void init(HclViewLayout view, String findText) {

        this.viewLayout = view;
        this.findText = findText;
        init();
    }
    @Override
    public void onItemSelectedListener(ArrayList<ListViewItem> items, ArrayList<Integer> selectedIndex) {
        // Only the first item of the passed list is used, even if several are given.
        if (selectedIndex != null) {
            gotoCell(items.get(0));
        }
    }

    private void gotoCell(ListViewItem item) {
        // Reads columns 1 and 3 of the row as the sheet name and the cell reference; the column
        // order comes from the native list filled in onFinishAction.
        String sheetName = item.getData(1);
        String cell = item.getData(3);

        mFindReplaceMgr.nativeGoToCell(mFindReplaceMgr.nativeHandle, sheetName, cell);
    }

    @Override
    public void onCancelAction() {

        // Cancelling the running action asks the manager to stop its search or replace.
        mFindReplaceMgr.stop();
    }

    @Override
    public void onFinishAction() {

        // Only a find-all produces a list to read back; other actions finish without touching the
        // list.
        if (lastClickButton == findAllButton) {
            int i, j;
            int cntOfFound = 0;
            int cntOfCols = 0;
            String strTmp;

            ArrayList<String[]> itemList = new ArrayList<>();
            // The native list is read as rows by columns, one string per call. For example, 2 hits
            // with 4 columns take 8 nativeGetListItem calls and give two 4-element rows.
            cntOfFound = mFindReplaceMgr.nativeGetIndexCount(mFindReplaceMgr.nativeHandle);
            cntOfCols = mFindReplaceMgr.nativeGetSubCount(mFindReplaceMgr.nativeHandle);

            for (i = 0; i < cntOfFound; i++) {
                String[] item = new String[cntOfCols];

                for (j = 0; j < cntOfCols; j++) {
                    strTmp = mFindReplaceMgr.nativeGetListItem(mFindReplaceMgr.nativeHandle, i, j);
                    item[j] = strTmp;
                }
                itemList.add(item);
            }
            listFindAll.setItemList(itemList);

            // Sets the flag that setFocusFindEdit clears, alongside showing the result list.
            dialog.setDoNotClosePopup(true);

            Label label = (Label) findById("{HCell___HclActionBase___ActionBase___IDD_FIND2_IDC_STATIC_FNR_FINDALL}");

            // The localized caption is formatted with the hit count, so a search with 7 matches
            // shows 7 in the label.
            label.setCaption(String.format(context.getResources().
                            getString(R.string.HCell___HclActionBase___ActionBase___IDD_FIND2_IDC_STATIC_FNR_FINDALL),
                    cntOfFound));
            label.invalidateView();

            // With at least one hit the first row is preselected; with none the list stays empty
            // and unselected.
            if (cntOfFound > 0) {
                int selected[] = {0};
                listFindAll.setSelectedItemIndexes(selected);
            }
        }
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        // Hides the keyboard for whichever edit field has focus; if neither has focus, nothing is
        // hidden.
        if(editFind.isFocused()) {
            hideSoftKeyboard(editFind);
        }else{
            if(editReplace.isFocused()) {
                hideSoftKeyboard(editReplace);
            }
        }
    }


    /**
     * Stores the task in mAsyncTask until onPostExecute clears it, and always returns true.
     */
    public boolean asyncExecuteAction(HCell.ActionCallback runProgress) {
        ActionTask task = new ActionTask(runProgress);
        mAsyncTask = task;
        task.execute();
        return true;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        return false;
    }


    /**
     * Keeps the dialog's buttons disabled while an action runs and re-enables them either from a
     * progress-dialog poll or when the task completes, then restores focus.
     */
    public final class ActionTask extends AsyncTask {
        private HCell.ActionCallback runProgress;
        /**
         * Created with the task, so it posts back to the thread that built the task, which here is
         * the click-handling thread.
         */
        private Handler handler = new Handler();
        private Runnable pollRunnable = null;

        public ActionTask(HCell.ActionCallback runProgress) {
            this.runProgress = runProgress;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            // Re-enable the buttons once the progress dialog is gone, polling until then
            pollRunnable = new Runnable() {
                @Override
                public final void run() {
                    if (((HCell) context).GetProgressDialog() != null && !((HCell) context).GetProgressDialog().isShowing()) {

                        findNextButton.setControlEnabled(true);
                        // Same payment rule as in show: the replace button stays disabled for
                        // users without payment status.
                        if (!(mActivity.mHclViewLayout.app.isPaymentUser())) {
                            replaceButton.setControlEnabled(false);
                        }else{
                            replaceButton.setControlEnabled(true);
                        }
                        findAllButton.setControlEnabled(true);
                        replaceAllButton.setControlEnabled(true);
                    }
                    else {
                        handler.postDelayed(pollRunnable, 500);
                    }
                }
            };

            handler.postDelayed(pollRunnable, 1000);
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Any pending poll is removed first, so the poll can act only if it fires before the
            // task completes.
            if (pollRunnable != null) {
                handler.removeCallbacks(pollRunnable);
                pollRunnable = null;
            }

            findNextButton.setControlEnabled(true);
            // Repeats the poll's enabling logic so the buttons return even when the poll never
            // ran.
            if (!(mActivity.mHclViewLayout.app.isPaymentUser())) {
                replaceButton.setControlEnabled(false);
            }else{
                replaceButton.setControlEnabled(true);
            }
            findAllButton.setControlEnabled(true);
            replaceAllButton.setControlEnabled(true);

            mAsyncTask = null;
            if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null) {
                Dialog cDialog = FrameEngine.getInstance().getFrame().getDialogManager().getCurrentDialog();

                // When another dialog is on top, the find field gives up focus now and gets it
                // back through setFocusFindEdit once that dialog is dismissed.
                if (cDialog != null && cDialog != FindReplaceDlg.this.dialog) {
                    // Another dialog is on top; restore focus when it is dismissed
                    editFind.setKeyboardFocus(false);
                    cDialog.setPopupListener(new PopupDismissListener(this));
                } else {
                    editFind.setKeyboardFocus(true);

                    // With this dialog on top, the find field keeps focus but the soft keyboard is
                    // hidden after the action.
                    hideSoftKeyboard(editFind);
                }
            }
        }

        /**
         * Only the dismiss callback does anything; create and show are left empty.
         */
        final class PopupDismissListener implements IPopupListener
        {
            PopupDismissListener(final ActionTask actionTask)
            {
                this.actionTask = actionTask;
            }

            @Override
            public final void onCreatePopup()
            {
            }

            @Override
            public final void onShowPopup()
            {
            }

            @Override
            public final void onDismissPopup()
            {
                ((HCell) context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                       setFocusFindEdit();
                    }
                });
            }

            final ActionTask actionTask;
        }
    }

}
