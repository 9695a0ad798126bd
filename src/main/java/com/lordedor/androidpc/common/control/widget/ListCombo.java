/*
 * Builds a combo control that shows a row of icon-only list items beside a narrow expander button;
 * releasing the expander opens a linked control as a popup through the PopupManager or asks the
 * frame listener for workspace navigation. The list is a recent-items list when useRecent is set
 * and a plain list otherwise, and picking an item calls the control listener's doActor with this
 * control's command, while hovering sends live-preview data to the frame listener. The linked
 * control is created lazily: while childElements is non-null the frame listener has not yet built
 * it, and getLink, findById and the resource and density hooks check that state first. Measuring
 * computes a cached minimum size once from skin metrics, clamps it to the measure spec, and
 * setItemsSize splits that size between list and expander and trims the recent list to what fits.
 * The popupOpened flag is shared by the outer control, both list variants and the expander so that
 * a down or cancel touch can dismiss the open popup.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

/**
 * Implements IControl mostly by forwarding to the Android view methods, and forwards enable state,
 * frame listener and child-creation work to the inner list, its wrapper and the expander.
 */
public class ListCombo extends Linear implements IControl {
	/**
	 * Smallest recent-list column count seen so far in each orientation, kept only for workspace
	 * items; MAX_VALUE means that orientation has not been measured yet and counts as 0 in
	 * setItemsSize.
	 */
	private int landscapeMinRecent = Integer.MAX_VALUE;
	private int portraitMinRecent = Integer.MAX_VALUE;
	
	/**
	 * Resource id of the bitmap, or -1 when none; getBitmap uses it to reload the bitmap after
	 * onTrimMemoryUiHidden has dropped it.
	 */
	private int bitmapId = -1;
	private Bitmap bitmap = null;
	private List list = null;
	
	/**
	 * Holds the raw MotionEvent action of the last touch on this control; the initial 1 equals
	 * MotionEvent.ACTION_UP.
	 */
	private int state = 1;
	/**
	 * Control shown in the popup or navigation target; per the comment in createChildElements, the
	 * frame listener's createChildControl sets it.
	 */
	private IControl link = null;
	
	// attributes
	private DataSource dataSource = null;
	/**
	 * Values of 1 or less are not passed to the list, and setDataSource then gives the list one
	 * column per data item instead.
	 */
	private int colNum = 1;
	private boolean fitAnchor = false;
	private boolean expanderFill = false;
	private boolean navigation = false;
	
	// layout
	private Attribute.ContainerType containerType = Attribute.ContainerType.None;
	/**
	 * Both default to WRAP_CONTENT in setDefaultValues and are read only by initLayoutParams in
	 * the constructor; the later setters just store the values.
	 */
	private int controlWidth;
	private int controlHeight;
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	
	// appearance
	private boolean popupOpened = false;
	/**
	 * Created on the first measure outside expander-fill mode and then clamped in place on every
	 * pass, so it carries the last measured size; this class never sets it back to null.
	 */
	private Size cachedMinSize;
	
	// interface with application
	private IUpdater updater;
	private IOwnerDraw ownerDraw;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	/**
	 * Non-null while the linked child control is still pending creation; createChildElements
	 * clears it once the frame listener has built the link.
	 */
	private ChildElements childElements;
	private String command;
	
	// skin
	private ISkin skin;
	private Linear listLinear;
	private expanderButton expander;
	
	/**
	 * Same object as this, used inside the inner classes where this refers to the inner list or
	 * button.
	 */
	private ListCombo selfObject;
	
	private PopupManager popupManager;
	private boolean useRecent;
	
	/**
	 * setDefaultValues must run before initLayoutParams because the latter reads the controlWidth
	 * and controlHeight it sets, and the skin is initialised last, after both children are
	 * attached.
	 */
	public ListCombo(Context context, ISkin skin, PopupManager popupManager, boolean useRecent) {
		super(context, skin);
		
		this.skin = skin;
		this.popupManager = popupManager;
		this.useRecent = useRecent;
		this.selfObject = this;
		
		// Taken from a pool and returned at the release call below, after it has been used to size
		// the list items.
		Rect padding = RectObjectPool.getRect(skin.getListComboListItemPaddingRect());
		
		if (this.useRecent) {
			this.list = new ListComboRecentList(context, skin);
			this.list.setStyle(List.Style.IconOnly);
		} else {
			this.list = new ListComboList(context, skin);
			this.list.setStyle(List.Style.IconOnly);
		}
		
		this.list.setParentView(this);
		this.list.setContainerType(Attribute.ContainerType.ListCombo);
		this.list.setItemMargin(skin.getListComboItemMargin());
		
		// Each item is a square of the skin item size plus the item padding; for example, size 32
		// with padding 4 on every side gives 40 by 40.
		this.list.setItemDefaultWidth(skin.getListComboItemSize() + padding.left + padding.right);	// padding left/right margin
		this.list.setItemDefaultHeight(skin.getListComboItemSize() + padding.top + padding.bottom);	// padding top/bottom margin
		
		// create list linear
		this.listLinear = new Linear(context, skin);
		this.listLinear.setParentView(this);
		// The list wraps its content horizontally and fills the wrapper's height.
		this.listLinear.attachControl(this.list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		RectObjectPool.releaseRect(padding);
		
		// create expander
		this.expander = new expanderButton(context, skin);
		this.expander.setParentView(this);
		this.expander.setContainerType(Attribute.ContainerType.ListCombo);
		this.expander.setControlHorizAlign(Attribute.HorizAlign.Right.getValue());
		
		// The list wrapper is added first so that, in the horizontal layout, the expander ends up
		// on the right.
		this.addView(ControlUtil.toView(this.listLinear));
		this.addView(ControlUtil.toView(this.expander));
		
		this.setDefaultValues();
		this.initLayoutParams();
		this.setListLinearPadding();
		
		skin.initDrawListCombo(this);
	}
	
	public expanderButton getExpander() {
		return this.expander;
	}
	
	/**
	 * Reloads lazily by id when the bitmap was never set or was dropped to save memory; it can
	 * still return null without a frame listener or a valid id.
	 */
	public Bitmap getBitmap() {
		if (this.bitmap == null) {
			setBitmapById(this.bitmapId);
		}
		
		return this.bitmap;
	}

	/**
	 * Reserves room left of the list for the bitmap plus a margin on each side: with left padding
	 * 2, bitmap size 24 and margin 4 the list starts at 2 + 24 + 8 = 34, and a null bitmap
	 * restores the plain skin padding.
	 */
	public void setBitmap(Bitmap bitmap) {
		Rect padding = RectObjectPool.getRect(skin.getListComboPadding());
		
		if (bitmap == null) {
			this.listLinear.setControlPadding(padding.left, padding.top, padding.right, padding.bottom);
		}
		else {
			this.listLinear.setControlPadding(padding.left + skin.getListComboBitmapSize() + skin.getListComboBitmapMargin() * 2, padding.top, padding.right, padding.bottom);
		}
		
		RectObjectPool.releaseRect(padding);
		
		this.bitmap = bitmap;
	}

	/**
	 * Does nothing, not even storing the id, without a frame listener or for ids of 0 or less; a
	 * null bitmap from the listener still resets the padding through setBitmap.
	 */
	public void setBitmapById(int resId) {
		if (getFrameListener() == null) {
			return;
		}
		
		if (resId <= 0) {
			return;
		}
		
		Bitmap bitmap = getFrameListener().getBitmapById(getContext(), resId);
		
		setBitmap(bitmap);
		
		this.bitmapId = resId;
	}
	
	public int getState() {
		return this.state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public IControlListener getControlListener() {
		return this.controlListener;
	}

	public void setControlListener(IControlListener listener) {
		this.controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return this.frameListener;
	}

	/**
	 * Only the first non-null listener sticks; later calls return early, so the list, its wrapper
	 * and the expander keep receiving that same listener.
	 */
	public void setFrameListener(IFrameListener listener) {
		if (this.frameListener != null) {
			return;
		}
		
		this.frameListener = listener;
		
		this.list.setFrameListener(listener);
		this.listLinear.setFrameListener(listener);
		this.expander.setFrameListener(listener);
	}

	/**
	 * Gives the frame listener the chance to build the linked control before it is returned, so
	 * callers see a null link only when that creation has not happened.
	 */
	public IControl getLink() {
		createChildElements();
		
		return this.link;
	}

	public void setLink(IControl link) {
		this.link = link;
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}

	/**
	 * A null source is ignored; with colNum 1 or less the list gets one column per item, so five
	 * items lie in a single row of five columns.
	 */
	public void setDataSource(DataSource dataSource) {
		if (dataSource == null) {
			return;
		}
		
		this.dataSource = dataSource;
		
		this.list.setDataSource(dataSource);
		
		if (getColNum() <= 1) {
			this.list.setColNum(dataSource.count());
		}
	}

	public int getColNum() {
		return this.colNum;
	}

	/**
	 * The value is always stored, but only values above 1 reach the list, leaving any column count
	 * set from the data source in place otherwise.
	 */
	public void setColNum(int colNum) {
		this.colNum = colNum;
		
		if (this.colNum <= 1) {
			return;
		}
		
		if (this.list != null) {
			this.list.setColNum(colNum);
		}
	}

	public boolean isFitAnchor() {
		return this.fitAnchor;
	}

	public void setFitAnchor(boolean fit) {
		this.fitAnchor = fit;
	}
	
	/**
	 * Reports true for the plain list variant, which has no swap setting of its own.
	 */
	public boolean isSwapRecentSelect() {
		if (this.list instanceof ListComboRecentList) {
			return ((ListComboRecentList)this.list).isSwapSelect();
		}
		
		return true;
	}
	
	public void setSwapRecentSelect(boolean swapSelect) {
		if (this.list instanceof ListComboRecentList) {
			((ListComboRecentList)this.list).setSwapSelect(swapSelect);
		}
	}

	public boolean getExpanderFill() {
		return this.expanderFill;
	}

	/**
	 * Switches between a horizontal row with a flat, caption-less expander after the list and a
	 * vertical stack with a captioned combo-style expander above a full-width list; nothing
	 * changes, the flag included, when the value is the same or either child has no view.
	 */
	public void setExpanderFill(boolean fill) {
		if (this.expanderFill == fill) {
			return;
		}
		
		View listLinearView = ControlUtil.toView(this.listLinear);
		View expanderView = ControlUtil.toView(this.expander);
		
		if (listLinearView == null || expanderView == null) {
			return;
		}
		
		this.expanderFill = fill;
		
		if (!fill) {
			this.expander.setContainerType(Attribute.ContainerType.ListCombo);
			this.expander.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.expander.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			
			this.expander.setControlSkinType(Attribute.ControlSkinType.None);
			this.expander.setVisibleCaption(false);
			this.expander.setButtonType(Button.ButtonType.Flat);
			this.expander.setFillExpand(false);
			
			this.setVert(false);
			
			// Removing and re-adding both views is what puts them back in list-then-expander order
			// after the fill layout.
			this.removeView(listLinearView);
			this.removeView(expanderView);
			this.addView(listLinearView);
			this.addView(expanderView);
		}
		else {
			this.expander.setContainerType(Attribute.ContainerType.WorkspaceItem);
			this.expander.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.expander.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			
			this.expander.setControlSkinType(Attribute.ControlSkinType.ButtonFill);
			this.expander.setVisibleBorder(false);
			this.expander.setVisibleCaption(true);
			this.expander.setButtonType(Button.ButtonType.Combo);
			this.expander.setExpanderDirection(Button.ExpanderDirection.Right);
			this.expander.setFillExpand(true);
			
			this.setVert(true);
			
			// In fill mode the expander is added first so it sits above the list, and both take
			// the full width.
			this.removeView(listLinearView);
			this.removeView(expanderView);
			this.addView(expanderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.addView(listLinearView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/**
	 * Caption accessors pass through to the expander, falling back to -1 or null when it is
	 * absent.
	 */
	public int getCaptionById() {
		if (this.expander == null) {
			return -1;
		}
		
		return this.expander.getCaptionById();
	}

	public void setCaptionById(int resId) {
		if (this.expander != null) {
			this.expander.setCaptionById(resId);
		}
	}
	
	public String getCaption() {
		if (this.expander == null) {
			return null;
		}
		
		return this.expander.getCaption();
	}
	
	public void setCaption(String caption) {
		if (this.expander != null) {
			this.expander.setCaption(caption);
		}
	}

	public boolean getNavigation() {
		return this.navigation;
	}

	public void setNavigation(boolean navi) {
		this.navigation = navi;
	}
	
	public Context getViewContext() {
		return this.getContext();
	}
	
	/**
	 * As we use native view id, there is no need to provide other id.
	 * For getViewId, add the code of returning native view's id.
	 */
	public int getViewId() {
		return this.getId();
	}
	
	/**
	 * As we use native view id, there is no need to provide other id.
	 * For setViewId, add the code of setting native view's id.
	 */
	public void setViewId(int id) {
		this.setId(id);
	}
	
	public ChildElements getChildElements() {
		return this.childElements;
	}

	/**
	 * Sets with a count of 0 or less are ignored and leave the previous pending elements in place.
	 */
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0) {
			return;
		}
		
		this.childElements = childElements;
	}

	/**
	 * Runs at most once per pending set: without elements or a frame listener it returns early,
	 * and after the listener has built the link the elements are cleared so later calls do
	 * nothing.
	 */
	public void createChildElements() {
		if (getChildElements() == null) {
			return;
		}
		
		if (getFrameListener() == null) {
			return;
		}

		// createChildControl 가 실행되면 link 가 설정됨
		getFrameListener().createChildControl(this);
		
		this.childElements = null;
	}
	
	public void resetChildElements() {
		this.childElements = null;
	}
	
	/**
	 * Skipped while the child control is still pending, since there is no link to update yet;
	 * otherwise the link is refreshed after this control.
	 */
	public void changeResource() {
		if (this.childElements == null) {
			super.changeResource();
			
			if (this.link != null) {
				this.link.changeResource();
			}
		}
	}
	
	/**
	 * The minimum width and height are reset even when children are pending, so the next measure
	 * is not floored by minimums from the old density.
	 */
	public void onChangedDensity() {
		if (this.childElements == null) {
			super.onChangedDensity();
			
			if (this.link != null) {
				this.link.onChangedDensity();
			}
		}
		
		this.setMinimumWidth(0);
		this.setMinimumHeight(0);
	}
	
	/**
	 * Only the bitmap reference is dropped; bitmapId stays, so getBitmap can load it again when
	 * the UI returns.
	 */
	public void onTrimMemoryUiHidden() {
		if (this.bitmap != null) {
			this.bitmap = null;
		}
		
		if (this.childElements == null) {
			super.onTrimMemoryUiHidden();
		}
	}
	
	/**
	 * The list is destroyed before its wrapper, and the skin and updater references are released
	 * before the base class tears down the rest.
	 */
	public void destroy() {
		this.skin = null;
		
		if (this.list != null) {
			this.list.destroy();
			this.list = null;
		}
		
		if (this.listLinear != null) {
			this.listLinear.destroy();
			this.listLinear = null;
		}
		
		// interface with application
		this.updater = null;
		
		super.destroy();
	}
	
	public Attribute.ContainerType getContainerType() {
		return this.containerType;
	}

	/**
	 * For workspace container types the list is re-attached to fill the wrapper's width and wrap
	 * its height, instead of the wrap-width, fill-height layout from the constructor.
	 */
	public void setContainerType(Attribute.ContainerType type) {
		this.containerType = type;
		
		resetListLinearLayoutParam();
	}
	
	public int getControlWidth() {
		return this.controlWidth;
	}
	
	public void setControlWidth(int width) {
		this.controlWidth = width;
	}

	public int getControlHeight() {
		return this.controlHeight;
	}
	
	public void setControlHeight(int height) {
		this.controlHeight = height;
	}

	public int getControlVertAlign() {
		return this.vertAlign;
	}
	
	/**
	 * The layout params are cast to LinearLayout.LayoutParams, which initLayoutParams installs;
	 * gravity always combines both stored alignments, so changing one keeps the other.
	 */
	public void setControlVertAlign(int align) {
		Attribute.VertAlign.isValid(align);
		
		this.vertAlign = align;
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
		params.gravity = this.vertAlign | this.horizAlign;
	}

	public int getControlHorizAlign() {
		return this.horizAlign;
	}
	
	public void setControlHorizAlign(int align) {
		Attribute.HorizAlign.isValid(align);
		
		this.horizAlign = align;
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
		params.gravity = this.vertAlign | this.horizAlign;
	}

	public int getControlVisible() {
		return this.getVisibility();
	}
	
	/**
	 * The value goes straight to setVisibility, so it uses the View visibility constants.
	 */
	public void setControlVisible(int visible) {
		Attribute.Visible.isValid(visible);
		
		this.setVisibility(visible);
	}

	public float getControlX() {
		return super.getX();
	}
	
	public void setControlX(float x) {
		super.setX(x);
	}
	
	public float getControlY() {
		return super.getY();
	}
	
	public void setControlY(float y) {
		super.setY(y);
	}

	public boolean getControlEnabled() {
		return super.isEnabled();
	}
	
	/**
	 * Disabling also clears the list selection by setting index -1, and the expander is enabled or
	 * disabled along with the list.
	 */
	public void setControlEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		this.list.setControlEnabled(enabled);
		
		if (!enabled) {
			this.list.setSelectedIndex(-1);
		}
		
		this.expander.setControlEnabled(enabled);
	}
	
	/**
	 * Routes the platform enable call through setControlEnabled so the list and expander follow it
	 * too.
	 */
	public void setEnabled(boolean enabled) {
		setControlEnabled(enabled);
	}
	
	public float getControlAlpha() {
		return super.getAlpha();
	}
	
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}
	
	/**
	 * Called when the popup closes; the redraw lets the skin show the closed state.
	 */
	public void setPopupDismissed() {
		this.setPopupOpened(false);
		this.invalidateView();
	}
	
	/**
	 * Padding uses relative start and end values, so in a right-to-left layout "left" means the
	 * start side.
	 */
	public int getControlPaddingLeft() {
		return super.getPaddingStart();
	}
	
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}
	
	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}
	
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}
	
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}
	
	/**
	 * Margins are read and written on the layout params, which must be MarginLayoutParams for the
	 * cast in getMargin.
	 */
	public int getControlMarginLeft() {
		return getMargin().leftMargin;
	}
	
	public int getControlMarginTop() {
		return getMargin().topMargin;
	}
	
	public int getControlMarginRight() {
		return getMargin().rightMargin;
	}
	
	public int getControlMarginBottom() {
		return getMargin().bottomMargin;
	}
	
	public void setControlMargin(int left, int top, int right, int bottom) {
		getMargin().setMargins(left, top, right, bottom);
	}
	
	public boolean isPopupOpened() {
		return this.popupOpened;
	}

	public void setPopupOpened(boolean opened) {
		this.popupOpened = opened;
	}
	
	public String getCommand() {
		return this.command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
	
	public IUpdater getUpdater() {
		return this.updater;
	}

	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}
	
	public IOwnerDraw getOwnerDraw() {
		return this.ownerDraw;
	}

	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}
	
	/**
	 * Searches this control first, then builds the pending link so its subtree can be searched,
	 * and falls back to the native children last.
	 */
	public IView findById(int id) {
		if (this.getViewId() == id) {
			return this;
		}
		
		createChildElements();
		
		if (this.getLink() != null) {
			IView control = this.getLink().findById(id);
			
			if (control != null) {
				return control;
			}
		}
		
		return super.findById(id);
	}
	
	/**
	 * An owner-draw handler replaces the skin drawing completely rather than drawing on top of it.
	 */
	public void onDraw(Canvas canvas) {
		if (this.getOwnerDraw() != null) {
			this.getOwnerDraw().paint(this, canvas);
			return;
		}
		
		skin.drawListCombo(this, canvas);
	}
	
	/**
	 * Skin margins are applied before the base measure, and in expander-fill mode the base
	 * LinearLayout result is kept as is.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		skin.setListComboMargin(this);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (this.expanderFill) {
			return;
		}
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		
		int height_mode = MeasureSpec.getMode(heightMeasureSpec);
		int height_size = MeasureSpec.getSize(heightMeasureSpec);
		
		// First pass only: width is the larger of the skin minimum plus list padding plus expander
		// width and the base measured width, so minimum 100, padding 10 and 10 and expander 30
		// give 150, which beats a measured 120.
		if (this.cachedMinSize == null) {
			this.cachedMinSize = new Size(0, 0);
			
			int listLinearMinWidth = Math.max(skin.getSize(SizeInfo.Type.ListComboListMinWidth) + this.listLinear.getPaddingLeft() + this.listLinear.getPaddingRight() + skin.getSize(SizeInfo.Type.ListComboExpanderRagneWidth), getMeasuredWidth());
			
			Rect padding = RectObjectPool.getRect(skin.getListComboListItemPaddingRect());
			
			// Height is the larger of item size plus wrapper and item padding and the expander
			// height; item 32 with item padding 4 and 4 and no wrapper padding gives 40, which
			// beats an expander height of 36.
			int listLinearMinHeight = Math.max(skin.getListComboItemSize() + this.listLinear.getControlPaddingTop() + this.listLinear.getControlPaddingBottom() + padding.top + padding.bottom, skin.getSize(SizeInfo.Type.ListComboExpanderRagneHeight));
			
			RectObjectPool.releaseRect(padding);
			
			this.cachedMinSize.setWidth(listLinearMinWidth); 
			this.cachedMinSize.setHeight(listLinearMinHeight);
			
			// Splits the unclamped first-pass size between list and expander right away; later
			// passes split again only when the clamped size changes.
			this.setItemsSize();
		}
		
		// Copy taken before clamping so the change check further down can compare old and new
		// values.
		Size oldMinSize = new Size(this.cachedMinSize.getWidth(), this.cachedMinSize.getHeight());
		
		// width mode
		switch (widthMode) {
			case MeasureSpec.UNSPECIFIED:
				break;
			case MeasureSpec.AT_MOST:
				this.cachedMinSize.setWidth(Math.min(this.cachedMinSize.getWidth(), widthSize));
				break;
			case MeasureSpec.EXACTLY:
				this.cachedMinSize.setWidth(widthSize);
				break;
		}
		
		// height mode, ignored when no height is given
		if (height_size != 0) {
			switch (height_mode) {
				case MeasureSpec.UNSPECIFIED:
					break;
				case MeasureSpec.AT_MOST:
					this.cachedMinSize.setHeight(Math.min(this.cachedMinSize.getHeight(), height_size));
					break;
				case MeasureSpec.EXACTLY:
					this.cachedMinSize.setHeight(height_size);
					break;
			}
		}
		
		this.setMeasuredDimension(this.cachedMinSize.getWidth(), this.cachedMinSize.getHeight());
		
		// Re-splits the space only when clamping changed the size, which avoids trimming the
		// recent list on every pass.
		if (oldMinSize.getWidth() != this.cachedMinSize.getWidth() || oldMinSize.getHeight() != this.cachedMinSize.getHeight()) {
			setItemsSize();
		}
		
		// setItemsSize may have changed the wrapper's width after the base measure ran, so the
		// wrapper is measured again at exactly that width, with its height capped by its layout
		// height.
		if (this.listLinear.getLayoutParams() != null) {
			if (this.listLinear.getLayoutParams().width != this.listLinear.getMeasuredWidth()) {
				this.listLinear.measure(MeasureSpec.makeMeasureSpec(this.listLinear.getLayoutParams().width, MeasureSpec.EXACTLY), 
						MeasureSpec.makeMeasureSpec(this.listLinear.getLayoutParams().height, MeasureSpec.AT_MOST));
			}
		}
	}
	
	public void invalidateView() {
		super.invalidateView();
		this.expander.invalidateView();
	}
	
	/**
	 * Does nothing without an updater; the redraw after the update covers both this control and
	 * the expander.
	 */
	public void updateView(int index) {
		if (getUpdater() != null) {
			getUpdater().updateView(this, index);
			invalidateView();
		}
	}
	
	/**
	 * A disabled control swallows the touch; otherwise the action is stored as state, a down touch
	 * asks to dismiss an open popup, and false is returned so the event is not consumed here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return true;
		}
		
		int action = event.getAction();
		
		setState(action);
		
		if (action == MotionEvent.ACTION_DOWN) {
			if (isPopupOpened() && this.popupManager != null) {
				this.popupManager.requestDismissByAnchor(this);
			}
		}
		
		return false;
	}
	
	/**
	 * Returns a new rectangle each call, in this control's coordinates, because the expander's
	 * bounds are relative to its parent.
	 */
	public Rect getExpanderRect() {
		return new Rect(this.expander.getLeft(), this.expander.getTop(), this.expander.getRight(), this.expander.getBottom());
	}
	
	public int getExpanderState() {
		return this.expander.getState();
	}
	
	public int getSelectedIndex() {
		return this.list.getSelectedIndex();
	}
	
	public void setSelectedIndex(int position) {
		this.list.setSelectedIndex(position);
	}
	
	public int getCountOfList() {
		return this.list.getCount();
	}
	
	public void setUnselectAll() {
		this.list.setUnselectAll();
	}
	
	/**
	 * Hands this control's recent list to another list; it does nothing unless the control was
	 * built with useRecent.
	 */
	public void setRecentToList(List list) {
		if (this.useRecent) {
			list.setRecentList((IRecentList)this.list);
		}
	}
	
	/**
	 * Returns 0 for a plain list, which has no recent limit.
	 */
	public int getRecentMaxCount() {
		if (this.useRecent) {
			return ((RecentList)this.list).getMaxCount();
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Keeps the recent list's maximum and its column count equal so every allowed item gets its
	 * own column.
	 */
	public void setRecentMaxCount(int maxCount) {
		if (this.useRecent) {
			((RecentList)this.list).setMaxColCount(maxCount);
			this.list.setColNum(maxCount);
		}
	}
	
	public void addRecentItem(List collapsedList, int colNum) {
		if (this.useRecent) {
			((RecentList)this.list).add(collapsedList, colNum);
		}
	}
	
	/**
	 * Both assertions throw AssertionFailedError when they fail; the second one requires that the
	 * control was built with useRecent before an index is popped from the recent list.
	 */
	public int popLastRecentItemIndex() {
		junit.framework.Assert.assertNotNull(null, this.list);
		junit.framework.Assert.assertTrue("ListCombo의 useRecent 속성이 true일 때만 사용 가능합니다.", this.useRecent);
		return this.useRecent ? ((RecentList)this.list).popLastItemIndex() : -1;
	}
	
	public void clearList() {
		this.list.removeItemAll();
	}
	
	public void removeItemOfList(int position) {
		this.list.removeItemByIndex(position);
	}
	
	public void addItemToList(Label label) {
		this.list.addItem(label);
	}
	
	/**
	 * Counts whole items that fit: a list width of 200 minus a bitmap of 24 with margins of 4
	 * leaves 168, and items of 32 plus padding 4 and 4 fit 168 / 40 = 4 times; it reads the
	 * wrapper's layout width, so layout params must already be set.
	 */
	public int calculateMaxRecentListItem() {
		int itemSize = skin.getListComboItemSize() + skin.getSize(SizeInfo.Type.ListComboListItemPaddingLeft) + skin.getSize(SizeInfo.Type.ListComboListItemPaddingRight);
		int listWidth = this.listLinear.getLayoutParams().width;
		if (getBitmap() != null) {
			listWidth = (listWidth - (skin.getListComboBitmapSize() + skin.getListComboBitmapMargin() * 2));
		}
		
		return listWidth / itemSize;
	}
	
	/**
	 * Recent-items variant: the adapter can cap how many entries show, item bitmaps are scaled to
	 * the item size, and hover previews refer to the entry's stored index.
	 */
	class ListComboRecentList extends RecentList {

		public ListComboRecentList(Context context, ISkin skin) {
			super(context, skin);
		}

		protected class ListComboAdapterView extends AdapterView {

			public ListComboAdapterView(Context context, ISkin skin) {
				super(context, skin);
			}
			
			/**
			 * Bitmaps that are not exactly the square item size are scaled to it; a null bitmap is
			 * ignored and the previous image stays.
			 */
			public void setBitmap(Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				
				if (bitmap.getWidth() != ListCombo.this.skin.getListComboItemSize() || bitmap.getHeight() != ListCombo.this.skin.getListComboItemSize()) {
					bitmap = Bitmap.createScaledBitmap(bitmap, ListCombo.this.skin.getListComboItemSize(), ListCombo.this.skin.getListComboItemSize(), true);
				}
				
				super.setBitmap(bitmap);
			}
		}
		
		/**
		 * Limits the visible count without removing entries: 8 entries with a show count of 5 show
		 * 5, and a show count of 0 means no limit.
		 */
		public class ListComboRecentListAdapter extends ListAdapter {
			
			private int showCount = 0;
			
			public ListComboRecentListAdapter(Context context, ISkin skin) {
				super(context, skin);
			}
			
			public int getCount() {
				int count = super.getCount();
				
				if (getShowCount() > 0 && getShowCount() < count) {
					count  = getShowCount();
				}
				
				return count;
			}
			
			public void setShowCount(int count) {
				this.showCount = count;
			}
			
			public int getShowCount() {
				return this.showCount;
			}
			
		}
		
		/**
		 * Installs the capped adapter so setItemsSize can set a show count on it.
		 */
		@Override
		protected ListAdapter createListAdapter(Context context, ISkin skin) {
			return new ListComboRecentListAdapter(context, skin);
		}
		
		/**
		 * A recycled view is reused after casting back to the item class; a new one is parented to
		 * this list and allowed to draw, and a negative index skips the per-index update.
		 */
		protected IControl getView(View convertView, AdapterData data, int index) {
			ListComboAdapterView adapterView;
			
			if (convertView == null) {
				adapterView = new ListComboAdapterView(getContext(), ListCombo.this.skin);
				
				adapterView.setParentView(ListComboRecentList.this);
				adapterView.setWillNotDraw(false);
			} else {
				adapterView = (ListComboAdapterView) ControlUtil.toControl(convertView);
			}
			
			adapterView.setData(data);
			
			if (index >= 0) {
				adapterView.updateView(index);
			}
			
			adapterView.getNativeWidget().requestLayout();
			
			return adapterView;
		}

		/**
		 * Here the listener runs before keyboard focus is moved to the list; the plain list
		 * variant does the same two steps in the opposite order.
		 */
		protected void doActor() {
			if (ListCombo.this.controlListener != null) {
				ListCombo.this.controlListener.doActor(selfObject.getCommand(), selfObject);
				selfObject.touchedKeyboardFocus(ListComboRecentList.this, true);
			}
		}

		/**
		 * Only recent-entry data sends a preview, and it passes the entry's stored selected index
		 * rather than its row position in this list.
		 */
		protected void sendLivePreview(int position) {
			if (selfObject.getFrameListener() != null) {
				Object item = this.listAdapter.getItem(position);
				
				if (item instanceof RecentList.RecentAdapterData == false) {
					return;
				}
				
				RecentList.RecentAdapterData data = (RecentList.RecentAdapterData) item;

				LivePreviewData livePreview = new LivePreviewData();
				livePreview.setLivePreviewData(selfObject, LivePreviewData.State.ListHoverItem, LivePreviewData.MakeParam(0, data.getSelectedIndex()), 0);
				selfObject.getFrameListener().onPreview(livePreview);
			}
		}
		
		protected void cancelLivePreview() {
			if (selfObject.getFrameListener() != null) {
				LivePreviewData livePreview = new LivePreviewData();
				livePreview.setLivePreviewData(selfObject, LivePreviewData.State.LivePreviewExit, 0, 0);
				selfObject.getFrameListener().onPreview(livePreview);
			}
		}
		
		/**
		 * A cancelled touch also closes an open popup before the list's normal touch handling
		 * runs.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (selfObject.isPopupOpened() && selfObject.popupManager != null) {
					ListCombo.this.popupManager.requestDismissByAnchor(selfObject);
				}
			}
			
			return super.onTouchEvent(event);
		}
	}
	
	/**
	 * Plain variant with the same item views and popup dismissal, but previews pass the row
	 * position directly.
	 */
	class ListComboList extends List {
		public ListComboList(Context context, ISkin skin) {
			super(context, skin);
		}
		
		protected class ListComboAdapterView extends AdapterView {

			public ListComboAdapterView(Context context, ISkin skin) {
				super(context, skin);
			}
			
			public void setBitmap(Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				
				if (bitmap.getWidth() != ListCombo.this.skin.getListComboItemSize() || bitmap.getHeight() != ListCombo.this.skin.getListComboItemSize()) {
					bitmap = Bitmap.createScaledBitmap(bitmap, ListCombo.this.skin.getListComboItemSize(), ListCombo.this.skin.getListComboItemSize(), true);
				}
				
				super.setBitmap(bitmap);
			}
		}
		
		protected IControl getView(View convertView, AdapterData data, int index) {
			ListComboAdapterView adapterView;
			
			if (convertView == null) {
				adapterView = new ListComboAdapterView(getContext(), ListCombo.this.skin);
				
				adapterView.setParentView(ListComboList.this);
				adapterView.setWillNotDraw(false);
			} else {
				adapterView = (ListComboAdapterView) ControlUtil.toControl(convertView);
			}
			
			adapterView.setData(data);
			
			if (index >= 0) {
				adapterView.updateView(index);
			}
			
			adapterView.getNativeWidget().requestLayout();
			
			return adapterView;
		}

		/**
		 * Keyboard focus moves to the list before the listener's action runs.
		 */
		protected void doActor() {
			if (ListCombo.this.controlListener != null) {
				selfObject.touchedKeyboardFocus(ListComboList.this, true);
				ListCombo.this.controlListener.doActor(selfObject.getCommand(), selfObject);
			}
		}
		
		protected void sendLivePreview(int position) {
			if (selfObject.getFrameListener() != null) {
				LivePreviewData livePreview = new LivePreviewData();
				livePreview.setLivePreviewData(selfObject, LivePreviewData.State.ListHoverItem, LivePreviewData.MakeParam(0, position), 0);
				selfObject.getFrameListener().onPreview(livePreview);
			}
		}
		
		protected void cancelLivePreview() {
			if (selfObject.getFrameListener() != null) {
				LivePreviewData livePreview = new LivePreviewData();
				livePreview.setLivePreviewData(selfObject, LivePreviewData.State.LivePreviewExit, 0, 0);
				selfObject.getFrameListener().onPreview(livePreview);
			}
		}
		
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (selfObject.isPopupOpened() && selfObject.popupManager != null) {
					ListCombo.this.popupManager.requestDismissByAnchor(selfObject);
				}
			}
			
			return super.onTouchEvent(event);
		}
	}
	
	/**
	 * Expander button: draws and measures itself only in fill mode, and on release opens the
	 * linked control or requests navigation to it.
	 */
	class expanderButton extends Button {
		
		/**
		 * False in the row layout, where the button draws nothing itself and takes the skin's
		 * fixed expander width; setExpanderFill sets it true for the stacked layout.
		 */
		private boolean fillExpand = false;
		
		public expanderButton(Context context, ISkin skin) {
			super(context, skin, null);
			
			super.setContainerType(Attribute.ContainerType.ListCombo);
			super.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			super.setControlMargin(0, 0, 0, 0);
		}
		
		public void setFillExpand(boolean fill) {
			this.fillExpand = fill;
		}
		
		public boolean isFillExpand() {
			return this.fillExpand;
		}
		
		/**
		 * Every expansion from this button targets workspace navigation.
		 */
		public Attribute.ExpandTarget getExpandTarget() {
			return Attribute.ExpandTarget.WorkspaceNavigation;
		}
		
		protected void onDraw(Canvas canvas) {
			if (isFillExpand()) {
				super.onDraw(canvas);
			}
		}
		
		/**
		 * A disabled button swallows hover; otherwise the action becomes its state and the whole
		 * combo is redrawn so the skin can show the hover.
		 */
		public boolean onHoverEvent(MotionEvent event) {
			if (!this.isEnabled()) {
				return true;
			}
			
			this.setState(event.getAction());
			
			selfObject.invalidateView();
			
			return false;
		}
		
		/**
		 * Only a release with a linked control acts: inside a dialog with a focused edit while the
		 * soft keyboard is shown it just moves focus, and otherwise it clicks and navigates or
		 * opens the popup; the touch is always consumed.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			if (!this.isEnabled()) {
				return true;
			}
			
			int action = event.getAction();
			
			this.setState(action);
			
			if (action == MotionEvent.ACTION_UP) {
				if (ListCombo.this.getLink() != null) {
					if (ListCombo.this.isFitAnchor()) {
						// With fitAnchor the popup panel follows the combo's cached width minus
						// the skin popup margin, for example 150 - 10 = 140.
						if (((Link)ListCombo.this.getLink()).getPanel() != null) {
							((Link)ListCombo.this.getLink()).getPanel().setWidth(cachedMinSize.getWidth() - skin.getListComboPopupMarginWidth());
						}
					}
					
					Dialog dlg = null;
					
					IView parent = selfObject.getParentView();
					
					// Walks up the parent views to find the nearest enclosing Dialog, if any.
					while (parent != null) {
						if (parent instanceof Dialog) {
							dlg = (Dialog)parent;
							break;
						}
						else {
							parent = parent.getParentView();
						}
					}
					
					if (dlg != null && dlg.getFocusedEdit() != null && getFrameListener() != null && getFrameListener().isShownSoftKeyboard()) {
						selfObject.touchedKeyboardFocus(selfObject, true);
					}
					else {
						playSoundEffect(SoundEffectConstants.CLICK);

						if (getFrameListener() != null && selfObject.getNavigation()) {
							String caption = null;
							if (ListCombo.this.getLink() instanceof Link) {
								caption = ((Link)ListCombo.this.getLink()).getNavigationCaption();
							}
							// An empty or missing navigation caption from the link falls back to
							// the expander's own caption.
							if (caption == null || (caption != null && caption.length() == 0)) {
								caption = getCaption();
							}
							getFrameListener().requestWorkspaceNavigation(this, ListCombo.this.getLink(), caption);
						}
						else {
							// The popup is anchored to the combo itself; popupOpened is set only
							// when a popup was actually returned, so a failed request leaves the
							// dismiss paths inactive.
							Popup popup = ListCombo.this.popupManager.requestPopupToControl(ListCombo.this.getLink(), selfObject, null, false, new Size(0, 0), true);
							if (popup != null) {
								selfObject.setPopupOpened(true);
								popup.setParentView(this);
							}
						}
					}
				}
			}
			else if (action == MotionEvent.ACTION_CANCEL) {
				if (selfObject.isPopupOpened() && ListCombo.this.popupManager != null) {
					ListCombo.this.popupManager.requestDismissByAnchor(selfObject);
				}
			}
			
			selfObject.invalidateView();
			
			return true;
		}
		
		/**
		 * Margins are forced to 0 on every pass; in the row layout the width is the skin expander
		 * width and the height is the combo's measured height at that moment, which can come from
		 * an earlier pass because the combo measures its children before setting its own size.
		 */
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			this.setControlMargin(0, 0, 0, 0);
			
			if (isFillExpand() == false) {
				this.setMeasuredDimension(skin.getSize(SizeInfo.Type.ListComboExpanderRagneWidth), selfObject.getMeasuredHeight());
				return;
			}
			
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * Gives the expander the skin's fixed width and the list wrapper the rest, for example 150 -
	 * 30 = 120, with both taking the cached height.
	 */
	private void setItemsSize() {
		this.listLinear.getLayoutParams().width = this.cachedMinSize.getWidth() - skin.getSize(SizeInfo.Type.ListComboExpanderRagneWidth);
		this.listLinear.getLayoutParams().height = this.cachedMinSize.getHeight();
		
		this.expander.setControlWidth(skin.getSize(SizeInfo.Type.ListComboExpanderRagneWidth));
		this.expander.setControlHeight(this.cachedMinSize.getHeight());
		
		// Recent lists are then limited to the number of whole items that fit the new width.
		if (this.useRecent) {
			int maxCol = this.calculateMaxRecentListItem();
			
			// Workspace items keep the smallest fit per orientation and allow the larger of the
			// two as the maximum, so landscape 6 and portrait 4 allow 6 entries while the show
			// count limits the current view to the fit just computed.
			if (getContainerType() == Attribute.ContainerType.WorkspaceItem) {
				if (DisplayUtil.getOrientation(getViewContext()) == Configuration.ORIENTATION_LANDSCAPE) {
					this.landscapeMinRecent = Math.min(this.landscapeMinRecent, maxCol); 
				}
				else {
					this.portraitMinRecent = Math.min(this.portraitMinRecent, maxCol);
				}
				
				int cntLandscape = (this.landscapeMinRecent == Integer.MAX_VALUE ? 0 : this.landscapeMinRecent);
				int cntPortrait = (this.portraitMinRecent == Integer.MAX_VALUE ? 0 : this.portraitMinRecent);
				
				int cntC = Math.max(cntLandscape, cntPortrait);
				
				((RecentList)this.list).setMaxColCount(cntC);
				
				if (this.list.getAdapter() instanceof ListComboRecentList.ListComboRecentListAdapter) {
					((ListComboRecentList.ListComboRecentListAdapter)this.list.getAdapter()).setShowCount(maxCol);
				}
			}
			else {
				((RecentList)this.list).setMaxColCount(maxCol);
			}
			
			// drop the items that no longer fit
			while (this.list.getItemCount() > maxCol) {
				this.list.removeItemByIndex(this.list.getItemCount() - 1);
			}
			
			this.list.setColNum(maxCol);
		}
	}
	
	/**
	 * Only the workspace container types change the list's layout; for other types the
	 * constructor's wrap-width, fill-height layout stays.
	 */
	private void resetListLinearLayoutParam() {
		if (getContainerType() == Attribute.ContainerType.WorkspaceItem ||
			getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			this.listLinear.dettachAllControls();
			this.listLinear.attachControl(this.list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/**
	 * Clears the wrapper's native padding; setBitmap later sets the skin padding through the
	 * wrapper's control padding.
	 */
	private void setListLinearPadding() {
		Rect padding = RectObjectPool.getRect(skin.getListComboPadding());
		
		this.listLinear.setPadding(0, 0, 0, 0);
		
		RectObjectPool.releaseRect(padding);
	}
	
	/**
	 * Installs LinearLayout.LayoutParams, which the alignment setters and getMargin cast to.
	 */
	private void initLayoutParams() {
		this.setLayoutParams(new LinearLayout.LayoutParams(this.controlWidth, this.controlHeight));
	}
	
	/**
	 * Lays the children out horizontally and turns off willNotDraw so that onDraw, and with it the
	 * skin or owner drawing, runs for this ViewGroup.
	 */
	private void setDefaultValues() {
		this.controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		this.setVert(false);
		
		this.setControlPadding(0, 0, 0, 0);
		
		this.setVisibility(View.VISIBLE);
		
		this.setWillNotDraw(false);
	}
	
	/**
	 * Casts the current layout params; this works while the params installed by initLayoutParams,
	 * which extend MarginLayoutParams, are still in place.
	 */
	private MarginLayoutParams getMargin() {
		return (MarginLayoutParams) this.getLayoutParams();
	}
}
