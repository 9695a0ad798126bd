/*
 * Builds and drives the on-screen control strip of a slide show: a foldable main bar docked at the
 * bottom start corner, pen and stamp bars that replace it while active, and three popups (pointer
 * shapes, pen color, go-to-slide) placed above the button that opens them. Touches go through
 * ToolbarImageButton's own highlight handling into one shared click listener. That listener clears
 * other highlights, switches bars or popups by item id, remembers the last pen, stamp and pointer
 * choice, and then reports the id to the Listener. While the main bar is expanded, a Handler folds
 * it 30 seconds after the last timer reset. Outside callers can dim buttons or switch to an
 * empty-show mode in which only unfold, blank screen and end show respond.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.graphics.drawable.OutlinedShapeDrawable;
import com.lordedor.office.hshow.utils.LayoutCompat;

public class HslShowToolbar extends RelativeLayout {
    /**
     * The only message value AutoHideCallback acts on. DURATION_AUTO_HIDE is passed in
     * milliseconds to sendEmptyMessageDelayed, so 30000 means the fold happens 30 s after the last
     * resetAutoHideTimer call.
     */
    private final static int MSG_AUTO_HIDE = 1;
    private final static int DURATION_AUTO_HIDE = 30000;

    // Toolbar types, also used as the view ids of the bars
    private final static int TOOLBAR_TYPE_MAIN = 1;
    private final static int TOOLBAR_TYPE_PEN = 2;
    private final static int TOOLBAR_TYPE_SHAPE = 3;
    private final static int TOOLBAR_TYPE_STAMP = 4;
    private final static int TOOLBAR_TYPE_PEN_COLOR = 5;
    private final static int TOOLBAR_TYPE_GOTO_NAV = 6;

    // Toolbar item ids, also used as icon keys
    private final static int SIB_END_SHOW = 1;
    private final static int SIB_PREVIOUS = 2;
    private final static int SIB_NEXT = 3;
    private final static int SIB_PEN = 4;
    private final static int SIB_POINT = 5;
    private final static int SIB_STAMP = 6;
    private final static int SIB_GO_TO_NAVIGATOR = 7;
    private final static int SIB_UNFOLD = 8;
    private final static int SIB_PEN_PEN = 9;
    private final static int SIB_FELT_TIP = 10;
    private final static int SIB_HIGHLIGHTER = 11;
    private final static int SIB_PEN_PEN_COLOR = 12;
    private final static int SIB_ERASER = 13;
    private final static int SIB_ERASE_ALL_INK = 14;
    private final static int SIB_PEN_PEN_CLOSE = 15;
    private final static int SIB_DOT = 16;
    private final static int SIB_ARROW = 17;
    private final static int SIB_HUGE_ARROW = 18;
    private final static int SIB_HAND = 19;
    private final static int SIB_PAW = 20;
    private final static int SIB_HIDE = 21;
    private final static int SIB_STAMP1 = 22;
    private final static int SIB_STAMP2 = 23;
    private final static int SIB_STAMP_REMOVER = 24;
    private final static int SIB_STAMP_CLOSE = 25;
    private final static int SIB_BLANK_SCREEN = 27;

    // Icon keys that differ from the item ids
    private final static int ICON_UNFOLD = 0;
    /**
     * ICON_UNFOLDED has the same value as SIB_UNFOLD. The unfold button therefore shows the icon
     * stored under key 0 when folded and the icon under key 8 when expanded.
     */
    private final static int ICON_UNFOLDED = 8;
    private final static int ICON_BLANK_SCREEN = 26;

    /**
     * These are raw pixels, not dp. setGotoNavigatorPageCtrl uses them directly as the width and
     * the height cap of the go-to-slide control.
     */
    private final static int GOTO_NAVIGATOR_WIDTH = 430;
    private final static int GOTO_NAVIGATOR_HEIGHT = 550;

    /**
     * Receives a button's item id after its click is handled. ToolbarLinearLayout also uses it to
     * report a popup panel's view id whenever that panel's visibility changes.
     */
    public interface Listener {
        public void onItemClick4(int itemId);
    }

    /**
     * Inner (non-static) class so it can reach the enclosing toolbar's buttons and listener. It is
     * used for the pen color and go-to-slide popups.
     */
    public class ToolbarLinearLayout extends LinearLayout {
        public ToolbarLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            // Whatever hid the panel, the button that opened it loses its highlight here, so the
            // highlight never outlives the popup.
            if (visibility == View.GONE) {
                penColorButton.setBackgroundColor(Color.TRANSPARENT);
                goToSlideButton.setBackgroundColor(Color.TRANSPARENT);
            }

            // Runs on every visibility change, including ones dispatched because an ancestor
            // changed visibility, so the listener can be called more than once per user action.
            if (listener != null) {
                listener.onItemClick4(getId());
            }

            super.onVisibilityChanged(changedView, visibility);
        }
    }

    /**
     * Image button that paints its own rounded pressed background. Selectable buttons keep that
     * background after release to mark the current choice; non-selectable ones drop it.
     */
    public class ToolbarImageButton extends ImageButton {
        /**
         * Built once per button in initButton. It is reused both while the button is pressed and
         * by setBackgroundDrawable() to mark the remembered selection.
         */
        PaintDrawable pressedBackground;
        boolean selectable = false;

        public ToolbarImageButton(Context context, int itemId, Drawable image) {
            this(context);
            initButton(itemId, image);
        }

        /**
         * Builds a button that keeps its highlight after a tap and clicks itself when released
         * inside its bounds.
         */
        public ToolbarImageButton(Context context, int itemId, Drawable image, boolean selectable) {
            this(context);
            initButton(itemId, image);
            this.selectable = true;
        }

        /**
         * Chains to the three-argument platform constructor with imageButtonStyle, so default
         * image-button styling is applied before initButton sets id, image and padding.
         */
        private ToolbarImageButton(Context context) {
            this(context, null, android.R.attr.imageButtonStyle);
        }

        private ToolbarImageButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * The id doubles as the item id sent to the listener and as the key compared against
         * lastPenItem, lastStampItem and lastPointItem.
         */
        private void initButton(int itemId, Drawable image) {
            setId(itemId);
            setImageDrawable(image);
            setScaleType(ScaleType.FIT_CENTER);
            setAdjustViewBounds(true);

            // 6 dp on every side. With the 39 dp buttons built in initialize, this leaves 27 dp
            // for the icon, which FIT_CENTER scales to fit.
            int padding = 6;
            int paddingPx = AndroidUtils.dpToPx(getContext(), padding);
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

            // Background for pressed
            pressedBackground = new PaintDrawable(Color.parseColor("#445b96"));
            pressedBackground.getPaint().setAntiAlias(true);
            pressedBackground.setCornerRadius(8f);
        }

        /**
         * Re-applies the pressed background without a touch. The toolbar uses it to re-highlight
         * the remembered choice when a bar is reopened. It is a separate no-argument overload, not
         * View.setBackgroundDrawable(Drawable).
         */
        public void setBackgroundDrawable() {
            setBackgroundDrawable(pressedBackground);
        }

        /**
         * With flip set, the drawable is rendered at its intrinsic size into a bitmap and mirrored
         * horizontally. The drawable must therefore be non-null with positive intrinsic width and
         * height, since Bitmap.createBitmap rejects zero sizes. setBounds is called on the passed
         * drawable object itself.
         */
        public void setImageDrawable(Drawable drawable, boolean flip) {
            if (flip) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                Matrix matrix = new Matrix();
                // A scale of (-1, 1) mirrors around x = 0. createBitmap with a matrix maps the
                // result back into a bitmap of the same width and height, so a 48x48 icon stays
                // 48x48, reversed left to right.
                matrix.setScale(-1, 1);
                setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
            } else {
                setImageDrawable(drawable);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Disabled buttons skip all highlight logic and get only the default handling.
            if (!isEnabled()) {
                return super.onTouchEvent(event);
            }

            // While the popup this button owns is open, only the default handling runs. No
            // highlight is painted, and the resulting click reaches toolbarClickListener, which
            // closes the popup.
            if (getId() == SIB_POINT && shapeBar.getVisibility() == View.VISIBLE) {
                return super.onTouchEvent(event);
            }
            if (getId() == SIB_PEN_PEN_COLOR && penColorPanel.getVisibility() == View.VISIBLE) {
                return super.onTouchEvent(event);
            }
            if (getId() == SIB_GO_TO_NAVIGATOR && gotoNavigatorPanel.getVisibility() == View.VISIBLE) {
                return super.onTouchEvent(event);
            }

            int action = event.getActionMasked();
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            // Raw screen coordinates are compared with the button's on-screen rectangle. For
            // example, a 60 px button at (100, 900) gives the rectangle 100..160 x 900..960, so a
            // release at rawX 170 counts as outside.
            Rect rcButton = new Rect(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight());
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only a single-finger press paints the highlight; a press that arrives with
                    // more pointers down is left unmarked.
                    if (event.getPointerCount() < 2) {
                        setBackgroundDrawable(pressedBackground);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    // A second finger or a cancel removes the highlight. A selectable button keeps
                    // it only if it is the remembered pen, stamp or pointer choice.
                    if (!selectable) {
                        setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        if (getId() != lastPenItem && getId() != lastStampItem && getId() != lastPointItem) {
                            setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (event.getPointerCount() > 1) {
                        setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (!selectable) {
                        setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        // When a selectable button is released inside its bounds, it clicks itself
                        // and returns true so super.onTouchEvent does not run a second click. The
                        // pressed background stays on as the selection mark.
                        if (rcButton.contains(x, y)) {
                            callOnClick();
                            return true;
                        } else {
                            // When released outside, the highlight stays only for a remembered
                            // choice, so dragging off a button cancels both the click and a
                            // temporary highlight.
                            if (getId() != lastPenItem && getId() != lastStampItem && getId() != lastPointItem) {
                                setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                    }
                    break;
            }
            // For non-selectable buttons the platform handler performs the click on ACTION_UP,
            // after the background was cleared above.
            return super.onTouchEvent(event);
        }
    }

    /**
     * May stay null; every notification checks it first.
     */
    private Listener listener;

    /**
     * Pixel sizes converted from dp in initialize: 48 dp bar height, 39 dp buttons, 16 dp gaps
     * between items, 6 dp divider insets.
     */
    private int toolbarHeight;
    private int buttonSize;
    private int buttonMargin;
    private int dividerMargin;

    private PaintDrawable mainBarBackground;
    private PaintDrawable shapeBarBackground;
    private OutlinedShapeDrawable penColorBackground;
    /**
     * Single LayoutParams instances shared by every button they are assigned to, across all bars.
     * Changing a field on one changes every button using it. endButtonParams adds the margin on
     * the trailing side as well, for the first and last items.
     */
    private LinearLayout.LayoutParams buttonParams;
    private LinearLayout.LayoutParams endButtonParams;

    private LinearLayout mainBar;
    private LinearLayout penBar;
    private LinearLayout stampBar;
    private LinearLayout shapeBar;
    /**
     * The two popups are empty until setPenColorCtrl and setGotoNavigatorPageCtrl add content.
     */
    private ToolbarLinearLayout penColorPanel;
    private ToolbarLinearLayout gotoNavigatorPanel;

    private ToolbarImageButton unfoldButton;
    private ToolbarImageButton previousButton;
    private ToolbarImageButton nextButton;
    private ToolbarImageButton penToolButton;
    private ToolbarImageButton pointerButton;
    private ToolbarImageButton stampButton;
    private ToolbarImageButton goToSlideButton;
    private ToolbarImageButton blankScreenButton;
    private ToolbarImageButton endShowButton;
    private ToolbarImageButton penButton;
    private ToolbarImageButton feltTipButton;
    private ToolbarImageButton highlighterButton;
    private ToolbarImageButton penColorButton;
    private ToolbarImageButton eraserButton;
    private ToolbarImageButton eraseAllButton;
    private ToolbarImageButton stamp1Button;
    private ToolbarImageButton stamp2Button;
    private ToolbarImageButton dotPointerButton;
    private ToolbarImageButton arrowButton;
    private ToolbarImageButton hugeArrowButton;
    private ToolbarImageButton handButton;
    private ToolbarImageButton pawButton;
    private ToolbarImageButton hidePointerButton;

    /**
     * Scratch arrays reused by every popup placement to receive getLocationInWindow results, so no
     * array is allocated per click.
     */
    private int buttonLocation[] = new int[2];
    private int toolbarLocation[] = new int[2];

    private Handler autoHideHandler;
    /**
     * Stays null when the two-argument constructor is used. getIcon then returns null for every
     * key, and every flip or icon swap on the unfold button is skipped.
     */
    private SparseArray<Drawable> iconDrawables = null;
    /**
     * True while the main bar is unfolded. resetAutoHideTimer schedules a fold only in that state.
     */
    private boolean expanded = false;
    private boolean rightToLeft = false;
    /**
     * Set by setMainToolbarButtonEnableForEmptyShow. While true, isItemEnabled rejects every item
     * except unfold, blank screen and end show.
     */
    private boolean emptyShowDisabled = false;

    /**
     * Remembered choices, read by the getters and re-highlighted each time their bar opens. Pen,
     * first stamp and hidden pointer are the starting values.
     */
    private int lastPenItem = SIB_PEN_PEN;
    private int lastStampItem = SIB_STAMP1;
    private int lastPointItem = SIB_HIDE;

    /**
     * iconDrawables and app must both be assigned before initialize, because building the bars
     * reads icons and localized strings through them.
     */
    public HslShowToolbar(Context context, SparseArray<Drawable> iconDrawables, HslApp frameListener) {
        super(context);
        this.iconDrawables = iconDrawables;
        app = frameListener;
        initialize(context);
    }

    public HslShowToolbar(Context context, HslApp frameListener) {
        super(context);
        app = frameListener;
        initialize(context);
    }

    /**
     * Declared below the constructors but assigned in both before initialize runs, since every
     * create*Bar method calls app.getFrameListener().
     */
    private HslApp app;

    private void initialize(Context context) {
        // Handler(Callback) binds to the Looper of the thread running the constructor, so the
        // toolbar has to be built on a looper thread, normally the UI thread.
        if (autoHideHandler == null) {
            autoHideHandler = new Handler(new AutoHideCallback());
        }

        // Read before the backgrounds and the main bar are built, because the corner rounding and
        // the previous/next order both depend on it.
        rightToLeft = LayoutCompat.isRtl(getResources());

        toolbarHeight = AndroidUtils.dpToPx(context, 48);
        buttonSize = AndroidUtils.dpToPx(context, 39);
        buttonMargin = AndroidUtils.dpToPx(context, 16);
        dividerMargin = AndroidUtils.dpToPx(context, 6);

        // Regular buttons get a buttonMargin gap before them. endButtonParams adds the same gap
        // after as well, so the first and last items are inset from both bar edges.
        buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        LayoutCompat.setMarginsRelative(buttonParams, buttonMargin, 0, 0, 0);
        buttonParams.gravity = Gravity.CENTER;

        endButtonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        LayoutCompat.setMarginsRelative(endButtonParams, buttonMargin, 0, buttonMargin, 0);
        endButtonParams.gravity = Gravity.CENTER;

        // The backgrounds must exist before the create*Bar calls, which assign them to the bars.
        initBackground();
        initShapeBarBackground();
        initPenColorBackground();

        penColorPanel = new ToolbarLinearLayout(context);
        gotoNavigatorPanel = new ToolbarLinearLayout(context);

        // Create bars and their items
        createMainBar(context);
        createPenBar(context);
        createShapeBar(context);
        createStampBar(context);

        // Main bar
        addView(mainBar);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeight);
        // The main, pen and stamp bars all share the bottom start corner. Only one of them is
        // visible at a time, because the pen and stamp bars hide the main bar when opened.
        params.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        params.setMargins(0, 0, 0, 0);
        mainBar.setLayoutParams(params);

        // Pen bar
        addView(penBar);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeight);
        params.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        params.setMargins(0, 0, 0, 0);
        penBar.setLayoutParams(params);

        // Shape bar
        addView(shapeBar);
        // The shape bar gets no anchoring rules here. The pointer button replaces its layout
        // params each time it opens the bar.
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeight);
        params.setMargins(0, 0, 0, 0);
        shapeBar.setLayoutParams(params);

        // Stamp bar
        addView(stampBar);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeight);
        params.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        params.setMargins(0, 0, 0, 0);
        stampBar.setLayoutParams(params);

        // The popups are added last, so they are drawn above the bars they overlap.
        addView(penColorPanel);
        addView(gotoNavigatorPanel);

        // Only the main bar starts visible, and createMainBar already folded it down to its unfold
        // button.
        penBar.setVisibility(GONE);
        shapeBar.setVisibility(GONE);
        stampBar.setVisibility(GONE);
        penColorPanel.setVisibility(GONE);
        gotoNavigatorPanel.setVisibility(GONE);
    }

    @SuppressWarnings("deprecation")
    private void initBackground() {
        // Background for main bar, pen bar and stamp bar
        mainBarBackground = new PaintDrawable(Color.BLACK);
        mainBarBackground.getPaint().setAntiAlias(true);
        mainBarBackground.getPaint().setAlpha(179);
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, in
        // raw pixels. The bar is docked at the start edge, so LTR rounds the top-right corner and
        // RTL the top-left. Alpha 179 of 255 is about 70 % opaque.
        if (rightToLeft) {
            mainBarBackground.setCornerRadii(new float[] { 8, 8, 0, 0, 0, 0, 0, 0 });
        } else {
            mainBarBackground.setCornerRadii(new float[] { 0, 0, 8, 8, 0, 0, 0, 0 });
        }
    }

    @SuppressWarnings("deprecation")
    private void initShapeBarBackground() {
        // Background for the shape bar and go to slide panel
        shapeBarBackground = new PaintDrawable(Color.BLACK);
        shapeBarBackground.getPaint().setAntiAlias(true);
        shapeBarBackground.getPaint().setAlpha(179);
        // The pointer and go-to-slide popups float free of any edge, so all four corners are
        // rounded.
        shapeBarBackground.setCornerRadius(8f);
    }

    private void initPenColorBackground() {
        int borderWidth = AndroidUtils.dpToPx(getContext(), 1);
        float cornerRadius = AndroidUtils.dpToPx(getContext(), 4);
        // Eight equal radii of 4 dp round every corner; the drawable uses the same 179 alpha as
        // the bars.
        penColorBackground = new OutlinedShapeDrawable(new RoundRectShape(new float[] { cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius }, null, null),
                Color.WHITE, Color.BLACK, borderWidth);
        penColorBackground.setAlpha(179);
        penColorBackground.fitToCanvas = true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Nothing is rebuilt unless the layout direction actually flipped.
        boolean newIsRtl = LayoutCompat.isRtl(newConfig);

        if (rightToLeft != newIsRtl) {
            rightToLeft = newIsRtl;
            if (iconDrawables != null) {
                // A hidden end show button means the main bar is folded, so the matching unfold
                // icon is re-flipped for the new direction.
                if (endShowButton.getVisibility() == GONE) {
                    unfoldButton.setImageDrawable(getIcon(ICON_UNFOLD), rightToLeft);
                    unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Unfold"));
                } else {
                    unfoldButton.setImageDrawable(getIcon(ICON_UNFOLDED), rightToLeft);
                    unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_fold"));
                }
            }
            if (mainBar != null) {
                // Children 0 and 1 are the unfold button and the first divider, so slots 2 and 3
                // hold the navigation pair; RTL puts next first. Both views are removed before
                // either is re-added so the indices stay valid. The re-added views keep their
                // visibility, so a folded bar stays folded.
                if (rightToLeft) {
                    mainBar.removeView(nextButton);
                    mainBar.removeView(previousButton);
                    mainBar.addView(nextButton, 2);
                    mainBar.addView(previousButton, 3);
                } else {
                    mainBar.removeView(previousButton);
                    mainBar.removeView(nextButton);
                    mainBar.addView(previousButton, 2);
                    mainBar.addView(nextButton, 3);
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each call adds another child with wrap-content size; nothing is removed first.
     */
    public void setPenColorCtrl(View control) {
        penColorPanel.addView(control, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setGotoNavigatorPageCtrl(View control) {
        int padding = 6;
        int paddingPx = AndroidUtils.dpToPx(getContext(), padding);
        control.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        // getHeight() is 0 if the control has not been laid out, which falls into the wrap-content
        // branch. A measured 300 px also wraps, while 700 px is capped to 550 px.
        int controlheight = control.getHeight();
        if (controlheight <= GOTO_NAVIGATOR_HEIGHT) {
            controlheight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            controlheight = GOTO_NAVIGATOR_HEIGHT;
        }
        gotoNavigatorPanel.addView(control, new ViewGroup.LayoutParams(GOTO_NAVIGATOR_WIDTH, controlheight));
    }

    /**
     * Overload keyed by a TOOLBAR_TYPE value. It does not override View.setVisibility, and unknown
     * types are ignored.
     */
    public void setVisibility(int visibility, int toolbarType) {
        switch (toolbarType) {
            case TOOLBAR_TYPE_MAIN:
                mainBar.setVisibility(visibility);
                break;
            case TOOLBAR_TYPE_PEN:
                penBar.setVisibility(visibility);
                break;
            case TOOLBAR_TYPE_SHAPE:
                shapeBar.setVisibility(visibility);
                break;
            case TOOLBAR_TYPE_STAMP:
                stampBar.setVisibility(visibility);
                break;
            case TOOLBAR_TYPE_PEN_COLOR:
                penColorPanel.setVisibility(visibility);
                break;
            case TOOLBAR_TYPE_GOTO_NAV:
                gotoNavigatorPanel.setVisibility(visibility);
                break;
        }
    }

    public int getPenColorCtrlVisibility() {
        return this.penColorPanel.getVisibility();
    }

    public void setPenColorCtrlVisibility(int visibility) {
        this.penColorPanel.setVisibility(visibility);
    }

    public int getGotoNavigatorPageVisibility() {
        return this.gotoNavigatorPanel.getVisibility();
    }

    public void setGotoNavigatorPageVisibility(int visibility) {
        this.gotoNavigatorPanel.setVisibility(visibility);
    }

    /**
     * Returns a new view on every call, because one view can have only one parent and each divider
     * slot needs its own instance.
     */
    private View getDividerView() {
        Context context = getContext();

        View dividerView = new View(context);

        int widthDP = 1;
        int width = AndroidUtils.dpToPx(context, widthDP);

        int heightDP = 34;
        int height = AndroidUtils.dpToPx(context, heightDP);

        int color = Color.parseColor("#999999");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // 1 x 34 dp line with the same leading gap as buttons and 6 dp above and below.
        LayoutCompat.setMarginsRelative(params, buttonMargin, dividerMargin, 0, dividerMargin);

        dividerView.setLayoutParams(params);

        // Setting gravity after setLayoutParams still takes effect, because the view holds this
        // same params object.
        params.gravity = Gravity.CENTER;
        dividerView.setBackgroundColor(color);

        return dividerView;
    }

    private void createStampBar(Context context) {
        // Stamp bar
        stampBar = new LinearLayout(context);
        stampBar.setId(TOOLBAR_TYPE_STAMP);
        stampBar.setBackgroundDrawable(mainBarBackground);

        stamp1Button = new ToolbarImageButton(context, SIB_STAMP1, getIcon(SIB_STAMP1), true);
        stamp2Button = new ToolbarImageButton(context, SIB_STAMP2, getIcon(SIB_STAMP2), true);
        ToolbarImageButton stampRemover = new ToolbarImageButton(context, SIB_STAMP_REMOVER, getIcon(SIB_STAMP_REMOVER));
        ToolbarImageButton closeButton = new ToolbarImageButton(context, SIB_STAMP_CLOSE, getIcon(SIB_STAMP_CLOSE));

        stamp1Button.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Stamp1"));
        stamp2Button.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Stamp2"));
        stampRemover.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_DeleteStamp"));
        closeButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Close"));

        stampBar.addView(stamp1Button);
        stampBar.addView(stamp2Button);
        stampBar.addView(stampRemover);
        stampBar.addView(getDividerView());
        stampBar.addView(closeButton);

        // Close returns to the main bar and re-applies the shared background there. It is not
        // routed through toolbarClickListener, so it bypasses isItemEnabled and the highlight
        // clearing. The timer is reset only when a listener is set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stampBar.setVisibility(GONE);
                mainBar.setVisibility(VISIBLE);

                mainBar.setBackgroundDrawable(null);
                mainBar.setBackgroundDrawable(mainBarBackground);

                if (listener != null) {
                    listener.onItemClick4(SIB_STAMP_CLOSE);
                    resetAutoHideTimer();
                }
            }
        });

        // The bound stops one short, so the close button is skipped here and gets endButtonParams
        // below instead.
        for (int i = 0; i < stampBar.getChildCount() - 1; ++i) {
            View child = stampBar.getChildAt(i);
            if (child instanceof ToolbarImageButton) {
                child.setLayoutParams(buttonParams);
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        stampBar.getChildAt(stampBar.getChildCount() - 1).setLayoutParams(endButtonParams);
        stampBar.getChildAt(stampBar.getChildCount() - 1).setBackgroundColor(Color.TRANSPARENT);
        stamp1Button.setOnClickListener(toolbarClickListener);
        stamp2Button.setOnClickListener(toolbarClickListener);
        stampRemover.setOnClickListener(toolbarClickListener);
    }

    private void createShapeBar(Context context) {
        // Pointer bar
        shapeBar = new LinearLayout(context);
        shapeBar.setId(TOOLBAR_TYPE_SHAPE);
        shapeBar.setBackgroundDrawable(shapeBarBackground);

        dotPointerButton = new ToolbarImageButton(context, SIB_DOT, getIcon(SIB_DOT), true);
        arrowButton = new ToolbarImageButton(context, SIB_ARROW, getIcon(SIB_ARROW), true);
        hugeArrowButton = new ToolbarImageButton(context, SIB_HUGE_ARROW, getIcon(SIB_HUGE_ARROW), true);
        handButton = new ToolbarImageButton(context, SIB_HAND, getIcon(SIB_HAND), true);
        pawButton = new ToolbarImageButton(context, SIB_PAW, getIcon(SIB_PAW), true);
        hidePointerButton = new ToolbarImageButton(context, SIB_HIDE, getIcon(SIB_HIDE), true);

        dotPointerButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_DotPointer"));
        arrowButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Arrow"));
        hugeArrowButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_HugeArrow"));
        handButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Hand"));
        pawButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Paw"));
        hidePointerButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_HidePointer"));

        shapeBar.addView(dotPointerButton);
        shapeBar.addView(arrowButton);
        shapeBar.addView(hugeArrowButton);
        shapeBar.addView(handButton);
        shapeBar.addView(pawButton);
        shapeBar.addView(getDividerView());
        shapeBar.addView(hidePointerButton);

        for (int i = 0; i < shapeBar.getChildCount() - 1; ++i) {
            View child = shapeBar.getChildAt(i);
            if (child instanceof ToolbarImageButton) {
                child.setLayoutParams(buttonParams);
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        shapeBar.getChildAt(shapeBar.getChildCount() - 1).setLayoutParams(endButtonParams);
        shapeBar.getChildAt(shapeBar.getChildCount() - 1).setBackgroundColor(Color.TRANSPARENT);
        dotPointerButton.setOnClickListener(toolbarClickListener);
        arrowButton.setOnClickListener(toolbarClickListener);
        hugeArrowButton.setOnClickListener(toolbarClickListener);
        handButton.setOnClickListener(toolbarClickListener);
        pawButton.setOnClickListener(toolbarClickListener);
        hidePointerButton.setOnClickListener(toolbarClickListener);
    }

    private void createPenBar(Context context) {
        // Pen bar
        penBar = new LinearLayout(context);
        penBar.setId(TOOLBAR_TYPE_PEN);
        penBar.setBackgroundDrawable(mainBarBackground);

        penButton = new ToolbarImageButton(context, SIB_PEN_PEN, getIcon(SIB_PEN_PEN), true);
        feltTipButton = new ToolbarImageButton(context, SIB_FELT_TIP, getIcon(SIB_FELT_TIP), true);
        highlighterButton = new ToolbarImageButton(context, SIB_HIGHLIGHTER, getIcon(SIB_HIGHLIGHTER), true);
        penColorButton = new ToolbarImageButton(context, SIB_PEN_PEN_COLOR, getIcon(SIB_PEN_PEN_COLOR), true);
        eraserButton = new ToolbarImageButton(context, SIB_ERASER, getIcon(SIB_ERASER), true);
        eraseAllButton = new ToolbarImageButton(context, SIB_ERASE_ALL_INK, getIcon(SIB_ERASE_ALL_INK));

        ToolbarImageButton closeButton = new ToolbarImageButton(context, SIB_PEN_PEN_CLOSE, getIcon(SIB_PEN_PEN_CLOSE));

        penButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Pen"));
        feltTipButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_FeltTip"));
        highlighterButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Highlighter"));
        penColorButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_PenColor"));
        eraserButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Eraser"));
        eraseAllButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_EraseAll"));
        closeButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Close"));

        penBar.addView(penButton);
        penBar.addView(feltTipButton);
        penBar.addView(highlighterButton);
        penBar.addView(getDividerView());
        penBar.addView(penColorButton);
        penBar.addView(getDividerView());
        penBar.addView(eraserButton);
        penBar.addView(eraseAllButton);
        penBar.addView(getDividerView());
        penBar.addView(closeButton);

        // Close also hides the pen color popup, which is anchored above the pen bar and would
        // otherwise remain on screen without it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                penBar.setVisibility(GONE);
                penColorPanel.setVisibility(GONE);
                mainBar.setVisibility(VISIBLE);

                mainBar.setBackgroundDrawable(null);
                mainBar.setBackgroundDrawable(mainBarBackground);

                if (listener != null) {
                    listener.onItemClick4(SIB_PEN_PEN_CLOSE);
                    resetAutoHideTimer();
                }
            }
        });

        // Same pattern as the stamp bar: every button but the last gets buttonParams, and the
        // close button gets the end margins.
        for (int i = 0; i < penBar.getChildCount() - 1; ++i) {
            View child = penBar.getChildAt(i);
            if (child instanceof ToolbarImageButton) {
                child.setLayoutParams(buttonParams);
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        penBar.getChildAt(penBar.getChildCount() - 1).setLayoutParams(endButtonParams);
        penBar.getChildAt(penBar.getChildCount() - 1).setBackgroundColor(Color.TRANSPARENT);
        penButton.setOnClickListener(toolbarClickListener);
        feltTipButton.setOnClickListener(toolbarClickListener);
        highlighterButton.setOnClickListener(toolbarClickListener);
        penColorButton.setOnClickListener(toolbarClickListener);
        eraserButton.setOnClickListener(toolbarClickListener);
        eraseAllButton.setOnClickListener(toolbarClickListener);
    }

    private void createMainBar(Context context) {
        // Children end up as unfold (0), divider, previous/next (2, 3), divider, pen (5), pointer,
        // stamp, divider, go-to-slide (9), blank screen, divider, end show (12).
        // onConfigurationChanged and the fold logic rely on this order.
        mainBar = new LinearLayout(context);
        mainBar.setId(TOOLBAR_TYPE_MAIN);
        mainBar.setBackgroundDrawable(mainBarBackground);

        unfoldButton = new ToolbarImageButton(context, SIB_UNFOLD, getIcon(ICON_UNFOLD));
        // With icons available, the unfold icon is replaced by a mirrored copy in RTL so its arrow
        // points the other way.
        if (iconDrawables != null) {
            unfoldButton.setImageDrawable(getIcon(ICON_UNFOLD), rightToLeft);
        }
        previousButton = new ToolbarImageButton(context, SIB_PREVIOUS, getIcon(SIB_PREVIOUS));
        nextButton = new ToolbarImageButton(context, SIB_NEXT, getIcon(SIB_NEXT));
        penToolButton = new ToolbarImageButton(context, SIB_PEN, getIcon(SIB_PEN));
        pointerButton = new ToolbarImageButton(context, SIB_POINT, getIcon(SIB_POINT), true);
        stampButton = new ToolbarImageButton(context, SIB_STAMP, getIcon(SIB_STAMP));
        goToSlideButton = new ToolbarImageButton(context, SIB_GO_TO_NAVIGATOR, getIcon(SIB_GO_TO_NAVIGATOR), true);
        blankScreenButton = new ToolbarImageButton(context, SIB_BLANK_SCREEN, getIcon(ICON_BLANK_SCREEN),
                true);
        endShowButton = new ToolbarImageButton(context, SIB_END_SHOW, getIcon(SIB_END_SHOW));

        unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Unfold"));
        previousButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Previous"));
        nextButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Next"));
        penToolButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Pen"));
        pointerButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Pointer"));
        stampButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Stamp"));
        goToSlideButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_GoToSlide"));
        blankScreenButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_BlankScreen"));
        endShowButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_EndShow"));

        mainBar.addView(unfoldButton);
        mainBar.addView(getDividerView());
        if (rightToLeft) {
            mainBar.addView(nextButton);
            mainBar.addView(previousButton);
        } else {
            mainBar.addView(previousButton);
            mainBar.addView(nextButton);
        }
        mainBar.addView(getDividerView());
        mainBar.addView(penToolButton);
        mainBar.addView(pointerButton);
        mainBar.addView(stampButton);
        mainBar.addView(getDividerView());
        mainBar.addView(goToSlideButton);
        mainBar.addView(blankScreenButton);
        mainBar.addView(getDividerView());
        mainBar.addView(endShowButton);

        // Every child except index 0 is hidden, so the bar starts folded to just the unfold
        // button. That button and the last child then receive end margins below.
        for (int i = 0; i < mainBar.getChildCount(); ++i) {
            View child = mainBar.getChildAt(i);
            if (child instanceof ToolbarImageButton) {
                child.setLayoutParams(buttonParams);
                child.setBackgroundColor(Color.TRANSPARENT);
            }
            if (i != 0) {
                child.setVisibility(GONE);
            }
        }
        mainBar.getChildAt(0).setLayoutParams(endButtonParams);
        mainBar.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
        mainBar.getChildAt(mainBar.getChildCount() - 1).setLayoutParams(endButtonParams);
        mainBar.getChildAt(mainBar.getChildCount() - 1).setBackgroundColor(Color.TRANSPARENT);

        unfoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end show button's visibility doubles as the fold state. GONE means the bar
                // is folded and this click unfolds it.
                if (endShowButton.getVisibility() == View.GONE) {
                    // Unfolded
                    for (int i = 1; i < mainBar.getChildCount(); ++i) {
                        mainBar.getChildAt(i).setVisibility(VISIBLE);
                    }
                    mainBar.getChildAt(0).setLayoutParams(buttonParams);
                    mainBar.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                    expanded = true;

                    if (iconDrawables != null) {
                        unfoldButton.setImageDrawable(getIcon(ICON_UNFOLDED), rightToLeft);
                        unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_fold"));
                    }

                    // Only the unfold path starts the auto-hide countdown; expanded is already
                    // true here, so resetAutoHideTimer posts the message.
                    resetAutoHideTimer();
                } else {
                    // Folded
                    shapeBar.setVisibility(GONE);
                    pointerButton.setBackgroundColor(Color.TRANSPARENT);

                    gotoNavigatorPanel.setVisibility(GONE);

                    for (int i = 1; i < mainBar.getChildCount(); ++i) {
                        mainBar.getChildAt(i).setVisibility(View.GONE);
                    }
                    mainBar.getChildAt(0).setLayoutParams(endButtonParams);
                    mainBar.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                    expanded = false;

                    if (iconDrawables != null) {
                        unfoldButton.setImageDrawable(getIcon(ICON_UNFOLD), rightToLeft);
                        unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Unfold"));
                    }
                }
                mainBar.setBackgroundDrawable(null);
                mainBar.setBackgroundDrawable(mainBarBackground);

                // The listener gets SIB_UNFOLD for both folding and unfolding; the receiver has to
                // check the bar state to tell them apart.
                if (listener != null) {
                    listener.onItemClick4(v.getId());
                }
            }
        });
        previousButton.setOnClickListener(toolbarClickListener);
        nextButton.setOnClickListener(toolbarClickListener);
        penToolButton.setOnClickListener(toolbarClickListener);
        pointerButton.setOnClickListener(toolbarClickListener);
        stampButton.setOnClickListener(toolbarClickListener);
        goToSlideButton.setOnClickListener(toolbarClickListener);
        blankScreenButton.setOnClickListener(toolbarClickListener);
        endShowButton.setOnClickListener(toolbarClickListener);
    }

    /**
     * Does nothing while the pen or stamp bar is showing, so the auto-hide never interrupts
     * drawing or stamping. Otherwise it closes every popup and folds the main bar like the unfold
     * button's fold branch, but it neither notifies the listener nor touches the timer.
     */
    public final void hideAllPanels() {
        if (penBar.getVisibility() == View.VISIBLE || stampBar.getVisibility() == View.VISIBLE) {
            return;
        }
        penBar.setVisibility(GONE);
        shapeBar.setVisibility(GONE);
        stampBar.setVisibility(GONE);
        penColorPanel.setVisibility(GONE);
        gotoNavigatorPanel.setVisibility(GONE);
        pointerButton.setBackgroundColor(Color.TRANSPARENT);

        // Folded
        if (iconDrawables != null) {
            unfoldButton.setImageDrawable(getIcon(ICON_UNFOLD), rightToLeft);
            unfoldButton.setContentDescription(app.getFrameListener().getLocalizedString("IDS_ShowToolbar_Unfold"));
        }
        for (int i = 0; i < mainBar.getChildCount(); i++) {
            View child = mainBar.getChildAt(i);
            if (i != 0) {
                child.setVisibility(View.GONE);
            }
        }
        mainBar.getChildAt(0).setLayoutParams(endButtonParams);
        mainBar.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
        expanded = false;
    }

    /**
     * Returns null without an icon map, and also for a key absent from the map, because
     * SparseArray.get returns null for missing keys.
     */
    private Drawable getIcon(int key) {
        if (iconDrawables != null) {
            return iconDrawables.get(key);
        }

        return null;
    }

    /**
     * Runs on the handler's thread when the delayed message arrives. The highlight loop below runs
     * even when hideAllPanels returned early, clearing every main bar highlight except the pointer
     * button's. It returns true for every message.
     */
    final class AutoHideCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_HIDE:
                    hideAllPanels();
                    for (int i = 0; i < mainBar.getChildCount(); ++i) {
                        View child = mainBar.getChildAt(i);
                        if (child instanceof ToolbarImageButton && child.getId() != SIB_POINT) {
                            child.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
            }
            return true;
        }
    }

    /**
     * Only touches that reach the toolbar container itself, and are not consumed by a child,
     * restart the countdown here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        resetAutoHideTimer();
        return super.onTouchEvent(event);
    }

    /**
     * The container refuses accessibility click actions, so assistive tools act on the individual
     * buttons rather than the whole strip.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Removing before posting keeps at most one pending fold message. When the bar is folded, any
     * pending fold is simply cancelled.
     */
    private void resetAutoHideTimer() {
        if (expanded) {
            autoHideHandler.removeMessages(MSG_AUTO_HIDE);
            autoHideHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, DURATION_AUTO_HIDE);
        } else {
            autoHideHandler.removeMessages(MSG_AUTO_HIDE);
        }
    }

    /**
     * Clicks every matching button in the four bars, whether visible or not, through the same
     * listeners as a tap, including the isItemEnabled gate. Popup panels are not searched.
     */
    public void setToolbarItemClick(int itemID) {
        if (mainBar != null) {
            for (int i = 0; i < mainBar.getChildCount(); ++i) {
                View child = mainBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() == itemID) {
                    child.callOnClick();
                }
            }
        }
        if (penBar != null) {
            for (int i = 0; i < penBar.getChildCount(); ++i) {
                View child = penBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() == itemID) {
                    child.callOnClick();
                }
            }
        }
        if (shapeBar != null) {
            for (int i = 0; i < shapeBar.getChildCount(); ++i) {
                View child = shapeBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() == itemID) {
                    child.callOnClick();
                }
            }
        }
        if (stampBar != null) {
            for (int i = 0; i < stampBar.getChildCount(); ++i) {
                View child = stampBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() == itemID) {
                    child.callOnClick();
                }
            }
        }
    }

    /**
     * Disabled buttons are shown at 30 % alpha. Disabling also makes ToolbarImageButton skip its
     * custom touch handling.
     */
    public void setPenAndStampEnabled(boolean enabled) {
        if (mainBar != null) {
            if (enabled) {
                penToolButton.setAlpha(1.0f);
                stampButton.setAlpha(1.0f);
            } else {
                penToolButton.setAlpha(0.3f);
                stampButton.setAlpha(0.3f);
            }

            penToolButton.setEnabled(enabled);
            stampButton.setEnabled(enabled);
        }
    }

    /**
     * Shared by every bar button except unfold and the two close buttons. It restarts the timer,
     * gates on isItemEnabled, clears other highlights, applies the per-item action, closes
     * unrelated popups and finally notifies the listener. The popup toggles that close a panel
     * return early and skip the notification.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetAutoHideTimer();

            int id = v.getId();
            // The timer has already been restarted, but a blocked item changes no highlight, bar
            // or popup and sends nothing to the listener.
            if (!isItemEnabled(id)) {
                return;
            }

            // reset background; pen color, erase all and stamp remover keep the current selection
            for (int i = 0; i < mainBar.getChildCount(); ++i) {
                View child = mainBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() != id) {
                    if (id == SIB_ERASE_ALL_INK || id == SIB_PEN_PEN_COLOR || id == SIB_STAMP_REMOVER) {
                        break;
                    }
                    child.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // This also clears the remembered pen tool's highlight; it comes back through
            // setBackgroundDrawable() when the pen bar is reopened.
            for (int i = 0; i < penBar.getChildCount(); ++i) {
                View child = penBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() != id) {
                    if (id == SIB_ERASE_ALL_INK || id == SIB_PEN_PEN_COLOR || id == SIB_STAMP_REMOVER) {
                        break;
                    }
                    child.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            for (int i = 0; i < stampBar.getChildCount(); ++i) {
                View child = stampBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() != id) {
                    if (id == SIB_ERASE_ALL_INK || id == SIB_PEN_PEN_COLOR || id == SIB_STAMP_REMOVER) {
                        break;
                    }
                    child.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            for (int i = 0; i < shapeBar.getChildCount(); ++i) {
                View child = shapeBar.getChildAt(i);
                if (child instanceof ToolbarImageButton && child.getId() != id) {
                    if (id == SIB_ERASE_ALL_INK || id == SIB_PEN_PEN_COLOR || id == SIB_STAMP_REMOVER) {
                        break;
                    }
                    child.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // step by case
            switch (id) {
                case SIB_PREVIOUS:
                case SIB_NEXT:
                    // Moving between slides closes the pointer popup, unless the pen or stamp bar
                    // is active.
                    if (penBar.getVisibility() == View.VISIBLE || stampBar.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    shapeBar.setVisibility(GONE);
                    pointerButton.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case SIB_PEN:
                    // Show pen bar
                    if (stampBar.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    mainBar.setVisibility(GONE);
                    shapeBar.setVisibility(GONE);
                    penBar.setVisibility(VISIBLE);
                    // Clearing first matters because setting the drawable a view already holds
                    // does nothing. Re-setting gives the shared background to the bar that is now
                    // visible.
                    penBar.setBackgroundDrawable(null);
                    penBar.setBackgroundDrawable(mainBarBackground);

                    // Set current selected UI
                    if (lastPenItem == SIB_PEN_PEN) {
                        penButton.setBackgroundDrawable();
                    } else if (lastPenItem == SIB_FELT_TIP) {
                        feltTipButton.setBackgroundDrawable();
                    } else if (lastPenItem == SIB_HIGHLIGHTER) {
                        highlighterButton.setBackgroundDrawable();
                    }

                    break;
                // The choice is stored before the listener runs, so getLastSelectedPenItem already
                // returns it inside the callback.
                case SIB_PEN_PEN:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPenItem = SIB_PEN_PEN;
                    break;
                case SIB_FELT_TIP:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPenItem = SIB_FELT_TIP;
                    break;
                case SIB_HIGHLIGHTER:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPenItem = SIB_HIGHLIGHTER;
                    break;
                case SIB_PEN_PEN_COLOR:
                    // A second press closes the popup and returns without notifying the listener.
                    // The panel's own visibility hook clears the button highlight.
                    if (penColorPanel.getVisibility() == View.VISIBLE) {
                        penColorPanel.setVisibility(View.GONE);
                        return;
                    }
                    // Show pen color panel
                    playSoundEffect(SoundEffectConstants.CLICK);
                    penColorButton.getLocationInWindow(buttonLocation);
                    getLocationInWindow(toolbarLocation);

                    // In RTL the start margin counts from the right edge. For a 1000 px wide
                    // toolbar at x 0 and a 60 px button at x 700, the margin is 1000 + 0 - 760 =
                    // 240.
                    if (rightToLeft) {
                        int screenWidth = getWidth();
                        buttonLocation[0] = screenWidth + toolbarLocation[0]
                                - (buttonLocation[0] + penColorButton.getWidth());
                    }

                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // The pen bar's view id is its toolbar type, which lets this rule place the
                    // popup 2 dp above it.
                    params.addRule(RelativeLayout.ABOVE, TOOLBAR_TYPE_PEN);
                    LayoutCompat.setMarginsRelative(params, buttonLocation[0], 0, 0,
                            AndroidUtils.dpToPx(getContext(), 2));
                    penColorPanel.setLayoutParams(params);
                    penColorPanel.setVisibility(View.VISIBLE);
                    penColorPanel.setBackgroundDrawable(null);
                    penColorPanel.setBackgroundDrawable(penColorBackground);
                    break;
                // The eraser is not remembered; its highlight lasts only until another click
                // clears it.
                case SIB_ERASER:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    break;
                case SIB_STAMP:
                    // Show stamp bar
                    if (penBar.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    mainBar.setVisibility(GONE);
                    shapeBar.setVisibility(GONE);
                    stampBar.setVisibility(VISIBLE);

                    stampBar.setBackgroundDrawable(null);
                    stampBar.setBackgroundDrawable(mainBarBackground);

                    // Set current selected UI
                    if (lastStampItem == SIB_STAMP1) {
                        stamp1Button.setBackgroundDrawable();
                    } else if (lastStampItem == SIB_STAMP2) {
                        stamp2Button.setBackgroundDrawable();
                    }

                    break;
                case SIB_STAMP1:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastStampItem = SIB_STAMP1;
                    break;
                case SIB_STAMP2:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastStampItem = SIB_STAMP2;
                    break;
                case SIB_POINT:
                    if (penBar.getVisibility() == View.VISIBLE || stampBar.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    // Acts as a toggle. Closing returns early without a listener call, while
                    // opening places the shape bar above the pointer button.
                    if (shapeBar.getVisibility() == View.VISIBLE) {
                        shapeBar.setVisibility(GONE);
                        pointerButton.setBackgroundColor(Color.TRANSPARENT);
                        return;
                    } else {
                        playSoundEffect(SoundEffectConstants.CLICK);

                        pointerButton.getLocationInWindow(buttonLocation);
                        getLocationInWindow(toolbarLocation);

                        if (rightToLeft) {
                            int screenWidth = getWidth();
                            buttonLocation[0] = screenWidth + toolbarLocation[0]
                                    - (buttonLocation[0] + pointerButton.getWidth());
                        }

                        // Same height as the bars, positioned 2 dp above the main bar and
                        // horizontally under the pointer button's start edge.
                        LayoutParams paramsPointer = new LayoutParams(LayoutParams.WRAP_CONTENT, toolbarHeight);
                        paramsPointer.addRule(RelativeLayout.ABOVE, TOOLBAR_TYPE_MAIN);
                        LayoutCompat.setMarginsRelative(paramsPointer, buttonLocation[0], 0, 0,
                                AndroidUtils.dpToPx(getContext(), 2));
                        shapeBar.setLayoutParams(paramsPointer);

                        shapeBar.setVisibility(View.VISIBLE);
                        shapeBar.setBackgroundDrawable(null);
                        shapeBar.setBackgroundDrawable(shapeBarBackground);

                        // Set current selected UI
                        if (lastPointItem == SIB_DOT) {
                            dotPointerButton.setBackgroundDrawable();
                        } else if (lastPointItem == SIB_ARROW) {
                            arrowButton.setBackgroundDrawable();
                        } else if (lastPointItem == SIB_HUGE_ARROW) {
                            hugeArrowButton.setBackgroundDrawable();
                        } else if (lastPointItem == SIB_HAND) {
                            handButton.setBackgroundDrawable();
                        } else if (lastPointItem == SIB_PAW) {
                            pawButton.setBackgroundDrawable();
                        } else if (lastPointItem == SIB_HIDE) {
                            hidePointerButton.setBackgroundDrawable();
                        }
                    }
                    break;
                // Picking a shape stores it and closes the popup. The pointer button's highlight
                // was already cleared by the main bar loop.
                case SIB_DOT:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_DOT;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_ARROW:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_ARROW;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_HUGE_ARROW:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_HUGE_ARROW;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_HAND:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_HAND;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_PAW:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_PAW;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_HIDE:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    lastPointItem = SIB_HIDE;
                    shapeBar.setVisibility(GONE);
                    break;
                case SIB_GO_TO_NAVIGATOR:
                    if (penBar.getVisibility() == View.VISIBLE || stampBar.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    // Acts as a toggle like the pen color popup: closing returns early, and
                    // opening first dismisses the pointer popup so only one popup floats above the
                    // main bar.
                    if (gotoNavigatorPanel.getVisibility() == View.VISIBLE) {
                        gotoNavigatorPanel.setVisibility(View.GONE);
                        return;
                    }
                    playSoundEffect(SoundEffectConstants.CLICK);
                    shapeBar.setVisibility(GONE);
                    goToSlideButton.getLocationInWindow(buttonLocation);
                    getLocationInWindow(toolbarLocation);
                    if (rightToLeft) {
                        int screenWidth = getWidth();
                        buttonLocation[0] = screenWidth + toolbarLocation[0]
                                - (buttonLocation[0] + goToSlideButton.getWidth());
                    }

                    LayoutParams paramsNav = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    paramsNav.addRule(RelativeLayout.ABOVE, TOOLBAR_TYPE_MAIN);
                    LayoutCompat.setMarginsRelative(paramsNav, buttonLocation[0], 0, 0,
                            AndroidUtils.dpToPx(getContext(), 2));
                    gotoNavigatorPanel.setLayoutParams(paramsNav);

                    gotoNavigatorPanel.setVisibility(View.VISIBLE);
                    gotoNavigatorPanel.setBackgroundDrawable(null);
                    // Uses the same fully rounded translucent background as the pointer popup.
                    gotoNavigatorPanel.setBackgroundDrawable(shapeBarBackground);

                    break;
                case SIB_BLANK_SCREEN:
                    playSoundEffect(SoundEffectConstants.CLICK);
                    break;
            }

            // Any click other than a popup's own button dismisses that popup, so at most the
            // just-opened one remains.
            if (id != SIB_PEN_PEN_COLOR) {
                penColorPanel.setVisibility(View.GONE);
            }
            if (id != SIB_GO_TO_NAVIGATOR) {
                gotoNavigatorPanel.setVisibility(View.GONE);
            }

            // Notified last, after bars, popups and remembered choices are updated, so the
            // receiver sees the final state.
            if (listener != null) {
                listener.onItemClick4(id);
            }
        }
    };

    public int getLastSelectedPenItem() {
        return this.lastPenItem;
    }

    public int getLastSelectedStampItem() {
        return this.lastStampItem;
    }

    public int getLastSelectedPointItem() {
        return this.lastPointItem;
    }

    /**
     * Only empty-show mode blocks items here; buttons disabled by the other setters are stopped
     * earlier, in touch handling.
     */
    public final boolean isItemEnabled(int id) {
        if (emptyShowDisabled && id != SIB_UNFOLD && id != SIB_BLANK_SCREEN && id != SIB_END_SHOW) {
            return false;
        }
        return true;
    }

    /**
     * Dimming and enabling always change together, so a 30 % button never reacts to touch.
     */
    public void setPrevAndNextEnabled(boolean prevEnabled, boolean nextEnabled) {
        if (mainBar == null) {
            return;
        }

        if (previousButton == null || nextButton == null) {
            return;
        }

        if (prevEnabled) {
            previousButton.setAlpha(1.0f);
        } else {
            previousButton.setAlpha(0.3f);
        }

        if (nextEnabled) {
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setAlpha(0.3f);
        }

        previousButton.setEnabled(prevEnabled);
        nextButton.setEnabled(nextEnabled);

    }

    /**
     * When disabling, the eraser also loses its highlight, because as a selectable button it could
     * still be marked.
     */
    public void setErasePenButtonsEnabled(boolean enabled) {
        if (mainBar == null) {
            return;
        }
        if (eraserButton == null || eraseAllButton == null) {
            return;
        }

        if (enabled) {
            eraserButton.setAlpha(1.0f);
            eraseAllButton.setAlpha(1.0f);
        } else {
            eraserButton.setAlpha(0.3f);
            eraseAllButton.setAlpha(0.3f);
            eraserButton.setBackgroundColor(Color.TRANSPARENT);
        }

        eraserButton.setEnabled(enabled);
        eraseAllButton.setEnabled(enabled);
    }

    public void setPenColorButtonsEnabled(boolean enabled) {
        if (mainBar == null) {
            return;
        }
        if (penColorButton == null) {
            return;
        }

        if (enabled) {
            penColorButton.setAlpha(1.0f);
        } else {
            penColorButton.setAlpha(0.3f);
        }

        penColorButton.setEnabled(enabled);
    }

    /**
     * Enabling clears the blank screen highlight and leaves empty-show mode. Disabling dims the
     * slide and tool buttons, closes an open pointer popup and sets the flag that makes
     * isItemEnabled reject those items. Pen, stamp and go-to-slide panels are not closed here.
     */
    public void setMainToolbarButtonEnableForEmptyShow(boolean enabled) {
        if (mainBar == null) {
            return;
        }

        if (enabled) {
            pointerButton.setAlpha(1.0f);
            stampButton.setAlpha(1.0f);
            penToolButton.setAlpha(1.0f);
            previousButton.setAlpha(1.0f);
            nextButton.setAlpha(1.0f);
            goToSlideButton.setAlpha(1.0f);
            pointerButton.setEnabled(true);
            stampButton.setEnabled(true);
            penToolButton.setEnabled(true);
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            goToSlideButton.setEnabled(true);

            blankScreenButton.setBackgroundColor(Color.TRANSPARENT);
            emptyShowDisabled = false;
        } else {
            pointerButton.setAlpha(0.3f);
            stampButton.setAlpha(0.3f);
            penToolButton.setAlpha(0.3f);
            previousButton.setAlpha(0.3f);
            nextButton.setAlpha(0.3f);
            goToSlideButton.setAlpha(0.3f);
            pointerButton.setEnabled(false);
            if (shapeBar.getVisibility() == View.VISIBLE) {
                shapeBar.setVisibility(GONE);
                pointerButton.setBackgroundColor(Color.TRANSPARENT);
            }
            stampButton.setEnabled(false);
            penToolButton.setEnabled(false);
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            goToSlideButton.setEnabled(false);

            emptyShowDisabled = true;
        }
    }
}
