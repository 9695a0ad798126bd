/*
 * Draws and drives a horizontally scrolling strip of sheet tabs for the spreadsheet view, with one
 * TabButton child per sheet plus a trailing add button, all placed at absolute x offsets that are
 * negated in right-to-left layout. refreshSheets pulls the sheet count, names, colors and hidden
 * and selected flags through the static native calls and reuses or creates tabs to match. Each tab
 * forwards its touches to the strip's GestureDetector through TabGestureListener, which handles
 * taps, double taps, long-press dragging, scrolling and flings. Work that must be deferred or
 * debounced goes through scrollHandler messages. attachView must run after setHclApp, because it
 * reads the app's native pointer and queues the first refresh.
 */
package com.lordedor.office.hcell;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncAbsoluteLayout;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.RangeUtil;
import com.lordedor.office.hcell.utils.ColorPalette2;
import com.lordedor.office.hcell.utils.DebugLog2;
import com.lordedor.office.hcell.utils.DrawUtils;
import com.lordedor.office.hcell.widget.HclBackgroundLayout;
import com.lordedor.office.hcell.widget.HclPopupWindow;

import java.util.ArrayList;

public class HclTabView extends HncAbsoluteLayout implements HncAbsoluteLayout.RtlListener {

    /**
     * Builds a fresh popup on each click that lists the names of the visible sheets and, when the
     * app is not a viewer, adds a divider and an insert-sheet row. The list area gets the total
     * height minus the insert row, so when the total is capped to the view's height only the list
     * shrinks.
     */
    private View.OnClickListener addTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Does nothing while the document is closed, while a range-pick dialog is running, or
            // while the whole strip is disabled.
            if (!hclView.isOpened() || hclView.isRunningPickRangeDialog() || !isEnabled) {
                return;
            }

            float density = AndroidUtils.getScaleFactor(context);
            int arrowSize = AndroidUtils.dpToPxRounded(context, 2F * density);
            int listViewWidth = AndroidUtils.dpToPxRounded(context, 150F * density);

            // Hidden (GONE) tabs are left out, so a row position in this list can differ from the
            // tab's index in tabButtons.
            ArrayList<String> tabNames = getSheetNamesExceptInvisibility();

            // insert
            int itemHeight = 28;
            // Stays 0 in viewer mode. Otherwise it holds two arrow paddings plus one 28 dp row.
            // With density 1 and six visible sheets, the list needs six 28 dp rows plus two arrow
            // paddings, and this row is added on top.
            int insertSheetHeight = 0;

            // listView
            int listHeight = AndroidUtils.dpToPxRounded(context, tabNames.size() * itemHeight * density);

            // back layout
            int listViewHeight = (arrowSize * 2) + listHeight;

            if (app != null && !app.IsViewer())
                insertSheetHeight = (arrowSize * 2)
                    + AndroidUtils.dpToPxRounded(context, (itemHeight * density));

            // total
            listViewHeight = listViewHeight + insertSheetHeight;

            // popupWindow
            if (listViewHeight > hclView.getHeight())
                listViewHeight = hclView.getHeight();

            // back layout
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listViewHeight);

            // Vertical stack: list view first, then the optional divider and insert row beneath
            // it.
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            HclBackgroundLayout backgroundLayout =
                    new HclBackgroundLayout(context, Color.BLACK);
            backgroundLayout.setWillNotDraw(false);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            backgroundLayout.setLayoutParams(rootParams);

            // popup work
            sheetListPopup = new HclPopupWindow(backgroundLayout,
                listViewWidth,
                listViewHeight);

            final HclPopupWindow.HclListView listView = sheetListPopup.getListView();
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listViewHeight - insertSheetHeight);

            // The arrow size doubles as the inner padding of the list, the divider and the insert
            // row.
            int popupPadding = arrowSize;
            listView.setSelector(R.drawable.dropdown_item_selector);
            listView.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);
            listView.setDivider(null);
            rootLayout.addView(listView, layoutParams);

            if (app != null && !app.IsViewer()) {
                View divider = new View(context);
                RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
                divider.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);
                divider.setBackgroundColor(Color.GRAY);

                rootLayout.addView(divider, dividerParams);
                TextView insertSheetText = new TextView(context);
                insertSheetText.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);
                String insertText = HncResManager.getString("HclBook", "ID_INSERT_SHEET");

                // The resource text may carry a leading line. Only a newline after position 0
                // triggers the cut, and everything after that first newline is kept.
                int loc = insertText.indexOf("\n");
                if (loc > 0) {
                    insertText = insertText.substring(loc + 1, insertText.length());
                }

                insertSheetText.setGravity(Gravity.CENTER);
                insertSheetText.setText(insertText);
                insertSheetText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A pending deferred single tap is cancelled so it cannot act on a tab
                        // once the sheet list changes. Group mode is left before inserting.
                        scrollHandler.removeMessages(MSG_SINGLE_TAP);
                        setSheetGroupMode(false);

                        final HclTabView.SheetTabsInfo sheetInfo = getSheetTabsInfo();
                        // Refuses the insert once the tab count plus the selected count exceeds
                        // 256. For example, 250 sheets with 7 selected gives 257, so the error
                        // text is sent to the callback instead of inserting.
                        if (sheetInfo.totalCount + sheetInfo.selectedCount > 256) {
                            HclEditorCallback callback = hclView.getFrameSite();
                            if (callback != null) {
                                String errorMessage = null;
                                // getIdentifier returns 0 when the name is missing, and
                                // getString(0) then throws. The exception is swallowed, so
                                // errorMessage can reach insertText as null.
                                int stringID =
                                        context.getResources().getIdentifier("IDS_ERROR_Should_Not_Add_Sheets", "string",
                                                context.getPackageName().toString());
                                try {
                                    errorMessage = context.getResources().getString(stringID);
                                } catch (Exception e) {
                                }
                                callback.insertText(errorMessage);
                            }

                        } else {
                            final int size = tabButtons.size();
                            // Inserts at position size, after the last tab. One second later, if
                            // the tab list has grown past the old size, the strip scrolls by the
                            // width of the tab now at that position: forward in LTR, and toward
                            // more negative x in RTL. If the list has not grown by then, nothing
                            // scrolls.
                            if (nativeInsertSheet(nativePointer, size)) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (size < tabButtons.size()) {
                                            int oldTabWidth = tabButtons.get(size).getWidth();
                                            if (isRtl) {
                                                scrollTo(getScrollX() - oldTabWidth, 0);
                                            } else {
                                                scrollTo(getScrollX() + oldTabWidth, 0);
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }

                        sheetListPopup.dismiss();
                    }
                });

                rootLayout.addView(insertSheetText);
            }

            backgroundLayout.addView(rootLayout);

            sheetListPopup.setContent(backgroundLayout, listView);
            sheetListPopup.consumeTouch = true;

            ArrayAdapter<String> tabNamesAdapter = null;
            // An exact float comparison: only a scale factor of precisely 1.3 picks the alternate
            // row layout, and every other factor uses the default one.
            if (AndroidUtils.getScaleFactor(getContext()) == 1.3f) {
                tabNamesAdapter = new ArrayAdapter<String>(context, R.layout.dropdown_item_1line_mondrian, tabNames);
            } else {
                tabNamesAdapter = new ArrayAdapter<String>(context, R.layout.dropdown_item_1line, tabNames);
            }

            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemsCanFocus(false);
            sheetListPopup.setAdapter(tabNamesAdapter);
            // Uses the visible-only position from getActiveSheetPosition, because the adapter
            // holds visible names only.
            listView.setItemChecked(getActiveSheetPosition(), true);

            sheetListPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tab is found again by its text, which maps a visible-only row position
                    // back to the right entry in tabButtons regardless of hidden tabs before it.
                    TextView tab = (TextView) view;
                    if (listView.getSelectedItemPosition() != position) {
                        setActiveSheet(tab.getText());
                    }
                    sheetListPopup.dismiss();
                }
            });

            // The negative y offset lifts the popup above its anchor by its own height plus the
            // add button's height.
            sheetListPopup.showAsDropDown(view, 0, -(listViewHeight + addTabButton.getHeight()));
        }
    };
    /**
     * Returns false on every path, so hover events are never consumed. Stylus hovers act only when
     * the callback has a selection, and mouse hovers only when it reports a change. Entering shows
     * a popup with the insert-sheet string, and exiting calls the callback's undo.
     */
    private View.OnHoverListener addTabHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {

            if (!v.isEnabled()) return false;

            HclEditorCallback hclCallback = hclView.getFrameSite();
            if (hclCallback == null) return false;

            int toolType = event.getToolType(0);
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                if (!hclCallback.hasSelection()) return false;
            } else if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
                if (!hclCallback.isChanged()) return false;
            }

            switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER: {
                    int resourceId = 0;
                    String temp = null;
                    resourceId =
                            context.getResources().getIdentifier("IDS_InsertSheet", "string",
                                    context.getPackageName().toString());

                    try {
                        temp = context.getResources().getString(resourceId);
                    } catch (Exception e) {

                    }
                    if (temp != null && !temp.isEmpty()) {
                        hclCallback.showPopup(v, temp);
                    }
                }
                break;

            case MotionEvent.ACTION_HOVER_EXIT: {
                    hclCallback.undo();
                }
                break;

            default:
                break;
            }
            return false;
        }
    };
    Context context;
    /**
     * Tab buttons in display order. After refreshSheets an index here equals the native sheet
     * index, but during a drag the list is reordered locally until the sheet command is sent.
     */
    public ArrayList<TabButton> tabButtons;
    private TabGestureListener tabGestureListener;
    private ImageView addTabButton;
    private boolean isEnabled;
    private boolean isActivityTouchDown;
    /**
     * Alternates on each non-forced selectTab call, so only every other such call reaches the
     * context menu. activateSheet, refreshSheets and setActivityTouchDown set it back to true.
     */
    public boolean tapToggleEnabled;
    /**
     * Set by the double-tap paths so that the deferred MSG_SINGLE_TAP does nothing. Cleared before
     * a new single tap is deferred.
     */
    private boolean isTapHandled;
    /**
     * True from the first doScroll until MSG_SCROLL_END arrives 200 ms after the last one. While
     * it is set, long press is ignored and taps do not reorder tab z-order.
     */
    private boolean isScrolling;

    /**
     * Native document handle, with 0 meaning not attached. setNativePointer accepts a value only
     * while this is 0, and release sets it back to 0.
     */
    long nativePointer;
    /** While positive, a sheet update from the view only copies the active sheet index. */
    int mSkipUpdateCount;
    /** Set while all visible tabs are being selected at once. */
    public boolean selectingAll;
    private HclPopupWindow sheetListPopup;
    private TabContextMenuListener contextMenuListener;

    HclView hclView;
    private HclApp app;
    private HclDoc doc;

    /**
     * Time in milliseconds of the last single tap. It is zeroed when a different tab is tapped, so
     * two taps on different tabs never count as a double tap.
     */
    private long lastTapTime;
    /**
     * Tab of the previous single tap, used for double-tap matching and as the target of the
     * deferred MSG_SINGLE_TAP.
     */
    private TabButton lastTouchedTab;

    private int pendingIndex;
    /**
     * Index recorded by selectTab, which selectFocusedTab reuses. It starts at 0.
     */
    private int focusedTabIndex;

    /**
     * This and the following metrics are pixel sizes set in attachView. They are 0 until then, and
     * TabButton's constructor reads them.
     */
    private int tabPadding;
    private int tabTextSize;
    private int tabHeight;
    private int minTabWidth;
    private int addButtonWidth;
    /**
     * Adjacent tabs overlap by this much: half of tabPadding in the normal layout and 0 in the
     * large layout. Each visible tab advances the running x by its width minus this value.
     */
    private int tabOverlap;
    /**
     * Subtracted from the drag x in LTR only, before the auto-scroll edge test.
     */
    private int edgeOffset;

    private int strokeWidth;
    private int edgeInset;
    private int cornerRadius;
    private int slantOffset;

    /**
     * Drives flings. computeScroll turns its absolute x into per-frame deltas for doScroll.
     */
    private Scroller scroller;
    private float pendingScrollX;
    /**
     * Last scroller x seen by computeScroll. A value of 0 means no sample yet, so the first frame
     * after a reset applies a zero delta.
     */
    private int lastScrollX;
    /**
     * Accumulated fling velocity. A same-direction fling adds half of its velocity to this, and
     * the result is capped at ±20000.
     */
    private float flingVelocity;

    // Drag
    private int dragStartX;
    /**
     * Total width of the dragged group: the pressed tab's width minus tabPadding, plus the width
     * step of every other selected tab. It limits how far right the group may be dragged and
     * locates the group's right edge in findDropIndex.
     */
    private int dragOffset;
    /**
     * x of the group's slot when the drag starts, -1 until set. In RTL it ends at the last
     * selected tab in list order.
     */
    private int dragSlot;
    /**
     * Current index in tabButtons of the first dragged tab. moveDraggedTabs updates it and
     * finishDrag reads it. -1 means none.
     */
    private int dragFromIndex;
    /**
     * The dragged tabs in list order, filled when the drag starts.
     */
    private ArrayList<TabButton> selectedTabs;
    private boolean isDragging;

    /**
     * Mirrors hclView.isRTL() and is refreshed in onLayout. In RTL, tab x values and the scroll x
     * are negative.
     */
    boolean isRtl;
    public boolean sheetGroupMode;
    /**
     * Index in tabButtons of the active tab. Callers that index with it assume it is in range.
     */
    int activeSheetIndex;
    /**
     * Set to 1 when an activation is pushed to native and to 2 when a drag leaves the strip.
     */
    int activationMode;
    /**
     * Sum of the visible tabs' width steps plus addButtonWidth. It bounds the scroll range.
     */
    private int contentWidth;
    /**
     * Viewport in content coordinates. scrollTo moves its left edge to the new scroll x, and the
     * scroll offset and fling bounds are derived from it.
     */
    private Rect visibleRect;
    /**
     * Copy of the tab order taken at long press. finishDrag and sendSheetCommand map positions
     * through it back to sheet names as they were before the drag.
     */
    private ArrayList<TabButton> tabSnapshot;

    /**
     * Set to true for mouse tool touches and false for all others. When true, the deferred single
     * tap skips selectTab.
     */
    private boolean isStylusTouch;

    /**
     * Raised from outside by setRButtonDown and consumed by the first secondary-button generic
     * motion on a tab.
     */
    private boolean isRightButtonDown;

    public HclTabView(Context context) {
        // The scroll view style attribute gives the strip the platform's scrollbar styling.
        super(context, null, android.R.attr.scrollViewStyle);

        isRtl = false;
        sheetGroupMode = false;

        isStylusTouch = false;
        tapToggleEnabled = true;

        isDragging = false;
        isActivityTouchDown = false;

        isRightButtonDown = false;

        setHorizontalScrollBarEnabled(true);
        this.context = context;

        isTapHandled = false;
        isScrolling = false;
        isEnabled = true;
        pendingScrollX = 0;
        flingVelocity = 0;
        activeSheetIndex = 0;
        dragOffset = 0;
        dragStartX = 0;
        dragFromIndex = -1;
        activationMode = 0;
        dragSlot = -1;
        lastScrollX = 0;
        nativePointer = 0;

        visibleRect = new Rect();
        tabButtons = new ArrayList<TabButton>();
        selectedTabs = new ArrayList<TabButton>();
        tabSnapshot = new ArrayList<TabButton>();
        sheetListPopup = null;

        // The add button is the first child added. It gets no layout params here, and
        // updateTabButtons places it after the last visible tab.
        addTabButton = new ImageView(this.context);
        addTabButton.setBackgroundColor(ColorPalette2.colorGray500);
        addTabButton.setImageResource(R.drawable.cell_sheet_add_tab_selector);
        addTabButton.setOnClickListener(addTabClickListener);
        addTabButton.setOnHoverListener(addTabHoverListener);
        addTabButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(addTabButton);

        int resourceId = 0;
        String temp = null;
        // getString throws for an unknown id, which leaves the content description null.
        resourceId = this.context.getResources().getIdentifier("IDS_InsertSheet", "string", this.context.getPackageName().toString());

        try {
            temp = this.context.getResources().getString(resourceId);
        } catch (Exception e) {}

        addTabButton.setContentDescription(temp);

        // Starts disabled. It is enabled later by updateAddTabEnabled on window focus or on a
        // sheet-select update.
        setEnabledAddTab(false);

        tabGestureListener = new TabGestureListener(this);
        gestureDetector = new GestureDetector(context, tabGestureListener);
        // setRtlListener registers this strip as its own RtlListener with the base layout.
        scroller = new Scroller(context, new AccelerateInterpolator(1.0f));

        setRtlListener(this);
    }

    public final void removeAddTabButton() {
        if (addTabButton != null) {
            removeView(addTabButton);
        }
    }

    @Override
    public final boolean isLayoutRtl() {
        // Reports LTR until a view is attached, and after that follows the view's direction.
        if (hclView == null)
            return false;

        return hclView.isRTL();
    }

    @Override
    public void computeScroll() {
        // Converts the scroller's absolute x into a delta, so clamping and scrollbar wake-up in
        // doScroll apply to every frame. For example, with lastScrollX at 0 and currX at 120, the
        // stored value becomes 120 with a zero delta, and a following currX of 150 scrolls by 30.
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();

            if (lastScrollX == 0) {
                lastScrollX = newX;
            }

            doScroll(newX - lastScrollX);
            lastScrollX = newX;

            if (scroller.isFinished()) {
                flingVelocity = 0;
            }
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        // In RTL the offset is measured from the mirrored end. With contentWidth 1000, a 400 px
        // viewport and scroll x -400 (right edge 0), the offset is 1000 - 400 + 0 = 600. At scroll
        // x -1000 (right edge -600), it is 0.
        return isRtl ?
            contentWidth - visibleRect.width() + visibleRect.right :
            visibleRect.left;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return contentWidth;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getMeasuredHeight();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (hclView == null)
            return;

        // Holds the view's current direction and is compared with the cached flag, despite its
        // name.
        boolean isRtlChanged = hclView.isRTL();
        if (changed || isRtlChanged != isRtl) {
            // On a direction flip, a refresh without native sync is queued so that tabs get
            // mirrored x values, and the scroll is reset to the start.
            if (isRtlChanged != isRtl) {
                isRtl = isRtlChanged;
                scrollHandler.removeMessages(MSG_REFRESH_SHEETS);
                Message msg = new Message();
                msg.what = MSG_REFRESH_SHEETS;
                msg.obj = false;
                scrollHandler.sendMessage(msg);
                scrollTo(0, 0);
            }

            // Rebuilds the viewport rectangle from the current scroll and measured size. The
            // following scrollTo re-clamps it and refreshes the tabs' layer types.
            if (isRtl == true) {
                visibleRect.right = getScrollX();
                visibleRect.top = 0;
                visibleRect.left = visibleRect.right - getMeasuredWidth();
                visibleRect.bottom = visibleRect.top + getMeasuredHeight();
            } else {
                visibleRect.left = getScrollX();
                visibleRect.top = 0;
                visibleRect.right = visibleRect.left + getMeasuredWidth();
                visibleRect.bottom = visibleRect.top + getMeasuredHeight();
            }

            scrollTo(getScrollX(), 0);
        }

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the width offered by the parent as this view's minimum width.
        setMinimumWidth(MeasureSpec.getSize(widthMeasureSpec));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            // Re-evaluates the add button whenever the window regains focus.
            updateAddTabEnabled();
        }

        super.onWindowFocusChanged(hasWindowFocus);
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tabs forward their touches here, so gestures on tabs and on empty strip space share one
        // detector. Its result is returned even though super still sees the event.
        boolean handled = gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return handled;
    }

    @Override
    public void scrollTo(int x, int y) {

        // LTR range is [0, max(contentWidth - width, 0)], and RTL range is [min(-contentWidth,
        // -width), -width]. For example, contentWidth 1000 with a 400 px viewport allows 0..600 in
        // LTR, so scrollTo(700) lands on 600. In RTL it allows -1000..-400.
        int minScrollX = 0;
        int maxScrollX = 0;

        if (isRtl) {
            minScrollX = Math.min(-contentWidth, -visibleRect.width());
            maxScrollX = -visibleRect.width();
        } else {
            minScrollX = 0;
            maxScrollX = Math.max(contentWidth - visibleRect.width(), 0);
        }

        x = RangeUtil.clamp(x, minScrollX, maxScrollX);

        visibleRect.offsetTo(x, y);

        // for performance
        float left = x - 500;    // extra 500px
        // Tabs whose left or right edge lies within 500 px beyond either side of the viewport get
        // a hardware layer, and the rest get none. findDropIndex only considers tabs that hold a
        // hardware layer.
        float right = visibleRect.right + 500;

        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            float tabLeft = tab.getX();
            float tabRight = tabLeft + tab.getMeasuredWidth();

            if ((tabLeft > left && tabLeft < right)
                || (tabRight > left && tabRight < right)) {
                if (Build.VERSION.SDK_INT >= 14) {
                    tab.setLayerType(LAYER_TYPE_HARDWARE, null);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 14) {
                    tab.setLayerType(LAYER_TYPE_NONE, null);
                }
            }
        }
        super.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int scrollX, int scrollY) {
        // Unlike scrollTo, an out-of-range step is dropped rather than clamped. In LTR with the
        // range 0..600, scrollBy(20) from 590 does nothing, so drag auto-scroll can stop up to 19
        // px short of the end.
        int tmp = getScrollX() + scrollX;
        if ((isRtl && tmp >= -contentWidth && tmp <= -visibleRect.width())
            || (!isRtl && tmp >= 0 && tmp <= contentWidth - visibleRect.width())) {
            super.scrollBy(scrollX, scrollY);
        }
    }

    /**
     * Handler message codes. release removes codes 0 through MSG_RENAME_SHEET, so the codes must
     * stay contiguous from 0.
     */
    private static final int MSG_DRAG_SCROLL_LEFT = 0;
    private static final int MSG_DRAG_SCROLL_RIGHT = 1;
    private static final int MSG_SEND_SHEET_COMMAND = 2;
    private static final int MSG_REFRESH_SHEETS = 3;
    private static final int MSG_UPDATE_TOOLBAR = 4;

    private static final int MSG_SINGLE_TAP = 5;		// touch single
    private static final int MSG_SCROLL_END = 6;		// scroll
    private static final int MSG_RENAME_SHEET = 7;		// rename sheet, double touch

    /**
     * Runs the tab drag started in onLongPress. The dragged tab arrives as the event's local
     * state, and events without it are ignored. Start gathers the selected tabs beside the dragged
     * one into one block, location events move the block and reorder the tabs beneath it, and drop
     * or exit commits the order through finishDrag.
     */
    public final void handleDragEvent(DragEvent event) {

        switch (event.getAction()) {
        default:
            break;

        case DragEvent.ACTION_DRAG_STARTED: {
                isDragging = true;
                View draggedTab = (View) event.getLocalState();
                if (draggedTab == null)
                    return;

                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                int dragX = (int) event.getX();
                int index = tabButtons.indexOf(draggedTab);
                int length = tabButtons.size();

                // The group width starts with the dragged tab minus padding. Each other selected
                // tab then adds its width step.
                int width = draggedTab.getWidth() - tabPadding;
                int tabIdx = index + 1;

                // step 1: move right to left
                for (int i = index + 1; i < length; i++) {
                    // tabIdx is the next slot right after the block. A selected tab found further
                    // right is pulled into that slot. For example, with A B* C D* and B dragged, D
                    // moves to index 2, giving A B D C.
                    TabButton tab = tabButtons.get(i);
                    if (tab.isSelected()) {
                        if (tabIdx++ != i) {
                            tabButtons.remove(i);
                            tabButtons.add(tabIdx - 1, tab);
                        }
                        width += (tab.getComputedWidth() - tabOverlap); // delta
                    }
                }

                tabIdx = index - 1;
                // step 2: move left to right

                for (int i = index - 1; i >= 0; i--) {

                    // Mirror pass: selected tabs to the left are pulled into the slot just before
                    // the block.
                    TabButton tab = tabButtons.get(i);
                    if (tab.isSelected()) {
                        if (tabIdx-- != i) {
                            tabButtons.remove(i);
                            tabButtons.add(tabIdx + 1, tab);
                        }
                        width += (tab.getComputedWidth() - tabOverlap); // delta
                    }
                }

                // dragSlot and selectedTabs are rebuilt by the layout pass below.
                int lastRight = width;
                dragOffset = lastRight;
                dragSlot = -1;
                selectedTabs.clear();

                int tabLeft = 0;

                // Re-lays out every visible tab from the new order. Selected tabs are faded to
                // 0.7, raised and animated into place, and the first one records dragFromIndex and
                // dragSlot. Moved unselected tabs animate with a listener that flags them as
                // animating.
                for (int i = 0; i < length; i++) {
                    TabButton tab = tabButtons.get(i);

                    if (tab.getVisibility() == View.VISIBLE) {
                        {

                            // Positions are compared in LTR terms by negating RTL x values. A
                            // tab's RTL x is the negative of its right edge.
                            float oldX = isRtl ? -tab.getX() : tab.getX();
                            float newX = isRtl ? -(tabLeft + tab.getComputedWidth()) : tabLeft;

                            if (oldX != newX) {
                                if (tab.isSelected()) {
                                    selectedTabs.add(tab);
                                    if (dragSlot == -1) {
                                        dragFromIndex = i;
                                        dragSlot = (int) newX;
                                    } else if (isRtl) {
                                        dragSlot = (int) newX;
                                    }
                                    tab.setAlpha(0.7F);
                                    tab.bringToFront();
                                    tab.animate().setDuration(150).x(newX);
                                } else {
                                    tab.animate().setDuration(150).x(newX).setListener(new TabButtonAnimatorListener(tab));
                                }
                            } else if (tab.isSelected()) {
                                selectedTabs.add(tab);
                                if (dragSlot == -1) {
                                    dragFromIndex = i;
                                    dragSlot = (int) newX;
                                } else if (isRtl) {
                                    dragSlot = (int) newX;
                                }
                                tab.setAlpha(0.7F);
                                tab.bringToFront();
                                tab.animate().setDuration(150).x(newX);
                            } else {
                                tab.setX(newX);
                            }
                        }

                        tabLeft += (tab.getComputedWidth() - tabOverlap); // delta
                    }
                }
                // Grab offset: the finger's content x minus the group's slot, so the group keeps
                // its position relative to the finger while it moves.
                dragStartX = dragX + getScrollX() - dragSlot;
            }
            break;

        case DragEvent.ACTION_DRAG_ENTERED: {
            }
            break;

        case DragEvent.ACTION_DRAG_LOCATION: {
                // If an exit cleared isDragging, the faded, raised look is reapplied to the group
                // when the drag comes back.
                View draggedTab = (View) event.getLocalState();
                if (draggedTab == null)
                    return;

                int dragX = (int) event.getX();
                if (isDragging == false) {
                    DebugLog2.debug("HclTab", "selectSheetTabWhenStartDrag");
                    int selCount = selectedTabs.size();
                    for (int i = 0; i < selCount; i++) {
                        TabButton tab = selectedTabs.get(i);

                        if (tab.getVisibility() == View.VISIBLE) {
                            if (tab.isSelected()) {
                                tab.setAlpha(0.7F);
                                tab.bringToFront();
                            }
                        }
                    }
                    isDragging = true;
                }

                int tabLeft;
                int count = selectedTabs.size();
                int scrollX = getScrollX();

                // The group's left edge follows the finger and is clamped to the viewport. With
                // scroll x 0, a 400 px viewport, dragOffset 150 and tabPadding 14, it ranges from
                // 0 to 236.
                tabLeft = dragX + scrollX - dragStartX;
                tabLeft = tabLeft - scrollX < 0 ?
                        scrollX :
                        tabLeft;
                tabLeft = tabLeft - scrollX > visibleRect.width() - dragOffset - tabPadding ?
                        scrollX + visibleRect.width() - dragOffset - tabPadding :
                        tabLeft;

                // Places the group's tabs side by side from that edge. RTL walks the list
                // backwards, so the last tab in list order sits leftmost.
                for (int i = isRtl ? count - 1 : 0;
                     isRtl ?
                     i >= 0 :
                     i < count;
                     i += isRtl ? -1 : 1) {
                    TabButton tab = selectedTabs.get(i);
                    tab.setX(tabLeft);
                    tabLeft += (tab.getComputedWidth() - tabOverlap);
                }
                // put callback anyway

                scrollHandler.removeMessages(MSG_DRAG_SCROLL_RIGHT);
                // Each location event cancels the previous auto-scroll loop. Within 100 px of an
                // edge (edgeOffset is subtracted first in LTR), the strip scrolls 20 px and
                // re-posts itself every 33 ms until the next event or finishDrag removes it.
                scrollHandler.removeMessages(MSG_DRAG_SCROLL_LEFT);

                float tmpX = dragX;
                int edge = HclTabView.this.edgeOffset * (isRtl ? 0 : 1);

                if (tmpX - edge > getWidth() - 100) {
                    scrollBy(20, 0);
                    Message message =
                            scrollHandler.obtainMessage(MSG_DRAG_SCROLL_RIGHT, dragX, 0, draggedTab);
                    scrollHandler.sendMessageDelayed(message, 33);

                } else if (tmpX - edge < 100) {
                    scrollBy(-20, 0);
                    Message message =
                            scrollHandler.obtainMessage(MSG_DRAG_SCROLL_LEFT, dragX, 0, draggedTab);
                    scrollHandler.sendMessageDelayed(message, 33);
                }

                // Reorders the unselected tabs around the group's new position.
                moveDraggedTabs(dragX);
            }
            break;

        case DragEvent.ACTION_DROP: {
                // callback to reorder
                View tab = (View) event.getLocalState();
                if (tab == null)
                    return;

                event.getX();
                // A drop commits the current local order as a sheet move.
                finishDrag();
            }
            break;

        case DragEvent.ACTION_DRAG_EXITED: {
                isDragging = false;
                View tab = (View) event.getLocalState();
                if (tab == null)
                    return;
                event.getX();
                int beginColIdx = 0;

                // Leaving the strip snaps the selected tabs back to the slots of their current
                // order and also commits that order.
                activationMode = 2;
                int left = 0;
                for (int i = beginColIdx, size = tabButtons.size(); i < size; i++) {
                    TabButton tmp = tabButtons.get(i);
                    if (tmp.isSelected()) {
                        if (isRtl) {
                            tmp.setX(-(left + tmp.getComputedWidth()));
                        } else
                            tmp.setX(left);
                    }
                    if (tmp.getVisibility() == View.VISIBLE) {
                        left += (tmp.getComputedWidth() - tabOverlap);
                    }
                }
                finishDrag();

            }
            break;

        case DragEvent.ACTION_DRAG_ENDED:
            break;
        }
    }

    public final void release() {
        if (scrollHandler != null) {
            // Must be the last call on the strip: afterwards the handler and the tab lists are
            // null, so methods that use them would fail.
            for (int i = 0; i <= MSG_RENAME_SHEET; i++) {
                scrollHandler.removeMessages(i);
            }
            scrollHandler = null;
        }

        if (tabButtons != null) {
            tabButtons.clear();
            tabButtons = null;
        }
        if (selectedTabs != null) {
            selectedTabs.clear();
            selectedTabs = null;
        }
        if (tabSnapshot != null) {
            tabSnapshot.clear();
            tabSnapshot = null;
        }

        activeSheetIndex = 0;
        dragOffset = 0;
        dragStartX = 0;
        dragFromIndex = -1;
        pendingIndex = 0;
        focusedTabIndex = 0;
        activationMode = 0;
        dragSlot = -1;
        nativePointer = 0;

        context = null;
        hclView = null;
        addTabButton = null;
        contextMenuListener = null;
        app = null;
        doc = null;
    }

    public final void scrollTabs(float diffX) {

        // A same-direction fling has its velocity reset so that a later fling does not add to it.
        // Any running fling is aborted before the finger's distance is applied.
        if (Math.signum(flingVelocity) == Math.signum(diffX)) {
            flingVelocity = 0;
        }
        if (scroller.isFinished()) {
            doScroll((int) diffX);
        } else {
            stopFling();
            doScroll((int) diffX);
        }
    }

    private boolean doScroll(int dx) {

        DebugLog2.debug("HclTab", "doScroll" + dx);
        // Positive dx scrolls toward higher x. Clamping happens inside scrollTo.
        scrollTo(getScrollX() + dx, 0);

        // awakenScrollBars returns false when it schedules no redraw, in which case an invalidate
        // is forced.
        if (!awakenScrollBars()) {
            super.invalidate();
        }

        // Debounced: each step pushes MSG_SCROLL_END 200 ms further out, so isScrolling stays true
        // until 200 ms after the last step.
        isScrolling = true;
        scrollHandler.removeMessages(MSG_SCROLL_END);
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_END, 200);

        super.postInvalidate();

        return true;
    }

    public final void bringAllTabsToFront() {

        // Raising from last to first leaves index 0 on top, so in overlapping areas each tab
        // covers the one after it. The add button is not raised and ends up below the tabs.
        for (int i = tabButtons.size() - 1; i >= 0; i--) {
            tabButtons.get(i).bringToFront();
        }
    }

    public final void attachView(HclView view) {
        float tempDensity;
        setHclView(view);
        tempDensity = AndroidUtils.getScaleFactor(context);

        // The large layout ignores the device scale factor and uses a density of 1.
        if (hclView.mHclLayout.largeLayout == true)
            tempDensity = 1.0f;

        // tabPadding is 14 dp scaled. For example, a scale factor of 2 gives 28 dp, and the normal
        // layout's overlap is half of that padding.
        tabPadding = AndroidUtils.dpToPxRounded(context, 14 * tempDensity);

        // Only a scale factor of exactly 1.3 gets the larger text size.
        if (AndroidUtils.getScaleFactor(context) == 1.3f) {
            tabTextSize = AndroidUtils.dpToPx(context, 18);
        }else{
            tabTextSize = AndroidUtils.dpToPx(context, 13);
        }

        if (hclView.mHclLayout.largeLayout == true) {
            tabOverlap = 0;
            tabHeight = AndroidUtils.dpToPxRounded(context, HclViewLayout.tabBarHeight * tempDensity);
            minTabWidth = AndroidUtils.dpToPxRounded(context, 120 * tempDensity);
            addButtonWidth = AndroidUtils.dpToPxRounded(context, 68 * tempDensity);
        } else {
            tabOverlap = tabPadding / 2;
            tabHeight = AndroidUtils.dpToPxRounded(context, HclViewLayout.tabBarHeight * tempDensity);
            minTabWidth = AndroidUtils.dpToPxRounded(context, 114 * tempDensity);
            addButtonWidth = AndroidUtils.dpToPxRounded(context, 60 * tempDensity);
        }

        edgeOffset = AndroidUtils.dpToPxRounded(context, 64 * tempDensity);
        strokeWidth = AndroidUtils.dpToPxRounded(context, 1 * tempDensity);
        edgeInset = AndroidUtils.dpToPxRounded(context, 2 * tempDensity);
        cornerRadius = AndroidUtils.dpToPxRounded(context, 5 * tempDensity);
        slantOffset = AndroidUtils.dpToPxRounded(context, 7 * tempDensity);

        // Resets the scroll and viewport before any tabs exist.
        scrollTo(0, 0);

        // setNativePointer ignores this value if a pointer was already set. The queued refresh
        // syncs with native, and its handler then clears the document's modified flag.
        setNativePointer(app.getNativePoint());
        scrollHandler.removeMessages(MSG_REFRESH_SHEETS);
        Message msg = new Message();
        msg.what = MSG_REFRESH_SHEETS;
        msg.obj = true;
        scrollHandler.sendMessage(msg);
    }

    public final void updateAddTabEnabled() {

        // Enabled only when the view is missing or opened, the strip is enabled, and the app
        // reports its fixed action id as enabled.
        boolean enabled = (hclView == null || hclView.isOpened())
            && isEnabled;
        setEnabledAddTab(enabled ?
                         app.isActionEnabled(53769) :
                         enabled);
    }

    public final void selectTab(View tab, boolean forced) {
        // Ignored while Ctrl or Shift is held, because those modifiers drive multi-selection in
        // onSingleTapUp.
        if (hclView.isOnCtrl() || hclView.isOnShift()) {
            return;
        }

        // A non-forced call that finds the toggle false only re-arms it. The call after that goes
        // through and disarms it again.
        if (!forced) {
            if (tapToggleEnabled == false) {
                tapToggleEnabled = !tapToggleEnabled;
                return;
            }

            tapToggleEnabled = !tapToggleEnabled;
        }

        // indexOf gives -1 for a tab that is not in the list, and that value is stored as the
        // focused index.
        int index = tabButtons.indexOf(tab);
        focusedTabIndex = index;

        // context menu
        if (contextMenuListener != null) {
            contextMenuListener.onTabContextMenu(tab);
        }
    }

    public final void selectFocusedTab() {
        // Assumes focusedTabIndex is a valid index. It is 0 until selectTab sets it.
        selectTab(tabButtons.get(focusedTabIndex), true);
    }

    public final boolean hasMultipleSelected() {
        int selected = 0;
        // Stops at the second selected tab, so the result is true for two or more.
        for (TabButton tab : tabButtons) {
            if (tab.isSelected()) {
                selected++;
            }

            // found 2 selected, no need any more
            if (selected > 1) {
                return true;
            }
        }

        return false;
    }

    public final class SheetTabsInfo {
        public int selectedCount = 0;
        public int visibleCount = 0;
        public int totalCount = 0;
    }

    public SheetTabsInfo getSheetTabsInfo() {
        SheetTabsInfo info = new SheetTabsInfo();
        // Hidden tabs that are selected count toward selectedCount but not toward visibleCount.
        info.totalCount = tabButtons.size();

        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            if (tab.isSelected()) {
                ++info.selectedCount;
            }

            if (tab.getVisibility() == View.VISIBLE) {
                ++info.visibleCount;
            }
        }

        return info;
    }

    private int getSheetColor(int index) {
        // Native returns red, green and blue at indices 0 to 2, and the color is built fully
        // opaque.
        int[] color = nativeGetSheetColor(nativePointer, index, false);
        return Color.rgb(color[0], color[1], color[2]);
    }

    public int getCurrentSheetColor() {
        if (tabButtons == null) {
            // -1 is the same int as opaque white, so a caller cannot tell this sentinel from a
            // white tab.
            return -1;
        }

        if (activeSheetIndex < 0) {
            return -1;
        }

        return tabButtons.get(activeSheetIndex).getColor();
    }

    public void setHclApp(HclApp app) {
        this.app = app;
    }

    public void setDoc(HclDoc doc) {
        this.doc = doc;
    }

    public void setActivityTouchDown(boolean down) {
        // Releasing after a recorded activity touch-down re-arms the tap toggle.
        if (!down && isActivityTouchDown)
            tapToggleEnabled = true;

        this.isActivityTouchDown = down;
    }

    public void setOnShowContextMenuListener(TabContextMenuListener listener) {
        contextMenuListener = listener;
    }

    public void setSheetGroupMode(boolean enable) {
        if (enable) {
            // Entering group mode selects the active tab with native sync and refreshes the
            // toolbar. Leaving it keeps all current selections.
            tabButtons.get(activeSheetIndex).setSelected(true, true);
            scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
            scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);
        }
        sheetGroupMode = enable;
    }

    public void setEnabledAll(boolean enabled) {
        isEnabled = enabled;
    }

    public void setEnabledAddTab(boolean enabled) {
        // An alpha of 80 out of 255 dims the icon while the button is disabled.
        if (enabled) {
            addTabButton.setEnabled(enabled);
            addTabButton.getDrawable().setAlpha(255);
        } else {
            addTabButton.setEnabled(enabled);
            addTabButton.getDrawable().setAlpha(80);
        }
    }

    public void setActiveSheet(CharSequence text) {
        if (!hclView.isOpened() || !isEnabled) return;
        // The first tab with equal text wins. A tab cut off on either side is scrolled to its
        // layout left.
        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            if (tab.getText().equals(text)) {
                activateSheet(i, true, true);
                if (isTabOffScreen(tab)) {
                    scrollTo(tab.getLeft(), 0);
                }
                break;
            }
        }
    }

    public void setActiveCurrentSheet() {
        if (nativePointer == 0) {
            return;
        }
        // Pushes the cached active index to native with send true and onLoaded false. Does nothing
        // before attach.
        nativeSetActiveSheet(nativePointer, activeSheetIndex, true, false);
    }

    public void setRButtonDown() {
        isRightButtonDown = true;
    }

    public void setSelectedSheet(int index, boolean on) {
        // Negative indices and a missing handle are ignored.
        if (nativePointer == 0 || index < 0) return;
        nativeSetSelectedSheet(nativePointer, index, on);
    }

    public ArrayList<String> getSheetNamesExceptInvisibility() {
        ArrayList<String> names = new ArrayList<String> ();
        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            if (tab.getVisibility() == View.VISIBLE) {
                names.add(tab.getText().toString());
            }
        }
        return names;
    }

    public int getActiveSheetPosition() {
        int activeIndex = nativeGetActiveSheetIndex(nativePointer);
        // Converts the native index into a position among visible tabs by subtracting hidden tabs
        // in front of it. For example, native index 4 with tabs 1 and 3 hidden gives position 2.
        for (int j = activeIndex - 1; j >= 0; j--) {
            if (tabButtons.get(j).getVisibility() == View.GONE)
                activeIndex--;
        }
        return activeIndex;
    }

    public final boolean showSheet(int index) {
        // Passes the index straight to native without checking it.
        return nativeShowSheet(nativePointer, index);
    }

    public final void activateSheet(int index, boolean send, boolean active) {
        // Expects index to be a valid tab index. Local state changes first, then native is updated
        // when requested, and finally the view switches to the new sheet.
        tapToggleEnabled = true;

        int tabCount = tabButtons.size();
        // The old active tab stays selected only when the new tab is already part of the
        // selection. Otherwise it is deselected locally without a native call.
        if (activeSheetIndex < tabCount) {

            TabButton oldTab = tabButtons.get(activeSheetIndex);
            TabButton newTab = tabButtons.get(index);
            if (newTab.isSelected()) {
                oldTab.setActiveSheet(false);
            } else {
                oldTab.setActiveSheet(false);
                oldTab.setSelected(false, false);
            }

            // Stores the view's current offset in the old tab's tag, which is later cast to Point
            // when that sheet becomes active again.
            oldTab.setTag(hclView.getOffset());
        }

        activeSheetIndex = index;

        TabButton newTab = tabButtons.get(activeSheetIndex);
        newTab.setActiveSheet(true);
        // The new tab's selection is pushed to native only in group mode.
        newTab.setSelected(true, sheetGroupMode);
        newTab.bringToFront();
        hclView.flushInput();

        // Native is called only when asked and when its active index differs. If it refuses, a
        // full synced refresh rebuilds the tabs and the view update below is skipped. That refresh
        // activates with active false, so it cannot loop back here.
        if (active && nativeGetActiveSheetIndex(nativePointer) != index) {
            activationMode = 1;

            if (!nativeSetActiveSheet(nativePointer, index, send, false)) {
                refreshSheets(true);
                return;
            } else {
                refreshSelectedStates();
            }
        }

        // Restores the offset saved in this tab's tag when it was last left. A tab freshly synced
        // by updateTabButtons holds Point(0, 0).
        Point sheetTag = (Point) newTab.getTag();
        hclView.updateSheet(sheetTag, false);
    }

    public final void sendSheetCommand(int index, boolean force_activation) {
        // Runs the app action with the fixed id. The force-activation flag is 1 or 0, and the
        // target is either the tab count, meaning the end, or the current document index of the
        // sheet named at that position in tabSnapshot. A negative index executes nothing, but the
        // action is still released.
        HclAppAction action = app.createAction(53623);
        HncParameterSet paramSet = new HncParameterSet(action.getSetId());

        if (force_activation) {
            paramSet.setUInt(16385, 9, 1);
        } else {
            paramSet.setUInt(16385, 9, 0);
        }

        if (index >= tabButtons.size()) {
            paramSet.setUInt(16386, 9, tabButtons.size());
            action.execute(paramSet);
        } else if (index >= 0) {
            // Positions refer to the order before the drag, so the name is read from the snapshot
            // rather than from the reordered tabButtons.
            String activeSheetName = tabSnapshot.get(index).getText().toString();
            paramSet.setUInt(16386, 9,
                             doc.nativeGetSheetIndex(doc.handle, activeSheetName));
            action.execute(paramSet);
        }

        action.release();
    }

    /**
     * Uses layout left and right, not the translation x that setX changes.
     */
    private boolean isTabOffScreen(TabButton tab) {
        // 스크롤 된 위치가 탭 시작 위치보다 오른쪽에 있거나(왼쪽에 잘린 탭),
        // 탭 시작 위치로부터 length 만큼 더한 위치가 화면의 오른쪽 끝보다 더 크면(오른쪽에 잘린 탭) true
        return getScrollX() > tab.getLeft() ||
               getScrollX() + getWidth() < tab.getRight();
    }

    // 주어진 x 좌표에 해당하는 드롭 위치의 index를 리턴.
    private int findDropIndex(int dragX) {
        // Compares the group's left edge (dragX) and right edge (dragX plus dragOffset) with the
        // centers of candidate tabs and returns an insertion index, or -1 when no tab decides.
        // moveDraggedTabs then keeps the current order.
        int length = tabButtons.size();
        for (int i = 0; i < length; i++) {
            TabButton tab = tabButtons.get(i);
            // Skips the dragged tabs, tabs still animating and hidden tabs.
            if (tab.isSelected() || tab.playingAnimation || tab.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Only tabs near the viewport hold a hardware layer after scrollTo, which limits the
            // search to them.
            if (tab.getLayerType() != LAYER_TYPE_HARDWARE) {
                continue;
            }

            int left = (int) tab.getX();
            int width = tab.getWidth();
            int center = (int) (left + width / 2);
            int right = left + width;

            // For example, a tab at x 200 with width 120 has its center at 260. With an overlap of
            // 7, dragX 230 gives 237, which lies in [200, 260), so the group goes before this tab,
            // or after it in RTL.
            boolean flag = (dragX + tabOverlap) < center;

            // The extra clause also accepts an edge left of center on the first tab (the last in
            // RTL) even when it is left of that tab.
            if (((dragX + tabOverlap) >= left && flag) || (flag && (isRtl && i == length - 1 || !isRtl && i == 0))) {
                return isRtl ? i + 1 : i;
            } else if ((dragX + dragOffset) >= center && (dragX + dragOffset) < right || (dragX + dragOffset) >= center && (isRtl && i == 0 || !isRtl && i == length - 1)) {
                return isRtl ? i : i + 1;
            }
        }

        return -1;
    }

    // Returns the nearest visible tab position from the active sheet.
    private int getNextPos() {
        // If the active index is at or past the last tab, it searches backward from the end, and
        // otherwise forward from the active tab. Returns 0 when no tab is visible.
        int length = tabButtons.size() - 1;
        if (activeSheetIndex >= length) {
            for (int i = length; i >= 0; --i) {
                TabButton tab = tabButtons.get(i);
                if (tab.getVisibility() == VISIBLE) {
                    return i;
                }
            }
        } else {
            for (int i = activeSheetIndex; i < tabButtons.size(); ++i) {
                TabButton tab = tabButtons.get(i);
                if (tab.getVisibility() == VISIBLE) {
                    return i;
                }
            }
        }

        return 0;
    }

    public class TabButton extends TextView {
        /**
         * Own selection flag. isSelected is overridden to return it, and View's selected state is
         * left alone.
         */
        private boolean selected = false;
        boolean active = false;
        private boolean rightClickPending = false;
        boolean playingAnimation = false;
        private boolean hidden = false;
        /**
         * Cached natural width, -1 until first measured.
         */
        private int computedWidth = -1;
        /**
         * Last motion or hover action seen, which onDraw uses to choose the pressed or hover fill.
         */
        private int status = MotionEvent.ACTION_UP;
        private int color = ColorPalette2.colorGray220;
        /**
         * Opacity applied only to the text and fill colors through applyAlpha, not to the view
         * itself.
         */
        private float alpha = 1.0F;

        private Path shapePath = new Path();
        private Rect tabBounds = new Rect();    // Work Rect
        /**
         * One paint and one path are reused across draws.
         */
        private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);    // Work Paint

        public TabButton(Context context) {
            super(context);

            // default tab size
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            setTextColor(ColorPalette2.colorGray600);
            // Reads the metrics set in attachView and hclView's layout, so tabs can only be built
            // after attach. The large layout caps the width at the minimum width and ellipsizes
            // one line.
            setMinimumWidth(minTabWidth);
            setPadding(tabPadding, 0, tabPadding, 0);

            if (hclView.mHclLayout.largeLayout == true) {
                setMaxWidth((int) (minTabWidth));
                setMaxLines(1);
                setEllipsize(TextUtils.TruncateAt.END);
            }

            selected = false;
        }

        public void setStatus(int status) {
            this.status = status;
            invalidate();
        }

        public void setHidden(boolean isHidden) {
            hidden = true;
        }

        public boolean getHidden() {
            return hidden;
        }

        private void measureTabWidth() {
            // An unspecified width yields the natural text width plus padding, at least
            // minTabWidth and capped by maxWidth in the large layout. The height is at most
            // tabHeight.
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.AT_MOST));

            computedWidth = getMeasuredWidth();
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            // Re-measures so the cached width follows a renamed sheet. The next layout pass then
            // uses the new width step.
            super.setText(text, type);
            measureTabWidth();
        }

        @Override
        public void setAlpha(float opacity) {
            // Overrides View.setAlpha: the view's own alpha is left untouched, and only the text
            // color is recomputed here. The fill picks up the new opacity on the next draw.
            alpha = opacity;
            updateTextColor();
        }

        public int getComputedWidth() {
            // Measures lazily the first time the width is needed.
            if (computedWidth == -1) {
                measureTabWidth();
            }

            return computedWidth;
        }

        public void setPlayingAnimation(boolean playingAnimation) {
            this.playingAnimation = playingAnimation;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void setActiveSheet(boolean active) {
            this.active = active;

            updateTextColor();
            invalidate();
        }

        public void setSelected(boolean selected, boolean isGruopSelected) {
            this.selected = selected;

            if (isGruopSelected) {
                // With the group flag, the change is mirrored to native using this tab's current
                // index. A tab that is not in the list skips the native call.
                int idx = tabButtons.indexOf(this);
                if (idx >= 0) {
                    setSelectedSheet(idx, selected);
                }
            }

            updateTextColor();
            invalidate();
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        private void updateTextColor() {
            int textColor = 0;

            // Selected tabs of an opened document and the active tab get bold accent text. Other
            // tabs choose between two grays from their fill's weighted brightness.
            if ((hclView.isOpened() && selected) || active) {
                if (hclView.mHclLayout.largeLayout == true) {
                    textColor = ColorPalette2.colorBlueLight;
                }else{
                    textColor = ColorPalette2.colorWhite;
                }

                setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            } else {
                setPaintFlags(getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);

                // For example, rgb(200, 0, 0) gives 200 × 299 / 1000 = 59, which is not above 180,
                // so it gets colorGray090. Fills above 180 get colorGray600.
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // 0=>black, 255=>white
                int relativeLuminance = (r * 299 + g * 587 + b * 114) / 1000;
                if (relativeLuminance > 180) {
                    textColor = ColorPalette2.colorGray600;
                }else{
                    textColor = ColorPalette2.colorGray090;
                }
            }

            // 읽기 모드일 때는 글자 색을 dim 처리함
            if (!hclView.isOpened()) {
                // Any computed color is dimmed while the document is not opened.
                textColor = DrawUtils.dimColor(textColor, true);
            }

            textColor = applyAlpha(textColor);

            setTextColor(textColor);
        }

        private int applyAlpha(int color) {
            // Leaves the color untouched at full opacity. Otherwise the color's own alpha byte is
            // replaced, so 0.7 gives 255 × 0.7 = 178.5, truncated to 178.
            if (alpha >= 1.0f) {
                return color;
            }

            // leave alpha value only as specified value
            color = color & 0x00ffffff;
            color = (int) (255 * alpha) << 24 | color;

            return color;
        }

        @Override
        public void bringToFront() {
            // Invalidates so the tab repaints over its neighbors right away.
            super.bringToFront();
            invalidate();
        }

        @Override
        public boolean onHoverEvent(MotionEvent event) {
            // Stores the hover action, so onDraw picks the hover fill on enter or move and falls
            // back to the normal fill on exit.
            status = event.getAction();
            invalidate();
            return super.onHoverEvent(event);
        }

        @Override
        public void onHoverChanged(boolean hovered) {
            setHovered(hovered);
            super.onHoverChanged(hovered);
            invalidate();
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent ev) {
            // A secondary-button motion after setRButtonDown activates this tab and opens its
            // context menu once. Native is told to switch only when fewer than two tabs are
            // selected.
            if (isRightButtonDown &&
                ev.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                int tabIndex = tabButtons.indexOf(this);
                if (tabIndex < 0) {
                    return super.dispatchGenericMotionEvent(ev);
                }

                activateSheet(tabIndex, !hasMultipleSelected(), true);
                selectTab(this, true);
                isRightButtonDown = false;
            }

            return super.dispatchGenericMotionEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // In reading mode
            if (!hclView.isOpened() || !isEnabled) {
                // In reading mode or when disabled, the tab behaves as a plain text view and
                // gestures are not forwarded.
                return super.onTouchEvent(event);
            }

            int action = event.getAction();
            status = action;

            // A mouse secondary-button press activates and opens the menu, then consumes the
            // event. rightClickPending blocks repeats until the next ACTION_UP.
            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                if (!rightClickPending &&
                    action == MotionEvent.ACTION_DOWN &&
                    event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    rightClickPending = true;
                    int tabIndex = tabButtons.indexOf(this);
                    if (tabIndex < 0) {
                        return true;
                    }

                    activateSheet(tabIndex, !hasMultipleSelected(), true);
                    selectTab(this, true);

                    return true;
                }

                // Every other mouse touch marks isStylusTouch, which makes the deferred single tap
                // skip the context menu.
                isStylusTouch = true;
            } else {
                isStylusTouch = false;
            }

            if (action == MotionEvent.ACTION_UP) {
                rightClickPending = false;
            } else if (action == MotionEvent.ACTION_DOWN) {
                // A new press stops any running fling.
                stopFling();
                if (isActivityTouchDown) {
                    isActivityTouchDown = false;
                }
            }

            // pressedTab must be set before forwarding, because every gesture callback acts on it.
            tabGestureListener.pressedTab = this;
            HclTabView.this.onTouchEvent(event);

            invalidate();

            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt only when the canvas width differs from the cached bounds. The
            // bounds start empty, so the first draw always builds it.
            boolean isSizeChanged = true;

            // about edge, drawing tab bound
            if (tabBounds.width() == canvas.getWidth()) {
                isSizeChanged = false;
            } else {
                canvas.getClipBounds(tabBounds);
                isSizeChanged = true;
            }
            // Border first, as a stroke along the tab shape.
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeWidth(strokeWidth);

            // drawing normal tab border, fill color
            if (hclView.isOpened() && color == ColorPalette2.colorGray300) {
                // A tab whose color equals the normal border color gets a stronger gray border
                // instead.
                p.setColor(ColorPalette2.colorGray400);
            } else {
                p.setColor(ColorPalette2.colorGray300);
            }

            if (isSizeChanged) {
                setShapePath(hclView.mHclLayout.largeLayout, isRtl);
            }
            canvas.drawPath(shapePath, p);

            p.setStyle(Paint.Style.FILL);

            // 읽기 모드일 경우
            if (!hclView.isOpened()) {
                // The non-active fill here dims the border color still held by the paint, not the
                // tab's own color.
                int color = active ? DrawUtils.dimColor(ColorPalette2.colorBlueLight, true) : DrawUtils.dimColor(p.getColor(), true);
                p.setColor(color);
            }
            // 활성 탭인 경우
            else if (active) {
                if (hclView.mHclLayout.largeLayout == true) {
                    p.setColor(ColorPalette2.colorWhite);
                } else {
                    p.setColor(ColorPalette2.colorBlueLight);
                }
            }
            // 선택된 탭인 경우
            else if (selected) {
                if (hclView.mHclLayout.largeLayout == true) {
                    p.setColor(ColorPalette2.colorBlueSoft);
                } else {
                    p.setColor(ColorPalette2.colorBlueDark);
                }
            }
            // 눌렸거나 이동 중인 경우
            else if (status == MotionEvent.ACTION_DOWN || status == MotionEvent.ACTION_MOVE) {
                p.setColor(ColorPalette2.colorGray250);
            }
            // 마우스가 hover된 경우
            else if (status == MotionEvent.ACTION_HOVER_ENTER || status == MotionEvent.ACTION_HOVER_MOVE || isHovered()) {
                p.setColor(ColorPalette2.colorGray250);
            }
            else {
                p.setColor(color);
            }

            // Applies the drag opacity to whichever fill was chosen.
            p.setColor(applyAlpha(p.getColor()));

            canvas.drawPath(shapePath, p);

            super.onDraw(canvas);
        }

        // recalculate bounds value
        public void setShapePath(boolean isLargeLayout, boolean isRTL) {
            // The normal layout draws a trapezoid: the top spans the full width inside the stroke,
            // and the sides slant down to a bottom inset by tabPadding at each end, with curved
            // corners. For example, bounds 140 px wide with padding 14 and stroke 1 give a top
            // from 1 to 139 and a bottom from 14 to 126.
            int width = tabBounds.width() - tabPadding;
            int stroke = strokeWidth;
            int height = tabHeight;
            int radius = cornerRadius - 1;
            int depth = tabHeight - cornerRadius - stroke;
            int offset = slantOffset;

            shapePath.reset();

            // The large layout draws a rectangle with one curved lower corner, on the right in LTR
            // and mirrored to the left in RTL.
            if (isLargeLayout) {
                if (isRTL) {
                    shapePath.moveTo(tabBounds.width(), 0);
                    shapePath.lineTo(stroke, 0);
                    shapePath.lineTo(stroke, tabBounds.height() / 2 - 20);
                    shapePath.quadTo(stroke, tabBounds.height(), tabBounds.width() / 4,
                                     tabHeight);
                    shapePath.lineTo(tabBounds.width(), tabHeight);
                    shapePath.lineTo(tabBounds.width(), 0);
                } else {
                    shapePath.moveTo(stroke, 0);
                    shapePath.lineTo(tabBounds.width(), 0);
                    shapePath.lineTo(tabBounds.width(), tabBounds.height() / 2 - 20);
                    // tabBounds.width() : right
                    shapePath.quadTo(tabBounds.width(), tabBounds.height(),
                                     tabBounds.width() / 4 + tabBounds.width() / 2, tabHeight);
                    shapePath.lineTo(stroke, tabHeight);
                    shapePath.lineTo(stroke, 0);
                }
            } else {
                shapePath.moveTo(stroke, 0);
                shapePath.lineTo(tabBounds.width() - stroke, 0);                   // p -> q
                shapePath.lineTo(width + offset - stroke, depth);                   // q -> r
                shapePath.quadTo(width + radius, height, width, height);        // r -> s
                shapePath.lineTo(tabPadding, height);                           // s -> t
                shapePath.quadTo(tabPadding - radius, height, tabPadding - offset + stroke, depth); // t -> u
                shapePath.lineTo(stroke, 0);                                        // u -> p
            }
        }

        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            // Accessibility click is refused on tabs, and other actions keep their default
            // handling.
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                return false;
            }

            return super.performAccessibilityAction(action, arguments);
        }
    };

    private void refreshSelectedStates() {
        // Reapplies the selected state without a native call, which refreshes text colors and
        // redraws, then queues a toolbar update.
        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            if (tab.isSelected()) {
                tab.setSelected(true, false);
            }
        }

        scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
        scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);
    }

    public final void refreshSheets(boolean needSync) {
        // Full resync from native. It does nothing before attach, and it stops when native reports
        // no sheets or a negative active index.
        if (nativePointer == 0) {
            return;
        }

        activeSheetIndex = nativeGetActiveSheetIndex(nativePointer);
        int dsSheetCount = nativeGetSheets(nativePointer);

        DebugLog2.info("HclTab", "ActiveIndex:" + activeSheetIndex + " / " + dsSheetCount);

        if (dsSheetCount <= 0 || activeSheetIndex < 0) {
            return;
        }

        // Surplus tabs are removed first, so the update loop only touches indices below the sheet
        // count.
        removeExtraTabs(dsSheetCount);
        updateTabButtons(dsSheetCount);

        tapToggleEnabled = true;

        // Sync activates the tab locally and then tells native with onLoaded true.
        if (needSync) {
            syncActiveSheet();
        }

        bringAllTabsToFront();
        highlightActiveTab();

        TabButton tab = tabButtons.get(activeSheetIndex);

        // fall back to the previous tab when the active tab is not laid out
        if (tab.getLeft() <= 0 && tab.getRight() <= 0) {
            if (activeSheetIndex - 1 >= 0) {
                tab = tabButtons.get(activeSheetIndex - 1);
            }
        }

        // Brings a partly off-screen active tab, or the tab before it, into view by scrolling to
        // its layout left.
        if (tab != null && isTabOffScreen(tab)) {
            scrollTo(tab.getLeft(), 0);
        }
    }

    private void syncActiveSheet() {
        // Passes active false, so native is not asked here. The next line sets the index directly.
        activateSheet(activeSheetIndex, true, false);
        nativeSetActiveSheet(nativePointer, activeSheetIndex, true, true);
    }

    private void highlightActiveTab() {
        TabButton activeTab = tabButtons.get(activeSheetIndex);
        activeTab.setActiveSheet(true);
        activeTab.bringToFront();
        // Requests layout so that new layout params and positions take effect.
        requestLayout();
    }

    private void updateTabButtons(int sheetCount) {
        // Running x of the next visible tab. It grows by each visible tab's width minus the
        // overlap.
        int left = 0;
        for (int index = 0; index < sheetCount; index++) {
            TabButton newTab;
            boolean addTabFlag = false;

            // An existing tab at this index is refreshed in place. A missing one is created, added
            // at the same index, and triggers a toolbar update.
            if (!tabButtons.isEmpty() && index < tabButtons.size()) {
                newTab = tabButtons.get(index);

                String tempName = nativeGetSheetName(nativePointer, index);
                boolean tempHidden = nativeIsHiddenSheets(nativePointer, index);
                int tempColor = getSheetColor(index);
                boolean tempSel = nativeIsSelectedSheet(nativePointer, index);

                int tempVisibility = newTab.getVisibility();

                newTab.setText(tempName);
                newTab.setColor(tempColor);
                newTab.setActiveSheet(false);
                newTab.setSelected(tempSel, false);
                // Resets the saved offset to Point(0, 0), so every refresh forgets per-sheet
                // offsets.
                newTab.setTag(new Point(0, 0));

                if (tempHidden) {
                    newTab.setVisibility(View.GONE);
                } else {
                    newTab.setVisibility(View.VISIBLE);
                }


                // A reused tab that was GONE, is shown again and is marked hidden gets fresh
                // layout params at 0, 0 before setX places it.
                if (tempVisibility == View.GONE
                    && !tempHidden
                    && newTab.getHidden()
                   ) {
                    newTab.setLayoutParams(new HncAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight, 0, 0));
                    newTab.setHidden(false);
                }

                // Reused tabs are placed with setX. For example, widths 120 and 130 with overlap 7
                // put them at 0 and 113 in LTR, or at -120 and -243 in RTL.
                float oldX = newTab.getX();

                if (isRtl) {
                    float newX = -(left + newTab.getComputedWidth());
                    if (oldX != newX) {
                        newTab.setX(newX);
                    }
                } else {
                    float newX = left;
                    if (oldX != newX) {
                        newTab.setX(newX);
                    }
                }
            } else {
                String tempName = nativeGetSheetName(nativePointer, index);
                boolean tempHidden = nativeIsHiddenSheets(nativePointer, index);
                int tempColor = getSheetColor(index);
                boolean tempSel = nativeIsSelectedSheet(nativePointer, index);

                newTab = new TabButton(context);
                newTab.setText(tempName);
                newTab.setColor(tempColor);
                newTab.setSelected(tempSel, false);
                newTab.setTag(new Point(0, 0));

                if (tempHidden) {
                    newTab.setVisibility(View.GONE);
                    newTab.setHidden(tempHidden);
                }

                // New tabs get their position through layout params, with x negated in RTL.
                if (isRtl) {
                    newTab.setLayoutParams(new HncAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight, -left, 0));
                } else {
                    newTab.setLayoutParams(new HncAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tabHeight, left, 0));
                }

                addTabFlag = true;
            }

            if (addTabFlag) {
                tabButtons.add(index, newTab);
                addView(newTab, index);
                scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
                scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);
            }

            // Hidden tabs take no space, and the large layout rebuilds the shape from the tab's
            // current bounds.
            if (newTab.getVisibility() == View.VISIBLE) {
                left += (newTab.getComputedWidth() - tabOverlap);
                if (hclView.mHclLayout.largeLayout == true) {
                    newTab.setShapePath(hclView.mHclLayout.largeLayout, isRtl);
                }
            }
        }

        // The add button sits after the last visible tab and widens the scroll range by its own
        // width. The large layout shifts it 1 dp further.
        contentWidth = left + addButtonWidth;
        int buttonx = isRtl ? -left : left;

        if (hclView.mHclLayout.largeLayout == true) {
            addTabButton.setLayoutParams(
                new HncAbsoluteLayout.LayoutParams(addButtonWidth, tabHeight,
                buttonx + AndroidUtils.dpToPx(context, 1), 0));
        } else {
            addTabButton.setLayoutParams(
                new HncAbsoluteLayout.LayoutParams(addButtonWidth, tabHeight,
                buttonx, 0));
        }
    }

    private void removeExtraTabs(int sheetCount) {
        if (tabButtons.isEmpty()) {
            return;
        }

        if (tabButtons.size() <= sheetCount) {
            return;
        }

        // Removes from the end down to the sheet count, detaching each child view as it goes.
        for (int index = tabButtons.size() - 1; index >= sheetCount; index--) {
            TabButton tab = tabButtons.get(index);
            removeView(tab);

            tabButtons.remove(tab);
        }
    }

    private void moveDraggedTabs(int dragX) {
        // Converts the finger x into the group's left edge in content coordinates before asking
        // for a drop index.
        int index = findDropIndex((int) (float) (dragX + getScrollX() - dragStartX));

        if (index == -1) {
            return;
        }

        int length = tabButtons.size();

        // Moving forward decrements the target, because taking the group out shifts later tabs
        // left. For one tab, A* B C D with drop index 3 becomes B C A D. Moving back, A B C D*
        // with drop index 1 becomes A D B C.
        if (index > dragFromIndex) {
            index--;
            for (int i = length - 1; i >= 0; i--) {
                TabButton tab = tabButtons.get(i);
                if (tab.isSelected()) {
                    tabButtons.remove(tab);
                    tabButtons.add(index, tab);
                }
            }
        } else {
            for (int i = 0; i < length; i++) {
                TabButton tab = tabButtons.get(i);
                if (tab.isSelected()) {
                    tabButtons.remove(tab);
                    tabButtons.add(index, tab);
                }
            }
        }

        // After an actual move, visible unselected tabs animate over 80 ms to slots computed from
        // the new order. Selected tabs still advance the running width, so the others leave room
        // for the group.
        if (index >= 0 && dragFromIndex != index) {
            int width = 0;
            for (int i = 0; i < length; i++) {
                TabButton tab = tabButtons.get(i);
                if (!tab.isSelected()) {
                    if (tab.getVisibility() != View.VISIBLE) {
                        continue;
                    }

                    float oldX = tab.getX();
                    float newX = isRtl ? -(width + tab.getComputedWidth()) : width;
                    if (oldX != newX) {
                        tab.animate().setDuration(80).x(newX).setListener(new TabButtonAnimatorListener(tab));
                        tab.setX(newX);
                    }
                }

                width += (tab.getComputedWidth() - tabOverlap);
            }
        }

        // The new index becomes the group's starting point for the next comparison.
        dragFromIndex = index;
    }

    private void finishDrag() {
        // Stops the auto-scroll loops and restores full opacity and the released look on every
        // selected tab.
        isDragging = false;
        scrollHandler.removeMessages(MSG_DRAG_SCROLL_LEFT);
        scrollHandler.removeMessages(MSG_DRAG_SCROLL_RIGHT);

        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton tab = tabButtons.get(i);
            if (tab.isSelected()) {
                tab.setAlpha(1.0F);
                tab.setStatus(MotionEvent.ACTION_UP);
            }
        }

        // The target is the pre-drag index of the first unselected tab at or after the group, or
        // the tab count when none follows. For example, a snapshot A B C D reordered to B C A D
        // with the group at index 2 finds D, so the target is 3.
        int moveLeftWith = tabButtons.size();
        for (int k = dragFromIndex; k < tabButtons.size(); k++) {
            if (dragFromIndex < 0)
                return;

            TabButton tab = tabButtons.get(k);
            if (!tab.isSelected()) {
                moveLeftWith = tabSnapshot.indexOf(tab);
                break;
            }
        }

        // Sent through the handler with the current Ctrl state as the force-activation flag. The
        // early return above skips both this message and leaving group mode.
        Message msg = new Message();
        msg.what = MSG_SEND_SHEET_COMMAND;
        msg.arg1 = moveLeftWith;
        msg.obj = hclView.isOnCtrl();
        scrollHandler.sendMessage(msg);

        setSheetGroupMode(false);
    }

    final class TabGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The strip that owns this listener. pressedTab is set by the tab before each event is
         * forwarded.
         */
        private HclTabView owner;
        TabButton pressedTab;

        TabGestureListener(HclTabView owner) {
            this.owner = owner;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long press is ignored while the document is closed, while scrolling, or under
            // workbook protection. It also needs a pressed tab, an enabled strip and a paying
            // user.
            if (!hclView.isOpened() || isScrolling || doc.isBookProtectionEnabled())
                return;

            if (pressedTab == null || !isEnabled || !hclView.mHclApp.isPaymentUser()) {
                return;
            }

            // An unselected tab is activated first. An already selected one re-sends the current
            // active sheet and then blocks the UI thread for 100 ms.
            if (!pressedTab.isSelected()) {
                int index = tabButtons.indexOf(pressedTab);

                if (index < 0)
                    return;

                activateSheet(index, true, true);


            } else {
                activationMode = 1;
                nativeSetActiveSheet(nativePointer, activeSheetIndex, true, false);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                }
            }
            // Viewers get the activation but no drag.
            if (hclView.isViewer()) {
                return;
            }
            // Takes the pre-drag order for finishDrag and sendSheetCommand.
            tabSnapshot.clear();
            for (TabButton tab : tabButtons) {
                tabSnapshot.add(tab);
            }
            // Sets the drag data.
            ClipData emptyData = ClipData.newPlainText("HclTab", "HclTab");

            // Passes the tab as local state, which handleDragEvent reads. The no-argument shadow
            // builder has no view, so no shadow image is drawn.
            pressedTab.startDrag(emptyData,
                                 new View.DragShadowBuilder(),
                                 pressedTab,
                                 0);

            super.onLongPress(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Acts only when the second tap lands on the same tab as the recorded single tap. Both
            // tabs' pressed looks are cleared first.
            if (!hclView.isOpened() || pressedTab == null || !isEnabled || !hclView.mHclApp.isPaymentUser())
                return super.onDoubleTap(e);

            pressedTab.setStatus(MotionEvent.ACTION_UP);
            if (lastTouchedTab != null)
                lastTouchedTab.setStatus(MotionEvent.ACTION_UP);

            if (lastTouchedTab != pressedTab) {
                return super.onDoubleTap(e);
            }

            pressedTab.playSoundEffect(SoundEffectConstants.CLICK);

            // Opens the rename dialog through the handler after activating the tab. isTapHandled
            // then cancels the deferred single tap.
            if (!doc.isBookProtectionEnabled() && hclView.mHclApp.isPaymentUser()) {
                int focusIdx = tabButtons.indexOf(pressedTab);
                if (focusIdx != -1) {
                    // Activate target sheet
                    activateSheet(focusIdx, true, true);

                    // Open rename dialog
                    scrollHandler.removeMessages(MSG_RENAME_SHEET);
                    scrollHandler.sendEmptyMessage(MSG_RENAME_SHEET);
                }
            }

            isTapHandled = true;

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are ignored while the document is closed, while the strip is disabled, or
            // without a pressed tab.
            if (!hclView.isOpened() || pressedTab == null || !isEnabled) {
                Log.e("HclTab", "onClickTabView isEnabled = " + isEnabled + "," + (pressedTab == null));
                return super.onSingleTapUp(e);
            }

            pressedTab.setStatus(MotionEvent.ACTION_UP);
            pressedTab.playSoundEffect(SoundEffectConstants.CLICK);

            // move pressed tab to front
            if (!sheetGroupMode && !isScrolling) {
                bringAllTabsToFront();
                pressedTab.bringToFront();
            }

            // Tapping a different tab clears the previous tab's pressed look and zeroes the timer,
            // so no double tap can match across tabs.
            if (lastTouchedTab != pressedTab) {
                if (lastTouchedTab != null) {
                    lastTouchedTab.setStatus(MotionEvent.ACTION_UP);
                }
                lastTapTime = 0;
            }

            long currentTime = System.currentTimeMillis();

            // double tap
            if (currentTime - lastTapTime <= 250) {
                // A second tap on the same tab within 250 ms acts as a double tap, separately from
                // onDoubleTap, and opens the rename dialog.
                if (!doc.isBookProtectionEnabled() && hclView.mHclApp.isPaymentUser()) {
                    int focusIdx = tabButtons.indexOf(pressedTab);
                    if (focusIdx != -1) {
                        // Activate target sheet
                        activateSheet(focusIdx, true, true);

                        // Open rename dialog
                        scrollHandler.removeMessages(MSG_RENAME_SHEET);
                        scrollHandler.sendEmptyMessage(MSG_RENAME_SHEET);
                    }
                }

                isTapHandled = true;

            } else {
                // single tap
                boolean mayDelay = true;

                // Modifiers only apply to a non-active tab. With Ctrl held the tab's selection
                // toggles, and with Shift the range between the active tab and this one is
                // selected and all others cleared. For example, active 2 and pressed 5 select 2 to
                // 5. Neither case defers anything.
                if (pressedTab.active != true) {
                    if (hclView.isOnCtrl()) {
                        // selection toggle for ctrl key
                        pressedTab.setSelected(!pressedTab.isSelected(), true);
                        scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
                        scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);

                        mayDelay = false;
                    } else if (hclView.isOnShift()) {
                        // range selection between the active tab and the pressed tab
                        int pressedIndex = tabButtons.indexOf(pressedTab);
                        // Range selection includes hidden tabs and pushes every change to native.
                        int count = tabButtons.size();
                        for (int i = 0; i < count; i++) {
                            TabButton tab = tabButtons.get(i);
                            if (i > pressedIndex && i > activeSheetIndex
                                || i < pressedIndex && i < activeSheetIndex) {
                                tab.setSelected(false, true);
                            } else {
                                tab.setSelected(true, true);
                            }
                        }
                        scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
                        scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);

                        mayDelay = false;
                    } else if (sheetGroupMode) {
                        if (pressedTab.active != true) {
                            pressedTab.setSelected(!pressedTab.isSelected(), true);
                            scrollHandler.removeMessages(MSG_UPDATE_TOOLBAR);
                            scrollHandler.sendEmptyMessage(MSG_UPDATE_TOOLBAR);
                        }
                    } else if (pressedTab.isSelected()) {
                        // A plain tap on a selected tab first clears everything when all visible
                        // tabs are selected, then moves the active highlight locally. An
                        // unselected tab clears all selections before being highlighted.
                        SheetTabsInfo info = getSheetTabsInfo();
                        if (info.selectedCount == info.visibleCount) {
                            deselectAllTabs();
                        }
                        tabButtons.get(activeSheetIndex).setActiveSheet(false);
                        pressedTab.setActiveSheet(true);
                    } else {
                        deselectAllTabs();
                        pressedTab.setActiveSheet(true);
                    }
                }

                // Ctrl and Shift taps end here, without deferral or activation.
                if (!mayDelay) {
                    return super.onSingleTapUp(e);
                }

                isTapHandled = false;

                int sheetIndex = tabButtons.indexOf(pressedTab);

                // Tapping the active tab, or any tab in group mode, is deferred 250 ms so that a
                // double tap can cancel it. Tapping another tab activates it immediately.
                if (sheetGroupMode || sheetIndex < 0 || sheetIndex == activeSheetIndex) {
                    // Delay toggle until double tap event expired
                    scrollHandler.removeMessages(MSG_SINGLE_TAP);
                    scrollHandler.sendEmptyMessageDelayed(MSG_SINGLE_TAP, 250);
                } else {
                    activateSheet(sheetIndex, true, true);
                }
            }

            lastTouchedTab = pressedTab;
            lastTapTime = currentTime;
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling starts from the viewport's left edge, within the same bounds that scrollTo
            // enforces.
            int scrollx = visibleRect.left;
            int maxScrollX = 0;
            int minScrollX = 0;
            if (isRtl) {
                minScrollX = Math.min(-contentWidth, -visibleRect.width());
                maxScrollX = -visibleRect.width();
            } else {
                minScrollX = 0;
                maxScrollX = Math.max(contentWidth - visibleRect.width(), 0);
            }

            // Resets the sample so the first computed frame applies no jump.
            lastScrollX = 0;
            // Each fling is capped at ±7000. A same-direction fling adds half of its velocity to
            // the previous one, capped at ±20000. For example, a previous 6000 plus a new 7000
            // gives 9500.
            velocityX = clampValue(velocityX, 7000);
            float oldVelocity = flingVelocity;
            velocityX = Math.signum(oldVelocity) == Math.signum(velocityX) ?
                    oldVelocity + velocityX / 2 :
                    velocityX;
            flingVelocity = clampValue(velocityX, 20000);

            // A running fling is not restarted; its remaining time is shortened instead.
            // Scroller.extendDuration makes the new total the elapsed time plus the argument, so
            // 600 ms left of a 1000 ms fling becomes 480 ms.
            if (!scroller.isFinished() && scroller.getFinalY() == 0) {
                int finalDuration = scroller.getDuration();
                int elapsed = scroller.timePassed();

                int adjusted = (int) (0.2 * (finalDuration - elapsed));
                scroller.extendDuration(finalDuration - elapsed - adjusted);
            } else {
                // The velocity is negated because a leftward finger fling moves the content toward
                // higher scroll x.
                scroller.fling(scrollx, 0, (int) -flingVelocity, 0,
                               minScrollX, maxScrollX,
                               0, 0);

                HclTabView.super.postInvalidate();
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any scroll cancels the pressed look of the touched tab.
            if (pressedTab != null) {
                pressedTab.setStatus(MotionEvent.ACTION_UP);
            }

            owner.scrollTabs(distanceX);

            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector tracking the gesture, so taps, scrolls and flings
            // are reported.
            return true;
        }
    }

    final class TabButtonAnimatorListener implements Animator.AnimatorListener {

        /**
         * Marks the tab as animating from start to end, so findDropIndex skips tabs that are still
         * moving.
         */
        TabButton tab;

        public TabButtonAnimatorListener(TabButton tab) {
            this.tab = tab;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            tab.setPlayingAnimation(true);
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            tab.setPlayingAnimation(false);
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }
    }

    private static float clampValue(float velocity, int maxVelocity) {
        // Symmetric clamp to ±maxVelocity.
        if (velocity > maxVelocity)
            velocity = maxVelocity;
        else if (velocity < -maxVelocity)
            velocity = -maxVelocity;

        return velocity;
    }

    /**
     * Native accessors take the document handle and a sheet index. They are static and hold no
     * state on this side.
     */
    static native int nativeGetActiveSheetIndex(long nativeHandle);

    static native String nativeGetSheetName(long nativeHandle, int viewNo);

    private static native int[] nativeGetSheetColor(long nativeHandle, int viewNo, boolean btn);

    private static native int nativeGetSheets(long nativeHandle);

    static native boolean nativeInsertSheet(long nativeHandle, int dsIndex);

    private static native boolean nativeIsHiddenSheets(long nativeHandle, int viewNo);

    private static native boolean nativeIsSelectedSheet(long nativeHandle, int viewNo);

    private static native boolean nativeSetActiveSheet(long nativeHandle, int newActiveIndex,
                                                       boolean sendCmd, boolean onLoaded);

    private static native void nativeSetSelectedSheet(long nativeHandle, int index, boolean on);

    private static native boolean nativeShowSheet(long nativeHandle, int viewNo);

    public interface TabContextMenuListener {
        /**
         * Called with the tab whose context menu should open.
         */
        public void onTabContextMenu(View tab);
    }

    void setNativePointer(long pointer) {
        // Only the first nonzero pointer is taken, along with a reset of group mode and the active
        // index. Later calls are ignored until release sets it back to 0.
        if (nativePointer == 0) {
            sheetGroupMode = false;
            activeSheetIndex = 0;
            nativePointer = pointer;
        }
    }

    void setHclView(HclView view) {
        // Binds to the first view only and registers the update listener once.
        if (hclView == null) {
            hclView = view;
            hclView.addUpdateListener(viewUpdateListener);
        }
    }

    private void stopFling() {
        // Aborts a running fling and resets the frame sample.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            lastScrollX = 0;
        }
    }

    private void deselectAllTabs() {
        // Clears selection and active highlight locally only, without telling native.
        for (TabButton tab : tabButtons) {
            tab.setActiveSheet(false);
            tab.setSelected(false, false);
        }
    }

    private HclView.SheetActionListener viewUpdateListener = new HclView.SheetActionListener() {
        @Override
        public void onActionRequested() {
        }

        // The only callback that acts: a sheet selection re-evaluates the add button.
        @Override
        public void onSelectSheet(int initialIndex) {
            updateAddTabEnabled();
        }

        @Override
        public void onInsertSheet(int newActiveIndex) {
        }

        @Override
        public void onNewFrameUpdate(int dsActiveIndex) {
        }
    };
    /**
     * Created without a looper argument, so it runs on the thread that constructed the view.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            default:
                break;

            case MSG_DRAG_SCROLL_RIGHT: {
                    // The auto-scroll loop re-posts itself every 33 ms with the last reported
                    // finger x, reordering tabs against the newly scrolled content until a
                    // location event or finishDrag removes it.
                    scrollBy(20, 0);

                    View tab = (View) msg.obj;
                    int dragX = msg.arg1;
                    moveDraggedTabs(dragX);

                    Message redoMsg = new Message();
                    redoMsg.what = MSG_DRAG_SCROLL_RIGHT;
                    redoMsg.arg1 = dragX;
                    redoMsg.obj = tab;
                    scrollHandler.sendMessageDelayed(redoMsg, 33);
                }
                break;

            case MSG_DRAG_SCROLL_LEFT: {
                    scrollBy(-20, 0);

                    View tab = (View) msg.obj;
                    int dragX = msg.arg1;

                    moveDraggedTabs(dragX);

                    Message redoMsg = new Message();
                    redoMsg.what = MSG_DRAG_SCROLL_LEFT;
                    redoMsg.arg1 = dragX;
                    redoMsg.obj = tab;
                    scrollHandler.sendMessageDelayed(redoMsg, 33);
                }
                break;

            case MSG_SEND_SHEET_COMMAND:
                // Carries the target index in arg1 and the Ctrl state in obj.
                sendSheetCommand(msg.arg1, (boolean) msg.obj);
                break;

            case MSG_REFRESH_SHEETS: {
                // A synced refresh also marks the document as unmodified.
                boolean needSync = (boolean) msg.obj;
                refreshSheets(needSync);

                if (needSync && doc != null) {
                    doc.setModified(false);
                }
            }
            break;

            case MSG_UPDATE_TOOLBAR:
                hclView.updaterToolbarState();
                break;

            case MSG_SINGLE_TAP:
                // Skipped when a double tap has already claimed the tap. In group mode the context
                // menu opens forced, and otherwise the active tab goes through the toggle while
                // other tabs are activated. Mouse touches never open the menu here.
                if (!isTapHandled) {
                    View tab = lastTouchedTab;


                    if (sheetGroupMode) {
                        if(isStylusTouch == false){
                            selectTab(tab, true);
                        }

                    } else {
                        int index = tabButtons.indexOf(tab);
                        if (index >= 0) {
                            if (index == activeSheetIndex) {
                                if(isStylusTouch == false){
                                    selectTab(tab, false);
                                }
                            } else {
                                activateSheet(index, true, true);
                            }
                        }
                    }
                }

                break;

            case MSG_SCROLL_END:
                // Ends the scrolling state 200 ms after the last scroll step.
                isScrolling = false;
                break;

            case MSG_RENAME_SHEET:
                // Opens the rename dialog by name through the frame callback, if one is set.
                HclEditorCallback hclCallback = hclView.getFrameSite();
                if (hclCallback != null) {
                    hclCallback.openDocument("RenameSheetDlg");
                }
                break;
            };
        }
    };

    public HclPopupWindow getSheetListPopupWindow() {
        return sheetListPopup;
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Accessibility click is refused on the strip as well, and other actions use the default
        // handling.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }

        return super.performAccessibilityAction(action, arguments);
    }
};
