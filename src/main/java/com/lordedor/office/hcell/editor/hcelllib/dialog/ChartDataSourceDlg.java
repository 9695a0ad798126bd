/*
 * Edits where the single selected chart takes its data from: either one data range with a
 * row-or-column orientation, or a list of series, each with its own name and data references, plus
 * one category reference for the whole chart. init loads the layout and wires OK and Cancel. show
 * then runs initDlg, which fills the controls from the actor's parameter set and from the
 * document's native chart data source. While the dialog is open, the series list and the two
 * parameter arrays are kept in step by index. OK calls OnApplyData to write the chosen mode back
 * into the set and the native object, then executes the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hcell.HclChartDataSource;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.util.HashMap;

public class ChartDataSourceDlg extends HclRangePickableDialog implements OnClickListener {

    /**
     * OnApplyData decides what to write from this tab's index: index 0 writes the single data
     * range and its orientation, and any other index writes the series list.
     */
    private Tab mTab;

    private PickRangeEdit   mPickEditDataRange;
    private Radio mRadioRow;
    private Radio mRadioCol;

    private List    mListSeries;
    private Button  mBtnAdd;
    private Button  mBtnDel;
    private Button  mBtnUp;
    private Button  mBtnDown;

    private PickRangeEdit   mPickEditSeriesName;
    private PickRangeEdit   mPickEditSeriesData;
    private PickRangeEdit   mPickEditSeriesCategory;

    private Button dataRangeBtn;
    private Button nameDataSeriesBtn;
    private Button dataDataSeriesBtn;
    private Button categoryDataSeriesBtn;

    private Label blankLabel;

    /**
     * pickImage goes with the select-area caption and setImage with the finish caption;
     * togglePickRangeButtonImage switches a button between the two pairs.
     */
    private Bitmap pickImage;
    private Bitmap setImage;

    /**
     * Set in init from the skin. It picks the layout file, and it decides whether pick edits use
     * focus listeners or pass themselves to HCell.setPickRangeEditView.
     */
    private boolean isPhone;

    private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();

    private HclView.ViewEventListener listener;
    /**
     * Resolved once, when the dialog object is built, by casting the frame activity to HCell;
     * initDlg asks it for the handle of the current chart data source.
     */
    private HclDoc doc = ((HCell)(FrameEngine.getInstance().getFrameActivity())).mHclViewLayout.doc;

    /**
     * Wraps the native handle; OnApplyData copies the parameter set into it with
     * nativeFromParameterSet.
     */
    HclChartDataSource       mChartDataSource;

    /**
     * Shown when the dialog opens on the series tab, and hidden as soon as the data range text
     * becomes non-empty.
     */
    private Edit mEditMsg;
    /**
     * Entry i of mParameterDatas and of mParameterNames belongs to list item i. Every add, delete
     * and swap must change both arrays and the list together, or the selected index will read
     * another series' references.
     */
    HncParameterArray mParameterDatas;
    HncParameterArray mParameterNames;

    /**
     * Each flag is true only while the add or delete handler is filling the edits itself. The text
     * watchers check the flags, so that these programmatic setText calls do not write into the
     * arrays at an index that is still changing.
     */
    protected boolean isDelete = false;
    protected boolean isAdd = false;

    @Override
    public void show() {
        // Nothing is shown unless the app reports a single selected chart. initDlg runs before
        // super.show, so the controls are filled before the dialog becomes visible.
        final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

        if(hcell == null || !hcell.mHclViewLayout.app.isSelectedSingleChart())
            return;

        initDlg();
        super.show();
    }

    @Override
    public void getControls() {
        // The base class runs first; after that this method looks up each control by its
        // resource-id string.
        super.getControls();

        mTab                = (Tab) findById("{IDC_TAB_CHART_DATA_SOURCE}");
        mPickEditDataRange       = (PickRangeEdit) findById("{IDC_EDIT_RANGE_DATA_RANGE}");
        mRadioRow           = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_RANGE_IDC_SERIES_IN_ROW}");
        mRadioCol           = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_RANGE_IDC_SERIES_IN_COL}");
        mListSeries         = (List) findById("{IDC_LIST_SERIES}");
        mBtnAdd             = (Button) findById("{IDC_BUTTON_ADD}");
        mBtnDel             = (Button) findById("{IDC_BUTTON_DELETE}");
        mBtnUp              = (Button) findById("{HCell_Context_PivotTable_IDC_UP}");
        mBtnDown            = (Button) findById("{HCell_Context_PivotTable_IDC_DOWN}");
        mPickEditSeriesName      = (PickRangeEdit) findById("{IDC_EDIT_NAME_CHART_DATA_SERIES}");
        mPickEditSeriesData      = (PickRangeEdit) findById("{IDC_EDIT_DATA_CHART_DATA_SERIES}");
        mPickEditSeriesCategory  = (PickRangeEdit) findById("{IDC_EDIT_CATEGORY_CHART_DATA_SERIES}");
        dataRangeBtn              = (Button)findById("{IDC_BTN_RANGE_DATA_RANGE}");
        nameDataSeriesBtn         = (Button) findById("{IDC_BTN_NAME_CHART_DATA_SERIES}");
        dataDataSeriesBtn         = (Button) findById("{IDC_BTN_DATA_CHART_DATA_SERIES}");
        categoryDataSeriesBtn     = (Button) findById("{IDC_BTN_CATEGORY_CHART_DATA_SERIES}");
        blankLabel          = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_SERIES_IDC_STATIC_3}");

        mEditMsg            = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_SOURCE_MSG}");

        // All four pick edits get the same option value.
        mPickEditDataRange.setmOption(4);
        mPickEditSeriesName.setmOption(4);
        mPickEditSeriesData.setmOption(4);
        mPickEditSeriesCategory.setmOption(4);

        // Both bitmaps are loaded once here and reused by every pick button. The casts require the
        // drawables to be bitmaps.
        BitmapDrawable drawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
        BitmapDrawable drawable2 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);
        pickImage = drawable.getBitmap();
        setImage = drawable2.getBitmap();

        // The caption stays hidden, but it still holds the button's state:
        // togglePickRangeButtonImage compares it with this tooltip string.
        String caption = context.getResources().getString(R.string.hcell_tooltip_select_area);
        nameDataSeriesBtn.setCaption(caption);
        dataDataSeriesBtn.setCaption(caption);
        dataRangeBtn.setCaption(caption);
        categoryDataSeriesBtn.setCaption(caption);

        nameDataSeriesBtn.setVisibleCaption(false);
        dataDataSeriesBtn.setVisibleCaption(false);
        categoryDataSeriesBtn.setVisibleCaption(false);
        dataRangeBtn.setVisibleCaption(false);
    }

    /**
     * When the caption equals the select-area tooltip, the button switches to setImage and the
     * finish caption. Any other caption falls into the else branch and resets the button to
     * pickImage and the select-area caption.
     */
    private void togglePickRangeButtonImage(Button pickRangeButton){
        if (pickRangeButton.getCaption().equals(context.getResources().getString(R.string.hcell_tooltip_select_area))){
            pickRangeButton.setBitmap(setImage);
            pickRangeButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
        }
        else{
            pickRangeButton.setBitmap(pickImage);
            pickRangeButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
        // isPicked and isMoved are inherited. Outside phone UI and with no pick active, releasing
        // after a drag toggles the button of the focused edit. The edits are checked in a fixed
        // order, so only the first focused one counts. The base handler always runs afterwards.
        if(isPhone || isPicked || !isMoved){
        }
        else{
            if(mPickEditDataRange.isFocused())
                togglePickRangeButtonImage(dataRangeBtn);
            else if(mPickEditSeriesName.isFocused())
                togglePickRangeButtonImage(nameDataSeriesBtn);
            else if(mPickEditSeriesData.isFocused())
                togglePickRangeButtonImage(dataDataSeriesBtn);
            else if(mPickEditSeriesCategory.isFocused())
                togglePickRangeButtonImage(categoryDataSeriesBtn);
        }

        super.onTouchUp(x, y);
    }

    @Override
    public void onTouchMove(float x, float y) {
        // This mirrors onTouchUp but acts only while isMoved is still false, so the toggle happens
        // on the first move of a drag and not on each later move.
        if(isPhone || isPicked || isMoved){
        }
        else{
            if(mPickEditDataRange.isFocused())
                togglePickRangeButtonImage(dataRangeBtn);
            else if(mPickEditSeriesName.isFocused())
                togglePickRangeButtonImage(nameDataSeriesBtn);
            else if(mPickEditSeriesData.isFocused())
                togglePickRangeButtonImage(dataDataSeriesBtn);
            else if(mPickEditSeriesCategory.isFocused())
                togglePickRangeButtonImage(categoryDataSeriesBtn);
        }

        super.onTouchMove(x, y);
    }

    @Override
    public void addListener() {
        super.addListener();

        // Outside phone UI, focus changes go to this dialog. On phone, tapping an edit hands it,
        // the view listener and the dialog to HCell.setPickRangeEditView.
        if(!isPhone) {
            mPickEditDataRange.setOnFocusChangeListener(this);
            mPickEditSeriesData.setOnFocusChangeListener(this);
            mPickEditSeriesName.setOnFocusChangeListener(this);
            mPickEditSeriesCategory.setOnFocusChangeListener(this);
        }
        else {
            mPickEditDataRange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HCell)context).setPickRangeEditView(mPickEditDataRange, listener, dialog);
                }
            });
            mPickEditSeriesData.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((HCell)context).setPickRangeEditView(mPickEditSeriesData, listener, dialog);
                }
            });
            mPickEditSeriesName.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((HCell)context).setPickRangeEditView(mPickEditSeriesName, listener, dialog);
                }
            });
            mPickEditSeriesCategory.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((HCell)context).setPickRangeEditView(mPickEditSeriesCategory, listener, dialog);
                }
            });
        }

        // Up swaps the selected series with the one above it, then moves the selection along so
        // the same series stays selected. For example, with index 2 selected, entries 2 and 1 swap
        // and index 1 becomes selected; index 0 does nothing.
        if (mBtnUp != null) {
            mBtnUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = mListSeries.getSelectedIndex();

                    if (index > 0) {
                        swipeData(index, index - 1);
                        mListSeries.setSelectedIndex(index - 1);
                        mListSeries.scrollToIndex(index - 1);
                        updateMoveBtnState();
                    }
                }
            });
        }

        if (mBtnDown != null) {
            mBtnDown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = mListSeries.getSelectedIndex();

                    // Down works like Up in the other direction. With 3 items and index 1
                    // selected, entries 1 and 2 swap and index 2 becomes selected; the last index
                    // does nothing.
                    if (index < mListSeries.getItemCount() - 1) {
                        swipeData(index, index + 1);
                        mListSeries.setSelectedIndex(index + 1);
                        mListSeries.scrollToIndex(index + 1);
                        updateMoveBtnState();
                    }
                }
            });
        }

        // Outside phone UI, the edit takes focus before onPick, so the touch handlers and the
        // close button can find which edit the pick belongs to. The image is toggled in between.
        // On phone the click acts like tapping the edit.
        if(dataRangeBtn != null) {
            dataRangeBtn.setContainerType(Attribute.ContainerType.Dialog);
            dataRangeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isPhone) {
                        mPickEditDataRange.requestFocus();
                        togglePickRangeButtonImage(dataRangeBtn);
                        onPick(dataRangeBtn);
                    }
                    else {
                        ((HCell) context).setPickRangeEditView(mPickEditDataRange, listener, dialog);
                    }
                }
            });
        }

        if(nameDataSeriesBtn != null) {
            nameDataSeriesBtn.setContainerType(Attribute.ContainerType.Dialog);
            nameDataSeriesBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(!isPhone) {
                        mPickEditSeriesName.requestFocus();
                        togglePickRangeButtonImage(nameDataSeriesBtn);
                        onPick(nameDataSeriesBtn);
                    }
                    else {
                        ((HCell) context).setPickRangeEditView(mPickEditSeriesName, listener, dialog);
                    }
                }
            });
        }

        if(dataDataSeriesBtn != null) {
            dataDataSeriesBtn.setContainerType(Attribute.ContainerType.Dialog);
            dataDataSeriesBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(!isPhone) {
                        mPickEditSeriesData.requestFocus();
                        togglePickRangeButtonImage(dataDataSeriesBtn);
                        onPick(dataDataSeriesBtn);
                    }
                    else {
                        ((HCell) context).setPickRangeEditView(mPickEditSeriesData, listener, dialog);
                    }
                }
            });
        }
        if(categoryDataSeriesBtn != null) {
            categoryDataSeriesBtn.setContainerType(Attribute.ContainerType.Dialog);
            categoryDataSeriesBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(!isPhone) {
                        mPickEditSeriesCategory.requestFocus();
                        togglePickRangeButtonImage(categoryDataSeriesBtn);
                        onPick(categoryDataSeriesBtn);
                    }
                    else {
                        ((HCell) context).setPickRangeEditView(mPickEditSeriesCategory, listener, dialog);
                    }
                }
            });
        }


        if(mPickEditSeriesData != null){
            mPickEditSeriesData.setContainerType(Attribute.ContainerType.Dialog);
            mPickEditSeriesData.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit of the data text is stored in the array slot of the selected
                    // series. This is skipped while the list is empty or while add or delete is
                    // filling the edits.
                    if (mListSeries.getItemCount() > 0 && !isDelete && !isAdd) {
                        mParameterDatas.setString(mListSeries.getSelectedIndex(), mPickEditSeriesData.getText().toString());
                    }
                }
            });
        }

        if(mPickEditSeriesName != null){
            mPickEditSeriesName.setContainerType(Attribute.ContainerType.Dialog);
            mPickEditSeriesName.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // The series name follows the same rule as the data text: it is stored at the
                    // selected index unless the list is empty or add or delete is running.
                    if(mListSeries.getItemCount() > 0 && !isDelete && !isAdd) {
                        mParameterNames.setString(mListSeries.getSelectedIndex(),mPickEditSeriesName.getText().toString());
                    }
                }
            });
        }

        if (mListSeries != null) {
            mListSeries.setContainerType(Attribute.ContainerType.Dialog);
            mListSeries.setSelectListener(new List.OnSelectionChangedListener() {
                @Override
                public void onRightClick(List list, int index) {
                }

                @Override
                public boolean onSelectionChanged(List list, int nNewIdx, boolean selected) {
                    // On selection, the name and data edits are loaded from the arrays at the new
                    // index. The category edit is not per series and keeps its single value.
                    if (selected) {
                        mPickEditSeriesName.setText(mParameterNames.getString(nNewIdx));
                        mPickEditSeriesData.setText(mParameterDatas.getString(nNewIdx));
                        updateMoveBtnState();
                        return true;
                    }
                    return false;
                }
            });
        }

        if (mBtnAdd != null) {
            mBtnAdd.setContainerType(Attribute.ContainerType.Dialog);
            mBtnAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isAdd stays true until the end, so that clearing the edits does not write
                    // empty text over the previously selected series.
                    isAdd = true;

                    int nDestSerCnt = mListSeries.getItemCount();
                    nDestSerCnt++;

                    // The new count goes into the set at once, under the same key that initDlg
                    // reads the series count from and OnApplyData writes it to.
                    set.setInt(16417, 5, nDestSerCnt);

                    // Both arrays grow by one, and the new last slot starts empty.
                    mParameterDatas.setCount(nDestSerCnt);
                    mParameterDatas.setString(nDestSerCnt - 1, "");
                    mParameterNames.setCount(nDestSerCnt);
                    mParameterNames.setString(nDestSerCnt - 1, "");

                    mPickEditSeriesData.setText("");
                    mPickEditSeriesName.setText("");

                    String szText = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DEFAULT_SERIES_NAME);
                    // The caption is the default name followed by the new count. With 3 series
                    // already present, the new item reads as the default name followed by 4.
                    szText = szText + nDestSerCnt;

                    Label SerNameLabel = new Label(context, FrameEngine.getInstance().getSkin());
                    SerNameLabel.setContainerType(Attribute.ContainerType.Dialog);
                    SerNameLabel.setCaption(szText);
                    mListSeries.addItem(SerNameLabel);
                    // The new item is selected and scrolled into view, and the move buttons are
                    // refreshed for its position at the end of the list.
                    mListSeries.setSelectedIndex(mListSeries.getItemCount() - 1);
                    mListSeries.scrollToIndex(mListSeries.getItemCount() - 1);
                    updateMoveBtnState();

                    isAdd = false;
                }
            });
        }

        if (mBtnDel != null) {
            mBtnDel.setContainerType(Attribute.ContainerType.Dialog);
            mBtnDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With the list empty, a click does nothing. isDelete guards the setText calls
                    // below from the text watchers.
                    if (mListSeries.getItemCount() > 0) {
                        isDelete = true;
                        int nDestSerCnt = mListSeries.getItemCount();
                        int nSelectedIndex = mListSeries.getSelectedIndex();

                        // Entries after the deleted one shift down by one. Example: names [A,B,C]
                        // with index 0 deleted become [B,C,C], and setCount(2) then trims them to
                        // [B,C].
                        for(int i=nSelectedIndex+1; i<nDestSerCnt; i++){
                            mParameterNames.setString(i-1, mParameterNames.getString(i));
                            mParameterDatas.setString(i-1, mParameterDatas.getString(i));
                        }

                        --nDestSerCnt;

                        set.setInt(16417, 5, nDestSerCnt);

                        mParameterNames.setCount(nDestSerCnt);
                        mParameterDatas.setCount(nDestSerCnt);

                        mListSeries.removeItemByIndex(nSelectedIndex);

                        // The selection moves to the previous series when there is one. Otherwise
                        // the edits show the entry now at index 0.
                        if (nSelectedIndex > 0) {
                            mListSeries.setSelectedIndex(nSelectedIndex - 1);
                            mPickEditSeriesName.setText(mParameterNames.getString(nSelectedIndex - 1));
                            mPickEditSeriesData.setText(mParameterDatas.getString(nSelectedIndex - 1));
                        } else {
                            mPickEditSeriesName.setText(mParameterNames.getString(0));
                            mPickEditSeriesData.setText(mParameterDatas.getString(0));
                        }

                        // Once the last series is gone, all three series edits are cleared,
                        // including the shared category.
                        if(mListSeries.getItemCount() == 0){
                            mPickEditSeriesName.setEditText("");
                            mPickEditSeriesData.setEditText("");
                            mPickEditSeriesCategory.setEditText("");
                        }
                        updateMoveBtnState();

                        isDelete = false;
                    }
                }
            });
        }

        if(mPickEditDataRange != null){
            mPickEditDataRange.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing any text into the data range hides the message shown when the dialog
                    // opened on the series tab.
                    if(!s.toString().isEmpty()) {
                        mEditMsg.setVisibility(View.GONE);
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void afterTextChanged(Editable s) {}
            });
        }
    }

    /**
     * Swaps the list captions, data references and name references at the two indices, so the list
     * and both arrays keep matching. Both indices must be valid. invalidateViews redraws the
     * swapped captions.
     */
    protected void swipeData(int nIndex1, int nIndex2) {
        // Swap caption
        String swapText = mListSeries.getListItem(nIndex1).getCaption();
        mListSeries.getListItem(nIndex1).setCaption(mListSeries.getListItem(nIndex2).getCaption());
        mListSeries.getListItem(nIndex2).setCaption(swapText);

        // Swap data
        String swapData = mParameterDatas.getString(nIndex1);
        mParameterDatas.setString(nIndex1, mParameterDatas.getString(nIndex2));
        mParameterDatas.setString(nIndex2, swapData);

        // Swap name
        String swapName = mParameterNames.getString(nIndex1);
        mParameterNames.setString(nIndex1, mParameterNames.getString(nIndex2));
        mParameterNames.setString(nIndex2, swapName);

        mListSeries.invalidateViews();
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        if(isPicked) {
            Button selectedBtn = null;
            if(lastFocusPickRangeEdit == mPickEditDataRange){
                selectedBtn = dataRangeBtn;
            }
            else if(lastFocusPickRangeEdit == mPickEditSeriesData){
                selectedBtn = dataDataSeriesBtn;
            }
            else if(lastFocusPickRangeEdit == mPickEditSeriesName){
                selectedBtn = nameDataSeriesBtn;
            }
            else if(lastFocusPickRangeEdit == mPickEditSeriesCategory){
                selectedBtn = categoryDataSeriesBtn;
            }

            onPick(selectedBtn);

            if(selectedBtn != null){
                selectedBtn.setBitmap(pickImage);
                selectedBtn.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
                return true;
            }
        }

        return false;
    }

    @Override
    public void init() {
        // Context and parameter set come from the actor. initDlg and OnApplyData both depend on
        // set, so this has to run before show.
        this.context = actor.getContext();
        set = actor.getDefault();
        isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();

        // The dialog itself is the view event listener that the phone-UI pick calls pass to HCell.
        listener = this;

        // load dialog
        int rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,(isPhone ? "p_dlg_hcell___hclactionbase___actionbase___idd_chart_data_source_.xml":"dlg_hcell___hclactionbase___actionbase___idd_chart_data_source_large_frame_size.xml"));
        // Phone UI and larger screens load different layout files.
        dialog = Loader.getInstance().loadDialog(context, rawId);

        final Button btnOk = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_SOURCE_IDOK}"));
        btnOk.setContainerType(Attribute.ContainerType.Dialog);

        final Button btnCancel = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CHART_DATA_SOURCE_IDCANCEL}"));
        btnCancel.setContainerType(Attribute.ContainerType.Dialog);


        btnOk.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // The values are written into the set first. Then any pick still active on a
                // focused edit is ended, and only after that is the actor executed and the dialog
                // closed.
                OnApplyData();

                if(mPickEditDataRange.isFocused()){
                    mPickEditDataRange.hclPickRangeEdit.endPickRange();
                }
                if(mPickEditSeriesData.isFocused()){
                    mPickEditSeriesData.hclPickRangeEdit.endPickRange();
                }
                if(mPickEditSeriesName.isFocused()){
                    mPickEditSeriesName.hclPickRangeEdit.endPickRange();
                }
                if(mPickEditSeriesCategory.isFocused()){
                    mPickEditSeriesCategory.hclPickRangeEdit.endPickRange();
                }

                actor.execute(set);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cancel releases the actor without writing anything into the set.
                actor.release();
                dialog.dismiss();
            }
        });
    }

    private void initDlg() {
        // A fresh wrapper is built around the document's current native chart data source each
        // time the dialog is shown.
        mChartDataSource = new HclChartDataSource(doc.nativeGetCurChartDataSource(doc.handle));

        // The series tab opens, with its message, only when the int under 16385 is zero and the
        // one under 16386 is nonzero; every other combination opens the data range tab.
        if ((set.getInt(16385) == 0) && (set.getInt(16386) != 0)) {
            mTab.setSelectTabIndex(1);
            mEditMsg.setVisibility(View.VISIBLE);
        } else {
            mTab.setSelectTabIndex(0);
            mEditMsg.setVisibility(View.GONE);
        }

        // The data range text and orientation are filled only when the int under 16385 is nonzero.
        // A nonzero value under 16402 checks the row radio, and zero checks the column radio.
        if (set.getInt(16385) != 0) {
            String DataRangeAddr = set.getString(16401);
            boolean bIsSerInRow = (set.getInt(16402) != 0);

            mPickEditDataRange.setText(DataRangeAddr);
            if (bIsSerInRow) {
                mRadioRow.setControlChecked(true);
            } else {
                mRadioCol.setControlChecked(true);
            }
        }
        mParameterDatas = set.getItemArray(16418);
        mParameterNames = set.getItemArray(16419);

        // This count drives how many list items are built. Entry i of each array and native series
        // i go with item i.
        int nDestSerCnt = set.getInt(16417);

        for (int i = 0; i < nDestSerCnt; i++) {
            String szText = HclChartDataSource.nativeGetSeriesName(mChartDataSource.nativeHandle, i);
            String szNameRef = mParameterNames.getString(i);

            // The caption is chosen in order: the native series name, then the name reference,
            // then the default name plus i+1. For example, series 0 with no name at all reads as
            // the default name followed by 1. A reference wrapped in double quotes, such as
            // "Sales", is shown without its quotes.
            if (szText.length() == 0)
            {
                if (szNameRef.length() == 0)
                {
                    String szDefCaption = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DEFAULT_SERIES_NAME);
                    szDefCaption += (i + 1);
                    szText = szDefCaption;
                }
                else if ((szNameRef.charAt(0) == '"') && (szNameRef.charAt(szNameRef.length() - 1) == '"'))
                    szText = szNameRef.substring(1, szNameRef.length() - 1);
                else
                    szText = szNameRef;
            }

            Label SerNameLabel = new Label(context, FrameEngine.getInstance().getSkin());
            SerNameLabel.setCaption(szText);

            mListSeries.addItem(SerNameLabel);
        }

        // The first series is selected and its references are loaded with setEditText.
        mListSeries.setSelectedIndex(0);
        mPickEditSeriesData.setEditText(mParameterDatas.getString(0));
        mPickEditSeriesName.setEditText(mParameterNames.getString(0));

        // The category reference is loaded only when the int under 16386 is nonzero.
        if(set.getInt(16386) != 0) {
            String strVal = set.getString(16420);
            mPickEditSeriesCategory.setText(strVal);
        }

        // The spacer label is given a fixed height of 30 dp, converted to pixels.
        blankLabel.setHeight(DialogUtil.dpToPixel(context, 30));
        updateMoveBtnState();
    }

    /**
     * Keeps the move buttons and the series inputs in line with the list. Up is disabled on the
     * first item and Down on the last, so with one item both are off. With no items, every series
     * edit and pick button is disabled too.
     */
    private void updateMoveBtnState()
    {
        Boolean enadbleBtn = false;

        if (mListSeries.getItemCount() == 0) {
            mBtnUp.setEnabled(false);
            mBtnDown.setEnabled(false);

            enadbleBtn = false;
        }
        else {
            int nIndex = mListSeries.getSelectedIndex();
            if (nIndex == 0)
                mBtnUp.setEnabled(false);
            else
                mBtnUp.setEnabled(true);

            if (nIndex == mListSeries.getItemCount() - 1)
                mBtnDown.setEnabled(false);
            else
                mBtnDown.setEnabled(true);
            enadbleBtn = true;
        }

        mPickEditSeriesName.setEnabled(enadbleBtn);
        nameDataSeriesBtn.setEnabled(enadbleBtn);
        mPickEditSeriesData.setEnabled(enadbleBtn);
        dataDataSeriesBtn.setEnabled(enadbleBtn);
        mPickEditSeriesCategory.setEnabled(enadbleBtn);
        categoryDataSeriesBtn.setEnabled(enadbleBtn);
    }

    private void OnApplyData() {
        // The range tab writes the range text and orientation (1 for rows, 0 for columns) and sets
        // 16385 to 1 and 16386 to 0. The series tab writes the count, both arrays and the
        // category, and sets them the other way round. So the two ints always end up opposite.
        if (mTab.getSelectTabIndex() == 0) {
            set.setString(16401, mPickEditDataRange.getText().toString());
            set.setInt(16402, 5, (mRadioRow.getControlChecked()) ? 1:0);

            set.setInt(16385, 5, 1);
            set.setInt(16386, 5, 0);
        }
        else {
            set.setInt(16386, 5, 1);

            set.setInt(16417, 5, mListSeries.getItemCount());
            set.setItemArray(16418, mParameterDatas);
            set.setItemArray(16419, mParameterNames);
            set.setString(16420, mPickEditSeriesCategory.getText().toString());

            set.setInt(16385, 5, 0);
        }
        // The native chart data source is refreshed from the updated set before OK executes the
        // actor.
        HclChartDataSource.nativeFromParameterSet(mChartDataSource.nativeHandle, set.handle);
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        // The soft keyboard is hidden before the base class closes the dialog.
        hideSoftKeyboard(mPickEditDataRange);
        super.onCloseDialog(dialog);
    }
}
