/*
 * Builds a vertical panel that wraps an UndoRedoList inside a VertScrollPanel and forwards nearly
 * every call to that inner list, which holds the items, selection, data source and listeners. The
 * inner list takes its command, updater and owner draw from this outer control; it draws with the
 * owner draw when one is set and otherwise with the skin. It reports actions to the control
 * listener with the outer control as the source. The constructor must create the scroll panel and
 * list before setDefaultValues, which sizes both from the skin.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

public class UndoRedoCtrl extends Linear implements IControl {

	private ISkin skin = null;
	private Check previewCheck = null;
	private Button cancelButton = null;
	private VertScrollPanel scroll = null;
	private UndoRedoList list = null;

	public UndoRedoCtrl(Context context, ISkin skin) {
		super(context, skin);
		this.skin = skin;
		// The list gets this control as parent so that it can ask it for the command, updater and
		// owner draw.
		list = new UndoRedoList(context, skin, this);
		scroll = new VertScrollPanel(context, skin);
		scroll.add(list);
		this.setVert(true);
		this.attachControl(scroll);
		// Must follow the creation of scroll and list, which it sizes; initLayoutParams then
		// copies the width and height set here.
		setDefaultValues();
		initLayoutParams();
		invalidateView();
	}

	public ChildElements getChildElements() {
		return list.getChildElements();
	}

	public void setChildElements(ChildElements childElements) {
		list.setChildElements(childElements);
	}

	public void createChildElements() {
		list.createChildElements();
	}

	public void resetChildElements() {
		list.resetChildElements();
	}

	/**
	 * Releases each child before super.destroy and clears the fields; getItemCount returns 0
	 * afterwards because it checks for a null list.
	 */
	public void destroy() {
		if (skin != null) {
			skin = null;
		}
		if (previewCheck != null) {
			previewCheck.destroy();
			previewCheck = null;
		}
		if (cancelButton != null) {
			cancelButton.destroy();
			cancelButton = null;
		}
		if (list != null) {
			list.destroy();
			list = null;
		}
		if (scroll != null) {
			scroll.destroy();
			scroll = null;
		}
		super.destroy();
	}

	/**
	 * Builds a pooled Rect from the selected item's view bounds, scrolls to it, and returns the
	 * Rect to the pool. If the item has no view, it returns early before any Rect is taken.
	 */
	public void setScrollPosition(boolean isScrooth) {
		Label cur = this.findItemByIndex(getSelectedIndex());

		View curview = ControlUtil.toView(cur);
		if (curview == null) {
			return;
		}

		Rect rect = RectObjectPool.getRect(curview.getLeft(), curview.getTop(), curview.getRight(),
				curview.getBottom());

		ScrollManager.setScrollPositionByDirection(cur, rect, true, isScrooth);
		RectObjectPool.releaseRect(rect);
	}
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	public void setSelectedIndex(int selectedIndex) {
		list.setSelectedIndex(selectedIndex);
	}

	public void setUnselectIndex(int index) {
		list.setUnselectIndex(index);
	}

	public void setUnselectAll() {
		list.setUnselectAll();
	}

	public void setColNum(int colNum) {
		list.setColNum(colNum);
	}

	public void setStyle(List.Style style) {
		list.setStyle(style);
	}

	public DataSource getDataSource() {
		return list.getDataSource();
	}

	public void setDataSource(DataSource datasource) {
		list.setDataSource(datasource);
	}

	public IControlListener getControlListener() {
		return list.getControlListener();
	}

	public void setControlListener(IControlListener listener) {
		list.setControlListener(listener);
	}

	public IFrameListener getFrameListener() {
		return list.getFrameListener();
	}

	public void setFrameListener(IFrameListener listener) {
		list.setFrameListener(listener);
	}

	public void addItem(Label item) {
		list.addItem(item);
	}

	protected void addItem(int index, Label item) {
		list.addItem(index, item);
	}

	public int findItemIndex(String id) {
		return list.findItemIndex(id);
	}

	public void removeItemAll() {
		list.removeItemAll();
	}

	public void removeItemByIndex(int index) {
		list.removeItemByIndex(index);
	}

	public void removeItemById(int id) {
		list.removeItemById(id);
	}

	public int getItemCount() {
		// Returns 0 once destroy has cleared the list.
		return list != null ? list.getCount() : 0;
	}

	/**
	 * Both dimensions are WRAP_CONTENT with no padding; the scroll panel's minimum width and
	 * height and the list's minimum width come from the skin.
	 */
	private void setDefaultValues() {
		this.setControlWidth(LayoutParams.WRAP_CONTENT);
		this.setControlHeight(LayoutParams.WRAP_CONTENT);
		this.setControlPadding(0, 0, 0, 0);
		this.setVisibility(View.VISIBLE);
		scroll.setMinimumWidth(skin.getUndoRedoCtrlWidth());
		scroll.setHeight(skin.getUndoRedoCtrlHeight());
		this.list.setMinimumWidth(skin.getUndoRedoCtrlWidth());
	}

	/**
	 * Copies the control width and height set in setDefaultValues into fresh default layout
	 * params.
	 */
	private void initLayoutParams() {
		this.setLayoutParams(this.generateDefaultLayoutParams());
		this.getLayoutParams().width = this.getControlWidth();
		this.getLayoutParams().height = this.getControlHeight();
	}

	public Label findItemByIndex(int selectedIndex) {
		return null;
	}

	@Override
	public void changeResource() {

	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	/**
	 * Single-select list whose drawing, command and updater come from the enclosing UndoRedoCtrl.
	 */
	class UndoRedoList extends List {
		UndoRedoCtrl parent = null;

		public UndoRedoList(Context context, ISkin skin, UndoRedoCtrl parent) {
			super(context, skin);
			this.parent = parent;
			this.setSingleSelect(true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// An owner draw, when set, replaces the skin drawing entirely.
			if (getOwnerDraw() != null) {
				getOwnerDraw().paint(this, canvas);
				return;
			}
			UndoRedoCtrl.this.skin.drawUndoRedoList(this, canvas);
		}

		@Override
		public String getCommand() {
			return parent.getCommand();
		}

		@Override
		public IUpdater getUpdater() {
			return parent.getUpdater();
		}

		@Override
		public IOwnerDraw getOwnerDraw() {
			return parent.getOwnerDraw();
		}

		@Override
		protected void doActor() {
			// Does nothing without a listener; otherwise it reports the outer control as the
			// source and then takes keyboard focus.
			if (this.getControlListener() != null) {
				this.getControlListener().doActor(getCommand(), parent);
				this.touchedKeyboardFocus(this, true);
			}
		}

	}
}
