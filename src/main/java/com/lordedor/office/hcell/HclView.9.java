package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.widget.HclBackgroundLayout;
import com.lordedor.office.hcell.widget.HclPopupWindow;
import com.lordedor.office.hcell.widget.HclTooltipView;

import java.util.ArrayList;

/**
 * This view hosts the sheet and turns native sheet coordinates into view coordinates for popups,
 * tooltips and overlay rectangles. It also serves as the InputConnection for the keyboard.
 */
public class HclView extends FrameLayout implements InputConnection {

    private String[] mComboItems;
    private ArrayAdapter<String> mAdapter;
    private ArrayAdapter<String> mFunctionAdapter;
    private HclPopupWindow mParamTooltip = null;
    private HclTooltipView mParamTooltipView = null;
    private View mPopupView;
    private int    dp1;

    public HclDoc mHclDoc = null;
    public HclViewLayout mHclLayout = null;
    public Context mContext = null;
    /**
     * This handle is passed to every native call below and starts at 0.
     */
    public long mViewAdaptor = 0;
    private InputSource mInputSource = null;
    public int mRowHeaderWidth = 40;
    public int mColHeaderHeight = 30;
    public boolean mbMiniView = false;
    private Rect mViewport = new Rect();
    private HclTouchPopup mComboBoxPopup = null;
    public HclPopupWindow mPopupList = null;
    private boolean mIsAvailableCellEditing = true;

    public void ShowComboBoxWnd(int x, int y, int pixXSize, int pixYSize, int flag) {
        getViewport();
        int baseX = (int) getNativeToViewX(x);
        int baseY = (int) getNativeToViewY(y);
        // The combo list is dropped 3 pixels below the converted native point.
        baseY += 3;
        int px = pixXSize;
        int py = pixYSize;
        // The popup is created before the item check, so with no items it exists but is never
        // shown. mComboItems must be filled by SetComboBoxStringItem beforehand.
        createComboBoxWnd(px, py, flag);
        if (mComboItems == null) {
            return;
        }

        // Only an exact UI scale of 1.3f selects the mondrian layouts, and largeLayout selects the
        // newframe variants. The same four-way choice is repeated in showFunctionPopup, so the
        // copies must change together.
        if (AndroidUtils.getUiScale(getContext()) == 1.3f) {
            if (mHclLayout.largeLayout) {
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian_newframe,
                        mComboItems);
            } else {
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian,
                        mComboItems);
            }
        } else {
            if (mHclLayout.largeLayout) {
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_newframe, mComboItems);
            } else {
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line, mComboItems);
            }
        }

        mComboBoxPopup.listView.setAdapter(mAdapter);
        // Each visible row is 28dp high
        if (mAdapter.getCount() > 0 && mComboBoxPopup.visibleRowCount > 0) {
            // As an example, visibleRowCount 5 gives 140dp, which is 280 pixels at density 2. The
            // fallback of 50 for an empty list or a zero row count is passed without dp
            // conversion.
            mComboBoxPopup.setHeight(AndroidUtils.dpToPx(mComboBoxPopup.listView.getContext(),
                    mComboBoxPopup.visibleRowCount * 28));
        } else {
            mComboBoxPopup.setHeight(50);
        }
        mComboBoxPopup.showAtLocation(this, Gravity.NO_GRAVITY, baseX, baseY);
    }

    public void HideComboBoxWnd() {
        if (mComboBoxPopup != null) {
            mComboBoxPopup.dismiss();
        }
    }

    /**
     * This copies the strings of item 16385 from action 54972 into mComboItems, in order. A null
     * action or a missing item leaves the previous list in place. release is called only after the
     * parameters have been read.
     */
    public void SetComboBoxStringItem() {
        int id = 54972;
        HclAppAction action = mHclLayout.createAction(id);
        if (action == null) {
            return;
        }
        HncParameterSet pset = new HncParameterSet(action.getParameterSetId());
        action.getParameters(pset);

        if (pset.itemExists(16385)) {
            mComboItems = null;
            HncParameterArray items = pset
                    .getItemArray(16385);
            // The count comes from the native array handle, and the Java array is sized to exactly
            // that.
            int count = HncParameterArray.nativeGetCount(items.handle);
            mComboItems = new String[count];
            for (int i = 0; i < count; i++ ) {
                mComboItems[i] = items.getString(i);
            }
        }
        action.release();
    }

    public void showDVList(int Left, int Top, int Right, int Bottom) {
        Rect viewRect = getViewport();
        int x = (int) getNativeToViewX(0);
        int y = (int) getNativeToViewY(0);

        // Shift native coordinates into view coordinates
        int tempRight = mRowHeaderWidth + viewRect.right - viewRect.left + 1;
        // x and y are the view position of native point (0,0), so adding them moves the whole
        // rectangle into view coordinates.
        Left += x;
        Right += x;
        Top += y;
        Bottom += y;
        // The rectangle is kept from rising into the column header. Only Top and Right are
        // clamped; Left and Bottom pass through as shifted.
        if (Top < mColHeaderHeight) {
            Top = mColHeaderHeight;
        }

        // The right limit is the header width plus the viewport width plus one. For example,
        // mRowHeaderWidth 40 and a viewport from 0 to 800 give 841.
        if (Right > tempRight) {
            Right = tempRight;
        }

        if (getFrameSite() != null)
            getFrameSite().invalidateRect(Left, Top, Right, Bottom);

    }

    /**
     * The rectangle is shifted by the view position of native (0,0) like showDVList, but it is not
     * clamped to the headers or the viewport.
     */
    public void SetSubText(String cellTxt, String sheetLastName, int nLeft, int nTop, int nRight, int nBottom) {
        int x = (int) getNativeToViewX(0);
        int y = (int) getNativeToViewY(0);

        int Left = nLeft + x;
        int Top = nTop + y;
        int Right = nRight + x;
        int Bottom = nBottom + y;

        if (getFrameSite() != null)
            getFrameSite().setSheetRange(cellTxt, sheetLastName, Left, Top, Right, Bottom);
    }

    public void showToolTipWnd(String itemText, int x, int y) {
        if (getFrameSite() != null) {
            int nx = (int) getNativeToViewX(x);
            int ny = (int) getNativeToViewY(y);
            getFrameSite().setCellFocus(itemText, nx, ny);
        }
    }

    public void hideToolTipWnd() {
        if (getFrameSite() != null)
            getFrameSite().redo();
    }

    public void showSTSumList(int Left, int Top, int Right, int Bottom) {
        Rect viewRect = getViewport();
        int x = (int) getNativeToViewX(0);
        int y = (int) getNativeToViewY(0);
        // This uses the same clamp as showDVList, with a right limit of header width plus viewport
        // width plus one, but it scrolls to the rectangle instead of invalidating it.
        int tempRight = mRowHeaderWidth + viewRect.right - viewRect.left + 1;

        Left += x;
        Right += x;
        Top += y;
        Bottom += y;

        if (Top < mColHeaderHeight) {
            Top = mColHeaderHeight;
        }

        if (Right > tempRight) {
            Right = tempRight;
        }

        if (getFrameSite() != null)
            getFrameSite().scrollToRect(Left, Top, Right, Bottom);
    }

    public String[] showDVListItems() {
        return nativeShowDVListItems(mViewAdaptor);
    }


    public String[] ShowSTListItems() {
        return nativeShowSTListItems(mViewAdaptor);
    }

    /**
     * The argument is used as a list position. Before the combo popup exists the call does
     * nothing.
     */
    public void SetComboBoxSelected(int sheet) {
        if (mComboBoxPopup == null) {
            return;
        }
        mComboBoxPopup.listView.setSelection(sheet);
    }

    public void showMiniWndType(boolean miniWndType) {
        mbMiniView = miniWndType;
    }

    /**
     * The result is false when no document is attached.
     */
    public boolean IsPivotTableSelected() {
        return (mHclDoc != null && mHclDoc.getActivePivotObjData() != null);
    }

    public void doDelayedRecalc(boolean force) {
        nativeDoDelayedRecalc(mViewAdaptor, force);
    }

    /**
     * Without an input source there is nothing to forward to, so the call is ignored.
     */
    public void insertSymbolByKoreanConsonant() {
        if (mInputSource == null)
            return;

        mInputSource.beginBatchEdit2();
    }

    public boolean IsRangeWholeRowsSelected() {
        return nativeIsRangeWholeRowsSelected(mViewAdaptor);
    }

    public boolean IsRangeWholeColumnsSelected() {
        return nativeIsRangeWholeColumnsSelected(mViewAdaptor);
    }

    public boolean IsSmartTableSelected() {
        return nativeIsSmartTableSelected(mViewAdaptor);
    }

    public void showFunctionPopup(View anchor, String editText, boolean showClone) {
        mPopupView = anchor;

        // Null or empty text closes an open list and stops. mPopupView has already been replaced
        // by then, so the next popup created uses this anchor.
        if (editText == null || editText.isEmpty()) {
            if ((mPopupList != null && mPopupList.isShowing())) {
                mPopupList.dismiss();
            }
            return;
        }

        // This check runs only when the function list is about to open, not while it is already
        // showing. If item 16392 of set 1173 in action 54108's parameters is 0, the list is not
        // opened.
        if (showClone &&
                (mPopupList == null || !mPopupList.isShowing())) {
            HclAppAction action = mHclLayout.createAction(54108);
            HncParameterSet pset = new HncParameterSet(action.getParameterSetId());
            action.getParameters(pset);
            action.release();
            if (pset.getItemSet(1173).
                    getInt(16392) == 0) {
                return;
            }
        }

        HclEditorCallback frameSite = getFrameSite();
        if (frameSite != null) {
            // The popup, its list view and the function adapter are built once and then reused.
            // The sheet names are read only here, so later calls filter the list captured on first
            // creation.
            if (mPopupList == null) {
                mPopupList = new HclPopupWindow(mPopupView, 400, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupList.setOutsideTouchable(false);
                HclBackgroundLayout layout = new HclBackgroundLayout(mContext, Color.BLACK);
                layout.setWillNotDraw(false);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);

                HclPopupWindow.HclListView lv = mPopupList.getListView();
                lv.setSelector(R.drawable.dropdown_item_selector);
                lv.setPadding(dp1, dp1, dp1, dp1);
                lv.setDivider(null);
                lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                lv.setItemsCanFocus(false);
                layout.addView(lv, params);

                mPopupList.setContent(layout, lv);

                ArrayList<String> list = frameSite.getSheetNames();
                if (AndroidUtils.getUiScale(getContext()) == 1.3f) {
                    if (mHclLayout.largeLayout) {
                        mFunctionAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian_newframe, list);
                    } else {
                        mFunctionAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian, list);
                    }
                } else {
                    if (mHclLayout.largeLayout) {
                        mFunctionAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_newframe, list);
                    } else {
                        mFunctionAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line, list);
                    }
                }
            }
            // The function list reuses one adapter and closes after a pick (keepOpen false). The
            // auto-complete list builds a new adapter from the current native list on every call
            // and stays open (keepOpen true).
            if (showClone) {
                mPopupList.setAdapter(mFunctionAdapter);
                mPopupList.setOnItemClickListener(mFunctionOnClickListener);
                mPopupList.keepOpen = false;
                // Filter.filter runs asynchronously, so the list shows the matches only once
                // mPopupFilterListener is called back, not when this method returns.
                mFunctionAdapter.getFilter().filter(editText,
                        mPopupFilterListener);
            } else {
                String[] strlist = getACStringList();
                ArrayAdapter<String> adapter;
                if (AndroidUtils.getUiScale(getContext()) == 1.3f) {
                    if (mHclLayout.largeLayout) {
                        adapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian_newframe, strlist);
                    } else {
                        adapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_mondrian, strlist);
                    }
                } else {
                    if (mHclLayout.largeLayout) {
                        adapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line_newframe, strlist);
                    } else {
                        adapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_item_1line, strlist);
                    }
                }
                mPopupList.setAdapter(adapter);
                mPopupList.setOnItemClickListener(mAutoCompleteOnClickListener);
                mPopupList.keepOpen = true;
                adapter.getFilter().filter(editText,
                        mPopupFilterListener);
            }
        }
    }

    /**
     * This is a case-insensitive prefix match, so "su" matches "SUM". An empty string matches as
     * soon as the list has any item, and a null string throws.
     */
    public boolean hasACString(String string) {
        String[] items = getACStringList();
        for (String item : items) {
            if (item.toLowerCase().startsWith(string.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public HclPopupWindow getFunctionPopup() {
        return mPopupList;
    }

    /**
     * The work is posted to the UI thread, so mContext must be an Activity. The first show builds
     * the view and popup from the HTML; later shows only replace the text. Hiding dismisses but
     * keeps both for reuse.
     */
    public void showParamTooltip(final boolean show, final String html) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (show) {
                    if (mParamTooltip == null) {
                        mParamTooltipView = new HclTooltipView(mContext, Html.fromHtml(html));
                        mParamTooltip = new HclPopupWindow(mParamTooltipView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        mParamTooltip.setOutsideTouchable(false);
                    } else {
                        mParamTooltipView.getTextView().setText(Html.fromHtml(html));
                    }
                    updateParamTooltip(true);
                } else {
                    if (mParamTooltip != null && mParamTooltip.isShowing()) {
                        mParamTooltip.dismiss();
                    }
                }
            }
        });
    }

    public void updateParamTooltip(boolean forceShow) {
        if (mParamTooltip == null || mParamTooltipView == null) {
            return;
        }

        // Without forceShow this only moves a tooltip that is already visible and never reveals a
        // hidden one. The window must also have focus, so nothing is shown while a dialog or
        // another window is in front.
        if(!forceShow && mParamTooltip.isShowing() == false){
            return;
        }

        if (!hasWindowFocus()) {
            return;
        }

        View formulaEdit = mHclLayout.getEqView().getFormulaEdit();

        // The tooltip hangs under the formula bar while that bar has focus or cell editing is
        // unavailable. Otherwise it is placed against the in-cell text editor, using the selection
        // rectangle to decide between above and below.
        if (formulaEdit.isFocused() || !mIsAvailableCellEditing) {
            if (mParamTooltip.isShowing()) {
                // The -2 values equal ViewGroup.LayoutParams.WRAP_CONTENT, so the width and height
                // are requested as wrap-content on every reposition.
                mParamTooltip.update(formulaEdit,
                        0,
                        dp1,
                        -2,
                        -2);
            } else {
                mParamTooltip.showAsDropDown(formulaEdit,
                        0,
                        dp1);
            }
        } else {
            Rect rect = getActivedSelectionRect();
            int py = rect.top;

            mParamTooltipView.getTextView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int tooltipHeight = mParamTooltipView.getTextView().getHeight();
            int editHeight = mHclLayout.getTextEditView().getHeight();

            // Show above the cell editor when there is no room below it
            if ((mViewport.bottom - (py + editHeight)) < tooltipHeight) {
                // The tooltip is lifted above the editor by tooltip height plus editor height plus
                // dp1 * 14. For example, a viewport bottom of 1000, a cell top of 900 and an
                // editor 60 high leave 40 pixels; an 80-pixel tooltip does not fit, so with dp1 =
                // 3 the offset is -(80 + 60 + 42) = -182.
                if (mParamTooltip.isShowing()) {
                    mParamTooltip.update(mHclLayout.getTextEditView(),
                            0,
                            -(tooltipHeight + editHeight + dp1 * 14),
                            -2,
                            -2);
                } else {
                    mParamTooltip.showAsDropDown(mHclLayout.getTextEditView(),
                            0,
                            -(tooltipHeight + editHeight + dp1 * 14));
                }
            } else {
                if (mParamTooltip.isShowing()) {
                    mParamTooltip.update(mHclLayout.getTextEditView(),
                            0,
                            dp1,
                            -2,
                            -2);
                } else {
                    mParamTooltip.showAsDropDown(mHclLayout.getTextEditView(),
                            0,
                            dp1);
                }
            }
        }
    }

    public void dismissParamTooltip() {
        if (mParamTooltip != null && mParamTooltip.isShowing()) {
            mParamTooltip.dismiss();
        }
    }

    public int getRowHeaderWidth() {
        return mRowHeaderWidth;
    }

    public ViewGroup getAvailableParentView() {
        return this;
    }

    /**
     * Rich content sent by the keyboard, such as images, is always refused.
     */
    @Override public boolean commitContent(InputContentInfo inputContentInfo,
                                           int flags, Bundle opts) {
        return false;
    }

    @Override public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Accessibility click actions are not handled
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * The velocity is clamped to the range -limit to +limit. For example, with a limit of 8000,
     * 9500 becomes 8000, -12000 becomes -8000, and 3000 is unchanged.
     */
    private float getMaximumFling(float velocity, int velocityLimit) {
        float absVelocity = velocityLimit;
        if (velocity > absVelocity) {
            velocity = absVelocity;
        } else if (velocity < -absVelocity) {
            velocity = -absVelocity;
        }
        return velocity;
    }


    public void setSurfaceViewWillNotDraw(boolean willNotDraw) {
    }

    @Override public void closeConnection() {

    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int after, int before) {
        return false;
    }

    public void showMessageBox(String string3) {
    }

    private native long nativeInit(long nativeAtomHandle);

    /**
     * nativeFini and nativeOpenDocument are synchronized instance natives, so they hold this
     * view's monitor and never overlap each other on one instance. The static natives below take
     * no lock, and that includes nativeCloseDocument.
     */
    private synchronized native int nativeFini(long viewAdaptor);
    private synchronized native int nativeOpenDocument(long viewAdaptor,
                                                       String path,
                                                       int password);
    private static native int nativeCloseDocument(long viewAdaptor);

    private static native void nativeUpdateContentSize(long viewAdaptor,
                                                 long nContentWidth,
                                                 long nContentHeight);

    public static native boolean nativeOnMouseMove(long viewAdaptor,
                                              float lX,
                                              float lY,
                                              int buttons);
    public static native boolean nativeOnLButtonDown(long viewAdaptor,
                                                     float lX,
                                                     float lY,
                                                     boolean extkey);
    public static native boolean nativeOnLButtonUp(long viewAdaptor,
                                              float lX,
                                              float lY);

    public static native boolean nativeOnRButtonDown(long viewAdaptor,
                                                     float lX,
                                                     float lY);
    public static native boolean nativeOnRButtonUp(long viewAdaptor,
                                              float lX,
                                              float lY);
    private static native boolean nativeOnTouchDown(long viewAdaptor,
                                                    int id,
                                                    float lX,
                                                    float lY, boolean invertXY);
    private static native boolean nativeOnTouchUp(long viewAdaptor,
                                                  int id,
                                                  float lX,
                                                  float lY);

    private static native boolean nativeOnTouchMove(long viewAdaptor,
                                                    int id,
                                                    float lX,
                                                    float lY);
    private static native boolean nativeOnTouchCancel(long viewAdaptor,
                                                      int id,
                                                      float lX,
                                                      float lY);
    private static native boolean nativeOnDoubleTap(long viewAdaptor,
                                                    float lX,
                                                    float lY);
    private static native boolean nativeOnSingleTap(long viewAdaptor,
                                                    float lX,
                                                    float lY);

    private static native boolean nativeOnLongTap(long viewAdaptor,
                                                  float lX,
                                                  float lY);
    private static native void nativeOnLongTapCancel(long viewAdaptor);
    private static native void nativeSetActivityView(long viewAdaptor,
                                                     boolean bView);

    private static native String nativeGetReadPwd(long viewAdaptor);
    private static native String nativeGetWritePwd(long viewAdaptor);

    private static native int[] nativeGetFirstCellLayoutOffset(long viewAdaptor);

    private static native void nativeSetReadPwd(long viewAdaptor,
                                                String inputedPwd);
    private static native void nativeSetWritePwd(long viewAdaptor,
                                                 String inputedPwd);

    private static native void nativeRunTimerListener(int type, long viewAdaptor);

    private static native int nativeGetSelectedType(long viewAdaptor);

    private static native boolean nativeAdvanceActiveCellWithKey(long viewAdaptor,
                                                                 boolean forward);

    private static native boolean nativeAdvanceActiveCell(long viewAdaptor,
                                                          boolean rowEnable,
                                                          boolean colEnable);

    private static native void nativeStartEdit(long viewAdaptor,
                                               boolean activedCellCheck,
                                               boolean keepActivedCellText,
                                               boolean isPalmNoteMode);

    private static native boolean nativeEndEdit(long viewAdaptor,
                                                boolean moveActivedCellDown);

    private static native String nativeGetActivedCellText(long viewAdaptor);
    private static native String nativeGetActiveCellName(long viewAdaptor);
    private static native void nativeSetActivedCellText(long viewAdaptor,
                                                        String formula);

    private static native boolean nativeIsEditing(long viewAdaptor);

    private static native boolean nativeIsEditingFormula(long viewAdaptor);

    private static native boolean nativeIsEditingInCell(long viewAdaptor);

    private static native boolean nativeIsActivatedCopy(long viewAdaptor);

    private static native void nativeSetEditingInCell(long viewAdaptor,
                                                      boolean editingInCell);

    private static native int nativeGetShapeHitTestStyle(long viewAdaptor);

    private static native boolean nativeHasSelectedObjectWithTextBox(long viewAdaptor);

    private static native String nativeIsUsedMessageBoxAtSave(long viewAdaptor,
                                                              String title,
                                                              int type);


    private static native boolean nativePrintPreviewImg(long viewAdaptor, String path, int pageNum, int bitmapResolution);

    private static native void nativeKeyDown(long viewAdaptor, int keyCode);
    private static native int nativeScaleAbsPosOnSheet(long viewAdaptor,
                                                       float xOnSheet,
                                                       float yOnSheet,
                                                       float fit,
                                                       boolean isChanged);
    private static native void nativeFillCell(long viewAdaptor);
    private static native float nativeGetScale(long viewAdaptor);
    private static native void nativeSetScale(long viewAdaptor, float newScale);
    private static native void nativeInitSheetsScale(long viewAdaptor, float newScale);
    private static native void nativeShowMenu(long viewAdaptor);

    private static native int nativeGetSelectStyle(long viewAdaptor);
    private static native boolean nativeSetMultiSelectModeFlag(long viewAdaptor, boolean flag);
    private static native boolean nativeSetMultiSelectMode(long viewAdaptor);
    private static native int nativeGetContentWidth(long viewAdaptor);
    private static native int nativeGetContentHeight(long viewAdaptor);
    private static native String [] nativeGetCellNames(long viewAdaptor);
    private static native boolean nativeEnterDefinedName(long viewAdaptor, String name, String ref);
    private static native void nativeGotoDefinedName(long viewAdaptor, String ref);
    private static native String nativeFindCellName(long viewAdaptor, String name);
    private static native void nativeShowActiveCell(long viewAdaptor);
    private static native String [] nativeGetACStringList(long viewAdaptor);
    private static native void nativeSetEditSel(long viewAdaptor, int begin, int end);
    private static native void nativeModifyEdit(long viewAdaptor, int begin, int end,
                                                String edit);

    private static native int[] nativeSelectedRect(long viewAdaptor);
    private static native int nativeGetFileType(long viewAdaptor);
    private static native boolean nativeShapeHasHit(long viewAdaptor);
    private static native  boolean nativeIsSingleCellSelected(long viewAdaptor);
    private static native  boolean nativeIsAllRangeSelected(long viewAdaptor);
    private static native  boolean nativeIsCellSelected(long viewAdaptor);
    private static native  boolean nativeSelectedFormHitTest(long viewAdaptor);
    private static native boolean nativeIsHitWidgetForm(long viewAdaptor);
    private static native boolean nativeIsDraggingShape(long viewAdaptor);
    private static native boolean nativeOnHoverMove(long viewAdaptor, float lX, float lY);
    private static native boolean nativeOnHitTest(long viewAdaptor, int nFlags, float lX, float lY, boolean bTextEdit);
    private static native boolean nativeCheckRc4EncPassword(long viewAdaptor, String filePath,
                                                            String password);
    private static native boolean nativeCheckMagicWord(long viewAdaptor);

    private static native boolean nativeCheckPrintableRange(long viewAdaptor, boolean isWhole);
    private static native String[] nativeGetObjectPathInfo(long viewAdaptor, String input);
    private static native void nativeChangeAbsRelCell(long viewAdaptor);
    private static native HclAbsRelStringInfo nativeChangeAbsRel(long viewAdaptor, String formulaStr,
                                                                 int end, int numberIsDouble);
    private static native int nativeExportToPdl(long viewAdaptor, String szPath,
                                                boolean bExportAll);
    private static native int[] nativeGetSelectionObjContentsRect(long viewAdaptor);

    private static native boolean nativeIsReadOnly(long viewAdaptor);
    private static native int nativeGetReadProtType(long viewAdaptor, String input);
    private static native int nativeGetWriteProtType(long viewAdaptor, String input);
    private static native boolean nativeCheckReadPassword(long viewAdaptor, String input);
    private static native boolean nativeCheckWritePassword(long viewAdaptor, String input);
    private static native boolean nativeSaveDocument(long viewAdaptor, String filePath,
                                                     int fileType);
    private static native void nativeSetReadOnly(long viewAdaptor);

    private static native int nativeGetTotalPrintPage(long viewAdaptor);
    private static native int nativeGetPrintPageCount(long viewAdaptor, long printerObj);
    private static native boolean nativeExecutePrint(long viewAdaptor, long printer);

    private static native boolean nativeIsRangePickerAvailable(long viewAdaptor);
    private static native boolean nativeIsRangeWholeRowsSelected(long viewAdaptor);
    private static native boolean nativeIsMultiSelectMode(long viewAdaptor);
    private static native boolean nativeIsRangeWholeColumnsSelected(long viewAdaptor);
    private static native boolean nativeIsSmartTableSelected(long viewAdaptor);
    private static native String[] nativeShowDVListItems(long viewAdaptor);
    private static native String[] nativeShowSTListItems(long viewAdaptor);
    private static native int[] nativeGetActiveCellRect(long viewAdaptor);
    private static native void nativeDoDelayedRecalc(long viewAdaptor, boolean recalc);
};
