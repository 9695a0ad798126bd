/*
 * Groups List widgets, and the ListContainer panels that hold them, so they behave as one unit
 * while the group itself stays a viewless IControl. Controls attached with transfer enabled are
 * queued and later moved into a single target panel by assignment. Attaching also registers each
 * List, and any container, with the group. Lists report selection changes through onGroupSelect
 * and containers report expansion through onExpandContainer; a shared notifyLock ignores calls
 * that arrive while the group is already reacting to one. The group also passes keyboard focus to
 * its parent and children, keeps the largest column count reported by its lists for listeners, and
 * records a common item width and count for fake-column mode.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.IRecentList;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.TabItem;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.Assert;

public class ListGroup
        implements IControl {
    /**
     * Matches the exact enum constant name; null or any other string gives None.
     */
    public static Type StringToType(String name) {
        if (name != null) {
            if (Type.None.toString().compareTo(name) == 0) {
                return Type.None;
            }
            if (Type.SingleSelect.toString().compareTo(name) == 0) {
                return Type.SingleSelect;
            }
            if (Type.NoneSelect.toString().compareTo(name) == 0) {
                return Type.NoneSelect;
            }
        }
        return Type.None;
    }

    private IControlListener controlListener;
    private IFrameListener frameListener;
    /**
     * First attached List that is also an IRecentList. assignment casts it to RecentList.
     */
    private IRecentList recent;
    private IView parent;
    private Attribute.ContainerType containerType;
    private ArrayList<List> controlList;
    private ArrayList<ListContainer> containerList;
    /**
     * Controls waiting to be moved into a target panel by assignment. null until the first
     * transferring attach, and again after dettachAllControls or destroy.
     */
    private ArrayList<IControl> transferChildren;
    /**
     * Re-entry guard shared by onGroupSelect and onExpandContainer. While it is set, both return
     * at once, so changes they make to other lists or containers cannot restart the sweep.
     */
    private boolean notifyLock;
    private Type type;
    private Attribute.ExpandType expandType;
    private Attribute.ClosePopupByActor closePopupByActor;
    private boolean doNotCareRtlLayout;
    private boolean needReloadRtlImage;
    private IMnemonic mnemonic;
    /**
     * Last child reported as focused. keyboardProc uses it even when focus is false, but
     * getFocusedView hides it then.
     */
    private IControl focused;
    private boolean focus;
    /**
     * Largest column count reported since the last reset to 1, see setAutoColNum.
     */
    private int autoColNum;
    /**
     * Whether notifyFinishCalcAutoCol broadcasts. setFakeColInfo also turns it off when item
     * widths disagree.
     */
    private boolean isSyncCol;
    /**
     * Receivers of the column count. Entries are never removed, and the same listener may be added
     * twice.
     */
    ArrayList<IChangeAutoColListener> listeners;

    public interface IChangeAutoColListener {
        void changeAutoColNum(int colNum);
    }

    private boolean isFakeCol;
    /**
     * -1 means no width recorded yet. The first setFakeColInfo call fixes it for the life of the
     * group.
     */
    private int fakeItemWidth;
    private int itemCount;

    /**
     * Defaults: no selection coupling (None), expansion left unrestricted (ExpandType.All) and one
     * column.
     */
    public ListGroup() {
        controlList = null;
        containerList = null;
        transferChildren = null;
        notifyLock = false;
        type = Type.None;
        expandType = Attribute.ExpandType.All;
        closePopupByActor = Attribute.ClosePopupByActor.All;
        doNotCareRtlLayout = false;
        needReloadRtlImage = false;
        focused = null;
        focus = false;
        recent = null;
        autoColNum = 1;
        isSyncCol = true;
        listeners = new ArrayList<IChangeAutoColListener>();
        isFakeCol = false;
        fakeItemWidth = -1;
        itemCount = -1;

        controlList = new ArrayList<List>();
        containerList = new ArrayList<ListContainer>();
        notifyLock = false;
    }

    public ArrayList<List> getControlList() {
        return controlList;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Attribute.ExpandType getExpandType() {
        return expandType;
    }

    public void setExpandType(Attribute.ExpandType expandType) {
        this.expandType = expandType;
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
     * Only the first non-null listener is kept; later calls leave the stored one in place.
     */
    public void setFrameListener(IFrameListener frameListener) {
        if (this.frameListener != null) {
            Assert.assertTrue(null, true);
        } else {
            this.frameListener = frameListener;
        }
    }

    public IView getParentView() {
        return parent;
    }

    public void setParentView(IView parent) {
        this.parent = parent;
    }

    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    public boolean getDoNotCareRtlLayout() {
        return doNotCareRtlLayout;
    }

    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }

    public boolean getNeedReloadRtlImage() {
        return needReloadRtlImage;
    }

    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }

    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Appends this group's mnemonic, if any, to the caller's list.
     */
    public void getMnemonicList(java.util.List<IMnemonic> mnemonicList) {
        if (mnemonic != null) {
            mnemonicList.add(mnemonic);
        }
    }

    public IControl getFocusedView() {
        if (!focus) {
            return null;
        }
        return focused;
    }

    /**
     * Key handling is delegated entirely to the focused child; with none, null is returned.
     */
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        if (focused == null) {
            return null;
        }
        return focused.keyboardProc(keyType);
    }

    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * Only stores the flag; no focus change is passed on from here.
     */
    public void setKeyboardFocus(boolean focus) {
        if (this.focus == focus) {
            return;
        }
        this.focus = focus;
    }

    /**
     * Gaining focus is pushed up to the parent before the view is recorded. The view must be an
     * IControl, because of the cast.
     */
    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);
        if (focus) {
            if (parent != null) {
                parent.touchedKeyboardFocus(view, true);
            }
            focused = ((IControl) view);
            return;
        }
        // Losing focus clears it on every registered container and list, passing a null view, and
        // then forgets the focused child.
        Iterator iterator;
        if (containerList != null) {
            iterator = containerList.iterator();
            while (iterator.hasNext()) {
                ((ListContainer) iterator.next()).touchedKeyboardFocus(null, false);
            }
        }
        if (controlList != null) {
            iterator = controlList.iterator();
            while (iterator.hasNext()) {
                ((List) iterator.next()).touchedKeyboardFocus(null, false);
            }
        }
        focused = null;
    }

    /**
     * Leaves controlList, containerList and type null, so add, onGroupSelect and onExpandContainer
     * cannot be used afterwards. The listener list and frameListener are not cleared.
     */
    public void destroy() {
        parent = null;
        if (controlList != null) {
            controlList.clear();
            controlList = null;
        }
        if (containerList != null) {
            containerList.clear();
            containerList = null;
        }
        if (transferChildren != null) {
            transferChildren.clear();
            transferChildren = null;
        }
        type = null;
        recent = null;
        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    public void attachControl(IControl control) {
        attachControl(control, true);
    }

    /**
     * With transfer, the control is queued for assignment whatever its type. Only Lists and
     * ListContainers take part in group behaviour.
     */
    public void attachControl(IControl control, boolean transfer) {
        if (transfer) {
            if (transferChildren == null) {
                transferChildren = new ArrayList<IControl>();
            }
            transferChildren.add(control);
        }
        // A container is registered and then its body panel is scanned. Each non-null List already
        // in it joins the group, while other child types are skipped.
        if ((control instanceof ListContainer)) {
            ListContainer listContainer = (ListContainer) control;
            addContainer(listContainer);
            Iterator iterator = listContainer.getBodyPanel().getItems().iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                if ((child != null) && ((child instanceof List))) {
                    add(child);
                }
            }
            return;
        }
        if ((control instanceof List)) {
            add(control);
        }
    }

    /**
     * Empties the group without calling setListGroup on the lists again, so they still refer to
     * this group.
     */
    public void dettachAllControls() {
        if (transferChildren != null) {
            transferChildren.clear();
            transferChildren = null;
        }
        if (containerList != null) {
            containerList.clear();
        }
        if (controlList != null) {
            controlList.clear();
        }
    }

    /**
     * Returns false when nothing was ever queued, the target is null, or the target type is
     * unsupported; in that last case the queue is kept. An already emptied queue counts as
     * success.
     */
    public boolean assignment(IControl control) {
        if ((transferChildren == null) || (control == null)) {
            return false;
        } else if (transferChildren.size() == 0) {
            return true;
        }
        Iterator iterator;
        // Before the lists move, each one is matched against the recent list.
        if (recent != null) {
            RecentList recentList = (RecentList) recent;
            iterator = controlList.iterator();
            while (iterator.hasNext()) {
                recentList.matchRecentItem((List) iterator.next());
            }
        }
        // Linear receives children through attachControl. The panel types and TabItem use add, and
        // each branch empties the queue after moving it in order.
        if ((control instanceof Linear)) {
            Linear linear = (Linear) control;
            iterator = transferChildren.iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                linear.attachControl(child);
            }
            transferChildren.clear();
        } else if ((control instanceof LinearPanel)) {
            LinearPanel linearPanel = (LinearPanel) control;
            iterator = transferChildren.iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                linearPanel.add(child);
            }
            transferChildren.clear();
        } else if ((control instanceof VertScrollPanel)) {
            VertScrollPanel vertScrollPanel = (VertScrollPanel) control;
            iterator = transferChildren.iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                vertScrollPanel.add(child);
            }
            transferChildren.clear();
        } else if ((control instanceof HorizScrollPanel)) {
            HorizScrollPanel horizScrollPanel = (HorizScrollPanel) control;
            iterator = transferChildren.iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                horizScrollPanel.add(child);
            }
            transferChildren.clear();
        } else {
            if (!(control instanceof TabItem)) {
                return false;
            }
            TabItem tabItem = (TabItem) control;
            iterator = transferChildren.iterator();
            while (iterator.hasNext()) {
                IControl child = (IControl) iterator.next();
                tabItem.add(child);
            }
            transferChildren.clear();
        }
        return true;
    }

    /**
     * SingleSelect clears every other list when one is selected, so at most one selection stays
     * across the group. NoneSelect undoes the selection just made in the reporting list, and None
     * ignores the report.
     */
    public void onGroupSelect(List list) {
        if (notifyLock) {
            return;
        } else if (type == Type.None) {
            return;
        }
        // Held across the loop so that a setSelectedIndex(-1) call reporting back to the group is
        // ignored instead of starting another sweep.
        notifyLock = true;
        Iterator iterator;
        switch (type) {
            case SingleSelect:
                iterator = controlList.iterator();
                while (iterator.hasNext()) {
                    List other = (List) iterator.next();
                    if (other != list) {
                        other.setSelectedIndex(-1);
                    }
                }
                break;

            case NoneSelect:
                list.setSelectedIndex(-1);
                break;

            default:
                break;
        }
        notifyLock = false;
    }

    /**
     * Does nothing while expansion is unrestricted (ExpandType.All). Otherwise, when a container
     * expands, every other expanded container collapses, and only the containers after it in list
     * order are set to draw reversed. For containers A, B and C with B expanding, A and B get
     * reverseDraw false and C gets true. Returns true for an expand and false for a collapse.
     */
    public boolean onExpandContainer(ListContainer container, boolean expand) {
        if ((notifyLock) || (expandType == Attribute.ExpandType.All)) {
            return false;
        }
        notifyLock = true;
        boolean result;
        Iterator iterator;
        if (expand) {
            // Containers after the expanded one are drawn reversed; all others are collapsed.
            iterator = containerList.iterator();
            boolean reverse = false;
            while (iterator.hasNext()) {
                ListContainer item = (ListContainer) iterator.next();
                item.setReverseDraw(reverse);
                if (item == container) {
                    reverse = true;
                } else if (item.getExpand()) {
                    item.setExpand(false);
                }
            }
            result = true;
        } else {
            iterator = containerList.iterator();
            while (iterator.hasNext()) {
                ListContainer item = (ListContainer) iterator.next();
                if (item.isReverseDraw()) {
                    item.setReverseDraw(false);
                    item.invalidateView();
                }
            }
            result = false;
        }
        notifyLock = false;
        return result;
    }

    public IRecentList getRecent() {
        return recent;
    }

    /**
     * The control must be a List, or the cast fails. A list already present, compared by identity,
     * is not added twice. The recent-list check still runs for it.
     */
    private void add(IControl control) {
        if (control == null) {
            return;
        }
        List list = (List) control;
        if (!isContain(list)) {
            list.setListGroup(this);
            controlList.add(list);
        }
        // Only the first IRecentList becomes recent; later ones are ignored.
        if ((recent == null) && ((control instanceof IRecentList))) {
            recent = ((IRecentList) control);
        }
    }

    private boolean isContain(List list) {
        Iterator iterator = controlList.iterator();
        while (iterator.hasNext()) {
            if ((List) iterator.next() == list) {
                return true;
            }
        }
        return false;
    }

    private void addContainer(ListContainer container) {
        container.setListGroup(this);
        containerList.add(container);
    }

    public boolean isSyncCol() {
        return isSyncCol;
    }

    public void setSyncCol(boolean enable) {
        isSyncCol = enable;
    }

    /**
     * 1 acts as a reset; any other value only raises the count. Reporting 3, then 2, leaves 3;
     * reporting 1 afterwards sets it back to 1.
     */
    public void setAutoColNum(int colNum) {
        if (colNum == 1) {
            autoColNum = colNum;
        } else if (autoColNum < colNum) {
            autoColNum = colNum;
        }
    }

    public int getAutoColNum() {
        return autoColNum;
    }

    /**
     * null listeners are ignored.
     */
    public void setAutoColListener(IChangeAutoColListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Sends the current maximum to each listener, but only while column syncing is enabled.
     */
    public void notifyFinishCalcAutoCol() {
        if (!isSyncCol) {
            return;
        }
        for (IChangeAutoColListener listener : listeners) {
            listener.changeAutoColNum(autoColNum);
        }
    }

    public void setFakeColNumMode(boolean fakeMode) {
        isFakeCol = fakeMode;
    }

    public boolean isFakeColNumMode() {
        return isFakeCol;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * The first call fixes the item width. A later call with a different width turns off both
     * fake-column mode and column syncing, and nothing here turns them back on. Otherwise the
     * largest item count is kept: (5,100) then (8,100) gives 8, and a following (3,120) changes
     * only the two flags.
     */
    public void setFakeColInfo(int itemCount, int itemWidth) {
        if (fakeItemWidth == -1) {
            fakeItemWidth = itemWidth;
        }
        if (fakeItemWidth != itemWidth) {
            isFakeCol = false;
            isSyncCol = false;
            return;
        }
        if (itemCount > this.itemCount) {
            this.itemCount = itemCount;
        }
    }

    /**
     * Public entry to the same duplicate-checked add used by attachControl.
     */
    public void addList(List list) {
        add(list);
    }

    /**
     * Selection coupling applied by onGroupSelect.
     */
    public enum Type {
        None,
        SingleSelect,
        NoneSelect;

    }

    /**
     * The remaining IControl members have no effect: setters ignore their arguments and getters
     * return null, zero or false, since the group holds no view, geometry or command of its own.
     */
    public void onChangedDensity() {
    }

    public void onTrimMemoryUiHidden() {
    }

    public void invalidateView() {
    }

    public void updateView(int id) {
    }

    public IView findById(int id) {
        return null;
    }

    public ChildElements getChildElements() {
        return null;
    }

    public void createChildElements() {
    }

    public void setChildElements(ChildElements childElements) {
    }

    public void resetChildElements() {
    }

    public int getViewId() {
        return 0;
    }

    public void setViewId(int viewId) {
    }

    public IOwnerDraw getOwnerDraw() {
        return null;
    }

    public void setOwnerDraw(IOwnerDraw ownerDraw) {
    }

    public IUpdater getUpdater() {
        return null;
    }

    public void setUpdater(IUpdater updater) {
    }

    public void doMnemonic() {
    }

    public String getCommand() {
        return null;
    }

    public void setCommand(String command) {
    }

    public boolean isControlSelected() {
        return false;
    }

    public void setControlSelected(boolean selected) {
    }

    public boolean getControlEnabled() {
        return false;
    }

    public void setControlEnabled(boolean enabled) {
    }

    public float getControlAlpha() {
        return 0.0F;
    }

    public void setControlAlpha(float alpha) {
    }

    public float getControlX() {
        return 0.0F;
    }

    public void setControlX(float x) {
    }

    public float getControlY() {
        return 0.0F;
    }

    public void setControlY(float y) {
    }

    public int getControlWidth() {
        return 0;
    }

    public void setControlWidth(int width) {
    }

    public int getControlHeight() {
        return 0;
    }

    public void setControlHeight(int height) {
    }

    public int getControlHorizAlign() {
        return 0;
    }

    public void setControlHorizAlign(int align) {
    }

    public int getControlVertAlign() {
        return 0;
    }

    public void setControlVertAlign(int align) {
    }

    public int getControlVisible() {
        return 0;
    }

    public void setControlVisible(int visible) {
    }

    public void setControlMargin(int left, int top, int right, int bottom) {
    }

    public int getControlMarginLeft() {
        return 0;
    }

    public int getControlMarginRight() {
        return 0;
    }

    public int getControlMarginTop() {
        return 0;
    }

    public int getControlMarginBottom() {
        return 0;
    }

    public void setControlPadding(int left, int top, int right, int bottom) {
    }

    public int getControlPaddingLeft() {
        return 0;
    }

    public int getControlPaddingRight() {
        return 0;
    }

    public int getControlPaddingTop() {
        return 0;
    }

    public int getControlPaddingBottom() {
        return 0;
    }

    /**
     * Callers that treat the group as a control get no context and no skin, so they must handle
     * null.
     */
    public Context getViewContext() {
        return null;
    }

    public ISkin getSkin() {
        return null;
    }

    public void setPopupDismissed() {
    }

    public void changeResource() {
    }

    public void onChangeBTKeyboard(boolean connected) {
    }
}
