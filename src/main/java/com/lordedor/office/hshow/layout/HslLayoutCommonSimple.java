/*
 * Builds a screen from an editor pane held in its own container and a thumbnail strip, as children
 * of a RelativeLayout. Its public methods forward requests to the editor pane, the thumbnail pane
 * or both, usually skipping the call when that pane is null. Views are added once by createViews.
 * Layout params are rebuilt from onLayout when the bounds change or when showWithOrientation or
 * onConfigurationChanged raise layoutPending. Orientation 0 puts the strip along the start edge
 * and any other value puts it along the bottom; hiding pushes it off by a negative margin equal to
 * its width or height, with or without animation. Two inner handlers take the panes' callbacks and
 * share focusedViewStyle, orientation and isTabletLayout with the outer layout.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.ColorPalette2;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslRulerManager;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.lordedor.office.hshow.view.animation.MarginAnimation;

/**
 * 편집기 pane과 썸네일 pane으로 구성된 레이아웃의 기본 클래스.
 */
public abstract class HslLayoutCommonSimple extends RelativeLayout {

    /**
     * Drawable resource ids for thumbnail slide states, kept as constants for subclasses.
     */
    protected static final int thumbnailLandscapePressed = R.drawable.libshow_thumbnail_slide_landscape_pressed;
    protected static final int thumbnailLandscapeNormal  = R.drawable.libshow_thumbnail_slide_landscape_normal;
    protected static final int thumbnailLandscapeHover   = R.drawable.libshow_thumbnail_slide_landscape_hover;
    protected static final int thumbnailPressed          = R.drawable.libshow_thumbnail_pressed;
    protected static final int thumbnailNormal           = R.drawable.libshow_thumbnail_normal;
    protected static final int thumbnailHover            = R.drawable.libshow_thumbnail_hover;
    /** Thumbnail strip 펼침/접힘 방향 화살표 drawable. */
    protected static final int thumbnailShowLeft         = R.drawable.libshow_thumbnail_show_left;
    protected static final int thumbnailShowRight        = R.drawable.libshow_thumbnail_show_right;
    protected static final int thumbnailShowUp           = R.drawable.libshow_thumbnail_show_up;
    protected static final int thumbnailShowDown         = R.drawable.libshow_thumbnail_show_down;

    /**
     * Passed to both pane constructors; when it is null neither pane is created, so the layout
     * stays empty.
     */
    protected ViewLayoutManager layoutInfo = null;

    /** Editor pane을 감싸는 컨테이너 레이아웃. */
    protected RelativeLayout editorContainer = null;

    /**
     * Created in the constructor with an EditorPaneHandler as listener; releasePanes sets it to
     * null, after which the null-checked forwarding methods do nothing.
     */
    protected HslEditorPane editorPane = null;

    /**
     * Created in the constructor with a ThumbnailPaneHandler as listener; releasePanes drops this
     * reference without calling the pane.
     */
    protected HslThumbnailPane thumbnailPane = null;

    /**
     * 0 places the strip beside the editor along the start edge; any other value places it along
     * the bottom. It is set by showWithOrientation and read during layout, by the animations and
     * by ThumbnailPaneHandler.getPageCount.
     */
    private int     orientation         = 0;
    /**
     * Forces relayoutForOrientation to rebuild params on the next layout pass even when the bounds
     * did not change; while it is set, updateFocusStyle returns at once.
     */
    private boolean layoutPending       = false;

    /** configuration 변경 시 갱신된다. */
    protected boolean isTabletLayout = false;

    /**
     * Written by updateFocusStyle when the editor starts scrolling and read by onLayoutChanged to
     * pick which pane gets focus back; 10 selects the thumbnail case.
     */
    protected int     focusedViewStyle = 0;
    /**
     * createViews resets this to true and animateThumbnail flips it; relayoutForOrientation and
     * setVisibilityOrientationChanged read it to decide how the strip is shown.
     */
    protected boolean thumbnailVisible = true;

    /**
     * The size and margin helpers and setThumbnailViewState call it without a null check, so it
     * must be set whenever the panes exist.
     */
    protected HslApp app;

    /**
     * Reads isTabletLayout from the resources. Only when layoutInfo is non-null does it build both
     * pane implementations and attach the inner handlers as their listeners. No child view is
     * added here; that waits for addLayoutViews.
     */
    public HslLayoutCommonSimple(Context context, HslApp app, ViewLayoutManager layoutInfo) {
        super(context);

        this.layoutInfo = layoutInfo;
        this.app = app;

        this.isTabletLayout = LayoutCompat.isRtl(getResources());

        if (this.layoutInfo != null) {
            editorPane = new HslPageEditorPaneImpl(getContext(), this.app, this.layoutInfo);
            editorPane.setListener(new EditorPaneHandler());

            thumbnailPane = new HslThumbnailPaneImpl(getContext(), this.app, this.layoutInfo);
            thumbnailPane.setListener(new ThumbnailPaneHandler());
        }
    }

    /** pane 참조를 해제한다. */
    public void releasePanes() {
        // The editor pane is activated once before its reference is dropped. The thumbnail
        // reference is dropped with no call. Views already added remain children of this layout.
        if (editorPane != null) {
            editorPane.activate();
            editorPane = null;
        }
        if (thumbnailPane != null) {
            thumbnailPane = null;
        }
    }

    public void setOnThumbnailButtonContextMenuListener(
            HslThumbnailPane.ThumbnailButtonMenuListener l) {
        if (this.thumbnailPane != null) {
            this.thumbnailPane.setOnThumbnailButtonContextMenuListener(l);
        }
    }

    /** 자식 뷰가 없을 때만 서브뷰를 생성한다. */
    public final void addLayoutViews(int orientation) {
        // The child count works as a once-only guard. After createViews has added the container
        // and the strip, later calls do nothing. If createViews returns early because a pane is
        // null, nothing is added and the guard stays open.
        if (getChildCount() == 0) {
            createViews(orientation);
        }
    }

    /**
     * Views are created before the new orientation is stored. layoutPending is then raised so the
     * next onLayout rebuilds the params for that orientation even if the bounds are unchanged.
     * hide adds only a pauseEditing call, and refreshPanes always runs last.
     */
    public final void showWithOrientation(int orientation, boolean hide, boolean resetZoom) {
        if (resetZoom && editorPane != null) {
            editorPane.resetZoom();
        }

        addLayoutViews(orientation);

        // Thumbnail release happens before the orientation field changes, while the old layout is
        // still in place.
        if (thumbnailPane != null) {
            thumbnailPane.release();
        }

        this.orientation = orientation;

        if (editorPane != null) {
            editorPane.refresh();
        }

        setEditViewVisibilty(View.VISIBLE);

        layoutPending = true;

        if (editorPane != null) {
            if (app != null) {
                // Forcing focus on app makes the next updateFocusStyle that gets past
                // layoutPending clear the flag and return without recording a style.
                app.setForceRequestFocus(true);
            }
            editorPane.release();
            if (hide) {
                editorPane.pauseEditing();
            }
            editorPane.clearSelectionState();
        }

        refreshPanes();
    }

    /**
     * showWithOrientation ends with this call; each pane gets one reset call if it exists.
     */
    public final void refreshPanes() {
        if (editorPane != null) {
            editorPane.undoLastAction();
        }

        if (thumbnailPane != null) {
            thumbnailPane.resetViews();
        }
    }

    public final void refreshThumbnailPane() {
        if (thumbnailPane != null) {
            thumbnailPane.recycleThumbnails();
        }
    }

    public final void setThumbnailSlideIndex(int pageIndex) {
        if (thumbnailPane != null)
            thumbnailPane.setTabIndex(pageIndex);
    }

    /**
     * The editor is resumed whatever isVisible is; only the thumbnail pane receives the flag, as
     * its editable state.
     */
    public final void onVisibilityChanged(boolean isVisible) {
        if (editorPane != null) {
            editorPane.resumeEditing();
        }
        if (thumbnailPane != null) {
            thumbnailPane.setEditable(isVisible);
        }
    }

    /**
     * The editor pauses and the thumbnail pane gets showThumbnails; a missing pane is skipped.
     */
    public final void pausePanes() {
        if (editorPane != null) {
            editorPane.pauseEditing();
        }

        if (thumbnailPane != null) {
            thumbnailPane.showThumbnails();
        }
    }

    /**
     * Every mode first restores, resumes and redoes on the editor and invalidates the thumbnails.
     */
    public void changeMode(int mode) {
        if (editorPane != null) {
            editorPane.restoreState();
            editorPane.resumeEditing();
            editorPane.redoLastAction();
        }

        if (thumbnailPane != null) {
            thumbnailPane.invalidateThumbnails();
        }

        // Modes 3, 5 and 6 also tear the screen down. After removeAllViews the child count is 0,
        // so the next addLayoutViews runs createViews again. That call reuses editorContainer and
        // re-adds the editor to it.
        if (mode == 3
            || mode == 5
            || mode == 6) {
            clearEditorContainer();

            if (editorPane != null) {
                editorPane.commitEdit();
                editorPane.deselectAll();
            }

            if (thumbnailPane != null) {
                thumbnailPane.clearSelection();
            }

            removeAllViews();
        }
    }

    /** editorContainer에 부착된 child 뷰를 모두 제거한다. */
    protected void clearEditorContainer() {
        // The container itself is kept, so createViews can reuse it when the views are rebuilt.
        if (editorContainer != null) {
            editorContainer.removeAllViews();
        }
    }

    /**
     * The editor saves its state and the thumbnail pane starts rendering, each only if present.
     */
    public final void resetPanes() {
        if (editorPane != null) {
            editorPane.saveState();
        }

        if (thumbnailPane != null) {
            thumbnailPane.startRendering();
        }
    }

    /**
     * Both panes receive the same page index; either call is skipped if its pane is null.
     */
    public final void setWorkPage(int pageIndex) {
        if (editorPane != null) {
            editorPane.setWorkPageIndex(pageIndex);
        }

        if (thumbnailPane != null) {
            thumbnailPane.setWorkPageIndex(pageIndex);
        }
    }

    /**
     * Show or hide edit view.
     *
     * @param visibility View.VISIBLE or View.INVISIBLE or View.GONE
     */
    public void setEditViewVisibilty(int visibility) {
        if (editorPane != null) {
            editorPane.setEditViewVisibilty(visibility);
        }
    }

    public void setOnEditorViewContextMenuListener(
            HslPageEditorViewLayout.ContextMenuListener listener) {
        if (this.editorPane != null) {
            this.editorPane.setOnEditorViewContextMenuListener(listener);
        }
    }

    public void setOnEditorViewTrackingToolTipListner(
            HslPageEditorViewLayout.TrackingToolTipListener listener) {
        if (this.editorPane != null) {
            this.editorPane.setOnEditorViewTrackingToolTipListner(listener);
        }
    }

    public void setOnEditorViewHoveringToolTipListner(
            HslPageEditorViewLayout.HoveringToolTipListener listener) {
        if (this.editorPane != null) {
            this.editorPane.setOnEditorViewHoveringToolTipListner(listener);
        }
    }

    public void setOnThumbnailViewContextMenuListener(
            HslSlidePageThumbnailView.ThumbnailContextMenuListener listener) {
        if (this.thumbnailPane != null) {
            this.thumbnailPane.setOnThumbnailViewContextMenuListener(listener);
        }
    }

    /**
     * x and y are in app-frame coordinates, the space getEditorViewRect returns. A hit is passed
     * on shifted to the editor's own origin. Example: with the editor rect starting at (100, 40),
     * a touch at (150, 90) reaches onTouchAt as (50, 50). The int casts drop fractions before the
     * contains test, and misses return false.
     */
    public final boolean handleEditorTouchAt(int action, float x, float y) {
        if (editorPane != null) {
            Rect editorViewRect = getEditorViewRect();

            if (editorViewRect != null
                && editorViewRect.contains((int) x, (int) y)) {
                return editorPane.onTouchAt(action, x - editorViewRect.left, y - editorViewRect.top);
            }
        }

        return false;
    }

    /**
     * The editor rect is tested first, so where the two rects overlap the editor wins. Here the
     * MotionEvent is handed over as is, with no coordinate shift. Returns false when neither pane
     * contains the point.
     */
    public boolean routeTouchEvent(final MotionEvent e, float x, float y) {
        if (editorPane != null) {
            Rect editorViewRect = getEditorViewRect();

            if (editorViewRect != null
                && editorViewRect.contains((int) x, (int) y)) {
                return editorPane.handleMouseScroll(e);
            }
        }

        if (thumbnailPane != null) {
            Rect thumbnailViewRect = getThumbnailViewRect();

            if (thumbnailViewRect != null
                && thumbnailViewRect.contains((int) x, (int) y)) {
                return thumbnailPane.handleMotionEvent(e);
            }
        }

        return false;
    }

    /**
     * Same hit order as routeTouchEvent. The editor gets coordinates shifted to its origin, while
     * the thumbnail pane gets the unshifted app-frame x and y.
     */
    public boolean routeTouchEventAt(MotionEvent event, float x, float y) {
        if (editorPane != null) {
            Rect editorViewRect = getEditorViewRect();

            if (editorViewRect != null
                && editorViewRect.contains((int) x, (int) y)) {
                return editorPane.handleDragEvent(event, x - editorViewRect.left, y - editorViewRect.top);
            }
        }

        if (thumbnailPane != null) {
            Rect thumbnailViewRect = getThumbnailViewRect();

            if (thumbnailViewRect != null
                && thumbnailViewRect.contains((int) x, (int) y)) {
                return thumbnailPane.handleHoverMove(event, x, y);
            }
        }

        return false;
    }

    public final void setThumbnailTitle(String title) {
        if (thumbnailPane != null) {
            thumbnailPane.setEditorText(title);
        }
    }

    public final void refreshThumbnails() {
        if (thumbnailPane != null) {
            thumbnailPane.stopRendering();
        }
    }

    /**
     * Runs on every onLayout pass but does work only when the panes exist and the bounds changed
     * or a relayout was requested by showWithOrientation or onConfigurationChanged. The flag is
     * cleared before any layout params are set, because setLayoutParams requests another layout
     * and would otherwise re-enter this work on the next pass.
     */
    public final void relayoutForOrientation(boolean changed) {
        if ((!changed && !layoutPending) || thumbnailPane == null) {
            return;
        }

        layoutPending = false;

        // Strip params are set before the container's, and the container's rules refer to the
        // strip by id 4.
        setThumbnailLayoutParams(orientation, thumbnailVisible);
        setEditorViewLayoutParams(orientation);

        if (thumbnailPane != null)
            thumbnailPane.clearThumbnails();

        // Posting to a Handler on the current looper defers this until after the current layout
        // pass. Then the strip becomes visible again according to thumbnailVisible, undoing the
        // GONE set by onConfigurationChanged, and one more layout is requested.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setVisibilityOrientationChanged(View.VISIBLE);

                requestLayout();
            }
        });
    }

    /**
     * Hands the strip's size before and after a slide, as computed in animateThumbnail's start
     * listener, to the editor's setSelectionBounds.
     */
    public void updateEditorSize(int orientation, Int2 oldSize, Int2 newSize) {
        if (editorPane != null) {
            editorPane.setSelectionBounds(oldSize, newSize);
        }
    }

    public final void setEditorZoom(int mode, float ratio) {
        if (editorPane != null) {
            editorPane.setScale(ratio);
        }
    }

    public void resetEditor(int mode) {
        if (editorPane != null) {
            editorPane.showRuler();
        }
    }

    public final void prepareEditor() {
        if (editorPane != null) {
            editorPane.hideRuler();
        }
    }

    public final void endEditorAction() {
        if (editorPane != null) {
            editorPane.showGrid();
        }
    }

    public final void beginEditorAction() {
        if (editorPane != null) {
            editorPane.hideGrid();
        }
    }

    /**
     * Reports the editor's grid visibility; false when there is no editor.
     */
    public final boolean isEditorBusy() {
        if (editorPane != null) {
            return editorPane.isGridVisible();
        }

        return false;
    }

    /**
     * The editor gets the index as its slide focus and the thumbnail pane gets it through
     * setThumbnailCount.
     */
    public final void setCurrentPage(int pageIndex) {
        if (editorPane != null) {
            editorPane.setSlideFocus(pageIndex);
        }

        if (thumbnailPane != null) {
            thumbnailPane.setThumbnailCount(pageIndex);
        }
    }

    /**
     * Returns the editor's ruler visibility, or false without an editor; the thumbnail pane's
     * isEditing is called as well.
     */
    public final boolean refreshAndCheckEditor() {
        boolean rollbackSafe;

        if (editorPane != null) {
            rollbackSafe = editorPane.isRulerVisible();
        } else {
            rollbackSafe = false;
        }

        if (thumbnailPane != null) {
            thumbnailPane.isEditing();
        }

        return rollbackSafe;
    }

    public final void commitEditor() {
        if (editorPane != null) {
            editorPane.startEditing();
        }
    }

    public void resetEditorSelection() {
        if (editorPane != null) {
            editorPane.stopEditing();
        }

        if (editorPane != null) {
            editorPane.stopEditing();
        }
    }

    public final void flushEditor() {
        if (editorPane != null) {
            editorPane.updateView();
        }
    }

    public final void closeEditorDialog() {
        if (editorPane != null) {
            editorPane.refreshLayout();
        }
    }

    public final void dismissEditorPopup() {
        if (editorPane != null) {
            editorPane.showRulerGuides();
        }
    }

    /**
     * Nothing happens while the strip should stay shown; otherwise refreshThumbnailVisibility may
     * hide it.
     */
    public void onThumbnailStateChanged(boolean isEditing, boolean isShowThumbnailView) {
        if (isShowThumbnailView) {
            return;
        }
        refreshThumbnailVisibility();
    }

    /**
     * Hides the strip through the margin path of animateThumbnail, without animation, and only
     * when it is currently shown.
     */
    public final void refreshThumbnailVisibility() {
        if (thumbnailVisible) {
            animateThumbnail(false, false);
        }
    }

    /**
     * Returns null when the editor pane does not exist.
     */
    public final String getEditorPageText(int pageIndex) {
        return editorPane != null ? editorPane.getPageTitle(pageIndex) : null;
    }

    public final void refreshEditorFocus() {
        if (editorPane != null) {
            editorPane.release();
        }
    }

    //현재 썸네일을 보고 있는지 알려줌
    public final boolean isThumbnailVisible() {
        return thumbnailVisible;
    }

    /**
     * Sets whether the thumbnail view/pane is visible.
     * @param visible {@code true} to make the pane visible, {@code false} to hide it
     */
    public void setThumbnailViewState(boolean visible) {
        // On phone UI with the keyboard up, the keyboard hold is released, text editing ends, and
        // the strip is toggled by margins at once. Otherwise the animated path is used.
        if (app.isPhoneUIType() && app.getKeyboardShowState()) {
            app.setVirtualKeyboardKeepShow(false);
            app.exitTextEdit();
            animateThumbnail(visible, false);
        } else {
            animateThumbnail(visible, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are positioned first; relayoutForOrientation may then replace params, and that
        // asks for another layout pass.
        super.onLayout(changed, l, t, r, b);
        relayoutForOrientation(changed);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Accessibility click requests are refused here by returning false; every other action
        // goes to the default handling.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /** 포커스를 가진 pane의 스타일을 focusedViewStyle에 기록한다. */
    protected void updateFocusStyle() {
        // Skipped while a relayout is pending. A forced-focus flag from showWithOrientation is
        // consumed once and leaves focusedViewStyle unchanged.
        if (layoutPending) return;

        if (app != null && app.isForceRequestFocus()) {
            app.setForceRequestFocus(false);
            return;
        }

        if (editorPane != null) {
            focusedViewStyle = editorPane.getFocusedViewStyle();
        }

        // Checked after the editor, so a scrollable thumbnail pane overrides the editor's style
        // with 10.
        if (thumbnailPane != null && thumbnailPane.isScrollable()) {
            focusedViewStyle = 10;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The strip is hidden with GONE before the super call, and layoutPending is raised after
        // it. The next onLayout then rebuilds the params, and its posted task shows the strip
        // again.
        this.isTabletLayout = LayoutCompat.isRtl(getResources());

        setVisibilityOrientationChanged(GONE);

        super.onConfigurationChanged(newConfig);

        layoutPending = true;
    }

    /**
     * VISIBLE becomes VISIBLE or INVISIBLE according to thumbnailVisible, so a strip hidden by the
     * user stays hidden. Any other value, such as GONE, is applied directly.
     */
    protected void setVisibilityOrientationChanged(int visibilityOrientationChanged) {
        if (thumbnailPane == null) return;

        if (visibilityOrientationChanged == View.VISIBLE) {
            if (thumbnailVisible) {
                thumbnailPane.setVisibility(VISIBLE);
            } else {
                thumbnailPane.setVisibility(INVISIBLE);
            }
        } else {
            thumbnailPane.setVisibility(visibilityOrientationChanged);
        }
    }

    /**
     * Nothing is created or added unless both panes exist. Ids 2 and 4 are what the layout rules
     * in setEditorViewLayoutParams refer to.
     */
    protected void createViews(int orientation) {
        if (editorPane == null || thumbnailPane == null)
            return;
        if (editorContainer == null)
            editorContainer = new RelativeLayout(getContext());

        if (editorPane != null) {
            // The editor gets the style from getPageEditorViewStyle and the strip gets the one
            // from getThumbnailViewStyle; subclasses can override both hooks.
            editorPane.setCursorType(getPageEditorViewStyle());
            editorContainer.setBackgroundColor(ColorPalette2.GRAY_B2);
        }

        if (thumbnailPane != null) {
            thumbnailPane.setCurrentPage(getThumbnailViewStyle());
            thumbnailPane.setBackgroundColor(ColorPalette2.GRAY_F5);
        }

        // A freshly built screen always starts with the strip shown.
        thumbnailVisible = true;

        editorPane.setId(2);
        thumbnailPane.setId(4);

        // The editor fills its container. The container and the strip get their real params later
        // from setEditorViewLayoutParams and setThumbnailLayoutParams.
        editorPane.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // RelativeLayout draws children in the order they are added, so the strip is drawn over
        // the container.
        addView(editorContainer);
        addView(thumbnailPane);
        editorContainer.addView(editorPane);
    }

    public void setRulerManager(HslRulerManager rulerManager) {
        if (editorPane != null) {
            editorPane.setRulerManager(rulerManager);
        }
    }

    public void setVisibleRuler(boolean visibleRuler) {
        if (editorPane != null) {
            editorPane.setVisibleRuler(visibleRuler);
        }
    }

    /**
     * Only editorContainer receives params here. With orientation 0 it sits beside view id 4 with
     * a 1dp start padding; otherwise it sits above id 4 with a 1dp bottom padding. In both cases
     * it fills the parent otherwise.
     */
    protected void setEditorViewLayoutParams(int orientation) {
        LayoutParams editorContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams thumbnailViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int leftViewDp = AndroidUtils.dpToPx(getContext(),1);
        int thumbnailMaxHeightWidthDp = AndroidUtils.dpToPx(getContext(), 50);
        int thumbnailDefaultMaxHeightWidthDp = AndroidUtils.dpToPx(getContext(), 20);

        float densityScale = AndroidUtils.getScaleFactor(getContext());

        if (orientation == 0) {
            thumbnailViewParams.addRule(LayoutCompat.toRelativeGravity(ALIGN_PARENT_LEFT), 2);
            thumbnailViewParams.addRule(LayoutCompat.toRelativeGravity(CENTER_VERTICAL), 2);

            // A factor of exactly 1.0 leaves the pixel values alone; other factors multiply and
            // truncate them. Example: 100 px at a factor of 1.5 becomes 150.
            if (1.0f != densityScale) {
                thumbnailDefaultMaxHeightWidthDp = (int) ((float) thumbnailDefaultMaxHeightWidthDp * densityScale);
                thumbnailMaxHeightWidthDp =(int) ((float) thumbnailMaxHeightWidthDp * densityScale);
            }

            thumbnailViewParams.height = thumbnailMaxHeightWidthDp;
            thumbnailViewParams.width = thumbnailDefaultMaxHeightWidthDp;

            // 썸네일 pane(id 4) 옆에 편집기 컨테이너를 배치
            editorContainerParams.addRule(LayoutCompat.toRelativeGravity(RIGHT_OF), 4);
            LayoutCompat.setPaddingCompat(editorContainer, leftViewDp, 0, 0, 0);

            editorContainer.setLayoutParams(editorContainerParams);

        } else {
            thumbnailViewParams.addRule(ALIGN_PARENT_BOTTOM, 2);
            thumbnailViewParams.addRule(ALIGN_TOP, 1);

            if (1.0f != densityScale) {
                thumbnailDefaultMaxHeightWidthDp = (int) ((float) thumbnailDefaultMaxHeightWidthDp * densityScale);
                thumbnailMaxHeightWidthDp =(int) ((float) thumbnailMaxHeightWidthDp * densityScale);
            }

            thumbnailViewParams.height = thumbnailDefaultMaxHeightWidthDp;
            thumbnailViewParams.width = thumbnailMaxHeightWidthDp;

            editorContainerParams.addRule(ABOVE, 4);
            LayoutCompat.setPaddingCompat(editorContainer, 0, 0, 0, leftViewDp);
            editorContainer.setLayoutParams(editorContainerParams);
        }
    }

    /**
     * With orientation 0 the strip is full height with the width from getThumbnailViewWidth;
     * otherwise it is full width with the height from getThumbnailViewHeight. Type numbers 0 to 3
     * pick the padding for orientation 0 and 4 and 5 the padding for the other one.
     */
    protected final void setThumbnailLayoutParams(int orientation, boolean visible) {
        int startDp = getScaledDp(2);
        int leftDp = getScaledDp(0);
        int rightDp = getScaledDp(1);
        int bottomDp = getScaledDp(3);

        int startLeftRightDp = getScaledDp(4);
        int startRightDp = getScaledDp(5);

        int thumbnailViewHeightPx = getThumbnailViewHeight();
        int thumbnailViewWidthPx = getThumbnailViewWidth();

        LayoutParams thumbnailViewParams;

        // INVISIBLE, unlike GONE, keeps the strip in layout with its size, so the negative margin
        // below pushes a full strip's worth off the edge.
        if (visible) {
            thumbnailPane.setVisibility(VISIBLE);
        } else {
            thumbnailPane.setVisibility(INVISIBLE);
        }

        if (orientation == 0) {
            thumbnailViewParams = new LayoutParams(thumbnailViewWidthPx, LayoutParams.MATCH_PARENT);

            thumbnailViewParams.addRule(LayoutCompat.toRelativeGravity(ALIGN_PARENT_LEFT), 4);

            if (thumbnailPane != null) {
                thumbnailPane.setPaddingView(leftDp,startDp , rightDp, bottomDp);
                thumbnailPane.setThumbnailViewButtonLayout(orientation,thumbnailViewWidthPx,0);
            }

            // Example: a hidden strip 173dp wide gets a start margin of minus that width in
            // pixels, which places it just outside the parent.
            if(!visible) {
                LayoutCompat.setMarginsRelative(thumbnailViewParams,thumbnailViewWidthPx * -1,0,thumbnailViewParams.rightMargin,thumbnailViewParams.bottomMargin);
            }

        } else {
            thumbnailViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, thumbnailViewHeightPx);

            thumbnailViewParams.addRule(ALIGN_PARENT_BOTTOM, 4);

            if (thumbnailPane != null) {
                thumbnailPane.setPaddingView(startLeftRightDp, startLeftRightDp, startRightDp, 0);
                thumbnailPane.setThumbnailViewButtonLayout(orientation,0,thumbnailViewHeightPx);
            }

            // For the bottom strip the bottom margin becomes minus its height, so a hidden strip
            // lies just below the parent.
            if(!visible) {
                LayoutCompat.setMarginsRelative(thumbnailViewParams,thumbnailViewParams.leftMargin,thumbnailViewParams.topMargin,0,thumbnailViewHeightPx * -1);
            }
        }


        thumbnailPane.setLayoutParams(thumbnailViewParams);
    }

    /**
     * After 400 ms on the current looper the editor is asked to hide ruler guides. The pane is
     * checked when the task runs, since releasePanes may have cleared it by then.
     */
    public void scheduleEditorRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editorPane != null) {
                    editorPane.hideRulerGuides();
                }
            }
        }, 400);
    }

    /**
     * The flag is passed unchanged to the editor's setLocked.
     */
    public final void setEditorEnabled(boolean isEnabled) {
        if (editorPane != null) {
            editorPane.setLocked(isEnabled);
        }
    }

    /**
     * Returns the bounding rectangle of the editor view relative to the app frame.
     *
     * @return the editor view's screen bounds (offset by the app's absolute frame
     *         origin), or {@code null} if the editor view has not been created
     */
    private Rect getEditorViewRect() {
        if (editorPane == null) {
            return null;
        }

        int[] location = new int[2];
        editorPane.getLocationOnScreen(location);

        Rect absoluteRect = new Rect();
        absoluteRect.left = location[0];
        absoluteRect.top = location[1];
        absoluteRect.right = absoluteRect.left + editorPane.getWidth();
        absoluteRect.bottom = absoluteRect.top + editorPane.getHeight();

        // Subtracting the frame origin turns screen coordinates into app-frame coordinates.
        // Example: an editor at screen (120, 200) with a frame origin of (20, 100) gives a rect
        // starting at (100, 100).
        if (app != null) {
            Point framePoint = app.getFrameAbsolutePoint();
            absoluteRect.offset(-framePoint.x, -framePoint.y);
        }

        return absoluteRect;
    }

    /**
     * Returns the bounding rectangle of the thumbnail view relative to the app frame.
     *
     * @return the thumbnail view's screen bounds (offset by the app's absolute frame
     *         origin), or {@code null} if the thumbnail view has not been created
     */
    private Rect getThumbnailViewRect() {
        if (thumbnailPane == null) {
            return null;
        }

        int[] location = new int[2];
        thumbnailPane.getLocationOnScreen(location);

        Rect thumbnailRect = new Rect();
        thumbnailRect.left = location[0];
        thumbnailRect.top = location[1];
        thumbnailRect.right = thumbnailRect.left + thumbnailPane.getWidth();
        thumbnailRect.bottom = thumbnailRect.top + thumbnailPane.getHeight();

        // Same conversion as for the editor, so both rects and the routed touch points share one
        // coordinate space.
        if (app != null) {
            Point framePoint = app.getFrameAbsolutePoint();
            thumbnailRect.offset(-framePoint.x, -framePoint.y);
        }

        return thumbnailRect;
    }

    /*
     * 썸네일 pane을 보이거나 숨긴다. dragAnim이면 애니메이션으로, 아니면 margin 변경으로 처리한다.
     */
    private void animateThumbnail(final boolean visible, boolean dragAnim) {
        // Both sizes are read once, so the start listener and the margin path use the same values.
        final int thumbnailViewHeight = getThumbnailViewHeight();
        final int thumbnailViewWidth = getThumbnailViewWidth();

        // On the animated path the visibility and thumbnailVisible change at once, before the
        // slide. A MarginAnimation and an alpha fade then run together in one AnimationSet started
        // on the strip.
        if (dragAnim) {
            final MarginAnimation rightAnim;
            final AlphaAnimation alphaAnim;

            if (visible) {
                thumbnailPane.setVisibility(View.VISIBLE);
                thumbnailVisible = true;

                if (orientation == 0) {
                    rightAnim = new MarginAnimation(getThis(), thumbnailPane, 1, -thumbnailViewWidth, 0.0f, 0.0f, 0.0f);
                    rightAnim.mode = 0;
                } else {
                    // A shared static in ViewDefaults is set to 131 when the bottom strip is shown
                    // and to 0 when it is hidden, on both the animated and the margin path.
                    ViewDefaults.sPageZoomDefault = 131;
                    rightAnim = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, -thumbnailViewHeight, 0.0f, 0.0f);
                    rightAnim.mode = 1;
                }

                alphaAnim = new AlphaAnimation(0.0f, 1.0f);

            } else {

                thumbnailPane.setVisibility(View.INVISIBLE);
                thumbnailVisible = false;

                if (orientation == 0) {
                    rightAnim = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, 0.0f, -thumbnailViewWidth, 0.0f);
                    rightAnim.mode = 0;

                } else {
                    ViewDefaults.sPageZoomDefault = 0;
                    rightAnim = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, 0.0f, 0.0f, -thumbnailViewHeight);
                    rightAnim.mode = 1;
                }

                alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            }

            alphaAnim.setDuration(300);

            rightAnim.setInterpolator(new AccelerateInterpolator(10));

            AnimationSet showAnimationSet = new AnimationSet(true);
            showAnimationSet.addAnimation(rightAnim);
            showAnimationSet.addAnimation(alphaAnim);

            rightAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // oldSize and newSize both start at the strip's current size. newSize then
                    // grows or shrinks by one strip width in orientation 0, or one strip height
                    // otherwise. Example: a strip 200 px wide being shown with a width of 173 px
                    // gives newSize.x 373.
                    Int2 oldSize = new Int2(thumbnailPane.getWidth(), thumbnailPane.getHeight());
                    Int2 newSize = new Int2(thumbnailPane.getWidth(), thumbnailPane.getHeight());

                    if (visible) {
                        if (orientation == 0) {
                            newSize.x += thumbnailViewWidth;
                        } else {
                            newSize.y += thumbnailViewHeight;
                        }
                    } else {
                        if (orientation == 0) {
                            newSize.x -= thumbnailViewWidth;
                        } else {
                            newSize.y -= thumbnailViewHeight;
                        }
                    }

                    updateEditorSize(1, oldSize, newSize);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Posted so it runs after the animation callback returns: the ruler is shown
                    // through resetEditor, a layout is requested, and enterPresentation is called
                    // if the editor still exists.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            resetEditor(1);

                            requestLayout();

                            if (editorPane != null) {
                                editorPane.enterPresentation();
                            }
                        }
                    });
                }
            });

            //애니메이션형태로 사라지거나 나타나게
            thumbnailPane.startAnimation(showAnimationSet);

        } else {

            // The margin path edits the strip's current params in place, and requestLayout applies
            // them at once with no animation.
            RelativeLayout.LayoutParams thumbnailViewParams = (RelativeLayout.LayoutParams) thumbnailPane.getLayoutParams();

            if (visible) {
                thumbnailPane.setVisibility(View.VISIBLE);
                thumbnailVisible = true;

                if (orientation == 0) {
                    // Showing zeroes the margin on the strip's own edge (start for orientation 0,
                    // bottom otherwise) and keeps the other margins.
                    LayoutCompat.setMarginsRelative(thumbnailViewParams,0,0,thumbnailViewParams.rightMargin,thumbnailViewParams.bottomMargin);

                } else {
                    ViewDefaults.sPageZoomDefault = 131;
                    LayoutCompat.setMarginsRelative(thumbnailViewParams,thumbnailViewParams.leftMargin,thumbnailViewParams.topMargin,0,0);
                }

            } else {

                thumbnailPane.setVisibility(View.INVISIBLE);
                thumbnailVisible = false;

                if (orientation == 0) {
                    LayoutCompat.setMarginsRelative(thumbnailViewParams,-thumbnailViewWidth,0,thumbnailViewParams.rightMargin,thumbnailViewParams.bottomMargin);
                } else {
                    ViewDefaults.sPageZoomDefault = 0;
                    LayoutCompat.setMarginsRelative(thumbnailViewParams,thumbnailViewParams.leftMargin,thumbnailViewParams.topMargin,0,-thumbnailViewHeight);
                }
            }

            requestLayout();
        }
    }

    /**
     * Simple UI is tested before phone UI, so 170dp wins if both flags are set. Otherwise phone UI
     * gets 117dp and any other UI 173dp, converted to pixels.
     */
    private int getThumbnailViewWidth() {
        if (app.isSimpleUIType()) {
        	return AndroidUtils.dpToPx(getContext(), 170);
        } else if (app.isPhoneUIType()) {
            return AndroidUtils.dpToPx(getContext(), 117);
        } else {
            return AndroidUtils.dpToPx(getContext(), 173);
        }
    }

    /**
     * Same precedence as the width: 92dp for simple UI, 80dp for phone UI and 131dp otherwise,
     * converted to pixels.
     */
    private int getThumbnailViewHeight() {
        if (app.isSimpleUIType()) {
        	return AndroidUtils.dpToPx(getContext(), 92);
        } else if (app.isPhoneUIType()) {
            return AndroidUtils.dpToPx(getContext(), 80);
        } else {
            return AndroidUtils.dpToPx(getContext(), 131);
        }
    }

    // type별 여백 dp 값을 UI 타입에 맞춰 픽셀로 변환해 돌려준다.
    private int getScaledDp(int type) {
        // Simple UI takes precedence over phone UI, and a type outside 0 to 5 returns 0 without
        // conversion. Example: type 4 on a UI that is neither simple nor phone gives 10dp, and
        // type 3 gives 1dp only on simple UI.
        int dp = 0;

        boolean isHtmlView = app.isSimpleUIType();
        boolean isMobileType = app.isPhoneUIType();

        switch (type) {
            case 0:
                dp = (isHtmlView)? 0 :(isMobileType)? 6: 6;
                break;
            case 1:
                dp = (isHtmlView)? 0 :(isMobileType)? 6: 7;
                break;
            case 2:
                dp = (isHtmlView)? 0 :(isMobileType)? 5: 7;
                break;
            case 3:
                dp = (isHtmlView)? 1 : 0;
                break;
            case 4:
                dp = (isHtmlView)? 0 :(isMobileType)? 5: 10;
                break;
            case 5:
                dp = (isHtmlView)? 1 :(isMobileType)? 5: 10;
                break;
            default:
                return 0;
        }

        return AndroidUtils.dpToPx(getContext(), dp);
    }

    public final void hideThumbnailButtons() {
        if (thumbnailPane != null) {
            thumbnailPane.focusThumbnails();
        }
    }

    public void setLivePreview(boolean onPreview) {
        if (editorPane != null) {
            editorPane.setLivePreview(onPreview);
        }
    }

    public final void setEditorActive(boolean active) {
        if (editorPane != null) {
            editorPane.setEditable(active);
        }
    }

    /**
     * Both panes receive the same mode.
     */
    public void setFreeDrawMode(int value) {
        if (editorPane != null) {
            editorPane.setFreeDrawMode(value);
        }

        if (thumbnailPane != null) {
            thumbnailPane.setFreeDrawMode(value);
        }

        // Text on the thumbnail pane stays enabled only for mode 0; any nonzero mode disables it.
        boolean useTextAction = true;
        if (value != 0) {
            useTextAction = false;
        }

        if (thumbnailPane != null) {
            thumbnailPane.setTextEnabled(useTextAction);
        }
    }

    /**
     * Returns 0 without an editor, the same value as the mode that keeps thumbnail text enabled.
     */
    public int getFreeDrawMode() {
        if (editorPane != null) {
            return editorPane.getFreeDrawMode();
        }
        return 0;
    }

    public final void setEditorInteractive(boolean active) {
        if (editorPane != null) {
            editorPane.setToolbarVisible(active);
        }
    }

    /**
     * Returns the editor's back-key result, or false when there is no editor to handle it.
     */
    public final boolean confirmEditorChange(boolean force) {
        if (editorPane != null) {
            return editorPane.handleBackKey(force);
        }
        return false;
    }

    public final void resumeEditor() {
        if (editorPane != null) {
            editorPane.showThumbnails();
        }
    }

    public final void setEditorSlideMode(int newMode) {
        if (editorPane != null) {
            editorPane.setDisplayMode(newMode);
        }
    }

    public int getFreeDrawAllShapeCount() {
        if (editorPane != null) {
            return editorPane.getFreeDrawAllShapeCount();
        }
        return 0;
    }

    public final int getEditorValueAt(int type) {
        if (editorPane != null) {
            return editorPane.getSlideCount(type);
        }
        return 0;
    }

    public int getFreeDrawPageCount() {
        if (editorPane != null) {
            return editorPane.getFreeDrawPageCount();
        }
        return 0;
    }

    /**
     * Returns 0 without an editor, so callers cannot tell that case from a hit on index 0.
     */
    public final int getEditorIndexAt(int x, int y) {
        if (editorPane != null) {
            return editorPane.hitTestIndex(x, y);
        }
        return 0;
    }

    public final int getEditorDataAt(int index) {
        if (editorPane != null) {
            return editorPane.getPageSize(index);
        }
        return 0;
    }

    public final void clearEditor() {
        if (editorPane != null) {
            editorPane.hideThumbnails();
        }
    }

    public int getFreeDrawUndoCount() {
        if (editorPane != null) {
            return editorPane.getFreeDrawUndoCount();
        }

        return 0;
    }

    public int getFreeDrawRedoCount() {
        if (editorPane != null) {
            return editorPane.getFreeDrawRedoCount();
        }

        return 0;
    }

    public final void endEditorSession() {
        if (editorPane != null) {
            editorPane.hideToolbar();
        }
    }

    public final void startEditorSession() {
        if (editorPane != null) {
            editorPane.resetFocus();
        }
    }

    public final void stopEditorSession() {
        if (editorPane != null) {
            editorPane.clearEditing();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setRecognizeProperty(int key, float value) {
        if (editorPane != null) {
            editorPane.setRecognizeProperty(key, value);
        }
    }

    public final void applyEditorChanges() {
        if (editorPane != null) {
            editorPane.showNotes();
        }
    }

    /**
     * The keyboard is hidden only when there is no editor or the editor reports no notes. The
     * request uses this view's window token.
     */
    public final void hideKeyboard() {
        if (editorPane == null || editorPane.hasNotes() == false) {
            InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Skipped when there is no input method service or it reports no active input.
            if (ime != null && ime.isActive()) {
                ime.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * This method and the next two call the editor without a null check, so the editor pane must
     * exist.
     */
    final public void restoreEditorState() {
        editorPane.resetSelection();
    }

    public void setPopupTextContextMenu(boolean showTextContextMenu) {
        editorPane.setPopupTextContextMenu(showTextContextMenu);
    }

    final public void reloadEditor() {

        editorPane.resetZoom();
    }

    /**
     * EditorPaneHandler.canEdit returns this value; the base always answers false.
     */
    public boolean isEditorLocked() {
        return false;
    }

    /**
     * Passed to the editor's setCursorType in createViews.
     */
    protected int getPageEditorViewStyle() {
        return 1;
    }

    /**
     * Lets the anonymous listener code in animateThumbnail pass this layout to MarginAnimation.
     */
    public HslLayoutCommonSimple getThis() {
        return this;
    }

    /**
     * Passed to the thumbnail pane's setCurrentPage in createViews.
     */
    protected int getThumbnailViewStyle() {
        return 10;
    }

    /** 기본 구현은 아무것도 하지 않으며, 서브클래스가 override한다. */
    /**
     * Only the normal layout has a note view; this base has nothing to show or hide.
     */
    public void setNoteTextViewVisible(boolean visible) {
    }

    /**
     * Hands the menu key to the editor view.
     */
    public final void onMenuKeyPressed() {
        if (editorPane != null) {
            editorPane.resetSelection();
        }
    }

    /**
     * Called by EditorPaneHandler.onModeChanged; it is empty in this base.
     */
    public void setNoteTextViewFocus(boolean notesState) {
    }

    /** 기본 구현은 아무것도 하지 않으며, 서브클래스가 override한다. */
    protected void onEditorFocusChange() {
    }

    /** 기본 구현은 아무것도 하지 않으며, 서브클래스가 override한다. */
    public void onPaneClosed() {

    }

    /**
     * Takes the thumbnail pane's callbacks. A page change moves the editor's selection, and the
     * pane's queries are answered from this layout's fields and from the container's bounds.
     */
    final class ThumbnailPaneHandler implements HslThumbnailPane.ThumbnailPaneListener {
        private ThumbnailPaneHandler() {
        }

        @Override
        public final void onPageChanged(int pageIndex, boolean fadeout) {

            if (editorPane != null) {
                editorPane.moveSelection(pageIndex, fadeout, false);
            }
        }

        /** editorContainer의 레이아웃 영역을 돌려준다. */
        @Override
        public final Rect getPageRect() {
            // Bounds come from the container's last layout, in this layout's coordinates, and are
            // all zero before the first layout.
            Rect rect = new Rect();
            rect.left = editorContainer.getLeft();
            rect.top = editorContainer.getTop();
            rect.right = editorContainer.getRight();
            rect.bottom = editorContainer.getBottom();

            return rect;
        }

        @Override
        public final boolean isTextEditable() {
            // Answers with isTabletLayout as last read through LayoutCompat.isRtl.
            return isTabletLayout;
        }

        @Override
        public final int getPageCount() {
            // Answers with the current orientation field.
            return orientation;
        }
    }

    /**
     * Takes the editor pane's callbacks and relays them to the thumbnail pane or to the
     * overridable hooks of this layout.
     */
    final class EditorPaneHandler implements HslEditorPane.EditorPaneListener {
        private EditorPaneHandler() {
        }

        @Override
        public final void onEditBegin() {
            if (thumbnailPane != null) {
                thumbnailPane.invalidateThumbnails();
            }
        }

        @Override
        public final void onEditEnd() {
            if (thumbnailPane != null) {
                thumbnailPane.showThumbnails();
            }
        }

        /**
         * Records which pane has focus when scrolling starts, so that onLayoutChanged can restore
         * it.
         */
        @Override
        public final void onScrollStart() {
            updateFocusStyle();
        }

        @Override
        public final Rect getVisibleRect() {
            Rect rect = new Rect();
            rect.left = editorContainer.getLeft();
            rect.top = editorContainer.getTop();
            rect.right = editorContainer.getRight();
            rect.bottom = editorContainer.getBottom();

            return rect;
        }

        @Override
        public final void onScrollEnd() {
            // Relays to the onPaneClosed hook, which is empty in this base.
            onPaneClosed();
        }

        @Override
        public final void onZoomChanged() {
            hideThumbnailButtons();
        }

        // 기록된 focusedViewStyle에 따라 해당 pane에 포커스를 되돌린다.
        @Override
        public final void onLayoutChanged() {
            // Posted so it runs after the current callback returns. Style 1 releases the editor if
            // it lacks focus, 3 calls onEditorFocusChange, 10 updates the thumbnail layout when
            // the strip is not scrollable, and 30 enters presentation when the editor is not
            // editing; other values do nothing.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    switch (focusedViewStyle) {
                        case 1:
                            if (editorPane != null && !editorPane.hasFocus()) {
                                editorPane.release();
                            }
                            break;
                        case 3:
                            onEditorFocusChange();
                            break;
                        case 10:
                            if (thumbnailPane != null && !thumbnailPane.isScrollable()) {
                                thumbnailPane.updateLayout();
                            }
                            break;
                        case 30:
                            if (editorPane != null && !editorPane.isEditing()) {
                                editorPane.enterPresentation();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public final boolean canEdit() {
            // Answers with isEditorLocked, which is false in this base.
            return isEditorLocked();
        }

        @Override
        public final void onModeChanged(boolean isNotesVisible) {
            // Passes the notes flag on to setNoteTextViewFocus, which subclasses may override.
            setNoteTextViewFocus(isNotesVisible);
        }

        /**
         * Only an outline editor pane enables text editing here; other pane types are left as
         * they are.
         */
        @Override
        public final void onPageSelected(int pageIndex) {
            if (editorPane instanceof HslOutlineEditorPaneImpl) {
                HslOutlineEditorPaneImpl outline = (HslOutlineEditorPaneImpl)editorPane;

                if (outline != null) {
                    outline.enableEditText();
                }
            }
        }
    }
}
