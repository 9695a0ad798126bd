/*
 * Builds a color picker panel that stacks ColorPaletteCtrl grids inside an inner vertical Linear
 * and turns touch, hover and arrow-key input on those grids into preview and selection events for
 * an OnSelectColorChange listener. Pointer input runs through touchEventDown, which hit-tests each
 * grid, moves its highlight and returns the grid under the pointer, and then through
 * touchEvent_Up, which commits that grid's color and syncs every grid to it. selectedColor and
 * emptySelectedColor are the shared committed state that grids fall back to whenever the pointer
 * leaves or hovering ends. Inner IColorPalette classes supply a fixed ten-color row, a
 * recent-color row persisted in SharedPreferences, and eleven theme tables that, together with the
 * current palette, fill a theme List with rendered thumbnails.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.lordedor.androidpc.common.control.ControlPreferenceManager;
import com.lordedor.androidpc.common.control.ControlPreferenceManager.ControlKey;
import com.lordedor.androidpc.common.control.ControlPreferenceManager.ControlProperty;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.LivePreviewData.State;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl.PalettePosition;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl.OnSelectColorChange;

import java.util.ArrayList;

/**
 * Horizontal container that hosts palettePanel and listens to its own hover events; onHover and
 * onTouchEvent share the same hit-test, tooltip and restore steps, so a change to one path usually
 * belongs in the other as well.
 */
public class ColorPickerPalette extends Linear implements View.OnHoverListener
{
    /**
     * Column cap given to the recent-color grid in setLayoutAPC; it matches the ten-entry limit
     * that ColorPaletteRecent.add keeps, so every recent entry fits in the single row that palette
     * reports.
     */
    private static final int MAX_COL_COUNT = 10;
    private static final int MIN_ROW_COUNT = 1;

	/**
	 * Main grid, created by both layout builders; setColor, setEmptyColor, setEnabled,
	 * getColorPalette and touchEvent_Up use it without a null check, so it must exist before any
	 * of them runs and must not be used after destroy.
	 */
	private ColorPaletteCtrl paletteCtrl = null; 
	/**
	 * Single-row grid of ten fixed colors; only setLayoutAPC creates it, which is why every use of
	 * it is null-guarded.
	 */
	private ColorPaletteCtrl paletteCtrlChromaticColor10 = null;
	/**
	 * Recent-color grid and its data source are created together in setLayoutAPC, and
	 * paletteRecent is the IColorPalette that paletteCtrlRecent draws from.
	 */
	private ColorPaletteCtrl paletteCtrlRecent = null;
	private ColorPaletteRecent paletteRecent = null;
	private Linear palettePanel = null;
	/**
	 * Theme selector filled by setDefaultThemeColorSet; onChangedDensityThemeList assumes list
	 * item i belongs to themePaletteArrayList entry i, which holds because addThemePalette appends
	 * to both together.
	 */
	private List themeList = null;
	
	private IMnemonic mnemonic;
	private boolean focus;
	/**
	 * Set by onChangedDensity and checked by onChangedDensityThemeList, which rebuilds theme
	 * thumbnails only while it is true.
	 */
	boolean densityUpdateThemeList = false;
	/**
	 * Grid that owns keyboard focus inside this control; while it is null, the next arrow key
	 * first picks a starting grid through initFoucsedControl instead of moving.
	 */
	private ColorPaletteCtrl foucsedPalette;
	
	/**
	 * Palette that Index-type recent entries are resolved against in ColorPaletteRecent.getColor;
	 * while it is null those entries read as white.
	 */
	private IColorPalette recentThemePalette = null;
	private ToolTip tooltip = null;
	private ToolTipView tooltipView = null;
	private int viewOffset; // 해당 컨트롤 기준 상위 View 들의 y 좌표의 합
	/**
	 * Vertical scroll ancestor, found lazily on the first tooltip and cached together with
	 * viewOffset; only destroy resets it.
	 */
	private VertScrollPanel parentScroll = null;
	/**
	 * Back reference that ColorPaletteRecent.getColor uses to reach recentThemePalette; destroy
	 * clears it.
	 */
	private ColorPickerPalette selfObject = null;
	/**
	 * Set by touchEventDown when the highlighted cell of some grid moved, so the touch and hover
	 * paths repaint only when something visibly changed.
	 */
	private boolean touchInvalidate = false;
	/**
	 * True after HOVER_ENTER; HOVER_EXIT cancels the preview and resets grid highlights only while
	 * it is set, and ACTION_UP clears it.
	 */
	private boolean onHoverMessage = false;
	
	private ArrayList<ThemePalette> themePaletteArrayList = null; 
	/**
	 * Committed color; grids snap back to it whenever the pointer leaves the control or a hover
	 * ends, unless emptySelectedColor is set.
	 */
	private int	selectedColor = 0xFFFFFFFF;
	/**
	 * Snapshot of the committed color taken on every ACTION_DOWN, before the drag starts changing
	 * highlights.
	 */
	private int touchCancelColor = 0xFFFFFFFF;
	/**
	 * When true no color is committed: grids are cleared with setColorIndex(-1, -1) instead of
	 * being matched against selectedColor.
	 */
	private boolean emptySelectedColor = false;
	
	private OnSelectColorChange selectColorChangeListener = null;
	LinearPanel linear = null;
	
	/**
	 * Cache of phone UI row maps, looked up by array length in getColorPaletteContractionRowMap.
	 */
	private ArrayList<int[]> contractionRowMap_PhoneUI = null;		
	
	/**
	 * Instantiates a new color picker palette.
	 *
	 * @param context the context
	 * @param skin the skin
	 */
	public ColorPickerPalette(Context context, ISkin skin)
	{
		super(context, skin);
		viewOffset = 0;
		// The outer panel lays out horizontally; the grids themselves stack vertically inside
		// palettePanel.
		setVert(false);
		// Hover arrives through onHover on this listener rather than through an overridden hover
		// handler.
		setOnHoverListener(this);
		selfObject = this;
		setGravity(Gravity.CENTER_HORIZONTAL);
		// palette
		palettePanel = new Linear(context, skin);
		// palettePanel names this control as its parent view, and each grid built later names
		// palettePanel as its own parent.
		palettePanel.setParentView(this);
		// Builds the phone layout: only the main grid is attached, so the fixed row, recent row
		// and separators of setLayoutAPC are not created and their fields stay null.
		setLayoutPhone(context, skin);
		attachControl(palettePanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// tooltip
		tooltipView = new ToolTipView(context, skin);
		// The tooltip is anchored to this control; custom positioning lets showToolTip place it
		// with explicit offsets computed from the hovered cell.
		tooltip = new ToolTip(this, false);
		tooltip.setEnableCustomPosition(true);
	}
	


	/**
	 * Gets the theme list.
	 *
	 * @return the theme list
	 */
	public List getThemeList()
	{
		return themeList;
	}
	
	/**
	 * Sets the theme list.
	 *
	 * @param list the new theme list
	 */
	public void setThemeList(List list)
	{
		themeList = list;
	}

	/**
	 * Gets the theme palette list.
	 *
	 * @return the theme palette list
	 */
	public ArrayList<ThemePalette> getThemePaletteArrayList()
	{
		return themePaletteArrayList;
	}

	
	/**
	 * Gets the color.
	 *
	 * @return the color
	 */
	public int getColor()
	{
		return selectedColor;
	}
	
	/**
	 * Sets the color.
	 *
	 * @param color the new color
	 */
	public void setColor(int color)
	{
		// Committing a color clears the empty state and pushes the color to every grid that exists
		// so each can highlight the matching cell, then requests a redraw.
		selectedColor = color;
		emptySelectedColor = false;
		paletteCtrl.setColor(selectedColor);
		if (paletteCtrlChromaticColor10 != null)
		{
			paletteCtrlChromaticColor10.setColor(selectedColor);
		}
		if (paletteCtrlRecent != null)
		{
			paletteCtrlRecent.setColor(selectedColor);
		}
		invalidate();
	}
	
	/**
	 * Sets the empty color.
	 */
	public void setEmptyColor() {
		// White is written back only so getColor returns a defined value; while emptySelectedColor
		// is true, no path matches grids against it.
		selectedColor = 0xFFFFFFFF;
		emptySelectedColor = true;
		// (-1, -1) is the no-selection index, the same pair the touch handlers treat as no hit.
		paletteCtrl.setColorIndex(-1, -1);
		if (paletteCtrlChromaticColor10 != null)
		{
			paletteCtrlChromaticColor10.setColorIndex(-1, -1);
		}
		if (paletteCtrlRecent != null)
		{
			paletteCtrlRecent.setColorIndex(-1, -1);
		}
	}

	/**
	 * Sets the on select color change.
	 *
	 * @param listener the new on select color change
	 */
	public void SetOnSelectColorChange(OnSelectColorChange listener)
	{
		selectColorChangeListener = listener;
	}
	
	/**
	 * Sets the palette column.
	 *
	 * @param col the new palette column
	 */
	public void setPaletteColumn(int col)
	{
		// Only ColorPaletteCtrl children are changed; separators and any other views in
		// palettePanel are skipped.
		int childCount = palettePanel.getChildCount();
		for(int i = 0; i < childCount; ++i)
		{
			View child = palettePanel.getChildAt(i);
			
			if (child instanceof ColorPaletteCtrl) {
				((ColorPaletteCtrl)child).setPaletteMaxColCount(col);
			}
		}
	}
	
	/**
	 * Sets the palette row.
	 *
	 * @param row the new palette row
	 */
	public void setPaletteRow(int row)
	{
		// Same walk as setPaletteColumn, setting the row cap of each grid child instead.
		int childCount = palettePanel.getChildCount();
		for(int i = 0; i < childCount; ++i)
		{
			View child = palettePanel.getChildAt(i);
			
			if (child instanceof ColorPaletteCtrl) {
				((ColorPaletteCtrl)child).setPaletteMaxRowCount(row);
			}
		}
		
	}
	
	/**
	 * Gets the mnemonic.
	 *
	 * @return the mnemonic
	 */
	 @Override
	public IMnemonic getMnemonic()
	{
		return mnemonic;
	}
	
	/**
	 * Sets the mnemonic.
	 *
	 * @param m the new mnemonic
	 */
	 @Override
	public void setMnemonic(IMnemonic m)
	{
		mnemonic = m;
	}
	
	/**
	 * Gets the mnemonic list.
	 *
	 * @param mnemonicList the mnemonic list
	 */
	 @Override
	public void getMnemonicList(java.util.List<IMnemonic> mnemonicList) {
		// A mnemonic is offered only while one is set and the control is enabled and visible, so
		// hidden or disabled pickers contribute no shortcut.
		if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE)
		{
			mnemonicList.add(mnemonic);
		}
	}
	
	/**
	 * Do mnemonic.
	 */
	 @Override
	public void doMnemonic()
	{
		// Activating the mnemonic hands keyboard focus to this control through
		// touchedKeyboardFocus.
		touchedKeyboardFocus(this, true);
	}
	
	 /**
 	 * Keyboard proc.
 	 *
 	 * @param type the type
 	 * @return the object
 	 */
 	@Override
	public Object keyboardProc(KeyType type)
	 {
		 // Holds whatever the grid returned for the key, or the grid focus moved to; it stays null
		 // when no grid took the key, and a null result also suppresses the tooltip.
		 Object ret = null;
		 
		 switch (type)
		 {
		 	case Left:
		 	case Right:
				// The first arrow press only chooses a starting grid; the key is not forwarded to
				// it, so the cursor appears without moving.
				if(null == foucsedPalette)
				{
					initFoucsedControl();
					ret = foucsedPalette;
				}
				else
				{
					ret = foucsedPalette.keyboardProc(type);
				}				
				
				if(null != foucsedPalette && null != ret)
				{
					// Keyboard navigation passes a display time of 5000 ms to the tooltip, while
					// touch and hover pass 0.
					showToolTip(foucsedPalette, foucsedPalette.getFocusedRow(), foucsedPalette.getFocusedColumn(), 5000);
				}
		 		break;
				
		 	case Up: 
				if(null == foucsedPalette)
				{
					initFoucsedControl();
					ret = foucsedPalette;
				}
				else
				{
					ret = foucsedPalette.keyboardProc(type);
					// A null result means the grid cannot move further up, so focus hops to the
					// previous ColorPaletteCtrl child and lands on its last row in the same
					// column.
					if(null == ret)
					{
						ColorPaletteCtrl prevNextPalette = (ColorPaletteCtrl)prevNextFocusedPicker(foucsedPalette, true);
						if(null != prevNextPalette)
						{
							prevNextPalette.setFocusedRow(prevNextPalette.getPaletteRowCount() - 1);
							prevNextPalette.setFocusedColumn(foucsedPalette.getFocusedColumn());
							prevNextPalette.invalidateView();
							ret = prevNextPalette;
						}				
						// The old grid loses focus even when no previous grid exists;
						// foucsedPalette then becomes null and the next arrow press restarts from
						// initFoucsedControl.
						foucsedPalette.setKeyboardFocus(false);
						foucsedPalette = prevNextPalette;
					}						
				}
				
				if(null != foucsedPalette && null != ret)
				{
					showToolTip(foucsedPalette, foucsedPalette.getFocusedRow(), foucsedPalette.getFocusedColumn(), 5000);
				}
		 		break;
		 	
		 	case Down: 
				if(null == foucsedPalette)
				{
					initFoucsedControl();
					ret = foucsedPalette;
				}
				else
				{
					ret = foucsedPalette.keyboardProc(type);
					// Down mirrors Up: at the bottom edge focus moves to the next grid's first
					// row, keeping the column, so leaving column 3 lands on row 0, column 3 of the
					// next grid.
					if(null == ret)
					{
						ColorPaletteCtrl prevNextPalette = (ColorPaletteCtrl)prevNextFocusedPicker(foucsedPalette, false);
						
						if(null != prevNextPalette)
						{
							prevNextPalette.setFocusedRow(0);
							prevNextPalette.setFocusedColumn(foucsedPalette.getFocusedColumn());
							prevNextPalette.invalidateView();
						}
						foucsedPalette.setKeyboardFocus(false);
						foucsedPalette = prevNextPalette;
						// Unlike Up, ret is taken from the next grid even when none exists, so it
						// is null in that case and no tooltip is shown.
						ret = prevNextPalette;
					}
				}			
				
				if(null != foucsedPalette && null != ret)
				{
					showToolTip(foucsedPalette, foucsedPalette.getFocusedRow(), foucsedPalette.getFocusedColumn(), 5000);
				}
		 		break;
			
		 	case Enter:
				if(null != foucsedPalette)
				{					
					// The grid handles Enter first, then touchEvent_Up commits its color the same
					// way a finger lift does.
					foucsedPalette.keyboardProc(type);
					touchEvent_Up(foucsedPalette);
				}
		 		break;
		 }
		 
		 return ret;
	 }
	 
	/**
	 * Gets the keyboard focus.
	 *
	 * @return the keyboard focus
	 */
	 @Override
	public boolean getKeyboardFocus()
	 {
		 return focus;
	 }
	 
	/**
	 * Sets the keyboard focus.
	 *
	 * @param focus the new keyboard focus
	 */
	 @Override
	public void setKeyboardFocus(boolean focus)
	 {
		 // Gaining focus keeps an existing grid focus if there is one; losing focus clears the
		 // grid's focus flag, forgets it and hides any tooltip.
		 if (focus)
		 {
			 if (foucsedPalette == null)
			 {
				 initFoucsedControl();
			 }
		 }
		 else
		 {
			 if (foucsedPalette != null)
			 {
				 foucsedPalette.setKeyboardFocus(false);
				 foucsedPalette = null;
			 }
		 }
		 
		 if (!focus)
		 {
			 hideToolTip();
		 }
		
		 this.focus = focus;
	 }
	
	/**
	 * Destroy.
	 */
	 @Override
	public void destroy()
	{
		// Releases the tooltip and its view, the listener, the recent data and the theme
		// thumbnails, then drops grid references and the mnemonic before calling the base destroy
		// last.
		if (tooltip != null) {
			tooltip.destroy();
			tooltip = null;
		}
		
		if (tooltipView != null) {
			tooltipView.destroy();
			tooltipView = null;
		}
		
		selectColorChangeListener = null;
		
		if (paletteRecent != null) {
			paletteRecent.destroy();
			paletteRecent = null;
		}
		
		if (themePaletteArrayList != null) {
			// Each ThemePalette drops its palette, name and bitmap before the list itself is
			// cleared and released.
			for (ThemePalette p : themePaletteArrayList) {
				p.destroy();
			}
			themePaletteArrayList.clear();
			themePaletteArrayList = null;
		}
		
		parentScroll = null;
		foucsedPalette = null;
		 
		paletteCtrl = null;
		paletteCtrlChromaticColor10 = null;
		paletteCtrlRecent = null;
		recentThemePalette = null;
		selfObject = null;
		 
		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
		
		super.destroy();
	}
	 
	/**
	 * On trim memory ui hidden.
	 */
	 @Override
	public void onTrimMemoryUiHidden() {
		super.onTrimMemoryUiHidden();
		
		// Theme thumbnails are dropped here; ThemePalette.getPaletteImage rebuilds each one lazily
		// the next time it is asked for.
		if (themePaletteArrayList != null) {
			for (ThemePalette p : themePaletteArrayList) {
				p.trimMemoryUiHidden();
			}
		}
	}
	 
	 @Override
	public void onChangedDensity() {
		super.onChangedDensity();
		
		if (tooltipView != null) {
			tooltipView.onChangedDensity();
		}
		// Thumbnails are not redrawn here; the flag defers that work to onChangedDensityThemeList.
		densityUpdateThemeList = true;
	 }
	 
	/**
	 * On touch event.
	 *
	 * @param event the event
	 * @return true, if successful
	 */
	 @Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled picker still consumes the event, so touches do not fall through to views
		// behind it.
		if (!isEnabled()) {
			return true;
		}
		// Runs before the switch so that a cancel, or a down or move outside the control's bounds,
		// ends any live preview first.
		checkCancelLivePreview(event);
		int x = (int)event.getX();
        int y = (int)event.getY();
        
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// DOWN records the committed color and then falls through into MOVE, so the first
			// contact is hit-tested exactly like a drag.
			touchCancelColor = getColor();
		case MotionEvent.ACTION_MOVE:
			// Bounds use the measured size in this view's own coordinates and are inclusive, so x
			// equal to the width still counts as inside.
			if (x >= 0 && x <= getMeasuredWidth() && y >= 0 && y <= getMeasuredHeight())
			{
				ColorPaletteCtrl selectedPalette = touchEventDown(x, y);
				
				if (selectedPalette != null) {
					showToolTip(selectedPalette, selectedPalette.getTouchDownRow(), selectedPalette.getTouchDownColumn(), 0);

					// A grid that reports -1 for either touch-down index gets its tooltip hidden
					// and no preview; otherwise the cell's color goes to the listener as a hover
					// preview.
					if (selectedPalette.getTouchDownRow() == -1 || selectedPalette.getTouchDownColumn() == -1) {
						hideToolTip();
					} else {
						sendLivePreview(selectedPalette.getPaletteColor(selectedPalette.getTouchDownRow(), selectedPalette.getTouchDownColumn()));
					}
				} else {
					hideToolTip();
				}
				
				if (touchInvalidate) {
					invalidateView();
				}
			}
			else
			{
				// Leaving the bounds during a drag undoes the transient highlight by re-applying
				// the committed state, or by clearing every grid when nothing is committed, and
				// ends the preview.
				if (!emptySelectedColor) {
					setColor(selectedColor);
				} else {
					setEmptyColor();
				}
				cancelLivePreview();
				hideToolTip();
			}
			break;
		case MotionEvent.ACTION_UP:
			onHoverMessage = false;
			cancelLivePreview();
			// The lift point is hit-tested again and only a valid cell commits; lifting outside
			// every grid leaves the committed selection unchanged.
			touchEvent_Up(touchEventDown(x, y));
			break;
		}

		return true;
	}
	
	/**
	 * Sets the control enabled.
	 *
	 * @param enabled the new control enabled
	 */
	@Override
	public void setControlEnabled(boolean enabled)
	{
		setEnabled(enabled);
	}
	
	/**
	 * Sets the frame listener.
	 *
	 * @param listener the new frame listener
	 */
	@Override
	public void setFrameListener(IFrameListener listener)
	{
		super.setFrameListener(listener);
	}
	
	/**
	 * Sets the enabled.
	 *
	 * @param enabled the new enabled
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		// Propagates the enabled state to each grid that exists; onTouchEvent and onHover also
		// read it to ignore input.
		super.setEnabled(enabled);
		paletteCtrl.setEnabled(enabled);
		
		if (paletteCtrlChromaticColor10 != null)
		{
			paletteCtrlChromaticColor10.setEnabled(enabled);
		}
		
		if (paletteCtrlRecent != null)
		{
			paletteCtrlRecent.setEnabled(enabled);
		}
	}
	
	@Override
	public void setContainerType(ContainerType type) {
		// Propagates the container type to each grid that exists, so grids follow the same
		// container styling as this control.
		super.setContainerType(type);

		if (paletteCtrl != null) {
			paletteCtrl.setContainerType(type);
		}
		
		if (paletteCtrlChromaticColor10 != null) {
			paletteCtrlChromaticColor10.setContainerType(type);
		}
		
		if (paletteCtrlRecent != null) {
			paletteCtrlRecent.setContainerType(type);
		}
	}
	
	/**
	 * Invalidate view.
	 */
	@Override
	public void invalidateView()
	{
		super.invalidateView();
	}
	
	 
	@Override
	public boolean onHover(View v, MotionEvent event) {
		if (!isEnabled()) {
			return true;
		}
		
		int x = (int)event.getX();
        int y = (int)event.getY();
		
		switch(event.getAction())
		{
		 // ENTER marks hover as active and falls through to MOVE; checkCancelLivePreview reacts to
		 // neither hover enter nor hover move, so calling it twice here has no effect.
		 case MotionEvent.ACTION_HOVER_ENTER :
			 checkCancelLivePreview(event);
			 onHoverMessage = true;
			 // HOVER_MOVE 처리로 이어짐
		 case MotionEvent.ACTION_HOVER_MOVE : 
			 checkCancelLivePreview(event);
			// From here the hover path repeats the touch-move path: hit-test, tooltip, preview, or
			// restore when the pointer is outside the measured bounds.
			if (x >= 0 && x <= getMeasuredWidth() && y >= 0 && y <= getMeasuredHeight())
			{
				ColorPaletteCtrl selectedPalette = touchEventDown(x, y);
				
				if (selectedPalette != null) {
					showToolTip(selectedPalette, selectedPalette.getTouchDownRow(), selectedPalette.getTouchDownColumn(), 0); 

					if (selectedPalette.getTouchDownRow() == -1 || selectedPalette.getTouchDownColumn() == -1) {
						hideToolTip();
					} else {
						sendLivePreview(selectedPalette.getPaletteColor(selectedPalette.getTouchDownRow(), selectedPalette.getTouchDownColumn()));
					}
				} else {
					hideToolTip();
				}
				
				if (touchInvalidate) {
					invalidateView();
				}
			}
			else
			{
				 if (!emptySelectedColor) {
					 setColor(selectedColor);
				 } else {
					 setEmptyColor();
				 }
				 cancelLivePreview();
				 hideToolTip();
			}
			 break;
		 // Exit cleanup runs only if an ENTER was seen, so a stray exit only hides the tooltip and
		 // redraws.
		 case MotionEvent.ACTION_HOVER_EXIT :
			 if (onHoverMessage) {
				 onHoverMessage = false;
				 cancelLivePreview();
				 eventHoverExit();
			 }
			 hideToolTip();
			 invalidateView();
			 break; 
		 // Any other hover action hides the tooltip and redraws without touching the selection.
		 default :
			 hideToolTip();
			 invalidateView();
			 return true;
		 }
		return true;
	} 
	
	/**
	 * Single channel to the listener's onPreview; sendLivePreview and cancelLivePreview differ
	 * only in the State and color they pass.
	 */
	private void notifyHoverColorChange(State state, int color) {
		if (selectColorChangeListener != null)
		{
			selectColorChangeListener.onPreview(this, state, color);
		}
	}
	
	/**
	 * Gets the color palette.
	 *
	 * @return the color palette
	 */
	public IColorPalette getColorPalette() {
		// Reports the main grid's palette, which setDefaultThemeColorSet also uses as its first
		// theme entry.
		return paletteCtrl.getColorPalette();
	}
	
	/**
	 * Sets the color palette.
	 *
	 * @param item the new color palette
	 */
	public void setColorPalette(ThemePalette item) {
		// Swaps the main grid's data, then re-applies the committed selection so the highlight
		// lands on the same color in the new set, or clears it when nothing is committed.
		paletteCtrl.setColorPalette(item.getColorPalette());
		if (!emptySelectedColor) {
			paletteCtrl.setColor(getColor());
		} else {
			paletteCtrl.setColorIndex(-1, -1);
		}
		paletteCtrl.invalidateView();
	}

	/**
	 * Sets the recent theme palette.
	 *
	 * @param palette the new recent theme palette
	 */
	public void setRecentThemePalette(IColorPalette palette) {
		recentThemePalette = palette;
	}
	
	/**
	 * Adds the recent.
	 *
	 * @param pos the pos
	 * @param palette the palette
	 */
	public void addRecent(PalettePosition pos, IColorPalette palette) {
		// Without a recent palette there is nothing to record, so the call returns at once.
		if (paletteRecent == null) return;
		
		// The column count is sampled before adding so a relayout is requested only when the row
		// grew; with 4 entries a new color makes 5 and relays out, while at the ten-entry cap or
		// on a duplicate the count stays the same and a redraw suffices.
		int nPrevColSize = paletteRecent.getColCount();
		
		// Index entries store the position in the main palette and capture that cell's color when
		// constructed.
		RecentItem item = new RecentItem(pos.getRow(), pos.getColumn());
		paletteRecent.add(item);
		
		if (nPrevColSize != paletteRecent.getColCount())
		{
			paletteCtrlRecent.requestLayout();
		}
		paletteCtrlRecent.invalidateView();
		// Records the palette the position came from so ColorPaletteRecent.getColor can resolve
		// Index entries against it.
		recentThemePalette = palette;
	}
	
	/**
	 * Adds the recent.
	 *
	 * @param color the color
	 */
	public void addRecent(int color) {
		if (paletteRecent == null) return;
		
		int nPrevColSize = paletteRecent.getColCount();
		
		RecentItem item = new RecentItem(color);
		paletteRecent.add(item);
		
		if (nPrevColSize != paletteRecent.getColCount())
		{
			paletteCtrlRecent.requestLayout();
		}
		paletteCtrlRecent.invalidateView();
	}
	
	/**
	 * Scroll to color.
	 *
	 * @param color the color
	 */
	public void scrollToColor(int color) {
		// Searches the main, fixed and recent grids in that order and stops at the first one that
		// contains the color; nothing scrolls when no grid has it.
		PalettePosition	pos = null;
		ColorPaletteCtrl focusPalette = null;
		
		if (paletteCtrl != null) {
			focusPalette = paletteCtrl;
			pos = paletteCtrl.findColorPalettePosition(color);
		}
		
		if (pos == null && paletteCtrlChromaticColor10 != null) {
			focusPalette = paletteCtrlChromaticColor10;
			pos = paletteCtrlChromaticColor10.findColorPalettePosition(color);
		}
		
		if (pos == null && paletteCtrlRecent != null) {
			focusPalette = paletteCtrlRecent;
			pos = paletteCtrlRecent.findColorPalettePosition(color);
		}
		
		if (pos != null && focusPalette != null) {
			Rect rt = skin.getColorPickerPaletteItemRect(focusPalette, pos.getRow(), pos.getColumn());
			Rect focusedRt = RectObjectPool.getRect();
			focusedRt.left = focusPalette.getLeft();
			// The scroll target spans the grid's full width and one cell vertically plus padding;
			// with grid top 300, cell top 40, top padding 8, cell height 24 and bottom padding 8,
			// top is 332 and bottom is 332 + 24 + 16 = 372.
			focusedRt.top = focusPalette.getTop() + rt.top - focusPalette.getPaddingTop();
			focusedRt.right = focusPalette.getRight();
			focusedRt.bottom = focusedRt.top + (rt.bottom - rt.top) + (focusPalette.getPaddingBottom() + focusPalette.getPaddingTop());  
			
			ScrollManager.setScrollPosition(focusPalette, focusedRt, true);
			// The rect is borrowed from RectObjectPool and must be returned once ScrollManager has
			// used it.
			RectObjectPool.releaseRect(focusedRt);
		}
	}
	
	/**
	 * Serialize.
	 *
	 * @param save the save
	 */
	public void serialize(boolean save) {
		// Saving and loading both go through ColorPaletteRecent.serialize; with no recent palette
		// this is a no-op.
		if (paletteRecent == null) return;
		
		paletteRecent.serialize(save);
	}
	
	private void addThemePalette(IColorPalette themePalette, boolean isNavi, String name) {
		// Skips when any input or the theme list is missing; the skip happens before either
		// collection changes, so themePaletteArrayList and themeList stay the same length.
		if (themePalette == null || name == null || themeList == null) return;
		
		ThemePalette item = new ThemePalette(getContext(), skin, themePalette, name);
		
		if (themePaletteArrayList == null) {
			themePaletteArrayList = new ArrayList<ThemePalette>();
		}
		themePaletteArrayList.add(item);
		
		Label label = new Label(getContext(), skin);
		label.setCaption(item.getName());
		// The label shows the theme name with its rendered thumbnail at full scale, cropped to its
		// bounds.
		label.setBitmap(item.getPaletteImage(), 1.0f);
		label.setContainerType(ContainerType.Combo);
		label.setCropped(true);
		
		if (isNavi) {
			label.setWidth(LayoutParams.MATCH_PARENT);
		}
		themeList.addItem(label);
		
		// Selects the entry whose palette equals the one currently shown; getItemCount() - 1 is
		// the index of the label just added.
		if (this.getColorPalette().equals(themePalette)) {
			themeList.setSelectedIndex(themeList.getItemCount() - 1);
		}
	}
	
	
	/**
	 * Sets the default theme color set.
	 *
	 * @param containerType the new default theme color set
	 */
	public void setDefaultThemeColorSet(ContainerType containerType) {
		if (themeList == null) return;
		// A list that already has items is left alone, so repeated calls never add duplicate
		// entries.
		if (themeList.getItemCount() != 0) return;
		
		boolean isNavi = false;
		// In a navigation container the labels stretch to the list width.
		if (containerType == ContainerType.WorkspaceNavigate) {
			isNavi = true;
		}
		
		// The first entry wraps the palette already shown in the main grid; on a fresh list it
		// equals itself in addThemePalette and becomes selected index 0, followed by eleven fixed
		// themes for twelve entries in all.
		addThemePalette(this.getColorPalette(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Basic));
		addThemePalette(new ColorPalette_Office(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Office));
		addThemePalette(new ColorPalette_AfterImage(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_AfterImage));
		addThemePalette(new ColorPalette_Light(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Light));
		addThemePalette(new ColorPalette_Oragne(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Orange));
		addThemePalette(new ColorPalette_Yesterday(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Yesterday));
		addThemePalette(new ColorPalette_Spring(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Spring));
		addThemePalette(new ColorPalette_Dream(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Dream));
		addThemePalette(new ColorPalette_Forest(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Forest));
		addThemePalette(new ColorPalette_Sea(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_Sea));
		addThemePalette(new ColorPalette_ZeroGravity(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_ZeroGravity));
		addThemePalette(new ColorPalette_DeepSea(), isNavi, getContext().getResources().getString(R.string.IDS_ColorPicker_ThemeColorSet_DeepSea));
	}

	/**
	 * On changed density theme list.
	 */
	public void onChangedDensityThemeList() {
		if (getThemeList() == null) {
			return;
		} 
		
		// Runs only after onChangedDensity has set the flag, so ordinary calls cost nothing.
		if (!densityUpdateThemeList) {
			return;
		}
		
		boolean isUpdate = false;
		List list = getThemeList();
		int count = list.getItemCount();
		
		for(int i=0; i<count; i++) {
			List.IListItem item = list.getListItem(i);
			if (item != null 
					&& (item.getBitmap() == null || item.getBitmap().getDensity() != DisplayUtil.getDensityDpi())) {
				item.setBitmap(themePaletteArrayList.get(i).getPaletteImage());
				item.resetSize();
				isUpdate = true;
			}
		}
		
		// The list re-lays out only when at least one item actually changed.
		if (isUpdate == true) {
			list.onChangedDensity();
		}
		
		densityUpdateThemeList = true;
	}

	private void setLayoutAPC(Context context, ISkin skin) {
		// Builds the full layout: main grid, the fixed ten-color row and the recent row, each
		// reporting palettePanel as parent; the main grid starts with no touch-down cell.
		paletteCtrl = new ColorPaletteCtrl(context, skin, new ColorPalette(skin));
		paletteCtrl.setParentView(palettePanel);
		paletteCtrl.setTouchDownColumn(-1);
		paletteCtrl.setTouchDownRow(-1);
		
		paletteCtrlChromaticColor10 = new ColorPaletteCtrl(context, skin, new ColorPaletteChromaticColor10());
		paletteCtrlChromaticColor10.setParentView(palettePanel);
		paletteRecent = new ColorPaletteRecent();
		// paletteRecent loads saved entries in its constructor, so its count is already known on
		// the next check.
		paletteCtrlRecent = new ColorPaletteCtrl(context, skin, paletteRecent);
		paletteCtrlRecent.setParentView(palettePanel);
		paletteCtrlRecent.setPaletteMaxColCount(MAX_COL_COUNT);
		// With nothing saved, the recent row is seeded with one color so it starts with one entry;
		// addRecent also persists it.
		if (paletteRecent.getRecentColorCount() == 0) {
			addRecent(0xff000000);
		}

		Separator separator = new Separator(context, skin);
		Separator separator2 = new Separator(context, skin);
		themeList = new List(context, skin);

		// Stacks main grid, separator, fixed row, separator and recent row from top to bottom;
		// separators are not ColorPaletteCtrl, so hit-testing and the row and column setters skip
		// them.
		palettePanel.setVert(true);
		palettePanel.attachControl(paletteCtrl);
		palettePanel.attachControl(separator, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		palettePanel.attachControl(paletteCtrlChromaticColor10);
		palettePanel.attachControl(separator2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		palettePanel.attachControl(paletteCtrlRecent);
	}

	private void setLayoutPhone(Context context, ISkin skin) {
		// Phone layout keeps only the main grid, starting with no touch-down cell.
		paletteCtrl = new ColorPaletteCtrl(context, skin, new ColorPalette(skin));
		paletteCtrl.setParentView(palettePanel);
		paletteCtrl.setTouchDownColumn(-1);
		paletteCtrl.setTouchDownRow(-1);
		if (paletteCtrl.getColorPalette() != null) {
			// The contraction row is set to the palette's full row count whenever a palette is
			// present.
			paletteCtrl.setContractionRow(paletteCtrl.getColorPalette().getRowCount());
		}
		
		palettePanel.setVert(true);
		// The single grid fills the panel's width and wraps its height.
		palettePanel.attachControl(paletteCtrl, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		themeList = new List(context, skin);
	}
	
	private ColorPaletteCtrl touchEventDown(int x, int y) 
	{
		// Reused for each grid's bounds within this call.
		Rect rect = new Rect();
		ColorPaletteCtrl selectedPalette = null;
		// Reset on every call so the flag reflects only the current event.
		touchInvalidate = false;
		int childCount = palettePanel.getChildCount();
		
		for(int i = 0; i < childCount; ++i)
		{
			View child = palettePanel.getChildAt(i);
			
			// Only grids take part; for each one the point is tested against its bounds in
			// palettePanel coordinates.
			if (child instanceof ColorPaletteCtrl) {
				ColorPaletteCtrl palette = (ColorPaletteCtrl)child;
				rect.left = child.getLeft();
				rect.top = child.getTop();
				rect.right = child.getRight();
				rect.bottom = child.getBottom();
				
				if (rect.contains(x, y))
				{
					// Converted to the grid's local coordinates; a point at (50, 230) over a grid
					// whose bounds start at (0, 200) becomes (50, 30).
					int newX = x - rect.left;
					int newY = y - rect.top;
					boolean offsetInvalidate = false;
					PalettePosition pos = palette.touchCoordinateToPalettePosition(newX, newY);
					PalettePosition beforePos = palette.getColorIndex(); // 이전에 선택한 컬러 위치
					
					// A hit counts only when both indices are non-negative and below the grid's
					// row and column counts, so padding and space past the last cell are ignored.
					if (pos.getColumn() >= 0 && pos.getRow() >= 0)
					{
						if (palette.getPaletteColCount() > pos.getColumn() && palette.getPaletteRowCount() > pos.getRow()) 
						{
							// Redraw is flagged only when the cell differs from the grid's
							// previous index, so dragging within one cell does not repaint.
							if (pos.getColumn() != beforePos.getColumn() || pos.getRow() != beforePos.getRow())
							{
								offsetInvalidate = true;
							}
							palette.setColorIndex(pos.getRow(), pos.getColumn());
							selectedPalette = palette;
						}
					}
					
					if (offsetInvalidate)
					{
						touchInvalidate = true;
					}
				}
				else
				{
					// Grids not under the point drop any transient highlight and show the
					// committed state again.
					if (!emptySelectedColor) {
						palette.setColor(getColor());
					} else {
						palette.setColorIndex(-1, -1);
					}
				}
			}
		}
		
		// Null when no grid holds a valid cell at the point, which callers treat as hide tooltip
		// and, on lift, commit nothing.
		return selectedPalette;
	}
	
	private void eventHoverExit() {
		// Same reset as the miss branch of touchEventDown, applied to every grid at once when
		// hovering ends.
		int childCount = palettePanel.getChildCount();
		for(int i = 0; i < childCount; ++i)
		{
			View child = palettePanel.getChildAt(i);
			
			if (child instanceof ColorPaletteCtrl) {
				ColorPaletteCtrl palette = (ColorPaletteCtrl)child;
				if (!emptySelectedColor) {
					palette.setColor(getColor());
				} else {
					palette.setColorIndex(-1, -1);
				}
			 }
		}
	}
	
	private void showToolTip(ColorPaletteCtrl palette, int row, int col, int time) {
		if (tooltip == null || tooltipView == null)
        {
			return;
        }
		// Phone UI and the tablet new UI never show this tooltip, so keyboard, touch and hover all
		// return here on those skins.
		if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
			return;
        }
		
		if (palette == null) {
			return;
		}
		
		// Cells the palette marks useless, such as empty slots in the recent row, get no tooltip.
		boolean isUseless = palette.isUselessColor(row, col);
		if (isUseless) {
			return;
		}
		
		if (row < 0 || palette.getPaletteRowCount() <= row) {
			return;
		}
		
		if (col < 0 || palette.getPaletteColCount() <= col) {
			return;
		}
		
		int previewColor = palette.getPaletteColor(row, col);
		int offset = 0;
		// In right-to-left layout the skin rect is looked up with getRtlUselessColumnCnt added to
		// the column, so column 2 with 3 such columns uses rect column 5; the previewed color
		// still comes from the unshifted column.
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL)
		{
			offset = palette.getRtlUselessColumnCnt();
		}
		
		tooltipView.setPreviewColor(previewColor);
		tooltipView.invalidateView();
		// The content view is attached once and reused for every later tooltip.
		if (tooltip.getContent() == null)
		{
			tooltip.setContent(tooltipView);
		}
		
		Rect rt = skin.getColorPickerPaletteItemRect(palette, row, col + offset);
		int rtWidth = rt.right - rt.left;
		
		// Centers the tooltip over the cell; cell left 100, cell width 40, preview width 30 and
		// padding 5 give x = 100 + 20 - (30 + 10) / 2 = 100.
		int x = rt.left + rtWidth/2 - (skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth) + skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding) * 2)/2;
		int y = rt.top - skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewCustomOffsetY) + palette.getTop(); // tooltip은 선택된 아이템의 상단에 뜨도록 보정
		// The scroll ancestor and the summed tops of the traced controls are computed once and
		// reused for every later tooltip.
		if(null == parentScroll)
		{
			ArrayList<IControl> controlList = new ArrayList<IControl>();
			viewOffset = 0;
			parentScroll = ScrollManager.traceParentVerticalScroll(palette, controlList);		
			
			for (IControl control : controlList) {
				View child = ControlUtil.toView(control);
				if (control != null) {
					int offsetY = child.getTop();
					viewOffset += offsetY;// 계산 보정
				}
			}
		}
		
		if(null != parentScroll)
		{
			// Only scrolling past viewOffset moves the tooltip; with viewOffset 200 and scrollY
			// 250 the tooltip rises by 50, and with scrollY 150 it stays put.
			int diff = parentScroll.getScrollY() > viewOffset ? 	parentScroll.getScrollY() - viewOffset : 0;
			y = y - diff; // scroll 좌표 계산 보정
		}
		
		tooltip.setGravity(Gravity.TOP | Gravity.LEFT);
		tooltip.setOffsetX(x);
		tooltip.setOffsetY(y);
		// Offsets are already absolute left and top values, so RTL mirroring of the position is
		// turned off.
		tooltip.setIgnoreRTL(true);
		tooltip.onShow(time); // ms
	}

	private void hideToolTip() {
		if (tooltip != null)
        {
			tooltip.onHide();
        }
	}

	private void touchEvent_Up(ColorPaletteCtrl pickerBtn) {
		// Null means the lift or Enter missed every cell, so the committed state stays as it was.
		if (pickerBtn == null) {
			return;
		}

		selectedColor = pickerBtn.getColor();
		emptySelectedColor = false;
		// btn is the grid whose touch-down cell and color the listener check uses; it switches to
		// paletteCtrl when a recent Index entry is mapped back into the main palette.
		ColorPaletteCtrl btn = pickerBtn;
		paletteCtrl.setColor(selectedColor);
		
		if (paletteCtrlChromaticColor10 != null)
		paletteCtrlChromaticColor10.setColor(selectedColor);
		
		if (paletteCtrlRecent != null)
		paletteCtrlRecent.setColor(selectedColor);
		
		// 최근 사용색이 선택 되는 경우 일반 팔레트의 컬러를 하이라이트 출력
		if (pickerBtn == paletteCtrlRecent && paletteCtrlRecent != null)
		{
			// Only Index entries are matched, by the color captured when they were added; Color
			// entries have no main-palette position and stay highlighted in the recent row.
			RecentItem item = paletteRecent.getIndexItem(paletteCtrlRecent.getColor());
			if (item != null)
			{
				playSoundEffect(SoundEffectConstants.CLICK);
				btn = paletteCtrl;
				paletteCtrl.setColorIndex(item.getRow(), item.getColumn());
				paletteCtrlRecent.setColorIndex(-1, -1);
			}
		}
		
		// The listener hears about the commit only when btn holds a touch-down cell; with -1 in
		// either index the color is committed locally without notifying.
		if (selectColorChangeListener != null && btn != null && btn.getTouchDownRow() != -1 && btn.getTouchDownColumn() != -1)
		{
			playSoundEffect(SoundEffectConstants.CLICK);
			selectColorChangeListener.onSelectColorChange(this, btn.getColor());
		}
		
		if (touchInvalidate)
		{
			invalidateView();
		}
		
		// A commit always ends with the tooltip hidden.
		hideToolTip();
	}
	
	private void initFoucsedControl()
	{
		// Drops focus from any previously focused grid before choosing again.
		if (foucsedPalette != null)
		{
			foucsedPalette.setKeyboardFocus(false);
		}
		foucsedPalette = null;
		
		// Scans getChildren() of this control and focuses the first ColorPaletteCtrl found after
		// sending it KeyType.Init; with no such child foucsedPalette stays null.
		for (IControl control : getChildren())
		{
			if(control instanceof ColorPaletteCtrl && null == foucsedPalette)
			{
				foucsedPalette = (ColorPaletteCtrl)control;
				foucsedPalette.keyboardProc(KeyType.Init);
				foucsedPalette.setKeyboardFocus(true);
				break;
			}
		} 
	}
	
	private IControl prevNextFocusedPicker(IControl currentControl, boolean isPrev)
	{
		IControl ret = null;

		// Steps from the current index in the chosen direction until a grid is found or the index
		// leaves 0 to count - 1; with children [grid, separator, grid] and current index 2, prev
		// checks 1, then 0, and returns the first grid.
		int count = getChildren().size();
		// indexOf yields -1 for a control that is not a child, so a backward search stops at once
		// and a forward search starts scanning from index 0.
		int idx = getChildren().indexOf(currentControl);
		do
		{
			idx += isPrev ? -1 : 1;
			
			if(idx >= 0 && idx < count)
			{
				IControl control = getChild(idx);			
				if(control instanceof ColorPaletteCtrl)
				{
					ret = control;
					break;
				}
			}
			
			
		}
		while(idx >= 0 && idx < count);
		
		return ret;
	}
	
	/**
	 * Sends the color under the pointer as a hover preview while the committed selection stays
	 * unchanged.
	 */
	private void sendLivePreview(int color) {
		notifyHoverColorChange(State.ColorPaletteHoverItem, color);
	}
	
	private void cancelLivePreview() {
		// Exit state is sent with color 0; touch-up, hover exit, pointer leaving and cancel all
		// end the preview through this.
		notifyHoverColorChange(State.LivePreviewExit, 0);
	}
	
	private void checkCancelLivePreview(MotionEvent event) {
		 int x = (int)event.getX();
        int y = (int)event.getY();
        
        // control 영역에서 벗어나는 경우 혹은 ACTION_CANCEL 만 각각 호출시 다음 event에 대한 undefined 현상 처리
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
        	cancelLivePreview();
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
        {
        	// For DOWN and MOVE the event point is compared with getLeft, getRight, getTop and
        	// getBottom, which are this view's bounds in its parent's coordinates.
        	if (x < getLeft() || x > getRight() || y < getTop() || y > getBottom())
        	{
        		cancelLivePreview();
        	}
        }
	}
	
	private int[] getColorPaletteContractionRowMap(int rowCount) {
		if (getSkin().isPhoneUI()) {	// phoneUI에서만 별도의 row map을 사용하는 컬러셋이 있음
			if (contractionRowMap_PhoneUI == null) {
				contractionRowMap_PhoneUI = new ArrayList<int[]>();
			}
			
			// Cached arrays are matched by length alone, so each row count maps to one shared
			// array.
			for (int[] i : contractionRowMap_PhoneUI) {
				if (i.length == rowCount) {
					return i;
				}
			}
			
			// 배열 생성
			if (rowCount == 4) {
				// Four entries are chosen from the six rows the theme palettes report.
				int[] map = {0, 1, 3, 5}; // row 갯수를 축소시키기 위한 map 세팅
				contractionRowMap_PhoneUI.add(map);
				return map;
			}
		}
		
		// Non-phone skins and any row count other than 4 get null.
		return null;
	}

	/**
	 * Tooltip content: a single label whose background shows the previewed color, with equal
	 * padding on all sides; every size comes from the skin, which is why onChangedDensity re-reads
	 * them.
	 */
	class ToolTipView extends Linear
	{
		private Label previewColorLabel;
		
		public ToolTipView(Context context, ISkin skin)
		{
			super(context, skin);
			setVert(false);
			
			previewColorLabel = new Label(context, skin);
			previewColorLabel.setWillNotDraw(false);
			int padding = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding);
			attachControl(previewColorLabel, skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth), skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorHeight));
			setPadding(padding, padding, padding, padding);
			setGravity(Gravity.CENTER);
		}
		
		public void setPreviewColor(int color)
		{
			previewColorLabel.setBackgroundColor(color); 
		}
		
		@Override
		public void destroy()
		{
			super.destroy();
			
			if (previewColorLabel != null) {
				previewColorLabel.destroy();
				previewColorLabel = null;
			}
		}
		
		@Override
		public void invalidateView()
		{
			super.invalidateView();
		}
		
		@Override
		public void onChangedDensity()
		{
			super.onChangedDensity();
			
			// Re-reads the label size and padding after the base class updated density, keeping
			// the tooltip at the skin's current dimensions.
			int padding = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding);
			
			previewColorLabel.setWidth(skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth));
			previewColorLabel.setHeight(skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorHeight));
			setPadding(padding, padding, padding, padding);
        }
	}

	/**
	 * Fixed one-row palette of ten colors; the row argument is ignored and col indexes the array
	 * directly, so col must stay within 0 to 9.
	 */
	class ColorPaletteChromaticColor10 implements IColorPalette {
		private int[] color = { 0xFF000000, 0xFFFF0000, 0xFFFF6600, 0xFFFFFF00, 0xFFBAFF1A, 0xFF008000, 0xFF42C7F1, 0xFF0000FF, 0xFF1B1760, 0xFF800080 };
		
		private ColorPaletteChromaticColor10() {
			
		}
		
		@Override
		public int getColor(int row, int col) {
			return color[col];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			// Every slot holds a color, so none is marked useless.
			return false;
		}

		@Override
		public int getColCount() {
			return 10;
		}

		@Override
		public int getRowCount() {
			return 1;
		}

		@Override
		public int[] getContractionColMap(int count) {
			return null;
		}

		@Override
		public int[] getContractionRowMap(int count) {
			return null;
		}
	}
	
	/**
	 * Ordinals are written to preferences by savePreference and compared on load, so reordering
	 * the constants would change how stored entries are read.
	 */
	enum RecentItemType {
		Color,
		Index,
	}

	/**
	 * One recent entry: either a literal color or a row and column in the main palette, with row
	 * and column left at -1 for literal colors.
	 */
	class RecentItem {
		private RecentItemType type = RecentItemType.Color;
		private int color = 0xffffffff;
		private int row = -1;
		private int column = -1;
		
		public RecentItem(int color) {
			type = RecentItemType.Color;
			this.color  = color;
		}
		
		public RecentItem(int row, int column) {
			type = RecentItemType.Index;
			this.row = row;
			this.column = column;
			// The color is read from the main grid's palette at creation and kept as an int, so a
			// later palette swap does not change it; getIndexItem matches on this captured value.
			this.color = paletteCtrl.getColorPalette().getColor(this.row, this.column);
		}

		public RecentItemType getType() {
			return this.type;
		}

		public int getColor() {
			return this.color;
		}

		public int getRow() {
			return this.row;
		}

		public int getColumn() {
			return this.column;
		}
	}

	
	/**
	 * Newest-first list of at most ten entries backing the recent grid; index 0 is the latest
	 * pick, and recentColorSize counts filled slots for isUselessColor.
	 */
	class ColorPaletteRecent implements IColorPalette {
		private ArrayList<RecentItem> itemList = new ArrayList<RecentItem>();
		private int recentColorSize = 0;
		
		public ColorPaletteRecent() {
			// The constructor loads saved entries without writing them back.
			serialize(false);
		}
		
		@Override
		public boolean isUselessColor(int row, int col) {
			if (recentColorSize == 0) {
				return true;
			}
			
			// With 3 entries, columns 0 to 2 are real cells and column 3 onward are useless.
			return col > recentColorSize - 1;
		}

		@Override
		public int getColor(int row, int col) {
			int color = 0xffffffff;
			// Out-of-range rows or columns and an empty list all read as white.
			if(row < 0 || getRowCount() <= row) return color;
			if(col < 0 || getColCount() <= col) return color;
			if(itemList.size() == 0) return color;
			
			// The column is the list position, so column 0 is the newest entry.
			RecentItem item = itemList.get(col);
			if (item.getType() == RecentItemType.Color) {
				color = item.getColor();
			} else {
				// Index entries are re-read from recentThemePalette at draw time rather than using
				// the captured color; while it is null they show white.
				ColorPickerPalette palette = selfObject;
				if (palette.recentThemePalette != null) {
					color = palette.recentThemePalette.getColor(item.getRow(), item.getColumn());
				}
			}
			return color;
		}

		@Override
		public int getColCount() {
			return itemList.size();
		}

		@Override
		public int getRowCount() {
			return 1;
		}

		@Override
		public int[] getContractionColMap(int count) {
			return null;
		}

		@Override
		public int[] getContractionRowMap(int count) {
			return null;
		}
		
		/**
		 * After this call itemList is null, so no other method of this palette may run.
		 */
		public void destroy() {
			int size = itemList.size();
			for(int i = 0; i < size; ++i)
			{
				itemList.set(i, null);
			}
			itemList = null;
		}

		public void add(RecentItem item) {
			add(item, true);
		}
		
		/**
		 * Returns the first Index entry whose captured color equals the given color; Color entries
		 * are skipped, and null means no match.
		 */
		public RecentItem getIndexItem(int color) {
			int createCount = itemList.size();
			RecentItem item = null;
			for(int i = 0; i < createCount; ++i)
			{
				item = itemList.get(i);
				if (item.getType() != RecentItemType.Index) continue;
				if (item.getColor() == color) {
					return item;
				}
			}
			return null;
		}
		
		public int getRecentColorCount() {
			return itemList.size();
		}
		
		public void serialize(boolean isSave) {
			if (isSave) {
				savePreference();
			} else {
				loadPreference();
			}
		}
		
		private void savePreference() {
			ControlPreferenceManager preferenceManager = ControlPreferenceManager.getInstance();
			// Each lookup bails out quietly when the preference manager, the preferences or the
			// editor is missing, leaving stored data untouched.
			if(null == preferenceManager) return;
			SharedPreferences pref = preferenceManager.getControlPreference(getContext());
			if(null == pref) return;
			SharedPreferences.Editor edit = pref.edit();
			if(null == edit) return;
			int size = itemList.size();
			
			// size save
			edit.putInt(preferenceManager.getControlKey(ControlKey.ColorPaletteRecent) + "." + preferenceManager.getProperty(ControlProperty.Count), size);
			
			// An empty list writes only a count of 0, which loadPreference treats as nothing to
			// load.
			if (size <= 0) {
				edit.commit();
				return;
			}
			
			// Entries are written oldest first: a list [A, B, C] with A newest is stored as index
			// 0 = C, 1 = B, 2 = A, which loadPreference relies on to restore the order.
			for(int i = itemList.size() - 1, index = 0; i >= 0; --i, ++index)
			{
				RecentItem recentItem = itemList.get(i);
				
				if (null != recentItem)
				{
					String base = preferenceManager.getControlKey(ControlKey.ColorPaletteRecent)
			        			+ "." + preferenceManager.getProperty(ControlProperty.RecentColor)
			        			+ "." + index;
					String clr_type = base + "." + preferenceManager.getProperty(ControlProperty.Type);
					// Type is stored as the enum ordinal; Color entries store the color, Index
					// entries store column and row but not the captured color.
					int type = recentItem.getType().ordinal();
					edit.putInt(clr_type, type);
					if (type == RecentItemType.Color.ordinal()) {
						String clr_key = base + "." + preferenceManager.getProperty(ControlProperty.Color);
						edit.putInt(clr_key, recentItem.getColor());
					} else if (type == RecentItemType.Index.ordinal()) {
						String clr_col_key = base + "." + preferenceManager.getProperty(ControlProperty.ColIndex);
						String clr_row_key = base + "." + preferenceManager.getProperty(ControlProperty.RowIndex);
						edit.putInt(clr_col_key, recentItem.getColumn());
						edit.putInt(clr_row_key, recentItem.getRow());
					}
				}
			}
			
			// commit writes synchronously on the calling thread.
			edit.commit();
		}
		
		private void loadPreference() {
			ControlPreferenceManager preferenceManager = ControlPreferenceManager.getInstance();
			if(null == preferenceManager) return;			
			SharedPreferences pref = preferenceManager.getControlPreference(getContext());
			if(null == pref) return;

			// size load
			int count = pref.getInt(preferenceManager.getControlKey(ControlKey.ColorPaletteRecent) + "." + preferenceManager.getProperty(ControlProperty.Count), -1);
			
			if (count <= 0) {
				return;
			}
			
			// Each loaded entry is pushed to the front, so loading C, then B, then A rebuilds [A,
			// B, C] in the original newest-first order.
			for(int i = 0; i < count; ++i)
			{
				String base = preferenceManager.getControlKey(ControlKey.ColorPaletteRecent)
	        			+ "." + preferenceManager.getProperty(ControlProperty.RecentColor)
	        			+ "." + i;
				String clr_type = base + "." + preferenceManager.getProperty(ControlProperty.Type);
				// A missing or unknown type reads as -1 and the entry is skipped.
				int type = pref.getInt(clr_type, -1);
				
				if (type == RecentItemType.Color.ordinal()) {
					String clr_key = base + "." + preferenceManager.getProperty(ControlProperty.Color) ;
					int color = pref.getInt(clr_key, 0);
					add(new RecentItem(color), false);
				} else if (type == RecentItemType.Index.ordinal()) {
					String clr_col_key = base + "." + preferenceManager.getProperty(ControlProperty.ColIndex);
					String clr_row_key = base + "." + preferenceManager.getProperty(ControlProperty.RowIndex);
					int indexCol = pref.getInt(clr_col_key, 0);
					int indexRow = pref.getInt(clr_row_key, 0);
					// Index entries rebuild their color from the current main palette through the
					// RecentItem constructor, so paletteCtrl must already exist when loading.
					add(new RecentItem(indexRow, indexCol), false);
				}
			}
		}
		
		/**
		 * Moves an existing equal entry to the front or inserts a new one, evicting the oldest
		 * when ten are held, then saves when isSave is true.
		 */
		private void add(RecentItem item, boolean isSave) {
			boolean exist = false;
			RecentItem recentItem = null;
			int recentItemSize = itemList.size(); 
			int i = 0;
			
			for(i = 0; i < recentItemSize; ++i)
			{
				recentItem = itemList.get(i);
				// Entries of different type never match, so a Color entry and an Index entry with
				// the same color are kept apart.
				if (recentItem.getType() != item.getType()) continue;
				switch (recentItem.getType()) {
				case Color:
					if(recentItem.getColor() == item.getColor())
					{
						exist = true;
						// This break leaves only the switch; the exist check below ends the loop
						// and leaves i at the duplicate's index.
						break;
					}
					break;
				case Index:
					if(recentItem.getColumn() == item.getColumn() && 
							recentItem.getRow() == item.getRow() )
					{
						exist = true;
						break;
					}
					break;
				}
				
				if(exist) 
					break;
			}
			
			// 최근 사용색 컨트롤 영역 사이즈를 넘어서면 넘어서는 기존 아이템 삭제처리
			if(!exist)
			{
				final int RECENT_MOST_SIZE = 10;
				// When the list is full, the oldest entry at index 9 is dropped before the new one
				// goes to the front.
				if (RECENT_MOST_SIZE <= itemList.size()) { // 최대 컨트롤 영역 사이즈보다 최근색 리스트가 클 때
					itemList.remove(RECENT_MOST_SIZE - 1); // 최근색 리스트의 최대값을 초과하는 아이템 삭제
				}
			}
			else
			{
				// A duplicate is taken out of its old slot and its count given back, so re-adding
				// moves it to the front without growing the list.
				itemList.remove(i);
				--recentColorSize;
			}
			
			// The new or moved entry always becomes index 0.
			itemList.add(0, item); // 선택한 아이템을 최근 추가/제거 유무에 상관없이 추가
			
			final int RECENT_COLOR_COUNT = 10; // 최근 색상 리스트의 갯수를 설정
			// The count rises with each insert up to 10; a new color in a full list keeps it at
			// 10, and a duplicate in a full list goes 10 to 9 and back to 10.
			if(RECENT_COLOR_COUNT <= recentColorSize ) // 최대치에 도달했다면
			{				
				// nothing
			}
			else
			{
				++recentColorSize; // 최근 색상 사이즈 1 추가
			}
			
			// Loading passes false so preferences are not rewritten for every entry read.
			if (isSave) {
				serialize(true);
			}
		}
	}
	
	/**
	 * Pairs a palette and its display name with a rendered thumbnail for the theme List; the
	 * thumbnail is drawn at construction and may be dropped and rebuilt later.
	 */
	public class ThemePalette {
		private IColorPalette palette = null;
		private String name = null;
		private Bitmap paletteImage = null;
		
		public ThemePalette(Context context, ISkin skin, IColorPalette palette, String name) {
			this.palette = palette;
			this.name = name;
			makePaletteImage(context, skin);
		}
		
		public void destroy() {
			palette = null;
			name = null;
			paletteImage = null;
		}
		
		public IColorPalette getColorPalette() {
			return palette;
		}
		
		public String getName() {
			return name;
		}
		
		public Bitmap getPaletteImage() {
			// Rebuilds lazily after trimMemoryUiHidden cleared the bitmap, using the outer
			// control's context and skin.
			if (paletteImage == null) {
				makePaletteImage(getContext(), getSkin());
			}
			return paletteImage;
		}
		
		public void trimMemoryUiHidden() {
			if (paletteImage != null) {
				paletteImage = null;
			}
		}

		private void makePaletteImage(Context context, ISkin skin) {
			// Renders through an offscreen grid with no touch-down cell and no padding, so the
			// skin's normal palette drawing produces the thumbnail.
			ColorPaletteCtrl paletteCtrl = new ColorPaletteCtrl(context, skin, this.palette);
			
			paletteCtrl.setTouchDownRow(-1);
			paletteCtrl.setTouchDownColumn( -1);
			paletteCtrl.setPadding(0, 0, 0, 0);
			paletteCtrl.setPaletteMaxColCount(skin.getSize(SizeInfo.Type.ColorPickerThemeColumn));
			
			// The bitmap runs from the first cell's left edge to the right edge of row 0's last
			// column and is one cell tall plus the skin's row surplus; first left 0, last right
			// 180, cell height 20 and surplus 4 give 180 by 24.
			Rect rt = skin.getColorPickerPaletteItemRect(paletteCtrl, 0, 0);
			Rect lastRowRect = skin.getColorPickerPaletteItemRect(paletteCtrl, 0, paletteCtrl.getPaletteColCount() - 1);
			rt.top = 0;
			rt.bottom = lastRowRect.height();
			rt.right = lastRowRect.right;
			rt.bottom = rt.bottom + skin.getSize(SizeInfo.Type.ColorPickerCtrlItemRowSurplus);
			
			
			paletteImage = Bitmap.createBitmap(rt.width(), rt.height(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(paletteImage);
			
			skin.drawColorPickerPaletteCtrl(paletteCtrl, canvas);
			
			// The skin gives a percentage, so 75 scales the drawn bitmap by 0.75 and the scaled
			// copy replaces the full-size one.
			float scalePercent = skin.getSize(SizeInfo.Type.ColorPickerThemeImageScalePercent) / 100.0f;
			
			paletteImage = DisplayUtil.getScaledBitmap(paletteImage, scalePercent);
		}
	}

	/**
	 * Base for the theme tables: no column map, and row maps come from the outer control so phone
	 * UI can use the four-row map.
	 */
	abstract class AbstractColorPalette implements IColorPalette
	{
		private AbstractColorPalette() {
		}

		@Override
		public int[] getContractionColMap(int nColCount) {
			return null;
		}
		
		@Override
		public int[] getContractionRowMap(int nRowCount) {
			return ColorPickerPalette.this.getColorPaletteContractionRowMap(nRowCount);
		}
	}

	public class ColorPalette_Office extends AbstractColorPalette {
		
		public ColorPalette_Office() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(255,0,0), Color.rgb(255,229,229), Color.rgb(255,203,203), Color.rgb(255,153,153), Color.rgb(255,101,101), Color.rgb(255,51,51), Color.rgb(229,0,0), Color.rgb(178,0,0), Color.rgb(127,0,0), Color.rgb(76,0,0)}, 
				{Color.rgb(255,102,0), Color.rgb(255,239,229), Color.rgb(255,224,203), Color.rgb(255,193,153), Color.rgb(255,163,101), Color.rgb(255,132,51), Color.rgb(229,91,0), Color.rgb(178,71,0), Color.rgb(127,51,0), Color.rgb(76,30,0)}, 
				{Color.rgb(255,255,0), Color.rgb(255,255,229), Color.rgb(255,255,203), Color.rgb(255,255,153), Color.rgb(255,255,101), Color.rgb(255,255,51), Color.rgb(229,229,0), Color.rgb(178,178,0), Color.rgb(127,127,0), Color.rgb(76,76,0)}, 
				{Color.rgb(0,128,0), Color.rgb(216,255,216), Color.rgb(178,255,178), Color.rgb(101,255,101), Color.rgb(25,255,25), Color.rgb(0,204,0), Color.rgb(0,114,0), Color.rgb(0,89,0), Color.rgb(0,63,0), Color.rgb(0,38,0)}, 
				{Color.rgb(0,0,255), Color.rgb(229,229,255), Color.rgb(203,203,255), Color.rgb(153,153,255), Color.rgb(127,127,255), Color.rgb(101,101,255), Color.rgb(76,76,255), Color.rgb(38,38,255), Color.rgb(25,25,255), Color.rgb(12,12,255)}, 
				{Color.rgb(51,51,153), Color.rgb(231,231,247), Color.rgb(208,208,239), Color.rgb(162,162,224), Color.rgb(116,116,208), Color.rgb(70,70,193), Color.rgb(45,45,137), Color.rgb(35,35,106), Color.rgb(25,25,76), Color.rgb(14,14,44)}, 
				{Color.rgb(128,0,128), Color.rgb(255,216,255), Color.rgb(255,178,255), Color.rgb(255,101,255), Color.rgb(255,63,255), Color.rgb(255,25,255), Color.rgb(242,0,242), Color.rgb(184,0,184), Color.rgb(165,0,165), Color.rgb(146,0,146)}, 
				{Color.rgb(27,23,96), Color.rgb(223,222,247), Color.rgb(194,191,239), Color.rgb(133,128,224), Color.rgb(103,97,217), Color.rgb(72,64,209), Color.rgb(52,45,190), Color.rgb(39,34,142), Color.rgb(35,30,126), Color.rgb(30,26,111)}, 
				{Color.rgb(131,77,0), Color.rgb(255,238,216), Color.rgb(255,222,178), Color.rgb(255,189,101), Color.rgb(255,157,25), Color.rgb(204,117,0), Color.rgb(114,65,0), Color.rgb(89,51,0), Color.rgb(63,36,0), Color.rgb(38,21,0)}
			};


		/**
		 * The 10 by 10 table is read through an offset: col 0 to 5 selects table rows 4 to 9 and
		 * row selects the entry inside it, so getColor(0, 0) reads ColorPalette[4][0].
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			// Six columns and six rows keep col + 4 at most 9 and row at most 5, inside the table.
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_AfterImage extends AbstractColorPalette {
		
		public ColorPalette_AfterImage() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(243,240,244), Color.rgb(230,224,232), Color.rgb(219,211,222), Color.rgb(207,196,211), Color.rgb(197,182,201), Color.rgb(174,154,180), Color.rgb(152,127,161), Color.rgb(129,102,138), Color.rgb(77,61,83), Color.rgb(25,19,26)}, 
				{Color.rgb(123,77,124), Color.rgb(242,235,242), Color.rgb(230,215,230), Color.rgb(206,177,206), Color.rgb(182,139,183), Color.rgb(158,101,159), Color.rgb(109,68,110), Color.rgb(84,52,85), Color.rgb(61,38,61), Color.rgb(36,22,36)}, 
				{Color.rgb(90,52,82), Color.rgb(240,230,238), Color.rgb(227,207,223), Color.rgb(200,160,192), Color.rgb(173,113,161), Color.rgb(134,77,123), Color.rgb(79,45,72), Color.rgb(61,35,56), Color.rgb(44,25,40), Color.rgb(25,14,23)}, 
				{Color.rgb(136,136,136), Color.rgb(242,242,242), Color.rgb(230,230,230), Color.rgb(207,207,207), Color.rgb(182,182,182), Color.rgb(159,159,159), Color.rgb(122,122,122), Color.rgb(94,94,94), Color.rgb(68,68,68), Color.rgb(40,40,40)}, 
				{Color.rgb(205,25,115), Color.rgb(251,228,240), Color.rgb(248,203,226), Color.rgb(242,154,198), Color.rgb(236,103,170), Color.rgb(230,54,142), Color.rgb(183,22,103), Color.rgb(141,17,79), Color.rgb(102,12,57), Color.rgb(60,7,34)}, 
				{Color.rgb(58,58,58), Color.rgb(234,234,234), Color.rgb(214,214,214), Color.rgb(175,175,175), Color.rgb(136,136,136), Color.rgb(96,96,96), Color.rgb(51,51,51), Color.rgb(39,39,39), Color.rgb(28,28,28), Color.rgb(17,17,17)}, 
				{Color.rgb(94,40,86), Color.rgb(243,228,241), Color.rgb(232,201,228), Color.rgb(209,149,202), Color.rgb(186,95,175), Color.rgb(145,62,135), Color.rgb(83,35,77), Color.rgb(65,28,60), Color.rgb(46,19,42), Color.rgb(26,11,24)}, 
				{Color.rgb(82,82,82), Color.rgb(236,236,236), Color.rgb(219,219,219), Color.rgb(184,184,184), Color.rgb(150,150,150), Color.rgb(115,115,115), Color.rgb(73,73,73), Color.rgb(56,56,56), Color.rgb(40,40,40), Color.rgb(24,24,24)}, 
				{Color.rgb(132,20,144), Color.rgb(247,223,250), Color.rgb(241,193,246), Color.rgb(227,131,237), Color.rgb(213,72,229), Color.rgb(185,28,203), Color.rgb(117,18,128), Color.rgb(90,13,98), Color.rgb(64,9,70), Color.rgb(39,6,42)}, 
				{Color.rgb(70,134,186), Color.rgb(236,243,248), Color.rgb(217,231,241), Color.rgb(180,207,227), Color.rgb(143,183,213), Color.rgb(106,159,199), Color.rgb(62,122,166), Color.rgb(48,95,129), Color.rgb(34,68,92), Color.rgb(20,40,55)}
			};


		/**
		 * Same mapping as the other themes; getColor(5, 5) reads the last reachable cell,
		 * ColorPalette[9][5].
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			// All 36 reachable cells hold colors, so none is marked useless.
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Light extends AbstractColorPalette {
		
		public ColorPalette_Light() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(117,115,108), Color.rgb(240,240,239), Color.rgb(227,226,225), Color.rgb(199,198,195), Color.rgb(172,170,165), Color.rgb(144,142,135), Color.rgb(103,101,96), Color.rgb(80,79,74), Color.rgb(57,56,53), Color.rgb(34,33,31)}, 
				{Color.rgb(58,57,54), Color.rgb(235,235,234), Color.rgb(215,215,213), Color.rgb(176,175,171), Color.rgb(138,136,130), Color.rgb(97,96,91), Color.rgb(50,49,47), Color.rgb(39,38,36), Color.rgb(28,28,26), Color.rgb(16,16,15)}, 
				{Color.rgb(204,0,0), Color.rgb(255,223,223), Color.rgb(255,193,193), Color.rgb(255,131,131), Color.rgb(255,70,70), Color.rgb(255,8,8), Color.rgb(182,0,0), Color.rgb(142,0,0), Color.rgb(102,0,0), Color.rgb(59,0,0)}, 
				{Color.rgb(130,0,0), Color.rgb(255,216,216), Color.rgb(255,178,178), Color.rgb(255,101,101), Color.rgb(255,63,63), Color.rgb(255,25,25), Color.rgb(242,0,0), Color.rgb(184,0,0), Color.rgb(165,0,0), Color.rgb(146,0,0)}, 
				{Color.rgb(255,102,0), Color.rgb(255,239,229), Color.rgb(255,224,203), Color.rgb(255,193,153), Color.rgb(255,163,101), Color.rgb(255,132,51), Color.rgb(229,91,0), Color.rgb(178,71,0), Color.rgb(127,51,0), Color.rgb(76,30,0)}, 
				{Color.rgb(255,136,55), Color.rgb(255,242,233), Color.rgb(255,230,214), Color.rgb(255,206,174), Color.rgb(255,182,133), Color.rgb(255,158,93), Color.rgb(255,114,21), Color.rgb(214,85,0), Color.rgb(153,61,0), Color.rgb(91,36,0)}, 
				{Color.rgb(255,192,0), Color.rgb(255,248,229), Color.rgb(255,242,203), Color.rgb(255,229,153), Color.rgb(255,216,101), Color.rgb(255,204,51), Color.rgb(229,172,0), Color.rgb(178,133,0), Color.rgb(127,95,0), Color.rgb(76,57,0)}, 
				{Color.rgb(222,169,0), Color.rgb(255,247,225), Color.rgb(255,240,195), Color.rgb(255,225,138), Color.rgb(255,211,80), Color.rgb(255,197,23), Color.rgb(197,148,0), Color.rgb(153,114,0), Color.rgb(110,82,0), Color.rgb(65,49,0)}
			};


		/**
		 * The first index always comes from col; getColor(2, 1) reads ColorPalette[5][2].
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Oragne extends AbstractColorPalette {
		
		public ColorPalette_Oragne() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(254,97,0), Color.rgb(255,237,227), Color.rgb(255,221,201), Color.rgb(255,189,150), Color.rgb(255,158,99), Color.rgb(255,126,48), Color.rgb(227,85,0), Color.rgb(176,66,0), Color.rgb(125,47,0), Color.rgb(74,27,0)}, 
				{Color.rgb(247,144,21), Color.rgb(254,242,230), Color.rgb(253,231,207), Color.rgb(251,208,160), Color.rgb(250,185,113), Color.rgb(248,161,66), Color.rgb(232,125,8), Color.rgb(180,97,6), Color.rgb(129,70,4), Color.rgb(76,41,2)}, 
				{Color.rgb(54,54,54), Color.rgb(234,234,234), Color.rgb(214,214,214), Color.rgb(174,174,174), Color.rgb(133,133,133), Color.rgb(93,93,93), Color.rgb(47,47,47), Color.rgb(37,37,37), Color.rgb(26,26,26), Color.rgb(15,15,15)}, 
				{Color.rgb(255,69,70), Color.rgb(255,235,236), Color.rgb(255,216,217), Color.rgb(255,178,180), Color.rgb(255,142,145), Color.rgb(255,104,107), Color.rgb(255,33,39), Color.rgb(225,0,5), Color.rgb(161,0,4), Color.rgb(95,0,2)}, 
				{Color.rgb(216,216,216), Color.rgb(250,250,250), Color.rgb(246,246,246), Color.rgb(239,239,239), Color.rgb(230,230,230), Color.rgb(223,223,223), Color.rgb(193,193,193), Color.rgb(150,150,150), Color.rgb(107,107,107), Color.rgb(63,63,63)}, 
				{Color.rgb(255,204,0), Color.rgb(255,249,229), Color.rgb(255,244,203), Color.rgb(255,234,153), Color.rgb(255,224,101), Color.rgb(255,214,51), Color.rgb(229,183,0), Color.rgb(178,142,0), Color.rgb(127,102,0), Color.rgb(76,61,0)}, 
				{Color.rgb(130,50,0), Color.rgb(255,231,216), Color.rgb(255,207,178), Color.rgb(255,159,101), Color.rgb(255,111,25), Color.rgb(204,76,0), Color.rgb(114,43,0), Color.rgb(89,33,0), Color.rgb(63,23,0), Color.rgb(38,14,0)}, 
				{Color.rgb(133,133,133), Color.rgb(242,242,242), Color.rgb(230,230,230), Color.rgb(206,206,206), Color.rgb(181,181,181), Color.rgb(157,157,157), Color.rgb(119,119,119), Color.rgb(92,92,92), Color.rgb(65,65,65), Color.rgb(39,39,39)}, 
				{Color.rgb(153,51,102), Color.rgb(247,231,239), Color.rgb(239,208,224), Color.rgb(224,162,193), Color.rgb(208,116,162), Color.rgb(193,70,131), Color.rgb(137,45,91), Color.rgb(106,35,71), Color.rgb(76,25,51), Color.rgb(44,14,29)}
			};


		/**
		 * Only table rows 4 to 9 are reached, since col is at most 5 and the offset is 4;
		 * getColor(4, 3) reads ColorPalette[7][4].
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Yesterday extends AbstractColorPalette {
		
		public ColorPalette_Yesterday() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(246,246,246), Color.rgb(232,232,232), Color.rgb(219,219,219), Color.rgb(208,208,208), Color.rgb(195,195,195), Color.rgb(171,171,171), Color.rgb(146,146,146), Color.rgb(122,122,122), Color.rgb(73,73,73), Color.rgb(24,24,24)}, 
				{Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(244,215,131), Color.rgb(253,250,241), Color.rgb(252,246,229), Color.rgb(250,237,204), Color.rgb(248,229,179), Color.rgb(245,220,153), Color.rgb(240,200,95), Color.rgb(234,177,27), Color.rgb(171,128,15), Color.rgb(101,75,9)}, 
				{Color.rgb(78,59,48), Color.rgb(239,233,230), Color.rgb(225,212,206), Color.rgb(195,171,159), Color.rgb(166,130,111), Color.rgb(124,93,76), Color.rgb(69,52,42), Color.rgb(53,40,33), Color.rgb(38,28,23), Color.rgb(22,16,13)}, 
				{Color.rgb(240,162,46), Color.rgb(253,244,233), Color.rgb(251,234,211), Color.rgb(248,215,169), Color.rgb(245,195,128), Color.rgb(242,176,86), Color.rgb(237,143,17), Color.rgb(184,111,13), Color.rgb(132,80,9), Color.rgb(79,47,5)}, 
				{Color.rgb(165,100,78), Color.rgb(246,238,236), Color.rgb(237,222,217), Color.rgb(220,191,181), Color.rgb(202,159,145), Color.rgb(185,128,109), Color.rgb(146,89,69), Color.rgb(113,69,54), Color.rgb(82,49,39), Color.rgb(48,29,23)}, 
				{Color.rgb(189,121,121), Color.rgb(247,240,240), Color.rgb(241,227,227), Color.rgb(228,200,200), Color.rgb(214,173,173), Color.rgb(201,146,146), Color.rgb(177,98,98), Color.rgb(143,71,71), Color.rgb(102,50,50), Color.rgb(61,30,30)}, 
				{Color.rgb(195,152,109), Color.rgb(248,244,239), Color.rgb(242,233,224), Color.rgb(230,213,196), Color.rgb(218,192,166), Color.rgb(206,172,137), Color.rgb(185,136,86), Color.rgb(150,106,61), Color.rgb(106,75,44), Color.rgb(63,44,26)}, 
				{Color.rgb(161,149,116), Color.rgb(245,244,241), Color.rgb(236,233,227), Color.rgb(217,212,199), Color.rgb(198,190,171), Color.rgb(179,169,143), Color.rgb(148,135,100), Color.rgb(115,105,78), Color.rgb(82,75,55), Color.rgb(49,45,33)}, 
				{Color.rgb(193,117,41), Color.rgb(250,241,232), Color.rgb(245,227,209), Color.rgb(235,199,164), Color.rgb(225,172,118), Color.rgb(215,144,73), Color.rgb(173,105,37), Color.rgb(134,81,28), Color.rgb(96,58,20), Color.rgb(57,35,12)}
			};


		/**
		 * getColor(3, 0) reads ColorPalette[4][3], the fourth entry of the first reachable table
		 * row.
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Spring extends AbstractColorPalette {
		
		public ColorPalette_Spring() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(180,180,180), Color.rgb(246,246,246), Color.rgb(239,239,239), Color.rgb(224,224,224), Color.rgb(209,209,209), Color.rgb(194,194,194), Color.rgb(161,161,161), Color.rgb(125,125,125), Color.rgb(89,89,89), Color.rgb(53,53,53)}, 
				{Color.rgb(242,242,242), Color.rgb(228,228,228), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(192,192,192), Color.rgb(167,167,167), Color.rgb(144,144,144), Color.rgb(120,120,120), Color.rgb(72,72,72), Color.rgb(23,23,23)}, 
				{Color.rgb(255,230,139), Color.rgb(255,252,242), Color.rgb(255,249,231), Color.rgb(255,244,208), Color.rgb(255,239,184), Color.rgb(255,233,161), Color.rgb(255,219,97), Color.rgb(255,201,19), Color.rgb(195,151,0), Color.rgb(116,90,0)}, 
				{Color.rgb(255,250,235), Color.rgb(255,243,208), Color.rgb(255,237,184), Color.rgb(255,231,159), Color.rgb(255,225,135), Color.rgb(255,213,87), Color.rgb(255,200,38), Color.rgb(244,183,0), Color.rgb(146,109,0), Color.rgb(48,36,0)}, 
				{Color.rgb(255,174,0), Color.rgb(255,246,229), Color.rgb(255,238,203), Color.rgb(255,221,153), Color.rgb(255,205,101), Color.rgb(255,188,51), Color.rgb(229,154,0), Color.rgb(178,120,0), Color.rgb(127,86,0), Color.rgb(76,51,0)}, 
				{Color.rgb(255,207,27), Color.rgb(255,249,231), Color.rgb(255,244,208), Color.rgb(255,233,161), Color.rgb(255,223,116), Color.rgb(255,213,70), Color.rgb(250,194,0), Color.rgb(195,151,0), Color.rgb(140,108,0), Color.rgb(82,64,0)}, 
				{Color.rgb(253,138,3), Color.rgb(254,242,229), Color.rgb(254,230,204), Color.rgb(254,206,153), Color.rgb(253,182,103), Color.rgb(253,158,52), Color.rgb(227,120,1), Color.rgb(177,93,1), Color.rgb(126,66,1), Color.rgb(75,40,0)}, 
				{Color.rgb(255,85,9), Color.rgb(255,237,229), Color.rgb(255,219,203), Color.rgb(255,185,155), Color.rgb(255,150,106), Color.rgb(255,116,57), Color.rgb(235,70,0), Color.rgb(182,54,0), Color.rgb(131,39,0), Color.rgb(78,23,0)}, 
				{Color.rgb(255,149,102), Color.rgb(255,243,237), Color.rgb(255,232,223), Color.rgb(255,210,191), Color.rgb(255,189,161), Color.rgb(255,167,129), Color.rgb(255,121,63), Color.rgb(246,73,0), Color.rgb(176,52,0), Color.rgb(106,31,0)}, 
				{Color.rgb(82,27,0), Color.rgb(255,224,210), Color.rgb(255,196,167), Color.rgb(255,138,82), Color.rgb(255,110,40), Color.rgb(250,81,0), Color.rgb(208,67,0), Color.rgb(144,46,0), Color.rgb(123,40,0), Color.rgb(102,33,0)}
			};


		/**
		 * getColor(0, 5) reads ColorPalette[9][0], the first entry of the last table row.
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Dream extends AbstractColorPalette {
		
		public ColorPalette_Dream() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(8,33,8), Color.rgb(215,245,215), Color.rgb(178,236,178), Color.rgb(102,217,102), Color.rgb(65,208,65), Color.rgb(44,182,44), Color.rgb(35,145,35), Color.rgb(21,88,21), Color.rgb(17,70,17), Color.rgb(12,51,12)}, 
				{Color.rgb(232,247,205), Color.rgb(222,243,183), Color.rgb(213,240,163), Color.rgb(205,237,145), Color.rgb(195,233,125), Color.rgb(178,227,86), Color.rgb(160,221,48), Color.rgb(136,193,31), Color.rgb(81,115,18), Color.rgb(27,38,6)}, 
				{Color.rgb(38,54,8), Color.rgb(237,248,214), Color.rgb(221,243,175), Color.rgb(188,231,97), Color.rgb(151,209,31), Color.rgb(95,131,19), Color.rgb(34,48,7), Color.rgb(26,37,5), Color.rgb(18,25,3), Color.rgb(10,14,2)}, 
				{Color.rgb(51,153,51), Color.rgb(231,247,231), Color.rgb(208,239,208), Color.rgb(162,224,162), Color.rgb(116,208,116), Color.rgb(70,193,70), Color.rgb(45,137,45), Color.rgb(35,106,35), Color.rgb(25,76,25), Color.rgb(14,44,14)}, 
				{Color.rgb(157,220,41), Color.rgb(244,251,233), Color.rgb(234,247,211), Color.rgb(214,240,167), Color.rgb(195,233,125), Color.rgb(175,226,81), Color.rgb(140,198,32), Color.rgb(109,155,25), Color.rgb(78,111,18), Color.rgb(46,65,10)}, 
				{Color.rgb(255,204,0), Color.rgb(255,249,229), Color.rgb(255,244,203), Color.rgb(255,234,153), Color.rgb(255,224,101), Color.rgb(255,214,51), Color.rgb(229,183,0), Color.rgb(178,142,0), Color.rgb(127,102,0), Color.rgb(76,61,0)}, 
				{Color.rgb(76,203,59), Color.rgb(236,249,234), Color.rgb(218,244,214), Color.rgb(183,233,176), Color.rgb(146,223,135), Color.rgb(111,212,97), Color.rgb(66,184,49), Color.rgb(51,144,38), Color.rgb(36,102,27), Color.rgb(21,60,16)}, 
				{Color.rgb(76,198,169), Color.rgb(235,248,245), Color.rgb(217,243,236), Color.rgb(182,231,219), Color.rgb(145,220,201), Color.rgb(109,208,184), Color.rgb(59,185,153), Color.rgb(45,143,118), Color.rgb(32,103,85), Color.rgb(19,61,50)}, 
				{Color.rgb(96,96,96), Color.rgb(239,239,239), Color.rgb(223,223,223), Color.rgb(191,191,191), Color.rgb(159,159,159), Color.rgb(127,127,127), Color.rgb(86,86,86), Color.rgb(66,66,66), Color.rgb(47,47,47), Color.rgb(28,28,28)}
			};


		/**
		 * A col of 6 would index table row 10 and fail, so callers must stay within getColCount.
		 */
		@Override
		public int getColor(int row, int col) {
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Forest extends AbstractColorPalette {
		
		public ColorPalette_Forest() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(213,232,181), Color.rgb(250,252,246), Color.rgb(246,249,238), Color.rgb(237,245,224), Color.rgb(229,240,209), Color.rgb(221,236,195), Color.rgb(195,221,148), Color.rgb(161,202,84), Color.rgb(119,157,48), Color.rgb(71,93,29)}, 
				{Color.rgb(83,142,47), Color.rgb(236,246,229), Color.rgb(218,238,205), Color.rgb(183,222,157), Color.rgb(147,206,108), Color.rgb(112,188,62), Color.rgb(75,125,41), Color.rgb(58,97,32), Color.rgb(42,70,23), Color.rgb(24,41,13)}, 
				{Color.rgb(127,168,84), Color.rgb(241,245,236), Color.rgb(228,237,219), Color.rgb(203,220,185), Color.rgb(177,202,150), Color.rgb(152,185,116), Color.rgb(114,150,75), Color.rgb(88,116,58), Color.rgb(63,83,41), Color.rgb(37,49,24)}, 
				{Color.rgb(28,64,1), Color.rgb(230,254,211), Color.rgb(206,253,167), Color.rgb(157,252,79), Color.rgb(109,238,4), Color.rgb(69,150,2), Color.rgb(25,56,0), Color.rgb(20,43,0), Color.rgb(14,31,0), Color.rgb(8,18,0)}, 
				{Color.rgb(131,139,51), Color.rgb(244,245,230), Color.rgb(235,237,206), Color.rgb(215,220,160), Color.rgb(196,203,113), Color.rgb(176,184,67), Color.rgb(118,124,45), Color.rgb(91,96,35), Color.rgb(65,68,25), Color.rgb(38,40,14)}, 
				{Color.rgb(179,190,78), Color.rgb(247,248,236), Color.rgb(240,241,219), Color.rgb(225,228,183), Color.rgb(210,215,147), Color.rgb(195,202,112), Color.rgb(167,175,64), Color.rgb(130,136,50), Color.rgb(93,97,35), Color.rgb(54,57,21)}, 
				{Color.rgb(253,138,3), Color.rgb(254,242,229), Color.rgb(254,230,204), Color.rgb(254,206,153), Color.rgb(253,182,103), Color.rgb(253,158,52), Color.rgb(227,120,1), Color.rgb(177,93,1), Color.rgb(126,66,1), Color.rgb(75,40,0)}, 
				{Color.rgb(0,0,153), Color.rgb(218,218,255), Color.rgb(182,182,255), Color.rgb(110,110,255), Color.rgb(76,76,255), Color.rgb(40,40,255), Color.rgb(4,4,255), Color.rgb(0,0,206), Color.rgb(0,0,187), Color.rgb(0,0,170)}
			};


		@Override
		public int getColor(int row, int col) {
			// Row and column play swapped roles against the table: row picks the inner entry, col
			// plus 4 picks the outer row; getColor(1, 2) reads ColorPalette[6][1].
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_Sea extends AbstractColorPalette {
		
		public ColorPalette_Sea() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(9,46,153), Color.rgb(220,229,252), Color.rgb(188,205,251), Color.rgb(122,156,247), Color.rgb(56,107,243), Color.rgb(12,68,216), Color.rgb(8,43,136), Color.rgb(6,33,106), Color.rgb(4,24,76), Color.rgb(2,14,44)}, 
				{Color.rgb(12,134,203), Color.rgb(226,244,253), Color.rgb(198,233,251), Color.rgb(142,211,248), Color.rgb(86,189,244), Color.rgb(30,167,241), Color.rgb(10,121,180), Color.rgb(8,94,140), Color.rgb(5,67,100), Color.rgb(3,40,60)}, 
				{Color.rgb(83,119,161), Color.rgb(236,240,245), Color.rgb(218,226,236), Color.rgb(183,199,217), Color.rgb(148,172,199), Color.rgb(113,145,181), Color.rgb(74,106,142), Color.rgb(57,82,110), Color.rgb(41,59,79), Color.rgb(24,35,47)}, 
				{Color.rgb(51,92,145), Color.rgb(231,238,246), Color.rgb(207,221,238), Color.rgb(160,188,221), Color.rgb(115,155,205), Color.rgb(67,122,189), Color.rgb(45,82,128), Color.rgb(35,64,100), Color.rgb(25,46,72), Color.rgb(14,27,42)}, 
				{Color.rgb(51,79,115), Color.rgb(230,236,243), Color.rgb(206,218,233), Color.rgb(159,183,212), Color.rgb(110,146,190), Color.rgb(72,112,161), Color.rgb(45,71,102), Color.rgb(35,55,79), Color.rgb(25,39,57), Color.rgb(15,23,33)}, 
				{Color.rgb(135,150,170), Color.rgb(242,244,246), Color.rgb(230,233,237), Color.rgb(206,212,220), Color.rgb(181,191,202), Color.rgb(158,170,185), Color.rgb(116,134,155), Color.rgb(88,104,123), Color.rgb(62,74,88), Color.rgb(37,43,52)}, 
				{Color.rgb(160,191,229), Color.rgb(245,248,252), Color.rgb(235,241,249), Color.rgb(216,229,244), Color.rgb(196,215,238), Color.rgb(178,203,233), Color.rgb(128,169,220), Color.rgb(68,129,203), Color.rgb(41,91,151), Color.rgb(24,54,89)}, 
				{Color.rgb(0,13,89), Color.rgb(212,218,255), Color.rgb(169,182,255), Color.rgb(85,110,255), Color.rgb(42,74,255), Color.rgb(0,38,255), Color.rgb(0,31,212), Color.rgb(0,22,148), Color.rgb(0,19,127), Color.rgb(0,15,106)}
			};


		@Override
		public int getColor(int row, int col) {
			// getColor(5, 0) reads ColorPalette[4][5].
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_ZeroGravity extends AbstractColorPalette {
		
		public ColorPalette_ZeroGravity() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(70,105,145), Color.rgb(234,239,245), Color.rgb(214,224,235), Color.rgb(174,194,216), Color.rgb(134,164,196), Color.rgb(94,133,177), Color.rgb(62,93,128), Color.rgb(48,73,100), Color.rgb(34,52,71), Color.rgb(20,31,42)}, 
				{Color.rgb(201,214,229), Color.rgb(249,250,252), Color.rgb(243,246,249), Color.rgb(232,237,243), Color.rgb(222,230,239), Color.rgb(210,221,233), Color.rgb(170,191,213), Color.rgb(113,147,186), Color.rgb(70,105,144), Color.rgb(41,62,85)}, 
				{Color.rgb(71,127,155), Color.rgb(234,242,245), Color.rgb(215,230,236), Color.rgb(176,205,218), Color.rgb(137,180,200), Color.rgb(97,155,182), Color.rgb(63,114,138), Color.rgb(49,88,107), Color.rgb(35,63,77), Color.rgb(20,37,45)}, 
				{Color.rgb(162,175,183), Color.rgb(245,246,247), Color.rgb(235,238,240), Color.rgb(216,222,225), Color.rgb(198,206,211), Color.rgb(179,190,196), Color.rgb(141,157,166), Color.rgb(105,123,135), Color.rgb(75,88,96), Color.rgb(44,52,57)}, 
				{Color.rgb(67,67,67), Color.rgb(235,235,235), Color.rgb(216,216,216), Color.rgb(179,179,179), Color.rgb(141,141,141), Color.rgb(104,104,104), Color.rgb(59,59,59), Color.rgb(46,46,46), Color.rgb(32,32,32), Color.rgb(19,19,19)}, 
				{Color.rgb(0,176,240), Color.rgb(227,248,255), Color.rgb(199,241,255), Color.rgb(144,227,255), Color.rgb(91,214,255), Color.rgb(36,200,255), Color.rgb(0,159,212), Color.rgb(0,124,165), Color.rgb(0,89,119), Color.rgb(0,52,70)}, 
				{Color.rgb(132,149,160), Color.rgb(241,243,244), Color.rgb(229,233,235), Color.rgb(204,211,215), Color.rgb(180,191,197), Color.rgb(155,169,177), Color.rgb(115,134,146), Color.rgb(88,104,113), Color.rgb(63,74,81), Color.rgb(38,44,49)}, 
				{Color.rgb(119,119,119), Color.rgb(241,241,241), Color.rgb(227,227,227), Color.rgb(199,199,199), Color.rgb(173,173,173), Color.rgb(145,145,145), Color.rgb(106,106,106), Color.rgb(82,82,82), Color.rgb(59,59,59), Color.rgb(35,35,35)}
			};


		@Override
		public int getColor(int row, int col) {
			// getColor(2, 3) reads ColorPalette[7][2], matching the mapping shared by every theme
			// table.
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}

	public class ColorPalette_DeepSea extends AbstractColorPalette {
		
		public ColorPalette_DeepSea() {
			super();
		}

		/** The color palette. */
		private int[][] ColorPalette = { {Color.rgb(255,255,255), Color.rgb(242,242,242), Color.rgb(229,229,229), Color.rgb(216,216,216), Color.rgb(204,204,204), Color.rgb(178,178,178), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(76,76,76), Color.rgb(25,25,25)}, 
				{Color.rgb(0,0,0), Color.rgb(229,229,229), Color.rgb(204,204,204), Color.rgb(153,153,153), Color.rgb(127,127,127), Color.rgb(102,102,102), Color.rgb(76,76,76), Color.rgb(38,38,38), Color.rgb(25,25,25), Color.rgb(12,12,12)}, 
				{Color.rgb(165,165,165), Color.rgb(245,245,245), Color.rgb(236,236,236), Color.rgb(218,218,218), Color.rgb(200,200,200), Color.rgb(182,182,182), Color.rgb(147,147,147), Color.rgb(114,114,114), Color.rgb(81,81,81), Color.rgb(48,48,48)}, 
				{Color.rgb(95,95,95), Color.rgb(238,238,238), Color.rgb(222,222,222), Color.rgb(190,190,190), Color.rgb(158,158,158), Color.rgb(126,126,126), Color.rgb(85,85,85), Color.rgb(65,65,65), Color.rgb(46,46,46), Color.rgb(27,27,27)}, 
				{Color.rgb(77,77,77), Color.rgb(236,236,236), Color.rgb(218,218,218), Color.rgb(182,182,182), Color.rgb(147,147,147), Color.rgb(111,111,111), Color.rgb(68,68,68), Color.rgb(53,53,53), Color.rgb(38,38,38), Color.rgb(22,22,22)}, 
				{Color.rgb(101,121,145), Color.rgb(238,241,243), Color.rgb(223,228,233), Color.rgb(192,201,211), Color.rgb(161,174,189), Color.rgb(130,147,167), Color.rgb(90,108,128), Color.rgb(70,84,99), Color.rgb(49,60,71), Color.rgb(29,35,42)}, 
				{Color.rgb(99,200,211), Color.rgb(238,249,250), Color.rgb(223,244,246), Color.rgb(192,233,237), Color.rgb(160,223,228), Color.rgb(129,212,219), Color.rgb(72,193,203), Color.rgb(47,158,167), Color.rgb(33,112,119), Color.rgb(20,67,71)}, 
				{Color.rgb(39,128,137), Color.rgb(228,246,247), Color.rgb(202,237,239), Color.rgb(149,219,224), Color.rgb(98,201,209), Color.rgb(53,176,186), Color.rgb(34,114,120), Color.rgb(27,89,94), Color.rgb(19,64,67), Color.rgb(11,37,39)}, 
				{Color.rgb(132,149,160), Color.rgb(241,243,244), Color.rgb(229,233,235), Color.rgb(204,211,215), Color.rgb(180,191,197), Color.rgb(155,169,177), Color.rgb(115,134,146), Color.rgb(88,104,113), Color.rgb(63,74,81), Color.rgb(38,44,49)}, 
				{Color.rgb(119,119,119), Color.rgb(241,241,241), Color.rgb(227,227,227), Color.rgb(199,199,199), Color.rgb(173,173,173), Color.rgb(145,145,145), Color.rgb(106,106,106), Color.rgb(82,82,82), Color.rgb(59,59,59), Color.rgb(35,35,35)}
			};


		@Override
		public int getColor(int row, int col) {
			// getColor(4, 5) reads ColorPalette[9][4]; as in every theme, entries 6 to 9 of each
			// table row are never reached because row stops at 5.
			return ColorPalette[col + 4][row];
		}

		@Override
		public boolean isUselessColor(int row, int col) {
			return false;
		}

		@Override
		public int getColCount() {
			return 6;
		}

		@Override
		public int getRowCount() {
			return 6;
		}
	}
}
