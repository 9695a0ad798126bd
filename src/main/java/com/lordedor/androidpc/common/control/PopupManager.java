/*
 * Runs one shared manager that opens, places, tracks and closes the popup windows of the control
 * framework: menus and sub-menus hanging off anchor controls, context menus, tooltips and static
 * popups. Popups opened through requestPopupToControl and requestContextMenu are appended with
 * their anchor to the ordered list popups, and the index becomes the popup's order: index 0 is the
 * root, later entries are deeper sub-popups, and lastRequestedParentOrder marks the deepest entry
 * kept when trimming. A request passes anchor and duplicate checks, takes a lock in
 * enterCriticalSectionForPopup (released later from a background thread through lockHandler),
 * creates the popup and shows it through showPopup. showPopup turns the anchor's visible rectangle
 * into a point, and calculatePopupSizePosition with its X and Y helpers flips that point to the
 * anchor's other side when the popup does not fit the frame.
 */
package com.lordedor.androidpc.common.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.PopupWindow;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.ToolTip;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PopupManager {
    /**
     * Result of calculatePopupSizePosition: the chosen top-left location, the size the popup may
     * grow to there, the popup's measured size, and whether it was flipped above its start point.
     * calculatePopupSizePosition fills all four; the objects start null until then.
     */
    final class CalculatedData {
        private Point location;
        private Size maxLimitSize;
        private Size origSize;
        /**
         * Read by showPopup to compute the extra downward shift, and by showContextMenu to decide
         * which way the leftover height moves the popup.
         */
        private boolean isVerticalAxisOpposition = false;

        private CalculatedData() {
        }

        public final Size getMaxLimitSize() {
            return maxLimitSize;
        }

        public final void setMaxLimitSize(Size size) {
            maxLimitSize = size;
        }

        public final Size getOrigSize() {
            return origSize;
        }

        public final void setOrigSize(Size size) {
            origSize = size;
        }

        public final Point getLocation() {
            return location;
        }

        public final void setLocation(Point point) {
            location = point;
        }

        public final boolean getVerticalAxisOpposition() {
            return isVerticalAxisOpposition;
        }

        public final void setVerticalAxisOpposition(boolean value) {
            isVerticalAxisOpposition = value;
        }

    }

    /**
     * One entry of the popups list, pairing a popup with the control that opened it. A null anchor
     * marks a context menu, which hasContextMenu relies on for the entry at index 0.
     */
    final class PopupInfo {
        private Popup popup;
        private IControl anchor;

        public final Popup getPopup() {
            return popup;
        }

        public final IControl getAnchor() {
            return anchor;
        }

        public PopupInfo(Popup popup, IControl anchor) {
            this.popup = popup;
            this.anchor = anchor;
        }

        public PopupInfo(Popup popup) {
            this.popup = popup;
            this.anchor = null;
        }

        /**
         * Destroys the popup and drops both references, so getPopup and getAnchor return null
         * afterwards; the loops over popups skip such entries.
         */
        public final void destroy() {
            if (popup != null) {
                popup.destroy();
                popup = null;
            }
            anchor = null;
        }
    }

    /**
     * Horizontal offset that showPopupToControl uses in place of the computed alignment for a
     * workspace button with a link, when the multi-window handler reports a free zone.
     */
    private static final int PENWINDOW_BUTTONPOPUP_X_OFFSET = 4;

    private Context context;
    private ISkin skin;
    private Frame frame;
    /**
     * All three correction constants are zero, so positionCorrectionFactor is (0, 0) whichever
     * layout direction initPositionCorrectionFactor finds.
     */
    private final int NormalPositionCorrectionFactorX = 0;
    private final int RtlPositionCorrectionFactorX = 0;
    private final int PositionCorrectionFactorY = 0;
    /**
     * Offset added to most anchor-relative placements. It is null after destroy, which makes
     * requestPopupToControl refuse every request.
     */
    private Point positionCorrectionFactor;
    /**
     * Last popup shown through showWorkspacePopup. Tooltip and color picker placement test views
     * against its window root, and isWorkspacePopupControl drops it once it reports being
     * dismissed.
     */
    private Popup workspacePopup = null;

    /**
     * Open popups in the order they were opened; each entry's index at insertion is stored on its
     * popup as the order. Removing an entry from the middle does not update the orders stored on
     * later popups, so most trimming works from the end of the list.
     */
    private List<PopupInfo> popups;

    /**
     * Index of the entry that new sub-popups hang from. dismissUselessPopups closes every entry
     * after it, and showPopup adds that entry's position to popups that are not child style.
     * Example: with three popups and a value of 0, entries 2 and 1 are closed.
     */
    private int lastRequestedParentOrder = 0;

    /**
     * Set by manageLifeCycle when a touch on the root popup lands on the first anchor. The next
     * request for that anchor then closes everything instead of reopening, and a queued context
     * menu request is cancelled.
     */
    private boolean beAboutToDismissAllByAnchor;

    /**
     * True while a popup is being opened; enterCriticalSectionForPopup refuses new requests until
     * lockHandler clears it.
     */
    private boolean locked = false;

    /**
     * Created on the thread that builds the manager, so the flag is cleared on that thread. Any
     * message clears the lock, which lets the worker thread in leaveCriticalSectionForPopup
     * release it.
     */
    private final Handler lockHandler = new Handler() {
        public void handleMessage(Message msg) {
            setLocked(false);
        }
    };

    /**
     * While true, clearPopups, requestAllDismiss, requestDismiss, requestDismissByAnchor and
     * requestDismissByScroll return without closing anything; dismissUselessPopups does not check
     * it.
     */
    private boolean holdClosePopup = false;

    /**
     * Instance used by the static helpers. Every constructor call sets it and destroyPopupManager
     * clears it.
     */
    private static PopupManager staticInstance;

    /**
     * Private: instances come only from getInstance.
     */
    private PopupManager(Context context, ISkin skin, Frame frame) {
        this.popups = new ArrayList<PopupInfo>();
        this.context = context;
        this.skin = skin;
        this.frame = frame;

        // Starts with no pending touch-on-anchor state.
        resetBeAboutToDismissAllByAnchor();

        initPositionCorrectionFactor();
        // Registers this manager, with the context and skin, through ToolTip's static setter.
        ToolTip.setPopupManager(this, context, skin);

        // Set here as well as in getInstance, so the most recent construction becomes the shared
        // instance.
        PopupManager.staticInstance = this;
    }

    /**
     * Replaces the frame used for every size and position calculation. Several placement methods
     * use frame without a null check, so a frame must be set before popups are shown.
     */
    public final void setFrame(Frame frame) {
        this.frame = frame;
    }

    public final void setLastRequestedParentOrder(int value) {
        lastRequestedParentOrder = value;
    }

    private boolean getBeAboutToDismissAllByAnchor() {
        return beAboutToDismissAllByAnchor;
    }

    private void setBeAboutToDismissAllByAnchor(boolean value) {
        beAboutToDismissAllByAnchor = value;
    }

    private void resetBeAboutToDismissAllByAnchor() {
        setBeAboutToDismissAllByAnchor(false);
    }

    public final boolean isLocked() {
        return locked;
    }

    private void setLocked(boolean value) {
        locked = value;
    }

    private void resetLocked() {
        locked = false;
    }

    public final void setHoldClosePopup(boolean value) {
        holdClosePopup = value;
    }

    public final boolean isHoldClosePopup() {
        return holdClosePopup;
    }

    /**
     * Only releases the hold flag; the popup list and the lock keep their state.
     */
    public final void initialize() {
        setHoldClosePopup(false);
    }

    /**
     * Tears the manager down. After this, positionCorrectionFactor is null, so
     * requestPopupToControl returns null for every request, and the null checks on popups make
     * most list methods return early.
     */
    public final void destroy() {
        DebugLog.d("Control", "PopupManager::destroy call !!!");
        context = null;
        skin = null;
        frame = null;
        // Must be cleared before clearPopups runs, because clearPopups does nothing while the hold
        // flag is set.
        holdClosePopup = false;
        clearPopups();
        popups = null;
        workspacePopup = null;
        positionCorrectionFactor = null;
    }

    /**
     * Destroys every entry, which destroys its popup, and empties the list unless the hold flag is
     * set. Unlike requestAllDismiss it does not call dismiss first and does not release the lock.
     */
    public final void clearPopups() {
        if (popups == null) {
            return;
        }

        if (isHoldClosePopup()) {
            return;
        }

        for (PopupInfo popup : popups) {
            popup.destroy();
        }
        popups.clear();
    }

    /**
     * Forwards the updater flag to every live popup; entries emptied by PopupInfo.destroy are
     * skipped.
     */
    public final void updateAllPopups(int updaterFlag) {
        if (popups == null) {
            return;
        }

        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }
            Popup popup = popupInfo.getPopup();
            if (popup == null) {
                continue;
            }
            popup.updateView(updaterFlag);
        }
    }

    /**
     * The static show helpers refuse to work unless a frame exists and reports itself shown.
     */
    public final boolean isValid() {
        if (frame != null) {
            return frame.isShown();
        } else {
            return false;
        }
    }

    /**
     * Boolean form of requestPopupToControl: true only when a popup was created, shown and
     * recorded.
     */
    public final boolean requestPopup(
            IControl content,
            IControl anchor,
            IPopupListener popupListener,
            boolean beSkipEnterCriticalSection,
            Size maxLimitSize,
            boolean isSubPopup) {
        return requestPopupToControl(content, anchor, popupListener, beSkipEnterCriticalSection, maxLimitSize, isSubPopup) != null;
    }

    /**
     * Opens content as a popup anchored to a control and records it in popups. A repeat request
     * for an anchor that already owns a popup closes popups instead and returns null. Returns null
     * whenever nothing new is shown.
     */
    public final Popup requestPopupToControl(
            IControl content,
            IControl anchor,
            IPopupListener popupListener,
            boolean beSkipEnterCriticalSection,
            Size maxLimitSize,
            boolean isSubPopup) {
        // Any missing argument, or a destroyed manager with a null positionCorrectionFactor,
        // yields no popup.
        if (content == null
                || anchor == null
                || maxLimitSize == null
                || positionCorrectionFactor == null) {
            return null;
        }

        // A menu bar root item pressed in multi-window mode first runs requestAllDismiss and
        // clears the pending touch flag, so the anchor checks below see what is left after that.
        if (anchor.getContainerType() == Attribute.ContainerType.MenuBarRoot
                && frame != null
                && frame.getMultiWindowHandler() != null) {
            if (frame.getMultiWindowHandler().isMultiWindow()) {

                if (frame.getMultiWindowHandler().isMultiWindow()) {

                    requestAllDismiss();
                    resetBeAboutToDismissAllByAnchor();
                }
            }
        }

        // A second request for an anchor that already owns a popup only decides what to close. If
        // the root entry has this anchor, everything closes when a touch on it was seen, otherwise
        // nothing changes. A ListCombo root or a Combo anchor closes only that anchor's popup. Any
        // other anchor closes its own popup and every popup opened after it.
        if (isExistPopup(anchor)) {
            // isExistPopup(anchor) is true only for a non-empty list, so the else branch returns
            // null when the first entry is null.
            if (!popups.isEmpty() && popups.get(0) != null) {
                if (popups.get(0).getAnchor() == anchor) {
                    // Set by manageLifeCycle when the touch-down that led here landed on this
                    // anchor, so the second tap closes everything.
                    if (beAboutToDismissAllByAnchor) {
                        requestAllDismiss();
                        resetBeAboutToDismissAllByAnchor();
                    }
                } else if (popups.get(0).getAnchor() instanceof ListCombo) {
                    requestDismissByAnchor(anchor);
                } else if (anchor instanceof Combo) {
                    requestDismissByAnchor(anchor);
                } else {
                    // Collects the matching anchor and every anchor after it. Example: anchors [A,
                    // B, C, D] with anchor B gives [B, C, D].
                    boolean beAllow = false;
                    List<IControl> remove_anchor = new ArrayList<IControl>();
                    for (PopupInfo popupInfo : popups) {
                        if (popupInfo == null) {
                            continue;
                        }
                        if (beAllow == true) {
                            remove_anchor.add(popupInfo.getAnchor());
                        }

                        if (popupInfo.getAnchor() == anchor) {
                            remove_anchor.add(popupInfo.getAnchor());
                            beAllow = true;
                        }
                    }

                    // The anchors are removed only after the scan, because requestDismissByAnchor
                    // changes popups and the for-each loop above would then throw
                    // ConcurrentModificationException.
                    for (IControl remove_anchor_data : remove_anchor) {
                        requestDismissByAnchor(remove_anchor_data);
                    }
                }
            } else {
                return null;
            }

            return null;
        }

        // Callers that pass true skip the lock entirely; otherwise a request that arrives while
        // another popup is still being opened is dropped.
        if (!beSkipEnterCriticalSection) {
            if (!enterCriticalSectionForPopup()) {
                return null;
            }
        }

        // Closes every popup after lastRequestedParentOrder so the new popup becomes the next
        // level below that parent.
        dismissUselessPopups();

        Popup popup = createPopup(anchor, content, popupListener, isSubPopup);
        if (popup == null) {
            if (false == beSkipEnterCriticalSection) {
                leaveCriticalSectionForPopup(popup);
            }
            return null;
        }
        if (popup != null) {
            // Refreshes the popup with every updater flag before placement reads its measured
            // size.
            popup.updateView(UpdaterFlag.All.ordinal());
        }

        boolean boolResult;
        Attribute.ContainerType containerType = content.getContainerType();
        // Spin content follows its own placement rules keyed on the anchor's container type; all
        // other content goes through showPopupToControl.
        if (containerType == Attribute.ContainerType.Spin) {
            boolResult = showPopupToSpinType(popup, anchor, maxLimitSize);
        } else {
            boolResult = showPopupToControl(popup, anchor, maxLimitSize);
        }

        // The lock is released after the show attempt whether it worked or not; the release waits
        // in a background thread.
        if (false == beSkipEnterCriticalSection) {
            leaveCriticalSectionForPopup(popup);
        }

        // On success the anchor is told when the popup closes. On failure the popup is detached
        // and destroyed and never added to the list.
        if (boolResult) {
            final IControl anchor_ = anchor;
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (anchor_ != null) {
                        anchor_.setPopupDismissed();
                    }
                }
            });
        } else {

            popup.detachAll();
            popup.destroy();
            return null;
        }

        // The order is the popup's index in popups at the time it was added; both branches store
        // the same value.
        final int order = addPopupInfo(popup, anchor);
        if (order != 0) {
            popup.setOrder(order);
        } else {
            popup.setOrder(order);
        }

        return popup;
    }

    /**
     * Opens a popup while the pointer hovers a control, but only when a popup from the same kind
     * of root bar is already open, so moving across bar items switches popups. With
     * beAvailableAtThisTime true, nothing opens; for items inside bars and popups the item's popup
     * still becomes the parent and the result is true.
     */
    public final boolean requestPopupByHover(IControl toRequestedPopupControl, IPopupListener listener, boolean beAvailableAtThisTime) {
        if (toRequestedPopupControl == null) {
            return false;
        }

        boolean boolResult = false;
        if (toRequestedPopupControl instanceof Combo) {
            Combo combo = (Combo) toRequestedPopupControl;
            final Attribute.ContainerType containerType = combo.getContainerType();
            switch (containerType) {
                case ToolBarRoot:
                case ToolBoxRoot:
                    // A Combo on a tool bar or tool box root reopens its popup only when a popup
                    // from the same root type is already showing.
                    if ((beAvailableAtThisTime == false) && isExistPopupByAnchorType(containerType)) {
                        requestAllDismiss();
                        combo.openPopup(true);
                    }
                    break;
                default:
                    break;
            }
        } else if (toRequestedPopupControl instanceof Button) {
            Button button = (Button) toRequestedPopupControl;
            final Attribute.ContainerType containerType = button.getContainerType();
            switch (containerType) {
                case ToolBarRoot:
                case ToolBoxRoot:
                case MenuBarRoot:
                    // Root buttons need linked content. Child elements are created before the
                    // request so the link has something to show. The request skips the lock and
                    // passes a zero limit size, which showPopup replaces with the computed limit.
                    if ((button.getLink() != null) && (beAvailableAtThisTime == false) && isExistPopupByAnchorType(containerType)) {
                        requestAllDismiss();

                        button.createChildElements();
                        boolResult = requestPopup(button.getLink(), button, listener, true, new Size(0, 0), true);
                    }
                    break;
                case Popup:
                case MenuBar:
                case ToolBar:
                case ToolBox:
                case ContextMenu:
                    // Makes the popup containing this button the parent, so dismissUselessPopups
                    // closes only the deeper sub-popups before the new one opens.
                    setLastRequestedParentOrderByAnchor(button);

                    if (beAvailableAtThisTime) {
                        boolResult = true;
                    } else {
                        dismissUselessPopups();
                        if (button.getLink() != null) {
                            button.createChildElements();
                            boolResult = requestPopup(button.getLink(), button, listener, true, new Size(0, 0), true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return boolResult;
    }

    /**
     * Shows a tooltip popup next to a view. The offsets are moved into the space of whatever hosts
     * the view: first the workspace popup, then a managed popup, then a dialog. The tooltip is not
     * recorded in popups.
     */
    public final boolean requestPopupToToolTip(Popup forToolTipPopup, View fromRefView, int horizAlign, int vertAlign,
                                               int offsetX, int offsetY, boolean styleOfBoundaryOverflow) {
        if (fromRefView == null || forToolTipPopup == null) {
            return false;
        }

        int realOffsetX = offsetX;
        int realOffsetY = offsetY;

        boolean boolHasRelatedRef = false;

        Popup rootPopup = workspacePopup;

        // Views inside the workspace popup are offset by its show location.
        if ((rootPopup != null) && isWorkspacePopupControl(fromRefView)) {
            boolHasRelatedRef = true;
            realOffsetX += rootPopup.getShowLocationX();
            realOffsetY += rootPopup.getShowLocationY();
        }

        if (boolHasRelatedRef == false) {
            rootPopup = getPopupFromControl(fromRefView);
            if (rootPopup != null) {
                boolHasRelatedRef = true;
                // In multi-window mode on API 24 and later, the show location is used instead of
                // the absolute position. On those versions the context must be an Activity,
                // because it is cast to one.
                if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT && (((Activity) context).isInMultiWindowMode())) {
                    realOffsetX += rootPopup.getShowLocationX();
                    realOffsetY += rootPopup.getShowLocationY();
                } else {
                    realOffsetX += rootPopup.getAbsoluteX();
                    realOffsetY += rootPopup.getAbsoluteY();
                }
            }
        }

        if (boolHasRelatedRef == false) {
            Dialog rootDialog = getDialog(fromRefView);

            if (rootDialog != null) {
                boolHasRelatedRef = true;
                realOffsetX += rootDialog.getAbsolutePositionX();
                realOffsetY += rootDialog.getAbsolutePositionY();
            }
        }

        boolean boolResult = false;
        // styleOfPopChild is true, so showPopup does not add the parent entry's position on top of
        // the offsets computed here.
        if (showPopup(forToolTipPopup, fromRefView, horizAlign, vertAlign, realOffsetX, realOffsetY, new Size(0, 0), true, styleOfBoundaryOverflow)) {
            boolResult = true;
        }

        return boolResult;
    }


    /**
     * Shows a popup at a point derived from the anchor's visible rectangle without recording it in
     * popups. For anchors other than the workspace native widget, the popup's height is capped to
     * the room left below that point. Returns false when getShowPoint rejects the anchor or the
     * window fails to show.
     */
    public final boolean requestStaticPopup(Popup popup, View anchor, int horizAlign, int vertAlign, int offsetX, int offsetY, boolean isWorkspacePopup) {

        Point showPoint = getShowPoint(popup, anchor, horizAlign, vertAlign, offsetX, offsetY);
        if (showPoint == null) {
            return false;
        }

        boolean boolResult = false;

        if (!Workspace.isNativeWidget(anchor)) {

            // No anchor is passed, so calculatePopupSizePosition uses a zero anchor size and the
            // flip helpers see a null control.
            CalculatedData calculatePopupSize = calculatePopupSizePosition(popup, null, horizAlign, vertAlign, new Point(showPoint.getX(), showPoint.getY()), false, false, false);

            popup.setMaxLimitSize(calculatePopupSize.getMaxLimitSize());
            // Only shrinks: a popup shorter than the limit keeps its height.
            if (calculatePopupSize.getMaxLimitSize().getHeight() < popup.getHeight()) {
                popup.setHeight(calculatePopupSize.getMaxLimitSize().getHeight());
            }
        }


        if (popup.showAtLocationReturn(anchor, Gravity.TOP | Gravity.LEFT, showPoint.getX(), showPoint.getY())) {
            popup.invalidateView();
            boolResult = true;

            // Remembered so later tooltip and color picker placement can recognise views inside
            // this popup.
            if (isWorkspacePopup == true) {
                workspacePopup = popup;
            }
        }

        if (boolResult == false) {
            return false;

        }

        return true;
    }


    /**
     * Convenience form: left and top alignment, no auto dismiss, and right-to-left flipping left
     * on.
     */
    public final void requestContextMenu(View fromRefView, Popup popup, int xPos, int yPos) {
        requestContextMenu(fromRefView, popup, xPos, yPos, Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Top.getValue(), 0, false);
    }

    /**
     * Posts the work to the calling thread's message queue, so the menu opens after the current
     * event finishes. A pending touch on the first anchor cancels it; otherwise the lock is taken
     * or the request dropped, and the popup is shown at the point. It is then appended with no
     * anchor, which marks it as a context menu.
     */
    public final void requestContextMenu(final View fromRefView, final Popup popup, final int xPos, final int yPos,
                                         final int horizAlign, final int vertAlign, final int autoDismissMillisecond,
                                         final boolean ignoreRTL) {
        if (fromRefView == null || popup == null) {
            return;
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // A touch on the first anchor was already seen; the flag is consumed here and
                // nothing is shown.
                if (getBeAboutToDismissAllByAnchor()) {
                    resetBeAboutToDismissAllByAnchor();
                    return;
                }

                dismissUselessPopups();

                if (popup != null) {
                    if (enterCriticalSectionForPopup() == false) {
                        return;
                    }

                    popup.updateView(UpdaterFlag.All.ordinal());
                    popup.setContextPopup(true);

                    // Zero or a negative duration leaves auto dismiss as it is.
                    if (autoDismissMillisecond > 0) {
                        popup.setEnabledAutoDismiss(true);
                        popup.setAutoDismissDuration(autoDismissMillisecond);
                    }

                    // ignoreRTL arrives as styleOfBoundaryOverflow, which turns off the
                    // right-to-left branch in calculateOppositePositionX.
                    showContextMenu(fromRefView, popup, horizAlign, vertAlign, xPos, yPos, ignoreRTL);

                    // The entry is appended after the show call; showContextMenu returns nothing,
                    // so the entry is added even when it returned early.
                    popup.setOrder(addContextMenuInfo(popup));
                    popup.activateAutoDismiss();

                    leaveCriticalSectionForPopup(popup);
                }
            }
        });
    }

    /**
     * Dismisses popups, destroys their entries and removes them, then releases the lock if nothing
     * remains. A destroyed manager only releases the lock, and the hold flag stops everything.
     */
    public final void requestAllDismiss() {
        if (popups == null) {
            resetLocked();
            return;
        }

        if (isHoldClosePopup()) {
            return;
        }

        // Only the popups from the last end-point popup onward are dismissed.
        PopupInfo startFindPopupInfo = null;
        boolean hasEndPointMaintain = false;
        List<PopupInfo> arPopupInfo = new ArrayList<PopupInfo>();
        // An end-point popup restarts the collection. A plain one is collected itself. One marked
        // maintain is kept, and only the popups after it are collected. Entries before the last
        // end-point popup are never collected.
        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }

            Popup popup = popupInfo.getPopup();
            if (popup == null) {
                continue;
            }

            if (popup.isEndPointDismiss()) {
                arPopupInfo.clear();
                if (!popup.isEndPointMaintainPopup()) {
                    arPopupInfo.add(popupInfo);
                    startFindPopupInfo = popupInfo;
                    hasEndPointMaintain = false;
                    continue;
                }
                startFindPopupInfo = popupInfo;
                hasEndPointMaintain = true;
                continue;
            }

            if (arPopupInfo.size() != 0) {
                arPopupInfo.add(popupInfo);
            }
        }

        // Falls back to the whole list when there is no end-point popup, or when the collection
        // covers every entry. Example: no end-point popup gives size 0 and maintain false, so
        // every entry closes. A maintain popup with nothing after it gives size 0 and maintain
        // true, so nothing closes.
        if (((arPopupInfo.size() != 0) || !hasEndPointMaintain)
                && ((arPopupInfo.size() == 0) || (arPopupInfo.size() == popups.size()))) {
            arPopupInfo = popups;
        }

        if (arPopupInfo != null) {
            // Dismiss runs over the batch before any entry is destroyed, because PopupInfo.destroy
            // clears the popup reference this loop needs.
            for (PopupInfo popupInfo : arPopupInfo) {
                if (popupInfo == null) {
                    continue;
                }

                if (popupInfo.getPopup() == null) {
                    continue;
                }

                popupInfo.getPopup().dismiss();
            }

            for (PopupInfo popupInfo : arPopupInfo) {
                if (popupInfo == null) {
                    continue;
                }
                popupInfo.destroy();
            }

            // When the batch is the list itself it is cleared directly; removing from popups while
            // iterating the same list would throw ConcurrentModificationException.
            if (arPopupInfo == popups) {
                popups.clear();
            } else {
                for (PopupInfo popupInfo : arPopupInfo) {
                    popups.remove(popupInfo);
                }
            }

            // Harmless in both cases: for the full list, the list is already empty.
            arPopupInfo.clear();
        }

        // A surviving end-point popup loses its end-point flags, so the next call treats it like
        // any other popup.
        if ((startFindPopupInfo != null) && (popups.indexOf(startFindPopupInfo) >= 0)) {
            Popup startFindPopup = startFindPopupInfo.getPopup();
            if (startFindPopup != null) {
                startFindPopup.setEndPointDismiss(false);
                startFindPopup.setEndPointMaintainPopup(false);
            }
        }

        // The lock is released only when nothing remains open.
        if (popups.size() == 0) {
            resetLocked();
        }
    }

    /**
     * Dismisses and removes the first entry holding this exact popup. The entry is not destroyed,
     * and popups opened after it stay open. Breaking right after the removal keeps the for-each
     * loop from continuing over the changed list.
     */
    public final void requestDismiss(Popup popup) {
        if (popups == null) {
            return;
        }

        if (isHoldClosePopup()) {
            return;
        }

        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }

            if (popupInfo.getPopup() == popup) {
                popupInfo.getPopup().dismiss();
                popups.remove(popupInfo);
                break;
            }
        }
    }

    /**
     * Removes the first entry whose anchor equals the control and dismisses its popup. The entry
     * is not destroyed, and later sub-popups stay open. Returning right after the removal keeps
     * the for-each loop off the changed list; a null anchor matches nothing.
     */
    public final void requestDismissByAnchor(final IControl anchor) {
        if (popups == null) {
            return;
        }

        if (isHoldClosePopup()) {
            return;
        }

        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }

            if ((popupInfo.getAnchor()) == null) {
                continue;
            }

            if (!(popupInfo.getAnchor()).equals(anchor)) {
                continue;
            }

            Popup popup = popupInfo.getPopup();
            if (popup == null) {
                continue;
            }

            popups.remove(popupInfo);
            popup.dismiss();
            return;
        }
    }

    /**
     * On scroll, keeps the popup containing the scrolled control and every popup before it,
     * closing only deeper ones. Example: scrolling inside entry 1 of four sets the parent order to
     * 1 and closes entries 3 and 2. A control outside every managed popup changes nothing.
     */
    public final void requestDismissByScroll(Point point, IControl scrollAnchorControl) {
        if (!isExistPopup()) {
            return;
        }

        if (isHoldClosePopup()) {
            return;
        }

        Popup scrollPopup = getPopupFromControl(scrollAnchorControl);

        if (scrollPopup == null) {
            return;
        }

        int indexof = -1;
        for (int i = 0; i < popups.size(); i++) {
            PopupInfo pnfo = popups.get(i);
            if (pnfo == null) {
                continue;
            }

            Popup pPopup = pnfo.getPopup();
            if (pPopup == null) {
                continue;
            }
            if (scrollPopup == null) {
                continue;
            }

            if (pPopup.equals(scrollPopup)) {
                indexof = i;
                break;
            }

        }

        // Not found in the list: everything is dismissed.
        if (indexof == -1) {
            requestAllDismiss();
        } else {
            lastRequestedParentOrder = indexof;
            dismissUselessPopups();
        }

    }

    public final boolean isExistPopup() {
        if (popups == null) {
            return false;
        }

        return !(popups.isEmpty());
    }

    /**
     * Checks only the first entry: a root entry with no anchor, as addContextMenuInfo creates, is
     * a context menu.
     */
    public final boolean hasContextMenu() {
        if (popups == null) {
            return false;
        }

        if (popups.size() == 0) {
            return false;
        }

        PopupInfo popupInfo = popups.get(0);
        if (popupInfo == null) {
            return false;
        }

        if (popupInfo.getAnchor() == null) {
            return true;
        }

        return false;
    }

    public final Popup getContextMenu() {
        if (!hasContextMenu()) {
            return null;
        }

        return popups.get(0).getPopup();
    }

    public final int getExistingPopupCount() {
        if (!isExistPopup()) {
            return 0;
        }

        return popups.size();
    }

    public final IControl getFirstAnchor() {
        if (!isExistPopup()) {
            return null;
        }

        PopupInfo popupInfo = popups.get(0);
        if (popupInfo == null) {
            return null;
        }

        return popupInfo.getAnchor();
    }

    public final Popup getFirstPopup() {
        if (!isExistPopup()) {
            return null;
        }

        PopupInfo popupInfo = popups.get(0);
        if (popupInfo == null) {
            return null;
        }

        return popupInfo.getPopup();
    }

    /**
     * The last entry is the deepest open popup.
     */
    public final IControl getLastAnchor() {
        if (!isExistPopup()) {
            return null;
        }

        PopupInfo popupInfo = popups.get(popups.size() - 1);
        if (popupInfo == null) {
            return null;
        }

        return popupInfo.getAnchor();
    }

    public final Popup getLastPopup() {
        if (!isExistPopup()) {
            return null;
        }

        PopupInfo popupInfo = popups.get(popups.size() - 1);
        if (popupInfo == null) {
            return null;
        }

        return popupInfo.getPopup();
    }


    /**
     * Reacts to a touch-down reported by a popup, comparing the screen point with on-screen anchor
     * rectangles. On the root popup, a touch on the first anchor only arms
     * beAboutToDismissAllByAnchor, so the following request closes everything; any other touch
     * dismisses all. On a sub-popup, a touch outside the deepest popup's anchor trims every popup
     * after lastRequestedParentOrder.
     */
    public final void manageLifeCycle(int action, Popup popup, int itemOf_Left, int itemOf_Top) {
        if (action != MotionEvent.ACTION_DOWN) {
            return;
        }

        // Order 0 marks the root popup; this reads the order stored on the popup, not its current
        // list position.
        if (isFirstPopup(popup)) {
            if (isTouchedFirstAnchor(itemOf_Left, itemOf_Top)) {
                setBeAboutToDismissAllByAnchor(true);
            } else {
                requestAllDismiss();
            }
        } else if (!isTouchedLastAnchor(itemOf_Left, itemOf_Top)) {
            dismissUselessPopups();
        }
    }

    /**
     * Restarts the root popup's auto-dismiss timer, but only if it is already running. The root
     * entry is read directly, so the list must exist and its first entry must hold a popup.
     */
    public final void extendAutoDismissDuration() {
        if (popups.size() == 0) {
            return;
        }

        if (popups.get(0).getPopup().isActivatedAutoDismiss()) {
            popups.get(0).getPopup().activateAutoDismiss();
        }
    }

    /**
     * True when any open popup was opened from a Spin anchor.
     */
    public final boolean isExistPopupOfSpin() {
        if (!isExistPopup()) {
            return false;
        }

        boolean exist = false;
        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }

            IControl anchor = popupInfo.getAnchor();
            if (anchor == null) {
                continue;
            }

            if (anchor instanceof Spin) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * ListGroup controls are never matched to a popup.
     */
    public final Popup getPopupFromControl(IControl control) {
        if (control instanceof ListGroup) {
            return null;
        }
        return getPopupFromControl(ControlUtil.toView(control));
    }

    /**
     * Matches by window root: both the view and each popup's main panel native widget are walked
     * up to their top ViewParent, and the first popup sharing the view's root is returned. A null
     * root on both sides also counts as a match.
     */
    public final Popup getPopupFromControl(View view) {
        if (view == null) {
            return null;
        }

        ViewParent viewParent = getViewRoot(view);
        if (popups != null) {
            for (PopupInfo info : popups) {
                Popup popup = info.getPopup();
                if (popup == null) {
                    continue;
                }

                ViewParent pVi = getViewRoot(popup.getMainPanel().getNativeWidget());
                if (pVi == viewParent)
                    return popup;
            }
        }

        return null;
    }

    /**
     * Same root test as getPopupFromControl, but against workspacePopup, which is dropped here
     * once it reports being dismissed.
     */
    public final boolean isWorkspacePopupControl(View view) {
        if (view == null || workspacePopup == null) {
            return false;
        }

        if (workspacePopup.isDismissedPopup()) {
            workspacePopup = null;
            return false;
        }

        ViewParent viewParent = getViewRoot(view);
        Popup rootPopupControl = workspacePopup;

        if (rootPopupControl == null) {
            return false;
        }

        return (getViewRoot(rootPopupControl.getMainPanel().getNativeWidget())) == viewParent;
    }

    /**
     * Uses the order stored on the popup that contains the anchor; anchors outside every managed
     * popup leave the parent order unchanged.
     */
    public final void setLastRequestedParentOrderByAnchor(IControl anchor) {
        Popup anchor_popup = getPopupFromControl(anchor);
        if (anchor_popup != null) {
            setLastRequestedParentOrder(anchor_popup.getOrder());
        }
    }

    /**
     * Builds a popup's screen rectangle from its absolute position plus the frame root's screen
     * offset, and its measured size. The loop runs from the last entry down to the first and
     * overwrites the result each time, so it returns the rectangle of the lowest-index entry that
     * still holds a popup. An empty list gives an empty Rect.
     */
    public final Rect getPopupRect() {
        Rect popupReacgt = new Rect();

        if (lastRequestedParentOrder < popups.size()) {
            popups.get(lastRequestedParentOrder).getPopup();
        }

        int[] offsetXY = new int[2];
        // Popup absolute coordinates are offset by the root view's screen location to give screen
        // coordinates.
        frame.getRootView().getLocationOnScreen(offsetXY);

        for (int i = popups.size() - 1; i >= 0; i--) {
            PopupInfo popupInfo = popups.get(i);
            if (popupInfo == null) {
                continue;
            }

            Popup popup = popupInfo.getPopup();
            if (popup == null) {
                continue;
            }

            popupReacgt = new Rect(
                    popup.getAbsoluteX() + offsetXY[0],
                    popup.getAbsoluteY() + offsetXY[1],
                    popup.getAbsoluteX() + popup.getMeasuredWidth() + offsetXY[0],
                    popup.getAbsoluteY() + popup.getMeasuredHeight() + offsetXY[1]);
        }
        return popupReacgt;
    }


    /**
     * Picks the correction point by the system layout direction, once at construction.
     */
    private void initPositionCorrectionFactor() {
        int currentSystemLayoutDirection = LayoutDirectionUtil.getCurrentSystemLayoutDirection();

        if (currentSystemLayoutDirection == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            positionCorrectionFactor = new Point(RtlPositionCorrectionFactorX, PositionCorrectionFactorY);
        } else {
            positionCorrectionFactor = new Point(NormalPositionCorrectionFactorX, PositionCorrectionFactorY);
        }
    }

    /**
     * Tests the touch point against the first anchor's screen rectangle. When the first anchor
     * cannot be turned into a view, as with a context menu root, the answer is false.
     */
    private boolean isTouchedFirstAnchor(int itemOf_Left, int itemOf_Top) {
        View anchor = ControlUtil.toView(getFirstAnchor());
        if (anchor == null) {
            return false;
        }

        final Rect screenVisibleRect = getScreenVisibleRect(anchor);
        if (screenVisibleRect == null) {
            return false;
        }

        return screenVisibleRect.contains(itemOf_Left, itemOf_Top);
    }

    /**
     * True when any open popup's anchor has this container type; hover switching uses it to tell
     * whether a popup from the same bar is open.
     */
    private boolean isExistPopupByAnchorType(final Attribute.ContainerType type) {
        if (!isExistPopup()) {
            return false;
        }

        boolean exist = false;
        for (PopupInfo popupInfo : popups) {
            if (popupInfo == null) {
                continue;
            }

            IControl anchor = popupInfo.getAnchor();
            if (anchor == null) {
                continue;
            }

            if (anchor.getContainerType() == type) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * Checks whether the touch hit the anchor of the deepest popup, which sits inside the entry
     * just before it. At least two entries are needed: with one popup lastParentOrder is -1 and
     * the answer is false.
     */
    private boolean isTouchedLastAnchor(int itemOf_Left, int itemOf_Top) {
        if (popups.size() == 0) {
            return false;
        }

        final int lastParentOrder = popups.size() - 2;
        final int order = popups.size() - 1;

        if (lastParentOrder < 0 || order < 0) {
            return false;
        }

        Popup lastParentPopup = popups.get(lastParentOrder).getPopup();
        IControl lastAchor = popups.get(order).getAnchor();
        View lastAnchor = ControlUtil.toView(lastAchor);

        if (lastParentPopup == null || lastAnchor == null) {
            return false;
        }

        final Rect screenVisibleRect = getScreenVisibleRect(lastAnchor);
        if (screenVisibleRect == null) {
            return false;
        }

        return screenVisibleRect.contains(itemOf_Left, itemOf_Top);
    }

    /**
     * Appends the entry and returns its index, which the caller stores as the popup's order.
     * Example: with two entries present, the new popup gets order 2.
     */
    private int addPopupInfo(Popup popup, IControl anchor) {
        PopupInfo item = new PopupInfo(popup, anchor);
        popups.add(item);

        return popups.size() - 1;
    }

    /**
     * Same as addPopupInfo but with no anchor, which is how hasContextMenu recognises the entry
     * when it is first.
     */
    private int addContextMenuInfo(Popup menuPopup) {
        PopupInfo item = new PopupInfo(menuPopup);
        popups.add(item);

        return popups.size() - 1;
    }

    /**
     * An order past the end is ignored; the order must not be negative.
     */
    private void removePopupInfo(int order) {
        if (popups.size() <= order) {
            return;
        }

        popups.remove(order);
    }

    /**
     * An order past the end gives null; the order must not be negative.
     */
    private PopupInfo getPopupInfo(int order) {
        if (popups.size() <= order) {
            return null;
        }

        return popups.get(order);
    }

    /**
     * Looks for an entry whose anchor has the same hash code as the given one, skipping a context
     * menu at index 0; a lone context menu means no match. Matching by hash code makes distinct
     * controls with equal hash codes count as the same anchor. The anchor must not be null.
     */
    private boolean isExistPopup(IControl anchor) {
        if ((popups.size() == 1) && hasContextMenu()) {
            return false;
        }

        for (int i = 0; i < popups.size(); i++) {
            if (i == 0) {
                if (hasContextMenu()) {
                    continue;
                }
            }

            PopupInfo popupInfo = popups.get(i);
            if (popupInfo == null) {
                continue;
            }

            IControl itemOfAnchor = popupInfo.getAnchor();
            if (itemOfAnchor == null) {
                continue;
            }

            if (itemOfAnchor.hashCode() == anchor.hashCode()) {
                return true;
            }
        }

        return false;
    }

    private boolean isFirstPopup(Popup popup) {
        return popup.getOrder() == 0;
    }

    /**
     * Dismisses and removes every entry after lastRequestedParentOrder, walking from the end so
     * removal by index does not shift entries still to be visited. Example: five entries and a
     * parent order of 2 remove index 4, then 3. Entries without a popup stay in place; entries are
     * not destroyed and the lock is untouched.
     */
    private void dismissUselessPopups() {
        if (!isExistPopup()) {
            return;
        }

        for (int i = popups.size() - 1; i >= lastRequestedParentOrder + 1; i--) {
            PopupInfo popupInfo = getPopupInfo(i);
            if (popupInfo == null) {
                continue;
            }

            Popup popup = popupInfo.getPopup();
            if (popup == null) {
                continue;
            }

            popup.dismiss();
            removePopupInfo(i);
        }
    }

    /**
     * Builds a popup tied to this manager and notifies the listener that it was created. It also
     * hands over the frame listener, makes the anchor the parent view and adds the content.
     * Nothing is shown or recorded here.
     */
    private Popup createPopup(IControl anchorControl, IControl content, IPopupListener popupListener, boolean isSubPopup) {
        if (content == null) {
            return null;
        }

        Popup popup = new Popup(context, skin, this, isSubPopup);
        popup.setPopupListener(popupListener);
        if (popupListener != null) {
            popupListener.onCreatePopup();
        }

        if (frame != null) {
            popup.setFrameListener(frame.getFrameListener());
        }

        popup.setParentView(anchorControl);
        popup.add(content);

        return popup;
    }


    /**
     * Works out where the popup fits inside the frame from popupLoc. The parent area is the
     * frame's absolute size inside dialogs, otherwise its width and height, with the action bar
     * added in viewer mode. The start point is clamped to the area's far edges, and the room left
     * to those edges becomes maxLimitSize, with 10 taken off the height. The X and Y helpers then
     * decide per axis whether to keep the start point or flip.
     */
    private CalculatedData calculatePopupSizePosition(
            Popup popup, View anchor, int horizAlign, int vertAlign, Point popupLoc, boolean styleOfBoundaryOverflow, boolean isInDialog, boolean styleOfPopChild) {
        Size popupSize = new Size(popup.getMeasuredWidth(), popup.getMeasuredHeight());

        Size parentSize = new Size();

        if (isInDialog) {
            parentSize = frame.getFrameAbsoluteSize();
        } else {

            int height = frame.getHeight();
            if (frame.isViewerMode()) {
                height += frame.getActionBarHeight();
            }
            parentSize.setWidth(frame.getWidth());
            parentSize.setHeight(height);
        }

        int checkParentPointXY = popupLoc.getX();

        // Clamp example: frame at x 0 with width 1000 and a start x of 1200 gives 1000, leaving no
        // horizontal room.
        if (checkParentPointXY > frame.getFrameAbsolutePoint().getX() + parentSize.getWidth()) {
            checkParentPointXY = frame.getFrameAbsolutePoint().getX() + parentSize.getWidth();
        }

        int checkParentPointWH = popupLoc.getY();

        if (checkParentPointWH > frame.getFrameAbsolutePoint().getY() + parentSize.getHeight()) {
            checkParentPointWH = frame.getFrameAbsolutePoint().getY() + parentSize.getHeight();
        }


        Size anchorSize;
        if (anchor != null) {
            anchorSize = new Size(anchor.getWidth(), anchor.getHeight());
        } else {
            anchorSize = new Size(0, 0);
        }

        Point limitPos = new Point(checkParentPointXY, checkParentPointWH);
        // Example: frame at (0, 0), 1000 by 800, with a start point of (300, 500) gives a limit of
        // 700 by 290.
        Size maxLimitSize = new Size(frame.getFrameAbsolutePoint().getX() + parentSize.getWidth() - checkParentPointXY,
                frame.getFrameAbsolutePoint().getY() + parentSize.getHeight() - checkParentPointWH - 10);
        // Filled in by the helpers: oppositePos and oppositeSize hold the flipped candidate and
        // the room on that side, useOppositePos and maxOppositeLimitSize the final choice.
        Point oppositePos = new Point();
        Size oppositeSize = new Size();

        Size maxOppositeLimitSize = new Size();
        Point useOppositePos = new Point();

        IControl control = null;
        // Only views that are themselves controls carry a container type; for other views control
        // stays null, and the helpers use their generic branch.
        if (anchor instanceof IControl) {
            control = ControlUtil.toControl(anchor);
        }

        // X is decided first; the Y helper may redo it through
        // calculateOppositePositionYNotFullScreen.
        calculateOppositePositionX(styleOfBoundaryOverflow, isInDialog, styleOfPopChild, checkParentPointXY, checkParentPointWH, horizAlign, vertAlign,
                control, anchorSize, limitPos, maxLimitSize, popupSize, oppositePos, oppositeSize, useOppositePos, maxOppositeLimitSize);

        boolean isVerticalOpposite = calculateOppositePositionY(styleOfBoundaryOverflow, isInDialog, styleOfPopChild, checkParentPointXY, checkParentPointWH, horizAlign, vertAlign,
                control, anchorSize, limitPos, maxLimitSize, popupSize, oppositePos, oppositeSize, useOppositePos, maxOppositeLimitSize);

        final CalculatedData calculatedData = new CalculatedData();
        calculatedData.setLocation(useOppositePos);
        calculatedData.setMaxLimitSize(maxOppositeLimitSize);
        calculatedData.setOrigSize(popupSize);
        calculatedData.setVerticalAxisOpposition(isVerticalOpposite);
        return calculatedData;
    }

    /**
     * Picks the horizontal position and width limit. In left-to-right layouts, a popup narrower
     * than the room on the right stays at the start point. Otherwise, and always in right-to-left
     * layouts unless boundary overflow styling is on, a flipped position is computed from the
     * anchor kind, and origSize gets the room on that side. The flipped side wins when it is wider
     * than the popup, or when neither side fits and it offers more room. The result never goes
     * left of 0.
     */
    private void calculateOppositePositionX(
            boolean styleOfBoundaryOverflow,
            boolean isInDialog,
            boolean styleOfPopChild,
            int x, int y,
            int horizAlign, int vertAlign,
            IControl anchorControl,
            Size anchorSize,
            Point limitPos,
            Size maxLimitSize,
            Size popupSize,
            Point oppositePos,
            Size origSize,
            Point useOppositePos,
            Size maxOppositeLimitSize) {
        boolean isRtl = (styleOfBoundaryOverflow == false) && (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);

        // do/while(false) is a block that break can leave early.
        do {
            if (isRtl == false) {
                if (popupSize.getWidth() < maxLimitSize.getWidth()) {
                    useOppositePos.setX(limitPos.getX());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth());
                    break;
                }
            }

            if (isRootContainerTypeControl(anchorControl)) {
                // Root bar anchors line the popup's right edge up with the anchor's right edge.
                // Example: x 900, anchor 100 wide and popup 300 wide give 700, with 1000 of room.
                oppositePos.setX(x - (popupSize.getWidth() - anchorSize.getWidth()));
                origSize.setWidth(x + anchorSize.getWidth());

            } else if (isMenuBarToolBarToolBoxPopupContainerTypeControl(anchorControl)) {
                // Items in bars, popups and non-phone context menus sit entirely left of a point
                // one anchor width back. Example: x 900, anchor 100 and popup 300 give 500, with
                // 800 of room.
                oppositePos.setX(x - popupSize.getWidth() - anchorSize.getWidth());
                origSize.setWidth(x - anchorSize.getWidth());

            } else {
                if (styleOfPopChild && isRtl && (anchorControl instanceof GradationSlider)) {
                    oppositePos.setX(x - popupSize.getWidth() - anchorSize.getWidth());
                    origSize.setWidth(x - anchorSize.getWidth());

                } else {
                    // Generic case: the popup's right edge lands one anchor width past x. Example:
                    // x 900, anchor 100 and popup 300 give 700, with 1000 of room.
                    oppositePos.setX(x - popupSize.getWidth() + anchorSize.getWidth());
                    origSize.setWidth(x + anchorSize.getWidth());
                }
            }

            if (origSize.getWidth() <= popupSize.getWidth()) {
                if (origSize.getWidth() <= maxLimitSize.getWidth()) {
                    useOppositePos.setX(limitPos.getX());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth());
                } else {
                    useOppositePos.setX(oppositePos.getX());
                    maxOppositeLimitSize.setWidth(origSize.getWidth());
                }
            } else {
                useOppositePos.setX(oppositePos.getX());
                maxOppositeLimitSize.setWidth(origSize.getWidth());
            }
        } while (false);

        // Keeps the popup from starting past the left edge.
        if (useOppositePos.getX() < 0) {
            useOppositePos.setX(0);
        }
    }

    /**
     * Works the same way vertically. The start point stays when the popup is shorter than the room
     * below. Otherwise a position above is computed and used, marked as flipped, when the room
     * there exceeds the popup height. When neither side fits, a short frame may hand over to
     * calculateOppositePositionYNotFullScreen; otherwise the larger side wins, and the upper side
     * means y 0. Returns whether the popup was flipped upward.
     */
    private boolean calculateOppositePositionY(
            boolean styleOfBoundaryOverflow, boolean isInDialog, boolean styleOfPopChild, int x, int y, int horizAlign, int vertAlign,
            IControl anchorControl, Size anchorSize, Point limitPos, Size maxLimitSize, Size popupSize, Point oppositePos, Size origSize,
            Point useOppositePos, Size maxOppositeLimitSize) {
        boolean isVerticalOpposite = false;

        do {
            if (popupSize.getHeight() < maxLimitSize.getHeight()) {
                useOppositePos.setY(limitPos.getY());
                maxOppositeLimitSize.setHeight(maxLimitSize.getHeight());
                break;
            }

            if (isRootContainerTypeControl(anchorControl)) {
                // Root bar anchors line the popup's bottom up with the anchor's bottom. Example: y
                // 700, anchor 50 tall and popup 400 give 350, with 650 of room above.
                oppositePos.setY(y - (popupSize.getHeight() - anchorSize.getHeight()));
                origSize.setHeight(y - anchorSize.getHeight());

            } else if (isMenuBarToolBarToolBoxPopupContainerTypeControl(anchorControl)) {
                // Items in bars and popups end one anchor height below y. Example: y 700, anchor
                // 50 and popup 400 give 350, with 750 of room.
                oppositePos.setY(y - popupSize.getHeight() + anchorSize.getHeight());
                origSize.setHeight(y + anchorSize.getHeight());

            } else {
                // Generic case: the popup sits entirely above a point one anchor height above y.
                // Example: y 700, anchor 50 and popup 400 give 250, with 650 of room.
                oppositePos.setY(y - popupSize.getHeight() - anchorSize.getHeight());
                origSize.setHeight(y - anchorSize.getHeight());
            }

            if (popupSize.getHeight() < origSize.getHeight()) {
                useOppositePos.setY(oppositePos.getY());
                maxOppositeLimitSize.setHeight(origSize.getHeight());
                isVerticalOpposite = true;
                break;
            }

            do {
                if (calculateOppositePositionYNotFullScreen(styleOfBoundaryOverflow, isInDialog, styleOfPopChild, x, y,
                        horizAlign, vertAlign, anchorControl, anchorSize, limitPos, maxLimitSize, popupSize,
                        oppositePos, origSize, useOppositePos, maxOppositeLimitSize)) {
                    break;
                }

                // Neither side holds the popup: the taller side wins, and choosing the upper side
                // puts it at the very top.
                if (origSize.getHeight() > maxLimitSize.getHeight()) {
                    useOppositePos.setY(0);
                    maxOppositeLimitSize.setHeight(origSize.getHeight());
                    isVerticalOpposite = true;
                } else {
                    useOppositePos.setY(limitPos.getY());
                    maxOppositeLimitSize.setHeight(maxLimitSize.getHeight());
                    isVerticalOpposite = false;
                }
            } while (false);
        } while (false);

        // Keeps the popup from starting above the top edge.
        if (useOppositePos.getY() < 0) {
            useOppositePos.setY(0);
        }

        return isVerticalOpposite;
    }

    /**
     * Handles a popup that fits neither above nor below in a frame under half the display height.
     * It moves to just below the action bar, its height is capped to the frame height, and it is
     * placed beside the anchor instead of above or below. Returns false, leaving the caller's
     * choice, inside dialogs, without an anchor control, for menu bar roots, or when the frame is
     * at least half the display height.
     */
    private boolean calculateOppositePositionYNotFullScreen(boolean styleOfBoundaryOverflow, boolean isInDialog, boolean styleOfPopChild, int x, int y,
                                                            int horizAlign, int vertAlign,
                                                            IControl anchorControl,
                                                            Size anchorSize,
                                                            Point limitPos,
                                                            Size maxLimitSize,
                                                            Size popupSize,
                                                            Point oppositePos,
                                                            Size origSize,
                                                            Point useOppositePos,
                                                            Size maxOppositeLimitSize) {
        if (
                isInDialog == true
                        || anchorControl == null
                        || anchorControl.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
            return false;
        }


        Size screenSize = frame.getDisplayPixcelSize();
        boolean mIsDefaultHeightMode = true;
        if (mIsDefaultHeightMode == true) {
            // Integer half of the display height against the frame height. Example: a 2000-pixel
            // display and a 900-pixel frame give 1000 <= 900, false, so the side placement below
            // runs; a 1200-pixel frame keeps the default handling.
            mIsDefaultHeightMode = screenSize.getHeight() / 2 * 1 <= frame.getHeight();

        }
        if (mIsDefaultHeightMode == true) {
            return false;
        }

        boolean result = false;

        int realHeight = popupSize.getHeight();
        if (realHeight > frame.getHeight()) {
            realHeight = frame.getHeight();
        }

        useOppositePos.setY(frame.getActionBarHeight());
        maxOppositeLimitSize.setHeight(realHeight);

        boolean isRtl = false;

        if (styleOfBoundaryOverflow == false && LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            isRtl = true;
        }

        // Left alignment takes the anchor width off the room on the right, since the popup will
        // start one anchor width further right.
        if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
            maxLimitSize.setWidth(maxLimitSize.getWidth() - anchorSize.getWidth());
        } else if (horizAlign == Attribute.HorizAlign.Center.getValue()) {

            // Centered alignment, except for ListGroup, switches to left and restarts from the
            // anchor's visible left edge; horizAlign and x are local copies.
            if (!(anchorControl instanceof ListGroup)) {
                horizAlign = Attribute.HorizAlign.Left.getValue();
                View anchor = ControlUtil.toView(anchorControl);
                Rect r = new Rect();
                anchor.getGlobalVisibleRect(r);
                x = r.left;

            }
        }

        // Reruns the X decision with the narrowed limits; the code below then overrides its
        // position for left and right alignment.
        calculateOppositePositionX(styleOfBoundaryOverflow, isInDialog, styleOfPopChild, x, y, horizAlign, vertAlign,
                anchorControl, anchorSize, limitPos, maxLimitSize, popupSize, oppositePos, origSize,
                useOppositePos, maxOppositeLimitSize);

        // Enough room on the right in left-to-right layouts: the popup goes beside the anchor.
        // Example: limit x 300, anchor 100 wide and left alignment give x 400.
        if (isRtl == false) {
            if (popupSize.getWidth() < maxLimitSize.getWidth()) {
                if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                    useOppositePos.setX(limitPos.getX() + anchorSize.getWidth());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth() + anchorSize.getWidth());
                } else if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                    useOppositePos.setX(limitPos.getX());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth());
                }

                if (useOppositePos.getX() < 0) {
                    useOppositePos.setX(0);
                }

                result = true;
                return result;
            }
        }

        // Otherwise the popup goes left of x. The branches mirror calculateOppositePositionX but
        // shift by the anchor width by alignment. When the flipped start is negative, the width is
        // capped to x so the popup still ends at x.
        oppositePos.setX(x - popupSize.getWidth());
        if (origSize.getWidth() <= popupSize.getWidth()) {
            if (origSize.getWidth() <= maxLimitSize.getWidth()) {
                if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                    useOppositePos.setX(limitPos.getX() + anchorSize.getWidth());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth() + anchorSize.getWidth());
                } else if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                    useOppositePos.setX(limitPos.getX());
                    maxOppositeLimitSize.setWidth(maxLimitSize.getWidth());
                }
            } else {
                do {
                    if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                        useOppositePos.setX(oppositePos.getX());
                        int value = oppositePos.getX();
                        if (value < 0) {
                            maxOppositeLimitSize.setWidth(x);
                        } else {
                            maxOppositeLimitSize.setWidth(x - oppositePos.getX());
                        }
                        break;
                    } else if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                        useOppositePos.setX(oppositePos.getX() - anchorSize.getWidth());
                        maxOppositeLimitSize.setWidth(origSize.getWidth() - anchorSize.getWidth());
                        break;
                    }
                } while (false);
            }
        } else {
            do {
                if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                    useOppositePos.setX(oppositePos.getX());
                    maxOppositeLimitSize.setWidth(origSize.getWidth());
                    break;
                } else if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                    useOppositePos.setX(oppositePos.getX() - anchorSize.getWidth());
                    maxOppositeLimitSize.setWidth(origSize.getWidth() - anchorSize.getWidth());
                    break;
                }
            } while (false);
        }

        if (useOppositePos.getX() < 0) {
            useOppositePos.setX(0);
        }

        result = true;
        return result;
    }

    /**
     * Core placement. It derives a point from the anchor's visible rectangle and alignment, moves
     * it into the parent popup's space unless child style is set, and adds the offsets. It then
     * runs calculatePopupSizePosition, stores the size limit and flip state, and shows the popup
     * over the dialog body or over the anchor or frame. Returns true once showAtLocation is
     * called, false when there is no main panel or the dialog path throws.
     */
    private boolean showPopup(Popup popup, View anchor, int horizAlign, int vertAlign, int offsetX, int offsetY,
                              Size maxLimitSize, boolean styleOfPopChild, boolean styleOfBoundaryOverflow) {
        boolean result = false;
        LinearPanel mainPanel = popup.getMainPanel();
        if (mainPanel == null) {
            DebugLog.d("Control", "Did not have any child");
            return result;
        }

        int x = 0;
        int y = 0;

        Rect rect = new Rect();

        // A partly clipped anchor reports a shorter visible rectangle; its top and bottom are then
        // rebuilt from its window location and full height, so vertical alignment uses the whole
        // anchor.
        anchor.getGlobalVisibleRect(rect);
        if (rect.height() < anchor.getHeight()) {
            int anchorLoc[] = new int[2];
            anchor.getLocationInWindow(anchorLoc);
            rect.top = anchorLoc[1];
            rect.bottom = anchorLoc[1] + anchor.getHeight();
        }
        // Alignment values are compared with Gravity constants; any other value leaves the
        // coordinate at 0.
        switch (horizAlign) {
            case Gravity.LEFT:
                x += rect.left;
                break;
            case Gravity.RIGHT:
                x += rect.right;
                break;
            case Gravity.CENTER_HORIZONTAL:
                x += rect.centerX();
                break;
            default:
                break;
        }

        switch (vertAlign) {
            case Gravity.TOP:
                y += rect.top;
                break;
            case Gravity.BOTTOM:
                y += rect.bottom;
                break;
            case 1: // vertical center
                y += rect.centerY();
                break;
            default:
                break;
        }
        // An anchor inside a dialog that has a frame is shown relative to the dialog body.
        Dialog dialog = getDialog(anchor);
        boolean isInDialog = ((dialog != null) && (dialog.getFrame() != null));

        // Popups that are not child style add the parent entry's position. Outside dialogs, the
        // frame origin is then taken off each coordinate that lies past it.
        if (popups.size() != 0 && !styleOfPopChild) {
            PopupInfo popupInfo = getPopupInfo(lastRequestedParentOrder);
            if (popupInfo != null) {
                Popup parentPopup = popupInfo.getPopup();
                if (parentPopup != null) {
                    if (frame != null && frame.getMultiWindowHandler() != null && frame.getMultiWindowHandler().isMultiWindowZoneFree()) {
                        x += parentPopup.getShowLocationX();
                        y += parentPopup.getShowLocationY();
                    } else {
                        x += parentPopup.getAbsoluteX();
                        y += parentPopup.getAbsoluteY();
                    }

                    if (!isInDialog) {
                        Point apoint = frame.getFrameAbsolutePoint();
                        if (apoint.getX() < x) {
                            x -= apoint.getX();
                        }
                        if (apoint.getY() < y) {
                            y -= apoint.getY();
                        }
                    }
                }
            }
        }

        x += offsetX;
        y += offsetY;
        int gravity = Gravity.TOP | Gravity.LEFT;

        CalculatedData calculatedData = calculatePopupSizePosition(popup, anchor, horizAlign, vertAlign, new Point(x, y), styleOfBoundaryOverflow, isInDialog, styleOfPopChild);

        // A zero or negative requested limit, or one larger than the computed limit, is replaced
        // by the computed value. Example: a computed 400 by 290 turns a requested 0 by 0 into 400
        // by 290, and 200 by 500 into 200 by 290.
        Size outSize = new Size(maxLimitSize.getWidth(), maxLimitSize.getHeight());

        if ((outSize.getWidth() <= 0) || (calculatedData.getMaxLimitSize().getWidth() < outSize.getWidth())) {
            outSize.setWidth(calculatedData.getMaxLimitSize().getWidth());
        }

        if ((outSize.getHeight() <= 0) || (calculatedData.getMaxLimitSize().getHeight() < outSize.getHeight())) {
            outSize.setHeight(calculatedData.getMaxLimitSize().getHeight());
        }

        popup.setMaxLimitSize(outSize);
        popup.setVerticalAxisOpposition(calculatedData.getVerticalAxisOpposition());

        int opposePos = 0;

        // For an upward flip, when the room from the flipped location exceeds the final height,
        // the surplus moves the popup down. Example: limit height 600, location y 100 and final
        // height 300 give 200.
        if (calculatedData.getVerticalAxisOpposition() && (calculatedData.getMaxLimitSize().getHeight() - calculatedData.getLocation().getY()) > outSize.getHeight()) {
            opposePos = (calculatedData.getMaxLimitSize().getHeight() - calculatedData.getLocation().getY()) - outSize.getHeight();
        }

        if (isInDialog) {
            boolean isNeedCheckMatch = true;

            if (frame != null && frame.getMultiWindowHandler() != null) {
                if (frame.getMultiWindowHandler().isMultiWindowZoneFree()) {
                    isNeedCheckMatch = false;
                }
            }

            // setLayoutInScreenEnabled is called by reflection on the popup's native widget; any
            // exception in this block makes showPopup return false without showing.
            if (isNeedCheckMatch) {
                try {
                    if (popup.getNativeWidget() != null) {
                        Class<?>[] paramTypes = {Boolean.TYPE};
                        Class<?> clazz = Class.forName("android.widget.PopupWindow");
                        Method meth = clazz.getMethod("setLayoutInScreenEnabled", paramTypes);
                        meth.invoke(popup.getNativeWidget(), true);
                    }

                    // In multi-window mode on API 24 and later, in portrait, with density other
                    // than 160 and the frame not at screen x 0, x is kept from moving left of the
                    // computed point.
                    if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT && (((Activity) context).isInMultiWindowMode())) {
                        int location[] = new int[2];
                        frame.getLocationOnScreen(location);

                        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (statusBarId > 0) {
                            context.getResources().getDimensionPixelSize(statusBarId);
                        }

                        if (context.getResources().getDisplayMetrics().densityDpi != 160 && location[0] != 0
                                && calculatedData.getLocation().getX() < x
                                && DisplayUtil.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                            calculatedData.getLocation().setX(x);
                        }
                    }

                    popup.showAtLocation(ControlUtil.toView(dialog.getBody()), gravity,
                            calculatedData.getLocation().getX(), calculatedData.getLocation().getY() + opposePos);
                    result = true;
                } catch (Exception e) {
                    DebugLog.d("Control", "PopupManager::showPopup Exception 발생. !!!");
                    result = false;
                    return result;
                }
            } else {
                popup.showAtLocation(ControlUtil.toView(dialog.getBody()), gravity,
                        calculatedData.getLocation().getX(), calculatedData.getLocation().getY() + opposePos);
                result = true;
            }
        } else {

            View anchorView = anchor;
            // Shown against the frame view whenever the frame has a window token, or when the
            // anchor is missing or detached; the anchor itself is used only in the remaining case.
            if (frame.getNativeWidget().getWindowToken() != null || anchor == null || anchor.getWindowToken() == null) {
                anchorView = ControlUtil.toView(frame);
            }

            int[] coardi = new int[2];
            frame.getLocationInWindow(coardi);
            // When the frame sits below the window top and the popup hangs from a parent entry,
            // the frame's window y is added to the location.
            if (coardi[1] > 0) {
                boolean seenByUser = false;
                if (!styleOfPopChild && popups.size() != 0) {
                    PopupInfo realinfo = getPopupInfo(lastRequestedParentOrder);
                    if (realinfo != null && realinfo.getPopup() != null) {
                        seenByUser = true;
                    }
                }
                if (seenByUser) {
                    int abs_pos_y = calculatedData.getLocation().getY();
                    calculatedData.getLocation().setY(abs_pos_y + coardi[1]);
                }
            }

            popup.showAtLocation(anchorView, gravity,
                    calculatedData.getLocation().getX(), calculatedData.getLocation().getY() + opposePos);
            result = true;
        }
        popup.invalidateView();
        return result;
    }

    /**
     * Walks the control's parent views upward and returns the nearest Dialog.
     */
    private Dialog getDialog(IControl toFindIControl) {
        if (toFindIControl == null) {
            return null;
        }

        for (IView iView = toFindIControl.getParentView(); iView != null; iView =
                iView.getParentView()) {
            if (iView instanceof Dialog) {
                return (Dialog) iView;
            }
        }

        return null;
    }

    /**
     * Controls use the control walk. Other views climb the native ViewParent chain, returning a
     * Dialog parent directly or the first dialog found from any parent that maps to a control.
     */
    private Dialog getDialog(View toFindView) {
        if (toFindView == null) {
            return null;
        }

        if (toFindView instanceof IControl) {
            return getDialog(ControlUtil.toControl(toFindView));
        }

        IControl parentControl = null;
        ViewParent startParent = null;

        if (toFindView instanceof ViewParent) {
            startParent = (ViewParent) toFindView;
        } else {
            startParent = toFindView.getParent();
        }

        for (ViewParent parent = startParent; parent != null; parent =
                parent.getParent()) {
            if (parent instanceof Dialog) {
                return (Dialog) parent;
            }

            if (parent instanceof IControl) {
                parentControl = (IControl) parent;
            } else if (parent instanceof View) {
                parentControl = ControlUtil.toControl((View) parent);
            }

            if (parentControl != null) {
                Dialog dialog = getDialog(parentControl);
                if (dialog != null) {
                    return dialog;
                }

                parentControl = null;
            }
        }

        return null;
    }


    /**
     * Places a context menu in the band between the top bars and the status bar. anchorY is the
     * combined height of the menu bar and the visible tool box and tool bar. statusbarHeight is
     * the status bar's top, or the frame bottom. Both move down by the action bar in viewer mode,
     * and the frame must exist for that check. The point comes from the view's visible rectangle
     * plus offsets, then height and y are adjusted to stay inside the band.
     */
    private void showContextMenu(View view, Popup popup, int horizAlign, int vertAlign, int offsetX, int offsetY, boolean styleOfBoundaryOverflow) {
        if (popup.getMainPanel() == null) {
            DebugLog.d("Control", "Did not have any child");
            return;
        }

        Rect rect = new Rect();

        view.getGlobalVisibleRect(rect);

        int anchorY = 0;

        int statusbarHeight = 0;
        if (frame != null) {
            if (frame.getMenuBar() != null) {
                anchorY += frame.getMenuBar().getHeight();
            }

            if (frame.getVisibleToolBox() && frame.getCurrentToolBox() != null) {
                anchorY += frame.getCurrentToolBox().getHeight();
            }

            if (frame.getVisibleToolBar() && frame.getToolBar() != null) {
                anchorY += frame.getToolBar().getHeight();
            }

            if (frame.getVisibleStatusBar() && frame.getStatusBar() != null) {
                statusbarHeight = frame.getStatusBar().getTop();
            } else {
                statusbarHeight = frame.getBottom();
            }
        }

        if (frame.isViewerMode()) {
            anchorY += frame.getActionBarHeight();
            statusbarHeight += frame.getActionBarHeight();
        }

        int aligh_X = 0;
        int aligh_Y = 0;

        switch (horizAlign) {
            case Gravity.LEFT:
                aligh_X = rect.left;
                break;
            case Gravity.RIGHT:
                aligh_X = rect.right;
                break;
            case Gravity.CENTER_HORIZONTAL:
                // Centered alignment centres the popup on the view, unlike showPopup, which puts
                // the popup's corner at the centre.
                aligh_X = rect.centerX() - popup.getMeasuredWidth() / 2;
                break;

        }

        switch (vertAlign) {
            case Gravity.TOP:
                aligh_Y = rect.top;
                break;
            case Gravity.BOTTOM:
                aligh_Y = rect.bottom;
                break;
            case Gravity.CENTER_VERTICAL:
                aligh_Y = rect.centerY() - popup.getMeasuredHeight() / 2;
                break;

        }

        int x = aligh_X + offsetX;
        int y = aligh_Y + offsetY;

        int gravity = Gravity.TOP | Gravity.LEFT;

        CalculatedData calculatedData = calculatePopupSizePosition(popup, null, horizAlign, vertAlign, new Point(x, y), styleOfBoundaryOverflow, false, false);
        if (calculatedData == null) {
            return;
        }

        // Height the menu wants, capped by the band. Example: a 900-pixel menu, anchorY 150 and a
        // status bar top of 1000 give 850.
        int calSize = calculatedData.getOrigSize().getHeight();
        int calVisibleSize = statusbarHeight - anchorY;

        if (calVisibleSize < calSize) {
            calSize = calVisibleSize;
        }


        boolean sizeFlag = false;
        if (calculatedData.getMaxLimitSize().getHeight() < calSize) {
            sizeFlag = true;
        }

        // When the computed limit is shorter, it grows by the difference and the popup moves up by
        // the same amount, but not above anchorY. Example: limit 500 and wanted 850 give 350; at y
        // 300 with anchorY 150 the move is cut to 150, so y becomes 150 and the limit 650.
        if (sizeFlag) {
            int hcal = calSize - calculatedData.getMaxLimitSize().getHeight();
            Point oppositePoint = calculatedData.getLocation();
            if (oppositePoint.getY() != 0) {
                if (oppositePoint.getY() - hcal < anchorY) {
                    int gapsize = anchorY - (oppositePoint.getY() - hcal);
                    hcal -= gapsize;
                }
            }
            calculatedData.getMaxLimitSize().setHeight(calculatedData.getMaxLimitSize().getHeight() + hcal);

            if (oppositePoint.getY() != 0) {
                calculatedData.getLocation().setY(calculatedData.getLocation().getY() - hcal);
            }
        }

        // Remaining shortfall of the menu height against the limit. Without a flip the popup moves
        // up by it; with an upward flip the sign turns and it moves down.
        int diffSize = calculatedData.getOrigSize().getHeight() - calculatedData.getMaxLimitSize().getHeight();

        if (diffSize < 0) {
            diffSize = 0;
        }

        int vDiffSize = diffSize;
        if (calculatedData.getVerticalAxisOpposition()) {
            vDiffSize = diffSize * -1;
        }

        int oppositePos = calculatedData.getLocation().getY() - vDiffSize;

        if (statusbarHeight != 0 && anchorY != 0 && calVisibleSize < calculatedData.getMaxLimitSize().getHeight()) {
            calculatedData.getMaxLimitSize().setHeight(calVisibleSize);
        }

        popup.setMaxLimitSize(calculatedData.getMaxLimitSize());
        // If the bottom would pass the status bar and the limit is no taller than the content, y
        // is pulled up so the bottom meets the status bar. Example: limit 400, y 700 and status
        // bar top 1000 give y 600.
        if (frame != null && statusbarHeight != 0 && statusbarHeight < calculatedData.getMaxLimitSize().getHeight() + oppositePos) {
            if (calculatedData.getMaxLimitSize().getHeight() <= popup.getMainPanel().getMeasuredHeight()) {
                oppositePos -= calculatedData.getMaxLimitSize().getHeight() + oppositePos - statusbarHeight;
            }
        }

        // Never above the top bars.
        if (oppositePos < anchorY) {
            oppositePos = anchorY;
        }
        y = oppositePos;

        int xx = calculatedData.getLocation().getX();
        int yy = y;
        View nativeView = view;

        // Same host-view rule as showPopup: the frame view unless the frame has no window token
        // and the view is attached.
        if (frame.getNativeWidget() != null) {
            if ((frame.getNativeWidget().getWindowToken() != null) || (view == null) || (view.getWindowToken() == null)) {
                nativeView = ControlUtil.toView(frame);
            }
        }

        popup.showAtLocation(nativeView, gravity, xx, yy);
        popup.invalidateView();
    }

    /**
     * Root containers of the menu bar, tool bar and tool box.
     */
    private boolean isRootContainerTypeControl(IControl control) {
        if (control == null) {
            return false;
        }

        if ((control.getContainerType() == Attribute.ContainerType.MenuBarRoot) ||
                (control.getContainerType() == Attribute.ContainerType.ToolBarRoot) ||
                (control.getContainerType() == Attribute.ContainerType.ToolBoxRoot)) {
            return true;
        }

        return false;
    }

    /**
     * Containers inside bars and popups; a context menu counts only when the skin's context menu
     * type is not Phone.
     */
    private boolean isMenuBarToolBarToolBoxPopupContainerTypeControl(IControl control) {
        if (control == null) {
            return false;
        }

        if ((control.getContainerType() == Attribute.ContainerType.MenuBar) ||
                (control.getContainerType() == Attribute.ContainerType.ToolBar) ||
                (control.getContainerType() == Attribute.ContainerType.ToolBox) ||
                (control.getContainerType() == Attribute.ContainerType.Popup)) {
            return true;
        }

        if (control.getContainerType() == Attribute.ContainerType.ContextMenu) {
            if (control.getSkin().getContextMenuType() != Attribute.ContextMenuType.Phone) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the topmost ViewParent above the view, starting from the view itself when it is a
     * ViewParent. When the chain has only one level above the start point, the result is null
     * rather than that parent.
     */
    private ViewParent getViewRoot(View view) {
        if (view == null) {
            return null;
        }

        ViewParent viewParent;
        if (view instanceof ViewParent) {
            viewParent = (ViewParent) view;
        } else {
            viewParent = view.getParent();
        }

        ViewParent rootParent = null;
        if (viewParent != null) {
            ViewParent targetParent = null;
            do {
                targetParent = viewParent.getParent();
                if (targetParent != null) {
                    viewParent = targetParent;
                    rootParent = targetParent;
                }
            }
            while (targetParent != null);
        }

        return rootParent;
    }

    /**
     * Screen rectangle from getLocationOnScreen and the measured size, so clipping is ignored.
     */
    private Rect getScreenVisibleRect(View view) {
        int[] offsets = new int[2];
        view.getLocationOnScreen(offsets);

        final int x = offsets[0];
        final int y = offsets[1];

        return new Rect(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
    }

    /**
     * Synchronized test-and-set of the lock; false means a popup is already being opened.
     */
    private synchronized boolean enterCriticalSectionForPopup() {
        if (isLocked()) {
            return false;
        }

        setLocked(true);
        return true;
    }

    // Releases the lock once the popup is attached or dismissed, or after 20 polls.
    private synchronized void leaveCriticalSectionForPopup(Popup popup) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                // A popup that is not showing releases at once. Otherwise the thread polls every
                // 50 ms, so the lock is held for at most about one second.
                if (!popup.isShowing()) {
                    // Sent through lockHandler so the flag is cleared on the handler's thread, not
                    // on this worker.
                    lockHandler.sendEmptyMessage(0);
                    return;
                }
                do {
                    // An interrupted sleep is ignored and still counts as a poll.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                    if ((popup.isAttachedToWindow()) || (popup.isDismissedPopup())) {
                        lockHandler.sendEmptyMessage(0);
                        return;
                    }

                    counter++;
                }
                while (counter < 20);
                lockHandler.sendEmptyMessage(0);
            }
        }).start();

    }


    /**
     * Turns the anchor's visible rectangle and alignment into a point and adds the offsets.
     * Anchors that are not bar, status bar or workspace native widgets, and that share a window
     * root with the current dialog's content, also get the dialog's position. Returns null without
     * a popup or anchor.
     */
    private Point getShowPoint(Popup popup, View anchor, int horizAlign, int vertAlign, int offsetX, int offsetY) {

        if (popup == null || anchor == null) {
            return null;
        }
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        // An anchor whose visible rectangle starts at (0, 0) and equals its non-zero measured size
        // is rejected.
        if (anchor.getMeasuredWidth() != 0 && anchor.getMeasuredHeight() != 0) {
            if (rect.left == 0 && rect.top == 0 && anchor.getMeasuredWidth() == rect.width() && anchor.getMeasuredHeight() == rect.height()) {
                return null;
            }
        }

        int x = 0;
        int y = 0;

        switch (horizAlign) {
            case Gravity.LEFT:
                x = rect.left;
                break;

            case Gravity.CENTER_HORIZONTAL:
                x = rect.centerX();
                break;

            case Gravity.RIGHT:
                x = rect.right;
                break;
        }

        switch (vertAlign) {
            case Gravity.TOP:
                y = rect.top;
                break;

            case 1: // vertical center
                y = rect.centerY();
                break;

            case Gravity.BOTTOM:
                y = rect.bottom;
                break;
        }

        x = x + offsetX;
        y = y + offsetY;

        boolean result = false;
        boolean isCleanWindowType = (Workspace.isNativeWidget(anchor))
                || (MenuBar.isNativeWidget(anchor)) || (ToolBar.isNativeWidget(anchor))
                || (ToolBox.isNativeWidget(anchor)) || (StatusBar.isNativeWidget(anchor));
        result = isCleanWindowType;

        if (result == false && frame != null) {

            ViewParent viewParent = getViewRoot(anchor);
            Dialog currentDialog = null;
            if (frame.getDialogManager() != null) { // dialog is shown?
                currentDialog = frame.getDialogManager().getCurrentDialog();
                if (currentDialog != null) {
                    ViewParent popViewParent = getViewRoot(currentDialog.getContentView().getNativeWidget());
                    if (viewParent == popViewParent) {
                        x += currentDialog.getAbsolutePositionX();
                        y += currentDialog.getAbsolutePositionY();
                    }
                }
            }
        }
        return new Point(x, y);
    }

    /**
     * Places Spin content under its anchor. The reference offset depends on the anchor's container
     * type: the floated location for the first popup of a floated workspace, the current dialog's
     * position for dialogs and message boxes (the frame root's in a free multi-window zone),
     * otherwise the correction factor. Dialog types with no current dialog fail.
     */
    private boolean showPopupToSpinType(Popup popup, IControl anchor, Size maxLimitSize) {
        boolean result = false;

        int pointOfPositionX = 0;
        int pointOfPositionY = 0;

        Attribute.ContainerType containerType = anchor.getContainerType();
        switch (containerType) {
            case WorkspaceItem:
            case WorkspaceNavigate:
                if (frame.getWorkspace().isFloatedAsPopup() && getExistingPopupCount() <= 0) {
                    pointOfPositionX = frame.getWorkspace().getFloatedPopupShowLocationX();
                    pointOfPositionY = frame.getWorkspace().getFloatedPopupShowLocationY();
                } else {
                    pointOfPositionX = positionCorrectionFactor.getX();
                    pointOfPositionY = positionCorrectionFactor.getY();
                }
                break;

            case MessageBox:
            case Dialog:
                if (frame.getDialogManager() == null || frame.getDialogManager().getCurrentDialog() == null) {
                    return false;
                }

                pointOfPositionX = frame.getDialogManager().getCurrentDialog().getAbsolutePositionX();
                pointOfPositionY = frame.getDialogManager().getCurrentDialog().getAbsolutePositionY();

                if (frame != null) {
                    if (frame.getMultiWindowHandler() != null && frame.getMultiWindowHandler().isMultiWindow()) {

                        if (frame.getMultiWindowHandler().isMultiWindowZoneFree()) {

                            pointOfPositionX = frame.getFrameRootViewAbsolutePoint().getX();
                            pointOfPositionY = frame.getFrameRootViewAbsolutePoint().getY();
                        }
                    } else {

                        if (frame.getDialogManager() != null && frame.getDialogManager().getCurrentDialog() != null) {
                            pointOfPositionX = frame.getDialogManager().getCurrentDialog().getAbsolutePositionX();
                            pointOfPositionY = frame.getDialogManager().getCurrentDialog().getAbsolutePositionY();
                        }
                    }

                }
                break;

            default:
                pointOfPositionX = positionCorrectionFactor.getX();
                pointOfPositionY = positionCorrectionFactor.getY();
                break;
        }

        // Right-to-left dialogs, message boxes and workspace items align the popup's left with the
        // anchor's left, shifted by half the width difference. Example: popup 300 and anchor 200
        // give 50.
        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL
                && (containerType == Attribute.ContainerType.Dialog
                || containerType == Attribute.ContainerType.MessageBox
                || containerType == Attribute.ContainerType.WorkspaceItem)) {
            int popupWidth = popup.getMeasuredWidth();
            View actualWidget = ControlUtil.toView(anchor);
            int widgetWidth = actualWidget.getMeasuredWidth();

            int widthGap = popupWidth - widgetWidth;

            widthGap = widthGap / 2;

            result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), pointOfPositionX + widthGap, pointOfPositionY, maxLimitSize, false, false);

        } else {
            int align_X = 0;

            // Other cases use centre alignment and move left by half the popup width. Example:
            // reference x 0 and a 300-wide popup give -150.
            align_X = pointOfPositionX - popup.getMeasuredWidth() / 2;

            result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Center.getValue(), Attribute.VertAlign.Bottom.getValue(), align_X, pointOfPositionY, maxLimitSize, false, false);

        }

        return result;
    }


    /**
     * Chooses alignment and offsets by the anchor's container type, then calls showPopup without
     * child style, so a popup that follows an existing entry is also shifted by the parent entry's
     * position. Bar and popup items open to the right of the anchor at its top. Context menu items
     * do the same unless the skin uses the Phone type. Dialog anchors use the dialog or frame-root
     * position.
     */
    private boolean showPopupToControl(Popup popup, IControl anchor, Size maxLimitSize) {
        boolean result = false;
        Attribute.ContainerType containerType = anchor.getContainerType();
        switch (containerType) {
            case WorkspaceItem:
            case WorkspaceNavigate:
                if (frame != null && frame.getWorkspace() != null && frame.getWorkspace().isFloatedAsPopup()) {

                    int align_X = 0;
                    int align_Y = 0;

                    // In a floated workspace only the first popup uses the floated location; later
                    // ones rely on the parent position added by showPopup.
                    if (getExistingPopupCount() > 0) {
                        align_X = positionCorrectionFactor.getX();
                        align_Y = positionCorrectionFactor.getY();
                    } else {
                        align_X = frame.getWorkspace().getFloatedPopupShowLocationX();
                        align_Y = frame.getWorkspace().getFloatedPopupShowLocationY();
                    }

                    result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), align_X, align_Y, maxLimitSize, false, false);

                } else if (anchor instanceof Button) {
                    Button btn = (Button) anchor;
                    if (btn.getLink() != null) {
                        int currentSystemLayoutDirection = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
                        int horizAlign = 0;
                        int alignX = 0;

                        // Left-to-right: align to the anchor's right edge and move back by the
                        // popup width, so the right edges line up. Example: a 250-wide popup gives
                        // an x offset of -250.
                        if (currentSystemLayoutDirection == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
                            horizAlign = Attribute.HorizAlign.Right.getValue();
                            alignX = popup.getMeasuredWidth() * -1;
                        } else {
                            horizAlign = Attribute.HorizAlign.Left.getValue();
                            alignX = btn.getMeasuredWidth() * -1 + popup.getMeasuredWidth();
                        }
                        // A free multi-window zone replaces the offset with a small fixed shift.
                        if (frame.getMultiWindowHandler() != null) {
                            if (frame.getMultiWindowHandler().isMultiWindowZoneFree()) {
                                alignX = PENWINDOW_BUTTONPOPUP_X_OFFSET;
                            }
                        }

                        result = showPopup(popup, ControlUtil.toView(anchor), horizAlign, Attribute.VertAlign.Bottom.getValue(), alignX, positionCorrectionFactor.getY(), maxLimitSize, false, false);
                    } else {
                        result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), positionCorrectionFactor.getX(), positionCorrectionFactor.getY(), maxLimitSize, false, false);
                    }
                } else {
                    if (anchor instanceof ListCombo || anchor instanceof Combo) {
                        int currentSystemLayoutDirection = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
                        int horizAlign = 0;
                        int alignX = 0;

                        if (currentSystemLayoutDirection == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
                            horizAlign = Attribute.HorizAlign.Right.getValue();
                            alignX = popup.getMeasuredWidth() * -1;
                        } else {
                            horizAlign = Attribute.HorizAlign.Left.getValue();
                            if (ControlUtil.toView(anchor) != null) {
                                alignX = (ControlUtil.toView(anchor).getMeasuredWidth() * -1) + popup.getMeasuredWidth();
                            }
                        }
                        result = showPopup(popup, ControlUtil.toView(anchor), horizAlign, Attribute.VertAlign.Bottom.getValue(), alignX, positionCorrectionFactor.getY(), maxLimitSize, false, false);
                        // This break leaves the switch directly; the other branches reach the
                        // shared break below.
                        break;
                    } else {
                        result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), positionCorrectionFactor.getX(), positionCorrectionFactor.getY(), maxLimitSize, false, false);
                    }
                }
                break;

            case MenuBar:
            case ToolBar:
            case ToolBox:
            case Popup:
                result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Right.getValue(), Attribute.VertAlign.Top.getValue(), positionCorrectionFactor.getX(), positionCorrectionFactor.getY(), maxLimitSize, false, false);
                break;

            case ContextMenu: {
                if (anchor.getSkin().getContextMenuType() == Attribute.ContextMenuType.Phone) {
                    result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), 0, 0, maxLimitSize, false, false);
                } else {
                    result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Right.getValue(), Attribute.VertAlign.Top.getValue(), positionCorrectionFactor.getX(), positionCorrectionFactor.getY(), maxLimitSize, false, false);
                }
            }
            break;

            case MessageBox:
            case Dialog: {
                if (frame.getDialogManager() == null || frame.getDialogManager().getCurrentDialog() == null) {
                    return false;
                }

                int pointOfPositionX = 0;
                int pointOfPositionY = 0;
                if (frame != null) {
                    if ((frame.getMultiWindowHandler() != null) && frame.getMultiWindowHandler().isMultiWindow()
                            && frame.getMultiWindowHandler().isMultiWindowZoneFree()) {

                        pointOfPositionX = frame.getFrameRootViewAbsolutePoint().getX();
                        pointOfPositionY = frame.getFrameRootViewAbsolutePoint().getY();
                    } else {

                        if (frame.getDialogManager() != null && frame.getDialogManager().getCurrentDialog() != null) {
                            pointOfPositionX = frame.getDialogManager().getCurrentDialog().getAbsolutePositionX();
                            pointOfPositionY = frame.getDialogManager().getCurrentDialog().getAbsolutePositionY();
                        }
                    }
                }
                result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), pointOfPositionX, pointOfPositionY, maxLimitSize, false, false);
            }
            break;

            case ColorPicker:
            case PopupColorPicker:
                int align_X = positionCorrectionFactor.getX();
                int align_Y = positionCorrectionFactor.getY();

                // Color pickers inside the workspace popup of a floated workspace use the floated
                // popup's absolute position.
                if (frame != null && frame.getWorkspace() != null && frame.getWorkspace().isFloatedAsPopup()) {
                    if (isWorkspacePopupControl(ControlUtil.toView(anchor))) {
                        align_X = frame.getWorkspace().getFloatedPopupAbsolutePositionX();
                        align_Y = frame.getWorkspace().getFloatedPopupAbsolutePositionY();
                    }
                }

                result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), align_X, align_Y, maxLimitSize, false, false);
                break;

            default:
                result = showPopup(popup, ControlUtil.toView(anchor), Attribute.HorizAlign.Left.getValue(), Attribute.VertAlign.Bottom.getValue(), positionCorrectionFactor.getX(), positionCorrectionFactor.getY(), maxLimitSize, false, false);
                break;
        }

        return result;
    }


    /**
     * Static entry for tooltip-style popups through the shared instance; returns false when there
     * is no instance or its frame is not shown. The popup is not remembered as the workspace
     * popup.
     */
    public static boolean showPopup(Popup forToolTipPopup, View fromRefView, int horizAlign, int vertAlign, int offsetX, int offsetY) {
        if (staticInstance == null || staticInstance.isValid() == false) {
            return false;
        }

        return staticInstance.requestStaticPopup(forToolTipPopup, fromRefView, horizAlign, vertAlign, offsetX, offsetY, false);
    }


    /**
     * Same as showPopup, but the popup becomes workspacePopup.
     */
    public static boolean showWorkspacePopup(Popup forToolTipPopup, View fromRefView, int horizAlign, int vertAlign, int offsetX, int offsetY) {
        if (staticInstance == null || staticInstance.isValid() == false) {
            return false;
        }

        return staticInstance.requestStaticPopup(forToolTipPopup, fromRefView, horizAlign, vertAlign, offsetX, offsetY, true);
    }


    /**
     * Destroys and forgets the shared instance; getInstance then builds a new one.
     */
    public static void destroyPopupManager() {
        DebugLog.d("Control", "PopupManager::destroyPopupManager call !!!");

        if (staticInstance == null) {
            return;
        }

        staticInstance.destroy();
        staticInstance = null;
    }

    /**
     * Creates the shared instance on first use; later calls ignore their arguments and return the
     * existing instance, whose frame can be changed with setFrame.
     */
    public static PopupManager getInstance(Context context, ISkin skin, Frame frame) {
        if (staticInstance == null) {
            staticInstance = new PopupManager(context, skin, frame);
        }

        return staticInstance;
    }
}
