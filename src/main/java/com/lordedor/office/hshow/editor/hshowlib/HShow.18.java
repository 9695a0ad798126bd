package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.recognize.RecognizeController;
import java.util.Locale;

/**
 * Activity hosting the slide editor. Drawing and thumbnail requests go to mHslApp, and free-draw
 * state goes to whichever edit layout the current UI type uses.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener,
        IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback
{
    private HslApp mHslApp = null;
    private int mContextMenuShape;
    private int mLastSlideMasterLayoutObjectAID;
    private HslLayoutManager mLayoutManager = null;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity. Free-draw
     * undo and redo post delayed message 14 through it.
     */
    private Handler mActivityHandler = new Handler(new ActivityMessageCallback());

    // pen
    /// recognize
    private RecognizeController mRecognize = null;
    /**
     * Kept in step with mRecognize. Turning detect mode on un-suspends the recognizer, and every
     * other path suspends it.
     */
    private boolean mFreeDrawShapeDetectMode = false;
    /// properties
    private boolean mIsValidFreeDrawOutlineColorSet = false;
    /**
     * While false, getFreeDrawOutlineWidth asks the engine for its default pen width instead of
     * using mFreeDrawOutlineWidth.
     */
    private boolean mIsValidFreeDrawOutlineWidth = false;
    private HncParameterSet mFreeDrawFillColorSet = null;
    private HncParameterSet mFreeDrawOutlineColorSet = null;
    private float mFreeDrawOutlineWidth = 914400.0f;

    /**
     * The order of these constants is the contract with trackingToolTip: the int it receives is
     * used as an ordinal. Reordering or inserting a constant changes which tooltip each caller
     * gets.
     */
    enum TrackerType{
        EndTracking,
        TranslationTracking,
        ScaleTracking,
        RotationTracking,
        ChartTracking,
        SmartTagPasteSource,
        SmartTagPasteTarget,
        SmartTagPasteOnlyText,
        OnTracking};

    @Override
    public void trackingToolTip(int type, Point pos, Point screenScroll, Rect tableSelectionRect, RectF rectf, float angle) {
        if (mLayoutManager == null)
            return;

        // A type outside 0..8 throws ArrayIndexOutOfBoundsException here.
        TrackerType trackerType = TrackerType.values()[type];
        // Mid-drag updates with OnTracking leave the current tooltip as it is.
        if(trackerType == TrackerType.OnTracking){
            return;
        }

        if(trackerType == TrackerType.EndTracking){
            ToolTip.hide();
            return;
        }


        String orgMsg = "";
        switch(trackerType) {
            case TranslationTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION);
            }
            break;
            case ScaleTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_SCALE);
            }
            break;
            case RotationTracking:
            {
                orgMsg = getResources().getString(R.string.IDS_TRACKINGTOOLTIP_FORMAT_ROTATION);
            }
            break;
            case ChartTracking:
            {
                // Chart tracking shows only the angle argument, with two decimals.
                orgMsg = "%.2f";
            }
            break;
            default:
                break;
        }

        String unit = GetUnitString();
        // The caller's RectF is converted in place by LogicalToCm, so the caller sees the
        // converted values afterwards.
        rectf.left = LogicalToCm(rectf.left);
        rectf.top = LogicalToCm(rectf.top);
        rectf.right = LogicalToCm(rectf.right);
        rectf.bottom = LogicalToCm(rectf.bottom);

        String showMsg = "";
        switch(trackerType) {
            case TranslationTracking:
            {
                // Locale.US keeps '.' as the decimal separator whatever the device locale is. Each
                // value is followed by its unit string.
                showMsg = String.format(Locale.US, orgMsg, rectf.left, unit, rectf.top, unit);
            }
            break;
            case ScaleTracking:
            {
                // RectF.width() and height() are right - left and bottom - top, which go negative
                // when a handle is dragged past the opposite edge.
                showMsg = String.format(Locale.US, orgMsg, Math.abs(rectf.width()), unit, Math.abs(rectf.height()), unit);
            }
            break;
            case RotationTracking:
            {
                showMsg = String.format(Locale.US, orgMsg, angle);
            }
            break;
            case ChartTracking:
                showMsg = String.format(Locale.US, orgMsg, angle);
                break;
            case SmartTagPasteSource:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_ORIGINAL);
            }
            break;
            case SmartTagPasteTarget:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_CURRENT);
            }
            break;
            case SmartTagPasteOnlyText:
            {
                showMsg = getResources().getString(R.string.IDS_TOOLTIP_SMARTTAG_ONLY_TEXT);
            }
            break;
            default:
                break;
        }

        PointF offset = new PointF(0.0f,0.0f);
        switch(trackerType) {
            case TranslationTracking:
            case ScaleTracking:
            case RotationTracking:
            case ChartTracking: {
                // Measured on the final message so the box can be centred on the point.
                Size tooltipSize = ToolTip.getSize(showMsg);
                int height = tooltipSize.getHeight();
                int width = tooltipSize.getWidth();
                // Centres the tooltip horizontally and lifts it three tooltip heights above the
                // point. Example: scroll point (500, 300) with a 120 x 40 tooltip gives offset
                // (440, 180).
                offset.set(screenScroll.x - width / 2, screenScroll.y - height - height * 2);
            }
            break;
            case SmartTagPasteSource:
            case SmartTagPasteTarget:
            case SmartTagPasteOnlyText:{

                // Smart-tag tooltips are anchored directly at the scroll point, with no centring.
                offset.set(screenScroll.x, screenScroll.y);

            }
            break;
            default:
                break;
        }

        ToolTip.ToolTipPosition toolTipPosition = ToolTip.createNewPosition();
        toolTipPosition.setGravity(Gravity.TOP|Gravity.LEFT);
        toolTipPosition.setOffsetX((int)offset.x);
        toolTipPosition.setOffsetY((int)offset.y);
        // The offset is measured from the left edge with Gravity.LEFT, so RTL mirroring is
        // switched off.
        toolTipPosition.setIgnoreRTL(true);
        toolTipPosition.setTimeOut(0);
        offset.offset(pos.x, pos.y);
        // Attached to the child the layout manager currently displays.
        ToolTip.showEx(mLayoutManager.getChildAt(mLayoutManager.getDisplayedChild()), showMsg, toolTipPosition);
    }

    /**
     * Dismisses popups only while a context menu is open. Returns quietly if the frame engine or
     * popup manager does not exist yet.
     */
    public void clearContextMenu() {
        if(FrameEngine.getInstance()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager().hasContextMenu())
            FrameEngine.getInstance().getPopupManager().requestAllDismiss();
    }

    /**
     * Like clearContextMenu, but also zeroes mContextMenuShape. If the frame engine or popup
     * manager is null it returns early, and mContextMenuShape keeps its value.
     */
    public void resetContextMenu() {
        if(FrameEngine.getInstance()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager()==null)
            return;
        if(FrameEngine.getInstance().getPopupManager().hasContextMenu())
            FrameEngine.getInstance().getPopupManager().requestAllDismiss();
        mContextMenuShape = 0;
    }

    public int getLasterSlideMasterLayoutObjectAID() {
        return mLastSlideMasterLayoutObjectAID;
    }

    public void setLasterSlideMasterLayoutObjectAID(int designID) {
        this.mLastSlideMasterLayoutObjectAID = designID;
    }

    /**
     * This and the following draw and query helpers delegate to mHslApp. Without it they log and
     * return false, null, or -1.
     */
    public boolean onDrawBackgroundStyleItem(Bitmap bitmap, int nBackgroundFillIndex,
                                             int layoutType, int backgroundType) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawBackgroundStyleItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawBackgroundStyleItem(bitmap, nBackgroundFillIndex, layoutType, backgroundType);
    }

    public String GetSlideLayoutThumbnailPath(int resourceID, int widthPixels, int heightPixels, int height) {
        if( mHslApp == null ) {
            Log.d("HShow", "GetSlideLayoutThumbnailPath() mHslApp is null");
            return null;
        }
        return  mHslApp.GetSlideLayoutThumbnailPath(resourceID, widthPixels, heightPixels, height);
    }

    public String GetSlideLayoutSlideTitle(int widthPixels, int heightPixels) {
        if( mHslApp == null ) {
            Log.d("HShow", "GetSlideLayoutSlideTitle() mHslApp is null");
            return null;
        }
        return  mHslApp.GetSlideLayoutSlideTitle(widthPixels, heightPixels);
    }

    @Override
    public boolean onDrawGlowItem(Bitmap bitmap, int backgroundFillIndex, int p, int type) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawGlowItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawGlowItem(bitmap, backgroundFillIndex, p, type);
    }

    @Override
    public boolean onDrawPictureGlowItem(Bitmap bitmap, int backgroundFillIndex, int p, int type, String url) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawPictureGlowItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawPictureGlowItem(bitmap, backgroundFillIndex, p, type, url);
    }

    @Override
    public boolean onDrawGradientItem(Bitmap bitmap, int backgroundFillIndex, int layoutType, int backgroundType, int p) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawGradientItem(bitmap, backgroundFillIndex, layoutType, backgroundType, p);
    }

    public boolean onDrawTextGradientItem(Bitmap bitmap, int textStyle, int backgroundFillIndex, int layoutType, int backgroundType) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawTextGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawTextGradientItem(bitmap, textStyle, backgroundFillIndex, layoutType, backgroundType);
    }

    public boolean onDrawWsGradientItem(Bitmap bitmap, int backgroundFillIndex, int presetEnum, int presetIndex, int style, boolean theme) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawWsGradientItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawWsGradientItem(bitmap, backgroundFillIndex, presetEnum, presetIndex, style, theme);
    }

    public boolean onDrawTableStyleItem(Bitmap bitmap, int layoutType, int idx, int x, int y) {
        if( mHslApp == null ) {
            Log.d("HShow", "onDrawTableStyleItem() mHslApp is null");
            return false;
        }
        return  mHslApp.onDrawTableStyleItem(bitmap, layoutType, idx, x, y);
    }

    public int getWorkPageBackgroundIndex() {
        if( mHslApp == null ) {
            Log.d("HShow", "getWorkPageBackgroundIndex() mHslApp is null");
            return -1;
        }
        return  mHslApp.getWorkPageBackgroundIndex();
    }


    /**
     * Commits pending strokes through the engine and records each returned shape ID in the active
     * edit layout. A null array means nothing is recorded.
     */
    public void applyFreeDrawShapes() {
        if( mHslApp != null ) {
            int[] ids = mHslApp.applyFreeDrawShapes();
            if( ids != null ) {
                for( int i = 0; i < ids.length; i++ ) {
                    addFreeDrawShapeID(ids[i]);
                }
            }
        }
    }

    public void requestAudioFocus()
    {
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are reported back to this activity through OnAudioFocusChangeListener.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Always leaves shape-detect mode and suspends mRecognize, even when nShow is false.
     * mRecognize must be non-null here.
     */
    public void showRecognizeView(boolean nShow) {
        mFreeDrawShapeDetectMode = false;
        mRecognize.setSuspended(true);
        if (nShow) {
            if (mLayoutManager != null){
                if (mLayoutManager.mActivity.isSimpleUIType()) {
                    if (mLayoutManager.mSimpleEditLayout != null) {
                        mLayoutManager.mSimpleEditLayout.showRecognizeView();
                    }
                } else if (mLayoutManager.mEditLayout != null) {
                    mLayoutManager.mEditLayout.showRecognizeView();
                }
            }

            // Pushes the current fill, outline and width settings after the recognize view is
            // shown.
            setFreeDrawProperty();
        }
    }

    public void setFreeDrawMode(int mode) {
        // Pending strokes are committed before the mode changes so they are recorded under the old
        // mode.
        applyFreeDrawShapes();
        if (mLayoutManager != null) {
            mLayoutManager.setFreeDrawMode(0, mode);
        }
    }

    public void setFreeDrawShapeDetectMode(boolean mode) {
        // Ignored while free-draw mode is 0. Otherwise the recognizer runs only while mode is
        // true.
        if (getFreeDrawMode() != 0) {
            applyFreeDrawShapes();
            mRecognize.setSuspended(!mode);
            mFreeDrawShapeDetectMode = mode;
        }
    }

    // The simple UI and the regular UI each keep their own free-draw layout.
    public int getFreeDrawMode() {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.getFreeDrawMode();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.getFreeDrawMode();
            }
        }
        // 0 when no layout is available for the current UI type.
        return 0;
    }

    public int getFreeDrawShapeCount(int pageIndex) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.getFreeDrawShapesCount(pageIndex);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.getFreeDrawShapesCount(pageIndex);
            }
        }
        return 0;
    }

    public int getFreeDrawPageCount() {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.getFreeDrawPageCount();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.getFreeDrawPageCount();
            }
        }
        return 0;
    }

    /**
     * Sum of the engine's committed and redo shape counts plus the active layout's own count.
     * Example: 3 + 1 + 2 = 6.
     */
    public int getFreeDrawAllShapeCount() {

        int ret = 0;
        if (mHslApp != null) {
            ret += mHslApp.getFreeDrawShapesCount();
            ret += mHslApp.getFreeDrawShapesRedoCount();
        }

        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    ret += mLayoutManager.mSimpleEditLayout.getFreeDrawAllShapeCount();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                ret += mLayoutManager.mEditLayout.getFreeDrawAllShapeCount();
            }
        }

        return ret;
    }

    public int getFreeDrawPageIndex(int index) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.getFreeDrawPageIndex(index);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.getFreeDrawPageIndex(index);
            }
        }
        // Falls back to 0 when no layout is available, which is also a valid page index.
        return 0;
    }

    public int getFreeDrawShapeID(int nPageIndex, int nShapeIndex) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.getFreeDrawShapeID(nPageIndex, nShapeIndex);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.getFreeDrawShapeID(nPageIndex, nShapeIndex);
            }
        }
        return 0;
    }

    public boolean canChangePage(boolean isNext) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    return mLayoutManager.mSimpleEditLayout.canChangePage(isNext);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                return mLayoutManager.mEditLayout.canChangePage(isNext);
            }
        }
        // Without a layout no page change is allowed.
        return false;
    }

    public void changePage(boolean isNext) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.changePage(isNext);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.changePage(isNext);
            }
        }
    }

    public boolean isFreeDrawShapeDetectMode() {
        return mFreeDrawShapeDetectMode;
    }

    public void addFreeDrawShapeID(int id) {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.addFreeDrawShapeID(id);
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.addFreeDrawShapeID(id);
            }
        }
    }

    public void resetFreeDrawData() {
        // Committing first sends pending strokes to the engine. The engine reset and the layout
        // reset then clear them along with everything else.
        applyFreeDrawShapes();
        if (mHslApp != null) {
            mHslApp.resetFreeDrawShapes();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.resetFreeDrawShapesData();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.resetFreeDrawShapesData();
            }
        }
    }

    public int getFreeDrawUndoCount() {
        // Undo count is the engine's committed shapes plus the layout's own undo count. Redo count
        // is built the same way from the redo side.
        int undoCount = 0;
        if (mHslApp != null) {
            undoCount = mHslApp.getFreeDrawShapesCount();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    undoCount += mLayoutManager.mSimpleEditLayout.getFreeDrawUndoCount();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                undoCount += mLayoutManager.mEditLayout.getFreeDrawUndoCount();
            }
        }
        return undoCount;
    }

    public int getFreeDrawRedoCount() {
        int redoCount = 0;
        if (mHslApp != null) {
            redoCount = mHslApp.getFreeDrawShapesRedoCount();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    redoCount += mLayoutManager.mSimpleEditLayout.getFreeDrawRedoCount();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                redoCount += mLayoutManager.mEditLayout.getFreeDrawRedoCount();
            }
        }
        return redoCount;
    }

    public void resetFreeDrawRedo() {
        // Clears redo history on both sides so the engine and layout counts stay matched.
        if (mHslApp != null) {
            mHslApp.resetFreeDrawShapesRedo();
        }
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.resetFreeDrawShapesRedoData();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.resetFreeDrawShapesRedoData();
            }
        }
    }

    public boolean undoFreeDraw() {
        if (mHslApp != null && mHslApp.undoFreeDraw()) {
            if( mActivityHandler != null )
            {
                // Removing any pending message 14 first means rapid undo or redo presses leave
                // only one message. It fires 1 second after the last press, carrying the working
                // page index as arg1.
                mActivityHandler.removeMessages(14);
                Message m = mActivityHandler.obtainMessage(14, mHslApp.getWorkingPageIndex(), 0);
                mActivityHandler.sendMessageDelayed(m, 1000);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors an engine undo in the active layout by dropping its last free-draw shape.
     * notifyRedoFreeDraw is the counterpart and adds it back.
     */
    public void notifyUndoFreeDraw() {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.removeLastFreeDrawShape();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.removeLastFreeDrawShape();
            }
        }
    }

    public boolean redoFreeDraw() {
        if (mHslApp != null && mHslApp.redoFreeDraw()) {
            if( mActivityHandler != null )
            {
                mActivityHandler.removeMessages(14);
                Message m = mActivityHandler.obtainMessage(14, mHslApp.getWorkingPageIndex(), 0);
                mActivityHandler.sendMessageDelayed(m, 1000);
            }
            return true;
        }
        return false;
    }

    public void notifyRedoFreeDraw() {
        if (mLayoutManager != null) {
            if (mLayoutManager.mActivity.isSimpleUIType()) {
                if (mLayoutManager.mSimpleEditLayout != null) {
                    mLayoutManager.mSimpleEditLayout.addLastFreeDrawShape();
                }
            } else if (mLayoutManager.mEditLayout != null) {
                mLayoutManager.mEditLayout.addLastFreeDrawShape();
            }
        }
    }

    public HncParameterSet getFreeDrawFillColor() {
        return mFreeDrawFillColorSet;
    }

    /**
     * Fill has no validity flag, so null means both "empty" and "never set".
     */
    public void setFreeDrawFillColorEmpty() {
        mFreeDrawFillColorSet = null;
        setFreeDrawProperty();
    }

    public void setFreeDrawFillColor(HncParameterSet paramSet) {
        mFreeDrawFillColorSet = paramSet;
        setFreeDrawProperty();
    }

    /**
     * An explicit empty outline (null with the flag set) returns null. An unset outline falls back
     * to the engine's default pen color. It also returns null when there is no mHslApp or the
     * engine call fails.
     */
    public HncParameterSet getFreeDrawOutlineColor() {
        if( mIsValidFreeDrawOutlineColorSet ) {
            return mFreeDrawOutlineColorSet;
        } else {
            if( mHslApp != null ) {
                HncParameterSet colorset = new HncParameterSet(32772);
                if( mHslApp.getObjectDefaultPenColor(colorset.handle) ) {
                    return  colorset;
                } else {
                    return  null;
                }
            } else {
                return  null;
            }
        }
    }

    /**
     * Setting the flag makes null an explicit choice, which stops getFreeDrawOutlineColor from
     * falling back to the default.
     */
    public void setFreeDrawOutlineColorEmpty() {
        mFreeDrawOutlineColorSet = null;
        mIsValidFreeDrawOutlineColorSet = true;
        setFreeDrawProperty();
    }

    public void setFreeDrawOutlineColor(HncParameterSet paramSet) {
        mFreeDrawOutlineColorSet = paramSet;
        mIsValidFreeDrawOutlineColorSet = true;
        setFreeDrawProperty();
    }

    /**
     * Order: explicit width, then the engine default, then the stored field value if there is no
     * mHslApp.
     */
    public float getFreeDrawOutlineWidth() {
        if( mIsValidFreeDrawOutlineWidth ) {
            return mFreeDrawOutlineWidth;
        } else {
            if( mHslApp != null ) {
                return mHslApp.getObjectDefaultPenWidth();
            } else {
                return mFreeDrawOutlineWidth;
            }
        }
    }

    public void setFreeDrawOutlineWidth(float width) {
        mFreeDrawOutlineWidth = width;
        mIsValidFreeDrawOutlineWidth = true;
        setFreeDrawProperty();
    }


    /**
     * Clears both validity flags so the outline getters fall back to engine defaults again.
     */
    private void initFreeDrawProperty() {
        mIsValidFreeDrawOutlineColorSet = false;
        mIsValidFreeDrawOutlineWidth = false;
        mFreeDrawFillColorSet = null;
        mFreeDrawOutlineColorSet = null;
        // 7620 * 2.5 = 19050. This differs from the field's initial 914400, so the fallback in
        // getFreeDrawOutlineWidth depends on whether this method has run.
        mFreeDrawOutlineWidth = 7620 * 2.5f;
    }


}
