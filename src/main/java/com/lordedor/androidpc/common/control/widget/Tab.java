/*
 * Builds a tab control from a vertical main panel that stacks four parts top to bottom: a
 * horizontally scrolling strip of select buttons, a separator, a frame holding the pages, and a
 * fixed row of extra controls. Each TabItem added becomes one page in the item panel and one
 * _SelectButton in the select panel. Plain Buttons can sit among the select buttons as action
 * buttons, so a selection index is a position in the select panel, and the matching page index is
 * that position minus the non-tab entries before it. Touches, mnemonics and Ctrl+Tab keys all end
 * in setSelectTabIndex, which scrolls a neighbouring button into view, hides the old page, shows
 * and refreshes the new one, and then moves the selected state on the buttons. hasActionButton is
 * read when select buttons are created and when setContainerType chooses padding, so
 * setHasActionButton needs to come before those calls to affect them. After destroy the panels are
 * null, and many public methods check for that and return early.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;

import junit.framework.Assert;

public class Tab extends CompositeControl {
    /**
     * Receives the select-panel positions before and after a touch selection; before is -1 when
     * nothing was selected yet.
     */
    public interface OnSelectionChangedListener{
        void onSelectionChanged(Tab tab, int before, int now);
    }

    private TabScrollPanel scrollPanel;
    private TabSelectPanel selectPanel;
    private ItemPanel itemPanel;
    private LinearPanel fixedPanel;
    private Separator actionButtonPanelSep;
    /**
     * Set when a hidden first page had to be shown because it could not be hidden; the next
     * visible page added hides it again and clears this flag.
     */
    private boolean visibleDefaultTabItem = false;
    /**
     * Visibility given to a page when it stops being selected or is shown while unselected;
     * setContainerType switches it to GONE for the workspace container types.
     */
    private int unselectVisibleMode = View.INVISIBLE;
    /**
     * Also decides GONE instead of INVISIBLE for newly added pages, the padding chosen in
     * setContainerType, and the container type of select buttons created afterwards.
     */
    private boolean hasActionButton = false; // 버튼 있을 경우

    private OnSelectionChangedListener selectionChangedListener = null;

    /**
     * Frame panel holding the pages; it keeps its owning Tab so that a visibility change reaches
     * the page that is currently selected.
     */
    class ItemPanel extends FramePanel{
        private Tab tab = null;

        public ItemPanel(Context c, ISkin skin, Tab owner) {
            super(c, skin);
            this.tab = owner;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new ItemPanelImpl(this.getViewContext(), this);
            }
            return nativeWidget;
        }

        public class ItemPanelImpl extends FramePanelImpl {
            public ItemPanelImpl(Context context, FramePanel owner) {
                super(context, owner);
            }
        }

        @Override
        public void setControlVisible(int visible) {
            // After destroy the owner is null and nothing changes.
            if(tab == null) {
                return;
            }

            if(tab.selectPanel != null) {
                // The select index counts action buttons too, so each non-tab entry before it is
                // subtracted to get the page index; for example entries [Button, tab, tab] with
                // index 2 give page 1.
                int orgIndex = tab.selectPanel.getSelectIndex();
                int selIndex = orgIndex;

                if(tab.selectPanel.getAt(orgIndex) instanceof _SelectButton) {
                    for(int i = 0; i < orgIndex; i++) {
                        if(!(tab.selectPanel.getAt(i) instanceof _SelectButton)) {
                            selIndex--;
                        }
                    }
                }else {
                    // An action button at the selected position has no page, so only the panel
                    // itself is changed further down.
                    selIndex = -1;
                }

                if(selIndex >= 0 && selIndex < getCount()) {
                    IControl ctrl = getAt(selIndex);
                    if(ctrl != null) {
                        ctrl.setControlVisible(visible);
                        /** 자식 노드의 changeControlVisible 을 호출한 후 자신의 부모 (FrameItemOwner) 에 대한 처리 (dispatchSetSelected) **/
                        super.setControlVisible(visible);
                    }
                    // Returns even when the page slot is null, which leaves the panel's own
                    // visibility untouched in that case.
                    return;
                }
            }
            super.setControlVisible(visible);
        }

        @Override
        public void destroy() {
            // Dropping the owner after super.destroy turns later setControlVisible calls into
            // no-ops.
            super.destroy();
            this.tab = null;
        }
    }

    /**
     * Horizontal row of select buttons and action buttons; selectIndex is a position in this row,
     * and Tab also adjusts it directly when detaching pages.
     */
    class TabSelectPanel extends LinearPanel{
        private static final int NON_SELECT = -1; // 초기값
        private int selectIndex = NON_SELECT;
        private boolean equalItemInterval = false;   //  탭트 버튼(selectPanel)을 같은 사이즈로 표현

        TabSelectPanel(Context c, ISkin skin) {
            super(c, skin);
            setSelectIndex(NON_SELECT);
            this.setWillNotDraw(false);
            this.setVert(false);
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        /**
         * Moves the selected state from the old entry to the new one; an out-of-range value,
         * including NON_SELECT, only changes the stored index, and the same value again does
         * nothing.
         */
        public void setSelectIndex(int selectIndex) {
            if(selectIndex == this.selectIndex) {
                return;
            }

            // 기존 값
            if(this.selectIndex >= 0 && this.selectIndex < getCount()) {
                IControl sel = this.getAt(this.selectIndex);
                sel.setControlSelected(false);
            }
            this.selectIndex = selectIndex;
            if(selectIndex >= 0 && selectIndex < getCount()) {
                IControl sel = this.getAt(this.selectIndex);
                sel.setControlSelected(true);
            }
        }

        /**
         * Stores the flag and sets gravity on the native widget, LEFT with equal intervals and
         * NO_GRAVITY otherwise; TabSelectPanelImpl.setGravity also forces LEFT for any later call
         * while the flag is on.
         */
        public void setEqualItemInterval(boolean equal) {
            if(equalItemInterval == equal) {
                return;
            }
            equalItemInterval = equal;

            TabSelectPanelImpl tabSelectPanelImpl;
            if(!(getNativeWidget() instanceof TabSelectPanelImpl)) {
                return;
            }

            tabSelectPanelImpl = (TabSelectPanelImpl)getNativeWidget();

            if(equalItemInterval) {
                tabSelectPanelImpl.setGravity(Gravity.LEFT);
            }else {
                tabSelectPanelImpl.setGravity(Gravity.NO_GRAVITY);
            }
        }

        /**
         * Returns true when at least one entry is not a select button, that is once an action
         * button has been added.
         */
        public boolean hasButtonControl() {
            boolean hasControl = false;

            for(int i = 0; i < getCount(); i++) {
                if(!(getAt(i) instanceof _SelectButton)) {
                    hasControl = true;
                }
            }

            return hasControl;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new TabSelectPanelImpl(this.getViewContext(), this);
            }
            return nativeWidget;
        }

        /**
         * An owner draw replaces both the skin painting and super.draw; otherwise the skin paints
         * the row first and super.draw runs after it.
         */
        @Override
        public void draw(Canvas canvas) {
            ISkin skin = getSkin();
            if (skin == null) {
                return;
            }
            if(canvas == null) {
                return;
            }

            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }

            if (skin != null) {
                skin.drawTabSelectPanel(this, canvas);
            }

            super.draw(canvas);
        }

        @Override
        public void setContainerType(Attribute.ContainerType containerType) {
            super.setContainerType(containerType);

            // 대화 상자 안의 탭에 대한  tool tip 설정
            if(containerType == Attribute.ContainerType.Dialog) {
                int count = getCount();

                for(int i = 0; i < count; i++) {
                    Button btn = (Button)getAt(i);
                    if(btn != null) {
                        btn.setTooltip((ToolTip)null);
                    }
                }
            }
        }

        public class TabSelectPanelImpl extends LinearPanelImpl{
            public TabSelectPanelImpl(Context context, LinearPanel owner) {
                super(context, owner);
            }

            @Override
            public void setGravity(int gravity) {
                if (equalItemInterval) {
                    super.setGravity(Gravity.LEFT);
                }else {
                    super.setGravity(gravity);
                }
            }

            /**
             * With equal intervals the fixed widths are cleared so the first pass measures natural
             * sizes, then the measured width minus the visible select buttons' margins is split
             * among those buttons; action buttons keep their measured width and are not counted.
             */
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if(equalItemInterval) {
                    int childCount = getChildCount();
                    for(int i = 0; i < childCount; i++) {
                        IControl selectBtn = ControlUtil.toControl(this.getChildAt(i));
                        if(selectBtn instanceof _SelectButton) {
                            _SelectButton _btn = (_SelectButton)selectBtn;
                            _btn.setFixWidth(-1);
                        }
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                if(equalItemInterval) {
                    int totalMargin = 0;
                    ArrayList<_SelectButton> selectBtnList = new ArrayList<>();

                    for(int i = 0; i < this.getChildCount(); i++) {
                        IControl sel = ControlUtil.toControl(this.getChildAt(i));
                        if(this.getChildAt(i).getVisibility() == View.VISIBLE && sel instanceof _SelectButton) {
                            _SelectButton selectBtn = (_SelectButton)sel;
                            selectBtnList.add(selectBtn);
                            totalMargin += selectBtn.getControlMarginLeft() + selectBtn.getControlMarginRight();
                        }
                    }

                    // Example: 301 pixels and three buttons give 100.33 each; truncated edges at
                    // 0, 100 and 200 yield widths 100 and 100, and the last takes 301 - 200 = 101.
                    // With no visible select button the list is empty and the loop fixes nothing.
                    float itemWidth = (float)(this.getMeasuredWidth() - totalMargin) / (float)selectBtnList.size();

                    int cnt = 0;
                    float left = 0;
                    int width;

                    for(_SelectButton selectButton : selectBtnList) {
                        cnt++;

                        float right = left + itemWidth;

                        // The last button is sized from the full width, so truncating the
                        // fractional edges never leaves a gap at the right.
                        if(cnt == selectBtnList.size()) {
                            int rightWidth = this.getMeasuredWidth() - totalMargin;
                            width = rightWidth - (int)left;
                            right = left + width;
                        } else {
                            width = (int)right - (int)left;
                        }

                        selectButton.setFixWidth(width);
                        left = right;
                    }
                }
            }
        }

        /**
         * Assert.fail throws, so entries reach this row only through the private add(TabItem,
         * boolean) and addButton below.
         */
        @Override
        public void add(IControl ctrl) {
            Assert.fail(null);
        }

        @Override
        public void insert(int index, IControl item, int width, int height) {
            Assert.fail(null);
        }

        /**
         * Creates the select button for one page; the index handed to it is the current entry
         * count, which includes action buttons.
         */
        private void add(TabItem item, boolean enabled) {
            if(item == null) {
                return;
            }
            final int index = getCount();

            _SelectButton btn = new _SelectButton(getViewContext(), getSkin(), index);
            btn.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
            btn.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
            btn.setFrameListener(item.getFrameListener());

            // A caption id of zero or less means the literal caption text is used instead of a
            // resource.
            if (item.getCaptionId() <= 0) {
                btn.setCaption(item.getCaption());
            } else {
                btn.setCaptionById(item.getCaptionId());
            }

            btn.setBitmapById(item.getBitmapById());
            btn.setSelectedBitmapById(item.getSelectedBitmapById());
            btn.setWillNotDraw(false);   //캡션이 없는 ItemSelectPanel내부의 버튼 드로우 되도록 수정
            // 여러 워크샘 수정의 일환으로 caption 추가
            if(this.getContainerType() != Attribute.ContainerType.Dialog) {
                if (item.getCaptionId() <= 0) {
                    btn.setCaption(item.getCaption());
                } else {
                    btn.setCaptionById(item.getCaptionId());
                }
            }

            // Only select buttons get these listeners, so touch selection and hover highlighting
            // from this class never apply to action buttons.
            btn.setOnTouchListener(Tab.this.touchListener);
            btn.setOnHoverListener(Tab.this.hoverListener);
            btn.setControlEnabled(enabled);

            if(item.getMnemonic() != null) {
                // The mnemonic is rebuilt with this button as its owner, copying the item's keys
                // and listener.
                btn.setMnemonic(new Mnemonic(btn, btn.getSkin(), item.getMnemonic().getMnemonicKeys(), item.getMnemonic().getMnemonicListener()));
            }
            super.insert(-1, btn, btn.getControlWidth(), btn.getControlHeight());
        }

        /**
         * Adds an action button with the same centering as the tab buttons; it has no page and no
         * touch listener from this class.
         */
        private void addButton(Button ctrl, boolean enabled) {
            ctrl.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
            ctrl.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
            ctrl.setControlEnabled(enabled);
            super.insert(-1, ctrl, ctrl.getControlWidth(), ctrl.getControlHeight());
        }
    }

    /**
     * Horizontal scroller around the select row that makes the row at least as wide as the
     * scroller itself.
     */
    class TabScrollPanel extends HorizScrollPanel {
        public TabScrollPanel(Context c, ISkin skin) {
            super(c, skin);
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new TabScrollPanelImpl(this.getViewContext(), this);
            }
            return nativeWidget;
        }

        public class TabScrollPanelImpl extends HorizScrollPanelImpl {
            public TabScrollPanelImpl(Context context, HorizScrollPanel owner) {
                super(context, owner);
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                HorizScrollPanel scrollPanel = getOwner();

                if(scrollPanel == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                Panel selectPanel = scrollPanel.getMainPanel();

                if(selectPanel == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                // The first pass measures the select row at its natural width; the row is then
                // measured again, exactly, at the larger of that width and the scroller's width.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                int selectPanelWidth = selectPanel.getMeasuredWidth();
                int customWidth = scrollPanel.getMeasuredWidth();

                // With action buttons in a workspace item, the margin differences between row and
                // scroller are removed on both sides; example: scroller width 500, row left margin
                // 10, scroller left margin 4 and equal right margins give 494.
                if(Tab.this.hasActionButton && selectPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
                    customWidth -= selectPanel.getControlMarginLeft() - scrollPanel.getControlMarginLeft();
                    customWidth -= selectPanel.getControlMarginRight() - scrollPanel.getControlMarginRight();
                }
                selectPanelWidth = Math.max(selectPanelWidth, customWidth);

                // The height from the first pass is kept, now passed as an exact value.
                selectPanel.measure(
                        View.MeasureSpec.makeMeasureSpec(selectPanelWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(selectPanel.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * Vertical main panel of a Tab; it paints the whole tab through the skin once initTab has
     * linked it to its Tab.
     */
    public static class TabPanel extends LinearPanel {
        Tab tab = null;

        public TabPanel(Context context, ISkin skin) {
            super(context, skin);
        }

        @Override
        public void destroy() {
            super.destroy();
            this.tab = null;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new TabPanelImpl(this.getViewContext(), this);
            }
            return nativeWidget;
        }

        @Override
        public void draw(Canvas canvas) {
            if(canvas == null) {
                return;
            }

            ISkin skin = getSkin();

            if (skin == null) {
                return;
            }

            // android.view.ViewGroup.draw(ViewGroup.java:2618) 에서 이 메소드가 호출이 되기 때문에 반드시 tab 이 존재한다는 보장이 없음
            if(tab == null) {
                return;
            }

            // An owner draw replaces both the skin painting and super.draw.
            if (getOwnerDraw() != null) {
                getOwnerDraw().paint(this, canvas);
                return;
            }

            if (skin != null) {
                skin.drawTab(tab, canvas);
            }

            super.draw(canvas);
        }

        /**
         * Called in the Tab constructor; until then draw returns without painting because tab is
         * null.
         */
        private void initTab(Tab tab) {
            this.tab = tab;
        }

        public Tab getTab() {
            return this.tab;
        }

        class TabPanelImpl extends LinearPanel.LinearPanelImpl{
            public TabPanelImpl(Context context, LinearPanel owner) {
                super(context, owner);
            }

            /**
             * Override dispatchSetSelected method for don't call drawChild method
             * when background is changed. (TabSelectPanel draw twice when setOwnerDraw)
             */
            @Override
            public void dispatchSetSelected(boolean selected) {
            }
        }
    }
    /**
     * Select button for one page; a positive fixWidth overrides the width the parent offers during
     * measuring.
     */
    class _SelectButton extends Button {
        private int index = 0;
        private int fixWidth = -1;

        /**
         * The container type comes from the Tab's state at creation: with action buttons inside a
         * workspace item or workspace navigation the button becomes a borderless WorkspaceItem,
         * inside a plain workspace item it becomes WorkspaceTab, otherwise Tab.
         */
        public _SelectButton(Context c, ISkin skin, int index) {
            super(c, skin, null);
            // 워크샘에 들어올 경우, 바로가기 버튼 View를 그릴 필요 없기 때문에 컨테이너타입 변경하지 않고 border만 수정
            if(hasActionButton &&
                    (getSelectPanel().getContainerType() == Attribute.ContainerType.WorkspaceItem
                            || getSelectPanel().getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
                this.setContainerType(Attribute.ContainerType.WorkspaceItem);
                this.setVisibleBorder(false);
            }else if(getSelectPanel().getContainerType() == Attribute.ContainerType.WorkspaceItem) {
                this.setContainerType(Attribute.ContainerType.WorkspaceTab);
            } else {
                this.setContainerType(Attribute.ContainerType.Tab);
            }
            // This is the select-panel position at creation and is never renumbered. doMnemonic
            // selects the button's current position instead, which a detached tab before it moves.
            this.index = index;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A positive fixWidth replaces only the width spec; -1 clears it and restores normal
            // measuring.
            if(fixWidth > 0) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(fixWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void doMnemonic() {
            // Selects through setSelectTabIndex without calling the selection listener, which only
            // touch selection notifies.
            setSelectTabIndex(selectPanel.getItems().indexOf(this));
        }

        @Override
        public void setBitmap(Bitmap _bitmap) {
            super.setBitmap(_bitmap);

            /** caption과 bitmap이 모두 있는 경우 caption을 지우게 됨 bitmap을 사용하는 페이지에서는 bitmap만 사용하여야 함 **/
            if(_bitmap != null) {
                setVisibleCaption(false);
            }
        }

        /**
         * A positive width triggers an immediate measure at that exact width and at most the
         * current measured height; zero or negative only clears the stored value.
         */
        public void setFixWidth(int width) {
            fixWidth = width;

            if(fixWidth > 0) {
                // measure 를 호출 하기 때문에 onMeasure 에서 measure 를 호출했을 때 재귀 호출이 되는 문제가 발생
                // 추가된 Tab 에서만 처리 되기 때문에 문제가 없음
                measure(View.MeasureSpec.makeMeasureSpec(fixWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.AT_MOST));
            }
        }
    }

    /**
     * Attached to each select button: down highlights it, up inside the button selects it and
     * notifies the listener, and cancel removes the highlight.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (v == null || event == null) {
                return false;
            }

            // Disabled buttons ignore touches, so they cannot be selected this way.
            if(!v.isEnabled()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setHovered(true);
                invalidateView();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (selectPanel == null) {
                    return false;
                }

                boolean checked = false;
                int i;
                // Finds the touched button's position in the select row; the up event must also
                // lie inside the button's bounds, so releasing after dragging off only clears the
                // highlight.
                for (i = 0; i < selectPanel.getCount(); i++) {
                    if (ControlUtil.toView(selectPanel.getAt(i)).equals(v)) {
                        if (0 <= event.getX() && event.getX() < v.getWidth() && 0 <= event.getY() && event.getY() < v.getHeight()) {
                            checked = true;
                            break;
                        }
                    }
                }

                if (checked) {
                    // The old position is read before selecting so the listener gets both values;
                    // moving from position 0 to 2 reports (0, 2), and touching the current tab
                    // reports the same value twice.
                    int selectedIndex = getSelectTabIndex();
                    setSelectTabIndex(i);
                    v.setHovered(false);
                    notifySelectionChanged(selectedIndex, i);
                    invalidateView();
                    // Returns false even after selecting, so the event is not reported as
                    // consumed.
                    return false;
                }

                v.setHovered(false);
                invalidateView();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setHovered(false);
                invalidateView();
                // Cancel is the only action reported as consumed.
                return true;
            }

            return false;
        }
    };

    /**
     * Mirrors pointer hover onto the view's hovered state and redraws; a LabelImpl view gets the
     * event forwarded first.
     */
    private View.OnHoverListener hoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            if(v instanceof Label.LabelImpl) {
                ((Label.LabelImpl)v).onHover(v, event);
            }

            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                v.setHovered(true);
                invalidateView();
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                v.setHovered(false);
                invalidateView();
            }
            return false;
        }
    };


    /**
     * Returns true only for a native linear panel whose owner is a TabPanel, so a plain View can
     * be matched to a Tab's main panel.
     */
    public static boolean isNativeWidget(View v) {
        if(v == null) {
            return false;
        }

        if(!(v instanceof LinearPanel.LinearPanelImpl)) {
            return false;
        }

        LinearPanel.LinearPanelImpl panelImpl = (LinearPanel.LinearPanelImpl)v;

        if(panelImpl.getOwner() instanceof TabPanel) {
            return true;
        }
        return false;
    }

    /**
     * Builds the child panels and adds them to the main panel top to bottom: scroll strip,
     * separator, pages, fixed row; the separator starts GONE until setHasActionButton(true).
     */
    public Tab(Context c, ISkin skin) {
        // The main panel must exist before super runs, hence the static factory; initTab then
        // links it back so its draw can paint this Tab.
        super(c, skin, createMainPanel(c, skin));
        ((TabPanel)getMainPanel()).initTab(this);

        selectPanel = new TabSelectPanel(c, skin);
        selectPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPanel.setVert(false);

        scrollPanel = new TabScrollPanel(c, skin);
        scrollPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollPanel.setMainPanel(selectPanel);
        scrollPanel.setVisibleScroll(false);

        itemPanel = new ItemPanel(c, skin, this);
        itemPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        itemPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        fixedPanel = new LinearPanel(c, skin);
        fixedPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        fixedPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fixedPanel.setVert(false);

        actionButtonPanelSep = new Separator(c, skin);
        actionButtonPanelSep.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        actionButtonPanelSep.setUsePadding(false);
        actionButtonPanelSep.setControlVisible(View.GONE);

        // The skin is initialised before the children are added, and again in onChangedDensity.
        skin.initDrawTab(this);

        getMainPanel().add(scrollPanel);
        getMainPanel().add(actionButtonPanelSep);
        getMainPanel().add(itemPanel);
        getMainPanel().add(fixedPanel);
    }

    /**
     * Creates the vertical, wrap-content main panel with drawing enabled, so TabPanel.draw can
     * paint through the skin.
     */
    private static LinearPanel createMainPanel(Context context, ISkin skin) {
        LinearPanel panel = new TabPanel(context, skin);
        panel.setVert(true);
        panel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.setWillNotDraw(false);
        return panel;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * Moves keyboard focus between the selected page and the fixed row, and switches tabs for
     * Ctrl+Tab; a non-null result makes the main panel focus the section that took the key and
     * returns this Tab, while null clears the main panel's focus.
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        Object target = null;

        IControl focusedCtrl = getFocusedView();

        Control currentKeyControl = null; // 사용 컨트롤

        if (focusedCtrl == null || !(focusedCtrl instanceof Control)) {
            currentKeyControl = null;
        } else {
            currentKeyControl = (Control) focusedCtrl;
        }

        switch (keyType) {
            case Tab:
                // With nothing focused, Tab starts at the page area.
                if(currentKeyControl == null) {
                    currentKeyControl = itemPanel;
                }

                if(currentKeyControl != null) {
                    // The selected page gets the key first; when it returns null, the key goes on
                    // to the fixed row and that row becomes the current section.
                    if (currentKeyControl == itemPanel) {
                        TabItem selItem = getSelectedTabItem();
                        target = (selItem != null) ? selItem.keyboardProc(keyType) : null;

                        if (target != null) {
                            itemPanel.setFocusedControl(getSelectedTabItem());
                        } else if (currentKeyControl == itemPanel) {
                            target = fixedPanel.keyboardProc(keyType);
                            currentKeyControl = fixedPanel;
                        }
                    } else {
                        target = currentKeyControl.keyboardProc(keyType);
                    }
                }

                break;

            case ShiftTab:
                // Shift+Tab runs in reverse, starting at the fixed row when it has controls, else
                // at the page area.
                if(currentKeyControl == null) {
                    currentKeyControl = (fixedPanel.getCount() > 0) ? fixedPanel : itemPanel;
                }

                if(currentKeyControl != null) {
                    if (currentKeyControl == fixedPanel) {
                        // When the fixed row returns null, the key falls back to the selected
                        // page; if the page also returns null the whole result is null.
                        target = currentKeyControl.keyboardProc(keyType);

                        if (target == null) {
                            TabItem selItem = getSelectedTabItem();
                            target = (selItem != null) ? selItem.keyboardProc(keyType) : null;
                            if (target != null) {
                                itemPanel.setFocusedControl(getSelectedTabItem());
                            }

                            currentKeyControl = itemPanel;
                        }
                    }
                    // currentControl == itemPanel
                    else {
                        TabItem selItem = getSelectedTabItem();
                        target = (selItem != null) ? selItem.keyboardProc(keyType) : null;

                        if (target != null) {
                            itemPanel.setFocusedControl(getSelectedTabItem());
                        }

                        currentKeyControl = itemPanel;
                    }
                }
                break;

            case CtrlTab:
                // Selects the next visible tab button and wraps to position 0 when none follows;
                // the result is always this Tab.
                int nextIndex = getNextIndex(getSelectTabIndex());
                setSelectTabIndex((nextIndex == -1) ? 0 : nextIndex);

                if(currentKeyControl == null) {
                    currentKeyControl = itemPanel;
                }

                if(currentKeyControl != null && currentKeyControl == itemPanel) {
                    // Clears the focused control inside the pages so the new page starts without a
                    // focused child.
                    itemPanel.setFocusedControl(null);
                }

                target = this;
                break;

            case CtrlShiftTab:
                int prevIndex = getPrevIndex(getSelectTabIndex());
                // Steps back to the previous visible entry; when there is none it wraps to the
                // page count minus one, or stays -1 with no pages, which setSelectTabIndex reads
                // as the current selection.
                setSelectTabIndex((prevIndex == -1 && getItemPanel().getCount() > 0) ? getItemPanel().getCount() - 1 : prevIndex);

                if(currentKeyControl == null) {
                    currentKeyControl = itemPanel;
                }

                if(currentKeyControl != null && currentKeyControl == itemPanel) {
                    itemPanel.setFocusedControl(null);
                }
                target = this;
                break;

            default:
                if(currentKeyControl != null) {
                    target = currentKeyControl.keyboardProc(keyType);
                }
        }

        if (target != null) {

            if(getMainPanel() != null) {
                getMainPanel().setFocusedControl(currentKeyControl);
            }
            target = this;
        } else {
            if(getMainPanel() != null) {
                getMainPanel().setFocusedControl(null);
            }
        }

        return target;
    }

    @Override
    public void destroy() {
        // Children are destroyed and nulled after super.destroy, and the listeners are dropped;
        // later calls that check these fields return early.
        super.destroy();

        if(selectPanel != null) {
            selectPanel.destroy();
            selectPanel = null;
        }

        if(scrollPanel != null) {
            scrollPanel.destroy();
            scrollPanel = null;
        }

        if(itemPanel != null) {
            itemPanel.destroy();
            itemPanel = null;
        }

        if(fixedPanel != null) {
            fixedPanel.destroy();
            fixedPanel = null;
        }

        touchListener = null;
        hoverListener = null;
        selectionChangedListener = null;
    }

    /**
     * Runs the updater, then refreshes the selected page, found by subtracting the non-tab entries
     * before the selection; with action buttons each action button is refreshed too.
     */
    public void updateView(int flag) {
        if (itemPanel == null) {
            return;
        }

        if (getUpdater() != null) {
            getUpdater().updateView(this, flag);
            invalidateView();
        }

        int selectIndex = getSelectTabIndex();
        int conta = 0;
        // Example: entries [Button, tab, tab] with selection 1 count one action button, giving
        // page 0.
        for (int i = 0; i < selectIndex; i++) {
            if(!(selectPanel.getAt(i) instanceof _SelectButton)) {
                conta++;
            }
        }

        IControl tabItem = itemPanel.getAt(getSelectTabIndex()-conta);
        if (tabItem != null) {
            tabItem.updateView(flag);
        }

        // 워크샘 등에서 ActionButton 사용하는 경우, ActionButton 모두 updateView 해주기
        if(getHasActionButton()) {
            int buttonCount = getSelectPanel().getCount();
            for(int i = 0; i < buttonCount; i++) {
                IControl button = selectPanel.getAt(i);

                // TabButton은 onKeyrelease에서 TabItem UpdateView 호출되므로 제외
                if(button instanceof Button && !(button instanceof _SelectButton)) {
                    button.updateView(flag);
                }
            }
        }
    }

    public void onChangedDensity() {
        super.onChangedDensity();

        // The skin re-initialises its tab drawing for the new density.
        getSkin().initDrawTab(this);
    }

    /**
     * Picks padding through the skin from hasActionButton at the time of the call, passes the type
     * to the select row, makes unselected pages GONE in every workspace type, and in a workspace
     * item stretches the row and turns on equal intervals; other types set wrap content but leave
     * equal intervals as they were.
     */
    public void setContainerType(Attribute.ContainerType containerType) {
        super.setContainerType(containerType);
        ISkin skin = getSkin();

        if(skin == null) {
            return;
        }

        if(hasActionButton) {
            skin.setTabPanelPaddingWithActionButton(this);
        }else {
            skin.setTabPanelPadding(this);
        }

        if (selectPanel != null) {
            selectPanel.setContainerType(containerType);
        }

        if (containerType == Attribute.ContainerType.WorkspaceItem || containerType == Attribute.ContainerType.Workspace
                || containerType == Attribute.ContainerType.WorkspaceNavigate) {
            unselectVisibleMode = View.GONE;
        }

        if (selectPanel != null){
            if (containerType == Attribute.ContainerType.WorkspaceItem) {
                selectPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                selectPanel.setEqualItemInterval(true);
            }else{
                selectPanel.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void invalidateView() {
        selectPanel.invalidateView();
        super.invalidateView();
    }

    /**
     * On gaining focus the parent is told first and then the touched control becomes the main
     * panel's focused control; on losing it the main panel is told to drop focus.
     */
    @Override
    public void touchedKeyboardFocus(IView control, boolean focused) {
        if(getMainPanel() == null) {
            return;
        }

        setKeyboardFocus(focused);
        if(focused) {
            if(getParentView() != null) {
                getParentView().touchedKeyboardFocus(this, true);
            }

            if(control != null) {
                getMainPanel().setFocusedControl((IControl)control);
            }
        }else {
            getMainPanel().touchedKeyboardFocus(null, false);
        }
    }

    /**
     * Counts pages only, so action buttons are not included.
     */
    public int getTabItemCount() {
        if(itemPanel == null) {
            return 0;
        }

        return itemPanel.getCount();
    }

    /**
     * Takes a page index, not a select position; out of range gives null.
     */
    public IControl getTabItem(int index) {
        if(itemPanel == null) {
            return null;
        }

        if(index < 0 || itemPanel.getCount() <= index) {
            return null;
        }

        return itemPanel.getAt(index);
    }

    public void add(TabItem item) {
        if(item == null) {
            return;
        }

        if(itemPanel == null) {
            return;
        }

        if(selectPanel == null) {
            return;
        }

        // The item's own visibility is read before it is hidden, and decides below whether the
        // page starts hidden.
        int compDefaultVisible = item.getControlVisible();
        // A new page starts unselected: GONE with action buttons, INVISIBLE otherwise.
        item.setControlVisible(hasActionButton ? View.GONE : View.INVISIBLE);
        item.setControlEnabled(getControlEnabled());
        item.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        item.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPanel.add(item);
        selectPanel.add(item, getControlEnabled());

        // tabLength counts the action buttons, so count - tabLength is the number of pages.
        int tabLength = 0;
        for(int i = 0; i < selectPanel.getCount(); i++) {
            if(!(selectPanel.getAt(i) instanceof _SelectButton)) {
                tabLength++;
            }
        }

        if(compDefaultVisible != View.VISIBLE) {
            // 보이지 않는 항목은 숨기고, 숨길 수 없는 첫 항목이면 기본 항목으로 표시
            if(!setVisibleTabItem(selectPanel.getCount() - 1 - tabLength, false)) {
                if(selectPanel.getCount() - tabLength == 1) {
                    visibleDefaultTabItem = true;
                    item.setControlVisible(View.VISIBLE);
                }
            }
        } else {
            // 보이는 항목이 추가되면 기본으로 표시했던 항목을 숨김
            if(visibleDefaultTabItem) {
                setVisibleTabItem(tabLength, false);
                visibleDefaultTabItem = false;
            }
        }

        // The first page added is selected; its position equals the number of action buttons
        // already present.
        if(selectPanel.getCount() - tabLength == 1) {
            setSelectTabIndex(tabLength);
        }
    }

    public void addButtonInSelectPanel(Button ctrl) {
        if(ctrl == null) {
            return;
        }

        if(selectPanel == null) {
            return;
        }

        // With action buttons, equal intervals are switched off, so later measuring leaves every
        // entry at its natural width.
        if(hasActionButton) {
            selectPanel.setEqualItemInterval(false);
        }
        selectPanel.addButton(ctrl, getControlEnabled());
    }

    /**
     * 고정 패널에 Control 추가
     */
    public void addFixedControl(IControl ctrl) {
        if(ctrl == null) {
            return;
        }
        // Controls here sit below the pages, and Tab or Shift+Tab reach them after or before the
        // selected page.
        if(getMainPanel() == null) {
            return;
        }
        if(getFixedPanel() == null) {
            return;
        }
        getFixedPanel().add(ctrl);
    }

    /**
     * Matches by view id in page order and detaches only the first match.
     */
    public void detachTabItemById(int id) {
        if(itemPanel == null) {
            return;
        }
        if(selectPanel == null) {
            return;
        }

        for(int i = 0; i < itemPanel.getCount(); i++) {
            IView item = itemPanel.getAt(i);
            if(item != null) {
                // Removes the page and its select button. Later buttons move up one position.
                if(item.getViewId() == id) {
                    detachTabItemByIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Takes a page index, which getSelectPosition maps to the n-th select button; the stored
     * selection is shifted directly so it keeps pointing at the same button, or becomes NON_SELECT
     * when that button is removed, and no page is newly selected.
     */
    public void detachTabItemByIndex(int index) {
        if(itemPanel == null) {
            return;
        }
        if(selectPanel == null) {
            return;
        }

        if(index < 0 || itemPanel.getCount() <= index) {
            return;
        }
        // Removes the page and its select button.
        int pos = getSelectPosition(index);
        itemPanel.removeAt(index);
        if(pos >= 0) {
            selectPanel.removeAt(pos);
            // Example: buttons at 0, 1 and 2 with 2 selected; detaching page 0 removes position 0
            // and leaves selection 1.
            if(pos < selectPanel.selectIndex) {
                selectPanel.selectIndex--;
            } else if(pos == selectPanel.selectIndex) {
                selectPanel.selectIndex = TabSelectPanel.NON_SELECT;
            }
        }
    }

    /**
     * Returns the first page with the id after building its child elements; null when none matches
     * or after destroy.
     */
    public TabItem findTabItemById(int id) {
        if(itemPanel == null) {
            return null;
        }

        TabItem ti = null;

        for(int i = 0; i < itemPanel.getCount(); i++) {
            IView item = itemPanel.getAt(i);
            if(item != null) {
                if(item.getViewId() == id) {
                    ti = (TabItem)item;
                    ti.createChildElements();
                    break;
                }
            }
        }
        return ti;
    }

    // 내부에서 관리 하는 인덱스가 실제 TabItem 포함 인덱스
    public int getSelectTabIndex() {
        if(selectPanel == null) {
            return -1;
        }

        return selectPanel.getSelectIndex();
    }
    /**
     * Passes the item's page index on; an item not in the page panel gives -1, which leaves the
     * selection as it is.
     */
    public void setSelectTabItem(IControl item) {
        if(item == null) {
            return;
        }

        if(itemPanel == null) {
            return;
        }

        setSelectTabIndex(itemPanel.getItems().indexOf(item));
    }

    /**
     * Switches to the entry at a select position: scrolls a neighbour into view, hides the old
     * page, shows and refreshes the new one, updates the button states and hides the soft
     * keyboard.
     */
    public void setSelectTabIndex(int index) {
        if(scrollPanel == null) {
            return;
        }
        if(selectPanel == null) {
            return;
        }

        // -1 stands for the current selection; with nothing selected it stays out of range and the
        // call returns.
        if(index == -1) {
            index = selectPanel.getSelectIndex();
        }

        if(index < 0 || selectPanel.getCount() <= index) {
            return;
        }

        // Before switching, a neighbouring button is scrolled into view: the previous visible tab
        // button if its left edge is scrolled off, otherwise the next visible tab button; this
        // runs even when index is already selected.
        int prevIndex = getPrevIndex(index);
        IControl nextScrollTarget = null;

        if(prevIndex != -1) {
            if(selectPanel.getAt(prevIndex) instanceof _SelectButton) {
                _SelectButton btn = (_SelectButton)selectPanel.getAt(prevIndex);
                if(btn != null) {
                    int readjustRight = scrollPanel.getScrollX();
                    // Example: scrollX 120 and a previous button with left 80 give -40, so that
                    // button becomes the scroll target.
                    if(btn.getLeft() - readjustRight < 0) {
                        nextScrollTarget = selectPanel.getAt(prevIndex);
                    }
                }
            }
        }

        if(nextScrollTarget == null) {
            int nextIndex = getNextIndex(index);
            if(nextIndex != -1) {
                nextScrollTarget = selectPanel.getAt(nextIndex);
            }
        }

        if(nextScrollTarget != null) {
            // The pooled Rect is released right after use so the pool can hand it out again.
            Rect rect = RectObjectPool.getRect();
            ((View)nextScrollTarget).getHitRect(rect);
            ScrollManager.setScrollPosition(nextScrollTarget, rect, false);
            RectObjectPool.releaseRect(rect);
        }


        // conta and conta2 count the action buttons before the old and new positions, turning both
        // into page indexes.
        int conta = 0;
        for(int i = 0; i < selectPanel.getSelectIndex(); i++) {
            if(!(selectPanel.getAt(i) instanceof _SelectButton)) {
                conta++;
            }
        }
        int conta2 = 0;
        for(int i = 0; i < index; i++) {
            if(!(selectPanel.getAt(i) instanceof _SelectButton)) {
                conta2++;
            }
        }

        // Re-selecting the current position stops here, after the scrolling.
        if(selectPanel.getSelectIndex() == index) {
            return;
        }

        // 셀렉트 선택에 따라 워크스페이스 내비게이션 해제
        if(getFrameListener() != null){
            IControl workspace =  selectPanel.getAt(selectPanel.getSelectIndex());
            if (workspace == null) {
                workspace = selectPanel.getAt(index);
            }

            if (workspace != null) {
                if(workspace.getContainerType() == Attribute.ContainerType.WorkspaceTab) {
                    getFrameListener().closeWorkspaceNavigation();
                }
            }
        }

        IControl prevItem = null;
        // With nothing selected this is -1, so no page is hidden.
        int prevItemIndex = selectPanel.getSelectIndex()-conta;
        if(prevItemIndex >= 0) {
            prevItem = itemPanel.getAt(prevItemIndex);
        }
        if(prevItem != null) {
            // 구기종의 changeSelected 함수를 참조하여 공통 모듈이 아닌 부분만 작성
            prevItem.setControlSelected(false);
            // The old page takes unselectVisibleMode, INVISIBLE or, in workspace types, GONE.
            prevItem.setControlVisible(unselectVisibleMode);
        }

        // The cast expects the page at the new position to be a TabItem.
        TabItem nextItem = (TabItem)itemPanel.getAt(index-conta2);
        if(nextItem != null) {
            // Child elements are created only when the page already has a child element list.
            if(nextItem.getChildElements() != null) {
                nextItem.createChildElements();
            } 

            nextItem.setControlSelected(true);
            nextItem.setControlVisible(View.VISIBLE);
            nextItem.updateView(UpdaterFlag.All.ordinal());

            // In a workspace item a page that was never measured is measured at this Tab's width
            // with unbounded height before layout is requested.
            if(getContainerType() == Attribute.ContainerType.WorkspaceItem){
                if(nextItem.getMeasuredHeight() <= 0){
                    nextItem.measure(
                            View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                nextItem.requestLayout();
                itemPanel.invalidateView();
            }
        }
        // The button states change last, after the pages, through setSelectIndex.
        selectPanel.setSelectIndex(index);
        selectPanel.invalidateView();

        // The soft keyboard is hidden on each actual tab switch.
        InputMethodManager imm = (InputMethodManager)getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(getNativeWidget().getWindowToken(), 0);
        }
    }

    /**
     * Returns null when nothing is selected or an action button is selected; otherwise converts
     * the position to a page index.
     */
    public TabItem getSelectedTabItem() {
        int index = getSelectTabIndex();
        if(index < 0 || selectPanel == null || !(selectPanel.getAt(index) instanceof _SelectButton)) {
            return null;
        }
        int pageIndex = index;
        for(int i = 0; i < index; i++) {
            if(!(selectPanel.getAt(i) instanceof _SelectButton)) {
                pageIndex--;
            }
        }
        return (TabItem)getTabItem(pageIndex);
    }

    /**
     * Returns the position of the pageIndex-th select button, skipping action buttons, or -1; the
     * decrement runs only for select buttons because of &&, so [Button, tab, tab] with page 1
     * gives position 2.
     */
    private int getSelectPosition(int pageIndex) {
        for(int i = 0; i < selectPanel.getCount(); i++) {
            if(selectPanel.getAt(i) instanceof _SelectButton && pageIndex-- == 0) {
                return i;
            }
        }
        return -1;
    }

    private int getNextIndex(int index) {
        if(selectPanel == null) {
            return 0;
        }
        if(itemPanel == null) {
            return 0;
        }

        int tabItemCount = selectPanel.getCount();
        int res = -1;
        // Only tab buttons are searched. Returns -1 when no later tab button is
        // VISIBLE, and 0 when a panel is gone after destroy.
        for(int i = index + 1; i < tabItemCount; i++) {
            IControl btn = selectPanel.getAt(i);

            if(btn instanceof _SelectButton) {
                if(btn.getControlVisible() == View.VISIBLE) {
                    res = i;
                    break;
                }
            }
        }
        return res;
    }
    /**
     * Searches backward for any visible entry, action buttons included; -1 when none is found, 0
     * when the select panel is gone.
     */
    private int getPrevIndex(int index) {
        if(selectPanel == null) {
            return 0;
        }

        int res = -1;
        for(int i = index - 1; i >= 0; i--) {
            IControl btn = selectPanel.getAt(i);
            if(btn != null) {
                if(btn.getControlVisible() == View.VISIBLE) {
                    res = i;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Passes the item's page index on; an item not in the page panel gives -1 and returns false.
     */
    public boolean setVisibleTabItem(IControl item, boolean visible) {
        if(item == null) {
            return false;
        }

        if(itemPanel == null) {
            return false;
        }

        return setVisibleTabItem(itemPanel.getItems().indexOf(item), visible);
    }
    /**
     * Hides or shows the entry at a select position together with its page; hiding is refused when
     * at most one entry is visible, so the last visible entry cannot be hidden here, and an
     * out-of-range position also returns false.
     */
    public boolean setVisibleTabItem(int index, boolean visible) {
        if(selectPanel == null) {
            return false;
        }
        if(itemPanel == null) {
            return false;
        }

        if(index < 0 || selectPanel.getCount() <= index) {
            return false;
        }

        int conta = 0;
        for(int i = 0; i < selectPanel.getCount(); i++) {
            IControl btn = selectPanel.getAt(i);
            if(btn != null) {
                if(btn.getControlVisible() == View.VISIBLE) {
                    conta++;
                }
            }
        }
        if(conta <= 1 && !visible) {
            return false;
        }

        // Hiding the selected entry first moves the selection to the previous visible entry, or to
        // the next visible tab button when none precedes.
        if(getSelectTabIndex() == index && !visible) {
            int nextIndex = getPrevIndex(index);
            setSelectTabIndex((nextIndex == -1) ? getNextIndex(index) : nextIndex);
        }

        IControl btn = selectPanel.getAt(index);
        if(btn != null) {
            if(visible) {
                btn.setControlVisible(View.VISIBLE);
                // A page being shown is VISIBLE only when it is selected; otherwise it takes the
                // unselected mode.
                if(getSelectTabIndex() == index) {
                    itemPanel.getAt(index).setControlVisible(View.VISIBLE);
                } else {
                    itemPanel.getAt(index).setControlVisible(unselectVisibleMode);
                }
            } else {
                btn.setControlVisible(View.GONE);
                itemPanel.getAt(index).setControlVisible(View.GONE);
            }
        }
        selectPanel.invalidateView();

        return true;
    }

    public boolean isVisibleTabitem(IControl item) {
        if(item == null) {
            return false;
        }

        if(itemPanel == null) {
            return false;
        }

        return isVisibleTabitem(itemPanel.getItems().indexOf(item));
    }
    /**
     * Reads the select button's visibility, not the page's.
     */
    public boolean isVisibleTabitem(int index) {
        if(selectPanel == null) {
            return false;
        }
        if(itemPanel == null) {
            return false;
        }

        if (index < 0 || selectPanel.getCount() <= index) {
            return false;
        }

        return selectPanel.getAt(index).getControlVisible() == View.VISIBLE;
    }

    public Panel getItemPanel(){
        return itemPanel;
    }

    public Panel getSelectPanel(){
        return selectPanel;
    }

    public Panel getFixedPanel() {
        return fixedPanel;
    }


    /**
     * Only touch selection reaches this listener; setSelectTabIndex, keys and mnemonics do not
     * call it.
     */
    public void setSelectListener(OnSelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    public boolean getHasActionButton() {
        return hasActionButton;
    }

    // 우측에 버튼 추가되는 경우 (default: false)
    public void setHasActionButton(boolean hasButton) {
        // Shows the separator below the strip only with action buttons; buttons already created
        // and padding already set keep their earlier state.
        hasActionButton = hasButton;
        if(hasActionButton) {
            actionButtonPanelSep.setControlVisible(View.VISIBLE);
        }else {
            actionButtonPanelSep.setControlVisible(View.GONE);
        }
    }

    /**
     * Returns 0 after destroy.
     */
    public int getSelectPanelHeight() {
        if(selectPanel == null) {
            return 0;
        }

        return selectPanel.getHeight();
    }

    /**
     * Called only from the touch listener, with the position before and after the touch.
     */
    private void notifySelectionChanged(int beforeIndex, int nowIndex) {
        if(selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(this, beforeIndex, nowIndex);
        }
    }
}
