package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslRulerManager;

/**
 * <b>HslPageEditorPaneImpl</b>
 * <p>
 * Edit View Implementation class
 *
 */
public class HslPageEditorPaneImpl extends HslEditorPane {
	private ViewLayoutManager pageViewProvider = null;
	private HslPageEditorViewLayout editorView = null;
	private HslRulerManager rulerManager = null;
	/**
	 * Null until clearSelectionState first runs with a ruler manager. From the layout rules, [0]
	 * is the top ruler (id 13), [1] the side ruler (id 14) and [2] the corner box (id 12).
	 */
	private View[] rulerViews = null;

	private int rulerSize = 0;

	private EditorPaneListener listener = null;

	/**
	 * Creates the pane.
	 * @param context Context object
	 * @param app Instance of HSShow Application
	 * @param pageViewProvider Provider of the page views
	 */
	public HslPageEditorPaneImpl(Context context, HslApp app, ViewLayoutManager pageViewProvider) {
		super(context, app);

		this.pageViewProvider = pageViewProvider;
	}

	/**
	 * Sets up listeners.
	 * @param listener Listener
	 */
	@Override
	public void setListener(EditorPaneListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates the editor view of the given type and lays it out below and beside the rulers.
	 * @param type View type
	 */
	@Override
	public final void setCursorType(int type) {
		// Needs a non-null pageViewProvider whose view for this type is an
		// HslPageEditorViewLayout; any other view fails the cast.
		editorView = (HslPageEditorViewLayout) pageViewProvider.getView(type);
		editorView.setListener(new EditorViewListener());
		setBackgroundColor(ViewDefaults.DEFAULT_GRAY);
		editorView.setId(11);

		// Must come after editorView is assigned, because clearSelectionState reads its scale,
		// slide size and offset. Without a ruler manager no rulers are laid out.
		if (rulerManager != null)
			clearSelectionState();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Ids 13 and 14 belong to the top and side rulers set in clearSelectionState. These rules
		// place the editor below the top ruler and beside the side ruler, so the ids here and
		// there must match.
		params.addRule(RelativeLayout.BELOW, 13);
		params.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.RIGHT_OF), 14);
		editorView.setLayoutParams(params);

		addView(editorView);
	}

	/**
	 * Removes all child views.
	 */
	@Override
	public final void deselectAll() {
		// This also removes the rulers. The editorView and rulerViews fields are kept, so the
		// delegating methods still reach the view and clearSelectionState can add the same rulers
		// again.
		removeAllViews();
	}

	/**
	 * Removes the ruler views.
	 */
	@Override
	public final void commitEdit() {
		// rulerViews is null until clearSelectionState has run with a ruler manager. The array is
		// kept after removal so the views can be reused.
		if (rulerViews == null)
			return;

		for (int i = 0; i < rulerViews.length; i++)
			removeView(rulerViews[i]);
	}

	/**
	 * Updates the editor view layout.
	 */
	@Override
	public final void undoLastAction() {
		if (editorView != null)
			editorView.updateLayout();
	}

	/**
	 * Closes the editor view layout.
	 */
	@Override
	public final void redoLastAction() {
		if (editorView != null)
			editorView.closeLayout();
	}

	/**
	 * Resets the layout toast of the editor view.
	 */
	@Override
	public final void resetZoom() {
		if (editorView != null)
			editorView.resetLayoutToast();
	}

	/**
	 * Recycles the surface of the editor view.
	 */
	@Override
	public final void refresh() {
		if (editorView != null)
			editorView.recycleSurface();
	}

	/**
	 * Requests focus for the editor view.
	 */
	@Override
	public final void release() {
		if (editorView != null)
			editorView.requestFocus();
	}

	/**
	 * Returns whether the text editor has focus.
	 * @return TRUE if it has focus, FALSE if not
	 */
	@Override
	public final boolean isEditing() {
		return editorView != null ? editorView.hasTextEditorFocus() : false;
	}

	/**
	 * Requests focus for the text editor.
	 */
	@Override
	public final void enterPresentation() {
		if (editorView != null)
			editorView.requestFocusTextEditor();
	}

	/**
	 * Resumes the render thread.
	 */
	@Override
	public final void pauseEditing() {
		if (editorView != null)
			editorView.resumeRenderThread();
	}

	/**
	 * Suspends the render thread.
	 */
	@Override
	public final void resumeEditing() {
		if (editorView != null)
			editorView.suspendRenderThread();
	}

	/**
	 * Clears the render thread.
	 */
	@Override
	public final void saveState() {
		if (editorView != null)
			editorView.clearRenderThread();
	}

	/**
	 * Resets the media screen.
	 */
	@Override
	public final void restoreState() {
		if (editorView != null)
			editorView.resetMediaScreen();
	}

	/**
	 * Sets slide index for the pane.
	 * @param index Slide index
	 */
	@Override
	public void setWorkPageIndex(int index) {
		if (editorView != null)
			editorView.setWorkPageIndex(index);
	}

	/**
	 * Sets the visibility of the edit view.
	 * @param property Visibility
	 */
	@Override
	public void setEditViewVisibilty(int property) {
		if (editorView != null)
			editorView.setEditViewVisibilty(property);
	}

	/**
	 * Starts a resize animation from the current size to the size reduced by the given span.
	 * @param start Start point of the span
	 * @param end End point of the span
	 */
	@Override
	public final void setSelectionBounds(Int2 start, Int2 end) {
		if (editorView == null) {
			return;
		}

		// The width and height shrink by the span between start and end. For example, an 800x600
		// view with start (100,50) and end (300,150) animates to 600x500. If end lies before
		// start, the target grows instead.
		Int2 from = new Int2(editorView.getWidth(), editorView.getHeight());
		Int2 to = new Int2(editorView.getWidth(), editorView.getHeight());

		to.x -= end.x - start.x;
		to.y -= end.y - start.y;

		editorView.startResizeAnimation(from, to);
	}

	/**
	 * Moves the offset of the resize animation.
	 * @param scale Offset step
	 */
	@Override
	public final void setScale(float scale) {
		// The same value is used for both the x and y offset.
		if (editorView != null)
			editorView.moveOffsetResizeAnimation(new PointF(scale, scale));
	}

	/**
	 * Stops the resize animation.
	 */
	@Override
	public final void showRuler() {
		if (editorView != null) {
			editorView.stopResizeAnimation();
		}
	}

	/**
	 * Saves the scale of the editor view.
	 */
	@Override
	public final void hideRuler() {
		if (editorView != null) {
			editorView.saveScale();
		}
	}

	/**
	 * Restores the scale of the editor view.
	 */
	@Override
	public final void showGrid() {
		if (editorView != null) {
			editorView.restoreScale();
		}
	}

	/**
	 * Notifies the editor view that the keyboard is shown.
	 */
	@Override
	public final void hideGrid() {
		if (editorView != null) {
			editorView.onNotifyShowKeyboard();
		}
	}

	/**
	 * Pauses media playback.
	 * @return Result of the editor view, FALSE if there is none
	 */
	@Override
	public final boolean isGridVisible() {
		return editorView != null ? editorView.pauseMedia() : false;
	}

	/**
	 * Starts progress display on the editor view and the ruler.
	 * @param index Progress type
	 */
	@Override
	public final void setSlideFocus(int index) {
		if (editorView != null) {
			editorView.startProgressing(index);
		}

		if (rulerManager != null)
			rulerManager.startProgressing();
	}

	/**
	 * Ends progress display on the editor view and the ruler.
	 * @return Result of the editor view, FALSE if there is none
	 */
	@Override
	public final boolean isRulerVisible() {
		boolean success = false;

		if (editorView != null) {
			success = editorView.endProgressing();
		}

		if (rulerManager != null)
			rulerManager.endProgressing();

		return success;
	}

	/**
	 * Sets live preview of the slide.
	 * @param live Live Preview
	 */
	@Override
	public void setLivePreview(boolean live) {
		if (editorView != null) {
			editorView.setLivePreview(live);
		}
	}

	/**
	 * Invalidates the editor view.
	 * @param readOnly Passed on to the editor view
	 */
	@Override
	public final void setEditable(boolean readOnly) {
		// Passes an all-zero rectangle together with the flag.
		if (editorView != null)
			editorView.invalidateRect(0, 0, 0, 0, readOnly);
	}

	/**
	 * Pops up the text context menu.
	 */
	@Override
	public final void showNotes() {
		if (editorView != null) {
			editorView.popupTextContextMenu();
		}
	}

	/**
	 * Hides the soft keyboard.
	 * @return Result of the editor view, FALSE if there is none
	 */
	@Override
	public final boolean hasNotes() {
		return editorView != null ? editorView.hideSoftKeyboard() : false;
	}

	/**
	 * Closes the comment view.
	 */
	@Override
	public final void hideNotes() {
		if (editorView != null)
			editorView.closeCommentView();
	}

	/**
	 * Sets free draw mode.
	 * @param mode Free draw mode
	 */
	@Override
	public void setFreeDrawMode(int mode) {
		if (editorView != null) {
			editorView.setFreeDrawMode(mode);
		}
	}

	/**
	 * Returns the free draw mode.
	 * @return Free draw mode, 0 if there is no editor view
	 */
	@Override
	public int getFreeDrawMode() {
		return editorView != null ? editorView.getFreeDrawMode() : 0;
	}

	/**
	 * Changes the page in the given direction.
	 * @param visibility Direction
	 */
	@Override
	public final void setToolbarVisible(boolean visibility) {
		if (editorView != null) {
			editorView.changePage(visibility);
		}
	}

	/**
	 * Changes the page shown in the editor view.
	 * @param index Page index
	 * @param hasFocus Passed on to the editor view
	 * @param hasEditText Not used
	 */
	@Override
	public final void moveSelection(int index, boolean hasFocus, boolean hasEditText) {
		if (editorView != null) {
			editorView.changePage(index, hasFocus, false);
		}
	}

	/**
	 * Returns whether the page can be changed in the given direction.
	 * @param direction Direction
	 */
	@Override
	public final boolean handleBackKey(boolean direction) {
		return editorView != null ? editorView.canChangePage(direction) : false;
	}

	/**
	 * Unselects all objects.
	 */
	@Override
	public final void showThumbnails() {
		if (editorView != null) {
			editorView.unSelectAll();
		}
	}

	/**
	 * Adds a free draw shape ID.
	 * @param shapeID Shape ID
	 */
	@Override
	public final void setDisplayMode(int shapeID) {
		if (editorView != null) {
			editorView.addFreeDrawShapeID(shapeID);
		}
	}

	/**
	 * Returns the total number of free draw shapes.
	 * @return Number of shapes
	 */
	@Override
	public int getFreeDrawAllShapeCount() {
		return editorView != null ? editorView.getFreeDrawAllShapeCount() : 0;
	}

	/**
	 * Returns the number of free draw shapes.
	 * @param index Index
	 * @return Number of shapes
	 */
	@Override
	public final int getSlideCount(int index) {
		return editorView != null ? editorView.getFreeDrawShapeCount(index) : 0;
	}

	/**
	 * Returns the number of pages with free draw shapes.
	 * @return Number of pages
	 */
	@Override
	public int getFreeDrawPageCount() {
		return editorView != null ? editorView.getFreeDrawPageCount() : 0;
	}

	/**
	 * Returns free draw shape ID.
	 * @param index Index
	 * @param pageIndex Shape index
	 * @return Free draw shape ID
	 */
	@Override
	public final int hitTestIndex(int index, int pageIndex) {
		return editorView != null ? editorView.getFreeDrawShapeID(index, pageIndex) : 0;
	}

	/**
	 * Returns page index on which free draw shape was performed.
	 * @param index Index
	 * @return Page index
	 */
	@Override
	public final int getPageSize(int index) {
		return editorView != null ? editorView.getFreeDrawPageIndex(index) : 0;
	}

	/**
	 * Resets the free draw data.
	 */
	@Override
	public final void hideThumbnails() {
		if (editorView != null)
			editorView.resetFreeDrawData();
	}

	/**
	 * Returns the number of free draw undo steps.
	 * @return Number of steps
	 */
	@Override
	public int getFreeDrawUndoCount() {
		return editorView != null ? editorView.getFreeDrawUndoCount() : 0;
	}

	/**
	 * Returns the number of free draw redo steps.
	 * @return Number of steps
	 */
	@Override
	public int getFreeDrawRedoCount() {
		return editorView != null ? editorView.getFreeDrawRedoCount() : 0;
	}

	/**
	 * Resets the free draw redo steps.
	 */
	@Override
	public final void hideToolbar() {
		if (editorView != null)
			editorView.resetFreeDrawRedo();
	}

	/**
	 * Undoes the last free draw step.
	 */
	@Override
	public final void resetFocus() {
		if (editorView != null) {
			editorView.undoFreeDraw();
		}
	}

	/**
	 * Redoes the last free draw step.
	 */
	@Override
	public final void clearEditing() {
		if (editorView != null)
			editorView.redoFreeDraw();
	}

	/**
	 * Sets property for handwriting recognition.
	 * @param type Type information
	 * @param threshold Threshold
	 */
	@Override
	public void setRecognizeProperty(int type, float threshold) {
		if (editorView != null)
			editorView.setRecognizeProperty(type, threshold);
	}

	/**
	 * Flushes the input method.
	 */
	@Override
	public final void startEditing() {
		if (editorView != null)
			editorView.flushInputMethod();
	}

	/**
	 * Recycles the bitmaps of the editor view.
	 */
	@Override
	public final void stopEditing() {
		if (editorView != null)
			editorView.onRecycleBitmap();
	}

	/**
	 * Resets the page of the editor view.
	 */
	@Override
	public final void updateView() {
		if (editorView != null)
			editorView.initResetPage();
	}

	/**
	 * Hides the media controller.
	 */
	@Override
	public final void refreshLayout() {
		if (editorView != null)
			editorView.hideMediaController();
	}

	/**
	 * Shows the media controller.
	 */
	@Override
	public final void showRulerGuides() {
		if (editorView != null)
			editorView.showMediaController();
	}

	/**
	 * Creates the page cache of the editor view.
	 * @param page Slide index
	 * @return Result of the editor view, null if there is none
	 */
	@Override
	public final String getPageTitle(int page) {
		return editorView != null ? editorView.createEditorViewPageCache(page) : null;
	}

	/**
	 * Restores the soft input.
	 */
	@Override
	public final void hideRulerGuides() {
		if (editorView != null)
			editorView.restoreSoftInput();
	}

	/**
	 * Sets whether the page scale toast is shown.
	 * @param locked true to show it
	 */
	@Override
	public final void setLocked(boolean locked) {
		if (editorView != null)
			editorView.isShowPageScaleToast(locked);
	}

	/**
	 * Returns the style of the focused view.
	 * @return 1 if the editor view has focus, 30 if the text editor has focus, 0 otherwise
	 */
	@Override
	public int getFocusedViewStyle() {
		if (editorView != null) {
			// Focus on the editor view is checked first, so it returns 1 even when the text editor
			// also reports focus.
			if (editorView.hasFocus())
				return 1;
			else if (editorView.hasTextEditorFocus())
				return 30;
		}

		return 0;
	}

	/**
	 * Sets the listener for context menu events.
	 */
	@Override
	public void setOnEditorViewContextMenuListener(HslPageEditorViewLayout.ContextMenuListener listener) {
		if(editorView != null)
		{
			editorView.setOnContextMenuListener(listener);
		}
	}

	/**
	 * Sets the listener for tracking tooltip events.
	 */
	@Override
	public void setOnEditorViewTrackingToolTipListner(HslPageEditorViewLayout.TrackingToolTipListener listener)
	{
        if(editorView != null)
        {
			editorView.setOnTrackingToolTipListner(listener);
        }
	}

	/**
	 * Sets the listener for hovering tooltip events.
	 */
	@Override
	public void setOnEditorViewHoveringToolTipListner(HslPageEditorViewLayout.HoveringToolTipListener listener)
	{
        if(editorView != null)
        {
			editorView.setOnHoveringToolTipListner(listener);
        }
	}

	/**
	 * Forwards a right-button press to the editor view.
	 */
	@Override
	public final boolean onTouchAt(int x, float y, float width) {
		return editorView != null ? editorView.onRButtonDown(x, y, width) : false;
	}

	/**
	 * Forwards a mouse scroll event to the editor view.
	 */
	@Override
	public final boolean handleMouseScroll(MotionEvent event) {
		return editorView != null ? editorView.onMouseScroll(event) : false;
	}

	/**
	 * Forwards a mouse hover move to the editor view.
	 */
	@Override
	public final boolean handleDragEvent(MotionEvent event, float x, float y) {
		return editorView != null ? editorView.onMouseHoverMove(event, x, y) : false;
	}

	/**
	 * Sets the ruler manager.
	 * @param manager <code>HslRulerManager</code>
	 */
	@Override
	public void setRulerManager(HslRulerManager manager) {
		rulerManager = manager;
	}

	/**
	 * Shows or hides the ruler.
	 * @param visibility Ruler Visibility
	 */
	@Override
	public void setVisibleRuler(boolean visibility) {
		// This is ignored while no ruler manager is set. GONE rather than INVISIBLE also frees the
		// ruler's space in the layout.
		if (rulerManager == null)
			return;

		if (visibility)
			rulerManager.setVisibility(VISIBLE);
		else
			rulerManager.setVisibility(GONE);
	}

	@Override
	public final void activate() {
	}


	/**
	 * Adds the ruler views to the pane and lays them out.
	 */
	@Override
	public final void clearSelectionState() {
		if (rulerManager == null)
			return;

		// The rulers are fetched only once. The new array is replaced at once by getRuler's
		// result, which must hold at least three views. A manager set later does not replace views
		// already cached.
		if (rulerViews == null) {
			rulerViews = new View[3];
			rulerViews = rulerManager.getRuler();
		}

		rulerViews[0].setId(13);
		rulerViews[1].setId(14);
		rulerViews[2].setId(12);
		// The rulers are 21 dp thick plus a 3 dp margin. If dpToPx gives 42 and 6, the top ruler
		// is 48 px tall and the side ruler 48 px wide. The 42x42 corner box with 6 px margins at
		// its end and bottom then spans the same 48 px.
		rulerSize = AndroidUtils.dpToPx(getContext(), 21);

		RelativeLayout.LayoutParams layoutParams = null;
		int density = AndroidUtils.dpToPx(getContext(), 3);

		// A view that still has a parent cannot be added again (addView throws
		// IllegalStateException), so it is detached first. This lets the method run repeatedly
		// with the same cached views.
		if (rulerViews[2].getParent() instanceof ViewGroup)
			((ViewGroup) rulerViews[2].getParent()).removeView(rulerViews[2]);

		addView(rulerViews[2]);

		layoutParams = new RelativeLayout.LayoutParams(rulerSize, rulerSize);
		layoutParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), getId());
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, getId());
		LayoutCompat.setMarginsRelative(layoutParams, 0, 0, density, density);

		rulerViews[2].setLayoutParams(layoutParams);

		if (rulerViews[0].getParent() instanceof ViewGroup)
			((ViewGroup) rulerViews[0].getParent()).removeView(rulerViews[0]);
		addView(rulerViews[0]);

		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rulerSize + density);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, getId());
		// The top ruler starts right of the corner box (id 12). The side ruler below starts under
		// the top ruler (id 13).
		layoutParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.RIGHT_OF), 12);

		rulerViews[0].setLayoutParams(layoutParams);

		if (rulerViews[1].getParent() instanceof ViewGroup)
			((ViewGroup) rulerViews[1].getParent()).removeView(rulerViews[1]);

		addView(rulerViews[1]);
		layoutParams = new LayoutParams(rulerSize + density, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, 13);
		layoutParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), getId());

		rulerViews[1].setLayoutParams(layoutParams);

		// Requires an editor view; setCursorType calls this only after assigning it.
		rulerManager.setScale(editorView.getScale(), editorView.getCmToRender(), editorView.getSlideSize(),
				editorView.getSlideOffset(true));
	}

	/**
	 * Forwards a menu key press to the editor view.
	 */
	@Override
	public final void resetSelection() {
		if (editorView != null)
			editorView.onMenuPressed();
	}

	/**
	 * Sets whether the text context menu pops up.
	 */
	@Override
	public void setPopupTextContextMenu(boolean property) {
		if (editorView != null)
			editorView.setPopupTextContextMenu(property);
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// Accessibility click actions on the pane are refused; every other action goes to the
		// default handling.
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			return false;
		}
		return super.performAccessibilityAction(action, arguments);
	}

	final class EditorViewListener implements HslPageEditorViewLayout.EditorListener {
		@Override
		public final void notifyPageChanged() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onEditBegin();
		}

		@Override
		public final void onDrawRequested() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onEditEnd();
		}

		@Override
		public final void onClear() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onEditEnd();
		}

		@Override
		public final void clearSelection() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onEditBegin();
		}

		@Override
		public final void onRectChanged(int type, int top, int rectLeft, int rectTop) {
			// The ruler gets a new editor size only when the first value differs from the third
			// and the second from the fourth. For example, (800, 600, 800, 500) is ignored.
			if (rectLeft == type || rectTop == top)
				return;

			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.setEditorViewSize(type, top);
		}

		@Override
		public final void onScaleChanged(float type) {
			if (HslPageEditorPaneImpl.this.rulerManager != null) {
				HslPageEditorPaneImpl.this.rulerManager.updateScale(type);
				// The scale is applied before the slide size and offset, so the update uses the
				// new scale.
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
			}
		}

		@Override
		public final void onZoomChanged(float type) {
			if (HslPageEditorPaneImpl.this.rulerManager != null) {
				HslPageEditorPaneImpl.this.rulerManager.updateScale(type);
				HslPageEditorPaneImpl.this.rulerManager.onScaleEnd();
			}
		}

		@Override
		public final void hideSelection() {
			if (HslPageEditorPaneImpl.this.rulerManager != null) {
				// Here the ruler is updated before onScaleBegin, the reverse of the order in
				// onZoomChanged.
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
				HslPageEditorPaneImpl.this.rulerManager.onScaleBegin();
			}
		}

		@Override
		public final void onMatrixChanged(Matrix type, Matrix rectTop) {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.onScaleMatrix(type, rectTop);
		}

		@Override
		public final void onScrollTo(int x, int y) {
			if (HslPageEditorPaneImpl.this.rulerManager != null) {
				HslPageEditorPaneImpl.this.rulerManager.doScroll(x, y);
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
			}
		}

		@Override
		public final void onCaretUpdated() {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
		}

		@Override
		public final void onDragStart() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onScrollStart();
		}

		@Override
		public final void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
			// Only real layout changes resize the ruler. The size is the span of the bounds: left
			// 10 and right 810 give a width of 800.
			if (!changed || HslPageEditorPaneImpl.this.rulerManager == null) {
				return;
			}

			HslPageEditorPaneImpl.this.rulerManager.setEditorViewSize(right - left, bottom - top);
		}

		@Override
		public final void onOffsetChanged(int i, int offset) {
			// Only a first argument of 1 updates the ruler; the int offset is passed on as the
			// scale.
			if (HslPageEditorPaneImpl.this.rulerManager != null && i == 1) {
				HslPageEditorPaneImpl.this.rulerManager.updateScale(offset);
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
			}
		}

		@Override
		public final void onPageSelected(int page) {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.invalidateRuler(page);
		}

		@Override
		public final void onEditModeChanged(boolean type) {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.setTextDirection(type);
		}

		@Override
		public final void onCaretPositioned(int startIndex, int type, boolean paragraphtype) {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.setIndentPos(startIndex, type, paragraphtype);
		}

		@Override
		public final void onPageChanged(int page) {
			if (HslPageEditorPaneImpl.this.rulerManager != null)
				HslPageEditorPaneImpl.this.rulerManager.setUserTabType(page);
		}

		@Override
		public final Rect getPageRect(int width) {
			// Unlike the other callbacks, this one has no null check, so it requires a ruler
			// manager to be set.
			return HslPageEditorPaneImpl.this.rulerManager.getRect(width);
		}

		@Override
		public final Rect getVisibleRect() {
			// Without a listener an empty rectangle is returned rather than null.
			return HslPageEditorPaneImpl.this.listener != null ? HslPageEditorPaneImpl.this.listener.getVisibleRect() : new Rect(0, 0, 0, 0);
		}

		@Override
		public final void onAnimationStart2() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onScrollEnd();
		}

		@Override
		public final void onDetach() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onZoomChanged();
		}

		@Override
		public final void onConfigurationDone() {
			if (HslPageEditorPaneImpl.this.listener != null)
				HslPageEditorPaneImpl.this.listener.onLayoutChanged();
		}

		@Override
		public final boolean isEditingEnabled() {
			// Without a listener, editing is reported as not enabled.
			return HslPageEditorPaneImpl.this.listener != null ? HslPageEditorPaneImpl.this.listener.canEdit() : false;
		}

		@Override
		public final void onEnabledChanged(boolean enable) {
			if (HslPageEditorPaneImpl.this.rulerManager != null) {
				HslPageEditorPaneImpl.this.rulerManager.update(editorView.getSlideSize(),
						editorView.getSlideOffset(true));
			}

			// The app may be null; the ruler update above does not depend on it.
			if (HslPageEditorPaneImpl.this.app != null) {
				HslPageEditorPaneImpl.this.app.onTextEditorEnabled(enable);
			}
		}

		@Override
		public final  void onFocusChanged2(boolean focusType) {
			if (HslPageEditorPaneImpl.this.listener != null) {
				// Always passes true; focusType is not forwarded.
				HslPageEditorPaneImpl.this.listener.onModeChanged(true);
			}
		}
	}
}
