/*
 * A ListView that shows a tree through a TreeViewAdapter and sizes itself from the skin's minimum
 * size and the widest row it last drew. setAdapter stores the adapter and hands it the long-press
 * listener. Each draw pass records the widest child in width_size. If the list's own width no
 * longer matches, a delayed requestLayout is posted, and measureWidth then uses width_size for
 * wrap_content. Touches can stop an outer scroller through ScrollManager. The IControl members
 * hold plain state, and destroy releases the skin, adapter and listeners, after which the control
 * must not be measured or drawn.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.List;

public class TreeList extends ListView implements IControl {

    private IMnemonic mnemonic;
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private TreeViewAdapter treeviewAdapter;
    private OnLongClickListener longPressListener = null;
    /**
     * Receives all three adapter events relayed by mAdapterCallback, not only expand/collapse
     * ones.
     */
    private TreeListCallbacks mExpandCollapseCheckChanged;
    private TreeListCallbacks mCheckChanged;

    private ChildElements childElements;
    private IView parent;
    private ISkin skin;
    /**
     * Keyboard-focus flag of the IControl framework, kept apart from Android view focus.
     */
    private boolean focus;

    private int controlWidth;
    private int controlHeight;
    /**
     * Widest child width seen in the last complete draw pass, or 0 before one. measureWidth uses
     * it for wrap_content.
     */
    private int width_size = 0;
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();

    private Attribute.ContainerType containerType;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    /**
     * Set only when this list turned on ScrollManager's disallow flag, so only this list turns the
     * flag off again.
     */
    private boolean enableDisallowScroll = false;

    /**
     * The only message code mHandler handles, a deferred requestLayout.
     */
    private static final int REQUEST_CALL = 0;

    /**
     * The receiver must be set before the adapter reports any event, because mAdapterCallback
     * calls it without a null check.
     */
    public void setExpandCollapsecheckChanged(TreeListCallbacks callBack) {
        mExpandCollapseCheckChanged = callBack;
    }

    /**
     * skin must be non-null here, since the min size and colour come from it. The zero divider and
     * transparent selector leave row drawing to the skin. The WRAP_CONTENT values from
     * setDefaultValues are replaced at once by the skin minimum. initLayoutParams installs the
     * LinearLayout params that later casts depend on.
     */
    public TreeList(Context context, ISkin skin) {
        super(context);
        this.skin = skin;
        this.setDividerHeight(0);
        this.setSelector(android.R.color.transparent);
        setDefaultValues();
        setControlWidth(this.skin.getTreeListMinSize(this).getWidth());
        setControlHeight(this.skin.getTreeListMinSize(this).getHeight());
        this.setBackgroundColor(this.skin.getColorInfo().getTreeListBackgroundColor());
        initLayoutParams();
    }

    /**
     * Null until setAdapter is called, and again after destroy.
     */
    public TreeViewAdapter getAdapter() {
        return treeviewAdapter;
    }

    /**
     * 'view group' 이벤트 수신을 위한 콜백을 위해 선언된 클래스(인터페이스)
     */
    public interface TreeListCallbacks {
        public void onSelected(TreeItem item);

        /**
         * check is passed on unchanged from the adapter to the receiver.
         */
        public void onCheckChanged(TreeItem item, int check);

        public void onExpandCollapseChanged(TreeItem item, boolean expand);
    }

    /**
     * Forwards each adapter event unchanged to mExpandCollapseCheckChanged. It is set to null in
     * destroy.
     */
    TreeViewAdapter.AdapterCallbacks mAdapterCallback = new TreeViewAdapter.AdapterCallbacks() {
        @Override
        public void onExpandCollapseChanged(TreeItem item, boolean expand) {
            mExpandCollapseCheckChanged.onExpandCollapseChanged(item, expand);
        }

        @Override
        public void onCheckChanged(TreeItem item, int check) {
            mExpandCollapseCheckChanged.onCheckChanged(item, check);
        }

        @Override
        public void onSelected(TreeItem item) {
            mExpandCollapseCheckChanged.onSelected(item);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so requestLayout
     * runs later on that thread, after the current draw pass, not inside it.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CALL:
                    requestLayout();
                    break;
            }
        }
    };

    /**
     * The incoming spec's mode is ignored and the mode is chosen from the layout params instead.
     * MATCH_PARENT takes the parent's size exactly. WRAP_CONTENT starts at the skin min width and
     * grows to width_size. Any other width, including a fixed size, falls back to the min width.
     * Example: min 200, widest row 350, wrap_content gives AT_MOST 200, and 350 > 200 returns 350.
     * With a widest row of 150 it returns 200.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = 0;
        int width_min = skin.getTreeListMinSize(this).getWidth();

        // XML에 정의된 width
        int layoutWidthMode = getLayoutParams().width;

        if (layoutWidthMode == ViewGroup.LayoutParams.MATCH_PARENT) {
            // width: fill_parent
            mode = View.MeasureSpec.EXACTLY;
            // measureSpec now holds a plain size, which is packed again into a spec below.
            measureSpec = View.MeasureSpec.getSize(measureSpec);
        } else if (layoutWidthMode == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // width: wrap_content
            mode = View.MeasureSpec.AT_MOST;
            measureSpec = width_min;
        } else {
            // mode stays 0, which equals MeasureSpec.UNSPECIFIED, so the min width is returned as
            // is.
            measureSpec = width_min;
        }

        measureSpec = View.MeasureSpec.makeMeasureSpec(measureSpec, mode);
        mode = View.MeasureSpec.getMode(measureSpec);
        result = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                if (width_size > result) {
                    return width_size;
                }
                break;
            case View.MeasureSpec.EXACTLY:
                return result;
            case View.MeasureSpec.UNSPECIFIED:
                return result;
        }
        return result;
    }

    /**
     * Starts from the skin min height. AT_MOST caps it at the parent's limit, EXACTLY takes the
     * parent's size, and UNSPECIFIED keeps the minimum. The skin's top and bottom padding are then
     * subtracted. Example: min 300, AT_MOST 250, padding 10 + 10 gives 230.
     */
    private int measureHeight(int measureSpec) {
        int result = skin.getTreeListMinSize(this).getHeight();
        int verticalPadding = skin.getSize(SizeInfo.Type.TreeListViewPaddingTop) + skin.getSize(SizeInfo.Type.TreeListViewPaddingBottom);

        int mode = View.MeasureSpec.getMode(measureSpec);
        int value = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(result, value);
                break;
            case View.MeasureSpec.EXACTLY:
                result = value;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        return result - verticalPadding;
    }

    /**
     * Throws ClassCastException if the layout params were replaced with a type that is not
     * MarginLayoutParams.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) this.getLayoutParams();
    }

    private void initLayoutParams() {
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Relative padding, so left and right mean start and end.
        setControlPadding(0, 0, 0, 0);
        setVisibility(View.VISIBLE);
    }

    /**
     * The adapter must be a TreeViewAdapter or the cast throws. Calling the overridden
     * setOnLongClickListener again pushes a listener set before any adapter existed into this
     * adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        treeviewAdapter = (TreeViewAdapter) adapter;
        this.setOnLongClickListener(longPressListener);
    }

    /**
     * Number of drawChild calls so far in the current pass. It is reset to 0 after the last
     * visible child.
     */
    int count = 0;

    /**
     * The first call of a pass clears width_size, each call raises it to the child's width, and
     * the last call compares it with the list's own width. A narrower list schedules a relayout to
     * grow. A wider list also schedules one unless its width already equals the skin minimum,
     * because measureWidth never goes below that minimum and the relayout would repeat forever.
     * Example: width 400, min 200, widest 300 relays out to 300. With widest 150 and width 200,
     * nothing happens.
     */
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (count == 0) {
            width_size = 0;
        }

        count++;

        int width_min = skin.getTreeListMinSize(this).getWidth();
        int view_count = getChildCount();

        if (count <= view_count) {
            if (width_size < child.getWidth()) {
                width_size = child.getWidth();
            }
        }

        if (count == view_count) {
            if (getWidth() < width_size) {
                // Removing the pending message first merges repeated passes into one relayout, 100
                // ms after the latest pass.
                mHandler.removeMessages(REQUEST_CALL);
                mHandler.sendEmptyMessageDelayed(REQUEST_CALL, 100);
            } else if (getWidth() >= width_size && getWidth() != width_min && getWidth() != width_size) {
                mHandler.removeMessages(REQUEST_CALL);
                mHandler.sendEmptyMessageDelayed(REQUEST_CALL, 100);
            }
            count = 0;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * An IllegalStateException from ListView's layout is printed and swallowed, so that layout
     * pass ends instead of crashing.
     */
    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The skin draws the list background. Rows are still drawn through drawChild.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        skin.drawTreeList(this, canvas);
    }

    /**
     * ListView's own onMeasure is not called, so the size comes only from measureWidth and
     * measureHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // In RTL layouts, stretch every child to the measured width
        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            int width = getMeasuredWidth();
            // This local shadows the field count used by drawChild.
            int count = getChildCount();

            for (int i = 0; i < count; i++) {
                final View view = this.getChildAt(i);

                if (view != null) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null) {
                        lp.width = width;
                        view.setLayoutParams(lp);
                        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                        // Each child is remeasured at exactly the list width with the parent's
                        // height spec.
                        view.measure(childWidthSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }

    /**
     * On ACTION_DOWN the outer scroller is stopped only if the list is scrolled or has more items
     * than row views, so the list itself can scroll. Example: 20 items and 8 row views gives 20 !=
     * 8, so scrolling is disallowed. Any later event other than MOVE, such as UP or CANCEL, lifts
     * the flag again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (treeviewAdapter != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getFirstVisiblePosition() != 0 || treeviewAdapter.getCount() != getChildCount()) {
                ScrollManager.EnableDisallowScroll(true);
                enableDisallowScroll = true;
            }
        } else if (enableDisallowScroll && event.getAction() != MotionEvent.ACTION_MOVE) {
            ScrollManager.EnableDisallowScroll(false);
            enableDisallowScroll = false;
        }
        return super.onTouchEvent(event);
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
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Adds the mnemonic only while the control is enabled and VISIBLE, and adds nothing when none
     * is set.
     */
    @Override
    public void getMnemonicList(List<IMnemonic> mnemonics) {
        if (mnemonic != null) {
            if (getControlEnabled() && getControlVisible() == ViewGroup.VISIBLE) {
                mnemonics.add(mnemonic);
            }
        }
    }

    /**
     * Takes keyboard focus and passes it up the parent chain.
     */
    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    @Override
    public IView getFocusedView() {
        if (focus) {
            // ListView도 자식으로 아이템 뷰를 가지고 있지만,
            // 각각이 setFocusable&Clickable 인 뷰를 담고 있지는 않다.
            return null;
        }
        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * Only the flag changes, and no redraw is requested.
     */
    @Override
    public void setKeyboardFocus(boolean focus) {
        if (this.focus == focus)
            return;
        this.focus = focus;
    }

    /**
     * Focus is passed upward only when it is gained. Losing focus stays local.
     */
    @Override
    public void touchedKeyboardFocus(IView frame, boolean focus) {
        setKeyboardFocus(focus);

        if (focus && parent != null)
            parent.touchedKeyboardFocus(this, focus);
    }

    /**
     * The rows are not searched, only this view's own id.
     */
    @Override
    public IView findById(int viewId) {
        if (getViewId() == viewId)
            return this;
        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    @Override
    public void setControlWidth(int controlWidth) {
        this.controlWidth = controlWidth;
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    @Override
    public void setControlHeight(int controlHeight) {
        this.controlHeight = controlHeight;
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    /**
     * Gravity is rebuilt from both alignments, so changing one keeps the other. The params must be
     * LinearLayout.LayoutParams, as set up in initLayoutParams. The new gravity applies at the
     * parent's next layout.
     */
    @Override
    public void setControlVertAlign(int controlVertAlign) {
        Attribute.VertAlign.isValid(controlVertAlign);
        vertAlign = controlVertAlign;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = (vertAlign | horizAlign);
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    /**
     * Same gravity rebuild as setControlVertAlign, with the same cast requirement.
     */
    @Override
    public void setControlHorizAlign(int controlHorizAlign) {
        Attribute.HorizAlign.isValid(controlHorizAlign);
        horizAlign = controlHorizAlign;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = (vertAlign | horizAlign);
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int controlVisible) {
        Attribute.Visible.isValid(controlVisible);
        setVisibility(controlVisible);
    }

    @Override
    public float getControlX() {
        return super.getX();
    }

    @Override
    public void setControlX(float controlX) {
        super.setX(controlX);
    }

    @Override
    public float getControlY() {
        return super.getY();
    }

    @Override
    public void setControlY(float controlY) {
        super.setY(controlY);
    }

    @Override
    public boolean getControlEnabled() {
        return isEnabled();
    }

    @Override
    public void setControlEnabled(boolean controlEnabled) {
        setEnabled(controlEnabled);
    }

    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    @Override
    public void setControlSelected(boolean controlSelected) {
        super.setSelected(controlSelected);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float controlAlpha) {
        super.setAlpha(controlAlpha);
    }

    /**
     * Left and right are read as start and end padding, so they swap sides in RTL.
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

    /**
     * The margin getters and setControlMargin all go through getMargin's cast.
     */
    @Override
    public int getControlMarginLeft() {
        return getMargin().leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        return getMargin().topMargin;
    }

    @Override
    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        getMargin().setMargins(left, top, right, bottom);

    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    /**
     * Only the first listener set is kept, and later calls are ignored.
     */
    public void setFrameListener(IFrameListener frameListener) {
        if (this.frameListener != null)
            return;
        this.frameListener = frameListener;
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    /**
     * An empty set is ignored and the previous elements are kept.
     */
    @Override
    public void setChildElements(ChildElements childElements) {
        if (childElements.getCount() <= 0)
            return;
        this.childElements = childElements;
    }

    /**
     * Needs both pending elements and a frame listener. Once the listener has built the children
     * the description is dropped, so a second call does nothing.
     */
    @Override
    public void createChildElements() {
        if (getChildElements() == null)
            return;
        if (getFrameListener() == null)
            return;
        getFrameListener().createChildControl(this);
        childElements = null;
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    /**
     * Clears the minimum sizes, so measurement depends only on the skin and width_size.
     */
    @Override
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView parent) {
        this.parent = parent;
    }

    /**
     * Redraws only when an updater is set.
     */
    @Override
    public void updateView(int updateType) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, updateType);
            invalidateView();
        }
    }

    @Override
    public void changeResource() {
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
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
    public void onChangeBTKeyboard(boolean useBTKeyboard) {
        //nothing to do.
    }

    @Override
    public void onTrimMemoryUiHidden() {
    }

    @Override
    public void setPopupDismissed() {
    }

    private boolean doNotCareRtlLayout = false;
    @Override
    public boolean getDoNotCareRtlLayout() {
        return this.doNotCareRtlLayout;
    }
    @Override
    public void setDoNotCareRtlLayout(boolean b) {
        this.doNotCareRtlLayout = b;
    }

    /**
     * By default any actor may close popups.
     */
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    /**
     * The skin becomes null here, and measuring or drawing uses it. The adapter and mnemonic are
     * destroyed before their references are dropped.
     */
    @Override
    public void destroy() {
        parent = null;
        skin = null;
        mExpandCollapseCheckChanged = null;
        mCheckChanged = null;
        if(treeviewAdapter != null) {
            treeviewAdapter.destroy();
            treeviewAdapter = null;
        }
        mAdapterCallback = null;
        longPressListener = null;
        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    /**
     * A click action is reported as not handled and is not performed. All other actions go to
     * ListView.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {

        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK: {
                return false;
            }
            default:
                break;
        }

        return super.performAccessibilityAction(action, arguments);
    }// performAccessibilityAction() end..

    private boolean needReloadRtlImage = false;

    @Override
    public boolean getNeedReloadRtlImage() {
        return this.needReloadRtlImage;
    }
    @Override
    public void setNeedReloadRtlImage(boolean b) {
        this.needReloadRtlImage = b;
    }
    /**
     * super is not called, so the list view itself gets no long-click listener. The listener goes
     * to the adapter, and setAdapter applies it again to a later adapter.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l){
        this.longPressListener = l;
        if(treeviewAdapter != null){
            treeviewAdapter.setOnLongPressListener(l);
        }
    }

	/**
	 * Returns null for every key type.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType key_type) 
    {
		  return null;
	}

}
