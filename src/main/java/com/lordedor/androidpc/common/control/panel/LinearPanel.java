/*
 * Lays out child controls in a single row or column through a LinearLayout subclass that the panel
 * creates on first request and that calls back into the panel. The panel holds the orientation,
 * child gravity and border flag. The inner view asks the panel to draw the skin border during
 * onDraw. In onMeasure it gives fill-parent children one common size and equal weight once
 * Panel.hasOneMoreFillableControls returns true. Every child lookup on the view goes through an
 * index remapping that, under a right-to-left system layout direction, reverses each run of
 * adjacent items flagged to ignore RTL layout.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LinearPanel
        extends Panel {
    /**
     * Native view behind a LinearPanel; it forwards drawing and measuring decisions to its owner
     * and falls back to plain LinearLayout behaviour once the owner is gone.
     */
    public class LinearPanelImpl
            extends LinearLayout
            implements IControl.IWidget {

        /**
         * Back reference set at construction and cleared by destroy; every override checks it for
         * null before use.
         */
        private LinearPanel owner;

        public LinearPanelImpl(Context context, LinearPanel owner) {
            super(context);
            this.owner = owner;
            ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
            setLayoutParams(layoutParams);
        }

        public LinearPanel getOwner() {
            return owner;
        }

        /**
         * Only drops the back reference, so later draw, measure and child lookups stop consulting
         * the panel.
         */
        public void destroy() {
            owner = null;
        }

        /**
         * The panel's draw paints only when the border is visible and a skin exists, so drawing
         * the default layout first keeps the children's content underneath the border.
         */
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            LinearPanel panel = getOwner();
            if (panel == null) {
                return;
            }
            panel.draw(canvas);
        }

        /**
         * Measuring works in two passes over fill-parent children (layout size -1): first find
         * their largest natural size along the stacking axis, then give each that size with weight
         * 1 and every other child weight 0, and only then let LinearLayout measure.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LinearPanel panel = getOwner();
            if (panel == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            ISkin skin = panel.getSkin();
            if (skin == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Lets the skin prepare border resources before any child size is fixed.
            if (panel.isVisibleBorder()) {
                skin.initDrawLinearPanel(panel);
            }
            // When Panel.hasOneMoreFillableControls returns false, the layout params are left as
            // they are and the default measurement applies.
            if (!Panel.hasOneMoreFillableControls(this, panel.isVert())) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            View child;
            if (panel.isVert()) {
                // Fill-parent children share the height of the tallest one and get equal weight.
                int maxHeight = 0;
                int index = 0;
                while (index < getChildCount()) {
                    child = getChildAt(index);
                    if (child.getLayoutParams().height == -1) {
                        // A measure spec of 0 is UNSPECIFIED with size 0, so the child reports its
                        // natural height without any parent limit.
                        child.measure(0, 0);
                        maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                    }
                    index++;
                }
                for (index = 0; index < getChildCount(); index++) {
                    child = getChildAt(index);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    if (layoutParams.height == -1) {
                        // Overwriting -1 with a measured size means a later measure pass no longer
                        // counts this child as fill-parent.
                        layoutParams.height = maxHeight;
                        layoutParams.weight = 1.0F;
                        child.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.weight = 0.0F;
                        child.setLayoutParams(layoutParams);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Horizontal case, same passes on widths: fill-parent children measuring 40 and 60
            // both end up 60 wide with weight 1, so they share the leftover width equally.
            int maxWidth = 0;
            for (int k = 0; k < getChildCount(); k++) {
                child = getChildAt(k);
                int width = maxWidth;
                if (child.getLayoutParams().width == -1) {
                    child.measure(0, 0);
                    width = Math.max(maxWidth, child.getMeasuredWidth());
                }
                maxWidth = width;
            }
            for (int k = 0; k < getChildCount(); k++) {
                child = getChildAt(k);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (layoutParams.width == -1) {
                    layoutParams.width = maxWidth;
                    layoutParams.weight = 1.0F;
                    child.setLayoutParams(layoutParams);
                } else {
                    layoutParams.weight = 0.0F;
                    child.setLayoutParams(layoutParams);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        /**
         * Routes every indexed child lookup through the panel's RTL remapping, including the loops
         * in onMeasure above. Returns null once the owner is destroyed.
         */
        public View getChildAt(int childIndex) {
            LinearPanel controlPanel = getOwner();
            if (controlPanel == null) {
                return null;
            } else {
                int index = controlPanel.convertIndexToLtrOnRtl(childIndex);
                return super.getChildAt(index);
            }
        }

        /**
         * A click from accessibility services is reported as not handled and never reaches
         * LinearLayout; other actions go through unchanged.
         */
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            switch (action) {
                case AccessibilityNodeInfo.ACTION_CLICK:
                    return false;
                default:
                    return super.performAccessibilityAction(action, arguments);
            }
        }
    }
    /**
     * Border flag read by both draw and the measure pass; off by default.
     */
    private boolean visibleBorder = false;

    /**
     * -2 is wrap-content for both sizes. setVert already calls getNativeWidget, so the native view
     * exists before the constructor returns.
     */
    public LinearPanel(Context context, ISkin skin) {
        super(context, skin);
        setControlWidth(-2);
        setControlHeight(-2);
        setWidth(getControlWidth());
        setHeight(getControlHeight());
        setVert(true);
        setControlPadding(0, 0, 0, 0);
        setControlVisible(0);
    }

    public void destroy() {
        super.destroy();
    }

    /**
     * Created once and reused; nativeWidget is the field inherited from Panel.
     */
    public ViewGroup getNativeWidget() {
        if (nativeWidget == null) {
            nativeWidget = new LinearPanelImpl(getViewContext(), this);
        }
        return nativeWidget;
    }

    /**
     * Called from LinearPanelImpl.onDraw; does nothing without a skin, without a canvas, or while
     * the border is hidden.
     */
    public void draw(Canvas canvas) {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        } else if (canvas == null) {
            return;
        }
        if (isVisibleBorder()) {
            skin.drawLinearPanel(this, canvas);
        }
    }

    public void setMinimumWidth(int minWidth) {
        ViewGroup viewGroup = getNativeWidget();
        if (viewGroup == null) {
            return;
        }
        viewGroup.setMinimumWidth(minWidth);
    }

    public void setMinimumHeight(int minHeight) {
        ViewGroup viewGroup = getNativeWidget();
        if (viewGroup == null) {
            return;
        }
        viewGroup.setMinimumHeight(minHeight);
    }

    /**
     * Builds the first item's child elements before returning it. Any exception from the lookup or
     * from the build yields null.
     */
    public IControl findChildViewFirst() {
        try {
            IControl first = getAt(0);
            if (first != null) {
                first.createChildElements();
                return first;
            }
        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Context menu items always span the full width (-1) and wrap their height (-2), whatever
     * sizes they had before.
     */
    public void attachContextMenuItem(IControl view, int idx) {
        view.setControlWidth(-1);
        view.setControlHeight(-2);

        insert(idx, view, view.getControlWidth(), view.getControlHeight());
    }

    public void dettachContextMenuItem(int index) {
        removeAt(index);
    }

    /**
     * Orientation 1 is LinearLayout.VERTICAL; reports false when no native view is available.
     */
    public boolean isVert() {
        LinearLayout linearLayout = (LinearLayout) getNativeWidget();
        if (linearLayout == null) {
            return false;
        }
        return linearLayout.getOrientation() == 1;
    }

    public void setVert(boolean vert) {
        LinearLayout linearLayout = (LinearLayout) getNativeWidget();
        if (linearLayout == null) {
            return;
        }
        if (vert) {
            linearLayout.setOrientation(1);
            return;
        }
        linearLayout.setOrientation(0);
    }

    public boolean isVisibleBorder() {
        return visibleBorder;
    }

    /**
     * setWillNotDraw(false) is requested only while the border is shown, matching the check in
     * draw.
     */
    public void setVisibleBorder(boolean visibleBorder) {
        this.visibleBorder = visibleBorder;
        if (this.visibleBorder) {
            setWillNotDraw(false);
            return;
        }
        setWillNotDraw(true);
    }

    /**
     * Only status-bar containers get vertically centred children; other container types keep their
     * current gravity.
     */
    public void setVertAlignChildrenByContainerType() {
        if (getContainerType() == Attribute.ContainerType.StatusBar) {
            setVertAlignChildren(Attribute.VertAlign.Middle.getValue());
        }
    }

    public void setVertAlignChildren(int gravity) {
        Attribute.VertAlign.isValid(gravity);
        LinearLayout linearLayout = (LinearLayout) getNativeWidget();
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVerticalGravity(gravity);
    }

    public void setHorizAlignChildren(int gravity) {
        Attribute.HorizAlign.isValid(gravity);
        LinearLayout linearLayout = (LinearLayout) getNativeWidget();
        if (linearLayout == null) {
            return;
        }
        linearLayout.setHorizontalGravity(gravity);
    }

    /**
     * Maps a logical item index to the child index to use. The index is returned unchanged unless
     * the system direction is RTL and the item at it ignores RTL. In that case the index is
     * mirrored inside the run of adjacent items that also ignore RTL. With items 0 normal, 1-3
     * ignoring RTL and 4 normal, index 1 maps to 3, 2 to 2 and 3 to 1.
     */
    private int convertIndexToLtrOnRtl(int index) {
        int systemDirection = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
        if(systemDirection != LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            return index;
        }

        // Panels without an item list, with one item or fewer, or with an index past the end keep
        // the identity mapping.
        if (getItems() == null) {
            return index;
        }

        int listCount = getCount();
        if(listCount <= 1) { // This change does not apply to one items.
            return index;
        }

        if (listCount <= index) {
            return index;
        }

        IControl curControl = getAt(index);
        if (curControl == null) {
            return index;
        }

        boolean showNormalDirection = curControl.getDoNotCareRtlLayout();
        if (showNormalDirection == false) { // If ShowNormalDirection is false, return value as it is.
            return index;
        }

        // Collects the run that holds index: walks back and then forward while items ignore RTL,
        // stopping at a normal item or a null control.
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        indexList.add(index);

        // Stays -1 when the backward walk reaches index 0 or stops at a null control rather than
        // at a normal item.
        int lastIndexBeforeNormalItems = -1;
        for (int i = index - 1; i >= 0; i--) {
            IControl control = getAt(i);
            if(control == null) {
                break;
            }
            showNormalDirection = control.getDoNotCareRtlLayout();
            if(showNormalDirection == false) {
                lastIndexBeforeNormalItems = i; // last index before normal items.
                break;
            }
            indexList.add(i);
        }

        for (int i = index + 1; i < getCount(); i++) {
            IControl control = getAt(i);
            if(control == null) {
                break;
            }
            showNormalDirection = control.getDoNotCareRtlLayout();
            if(showNormalDirection == false) {
                break;
            }
            indexList.add(i);
        }

        // Sorts the run's indices in descending order, so position k in the list holds the k-th
        // index counted from the far end of the run.
        Collections.sort(indexList, new Comparator<Integer>() {
            public int compare(Integer src, Integer target) {
                if (src < target) {
                    return 1;
                } else if(src > target) {
                    return -1;
                }
                return 0;
            }
        });

        // With a normal item at 0 the run starts at 1, so index 2 reads position 2-0-1=1 of
        // [3,2,1], giving 2. With no normal item before it, a run of 0 and 1 maps 0 to 2-0-1=1 and
        // 1 to 0.
        int resultIndex = 0;
        if(0 <= lastIndexBeforeNormalItems) {
            resultIndex = indexList.get(index - lastIndexBeforeNormalItems - 1);
        }
        else {
            resultIndex = indexList.size() - index - 1;
        }
        return resultIndex;
    }
}
