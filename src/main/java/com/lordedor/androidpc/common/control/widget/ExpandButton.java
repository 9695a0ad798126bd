/*
 * Draws one cell of a tree row and implements IControl for it. The skin paints an optional
 * connector line chosen by the inherited drawLineMode and drawType, then an expand or collapse
 * glyph chosen by state. IControl properties map onto View ones: padding uses start/end padding,
 * while margins and alignment write into the layout params. Measuring uses a skin-supplied minimum
 * size that is computed once and cached. Child elements follow a one-shot pattern: they are stored
 * only when non-empty, passed once to the frame listener to create the control, and then dropped.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

public class ExpandButton extends TreeLineView implements IControl {

	/**
	 * Values for state; setState accepts any int, and a value other than these three draws no
	 * glyph because onDraw's switch has no default.
	 */
	public final static int EXPAND_STATE_INVISIBLE = 0;
	public final static int EXPAND_STATE_EXPAND = 1;
	public final static int EXPAND_STATE_COLLAPSE = 2;

	/**
	 * A new button shows no glyph until setState is called, and setState only stores the value, so
	 * invalidateView is needed to repaint.
	 */
	private int state = EXPAND_STATE_INVISIBLE;
	private int controlWidth;
	private int controlHeight;
	private String caption;
	/**
	 * Vertical and horizontal alignment are kept apart so that either setter can OR both into a
	 * single gravity value.
	 */
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	private ChildElements childElements;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;
	private String command;
	private Attribute.ContainerType containerType;

	private ISkin skin;
	private Context context;
	/**
	 * Filled on first measure by getMinSize and cleared only by destroy, so later skin size
	 * changes are not picked up before then.
	 */
	private Size cachedMinSize;
	private IView parent;

	@Override
	public String getCaption() {
		return caption;
	}

	@Override
	public void setCaption(String caption) {
		this.caption = caption;
		// A null caption is stored, but the content description keeps its previous value.
		if (caption != null) {
			setContentDescription(caption);
		}
	}

	public ExpandButton(Context context, ISkin skin) {
		super(context, skin);

		this.context = context;
		this.skin = skin;

		// The control size comes from the skin once, at construction; measuring uses the skin
		// minimum size instead.
		setControlHeight(skin.getSize(SizeInfo.Type.ExpandButtonControlHeight));
		setControlWidth(skin.getSize(SizeInfo.Type.ExpandButtonControlWidth));
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	private Size getMinSize() {
		if (cachedMinSize == null) {
			// The skin is asked once per instance; every later measure pass reuses this Size.
			cachedMinSize = skin.getExpandButtonMinSize(this);
		}
		return cachedMinSize;
	}

	@Override
	public Context getViewContext() {
		return getContext();
	}

	@Override
	public int getViewId() {
		return getId();
	}

	@Override
	public void setViewId(int id) {
		setId(id);
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	@Override
	public void setControlVertAlign(int align) {
		Attribute.VertAlign.isValid(align);
		// getLayoutParams must be LinearLayout.LayoutParams, so this setter works only after the
		// view has been added to a LinearLayout; otherwise the cast or the null params throws.
		vertAlign = align;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int align) {
		Attribute.HorizAlign.isValid(align);
		horizAlign = align;
		((LinearLayout.LayoutParams) getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	@Override
	public void setControlVisible(int mode) {
		Attribute.Visible.isValid(mode);
		// The mode goes unchanged to View.setVisibility, so it must be one of the View visibility
		// constants.
		setVisibility(mode);
	}

	@Override
	public float getControlX() {
		return super.getX();
	}

	@Override
	public void setControlX(float x) {
		super.setX(x);
	}

	@Override
	public float getControlY() {
		return super.getY();
	}

	@Override
	public void setControlY(float y) {
		super.setY(y);
	}

	@Override
	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	@Override
	public int getControlPaddingLeft() {
		// Left and right map to start and end padding, so in a right-to-left layout "left" reads
		// the right-hand side; setControlPadding uses the same mapping.
		return super.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}

	@Override
	public int getControlMarginLeft() {
		// Every margin accessor goes through getMargin, so the view must already have
		// MarginLayoutParams.
		return getMargin().leftMargin;
	}

	@Override
	public int getControlMarginTop() {
		return getMargin().topMargin;
	}

	@Override
	public int getControlMarginRight() {
		return getMargin().rightMargin;
	}

	@Override
	public int getControlMarginBottom() {
		return getMargin().bottomMargin;
	}

	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		getMargin().setMargins(left, top, right, bottom);
	}

	@Override
	public void changeResource() {
		// nothing to do
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The connector is drawn first so the glyph below paints over it; a drawType outside 0 to
		// 5 draws no line.
		if (drawLineMode) {
			switch (drawType) {
			case 0:
				skin.drawTreeLineViewBlank(this, canvas);
				break;
			case 1:
				skin.drawTreeLineViewVertical(this, canvas);
				break;
			case 2:
				skin.drawTreeLineViewVerticalRight(this, canvas);
				break;
			case 3:
				skin.drawTreeLineViewHorizontal(this, canvas);
				break;
			case 4:
				skin.drawTreeLineViewTopRight(this, canvas);
				break;
			case 5:
				skin.drawTreeLineViewBottomRight(this, canvas);
				break;
			}
		}
		// INVISIBLE draws no glyph, so only the connector line (if any) is shown.
		switch (state) {
		case EXPAND_STATE_INVISIBLE:
			break;
		case EXPAND_STATE_EXPAND:
			skin.drawExpandButton(this, canvas);
			break;
		case EXPAND_STATE_COLLAPSE:
			skin.drawCollapseButton(this, canvas);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each axis is resolved separately from the cached minimum size; see measureWidth for the
		// rules.
		int widthSize = measureWidth(widthMeasureSpec);
		int heightSize = measureHeight(heightMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public void destroy() {
		// References are cleared first, child elements are destroyed before they are dropped, and
		// the parent class is torn down last.
		parent = null;
		context = null;
		skin = null;
		caption = null;
		cachedMinSize = null;
		controlListener = null;
		frameListener = null;
		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}
		command = null;
		updater = null;
		ownerDraw = null;

		super.destroy();
	}

	@Override
	public IView findById(int viewId) {
		// A leaf control: only its own id matches and no children are searched.
		if (getViewId() == viewId) {
			return this;
		}
		return null;
	}

	@Override
	public void invalidateView() {
		invalidate();
	}

	@Override
	public void onChangedDensity() {
		// Zeroing the minimum sizes leaves measuring to onMeasure; cachedMinSize itself is not
		// reset here.
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public void onTrimMemoryUiHidden() {

	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView parent) {
		this.parent = parent;
	}

	private int measureWidth(int measureSpec) {
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		int result = specSize;

		// EXACTLY keeps the spec size. AT_MOST takes the smaller of the minimum width and the
		// spec, so with a minimum of 24, a spec of 40 gives 24 and a spec of 16 gives 16.
		// UNSPECIFIED gives 24.
		switch (specMode) {
		case View.MeasureSpec.EXACTLY:
			break;
		case View.MeasureSpec.AT_MOST:
			result = Math.min(getMinSize().getWidth(), specSize);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = getMinSize().getWidth();
			break;
		// MeasureSpec defines only the three modes above, so this branch is a fallback that yields
		// 0.
		default:
			result = 0;
			break;
		}

		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		int result = specSize;

		// Same rules as measureWidth, applied to the minimum height.
		switch (specMode) {
		case View.MeasureSpec.EXACTLY:
			break;
		case View.MeasureSpec.AT_MOST:
			result = Math.min(getMinSize().getHeight(), specSize);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = getMinSize().getHeight();
			break;
		default:
			result = 0;
			break;
		}

		return result;
	}

	private ViewGroup.MarginLayoutParams getMargin() {
		// A blind cast: parents that supply plain LayoutParams make every margin accessor throw
		// ClassCastException.
		return (ViewGroup.MarginLayoutParams) this.getLayoutParams();
	}

	@Override
	public IControlListener getControlListener() {
		return controlListener;
	}

	@Override
	public void setControlListener(IControlListener listener) {
		controlListener = listener;
	}

	@Override
	public IFrameListener getFrameListener() {
		return frameListener;
	}

	@Override
	public void setFrameListener(IFrameListener listener) {
		// The first listener set stays; later calls are ignored until destroy clears the field.
		if (frameListener != null) {
			return;
		}
		frameListener = listener;
	}

	@Override
	public void setPopupDismissed() {
	}

	@Override
	public ChildElements getChildElements() {
		return childElements;
	}

	@Override
	public void setChildElements(ChildElements elements) {
		// elements must be non-null; an empty set is ignored and the previous value kept.
		if (elements.getCount() > 0) {
			childElements = elements;
		}
	}

	@Override
	public void createChildElements() {
		// Both the pending elements and a frame listener are required; the elements are dropped
		// after creation, so a second call does nothing.
		if (getChildElements() == null) {
			return;
		}

		if (getFrameListener() == null) {
			return;
		}

		getFrameListener().createChildControl(this);

		childElements = null;
	}

	@Override
	public void resetChildElements() {
		childElements = null;
	}

	@Override
	public void updateView(int updateType) {
		// Without an updater the view is neither updated nor invalidated.
		if (getUpdater() != null) {
			getUpdater().updateView(this, updateType);

			invalidateView();
		}
	}

	@Override
	public Attribute.ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(Attribute.ContainerType type) {
		containerType = type;
	}

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public void setCommand(String command) {
		this.command = command;
	}

	@Override
	public IUpdater getUpdater() {
		return this.updater;
	}

	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return this.ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public void onChangeBTKeyboard(boolean isVisible) {

	}
}
