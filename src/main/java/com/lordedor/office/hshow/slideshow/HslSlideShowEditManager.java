/*
 * Connects a slide-show animation editing panel to a native adaptor and to HslApp's command
 * system. Queries go straight to the native adaptor while holding HslApp.mLock, and return a fixed
 * fallback when there is no app or the index is negative. Most edits are posted to a Handler on
 * the calling thread's Looper. When they run, they fill nested HncParameterSet values into an
 * HslAction, so they take effect after the public setter has returned. The handle made in
 * initNative is passed to every native call, and destroy finishes the adaptor, frees it and zeroes
 * the handle. A registered SlideShowEditListener receives the UI callbacks that the public update
 * methods forward.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;

/**
 * Native calls that read or change adaptor items run inside synchronized(HslApp.mLock), a lock
 * owned by HslApp, so they never overlap other code holding that same lock.
 */
public class HslSlideShowEditManager {
    /**
     * Set once by the constructor. When it is null, nearly every method returns its fallback at
     * once without touching the native adaptor.
     */
    private HslApp mHslApp = null;

    /**
     * Handle of the native adaptor. 0 means it has not been created or was destroyed, and
     * initNative uses that to create it only then.
     */
    private long mNativePointer = 0;

    /**
     * Callbacks implemented by the UI. In this class they are reached only through
     * updateSelectInfo, updateWindow, resetCtrl, setProgressCurrent and isVisibleMotionPath.
     */
    public interface SlideShowEditListener {
        void onSelectInfoUpdate();

        void onWindowUpdate();

        void onCtrlReset();

        /**
         * Receives the value passed to setProgressCurrent unchanged.
         */
        void onProgressChanged(int newPosition);

        /**
         * Its answer is returned as-is by isVisibleMotionPath.
         */
        boolean isMotionPathVisible();
    }

    /**
     * May be null, and each forwarding method checks for that first. Passing null to setListener
     * is the only way to detach a listener.
     */
    private SlideShowEditListener mListener = null;

    /**
     * Stores the app before calling initNative, because initNative needs the app's native pointer
     * to create the adaptor. A null app therefore leaves the handle at 0.
     */
    public HslSlideShowEditManager(Context context, HslApp hshowApp) {
        mHslApp = hshowApp;
        initNative();
    }

    /**
     * Creates the adaptor only while the handle is 0 and an app exists, then initialises it
     * whenever the handle is non-zero. Calling this again on a live handle re-runs the init step
     * on the existing adaptor rather than creating a second one.
     */
    public void initNative() {
        if (mNativePointer == 0 && mHslApp != null) {
            // Creation reads the app's native pointer, so it is done under the shared lock.
            synchronized (HslApp.mLock) {
                mNativePointer = nativeCreateShowEditAdaptor(mHslApp
                        .getNativePointer());
            }
        }
        // This also runs when creation was skipped because a handle already existed.
        if (mNativePointer != 0) {
            nativeInitShowEditAdaptor(mNativePointer);
        }
    }

    /**
     * Finish runs before destroy so that the adaptor is wound down while it still exists.
     */
    public void destroy() {
        nativeFinishShowEditAdaptor(mNativePointer);
        nativeDestroyShowEditAdaptor(mNativePointer);
        // Resetting to 0 lets a later initNative create a fresh adaptor.
        mNativePointer = 0;
    }

    /**
     * Replaces any previous listener; there is only one at a time.
     */
    public void setListener(SlideShowEditListener listener) {
        mListener = listener;
    }

    /**
     * Runs from the Runnable posted by setAnimationStartBy. It maps the UI start type to the
     * native value and sends it as one action. Example: type 2 becomes value 1, while type 7 falls
     * to the default branch, becomes 0 and logs a debug message.
     */
    private void _setAnimationStartBy(final int type) {
        if (mHslApp == null)
            return;

        // the native start-by values for types 1 and 2 are swapped
        int value = 0;
        switch (type){
            case 0:
                value = 0;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 1;
                break;
            default:
                value = 0;
                Log.d("Hshow Anim", "_setAnimationStartBy Type Error!!");
                break;
        }

        // createAction can return null, in which case nothing is built or sent.
        HslAction action = mHslApp
                .createAction(34348);
        if (action == null)
            return;

        // The inner item set carries 28685 = 0 plus the mapped value under 28672, and it is nested
        // under key 28677 of the outer set. The duration and delay setters use this same two-level
        // shape.
        HncParameterSet pset = new HncParameterSet(
                12337);
        HncParameterSet item = new HncParameterSet(
                12333);
        item.setUInt(28685, 6, 0);
        item.setUInt(28672, 6, value);
        pset.setItemSet(28677, item);

        // The action is run and then released each time; no action object outlives the call.
        action.runWithUpdatesPaused(pset);
        action.release();
    }

    /**
     * Sends the duration type and, for type 0 only, the duration under 28676. Example: (0, 500)
     * writes type 0 and 500, while (1, 500) writes only type 1 and the 500 is dropped.
     */
    private void _setAnimationDuration(final int type, final int values) {
        if (mHslApp == null)
            return;

        HslAction action = mHslApp
                .createAction(34348);
        if (action == null)
            return;

        HncParameterSet item = new HncParameterSet(
                12333);
        item.setUInt(28675, 6, type);
        // only duration type 0 carries an explicit duration value
        if (type == 0)
            item.setUInt(28676, 9, values);
        item.setUInt(28685, 6, 0);
        HncParameterSet pset = new HncParameterSet(
                12337);
        pset.setItemSet(28677, item);
        action.runWithUpdatesPaused(pset);
        action.release();
    }

    /**
     * Writes the delay under 28673 of the inner item set; the value is not range-checked here.
     */
    private void _setAnimationDelay(final int delay) {
        if (mHslApp == null)
            return;

        HslAction action = mHslApp
                .createAction(34348);
        if (action == null)
            return;

        HncParameterSet item = new HncParameterSet(
                12333);
        item.setUInt(28673, 9, delay);
        item.setUInt(28685, 6, 0);
        HncParameterSet pset = new HncParameterSet(12337);
        pset.setItemSet(28677, item);
        action.runWithUpdatesPaused(pset);
        action.release();
    }

    /**
     * Runs command 34349 directly, with no parameter set, and does not check whether anything is
     * selected.
     */
    private void _removeAnimation() {

        if (mHslApp == null)
            return;

        mHslApp.onCommandAction(34349);
    }

    /**
     * Called on the Handler posted by updateLivePreview.
     */
    private void _livePreviewAction(final int type, final int value) {
        if (mHslApp == null)
            return;

        // Type 0 turns off page changing and issues command 34500. Any other type sends action
        // 53442 built from value.
        if (type == 0) {
            mHslApp.setShowChangePage(false);
            mHslApp.onCommandAction(34500);
        } else {
            HslAction action = mHslApp
                    .createAction(53442);
            if (action == null)
                return;

            // Only the top-level 16384 entry depends on value. The nested sets under 16385 and
            // 16386, and the 16387 entry, are the same constants on every call.
            HncParameterSet param = new HncParameterSet(
                    584);
            param.setInt(16384, 4, value);

            HncParameterSet shadow = new HncParameterSet(
                    513);
            shadow.setInt(16384, 4, 0);
            shadow.setInt(16385, 4, 0);
            shadow.setInt(16386, 4, 100);
            shadow.setInt(16387, 4, 100);
            param.setItemSet(16385, shadow);

            HncParameterSet reflection = new HncParameterSet(
                    517);
            reflection.setInt(16384, 4, 30);
            reflection.setInt(16385, 4, 30);
            param.setItemSet(16386, reflection);

            param.setUInt(16387, 6, 0);

            action.runWithUpdatesPaused(param);
            action.release();
        }
    }

    /**
     * Runs on the Handler posted by setSubType. The UI subtype is first converted by the adaptor
     * into the direction value that the action expects.
     */
    private void _setPresetSubtype(int presetClass, int presetID, final int subtype) {
        if (mHslApp == null)
            return;

        HslAction action = mHslApp.createAction(34348);
        if (action == null)
            return;

        // The conversion happens after createAction succeeds, so a null action skips the native
        // call too.
        int dir = 0;
        synchronized (HslApp.mLock) {
            dir = nativeSubTypeToDirection(mNativePointer, presetClass, presetID, subtype);
        }

        // The converted value sits under 28673 of a 12332 set, which is wrapped under 28676 of a
        // 12337 set. All the effect setters below use this wrapper.
        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28673, 9, dir);

        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);

        action.runWithUpdatesPaused(effect);
        action.release();
    }

    /**
     * Marks the inner set with 4 under 28672 and nests one colour set under 16402. r, g and b are
     * written as given, with no clamping.
     */
    private void _setAnimationColor(int r, int g, int b) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        // The value under 28672 differs per effect setter: 1 font name, 2 font style, 3 font size,
        // 4 one colour, 5 two colours, 6 transparency, 7 scale, 8 rotation.
        pset.setUInt(28672, 6, 4);
        HncParameterSet color = new HncParameterSet(32772);
        // Each colour set writes 0 under 40964, then the three components under 40965 to 40967 in
        // r, g, b order.
        color.setUInt(40964, 6, 0);
        color.setUInt(40965, 6, r);
        color.setUInt(40966, 6, g);
        color.setUInt(40967, 6, b);
        pset.setItemSet(16402, color);

        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);

        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * Same as the one-colour setter, but it uses marker 5 and adds a second colour set under 16403
     * after the first under 16402.
     */
    private void _setAnimationTwoColor(int r0, int g0, int b0, int r1, int g1, int b1) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 5);
        HncParameterSet color0 = new HncParameterSet(32772);
        color0.setUInt(40964, 6, 0);
        color0.setUInt(40965, 6, r0);
        color0.setUInt(40966, 6, g0);
        color0.setUInt(40967, 6, b0);
        pset.setItemSet(16402, color0);

        HncParameterSet color1 = new HncParameterSet(32772);
        color1.setUInt(40964, 6, 0);
        color1.setUInt(40965, 6, r1);
        color1.setUInt(40966, 6, g1);
        color1.setUInt(40967, 6, b1);
        pset.setItemSet(16403, color1);

        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);

        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * fontName goes to setString unchanged; no null or empty check is made here.
     */
    private void _setAnimationFontName(String fontName) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 1);
        pset.setString(28674, fontName);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);

        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * Each flag is written as 1 for true or 0 for false, under 28675, 28676 and 28677 in bold,
     * italic, underline order.
     */
    private void _setAnimationFontStyle(boolean bold, boolean italic, boolean underline) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 2);
        pset.setUInt(28675, 6, bold ? 1 : 0);
        pset.setUInt(28676, 6, italic ? 1 : 0);
        pset.setUInt(28677, 6, underline ? 1 : 0);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);
        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * The float size goes under 28678 and its unit or kind code under 28679. Both are sent as
     * received.
     */
    private void _setAnimationFontSize(float fontSize, int fontSizeType) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 3);
        pset.setFloat(28678, 10, fontSize);
        pset.setUInt(28679, 6, fontSizeType);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);
        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * The float value goes under 28687 with no range check.
     */
    private void _setAnimationTransparency(float value) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 6);
        pset.setFloat(28687, 10, value);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);
        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * The float scale goes under 28688 and the target code under 28689.
     */
    private void _setAnimationScale(float value, int target) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 7);
        pset.setFloat(28688, 10, value);
        pset.setUInt(28689, 6, target);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);
        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    private void _setAnimationRotation(int value) {
        if (mHslApp == null)
            return;

        HslAction mAction = mHslApp.createAction(34348);
        if (mAction == null)
            return;

        HncParameterSet pset = new HncParameterSet(12332);
        pset.setUInt(28672, 6, 8);
        // Rotation is the only effect value written with setInt rather than setUInt, so negative
        // angles are passed through as signed.
        pset.setInt(28692, 5, value);
        HncParameterSet effect = new HncParameterSet(12337);
        effect.setItemSet(28676, pset);
        mAction.runWithUpdatesPaused(effect);
        mAction.release();
    }

    /**
     * Does nothing without a listener. The same null check guards the next three forwarding
     * methods.
     */
    public void updateSelectInfo() {
        if (mListener == null)
            return;

        mListener.onSelectInfoUpdate();
    }

    public void updateWindow() {
        if (mListener == null)
            return;

        mListener.onWindowUpdate();
    }

    public void resetCtrl() {
        if (mListener == null)
            return;

        mListener.onCtrlReset();
    }

    public void setProgressCurrent(int current) {
        if (mListener == null)
            return;

        mListener.onProgressChanged(current);
    }

    /**
     * Package-private. The preview command is queued on the calling thread's Looper rather than
     * run inline.
     */
    void updateLivePreview(final int type, final int value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _livePreviewAction(type, value);
            }
        });
    }

    /**
     * Returns false when no listener is registered.
     */
    public boolean isVisibleMotionPath() {
        if (mListener == null)
            return false;

        return mListener.isMotionPathVisible();
    }

    /**
     * Calls updateView with 2 first and executeUpdateView second; both go straight to the app with
     * no lock taken here.
     */
    public void updateFrame() {
        mHslApp.updateView(2);
        mHslApp.executeUpdateView();
    }

    /**
     * Pattern shared by the index getters: return -1 for a missing app or a negative index,
     * otherwise query the adaptor under the lock. Example: getShapeID(-3) returns -1 without any
     * native call.
     */
    public int getShapeID(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetShapeID(mNativePointer, index);
        }
    }

    public int getLinkShapeID(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetLinkShapeID(mNativePointer, index);
        }
    }

    public int getNodeType(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetNodeType(mNativePointer, index);
        }
    }

    public int getAnimationID(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetAnimationID(mNativePointer, index);
        }
    }

    public int getPresetID(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetPresetID(mNativePointer, index);
        }
    }

    public int getPresetClass(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetPresetClass(mNativePointer, index);
        }
    }

    public int getPresetSubType(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetPresetSubType(mNativePointer, index);
        }
    }

    /**
     * Unlike its neighbours, this getter falls back to 0 instead of -1.
     */
    public int getMediaCommandType(int index) {
        if (mHslApp == null)
            return 0;

        if (index < 0)
            return 0;
        synchronized (HslApp.mLock) {
            return nativeGetMediaCommandType(mNativePointer, index);
        }
    }

    public int getDelay(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetDelay(mNativePointer, index);
        }
    }

    public int getDurationType(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetDurationType(mNativePointer, index);
        }
    }

    public int getDuration(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetDuration(mNativePointer, index);
        }
    }

    public int getRepeatType(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetRepeatType(mNativePointer, index);
        }
    }

    public int getRepeatCount(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetRepeatCount(mNativePointer, index);
        }
    }

    /**
     * Forwards index directly under the lock; the array comes from the adaptor as returned.
     */
    public int[] getColor(int index) {
        synchronized (HslApp.mLock) {
            return nativeGetColor(mNativePointer, index);
        }
    }

    public int[] getTwoColor(int index) {
        synchronized (HslApp.mLock) {
            return nativeGetTwoColor(mNativePointer, index);
        }
    }

    /**
     * Falls back to 0.f, which matches a real zero value from the adaptor.
     */
    public float getTransparency(int index) {
        if (mHslApp == null)
            return 0.f;

        if (index < 0)
            return 0.f;
        synchronized (HslApp.mLock) {
            return nativeGetTransparency(mNativePointer, index);
        }
    }

    public int getScaleTarget(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetScaleTarget(mNativePointer, index);
        }
    }

    /**
     * Falls back to 0.f as well.
     */
    public float getScale(int index) {
        if (mHslApp == null)
            return 0.f;

        if (index < 0)
            return 0.f;
        synchronized (HslApp.mLock) {
            return nativeGetScale(mNativePointer, index);
        }
    }

    public int getRotation(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetRotation(mNativePointer, index);
        }
    }

    /**
     * Returns null for a missing app or a negative index.
     */
    public String getCaption(int index) {
        if (mHslApp == null)
            return null;

        if (index < 0)
            return null;
        synchronized (HslApp.mLock) {
            return nativeGetCaption(mNativePointer, index);
        }
    }

    /**
     * Returns false when the guard trips; otherwise it returns the adaptor's boolean.
     */
    public boolean setNewSelectItem(int index) {
        if (mHslApp == null)
            return false;

        if (index < 0)
            return false;
        synchronized (HslApp.mLock) {
            return nativeSetNewSelectItem(mNativePointer, index);
        }
    }

    /**
     * Same guard and lock as setNewSelectItem, but it calls the adding native entry instead.
     */
    public boolean addSelectItem(int index) {
        if (mHslApp == null)
            return false;

        if (index < 0)
            return false;
        synchronized (HslApp.mLock) {
            return nativeAddSelectItem(mNativePointer, index);
        }
    }

    /**
     * Does nothing without an app.
     */
    public void clearSelectItem() {
        if (mHslApp == null)
            return;

        synchronized (HslApp.mLock) {
            nativeClearSelectItem(mNativePointer);
        }
    }

    /**
     * Returns -1 without an app, so callers that loop up to the count run zero times in that case.
     */
    public int getItemCount() {
        if (mHslApp == null)
            return -1;

        synchronized (HslApp.mLock) {
            return nativeGetItemCount(mNativePointer);
        }
    }

    public int getSelectItemCount() {
        if (mHslApp == null)
            return -1;

        synchronized (HslApp.mLock) {
            return nativeGetSelectItemCount(mNativePointer);
        }
    }

    /**
     * index is forwarded as the adaptor's group argument; the guard is the same as the other
     * getters.
     */
    public int getSelectItemIndex(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetSelectItemIndex(mNativePointer, index);
        }
    }

    public boolean isPanelExpand(int index) {
        if (mHslApp == null)
            return false;

        if (index < 0)
            return false;
        synchronized (HslApp.mLock) {
            return nativeIsPanelExpand(mNativePointer, index);
        }
    }

    /**
     * Passes the click to the adaptor and returns its boolean; returns false when the guard trips.
     */
    public boolean clickedPanelExpand(int index) {
        if (mHslApp == null)
            return false;

        if (index < 0)
            return false;
        synchronized (HslApp.mLock) {
            return nativeClickedPanelExpand(mNativePointer, index);
        }
    }

    public int getPanelType(int index) {
        if (mHslApp == null)
            return -1;

        if (index < 0)
            return -1;
        synchronized (HslApp.mLock) {
            return nativeGetPanelType(mNativePointer, index);
        }
    }

    /**
     * These three object-kind checks query the whole adaptor with no index and return false
     * without an app.
     */
    public boolean isContainsTextObjectShape() {
        if (mHslApp == null)
            return false;

        synchronized (HslApp.mLock) {
            return nativeIsContainsTextObjectShape(mNativePointer);
        }
    }

    public boolean isContainsTableObject() {
        if (mHslApp == null)
            return false;

        synchronized (HslApp.mLock) {
            return nativeIsContainsTableObject(mNativePointer);
        }
    }

    public boolean isContainsGroupObject() {
        if (mHslApp == null)
            return false;

        synchronized (HslApp.mLock) {
            return nativeIsContainsGroupObject(mNativePointer);
        }
    }

    /**
     * Returns null for a missing app or a negative index.
     */
    public String getFontName(int index) {
        if (mHslApp == null)
            return null;

        if (index < 0)
            return null;
        synchronized (HslApp.mLock) {
            return nativeGetFontName(mNativePointer, index);
        }
    }

    /**
     * This getter and the two font-size getters below forward index directly under the lock, with
     * no app or index guard.
     */
    public boolean[] getFontStyle(int index) {
        synchronized (HslApp.mLock) {
            return nativeGetFontStyle(mNativePointer, index);
        }
    }

    public float getFontSize(int index) {
        synchronized (HslApp.mLock) {
            return nativeGetFontSize(mNativePointer, index);
        }
    }

    public int getFontSizeStyle(int index) {
        synchronized (HslApp.mLock) {
            return nativeGetFontSizeStyle(mNativePointer, index);
        }
    }

    /**
     * Like every setter built on new Handler(), it must be called on a thread with a Looper,
     * because the no-argument Handler constructor binds to the current thread's Looper. The change
     * runs after this method returns.
     */
    public void setAnimationStartBy(final int value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationStartBy(value);
            }
        });
    }

    public void setAnimationDuration(final int type, final int value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationDuration(type, value);
            }
        });
    }

    public void setAnimationDelay(final int value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationDelay(value);
            }
        });
    }

    /**
     * Synchronous, unlike the posted setters. A negative type returns at once, and type is passed
     * as the adaptor's group argument.
     */
    public void setStart(int type, int duration, boolean isMotionpath) {
        if (mHslApp == null)
            return;
        if (type < 0)
            return;
        synchronized (HslApp.mLock) {
            nativeSetStart(mNativePointer, type, duration, isMotionpath);
        }
    }

    /**
     * Synchronous, with the same negative-type guard as setStart.
     */
    public void setLast(int type, int value) {
        if (mHslApp == null)
            return;

        if (type < 0)
            return;
        synchronized (HslApp.mLock) {
            nativeSetLast(mNativePointer, type, value);
        }
    }

    /**
     * The three arguments are captured as finals so the posted Runnable can use them later.
     */
    public void setSubType(final int presetClass, final int presetID, final int subType) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setPresetSubtype(presetClass, presetID, subType);
            }
        });
    }

    public void setColor(final int red, final int green, final int blue) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationColor(red, green, blue);
            }
        });
    }

    public void setTwoColor(final int red0, final int green0, final int blue0,
                            final int red1, final int green1, final int blue1) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationTwoColor(red0, green0, blue0, red1, green1, blue1);
            }
        });
    }

    public void setFontName(final String fontName) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationFontName(fontName);
            }
        });
    }

    public void setFontStyle(final boolean bold, final boolean italic, final boolean underline) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationFontStyle(bold, italic, underline);
            }
        });
    }

    public void setFontSize(final float fontSize, final int fontSizeType) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationFontSize(fontSize, fontSizeType);
            }
        });
    }

    public void setTransparency(final float value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationTransparency(value);
            }
        });
    }

    public void setScale(final float value, final int target) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationScale(value, target);
            }
        });
    }

    public void setRotation(final int value) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _setAnimationRotation(value);
            }
        });
    }

    /**
     * The app check sits inside the Runnable, so it is evaluated when the Runnable runs, not when
     * it is posted.
     */
    public void animationItemOrderUp() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (mHslApp == null)
                    return;
                synchronized (HslApp.mLock) {
                    nativeAnimationItemOrderUp(mNativePointer);
                }
            }
        });
    }

    public void animationItemOrderDown() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (mHslApp == null)
                    return;
                synchronized (HslApp.mLock) {
                    nativeAnimationItemOrderDown(mNativePointer);
                }
            }
        });
    }

    /**
     * Returns true once command 34500 is queued, not after it has run. It returns false only when
     * there is no app.
     */
    public boolean quitAnimation() {
        if (mHslApp == null)
            return false;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                synchronized (HslApp.mLock) {
                    mHslApp.onCommandAction(34500);
                }
            }
        });

        return true;
    }

    /**
     * Swaps the UI type codes 1 and 2 before the native call, so 1 is sent as 2 and other values
     * pass unchanged. A negative group returns false.
     */
    public boolean insertAnimation(int type, final int group, final boolean isAfter, final boolean isStartEffect) {
        if (mHslApp == null) {
            return false;
        }

        if (group < 0) {
            return false;
        }

        // the native side numbers types 1 and 2 the other way round
        if (type == 1)
            type = 2;
        else if (type == 2)
            type = 1;

        // Command 34500 runs synchronously before the insert is posted, so it always finishes
        // before nativeInsertAnimation runs.
        synchronized (HslApp.mLock) {
            mHslApp.onCommandAction(34500);
        }

        // A copy is needed because type was reassigned, and the anonymous Runnable can only
        // capture effectively final locals.
        final int finalType = type;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                synchronized (HslApp.mLock) {
                    nativeInsertAnimation(mNativePointer, finalType, group, isAfter, isStartEffect);
                }
            }
        });

        // true means only that the insert was queued; the native boolean result is not read.
        return true;
    }

    /**
     * Same flow as insertAnimation (type swap, then command 34500, then the posted native call),
     * but it ends in nativeChangeAnimation.
     */
    public boolean changeAnimation(int type, final int group, final boolean isAfter, final boolean isStartEffect) {
        if (mHslApp == null)
            return false;

        if (group < 0)
            return false;

        if (type == 1)
            type = 2;
        else if (type == 2)
            type = 1;

        synchronized (HslApp.mLock) {
            mHslApp.onCommandAction(34500);
        }

        final int finalType = type;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                synchronized (HslApp.mLock) {
                    nativeChangeAnimation(mNativePointer, finalType, group, isAfter, isStartEffect);
                }
            }
        });

        return true;
    }

    /**
     * Queues the removal command; the caller gets no result.
     */
    public void removeAnimation() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                _removeAnimation();
            }
        });
    }

    /**
     * Synchronous notification to the adaptor under the lock; it does nothing without an app.
     */
    public void onShowWindow() {
        if (mHslApp == null)
            return;
        synchronized (HslApp.mLock) {
            nativeOnShowWindow(mNativePointer);
        }
    }

    /**
     * Create and destroy are instance natives, while every other native entry here is static and
     * works only on the passed handle.
     */
    private native long nativeCreateShowEditAdaptor(long hshApp);

    private native void nativeDestroyShowEditAdaptor(long nativePointer);

    private static native void nativeFinishShowEditAdaptor(long nativePointer);

    private static native void nativeInitShowEditAdaptor(long nativePointer);

    /**
     * No index guard applies. Both preset values go to the adaptor as given, and -1 is returned
     * only when there is no app.
     */
    public int getDirectionType(int presetClass, int presetID) {
        if (mHslApp == null)
            return -1;

        synchronized (HslApp.mLock) {
            return nativeGetDirectionType(mNativePointer, presetClass, presetID);
        }
    }

    /**
     * Used only by _setPresetSubtype, which turns the UI subtype into the value the action
     * carries.
     */
    private static native int nativeSubTypeToDirection(long nativePointer, int presetClass,
                                                       int presetID, int subtype);

    private static native void nativeSetColor(long nativePointer, int r, int g, int b);

    private static native void nativeSetTransparency(long nativePointer, float value);

    private static native void nativeSetSubType(long nativePointer, int subType);

    private static native int nativeGetDirectionType(long nativePointer, int presetClass, int presetID);

    private static native void nativeSetScale(long nativePointer, float value, int target);

    private static native void nativeSetRotation(long nativePointer, int value);

    /**
     * Each per-item native getter takes the handle and the item's group index that the public
     * getter has already checked.
     */
    private static native int nativeGetShapeID(long nativePointer, int group);

    private static native int nativeGetLinkShapeID(long nativePointer, int group);

    private static native int nativeGetNodeType(long nativePointer, int group);

    private static native int nativeGetAnimationID(long nativePointer, int group);

    private static native int nativeGetPresetID(long nativePointer, int group);

    private static native int nativeGetPresetClass(long nativePointer, int group);

    private static native int nativeGetPresetSubType(long nativePointer, int group);

    private static native int nativeGetMediaCommandType(long nativePointer, int group);

    private static native int nativeGetDelay(long nativePointer, int group);

    private static native int nativeGetDurationType(long nativePointer, int group);

    private static native int nativeGetDuration(long nativePointer, int group);

    private static native int nativeGetRepeatType(long nativePointer, int group);

    private static native int nativeGetRepeatCount(long nativePointer, int group);

    private static native float nativeGetTransparency(long nativePointer, int group);

    private static native int nativeGetScaleTarget(long nativePointer, int group);

    private static native float nativeGetScale(long nativePointer, int group);

    private static native int nativeGetRotation(long nativePointer, int group);

    private static native String nativeGetCaption(long nativePointer, int group);

    private static native boolean nativeSetNewSelectItem(long nativePointer, int index);

    private static native boolean nativeAddSelectItem(long nativePointer, int index);

    private static native void nativeClearSelectItem(long nativePointer);

    private static native int nativeGetItemCount(long nativePointer);

    private static native int nativeGetSelectItemCount(long nativePointer);

    private static native int nativeGetSelectItemIndex(long nativePointer, int group);

    private static native boolean nativeIsPanelExpand(long nativePointer, int group);

    private static native boolean nativeClickedPanelExpand(long nativePointer, int group);

    private static native int nativeGetPanelType(long nativePointer, int group);

    private static native boolean nativeIsContainsTextObjectShape(long nativePointer);

    private static native boolean nativeIsContainsTableObject(long nativePointer);

    private static native boolean nativeIsContainsGroupObject(long nativePointer);

    private static native String nativeGetFontName(long nativePointer, int group);

    private static native boolean[] nativeGetFontStyle(long nativePointer, int group);

    private static native float nativeGetFontSize(long nativePointer, int group);

    private static native int nativeGetFontSizeStyle(long nativePointer, int group);

    private static native void nativeSetStart(long nativePointer, int group, int value, boolean isMotionpath);

    private static native void nativeSetLast(long nativePointer, int group, int value);

    private static native void nativeAnimationItemOrderUp(long nativePointer);

    private static native void nativeAnimationItemOrderDown(long nativePointer);

    /**
     * Returns a boolean that insertAnimation, the only caller here, does not read.
     */
    private static native boolean nativeInsertAnimation(long nativePointer, int type, int group, boolean after, boolean isStartEffect);

    private static native boolean nativeChangeAnimation(long nativePointer, int type, int group, boolean after, boolean isStartEffect);

    private static native void nativeOnShowWindow(long nativePointer);

    private static native int[] nativeGetColor(long nativePointer, int group);

    private static native int[] nativeGetTwoColor(long nativePointer, int group);
}
