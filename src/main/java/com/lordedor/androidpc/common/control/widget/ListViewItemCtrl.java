/*
 * Shows rows built from string arrays in a native list. addItem wraps each array in a ListViewItem
 * and appends it to the inner BaseAdapter, which the list asks for row views. The adapter passes
 * each request to the outer getView, which reuses or creates an ItemView: a horizontal panel with
 * one ItemLabel per string, each sized to its entry in colWidth once that list is set. Selection
 * is kept on the ListViewItem objects rather than on row views. Most IControl members delegate to
 * View methods, drawing goes to the skin, and layout direction follows the system setting.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ListViewItemCtrl extends android.widget.ListView implements IControl {

    private Context context;
    private ListView listView;
    /**
     * Column widths indexed by column position. updateColWidth sets them and each ItemLabel reads
     * them while measuring; while null or empty, labels measure normally.
     */
    private ArrayList<Integer> colWidth;
    private ISkin skin;
    private IView parent;
    private ListViewAdapter listViewAdapter;
    /**
     * Same object as this. The adapter reaches the outer three-argument getView through it,
     * because the adapter's own getView hides that method name.
     */
    private ListViewItemCtrl selfObject = null;
    /**
     * Last direction applied by updateLayoutDirection. onConfigurationChanged compares against it,
     * so the direction is reapplied only when the new configuration differs.
     */
    private int recentLayoutDirection;
    /**
     * Requested size, 0 until set. initLayoutParams copies width and height into fresh layout
     * params, and setControlWidth/Height also push them into any existing params.
     */
    private int controlWidth;
    private int controlHeight;
    /**
     * Keyboard focus flag kept only in this field; changing it does not request Android view
     * focus.
     */
    private boolean focus;
    private IFrameListener frameListener;
    private Attribute.ContainerType containerType;
    private IMnemonic mnemonic;
    private ChildElements childElements;

    public ListViewItemCtrl(Context context, ISkin skin, ListView listView) {
        super(context);
        this.context = context;
        this.skin = skin;

        this.listView = listView;
        selfObject = this;
        // The adapter is created empty and installed here, so addItem, deleteItem and the
        // selection methods can use it straight after construction.
        listViewAdapter = new ListViewAdapter();

        setAdapter(listViewAdapter);
        listViewAdapter.notifyDataSetInvalidated();
        // Clears the skip-draw flag so onDraw, and so the skin, is called.
        setWillNotDraw(false);
        updateLayoutDirection();
    }

    /**
     * Uses controlWidth and controlHeight as they stand. If the setters ran before the view had
     * layout params, only the fields were stored, and this call is what applies them.
     */
    public void initLayoutParams() {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(controlWidth, controlHeight);
        setLayoutParams(params);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        skin.drawListViewItemCtrl(this, canvas);
    }

    @Override
    protected void onConfigurationChanged(Configuration state) {
        if (recentLayoutDirection != state.getLayoutDirection()) {
            updateLayoutDirection();
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // An accessibility click is reported as not handled and is not passed to ListView. Every
        // other action goes to the base class.
        if (action == AccessibilityNodeInfo.ACTION_CLICK)
            return false;
        else
            return super.performAccessibilityAction(action, arguments);
    }

    public void addItem(String[] data) {
        ListViewItem item = new ListViewItem(data);
        listViewAdapter.addData(item);
        // Makes the list query the adapter again so the new row is shown.
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the list reference itself and requests no layout. New widths take effect when rows
     * are next measured.
     */
    public void updateColWidth(ArrayList<Integer> colWidth) {
        this.colWidth = colWidth;
    }

    /**
     * A null convertView means a new row. Otherwise the control is recovered from the recycled
     * view and cast to ItemView. setData then rebuilds its labels for the given item, and
     * requestLayout makes them measure again against colWidth.
     */
    protected IControl getView(View convertView, ListViewItem listViewItem, int needUpdate) {
        ItemView view;
        if (convertView == null) {
            view = new ItemView(context, skin);
            view.setParentView(this);
            view.setWillNotDraw(false);
        } else {
            view = (ItemView) ControlUtil.toControl(convertView);
        }

        view.setData(listViewItem);
        if (needUpdate >= 0) {
            view.updateView(needUpdate);
        }
        view.getNativeWidget().requestLayout();
        return view;
    }

    /**
     * Goes through the adapter's getItem, so an index outside the data returns null instead of
     * throwing.
     */
    public ListViewItem getItemData(int index) {
        ListViewItem item = (ListViewItem) getAdapter().getItem(index);
        return item;
    }

    /**
     * Removes from the last given index to the first, so indices are expected in ascending order.
     * For example, with 5 items and {1,3}, 3 is removed and then 1, leaving original items 0, 2
     * and 4; working front to back, removing 1 would shift original 3 down to 2. Any index not
     * below the current count is skipped. remove takes an int, so it removes by position.
     */
    public void deleteItem(int[] indices) {
        if (indices != null) {
            for (int i = indices.length - 1; i >= 0; --i) {
                if (listViewAdapter.getCount() > indices[i]) {
                    listViewAdapter.getAdapterData().remove(indices[i]);
                }
            }
            listViewAdapter.notifyDataSetChanged();
        }
    }

    public void deleteAllItems() {
        listViewAdapter.getAdapterData().clear();
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Counts with the list's own getCount() but reads entries straight from the adapter data. It
     * only resets the flag on each ListViewItem.
     */
    public void clearSelection() {
        int count = getCount();

        for (int i = 0; i < count; i++) {
            ListViewItem item = listViewAdapter.getAdapterData().get(i);
            item.setSelection(false);
        }
    }

    public ListView getParentListView() {
        return listView;
    }

    /**
     * Clears first, so afterwards exactly the listed indices are selected; a duplicate just
     * selects the same item twice. An index outside the data makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public void setSelectedItems(ArrayList<Integer> indexList) {
        int count = indexList.size();

        clearSelection();

        for (int i = 0; i < count; i++) {
            ListViewItem item = listViewAdapter.getAdapterData().get(
                    indexList.get(i));
            item.setSelection(true);
        }
    }

    /**
     * Single selection: every item is cleared, then only the item at index is flagged.
     */
    public void setSelectedItem(Integer index) {
        clearSelection();
        ListViewItem item = listViewAdapter.getAdapterData().get(index);
        item.setSelection(true);
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }
    /**
     * The first listener set is kept and later calls are ignored. Passing null while none is set
     * leaves it null.
     */
    public void setFrameListener(IFrameListener listener) {
        if (frameListener != null) {
            return;
        }

        frameListener = listener;
    }

    /**
     * Holds the rows as a list of ListViewItem. The outer class edits this list directly and then
     * calls notify itself.
     */
    protected class ListViewAdapter extends BaseAdapter {
        private ArrayList<ListViewItem> items = new ArrayList<ListViewItem>();

        // 업데이트여부가 <0면 업데이트 안함
        private int updateViewFlag = -1;

        public ListViewAdapter() {
            items.clear();
        }

        public void addData(ListViewItem item) {
            addData(-1, item);
        }

        /**
         * A null item is ignored. A negative index, or an empty list, appends; otherwise the item
         * is inserted and later items shift: [A,B] with addData(1,C) gives [A,C,B]. A positive
         * index past the end of a non-empty list makes ArrayList throw.
         */
        public void addData(int index, ListViewItem item) {
            if (item == null) {
                return;
            }

            if (index < 0 || getCount() == 0) {
                items.add(item);
            } else {
                items.add(index, item);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items == null) {
                return null;
            }

            // An out-of-range position returns null rather than throwing.
            if (position < 0 || position >= items.size()) {
                return null;
            }

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (items == null) {
                return null;
            }

            ListViewItem item =
                    (position >= 0 && position < items.size()) ? items.get(position) : null;
            // For an out-of-range position with a recycled view, that view is returned as it is
            // instead of being rebuilt.
            if (item == null && convertView != null) {
                return convertView;
            }

            return ControlUtil.toView(selfObject.getView(convertView, item,
                    updateViewFlag));
        }

        /**
         * Returns the live list, not a copy.
         */
        private ArrayList<ListViewItem> getAdapterData() {
            return this.items;
        }
    }

    /**
     * When the layout params are not MarginLayoutParams, a detached copy with zero margins is
     * returned. Every margin accessor below goes through this.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && !(params instanceof ViewGroup.MarginLayoutParams)) {
            return new ViewGroup.MarginLayoutParams(params);
        }
        return (ViewGroup.MarginLayoutParams) params;
    }
    
    /**
     * Any system direction other than RTL is treated as LTR. The choice is recorded for
     * onConfigurationChanged.
     */
    private void updateLayoutDirection() {
        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            setLayoutDirection(LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
            recentLayoutDirection = LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
        } else {
            setLayoutDirection(LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR);
            recentLayoutDirection = LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR;
        }
    }

    @Override
    public ISkin getSkin() {
        return skin;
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
    public void invalidateView() {
        invalidate();
    }

    @Override
    public void updateView(int nPane) {
        if (getUpdater() == null)
            return;

        getUpdater().updateView(this, nPane);
        invalidateView();
    }

    @Override
    public void changeResource() {

    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements data) {
        // Empty data is ignored and any earlier pending elements are kept.
        if (data.getCount() <= 0)
            return;
        childElements = data;
    }

    /**
     * Needs both pending child elements and a frame listener, so setChildElements and
     * setFrameListener must come first. After the listener builds the child controls, the pending
     * data is dropped, so a second call does nothing.
     */
    @Override
    public void createChildElements() {
        if (getChildElements() == null){
            return;
        }

        if (getFrameListener() == null){
            return;
        }

        getFrameListener().createChildControl(this);
        childElements = null;
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onChangedDensity() {
        setMinimumWidth(0); // 최소 크기 Reset
        setMinimumHeight(0);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView newParentView) {
        parent = newParentView;
    }

    @Override
    public IView getFocusedView() {
        if (!focus)
            return null;

        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean value) {
        if (focus == value)
            return;

        focus = value;
    }

    @Override
    public void onTrimMemoryUiHidden() {

    }

    /**
     * The holder argument is not used. Gaining focus is reported to the parent with this control
     * as holder; losing focus is not reported upward.
     */
    @Override
    public void touchedKeyboardFocus(IView holder, boolean focus) {
        setKeyboardFocus(focus);

        if (focus && parent != null)
            parent.touchedKeyboardFocus(this, focus);
    }

    @Override
    public void onChangeBTKeyboard(boolean isKeyboardConnected) {

    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    @Override
    public void getMnemonicList(List<IMnemonic> list) {
        // Only an enabled and VISIBLE control contributes its mnemonic; INVISIBLE, GONE or
        // disabled ones are skipped.
        if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
            list.add(mnemonic);
        }
    }

    @Override
    public void doMnemonic() {
        // Triggering the mnemonic takes keyboard focus and reports it to the parent.
        touchedKeyboardFocus(this, true);
    }

    @Override
    public boolean getDoNotCareRtlLayout() {
        return false;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean doNot) {

    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return false;
    }

    @Override
    public void setNeedReloadRtlImage(boolean needed) {

    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType action) {
        return null;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw draw) {

    }

    @Override
    public IOwnerDraw getOwnerDraw() {
        return null;
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType type) {
        containerType = type;
    }

    @Override
    public void setPopupDismissed() {

    }

    @Override
    public IUpdater getUpdater() {
        return null;
    }

    @Override
    public void setUpdater(IUpdater updater) {

    }

    @Override
    public String getCommand() {
        return null;
    }

    @Override
    public void setCommand(String command) {

    }

    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return null;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {

    }

    @Override
    public float getControlX() {
        return getX();
    }

    @Override
    public void setControlX(float x) {
        setX(x);
    }

    @Override
    public float getControlY() {
        return getY();
    }

    @Override
    public void setControlY(float y) {
        setY(y);
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    @Override
    public void setControlWidth(int width) {
        controlWidth = width;
        // The instanceof check also rules out null. With no layout params yet, only the field is
        // stored. setLayoutParams makes the view lay out again.
        if (getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = controlWidth;
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    @Override
    public void setControlHeight(int height) {
        controlHeight = height;
        if (getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = controlHeight;
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getControlHorizAlign() {
        return 0;
    }

    @Override
    public void setControlHorizAlign(int align) {

    }

    @Override
    public int getControlVertAlign() {
        return 0;
    }

    @Override
    public void setControlVertAlign(int align) {

    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int visible) {
        setVisibility(visible);
    }

    @Override
    public boolean getControlEnabled() {
        return isEnabled();
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    @Override
    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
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
     * Left and right map to start and end, so under RTL "left" is the right edge.
     * setControlPadding below uses the same mapping.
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
        ViewGroup.MarginLayoutParams margin = getMargin();
        return margin.leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        ViewGroup.MarginLayoutParams margin = getMargin();
        return margin.topMargin;
    }

    @Override
    public int getControlMarginRight() {
        ViewGroup.MarginLayoutParams margin = getMargin();
        return margin.rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        ViewGroup.MarginLayoutParams margin = getMargin();
        return margin.bottomMargin;
    }

    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams margin = getMargin();
        margin.setMargins(left, top, right, bottom);
    }

    @Override
    public IView findById(int id) {
        return null;
    }

    /**
     * One cell of a row. index is the column position used to look up colWidth, and height comes
     * from the skin's list-item height.
     */
    public class ItemLabel extends Label {
        
        ListViewItem data;
        int index;

        public ItemLabel(Context context, ISkin skin, ListViewItem data, int idx) {
            super(context, skin);
            this.data = data;
            this.index = idx;
            setControlHeight(skin.getSize(SizeInfo.Type.ListViewItemHeight));
        }

        /**
         * Creates the native widget lazily on first request and returns the same instance after
         * that.
         */
        @Override
        public View getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new ItemLabelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        public class ItemLabelImpl extends Label.LabelImpl implements View.OnHoverListener {
            public ItemLabelImpl(Context context, Label label) {
                super(context, label);
                label.setUseLongClick(false);
            }

            /**
             * Width comes from colWidth at this label's index, and height from the spec size
             * whatever its mode. With colWidth [120,80], the label at index 1 measures 80 wide.
             * Once colWidth is set, it must have an entry for every column.
             */
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (data != null && colWidth != null && colWidth.size() > 0) {
                    int width = colWidth.get(index);
                    int height = View.MeasureSpec.getSize(heightMeasureSpec);
                    setMeasuredDimension(width, height);
                } else
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * One row: a horizontal panel that fills the list width and wraps its height.
     */
    public class ItemView extends LinearPanel {
        private ListViewItem data;
        
        public ItemView(Context context, ISkin skin) {
            super(context, skin);
            initDefaultValue();
            // ListView expects its row views to carry AbsListView.LayoutParams, so they are set
            // here from the default size.
            getNativeWidget().setLayoutParams(new AbsListView.LayoutParams(getControlWidth(), getControlHeight()));
        }
        
        private void initDefaultValue() {
            setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setVert(false);
        }

        /**
         * clear() drops the labels of the previous item, so a recycled row does not pile up cells.
         * One label is then added per string, with i as its column index.
         */
        private void setData(ListViewItem data) {
            clear();
            this.data = data;
            String[] temp = data.getData();
            int count = temp.length;
            for (int i = 0; i < count; ++i) {
                ItemLabel label = new ItemLabel(context, skin, data, i);
                label.setCaption(temp[i]);
                add(label);
            }
        }

        /**
         * index must be within the item's string array.
         */
        public String getData(int index) {
            return data.getData()[index];
        }
        
        public ListViewItem getItemData() {
            return data;
        }

    }
}
