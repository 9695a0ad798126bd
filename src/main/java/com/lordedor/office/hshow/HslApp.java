/*
 * Wraps one native presentation-engine instance and exposes it to the Android UI. The constructor
 * obtains an engine handle through init(), and almost every public method forwards to a static
 * native method with that handle, most of them inside the shared static mLock so engine calls from
 * different threads run one at a time. Java-side flags cache file, edit, preview, progress and
 * selection state that callers read without going to the engine. Events go the other way through
 * the AppListener, FrameListener, ServiceListener and PreviewTransitionListener relays, each
 * guarded by a null check. The expected order is construction, initialize, then open or
 * newDocument, with destroy last.
 */
package com.lordedor.office.hshow;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Int2;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.utils.UrlUtils;
import com.lordedor.office.hshow.view.HslThumbItems;
import com.lordedor.office.hshow.view.HslThumbItems.ItemInfo;
import com.lordedor.office.hshow.widget.HslListViewAdapter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;
import java.util.Map;

/**
 * Each instance owns exactly one engine handle, but the lock it synchronizes on is static, so
 * several HslApp objects in one process also serialize each other's native calls.
 */
public class HslApp {
    /**
     * Engine handle returned by init(); zero means no engine, which destroy restores and
     * B2BFinalizer checks before calling the native finalizer.
     */
    private long mNativePointer = 0;
    /**
     * Receiver of application-level relays; every relay checks it for null and then returns its
     * default (false, -1, null or nothing) instead of throwing.
     */
    private AppListener mListener = null;
    
    /**
     * Changed only through setFileOpen; while false, getDocumentPath returns an empty string and
     * exitTextEdit returns after clearing only the keyboard keep-show flag.
     */
    private boolean mIsFileOpen = false;
    private boolean mIsNewFile = false;
    private boolean mIsRunningFileAction = false;
    /**
     * While false, isEnabledAction, isCheckControlAction, isIntersectSelection and the isContain,
     * isSelected and isOne queries return false without reaching the engine.
     */
    private boolean mIsInitFrame = false;
    private boolean mIsApplyTransition = false;
    /**
     * First slide number shown to the user; starts at 1, newDocument resets it to 1, and a
     * successful open replaces it with the engine's start page number.
     */
    private int mStartPageNumber = 1; 

    /**
     * Cached copy of the engine's read-only state, refreshed by setReadOnly after a successful
     * open or write-password check and cleared by newDocument.
     */
    private boolean mIsReadOnly = false;
    private boolean mStartLoadViewProperty = false;
    /**
     * Nonzero means a USB HID keyboard is attached; isUSBHIDKeyboard turns the int into a boolean,
     * and the same applies to mIsMouse below.
     */
    private int mIsKeyboard = 0;
    private int mIsMouse = 0;
    private boolean mIsKeyboardShowState = false;
    private boolean mIsEnablePageMove = true;
    /**
     * Java-side thumbnail bookkeeping for the slide list; the thumbnail methods near the end of
     * the class delegate to it and sometimes write its public fields directly.
     */
    private HslThumbItems mThumbItems = new HslThumbItems();
    private boolean mIsShowChangePage = false;
    
    /**
     * Passed to nativeInitialize as the base zoom ratio; no method in this class changes it, so
     * the engine always receives 150.
     */
    private int mBaseZoomRatio = 150;
    /**
     * Set by startProgressing and cleared by endProgressing; while true,
     * setUpdateFrameTabEnabled(true, ...) returns without resetting the frame tab counter.
     */
    private boolean mIsProgressing = false;
    /**
     * Counter for disabled frame-tab updates: 0 means enabled, disabling sets it to 1, and each
     * isUnActiveUpdateFrameTab call while it is above 0 adds one, so re-enabling can tell whether
     * anyone queried it in between.
     */
    private int mIsUnActiveUpdateFrameTab = 0; 
    
    /**
     * True while a text box is being edited; exitTextEdit only reaches the engine when this is
     * set, and initialize and newDocument clear it.
     */
    private boolean mIsEditText = false;
    private boolean mIsRenderThread = false;
    private boolean mIsPreviewRun = false;
    /**
     * Last answer from nativeIsIntersectSelection, stored by isIntersectSelection so
     * isIntersectSelectMode can return it without a native call.
     */
    private boolean mIsIntersectSelectMode = false;
    
    private boolean mConfigurationChanged = false;
    private boolean mIsVirtualKeyboardKeepShow = false;
    private boolean mIsInputSymbolMode = false;
    private boolean mIsShowDlg = false;
    private boolean mIsDrawEdit = false;
    /**
     * True only while one of the execute or command calls is inside the engine, so code running
     * during that call can detect it through isExecuteAction.
     */
    private boolean mIsExecuteAction = false;
    private boolean mIsOpenOleRunning = false;
    
    private FrameListener mFrameListener = null;
    private AutoSaveListener mAutoSaveListener = null;
    private ServiceListener mServiceListener = null;
    
    private HslListViewAdapter mListViewAdapter;
    /**
     * Modified state reported by notifySetModifyFlag and returned by DocumentModified; open and
     * newDocument reset it to false.
     */
    private boolean mIsModifiedFlag = false;
    
    private boolean mIsQuitRunShow = false;
    /**
     * Transition-preview receivers keyed by the caller's index; destroy clears and nulls this map,
     * which the preview methods test before use.
     */
    private SparseArray<PreviewTransitionListener> mPreviewTransitionListeners = new SparseArray<PreviewTransitionListener>();
    /**
     * Index of the listener used by the last excutePreviewTransition; -1 means none has been
     * chosen, and the preview methods then return without a call.
     */
    private int mPreviewTransitionListenerIndex = -1;
    
	private boolean mForceRequestFocus = false;	
	
    /**
     * Static, so it guards native calls across all HslApp instances and any other class that
     * synchronizes on HslApp.mLock.
     */
    public static final Object mLock = new Object();

    public static final int STATUS_RUNSHOW = 103;
    public static final int STATUS_QUITSHOW = 104;
    public static final int STATUS_MOVEPAGE = 105;
    public static final int STATUS_SHOW_FIRSTLOAD = 106;

    public HslApp() {
        super();
        
        // The engine handle is created under the lock so it cannot interleave with native calls
        // that other instances are making.
        synchronized (mLock) {
            mNativePointer = init();
        }
    }
    
    public long getNativePointer() {
        return mNativePointer;
    }
    
    /**
     * Frees the engine under the lock and then zeroes the handle; any later call on this instance
     * passes a zero handle to the native side.
     */
    public void destroy() {
        synchronized (mLock) {
            fini(mNativePointer);
        }
        mNativePointer = 0;
        
        // Once this map is null, endTransition does nothing, and excutePreviewTransition and
        // isTransitionPlaying return false.
        mPreviewTransitionListeners.clear();
        mPreviewTransitionListeners = null;
    }

    /**
     * Starts the engine with the screen dpi, the fixed base zoom ratio, the font-creation flag and
     * the current read-only mode, then resets the transient Java flags so nothing carries over
     * from an earlier document; the native result code is returned unchanged.
     */
    public int initialize(float dpi, boolean bCreateFont) {
        int nRet = 0;
        
        synchronized (mLock) {
            // isReadOnlyMode is evaluated inside the lock and may call into the AppListener
            // through isBranoniaNonPaidUser.
            nRet = nativeInitialize(mNativePointer, dpi, mBaseZoomRatio, bCreateFont, isReadOnlyMode());
        }
        
        setEditText(false);
        mIsRenderThread = false;
        mIsIntersectSelectMode = false;       
        mIsDrawEdit = false;
        mIsExecuteAction = false;
        mIsOpenOleRunning = false;
        mIsQuitRunShow = false;
                
        return nRet;
    }
    
    public void setDefaultFont(String strFontName) {
        nativeSetDefaultFont(mNativePointer, strFontName);
    }
    
    public boolean beginUndoRecord() {
        return nativeBeginUndoRecord(mNativePointer);
    }
    
    public boolean endUndoRecord() {
        return nativeEndUndoRecord(mNativePointer);
    }
    
    /**
     * Returns null when the engine gives back a zero action pointer; otherwise the pointer is
     * wrapped in an HslAction that keeps a reference to this app, and releaseAction frees it.
     */
    public HslAction createAction(int nActionID) {
        long nActionPointer = 0;
        
        synchronized (mLock) {
            nActionPointer = nativeCreateAction(mNativePointer, nActionID);
            if (nActionPointer == 0) {
                return null;
            } else {
            	return new HslAction(this, nActionPointer);
            }
        }
    }

    public void releaseAction(long nActionPointer) {
        synchronized (mLock) {
            nativeReleaseAction(mNativePointer, nActionPointer);
        }
    }
    
    /**
     * The executing flag is raised before the engine call and lowered after it, both inside the
     * lock, so only code running during that call sees it as true.
     */
    public boolean executeAction(int nActionID) {  
        synchronized (mLock) {
        	setExecuteAction(true);
            boolean bResult = nativeExecuteActionWithId(mNativePointer, nActionID);
            setExecuteAction(false);
            return  bResult;
        }
    }
    
    /**
     * Package-private overload that passes both an action pointer and a parameter-set pointer to
     * the engine, with the same flag handling as the id-based form.
     */
    boolean executeAction(long nActionPointer, long nParameterSetPointer) {
        synchronized (mLock) {
        	setExecuteAction(true);
        	boolean bResult = nativeExecuteAction(mNativePointer, nActionPointer, nParameterSetPointer);
        	setExecuteAction(false);
            return bResult;
        }
    }

    /**
     * The int action ID is widened to long, because nativeCommandAction declares a long parameter.
     */
    public boolean onCommandAction(int nActionID) {
        synchronized (mLock) {
        	setExecuteAction(true);
            boolean bResult = nativeCommandAction(mNativePointer, nActionID);
            setExecuteAction(false);
            return bResult;
        }
    }
    
    /**
     * Returns false until the frame is marked initialized, so the UI can ask about actions before
     * the engine frame exists without reaching native code.
     */
    public boolean isEnabledAction(int nActionID) {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsEnabledAction(mNativePointer, nActionID);
        }
    }
    
    public boolean isCheckControlAction(int nActionID) {
        if (!isInitFrame()) {
            return false;
        }   
        synchronized (mLock) {
            return nativeIsCheckControlAction(mNativePointer, nActionID);
        }
    }
    
    /**
     * The virtual-keyboard keep-show flag is cleared on every call, even when no file is open or
     * no text is being edited; the engine is only told to leave text editing when both of those
     * hold.
     */
    public void exitTextEdit() {       
    	setVirtualKeyboardKeepShow(false);
        if (!mIsFileOpen) {
            return;
        }        
        if (!mIsEditText) {
        	return;
        }
        synchronized (mLock) {
            nativeExitTextEdit(mNativePointer);
        }
        setEditText(false);
    }

    /**
     * Returns the engine's frame handle as a raw long; the create flag is passed through
     * unchanged.
     */
    public long createFrame(boolean create) {
        synchronized (mLock) {
            return nativeCreateFrame(mNativePointer, create);
        }
    }

    /**
     * Leaves text editing, resets the start slide to 1 and clears the render-thread, read-only and
     * modified flags before the engine builds the new document, all under one lock hold so no
     * other native call can fall in between.
     */
    public boolean newDocument() {
        synchronized (mLock) {
        	nativeExitTextEdit(mNativePointer);
        	setEditText(false);
        	setFirstSlideNum(1);
        	mIsRenderThread = false;       	
        	mIsReadOnly = false;
        	mIsModifiedFlag = false;
            return nativeNewDocument(mNativePointer);
        }
    }
    
    /**
     * Arguments reach nativeOpen in this same positional order; its declared parameter names
     * differ from these, so any change has to keep the positions matched on both sides.
     */
    public int open(String strFilePath, String strPassWord, String strDocumentPath, String strBackupPath, boolean bSupportRevision) {  
        int nRet = 0;
        synchronized (mLock) {
            nRet = nativeOpen(mNativePointer, strFilePath, strPassWord, strDocumentPath, strBackupPath, bSupportRevision);
            // A positive result counts as a successful open; only then are the start page number
            // and the read-only state copied from the engine, while the modified and render-thread
            // flags below are reset whatever the result.
            if (nRet > 0) {
            	setFirstSlideNum(nativeGetSlideStartPageNumber(mNativePointer));
                setReadOnly();
            }
            mIsModifiedFlag = false;
            mIsRenderThread = false;
        }
        
        return nRet;
    }

    /**
     * The six strings are passed by position to nativeSave, whose parameter names also differ from
     * these; the engine's result code is returned unchanged.
     */
    public int save(String strFilePath, String strPassWord, String strDocPassWord,
    		String strCheckOption, String strFileType, String strVersion) {
        synchronized (mLock) {
            return nativeSave(mNativePointer, strFilePath, strPassWord, strDocPassWord, strCheckOption, strFileType, strVersion);
        }
    }

    public int SaveAsDocumentTemp(String strTargetPath) {
        synchronized (mLock) {
            return nativeSaveAsDocumentTemp(mNativePointer, strTargetPath);
        }
    }
    
    public boolean createTempBackupFile() {
        return nativeCreateTempBackupFile(mNativePointer);
    }
    
    public String getTempBackupFilePath() {
        return nativeGetTempBackupFilePath(mNativePointer);
    }
    
    public boolean ExecuteFrameGroupUIAction(int nUIContextType, int nActionID, int nFlag) {
        synchronized (mLock) {
            return nativeExecuteFrameGroupUIAction(mNativePointer, nUIContextType, nActionID, nFlag);
        }
    }
    
    /**
     * Passes the parameter set's native handle rather than the object, so a null hncParameterSet
     * throws NullPointerException before the engine is called.
     */
    public boolean ExecuteFrameColorChangeAction(int nUIContextType, HncParameterSet hncParameterSet) {
        synchronized (mLock) {
            return nativeExecuteFrameColorChangeAction(mNativePointer, nUIContextType, hncParameterSet.handle);
        }
    }       
    
    public boolean GetFrameActionColorSet(int nUIContextType, HncParameterSet hncParameterSet) {
        synchronized (mLock) {
            return nativeGetFrameActionColorSet(mNativePointer, nUIContextType, hncParameterSet.handle);
        }
    }
    
    public boolean SetFrameActionColorEmpty(int nUIContextType) {
        synchronized (mLock) {
            return nativeSetFrameActionColorEmpty(mNativePointer, nUIContextType);
        }
    }
    
    /**
     * A null font name returns false without calling the engine.
     */
    public boolean ExecuteFontFaceNameAction(String fontName) {
        synchronized (mLock) {
            if (fontName != null) {
                return nativeExecuteFontFaceNameAction(mNativePointer, fontName);
            }
            return false;
        }
    }

    public boolean isReadOnly() {
        return mIsReadOnly;
    }
    
    /**
     * Refreshes the cached read-only flag from the engine; open calls it after a successful load,
     * and checkWritePassword calls it after a correct password.
     */
    public void setReadOnly() {
        synchronized (mLock) {
            mIsReadOnly = nativeIsReadOnly(mNativePointer);
        }
    }
    
    /**
     * Reports only the Java flag kept by notifySetModifyFlag and never asks the engine.
     */
    public boolean DocumentModified() {
        return mIsModifiedFlag;  
    }    
    
    public boolean isAutoSaveModified() {
        synchronized (mLock) {
            return nativeIsAutoSaveModified(mNativePointer);
        }
    }
    
    /**
     * Never returns null: an empty string stands for both "no file open" and a null path from the
     * engine.
     */
    public String getDocumentPath() {
        if (!mIsFileOpen) {
        	return new String();
        }
        synchronized (mLock) {
            String strPath = nativeGetDocumentPath(mNativePointer);
            if (strPath == null) {
                strPath = new String();
            }
            return strPath;
        }
    }
    
    public void setDocumentPath(String strPath) {
        synchronized (mLock) {
            nativeSetDocumentPath(mNativePointer, strPath);
        }
    }
    
    public void loadViewProperty(boolean bEnablePrintGridLine) {
        synchronized (mLock) {
            nativeLoadViewProperty(mNativePointer, bEnablePrintGridLine);
        }
    }
    
    public void setViewProperty(int nViewPropertyIndex, int nValue) {
        synchronized (mLock) {
            nativeSetViewProperty(mNativePointer, nViewPropertyIndex, nValue);
        }
    }

    /**
     * Returns early when the requested view style is already active, reading it without the lock;
     * otherwise multi-selection is ended first so the selection does not carry over into the new
     * view.
     */
    public void setFocusView(int nViewStyle) {
        if (nViewStyle == nativeGetActiveViewStyle(mNativePointer)) {
            return;
        }
        endMultiSelectionMode();
        synchronized (mLock) {
            nativeSetFocusView(mNativePointer, nViewStyle);
        }
    }

    /**
     * Asks the engine to reload pages for all views while a slide show is running; the name and
     * call pair are the only contract shown here.
     */
    public void setRunShowUpdateLoadPageAllView() {
        synchronized (mLock) {
            nativeRunShowUpdateLoadPageAllView(mNativePointer);
        }
    }

    public String getSlidePageTitle(int pageIndex) {
        synchronized (mLock) {
            return nativeGetSlidePageTitle(mNativePointer, pageIndex);
        }
    }

    /**
     * Reverse lookup of getSlidePageTitle: the engine maps a slide title back to a page index.
     */
    public int getSlidePageIndex(String strSlideTitle) {
        synchronized (mLock) {
            return nativeGetSlidePageIndex(mNativePointer, strSlideTitle);
        }

    }
    
    public int getSelectShapeCount() {
        synchronized (mLock) {
            return nativeGetSelectShapeCount(mNativePointer);
        }
    }
    
    public String getSlideID(int nIndex) {
        synchronized (mLock) {
            return nativeGetSlideID(mNativePointer, nIndex);
        }
    }

    public int getSlidePageCount() {
        synchronized (mLock) {
            return nativeGetSlidePageCount(mNativePointer);
        }
    }
    
    /**
     * Renders a style preview into the caller's bitmap; the int that nativeGetShapeStyleTileImage
     * returns is discarded.
     */
    public void getShapeStyleTileImage(Bitmap bitmap, int nStyleIndex, int nPartialMode, int nConnectorMode, float fRatio) {
        synchronized (mLock) {
            nativeGetShapeStyleTileImage(mNativePointer, bitmap, nStyleIndex, nPartialMode, nConnectorMode, fRatio);
        }
    }
    
    public boolean isSelectedSingleChart() {
        synchronized (mLock) {
            return nativeIsSelectedSingleChart(mNativePointer);
        }
    }
    
    /**
     * Draws a chart quick-layout preview into the supplied bitmap and returns the engine's success
     * flag; the other chart tile methods below follow the same pattern with different style
     * selectors.
     */
    public boolean getChartQuickLayoutTileImage(Bitmap bitmap, int layoutIndex, int colorIndex, int nConnectorMode,
            int nAnimationType, int nAnimationIndex) {
        synchronized (mLock) {
            return nativeGetChartQuickLayoutTileImage(mNativePointer, bitmap, layoutIndex, colorIndex, nConnectorMode,
                    nAnimationType, nAnimationIndex);
        }
    }
    
    public boolean getChartSeriesChangeColorTileImage(Bitmap bitmap, int colorIndex, int nConnectorMode,
            int nAnimationType, int nAnimationIndex) {
        synchronized (mLock) {
            return nativeGetChartSeriesChangeColorTileImage(mNativePointer, bitmap, colorIndex, nConnectorMode,
                    nAnimationType, nAnimationIndex);
        }
    }
    
    public boolean getChartStyleTileImage(Bitmap bitmap, int colorIndex, int styleIndex, int nConnectorMode,
            int nAnimationType, int nAnimationIndex) {
        synchronized (mLock) {
            return nativeGetChartStyleTileImage(mNativePointer, bitmap, colorIndex, styleIndex, nConnectorMode,
                    nAnimationType, nAnimationIndex);
        }
    }
    
    public boolean getChartElementStatus(int uiID) {
        synchronized (mLock) {
            return nativeGetChartElementStatus(mNativePointer, uiID);
        }
    }

    public int getChartIndex(int uiID) {
        synchronized (mLock) {
            return nativeGetChartIndex(mNativePointer, uiID);
        }
    }
    
    /**
     * Returns the engine's array as is; its length and meaning come from the native side.
     */
    public int[] getChartFormIndexes() {
        synchronized (mLock) {
            return nativeGetChartFormIndexes(mNativePointer);
        }
    }
    
    public boolean selectChartForm(int nIndex) {
        synchronized (mLock) {
            return nativeSelectChartForm(mNativePointer, nIndex);
        }
    }
    
    public int getSelectedChartForm() {
        synchronized (mLock) {
            return nativeGetSelectedChartForm(mNativePointer);
        }
    }
    
    public boolean isEnableChartAxis() {
        synchronized (mLock) {
            return nativeIsEnableChartAxis(mNativePointer);
        }
    }
    
    public boolean isEnableChartDataLabel() {
        synchronized (mLock) {
            return nativeIsEnableChartDataLabel(mNativePointer);
        }
    }
    
    public boolean isEnableChartBrush() {
        synchronized (mLock) {
            return nativeIsEnableChartBrush(mNativePointer);
        }
    }
    
    public void getShapeGlowTileImage(Bitmap bitmap, int glowIndex, int nConnectorMode, int nAnimationType, float fRatio) {
        synchronized (mLock) {
            nativeGetShapeGlowTileImage(mNativePointer, bitmap, glowIndex, nConnectorMode, nAnimationType, fRatio);
        }
    }
    
    public void getShapeHatchTileImage(Bitmap bitmap, int hatchIndex, int nConnectorMode, int nAnimationType) {
        synchronized (mLock) {
            nativeGetShapeHatchTileImage(mNativePointer, bitmap, hatchIndex, nConnectorMode, nAnimationType);
        }
    }
                
    /**
     * Sets a named boolean setting inside the engine; the setting name is passed through
     * unchanged.
     */
    public void setGlobalSettingsBool(String strSettingName, boolean bValue) {
        synchronized (mLock) {
            nativeSetGlobalSettingsBool(mNativePointer, strSettingName, bValue);
        }
    }
    
    /**
     * Saves to the given path through the engine's auto-save path; AutoSaveListener is not
     * consulted here.
     */
    public int autoSave(String strPath) {
        synchronized (mLock) {
            return nativeAutoSave(mNativePointer, strPath);
        }
    }

    public int getCustomShowsCount() {
        synchronized (mLock) {
            return nativeGetCustomShowsCount(mNativePointer);
        }
    }

    public String getCustomShowsName(int index) {
        synchronized (mLock) {
            return nativeGetCustomShowsName(mNativePointer, index);
        }
    }
    
    /**
     * Fills the native parameter set handle with the preset at this index and returns whether it
     * succeeded; getDuotoneIndex performs the reverse lookup from a filled set.
     */
    public boolean getDuotoneParameterSet(int index, long hParameterSet) {
        synchronized (mLock) {
            return nativeGetDuotoneParameterSet(mNativePointer, index, hParameterSet);
        }
    }
    
    public int getDuotoneIndex(long hParameterSet) {
        synchronized (mLock) {
            return nativeGetDuotoneIndex(mNativePointer, hParameterSet);
        }
    }
    
    public boolean getSepiaParameterSet(long hParameterSet) {
        synchronized (mLock) {
            return nativeGetSepiaParameterSet(mNativePointer, hParameterSet);
        }
    }
    
    public boolean isSepiaParameterSet(long hParameterSet) {
        synchronized (mLock) {
            return nativeIsSepiaParameterSet(mNativePointer, hParameterSet);
        }
    }
    
    /**
     * Same fill-then-lookup pair as the duotone methods, for preset gradients.
     */
    public boolean getPresetGradientSet(int index, long hParameterSet) {
        synchronized (mLock) {
            return nativeGetPresetGradientSet(mNativePointer, index, hParameterSet);
        }
    }

    public int getPresetGradientIndex(long hParameterSet) {
        synchronized (mLock) {
            return nativeGetPresetGradientIndex(mNativePointer, hParameterSet);
        }
    }
    
    /**
     * The preview flag is passed through, so the same call serves both live preview and final
     * theme application.
     */
    public void setThemeByOption(int nActionID, int nCategory, boolean bPreview) {
        synchronized (mLock) {
            nativeSetThemeByOption(mNativePointer, nActionID, nCategory, bPreview);
        }
    }
    
    /**
     * Replaces the listener without notifying the old one; passing null turns every AppListener
     * relay into a no-op that returns its default.
     */
    public void setListener(AppListener listener) {
        this.mListener = listener;
    }
    
    public int getFontFaceCode(long hParaProperty) {
        synchronized (mLock) {
            return nativeGetFontFaceCode(mNativePointer, hParaProperty);
        }
    }
    
    public int getFontFaceCodeByFontName(String strFontName) {
        synchronized (mLock) {
            return nativeGetFontFaceCodeByFontName(mNativePointer, strFontName);
        }
    }
    
    public String getFontParaString(String strKey) {
        synchronized (mLock) {
            return nativeGetFontParaString(mNativePointer, strKey);
        }
    }
      
    /**
     * The bEA flag is forwarded unchanged to choose the East Asian theme font rather than the
     * Latin one.
     */
    public String getThemeFontName(String strFontName, boolean bEA) {
        synchronized (mLock) {
            return nativeGetThemeFontName(mNativePointer, strFontName, bEA);
        }
    }
    
    /**
     * Plain setter; nothing here checks it against the engine's actual document state.
     */
    public void setFileOpen(boolean value) {
        mIsFileOpen = value;
    }
    
    public boolean isFileOpen() {
        return mIsFileOpen;
    }
    
    public void setNewFile(boolean value) {
        mIsNewFile = value;
    }
    
    public boolean isNewFile() {
        return mIsNewFile;
    }
    
    /**
     * Java-only flag for callers to mark that a file action is running; nothing in this class
     * reads it.
     */
    public void setRunningFileAction(boolean value) {
    	mIsRunningFileAction = value;
    }

    public boolean isRunningFileAction() {
    	return mIsRunningFileAction;
    }

    public void setStartLoadViewProperty(boolean value) {
        mStartLoadViewProperty = value;
    }
    
    public boolean getStartLoadViewProperty() {
        return mStartLoadViewProperty;
    }
    
    public boolean isInitFrame() {
        return mIsInitFrame;
    }
    
    public void setInitFrame(boolean value) {
        mIsInitFrame = value;
    }
    
    public boolean isApplyTransition() {
        return mIsApplyTransition;
    }
    
    public void setApplyTransition(boolean bApplyTransition) {
        mIsApplyTransition = bApplyTransition;
    }
    
    public void setDrawEdit(boolean bDrawEdit) {
        mIsDrawEdit = bDrawEdit;
    }
    
    public boolean isDrawEdit() {
        return mIsDrawEdit;
    }
    
    /**
     * Also set and cleared by the execute and command methods around each engine call, so an
     * outside call here can be overwritten by the next action.
     */
    public void setExecuteAction(boolean bIsExecuteAction) {
        mIsExecuteAction = bIsExecuteAction;
    }
    
    public boolean isExecuteAction() {
        return mIsExecuteAction;
    }
    
    public void setOpenOleRunning(boolean bOpenOleRunning) {
    	mIsOpenOleRunning = bOpenOleRunning;
    }
    
    public boolean isOpenOleRunning() {
    	return mIsOpenOleRunning;
    }
    
    /**
     * Draws into the caller's bitmap without taking mLock, unlike the tile-image methods above.
     */
    public boolean onDrawBackgroundStyleItem(Bitmap bitmap, int nBackgroundStyleIndex, int nConnectorMode, int nAnimationType) {
        return nativeOnDrawBackgroundStyleItem(mNativePointer, bitmap, nBackgroundStyleIndex, nConnectorMode, nAnimationType);
    }

    /**
     * Returns a file path to a layout thumbnail of the given size rather than a bitmap.
     */
    public String GetSlideLayoutThumbnailPath(int nMasterIndex, int nLayoutIndex, int nThumbnailWidth, int nThumbnailHeight) {  
        synchronized (mLock) {
            return nativeGetSlideLayoutThumbnailPath(mNativePointer, nMasterIndex, nLayoutIndex, nThumbnailWidth, nThumbnailHeight);
        }
    }

    public String GetSlideLayoutSlideTitle(int nMasterIndex, int nLayoutIndex) {
        synchronized (mLock) {
            return nativeGetSlideLayoutSlideTitle(mNativePointer, nMasterIndex, nLayoutIndex);
        }
    }

    public boolean onDrawGlowItem(Bitmap bitmap, int nGlowIndex, int nConnectorMode, int nAnimationType) {
        return nativeOnDrawGlowItem(mNativePointer, bitmap, nGlowIndex, nConnectorMode, nAnimationType);
    }

    public boolean onDrawPictureGlowItem(Bitmap bitmap, int nPictureEffectIndex, int nConnectorMode, int nAnimationType,
            String strPath) {
        return nativeOnDrawPictureGlowItem(mNativePointer, bitmap, nPictureEffectIndex, nConnectorMode, nAnimationType,
                strPath);
    }

    public boolean onDrawGradientItem(Bitmap bitmap, int nGradientIndex, int nConnectorMode, int nAnimationType,
            int nDirIndex) {
        return nativeOnDrawGradientItem(mNativePointer, bitmap, nGradientIndex, nConnectorMode, nAnimationType, nDirIndex);
    }

	public boolean onDrawTextGradientItem(Bitmap bitmap, int nGradientIndex, int nConnectorMode, int nAnimationType,
			int nDirIndex) {
		return nativeOnDrawTextGradientItem(mNativePointer, bitmap, nGradientIndex, nConnectorMode, nAnimationType, nDirIndex);
	}
       
    /**
     * The border flag is forwarded so one call covers both the fill and the border variants of a
     * gradient preview.
     */
    public boolean onDrawWsGradientItem(Bitmap bitmap, int nWsGradientIndex, int nConnectorMode, int nAnimationType,
				   int nVertVarIndex, boolean bIsBorder) {
		return nativeOnDrawWsGradientItem(mNativePointer, bitmap, nWsGradientIndex, nConnectorMode, nAnimationType, nVertVarIndex, bIsBorder);
	}
	
    /**
     * The row, column and sub-index go straight to the engine to pick which part of the table
     * style preview is drawn.
     */
    public boolean onDrawTableStyleItem(Bitmap bitmap, int nTableStyleIndex, int nRow, int nColumn, int nSubIndex) {
        return nativeOnDrawTableStyleItem(mNativePointer, bitmap, nTableStyleIndex, nRow, nColumn, nSubIndex);
    }

    public int getWorkPageBackgroundIndex() {
        synchronized (mLock) {
            return nativeGetWorkPageBackgroundIndex(mNativePointer);
        }
    }

    public boolean isUseRuler() {
        synchronized (mLock) {
            return nativeIsUseRuler(mNativePointer);
        }
    }

    public boolean getShapeDuotoneImage(Bitmap pBitmap, int duotoneIndex, int nConnectorMode, int nAnimationType) {
        synchronized (mLock) {
            return nativeGetShapeDuotoneImage(mNativePointer, pBitmap, duotoneIndex, nConnectorMode, nAnimationType);
        }
    }

    public boolean isCleanSlideMaster() {
        synchronized (mLock) {
            return nativeIsCleanSlideMaster(mNativePointer);
        }
    }

    public boolean isKeepSelectedSlideMaster() {
        synchronized (mLock) {
            return nativeIsKeepSelectedSlideMaster(mNativePointer);
        }
    }

    public boolean isExistImageStyle() {
        synchronized (mLock) {
            return nativeIsExistImageStyle(mNativePointer);
        }
    }

    public int getColorMode() {
        synchronized (mLock) {
            return nativeGetColorMode(mNativePointer);
        }
    }

    public void initShapeEditSelection() {
        synchronized (mLock) {
            nativeInitShapeEditSelection(mNativePointer);
        }
    }

    /**
     * The engine builds and returns the Rect of the selection in device coordinates.
     */
    public Rect getSelectShapeDeviceBounds() {
        synchronized (mLock) {
            return nativeGetSelectShapeDeviceBounds(mNativePointer);
        }
    }
    
    public int getTableBorderStyleIndex() {
        synchronized (mLock) {
            return nativeGetTableBorderStyleIndex(mNativePointer);
        }
    }
    
    /**
     * Returns whether the table border entry at this index is enabled; the native method's name
     * keeps the spelling used here.
     */
    public boolean getTableBorderListEanbled(int nIndex) {
        synchronized (mLock) {
            return nativeGetTableBorderListEanbled(mNativePointer, nIndex);
        }
    }
    
    public boolean getTableBorderListChecked(int nIndex) {
        synchronized (mLock) {
            return nativeGetTableBorderListChecked(mNativePointer, nIndex);
        }
    }
       
    public boolean isExistLayoutByMaster(int nMasterIndex, int nLayoutPageIndex) {
        synchronized (mLock) {
            return nativeIsExistLayoutByMaster(mNativePointer, nMasterIndex, nLayoutPageIndex);
        }
    }
    
    public boolean isExistReferenceMasterPage() {
        synchronized (mLock) {
            return nativeIsExistReferenceMasterPage(mNativePointer);
        }
    }
    
    public boolean isLinkToMediaFile() {
        synchronized (mLock) {
            return nativeIsLinkToMediaFile(mNativePointer);
        }
    }
    
    /**
     * Asks the engine whether it considers memory low; the threshold is native.
     */
    public boolean isMemoryLow() {
        synchronized (mLock) {
            return nativeIsMemoryLow(mNativePointer);
        }
    }
    
	// Detects a DRM-wrapped file by its leading signature text
	public boolean checkNASKADRMFile(String file)  
	{
		// Null or empty paths return false before any file access.
		if (file == null) {
			return false;
		}
		if (file.isEmpty()) {
			return false;
		}

		// The marker is compared character by character with the file's first characters, so the
		// file has to start with this exact text.
		String strNasca = new String("<## NASCA DRM FILE");
		// The buffer starts filled with NUL characters; if the file is missing, unreadable or
		// shorter than the marker, unread slots stay NUL and the comparison below fails.
		char[] strTemp = new char[strNasca.length()];

		try {
			// Exceptions from opening or reading are swallowed, and the method then falls through
			// to a comparison that returns false.
			BufferedReader fr = new BufferedReader(new FileReader(file));
			fr.read(strTemp, 0, strNasca.length());
			fr.close();
		}
		catch(Exception ex) {
		}

		String strRead = new String(strTemp);
		// compareTo returns 0 only when both strings are equal in length and content, so a partial
		// match such as a file holding only the first ten marker characters returns false.
		if (0 == strNasca.compareTo(strRead))
			return true;
		return false;
	}

    /**
     * Tells the AppListener to register fonts and then reports onDocumentClosed to the service
     * listener; each call runs only if its own listener is set.
     */
    private void registerFonts() {
        if (mListener != null) {
            mListener.onRegisterFonts();
        }

        if (mServiceListener != null) {
        	mServiceListener.onDocumentClosed();
        }
    }
    
    private void initLayout(int nLayout) {
        if (mListener == null) {
            return;
        }
        mListener.onInitLayout(nLayout);
    }
        
    /**
     * Leaves text editing before the layout switch so edit state does not carry over, but only
     * when a listener exists; with no listener nothing happens.
     */
    private void setActiveLayout(int nActiveLayout) {
        if (mListener == null) {
            return;
        }
        exitTextEdit();
        mListener.setActiveLayout2(nActiveLayout);
    }
    
    private void updateLayout(int visibility) {
        if (mListener == null) {
            return;
        }
        mListener.updateLayout2(visibility);
    }

    /**
     * Relays a hyperlink activation to the AppListener; the type and address pass through
     * unchanged.
     */
    private void onHyperlinkClicked(int nType, String strAddress) {
        if (mListener == null) {
        	return;
        }
        mListener.onHyperlinkClicked2(nType, strAddress);
    }

    /**
     * Returns false when no listener is set, which cannot be told apart from the listener refusing
     * the action.
     */
    private boolean executeActionApp(int nActionId) {
        if (mListener == null) {
        	return false;
        }
        return mListener.executeActionApp2(nActionId);
    }
        
    /**
     * The start value is passed to the listener's runShow2 unchanged; this and the show and
     * preview relays below have no effect without a listener.
     */
    private void runShow(int nStart) {
        if (mListener == null) {
        	return;
        }        
        mListener.runShow2(nStart);
    }
    
    private void quitRunShow() {
        if (mListener == null) {
        	return;
        }        
        mListener.quitRunShow2();
    }
    
    private void runPreviewAnimation() {
        if (mListener == null) {
        	return;
        }        
        mListener.runPreviewAnimation2();
    }
    
    private void quitPreviewAnimation() {
        if (mListener == null) {
        	return;
        }        
        mListener.quitPreviewAnimation2();
    }
    
    private void runPlayShow() {
        if (mListener == null) {
        	return;
        }        
        mListener.runPlayShow2();
    }
    
    private void quitPlayShow() {
        if (mListener == null) {
        	return;
        }        
        mListener.quitPlayShow2();
    }
    
    private void inkSaveDlgForQuitShow() {
        if (mListener == null) {
        	return;
        }        
        mListener.inkSaveDlgForQuitShow2();
    }
    
    /**
     * Lets the listener prepare before quitRunShow ends the show; the two are separate relays.
     */
    private void readyQuitRunShow() {
        if (mListener == null) {
        	return;
        }        
        mListener.readyQuitRunShow2();
    }

    /**
     * Both listeners are notified independently, so a missing AppListener does not stop the
     * ServiceListener from hearing that the document closed.
     */
    private void closeDocument() {
        if (mListener != null) {
            mListener.closeDocument2();
        }
        if (mServiceListener != null) {
        	mServiceListener.onDocumentClosed();
        }
    }

    public void updateFrameLayout() {
        if (mListener == null) {
        	return;
        }
        mListener.updateFrameLayout2();
    }
    
    /**
     * The status and the start and end values pass straight to the listener's onProgressStatus.
     */
    public void setProgressStatus(int nStatus, int nStart, int nEnd) {
        if (mListener == null) {
        	return;
        }        
        mListener.onProgressStatus(nStatus, nStart, nEnd);
    }
     
    /**
     * Disabling only sets the counter to 1 when it is 0, so repeated disables keep the count.
     * Enabling while progressing changes nothing. Otherwise a count above 1 shows the frame tab;
     * for example, disable gives 1, two isUnActiveUpdateFrameTab calls give 3, and enabling then
     * resets to 0 and calls setFrameTabVisible. Enabling straight after a disable (count 1) only
     * resets the counter.
     */
    public void setUpdateFrameTabEnabled(boolean bEnabled, boolean bUseUpdateView) {
        if (bEnabled == false) {
            if (mIsUnActiveUpdateFrameTab == 0) {
                mIsUnActiveUpdateFrameTab = 1;
            }
        } else {
            if (mIsProgressing) {
                return;
            }
            
            boolean bIsSmartPad = false;
            if (mIsUnActiveUpdateFrameTab > 1) { 
                bIsSmartPad = true;
            }
            mIsUnActiveUpdateFrameTab = 0;
            
            if (bIsSmartPad && (mFrameListener != null)) {
                mFrameListener.setFrameTabVisible(bUseUpdateView);
            }
        }
    }
    
    /**
     * Back press is handed to the frame listener only; nothing happens when none is set.
     */
    public void onBackPressed() {
        if (mFrameListener != null) {
            mFrameListener.onBackPressed2();
        }
    }
    
    public void updateFrameTab(boolean bUseUpdateView) {
        if (mFrameListener != null) {
            mFrameListener.setFrameTabVisible(bUseUpdateView);
        }
    }

    public void setContextMenuSetIden(int nContextType) {
        if (mFrameListener != null) {
            mFrameListener.setContextMenuId(nContextType);
        }
    }
    
    /**
     * Falls back to (0, 0) when no frame listener is set, so callers always get a Point.
     */
    public Point getFrameAbsolutePoint() {
        if (mFrameListener == null) {
            return new Point(0, 0);
        }
        return mFrameListener.getAbsolutePoint();
    }
    
    /**
     * Defaults to false, that is the non-phone layout, when no frame listener is set;
     * isSimpleUIType below does the same.
     */
    public boolean isPhoneUIType() {
        if (mFrameListener == null) {
            return false;
        }
        return mFrameListener.isPhoneUIType2();
    }
    
    public boolean isSimpleUIType() {
        if (mFrameListener == null) {
            return false;
        }
        return mFrameListener.isSimpleUIType2();
    }
    
    public void onShowNoteTextView() {
        if (mFrameListener == null) {
            return;
        }
        mFrameListener.onShowNoteTextView2();
    }
    
    public void setVirtualKeyboardKeepShow(boolean bIsVirtualKeyboardKeepShow) {
    	mIsVirtualKeyboardKeepShow = bIsVirtualKeyboardKeepShow;
    }

    /**
     * Without a listener, message boxes count as disabled.
     */
    public boolean isEnableMessageBox() {
        if (mListener == null) {
            return false;
        }
        return mListener.isEnableMessageBox2();
    }
    
    public void onActiveOleObject() {
        if (mListener == null) {
            return;
        }
        mListener.onOleObjectActivated();
    }    
    
    public void hslMessageBox(String strMessage, String strCaption, int nFlag) {
        if (mListener == null) {
        	return ;
        }        
        mListener.onMessageBox(strMessage, strCaption, nFlag);
    }
    
    /**
     * The end flag is forwarded so the listener can tell the last lookup from an ongoing one.
     */
    public boolean isLookUpHanja(String strText, boolean bIsEndLookUp) {
        if (mListener == null) {
        	return false;
        }
    	return mListener.isLookUpHanja2(strText, bIsEndLookUp);
    }
    
    /**
     * Null or empty arguments return false before any thread starts. Otherwise a download thread
     * is started, and its isDownloading state is read straight away, so the result describes the
     * thread at that instant, not whether the file arrived.
     */
    public boolean getInternetFile(String strServerFilePath, String strTemplatePath) { 
        UrlUtils urlUtils = new UrlUtils();
    	
        if (strServerFilePath == null || strTemplatePath == null) {
        	return false;
        }
        if (strServerFilePath.isEmpty() || strTemplatePath.isEmpty()) {
			return false;
		}        
        UrlUtils.DownloadThread threadDownload = urlUtils.new DownloadThread(strServerFilePath, strTemplatePath);
        threadDownload.start();

        return threadDownload.isDownloading();
    }
    
    /**
     * Reachability is checked through UrlUtils' static method; the UrlUtils instance built on the
     * line before it is not used.
     */
    public boolean checkConnectionInternet(String strServerName) {
        new UrlUtils();
        return UrlUtils.isUrlReachable(strServerName);
    }
    
    public boolean isUnMountedMedia() {
        if (mListener == null) {
        	return false;
        }
    	return mListener.isUnMountedMedia2();
    }
    
    /**
     * The listener's returned string is ignored; this method returns null in every case.
     */
    public String createEditorViewPageCache(int nSlideIndex) {
        if (mListener != null) {
        	mListener.createEditorViewPageCache2(nSlideIndex);
        }
    	return null;
    }
    
    public boolean getVirtualKeyboardKeepShow() {
    	return mIsVirtualKeyboardKeepShow;
    }

    public boolean insertVideoFile(String strFilePath, boolean isMuteOption) {
		if (mListener == null) {
			return false;
		}
		return mListener.insertVideoFile2(strFilePath, isMuteOption);
	}
    
    /**
     * Enters symbol input mode before forwarding the text; only setEndInputSymbolMode clears it,
     * so the mode stays on even when the listener returns false.
     */
    public boolean inputHanja(String strHanja) {
    	if (mListener == null)
    		return false;
    	setInputSymbolMode();
    	return mListener.inputHanja2(strHanja);
    }
    
    public boolean isInputSymbolMode() {
    	return mIsInputSymbolMode;
    }
    
    public void setInputSymbolMode() {
    	mIsInputSymbolMode = true;
    }
    
    public void setEndInputSymbolMode() {
    	mIsInputSymbolMode = false;
    }
    
    public void setIsShowDlg(boolean bIsShowDlg) {
    	mIsShowDlg = bIsShowDlg;
    }
    
    public boolean isShowDlg() {
    	return mIsShowDlg;
    }
    
    public void applyFreeDraw() {
        if (mListener == null) {
        	return;
        }
    	mListener.applyFreeDraw2();
    }
    
    /**
     * Returns -1 when no listener is set; isDisplayView then maps every UI object to false.
     */
    public int getActiveLayout() {
        if (mListener == null) {
        	return -1;
        }
    	return mListener.getActiveLayout2();
    }
    
    public void onIdle() {
        if (mListener == null) {
        	return;
        }
    	mListener.onIdle2();
    }
    
    public void onInitIdleTimerThread() {
        if (mListener == null) {
        	return;
        }
    	mListener.onInitIdleTimerThread2();
    }
    
    public void onSuspendLoadPage() {
        if (mListener == null) {
        	return;
        }
    	mListener.onSuspendLoadPage2();
    }
    
    // Checks whether the given UI layout object belongs to the currently active layout
    public boolean isDisplayView(int nUIObject) {
		// Fixed table from UI object id to the layout that must be active: objects 1, 7, 9 and 10
		// need layout 0; 2 needs 5; 3 needs 3; 4 and 11 need 1; 5 needs 4; 6 needs 2; 8 needs 6.
		// For example, object 11 with active layout 1 returns true, and with layout 0 it returns
		// false. Unlisted ids return false.
		boolean bCanActiveView = false;
		int nActiveView = getActiveLayout();
		switch (nUIObject) {
		case 1:
		case 7:
		case 9:
		case 10:
			if (nActiveView == 0)
				bCanActiveView = true;
			break;
		case 2:
			if (nActiveView == 5)
				bCanActiveView = true;
			break;
		case 3:
			if (nActiveView == 3)
				bCanActiveView = true;
			break;
		case 4:
		case 11:
        	if (nActiveView == 1)
				bCanActiveView = true;
			break;
		case 5:
        	if (nActiveView == 4)
				bCanActiveView = true;
			break;
		case 6:
        	if (nActiveView == 2)
				bCanActiveView = true;
			break;
		case 8:
        	if (nActiveView == 6)
				bCanActiveView = true;
			break;
		default:
			break;
		}
		return bCanActiveView;
	}   

    /**
     * Forwards the visibility value unchanged to the listener's setEditViewVisibility.
     */
    public void setEditViewVisibilty(int nVisible) {
        if (mListener == null) {
        	return;
        }
    	mListener.setEditViewVisibility(nVisible);
    }

    public void setFrameCaption() {
        if (mListener == null) {
        	return;
        }
        mListener.setFrameCaption2();
    }

    /**
     * Tells the listener that the thumbnail for this job title and index needs redrawing; the
     * thumbnail maps are not touched here.
     */
    public void onDirtyThumbnail(String strJobTitle, int nIndex) {
        if (mListener == null) {
        	return;
        }
    	mListener.onDirtyThumbnail2(strJobTitle, nIndex);
    }

    /**
     * The Java flag is updated before the listener check, so DocumentModified stays correct even
     * when no listener is set.
     */
    public void notifySetModifyFlag(boolean bModify) { 
      
		mIsModifiedFlag = bModify;
		
		if (mListener == null) {
        	return;
        }
		
		mListener.onModifyFlagChanged(bModify);
	}

    /**
     * Returns false in every case, whether or not a listener is set.
     */
    public boolean isViewer() {
        if (mListener == null) {
            return false;
        }
        return false;
    }

    public boolean isBranoniaNonPaidUser() {
        if (mListener == null) {
            return false;
        }
        return mListener.isBranoniaNonPaidUser2();
    }

    /**
     * Read-only when the viewer check passes, when the listener reports a non-paid user, or when
     * the cached document flag is set; with no listener only the cached flag counts.
     */
    public boolean isReadOnlyMode() {
		if (isViewer() == true) {
			return true;
		}
		
		if (isBranoniaNonPaidUser() == true) {
			return true;
		}
		
		return mIsReadOnly;
	}

	public void setRunningAbort(boolean bAbort) {
        if (mListener == null) {
        	return;
        }
    	mListener.setRunningAbort2(bAbort);
    }

    public void setLivePreview(boolean bEnablePreview) {
        if (mListener == null) {
            return;
        }
        mListener.setLivePreview2(bEnablePreview);
    }

	public void requestAudioFocus() {
		if (mListener == null) {
    		return;
    	} 
		mListener.requestAudioFocus2();
	}
       
    /**
     * Passes the task id to the listener; no Java state records which task is running.
     */
    public void setProgressingUpdateView(int nTaskId) {
        if (mListener == null) {
        	return;
        }
        mListener.setProgressingUpdateView2(nTaskId);
    }

    /**
     * Returns null when no listener is set, so callers have to handle a missing loading text.
     */
    public String getStringLoading() {
        if (mListener == null) {
            return null;
        }
        return mListener.getStringLoading2();
    }

    public void onTextEditorEnabled(boolean bOpen) {
        if (mListener == null) {
            return;
        }
        mListener.onTextEditorEnabled2(bOpen);
    }
    
    public void clearUserSelectedTab() {
        if (mFrameListener == null) {
            return;
        }
        mFrameListener.clearUserSelectedTab2();
    }
    
    /**
     * The listener hears about the page change before the engine performs it, so listener code
     * runs while the engine is still on the old page.
     */
    public void changePage(int nSlideIndex, boolean bpageProtected, boolean bRender, boolean bJobTitle) {
        if (mListener != null) {
            mListener.changePage2(nSlideIndex);
        }
        nativeChangePage(mNativePointer, nSlideIndex, bpageProtected, bRender, bJobTitle);
    }
	
	/**
	 * Stores the adapter reference only; no method in this class reads it back.
	 */
	public void setThumbnailAdapter(HslListViewAdapter adapter) {
	    mListViewAdapter = adapter;
	}	
		
    /**
     * activate and unActivate tell the engine, under the lock, whether this document window is
     * active.
     */
    public void activate() {
        synchronized (mLock) {
            nativeActivate(mNativePointer);
        }
    }

    public void unActivate() {
        synchronized (mLock) {
            nativeUnActivate(mNativePointer);
        }
    }

    /**
     * Returns the engine's active frame handle without taking the lock.
     */
    public long getActiveFrame() {
        return nativeGetActiveFrame(mNativePointer);
    }
    
    public void setUserName(String userName) {
        nativeSetUserName(mNativePointer, userName);
    }

	public boolean isMasterPage(int pageindex) {
		synchronized (mLock) {
			return nativeIsMasterPage(mNativePointer, pageindex);
		}
	}
	
	public boolean isLayoutPage(int pageindex) {
		synchronized (mLock) {
			return nativeIsLayoutPage(mNativePointer, pageindex);
		}
	}
		
    /**
     * Drag and drop lifecycle notifications for the engine; the start and end calls of each pair
     * are expected around one gesture, and each is sent under the lock.
     */
    public void onDragStart() {
        synchronized (mLock) {
            nativeOnDragStart(mNativePointer);
        }
    }
    

    public void onDragEnded() {
        synchronized (mLock) {
            nativeOnDragEnded(mNativePointer);
        }
    }
    
    
    public void onDropStart() {
        synchronized (mLock) {
            nativeOnDropStart(mNativePointer);
        }
    }

    public void onDropEnded() {
        synchronized (mLock) {
            nativeOnDropEnded(mNativePointer);
        }
    }

    /**
     * Starting the drag itself belongs to the listener, which receives the shadow view, the bitmap
     * and the selection mode; without a listener no drag starts and false is returned.
     */
    public boolean onStartDrag(View shadowView, Bitmap bitmap, boolean bSimpleSelect) {
        if (mListener == null) {
        	return false;
        }        
    	return mListener.onStartDrag2(shadowView, bitmap, bSimpleSelect);
    }

    public boolean onDragDropped(ClipData clipData, boolean bSimpleSelect) {
        if (mListener == null) {
        	return false;
        }        
    	return mListener.onDragDropped2(clipData, bSimpleSelect);
    }
    
    public void onEndDrag() {
        if (mListener == null) {
        	return;
        }        
    	mListener.onEndDrag2();
    }
    
    public boolean isSupportDual() {
        if (mListener == null) {
        	return false;
        }        
    	return mListener.isSupportDual2();
    }
    
    /**
     * Returns null when no listener is set, so callers must handle a missing run-show view.
     */
    public HslSlideShowRunShowView getRunShowView() {
        if (mListener == null) {
        	return null;
        }
    	return mListener.getRunShowView2();
    }
    
    public boolean isRunShow() {
        if (mListener == null) {
        	return false;
        }
    	return mListener.isRunShow2();
    }

	public boolean isOnAnimationDlg() {
		if (mListener == null) {
			return false;
		}
		return mListener.isOnAnimationDlg2();
	}
    
	public boolean runActor(String userText) {
		if (mListener == null) {
			return false;
		}
		return mListener.runActor2(userText);
	}
	
	/**
	 * Any nonzero free-draw mode from the listener counts as active; no listener means not active.
	 */
	public boolean isFreeDrawMode() {
		if (mListener == null) {
			return false;
		} else {
			return (mListener.getFreeDrawMode2() != 0);
		}
	}
	
    public void setUSBHIDKeyboardState(int nIsKeyboard) {
        mIsKeyboard = nIsKeyboard;
    }
    
    /**
     * Any nonzero state passed to setUSBHIDKeyboardState counts as attached; isUSBHIDMouse treats
     * the mouse state the same way.
     */
    public boolean isUSBHIDKeyboard() {
        if(mIsKeyboard == 0)
            return false;
        else
            return true;
    }
    
    public void setUSBHIDMouseState(int nIsMouse) {
        mIsMouse = nIsMouse;
    }
    
    public boolean isUSBHIDMouse() {
        if(mIsMouse == 0)
            return false;
        else
            return true;
    }
    
    public boolean getKeyboardShowState() {
        return mIsKeyboardShowState;
    }
    
    public void setKeyboardShowState(boolean bIsKeyboardShow) {
        mIsKeyboardShowState = bIsKeyboardShow;
    }
    
    /**
     * Always 150 here, the value also given to the engine at initialization.
     */
    public int getBaseZoomRatio() {
        return mBaseZoomRatio;
    }
    
    public void setFrameListener(FrameListener frameListener) {
        mFrameListener = frameListener;
    }
    
    public FrameListener getFrameListener() {
        return mFrameListener;
    }
    
    public void setAutoSaveListener(AutoSaveListener autoSaveListener) {
        mAutoSaveListener = autoSaveListener;
    }
    
    public AutoSaveListener getAutoSaveListener() {
        return mAutoSaveListener;
    }
    
    /**
     * Sets the progressing flag and also asks the listener to suspend page loading.
     */
    public void startProgressing() {
        mIsProgressing = true;
        onSuspendLoadPage();
    }
    
    public void endProgressing() {
        mIsProgressing = false;
    }
    
    public boolean isProgressing() {
        return mIsProgressing;
    }
    
    /**
     * Not a plain getter: each call while the counter is above 0 increments it before returning
     * it, and setUpdateFrameTabEnabled relies on that to see whether it was queried.
     */
    public int isUnActiveUpdateFrameTab() {
        if (mIsUnActiveUpdateFrameTab > 0) {
            mIsUnActiveUpdateFrameTab++;
        }
        return mIsUnActiveUpdateFrameTab;
    }
    
    /**
     * Returns an empty 0,0,0,0 rectangle when no frame listener is set.
     */
    public RectF getFrameSize() {
        if (mFrameListener != null) {
            return mFrameListener.getFrameRect();
        }
        return new RectF(0, 0, 0, 0);
    }
    
    /**
     * Frame listener and service listener are notified independently; either may be missing.
     */
    public void activeFrame() {
        if (mFrameListener != null) {
            mFrameListener.activateFrame();
        }
        if (mServiceListener != null) {
            mServiceListener.onFrameActivated();
        }
    }
            
    /**
     * updateView records a view id with the frame listener, and executeUpdateView then applies the
     * recorded updates; updateUI below uses this pair.
     */
    public void updateView(int nViewID) {
        if (mFrameListener != null) {
            mFrameListener.updateView2(nViewID);
        }
    }
    
    public void executeUpdateView() {
        if (mFrameListener != null) {
            mFrameListener.executeUpdateView2();
        }
    }
    
    public void updateImmediately() {
        if (mFrameListener != null) {
            mFrameListener.updateImmediately2();
        }
    }
    
    public void updateZoomCombo(String strText) {
        if (mFrameListener != null) {
            mFrameListener.setZoomComboText(strText);
        }
    }
    
    public void updatePageInfo(String strText) {
        if (mFrameListener != null) {
            mFrameListener.updatePageInfo2(strText);
        }
    }
    
    /**
     * One service listener at a time; a new one replaces the old without notifying it.
     */
    public void setServiceListener(ServiceListener listener) {
    	mServiceListener = listener;
    }
    
    /**
     * Builds the engine's font name list; resetFontNamesList clears it and getAvailableFonts
     * returns the engine's HslFontNames object.
     */
    public boolean createFontnamesList() {
        synchronized (mLock) {
            return nativeCreateFontnamesList(mNativePointer);
        }
    }
        
    public void resetFontNamesList() {
        synchronized (mLock) {
            nativeResetFontNamesList(mNativePointer);
        }
    }  

    public HslFontNames getAvailableFonts() {
        synchronized (mLock) {
            return nativeGetAvailableFonts(mNativePointer);
        }
    } 
    
    public String[] getCurrentDocUserFonts() {
        synchronized (mLock) {
            return nativeGetCurrentDocUserFonts(mNativePointer);
        }
    }       
    
    /**
     * This and the two methods below report whether the given script type is supported in the
     * Latin, East Asian or complex-script font slots.
     */
    public boolean isSupportLatin(int nScriptType) {
        synchronized (mLock) {
            return nativeIsSupportLatin(mNativePointer, nScriptType);
        }
    }
    
    public boolean isSupportEastAsian(int nScriptType) {
        synchronized (mLock) {
            return nativeIsSupportEastAsian(mNativePointer, nScriptType);
        }
    }
    
    public boolean isSupportComplexScript(int nScriptType) {
        synchronized (mLock) {
            return nativeIsSupportComplexScript(mNativePointer, nScriptType);
        }
    }
    
    /**
     * Row and column counts come from the engine without the lock, while the per-cell colour
     * lookup below takes it.
     */
    public int getColorPickCtrlRowCount() {
        return nativeGetColorPaletteRowCount(mNativePointer);
    }

    public int getColorPickCtrlColCount() {
        return nativeGetColorPaletteColCount(mNativePointer);
    }

    /**
     * The colour comes back as a long; the packing of that value is decided by the engine.
     */
    public long getColorPickCtrlRenderColor(int nRow, int nCol) {
        synchronized (mLock) {
            return nativeGetColorPaletteRenderColor(mNativePointer, nRow, nCol);
        }
    }

    public long getRenderColor(long hColorSet) {
        synchronized (mLock) {
            return nativeGetRenderColor(mNativePointer, hColorSet);
        }
    }

    public boolean getColorParameterSet(int nPickerID, int nColorIndex, long hColorSet) {
        synchronized (mLock) {
            return nativeGetColorParameterSet(mNativePointer, nPickerID, nColorIndex, hColorSet);
        }
    }

    /**
     * Reads and writes engine colour properties by id; the ColorSet variant fills a native
     * colour-set handle instead of returning an int.
     */
    public int getEnginePropertyColor(int nPropertyID) {
        synchronized (mLock) {
            return nativeGetEnginePropertyColor(mNativePointer, nPropertyID);
        }
    }

    public boolean getEnginePropertyColorSet(int nPropertyID, long hColorSet) {
        synchronized (mLock) {
            return nativeGetEnginePropertyColorSet(mNativePointer, nPropertyID, hColorSet);
        }
    }

    public void setEnginePropertyColor(int nPropertyID, int nColorSet) {
        synchronized (mLock) {
            nativeSetEnginePropertyColor(mNativePointer, nPropertyID, nColorSet);
        }
    }

	public boolean isHandoutNoteDirectionSlim() {
		synchronized (mLock) {
			return nativeIsHandoutNoteDirectionSlim(mNativePointer);
		}
	}
    
    /**
     * Java copy of the first slide number, used instead of asking the engine on each call.
     */
    public int getFirstSlideNum() {
    	return mStartPageNumber;
    }

    public void setFirstSlideNum(int nPageNumber) {
    	mStartPageNumber = nPageNumber;
    }

    public int isExistShape(int nlayoutIndex, int nObjectID) {
        synchronized (mLock) {
            return nativeIsExistShape(mNativePointer, nlayoutIndex, nObjectID);
        }
    }

    public String getFormString(int nIndex, int nType, int nIndex2) {
        synchronized (mLock) {
            return nativeGetFormString(mNativePointer, nIndex, nType, nIndex2);
        }
    }

    /**
     * Selects text from a start page and index to an end page and index; the type is passed
     * through to the engine.
     */
    public boolean setSelecetText(int nStartPageNum, int startidx, int endpageno, int endidx, int type) {
        synchronized (mLock) {
            return nativeSetSelecetText(mNativePointer, nStartPageNum, startidx, endpageno, endidx, type);
        }
    }

    /**
     * The page-move and update-view flags let callers select text without jumping to the page or
     * redrawing.
     */
    public boolean setSelectTextIndex(int nAbsPosition, int nIndex, boolean bMovePage, boolean bUpdateView) {
        synchronized (mLock) {
            return nativeSetSelectTextIndex(mNativePointer, nAbsPosition, nIndex, bMovePage, bUpdateView);
        }
    }

    public boolean setSelectedTextReplace(String sText) {
        synchronized (mLock) {
            return nativeSetSelectedTextReplace(mNativePointer, sText);
        }
    }

    public int getWorkingPageIndex() {
        synchronized (mLock) {
            return nativeGetWorkingPageIndex(mNativePointer);
        }
    }

    /**
     * Like getWorkingPageIndex, but the engine answers for the normal editing view.
     */
    public int getWorkingPageIndexAtNormalView() {
        synchronized (mLock) {
            return nativeGetWorkingPageIndexAtNormalView(mNativePointer);
        }
    }

    /**
     * These three calls skip the lock; setFocusView relies on endMultiSelectionMode before
     * switching views.
     */
    public void setMultiSelectionMode() {
        nativeSetMultiSelectionMode(mNativePointer);
    }

    public void endMultiSelectionMode() {
        nativeEndMultiSelectionMode(mNativePointer);
    }

    public boolean isMultiSelectionMode() {
        return nativeIsMultiSelectionMode(mNativePointer);
    }
    
    /**
     * A listener put at an index that is already used replaces the earlier one.
     */
    public void setPreviewTransitionListener(PreviewTransitionListener previewTransitionListener, int nIndex) {
        mPreviewTransitionListeners.put(nIndex, previewTransitionListener);    
    }
    
    /**
     * Notifies the listener chosen by the last excutePreviewTransition; the index is not reset
     * here, so a later call reaches the same listener.
     */
    public void endTransition() {
        if ((mPreviewTransitionListeners != null) && (mPreviewTransitionListenerIndex != -1)) {
            mPreviewTransitionListeners.get(mPreviewTransitionListenerIndex).onTransitionEnd();
        }
    }
    
    /**
     * The index is stored first, so even a failed call leaves it set for endTransition and
     * isTransitionPlaying. On success, the first three ints of the engine's transition info become
     * the type, subtype and total frame count passed to startTransition.
     */
    public boolean excutePreviewTransition(int nIndex) {
    	mPreviewTransitionListenerIndex = nIndex;
    	
        if ((mPreviewTransitionListeners == null) || (mPreviewTransitionListenerIndex == -1)) {
            return false;
        } else {
        	int[] nTransInfo = getTransitionInfo();
            mPreviewTransitionListeners.get(mPreviewTransitionListenerIndex).startTransition(nTransInfo[0], nTransInfo[1], nTransInfo[2]);
            return true;
        }
    }
    
    /**
     * False when the listener map is gone or no index has been chosen; otherwise the chosen
     * listener decides.
     */
    public boolean isTransitionPlaying() {
    	if ((mPreviewTransitionListeners == null) || (mPreviewTransitionListenerIndex == -1)) {
        	return false;
        }   	
        return mPreviewTransitionListeners.get(mPreviewTransitionListenerIndex).isTransitionRunning();
    }
    
    /**
     * A negative kind returns false before the lock. Otherwise the apply-transition flag is raised
     * before the engine call and is not lowered here, so it stays true until
     * setApplyTransition(false).
     */
    public boolean applyTransition(int nkind, int direction, int speed, boolean isAllSlide) {
        if (nkind < 0) {
            return false;
        } else {
            synchronized (mLock) {
                setApplyTransition(true);
                return nativeApplyTransition(mNativePointer, nkind, direction, speed, isAllSlide);
            }
        }
    }
    
	/**
	 * Negative directions are rejected in Java and never reach the engine; applyTransitionDuration
	 * below rejects negative durations the same way.
	 */
	public boolean applyTransitionDirection(int direction) {
        if (direction < 0) {
            return false;
        } else {
            synchronized (mLock) {
                return nativeApplyTransitionDirection(mNativePointer, direction);
            }
        }
    }
    
	public boolean applyTransitionDuration(int duration) {
        if (duration < 0) {
            return false;
        } else {
            synchronized (mLock) {
                return nativeApplyTransitionDuration(mNativePointer, duration);
            }
        }
    }
	
	public boolean applyTransitionSoundEmptyOrStop(boolean isAllSlide) {
        synchronized (mLock) {
            return nativeApplyTransitionSoundEmptyOrStop(mNativePointer, isAllSlide);
        }
    }
	
	/**
	 * Only a null path is rejected; a null name is passed on to the engine.
	 */
	public boolean applyTransitionUserSound(String strPath, String strName, boolean isAllSlide) {
        if (strPath == null) {
            return false;
        } else {
            synchronized (mLock) {
                return nativeApplyTransitionUserSound(mNativePointer, strPath, strName, isAllSlide);
            }
        }
    }

    /**
     * Both auto flags and the timing value go to the engine in one call, so callers set
     * auto-advance and timing together.
     */
    public boolean applyAutoTransition(boolean bTransition_auto, boolean bTiming_auto, int nTiming) {
        synchronized (mLock) {
            return nativeApplyAutoTransition(mNativePointer, bTransition_auto, bTiming_auto, nTiming);
        }
    }
	
	/**
	 * Returns the engine's int array as is; excutePreviewTransition reads its first three entries.
	 */
	public int[] getTransitionInfo() {
		synchronized (mLock) {
			return nativeGetTransitionInfo(mNativePointer);
		}
	}

    /**
     * getAutoTransitionCheckInfo and getAutoTransitionDelayTime read back what applyAutoTransition
     * stored.
     */
    public int[] getAutoTransitionCheckInfo() {
        synchronized (mLock) {
            return nativeGetAutoTransitionCheckInfo(mNativePointer);
        }
    }

    public int getAutoTransitionDelayTime() {
        synchronized (mLock) {
            return nativeGetAutoTransitionDelayTime(mNativePointer);
        }
    }
	
	public boolean getTransitionIsUseSound() {
		synchronized (mLock) {
			return nativeGetTransitionIsUseSound(mNativePointer);
		}
	}
	
	public boolean getTransitionIsUseSoundIndex() {
		synchronized (mLock) {
			return nativeGetTransitionIsUseSoundIndex(mNativePointer);
		}
	}	
	
	public boolean getTransitionIsCacheSoundIndex()
	{
		synchronized (mLock) {
			return nativeGetTransitionIsCacheSoundIndex(mNativePointer);
		}
	}
    
    public int getTransitionSoundIndex() {
		synchronized (mLock) {
			return nativeGetTransitionSoundIndex(mNativePointer);
		}
	}
    
    public boolean getTransitionIsRepeatSound() {
		synchronized (mLock) {
			return nativeGetTransitionIsRepeatSound(mNativePointer);
		}
	}
	
	/**
	 * Returns the transition sound file name through the native method whose name repeats
	 * "GetTransition".
	 */
	public String getTransitionSoundFileName() {
		synchronized (mLock) {
			return nativeGetTransitionGetTransitionSoundFileName(mNativePointer);
		}
	}
	
	public String getTransitionGetSoundFilePath() {
		synchronized (mLock) {
			return nativeGetTransitionGetSoundFilePath(mNativePointer);
		}
	}
    
    public void setBackupOption(boolean bBackup) {
        synchronized (mLock) {
            nativeSetBackupOption(mNativePointer, bBackup);
        }
    }
    
	public String getCurrentFontFaceName() {
		synchronized (mLock) {
			return nativeGetCurrentFontFaceName(mNativePointer);
		}
	}
	
	public int getCurrentSlideLayoutIndex() {
		synchronized (mLock) {
			return nativeGetCurrentSlideLayoutIndex(mNativePointer);
		}
	}
	
	public boolean isMasterLayoutObject(int nObjectID) {
		synchronized (mLock) {
			return nativeIsMasterLayoutObject(mNativePointer, nObjectID);
		}
	}
	
	public boolean isHandoutMasterObject(int nObjectID) {
		synchronized (mLock) {
			return nativeIsHandoutMasterObject(mNativePointer, nObjectID);
		}
	}
		
    public boolean isHandoutMasterSlidePageInOnePage(int nPageIndex) {
        synchronized (mLock) {
            return nativeIsHandoutMasterSlidePageInOnePage(mNativePointer, nPageIndex);
        }
    }

    /**
     * Returns false before frame initialization without touching the cache; otherwise the engine's
     * answer is stored so isIntersectSelectMode can reuse it without a native call.
     */
    public boolean isIntersectSelection() {
        if (!isInitFrame()) {
            return false;
        }
        synchronized (mLock) {
            mIsIntersectSelectMode = nativeIsIntersectSelection(mNativePointer);
            return mIsIntersectSelectMode;
        }
    }

    public boolean isIntersectSelectMode() {
        return mIsIntersectSelectMode;
    }
    
    public void setConfigurationChanged(boolean bConfigurationChanged) {
        mConfigurationChanged = bConfigurationChanged;
    }
    
    public boolean getConfigurationChanged() {
        return mConfigurationChanged;
    }
    
    public int getNumberBulletIndex() {
        synchronized (mLock) {
            return nativeGetNumberBulletIndex(mNativePointer);
        }
    }
    
    public int getSymbolBulletIndex() {
        synchronized (mLock) {
            return nativeGetSymbolBulletIndex(mNativePointer);
        }
    }
    
    /**
     * Fills the caller's parameter set through its native handle; a null set throws
     * NullPointerException before the engine is called.
     */
    public boolean getSelectedContentsProperties(HncParameterSet hncParameterSet) {
        synchronized (mLock) {
            return nativeGetSelectedContentsProperties(mNativePointer, hncParameterSet.handle);
        }
    }
    
    public boolean isTableSytleOptionChecked(int nObjectID) {
        synchronized (mLock) {
            return nativeIsTableSytleOptionChecked(mNativePointer, nObjectID);
        }
    }
      
    public int getTableStyleIndex() {
        synchronized (mLock) {
            return nativeGetTableStyleIndex(mNativePointer);
        }
    }
    
    public int getShapeStyleIndex() {
        synchronized (mLock) {
            return nativeGetShapeStyleIndex(mNativePointer);
        }
    }
    
    public int getShapeEffectUIIndex(int nObjectID) {
        synchronized (mLock) {
            return nativeGetShapeEffectUIIndex(mNativePointer, nObjectID);
        }
    }
    
    public int getShape3dRotateType() {
        synchronized (mLock) {
            return nativeGetShape3dRotateType(mNativePointer);
        }
    }

    /**
     * Returns the engine's array as is; its layout is defined natively.
     */
    public int[] getShape3dRotateIndex() {
        synchronized (mLock) {
            return nativeGetShape3dRotateIndex(mNativePointer);
        }
    }

    public boolean toggleIsChecked(int nObjectID) {
        synchronized (mLock) {
            return nativeToggleIsChecked(mNativePointer, nObjectID);
        }
    }
    
    public int getGradationIndex() {
        synchronized (mLock) {
            return nativeGetGradationIndex(mNativePointer);
        }
    }
    
    public boolean isEmptyBrush()
    {
    	synchronized (mLock) {
            return nativeIsEmptyBrush(mNativePointer);
        }
    }
    
    public int getPictureEffectIndex(int nObjectID) {
        synchronized (mLock) {
            return nativeGetPictureEffectIndex(mNativePointer, nObjectID);
        }
    }
    
    public int getWordshopFormIndex() {
        synchronized (mLock) {
            return nativeGetWordshopFormIndex(mNativePointer);
        }
    }

    public int getShapeAlignMode() {
        synchronized (mLock) {
            return nativeGetShapeAlignMode(mNativePointer);
        }
    }
    
    /**
     * Renders into the caller's bitmap and ignores the native int result, as
     * getShapeStyleTileImage does.
     */
    public void getTextStyleTileImage(Bitmap bitmap, int nIndex, int nBullet, int nNumber, boolean bReset) {
        synchronized (mLock) {
            nativeGetTextStyleTileImage(mNativePointer, bitmap, nIndex, nBullet, nNumber, bReset);
        }
    }
    
    public int getTextStyleIndex() {
        synchronized (mLock) {
            return nativeGetTextStyleIndex(mNativePointer);
        }
    }
    
    public int getTextEffectUIIndex(int nObjectID) {
        synchronized (mLock) {
            return nativeGetTextEffectUIIndex(mNativePointer, nObjectID);
        }
    }
    
    /**
     * Decode and password helpers: these take a file path and work on that file rather than the
     * open document.
     */
    public boolean isDecodeFile(String strFilePath) {
        synchronized (mLock) {
            return nativeIsDecodeFile(mNativePointer, strFilePath);
        }
    }
    
    public boolean isWriteDecodeFile(String strFilePath, String strDocumentPassword) {
        synchronized (mLock) {
            return nativeIsWriteDecodeFile(mNativePointer, strFilePath, strDocumentPassword);
        }
    }
    
    public boolean checkReadDecodePassword(String strFilePath, String strPassword) {
        synchronized (mLock) {
            return nativeCheckReadDecodePassword(mNativePointer, strFilePath, strPassword);
        }
    }
    
    public boolean checkWriteDecodePassword(String strFilePath, String strPassword, String strDocumentPassWord) {
        synchronized (mLock) {
            return nativeCheckWriteDecodePassword(mNativePointer, strFilePath, strPassword, strDocumentPassWord);
        }
    }
	
    public boolean isPptWriteDecodeFile(String strFilePath, String strDocumentPassword) {
        synchronized (mLock) {
            return nativeIsPptWriteDecodeFile(mNativePointer, strFilePath, strDocumentPassword);
        }
    }
    
	/**
	 * isExistWritePassword and checkWritePassword below work on the open document.
	 */
	public boolean isExistWritePassword() {
		synchronized (mLock) {
			return nativeIsExistWritePassword(mNativePointer);
		}
	}
	
	/**
	 * Only a correct write password refreshes the cached read-only state from the engine; a wrong
	 * one leaves it as it was.
	 */
	public boolean checkWritePassword(String strWritePassword) {
		synchronized (mLock) {
			boolean bIsCorrect = nativeCheckWritePassword(mNativePointer, strWritePassword);
			if (bIsCorrect) {
				setReadOnly();
				return true;
			} else {
				return false;
			}
		}
	}
	
    /**
     * Sets the default fill for the given type from the parameter set's native handle.
     */
    public boolean setDefaultFillTypeSet(int nDefaultType, HncParameterSet hncParameterSet) {
        synchronized (mLock) {
            return nativeSetDefaultFillTypeSet(mNativePointer, nDefaultType, hncParameterSet.handle);
        }
    }
    
    public boolean isSelectedOneTable() {
        synchronized (mLock) {
            return nativeIsSelectedOneTable(mNativePointer);
        }
    }
    
    /**
     * Like the other selection queries below, returns false until the frame is initialized and
     * asks the engine under the lock afterwards.
     */
    public boolean isContainTable() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsContainTable(mNativePointer);
        }
    }
    
    public boolean isContainPicture() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsContainPicture(mNativePointer);
        }
    }
    
    public boolean isContainImage() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsContainImage(mNativePointer);
        }
    }
    
    public boolean isSelectedOneChart() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsSelectedOneChart(mNativePointer);
        }
    }
    
    public boolean isContainWordshop() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsContainWordshop(mNativePointer);
        }
    }
    
    public boolean isContainShape() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsContainShape(mNativePointer);
        }
    }
    
    public boolean isSelectedInk() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsSelectedInk(mNativePointer);
        }
    }
    
    public boolean isSelectedOLEs() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsSelectedOLEs(mNativePointer);
        }
    }
    
    public boolean isOneTableSelected() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsOneTableSelected(mNativePointer);
        }
    }
    
    public boolean isOverOneCellSelected() {
        if (!isInitFrame()) {
            return false;
        }        
        synchronized (mLock) {
            return nativeIsOverOneCellSelected(mNativePointer);
        }
    }

    public boolean isOneVideoSelected() {
        if (!isInitFrame()) {
            return false;
        }
        synchronized (mLock) {
            return nativeIsOneVideoSelected(mNativePointer);
        }
    }

    public boolean isOneFlashSelected() {
        if (!isInitFrame()) {
            return false;
        }
        synchronized (mLock) {
            return nativeIsOneFlashSelected(mNativePointer);
        }
    }

    public boolean isOneSoundSelected() {
        if (!isInitFrame()) {
            return false;
        }
        synchronized (mLock) {
            return nativeIsOneSoundSelected(mNativePointer);
        }
    }
    
	public boolean isOneOleObjectSelected() {
		if (!isInitFrame()) {
			return false;
		}
		synchronized (mLock) {
			return nativeIsOneOleObjectSelected(mNativePointer);
		}
	}

	public boolean isOneTextTypePlaceHolder() {
		synchronized (mLock) {
			return nativeIsOneTextTypePlaceHolder(mNativePointer);
		}
	}
	
	/**
	 * Asks the engine without the lock whether a new file will be saved with a password.
	 */
	public boolean isNewFileSavePassword() {
		return nativeIsNewFileSavePassword(mNativePointer);
	}
	
	/**
	 * renderSelectThumbnail and renderAllThumbnail ask the engine to redraw thumbnails; Java
	 * thumbnail entries are not changed here.
	 */
	public void renderSelectThumbnail() {
        synchronized (mLock) {
            nativeRenderSelectThumbnail(mNativePointer);
        }
	}
	
	public void renderAllThumbnail() {
        synchronized (mLock) {
            nativeRenderAllThumbnail(mNativePointer);
        }
	}

	public void resetPage(boolean bpageProtectedOnlySlideShow) {
        synchronized (mLock) {
            nativeResetPage(mNativePointer, bpageProtectedOnlySlideShow);
        }
	}

	/**
	 * Draws a slide thumbnail of the given size into the caller's bitmap under the lock;
	 * onDrawThumbnail further down uses a different native that is synchronized on the class
	 * instead.
	 */
	public boolean onDrawSlideThumbnail(Bitmap bitmap, int nPageNumber, int nWidth, int nHeight) {
        synchronized (mLock) {
            return nativeOnDrawSlideThumbnail(mNativePointer, bitmap, nPageNumber, nWidth, nHeight);
        }
	}

	public float getPageRatio() {
        synchronized (mLock) {
            return nativeGetPageRatio(mNativePointer);
        }
	}

	public int getMasterCount() {
        synchronized (mLock) {
            return nativeGetMasterCount(mNativePointer);
        }
	}

	public String getMasterName(int nIndex) {
        synchronized (mLock) {
            return nativeGetMasterName(mNativePointer, nIndex);
        }
	}
    
    /**
     * The engine draws the current selection scaled to the given width and height into the
     * caller's bitmap.
     */
    public boolean drawSelectShapeOnBitmap(Bitmap bitmap, int width, int height) {
        synchronized (mLock) {
            return nativeDrawSelectShapeOnBitmap(mNativePointer, bitmap, width, height);
        }
	}
	    
	public boolean onDrawWordshopStyle(Bitmap bitmap, int nDrawnumber, int nConnectorMode, int nAnimationType) {		
		synchronized (mLock) {
			return nativeOnDrawWordshopStyle(mNativePointer, bitmap, nDrawnumber, nConnectorMode, nAnimationType);
		}
	}
	
	public int getWordshopStyleIndex() {
		synchronized (mLock) {
			return nativeGetWordshopStyleIndex(mNativePointer);
		}
	}
	
	/**
	 * Undo and redo descriptions come back as string arrays; undo(nIndex) goes back to a position
	 * in that list.
	 */
	public String[] getUndoList() {
		synchronized (mLock) {
			return nativeGetUndoList(mNativePointer);
		}
	}
		
	public String[] getRedoList() {
		synchronized (mLock) {
			return nativeGetRedoList(mNativePointer);
		}
	}
	
	/**
	 * Skips the lock, so a cancel can reach the engine while another thread holds mLock, for
	 * example during a print.
	 */
	public void printCancel() {
		nativePrintCancel(mNativePointer);
	}
	
	public boolean isAvaliablePrint(long hPrintSetting, boolean bShowSpdDlg) {
		synchronized (mLock) {
			return nativeIsAvaliablePrint(mNativePointer, hPrintSetting, bShowSpdDlg);
		}
	}
		
	public void setFindReplaceSelectBlock() {
		synchronized (mLock) {
			nativeSetFindReplaceSelectBlock(mNativePointer);
		}
	}
	
	public void setFineReplaceChangeFindText(String strFindText) {
		synchronized (mLock) {
			nativeSetFineReplaceChangeFindText(mNativePointer, strFindText);
		}
	}
	
	public void unselectAll() {
		synchronized (mLock) {
			nativeUnselectAll(mNativePointer);
		}
	}
	
	public void rePaint() {
		synchronized (mLock) {
			nativeRePaint(mNativePointer);
		}
	}
	
    /**
     * This and setRunningAbortNative skip the lock, so an abort can reach the engine while a long
     * call holds mLock.
     */
    public String getSlideCachePath() {
        return nativeGetSlideCachePath(mNativePointer);
    }
    
    public void setRunningAbortNative(boolean bAbort) {
        nativeSetRunningAbort(mNativePointer, bAbort);	
    }
    
    public void closeNativeDocument() {
        synchronized (mLock) {
            nativeCloseNativeDocument(mNativePointer);
        }
    }
    
	/**
	 * The Java preview flag is set after the engine call returns; isPreviewRun reads this flag
	 * rather than asking the engine.
	 */
	public void onStartPreview(boolean bInvalidate) {
		synchronized (mLock) {
			nativeOnStartPreview(mNativePointer, bInvalidate);
			mIsPreviewRun = true;
		}
	}
	
	public void onEndPreview(boolean bInvalidate) {
		synchronized (mLock) {
			nativeOnEndPreview(mNativePointer, bInvalidate);
			mIsPreviewRun = false;
		}
	}
	
	public boolean isPreviewRun() {
		return mIsPreviewRun;
	}
	
	/**
	 * setPreviewEnabled and isPreviewEnabled go to the engine and are separate from the Java
	 * running flag above.
	 */
	public void setPreviewEnabled(boolean bEnabled) {
		synchronized (mLock) {
			nativeSetPreviewEnabled(mNativePointer, bEnabled);
		}
	}
	
	public boolean isPreviewEnabled() {
		synchronized (mLock) {
			return nativeIsPreviewEnabled(mNativePointer);
		}
	}
	
	public boolean undo(int nIndex) {	
		synchronized (mLock) {
			return nativeUndo(mNativePointer, nIndex);
		}
	}
	
	public void changeSystemLocale() {
		synchronized (mLock) {
			nativeChangeSystemLocale(mNativePointer);
		}
	}
	
	public boolean isHideSlide() {
		synchronized (mLock) {
			return nativeIsHideSlide(mNativePointer);
		}
	}
	
	public void setUserSound(String soundPath) {
		synchronized (mLock) {
			nativeSetUserSound(mNativePointer, soundPath);
		}
	}
	
    
	/**
	 * User sound list, path and cache index are all keyed by the sound's name.
	 */
	public String[] getUserSoundList() {
		synchronized (mLock) {
			return nativeGetUserSoundList(mNativePointer);
		}
	}
	
	public String getUserSoundPath(String strName) {
		synchronized (mLock) {
			return nativeGetUserSoundPath(mNativePointer, strName);
		}
	}
	
	public int getUserSoundCacheIndex(String strName) {
		synchronized (mLock) {
			return nativeGetUserSoundCacheIndex(mNativePointer, strName);
		}
	}
	
    public String[] getCurrentThemeNameList() {
        synchronized (mLock) {
            return nativeGetCurrentThemeNameList(mNativePointer);
        }
    }
    
    /**
     * The object array goes to the engine untouched; the type and two parameters choose which
     * theme thumbnails are drawn.
     */
    public boolean onDrawCurrentThemeThumbnail(Object objectArray, int nType, int nParam1, int nParam2) {
        synchronized (mLock) {
            return nativeOnDrawCurrentThemeThumbnail(mNativePointer, objectArray, nType, nParam1, nParam2);
        }
    }
    
    public String getCurrentPageThemeName() {
        synchronized (mLock) {
            return nativeGetCurrentPageThemeName(mNativePointer);
        }
    }

	public boolean isVisibleComment() {		
		synchronized (mLock) {
			return nativeIsVisibleComment(mNativePointer);
		}
	}
    
	public String getSelectedString(boolean bSlideTitle) {
		synchronized (mLock) {
            return nativeGetSelectedString(mNativePointer, bSlideTitle);
		}
	}
	
    public int[] getSelectedTextIndex() {
        synchronized (mLock) {
            return nativeGetSelectedTextIndex(mNativePointer);
        }
    }

	public boolean isDeleteHyperlinkEnabled() {
		synchronized (mLock) {
            return nativeIsDeleteHyperlinkEnabled(mNativePointer);
		}
	}
	
	public int getTableDashStyleIndex() {
        synchronized (mLock) {
            return nativeGetTableDashStyleIndex(mNativePointer);
        }
	}

	public int getTablePenThicknessIndex() {
        synchronized (mLock) {
            return nativeGetTablePenThicknessIndex(mNativePointer);
        }
	}
	
	public int getTableCellMarginIndex() {
        synchronized (mLock) {
            return nativeGetTableCellMarginIndex(mNativePointer);
        }
	}
	
	/**
	 * Returns the engine's string; the copy flag is passed through unchanged.
	 */
	public String setDocTitle(String strFileName, boolean bCopyFile) {
		synchronized (mLock) {
            return nativeSetDocTitle(mNativePointer, strFileName, bCopyFile);
		}		
	}
	
	public String getSelectedOleObjectData(String oleDataPath) {
		synchronized (mLock) {
			return nativeGetSelectedOleObjectData(mNativePointer, oleDataPath);	
		}
	}
	
	public String getSelectedOleObjectLinkPath() {
		synchronized (mLock) {
			return nativeGetSelectedOleObjectLinkPath(mNativePointer);
		}
	}
	
	/**
	 * Inserts an OLE object from a temporary path at the given index and start position.
	 */
	public boolean insertOleObject (int index, int startPos, String temporaryPath, String oleDataPath) {
		synchronized (mLock) {
			return nativeInsertOleObject(mNativePointer, index, startPos, temporaryPath, oleDataPath);
		}
	}
	
	public String getDocumentTempPath() {
		synchronized (mLock) {
			return nativeGetDocumentTempPath(mNativePointer);
		}
	}
	
	public String getDefaultFileName() {
		synchronized (mLock) {
			return nativeGetDefaultFileName(mNativePointer);
		}
	}

	public String getDocumentTitle() {
		synchronized (mLock) {
			return nativeGetDocumentTitle(mNativePointer);
		}
	}
	
	public int getChartTitleDoubleTab() {
		synchronized (mLock) {
			return nativeGetChartTitleDoubleTab(mNativePointer);
		}
	}
	
	/**
	 * Loads slide pages with a delay through the engine and returns its int result.
	 */
	public int delayLoadSlidePage() {
		synchronized (mLock) {
			return nativeDelayLoadSlidePage(mNativePointer);
		}
	}
	
	/**
	 * Renders a slide page thumbnail at the requested width and returns the engine's string
	 * result.
	 */
	public String createSlidePageThumbnail(int nRenderWidth, boolean nForSmartPad) {
		synchronized (mLock) {
			return nativeCreateSlidePageThumbnail(mNativePointer, nRenderWidth, nForSmartPad);
		}
	}
	
	/**
	 * Free-draw strokes live in the engine: apply converts them to shapes and returns the engine's
	 * int array, and the count, reset, undo and redo calls below manage the same stroke list.
	 */
	public int[] applyFreeDrawShapes() {
		synchronized (mLock) {
			return nativeApplyFreeDrawShapes(mNativePointer);
		}
	}

	public void resetFreeDrawShapes() {
		synchronized (mLock) {
			nativeResetFreeDrawShapes(mNativePointer);
		}
	}

	public int getFreeDrawShapesCount() {
		synchronized (mLock) {
			return nativeGetFreeDrawShapesCount(mNativePointer);
		}
	}
	
	public int getFreeDrawShapesRedoCount() {
		synchronized (mLock) {
			return nativeGetFreeDrawShapesRedoCount(mNativePointer);
		}
	}

	public void resetFreeDrawShapesRedo() {
		synchronized (mLock) {
			nativeResetFreeDrawShapesRedo(mNativePointer);
		}
	}

	public boolean undoFreeDraw() {
		synchronized (mLock) {
			return nativeUndoFreeDraw(mNativePointer);
		}
	}

	public boolean redoFreeDraw() {
		synchronized (mLock) {
			return nativeRedoFreeDraw(mNativePointer);
		}
	}
    
    public boolean getObjectDefaultFillColor(long hColorSet) {
        synchronized (mLock) {
            return nativeGetObjectDefaultFillColor(mNativePointer, hColorSet);
        }
    }
    
    public boolean getObjectDefaultPenColor(long hColorSet) {
        synchronized (mLock) {
            return nativeGetObjectDefaultPenColor(mNativePointer, hColorSet);
        }
    }
    
    public int getObjectDefaultPenWidth() {
        synchronized (mLock) {
            return nativeGetObjectDefaultPenWidth(mNativePointer);
        }
    }
    
	public void onCloseFindDlg() {
		synchronized (mLock) {
			nativeOnCloseFindDlg(mNativePointer);
		}
	}

	/**
	 * Java flag only; set through setEditText and cleared by exitTextEdit, initialize and
	 * newDocument.
	 */
	public boolean isTextEditing() {
		return mIsEditText;
	}

	public void setEditText(boolean bIsEditText) {
		mIsEditText = bIsEditText;
	}
	
	public boolean isRunRenderThread() {
		return mIsRenderThread;
	}

	/**
	 * Switching the render thread on also asks the listener to suspend page loading; switching it
	 * off sends no signal.
	 */
	public void setRunRenderThread(boolean bIsRenderThread) {
		mIsRenderThread = bIsRenderThread;
		if (mIsRenderThread)
			onSuspendLoadPage();
	}

	public boolean isQuitRunShow() {
		return mIsQuitRunShow;
	}
	
	public void setQuitRunShow(boolean bIsQuitRunShow) {
		mIsQuitRunShow = bIsQuitRunShow;
	}
    
    public boolean getEnablePageMove() {
        return mIsEnablePageMove;
    }
    
    public void setEnablePageMove(boolean bIsEnablePageMove) {
        mIsEnablePageMove = bIsEnablePageMove;
    }
    
    public HslThumbItems getThumbItems() {
        return mThumbItems;
    }

    /**
     * clearItems is delegated to HslThumbItems; the selected count is not reset here.
     */
    public void clearThumbItems() {
        mThumbItems.clearItems();
    }

    public HslThumbItems.ItemInfo getThumbItem(String strJobTitle) {
        return mThumbItems.getItem(strJobTitle);
    }

    public void addThumbItem(String strJobTitle, int nIndex, boolean bUseShow, boolean bUseAnimation, boolean bArgDraw) {
        mThumbItems.putItem(strJobTitle, nIndex, bUseShow, bUseAnimation, bArgDraw);
    }

    /**
     * Writes straight into the item map, bypassing HslThumbItems' own methods, so mSelectedCount
     * is not adjusted for the new entry.
     */
    public void putThumb(String strJobTitle, ItemInfo itemInfo) {
        mThumbItems.mItemMapper.put(strJobTitle, itemInfo);
    }

    public boolean containsKeyInThumbItems(String key) {
        return mThumbItems.containsItem(key);
    }

    public void setThumbPageIndex(int nIndex, String strJobTitle) {
        mThumbItems.setItemIndex(nIndex, strJobTitle);
    }

    public Iterator<Map.Entry<String, ItemInfo>> getThumbIterator() {
        return mThumbItems.entryIterator();
    }

    public void removeThumb(String strJobTitle) {
        mThumbItems.removeItem(strJobTitle);
    }

    public Bitmap getThumbBitmap(String strJobTitle) {
        return mThumbItems.getBitmap(strJobTitle);
    }

    /**
     * True only for a bitmap that exists and has not been recycled, so callers can draw it without
     * checking again.
     */
    public boolean isThumbBitmap(String strJobTitle) {
        Bitmap bitmap = mThumbItems.getBitmap(strJobTitle);
        if (bitmap != null  && !bitmap.isRecycled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The job title passed to setItemFlags is always an empty string; the animation and hidden
     * flags come from the engine for the given index.
     */
    public void setThumbPageInfo(int nIndex, String strWriteCacheFile) {
        String strJobTitle = new String();
        boolean bUseAnimation = isAnimationTransition(nIndex);
        boolean bUseShow = isSlideShowHide(nIndex);
        mThumbItems.setItemFlags(bUseAnimation, bUseShow, strJobTitle, strWriteCacheFile);
    }

    /**
     * Writes the size fields of HslThumbItems directly.
     */
    public void setThumbSize(int width, int height) {
        mThumbItems.mThumbSize.x = width;
        mThumbItems.mThumbSize.y = height;
    }

    /**
     * Returns a new Int2 on each call, so changing the result leaves the stored size as it was.
     */
    public Int2 getThumbSize() {
        return new Int2(mThumbItems.mThumbSize.x, mThumbItems.mThumbSize.y);
    }

    /**
     * Unknown titles are ignored. The count stops growing at the number of mapped items; for
     * example, with three items a fourth selection marks nothing. Selecting an already selected
     * title marks it again and still adds to the count.
     */
    public void setThumbSelect(String stringSelectedJobTitle) {
        ItemInfo info = mThumbItems.getItem(stringSelectedJobTitle);
        if (info == null) {
            return;
        } else if (mThumbItems.mSelectedCount < mThumbItems.mItemMapper.size()) { 
            info.loaded = true;
            mThumbItems.mSelectedCount++;
        }
    }

    /**
     * Walks the map, clearing loaded flags, and stops once the number cleared equals the selected
     * count; for example, with a count of 2 and entries A (selected), B, C (selected) it clears A
     * and C. If the count is higher than the items actually marked, the whole map is walked, and
     * the count ends at 0 either way.
     */
    public void deleteAllThumbSelected() {
        if (mThumbItems.mSelectedCount == 0) {
            return;
        }
        
        int count = 0;
        Iterator<Map.Entry<String, ItemInfo>> iterator = mThumbItems.entryIterator();
        while(iterator.hasNext()) {
            Map.Entry<String, ItemInfo> entry = iterator.next();
            ItemInfo info = entry.getValue();
            if (info == null) {
                continue;
            } else if (info.loaded) {
                info.loaded = false;
                count++;
                if (count == mThumbItems.mSelectedCount) { 
                    break;
                }
            }
        }
        mThumbItems.mSelectedCount = 0;
    }

    public int getThumbSelectedCount() {
        return mThumbItems.mSelectedCount;
    }
    
    /**
     * Unknown titles count as not selected.
     */
    public boolean isThumbSelected(String strJobTitle) {
        ItemInfo info = mThumbItems.getItem(strJobTitle);
        if (info == null) {
            return false; 
        }
        return info.loaded;
    }
    
    public void setShowChangePage(boolean bFlag) {
        mIsShowChangePage = bFlag;
    }
    
    public boolean isShowChangePage() {
        return mIsShowChangePage;
    }

	/**
	 * Java flag for callers that need a focus request forced; nothing in this class reads it.
	 */
	public boolean isForceRequestFocus() {
		return mForceRequestFocus;
	}

	public void setForceRequestFocus(boolean bForceRequestFocus) {
		mForceRequestFocus = bForceRequestFocus;
	}

	/**
	 * The methods from here on call the engine without taking mLock.
	 */
	public boolean isPassWordDoc() {
		return nativeIsPassWordDoc(mNativePointer);
	}

	public int getConnectionStyle() {
		return nativeGetConnectionStyle(mNativePointer);
	}

	public String getDocumentFilePath() {
		return nativeGetDocumentFilePath(mNativePointer);
	}

	public boolean isUseTimings() {
		return nativeIsUseTimings(mNativePointer);
	}

    public String[] getPageShapeNames() {
        synchronized (mLock) {
            return nativeGetPageShapeNames(mNativePointer);
        }
    }
    
    public int getPageShapeIndexById(int uiIDactivecontrol) {
        // getPageShapeIndexById and getPageShapeIdAt below look up page shapes in opposite
        // directions, id to index and index to id.
        return nativeGetPageShapeIndexById(mNativePointer, uiIDactivecontrol);
    }
    
    public int getPageShapeIdAt(int uiIDctrlq) {
        return nativeGetPageShapeIdAt(mNativePointer, uiIDctrlq);
    }
    
    public String getSlideNoteText(int nIndex) {
        return nativeGetSlideNoteText(mNativePointer, nIndex);
    }
    
    /**
     * Uses a native method declared static synchronized, which locks the HslApp class object, not
     * mLock.
     */
    public void onDrawThumbnail(Bitmap bitmap, int nPageNumber, int nWidth, int nHeight) {
        nativeDrawThumbnail(mNativePointer, bitmap, nPageNumber, nWidth, nHeight);
    }
    
    /**
     * Takes a slide id; setThumbPageInfo passes a page index to this and to isSlideShowHide.
     */
    public boolean isAnimationTransition(int nSlideID) {
        return nativeIsAnimationTransition(mNativePointer, nSlideID);
    }
    
    public boolean isSlideShowHide(int nSlideID) {
        return nativeIsSlideShowHide(mNativePointer, nSlideID);
    }
    
    public boolean isPreserveSlideMaster(int nIndex) {
        return nativeIsPreserveSlideMaster(mNativePointer, nIndex);
    }
    
    public String getPageGUIDString(int nPageIndex) {
        return nativeGetPageGUIDString(mNativePointer, nPageIndex);
    }
    
    public int GetSlidePageIndexByGuid (String sField) {
    	return nativeGetSlidePageIndexByGuid(mNativePointer, sField);
    }
    
	/**
	 * Only requests a garbage collection from the JVM; the collection may run later or not at all.
	 */
	public void runSystem_gc()
	{	
		System.gc();
	}

	/**
	 * Calls the native finalizer only while the handle is nonzero, so it does nothing after
	 * destroy; the result is always 0.
	 */
	public int B2BFinalizer()
	{
		if (mNativePointer != 0)
		{
			synchronized (mLock)
			{
				nativeFinalizer(mNativePointer);
			}
		}
		return 0;
	}

	public int B2BOpenDocument(String lpszPathName, String lpszPassword, float dpi)
	{
		synchronized (mLock)
		{
			return nativeOpenDocument(mNativePointer, lpszPathName, lpszPassword, dpi);
		}
	}

	public int B2BSaveDocument (String lpszPathName)
	{
		synchronized (mLock)
		{
			return nativeSaveDocument (mNativePointer, lpszPathName);
		}
	}

	public int B2BNewDocument(int nWidth, int nHeight)
	{
		synchronized (mLock)
		{
			return nativeB2BNewDocument(mNativePointer, nWidth, nHeight);
		}
	}

	/**
	 * Allocates and returns a new bitmap fitted to the slide's aspect ratio inside the requested
	 * size, with the engine drawing the page into it under the lock.
	 */
	public Bitmap B2BGetPageShot(int nWidth, int nHeight, int nSlidePageindex, Object objectObjectlist, boolean bMakeProportional,
			boolean bReset, String sSecPwd)
	{
		int m_nSlideWidth, m_nSlideHeight;

		synchronized (mLock)
		{
			// The engine's page size is divided by 1000 with integer division, so a raw value
			// below 1000 becomes 0 and leaves the requested size unscaled.
			m_nSlideWidth = nativeGetSlidePageWidth(mNativePointer) / 1000;
			m_nSlideHeight = nativeGetSlidePageHeight(mNativePointer) / 1000;
		}

		int nBitmapWidth = nWidth;
		int nBitmapHeight = nHeight;

		// Fit the slide's aspect ratio into the requested area
		if ((m_nSlideWidth > 0) && (m_nSlideHeight > 0))
		{
			// The smaller of the width and height ratios is used so the whole slide fits. For
			// example, with a 4000 by 3000 slide and an 800 by 800 request, 0.2 beats 0.2667,
			// giving an 800 by 600 bitmap.
			float fRatio;
			fRatio = (float) nWidth / m_nSlideWidth;
			if (fRatio > (float) nHeight / m_nSlideHeight)
				fRatio = (float) nHeight / m_nSlideHeight;

			nBitmapHeight = (int) (fRatio * m_nSlideHeight);
			nBitmapWidth = (int) (fRatio * m_nSlideWidth);
		}

		// Bitmap.createBitmap throws IllegalArgumentException when either size is zero or
		// negative, for example a zero requested width.
		Bitmap bitmap = Bitmap.createBitmap(nBitmapWidth, nBitmapHeight, Bitmap.Config.ARGB_8888);

		int nLeftCenter = 0;
		int nTopCenter = 0;

		// With the proportional flag, the offsets centre the fitted size in the requested area: in
		// the 800 by 800 example the left offset is 0 and the top offset is 100. Without it both
		// stay 0.
		if (bMakeProportional)
		{
			nLeftCenter = (nWidth - nBitmapWidth) / 2;
			nTopCenter = (nHeight - nBitmapHeight) / 2;
		}

		synchronized (mLock)
		{
			nativeGetPageShot(mNativePointer, bitmap, nSlidePageindex, nBitmapWidth, nBitmapHeight, objectObjectlist, nLeftCenter,
					nTopCenter, bReset, sSecPwd);
		}

		return bitmap;
	}

	/**
	 * Returns the raw engine page size, before the division by 1000 that the B2B page methods
	 * apply.
	 */
	public int GetSlidePageWidth()
	{
		synchronized (mLock)
		{
			return nativeGetSlidePageWidth(mNativePointer);
		}
	}

	public int GetSlidePageHeight()
	{
		synchronized (mLock)
		{
			return nativeGetSlidePageHeight(mNativePointer);
		}
	}

	/**
	 * Same fitting and centring arithmetic as B2BGetPageShot, but it draws into the caller's
	 * bitmap and returns the engine's Object array instead of allocating a bitmap.
	 */
	public Object[] B2BGetPageBitmap(Bitmap bitmap, int nWidth, int nHeight, int nSlidePageindex, boolean bMakeProportional, boolean bReset,
									String sSecPwd)
	{
		int m_nSlideWidth, m_nSlideHeight;

		synchronized (mLock)
		{
			m_nSlideWidth = nativeGetSlidePageWidth(mNativePointer) / 1000;
			m_nSlideHeight = nativeGetSlidePageHeight(mNativePointer) / 1000;
		}

		int nBitmapWidth = nWidth;
		int nBitmapHeight = nHeight;

		// Fit the slide's aspect ratio into the requested area
		if ((m_nSlideWidth > 0) && (m_nSlideHeight > 0))
		{
			float fRatio;
			fRatio = (float) nWidth / m_nSlideWidth;
			if (fRatio > (float) nHeight / m_nSlideHeight)
				fRatio = (float) nHeight / m_nSlideHeight;

			nBitmapHeight = (int) (fRatio * m_nSlideHeight);
			nBitmapWidth = (int) (fRatio * m_nSlideWidth);
		}

		int nLeftCenter = 0;
		int nTopCenter = 0;

		if (bMakeProportional)
		{
			nLeftCenter = (nWidth - nBitmapWidth) / 2;
			nTopCenter = (nHeight - nBitmapHeight) / 2;
		}

		synchronized (mLock)
		{
			return nativeGetPageBitmap(mNativePointer, bitmap, nSlidePageindex, nBitmapWidth, nBitmapHeight, nLeftCenter, nTopCenter,
									bReset, sSecPwd);
		}
	}

	public int B2BGetTotalPage()
	{
		synchronized (mLock)
		{
			return nativeGetTotalPage(mNativePointer);
		}
	}

	public int B2BInsertImage(int nSlidePageIndex, String lpszPath, Bitmap bitmap)
	{
		synchronized (mLock)
		{
			return nativeInsertImage(mNativePointer, nSlidePageIndex, lpszPath, bitmap);
		}
	}

	public int B2BAddPage(int nSlideIndex)
	{
		synchronized (mLock)
		{
			return nativeAddPage(mNativePointer, nSlideIndex);
		}
	}

	/**
	 * Both note getters call the same native with the last flag set to true here and false in
	 * GetSlideNoteString.
	 */
	public String B2BGetSlideNoteString(int nSlideIndex)
	{
		synchronized (mLock)
		{
			return nativeGetSlideNoteString(mNativePointer, nSlideIndex, true);
		}
	}

	public String GetSlideNoteString(int nSlideIndex)
	{
		synchronized (mLock)
		{
			return nativeGetSlideNoteString(mNativePointer, nSlideIndex, false);
		}
	}

	/**
	 * Returns the engine's hyperlink data for the page as an Object array.
	 */
	public Object[] B2BGetHyperLinkInfo(int lPageIndex)
	{
		synchronized (mLock)
		{
			return nativeGetHyperLinkInfo(mNativePointer, lPageIndex);
		}
	}

	public void modifiedNotify()
	{
		if (mListener == null)
		{
			return;
		}
		mListener.onModifiedNotify();
	}

	public boolean isRTLLayout()
	{
		if (mListener == null)
		{
			return false;
		}
		return mListener.isRTLLayout2();
	}

	/**
	 * Records three view ids with the frame listener, then applies them in one executeUpdateView
	 * call; without a frame listener all four calls do nothing.
	 */
	public void updateUI()
	{
		updateView(5);
		updateView(11);
		updateView(8);
		executeUpdateView();
	}

	public void closePopup()
	{
		if (mFrameListener == null)
		{
			return;
		}
		mFrameListener.closePopup2();

	}

	/**
	 * File creation and deletion notices go to the frame listener only.
	 */
	public void makeFileNotify(String filePathName)
	{
		if (mFrameListener == null)
		{
			return;
		}
		mFrameListener.makeFileNotify2(filePathName);

	}

	public void deleteFileNotify(String filePathName)
	{
		if (mFrameListener == null)
		{
			return;
		}
		mFrameListener.deleteFileNotify2(filePathName);

	}

	/**
	 * The status and current page are forwarded unchanged; the STATUS constants above are public
	 * values for this kind of status.
	 */
	public void slideShowStatusNotify(int status, int currentPage)
	{
		if (mListener == null)
		{
			return;
		}
		mListener.onSlideShowStatus(status, currentPage);
	}
	
    /**
     * Reads and sets another engine's handle stored in this engine; neither call takes the lock.
     */
    public long GetOutlineEngineHandle() {
        return nativeGetOutlineEngineHandle(mNativePointer);
    }

    public void setOutlineEngineHandle(long handle) {
        nativeSetOutlineEngineHandle(mNativePointer, handle);
    }

	public void SetBasicThemeName(String strThemeName) {
		synchronized (mLock) {
			nativeSetBasicThemeName(mNativePointer, strThemeName);
		}
	}

    /**
     * init and fini are instance natives; all other native methods are static and take the engine
     * handle as their first argument.
     */
    private native long init();
    private native int fini(long nNativePointer);
    
    private native static long nativeCreateAction(long nNativePointer, int nActionID);
    private native static void nativeReleaseAction(long nNativePointer, long nActionPointer);

    private native static int nativeInitialize(long nNativePointer);
    private native static int nativeInitialize(long nNativePointer, float dpi, int nBaseZoomRatio, boolean bCreateFont, boolean bReadOnly);
    private native static boolean nativeBeginUndoRecord(long nNativePointer);
    private native static boolean nativeEndUndoRecord(long nNativePointer);
    private native static boolean nativeExecuteAction(long nNativePointer, long nActionPointer, long nParameterSetPointer);
    private native static boolean nativeExecuteActionWithId(long nNativePointer, int nActionID);
    /**
     * Declared with a long action parameter; onCommandAction widens its int id to match.
     */
    private native static boolean nativeCommandAction(long nNativePointer, long uiAction);
    private static native boolean nativeIsEnabledAction(long nNativePointer, long nCode);
    private static native boolean nativeIsCheckControlAction(long nNativePointer, long hActionContext);
    private static native void nativeExitTextEdit(long nNativePointer);
    private native static long nativeCreateFrame(long nNativePointer, boolean create);
    /**
     * Parameter names here differ from those of open's arguments; values are matched by position
     * only.
     */
    private native static int nativeOpen(long nNativePointer, String strPath, String strTemplatePath, String strLockPath, String strReadPassword,
            boolean bRevisionControl);
    private native static int nativeSave(long nNativePointer, String strPath, String strCheckOption, String strEncryptPassword, String strTitle,
            String strFileType, String strVersion);
    private native static boolean nativeNewDocument(long nNativePointer);
    private native static boolean nativeCreateTempBackupFile(long nNativePointer);
    private native static String nativeGetTempBackupFilePath(long nNativePointer);
    private static native boolean nativeExecuteFrameGroupUIAction(long nNativePointer, int nUIContextType, int nActionID, int nFlag);
    private static native boolean nativeExecuteFrameColorChangeAction(long nNativePointer, int nUIContextType, long nParameterSetPointer);
    private static native boolean nativeGetFrameActionColorSet(long nNativePointer, int nUIContextType, long nColorPointer);
    private static native boolean nativeSetFrameActionColorEmpty(long nNativePointer, int nUIContextType);
    private static native boolean nativeExecuteFontFaceNameAction(long nNativePointer, String fontName);
	private native static boolean nativeIsReadOnly(long nNativePointer);
	private native static boolean nativeIsAutoSaveModified(long nNativePointer);
	private native static String nativeGetDocumentPath(long nNativePointer);	
	private native static void nativeSetDocumentPath(long nNativePointer, String strPath);
    private native static void nativeLoadViewProperty(long nNativePointer, boolean bEnablePrintGridLine);
    private native static int  nativeGetActiveViewStyle(long nNativePointer);
    private native static void nativeSetViewProperty(long nNativePointer, int nViewPropertyIndex, int nValue);
    private native static void nativeSetFocusView(long nNativePointer, int nViewStyle);
    private native static void nativeRunShowUpdateLoadPageAllView(long nNativePointer);
    private native static String nativeGetSlidePageTitle(long nNativePointer, int pageindex);
    private native static int nativeGetSlidePageIndex(long nNativePointer, String strSlideTitle);
    private native static int nativeGetSelectShapeCount(long nNativePointer);
    private native static String nativeGetSlideID(long nNativePointer, int nIndex);
    private native static int nativeGetSlidePageCount(long nNativePointer);
    private native static int nativeGetShapeStyleTileImage(long nNativePointer, Object bitmap, int nStyleindex, int nPartialMode, int nConnectorMode, float fRatio);
    private native static boolean nativeIsSelectedSingleChart(long nNativePointer);
    private native static boolean nativeGetChartQuickLayoutTileImage(long nNativePointer, Object bitmap, int type, int nlongIndex, int nConnectorMode, int nAnimationType, int nAnimationIndex);
    private native static boolean nativeGetChartSeriesChangeColorTileImage(long nNativePointer, Object bitmap, int colorIndex, int nConnectorMode, int nAnimationType, int nAnimationIndex);
    private native static boolean nativeGetChartStyleTileImage(long nNativePointer, Object bitmap, int drawtype, int hanjaMode, int nConnectorMode, int nAnimationType, int nAnimationIndex);
    private native static boolean nativeGetChartElementStatus(long nNativePointer, int id);
    private native static int nativeGetChartIndex(long nNativePointer, int id);
    private native static int[] nativeGetChartFormIndexes(long nNativePointer);
    private native static boolean nativeSelectChartForm(long nNativePointer, int index);
    private native static int nativeGetSelectedChartForm(long nNativePointer);
    private native static boolean nativeIsEnableChartAxis(long nNativePointer);
    private native static boolean nativeIsEnableChartDataLabel(long nNativePointer);
    private native static boolean nativeIsEnableChartBrush(long nNativePointer);
    private native static int nativeGetShapeGlowTileImage(long nNativePointer, Object bitmap, int drawtype, int hanjaMode, int nAnimationType, float fRatio);
    private native static int nativeGetShapeHatchTileImage(long nNativePointer, Object bitmap, int drawtype, int hanjaMode, int nAnimationType);
    private native static int nativeGetSlideStartPageNumber(long nNativePointer);
    private native static void nativeSetGlobalSettingsBool(long nNativePointer, String strSettingName, boolean bValue);
    private native static int nativeAutoSave(long nNativePointer, String strPath);
    private native static int nativeGetCustomShowsCount(long nNativePointer);
    private native static String nativeGetCustomShowsName(long nNativePointer, int index);
    private native static boolean nativeGetDuotoneParameterSet(long nNativePointer, int index, long hParameterSet);
    private native static int nativeGetDuotoneIndex(long nNativePointer, long hParameterSet);
    private native static boolean nativeGetSepiaParameterSet(long nNativePointer, long hParameterSet);
    private native static boolean nativeIsSepiaParameterSet(long nNativePointer, long hParameterSet);
    private native static boolean nativeGetPresetGradientSet(long nNativePointer, int index, long hParameterSet);
    private native static int nativeGetPresetGradientIndex(long nNativePointer, long hParameterSet);
    private native static void nativeSetThemeByOption(long nNativePointer, int nActionID, int nCategory, boolean bPreview);

    private static native int nativeGetFontFaceCode(long nNativePointer, long hParaProperty);
    private static native int nativeGetFontFaceCodeByFontName(long nNativePointer, String strFontName);
    private static native String nativeGetFontParaString(long nNativePointer, String strKey);
    private static native String nativeGetThemeFontName(long nNativePointer, String strFontName, boolean bEA);

    private static native boolean nativeOnDrawBackgroundStyleItem(long nNativePointer, Object bitmap, int type, int itype, int nAnimationType);
    private native static String nativeGetSlideLayoutThumbnailPath(long nNativePointer, int nMasterIndex, int nLayoutIndex, int nWidth, int nHeight);
    private native static String nativeGetSlideLayoutSlideTitle(long nNativePointer, int nMasterIndex, int nLayoutIndex);
    private static native boolean nativeOnDrawGlowItem(long nNativePointer, Object bitmap, int type, int itype, int nAnimationType);
    private static native boolean nativeOnDrawPictureGlowItem(long nNativePointer, Object bitmap, int type, int itype, int nAnimationType, String strFilePath);
    private static native boolean nativeOnDrawGradientItem(long nNativePointer, Object bitmap, int nConnectorMode, int nGradientVariationsIndex, int nVertVarIndex, int nAnimationType);
    private static native boolean nativeOnDrawTextGradientItem(long nNativePointer, Object bitmap, int nConnectorMode, int nGradientVariationsIndex, int nVertVarIndex, int nAnimationType);
    private static native boolean nativeOnDrawWsGradientItem(long nNativePointer, Object bitmap, int nConnectorMode, int nGradientVariationsIndex, int nVertVarIndex, int nAnimationType, boolean bIsBorder);
    private static native boolean nativeOnDrawTableStyleItem(long nNativePointer, Object bitmap, int type, int itype, int nAnimationType, int subType);
    private native static int nativeGetWorkPageBackgroundIndex(long nNativePointer);
    private native static boolean nativeIsUseRuler(long nNativePointer);
    private native static boolean nativeGetShapeDuotoneImage(long nNativePointer, Object bitmap, int duotoneIndex, int nConnectorMode, int nAnimationType);
    private native static boolean nativeIsCleanSlideMaster(long nNativePointer);
    private native static boolean nativeIsKeepSelectedSlideMaster(long nNativePointer);
    private native static boolean nativeIsExistImageStyle(long nNativePointer);
    private static native int nativeGetColorMode(long nNativePointer);
    private static native void nativeInitShapeEditSelection(long nNativePointer);
    private static native Rect nativeGetSelectShapeDeviceBounds(long nNativePointer);
    private native static int nativeGetTableBorderStyleIndex(long nNativePointer);
    private native static boolean nativeGetTableBorderListEanbled(long nNativePointer, int nIndex);
    private native static boolean nativeGetTableBorderListChecked(long nNativePointer, int nIndex);
    private native static boolean nativeIsExistLayoutByMaster(long nNativePointer,int nMasterIndex, int nLayoutPageIndex);
    private native static boolean nativeIsExistReferenceMasterPage(long nNativePointer);
    private native static boolean nativeIsLinkToMediaFile(long nNativePointer);
    private native static boolean nativeIsMemoryLow(long nNativePointer);

    private native static int nativeGetShape3dRotateType(long nNativePointer);
    private native static int[] nativeGetShape3dRotateIndex(long nNativePointer);

    private static native boolean nativeToggleIsChecked(long nNativePointer, int toogleState);
    private static native int nativeGetGradationIndex(long nNativePointer);
    private native static boolean nativeIsEmptyBrush(long nNativePointer);
    private static native int nativeGetSymbolBulletIndex(long nNativePointer);
    private static native int nativeGetNumberBulletIndex(long nNativePointer);
    private static native int nativeGetShapeEffectUIIndex(long nNativePointer, int nType);
    private static native int nativeGetPictureEffectIndex(long nNativePointer, int nType);
    private static native int nativeGetTableStyleIndex(long nNativePointer);
    private static native boolean nativeIsTableSytleOptionChecked(long nNativePointer, int btype);
    private static native int nativeGetShapeStyleIndex(long nNativePointer);
    private static native int nativeGetWordshopFormIndex(long nNativePointer);
    private static native int nativeGetShapeAlignMode(long nNativePointer);
    private static native int nativeGetTextStyleTileImage(long nNativePointer, Object bitmap, int nStyleIndex, int nUseBullet, int nUseNumber, boolean bIsReset);
    private static native int nativeGetTextStyleIndex(long nNativePointer);
    private static native int nativeGetTextEffectUIIndex(long nNativePointer, int nType);
    private static native boolean nativeIsContainTable(long nNativePointer);
    private static native boolean nativeIsContainPicture(long nNativePointer);
    private static native boolean nativeIsContainImage(long nNativePointer);
    private static native boolean nativeIsSelectedOneChart(long nNativePointer);
    private static native boolean nativeIsContainWordshop(long nNativePointer);
    private static native boolean nativeIsContainShape(long nNativePointer);
    private static native boolean nativeIsSelectedInk(long nNativePointer);
    private static native boolean nativeIsSelectedOLEs(long nNativePointer);
    private static native boolean nativeIsOneTableSelected(long nNativePointer);
    private static native boolean nativeIsOverOneCellSelected(long nNativePointer);
    private static native boolean nativeIsOneVideoSelected(long nNativePointer);
    private static native boolean nativeIsOneFlashSelected(long nNativePointer);
    private static native boolean nativeIsOneSoundSelected(long nNativePointer);
    private static native boolean nativeIsOneOleObjectSelected(long nNativePointer);
    
    private static native boolean nativeIsOneTextTypePlaceHolder(long nNativePointer);
    
    
    private static native boolean nativeCreateFontnamesList(long nNativePointer);       
    private static native void nativeResetFontNamesList(long nNativePointer);      
    private static native HslFontNames nativeGetAvailableFonts(long nNativePointer);
    private static native String[] nativeGetCurrentDocUserFonts(long nNativePointer);  
  
    private static native void nativeOnDragStart(long nNativePointer);
    private static native void nativeOnDragEnded(long nNativePointer);    
    private static native void nativeOnDropStart(long nNativePointer);
    private static native void nativeOnDropEnded(long nNativePointer);      
    private static native void nativeSetUserName(long nNativePointer, String userName);
    private static native boolean nativeIsMasterPage(long nNativePointer, int pageindex);
    private static native boolean nativeIsLayoutPage(long nNativePointer, int pageindex);
    private static native long nativeCreateColorPaletteCtrl(long nNativePointer);
	private static native boolean nativeIsHandoutNoteDirectionSlim(long nNativePointer);	
    private static native boolean nativeIsSupportLatin(long nNativePointer, int nScriptType);
    private static native boolean nativeIsSupportEastAsian(long nNativePointer, int nScriptType);
    private static native boolean nativeIsSupportComplexScript(long nNativePointer, int nScriptType);
    private static native int nativeGetColorPaletteRowCount(long nNativePointer);
    private static native int nativeGetColorPaletteColCount(long nNativePointer);    
    private static native long nativeGetColorPaletteRenderColor(long nNativePointer, int nRow, int nCol);
    private static native long nativeGetRenderColor(long nNativePointer, long hColorSet);
    
    private static native boolean nativeGetColorParameterSet(long nNativePointer, int nPickerID, int nColorIndex, long hColorSet);

    private static native int nativeGetEnginePropertyColor(long nNativePointer, int nPropertyID);
    
    private static native boolean nativeGetEnginePropertyColorSet(long nNativePointer, int nPropertyID, long hColorSet);
    
    private static native void nativeSetEnginePropertyColor(long nNativePointer, int nPropertyID, int nColorSet);
    private static native int nativeIsExistShape(long nativeApp, int nLayoutIndex, int nactiveId);
    private static native String nativeGetFormString(long nativeApp, int nLayoutIndex, int type, int index);
    private static native boolean nativeSetSelecetText(long nativeApp, int iStartpage, int iStartidx, int iEndpage, int iEndidx, int type);
    private static native boolean nativeSetSelectTextIndex(long nativeApp, int activeLayout, int index, boolean active, boolean bUpdateView);    
    private static native boolean nativeSetSelectedTextReplace(long nativeApp, String sText);
    private static native int nativeGetWorkingPageIndex(long nativeApp);
    private static native int nativeGetWorkingPageIndexAtNormalView(long nativeApp);
    private static native void nativeSetMultiSelectionMode(long nativeApp);
    private static native void nativeEndMultiSelectionMode(long nativeApp);
    private static native boolean nativeIsMultiSelectionMode(long nativeApp);
    private native static boolean nativeApplyTransition(long nNativePointer, int nkind, int direction, int speed, boolean isAllSlide);
    private native static boolean nativeApplyTransitionDirection(long nNativePointer, int direction);
    private native static boolean nativeApplyTransitionDuration(long nNativePointer, int duration);
    private native static boolean nativeApplyTransitionSoundEmptyOrStop(long nNativePointer, boolean isAllSlide);
    private native static boolean nativeApplyTransitionUserSound(long nNativePointer, String strPath, String strName, boolean isAllSlide);
	private static native boolean nativeApplyAutoTransition(long nNativePointer, boolean bTransition_auto, boolean bTiming_auto, int nTiming);
    private native static int[] nativeGetTransitionInfo(long nNativePointer);
    private static native int[] nativeGetAutoTransitionCheckInfo(long nNativePointer);
    private static native int nativeGetAutoTransitionDelayTime(long nNativePointer);
    private native static boolean nativeGetTransitionIsUseSound(long nNativePointer);
    private native static boolean nativeGetTransitionIsUseSoundIndex(long nNativePointer);
    private native static boolean nativeGetTransitionIsCacheSoundIndex(long nNativePointer);
    private native static int nativeGetTransitionSoundIndex(long nNativePointer);
    private native static boolean nativeGetTransitionIsRepeatSound(long nNativePointer);
	private native static String nativeGetTransitionGetTransitionSoundFileName(long nNativePointer);
	private native static String nativeGetTransitionGetSoundFilePath(long nNativePointer);
	private native static void nativeSetBackupOption(long nNativePointer, boolean bBackup);
	private native static String nativeGetCurrentFontFaceName(long nNativePointer);
	private native static int nativeGetCurrentSlideLayoutIndex(long nNativePointer);
	private native static boolean nativeIsMasterLayoutObject(long nNativePointer, int nObjectID);
	private static native boolean nativeIsHandoutMasterObject(long nNativePointer, int objectID);
    private static native boolean nativeIsHandoutMasterSlidePageInOnePage(long nNativePointer, int nPageIndex);
	private native static boolean nativeIsIntersectSelection(long nNativePointer);
	private native static boolean nativeGetSelectedContentsProperties(long nNativePointer, long hParameterSet);
	private native static boolean nativeSetDefaultFillTypeSet(long nNativePointer, int nFillType, long hParameterSet);
	private native static boolean nativeIsSelectedOneTable(long nNativePointer);
	private native static boolean nativeIsPassWordDoc(long nNativePointer);
	
	private native static int nativeGetConnectionStyle(long nNativePointer);
	private native static String nativeGetDocumentFilePath(long nNativePointer);
	private native static boolean nativeIsUseTimings(long nNativePointer);
	
	private native static boolean nativeIsWriteDecodeFile(long nNativePointer, String strFilePath, String strDocumentPassword);
	private native static boolean nativeCheckReadDecodePassword(long nNativePointer, String strFilePath, String strPassword);
	private native static boolean nativeCheckWriteDecodePassword(long nNativePointer, String strFilePath, String strPassword, String strDocumentPassWord);
	private native static boolean nativeIsDecodeFile(long nNativePointer, String strFilePath);
	private native static boolean nativeIsPptWriteDecodeFile(long nNativePointer, String strFilePath, String strDocumentPassword);
	private native static boolean nativeIsExistWritePassword(long nNativePointer);
	private native static boolean nativeCheckWritePassword(long nNativePointer, String strWritePassword);

	private native static boolean nativeIsNewFileSavePassword(long nNativePointer);

	private native static void nativeRenderSelectThumbnail(long nNativePointer);
	private native static void nativeRenderAllThumbnail(long nNativePointer);
	private native static void nativeResetPage(long nNativePointer, boolean bpageProtectedOnlySlideShow);

	private native static boolean nativeOnDrawSlideThumbnail(long nNativePointer, Object bitmap, int nPageNum, int nWidth, int nHeight);	
	private native static float nativeGetPageRatio(long nNativePointer);
	private native static int nativeGetMasterCount(long nNativePointer);
	private native static String nativeGetMasterName(long nNativePointer, int nIndex);
	private native static boolean nativeDrawSelectShapeOnBitmap(long nNativePointer, Object bitmap, int width, int height);
	private static native boolean nativeOnDrawWordshopStyle(long nNativePointer, Object bitmap, int nDrawnumber, int nConnectorMode, int nAnimationType);
	private static native int nativeGetWordshopStyleIndex(long nNativePointer);
    
	private native static String[] nativeGetUndoList(long nNativePointer);
	private native static String[] nativeGetRedoList(long nNativePointer);
	private native static void nativePrintCancel(long nNativePointer);
	private native static boolean nativeIsAvaliablePrint(long nNativePointer, long hPrintSetting, boolean bShowSpdDlg);
	private native static void nativeRePaint(long nNativePointer);

	private native static void nativeSetFindReplaceSelectBlock(long nativePointer);
	private native static void nativeSetFineReplaceChangeFindText(long nativePointer, String strFindText);

    private native static void nativeUnselectAll(long nativePointer);
    private native static String nativeGetSlideCachePath(long nNativePointer);
    private native static void nativeSetRunningAbort(long nNativePointer, boolean bAbort);
    private native static boolean nativeCloseNativeDocument(long nNativePointer);
	private native static void nativeOnStartPreview(long nNativePointer, boolean bInvalidate);
	private native static void nativeOnEndPreview(long nNativePointer, boolean bInvalidate);
	private native static boolean nativeIsPreviewRun(long nNativePointer);
	private native static void nativeSetPreviewEnabled(long nNativePointer, boolean bEnabled);
	private native static boolean nativeIsPreviewEnabled(long nNativePointer);
	private native static boolean nativeUndo(long nNativePointer, int nIndex);

	private native static void nativeChangeSystemLocale(long nNativePointer);
    private native static boolean nativeIsHideSlide(long nNativePointer);
    private native static void nativeSetUserSound(long nNativePointer, String soundPath);  
    private native static String[] nativeGetUserSoundList(long nNativePointer);
    private native static String nativeGetUserSoundPath(long nNativePointer, String strName);
    private native static int nativeGetUserSoundCacheIndex(long nNativePointer, String strName);
    private static native String[] nativeGetCurrentThemeNameList(long nNativePointer);
    private static native boolean nativeOnDrawCurrentThemeThumbnail(long nNativePointer, Object obj, int nRow, int nCol, int nMasterIndex);
    private static native String nativeGetCurrentPageThemeName(long nNativePointer);

	private static native boolean nativeIsVisibleComment(long nNativePointer);
    private static native String nativeGetSelectedString(long nNativePointer, boolean bSlideTitle);
    private static native int[] nativeGetSelectedTextIndex(long nNativePointer);
    private static native boolean nativeIsDeleteHyperlinkEnabled(long nNativePointer);

    private static native int nativeGetTableDashStyleIndex(long nNativePointer);
    private static native int nativeGetTablePenThicknessIndex(long nNativePointer);
    private static native int nativeGetTableCellMarginIndex(long nNativePointer);

    private native static String nativeSetDocTitle(long nNativePointer, String strFileName, boolean bCopyFile);

    private native static String nativeGetSelectedOleObjectData(long nativePointer, String oleDataPath);
	private native static String nativeGetSelectedOleObjectLinkPath(long nativePointer);
    private native static boolean nativeInsertOleObject(long nativePointer, int index, int startPos, String temporaryPath, String fileExtension);
    
    private native static String nativeGetDocumentTempPath(long nNativePointer);
    private native static String nativeGetDefaultFileName(long nNativePointer);    
    private native static String nativeGetDocumentTitle(long nNativePointer);    
    private native static int nativeGetChartTitleDoubleTab(long nNativePointer);
        
    private native static int nativeDelayLoadSlidePage(long nativePointer);
    private native static String nativeCreateSlidePageThumbnail(long nNativePointer, int nRenderWidth, boolean nForSmartPad);
    
	private native static int[] nativeApplyFreeDrawShapes(long nativePointer);
	private native static void nativeResetFreeDrawShapes(long nativePointer);
	private native static int nativeGetFreeDrawShapesCount(long nativePointer);
	private native static int nativeGetFreeDrawShapesRedoCount(long nativePointer);
	private native static void nativeResetFreeDrawShapesRedo(long nativePointer);
	private native static boolean nativeUndoFreeDraw(long nativePointer);
	private native static boolean nativeRedoFreeDraw(long nativePointer);
	
    private native static boolean nativeGetObjectDefaultFillColor(long nNativePointer, long hColorSet);
    private native static boolean nativeGetObjectDefaultPenColor(long nNativePointer, long hColorSet);
    private native static int nativeGetObjectDefaultPenWidth(long nNativePointer);
    private native static void nativeOnCloseFindDlg(long nNativePointer);
    
    private static native boolean nativeIsPreserveSlideMaster(long nNativePointer, int nIndex);
    
    private static native long nativeGetOutlineEngineHandle(long nNativePointer);
    private static native int nativeSetOutlineEngineHandle(long nNativePointer, long handle);
    
    private native static void nativeSetBasicThemeName(long nNativePointer, String strThemeName);
    
    private native static int nativeFinalizer(long nativeApp);
    private native static int nativeOpenDocument(long nativePointer, String lpszPathName, String lpszPassword, float fDPI);
    private native static int nativeSaveDocument(long nativePointer, String lpszPathName);

    private native static int nativeB2BNewDocument(long nativePointer, int nWidth, int nHeight);
    private native static boolean nativeGetPageShot(long nativePointer, Object bitmap, int nSlidePageindex, int nWidth, int nHeight, Object obj, int nLeftCenter,
            int nTopCenter, boolean bReset, String sSecPwd);
    private native static int nativeGetSlidePageWidth(long nativePointer);
    private native static int nativeGetSlidePageHeight(long nativePointer);
    private native static Object[] nativeGetPageBitmap(long nativePointer, Object bitmap, int nSlidePageindex, int nWidth, int nHeight, int nLeftCenter, int nTopCenter, boolean bReset,
            String sSecPwd);

    private native static int nativeGetTotalPage(long nativePointer);
    private native static int nativeInsertImage(long nativePointer, int nSlideIndex, String lpszPath, Bitmap bitmap);
    private native static int nativeAddPage(long nativePointer, int nSlideIndex);
    private native static String nativeGetSlideNoteString(long nativePointer, int nSlideIndex, boolean bMaster);

    private native static Object[] nativeGetHyperLinkInfo(long nativePointer ,int lPageIndex );
    
    private static native void nativeChangePage(long nativeApp, int nSlideIndex, boolean bpageProtected, boolean bRender, boolean bJobTitle);
    
    private static native void nativeActivate(long nativeApp);
    private static native void nativeUnActivate(long nativeApp);
    private static native long nativeGetActiveFrame(long nativeApp);
    
    private static native String nativeGetPageGUIDString(long nativePointer, int nPageIndex);
    private static native int nativeGetSlidePageIndexByGuid(long nNativePointer, String sField);

    private static native void nativeSetDefaultFont(long nNativePointer, String strFontName);
    private static native int nativeSaveAsDocumentTemp(long nNativePointer, String strTargetPath);
    private static native void nativeDeleteColorPaletteCtrl(long nNativePointer, long hColorPaletteCtrl);
    private static native boolean nativeDocumentModified(long nNativePointer);
    /**
     * static synchronized locks the HslApp class object on each call, which is a different monitor
     * from mLock.
     */
    private static synchronized native int nativeDrawThumbnail(long nNativePointer, Object bitmap, int nPageNumber, int nWidth, int nHeight);
    private static synchronized native String nativeGetSlideNoteText(long nNativePointer, int nIndex);
    private static native String[] nativeGetPageShapeNames(long nNativePointer);
    private static native int nativeGetPageShapeIndexById(long nNativePointer, int uiIDactivecontrol);
    private static native int nativeGetPageShapeIdAt(long nNativePointer, int uiIDctrlq);
    private static native boolean nativeIsAnimationTransition(long nNativePointer, int nSlideID);
    private static native boolean nativeIsSlideShowHide(long nNativePointer, int nSlideID);
    
    /**
     * Implemented by the window or frame host; every call from this class checks for a null
     * listener first.
     */
    public interface FrameListener {
        RectF getFrameRect();
        void updateView2(int nViewID);
        void setZoomComboText(String strText);
        /** Zoom mode 4 is the ZoomFit command's (HslIsEnabledMap). */
        void setFitMode(int mode);
        boolean onKeyEvent(int nKeyCode, KeyEvent event);
        boolean onKeyUpWithModifiers(int nKeyCode, int metaState, KeyEvent event);
        boolean onKeyDownWithModifiers(int nKeyCode, int metaState, KeyEvent event);
        void executeUpdateView2();
        void activateFrame();
        void closePopup2();
        void updateImmediately2();
        void setContextMenuId(int nContextType);
        void setFrameTabVisible(boolean bVisible);
        void setPageNumber(int page);
        void updatePageInfo2(String strContent);
        void showViewWithText(View view, String strText);
        Point getAbsolutePoint();
        boolean isPhoneUIType2();
        boolean isSimpleUIType2();
        void onShowNoteTextView2();
        void makeFileNotify2(String filePathName);
        void deleteFileNotify2(String filePathName);
        boolean isNoteVisible();
        void clearUserSelectedTab2();
        
        String getLocalizedString( String key );
        void onBackPressed2();
        void onWindowClosed();
        boolean isActiveWindow();
        boolean isFullScreen();
        void hideView(int layerIndex);
    }
    
    /**
     * Stored by setAutoSaveListener and returned by getAutoSaveListener; autoSave goes straight to
     * the engine without it.
     */
    public interface AutoSaveListener {
        String getAutoSavePath();
        String getAutoSaveName();
        void setAutoSavePath(String path);
        boolean isAutoSaveRequired(String strPassword);
        void onAutoSaveDone(String strPath);
    }
    
    /**
     * onDocumentClosed is sent from both closeDocument and registerFonts, and onFrameActivated
     * from activeFrame.
     */
    public interface ServiceListener {
    	
    	void onFrameActivated();
    	
    	void onDocumentClosed();
    }

    /**
     * Receiver for application-level events; relays in this class return defaults when it is not
     * set.
     */
    public interface AppListener {
        void onRegisterFonts();
        boolean onStartDrag2(View shadowView, Bitmap bitmap, boolean bSimpleSelect);
        void onModifyFlagChanged(boolean bModify);        
        boolean isRTLLayout2();        
        void onModifiedNotify();        
        void onInitLayout(int nLayout);        
        void onHyperlinkClicked2(int nType, String strAddress);
        void onMessageBox(String strMessage, String strCaption, int nFlag);
        boolean isLookUpHanja2(String strText, boolean bIsEndLookUp);
        boolean inputHanja2(String strHanja);
        boolean isUnMountedMedia2();
        String createEditorViewPageCache2(int nSlideIndex);
        boolean insertVideoFile2(String strFilePath, boolean isMuteOption);
        void applyFreeDraw2();
        int getActiveLayout2();
        void onIdle2();
        void onInitIdleTimerThread2();
        void onSuspendLoadPage2();
        void updateLayout2(int visibility);
        void setFrameCaption2();
        void setRunningAbort2(boolean bAbort);
        void setLivePreview2(boolean bEnablePreview);
        void requestAudioFocus2();
        void setProgressingUpdateView2(int nTaskId);
        String getStringLoading2();
        void onTextEditorEnabled2(boolean bOpen);
        void onEndDrag2();
        boolean onDragDropped2(ClipData clipData, boolean bSimpleSelect);
        void closeDocument2();
        void setActiveLayout2(int nActiveLayout);
        void runShow2(int nTurn);
        void quitRunShow2(); 
        void runPreviewAnimation2();
        void quitPreviewAnimation2();
        void readyQuitRunShow2();
        boolean isSupportDual2();
        void runPlayShow2();
        void quitPlayShow2();
        void inkSaveDlgForQuitShow2();
        void updateFrameLayout2();
        void setEditViewVisibility(int i);
        boolean isRunShow2();
        HslSlideShowRunShowView getRunShowView2();
        void changePage2(int currentPage);        
        boolean isOnAnimationDlg2();    
        boolean executeActionApp2(int nActionId);        
        boolean runActor2(String userText);
        int getFreeDrawMode2();
        boolean isBranoniaNonPaidUser2();        
        boolean isEnableMessageBox2();
        void onOleObjectActivated();
        void onDirtyThumbnail2(String strJobTitle, int nIndex);
        void onSlideShowStatus(int status, int currentPage);
        void onProgressStatus(int nStatus, int nStart, int nEnd);
    }
    
	/**
	 * startTransition receives the first three values of getTransitionInfo as type, subtype and
	 * total frame count, and isTransitionRunning answers isTransitionPlaying.
	 */
	public interface PreviewTransitionListener {
		void startTransition(int type, int subtype, int nTotalFrame);
		void onTransitionEnd();
		boolean isTransitionRunning();
	}
}
