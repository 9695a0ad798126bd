/*
 * Base for widgets that wrap one Android View, which subclasses supply through getNativeWidget.
 * Most position, size, visibility, enabled, padding, margin and listener calls are forwarded to
 * that View. When no View exists they return a neutral default (0, false, INVISIBLE, alpha 1) or
 * do nothing. Command, alignment, container type, stored size and RTL flags live only in fields
 * here. Parsed child elements are held until createChildElements passes the control to its frame
 * listener, after which they are released; destroy drops every reference.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnHoverListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.HorizAlign;
import com.lordedor.androidpc.common.control.data.Attribute.VertAlign;
import com.lordedor.androidpc.common.control.data.Attribute.Visible;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public abstract class Control implements IControl {

	private Context context;
	private ISkin skin;
	private IMnemonic mnemonic;
	private ChildElements childElements;

	private IView parent;
	private String command;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;
	private IControlListener controlListener;
	private IFrameListener frameListener;

	/**
	 * Protected so subclasses can read the keyboard focus flag directly; setting it through
	 * setKeyboardFocus also redraws the View.
	 */
	protected boolean focus = false;

	/**
	 * These stored sizes never touch the native View's layout params, unlike setWidth, setHeight
	 * and setSize further down.
	 */
	private int controlWidth;
	private int controlHeight;
	private ContainerType containerType = ContainerType.None;
	/**
	 * Alignments are kept as the int values of the VertAlign and HorizAlign enums, defaulting to
	 * top and left.
	 */
	private int vertAlign = VertAlign.Top.getValue();
	private int horizAlign = HorizAlign.Left.getValue();

	private ClosePopupByActor closePopupByActor = ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;

	public abstract void draw(Canvas canvas);

	public Control(Context context, ISkin skin) {
		this.context = context;
		this.skin = skin;
	}

	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Only an enabled, VISIBLE control adds its mnemonic. A control with no native View reads as
	 * disabled and INVISIBLE, so it never contributes one. A null list is ignored.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> mnemonics) {
		if (mnemonics == null) {
			return;
		}
		if (this.mnemonic != null) {
			if (this.getControlEnabled()
					&& this.getControlVisible() == View.VISIBLE) {
				mnemonics.add(this.mnemonic);
			}
		}
	}

	@Override
	public boolean getKeyboardFocus() {
		return this.focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		// The View is invalidated after the flag changes so that drawing can reflect the new focus
		// state.
		this.focus = focus;
		invalidateView();
	}

	@Override
	public void destroy() {

		this.context = null;
		this.skin = null;
		// The mnemonic and child elements are destroyed along with being dropped; the remaining
		// references are only set to null.
		if (this.mnemonic != null) {
			this.mnemonic.destroy();
			this.mnemonic = null;
		}
		if (this.childElements != null) {
			this.childElements.destroy();
			this.childElements = null;
		}
		this.parent = null;
		this.command = null;
		this.updater = null;
		this.ownerDraw = null;
		this.controlListener = null;
		this.frameListener = null;
	}

	@Override
	public ISkin getSkin() {
		return this.skin;
	}

	@Override
	public Context getViewContext() {
		return this.context;
	}

	@Override
	public int getViewId() {
		// With no native View the id reads as 0, and setViewId below does nothing.
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getId();
	}

	@Override
	public void setViewId(int id) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setId(id);
	}

	@Override
	public void invalidateView() {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.invalidate();
	}

	@Override
	public void updateView(int type) {
		// Without an updater nothing happens, not even a redraw. Otherwise the updater gets this
		// control and the type, and then the View is invalidated.
		if (this.getUpdater() == null) {
			return;
		}
		this.getUpdater().updateView(this, type);
		invalidateView();
	}

	@Override
	public ChildElements getChildElements() {
		return this.childElements;
	}

	@Override
	public void setChildElements(ChildElements elements) {
		// An empty ChildElements is stored as null, so getChildElements is non-null only when at
		// least one element exists. For example, a getCount of 0 leaves the field null.
		if ((elements != null) && (elements.getCount() > 0)) {
			this.childElements = elements;
		} else {
			this.childElements = null;
		}
	}

	@Override
	public void createChildElements() {
		// Creation needs both stored elements and a frame listener. If either is missing, the
		// elements stay stored for a later call.
		if (this.getChildElements() == null) {
			return;
		}
		if (this.getFrameListener() == null) {
			return;
		}
		this.getFrameListener().createChildControl(this);
		// The elements are dropped after the listener returns, so a second call does nothing.
		// Dropping them does not call ChildElements.destroy.
		resetChildElements();
	}

	@Override
	public void resetChildElements() {
		this.childElements = null;
	}

	@Override
	public IView getParentView() {
		return this.parent;
	}

	@Override
	public void setParentView(IView parent) {
		this.parent = parent;
	}

	@Override
	public ContainerType getContainerType() {
		return this.containerType;
	}

	@Override
	public void setContainerType(ContainerType type) {
		this.containerType = type;
	}

	@Override
	public float getControlX() {
		// X and Y are the View's drawn position, left plus translation. For example, with left at
		// 100, setControlX(150) sets translationX to 50 and leaves the layout untouched.
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getX();
	}

	@Override
	public void setControlX(float x) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setX(x);
	}

	@Override
	public float getControlY() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getY();
	}

	@Override
	public void setControlY(float y) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setY(y);
	}

	@Override
	public int getControlWidth() {
		return this.controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		this.controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return this.controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		this.controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return this.vertAlign;
	}

	@Override
	public void setControlVertAlign(int align) {
		VertAlign.isValid(align);
		this.vertAlign = align;
	}

	@Override
	public int getControlHorizAlign() {
		return this.horizAlign;
	}

	@Override
	public void setControlHorizAlign(int align) {
		HorizAlign.isValid(align);
		this.horizAlign = align;
	}

	@Override
	public int getControlVisible() {
		View v = this.getNativeWidget();
		if (v == null) {
			// A control without a native View reports INVISIBLE, which keeps its mnemonic out of
			// getMnemonicList.
			return View.INVISIBLE;
		}
		return v.getVisibility();
	}

	@Override
	public void setControlVisible(int visible) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		Visible.isValid(visible);
		v.setVisibility(visible);
	}

	@Override
	public boolean getControlEnabled() {
		View v = this.getNativeWidget();
		if (v == null) {
			return false;
		}
		return v.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setEnabled(enabled);
	}

	@Override
	public boolean isControlSelected() {
		View v = this.getNativeWidget();
		if (v == null) {
			return false;
		}
		return v.isSelected();
	}

	@Override
	public void setControlSelected(boolean isSelected) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setSelected(isSelected);
	}

	@Override
	public float getControlAlpha() {
		View v = this.getNativeWidget();
		if (v == null) {
			// With no View, alpha reads as fully opaque (1) rather than 0.
			return 1;
		}
		return v.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setAlpha(alpha);
	}

	@Override
	public int getControlPaddingLeft() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		// Left and right padding are read as start and end padding. In an RTL layout, "left"
		// therefore returns the padding on the right side.
		return v.getPaddingStart();
	}

	/* {@inheritDoc} */
	@Override
	public int getControlPaddingTop() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getPaddingTop();
	}

	/* {@inheritDoc} */
	@Override
	public int getControlPaddingRight() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getPaddingEnd();
	}

	/* {@inheritDoc} */
	@Override
	public int getControlPaddingBottom() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getPaddingBottom();
	}

	/* {@inheritDoc} */
	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		// setPaddingRelative treats left and right as start and end, matching the padding getters
		// above.
		v.setPaddingRelative(left, top, right, bottom);
	}

	/* {@inheritDoc} */
	@Override
	public int getControlMarginLeft() {
		// Margin reads go through getMargin; without suitable layout params they return 0.
		return this.getMargin().leftMargin;
	}

	/* {@inheritDoc} */
	@Override
	public int getControlMarginTop() {
		return this.getMargin().topMargin;
	}

	/* {@inheritDoc} */
	@Override
	public int getControlMarginRight() {
		return this.getMargin().rightMargin;
	}

	/* {@inheritDoc} */
	@Override
	public int getControlMarginBottom() {
		return this.getMargin().bottomMargin;
	}

	/* {@inheritDoc} */
	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		this.getMargin().setMargins(left, top, right, bottom);
	}

	/* {@inheritDoc} */
	@Override
	public String getCommand() {
		return this.command;
	}

	/* {@inheritDoc} */
	@Override
	public void setCommand(String commnad) {
		this.command = commnad;
	}

	/* {@inheritDoc} */
	@Override
	public IUpdater getUpdater() {
		return this.updater;
	}

	/* {@inheritDoc} */
	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	/* {@inheritDoc} */
	@Override
	public IOwnerDraw getOwnerDraw() {
		return this.ownerDraw;
	}

	/* {@inheritDoc} */
	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public IView getFocusedView() {
		return null;
	}

	@Override
	public ClosePopupByActor getClosePopupByActor() {
		return this.closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(ClosePopupByActor actor) {
		this.closePopupByActor = actor;
	}


	@Override
	public boolean getDoNotCareRtlLayout() {
		return this.doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
		this.doNotCareRtlLayout = doNotCareRtlLayout;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return this.needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
		this.needReloadRtlImage = needReloadRtlImage;
	}

	/**
	 * These bounds and measured sizes stay 0 until Android has laid out or measured the View, and
	 * are also 0 with no View.
	 */
	public int getLeft() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getLeft();
	}

	public int getTop() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getTop();
	}

	public int getRight() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getRight();
	}

	public int getBottom() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getBottom();
	}

	public int getWidth() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getWidth();
	}

	public int getHeight() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getHeight();
	}

	public int getMeasuredWidth() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getMeasuredWidth();
	}

	public int getMeasuredHeight() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getMeasuredHeight();
	}

	public void setWidth(int width) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		LayoutParams params = v.getLayoutParams();
		// Layout params are null until the View is given to a parent, so a resize before that
		// changes nothing.
		if (params == null) {
			return;
		}
		// Width is assigned only for LinearLayout or FrameLayout params. setLayoutParams still
		// runs for other types, requesting a layout with the width unchanged.
		if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).width = width;
		} else if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).width = width;
		}
		v.setLayoutParams(params);
	}

	public void setHeight(int height) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		LayoutParams params = v.getLayoutParams();
		if (params == null) {
			return;
		}
		if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).height = height;
		} else if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).height = height;
		}
		// Unlike setWidth, height is also written through the base LayoutParams, so it applies
		// whatever the params type.
		params.height = height;
		v.setLayoutParams(params);
	}

	public int getMinimumWidth() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getMinimumWidth();
	}

	public void setMinimumWidth(int minWidth) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setMinimumWidth(minWidth);
	}

	public int getMinimumHeight() {
		View v = this.getNativeWidget();
		if (v == null) {
			return 0;
		}
		return v.getMinimumHeight();
	}

	public void setMinimumHeight(int minHeight) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setMinimumHeight(minHeight);
	}

	public void setSize(int width, int height) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		LayoutParams params = v.getLayoutParams();
		if (params == null) {
			return;
		}
		if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).width = width;
			((LinearLayout.LayoutParams) params).height = height;
		} else if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).width = width;
			((FrameLayout.LayoutParams) params).height = height;
		}
		v.setLayoutParams(params);
	}

	public void setFocusable(boolean focusable) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setFocusable(focusable);
	}

	public void setFocusableInTouchMode(boolean focusable) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setFocusableInTouchMode(focusable);
	}

	/**
	 * Listeners set before the native View exists are dropped, not queued for later.
	 */
	public void setOnClickListener(OnClickListener l) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setOnClickListener(l);
	}

	public void setOnTouchListener(OnTouchListener l) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setOnTouchListener(l);
	}

	public void setOnHoverListener(OnHoverListener l) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setOnHoverListener(l);
	}

	public void setOnLongClickListener(OnLongClickListener l) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setOnLongClickListener(l);
	}

	public void setLongClickable(OnLongClickListener l) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setLongClickable(true);
	}

	/**
	 * Passing false lets a View that would otherwise skip drawing call its onDraw.
	 */
	public void setWillNotDraw(boolean willNotDraw) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setWillNotDraw(willNotDraw);
	}

	public void setBackgroundColor(int color) {
		View v = this.getNativeWidget();
		if (v == null) {
			return;
		}
		v.setBackgroundColor(color);
	}

	/**
	 * Returns the View's live MarginLayoutParams when it has them. Otherwise a fresh zero-margin
	 * object is returned, so setControlMargin then changes nothing on the View.
	 */
	private MarginLayoutParams getMargin() {
		View v = this.getNativeWidget();
		if (v == null) {
			return new MarginLayoutParams(0, 0);
		}
		LayoutParams params = v.getLayoutParams();
		if (params == null) {
			return new MarginLayoutParams(0, 0);
		}
		if (params instanceof MarginLayoutParams) {
			return (MarginLayoutParams) params;
		}
		return new MarginLayoutParams(0, 0);
	}

	/**
	 * Each method here that uses the result checks it for null before touching it.
	 */
	public abstract View getNativeWidget();

	@Override
	public void changeResource() {
	};

	/**
	 * hasFocus and setFocus alias the keyboard focus flag above, not Android View focus.
	 */
	public boolean hasFocus() {
		return this.getKeyboardFocus();
	}

	public void setFocus(boolean hasFocus) {
		this.setKeyboardFocus(hasFocus);
	}

	public IControlListener getControlListener() {
		return this.controlListener;
	}

	public void setControlListener(IControlListener controlListener) {
		this.controlListener = controlListener;
	}

	public IFrameListener getFrameListener() {
		return this.frameListener;
	}

	public void setFrameListener(IFrameListener frameListener) {
		// Once a listener is set, later calls, even with null, are ignored until destroy clears
		// the field.
		if (this.frameListener != null) {
			return;
		}
		this.frameListener = frameListener;
	}

}
