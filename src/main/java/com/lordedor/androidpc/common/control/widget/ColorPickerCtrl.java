/*
 * Hosts a color picker made of swappable picker views (a palette, a spectrum and custom panels)
 * plus an optional theme palette, and keeps the color shown in each of them in step. In the normal
 * layout a header row of toggle select buttons sits above a frame panel, and the select button at
 * index i is paired with the picker at the same index in that frame. Switching by touch, keys or
 * index hides one picker, carries the current color over and shows the next. Color changes from
 * the palette, spectrum and theme palette arrive through one shared listener, which pushes the
 * color into the others, records it as recent, takes keyboard focus and fires the control listener
 * with the command. The palette-only constructor builds just the theme palette row, and live
 * preview exits, touches outside the control and orientation changes feed back into the flags that
 * guard setColor, auto-scrolling and panel widths.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;

public class ColorPickerCtrl extends Linear {
	private IControlListener	                controlListener;
	private IFrameListener		                frameListener;

	private ChildElements		                childElements;
	private int			                        controlWidth;
	private int			                        controlHeight;

	private Linear 			 	                headerPanel			= null;
	private Linear 			 	                themePanel			= null;
	/**
	 * Row of select buttons and action controls; child index i is paired with pickerPanel item i,
	 * which keyboard navigation, touchSelect and getSelectedPicker all rely on.
	 */
	private _SelectPanel		                selectPanel			= null;
	private Separator 	 		                separator			= null;
	private Separator 	 		                themeSeparator		= null;
	private Linear 			 	                bodyPanel			= null;
	/**
	 * Holds one control per selectPanel child, in the same order; the selected one is VISIBLE and
	 * the others are set GONE as they are added or switched away from.
	 */
	private FramePanel 		                    pickerPanel			= null;
	/**
	 * Created lazily by addPickerCommon below the picker frame; it is shown only while the
	 * selected button has expandCommon set.
	 */
	private LinearPanel                         commonPanel         = null;
	private PickerAssembleType                  pickerAssembleType	= PickerAssembleType.Normal;
	/**
	 * Last orientation applied to the header and body widths; onConfigurationChanged compares
	 * against it so widths are recomputed only when the orientation really changes.
	 */
	private int                                 currentOrientation  = Configuration.ORIENTATION_UNDEFINED;

	private ColorPickerThemePalette             pickerThemePalette	= null;
	private ColorPickerPalette 					pickerPalette 		= null;
	private ColorPickerSpectrum		            pickerSpectrum 		= null;
	/**
	 * Alias of this that the inner classes and callbacks go through; destroy clears it, and
	 * SelectButton.onDismissPopup checks it for null before touching the select row.
	 */
	private ColorPickerCtrl						selfObject			= null;

	/**
	 * Child that currently holds keyboard focus: either a selectPanel child or a pickerPanel item.
	 * Null when no child is focused.
	 */
	private IControl 			                focusedControl		= null;
	private boolean 			                focus;

	/**
	 * Decided on the first draw that has a frame listener; while Unknown, a pending scroll to the
	 * selected color is kept but not run.
	 */
	private AutoScrollEnable                    autoScrollEnable    = AutoScrollEnable.Unknown;
	/**
	 * Set by setColor and onMeasure and consumed by onDraw, which scrolls the palette to the
	 * current color once auto-scroll has been enabled.
	 */
	private boolean                             isScrollToColor     = false;
	/**
	 * When true, the next setColor call is dropped and clears the flag. Set by onPreview when a
	 * live preview exits outside workspace containers; cleared by a completed selection or by
	 * unlockUpdateColor.
	 */
	private boolean 				            lockUpdateColor	    = false;
	/**
	 * True while no color is selected; touchSelect then hands the empty state, not a color, to the
	 * picker being shown.
	 */
	private boolean 				            emptySelectedColor  = false;

	private boolean 				            autoScrollToSelectColor	= true;
	/**
	 * -1 means not configured. The setters reject values of zero or less, so once set these stay
	 * positive and are applied to pickers created later.
	 */
	private int							        paletteColumn	    = -1;
	private int							        paletteRow	        = -1;

	private String 				                command;
	private IUpdater 			                updater;
	private Attribute.ContainerType		        containerType		= Attribute.ContainerType.None;
	private int					                vertAlign			= Attribute.VertAlign.Top.getValue();
	private int					                horizAlign			= Attribute.HorizAlign.Left.getValue();
	private Attribute.ClosePopupByActor	        closePopupByActor	= Attribute.ClosePopupByActor.All;
	private IMnemonic 			                mnemonic;

	public static final int                     UNSELECT_INDEX		= -1;

	/**
	 * Shared by the theme palette, palette and spectrum. The View argument tells which one raised
	 * the change, so the color can be copied into the other two.
	 */
	private OnSelectColorChange pickerListener      = new OnSelectColorChange() {

		@Override
		public void onSelectColorChange(View v, int color) {
			// Pick from the theme palette: if the color sits in the theme grid, its row and column
			// are stored as recent along with the theme palette; otherwise the raw color value is
			// stored.
			if (pickerThemePalette != null  && v == pickerThemePalette) {
				ColorPaletteCtrl.PalettePosition colorPalettePosition = pickerThemePalette.findColorPalettePosition(color);

				if (pickerPalette != null)
					pickerPalette.setColor(color);

				if (pickerSpectrum != null)
					pickerSpectrum.setColor(color);

				if (pickerPalette != null) {
					// A row or column of -1 means the color was not found in the theme palette
					// grid.
					if (colorPalettePosition.getRow() != -1 && colorPalettePosition.getColumn() != -1)
						pickerPalette.addRecent(colorPalettePosition, pickerThemePalette.getColorPalette());
					else
						pickerPalette.addRecent(color);
				}
			} else if (v == pickerPalette && pickerPalette != null) {
				if (pickerThemePalette != null)
					pickerThemePalette.setColor(color);

				if (pickerSpectrum != null)
					pickerSpectrum.setColor(color);

				if (pickerPalette != null)
					pickerPalette.addRecent(color);
			} else if (v == pickerSpectrum && pickerSpectrum != null) {
				if (pickerThemePalette != null)
					pickerThemePalette.setColor(color);

				if (pickerPalette != null) {
					pickerPalette.setColor(color);
					pickerPalette.addRecent(color);
				}
			}

			// Every branch ends here: the control takes keyboard focus, the command is dispatched
			// to the control listener, and the preview lock set in onPreview is released because a
			// real selection was made.
			touchedKeyboardFocus(selfObject, true);
			doActor();

			lockUpdateColor = false;
		}

		// Forwards preview progress to the frame listener through runPreview, after possibly
		// locking the next setColor.
		@Override
		public void onPreview(View v, LivePreviewData.State state, int value) {
			// Leaving a preview outside Workspace and WorkspaceItem containers locks the next
			// setColor call so that one call is skipped.
			if (state == LivePreviewData.State.LivePreviewExit && getContainerType() != Attribute.ContainerType.Workspace
					&& getContainerType() != Attribute.ContainerType.WorkspaceItem) {
				lockUpdateColor = true;
			}

			runPreview(state, value);
		}

		@Override
		public void onUpdateView() {
			// A picker asking for a refresh refreshes the whole control with flag 0.
			updateView(0);
		}
	};

	/**
	 * Normal builds the header, select buttons and picker frame; Palette builds only the theme
	 * palette row.
	 */
	enum PickerAssembleType {
		Normal,
		Palette,
	};
	/**
	 * Custom marks buttons added through addPickerItem; only Palette and Spectrum receive a
	 * built-in bitmap in setButtonBitmap.
	 */
	enum SelectButtonType {
		Palette,
		Spectrum,
		Custom,
	};

	/**
	 * Whether onDraw may run the pending scroll to the selected color; Unknown until decided.
	 */
	enum AutoScrollEnable {
		Unknown,
		Enable,
		Disable
	}

	/**
	 * Builds the full layout: header with the select row, the empty theme panel, a separator, and
	 * the body holding the picker frame. Pickers themselves are added later through
	 * addPickerPalette, addPickerSpectrum, addPickerItem and addPickerAction.
	 */
	public ColorPickerCtrl(Context context, ISkin skin) {
		super(context, skin);

		selfObject    = this;
		pickerAssembleType = PickerAssembleType.Normal;

		initColorPickerCtrl();
		setDefaultValues();

		selectPanel = new _SelectPanel(context, skin);
		selectPanel.setGravity(Gravity.CENTER_VERTICAL);

		headerPanel = new Linear(context, skin);
		headerPanel.setVert(false);
		headerPanel.attachControl(selectPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		attachControl(headerPanel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		themePanel = new Linear(context, skin);
		// Stays empty in this assembly, because setColorPalette returns early for Normal.
		attachControl(themePanel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		separator = new Separator(context, skin);
		separator.setVert(false);
		separator.setUsePadding(false);
		attachControl(separator, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// The picker frame is not attached to this control directly; it lives inside bodyPanel.
		pickerPanel = new FramePanel(context, skin);
		pickerPanel.setParentView(this);

		bodyPanel = new Linear(context, skin);
		bodyPanel.setParentView(this);
		bodyPanel.attachControl(pickerPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		attachControl(bodyPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Palette-only variant: selectPanel, pickerPanel, headerPanel and bodyPanel stay null here,
	 * and only the theme palette row is built.
	 */
	public ColorPickerCtrl(Context context, ISkin skin, IColorPalette colorPalette) {
		super(context, skin);

		selfObject    = this;
		pickerAssembleType = PickerAssembleType.Palette;

		initColorPickerCtrl();
		setDefaultValues();

		themePanel = new Linear(context, skin);
		attachControl(themePanel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Runs after pickerAssembleType becomes Palette, which is what allows setColorPalette to
		// create the theme palette.
		setColorPalette(colorPalette);
		if (pickerThemePalette != null)
			pickerThemePalette.setPaletteSkinType(ColorPaletteCtrl.PaletteSkinType.Abbreviation);
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	/**
	 * Pushes the listener only to action buttons in the select row; SelectButtons switch pickers
	 * and receive a control listener only in addPickerItem when a command is set.
	 */
	public void setControlListener(IControlListener controlListener) {
		this.controlListener = controlListener;

		if (selectPanel != null) {
			int childCount = selectPanel.getChildCount();

			for (int i = 0; i < childCount; i++) {
				View childView = selectPanel.getChildAt(i);

				if (childView instanceof Button) {
					if (!(childView instanceof SelectButton))
						((Button) childView).setControlListener(controlListener);
				}
			}
		}
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Accepts the first non-null listener and ignores every later call, then forwards it to each
	 * existing picker, every select row child and the theme palette.
	 */
	public void setFrameListener(IFrameListener frameListener) {
		if (this.frameListener != null)
			return;

		this.frameListener = frameListener;

		if (pickerPalette != null)
			pickerPalette.setFrameListener(frameListener);

		if (pickerSpectrum != null)
			pickerSpectrum.setFrameListener(frameListener);

		if (selectPanel != null) {
			int childCount = selectPanel.getChildCount();

			for (int i = 0; i < childCount; i++) {
				// Every select row child is cast to Button here, so action controls added to the
				// row are expected to be buttons.
				Button childButton = (Button)selectPanel.getChild(i);
				childButton.setFrameListener(frameListener);

				if (childButton instanceof SelectButton) {
					// SelectButtons also get their type's bitmap set again; setButtonBitmap passes
					// -1 for Custom buttons.
					setButtonBitmap(childButton, ((SelectButton) childButton).getSelectButtonType());
				}
			}
		}

		if (pickerThemePalette != null)
			pickerThemePalette.setFrameListener(frameListener);
	}

	/**
	 * Null when there is no theme palette, as in the Normal assembly.
	 */
	public IColorPalette getColorPalette() {
		if (pickerThemePalette == null)
			return null;

		return pickerThemePalette.getColorPalette();
	}

	/**
	 * Only has an effect in the Palette assembly. The first call creates the theme palette, wires
	 * the shared listener, copies the container type and grid size, and adds it centred to
	 * themePanel; later calls only swap the palette it shows. The palette picker, if present, also
	 * receives the palette as its recent theme.
	 */
	public void setColorPalette(IColorPalette colorPalette) {
		if (pickerAssembleType == PickerAssembleType.Normal)
			return;

		if (pickerThemePalette == null) {
			pickerThemePalette = new ColorPickerThemePalette(getContext(), skin, colorPalette);
			pickerThemePalette.SetOnSelectColorChange(pickerListener);
			pickerThemePalette.setContainerType(getContainerType());
			pickerThemePalette.setParentView(this);

			pickerThemePalette.setPaletteColumn(getPaletteColumn());
			pickerThemePalette.setPaletteRow(getPaletteRow());

			if (pickerAssembleType != PickerAssembleType.Palette) {
				themeSeparator = new Separator(getContext(), skin);
				themePanel.attachControl(themeSeparator, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}

			themePanel.attachControl(pickerThemePalette);

			themePanel.setGravity(Gravity.CENTER_HORIZONTAL);
		} else
			pickerThemePalette.setColorPalette(colorPalette);

		if (pickerPalette != null)
			pickerPalette.setRecentThemePalette(colorPalette);
	}

	/**
	 * Lets callers release the preview lock without a selection, so the next setColor applies
	 * again.
	 */
	public void unlockUpdateColor(){
		lockUpdateColor = false;
	}

	/**
	 * Palette assembly reads the theme palette. Otherwise the palette answers when visible and the
	 * spectrum when it is not, so pickerPalette must exist, and pickerSpectrum too whenever the
	 * palette is hidden.
	 */
	public int getColor() {

		if (pickerAssembleType == PickerAssembleType.Palette && pickerThemePalette != null)
			return pickerThemePalette.getColor();

		if (pickerPalette.getVisibility() == View.VISIBLE) {
			return pickerPalette.getColor();
		} else {
			return pickerSpectrum.getColor();
		}
	}

	/**
	 * A pending lock from a preview exit drops this call and clears the lock. Otherwise the value
	 * goes to every existing picker, a scroll to it is requested for the next draw, and the empty
	 * state ends.
	 */
	public void setColor(int value) {
		if (lockUpdateColor) {
			lockUpdateColor = false;
			return;
		}

		isScrollToColor = true;

		if (pickerThemePalette != null)
			pickerThemePalette.setColor(value);

		if (pickerPalette != null)
			pickerPalette.setColor(value);

		if (pickerSpectrum != null)
			pickerSpectrum.setColor(value);

		emptySelectedColor = false;
	}

	/**
	 * Null when there is no theme palette.
	 */
	public ColorPaletteCtrl.PalettePosition getColorIndex() {
		ColorPaletteCtrl.PalettePosition palettePosition = null;

		if (pickerThemePalette != null)
			palettePosition = pickerThemePalette.getColorIndex();

		return palettePosition;
	}

	/**
	 * Selects a cell in the theme palette and copies its resulting color into the other pickers;
	 * without a theme palette the whole control becomes empty instead.
	 */
	public void setColorIndex(int row, int col) {
		if (pickerThemePalette != null) {
			pickerThemePalette.setColorIndex(row, col);
			int color = pickerThemePalette.getColor();

			if (pickerPalette != null)
				pickerPalette.setColor(color);

			if (pickerSpectrum != null)
				pickerSpectrum.setColor(color);

			emptySelectedColor = false;
		} else {
			setEmptyColor();
		}
	}

	/**
	 * Same flow as setColorIndex, driven by a PalettePosition instead of a row and column.
	 */
	public void setColorPalettePosition(ColorPaletteCtrl.PalettePosition palettePosition) {
		if (pickerThemePalette != null) {
			pickerThemePalette.setColorPalettePosition(palettePosition);
			int color = pickerThemePalette.getColor();

			if (pickerPalette != null)
				pickerPalette.setColor(color);

			if (pickerSpectrum != null)
				pickerSpectrum.setColor(color);

			emptySelectedColor = false;
		} else {
			setEmptyColor();
		}
	}

	/**
	 * -1 when there is no theme palette to report a touched row.
	 */
	public int getTouchDownRow() {
		int row = -1;

		if (pickerThemePalette != null)
			row = pickerThemePalette.getTouchDownRow();

		return row;
	}

	/**
	 * -1 when there is no theme palette to report a touched column.
	 */
	public int getTouchDownColumn() {
		int col = -1;

		if (pickerThemePalette != null)
			col = pickerThemePalette.getTouchDownColumn();

		return col;
	}

	/**
	 * Read by onDraw; when false, a pending scroll is still consumed but the palette does not
	 * move.
	 */
	public boolean isAutoScroll() {
		return autoScrollToSelectColor;
	}

	public void setAutoScroll(boolean value) {
		autoScrollToSelectColor = value;
	}

	/**
	 * The empty state is recorded so touchSelect keeps a newly shown picker empty as well.
	 */
	public void setEmptyColor() {
		emptySelectedColor = true;

		if (pickerThemePalette != null) {
			pickerThemePalette.setEmptyColor();
		}

		if (pickerPalette != null) {
			pickerPalette.setEmptyColor();
		}

		if (pickerSpectrum != null) {
			pickerSpectrum.setEmptyColor();
		}
	}

	public int getPaletteColumn() {
		return paletteColumn;
	}

	public int getPaletteRow() {
		return paletteRow;
	}

	/**
	 * Zero or negative values are ignored and leave the previous column count; accepted values
	 * reach both palettes.
	 */
	public void setPaletteColumn(int value) {
		if (value <= 0)
			return;
		paletteColumn = value;

		if (pickerPalette != null)
			pickerPalette.setPaletteColumn(value);
		if (pickerThemePalette != null)
			pickerThemePalette.setPaletteColumn(value);
	}

	/**
	 * Zero or negative values are ignored and leave the previous row count; accepted values reach
	 * both palettes.
	 */
	public void setPaletteRow(int value) {
		if (value <= 0)
			return;
		paletteRow = value;

		if (pickerPalette != null)
			pickerPalette.setPaletteRow(value);
		if (pickerThemePalette != null)
			pickerThemePalette.setPaletteRow(value);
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
	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * An empty element list is ignored, so a previously stored non-empty one is kept.
	 */
	@Override
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0)
			return;

		this.childElements = childElements;
	}

	/**
	 * Lazily builds the children described by childElements through the frame listener, then drops
	 * the description so this runs once. Without a description or a frame listener nothing happens
	 * and any description is kept.
	 */
	@Override
	public void createChildElements() {
		if (getChildElements() == null)
			return;

		if (getFrameListener() == null)
			return;

		getFrameListener().createChildControl(this);
		childElements = null;
	}

	@Override
	public void resetChildElements() {
		childElements = null;
	}

	public Attribute.ContainerType getContainerType() {
		return containerType;
	}

	/**
	 * Propagates to every existing picker and re-applies the width limits for the current
	 * orientation, since those limits depend on the container type.
	 */
	public void setContainerType(Attribute.ContainerType containerType) {
		this.containerType = containerType;

		if (pickerPalette != null)
			pickerPalette.setContainerType(containerType);

		if (pickerSpectrum != null)
			pickerSpectrum.setContainerType(containerType);

		if (pickerThemePalette != null)
			pickerThemePalette.setContainerType(containerType);

		currentOrientation = DisplayUtil.getOrientation(this.getContext());
		setLimitWidthBodyPanel(currentOrientation);
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int controlWidth) {
		this.controlWidth = controlWidth;
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int controlHeight) {
		this.controlHeight = controlHeight;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	/**
	 * Gravity is the OR of both alignment values, so changing one keeps the other; the layout
	 * params must be LinearLayout.LayoutParams.
	 */
	@Override
	public void setControlVertAlign(int vertAlign) {
		Attribute.VertAlign.isValid(vertAlign);

		this.vertAlign = vertAlign;
		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		linearLayoutParams.gravity = this.vertAlign | this.horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	/**
	 * Same gravity rule as setControlVertAlign, with the horizontal value replaced.
	 */
	@Override
	public void setControlHorizAlign(int horizAlign) {
		Attribute.HorizAlign.isValid(horizAlign);

		this.horizAlign = horizAlign;
		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		linearLayoutParams.gravity = this.vertAlign | this.horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	@Override
	public void setControlVisible(int visibility) {
		Attribute.Visible.isValid(visibility);

		setVisibility(visibility);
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
		setEnabled(enabled);
	}

	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	/**
	 * Start and end padding are used for left and right, so in right-to-left layouts the sides
	 * mirror.
	 */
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
		return super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	/**
	 * Relative padding: left and right are applied as start and end.
	 */
	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}

	/**
	 * Margins are read from this control's layout params, which must be MarginLayoutParams.
	 */
	@Override
	public int getControlMarginLeft() {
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

	/**
	 * Owner draw belongs to the palette picker; without one, get returns null and set is dropped.
	 */
	@Override
	public IOwnerDraw getOwnerDraw() {
		if (pickerPalette == null)
			return null;

		return pickerPalette.getOwnerDraw();
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		if (pickerPalette != null)
			pickerPalette.setOwnerDraw(ownerDraw);
	}

	@Override
	public void setPopupDismissed() {
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor value) {
		closePopupByActor = value;
	}

	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * A mnemonic is offered only when one is set and the control is both enabled and VISIBLE.
	 */
	@Override
	public void getMnemonicList(java.util.List<IMnemonic> mnemonicList) {
		if (mnemonic == null || getControlEnabled() == false)
			return;

		if (getControlVisible() != View.VISIBLE)
			return;

		mnemonicList.add(mnemonic);
	}

	/**
	 * A mnemonic hit gives keyboard focus to this control, which focuses the selected picker.
	 */
	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	/**
	 * Moves keyboard focus between the select row and the picker frame. Each key is offered to the
	 * focused child first, and only when the child returns null does this control move focus. Left
	 * and Right, and Up without a picker frame, leave the switch and return this; other paths
	 * return null or the child's answer.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
		switch (keyType) {
			case Left: case Right: {
				// Nothing focused, or the child handled the key itself: focus does not move.
				if (focusedControl == null ||
						focusedControl.keyboardProc(keyType) != null)
					break;

				IControl control = null;

				// Neighbours wrap around the select row, e.g. Left from child 0 of 3 goes to child
				// 2 and Right from child 2 goes to child 0.
				if (selectPanel != null) {
					if (keyType == IKeyboardSupport.KeyType.Left)
						control = selectPanel.getPrevControl(focusedControl);
					else // KeyType.Right
						control = selectPanel.getNextControl(focusedControl);
				}

				if (control != null) {
					focusedControl.setKeyboardFocus(false);
					// Only a SelectButton neighbour switches the picker; an action button just
					// takes the focus.
					if (control instanceof SelectButton)
						touchSelect((SelectButton)control);

					focusedControl = control;
					// Init lets the newly focused control reset its inner focus before it is
					// marked as focused.
					focusedControl.keyboardProc(IKeyboardSupport.KeyType.Init);
					focusedControl.setKeyboardFocus(true);
				}
			}
			break;

			case Up: case Down: {
				// Up from a picker moves focus to the select row child at the same index, e.g.
				// picker 1 to button 1. If the focused control is not one of the pickers, focus
				// stays where it is.
				if (keyType == IKeyboardSupport.KeyType.Up) {
					if (focusedControl == null)
						return null;

					Object boolResult = focusedControl.keyboardProc(keyType);
					if (boolResult != null)
						return boolResult;

					if (pickerPanel == null)
						break;

					int childCount = pickerPanel.getCount();

					for (int i = 0; i < childCount; i++) {
						if (pickerPanel.getAt(i) == focusedControl) {
							focusedControl.setKeyboardFocus(false);

							if (selectPanel != null)
								focusedControl = selectPanel.getChild(i);

							focusedControl.keyboardProc(IKeyboardSupport.KeyType.Init);
							focusedControl.setKeyboardFocus(true);
							break;
						}
					}

					return null;
				} else { // KeyType.Down
					if (focusedControl == null)
						return null;

					Object boolResult = focusedControl.keyboardProc(keyType);
					if (boolResult != null)
						return boolResult;

					// Without a select panel the focused control itself is returned
					if (selectPanel == null)
						return focusedControl;

					// Down from a select row child moves focus to the picker at the same index,
					// e.g. button 1 to picker 1; focus stays if the control is not in the row.
					int childCount = selectPanel.getChildCount();

					for (int i = 0; i < childCount; i++) {
						if (selectPanel.getChildAt(i) == focusedControl) {
							focusedControl.setKeyboardFocus(false);

							if (pickerPanel != null)
								focusedControl = pickerPanel.getAt(i);

							focusedControl.keyboardProc(IKeyboardSupport.KeyType.Init);
							focusedControl.setKeyboardFocus(true);
							break;
						}
					}

					return null;
				}
			}

			// Enter is handled entirely by the focused child; a SelectButton answers with itself.
			case Enter: {
				if (focusedControl == null)
					return null;

				return focusedControl.keyboardProc(keyType);
			}

			// Init clears all focus state, so the next focus starts again at the selected picker.
			case Init: {
				focusedControl = null;
				setKeyboardFocus(false);
			}
			return null;

			default:
				return null;
		}

		return this;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	/**
	 * Gaining focus with no focused child focuses the picker paired with the selected button;
	 * losing focus clears the child's focus and forgets it.
	 */
	@Override
	public void setKeyboardFocus(boolean focus) {
		if (focus) {
			if (focusedControl == null) {
				if (selectPanel != null) {
					int selectIndex = selectPanel.getSelectIndex();

					focusedControl = pickerPanel.getAt(selectIndex);

					focusedControl.setKeyboardFocus(true);
				}
			}
		} else {
			if (focusedControl == null)
				;
			else {
				focusedControl.setKeyboardFocus(false);
				focusedControl = null;
			}
		}

		this.focus = focus;
	}

	/**
	 * Each picker's shared listener is detached before the picker is destroyed, and a popup
	 * holding the palette's theme list is closed while the frame listener is still available,
	 * since frameListener is cleared further down.
	 */
	@Override
	public void destroy() {
		if (pickerThemePalette != null) {
			pickerThemePalette.SetOnSelectColorChange(null);
			pickerThemePalette.destroy();
			pickerThemePalette = null;
		}

		if (pickerPalette != null) {
			if (getFrameListener() != null) {
				Popup activePopup = getFrameListener().getParentPopup(pickerPalette.getThemeList());

				if (activePopup != null)
					getFrameListener().closePopup(activePopup);
			}

			pickerPalette.SetOnSelectColorChange(null);
			pickerPalette.destroy();
			pickerPalette = null;
		}
		focusedControl = null;

		if (pickerSpectrum != null) {
			pickerSpectrum.SetOnSelectColorChange(null);
			pickerSpectrum.destroy();
			pickerSpectrum = null;
		}

		if (selectPanel != null) {
			selectPanel.destroy();
			selectPanel = null;
		}

		// The picker frame is only dropped here; it sits inside bodyPanel, which is destroyed
		// below.
		pickerPanel = null;

		if (headerPanel != null) {
			headerPanel.destroy();
			headerPanel = null;
		}

		if (bodyPanel != null) {
			bodyPanel.destroy();
			bodyPanel = null;
		}

		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}

		pickerListener = null;

		skin = null;
		controlListener = null;
		frameListener = null;
		command = null;
		updater = null;

		// Clearing the alias lets SelectButton.onDismissPopup detect a destroyed control and stop.
		selfObject = null;

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}

		super.destroy();
	}

	/**
	 * Builds any pending child elements first so their ids can be found, then searches the picker
	 * frame, the select row and the common panel in that order and returns the first match.
	 */
	@Override
	public IView findById(int id) {
		if (getViewId() == id)
			return this;

		createChildElements();

		IView view;

		if (pickerPanel != null) {
			view = pickerPanel.findById(id);
			if (view != null)
				return view;
		}

		if (selectPanel != null) {
			view =  selectPanel.findById(id);
			if (view != null)
				return view;
		}

		if (commonPanel != null) {
			view =  commonPanel.findById(id);
			if (view != null)
				return view;
		}


		return null;
	}

	@Override
	public void invalidateView() {
		invalidate();
	}

	/**
	 * Refreshes through the updater first, then the select row, the picker frame and each VISIBLE
	 * picker, and the common panel if it is visible; it ends by passing false to the palette's
	 * serialize.
	 */
	@Override
	public void updateView(int flag) {
		if (getUpdater() != null) {
			getUpdater().updateView(this, flag);
			invalidateView();
		}

		if (selectPanel != null)
			selectPanel.updateView(flag);

		if (pickerPanel != null) {
			pickerPanel.updateView(flag);

			int childCount = pickerPanel.getCount();

			for (int i = 0; i < childCount; i++) {
				IControl control = pickerPanel.getAt(i);

				// Hidden pickers are skipped here; touchSelect refreshes a picker when it is
				// shown.
				if (control.getControlVisible() == View.VISIBLE)
					control.updateView(flag);
			}
		}

		if (commonPanel != null) {
			if (commonPanel.getControlVisible() == View.VISIBLE)
				commonPanel.updateView(flag);
		}

		serialize(false);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Only tablet new-UI skins react, and only when the orientation differs from the one last
		// applied.
		if (skin != null && skin.isTabletNewUI() && currentOrientation != newConfig.orientation ) {
			currentOrientation = newConfig.orientation;
			setLimitWidthBodyPanel(currentOrientation);

		}

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * In the Normal assembly outside workspace containers, every measure pass requests a scroll to
	 * the selected color on the next draw.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);


		if (pickerAssembleType == PickerAssembleType.Normal
				&& getContainerType() != Attribute.ContainerType.Workspace
				&& getContainerType() != Attribute.ContainerType.WorkspaceItem) {
			isScrollToColor = true;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Auto-scroll is decided once: outside workspace containers it is enabled, inside them
		// only when the control sits in a popup. It stays Unknown until a frame listener exists.
		if (autoScrollEnable == AutoScrollEnable.Unknown && getFrameListener() != null) {

			if (getContainerType() == Attribute.ContainerType.Workspace
					|| getContainerType() == Attribute.ContainerType.WorkspaceItem) {

				Popup popup = getFrameListener().getParentPopup(this);

				autoScrollEnable	   =	(popup == null)?
						AutoScrollEnable.Disable :
						AutoScrollEnable.Enable;

			} else {

				autoScrollEnable	   =	AutoScrollEnable.Enable;

			}

		}

		// The pending flag is kept while auto-scroll is Unknown or Disabled, and cleared after one
		// pass when Enabled, even if isAutoScroll is off.
		if (isScrollToColor) {
			if (autoScrollEnable == AutoScrollEnable.Enable) {
				if (isAutoScroll()) {
					if (pickerPalette != null && pickerSpectrum != null) {
						if (pickerPalette.getVisibility() == View.VISIBLE) {
							// The palette scrolls to the spectrum's color; the shared listener and
							// setColor keep both pickers on the same color.
							int colorSpectrum = pickerSpectrum.getColor();

							pickerPalette.scrollToColor(colorSpectrum);
						}
					}
				}

				isScrollToColor = false;
			}
		}

		super.onDraw(canvas);
	}

	/**
	 * Consumes every touch. When disabled nothing else happens; otherwise a touch that leaves the
	 * control may end a live preview.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (!isEnabled())
			return true;

		checkCancelLivePreview(motionEvent);

		return true;
	}

	/**
	 * Hover events follow the same rule as touches and are always consumed.
	 */
	@Override
	public boolean onHoverEvent(MotionEvent motionEvent) {
		if (!isEnabled())
			return true;

		checkCancelLivePreview(motionEvent);

		return true;
	}

	/**
	 * The enabled state is pushed to the select row and to each existing picker.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (selectPanel != null)
			selectPanel.setControlEnabled(enabled);

		if (pickerPalette != null)
			pickerPalette.setControlEnabled(enabled);

		if (pickerSpectrum != null)
			pickerSpectrum.setControlEnabled(enabled);

		if (pickerThemePalette != null)
			pickerThemePalette.setControlEnabled(enabled);
	}

	/* --------------------------------- Public Method For ColorPalette --------------------------------- */
	public ColorPaletteCtrl.PalettePosition findColorPalettePosition(int color) {
		// Null when there is no theme palette to search.
		ColorPaletteCtrl.PalettePosition colorPalettePosition = null;

		if (pickerThemePalette != null)
			colorPalettePosition = pickerThemePalette.findColorPalettePosition(color);

		return colorPalettePosition;
	}

	/**
	 * Stores a theme palette position as recent in the palette picker, together with the current
	 * theme palette; null input or a missing palette picker does nothing.
	 */
	void addRecent(ColorPaletteCtrl.PalettePosition colorPalettePosition) {
		if (pickerPalette == null || colorPalettePosition == null)
			return;

		pickerPalette.addRecent(colorPalettePosition, getColorPalette());
	}

	/* --------------------------------- Public Method For ColorPickerPalette --------------------------------- */
	public void addRectent(int color) {
		// Stores a raw color as recent in the palette picker, if there is one.
		if (pickerPalette == null)
			return;

		pickerPalette.addRecent(color);
	}

	public void serialize(boolean write) {
		// Forwards to the palette picker; without one this does nothing.
		if (pickerPalette == null)
			return;

		pickerPalette.serialize(write);
	}

	/* --------------------------------- Public Method For ColorPickerCtrl --------------------------------- */
	public PickerItemInfo createPickerCustomInfo() {
		// Returns an empty info that the caller fills in and passes to addPickerItem.
		PickerItemInfo pickerCustomInfo = new PickerItemInfo();

		return pickerCustomInfo;
	}

	public int getPickerCount() {
		// Counts every child of the select row, action controls included.
		if (selectPanel == null)
			return 0;

		return selectPanel.getChildCount();
	}

	/**
	 * Adds a custom SelectButton together with its picker. The item needs a command, a control or
	 * deferred child elements; with none of these it is skipped.
	 */
	public void addPickerItem(PickerItemInfo pickerCustomInfo, IControl control) {
		if (pickerCustomInfo == null)
			return;

		if (pickerCustomInfo.command == null && control == null) {
			if (pickerCustomInfo.delayChildElements == null)
				return;

		}

		SelectButton selectButton = new SelectButton(getContext(), skin, pickerCustomInfo.command);
		LinearLayout.LayoutParams selectButtonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		selectButtonLayoutParams.setMargins(skin.getSize(SizeInfo.Type.ColorPickerSelectButtonMarginLeft), 0, skin.getSize(SizeInfo.Type.ColorPickerSelectButtonMarginRight), 0);

		selectButton.setId(pickerCustomInfo.id);
		selectButton.setFrameListener(getFrameListener());
		selectButton.setVisibleCaption(false);
		setButtonContainerType(selectButton);
		selectButton.setVisibleBorder(false);
		selectButton.setSelectButtonType(SelectButtonType.Custom);
		selectButton.setParentView(this);
		selectButton.setExpandCommon(pickerCustomInfo.expandCommon);

		// A caption resource id above zero wins over the plain caption text.
		if (pickerCustomInfo.captionId > 0)
			selectButton.setCaptionById(pickerCustomInfo.captionId);
		else
			selectButton.setCaption(pickerCustomInfo.caption);

		if (pickerCustomInfo.bitmapId > 0)
			selectButton.setBitmapById(pickerCustomInfo.bitmapId);

		if (pickerCustomInfo.selectedBitmapId > 0)
			selectButton.setSelectedBitmapById(pickerCustomInfo.selectedBitmapId);

		// Only buttons that carry a command report to the control listener.
		if (pickerCustomInfo.command != null)
			selectButton.setControlListener(getControlListener());

		// With no control, an empty LinearPanel stands in as the picker. When deferred child
		// elements are given they are stored on it, and createPickerControl builds them the first
		// time the button is selected.
		if (control == null) {
			control = new LinearPanel(getContext(),getSkin());
			if (pickerCustomInfo.delayChildElements != null) {
				((LinearPanel)control).setFrameListener(getFrameListener());
				((LinearPanel)control).setContainerType(Attribute.ContainerType.ColorPicker);
				((LinearPanel)control).setChildElements(pickerCustomInfo.delayChildElements);
			}
		}

		addPickerControl(selectButton, control);
	}


	/**
	 * Adds a control to the select row that does not switch pickers, giving it the control
	 * listener if it is a Button. An empty LinearPanel goes into the picker frame so that indexes
	 * in both panels stay paired.
	 */
	public void addPickerAction(IControl control) {

		if (selectPanel == null || control == null)
			return;

		control.setControlVertAlign(Attribute.VertAlign.Middle.getValue());


		if (control instanceof Button)
			((Button)control).setControlListener(getControlListener());
		selectPanel.attachControl(control, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		IControl pickerControl = new LinearPanel(getContext(), getSkin());
		pickerPanel.add(pickerControl);
	}

	/**
	 * Replaces the common panel content: existing content is cleared first, so passing null just
	 * empties it. The panel itself is created once and starts visible only when the current select
	 * button expands it.
	 */
	public void addPickerCommon(IControl control ) {
		if (commonPanel != null) {
			commonPanel.clear();
		}

		if (control == null) {
			return;
		}


		if (commonPanel == null) {

			int commomPanelVisibility = View.GONE;

			if (selectPanel != null) {
				SelectButton selectButton = selectPanel.getCurrentSelectButton();
				if (selectButton != null && selectButton.isExpandCommon())
					commomPanelVisibility = View.VISIBLE;
			}

			commonPanel = new LinearPanel(getContext(), getSkin());
			commonPanel.setControlWidth(LayoutParams.MATCH_PARENT);
			commonPanel.setControlHeight(LayoutParams.WRAP_CONTENT);
			commonPanel.setParentView(this);

			commonPanel.setControlVisible(commomPanelVisibility);
			bodyPanel.attachControl(commonPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		}

		control.setControlWidth(LayoutParams.MATCH_PARENT);
		control.setControlHeight(LayoutParams.WRAP_CONTENT);
		control.setParentView(commonPanel);
		control.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
		control.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
		control.setContainerType(this.getContainerType());

		commonPanel.add(control);
	}

	/**
	 * Creates the palette picker once; repeated calls do nothing. Inside WorkspaceItem containers
	 * its theme list uses WorkspaceNavigate instead of the control's own container type.
	 */
	public void addPickerPalette(boolean expandCommon) {
		if (pickerPalette != null)
			return;

		Attribute.ContainerType workspaceNavigate = getContainerType();
		
		if (getContainerType() == Attribute.ContainerType.WorkspaceItem) {
			workspaceNavigate = Attribute.ContainerType.WorkspaceNavigate;
		}

		pickerPalette = new ColorPickerPalette(getContext(), skin);
		pickerPalette.setDefaultThemeColorSet(workspaceNavigate);

		Link link = null;

		// A theme-set link is built only when the palette has theme palettes; it opens a
		// one-column list of them inside a vertical menu-bar panel.
		if (pickerPalette.getThemePaletteArrayList() != null && pickerPalette.getThemePaletteArrayList().size() > 0) {
			link = new Link(getContext(), skin);

			LinearPanel linearPanel = new LinearPanel(getContext(), skin);

			if (pickerPalette.getThemeList() == null)
				pickerPalette.setThemeList(new List(getContext(), skin));

			pickerPalette.getThemeList().setContainerType(workspaceNavigate);

			if (workspaceNavigate == Attribute.ContainerType.WorkspaceNavigate) {
				pickerPalette.getThemeList().setControlWidth(LayoutParams.MATCH_PARENT);
			}

			pickerPalette.getThemeList().setColNum(1);
			pickerPalette.getThemeList().setCroppedItemCaption(true);
			pickerPalette.getThemeList().setSelectListener(new List.OnSelectionChangedListener() {
				@Override
				public boolean onSelectionChanged(List list, int selectedIndex, boolean on) {
					// Choosing a theme first switches to the first Palette select button, then
					// loads the chosen theme into the palette and closes the workspace navigation
					// or popup that showed the list.
					if (on) {
						for (int i = 0; i < selectPanel.getChildCount(); i++) {
							if (!(selectPanel.getChildAt(i) instanceof SelectButton))
								continue;

							if (((SelectButton)selectPanel.getChildAt(i)).getSelectButtonType() != SelectButtonType.Palette)
								continue;

							touchSelect(i);
							break;
						}

						ColorPickerPalette.ThemePalette themePalette = pickerPalette.getThemePaletteArrayList().get(selectedIndex);

						pickerPalette.setColorPalette(themePalette);

						if (getFrameListener() != null) {
							if (list.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)
								getFrameListener().closeLastWorkspaceNavigation();
							else
								getFrameListener().closeLastPopup();
						}

						return true;
					}

					return false;
				}

				@Override
				public void onRightClick(List list, int i) {

				}
			});

			linearPanel.setContainerType(Attribute.ContainerType.MenuBar);
			linearPanel.setVert(true);

			if (workspaceNavigate == Attribute.ContainerType.WorkspaceNavigate) {
				linearPanel.setControlWidth(LayoutParams.MATCH_PARENT);
			}

			linearPanel.add(pickerPalette.getThemeList());

			link.setFrameListener(getFrameListener());
			link.setContainerType(workspaceNavigate);
			link.setPanel(linearPanel);

			if (workspaceNavigate == Attribute.ContainerType.WorkspaceNavigate) {
				link.setControlWidth(LayoutParams.MATCH_PARENT);
				link.setNavigation(true);
			}

			link.setNavigationCaptionById(R.string.IDS_ColorPicker_ThemeColorSet);

		}

		pickerPalette.SetOnSelectColorChange(pickerListener);

		// Grid sizes set earlier through setPaletteColumn or setPaletteRow are applied now; -1
		// means none was set.
		if (paletteColumn > 0)
			pickerPalette.setPaletteColumn(paletteColumn);

		if (paletteRow > 0)
			pickerPalette.setPaletteRow(paletteRow);

		pickerPalette.setFrameListener(getFrameListener());

		// Width limits are re-applied since the palette's container type and the current
		// orientation may affect them.
		currentOrientation = DisplayUtil.getOrientation(this.getContext());
		setLimitWidthBodyPanel(currentOrientation);

		addPickerControl(SelectButtonType.Palette, pickerPalette, R.string.IDS_COMMON_COLORPICKER_PALETTE, link, expandCommon);
	}

	public void addPickerSpectrum(boolean expandCommon) {
		// Creates the spectrum picker once, wires the shared listener and frame listener, and adds
		// it with its own select button.
		if (pickerSpectrum != null)
			return;

		pickerSpectrum = new ColorPickerSpectrum(getContext(), skin);
		pickerSpectrum.setContainerType(containerType);
		pickerSpectrum.SetOnSelectColorChange(pickerListener);
		pickerSpectrum.setFrameListener(getFrameListener());

		addPickerControl(SelectButtonType.Spectrum, pickerSpectrum, R.string.IDS_COMMON_COLORPICKER_SPECTRUM, null, expandCommon);
	}

	/**
	 * Negative or out-of-range indexes, and indexes of action controls, are ignored.
	 */
	public void setSelectedByIndex(int index) {
		if (index < 0)
			return;

		if (selectPanel.getChildCount() <= index)
			return;

		if (selectPanel.getChildAt(index) instanceof SelectButton) {
			touchSelect(index);
		}
	}
	public void setSelectedById(int id) {
		// Needs the select row, so it does not work in the Palette assembly.
		IView view = selectPanel.findById(id);
		if (view instanceof SelectButton)
			touchSelect((SelectButton)view);
	}
	public int getSelectedIndex() {
		// UNSELECT_INDEX when no select button is selected.
		return selectPanel.getSelectIndex();
	}
	public IControl getSelectedPicker() {
		// Returns the picker paired with the selected button, so a valid selection is needed.
		return pickerPanel.getAt(selectPanel.getSelectIndex());
	}

	/* --------------------------------- protected Method --------------------------------- */
	protected void doActor() {
		// Sends the command with this control to the control listener, if one is set.
		if (selfObject.getControlListener() == null)
			return;

		selfObject.getControlListener().doActor(getCommand(), selfObject);
	}

	protected void runPreview(LivePreviewData.State state, int actionCode) {
		// Reports a preview with 0 as the first MakeParam argument and the action code as the
		// second; a frame listener must be set.
		LivePreviewData data = new LivePreviewData();
		data.setLivePreviewData(selfObject, state, LivePreviewData.MakeParam(0, actionCode), 0L);
		selfObject.getFrameListener().onPreview(data);
	}

	/* --------------------------------- private Method --------------------------------- */
	private void initColorPickerCtrl() {
		// Layout params come from the width and height fields as they are at this point, before
		// setDefaultValues runs; the skin then sets up drawing for this control.
		initLayoutParams();

		skin.initDrawColorPickerCtrl(this);
	}

	private void initLayoutParams() {
		setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	private void setDefaultValues() {
		// Both sizes become WRAP_CONTENT, padding is cleared, and children stack vertically.
		controlWidth = LayoutParams.WRAP_CONTENT;
		controlHeight = LayoutParams.WRAP_CONTENT;
		setControlPadding(0,0,0,0);
		setVisibility(View.VISIBLE);

		setVert(true);
	}

	private void setButtonContainerType(Button button) {
		// On APCUI skins, buttons in workspace item or navigate containers use ColorPicker styling
		// and all others PopupColorPicker, which also pads the select row above and below with the
		// skin's button margins. Other skins use ColorPicker.
		if (getSkin().isAPCUI() ) {
			if (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem
					|| selfObject.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
				button.setContainerType(Attribute.ContainerType.ColorPicker);
			} else {
				button.setContainerType(Attribute.ContainerType.PopupColorPicker);
				selectPanel.setControlPadding(0, getSkin().getSize(SizeInfo.Type.ColorPickerSelectButtonMarginLeft), 0, getSkin().getSize(SizeInfo.Type.ColorPickerSelectButtonMarginRight));
			}
		} else
			button.setContainerType(Attribute.ContainerType.ColorPicker);
	}

	/**
	 * Builds a built-in SelectButton with an empty command, a hidden resource caption, no border
	 * and its type's bitmap; the palette's theme link, if any, is attached before the pair is
	 * added.
	 */
	private void addPickerControl(SelectButtonType selectButtonType, IControl control, int captionId, Link link, boolean expandCommon) {
		SelectButton selectButton = new SelectButton(getContext(), skin, "");
		LinearLayout.LayoutParams selectButtonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		selectButtonLayoutParams.setMargins(skin.getSize(SizeInfo.Type.ColorPickerSelectButtonMarginLeft), 0, skin.getSize(SizeInfo.Type.ColorPickerSelectButtonMarginRight), 0);


		selectButton.setFrameListener(getFrameListener());
		setButtonContainerType(selectButton);
		selectButton.setCaptionById(captionId);
		selectButton.setVisibleCaption(false);
		selectButton.setVisibleBorder(false);
		selectButton.setSelectButtonType(selectButtonType);
		selectButton.setExpandCommon(expandCommon);

		setButtonBitmap(selectButton, selectButtonType);

		if (link != null)
			selectButton.setLink(link);

		addPickerControl(selectButton, control);
	}

	/**
	 * Adds a button and its picker as a pair at the end of both panels. If no SelectButton was in
	 * the row yet, the new one becomes selected; otherwise it starts unselected with its picker
	 * GONE.
	 */
	private void addPickerControl(SelectButton selectButton, IControl control) {
		int selectedArrayIndex = UNSELECT_INDEX;
		int i = 0;

		// Looks for a SelectButton already in the row before the new one is attached; the index
		// stays UNSELECT_INDEX when none is found.
		for (i = 0; i < selectPanel.getChildCount(); i++) {
			if (selectPanel.getChildAt(i) instanceof SelectButton) {
				selectedArrayIndex = i;
				break;
			}
		}

		selectButton.setParentView(selectPanel);
		selectPanel.attachControl(selectButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		control.setControlWidth(LayoutParams.MATCH_PARENT);
		control.setControlHeight(LayoutParams.WRAP_CONTENT);
		control.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
		control.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
		control.setContainerType(getContainerType());


		// Measures the picker unconstrained and widens headerPanel's minimum width to the widest
		// picker so far, e.g. a 300 px picker with 8 px padding on each side gives at least 316.
		int width = 0;
		if (control instanceof Control) {

			Control ctrlControl = (Control) control;
			ctrlControl.getNativeWidget().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			width = ctrlControl.getMeasuredWidth();

			width += ctrlControl.getControlPaddingLeft();
			width += ctrlControl.getControlPaddingRight();

		} else if (control instanceof View) {

			View childControl = (View) control;
			childControl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			width = childControl.getMeasuredWidth();
			width += childControl.getPaddingLeft();
			width += childControl.getPaddingRight();

		}

        width = Math.max(headerPanel.getMinimumWidth(), width);
        headerPanel.setMinimumWidth(width);

        pickerPanel.add(control);
		control.setParentView(pickerPanel);

		// touchSelect on the last child selects the button just attached and shows its picker.
		if (selectedArrayIndex < 0) {
			touchSelect(selectPanel.getChildCount() - 1);

			if (selectButton.isExpandCommon() == true) {
				if (commonPanel != null)
					commonPanel.setControlVisible(View.VISIBLE);
			}

		} else {
			selectButton.setSelected(false);
			control.setControlVisible(View.GONE);
		}

		// When both pickers exist and the spectrum is shorter, both are fixed to the palette
		// height, e.g. 240 and 320 both become 320; a taller or equal spectrum leaves both
		// unchanged.
		if (pickerPalette != null && pickerSpectrum != null) {

			int pickerSpectrumHeight = pickerSpectrum.getMeasuredHeight();
			int pickerPaletteHeight = pickerPalette.getMeasuredHeight();


			if (pickerSpectrumHeight < pickerPaletteHeight) {
				int measureHeight = Math.max(pickerPalette.getMeasuredHeight(), pickerSpectrum.getMeasuredHeight());

				ViewGroup.LayoutParams params = pickerPalette.getLayoutParams();
				params.height = measureHeight;
				pickerPalette.setLayoutParams(params);

				pickerPalette.setMinimumHeight(measureHeight);

				params = pickerSpectrum.getLayoutParams();
				params.height = measureHeight;
				pickerSpectrum.setLayoutParams(params);

				pickerSpectrum.setMinimumHeight(measureHeight);
			}
		}
	}

	public boolean isEmptySelectedColor() {
		return emptySelectedColor;
	}

	private IControl createPickerControl(int position) {
		// Turns a placeholder picker into its real control on first display. Deferred child
		// elements are built and refreshed; if that gives a LinearPanel with exactly one child,
		// the child is taken out, replaces the panel at the same index and is returned. Otherwise
		// the original control is returned.
		IControl control = pickerPanel.getAt(position);

		if (control.getChildElements() == null)
			return control;

		IControl createdControl = null;

		control.createChildElements();
		control.updateView(UpdaterFlag.All.ordinal());

		if (control instanceof LinearPanel) {
			LinearPanel linearPanel = (LinearPanel)control;

			if (linearPanel.getCount() == 1) {
				createdControl = linearPanel.getAt(0);

				linearPanel.detachAll();
				pickerPanel.removeAt(position);
			}
		}

		int width = 0;
		if (createdControl != null) {
			createdControl.setControlWidth(LayoutParams.MATCH_PARENT);
			createdControl.setControlHeight(LayoutParams.WRAP_CONTENT);
			createdControl.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
			createdControl.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
			createdControl.setContainerType(getContainerType());

			int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

			if (pickerPanel != null) {
				// Width is capped at the frame's measured width; height is left unconstrained.
				widthSpec = MeasureSpec.makeMeasureSpec(pickerPanel.getMeasuredWidth(), MeasureSpec.AT_MOST);
			}

			if (createdControl instanceof Control) {
				Control ctrlControl = (Control)createdControl;
				ctrlControl.getNativeWidget().measure(widthSpec, heightSpec);
				width = ctrlControl.getMeasuredWidth();
			} else if (createdControl instanceof View) {
				View view = (View)createdControl;
				view.measure(widthSpec, heightSpec);
				width = view.getMeasuredWidth();
			}

            width = Math.max(headerPanel.getMinimumWidth(), width);
            headerPanel.setMinimumWidth(width);

			// With the panel removed, position equals the count when it was the last item, so add
			// appends; otherwise insert puts the control back at its old index.
			if (pickerPanel.getCount() == position)
				pickerPanel.add(createdControl);
			else
				pickerPanel.insert(position, createdControl, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			return createdControl;
		} else
			return control;
	}

	/**
	 * Palette and Spectrum get their drawable; any other type passes -1.
	 */
	private void setButtonBitmap(Button button, SelectButtonType selectButtonType) {
		if (button == null)
			return;

		int bitmapId = -1;
		switch (selectButtonType) {
			case Palette: bitmapId = R.drawable.colorpicker_palette; break;
			case Spectrum: bitmapId = R.drawable.colorpicker_spectrum; break;
		}

		button.setBitmapById(bitmapId);
	}

	private ViewGroup.MarginLayoutParams getMargin() {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();

		return (ViewGroup.MarginLayoutParams)layoutParams;
	}

	/**
	 * Closes a popup the frame listener reports as last for this button, then selects by the
	 * button's index. If the button is not in the row, the loop ends at the child count, which
	 * touchSelect(int) rejects.
	 */
	private void touchSelect(SelectButton currentSelectButton) {
		if (getFrameListener() != null) {
			Popup lastActivePopup = getFrameListener().getLastPopup(currentSelectButton);

			if (lastActivePopup != null) {
				getFrameListener().closeLastPopup();
			}
		}

		if (selectPanel == null)
			return;

		int index = 0;
		for (; index < selectPanel.getChildCount(); index++) {
			if (selectPanel.getChildAt(index).equals(currentSelectButton))
				break;
		}

		touchSelect(index);
	}

	/**
	 * Switches the visible picker. Out-of-range positions are ignored, and reselecting the current
	 * index only refreshes the button's look.
	 */
	private void touchSelect(int position) {
		if (selectPanel == null)
			return;

		if (selectPanel.getChildCount() <= position)
			return;

		if (position == selectPanel.getSelectIndex()) {
			selectPanel.setSelectIndex(position);
			return;
		}

		// Color to carry over from the picker being hidden. With no valid current selection,
		// isBeforeColor is still true and beforeColor keeps -1; a previous picker that is neither
		// palette nor spectrum carries nothing.
		int beforeColor = -1;
		boolean isBeforeColor = false;

		if (selectPanel.getSelectIndex() >= 0 && selectPanel.getSelectIndex() < pickerPanel.getCount()) {
			IControl pickerControl = pickerPanel.getAt(selectPanel.getSelectIndex());

			if (pickerControl instanceof ColorPickerPalette) {
				beforeColor = ((ColorPickerPalette)pickerControl).getColor();
				isBeforeColor = true;
			} else if (pickerControl instanceof ColorPickerSpectrum) {
				beforeColor =((ColorPickerSpectrum)pickerControl).getColor();
				isBeforeColor = true;
			}

			pickerControl.setControlVisible(View.GONE);
		} else
			isBeforeColor = true;

		selectPanel.setSelectIndex(position);

		if (position >= 0 && position < pickerPanel.getCount()) {
			IControl pickerControl = pickerPanel.getAt(position);

			// Placeholder pickers are built into their real control the first time they are shown.
			if (pickerControl.getChildElements() != null)
				pickerControl = createPickerControl(position);


			// The new picker takes the carried color, or the empty state while no color is
			// selected.
			if (pickerControl instanceof ColorPickerPalette) {

				if (isBeforeColor == true) {
					if (!emptySelectedColor)
						((ColorPickerPalette)pickerControl).setColor(beforeColor);
					else
						((ColorPickerPalette)pickerControl).setEmptyColor();
				}
				((ColorPickerPalette)pickerControl).setContainerType(getContainerType());

			} else if (pickerControl instanceof ColorPickerSpectrum) {

				if (isBeforeColor == true) {
					if (!emptySelectedColor)
						((ColorPickerSpectrum)pickerControl).setColor(beforeColor);
					else
						((ColorPickerSpectrum)pickerControl).setEmptyColor();
				}

			}

			pickerControl.setControlVisible(View.VISIBLE);
			pickerControl.invalidateView();
			pickerControl.updateView(0);
		}

		SelectButton selectButton = null;
		boolean isVisibleCommon = false;

		if ( selectPanel.getChildAt(position) instanceof SelectButton) {

			selectButton = (SelectButton)selectPanel.getChildAt(position);
		}

		// The spectrum's action is re-enabled on every switch.
		if (pickerSpectrum != null)
			pickerSpectrum.setEnableSpectrumAction(true);

		// The common panel follows the new button's expandCommon setting, e.g. shown for a button
		// added with expandCommon true.
		if ( selectButton != null && commonPanel != null) {

			isVisibleCommon = selectButton.isExpandCommon();
			commonPanel.setControlVisible(isVisibleCommon ? View.VISIBLE : View.GONE);
			commonPanel.updateView(0);

		}

		selectPanel.invalidateView();
	}

	/**
	 * Sends a LivePreviewExit for this control, only when a frame listener exists and reports live
	 * preview as enabled.
	 */
	private void cancelLivePreview() {
		IFrameListener frameListener = null;
		ColorPickerCtrl control = null;

		if (getFrameListener() != null && getFrameListener().getLivePreviewEnabled()) {
			frameListener = getFrameListener();
			control = this;
		}

		if (control != null && frameListener != null) {
			LivePreviewData data = new LivePreviewData();
			data.setLivePreviewData(control, LivePreviewData.State.LivePreviewExit, 0L, 0L);
			frameListener.onPreview(data);
		}
	}

	/**
	 * Hover exit or cancel ends the preview. A down or move ends it when the point lies outside
	 * getLeft to getRight or getTop to getBottom.
	 */
	private void checkCancelLivePreview(MotionEvent motionEvent) {
		int x = (int)motionEvent.getX();
		int y = (int)motionEvent.getY();

		if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
			cancelLivePreview();
		else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			if (x < getLeft() || x > getRight() || y < getTop() || y > getBottom())
				cancelLivePreview();
		}
	}

	/**
	 * Only for tablet new-UI skins in workspace item or navigate containers. Portrait: the header
	 * spans the width and the body is capped at the skin's maximum width, centred. Landscape: the
	 * header wraps its content and the body spans the width.
	 */
	private void setLimitWidthBodyPanel(int orientation) {

		if (skin.isTabletNewUI() && (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| selfObject.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {

			if (bodyPanel != null) {
				LinearLayout.LayoutParams navidgateSelectLayoutParams = (LinearLayout.LayoutParams) headerPanel.getLayoutParams();
				LinearLayout.LayoutParams navidgateBorderLayoutParams = (LinearLayout.LayoutParams) bodyPanel.getLayoutParams();

				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					navidgateSelectLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					navidgateBorderLayoutParams.width = skin.getSize(SizeInfo.Type.ColorPickerCtrlMaxWidth);
					setGravity(Gravity.CENTER_HORIZONTAL);

				} else {
					navidgateSelectLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					navidgateBorderLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION);
				}

				headerPanel.setLayoutParams(navidgateSelectLayoutParams);
				bodyPanel.setLayoutParams(navidgateBorderLayoutParams);
			}
		}
	}

	/**
	 * Only in WorkspaceItem containers: body padding is cleared when the selected picker is
	 * neither the spectrum nor the palette.
	 */
	private void setBodyPanelPadding() {

		if(bodyPanel == null || selfObject.getContainerType() != Attribute.ContainerType.WorkspaceItem){
			return;
		}

		if (getSelectedPicker() != pickerSpectrum && getSelectedPicker() != pickerPalette) {
			bodyPanel.setControlPadding(0,0,0,0);
		}
	}

	/* --------------------------------- private class --------------------------------- */
	class _SelectPanel extends Linear {
		/**
		 * Index of the selected SelectButton, or UNSELECT_INDEX; action controls can never be
		 * selected.
		 */
		private int selectIndex = UNSELECT_INDEX;

		_SelectPanel(Context context, ISkin skin) {
			super(context, skin);
			setSelectIndex(UNSELECT_INDEX);
			setVert(false);
			setWillNotDraw(false);
		}

		public int getSelectIndex() { return selectIndex; }
		/**
		 * Re-applies the current selection, restoring the selected button's look, e.g. after a
		 * popup is dismissed.
		 */
		public void updateSelectIndex() { setSelectIndex(selectIndex); }
		/**
		 * Clears the old button's look (state 1, unchecked) and marks the new one (state 0,
		 * checked, hit testing off). A value out of range or pointing at an action control leaves
		 * nothing selected.
		 */
		public void setSelectIndex(int value) {
			if (selectIndex >= 0 && selectIndex < getChildCount() && getChildAt(selectIndex) instanceof SelectButton){
				Button childSelectButton = (Button)getChildAt(selectIndex);
				childSelectButton.setSelected(false);
				childSelectButton.setState(1);
				childSelectButton.setChecked(false);
			}

			selectIndex = UNSELECT_INDEX;

			if (value >= 0 && value < getChildCount() && getChildAt(value) instanceof SelectButton) {
				selectIndex = value;
				Button childSelectButton = (Button)getChildAt(selectIndex);
				childSelectButton.setSelected(true);
				childSelectButton.setHitTestType(Button.HitTestType.None);
				childSelectButton.setState(0);
				childSelectButton.setChecked(true);
			}
		}

		public SelectButton getCurrentSelectButton() {
			if (selectIndex >= 0 && selectIndex < getChildCount() && getChildAt(selectIndex) instanceof SelectButton) {
				return (SelectButton)getChildAt(selectIndex);
			}

			return null;
		}

		/**
		 * Each draw clears the selected flag on every child and sets it again on the selected
		 * button only.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			resetSelectedChild();

			super.onDraw(canvas);
		}

		@Override
		public void setControlEnabled(boolean enabled) {
			setEnabled(enabled);
		}

		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);

			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (getChildAt(i) != null)
					getChildAt(i).setEnabled(enabled);
			}
		}

		/**
		 * Wraps around, e.g. child 0 of 3 gives child 2; null when the control is not in the row.
		 */
		private IControl getPrevControl(IControl control) {
			int index = getChildren().indexOf(control);

			if (index < 0) {
				return null;
			}

			index -= 1;

			return getChild((index + getChildren().size()) % getChildren().size());
		}

		/**
		 * Wraps around, e.g. child 2 of 3 gives child 0; null when the control is not in the row.
		 */
		private IControl getNextControl(IControl control) {
			int index = getChildren().indexOf(control);

			if (index < 0) {
				return null;
			}

			index += 1;

			return getChild(index % getChildren().size());
		}

		private void resetSelectedChild() {
			for (int index = 0; index < getChildCount(); index++) {
				getChildAt(index).setSelected(false);
			}

			if (selectIndex >= 0 && selectIndex < getChildCount() && getChildAt(selectIndex) instanceof SelectButton) {
				getChildAt(selectIndex).setSelected(true);
			}
		}
	}

	class SelectButton extends Button {
		/**
		 * Palette, Spectrum or Custom; decides the bitmap, the link handling and which button a
		 * theme choice switches to.
		 */
		private SelectButtonType type;
		/**
		 * When true, selecting this button shows the common panel.
		 */
		private boolean expandCommon = false;

		/**
		 * Created as a toggle so the selected picker's button stays checked.
		 */
		public SelectButton(Context context, ISkin skin, String caption) { super(context, skin, caption); setToggle(true); }

		public boolean isExpandCommon() { return expandCommon; }
		public void setExpandCommon(boolean value) { expandCommon = value; }


		/**
		 * On release while enabled, a release inside the command rect selects this button's
		 * picker; a release elsewhere clears the button's selected look. The base result is
		 * returned unchanged.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent motionEvent) {

			boolean result = super.onTouchEvent(motionEvent);

			if (!isEnabled())
				;
			else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

				int x = (int)motionEvent.getX(), y = (int)motionEvent.getY();
				HitTestType hitTest = getHitTestType(x, y);

				if (hitTest != HitTestType.CommandRect) {
					setSelected(false);
					setState(1);
					setChecked(false);
				} else {
					selfObject.touchSelect(this);
				}
			}

			return result;
		}

		@Override
		public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
			// Enter answers with the button itself instead of the base handling.
			if (keyType == IKeyboardSupport.KeyType.Enter) {
				return this;
			}

			return super.keyboardProc(keyType);
		}

		/**
		 * Palette buttons first refresh the theme list for the current density. In workspace item
		 * or navigate containers with a frame listener, the palette link opens as a workspace
		 * navigation with its caption; every other case uses the base handling.
		 */
		@Override
		protected void onTouchUpButtonLinkRect(Button button) {
			if (getSelectButtonType() == SelectButtonType.Palette && pickerPalette != null) {
				pickerPalette.onChangedDensityThemeList();
			}

			if (ColorPickerCtrl.this.getFrameListener() == null) {
				super.onTouchUpButtonLinkRect(button);
			} else {
				if (getSelectButtonType() == SelectButtonType.Palette) {
					if (ColorPickerCtrl.this.getContainerType() == Attribute.ContainerType.WorkspaceItem
							|| ColorPickerCtrl.this.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
						ColorPickerCtrl.this.getFrameListener().requestWorkspaceNavigation(this, getLink(), getLink().getNavigationCaption());
					} else
						super.onTouchUpButtonLinkRect(button);
				} else
					super.onTouchUpButtonLinkRect(button);
			}
		}

		/**
		 * Selects the theme list entry whose bitmap equals the image of the theme palette
		 * currently loaded in the palette picker, or clears the selection with -1 when none
		 * matches. pickerPalette must exist.
		 */
		@Override
		public synchronized void onShowPopup() {
			super.onShowPopup();

			ColorPickerPalette.ThemePalette equalsThemePalette = null;

			for(ColorPickerPalette.ThemePalette themePalette: pickerPalette.getThemePaletteArrayList()) {
				if(themePalette.getColorPalette().equals(pickerPalette.getColorPalette())) {
					equalsThemePalette = themePalette;
					break;
				}
			}

			if(equalsThemePalette != null) {
				int listCount = pickerPalette.getThemeList().getItemCount();
				for(int i = 0; i  < listCount; i++) {
					List.IListItem listItem = pickerPalette.getThemeList().getListItem(i);

					if (equalsThemePalette.getPaletteImage().equals(listItem.getBitmap())) {
						pickerPalette.getThemeList().setSelectedIndex(i);
						return;
					}
				}
			}

			pickerPalette.getThemeList().setSelectedIndex(-1);
		}

		/**
		 * After the popup closes, the row's selection look is re-applied unless the control has
		 * been destroyed.
		 */
		@Override
		public synchronized void onDismissPopup() {
			super.onDismissPopup();

			if (selfObject == null)
				return;

			if (selfObject.selectPanel == null)
				return;

			selfObject.selectPanel.updateSelectIndex();
		}

		public SelectButtonType getSelectButtonType() { return type; }
		public void setSelectButtonType(SelectButtonType type) { this.type = type; }
	}

	/**
	 * Describes a custom picker for addPickerItem; ids of -1 mean unset, and resource ids are only
	 * used when above zero.
	 */
	public class PickerItemInfo {
		private int id					= -1;
		private String command;
		private int captionId			= -1;
		private String caption;
		private int bitmapId			= -1;
		private int selectedBitmapId	= -1;
		private boolean expandCommon    = false;
		/**
		 * Child elements that createPickerControl builds only when the button is first selected.
		 */
		private ChildElements delayChildElements = null;

		public void setId(int id) { this.id = id; }
		public void setCommand(String command) { this.command = command; }
		public void setCaptionById(int resId) { this.captionId = resId; }
		public void setCaption(String caption) { this.caption = caption; }
		public void setBitmapById(int resId) { this.bitmapId = resId; }
		public void setSelectedBitmapById(int resId) { this.selectedBitmapId = resId; }
		public void setExpandCommon(boolean value) { expandCommon = value; }
		public void setChildElements(ChildElements childElements) {
			this.delayChildElements = childElements;
		}
	}

	/**
	 * Callbacks the picker views raise back to this control.
	 */
	public interface OnSelectColorChange {
		/**
		 * Live preview progress with a picker-specific value, forwarded through runPreview.
		 */
		void onPreview(View v, LivePreviewData.State state, int value);

		void onSelectColorChange(View v, int color);

		void onUpdateView();
	}
}
