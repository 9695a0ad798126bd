/*
 * Dialog base that lets the user pick a cell range on the sheet while the dialog is open. show
 * marks the sheet view as running a pick dialog and centers the dialog. Focus on a PickRangeEdit
 * makes the dialog non-modal and installs this object as the sheet view's event listener, keeping
 * the previous listener to put back on blur or close. A drag on the sheet (onTouchMove then
 * onTouchUp), or two onPick calls, collapses the body to a short strip that shows only the focused
 * edit and then expands it again. recusiveCall does both walks, recording hidden controls so
 * changeControlInvisibleOrGone can restore them.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

import java.util.ArrayList;

public class HclRangePickableDialog extends HclDialog implements View.OnClickListener, View.OnFocusChangeListener,
        Dialog.IDialogListener, HclView.ViewEventListener{

    private static final String TAG = "HclRangePickableDialog";

    // 원래 셀 크기로 복원 여부 Flag
    protected boolean hidePickRangeEditLinear = true;

    /**
     * Set by the first onTouchMove of a drag and cleared by onTouchUp, so the collapse runs once
     * per drag.
     */
    protected boolean isMoved = false;

    /**
     * True between two onPick calls; while set, touch moves and ups are ignored so a drag cannot
     * undo the pick layout.
     */
    protected boolean isPicked = false;

    /**
     * Body layout params saved just before a collapse and put back on expand.
     */
    private android.view.ViewGroup.LayoutParams mBeforeParams;

    /**
     * Params of the focused PickRangeEdit before a GONE walk widened it; the restoring walk puts
     * them back.
     */
    private android.widget.LinearLayout.LayoutParams mOldLayOut;

    /**
     * The edit widened by the last collapse, so the restoring walk still finds it after it has
     * lost focus.
     */
    private PickRangeEdit tempPickRangeEdit;

    /**
     * Sheet view listener displaced by this dialog, handed back on blur or close.
     */
    private HclView.ViewEventListener mOldListener = null;

    /**
     * The sheet view's pick-dialog flag as it was before show. Closing then does not clear a flag
     * that was already set.
     */
    private boolean mOldPickRangeDialog = false;

    // 포커스가 있는 Range Pickable Dialog
    protected PickRangeEdit lastFocusPickRangeEdit=null;

    // InVisible 처리된 control 들
    protected ArrayList<View> inVisibleContols = new ArrayList<View>();
    // Gone 처리된 control 들
    protected ArrayList<View> goneVisibleControls = new ArrayList<View>();

    /**
     * Pick mode is flagged on the sheet view before the dialog appears, and this object becomes
     * the close listener so onCloseDialog can undo that.
     */
    @Override
    public void show() {

        if( dialog != null ) {
            setRunningPickRangeDialog(true);

            dialog.setDialogListener(this);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The dialog is not loaded here, so show() does nothing unless dialog is set elsewhere.
     */
    public void init(){
        context = actor.getContext();
        set = actor.getDefault();
    }

    public void addListener() {
    }

    public void getControls() {
    }

    /**
     * Any touch on the sheet hides the keyboard opened for the focused range edit.
     */
    @Override
    public void onTouchDown(float x, float y) {
        InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (in.isActive() && lastFocusPickRangeEdit != null) {
            in.hideSoftInputFromWindow(lastFocusPickRangeEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
        if ( isPicked ) return;

        if( isMoved ){
            // Expanding runs a restore walk with type 0 (View.VISIBLE), then re-hides the recorded
            // controls, then gives the body its saved params; this order keeps earlier hidden
            // states from being overwritten.
            hidePickRangeEditLinear = true;
            isMoved = false;
            ViewGroup contentLinear = dialog.getBodyParent().getNativeWidget();
            recusiveCall(contentLinear, 0);

            changeControlInvisibleOrGone();

            if( mBeforeParams != null )
                contentLinear.setLayoutParams(mBeforeParams);
        }
    }

    @Override
    public void onTouchMove(float x, float y) {
        if ( isPicked ) return;

        // Only the first move of a drag collapses. The body gets the content view's measured width
        // and 85 dp height, the restore lists are emptied, and a GONE walk hides everything but
        // the focused edit.
        if( !isMoved ) {
            // While collapsed, onFocusChange ignores focus changes, so the listener swap and
            // modality stay as they were.
            hidePickRangeEditLinear = false;
            isMoved = true;
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(dialog.getContentView().getMeasuredWidth()
                    , DisplayUtil.pixelFromDP(85));
            ViewGroup contentLinear = dialog.getBodyParent().getNativeWidget();
            mBeforeParams = contentLinear.getLayoutParams();
            contentLinear.setLayoutParams(params);

            inVisibleContols.clear();
            goneVisibleControls.clear();
            recusiveCall(contentLinear, View.GONE);
        }
    }

    /**
     * Walks vg depth first, with type View.GONE to collapse or 0 (View.VISIBLE) to restore. It
     * returns true when the subtree holds the PickRangeEdit being kept, so each group on the path
     * to it is set VISIBLE while other groups take type.
     */
    private boolean recusiveCall(ViewGroup vg, int type ){
        int count = vg.getChildCount();
        View v;
        boolean oldVG = false;
        boolean returnValue = false;

        for(int index = 0; index < count; index++)
        {
            v = (View) vg.getChildAt(index);
            if(v instanceof ViewGroup) {
                // A group that is a Tab widget switches the dialog type to None during a collapse
                // and back to Tab on restore.
                oldVG = Tab.isNativeWidget((ViewGroup) v);
                if( oldVG ){
                    if( type == 0 ) {
                        dialog.setDialogType(Dialog.DialogType.Tab);
                    }
                    else if( type == View.GONE ){
                        dialog.setDialogType(Dialog.DialogType.None);
                    }
                }
                oldVG = recusiveCall((ViewGroup) v, type);
                if(oldVG){
                    // 자식중에 PickRangeEdit있는 Dialog인 경우에 예외처리 필요
                    if(!returnValue){
                        returnValue = oldVG;
                    }
                    v.setVisibility(View.VISIBLE);
                }else{
                    v.setVisibility(type);
                }
            }
            else if( v instanceof  PickRangeEdit ) {
                if(v.isFocused()){
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    int count2 = viewGroup.getChildCount();
                    for(int i = 0; i < count2; i++){
                        // 특정 컨트롤에서 visible 속성을 유지해야 한다.
                        // 컨트롤 자체가 invisible로 설정되어 있는 것은 유지되어야 한닫.
                        if(viewGroup.getChildAt(i).getVisibility() == View.GONE){
                            viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }

                    if( type == View.GONE ){
                        // Example: if the content width is 1000 px and 92 dp converts to 184 px,
                        // the edit becomes 816 px wide with height -1 (MATCH_PARENT).
                        mOldLayOut = (android.widget.LinearLayout.LayoutParams)v.getLayoutParams();
                        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(dialog.getContentView().getMeasuredWidth() - DisplayUtil.pixelFromDP(92)
                                , -1);
                        v.setLayoutParams(params);
                        tempPickRangeEdit=(PickRangeEdit)v;
                    }
                    else{
                        v.setLayoutParams(mOldLayOut);
                    }
                    // Returning here stops the walk of this group, so later children are only
                    // touched by the GONE-to-VISIBLE loop above.
                    return true;
                }else {
                    // An edit that lost focus after the collapse is matched through
                    // tempPickRangeEdit on restore and gets its old params back.
                    if (tempPickRangeEdit != null && tempPickRangeEdit == v && type == 0) {
                        v.setLayoutParams(mOldLayOut);
                        return true;
                    }
                }
            }
            // Visible & Invisible 속성이 변화된 control 들 저장
            else{
                // Example of one collapse and restore: a VISIBLE label is hidden, then shown
                // again. A GONE one is recorded, shown by the restore walk, then set GONE again.
                // An INVISIBLE one is hidden, recorded, and later set INVISIBLE again.
                int visibility = v.getVisibility();
                if( visibility == View.VISIBLE && type == View.GONE ){
                    v.setVisibility(View.GONE);
                }
                else if( visibility == View.GONE ){
                    if( type == View.GONE ){
                        goneVisibleControls.add(v);
                    }
                    else{
                        v.setVisibility(View.VISIBLE);
                    }
                }
                else if( visibility == View.INVISIBLE){
                    v.setVisibility(View.GONE);
                    inVisibleContols.add(v);
                }
            }
        }
        return returnValue;
    }

    /**
     * Reports an empty rectangle at the origin.
     */
    @Override
    public Rect getEditorViewRect() {

        Rect r = new Rect();

        r.left = 0;
        r.top = 0;
        r.right = 0;
        r.bottom = 0;
        return r;
    }

    /**
     * Acts only while the dialog is expanded. Gaining focus on a PickRangeEdit makes the dialog
     * non-modal and remembers the edit; losing it reverses both. The sheet listener is swapped on
     * any focus gain and handed back only if this object still holds it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d(TAG, "onFocusChange()" + hasFocus);
        if ( hasFocus && hidePickRangeEditLinear) {

            if (v instanceof PickRangeEdit) {
                dialog.setModal(false);
                lastFocusPickRangeEdit = (PickRangeEdit) v;
            }

            HclView view = ((HCell) context).mHclViewLayout.view;
            HclView.ViewEventListener listener = view.getListener();
            // This check stops a second focus gain from overwriting mOldListener with this object
            // itself.
            if(listener != this ){
                mOldListener = listener;
                view.setListener(this);
            }
        }
        else if(!hasFocus && hidePickRangeEditLinear) {

            if (v instanceof PickRangeEdit) {
                dialog.setModal(true);
                lastFocusPickRangeEdit = null;
            }

            HclView view = ((HCell) context).mHclViewLayout.view;
            if( view.getListener() == this ) {
                view.setListener(mOldListener);
                mOldListener = null;
            }
        }
    }

    @Override
    public void onCloseDialog(Dialog dialog) {
        Log.d(TAG, "onCloseDialog()" + "onCloseDialog");
        // The walk ends the pick of the focused edit before the sheet is redrawn and the listener
        // and pick flag are reset.
        callEndPickRange(dialog.getBodyParent().getNativeWidget());
        HclView view = ((HCell) context).mHclViewLayout.view;
        view.invalidateAll();

        if( view.getListener() == this && mOldListener != null ) {
            view.setListener(mOldListener);
            mOldListener = null;
        }

        dialog.setModal(true);

        setRunningPickRangeDialog(false);
    }

    /**
     * Toggles. The first call collapses both the body and the bottom layout, and hides the bottom
     * layout when it is the dialog-button layout. The second call shows it again and restores
     * both. Unlike a drag, the collapse lasts until the next onPick, because isPicked blocks
     * onTouchUp.
     */
    public void onPick(Button sender) {
        Log.d(TAG, "onPick()" + "onPick");
        if(!isPicked ) {
            if( lastFocusPickRangeEdit != null ){
                lastFocusPickRangeEdit.setCursorVisible(false);
            }
            hidePickRangeEditLinear = false;
            isPicked = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialog.getContentView().getMeasuredWidth()
                    , DisplayUtil.pixelFromDP(85));
            ViewGroup contentLinear = dialog.getBodyParent().getNativeWidget();
            mBeforeParams = contentLinear.getLayoutParams();
            contentLinear.setLayoutParams(params);

            inVisibleContols.clear();
            goneVisibleControls.clear();
            recusiveCall(contentLinear, View.GONE);
            recusiveCall((ViewGroup) dialog.getBottomLayout().getNativeWidget(), View.GONE);
            // DialogButton 안보이게 처리
            if( dialog.getDialogButtonLayout() == dialog.getBottomLayout() )
                dialog.getBottomLayout().setControlVisible(View.GONE);
        }else{

            hidePickRangeEditLinear = true;
            isPicked = false;
            // DialogButton 보이게 처리
            if( dialog.getDialogButtonLayout() == dialog.getBottomLayout() )
                dialog.getBottomLayout().setControlVisible(View.VISIBLE);
            recusiveCall((ViewGroup) dialog.getBodyParent().getNativeWidget(), 0);
            recusiveCall((ViewGroup) dialog.getBottomLayout().getNativeWidget(), 0);

            changeControlInvisibleOrGone();

            if( mBeforeParams != null)
                dialog.getBodyParent().getNativeWidget().setLayoutParams(mBeforeParams);
        }

        // A layout pass is requested after either branch so the resized body is measured again.
        dialog.getContentView().requestLayout();
    }

    /**
     * Must run after the restoring walk, which otherwise leaves the recorded controls visible.
     */
    private void changeControlInvisibleOrGone(){
        for( View v : inVisibleContols ){
            v.setVisibility(View.INVISIBLE);
        }

        for( View v : goneVisibleControls ){
            v.setVisibility(View.GONE);
        }
    }

    /**
     * On start, the view's previous flag is saved before it is set. On end, the flag is cleared
     * only if it was not set before. Example: if it was already true, mOldPickRangeDialog is true
     * and ending leaves it true. EqView controls are disabled while running, and all tabs are
     * re-enabled at the end.
     */
    protected void setRunningPickRangeDialog( boolean isRunning ) {

        if(context == null) return;

        if (isRunning) {
            mOldPickRangeDialog = ((HCell) context).mHclViewLayout.view.isRunningPickRangeDialog();
            ((HCell) context).mHclViewLayout.view.setRunningPickRangeDialog(true);
        } else if ( !mOldPickRangeDialog ){
            ((HCell) context).mHclViewLayout.view.setRunningPickRangeDialog(false);
        }

        ((HCell) context).mHclViewLayout.getEqView().setEnableControls(!isRunning);

        if (!isRunning) {
            ((HCell) context).mHclViewLayout.getTabView().setEnabledAll(true);
        }

        ((HCell) context).updateViewAll();
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick()" + "onClick");

    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        Log.d(TAG, "onClickOwnCloseButton()" + "onClickOwnCloseButton");
        return false;
    }

    // rangePickableDialog가 닫혀질 때,
    // 이 PickRangeDlg와 관련된 Range를 종료해야 한다.
    private void callEndPickRange(ViewGroup Container){

        int viewCount = Container.getChildCount();
        View v;
        for(int index = 0; index < viewCount; index++)
        {
            v = Container.getChildAt(index);
            if(v instanceof ViewGroup) {
                callEndPickRange((ViewGroup) v);
            }
            else if( v instanceof  PickRangeEdit ) {
                // Only the focused edit has its pick ended, but every PickRangeEdit found, focused
                // or not, is destroyed.
                if( v.isFocused() ) {
                    ((PickRangeEdit)v).hclPickRangeEdit.endPickRange();
                }

                ((PickRangeEdit)v).destroy();
            }
        }
    }

    /**
     * The remaining sheet-view callbacks do nothing in this class.
     */
    @Override
    public void onScroll() {

    }

    @Override
    public void onFlingStart() {

    }

    @Override
    public void onFlingEnd() {

    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    public void onScaleChanged(float newScale, float pivotX, float pivotY) {

    }

    @Override
    public void onUpdateCellInfo() {

    }

    public void onCaretMoved() {

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    }

    public  void onPageChanged(int pageIdx, int pageCount) {

    }
}
