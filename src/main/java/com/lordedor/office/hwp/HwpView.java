package com.lordedor.office.hwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.FpsTracker;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncTileView;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HwpPresentationView;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.RangeUtil;
import com.lordedor.office.common.TooltipPopup;
import com.lordedor.office.common.TouchOverlay;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as its own InputConnection, so the input method talks to this view directly: composition is
 * kept in composingText and mirrored to the native view, and committed text goes through
 * commitText into viewNative.
 */
@SuppressLint("WrongCall")
public class HwpView extends FrameLayout implements InputConnection {
    /**
     * Fill colour for tiles that renderTile clears, both when feature 4 is disabled and before a
     * full-tile redraw, and for the background of the pinch preview.
     */
    private static final int BACKGROUND_COLOR = Color.argb(255, 224, 224, 224);
    /**
     * Per-axis cap, in pixels per second, applied to each raw fling velocity before clampSpeed
     * merges it into flingVelocityX/Y; getScrollViewport divides by the same value written as a
     * literal.
     */
    private static final int FLING_VELOCITY_LIMIT = 6000;
    /**
     * Cap on the merged fling velocity that clampSpeed produces, so repeated flings in one
     * direction reach at most 14000 per axis.
     */
    private static final int MAX_FLING_VELOCITY_LIMIT = 14000;
    /**
     * Milliseconds by which a caret-scroll message (code 5) is delayed when it is scheduled while
     * onTouchEvent is dispatching to the native view; gestureDelay holds this value only for the
     * length of that dispatch.
     */
    private static final long START_GESTURE_DELAY = 550;
    /**
     * Running incremental page counter, or null. It clears this field in its own onPostExecute,
     * and closeDocument cancels it and waits for it. While it is non-null, updateCurrentPage and
     * PageIndexTask keep its page count, and ScaleRenderTask skips rendering.
     */
    public PageCountTask pageCountTask;
    /**
     * Page lookup task, or null; it clears this field in its own onPostExecute, and closeDocument
     * blocks on get() before dropping it.
     */
    public PageIndexTask pageIndexTask;
    /**
     * Smart-zoom animation built by message 6; isZoomAnimationDone treats a null or ended
     * animation as done, and that result gates the immediate refresh in zoomAt and the check in
     * shouldSmartZoom.
     */
    public AnimationSet zoomAnimation;
    /**
     * Loaded on the first single-character commitText and reused afterwards to turn characters
     * into key events.
     */
    private KeyCharacterMap keyCharMap;
    /**
     * Scale at which renderScaledView last filled scaleBitmap; HncScaleView.onDraw divides the
     * current scale by it to resize the snapshot.
     */
    private float renderScale;
    /**
     * Content width in pixels at renderScale; onDraw uses it to centre the snapshot horizontally
     * when the document is wider than the viewport.
     */
    private int renderX;
    private int renderY;
    /**
     * View-sized ARGB snapshot used during pinch zoom; onScale creates it lazily, and onScaleEnd
     * and releaseResources recycle it and set it to null.
     */
    private Bitmap scaleBitmap;
    /**
     * Which viewport edge the stylus last hovered near, as assigned in onHoverEvent: 0 none, 1
     * left, 2 right, 3 top, 4 bottom. A change of value swaps the pointer icon.
     */
    private int hoverIconState;
    public HwpApp app;
    public HwpViewNative viewNative;
    /**
     * True between stylus hover enter and hover exit; edge scrolling on hover move runs only while
     * it is set.
     */
    private boolean hovering = false;
    /**
     * Text the input method is composing; null or empty means no composition. It is held on the
     * Java side, mirrored to the native view through setComposingText, and committed as real text
     * by finishComposition.
     */
    public String composingText = null;
    /**
     * Visible area in document pixel coordinates: left/top are the scroll offset, and onLayout
     * sets the size from the view size. scrollViewportTo and clampScrollPosition keep left within
     * 0..docWidth-width and top within 0..docHeight-height, or at 0 when the content is smaller.
     */
    public Rect viewport = new Rect();
    /**
     * Last seen configuration orientation; it is 0 until the first onConfigurationChanged, so that
     * first call updates the view.
     */
    private int orientation = 0;
    /**
     * Widest page content in pixels at the current scale, handed to the tile view through
     * TileListener.getDocumentWidth.
     */
    private int pageWidthUnits = 0;
    /**
     * Content width in pixels at the current scale. zoomAt, setZoomPercent, updatePageMetrics and
     * PageCountTask progress refresh it, and it bounds horizontal scrolling and the scroll bar
     * range.
     */
    public int docWidth = 0;
    /**
     * Content height in pixels at the current scale, refreshed together with docWidth; it bounds
     * vertical scrolling and the scroll bar range.
     */
    int docHeight = 0;
    private Rect scaleRect = new Rect();
    /**
     * Current zoom factor, where 1.0 means 100%. The value -1 marks it as unset after construction
     * and openDocument, and updateFitZoom then applies fit zoom; clampScale keeps scale times any
     * factor between 0.25 and 5.
     */
    public float scale = -1.0f;
    /**
     * Fit-to-width zoom computed by updateFitZoom; updateFitZoom compares it with scale to tell
     * whether the view is still at fit zoom.
     */
    private float fitScale = -1.0f;
    /**
     * Page found at the viewport's vertical centre; it is 1 until the first lookup.
     */
    private int currentPage = 1;
    /**
     * Known page count. updateCurrentPage does not raise it from 0 unless the document is
     * read-only; PageCountTask progress and updatePageInfo set it directly.
     */
    private int pageCount = 0;
    /**
     * Fling velocity accumulated across consecutive flings by clampSpeed. It is zeroed when the
     * scroller finishes or message 4 stops it, an onScroll delta of the same sign zeroes its axis,
     * and getScrollViewport widens the tile area in its direction.
     */
    float flingVelocityX = 0.0f;
    float flingVelocityY = 0.0f;
    /**
     * Document-pixel area whose pixels still need drawing. renderTile draws only the part that
     * falls inside the tile being rendered and then subtracts that part; onTilesChanged empties
     * it.
     */
    public Region dirtyRegion = new Region();
    /**
     * Whether the caret should be drawn. setInteractionActive sets it only when interaction is
     * active, there is no selection and the view has focus; a fling clears it, and the end of a
     * scroll animation with no selection sets it.
     */
    private boolean caretVisible = false;
    /**
     * False while a pointer is down, true after an up; TileListener.isSelectionActive requires it
     * to be true.
     */
    public boolean touchUp = true;
    /**
     * Set only by a successful openDocument and cleared by closeDocument; while it is false,
     * onTouchEvent returns false and layout and tile rendering skip native calls.
     */
    public boolean viewReady = false;
    public boolean inLayout = false;
    public boolean inScroll = false;
    /**
     * Set through setDelayLayout; while it is true, onLayout only records the new size and leaves
     * the native layout for a later pass.
     */
    private boolean delayLayout = false;
    /**
     * When true, a pinch redraws from the live tiles on each frame instead of first rendering a
     * snapshot into scaleBitmap.
     */
    public boolean cachedScale = false;
    /**
     * Selects the surface-view renderer over the tile view; the constructor creates children for
     * only one of the two modes, and the drawing paths use the children of the selected mode.
     */
    public boolean useSurface = false;
    private boolean hasFocus = false;
    public boolean autoScroll = true;
    /**
     * Delay used for caret-scroll messages: START_GESTURE_DELAY while onTouchEvent is dispatching
     * to native code, 0 otherwise.
     */
    private long gestureDelay = 0;
    /**
     * Turns on automatic zoom towards the caret while typing; shouldSmartZoom checks it.
     */
    private boolean smartZoom = false;
    /**
     * True during a pinch from the first onScale that passes the 5% threshold until onScaleEnd or
     * message 7. While it is set, scrollViewportTo refuses to move, and refreshes, hover handling
     * and guideline drawing are skipped.
     */
    boolean zooming = false;
    /**
     * Private copy of the latest move event of an edge-scrolling selection drag. Message 9 feeds
     * it back to onTouchEvent every 33 ms, so scrolling goes on while the finger rests near an
     * edge; the copy is recycled whenever it is replaced or the drag ends.
     */
    private MotionEvent lastEvent = null;
    /**
     * Enables edge auto-scroll in the move handler; reset to false when the primary pointer lifts
     * or is cancelled.
     */
    public boolean selectionDrag = false;
    /**
     * Gates whether events reach the gesture and scale detectors; reset to true when the first
     * pointer goes down and when the last pointer leaves.
     */
    public boolean allowGesture = true;
    /**
     * Cleared when a pointer-down hit test returns anything other than 0 or 3, which keeps
     * single-finger events away from the scroll and fling detector.
     */
    private boolean scrollAllowed = true;
    /**
     * Ids of pointers that have been sent onTouchDown and have not yet seen an up or a cancel; a
     * fling, scroll or pinch cancels every one of them through dispatchPointer and empties the
     * list.
     */
    private ArrayList<Integer> activePointers = new ArrayList<>();
    /**
     * Document position of the primary pointer's last down or move, used to measure travel for the
     * long-press slop check.
     */
    private PointF lastTouch = new PointF();
    private boolean layoutFirst = true;
    /**
     * Uptime in milliseconds of the last scroll, zoom or refresh; dispatchTouchEvent drops move
     * events stamped earlier than this.
     */
    public long lastInteraction = 0;
    /**
     * Idle-autosave helper. Key, touch and text input reschedules its save, and switching to a
     * different path in openDocument or saveDocumentAs pauses it first if it is running.
     */
    public HwpAutoSave touchHelper = null;
    private String filePath = null;
    private boolean showFrameStats = false;
    /**
     * Tool type of the first pointer of the last touch event that reached native dispatch.
     */
    private int toolType = 0;
    /**
     * Message codes of native timers posted on timerHandler; clearPendingTasks removes each one.
     */
    public ArrayList<Integer> pendingMessages = new ArrayList<>();
    /**
     * Set while text-to-speech is active; touch input, pre-IME key-downs and drops are then
     * swallowed.
     */
    private boolean speaking = false;
    /**
     * Optional overlay that takes over touch input; draw paints its stroke path on top of the
     * page.
     */
    private TouchOverlay recognizeHandler = null;
    /**
     * Caret bounds in document pixels, used by caret scrolling, smart zoom and message 13.
     */
    public Rect caretRect;
    public Path caretPath;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    public ScaleListener scaleListener;
    public ScaleGestureDetector scaleDetector;
    public KeyMap shortCut;
    public HwpViewListener viewListener;
    public FrameListener frameListener;
    /**
     * Two popups, hidden whenever a fling, a scroll or the start of a pinch cancels the active
     * pointers.
     */
    public TooltipPopup[] tooltipPopups;
    /**
     * Runs MessageCallback for codes 1-13 on the looper of the thread that runs the constructor.
     */
    public Handler uiHandler;
    /**
     * Forwards native timer events through TimerCallback on the same looper.
     */
    public Handler timerHandler;
    /**
     * Step of hover edge scrolling: 20 dp converted to pixels.
     */
    private int edgeMargin;
    /**
     * Platform double-tap slop in pixels; the move handler compares the squared travel distance
     * against it to cancel the long-press timer.
     */
    private int doubleTapSlop;
    /**
     * Longest screen side capped at 1024 pixels, used for both dimensions; for example, a
     * 1080×2400 screen gives 1024 and 1024.
     */
    private int maxBitmapWidth;
    private int maxBitmapHeight;
    public HwpSurfaceView surfaceView;
    public HwpPresentationView presentationView;
    public HncTileView tileView;
    public HncScaleView scaleView;

    /**
     * Builds the child views, gesture detectors, handlers and popups. The attrs argument is not
     * passed on; the scroll-view style supplies the scroll bar attributes.
     */
    public HwpView(Context context, AttributeSet attrs, boolean showFrameStats) {
        super(context, null, android.R.attr.scrollViewStyle);
        // FLAG_HARDWARE_ACCELERATED
        ((Activity) context).getWindow().setFlags(16777216, 16777216);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
        caretRect = new Rect();
        caretPath = new Path();
        // Drives fling and animated scrolls; computeScroll reads it on each frame and moves the
        // viewport by the difference.
        scroller = new Scroller(context, new AccelerateInterpolator(1.0f));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleListener = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        shortCut = new KeyMap();
        viewListener = null;
        frameListener = null;
        tooltipPopups = new TooltipPopup[2];
        tooltipPopups[0] = new TooltipPopup(context);
        tooltipPopups[1] = new TooltipPopup(context);
        uiHandler = new Handler(new MessageCallback());
        timerHandler = new Handler(new TimerCallback());
        touchHelper = new HwpAutoSave(context, this);
        edgeMargin = AndroidUtils.dpToPx(context, 20);
        doubleTapSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(33554432);
        float[] screenSize = AndroidUtils.getPortraitScreenSize(context);
        maxBitmapWidth = (int) Math.min(Math.max(screenSize[0], screenSize[1]), 1024.0f);
        maxBitmapHeight = (int) Math.min(Math.max(screenSize[0], screenSize[1]), 1024.0f);
        int backgroundColor = getResources().getColor(R.color.hwpview_background);
        setBackgroundColor(backgroundColor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // useSurface is read here before anything in the constructor assigns it, so it holds its
        // initial false value and the tile-view branch builds the children.
        if (useSurface) {
            surfaceView = new HwpSurfaceView(context, this, backgroundColor);
            addView(surfaceView, params);
            surfaceView.setSource(new TileListener());
            presentationView = new HwpPresentationView(context);
            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(-1, -1);
            addView(presentationView, fullParams);
        } else {
            // Tile mode: the tile view draws page content through TileListener, the scale view
            // shows pinch previews, and the full-size presentation view on top draws guidelines
            // through SurfaceSource. Children added later draw over earlier ones.
            tileView = new HncTileView(context, backgroundColor);
            addView(tileView, params);
            tileView.setSource(new TileListener());
            scaleView = new HncScaleView(context);
            addView(scaleView, params);
            presentationView = new HwpPresentationView(context);
            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(-1, -1);
            addView(presentationView, fullParams);
            presentationView.setSource(new SurfaceSource());
        }
        this.showFrameStats = showFrameStats;
    }

    private InputMethodManager getImm()
    {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Click actions are left to the touch handling of this view.
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    public KeyMap getShortCut() {
        return shortCut;
    }

    public float getScale() {
        return scale;
    }

    public Rect getViewport() {
        return viewport;
    }

    public Bitmap getScaleBitmap() {
        return scaleBitmap;
    }

    public void setScaleBitmap(Bitmap bitmap) {
        scaleBitmap = bitmap;
    }

    /**
     * Returns the viewport stretched in the direction of the current fling so that tiles ahead of
     * the motion are prepared, then clipped to the document. For example, with width 1000 and
     * flingVelocityX -3000, eased is min(1000 × 0.5, 1000) = 500, so right grows by 500; a zero
     * velocity adds nothing. Stretching happens only on an axis where the document is larger than
     * the viewport.
     */
    public Rect getScrollViewport() {
        Rect viewport = new Rect(this.viewport);
        if (viewport.width() < docWidth) {
            float eased = Math.min(viewport.width() * (Math.abs(flingVelocityX) / 6000.0f), viewport.width());
            if (flingVelocityX < 0.0f) {
                viewport.right = (int) (viewport.right + eased);
            } else {
                viewport.left = (int) (viewport.left - eased);
            }
        }
        if (viewport.height() < docHeight) {
            float eased = Math.min(viewport.height() * (Math.abs(flingVelocityY) / 6000.0f), viewport.height());
            if (flingVelocityY < 0.0f) {
                viewport.bottom = (int) (viewport.bottom + eased);
            } else {
                viewport.top = (int) (viewport.top - eased);
            }
        }
        if (viewport.left < 0) {
            viewport.left = 0;
        }
        if (viewport.top < 0) {
            viewport.top = 0;
        }
        if (viewport.right > docWidth) {
            viewport.right = docWidth;
        }
        if (viewport.bottom > docHeight) {
            viewport.bottom = docHeight;
        }
        return viewport;
    }

    public int getToolType() {
        return toolType;
    }

    public final boolean isScrolling() {
        return !scroller.isFinished();
    }

    public HwpViewNative getViewNative() {
        return viewNative;
    }

    /**
     * Creates this view's native counterpart from the app and registers it as the current one;
     * viewNative stays null, and most methods cannot work, until this has run.
     */
    public void setHwpApp(HwpApp value) {
        app = value;
        viewNative = value.createViewNative();
        value.setCurrentViewNative(viewNative);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        // layoutFirst is set back to true here so that the next unchanged layout pass is skipped.
        if ((changed || !layoutFirst) && viewNative != null && viewReady && !delayLayout && viewListener != null && !viewListener.isLocked()) {
            layoutFirst = true;
            int prevWidth = viewport.width();
            int prevHeight = viewport.height();
            // Caret and selection visibility are captured against the old viewport before
            // resizing, so content that was on screen can be brought back into view after the size
            // changes.
            HwpViewNative.SelectionRect selection = viewNative.getSelectionRect();
            Rect selectionRect = new Rect((int) selection.left, (int) selection.top, (int) selection.right, (int) selection.bottom);
            boolean selectionInView = viewport.contains(selectionRect);
            boolean caretInView = viewport.contains(caretRect) && caretVisible && hasFocus;
            viewport.right = viewport.left + getWidth();
            viewport.bottom = viewport.top + getHeight();
            if (getWidth() <= 0 || getHeight() <= 0) {
                setPresentationViewVisibility(false);
            } else {
                // A visible caret takes priority over a visible selection; both adjustments run
                // only when the new size is positive, and a zero-size view hides the overlay
                // instead.
                if (caretInView) {
                    scheduleCaretScroll();
                } else if (selectionInView) {
                    scrollSelectionIntoView(true);
                }
                setPresentationViewVisibility(true);
            }
            app.activate();
            // autoScroll is off during the native layout so that caret updates it triggers do not
            // schedule scrolling.
            autoScroll = false;
            viewNative.layout(changed, left, top, right, bottom);
            autoScroll = true;
            // If the view grew, or the bottom now lies past the content, message 3 clamps the
            // scroll position back inside the content.
            if (prevHeight < viewport.height() || prevWidth < viewport.width() || viewport.bottom > docHeight) {
                uiHandler.sendEmptyMessage(3);
            }
            updateView();
            if (viewListener != null) {
                viewListener.onReady();
            }
        } else if (changed) {
            viewport.right = viewport.left + getWidth();
            viewport.bottom = viewport.top + getHeight();
            layoutFirst = false;
        }
        super.onLayout(changed, left, top, right, bottom);
        inLayout = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Redraws the presentation overlay, or invalidates the surface. It returns early while the
     * surface renders to its cache, and also when a listener exists and reports not busy.
     */
    public void refreshView() {
        if (useSurface && surfaceView.drawingToCache) {
            return;
        }
        if (viewListener != null && !viewListener.isBusy()) {
            return;
        }
        setPresentationViewVisibility(true);
        if (useSurface) {
            surfaceView.invalidateView();
            return;
        }
        presentationView.invalidate();
    }

    /**
     * Collapses repeated requests into a single pending message 8, whose handler calls
     * refreshView.
     */
    public void scheduleRedraw() {
        uiHandler.removeMessages(8);
        uiHandler.sendEmptyMessage(8);
    }

    /**
     * Rebuilds the tiles and the overlay at once; skipped during a pinch, and without updating
     * lastInteraction in that case.
     */
    public final void refreshTiles() {
        if (useSurface && surfaceView.drawingToCache) {
            return;
        }
        if (!zooming) {
            if (useSurface) {
                surfaceView.invalidateCache();
            } else {
                tileView.updateTiles();
                refreshView();
            }
            lastInteraction = SystemClock.uptimeMillis();
        }
    }

    public final void redrawPresentation() {
        if (!zooming) {
            refreshView();
        }
    }

    /**
     * Like refreshTiles, but the tile refresh and the overlay redraw are scheduled instead of run
     * immediately, and frame listeners are told the state changed (code 0).
     */
    public final void updateView() {
        if (!zooming) {
            if (useSurface) {
                surfaceView.invalidateAll();
            } else {
                tileView.scheduleRefresh();
                scheduleRedraw();
            }
            lastInteraction = SystemClock.uptimeMillis();
            if (frameListener != null) {
                frameListener.onStateChanged(0);
            }
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return isEditable();
    }

    /**
     * For an editable document this view becomes the input connection. inputType and imeOptions
     * are fixed bit sets, and the private option string asks keyboards that read it to turn off
     * emoticon, sticker and GIF input.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        if (isEditable()) {
            editorInfo.inputType = 131073;
            editorInfo.imeOptions = 301989889;
            editorInfo.privateImeOptions = "disableEmoticonInput=true;disableSticker=true;disableGifKeyboard=true;disableSticker=true";
            return this;
        }
        return super.onCreateInputConnection(editorInfo);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Caret visibility follows focus; losing focus hides the caret through
        // setInteractionActive(false).
        hasFocus = gainFocus;
        setInteractionActive(hasFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (touchHelper != null) {
            touchHelper.rescheduleIdleSave();
        }
        if (HwpViewNative.nativeIsEditable(viewNative.nativeHandle)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                return true;
            }
            int[] codePoint = {event.getUnicodeChar()};
            if (codePoint[0] <= 0) {
                return super.onKeyDown(keyCode, event);
            }
            // A pending composition is flushed first (showKeyboard commits it), so the typed
            // character lands after it.
            if (composingText != null && !composingText.isEmpty()) {
                showKeyboard(true);
            }
            String keyText = new String(codePoint, 0, 1);
            return commitText(keyText, keyText.length());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (speaking) {
                return true;
            }
            if (composingText != null && !composingText.isEmpty() && keyCode == KeyEvent.KEYCODE_DEL && event.getMetaState() == 0) {
                return super.onKeyPreIme(keyCode, event);
            }
            if (viewListener != null && viewListener.onKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Extracts the pointer index from bits 8-15 of the action; for example, action 0x0105
     * (pointer-down of the second pointer) gives 1.
     */
    public static int getActionIndex(MotionEvent event) {
        return (event.getAction() & 65280) >> 8;
    }

    /**
     * Cancels one pointer in the native view. For a primary pointer it also ends any
     * edge-scrolling drag and re-enables gestures, and it returns the native result; secondary
     * pointers always return false.
     */
    private boolean dispatchPointer(int pointerId, float x, float y) {
        boolean handled;
        if (isPrimaryPointer(pointerId)) {
            handled = viewNative.onTouchCancel(pointerId, x, y);
            if (lastEvent != null) {
                lastEvent.recycle();
                lastEvent = null;
            }
            selectionDrag = false;
            allowGesture = true;
        } else {
            handled = false;
            viewNative.onTouchCancel(pointerId, x, y);
        }
        if (frameListener != null) {
            frameListener.onStateChanged(0);
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getEventTime() < lastInteraction && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (zooming) {
            return super.onHoverEvent(event);
        }
        int action = event.getAction();
        int actionIndex = getActionIndex(event);
        float hoverX = viewport.left + (int) event.getX();
        float hoverY = viewport.top + (int) event.getY();
        int hoverToolType = event.getToolType(actionIndex);
        if (hoverToolType == 3) {
            if (app != null && viewListener != null && viewListener.isInteracting()) {
                app.setCursor((int) hoverX, (int) hoverY);
            }
        } else if (hoverToolType != 2) {
            return super.onHoverEvent(event);
        }
        // Exit resets the icon and cancels any pending hover scroll, so scrolling stops when the
        // pen leaves.
        if (action != 7) {
            switch (action) {
                case 9:
                    hovering = true;
                    break;
                case 10:
                    hoverIconState = 0;
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
                    uiHandler.removeMessages(10);
                    hovering = false;
                    break;
                default:
                    break;
            }
        } else if (viewport.height() > 50 && viewport.width() > 50 && hovering) {
            // Scroll while the pen hovers near an edge of the viewport.
            int scrollX;
            int edge;
            // Checks run left, right, top, bottom, and a later match overwrites edge, while the x
            // and y steps combine. For example, hovering in the top-left corner gives scrollX =
            // -edgeMargin, scrollY = -edgeMargin and edge = 3.
            if (hoverX < viewport.left + 25) {
                scrollX = -edgeMargin;
                edge = 1;
            } else {
                edge = 0;
                scrollX = 0;
            }
            if (hoverX > viewport.right - 25) {
                scrollX = edgeMargin;
                edge = 2;
            }
            int scrollY;
            if (hoverY < viewport.top + 25) {
                scrollY = -edgeMargin;
                edge = 3;
            } else {
                scrollY = 0;
            }
            if (hoverY > viewport.bottom - 25) {
                scrollY = edgeMargin;
                edge = 4;
            }
            if (edge == 0) {
                PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
            }
            // When the edge changes, only the icon is swapped and the event is reported unhandled;
            // scrolling starts on a later move at the same edge.
            if (edge != hoverIconState) {
                hoverIconState = edge;
                if (hoverIconState == 1) {
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_07");
                } else if (hoverIconState == 2) {
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_03");
                } else if (hoverIconState == 3) {
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_01");
                } else if (hoverIconState == 4) {
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_05");
                }
                return false;
            }
            // At most one scroll message is pending; it fires after 1000 ms and moves by the
            // stored step without hiding the overlay.
            if (scrollX == 0 && scrollY == 0) {
                uiHandler.removeMessages(10);
            } else if (!uiHandler.hasMessages(10)) {
                Message msg = uiHandler.obtainMessage(10, scrollX, scrollY);
                uiHandler.sendMessageDelayed(msg, 1000L);
            }
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Accepting the start is what lets this view receive the drop later.
                return true;
            case DragEvent.ACTION_DROP:
                if (!speaking) {
                    ClipData clipData = event.getClipData();
                    if (clipData != null) {
                        // A drop counts as external when the drag's local state is not this view;
                        // the listener decides whether to consume it.
                        boolean isExternal = event.getLocalState() != this;
                        if (viewListener != null && viewListener.onDrop(clipData, isExternal)) {
                            return true;
                        }
                    }
                }
                break;
            // After any drag ends, the listener is asked to update its layout.
            case DragEvent.ACTION_DRAG_ENDED:
                if (viewListener != null) {
                    viewListener.onLayoutUpdate();
                }
                break;
            default:
                break;
        }
        return super.onDragEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent recognizeEvent = event;
        if (touchHelper != null) {
            touchHelper.rescheduleIdleSave();
        }
        // Returning false before a document is open lets the events fall through to views behind
        // this one.
        if (!viewReady) {
            return false;
        }
        if (speaking) {
            return true;
        }
        // With an overlay active, events at or above/left of pixel 1 are turned into a cancel for
        // the overlay. The same cancel is handed to the base class through a thread that posts
        // back to the UI thread, so it runs after this event finishes. Pointer down and up actions
        // bypass the overlay.
        if (recognizeHandler != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getX() < 1.0f || event.getY() < 1.0f) {
                        recognizeEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), event.getMetaState());
                        final MotionEvent cancelEvent = recognizeEvent;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        HwpView.super.onTouchEvent(cancelEvent);
                                    }
                                });
                            }
                        }).start();
                    }
                    boolean recognized = recognizeHandler.onTouchEvent(recognizeEvent);
                    if (recognized && recognizeHandler.getPath() != null && !recognizeHandler.getPath().isEmpty()) {
                        invalidate();
                    }
                    return recognized;
                default:
                    return super.onTouchEvent(event);
            }
        }
        // Coordinates are moved into document space by adding the viewport offset.
        int action = event.getActionMasked();
        int index = getActionIndex(event);
        int pointerType = event.getToolType(index);
        int pointerId = event.getPointerId(index);
        float evX = viewport.left + event.getX(index);
        float evY = viewport.top + event.getY(index);
        // Squared distance from the last primary position, for example 3 and 4 pixels give 25; it
        // is compared against doubleTapSlop to cancel a long press.
        int pointerRange = Math.abs((int) (evX - lastTouch.x));
        int pointerRange2 = Math.abs((int) (evY - lastTouch.y));
        int pointerDistance = (pointerRange2 * pointerRange2) + (pointerRange * pointerRange);
        // A mouse gets the id -1, or -2 when the secondary button is down, so that only the
        // primary button counts as a primary pointer.
        if (pointerType == 3) {
            pointerId = event.getButtonState() == 2 ? -2 : -1;
        }
        int hitTestResult = 0;
        // When no scroll animation runs, a new pointer first flushes composition (showKeyboard)
        // and asks the native view what lies under it. Any result other than 0 or 3 turns off
        // scroll gestures.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (activePointers.size() == 0) {
                allowGesture = true;
            }
            if (!isScrolling()) {
                showKeyboard(true);
                hitTestResult = viewNative.onTouchHitTestEx(pointerId, evX, evY);
                if (!(hitTestResult == 0 || hitTestResult == 3)) {
                    scrollAllowed = false;
                }
            }
        }
        // Multi-touch goes only to the scale detector, and a single primary pointer only to the
        // scroll detector. Exceptions are logged so that a detector failure does not stop native
        // dispatch.
        try {
            if (allowGesture) {
                if (event.getPointerCount() > 1) {
                    scaleDetector.onTouchEvent(event);
                } else if (scrollAllowed && isPrimaryPointer(pointerId)) {
                    gestureDetector.onTouchEvent(event);
                }
            }
        } catch (Exception e) {
            Log.e("Hwp", "onTouch Exception" + e);
        }
        // A copy is needed because the framework recycles the original event after dispatch;
        // message 11 carries the copy.
        MotionEvent messageEvent = MotionEvent.obtain(event);
        Message message11 = uiHandler.obtainMessage(11, messageEvent);
        // Native dispatch is skipped while a pinch is actually in progress or the scroller is
        // still animating. gestureDelay is raised for the length of dispatch so caret scrolls
        // triggered by native callbacks wait 550 ms.
        if ((!zooming || !scaleDetector.isInProgress()) && scroller.isFinished()) {
            gestureDelay = START_GESTURE_DELAY;
            toolType = event.getToolType(0);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchUp = false;
                    if (!activePointers.contains(pointerId)) {
                        activePointers.add(pointerId);
                    }
                    if (isPrimaryPointer(pointerId)) {
                        viewNative.onTouchDown(pointerId, evX, evY);
                        if (viewListener != null) {
                            viewListener.onDrawComplete();
                        }
                    } else {
                        viewNative.onTouchDown(pointerId, evX, evY);
                    }
                    if (frameListener != null) {
                        frameListener.onStateChanged(0);
                    }
                    // A primary down on hit result 1 or 3 starts a 1.5 s long-press timer (message
                    // 11); moves beyond the slop, ups and cancels remove it.
                    if ((hitTestResult == 1 || hitTestResult == 3) && isPrimaryPointer(pointerId)) {
                        uiHandler.removeMessages(11);
                        uiHandler.sendMessageDelayed(message11, 1500L);
                    }
                    lastTouch.set(evX, evY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchUp = true;
                    uiHandler.removeMessages(11);
                    // Ups are forwarded only for pointers whose down was forwarded, which keeps
                    // native down/up pairs balanced after a gesture cancelled them.
                    if (activePointers.contains(pointerId)) {
                        if (isPrimaryPointer(pointerId)) {
                            viewNative.onTouchUp(pointerId, evX, evY);
                            if (viewListener != null) {
                                viewListener.onLongPressEnd(evX, evY);
                            }
                            if (lastEvent != null) {
                                lastEvent.recycle();
                                lastEvent = null;
                            }
                            selectionDrag = false;
                            allowGesture = true;
                        } else {
                            viewNative.onTouchUp(pointerId, evX, evY);
                        }
                        if (frameListener != null) {
                            frameListener.onStateChanged(0);
                        }
                        activePointers.remove(Integer.valueOf(pointerId));
                    }
                    // After a primary up with no scroll or pinch running, the overlay is redrawn.
                    if (isPrimaryPointer(pointerId) && scroller.isFinished() && !zooming) {
                        refreshView();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    boolean moved = false;
                    // With several pointers, each index j is looked up as a pointer id, and ids
                    // with no index are skipped; with one pointer, the id and position from the
                    // action index are used.
                    for (int j = 0; j < event.getPointerCount(); j++) {
                        if (event.getPointerCount() > 1) {
                            int pointerIndex = event.findPointerIndex(j);
                            if (pointerIndex == -1) {
                                continue;
                            }
                            pointerId = event.getPointerId(pointerIndex);
                            evX = viewport.left + event.getX(pointerIndex);
                            evY = viewport.top + event.getY(pointerIndex);
                        }
                        if (activePointers.contains(pointerId)) {
                            if (isPrimaryPointer(pointerId)) {
                                moved = viewNative.onTouchMove(pointerId, evX, evY);
                                // The long-press timer is dropped once the native view reports the
                                // move or the finger has travelled beyond the slop.
                                if (moved || pointerDistance > doubleTapSlop) {
                                    uiHandler.removeMessages(11);
                                }
                                if (moved && viewListener != null) {
                                    viewListener.onInteractionEnd();
                                }
                                lastTouch.set(evX, evY);
                            } else {
                                viewNative.onTouchMove(pointerId, evX, evY);
                            }
                            // Edge auto-scroll applies only to a primary drag with an active
                            // selection that the native view moved, when the finger is within 25
                            // px of an edge of a viewport larger than 50×50.
                            if (isPrimaryPointer(pointerId) && selectionDrag) {
                                int selectionType = getSelectionType();
                                if (moved && selectionType != 0) {
                                    if (viewport.height() > 50 && viewport.width() > 50 && (evX < viewport.left + 25 || evX > viewport.right - 25
                                            || evY < viewport.top + 25 || evY > viewport.bottom - 25)) {
                                        // Keep scrolling while the selection is dragged near an edge.
                                        int activeX = (int) (evX - viewport.left);
                                        int activeY = (int) (evY - viewport.top);
                                        // The event is copied because the original is recycled
                                        // after dispatch; the copy is what message 9 replays after
                                        // 33 ms, and each replay scrolls again and reschedules
                                        // itself.
                                        if (lastEvent == null) {
                                            scrollCaretIntoViewEdge(activeX, activeY);
                                            lastEvent = MotionEvent.obtain(event);
                                        } else if (lastEvent == event) {
                                            scrollCaretIntoViewEdge(activeX, activeY);
                                        } else {
                                            scrollCaretIntoViewEdge(activeX, activeY);
                                            lastEvent.recycle();
                                            lastEvent = MotionEvent.obtain(event);
                                        }
                                        uiHandler.removeMessages(9);
                                        uiHandler.sendEmptyMessageDelayed(9, 33L);
                                    } else if (lastEvent != null) {
                                        lastEvent.recycle();
                                        lastEvent = null;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                // A cancel removes the long-press timer and cancels the pointer in the native view
                // if its down was forwarded.
                case MotionEvent.ACTION_CANCEL:
                    uiHandler.removeMessages(11);
                    if (activePointers.contains(pointerId)) {
                        dispatchPointer(pointerId, evX, evY);
                        activePointers.remove(Integer.valueOf(pointerId));
                    }
                    break;
                default:
                    break;
            }
            gestureDelay = 0;
        }
        // When the last pointer leaves, gestures are re-enabled for the next touch sequence.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) && event.getPointerCount() == 1) {
            allowGesture = true;
        }
        if (!hasFocus) {
            requestFocus();
        }
        // Default handling still runs, for click and accessibility processing, but the event
        // counts as handled here regardless of its result.
        super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) {
            touchUp = false;
        } else if (action == MotionEvent.ACTION_UP) {
            touchUp = true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        inScroll = true;
        int scrollX = scroller.getCurrX();
        int scrollY = scroller.getCurrY();
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            boolean updateOnScroll = scrollDelta(currX - viewport.left, currY - viewport.top);
            if (scroller.isFinished()) {
                if (viewListener != null) {
                    if (getSelectionType() == 0) {
                        caretVisible = true;
                    }
                    viewListener.onStopped();
                }
                flingVelocityY = 0.0f;
                flingVelocityX = 0.0f;
                if (!useSurface) {
                    tileView.setCaretVisible();
                    refreshView();
                }
            } else if (!updateOnScroll || (currX == scrollX && currY == scrollY)) {
                invalidate();
            }
        }
        inScroll = false;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return viewport.left;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return docWidth;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return viewport.top;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return docHeight;
    }

    @Override
    public void scrollBy(int dx, int dy) {
        scrollDelta(dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollDelta(x - viewport.left, y - viewport.top);
    }

    /**
     * Looks up the page at the viewport's vertical centre. The estimated total is accepted only
     * when a count already exists or the document is read-only, and not while PageCountTask runs.
     * The listener hears about page changes only under the same condition.
     */
    private void updateCurrentPage() {
        if (viewNative == null) {
            return;
        }
        int curPage = viewNative.getPageFromOffset(viewport.centerY());
        int total = viewNative.getEstimatePageCount();
        int prevPage = currentPage;
        currentPage = curPage;
        if (pageCount != 0 || (viewListener != null && viewListener.isReadOnly())) {
            if (pageCountTask == null) {
                pageCount = total;
            }
            if (viewListener != null && prevPage != currentPage) {
                viewListener.onPageChanged(currentPage, pageCount);
            }
        }
    }

    /**
     * Compares signs, with 0 as its own sign: (0, 0) match, but (0, 5) do not.
     */
    static boolean sameSign(float a, float b) {
        return Math.signum(a) == Math.signum(b);
    }

    public final boolean scrollDelta(int dx, int dy) {
        return scrollViewportTo(dx, dy, true, true);
    }

    /**
     * Moves the viewport by a clamped delta and returns false if nothing moved. For example, with
     * docWidth 2000 and width 800, maxX is 1200, so left 1100 plus dx 300 lands on 1200. The
     * listener's interaction is marked inactive for the duration of the move.
     */
    public boolean scrollViewportTo(int dx, int dy, boolean clearSurfaceBitmap, boolean updatePage) {
        if (zooming) {
            return false;
        }
        int docWidth2 = docWidth;
        int docHeight2 = docHeight;
        int scrollX = viewport.left;
        int scrollY = viewport.top;
        int maxX = Math.max(docWidth2 - viewport.width(), 0);
        int maxY = Math.max(docHeight2 - viewport.height(), 0);
        int newX = RangeUtil.clamp(scrollX + dx, 0, maxX);
        int newY = RangeUtil.clamp(scrollY + dy, 0, maxY);
        if (newX == scrollX && newY == scrollY) {
            return false;
        }
        if (viewListener != null) {
            viewListener.setInteractionActive(false);
        }
        // The offset is changed while holding this view's monitor.
        synchronized (this) {
            viewport.offsetTo(newX, newY);
        }
        if (useSurface) {
            surfaceView.scrollTo(newX, newY);
        } else {
            tileView.scrollToRefresh(newX, newY, updatePage);
            // Moves a single null entry to the end of the tile render thread's queue and wakes the
            // thread; removing it first keeps only one such entry queued.
            if (updatePage) {
                HncTileView.TileRenderThread tileRenderThread = tileView.renderThread;
                synchronized (tileRenderThread.queue) {
                    tileRenderThread.queue.remove(null);
                    tileRenderThread.queue.add(null);
                    tileRenderThread.queue.notify();
                }
            }
        }
        // Scrolls from gestures hide the overlay; caret-following and hover scrolls keep it.
        if (clearSurfaceBitmap) {
            setPresentationViewVisibility(false);
        }
        if (!awakenScrollBars()) {
            invalidate();
        }
        postInvalidate();
        // In tile mode with updatePage, the page number is left to TileListener.onIdle, which
        // calls updateCurrentPage once the tiles settle.
        if (useSurface || !updatePage) {
            updateCurrentPage();
        }
        if (useSurface && !clearSurfaceBitmap) {
            refreshView();
        }
        if (viewListener != null) {
            viewListener.onContentChanged();
        }
        lastInteraction = SystemClock.uptimeMillis();
        if (viewListener != null) {
            viewListener.setInteractionActive(true);
        }
        return true;
    }

    /**
     * Takes a view-relative point. left holds width-25 and right holds height-25, the far
     * thresholds for x and y. The step is a fifth of the depth into the 25 px band, raised to ±25.
     * For example, x = 10 gives (25-10)/5 = 3, which becomes -25; x = 24 gives 0, so no scroll.
     */
    private void scrollCaretIntoViewEdge(int x, int y) {
        int left = getWidth() - 25;
        int right = getHeight() - 25;
        int i = 0;
        int scrollDx = x < 25 ? -((25 - x) / 5) : x > left ? (x - left) / 5 : 0;
        if (y < 25) {
            i = -((25 - y) / 5);
        } else if (y > right) {
            i = (y - right) / 5;
        }
        if (scrollDx != 0 && Math.abs(scrollDx) < 25) {
            if (scrollDx < 0) {
                scrollDx = -25;
            } else {
                scrollDx = 25;
            }
        }
        if (i != 0 && Math.abs(i) < 25) {
            if (i < 0) {
                i = -25;
            } else {
                i = 25;
            }
        }
        if (scrollDx != 0 || i != 0) {
            scrollViewportTo(scrollDx, i, false, true);
        }
    }

    /**
     * Hides the overlay while layout is delayed; it is shown again when the delay ends.
     */
    public void setDelayLayout(boolean delay) {
        delayLayout = delay;
        if (delay) {
            setPresentationViewVisibility(false);
        } else {
            setPresentationViewVisibility(true);
        }
    }

    /**
     * Merges a new fling velocity into the running one: with the same sign, half of the new one is
     * added, otherwise the new one replaces it; the result is capped at ±14000. For example, 4000
     * and 6000 give 7000, and 4000 and -3000 give -3000. A running value of 0 counts as a
     * different sign, so the new velocity is taken as is.
     */
    private float clampSpeed(float velocity, float limit) {
        if (Math.signum(velocity) == Math.signum(limit)) {
            velocity += limit / 2.0f;
        } else {
            velocity = limit;
        }
        return clampVelocity(velocity, MAX_FLING_VELOCITY_LIMIT);
    }

    private static float clampVelocity(float velocity, int limit) {
        float max = limit;
        if (velocity > max) {
            velocity = max;
        } else {
            float min = -limit;
            if (velocity < min) {
                velocity = min;
            }
        }
        return velocity;
    }

    /**
     * autoScroll is off around the native rescale so that caret callbacks during it do not
     * schedule scrolling; the call is serialized with other native calls on HwpApp.class.
     */
    private void setViewNativeScale(float scale) {
        autoScroll = false;
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetScale(viewNative.nativeHandle, scale);
        }
        autoScroll = true;
    }

    /**
     * Applies a zoom by factor around a view-relative pivot. The current on-screen position of the
     * document's top-left corner (or its centring offset when the document is narrower) is mapped
     * through the zoom matrix, and the negated result becomes the new scroll offset, with positive
     * results clamped to 0. Then the scale is multiplied and the sizes are reread.
     */
    public boolean zoomAt(float factor, float pivotX, float pivotY) {
        float clamped = clampScale(factor);
        Matrix zoomMatrix = buildZoomMatrix(clamped, pivotX, pivotY);
        float originY = -viewport.top;
        float[] offsetValues = {docWidth > viewport.width() ? -viewport.left : (viewport.width() - docWidth) / 2.0f, originY};
        float[] mapped = {0.0f, 0.0f};
        zoomMatrix.mapPoints(mapped, offsetValues);
        int newX = (int) (mapped[0] > 0.0f ? 0.0f : -mapped[0]);
        int newY = (int) (mapped[1] > 0.0f ? 0.0f : -mapped[1]);
        scale *= clamped;
        setViewNativeScale(scale);
        pageWidthUnits = viewNative.getMaxContentWidthInPixels();
        docWidth = viewNative.getContentWidthInPixels();
        docHeight = viewNative.getContentHeightInPixels();
        viewport.offsetTo(newX, newY);
        // While the smart-zoom animation is still running, the tile refresh is left to message 7.
        if (isZoomAnimationDone()) {
            if (useSurface) {
                surfaceView.updateContent();
                surfaceView.scrollTo(newX, newY);
            } else {
                tileView.updateTiles();
                tileView.scrollToRefresh(newX, newY, false);
            }
            lastInteraction = SystemClock.uptimeMillis();
        } else {
            uiHandler.sendEmptyMessage(7);
        }
        return true;
    }

    /**
     * Sets only the Java-side scale, for example 150 gives 1.5, and rereads the content sizes; it
     * does not rescale the native view.
     */
    public final void setZoomPercent(int percent) {
        scale = (float) (((double) ((float) percent)) / 100.0d);
        pageWidthUnits = viewNative.getMaxContentWidthInPixels();
        docWidth = viewNative.getContentWidthInPixels();
        docHeight = viewNative.getContentHeightInPixels();
    }

    void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Keeps the caret line vertically centred and horizontally inside a 30 px margin, with 120 px
     * of extra room when it passes the right edge. The action 34586 is queried first, and when
     * value 28673 in its parameter set is nonzero, nothing scrolls. For example, caret 1000..1020
     * in viewport 0..800 gives deltaY 1010 - 400 = 610.
     */
    public final void scrollCaretIntoViewCentered() {
        if (viewport.isEmpty()) {
            return;
        }
        boolean caretReady = viewListener != null && !viewListener.isBusy();
        Rect caretRect = this.caretRect;
        HncParameterSet params = new HncParameterSet(512);
        HwpAction checker = app.createAction(34586);
        int state = 0;
        if (checker != null) {
            checker.isDefault(params);
            checker.release();
            state = params.getUInt(28673);
        }
        int deltaX = 0;
        int deltaY = 0;
        if (state == 0) {
            if (caretRect.left < viewport.left + 30) {
                deltaX = (caretRect.left - viewport.left) - 30;
            }
            if (caretRect.right > viewport.right - 30) {
                deltaX = (caretRect.right - viewport.right) + 120;
            }
            deltaY = ((caretRect.bottom + caretRect.top) / 2) - ((viewport.bottom + viewport.top) / 2);
        }
        if (deltaX != 0 || deltaY != 0) {
            scrollViewportTo(deltaX, deltaY, caretReady, false);
        }
    }

    /**
     * Scrolls just enough to keep the caret 30 px inside the viewport, or 120 px past it on the
     * right. For example, viewport 0..800 and caret 790..810 give dy = 810 - 800 + 30 = 40. The
     * last check swaps in the top-aligned delta when the caret top is less than dy + 30. Gesture
     * scrolls hide the overlay only when the listener is not busy.
     */
    public final void scrollCaretIntoView() {
        if (viewport.isEmpty()) {
            return;
        }
        boolean interacting = viewListener != null && !viewListener.isBusy();
        Rect caret = caretRect;
        int dx = 0;
        int dy = 0;
        if (caret.left < viewport.left + 30) {
            dx = (caret.left - viewport.left) - 30;
        }

        if (caret.top < viewport.top + 30) {
            dy = (caret.top - viewport.top) - 30;
        }

        if (caret.right > viewport.right - 30) {
            dx = (caret.right - viewport.right) + 120;
        }
        if (caret.bottom > viewport.bottom - 30) {
            dy = (caret.bottom - viewport.bottom) + 30;
            if (caret.top < dy + 30) {
                dy = (caret.top - viewport.top) - 30;
            }
        }

        if (dx != 0 || dy != 0) {
            scrollViewportTo(dx, dy, interacting, false);
        }
    }

    /**
     * Scrolls to x = 0 and to the offset that getOffsetFromPage returns for one less than the page
     * number holding the caret top. The scroller animation is started only for targets within
     * three viewport sizes.
     */
    public final void scrollToCaretLine() {
        if (viewport.isEmpty()) {
            return;
        }
        int targetY = pageOffset(pageToDocY(caretRect.top) - 1);
        int dx = 0 - viewport.left;
        int dy = targetY - viewport.top;
        if (dx != 0 || dy != 0) {
            if (Math.abs(dx) < viewport.width() * 3 && Math.abs(dy) < viewport.height() * 3) {
                if (useSurface) {
                    scroller.startScroll(viewport.left, viewport.top, dx, dy, 500);
                } else {
                    scroller.startScroll(tileView.getScrollX(), tileView.getScrollY(), dx, dy, 500);
                }
            }
            scrollDelta(dx, dy);
        }
    }

    /**
     * Centres the selection on each axis where it is not fully visible. For example, viewport
     * height 800 with top 0, and a 100 px selection at 2000, give centerY = 400 - 50 = 350 and dy
     * = 1650, which puts the selection at 350 on screen.
     */
    public final void scrollSelectionIntoView(boolean animate) {
        if (viewport.isEmpty()) {
            return;
        }
        HwpViewNative.SelectionRect selectionRect = viewNative.getSelectionRect();
        int dx = 0;
        int dy = 0;
        if (selectionRect.top < viewport.top || selectionRect.bottom > viewport.bottom) {
            int centerY = ((viewport.bottom - viewport.top) / 2) - ((int) (selectionRect.bottom - selectionRect.top) / 2);
            dy = ((int) ((selectionRect.top - viewport.top) - ((float) centerY)));
        }
        if (selectionRect.left < viewport.left || selectionRect.right > viewport.right) {
            int centerX = ((viewport.right - viewport.left) / 2) - ((int) (selectionRect.right - selectionRect.left) / 2);
            dx = ((int) ((selectionRect.left - viewport.left) - ((float) centerX)));
        }
        if (dx != 0 || dy != 0) {
            int duration = animate ? 100 : 1;
            if (useSurface) {
                scroller.startScroll(viewport.left, viewport.top, dx, dy, duration);
            } else {
                scroller.startScroll(tileView.getScrollX(), tileView.getScrollY(), dx, dy, duration);
            }
            scrollDelta(dx, dy);
        }
    }

    /**
     * Posts a single message 3, which pulls the scroll position back inside the content.
     */
    public final void requestRelayout() {
        uiHandler.removeMessages(3);
        uiHandler.sendEmptyMessage(3);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        filePath = path;
    }

    /**
     * Resets scale and fit so the next fit-zoom pass starts over. Opening a different path while
     * autosave runs pauses it first, and a file that starts with the fixed signature string is
     * refused with ERROR_DRM_FILE without reaching native code. Only a 0 result marks the view
     * ready.
     */
    public final int openDocument(String path, String pw1, String pw2, String password3, String pw4, String pw5) {
        scale = -1.0f;
        fitScale = -1.0f;
        if (!(filePath == null || filePath.equals(path) || touchHelper == null || !touchHelper.running)) {
            touchHelper.onPause();
        }
        filePath = path;
        int ret;
        if (isDrmFile(path)) {
            ret = HwpConstants.ERROR_DRM_FILE;
        } else {
            ret = viewNative.openDocument(path, pw1, pw2, password3, pw4, pw5);
        }
        if (ret == 0) {
            viewReady = true;
        }
        return ret;
    }

    /**
     * Teardown order matters: queued messages and timers go first so no callback touches the
     * children after they are freed, then the renderer and its threads, then the background tasks,
     * and the native view last. It returns the native close result, or -1 without a native view.
     */
    public final int closeDocument() {
        cancelPendingMessages();
        clearPendingTasks();
        if (useSurface) {
            HwpSurfaceView surfaceView = this.surfaceView;
            surfaceView.tileThread.clearQueue();
            surfaceView.removeContent();
            surfaceView.uiHandler = null;
            surfaceView.tileBounds = null;
            if (surfaceView.tileThread != null) {
                HwpSurfaceView.TileRenderThread tileRenderThread = surfaceView.tileThread;
                // The surface render thread is woken after running is set so it can leave its wait
                // on the queue before the reference is dropped.
                tileRenderThread.running = true;
                synchronized (tileRenderThread.queue) {
                    tileRenderThread.queue.notify();
                }
                surfaceView.tileThread = null;
            }
            for (HwpSurfaceView.Tile tile : surfaceView.visibleTiles) {
                tile.releaseBitmap();
            }
            surfaceView.visibleTiles.clear();
            surfaceView.visibleTiles = null;
            for (HwpSurfaceView.Tile tile : surfaceView.recycledTiles) {
                tile.releaseBitmap();
            }
            if (surfaceView.screenBitmap != null) {
                surfaceView.screenBitmap.recycle();
                surfaceView.screenBitmap = null;
            }
            surfaceView.tileGrid = null;
            surfaceView.strokePaint = null;
            surfaceView.tileBounds = null;
            surfaceView.context = null;
            surfaceView.surfaceLock = null;
            surfaceView.hwpView = null;
            surfaceView.holder = null;
            this.surfaceView = null;
        } else {
            HncTileView tileView = this.tileView;
            tileView.renderThread.requestStop();
            tileView.renderThread = null;
            tileView.handler.removeMessages(3);
            tileView.handler.removeMessages(4);
            for (Map.Entry<Long, HncTileView.HncTile> entry : tileView.tiles.entrySet()) {
                entry.getValue().recycleBitmap();
            }
            tileView.tiles.clear();
            tileView.tiles = null;
            tileView.source = null;
            tileView.caretView = null;
            this.tileView = null;
        }
        if (pageCountTask != null) {
            try {
                pageCountTask.cancel(false);
                // A count still running holds the task's lock, so this waits for it to end.
                synchronized (pageCountTask) {
                }
            } catch (Exception e) {
            }
            pageCountTask = null;
        }
        if (pageIndexTask != null) {
            try {
                // get() blocks until the page lookup finishes, so it does not query the native
                // view after close.
                pageIndexTask.get();
            } catch (Exception e2) {
            }
            pageIndexTask = null;
        }
        viewReady = false;
        if (viewNative != null) {
            return viewNative.close();
        }
        return -1;
    }

    /**
     * Frees tile bitmaps, the pinch snapshot and the overlay cache while holding HwpView.class,
     * the lock that renderTile and ScaleRenderTask also take, so no rendering runs into a bitmap
     * being recycled.
     */
    public final void releaseResources() {
        synchronized (HwpView.class) {
            if (tileView != null) {
                HncTileView tileView = this.tileView;
                HncTileView.TileRenderThread tileRenderThread = tileView.renderThread;
                synchronized (tileRenderThread.queue) {
                    tileRenderThread.queue.clear();
                }

                for (Map.Entry<Long, HncTileView.HncTile> entry : tileView.tiles.entrySet()) {
                    entry.getValue().recycleBitmap();
                }
            }

            if (scaleBitmap != null) {
                scaleBitmap.recycle();
                scaleBitmap = null;
            }
            if (presentationView != null) {
                presentationView.destroyDrawingCache();
            }
            System.gc();
        }
    }

    /**
     * Maps the user-facing format name to the native one, for example "docx" becomes "OOXML".
     * "HWT" is saved as "HWP". PDF uses a separate native call and returns immediately. Only an
     * HWP save adopts the new path as the document path, pausing autosave first if the path
     * differs.
     */
    public final int saveDocumentAs(String path, String format, String password) {
        String mappedFormat = format.toUpperCase();
        if (mappedFormat.equals("HWT")) {
            mappedFormat = "HWP";
        }
        if (mappedFormat.equals("DOCX")) {
            mappedFormat = "OOXML";
        } else if (mappedFormat.equals("HML")) {
            mappedFormat = "HWPML2X";
        } else if (mappedFormat.equals("DOC")) {
            mappedFormat = "DOCRTF";
        } else if (mappedFormat.equals("TXT")) {
            mappedFormat = "TEXT";
        } else {
            if (mappedFormat.equals("PDF")) {
                return viewNative.savePdf(path, null);
            }
            if (mappedFormat.equals("HWP")) {
                if (filePath != null && !filePath.equals(path) && touchHelper != null && touchHelper.running) {
                    touchHelper.onPause();
                }
                filePath = path;
            }
        }
        return viewNative.save(path, mappedFormat, password);
    }

    /**
     * Native state setters such as this one take HwpApp.class, so they never overlap other native
     * calls made through the same lock.
     */
    public void setModified(boolean modified) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetModified(viewNative.nativeHandle, modified);
        }
    }

    public void setAutosaved(boolean saved) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetAutosaved(viewNative.nativeHandle, saved);
        }
    }

    public final boolean isEditable() {
        if (viewNative != null) {
            return HwpViewNative.nativeIsEditable(viewNative.nativeHandle);
        }
        return false;
    }

    /**
     * Reads as many characters as the signature holds and compares them exactly. If the file
     * cannot be read, the buffer keeps its zero characters, so the check reports false.
     */
    private static boolean isDrmFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        if (filePath.isEmpty()) {
            return false;
        }
        String drmSignature = new String("<## NASCA DRM FILE");
        char[] buffer = new char[drmSignature.length()];
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));
            reader.read(buffer, 0, drmSignature.length());
            reader.close();
        } catch (Exception e) {
        }
        return drmSignature.compareTo(new String(buffer)) == 0;
    }

    /**
     * Deactivation always runs, while activation needs an editable document. The caret becomes
     * visible only with no selection and with focus, and then, if autoScroll is on, a caret scroll
     * is scheduled and the listener is told the caret moved.
     */
    public final void setInteractionActive(boolean active) {
        boolean noSelection = true;
        if (isEditable() || !active) {
            if (getSelectionType() != 0) {
                noSelection = false;
            }
            caretVisible = active & noSelection & hasFocus;
            if (caretVisible && autoScroll) {
                scheduleCaretScroll();
                if (viewListener != null) {
                    viewListener.onCaretMoved();
                }
            }
            if (!useSurface) {
                tileView.setCaretVisible();
            }
        }
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Posts message 2, whose handler calls setInteractionActive(false).
     */
    public final void scheduleCaretUpdate() {
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * Converts the native selection rectangle from document pixels to view coordinates by
     * subtracting the scroll offset.
     */
    public Rect getSelectionBound() {
        HwpViewNative.SelectionRect selectionRect = viewNative.getSelectionRect();
        return new Rect((int) (selectionRect.left - viewport.left), (int) (selectionRect.top - viewport.top), (int) (selectionRect.right - viewport.left), (int) (selectionRect.bottom - viewport.top));
    }

    /**
     * Reports 0, meaning no selection, when there is no native view or no listener, or while the
     * listener is locked.
     */
    public int getSelectionType() {
        if (viewNative == null) {
            return 0;
        }
        if (viewListener == null || viewListener.isLocked()) {
            return 0;
        }
        return viewNative.getSelectionType();
    }

    public int getListType() {
        if (viewNative == null) {
            return 0;
        }
        return viewNative.getListType();
    }

    public final boolean hasPendingEdit() {
        if (viewNative == null) {
            return false;
        }
        return viewNative.isHeaderFooter();
    }

    public final void cancelSelection() {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeCancelSelection(viewNative.nativeHandle);
        }
    }

    public int getUndoCount() {
        return viewNative.getUndoCount();
    }

    public int getRedoCount() {
        return viewNative.getRedoCount();
    }

    public final void beginRecord() {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeBeginRecord(viewNative.nativeHandle);
        }
    }

    public final void endRecord() {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeEndRecord(viewNative.nativeHandle);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNumberOfPages() {
        return pageCount;
    }

    public final boolean hasSelectionText() {
        if (viewNative != null) {
            return viewNative.isDistribution();
        }
        return false;
    }

    public final int getCaretState() {
        if (viewNative != null) {
            return viewNative.isPasswordDoc();
        }
        return 0;
    }

    /**
     * The input-connection methods from here to setSelection are no-ops that report false or 0, so
     * batch edits, completions, corrections, content insertion and selection changes from the
     * input method are declined.
     */
    @Override
    public boolean beginBatchEdit() {
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int fastUpdateMode) {
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo completion) {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return false;
    }

    @Override
    public void closeConnection() {
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        return 0;
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return false;
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int before, int after) {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String command, Bundle extras) {
        return false;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return false;
    }

    /**
     * Computes the zoom that fits the content width into the viewport, with contentWidth treated
     * as 7200 units per inch and hm as pixels per inch, rounded down to a whole percent minus one.
     * For example, width 1080, contentWidth 60000 and 420 ppi give 129 / 420 = 0.307, so fitScale
     * is 0.29.
     */
    public final void updateFitZoom() {
        if (viewport.width() == 0) {
            return;
        }
        int contentWidth = viewNative.getContentWidth();
        if (contentWidth == 0) {
            return;
        }

        float oldFit = fitScale;
        float hm = TypedValue.applyDimension(4, 1.0f, getResources().getDisplayMetrics());
        fitScale = ((float) ((viewport.width() * 7200) / contentWidth)) / hm;
        fitScale = ((float) Math.floor((double) ((fitScale * 100.0f) - 1.0f))) / 100.0f;
        // If scale is unset or was still at the previous fit, the fit is reapplied through action
        // 34563 when it differs by at least 0.01. Otherwise a manual zoom is kept, only raised to
        // 25% if it fell below.
        if (scale < 0.0f || Math.abs(scale - oldFit) < 0.01f) {
            if (Math.abs(fitScale - scale) >= 0.01f) {
                applyViewAction();
            }
            return;
        }
        if (scale < 0.25f) {
            setViewNativeScale(0.25f);
            setZoomPercent(25);
        }
    }

    /**
     * Runs action 34563 through the app and schedules a full refresh.
     */
    public void applyViewAction() {
        app.executeAction(34563);
        updateView();
        lastInteraction = SystemClock.uptimeMillis();
    }

    /**
     * Pulls the viewport back inside the current content without a delta check, for example after
     * the content shrank, and repositions the renderer to match.
     */
    public final void clampScrollPosition() {

        int docWidth = this.docWidth;
        int docHeight = this.docHeight;

        int maxX = Math.max(docWidth - viewport.width(), 0);
        int maxY = Math.max(docHeight - viewport.height(), 0);

        int scrollX = viewport.left;
        int scrollY = viewport.top;
        int newX = RangeUtil.clamp(scrollX, 0, maxX);
        int newY = RangeUtil.clamp(scrollY, 0, maxY);

        viewport.offsetTo(newX, newY);
        if (useSurface) {
            surfaceView.scrollTo(newX, newY);
        } else {
            tileView.scrollToRefresh(newX, newY, false);
            tileView.invalidate();
        }
        lastInteraction = SystemClock.uptimeMillis();
    }

    /**
     * Rereads the content size from the native view. A width change recomputes fit zoom and clamps
     * the scroll; a shrink in either dimension also posts message 3.
     */
    public final void updatePageMetrics(boolean restoreFitZoom) {
        if (viewNative != null) {
            viewNative.updateContentSize();
            int previousWidth = docWidth;
            int previousHeight = docHeight;
            pageWidthUnits = viewNative.getMaxContentWidthInPixels();
            docWidth = viewNative.getContentWidthInPixels();
            docHeight = viewNative.getContentHeightInPixels();
            if (previousWidth != docWidth) {
                updateFitZoom();
                clampScrollPosition();
            }
            if (previousHeight > docHeight || previousWidth > docWidth) {
                uiHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Indexes past the array are ignored.
     */
    public final void hideTooltipPopup(int index) {
        if (index < tooltipPopups.length) {
            tooltipPopups[index].hide();
        }
    }

    /**
     * Removes every timer code recorded in pendingMessages; the list itself is left as it is.
     */
    public final void clearPendingTasks() {
        for (int i = 0; i < pendingMessages.size(); i++) {
            int what = pendingMessages.get(i);
            timerHandler.removeMessages(what);
        }
    }

    /**
     * Flushes a non-empty composition through showKeyboard, which commits it and restarts input.
     */
    public final void commitComposing() {
        if (composingText != null && !composingText.isEmpty()) {
            showKeyboard(true);
        }
    }

    /**
     * Commits any composition, then resets the input method: most keyboards get restartInput and a
     * collapsed selection at 0, while one specific input method id gets a broadcast instead. On
     * two specific device models running particular early platform releases, the keyboard is shown
     * and immediately hidden. The apply argument is not read.
     */
    public final void showKeyboard(boolean apply) {
        InputMethodManager imm;
        finishComposition();
        imm = getImm();
        String currentIme = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        if (currentIme == null || !currentIme.equals("com.sec.android.inputmethod/.SamsungKeypad")) {
            imm.restartInput(this);
            imm.updateSelection(this, 0, 0, -1, -1);
        } else {
            Intent intent = new Intent();
            intent.setAction("imeAction:initComposing");
            getContext().sendBroadcast(intent);
        }

        if (Build.MODEL.contains("SHV-E250")) {
            if (Build.VERSION.RELEASE.equals("4.1.0") || Build.VERSION.RELEASE.equals("4.1.1") || Build.VERSION.RELEASE.equals("4.1.2")) {
                imm.showSoftInput(this, 0);
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        } else if (Build.MODEL.contains("SHV-E210") && (Build.VERSION.RELEASE.equals("4.1.0") || Build.VERSION.RELEASE.equals("4.1.1"))) {
            imm.showSoftInput(this, 0);
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    /**
     * Commits any composition before restarting input and hiding the keyboard, so composed text is
     * not lost.
     */
    public final void hideKeyboard() {
        finishComposition();
        InputMethodManager imm = getImm();
        imm.restartInput(this);
        imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    public void setListener(HwpViewListener listener) {
        viewListener = listener;
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /**
     * Codes 1 through 13 cover every message MessageCallback handles.
     */
    public void cancelPendingMessages() {
        for (int i = 1; i <= 13; i++) {
            uiHandler.removeMessages(i);
        }
    }

    /**
     * Schedules smart zoom 500 ms out. A single character is first turned into key events through
     * the virtual keyboard map, and the first key-down the listener consumes ends handling there.
     * Otherwise the composition is dropped and the text is committed to the native view, and frame
     * listeners get state 20.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        scheduleSmartZoom(500L);

        if (text.length() == 1) {
            char c = text.charAt(0);
            boolean handled = false;
            if (keyCharMap == null) {
                keyCharMap = KeyCharacterMap.load(-1);
            }

            KeyEvent[] events = keyCharMap.getEvents(new char[] {c});
            if (events != null) {
                for (int i = 0; i < events.length; i++) {
                    Log.v("HWPIME", "Sending: " + events[i]);
                    if (events[i].getAction() == KeyEvent.ACTION_DOWN && viewListener != null && viewListener.onKeyEvent(events[i].getKeyCode(), events[i])) {
                        handled = true;
                        break;
                    }
                }
            }
            if (handled) {
                return true;
            }
        }
        if (composingText != null && !composingText.isEmpty()) {
           composingText = null;
        }
        if (viewNative != null) {
            applyTextInput(text.toString(), newCursorPosition);
        }
        if (frameListener != null) {
            frameListener.onStateChanged(20);
        }
        if (touchHelper != null) {
            touchHelper.rescheduleIdleSave();
        }
        return true;
    }

    /**
     * After the native commit, one specific input method is sent a selection update at
     * 100000..100001; other keyboards get nothing.
     */
    private boolean applyTextInput(String text, int newCursorPosition) {
        viewNative.commitText(text, newCursorPosition);
        InputMethodManager imm = getImm();
        if (imm == null) {
            return true;
        }
        String currentIme = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (currentIme == null || !currentIme.equals("com.sec.android.inputmethod/.SamsungKeypad")) {
            return true;
        }
        imm.updateSelection(this, 100000, 100001, -1, -1);
        return true;
    }

    /**
     * Deletion goes straight to the native view, and the redraw follows 100 ms later, collapsed
     * into one pending message 8.
     */
    @Override
    public boolean deleteSurroundingText(int before, int after) {
        viewNative.deleteSurroundingText(before, after);
        uiHandler.removeMessages(8);
        uiHandler.sendEmptyMessageDelayed(8, 100L);
        return true;
    }

    /**
     * Even an empty composition triggers showKeyboard here, since only null skips it.
     */
    @Override
    public boolean finishComposingText() {
        if (composingText != null) {
           showKeyboard(true);
        }
        return true;
    }

    /**
     * Clears the native composing region when nothing is composing, then commits any composed text
     * as real text. It returns true only when something was committed.
     */
    private boolean finishComposition() {
        clearComposingRegion();
        if (composingText == null || composingText.isEmpty()) {
            return false;
        }
        if (viewNative != null) {
            applyTextInput(composingText, composingText.length());
        }
        composingText = null;
        return true;
    }

    /**
     * Only the composition is exposed to the input method, with the selection covering all of it
     * and offsets starting at 0; document text is not extracted.
     */
    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = composingText != null ? composingText : "";
        extractedText.startOffset = 0;
        extractedText.selectionStart = 0;
        extractedText.selectionEnd = composingText != null ? composingText.length() : 0;
        extractedText.partialStartOffset = 0;
        extractedText.partialEndOffset = 0;
        return extractedText;
    }

    /**
     * With a selection, returns up to 128 characters before and 128 after the cursor, joined,
     * rather than the exact selected range.
     */
    @Override
    public CharSequence getSelectedText(int flags) {
        if (getSelectionType() != 0) {
            return viewNative.getTextBeforeCursor(128) + viewNative.getTextAfterCursor(128);
        }
        return null;
    }

    /**
     * Clears the composing region and gives no text, so the input method sees nothing after the
     * cursor.
     */
    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        clearComposingRegion();
        return null;
    }

    /**
     * Returns the tail of the composition, not document text. For example, composing "abcdef" with
     * length 3 gives "def"; a shorter composition is returned whole.
     */
    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        if (composingText == null || composingText.isEmpty()) {
            return null;
        }
        int composingLength = composingText.length();
        if (composingLength < length) {
            return composingText;
        }
        return composingText.substring(composingLength - length, composingLength);
    }

    /**
     * Runs action 34372 only when nothing is selected; with a selection, the editor action is
     * consumed without effect.
     */
    @Override
    public boolean performEditorAction(int actionCode) {
        if (getSelectionType() == 0) {
            app.executeAction(34372);
            if (frameListener != null) {
                frameListener.onStateChanged(0);
            }
        }
        return true;
    }

    /**
     * The clipboard key opens the clipboard. Otherwise a DEL while composing trims the last
     * composed character locally, for example "ab" becomes "a". Other key-downs go to the
     * listener, then the shortcut table, then become a character commit. Every path reports the
     * event as handled.
     */
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        HspClipboardManager clipboardManager = HspClipboardManager.getInstance();
        if (clipboardManager != null && event.getKeyCode() == clipboardManager.getClipboardKeyCode()) {
            clipboardManager.showClipboardEx(this, this);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            int metaState = event.getMetaState();
            if (composingText == null || composingText.length() <= 0 || keyCode != KeyEvent.KEYCODE_DEL) {
                if (composingText != null && !composingText.isEmpty()) {
                    // While composing, the two shift keys are consumed. Any other key flushes the
                    // composition before listener, shortcut or character handling.
                    if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
                        return true;
                    }
                    showKeyboard(true);
                }
                if (viewListener != null && viewListener.onKeyEvent(event.getKeyCode(), event)) {
                    return true;
                }
                int actionId = shortCut.getValue(keyCode, metaState);
                if (actionId != 0) {
                    // As in performEditorAction, shortcut action 34372 is skipped while a
                    // selection exists.
                    if (actionId != 34372 || getSelectionType() == 0) {
                        app.executeAction(actionId);
                        if (frameListener != null) {
                            frameListener.onStateChanged(0);
                        }
                    }
                } else {
                    int codePoint = event.getUnicodeChar();
                    if (codePoint > 0) {
                        int[] value = {codePoint};
                        String keyText = new String(value, 0, 1);
                        return commitText(keyText, keyText.length());
                    }
                }
            } else {
                composingText = composingText.substring(0, composingText.length() - 1);
                if (viewNative != null) {
                    viewNative.setComposingText(composingText, composingText.length());
                }
            }
        }
        return true;
    }

    /**
     * The start and end arguments are not used: the region is marked over up to 128 characters
     * before and after the cursor, with the start given as a negative offset. For example, "hello"
     * before and " world" after give (-5, 11).
     */
    @Override
    public boolean setComposingRegion(int start, int end) {
        String textBefore = viewNative.getTextBeforeCursor(128);
        String textAfter = viewNative.getTextAfterCursor(128);
        if (textBefore == null || textAfter == null) {
            return false;
        }
        String text = textBefore + textAfter;
        viewNative.setComposingRegion(-textBefore.length(), text.length());
        refreshTiles();
        return true;
    }

    /**
     * The native region is cleared only while nothing is composing, so an active composition keeps
     * its region.
     */
    private boolean clearComposingRegion() {
        if ((composingText == null || composingText.isEmpty()) && viewNative != null && !viewListener.isLocked()) {
            viewNative.setComposingRegion(0, 0);
        }
        return true;
    }

    /**
     * Replaces the whole composition with the new text, places the native cursor at its end, and
     * reschedules smart zoom and autosave.
     */
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        scheduleSmartZoom(500L);
        composingText = text.toString();

        if (viewNative != null) {
            int compLength = composingText.length();
            int cursorPosition = compLength < 0 ? 0 : compLength;
            viewNative.setComposingText(composingText, cursorPosition);
        }
        if (frameListener != null) {
            frameListener.onStateChanged(20);
        }
        if (touchHelper != null) {
            touchHelper.rescheduleIdleSave();
        }
        return true;
    }

    public void setLayoutRightSideViewForBugWorkaround() {
        if (!useSurface) {
            tileView.setLayoutRightSideViewForBugWorkaround();
        }
    }

    /**
     * Refreshes on the first configuration change and on any orientation change; other
     * configuration changes are ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (orientation == 0 || orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            updateView();
        }
    }

    /**
     * Keeps a single pending message 5; during touch dispatch it is delayed by gestureDelay so
     * that caret following does not fight the gesture.
     */
    private void scheduleCaretScroll() {
        uiHandler.removeMessages(5);

        if (gestureDelay > 0) {
            uiHandler.sendEmptyMessageDelayed(5, gestureDelay);
        } else {
            uiHandler.sendEmptyMessage(5);
        }
    }

    public final void cancelScrollMessage() {
        uiHandler.removeMessages(5);
    }

    /**
     * Returns the factor that keeps scale × factor between 0.25 and 5. For example, scale 2 with
     * factor 3 gives 2.5. Any negative factor lands below the floor and returns 0.25 / scale.
     */
    float clampScale(float factor) {
        float newScale = scale * factor;
        if (newScale < 0.25f) {
            return 0.25f / scale;
        }
        if (newScale > 5.0f) {
            return 5.0f / scale;
        }
        return factor;
    }

    /**
     * Builds the view-space matrix for zooming by factor around (x, y). rateY is the fit-to-width
     * ratio. When the zoom crosses it, the scaling is split: with viewport 1000 and doc 800, rateY
     * 1.25 and factor 2 scale by 1.25 about the horizontal centre, then by 1.6 about the pivot.
     */
    private Matrix buildZoomMatrix(float factor, float x, float y) {
        Matrix matrix = new Matrix();
        float rateY = (float) viewport.width() / (float) docWidth;
        float rateX = factor;
        if (rateY < rateX) {
            if (1.0f < rateY) {
                matrix.postScale(rateY, rateY, viewport.width() / 2, y);
                float ratioX = rateX / rateY;
                matrix.postScale(ratioX, ratioX, x, y);
            } else {
                matrix.postScale(rateX, rateX, x, y);
            }
        } else if (1.0f > rateY) {
            matrix.postScale(rateY, rateY, x, y);
            float ratioX = rateX / rateY;
            matrix.postScale(ratioX, ratioX, viewport.width() / 2, y);
        } else {
            matrix.postScale(rateX, rateX, viewport.width() / 2, y);
        }
        // The transformed document is then shifted: when it is wider than the view, its edges are
        // pinned so no gap shows at the sides, otherwise it is centred. Vertically, a gap above is
        // removed, and a gap below is closed when it is smaller than the part hidden above.
        float offsetX = 0.0f;
        RectF r = new RectF(-viewport.left, -viewport.top, docWidth - viewport.left, docHeight - viewport.top);
        matrix.mapRect(r);
        if (1.0f > rateY) {
            if (r.width() > viewport.width()) {
                if (r.left > 0.0f) {
                    offsetX = -r.left;
                }
                if (r.right < viewport.width()) {
                    offsetX = viewport.width() - r.right;
                }
            } else {
                offsetX = (viewport.width() / 2) - r.centerX();
            }
        }
        float offsetX2 = offsetX;
        float offsetY2 = r.top > 0.0f ? -r.top : 0.0f;
        if (r.bottom < viewport.height() && viewport.height() - r.bottom < (-r.top)) {
            offsetY2 = viewport.height() - r.bottom;
        }
        matrix.postTranslate(offsetX2, offsetY2);
        return matrix;
    }

    public void setEnabledSmartZoom(boolean enabled) {
        smartZoom = enabled;
    }

    /**
     * Posts at most one pending message 6, and only when shouldSmartZoom allows it.
     */
    public final void scheduleSmartZoom(long delay) {
        if (shouldSmartZoom()) {
            uiHandler.sendEmptyMessageDelayed(6, delay);
        }
    }

    /**
     * Smart zoom aims to make the caret's longer side 34 px and runs only when that needs at least
     * 10% more zoom. For example, a 20 px caret gives 1.7. It also needs zoom below 5, no
     * animation or pinch running, and a visible caret.
     */
    private boolean shouldSmartZoom() {
        float target;
        if (caretRect.height() > caretRect.width()) {
            target = caretRect.height();
        } else {
            target = caretRect.width();
        }

        float rate = clampScale(34.0f / target);
        return smartZoom && rate >= 1.1f && scale != 5.0f && !uiHandler.hasMessages(6) && isZoomAnimationDone() && !zooming && caretVisible;
    }

    private boolean isZoomAnimationDone() {
        return zoomAnimation == null || (zoomAnimation != null && zoomAnimation.hasEnded());
    }

    /**
     * Renders the pinch snapshot: computes the same scroll origin as zoomAt, switches the native
     * view to the target scale, renders a view-sized region at that origin into scaleBitmap,
     * records the scale and size used, and restores the previous scale. Callers hold
     * HwpView.class, and scaleBitmap must already exist.
     */
    public final void renderScaledView(float factor, float pivotX, float pivotY, HncTileView.TileSource source) {
        float savedScale = getScale();
        Rect rect = new Rect(getViewport());
        float clamped = clampScale(factor);
        Matrix zoomMatrix = buildZoomMatrix(clamped, pivotX, pivotY);
        float originY = -viewport.top;
        float[] offsetValues = {docWidth > viewport.width() ? -viewport.left : (viewport.width() - docWidth) / 2.0f, originY};
        float[] mapped = {0.0f, 0.0f};
        zoomMatrix.mapPoints(mapped, offsetValues);
        int newX = (int) (mapped[0] > 0.0f ? 0.0f : -mapped[0]);
        int newY = (int) (mapped[1] > 0.0f ? 0.0f : -mapped[1]);
        float newScale = scale * clamped;
        setViewNativeScale(newScale);
        int contentWidth = getViewNative().getContentWidthInPixels();
        int contentHeight = getViewNative().getContentHeightInPixels();
        rect.offsetTo(newX, newY);
        source.renderTile(scaleBitmap, rect.left, rect.top, rect.left + scaleBitmap.getWidth(), rect.top + scaleBitmap.getHeight(), true);
        scaleRect.set(rect.left, rect.top, rect.left + scaleBitmap.getWidth(), rect.top + scaleBitmap.getHeight());
        renderScale = newScale;
        renderX = contentWidth;
        renderY = contentHeight;
        setViewNativeScale(savedScale);
    }

    public String getSelectionText() {
        return viewNative.getSelectionText();
    }

    /**
     * The native call returns eight ints, the start position's list, para, pos and ctrl followed
     * by the end position's.
     */
    public final void getSelectionPos(CaretPosition st, CaretPosition ed) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            int[] value = HwpViewNative.nativeGetSelectionPos(viewNative.nativeHandle);
            st.set(value[0], value[1], value[2], value[3]);
            ed.set(value[4], value[5], value[6], value[7]);
        }
    }

    /**
     * The array is read back after the native call, so both positions end up holding whatever the
     * native view left in it.
     */
    public void setSelectionPos(CaretPosition st, CaretPosition ed) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            int[] value = {st.list, st.para, st.pos, st.ctrl, ed.list, ed.para, ed.pos, ed.ctrl};
            HwpViewNative.nativeSetSelectionPos(viewNative.nativeHandle, value);
            st.set(value[0], value[1], value[2], value[3]);
            ed.set(value[4], value[5], value[6], value[7]);
        }
    }

    public CaretPosition getCurrentCaretPos() {
        return viewNative.getCurrentCaretPos();
    }

    public final void cancelMarkPen() {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeCancelMarkPen(viewNative.nativeHandle);
        }
    }

    /**
     * In tile mode, visibility is changed only when it differs, which avoids needless relayout
     * requests.
     */
    public void setPresentationViewVisibility(boolean visible) {
        if (useSurface) {
            surfaceView.setVisibleGuideline(visible);
        } else if (visible) {
            if (presentationView.getVisibility() != View.VISIBLE) {
                presentationView.setVisibility(View.VISIBLE);
            }
        } else if (presentationView.getVisibility() != View.INVISIBLE) {
            presentationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Divides the selection height by the average page height. For example, docHeight 10000 over
     * 10 pages gives 1000 per page, so a 2500 px selection counts as 2.
     */
    public int getSelectedPageCount() {
        HwpViewNative.SelectionRect selection = viewNative.getSelectionRect();
        return (int) ((selection.bottom - selection.top) / (docHeight / pageCount));
    }

    public final int pageToDocY(int pageIndex) {
        return viewNative.getPageFromOffset(pageIndex);
    }

    public final int pageOffset(int pageNum) {
        return viewNative.getOffsetFromPage(pageNum);
    }

    /**
     * Converts x to document pixels, subtracting the centring offset when the document is
     * narrower, or adding the scroll offset; y is taken relative to the offset that
     * getOffsetFromPage gives for one less than its page. Both are converted to native units. When
     * value 28673 of action 34586 is nonzero, the axes are swapped and the new y is mirrored
     * across the document width, less the selection width.
     */
    public final Point toScreenPoint(Point srcPoint, RectF selectionBounds) {
        int x = srcPoint.x;
        int drawX;
        if (viewport.width() > docWidth) {
            drawX = x - ((viewport.width() - docWidth) / 2);
        } else {
            drawX = x + viewport.left;
        }
        int hwpX = viewNative.pixelToHwpUnitX(drawX);
        int y = srcPoint.y;
        int offsetY = pageOffset(pageToDocY(y) - 1);
        int hwpY = viewNative.pixelToHwpUnitY(y - offsetY);
        HncParameterSet parameterSet = new HncParameterSet(512);
        HwpAction hwpAction = app.createAction(34586);
        hwpAction.isDefault(parameterSet);
        hwpAction.release();
        int resultX;
        int resultY;
        if (parameterSet.getUInt(28673) != 0) {
            resultX = hwpY;
            resultY = viewNative.pixelToHwpUnitX(docWidth) - hwpX - viewNative.pixelToHwpUnitX((int) selectionBounds.width());
        } else {
            resultX = hwpX;
            resultY = hwpY;
        }
        return new Point(resultX, resultY);
    }

    public final int getLineTop(int srcPixels) {
        return viewNative.pixelToHwpUnitX(srcPixels);
    }

    public final int getLineBottom(int srcPixels) {
        return viewNative.pixelToHwpUnitY(srcPixels);
    }

    public void setCaretPos(int offset) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetCaretPos(viewNative.nativeHandle, offset);
        }
    }

    public void setEditMode(int mode) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetEditMode(viewNative.nativeHandle, mode);
        }
    }

    /**
     * Like updateCurrentPage but unconditional: takes the estimated count directly and notifies no
     * one.
     */
    public final void updatePageInfo() {
        currentPage = viewNative.getPageFromOffset(viewport.centerY());
        pageCount = viewNative.getEstimatePageCount();
    }

    public final boolean findTextPos(int direction, CaretPosition st, CaretPosition ed) {
        return viewNative.setRange(direction, st, ed);
    }

    public CaretPosition getTextPos() {
        return viewNative.getTextPos();
    }

    public HwpLayoutInfo getHwpLayoutInfo() {
        return viewNative.getHwpLayoutInfo();
    }

    public void setMultiSelectMode(boolean enabled) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetMultiSelectMode(viewNative.nativeHandle, enabled);
        }
    }

    public final boolean isMarkPenActive() {
        return viewNative.getMultiSelectMode();
    }

    public void setPathName(String pathName) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetPathName(viewNative.nativeHandle, pathName);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (recognizeHandler != null && recognizeHandler.getPath() != null && !recognizeHandler.getPath().isEmpty()) {
            canvas.drawPath(new Path(recognizeHandler.getPath()), recognizeHandler.getPaint());
        }
        if (showFrameStats) {
            FpsTracker.trackFps(getContext(), 700);
        }
    }

    public void setChangedTextToSpeech(boolean changedTextToSpeech) {
        speaking = changedTextToSpeech;
    }

    public void setRecognizeHandler(TouchOverlay recognizeHandler) {
        this.recognizeHandler = recognizeHandler;
    }

    public TouchOverlay getRecognizeHandler() {
        return recognizeHandler;
    }

    public int getSectionApplyToCategory() {
        return viewNative.getSectionApplyToCategory();
    }

    public void setShowCaretHandle(boolean displayed) {
        HwpViewNative viewNative = this.viewNative;
        synchronized (HwpApp.class) {
            HwpViewNative.nativeSetShowCaretPosHandleDisp(viewNative.nativeHandle, displayed);
        }
    }

    private float adjustPivotX(float x, float zoom) {
        return x;
    }

    private float adjustPivotY(float y, float zoom) {
        return y;
    }

    // A finger (0) or the primary stylus/mouse button (-1).
    private static boolean isPrimaryPointer(int pointerId) {
        return pointerId == 0 || pointerId == -1;
    }

    /**
     * Shows the pinch-zoom preview; it stays GONE except during a pinch. Live mode draws the tiles
     * through the zoom matrix, while snapshot mode draws scaleBitmap once ScaleRenderTask has
     * filled it.
     */
    public class HncScaleView extends View {
        /**
         * Zoom factor of the gesture in progress, relative to the current scale.
         */
        float scaleFactor;
        float pivotX;
        float pivotY;
        /**
         * Factor handed to renderScaledView; onScale sets it to clampScale(-1), which is 0.25 /
         * scale, the ratio to the minimum zoom.
         */
        float baseScale;
        float translateX;
        float translateY;
        public ScaleRenderTask renderTask;
        /**
         * Forces drawing from live tiles even when a snapshot is ready; onScale sets it to false.
         */
        boolean liveScale = false;
        private boolean bitmapReady = false;
        private TileListener tileListener;

        public HncScaleView(Context context) {
            super(context);
            setVisibility(View.GONE);
            tileListener = new TileListener();
        }

        // Click actions are left to the touch handling of this view.
        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                return false;
            }
            return super.performAccessibilityAction(action, arguments);
        }

        /**
         * Renders the snapshot off the UI thread while holding HwpView.class, and skips the render
         * while a page count runs or after cancellation. bitmapReady becomes true only when a
         * render completed.
         */
        final class ScaleRenderTask extends AsyncTask
        {
            @Override
            protected final Object doInBackground(Object[] objArr) {
                synchronized (HwpView.class) {
                    if (pageCountTask != null || isCancelled()) {
                        return Integer.valueOf(0);
                    }
                    renderScaledView(baseScale, translateX, translateY, HncScaleView.this.tileListener);
                }
                return Integer.valueOf(1);
            }

            @Override
            protected final void onPreExecute() {
                bitmapReady = false;
                if (viewListener != null) {
                    viewListener.onRenderingChanged(false);
                    viewListener.setInteractionActive(false);
                }
            }

            @Override
            protected final void onPostExecute(Object result) {
                if (((Integer) result).intValue() == 1) {
                    bitmapReady = true;
                }
                if (viewListener != null) {
                    viewListener.onRenderingChanged(true);
                    viewListener.setInteractionActive(true);
                }
                renderTask = null;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(BACKGROUND_COLOR, PorterDuff.Mode.SRC);
            // When the scaled page is narrower than the view, a white page rectangle is drawn
            // centred first so that the page edge shows around the content.
            if (((float) docWidth) * scaleFactor < ((float) viewport.width())) {
                Paint paint = new Paint();
                paint.setColor(-1);
                Rect rect2 = new Rect();
                rect2.left = ((int) ((((float) viewport.width()) - (((float) docWidth) * scaleFactor)) / 2.0f));
                rect2.right = rect2.left + ((int) (((float) docWidth) * scaleFactor));
                rect2.top = 0;
                rect2.bottom = (int) (((float) docHeight) * scaleFactor);
                canvas.drawRect(rect2, paint);
            }
            // Without a finished snapshot, the tiles themselves are drawn through the zoom matrix.
            if (scaleBitmap == null || !bitmapReady || liveScale) {
                canvas.concat(buildZoomMatrix(scaleFactor, pivotX, pivotY));
                tileView.drawTiles(canvas, viewport.left, viewport.top, viewport.right, viewport.bottom);
                return;
            }
            Matrix matrix = new Matrix();
            // The snapshot was rendered at renderScale, so it is first resized to the current
            // scale; it is then offset for centring or scrolling, and the gesture's matrix is
            // applied last.
            float ratio = HwpView.this.scale / renderScale;
            matrix.postScale(ratio, ratio);
            if (docWidth > viewport.width()) {
                matrix.postTranslate((-1.0f * ((float) (((scaleRect.width() - renderX) / 2) * ratio))) - ((float) viewport.left), (scaleRect.top * ratio) - ((float) viewport.top));
            } else {
                matrix.postTranslate((((float) viewport.width()) - (scaleRect.width() * ratio)) / 2.0f, (scaleRect.top * ratio) - ((float) viewport.top));
            }
            matrix.postConcat(buildZoomMatrix(scaleFactor, pivotX, pivotY));
            canvas.concat(matrix);
            canvas.drawBitmap(scaleBitmap, 0.0f, 0.0f, null);
        }
    }

    /**
     * msg.obj carries the native event number as a Long and msg.what the event type; messages
     * without an object are ignored. The call into native code takes HwpApp.class.
     */
    final class TimerCallback implements Handler.Callback {
        private TimerCallback() {
        }

        @Override
        public final boolean handleMessage(Message msg) {
            Long delay = (Long) msg.obj;
            if (delay != null) {
                HwpViewNative viewNative = HwpView.this.viewNative;
                int eventType = msg.what;
                long htcEventNo = delay.longValue();
                synchronized (HwpApp.class) {
                    HwpViewNative.nativeRunTimerListener(eventType, htcEventNo);
                }
            }
            return true;
        }
    }

    public interface FrameListener {
        void onStateChanged(int i);
    }

    /**
     * Feeds scroll and fling gestures from a single primary pointer into the viewport; tap
     * callbacks return false without acting.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private HwpView owner;

        GestureListener(HwpView owner2) {
            owner = owner2;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // A touch-down during a running animation stops it after 50 ms through message 4,
            // unless onScroll removes the message first.
            if (!owner.scroller.isFinished()) {
                owner.uiHandler.sendEmptyMessageDelayed(4, 50L);
            }
            return false;
        }

        /**
         * A fling ends native pointer handling, so every active pointer is cancelled and the
         * long-press timer removed; the velocity is then merged into the running fling.
         */
        @Override
        public final boolean onFling(MotionEvent me1, MotionEvent me2, float vx, float vy) {
            HwpView inst = owner;
            if (HwpView.this.activePointers.size() > 0) {
                HwpView.this.hideTooltipPopup(0);
                HwpView.this.hideTooltipPopup(1);
            }
            for (int i = 0; i < HwpView.this.activePointers.size(); i++) {
                HwpView.this.dispatchPointer(HwpView.this.activePointers.get(i), 0.0f, 0.0f);
            }
            HwpView.this.activePointers.clear();
            HwpView.this.uiHandler.removeMessages(11);

            int scrollX = inst.viewport.left;
            int scrollY = inst.viewport.top;
            int maxX = inst.docWidth - inst.viewport.width();
            int maxY = inst.docHeight - inst.viewport.height();

            vx = HwpView.clampVelocity(vx, FLING_VELOCITY_LIMIT);

            vy = HwpView.clampVelocity(vy, FLING_VELOCITY_LIMIT);

            inst.flingVelocityX = inst.clampSpeed(inst.flingVelocityX, vx);
            inst.flingVelocityY = inst.clampSpeed(inst.flingVelocityY, vy);
            inst.caretVisible = false;
            if (!inst.useSurface) {
                inst.tileView.setCaretVisible();
            }
            if (inst.viewListener != null) {
                inst.viewListener.onScrollEnd();
            }
            // A new fling starts when the scroller is idle or still moving vertically; otherwise
            // 80% of the remaining time is passed to extendDuration, for example 1000 ms remaining
            // becomes 800.
            if (inst.scroller.isFinished() || inst.scroller.getFinalY() != 0) {
                inst.scroller.fling(scrollX, scrollY, (int) (-inst.flingVelocityX), (int) (-inst.flingVelocityY), 0, maxX, 0, maxY);
                inst.postInvalidate();
            } else {
                int remain = inst.scroller.getDuration() - inst.scroller.timePassed();
                inst.scroller.extendDuration(remain - ((int) (((double) remain) * 0.2d)));
            }
            return false;
        }

        /**
         * A drag cancels native pointers like a fling does, and zeroes fling velocity on an axis
         * whose delta has the same sign.
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            HwpView inst = owner;
            if (HwpView.this.activePointers.size() > 0) {
                HwpView.this.hideTooltipPopup(0);
                HwpView.this.hideTooltipPopup(1);
            }
            for (int i = 0; i < HwpView.this.activePointers.size(); i++) {
                HwpView.this.dispatchPointer(HwpView.this.activePointers.get(i), 0.0f, 0.0f);
            }
            HwpView.this.activePointers.clear();
            HwpView.this.uiHandler.removeMessages(11);
            if (HwpView.sameSign(inst.flingVelocityX, dx)) {
                inst.flingVelocityX = 0.0f;
            }
            if (HwpView.sameSign(inst.flingVelocityY, dy)) {
                inst.flingVelocityY = 0.0f;
            }
            int maxY = inst.docHeight - (inst.getHeight() * 2);
            inst.uiHandler.removeMessages(4);
            // While an animation runs, the drag interrupts it only when there is no vertical fling
            // velocity, or when the viewport top is below docHeight minus two view heights.
            if (inst.scroller.isFinished()) {
                inst.scrollDelta((int) dx, (int) dy);
            } else if ((maxY < inst.viewport.top && inst.flingVelocityY != 0.0f) || inst.flingVelocityY == 0.0f) {
                inst.stopScroll();
                inst.scrollDelta((int) dx, (int) dy);
            }
            return false;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }

    /**
     * Runs the deferred work that uiHandler messages 1 to 13 request; code 12 has no case.
     */
    final class MessageCallback implements Handler.Callback {
        private MessageCallback() {
        }

        @Override
        public final boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Message 1 starts a new incremental page count.
                    pageCountTask = new PageCountTask();
                    pageCountTask.execute(new Void[0]);
                    break;

                case 2:
                    setInteractionActive(false);
                    break;

                // Message 3 pulls the scroll position back when it lies past the content's end,
                // using the view size rather than the viewport for the limits.
                case 3: {
                    HwpView hwpView = HwpView.this;
                    int maxX = hwpView.docWidth - hwpView.getWidth();
                    int maxY = hwpView.docHeight - hwpView.getHeight();
                    if (maxX < 0) {
                        maxX = 0;
                    }
                    if (maxY < 0) {
                        maxY = 0;
                    }
                    int curX = hwpView.useSurface ? hwpView.viewport.left : hwpView.tileView.getScrollX();
                    int curY = hwpView.useSurface ? hwpView.viewport.top : hwpView.tileView.getScrollY();
                    if (curY > maxY || curX > maxX) {
                        hwpView.scrollTo(curX <= maxX ? curX : maxX, curY <= maxY ? curY : maxY);
                        if (hwpView.viewListener != null && hwpView.viewListener.isBusy()) {
                            hwpView.setPresentationViewVisibility(true);
                        }
                    }
                    break;
                }

                // Message 4 halts any fling and clears its accumulated velocity.
                case 4:
                    flingVelocityX = flingVelocityY = 0.0f;
                    stopScroll();
                    break;

                case 5:
                    scrollCaretIntoView();
                    break;

                // The ScaleAnimation only shows the zoom visually over 350 ms, with the overlay
                // hidden; when it ends, zoomAt applies the real rescale around a pivot 7 px left
                // of and 3 px above the caret.
                case 6: {
                    // Smart zoom: animate towards a readable size around the caret.
                    HwpView hwpView = HwpView.this;
                    final float zoomRate = hwpView.clampScale(34.0f / (hwpView.caretRect.height() > hwpView.caretRect.width() ? hwpView.caretRect.height() : hwpView.caretRect.width()));
                    final int pivotX = hwpView.caretRect.left - hwpView.viewport.left - 7;
                    final int pivotY = hwpView.caretRect.top - hwpView.viewport.top - 3;
                    hwpView.zoomAnimation = new AnimationSet(true);
                    hwpView.zoomAnimation.setInterpolator(new AccelerateInterpolator());
                    Animation scaleAnimation = new ScaleAnimation(1.0f, zoomRate, 1.0f, zoomRate, pivotX, pivotY);
                    scaleAnimation.setDuration(350L);
                    hwpView.zoomAnimation.addAnimation(scaleAnimation);
                    hwpView.zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            zoomAt(zoomRate, pivotX, pivotY);
                            setPresentationViewVisibility(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                            setPresentationViewVisibility(false);
                        }
                    });
                    hwpView.startAnimation(hwpView.zoomAnimation);
                    break;
                }

                // Message 7 finishes a zoom: the renderer is refreshed at the new scale and
                // offset, the overlay is shown, and the pinch flag is cleared.
                case 7:
                    if (useSurface) {
                        surfaceView.updateContent();
                    } else {
                        tileView.refresh();
                        tileView.scrollTo(viewport.left, viewport.top);
                        tileView.setCaretVisible();
                    }
                    setPresentationViewVisibility(true);
                    zooming = false;
                    lastInteraction = SystemClock.uptimeMillis();
                    break;

                case 8:
                    refreshView();
                    break;

                // Message 9 replays the stored drag event so edge scrolling continues without new
                // touch input.
                case 9:
                    if (lastEvent != null) {
                        onTouchEvent(lastEvent);
                    }
                    break;

                // Message 10 performs one hover edge-scroll step, without hiding the overlay.
                case 10:
                    scrollViewportTo(message.arg1, message.arg2, false, true);
                    refreshView();
                    break;

                // Message 11 fires the long press; the event it carries is not passed on.
                case 11: {
                    Object longPressEvent = message.obj;
                    if (viewListener != null) {
                        viewListener.onLongPress();
                    }
                    break;
                }

                // Message 13 hands the caret rectangle and path to the tile view.
                case 13:
                    tileView.setCaretPos(caretRect, caretPath);
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Paginates the document in steps of three pages, sleeping 30 ms between steps, and publishes
     * the page count and content size after each step until the native view reports no more pages.
     * It holds its own monitor throughout, which lets closeDocument wait for it, and it always
     * returns 0.
     */
    public final class PageCountTask extends AsyncTask {
        private PageCountTask() {
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            synchronized (this) {
                return countPages();
            }
        }

        /**
         * Runs on the UI thread, so the counts and sizes are written there rather than from the
         * background thread.
         */
        @Override
        protected final void onProgressUpdate(Object[] values) {
            Integer[] pageData = (Integer[]) values;
            pageCount = pageData[0].intValue();
            docWidth = pageData[1].intValue();
            docHeight = pageData[2].intValue();
        }

        /**
         * Cancellation is checked around every native call so that closeDocument's cancel stops it
         * within one step; an interrupted sleep also ends it.
         */
        private Integer countPages() {
            int limit = 0;
            boolean more;
            do {
                try {
                    Thread.sleep(30);
                } catch (Exception e) {
                    return Integer.valueOf(0);
                }
                if (isCancelled()) {
                    return Integer.valueOf(0);
                }
                limit += 3;
                more = viewNative.paginateTo(limit);
                if (isCancelled()) {
                    return Integer.valueOf(0);
                }
                viewNative.updateContentSize();

                if (isCancelled()) {
                    return Integer.valueOf(0);
                }
                Integer[] pageData = new Integer[3];
                pageData[0] = Integer.valueOf(viewNative.getPaginatedCount());
                pageData[1] = Integer.valueOf(viewNative.getContentWidthInPixels());
                pageData[2] = Integer.valueOf(viewNative.getContentHeightInPixels());
                publishProgress(pageData);
            } while (more);
            return Integer.valueOf(0);
        }

        @Override
        protected final void onPreExecute() {
            if (viewListener != null) {
                viewListener.setInteractionActive(false);
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            pageCountTask = null;
            if (viewListener != null) {
                viewListener.setInteractionActive(true);
            }
        }
    }

    /**
     * Looks up the page at the offset passed as the first parameter, off the UI thread; owner must
     * be assigned before execute. Results are applied in onProgressUpdate with the same rules as
     * updateCurrentPage, except that it never raises pageCount from 0.
     */
    public final class PageIndexTask extends AsyncTask {
        HwpView owner;

        @Override
        protected final Object doInBackground(Object[] params) {
            int offset = ((Integer[]) params)[0].intValue();
            Integer[] pageData = new Integer[2];
            pageData[0] = Integer.valueOf(owner.viewNative.getPageFromOffset(offset));
            pageData[1] = Integer.valueOf(owner.viewNative.getEstimatePageCount());
            publishProgress(pageData);
            return Integer.valueOf(0);
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            Integer[] pageData = (Integer[]) values;
            int oldPageNum = owner.currentPage;
            owner.currentPage = pageData[0].intValue();
            if (owner.pageCount != 0) {
                if (owner.pageCountTask == null) {
                    owner.pageCount = pageData[1].intValue();
                }
                if (owner.viewListener != null && oldPageNum != owner.currentPage) {
                    owner.viewListener.onPageChanged(owner.currentPage, owner.pageCount);
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            if (owner.viewListener != null) {
                owner.viewListener.setInteractionActive(false);
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            owner.pageIndexTask = null;
            if (owner.viewListener != null) {
                owner.viewListener.setInteractionActive(true);
            }
        }
    }

    /**
     * Supplies the presentation overlay with the viewport and draws native guidelines onto its
     * surface, only while a document is ready, no pinch runs, and the listener exists and is not
     * locked.
     */
    final class SurfaceSource implements HwpPresentationView.RenderSource {
        private SurfaceSource() {
        }

        @Override
        public final Rect getBounds() {
            return viewport;
        }

        @Override
        public final void drawTo(Surface surface, int left, int top, int right, int bottom) {
            if (viewNative != null && !zooming && viewReady && viewListener != null && !viewListener.isLocked()) {
                viewNative.drawGuidelineOnSurface(surface, left, top, right, bottom);
            }
        }
    }

    /**
     * Turns two-finger span changes into a live zoom preview and applies the real zoom when the
     * gesture ends.
     */
    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * spanStart is the span at gesture start, zoomScale the clamped factor relative to the
         * current scale, and pivot the gesture focus in view coordinates.
         */
        public float spanStart = 1.0f;
        public float zoomScale = 1.0f;
        public float pivotX = 0.0f;
        public float pivotY = 0.0f;

        private ScaleListener() {
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            spanStart = detector.getCurrentSpan();
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Spans within 5% of the start are ignored, so small finger jitter does not begin a
            // zoom.
            float diff = detector.getCurrentSpan() / spanStart;
            if (!zooming) {
                if (Math.abs(1.0f - diff) <= 0.05f) {
                    return false;
                }
                // On the first real change, scrolling stops, native pointers are cancelled, and
                // the preview is prepared under HwpView.class: a snapshot render is started unless
                // cachedScale uses live tiles.
                stopScroll();
                invalidateActivePointers();
                zooming = true;
                if (viewListener != null) {
                    viewListener.onRenderingChanged(false);
                }
                if (!useSurface) {
                    pivotX = getWidth() / 2;
                    pivotY = getHeight() / 2;
                    if (cachedScale) {
                        zoomScale = clampScale(zoomScale);
                        pivotX = adjustPivotX(pivotX, zoomScale);
                        pivotY = adjustPivotY(pivotY, zoomScale);
                    }
                    HncScaleView view = scaleView;
                    float zoom = zoomScale;
                    float focusX = pivotX;
                    float focusY = pivotY;
                    synchronized (HwpView.class) {
                        if (viewListener != null) {
                            viewListener.setInteractionActive(false);
                        }
                        view.setVisibility(View.VISIBLE);
                        view.scaleFactor = zoom;
                        view.baseScale = -1.0f;
                        view.liveScale = false;
                        view.pivotX = focusX;
                        view.pivotY = focusY;
                        if (!cachedScale) {
                            if (scaleBitmap == null) {
                                scaleBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                            }
                            view.baseScale = clampScale(-1.0f);
                            view.translateX = adjustPivotX(view.pivotX, view.baseScale);
                            view.translateY = adjustPivotY(view.pivotY, view.baseScale);
                            if (view.renderTask == null) {
                                view.renderTask = view.new ScaleRenderTask();
                                view.renderTask.execute(new Void[0]);
                            }
                        } else {
                            view.invalidate();
                        }
                    }
                } else {
                    HwpSurfaceView surface = surfaceView;
                    if (!surface.hwpView.cachedScale) {
                        if (surface.hwpView.getScaleBitmap() == null) {
                            Bitmap bitmap = Bitmap.createBitmap(surface.hwpView.getWidth(), surface.hwpView.getHeight(), Bitmap.Config.ARGB_8888);
                            surface.hwpView.setScaleBitmap(bitmap);
                        }
                        surface.pendingScale = -1.0f;
                    }
                }
                setPresentationViewVisibility(false);
            }
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // The factor is truncated to whole percent, for example a span ratio of 1.237 gives
            // 1.23, and clamped so the total stays between 0.25 and 5.
            float percent = (int) (clampScale(diff) * 100.0f);
            zoomScale = clampScale(percent / 100.0f);
            pivotX = adjustPivotX(focusX, zoomScale);
            pivotY = adjustPivotY(focusY, zoomScale);

            if (useSurface) {
                surfaceView.applyZoom(zoomScale, pivotX, pivotY);
            } else {
                HncScaleView view = scaleView;
                view.scaleFactor = zoomScale;
                view.pivotX = pivotX;
                view.pivotY = pivotY;
                if (!cachedScale) {
                    if (scaleBitmap != null) {
                        view.liveScale = false;
                        view.invalidate();
                    }
                } else {
                    view.invalidate();
                }
            }
            if (viewListener != null) {
                viewListener.onZoomChanged(HwpView.this.scale * zoomScale);
            }
            lastInteraction = SystemClock.uptimeMillis();
            return true;
        }

        /**
         * Same pointer cleanup as a fling: popups hidden, every active pointer cancelled in the
         * native view, the long-press timer dropped.
         */
        private void invalidateActivePointers() {
            if (activePointers.size() > 0) {
                hideTooltipPopup(0);
                hideTooltipPopup(1);
            }
            for (int i = 0; i < activePointers.size(); i++) {
                dispatchPointer(activePointers.get(i), 0.0f, 0.0f);
            }
            activePointers.clear();
            uiHandler.removeMessages(11);
        }

        /**
         * Ignored when no zoom began. Otherwise the preview is hidden, any snapshot render is
         * cancelled and awaited so it releases the bitmap, the snapshot is recycled, and zoomAt
         * applies the final factor before the gesture fields are reset.
         */
        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            if (!zooming) {
                return;
            }
            if (viewListener != null) {
                viewListener.onRenderingChanged(true);
            }
            if (!useSurface) {
                HncScaleView view = scaleView;
                synchronized (HwpView.class) {
                    view.setVisibility(View.GONE);
                    if (view.renderTask != null) {
                        try {
                            view.renderTask.cancel(false);
                            view.renderTask.get();
                        } catch (Exception e) {
                        }
                    }
                    if (scaleBitmap != null) {
                        scaleBitmap.recycle();
                        scaleBitmap = null;
                    }
                    view.renderTask = null;
                    if (viewListener != null) {
                        viewListener.setInteractionActive(true);
                    }
                }
            } else {
                HwpSurfaceView surface = surfaceView;
                if (surface.hwpView.getScaleBitmap() != null) {
                    surface.hwpView.getScaleBitmap().recycle();
                    surface.hwpView.setScaleBitmap(null);
                }

                surface.pendingScale = -1.0f;
            }
            zoomAt(zoomScale, pivotX, pivotY);

            zooming = false;
            spanStart = 1.0f;
            zoomScale = 1.0f;
            pivotX = 0.0f;
            pivotY = 0.0f;
            if (viewListener != null) {
                viewListener.onScaleEnd();
            }
        }
    }

    /**
     * Feeds the tile renderer: it reports the visible and caret areas, page bounds and dirty
     * region, and draws tile bitmaps from the native view.
     */
    final class TileListener implements HncTileView.TileSource {
        private TileListener() {
        }

        @Override
        public final boolean isSelectionActive() {
            // Selection drawing is active only when no scroll animation, pinch or touch is in
            // progress.
            return scroller.isFinished() && !zooming && touchUp;
        }

        @Override
        public final boolean isCaretShown() {
            return caretVisible;
        }

        /**
         * Renders one tile while holding HwpView.class. With feature 4 disabled, the tile is only
         * cleared. Otherwise only the dirty part within the tile is drawn, or the whole tile after
         * clearing when none of it is dirty, and the drawn part is then removed from dirtyRegion.
         */
        @Override
        public final void renderTile(Bitmap bitmap, int left, int top, int right, int bottom, boolean inSelection) {
            synchronized (HwpView.class) {
                if (viewListener != null && !viewListener.isLocked()) {
                    if (viewReady) {
                        if (viewListener != null && !viewListener.isFeatureEnabled(4)) {
                            bitmap.eraseColor(BACKGROUND_COLOR);
                            return;
                        }
                        Region selection = new Region(dirtyRegion);
                        selection.op(left, top, right, bottom, Region.Op.INTERSECT);
                        Rect rect = selection.getBounds();
                        if (rect.isEmpty() || dirtyRegion.isEmpty()) {
                            rect.set(left, top, right, bottom);
                            bitmap.eraseColor(BACKGROUND_COLOR);
                        }
                        viewListener.onRenderingChanged(false);
                        viewNative.drawContent(bitmap, left, top, right, bottom, rect.left, rect.top, rect.right, rect.bottom, inSelection);
                        viewListener.onRenderingChanged(true);
                        dirtyRegion.op(selection, Region.Op.DIFFERENCE);
                    } else {
                        bitmap.eraseColor(getResources().getColor(R.color.hwpview_background));
                    }
                }
            }
        }

        @Override
        public final Rect getVisibleRect() {
            return viewport;
        }

        /**
         * The caret area reported is the fling-stretched viewport, so tiles ahead of a fling are
         * prepared.
         */
        @Override
        public final Rect getCaretBounds() {
            return getScrollViewport();
        }

        /**
         * A document wider than the view gives a full-height column at the viewport's x range; a
         * narrower one gives the centred document width over the viewport's y range.
         */
        @Override
        public final Rect getPageRect() {
            if (viewport.width() < docWidth) {
                return new Rect(viewport.left, 0, viewport.right, docHeight);
            }
            int left = (viewport.width() - docWidth) / 2;
            return new Rect(left, viewport.top, docWidth + left, viewport.bottom);
        }

        @Override
        public final int getDocumentWidth() {
            return pageWidthUnits;
        }

        @Override
        public final Region getClipRegion() {
            return dirtyRegion;
        }

        @Override
        public final void onTilesChanged() {
            dirtyRegion.setEmpty();
        }

        /**
         * Called when tile work settles; it updates the page number that scrollViewportTo leaves
         * to it in tile mode.
         */
        @Override
        public final void onIdle() {
            synchronized (Object.class) {
                updateCurrentPage();
            }
        }
    }

    /**
     * Callbacks and queries through which the host coordinates with the view: busy, locked and
     * read-only states gate rendering and page reporting, and the notifications report scrolling,
     * zooming, caret, page and touch events.
     */
    public interface HwpViewListener {

        boolean isBusy();

        boolean isFeatureEnabled(int feature);

        boolean isInteracting();

        boolean isLocked();

        boolean isReadOnly();

        boolean onDrop(ClipData clipData, boolean isExternal);

        boolean onKeyEvent(int keyCode, KeyEvent keyEvent);

        void onCancelled();

        void onContentChanged();

        void onEditUpdate();

        void onInteractionEnd();

        void onLayoutUpdate();

        void onRenderingChanged(boolean enabled);

        void onScrollStart();

        void onScrollEnd();

        void onScaleEnd();

        void onReady();

        void setInteractionActive(boolean active);

        void onZoomChanged(float scale);

        void onStopped();

        void onCaretMoved();

        void onDrawComplete();

        void onPageChanged(int page, int total);

        void onPathChanged(String path);

        void onLongPressEnd(float offsetX, float offsetY);

        void onLongPress();

    }
}
