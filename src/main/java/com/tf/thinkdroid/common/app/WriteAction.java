/*
 * Base for editor actions that can be fired from a view click or a menu item. Callers pass an
 * ActionArgs map whose keys are the EXTRA_ constants, and static getters and setters wrap each key
 * with a fixed type. action runs the same three steps, preprocessing, the subclass's doIt and a
 * completion hook, either at once on the UI thread or posted to the activity's handler.
 * Preprocessing turns a successful result intent carrying a color into the selected value and
 * restarts input unless told not to.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;

import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.HashMap;

public abstract class WriteAction implements OnMenuItemClickListener, OnClickListener {

    /**
     * Plain key/value holder backed by a HashMap. Null keys and values are accepted, and put
     * returns the value it replaced.
     */
    public static final class ActionArgs {
        private HashMap<String, Object> map = new HashMap<String, Object>();
        
        public final Object put(String key, Object value) {
            return map.put(key, value);
        }
        
        public final Object get(String key) {
            return map.get(key);
        }
        
        /**
         * Tells a key stored with a null value apart from an absent key, which isExtraRestartInput
         * relies on.
         */
        public final boolean has(String key) {
            return map.containsKey(key);
        }
        
    }

    /**
     * Keys for ActionArgs entries; each is read and written through the typed static helpers
     * below.
     */
    public static final String EXTRA_INTENT = "thinkdroid.action.intent";
    
    public static final String EXTRA_FILENAME = "thinkdroid.action.filename";
    
    public static final String EXTRA_STRING = "thinkdroid.action.string";
    
    public static final String EXTRA_DATA = "thinkdroid.action.data";
    
    public static final String EXTRA_RESTART_INPUT = "thinkdroid.action.restart.input";
    
    public static final String EXTRA_RESULT_CODE = "thinkdroid.action.result_code";
    
    public static final String EXTRA_SELECTED = "thinkdroid.action.selected";
    
    public static final String EXTRA_KEYEVENT = "thinkdroid.action.keyevent";
    
    public static final String EXTRA_CLOSEPOPUP = "thinkdroid.action.closepopup";
    
    public static final String EXTRA_PREVPOPUP = "thinkdroid.action.previewpopup";
    
    public static final String EXTRA_OLD_VALUE = "thinkdroid.action.old_value";
    
    public static final String EXTRA_NEY_VALUE = "thinkdroid.action.new_value";
    
    public static final String EXTRA_ACTION_TYPE = "thinkdroid.action.type";
    
    public static final String EXTRA_SAVE_CALLBACK = "thinkdroid.action.savecallback";
    
    /**
     * Sentinel stored under EXTRA_SELECTED when a returned color is marked automatic. Compare it
     * by identity, since it equals no other object.
     */
    public static final Object SELECTED_AUTOMATIC = new Object();
    
    private AbstractWriteActivity mActivity;
    
    private int mActionID;
    
    protected boolean isSelected;
    
    public Object object;

    /**
     * Keeps the owning activity, whose UI-thread check and handler action relies on, and the id
     * that getActionID returns.
     */
    public WriteAction(AbstractWriteActivity activity, int actionID) {
        mActivity = activity;
        mActionID = actionID;
    }

    /**
     * @return the activity
     */
    public AbstractWriteActivity getActivity() {
        return mActivity;
    }

    /**
     * @return the actionID
     */
    public int getActionID() {
        return mActionID;
    }
    
    public boolean isEnabled() {
        return true;
    }
    
    /**
     * Off the UI thread the work is posted to the activity's handler, so it runs later and action
     * returns first. args is shared with that task, so changes the caller makes afterwards may be
     * seen by doIt.
     */
    public void action(final ActionArgs args) {
        if (getActivity().isUiThread()) {
            beforeAction(args);
            doIt(args);
            fireActionPerformed(args);
        } else {
            getActivity().getHandler().post(new Runnable() {
                public void run() {
                    beforeAction(args);
                    doIt(args);
                    fireActionPerformed(args);
                }
            });
        }
    }
    
    protected abstract void doIt(ActionArgs args);
    
    private void beforeAction(ActionArgs args) {
        Intent data = getExtraIntent(args);
        Integer resultCode = getExtraResultCode(args);

        // Acts only when both an intent and a result code are present and the code is RESULT_OK. A
        // fresh ActionArgs from onClick has neither, so this block is skipped.
        if ((data != null) && (resultCode != null) && (resultCode.intValue() == Activity.RESULT_OK)) {
            if (data.hasExtra("color")) {
                if (data.getBooleanExtra("automatic", false)) {
                    setExtraSelected(args, SELECTED_AUTOMATIC);
                } else {
                    // Stores the color as a boxed Integer, falling back to 0xff000000, opaque
                    // black, when the extra holds no int.
                    setExtraSelected(args, data.getIntExtra("color", 0xff000000));
                }
            }
        }
        
        // The restart flag defaults to true, so input restarts unless a caller has set it to
        // false.
        if (isExtraRestartInput(args)) {
            restartInput();
        }
    }

    public void onClick(View v) {
        action(new ActionArgs());
    }

    /**
     * Returns true to report the menu click as handled.
     */
    public boolean onMenuItemClick(MenuItem item) {
        action(new ActionArgs());
        return true;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void onPrepareMenuItem(MenuItem menuItem) {
    }

    /**
     * Called before doIt whenever the restart flag is true. It is empty here, so subclasses
     * override it to react.
     */
    protected void restartInput() {
    }

    /**
     * Getters return null for null args, while setters need non-null args. If a value of another
     * type is stored under a key, the getter's cast throws ClassCastException.
     */
    public static Uri getExtraData(ActionArgs args) {
        return (args  != null ? (Uri)args.get(WriteAction.EXTRA_DATA): null);
    }

    public static void setExtraData(ActionArgs args, Uri uri) {
        args.put(WriteAction.EXTRA_DATA, uri);
    }

    public static Intent getExtraIntent(ActionArgs args) {
        return (args  != null ? (Intent)args.get(WriteAction.EXTRA_INTENT): null);
    }

    public static void setExtraIntent(ActionArgs args, Intent intent) {
        args.put(WriteAction.EXTRA_INTENT, intent);
    }
    
    public static String getExtraFileName(ActionArgs args) {
        return (args  != null ? (String)args.get(WriteAction.EXTRA_FILENAME) : null);
    }

    public static void setExtraFileName(ActionArgs args, String fileName) {
        args.put(WriteAction.EXTRA_FILENAME, fileName);
    }

    public static Integer getExtraResultCode(ActionArgs args) {
        return (args  != null ? (Integer)args.get(WriteAction.EXTRA_RESULT_CODE) : null);
    }

    public static void setExtraResultCode(ActionArgs args, int resultCode) {
        args.put(WriteAction.EXTRA_RESULT_CODE, resultCode);
    }
    
    public static String getExtraString(ActionArgs args) {
        return (args  != null ? (String)args.get(WriteAction.EXTRA_STRING) : null);
    }

    public static void setExtraString(ActionArgs args, String string) {
        args.put(WriteAction.EXTRA_STRING, string);
    }
    
    public static Object getExtraSelected(ActionArgs args) {
        return (args  != null ? args.get(WriteAction.EXTRA_SELECTED) : null);
    }
    
    public static void setExtraSelected(ActionArgs args, Object selected) {
        args.put(WriteAction.EXTRA_SELECTED, selected);
    }
    
    public static KeyEvent getExtraKeyEvent(ActionArgs args) {
        return (args  != null ? (KeyEvent) args.get(WriteAction.EXTRA_KEYEVENT) : null);
    }
    
    public static void setExtraKeyEvent(ActionArgs args, KeyEvent keyEvent) {
        args.put(WriteAction.EXTRA_KEYEVENT, keyEvent);
    }
    
    public static Boolean getExtraClosePopup(ActionArgs args) {
        return (args  != null ? (Boolean)args.get(WriteAction.EXTRA_CLOSEPOPUP) : null);
    }
    
    public static void setExtraClosePopup(ActionArgs args, Boolean closePopup) {
        args.put(WriteAction.EXTRA_CLOSEPOPUP, closePopup);
    }
    
    public static Boolean getExtraPrevPopup(ActionArgs args) {
        return (args  != null ? (Boolean)args.get(WriteAction.EXTRA_PREVPOPUP) : null);
    }
    
    public static void setExtraPrevPopup(ActionArgs args, Boolean previewPopup) {
        args.put(WriteAction.EXTRA_PREVPOPUP, previewPopup);
    }

    public static boolean isExtraRestartInput(ActionArgs args) {
        // Returns true when args is null or lacks the key; otherwise the stored Boolean is
        // unboxed.
        return (args  != null && args.has(WriteAction.EXTRA_RESTART_INPUT) ? 
                (Boolean)args.get(WriteAction.EXTRA_RESTART_INPUT) : true);
    }
    
    public static void setExtraRestartInput(ActionArgs args, boolean restartInput) {
        args.put(WriteAction.EXTRA_RESTART_INPUT, restartInput);
    }
    
    public static void setExtraNewValue(ActionArgs args, Object value){
        args.put(WriteAction.EXTRA_NEY_VALUE, value);
    }
    
    public static Object getExtraNewValue(ActionArgs args){
        return args  != null ? args.get(WriteAction.EXTRA_NEY_VALUE) : null;
    }
    
    public static void setExtraOldValue(ActionArgs args, Object value){
        args.put(WriteAction.EXTRA_OLD_VALUE, value);
    }
    
    public static Object getExtraOldValue(ActionArgs args){
        return args  != null ? args.get(WriteAction.EXTRA_OLD_VALUE) : null;
    }
    
    public static void setExtraActionType(ActionArgs args, String value){
        args.put(WriteAction.EXTRA_ACTION_TYPE, value);
    }
    
    public static String getExtraActionType(ActionArgs args){
        return args  != null ? (String)args.get(WriteAction.EXTRA_ACTION_TYPE) : null;
    }
    
    private void fireActionPerformed(final ActionArgs args) {
    }
}
