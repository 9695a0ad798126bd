/*
 * Builds and drives a horizontal formula bar above a spreadsheet view. The bar holds an optional
 * mode combo box, sign and function buttons, a stretching placeholder, commit and cancel buttons,
 * and enter buttons that phones can hide. The formula EditText lives in a separate
 * HclBackgroundLayout added to the parent HclViewLayout, and the placeholder copies its own
 * position and width onto that layout on every layout change. setHclView must run before
 * initViews, and initViews before any layout, setVisibility or updateHeight call, because those
 * dereference hclView, backgroundLayout and formulaEdit. The mode field (0 formula, 1 reference)
 * swaps the soft-enter button between inserting a line break and toggling absolute or relative
 * references. Setters callable from other threads post to the UI thread through the context cast
 * to Activity.
 */
package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.ArrowKeyMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hcell.utils.ColorPalette2;
import com.lordedor.office.hcell.widget.EqEditText;
import com.lordedor.office.hcell.widget.FormulaComboBox;
import com.lordedor.office.hcell.widget.HclBackgroundLayout;
import com.lordedor.office.hcell.widget.HclButton;

import java.util.ArrayList;

/**
 * Serves as the click listener for every button it creates and dispatches on the clicked view's
 * id. The formula EditText also sends clicks here, but its id matches no case, so those clicks
 * fall through to the default branch.
 */
public class HclEqView extends LinearLayout implements View.OnClickListener{

    /** 셀 편집 버튼 아이콘 크기 */
    private int iconButtonSize;
    /**
     * The pixel sizes from here down are filled once by initViews and stay 0 until then.
     * tabletComboWidth and comboHeight are set only in the large layout, so they remain 0 in the
     * small one.
     */
    private int tabletComboWidth;
    private int modeButtonWidth;
    private int comboBoxWidth;
    private int startMargin;
    private int endMargin;
    private int comboHeight;
    private int mediumSpacing;
    private int largeSpacing;
    private int buttonSize;
    private int inputPadding;
    private int padding;

    /**
     * Used for the soft-enter button in the small layout and for its mode-0 size in setMode in
     * both layouts.
     */
    private int softEnterButtonSize;
    private int rowHeight;
    private int dividerWidth;
    private int dividerMarginStart;
    private int dividerMarginEnd;
    private int smallMargin;

    /**
     * Called on a long click of the complete button, and after the function button inserts "="
     * when the frame reports canPaste.
     */
    private ContextMenuListener contextMenuListener;
    private HclButton functionButton;
    private HclButton enterDownButton;
    private HclButton enterRightButton;
    private HclButton signButton;
    private HclButton softEnterButton;
    /**
     * Stays null unless initViews created the combo box, so onLayout checks it before reapplying
     * margins.
     */
    private View divider;

    private FormulaComboBox comboBox;
    /**
     * When true, only the switch into reference mode skips onRefModeChanged(true); the switch back
     * to formula mode always notifies.
     */
    boolean listenerSuppressed = false;
    private EditingListener editingListener;
    /**
     * True only inside startFormulaEntry while it seeds "=", and it makes updateModeFromText
     * choose reference mode regardless of the text.
     */
    public boolean programmaticEdit = false;
    HclButton cancelButton;
    HclButton completeButton;

    public EqEditText formulaEdit;
    /**
     * Holds 0 for formula mode and 1 for reference mode, and starts at the Java default 0.
     */
    private int mode;

    /**
     * Set by setHclView. Nearly every method dereferences it without a null check, so it must be
     * assigned before initViews or any layout pass.
     */
    HclView hclView = null;
    private Context context;
    private boolean initialized = false;
    /**
     * The text direction last applied. Because it starts false, onLayout does direction work only
     * when hclView first reports RTL or when the direction later flips.
     */
    public boolean rightToLeft = false;
    private HclBackgroundLayout backgroundLayout;
    private HclViewLayout viewLayout;
    private GradientDrawable background;
    /**
     * Reused on every draw to receive the canvas clip bounds, so onDraw allocates nothing.
     */
    private Rect clipRect;
    private View middleDivider;
    /**
     * Starts undefined so the first real orientation in onConfigurationChanged always counts as a
     * change.
     */
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * FOCUS_BEFORE_DESCENDANTS lets the bar itself take focus before its children are offered it.
     * The direction starts as LTR, and onLayout mirrors it once hclView reports RTL. The gradient
     * runs from a fixed light gray at the top to colorGray200 at the bottom.
     */
    public HclEqView(HclViewLayout viewLayout)
    {
        super(viewLayout.getContext());
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusableInTouchMode(true);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        divider = null;

        this.viewLayout = viewLayout;
        this.context = viewLayout.getContext();
        this.background = new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.rgb(238, 238, 238), ColorPalette2.colorGray200} );
        this.clipRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Paints the gradient over the current clip bounds before the default drawing. This runs
        // only because initViews calls setWillNotDraw(false).
        background.setShape(GradientDrawable.RECTANGLE);
        canvas.getClipBounds(clipRect);
        background.setBounds(clipRect);
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        background.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * Reapplies the direction-dependent padding and child margins only when hclView's RTL flag
     * differs from rightToLeft, then always refreshes the background height. For example, when
     * hclView turns RTL, the sign button's startMargin moves from its right side to its left, and
     * the divider's two margins swap.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        boolean isRTL = hclView.isRTL();
        if( isRTL != rightToLeft) {
            if( isRTL ) {

                backgroundLayout.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                formulaEdit.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                setLayoutDirection(LAYOUT_DIRECTION_RTL);
            } else {

                backgroundLayout.setLayoutDirection(LAYOUT_DIRECTION_LTR);
                formulaEdit.setLayoutDirection(LAYOUT_DIRECTION_LTR);
                setLayoutDirection(LAYOUT_DIRECTION_LTR);
            }

            rightToLeft = isRTL;

            // In windowed editing mode, the end side reserves 16dp plus one icon button width, and
            // the start side gets the plain padding.
            if((AndroidUtils.isWindowedMode(context) && !hclView.isViewer()) ) {
                if( rightToLeft ) {
                    setPadding(AndroidUtils.dpToPx(context, 16)+iconButtonSize, 0, padding, 0);
                } else {
                    setPadding(padding, 0, AndroidUtils.dpToPx(context, 16)+iconButtonSize, 0);
                }
            } else {
                // In the large layout, initViews pads rowHeight on both sides, and only a
                // direction change here replaces that with startMargin and endMargin.
                if (rightToLeft) {
                    setPadding(endMargin, 0, startMargin, 0);
                } else {
                    setPadding(startMargin, 0, endMargin, 0);
                }
            }

            LayoutParams layoutParam = new LayoutParams(dividerWidth, rowHeight);
            layoutParam.weight = 0.0f;
            if( rightToLeft ) {
                layoutParam.setMargins(dividerMarginStart, 0, dividerMarginEnd, 0);
            } else {
                layoutParam.setMargins(dividerMarginEnd, 0, dividerMarginStart, 0);
            }
            if(divider != null) {
                divider.setLayoutParams(layoutParam);
            }
            
            // Only the buttons with unequal side margins are redone here. The cancel and
            // enter-down buttons have zero margins and the middle divider has equal margins, so
            // they need no mirroring.
            if( !hclView.isViewer() ) {
                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if( rightToLeft ) {
                    layoutParam.setMargins(startMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, startMargin, 0);
                }
                functionButton.setLayoutParams(layoutParam);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if( rightToLeft ) {
                    layoutParam.setMargins(endMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, endMargin, 0);
                }
                signButton.setLayoutParams(layoutParam);

                layoutParam = new LayoutParams(iconButtonSize , iconButtonSize);
                layoutParam.weight = 0.0f;
                if( rightToLeft ) {
                    layoutParam.setMargins(startMargin, 0, endMargin, 0);
                } else {
                    layoutParam.setMargins(endMargin, 0, startMargin, 0);
                }
                completeButton.setLayoutParams(layoutParam);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if( rightToLeft ) {
                    layoutParam.setMargins(startMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, startMargin, 0);
                }
                enterRightButton.setLayoutParams(layoutParam);
            }
        }

        // Runs on every layout pass so the background layout follows the formula text's current
        // line count.
        updateHeight();

        super.onLayout(changed, l, t, r,b);
    }

    /**
     * Consumes the long click only when a context-menu listener is registered. Otherwise it
     * returns false and the default long-click handling proceeds.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            if(contextMenuListener != null){
                contextMenuListener.onContextMenu(v);
                return true;
            }
            return false;
        }
    };

    /** 수식 입력 배경 레이아웃의 위치와 폭을 이 뷰의 레이아웃에 맞춘다. */
    final class LayoutSyncView extends View {

        /**
         * A transparent child that only reserves room in the row, since the real formula field
         * sits in the sibling backgroundLayout.
         */
        public LayoutSyncView(Context context) {
            super(context);

            setBackground(null);
        }

        /**
         * On a changed layout, writes this view's width, left and top into backgroundLayout's
         * RelativeLayout params. The left and top are positions inside the bar and are used
         * unchanged as margins in viewLayout. The params do not take effect until the delayed
         * requestLayout below, or any other layout of backgroundLayout, runs.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)backgroundLayout.getLayoutParams();
            if(changed){
                int width = getWidth();
                if(layoutParam.width != width){
                    layoutParam.width = width;
                }
                if(layoutParam.leftMargin != l){
                    layoutParam.leftMargin = l;
                }
                if(layoutParam.topMargin != t){
                    layoutParam.topMargin = t;
                }

                // Removing the pending message first collapses a burst of layout changes into a
                // single requestLayout 100 ms after the last one.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }

        /**
         * The no-argument Handler binds to the Looper of the thread that builds this view, so the
         * requestLayout runs on that thread.
         */
        private Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0){
                    backgroundLayout.requestLayout();
                }
            }
        };
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {

        // A null configuration returns before the superclass is told anything.
        if ( newConfig == null ) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        // Viewers have no enter buttons to show or hide, so only non-viewer bars react, and only
        // when the orientation actually differs from the last one seen.
        if(hclView.isViewer())
            return;
        if (lastOrientation == newConfig.orientation)
            return;

        lastOrientation = newConfig.orientation;
        setPhoneUIVisibilityOnOriendtation(newConfig.orientation);
    }

    /**
     * Drops the references to the child widgets without removing the widgets or their listeners.
     * Methods that dereference these fields without a null check must not run after this.
     */
    public final void release() {

        comboBox = null;
        cancelButton = null;
        completeButton = null;
        functionButton = null;
        signButton = null;
        formulaEdit = null;
        softEnterButton = null;
        enterRightButton = null;
        enterDownButton = null;

    }

    /**
     * backgroundLayout is a sibling in viewLayout rather than a child, so it has to be hidden or
     * shown separately or the formula field would stay visible.
     */
    @Override
    public void setVisibility(int visibility) {

        backgroundLayout.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case com.lordedor.office.hcell.R.id.eqeditor_cancel_button: {

                // Ends the edit with false, so the typed text is not committed, and then leaves
                // formula edit mode.
                hclView.endEdit(false);
                formulaEdit.exitEditMode();
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_complete_button: {

                closeEditor();
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_function_button: {

                // When the frame reports canPaste, inserts "=" and shows the context menu anchored
                // at the function button. Otherwise it asks the frame to open "FunctionDlg". With
                // no frame callback, it does nothing.
                HclEditorCallback frameCallback = hclView.getFrameSite();
                if( frameCallback != null) {
                    if ( frameCallback.canPaste()) {

                        startFormulaEntry();

                        if(contextMenuListener != null){
                            contextMenuListener.onContextMenu(functionButton);
                        }
                    } else if (frameCallback != null) {
                        frameCallback.openDocument("FunctionDlg");
                    }
                }
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_sign_button: {

                startFormulaEntry();
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_soft_enter_button: {

                onEnterAction();
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_enter_right_button: {
                // Commits any pending edit and flushes input before moving, so the move starts
                // from a committed cell. The first argument to advanceActiveCell is the only
                // difference from the enter-down case.
                if (hclView.isEditing()) {
                    hclView.endEdit(true);
                    formulaEdit.exitEditMode();
                    hclView.flushInput();
                }
                hclView.advanceActiveCell(true, false);
                break;
            }
            case com.lordedor.office.hcell.R.id.eqeditor_enter_down_button: {
                if (hclView.isEditing()) {
                    hclView.endEdit(true);
                    formulaEdit.exitEditMode();
                    hclView.flushInput();
                }
                hclView.advanceActiveCell(false, false);
                break;
            }
            default: {

                break;
            }
        }
    }

    /**
     * Entry point for the soft-enter button. In reference mode it toggles the reference type;
     * otherwise it acts as Enter.
     */
    public final void onEnterAction() {

        if (isRefMode()) {

            changeReference();
        } else {

            handleEnterKey();
        }
    }

    /**
     * With the formula bar focused, its selection is passed to hclView first so the toggle acts on
     * the reference at that selection. Without focus, the toggle goes through the editor variant.
     */
    private void changeReference() {

            if (formulaEdit.hasFocus()) {

                int start = formulaEdit.getSelectionStart();
                int end = formulaEdit.getSelectionEnd();
                hclView.setEditSel(start, end);
                hclView.changeAbsRel();
            } else {
                hclView.changeEditorAbsRel();
            }
    }

    /**
     * Chooses among three cases. If no edit is running, it moves the active cell through the key
     * path. If an edit is running but the formula bar lacks focus, it inserts a paragraph break
     * through hclView. If the bar has focus, it inserts a newline into the bar, or, when the edit
     * is in the cell, commits the platform line separator ("\n" on Android) through hclView with
     * the cursor after it.
     */
    public final void handleEnterKey() {

        if (!hclView.isEditing()) {
            hclView.advanceActiveCellWithKey(false);
        } else if (!formulaEdit.isFocused()) {
            hclView.insertParaBreak();
        } else {
            String endl = System.getProperty("line.separator");
            if( !hclView.isEditingInCell()) {
                formulaEdit.insertNewline();
            } else {
                hclView.commitTextWithFlush(endl, endl.length());
            }
        }
    }

    /**
     * Commits first, then hides the soft keyboard using this view's window token, and only then
     * leaves edit mode.
     */
    public final void closeEditor() {

        hclView.endEdit(true);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);

        formulaEdit.exitEditMode();
    }

    /**
     * One-shot: the initialized flag makes later calls return at once. The large layout uses fixed
     * dp sizes. The other branch scales every dp size by AndroidUtils.getScaleFactor and rounds
     * it; at factor 1.3, the 30dp icon size becomes 39dp before conversion to pixels. Children are
     * added in row order: combo box, divider, sign, function, placeholder, complete, cancel,
     * middle divider, enter right, enter down.
     */
    public final void initViews() {

        if (initialized ) {
            return;
        }

        initialized = true;

        Context context = this.context;

        if (viewLayout.largeLayout) {
            this.dividerWidth = AndroidUtils.dpToPx(context, 1);
            this.dividerMarginStart = AndroidUtils.dpToPxRounded(context, 4.5f);
            this.dividerMarginEnd = AndroidUtils.dpToPxRounded(context, 7.5f);
            this.smallMargin = AndroidUtils.dpToPx(context, 5);
            this.inputPadding = AndroidUtils.dpToPx(context, 8);
            this.padding = AndroidUtils.dpToPx(context, 10);
            this.mediumSpacing = AndroidUtils.dpToPx(context, 12);
            this.largeSpacing = AndroidUtils.dpToPx(context, 13);
            this.rowHeight = AndroidUtils.dpToPx(context, 24);
            this.softEnterButtonSize = AndroidUtils.dpToPx(context, 26);
            this.buttonSize = AndroidUtils.dpToPx(context, 28);
            this.iconButtonSize = AndroidUtils.dpToPx(context, 30);
            this.modeButtonWidth = AndroidUtils.dpToPx(context, 34);
            this.comboBoxWidth = AndroidUtils.dpToPx(context, 150);
            this.comboHeight = AndroidUtils.dpToPx(context, 32);
            this.tabletComboWidth = AndroidUtils.dpToPx(context, 184);

            // Phones use the smaller inputPadding at the start and padding at the end; other
            // devices use padding and largeSpacing.
            this.startMargin = (DisplayUtil.isPhoneDevice(context)) ? inputPadding : padding;
            this.endMargin = (DisplayUtil.isPhoneDevice(context)) ? padding : largeSpacing; // 태블릿 디자인: edit button 간격을 상수  13dp로 맞춤.

            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            // Windowed editing reserves 16dp plus one icon width at the end. Otherwise this layout
            // pads rowHeight on both sides until onLayout sees a direction change.
            if ( (AndroidUtils.isWindowedMode(context) && !hclView.isViewer()) ) {
                if(rightToLeft) {
                    setPadding(AndroidUtils.dpToPx(context, 16) + iconButtonSize, 0, padding, 0);
                } else {
                    setPadding(padding, 0, AndroidUtils.dpToPx(context, 16) + iconButtonSize, 0);
                }
            } else {
                setPadding(rowHeight, 0, rowHeight, 0);
            }
            // Without this, a LinearLayout skips onDraw and the gradient would not be painted.
            setWillNotDraw(false);

            /*
             ** 수식 모드 콤보 박스와 구분선 추가
             */
            LayoutParams layoutParam;
            // The combo box and its divider exist only on DeX, tablets, large screens or in the
            // viewer, so phones in this layout have neither.
            if ( DisplayUtil.isDeXMode(context) || DisplayUtil.isTabletDevice(context) || AndroidUtils.isLargeScreen(context) || hclView.isViewer() ) {

                comboBox = new FormulaComboBox(this, hclView);
                layoutParam = new LayoutParams(tabletComboWidth, comboHeight);
                layoutParam.weight = 0.0f;
                layoutParam.setMargins(0, 0, 0, 0);
                addView(comboBox, layoutParam);

                // mode already holds its default 0 here, so this call returns at its first check
                // and does not touch softEnterButton, which is still null.
                setMode(0);

                divider = new View(context);
                divider.setBackgroundColor(ColorPalette2.colorGray300);
                layoutParam = new LayoutParams(dividerWidth, rowHeight);
                layoutParam.weight = 0.0f;
                if(rightToLeft){
                    layoutParam.setMargins(dividerMarginStart, 0, dividerMarginEnd, 0);
                } else {
                    layoutParam.setMargins(dividerMarginEnd, 0, dividerMarginStart, 0);
                }
                addView(divider, layoutParam);
            }

            // The sign and function buttons are built only for editing, which is why viewer-mode
            // code must not dereference them.
            if( !hclView.isViewer() ) {
                signButton = new HclButton(context);
                signButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_sign, hclView.getFrameSite());
                signButton.setOnClickListener(this);
                signButton.setId(com.lordedor.office.hcell.R.id.eqeditor_sign_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(startMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, startMargin, 0);
                }
                addView(signButton, layoutParam);

                functionButton = new HclButton(context);
                functionButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_normal, hclView.getFrameSite());
                functionButton.setOnClickListener(this);
                functionButton.setId(com.lordedor.office.hcell.R.id.eqeditor_function_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(endMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, endMargin, 0);
                }
                addView(functionButton, layoutParam);
            }


            /*
             *   수식 공통 high layout : 버튼 하단 여백과 수식입력 뷰를 붙이기 위한 중개 layout
             *   또한 좌우 여백도 편집 resize 필요없는 시스템 자식뷰를 끼워넣어 상수화.
             */
            LayoutSyncView layoutView = new LayoutSyncView(context);
            // Weight 1 with MATCH_PARENT lets the placeholder take all the width the fixed-size
            // siblings leave, and that width is what LayoutSyncView hands to backgroundLayout.
            layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, comboHeight);
            layoutParam.weight = 1.0f;
            layoutParam.gravity = Gravity.CENTER_VERTICAL;
            layoutParam.setMargins(0, 0, 0, 0);
            addView(layoutView, layoutParam);

            if( !hclView.isViewer() ) {

                completeButton = new HclButton(context);
                completeButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_complete_normal, hclView.getFrameSite());
                completeButton.setOnClickListener(this);
                completeButton.setOnLongClickListener(longClickListener);
                completeButton.setId(com.lordedor.office.hcell.R.id.eqeditor_complete_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if( rightToLeft ) {
                    layoutParam.setMargins(startMargin, 0, endMargin, 0);
                } else {
                    layoutParam.setMargins(endMargin, 0, startMargin, 0);
                }
                addView(completeButton, layoutParam);

                cancelButton = new HclButton(context);
                cancelButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_cancle_normal, hclView.getFrameSite());
                cancelButton.setOnClickListener(this);
                cancelButton.setId(com.lordedor.office.hcell.R.id.eqeditor_cancel_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                layoutParam.setMargins(0, 0, 0, 0);
                addView(cancelButton, layoutParam);

                    // The middle divider and both enter buttons are the views
                    // setPhoneUIVisibilityOnOriendtation hides in phone portrait.
                    middleDivider = new View(context);
                    middleDivider.setBackgroundColor(ColorPalette2.colorGray300);

                    layoutParam = new LayoutParams(dividerWidth, rowHeight);
                    layoutParam.weight = 0.0f;
                    layoutParam.setMargins(smallMargin, 0, smallMargin, 0);
                    addView(middleDivider, layoutParam);

                    enterRightButton = new HclButton(context);
                    enterRightButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_enter_right, hclView.getFrameSite());
                    enterRightButton.setOnClickListener(this);
                    enterRightButton.flipEnabled = true;
                    enterRightButton.setId(com.lordedor.office.hcell.R.id.eqeditor_enter_right_button);

                    layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                    layoutParam.weight = 0.0f;
                    if( rightToLeft ) {
                        layoutParam.setMargins(startMargin, 0, 0, 0);
                    } else {
                        layoutParam.setMargins(0, 0, startMargin, 0);
                    }
                    addView(enterRightButton, layoutParam);

                    enterDownButton = new HclButton(context);
                    enterDownButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_enter_down, hclView.getFrameSite());
                    enterDownButton.setOnClickListener(this);
                    enterDownButton.setId(com.lordedor.office.hcell.R.id.eqeditor_enter_down_button);

                    layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                    layoutParam.weight = 0.0f;
                    layoutParam.setMargins(0, 0, 0, 0);
                    addView(enterDownButton, layoutParam);

                    // Applies the current orientation now, because onConfigurationChanged fires
                    // only on later changes.
                    setPhoneUIVisibilityOnOriendtation(this.getResources().getConfiguration().orientation);
            }

            // Commit and cancel start disabled. setEnableControls enables them only while a cell
            // is selected and an edit is running.
            disableCommitButtons();

            backgroundLayout = new HclBackgroundLayout(context, ColorPalette2.colorGray500);
            backgroundLayout.setWillNotDraw(false);

            // Text size is 12dp, switching to 17dp only when the scale factor equals exactly 1.3f.
            int textSize = AndroidUtils.dpToPx(context, 12);

            if( AndroidUtils.getScaleFactor(context) == 1.3f ) {
                textSize = AndroidUtils.dpToPx(context, 17);
            }
            backgroundLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            formulaEdit = new EqEditText(this, null, android.R.attr.scrollViewStyle, textSize);
            formulaEdit.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            formulaEdit.setTextAppearance(context, android.R.attr.textAppearanceSmall);
            formulaEdit.setSingleLine(false);
            // Multi-line text input, so formulas can wrap and updateHeight can grow the field up
            // to its line limit.
            int inputType = getInputType();
            formulaEdit.setInputType(inputType);
            // No enter action keeps the IME from replacing Enter with an action. The no-fullscreen
            // and no-extract flags keep a landscape IME from covering the sheet with its own text
            // box.
            formulaEdit.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    | EditorInfo.IME_FLAG_NO_EXTRACT_UI // prevents the IME to show extracted view
                    | EditorInfo.IME_FLAG_NO_FULLSCREEN
                    | EditorInfo.IME_ACTION_NONE);

            formulaEdit.setGravity(Gravity.CENTER_VERTICAL);
            formulaEdit.setFocusableInTouchMode(true);
            formulaEdit.setPadding(inputPadding, 0, inputPadding, 0);

            formulaEdit.setId(com.lordedor.office.hcell.R.id.eqeditor_edit);
            // A transparent field lets backgroundLayout's own background and border show through.
            formulaEdit.setBackgroundColor(0);
            formulaEdit.setOnClickListener(this);

            formulaEdit.setHclView(hclView);

            layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParam.weight = 1.0f;
            layoutParam.gravity = Gravity.CENTER_VERTICAL;
            // Weight 1 lets the field fill backgroundLayout beside the fixed-size soft-enter
            // button.
            backgroundLayout.addView(formulaEdit, layoutParam);

            if( !hclView.isViewer() ) {

                softEnterButton = new HclButton(context);
                softEnterButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_fomular_softenter, hclView.getFrameSite());
                softEnterButton.setOnClickListener(this);
                softEnterButton.setId(com.lordedor.office.hcell.R.id.eqeditor_soft_enter_button);
                softEnterButton.setHoverColor(ColorPalette2.colorBlueTint);

                layoutParam = new LayoutParams(buttonSize, buttonSize);
                layoutParam.weight = 0.0f;
                layoutParam.gravity = Gravity.CENTER_VERTICAL;
                // A margin of one divider width on each side keeps the button inside the
                // background layout's edge.
                layoutParam.setMargins(dividerWidth, dividerWidth, dividerWidth, dividerWidth);
                backgroundLayout.addView(softEnterButton, layoutParam);
            }

            // Starts at 1 by 60 pixels at the top left of viewLayout. LayoutSyncView later sets
            // the width and margins, and updateHeight sets the height.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(1, 60);
            param.setMargins(0, 0, 0, 0);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            viewLayout.addView(backgroundLayout, param);
            // The field starts outside edit mode until an edit begins.
            formulaEdit.exitEditMode();
        } else
        {
            // Every dp size in this branch is multiplied by the display scale factor and rounded
            // to pixels.
            float eqHeightScaleValue = AndroidUtils.getScaleFactor(getContext());
            this.dividerWidth = AndroidUtils.dpToPxRounded(context, (1.0f * eqHeightScaleValue));
            this.dividerMarginStart = AndroidUtils.dpToPxRounded(context, (4.5f * eqHeightScaleValue));
            this.dividerMarginEnd = AndroidUtils.dpToPxRounded(context, (7.5f * eqHeightScaleValue));
            this.smallMargin = AndroidUtils.dpToPxRounded(context, (5.0f * eqHeightScaleValue));
            this.inputPadding = AndroidUtils.dpToPxRounded(context, (8.0f * eqHeightScaleValue));
            this.padding = AndroidUtils.dpToPxRounded(context, (10.0f * eqHeightScaleValue));
            this.mediumSpacing = AndroidUtils.dpToPxRounded(context, (12.0f * eqHeightScaleValue));
            this.largeSpacing = AndroidUtils.dpToPxRounded(context, (13.0f * eqHeightScaleValue));
            this.rowHeight = AndroidUtils.dpToPxRounded(context, (24.0f * eqHeightScaleValue));
            this.softEnterButtonSize = AndroidUtils.dpToPxRounded(context, (26.0f * eqHeightScaleValue));
            this.buttonSize = AndroidUtils.dpToPxRounded(context, (28.0f * eqHeightScaleValue));
            this.iconButtonSize = AndroidUtils.dpToPxRounded(context, (30.0f * eqHeightScaleValue));
            this.modeButtonWidth = AndroidUtils.dpToPxRounded(context, (34.0f * eqHeightScaleValue));
            this.comboBoxWidth = AndroidUtils.dpToPxRounded(context, (150.0f * eqHeightScaleValue));

            startMargin = (DisplayUtil.isPhoneDevice(context)) ? inputPadding : padding;
            endMargin = (DisplayUtil.isPhoneDevice(context)) ? padding : largeSpacing; // 태블릿 디자인: edit button 간격을 상수  13dp로 맞춤.

            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            // Unlike the large layout, the non-windowed padding already uses direction-aware
            // startMargin and endMargin.
            if(AndroidUtils.isWindowedMode(context) && !hclView.isViewer()) {
                if(rightToLeft) {
                    setPadding(AndroidUtils.dpToPx(context, 16) + iconButtonSize, 0, padding, 0);
                } else {
                    setPadding(padding, 0, AndroidUtils.dpToPx(context, 16) + iconButtonSize, 0);
                }
            } else {
                if (rightToLeft) {
                    setPadding(endMargin, 0, startMargin, 0);
                } else {
                    setPadding(startMargin, 0, endMargin, 0);
                }
            }

            setWillNotDraw(false);

            /*
             ** 수식 모드 콤보 박스와 구분선 추가
             */
            LayoutParams layoutParam;
            // This layout also adds the combo box in windowed mode, which the large layout does
            // not.
            if (DisplayUtil.isDeXMode(context) || DisplayUtil.isTabletDevice(context) || AndroidUtils.isLargeScreen(context) || AndroidUtils.isWindowedMode(context) || hclView.isViewer()) {

                comboBox = new FormulaComboBox(this, hclView);
                // The combo box is sized comboBoxWidth by buttonSize here, since comboHeight and
                // tabletComboWidth stay 0 in this layout.
                layoutParam = new LayoutParams(comboBoxWidth, buttonSize);
                layoutParam.weight = 0.0f;
                layoutParam.setMargins(0, 0, 0, 0);
                addView(comboBox, layoutParam);

                setMode(0);

                divider = new View(context);
                divider.setBackgroundColor(ColorPalette2.colorGray300);
                layoutParam = new LayoutParams(dividerWidth, rowHeight);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(dividerMarginStart, 0, dividerMarginEnd, 0);
                } else {
                    layoutParam.setMargins(dividerMarginEnd, 0, dividerMarginStart, 0);
                }
                addView(divider, layoutParam);
            }

            if(!hclView.isViewer()) {

                signButton = new HclButton(context);
                signButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_sign, hclView.getFrameSite());
                signButton.setOnClickListener(this);
                signButton.setId(com.lordedor.office.hcell.R.id.eqeditor_sign_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(startMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, startMargin, 0);
                }
                addView(signButton, layoutParam);

                functionButton = new HclButton(context);
                functionButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_normal, hclView.getFrameSite());
                functionButton.setOnClickListener(this);
                functionButton.setId(com.lordedor.office.hcell.R.id.eqeditor_function_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(endMargin, 0, 0, 0);
                } else {
                    layoutParam.setMargins(0, 0, endMargin, 0);
                }
                addView(functionButton, layoutParam);
            }


            /*
             *   수식 공통 high layout : 버튼 하단 여백과 수식입력 뷰를 붙이기 위한 중개 layout
             *   또한 좌우 여백도 편집 resize 필요없는 시스템 자식뷰를 끼워넣어 상수화.
             */
            LayoutSyncView layoutView = new LayoutSyncView(context);
            // The placeholder height is buttonSize, matching the minimum height updateHeight gives
            // backgroundLayout in this layout.
            layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, buttonSize);
            layoutParam.weight = 1.0f;
            layoutParam.gravity = Gravity.CENTER_VERTICAL;
            layoutParam.setMargins(0, 0, 0, 0);
            addView(layoutView, layoutParam);

            if(!hclView.isViewer()) {

                completeButton = new HclButton(context);
                completeButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_complete_normal, hclView.getFrameSite());
                completeButton.setOnClickListener(this);
                completeButton.setOnLongClickListener(longClickListener);
                completeButton.setId(com.lordedor.office.hcell.R.id.eqeditor_complete_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                if (rightToLeft) {
                    layoutParam.setMargins(startMargin, 0, endMargin, 0);
                } else {
                    layoutParam.setMargins(endMargin, 0, startMargin, 0);
                }

                addView(completeButton, layoutParam);

                cancelButton = new HclButton(context);
                cancelButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_cancle_normal,hclView.getFrameSite());
                cancelButton.setOnClickListener(this);
                cancelButton.setId(com.lordedor.office.hcell.R.id.eqeditor_cancel_button);

                layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                layoutParam.weight = 0.0f;
                layoutParam.setMargins(0, 0, 0, 0);
                addView(cancelButton, layoutParam);


                    middleDivider = new View(context);
                    middleDivider.setBackgroundColor(ColorPalette2.colorGray300);

                    layoutParam = new LayoutParams(dividerWidth, rowHeight);
                    layoutParam.weight = 0.0f;
                    layoutParam.setMargins(smallMargin, 0, smallMargin, 0);
                    addView(middleDivider, layoutParam);

                    enterRightButton = new HclButton(context);
                    enterRightButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_enter_right, hclView.getFrameSite());
                    enterRightButton.setOnClickListener(this);
                    enterRightButton.flipEnabled = true;
                    enterRightButton.setId(com.lordedor.office.hcell.R.id.eqeditor_enter_right_button);

                    layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                    layoutParam.weight = 0.0f;
                    if (rightToLeft) {
                        layoutParam.setMargins(startMargin, 0, 0, 0);
                    } else {
                        layoutParam.setMargins(0, 0, startMargin, 0);
                    }
                    addView(enterRightButton, layoutParam);

                    enterDownButton = new HclButton(context);
                    enterDownButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_formula_enter_down, hclView.getFrameSite());
                    enterDownButton.setOnClickListener(this);
                    enterDownButton.setId(com.lordedor.office.hcell.R.id.eqeditor_enter_down_button);

                    layoutParam = new LayoutParams(iconButtonSize, iconButtonSize);
                    layoutParam.weight = 0.0f;
                    layoutParam.setMargins(0, 0, 0, 0);
                    addView(enterDownButton, layoutParam);

                    setPhoneUIVisibilityOnOriendtation(this.getResources().getConfiguration().orientation);
            }

            disableCommitButtons();

            backgroundLayout = new HclBackgroundLayout(context, ColorPalette2.colorGray500);
            backgroundLayout.setWillNotDraw(false);

            int textSize = AndroidUtils.dpToPx(context, 12);

            if (AndroidUtils.getScaleFactor(context) == 1.3f) {
                textSize = AndroidUtils.dpToPx(context, 17);
            }
            backgroundLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            formulaEdit = new EqEditText(this, null, android.R.attr.scrollViewStyle, textSize);
            formulaEdit.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            formulaEdit.setTextAppearance(context, android.R.attr.textAppearanceSmall);
            formulaEdit.setSingleLine(false);

            int inputType = getInputType();
            formulaEdit.setInputType(inputType);

            formulaEdit.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    | EditorInfo.IME_FLAG_NO_EXTRACT_UI // prevents the IME to show extracted view
                    | EditorInfo.IME_FLAG_NO_FULLSCREEN
                    | EditorInfo.IME_ACTION_NONE);

            formulaEdit.setGravity(Gravity.CENTER_VERTICAL);
            formulaEdit.setFocusableInTouchMode(true);
            formulaEdit.setPadding(inputPadding, 0, inputPadding, 0);

            formulaEdit.setId(com.lordedor.office.hcell.R.id.eqeditor_edit);
            formulaEdit.setBackgroundColor(0);
            formulaEdit.setOnClickListener(this);

            formulaEdit.setHclView(hclView);

            layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParam.weight = 1.0f;
            layoutParam.gravity = Gravity.CENTER_VERTICAL;
            backgroundLayout.addView(formulaEdit, layoutParam);

            if( !hclView.isViewer() ) {

                softEnterButton = new HclButton(context);
                softEnterButton.setBitmapResource(com.lordedor.office.hcell.R.drawable.cell_fomular_softenter, hclView.getFrameSite());
                softEnterButton.setOnClickListener(this);
                softEnterButton.setId(com.lordedor.office.hcell.R.id.eqeditor_soft_enter_button);
                softEnterButton.setHoverColor(ColorPalette2.colorBlueTint);

                // Uses softEnterButtonSize with no gravity here, whereas the large layout uses
                // buttonSize centered vertically. setMode later resizes the button in both
                // layouts.
                layoutParam = new LayoutParams(softEnterButtonSize, softEnterButtonSize);
                layoutParam.weight = 0.0f;
                layoutParam.setMargins(dividerWidth, dividerWidth, dividerWidth, dividerWidth);
                backgroundLayout.addView(softEnterButton, layoutParam);
            }

            // The initial height is buttonSize instead of the large layout's fixed 60 pixels. The
            // width of 1 is overwritten by LayoutSyncView.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(1, buttonSize);
            param.setMargins(0, 0, 0, 0);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            viewLayout.addView(backgroundLayout, param);
            formulaEdit.exitEditMode();
        }
    }

    /**
     * Registers the sheet listener that toggles the controls. initViews reads hclView, so this
     * must run first.
     */
    public void setHclView(final HclView hclView) {

        this.hclView = hclView;
        this.hclView.addUpdateListener(viewListener);
    }

    /**
     * Reacts to sheet selection and insertion by enabling or disabling the whole bar.
     */
    private HclView.SheetActionListener viewListener = new HclView.SheetActionListener() {

        @Override
        public void onActionRequested() {

        }

        @Override
        public void onSelectSheet(int index) {
            boolean enable = isEnable(hclView.GetSelectedType());
            setEnableControls(enable);
        }

        @Override
        public void onInsertSheet(int index) {
            boolean enable = isEnable(index);
            setEnableControls(enable);
        }

        // Recognition mode (mRecognizeMode above 0) always disables the bar. Otherwise the bar is
        // enabled only for a negative type; for example, a selected type of -1 enables it and 0
        // disables it.
        private boolean isEnable(int type) {

            if(hclView.mRecognizeMode > 0) {
                return false;
            }

            return type < 0;
        }

        @Override
        public void onNewFrameUpdate(int paramInt) {

        }
    };

    public void setEditingListener(EditingListener l) {
        this.editingListener = l;
    }

    public void setOnShowContextMenuListener(ContextMenuListener l) {
        contextMenuListener = l;
    }

    /**
     * Runs on the UI thread. An unopened document forces the value to false. In the viewer, the
     * combo box is updated and the formula field disabled, and the method returns before reaching
     * the other widgets. For enable=true with an edit running and a cell selected, commit and
     * cancel turn on; if either is missing, they turn off; for enable=false, everything turns off.
     */
    public void setEnableControls(final boolean enable) {

       ((Activity)context).runOnUiThread(new Runnable() {
           public void run() {

               boolean enable2 = enable;
               if( !hclView.isOpened()) {
                   enable2 = false;
               }

               if(comboBox != null) {
                   comboBox.setEnabled(enable2);
               }
               if(formulaEdit != null && hclView.isViewer()) {
                   formulaEdit.setEnabled(false);
                   return;
               }

               boolean isCellSelected = hclView.IsCellSelected();
               boolean isEditing = hclView.isEditing();
               if( enable2 && (isEditing == false || isCellSelected == false) ) {

                   if(cancelButton != null) {
                       cancelButton.setEnabled(false);
                   }
                   if(completeButton != null) {
                       completeButton.setEnabled(false);
                   }
               } else {

                   if(cancelButton != null) {
                       cancelButton.setEnabled(enable2);
                   }
                   if(completeButton != null) {
                       completeButton.setEnabled(enable2);
                   }
               }

               if(functionButton != null) {
                   functionButton.setEnabled(enable2);
               }
               if(signButton != null) {
                   signButton.setEnabled(enable2);
               }

               if(softEnterButton != null) {
                   softEnterButton.setEnabled(enable2);
               }
               if(enterRightButton != null) {
                   enterRightButton.setEnabled(enable2);
               }
               if(enterDownButton != null) {
                   enterDownButton.setEnabled(enable2);
               }
               if(formulaEdit != null) {
                   formulaEdit.setEnabled(enable2);
               }
           }
       });
    }

    /**
     * The null check runs on the calling thread. The posted task enables the combo box only while
     * a document is open and otherwise disables it.
     */
    public void setEnableFormulaComboBox(final boolean enabled) {

       if(comboBox != null) {

           ((Activity)context).runOnUiThread(new Runnable() {
               public void run() {

                   if( hclView.isOpened()) {
                       comboBox.setEnabled(enabled);
                   } else {
                       comboBox.setEnabled(false);
                   }
               }
           });
       }
    }

    /**
     * Posts the text and selection to the UI thread, and does nothing if initViews has not built
     * the field yet.
     */
    public void setCellText(final String text, final int selStart, final int selEnd) {

        if(formulaEdit != null) {

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    formulaEdit.setTextAndSelection(text, selStart, selEnd);
                }
            });
        }
    }

    /**
     * A null name or a missing combo box, as on phones without DeX or a large screen, makes this a
     * no-op.
     */
    public void setCellName(final String name) {

        if (comboBox != null && name != null) {

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    comboBox.setText(name);
                }
            });
        }
    }

    /**
     * Unlike the text setters, this posts without a null check, so it requires initViews to have
     * run.
     */
    public void setInputType(final int type) {

        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

                formulaEdit.setInputType(type);
            }
        });
    }

    public void setPrivateImeOptions(final String options) {

        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {

                formulaEdit.setPrivateImeOptions(options);
            }
        });
    }

    /**
     * Runs on the calling thread directly, unlike the posting setters above.
     */
    public void setIsArrayFormula(boolean isArrayFormula) {
       formulaEdit.setIsArrayFormula(isArrayFormula);
    }

    /**
     * With no frame callback, or while the frame is editing, the field is made focusable,
     * clickable and arrow-key navigable but not text-selectable. setTextIsSelectable(false) also
     * clears focusability, clickability and the movement method, so the following lines restore
     * them. Otherwise the text is only made selectable.
     */
    public void setToNotShowIMEOnConnecttingOTG(EditText editText) {

        HclEditorCallback frameCallback = hclView.getFrameSite();
        if (frameCallback == null || frameCallback.isEditing()) {

            editText.setTextIsSelectable(false);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.setDefaultFocusHighlightEnabled(false);
            }
            editText.setClickable(true);
            editText.setLongClickable(true);
            editText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
        } else {

            editText.setTextIsSelectable(true);
        }
    }

    /**
     * The viewer has none of these buttons, so it returns before the lookups would receive null
     * buttons.
     */
    public void setTooltip() {

        if(hclView.isViewer()) {
            return;
        }

        setTooltipCaption(cancelButton, "IDS_AutoSave_MessageBox_No");
        setTooltipCaption(functionButton, "HCell___HclActionBase___ActionBase___IDD_FUNCTION_WIZARD_CAPTION");
        setTooltipCaption(completeButton, "IDS_Input");
        setTooltipCaption(signButton, "IDS_InputFormula");
        setTooltipCaption(softEnterButton, "IDS_InputEnterText");
        setTooltipCaption(enterRightButton, "IDS_MoveNextCell");
        setTooltipCaption(enterDownButton, "IDS_MoveDownCell");
    }

    /**
     * Looks up the string resource by name in the app package. getIdentifier yields 0 for an
     * unknown name, getString(0) throws, and the catch turns that into null. A null or empty
     * result leaves the button's tooltip and content description unchanged.
     */
    public void setTooltipCaption( HclButton button, String resName)
    {
        String resourceString = null;
        int    resId          = 0;
        String packageName    = context.getPackageName();
        resId = this.context.getResources().getIdentifier(resName,
                                                     "string", packageName.toString() );

        try {

            resourceString = context.getResources().getString(resId);
        } catch (Exception e) {

            resourceString = null;
        }

        if( null != resourceString && !resourceString.isEmpty())
        {
            button.setTooltipCaption(hclView.getFrameSite(), resourceString);
            button.setContentDescription(resourceString);
        }
    }

    /**
     * 다음의 모드로 변환
     * @param mode
     * 수식 모드   0
     * 참조 모드   1
     */
    public void setMode(int mode) {

        // Setting the current mode again is a no-op. A value other than 0 or 1 is stored but
        // triggers no other change.
        if (mode == this.mode) {
            return;
        }

        this.mode = mode;
        if (mode == 1) {
            // Reference mode turns off IME suggestions, which would otherwise interfere with
            // typing cell references, and sends PredictionOff as a private IME option.
            final int mask = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            hclView.setInputType(mask, mask);
            hclView.setPrivateImeOptions("inputType=PredictionOff");
            if (editingListener != null && !listenerSuppressed) {
                editingListener.onRefModeChanged(true);
            }

            if(comboBox != null){
                comboBox.setModeFunction();
            }

            // The soft-enter button becomes the reference-type toggle. It is widened to
            // modeButtonWidth, with full height in the large layout and softEnterButtonSize height
            // otherwise.
            softEnterButton.setBitmapResource(R.drawable.cell_formula_f4, hclView.getFrameSite());
            setTooltipCaption(softEnterButton, "IDS_ChangeRefType");//"상대/절대"
            LayoutParams layoutParam;
            if(viewLayout.largeLayout) {
                layoutParam = new LayoutParams(modeButtonWidth, LayoutParams.MATCH_PARENT);
            } else {
                layoutParam = new LayoutParams(modeButtonWidth, softEnterButtonSize);
            }
            layoutParam.weight = 0.0f;
            layoutParam.setMargins(dividerWidth, dividerWidth, dividerWidth, dividerWidth);
            softEnterButton.setLayoutParams(layoutParam);

            // Restarting input makes the IME pick up the changed input type and options.
            hclView.restartInput(formulaEdit);
            return;
        }

        if (mode == 0) {

            // The switch back always notifies the listener, regardless of listenerSuppressed.
            if (editingListener != null) {
                editingListener.onRefModeChanged(false);
            }
            hclView.setInputType(InputType.TYPE_NULL, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            hclView.setPrivateImeOptions("");

            if(comboBox != null){
                comboBox.setModeName();
            }

            softEnterButton.setBitmapResource(R.drawable.cell_fomular_softenter, hclView.getFrameSite());
            setTooltipCaption(softEnterButton, "IDS_InputEnterText");   //"EnterText"
            // Restores the square soft-enter size in both layouts, even though the large layout
            // first created the button at buttonSize.
            LayoutParams layoutParam = new LayoutParams(softEnterButtonSize, softEnterButtonSize);
            layoutParam.weight = 0.0f;
            layoutParam.setMargins(dividerWidth, dividerWidth, dividerWidth, dividerWidth);
            softEnterButton.setLayoutParams(layoutParam);

            hclView.restartInput(formulaEdit);
        }
    }

    /**
     * Chooses mode 1 when programmaticEdit is set, or when editing is ending and the text starts
     * with "=". For example, ending with "=SUM(A1)" gives mode 1, ending with "abc" gives mode 0,
     * and any call with false while not programmatic gives mode 0.
     */
    public final void updateModeFromText(boolean endEditingMode) {

        if (!programmaticEdit
                && (!endEditingMode || !formulaEdit.getText().toString()
                .startsWith("="))) {
            setMode(0);
        } else {
            setMode(1);
        }
    }

    public final void disableCommitButtons() {

        // completeButton is checked alone because cancelButton is created and released together
        // with it.
        if(completeButton == null) {

            return;
        }
        cancelButton.setEnabled(false);
        completeButton.setEnabled(false);
    }

    /**
     * Ignored unless the formula bar has focus. The input method is restarted before the commit,
     * so the commit goes through a current connection. For "=" the cursor position 1 lands right
     * after the inserted text.
     */
    public final void commitTextToEditor(String text) {

        if(!formulaEdit.isFocused()) {
            return;
        }

        formulaEdit.restartInputMethod();
        formulaEdit.getInputConnection().commitText(text, text.length());
    }

    /**
     * Told when the bar switches between formula mode (false) and reference mode (true).
     */
    public interface EditingListener {

        public void onRefModeChanged(boolean reference);
    }

    public interface ContextMenuListener{

        void onContextMenu(View anchor);
    }

    /**
     * Rewrites every stylus pointer as a finger, keeping coordinates and the other event fields. A
     * new event is obtained only if at least one stylus pointer was found; otherwise the same
     * instance is returned, so callers can tell by identity whether they received a new event to
     * recycle.
     */
    public static MotionEvent convertStylusEvent(MotionEvent ev) {
        boolean hasStylusInput = false;

        final int NUMBER_OF_POINTERS = ev.getPointerCount();
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[NUMBER_OF_POINTERS];
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[NUMBER_OF_POINTERS];
        for (int i = 0; i < NUMBER_OF_POINTERS; i++) {
            pointerCoords[i] = new MotionEvent.PointerCoords();
            ev.getPointerCoords(i, pointerCoords[i]);
            pointerProperties[i] = new MotionEvent.PointerProperties();
            ev.getPointerProperties(i, pointerProperties[i]);

            if (pointerProperties[i].toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                hasStylusInput = true;
                pointerProperties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;

            }
        }

        if (hasStylusInput == true) {

            MotionEvent coverted = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                    ev.getAction(), ev.getPointerCount(), pointerProperties, pointerCoords,
                    ev.getMetaState(), ev.getButtonState(), ev.getXPrecision(),
                    ev.getYPrecision(), ev.getDeviceId(), ev.getEdgeFlags(),
                    ev.getSource(), ev.getFlags());
            return coverted;
        }

        return ev;
    }

    public EqEditText getFormulaEdit() {

        return formulaEdit;
    }

    public FormulaComboBox getFormulaComboBox() {

        return comboBox;
    }

    /**
     * 수식/참조
     * @return 수식 모드면 0, 참조 모드면 1
     */
    public int getMode(){

        return mode;
    }

    public ArrayList<String> getFuncList() {

        return FormulaComboBox.getFuncList();

    }
    
    /**
     * Reports focus in either the formula bar or the combo box's text field. The non-short-circuit
     * | evaluates both sides.
     */
    public final boolean hasEditorFocus() {

        if(formulaEdit ==null) {
            return false;
        }

        if ( comboBox == null ) {

            return formulaEdit.isFocused();
        } else {
            
            return formulaEdit.isFocused() | comboBox.editText.isFocused();
        }
    }

    /**
     * While the formula bar has focus it shows the function list itself, so the list for the
     * in-cell editor is held back.
     */
    public final boolean isFunctionPopupBlocked() {
        return formulaEdit != null && formulaEdit.isFocused();
    }

    /**
     * Reference mode is mode 1 and is set by setMode or updateModeFromText.
     */
    public final boolean isRefMode() {

        return getMode() == 1;
    }

    /****
     * 편집중 문자열이 줄바뀜 될 경우 수식 입력부문 뷰 크기가 리사이즈 됨에 따라 버튼 크기와도 맞춰야 한다.
     * 배경 view를 view size에 맞춘다.
     * ****/
    public final void updateHeight() {

        // The viewer has a fixed one-row height and never grows.
        if( hclView.isViewer() ) {

            setBackgroundHeight(buttonSize);
            return;
        }

        int numberOfLines=formulaEdit.getLineCount();

        // A growing formula shows at most three lines, or two when the frame reports canPaste, and
        // taller text scrolls inside that height.
        int maxLineCount = 3; // Line count of main edit.
        HclEditorCallback frameCallback = hclView.getFrameSite();
        if(frameCallback != null) {

            if( frameCallback.canPaste()) {
                maxLineCount = 2;
            }
        }

        // For example, with a 40px line height and 25px padding, 2 lines give 105px. At a limit of
        // 3, 5 lines are capped at 145px. One line, or zero before the text is laid out, falls
        // back to comboHeight or buttonSize.
        if(numberOfLines > 1 && numberOfLines <= maxLineCount) {
            int heightIncrease = formulaEdit.getLineHeight() * numberOfLines;
            int paddingTotal = padding;
            setBackgroundHeight(heightIncrease + paddingTotal);
        }
        else if (numberOfLines > maxLineCount) {
            int heightIncrease = formulaEdit.getLineHeight() * maxLineCount;
            int paddingTotal = padding;
            setBackgroundHeight(heightIncrease + paddingTotal);
        } else {

            if(viewLayout.largeLayout) {
                setBackgroundHeight(comboHeight);
            } else {

                setBackgroundHeight(buttonSize);
            }
        }
    }

    /**
     * Requests a layout only when the height actually changes. onLayout calls this on every pass,
     * so an unconditional request would keep scheduling new layout passes.
     */
    private void setBackgroundHeight(int height)
    {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)backgroundLayout.getLayoutParams();
        if(layoutParam.height != height) {
            layoutParam.height = height;
            backgroundLayout.requestLayout();
        }
    }

    /**
     * 수식입력창이 편집모드가 아니면 "=" 를 넣고 편집모드로 돌림.
     * 수식입력창이 편집모드면 셀편집에 "="넣음.
     */
    private void startFormulaEntry() {
        if (hclView.isEditing()) {
            // already editing something, just enter into the hclView
            if (hclView.isEditingInCell()) {
                hclView.commitTextWithFlush("=",1);
            } else {
                commitTextToEditor("=");
            }
        } else {
            // not editing anything
            programmaticEdit = true;
            // programmaticEdit stays true from the start of the edit until focus moves, so
            // updateModeFromText picks reference mode during this seeding; it is cleared right
            // after.
            hclView.startEdit(false, false, false);
            formulaEdit.setTextAndSelection("=");
            formulaEdit.focusEditor(true);
            programmaticEdit = false;

            // In windowed mode the keyboard is shown explicitly after focusing the bar.
            if ( AndroidUtils.isWindowedMode(context) )
            {
                viewLayout.showKeyboard();
            }
        }
    }

    /**
     * Applies only on phones. Portrait hides both enter buttons and the middle divider, and any
     * other orientation shows them. Callers reach this only outside viewer mode, where these views
     * exist.
     */
    private void setPhoneUIVisibilityOnOriendtation(int orientation) {

        if(!DisplayUtil.isPhoneDevice(context)) {
            return;
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT ) {

            enterRightButton.setVisibility(View.GONE);
            enterDownButton.setVisibility(View.GONE);
            middleDivider.setVisibility(View.GONE);
        } else {

            enterRightButton.setVisibility(View.VISIBLE);
            enterDownButton.setVisibility(View.VISIBLE);
            middleDivider.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The text class with the multi-line flag is the input type the formula field receives in
     * initViews.
     */
    public int getInputType() {

        return (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
}
