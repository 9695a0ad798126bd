/*
 * Shows an open PDF on a SurfaceView and turns touch, key, trackball, wheel and gesture input into
 * scrolling, zooming, text selection, link following, annotation editing and text-to-speech.
 * Per-document state lives in the DocumentState built by initView: its PageRenderer loads and
 * renders pages, its PageLayout places them in a content area, and scrollPos is the view's offset
 * into that area. Navigation runs through gotoPage, calcView and clampScrollPosition, which re-lay
 * out, keep scrollPos in range and request renders. The overridden invalidate draws onDraw into
 * the surface at most every 16 ms. annotController, the current tool, sees touches before
 * selection handling, whose state is touchMode.
 */
package com.tf.thinkdroid.pdf.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cylevex.pdf.lib.blocker.BlockBox;
import com.cylevex.pdf.lib.blocker.BlockLayout;
import com.cylevex.pdf.lib.blocker.CharNode;
import com.cylevex.pdf.lib.blocker.SelectionRange;
import com.cylevex.pdf.lib.blocker.TextBlock;
import com.cylevex.pdf.lib.blocker.TextLine;
import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.cpdf.FreeTextAnnotation;
import com.cylevex.pdf.lib.cpdf.PdfCache;
import com.cylevex.pdf.lib.cpdf.PdfGlobals;
import com.tf.thinkdroid.pdf.pdf.AnnotObjWriter;
import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.BadPageNumException;
import com.cylevex.pdf.lib.pdf.DRMException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.GotoAction;
import com.cylevex.pdf.lib.pdf.NamedAction;
import com.cylevex.pdf.lib.app.LinkDestination;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.tf.thinkdroid.pdf.pdf.PdfLog;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.PageLayout;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.app.ToolBar;
import com.cylevex.pdf.lib.render.DevicePoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// A document surface that handles drawing, scrolling, zoom, touch input and text-to-speech.
/**
 * Handle view events.
 * <p>
 * Surface that draws the document pages and scrolls them. It also receives text-to-speech init and
 * utterance-completed callbacks and surface lifecycle callbacks. All scroll state lives in
 * documentState.scrollPos.
 * <p>
 * Draws the PDF page(s) to the screen and handles the touch modes such as
 * text selection and annotation editing.
 */
@SuppressWarnings("deprecation")
public class RenderView
        extends SurfaceView
        implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener,
        SurfaceHolder.Callback {

    /** Saved view state kept on the history stack. */
    final class ViewState {
        /**
         * Offset of the view's top-left from the page rectangle's origin, as gotoLocation computes
         * it from scrollPos; gotoPage later passes it to calcView as a refType 2 position.
         */
        public DevicePoint position = new DevicePoint();
        public int page;
        public boolean readMode;
        /**
         * Reading zoom when readMode is true, otherwise the page zoom value: a code from 0 to 3 or
         * an explicit zoom, as getZoomLevel reads it.
         */
        public int zoomLevel;
        /**
         * gotoLocation stores selectedIndex in this slot and popViewHistory copies it back into
         * selectedIndex, so the focused link comes back on going back.
         */
        public int rotation;

        /**
         * The given position replaces the default DevicePoint, so callers must not reuse that
         * object for later changes.
         */
        ViewState(int page, boolean readMode, int zoomLevel, DevicePoint position, int rotation) {
            super();
            this.page = page;
            this.readMode = readMode;
            this.zoomLevel = zoomLevel;
            this.position = position;
            this.rotation = rotation;
        }
    };

    // Time before which further page turns are ignored.
    private long lastEventTime;
    /**
     * Set when a pinch ends; onFling and onSingleTapConfirmed ignore events that come within 250
     * ms of it, so lifting the fingers after a pinch neither flings nor taps.
     */
    private long lastMoveTime;
    /** Whether blank pages get a message. */
    private boolean blankPageShown;
    /**
     * onScaleBegin stores the lowest allowed pinch zoom here and the highest in lastVisiblePage;
     * they are copied into minScaleZoom and maxScaleZoom and hold zoom values, not page numbers.
     */
    private int firstVisiblePage;
    private int lastVisiblePage;
    /** The popup bar. */
    private PopupBar popupBar;
    /** The edit bar. */
    private PopupBar editBar;
    /**
     * Last value passed to setDrawMode; 0 is the default RenderTool and 1 to 7 pick the sticky
     * note, freehand, shape and text-box tools set up there.
     */
    private int drawMode;
    /**
     * Created on first use by isTTSActive; volume keys and cancelTTS cancel it.
     */
    private Toast ttsToast;
    /**
     * Zoom at the start of a pinch, copied into scaleZoom by onScaleBegin.
     */
    int currentZoom;
    /**
     * Memory class in megabytes from ActivityManager, read in initView to size the render caches.
     */
    private int memoryClass;
    /**
     * Consecutive vertical wheel or trackball steps counted by accumulateScroll; savedPageIndex
     * counts the horizontal ones. A step in the other direction restarts the count.
     */
    private int pageCountHint;
    private int savedPageIndex;
    /**
     * Index into layoutCache of the link focused by trackball, keys or a press; -1 means none.
     * onDraw highlights it, and Enter or a tap follows it.
     */
    private int selectedIndex;
    /**
     * True after onInit has locked the screen orientation for speech; cancelTTS then restores
     * originalOrientation and clears it.
     */
    private boolean orientationChanged;
    /**
     * Bitmaps taken by animatePageCurl before the move: one is the renderer's live bitmap, the
     * other a copy, and onDraw composes the curl from both.
     */
    private Bitmap curlFrontBitmap;
    /**
     * True from the moment longPressHandler acts until the finger lifts; onTouchEvent swallows
     * every event in between so the long press does not also scroll or tap.
     */
    private boolean awaitingLongPress;
    /**
     * Records at touch down whether a scroll animation was running; onShowPress then schedules no
     * long press, because that touch only stopped the animation.
     */
    private boolean awaitingDoubleTap;
    private Bitmap curlBackBitmap;
    private RectF tempRect;
    /**
     * Selection run captured when a handle drag starts; onDraw draws handles at its ends, faded
     * for the handle being moved.
     */
    private TextMatch annotHit;
    // text-selection state (dragged text selection highlight)
    private SelectionRange dragBlocker;
    // the current selected or active annotation state (highlight)
    private BlockBox annotSelection;

    // TextToSpeech instance for screen reader
    private TextToSpeech tts;

	/**
	 * TTS_STOPPED, TTS_SPEAKING, TTS_PAUSED, or 1 while volume-up is held and a long press may
	 * still start speech (see onKeyDown, onKeyLongPress and onKeyUp).
	 */
	private int ttsState = TTS_STOPPED;
    private boolean speechLocked;

    /**
     * Created on first use in setDrawMode and shown each time a drawing tool is chosen.
     */
    private Toast drawingToast;
    /**
     * Follows the surface callbacks; invalidate draws only while it is true, because lockCanvas
     * needs a live surface.
     */
    private boolean surfaceReady;
    /** The toast to show hints. */
    private Toast hintToast;
    /**
     * Time of the last frame drawn by invalidate, used to hold redraws to one per 16 ms.
     */
    private long lastInvalidateTime;
    private long lastFlipTime;

    /** The object to save document states. */
    DocumentState documentState;

    /**
     * Set in initView; calcLinks does nothing until it is true.
     */
    private boolean initialized;
    /**
     * Lets touches through while touchBlocked is set.
     */
    private boolean dirty;
    /**
     * True while performZoom animates; onDraw then draws without the slower visual effects.
     */
    private boolean zooming;
    /** The toast to show page number. */
    private Toast pageToast;
    private FindBar findBar;
    /**
     * Character range of a "search" navigation hit on currentPage; onDraw highlights it whenever
     * no interactive search is running.
     */
    private SelectionRange findRange;
    /** The tool bar. */
    private ToolBar toolBar;
    private boolean pendingFlag;
    /**
     * Copied from initialized in initView; gotoLocation records history only when it is true.
     */
    private boolean editable;
    /** Background thread that is cancelled and joined on close. */
    private Thread renderThread;
    /** Background thread that is joined on close. */
    private Thread linkThread;

    private RenderWorker renderWorker = new RenderWorker(this);

    private boolean firstDraw = true;
    private boolean firstLayout = true;
    private int bufferLimit = 49152;
    /**
     * One of the TOUCH_ constants, or 1 after handleTouchUp selects an annotation block; it
     * decides which branch of onTouchEvent handles the next event.
     */
    private int touchMode = 0;
    private int lastDrawnPage = -1;
    private RenderInfo renderInfo = new RenderInfo();
    /** The view history used for going back. */
    private Stack<ViewState> viewHistory = new Stack<>();
    private DevicePoint screenPoint = new DevicePoint();
    private int dragHandle = 0;
    // Focus of the pinch zoom, as a point on the current page
    private Point focusPagePoint = new Point();
    private boolean fitWidth = false;
    /**
     * True while the end handle of a selection is dragged; onDraw then fades that handle and shows
     * the start handle solid.
     */
    private boolean endHandleDrag = false;
    /**
     * Moving corner of the page curl in view coordinates, clamped into flipRect by onDraw.
     */
    private Point dragPoint = new Point();
    /**
     * Curl anchor; onDraw uses only its y, as the height of the corner at flipRect's right edge.
     */
    private Point anchorPoint = new Point();
    private int scrollState = 0;
    /**
     * Both points are page coordinates and are passed to selectRange as the fixed and the moving
     * end of a selection.
     */
    private Point anchorPoint2 = new Point(); //store start point of selected block.
    private Point cursorPoint = new Point(); //store a point of moved cursor.
    /**
     * View coordinates of the latest touch, stored for every event.
     */
    private Point selectionEnd = new Point();
    /**
     * Distance in view pixels from the finger to the grabbed handle's point; adding it to each
     * move keeps the handle from jumping under the finger.
     */
    private Point handleOffset = new Point();
    /**
     * Set when scrollPageIntoView starts an animated scroll and cleared at each touch down;
     * clampScrollPosition uses its whole-document paging range only while it is false.
     */
    private boolean hasScrolled = false;
    /**
     * Set when volume-up starts tracking for speech; onKeyDown consumes repeated volume-up presses
     * while it is set, and onKeyUp clears it.
     */
    private boolean scaleAnimating = false;
    private int pendingCommand = 0;

    /**
     * Redraws when the message that invalidate delays arrives, so a frame asked for within 16 ms
     * of the last one is drawn a little later rather than dropped.
     */
    private Handler invalidateHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            try {
                // Any NullPointerException from the redraw is logged at level 2 and ignored.
                RenderView.this.invalidate();
            } catch (NullPointerException npe) {
                PdfLog.log(2, "invalidateHandler : " + npe.getMessage());

            }

        }
    };

    /**
     * A link is pressed: onDraw fills its highlight, and the tap up or key up that clears this
     * flag follows the link.
     */
    private boolean clickPending = false;

    /**
     * Runs after the long-press timeout with a copy of the down event that onShowPress queued as
     * message 0; touch down, up, drags and pinches remove that message first.
     */
    private Handler longPressHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            try {
                // Before the current page is ready there is no layout to hit-test, so the press is
                // dropped.
                if (!documentState.ready)
                    return;

                // The flag is set before cancelSelection and then replaced by whether the current
                // tool allows long presses; when it does and an annotation is active, that
                // annotation is closed first.
                awaitingLongPress = true;
                cancelSelection(true);

                awaitingLongPress = annotController.allowsLongPress();
                if (annotController.isAnnotActive() && awaitingLongPress)
                    closeController(true);

                MotionEvent event = (MotionEvent) msg.obj;
                // The press point in page coordinates of the current page, used for both the
                // annotation and the character hit tests.
                Point pt = getPagePoint(documentState.currentPage, (int) event.getX(), (int) event.getY());
                Annotation2 annot = findAnnotationAt(RenderView.this, event);
                // If annotation is present on the long pressed area
                if (documentState.annotationEnabled && annot != null && annot.isSelectable()) {
                    // A long press on a widget annotation is consumed without opening it; other
                    // selectable annotations get a TouchMode tool, which is handed the same event.
                    if (!annot.isWidget()) {
                        annotController.invalidateState(true);
                        annotController = new TouchMode(RenderView.this, annot, false);
                        annotController.onTouchEvent(event);
                    }
                    awaitingLongPress = false;
                    invalidate();
                    return;
                }

                // Only when the tool allowed the press: a visible character under it starts a
                // one-point text selection.
                if (awaitingLongPress) {
                    PageRenderer renderer = documentState.document;
                    boolean doNotScale = documentState.readingMode;
                    int pageIndex = documentState.currentPage;
                    BlockLayout pageBlocks;
                    // Without a page store there is no text layout, so the press falls through to
                    // the annotation branch below.
                    if (renderer.pageStore != null) {
                        pageBlocks = renderer.pageStore.getSlotLayout(pageIndex);
                    } else {
                        pageBlocks = null;
                    }

                    // Hit-test the characters of the page's text lines.
                    boolean hasText = false;
                    if (pageBlocks != null) {
                        Enumeration<BlockBox> blocks = pageBlocks.boxes.elements();
                        search:
                        while (blocks.hasMoreElements()) {
                            Enumeration<Object> items = blocks.nextElement().items.elements();
                            while (items.hasMoreElements()) {
                                Object item = items.nextElement();
                                if (!(item instanceof TextBlock))
                                    continue;
                                for (TextLine word = ((TextBlock) item).firstLine; word != null; word = word.next) {
                                    for (CharNode ch = word.firstChar; ch != null; ch = ch.next) {
                                        boolean hidden;
                                        int left;
                                        int top;
                                        int right;
                                        int bottom;
                                        // In reading mode characters use their alt rectangle and a
                                        // flag bit can mark them hidden; in page mode the normal
                                        // rectangle is used and no character counts as hidden.
                                        if (doNotScale) {
                                            hidden = (ch.flags & 0x40) != 0;
                                            left = ch.altLeft;
                                            top = ch.altTop;
                                            right = ch.altRight;
                                            bottom = ch.altBottom;
                                        } else {
                                            left = ch.left;
                                            top = ch.top;
                                            right = ch.right;
                                            bottom = ch.bottom;
                                            hidden = false;
                                        }
                                        // The bounds are inclusive on all four sides; the labelled
                                        // break leaves all loops at the first hit.
                                        if (!hidden && pt.x >= left && pt.y >= top
                                                && pt.x <= right && pt.y <= bottom) {
                                            hasText = true;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (hasText) {
                        // The same point is passed as both ends; TOUCH_DRAG_POINT_MOVED makes
                        // onTouchEvent redo this one-point selection at the finger on each move
                        // until it lifts.
                        dragBlocker = documentState.document.selectRange(pt, pt, false,
                                documentState.readingMode, isAnnotationMode(), true, documentState.currentPage);
                        handleOffset.set(0, 0);
                        touchMode = TOUCH_DRAG_POINT_MOVED;
                        awaitingLongPress = false;
                        invalidate();
                        return;
                    }
                }

                // With no text hit and the default tool active, a LongPressMode tool is placed at
                // the point; handleTouchUp then lets finishAction show that tool's menu.
                if (documentState.annotationEnabled) {
                    if (awaitingLongPress && annotController.isDefault()) {
                        annotController = new LongPressMode(RenderView.this, pt, null);
                    }
                    handleTouchUp();
                }
            } catch (NullPointerException npe) {
                // Any NullPointerException is logged at level 3 and the press is dropped.
                PdfLog.log(3, "longPressHandler : " + npe.getMessage());

            }
        }
    };

    private long lastTapTime = -1L;
    /**
     * Time of the last touch down; at touch up, menus are refreshed only when the press lasted
     * longer than the tap timeout.
     */
    private long lastRenderTime = 0L;

    /** The context. */
    Context context;
    /** The resources. */
    private Resources resources;
    /**
     * Tracks a mouse right click, which arrives as a BACK key from a mouse followed by a
     * secondary-button generic motion event.
     */
    private ActionBarTapDetector rightClickState;
    private SurfaceHolder surfaceHolder;
    /** The text search state. */
    private TextFinder documentListener;
    /**
     * The active annotation tool, with RenderTool as the default. It gets each touch before
     * selection handling, draws over the page, and is swapped by closeController, setDrawMode and
     * the tap and long-press handlers.
     */
    public RenderTool annotController;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * When the left bitmap is missing, onDraw draws round handles instead and onTouchEvent sizes
     * the hit area from getSelectionHandleRadius.
     */
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;
    /** The touch event handler. */
    private ScrollAnimator touchHandler = new ScrollAnimator(this);
    /**
     * 1 from onScaleBegin until onScaleEnd sets DRAG_NONE; meanwhile gestures are not fed to the
     * GestureDetector and long presses are cancelled.
     */
    private int dragState;
    private boolean hidePopupBarCalled;
    private boolean selectionReleased;
    /**
     * Page on which a "search" navigation target was matched; onDraw looks up findRange on it.
     */
    private int currentPage;
    /**
     * Links of the current page, filled by the calcLinks thread and read on the UI thread, which
     * is why the holder's methods are synchronized.
     */
    private BlockListHolder layoutCache = new BlockListHolder();
    /**
     * Set when the user scrolls outside read paging and cleared by gotoLocation.
     */
    private boolean userScrolled;

	/**
	 * Gate for syncVisiblePage: cleared at touch down, set at touch up when the layout is not
	 * locked, and set after navigation; the current page follows the scroll position only while it
	 * is true.
	 */
	private boolean fitToWidth;
    /**
     * When true, onDraw draws the page curl using flipRect, dragPoint, anchorPoint and the curl
     * bitmaps.
     */
    private boolean curlActive;
    /**
     * Page area being curled, in view coordinates.
     */
    private RectF flipRect;
    private boolean stateFlag;
    /**
     * Colour of search-hit highlights, set by setFindColor.
     */
    private int findColor;
    /**
     * True while the start handle of a selection is dragged.
     */
    private boolean hasSelection;
	
	private static final int DRAG_NONE = 0;

	/**
	 * TOUCH_SELECT is a finished selection with handles; TOUCH_DRAG moves one end away from
	 * anchorPoint2; TOUCH_DRAG_POINT_MOVED follows a long press; the two CURSOR modes let keys or
	 * the trackball fix an anchor and then extend from it.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SELECT = 2;
	private static final int TOUCH_ANNOT_MOVE = 3;
	private static final int TOUCH_DRAG = 4;
	private static final int TOUCH_DRAG_POINT_MOVED = 5;
	private static final int TOUCH_CURSOR_POINT_SELECTED = 6;
	private static final int TOUCH_CURSOR_POINT_MOVED = 7;
	/**
	 * While set, onTouchEvent consumes every touch unless dirty is also set.
	 */
	private boolean touchBlocked;
	/**
	 * Scroll position at touch down; onFling compares the page under it with the page under
	 * scrollPos.
	 */
	private DevicePoint lastPoint = new DevicePoint();
	/**
	 * Used as the smooth flag of scrollPageIntoView when a touch ends in a paging layout; when it
	 * is false, onFling snaps a page that a one-sided fling would leave partly shown.
	 */
	private boolean fitToPage;

	/** Index of the current font size in the font size list. */
	int fontSizeIndex;

	/**
	 * Start of the current one-second frame-rate window and the frames drawn in it, logged by
	 * invalidate; fpsLogExtra is appended to that log line.
	 */
	private long fpsStartTime;
	private long frameCount;
	private int fpsLogExtra;
	/**
	 * curling is true while animatePageCurl runs; canCurlPage returns false unless pageCurlEnabled
	 * is set.
	 */
	private boolean curling, pageCurlEnabled;

	private int fileThumbnailHeight;
	private boolean actionPending;

	// pinch-zoom state: the current zoom and its limits
	private int scaleZoom, minScaleZoom, maxScaleZoom;
	/**
	 * Orientation requested before onInit locked it, restored by cancelTTS.
	 */
	private int originalOrientation;

	/**
	 * When false, popViewHistory leaves the history untouched.
	 */
	private boolean historyEnabled = true;

	private boolean scaling, panning;

	// focus point of the current pinch-zoom
	private Point scaleFocus;
	private static final int TTS_STOPPED = 0, TTS_SPEAKING = 2, TTS_PAUSED = 3;

	private PageRenderer pageRenderer;

    public RenderView(Context context, AttributeSet set) {
        super(context, set);

        // set layout direction to apply system's direction
        AppUtils.updateLayoutDirection(getContext());

        this.context = context;
        resources = context.getApplicationContext().getResources();
        // The context is cast to RenderScreen here and in many methods, so this view works only
        // inside that activity.
        rightClickState = new ActionBarTapDetector((RenderScreen) context);
        surfaceHolder = getHolder();
        // surfaceCreated, surfaceChanged and surfaceDestroyed arrive through this callback and
        // gate drawing.
        surfaceHolder.addCallback(this);

        setScrollbarFadingEnabled(true);

        setFocusableInTouchMode(true);

        this.documentListener = new TextFinder(this);

        // The default tool is set before any input can arrive, since touch, key and draw code call
        // annotController without a null check.
        annotController = new RenderTool(this);

        gestureDetector = new GestureDetector(context, new GestureListener());
        // Long presses are timed by longPressHandler, which onShowPress schedules, instead of by
        // the detector.
        gestureDetector.setIsLongpressEnabled(false);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // Drawables are looked up by name through ResourceLookup; a missing left handle makes
        // onDraw fall back to drawn handles.
        leftHandleBitmap = BitmapFactory.decodeResource(resources,
                ResourceLookup.getResourceId("drawable", "tfp_text_select_handle_left"));
        rightHandleBitmap = BitmapFactory.decodeResource(resources,
                ResourceLookup.getResourceId("drawable", "tfp_text_select_handle_right"));

        int scrollbarPosition = View.SCROLLBAR_POSITION_RIGHT;
        // In right-to-left layouts the vertical scrollbar moves to the left edge.
        if (AppUtils.isRtl())
            scrollbarPosition = View.SCROLLBAR_POSITION_LEFT;
        setVerticalScrollbarPosition(scrollbarPosition);
    }

    /**
     * Returns false without a documentState, when saving is not allowed, or when the local file is
     * not writable. With onlyIfModified, a temporary copy that came from a Uri counts as savable
     * at once; otherwise annotation editing must be on, the document open and the annotation cache
     * modified.
     */
    public boolean canSave(boolean onlyIfModified) {
        if (documentState != null && documentState.saveAllowed) {
            if (documentState.filePath != null) {
                File file = new File(documentState.filePath);
                if (!file.canWrite()) {
                    return false;
                }
            }

            if (onlyIfModified && documentState.tempFile != null && documentState.uri != null)
                return true;

            return documentState.annotationEnabled && AnnotationManager.isEnabled()
                    && documentState.documentOpen
                    && documentState.document.contentCache.isModified();
        }
        return false;
    }

    /**
     * Chooses the save path: online files are saved in place and then uploaded, other files follow
     * the Save As policy property.
     */
    public void doSave() {
        RenderScreen screen = (RenderScreen) context;

        Intent intent = screen.getIntent();

        // Online files are saved in place with streaming, then the activity's extras plus the
        // saved path and the upload folder go to the upload service in this package.
        if (intent.getBooleanExtra("isOnlineFile", false)) {
            // Save the file, then hand it to the upload service.
            try {
                saveModifiedAnnots(documentState.filePath, true, true);

                intent.putExtra("savedFilePath", documentState.filePath);
                intent.putExtra("destFileDirForUpload", intent.getStringExtra("selected_dir"));

                Intent uploaderIntent = new Intent("com.tf.thinkdroid.manager.ACTION_UPLOAD");
                uploaderIntent.putExtras(intent);
                uploaderIntent.setPackage(screen.getPackageName());
                // The service reports through this Messenger: 1 opens the progress dialog, 2 makes
                // it determinate from 0 to 100, 3 sets progress from arg1, 4 toasts the string id
                // in arg2, 5 toasts completion, 6 toasts cancellation. Messages 4 and 5 dismiss
                // the dialog only when arg1 is 1.
                uploaderIntent.putExtra("extra_messenger", new Messenger(
                        new Handler() {
                            private ProgressDialog dialog;

                            @Override
                            public final void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                Resources r = context.getResources();

                                if (msg.what == 1) {
                                    dialog = ProgressDialog
                                            .show(
                                                    context,
                                                    r.getString(ResourceLookup.getResourceId("string",
                                                            "tfp_app_name")),
                                                    r.getString(ResourceLookup.getResourceId("string",
                                                            "tfp_msg_uploader_prepared")),
                                                    true, false);
                                } else if (msg.what == 2) {
                                    // Messages 2, 3 and 6 use the dialog created by message 1, so
                                    // the service has to send 1 first.
                                    dialog.setIndeterminate(false);
                                    dialog.setMax(100);
                                    dialog.setMessage(r.getString(ResourceLookup.getResourceId("string",
                                            "tfp_msg_uploader_uploading")));
                                    dialog.setProgress(0);
                                } else if (msg.what == 3) {
                                    // arg1 is a percentage: 45 becomes 0.45 and is shown as 45%
                                    // after the uploading text.
                                    dialog.setMessage(r.getString(ResourceLookup.getResourceId("string",
                                            "tfp_msg_uploader_uploading"))
                                            + NumberFormat.getPercentInstance().format(
                                                    msg.arg1 / 100f));
                                    dialog.setProgress(msg.arg1);
                                } else if (msg.what == 4) {
                                    if (msg.arg1 == 1)
                                        dialog.dismiss();

                                    Toast.makeText(context, r.getString(msg.arg2), Toast.LENGTH_SHORT)
                                            .show();
                                } else if (msg.what == 5) {
                                    if (msg.arg1 == 1)
                                        dialog.dismiss();

                                    Toast.makeText(
                                            context,
                                            r.getString(ResourceLookup.getResourceId("string",
                                                    "tfp_msg_uploader_finish")),
                                            Toast.LENGTH_SHORT).show();
                                } else if (msg.what == 6) {
                                    dialog.dismiss();

                                    Toast.makeText(
                                            context,
                                            r.getString(ResourceLookup.getResourceId("string",
                                                    "tfp_msg_uploader_cancelled")),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
                screen.startService(uploaderIntent);
            } catch (Exception e) {
                AppUtils.showAlertDialogById(
                        context,
                        ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
            }
        } else {
            // The property defaults to enabled. Enabled: temporary copies and read-only files go
            // to Save As and writable files are saved in place. Any other value: temporary copies
            // are copied to external storage after a yes and other files are saved in place.
            String saveAsPolicy = System.getProperty("com.seltatec.saveaspolicy", "enabled");
            if (saveAsPolicy.equalsIgnoreCase("enabled")) {
                if (documentState.tempFile != null) {
                    // Document is a temporary copy.
                    ((RenderScreen) context).showSaveAs(false, false);
                } else {
                    File documentFile = new File(documentState.filePath);
                    // Passing the same file twice makes doSaveAs save annotations in place; a
                    // read-only path that does not exist gets no dialog and nothing is saved.
                    if (!documentFile.canWrite()) { // Document is read-only.
                        // Offer SaveAs if the read-only file exists.
                        if (documentFile.exists()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
                            builder.setMessage(ResourceLookup.getResourceId("string", "tfp_err_read_only_file"));
                            builder.setPositiveButton(
                                    ResourceLookup.getResourceId("string", "tfp_misc_ok"),
                                    new AlertDialog.OnClickListener() {
                                        public final void onClick(DialogInterface dialog, int id) {
                                            ((RenderScreen) context).showSaveAs(false, false);
                                        }
                                    });
                            builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_cancel"), null);
                            builder.show();
                        }
                    } else {
                        doSaveAs(documentFile, documentFile);
                    }
                }
            } else {
                if (documentState.tempFile != null) {
                    // Copy the temporary file to external storage.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
                    builder.setMessage(AppUtils.getFormattedResource(context,
                            "tfp_confirm_save", "%1", documentState.fileName));

                    builder.setPositiveButton(
                            ResourceLookup.getResourceId("string", "tfp_misc_yes"),
                            new AlertDialog.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int id) {
                                    // The target is the external storage root plus the file name;
                                    // a separator is appended only when the root lacks one.
                                    String rootPath = Environment.getExternalStorageDirectory()
                                            .getAbsolutePath();
                                    if (!rootPath.endsWith(File.separator)) {
                                        rootPath += File.separator;
                                    }
                                    File targetFile = new File(rootPath + documentState.fileName);
                                    doSaveAs(documentState.tempFile, targetFile);
                                }
                            });
                    builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_no"), null);
                    builder.show();
                } else {
                    File documentFile = new File(documentState.filePath);
                    doSaveAs(documentFile, documentFile);
                }
            }
        }
    }

    /**
     * Copies source to target and then writes the annotation changes into target, switching the
     * view to it. With equal files it only saves the annotations in place and toasts.
     */
    public void doSaveAs(File source, final File target) {
        if (source.equals(target)) {
            try {
                saveModifiedAnnots(source.getPath(), true, true);
                Toast.makeText(
                        context,
                        ResourceLookup.getResourceId("string", "tfp_save_complete"),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                AppUtils.showAlertDialogById(
                        context,
                        ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
            }
            return;
        }

        // The recent-files entry for the old path is updated before documentState is switched to
        // the new file.
        saveRecent();

        final Context ctx = context;
        // Runs after a successful copy: writes annotations into the copy, points documentState at
        // it, deletes any temporary copy, records it as recent, asks the media scanner to index it
        // and toasts. If writing the annotations fails, the copy is deleted.
        final FileUtils.FileCallback doAfterCopy = new FileUtils.FileCallback() {
            public final void onFile(File targetFile) {
                String filePath = targetFile.getPath();
                try {
                    saveModifiedAnnots(filePath, true, true);

                    Uri fileUri = Uri.fromFile(targetFile);
                    String name = targetFile.getName();
                    String path = filePath;
                    documentState.uri = fileUri;
                    documentState.fileName = name;
                    documentState.filePath = path;
                    ((RenderScreen) context).setTitle(name);
                    if (documentState.tempFile != null) {
                        try {
                            documentState.tempFile.delete();
                            documentState.tempFile = null;
                        } catch (SecurityException se) {
                        }
                    }

                    saveRecent();

                    // Notify other apps that a new PDF file has been added.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

                    Toast.makeText(
                            context,
                            ResourceLookup.getResourceId("string", "tfp_save_complete"),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppUtils.showAlertDialogById(
                            context,
                            ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
                    try {
                        targetFile.delete();
                    } catch (SecurityException se) {
                    }
                }
            }
        };

        // The copy runs synchronously on the calling thread in 1 KB chunks; the callback runs
        // right after both streams close.
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();

            doAfterCopy.onFile(target);
        } catch (Exception e) {
            // A partly written target is removed before the failure dialog.
            if (target.exists()) {
                try {
                    target.delete();
                } catch (SecurityException se) {
                }
            }
            AppUtils.showAlertDialogById(ctx, ResourceLookup.getResourceId("string",
                    "tfp_err_operation_failed"), false);
        }
    }

    /**
     * Writes the annotation changes into a temporary file and, with overwrite, hands it to
     * FileUtils.appendFile together with the original. Failures reset the annotation manager and
     * are rethrown to the caller.
     */
    public void saveModifiedAnnots(String originalFile, boolean overwrite, boolean streaming)
            throws Exception {
        AnnotationManager mgr = documentState.document.contentCache;
        // Nothing is written when there is no annotation manager or it reports no changes.
        if (mgr == null || !mgr.isModified())
            return;

        String[] names = AppUtils.splitFileName(originalFile);
        // Built from the first two parts AppUtils.splitFileName returns, as
        // <part0>/.<part1>.pdf.tmp, a dot-file beside the original.
        File tmpFile = new File(names[0] + File.separator + "." + names[1] + ".pdf.tmp");
        try {
            try {
                AnnotObjWriter writer = new AnnotObjWriter(documentState.document, null);
                writer.write(tmpFile, streaming);

                if (overwrite) {
                    PageRenderer renderer = documentState.document;
                    // Render requests on the file source are suspended while the file changes and
                    // resumed after the optional reload.
                    renderer.suspendRequests(renderer.fileSource);

                    FileUtils.appendFile(context, new File(originalFile), tmpFile, true);

                    if (streaming) {
                        // Only in streaming mode is the document reopened from the updated file,
                        // the manager marked saved and the writer's cross-reference committed, in
                        // that order.
                        documentState.document.reloadFile(originalFile);
                        mgr.markSaved();
                        writer.commitXRef();
                    }

                    documentState.document.resumeRequests();
                }
            } catch (Exception e) {
                // The manager is reset and the exception goes on to the caller, which shows an
                // error.
                mgr.resetState();
                throw e;
            }
        } finally {
            // After an overwrite the temporary file is removed whether or not the save succeeded.
            if (overwrite && tmpFile.exists()) {
                try {
                    tmpFile.delete();
                } catch (Exception e) {
                }
            }
            // After a non-overwriting or non-streaming save the manager is reset even on success;
            // only a streaming overwrite keeps the state set by markSaved.
            if (!overwrite || !streaming) {
                mgr.resetState();
            }
        }
    }

    /**
     * Builds a fresh DocumentState and PageRenderer for one document, sized to the app's memory
     * class, and resets the search singleton and the global PDF caches. The file itself is opened
     * afterwards by openDocument or loadDoc.
     */
    public void initView(Uri documentUri, String documentName, String documentPath,
            String cacheFileId, File cacheFile, int renderMode, int streamMode, boolean saveable,
            boolean revisable, boolean offlineAnnots, boolean longPressHl, boolean allowInput,
            boolean passwordProtected) {

        documentState = new DocumentState(streamMode, saveable, revisable, offlineAnnots,
                longPressHl, allowInput, passwordProtected);
        documentState.uri = documentUri;
        documentState.fileName = documentName;
        documentState.filePath = documentPath;
        // cacheFileId is stored in the password field that loadDoc and the onDraw reload later
        // pass to open.
        documentState.password = cacheFileId;
        documentState.tempFile = cacheFile;
        documentState.active = true;
        // RenderHandler gets this view and the state; closeDoc clears both references from it.
        documentState.progress = new RenderHandler(this, documentState);

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = manager.getMemoryClass();
        // Budget at most 48 MB for rendering caches.
        int usableMemory = 48;
        if (memoryClass <= 48)
            usableMemory = memoryClass;

        // With a budget of at least 24 MB the renderer is told it has hwSupport.
        boolean hwSupport = usableMemory >= 24;

        // Example: a memory class of 32 gives 32,000,000 bytes, memFactor 10,666,666 and
        // tileFactor 5,333,333; a class above 48 is treated as 48.
        int memoryBytes = usableMemory * 1000000;
        int memFactor = memoryBytes / 3;
        int tileFactor = memoryBytes / 6;
        ColorPair settings = new ColorPair();

        documentState.document = new PageRenderer(memFactor, renderMode, 1500000, tileFactor,
                hwSupport, settings);

        AnnotationManager.setEnabled(true);
        PageRenderer.setCpdfCacheFlag(false);

        this.initialized = true;
        // initialized has just been set, so the blocker is always enabled here and editable is
        // always true.
        PageRenderer.setBlockerEnabled(this.initialized);

        editable = this.initialized;

        // The singleton keeps the view and renderer through weak references, so it does not keep
        // them reachable; its previous results and query are cleared.
        SearchManager searchManager = SearchManager.getInstance();
        PageRenderer renderer = documentState.document;
        searchManager.renderView = new WeakReference<>(this);
        searchManager.document = new WeakReference<>(renderer);
        searchManager.results.clear();
        searchManager.searchThread = null;
        searchManager.selectedIndex = 0;
        searchManager.query = "";
        searchManager.searchPage = -1;
        searchManager.searchCancelled = false;

        FavoritesScreen.init(documentState.document, this);

        // Global PDF state and the page cache are cleared for the new document.
        PdfGlobals.reset();
        PdfCache.clearCache();
    }

    /**
     * Calculates view.
     *
     * @param readMode true if it is showing the reflow version
     * @param page the page number
     * @param refPos the reference point, or null
     * @param refType 1 to center the reference point, 2 to scroll to the given offset inside the page,
     * 3 to keep the reference point in place
     */
    public void calcView(boolean readMode, int page, DevicePoint refPos, int refType) {
        try
        {
            // The page argument is used as the zoom: it becomes readingZoom in reading mode and
            // zoom otherwise. layoutChanged is true when reading mode flips or the page zoom
            // changes; a reading-zoom change alone does not set it.
            boolean readingMode = documentState.readingMode;
            documentState.readingMode = readMode;
            boolean layoutChanged = readingMode != documentState.readingMode;
            if (documentState.readingMode)
                documentState.readingZoom = page;
            else
            {
                if (page != documentState.zoom)
                    layoutChanged = true;
                documentState.zoom = page;
            }

            // reload page
            PageLayout renderer = documentState.renderer;
            // The renderer's cache is invalidated on every call, before the layout below can
            // change page sizes.
            renderer.invalidateCache(true);
            Integer offsetX = null, offsetY = null;
            PointF pt = null;
            // Staying in reading mode with no reference point: remember where the current page
            // sits on screen so the relayout can keep it there. Read paging keeps the offset along
            // its scroll axis; otherwise the top edge if visible, else the bottom edge as a
            // negative offset.
            if (documentState.readingMode && readingMode && refPos == null)
            {
                DeviceRect pageRect = renderer.getPageRect(documentState.currentPage, false);
                if (isReadPagingLayout())
                {
                    if (isHorizontalScroll())
                        offsetX = pageRect.x - documentState.scrollPos.x;
                    else
                        offsetY = pageRect.y - documentState.scrollPos.y;
                }
                else
                {
                    int y0 = pageRect.y - documentState.scrollPos.y;
                    int y1 = pageRect.y + pageRect.height - documentState.scrollPos.y;
                    int clientHeight = getClientHeight();
                    // Example: view height 800, page top at -200 and bottom at 500: the top is off
                    // screen, so offsetY is -(800 - 500) = -300 and the page bottom is later put
                    // back 500 px down.
                    if (y0 >= 0 && y0 < clientHeight)
                        offsetY = y0;
                    else if (y1 >= 0 && y1 < clientHeight)
                        offsetY = -(clientHeight - y1);
                }
            }
            else if (!documentState.readingMode && !readingMode && renderer.dpiX != 0 && refPos != null)
            {
                DeviceRect pageRect = renderer.getPageRect(documentState.currentPage, false);
                pt = new PointF((refPos.x + documentState.scrollPos.x - pageRect.x) / (float) pageRect.width,
                                 (refPos.y + documentState.scrollPos.y - pageRect.y) / (float) pageRect.height);
            }
            // The view size is set before either layout call, which sizes the pages from it.
            renderer.setViewSize(getWidth(), getHeight());

            if (documentState.readingMode)
                renderer.layoutReadMode(documentState.readingZoom, documentState.currentPage, getWidth(), getHeight(), documentState.ready, false);
            else
            {
                int zoomLevel = documentState.zoom;
                int pageIndex = documentState.currentPage;
                renderer.layoutZoom(zoomLevel, pageIndex);
            }

            // Only a real layout change requests a new render of the current page, with both DPI
            // pairs and the display size.
            if (layoutChanged)
            {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                documentState.document.requestPage(documentState.currentPage,
                                                        renderer.baseDpiX,
                                                        renderer.baseDpiY,
                                                        renderer.dpiX,
                                                        renderer.dpiY,
                                                        metrics.widthPixels,
                                                        metrics.heightPixels,
                                                        documentState.readingMode);
            }

            // calculate scrolling range
            DevicePoint size = renderer.getContentSize();
            int height = getHeight();
            int width = getWidth();
            // Each axis scrolls when the content is larger than the view. If only one does, the
            // other is checked again against the view minus getScrollbarWH, which returns 0 here.
            documentState.hasHScroll = size.x > width;
            documentState.hasVScroll = size.y > height;
            if (documentState.hasHScroll != documentState.hasVScroll)
            {
                if (documentState.hasHScroll && size.y > height - getScrollbarWH())
                    documentState.hasVScroll = true;
                else if (documentState.hasVScroll && size.x > width - getScrollbarWH())
                    documentState.hasHScroll = true;
            }

            // calculate position of the page
            DeviceRect rect = renderer.getPageRect(documentState.currentPage, false);
            // refType 2 treats refPos as an offset inside the page, as gotoPage and history
            // entries pass it. Otherwise a pending navigation target wins once the page is ready,
            // and scrollToLocation clears it.
            if (refPos != null && refType == 2)
            {
                documentState.scrollPos.x = rect.x + refPos.x;
                documentState.scrollPos.y = rect.y + refPos.y;
            }
            else if (documentState.readingMode)
            {
                // scroll to saved view or desired position
                if (documentState.pendingNavigation.kind != 0 && documentState.ready)
                    scrollToLocation();
                else if (offsetX != null)
                    documentState.scrollPos.x = rect.x - offsetX;
                else if (offsetY != null)
                {
                    // A positive offset restores the page top; a negative one puts the page bottom
                    // back: page bottom at 3000, offset -300 and view 800 give scroll y 2500, so
                    // the bottom shows 500 px down.
                    if (offsetY >= 0)
                        documentState.scrollPos.y = rect.y - offsetY;
                    else
                        documentState.scrollPos.y = rect.y + rect.height - offsetY - getClientHeight();
                }
                else if (!readingMode)
                {
                    documentState.scrollPos.x = rect.x - renderer.marginX;
                    documentState.scrollPos.y = rect.y - renderer.marginY;
                }
            }
            else
            {
                // scroll to saved view or desired position
                if (documentState.pendingNavigation.kind != 0 && documentState.ready)
                    scrollToLocation();
                else if (pt != null)
                {
                    // refType 1 centres the reference point. Example: pt (0.5, 0.5), page at (0,0)
                    // sized 2000 x 2600 and a 1000 x 800 view give scroll (500, 900).
                    if (refType == 1)
                    {
                        documentState.scrollPos.x = (int)(rect.x + pt.x * rect.width - getClientWidth() / 2);
                        documentState.scrollPos.y = (int)(rect.y + pt.y * rect.height - getClientHeight() / 2);
                    }
                    else if (refType == 3)
                    {
                        // refType 3 keeps the reference point under the same view position, as the
                        // pinch zoom does around its focus.
                        documentState.scrollPos.x = (int)(rect.x + pt.x * rect.width - refPos.x);
                        documentState.scrollPos.y = (int)(rect.y + pt.y * rect.height - refPos.y);
                    }
                }
                else if (readingMode)
                {
                    // Leaving reading mode with no reference point shows the current page's
                    // top-left with its margins.
                    documentState.scrollPos.x = rect.x - renderer.marginX;
                    documentState.scrollPos.y = rect.y - renderer.marginY;
                }
            }

            // update search results
            if (documentListener.searching &&
                documentListener.getMatchCount() > 0 &&
                (documentState.readingMode || readingMode != documentState.readingMode))
            {
                // Search matches are counted again after a reading-mode layout, and the current
                // match is brought into view.
                String query = documentListener.query;
                if (query != null && query.length() > 0)
                {
                    documentListener.countMatches(query);
                    ensureVisible(documentListener.getMatch(documentListener.matchIndex), false);
                }
            }

            // scroll to line
            if (documentState.linksCalculated &&
                (documentState.readingMode || readingMode != documentState.readingMode))
                documentState.linksCalculated = false;

            // Reading-mode layouts clear linksCalculated above, so calcLinks recomputes the links
            // for them.
            calcLinks();
            clampScrollPosition(null, false);
            // The renderer keeps its own copy of the scroll position, synced here after clamping.
            renderer.scroll.x = documentState.scrollPos.x;
            renderer.scroll.y = documentState.scrollPos.y;
        }
        catch (Exception ex)
        {
            // A failure inside the layout is only printed; the popup bar, zoom buttons and speech
            // below are still updated.
            ex.printStackTrace();
        }
        hidePopupBar();

        if (toolBar != null)
        {
            // A zoom button is enabled only when nextZoomStep finds a further step in its
            // direction.
            boolean inEnabled = nextZoomStep(-1, true) != -1;
            boolean outEnabled = nextZoomStep(-1, false) != -1;
            toolBar.zoomControls.setIsZoomInEnabled(inEnabled);
            toolBar.zoomControls.setIsZoomOutEnabled(outEnabled);
        }

        // Speech paused for a page turn resumes once the new layout is done.
        continueTTS();
    }

    /**
     * Close document and save changes to annotations before closing.
     *
     * @param finish when true, activity will finish after close document
     * @param runnable callback to continue processing
     * @return true if the document was closed right away
     */
    public boolean closeDocWithSave(final boolean finish, Runnable runnable)
    {
        // With nothing to save a thumbnail is written and the document closed at once; this is the
        // only path that returns true.
        if (!AnnotationManager.isEnabled() || documentState == null || documentState.document == null ||
                !documentState.modified ||
                !documentState.document.contentCache.hasChanges())
        {
            saveThumbnail();
            closeDoc(finish);
            return true;
        }
        // The ending cover is cleared before the save or the question, and the Cancel button
        // clears it again.
        updateEndingCover(false);
        // When the process property is "true" the changes are saved without asking. Choosing Yes
        // stores the checkbox state in that property, so ticking it makes later closes in this
        // process save without the dialog.
        if ("true".equals(System.getProperty("com.seltatec.autoSaveOnClosePolicy"))) {
            saveDoc(finish);
            return false;
        } else {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(ResourceLookup.getResourceId("string", "tfp_dont_ask_again"));
            // The checkbox is shifted right by 25 dp.
            checkBox.setX(Math.round(metrics.density * 25.0F));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(checkBox);
            builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
            builder.setMessage(ResourceLookup.getResourceId("string", "tfp_save_changes"));
            builder.setPositiveButton(ResourceLookup.getResourceId("string", "tfp_misc_yes"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    System.setProperty("com.seltatec.autoSaveOnClosePolicy", String.valueOf(checkBox.isChecked()));
                    saveDoc(finish);
                }
            });
            // No closes without saving; Cancel leaves the document open.
            builder.setNeutralButton(ResourceLookup.getResourceId("string", "tfp_misc_no"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    closeDoc(finish);
                }
            });
            builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_cancel"),
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    updateEndingCover(false);
                }
            });
            builder.show();
            return false;
        }
    }

    /**
     * Save document.
     *
     * @param finish when true, activity will finish after close document
     */
    public void saveDoc(final boolean finish)
    {
        // Temporary copies always go through Save As, which is told whether to finish afterwards.
        if (documentState.tempFile != null)
            ((RenderScreen)context).showSaveAs(true, finish);
        else
        {
            final File file = new File(documentState.filePath);
            if (file.canWrite())
            {
                try
                {
                    // Saved in place without streaming, so the annotation manager is reset
                    // afterwards and the document then closed.
                    saveModifiedAnnots(documentState.filePath, true, false);
                    saveThumbnail();
                    Toast.makeText(context, ResourceLookup.getResourceId("string", "tfp_save_complete"), Toast.LENGTH_SHORT).show();
                    closeDoc(finish);
                }
                catch (final Exception ex)
                {
                    AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
                }
            }
            else if (file.exists())
            {
                // A read-only file gets a choice between Save As and closing without saving; a
                // missing file is closed without saving.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
                builder.setMessage(ResourceLookup.getResourceId("string", "tfp_err_read_only_file"));
                builder.setPositiveButton(ResourceLookup.getResourceId("string", "tfp_misc_ok"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ((RenderScreen)context).showSaveAs(true, finish);
                                }
                     });
                builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_cancel"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    closeDoc(finish);
                                }
                     });
                builder.show();
            }
            else
                closeDoc(finish);
        }
    }

    /**
     * Close document.
     *
     * @param finish when true, activity will finish after close document
     */
    public void closeDoc(boolean finish)
    {
        // clear selection
        touchHandler.stop();
        // Animations and search stop first, then the popup bar is dismissed and forgotten.
        SearchManager.getInstance().stopSearch();

        if (popupBar != null)
        {
            popupBar.dismiss();
            popupBar = null;
        }
        // join background threads
        if (renderThread != null)
        {
            // cancelled makes loadDoc refuse new loads, and join waits for the running loader. The
            // loader nulls renderThread in its finally block; the NullPointerException catch
            // covers that happening between the check and join.
            documentState.cancelled = true;
            try
            {
                renderThread.join();
            }
            catch (InterruptedException ex) {}
            catch (NullPointerException ex) {}
        }
        if (linkThread != null)
        {
            try
            {
                // Waits for the link finder, which likewise clears linkThread when it ends.
                linkThread.join();
            }
            catch (InterruptedException ex) {}
            catch (NullPointerException ex) {}
        }
        if (hintToast != null)
            hintToast.cancel();
        if (pageToast != null)
            pageToast.cancel();
        // saveRecent reads the renderer and the scroll position, so it runs before they are
        // released below.
        saveRecent();
        viewHistory.clear();
        if (documentState != null)
        {
            if (documentState.renderer != null)
            {
                // stop the renderer and release its resources
                PageLayout renderer = documentState.renderer;
                // The layout is released and the document closed; documentState itself stays, with
                // documentOpen false.
                renderer.release();
            }
            if (documentState.document != null)
            {
                documentState.document.close();
                documentState.document = null;
            }
            if (documentState.tempFile != null)
            {
                try
                {
                    // A temporary copy made for this document is deleted on close.
                    documentState.tempFile.delete();
                    documentState.tempFile = null;
                }
                catch (SecurityException ex) {}
            }
            if (documentState.progress != null)
            {
                // Pending message 1 is removed and the handler's state and view references are
                // cleared.
                RenderHandler handler = documentState.progress;
                handler.removeMessages(1);
                handler.state = null;
                handler.view = null;
                documentState.progress = null;
            }
            documentState.documentOpen = false;
        }
        if (finish)
        {
            // remove temporary directories older than three days
            try
            {
                long currentTimeMillis = System.currentTimeMillis();
                File tempDir = new File(FileUtils.getTempDir((String) null));
                if (tempDir.exists())
                {
                    File[] files = tempDir.listFiles();
                    for (int i = 0; i < files.length; i++)
                    {
                        File child = files[i];
                        // Only subdirectories of the temporary folder are checked; plain files
                        // there are kept.
                        if (child.isDirectory() && currentTimeMillis - child.lastModified() > 259200000L)
                            FileUtils.deleteRecursively(child);
                    }
                }
            }
            catch (NullPointerException ex) {}
        }
        if (finish)
        {
            // With finish the activity ends with RESULT_OK after all the cleanup.
            Activity activity = (Activity)context;
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Shows or hides the annotation menu. Selecting text works without annotation rights. Drawing
     * tools need isCommentAllowed and are refused in reading mode.
     */
    public void showEditBar(final View anchor, final boolean show)
    {
        // Hiding dismisses the bar; its dismiss listener then clears editBar.
        if (!show)
        {
            if (editBar != null)
            {
                editBar.dismiss();
                return;
            }
        }
        else
        {
            // Before the current page is ready only a loading toast is shown.
            if (!documentState.ready)
            {
                AppUtils.showPageLoadingToast(context);
                return;
            }

            // The order of these ids is the order of the entries; only the first two work without
            // comment rights.
            int[] entryIds = {
                    ResourceLookup.getResourceId("string", "tfp_menu_select_text"),
                    ResourceLookup.getResourceId("string", "tfp_misc_select_all"),

                    ResourceLookup.getResourceId("string", "tfp_misc_add_sticky_note"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_rectangle"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_oval"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_line"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_arrow"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_freehand"),
                    ResourceLookup.getResourceId("string", "tfp_misc_draw_text_box")
            };
            editBar = new PopupBar(anchor, entryIds, null, null, true, 2, new PopupBar.OnItemActionListener() {
                public void onItemAction(int resId, String label)
                {
                    showEditBar(anchor, false);
                    // Select text enters the keyboard cursor mode 6 with the cursor at the view
                    // centre.
                    if (resId == ResourceLookup.getResourceId("string", "tfp_menu_select_text"))
                        startSelection(6);
                    else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_select_all"))
                        RenderView.this.selectAll();
                    else if (!documentState.document.isCommentAllowed())
                        AppUtils.showAlertDialogById(getContext(),ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
                    else
                    {
                        // Drawing tools are refused in reading mode and otherwise map to
                        // setDrawMode values 1 to 7.
                        if (documentState.readingMode)
                            AppUtils.showAlertDialogById(getContext(), ResourceLookup.getResourceId("string", "tfp_err_create_page_comment"), false);
                        else
                        {
                            if (resId == ResourceLookup.getResourceId("string", "tfp_misc_add_sticky_note"))
                                RenderView.this.setDrawMode(1);
                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_rectangle"))
                                RenderView.this.setDrawMode(3);
                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_oval"))
                                RenderView.this.setDrawMode(4);
                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_line"))
                                RenderView.this.setDrawMode(5);

                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_arrow"))
                                RenderView.this.setDrawMode(6);
                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_freehand"))
                                RenderView.this.setDrawMode(2);
                            else if (resId == ResourceLookup.getResourceId("string", "tfp_misc_draw_text_box"))
                                RenderView.this.setDrawMode(7);
                        }
                    }
                }
            });
            editBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss()
                {
                    editBar = null;
                }
            });
            // The bar is placed at the anchor's horizontal centre, raised by its own height when
            // barView exists.
            Point editBarPos = new Point(anchor.getWidth() / 2,
                    anchor.getHeight() - (editBar.barView != null ? editBar.barView.getHeight() : 0));
            editBar.showAtPoint(editBarPos, editBarPos, -1, -1);
        }
    }

    /**
     * Scroll to show a specified block.
     *
     * @param block the block to show
     */
    public void ensureVisible(TextMatch block, boolean useSpring)
    {
        // Any scroll animation is stopped first; a null match leaves the view as it is.
        touchHandler.stop();
        if (block == null)
            return;
        // Only the first rectangle of the match decides the position.
        DeviceRect rect = block.rects.elementAt(0);
        Rect bbox = getScreenRect(documentState.currentPage, rect);
        if (isReadPagingLayout())
        {
            // In read paging the match's top-left goes to the view origin, and clampScrollPosition
            // then snaps back to the screen that contains it.
            documentState.scrollPos.x += bbox.left;
            documentState.scrollPos.y += bbox.top;
            clampScrollPosition(null, false);
            return;
        }
        int clientWidth = getClientWidth();
        int clientHeight = getClientHeight();
        // calculate the offset difference for the block
        int dx = (clientWidth / 2 - bbox.centerX());
        // Example: a 1000 x 800 view and a match centred at (700,300) give dx -200 and dy 100,
        // moving the scroll 200 right and 100 up.
        int dy = (clientHeight / 2 - bbox.centerY());

        // check boundaries
        if (isPagingLayout())
        {
            // In a paging layout the shift along the scroll axis is limited so the page edge does
            // not move inside the view; a page no wider (or taller) than the view is not shifted
            // along that axis.
            DeviceRect page = documentState.renderer.getPageRect(documentState.currentPage, false);
            if (isHorizontalScroll())
            {
                if (page.width <= clientWidth)
                    dx = 0;
                else if (page.x + dx - documentState.scrollPos.x > 0)
                    dx = documentState.scrollPos.x - page.x;
                else if (page.x + page.width + dx - documentState.scrollPos.x < clientWidth)
                    dx = clientWidth - (page.x + page.width - documentState.scrollPos.x);
            }
            else
            {
                if (page.height <= clientHeight)
                    dy = 0;
                else if (page.y + dy - documentState.scrollPos.y > 0)
                    dy = documentState.scrollPos.y - page.y;
                else if (page.y + page.height + dy - documentState.scrollPos.y < clientHeight)
                    dy = clientHeight - (page.y + page.height - documentState.scrollPos.y);
            }
        }
        documentState.scrollPos.x -= dx;
        documentState.scrollPos.y -= dy;
        clampScrollPosition(null, false);
        // The result is drawn through the renderer directly rather than through invalidate.
        documentState.renderer.invalidateCache(true);
        documentState.renderer.draw(null, documentState.scrollPos, getPageMsg(), true, false);
    }

    /**
     * Get background drawable.
     */
    public Drawable getBackgroundDrawable() {
        Drawable backgroundDrawable = null;
        int resourceId = ResourceLookup.getResourceId("drawable", "tfp_render_background");
        // A missing resource gives null; the bitmap is decoded again on each call and sized to the
        // current view.
        if (resourceId != 0) {
            Bitmap background = BitmapFactory.decodeResource(resources, resourceId);
            backgroundDrawable = new BitmapDrawable(resources, background);
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        return backgroundDrawable;
    }

    public int getOrientationZoomLevel()
    {
        return documentState.renderer.getZoomLevel();
    }

    /**
     * Gets the matrix to convert a page in the buffer into a page on screen.
     *
     * @param page the page index
     * @return the matrix
     */
    private Matrix getPageMatrix(int page)
    {
        DeviceRect rect = documentState.renderer.getPageRect(page, false);

        Matrix matrix = new Matrix();
        float dx, dy;
        // Page mode scales by dpi over base dpi, rotates, and translates the page to its place
        // relative to scrollPos; reading mode only translates.
        if (!documentState.readingMode)
        {
            matrix.postScale((float)documentState.renderer.dpiX / documentState.renderer.baseDpiX,
                              (float)documentState.renderer.dpiY / documentState.renderer.baseDpiY);
            matrix.postRotate(documentState.rotation);
            // Rotating about the origin moves the page left of or above it, so the translation
            // uses the corner that ends up top-left: the right edge for 90 degrees, the
            // bottom-right for 180, the bottom edge for 270. Any other angle returns the matrix
            // with no translation.
            if (documentState.rotation != 0)
            {
                if (documentState.rotation == 90)
                {
                    dx = rect.x + rect.width - documentState.scrollPos.x;
                    dy = rect.y - documentState.scrollPos.y;
                }
                else if (documentState.rotation == 180)
                {
                    dx = rect.x + rect.width - documentState.scrollPos.x;
                    dy = rect.y + rect.height - documentState.scrollPos.y;
                }
                else if (documentState.rotation == 270)
                {
                    dx = rect.x - documentState.scrollPos.x;
                    dy = rect.y + rect.height - documentState.scrollPos.y;
                }
                else
                    return matrix;
            }
            else
            {
                // Example with no rotation: dpi 144 over base 72 scales by 2, and a page at
                // (50,1000) with scroll (0,900) maps page point (10,10) to view point (70,120).
                dx = rect.x - documentState.scrollPos.x;
                dy = rect.y - documentState.scrollPos.y;
            }
        }
        else
        {
            dx = rect.x - documentState.scrollPos.x;
            dy = rect.y - documentState.scrollPos.y;
        }
        matrix.postTranslate(dx, dy);
        return matrix;
    }

    public String getPageMsg()
    {
        // Only the first matching condition gives a message: a blank page (when blankPageShown),
        // then the isPageCached case, then a page without a reading-mode version. No match gives
        // null.
        String pageMsg = null;
        int resIdIndex = 0;
        if (documentState.documentOpen)
        {
            if (documentState.document.isBlankPage(documentState.currentPage) && blankPageShown)
                resIdIndex = ResourceLookup.getResourceId("string", "tfp_msg_blank_page");
            else if (documentState.document.isPageCached(documentState.currentPage))
                resIdIndex = ResourceLookup.getResourceId("string", "tfp_msg_err_loading_page");
            else if (documentState.readingMode && documentState.document.isReadModeUnavailable(documentState.currentPage))
                resIdIndex = ResourceLookup.getResourceId("string", "tfp_msg_no_read_mode");
        }
        if (resIdIndex != 0)
            pageMsg = resources.getString(resIdIndex);
        return pageMsg;
    }

    public void gotoPage(int page, DevicePoint position, boolean top, boolean doSibling) {

        // Navigation is ignored while the freehand tool is active.
        if(annotController instanceof FreehandTool) {
            return;
        }

        try {
            // Changing page clears the selection, the tool, a running search, link focus and
            // links, and the readiness flags, so rendering and links are redone for the new page.
            if(documentState.currentPage != page) {
                cancelSelection(false);
                closeController(false);
                if(documentListener != null && documentListener.searching == true) {
                    documentListener.updateProgress(null, false);
                    documentListener.searching = false;
                    documentListener.cancelled = false;
                    documentListener.resetPending = true;
                }
                selectedIndex = -1;
                clickPending = false;
                if(layoutCache != null)
                    layoutCache.set(null);
                // In a paging layout with fixed zoom, leaving any page other than 0 resets zoom to
                // 0, the fit-width code of getZoomLevel.
                if(isPagingLayout() && documentState.currentPage != 0 && documentState.renderer.isFixedZoom())
                    documentState.zoom = 0;
                documentState.ready = false;
                documentState.renderDone = false;
                documentState.searchDone = false;
                documentState.linksReady = false;
                documentState.linksCalculated = false;
                documentState.currentPage = page;
                // the page shown keeps its text layout from the start, for its "page laid out" message
                documentState.document.pageStore.currentSlot = page;
                updatePageToast(page);
                RenderScreen rs = ((RenderScreen)context);
                rs.invalidateOptionsMenu();
            }

            // top puts the page's top-left, including its margins, at the view origin through
            // calcView's refType 2.
            if (top)
                position = new DevicePoint(-documentState.renderer.marginX, -documentState.renderer.marginY);
            // A null position leaves calcView to place the scroll by its other rules.
            calcView(documentState.readingMode, documentState.readingMode ? documentState.readingZoom : documentState.zoom, position, 2);

            if (!documentState.ready) {
                updateProgress(0);
            }
            int navMode = documentState.pendingNavigation.kind;
            // Prefetching is asked for in reading mode and for search, text-range and rectangle
            // targets (kinds 2, 3 and 4).
            boolean prefetch = (documentState.readingMode || navMode == 2 ||
                    navMode == 3 || navMode == 4);
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity)context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            documentState.document.requestRender(page, documentState.renderer.baseDpiX,
                    documentState.renderer.baseDpiY, documentState.renderer.dpiX,
                    documentState.renderer.dpiY, metrics.widthPixels,
                    metrics.heightPixels, documentState.readingMode, prefetch);
            // postInvalidate is overridden to draw at once through invalidate.
            postInvalidate();


            if(doSibling)
                updateSiblingViews(false);

            RenderScreen renderScreen = (RenderScreen) context;
            renderScreen.startSearchWithSearchKey();

        }
        catch(NullPointerException e) {
            // A NullPointerException anywhere above ends the call silently.
            return;
        }
    }

    public void gotoLocation(int page, int mode, Object target, int action, boolean checkHistory) {
        // The current place is pushed as a ViewState for going back, only when asked and the view
        // is editable.
        if (checkHistory && editable) {
            DeviceRect location = documentState.renderer.getPageRect(documentState.currentPage, false);
            DevicePoint pos = new DevicePoint(documentState.scrollPos.x - location.x, documentState.scrollPos.y - location.y);
            ViewState state = new ViewState(documentState.currentPage, documentState.readingMode, documentState.readingMode ?
                    documentState.readingZoom : documentState.zoom, pos, selectedIndex);
            viewHistory.push(state);
        }

        // scrollToLocation applies the target when calcView runs with the page ready; userScrolled
        // is cleared after the jump.
        documentState.pendingNavigation.setTarget(mode, target, action);
        gotoPage(page, null, false, true);
        userScrolled = false;
    }

    public PageRenderer openDocument(Object obj, Object ctx, RandomAccessFile file, Uri uri,
                                         String docPassword, int page, int continuous, int encoding, Drawable thumb) throws
            BadCatalogException, DamagedException, DRMException, EncryptedException, OpenFileException, Exception, OutOfMemoryError {

        // A Uri opens by path, with its last segment as the name; otherwise the open
        // RandomAccessFile is used. Both set the start page before opening and pass 65538 as the
        // stream mode.
        if (uri != null) {
            initView(uri, uri.getLastPathSegment(), uri.getPath(), docPassword, null, continuous,
                    65538, false, false, false, false, false, false);
            documentState.currentPage = page;
            documentState.document.open(documentState.filePath, docPassword, null);
        } else {
            initView(null, null, null, docPassword, null, continuous, 65538, false, false, false, false,
                    false, false);
            documentState.currentPage = page;
            documentState.document.openFile(file, docPassword, null);
        }
        // The listener is attached only after the engine's open returns.
        documentState.document.listener = documentState.progress;
        documentState.documentOpen = true;
        // Event 3 is posted at once only when the view is shown.
        if (isShown()) {
            documentState.showPreview = false;
            documentState.progress.postEvent(3, 0);
        }

        return documentState.document;
    }


    public void performZoom(DeviceRect area) {
        // Zooms so the page area fills the view, capped at the largest zoom level and centred on
        // the area's middle; reading mode is left alone.
        if (documentState.readingMode) {
            return;
        }
        int maxZoom = documentState.renderer.getZoomForSize(area.width, area.height);
        maxZoom = Math.min(maxZoom, documentState.zoomLevels[documentState.zoomLevels.length - 1]);
        performZoom(maxZoom, new Point(area.x + area.width / 2, area.y + area.height / 2));
    }

    /**
     * Animates from the current zoom to maxZoom around pivot, a page point, over 375 ms on the
     * calling thread, then restores priorities, refreshes menus and shows the zoom toast.
     */
    public void performZoom(int maxZoom, Point pivot) {
        int zoom = getZoomLevel();
        long startTime = System.currentTimeMillis();
        if(!((RenderScreen)context).areSupportsFastScroll())
            awakenScrollBars();
        zooming = true;
        int originalPriority = Thread.currentThread().getPriority();
        // The calling thread runs at top priority and the document's thread priority is set to 1
        // until the animation ends; both old values are restored afterwards.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        int threadPriority = documentState.document.setThreadPriority(1);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        for( ; documentState != null && documentState.document != null; ) {
            long now = System.currentTimeMillis();
            // Without document.animate the first step is already the final zoom.
            float step = documentState.document.animate ? Math.min(1f, (now - startTime)/375f) : 1f;

            float scale = interpolator.getInterpolation(step);
            // Example: from 10000 to 20000 with scale 0.5 gives 15000; zooming out interpolates
            // down the same way.
            int steppedZoom = maxZoom > zoom ? ((int)((maxZoom - zoom) * scale)) + zoom : zoom - ((int)((zoom - maxZoom) * scale));
            // The pivot is mapped to the view again each step, because the page matrix changes
            // with the zoom, and refType 1 centres it.
            Point anchor = mapViewToPage(documentState.currentPage, pivot.x, pivot.y);
            calcView(documentState.readingMode, steppedZoom, new DevicePoint(anchor.x, anchor.y), 1);
            // The loop holds the thread until the interpolation reaches 1; frames in between are
            // drawn by invalidate, at most one per 16 ms.
            if(scale < 1f)
                invalidate();
            else
                break;
        }
        zooming = false;
        invalidate();
        scheduleMenuRefresh();
        Thread.currentThread().setPriority(originalPriority);
        documentState.document.setThreadPriority(threadPriority);
        showZoomToast();
    }

    public void saveRecent() {
        // Skipped for temporary copies, closed documents, missing paths, or when recent files are
        // turned off.
        if(documentState == null ||documentState.recentEnabled == false || documentState.documentOpen == false || documentState.renderer == null || documentState.filePath == null || documentState.tempFile != null)
            return;

        RecentDocument.Entry info = new RecentDocument.Entry();
        info.path = documentState.filePath;
        info.page = documentState.renderer.pageAt(documentState.scrollPos);
        info.continuous = documentState.readingMode;

        // Reading mode records the reading zoom, a fit-width paging layout records 1, and
        // otherwise the zoom value is stored.
        if(documentState.readingMode)
            info.zoom = documentState.readingZoom;
        else if(documentState.renderer != null && isPagingLayout() && isFitWidthZoom() == true)
            info.zoom = 1;
        else
            info.zoom = documentState.zoom;

        info.mode = -1;
        // Offsets are relative to the recorded page, so a reopen can restore the exact position
        // inside it.
        DeviceRect location = documentState.renderer.getPageRect(info.page, false);
        info.offsetX = documentState.scrollPos.x - location.x;
        info.offsetY = documentState.scrollPos.y - location.y;
        info.rotation = documentState.rotation;

        Context serviceContext = context;
        Vector<RecentDocument.Entry> recents = RecentDocument.load(serviceContext);
        // The document's entry moves to the front; at most one entry is dropped from the end when
        // the list exceeds tfp_num_recent_docs (default 5).
        RecentDocument.Entry oldInfo = RecentDocument.find(recents, info.path);
        if (oldInfo != null)
            recents.remove(oldInfo);
        recents.insertElementAt(info, 0);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(serviceContext);
        int size = prefs.getInt("tfp_num_recent_docs", 5);
        if (recents.size() > size)
            recents.removeElementAt(recents.size() - 1);

        prefs = PreferenceManager.getDefaultSharedPreferences(serviceContext);
        SharedPreferences.Editor editor = prefs.edit();
        int count = 1;
        // Entries are written as tfp_recent_doc_info_1, _2 and so on, front first.
        for (Enumeration<RecentDocument.Entry> infos = recents.elements();infos.hasMoreElements();) {
            RecentDocument.Entry r = infos.nextElement();
            editor.putString("tfp_recent_doc_info_" + count, r.toString());
            count++;
        }
        editor.commit();
    }

    public Bitmap getFirstLoadedPageThumbnailBitmap() {
        Bitmap thumbnail = null;
        // Scales the current page's rendered bitmap into a 480 x 522 box and, when
        // thumbnailEnabled, paints the page's annotation objects over it; no bitmap or a recycled
        // one gives null.
        Bitmap bitmap = documentState.document.getPageBitmap(documentState.currentPage);

        if(bitmap == null)
            return null;

        // Locking the bitmap and then checking isRecycled guards the read against a concurrent
        // recycle by code that locks it too.
        synchronized (bitmap) {
            if(bitmap.isRecycled())
                return null;

            Activity activity = (Activity)context;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // The rounded sizes are not used; the thumbnail fits a fixed 480 x 522 box.
            Math.round(metrics.density * 202.0F);
            Math.round(metrics.density * 202.0F);

            int pageWidth = bitmap.getWidth();
            int pageHeight = bitmap.getHeight();
            float widthFactor = 480.0F / pageWidth;
            float heightFactor = 522.0F / pageHeight;
            int scaledWidth = 480;
            int scaledHeight = 522;

            // The aspect ratio is kept: a 1000 x 2000 page has factors 0.48 and 0.261, so the
            // height binds and the result is 261 x 522.
            if(widthFactor <= heightFactor) {
                scaledHeight = (pageHeight * 480) / pageWidth;
            }
            else {
                scaledWidth = (pageWidth * 522) / pageHeight;
            }

            thumbnail = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            if(thumbnail != null && documentState.thumbnailEnabled) {
                Vector<RenderObject> objects = documentState.document.contentCache.getPageObjects(documentState.currentPage);
                int count = objects.size();
                if(count > 0) {
                    // Drawing needs a mutable bitmap, so an immutable result is copied and the
                    // original recycled.
                    if(!thumbnail.isMutable()) {
                        Bitmap temp = thumbnail;
                        thumbnail = temp.copy(temp.getConfig(), true);
                        temp.recycle();
                    }
                    Canvas canvas = new Canvas(thumbnail);
                    Paint paint = new Paint();
                    RenderContext context = new RenderContext(canvas, paint, null);
                    DeviceRect body = new DeviceRect(0, 0, 10000, 10000);
                    DeviceRect pageRect = documentState.renderer.getPageRect(documentState.currentPage, false);

                    // The render context gets the thumbnail width and the laid-out page width,
                    // with a 10000 x 10000 body rectangle.
                    context.setup(thumbnail.getWidth(), pageRect.width, 0, 0, body, new ColorPair());

                    for (int i = 0; i < count; i++) {
                        RenderObject object = objects.elementAt(i);
                        object.draw(context);
                    }
                }
            }
        }
        return thumbnail;
    }

    private void saveThumbnail() {
        // Only file Uris get a thumbnail, and none while the sandbox policy property is enabled.
        if(documentState.documentOpen == false || documentState.document == null ||
                System.getProperty("com.seltatec.sandboxpolicy", "disabled").equalsIgnoreCase("enabled") ||
                documentState.uri.getScheme().equalsIgnoreCase("file") == false) {
            return;
        }

        final String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".Hnc" +
                File.separator +documentState.uri.getScheme()+ documentState.uri.getPath() + File.separator;

        File dirs = new File(internalPath);
        File thumb = new File(internalPath+"thumbnail.png");

        Bitmap thumbnail = null;
        Bitmap bitmap = documentState.document.getPageBitmap(documentState.currentPage);

        if(bitmap == null)
            return;

        synchronized (bitmap) {
            if(bitmap.isRecycled())
                return;

            Activity activity = (Activity)context;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // The rounded sizes are not used; the thumbnail fits a fixed 480 x 522 box.
            Math.round(metrics.density * 202.0F);
            Math.round(metrics.density * 202.0F);

            // Same 480 x 522 fit and annotation overlay as getFirstLoadedPageThumbnailBitmap.
            int pageWidth = bitmap.getWidth();
            int pageHeight = bitmap.getHeight();
            float widthFactor = 480.0F / pageWidth;
            float heightFactor = 522.0F / pageHeight;
            int scaledWidth = 480;
            int scaledHeight = 522;

            if(widthFactor <= heightFactor) {
                scaledHeight = (pageHeight * 480) / pageWidth;
            }
            else {
                scaledWidth = (pageWidth * 522) / pageHeight;
            }

            thumbnail = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            if(thumbnail != null && documentState.thumbnailEnabled) {
                Vector<RenderObject> objects = documentState.document.contentCache.getPageObjects(documentState.currentPage);
                int count = objects.size();
                if(count > 0) {
                    if(!thumbnail.isMutable()) {
                        Bitmap temp = thumbnail;
                        thumbnail = temp.copy(temp.getConfig(), true);
                        temp.recycle();
                    }
                    Canvas canvas = new Canvas(thumbnail);
                    Paint paint = new Paint();
                    RenderContext context = new RenderContext(canvas, paint, null);
                    DeviceRect body = new DeviceRect(0, 0, 10000, 10000);
                    DeviceRect pageRect = documentState.renderer.getPageRect(documentState.currentPage, false);

                    context.setup(thumbnail.getWidth(), pageRect.width, 0, 0, body, new ColorPair());

                    for (int i = 0; i < count; i++) {
                        RenderObject object = objects.elementAt(i);
                        object.draw(context);
                    }
                }
            }

            // The PNG is written at quality 100, the bitmap recycled and the SAVE_THUMBNAIL
            // broadcast sent, even when writing failed.
            if(thumbnail != null) {
                try {
                    dirs.mkdirs();
                    dirs.mkdir();
                    thumb.createNewFile();
                    OutputStream fos = new FileOutputStream(thumb);
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                thumbnail.recycle();

                Intent intent = new Intent();
                intent.setAction("com.tf.intent.action.SAVE_THUMBNAIL");
                intent.addCategory("com.tf.intent.category.DEFAULT");
                activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * Moves scrollPos by the deltas, clamps it, and may turn pages instead. Shown callers pass 0
     * for programmatic moves, 4 for keys, 6 for touch drags and 7 for wheel or trackball; types 1
     * to 3 and 6 clamp with initTopLeftPos. Returns true only when the position changed.
     */
    public boolean scrollDelta(int xDelta, int yDelta, int eventType) {
        if(documentState == null || documentState.renderer == null)
            return false;

        hidePopupBar();

        // Types 4 and 5 are dropped while a scroll animation runs.
        if ((eventType == 4 || eventType == 5) && touchHandler.running)
            return false;

        if (eventType == 7) {
            // Wheel steps are dropped during an animation and for 500 ms after a page turn.
            if (touchHandler.running || (System.currentTimeMillis() < lastEventTime)) {
                return false;
            }
        }
        boolean base = eventType == 1 || eventType == 2 || eventType == 3;
        // In read paging, any type except 1, 2, 3 and 6 turns a whole screen in its dominant
        // direction; reversed layouts react only to vertical deltas.
        if (!base && eventType != 6 && isReadPagingLayout()) {
            boolean nextPage = false;
            boolean prevPage = false;
            if(isReversedLayout()) {
                if(Math.abs(yDelta) > Math.abs(xDelta))
                    if (yDelta > 0 )
                        nextPage = scrollScreenful(true, true);
                    else
                        prevPage = scrollScreenful(false, true);
            } else if (Math.abs(xDelta) > Math.abs(yDelta)) {
                if (xDelta > 0)
                    nextPage = scrollScreenful(true, true);
                else
                    prevPage = scrollScreenful(false, true);
            } else if(Math.abs(yDelta) > Math.abs(xDelta)) {
                if (yDelta > 0)
                    nextPage = scrollScreenful(true, true);
                else
                    prevPage = scrollScreenful(false, true);
            }
            if (nextPage || prevPage) {
                // accumulateScroll can hold back the first wheel steps; the turn happens only when
                // it returns false.
                if(!accumulateScroll(eventType, xDelta, yDelta)) {
                    touchHandler.stop();
                    scrollScreenful(nextPage, false);
                    // Ignore further page turns for 500 ms.
                    lastEventTime = System.currentTimeMillis() + 500;
                }
                return false;
            }
        }

        boolean changed = false;
        // The old position is kept to detect movement and is passed to clampScrollPosition.
        DevicePoint focusPos = new DevicePoint(documentState.scrollPos);
        documentState.scrollPos.x += xDelta;
        documentState.scrollPos.y += yDelta;
        clampScrollPosition(focusPos, base || eventType == 6);

        // In a paging layout, a key or wheel scroll that could not move along its main axis is at
        // the page edge, so the neighbouring page is scrolled into view instead.
        if (isPagingLayout() && (eventType == 4 || eventType == 5 ||  eventType == 7)) {
            // delta holds a target page number, or -1 for none; pages are numbered from 1.
            int delta = -1;
            if (focusPos.x == documentState.scrollPos.x && Math.abs(xDelta) > Math.abs(yDelta)) {
                if (xDelta > 0 && documentState.currentPage < getNumPages())
                    delta = documentState.currentPage + 1;
                else if (xDelta < 0 && documentState.currentPage > 1)
                    delta = documentState.currentPage - 1;
            }
            if (focusPos.y == documentState.scrollPos.y && Math.abs(yDelta) > Math.abs(xDelta)) {
                if (yDelta > 0 && documentState.currentPage < getNumPages())
                    delta = documentState.currentPage + 1;
                else if (yDelta < 0 && documentState.currentPage > 1)
                    delta = documentState.currentPage - 1;
            }

            if(delta != -1) {
                if(!accumulateScroll(eventType, xDelta, yDelta)) {
                    touchHandler.stop();
                    scrollPageIntoView(delta, true);
                    // Ignore further page turns for 500 ms.
                    lastEventTime = System.currentTimeMillis() + 500;
                }
                return false;
            }
        }

        if (focusPos.x != documentState.scrollPos.x || focusPos.y != documentState.scrollPos.y) {
            changed = true;
            postInvalidate();

            if(!((RenderScreen)context).areSupportsFastScroll())
                awakenScrollBars();
            // For type 2 the page toast and menu update when the scroll crosses into another page.
            if (eventType == 2) {
                int origin = documentState.renderer.pageAt(focusPos);
                int location = documentState.renderer.pageAt(documentState.scrollPos);
                if (location != origin) {
                    updatePageToast(location);
                    ((RenderScreen)context).invalidateOptionsMenu();
                }
            }
        }


        if (eventType == 0 || eventType == 3 || eventType == 4 ||
                eventType == 5 || eventType == 7) {
            scheduleMenuRefresh();
            // Non-programmatic scrolls outside read paging mark the view as user-scrolled and let
            // the current page follow the scroll.
            if(eventType != 0 && !isReadPagingLayout()) {
                userScrolled = true;
                syncVisiblePage();
            }
        }
        return changed;
    }

    /**
     * In a paging layout, animates a scroll of at most (dx, dy) within the current page and moves
     * to the neighbouring page once the edge is shown. Other layouts scroll a whole screen.
     */
    public void scrollSmoothly(int dx, int dy, int mode) {
        if(documentState == null || documentState.renderer == null)
            return;

        int height = getClientHeight();
        int width = getClientWidth();
        int pageIndex = documentState.renderer.pageAt(documentState.scrollPos);
        DeviceRect pageRect = documentState.renderer.getPageRect(documentState.currentPage, false);
        DevicePoint max = documentState.renderer.getLastScreen();
        if(isHorizontalScroll()) {
            if(!isPagingLayout()) {
                scrollScreenful(dx < 0, false);
                return;
            }

            int adjX = 0;
            // Example: scroll x 1020 and page x 1000 limit a positive dx to 25 px, which shows the
            // page's left edge with a 5 px gap.
            if (dx > 0)
                adjX = Math.min(dx, documentState.scrollPos.x - pageRect.x + 5);
            else
                adjX = Math.max(dx, documentState.scrollPos.x + width - pageRect.x - pageRect.width - 5);

            int adjY = 0;
            if (dy > 0)
                adjY =  Math.min(dy, documentState.scrollPos.y);
            else
                adjY = Math.max(dy, documentState.scrollPos.y - max.y);

            // Both amounts at zero mean the page edge is already shown, so the previous or next
            // page is scrolled in.
            if(adjX == 0 && adjY == 0) {
                if(dx > 0 && pageIndex > 1)
                    scrollPageIntoView(pageIndex - 1, true);
                else if(dx < 0 && pageIndex < getNumPages())
                    scrollPageIntoView(pageIndex + 1, true);
            } else
                touchHandler.startScroll(adjX, adjY, 300);
        } else {
            if(!isPagingLayout()) {
                scrollScreenful(dy < 0, false);
                return;
            }

            int adjX = 0;
            if (dx > 0)
                adjX =  Math.min(dx, documentState.scrollPos.x);
            else
                adjX = Math.max(dx, documentState.scrollPos.x - max.x);

            int adjY = 0;
            if (dy > 0)
                adjY = Math.min(dy, documentState.scrollPos.y - pageRect.y - 5);
            else
                adjY = Math.max(dy, documentState.scrollPos.y + height - pageRect.y - pageRect.height - 5);

            if(adjX == 0 && adjY == 0) {
                if(dy > 0 && pageIndex > 1)
                    scrollPageIntoView(pageIndex - 1, true);
                else if(dy < 0 && pageIndex < getNumPages())
                    scrollPageIntoView(pageIndex + 1, true);
            } else
                touchHandler.startScroll(adjX, adjY, 300);
        }
    }

	/**
	 * Scrolls to documentState.pendingNavigation and clears it. Kinds: 1, 4 and 7 a rectangle, 3 a
	 * text range, 5 the far page edge, 8 the near edge, 6 an offset in the page, 9 a page point, 2
	 * a search string; 0 does nothing.
	 */
	public void scrollToLocation() {
		int targetType = documentState.pendingNavigation.kind;
		int option = documentState.pendingNavigation.option;

		if (targetType == 0)
			return;

		// get the page rect of the page that we're navigating to
		DeviceRect pageRect = documentState.renderer.getPageRect(documentState.currentPage, false);

		if (targetType == 1 || targetType == 7 || targetType == 4) {
			// rectangle target: bring the rectangle into view
			DeviceRect hilightRect = (DeviceRect) documentState.pendingNavigation.target;
			if (documentState.readingMode) {
				TextMatch blockList;
				Vector<DeviceRect> linkRects = new Vector<DeviceRect>();
				linkRects.add(hilightRect);

				// In reading mode kinds 4 and 1 find the rectangle's text in the reflowed layout
				// with different matchRegions calls; kind 7 finds nothing and leaves the scroll as
				// it is.
				if (targetType == 4) {
					PageRenderer pdfPageRenderer2 = documentState.document;
					boolean layoutActive = documentState.readingMode;
					int page = documentState.currentPage;
					BlockLayout pageBlocks = pdfPageRenderer2.pageStore.getSlotLayout(page);
					if (pageBlocks != null) {
						blockList = pageBlocks.matchRegions(linkRects, false, layoutActive);
					} else {
						blockList = null;
					}
				} else if (targetType == 1) {
					PageRenderer pdfPageRenderer2 = documentState.document;
					boolean layoutActive = documentState.readingMode;
					int page = documentState.currentPage;
					BlockLayout pageBlocks = pdfPageRenderer2.pageStore.getSlotLayout(page);
					if (pageBlocks != null) {
						blockList = pageBlocks.matchRegions(linkRects, layoutActive);
					} else {
						blockList = null;
					}
				} else {
					blockList = null;
				}

				if (blockList != null && blockList.rects != null) {
					final Rect pr = getScreenRect(documentState.currentPage, ((DeviceRect) blockList.rects
							.firstElement()));
					// Reading mode moves only along its scroll axis: y in reversed layouts, x
					// otherwise.
					if (isReversedLayout()) {
						documentState.scrollPos.y = pageRect.y + pr.top;
					} else {
						documentState.scrollPos.x = pageRect.x + pr.left;
					}
				}
			} else {
				// In page mode the rectangle's top-left is mapped to the view and scrolled to 10
				// sp inside the view's top-left corner.
				int pad = AppUtils.spToPx(context, 10);
				final Point p = mapViewToPage(documentState.currentPage, hilightRect.x,
						hilightRect.y);
				scrollDelta(p.x - pad, p.y - pad, 0);
			}
		} else if (targetType == 3) {
			// text range target
			SelectionRange otf = (SelectionRange) documentState.pendingNavigation.target;

			DeviceRect firstRec;
			BlockLayout blockList;

			PageRenderer pdfPageRenderer2 = documentState.document;
			int page = documentState.currentPage;
			boolean layoutActive = documentState.readingMode;

			// the page may have no text blocks
			blockList = pdfPageRenderer2.pageStore.getSlotLayout(page);
			DevicePoint firstPoint;
			if (blockList != null) {
				// The first rectangle of the range's characters gives the target; a page without
				// text blocks uses the page origin.
				firstRec = (DeviceRect) BlockLayout.rectsForRange(blockList.getChars(), otf.start, otf.end, layoutActive).elementAt(0);
				firstPoint = new DevicePoint(firstRec.x, firstRec.y);
			} else {
				firstPoint = new DevicePoint();
			}

			if (documentState.readingMode) {
				if (isReversedLayout()) {
					documentState.scrollPos.y = pageRect.y + firstPoint.y;
				} else {
					documentState.scrollPos.x = pageRect.x + firstPoint.x;
				}
			} else {
				final Point pagePoint = mapViewToPage(documentState.currentPage, firstPoint.x, firstPoint.y);
				scrollDelta(pagePoint.x, pagePoint.y, 0);
			}
		} else if (targetType == 5) {
			// align to the far edge of the page
			if (isReversedLayout()) {
				// scrollScreenful uses kind 5 for the previous page, so paging backwards shows its
				// end.
				documentState.scrollPos.y = pageRect.y + pageRect.height - getHeight();
			} else {
				documentState.scrollPos.x = pageRect.x + pageRect.width - getWidth();
			}
		} else if (targetType == 8) {
			// align to the near edge of the page
			if (isReversedLayout()) {
				// scrollScreenful uses kind 8 for the next page, so paging forwards shows its
				// start.
				documentState.scrollPos.y = pageRect.y;
			} else {
				documentState.scrollPos.x = pageRect.x;
			}
		} else if (targetType == 6) {
			// Kind 6 is an offset from the page's top-left, as popViewHistory stores it.
			final DevicePoint boxPoint = (DevicePoint) documentState.pendingNavigation.target;
			documentState.scrollPos.x = pageRect.x + boxPoint.x;
			documentState.scrollPos.y = pageRect.y + boxPoint.y;
		} else if (targetType == 9) {
			// point in page coordinates
			DevicePoint pagePoint = (DevicePoint) documentState.pendingNavigation.target;

			// The point is converted from the page's own coordinates, in which link destinations
			// are given, to device coordinates.
			DevicePoint p = documentState.document.toDevicePoint(pagePoint.x, pagePoint.y,
					documentState.currentPage);

			DevicePoint tp = new DevicePoint(0, 0);

			if (documentState.readingMode) {

				BlockLayout blockList;
				PageRenderer pdfPageRenderer2 = documentState.document;
				int page = documentState.currentPage;

				// the page may have no text blocks
				blockList = pdfPageRenderer2.pageStore.getSlotLayout(page);
				if (blockList != null) {
					int blockX = p.x;
					int blockY = p.y;
					Vector blocks = blockList.getChars();
					// In reading mode the text range at the point is looked up and its first
					// rectangle is the target; no range keeps (0,0).
					SelectionRange otf = blockList.rangeAt(blockX, blockY);
					if (otf != null) {
						int startRec = otf.start;
						int endRec = otf.end;

						DeviceRect firstRec;
						firstRec = (DeviceRect) BlockLayout.rectsForRange(blocks, startRec, endRec, true).elementAt(0);
						tp = new DevicePoint(firstRec.x, firstRec.y);
					}
				} else {
					tp = new DevicePoint();
				}
			}

			if (documentState.readingMode) {
				if (isReversedLayout()) {
					documentState.scrollPos.y = pageRect.y + tp.y;
					// Option 1 centres the target; in reading mode only the reversed layout uses
					// it.
					if (option == 1) {
						// center the target in the view
						documentState.scrollPos.x += -getWidth() / 2;
						documentState.scrollPos.y += -getHeight() / 2;
					}
				} else {
					documentState.scrollPos.x = pageRect.x + tp.x;
				}

			} else {

				// In page mode the point is mapped to the view and scrolled by that amount; option
				// 1 subtracts half the view size to centre it.
				final Point pagePointx = mapViewToPage(documentState.currentPage, p.x, p.y);

				if (option == 1) {
					pagePointx.x += -getWidth() / 2;
					pagePointx.y += -getHeight() / 2;
				}

				scrollDelta(pagePointx.x, pagePointx.y, 0);
			}
		} else if (targetType == 2) {
			// search target: "<instance>:<text>"
			String searchString = (String) documentState.pendingNavigation.target;
			// Example: "2:abc" finds the third literal, case-insensitive match of "abc" on the
			// page, since instances count from 0.
			int searchStartOffset = searchString.indexOf(':');
			int searchInstance = Integer.parseInt(searchString.substring(0, searchStartOffset));
			String regexpString = searchString.substring(searchStartOffset + 1);
			int currInstance = 0;

			String pageText = documentState.document.getPageText(documentState.currentPage);

			currentPage = documentState.currentPage;
			// The searched page is recorded so onDraw highlights findRange on it.
			documentState.document.pageStore.currentSlot = currentPage;

			if (pageText != null) {
				// literal, case-insensitive match
				Pattern pattern = Pattern.compile(regexpString, Pattern.CASE_INSENSITIVE
						| Pattern.LITERAL);
				Matcher matcher = pattern.matcher(pageText);

				while (matcher.find()) {
					if (currInstance == searchInstance) {
						int matchStart = matcher.start();
						int matchEnd = matcher.end();

						// SelectionRange ends are inclusive, so the end is one less than the
						// matcher's exclusive end.
						findRange = new SelectionRange(matchStart, matchEnd - 1);
						TextMatch searchLink = documentState.document.findTextRun(
								findRange, false, documentState.readingMode, documentState.currentPage);

						ensureVisible(searchLink, true);
						break;
					}
					currInstance += 1;
				}
			}
		}
		// Whatever the kind, fitToWidth is set, the target cleared and the position clamped.
		fitToWidth = true;
		documentState.pendingNavigation.clear();
		clampScrollPosition(null, false);
	}

	/**
	 * Scrolls so pageToView is shown, smoothly or at once, and returns whether anything moved. dx
	 * and dy are subtracted from scrollPos, the sign startScroll also takes.
	 */
	final boolean scrollPageIntoView(int pageToView, boolean smoothScroll) {
		boolean pageScrolled = false;
		int dx = 0;
		int dy = 0;
		final DeviceRect pageRect = documentState.renderer.getPageRect(pageToView, false);

		if (isPagingLayout()) {
			// Paging layouts leave a 5 px gap at page edges.
			Point bufferZone = new Point(5, 5);
			int viewPortWidth = getClientWidth();
			int viewPortHeight = getClientHeight();

			if (isHorizontalScroll()) {
				dx = documentState.scrollPos.x - pageRect.x + bufferZone.x;
				dy = 0;

				int dxx = documentState.scrollPos.x + viewPortWidth - pageRect.x
						- pageRect.width - bufferZone.x;

				// A page narrower than the view is centred: page x 1000, width 500 and view 600
				// give scroll x 950.
				if (pageRect.width <= viewPortWidth) {
					// page fits in the viewport: center it
					dx = documentState.scrollPos.x - (pageRect.x - (viewPortWidth - pageRect.width) / 2);
					dy = 0;
				} else if (pageToView < documentState.currentPage) {
					dx = dxx;
					dy = 0;
				} else if (pageToView > documentState.currentPage) {
					dx = dx;
					dy = 0;
				} else if (dxx <= 0) {
					dx = (dx >= 0) ? 0 : dx;
					dy = 0;
				} else {
					dx = dxx;
					dy = 0;
				}
			} else {
				dx = 0;
				dy = documentState.scrollPos.y - pageRect.y + bufferZone.y;

				final int dyy = documentState.scrollPos.y + viewPortHeight - pageRect.y
						- pageRect.height - bufferZone.y;

				if (pageRect.height <= viewPortHeight) {
					// page fits in the viewport: center it
					dx = 0;
					dy = documentState.scrollPos.y - (pageRect.y - (viewPortHeight - pageRect.height) / 2);
				} else if (pageToView < documentState.currentPage) {
					dx = 0;
					dy = dyy;
				} else if (pageToView > documentState.currentPage) {
					dx = 0;
					dy = dy;
				} else if (dyy <= 0) {
					dx = 0;
					dy = (dy >= 0) ? 0 : dy;
				} else {
					dx = 0;
					dy = dyy;
				}
			}
		} else {
			// Other layouts jump to the page's top-left minus the margins, and only for another
			// page.
			dx = 0;
			dy = 0;
			if (pageToView != documentState.currentPage) {
				dx = documentState.scrollPos.x - pageRect.x
						+ documentState.renderer.marginX;
				dy = documentState.scrollPos.y - pageRect.y
						+ documentState.renderer.marginY;
			}
		}

		if ((dx != 0) || (dy != 0)) {
			if (smoothScroll == true) {
				// A smooth scroll takes 500 ms and sets hasScrolled.
				touchHandler.startScroll(dx, dy, 500);
				hasScrolled = true;
			} else {
				documentState.scrollPos.x -= dx;
				documentState.scrollPos.y -= dy;
				invalidate();
			}
			pageScrolled = true;
		}

		return pageScrolled;
	}

	/**
	 * Shows t at the top right, or top left in right-to-left layouts, under the action bar,
	 * shifted by system bars and by any visible search panel.
	 */
	private void positionToast(Toast t) {
		int ab_h = ((RenderScreen) context).getActionBarHeight();
		Rect rect = new Rect(); // work space
		getRootView().getWindowVisibleDisplayFrame(rect);

		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;

		Pair<Integer, Integer> ss = AppUtils.getScreenSize(getContext());
		int sw = (Integer) ss.first;
		int sh = (Integer) ss.second;

		int rvx = 0, rvy = 0, sysBarWidth = 0;

		// the visible frame is smaller than the screen: offset by the system UI
		if (sw > width || sh > height + 100) {
			rvx = getLeft() > rect.left ? getLeft() - rect.left : rect.left - getLeft();
			rvy = getTop() > rect.top ? getTop() - rect.top : rect.top - getTop();
			sysBarWidth = sw - rect.right;
		}

		// Layout toast
		int TOAST_OFFSET_WIDTH = AppUtils.spToPx(context, 13);
		int TOAST_OFFSET_HEIGHT = AppUtils.spToPx(context, 11);
		int PAGE_INDICATOR_HEIGHT = ab_h + TOAST_OFFSET_HEIGHT + rvy;
		int PAGE_INDICATOR_WIDTH = TOAST_OFFSET_WIDTH;

		int g;
		if (AppUtils.isRtl()) {
			g = Gravity.TOP | Gravity.LEFT;

			PAGE_INDICATOR_WIDTH += rvx;
			View view = (View) ((android.app.Activity) context).findViewById(ResourceLookup
					.getResourceId("id", "tfp_search_tablet_port"));
			
			if (view != null && view.getVisibility() == VISIBLE) {
				PAGE_INDICATOR_WIDTH += view.getWidth();
			} else {
				view = (View) ((android.app.Activity) context).findViewById(ResourceLookup
						.getResourceId("id", "tfp_search_tablet_land"));
				if (view != null && view.getVisibility() == VISIBLE) {
					PAGE_INDICATOR_WIDTH += view.getWidth();
				}
			}
		} else {
			g = Gravity.TOP | Gravity.RIGHT;

			PAGE_INDICATOR_WIDTH += sysBarWidth;
			View view = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
			
			if (view != null && view.getVisibility() == VISIBLE) {
				PAGE_INDICATOR_WIDTH += view.getWidth();
			} else {
				view = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
				if (view != null && view.getVisibility() == VISIBLE) {
					PAGE_INDICATOR_WIDTH += view.getWidth();
				}
			}
		}
		t.setGravity(g, PAGE_INDICATOR_WIDTH, PAGE_INDICATOR_HEIGHT);
		t.show();
	}
	
	public void updateLayout() {
		int currLayoutMode = 0;
		
		if (ColorPreferences.getLayout(context).equalsIgnoreCase( "cont" ) ) {
			currLayoutMode = 131073;
		} else if (ColorPreferences.getLayout(context).equalsIgnoreCase("horz")) {
			currLayoutMode = 65538;
		} else {
			currLayoutMode = 131074;
		}
		

		if ((documentState != null) && (documentState.renderer != null)
				&& (currLayoutMode != documentState.renderer.flags)) {

			DevicePoint findRect = null;
			int page = documentState.renderer.pageAt(findRect);

			// New documentState layout
			documentState.layoutMode = currLayoutMode;

			final PageLayout docRenderer = documentState.renderer;

			if (docRenderer.flags != currLayoutMode) {
				docRenderer.invalidateCache(true);
				docRenderer.flags = currLayoutMode;
				docRenderer.recalcPageSizes();
				docRenderer.recalcLayout();
				docRenderer.resetScreens();
			}
			
			fitToWidth = true;
			gotoPage(page, null, true, true);
		}
	}

	public void updateProgress(int status) {
		
		if (documentState != null && context != null) {
			final Activity home = ((android.app.Activity) context);
			// update progress visuals
			if (documentState.useCustomProgress) {
				// horizontal
				if (documentState.showHorizontalProgress) {
					ProgressBar horizontalProgress = (ProgressBar) home.findViewById(ResourceLookup.getResourceId("id", "tfp_progress_horizontal"));
					if (status == -1 || status == 100) {
						horizontalProgress.setVisibility(View.GONE);
					} else if (status > 0) {
						horizontalProgress.setVisibility(View.VISIBLE);
						horizontalProgress.setProgress(status * 100);
					}
				}
				// circular
				if (documentState.showCircularProgress) {
					ProgressBar circularProgress = (ProgressBar) home.findViewById(ResourceLookup.getResourceId("id", "tfp_progress_circular"));
					if (status == 0) {
						circularProgress.setVisibility(View.VISIBLE);
					} else if (status == -1 || status == 100) {
						circularProgress.setVisibility(View.GONE);
					}
				}
				// custom progress leaves the screen-on flag untouched
				return;
			} else {
				if (documentState.showHorizontalProgress) {
					// horizontal
					if (status == -1) {
						home.setProgressBarVisibility(false);
					} else if (status > 0) {
						home.setProgress(status * 100);
					}
				}
				if ( documentState.showCircularProgress) {
					// circular
					if (status == 0) {
						home.setProgressBarIndeterminateVisibility(true);
					} else if (status == -1 || status == 100) {
						home.setProgressBarIndeterminateVisibility(false);
					}
				}
			}		
			// Control app wake
			if (status == 0) {
				setKeepScreenOn(true); // disable sleep
			} else if (status == -1 || status == 100) {
				setKeepScreenOn(false);
			}
		}		
	}
	
	@Override
	public void bringToFront() {
		ViewGroup root = (ViewGroup) getParent();
		requestFocus();
		root.bringChildToFront(this);
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_gallery_port")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_gallery_land")));

		View landShadow = findViewById(ResourceLookup.getResourceId("id",
				"tfp_land_thumb_background_shadow"));
		if (landShadow != null) {
			root.bringChildToFront(landShadow);
		}

		View portShadow = findViewById(ResourceLookup.getResourceId("id",
				"tfp_port_thumb_background_shadow"));
		if (portShadow != null) {
			root.bringChildToFront(portShadow);
		}

		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_left")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_right")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_up")));
		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_btn_down")));

		root.bringChildToFront(((android.app.Activity) context).findViewById(ResourceLookup
				.getResourceId("id", "tfp_annot_tools")));

		View v = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId(
				"id", "tfp_search_tablet_port"));

		if (v != null) {
			root.bringChildToFront(v);
		}

		v = (View) ((android.app.Activity) context).findViewById(ResourceLookup.getResourceId("id",
				"tfp_search_tablet_land"));

		if (v != null) {
			root.bringChildToFront(v);
		}
	}

	private void clampScrollPosition(DevicePoint scrollDelta, boolean initTopLeftPos) {
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;

		final DevicePoint clientSize = documentState.renderer.getContentSize();
		final int clientWidth = getClientWidth();
		final int clientHeight = getClientHeight();

		// Get rect bounds of mode and zoom
		maxX = Math.max(0, clientSize.x - clientWidth);
		maxY = Math.max(0, clientSize.y - clientHeight);

		if (isReadPagingLayout()) {

			DevicePoint origin = documentState.renderer.getFirstScreen();

			if (initTopLeftPos) {

				DevicePoint extents = documentState.renderer.getLastScreen();
				minX = origin.x;
				minY = origin.y;
				maxX = extents.x;
				maxY = extents.y;
			} else if (isReversedLayout()) {
				// snap to the last page start at or before the scroll position
				minY = maxY = origin.y;
				for (DevicePoint v = documentState.renderer.nextScreen(origin); v != null; v = documentState.renderer
						.nextScreen(v)) {
					if (v.y <= documentState.scrollPos.y) {
						minY = maxY = v.y;
					}
				}
			} else {
				minX = maxX = origin.x;
				for (DevicePoint v = documentState.renderer.nextScreen(origin); v != null; v = documentState.renderer
						.nextScreen(v)) {
					if (v.x <= documentState.scrollPos.x) {
						minX = maxX = v.x;
					}
				}
			}

		} else if (isPagingLayout()) {
			Point buff = new Point(5, 5);
			if (initTopLeftPos == false) {

				final DeviceRect page = documentState.renderer.getPageRect(documentState.currentPage,
						false);

				if (isHorizontalScroll()) {
					if (page.width <= clientWidth) {
						// Little content
						minX = maxX = page.x - ((clientWidth - page.width) / 2);
					} else if ((page.x - buff.x) > documentState.scrollPos.x) {
						minX = maxX = page.x - buff.x;
					} else if ((page.x + page.width + buff.x) < (documentState.scrollPos.x + clientWidth)) {
						minX = maxX = page.x + page.width + buff.x - clientWidth;
					} else {
						minX = 0;
					}
					minY = page.y - Math.max((clientHeight - page.height) / 2, buff.y);
					maxY = page.y + page.height + (Math.max((clientHeight - page.height) / 2, buff.y))
							- clientHeight;
				} else {
					minX = page.x - Math.max((clientWidth - page.width) / 2, buff.x);
					maxX = page.x + page.width + (Math.max((clientWidth - page.width) / 2, buff.x))
							- clientWidth;
					if (page.height <= clientHeight) {
						// Little content
						minY = maxY = page.y - ((clientHeight - page.height) / 2);
					} else if ((page.y - buff.y) > documentState.scrollPos.y) {
						minY = maxY = page.y - buff.y; // Document Top
					} else if ((page.y + page.height + buff.y) < (documentState.scrollPos.y + clientHeight)) {
						minY = maxY = page.y + page.height + buff.y - clientHeight;
					} else {
						minY = 0;
					}
				}
			} else if (hasScrolled == false) {

				DevicePoint startPos = documentState.scrollPos;
				int startPage = documentState.renderer.pageAt(startPos);

				DeviceRect pageRect = documentState.renderer.getPageRect(startPage, false);
				DeviceRect firstRect = documentState.renderer.getPageRect(1, false);
				DeviceRect lastRect = documentState.renderer.getPageRect(getNumPages(), false);

				if (isHorizontalScroll()) {
					minX = firstRect.x - Math.max((clientWidth - firstRect.width) / 2, buff.x);
					maxX = Math.max(0, lastRect.x + lastRect.width
							+ Math.max((clientWidth - lastRect.width) / 2, buff.x) - clientWidth);
					minY = pageRect.y - Math.max((clientHeight - pageRect.height) / 2, buff.y);
					maxY = Math.max(0, pageRect.y + pageRect.height
							+ Math.max((clientHeight - pageRect.height) / 2, buff.y) - clientHeight);
				} else {
					minX = pageRect.x - Math.max((clientWidth - pageRect.width) / 2, buff.x);
					maxX = Math.max(0, pageRect.x + pageRect.width
							+ Math.max((clientWidth - pageRect.width) / 2, buff.x) - clientWidth);
					minY = firstRect.y - Math.max((clientHeight - firstRect.height) / 2, buff.y);
					maxY = Math.max(0, lastRect.y + lastRect.height
							+ Math.max((clientHeight - lastRect.height) / 2, buff.y) - clientHeight);
				}
			}
		}

		if (scrollDelta != null) {
			int nFingers = annotController.getPointerCount();
			if ((nFingers > 0) && isHorizontalScroll()) {
				DeviceRect drawPageRect;

				drawPageRect = documentState.renderer.getPageRect(documentState.currentPage, false);

				if (drawPageRect.height < clientHeight) {
					// page is shorter than the view: keep it centered vertically
					minY = (getHeight() - clientHeight) / 2;
					maxY = (getHeight() - clientHeight) / 2;
				} else {
					minY = drawPageRect.y - documentState.renderer.marginY;
					maxY = drawPageRect.y + drawPageRect.height
							+ documentState.renderer.marginY + 4 - clientHeight;
				}

				if (touchHandler.running) {
					minY = Math.min(scrollDelta.y, minY);
					maxY = Math.max(scrollDelta.y, maxY);
				}

			} else if ((nFingers == 0) && isReversedLayout()) {
				maxY = Math.max(scrollDelta.y, maxY);
			}
		}

		if (documentState.scrollPos.x < minX) {
			documentState.scrollPos.x = minX;
		} else if (documentState.scrollPos.x > maxX) {
			documentState.scrollPos.x = maxX;
		}
		if (documentState.scrollPos.y < minY) {
			documentState.scrollPos.y = minY;
		} else if (documentState.scrollPos.y > maxY) {
			documentState.scrollPos.y = maxY;
		}

	}

	@Override
	public void setLayoutDirection(int layoutDirection) {
		super.setLayoutDirection(layoutDirection);
		AppUtils.updateLayoutDirection(getContext());
	}

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            if (this.documentState != null && this.documentState.documentOpen && this.documentState.renderer != null) {
                boolean renderInvertedColors;
                if (ColorPreferences.isInverted(this.context) && !this.documentState.readingMode) {
                    renderInvertedColors = true;
                } else {
                    renderInvertedColors = false;
                }
                PageLayout renderer = this.documentState.renderer;
                if (renderer.invertColors != renderInvertedColors) {
                    renderer.dirtyRects.addElement(new DeviceRect(0, 0, renderer.viewWidth, renderer.viewHeight));
                    renderer.invertColors = renderInvertedColors;
                }
                boolean configChanged = this.documentState.renderer.orientation != 0
                        && this.documentState.renderer.orientation != this.resources.getConfiguration().orientation;
                this.documentState.renderer.orientation = this.resources.getConfiguration().orientation;
                boolean sizeChanged = w != this.documentState.renderer.viewWidth || h != this.documentState.renderer.viewHeight;
                boolean paginationTypeChanged = this.documentState.rotation != this.documentState.renderer.rotation;
                if (configChanged || sizeChanged || paginationTypeChanged) {
                    boolean fitWidth = isFitWidthZoom();
                    DeviceRect oldPageRect = this.documentState.renderer.getPageRect(this.documentState.currentPage, false);
                    DevicePoint offset = new DevicePoint(this.documentState.scrollPos.x - oldPageRect.x,
                            this.documentState.scrollPos.y - oldPageRect.y);
                    if (paginationTypeChanged) {
                        renderer = this.documentState.renderer;
                        int rotation = this.documentState.rotation;
                        if (renderer.rotation != rotation) {
                            renderer.invalidateCache(true);
                            renderer.rotation = rotation;
                            renderer.recalcPageSizes();
                            renderer.recalcLayout();
                            renderer.resetScreens();
                        }
                    }
                    this.documentState.renderer.setViewSize(w, h);
                    this.documentState.renderer.setBackground(getBackgroundDrawable());
                    int zoomLevel;
                    if (this.documentState.readingMode) {
                        zoomLevel = this.documentState.readingZoom;
                    } else if (fitWidth) {
                        if (isPagingLayout()) {
                            zoomLevel = this.documentState.renderer.getPageFitZoom(this.documentState.currentPage);
                        } else {
                            zoomLevel = this.documentState.renderer.getZoomFitWidth();
                        }
                    } else if (this.documentState.zoom <= 3) {
                        zoomLevel = this.documentState.zoom;
                    } else {
                        zoomLevel = Math.max(this.documentState.zoom, 2500);
                    }
                    calcView(this.documentState.readingMode, zoomLevel, null, 0);
                    if (this.documentState.renderer.pageAt((DevicePoint) null) != this.documentState.currentPage) {
                        DeviceRect pageRect = this.documentState.renderer.getPageRect(this.documentState.currentPage, false);
                        this.documentState.scrollPos.x = pageRect.x + pageRect.width / 2 - getClientWidth() / 2;
                        this.documentState.scrollPos.y = pageRect.y + pageRect.height / 2 - getClientHeight() / 2;
                    } else if (this.documentState.readingMode && sizeChanged) {
                        DeviceRect pageRect = this.documentState.renderer.getPageRect(this.documentState.currentPage, false);
                        if (isHorizontalScroll()) {
                            this.documentState.scrollPos.x = pageRect.x + (int) ((long) pageRect.width * offset.x / oldPageRect.width);
                            this.documentState.scrollPos.y = 0;
                        } else {
                            this.documentState.scrollPos.x = 0;
                            this.documentState.scrollPos.y = pageRect.y + (int) ((long) pageRect.height * offset.y / oldPageRect.height);
                        }
                    }
                    clampScrollPosition(null, false);
                }
                boolean renderingVisualEffects = !this.zooming && this.dragState == DRAG_NONE
                        && (this.documentState.readingMode || this.documentState.renderDone
                        || this.documentState.document.isPageReady(this.documentState.currentPage)
                        || !this.documentState.document.isRendering());
                if (this.curlActive) {
                    renderingVisualEffects = this.documentState.readingMode;
                }
                boolean showScrollbar;
                if (this.touchHandler.running && isLocked()) {
                    showScrollbar = true;
                } else {
                    showScrollbar = false;
                }

                if (this.touchHandler.running) {
                    this.documentState.renderer.drawPages(canvas, this.documentState.scrollPos, getPageMsg(), false, showScrollbar, false);
                } else {
                    this.documentState.renderer.drawPages(canvas, this.documentState.scrollPos, getPageMsg(), renderingVisualEffects, showScrollbar);
                }

                RenderScreen renderScreen = (RenderScreen) this.context;

                if (renderScreen != null && renderScreen.areSupportsFastScroll() && showScrollbar && this.touchHandler.running
                        && ColorPreferences.getLayout(this.context).equalsIgnoreCase("cont")) {
                    int orientation = this.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (renderScreen.areGalleryViewsVisible()) {
                            renderScreen.showGalleryViews(false);
                        } else {
                            renderScreen.scrollView.setEnabled(true);
                        }
                        SearchManager.getInstance();
                        if (SearchManager.isSearchBarVisible((Activity) this.context)) {
                            renderScreen.scrollView.setEnabled(false);
                        } else {
                            renderScreen.scrollView.setEnabled(true);
                        }
                        renderScreen.scrollView.invalidate();
                    }
                }

                if (renderInvertedColors) {
                    if (this.annotController.getMode() == 4) {
                        this.annotController.onDraw(canvas);
                        this.documentState.renderer.drawColorLayer(canvas);
                    } else {
                        this.documentState.renderer.drawColorLayer(canvas);
                        this.annotController.onDraw(canvas);
                    }
                } else {
                    this.annotController.onDraw(canvas);
                }
                this.annotController.onPostDraw(canvas);
                if (this.documentListener.searching) {
                    int current = this.documentListener.matchIndex;
                    int n = this.documentListener.getMatchCount();
                    for (int k = 0; k < n; k++) {
                        drawHighlightRegion(canvas, this.documentListener.getMatch(k), this.findColor, k == current);
                    }
                } else if (this.findRange != null && this.documentState != null) {
                    TextMatch matches = this.documentState.document.findTextRun(this.findRange, false,
                            this.documentState.readingMode, this.currentPage);
                    if (matches != null) {
                        drawHighlightRegion(canvas, matches, this.findColor, true);
                    }
                }
                int index = this.selectedIndex;
                boolean pending = this.clickPending;
                if (this.layoutCache.hasLists() && index != -1) {
                    drawHighlightRegion(canvas, this.layoutCache.get(index), 15169825, pending);
                }
                if (this.annotSelection != null) {
                    Paint paint = new Paint();
                    paint.setColor(-5714447);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    DeviceRect targetRect = this.documentState.readingMode
                            ? new DeviceRect(this.annotSelection.readLeft, this.annotSelection.readTop,
                            this.annotSelection.readRight - this.annotSelection.readLeft,
                            this.annotSelection.readBottom - this.annotSelection.readTop)
                            : new DeviceRect(this.annotSelection.left, this.annotSelection.top,
                            this.annotSelection.right - this.annotSelection.left,
                            this.annotSelection.bottom - this.annotSelection.top);
                    canvas.drawRect(getScreenRect(this.documentState.currentPage, targetRect), paint);
                } else if (this.dragBlocker != null) {
                    TextMatch blockList = this.documentState.document.findTextRun(this.dragBlocker, false,
                            this.documentState.readingMode, this.documentState.currentPage);
                    if (blockList != null && blockList.kind == 1) {
                        Region region = new Region();
                        Enumeration<DeviceRect> enumeration = blockList.rects.elements();
                        while (enumeration.hasMoreElements()) {
                            DeviceRect realRect = enumeration.nextElement();
                            region.union(new Rect(realRect.x, realRect.y, realRect.x + realRect.width, realRect.y + realRect.height));
                        }
                        Paint rectPaint = new Paint();
                        rectPaint.setColor(-5381643);
                        rectPaint.setStyle(Paint.Style.FILL);
                        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                        Path shapePath = region.getBoundaryPath();
                        shapePath.transform(getPageMatrix(this.documentState.currentPage));
                        canvas.drawPath(shapePath, rectPaint);
                        rectPaint.setStyle(Paint.Style.STROKE);
                        rectPaint.setXfermode(null);
                        canvas.drawPath(shapePath, rectPaint);
                        if (this.documentState.selectionHandlesEnabled && this.touchMode != TOUCH_DRAG_POINT_MOVED && this.touchMode != TOUCH_CURSOR_POINT_MOVED) {
                            if (this.leftHandleBitmap != null) {
                                Paint handlePaint = new Paint();
                                handlePaint.setStyle(Paint.Style.FILL);
                                handlePaint.setColor(-16746049);
                                handlePaint.setStrokeWidth(AppUtils.spToPx(this.context, 1));
                                // Offset of the handle tip inside the bitmap: 74/94 of its width, rounded up
                                int lposX = (this.leftHandleBitmap.getWidth() * 74 + 73) / 94;
                                int rposX = this.leftHandleBitmap.getWidth() - lposX;
                                DeviceRect firstRect = blockList.rects.firstElement();
                                DeviceRect lastRect = blockList.rects.lastElement();
                                Point leftBegin = mapViewToPage(this.documentState.currentPage, (float) firstRect.x, (float) firstRect.y);
                                Point leftEnd = mapViewToPage(this.documentState.currentPage, (float) firstRect.x, (float) (firstRect.y + firstRect.height));
                                canvas.drawLine(leftBegin.x, leftBegin.y, leftEnd.x, leftEnd.y, handlePaint);
                                if (!this.hasSelection && !this.endHandleDrag) {
                                    canvas.drawBitmap(this.leftHandleBitmap, leftEnd.x - lposX, leftEnd.y, null);
                                }
                                Point rightBegin = mapViewToPage(this.documentState.currentPage, (float) (lastRect.x + lastRect.width), (float) lastRect.y);
                                Point rightEnd = mapViewToPage(this.documentState.currentPage, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
                                canvas.drawLine(rightBegin.x, rightBegin.y, rightEnd.x, rightEnd.y, handlePaint);
                                if (!this.hasSelection && !this.endHandleDrag) {
                                    canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, null);
                                }
                            } else {
                                int radius = getSelectionHandleRadius();
                                Paint paint2 = new Paint();
                                paint2.setStyle(Paint.Style.FILL);
                                paint2.setColor(-26368);
                                DeviceRect rect = blockList.rects.firstElement();
                                Point topLeft;
                                if (!this.documentState.readingMode && blockList.directions.firstElement().intValue() != 0) {
                                    Point p1 = mapViewToPage(this.documentState.currentPage, (float) rect.x, (float) rect.y);
                                    Point p2 = mapViewToPage(this.documentState.currentPage, (float) (rect.x + rect.width - 1), (float) rect.y);
                                    canvas.drawRect(p1.x, p1.y - 1.5f, p2.x, p1.y + 1.5f, paint2);
                                    topLeft = new Point(p2.x + radius, p2.y);
                                } else {
                                    Point p1 = mapViewToPage(this.documentState.currentPage, (float) rect.x, (float) rect.y);
                                    Point p2 = mapViewToPage(this.documentState.currentPage, (float) rect.x, (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x - 1.5f, p1.y, p1.x + 1.5f, p2.y, paint2);
                                    topLeft = new Point(p1.x, p1.y - radius);
                                }
                                int halfRadius = radius / 2;
                                float handleRadius = radius;
                                paint2.setShader(new RadialGradient(topLeft.x, topLeft.y - halfRadius, handleRadius, -13312, -26368,
                                        Shader.TileMode.CLAMP));
                                canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, paint2);
                                paint2.setShader(null);
                                paint2.setColor(-1);
                                paint2.setStyle(Paint.Style.STROKE);
                                paint2.setShadowLayer(2.0f, 0.0f, 2.0f, -7829368);
                                paint2.setStrokeWidth(2.0f);
                                canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, paint2);
                                paint2.clearShadowLayer();
                                paint2.setStyle(Paint.Style.FILL);
                                paint2.setColor(-26368);
                                rect = blockList.rects.lastElement();
                                Point bottomRight;
                                if (!this.documentState.readingMode && blockList.directions.lastElement().intValue() != 0) {
                                    Point p1 = mapViewToPage(this.documentState.currentPage, (float) rect.x, (float) (rect.y + rect.height - 1));
                                    Point p2 = mapViewToPage(this.documentState.currentPage, (float) (rect.x + rect.width - 1), (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x, p1.y - 1.5f, p2.x, p1.y + 1.5f, paint2);
                                    bottomRight = new Point(p1.x - radius, p1.y);
                                } else {
                                    Point p1 = mapViewToPage(this.documentState.currentPage, (float) (rect.x + rect.width - 1), (float) rect.y);
                                    Point p2 = mapViewToPage(this.documentState.currentPage, (float) (rect.x + rect.width - 1), (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x - 1.5f, p1.y, p1.x + 1.5f, p2.y, paint2);
                                    bottomRight = new Point(p2.x, p2.y + radius);
                                }
                                paint2.setShader(new RadialGradient(bottomRight.x, bottomRight.y - halfRadius, handleRadius, -13312, -26368,
                                        Shader.TileMode.CLAMP));
                                canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, paint2);
                                paint2.setShader(null);
                                paint2.setColor(-1);
                                paint2.setStyle(Paint.Style.STROKE);
                                paint2.setShadowLayer(2.0f, 0.0f, 2.0f, -7829368);
                                paint2.setStrokeWidth(2.0f);
                                canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, paint2);
                                paint2.clearShadowLayer();
                            }
                            TextMatch annotHit = this.annotHit;
                            if (this.leftHandleBitmap != null) {
                                Paint statLeftpaint = new Paint();
                                Paint endRightpaint = new Paint();
                                int lposX = (this.leftHandleBitmap.getWidth() * 74 + 73) / 94;
                                int rposX = this.leftHandleBitmap.getWidth() - lposX;
                                DeviceRect firstRect = annotHit.rects.firstElement();
                                DeviceRect lastRect = annotHit.rects.lastElement();
                                Point leftBegin = mapViewToPage(this.documentState.currentPage, (float) firstRect.x, (float) (firstRect.y + firstRect.height));
                                if (this.hasSelection) {
                                    statLeftpaint.setAlpha(100);
                                    canvas.drawBitmap(this.leftHandleBitmap, leftBegin.x - lposX, leftBegin.y, statLeftpaint);
                                } else if (this.endHandleDrag) {
                                    canvas.drawBitmap(this.leftHandleBitmap, leftBegin.x - lposX, leftBegin.y, statLeftpaint);
                                }

                                Point rightEnd = mapViewToPage(this.documentState.currentPage, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
                                if (!this.hasSelection) {
                                    if (this.endHandleDrag) {
                                        endRightpaint.setAlpha(100);
                                        canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, endRightpaint);
                                    }
                                } else {
                                    canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, endRightpaint);
                                }
                            }
                        }
                    }
                }
                if (this.touchMode == TOUCH_CURSOR_POINT_SELECTED || this.touchMode == TOUCH_CURSOR_POINT_MOVED) {
                    Bitmap markerBmp = BitmapFactory.decodeResource(this.resources, ResourceLookup.getResourceId("drawable", "tfp_cur_select_text"));
                    Point pos = mapViewToPage(this.documentState.currentPage, (float) this.cursorPoint.x, (float) this.cursorPoint.y);
                    int mw = markerBmp.getWidth();
                    int mh = markerBmp.getHeight();
                    int mx = pos.x - (mw / 2);
                    int my = pos.y - (mh / 2);
                    if (this.documentState.rotation != 0 && this.documentState.rotation != 180) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90.0f, mw / 2, mh / 2);
                        matrix.postTranslate(mx, my);
                        canvas.drawBitmap(markerBmp, matrix, null);
                    } else {
                        canvas.drawBitmap(markerBmp, mx, my, null);
                    }
                }
                if (this.curlActive) {
                    if (this.dragPoint.x >= this.flipRect.right) {
                        this.dragPoint.x = (int) this.flipRect.right - 1;
                    }
                    if (this.dragPoint.y < this.flipRect.top) {
                        this.dragPoint.y = (int) this.flipRect.top;
                    } else if (this.dragPoint.y > this.flipRect.bottom) {
                        this.dragPoint.y = (int) this.flipRect.bottom;
                    }
                    Paint pathPaint = new Paint();
                    pathPaint.setAntiAlias(true);
                    PointF cornerPoint = new PointF(this.flipRect.right, this.anchorPoint.y);
                    PointF midPoint = new PointF((cornerPoint.x + this.dragPoint.x) / 2.0f, (cornerPoint.y + this.dragPoint.y) / 2.0f);
                    float dy = cornerPoint.y - this.dragPoint.y;
                    if (dy == 0.0f) {
                        dy = 0.001f;
                    }
                    float dx = this.dragPoint.x - cornerPoint.x;
                    if (dx == 0.0f) {
                        dx = 0.001f;
                    }
                    // Slope of the fold line, perpendicular to the drag direction
                    float slope = -1.0f / (dy / dx);
                    float topX = midPoint.x + (midPoint.y - this.flipRect.top) / slope;
                    PointF topEdge;
                    if (topX >= this.flipRect.left && topX <= this.flipRect.right) {
                        topEdge = new PointF(topX, this.flipRect.top);
                    } else {
                        topEdge = null;
                    }
                    float bottomX = midPoint.x + (midPoint.y - this.flipRect.bottom) / slope;
                    PointF bottomEdge;
                    if (bottomX >= this.flipRect.left && bottomX <= this.flipRect.right) {
                        bottomEdge = new PointF(bottomX, this.flipRect.bottom);
                    } else {
                        bottomEdge = null;
                    }
                    float leftY = midPoint.y + (midPoint.x - this.flipRect.left) * slope;
                    PointF leftEdge;
                    if (leftY >= this.flipRect.top && leftY <= this.flipRect.bottom) {
                        leftEdge = new PointF(this.flipRect.left, leftY);
                    } else {
                        leftEdge = null;
                    }
                    float rightY = midPoint.y + (midPoint.x - this.flipRect.right) * slope;
                    PointF rightEdge;
                    if (rightY >= this.flipRect.top && rightY <= this.flipRect.bottom) {
                        rightEdge = new PointF(this.flipRect.right, rightY);
                    } else {
                        rightEdge = null;
                    }
                    PointF pFrontLeft = projectOntoLine(midPoint.x, midPoint.y, this.flipRect.left, leftY, this.flipRect.left, this.flipRect.top);
                    PointF pMirrorLeft = new PointF(pFrontLeft.x - (this.flipRect.left - pFrontLeft.x), pFrontLeft.y + (pFrontLeft.y - this.flipRect.top));
                    PointF pFrontTop = projectOntoLine(midPoint.x, midPoint.y, topX, this.flipRect.top, this.flipRect.right, this.flipRect.top);
                    PointF pMirrorTop = new PointF(pFrontTop.x - (this.flipRect.right - pFrontTop.x), pFrontTop.y + (pFrontTop.y - this.flipRect.top));
                    PointF pFrontRight = projectOntoLine(midPoint.x, midPoint.y, bottomX, this.flipRect.bottom, this.flipRect.right, this.flipRect.bottom);
                    PointF pMirrorRight = new PointF(pFrontRight.x - (this.flipRect.right - pFrontRight.x), pFrontRight.y + (pFrontRight.y - this.flipRect.bottom));
                    PointF pFrontBottom = projectOntoLine(midPoint.x, midPoint.y, bottomX, this.flipRect.bottom, this.flipRect.left, this.flipRect.bottom);
                    PointF pMirrorBottom = new PointF(pFrontBottom.x - (this.flipRect.left - pFrontBottom.x), pFrontBottom.y + (pFrontBottom.y - this.flipRect.bottom));
                    boolean topMirrored = (leftEdge != null || topEdge != null) && pMirrorTop.x <= this.flipRect.right;
                    boolean rightMirrored = (leftEdge != null || bottomEdge != null) && pMirrorRight.x <= this.flipRect.right;
                    boolean bottomMirrored;
                    boolean leftMirrored;
                    if (leftEdge != null) {
                        if (slope <= 0.0f) {
                            bottomMirrored = false;
                            leftMirrored = true;
                        } else {
                            bottomMirrored = true;
                            leftMirrored = false;
                        }
                    } else {
                        bottomMirrored = false;
                        leftMirrored = false;
                    }
                    // pagePath: part of the page left flat; foldPath: the folded-over flap
                    Path pagePath;
                    Path foldPath;
                    if (topEdge != null && bottomEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                    } else if (topEdge != null && rightEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, rightEdge.y);
                        pagePath.lineTo(this.flipRect.right, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(rightEdge.x, rightEdge.y);
                        bottomEdge = rightEdge;
                    } else if (topEdge != null && leftEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.left, leftEdge.y);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(leftEdge.x, leftEdge.y);
                        bottomEdge = leftEdge;
                    } else if (rightEdge != null && bottomEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, rightEdge.y);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(rightEdge.x, rightEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                        topEdge = rightEdge;
                    } else if (leftEdge != null && rightEdge != null) {
                        pagePath = new Path();
                        foldPath = new Path();
                        float leftRightOrigX;
                        float leftRightOrigY;
                        if (bottomMirrored) {
                            pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                            pagePath.lineTo(this.flipRect.right, this.flipRect.top);
                            pagePath.lineTo(this.flipRect.right, rightEdge.y);
                            pagePath.lineTo(this.flipRect.left, leftEdge.y);
                            foldPath.moveTo(rightEdge.x, rightEdge.y);
                            leftRightOrigX = leftEdge.x;
                            leftRightOrigY = leftEdge.y;
                        } else {
                            pagePath.moveTo(this.flipRect.left, leftEdge.y);
                            pagePath.lineTo(this.flipRect.right, rightEdge.y);
                            pagePath.lineTo(this.flipRect.right, this.flipRect.bottom);
                            pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                            foldPath.moveTo(leftEdge.x, leftEdge.y);
                            leftRightOrigX = rightEdge.x;
                            leftRightOrigY = rightEdge.y;
                        }
                        foldPath.lineTo(leftRightOrigX, leftRightOrigY);
                        bottomEdge = rightEdge;
                        topEdge = leftEdge;
                    } else if (leftEdge == null || bottomEdge == null) {
                        topEdge = null;
                        bottomEdge = null;
                        foldPath = null;
                        pagePath = null;
                    } else {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, leftEdge.y);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(leftEdge.x, leftEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                        topEdge = leftEdge;
                    }
                    if (pagePath != null && foldPath != null) {
                        pagePath.close();
                        if (bottomMirrored) {
                            foldPath.lineTo(pMirrorBottom.x, pMirrorBottom.y);
                        }
                        if (rightMirrored) {
                            foldPath.lineTo(pMirrorRight.x, pMirrorRight.y);
                        }
                        if (topMirrored) {
                            foldPath.lineTo(pMirrorTop.x, pMirrorTop.y);
                        }
                        if (leftMirrored) {
                            foldPath.lineTo(pMirrorLeft.x, pMirrorLeft.y);
                        }
                        foldPath.close();
                        canvas.drawBitmap(this.curlFrontBitmap, 0.0f, 0.0f, pathPaint);
                        canvas.save();
                        canvas.clipPath(pagePath);
                        canvas.drawBitmap(this.curlBackBitmap, 0.0f, 0.0f, pathPaint);
                        canvas.restore();
                        Matrix mirrorMatrix = new Matrix();
                        mirrorMatrix.setPolyToPoly(new float[]{this.flipRect.right, this.flipRect.top, this.flipRect.left, this.flipRect.top,
                                this.flipRect.left, this.flipRect.bottom, this.flipRect.right, this.flipRect.bottom}, 0,
                                new float[]{pMirrorTop.x, pMirrorTop.y, pMirrorLeft.x, pMirrorLeft.y, pMirrorBottom.x, pMirrorBottom.y,
                                        pMirrorRight.x, pMirrorRight.y}, 0, 4);
                        pathPaint.setStyle(Paint.Style.FILL);
                        pathPaint.setColor(-1);
                        canvas.drawPath(foldPath, pathPaint);
                        pathPaint.setAlpha(48);
                        canvas.save();
                        canvas.clipPath(foldPath);
                        canvas.drawBitmap(this.curlBackBitmap, mirrorMatrix, pathPaint);
                        pathPaint.setAlpha(255);
                        canvas.restore();
                        pathPaint.setColor(-16777216);
                        pathPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(foldPath, pathPaint);
                        Path shadowPath = new Path();
                        double ang;
                        if (topEdge.x == bottomEdge.x) {
                            ang = Math.PI;
                        } else {
                            float foldDx = bottomEdge.x - topEdge.x;
                            ang = Math.atan((bottomEdge.y - topEdge.y) / foldDx) + Math.PI / 2;
                        }
                        float wdx = (float) Math.cos(ang) * 8.0f;
                        float wdy = (float) Math.sin(ang) * 8.0f;
                        shadowPath.moveTo(topEdge.x - wdx, topEdge.y - wdy);
                        shadowPath.lineTo(bottomEdge.x - wdx, bottomEdge.y - wdy);
                        shadowPath.lineTo(bottomEdge.x + wdx, bottomEdge.y + wdy);
                        shadowPath.lineTo(topEdge.x + wdx, topEdge.y + wdy);
                        shadowPath.close();
                        canvas.save();
                        canvas.clipRect(this.flipRect);
                        canvas.clipPath(pagePath, Region.Op.DIFFERENCE);
                        canvas.clipPath(foldPath, Region.Op.UNION);
                        pathPaint.setColor(-7829368);
                        pathPaint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
                        pathPaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(shadowPath, pathPaint);
                        canvas.restore();
                    }
                }
            } else {
                Paint blackFill = new Paint();
                blackFill.setColor(-16777216);
                Rect bounds = new Rect(0, 0, w, h);
                canvas.drawRect(bounds, blackFill);
                if (this.documentState != null) {
                    if (this.documentState.reloadPending) {
                        this.documentState.reloadPending = false;
                        if (this.documentState.documentOpen) {
                            this.documentState.progress.postEvent(3, 0);
                        } else {
                            loadDoc(this.documentState.filePath, this.documentState.password);
                        }
                    } else if (this.documentState.hasError) {
                        PageLayout.drawMessage(canvas, bounds,
                                this.resources.getString(ResourceLookup.getResourceId("string", "tfp_msg_err_loading_file")));
                    }
                }
            }
            if (!((RenderScreen) this.context).areSupportsFastScroll()) {
                onDrawScrollBars(canvas);
            }
        }
    }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (annotController instanceof FreehandTool) {
			return true;
		}
		
		if ((documentState != null) && documentState.documentOpen) {
			if (((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
					&& (ttsToast != null)) {
				ttsToast.cancel();
			}

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (!isReadingView() && (getPageNum() > 1) &&
						(getZoomLevel() <= documentState.renderer.getZoomFitPage())) {
					scrollPageIntoView(getPageNum()-1, true);
				} else {
					scrollDelta(0, -getClientHeight(), 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (!isReadingView() && (getPageNum() < getNumPages()) &&
						(getZoomLevel() <= documentState.renderer.getZoomFitPage())) {
					scrollPageIntoView(getPageNum()+1, true);
				} else {
					scrollDelta(0, getClientHeight(), 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_PAGE_UP:
				if (!isReadingView() && (getPageNum() > 1) &&
						(getZoomLevel() <= documentState.renderer.getZoomFitPage())) {
					scrollPageIntoView(getPageNum()-1, true);
				} else {
					scrollDelta(-getClientWidth(), 0, 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_PAGE_DOWN:
				if (!isReadingView() && (getPageNum() < getNumPages()) &&
						(getZoomLevel() <= documentState.renderer.getZoomFitPage())) {
					scrollPageIntoView(getPageNum()+1, true);
				} else {
					scrollDelta(getClientWidth(), 0, 4);
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
					advanceTouchMode();
				} else if (selectedIndex != -1) {
					clickPending = true;
					invalidate();
				}
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (documentState.volumeKeysEnabled && (ttsState == TTS_STOPPED)) {
					ttsState = 1;
					event.startTracking();
					scaleAnimating = true;
				}
				if (scaleAnimating) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_ZOOM_IN:
				zoomIn();
				break;
			case KeyEvent.KEYCODE_ZOOM_OUT:
				zoomOut();
				break;
			case KeyEvent.KEYCODE_BACK:
				if (event.getSource() == InputDevice.SOURCE_MOUSE) {
					rightClickState.reset();
					rightClickState.touchDown = true;
				}
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		rightClickState.touchMoved = true;
		if (rightClickState.touchDown
				&& (event.getButtonState() == MotionEvent.BUTTON_SECONDARY)) {
				rightClickState.touchUp = true;
				int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				float x = event.getX(index);
				float y = event.getY(index);

				rightClickState.setPosition((int)x, (int)y);
				if (!rightClickState.isInActionBarTap()) {
					onMouseRightButtonDown(new Point((int) x, (int) y));
				}
				
		}
		rightClickState.reset();
		boolean result = false;
		try {
			result = super.dispatchGenericMotionEvent(event);
		} catch (NullPointerException npe) {
			// ignored
		}
		
		return result;
	}

	
	@Override
	protected Parcelable onSaveInstanceState() {
		if (documentListener.searching && (documentListener.progressDialog != null)) {
			documentListener.stopSearch();
			gotoPage(documentState.currentPage, null, false, true);
		}
		if (hintToast != null)
			hintToast.cancel();
		
		saveRecent();
		
		return super.onSaveInstanceState();
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if ((documentState == null) || (documentState.renderer == null) || !documentState.documentOpen)
			return false;
		
		if (touchBlocked && !dirty) {
			return true;
		}

		if (isTTSActive(true))
			return true;

		int x = (int) event.getX();
		int y = (int) event.getY();
		selectionEnd.set(x, y);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fitToWidth = false;
			lastRenderTime = System.currentTimeMillis();
			lastPoint.x = documentState.scrollPos.x;
			lastPoint.y = documentState.scrollPos.y;
			
			if (isLocked()) {
				DevicePoint point = new DevicePoint(x, y);
				int page = documentState.renderer.pageAtViewPoint(point);
				if (page != documentState.currentPage) {
					gotoPage(page, null, false, true);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			fitToWidth = !isLocked();
			
			AnnotTools annotTools = (AnnotTools)((Activity)context).findViewById(
					ResourceLookup.getResourceId("id", "tfp_annot_tools"));
			annotTools.clearSelection();
			((RenderScreen)context).invalidateOptionsMenu();
			
			updateSiblingViews(true);
		}

		if ((awaitingLongPress)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				awaitingLongPress = false;
			}
			return true;
		}

		if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP) || (dragState != DRAG_NONE))
			longPressHandler.removeMessages(0);

		if (popupBar != null) {
			int[] loc = {0, 0};
			popupBar.getContentView().getLocationOnScreen(loc);
			MotionEvent pbEvent = MotionEvent.obtain(event);
			pbEvent.setLocation(event.getRawX()-loc[0], event.getRawY()-loc[1]);
			if (popupBar.getContentView().onTouchEvent(pbEvent))
				return true;
		}

		if (annotController.onTouchEvent(event)) {
			return true;
		} else if (annotController.isInvalidated()) {
			closeController(false);
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
				touchMode = TOUCH_DRAG;
				closeController(false);
				hidePopupBar();
				hideAnnotMenu();
				invalidate();
			} else if (touchMode == TOUCH_SELECT) {
				if (documentState.selectionHandlesEnabled) {
					int radius;
					if (leftHandleBitmap != null) {
						DisplayMetrics metrics = new DisplayMetrics();
						((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
						float sf = metrics.density;
						radius = (int)(sf * 13.0F);
					} else {
						radius = getSelectionHandleRadius();
					}
					TextMatch blockList = documentState.document.findTextRun(dragBlocker, false,
							documentState.readingMode, documentState.currentPage);
					if ((blockList != null) && (blockList.rects.size() > 0)) {
						DeviceRect pageRect;
						pageRect = blockList.rects.firstElement();
						Point start;
						boolean startIsBefore = ((documentState.readingMode) || (blockList.directions.firstElement().intValue() == 0));
						if (startIsBefore) {
							start = mapViewToPage(documentState.currentPage, (float) pageRect.x, (float) (pageRect.y + pageRect.height));
							start.y += radius;
						} else {
							start = mapViewToPage(documentState.currentPage, (float) (pageRect.x + pageRect.width), (float) pageRect.y);
							start.x += radius;
						}

						DeviceRect lastRect = blockList.rects.lastElement();
						Point end;
						boolean endIsAfter = ((documentState.readingMode) || (blockList.directions.lastElement().intValue() == 0));
						if (endIsAfter) {
							end = mapViewToPage(documentState.currentPage, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
							end.y += radius;
						} else {
							end = mapViewToPage(documentState.currentPage, (float) lastRect.x, (float) (lastRect.y + lastRect.height));
							end.x -= radius;
						}

						// grab a selection handle if the touch is near one
						double d1, d2;
						d1 = Math.sqrt((x - start.x)*(x - start.x) + (y - start.y)*(y - start.y));
						d2 = Math.sqrt((x - end.x)*(x - end.x) + (y - end.y)*(y - end.y));

						if (d1 <= radius*4) {
							if (startIsBefore) {
								anchorPoint2.x = lastRect.x + lastRect.width;
								anchorPoint2.y = lastRect.y + lastRect.height/2;
								cursorPoint.x = pageRect.x;
								cursorPoint.y = pageRect.y + pageRect.height/2;
							} else {
								anchorPoint2.x = lastRect.x + lastRect.width/2;
								anchorPoint2.y = lastRect.y + lastRect.height;
								cursorPoint.x = pageRect.x + pageRect.width/2;
								cursorPoint.y = pageRect.y;
							}
							Point point = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
							handleOffset.x = point.x - x;
							handleOffset.y = point.y - y;
							touchMode = TOUCH_DRAG;
							hasSelection = true;
							annotHit = blockList;
							hidePopupBar();
							hideAnnotMenu();
							return true;
						} else if (d2 <= radius*4) {
							endHandleDrag = true;
							if (endIsAfter) {
								anchorPoint2.x = pageRect.x;
								anchorPoint2.y = pageRect.y + pageRect.height/2;
								cursorPoint.x = lastRect.x + lastRect.width;
								cursorPoint.y = lastRect.y + lastRect.height/2;
							} else {
								anchorPoint2.x = pageRect.x + pageRect.width/2;
								anchorPoint2.y = pageRect.y;
								cursorPoint.x = lastRect.x + lastRect.width/2;
								cursorPoint.y = lastRect.y + lastRect.height;
							}
							Point point = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
							handleOffset.x = point.x - x;
							handleOffset.y = point.y - y;
							touchMode = TOUCH_DRAG;
							annotHit = blockList;
							hidePopupBar();
							hideAnnotMenu();
							return true;
						}
					}
				}
			}
		}
		
		if (touchMode == TOUCH_ANNOT_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				annotSelection = documentState.document.findBlock(point, documentState.readingMode, documentState.currentPage);
				if (annotSelection == null)
					return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (annotSelection == null)
					return true;
				Point point = getPagePointForEvent(documentState.currentPage, event);
				if (annotSelection == documentState.document.findBlock(point, documentState.readingMode, documentState.currentPage))
					return true;
				annotSelection = null;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				handleTouchUp();
				return true;
			} else {
				return true;
			}
			invalidate();
			return true;
		}

		if (touchMode == TOUCH_DRAG) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				cursorPoint.x = point.x;
				cursorPoint.y = point.y;
				anchorPoint2.x = cursorPoint.x;
				anchorPoint2.y = cursorPoint.y;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Point point = getPagePoint(documentState.currentPage, x + handleOffset.x, y + handleOffset.y);
				cursorPoint.x = point.x;
				cursorPoint.y = point.y;
				dragBlocker = documentState.document.selectRange(anchorPoint2, cursorPoint, false,
						documentState.readingMode, false, false, documentState.currentPage);
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				hasSelection = endHandleDrag = false;
				if (dragBlocker != null) {
					handleTouchUp();
				} else {
					touchMode = TOUCH_NONE;
					postInvalidate();
				}
			}
			return true;
		}

		if (touchMode == TOUCH_DRAG_POINT_MOVED) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Point point = getPagePointForEvent(documentState.currentPage, event);
				dragBlocker = documentState.document.selectRange(point, point, false,
						documentState.readingMode, false, true, documentState.currentPage);
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				hasSelection = endHandleDrag = false;
				if (dragBlocker != null) {
					handleTouchUp();
				} else {
					touchMode = TOUCH_NONE;
					postInvalidate();
				}
			}
			return true;
		}
		
		String zoomPolicy = System.getProperty("com.seltatec.zoompolicy", "pinch").toLowerCase(Locale.US);
		boolean pinchZoom = (zoomPolicy.indexOf("pinch") >= 0) && AppUtils.hasMultiTouch(context);
		
		if (pinchZoom) {
			scaleDetector.onTouchEvent(event);
		}
		
		if (dragState == DRAG_NONE) {
			gestureDetector.onTouchEvent(event);
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!isPagingLayout()) {
				syncVisiblePage();
			} else if (!touchHandler.running) {
				int pageNum = documentState.renderer.pageAt(documentState.scrollPos);
				if (!scrollPageIntoView(pageNum, fitToPage) && (documentState.currentPage != pageNum))
					syncVisiblePage();
			}

			if ((System.currentTimeMillis() - lastRenderTime) > ViewConfiguration.getTapTimeout())
				scheduleMenuRefresh();
		}
		
		return true;
	}

	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		if (annotController instanceof FreehandTool) {
			return true;
		}

		if (isTTSActive(true))
			return true;

		if ((documentState != null) && documentState.documentOpen) {
			if (annotController.isAnnotActive()) {
				return super.onTrackballEvent(event);
			}

			int dx = (int)(event.getX() * event.getXPrecision());
			int dy = (int)(event.getY() * event.getYPrecision());

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED)) {
					Point p = mapViewToPage(documentState.currentPage, (float) cursorPoint.x, (float) cursorPoint.y);
					p.x += dx;
					p.y += dy;
					Point pagePoint = getPagePoint(documentState.currentPage, p.x, p.y);

					DeviceRect mr = documentState.renderer.getPageRect(documentState.currentPage, false);
					if  (pagePoint.x < 0)
						pagePoint.x = 0;
					if  (pagePoint.y < 0)
						pagePoint.y = 0;
					if (documentState.rotation == 0 || documentState.rotation == 180) {
						if  (pagePoint.x > mr.width)
							pagePoint.x = mr.width;
						if  (pagePoint.y > mr.height)
							pagePoint.y = mr.height;
					} else {
						if  (pagePoint.x > mr.height)
							pagePoint.x = mr.height;
						if  (pagePoint.y > mr.width)
							pagePoint.y = mr.width;
					}
					cursorPoint.x = pagePoint.x;
					cursorPoint.y = pagePoint.y;
				
					if (touchMode == TOUCH_CURSOR_POINT_MOVED) {
						dragBlocker = documentState.document.selectRange(anchorPoint2, cursorPoint, false,
								documentState.readingMode, false, false, documentState.currentPage);
					}

					if ((p.x < 0) || (p.x > getClientWidth()))
						documentState.scrollPos.x += dx;
					if ((p.y < 0) || (p.y > getClientHeight()))
						documentState.scrollPos.y += dy;

					clampScrollPosition(null, false);
					invalidate();
					return true;
				}

				// Check if the movement selects the next link in that direction.
				float dxFloat = event.getX();
				float dyFloat = event.getY();
				boolean handled = false;
				if (!annotController.isAnnotActive() && layoutCache.hasLists()) {
					if (!documentState.readingMode) {
						if (documentState.rotation == 90) {
							float tf = -dxFloat;
							dxFloat = dyFloat;
							dyFloat = tf;
						} else if (documentState.rotation == 180) {
							dxFloat = -dxFloat;
							dyFloat = -dyFloat;
						} else if (documentState.rotation == 270) {
							float tf = -dyFloat;
							dyFloat = dxFloat;
							dxFloat = tf;
						}
					}
					// 1 = left, 2 = up, 3 = right, 4 = down
					int dragDir = 2;
					if (Math.abs(dxFloat) > Math.abs(dyFloat)) {
						if (dxFloat < 0)
							dragDir = 1;
						else
							dragDir = 3;
					} else if (!(dyFloat < 0)) {
						dragDir = 4;
					}

					int nextIndex = -1;
					if (layoutCache.hasLists()) {
						int layoutCount = layoutCache.size();
						if (layoutCount != 0) {
							// bounds of the currently selected link
							int l1, t1, r1, b1;
							Vector<DeviceRect> links = null;
							if (selectedIndex != -1)
								links = getVisibleLinks(layoutCache.get(selectedIndex));
							if ((links != null) && (links.size() != 0)) {
								DeviceRect r = links.elementAt(0);
								l1 = r.x;
								r1 = r.x + r.width;
								t1 = r.y;
								b1 = r.y + r.height;
							} else if ((dragDir == 3) || (dragDir == 4)) {
								r1 = 0;
								b1 = 0;
								l1 = 0;
								t1 = 0;
							} else {
								r1 = Integer.MAX_VALUE;
								b1 = Integer.MAX_VALUE;
								l1 = Integer.MAX_VALUE;
								t1 = Integer.MAX_VALUE;
							}

							int overlapIndex = -1;
							if ((dragDir != 1) && (dragDir != 3)) {
								int otherDelta = Integer.MAX_VALUE;
								int overlapDelta = Integer.MAX_VALUE;
								for (int j = 0; j < layoutCount; j++) {
									links = getVisibleLinks(layoutCache.get(j));
									int count = links.size();
									if (count > 0) {
										int linkSize = Integer.MIN_VALUE;
										DeviceRect r1old = null;
										int yOffsetDelta = Integer.MIN_VALUE;
										for (int i = 0; i < count; i++) {
											r1old = links.elementAt(i);
											yOffsetDelta = r1old.y + r1old.height;
											if (dragDir == 4) {
												linkSize = documentState.readingMode ? yOffsetDelta - t1 : r1old.y - t1;
											} else if (documentState.readingMode) {
												linkSize = b1 - r1old.y;
											} else {
												linkSize = t1 - r1old.y;
											}
											if (linkSize > 0)
												break;
										}
										if ((linkSize > 0) && (!documentState.readingMode
												|| ((dragDir == 4) ? ((b1 <= r1old.y) || (l1 < r1old.x))
														: ((t1 >= yOffsetDelta) || (l1 > r1old.x))))) {
											if ((r1old.x < r1) && (r1old.x + r1old.width > l1)) {
												if (linkSize < overlapDelta) {
													overlapDelta = linkSize;
													overlapIndex = j;
												}
												continue;
											}
											if (linkSize < otherDelta) {
												otherDelta = linkSize;
												nextIndex = j;
											}
										}
									}
								}
							} else {
								int overlapDelta = Integer.MAX_VALUE;
								int otherDelta = Integer.MAX_VALUE;
								for (int j = 0; j < layoutCount; j++) {
									if (!isLinkVisible(j))
										continue;
									DeviceRect r = layoutCache.get(j).rects.elementAt(0);
									int linkDelta;
									if (dragDir == 1)
										linkDelta = l1 - (r.x + r.width);
									else
										linkDelta = r.x - r1;
									if (linkDelta <= 0)
										continue;
									if ((r.y < b1) && (t1 < r.y + r.height)) {
										if (linkDelta < overlapDelta) {
											overlapIndex = j;
											overlapDelta = linkDelta;
										}
										continue;
									}
									int yDelta = Math.abs(r.y - t1);
									if ((yDelta < linkDelta/2) && (yDelta < 450)) {
										int tDelta = linkDelta + yDelta*2;
										if (tDelta < otherDelta) {
											nextIndex = j;
											otherDelta = tDelta;
										}
									}
								}
							}
							if (overlapIndex != -1)
								nextIndex = overlapIndex;
						}
					}

					if (nextIndex != -1) {
						selectedIndex = nextIndex;
						clickPending = false;
						invalidate();
						handled = true;
					}
				}

				if (!handled) {
					// no link in that direction: scroll by the trackball movement
					int tmp = Math.min(getClientWidth(), getClientHeight())/20;
					scrollDelta(dx*tmp, dy*tmp, 7);
				}
				return true;
			}
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& ((touchMode == TOUCH_CURSOR_POINT_SELECTED) || (touchMode == TOUCH_CURSOR_POINT_MOVED))) {
				advanceTouchMode();
				return true;
			}
		}
		return super.onTrackballEvent(event);
	}

	private void followLink(int index) {
		TextMatch link = layoutCache.get(index);
		if (link.kind == 3) {
			if (link.action instanceof GotoAction) {
				LinkDestination resolver = new LinkDestination((GotoAction) link.action, documentState.document);
				if (resolver.hasTarget()) {
					gotoLocation(resolver.getPageIndex(), 9, resolver.getPoint(), 0, true);
				}
				return;
			}
			if (link.action instanceof NamedAction) {
				String name = ((NamedAction) link.action).name;
				int page = documentState.currentPage;
				int target = 1;
				if (!name.equals("FirstPage")) {
					if (name.equals("PrevPage")) {
						page = Math.max(1, documentState.currentPage - 1);
					} else if (name.equals("NextPage")) {
						page = Math.min(getNumPages(), documentState.currentPage + 1);
					} else if (name.equals("LastPage")) {
						page = getNumPages();
					}
					target = page;
				}
				try {
					gotoLocation(target, 9, new DevicePoint(0, documentState.document.getPageHeight(target)), 0, true);
				} catch (BadPageNumException e) {
					e.printStackTrace();
					return;
				}
			}
		} else if (link.kind == 4) {
			gotoURI(link.text);
		}
	}

	private void createAnnotation(int type, String text, String note) {
		Vector<Integer> indices;
		Vector rects;
		if (dragBlocker != null) {
			TextMatch block = documentState.document.findTextRun(dragBlocker, true, false, documentState.currentPage);
			rects = block.rects;
			indices = block.directions;
		} else if (annotController.getMode() == 3) {
			Vector<Vector<DevicePoint>> strokes = ((FreehandTool) annotController).strokes;
			if (strokes != null && !strokes.isEmpty()) {
				rects = new Vector<>();
				for (Vector<DevicePoint> stroke : strokes) {
					rects.addElement(stroke);
				}
			} else {
				rects = null;
			}
			indices = null;
		} else if (annotController.getMode() == 1) {
			Point point = ((LongPressMode) annotController).point;
			rects = new Vector<>();
			rects.addElement(new DeviceRect(point.x, point.y, 0, 0));
			indices = null;
		} else if (annotController.getMode() != 2) {
			rects = null;
			indices = null;
		} else {
			DeviceRect rect = ((ShapeTool) annotController).getRect();
			rects = new Vector<>();
			rects.addElement(rect);
			indices = null;
		}
		cancelSelection(false);
		setSelectionMode(false);
		if (rects != null) {
			int page = documentState.currentPage;
			int color;
			if (type == 7) {
				color = ColorPreferences.getTextBoxLineColor(getContext());
			} else if (type == 18) {
				color = ColorPreferences.getFreehandColor(getContext());
			} else {
				switch (type) {
				case 1:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_sticky_note_color", -256);
					break;
				case 2:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_highlight_color", -256);
					break;
				case 3:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_underline_color", -16711936);
					break;
				case 4:
					color = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("tfp_cross_out_color", -65536);
					break;
				default:
					color = ColorPreferences.getShapeLineColor(getContext());
					break;
				}
			}
			Annotation2 annot = Annotation2.create(type, text, "", rects, indices, page, color,
					type == 7 ? ColorPreferences.getTextBoxFillColor(getContext()) : 0,
					type == 7 ? PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("tfp_text_box_font_size", 16.0F) : 0.0F,
					type == 7 ? ColorPreferences.getTextBoxLineWidth(getContext())
							: type == 18 ? ColorPreferences.getFreehandWidth(getContext()) : ColorPreferences.getDrawingWidth(getContext()),
					documentState.document.contentCache);
			AnnotationManager manager = documentState.document.contentCache;
			if (AnnotationManager.editable) {
				Integer pageKey = annot.getPageKey();
				Vector<Annotation2> pageAnnots = manager.annotationsByPage.get(pageKey);
				if (pageAnnots == null || pageAnnots == manager.emptyList) {
					pageAnnots = new Vector<>();
					manager.annotationsByPage.put(pageKey, pageAnnots);
				}
				// new annotations get negative ids
				manager.nextId--;
				annot.setId(manager.nextId);
				annot.markNew();
				pageAnnots.addElement(annot);
				manager.modified = true;
			}
			annot.setText(note);
			if (documentState.readingMode) {
				documentState.document.updatePage(documentState.currentPage, documentState.renderer.getZoomLevel(), documentState.renderer.rotation);
			} else if (annot.isValid() && !annot.isReadOnly() && annot.getType() == 7) {
				annotController = new TouchMode(this, annot, true);
				finishAction();
			}
		}
		documentState.renderer.invalidateCache(true);
		documentState.renderer.draw(null, documentState.scrollPos, getPageMsg(), true, false);
		updateSiblingViews(true);
	}

	private boolean isLocked() {
		return (documentState != null && documentState.renderer != null && (documentState.renderer.flags & 1) == 1);
	}

	private void copyToClipboard() {
		String text = getSelectedText();
		if (text != null) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null) {
				clipboard.setText(text);
				Toast t = Toast.makeText(context, ResourceLookup.getResourceId("string", "tfp_text_copied"), Toast.LENGTH_SHORT);
				t.show();
			}
		}
	}

	public void selectAll() {
		Point p1 = new Point(0, 0);
		Point p2 = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
		dragBlocker = documentState.document.selectRange(p1, p2, true, documentState.readingMode, false, false, (documentState.currentPage));
		if (dragBlocker != null )
			handleTouchUp();
		else
			AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_misc_no_selection"), false);
	}

	private void updateActionBar() {
		RenderScreen screen = (RenderScreen) context;
		if (annotController.getMode() == 4) {
			Annotation2 annot = ((TouchMode) annotController).annotation;
			if (annot.getType() == 7)
				RenderScreen.mode = 517;
			else if (annot.getType() == 1 ||
					 annot.getType() == 2 ||
					 annot.getType() == 3 ||
					 annot.getType() == 4)
				RenderScreen.mode = 514;
			else
				RenderScreen.mode = 513;
		}
		else if (annotController.getMode() == 3) {
			RenderScreen.mode = 515;
			screen.disableGalleryViews();
		}
		screen.getActionBar().setDisplayHomeAsUpEnabled(false);
		screen.getActionBar().setDisplayShowTitleEnabled(false);
		screen.invalidateOptionsMenu();
		screen.getActionBar().show();
	}

	final void finishAction() {
		hidePopupBar();
		if (annotSelection == null) {
			if (dragBlocker != null)
				showContextMenu(false, null);
			else if (annotController.getMode() == 4 ||
					 annotController.getMode() == 3)
				updateActionBar();
			else if (annotController.getMode() == 1)
				showTextMenu();
		}
		invalidate();
	}

	private void showContextMenu(boolean annotItems, Point anchor) {
		Rect clientRect = new Rect(0, 0, getClientWidth(), getClientHeight());
		int left = getClientWidth();
		int topCenterX = clientRect.centerX();
		int top = getClientHeight();
		int bottomCenterX = clientRect.centerX();
		Enumeration<DeviceRect> rects = documentState.document.findTextRun(dragBlocker, false, documentState.readingMode, documentState.currentPage).rects.elements();
		boolean found = false;
		int bottom = 0;
		int right = 0;
		// bounding box of the visible part of the selection
		while (rects.hasMoreElements()) {
			Rect screenRect = getScreenRect(documentState.currentPage, rects.nextElement());
			if (screenRect.intersect(clientRect)) {
				if (screenRect.left < left) {
					left = screenRect.left;
				}
				if (screenRect.right > right) {
					right = screenRect.right;
				}
				if (screenRect.top < top) {
					topCenterX = screenRect.centerX();
					top = screenRect.top;
				}
				if (screenRect.bottom > bottom) {
					bottomCenterX = screenRect.centerX();
					bottom = screenRect.bottom;
				}
				found = true;
			}
		}
		if (!found) {
			return;
		}
		// leave room for the selection handles
		if (leftHandleBitmap != null) {
			bottom += leftHandleBitmap.getHeight() * 2 / 3;
			top -= leftHandleBitmap.getHeight() / 4;
		}
		int[] labels = null;
		int[] icons;
		String[] tags;
		if (annotItems) {
			labels = new int[3];
			icons = new int[3];
			labels[0] = ResourceLookup.getResourceId("string", "tfp_misc_sticky_note");
			icons[0] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_stickynote");
			labels[1] = ResourceLookup.getResourceId("string", "tfp_misc_underline");
			icons[1] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_underline");
			labels[2] = ResourceLookup.getResourceId("string", "tfp_misc_crossout");
			icons[2] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_crossout");
			tags = new String[] { "sticky", "underline", "crossout" };
		} else {
			icons = null;
			tags = null;
		}
		if (labels == null) {
			int count;
			if (isUsableAnnotEditTools()) {
				count = 4;
			} else {
				count = 2;
			}
			labels = new int[count];
			icons = new int[count];
			tags = new String[4];
			labels[0] = ResourceLookup.getResourceId("string", "tfp_misc_copy");
			icons[0] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_copy");
			tags[0] = "copy";
			int index;
			if (isUsableAnnotEditTools()) {
				labels[1] = ResourceLookup.getResourceId("string", "tfp_misc_highlight");
				icons[1] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_highlight");
				tags[1] = "highlight";
				index = 2;
			} else {
				index = 1;
			}
			labels[index] = ResourceLookup.getResourceId("string", "tfp_misc_search");
			icons[index] = ResourceLookup.getResourceId("drawable", "tfp_ic_context_menu_search");
			tags[index] = "search";
			index++;
			if (isUsableAnnotEditTools()) {
				labels[index] = ResourceLookup.getResourceId("string", "tfp_misc_more");
				tags[index] = "more";
			}
		}
		popupBar = new PopupBar(this, labels, icons, tags, false, 4, new PopupBar.OnItemActionListener() {
			@Override
			public final void onItemAction(int position, String tag) {
				hidePopupBar();
				if (tag.equals("copy")) {
					if (documentState.document.isCopyAllowed()) {
						copyToClipboard();
						return;
					}
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_copy"), false);
					return;
				}
				if (tag.equals("highlight")) {
					if (documentState.document.isCommentAllowed()) {
						createAnnotation(2, getSelectedText(), null);
						return;
					}
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("underline")) {
					if (documentState.document.isCommentAllowed()) {
						createAnnotation(3, getSelectedText(), null);
						return;
					}
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("crossout")) {
					if (documentState.document.isCommentAllowed()) {
						createAnnotation(4, getSelectedText(), null);
						return;
					}
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
					return;
				}
				if (tag.equals("search")) {
					String selected = getSelectedText();
					cancelSelection(true);
					((RenderScreen) context).showSearch(selected);
					return;
				}
				if (tag.equals("more")) {
					showContextMenu(true, null);
					return;
				}
				if (tag.equals("sticky")) {
					if (!documentState.document.isCommentAllowed()) {
						AppUtils.showAlertDialogById(getContext(), ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
						return;
					}
					if (documentState.readingMode) {
						AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_err_create_page_comment"), false);
						return;
					}
					String selected = getSelectedText();
					showStickyNoteDialog(selected);
				}
			}
		});
		if (popupBar != null) {
			popupBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public final void onDismiss() {
					popupBar = null;
				}
			});
			if (anchor != null) {
				popupBar.showAtPoint(anchor, anchor, left, right);
				return;
			}
			popupBar.showAtPoint(new Point(topCenterX, top), new Point(bottomCenterX, bottom), left, right);
		}
	}

	public void setAnnotPropNote() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}
			final NoteDialog noteDialog = new NoteDialog(getContext(), annot.contents, false, new NoteDialog.NoteCallback() {
				@Override
				public void accept(String text) {
					annot.setText(text);
				}
			});
			noteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finishAction();
				}
			});
			noteDialog.show();
		}
	}

	public void setAnnotPropTextBox() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}
			final NoteDialog noteDialog = new NoteDialog(getContext(), annot.contents, false, new NoteDialog.NoteCallback() {
				@Override
				public void accept(String text) {
					annot.setText(text);
				}
			});
			noteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finishAction();
				}
			});
			noteDialog.setTitle(ResourceLookup.getResourceId("string", "tfp_misc_text_box"));
			noteDialog.show();
		}
	}

	public void setAnnotPropColor() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}

			if (annot.getType() == 7) {
				String strColor = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_color"));
				String strFillColor = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_fill_color"));
				String[] items = { strColor, strFillColor };
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(ResourceLookup.getResourceId("string", "tfp_misc_color"));
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int choice) {
						if (choice == 0)
							showColorPicker(annot, 1);
						else
							showColorPicker(annot, 2);
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finishAction();
					}
				});
				builder.show();
			} else
				showColorPicker(annot, 1);
		}
	}

	public void setAnnotPropThickness() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}

			// text boxes get an extra "no border" entry first
			final int offs = annot.getType() == 7 ? 1 : 0;
			String points05 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_05_point"));
			String points1 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_1_point"));
			String points2 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_2_points"));
			String points3 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_3_points"));
			String points5 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_5_points"));
			String points9 = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_9_points"));
			String[] items = new String[6 + offs];
			if (annot.getType() == 7) {
				String none = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_no_border"));
				items[0] = none;
			}
			items[0 + offs] = points05;
			items[1 + offs] = points1;
			items[2 + offs] = points2;
			items[3 + offs] = points3;
			items[4 + offs] = points5;
			items[5 + offs] = points9;
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(ResourceLookup.getResourceId("string", "tfp_misc_thickness"));
			builder.setItems(items, new LineWidthChoiceListener(this, annot));
			builder.setOnCancelListener(new LineWidthCancelListener(this));
			builder.show();
		}
	}

	public void setAnnotPropFontsize() {
		if (annotController == null)
			return;
		if (annotController instanceof TouchMode) {
			final Annotation2 annot = ((TouchMode) annotController).annotation;
			if (documentState.document.isCommentAllowed() == false) {
				AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
				return;
			}

			// The font-size dialog opens only for annotations that are a FreeTextAnnotation.
			// Otherwise the call does nothing.
			if (annot instanceof FreeTextAnnotation) {
				Resources resources = context.getResources();
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_font_size"), null);

				ArrayList<String> fontSizes = new ArrayList<String>();
				NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
				fontSizes.add("8");
				fontSizes.add("9");
				fontSizes.add("10");
				fontSizes.add(numberFormat.format(10.5));
				fontSizes.add("11");
				fontSizes.add("12");
				fontSizes.add("14");
				fontSizes.add("16");
				fontSizes.add("18");
				fontSizes.add("20");
				fontSizes.add("24");
				fontSizes.add("28");
				fontSizes.add("32");
				fontSizes.add("36");
				fontSizes.add("40");
				fontSizes.add("44");
				fontSizes.add("48");
				fontSizes.add("54");
				fontSizes.add("60");
				fontSizes.add("66");
				fontSizes.add("72");
				fontSizes.add("80");
				fontSizes.add("88");
				fontSizes.add("96");

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, fontSizes);
				final AutoCompleteTextView getFontSize = (AutoCompleteTextView) layout.findViewById(ResourceLookup.getResourceId("id", "tfp_size_edit"));
				String formattedSize = numberFormat.format(((FreeTextAnnotation) annot).fontSize);
				fontSizeIndex = fontSizes.indexOf(formattedSize);
				getFontSize.setAdapter(adapter);
				getFontSize.setThreshold(100);
				getFontSize.setText(formattedSize);
				getFontSize.selectAll();

				getFontSize.setDropDownHeight((int) ((Math.min(getClientHeight(), getClientWidth())) / 2.5));

				getFontSize.setOnItemClickListener(new FontSizeItemClickListener(this));

				ImageButton dropdown = (ImageButton) layout.findViewById(ResourceLookup.getResourceId("id", "tfp_arrow_down_btn"));
				dropdown.setOnClickListener(new FontSizeDropDownClickListener(this, getFontSize));

				dialogBuilder.setView(layout);
				dialogBuilder.setTitle(resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_font_size")));
				dialogBuilder.setPositiveButton(resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_ok")), new FontSizeOkListener(this, numberFormat, getFontSize, annot));
				dialogBuilder.setNegativeButton(resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_cancel")), new FontSizeCancelListener(this));

				final AlertDialog alert = dialogBuilder.show();
				getFontSize.setOnKeyListener(new FontSizeEnterKeyListener(this, alert));
			}
		}
	}

	public void setAnnotPropDelete() {
		if (annotController != null) {
			if (annotController instanceof TouchMode) {
				final Annotation2 annot = ((TouchMode) annotController).annotation;
				if (!documentState.document.isCommentAllowed()) {
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
					return;
				}

				try {
					documentState.document.contentCache.delete(annot);
					closeController(true);
					redrawAnnotations();
				} catch (final Exception e) {
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
					return;
				}
			}
		}
	}

	public void setAnnotPropDone() {
		Vector<Vector<DevicePoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				if(strokes == null || strokes.isEmpty()){
					return;
				}
				
				String contents = resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_pencil"));
						
				ColorPreferences.getShapeFillColor(getContext());
				
				createAnnotation(18, contents, null);
				closeController(false);
				((RenderScreen)context).showGalleryViews(true);
				invalidate();
			}
		}
	}

	public void setAnnotPropUndo() {
		Vector<Vector<DevicePoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				if (strokes != null && !strokes.isEmpty()) {
					strokes.removeElementAt(strokes.size() - 1);
					invalidate();
					finishAction();
				}
			}
		}
	}

	public boolean isAnnotFreeDrawPathExist() {
		Vector<Vector<DevicePoint>> strokes = null;
		if (annotController != null) {
			if (annotController instanceof FreehandTool) {
				strokes = ((FreehandTool) annotController).strokes;
				if (strokes != null && !strokes.isEmpty())
					return true;
			}
		}
		return false;
	}

	private void showTextMenu() {
		final Point point = ((LongPressMode) annotController).point;
		
		final Rect rect = getScreenRect(documentState.currentPage, new DeviceRect(point.x, point.y, 0, 0));
		
		final int x0 = rect.centerX();
		final int y0 = rect.top;
		final int x1 = rect.centerX();
		final int y1 = rect.bottom;

		ArrayList<Integer> toolList = new ArrayList<Integer>();

		final boolean usableAnnotEditTools = isUsableAnnotEditTools();

		toolList.add(ResourceLookup.getResourceId("string", "tfp_misc_search"));
		toolList.add(ResourceLookup.getResourceId("string", "tfp_misc_select_all"));
		
		if (usableAnnotEditTools) {
			toolList.add(ResourceLookup.getResourceId("string", "tfp_misc_sticky_note"));
		}

		int[] tools = new int[toolList.size()]; 
		for (int i = 0; i < tools.length; i++) {
			tools[i] = toolList.get(i);
		}
		
		popupBar = new PopupBar(this, tools, null, null, false, 1, new PopupBar.OnItemActionListener () {
			@Override
			public final void onItemAction(final int id, final String name) {
				hidePopupBar();

				if (id == ResourceLookup.getResourceId("string", "tfp_misc_search")) {
					final String searchText = getSelectedText();
					((RenderScreen) context).showSearch(searchText);
					closeController(false);
				} else if (id == ResourceLookup.getResourceId("string", "tfp_misc_select_all")) {
					closeController(false);
					selectAll();
				} else if (id == ResourceLookup.getResourceId("string", "tfp_misc_sticky_note")) {
					if (!documentState.document.isCommentAllowed()) {
						AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
						closeController(false);
					} else if (documentState.readingMode) {
						AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_err_create_page_comment"), false);
						closeController(false);
					} else {
						showStickyNoteDialog(null);
					}
				}
				
			}
		});
		popupBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public final void onDismiss() {
				popupBar = null;
			}
		});
		popupBar.showAtPoint(new Point(x0, y0), new Point(x1, y1), -1, -1);
	}

	private void showColorPicker(final Annotation2 annot, final int toolid) {
		final boolean isFill = (toolid == 2);

		final int color = (isFill ? annot.getFillColor().toArgb()
				: annot.getColor().toArgb());

		final int title;
		if (isFill) {
			title = ResourceLookup.getResourceId("string", "tfp_misc_fill_color");
		} else {
			title = ResourceLookup.getResourceId("string", "tfp_misc_color");
		}

		final ColorPickerDialog pickerDialog = new ColorPickerDialog(getContext(), resources.getString(title),
				color, isFill, new ColorPickerDialog.OnColorSelectedListener() {
					@Override
					public final void onColorSelected(final int newColor) {
						if (toolid == 1) {
							annot.setColor(newColor);
							saveColorPreference(RenderView.this, annot.getType(), newColor);
						} else if (toolid == 2) {
							annot.setFillColor(newColor);
							if (annot instanceof FreeTextAnnotation) {
								ColorPreferences.setShapeFillColor(getContext(), newColor);
							}
						}
						annotController.refresh();
						redrawAnnotations();
					}
				});
		pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(final DialogInterface dialog) {
				finishAction();
			}
		});
		pickerDialog.show();
	}
	
	static void saveColorPreference(RenderView view, int annotType, int newColor){
		switch (annotType) {
		case 1:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_sticky_note_color", newColor).commit();
			break;
		case 18:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_freehand_color", newColor).commit();
			break;
		case 2:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_highlight_color", newColor).commit();
			break;
		case 3:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_underline_color", newColor).commit();
			break;
		case 4:
			PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("tfp_cross_out_color", newColor).commit();
			break;
		case 7:
			ColorPreferences.setTextBoxColor(view.getContext(), newColor);
			break;
		default:
			ColorPreferences.setShapeLineColor(view.getContext(), newColor);
			break;
		}
	}

	public void setDrawMode(final int drawMode) {

		this.drawMode = drawMode;

		if (annotController == null) {
			return;
		}

		if (drawingToast == null) {
			drawingToast = Toast.makeText(context, ResourceLookup.getResourceId("string", "tfp_toast_drawing_msg"), Toast.LENGTH_SHORT);
		}

		// Commit a pending freehand drawing before switching tools.
		if (annotController.getMode() == 3
				&& !annotController.isCancelled()) {

			final Vector<Vector<DevicePoint>> strokes = ((FreehandTool) annotController).strokes;
			if (resources != null && strokes != null && !strokes.isEmpty()) {
				String contents =resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_pencil"));
				ColorPreferences.getShapeFillColor(getContext());
				
				createAnnotation(18, contents, null);
				
				finishAction();
			}
		}
		cancelSelection(false);

		hidePopupBar();
		hideAnnotMenu();
		annotController.invalidateState(true);

		if (drawMode == 0) {
			annotController = new RenderTool(this);
		} else if (drawMode == 2) {
			drawingToast.show();
			annotController = new FreehandTool(this);
			updateActionBar();
		} else if (drawMode == 1) {
			closeController(false);
			final Point point = getPagePoint(documentState.currentPage,
					getWidth() / 2, getHeight() / 2);
			annotController = new LongPressMode(this, point, null);
			showStickyNoteDialog(null);
		} else if (drawMode == 3) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					0, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createAnnotation(12,
									getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_rectangle")), null);
						}
					});
		} else if (drawMode == 4) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					1, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createAnnotation(13,
									getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_oval")), null);
						}
					});
		} else if (drawMode == 5) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					2, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createAnnotation(10,
									getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_line")), null);
						}
					});
		} else if (drawMode == 6) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					3, ColorPreferences.getShapeLineColor(getContext()), ColorPreferences.getShapeFillColor(getContext()), 0, new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createAnnotation(11,
									getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_line")), null);
						}
					});
		} else if (drawMode == 7) {
			drawingToast.show();
			annotController = new ShapeTool(this,
					0, ColorPreferences.getTextBoxLineColor(getContext()), ColorPreferences.getTextBoxFillColor(getContext()), ColorPreferences.getTextBoxTextColor(getContext()), new ShapeTool.Listener() {
						@Override
						public final void onShapeDrawn() {
							createAnnotation(7,
									getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_text_box")), null);
						}
					});
		}

		((RenderScreen) context).invalidateOptionsMenu();
	}

	public void showAnnotDeleteDialog(final Annotation2 annot) {
		if (!documentState.document.isCommentAllowed()) {
			AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ResourceLookup.getResourceId("string", "tfp_app_name"));
		builder.setMessage(resources.getString(ResourceLookup.getResourceId("string", "tfp_confirm_delete_comment")));
		builder.setPositiveButton(ResourceLookup.getResourceId("string", "tfp_misc_yes"), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(final DialogInterface dialog, final int which) {
				try {
					documentState.document.contentCache.delete(annot);
					closeController(true);
					redrawAnnotations();
				} catch (final Exception e) {
					AppUtils.showAlertDialogById(context, ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
					return;
				}
			}
		});
		builder.setNegativeButton(ResourceLookup.getResourceId("string", "tfp_misc_no"),
				new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						finishAction();
					}
				});
		builder.show();
	}

	/**
	 * Returns null outside freehand mode or when there are no strokes. Points (10,20) and (50,5)
	 * give DeviceRect(10, 5, 40, 15).
	 */
	private DeviceRect getDrawingPathBBox() {
		int l = Integer.MAX_VALUE;
		int t = Integer.MAX_VALUE;
		int r = Integer.MIN_VALUE;
		int b = Integer.MIN_VALUE;
		if (annotController.getMode() == 3) {
			final Vector<Vector<DevicePoint>> strokes = ((FreehandTool) annotController).strokes;
			if (!strokes.isEmpty()) {
				for (final Iterator<Vector<DevicePoint>> i = strokes.iterator(); i.hasNext();) {
					final Vector<DevicePoint> stroke = i.next();

					for (final DevicePoint p : stroke) {
						if (l > p.x) {
							l = p.x;
						}
						if (t > p.y) {
							t = p.y;
						}
						if (r < p.x) {
							r = p.x;
						}
						if (b < p.y) {
							b = p.y;
						}
					}
				}
				
				return new DeviceRect(l, t, r - l, b - t);
			}
		}
		
		return null;
	}

	public boolean isTTSActive(final boolean showToast) {
		if (ttsState != TTS_STOPPED) {
			if (showToast) {
				if (ttsToast == null) {
					ttsToast = Toast.makeText(context, resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_cancel_audio")),
							Toast.LENGTH_LONG);
				}
				ttsToast.show();
			}
			return true;
		}
		return false;
	}

	@Override
	@SuppressLint("WrongCall")
	public void invalidate() {
		final long time = System.currentTimeMillis();
		final long timeSinceLast = time - lastInvalidateTime;
		if (timeSinceLast < 16) {
			// No more than 60 fps. Otherwise we waste too much CPU time on
			// updating the surface.
			if (!invalidateHandler.hasMessages(0)) {
				invalidateHandler.sendEmptyMessageDelayed(0, 16 - timeSinceLast);
			}
			return;
		}

		lastInvalidateTime = time;

		if (surfaceReady) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas();
				if (c != null) {
					synchronized (surfaceHolder) {
						onDraw(c);

						final long endTime = System.currentTimeMillis();
						if (fpsStartTime < 0) {
							fpsStartTime = endTime;
							frameCount = 0;
						} else {
							frameCount++;
							final long fpsTime = endTime - fpsStartTime;
							if (fpsTime > 1000) {
								Log.v("RenderView", "FPS: "
										+ (frameCount * 1000.0f / fpsTime)
										+ " (" + Runtime.getRuntime().freeMemory()
										/ (1024 * 1024) + "."
										+ Runtime.getRuntime().totalMemory()
										/ (1024 * 1024) + "."
										+ Runtime.getRuntime().maxMemory()
										/ (1024 * 1024) + "." + fpsLogExtra + ")");
								fpsStartTime = endTime;
								frameCount = 0;
							}
						}
					}
				}
			} catch (final Exception ignored) {
				// A failed frame is skipped.
			} finally {
				if (c != null) {
					try {
						surfaceHolder.unlockCanvasAndPost(c);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// Returns the topmost annotation under the touch point, or null.
	static Annotation2 findAnnotationAt(RenderView view, MotionEvent event) {
		if (view.isUsableAnnotEditTools() && view.documentState != null && view.documentState.annotationEnabled
				&& view.documentState.document != null) {
			final AnnotationManager annotations = view.documentState.document.contentCache;
			if (view.documentState.renderer != null && AnnotationManager.isSupported()
					&& annotations.hasAnnotations(view.documentState.currentPage)) {
				final Point point = view.getPagePointForEvent(view.documentState.currentPage, event);
				final Vector<Annotation2> pageAnnots = annotations.getPageAnnotations(view.documentState.currentPage, true);
				for (int i = pageAnnots.size() - 1; i >= 0; i--) {
					final Annotation2 annot = pageAnnots.elementAt(i);
					if (annot.isVisible() && annot.contains(point.x, point.y, view.documentState.readingMode)) {
						if (view.documentState.annotationEditMode) {
							if (!annot.isViewOnly() && !view.documentState.document.isCommentAllowed()) {
								AppUtils.showAlertDialogById(view.getContext(), ResourceLookup.getResourceId("string", "tfp_security_comments"), false);
								return null;
							}
							return annot;
						}
						if (ColorPreferences.isStickyNoteTapEnabled(view.context) && annot.getType() == 1) {
							return annot;
						}
					}
				}
			}
		}
		return null;
	}

	static void resetSelection(RenderView view, boolean flag) {
		view.showContextMenu(true, null);
	}

	static boolean canCurlPage(RenderView view, int page) {
		if (!view.pageCurlEnabled) {
			return false;
		}
		if (view.documentState.readingMode) {
			return true;
		}
		final DeviceRect rect = view.documentState.renderer.getPageRect(page, false);
		return !(rect.width > view.getWidth() || rect.height > view.getHeight());
	}

	// Animates a page curl to the next (forward) or previous page and then moves there.
	static void animatePageCurl(RenderView view, boolean forward) {
		int targetPage = view.documentState.currentPage;
		if (forward) {
			if (view.documentState.readingMode && view.documentState.renderer.nextScreen(view.documentState.scrollPos) != null) {
				view.curling = true;
				view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				view.documentState.scrollPos = view.documentState.renderer.nextScreen(view.documentState.scrollPos);
			} else if (view.documentState.currentPage < view.getNumPages()) {
				view.curling = true;
				if (view.documentState.readingMode) {
					view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				} else {
					view.flipRect = view.documentState.renderer.getPageRect(view.documentState.currentPage, false).toRectF();
					view.flipRect.offset(-view.documentState.scrollPos.x, -view.documentState.scrollPos.y);
				}
				targetPage = view.documentState.currentPage + 1;
				final DeviceRect rect = view.documentState.renderer.getPageRect(targetPage, false);
				view.documentState.scrollPos.x = rect.x - (view.getClientWidth() - rect.width) / 2;
			}
			if (view.curling) {
				view.curlFrontBitmap = view.documentState.renderer.bitmap;
				view.curlBackBitmap = view.documentState.renderer.bitmap.copy(view.documentState.renderer.bitmap.getConfig(), false);
			}
		} else {
			if (view.documentState.readingMode && view.documentState.renderer.previousScreen(view.documentState.scrollPos) != null) {
				view.curling = true;
				view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				view.documentState.scrollPos = view.documentState.renderer.previousScreen(view.documentState.scrollPos);
			} else if (view.documentState.currentPage > 1) {
				view.curling = true;
				if (view.documentState.readingMode) {
					view.flipRect = new RectF(0.0f, 0.0f, view.getClientWidth(), view.getClientHeight());
				} else {
					view.flipRect = view.documentState.renderer.getPageRect(view.documentState.currentPage, false).toRectF();
					view.flipRect.offset(-view.documentState.scrollPos.x, -view.documentState.scrollPos.y);
				}
				targetPage = view.documentState.currentPage - 1;
				final DeviceRect rect = view.documentState.renderer.getPageRect(targetPage, false);
				view.documentState.scrollPos.x = rect.x - (view.getClientWidth() - rect.width) / 2;
			}
			if (view.curling) {
				view.curlFrontBitmap = view.documentState.renderer.bitmap.copy(view.documentState.renderer.bitmap.getConfig(), false);
				view.curlBackBitmap = view.documentState.renderer.bitmap;
			}
		}
		if (view.curling) {
			view.anchorPoint.set((int) view.flipRect.right, (int) view.flipRect.bottom);
			view.dragPoint.set((int) view.flipRect.right, (int) view.flipRect.bottom - 1);
			final int priority = Thread.currentThread().getPriority();
			Thread.currentThread().setPriority(10);
			final int previousMode = view.documentState.document.setRenderMode(1);
			final DecelerateInterpolator interpolator = new DecelerateInterpolator();
			final float lift = view.flipRect.height() / 3.0f;
			final float scale = (float) (lift / Math.pow(0.5, 2.0));
			final long startTime = System.currentTimeMillis();
			while (view.documentState != null && view.documentState.document != null) {
				float progress = interpolator.getInterpolation(Math.min(1.0f,
						(System.currentTimeMillis() - startTime) / 750.0f));
				if (!(progress < 1.0f)) {
					break;
				}
				if (!forward) {
					progress = 1.0f - progress;
				}
				// The corner moves right to left along a parabola.
				final int x = (int) (view.flipRect.right - view.flipRect.width() * 2.0f * progress);
				final int y = (int) (view.flipRect.bottom - lift + (int) (Math.pow(progress - 0.5f, 2.0) * scale)) - 1;
				view.dragPoint.set(x, y);
				view.invalidate();
			}
			view.curling = false;
			if (targetPage != view.documentState.currentPage) {
				view.gotoPage(targetPage, null, false, true);
			}
			Thread.currentThread().setPriority(priority);
			view.documentState.document.setRenderMode(previousMode);
		}
	}

	// returns the index of the visible link under the touch point, or -1
	static int getLinkAt(RenderView view, MotionEvent event) {
		if (view.documentState.renderer != null) {
			float x = event.getX();
			float y = event.getY();
			Matrix ctm = view.getPageMatrix(view.documentState.currentPage);
			RectF rect = new RectF();

			for (int link = view.getFirstVisibleLink(); link != -1; link = view.nextVisibleLink(link)) {
				Enumeration<DeviceRect> iter = view.layoutCache.get(link).rects.elements();

				while (iter.hasMoreElements()) {
					ctm.mapRect(rect, iter.nextElement().getBounds());
					if (rect.contains(x, y)) {
						return link;
					}
				}
			}
		}
		return -1;
	}

	// scales the pinch zoom and snaps it to the nearest reading zoom in reading mode
	static void applyScale(RenderView view, float factor) {
		view.scaleZoom = Math.round(view.scaleZoom * factor);
		if (view.scaleZoom < view.minScaleZoom) {
			view.scaleZoom = view.minScaleZoom;
		} else if (view.scaleZoom > view.maxScaleZoom) {
			view.scaleZoom = view.maxScaleZoom;
		}

		if (view.documentState.readingMode) {
			int zoom = view.documentState.readingZoom;
			int minDiff = Integer.MAX_VALUE;
			for (int i = 0; i < view.documentState.readingZooms.length; i++) {
				int diff = Math.abs(view.documentState.readingZooms[i] - view.scaleZoom);
				if (diff < minDiff) {
					zoom = view.documentState.readingZooms[i];
					minDiff = diff;
				}
			}
			if (zoom != view.documentState.readingZoom) {
				view.calcView(true, zoom, null, 0);
				view.documentState.renderer.invalidateCache(true);
				view.documentState.renderer.draw(null, view.documentState.scrollPos,
						view.getPageMsg(), true, false);
			}
			return;
		}

		if (view.scaleZoom != view.documentState.zoom) {
			Point point = view.mapViewToPage(view.documentState.currentPage, view.scaleFocus.x, view.scaleFocus.y);
			view.calcView(false, view.scaleZoom, new DevicePoint(point.x, point.y), 3);
			view.invalidate();
		}
	}

	static boolean isScaleEnabled(RenderView view) {
		return true;
	}

	static boolean isAutoScrollEnabled(RenderView view) {
		return false;
	}

	private void speakText(String text) {
		tts.setOnUtteranceCompletedListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UID");
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);

		ttsState = TTS_SPEAKING;
	}

	private static PointF projectOntoLine(float x0, float y0, float x1, float y1, float cx, float cy) {
		float dist = ((cx - x0) * (x1 - x0) + (cy - y0) * (y1 - y0)) / ((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
	
		return new PointF(x0 + dist * (x1 - x0), y0 + dist * (y1 - y0));
	}

	private Vector<DeviceRect> getVisibleLinks(TextMatch blist) {
		Vector<DeviceRect> visibleLinks = new Vector<DeviceRect>();

		if (documentState.renderer != null) {
			RectF screen = new RectF(0, 0, getClientWidth(), getClientHeight());
			Matrix ctm = getPageMatrix(documentState.currentPage);
			RectF rect = new RectF();
			Vector<DeviceRect> rects = blist.rects;
			int count = rects.size();

			for (int i = 0; i < count; i++) {
				DeviceRect pageRect = rects.elementAt(i);
				// clip to the screen and skip items that are too small to be seen
				ctm.mapRect(rect, pageRect.getBounds());
				if (rect.intersect(screen) && rect.width() > 2 && rect.height() > 2) {
					visibleLinks.addElement(pageRect);
				}
			}
		}
		return visibleLinks;
	}

	private void drawHighlightRegion(Canvas canvas, TextMatch blist, int color, boolean fill) {
		Region region = new Region();
		Rect lastRect = null;
		Enumeration<DeviceRect> rectEnum = blist.rects.elements();

		// union the rectangles of the selection into a region
		while (rectEnum.hasMoreElements()) {
			Rect selRect = getScreenRect(documentState.currentPage, rectEnum.nextElement());
			Rect unionRect = selRect;
			// rectangles that overlap horizontally with the previous one are
			// stretched vertically so that neighbouring lines join into one shape
			if (lastRect != null && selRect.right >= lastRect.left
					&& selRect.left <= lastRect.right) {
				int top = Math.min(selRect.top, lastRect.bottom);
				int bottom = Math.max(selRect.bottom, lastRect.top);

				unionRect = new Rect(selRect.left, top, selRect.right, bottom);
			}

			region.union(unionRect);
			lastRect = selRect;
		}

		Paint paint = new Paint();

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		paint.setColor(color);
		paint.setAlpha(255);
		float strokeWidth = AppUtils.spToPx(context, 3);
		paint.setPathEffect(new CornerPathEffect(strokeWidth));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);

		Path path = region.getBoundaryPath();

		canvas.drawPath(path, paint);

		if (fill) {
			paint.setXfermode(null);
			paint.setAlpha(128);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, paint);
		}
	}

	private void showZoomToast() {

		// The toast can be turned off through the system property com.seltatec.zoomtoastpolicy
		// set to "disabled".
		if (System.getProperty("com.seltatec.zoomtoastpolicy", "enabled")
				.equalsIgnoreCase("disabled")) {
			return;
		}

		if (pageToast == null) {
			pageToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		if (hintToast != null)
			hintToast.cancel();

		int zoom = documentState.readingMode ? documentState.readingZoom : getZoomLevel();
		zoom /= 100;

		String displayAlert = AppUtils.getFormattedResource(context, "tfp_menu_zoom_percent", "%1",
				String.format(Locale.US, "%d", zoom));

		pageToast.setText(displayAlert);
		positionToast(pageToast);
	}

	final Point mapViewToPage(int padding, float paddingLeft, float paddingTop) {

		float topRight[] = new float[] { paddingLeft, paddingTop };
		getPageMatrix(padding).mapPoints(topRight);
		return new Point((int) Math.round(topRight[0]), (int) Math
					.round(topRight[1]));
	}

	final Point getPagePointForEvent(int page, MotionEvent e) {
		return getPagePoint(page, e.getX(), e.getY());
	}

	final void scheduleMenuRefresh() {
		post(new Runnable() {
			@Override
			public final void run() {
				if (touchMode == TOUCH_SELECT || annotController.keepsPopupBar()) {
					if (popupBar != null) {
						return;
					}
					if (touchHandler.running) {				// not while scrolling
						return;
					}
					finishAction();
				}
			}
		});
	}

	public boolean checkShowingPopupBar() {
		return (null != popupBar) && popupBar.isShowing() ? true : false;	
	}
	
	private int getFirstVisibleLink() {
		if (layoutCache.hasLists()) {
			int count = layoutCache.size();

			for (int i = 0; i < count; i++) {
				if (isLinkVisible(i)) {
					return i;
				}
			}
		}
		return -1;
	}

	private int nextVisibleLink(int index) {
		if (layoutCache.hasLists() && index != -1) {
			int count = layoutCache.size();

			while (++index < count) {
				if (isLinkVisible(index)) {
					return index;
				}
			}
		}
		return -1;
	}

	private boolean isLinkVisible(int index) {
		if (documentState.renderer != null && layoutCache.hasLists() && index != -1) {
			RectF screen = new RectF(0, 0, getClientWidth(), getClientHeight());
			Matrix ctm = getPageMatrix(documentState.currentPage);
			RectF rect = new RectF();
			Enumeration<DeviceRect> iter = layoutCache.get(index).rects.elements();

			while (iter.hasMoreElements()) {
				DeviceRect pageRect = iter.nextElement();
				// clip to the screen and skip items that are too small to be seen
				ctm.mapRect(rect, pageRect.getBounds());
				if (rect.intersect(screen) && rect.width() > 2
						&& rect.height() > 2) {
					return true;
				}
			}
		}
		return false;
	}

	private void showStickyNoteDialog(String name) {

		NoteDialog dlg = new NoteDialog(getContext(), name, true, new NoteDialog.NoteCallback() {
			@Override
			public final void accept(String text) {
				createAnnotation(1, RenderView.this.resources.getString(ResourceLookup.getResourceId("string", "tfp_misc_sticky_note")), text);
			}
		});
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				scheduleMenuRefresh();
			}
		});
		dlg.show();
	}

	private void updateEndingCover(boolean visible) {

	RenderScreen RenderScreen = (RenderScreen)context;		

		if (RenderScreen == null)
			return;
		
		RenderScreen.showEndingCover(visible);
	}

	public boolean doFinish(boolean useEndingcover) {

		updateEndingCover(true);

		SearchManager sm = SearchManager.getInstance();
		if (sm != null && SearchManager.isSearchBarVisible((Activity)context)) {
			sm.closeSearch((Activity)context, false);
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}

		setDrawMode(0);

		if (popupBar != null) {
			cancelSelection(false);
			closeController(true);
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (findBar != null && findBar.isShown()) {
			findBar.close();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (cancelTTS()) {
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (viewHistory != null && !viewHistory.empty()) {
			popViewHistory();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}
		if (annotController != null && !annotController.isDefault()) {
			closeController(false);
			invalidate();
			if (useEndingcover) {
				updateEndingCover(false);
				return true;
			}
		}

		if (this.documentState != null && this.documentState.documentOpen) {
			return !closeDocWithSave(true, null);
		}
		
		closeDoc(true);
		
        return true;
	}

	public void continueTTS() {
		if (ttsState == TTS_PAUSED && documentState.active) {
			speakText(getPageText(false));
		}
	}

	public boolean areAnnotationsVisible(int pageIndex) {
		return false;
	}

	private String getPageText(boolean backwards) {
		String text = null;

		if (documentState.readingMode) {
			boolean rtl = isReversedLayout();
			int W = getWidth();
			int H = getHeight();
			Point startPt, endPt;

			if (rtl) {
				if (backwards) {
					startPt = getPagePoint(documentState.currentPage, 0, H);
					endPt = getPagePoint(documentState.currentPage, W, 2*H);
				} else {
					startPt = getPagePoint(documentState.currentPage, 0, 0);
					endPt = getPagePoint(documentState.currentPage, W, H);
				}
			} else {
				if (backwards) {
					startPt = getPagePoint(documentState.currentPage, W, 0);
					endPt = getPagePoint(documentState.currentPage, 2*W, H);
				} else {
					startPt = getPagePoint(documentState.currentPage, 0, 0);
					endPt = getPagePoint(documentState.currentPage, W, H);
				}
			}
			SelectionRange range = documentState.document.selectRange(startPt, endPt, true, documentState.readingMode, false, false, documentState.currentPage);
			if (range != null) {
				TextMatch linkText = documentState.document.findTextRun(range, true,
						documentState.readingMode, documentState.currentPage);
				text = linkText.text;
			}
		} else {
			text = documentState.document.getPageText(documentState.currentPage);
		}
		if (text == null || text.length() <= 0) {
			text = "";
		}
		return text;
	}

	final void closeController(boolean modify) {
		if (annotController != null) {
			if (!annotController.isDefault()) {
				annotController.invalidateState(modify);
				annotController = new RenderTool(this);
			}
		}
		hidePopupBar();
		hideAnnotMenu();
	}

	public void cancelSelection(boolean refresh) {
		if (touchMode != TOUCH_NONE) {
			touchMode = TOUCH_NONE;
			annotSelection = null;
			dragBlocker = null;
			if (refresh) {
				postInvalidate();
			}
		}
		
		hideAnnotMenu();
		
		if (annotController.keepsPopupBar()) {
			return;
		}
		hidePopupBar();
	}

	public boolean checkHasText(int pageIndex) {
		if (this.documentState == null) {
			return false;
		}
		if (this.documentState.document == null) {
			return false;
		}

		String pageText = this.documentState.document.getPageText(this.documentState.currentPage);
		if (pageText == null) {
			return false;
		}
		return pageText.length() != 0;
	}

	public void calcLinks() {
		boolean validDocument = initialized && documentState.linksReady;
		if (!(validDocument && !documentState.linksCalculated) || linkThread != null)
			return;
		 	layoutCache.set(null);
		linkThread = new Thread() {
			@Override
			public void run() {
				try {
					PageRenderer cds = documentState.document;
					boolean isDrawingMode = documentState.readingMode;
					int pageIndex = documentState.currentPage;

					BlockLayout pb = cds.pageStore.getSlotLayout(pageIndex);
					Vector links = pb != null ? pb.findTextRuns(pageIndex, isDrawingMode) : null;
					
					layoutCache.set(links);

					if (layoutCache.hasLists() && selectedIndex != -1) {
						documentState.progress.postEvent(18,
								documentState.currentPage);
					}
					documentState.linksCalculated = true;
				} catch (Exception e) {
				} catch (OutOfMemoryError error) {
				} finally {
					linkThread = null;
				}
			}
		};
		linkThread.start();
	}

	private int nextZoomStep(int originX, boolean zoomIn) {
		int[] list;
		int curZoom;
		if (documentState.readingMode) {
			curZoom = documentState.readingZoom;
			list = documentState.readingZooms;
		} else {
			curZoom = documentState.zoom;
			list = getSortedZoomPercents();
		}
		
		int nextZoom = -1;
		if (zoomIn) {
			nextZoom = Math.min(curZoom + 3000, list[list.length - 1]);
			if (nextZoom <= curZoom) {
				return  -1;
			}
		} else {
			nextZoom = Math.max(curZoom - 3000, list[0]);
			if (nextZoom >= curZoom) {
				return -1;
			}
		}
 
		return nextZoom;
	}

	private boolean isContinuousPageMode() {
		return documentState != null && !documentState.readingMode && documentState.renderer != null
				&& documentState.renderer.isContinuous();
	}

	private boolean isContinuousReadingMode() {
		return documentState != null && documentState.readingMode && documentState.renderer != null
				&& documentState.renderer.isContinuous();
	}

	private int[] getSortedZoomPercents() {
		Vector<Integer> zooms = new Vector<Integer>();
		int minZoom = documentState.renderer.getZoomFitWidth();
		int fitZoom = documentState.renderer.getZoomFitHeight();
		zooms.addElement(minZoom);
		if (fitZoom > minZoom + 200) {
			zooms.addElement(fitZoom);
		}
		fitZoom += 200;
		for (int i = 1; i < documentState.zoomLevels.length; i++) {
			if (documentState.zoomLevels[i] > fitZoom) {
				zooms.addElement(documentState.zoomLevels[i]);
			}
		}
		int[] result = new int[zooms.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = zooms.elementAt(i);
		}
		return result;
	}

	private boolean isFitZoom() {
		if (!documentState.readingMode && documentState.zoom != 0 && documentState.zoom != 2
				&& documentState.zoom != 3) {
			if (documentState.zoom == 1) {
				return true;
			}
			if (isContinuousPageMode()) {
				return documentState.zoom == documentState.renderer.getPageFitZoom(documentState.currentPage);
			}
			if (documentState.zoom == documentState.renderer.getZoomFitHeight()) {
				return true;
			}
		}
		return false;
	}

	private boolean isSinglePageLayout() {
		return documentState != null && documentState.renderer != null && documentState.renderer.isHorizontalScroll();
	}

	private boolean isReversedLayout() {
		return documentState != null && documentState.renderer != null && documentState.renderer.isVerticalScroll();
	}

	private void popViewHistory() {
		if (!historyEnabled) {
			return;
		}
		ViewState state = viewHistory.pop();
		if (state != null && documentState != null) {
			documentState.readingMode = state.readMode;
			if (documentState.readingMode) {
				documentState.readingZoom = state.zoomLevel;
				documentState.pendingNavigation.setTarget(6, new DevicePoint(state.position), 0);
			} else {
				documentState.zoom = state.zoomLevel;
			}
			gotoPage(state.page, state.position, false, true);
			selectedIndex = state.rotation;
			invalidate();
		}
	}

	public boolean backPressed() {
		return doFinish(true);
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return getClientWidth();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return documentState != null ? documentState.scrollPos.x : 0;
	}

	@Override
	protected int computeHorizontalScrollRange() {

		if (documentState != null && documentState.documentOpen) {
			if (documentState.renderer != null)
			return documentState.renderer.getContentSize().x;
		}

		return 0;
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getClientHeight();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return documentState != null ? documentState.scrollPos.y : 0;
	}

	@Override
	protected int computeVerticalScrollRange() {
		if (documentState != null && documentState.documentOpen) {
			if (documentState.renderer != null)
			return documentState.renderer.getContentSize().y;
		}
		return 0;
	}

	public void cancelToast() {
		if (null != hintToast) {
			hintToast.cancel();
		}
		if (null != pageToast) {
			pageToast.cancel();
		}
		if (null != drawingToast) {
			drawingToast.cancel();
		}
		if (drawingToast != null)
			drawingToast.cancel();
	}

	private String getSelectedText() {
		if (dragBlocker != null) {
			TextMatch match = documentState.document.findTextRun(dragBlocker, true, documentState.readingMode, documentState.currentPage);

			if (match != null) {
				return match.text;
			}
		}
		return null;
	}

	public boolean cancelTTS() {
		if (ttsState == TTS_STOPPED) {
			return false;
		}
		ttsState = TTS_STOPPED;
		if (ttsToast != null) {
			ttsToast.cancel();
		}
		if (tts != null) {
			tts.stop();
		}
		if (orientationChanged) {
			((Activity) context).setRequestedOrientation(originalOrientation);
			orientationChanged = false;
		}
		RenderView.this.setKeepScreenOn(false);
		return true;
	}

	private boolean accumulateScroll(int keyCode, int metaState, int repeatCount){
		if(keyCode == 7){
			if (metaState > 0){
				savedPageIndex = savedPageIndex < 0 ? 0 : savedPageIndex;
				savedPageIndex++;
			} else if(metaState < 0){
				savedPageIndex = savedPageIndex > 0 ? 0 : savedPageIndex;				
				savedPageIndex--;
			}
			
			if(repeatCount > 0){
				pageCountHint = pageCountHint < 0 ? 0 : pageCountHint;
				pageCountHint++;
			}else if(repeatCount < 0){
				pageCountHint = pageCountHint > 0 ? 0 : pageCountHint;
				pageCountHint--;
			}
			
			
			if(((metaState != 0) && Math.abs(savedPageIndex) < 3) ||//slow down the acceleration level 
					((repeatCount != 0) && Math.abs(pageCountHint) < 3))//slow down the acceleration level
				return true;//step
		}

		savedPageIndex = 0;
		pageCountHint = 0;
		
		return false;
	}

	private int getSelectionHandleRadius() {
		return getScreenDPI() / 24;
	}

	private int getZoomLevel() {
		if (documentState.zoom == 0) {
			return documentState.renderer.getZoomFitWidth();
		} else if (documentState.zoom == 1) {
			return documentState.renderer.getZoomFitHeight();
		} else if (documentState.zoom == 2) {
			return documentState.renderer.getZoomFitPage();
		} else if (documentState.zoom == 3) {
			return documentState.renderer.getZoomActualSize();
		}
		return documentState.zoom;
	}
	
	final void selectAnnotation(Annotation2 annot) {
		if (!isReadingView()) {
			closeController(false);
			this.annotController = new TouchMode(this, annot, false);
			this.annotController.state = 3;
			finishAction();
		}
	}

	private void advanceTouchMode() {
		if (touchMode == TOUCH_CURSOR_POINT_SELECTED) {
			touchMode = TOUCH_CURSOR_POINT_MOVED;
			anchorPoint2.x = cursorPoint.x;
			anchorPoint2.y = cursorPoint.y;
			invalidate();
		} else if (touchMode == TOUCH_CURSOR_POINT_MOVED) {
			handleTouchUp();
		}
	}

	private void handleTouchUp() {
		if (annotSelection != null) {
			touchMode = 1;
			invalidate();
			finishAction();
		} else 
			if (dragBlocker != null) {
			if (documentState.selectionHandlesEnabled && touchMode != TOUCH_CURSOR_POINT_MOVED) {
				touchMode = TOUCH_SELECT;
				invalidate();
				finishAction();
			} else {
				copyToClipboard();
				cancelSelection(true);
			}
		} else {
			if (annotController.isDefault())
				return;
			finishAction();
		}
	}

    /**
    * Resets the view state and closes the document.
    */
    public void doFinishOnRestart() {
        updateEndingCover(true);
        SearchManager searchMgr = SearchManager.getInstance();
        if (searchMgr != null) {
            boolean isVisible = SearchManager.isSearchBarVisible((Activity)context);
            if (isVisible) {
                searchMgr.stopSearch();
                searchMgr.closeSearch((Activity)context, false);
            }
        }
        setDrawMode(0);
        if (popupBar != null) {
            cancelSelection(false);
            closeController(true);
        }
        if ((findBar != null) && findBar.isShown())
            findBar.close();
        cancelTTS();
        if (viewHistory != null && !viewHistory.empty())
            popViewHistory();

        if (annotController != null && annotController.isIdle()) {
            closeController(false);
            invalidate();
        }

        if (documentState != null && documentState.modified)
            closeDocWithSave(false, null);
        else
            closeDoc(false);
    }

    public int getBackgroundColor() {
        return Color.LTGRAY;
    }

    int getClientHeight() {
        return getHeight() - annotController.getBarHeight();
    }

    int getClientWidth() {
        return getWidth();
    }

    int getColorFilter() {
        return 0;
    }

    public FindBar getFindBar() {
        return findBar;
    }

    public TextFinder getFindManager() {
        return documentListener;
    }

    public SelectionRange getFindRange() {
        return findRange;
    }

    public int getFreehandColor() {
        return ColorPreferences.getFreehandColor(this.getContext());
    }

    public float getFreehandWidth() {
        return ColorPreferences.getFreehandWidth(this.getContext()) * 4.1666665f;
    }

    public int getMostVisiblePage() {
        if ((documentState == null) || (documentState.renderer == null))
            return 0;
        return (documentState.renderer.pageAt(documentState.scrollPos));
    }

    /**
     * 한 페이지 개수 얻기
     */
    public int getNumPages() {
        return documentState.getPageCount();
    }

    /**
    * Returns the current page number.
    * @return  the current page number
    */
    public int getPageNum() {
        return (documentState == null) ? -1 : documentState.currentPage;
    }

    /**
    * Converts a point from screen coordinate to page coordinate.
    * @param index  the page index
    * @param x  the x position of screen coordinate
    * @param y  the y position of screen coordinate
    * @return  a point using page coordinate coordinate
    */
    public Point getPagePoint(int index, float x, float y) {
        float[] tmpPoint = new float[] { x, y };
        Matrix mtx = this.getPageMatrix(index);
        Matrix msg = new Matrix();
        mtx.invert(msg);
        msg.mapPoints(tmpPoint);
        return new Point(Math.round(tmpPoint[0]), Math.round(tmpPoint[1]));
    }

    /**
    * Converts a rectangle from screen coordinate to page coordinate.
    * @param pageIndex the page number
    * @param rect the rectangle using screen coordinate
    * @return the rect using page coordinate coordinate
    */
    public Rect getPageRect(int pageIndex, DeviceRect rect) {
        Matrix mtx = this.getPageMatrix(pageIndex);
        Matrix msg = new Matrix();
        mtx.invert(msg);
        RectF tmpRect = rect.toRectF();
        msg.mapRect(tmpRect);
        Rect tmp_rect = new Rect();
        tmpRect.round(tmp_rect);
        return tmp_rect;
    }

    /**
    * Returns a read mode.
    * @return  kTrue if it is a read mode; kFalse otherwise
    */
    public boolean getReadMode() {
        return (documentState == null) ? false : documentState.readingMode;
    }

    public DocumentState getRenderState() {
        return documentState;
    }

    public int getScreenDPI() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        return Math.round(dm.density * 160);
    }

    /**
    * Converts a rectangle from page coordinate to screen coordinate.
    * @param pageIndex the page number
    * @param rect the rectangle using page coordinate
    * @return  the rect using the window coordinate
    */
    public Rect getScreenRect(int pageIndex, DeviceRect rect) {
        Matrix mtx = this.getPageMatrix(pageIndex);
        RectF tmpRect = rect.toRectF();
        mtx.mapRect(tmpRect);
        Rect tmp_rect = new Rect();
        tmpRect.round(tmp_rect);
        return tmp_rect;
    }

    /**
     * Returns the width of scroll bar
     */
    public int getScrollbarWH() {
        return 0;
    }

    public ToolBar getToolBar() {
        return this.toolBar;
    }

    int getVisibleBottom() {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        return rect.bottom;
    }

    int getVisibleTop() {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        return rect.top
                + ((RenderScreen)context).getActionBarHeight();
    }

    /**
    * Starts it with the specified url.
    * @param url  the url
    */
    public void gotoURI(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
    * Restores the action bar and refreshes the options menu.
    */
    public void hideAnnotMenu() {
        RenderScreen.mode = 512;
        ((RenderScreen)context).getActionBar()
                .setDisplayHomeAsUpEnabled(true);
        ((RenderScreen)context).getActionBar()
                .setDisplayShowTitleEnabled(true);
        ((RenderScreen)context).invalidateOptionsMenu();
    }

    /**
    * Hides the popup bar.
    */
    public void hidePopupBar() {
        if (popupBar != null)
            popupBar.dismiss();
    }

    /**
    * Redraws the screen of the page.
    */
    @Override
    public void invalidate(int l, int t, int r, int b) {
        this.post(new Runnable() { 
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void invalidate(Rect dirty) {
        this.post(new Runnable() { 
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
    * Returns true if it is in the annotation state; kFalse otherwise.
    * @return kTrue if it is in the annotation state; kFalse otherwise.
    */
    public boolean isDrawModeStarted() {
        return (annotController.getMode() != 0)
                && !annotController.isIdle();
    }

    /**
    * Check whether the editBar is showing or not.
    *
    * @return true if editBar is showing now
    */
    public boolean isEditBarVisible() {
        return (editBar != null);
    }

    /**
    * Check whether the popupBar is showing or not.
    *
    * @return true if popupBar is showing now
    */
    public boolean isPopupBarVisible() {
        return (popupBar != null);
    }

    /**
    * Returns a read mode.
    * @return  kTrue if it is a read mode; kFalse otherwise
    */
    public boolean isReadingView() {
        return documentState.readingMode;
    }

    /**
    * Returns true if some text is selected.
    * @return kTrue if some text is selected
    */
    public boolean isTextSelected() {
        return touchMode == TOUCH_SELECT;
    }

    public boolean isUsableAnnotEditTools() {
        if (documentState == null)
            return false;

        if (context == null)
            return false;

        return !(documentState.readingMode) && documentState.saveAllowed
                && (AnnotationManager.isSupported() && ColorPreferences
                        .isAnnotEditEnabled(context));
    }

    /**
    * Loads a pdf document with the specified url.
    * @param url  the url
    * @param password  the password if doc is encrypted
    */
    public void loadDoc(String url, final String password) {
        if (documentState.cancelled)
            return;
        renderThread = new Thread() {

            public void run() {
                int errorMessage = 0;
                documentState.hasError = false;
                documentState.password = password;
                try {
                    documentState.progress.postEvent(2, 0);
                    if (url != null) {
                        documentState.document.open(url,
                                documentState.password,
                                documentState.progress);
                    } else {
                        errorMessage = ResourceLookup.getResourceId(
                                "string",
                                "tfp_err_out_of_memory"); //$NON-NLS-1$
                    }
                } catch (BadCatalogException bce) {
                    errorMessage = ResourceLookup.getResourceId(
                            "string",
                            "tfp_err_bad_catalog"); //$NON-NLS-1$
                } catch (DamagedException e) {
                    errorMessage = ResourceLookup.getResourceId(
                            "string",
                            "tfp_err_damaged_file"); //$NON-NLS-1$
                } catch (DRMException de) {
                    errorMessage = ResourceLookup
                            .getResourceId("string",
                                    "tfp_err_secured_drm_File");
                } catch (EncryptedException pe) {
                    if (PdfLog.enabled) {
                        errorMessage = ResourceLookup
                                .getResourceId("string",
                                        "tfp_err_non_standard_security_handler"); //$NON-NLS-1$
                        PdfLog.enabled = false;
                    } else {
                        if (documentState.askPassword)
                            documentState.progress.postEvent(
                                    4, 0);
                        else {
                            errorMessage = ResourceLookup
                                    .getResourceId("string",
                                            "tfp_err_password_not_supported"); //$NON-NLS-1$
                        }
                    }
                } catch (OpenFileException bce) {
                    errorMessage = ResourceLookup.getResourceId(
                            "string",
                            "tfp_err_open_file"); //$NON-NLS-1$
                } catch (Exception e) {
                    if (documentState.document != null) {
                        errorMessage = ResourceLookup.getResourceId(
                                "string",
                                "tfp_err_open_unknown");
                    }
                } catch (OutOfMemoryError e) {
                    errorMessage = ResourceLookup.getResourceId(
                            "string",
                            "tfp_err_out_of_memory"); //$NON-NLS-1$
                }

                finally {
                    renderThread = null;
                    if (errorMessage != 0)
                        documentState.progress.postEvent(1,
                                errorMessage);
                }
            }
        };
        renderThread.start();
    }

    /**
     * Called when freehand path is drawn
     */
    public void onDrawingPath(FreehandTool tool) {
        finishAction();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity)context).getWindowManager()
                        .getDefaultDisplay().getMetrics(metrics);
                int dx = (int)((event.getAxisValue(MotionEvent.AXIS_HSCROLL))
                        * metrics.widthPixels
                        / 10.0f);
                int dy = -(int)((event.getAxisValue(MotionEvent.AXIS_VSCROLL))
                        * metrics.heightPixels
                        / 10.0f);
                if ((dx != 0) || (dy != 0)) {
                    scrollDelta(dx,
                            dy,
                            7);
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            speakText(getPageText(false));

            //remembers the requested orientation, and locks the current orientation.
            Activity activity = (Activity)context;
            originalOrientation = activity.getRequestedOrientation();
            int orientation = resources.getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientationChanged = true;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationChanged = true;
            }
            setKeepScreenOn(true);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) && (ttsState == 1)) {
            ((RenderScreen)context).triggerTTS();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (annotController instanceof FreehandTool)
            return true;
        if (event.isCanceled())
            return true;

        if ((this.documentState != null)) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.scaleAnimating = false;
                if (ttsState == 1)
                    ttsState = TTS_STOPPED;
                break;
            default:
                if (selectedIndex != -1) {
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                            || (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        clickPending = false;
                        invalidate();
                        followLink(selectedIndex);
                    }
                } else {
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_FORWARD_DEL:
                        if (this.popupBar != null)
                            return true;
                        break;
                    default:
                        break;
                    }
                }
                break;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    public void onMouseRightButtonDown(Point pos) {
        if (this.touchMode != TOUCH_NONE) {
            hidePopupBar();
            showContextMenu(false, pos);
        }
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        if (ttsState != TTS_STOPPED) {
            ((Activity)this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String text;
                    if (documentState.readingMode) {
                        DevicePoint corner = documentState.renderer
                                .nextScreen(documentState.scrollPos);
                        if (corner != null) {
                            scrollScreenful(true, false);
                            text = getPageText(true);
                            speakText(text);
                        } else {
                            if (documentState.currentPage < getNumPages()) {
                                ttsState = TTS_PAUSED;
                                scrollScreenful(true, false);
                            } else {
                                cancelTTS();
                            }
                        }
                    } else {
                        if (documentState.currentPage < getNumPages()) {
                            ttsState = TTS_PAUSED;
                            gotoPage(documentState.currentPage + 1, null, true, true);
                        } else {
                            cancelTTS();
                        }
                    }
                }
            });
        }
    }

    /**
    * Set the page size as zoom.
    *
    * @param newZoomType zoom option
    */
    public void performZoom(int newZoomType)
    {
        if (documentState != null) {
            if (documentState.readingMode
                    && !checkHasText(documentState.currentPage)) {
                return;
            }
        }

        if (syncVisiblePage())
        {
            if ((newZoomType == 1) && isPagingLayout()) {
                newZoomType = documentState.renderer
                        .getPageFitZoom(documentState.currentPage);
            }

            calcView(documentState.readingMode,
                    newZoomType,
                    new DevicePoint(getClientWidth() / 2,
                            getClientHeight() / 2),
                    1);
            invalidate();
            if (!((RenderScreen)context).areSupportsFastScroll())
                awakenScrollBars();
        }
        showZoomToast();
    }

    @Override
    public void postInvalidate() {
        invalidate();
    }

    /**
     * Redraws the annotations of the current page.
     */
    public void redrawAnnotations() {
        if (documentState.readingMode)
        {
            documentState.document.reflowPage(documentState.currentPage,
                    documentState.renderer.viewWidth,
                    documentState.renderer.viewHeight);
        }

        documentState.renderer.invalidateCache(true);
        documentState.renderer.draw(null,
                documentState.scrollPos,
                getPageMsg(), true, false);
        updateSiblingViews(true);
    }

    /**
    * Rotates the screen by the given angle.
    * @param angle  the rotating angle
    */
    public void rotate(int angle) {
        documentState.rotation += angle;
        if (documentState.rotation < 0)
            documentState.rotation += 360;
        else if (documentState.rotation >= 360)
            documentState.rotation -= 360;
        invalidate();
    }

    /**
    * Scrolls with a previous/next screenful.
    * @param scrollDirection  KTrue if the page is scrolled downward
    * @param justGetInfo  kTrue to only check whether it can scroll; kFalse to scroll
    * @return <code>boolean</code> true if a screen scrolls
    */
    public boolean scrollScreenful(boolean scrollDirection, boolean justGetInfo) {
        DevicePoint loc;
        boolean Moved = false;

        if (scrollDirection)
            loc = documentState.renderer
                    .nextScreen(documentState.scrollPos);
        else
            loc = documentState.renderer
                    .previousScreen(documentState.scrollPos);

        if (loc != null) {
            if (!justGetInfo) {
                touchHandler.startScroll(
                        documentState.scrollPos.x - loc.x,
                        documentState.scrollPos.y - loc.y, 500);
            }
            Moved = true;
        } else {
            if (scrollDirection && (documentState.currentPage < getNumPages())) {
                Moved = true;
                if (!justGetInfo)
                    gotoLocation(documentState.currentPage + 1,
                            8, null, 0, false);
            } else if (!scrollDirection
                    && (documentState.currentPage > 1)) {
                Moved = true;
                if (!justGetInfo)
                    gotoLocation(documentState.currentPage - 1,
                            5, null, 0, false);
            }
        }

        if (!justGetInfo && Moved) {
            selectedIndex = -1;
        }

        return Moved;
    }

    /**
    * Notifies to cancel drawing annotations.
    */
    public void setAnnotPropCancel() {
        closeController(false);
        setDrawMode(0);
        invalidate();

        ((RenderScreen)this.context).showGalleryViews(true);
    }

    /**
    * Sets the find bar.
    * @param findBar
    */
    public void setFindBar(FindBar findBar) {
        if (findBar != null) {
            this.findBar = findBar;
            this.findBar.init(this);
        }
    }

    /**
    * Set color of highligted search string.
    */
    public void setFindColor(int color) {
        findColor = color;
    }

    /**
    * Sets the find range.
    * @param query
    */
    public void setFindRange(SelectionRange query) {
        this.findRange = query;
    }

    /**
    * Sets a read mode.
    * @param readMode  kTrue if it is a read mode; kFalse otherwise
    */
    public void setReadMode(boolean readMode) {
        cancelSelection(false);
        closeController(false);
        if (!readMode)
        {
            documentState.zoom = Math.max(getZoomLevel(), 
                    documentState.renderer.getZoomFitPage());
        }
        calcView(readMode, 
                readMode ? documentState.readingZoom : documentState.zoom, 
                null, 
                0);
        invalidate();
    }

    public void setToolBar(ToolBar bar) {
        this.toolBar = bar;
        this.toolBar.zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBar.setVisibleAnimated(true);
                zoomIn();
            }
        });
        this.toolBar.zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolBar.setVisibleAnimated(true);
                zoomOut();
            }
        });
    }

    public void startSelection(int mode) {
        cancelSelection(true);
        touchMode = mode;
        if (mode == 6) {
            Point pt = this.getPagePoint(
                    documentState.currentPage, this.getClientWidth() / 2,
                    getClientHeight() / 2);
            anchorPoint2.x = cursorPoint.x = pt.x;
            anchorPoint2.y = cursorPoint.y = pt.y;
        }
        selectedIndex = -1;
        invalidate();
    }

    /**
    * Starts TextToSpeech.
    * <p>If the TTS engine is not initialized, it will initialize at first.
    */
    public void startTTS() {
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        } else {
            onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        invalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public boolean syncVisiblePage() {
        if ((documentState != null)
                && (documentState.renderer != null) && fitToWidth) {
            final int pg = this.documentState.renderer.pageAt(documentState.scrollPos);
            if (pg != documentState.currentPage) {
                gotoPage(pg, null, false, true);
                return false;
            }
        }
        return true;
    }

    public void updatePageToast(int page) {
        if (hintToast == null)
            hintToast = Toast.makeText(context.getApplicationContext(),
                    "",
                    Toast.LENGTH_SHORT); //$NON-NLS-1$
        String string = new StringBuilder().append(page)
                .append(" / ").append(getNumPages()).toString(); //$NON-NLS-1$
        hintToast.setText(string);

        positionToast(hintToast);
    }

    public void updateSiblingViews(boolean hasContent) {
        ((RenderScreen)context).updateSiblingViews(hasContent);
    }

    /**
    * Increases the current page size.
    */
    public void zoomIn() {
        int nextZoom = nextZoomStep(-1, true);
        if (nextZoom != -1) {
            performZoom(nextZoom);
        }
    }

    /**
    * Decreases the current page size.
    */
    public void zoomOut() {
        int nextZoom = nextZoomStep(-1, false);
        if (nextZoom != -1) {
            performZoom(nextZoom);
        }
    }

    /** Continuous page layout (not reading mode): pages are scrolled one after another. */
    private boolean isPagingLayout() {
        return documentState != null && !documentState.readingMode && documentState.renderer != null
                && documentState.renderer.isContinuous();
    }

    /** Continuous layout of the reflowed pages in reading mode. */
    private boolean isReadPagingLayout() {
        return documentState != null && documentState.readingMode && documentState.renderer != null
                && documentState.renderer.isContinuous();
    }

    private boolean isHorizontalScroll() {
        return documentState != null && documentState.renderer != null
                && documentState.renderer.isHorizontalScroll();
    }

    /**
     * The page zoom is fit-width: its code 0 (see getZoomLevel), or a zoom above the codes equal to
     * the layout's fit-width zoom.
     */
    private boolean isFitWidthZoom() {
        int zoom = documentState.zoom;
        return !documentState.readingMode
                && (zoom == 0 || (zoom > 3 && zoom == documentState.renderer.getZoomFitWidth()));
    }

    /** True when the pages are larger than the view, so there is something to scroll. */
    private boolean hasScrollRange() {
        if (documentState == null || documentState.renderer == null) {
            return false;
        }
        DevicePoint max = documentState.renderer.getLastScreen();
        return max.x > 0 || max.y > 0;
    }

    private boolean isAnnotationMode() {
        return documentState.annotationEditMode;
    }

    private void setSelectionMode(boolean selectionMode) {
        documentState.selectionMode = selectionMode;
    }

    final class GestureListener extends
            GestureDetector.SimpleOnGestureListener {
        private boolean ignoreSingleTapUp;

        public GestureListener() {
            super();
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            awaitingDoubleTap = touchHandler.running;
            if (!isLocked()) {
                touchHandler.stop();
                hasScrolled = false;
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent ev) {
            int oldSelectedIndex = selectedIndex;

            boolean selectedIndexChanged = false;
            if (oldSelectedIndex != (selectedIndex = getLinkAt(RenderView.this, ev))) {
                selectedIndexChanged = true;
            }

            if (selectedIndex != -1) {
                clickPending = true;
                selectedIndexChanged = true;
            } else if (!awaitingDoubleTap) {
                Message longPressMessage = Message.obtain();
                longPressMessage.what = 0;
                longPressMessage.obj = MotionEvent.obtain(ev);
                longPressHandler.sendMessageDelayed(longPressMessage,
                                                    ViewConfiguration.getLongPressTimeout());
            }

            if (selectedIndexChanged) {
                invalidate();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            longPressHandler.removeMessages(0);

            if (documentState == null || isLocked()) {
                return false;
            }

            if (selectedIndex != -1) {
                selectedIndex = -1;
                clickPending = false;
                invalidate();
            }

            if (canCurlPage(RenderView.this, documentState.currentPage)) {
                return true;
            }

            if (documentState.documentOpen) {
                int dx = (int)  + distanceX;
                int dy = (int)  + distanceY;
                scrollDelta(dx, dy, 6);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (System.currentTimeMillis() - lastMoveTime < 250) {
                return true;
            }
            if (documentState != null && documentState.documentOpen) {
                if (canCurlPage(RenderView.this, documentState.currentPage)) {
                    animatePageCurl(RenderView.this, velocityX < 0);
                    return true;
                }

                if (isLocked()) {
                    if (isReversedLayout() && Math.abs(velocityY) > Math.abs(velocityX)) {
                        scrollScreenful(velocityY < 0, false);
                    } else if (isHorizontalScroll() && Math.abs(velocityX) > Math.abs(velocityY)) {
                        scrollScreenful(velocityX < 0, false);
                    }
                    return true;
                }

                int minX = Integer.MIN_VALUE;
                int minY = Integer.MIN_VALUE;
                int maxX = Integer.MAX_VALUE;
                int maxY = Integer.MAX_VALUE;

                if (isPagingLayout()) {
                    int pageNo = documentState.renderer.pageAt(documentState.scrollPos);
                    int currentPageNo = documentState.renderer.pageAt(lastPoint);
                    
                    if (pageNo != currentPageNo) {
                        scrollPageIntoView(pageNo, true);
                        return true;
                    }

                    DeviceRect currentPageRect = documentState.renderer.getPageRect(currentPageNo, false);
                    if (isHorizontalScroll()) {
                        int clientWidth = getClientWidth();
                        minX = documentState.scrollPos.x + clientWidth - currentPageRect.x
                                - currentPageRect.width - 5;
                        maxX = documentState.scrollPos.x - currentPageRect.x + 5;
                        if (Math.abs(velocityX) > Math.abs(velocityY)
                                && Math.abs(velocityX) >= 500) {
                            if (velocityX > 0 && currentPageNo > 1) {
                                scrollPageIntoView(currentPageNo - 1, true);
                                return true;
                            } else if (velocityX < 0
                                    && currentPageNo < getNumPages()) {
                                scrollPageIntoView(currentPageNo + 1, true);
                                return true;
                            }
                        }

                        if (currentPageRect.width < clientWidth) {
                            minX = documentState.scrollPos.x
                                    - (currentPageRect.x - (clientWidth - currentPageRect.width) / 2);

                            if (minX < 0) {
                                velocityX = Math.min(-500, minX * 5);
                                maxX = Integer.MAX_VALUE;
                            } else if (minX > 0) {
                                velocityX = Math.max(500, minX * 5);
                                maxX = minX;
                                minX = Integer.MIN_VALUE;
                            } else {
                                minX = 0;
                                maxX = 0;
                            }
                        } else {
                            if (minX < 0) {
                                if (maxX <= 0) {
                                    velocityX = Math.min(-500, maxX * 5);
                                    minX = maxX;
                                    maxX = Integer.MAX_VALUE;
                                }
                            } else {
                                velocityX = Math.max(500, minX * 5);
                                maxX = minX;
                                minX = Integer.MIN_VALUE;
                            }
                        }

                        if (!fitToPage
                                && (minX == Integer.MIN_VALUE || maxX == Integer.MAX_VALUE)) {
                            scrollPageIntoView(pageNo, false);
                            minX = 0;
                            maxX = 0;
                        }

                        minY = Integer.MIN_VALUE;
                        maxY = Integer.MAX_VALUE;
                    } else {
                        int clientHeight = getClientHeight();
                        minY = documentState.scrollPos.y + clientHeight
                                - currentPageRect.y - currentPageRect.height - 5;
                        maxY = documentState.scrollPos.y - currentPageRect.y + 5;
                        if (Math.abs(velocityY) > Math.abs(velocityX)
                                && Math.abs(velocityY) >= 500) {
                            if (velocityY > 0 && currentPageNo > 1) {
                                scrollPageIntoView(currentPageNo - 1, true);
                                return true;
                            } else if (velocityY < 0
                                    && currentPageNo < getNumPages()) {
                                scrollPageIntoView(currentPageNo + 1, true);
                                return true;
                            }
                        }
                        if (currentPageRect.height < clientHeight) {
                            minY = documentState.scrollPos.y
                                    - (currentPageRect.y - (clientHeight - currentPageRect.height) / 2);

                            if (minY < 0) {
                                velocityY = Math.min(-500, minY * 5);
                                maxY = Integer.MAX_VALUE;
                            } else if (minY > 0) {
                                velocityY = Math.max(500, minY * 5);
                                maxY = minY;
                                minY = Integer.MIN_VALUE;
                            } else {
                                minY = 0;
                                maxY = 0;
                            }
                        } else {
                            if (minY < 0) {
                                if (maxY <= 0) {
                                    velocityY = Math.min(-500, maxY * 5);
                                    minY = maxY;
                                    maxY = Integer.MAX_VALUE;
                                }
                            } else {
                                velocityY = Math.max(500, minY * 5);
                                maxY = minY;
                                minY = Integer.MIN_VALUE;
                            }
                        }

                        if (!fitToPage
                                && (minY == Integer.MIN_VALUE || maxY == Integer.MAX_VALUE)) {
                            scrollPageIntoView(pageNo, false);
                            minY = 0;
                            maxY = 0;
                            minX = Integer.MIN_VALUE;
                            maxX = Integer.MAX_VALUE;
                        }
                    }
                }

                ScrollAnimator animator = touchHandler;
                animator.reset();
                animator.scroller.fling(animator.scrollX, animator.scrollY, (int) velocityX,
                                   (int) velocityY, minX, maxX, minY, maxY);
                // When only one side is bounded, end the fling exactly at that bound
                if (minX != Integer.MIN_VALUE && maxX == Integer.MAX_VALUE) {
                    animator.scroller.setFinalX(minX);
                } else if (minX == Integer.MIN_VALUE && maxX != Integer.MAX_VALUE) {
                    animator.scroller.setFinalX(maxX);
                }
                if (minY != Integer.MIN_VALUE && maxY == Integer.MAX_VALUE) {
                    animator.scroller.setFinalY(minY);
                } else if (minY == Integer.MIN_VALUE && maxY != Integer.MAX_VALUE) {
                    animator.scroller.setFinalY(maxY);
                }
                animator.renderView.post(animator);
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            if (documentState == null || documentState.renderer == null
                    || documentState.document == null) {
                return false;
            }

            if (ignoreSingleTapUp) {
                ignoreSingleTapUp = false;
                return true;
            }

            if (System.currentTimeMillis() - lastMoveTime < 250) {
                return true;
            }

            boolean toolIdle = annotController.isIdle();
            if (documentState.selectionMode && toolIdle
                    && (popupBar != null || touchMode != TOUCH_NONE)) {
                cancelSelection(true);
                return true;
            }

            Annotation2 annotation = findAnnotationAt(RenderView.this, ev);
            if (annotation != null && annotation.hasPopup()) {
                closeController(false);
                annotController = new TouchMode(RenderView.this, annotation, false);
                annotController.onTouchEvent(ev);
                if (documentState.annotationEditMode) {
                    finishAction();
                } else {
                    invalidate();
                    NoteDialog dialog = new NoteDialog(getContext(), annotation.contents);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface di) {
                            closeController(true);
                        }
                    });
                    dialog.show();
                }
                return true;
            }

            if (!annotController.isIdle()) {
                closeController(true);
            } else {
                boolean b;
                if (((RenderScreen) RenderView.this.context).areGalleryViewsVisible()) {
                    b = false;
                    ((RenderScreen) RenderView.this.context).showGalleryViews(b);
                } else {
                    b = true;
                    ((RenderScreen) RenderView.this.context).showGalleryViews(b);
                    ((RenderScreen) RenderView.this.context).scrollView.setEnabled(false);
                }

                if (hintToast != null) {
                    hintToast.cancel();
                }

                if (pageToast != null) {
                    pageToast.cancel();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            if (clickPending && selectedIndex != -1) {
                if (selectedIndex != getLinkAt(RenderView.this, ev))
                    return super.onSingleTapUp(ev);

                clickPending = false;
                ignoreSingleTapUp = true;
                invalidate();
                followLink(selectedIndex);
                return true;
            }
            return super.onSingleTapUp(ev);
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (documentState == null) {
                return false;
            }

            if (documentState.readingMode) {
                // already there , no action taken
            } else {
                int oldZoom = getZoomLevel();
                DevicePoint p = new DevicePoint((int) ev.getX(), (int) ev.getY());
                int pageNo = documentState.renderer.pageAtViewPoint(p);
                Point pagePoint = getPagePointForEvent(pageNo, ev);
                int maxZoom = getOrientationZoomLevel();
                int newZoom = Math.min(maxZoom * 2,
                        documentState.zoomLevels[documentState.zoomLevels.length - 1]);

                int pageFitZoom = maxZoom;
                if (isPagingLayout()) {
                    pageFitZoom = Math.max(maxZoom,
                            documentState.renderer.getPageFitZoom(documentState.currentPage));
                }

                if (newZoom != -1) {
                    int pageNoPre = documentState.currentPage;
                    if (pageNo != pageNoPre) {
                        gotoPage(pageNo, null, false, true);
                    }

                    int zoomTo = (oldZoom < newZoom) ? newZoom : pageFitZoom;
                    performZoom(zoomTo, pagePoint);
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent ev) {
            return super.onDoubleTapEvent(ev);
        }
    }

    final class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
            super();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (documentState != null && documentState.readingMode
                    && !checkHasText(documentState.currentPage)) {
                return false;
            }

            float currentDelta = detector.getScaleFactor();

            applyScale(RenderView.this, currentDelta);

            showZoomToast();

            if (hasScrollRange() && !((RenderScreen) RenderView.this.context).areSupportsFastScroll()) {
                awakenScrollBars();
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            DevicePoint focusPoint = new DevicePoint((int) detector.getFocusX(), (int) detector.getFocusY());
            int pageNo = documentState.renderer.pageAtViewPoint(focusPoint);

            if (pageNo != documentState.currentPage) {
                gotoPage(pageNo, null, false, true);
            }

            focusPagePoint = getPagePoint(documentState.currentPage, focusPoint.x, focusPoint.y);

            if (documentState.readingMode) {
                firstVisiblePage = documentState.readingZooms[0];
                lastVisiblePage = documentState.readingZooms[documentState.readingZooms.length - 1];
                currentZoom = documentState.readingZoom;
            } else {
                firstVisiblePage = Math.min(documentState.zoomLevels[1],
                        isPagingLayout() ? documentState.renderer
                                .getPageFitZoom(documentState.currentPage) : documentState.renderer.getZoomFitPage());
                lastVisiblePage = documentState.zoomLevels[documentState.zoomLevels.length - 1];
                currentZoom = getZoomLevel();
            }

            scaleZoom = currentZoom;
            minScaleZoom = firstVisiblePage;
            maxScaleZoom = lastVisiblePage;
            scaleFocus = focusPagePoint;

            dragState = 1;

            if (toolBar != null) {
                toolBar.setVisibleAnimated(false);
            }

            ((RenderScreen) RenderView.this.context).showGalleryViews(false);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            lastMoveTime = System.currentTimeMillis();
            dragState = DRAG_NONE;
            documentState.renderer.invalidateCache(true);
            invalidate();
        }
    }

    final class BlockListHolder {
        private Vector<TextMatch> lists;

        final synchronized int size() {
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        // Without any lists, an empty block list is handed out
        final synchronized TextMatch get(int index) {
            if (lists == null) {
                DeviceRect emptyRect = new DeviceRect(0, 0, 0, 0);
                Vector<DeviceRect> rects = new Vector<>();
                rects.addElement(emptyRect);
                return new TextMatch(rects, 0);
            }
            int clamped = index >= lists.size() ? lists.size() - 1 : index;
            return lists.elementAt(clamped);
        }

        final synchronized void set(Vector<TextMatch> newLists) {
            if (lists != null) {
                lists.clear();
                lists = null;
            }
            lists = newLists;
        }

        final synchronized boolean hasLists() {
            if (lists == null) {
                return false;
            }
            return !lists.isEmpty();
        }
    }

}
