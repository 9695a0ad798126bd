/*
 * Wraps one native document-engine instance. The constructor gets a handle from init(), and most
 * public methods pass that handle and their arguments to a static native method, then return the
 * native result with at most a small conversion. Nearly all of those calls run inside
 * synchronized(HwpApp.class), a single lock shared by every HwpApp object, so the locked native
 * calls from all instances and threads run one at a time. In the other direction, a group of
 * methods, mostly private, forwards repaint, caret, timer, message-box, gesture and progress
 * events to the Listener given to setListener. When no listener is set, each of these methods
 * returns a fixed default instead. Parameter sets are passed by their handle field, so a null set
 * throws NullPointerException in Java, inside the lock, before any native call is made.
 */
package com.lordedor.office.hwp;

import com.lordedor.office.common.HncParameterSet;

public class HwpApp {
    public static final int COMMAND_UPDATE_CONTENT_SIZE = 4096;
    private long mCurrentThreadID;
    /**
     * Holds the view passed to setCurrentViewNative; it starts as null, and the constructor sets
     * it to null explicitly.
     */
    private HwpViewNative mCurrentViewNative;
    /**
     * Receiver of every outgoing callback. It stays null until setListener is called. Each
     * forwarding method below checks for null first, and some also check isActive.
     */
    private Listener mListener;
    /**
     * Handle returned by init() in the constructor and passed as the first argument to most native
     * calls. The exceptions are executeAction(long, long), which takes its app handle from the
     * caller, and the index-based numbering, bullet, outline and page-definition lookups, which
     * send only a parameter-set handle.
     */
    private long mNativePointer;

    /**
     * Callback contract for the host. Every method except isActive has a matching forwarding
     * method in this class, and that method decides whether isActive gates the call and what to
     * return when no listener is set.
     */
    public interface Listener {
        void clearAllMessageBoxResult2();

        void clearVolatileView2();

        void command2(int commandCode, boolean deferred);

        boolean drawImage2(int imageIndex, int angle, float x, float y);

        void enableDragging2(boolean enable);

        void hideTooltips2(int pageNo);

        void invalidate2(float left, float top, float right, float bottom);

        void invalidatePresentationView2(float left, float top, float right, float bottom);

        void invalidateVolatileView2(float left, float top, float right, float bottom);

        boolean ignoreSaveError2();

        /**
         * Checked before forwarding repaint, caret, volatile-view, dragging, timer, hyperlink,
         * font-registration, gesture and zoom callbacks. When it returns false those calls are
         * dropped, and startTimer reports false.
         */
        boolean isActive();

        boolean isEnabledGestureDetector2();

        /**
         * Receives the twelve floats in exactly the order the forwarding method got them; nothing
         * in this class names, checks or reorders them.
         */
        void onCaretPosChanged2(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11, float f12);

        void onGestureBegan2(int gesture, float x, float y);

        void onGestureEnded2(int gesture, float x, float y);

        void onHyperlinkClicked3(int type, String address);

        /**
         * Its answer is returned by checkMemoryUses; with no listener set, that method answers
         * true instead.
         */
        boolean checkMemoryUses2(int level);

        void notifyProgress2(int progress, int goal);

        boolean onScrollBy2(int distanceX, int distanceY);

        void registerFonts3();

        void reStartIdleAutosave2();

        void requestMessageBox2(int actionId, String text, String caption, int buttonFlags);

        void resetZoom2(int zoomPercent);

        boolean showMessageBox2(String text);

        void showCaret2(boolean showCaret, int editMode);

        void showTooltips2(int pageNo, String text, float x, float y, int flag, float alpha, int duration, int delay);

        /**
         * Its boolean is returned by startTimer, but only when a listener is set and reports
         * itself active.
         */
        boolean startTimer2(int timerId, int delay, boolean isLoop, long timerData);

        int getImageHeight2(int imageIndex, int angle);

        int getImageWidth2(int imageIndex, int angle);

        int getMessageBoxResult2(int actionId);

        int getViewportX2();

        int getViewportY2();

        void stopAllTimer2(long j);

        void stopTimer2(int timerId);
    }

    /**
     * An instance native method, unlike the static wrappers below. destroy calls it with the
     * stored handle and discards the int it returns.
     */
    private native int fini(long nativePointer);

    /**
     * An instance native method whose result becomes mNativePointer. The constructor calls it
     * once, outside the class lock.
     */
    private native long init();

    private static native void nativeActivate(long nativePointer);

    private static native void nativeCheckErrorMessage(long nativePointer);

    private static native boolean nativeConfirmDistributePassword(long nativePointer, String password);

    private static native long nativeCreateAction(long nativePointer, int actionId);

    private static native void nativeDeleteBookmark(long nativePointer, String name);

    private static native boolean nativeDeleteCtrl(long nativePointer, long ctrl);

    private static native void nativeDoRedo(long nativePointer, int count);

    private static native void nativeDoUndo(long nativePointer, int count);

    /**
     * The only execute call whose first argument is an app handle supplied by the caller rather
     * than mNativePointer.
     */
    private static native boolean nativeExecuteAction(long appHandle, long actionHandle);

    private static native boolean nativeExecuteActionWithId(long nativePointer, int actionId);

    private static native boolean nativeExecuteFrameGroupUIAction(long nativePointer, int group, int uiCommand, int value);

    private static native long nativeGetActionManager(long nativePointer);

    private static native long nativeGetActiveApp(long nativePointer);

    private static native int nativeGetBookmarkCount(long nativePointer);

    private static native String nativeGetBookmarkName(long nativePointer, int index);

    private static native int nativeGetBookmarkType(long nativePointer, int index);

    /**
     * This lookup and the other by-index numbering, bullet, outline and page-definition lookups
     * take no app handle, only an index and a parameter-set handle.
     */
    private static native boolean nativeGetBulletByIndex(int index, long parameterSetHandle);

    private static native int nativeGetBulletIndex(long parameterSetHandle);

    private static native boolean nativeGetCellShapeBorderFill(long nativePointer, long parameterSetHandle);

    private static native boolean nativeGetCellShapeProperties(long nativePointer, long parameterSetHandle);

    private static native boolean nativeGetCharShapeProperties(long nativePointer, long parameterSetHandle);

    private static native int nativeGetControlCode(long nativePointer, int index);

    private static native int nativeGetControlCodeCount(long nativePointer);

    private static native String nativeGetControlCodeName(long nativePointer, int index);

    private static native String nativeGetCurRepFontFace(long nativePointer);

    private static native int nativeGetCurrentStyleIndex(long nativePointer);

    private static native String nativeGetDateStringFromFILETIME(long nativePointer, int timeLow, int timeHigh);

    private static native int nativeGetDocumentIndex(long nativePointer);

    private static native String nativeGetErrorMessage(long nativePointer);

    private static native int nativeGetFileType(long nativePointer, String path);

    private static native HwpFontFace[] nativeGetFontFaces(long nativePointer, int language);

    private static native int nativeGetFrameGroupUIIndex(long nativePointer, int group, long parameterSetHandle);

    /**
     * Returns an untyped array; the wrapper passes it on without casting its elements.
     */
    private static native Object[] nativeGetHyperlinkInfo(long nativePointer, int i);

    private static native HwpHyperlinkTarget[] nativeGetHyperlinkTarget(long nativePointer);

    private static native long nativeGetLineCount(long nativePointer);

    private static native boolean nativeGetNormalDocCharShape(long nativePointer, long parameterSetHandle);

    private static native Object[] nativeGetOleInfo(long nativePointer, int i, String str);

    private static native int nativeGetOption(long nativePointer, String name);

    private static native boolean nativeGetOutlineNumByIndex(int index, long parameterSetHandle);

    private static native int nativeGetOutlineNumIndex(long parameterSetHandle);

    private static native boolean nativeGetPageDefByIndex(int index, long parameterSetHandle);

    private static native int nativeGetPageDefIndex(long parameterSetHandle);

    private static native long[] nativeGetPageNumRange(long nativePointer);

    private static native int nativeGetPaperTypeCount(long nativePointer);

    private static native String nativeGetPaperTypeName(long nativePointer, int index);

    private static native boolean nativeGetParaNumByIndex(int index, long parameterSetHandle);

    /**
     * Returns a flat long[] that getParaNumContext unpacks by position into a LayoutInfo.
     */
    private static native long[] nativeGetParaNumContext(long nativePointer);

    private static native int nativeGetParaNumIndex(long parameterSetHandle);

    private static native boolean nativeGetParaShapeProperties(long nativePointer, long parameterSetHandle);

    private static native int nativeGetProperty(long nativePointer, int propertyId);

    private static native Object[] nativeGetRedoItemStrings(long nativePointer);

    private static native String nativeGetRepFontFace(long nativePointer, String[] fontNames);

    private static native int nativeGetSectionCount(long nativePointer);

    private static native int nativeGetSelectedCellCount(long nativePointer);

    private static native long nativeGetSelectedCtrl(long nativePointer);

    private static native boolean nativeGetShapeFillAttr(long nativePointer, long parameterSetHandle);

    private static native boolean nativeGetShapeLineAttr(long nativePointer, long parameterSetHandle);

    private static native int nativeGetStyleCount(long nativePointer);

    private static native String nativeGetStyleName(long nativePointer, int index);

    private static native boolean nativeGetStyleProperties(long nativePointer, int index, long parameterSetHandle);

    private static native boolean nativeGetTableFillAttr(long nativePointer, long parameterSetHandle);

    private static native int nativeGetTableVertAlign(long nativePointer);

    private static native int nativeGetTextVerticalDirection(long nativePointer);

    private static native HwpTrackChangeAuthor[] nativeGetTrackChangeAuthorList(long nativePointer);

    private static native Object[] nativeGetUndoItemStrings(long nativePointer);

    private static native boolean nativeHasTrackChange(long nativePointer);

    private static native boolean nativeInitBookmark(long nativePointer);

    private static native void nativeInitialize(long nativePointer);

    private static native boolean nativeInsertShapeObject(long nativePointer, long parameterSetHandle, int x, int y);

    private static native boolean nativeIsCheckedAction(long nativePointer, int actionId);

    private static native boolean nativeIsEnabledAction(long nativePointer, int actionId);

    private static native boolean nativeIsLargeFile(long nativePointer, String path, int sizeLimit);

    private static native boolean nativeIsPossibleDeleteCtrlCode(long nativePointer, int index);

    private static native boolean nativeIsSupportPageBreak(long nativePointer);

    private static native void nativeMoveToBookmark(long nativePointer, int index);

    private static native void nativeOnDrawPreview(long nativePointer);

    /**
     * The bitmap goes in as a plain Object, so the Java compiler does not check its type.
     */
    private static native boolean nativeOnDrawTableStyleItem(long nativePointer, Object bitmap, int groupIndex, int itemIndex, int width, int height);

    private static native void nativeOnEndPreview(long nativePointer);

    private static native void nativeOnStartPreview(long nativePointer);

    private static native boolean nativeOnTestPreview(long nativePointer, int previewIndex, int previewLength);

    private static native boolean nativeRegisterFont(long nativePointer, String str, String str2);

    private static native void nativeReleaseAction(long nativePointer, long actionHandle);

    private static native void nativeRenameBookmark(long nativePointer, String newName, String oldName);

    private static native void nativeSetActiveApp(long nativePointer, long activeApp);

    private static native boolean nativeSetCellShapeBorderFill(long nativePointer, long parameterSetHandle);

    private static native boolean nativeSetCharShapeProperties(long nativePointer, long parameterSetHandle);

    /**
     * Returns an int, which setCursor discards.
     */
    private static native int nativeSetCursor(long nativePointer, int x, int y);

    private static native void nativeSetCustomDpi(long nativePointer, int dpi);

    private static native void nativeSetDefaultFont(long nativePointer, String fontName);

    private static native int nativeSetDistributePassword(long nativePointer, String password, int i, boolean z);

    private static native boolean nativeSetNormalDocCharShape(long nativePointer, long parameterSetHandle);

    private static native int nativeSetOption(long nativePointer, String name, int value);

    private static native boolean nativeSetParaShapeProperties(long nativePointer, long parameterSetHandle);

    private static native int nativeSetProperty(long nativePointer, int propertyId, int value);

    private static native void nativeSetRepFontFace(long nativePointer, String fontFace);

    private static native boolean nativeSetStyleProperties(long nativePointer, int index, long parameterSetHandle);

    private static native void nativeSetZoomRange(long nativePointer, int minZoom, int maxZoom);

    private static native String nativeShapeTemplateGetPathName(long nativePointer, String str, String str2);

    public void sync_log() {
    }

    /**
     * Sets the view, native handle, listener and thread id to empty values, then replaces the
     * handle with the result of init(). This way every wrapper called after construction gets a
     * handle from init() instead of 0.
     */
    public HwpApp() {
        this.mCurrentViewNative = null;
        this.mNativePointer = 0;
        this.mListener = null;
        this.mCurrentThreadID = 0;
        this.mNativePointer = init();
    }

    /**
     * Stores the reference without taking the class lock and without calling native code; null is
     * accepted.
     */
    public void setCurrentViewNative(HwpViewNative hwpViewNative) {
        this.mCurrentViewNative = hwpViewNative;
    }

    /**
     * Builds a new HwpViewNative around this app's handle on every call, inside the class lock.
     * Repeated calls give separate view objects that share one app handle.
     */
    public HwpViewNative createViewNative() {
        HwpViewNative hwpViewNative;
        sync_log();
        synchronized (HwpApp.class) {
            hwpViewNative = new HwpViewNative(this.mNativePointer);
        }
        return hwpViewNative;
    }

    /**
     * Follows the same pattern as createViewNative. The vertical flag goes unchanged to the
     * HwpRulerNative constructor, together with the app handle.
     */
    public HwpRulerNative createRulerNative(boolean vertical) {
        HwpRulerNative hwpRulerNative;
        sync_log();
        synchronized (HwpApp.class) {
            hwpRulerNative = new HwpRulerNative(this.mNativePointer, vertical);
        }
        return hwpRulerNative;
    }

    /**
     * Passes fontName unchanged; no null or empty check is made on the Java side.
     */
    public void setDefaultFont(String fontName) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetDefaultFont(this.mNativePointer, fontName);
        }
    }

    /**
     * Only adds sync_log and the class lock around nativeInitialize, using the handle the
     * constructor stored.
     */
    public void initialize() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeInitialize(this.mNativePointer);
        }
    }

    /**
     * Calls fini with the stored handle and ignores its int result. mNativePointer is left
     * unchanged by this call.
     */
    public void destroy() {
        sync_log();
        synchronized (HwpApp.class) {
            fini(this.mNativePointer);
        }
    }

    /**
     * A handle of 0 from native code gives null. Any other handle is wrapped in a new HwpAction
     * that also keeps a reference to this app. For example, 0 returns null, while a nonzero handle
     * returns an HwpAction holding that handle.
     */
    public HwpAction createAction(int actionId) {
        HwpAction hwpAction;
        sync_log();
        synchronized (HwpApp.class) {
            long nativeCreateAction = nativeCreateAction(this.mNativePointer, actionId);
            hwpAction = nativeCreateAction == 0 ? null : new HwpAction(this, nativeCreateAction);
        }
        return hwpAction;
    }

    /**
     * actionHandle is passed to the native side unchanged, alongside this app's handle.
     */
    public void releaseAction(long actionHandle) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeReleaseAction(this.mNativePointer, actionHandle);
        }
    }

    /**
     * Runs an action by id in a single native call, without creating an HwpAction. The native
     * boolean is returned unchanged.
     */
    public boolean executeAction(int actionId) {
        boolean nativeExecuteActionWithId;
        sync_log();
        synchronized (HwpApp.class) {
            nativeExecuteActionWithId = nativeExecuteActionWithId(this.mNativePointer, actionId);
        }
        return nativeExecuteActionWithId;
    }

    /**
     * group, uiCommand and value go to native code unchanged, and the native boolean is returned
     * unchanged.
     */
    public boolean executeFrameGroupUIAction(int group, int uiCommand, int value) {
        boolean nativeExecuteFrameGroupUIAction;
        sync_log();
        synchronized (HwpApp.class) {
            nativeExecuteFrameGroupUIAction = nativeExecuteFrameGroupUIAction(this.mNativePointer, group, uiCommand, value);
        }
        return nativeExecuteFrameGroupUIAction;
    }

    /**
     * Reads hncParameterSet.handle inside the synchronized block. A null set therefore throws
     * NullPointerException there, and the lock is released as the exception leaves the block.
     */
    public int getFrameGroupUIIndex(int group, HncParameterSet hncParameterSet) {
        int nativeGetFrameGroupUIIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetFrameGroupUIIndex = nativeGetFrameGroupUIIndex(this.mNativePointer, group, hncParameterSet.handle);
        }
        return nativeGetFrameGroupUIIndex;
    }

    /**
     * Queries by action id only; nothing is executed. The native boolean is returned unchanged.
     */
    public boolean isEnabledAction(int actionId) {
        boolean nativeIsEnabledAction;
        sync_log();
        synchronized (HwpApp.class) {
            nativeIsEnabledAction = nativeIsEnabledAction(this.mNativePointer, actionId);
        }
        return nativeIsEnabledAction;
    }

    /**
     * Query by action id alone, like isEnabledAction; no action runs.
     */
    public boolean isCheckedAction(int actionId) {
        boolean nativeIsCheckedAction;
        sync_log();
        synchronized (HwpApp.class) {
            nativeIsCheckedAction = nativeIsCheckedAction(this.mNativePointer, actionId);
        }
        return nativeIsCheckedAction;
    }

    /**
     * Package-private. mNativePointer is not used here, so whichever app handle the caller passes
     * is the one sent with the action handle.
     */
    boolean executeAction(long appHandle, long actionHandle) {
        boolean nativeExecuteAction;
        sync_log();
        synchronized (HwpApp.class) {
            nativeExecuteAction = nativeExecuteAction(appHandle, actionHandle);
        }
        return nativeExecuteAction;
    }

    /**
     * The parameter set goes to native code by its handle, and the native boolean is returned
     * unchanged.
     */
    public boolean getCharShapeProperties(HncParameterSet hncParameterSet) {
        boolean nativeGetCharShapeProperties;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetCharShapeProperties = nativeGetCharShapeProperties(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetCharShapeProperties;
    }

    /**
     * The native boolean result is discarded, so this method cannot tell the caller whether the
     * change was applied. setStyleProperties, by contrast, returns that result.
     */
    public void setCharShapeProperties(HncParameterSet hncParameterSet) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetCharShapeProperties(this.mNativePointer, hncParameterSet.handle);
        }
    }

    /**
     * Same handle-passing form as getCharShapeProperties, for paragraph shape; the native boolean
     * is returned unchanged.
     */
    public boolean getParaShapeProperties(HncParameterSet hncParameterSet) {
        boolean nativeGetParaShapeProperties;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetParaShapeProperties = nativeGetParaShapeProperties(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetParaShapeProperties;
    }

    /**
     * Like setCharShapeProperties, this drops the native boolean result.
     */
    public void setParaShapeProperties(HncParameterSet hncParameterSet) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetParaShapeProperties(this.mNativePointer, hncParameterSet.handle);
        }
    }

    /**
     * Passes the set's handle and returns the native boolean unchanged.
     */
    public boolean getCellShapeBorderFill(HncParameterSet hncParameterSet) {
        boolean nativeGetCellShapeBorderFill;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetCellShapeBorderFill = nativeGetCellShapeBorderFill(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetCellShapeBorderFill;
    }

    /**
     * Drops the native result, as the other void setters do.
     */
    public void setCellShapeBorderFill(HncParameterSet hncParameterSet) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetCellShapeBorderFill(this.mNativePointer, hncParameterSet.handle);
        }
    }

    /**
     * Passes the set's handle with mNativePointer and returns the native boolean unchanged.
     */
    public boolean getShapeFillAttr(HncParameterSet hncParameterSet) {
        boolean nativeGetShapeFillAttr;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetShapeFillAttr = nativeGetShapeFillAttr(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetShapeFillAttr;
    }

    /**
     * Same form as getShapeFillAttr, for line attributes.
     */
    public boolean getShapeLineAttr(HncParameterSet hncParameterSet) {
        boolean nativeGetShapeLineAttr;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetShapeLineAttr = nativeGetShapeLineAttr(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetShapeLineAttr;
    }

    /**
     * Same form as getShapeFillAttr, for table fill.
     */
    public boolean getTableFillAttr(HncParameterSet hncParameterSet) {
        boolean nativeGetTableFillAttr;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetTableFillAttr = nativeGetTableFillAttr(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetTableFillAttr;
    }

    /**
     * Takes no parameter set. The int comes straight from native code, with no range check here.
     */
    public int getTableVertAlign() {
        int nativeGetTableVertAlign;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetTableVertAlign = nativeGetTableVertAlign(this.mNativePointer);
        }
        return nativeGetTableVertAlign;
    }

    /**
     * Passes the set's handle and returns the native boolean unchanged.
     */
    public boolean getCellShapeProperties(HncParameterSet hncParameterSet) {
        boolean nativeGetCellShapeProperties;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetCellShapeProperties = nativeGetCellShapeProperties(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetCellShapeProperties;
    }

    /**
     * Returns the native int with no range check or mapping.
     */
    public int getTextVerticalDirection() {
        int nativeGetTextVerticalDirection;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetTextVerticalDirection = nativeGetTextVerticalDirection(this.mNativePointer);
        }
        return nativeGetTextVerticalDirection;
    }

    /**
     * Sends only the parameter-set handle, not mNativePointer, yet still runs inside the class
     * lock, so it is serialized with every other locked native call.
     */
    public int getParaNumIndex(HncParameterSet hncParameterSet) {
        int nativeGetParaNumIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetParaNumIndex = nativeGetParaNumIndex(hncParameterSet.handle);
        }
        return nativeGetParaNumIndex;
    }

    /**
     * index is not checked against any count on the Java side before it reaches native code.
     */
    public boolean getParaNumByIndex(int index, HncParameterSet hncParameterSet) {
        boolean nativeGetParaNumByIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetParaNumByIndex = nativeGetParaNumByIndex(index, hncParameterSet.handle);
        }
        return nativeGetParaNumByIndex;
    }

    /**
     * Same handle-only form as getParaNumIndex, for bullets.
     */
    public int getBulletIndex(HncParameterSet hncParameterSet) {
        int nativeGetBulletIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetBulletIndex = nativeGetBulletIndex(hncParameterSet.handle);
        }
        return nativeGetBulletIndex;
    }

    /**
     * Same index-plus-handle form as getParaNumByIndex; the index is unchecked here.
     */
    public boolean getBulletByIndex(int index, HncParameterSet hncParameterSet) {
        boolean nativeGetBulletByIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetBulletByIndex = nativeGetBulletByIndex(index, hncParameterSet.handle);
        }
        return nativeGetBulletByIndex;
    }

    /**
     * Handle-only lookup, like getParaNumIndex, for outline numbering.
     */
    public int getOutlineNumIndex(HncParameterSet hncParameterSet) {
        int nativeGetOutlineNumIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetOutlineNumIndex = nativeGetOutlineNumIndex(hncParameterSet.handle);
        }
        return nativeGetOutlineNumIndex;
    }

    /**
     * Index-plus-handle lookup for outline numbering; no bounds check is made in Java.
     */
    public boolean getOutlineNumByIndex(int index, HncParameterSet hncParameterSet) {
        boolean nativeGetOutlineNumByIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetOutlineNumByIndex = nativeGetOutlineNumByIndex(index, hncParameterSet.handle);
        }
        return nativeGetOutlineNumByIndex;
    }

    /**
     * Handle-only lookup, like getParaNumIndex, for page definitions.
     */
    public int getPageDefIndex(HncParameterSet hncParameterSet) {
        int nativeGetPageDefIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetPageDefIndex = nativeGetPageDefIndex(hncParameterSet.handle);
        }
        return nativeGetPageDefIndex;
    }

    /**
     * Index-plus-handle lookup for page definitions, in the same form as getParaNumByIndex.
     */
    public boolean getPageDefByIndex(int index, HncParameterSet hncParameterSet) {
        boolean nativeGetPageDefByIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetPageDefByIndex = nativeGetPageDefByIndex(index, hncParameterSet.handle);
        }
        return nativeGetPageDefByIndex;
    }

    /**
     * The array is returned exactly as the native call produced it. No copy, null check or
     * filtering happens here, so a null result reaches the caller.
     */
    public HwpFontFace[] getFontFaces(int language) {
        HwpFontFace[] nativeGetFontFaces;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetFontFaces = nativeGetFontFaces(this.mNativePointer, language);
        }
        return nativeGetFontFaces;
    }

    /**
     * The count and each name are separate locked calls. A loop from 0 to the count minus one
     * takes and releases the lock once per call, so the list is not read atomically.
     */
    public int getPaperTypeCount() {
        int nativeGetPaperTypeCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetPaperTypeCount = nativeGetPaperTypeCount(this.mNativePointer);
        }
        return nativeGetPaperTypeCount;
    }

    /**
     * index is sent unchanged; a value outside the count from getPaperTypeCount is not rejected
     * here.
     */
    public String getPaperTypeName(int index) {
        String nativeGetPaperTypeName;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetPaperTypeName = nativeGetPaperTypeName(this.mNativePointer, index);
        }
        return nativeGetPaperTypeName;
    }

    /**
     * As with paper types, the count and the names come from separate lock acquisitions.
     */
    public int getStyleCount() {
        int nativeGetStyleCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetStyleCount = nativeGetStyleCount(this.mNativePointer);
        }
        return nativeGetStyleCount;
    }

    /**
     * index is sent unchanged, with no bounds check against getStyleCount.
     */
    public String getStyleName(int index) {
        String nativeGetStyleName;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetStyleName = nativeGetStyleName(this.mNativePointer, index);
        }
        return nativeGetStyleName;
    }

    /**
     * Passes the style index and the set's handle together, and returns the native boolean
     * unchanged.
     */
    public boolean getStyleProperties(int index, HncParameterSet hncParameterSet) {
        boolean nativeGetStyleProperties;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetStyleProperties = nativeGetStyleProperties(this.mNativePointer, index, hncParameterSet.handle);
        }
        return nativeGetStyleProperties;
    }

    /**
     * Unlike the void property setters, this returns the native boolean, so a caller can see
     * whether the style was changed.
     */
    public boolean setStyleProperties(int index, HncParameterSet hncParameterSet) {
        boolean nativeSetStyleProperties;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetStyleProperties = nativeSetStyleProperties(this.mNativePointer, index, hncParameterSet.handle);
        }
        return nativeSetStyleProperties;
    }

    /**
     * Returns the native int as is; it is not checked against getStyleCount.
     */
    public int getCurrentStyleIndex() {
        int nativeGetCurrentStyleIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetCurrentStyleIndex = nativeGetCurrentStyleIndex(this.mNativePointer);
        }
        return nativeGetCurrentStyleIndex;
    }

    /**
     * Returns the native count unchanged.
     */
    public int getSelectedCellCount() {
        int nativeGetSelectedCellCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetSelectedCellCount = nativeGetSelectedCellCount(this.mNativePointer);
        }
        return nativeGetSelectedCellCount;
    }

    /**
     * Any nonzero option value counts as true. For example, 1 or -1 gives true and 0 gives false.
     * The test runs on a local copy after the lock has been released.
     */
    public boolean getBooleanOption(String name) {
        boolean result = false;
        int value;
        sync_log();
        synchronized (HwpApp.class) {
            value = nativeGetOption(this.mNativePointer, name);
        }
        if (value != 0) {
            result = true;
        }
        return result;
    }

    /**
     * The raw int form of the same native read that getBooleanOption uses.
     */
    public int getOption(String name) {
        int nativeGetOption;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetOption = nativeGetOption(this.mNativePointer, name);
        }
        return nativeGetOption;
    }

    /**
     * Both name and value pass through unchanged, and the native int is returned as is.
     */
    public int setOption(String name, int value) {
        int nativeSetOption;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetOption = nativeSetOption(this.mNativePointer, name, value);
        }
        return nativeSetOption;
    }

    /**
     * true is sent as 1 and false as 0, so getBooleanOption for the same name reads true back if
     * native code keeps the 1.
     */
    public int setOption(String name, boolean value) {
        int nativeSetOption;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetOption = nativeSetOption(this.mNativePointer, name, value ? 1 : 0);
        }
        return nativeSetOption;
    }

    /**
     * Same nonzero-is-true rule as getBooleanOption, keyed by property id instead of a name. For
     * example, 2 gives true.
     */
    public boolean getBooleanProperty(int propertyId) {
        boolean result = false;
        int value;
        sync_log();
        synchronized (HwpApp.class) {
            value = nativeGetProperty(this.mNativePointer, propertyId);
        }
        if (value != 0) {
            result = true;
        }
        return result;
    }

    /**
     * The raw int read behind getBooleanProperty.
     */
    public int getProperty(int propertyId) {
        int nativeGetProperty;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetProperty = nativeGetProperty(this.mNativePointer, propertyId);
        }
        return nativeGetProperty;
    }

    /**
     * The id and value pass through unchanged; the native int result is returned.
     */
    public int setProperty(int propertyId, int value) {
        int nativeSetProperty;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetProperty = nativeSetProperty(this.mNativePointer, propertyId, value);
        }
        return nativeSetProperty;
    }

    /**
     * Maps true to 1 and false to 0 before the same native setter used by the int overload.
     */
    public int setProperty(int propertyId, boolean value) {
        int nativeSetProperty;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetProperty = nativeSetProperty(this.mNativePointer, propertyId, value ? 1 : 0);
        }
        return nativeSetProperty;
    }

    /**
     * password, i and z are passed unchanged, and the int result is returned exactly as native
     * code gives it.
     */
    public int setDistributePassword(String password, int i, boolean z) {
        int nativeSetDistributePassword;
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetDistributePassword = nativeSetDistributePassword(this.mNativePointer, password, i, z);
        }
        return nativeSetDistributePassword;
    }

    /**
     * The password string goes to native code as given; the boolean result is returned unchanged.
     */
    public boolean confirmDistributePassword(String password) {
        boolean nativeConfirmDistributePassword;
        sync_log();
        synchronized (HwpApp.class) {
            nativeConfirmDistributePassword = nativeConfirmDistributePassword(this.mNativePointer, password);
        }
        return nativeConfirmDistributePassword;
    }

    /**
     * Calls nativeActivate under the class lock; no listener callback is made here.
     */
    public void activate() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeActivate(this.mNativePointer);
        }
    }

    /**
     * Returns a raw long handle rather than a wrapper object; setActiveApp sends such a value back
     * to native code.
     */
    public long getActiveApp() {
        long nativeGetActiveApp;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetActiveApp = nativeGetActiveApp(this.mNativePointer);
        }
        return nativeGetActiveApp;
    }

    /**
     * activeApp is sent unchanged, with no check for 0.
     */
    public void setActiveApp(long activeApp) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetActiveApp(this.mNativePointer, activeApp);
        }
    }

    /**
     * Returns a raw native handle as a long; no Java object is built around it.
     */
    public long getActionManager() {
        long nativeGetActionManager;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetActionManager = nativeGetActionManager(this.mNativePointer);
        }
        return nativeGetActionManager;
    }

    /**
     * Returns an untyped Object[], so the caller must know the element types; no casting or
     * checking happens here.
     */
    public Object[] getHyperlinkInfo(int i) {
        Object[] nativeGetHyperlinkInfo;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetHyperlinkInfo = nativeGetHyperlinkInfo(this.mNativePointer, i);
        }
        return nativeGetHyperlinkInfo;
    }

    /**
     * Passes i and str unchanged and returns the untyped array as native code gives it.
     */
    public Object[] getOleInfo(int i, String str) {
        Object[] nativeGetOleInfo;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetOleInfo = nativeGetOleInfo(this.mNativePointer, i, str);
        }
        return nativeGetOleInfo;
    }

    /**
     * Not synchronized. Passing null makes every callback fall back to its default, such as -1 for
     * image sizes and viewport positions, and true for checkMemoryUses.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The native boolean result is returned unchanged.
     */
    public boolean initBookmark() {
        boolean nativeInitBookmark;
        sync_log();
        synchronized (HwpApp.class) {
            nativeInitBookmark = nativeInitBookmark(this.mNativePointer);
        }
        return nativeInitBookmark;
    }

    /**
     * The count of bookmarks as native code reports it.
     */
    public int bookmarkCount() {
        int nativeGetBookmarkCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetBookmarkCount = nativeGetBookmarkCount(this.mNativePointer);
        }
        return nativeGetBookmarkCount;
    }

    /**
     * Bookmarks are read and moved by index, but renamed and deleted by name.
     */
    public String getBookmarkName(int index) {
        String nativeGetBookmarkName;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetBookmarkName = nativeGetBookmarkName(this.mNativePointer, index);
        }
        return nativeGetBookmarkName;
    }

    /**
     * Index-based like getBookmarkName; the int type code is returned without mapping.
     */
    public int getBookmarkType(int index) {
        int nativeGetBookmarkType;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetBookmarkType = nativeGetBookmarkType(this.mNativePointer, index);
        }
        return nativeGetBookmarkType;
    }

    /**
     * Moves by index; the index is not checked against bookmarkCount here.
     */
    public void moveToBookmark(int index) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeMoveToBookmark(this.mNativePointer, index);
        }
    }

    /**
     * The new name comes first, as in the native call, which takes the handle before both names.
     */
    public void renameBookmark(String newName, String oldName) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeRenameBookmark(this.mNativePointer, newName, oldName);
        }
    }

    /**
     * Deletes by name; the string is sent unchanged.
     */
    public void deleteBookmark(String name) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeDeleteBookmark(this.mNativePointer, name);
        }
    }

    /**
     * str and str2 go to native code in the same order, and the string result is returned
     * unchanged.
     */
    public String ShapeTemplate_GetPathName(String str, String str2) {
        String nativeShapeTemplateGetPathName;
        sync_log();
        synchronized (HwpApp.class) {
            nativeShapeTemplateGetPathName = nativeShapeTemplateGetPathName(this.mNativePointer, str, str2);
        }
        return nativeShapeTemplateGetPathName;
    }

    /**
     * path and sizeLimit pass through unchanged; the comparison itself is made in native code.
     */
    public boolean isLargeFile(String path, int sizeLimit) {
        boolean nativeIsLargeFile;
        sync_log();
        synchronized (HwpApp.class) {
            nativeIsLargeFile = nativeIsLargeFile(this.mNativePointer, path, sizeLimit);
        }
        return nativeIsLargeFile;
    }

    /**
     * Returns the native int type code for the path without mapping it.
     */
    public int getFileType(String path) {
        int nativeGetFileType;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetFileType = nativeGetFileType(this.mNativePointer, path);
        }
        return nativeGetFileType;
    }

    /**
     * Returns a raw long handle for the selection; deleteCtrl accepts such a value.
     */
    public long getSelectedCtrl() {
        long nativeGetSelectedCtrl;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetSelectedCtrl = nativeGetSelectedCtrl(this.mNativePointer);
        }
        return nativeGetSelectedCtrl;
    }

    /**
     * ctrl is sent as given, and the native boolean result is returned.
     */
    public boolean deleteCtrl(long ctrl) {
        boolean nativeDeleteCtrl;
        sync_log();
        synchronized (HwpApp.class) {
            nativeDeleteCtrl = nativeDeleteCtrl(this.mNativePointer, ctrl);
        }
        return nativeDeleteCtrl;
    }

    /**
     * Control codes are addressed by index from 0 up to this count minus one in the three lookups
     * below; each lookup is a separate locked call.
     */
    public int getControlCodeCount() {
        int nativeGetControlCodeCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetControlCodeCount = nativeGetControlCodeCount(this.mNativePointer);
        }
        return nativeGetControlCodeCount;
    }

    /**
     * index is passed without a bounds check.
     */
    public String getControlCodeName(int index) {
        String nativeGetControlCodeName;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetControlCodeName = nativeGetControlCodeName(this.mNativePointer, index);
        }
        return nativeGetControlCodeName;
    }

    /**
     * Returns the int code at index as native code gives it.
     */
    public int getControlCode(int index) {
        int nativeGetControlCode;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetControlCode = nativeGetControlCode(this.mNativePointer, index);
        }
        return nativeGetControlCode;
    }

    /**
     * The index refers to the same list as getControlCodeName; the boolean is returned unchanged.
     */
    public boolean isPossibleDeleteCtrlCode(int index) {
        boolean nativeIsPossibleDeleteCtrlCode;
        sync_log();
        synchronized (HwpApp.class) {
            nativeIsPossibleDeleteCtrlCode = nativeIsPossibleDeleteCtrlCode(this.mNativePointer, index);
        }
        return nativeIsPossibleDeleteCtrlCode;
    }

    /**
     * The long[] is returned as produced, with no length check; its layout is not unpacked here.
     */
    public long[] getPageNumRange() {
        long[] nativeGetPageNumRange;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetPageNumRange = nativeGetPageNumRange(this.mNativePointer);
        }
        return nativeGetPageNumRange;
    }

    /**
     * Returns the native int unchanged.
     */
    public int getSectionCount() {
        int nativeGetSectionCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetSectionCount = nativeGetSectionCount(this.mNativePointer);
        }
        return nativeGetSectionCount;
    }

    /**
     * Returns a long, unlike most counts here, which are ints.
     */
    public long getLineCount() {
        long nativeGetLineCount;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetLineCount = nativeGetLineCount(this.mNativePointer);
        }
        return nativeGetLineCount;
    }

    /**
     * Turns the flat long[] from native code into a LayoutInfo by position. A null array gives a
     * null result, and an array shorter than eight elements throws ArrayIndexOutOfBoundsException
     * inside the lock.
     */
    public LayoutInfo getParaNumContext() {
        LayoutInfo layoutInfo = null;
        sync_log();
        synchronized (HwpApp.class) {
            long[] nativeGetParaNumContext = nativeGetParaNumContext(this.mNativePointer);
            if (nativeGetParaNumContext != null) {
                layoutInfo = new LayoutInfo();
                // Elements 0 to 2 are stored as longs. Elements 3 to 7 are narrowed, so only their
                // low bits survive.
                layoutInfo.startOffset = nativeGetParaNumContext[0];
                layoutInfo.endOffset = nativeGetParaNumContext[1];
                layoutInfo.totalLength = nativeGetParaNumContext[2];
                // The value is narrowed in two steps, long to int and then int to short. For
                // example, 0x12345 becomes the int 0x12345 and then the short 0x2345.
                layoutInfo.flags = (short) ((int) nativeGetParaNumContext[3]);
                // The (int) casts keep the low 32 bits. For example, 0x100000005L becomes 5.
                layoutInfo.width = (int) nativeGetParaNumContext[4];
                layoutInfo.height = (int) nativeGetParaNumContext[5];
                layoutInfo.left = (int) nativeGetParaNumContext[6];
                layoutInfo.top = (int) nativeGetParaNumContext[7];
            }
        }
        return layoutInfo;
    }

    /**
     * bitmap is passed through as a plain Object, and its type is not checked on the Java side.
     */
    public boolean onDrawTableStyleItem(Object bitmap, int groupIndex, int itemIndex, int width, int height) {
        boolean nativeOnDrawTableStyleItem;
        sync_log();
        synchronized (HwpApp.class) {
            // groupIndex, itemIndex, width and height pass through unchanged; a size of 0 is not
            // rejected in Java.
            nativeOnDrawTableStyleItem = nativeOnDrawTableStyleItem(this.mNativePointer, bitmap, groupIndex, itemIndex, width, height);
        }
        return nativeOnDrawTableStyleItem;
    }

    /**
     * x and y are sent with the parameter-set handle; the native boolean is returned unchanged.
     */
    public boolean insertShapeObject(HncParameterSet hncParameterSet, int x, int y) {
        boolean nativeInsertShapeObject;
        sync_log();
        synchronized (HwpApp.class) {
            nativeInsertShapeObject = nativeInsertShapeObject(this.mNativePointer, hncParameterSet.handle, x, y);
        }
        return nativeInsertShapeObject;
    }

    public void setCustomDpi(int dpi) {
        nativeSetCustomDpi(this.mNativePointer, dpi);
    }

    /**
     * minZoom and maxZoom are not compared here, so an inverted pair reaches native code as given.
     */
    public void setZoomRange(int minZoom, int maxZoom) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetZoomRange(this.mNativePointer, minZoom, maxZoom);
        }
    }

    /**
     * Returns the native string unchanged.
     */
    public String getCurrentRepFontFace() {
        String nativeGetCurRepFontFace;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetCurRepFontFace = nativeGetCurRepFontFace(this.mNativePointer);
        }
        return nativeGetCurRepFontFace;
    }

    /**
     * The fontNames array is passed as a whole; its contents are not checked in Java.
     */
    public String getRepFontFace(String[] fontNames) {
        String nativeGetRepFontFace;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetRepFontFace = nativeGetRepFontFace(this.mNativePointer, fontNames);
        }
        return nativeGetRepFontFace;
    }

    /**
     * fontFace is sent as given.
     */
    public void setRepFontFace(String fontFace) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetRepFontFace(this.mNativePointer, fontFace);
        }
    }

    /**
     * Returns the native boolean unchanged.
     */
    public boolean isSupportPageBreak() {
        boolean nativeIsSupportPageBreak;
        sync_log();
        synchronized (HwpApp.class) {
            nativeIsSupportPageBreak = nativeIsSupportPageBreak(this.mNativePointer);
        }
        return nativeIsSupportPageBreak;
    }

    /**
     * The two ints, timeLow and timeHigh, are passed separately, and no combining happens in Java.
     * The resulting string is returned unchanged.
     */
    public String getDateStringFromFILETIME(int timeLow, int timeHigh) {
        String nativeGetDateStringFromFILETIME;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetDateStringFromFILETIME = nativeGetDateStringFromFILETIME(this.mNativePointer, timeLow, timeHigh);
        }
        return nativeGetDateStringFromFILETIME;
    }

    /**
     * Returns an untyped array; the elements are not cast to String here.
     */
    public Object[] getUndoItemStrings() {
        Object[] nativeGetUndoItemStrings;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetUndoItemStrings = nativeGetUndoItemStrings(this.mNativePointer);
        }
        return nativeGetUndoItemStrings;
    }

    /**
     * Same untyped form as getUndoItemStrings.
     */
    public Object[] getRedoItemStrings() {
        Object[] nativeGetRedoItemStrings;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetRedoItemStrings = nativeGetRedoItemStrings(this.mNativePointer);
        }
        return nativeGetRedoItemStrings;
    }

    /**
     * count is sent unchanged; zero or negative values are not filtered in Java.
     */
    public void doUndo(int count) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeDoUndo(this.mNativePointer, count);
        }
    }

    /**
     * count passes through unchanged, as in doUndo.
     */
    public void doRedo(int count) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeDoRedo(this.mNativePointer, count);
        }
    }

    /**
     * Calls nativeOnStartPreview under the class lock.
     */
    public void onStartPreview() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeOnStartPreview(this.mNativePointer);
        }
    }

    /**
     * Calls nativeOnDrawPreview under the class lock.
     */
    public void onDrawPreview() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeOnDrawPreview(this.mNativePointer);
        }
    }

    /**
     * Calls nativeOnEndPreview under the class lock.
     */
    public void onEndPreview() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeOnEndPreview(this.mNativePointer);
        }
    }

    /**
     * previewIndex and previewLength are sent unchanged; the native boolean is returned.
     */
    public boolean onTestPreview(int previewIndex, int previewLength) {
        boolean nativeOnTestPreview;
        sync_log();
        synchronized (HwpApp.class) {
            nativeOnTestPreview = nativeOnTestPreview(this.mNativePointer, previewIndex, previewLength);
        }
        return nativeOnTestPreview;
    }

    /**
     * Returns the native int unchanged.
     */
    public int getDocumentIndex() {
        int nativeGetDocumentIndex;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetDocumentIndex = nativeGetDocumentIndex(this.mNativePointer);
        }
        return nativeGetDocumentIndex;
    }

    /**
     * The int returned by nativeSetCursor is discarded, so this method reports nothing back.
     */
    public void setCursor(int x, int y) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetCursor(this.mNativePointer, x, y);
        }
    }

    /**
     * The array comes back as native code built it, with no copy or null check here.
     */
    public HwpHyperlinkTarget[] getHyperlinkTarget() {
        HwpHyperlinkTarget[] nativeGetHyperlinkTarget;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetHyperlinkTarget = nativeGetHyperlinkTarget(this.mNativePointer);
        }
        return nativeGetHyperlinkTarget;
    }

    /**
     * Returned exactly as the native call produced it; a null array reaches the caller.
     */
    public HwpTrackChangeAuthor[] getTrackChangeAuthorList() {
        HwpTrackChangeAuthor[] nativeGetTrackChangeAuthorList;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetTrackChangeAuthorList = nativeGetTrackChangeAuthorList(this.mNativePointer);
        }
        return nativeGetTrackChangeAuthorList;
    }

    /**
     * Calls nativeCheckErrorMessage and returns nothing.
     */
    public void checkErrorMessage() {
        sync_log();
        synchronized (HwpApp.class) {
            nativeCheckErrorMessage(this.mNativePointer);
        }
    }

    /**
     * Returns the native string without any null check.
     */
    public String getErrorMessage() {
        String nativeGetErrorMessage;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetErrorMessage = nativeGetErrorMessage(this.mNativePointer);
        }
        return nativeGetErrorMessage;
    }

    /**
     * Returns the native boolean unchanged.
     */
    public boolean hasTrackChange() {
        boolean nativeHasTrackChange;
        sync_log();
        synchronized (HwpApp.class) {
            nativeHasTrackChange = nativeHasTrackChange(this.mNativePointer);
        }
        return nativeHasTrackChange;
    }

    /**
     * Passes the set's handle and returns the native boolean unchanged.
     */
    public boolean getNormalDocCharShape(HncParameterSet hncParameterSet) {
        boolean nativeGetNormalDocCharShape;
        sync_log();
        synchronized (HwpApp.class) {
            nativeGetNormalDocCharShape = nativeGetNormalDocCharShape(this.mNativePointer, hncParameterSet.handle);
        }
        return nativeGetNormalDocCharShape;
    }

    /**
     * The native boolean result is dropped, as in the other void setters.
     */
    public void setNormalDocCharShape(HncParameterSet hncParameterSet) {
        sync_log();
        synchronized (HwpApp.class) {
            nativeSetNormalDocCharShape(this.mNativePointer, hncParameterSet.handle);
        }
    }

    /**
     * Dropped unless a listener is set and reports isActive. The rectangle is forwarded without
     * clipping or ordering checks, so left greater than right reaches the listener as is.
     */
    private void invalidate(float left, float top, float right, float bottom) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.invalidate2(left, top, right, bottom);
        }
    }

    /**
     * Uses the same null and isActive gate as invalidate.
     */
    private void invalidateVolatileView(float left, float top, float right, float bottom) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.invalidateVolatileView2(left, top, right, bottom);
        }
    }

    /**
     * Uses the same gate as invalidate, for the presentation view.
     */
    private void invalidatePresentationView(float left, float top, float right, float bottom) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.invalidatePresentationView2(left, top, right, bottom);
        }
    }

    /**
     * Unlike the invalidation callbacks, this does not consult isActive, so commands also reach an
     * inactive listener.
     */
    private void command(int commandCode, boolean deferred) {
        if (this.mListener != null) {
            this.mListener.command2(commandCode, deferred);
        }
    }

    /**
     * Checks only for null, so caret updates also reach an inactive listener.
     */
    private void onCaretPosChanged(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11, float f12) {
        if (this.mListener != null) {
            this.mListener.onCaretPosChanged2(f, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12);
        }
    }

    /**
     * Gated on isActive; editMode passes through unchanged.
     */
    private void showCaret(boolean showCaret, int editMode) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.showCaret2(showCaret, editMode);
        }
    }

    /**
     * Dropped when there is no listener or the listener is inactive.
     */
    private void clearVolatileView() {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.clearVolatileView2();
        }
    }

    /**
     * Uses the same null and isActive gate.
     */
    private void enableDragging(boolean enable) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.enableDragging2(enable);
        }
    }

    /**
     * Returns false with no listener. isActive is not checked, so an inactive listener is still
     * asked to draw.
     */
    private boolean drawImage(int imageIndex, int angle, float x, float y) {
        return this.mListener == null ? false : this.mListener.drawImage2(imageIndex, angle, x, y);
    }

    /**
     * Forwards all eight arguments in order and checks only for null, not isActive.
     */
    private void showTooltips(int pageNo, String text, float x, float y, int flag, float alpha, int duration, int delay) {
        if (this.mListener != null) {
            this.mListener.showTooltips2(pageNo, text, x, y, flag, alpha, duration, delay);
        }
    }

    /**
     * Checks for null only.
     */
    private void hideTooltips(int pageNo) {
        if (this.mListener != null) {
            this.mListener.hideTooltips2(pageNo);
        }
    }

    /**
     * Returns false when no listener is set.
     */
    private boolean showMessageBox(String text) {
        return this.mListener == null ? false : this.mListener.showMessageBox2(text);
    }

    /**
     * Returns -1 with no listener. A listener that itself returns -1 cannot be told apart from
     * that case.
     */
    private int getImageWidth(int imageIndex, int angle) {
        return this.mListener == null ? -1 : this.mListener.getImageWidth2(imageIndex, angle);
    }

    /**
     * Uses the same -1 default as getImageWidth.
     */
    private int getImageHeight(int imageIndex, int angle) {
        return this.mListener == null ? -1 : this.mListener.getImageHeight2(imageIndex, angle);
    }

    private void onTapEnded(float f, float f2, int i) {
        if (this.mListener != null && this.mListener.isActive()) {
        }
    }

    /**
     * Returns false when the listener is null or inactive, so no timer is started in either case.
     */
    private boolean startTimer(int timerId, int delay, boolean isLoop, long timerData) {
        return (this.mListener == null || !this.mListener.isActive()) ? false : this.mListener.startTimer2(timerId, delay, isLoop, timerData);
    }

    /**
     * Gated on isActive, like startTimer.
     */
    private void stopTimer(int timerId) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.stopTimer2(timerId);
        }
    }

    /**
     * j is passed through unchanged; the same null and isActive gate applies.
     */
    private void stopAllTimer(long j) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.stopAllTimer2(j);
        }
    }

    /**
     * Only type and address are forwarded; i2 and i3 are dropped.
     */
    private void onHyperlinkClicked(int type, int i2, int i3, String address) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.onHyperlinkClicked3(type, address);
        }
    }

    /**
     * Gated on a non-null, active listener.
     */
    private void registerFonts() {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.registerFonts3();
        }
    }

    /**
     * gesture, x and y go through unchanged when the listener is active.
     */
    private void onGestureBegan(int gesture, float x, float y) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.onGestureBegan2(gesture, x, y);
        }
    }

    /**
     * Uses the same gate and arguments as onGestureBegan.
     */
    private void onGestureEnded(int gesture, float x, float y) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.onGestureEnded2(gesture, x, y);
        }
    }

    /**
     * Checks only for null, so an inactive listener still receives the request.
     */
    private void requestMessageBox(int actionId, String text, String caption, int buttonFlags) {
        if (this.mListener != null) {
            this.mListener.requestMessageBox2(actionId, text, caption, buttonFlags);
        }
    }

    /**
     * Returns -1 with no listener; otherwise it returns the listener's stored result for actionId.
     */
    private int getMessageBoxResult(int actionId) {
        return this.mListener == null ? -1 : this.mListener.getMessageBoxResult2(actionId);
    }

    /**
     * Checks for null only.
     */
    private void clearAllMessageBoxResult() {
        if (this.mListener != null) {
            this.mListener.clearAllMessageBoxResult2();
        }
    }

    /**
     * Gated on a non-null, active listener.
     */
    private void resetZoom(int zoomPercent) {
        if (this.mListener != null && this.mListener.isActive()) {
            this.mListener.resetZoom2(zoomPercent);
        }
    }

    /**
     * Not gated on isActive, so progress reaches an inactive listener too.
     */
    private void notifyProgress(int progress, int goal) {
        if (this.mListener != null) {
            this.mListener.notifyProgress2(progress, goal);
        }
    }

    /**
     * With no listener this answers true, unlike most boolean callbacks here, which default to
     * false.
     */
    private boolean checkMemoryUses(int level) {
        return this.mListener == null ? true : this.mListener.checkMemoryUses2(level);
    }

    /**
     * Returns false without a listener; isActive is not consulted.
     */
    private boolean onScrollBy(int distanceX, int distanceY) {
        return this.mListener == null ? false : this.mListener.onScrollBy2(distanceX, distanceY);
    }

    /**
     * Returns -1 with no listener; a real -1 from the listener cannot be told apart from that
     * case.
     */
    private int getViewportX() {
        return this.mListener == null ? -1 : this.mListener.getViewportX2();
    }

    /**
     * Uses the same -1 default as getViewportX.
     */
    private int getViewportY() {
        return this.mListener == null ? -1 : this.mListener.getViewportY2();
    }

    /**
     * Public, unlike the other forwarding methods, and checks only for null.
     */
    public void reStartIdleAutosave() {
        if (this.mListener != null) {
            this.mListener.reStartIdleAutosave2();
        }
    }

    /**
     * Defaults to true with no listener.
     */
    private boolean isEnabledGestureDetector() {
        return this.mListener == null ? true : this.mListener.isEnabledGestureDetector2();
    }

    /**
     * Defaults to false with no listener.
     */
    private boolean ignoreSaveError() {
        return this.mListener == null ? false : this.mListener.ignoreSaveError2();
    }
}
