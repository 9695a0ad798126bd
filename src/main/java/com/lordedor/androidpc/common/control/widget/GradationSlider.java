/*
 * Implements an Android view for editing gradient stops, each an EndPoint holding a 0–100
 * position, a color, an alpha and an index, with the skin doing all drawing and hit geometry. A
 * touch on a stop selects it. Dragging past a small threshold moves a preview point that is
 * committed on release. Releasing outside a padded slide rectangle deletes the stop when more than
 * two exist, and a release without movement opens a color picker popup (when enabled) whose edits
 * go straight back into the selected stop. A tap on empty track adds a stop there. Each change is
 * reported to an OnStateChangeListener and doActor forwards the command to the IControlListener,
 * while positions and pixel x values are converted through a track width equal to the view width
 * minus one stop's width and both paddings.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LL;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GradationSlider extends View implements IControl {

    /**
     * Floor on the stop count: deleteEndPoint does nothing and isContainsEndPointRemoveRect
     * reports false while the list holds this many or fewer, so deletion through these paths never
     * leaves fewer than two stops.
     */
    final public static int DEFAULT_ENDPOINT_COUNT = 2;
    /**
     * Cap on the stop count: once the list holds ten, addEndPoint logs and returns null and
     * addEndPointNextPosition returns false.
     */
    final public static int DEFAULT_ENDPOINT_MAX_COUNT = 10;
    /**
     * Used by addEndPointNextPosition both as the step between candidate positions and as the
     * width of the buckets it compares, so positions 30 to 39 all fall in bucket 3.
     */
    final private static int ADD_ENDPOINT_INCREASE_POSITION = 10;

    /**
     * Receives each editing event with the stop involved and a position in percent.
     */
    public interface OnStateChangeListener {
        int STATE_GRADATION_SLIDER_ADD_ENDPOINT = 0;
        int STATE_GRADATION_SLIDER_DELETE_ENDPOINT = 1;
        int STATE_GRADATION_SLIDER_MOVE_ENDPOINT = 2;
        int STATE_GRADATION_SLIDER_CHANGE_ENDPOINT = 3;
        int STATE_GRADATION_SLIDER_LOCATE_ENDPOINT = 4;

        /**
         * For DELETE the stop is null and the position 0; for MOVE the position is the drag
         * preview's, which the stop itself only takes on release.
         */
        void onStateChanged(int state, EndPoint endPoint, int position);
    }

    private OnStateChangeListener onStateChangeListener;

    /**
     * Gates openColorPicker; off by default, so a tap on a stop only selects it until this is
     * enabled.
     */
    private boolean useColorPicker = false;
    /**
     * Set only when the popup manager accepts the picker; while set, ACTION_DOWN is swallowed and
     * ACTION_UP re-runs openColorPicker, until setPopupDismissed clears it.
     */
    private boolean popupOpened = false;
    /**
     * True once a drag has passed the move threshold; makes onDraw paint the move icon and makes
     * ACTION_UP commit the drag.
     */
    private boolean mIsMove;
    /**
     * Set when ACTION_DOWN lands on a stop; only then does ACTION_MOVE drag anything, and it also
     * records that scroll interception was disabled and must be re-enabled.
     */
    private boolean mEnabledMove;
    /**
     * Hover moves are handled only between HOVER_ENTER and HOVER_EXIT.
     */
    private boolean mIsStartedHover;
    private int controlWidth;
    private int controlHeight;
    /**
     * Created lazily by the add methods and null again after destroy; its order is not fixed,
     * since getSortedColorArray and getSortedPosArray sort it by position and deleteEndPoint sorts
     * it by index.
     */
    private ArrayList<EndPoint> mEndPointList;
    /**
     * Target of drags, deletes and color edits, and the source of color and position for new
     * stops.
     */
    private EndPoint mSelectedEndPoint;
    private EndPoint mHoveringEndPoint;
    /**
     * Point of the current ACTION_DOWN; non-null only during a gesture and cleared on ACTION_UP
     * and ACTION_CANCEL.
     */
    private Point mStartTouchPoint;
    /**
     * Drag preview: pointer x minus the grab offset; set back to null while the pointer stays
     * within the move threshold.
     */
    private Point mMovePoint;
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private ChildElements childElements;
    private IMnemonic mnemonic;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;

    private ISkin skin;
    private Context context;
    private PopupManager popupManager;

    private ToolTip tooltip = null;
    private ToolTipView tooltipView = null;

    /**
     * Slide rectangle widened by the remove size, rebuilt from the pool on each ACTION_DOWN on a
     * stop; a pointer on or beyond its edges is in the delete zone.
     */
    private Rect validEndPointRect = null;


    /**
     * Hit-tests touchPoint against each stop's touch area, scanning from the last stop to the
     * first so later entries win where areas overlap, and asking the skin about any stop whose
     * area is still null. On a hit it selects the stop, firing CHANGE, unless hover is set, in
     * which case it records the hovered stop and redraws only when that changes. A null point, a
     * null or empty list, or a null entry gives false; a hover miss clears the hovered stop.
     */
    private boolean checkTouchedEndPoint(Point touchPoint, boolean hover) {
        if (null == touchPoint) {
            return false;
        }
        if (null == mEndPointList || 0 == mEndPointList.size())
            return false;

        for (int i = mEndPointList.size(); --i >= 0; ) {
            EndPoint endPoint = mEndPointList.get(i);
            if (null == endPoint) {
                return false;
            }
            if (null == endPoint.getTouchArea()) {
                skin.getGradationSliderEndPointRect(this, endPoint);
            }
            if (null != endPoint.getTouchArea() && endPoint.getTouchArea().contains(touchPoint.getX(), touchPoint.getY())) {
                if (!hover && endPoint != getSelectedEndPoint()) {
                    setSelectedEndPoint(endPoint);
                }else if (hover && this.mHoveringEndPoint != endPoint){
                    this.mHoveringEndPoint = endPoint;
                    this.invalidate();
                }
                return true;
            }
        }
        if (hover && null != this.mHoveringEndPoint){
            this.mHoveringEndPoint = null;
            this.invalidate();
        }
        return false;
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps the skin's minimum width by it, UNSPECIFIED uses
     * the skin's minimum width. Example: AT_MOST 500 with a skin minimum of 300 gives 300, and
     * AT_MOST 200 gives 200; any other mode gives 0.
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST: {
                size = Math.min(skin.getGradationSliderMinSize(this).getWidth(), size);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                size = skin.getGradationSliderMinSize(this).getWidth();
                break;
            }
            default:
                size = 0;
        }
        return size;
    }

    /**
     * Same rules as measureWidth, applied to the skin's minimum height.
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST: {
                size = Math.min(skin.getGradationSliderMinSize(this).getHeight(), size);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                size = skin.getGradationSliderMinSize(this).getHeight();
                break;
            }
            default:
                size = 0;
        }
        return size;
    }

    /**
     * X of the last ACTION_DOWN, set to -1 once the pointer leaves the move threshold; ACTION_UP
     * opens the color picker only while it is still 0 or more.
     */
    private int touchDownX = -1;
    /**
     * Half-width of the move threshold in pixels, read from the skin on the first drag; 0 means
     * not read yet.
     */
    private int endPointMoveExceptSize = 0;
    /**
     * Commits a drag on release: clamps the preview x to the track, stores it as the selected
     * stop's point, reports LOCATE and runs doActor. It needs mMovePoint and a selected stop,
     * which ACTION_UP provides when it calls this with mIsMove set; both returns give false.
     */
    private boolean moveSelectedEndPointIfNeeded(MotionEvent event) {
        mMovePoint.setX(adjustXPos(mMovePoint.getX()));

        if (null == mStartTouchPoint)
            return false;

        // setPoint recomputes the position, so the stop's stored position follows the clamped x.
        getSelectedEndPoint().setPoint(new Point(mMovePoint.getX(), (int) event.getY()));

        if (null != onStateChangeListener) {
            int position = convertPointToPosition(mMovePoint);
            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_LOCATE_ENDPOINT, getSelectedEndPoint(), position);
        }

        doActor();
        return false;
    }

    /**
     * Renumbers indices to match list order, so after a removal they run from 0 to size minus one
     * again.
     */
    private void refreshEndPointList() {
        if (null == getEndPointList()) {
            return;
        }
        for (int i = 0; i < getEndPointList().size(); i++) {
            mEndPointList.get(i).setIndex(i);
        }
    }

    /**
     * Maps a pixel x to a percent of the track, clamps it to 0..100 and truncates. Example: width
     * 240, stop width 20 and paddings of 10 give a track of 200; x 110 gives (110 − 10) × 100 /
     * 200 = 50, and x 320 gives 155, clamped to 100.
     */
    private int convertPointToPosition(Point point) {
        int width = getWidth() - skin.getSize(SizeInfo.Type.GradationEndPointWidth) - getControlPaddingLeft() - getControlPaddingRight();
        float position = (point.getX() - getControlPaddingLeft()) * 100.0f / width;

        if (position > 100) {
            position = 100f;
        } else if (position < 0) {
            position = 0;
        }
        return (int) position;
    }

    /**
     * Inverse of convertPointToPosition with y fixed at 0: with the same sizes, position 50 gives
     * 200 × 50 × 0.01 + 10 = 110. Before the view has a width the track is negative, so positions
     * above 0 can give a negative x, which onDraw later recomputes.
     */
    private Point convertPositionToPoint(int position) {
        Point ret = new Point();
        ret.setX((int) ((getWidth() - skin.getSize(SizeInfo.Type.GradationEndPointWidth) - getControlPaddingLeft() - getControlPaddingRight()) * position * 0.01) + getControlPaddingLeft());
        ret.setY(0);

        return ret;
    }

    /**
     * Clamps x to the track, from the left padding to the left padding plus the track width; with
     * paddings of 10 and a track of 200, 5 becomes 10 and 250 becomes 210.
     */
    private int adjustXPos(int pos) {
        int minXPos = getControlPaddingLeft();
        int maxXPos = getWidth() - skin.getSize(SizeInfo.Type.GradationEndPointWidth) - getControlPaddingLeft() - getControlPaddingRight() + minXPos;

        if (pos < minXPos) {
            return minXPos;
        } else if (pos > maxXPos) {
            return maxXPos;
        }
        return pos;
    }

    /**
     * Installs LinearLayout params from controlWidth and controlHeight, so setDefaultValues must
     * run first; getMargin and the alignment setters cast these params.
     */
    private void initLayoutParams() {
        this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
    }

    /**
     * Creates the tooltip view and the tooltip popup on first use and reuses them afterwards,
     * attaching the view as content only when the popup has none; a null stop does nothing.
     */
    private void prepareToolTip(EndPoint ep) {
        if (ep == null)
            return;
        if (tooltipView == null) {
            tooltipView = new ToolTipView(context, skin);
            tooltipView.setFrameListener(getFrameListener());
        }
        if (tooltip == null) {
            tooltip = new ToolTip(this, false);
            tooltip.setEnableCustomPosition(true);
            tooltip.setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
        }
        if (tooltip.getContent() == null) {
            tooltip.setContent(tooltipView);
        }
    }

    /**
     * Sets the caption to the position as a percent, so 50 becomes "50%", and measures it
     * unconstrained so its width fits the text; when remove is set it shows the delete string
     * instead. The popup is centered on touchX and placed above by the skin offset plus the
     * tooltip height: touchX 120, width 60, offset 8 and height 30 give offsets of 90 and −38.
     * Does nothing until prepareToolTip has run.
     */
    private void showToolTip(int touchX, int touchY, int position, boolean remove) {
        if (tooltip == null || tooltipView == null)
            return;
        if (!remove) {
            tooltipView.setCaption(String.format(Locale.US, "%d%%", position));
            tooltipView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tooltipView.invalidateView();
        } else {
            tooltipView.setCaptionById(R.string.IDS_GradationSlider_Delete_EndPoint);
            tooltipView.invalidateView();
        }
        int offsetx = touchX - tooltipView.getMeasuredWidth() / 2;
        int offsety = skin.getSize(SizeInfo.Type.GradationSliderToolTipOffsetY) + tooltipView.getMeasuredHeight();
        offsety *= -1;
        tooltip.setOffsetX(offsetx);
        tooltip.setOffsetY(offsety);
        tooltip.onShow(0);
    }

    private void hideToolTip() {
        if (null != tooltip) {
            tooltip.onHide();
        }
    }

    /**
     * Casts the current layout params; the LinearLayout params installed by the constructor and
     * the size setters are MarginLayoutParams.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        return lp;
    }

    /**
     * Whole-control touch rectangle rebuilt by setDefaultControlLayout; a release inside it that
     * misses every stop adds a stop.
     */
    private Rect mRect;

    private Rect getTouchArea() {
        return mRect;
    }

    private void setTouchArea(Rect mRect) {
        this.mRect = mRect;
    }

    private boolean focus;
    private Attribute.ContainerType containerType;
    private String command;
    private float controlX;
    private float controlY;
    private IView parent;
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;


    /**
     * Starts with WRAP_CONTENT size and zero padding, which the constructor reads right afterwards
     * for the layout params.
     */
    private void setDefaultValues() {
        controlWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        controlHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        setControlPadding(0, 0, 0, 0);

        setVisibility(VISIBLE);
    }

    /**
     * Resets the control origin to 0,0 and rebuilds the control touch rectangle, extended left and
     * down by skin sizes: a side size of 12, width 300, height 40 and a vertical size of 8 give
     * (−12, 0, 300, 48), since right is left + width + 12. onDraw calls this every frame, so the
     * rectangle follows the current size.
     */
    private void setDefaultControlLayout() {
        setControlX(0f);
        setControlY(0f);

        int left = (int) getControlX() - skin.getSize(SizeInfo.Type.GradationEndPointTouchSizeLeftRight);
        int right = left + getWidth() + skin.getSize(SizeInfo.Type.GradationEndPointTouchSizeLeftRight);
        int top = (int) getControlY();
        int bottom = top + getHeight() + skin.getSize(SizeInfo.Type.GradationEndPointTouchSizeTopBottom);

        setTouchArea(new Rect(left, top, right, bottom));

    }

    /**
     * Does nothing unless useColorPicker is set, and needs a selected stop. It packs the stop's
     * separate alpha into the top byte of its color, opens a new picker with that value, and sets
     * popupOpened only when the popup manager accepts the request.
     */
    private void openColorPicker() {
        if (isUseColorPicker()) {
            hideToolTip();
            int argb = Color.argb(getSelectedEndPoint().getAlpha(), Color.red(getSelectedEndPoint().getColor()), Color.green(getSelectedEndPoint().getColor()), Color.blue(getSelectedEndPoint().getColor()));
            EndPointColorPicker ecp = new EndPointColorPicker(context, skin, this);
            ecp.setColor(argb);
            ecp.setFrameListener(getFrameListener());
            if (popupManager.requestPopup(ecp, this, null, false, new Size(0, 0), false))
                this.popupOpened = true;
        }
    }

    /**
     * No list is created here, so the control has no stops until an add method runs.
     */
    public GradationSlider(Context context, ISkin skin, PopupManager popupManager) {
        super(context);

        this.context = context;
        this.skin = skin;
        this.popupManager = popupManager;

        // setDefaultValues must come before initLayoutParams, which reads the sizes it sets, and
        // the skin must already be assigned before setDefaultControlLayout reads its sizes.
        setDefaultValues();

        initLayoutParams();
        setDefaultControlLayout();
    }

    /**
     * Appends a stop that takes only the selected stop's color and position, so its alpha stays 0,
     * or position 0 when nothing is selected. Its index is the list size before the append. It
     * then selects the stop, firing CHANGE, and fires ADD, but neither redraws nor runs doActor.
     * Returns null and adds nothing when the list is full.
     */
    public EndPoint addEndPoint() {
        if (null == mEndPointList) {
            mEndPointList = new ArrayList<EndPoint>();
        }
        if (DEFAULT_ENDPOINT_MAX_COUNT <= mEndPointList.size()) {
            LL.e("The endpoints count was exceeded maximum count " + DEFAULT_ENDPOINT_MAX_COUNT + ". return null.");
            return null;
        }

        EndPoint endPoint = new EndPoint();
        if (null != getSelectedEndPoint()) {
            endPoint.setColor(getSelectedEndPoint().getColor());
            endPoint.setPosition(getSelectedEndPoint().getPosition());
        }else{
            endPoint.setPosition(0);
        }
        mEndPointList.add(endPoint);

        setSelectedEndPoint(endPoint);
        if (null != onStateChangeListener) {
            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_ADD_ENDPOINT, endPoint, endPoint.getPosition());
        }
        return endPoint;
    }

    /**
     * pos is applied only after addEndPoint returns, so the CHANGE and ADD callbacks report the
     * inherited position, not pos.
     */
    public EndPoint addEndPoint(int pos) {
        EndPoint endPoint = addEndPoint();

        if (null != endPoint) {
            endPoint.setPosition(pos);
        }
        return endPoint;
    }

    /**
     * Adds a stop at the first free tens bucket after the selected stop, copies its color, runs
     * doActor, fires ADD and redraws; returns false only when the list is full.
     */
    public boolean addEndPointNextPosition() {
        if (null == mEndPointList) {
            mEndPointList = new ArrayList<EndPoint>();
        }
        if (DEFAULT_ENDPOINT_MAX_COUNT <= mEndPointList.size()) {
            return false;
        }

        // With no selection the start is −10, so the first candidate is 0.
        int pos = -1 * ADD_ENDPOINT_INCREASE_POSITION;

        if (null != getSelectedEndPoint()) {
            pos = getSelectedEndPoint().getPosition();
        }

        // look for the next step whose bucket is not taken by an existing end point
        for (int i = 0; i < DEFAULT_ENDPOINT_MAX_COUNT; i++) {
            // Candidates advance by 10 and wrap modulo 100, except that exactly 100 is kept.
            // Example: selected 35 with stops at 0, 35 and 100 gives 45, whose bucket 4 is free;
            // selected 90 with stops at 0 and 90 gives 100, in bucket 10. If all ten steps
            // collide, the last candidate is used anyway.
            pos += ADD_ENDPOINT_INCREASE_POSITION;
            if (pos != 100) {
                pos %= 100;
            } else {
                pos = 100;
            }

            boolean isChecked = true;
            for (EndPoint endPoint : mEndPointList) {
                if (endPoint.getPosition() / ADD_ENDPOINT_INCREASE_POSITION == pos / ADD_ENDPOINT_INCREASE_POSITION) {
                    isChecked = false;
                    break;
                }
            }
            if (isChecked) {
                break;
            }
        }


        EndPoint endPoint = new EndPoint();
        if (null != getSelectedEndPoint()) {
            endPoint.setColor(getSelectedEndPoint().getColor());
        }
        endPoint.setPosition(pos);

        mEndPointList.add(endPoint);
        setSelectedEndPoint(endPoint);

        doActor();
        if (null != onStateChangeListener) {
            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_ADD_ENDPOINT, endPoint, endPoint.getPosition());
        }
        invalidateView();
        return true;
    }


    /**
     * Returns at once unless the list holds more than two stops, and needs a selected stop. It
     * removes that stop, restores index order and renumbers, then selects the stop just before the
     * removed one, or the new first stop when index 0 was removed: with indices 0 to 3, deleting 2
     * selects the old index 1. DELETE then fires with a null stop and position 0, followed by
     * doActor.
     */
    public void deleteEndPoint() {
        if (null == mEndPointList || mEndPointList.size() <= DEFAULT_ENDPOINT_COUNT) {
            return;
        }
        int alterPos = getSelectedEndPoint().getIndex();
        mEndPointList.remove(getSelectedEndPoint());

        Collections.sort(getEndPointList(), comparatorByIndex);
        refreshEndPointList();

        if (0 == alterPos) {
            setSelectedEndPoint(getEndPointList().get(0));
        } else {
            setSelectedEndPoint(getEndPointList().get(alterPos - 1));
        }

        if (null != onStateChangeListener) {
            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_DELETE_ENDPOINT, null, 0);
        }

        doActor();
    }

    /**
     * Empties the list but keeps the list object, then redraws; a null list is left as it is.
     */
    public void initEndPoint() {
        if (null == mEndPointList) return;

        mEndPointList.clear();
        invalidate();
    }

    /**
     * Orders stops by ascending position for the gradient arrays.
     */
    private static final Comparator<EndPoint> comparatorByPosition = new Comparator<EndPoint>() {
        @Override
        public final int compare(EndPoint ep1, EndPoint ep2) {
            return ep1.getPosition() < ep2.getPosition() ? -1 : +1;
        }
    };

    /**
     * Orders stops by ascending stored index, restoring add order before deleteEndPoint renumbers.
     */
    private static final Comparator<EndPoint> comparatorByIndex = new Comparator<EndPoint>() {
        @Override
        public final int compare(EndPoint ep1, EndPoint ep2) {
            return ep1.getIndex() <= ep2.getIndex() ? -1 : +1;
        }
    };

    public boolean IsInitStateChangeListener() {
        return onStateChangeListener != null;
    }

    /**
     * Reports a value change to the frame listener, if any, and redraws; the color picker popup
     * calls this after color and alpha edits.
     */
    public void notifyValueChanged() {
        if (null != getFrameListener()) {
            getFrameListener().onChangeValue(this);
        }
        invalidateView();
    }

    /**
     * Sends the command string to the control listener, if any, and redraws either way.
     */
    public void doActor() {
        if (getControlListener() != null) {
            getControlListener().doActor(getCommand(), this);
        }
        invalidateView();
    }

    public ArrayList<EndPoint> getEndPointList() {
        return mEndPointList;
    }

    /**
     * Searches by stored index rather than list position, since sorting by position reorders the
     * list without renumbering; returns null when no stop matches.
     */
    public EndPoint getEndPoint(int index) {
        for(EndPoint ep : getEndPointList()){
            if(index == ep.getIndex())
                return ep;
        }
        return null;
    }

    /**
     * Finds the first stop whose position, alpha and color all equal the given one's, and returns
     * the stop getEndPoint finds for its index; null if none match.
     */
    public EndPoint getEqualEndPoint(EndPoint endPoint) {
        for(EndPoint ep : getEndPointList()){
            if(endPoint.getPosition() == ep.getPosition() && endPoint.getAlpha() == ep.getAlpha()  && endPoint.getColor() == ep.getColor())
                return getEndPoint(ep.getIndex());
        }
        return null;
    }

    public EndPoint getSelectedEndPoint() {
        return mSelectedEndPoint;
    }

    public EndPoint getHoveringEndPoint() {
        return this.mHoveringEndPoint;
    }

    /**
     * Sorts the list in place by position, which changes its order for every other caller, and
     * returns each stop's color in that order; null for a null list, an empty array for an empty
     * one.
     */
    public int[] getSortedColorArray() {
        if (null == mEndPointList) {
            return null;
        }
        int[] array = new int[mEndPointList.size()];
        Collections.sort(mEndPointList, comparatorByPosition);

        for (int i = 0; i < mEndPointList.size(); i++) {
            array[i] = mEndPointList.get(i).getColor();
        }
        return array;
    }

    /**
     * Uses the same in-place sort as getSortedColorArray and returns positions as fractions, so 35
     * becomes 0.35; the two arrays line up entry by entry as long as the list does not change
     * between the calls.
     */
    public float[] getSortedPosArray() {
        if (null == mEndPointList) {
            return null;
        }

        float[] array = new float[mEndPointList.size()];
        Collections.sort(mEndPointList, comparatorByPosition);

        for (int i = 0; i < mEndPointList.size(); i++) {
            array[i] = 1f * mEndPointList.get(i).getPosition() / 100;
        }
        return array;
    }

    /**
     * Ignores null. Fires CHANGE on every call, even for the stop already selected, and does not
     * redraw.
     */
    public void setSelectedEndPoint(EndPoint mSelectedEndPoint) {
        if(null == mSelectedEndPoint)
            return;

        this.mSelectedEndPoint = mSelectedEndPoint;
        if (null != onStateChangeListener) {
            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_CHANGE_ENDPOINT, mSelectedEndPoint, mSelectedEndPoint.getPosition());
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public boolean isUseColorPicker() {
        return useColorPicker;
    }

    public void setUseColorPicker(boolean useColorPicker) {
        this.useColorPicker = useColorPicker;
    }

    /**
     * A stop with a negative x had its point computed before the view had a width, so the point is
     * recomputed from its position here; position 0 maps to the left padding at any width. The
     * control touch rectangle is then rebuilt, the skin draws the slider, and during a drag the
     * move icon is drawn at the clamped preview x.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (null != mEndPointList)
            for (EndPoint endPoint : mEndPointList) {
                if (endPoint.getPoint().getX() < 0) {
                    endPoint.setPoint(convertPositionToPoint(endPoint.getPosition()));
                }
            }

        setDefaultControlLayout();
        skin.drawGradationSlider(this, canvas);

        if (mIsMove) {
            // This hit test also selects the stop under the down point, which changes nothing when
            // that stop is already selected.
            if (checkTouchedEndPoint(mStartTouchPoint, false)) {
                skin.drawGradationSliderMoveIcon(this, adjustXPos(mMovePoint.getX()), canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The skin sets the margins before the size is worked out.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        skin.setGradationSliderMargin(this);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Shows a percent tooltip centered on the hovered stop's touch area, or on the pointer x if
     * that area is missing, and hides it when no stop is under the pointer; HOVER_EXIT clears the
     * hover state. Every hover event is consumed.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_HOVER_ENTER: this.mIsStartedHover = true; break;
            case MotionEvent.ACTION_HOVER_MOVE: {
                if (this.mIsStartedHover){
                    Point touchedPoint = new Point((int)event.getX(), (int)event.getY());
                    checkTouchedEndPoint(touchedPoint, true);

                    if (null != this.mHoveringEndPoint){
                        prepareToolTip(this.mHoveringEndPoint);

                        Rect touchArea = this.mHoveringEndPoint.getTouchArea();
                        int centerX;
                        if(null != touchArea){
                            centerX = touchArea.centerX();
                        }else{
                            centerX = (int)event.getX();
                        }
                        showToolTip(centerX, (int)event.getY(), this.mHoveringEndPoint.getPosition(), false);
                    }else{
                        hideToolTip();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_HOVER_EXIT: {
                hideToolTip();
                this.mHoveringEndPoint = null;
                this.mIsStartedHover = false;
                this.invalidate();
            }break;
            default: break;
        }
        return true;
    }

    /**
     * Returns false only when the control is disabled; every other event is consumed and followed
     * by a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!getControlEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // While the picker popup is open, a down starts no gesture.
                if (popupOpened) {
                    return true;
                }
                mStartTouchPoint = new Point((int) event.getX(), (int) event.getY());
                mIsMove = false;
                touchDownX = mStartTouchPoint.getX();
                // On a stop, record its position and the grab offset from its x: a stop at x 110
                // touched at 118 gives 8, so a later drag to 150 previews at 142.
                if (checkTouchedEndPoint(mStartTouchPoint, false)) {
                    mEnabledMove = true;
                    startPosition = getSelectedEndPoint().getPosition();
                    adjustStartPoint = mStartTouchPoint.getX() - convertPositionToPoint(startPosition).getX();

                    //setValidEndPointRect
                    int validPointRectPadding = skin.getSize(SizeInfo.Type.GradationSliderRemoveEndPointSize);
                    // The rectangle from the previous down goes back to the pool before the skin
                    // hands out a new one.
                    if(null != validEndPointRect)
                        RectObjectPool.releaseRect(validEndPointRect);
                    validEndPointRect = skin.getGradationSliderSlideRect(this);
                    // The delete zone lies past the slide rectangle widened by the remove size on
                    // both sides, and past −size and the measured height plus size vertically.
                    validEndPointRect.left = validEndPointRect.left - validPointRectPadding;
                    validEndPointRect.right = validEndPointRect.right + validPointRectPadding;
                    validEndPointRect.top = validPointRectPadding * -1;
                    validEndPointRect.bottom = this.getMeasuredHeight() + validPointRectPadding;

                    EndPoint ep = getSelectedEndPoint();
                    if (null != ep) {
                        prepareToolTip(ep);

                        Rect touchArea = ep.getTouchArea();
                        int centerX;
                        if(null != touchArea){
                            centerX = touchArea.centerX();
                        }else{
                            centerX = (int)event.getX();
                        }
                        showToolTip(centerX, (int)event.getY(), ep.getPosition(), false);
                    }
                    // Stops ancestors from scrolling during the drag; ACTION_UP and ACTION_CANCEL
                    // undo this when mEnabledMove is set.
                    ScrollManager.EnableDisallowScroll(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                hideToolTip();

                // A release while the popup is open re-runs openColorPicker and skips the gesture
                // handling below.
                if (popupOpened) {
                    openColorPicker();
                    touchedKeyboardFocus(this, true);
                    return true;
                }
                // The down point is tested again, so this branch covers gestures that began on a
                // stop.
                if (checkTouchedEndPoint(mStartTouchPoint, false)) {
                    boolean removedEndPoint = false;
                    // A drag that passed the threshold is committed first, then the stop is
                    // deleted if the release was in the delete zone.
                    if (mIsMove) {
                        moveSelectedEndPointIfNeeded(event);

                        if (isContainsEndPointRemoveRect((int) event.getX(), (int) event.getY())) {
                            deleteEndPoint();
                            removedEndPoint = true;
                        }
                    }
                    // The picker opens only for a press that never left the threshold and left the
                    // position unchanged.
                    if (!removedEndPoint && touchDownX >= 0 && startPosition == getSelectedEndPoint().getPosition()) {
                        openColorPicker();
                    }
                } else if (mEnabledMove) {
                    ScrollManager.EnableDisallowScroll(false);
                    mEnabledMove = false;
                } else {
                    // A tap away from every stop and inside the control touch rectangle adds a
                    // stop at the tap position, reports LOCATE and runs doActor. At the maximum
                    // count addEndPoint returns null and LOCATE receives null.
                    Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                    if (!checkTouchedEndPoint(touchPoint, false) && getTouchArea().contains((int) event.getX(), (int) event.getY())) {
                        EndPoint selectedEndPoint = addEndPoint(convertPointToPosition(touchPoint));
                        if (null != onStateChangeListener) {
                            onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_LOCATE_ENDPOINT, selectedEndPoint, convertPointToPosition(touchPoint));
                        }
                        doActor();
                    }
                }
                // Gesture state is reset whichever branch ran.
                if (mEnabledMove) {
                    ScrollManager.EnableDisallowScroll(false);
                }
                mIsMove = false;
                mStartTouchPoint = null;
                startPosition = -1;
                adjustStartPoint = 0;
                mEnabledMove = false;

                touchedKeyboardFocus(this, true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Before the first real drag, moves within endPointMoveExceptSize of the down x
                // are ignored unless the pointer is already in the delete zone: with a size of 10
                // and a down at 100, x 95 or 110 is ignored and 111 starts the drag. After that
                // touchDownX is −1 and the threshold no longer applies in this gesture.
                if (mEnabledMove) {
                    boolean isContainsEndPointRemoveRect = isContainsEndPointRemoveRect((int) event.getX(), (int) event.getY());
                    if (touchDownX >= 0 && !isContainsEndPointRemoveRect) {
                        if (endPointMoveExceptSize == 0 && null != skin) {
                            endPointMoveExceptSize = skin.getSize(SizeInfo.Type.GradationEndPointMoveExceptSize);
                        }
                        if (touchDownX - endPointMoveExceptSize <= (int) event.getX() && (int) event.getX() <= touchDownX + endPointMoveExceptSize) {
                            mMovePoint = null;

                            break;
                        }
                    }
                    touchDownX = -1;

                    if (null == mMovePoint) {
                        mMovePoint = new Point();
                    }
                    // The preview follows the pointer minus the grab offset, with the pointer
                    // clamped to the delete-zone edges.
                    if (event.getX() <= validEndPointRect.left) {
                        mMovePoint.setX(validEndPointRect.left - adjustStartPoint);
                    } else if (validEndPointRect.right <= event.getX()) {
                        mMovePoint.setX(validEndPointRect.right - adjustStartPoint);
                    } else {
                        mMovePoint.setX((int) event.getX() - adjustStartPoint);
                    }
                    mIsMove = true;

                    // The stop itself does not move here; MOVE reports the preview position, and
                    // only ACTION_UP moves the stop.
                    int position = convertPointToPosition(mMovePoint);
                    if (null != onStateChangeListener) {
                        onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_GRADATION_SLIDER_MOVE_ENDPOINT, getSelectedEndPoint(), position);
                    }

                    // Centers the tooltip on the preview stop and shows the delete caption while
                    // the pointer is in the delete zone.
                    showToolTip(mMovePoint.getX() + skin.getSize(SizeInfo.Type.GradationEndPointWidth) / 2, (int) event.getY(), position, isContainsEndPointRemoveRect);
                }
                break;
            }
            // Resets the gesture like ACTION_UP, but commits, deletes, adds and opens nothing.
            case MotionEvent.ACTION_CANCEL: {
                hideToolTip();
                if (mEnabledMove) {
                    ScrollManager.EnableDisallowScroll(false);
                }

                mIsMove = false;
                mStartTouchPoint = null;
                startPosition = -1;
                adjustStartPoint = 0;
                mEnabledMove = false;

                touchedKeyboardFocus(this, true);
                break;
            }
        }
        this.invalidate();
        return true;
    }
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Click actions from accessibility services are reported as not handled; other actions go
        // to View.
        if(action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }
    /**
     * Position of the pressed stop at ACTION_DOWN, −1 outside a gesture.
     */
    private int startPosition = -1;
    /**
     * Offset of the down x from the pressed stop's x.
     */
    private int adjustStartPoint = 0;
    /**
     * True when the point is on or beyond any edge of validEndPointRect, which a down on a stop
     * must have set; false whenever the list holds two or fewer stops.
     */
    private boolean isContainsEndPointRemoveRect(int x, int y) {
        if (this.mEndPointList.size() <= DEFAULT_ENDPOINT_COUNT)
            return false;
        return x <= validEndPointRect.left || validEndPointRect.right <= x || y <= validEndPointRect.top || validEndPointRect.bottom <= y;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

    @Override
    public void setTag(int key, Object tag) {
        super.setTag(key, tag);
    }

    @Override
    public Object getTag() {
        return super.getTag();
    }

    @Override
    public Object getTag(int key) {
        return super.getTag(key);
    }

    /**
     * Releases everything the control holds: it destroys the stops, tooltip, child elements and
     * mnemonic and returns the pooled rectangle. Skin and list are null afterwards, so the control
     * must not be drawn or touched again.
     */
    @Override
    public void destroy() {
        parent = null;
        context = null;
        skin = null;
        onStateChangeListener = null;

        if(null != mEndPointList){
            for(EndPoint ep : mEndPointList){
                ep.destroy();
            }
            mEndPointList.clear();
            mEndPointList = null;
        }
        if(null != tooltipView){
            tooltipView.destroy();
            tooltipView = null;
        }
        if(null != tooltip){
            tooltip.destroy();
            tooltip = null;
        }

        if(null != validEndPointRect ){
            RectObjectPool.releaseRect(validEndPointRect);
            validEndPointRect = null;
        }
        mSelectedEndPoint = null;
        mHoveringEndPoint = null;
        mStartTouchPoint = null;
        mMovePoint = null;
        mRect = null;
        controlListener = null;
        frameListener = null;
        if(null != childElements){
            childElements.destroy();
            childElements = null;
        }
        command = null;
        updater = null;
        ownerDraw = null;

        if(null != mnemonic){
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    /**
     * Matches only this view's own id.
     */
    @Override
    public IView findById(int id) {
        if (getViewId() == id) return this;
        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    @Override
    public ISkin getSkin() {
        return skin;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public void setViewId(int id) {
        setId(id);
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    /**
     * Replaces the layout params with fresh LinearLayout params, which drops any gravity and
     * margins set earlier, so sizes should be set before alignment and margins.
     */
    @Override
    public void setControlWidth(int width) {
        controlWidth = width;

        this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    /**
     * Replaces the params just as setControlWidth does.
     */
    @Override
    public void setControlHeight(int height) {
        controlHeight = height;

        this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    /**
     * Combines both alignments into gravity on the current params, which must be LinearLayout
     * params.
     */
    @Override
    public void setControlVertAlign(int value) {
        Attribute.VertAlign.isValid(value);
        vertAlign = value;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
        lp.gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int value) {
        Attribute.HorizAlign.isValid(value);
        horizAlign = value;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
        lp.gravity = vertAlign | horizAlign;
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int value) {
        Attribute.Visible.isValid(value);
        setVisibility(value);
    }

    @Override
    public float getControlX() {
        return controlX;
    }

    @Override
    public void setControlX(float value) {
        controlX = value;
    }

    @Override
    public float getControlY() {
        return controlY;
    }

    @Override
    public void setControlY(float value) {
        controlY = value;
    }

    @Override
    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setControlEnabled(boolean value) {
        super.setEnabled(value);
    }

    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    @Override
    public void setControlSelected(boolean value) {
        super.setSelected(value);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Left and right map to start and end relative padding, matching setControlPadding.
     */
    @Override
    public int getControlPaddingLeft() {
        return super.getPaddingStart();
    }

    @Override
    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    @Override
    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }

    @Override
    public int getControlMarginLeft() {
        return this.getMargin().leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        return this.getMargin().topMargin;
    }

    @Override
    public int getControlMarginRight() {
        return this.getMargin().rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        return this.getMargin().bottomMargin;
    }

    /**
     * Sets the margins on the current params in place.
     */
    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = getMargin();
        lp.setMargins(left, top, right, bottom);
    }

    /**
     * Called when the picker popup closes, so the next down starts a gesture again.
     */
    @Override
    public void setPopupDismissed() {
    	popupOpened = false;
    }

    /**
     * Runs the updater and redraws only when an updater is set.
     */
    @Override
    public void updateView(int reasonFlag) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, reasonFlag);
            invalidateView();
        }
    }

    /**
     * A gradient stop. It is an inner class so that its position and point stay in sync through
     * the slider's conversions: setPosition recomputes the point and setPoint recomputes the
     * position.
     */
    public class EndPoint {

        /**
         * Touch area; checkTouchedEndPoint asks the skin about it while it is null.
         */
        private Rect mRect;

        private Point mPoint;

        /**
         * Set by the picker's alpha slider, whose range is 0 to 100.
         */
        private int mAlpha;
        private int mColor;

        private int mPosition;
        /**
         * Starts as the list size at construction and is renumbered by deleteEndPoint; after a
         * sort by position it no longer matches list order.
         */
        private int mIndex;

        public EndPoint() {
            mIndex = (null == mEndPointList ? 0 : mEndPointList.size());
        }

        public void destroy(){
            mPoint = null;
            mRect = null;
        }

        /**
         * The point depends on the current view width, so a point set before layout may be
         * recomputed by onDraw.
         */
        public void setPosition(int pos) {
            mPosition = pos;
            mPoint = convertPositionToPoint(pos);
        }

        public int getPosition() {
            return mPosition;
        }

        /**
         * The position is clamped to 0..100, but the point is kept as given.
         */
        public void setPoint(Point point) {
            mPoint = point;
            mPosition = convertPointToPosition(point);
        }

        public Point getPoint() {
            return mPoint;
        }

        public void setColor(int color) {
            mColor = color;
        }

        public int getColor() {
            return mColor;
        }

        public void setAlpha(int alpha) {
            mAlpha = alpha;
        }

        public int getAlpha() {
            return mAlpha;
        }

        public void setTouchArea(Rect rect) {
            mRect = rect;
        }

        public Rect getTouchArea() {
            return mRect;
        }

        public void setIndex(int index) {
            mIndex = index;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    /**
     * Tooltip content: a panel holding one label that fills it, centered, with a minimum size from
     * the skin.
     */
    class ToolTipView extends LinearPanel {

        private Label label;

        public ToolTipView(Context context, ISkin skin) {
            super(context, skin);

            label = new Label(context, skin);
            label.setWillNotDraw(false);
            label.setContainerType(Attribute.ContainerType.ToolTip);
            label.setControlWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            label.setControlHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            add(label);

            setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
            setControlVertAlign(Attribute.VertAlign.Middle.getValue());

            setMinimumWidth(skin.getSize(SizeInfo.Type.GradationSliderToolTipWidth));
            setMinimumHeight(skin.getSize(SizeInfo.Type.GradationSliderToolTipHeight));
        }

        public void setCaption(String caption) {
            label.setCaption(caption);
        }

        public void setCaptionById(int id) {
            label.setCaptionById(id);
        }

        @Override
        public void destroy() {
            super.destroy();

            if(null != label){
                label.destroy();
                label = null;
            }
        }

        /**
         * The label receives the listener as well.
         */
        @Override
        public void setFrameListener(IFrameListener listener) {
            label.setFrameListener(listener);
            super.setFrameListener(listener);
        }

        @Override
        public void invalidateView() {
            label.invalidateView();
            super.invalidateView();
        }

    }

    /**
     * Picker popup content: a color picker and an alpha slider whose edits write straight into the
     * parent's selected stop.
     */
    class EndPointColorPicker extends Linear {
        private EndPointColorPickerCtrl colorPicker = null;
        private Slider alphaSlider = null;
        private GradationSlider parent = null;

        /**
         * Picker control with palette and spectrum whose runPreview is a no-op; each pick writes
         * the color into the selected stop, notifies the parent and redraws the alpha slider so
         * its preview uses the new color.
         */
        class EndPointColorPickerCtrl extends ColorPickerCtrl {

            public EndPointColorPickerCtrl(Context context, ISkin skin) {
                super(context, skin);
                addPickerPalette(false);
                addPickerSpectrum(false);
            }

            @Override
            protected void doActor() {
                parent.getSelectedEndPoint().setColor(this.getColor());
                parent.notifyValueChanged();
                alphaSlider.invalidateView();
            }

            @Override
            protected void runPreview(LivePreviewData.State state, int idx) { /* do nothing */ }
        }

        /**
         * Alpha is written on every progress change, but the parent is notified only in
         * onStopTrackingTouch.
         */
        private SeekBar.OnSeekBarChangeListener sliderChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                parent.getSelectedEndPoint().setAlpha(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                parent.notifyValueChanged();
            }
        };

        /**
         * Has the skin paint the alpha slider with the picker's current color.
         */
        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {}

            @Override
            public void paint(IControl view, Canvas canvas) {
                skin.drawAlphaSlider((Slider) view, colorPicker.getColor(), canvas);
            }
        }

        /**
         * The alpha slider spans the full width with a range of 0 to 100; the picker is attached
         * before the slider.
         */
        public EndPointColorPicker(Context context, ISkin skin, GradationSlider parent) {
            super(context, skin);
            this.parent = parent;
            this.colorPicker = new EndPointColorPickerCtrl(context, skin);
            this.alphaSlider = new Slider(context, skin);

            alphaSlider.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            alphaSlider.setMin(0);
            alphaSlider.setMax(100);

            alphaSlider.setOwnerDraw(new AlphaSliderDraw());

            alphaSlider.setOnSeekBarChangeListener(sliderChangeListener);
            attachControl(colorPicker);
            attachControl(alphaSlider);
        }

        /**
         * Splits an ARGB value: the picker gets the opaque RGB and the slider gets the alpha byte.
         * Example: alpha 60 with pure red gives the picker 0xFFFF0000 and the slider 60.
         */
        public void setColor(int color) {
            colorPicker.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
            alphaSlider.setCur(Color.alpha(color));
            invalidateView();
        }

        @Override
        public void setFrameListener(IFrameListener listener) {
            super.setFrameListener(listener);
            colorPicker.setFrameListener(listener);
        }

        @Override
        public void destroy() {
            if (null != sliderChangeListener) sliderChangeListener = null;
            super.destroy();
        }
    }

    @Override
    public ChildElements getChildElements() {
		return childElements;
	}

    /**
     * An element set with a count of 0 or less is ignored, and any previous one is kept.
     */
    @Override
	public void setChildElements(ChildElements elements) {
		if ( elements.getCount() <= 0 )
			return;

		childElements = elements;
	}

    /**
     * Does nothing unless both pending elements and a frame listener exist; once the frame
     * listener has built the children the elements are dropped, so a second call does nothing.
     */
    @Override
    public void createChildElements() {
    
        if ( getChildElements() == null )
			return;

		if ( getFrameListener() == null ) 
			return;

		// create child control
		getFrameListener().createChildControl(this);

		// remove child element informations
		childElements = null;
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public IView getParentView() {
        return parent;
    }
    @Override
    public void setParentView(IView parentView) {
        parent = parentView;
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }
    @Override
    public void setContainerType(Attribute.ContainerType value) {
        containerType = value;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }
    /**
     * Only the first non-null listener sticks; later calls are ignored until destroy resets it.
     */
    public void setFrameListener(IFrameListener listener) {
        if (null != frameListener) return;
        frameListener = listener;
    }

    public IControlListener getControlListener() {
        return controlListener;
    }
    public void setControlListener(IControlListener listener) {
        controlListener = listener;
    }

    @Override
    public String getCommand() {
        return command;
    }
    @Override
    public void setCommand(String command) {
        this.command = command;
    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }
    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Adds the mnemonic only when it is set and the control is enabled and visible.
     */
    @Override
    public void getMnemonicList(List<IMnemonic> list) {
        if (null == mnemonic) return;
        if (!getControlEnabled()) return;
        if (getControlVisible() != VISIBLE) return;

        list.add(mnemonic);
    }

    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    /**
     * Returns null in every case.
     */
    @Override
    public IView getFocusedView() {
        if (!focus) return null;
        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean focus) {
        if (this.focus == focus) return;
        this.focus = focus;
    }

    /**
     * Sets this control's focus and, only when gaining focus, passes it up to the parent.
     */
    @Override
    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);
        if (focus && null != parent) parent.touchedKeyboardFocus(this, focus);
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        return null;
    }

    @Override
    public IUpdater getUpdater() {
        return updater;
    }

    @Override
    public void setUpdater(IUpdater updater) {
        this.updater = updater;
    }

    @Override
    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor flag) {
        closePopupByActor = flag;
    }

    @Override
    public boolean getDoNotCareRtlLayout() {
        return doNotCareRtlLayout;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean value) {
        doNotCareRtlLayout = value;
    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean value) {
        needReloadRtlImage = value;
    }

    @Override
    public void onChangeBTKeyboard(boolean connected) { /* do nothing */ }

    @Override
    public void onTrimMemoryUiHidden() {}

    /**
     * Resets the minimum width and height to 0.
     */
    @Override
    public void onChangedDensity() {
        this.setMinimumWidth(0);
        this.setMinimumHeight(0);
    }

    @Override
    public void changeResource() {}

}
