package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;

/**
 * <b>HslThumbnailPane</b>
 * <p>
 * Thumbnail pane class
 *
 */
public abstract class HslThumbnailPane extends RelativeLayout {
	/**
	 * Set once in the constructor and left to subclasses; this base class only stores it.
	 */
	protected HslApp app = null;

	/**
	 * Thumbnail pane API Listener
	 */
	public interface ThumbnailPaneListener {
		/**
		 * Returns number of slide pages.
		 * @return Number of slides
		 */
		public int getPageCount();

		/**
		 * Returns the page rectangle.
		 * @return Page rectangle
		 */
		public Rect getPageRect();

		/**
		 * Called when the selected slide changed.
		 * @param index Slide index
		 * @param hasFocus true if it has focus
		 */
		public void onPageChanged(int index, boolean hasFocus);

		/**
		 * Returns whether text is editable.
		 * @return TRUE if editable, FALSE if not
		 */
		public boolean isTextEditable();
	}

	/**
	 * Receives context menu requests from thumbnail buttons. This base class ignores the
	 * registered listener, so only subclasses that store it deliver calls.
	 */
	public interface ThumbnailButtonMenuListener {
		public void onContextMenu(int xType, float x, float y, int workIndex, boolean type, boolean group);
	}

	/**
	 * Creates the pane.
	 * @param context Context object
	 * @param app Instance of HSShow Application
	 */
	public HslThumbnailPane(Context context, HslApp app) {
		super(context);

		this.app = app;
	}

	/**
	 * Releases the pane.
	 */
	public void release() {
	}

	/**
	 * Stops pending notifications of the pane. Nothing to stop unless overridden.
	 */
	public void removeNotifications() {
	}

	/**
	 * Sets up current page.
	 * @param index Slide index
	 */
	public void setCurrentPage(int index) {

	}

	/**
	 * Sets the editor text.
	 * @param text Text
	 */
	public void setEditorText(String text) {
	}

	/**
	 * Sets whether the pane is editable.
	 * @param readOnly Read-only mode
	 */
	public void setEditable(boolean readOnly) {
	}

	/**
	 * Handles a motion event.
	 * @param event <code>MotionEvent</code> Object
	 */
	public boolean handleMotionEvent(MotionEvent event) {
		// The base pane consumes no events. Returning false leaves handling to others unless a
		// subclass overrides this.
		return false;
	}

	/**
	 * Handles a hover move.
	 * @param event <code>MotionEvent</code> Object
	 * @param x X-coordinate
	 * @param y Y-coordinate
	 */
	public boolean handleHoverMove(MotionEvent event, float x, float y) {
		return false;
	}

	/**
	 * Clears the selection.
	 */
	public void clearSelection() {
	}

	/**
	 * Sets the tab index.
	 * @param index Tab index
	 */
	public void setTabIndex(int index) {
	}

	/**
	 * Sets the activation status of text edit.
	 * @param enable Enable mode
	 */
	public void setTextEnabled(boolean enable) {
	}

	/**
	 * Clears thumbnail view.
	 */
	public void clearThumbnails() {
	}

	/**
	 * Sets number of thumbnail views.
	 * @param size Object size
	 */
	public void setThumbnailCount(int size) {
	}

	/**
	 * Returns whether the pane is scrollable.
	 * @return TRUE if scrollable, FALSE if not
	 */
	public boolean isScrollable() {
		// The base pane reports itself as not scrollable, not editing and handling nothing.
		// Subclasses override only what they support; every other method here is an empty default.
		return false;
	}
	
	/**
	 * Updates layout.
	 */
	public void updateLayout() {
	}

	/**
	 * Resets pane view.
	 */
	public void resetViews() {
	}

	/**
	 * Recycles thumbnail view images.
	 */
	public void recycleThumbnails() {
	}

	/**
	 * Focuses the thumbnail view on the selected slide.
	 */
	public void focusThumbnails() {
	}

	/**
	 * Shows thumbnail view.
	 */
	public void showThumbnails() {
	}

	/**
	 * Invalidates thumbnail view.
	 */
	public void invalidateThumbnails() {
	}

	/**
	 * Starts rendering.
	 */
	public void startRendering() {
	}

	/**
	 * Stops rendering.
	 */
	public void stopRendering() {
	}

	/**
	 * Returns whether it is in editing mode or not.
	 * @return TRUE if in editing mode, FALSE if not
	 */
	public boolean isEditing() {
		// Subclasses with an editor must override this to report editing.
		return false;
	}

	/**
	 * Sets free draw mode.
	 * @param mode Free draw mode
	 */
	public void setFreeDrawMode(int mode) {

	}

	/**
	 * Sets up listeners.
	 * @param listener <code>ThumbnailPaneListener</code> object
	 */
	public void setListener(ThumbnailPaneListener listener) {
	}

	/**
	 * Sets the listener for thumbnail button context menu events.
	 * @param listener <code>ThumbnailButtonMenuListener</code> object
	 */
	public void setOnThumbnailButtonContextMenuListener(ThumbnailButtonMenuListener listener) {
	}

	/**
	 * Sets the layout of the thumbnail view buttons.
	 * @param left Left
	 * @param top Top
	 * @param right Right
	 */
	public void setThumbnailViewButtonLayout(int left, int top, int right) {
	}

	/**
	 * Sets the index for selected slide.
	 * @param index Slide index
	 */
	public void setWorkPageIndex(int index) {
	}

	/**
	 * Sets padding for selected slide.
	 * @param left Left padding
	 * @param top Top padding
	 * @param right Right padding
	 * @param bottom Bottom padding
	 */
	public void setPaddingView(int left, int top, int right, int bottom) {
	}

	/**
	 * Ignored by the base pane, like the other listener setters.
	 */
	public void setOnThumbnailViewContextMenuListener(HslSlidePageThumbnailView.ThumbnailContextMenuListener listener)
	{
	}


}
