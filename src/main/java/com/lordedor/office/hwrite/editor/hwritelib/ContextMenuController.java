/*
 * Chooses, loads and positions the editor's context menus for text, caret, selections, shapes,
 * charts, tables and table cells. Entry points inherited from WriteContextMenuHandler pick a
 * numeric menu ID, either from getContextMenuID or a fixed value. getContextMenuFileName turns
 * that ID, plus view mode, comment count and shape state, into a layout XML name, and loadPopup
 * inflates it. computePopupPoint or the table and shape geometry then picks the anchor before
 * showContextMenu(int, View, int, int, int) hands it to the popup manager. Text and selection
 * menus are built inside a Runnable posted to the write view and pass the inflated popup through
 * the popup field, which showContextMenu consumes and clears; the inherited oldLocation keeps the
 * last anchor so calls without a MotionEvent can reopen a menu at the same spot.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.graphics.Rect;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.tf.ni.Bounds;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.awt.Point;
import java.util.ArrayList;

public class ContextMenuController extends WriteContextMenuHandler {
    /**
     * Read only in showTextContextMenu: while accessibility is enabled and this is false, the text
     * menu is swapped for the TTS-disabled layout. Nothing in this class assigns it, so it keeps
     * its default false unless code in the same package sets it.
     */
    boolean ttsEnabled;

    /**
     * Popup inflated ahead of time by the posted selection and text runnables.
     * showContextMenu(int, ...) uses it instead of loading from menuId and then sets it back to
     * null, so it only lives from a runnable's loadPopup to its showContextMenu call; the
     * runnables also null it when isMenuAllowed refuses.
     */
    private Popup popup;

    public ContextMenuController(AbstractWriteActivity aWriteActivity) {
        super(aWriteActivity, 0);
    }

    /**
     * Records the anchor in oldLocation first, so later event-less calls such as
     * showTableContextMenu(null, ...) reopen at this point even when no popup loads. The view and
     * id arguments are not read; the menu is always requested on mWriteView.
     */
    @Override
    public void showContextMenu(int menuId, View view, int id, int x, int y) {
        oldLocation.x = x;
        oldLocation.y = y;

        // use the popup prepared beforehand, if any
        Popup menuPopup = popup;
        // A prepared popup takes precedence over menuId. It may come from a different file, for
        // example the select-all layout when the range spans the whole story.
        if (menuPopup == null) {
            String fileName = getContextMenuFileName(menuId);
            menuPopup = loadPopup(fileName);
        }
        // Returns without touching the currently open popup when no layout could be loaded.
        if (menuPopup == null) {
            return;
        }
        // Closes whatever popup the frame engine currently shows before requesting the new one at
        // (x, y), so this path does not stack a second menu over the first.
        FrameEngine.getInstance().closePopup();
        FrameEngine.getInstance().getPopupManager().requestContextMenu(mWriteView, menuPopup, x, y);
        // Clearing the prepared popup makes the next call load from its own menuId again.
        popup = null;
    }

    /**
     * Opens the table menu except in view mode. Without an event it reuses oldLocation; with one
     * it needs a context-menu event (any non-mouse event, or a mouse event with the right button)
     * that isMenuAllowed also accepts, and uses the event's view coordinates. actionHandlerType
     * chooses which handler list decides the final anchor.
     */
    public final void showTableContextMenu(MotionEvent anEvent, int actionHandlerType) {
        if (mWriteView.isViewMode()) {
            return;
        }

        if (anEvent == null) {
            showTableMenuAt(oldLocation.x, oldLocation.y, actionHandlerType);
            return;
        }
        if (isContextMenuEvent(anEvent) && isMenuAllowed(anEvent)) {
            int x = (int) anEvent.getX();
            int y = (int) anEvent.getY();
            showTableMenuAt(x, y, actionHandlerType);
        }
    }

    /**
     * @param aptScreenX
     * px value
     * @param aptScreenY
     * px value
     */
    private void showTableMenuAt(int aptScreenX, int aptScreenY, int actionHandlerType) {
        // Makes two passes over table handler bounds from the native writer. The first, with type
        // 9, only confirms that some handler of the current table lies on screen; if none does, no
        // menu opens. The second, with actionHandlerType, picks the first handler whose top is not
        // above the visible top and which intersects the visible rect. Each Bounds is shifted by
        // the visible rect's left/top before testing against that rect and shifted back before it
        // is used as an anchor.
        int docID = mWriteActivity.getDocId();
        WriteInterface writer = mWriteInterface;
        Rect visibleBounds = WriteUtils.getVisibleBounds(mWriteActivity);
        Bounds bounds = null;
        Bounds boundsOfSelectedTable = null;
        ArrayList<Bounds> handlerBoundsList = new ArrayList<Bounds>();
        int numHandlers = 0;

        // handlers of the table itself
        writer.getTableHandlerBoundsList(docID, 9, handlerBoundsList);
        numHandlers = handlerBoundsList.size();
        for (int i = 0; i < numHandlers; ++i) {
            bounds = handlerBoundsList.get(i);
            // moveBy changes the list element itself; the list is cleared before the second pass,
            // so the shifted objects are not reused.
            bounds.moveBy(visibleBounds.left, visibleBounds.top);

            if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                boundsOfSelectedTable = bounds;
                break;
            }
        }

        // No table handler visible: returns without showing a menu and without updating
        // oldLocation.
        if (boundsOfSelectedTable == null) {
            return;
        }

        boundsOfSelectedTable = null;
        handlerBoundsList.clear();

        writer.getTableHandlerBoundsList(docID, actionHandlerType, handlerBoundsList);
        numHandlers = handlerBoundsList.size();
        for (int i = 0; i < numHandlers; ++i) {
            bounds = handlerBoundsList.get(i);
            bounds.moveBy(visibleBounds.left, visibleBounds.top);
            // Handlers whose top lies above the visible top are skipped even when they partly
            // intersect it, so the menu is not anchored to a handler scrolled past the top edge.
            if (visibleBounds.top <= bounds.top) {
                if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                    boundsOfSelectedTable = bounds;
                    break;
                }
            }
        }

        int x = aptScreenX;
        int y = aptScreenY;
        // For type 9 the caller's point is kept. Otherwise the found handler, shifted back,
        // anchors the menu two handler widths right of its left edge and one and a half heights
        // below its top: a handler at (50, 20) sized 20 by 20 gives x = 50 + 40 = 90 and y = 20 +
        // 30 = 50. If no handler passed the second pass, the caller's point is used.
        if (boundsOfSelectedTable != null && actionHandlerType != 9) {
            boundsOfSelectedTable.moveBy(-visibleBounds.left, -visibleBounds.top);
            x = boundsOfSelectedTable.left + boundsOfSelectedTable.getWidth() * 2;
            y = (int) (boundsOfSelectedTable.top + boundsOfSelectedTable.getHeight() * 1.5f);
        }
        // Menu 100 maps to the table layout; the id argument 0 is not read by showContextMenu.
        showContextMenu(100, mWriteView, 0, x, y);
    }

    /**
     * Cell variant of showTableContextMenu: skipped in view mode, reuses oldLocation when the
     * event is null, and otherwise checks only isMenuAllowed, not isContextMenuEvent, so outside
     * DeX mode a mouse event without the right button still opens it. actionHandlerType is not
     * read; cell handlers are always queried with type 13.
     */
    @Override
    public void showContextMenuOnCell(MotionEvent anEvent, int actionHandlerType) {
        if (mWriteView.isViewMode()) {
            return;
        }

        if (anEvent == null) {
            showSelectCellMenuAt(oldLocation.x, oldLocation.y);
            return;
        }
        if (isMenuAllowed(anEvent)) {
            showSelectCellMenuAt((int) anEvent.getX(), (int) anEvent.getY());
        }
    }

    /**
     * @param aptScreenX
     * px value
     * @param aptScreenY
     * px value
     */
    private void showSelectCellMenuAt(int aptScreenX, int aptScreenY) {
        // Uses the same visibility gate as showTableMenuAt (some type 9 handler must intersect the
        // visible rect), then anchors at the first visible type 13 cell handler, without the
        // top-edge filter. The anchor is the handler's left plus width and top plus height: a
        // handler at (50, 20) sized 20 by 20 gives (70, 40). If no cell handler is visible, the
        // given point is used, and menu 598 maps to the select-cell layout.
        int docID = mWriteActivity.getDocId();
        WriteInterface writer = mWriteInterface;
        Rect visibleBounds = WriteUtils.getVisibleBounds(mWriteActivity);
        Bounds bounds = null;

        Bounds boundsOfSelectedTable = null;
        ArrayList<Bounds> handlerBoundsList = new ArrayList<Bounds>();
        int numHandlers = 0;

        // handlers of the table itself
        writer.getTableHandlerBoundsList(docID, 9, handlerBoundsList);
        numHandlers = handlerBoundsList.size();
        for (int i = 0; i < numHandlers; ++i) {
            bounds = handlerBoundsList.get(i);
            bounds.moveBy(visibleBounds.left, visibleBounds.top);

            if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                boundsOfSelectedTable = bounds;
                break;
            }
        }

        if (boundsOfSelectedTable == null) {
            return;
        }

        boundsOfSelectedTable = null;
        handlerBoundsList.clear();

        // handlers of the selected cell
        writer.getTableHandlerBoundsList(docID, 13, handlerBoundsList);
        numHandlers = handlerBoundsList.size();
        for (int i = 0; i < numHandlers; ++i) {
            bounds = handlerBoundsList.get(i);
            bounds.moveBy(visibleBounds.left, visibleBounds.top);

            if (visibleBounds.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                boundsOfSelectedTable = bounds;
                break;
            }
        }

        int x = aptScreenX;
        int y = aptScreenY;

        if (boundsOfSelectedTable != null)
        {
            boundsOfSelectedTable.moveBy(-visibleBounds.left, -visibleBounds.top);

            x = boundsOfSelectedTable.left + boundsOfSelectedTable.getWidth();
            y = boundsOfSelectedTable.top + boundsOfSelectedTable.getHeight();
        }

        showContextMenu(598, mWriteView, 0, x, y);
    }

    /**
     * Maps the current state to a menu ID understood by getContextMenuFileName. With a selection
     * it checks, in order: hyperlink exception (2, which has no case there and so gets the caret
     * layout), hyperlink (8264), selection of only math (33170), otherwise text (1). Without a
     * selection, ON_CARET tries table editing (1298), hyperlink (4132), math container (16534),
     * then plain caret (4). ON_SHAPE gives 296 or 50, ON_TABLE gives 100, and any other state
     * gives 4.
     */
    @Override
    public int getContextMenuID(WriteEventHandler.SelectionState selectionState) {
        int menuId = 0;

        AbstractWriteActivity writeActivity = mWriteActivity;
        int docId = writeActivity.getDocId();
        int currDocumentMode = writeActivity.getDocType();
        if (mWriteInterface.hasSelection(docId)) {
            // selection
            if (isHyperlinkExcepted()) {
                menuId = 2;
            } else if (mWriteInterface.isHyperlink(currDocumentMode, docId)) {
                menuId = 8264;
            } else if (mWriteInterface.isOnlyMathSelection(docId))
                menuId = 33170;
            else
                menuId = 1;

        } else {
            // no selection
            if (selectionState == WriteEventHandler.SelectionState.ON_CARET) {
                // caret
                if (mWriteInterface.canEditTable(docId)) {
                    menuId = 1298;
                } else if (mWriteInterface.isHyperlink(currDocumentMode, docId)) {
                    menuId = 4132;
                } else {
                    if (mWriteInterface.isInMathContainer(docId))
                        menuId = 16534;
                    else
                        menuId = 4;
                }
            } else {
                // shape
                if (selectionState == WriteEventHandler.SelectionState.ON_SHAPE) {
                    // updateFormatStatus fills the status manager's FormatStatus before shapeType
                    // is read; shape type 201 selects menu 296, handled by getChartMenuFileName,
                    // and anything else selects 50.
                    AbstractWriteActivity aWriteActivity = mWriteActivity;
                    FormatStatus formatStatus = aWriteActivity.getWriteStatusManager()
                        .getFormatStatus();
                    mWriteInterface.updateFormatStatus(docId, formatStatus);
                    menuId = (formatStatus.shapeType == 201) ? 296 : 50;
                } else if (selectionState == WriteEventHandler.SelectionState.ON_TABLE) {
                    menuId = 100;
                } else {
                    menuId = 4;
                }
            }
        }

        return menuId;

    }

    /**
     * Place popup next to the visible selection bounds, avoiding the other bounds
     *
     * @param popup
     * @param visibleBounds
     * @param bounds1
     *            bounds at the start of the selection
     * @param bounds2
     *            bounds at the end of the selection
     * @param showTop
     *            place the popup by the first bounds
     * @param initialPosition
     */
    private static void placePopupNearSelection(Popup popup, Rect visibleBounds,
            Bounds bounds1, Bounds bounds2, boolean showTop, Point initialPosition) {
        // Writes its result into initialPosition and relies on the popup already being measured.
        // Coordinates are those of visibleBounds, which computePopupPoint moves to the origin.
        // Example with visible rect (0, 0, 1000, 800), a popup 200 by 100, showTop and bounds1 at
        // (300, 400, 320, 420): there are 400 px above, so y = 300, and 300 px to the left, so x =
        // 100.
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();

        boolean isInvisibleBounds1 = !visibleBounds.intersects(bounds1.left, bounds1.top,
                bounds1.right, bounds1.bottom);
        boolean isInvisibleBounds2 = !visibleBounds.intersects(bounds2.left, bounds2.top,
                bounds2.right, bounds2.bottom);

        // Neither end is on screen, so the popup is centred in a frame of the visible width and
        // height; visibleBounds.left/top are not added.
        if (isInvisibleBounds1 && isInvisibleBounds2) {
            //show in the center of the visible frame
            initialPosition.x = visibleBounds.width() / 2 - popupWidth / 2;
            initialPosition.y = visibleBounds.height() / 2 - popupHeight / 2;
            return;
        }

        // use the visible bounds for both when only one is visible
        if (isInvisibleBounds1) {
            bounds1 = bounds2;
        } else if (isInvisibleBounds2) {
            bounds2 = bounds1;
        }

        // showTop anchors at the start bounds: above them when there is room, else at their
        // bottom; left of them when there is room, else at their right.
        if (showTop) {
            // out-of-visible-bounds: top
            if (bounds1.top - visibleBounds.top >= popupHeight) {
                initialPosition.y = bounds1.top - popupHeight;
            } else {
                initialPosition.y = bounds1.bottom;
            }
            // out-of-visible-bounds: left
            if (bounds1.left - visibleBounds.left >= popupWidth) {
                initialPosition.x = bounds1.left - popupWidth;
            } else {
                initialPosition.x = bounds1.right;
            }
            // If the chosen rectangle reaches into bounds2, only x moves. Continuing the example
            // with bounds2 at (150, 350, 170, 370), the popup (100, 300, 300, 400) overlaps it;
            // bounds1.right 320 is past bounds2.right 170 and 680 px remain on the right, so x
            // becomes 320.
            boolean conflict = bounds2.intersects(initialPosition.x
                , initialPosition.y, initialPosition.x + popupWidth
                , initialPosition.y + popupHeight);
            if (conflict) {
                if (bounds1.right > bounds2.right) {
                    // out-of-visible-bounds: right
                    if (visibleBounds.right - bounds1.right >= popupWidth) {
                        initialPosition.x = bounds1.right;
                    } else {
                        initialPosition.x = bounds2.right;
                        // Falls back to the left edge of bounds2 when a popup starting at its
                        // right edge would cross the visible right edge; y stays as chosen above.
                        if (initialPosition.x + popupWidth > visibleBounds.right) {
                            initialPosition.x = bounds2.left;
                        }
                    }
                } else {
                    // out-of-visible-bounds: right
                    initialPosition.x = bounds2.right;
                    if (initialPosition.x + popupWidth > visibleBounds.right) {
                        initialPosition.x = bounds2.left;
                    }
                }
            }
        } else {
            // out-of-visible-bounds: bottom
            if (visibleBounds.bottom - bounds2.bottom >= popupHeight) {
                initialPosition.y = bounds2.bottom;
            } else {
                initialPosition.y = bounds2.top - popupHeight;
            }
            // out-of-visible-bounds: right
            if (visibleBounds.right - bounds2.right >= popupWidth) {
                initialPosition.x = bounds2.right;
            } else {
                initialPosition.x = bounds2.left - popupWidth;
            }
            // Mirrors the showTop case, anchored at the end bounds: below them when there is room,
            // else above; right of them when there is room, else left; then x moves if the
            // rectangle reaches into bounds1.
            boolean conflict = bounds1.intersects(initialPosition.x
                , initialPosition.y, initialPosition.x + popupWidth
                , initialPosition.y + popupHeight);
            if (conflict) {
                if (bounds2.left < bounds1.left) {
                    // out-of-visible-bounds: left
                    if (bounds2.left - visibleBounds.left >= popupWidth) {
                        initialPosition.x = bounds2.left - popupWidth;
                    } else {
                        initialPosition.x = bounds1.right;
                        if (initialPosition.x + popupWidth > visibleBounds.right) {
                            initialPosition.x = bounds1.left;
                        }
                    }
                } else {
                    // out-of-visible-bounds: right
                    initialPosition.x = bounds1.right;
                    if (initialPosition.x + popupWidth > visibleBounds.right) {
                        initialPosition.x = bounds1.left;
                    }
                }
            }
        }
    }

    /**
     * Place popup by comparing the union of the bounds with the visible frame
     * @param popup
     * @param visibleFrame
     * @param first
     * @param second
     * @param showTop
     * @param initialPosition
     */
    private static void placePopupAroundUnion(Popup popup, Rect visibleFrame, Bounds first,
            Bounds second, boolean showTop, Point initialPosition) {
        // Compares the union of both handler bounds with the frame and writes the anchor into
        // initialPosition. When the union leaves room for the popup between the handlers (union
        // width minus twice first's width), the popup sits beside one handler, aligned to
        // second.top. Otherwise it goes above or below the whole union, else beside it, else in
        // the centre. Example: first (100, 200, 140, 240), second (600, 300, 640, 340) and a popup
        // 200 wide give a gap of 600 - 140 = 460, which is at least 200.
        Bounds target = null;
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();

        target = Bounds.union(first, second);

        // enough room between the handlers for the popup
        if ((target.right - first.getWidth()) - (target.left + first.getWidth()) >= popupWidth) {
            // Continuing the example: with showTop, first.left - 200 = -100 lies left of frame 0,
            // so x = first.right = 140; without it, second.right + 200 = 840 fits a 1000-wide
            // frame, so x = 640.
            if (showTop) {
                if (first.left - popupWidth >= visibleFrame.left) {
                    initialPosition.x = first.left - popupWidth;
                } else {
                    initialPosition.x = first.right;
                }
            } else {
                if (second.right + popupWidth <= visibleFrame.right) {
                    initialPosition.x = second.right;
                } else {
                    initialPosition.x = second.left - popupWidth;
                }
            }
            // y follows second.top even when showTop is set; it is clamped to zero or more, then
            // lifted so the popup's bottom stays inside the frame.
            initialPosition.y = Math.max(0, second.top);

            if (initialPosition.y + popupHeight > visibleFrame.bottom) {
                initialPosition.y = visibleFrame.bottom - popupHeight;
            }
        } else {

            // -1 marks x as unset; only the side branch below can leave it that way, when neither
            // side has room.
            initialPosition.setLocation(-1, -1);
            boolean printToCenter = true;
            if ((target.top - visibleFrame.top) >= popupHeight) {
                // With visibleFrame moved to the origin, as computePopupPoint passes it, this
                // equals target.top minus the popup height.
                initialPosition.y = target.top - (visibleFrame.top + popupHeight);
            } else if (target.bottom + popupHeight <= visibleFrame.bottom) {
                initialPosition.y = target.bottom;
            } else {
                if (target.right + popupWidth <= visibleFrame.right) {
                    initialPosition.x = target.right;
                } else if (target.left - popupWidth >= visibleFrame.left) {
                    initialPosition.x = target.left - popupWidth;
                }
                // Side placement keeps x from this branch and takes y from the chosen handler's
                // top, instead of centring horizontally.
                printToCenter = false;
            }

            if (printToCenter) {
                if (showTop) {
                    // Above or below the union, x centres the popup on the chosen handler: first
                    // at left 100 and 40 wide with a 200-wide popup gives 100 + 20 - 100 = 20.
                    initialPosition.x = first.left + first.getWidth() / 2 - popupWidth / 2;
                } else {
                    initialPosition.x = second.left + second.getWidth() / 2 - popupWidth / 2;
                }
            } else {
                initialPosition.y = Math.max(0, showTop ? first.top : second.top);

                if (initialPosition.y + popupHeight > visibleFrame.bottom) {
                    initialPosition.y = visibleFrame.bottom - popupHeight;
                }
            }

            // Neither side fitted, so the popup is centred in the frame, replacing the y just set.
            if (initialPosition.x == -1) {
                initialPosition.x = (visibleFrame.width() - popupWidth) / 2;
                initialPosition.y = (visibleFrame.height() - popupHeight) / 2;
            }
        }
    }

    /**
     * Drops mouse events without the right button before the inherited dispatch; all other events
     * reach the superclass unchanged.
     */
    @Override
    public void showContextMenu(MotionEvent anEvent, WriteEventHandler.SelectionState aSelectionState) {
        if (!isContextMenuEvent(anEvent)) {
            return;
        }
        super.showContextMenu(anEvent, aSelectionState);
    }

    // Accept anything but a mouse event without the secondary (right) button.
    private static boolean isContextMenuEvent(MotionEvent anEvent) {
        // Dereferences the event, so callers must pass a non-null one; showTableContextMenu and
        // showContextMenuOnShape test for null before calling.
        return !anEvent.isFromSource(InputDevice.SOURCE_MOUSE) || WriteUtils.checkMouseRightButton(anEvent);
    }

    /**
     * Derives the menu ID from the selection state now; the posted runnable reads the range and
     * loads the layout later.
     */
    @Override
    public void showContextMenuOnTextSelection(MotionEvent anEvent, WriteEventHandler.SelectionState selectionState) {
        showSelectionContextMenu(anEvent, getContextMenuID(selectionState), selectionState);
    }

    /**
     * Event-less variant: the caller supplies the menu ID, and computePopupPoint falls back to
     * handler bounds or the frame centre.
     */
    @Override
    public void showContextMenuOnTextSelection(int ctxMenuId, WriteEventHandler.SelectionState aSelectionState) {
        showSelectionContextMenu(null, ctxMenuId, aSelectionState);
    }

    /**
     * Handles only NONE, ON_CARET, ON_LEFT and ON_RIGHT; other states return at once. The work is
     * posted to the write view, so it runs on the UI thread after the current event and reads the
     * range and story length at that time. CTX_MENU_ID reaches showContextMenu, but the popup
     * loaded here is used in its place.
     */
    private void showSelectionContextMenu(final MotionEvent anEvent, final int CTX_MENU_ID,
            final WriteEventHandler.SelectionState aSelectionState)
    {

        if (aSelectionState != WriteEventHandler.SelectionState.NONE &&
                aSelectionState != WriteEventHandler.SelectionState.ON_CARET &&
                aSelectionState != WriteEventHandler.SelectionState.ON_LEFT &&
                aSelectionState != WriteEventHandler.SelectionState.ON_RIGHT)
        {
            return;
        }

        mWriteView.post(new Runnable(){
            @Override
            public void run()
            {
                Range range = new Range();

                int documentID = mWriteActivity.getDocId();
                int storyLength = mWriteInterface.getStoryLength(documentID);

                // Example: story length 120 with range 0..120 loads the select-all layout, while
                // 0..119 loads the layout for CTX_MENU_ID. An empty story with range 0..0 also
                // counts as fully selected.
                mWriteInterface.getRange(documentID, range);
                // When the range spans the whole story the select-all layout (8) is loaded, while
                // CTX_MENU_ID is still passed on.
                if (range.mStart == 0 && storyLength == range.mEnd) {
                    // the whole story is selected
                    String fileName = getContextMenuFileName(8);
                    popup = loadPopup(fileName);
                } else {
                    String fileName = getContextMenuFileName(CTX_MENU_ID);
                    popup = loadPopup(fileName);
                }
                if (popup == null) {
                    return;
                }

                // Placement needs the popup's measured size, so it is computed only after loading.
                Point location = computePopupPoint(anEvent, aSelectionState, popup);

                // If this refuses, the loaded popup is dropped, so the next showContextMenu call
                // loads from its own menu ID.
                if (isMenuAllowed(anEvent))
                {
                    showContextMenu(CTX_MENU_ID, mWriteView, -1, location.x, location.y);
                }
                else
                {
                    popup = null;
                }
            }
        });
    }

    @Override
    public void showContextMenuOnText(MotionEvent anEvent, WriteEventHandler.SelectionState aSelectionState) {
        showTextContextMenu(anEvent, aSelectionState, false);
    }

    @Override
    public void showContextMenuOnText(WriteEventHandler.SelectionState aSelectionState) {
        showTextContextMenu(null, aSelectionState, false);
    }

    /**
     * Works like showSelectionContextMenu but accepts any selection state and takes the ID from
     * getContextMenuID inside the posted runnable. force, like a right mouse button, saves the
     * computed anchor to oldLocation before the allow check. The point is therefore kept for a
     * later event-less call even when the menu is refused here.
     */
    public final void showTextContextMenu(final MotionEvent anEvent,
            final WriteEventHandler.SelectionState aSelectionState, final boolean force) {
        mWriteView.post(new Runnable() {
            @Override
            public void run() {
                final int menuID = getContextMenuID(aSelectionState);
                Range range = new Range();

                int documentID = mWriteActivity.getDocId();
                mWriteInterface.getStoryLength(documentID);

                mWriteInterface.getRange(documentID, range);
                // With accessibility on and ttsEnabled false, a fixed TTS-disabled text layout
                // replaces the one for menuID; menuID is still passed on, but the loaded popup is
                // used.
                if ((ActivityUtil.isAccessibilityEnabled(mWriteActivity) == true) && (ttsEnabled == false))
                {
                    String fileName = "hwrite_contextmenu_text_disable_tts.xml";
                    popup = loadPopup(fileName);
                }
                else
                {
                    String fileName = getContextMenuFileName(menuID);
                    popup = loadPopup(fileName);
                }
                if (popup == null) {
                    return;
                }

                Point location = computePopupPoint(anEvent, aSelectionState, popup);

                if ((force == true) || (WriteUtils.checkMouseRightButton(anEvent) == true))
                {
                    oldLocation.x = location.x;
                    oldLocation.y = location.y;
                }

                if (isMenuAllowed(anEvent)) {
                    showContextMenu(menuID, mWriteView, -1, location.x, location.y);
                } else {
                    popup = null;
                }
            }
        });
    }

    /**
     * Refuses only when DisplayUtil.isDeXMode is true and WriteUtils.checkMouseEvent accepts the
     * event, and then only if the first pointer is not a finger and the button state is not
     * exactly BUTTON_SECONDARY; every other case is allowed. A secondary press held together with
     * another button gives a different state value and is refused.
     */
    private boolean isMenuAllowed(MotionEvent anEvent) {
        boolean allow = true;
        if (DisplayUtil.isDeXMode(mWriteActivity) && WriteUtils.checkMouseEvent(anEvent)) { // mouse event
            int buttonState = anEvent.getButtonState();
            if (anEvent.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER && buttonState != MotionEvent.BUTTON_SECONDARY) {
                allow = false;
            }
        }
        return allow;
    }

    /**
     * Resolves the layout XML name to a raw resource ID through the frame engine's string manager,
     * then inflates it as a context menu tied to the frame's popup manager. Callers treat a null
     * result as nothing to show.
     */
    private Popup loadPopup(String contextMenuFileName) {
        Loader loader = Loader.getInstance();
        int resId = FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPathAutoFoundByUIType(mWriteActivity, contextMenuFileName);
        return loader.loadContextMenu(null, mWriteActivity, resId, FrameEngine.getInstance().getFrame().getPopupManager());
    }

    /**
     * Returns the popup's top-left in the write view's own coordinates, because the visible rect
     * is moved to the origin before any comparison. A mouse event places the popup at the pointer
     * with its bottom kept inside the rect; otherwise the selection state picks the strategy. The
     * result stays (0, 0) when isMenuAllowed refuses ON_CARET, since a new java.awt.Point starts
     * there.
     */
    private Point computePopupPoint(MotionEvent anEvent, WriteEventHandler.SelectionState aSelectionState, Popup popup) {
        assert (popup != null);
        // Put the context menu at some point
        Rect visibleBounds = WriteUtils.getVisibleBounds(mWriteView);
        visibleBounds.offsetTo(0, 0);
        Point location = new Point();

        if (anEvent != null && anEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            int popupHeight = popup.getMeasuredHeight();
            int popupWidth = popup.getMeasuredWidth();
            if (anEvent != null) {
                location.x = (int) anEvent.getX();
                location.y = (int) anEvent.getY();
                // Check position is NOT locate outside the document
                if (location.y + popupHeight > visibleBounds.bottom) {
                    location.y = visibleBounds.bottom - popupHeight;
                }
            } else {
                location.x = (visibleBounds.width() - popupWidth) / 2;
                location.y = (visibleBounds.height() - popupHeight) / 2;
            }
            return location;
        }

        switch (aSelectionState) {
            case ON_CARET: {
                if (isMenuAllowed(anEvent)) {
                    AbstractWriteActivity _writeActivity = mWriteActivity;
                    WriteInterface _writeInterface = mWriteInterface;
                    WriteView _wpView = mWriteView;
                    int popupHeight = popup.getMeasuredHeight();
                    int popupWidth = popup.getMeasuredWidth();
                    // Reuses the inherited mNativeBounds object, so its previous content is
                    // overwritten. The caret box is then widened by one handler width on each side
                    // and raised by half a handler height.
                    Bounds rect = mNativeBounds;
                    _writeInterface.getCaretBounds(_writeActivity.getDocType(), _writeActivity.getDocId(), rect);

                    rect.left -= _wpView.getCaret().getHandlerWidth();
                    rect.right += _wpView.getCaret().getHandlerWidth();
                    rect.top -= _wpView.getCaret().getHandlerHeight() / 2;

                    if (_wpView.isCaretHandlerVisible()) {
                        // Caret and CaretHandler are visible.
                        rect.bottom += _wpView.getCaret().getHandlerHeight();
                    } else {
                        // Caret and CaretHandler are invisible.
                        rect.bottom += _wpView.getCaret().getHandlerHeight() / 2;
                    }
                    // -1 marks the location unset; it stays so when the widened caret box is off
                    // screen.
                    location.setLocation(-1, -1);

                    boolean showToCenter = true;
                    if (visibleBounds.intersects(rect.left, rect.top, rect.right, rect.bottom)) {
                        // Tries, in order, above the caret box, below it, right of it, then left
                        // of it. With visibleBounds.top at 0, the above case is rect.top minus the
                        // popup height.
                        if (rect.top - visibleBounds.top >= popupHeight) {
                            location.y = rect.top - (visibleBounds.top + popupHeight);
                        } else if (visibleBounds.bottom - rect.bottom >= popupHeight) {
                            location.y = rect.bottom;
                        } else if (rect.right + popupWidth <= visibleBounds.right) {
                            location.x = rect.right;
                            showToCenter = false;
                        } else {
                            location.x = rect.left - popupWidth;
                            showToCenter = false;
                        }
                        // Above or below, x centres the popup on the caret box and pulls it back
                        // from the right edge: rect.left 900, width 40 and a 200-wide popup give
                        // 820, then 820 + 200 - 1000 = 20 is subtracted, giving 800.
                        if (showToCenter) {
                            location.x = rect.left + rect.getWidth() / 2 - popupWidth / 2;
                            if (location.x + popupWidth >= visibleBounds.right) {
                                location.x -= location.x + popupWidth - visibleBounds.right;
                            }
                        } else {
                            // Beside the caret, y is 0 when the popup would cross the top.
                            // Otherwise the popup's bottom is aligned to the frame bottom when it
                            // fits below rect.top, and failing that y is the frame bottom.
                            if (rect.top - popupHeight <= visibleBounds.top) {
                                location.y = 0;
                            } else if (rect.top + popupHeight <= visibleBounds.bottom) {
                                location.y = visibleBounds.bottom - popupHeight;
                            } else {
                                location.y = visibleBounds.bottom;
                            }
                        }
                    }
                    // check if bounds are not available i.e. location is not set
                    if (location.x == -1) {
                        // Off-screen caret: use the event point with the bottom kept inside the
                        // frame, or without an event anchor below the widened caret box at its
                        // left plus one handler width.
                        if (anEvent != null) {
                            location.x = (int) anEvent.getX();
                            location.y = (int) anEvent.getY();
                            if (location.y + popupHeight > visibleBounds.bottom) {
                                location.y = visibleBounds.bottom - popupHeight;
                            }
                        } else {
                            if (_wpView.getCaret() != null && _wpView.isCaretHandlerVisible()) {
                                location.y += _wpView.getCaret().getHandlerHeight();
                            }
                            location.x = rect.left + _wpView.getCaret().getHandlerWidth();
                            location.y = rect.bottom;
                        }
                    }
                }
                break;
            }
            case NONE:
            case ON_LEFT:
            case ON_RIGHT:
            {
                // In view mode each end becomes a handler-sized box just below its text bounds:
                // top moves down by the text height, and bottom is top plus the handler height.
                // The start box grows a full handler width left and half right, the end box the
                // reverse. ON_LEFT places by the start; ON_RIGHT and NONE place by the end.
                if (mWriteView.isViewMode()) {
                    AbstractWriteActivity _writeActivity = mWriteActivity;
                    WriteInterface _writeInterface = mWriteInterface;
                    SelectionHandler _selHandler = mWriteView.getSelectionHandler();
                    Bounds startBounds = new Bounds();
                    _writeInterface.modelToScreen(_writeActivity.getDocId(), true, startBounds);
                    startBounds.left -= _selHandler.getWidth();
                    startBounds.right += _selHandler.getWidth() / 2;
                    startBounds.top += startBounds.getHeight();
                    startBounds.bottom = startBounds.top + _selHandler.getHeight();
                    Bounds endBounds = new Bounds();
                    _writeInterface.modelToScreen(_writeActivity.getDocId(), false, endBounds);
                    endBounds.left -= _selHandler.getWidth() / 2;
                    endBounds.right += _selHandler.getWidth();
                    endBounds.top += endBounds.getHeight();
                    endBounds.bottom = endBounds.top + _selHandler.getHeight();

                    switch (aSelectionState) {
                        case ON_LEFT: {
                            placePopupNearSelection(popup, visibleBounds, startBounds, endBounds, true, location);
                            break;
                        }
                        case ON_RIGHT: {
                            placePopupNearSelection(popup, visibleBounds, startBounds, endBounds, false, location);
                            break;
                        }
                        default: {
                            placePopupNearSelection(popup, visibleBounds, startBounds, endBounds, false, location);
                            break;
                        }
                    }
                } else {
                    // In edit mode both ends are widened by a handler width plus 30 dp on each
                    // side, raised by half a handler height and extended down by a full one, then
                    // placed with placePopupAroundUnion.
                    AbstractWriteActivity _writeActivity = mWriteActivity;
                    WriteInterface _writeInterface = mWriteInterface;
                    SelectionHandler _selHandler = mWriteView.getSelectionHandler();
                    Bounds startBounds = new Bounds();
                    _writeInterface.modelToScreen(_writeActivity.getDocId(), true, startBounds);
                    startBounds.left -= _selHandler.getWidth() + DisplayUtil.pixelFromDP(30);
                    startBounds.right += _selHandler.getWidth() + DisplayUtil.pixelFromDP(30);
                    startBounds.top -= _selHandler.getHeight() / 2;
                    startBounds.bottom += _selHandler.getHeight();

                    Bounds endBounds = new Bounds();
                    _writeInterface.modelToScreen(_writeActivity.getDocId(), false, endBounds);
                    endBounds.left -= _selHandler.getWidth() + DisplayUtil.pixelFromDP(30);
                    endBounds.right += _selHandler.getWidth() + DisplayUtil.pixelFromDP(30);
                    endBounds.top -= _selHandler.getHeight() / 2;
                    endBounds.bottom += _selHandler.getHeight();
                    switch (aSelectionState) {
                        case ON_LEFT: {
                            placePopupAroundUnion(popup, visibleBounds, startBounds, endBounds, true, location);
                            break;
                        }
                        case ON_RIGHT: {
                            placePopupAroundUnion(popup, visibleBounds, startBounds, endBounds, false, location);
                            break;
                        }
                        default: {
                            int popupHeight = popup.getMeasuredHeight();
                            int popupWidth = popup.getMeasuredWidth();
                            // NONE prefers the end when its box is on screen, then the start, then
                            // the event point, then the frame centre.
                            if (visibleBounds.intersects(endBounds.left, endBounds.top, endBounds.right, endBounds.bottom)) {
                                placePopupAroundUnion(popup, visibleBounds, startBounds, endBounds, false, location);
                            } else if (visibleBounds.intersects(startBounds.left, startBounds.top, startBounds.right, startBounds.bottom)) {
                                placePopupAroundUnion(popup, visibleBounds, startBounds, endBounds, true, location);
                            } else if (anEvent != null) {
                                location.x = (int) anEvent.getX();
                                location.y = (int) anEvent.getY();
                                // Check position is NOT locate outside the document
                                if (location.y + popupHeight > visibleBounds.bottom) {
                                    location.y = visibleBounds.bottom - popupHeight;
                                }
                            } else {
                                location.x = (visibleBounds.width() - popupWidth) / 2;
                                location.y = (visibleBounds.height() - popupHeight) / 2;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            // Other states, such as shape or table, use the event point with the bottom kept
            // inside the frame, or the frame centre when there is no event.
            default: {
                int popupHeight = popup.getMeasuredHeight();
                int popupWidth = popup.getMeasuredWidth();
                if (anEvent != null) {
                    location.x = (int) anEvent.getX();
                    location.y = (int) anEvent.getY();
                    // Check position is NOT locate outside the document
                    if (location.y + popupHeight > visibleBounds.bottom) {
                        location.y = visibleBounds.bottom - popupHeight;
                    }
                } else {
                    location.x = (visibleBounds.width() - popupWidth) / 2;
                    location.y = (visibleBounds.height() - popupHeight) / 2;
                }
                break;
            }
        }

        return location;

    }

    /**
     * Without an event, reopens the shape menu at oldLocation, but only if the native side reports
     * an active handle (not -1). With an event, only a context-menu event over a shape that
     * intersects the visible rect opens it.
     */
    @Override
    public void showContextMenuOnShape(MotionEvent anEvent) {
        if (anEvent == null) {
            int activeHandleType = mWriteInterface.getActiveShapeHandleType(mWriteActivity.getDocId());
            if (activeHandleType != -1) {
                ShapeInfo info = new ShapeInfo();
                mWriteInterface.getSelectedShapeInfo(mWriteActivity.getDocId(), info);
                // Type 201 picks menu 296, resolved by getChartMenuFileName; any other type picks
                // 50, resolved by getShapeMenuFileName.
                boolean isChart = (info.mType == 201);
                if (isMenuAllowed(anEvent)) {
                    showContextMenu(isChart ? 296 : 50, mWriteView, 0, oldLocation.x,
                            oldLocation.y);
                }
            }

            return;
        }

        if (isContextMenuEvent(anEvent) == false) {
            return;
        }

        mWriteInterface.getActiveShapeHandleType(mWriteActivity.getDocId());
        ShapeInfo info = new ShapeInfo();
        mWriteInterface.getSelectedShapeInfo(mWriteActivity.getDocId(), info);
        Rect visibleBounds = WriteUtils.getVisibleBounds(mWriteActivity);

        // Shape offsets are shifted by the visible rect's left/top only for the visibility test.
        int shapeLeft = (int) (visibleBounds.left + info.mX);
        int shapeTop = (int) (visibleBounds.top + info.mY);
        if (!visibleBounds.intersects(shapeLeft, shapeTop, (int) info.mW + shapeLeft, (int) info.mH + shapeTop)) {
            return;
        }

        // Anchors 15 px right of the shape's right edge, at its top, in unshifted coordinates: mX
        // 100, mW 50 and mY 40 give (165, 40).
        int xInScreen = (int) (info.mX + info.mW + 15);
        int yInScreen = (int) (info.mY);
        boolean isChart = (info.mType == 201);
        if (isMenuAllowed(anEvent)) {
            showContextMenu(isChart ? 296 : 50, mWriteView, 0, xInScreen, yInScreen);
        }
    }

    /**
     * Handler type 9 makes showTableMenuAt keep the event point, or oldLocation, as the anchor.
     */
    @Override
    public void showContextMenuOnTable(MotionEvent anEvent) {
        showTableContextMenu(anEvent, 9);
    }

    /**
     * Used for menu 50 outside view mode. When the editor view's multi-selection-by-menu option is
     * set, the end-multiselection layout wins. Otherwise a multi-selection gives the shapes
     * layout, and a single shape is tested in turn for type 75, group, text box ability, and
     * finally the layout without text box items.
     */
    private String getShapeMenuFileName() {
        if (WriteEditorView.VALUE_MULTI_SELECTION_BY_MENU.equals(mWriteView.getOption("KEY_MULTI_SELECTION_BY_MENU"))) {
            return "hwrite_contextmenu_end_multiselection.xml";
        }

        if (!mWriteInterface.isShapeHandlerMultiSelected(mWriteActivity.getDocId())) {
            ShapeInfo info = new ShapeInfo();
            mWriteInterface.getSelectedShapeInfo(mWriteView.getDocument().getDocId(), info);
            int shapeType = info.mType;
            if (shapeType == 75) {
                return "hwrite_contextmenu_image.xml";
            } else if (info.mIsGrpSp) {
                return "hwrite_contextmenu_group_shape.xml";
            } else if (WriteUtils.hasTextbox(info) || WriteUtils.canHasTextbox(info)) {
                return "hwrite_contextmenu_shape.xml";
            } else {
                return "hwrite_contextmenu_shape_without_textboxmenus.xml";
            }
        } else {
            return "hwrite_contextmenu_shapes.xml";
        }
    }

    /**
     * Used for menu 296 outside view mode, with the same option and multi-selection checks as
     * getShapeMenuFileName. A single chart is read through getActiveShapeInfo and split by
     * isInline between the inline and floating layouts.
     */
    private String getChartMenuFileName() {
        if (WriteEditorView.VALUE_MULTI_SELECTION_BY_MENU.equals(mWriteView.getOption("KEY_MULTI_SELECTION_BY_MENU"))) {
            return "hwrite_contextmenu_end_multiselection.xml";
        }

        if (!mWriteInterface.isShapeHandlerMultiSelected(mWriteActivity.getDocId())) {
            ShapeInfo info = mWriteInterface.getActiveShapeInfo(mWriteActivity.getDocId());
            if (info.isInline()) {
                return "hwrite_contextmenu_chart.xml";
            } else {
                return "hwrite_contextmenu_floating_chart.xml";
            }
        } else {
            return "hwrite_contextmenu_shapes.xml";
        }
    }

    /**
     * This method returns specific menu layout xml path based on the passed menu ID
     * @param menuId
     * @return
     */
    private String getContextMenuFileName(int menuId) {
        // The comment lookup at index 0 runs on every call, before the switch, even for IDs that
        // ignore it. Comment variants apply only when it succeeds with total above 0, and view
        // mode is tested before that to pick the read-only layouts.
        CommentInfo info = new CommentInfo();
        boolean success = mWriteInterface.getCommentInfo(mWriteActivity.getDocId(), 0, info);

        // IDs 100, 598, 16534 and 33170 map to one layout regardless of mode or comments, and 1298
        // has no read-only variant. Any other ID, including 2 from getContextMenuID, falls back to
        // the caret layout.
        switch (menuId) {
            case 1:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_text.xml";
                }
                if (success && info.total > 0) {
                    return "hwrite_contextmenu_text_edit_comment.xml";
                }
                return "hwrite_contextmenu_text.xml";
            case 4:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_caret.xml";
                }
                if (success && info.total > 0) {
                    return "hwrite_contextmenu_caret_edit_comment.xml";
                }
                return "hwrite_contextmenu_caret.xml";
            // In this class 8 is requested only by the whole-story check in
            // showSelectionContextMenu.
            case 8:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_selectall.xml";
                }
                return "hwrite_contextmenu_selectall.xml";
            case 50:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_shape.xml";
                }
                return getShapeMenuFileName();
            case 100:
                return "hwrite_contextmenu_table.xml";
            case 296:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_chart.xml";
                }
                return getChartMenuFileName();
            case 598:
                return "hwrite_contextmenu_select_cell.xml";
            case 1298:
                if (success && info.total > 0) {
                    return "hwrite_contextmenu_caret_in_cell_edit_comment.xml";
                }
                return "hwrite_contextmenu_caret_in_cell.xml";
            case 4132:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_hyperlink.xml";
                }
                if (success && info.total > 0) {
                    return "hwrite_contextmenu_caret_in_hyperlink_edit_comment.xml";
                }
                return "hwrite_contextmenu_caret_in_hyperlink.xml";
            case 8264:
                if (mWriteView.isViewMode()) {
                    return "hwrite_contextmenu_readonly_hyperlink.xml";
                }
                if (success && info.total > 0) {
                    return "hwrite_contextmenu_hyperlink_edit_comment.xml";
                }
                return "hwrite_contextmenu_hyperlink.xml";
            case 16534:
                return "hwrite_contextmenu_caret_in_equation.xml";
            case 33170:
                return "hwrite_contextmenu_select_equation.xml";
            default:
                return "hwrite_contextmenu_caret.xml";
        }
    }
}
