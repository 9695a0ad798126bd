/*
 * Routes requests to show a context menu for a Write document view, choosing a path from the
 * selection state the event handler reports and from whether the write interface has a text
 * selection in the activity's document. The constructor takes the view and the write interface
 * from the activity, so the activity must already own its view. showContextMenu sends caret states
 * to the text path and shape states to the shape path. Any other state goes to the text-selection
 * path, but only when a selection exists; that path computes a menu id with getContextMenuID and
 * passes it to the overload that takes an id, which subclasses can override. The
 * hyperlink-exclusion flag is kept here for callers to set and read.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteEventHandler.SelectionState;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.awt.Point;

public class WriteContextMenuHandler implements IWriteContextMenuHandler {

    /**
     * Menu ids that the handler returns or receives; getContextMenuID in this class only ever
     * yields TEXT_CONTEXT_MENU or CARET_CONTEXT_MENU.
     */
    public static final int TEXT_CONTEXT_WITH_OUT_HYPERLINK_MENU = 2;
    public static final int TEXT_CONTEXT_MENU = 1;
    public static final int CARET_CONTEXT_MENU = 4;
    public static final int AFTER_SELECT_ALL_CONTEXT_MENU = 8;
    public static final int AFTER_SELECT_ALL_CONTEXT_WITH_OUT_HYPERLINK_MENU = 22;
    public static final int SHAPE_CONTEXT_MENU = 50;
    public static final int TABLE_CONTEXT_MENU = 100;
    public static final int CHART_CONTEXT_MENU = 296;
    
    /**
     * UI type given at construction and fixed for the handler's lifetime.
     */
    protected final int mUIType;
    public WriteInterface mWriteInterface;
    public AbstractWriteActivity mWriteActivity;
    public WriteView mWriteView;
    public Bounds mNativeBounds;
    public Point oldLocation;
    /**
     * Starts false, is written by setExceptHyperlinkMenuItem and is read back by
     * isHyperlinkExcepted.
     */
    private boolean mExceptHyperlinkMenuItem;
    
    public WriteContextMenuHandler(AbstractWriteActivity activity, int uiType) {
	mExceptHyperlinkMenuItem = false;
	mNativeBounds = new Bounds();
	oldLocation = new Point();
	mWriteActivity = activity;
	// Order matters here: the write interface is fetched from the view, so the view has to be
	// obtained first.
	mWriteView = activity.getWriteView();
	mWriteInterface = mWriteView.getWriteInterface();
	mUIType = uiType;
    }

    @Override
    public void dismissContextMenu() {
    }
    
    /**
     * Ignores the state passed in and asks the write interface whether the current document has a
     * selection; with one the result is TEXT_CONTEXT_MENU (1), otherwise CARET_CONTEXT_MENU (4).
     */
    protected int getContextMenuID(SelectionState selectionState){
	int selectState = CARET_CONTEXT_MENU;
	int docId = mWriteActivity.getDocId();
	if(mWriteInterface.hasSelection(docId)) {
	    selectState = TEXT_CONTEXT_MENU;
	}else{	    
	    selectState = CARET_CONTEXT_MENU;
	}
	return selectState;
	
    }

    @Override
    public void showContextMenu(int actionType, View view, int x, int y,
	    int selectState) {
    }

    @Override
    public boolean isShowingCurrentContextMenu() {
	return false;
    }
    
    @Override
    public int getContextMenuHeight(){
	mWriteActivity.getResources();
	return 0;
    }

    @Override
    public void showContextMenu(MotionEvent event, SelectionState selectionState){
	// ON_CARET goes to the text path and ON_SHAPE to the shape path; every other state shows the
	// selection menu only if the document currently has a selection, and otherwise nothing is
	// shown.
	switch (selectionState) {
	case ON_CARET:
	    showContextMenuOnText(event, selectionState);
	    break;
	case ON_SHAPE:
	    showContextMenuOnShape(event);
	    break;
	default:
	    if(mWriteInterface.hasSelection(mWriteActivity.getDocId())){
		showContextMenuOnTextSelection(event, selectionState);
	    }
	}
    }

    @Override
    public void showContextMenuOnCell(MotionEvent event, int index) {
    }

    @Override
    public void showContextMenuOnText(SelectionState selectionState) {
    }

    @Override
    public void showContextMenuOnText(MotionEvent event, SelectionState selectionState){
	// The event is dropped and only the selection state is forwarded.
	showContextMenuOnText(selectionState);
    }

    @Override
    public void showContextMenuOnTextSelection(SelectionState selectionState) {
	showContextMenuOnTextSelection(getContextMenuID(selectionState), selectionState);
    }

    @Override
    public void showContextMenuOnTextSelection(MotionEvent event, SelectionState selectionState){
	// Both selection overloads resolve the id the same way, so the event never changes which menu
	// is chosen.
	showContextMenuOnTextSelection(getContextMenuID(selectionState), selectionState);
    }

    @Override
    public void showContextMenuOnTextSelection(int menuId, SelectionState selectionState) {
    }

    @Override
    public void showContextMenuOnShape(MotionEvent event){
    }

    @Override
    public void showAtScreenCenter(int x, View arrowAnchor, int y) {
    }

    @Override
    public void setExceptHyperlinkMenuItem(boolean exceptHyperlinkMenuItem) {
	mExceptHyperlinkMenuItem = exceptHyperlinkMenuItem;
    }

    @Override
    public boolean isHyperlinkExcepted() {
	return mExceptHyperlinkMenuItem;
    }

    @Override
    public void showContextMenuOnTable(MotionEvent event){
    }

    @Override
    public void showContextMenuOldPosition(int menuId, View view) {
    }
    
    @Override
    public boolean isValidArrowPosition(int viewRight, int viewBottom, int x, int y) {
	return false;
    }

}
