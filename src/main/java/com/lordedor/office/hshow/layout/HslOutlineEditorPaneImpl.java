package com.lordedor.office.hshow.layout;

import android.app.FragmentManager;
import android.content.Context;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;

/**
 * <b>HslOutlineEditorPaneImpl</b>
 * <p>
 * Slide Outline Implementation class
 *
 */
public class HslOutlineEditorPaneImpl extends HslEditorPane {
	/**
	 * Kept only until activate(), which sets it back to null.
	 */
	private FragmentManager fragmentManager = null;
	private ViewLayoutManager pageViewProvider = null;

	private HslSlidePageOutlineView outlineView = null;

	private EditorPaneListener listener = null;

	private int pageIndex = 0;

	/**
	 * Creates the pane.
	 * @param context Context object
	 * @param app Instance of HSShow Application
	 * @param fragmentManager FragmentManager
	 * @param pageViewProvider Provider of the page views
	 */
	public HslOutlineEditorPaneImpl(Context context, HslApp app, FragmentManager fragmentManager, ViewLayoutManager pageViewProvider) {
		super(context, app);

		this.fragmentManager = fragmentManager;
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
	 * No-op in the outline pane.
	 * @param type Type
	 */
	@Override
	public final void setCursorType(int type) {

	}

	/**
	 * Drops the references to the fragment manager and the page view provider.
	 */
	@Override
	public final void activate() {
		// After this call the pane holds neither reference; nothing in this class reads them, so
		// dropping them only lets them be collected.
		fragmentManager = null;
		pageViewProvider = null;
	}

	/**
	 * Enables text editing and notifies the listener.
	 */
	@Override
	public final void release() {
		app.setEditText(true);
		// The listener is optional; without one only the edit-text flag is set.
		if (listener != null) {
			listener.onPageSelected(9);
		}
	}

	/**
	 * Sets editing mode to enabled.
	 */
	public final void enableEditText() {
		app.setEditText(true);
	}

	/**
	 * Changes the page shown in the outline view.
	 * @param index Page index
	 * @param hasFocus Passed on to the outline view
	 * @param hasEditText Not used
	 */
	@Override
	public final void moveSelection(int index, boolean hasFocus, boolean hasEditText) {
		// Does nothing while there is no outline view. The third argument is always false, so
		// hasEditText never reaches the view.
		if (outlineView != null) {
			outlineView.changePage(index, hasFocus, false);
		}
	}

	/**
	 * Sets the listener for context menu events of the outline view.
	 * @param listener OnContextMenuListener Object
	 */
	@Override
	public void setOnOutlineViewContextMenuListener(HslSlidePageOutlineView.OnContextMenuListener listener)
	{
		if(outlineView != null)
		{
			outlineView.setOnContextMenuListener(listener);
		}
	}
}
