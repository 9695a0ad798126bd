package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.Toast;
import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.cpdf.Annotation2;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Vector;

public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {
    Context context;
    DocumentState documentState;
    private Resources resources;

    private Thread renderThread;

    private SurfaceHolder surfaceHolder;

    private int firstVisiblePage, lastVisiblePage, currentZoom;
    private boolean clickPending;
    private boolean awaitingDoubleTap;
    private Handler longPressHandler;
    private boolean fitToPage, fitToWidth;
    private boolean zooming;
    // Focus of the pinch zoom, as a point on the current page
    private Point focusPagePoint;
    private ScreenPoint lastPoint;

    public LayerTool annotController;

    private ToolBar toolBar;
    private PopupBar popupBar;
    private PopupBar editBar;

    private boolean initialized;

    private int dragState;

    private Toast hintToast;
    private Toast pageToast;

    private int touchMode;
    private int selectedIndex;
    private ScrollAnimator touchHandler = new ScrollAnimator(this);

    private long lastMoveTime;

    final class GestureListener extends
            GestureDetector.SimpleOnGestureListener {
        private boolean ignoreSingleTapUp;

        public GestureListener() {
            super();
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            // If a scroll animation is still running at touch-down, this touch counts as a tap
            // that stops it, and onShowPress then schedules no long press.
            awaitingDoubleTap = touchHandler.running;
            if (!isLocked()) {
                touchHandler.stop();
                onPageRendered(false);
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent ev) {
            int oldSelectedIndex = selectedIndex;

            boolean selectedIndexChanged = false;
            // The assignment inside the test updates selectedIndex to the action key under the
            // finger, or -1 for none.
            if (oldSelectedIndex != (selectedIndex = getActionKeyIndex(ev))) {
                selectedIndexChanged = true;
            }

            // A hit on an action key always forces a repaint so it shows as pressed, even when the
            // index did not change.
            if (selectedIndex != -1) {
                clickPending = true;
                selectedIndexChanged = true;
            } else if (!awaitingDoubleTap) {
                // Long press is emulated with a delayed message of type 0, which onScroll removes.
                // A copy of the event is posted because the framework may reuse the one passed in.
                Message longPressMessage = Message.obtain();
                longPressMessage.what = 0;
                longPressMessage.obj = MotionEvent.obtain(ev);
                longPressHandler.sendMessageDelayed(longPressMessage,
                                                    ViewConfiguration.getLongPressTimeout());
            }

            if (selectedIndexChanged) {
                invalidate();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any scroll cancels a pending long press.
            longPressHandler.removeMessages(0);

            if (documentState == null || isLocked()) {
                return false;
            }

            // Moving the finger drops a pressed action key, so lifting it later follows no link.
            if (selectedIndex != -1) {
                selectedIndex = -1;
                clickPending = false;
                invalidate();
            }

            if (RenderView.this.checkPenMode(documentState.currentPage)) {
                return true;
            }

            if (documentState.scrollable) {
                int dx = (int)  + distanceX;
                int dy = (int)  + distanceY;
                scrollDelta(dx, dy, 6);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // lastMoveTime is set when a pinch ends, so a fling arriving within 250 ms of a pinch
            // is ignored.
            if (System.currentTimeMillis() - lastMoveTime < 250) {
                return true;
            }
            if (documentState != null && documentState.scrollable) {
                if (RenderView.this.checkPenMode(documentState.currentPage)) {
                    performFlick(velocityX < 0);
                    return true;
                }

                // When locked, a fling moves by one screenful along its dominant axis instead of
                // scrolling freely.
                if (isLocked()) {
                    if (isReversedLayout() && Math.abs(velocityY) > Math.abs(velocityX)) {
                        scrollScreenful(velocityY < 0, false);
                    } else if (hasPrevPage() && Math.abs(velocityX) > Math.abs(velocityY)) {
                        scrollScreenful(velocityX < 0, false);
                    }
                    return true;
                }

                // Bounds start unbounded; they are only narrowed when the page has selectable
                // text.
                int minX = Integer.MIN_VALUE;
                int minY = Integer.MIN_VALUE;
                int maxX = Integer.MAX_VALUE;
                int maxY = Integer.MAX_VALUE;

                if (hasSelectableText()) {
                    int pageNo = documentState.layout.pageAt(documentState.scrollOrigin);
                    int currentPageNo = documentState.layout.pageAt(lastPoint);
                    
                    // If the scroll origin and the last touch point lie on different pages, the
                    // origin's page is snapped into view instead of flinging.
                    if (pageNo != currentPageNo) {
                        scrollPageIntoView(pageNo, true);
                        return true;
                    }

                    PageRect currentPageRect = documentState.layout.pageRect(currentPageNo, false);
                    if (hasPrevPage()) {
                        int clientWidth = getClientWidth();
                        // Bounds keep the current page's edges in view with a 5 px margin. For
                        // example, origin x 1000, client width 800, page x 900 and width 1200 give
                        // minX -305 and maxX 105.
                        minX = documentState.scrollOrigin.x + clientWidth - currentPageRect.x
                                - currentPageRect.width - 5;
                        maxX = documentState.scrollOrigin.x - currentPageRect.x + 5;
                        // A fast fling (at least 500 and stronger than the other axis) turns to
                        // the neighbouring page. Pages are numbered from 1, and a positive
                        // velocity goes back.
                        if (Math.abs(velocityX) > Math.abs(velocityY)
                                && Math.abs(velocityX) >= 500) {
                            if (velocityX > 0 && currentPageNo > 1) {
                                scrollPageIntoView(currentPageNo - 1, true);
                                return true;
                            } else if (velocityX < 0
                                    && currentPageNo < getNumPages()) {
                                scrollPageIntoView(currentPageNo + 1, true);
                                return true;
                            }
                        }

                        // For a page narrower than the screen, minX becomes the offset from the
                        // centred position. The fling is forced toward the centre at 5 times that
                        // offset, at least 500. For example, client width 800, page width 600,
                        // page x 1150 and origin 1000 give minX -50 and velocity -500.
                        if (currentPageRect.width < clientWidth) {
                            minX = documentState.scrollOrigin.x
                                    - (currentPageRect.x - (clientWidth - currentPageRect.width) / 2);

                            if (minX < 0) {
                                velocityX = Math.min(-500, minX * 5);
                                maxX = Integer.MAX_VALUE;
                            } else if (minX > 0) {
                                velocityX = Math.max(500, minX * 5);
                                maxX = minX;
                                minX = Integer.MIN_VALUE;
                            } else {
                                minX = 0;
                                maxX = 0;
                            }
                        } else {
                            // For a wide page that has overshot an edge, the fling is aimed back
                            // at that edge with a one-sided bound.
                            if (minX < 0) {
                                if (maxX <= 0) {
                                    velocityX = Math.min(-500, maxX * 5);
                                    minX = maxX;
                                    maxX = Integer.MAX_VALUE;
                                }
                            } else {
                                velocityX = Math.max(500, minX * 5);
                                maxX = minX;
                                minX = Integer.MIN_VALUE;
                            }
                        }

                        // Unless fitting the whole page, a one-sided bound means the page is
                        // snapped into view at once and this axis is pinned to 0.
                        if (!fitToPage
                                && (minX == Integer.MIN_VALUE || maxX == Integer.MAX_VALUE)) {
                            scrollPageIntoView(pageNo, false);
                            minX = 0;
                            maxX = 0;
                        }

                        minY = Integer.MIN_VALUE;
                        maxY = Integer.MAX_VALUE;
                    } else {
                        // The vertical case mirrors the horizontal one, using heights and
                        // velocityY.
                        int clientHeight = getClientHeight();
                        minY = documentState.scrollOrigin.y + clientHeight
                                - currentPageRect.y - currentPageRect.height - 5;
                        maxY = documentState.scrollOrigin.y - currentPageRect.y + 5;
                        if (Math.abs(velocityY) > Math.abs(velocityX)
                                && Math.abs(velocityY) >= 500) {
                            if (velocityY > 0 && currentPageNo > 1) {
                                scrollPageIntoView(currentPageNo - 1, true);
                                return true;
                            } else if (velocityY < 0
                                    && currentPageNo < getNumPages()) {
                                scrollPageIntoView(currentPageNo + 1, true);
                                return true;
                            }
                        }
                        if (currentPageRect.height < clientHeight) {
                            minY = documentState.scrollOrigin.y
                                    - (currentPageRect.y - (clientHeight - currentPageRect.height) / 2);

                            if (minY < 0) {
                                velocityY = Math.min(-500, minY * 5);
                                maxY = Integer.MAX_VALUE;
                            } else if (minY > 0) {
                                velocityY = Math.max(500, minY * 5);
                                maxY = minY;
                                minY = Integer.MIN_VALUE;
                            } else {
                                minY = 0;
                                maxY = 0;
                            }
                        } else {
                            if (minY < 0) {
                                if (maxY <= 0) {
                                    velocityY = Math.min(-500, maxY * 5);
                                    minY = maxY;
                                    maxY = Integer.MAX_VALUE;
                                }
                            } else {
                                velocityY = Math.max(500, minY * 5);
                                maxY = minY;
                                minY = Integer.MIN_VALUE;
                            }
                        }

                        if (!fitToPage
                                && (minY == Integer.MIN_VALUE || maxY == Integer.MAX_VALUE)) {
                            scrollPageIntoView(pageNo, false);
                            minY = 0;
                            maxY = 0;
                            // After a vertical snap, horizontal movement is left unbounded.
                            minX = Integer.MIN_VALUE;
                            maxX = Integer.MAX_VALUE;
                        }
                    }
                }

                ScrollAnimator animator = touchHandler;
                animator.prepare();
                animator.scroller.fling(animator.currentX, animator.currentY, (int) velocityX,
                                   (int) velocityY, minX, maxX, minY, maxY);
                // When only one side is bounded, end the fling exactly at that bound
                if (minX != Integer.MIN_VALUE && maxX == Integer.MAX_VALUE) {
                    animator.scroller.setFinalX(minX);
                } else if (minX == Integer.MIN_VALUE && maxX != Integer.MAX_VALUE) {
                    animator.scroller.setFinalX(maxX);
                }
                if (minY != Integer.MIN_VALUE && maxY == Integer.MAX_VALUE) {
                    animator.scroller.setFinalY(minY);
                } else if (minY == Integer.MIN_VALUE && maxY != Integer.MAX_VALUE) {
                    animator.scroller.setFinalY(maxY);
                }
                // The animator runs on the view's thread and drives the fling frame by frame.
                animator.view.post(animator);
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            if (documentState == null || documentState.layout == null
                    || documentState.document == null) {
                return false;
            }

            // Set after a link was followed on tap-up, so the same tap does not also toggle the
            // gallery views.
            if (ignoreSingleTapUp) {
                ignoreSingleTapUp = false;
                return true;
            }

            // Taps within 250 ms of a pinch ending are swallowed.
            if (System.currentTimeMillis() - lastMoveTime < 250) {
                return true;
            }

            boolean toolIdle = annotController.isIdle();
            // With a selection showing and no tool busy, a tap only cancels the selection.
            if (documentState.selectionMode && toolIdle
                    && (popupBar != null || touchMode != 0)) {
                cancelSelection(true);
                return true;
            }

            // Tapping an annotation with a popup replaces the current tool. In edit mode it starts
            // editing; otherwise it shows the note, and dismissing the note closes the tool.
            Annotation2 annotation = findAnnotation(ev);
            if (annotation != null && annotation.hasPopup()) {
                closeController(false);
                annotController = new AnnotationLayerTool(RenderView.this, annotation, false);
                annotController.handleTap(ev);
                if (documentState.annotationEditMode) {
                    startAnnotationEdit();
                } else {
                    invalidate();
                    NoteDialog dialog = new NoteDialog(getContext(), annotation.contents);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface di) {
                            closeController(true);
                        }
                    });
                    dialog.show();
                }
                return true;
            }

            // A tap first closes a busy tool. Only an idle tap toggles the gallery views, and
            // showing them disables scrollView.
            if (!annotController.isIdle()) {
                closeController(true);
            } else {
                boolean b;
                if (((RenderScreen) RenderView.this.context).areGalleryViewsVisible()) {
                    b = false;
                    ((RenderScreen) RenderView.this.context).showGalleryViews(b);
                } else {
                    b = true;
                    ((RenderScreen) RenderView.this.context).showGalleryViews(b);
                    ((RenderScreen) RenderView.this.context).scrollView.setEnabled(false);
                }

                if (hintToast != null) {
                    hintToast.cancel();
                }

                if (pageToast != null) {
                    pageToast.cancel();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            // The link is followed only if the finger lifts on the same action key it went down
            // on.
            if (clickPending && selectedIndex != -1) {
                if (selectedIndex != getActionKeyIndex(ev))
                    return super.onSingleTapUp(ev);

                clickPending = false;
                ignoreSingleTapUp = true;
                invalidate();
                followLink(selectedIndex);
                return true;
            }
            return super.onSingleTapUp(ev);
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (documentState == null) {
                return false;
            }

            if (documentState.reflowMode) {
                // already there , no action taken
            } else {
                int oldZoom = getZoomLevel();
                ScreenPoint p = new ScreenPoint((int) ev.getX(), (int) ev.getY());
                int pageNo = documentState.layout.pageAtScreenPoint(p);
                Point pagePoint = getPagePointForEvent(pageNo, ev);
                int maxZoom = getOrientationZoomLevel();
                // Double tap toggles between twice the orientation zoom, capped at the largest
                // zoom level, and the fit zoom. For example, with orientation zoom 100 and top
                // level 400, zoom 150 goes to 200, and zoom 200 goes back to fit.
                int newZoom = Math.min(maxZoom * 2,
                        documentState.zoomLevels[documentState.zoomLevels.length - 1]);

                int pageFitZoom = maxZoom;
                // With selectable text, the fit zoom is never below the orientation zoom.
                if (hasSelectableText()) {
                    pageFitZoom = Math.max(maxZoom,
                            documentState.layout.fitZoom(documentState.currentPage));
                }

                if (newZoom != -1) {
                    int pageNoPre = documentState.currentPage;
                    // The page point was taken on the tapped page, so that page must become
                    // current before zooming around it.
                    if (pageNo != pageNoPre) {
                        gotoPage(pageNo, null, false, true);
                    }

                    int zoomTo = (oldZoom < newZoom) ? newZoom : pageFitZoom;
                    performZoom(zoomTo, pagePoint);
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent ev) {
            return super.onDoubleTapEvent(ev);
        }
    }

    final class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
            super();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // In reflow mode a page without text ignores pinching.
            if (documentState != null && documentState.reflowMode
                    && !checkHasText(documentState.currentPage)) {
                return false;
            }

            float currentDelta = detector.getScaleFactor();

            // getScaleFactor is the change since the previous scale event, so zoom is applied step
            // by step.
            performZoom(currentDelta);

            showZoomToast();

            if (hasScrollRange() && !((RenderScreen) RenderView.this.context).areSupportsFastScroll()) {
                awakenScrollBars();
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            ScreenPoint focusPoint = new ScreenPoint((int) detector.getFocusX(), (int) detector.getFocusY());
            // The focus page becomes current first, because focusPagePoint is kept relative to the
            // current page.
            int pageNo = documentState.layout.pageAtScreenPoint(focusPoint);

            if (pageNo != documentState.currentPage) {
                gotoPage(pageNo, null, false, true);
            }

            focusPagePoint = getPagePoint(documentState.currentPage, focusPoint.x, focusPoint.y);

            // During a pinch, firstVisiblePage and lastVisiblePage hold the lowest and highest
            // allowed zoom, and currentZoom holds the starting zoom.
            if (documentState.reflowMode) {
                firstVisiblePage = documentState.reflowZoomLevels[0];
                lastVisiblePage = documentState.reflowZoomLevels[documentState.reflowZoomLevels.length - 1];
                currentZoom = documentState.reflowZoom;
            } else {
                // The lower limit is the smaller of the second zoom level and the fit zoom, so
                // fitting is always reachable by pinching.
                firstVisiblePage = Math.min(documentState.zoomLevels[1],
                        hasSelectableText() ? documentState.layout
                                .fitZoom(documentState.currentPage) : documentState.layout.fitZoom());
                lastVisiblePage = documentState.zoomLevels[documentState.zoomLevels.length - 1];
                currentZoom = getZoomLevel();
            }

            // dragState is 1 while pinching and goes back to 0 when the pinch ends.
            dragState = 1;

            if (toolBar != null) {
                toolBar.show(false);
            }

            ((RenderScreen) RenderView.this.context).showGalleryViews(false);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            lastMoveTime = System.currentTimeMillis();
            dragState = 0;
            // The layout is refreshed once at the end of the pinch rather than on every scale
            // step.
            documentState.layout.refresh(true);
            invalidate();
        }
    }

    /**
     * Snapshot of page, fit flag, zoom, scroll position and mode. The position object is stored as
     * given.
     */
    final class ViewState {
        public ScreenPoint position = new ScreenPoint();
        public int page;
        public boolean fitted;
        public int zoom;
        public int mode;

        ViewState(int page, boolean fitted, int zoom, ScreenPoint position, int mode) {
            this.page = page;
            this.fitted = fitted;
            this.zoom = zoom;
            this.position = position;
            this.mode = mode;
        }
    }

    /**
     * All access is synchronized, so the render thread and UI thread can swap and read lists.
     */
    final class BlockListHolder {
        private Vector<BlockList> lists;

        final synchronized int size() {
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }

        // Without any lists, an empty block list is handed out
        final synchronized BlockList get(int index) {
            if (lists == null) {
                PageRect emptyRect = new PageRect(0, 0, 0, 0);
                Vector<PageRect> rects = new Vector<>();
                rects.addElement(emptyRect);
                return new BlockList(rects, 0);
            }
            // An index past the end maps to the last list.
            int clamped = index >= lists.size() ? lists.size() - 1 : index;
            return lists.elementAt(clamped);
        }

        /**
         * The previous vector is cleared before it is dropped, so any holder of it sees it empty.
         * The holder then keeps the given vector itself.
         */
        final synchronized void set(Vector<BlockList> newLists) {
            if (lists != null) {
                lists.clear();
                lists = null;
            }
            lists = newLists;
        }

        /**
         * False both when no lists are set and when the set vector is empty.
         */
        final synchronized boolean hasLists() {
            if (lists == null) {
                return false;
            }
            return !lists.isEmpty();
        }
    }
}
