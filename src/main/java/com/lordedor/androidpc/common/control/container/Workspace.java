/*
 * Shows a column of selectable labels beside an item panel, where each label shows one
 * WorkspaceItem, and folds or unfolds that panel. Choosing a label shows its item and unfolds the
 * panel, and choosing the selected label again folds it. The layout depends on the skin and
 * orientation. In APC or simple skins in portrait, the navigation control that carries the items
 * moves into a popup beside the workspace, and in landscape it sits in itemLandscape next to the
 * labels. The itemPanelFold flag drives margins, the popup, label highlighting, frame listener
 * calls and selection listener events. prepareMeasure folds phone and new-tablet layouts while the
 * soft keyboard is up and restores them afterwards.
 */
package com.lordedor.androidpc.common.control.container;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Mnemonic;
import com.lordedor.androidpc.common.control.widget.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * 창업무 컨트롤<br>
 * Workspace는 탭컨트롤의 모양을 세로로 바꾸고 각 아이템의 프레임 전환이 없는 형태, 즉 일반화면 형태이다.<br>
 * 각 아이템에 대해서는 WorkspaceItem객체를 제공한다.
 */
public class Workspace extends Container {
    /**
     * Created on first unfold in APC or simple portrait; it is the popup's content and holds the
     * navigation control there.
     */
    private LinearPanel itemPortrait;
    /**
     * Always a child of the main panel; it holds the navigation control in landscape, and from
     * construction onward on phone and new-tablet skins.
     */
    private LinearPanel itemLandscape;
    /**
     * Holds one _SelectLabel per item at the same index as itemPanel, and tracks the selected and
     * previously selected index.
     */
    private _SelectPanel selectPanel;
    /**
     * Holds the WorkspaceItems in its inner body panel; only the selected item is visible.
     */
    private _ItemPanel itemPanel;
    /**
     * Refers to this workspace for the listeners and inner classes; destroy clears it.
     */
    private Workspace selfObject = null;
    /**
     * Placed at the edge by onLayoutSimpleUI; its screen rectangle decides which popup touches are
     * passed on to the activity window.
     */
    private VertScrollPanel verticalSelectPanel = null;
    /**
     * Cached orientation. ORIENTATION_UNDEFINED means it has not been read yet.
     * getConfigOrientation fills it lazily and onConfigurationChanged overwrites it.
     */
    private int configOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Created by layoutSetup the first time the workspace unfolds in APC or simple portrait, then
     * shown and dismissed by setFolding.
     */
    private PortraitPopup popup = null;
    /**
     * Passed to foldingWorkspace. prepareMeasure turns it off for the length of a keypad restore,
     * so that unfold runs without animation time.
     */
    private boolean enableAnimationDuration = true;
    /**
     * Toggled by the pin button. While true, touches outside the portrait popup are passed to the
     * activity window instead of being left to the popup.
     */
    private boolean fixedPin = true;
    /**
     * True at construction, so the workspace starts folded until an item is selected.
     */
    private boolean itemPanelFold = true;
    private WorkspaceNavigation navigation;
    /**
     * layoutSetup writes this: an unfold on phone or new-tablet sets NotUse, and a fold turns
     * Normal back into NotUse.
     */
    private ExpandState expanderState = ExpandState.NotUse;
    /**
     * Records whether the current fold was forced by the soft keyboard, so that prepareMeasure can
     * undo exactly that fold.
     */
    private RecoveryPrepareMeasure recoveryPrepareMeasure = new RecoveryPrepareMeasure();
    /**
     * Created on the first listener registration; it stays null while nobody listens.
     */
    private ArrayList<OnSelectionChangedListener> selectionListenerList = null;
    /**
     * Marks "no selection" both for index lookups and for the select panel.
     */
    private final static int NON_SELECT = -1;
    /**
     * Cleared by setSelectIndex whenever the selection changes.
     */
    private boolean isKeepInsertMode = false;

    /**
     * Index of a label to be disabled as soon as add creates it. Because the field is static, one
     * reserved value is shared by every Workspace, and it is reset to NON_SELECT once applied.
     */
    static int reservedDisableIndex = NON_SELECT ;
    /**
     * Padding as callers request it. resetWorkspacePadding adds the overlap size on top of these
     * values and reapplies them.
     */
    private Rect workspacePadding = new Rect();
    /**
     * Attached to every select label. It mirrors the touch action into the label's drawn state and
     * selects the label on a release inside it. It always returns false, so the label's own touch
     * handling still runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!v.isEnabled()) {
                return false;
            }
            // The rectangle is in the view's local coordinates, matching getX and getY, so it
            // tests whether the finger was lifted inside the label.
            Rect bounds = new Rect(0, 0, v.getWidth(), v.getHeight());
            ((Label) ControlUtil.toControl(v)).setState(event.getAction());
            invalidateView();
            // Press and drag only change the drawn state; selection happens on release.
            if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && bounds.contains((int) event.getX(), (int) event.getY())) {
                v.playSoundEffect(SoundEffectConstants.CLICK);
                boolean itemResult = false;
                int itemIndex = 0;
                // Finds the label's current position by identity instead of using its stored
                // constructor index. removeFromId shifts later labels down, so the stored index
                // can go stale.
                for (int i = 0; i < selectPanel.getCount(); i++) {
                    View nativeResult = ControlUtil.toView(selectPanel.getAt(i));
                    if (nativeResult == v) {
                        itemIndex = i;
                        itemResult = true;
                        break;
                    }
                }

                if (itemResult) {
                    // Selecting the label that is already selected goes through setSelect's toggle
                    // and folds or unfolds the panel.
                    setSelect(itemIndex, true);
                    selfObject.invalidateView();
                    return false;
                }
            }
            return false;
        }
    };
    /**
     * Forwards hover events to the label's native widget and copies the action into the label
     * state, so hover highlighting is redrawn.
     */
    private View.OnHoverListener hoverListener = new View.OnHoverListener() {

        @Override
        public boolean onHover(View v, MotionEvent event) {
            Label labelControl = (Label) ControlUtil.toControl(v);
            ((Label.LabelImpl) v).onHover(v, event);
            labelControl.setState(event.getAction());
            invalidateView();
            return false;
        }
    };
    /**
     * Touch interceptor of the portrait popup. It decides whether a touch stays with the popup or
     * is copied to the activity window underneath.
     */
    private View.OnTouchListener popupTouchListener = new View.OnTouchListener() {
        // True from a forwarded ACTION_DOWN until its UP or CANCEL. While set, the later events of
        // that gesture keep going to the window.
        private boolean popupTouchSendToWindow = false;

        public boolean onTouch(View v, MotionEvent event) {
            // Screen rectangle of the vertical select panel, built from its location on screen and
            // its measured size.
            Rect boundary = new Rect();
            int[] windowPos = new int[2];
            selfObject.verticalSelectPanel.getNativeWidget().getLocationOnScreen(windowPos);
            boundary.left = windowPos[0];
            boundary.top = windowPos[1];
            boundary.right = boundary.left + selfObject.verticalSelectPanel.getMeasuredWidth();
            boundary.bottom = boundary.top + selfObject.verticalSelectPanel.getMeasuredHeight();

            // A release outside the popup that does not end a forwarded gesture only removes the
            // popup's focusability and leaves the event unhandled.
            if (event.getAction() == MotionEvent.ACTION_UP && isOutsideTouch(v, event) && !popupTouchSendToWindow) {
                if (popup != null && popup.getNativeWidget() != null) {
                    popup.getNativeWidget().setFocusable(false);
                    popup.getNativeWidget().update();
                }
                return false;
            }

            // boundary is built from screen coordinates, like the raw touch position it is tested
            // against.
            if (!(boundary.contains((int) event.getRawX(), (int) event.getRawY())) && !(getFixedPin() && isOutsideTouch(v, event))) {
                // Touch inside the popup: hide the soft keyboard and make the popup focusable, so
                // its own controls can take keyboard input.
                if (!isOutsideTouch(v, event)) {
                    hideKeypad();
                    if (popup != null && popup.getNativeWidget() != null) {
                        popup.getNativeWidget().setFocusable(true);
                        popup.getNativeWidget().update();
                    }
                }
                // Returning false leaves the event to the popup window's normal handling.
                return false;
            } else {
                // Reached for touches over the select panel, or outside the popup while it is
                // pinned. The popup stops being focusable and the event is copied to the activity
                // window.
                if (popup != null && popup.getNativeWidget() != null) {
                    popup.getNativeWidget().setFocusable(false);
                    popup.getNativeWidget().update();
                }

                // The copy gets the screen position as its location, so the window receives where
                // the finger really is, not the point relative to the popup. The original event is
                // left unchanged.
                MotionEvent rawEvent = MotionEvent.obtain(event);
                rawEvent.setLocation(event.getRawX(), event.getRawY());
                if (selfObject.getViewContext() != null) {
                    ((Activity) selfObject.getViewContext()).getWindow().getCallback().dispatchTouchEvent(rawEvent);
                }
                // Tracks the forwarded gesture, so its following moves and release are forwarded
                // as well, even when they fall outside the select panel.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        popupTouchSendToWindow = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        popupTouchSendToWindow = false;
                        break;
                    default:
                        break;
                }
                // Returning true consumes the event in the popup, because the window has already
                // received it.
                return true;
            }
        }

        // Counts a touch as outside when the action is ACTION_OUTSIDE or the local point falls
        // outside the view's size.
        private boolean isOutsideTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            } else
                return !(new Rect(0, 0, v.getWidth(), v.getHeight()).contains((int) event.getX(), (int) event.getY()));
        }
    };

    /**
     * Builds the horizontal main panel. It is wrap-content wide and match-parent high, -2 and -1
     * being Android's WRAP_CONTENT and MATCH_PARENT values. setWillNotDraw(false) lets its draw
     * override paint the skin.
     */
    private static WorkspacePanel createMainPanel(Context context, ISkin skin) {
        WorkspacePanel mainPanel = new WorkspacePanel(context, skin);
        mainPanel.setWillNotDraw(false);
        mainPanel.setVert(false);
        mainPanel.setControlWidth(-2);
        mainPanel.setControlHeight(-1);
        return mainPanel;
    }

    /**
     * Build order matters. The main panel receives its workspace reference first, because its
     * draw, layout and size hooks return early without one. Then the panels are created, and
     * initLayoutValue runs last, once the skin and orientation are known.
     */
    public Workspace(Context context, ISkin skin) {
        super(createMainPanel(context, skin));
        ((WorkspacePanel) getMainPanel()).initWorkspace(this);
        selfObject = this;
        getConfigOrientation();
        verticalSelectPanel = new VertScrollPanel(context, skin);
        selectPanel = new _SelectPanel(context, skin);
        skin.initDrawWorkspace(this);
        // The select panel is the default button width plus its own side padding. For example, a
        // 48 button with 4 and 4 padding gives 56.
        selectPanel.setControlWidth(skin.getWorkspaceSelectButtonDefaultSize().getWidth()
                + selectPanel.getControlPaddingLeft()
                + selectPanel.getControlPaddingRight());
        selectPanel.setControlHeight(-2);
        itemPanel = new _ItemPanel(context, skin, this);
        itemPanel.setMinimumWidth(skin.getWorkspacePanelRangeWidth());
        
        itemLandscape = new _itemLandscape(context, skin, this);
        itemLandscape.setControlPadding(0, 0, 0, 0);
        itemLandscape.setControlWidth(skin.getWorkspacePanelRangeWidth());
        itemLandscape.setControlHeight(-1);
        navigation = new WorkspaceNavigation(context, skin);
        navigation.setWorkspaceItemPanel(itemPanel);
        // Closing the navigation refreshes the selected item with update mode 0; with nothing
        // selected it does nothing.
        navigation.setOnNavigationCloseListener(new WorkspaceNavigation.INavigationCloseListener() {
            @Override
            public void onCloseNavigation() {
                WorkspaceItem workspaceItem = getAt(getSelectIndex());
                if (workspaceItem == null) {
                    return;
                }
                workspaceItem.updateView(0);
            }

        });
        // Phone and new-tablet skins get a full-size item panel, and the navigation control goes
        // into itemLandscape right away. Other skins attach it later in layoutSetup when the
        // workspace unfolds.
        if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            itemPanel.setControlWidth(-1);
            itemPanel.setControlHeight(-1);
            itemLandscape.add(navigation.getControl());
        }
        getMainPanel().add(itemLandscape);
        initLayoutValue();
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        super.setMnemonic(mnemonic);

        if (null == mnemonic) {
            return;
        }
        if (null == itemPanel) {
            return;
        }

        _FoldButton btn = itemPanel.getFoldButton();
        if (null == btn) {
            return;
        }
        Mnemonic newMnemonic = new Mnemonic(btn, btn.getSkin(), mnemonic.getMnemonicKeys(), mnemonic.getMnemonicListener());
        btn.setMnemonic(newMnemonic);

    }

    @Override
    public void getMnemonicList(List<IMnemonic> mnemonicList) {
        if (getFolding() == false) {
            if (this.itemPanel != null
                    && this.itemPanel.getFoldButton() != null
                    && this.itemPanel.getFoldButton().getMnemonic() != null) {
                mnemonicList.add(this.itemPanel.getFoldButton().getMnemonic());
            }
        }

        if (selectPanel == null) {
            return;
        }

        for (int index = 0; index < selectPanel.getCount(); index++) {
            IControl control = selectPanel.getAt(index);
            if (control == null) {
                continue;
            }

            control.getMnemonicList(mnemonicList);
        }

        if (getSelectItem() == null) {
            return;
        }

        // add mnemonic item for selected panel
        getSelectItem().getMnemonicList(mnemonicList);
    }

    @Override
    public void destroy() {
        DebugLog.d("Control", "Workspace::destroy call !!!");
        super.destroy();
        selfObject = null;
        if (itemPanel != null) {
            itemPanel.destroy();
            itemPanel = null;
        }
        if (selectPanel != null) {
            selectPanel.destroy();
            selectPanel = null;
        }
        if (verticalSelectPanel != null) {
            verticalSelectPanel.destroy();
            verticalSelectPanel = null;
        }
        if (itemPortrait != null) {
            itemPortrait.destroy();
            itemPortrait = null;
        }
        if (itemLandscape != null) {
            itemLandscape.destroy();
            itemLandscape = null;
        }
        if (popup != null) {
            popup.destroy();
            popup = null;
        }
        touchListener = null;
        hoverListener = null;
        popupTouchListener = null;
    }

    @Override
    public void updateView(int updateMode) {
        if (getFolding()) {
            return;
        }
        if (navigation == null || navigation.isActive() == false) {
            WorkspaceItem item = getAt(getSelectIndex());
            if (item == null) {
                return;
            }
            item.updateView(updateMode);
        } else {
            navigation.updateView(updateMode);
        }
    }

    @Override
    public void changeResource() {
        setSelectIndex(NON_SELECT);
        super.changeResource();
    }

    @Override
    public IView findById(int id) {
        IView nativeResult = super.findById(id);
        if (nativeResult != null) {
            return nativeResult;
        }

        ISkin skin = getSkin();

        if (skin != null && (skin.isAPCUI() || skin.isSimpleUI())) {
            if (getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                if (itemPanel != null) {
                    nativeResult = itemPanel.findById(id);
                }
            }
        }

        return nativeResult;
    }

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        workspacePadding.left = left;
        workspacePadding.top = top;
        workspacePadding.right = right;
        workspacePadding.bottom = bottom;
        resetWorkspacePadding();
    }

    /**
     * Phone and new-tablet portrait adds the overlap height to the top. Every other case adds the
     * overlap width to the left. For example, padding 2 on each side with a 6 overlap becomes
     * 2,8,2,2 on a phone in portrait; in APC portrait the overlap width is 1, giving 3,2,2,2.
     */
    private void resetWorkspacePadding() {
        ISkin skin = getSkin();

        if ((skin.isPhoneUI() || skin.isTabletNewUI())
                && getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            super.setControlPadding(workspacePadding.left, workspacePadding.top + getOverlapHeight(), workspacePadding.right,
                    workspacePadding.bottom);
        } else {
            super.setControlPadding(workspacePadding.left + getOverlapWidth(), workspacePadding.top, workspacePadding.right,
                    workspacePadding.bottom);
        }
    }

    @Override
    public void invalidateView() {
        super.invalidateView();
        if (selectPanel != null) {
            selectPanel.invalidateView();
        }
        if (verticalSelectPanel != null) {
            verticalSelectPanel.invalidateView();
        }
    }

    @Override
    public void onChangedDensity() {
        super.onChangedDensity();
        initLayoutValue();
        ISkin skin = getSkin();

        if (skin.isAPCUI() || skin.isSimpleUI()) {
            itemPanel.setMinimumWidth(skin.getWorkspacePanelRangeWidth());

            if (popup != null) {
                popup.detachAll();
            }
            if (itemLandscape != null) {
                itemLandscape.detach(navigation.getControl());                
                itemLandscape.setWidth(skin.getWorkspacePanelRangeWidth());
                itemLandscape.onChangedDensity();
            }
            if (itemPortrait != null) {
                itemPortrait.detach(navigation.getControl());
                itemPortrait.onChangedDensity();
            }
        } else {
            // Other skins only resize the item panel in landscape, where it takes a fixed side
            // width.
            if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                itemPanel.setWidth(skin.getWorkspacePanelRangeWidth());
            }
        }
        if (navigation != null) {
            navigation.getControl().onChangedDensity();
        }
    }

    public int getCount() {
        return itemPanel.getCount();
    }

    public WorkspaceItem getAt(int position) {
        return itemPanel.getAt(position);
    }

    /**
     * Matches with equals and returns NON_SELECT for null or for an item that is not present.
     */
    public int getIndexFromWorkspaceItem(WorkspaceItem findItem) {
        if (findItem == null) {
            return NON_SELECT;
        }
        for (int i = 0; i < itemPanel.getCount(); i++) {
            WorkspaceItem item = itemPanel.getAt(i);
            if (item.equals(findItem)) {
                return i;
            }
        }
        return NON_SELECT;
    }

    /**
     * Adds the item hidden, since 8 is View.GONE, so it appears only when selected. It also adds a
     * label whose index equals the current label count, which keeps both panels at matching
     * indices. The label shows the item's bitmap if it has one and its caption otherwise, and uses
     * a caption id for the tooltip when one is set.
     */
    public void add(WorkspaceItem workspaceItem) {
        if (workspaceItem == null) {
            return;
        }
        workspaceItem.setControlVisible(8);
        workspaceItem.setControlEnabled(getControlEnabled());
        itemPanel.add(workspaceItem);

        _SelectLabel label = new _SelectLabel(getViewContext(), getSkin(), selectPanel.getCount());
        label.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        label.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
        label.setFrameListener(getFrameListener());
        if (workspaceItem.getBitmapById() <= 0) {
            label.setCaption(workspaceItem.getCaption());
        } else {
            label.setBitmapById(workspaceItem.getBitmapById());
        }
        if (workspaceItem.getCaptionId() <= 0) {
            label.setToolTipText(workspaceItem.getCaption());
        } else {
            label.setToolTipTextById(workspaceItem.getCaptionId());
        }

        label.setWillNotDraw(false);
        // Copies the item's mnemonic keys and listener onto the label, so the label can select its
        // item from the keyboard.
        if (workspaceItem.getMnemonic() != null) {
            Mnemonic newMnemonic = new Mnemonic(label, label.getSkin(), workspaceItem.getMnemonic().getMnemonicKeys(), workspaceItem.getMnemonic()
                    .getMnemonicListener());
            label.setMnemonic(newMnemonic);
        }
        label.setContainerType(Attribute.ContainerType.Workspace);
        label.setOnTouchListener(touchListener);
        label.setOnHoverListener(hoverListener);
        label.setControlEnabled(getControlEnabled());
        // Every label gets the skin's default select button size, whatever its caption length.
        Size defSize = getSkin().getWorkspaceSelectButtonDefaultSize();
        label.setControlWidth(defSize.getWidth());
        label.setControlHeight(defSize.getHeight());

        selectPanel.add(label);

        // Applies a pending reserved disable when the new label's index matches it. For example,
        // with 3 reserved, adding a fourth item gives count 4, 4 - 1 = 3, so the label is disabled
        // and the reservation is cleared.
        if (reservedDisableIndex >= 0 && reservedDisableIndex == selectPanel.getCount() - 1) {
            label.setControlEnabled(false);
            reservedDisableIndex = NON_SELECT;
        }

    }

    /**
     * Removes the item and its label at the same index so both panels stay aligned. An unknown id
     * changes nothing.
     */
    public void removeFromId(int id) {
        int index = itemPanel.getItemIndexById(id);
        if ( index != NON_SELECT ) {
            itemPanel.removeAt(index);    
            selectPanel.removeAt(index);
            
        }
    }

    /**
     * Returns null for an unknown id; otherwise it makes sure the item's child elements are
     * created before handing it out.
     */
    public WorkspaceItem findWorkspaceItemById(int id) {
        int index = itemPanel.getItemIndexById(id);
        if ( index < 0 ) return null;
        WorkspaceItem item = getAt(index);
        if (item == null) {
            return null;
        }
        item.createChildElements();
        return item;
    }

    /**
     * Null when nothing is selected, because the item panel's getAt rejects NON_SELECT.
     */
    public WorkspaceItem getSelectItem() {
        return itemPanel.getAt(getSelectIndex());
    }

    /**
     * Uses identity, not equals, to find the item. It returns false when the item is not in this
     * workspace.
     */
    public boolean setSelectItem(WorkspaceItem workspaceItem) {
        int index = itemPanel.getIndex(workspaceItem);
        if (index >= 0) {
            setSelectIndex(index);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 once destroy has cleared the select panel.
     */
    public int getSelectIndex() {
        if (selectPanel != null) {
            return selectPanel.getSelectIndex();
        } else {
            return 0;
        }
    }

    /**
     * Returns early when the index is already selected, except for NON_SELECT, which is forwarded
     * so setSelect can toggle the current item. In phone or new-tablet portrait, while folded with
     * the soft keyboard showing: in multi-window it hides the keyboard and selects normally;
     * otherwise it selects without unfolding and then unfolds without animation.
     */
    public void setSelectIndex(int selectIndex) {
        if (selectIndex != NON_SELECT && getSelectIndex() == selectIndex) {
            return;
        }

        if (getKeepInsertMode()) {
            setKeepInsertMode(false);
        }

        if (getSkin() != null && getFrameListener() != null && (getSkin().isPhoneUI() || getSkin().isTabletNewUI())
            && getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT && getFolding() && getFrameListener().isShownSoftKeyboard()) {
            if (getFrameListener().isMultiWindow()) {
                hideKeypad();
                setSelect(selectIndex, true);
            } else {
                setSelect(selectIndex, false);
                setFolding(false, false, false);
            }
        } else {
            setSelect(selectIndex, true);
        }
    }

    /**
     * NON_SELECT resolves to the current selection, and a disabled label is ignored. Choosing the
     * current item flips the folding; choosing another one shows it, redraws, and unfolds only
     * when asked.
     */
    private void setSelect(int selectIndex, boolean unfold) {
        ISkin skin = getSkin();
        if (selectIndex == NON_SELECT) {
            selectIndex = selectPanel.getSelectIndex();
        } else if (!selectPanel.isEnableItem(selectIndex)) {
            return;
        }

        // selecting the current item again toggles the folding
        if (selectPanel.getSelectIndex() == selectIndex) {
            if (selectIndex != NON_SELECT && getFolding()) {
                setFolding(false);
                return;
            }
            if (selectIndex != NON_SELECT && !getFolding()) {
                setFolding(true);
            }
            // Reached when both sides are NON_SELECT, so nothing was selected and nothing changes.
            return;
        }

        selectItemPanel(selectIndex);
        selectPanel.invalidateView();
        if (verticalSelectPanel != null) {
            verticalSelectPanel.invalidateView();
        }

        // In APC or simple portrait the popup's panel must be refreshed for the new item while it
        // is open.
        if (!getFolding() && (skin.isAPCUI() || skin.isSimpleUI())
                && getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            if (itemPortrait != null) {
                itemPortrait.updateView(UpdaterFlag.All.ordinal());
            }
            if (popup != null) {
                popup.invalidateView();
            }
        }

        if (unfold) {
            setFolding(false);
        }

        // Closes the whole navigation stack on a selection change. While a keypad-forced fold is
        // in progress it is kept, so restoring from the keypad does not lose it.
        if (!recoveryPrepareMeasure.forcedFoldingFromKeypad) {
            navigation.close(true);
        }
    }

    /**
     * The previous item is hidden, its label gets its normal bitmap back, and listeners hear of
     * the unselect before the new item is shown. A null target stops after that cleanup. The new
     * item is refreshed only while unfolded.
     */
    private void selectItemPanel(int selectIndex) {
        int beforeIndex = selectPanel.getSelectIndex();
        if (beforeIndex >= 0) {
            WorkspaceItem beforeItem = itemPanel.getAt(beforeIndex);
            Label beforeLabel = (Label) selectPanel.getAt(beforeIndex);
            beforeItem.setControlVisible(8);
            if (beforeItem.getBitmapById() > 0) {
                beforeLabel.setBitmapById(beforeItem.getBitmapById());
            }
            notifySelectionChangedListener(beforeIndex, false);
        }

        WorkspaceItem item = itemPanel.getAt(selectIndex);
        if (item == null) {
            return;
        }
        if (item.getChildElements() != null) {
            item.createChildElements();
        }
        // Shows the item before the label is marked selected. Marking the label records the old
        // index as the select panel's previous selection.
        itemPanel.setSelect(selectIndex);
        selectPanel.setSelectIndex(selectIndex);

        Label label = (Label) selectPanel.getAt(selectIndex);
        if (item.getSelectedBitmapById() > 0) {
            label.setBitmapById(item.getSelectedBitmapById());
        }
        notifySelectionChangedListener(selectIndex, true);

        if (!getFolding()) {
            item.updateView(UpdaterFlag.All.ordinal());
        }
    }

    /**
     * Enables or disables the labels and the selected item, closes navigation when disabling, and
     * folds the workspace in both cases.
     */
    public void setControlEnabled(boolean tvalue) {
        if (selectPanel != null) {
            selectPanel.setControlEnabled(tvalue);
        }
        itemPanel.setControlEnabled(tvalue);
        if (tvalue == false) {
            navigation.close(false);
        }
        setFolding(true);
    }

    public boolean isEnableItem(int index) {
        if (selectPanel == null) {
            return false;
        }
        return selectPanel.isEnableItem(index);
    }

    /**
     * Ignores indices outside the labels. Disabling the selected label also folds the workspace.
     */
    public void setEnableItem(int index, boolean tvalue) {
        if (selectPanel == null) {
            return;
        }

        selectPanel.setEnableItem(index, tvalue);
        if (tvalue == false) {
            if (getSelectIndex() == index) {
                setFolding(true);
            }
        }
    }

    /**
     * Finds the item's index with equals and disables or enables its label; an unknown item
     * changes nothing.
     */
    public void setEnableItem(WorkspaceItem workspaceItem, boolean tvalue) {
        if (workspaceItem == null) {
            return;
        }
        int count = itemPanel.getCount();
        for (int index = 0; index < count; index++) {
            WorkspaceItem controlItem = itemPanel.getAt(index);
            if (controlItem.equals(workspaceItem)) {
                setEnableItem(index, tvalue);
                return;
            }
        }
    }

    /**
     * Reserves margin space for the item panel. Phone or new-tablet portrait reserves the popup
     * range height at the bottom only while folded. Phone or new-tablet landscape reserves the
     * range width while folded. Other skins reserve it in landscape regardless of folding.
     */
    public void initLayoutValue() {
        ISkin skin = getSkin();
        
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        
        if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            if (getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                if (getFolding()) {
                    bottom = skin.getSize(SizeInfo.Type.WorkspacePanelPopupRangeHeight);
                } else {
                    bottom = 0;
                }
            } else {
                
                if (getFolding()) {
                    left = skin.getWorkspacePanelRangeWidth();
                } else {
                    left = 0;
                }
                // The reserved width moves to the right side unless the system direction is RTL.
                // For example, a range of 300 in LTR landscape while folded gives a margin of
                // 0,0,300,0.
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() != LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    right = left;
                    left = 0;
                } else {
                    right = 0;
                }
            }
        } else {
            if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                left = skin.getWorkspacePanelRangeWidth();
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() != LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    right = left;
                    left = 0;
                } else {
                    right = 0;
                }
            } else {
                left = 0;
                right = 0;
            }
        }
        setControlMargin(left, top, right, bottom);
    }

    /**
     * The overlap width, plus the panel range width in landscape. For example, an overlap of 6
     * with a range of 300 gives 306 in landscape and 6 in portrait.
     */
    public int getUnspecMeasuredWidth() {
        ISkin skin = getSkin();
        int width = getOverlapWidth();

        if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            width += skin.getWorkspacePanelRangeWidth();
        }

        return width;
    }

    /**
     * Only phone and new-tablet skins report a height: the overlap height, which is non-zero in
     * portrait only, plus the popup range height. Other skins return 0.
     */
    public int getUnspecMeasuredHeight() {
        ISkin skin = getSkin();
        int height = 0;

        if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            int barHeight = getOverlapHeight();

            height = barHeight + skin.getSize(SizeInfo.Type.WorkspacePanelPopupRangeHeight);
        }

        return height;
    }

    /**
     * APC and simple skins in portrait use a 1-pixel overlap, since the items float in a popup
     * there. Other cases use the skin's overlap size.
     */
    public int getOverlapWidth() {
        int width;

        if (getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT
                && (getSkin().isSimpleUI() || getSkin().isAPCUI())) {
            width = 1;
        } else {
            width = getSkin().getWorkspaceOverlapSize();
        }

        return width;
    }

    /**
     * The overlap applies only in portrait, and is 0 when there is no skin yet.
     */
    public int getOverlapHeight() {
        if (getSkin() == null) {
            return 0;
        }

        int height = 0;
        if (getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            height = getSkin().getWorkspaceOverlapSize();
        }

        return height;
    }

    /**
     * 세로화면모드에서 AP, Simple UI에서 Popup의 위치를 재설정 한다.
     */
    public void updatePortraitPoint() {
        if (popup != null && popup.isShowing()) {
            Rect boundary = new Rect();
            getMainPanel().getNativeWidget().getGlobalVisibleRect(boundary);
            int y = boundary.top;
            int w = popup.getWidth();
            int h = popup.getHeight();
            int x;
            if (isRTL() == false) {
                x = boundary.left - w;
            } else {
                x = boundary.right;
            }
            popup.update(x, y, w, h);
        }
    }

    public ExpandState getExpandState() {
        return expanderState;
    }

    /**
     * Applies only to phone and new-tablet skins. In portrait it folds the workspace when the
     * keyboard appears over an open panel, restores it when the keyboard hides, and forgets the
     * forced fold when the keyboard is still up and restoreOnly is false. In landscape it restores
     * any fold that was forced earlier.
     */
    public void prepareMeasure(boolean showKeypad, boolean restoreOnly) {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        if (skin.isPhoneUI() == false && skin.isTabletNewUI() == false) {
            return;
        }

        if (getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // portrait mode: fold the workspace while the keypad is shown
            if (showKeypad == true && getFolding() == false && recoveryPrepareMeasure.forcedFoldingFromKeypad == false) {
                // The flag is set before folding, so setFolding skips unselecting the menu bar
                // button and keeps navigation open. The bottom margin takes the minimum height so
                // the content stays clear of the folded bar.
                recoveryPrepareMeasure.forcedFoldingFromKeypad = true;

                setControlMargin(
                        getControlMarginLeft(),
                        getControlMarginTop(),
                        getControlMarginRight(),
                        getMinimumHeight());
                setFolding(true, false, false);

            } else if (showKeypad == false && recoveryPrepareMeasure.forcedFoldingFromKeypad == true) {
                // keypad hidden: restore the workspace that was folded for the keypad
                setControlMargin(
                        getControlMarginLeft(),
                        getControlMarginTop(),
                        getControlMarginRight(),
                        0);

                // The restore unfolds with animation but with no animation time; the previous
                // value is put back afterwards.
                boolean old = enableAnimationDuration;
                enableAnimationDuration = false;

                // When the fold cleared the selection, the previously selected label is reselected
                // first without unfolding. The flag is still set at this point, so setSelect
                // leaves navigation open.
                if (selectPanel.getSelectIndex() == NON_SELECT) {
                    setSelect(selectPanel.getBeforeSelectedIndex(), false);
                }
                recoveryPrepareMeasure.forcedFoldingFromKeypad = false;
                setFolding(false, true, false);
                enableAnimationDuration = old;

            } else if (restoreOnly == false
                    && showKeypad == true && getFolding() == true && recoveryPrepareMeasure.forcedFoldingFromKeypad == true) {

                // The keyboard is still up but the restore is no longer wanted, so a later
                // keyboard hide will not reopen the panel.
                recoveryPrepareMeasure.forcedFoldingFromKeypad = false;
            }
        } else {
            // clear the forced folding state and restore the workspace
            if (recoveryPrepareMeasure.forcedFoldingFromKeypad == true) {
                // The flag is cleared before reselecting, so unlike the portrait restore, a
                // reselection here does close navigation. The unfold passes restoring=true, which
                // keeps setFolding from hiding the keypad and updating the view on unfold.
                recoveryPrepareMeasure.forcedFoldingFromKeypad = false;
                
                setControlMargin(
                        getControlMarginLeft(),
                        getControlMarginTop(),
                        getControlMarginRight(),
                        0);

                boolean old = enableAnimationDuration;
                enableAnimationDuration = false;

                if (selectPanel.getSelectIndex() == NON_SELECT) {
                    setSelect(selectPanel.getBeforeSelectedIndex(), false);
                }

                setFolding(false, true, true);
                enableAnimationDuration = old;
            }
        }

    }

    /**
     * Writes the static reservation that the next matching add reads.
     */
    public void setReservedDisableIndex(int index) {
        reservedDisableIndex = index;
    }

    public LinearPanel getSelectPanel() {
        return selectPanel;
    }

    public Control getVerticalSelectPanel()
    {
        return verticalSelectPanel;
    }

    public boolean getFolding() {
        return itemPanelFold;
    }

    /**
     * Folds or unfolds with animation. After a fold the select panel's previous index holds the
     * item that was open, so listeners are told it was unselected.
     */
    public void setFolding(boolean tvalue) {
        setFolding(tvalue, true, false);

        if (tvalue == true) {
            notifySelectionChangedListener(selectPanel.getBeforeSelectedIndex(), false);
        }
    }

    /**
     * Ignored while the workspace is not visible, where 0 is View.VISIBLE, or when the state does
     * not change. A fold clears item focus unless it is a restore. layoutSetup runs before
     * anything else so the hosts are in place. A fold that the keyboard did not force also
     * unselects the menu bar button and closes navigation.
     */
    public void setFolding(boolean tvalue, boolean animation, boolean restoring) {
        if (getControlVisible() != 0) {
            return;
        }

        if (tvalue == itemPanelFold) {
            return;
        }

        itemPanelFold = tvalue;

        if (itemPanelFold == true && restoring == false) {
            itemPanel.getNativeWidget().clearFocus();
        }
        layoutSetup(itemPanelFold);

        if (itemPanelFold == true && recoveryPrepareMeasure.forcedFoldingFromKeypad == false) {
            if (getFrameListener() != null) {
                getFrameListener().unselectMenuBarButton();
            }

            if (navigation != null) {
                navigation.close(false);
            }
        }

        // Landscape and phone or new-tablet layouts fold by changing margins through the frame
        // listener. Without a listener nothing can animate, so the view is only invalidated.
        if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE
                || getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {

            if (getFrameListener() != null) {
                getFrameListener().setWillChangeLayout();
            } else {
                animation = false;
            }

            if (itemPanelFold == false) {
                boolean isInMultiWindowMode = false;
                // Multi-window mode is read only on API 24 and above and outside DeX. It keeps the
                // keyboard open there, since unfolding otherwise hides the keypad and refreshes
                // the item.
                if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                    if (DisplayUtil.isDeXMode(getViewContext()) == false) {
                        isInMultiWindowMode =  ((Activity) getViewContext()).isInMultiWindowMode();
                    }
                }
                if (getViewContext() != null && restoring == false
                    && (getFrameListener() == null || getFrameListener().isMultiWindow() == false) && isInMultiWindowMode == false) {
                    hideKeypad();
                    updateView(UpdaterFlag.All.ordinal());
                }
            } else {

                // A fold always clears the label highlight, which also records the open index as
                // the previous one.
                if (selectPanel != null) {
                    selectPanel.setSelectIndex(NON_SELECT);
                }
            }
            if (animation) {

                if (getFrameListener() != null) {
                    getFrameListener().foldingWorkspace(enableAnimationDuration);
                }
                if (selectPanel != null) {
                    selectPanel.invalidateView();
                }
            } else {
                invalidateView();
            }

        } else {
            // APC or simple portrait shows the item panel as a popup. In RTL it is anchored left
            // with an offset of the select panel width; in LTR it is anchored right and shifted
            // left by the popup's own width. A fold dismisses the popup instead.
            if (itemPanelFold == false) {
                updateView(UpdaterFlag.All.ordinal());
                if (popup != null && verticalSelectPanel != null) {
                    if (getMainPanel().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        PopupManager.showWorkspacePopup(popup, getMainPanel().getNativeWidget(), Gravity.LEFT, Gravity.TOP, verticalSelectPanel.getMeasuredWidth(), 0);
                    } else {
                        PopupManager.showWorkspacePopup(popup, getMainPanel().getNativeWidget(), Gravity.RIGHT, Gravity.TOP, popup.getWidth() * -1, 0);
                    }
                    popup.invalidateView();
                }
                invalidateView();
            } else {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                if (selectPanel != null) {
                    selectPanel.setSelectIndex(NON_SELECT);
                }
                invalidateView();
            }
        }
        // The frame listener hears of every real fold state change, whichever branch ran.
        if (getFrameListener() != null)
        {
            getFrameListener().notifyWorkspaceState();
        }
    }

    public boolean getFixedPin() {
        return fixedPin;
    }

    public void setFixedPin(boolean fixedPin) {
        this.fixedPin = fixedPin;
    }

    /**
     * True only while the portrait popup exists and is showing.
     */
    public boolean isFloatedAsPopup() {

        if (popup == null) {
            return false;
        }
        if (popup.isShowing() == false) {
            return false;
        }

        return true;
    }

    /**
     * The popup position getters return 0 unless the popup is showing.
     */
    public int getFloatedPopupAbsolutePositionX() {
        if (isFloatedAsPopup() == false) {
            return 0;
        }

        return popup.getAbsoluteX();
    }

    public int getFloatedPopupAbsolutePositionY() {
        if (isFloatedAsPopup() == false) {
            return 0;
        }

        return popup.getAbsoluteY();
    }

    public int getFloatedPopupShowLocationX() {
        if (isFloatedAsPopup() == false) {
            return 0;
        }

        return popup.getShowLocationX();
    }

    public int getFloatedPopupShowLocationY() {
        if (isFloatedAsPopup() == false) {
            return 0;
        }

        return popup.getShowLocationY();
    }

    public Popup getFloatedPopup() {

        if (popup == null || popup.isShowing() == false) {
            return null;
        }
        return popup;
    }

    /**
     * Null listeners are ignored. The list is an ArrayList, so adding the same listener twice
     * makes it called twice; remove drops one occurrence per call.
     */
    public void addOnSelectionChangedListener(OnSelectionChangedListener listener) {
        if (null == listener) {
            return;
        }

        if (selectionListenerList == null) {
            selectionListenerList = new ArrayList<>();
        }

        selectionListenerList.add(listener);
    }

    public void removeOnSelectionChangedListener(OnSelectionChangedListener listener) {
        if (null == selectionListenerList || null == listener) {
            return;
        }

        selectionListenerList.remove(listener);
    }

    /**
     * Reads the orientation from the context's configuration only while the cache is still
     * undefined. Before a context exists it returns ORIENTATION_UNDEFINED.
     */
    public int getConfigOrientation()
    {
        if ( configOrientation == Configuration.ORIENTATION_UNDEFINED && getViewContext() != null )
        {
            Context context = getViewContext();
            if ( context.getResources() != null && context.getResources().getConfiguration() != null )
                configOrientation = getViewContext().getResources().getConfiguration().orientation;
        }
        return configOrientation;
    }

    /**
     * Allowed while unfolded. On phone or new-tablet skins it is also allowed during a
     * keyboard-forced fold, since the panel counts as open there.
     */
    public boolean getAllowChangeWorkspace() {
        ISkin skin = getSkin();
        if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            if (recoveryPrepareMeasure != null && recoveryPrepareMeasure.forcedFoldingFromKeypad) {
                return true;
            } else {
                return !getFolding();
            }
        }

        return !getFolding();
    }

    /**
     * APC or simple unfold in landscape moves the navigation control from itemPortrait to
     * itemLandscape. In portrait it creates the popup and its panel if needed and moves the
     * control into them. Phone and new-tablet skins only adjust widths and the expand state.
     */
    private void layoutSetup(boolean folding) {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        if (folding == false && (skin.isAPCUI() || skin.isSimpleUI())) {
            if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                if (itemPortrait != null) {
                    itemPortrait.detach(navigation.getControl());
                }
                // The contains check keeps the navigation control from being added twice when the
                // workspace unfolds again.
                boolean contain = isContain(itemLandscape, navigation.getControl());

                if (contain == false) {
                    itemPanel.setControlWidth(skin.getWorkspacePanelRangeWidth());
                    itemPanel.setControlHeight(-1);
                    itemLandscape.add(navigation.getControl());
                }

            } else {
                // The popup is created once and reused. Its touch interceptor is
                // popupTouchListener, and outside touches are delivered to it.
                if (popup == null) {
                    popup = new PortraitPopup(getViewContext(), skin, null, this);
                    popup.setFrameListener(getFrameListener());
                    popup.setTouchInterceptor(popupTouchListener);
                    popup.setOutsideTouchable(true);

                    popup.setParentView(getParentView());

                }

                if (itemPortrait == null) {
                    itemPortrait = new LinearPanel(getViewContext(), skin);
                    itemPortrait.setFrameListener(getFrameListener());
                }

                if (popup.contains(itemPortrait) == false) {
                    // The popup height is the smaller of the space the frame leaves and the skin's
                    // range height. For example, with 500 available and a range of 640, the popup
                    // is 500 high.
                    int panelHeight = getWorkspacePopupMaxHeight();
                    int popupHeight = getSkin().getSize(SizeInfo.Type.WorkspacePanelPopupRangeHeight);

                    panelHeight = (panelHeight < popupHeight) ? panelHeight : popupHeight;

                    popup.add(itemPortrait, skin.getWorkspacePanelRangeWidth(), panelHeight);
                    popup.setHeight(panelHeight);
                    int temp_width = 0;
                    int temp_height = 0;
                    LinearPanel popup_panel = popup.getMainPanel();

                    // An unmeasured popup panel is measured unconstrained in both directions, so
                    // the popup window gets a real width and height before it is first shown.
                    if (popup_panel.getMeasuredWidth() == 0 || popup_panel.getMeasuredHeight() == 0) {
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        popup_panel.measure(widthSpec, widthSpec);
                        temp_width = popup_panel.getMeasuredWidth();
                        temp_height = popup_panel.getMeasuredHeight();
                        popup.setWidth(temp_width);
                        popup.setHeight(temp_height);
                    }

                }

                itemLandscape.detach(navigation.getControl());
                boolean contain = isContain(itemPortrait, navigation.getControl());
                if (contain == false) {
                    itemPanel.setControlWidth(skin.getWorkspacePanelRangeWidth());
                    itemPanel.setControlHeight(-1);
                    itemPortrait.add(navigation.getControl());
                }
            }
        } else if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            // An unfold in landscape gives itemLandscape the range width; in portrait it fills the
            // width, -1 being MATCH_PARENT.
            if (folding == false) {
                expanderState = ExpandState.NotUse;
                if (getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    itemLandscape.setWidth(getSkin().getWorkspacePanelRangeWidth());
                } else {
                    itemLandscape.setWidth(-1);
                }
                itemPanel.setWidth(-1);

            } else {
                if (expanderState == ExpandState.Normal) {
                    expanderState = ExpandState.NotUse;
                }
            }
        }
    }

    /**
     * Tests membership with equals against each child of the panel.
     */
    private boolean isContain(Panel parent, IControl child) {
        int count = parent.getCount();
        for (int index = 0; index < count; index++) {
            IControl _child = parent.getAt(index);
            if (_child.equals(child)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Places the vertical select panel at the right edge in LTR or the left edge in RTL, and gives
     * itemLandscape the rest of the width at the same top. For example, LTR width 400, right
     * padding 0, select width 56: the select panel spans 344 to 400 and itemLandscape runs from
     * the left padding to 344.
     */
    private void onLayoutSimpleUI(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        int l2 = 0, r2 = 0, t2 = 0, b2 = 0;

        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            l2 = getControlPaddingRight();
            r2 = l2 + verticalSelectPanel.getMeasuredWidth();
        } else {
            r2 = width - getControlPaddingRight();
            l2 = r2 - verticalSelectPanel.getMeasuredWidth();
        }

        t2 = getControlPaddingTop();
        b2 = t2 + verticalSelectPanel.getMeasuredHeight();

        verticalSelectPanel.layout(l2, t2, r2, b2);

        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            l2 = r2;
            r2 = width - getControlPaddingRight();
        } else {
            r2 = l2;
            l2 = getControlPaddingLeft();
        }
        b2 = height - getControlPaddingBottom();

        itemLandscape.layout(l2, t2, r2, b2);
    }

    /**
     * Calls each non-null listener with the index, choosing the unselect or select callback from
     * the flag.
     */
    private void notifySelectionChangedListener(int index, boolean select) {
        if (null == selectionListenerList) {
            return;
        }

        for (OnSelectionChangedListener listener : selectionListenerList) {
            if (listener == null) {
                continue;
            }

            if (!select) {
                listener.onItemUnselect(this, index);
            } else {
                listener.onItemSelect(this, index);
            }
        }
    }

    /**
     * Receives the index of the label that was selected or unselected, in the order
     * selectItemPanel reports them: the old item first, then the new one.
     */
    public interface OnSelectionChangedListener {
        public void onItemSelect(Workspace workspace, int index);

        public void onItemUnselect(Workspace workspace, int index);
    }

    /**
     * Holder for the keyboard-forced fold flag shared by prepareMeasure, setSelect and setFolding.
     */
    class RecoveryPrepareMeasure {

        public boolean forcedFoldingFromKeypad = false;

        public RecoveryPrepareMeasure() {
        }
    }

    /**
     * A vertical panel whose only direct child is bodyPanel. Item add, remove and lookup are
     * redirected to bodyPanel, so item indices line up with the select labels.
     */
    class _ItemPanel extends LinearPanel {
        private Workspace workspace;
        private _PinButton pinButton;
        private _FoldButton foldButton;
        private FramePanel bodyPanel;

        public class _ItemPanelImpl extends LinearPanel.LinearPanelImpl {

            public _ItemPanelImpl(Context context, LinearPanel owner) {
                super(context, owner);
            }

            /**
             * Shows the pin button only in portrait. After the normal measure, the body is
             * measured at exactly the given sizes, and the panel reports those sizes as its own.
             */
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                _ItemPanel ownerPanel = (_ItemPanel) getOwner();
                if (ownerPanel == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                ISkin skin = ownerPanel.getSkin();
                if (skin == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                if (ownerPanel.workspace != null && ownerPanel.pinButton != null) {
                    if (ownerPanel.workspace.getConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                        ownerPanel.pinButton.setVisibility(View.GONE);
                    } else {
                        ownerPanel.pinButton.setVisibility(View.VISIBLE);
                    }
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int measureMode = View.MeasureSpec.EXACTLY;
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

                int exactlyWidthSpec = View.MeasureSpec.makeMeasureSpec(widthSize, measureMode);
                int exactlyHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, measureMode);

                if (ownerPanel.bodyPanel != null) {
                    ownerPanel.bodyPanel.measure(exactlyWidthSpec, exactlyHeightSpec);

                }

                setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
            }
        }

        /**
         * The body panel fills the item panel; every WorkspaceItem is added to it rather than to
         * this panel.
         */
        _ItemPanel(Context context, ISkin skin, Workspace workspace) {
            super(context, skin);
            this.workspace = workspace;

            bodyPanel = new FramePanel(context, skin);
            bodyPanel.setControlWidth(-1);
            bodyPanel.setControlHeight(-1);
            setVert(true);
            add(bodyPanel);
        }

        /**
         * With an item selected, the state goes to that item, which is then refreshed with mode 0;
         * only with nothing selected is the panel itself changed.
         */
        @Override
        public void setControlEnabled(boolean tvalue) {

            WorkspaceItem item = this.workspace.getSelectItem();

            if (item == null) {
                super.setControlEnabled(tvalue);
            } else {
                item.setControlEnabled(tvalue);
                item.updateView(0);
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            workspace = null;
            if (null != foldButton) {
                foldButton.destroy();
                foldButton = null;
            }
            if (null != pinButton) {
                pinButton.destroy();
                pinButton = null;
            }
            if (null != bodyPanel) {
                bodyPanel.destroy();
                bodyPanel = null;
            }
        }

        /**
         * Creates the custom native widget lazily, so the onMeasure override above is the one
         * Android calls.
         */
        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new _ItemPanelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        /**
         * Items fill the width and wrap their height, -1 and -2 being MATCH_PARENT and
         * WRAP_CONTENT.
         */
        public void add(WorkspaceItem workspaceItem) {
            if (workspaceItem == null) {
                return;
            }
            workspaceItem.setControlWidth(-1);
            workspaceItem.setControlHeight(-2);
            bodyPanel.add(workspaceItem);
        }

        /**
         * Out-of-range indices are ignored instead of reaching the body panel.
         */
        @Override
        public void removeAt(int index) {
            if(index >= 0 && index < bodyPanel.getCount())
            {
                bodyPanel.removeAt(index);
            }
        }

        /**
         * Returns null for any index outside the body, including NON_SELECT.
         */
        @Override
        public WorkspaceItem getAt(int index) {
            if ( index < 0 || index >= bodyPanel.getCount() ) return null;
            return (WorkspaceItem) bodyPanel.getAt(index);
        }

        @Override
        public int getCount() {
            return bodyPanel.getCount();
        }

        /**
         * Compares by identity and returns -1 when the item is absent.
         */
        public int getIndex(WorkspaceItem workspaceItem) {
            int count = bodyPanel.getCount();
            for (int index = 0; index < count; index++) {
                IControl control = bodyPanel.getAt(index);
                if ( control == workspaceItem ) {
                    return index;
                }
            }
            return -1;
        }

        /**
         * Returns the first item whose view id matches, or NON_SELECT.
         */
        public int getItemIndexById(int id) {
            for (int i = 0; i < bodyPanel.getCount(); i++) {
                if (bodyPanel.getAt(i).getViewId() == id) {
                    return i;
                }
            }
            return NON_SELECT;
        }

        /**
         * Hides every item, then shows the chosen one; an out-of-range index leaves all of them
         * hidden. An item without a measured height is measured at exactly the range width and an
         * unconstrained height, so it has a size before the next layout pass.
         */
        public void setSelect(int selectIndex) {
            ISkin skin = getSkin();

            for (int i = 0; i < bodyPanel.getCount(); i++) {
                bodyPanel.getAt(i).setControlVisible(8);
            }

            WorkspaceItem select = getAt(selectIndex);
            if (select != null) {
                for (int i = 0; i < bodyPanel.getCount(); i++) {
                    if (selectIndex != i) {
                        bodyPanel.getAt(i).setControlVisible(8);
                    }
                }
                select.setControlVisible(0);
                if ( select.getMeasuredHeight() <= 0 ) {
                    select.measure(
                            View.MeasureSpec.makeMeasureSpec(skin.getWorkspacePanelRangeWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
            }
        }

        public _FoldButton getFoldButton() {
            return this.foldButton;
        }

        /**
         * Passes the keyboard focus up to the parent and keeps the focused child,
         * or clears the focus of all items when the focus is lost.
         */
        @Override
        public void touchedKeyboardFocus(IView view, boolean focused) 
        {
            if (focused == true)
            {
                if (getParentView() != null) {
                    getParentView().touchedKeyboardFocus(this, focused);
                }
                if(view != null)
                {
                    this.setFocusedControl((IControl)view);
                }
            }
            else
            {
                if (getItems() != null) {
                    for (IControl item : getItems()) {
                        if (item == null) {
                            continue;
                        }
                        
                        item.touchedKeyboardFocus(null, focused);
                    }
                }                
            }
        }
    }

    /**
     * Keeps the index it was created with; keyboard selection looks up its current position
     * instead.
     */
    class _SelectLabel extends Label {
        private int index = 0;

        public _SelectLabel(Context context, ISkin skin, int index) {
            super(context, skin);
            this.index = index;
        }

        @Override
        public void doMnemonic() {
            for (int i = 0; i < selectPanel.getCount(); i++) {
                if (selectPanel.getAt(i) == this) {
                    setSelectIndex(i);
                    return;
                }
            }
        }
    }

    /**
     * Keeps two indices: the selected label, and the last label that was deselected. Folding and
     * keypad restore use the second one to reopen the previous item.
     */
    class _SelectPanel extends LinearPanel {
        private int selectIndex = NON_SELECT;
        private int beforeSelectedIndex = NON_SELECT;

        _SelectPanel(Context context, ISkin skin) {
            super(context, skin);
            setSelectIndex(NON_SELECT);
            setWillNotDraw(false);
            setMinimumWidth(skin.getWorkspaceDefaultMinWidth());
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();

            if (getSkin() != null) {
                setMinimumWidth(getSkin().getWorkspaceDefaultMinWidth());
            }
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        /**
         * The same index returns early. A valid old selection is deselected and remembered before
         * the new one is applied, and an invalid new index leaves nothing selected. For example,
         * with 4 labels and label 2 selected, a call with 5 unselects 2, stores 2 as before, and
         * ends at NON_SELECT.
         */
        public void setSelectIndex(int index) {
            if ( index == this.selectIndex ) return;

            if (this.selectIndex >= 0 && this.selectIndex < getCount()) {
                getAt(this.selectIndex).setControlSelected(false);
                beforeSelectedIndex = this.selectIndex;
                this.selectIndex = NON_SELECT;
            }

            if (index >= 0 && index < getCount()) {
                this.selectIndex = index;
                getAt(this.selectIndex).setControlSelected(true);
            }
        }

        /**
         * Indices outside the label range are ignored.
         */
        public void setEnableItem(int index, boolean tvalue) {
            if (index >= 0 && getCount() > index) {
                getAt(index).setControlEnabled(tvalue);
            }
        }

        /**
         * Indices outside the label range count as disabled.
         */
        public boolean isEnableItem(int index) {
            if (index >= 0 && getCount() > index) {
                return getAt(index).getControlEnabled();
            } else {
                return false;
            }
        }

        public int getBeforeSelectedIndex() {
            return beforeSelectedIndex;
        }
    }

    /**
     * Hides the soft keyboard from the workspace widget's window, if the input method service is
     * available.
     */
    private void hideKeypad() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getNativeWidget().getWindowToken(), 0);
        }
    }

    /**
     * Popup that shows the item panel in portrait mode.
     */
    public class PortraitPopup extends Popup {
        private Workspace workspace;

        /**
         * Replaces the native widget made by the base constructor with a PortraitPopupImpl,
         * destroying the original, so the dismiss override applies. The popup starts without
         * keyboard focus.
         */
        public PortraitPopup(Context context, ISkin skin, PopupManager popupManager, Workspace workspace) {
            super(context, skin, popupManager, true);

            if (nativeWidget != null) {
                nativeWidget.destroy();
                nativeWidget = null;
            }
            nativeWidget = new PortraitPopupImpl(context, this);

            setRadiousBorder(false);
            this.workspace = workspace;
            if (getNativeWidget() != null) {
                getNativeWidget().setFocusable(true);
            }
            setKeyboardFocus(false);
        }

        /**
         * The main panel is made focusable, so keys can reach the popup's controls once the popup
         * takes focus.
         */
        @Override
        public void setMainPanel(LinearPanel panel) {
            super.setMainPanel(panel);
            if (null != panel) {
                panel.setFocusable(true);
                panel.setFocusableInTouchMode(true);
            }
        }

        /**
         * Updates the native window's focusability before the base state, so the change takes
         * effect on a popup that is already showing.
         */
        @Override
        public void setKeyboardFocus(boolean tvalue) {
            if (getNativeWidget() != null) {
                getNativeWidget().setFocusable(tvalue);
                getNativeWidget().update();
            }
            super.setKeyboardFocus(tvalue);
        }

        @Override
        public void showAtLocation(Frame anchor, int gravity, int x, int y) {
            // Each show variant drops keyboard focus and the focused control afterwards, so the
            // popup takes keys only once popupTouchListener sees a touch inside it.
            super.showAtLocation(anchor, gravity, x, y);

            setKeyboardFocus(false);
            setFocusedControl(null);
        }

        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);

            setKeyboardFocus(false);
            setFocusedControl(null);
        }

        @Override
        public boolean showAtLocationReturn(View parent, int gravity, int x, int y) {
            boolean flag = super.showAtLocationReturn(parent, gravity, x, y);

            setKeyboardFocus(false);
            setFocusedControl(null);

            return flag;
        }

        class PortraitPopupImpl extends PopupImpl {

            public PortraitPopupImpl(Context context, Popup popup) {
                super(context, popup);
            }

            /**
             * While the frame has other popups open, a dismiss closes the last of them and leaves
             * this popup showing. Only a real dismiss folds the workspace, which keeps the fold
             * state in step with the popup.
             */
            @Override
            public void dismiss() {
                Popup popupControl = getPopupVal();
                if (popupControl.getFrameListener() != null && popupControl.getFrameListener().existPopup()) {
                    popupControl.getFrameListener().closeLastPopup();
                    return;
                }

                super.dismiss();

                workspace.setFolding(true);
            }
        }
    }


    /**
     * The workspace's main panel. Its back reference is set once by initWorkspace, and its draw,
     * layout, size and touch hooks stay inert until then.
     */
    static class WorkspacePanel extends LinearPanel {
        Workspace workspace = null;

        public WorkspacePanel(Context context, ISkin skin) {
            super(context, skin);
        }

        @Override
        public void destroy() {
            super.destroy();
            workspace = null;
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (nativeWidget == null) {
                nativeWidget = new WorkspacePanelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        /**
         * The base drawing comes first, then the skin's workspace drawing, then the overlap
         * shadow, which is skipped in APC or simple portrait where the items float in a popup.
         */
        @Override
        public void draw(Canvas canvas) {
            if (canvas == null) {
                return;
            }
            if (workspace == null) {
                return;
            }
            if (getSkin() == null) {
                return;
            }

            super.draw(canvas);
            getSkin().drawWorkspace(workspace, canvas);
            boolean drawShadow = true;
            if ((workspace.getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) && (getSkin().isSimpleUI() || getSkin().isAPCUI())) {
                drawShadow = false;
            }

            if (drawShadow) {
                getSkin().drawWorkspaceOverlapShadow(workspace, canvas, (workspace.getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT));
            }
        }

        public void initWorkspace(Workspace ws) {
            workspace = ws;
        }

        /**
         * Hiding the panel in portrait folds the workspace first, while it is still shown, so the
         * popup and margins are reset; the base visibility change follows.
         */
        @Override
        public void setControlVisible(int nVisible) {
            if (workspace == null) {
                return;
            }

            if (nVisible != 0 && workspace.getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                workspace.setFolding(true);
            }
            super.setControlVisible(nVisible);
        }

        public class WorkspacePanelImpl extends LinearPanel.LinearPanelImpl {
            public WorkspacePanelImpl(Context context, LinearPanel owner) {
                super(context, owner);
            }

            /**
             * APC, simple and unknown skins are placed by onLayoutSimpleUI; phone and new-tablet
             * skins use the normal linear layout.
             */
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {

                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return;
                }

                if (ownerPanel.getSkin() == null) {
                    return;
                }

                if (ownerPanel.workspace == null) {
                    return;
                }

                if (WorkspacePanel.this.getSkin().isAPCUI() || WorkspacePanel.this.getSkin().isSimpleUI()) {
                    ownerPanel.workspace.onLayoutSimpleUI(changed, l, t, r, b);
                } else if (WorkspacePanel.this.getSkin().isPhoneUI() || WorkspacePanel.this.getSkin().isTabletNewUI()) {
                    super.onLayout(changed, l, t, r, b);
                } else {
                    ownerPanel.workspace.onLayoutSimpleUI(changed, l, t, r, b);
                }
            }

            /**
             * Returns 0 until the owner, skin, workspace and itemLandscape exist. The first time
             * the minimum is still 0, it measures itemLandscape unconstrained and fixes the
             * minimum at the skin's range width.
             */
            @Override
            public int getMinimumWidth() {

                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return 0;
                }

                ISkin skin = ownerPanel.getSkin();
                if (skin == null) {
                    return 0;
                }

                if (ownerPanel.workspace == null) {
                    return 0;
                }
                int minimumWidth = super.getMinimumWidth();
                if (ownerPanel.workspace.itemLandscape == null) {
                    return 0;
                }


                if (minimumWidth == 0) {

                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    ownerPanel.workspace.itemLandscape.measure(widthSpec, widthSpec);

                    super.setMinimumWidth(skin.getWorkspacePanelRangeWidth());
                }

                minimumWidth = super.getMinimumWidth();

                return minimumWidth;
            }

            /**
             * Phone and new-tablet portrait sets the popup range height as the minimum once;
             * landscape forces it to 0. Other skins keep whatever minimum was set before.
             */
            @Override
            public int getMinimumHeight() {

                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return 0;
                }

                ISkin skin = ownerPanel.getSkin();
                if (skin == null) {
                    return 0;
                }

                if (ownerPanel.workspace == null) {
                    return 0;
                }

                int minimumHeight = 0;
                if (skin.isPhoneUI() || skin.isTabletNewUI()) {
                    if (ownerPanel.workspace.getConfigOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        minimumHeight = super.getMinimumHeight();

                        if (minimumHeight == 0) {

                            minimumHeight = skin.getSize(SizeInfo.Type.WorkspacePanelPopupRangeHeight);
                            super.setMinimumHeight(minimumHeight);
                        }

                    } else {
                        minimumHeight = 0;
                        super.setMinimumHeight(minimumHeight);
                    }
                }

                minimumHeight = super.getMinimumHeight();

                return minimumHeight;
            }

            /**
             * After the direction changes, the margins are recomputed, because initLayoutValue
             * places the reserved width on a side that depends on the direction.
             */
            @Override
            public void setLayoutDirection(int newLayoutDirection) {
                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return;
                }

                if (ownerPanel.workspace == null) {
                    return;
                }
                super.setLayoutDirection(newLayoutDirection);
                ownerPanel.workspace.initLayoutValue();
            }

            /**
             * On skins other than phone and new-tablet, a touch on any child, or inside the select
             * panel's horizontal span, is reported as handled, so it is not passed on to views
             * behind the workspace.
             */
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event == null) {
                    return false;
                }

                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return false;
                }

                ISkin skin = ownerPanel.getSkin();
                if (skin == null) {
                    return false;
                }

                if (ownerPanel.workspace == null) {
                    return false;
                }

                if (ownerPanel.workspace.selectPanel == null) {
                    return false;
                }
                boolean result = super.onTouchEvent(event);

                if (!(skin.isPhoneUI() || skin.isTabletNewUI())) {
                    int tx = (int) event.getX();
                    int ty = (int) event.getY();

                    boolean find = false;
                    for (int i = 0; i < ownerPanel.getCount(); i++) {
                        IControl control = ownerPanel.getAt(i);
                        if (control == null) continue;

                        if (control.getControlX() <= tx && tx < control.getControlX() + control.getControlWidth()
                            && control.getControlY() <= ty && ty < control.getControlY() + control.getControlHeight()) {
                            find = true;
                            result = true;
                            break;
                        }
                    }

                    if (find == false
                        && ownerPanel.workspace.selectPanel.getLeft() <= tx && tx < ownerPanel.workspace.selectPanel.getRight()
                        && getTop() <= ty && ty < getBottom()) {
                        result = true;
                    }
                }

                return result;
            }

            /**
             * Compares the new orientation with the cached one before updating it. On other skins
             * the fold runs under the old orientation; for example, APC going from portrait to
             * landscape still takes the portrait branch and dismisses the popup. Phone or
             * new-tablet re-runs layoutSetup afterwards if unfolded.
             */
            @Override
            protected void onConfigurationChanged(Configuration newConfig) {
                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return;
                }

                if (ownerPanel.workspace == null) {
                    return;
                }

                super.onConfigurationChanged(newConfig);

                boolean orientationChanged = false;
                boolean directionChanged = false;

                if (ownerPanel.workspace.configOrientation != newConfig.orientation) {
                    orientationChanged = true;

                    if (WorkspacePanel.this.getSkin().isPhoneUI() || WorkspacePanel.this.getSkin().isTabletNewUI()) {
                        if (ownerPanel.workspace.getFolding())
                        {
                            directionChanged = false;
                        }
                        else
                        {
                            directionChanged = true;
                        }

                    } else {
                        ownerPanel.workspace.setFolding(true, false, false);
                    }
                }

                // Padding is reset only after the cache is updated, because the overlap side
                // depends on the new orientation.
                ownerPanel.workspace.configOrientation = newConfig.orientation;
                ownerPanel.workspace.resetWorkspacePadding();

                if (directionChanged == true) {
                    ownerPanel.workspace.layoutSetup(ownerPanel.workspace.getFolding());
                }

                if (orientationChanged == true) {
                    ownerPanel.workspace.initLayoutValue();
                    requestLayout();
                }
            }

            /**
             * While navigation is open, it is closed when this activity is the top activity of the
             * running task. If that lookup throws, it is closed only when the panel is no longer
             * visible.
             */
            @Override
            protected void onVisibilityChanged(android.view.View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);

                WorkspacePanel ownerPanel = (WorkspacePanel) getOwner();
                if (ownerPanel == null) {
                    return;
                }

                if (ownerPanel.workspace == null) {
                    return;
                }

                WorkspaceNavigation _navigation = ownerPanel.workspace.navigation;

                if (_navigation != null && _navigation.isActive()) {
                    try {
                        Activity activity = (Activity) ownerPanel.workspace.getViewContext();
                        String className;

                        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
                        className = info.get(0).topActivity.getClassName();

                        if (className.equals(activity.getClass().getName())) {
                            ownerPanel.workspace.navigation.close(false);
                        }

                        info.clear();
                    } catch (Exception e) {

                        if (visibility != VISIBLE) {
                            ownerPanel.workspace.navigation.close(false);
                        }
                    }

                }
            }
        }

        /**
         * Same focus handling as the item panel's: a gain is reported to the parent with this
         * panel as the source and the view is kept as focused control, and a loss is pushed to
         * every child with a null view.
         */
        @Override
        public void touchedKeyboardFocus(IView view, boolean focused)
        {
            if (focused == true)
            {
                if (getParentView() != null) {
                    getParentView().touchedKeyboardFocus(this, focused);
                }
                if(view != null)
                {
                    this.setFocusedControl((IControl)view);
                }
            }
            else
            {
                if (getItems() != null) {
                    for (IControl item : getItems()) {
                        if (item == null) {
                            continue;
                        }

                        item.touchedKeyboardFocus(null, focused);
                    }
                }                
            }
        }
    }

    /**
     * Draws itself through the skin with the current pin state. Each release toggles fixedPin,
     * which popupTouchListener reads to decide whether outside touches go to the window.
     */
    class _PinButton extends Button {
        public _PinButton(Context context, ISkin skin) {
            super(context, skin, null);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (skin == null) {
                return;
            }

            skin.drawWorkspacePinButton(this, canvas, selfObject.getFixedPin());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) {
                return false;
            }

            boolean nativeResult = false;
            nativeResult = super.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                selfObject.setFixedPin(!selfObject.getFixedPin());
            }

            return nativeResult;
        }
    }

    /**
     * On release, when toggling is enabled and the workspace is folded, reopens the last selected
     * item, or item 0 if there was none. Otherwise it folds the workspace.
     */
    class _FoldButton extends Button {

        public _FoldButton(Context context, ISkin skin) {
            super(context, skin, null);
        }

        // when set, a tap while folded reopens the last selected item instead of folding
        private boolean enableToggle = false;

        /**
         * Turns on the reopen-on-release behaviour of the fold button.
         */
        public void setEnableToggle(boolean value) {
            enableToggle = value;
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        }

        @Override
        public void onDraw(Canvas canvas) {
            if (skin == null) {
                return;
            }
        }

        @Override
        public void onClick(View v) {

            super.onClick(v);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) {
                return false;
            }

            boolean nativeResult = false;
            nativeResult = super.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (enableToggle && getFolding()) {
                    int selectIndex = NON_SELECT;
                    if(selectPanel != null)
                    {
                        selectIndex = selectPanel.getBeforeSelectedIndex();
                    }
                    
                    // With no previous selection the first item is opened; for example, a previous
                    // index of -1 becomes 0.
                    if ( selectIndex < 0 ) selectIndex = 0;
                    setSelectIndex(selectIndex);
                } else {
                    setFolding(true);
                }
            }

            return nativeResult;
        }
    }

    /**
     * Reads the system layout direction, not the view's own.
     */
    private boolean isRTL() {
        return LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
    }

    /**
     * Expand states of the item panel; layoutSetup writes NotUse and turns Normal back into NotUse
     * on a fold.
     */
    enum ExpandState {
        NotUse,
        Normal,
        Expand
    }

	/**
	 * Holds the navigation control beside the labels; the skin paints its background before the
	 * children so they are drawn on top.
	 */
	class _itemLandscape extends LinearPanel {

        Workspace workspace;

        public _itemLandscape(Context context, ISkin skin, Workspace workspace) {
            super(context, skin);
            setWillNotDraw(false);
            this.workspace = workspace;
        }

        @Override
        public void destroy() {
            super.destroy();

            workspace = null;
        }

        /**
         * Draws nothing until it has both a skin and its workspace.
         */
        @Override
        public void draw(Canvas canvas) {
            ISkin skin = getSkin();
            if (skin == null) {
                return;
            }
            if (workspace == null) {
                return;
            }

            skin.drawWorksapceItemPanel(workspace, this, canvas);

            super.draw(canvas);
        }
    }

    /**
     * True only for a WorkspacePanelImpl whose owner is a WorkspacePanel.
     */
    public static boolean isNativeWidget(android.view.View view) {
        if (view == null) {
            return false;
        }

        if (view instanceof WorkspacePanel.WorkspacePanelImpl == false) {
            return false;
        }

        if (((WorkspacePanel.WorkspacePanelImpl) view).getOwner() instanceof WorkspacePanel) {
            return true;
        }
        return false;
    }

    /**
     * True only for the workspace main panel type.
     */
    public static boolean isNativeWidget(IControl control) {
        if (control == null) {
            return false;
        }
        if (control instanceof WorkspacePanel) {
            return true;
        }
        return false;
    }

    public void setKeepInsertMode(boolean keep) {
        this.isKeepInsertMode = keep;
    }

    public boolean getKeepInsertMode() {
        return this.isKeepInsertMode;
    }

    /**
     * Refuses a provider with no native view or whose view already has a parent. On success the
     * navigation's top margin is the height of the selected item's tab select panel, or 0 without
     * such a tab.
     */
    public boolean pushNavigate(IControl navigation, IControl provider, String captionText) {

        android.view.View providerView = ControlUtil.toView(provider);
        if (providerView == null) {
            return false;
        }
        if (providerView.getParent() != null) {
            return false;
        }

        boolean result = this.navigation.pushNavigate(navigation, provider, captionText, getFrameListener());
        if (result) {
            int height = 0;

            WorkspaceItem item = getSelectItem();
            if (item != null) {
                Tab tabControl = item.findWorkspaceItemTab();
                if (tabControl != null) {
                    height = tabControl.getSelectPanel().getHeight();
                }
            }

            this.navigation.setMarginTop(height);
        }

        return result;
    }

    /**
     * Navigation calls below are passed straight to the navigation control.
     */
    public boolean popNavigate() {
        return this.navigation.popNavigate();
    }

    public void closeNavigate(boolean closeAll) {
        this.navigation.close(closeAll);
    }

    public boolean isExistNavigate(IControl control) {
        return this.navigation.isExistNavigate(control);
    }

    public boolean isActiveNavigate() {

        return this.navigation.isActive();
    }

    public boolean isApprovedCloseNavigate() {
        return navigation.isApprovedCloseNavigate();
    }

    public LinearPanel getItemPortraitPanel() {
        return itemPortrait;
    }

    /**
     * The height between the bars at the top of the frame and its bottom limit: the sum of the
     * menu bar, visible toolbox and visible toolbar heights, subtracted from the status bar's top,
     * or from the frame bottom when no status bar shows. For example, 40 + 48 with a status bar
     * top of 1000 gives 912. Without a frame the result is 0.
     */
    protected int getWorkspacePopupMaxHeight() {
        int result = 0;
        int maxHeight = 0;
        int topHeight = 0;

        Frame frame = (Frame) getParentView();

        if (frame != null) {
            if (frame.getMenuBar() != null) {
                topHeight += frame.getMenuBar().getHeight();
            }
            if (frame.getVisibleToolBox() == true && null != frame.getCurrentToolBox()) {
                topHeight += frame.getCurrentToolBox().getHeight();
            }
            if (frame.getVisibleToolBar() == true && null != frame.getToolBar()) {
                topHeight += frame.getToolBar().getHeight();
            }

            if (frame.getVisibleStatusBar() == true && null != frame.getStatusBar()) {
                maxHeight = frame.getStatusBar().getTop();
            } else {
                maxHeight = frame.getBottom();
            }

        }

        result = maxHeight - topHeight;

        return result;
    }
}
