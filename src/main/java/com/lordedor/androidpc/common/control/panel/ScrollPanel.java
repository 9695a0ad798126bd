/*
 * Abstract panel that wraps one inner "main panel" inside a native scrolling view and forwards
 * child management to it. Subclasses supply the native widget and build the main panel lazily in
 * initMainPanel, which insert calls before delegating; setMainPanel clears this panel and makes
 * the main panel its only direct child. Scroll position calls go straight to the native view and
 * do nothing when it is null. A touch-down position in oldEventPos is shared with subclasses: it
 * is set on touch and reset to -1,-1 to mark it invalid. Each instance registers with
 * ScrollManager when built and unregisters on destroy if its native widget exists.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public abstract class ScrollPanel extends Panel{
	protected Panel mainPanel = null;
	private boolean customScroll = false;
	protected boolean enableScroll = true;
	protected boolean autoEnableScroll = true;
	protected Point oldEventPos = new Point();

	public ScrollPanel(Context context, ISkin skin) {
		super(context, skin);

		setControlWidth(-2);
		setControlHeight(-2);

		// Width and height start from the control size just set, so both start with the same
		// value.
		setWidth(getControlWidth());
		setHeight(getControlHeight());
		setControlPadding(0, 0, 0, 0);
		setControlVisible(0);

		ScrollManager.add(this);
	}

	@Override
	public void destroy() {
		if (this.nativeWidget != null) {
			ScrollManager.remove(this);
		}
		super.destroy();

		// With oldEventPos null, the event-position helpers below do nothing and isValidEventPos
		// returns false.
		mainPanel = null;
		oldEventPos = null;
	}

	/**
	 * Falls back to 0 if getNativeWidget returns null.
	 */
	public int getScrollX() {
		View view = this.getNativeWidget();
		if (view == null) return 0;

		return view.getScrollX();
	}

	public void setScrollX(int value) {
		View view = this.getNativeWidget();
		if (view == null) return;

		view.setScrollX(value);
	}

	public int getScrollY() {
		View view = this.getNativeWidget();
		if (view == null) return 0;

		return view.getScrollY();
	}

	public void setScrollY(int value) {
		View view = this.getNativeWidget();
		if (view == null) return;

		view.setScrollY(value);
	}

	public void scrollTo(int x, int y) {
		View view = this.getNativeWidget();
		if (view == null) return;

		view.scrollTo(x, y);
	}

	/**
	 * Only ScrollView and HorizontalScrollView can scroll smoothly; any other native type ignores
	 * the call.
	 */
	public void smoothScrollTo(int x, int y) {
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget instanceof ScrollView){
			((ScrollView)nativeWidget).smoothScrollTo(x, y);
		}
		else if(nativeWidget instanceof HorizontalScrollView){
			((HorizontalScrollView)nativeWidget).smoothScrollTo(x, y);
		}
	}

	@Override
	public List<IControl> getItems() {
		// Item queries report the main panel's children, not this panel's own direct child; before
		// the first insert they return null and 0.
		if (mainPanel == null) return null;

		return mainPanel.getItems();
	}

	@Override
	public int getCount() {
		if (mainPanel == null) return 0;

		return mainPanel.getCount();
	}

	@Override
	public void add(IControl control) {
		if (control == null) return;

		insert(-1, control, control.getControlWidth(), control.getControlHeight());
	}

	@Override
	public void insert(int index, IControl control, int width, int height) {
		// insert is the only path that creates the main panel, so removals and detaches before any
		// insert do nothing.
		initMainPanel();
		if (mainPanel == null) return;

		mainPanel.insert(index, control, width, height);
	}

	@Override
	public void removeAt(int index) {
		if (mainPanel == null) return;

		mainPanel.removeAt(index);
	}

	@Override
	public void removeFromId(int targetId) {
		if (mainPanel == null) return;

		mainPanel.removeFromId(targetId);
	}

	@Override
	public void detachFromId(int targetId) {
		if (mainPanel == null) return;

		mainPanel.detachFromId(targetId);
	}

	@Override
	public void detachAll() {
		if (mainPanel == null) return;

		mainPanel.detachAll();
	}

	@Override
	public void clear() {
		// The reference is dropped after super.clear so the next insert makes initMainPanel build
		// a new main panel.
		super.clear();

		this.mainPanel = null;
	}

	public Panel getMainPanel() {
		return this.mainPanel;
	}

	public void setMainPanel(Panel value) {
		// clear first!
		this.clear();

		this.mainPanel = value;
		// super.insert is used because this.insert would delegate into the main panel itself;
		// value must be non-null, since its size is read here.
		super.insert(-1, this.mainPanel, this.mainPanel.getControlWidth(), this.mainPanel.getControlHeight());
	}

	/**
	 * Implementations must create a main panel when none exists and install it with setMainPanel.
	 */
	protected abstract void initMainPanel();

	protected boolean isCustomScroll() {
		return customScroll;
	}

	public void setCustomScroll(boolean customScroll) {
		this.customScroll = customScroll;
	}

	public boolean isEnableScroll() {
		return enableScroll;
	}

	public void setEnableScroll(boolean enableScroll) {
		this.enableScroll = enableScroll;
	}

	protected boolean isAutoEnableScroll() {
		return autoEnableScroll;
	}

	protected void setEventPos(int x, int y) {
		if (oldEventPos == null) {
			return;
		}
		oldEventPos.setX(x);
		oldEventPos.setY(y);
	}

	/**
	 * -1,-1 means no pending touch.
	 */
	protected void resetEventPos() {
		if (oldEventPos == null) {
			return;
		}
		oldEventPos.setX(-1);
		oldEventPos.setY(-1);
	}

	/**
	 * After resetEventPos (-1,-1) this is false; after setEventPos(120, 40) it is true.
	 */
	protected boolean isValidEventPos() {
		if (oldEventPos == null) {
			return false;
		}
		return oldEventPos.getX() >= 0 && oldEventPos.getY() >= 0;
	}

	/**
	 * Called after each measure to decide whether touch scrolling is needed.
	 */
	public abstract void resetAutoEnableScroll();

	@Override
	public void draw(Canvas canvas) {// 의미없음
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType type) {
		// A key goes to the focused child, or else to the main panel, which becomes focused if it
		// handles the key.
		Object nextControl;

		// without a focused child, the main panel gets the key first
		if (this.focused != null) {
			nextControl = this.focused.keyboardProc(type);
		} else if (this.mainPanel != null) {
			nextControl = this.mainPanel.keyboardProc(type);
			if (nextControl != null) {
				this.focused = this.mainPanel;
			}
		} else {
			nextControl = null;
		}

		if(nextControl != null) {
			if(this.focused != null) {
				this.focused.setKeyboardFocus(true);

				// scroll to the item that received keyboard focus
				if(this.focused instanceof Panel){
					// The focused item's bounds relative to its parent are handed to ScrollManager
					// so it can be brought into view.
					IView item = ((Panel)this.focused).getFocusedView();
					
					if(item != null){
						if(item instanceof IControl){
							Rect rect = new Rect();
							rect.left = ControlUtil.toView(item).getLeft();
							rect.top = ControlUtil.toView(item).getTop();
							rect.right = ControlUtil.toView(item).getRight();
							rect.bottom = ControlUtil.toView(item).getBottom();
							ScrollManager.setScrollPosition((IControl)item, rect, false);
						}
					}
				}
			}
			// The caller gets this panel rather than the inner control that handled the key.
			nextControl = this;
		} else {
			// When no control handles the key, null is returned but the focused child's keyboard
			// focus is set again.
			if(this.focused != null) {
				this.focused.setKeyboardFocus(true);
			}
		}

		return nextControl;
	}

	@Override
	public void touchedKeyboardFocus(IView childView, boolean isSet) {
		// Setting focus propagates up to the parent and records the child as focused; clearing it
		// propagates down to every non-null direct item.
		setKeyboardFocus(isSet);

		if(isSet) {
			if(getParentView() != null)
				getParentView().touchedKeyboardFocus(this, isSet);

			if(childView != null)
				setFocusedControl((IControl)childView);
		} else {
			if(this.items != null) {
				for(IControl item : this.items) {
					if(item != null)
						item.touchedKeyboardFocus(null, false);
				}
			}
		}
	}

	@Override
	public void setKeyboardRotation(boolean rotate) {
		// The main panel gets the rotation setting before this panel applies its own.
		if(getMainPanel() != null) getMainPanel().setKeyboardRotation(rotate);

		super.setKeyboardRotation(rotate);
	}
}
