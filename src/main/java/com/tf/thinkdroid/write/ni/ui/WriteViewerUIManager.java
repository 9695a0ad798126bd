/*
 * Base UI manager for the Write viewer: it owns two reusable toasts and supplies empty or default
 * answers for the menu, action-bar and popup hooks that subclasses can override. initializeUI runs
 * the options-menu and action-bar hooks and then asks the activity for its context menu handler,
 * which onConfigurationChanged later dismisses. mToast is reused by showToast and only cancelled
 * by showToastMessage(String) before that method shows a fresh toast. messageToast is rebuilt by
 * resetMessageToast and carries the page-number and custom messages. The general toast calls check
 * whether they run on the UI thread and otherwise post their work to the activity's handler.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tf.thinkdroid.common.util.DensityUtils;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WriteViewerUIManager implements IWriteUIManager {

    /**
     * DEBUG is false, so the logging guards in this class never fire unless the flag is changed.
     */
    private static boolean DEBUG = false;
    private static String TAG = WriteViewerUIManager.class.getSimpleName();

    protected AbstractWriteActivity mWriteActivity;
    protected IWriteContextMenuHandler mContextMenuHandler;
    /**
     * Picks the corner that messageToast is pinned to; it starts false and resetMessageToast reads
     * it.
     */
    private boolean mIsRTL;
    protected Toast mToast;
    protected Toast messageToast;

    public WriteViewerUIManager(AbstractWriteActivity activity) {

        if (activity == null && DEBUG) Log.d(TAG, "----- AbstractWriteActivity is null in WriteViewerUIManager Constructor -----");

        mWriteActivity = activity;
        mIsRTL = false;
        // Created once with empty text; showToast changes its text, duration and gravity on each
        // call, so repeated messages reuse this one toast object.
        mToast = Toast.makeText(mWriteActivity, "", Toast.LENGTH_SHORT);
        resetMessageToast();
    }
    
    /**
     * Builds a new messageToast rather than adjusting the old one. It is anchored top-left at (70,
     * 100) when mIsRTL is set and top-right at (-70, 100) otherwise, with its content centred.
     */
    private void resetMessageToast() {
        messageToast = Toast.makeText(mWriteActivity, "", Toast.LENGTH_SHORT);
        if (mIsRTL) {
            messageToast.setGravity(Gravity.TOP|Gravity.LEFT, 70, 100);
        }
        else {
            messageToast.setGravity(Gravity.TOP|Gravity.RIGHT, -70, 100);
        }
        View v = messageToast.getView();
        // Only a LinearLayout root can be centred this way; any other toast view is left as it is.
        if (v instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout)v;
            ll.setGravity(Gravity.CENTER);
        }
    }

    public void initializeUI() {

        if (DEBUG) Log.d(TAG, "----- Initialize UI -----");

        // The handler is fetched after the menu and action-bar hooks; until this runs
        // getContextMenuHandler returns null and onConfigurationChanged skips the dismiss.
        createOptionsMenu();
        initializeActionbar();

        mContextMenuHandler = mWriteActivity.createContextMenuHandler();

    }

    public void initializeActionbar() {

    }

    public boolean createOptionsMenu() {
        return false;
    }

    public void initFontList() {
    }

    public void handleAfterDocumentLoaded() {
    }

    public void setAllOptionsMenuItemEnabled() {
        // Forwards null, the Boolean overload's third state besides true and false; in this class
        // both overloads do nothing.
        setAllOptionsMenuItemEnabled(null);
    }
    
    public void setAllOptionsMenuItemEnabled(Boolean v) {
    }
    
    public void setSupportContextMenu(boolean v) {
    }
    

    /**
     * On the UI thread the shared mToast is cancelled and a new toast is shown at once. From any
     * other thread the same two steps are posted to the activity's handler; message is final so
     * the Runnable can capture it.
     */
    public void showToastMessage(final String message) {

        if (mWriteActivity.isUiThread()) {
            if (mToast != null) {
                mToast.cancel();
            }
            Toast.makeText(mWriteActivity, message, Toast.LENGTH_SHORT).show();
        } else {

            mWriteActivity.getHandler().post(new Runnable() {

                public void run() {

                    if (mToast != null) {
                        mToast.cancel();
                    }
                    Toast.makeText(mWriteActivity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void showToastMessage(String message, int gravity) {
        showToastMessage(message, Toast.LENGTH_SHORT, gravity);
    }

    /**
     * Offsets follow the gravity bits. With Gravity.TOP|Gravity.RIGHT, y is pxToDp(40) and x is
     * pxToDp(5). With Gravity.CENTER (0x11), neither the TOP nor the LEFT or RIGHT mask matches in
     * full, so both offsets stay 0.
     */
    public void showToastMessage(String message, int duration, int gravity) {
        int yOffset = (gravity & Gravity.TOP) == Gravity.TOP ? (int) DensityUtils.pxToDp(40.0F) : 0;
        int xOffset = ((gravity & Gravity.LEFT) == Gravity.LEFT || (gravity & Gravity.RIGHT) == Gravity.RIGHT)
                ? (int) DensityUtils.pxToDp(5.0F) : 0;

        showToast(message, duration, gravity, xOffset, yOffset);
    }

    public void showToastMessage(final String message, final int duration, final int gravity, final int xOffset, final int yOffset) {
        showToast(message, duration, gravity, xOffset, yOffset);
    }
    
    public void showZoomToast(final float zoom) {
        final int duration = Toast.LENGTH_SHORT;
        final int gravity = Gravity.TOP | Gravity.RIGHT;
        final int xOffset = -70;
        final int yOffset = 100;
        // A zoom of 1.25 gives (int)125.0 and the text "125 % "; fractions of a percent are
        // truncated, not rounded.
        String message = (int)(zoom * 100) + " % ";
        
        showToast(message, duration, gravity, xOffset, yOffset);
    }
    
    /**
     * The zoom toast and the gravity overloads all reuse mToast here. Its layout is centred on the
     * calling thread, before the UI-thread check.
     */
    private void showToast(final String message, final int duration, final int gravity, final int xOffset, final int yOffset) {
        View v = mToast.getView();
        if (v instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout)v;
            ll.setGravity(Gravity.CENTER);
        }
        if (mWriteActivity.isUiThread()) {
            mToast.setDuration(duration);
            mToast.setGravity(gravity, xOffset, yOffset);

            mToast.setText(message);
            mToast.show();
        } else {

            // Off the UI thread, every toast change is deferred to the handler so that all updates
            // to mToast run on the UI thread.
            mWriteActivity.getHandler().post(new Runnable() {

                public void run() {
                    mToast.setDuration(duration);
                    mToast.setGravity(gravity, xOffset, yOffset);

                    mToast.setText(message);
                    mToast.show();
                }
            });
        }
    }

    /**
     * These popup hooks report that no popup exists: not shown, not selected, and -1 for both the
     * content id and the depth view id.
     */
    public void initializeSPopupContents(int orientation) {

    }

    public void setShowNewSPopup(boolean show) {

    }

    public boolean isShowNewSPopup() {

        return false;
    }

    public boolean isSelectedNewSPopup() {

        return false;
    }

    public int getNewSPopupContentId() {
        return -1;
    }

    public IWriteContextMenuHandler getContextMenuHandler() {

        return mContextMenuHandler;
    }

    public int getNewSPopupDepthViewId(int depth) {

        return -1;
    }

    /**
     * Dismisses any open context menu. When mIsRTL is true, it is cleared and messageToast is
     * rebuilt with the top-right placement; when it is false, nothing else changes.
     */
    public void onConfigurationChanged(Configuration config) {

        IWriteContextMenuHandler contextMenuHandler = getContextMenuHandler();
        if (contextMenuHandler != null) {
            contextMenuHandler.dismissContextMenu();
        }

        if (mIsRTL) {
            mIsRTL = !mIsRTL;
            resetMessageToast();
        }

    }
    
    public void showPageToastMessage(int newPage, int totalPageCount) {
        // Does nothing until the activity has a write view, and then hands the page numbers and
        // messageToast to WriteUtils.
        if (mWriteActivity.getWriteView() != null) {
            WriteUtils.showPageToastMessage(newPage, totalPageCount, messageToast);
        }
    }
    
    /**
     * Unlike showToast, this sets the text and shows messageToast on the calling thread with no
     * handler post, and it keeps the placement set by resetMessageToast.
     */
    public void showCustomToastMessage(String message) {
        messageToast.setText(message);
        messageToast.show();
    }

}
