/*
 * Extends the viewer status manager with queries the editor uses to decide which controls apply:
 * whether the active shape has a textbox, whether there is a caret or selection, and whether one
 * or several shapes are selected. Each query asks the write interface about the activity's current
 * document, and an active shape handle type of -1 means no shape is selected. updateDefaultUI
 * refreshes the action bar and, when the activity uses an options menu, invalidates it so Android
 * rebuilds it. Small converters map native style values to string resources or action ids, and the
 * UI manager is looked up lazily from the activity.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WriteEditorStatusManager extends WriteViewerStatusManager {
    /**
     * Filled lazily by checkUIManager from the activity and null until then.
     */
    private WriteEditorUIManager manager;
    private PageInfo mPageInfo;

    public WriteEditorStatusManager(AbstractWriteActivity activity, WriteInterface writeInterface) {
        super(activity, writeInterface);
        mPageInfo = new PageInfo();
    }
    
    /**
     * The active shape's info is requested only when a shape handle is active (type not -1), so
     * with no shape selected the result is false.
     */
    protected boolean enabledTextbox() {
        boolean res = false;
        int handleType = mWriteInterface.getActiveShapeHandleType(mWriteActivity.getDocId());
        if (handleType != -1) {
            res = mWriteInterface.getActiveShapeInfo(mWriteActivity.getDocId()).mHasTextbox;
        }
        return res;
    }
    
    protected boolean enabledTextSelection() {
        int docId = mWriteActivity.getDocId();
        // Either a caret or a selected range counts as text being available.
        if (mWriteInterface.hasCaret(docId)
                || mWriteInterface.hasSelection(docId)) {
            return true;
        } else {
            return false;
        }
    }
    
    protected boolean isSelectShape() {
        mWriteActivity.getWriteView();
        int docId = mWriteActivity.getDocId();
        return mWriteInterface.getActiveShapeHandleType(docId) != -1;
    }
    
    protected boolean isMultiShapeSelected() {
        return mWriteInterface.isShapeHandlerMultiSelected(mWriteActivity.getDocId());
    }
    
    @Override
    public void updateDefaultUI() {
        updateActionbar();
        // Invalidating makes Android recreate the options menu, so the menu reflects the current
        // state.
        if (AndroidUtils.usesOptionsMenu(mWriteActivity)) mWriteActivity.invalidateOptionsMenu();
    }
    
    @Override
    public void updateUIStatus(int actionId, boolean isTwoDepth) {
    }
    
    @Override
    protected void updateAllEnabled() {
    }
    
    @Override
    protected void updateAllSelected() {
    }
    
    public void updateParagraphTab() {
    }
    
    public void updateTextFormatItems() {
    }
    
    public void showSPopUpInsertMenu() {
    }
    
    public void updateTableStyleTab() {
    }
    
    public void updateUnderlineColor() {
        
    }
    
    private int converterUnderlineTypeValue(int arrowId) {
        return -1;
    }
    
    /**
     * Scales a percentage so that 100 maps to 240 units; for example 150 gives 150*240/100 = 360,
     * and integer division truncates, so 1 gives 2.
     */
    private int calcLineSpacing(int spaceAfter) {
        return (spaceAfter * 240) / 100;
    }
    
    /**
     * Only list kind 0 maps to a string; any other kind returns -1.
     */
    private int convertListId(int listKind) {
        int resId = -1;
        switch (listKind) {
        case 0:
            resId = R.string.write_list_none;
            break;
        }
        return resId;
    }
    
    /**
     * A style that is not listed falls back to the same id that style 0 gets.
     */
    private int convertLineStyleId(int style) {
        int id = 8888125;
        switch (style) {
        case 0:
            id = 8888125;
            break;
        case 2:
            id = 8888127;
            break;
        case 5:
            id = 8888126;
            break;
        case 6:
            id = 8888128;
            break;
        case 8:
            id = 8888129;
            break;
        case 7:
            id = 8888130;
            break;
        case 9:
            id = 8888131;
            break;
        case 10:
            id = 8888132;
            break;
        }
        return id;
    }
    
    /**
     * Looks up an id from the pair of end types, left first and then right; any pair that is not
     * listed, such as left 1 with right 5, keeps the default id that the 0/0 pair also gets.
     */
    private int convertLineEndId(int left, int right) {
        int id = 8888133;
        switch (left) {
        case 0:
            if (right == 0) {
                id = 8888133;
            } else if (right == 1) {
                id = 8888134;
            } else if (right == 5) {
                id = 8888137;
            }
            break;
        case 1:
            if (right == 0) {
                id = 8888135;
            } else if (right == 1) {
                id = 8888136;
            }
            break;
        case 5:
            if (right == 0) {
                id = 8888138;
            } else if (right == 5) {
                id = 8888139;
            }
            break;
        case 3:
            if (right == 5) {
                id = 8888140;
            } else if (right == 3) {
                id = 8888142;
            }
            break;
        case 4:
            if (right == 5) {
                id = 8888141;
            } else if (right == 4) {
                id = 8888143;
            }
            break;
        }
        return id;
    }
    
    protected void updateTableEditPopup() {
    }

    /**
     * Casts the activity's UI manager, so the activity must have created a WriteEditorUIManager.
     */
    private void checkUIManager() {
        if (manager == null)
            manager = (WriteEditorUIManager)mWriteActivity.getWriteUIManager();
    }
    private void updateActionbar() {
    }
}
