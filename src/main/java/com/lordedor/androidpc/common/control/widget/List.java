/*
 * A grid-based list control that keeps item records in an adapter, sizes its own cells and turns
 * touch, hover and key input into pressed, selected and action events. Items arrive as Label or
 * Data objects and are copied into AdapterData records held by ListAdapter. Recycled AdapterView
 * labels from getView display them. onMeasure caches its result in PresetSize and recomputes
 * column widths, row heights, per-item cell sizes and horizontal shifts only when that cache is
 * marked for renewal, for example by padding, column, item, density or orientation changes.
 * Selection lives both in the records and in the selectedIndex, pressedIndex and
 * beforeSelectedTouchEvent fields, which touchEvent, keyboardProc and the select and press setters
 * keep in step. After destroy the control holds no adapter, skin or listeners and cannot be used
 * again.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;

/**
 * Gesture callbacks come from the GestureDetector created in setOnLongClickListener and are used
 * only for long-press detection. The skin passed to the constructors must not be null, because
 * construction calls skin.initDrawList.
 */
public class List extends GridView implements GestureDetector.OnGestureListener, View.OnLongClickListener, IControl,
		ListGroup.IChangeAutoColListener, IConnectListWithCombo {
	/**
	 * Duration passed to smoothScrollBy when an item that is partly clipped is nudged fully into
	 * view.
	 */
	private static final int SCROLL_DURATION = 30;
	/**
	 * End padding reported and applied while the list sits in a list container head, in place of
	 * the real end padding.
	 */
	private static final int IN_LISTCONTAINER_HEAD_PADDINGEND = 0;
	/**
	 * Column caps for a list container head: APC or simple skins use MAXCOL_LISTCONTAINER_HEAD,
	 * other skins pick the landscape or portrait value from the current orientation in
	 * setMaxColInListContainerHead.
	 */
	private static final int MAXCOL_LISTCONTAINER_HEAD = 3;
	private static final int MAXCOL_LISTCONTAINER_HEAD_LANDSCAPE = 4;
	private static final int MAXCOL_LISTCONTAINER_HEAD_PORTRAIT = 5;
	/**
	 * Stays -1 until setMaxColInListContainerHead runs, from the constructor when resources are
	 * available or from onConfigurationChanged.
	 */
	private int maxColInListContainerHead = -1;
	/**
	 * Upper bound on the columns that changeColNum tries; changeAutoColNum overwrites it with the
	 * column count handed down by the group.
	 */
	protected int maxCount = 9999;
	/**
	 * Reference to this list used by the inner classes; destroy clears it, so inner-class code
	 * that reaches through it fails after destroy.
	 */
	private List selfObject;
	private IView parent;
	private ChildElements childElements;
	private ISkin skin;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;
	private IMnemonic mnemonic;
	private String command;
	private int controlWidth;
	private int controlHeight;
	private Context context;
	private boolean focused;
	protected ListAdapter listAdapter;
	private Attribute.ContainerType containerType;
	private int vertAlign;
	private int horizAlign;
	private Attribute.ClosePopupByActor closePopupByActor;
	private boolean doNotCareRtlLayout;
	private boolean needReloadRtlImage;
	private boolean isInListContainerHead;
	/**
	 * Selection saved at touch down or hover enter so that a cancel, or a release outside any
	 * item, can restore it; doActSingleSelect also reports it as deselected to the listener.
	 */
	private int beforeSelectedTouchEvent = SELECTED_NON_INDEX;
	/**
	 * Selected position in single-select mode; in multi-select mode the records' own flags hold
	 * the selection.
	 */
	private int selectedIndex = SELECTED_NON_INDEX;
	/**
	 * Search cursor for getNextSelectedIndex; resetting it to SELECTED_NON_INDEX restarts the walk
	 * from the first item.
	 */
	private int beginSearchSelectIndex = SELECTED_NON_INDEX;
	/**
	 * Item highlighted by touch, hover or keyboard; it is separate from the selection until a
	 * release or Enter turns it into one.
	 */
	private int pressedIndex = SELECTED_NON_INDEX;
	public static final int SELECTED_NON_INDEX = -1;
	/**
	 * While true, setPressedIndex ignores calls; touchedKeyboardFocus holds it during
	 * setKeyboardFocus so that focus gained by touch does not jump the highlight to item 0.
	 */
	private boolean lockPressedIndex;
	/**
	 * Target remembered when scrollToIndex has to smooth-scroll to an item that is off screen;
	 * onLayout and the scroll listener retry with it and clear both fields once the item is
	 * visible.
	 */
	private int reserveScrollToIndexOnLayout = SELECTED_NON_INDEX;
	private int reserveScrollToIndexOnSmoothScroll = SELECTED_NON_INDEX;
	private Combo combo;

	/**
	 * How arrow keys behave at the edges of the grid; setKeyRotate picks the value once from where
	 * the list is placed.
	 */
	enum KeyRotateType {
		Unknown, LeftRight, LeftRight_0_Exit, UpDown, Single
	}

	private KeyRotateType keyRotate = KeyRotateType.Unknown;

	/**
	 * Column remembered when keyboard focus leaves through the top or bottom, so that coming back
	 * enters the same column.
	 */
	private int prevColumnIndex;

	/**
	 * True once an enabled item was pressed in the current gesture; a release outside any item
	 * restores the previous selection only when it is set.
	 */
	private boolean validTouchEvent = false;
	/**
	 * Set when the first visible position changes during a move, meaning the list scrolled; the
	 * rest of that gesture then selects nothing.
	 */
	private boolean cancelTouchEvent = false;
	/**
	 * First visible position captured at touch down and compared on every move to detect
	 * scrolling.
	 */
	private int beginTouchDownIndex = -1;
	private IRecentList recent = null;

	private List.PresetSize presetSize = null;

	/**
	 * True only inside layoutChildren; AdapterViewImpl.setSelected then takes the record's flag
	 * instead of the value GridView passes in.
	 */
	private boolean enterLayoutChildren = false;

	/**
	 * When true, presetMeasureSize may reset the GridView column width to the narrowest column;
	 * item changes and every cache renewal set it again.
	 */
	private boolean resetColumWidth = true;

	/**
	 * Spacing as last requested and never negated, because the value given to GridView is negated
	 * for RTL before Lollipop; the measurement code reads these fields.
	 */
	private int reservedHorizontalSpacing = 0;
	private int reservedVerticalSpacing = 0;

	/**
	 * Remembers that this list asked ScrollManager to block parent scrolling, so that release,
	 * cancel or disabling undoes it exactly once.
	 */
	private boolean enableDisallowScroll = false;

	private int orientation = 0;

	/**
	 * Created by setOnLongClickListener and fed touch events only while the gesture is neither
	 * cancelled nor already long-pressed.
	 */
	private GestureDetector gestureScanner = null;
	/**
	 * Set by onLongPress; the rest of that gesture clears the press on release instead of
	 * selecting.
	 */
	private boolean onLongPressActive = false;
	private OnLongClickListener longClickListener = null;

	/**
	 * Column count requested from GridView; in auto-column mode changeColNum recomputes it from
	 * the available width, and setColNum(-1) turns that mode on.
	 */
	public int requestColNum = 1;
	/**
	 * Fixed number of rows that limits getCount in non-auto mode; zero or less means the row count
	 * follows the item count.
	 */
	private int rowNum = -1;

	private DataSource dataSource = null;

	/**
	 * Scale applied to item bitmaps in AdapterView.setBitmap; setDataSource derives it from the
	 * skin percentage, so 150 gives 1.5.
	 */
	private float scaleRate = 1.0f;

	public enum Style {
		ButtonText, IconOnly
	};

	/**
	 * With IconOnly, AdapterData moves each caption into the tooltip and shows only the bitmap.
	 */
	private Style itemStyle = null;

	/**
	 * Base value from which setItemMargin derives horizontal and vertical spacing and list
	 * padding.
	 */
	private int itemMargin = 0;

	private boolean singleSelect = true;

	/**
	 * Fallback width and height used by setItemSize for any dimension given as zero, before
	 * measuring with the dummy view.
	 */
	private Size itemDefaultSize = new Size();

	private boolean cancelNonSelect = false;

	/**
	 * Either callback of onSelectionChanged returning true stops the default handling, that is
	 * doActor and the group notification.
	 */
	public interface OnSelectionChangedListener {
		public boolean onSelectionChanged(List control, int selectIndex, boolean isSelect);

		public void onRightClick(List control, int index);
	}

	private OnSelectionChangedListener selectionChangedListener = null;

	/**
	 * When false, item views get zero padding instead of the skin's list item padding.
	 */
	private boolean useItemPadding = true;

	private ListGroup listGroup = null;

	/**
	 * When true, a single selection is also reported to the list group through onGroupSelect.
	 */
	private boolean grouping = true;

	private boolean lockPressedIndex() {
		return lockPressedIndex;
	}

	private void setLockPressedIndex(boolean pressedLock) {
		lockPressedIndex = pressedLock;
	}

	/**
	 * Public view of one item record, as returned by getListItem; AdapterData implements it.
	 */
	public interface IListItem {
		public IOwnerDraw getOwnerDraw();

		public boolean isSelected();

		public void setSelected(boolean select);

		public boolean isEnabled();

		public void setEnabled(boolean enable);

		public String getCaption();

		public void setCaption(String string);

		public Bitmap getBitmap();

		public void setBitmap(Bitmap bitmap);

		public int getBitmapId();

		public void setBitmapById(int res);

		public Bitmap getSelectedBitmap();

		public void setSelectedBitmap(Bitmap bitmap);

		public void setSelectedBitmapById(int res);

		public Size getSize();

		public void resetSize();

		public int getId();

		public String getToolTipText();

		public void setToolTipText(String text);

		public void setToolTipTextById(int id);

		public com.lordedor.androidpc.common.control.data.Attribute.ContainerType getContainerType();

		public void setContainerType(com.lordedor.androidpc.common.control.data.Attribute.ContainerType type);

		public void setOwnerDraw(IOwnerDraw ownerDraw);

		public int getTextColor();

		public void setTextColor(int color);

		public int getFontSizePixcel();

		public int getFontSizeDp();

		public void setFontSizePixcel(int sizePixel);

		public void setFontSizeDp(int sizeDp);

		public IListItemExData getExData();

		public void setExData(IListItemExData exData);

		public void onTrimMemoryUiHidden();
	}

	public boolean getGrouping() {
		return grouping;
	}

	public void setGrouping(boolean grouping) {
		this.grouping = grouping;
	}

	/**
	 * Extra payload attached to an item; AdapterData.destroy calls destroy on it when the record
	 * is destroyed.
	 */
	public interface IListItemExData {
		public void destroy();
	}

	/**
	 * Label that displays one record inside the grid; its style setters write through to the bound
	 * record so a recycled view rebinding later repaints with the current values.
	 */
	protected class AdapterView extends Label {
		private AdapterData data = null;

		private Rect layoutRect = null;

		private int currentDensity;

		/**
		 * Copies the owning list's frame listener, control listener and child elements, which is
		 * why the list must set selfObject before creating any adapter view.
		 */
		public AdapterView(Context context, ISkin skin) {
			super(context, skin);

			setControlPadding(0, 0, 0, 0);
			layoutRect = new Rect();

			setControlMargin(0, 0, 0, 0);

			setFrameListener(selfObject.getFrameListener());

			setControlListener(selfObject.getControlListener());

			setParentView(List.this);

			if (selfObject.getChildElements() != null) {
				setChildElements(selfObject.getChildElements());
			}

			setControlPadding();

			// GridView children need AbsListView.LayoutParams; the size comes from this label's
			// control width and height.
			getNativeWidget().setLayoutParams(new AbsListView.LayoutParams(getControlWidth(), getControlHeight()));
		}

		@Override
		public void destroy() {
			layoutRect = null;
			setNull();
			super.destroy();
		}

		AdapterData getData() {
			return data;
		}

		Rect getLayoutRect() {
			return layoutRect;
		}

		/**
		 * Writing through to the record keeps the change when GridView later binds this view to
		 * another position and back; the same holds for the text color and font size setters
		 * below.
		 */
		@Override
		public void setContainerType(com.lordedor.androidpc.common.control.data.Attribute.ContainerType type) {
			if (data != null) {
				data.setContainerType(type);
			}
			super.setContainerType(type);
		}

		@Override
		public void setTextColor(int color) {
			if (data != null) {
				data.setTextColor(color);
			}
			super.setTextColor(color);
		}

		@Override
		public void setFontSizePixcel(int sizePixel) {
			if (data != null) {
				data.setFontSizePixcel(sizePixel);
			}
			super.setFontSizePixcel(sizePixel);
		}

		@Override
		public void setFontSizeDp(int sizeDp) {
			if (data != null) {
				data.setFontSizeDp(sizeDp);
			}
			super.setFontSizeDp(sizeDp);
		}

		/**
		 * Bitmaps are scaled by the owning list's scale rate rather than the label's own.
		 */
		@Override
		public void setBitmap(Bitmap bitmap) {
			super.setBitmap(bitmap, selfObject.getScaleRate());
		}

		/**
		 * Native widget for item views; measurement and frame placement read the size and shift
		 * that the list stored in the bound record.
		 */
		public class AdapterViewImpl extends LabelImpl implements OnHoverListener {
			public AdapterViewImpl(Context context, Label owner) {
				super(context, owner);
				// Per-item long click is turned off so that long presses reach the list's own
				// gesture detector.
				owner.setUseLongClick(false);
			}

			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// Uses the cell size presetMeasureSize stored in the record. When the list has not
				// assigned it yet, the view's current size wins where nonzero; for example a
				// record size 0x48 with the view 120 wide gives 120x48.
				AdapterData data = ((AdapterView) this.getOwner()).getData();

				if (data != null && data.getMeasuredSize() != null) {
					Size measuredSize = data.getMeasuredSize();

					int width = measuredSize.getWidth();
					if (data.isSetMeasuredSize() == false && this.getWidth() != 0) {
						width = this.getWidth();
					}

					int height = measuredSize.getHeight();
					if (data.isSetMeasuredSize() == false && this.getHeight() != 0) {
						height = this.getHeight();
					}

					// A zero width or height falls through to the label's normal measurement.
					if (width != 0 && height != 0) {
						setMeasuredDimension(width, height);
						return;
					}
				}

				// A width spec of size zero is replaced by the value 0, which is an unspecified
				// spec of size 0, so the label measures its natural width instead of a zero-wide
				// limit.
				final int w = MeasureSpec.getSize(widthMeasureSpec) == 0 ? 0 : widthMeasureSpec;
				super.onMeasure(w, heightMeasureSpec);
			}

			public void setSelected(boolean value) {
				AdapterData data = ((AdapterView) this.getOwner()).getData();

				// while the list lays out its children, the stored selection wins
				if (selfObject.enterLayoutChildren) {
					// During layout the record's flag overrides GridView's value, so selection
					// stored in the records survives view recycling.
					if (data != null) {
						value = data.isSelected();
					}
				} else {
					// Outside layout, a selection change made on the view is copied into the
					// record.
					if (data != null) {
						data.setSelected(value);
					}
				}
				super.setSelected(value);
			}

			@Override
			public void setEnabled(boolean value) {
				// Keeps the record's enabled flag in step with the view so rebinding does not
				// re-enable a disabled item.
				AdapterData data = ((AdapterView) this.getOwner()).getData();

				if (data != null) {
					data.setEnabled(value);
				}
				super.setEnabled(value);
			}

			/**
			 * Saves the bounds from this layout pass so resetLayoutRect can put them back if
			 * something moves the view horizontally later.
			 */
			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				super.onLayout(changed, l, t, r, b);
				Rect rect = ((AdapterView) this.getOwner()).getLayoutRect();
				rect.left = this.getLeft();
				rect.top = this.getTop();
				rect.right = this.getRight();
				rect.bottom = this.getBottom();
			}

			@Override
			protected boolean setFrame(int l, int t, int r, int b) {
				AdapterData data = ((AdapterView) this.getOwner()).getData();

				int horizontalShift = 0;
				if (data != null) {
					if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
						horizontalShift = data.getHorizontalShift() * -1;
					} else {
						horizontalShift = data.getHorizontalShift();
					}
				}

				return super.setFrame(l + horizontalShift, t, r + horizontalShift, b);
			}
		}

		@Override
		public View getNativeWidget() {
			if (nativeWidget == null) {
				nativeWidget = new AdapterViewImpl(this.getViewContext(), this);
			}
			return nativeWidget;
		}

		@Override
		public void setControlVertAlign(int align) {
			Attribute.VertAlign.isValid(align);
			List.this.vertAlign = align;
			((TextView) this.getNativeWidget()).setGravity((List.this.vertAlign | List.this.horizAlign));
		}

		@Override
		public void setControlHorizAlign(int align) {
			Attribute.HorizAlign.isValid(align);
			List.this.horizAlign = align;
			((TextView) this.getNativeWidget()).setGravity((List.this.vertAlign | List.this.horizAlign));
		}

		@Override
		public boolean isCropped() {
			return List.this.isCroppedItemCaption();
		}

		@Override
		public void updateCroppedCaption(int availableWidth, Rect drawableWidth) {
			List.this.updateCroppedItemCaption(this, availableWidth, drawableWidth);
		}

		/**
		 * Measures the native widget with unspecified specs after applying the skin padding and
		 * writes the resulting size into the given Size; setItemSize uses this with the dummy
		 * view.
		 */
		public void getUnspecSize(Size size) {
			setControlPadding();
			this.getNativeWidget().measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			size.setWidth(this.getMeasuredWidth());
			size.setHeight(this.getMeasuredHeight());
		}

		public void setData(AdapterData value) {
			// data is cleared first so that the overridden setters used below do not write the new
			// values back into a record while they are being applied; it is assigned only at the
			// end.
			if (value != null) {
				data = null;
				super.setCaption(value.getCaption());
				this.setBitmap(value.getBitmap());

				this.setSelectedBitmap(value.getSelectedBitmap());

				this.setBitmap(value.getBitmap());
				super.setToolTipText(value.getToolTipText());
				super.setContainerType(value.getContainerType());
				super.setOwnerDraw(value.getOwnerDraw());
				super.setControlEnabled(value.isEnabled());
				super.setViewId(value.getId());

				if (value.isSelected()) {
					super.setState(0);
				}
				super.setControlSelected(value.isSelected());

				// A record with its own text color applies it; otherwise the label is told not to
				// use a reset color.
				if (value.isResetTextColor() == true) {
					super.setTextColor(value.getTextColor());
				} else {
					super.setResetTextColor(false);
				}

				// Font size is applied only when the record has a positive size that differs from
				// the label's.
				if (0 < value.getFontSizePixcel() && super.getFontSizePixcel() != value.getFontSizePixcel()) {
					super.setFontSizePixcel(value.getFontSizePixcel());
				}

				this.setParentView(List.this);

				data = value;

				// Density at bind time; onChangedDensity returns early while it is unchanged,
				// which keeps the per-bind call in getView cheap.
				currentDensity = DisplayUtil.getDensityDpi();
			} else {
				setNull();
			}
		}

		/**
		 * Puts back the left and right bounds saved in onLayout when they differ; layoutChildren
		 * calls it after GridView positions children, and setItemSize before measuring with the
		 * dummy view.
		 */
		public void resetLayoutRect() {
			View nativeWidget = this.getNativeWidget();
			if (nativeWidget != null) {
				if (this.getLeft() != layoutRect.left || this.getRight() != layoutRect.right) {
					nativeWidget.setLeft(layoutRect.left);
					nativeWidget.setRight(layoutRect.right);
				}
			}
		}

		/**
		 * Releases the bitmaps, tooltip, owner draw and link, then unbinds the record.
		 */
		private void setNull() {
			setBitmap(null);
			setSelectedBitmap(null);
			setToolTipText(null);
			setOwnerDraw(null);
			setLink(null);
			this.data = null;
		}

		@Override
		public void onChangedDensity() {
			if (currentDensity == DisplayUtil.getDensityDpi()) {
				return;
			}

			super.onChangedDensity();

			if (this.data != null) {
				setBitmap(this.data.getBitmap());

				setSelectedBitmap(this.data.getSelectedBitmap());

				if (0 < this.data.getFontSizePixcel() && super.getFontSizePixcel() != this.data.getFontSizePixcel()) {
					super.setFontSizePixcel(this.data.getFontSizePixcel());
				}
			}

			setControlPadding();

			currentDensity = DisplayUtil.getDensityDpi();
		}

		/**
		 * Chooses the skin padding: ListCombo containers use the list combo item padding,
		 * text-only lists use the combo list item padding, others use the list item padding.
		 */
		private void setControlPadding() {
			if (List.this.isUseItemPadding()) {
				Rect rc;
				if (List.this.getContainerType() == Attribute.ContainerType.ListCombo) {
					rc = List.this.skin.getListComboListItemPaddingRect();
				} else if (List.this.getUseTextOnlyDefaultProperties() == true) {
					rc = List.this.skin.getComboListItemPaddingRect();
				} else {
					rc = List.this.skin.getListItemPaddingRect();
				}

				setControlPadding(rc.left, rc.top, rc.right, rc.bottom);
			} else {
				setControlPadding(0, 0, 0, 0);
			}
		}
	}

	/**
	 * One item's data, kept in ListAdapter. itemSize holds the natural size and measuredSize the
	 * cell size assigned by layout. Bitmaps and captions given by resource id are loaded through
	 * the frame listener when first needed.
	 */
	protected class AdapterData implements IListItem {

		private String caption = null;
		private Bitmap bitmap = null;
		private int bitmapId = -1;
		private int selectedBitmapId = -1;
		private Bitmap selectedBitmap = null;
		private Size itemSize;
		private boolean selected = false;
		private boolean enabled = true;
		private IOwnerDraw ownerDraw = null;
		private int id = 0;
		private int captionId;
		private com.lordedor.androidpc.common.control.data.Attribute.ContainerType containerType = com.lordedor.androidpc.common.control.data.Attribute.ContainerType.List;
		private String tooltipText = null;
		private int tooltipTextId = -1;
		private int textColor = Color.BLACK;
		private boolean resetTextColor = false;
		private boolean resetSize = false;
		private int fontSize = 0;
		private IListItemExData exData = null;
		private boolean setMeasuredSize = false;
		private Size measuredSize;
		/**
		 * Pixels the item is moved right (left in RTL) so columns wider than the GridView column
		 * width still line up; set by resetItemSize.
		 */
		private int horizontalShift;

		public int getHorizontalShift() {
			return horizontalShift;
		}

		public void setHorizontalShift(int horizontalShift) {
			this.horizontalShift = horizontalShift;
		}

		protected AdapterData() {
			initialize();
		}

		/**
		 * IconOnly style keeps the caption only as tooltip text; other styles show it.
		 */
		public AdapterData(Data data) {
			initialize();

			if (selfObject.getStyle() == Style.IconOnly) {
				this.bitmap = data.getBitmap();
				this.tooltipText = data.getCaption();

				this.bitmapId = data.getBitmapId();
				this.tooltipTextId = data.getCaptionId();
			} else {
				this.caption = data.getCaption();
				this.bitmap = data.getBitmap();

				this.bitmapId = data.getBitmapId();
				this.captionId = data.getCaptionId();
			}

			// Combo data items get the Combo container type, anything else the List container
			// type.
			if (data.getDataType() == com.lordedor.androidpc.common.control.data.Attribute.DataType.Combo) {
				this.containerType = com.lordedor.androidpc.common.control.data.Attribute.ContainerType.Combo;
			} else {
				this.containerType = com.lordedor.androidpc.common.control.data.Attribute.ContainerType.List;
			}

			// Any item with a caption and no bitmap switches the whole list to text-only defaults.
			if (this.caption != null && this.bitmap == null) {
				List.this.setUseTextOnlyDefaultProperties(true);
			}

			// The Data no longer refers to the bitmap after this; the record holds it.
			data.setBitmap(null);

			// New records take the list's current enabled state.
			enabled = selfObject.isEnabled();
		}

		/**
		 * Copies everything the record needs from the label and then destroys the label, so
		 * callers must not use that label afterwards.
		 */
		public AdapterData(Label label, IListItemExData exData) {
			initialize();

			if (selfObject.getStyle() != Style.IconOnly) {
				this.caption = label.getCaption();
			}
			this.bitmap = null;
			this.selectedBitmap = null;

			// In RTL, unless the list ignores RTL layout, bitmaps not loaded by resource id are
			// mirrored; resource bitmaps are taken unmirrored.
			if (getDoNotCareRtlLayout() == false && View.LAYOUT_DIRECTION_RTL == getLayoutDirection()) {
				if (label.getBitmapById() <= 0 && label.getBitmap() != null) {
					this.bitmap = LayoutDirectionUtil.doHorizontalMirroring(label.getBitmap());
				}

				if (label.getSelectedBitmapById() <= 0 && label.getSelectedBitmap() != null) {
					this.selectedBitmap = LayoutDirectionUtil.doHorizontalMirroring(label.getSelectedBitmap());
				}
			}

			if (this.bitmap == null) {
				this.bitmap = label.getBitmap();
			}

			if (this.selectedBitmap == null) {
				this.selectedBitmap = label.getSelectedBitmap();
			}

			if (this.caption != null && this.bitmap == null) {
				List.this.setUseTextOnlyDefaultProperties(true);
			}

			this.tooltipText = label.getToolTipText();
			this.id = label.getViewId();
			this.enabled = label.getControlEnabled();
			this.resetTextColor = label.isResetTextColor();
			this.textColor = label.getTextColor();
			this.containerType = label.getContainerType();
			this.ownerDraw = label.getOwnerDraw();
			this.fontSize = label.getFontSizePixcel();

			this.exData = exData;

			// The label's bitmap, owner draw and tooltip references are cleared before destroy, so
			// the label no longer holds the objects the record now uses.
			label.setBitmap(null);
			label.setSelectedBitmap(null);
			label.setOwnerDraw(null);
			label.setToolTipText(null);
			label.destroy();
		}

		public boolean isSetMeasuredSize() {
			return setMeasuredSize;
		}

		public Size getMeasuredSize() {
			return measuredSize;
		}

		/**
		 * Marks the size as assigned by layout, which makes AdapterViewImpl.onMeasure use it even
		 * over the view's current size, and clears any pending remeasure.
		 */
		public void setMeasuredSize(int width, int height) {
			measuredSize.setWidth(width);
			measuredSize.setHeight(height);
			setMeasuredSize = true;
			resetSize = false;
		}

		public int getId() {
			return id;
		}

		public String getCaption() {
			return caption;
		}

		/**
		 * Clearing the caption id stops changeResource from reloading a caption that was set
		 * directly.
		 */
		public void setCaption(String value) {
			caption = value;
			captionId = -1;
		}

		public int getCaptionId() {
			return captionId;
		}

		/**
		 * Ignored without a frame listener or for ids of zero or less; the id is stored after
		 * setCaption, which clears it.
		 */
		public void setCaptionById(int id) {
			if (getFrameListener() == null) {
				return;
			}

			if (id <= 0) {
				return;
			}

			setCaption(getFrameListener().getStringById(selfObject.context, id));
			captionId = id;
		}

		@Override
		public String getToolTipText() {
			return tooltipText;
		}

		@Override
		public void setToolTipText(String value) {
			tooltipText = value;
			tooltipTextId = -1;
		}

		@Override
		public void setToolTipTextById(int id) {
			// Resolves the text through the frame listener and keeps the id so the tooltip follows
			// resource changes.
			tooltipText = getFrameListener().getStringById(selfObject.context, id);
			tooltipTextId = id;
		}

		public IOwnerDraw getOwnerDraw() {
			return ownerDraw;
		}

		public void setOwnerDraw(IOwnerDraw value) {
			ownerDraw = value;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean value) {
			selected = value;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enable) {
			enabled = enable;
		}

		/**
		 * Loads the bitmap from its resource id when none is held; with no frame listener or an id
		 * of zero or less it returns null.
		 */
		public Bitmap getBitmap() {
			if (bitmap == null) {
				setBitmapById(bitmapId);
			}
			return bitmap;
		}

		@Override
		public void setBitmap(Bitmap content) {
			if (bitmap != null && bitmap != content) {
				bitmap = null;
			}
			// Setting a bitmap directly drops the resource id, so a later null bitmap is not
			// reloaded from it.
			bitmap = content;
			bitmapId = -1;
		}

		@Override
		public int getBitmapId() {
			return bitmapId;
		}

		@Override
		public void setBitmapById(int res) {
			if (getFrameListener() == null) {
				return;
			}

			if (res <= 0) {
				return;
			}

			setBitmap(getFrameListener().getBitmapById(selfObject.context, res));
			bitmapId = res;
		}

		/**
		 * Same lazy loading as getBitmap, for the selected-state bitmap.
		 */
		public Bitmap getSelectedBitmap() {
			if (selectedBitmap == null) {
				setSelectedBitmapById(selectedBitmapId);
			}
			return selectedBitmap;
		}

		public void setSelectedBitmap(Bitmap content) {
			if (selectedBitmap != null && selectedBitmap != content) {
				selectedBitmap = null;
			}
			selectedBitmap = content;
			selectedBitmapId = -1;
		}

		@Override
		public void setSelectedBitmapById(int res) {
			if (getFrameListener() == null) {
				return;
			}

			if (res <= 0) {
				return;
			}

			setSelectedBitmap(getFrameListener().getBitmapById(selfObject.context, res));
			selectedBitmapId = res;
		}

		public com.lordedor.androidpc.common.control.data.Attribute.ContainerType getContainerType() {
			return containerType;
		}

		@Override
		public void setContainerType(com.lordedor.androidpc.common.control.data.Attribute.ContainerType value) {
			containerType = value;
		}

		public int getTextColor() {
			return textColor;
		}

		/**
		 * Marks the color as explicit so AdapterView.setData applies it to the view.
		 */
		public void setTextColor(int value) {
			resetTextColor = true;
			textColor = value;
		}

		public boolean isResetTextColor() {
			return resetTextColor;
		}

		public Size getSize() {
			return itemSize;
		}

		/**
		 * Sets both the natural size and the cell size and clears a pending remeasure; the
		 * setMeasuredSize flag is left unchanged.
		 */
		public void setSize(int width, int height) {
			itemSize.setWidth(width);
			itemSize.setHeight(height);
			measuredSize.setWidth(width);
			measuredSize.setHeight(height);
			resetSize = false;
		}

		/**
		 * Zeroes both sizes and flags the record, so checkResetSize measures it again at the next
		 * size computation.
		 */
		public void resetSize() {
			setSize(0, 0);
			resetSize = true;
			setMeasuredSize = false;
		}

		public boolean isResetSize() {
			return resetSize;
		}

		@Override
		public int getFontSizePixcel() {
			return fontSize;
		}

		@Override
		public int getFontSizeDp() {
			// Reading the size in dp also marks the record for remeasuring; the value is converted
			// from the stored pixel size.
			resetSize();
			return DisplayUtil.dPFromPixel(fontSize);
		}

		@Override
		public void setFontSizePixcel(int sizePixel) {
			fontSize = sizePixel;
		}

		@Override
		public void setFontSizeDp(int sizeDp) {
			// The size is stored in pixels, converted with the current density.
			fontSize = DisplayUtil.pixelFromDP(sizeDp);
		}

		public IListItemExData getExData() {
			return exData;
		}

		public void setExData(IListItemExData exData) {
			this.exData = exData;
		}

		/**
		 * After destroy both Size fields are null, so the record must already be out of, or about
		 * to leave, the adapter's list; clear and remove do this.
		 */
		public void destroy() {
			if (bitmap != null) {
				bitmap = null;
			}
			if (selectedBitmap != null) {
				selectedBitmap = null;
			}
			ownerDraw = null;
			itemSize = null;
			measuredSize = null;

			if (exData != null) {
				exData.destroy();
				exData = null;
			}
		}

		/**
		 * Copies another record's content; the getters used here load bitmaps and selected bitmaps
		 * by resource id if needed. A null argument resets every copied field to its default.
		 */
		protected void SetAdapterData(AdapterData value) {
			initialize();

			if (value != null) {
				caption = value.getCaption();
				captionId = value.getCaptionId();
				bitmap = value.getBitmap();
				selectedBitmap = value.getSelectedBitmap();
				tooltipText = value.getToolTipText();
				id = value.getId();
				enabled = value.isEnabled();
				resetTextColor = value.isResetTextColor();
				textColor = value.getTextColor();
				containerType = value.getContainerType();
				ownerDraw = value.getOwnerDraw();
				exData = value.getExData();
			} else {
				caption = null;
				captionId = 0;
				bitmap = null;
				selectedBitmap = null;
				tooltipText = null;
				id = 0;
				enabled = true;
				resetTextColor = false;
				textColor = Color.BLACK;
				containerType = com.lordedor.androidpc.common.control.data.Attribute.ContainerType.List;
				ownerDraw = null;
				exData = null;
			}
		}

		/**
		 * Reloads the caption from its resource id; records without one keep their caption.
		 */
		public void changeResource() {
			setCaptionById(captionId);
		}

		/**
		 * Creates fresh Size objects and takes the skin's label text color as default when the
		 * skin and its color info exist, leaving black otherwise.
		 */
		private void initialize() {
			itemSize = new Size();
			measuredSize = new Size();

			if (selfObject.skin == null) {
				return;
			}

			if (selfObject.skin.getColorInfo() == null) {
				return;
			}

			textColor = selfObject.skin.getColorInfo().getLabelTextColor();
		}

		public void onTrimMemoryUiHidden() {

		}
	}

	/**
	 * Holds the records and a dummy AdapterView used only to measure items that are not on screen.
	 */
	protected class ListAdapter extends BaseAdapter {
		private List.AdapterView dummyView = null;
		private ArrayList<AdapterData> adapterData = null;
		private int updateViewFlag = -1;

		public ListAdapter(Context context, ISkin skin) {
			adapterData = new ArrayList<AdapterData>();
			dummyView = new List.AdapterView(context, skin);
			dummyView.setParentView(selfObject);
		}

		/**
		 * The stored flag is passed to every bound view through getView when it is zero or more.
		 */
		public void updateView(IUpdater updater, int updateFlag) {
			updateViewFlag = updateFlag;
		}

		/**
		 * Replaces the dummy view so measurements use the new density and flags every record for
		 * remeasuring.
		 */
		public void onChangedDensity() {
			if (dummyView != null) {
				dummyView.setData(null);
				dummyView.destroy();
				dummyView = null;
			}

			dummyView = new List.AdapterView(context, skin);
			dummyView.setParentView(selfObject);

			for (AdapterData data : adapterData) {
				if (data != null)
					data.resetSize();
			}
		}

		public void destroy() {
			if (adapterData != null) {
				clear(false);
				adapterData = null;
			}

			if (dummyView != null) {
				dummyView.setData(null);
				dummyView.destroy();
				dummyView = null;
			}
		}

		/**
		 * Number of positions GridView shows, which can be fewer than the records.
		 */
		public int getCount() {

			if (adapterData == null)
				return 0;

			// In a list container head, once column widths are cached, only one row of
			// requestColNum positions is shown.
			if (isInListContainerHead && datasWidth != null) {
				return requestColNum;
			}

			// With a fixed row count outside auto mode the count is capped: 3 columns, 2 rows and
			// 10 records give 6.
			if (isSetRowNum() && 1 <= requestColNum && isAutoColMode == false)
				return Math.min(requestColNum * getRowNum(), adapterData.size());
			else
				return adapterData.size();
		}

		/**
		 * Bounds are checked against all records, not getCount, so records beyond the visible cap
		 * stay reachable; out-of-range indexes return null.
		 */
		public Object getItem(int index) {
			if (adapterData == null)
				return null;
			if (index < 0 || index >= adapterData.size()) {
				return null;
			}
			return adapterData.get(index);
		}

		public long getItemId(int index) {
			Object object = getItem(index);
			if (object instanceof AdapterData) {
				return ((AdapterData) object).getId();
			} else {
				return 0;
			}
		}

		/**
		 * A position without a record that comes with a recycled view returns that view unchanged;
		 * otherwise the list binds a view to the record.
		 */
		public View getView(int index, View convertView, ViewGroup parent) {

			if (adapterData == null) {
				return null;
			}

			AdapterData d = null;

			if (0 <= index && index < adapterData.size()) {
				d = adapterData.get(index);
			}

			if (d == null && convertView != null) {
				return convertView;
			}

			IControl control = selfObject.getView(convertView, d, updateViewFlag);

			return ControlUtil.toView(control);
		}

		/**
		 * Marks the cached size for renewal, which also sets resetColumWidth, so the next
		 * onMeasure recomputes all cell sizes.
		 */
		public void notifyDataSetChanged() {
			if (selfObject != null && selfObject.presetSize != null) {
				selfObject.presetSize.setRenew(true);
			}
			super.notifyDataSetChanged();
		}

		/**
		 * Tooltip rules: an empty tooltip means use the caption, and its caption id so it can be
		 * reloaded; a non-empty tooltip is kept; no tooltip but a bitmap means the caption becomes
		 * the tooltip.
		 */
		public void addData(int index, Label label, IListItemExData exData) {
			if (label == null) {
				return;
			}

			int captionId = -1;
			String tooltip = null;
			if (label.getToolTipText() != null) {
				if (label.getToolTipText().length() == 0) {
					tooltip = label.getCaption();
					captionId = label.getCaptionId();
				} else {
					tooltip = label.getToolTipText();
				}
			} else if (label.getBitmap() != null) {
				tooltip = label.getCaption();
			}

			// Size and tooltip are read before the record is built because the AdapterData
			// constructor destroys the label.
			int width = label.getWidth();
			int height = label.getHeight();

			AdapterData data = new AdapterData(label, exData);

			// Small-icon mode replaces the label's size with the square button size chosen by
			// scaleIconToSmallSize.
			if (isFixImageSizeSmall() == true) {
				scaleIconToSmallSize(data);

				width = data.getSize().getWidth();
				height = data.getSize().getHeight();
			}

			data.setToolTipText(tooltip);

			if (0 < captionId) {
				data.setToolTipTextById(captionId);
			}

			setItemSize(data, width, height);

			// Negative indexes and an empty list append; otherwise the record is inserted before
			// index, and ArrayList.add throws for an index past the end.
			if (index < 0 || getCount() == 0) {
				adapterData.add(data);
			} else {
				adapterData.add(index, data);
			}

			notifyDataSetChanged();
		}

		/**
		 * Width comes from the Data and height is measured; no change notice is sent here, so
		 * callers refresh the display afterwards.
		 */
		public void addData(Data data) {
			if (data == null) {
				return;
			}

			AdapterData ad = new AdapterData(data);

			if (isFixImageSizeSmall() == true) {
				scaleIconToSmallSize(ad);
			}

			setItemSize(ad, data.getWidth(), 0);

			adapterData.add(ad);
		}

		public void addData(AdapterData data) {
			addData(-1, data);
		}

		/**
		 * Both dimensions fall back to the defaults or are measured, because zero is passed for
		 * each.
		 */
		public void addData(int index, AdapterData data) {
			if (data == null) {
				return;
			}

			if (isFixImageSizeSmall() == true) {
				scaleIconToSmallSize(data);
			}

			setItemSize(data, 0, 0);

			if (index < 0 || getCount() == 0) {
				adapterData.add(data);
			} else {
				adapterData.add(index, data);
			}

			notifyDataSetChanged();
		}

		/**
		 * Bitmaps larger than the head image size in either dimension are shrunk, and items with a
		 * bitmap get the square head button size; items without a bitmap keep their size.
		 */
		private void scaleIconToSmallSize(AdapterData data) {
			if (isFixImageSizeSmall() == false) {
				return;
			}

			int bitmapSize = skin.getSize(SizeInfo.Type.ListInListContainerHeadImageSize);
			int buttonSize = skin.getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);
			if (data.getBitmap() != null) {
				if (data.getBitmap().getWidth() > bitmapSize || data.getBitmap().getHeight() > bitmapSize) {
					Bitmap bitmap = DisplayUtil.getScaledBitmapToSmallSize(data.getBitmap());
					data.setBitmap(bitmap);
				}

				data.setSize(buttonSize, buttonSize);
			}
		}

		/**
		 * Destroys every record and sends the change notice before emptying the list; with no list
		 * only the notice is sent when asked.
		 */
		public void clear(boolean displayUpdate) {
			if (adapterData != null) {
				for (AdapterData d : adapterData) {
					d.destroy();
				}

				if (displayUpdate) {
					notifyDataSetChanged();
				}

				adapterData.clear();
			} else {
				if (displayUpdate) {
					notifyDataSetChanged();
				}
			}
		}

		public void setEnabled(boolean enable) {
			for (AdapterData data : adapterData) {
				data.setEnabled(enable);
			}
		}

		/**
		 * Out-of-range indexes remove nothing but still send the change notice.
		 */
		public void remove(int index) {
			AdapterData data = (AdapterData) getItem(index);
			if (null != data) {
				data.destroy();
				adapterData.remove(index);
			}

			notifyDataSetChanged();
		}

		/**
		 * Moves the record at orgIndex to destIndex and shifts the ones between up by one; with
		 * orgIndex 4 and destIndex 1, records 1 to 3 move to 2 to 4 and record 4 lands at 1.
		 */
		public void insertPush(int orgIndex, int destIndex) {
			if (orgIndex < 0 || adapterData.size() <= orgIndex) {
				return;
			}

			if (destIndex < 0 || adapterData.size() <= destIndex) {
				return;
			}

			AdapterData moveData = adapterData.get(orgIndex);

			for (int i = orgIndex - 1; destIndex <= i; i--) {
				AdapterData prevuiousData = adapterData.get(i);
				adapterData.set((i + 1), prevuiousData);
			}

			adapterData.set(destIndex, moveData);

			notifyDataSetChanged();
		}

		public void displayUpdate() {
			notifyDataSetChanged();
		}

		public void changeResource() {
			for (AdapterData item : adapterData) {
				if (item != null)
					item.changeResource();
			}
		}

		/**
		 * Each zero dimension first takes the list's default item size, and whatever is still zero
		 * is measured with the dummy view; with defaults 0x48 only the width is measured and the
		 * height stays 48.
		 */
		private void setItemSize(AdapterData data, int width, int height) {
			if (width == 0) {
				width = selfObject.itemDefaultSize.getWidth();
			}
			if (height == 0) {
				height = selfObject.itemDefaultSize.getHeight();
			}

			// measure the item with a dummy view when no size is known
			if (width == 0 || height == 0) {
				Size size = new Size();

				// The dummy view is given the frame listener on first use because it may have been
				// created before the list had one, and it needs it to load bitmaps.
				if (dummyView.getFrameListener() == null) {
					dummyView.setData(null);
					dummyView.setFrameListener(selfObject.getFrameListener());
				}

				// Bounds are restored before binding so the measurement starts from the dummy
				// view's last laid-out state.
				dummyView.resetLayoutRect();
				dummyView.setData(data);
				dummyView.getUnspecSize(size);

				if (width == 0) {
					width = size.getWidth();
				}

				if (height == 0) {
					height = size.getHeight();
				}
			}

			data.setSize(width, height);
		}

		public void onTrimMemoryUiHidden() {

		}
	}

	/**
	 * Returns the caption at index, or an empty string when there is no item there.
	 */
	@Override
	public String getItem(int index) {
		IListItem item = getListItem(index);
		if (item != null) {
			return item.getCaption();
		}
		return "";
	}

	public void addItem(Label label) {
		if (label == null) {
			return;
		}

		addItem(-1, label, null);
	}

	/**
	 * Wraps the text in a new Label, which the record then consumes and destroys.
	 */
	@Override
	public void addItem(String item) {
		Label label = new Label(context, skin);
		label.setCaption(item);
		addItem(label);
	}

	public void addItem(Label label, IListItemExData exData) {
		if (label == null) {
			return;
		}

		addItem(-1, label, exData);
	}

	/**
	 * Unlike the label path, the cached auto-column widths are not cleared here; resetColumWidth
	 * is set even when data is null.
	 */
	public void addItem(Data data) {
		if (data != null) {
			addData(data);
		}

		resetColumWidth = true;

		if (listAdapter == null)
			return;

		listAdapter.displayUpdate();
	}

	public void addItem(int index, Label label) {
		addItem(index, label, null);
	}

	public void addItem(int index, Label label, IListItemExData exData) {
		if (listAdapter == null) {
			return;
		}

		listAdapter.addData(index, label, exData);

		// Dropping the cached widths makes changeColNum read every item width again on the next
		// auto-column calculation.
		datasWidth = null;

		resetColumWidth = true;
	}

	public int findItemIndex(String caption) {
		if (listAdapter == null)
			return -1;

		int size = listAdapter.getCount();
		for (int i = 0; i < size; i++) {
			int nCmpCaption;
			AdapterData d = (AdapterData) listAdapter.getItem(i);

			// Looks for an exact caption match among the shown positions; records without a
			// caption never match and the first match wins.
			nCmpCaption = d.caption == null ? -1 : d.caption.compareTo(caption);
			if (0 == nCmpCaption) {
				return i;
			}
		}

		return -1;
	}

	public int getItemCount() {
		if (listAdapter == null)
			return 0;

		return listAdapter.getCount();
	}

	public IListItem getListItem(int index) {
		if (listAdapter == null) {
			return null;
		}
		return (AdapterData) listAdapter.getItem(index);
	}

	/**
	 * Clears all selection and press state even when there is no adapter, then destroys the
	 * current child views before the records they show.
	 */
	@Override
	public void removeItemAll() {

		beforeSelectedTouchEvent = SELECTED_NON_INDEX;
		selectedIndex = SELECTED_NON_INDEX;
		beginSearchSelectIndex = SELECTED_NON_INDEX;
		pressedIndex = SELECTED_NON_INDEX;

		if (listAdapter == null) {
			return;
		}

		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i) instanceof IControl) {
				IControl control = (IControl) this.getChildAt(i);
				control.destroy();
			}
		}

		listAdapter.clear(true);
		this.removeAllViewsInLayout();

		resetColumWidth = true;
	}

	@Override
	public void removeItemByIndex(int index) {
		if (listAdapter == null) {
			return;
		}

		listAdapter.remove(index);

		if (getItemCount() == 0) {
			resetColumWidth = true;
		}
	}

	/**
	 * Id 0 never matches, and only the first record with the id is removed; a removal returns at
	 * once without touching resetColumWidth.
	 */
	public void removeItemById(int id) {
		if (listAdapter == null)
			return;

		int size = listAdapter.getCount();
		for (int i = 0; i < size; i++) {
			AdapterData data = (AdapterData) listAdapter.getItem(i);
			if (data.getId() != 0 && data.getId() == id) {
				listAdapter.remove(i);
				return;
			}
		}

		if (getItemCount() == 0) {
			resetColumWidth = true;
		}
	}

	public int getPressedIndex() {
		return pressedIndex;
	}

	/**
	 * Visible children that are neither selected nor the new index are returned to state 1 before
	 * the index is stored; the list redraws only when some view changed or the index is new.
	 */
	public void setPressedIndex(int index) {
		if (lockPressedIndex()) {
			return;
		}

		boolean invalidate = false;

		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != null) {
				AdapterView childView = (AdapterView) ControlUtil.toControl(getChildAt(i));
				// Child i shows position first visible position plus i, so the record is looked up
				// at that position.
				AdapterData data = (AdapterData) listAdapter.getItem(getFirstVisiblePosition() + i);
				if (childView != null && data != null && data.isSelected() == false
						&& getFirstVisiblePosition() + i != index
						&& childView.getState() != 1) {
					childView.setState(1);

					invalidate = true;
				}
			}
		}

		if (this.pressedIndex != index) {
			invalidate = true;
		}

		this.pressedIndex = index;

		if (invalidate) {
			invalidate();
		}
	}

	/**
	 * Three cases: the whole list is visible, the item is visible but clipped, or the item is off
	 * screen. SELECTED_NON_INDEX does nothing.
	 */
	public void scrollToIndex(int index) {
		if (index == SELECTED_NON_INDEX) {
			return;
		}

		if (listAdapter == null)
			return;

		// When every item is shown, the list itself does not scroll, so ScrollManager is asked to
		// bring the item's rectangle into view, once with each flag value.
		if (getFirstVisiblePosition() == 0 && getLastVisiblePosition() == listAdapter.getCount() - 1) {
			AdapterView view = (AdapterView) ControlUtil.toControl(((GridView) this).getChildAt(index - getFirstVisiblePosition()));
			if (view != null) {
				Rect rect = new Rect();
				rect.left = view.getLeft();
				rect.top = view.getTop();
				rect.right = view.getRight();
				rect.bottom = view.getBottom();
				ScrollManager.setScrollPosition(view, rect, true);
				ScrollManager.setScrollPosition(view, rect, false);
			}
			return;
		}

		if ((getFirstVisiblePosition() <= index) && index <= getLastVisiblePosition()) {
			View listItemView = getChildAt(index - getFirstVisiblePosition());
			if (listItemView == null) {
				return;
			}

			int offset = 0;
			// A clipped item scrolls by the overhang: a top at -12 scrolls by -12, and a bottom 20
			// past the list height scrolls by 20.
			if (listItemView.getTop() < 0) {
				offset = listItemView.getTop();
				smoothScrollBy(offset, SCROLL_DURATION);
				return;
			} else if (getHeight() < listItemView.getBottom()) {
				offset = listItemView.getBottom() - getHeight();
				smoothScrollBy(offset, SCROLL_DURATION);
				return;
			}
		} else {
			// Off-screen targets start a smooth scroll and are remembered so the scroll listener
			// and the next layout can finish aligning them.
			reserveScrollToIndexOnSmoothScroll = index;
			smoothScrollToPosition(index);

			if (listAdapter.getCount() != 0) {
				reserveScrollToIndexOnLayout = index;
			}

			return;
		}
	}

	/**
	 * getChildAt returns null past the last child, so looping to the item count covers every child
	 * view.
	 */
	public void setUnpressAll() {

		for (int i = 0; i < getCount(); i++) {
			if (getChildAt(i) != null) {
				AdapterView childView = (AdapterView) ControlUtil.toControl(getChildAt(i));
				if (childView != null) {
					childView.setState(1);
				}
			}
		}

		pressedIndex = SELECTED_NON_INDEX;

		invalidate();
	}

	/**
	 * Counts selected records among the shown positions.
	 */
	public int getSelectedCount() {
		if (listAdapter == null) {
			return 0;
		}

		int count = 0;
		int itemCount = listAdapter.getCount();
		for (int i = 0; i < itemCount; i++) {
			AdapterData data = (AdapterData) listAdapter.getItem(i);
			if (data != null) {
				if (data.isSelected()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * Resets the search cursor and returns the first selected index; getNextSelectedIndex then
	 * continues from there.
	 */
	@Override
	public int getSelectedIndex() {
		beginSearchSelectIndex = SELECTED_NON_INDEX;
		return getNextSelectedIndex();
	}

	public int getLastSelectedIndex() {
		return beforeSelectedTouchEvent;
	}

	/**
	 * In single-select mode the first call after a reset returns selectedIndex and the next
	 * returns SELECTED_NON_INDEX. In multi-select mode with items 2 and 5 selected,
	 * getSelectedIndex returns 2, then 5, then SELECTED_NON_INDEX.
	 */
	public int getNextSelectedIndex() {
		if (isSingleSelect()) {
			if (beginSearchSelectIndex == SELECTED_NON_INDEX) {
				beginSearchSelectIndex = selectedIndex;
			} else {
				return SELECTED_NON_INDEX;
			}
			return selectedIndex;
		}

		beginSearchSelectIndex++;

		if (listAdapter == null) {
			return SELECTED_NON_INDEX;
		}

		int count = listAdapter.getCount();
		for (int i = beginSearchSelectIndex; i < count; i++) {
			if (((AdapterData) listAdapter.getItem(i)).isSelected()) {
				beginSearchSelectIndex = i;
				return i;
			}
		}

		return SELECTED_NON_INDEX;
	}

	/**
	 * In single-select mode every record and visible view is deselected first. The record at index
	 * is then toggled, so in single-select it ends selected and in multi-select a second call
	 * deselects it again.
	 */
	@Override
	public void setSelectedIndex(int index) {
		boolean update = false;

		if (isSingleSelect()) {
			if (listAdapter == null) {
				return;
			}

			for (int i = 0; i < listAdapter.getCount(); i++) {
				AdapterData d = (AdapterData) listAdapter.getItem(i);
				if (d != null) {
					d.setSelected(false);
				}

				if (getChildAt(i) != null) {
					AdapterView button = (AdapterView) (Label) ControlUtil.toControl(getChildAt(i));
					if (button != null) {
						if (button.isControlSelected()) {
							update = true;
						}
						button.setState(1);
						button.setControlSelected(false);
					}
				}
			}
		}

		if (selectedIndex != index) {
			update = true;
		}

		// The cursor is reset so the next getNextSelectedIndex starts from the new state.
		selectedIndex = index;

		beginSearchSelectIndex = SELECTED_NON_INDEX;

		if (index != SELECTED_NON_INDEX) {
			if (listAdapter == null) {
				return;
			}

			AdapterData d = (AdapterData) listAdapter.getItem(index);
			if (d != null) {
				d.setSelected(!d.isSelected());

				update = true;
			}
		}

		if (update) {
			this.invalidate();
		}
	}

	/**
	 * Deselects one item and still records it as selectedIndex; the list redraws only when that
	 * item had been selected.
	 */
	public void setUnselectIndex(int index) {
		if (listAdapter == null) {
			return;
		}

		boolean update = false;

		if (index >= 0 && index < listAdapter.getCount()) {
			selectedIndex = index;
			beginSearchSelectIndex = SELECTED_NON_INDEX;
			AdapterData d = (AdapterData) listAdapter.getItem(index);
			update = d.isSelected();
			d.setSelected(false);
			if (getChildAt(index) != null) {
				AdapterView button = (AdapterView) ControlUtil.toControl(getChildAt(index));
				if (button != null) {
					button.setControlSelected(false);
				}
			}
		}

		if (update) {
			this.invalidate();
		}
	}

	/**
	 * Deselects every record and visible view and clears all index state, including the touch-down
	 * backup.
	 */
	public void setUnselectAll() {
		if (listAdapter == null) {
			return;
		}

		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			if (getFirstVisiblePosition() <= i && i <= getLastVisiblePosition()) {
				AdapterView button = (AdapterView) (Label) ControlUtil.toControl(getChildAt(i - getFirstVisiblePosition()));
				if (button != null) {
					button.setControlSelected(false);
				}
			}
			AdapterData d = (AdapterData) listAdapter.getItem(i);
			d.setSelected(false);
		}

		beforeSelectedTouchEvent = SELECTED_NON_INDEX;
		selectedIndex = SELECTED_NON_INDEX;
		beginSearchSelectIndex = SELECTED_NON_INDEX;
		pressedIndex = SELECTED_NON_INDEX;

		invalidate();
	}

	private boolean useTextOnlyDefaultProperties = false;

	/**
	 * Only phone, new tablet and simple skins accept the change; turning it on also sets the
	 * default item height to the skin's minimum list label height.
	 */
	public void setUseTextOnlyDefaultProperties(boolean value) {
		if (!(getSkin().isPhoneUI() || getSkin().isTabletNewUI() || getSkin().isSimpleUI())) {
			return;
		}

		useTextOnlyDefaultProperties = value;
		if (useTextOnlyDefaultProperties) {
			int defaultListItemHeight = skin.getSize(SizeInfo.Type.ListLabelMinHeight);
			setItemDefaultHeight(defaultListItemHeight);
		}
	}

	public boolean getUseTextOnlyDefaultProperties() {
		return useTextOnlyDefaultProperties;
	}

	private boolean croppedItemCaption = false;

	public void setCroppedItemCaption(boolean croppedItemCaption) {
		this.croppedItemCaption = croppedItemCaption;
	}

	public boolean isCroppedItemCaption() {
		return croppedItemCaption;
	}

	/**
	 * Shortens the item's caption so it fits the width left beside its drawable.
	 */
	public void updateCroppedItemCaption(Label owner, int availableWidth, Rect drawableWidth) {
		String croppedCaption = ControlExpandUtil.getCroppedCaption(drawableWidth.width(), availableWidth,
				owner.getCaption(), owner.getTypeface());
		owner.setCroppedCaption(croppedCaption);
	}

	public boolean isUseItemPadding() {
		return useItemPadding;
	}

	public void setUseItemPadding(boolean useItemPadding) {
		this.useItemPadding = useItemPadding;
	}

	public ListGroup getListGroup() {
		return listGroup;
	}

	/**
	 * In auto-column mode the list registers for group column changes, so setColNum(-1) must run
	 * before this for the listener to be added.
	 */
	public void setListGroup(ListGroup listGroup) {
		this.listGroup = listGroup;

		if (isAutoColMode) {
			listGroup.setAutoColListener(this);
		}
	}

	public int getItemMargin() {
		return itemMargin;
	}

	/**
	 * With margin 4, horizontal spacing is 8 (4 in a list container head), vertical spacing 8 and
	 * padding 4 on each side.
	 */
	public void setItemMargin(int itemMargin) {
		this.itemMargin = itemMargin;
		final int rate = isInListContainerHead ? 1 : 2;
		setHorizontalSpacing(itemMargin * rate);

		setVerticalSpacing(itemMargin * 2);
		setPaddingRelative(itemMargin, itemMargin, itemMargin, itemMargin);
	}

	public float getScaleRate() {
		return scaleRate;
	}

	public void setScaleRate(float rate) {
		scaleRate = rate;
	}

	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	public boolean isCancelNonSelect() {
		return cancelNonSelect;
	}

	public void setCancelNonSelect(boolean cancelNonSelect) {
		this.cancelNonSelect = cancelNonSelect;
	}

	public void setSelectListener(OnSelectionChangedListener listener) {
		selectionChangedListener = listener;
	}

	public int getItemDefaultWidth() {
		return itemDefaultSize.getWidth();
	}

	public int getItemDefaultHeight() {
		return itemDefaultSize.getHeight();
	}

	public void setItemDefaultWidth(int width) {
		itemDefaultSize.setWidth(width);
	}

	public void setItemDefaultHeight(int width) {
		itemDefaultSize.setHeight(width);
	}

	public Style getStyle() {
		return itemStyle;
	}

	/**
	 * The skin's drawing setup is redone because it depends on the item style.
	 */
	public void setStyle(Style style) {
		itemStyle = style;
		getSkin().initDrawList(this);
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * A null source is ignored; otherwise every item is rebuilt from the source, and items flagged
	 * selected are selected in source order.
	 */
	@Override
	public void setDataSource(DataSource source) {
		if (source == null) {
			return;
		}

		dataSource = source;

		if (getSkin() != null) {
			setScaleRate((float) getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100.f);
		}

		removeItemAll();
		Data data;
		for (int i = 0; i < dataSource.count(); i++) {
			data = dataSource.get(i);
			if (data != null) {
				addData(data);

				if (data.isSelected()) {
					setSelectedIndex(i);
				}
			}
		}

		resetColumWidth = true;

		if (listAdapter != null) {
			listAdapter.displayUpdate();
		}
	}

	public int getColNum() {
		return this.getNumColumns();
	}

	/**
	 * -1 turns on auto-column mode starting with one column; other negative values are ignored and
	 * zero is passed to GridView as is.
	 */
	public void setColNum(int colNum) {
		if (colNum == -1) {
			this.isAutoColMode = true;
			colNum = 1;
		} else {
			if (colNum < 0) {
				return;
			}
		}

		requestColNum = colNum;

		this.setNumColumns(requestColNum);
	}

	protected int getRequestColNum() {
		return requestColNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * A fixed row count wins; otherwise rows are ceil(items / columns), so 7 items in 3 columns
	 * give 3 rows.
	 */
	public int getRowNum() {
		if (0 < rowNum) {
			return rowNum;
		} else {
			if (listAdapter == null) {
				return 0;
			}
			return (int) Math.ceil(listAdapter.getCount() / (float) getRequestColNum());
		}
	}

	private boolean isSetRowNum() {
		return 0 < rowNum;
	}

	private boolean setAfterOwnerDraw = false;

	public boolean isAfterOwnerDraw() {
		return setAfterOwnerDraw;
	}

	public void setAfterOwnerDraw(boolean value) {
		setAfterOwnerDraw = value;
	}

	/**
	 * Creates a list not owned by a combo.
	 */
	public List(Context context, ISkin skin) {
		super(context);
		this.context = context;
		initializeCreate(context, skin);
	}

	/**
	 * The combo is stored after initialization, and getCombo returns it only while the container
	 * type is Combo.
	 */
	public List(Context context, ISkin skin, Combo owner) {
		super(context);
		this.context = context;
		initializeCreate(context, skin);
		combo = owner;
	}

	/**
	 * Order matters: selfObject and skin are set before the adapter, whose dummy view reads them,
	 * and presetSize exists before setDefaultValues, whose padding call marks it for renewal.
	 */
	private void initializeCreate(Context context, ISkin skin) {
		selfObject = this;
		containerType = Attribute.ContainerType.None;
		vertAlign = Attribute.VertAlign.Top.getValue();
		horizAlign = Attribute.HorizAlign.Left.getValue();
		closePopupByActor = Attribute.ClosePopupByActor.All;
		doNotCareRtlLayout = false;
		needReloadRtlImage = false;
		isInListContainerHead = false;
		this.skin = skin;

		listAdapter = createListAdapter(context, skin);

		presetSize = new List.PresetSize();

		setDefaultValues();

		initLayoutParams();

		skin.initDrawList(this);

		setAdapter(listAdapter);

		setNumColumns(this.requestColNum);
		// Column width 0 and no stretching leave column sizing to presetMeasureSize.
		setColumnWidth(0);
		setStretchMode(NO_STRETCH);
		// A transparent selector leaves pressed and selected drawing to the skin.
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setOnScrollListener(scrollListener);

		setOnLongClickListener(this);

		// The orientation is read here only to pick the head column cap.
		if (context.getResources() != null && context.getResources().getConfiguration() != null) {
			orientation = getViewContext().getResources().getConfiguration().orientation;

			setMaxColInListContainerHead(orientation);
		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When scrolling stops with a pending target, it retries until the target is visible,
			// then clears both pending fields.
			if (scrollState == SCROLL_STATE_IDLE && reserveScrollToIndexOnSmoothScroll >= 0) {

				if (listAdapter == null) {
					return;
				}

				// keep scrolling until the reserved item becomes visible
				if (reserveScrollToIndexOnSmoothScroll < listAdapter.getCount()) {
					// A target beyond the current count skips the retry and clears the pending
					// fields.
					int first = view.getFirstVisiblePosition();
					int last = view.getLastVisiblePosition();
					if (reserveScrollToIndexOnSmoothScroll < first || last < reserveScrollToIndexOnSmoothScroll) {
						scrollToIndex(reserveScrollToIndexOnSmoothScroll);
						return;
					}
				}

				reserveScrollToIndexOnSmoothScroll = -1;
				reserveScrollToIndexOnLayout = -1;
			}
		}
	};

	/**
	 * Factory for subclasses; it passes the context field, which the constructor set to the same
	 * object.
	 */
	protected ListAdapter createListAdapter(Context context, ISkin skin) {
		return new ListAdapter(this.context, skin);
	}

	private void initLayoutParams() {
		this.setLayoutParams(new AbsListView.LayoutParams(controlWidth, controlHeight));
	}

	@Override
	public ISkin getSkin() {
		return skin;
	}

	private void setDefaultValues() {

		controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		setControlPadding(0, 0, 0, 0);
		setVisibility(VISIBLE);
	}

	private void addData(Data data) {
		if (listAdapter != null) {
			listAdapter.addData(data);
		}
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Once a listener is set, later calls are ignored.
	 */
	public void setFrameListener(IFrameListener listener) {
		if (this.frameListener != null) {
			return;
		}

		frameListener = listener;
	}

	@Override
	public Context getViewContext() {
		return getContext();
	}

	@Override
	public int getViewId() {
		return this.getId();
	}

	@Override
	public void setViewId(int id) {
		this.setId(id);
	}

	@Override
	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * Empty child element sets are ignored.
	 */
	@Override
	public void setChildElements(ChildElements position) {
		if (position.getCount() <= 0) {
			return;
		}

		this.childElements = position;
	}

	/**
	 * Asks the frame listener to build the child controls once, then drops the description so it
	 * is not built again.
	 */
	@Override
	public void createChildElements() {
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

	/**
	 * Acts only after the child elements were created, by refreshing data source images and
	 * rebuilding every item.
	 */
	@Override
	public void changeResource() {
		if (childElements != null) {
			return;
		}

		if (getFrameListener() == null) {
			return;
		}
		getFrameListener().reflectDataSourceImage(dataSource, getContainerType());
		setDataSource(dataSource);
	}

	/**
	 * Rebuilds for a new density: skin drawing, size cache, dummy view and record sizes; items are
	 * rebuilt from the data source when children exist and a frame listener is set.
	 */
	@Override
	public void onChangedDensity() {
		skin.initDrawList(this);
		presetSize.setRenew(true);

		if (listAdapter != null) {
			listAdapter.onChangedDensity();
		}

		if (childElements == null && getFrameListener() != null) {
			getFrameListener().reflectDataSourceImage(dataSource, getContainerType());
			setDataSource(dataSource);
		}

		// Minimum sizes are reset so the new measurement is not held up by values from the old
		// density.
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView parent) {
		this.parent = parent;
	}

	@Override
	public com.lordedor.androidpc.common.control.data.Attribute.ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(com.lordedor.androidpc.common.control.data.Attribute.ContainerType type) {
		containerType = type;
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		// Updates the existing layout params in place; without layout params only the field
		// changes.
		controlWidth = width;

		if (this.getLayoutParams() instanceof ViewGroup.LayoutParams) {
			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			if (layoutParams == null) {
				return;
			}

			layoutParams.width = controlWidth;
			this.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		controlHeight = height;

		if (this.getLayoutParams() instanceof ViewGroup.LayoutParams) {
			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			if (layoutParams == null) {
				return;
			}

			layoutParams.height = controlHeight;
			this.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	@Override
	public void setControlVertAlign(int align) {
		// Vertical and horizontal alignment are combined into one gravity value.
		Attribute.VertAlign.isValid(align);
		vertAlign = align;
		this.setGravity((vertAlign | horizAlign));
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int align) {
		Attribute.HorizAlign.isValid(align);
		horizAlign = align;
		this.setGravity((vertAlign | horizAlign));
	}

	@Override
	public int getControlVisible() {
		return this.getVisibility();
	}

	@Override
	public void setControlVisible(int visible) {
		Attribute.Visible.isValid(visible);
		this.setVisibility(visible);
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
	public void setControlEnabled(boolean value) {
		// Also updates every record and visible child; children are expected to be Labels, as
		// getView creates them.
		super.setEnabled(value);

		if (listAdapter == null) {
			return;
		}

		listAdapter.setEnabled(value);
		listAdapter.displayUpdate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != null) {
				Label label = (Label) ControlUtil.toControl(getChildAt(i));
				label.setControlEnabled(value);
			}
		}
	}

	@Override
	public boolean isControlSelected() {
		return super.isSelected();
	}

	@Override
	public void setControlSelected(boolean select) {
		super.setSelected(select);
	}

	/**
	 * Routes the platform call through setControlEnabled so records and children follow.
	 */
	@Override
	public void setEnabled(boolean value) {
		setControlEnabled(value);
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
		return super.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		// In a list container head the end padding reads as IN_LISTCONTAINER_HEAD_PADDINGEND.
		return isInListContainerHead ? IN_LISTCONTAINER_HEAD_PADDINGEND : super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		// Any padding change marks the size cache for renewal; in a list container head the end
		// padding is forced to 0.
		if (getPaddingLeft() != left || getPaddingTop() != top || getPaddingRight() != right
				|| getPaddingBottom() != bottom) {
			presetSize.setRenew(true);
		}

		super.setPaddingRelative(left, top, (isInListContainerHead) ? 0 : right, bottom);
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (getPaddingLeft() != left || getPaddingTop() != top || getPaddingRight() != right
				|| getPaddingBottom() != bottom) {
			presetSize.setRenew(true);
		}

		// In a list container head the end side is cleared, which is the right side in LTR and the
		// left side in RTL.
		if (isInListContainerHead) {
			if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR) {
				right = IN_LISTCONTAINER_HEAD_PADDINGEND;
			} else {
				left = IN_LISTCONTAINER_HEAD_PADDINGEND;
			}
		}

		super.setPadding(left, top, right, bottom);
	}

	@Override
	public int getControlMarginLeft() {
		ViewGroup.MarginLayoutParams margin = getMargin();
		return margin != null ? margin.leftMargin : 0;
	}

	@Override
	public int getControlMarginTop() {
		ViewGroup.MarginLayoutParams margin = getMargin();
		return margin != null ? margin.topMargin : 0;
	}

	@Override
	public int getControlMarginRight() {
		ViewGroup.MarginLayoutParams margin = getMargin();
		return margin != null ? margin.rightMargin : 0;
	}

	@Override
	public int getControlMarginBottom() {
		ViewGroup.MarginLayoutParams margin = getMargin();
		return margin != null ? margin.bottomMargin : 0;
	}

	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		// Ignored when the layout params carry no margins.
		ViewGroup.MarginLayoutParams margin = getMargin();
		if (margin != null) {
			margin.setMargins(left, top, right, bottom);
		}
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
		return updater;
	}

	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor value) {
		closePopupByActor = value;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean value) {
		doNotCareRtlLayout = value;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean value) {
		needReloadRtlImage = value;
	}

	/**
	 * The owning combo is reported only while the container type is Combo.
	 */
	public Combo getCombo() {
		if (getContainerType() != Attribute.ContainerType.Combo) {
			return null;
		}
		return combo;
	}

	/**
	 * The flag is set first so setItemMargin uses the single horizontal rate and setControlPadding
	 * drops the end padding. The spacing used for measuring is then replaced by the skin's header
	 * value, and only the bottom padding is kept.
	 */
	public void setInListContainerHead(boolean value) {
		isInListContainerHead = value;

		changeListItemMargin();

		reservedVerticalSpacing = getSkin().getSize(SizeInfo.Type.ListItemPaddingTopInHeader);

		setControlPadding(0, 0, 0, getControlPaddingBottom());
	}

	private void changeListItemMargin() {
		int itemMargin = getSkin().getSize(SizeInfo.Type.ListInListContainerHeadItemMargin);
		setItemMargin(itemMargin);
	}

	public boolean isInListContainerHead() {
		return isInListContainerHead;
	}

	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	@Override
	public void getMnemonicList(java.util.List<IMnemonic> list) {
		if (mnemonic == null) {
			return;
		}

		// Only an enabled, visible list offers its mnemonic.
		if (getControlEnabled() == true && getControlVisible() == VISIBLE) {
			list.add(mnemonic);
		}
	}

	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	public void setRecentList(IRecentList recent) {
		this.recent = recent;
	}

	/**
	 * The list's own recent list wins over the group's.
	 */
	public IRecentList getRecentList() {
		if (this.recent != null) {
			return this.recent;
		}

		if (listGroup != null) {
			return listGroup.getRecent();
		}

		return null;
	}

	public void addRecent(int index) {
		IRecentList recent = getRecentList();
		if (recent != null) {
			recent.add(this, index);
		}
	}

	public boolean IsRecentList() {
		return false;
	}

	/**
	 * Only the records change; views pick up the new size when they are bound again.
	 */
	public void setFontSizePixcel(int sizePixel) {
		for (int i = 0; i < getItemCount(); i++) {
			getListItem(i).setFontSizePixcel(sizePixel);
		}
	}

	public void setFontSizeDp(int sizeDp) {
		for (int i = 0; i < getItemCount(); i++) {
			getListItem(i).setFontSizeDp(sizeDp);
		}
	}

	protected AdapterData getListAdapterData(int index) {
		if (listAdapter == null) {
			return null;
		}
		return (AdapterData) listAdapter.getItem(index);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A disabled list consumes the event and releases any parent scroll block it holds.
		if (isEnabled() == false) {
			if (enableDisallowScroll) {
				ScrollManager.EnableDisallowScroll(false);
				enableDisallowScroll = false;
			}
			return true;
		}

		checkCancelLivePreview(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Remembers the scroll position at down and clears the state of the previous gesture.
			beginTouchDownIndex = getFirstVisiblePosition();
			cancelTouchEvent = false;
			onLongPressActive = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// A changed first visible position during a move means the list scrolled, so the press
			// is cleared and the gesture is cancelled.
			if (getFirstVisiblePosition() != beginTouchDownIndex) {
				setUnpressAll();
				cancelTouchEvent = true;
			}
		} else {
			if (enableDisallowScroll) {
				ScrollManager.EnableDisallowScroll(false);
				enableDisallowScroll = false;
			}
		}

		// GridView handles scrolling before the item hit test.
		boolean result = super.onTouchEvent(event);
		// A cancelled or long-pressed gesture ends on release with the press cleared and no
		// selection.
		if (cancelTouchEvent || onLongPressActive) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				pressedIndex = SELECTED_NON_INDEX;
				cancelTouchEvent = false;
				onLongPressActive = false;
				cancelLivePreview();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				setUnpressAll();
			}
			return result;
		}

		if (gestureScanner != null) {
			gestureScanner.onTouchEvent(event);
		}

		int touchIndex = -1;

		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			touchIndex = -1;
		} else {
			int x = (int) event.getX();
			int y = (int) event.getY();

			int indexX = -1;
			int indexY = -1;
			// The column is found by scanning the first row of children for the x position, and
			// the row by stepping through children one row at a time for y.
			for (int i = 0; i < getColNum(); i++) {
				View childView = getChildAt(i);
				if (childView == null) {
					continue;
				}

				if (childView.getLeft() <= x && x <= childView.getRight()) {
					indexX = i;

					break;
				}
			}

			for (int i = 0; i < getCount(); i += getColNum()) {
				View childView = getChildAt(i);
				if (childView == null) {
					continue;
				}

				if (childView.getTop() <= y && y <= childView.getBottom()) {
					indexY = i;

					break;
				}
			}

			// indexY is the child index at the start of the row, so 3 columns, x in column 1 and y
			// in row 2 give 6 + 1 = 7 before the first visible position is added.
			touchIndex = indexX + indexY;

			if (indexX == -1 || indexY == -1) {
				touchIndex = -1;
			} else {
				touchIndex += getFirstVisiblePosition();
			}
		}

		return touchEvent(touchIndex, event);
	}

	@Override
	public boolean onHoverEvent(MotionEvent event) {
		if (isEnabled() == false) {
			return true;
		}

		checkCancelLivePreview(event);

		final int MIN_COL_NUM = 0;
		if (getItemCount() == 0 || getColNum() < MIN_COL_NUM) {
			return true;
		}

		int touchIndex = -1;

		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			touchIndex = -1;
		} else {
			int x = (int) event.getX();
			int y = (int) event.getY();

			int indexX = -1;
			int indexY = -1;

			for (int i = 0; i < getColNum(); i++) {
				View childView = getChildAt(i);
				if (childView == null) {
					continue;
				}

				if (childView.getLeft() <= x && x <= childView.getRight()) {
					indexX = i;

					break;
				}
			}

			for (int i = 0; i < getCount(); i += getColNum()) {
				View childView = getChildAt(i);
				if (childView == null) {
					continue;
				}

				if (childView.getTop() <= y && y <= childView.getBottom()) {
					indexY = i;
					break;
				}
			}

			touchIndex = indexX + indexY;

			if (indexX == -1 || indexY == -1) {
				touchIndex = -1;
			} else {
				touchIndex += getFirstVisiblePosition();
			}
		}

		return touchEvent(touchIndex, event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (listAdapter == null) {
			return;
		}

		// Fewer children than items means not all items are laid out, so the column width is not
		// reset again.
		if (resetColumWidth && getChildCount() < listAdapter.getCount()) {
			resetColumWidth = false;
		}

		// A target saved by scrollToIndex is retried once after layout and then cleared.
		if (reserveScrollToIndexOnLayout >= 0) {
			scrollToIndex(reserveScrollToIndexOnLayout);
			reserveScrollToIndexOnLayout = -1;
			reserveScrollToIndexOnSmoothScroll = -1;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (skin == null || listAdapter == null || presetSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		getSkin().setListMargin(this);

		int itemCount = listAdapter.getCount();
		// An empty list takes exact spec sizes and reports 0 for other modes.
		if (itemCount == 0 || getRequestColNum() < 0) {
			int mode = MeasureSpec.getMode(widthMeasureSpec);
			int measuredWidth = 0;
			if (mode == MeasureSpec.EXACTLY) {
				measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
			}
			mode = MeasureSpec.getMode(heightMeasureSpec);
			int measuredHeight = 0;
			if (mode == MeasureSpec.EXACTLY) {
				measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
			}

			this.setMeasuredDimension(measuredWidth, measuredHeight);
			return;
		}

		boolean isRenewed = false;
		// Recomputes cell sizes only when the cache needs renewal and then lets GridView measure
		// its children; the cached size is reported in every case.
		if (presetSize.isRenew(widthMeasureSpec, heightMeasureSpec)) {
			presetMeasureSize(widthMeasureSpec, heightMeasureSpec);

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			isRenewed = true;
		}

		this.setMeasuredDimension(presetSize.getWidth(), presetSize.getHeight());

		// the last list of the group reports that the auto column count is calculated
		if (isSyncAutoCol && listGroup != null) {
			// This flag is cleared after the first report, so the group hears from this list only
			// once.
			ArrayList controls = listGroup.getControlList();
			if (controls != null && 0 < controls.size()) {
				Object lastControl = controls.get(controls.size() - 1);
				if (lastControl == this) {
					listGroup.notifyFinishCalcAutoCol();
					isSyncAutoCol = false;
				}
			}
		}

		// On phone and new tablet skins, after a recomputation, any visible child whose measured
		// size differs from its assigned cell size makes the list rebind all views.
		if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
			if (isRenewed == true) {
				int lastRealPosition = getLastVisiblePosition() - getFirstVisiblePosition();
				for (int i = 0; i < (lastRealPosition); i++) {
					View currentView = getChildAt(i);
					AdapterView currentControl = (AdapterView) ControlUtil.toControl(currentView);
					if (currentControl == null || currentView == null || currentControl.getData() == null) {
						continue;
					}

					AdapterData currentData = currentControl.getData();
					if (currentData.isSetMeasuredSize() == false || currentData.getMeasuredSize() == null) {
						continue;
					}

					boolean isActualXSizeResetRequired = (currentView.getMeasuredWidth() != currentData
							.getMeasuredSize().getWidth());

					boolean isActualYSizeResetRequired = (currentView.getMeasuredHeight() != currentData
							.getMeasuredSize().getHeight());

					if (isActualXSizeResetRequired || isActualYSizeResetRequired) {
						this.invalidateViews();
						break;
					}
				}
			}
		}
	}

	@Override
	public void setNumColumns(int requestColNum) {
		// The size cache is renewed when the count changes, or in auto-column mode when one column
		// is requested.
		if ((requestColNum == 1 && isAutoColMode) || (requestColNum != getNumColumns())) {
			if (presetSize != null) {
				presetSize.setRenew(true);
			}
		}
		super.setNumColumns(requestColNum);
	}

	@Override
	protected void layoutChildren() {
		// While the flag is set, selection calls from GridView leave the records' selection in
		// place; afterwards bounds moved by layout are restored.
		enterLayoutChildren = true;
		super.layoutChildren();

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			if (getChildAt(i) != null) {
				AdapterView view = (AdapterView) ControlUtil.toControl(getChildAt(i));
				view.resetLayoutRect();
			}
		}

		enterLayoutChildren = false;
	}

	/**
	 * Does not reach View.setOnLongClickListener; the listener is called from the gesture
	 * detector's long press, and the constructor registers the list itself so long presses show
	 * tooltips.
	 */
	public void setOnLongClickListener(OnLongClickListener listener) {
		longClickListener = listener;

		if (gestureScanner == null) {
			gestureScanner = new GestureDetector(context, this);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Marks the gesture as long-pressed so the release does not select.
		if (longClickListener != null) {
			onLongPressActive = true;
			longClickListener.onLongClick(this);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		// Shows the tooltip of the pressed item after a 1000 ms delay and returns false.
		View child = this.getChildAt(this.getPressedIndex() - this.getFirstVisiblePosition());
		IControl control = ControlUtil.toControl(child);
		if (control != null) {
			AdapterView adapterView = (AdapterView) control;
			ToolTip tip = adapterView.getTooltip();
			if (tip != null) {
				final int delay = 1000;
				tip.onShow(delay);
			}
		}
		return false;
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// the accessibility click action is ignored
		if (action == 16) {
			return false;
		}
		return super.performAccessibilityAction(action, arguments);
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		// The requested spacing is kept as given, while GridView gets it negated under RTL before
		// Lollipop; getItemSpacing uses its absolute value.
		reservedHorizontalSpacing = horizontalSpacing;

		int horizontalSpacingForRTLSetting = -1 * horizontalSpacing;
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			super.setHorizontalSpacing(horizontalSpacingForRTLSetting);
		} else {
			super.setHorizontalSpacing(horizontalSpacing);
		}
	}

	public void setVerticalSpacing(int verticalSpacing) {
		// Kept for the measurement code, which adds it between rows.
		reservedVerticalSpacing = verticalSpacing;
		super.setVerticalSpacing(verticalSpacing);
	}

	protected void onConfigurationChanged(Configuration config) {
		// Only an orientation change renews the size cache; the head cap is updated and the group
		// column count reset to 1 either way.
		if (orientation != config.orientation) {
			orientation = config.orientation;
			presetSize.setRenew(true);
		}

		setMaxColInListContainerHead(config.orientation);

		// Lets presetMeasureSize compute its own column count again after the change.
		isSetColNum = false;
		if (listGroup != null && listGroup.isSyncCol()) {
			listGroup.setAutoColNum(1);
		}

		super.onConfigurationChanged(config);
	}

	public void setMaxColCount(int value) {
		maxCount = value;
	}

	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * Cached measured size of the list; setRenew(true) also sets resetColumWidth so the next
	 * recomputation may reset the column width.
	 */
	class PresetSize {
		private boolean renew = true;
		private int width;
		private int height;

		public void setRenew(boolean value) {
			renew = value;
			if (renew) {
				resetColumWidth = true;
			}
		}

		/**
		 * Recomputation is needed when flagged, when nothing is cached yet, or when a constrained
		 * spec size differs from the cached size; a cached width of 300 against an exact 320
		 * returns true.
		 */
		public boolean isRenew(int widthMeasureSpec, int heightMeasureSpec) {
			if (renew) {
				return true;
			}

			if (width == 0 || height == 0) {
				return true;
			}

			// An unspecified width spec forces recomputation every time.
			boolean isValidWidthSize = (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && MeasureSpec
					.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED);
			if (isValidWidthSize) {
				return true;
			}

			isValidWidthSize = (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width != MeasureSpec
					.getSize(widthMeasureSpec));
			if (isValidWidthSize) {
				return true;
			}

			boolean isValidHeightSize = (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height != MeasureSpec
					.getSize(heightMeasureSpec));
			if (isValidHeightSize) {
				return true;
			}

			return false;
		}

		public void setSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	/**
	 * Computes the column count in auto mode, column widths, row heights and per-item cell sizes
	 * and shifts, then caches the list size.
	 */
	private void presetMeasureSize(int widthMeasureSpec, int heightMeasureSpec) {
		// Sized for the current column count; auto mode may change the count and reallocate it.
		int[] widths = new int[getRequestColNum()];

		checkResetSize();

		// In auto mode, unless the group dictated the count, the columns are fitted to the spec
		// width and the count is published to the group.
		if (isSetColNum == false && isAutoColMode == true) {
			if (presetSize.width != 0
					|| (presetSize.width == 0 && widthMeasureSpec != MeasureSpec.UNSPECIFIED)) {
				changeColNum(MeasureSpec.getSize(widthMeasureSpec));

				widths = new int[this.requestColNum];

				if (listGroup != null) {
					listGroup.setAutoColNum(this.requestColNum);
				}
			}
		}

		int measuredWidth = measureWidth(widthMeasureSpec, widths);

		allocCellSizeWidth(measuredWidth, widths);

		if (listAdapter == null) {
			return;
		}

		// One entry per row: 10 items in 4 columns give 3 rows.
		int[] heights = new int[((int) Math.ceil(listAdapter.getCount() / (float) getRequestColNum()))];

		int measuredHeight = measureHeight(heightMeasureSpec, heights, getRequestColNum());

		// Narrowest nonzero column width; widths 120, 80 and 0 give 80.
		int minWidth = 0;
		int width = 0;
		for (int i = 0; i < widths.length; i++) {
			width = widths[i];
			if (minWidth == 0) {
				minWidth = width;
			} else if (width != 0) {
				minWidth = Math.min(minWidth, width);
			}
		}

		// GridView gets the narrowest width, and wider columns are reached through each item's
		// horizontal shift in resetItemSize.
		if (resetColumWidth || getColumnWidth() == 0) {
			if (getColumnWidth() != minWidth) {
				setColumnWidth(minWidth);
			}
		}

		resetItemSize(widths, heights, minWidth);

		// The cache holds the result and is cleared for renewal until something marks it again.
		presetSize.setSize(measuredWidth, measuredHeight);

		presetSize.setRenew(false);
	}

	/**
	 * Fits as many items of the first row as the given width allows; 0 gives a single column.
	 */
	private void changeColNum(int widthMode) {
		int cols = 0;
		int width = 0;

		if (widthMode == 0) {
			requestColNum = 1;
			return;
		}

		if (listAdapter == null) {
			return;
		}

		// The width cache is rebuilt when absent, or outside a head when the item count changed.
		if (datasWidth == null || isInListContainerHead == false && (datasWidth.length != listAdapter.getCount())) {
			int count = listAdapter.getCount();
			datasWidth = new int[count];

			int bitmapSize = getSkin().getSize(SizeInfo.Type.ListInListContainerHeadImageSize);
			int buttonSize = getSkin().getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);

			for (int i = 0; i < count; i++) {
				AdapterData data = (AdapterData) listAdapter.getItem(i);

				// In a head, bitmaps are scaled to the head image width keeping the aspect: 64x48
				// with size 32 becomes 32x24, and the item becomes a square button.
				if (isInListContainerHead) {
					if (data.getBitmap() != null) {
						if (data.getBitmap().getWidth() != bitmapSize) {
							int height = (data.getBitmap().getHeight() * bitmapSize) / data.getBitmap().getWidth();
							Bitmap bitmap = Bitmap.createScaledBitmap(data.getBitmap(), bitmapSize, height, true);
							data.setBitmap(bitmap);
						}

						data.setSize(buttonSize, buttonSize);
					}
				}

				datasWidth[i] = data.getSize().getWidth();
			}
		}

		// In the group's fake column mode the group's item count is tried, each with the first
		// item's width.
		int loopCnt = 0;
		if (listGroup != null && listGroup.isFakeColNumMode() == true) {
			loopCnt = listGroup.getItemCount();
		} else {
			loopCnt = datasWidth.length;
		}

		for (int i = 0; i < loopCnt; i++) {
			int w = 0;
			if (listGroup != null && listGroup.isFakeColNumMode() == true) {
				w = datasWidth[0];
			} else {
				w = datasWidth[i];
			}

			// Stops when adding this item plus padding and i gaps would pass the width.
			if (widthMode < (width + w + getListItemSpacing(i + 1))) {
				break;
			}

			// Stops at maxCount columns, except in a RecentList where it stops only when maxCount
			// is at least the number of items tried.
			if (i == maxCount) {
				if (this instanceof RecentList) {
					if (maxCount >= loopCnt) {
						break;
					}
				} else {
					break;
				}
			} else if (isInListContainerHead && i == maxColInListContainerHead - anotherControlCnt) {
				break;
			}

			// The spacing term is added and removed again, so width accumulates item widths only.
			width += w + getListItemSpacing(i + 1);

			width -= getListItemSpacing(i + 1);
			cols = i + 1;
		}

		// When not every item fits, columns are removed until getFitWidth, based on the current
		// column grouping, fits the width.
		if (cols != loopCnt) {
			while (widthMode < getFitWidth(cols)) {
				cols--;
			}
		}

		requestColNum = cols;

		// At least one column is used even when no item fits.
		if (requestColNum == 0) {
			requestColNum = 1;
		}

		setNumColumns(requestColNum);
	}

	private int[] datasWidth;

	/**
	 * Returns count - 1 gaps plus start and end padding, or 0 for a count of 0; 3 items, spacing 8
	 * and padding 4 each side give 24.
	 */
	private int getListItemSpacing(int count) {
		int resultWidth = 0;
		int itemSpacing = getItemSpacing(reservedHorizontalSpacing);
		if (0 == count) {
			return resultWidth;
		}
		resultWidth += (count - 1) * itemSpacing;

		resultWidth += getControlPaddingLeft();
		resultWidth += getControlPaddingRight();

		return resultWidth;
	}

	/**
	 * In auto mode the gap comes from the skin in a head, 16 dp on extra-small or extra-large
	 * screens or 15 dp otherwise for list containers and workspace items, and 1 in other
	 * containers; otherwise it is the absolute requested spacing.
	 */
	private int getItemSpacing(int spacing) {
		int result = 1;

		if (isAutoColMode) {
			if (isInListContainerHead) {
				result = getSkin().getSize(SizeInfo.Type.ListInListContainerHeadItemMargin);
			} else if ((getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.ListContainer)
					|| (getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.WorkspaceItem)
					|| (getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.WorkspaceNavigate)) {
				if (DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XSmall) {
					result = DisplayUtil.pixelFromDP(16);
				} else if (DisplayUtil.getDeviceScreenKind(context) == Attribute.FrameSize.XLarge) {
					result = DisplayUtil.pixelFromDP(16);
				} else {
					result = DisplayUtil.pixelFromDP(15);
				}
			}
		} else {
			result = Math.abs(spacing);
		}

		return result;
	}

	/**
	 * Remeasures records flagged by resetSize, for example after a density change.
	 */
	private void checkResetSize() {
		if (listAdapter == null) {
			return;
		}

		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			AdapterData data = (AdapterData) listAdapter.getItem(i);
			if (data != null) {
				if (data.isResetSize()) {
					listAdapter.setItemSize(data, 0, 0);
				}
			}
		}
	}

	/**
	 * Unspecified specs use the fitting width, exact specs their size, and at-most specs the
	 * smaller of the two.
	 */
	private int measureWidth(int widthMeasureSpec, int[] widths) {
		int result = 0;

		int mode = MeasureSpec.getMode(widthMeasureSpec);
		switch (mode) {
		case MeasureSpec.UNSPECIFIED:
			result = getFitWidth(widths.length);
			break;
		case MeasureSpec.EXACTLY:
			result = MeasureSpec.getSize(widthMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
			int size = MeasureSpec.getSize(widthMeasureSpec);
			result = Math.min(getFitWidth(widths.length), size);
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Same rules as measureWidth, and also fills each row's height.
	 */
	private int measureHeight(int heightMeasureSpec, int[] heights, int colCount) {
		int result = 0;

		int mode = MeasureSpec.getMode(heightMeasureSpec);
		switch (mode) {
		case MeasureSpec.UNSPECIFIED:
			result = getFitHeight(heights.length, colCount);
			break;
		case MeasureSpec.EXACTLY:
			result = MeasureSpec.getSize(heightMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
			int size = MeasureSpec.getSize(heightMeasureSpec);
			result = Math.min(getFitHeight(heights.length, colCount), size);
			break;
		default:
			break;
		}

		allocCellSizeHeight(result, heights, heights.length, colCount);

		return result;
	}

	/**
	 * Each column's shift is the total extra width of the columns before it. Widths 100, 120 and
	 * 140 with minimum 100 give column 1 a shift of 0 and column 2 a shift of 20.
	 */
	private void resetItemSize(int[] widths, int[] heights, int minWidth) {
		int[] horizontalShift = new int[widths.length];

		int totalShift = 0;
		boolean horizontalShiftRequired = false;
		for (int i = 0; i < widths.length; i++) {
			// Shifts are used only when some column exceeds the minimum by more than one pixel.
			if (1 < widths[i] - minWidth) {
				horizontalShiftRequired = true;
			}

			totalShift += (widths[i] - minWidth);
			horizontalShift[i] = totalShift;
		}

		if (listAdapter == null) {
			return;
		}

		// Walks rows times columns positions; positions past the last record return null and are
		// skipped.
		int itemIndex = 0;
		for (int y = 0; y < heights.length; y++) {
			for (int x = 0; x < widths.length; x++) {
				AdapterData data = (AdapterData) listAdapter.getItem(itemIndex);
				if (data != null) {
					data.setMeasuredSize(widths[x], heights[y]);
					data.setHorizontalShift(0);
					if (horizontalShiftRequired == true && 0 != x) {
						data.setHorizontalShift(horizontalShift[x - 1]);
					}
				}

				itemIndex++;
			}
		}
	}

	/**
	 * Sum of each column's widest item plus gaps and padding.
	 */
	private int getFitWidth(int count) {
		int resultWidth = 0;

		for (int i = 0; i < count; i++) {
			resultWidth += getColumnMaxWidth(i, getRequestColNum());
		}

		resultWidth += getListItemSpacing(count);

		return resultWidth;
	}

	/**
	 * Sum of each row's tallest item plus row gaps and top and bottom padding.
	 */
	private int getFitHeight(int count, int colNum) {
		int resultHeight = 0;

		for (int i = 0; i < count; i++) {
			resultHeight += getRowMaxHeight(i, colNum);
		}

		resultHeight += (count - 1) * reservedVerticalSpacing;

		resultHeight += getControlPaddingTop();
		resultHeight += getControlPaddingBottom();

		return resultHeight;
	}

	/**
	 * Starts from each column's widest item; empty columns take the smallest nonzero width seen
	 * before them, then divideCellSize spreads any free space.
	 */
	private void allocCellSizeWidth(int widthMeasureSize, int[] widths) {
		int spacing = reservedHorizontalSpacing;

		// Width left for cells: with 300 available, padding 4 each side and 2 gaps of 8, 276
		// remain for 3 columns.
		int restWidth = widthMeasureSize;
		restWidth -= (getControlPaddingLeft() + getControlPaddingRight());
		restWidth -= (widths.length - 1) * spacing;

		int validMinSize = 0;
		int totalWidth = 0;
		for (int i = 0; i < widths.length; i++) {
			widths[i] = getColumnMaxWidth(i, getRequestColNum());

			if (widths[i] == 0) {
				widths[i] = validMinSize;
			} else {
				if (validMinSize == 0) {
					validMinSize = widths[i];
				} else {
					validMinSize = Math.min(validMinSize, widths[i]);
				}
			}

			totalWidth += widths[i];
		}

		// A single column with cropped captions is clamped to the available width so captions crop
		// instead of overflowing.
		if (isCroppedItemCaption() && totalWidth > restWidth && widths.length == 1) {
			widths[0] = restWidth;
			totalWidth = restWidth;
		}

		divideCellSize(restWidth, totalWidth, widths);
	}

	/**
	 * Only the per-row tallest item is used; the total height argument does not change the result.
	 */
	private void allocCellSizeHeight(int totalHeight, int[] heights, int loopCount, int loopCount2) {
		for (int i = 0; i < heights.length; i++) {
			heights[i] = getRowMaxHeight(i, loopCount2);
		}
	}

	/**
	 * Steps through the items in one column: column 1 of 3 reads items 1, 4 and 7.
	 */
	private int getColumnMaxWidth(int indexX, int colNumX) {

		if (listAdapter == null) {
			return 0;
		}

		int resultWidth = 0;

		int count = listAdapter.getCount();
		int itemIndex = indexX;

		for (int x = itemIndex; x < count; x += colNumX) {
			AdapterData data = (AdapterData) listAdapter.getItem(x);
			if (data != null) {
				int width = data.getSize().getWidth();
				if (resultWidth < width) {
					resultWidth = width;
				}
			}
		}

		return resultWidth;
	}

	/**
	 * Reads the items of one row, from indexY times colNumY for colNumY items; positions past the
	 * end are null and ignored.
	 */
	private int getRowMaxHeight(int indexY, int colNumY) {
		int resultHeight = 0;

		int initIndex = indexY * colNumY;
		int colCount = colNumY;
		int lastIndex = initIndex + colCount;

		if (listAdapter == null) {
			return 0;
		}

		for (int i = initIndex; i < lastIndex; i++) {
			AdapterData data = (AdapterData) listAdapter.getItem(i);
			if (data != null) {
				if (resultHeight < data.getSize().getHeight()) {
					resultHeight = data.getSize().getHeight();
				}
			}
		}

		return resultHeight;
	}

	/**
	 * Grows columns only when there is free space; otherwise sizes are left as they are.
	 */
	private void divideCellSize(int measuredTotalSize, int getFitTotalSize, int[] sizes) {
		if (measuredTotalSize == getFitTotalSize) {
			return;
		} else if (getFitTotalSize < measuredTotalSize) {
			int ave = measuredTotalSize / sizes.length;

			int[] state = new int[sizes.length];

			// columns narrower than the average share the remaining space equally
			int aveCount = 0;
			// With 300 free and widths 150, 50 and 40, the average is 100; the first column keeps
			// 150 and the other two share the remaining 150 as 75 each.
			int useSize = measuredTotalSize;
			for (int i = 0; i < sizes.length; i++) {
				if (ave <= sizes[i]) {
					state[i] = 0;
					useSize -= sizes[i];

				} else {
					state[i] = -1;
					aveCount++;
				}
			}

			int[] ratios = new int[aveCount];
			divideEqualSize(useSize, ratios);

			aveCount = 0;
			for (int i = 0; i < sizes.length; i++) {
				if (state[i] != 0) {
					sizes[i] = ratios[aveCount];
					aveCount++;
				}
			}
		}

		return;
	}

	/**
	 * Splits size with a running float sum and gives the rest to the last slot, so 100 over 3
	 * gives 33, 33 and 34.
	 */
	private void divideEqualSize(int size, int[] sizes) {
		if (size == 0 || sizes.length == 0) {
			return;
		}

		float oneSize = size / (float) sizes.length;
		sizes[0] = (int) (oneSize);

		int sumSize = sizes[0];
		float sum = oneSize;

		for (int i = 1; i < sizes.length; i++) {
			sum += oneSize;

			if (i < sizes.length - 1) {
				sizes[i] = (int) sum - sumSize;
				sumSize += sizes[i];
			} else {
				sizes[i] = size - sumSize;
			}
		}
	}

	/**
	 * Returns the layout params only when they carry margins, otherwise null.
	 */
	private ViewGroup.MarginLayoutParams getMargin() {
		ViewGroup.LayoutParams params = this.getLayoutParams();

		if (params instanceof ViewGroup.MarginLayoutParams) {
			return (ViewGroup.MarginLayoutParams) params;
		}

		return null;
	}

	public void setAutoColNum(boolean settable) {
		isAutoColMode = settable;
	}

	public int getPrevColumnIndex() {
		// A remembered column beyond the item count falls back to 0.
		if (prevColumnIndex >= getItemCount()) {
			return 0;
		}
		return prevColumnIndex;
	}

	public void setPrevColumnIndex(int currentIndex) {
		// A single-column list does not remember a column.
		if (1 >= getColNum()) {
			return;
		}
		prevColumnIndex = currentIndex;
	}

	/**
	 * Turns a hit-tested position and an event into press, selection, preview and scroll blocking;
	 * positions off the items clear the press and may restore the earlier selection.
	 */
	private boolean touchEvent(int itemIndex, MotionEvent event) {
		int touchIndex = itemIndex;

		boolean isItemEnable = true;
		// A disabled item's view blocks pressing and selecting it, but the event is still
		// consumed.
		if (itemIndex < getCount()) {
			View childView = getChildAt(itemIndex - getFirstVisiblePosition());
			if (childView != null && childView.isEnabled() == false) {
				isItemEnable = false;
			}
		}

		if (touchIndex != SELECTED_NON_INDEX && touchIndex < getCount()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Unless every item is already shown from the top, the parent is kept from
				// scrolling while the finger is on an item.
				if (!(getFirstVisiblePosition() == 0 && getItemCount() == getChildCount())) {
					ScrollManager.EnableDisallowScroll(true);
					enableDisallowScroll = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			// Release selects the pressed item; keyboard focus is taken only when the list is not
			// inside a combo.
			case MotionEvent.ACTION_UP:
				cancelLivePreview();

				if (isItemEnable) {
					if (isSingleSelect()) {
						if (combo == null) {
							touchedKeyboardFocus(this, true);
						}
						doActSingleSelect(touchIndex, true, false);
					} else {
						if (combo == null) {
							touchedKeyboardFocus(this, true);
						}
						doActMultiSelect(touchIndex, true);
					}
				}

				setUnpressAll();
				return true;
			// Cancel restores the selection saved at touch down.
			case MotionEvent.ACTION_CANCEL:
				setUnpressAll();
				setSelectedIndex(beforeSelectedTouchEvent);
				return true;
			case MotionEvent.ACTION_HOVER_MOVE:
			case MotionEvent.ACTION_HOVER_ENTER:
				// Hover presses the item, reports secondary-button hovers as right clicks and
				// updates the live preview.
				if (isItemEnable) {
					this.setPressedIndex(touchIndex);

					validTouchEvent = true;

					if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY && selectionChangedListener != null) {
						selectionChangedListener.onRightClick(this, touchIndex);
					}

					sendLivePreview(touchIndex);
				} else {
					this.setPressedIndex(SELECTED_NON_INDEX);
					sendLivePreview(SELECTED_NON_INDEX);
				}
				return true;
			case MotionEvent.ACTION_HOVER_EXIT:
				setUnpressAll();
				return true;
			default:
				return false;
			}

			// down and move press the touched item
			if (isItemEnable) {
				// A single-select down or hover enter saves the current selection so a cancel can
				// restore it.
				if (isSingleSelect() && (event.getActionMasked() == MotionEvent.ACTION_DOWN
						|| event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER)) {
					beforeSelectedTouchEvent = getSelectedIndex();
				}

				this.setPressedIndex(touchIndex);

				validTouchEvent = true;

				sendLivePreview(touchIndex);
			} else {
				this.setPressedIndex(SELECTED_NON_INDEX);
				sendLivePreview(SELECTED_NON_INDEX);
			}
		} else {
			// A release or cancel off the items restores the saved single selection, but only
			// after an item had been pressed.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				setUnpressAll();

				if (validTouchEvent) {
					if (isSingleSelect())
						setSelectedIndex(beforeSelectedTouchEvent);

					validTouchEvent = false;
				}

			} else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
					|| event.getAction() == MotionEvent.ACTION_HOVER_ENTER
					|| event.getAction() == MotionEvent.ACTION_HOVER_MOVE
					|| event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
				setUnpressAll();
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * The selected position comes from the pressed index, or for keyboard input from
	 * getPressedIndexByKeyboard, not from the index argument.
	 */
	protected void doActSingleSelect(int index, boolean play, boolean isKeyboard) {
		if (play) {
			playSoundEffect(SoundEffectConstants.CLICK);
		}

		int selectedIndex = isKeyboard ? getPressedIndexByKeyboard() : getPressedIndex();

		setSelectedIndex(selectedIndex);

		setUnpressAll();

		validTouchEvent = false;

		if (selectionChangedListener != null) {
			// The listener first hears that the saved selection was deselected, then that the new
			// one was selected; true from either call stops here.
			boolean handled = selectionChangedListener.onSelectionChanged(this, beforeSelectedTouchEvent, false);
			if (handled) {
				return;
			}
			handled = selectionChangedListener.onSelectionChanged(this, selectedIndex, true);
			if (handled) {
				return;
			}
		}

		doActor();

		if (getListGroup() != null && getGrouping() == true) {
			getListGroup().onGroupSelect(this);
		}
	}

	/**
	 * Toggles the record at index; an index without a record does nothing after the optional click
	 * sound.
	 */
	protected void doActMultiSelect(int index, boolean play) {
		if (play) {
			playSoundEffect(SoundEffectConstants.CLICK);
		}

		if (listAdapter == null) {
			return;
		}

		boolean isHandled = false;
		AdapterData selectedData = (AdapterData) listAdapter.getItem(index);
		if (selectedData == null) {
			return;
		}

		boolean isSelected = !selectedData.isSelected();

		selectedData.setSelected(isSelected);

		if (selectionChangedListener != null) {
			isHandled = selectionChangedListener.onSelectionChanged(this, index, isSelected);
			if (!isHandled) {
				doActor();
			}
		} else {
			doActor();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// An owner draw painter set to run first replaces all drawing; one set to run after draws
		// on top of the skin and GridView.
		if (getOwnerDraw() != null && isAfterOwnerDraw() == false) {
			getOwnerDraw().paint(this, canvas);
			return;
		}

		skin.drawList(this, canvas);

		super.onDraw(canvas);

		if (getOwnerDraw() != null && isAfterOwnerDraw() == true) {
			getOwnerDraw().paint(this, canvas);
			return;
		}
	}

	@Override
	public void destroy() {
		parent = null;
		context = null;

		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i) instanceof IControl) {
				IControl control = (IControl) this.getChildAt(i);
				control.destroy();
			}
		}
		this.removeAllViewsInLayout();

		if (listAdapter != null) {
			listAdapter.destroy();
			listAdapter = null;
		}

		skin = null;
		controlListener = null;
		frameListener = null;
		dataSource = null;
		itemStyle = null;
		itemDefaultSize = null;
		selectionChangedListener = null;
		listGroup = null;

		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}

		command = null;
		updater = null;
		ownerDraw = null;

		recent = null;

		gestureScanner = null;
		longClickListener = null;

		if (combo != null) {
			combo = null;
		}
		selfObject = null;

		presetSize = null;

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}

		scrollListener = null;
	}

	/**
	 * Searches item views only while every item is visible from the top, so each record index
	 * matches its child index; id 0 never matches.
	 */
	@Override
	public IView findById(int id) {
		if (this.getViewId() == id) {
			return this;
		}

		createChildElements();

		if (listAdapter == null) {
			return null;
		}

		if (!(getFirstVisiblePosition() == 0 && getLastVisiblePosition() == listAdapter.getCount() - 1)) {
			return null;
		}

		int itemCount = listAdapter.getCount();
		for (int i = 0; i < itemCount; i++) {
			AdapterData data = (AdapterData) listAdapter.getItem(i);
			if (data.getId() != 0 && data.getId() == id) {
				if (getChildAt(i) != null) {
					return (IView) ControlUtil.toControl(getChildAt(i));
				}
			}
		}

		return null;
	}

	/**
	 * Creates or reuses an AdapterView, binds the record and refreshes it for density and the
	 * stored update flag.
	 */
	protected IControl getView(View v, AdapterData data, int flag) {
		AdapterView view;
		if (v == null) {
			view = new AdapterView(context, skin);
			view.setParentView(this);
			view.setWillNotDraw(false);
		} else {
			view = (AdapterView) ((Label) ControlUtil.toControl(v));
		}

		// With font image caching the caption is hidden and, when the record has no bitmap, an
		// image cached by TypefaceManager for the caption is used.
		if (getFontImageCache()) {
			view.setFontImageCache(true);
			view.setVisibleCaption(false);

			if (data.getBitmap() == null) {
				Bitmap bitmap = TypefaceManager.getInstance().getTypefaceCache(data.getCaption());
				if (bitmap != null)
					data.setBitmap(bitmap);
			}
		}

		view.setData(data);
		// Cheap unless the density changed since the view's last bind.
		view.onChangedDensity();

		if (flag >= 0) {
			// A negative flag means no update was requested through updateView.
			view.updateView(flag);
		}

		View nativeWidget = view.getNativeWidget();
		nativeWidget.requestLayout();

		return view;
	}

	protected void doActor() {
		if (controlListener != null) {
			controlListener.doActor(getCommand(), this);
		}
	}

	@Override
	public void invalidateView() {
		invalidate();
	}

	/**
	 * Passes the flag to the updater, the adapter and each visible child, then refreshes and lays
	 * out again.
	 */
	@Override
	public void updateView(int flag) {
		if (getUpdater() != null) {
			getUpdater().updateView(this, flag);
		}

		if (listAdapter == null) {
			return;
		}

		listAdapter.updateView(getUpdater(), flag);

		for (int i = 0; i < this.getChildCount(); i++) {
			if (getChildAt(i) != null) {
				Label view = (Label) ControlUtil.toControl(getChildAt(i));
				if (view != null) {
					view.updateView(flag);
				}
			}
		}
		listAdapter.displayUpdate();
		requestLayout();
	}

	/**
	 * Hovered item previews go to the frame listener, or through the combo when the list has no
	 * frame listener.
	 */
	protected void sendLivePreview(int index) {
		if (getFrameListener() != null) {
			LivePreviewData data = new LivePreviewData();
			data.setLivePreviewData(this, LivePreviewData.State.ListHoverItem,
					LivePreviewData.MakeParam(0, index), 0);

			getFrameListener().onPreview(data);
		} else {
			if (getCombo() != null) {
				LivePreviewData data = new LivePreviewData();
				data.setLivePreviewData(this, LivePreviewData.State.ListHoverItem,
						LivePreviewData.MakeParam(0, index), 0);

				getCombo().sendLivePreview(this, data);
			}
		}
	}

	/**
	 * Sends a preview exit only when live preview is enabled for the list's frame listener, or for
	 * the combo's when the list has none.
	 */
	protected void cancelLivePreview() {
		IControl control = null;
		IFrameListener frameListener = null;

		if (getFrameListener() != null) {
			if (getFrameListener().getLivePreviewEnabled() == true) {
				control = this;
				frameListener = getFrameListener();
			}
		} else {
			if (getCombo() != null && getCombo().getFrameListener() != null
					&& getCombo().getFrameListener().getLivePreviewEnabled() == true) {
				control = getCombo();
				frameListener = getCombo().getFrameListener();
			}
		}

		if (control != null && frameListener != null) {
			LivePreviewData data = new LivePreviewData();
			data.setLivePreviewData(control, LivePreviewData.State.LivePreviewExit, 0, 0);

			frameListener.onPreview(data);
		}
	}

	/**
	 * Hover exit and cancel end the preview; down and move end it when the point lies outside the
	 * list's bounds.
	 */
	private void checkCancelLivePreview(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_CANCEL) {
			cancelLivePreview();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x < getLeft() || x > getRight() || y < getTop() || y > getBottom()) {
				cancelLivePreview();
			}
		}
	}

	/**
	 * Decided once: outside a ViewGroup it is Single; inside a list container LeftRight; as the
	 * only child Single, or UpDown for one column; with siblings LeftRight_0_Exit.
	 */
	private void setKeyRotate() {
		if (keyRotate != KeyRotateType.Unknown) {
			return;
		}

		if ((getParent() instanceof ViewGroup) == false) {
			keyRotate = KeyRotateType.Single;
			return;
		}

		ViewGroup parentView = (ViewGroup) this.getParent();
		if (ListContainer.getParentListContainer(this) != null) {
			keyRotate = KeyRotateType.LeftRight;
		} else {
			if (parentView.getChildCount() == 1) {
				keyRotate = KeyRotateType.Single;
				if (this.getColNum() == 1) {
					keyRotate = KeyRotateType.UpDown;
				}
			} else {
				keyRotate = KeyRotateType.LeftRight_0_Exit;
			}
		}
	}

	@Override
	public IView getFocusedView() {
		return null;
	}

	/**
	 * Returns this while the list keeps keyboard focus and null when focus leaves or the key is
	 * not handled here.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
		setKeyRotate();

		switch (keyType) {
		case Init:

			// Init focuses a standalone list and otherwise drops the focus; both clear the press.
			if (keyRotate == KeyRotateType.Single) {
				setFocused(true);
				setPressedIndex(SELECTED_NON_INDEX);
			} else {
				if (isFocused()) {
					setFocused(false);
					setPressedIndex(SELECTED_NON_INDEX);
				}
			}
			return null;
		case Left: {
			// Leaving at item 0 in Single or LeftRight_0_Exit, or any Left in UpDown, gives up
			// focus.
			int index = getPressedIndexByKeyboard();
			if (((keyRotate == KeyRotateType.Single || keyRotate == KeyRotateType.LeftRight_0_Exit) && index == 0)
					|| keyRotate == KeyRotateType.UpDown) {
				setFocused(false);
				setPressedIndex(SELECTED_NON_INDEX);
				return null;
			}

			setFocused(true);

			int result = index - 1;

			// Wraps within the row: with 4 columns, index 5 moves to 4 and index 4 to 7, clamped
			// to the last item when 7 does not exist.
			int individualIndex = (result + getColNum()) % getColNum();
			int superIndex = index - (index % getColNum());
			index = individualIndex + superIndex;

			if (getCount() <= index) {
				index = getCount() - 1;
			}
			setPressedIndexByKeyboard(index);

			scrollToIndex(index);
			break;
		}
		case Up: {
			if (!isFocused()) {
				if (getCount() == 0) {
					return null;
				}

				// Entering from below starts in the last row at the remembered column: 10 items in
				// 4 columns give row start 8.
				int totalRow = (int) Math.ceil(getCount() / (float) getColNum());
				setFocused(true);
				setPressedIndexByKeyboard((getColNum() * (totalRow - 1)) + getPrevColumnIndex());
				scrollToIndex(getColNum() * (totalRow - 1));
				break;
			} else {
				int index = getPressedIndexByKeyboard();
				index -= getColNum();

				if (index < 0) {
					switch (keyRotate) {
					case Single:
					case UpDown: {
						// wrap around to the same column in the last row
						int inter = (getCount()) + (getColNum() - getCount() % getColNum());
						// With 10 items in 4 columns, inter is 12: Up from 1 wraps to 9, and Up
						// from 2 would reach 10, which does not exist, so it lands on 6.
						if (getCount() <= (index + inter)) {
							index += inter - getColNum();
						} else {
							index += inter;
						}

						setPressedIndexByKeyboard(index);
						scrollToIndex(index);
						break;
					}
					case LeftRight_0_Exit:
					case LeftRight:
						// In LeftRight lists the column is remembered and focus passes to the
						// neighbour above.
						checkPrevColumnIndex();
						setFocused(false);
						setPressedIndex(SELECTED_NON_INDEX);
						return null;
					}
				} else if (0 <= index) {
					setPressedIndexByKeyboard(index);
					scrollToIndex(index);
				}
				break;
			}
		}
		case Right: {
			setFocused(true);

			int index = getPressedIndexByKeyboard();

			// Wraps within the row: with 4 columns and 10 items, index 9 would move to 10, which
			// is missing, so it goes back to row start 8; UpDown lists give up focus instead.
			int individualIndex = (index + 1) % getColNum();
			int superIndex = index - (index % getColNum());
			index = individualIndex + superIndex;

			if (getCount() <= index) {
				if (this.keyRotate == KeyRotateType.UpDown) {
					setFocused(false);
					setPressedIndex(SELECTED_NON_INDEX);
					return null;
				}
				index = getPressedIndexByKeyboard() / getColNum() * getColNum();
			}
			setPressedIndexByKeyboard(index);
			scrollToIndex(index);

			break;
		}
		case Down: {
			if (!isFocused()) {
				if (getCount() == 0) {
					return null;
				}
				setFocused(true);
				// Entering from above starts in the first row at the remembered column.
				setPressedIndexByKeyboard(0 + getPrevColumnIndex());
				scrollToIndex(0);
				break;
			} else {
				int index = getPressedIndexByKeyboard();
				index = index + getColNum();

				if (getCount() <= index) {
					switch (this.keyRotate) {
					case Single:
					case UpDown: {
						// Single and UpDown wrap to the same column of the first row: index 9 with
						// 4 columns goes to 13, then 1.
						index = index % getColNum();
						setPressedIndexByKeyboard(index);
						scrollToIndex(index);
						break;
					}
					case LeftRight_0_Exit:
					case LeftRight:
						checkPrevColumnIndex();

						setFocused(false);
						setPressedIndex(SELECTED_NON_INDEX);
						return null;
					}
				} else {
					setPressedIndexByKeyboard(index);
					scrollToIndex(index);
				}
			}
			break;
		}
		case Tab: {
			// Tab and Shift+Tab only enter an unfocused, non-empty list, at the pressed item or at
			// 0.
			if (isFocused() || getCount() == 0) {
				return null;
			}

			setFocused(true);
			int index = getPressedIndexByKeyboard();
			if (index == SELECTED_NON_INDEX) {
				index = 0;
			}
			setPressedIndexByKeyboard(index);
			scrollToIndex(index);
			break;
		}
		case Enter: {
			// Enter acts in focused lists outside dialogs, while Space acts only in focused dialog
			// lists; both drop the focus afterwards.
			if (this.getContainerType() == Attribute.ContainerType.Dialog || !isFocused()) {
				return null;
			}

			if (isSingleSelect()) {
				doActSingleSelect(getPressedIndexByKeyboard(), true, true);
			} else {
				doActMultiSelect(getPressedIndexByKeyboard(), true);
			}
			setFocused(false);
			break;
		}
		case Space: {
			if (this.getContainerType() != Attribute.ContainerType.Dialog || !isFocused()) {
				return null;
			}

			if (isSingleSelect()) {
				doActSingleSelect(getPressedIndexByKeyboard(), true, true);
			} else {
				doActMultiSelect(getPressedIndexByKeyboard(), true);
			}
			setFocused(false);
			break;
		}
		case ShiftTab: {
			if (isFocused() || getCount() == 0) {
				return null;
			}

			setFocused(true);
			int index = getPressedIndexByKeyboard();
			if (index == SELECTED_NON_INDEX) {
				index = 0;
			}
			setPressedIndexByKeyboard(index);
			scrollToIndex(index);

			break;
		}
		default:
			return null;
		}
		return this;
	}

	@Override
	public boolean getKeyboardFocus() {
		return this.isFocused();
	}

	@Override
	public void setKeyboardFocus(boolean focused) {
		// Gaining focus with nothing pressed presses and shows item 0, unless the lock set by
		// touchedKeyboardFocus is held.
		if (focused && !this.isFocused() && getPressedIndex() == SELECTED_NON_INDEX) {
			setPressedIndex(0);
			scrollToIndex(0);
		}
		this.setFocused(focused);
		invalidate();
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean focused) {
		// Focus from a touch on this list keeps the touched press instead of jumping to item 0;
		// parents are told only when focus is gained.
		if (view == this && focused) {
			setLockPressedIndex(true);
		}

		setKeyboardFocus(focused);

		setLockPressedIndex(false);

		if (focused == true && parent != null) {
			parent.touchedKeyboardFocus(this, focused);
		}
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean isFocused() {
		return focused;
	}

	/**
	 * Stores the pressed item's column, or 0 for a single-column list.
	 */
	private void checkPrevColumnIndex() {
		if (1 >= getColNum()) {
			prevColumnIndex = 0;
			return;
		}

		if (getPressedIndexByKeyboard() < getColNum()) {
			prevColumnIndex = getPressedIndexByKeyboard();
		} else {
			prevColumnIndex = getPressedIndexByKeyboard() % getColNum();
		}
	}

	/**
	 * In dialogs, and dialog combos other than font combos, the keyboard position follows the
	 * selection and the press is cleared.
	 */
	private int getPressedIndexByKeyboard() {
		if (getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.Dialog
				|| (getCombo() != null && getCombo().getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.Dialog && (getCombo() instanceof FontListCombo == false))) {
			pressedIndex = SELECTED_NON_INDEX;
			return getSelectedIndex();
		} else {
			return pressedIndex;
		}
	}

	private void setPressedIndexByKeyboard(int index) {
		// In dialogs moving the keyboard position selects at once and fires the action, with a
		// click sound only when the selection changed.
		if (getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.Dialog) {
			if (getSelectedIndex() != index) {
				setSelectedIndex(index);
				doActSingleSelect(getSelectedIndex(), true, true);
			} else {
				doActSingleSelect(getSelectedIndex(), false, true);
			}
		} else if (getCombo() != null && (getCombo() instanceof FontListCombo == false)
				&& getCombo().getContainerType() == com.lordedor.androidpc.common.control.data.Attribute.ContainerType.Dialog) {
			// keep the combo popup open while the selection changes
			Attribute.ClosePopupByActor autoClose = getCombo().getClosePopupByActor();
			// The combo's close setting is restored after the action.
			getCombo().setClosePopupByActor(com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor.None);

			if (getSelectedIndex() != index) {
				setSelectedIndex(index);
				doActSingleSelect(getSelectedIndex(), true, true);
			} else {
				doActSingleSelect(getSelectedIndex(), false, true);
			}

			getCombo().setClosePopupByActor(autoClose);
		} else {
			setPressedIndex(index);
		}
	}

	/**
	 * True after the group dictated the column count, which makes presetMeasureSize skip its own
	 * calculation; cleared on configuration change.
	 */
	private boolean isSetColNum = false;
	private boolean isAutoColMode = false;

	/**
	 * Only a different count is applied, and it also becomes maxCount.
	 */
	@Override
	public void changeAutoColNum(int colNum) {
		if (colNum != getNumColumns()) {
			isSetColNum = true;
			requestColNum = colNum;
			setMaxColCount(colNum);
			this.setNumColumns(requestColNum);
		}
	}

	/**
	 * Cleared after this list reports that the group's auto column count is calculated.
	 */
	private boolean isSyncAutoCol = true;

	private void setMaxColInListContainerHead(int orientation) {
		if (getSkin().isAPCUI() || getSkin().isSimpleUI()) {
			maxColInListContainerHead = MAXCOL_LISTCONTAINER_HEAD;
		} else {
			maxColInListContainerHead = orientation == Configuration.ORIENTATION_PORTRAIT
					? MAXCOL_LISTCONTAINER_HEAD_PORTRAIT
					: MAXCOL_LISTCONTAINER_HEAD_LANDSCAPE;
		}
	}

	/**
	 * Enables shrinking item bitmaps and squaring their size in scaleIconToSmallSize.
	 */
	private boolean isFixImageSizeSmall = false;

	public void setFixImageSizeSmall(boolean set) {
		isFixImageSizeSmall = set;
	}

	public boolean isFixImageSizeSmall() {
		return isFixImageSizeSmall;
	}

	/**
	 * Enables drawing captions from TypefaceManager cached images in getView.
	 */
	private boolean fontImageCache = false;

	public boolean getFontImageCache() {
		return fontImageCache;
	}

	public void setFontImageCache(boolean used) {
		fontImageCache = used;
	}

	/**
	 * Number of other controls in the head, subtracted from the head column cap in changeColNum.
	 */
	private int anotherControlCnt = 0;

	public void setAnotherControlCnt(int cnt) {
		anotherControlCnt = cnt;
	}

	@Override
	public void onChangeBTKeyboard(boolean connected) {
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public void setPopupDismissed() {
	}
}
