package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.ViewGroup;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;

/**
 * Chooses the sizes, colors and bitmaps for combos and edit combos by container type and UI mode,
 * and hands the actual drawing to drawElement.
 */
public class Skin implements ISkin{
	
	/**
	 * colorInfo, bitmapInfo and drawElement are dereferenced without checks, so they must be set
	 * before any draw method runs.
	 */
	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	private IDrawElement drawElement;
	
	/**
	 * Draw Combobox for Workspace(hnc2015)
	 * @param combo
	 * @param canvas
	 */
	private void drawComboForHnc2015(Combo combo, Canvas canvas){

		int width = combo.getWidth();
		int height = combo.getHeight();
		
		int backgroundColor = 0;	
		
		Rect rcInner = RectObjectPool.getRect(0,0, width, height);
		
		// Background stays 0 for containers not listed here; workspace combos inside a DropDown
		// list container take the list body color instead of the item or navigation color.
		if( combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			ListContainer listContainer = ListContainer.getParentListContainer(combo);

			if(listContainer != null
					&& listContainer.getExpandTarget() == Attribute.ExpandTarget.DropDown){
				
				// DropDown 형태일 때의 배경색 처리.
				backgroundColor = colorInfo.getListContainerBodyPanelBackgroundColorInWorkspace();
				
			} else if(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem){
				
				backgroundColor = colorInfo.getWorkspaceItemBackgroundColor();
				
			} else if(combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
				
				backgroundColor = colorInfo.getWorkspaceNavigationBackgroundColor();
				
			}
			
		} else if(combo.getContainerType() == Attribute.ContainerType.StatusBar){
			
			backgroundColor = colorInfo.getStatusBarBackgroundColor();
		} else if(combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			
			backgroundColor = colorInfo.getToolBoxBackgroundColor();
		}
		
		drawElement.drawComboExpanderAreaForHnc2015(rcInner,
				combo.getState(), combo.isPopupOpened(), backgroundColor, canvas);
		
		Rect rectForText = getComboExpanderAreaRect(combo);
		

		// Navigation combos draw the navigation expander in place of the arrow bitmap.
		if(combo.getNavigation()){	
		
			drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(combo)
					, combo.getControlEnabled(), canvas);	
			
		}else{
			
			Bitmap bitmapExpander = bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap();
			
			if(combo.getControlEnabled() == false){
				
				// DropDown Button Disable 처리.
				bitmapExpander = BitmapUtil.getDisableBitmap(bitmapExpander);
			}
			
			drawElement.drawExpanderDirectionDown(rectForText, bitmapExpander, canvas);
		
		}		

		// The dont-care caption appears only when the combo is enabled, nothing is selected (index
		// below 0) and a caption is set. Here it is centred in the expander rect.
		if(combo.getControlEnabled() == true 
				&& combo.getSelectedIndex() < 0 
				&& combo.getDontCareCaption() != null){
			// Desc. ComboBox가 Enabled 상태이면서 Index가 선택되지 않은 경우 투명값으로 표시중 Caption 표시 

			drawElement.drawLabelCaptionToCenter(combo.getDontCareCaption(), 
					rectForText, 
					colorInfo.getLabelTextColor() ,
					getSize(SizeInfo.Type.ComboTextSize), 
					Typeface.DEFAULT, 
					canvas);
		}
		
		RectObjectPool.releaseRect(rectForText);
	}
	
	/**
	 * Workspace containers always take the flat 2015 path, but StatusBar and ToolBoxRoot take it
	 * only when isSimpleUI() is true; every other container gets the framed look with fill, arrow,
	 * border and focus ring.
	 */
	@Override
	public void drawCombo(Combo combo, Canvas canvas) {
		int state = combo.getState(); 
		Rect rcInner = null;
		

		if( combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			drawComboForHnc2015(combo, canvas);
			
		}else if(isSimpleUI() && (combo.getContainerType() == Attribute.ContainerType.StatusBar
				|| combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot) ){
			
			drawComboForHnc2015(combo, canvas);
			
		}else{
			rcInner = RectObjectPool.getRect(0,0, combo.getMeasuredWidth(), combo.getMeasuredHeight());
			
			drawElement.fillCombo(rcInner, state, combo.isPopupOpened(), canvas);	
			
			Rect rectBtn = getComboExpanderAreaRect(combo);
			
			if(combo.hasFocus()){
				drawElement.drawComboExpanderArea(rectBtn, state, combo.isPopupOpened(), canvas);
			}else{
				drawElement.drawComboExpanderArea(rectBtn, state, combo.isPopupOpened(), canvas);
			}
	
			Bitmap bitmapExpander = null;
			
			if(combo.isEnabled()){
				
				// The colored arrow is shown for states 0 and 2 or while the popup is open;
				// otherwise the gray arrow is shown.
				if(state == 0 
						|| state == 2 
						|| combo.isPopupOpened()){
					
					bitmapExpander = bitmapInfo.getExpanderArrowColorBitmap();
				} else {
					
					bitmapExpander = bitmapInfo.getExpanderArrowGrayBitmap();
				}
				
			} else {
			
				bitmapExpander = bitmapInfo.getExpanderArrowDisableBitmap();
			}
			
			drawElement.drawExpanderDirectionDown(rectBtn, bitmapExpander, canvas);
			
			int borderColor = 0;
			
			if(combo.isEnabled()){
				borderColor =  colorInfo.getComboBorderColor();
			} else {
				borderColor =  colorInfo.getComboDisableBorderColor();
			}
			
			drawElement.drawComboBorder(rcInner, borderColor, canvas);
			
			if(combo.hasFocus()){
				drawElement.drawInnerFocusRect(rcInner, canvas);
			}		
			
			// In this path the caption is centred over the whole control rather than over the
			// expander rect.
			if(combo.getControlEnabled() == true 
					&& combo.getSelectedIndex() < 0 
					&& combo.getDontCareCaption() != null){
				// Desc. ComboBox가 Enabled 상태이면서 Index가 선택되지 않은 경우 투명값으로 표시중 Caption 표시 
				
				drawElement.drawLabelCaptionToCenter(combo.getDontCareCaption(),
						 			rcInner, 
						 			colorInfo.getLabelTextColor(), 
						 			getSize(SizeInfo.Type.ComboTextSize),
						 			Typeface.DEFAULT, 
						 			canvas);
			}
			
			
			RectObjectPool.releaseRect(rcInner);
			rcInner = null;
		
		}
	}
	
	@Override
	public int getComboExpanderRangeWidth(Combo combo){
		
		if(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			return getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
		}else if(combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot
				&& isSimpleUI() ){
			
			return getSize(SizeInfo.Type.ToolBoxComboExpanderSize);
		}
		return getSize(SizeInfo.Type.ComboExpanderRangeWidth);
	}	
	
	/**
	 * The expander strip is RangeWidth wide, sits at the trailing edge and takes the full measured
	 * height; for a measured width of 200 and a RangeWidth of 40 it is (160, 0, 200, height)
	 * before applyLayoutDirection mirrors it.
	 */
	@Override
	public Rect getComboExpanderAreaRect(IControl control){
		
		ViewGroup view = null;
		int RangeWidth = 0;

		if(control instanceof Combo){
		  
			Combo combo = (Combo)control;
			view = combo;
			RangeWidth = getComboExpanderRangeWidth(combo);
			
		}else if(control instanceof EditCombo){
			
			EditCombo combo = (EditCombo)control; 
			view = combo;
			RangeWidth = getEditComboExpaderWidth(combo);
		}
		
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		
		Rect rectBtn = new Rect(width - RangeWidth ,
								0, 
								width, 
								height);
		
		return applyLayoutDirection(rectBtn, view.getMeasuredWidth(), view.getMeasuredHeight());
	}
	
	/**
	 * Desc. 오른쪽 아래 Indicate 그려지는 영역을 return함.   
	 */
	@Override
	public Rect getcomboExpanderRightDownAreaRect(IControl control){
		
		ViewGroup view = null;

		if(control instanceof Combo){
			
			view = (Combo)control;
		}else if(control instanceof EditCombo){
			
			view = (EditCombo)control;
		}
		
		int rightDown = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		
		Rect rectBtn  = new Rect();
		
		int offset = getSize(SizeInfo.Type.ComboExpanderRightDownOffset);
		
		int rigntOffset = view.getWidth() - offset;
		int bottomOffset = view.getHeight() - offset;
		
		rectBtn.set(rigntOffset - rightDown
				, bottomOffset - rightDown
				, rigntOffset, bottomOffset);
			
		return applyLayoutDirection(rectBtn, view.getWidth(), view.getHeight());
	}
	
	/**
	 * The Rect carries four padding values, not coordinates. A new instance is returned on every
	 * call, so callers may keep or modify it.
	 */
	@Override
	public Rect getComboLabelPaddingRect(Combo combo){
		
		Rect paddingRect = null;
		
		switch(combo.getContainerType()){
		
		case ToolBarRoot:
			paddingRect = new Rect(getSize(SizeInfo.Type.ToolBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingBottom));
			break;
		case StatusBar:
			paddingRect = new Rect(getSize(SizeInfo.Type.StatusBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingBottom));
			break;
		case ToolBoxRoot:
			
			if(isSimpleUI()){
				paddingRect = new Rect(getSize(SizeInfo.Type.ToolBoxComboLabelPaddingLeft)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingTop)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingRight)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingBottom));
				
			}else{
				// Outside simple UI, ToolBoxRoot combos reuse the StatusBar label padding.
				paddingRect = new Rect(getSize(SizeInfo.Type.StatusBarComboLabelPaddingLeft)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingTop)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingRight)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingBottom));
			}
			
			break;
		case WorkspaceItem:
		case WorkspaceNavigate:
			paddingRect = new Rect(getSize(SizeInfo.Type.WorkspaceComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingTop)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingRight)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingBottom));
			break;
		case ActionBar:
			paddingRect = new Rect(getSize(SizeInfo.Type.ActionBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingBottom));
			
			break;
		default:
			paddingRect = new Rect(getSize(SizeInfo.Type.ComboLabelPaddingLeft)
							, getSize(SizeInfo.Type.ComboLabelPaddingTop)
							, getSize(SizeInfo.Type.ComboLabelPaddingRight)
							, getSize(SizeInfo.Type.ComboLabelPaddingBottom));
			break;
		}
		
		return paddingRect;
	}
	
	@Override
	public int getComboItemMarginWidth(){
		// Total horizontal popup padding, the sum of the left and right padding.
		return getSize(SizeInfo.Type.PopupPaddingLeft)+ getSize(SizeInfo.Type.PopupPaddingRight);
	}
	
	@Override
	public Rect getComboListItemPaddingRect(){
		return new Rect(getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding));
	}	
	
	/**
	 * Precedence is disabled, then popup open, then state; states 0, 2, 7 and 9 share the pressed
	 * color.
	 */
	private int getComboExpanderForegroundColor(Combo combo){
		
		if(combo.isEnabled() == false){
			return colorInfo.getComboDisableExpanderColor();
		}else if(combo.isPopupOpened()){
			return colorInfo.getComboExpanderPressedColor();
		}else{
			int state = combo.getState();
			int foreColor = colorInfo.getComboExpanderColor();
			
			if(state == 0
					||state == 2
					||state == 7
					||state == 9){
				
				foreColor = colorInfo.getComboExpanderPressedColor();
			}else{
				
				foreColor = colorInfo.getComboExpanderColor();
			}
			
			return foreColor;
		}
	}
	
	/**
	 * ActionBar is checked first, so it always gets the plain background, even when the combo is
	 * disabled or its popup is open.
	 */
	private int getComboExpanderBackgroundColor(Combo combo){
		
		boolean bHnc2015UIApply = (isSimpleUI() && 
				combo.getContainerType() != Attribute.ContainerType.Dialog);
		
		boolean bTransparent = false;
		
		if(isAPCUI() && 
				(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)
				){
			bTransparent = true;
		}
		
		// The 2015 pressed color is used for an open popup in simple UI outside dialogs, and in
		// APC UI inside workspace containers; otherwise an open popup uses the hover color.
		bHnc2015UIApply = bHnc2015UIApply || bTransparent;
		
		if(combo.getContainerType() == Attribute.ContainerType.ActionBar){
			return colorInfo.getComboBackgroundColor();
		}
		
		if(combo.isEnabled() == false){
			return colorInfo.getComboBackgroundColor();
		}else if(combo.isPopupOpened()){
			
			if(bHnc2015UIApply){
				return colorInfo.getComboBackgroundWorkspacePressedColor();
			}else{
				return colorInfo.getComboBackgroundHoverColor();
			}
		}else{
			int state = combo.getState();
			int backColor = colorInfo.getComboBackgroundColor();
			
			// These four states select the pressed background whatever the UI mode, because
			// bHnc2015UIApply only affects the open-popup branch.
			if(state == 0
					||state == 2
					||state == 7
					||state == 9){
				
				backColor = colorInfo.getComboBackgroundWorkspacePressedColor();
			}else{
				
				backColor = colorInfo.getComboBackgroundColor();
			}
			
			return backColor;
		}
	}
	
	@Override
	public void initDrawEditCombo(EditCombo editCombo){
		// A null edit combo is ignored; otherwise the popup is capped at the ComboPopupLimit width
		// and height.
		if(editCombo == null){
			return;
		}
		
		editCombo.setMaxLimitSize(
				new Size(	getSize(SizeInfo.Type.ComboPopupLimitWidth),
							getSize(SizeInfo.Type.ComboPopupLimitHeight)));
	}
	
	@Override
	public void setEditComboMargin(EditCombo editCombo){
		
		if(editCombo == null){
			return;
		}
		int paddingLeft = getSize(SizeInfo.Type.EditComboBorderLeft);
		int paddingTop = getSize(SizeInfo.Type.EditComboBorderTop);
		int paddingRight = getSize(SizeInfo.Type.EditComboBorderRight);
		int paddingBottom = getSize(SizeInfo.Type.EditComboBorderBottom);
		
		int marginLeft= 0;
		int marginTop = 0;
		int marginRight = 0;
		int marginBottom = 0;
		
		// ActionBar and workspace containers have no case here and fall through to the generic
		// combo margins.
		switch (editCombo.getContainerType()) {
		case ToolBarRoot:
			marginLeft = getSize(SizeInfo.Type.ToolBarComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ToolBarComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ToolBarComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ToolBarComboMarginBottom);
			break;
		case ToolBoxRoot:
			marginLeft = getSize(SizeInfo.Type.ToolBoxEditComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ToolBoxEditComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ToolBoxEditComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ToolBoxEditComboMarginBottom);
			break;
		case StatusBar:
			marginLeft = getSize(SizeInfo.Type.StatusBarComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.StatusBarComboMarginTop);
			marginRight = getSize(SizeInfo.Type.StatusBarComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.StatusBarComboMarginBottom);
			break;
		default:
			marginLeft = getSize(SizeInfo.Type.ComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ComboMarginBottom);
			break;
		}
		
		// Only the left padding gets the extra label inset on top of the border thickness.
		paddingLeft += getSize(SizeInfo.Type.ComboLabelPaddingLeft);
		
		editCombo.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
		editCombo.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		
		return;
		
	}

	/**
	 * Draw EditCombo(hnc2015)
	 * @param editCombo
	 * @param combo
	 * @param canvas
	 */
	private void drawEditComboForHnc2015(EditCombo editCombo, Combo combo
			, Canvas canvas){
		
		// The rect returned here is only reused as an object: its bounds are overwritten at once
		// with the full control size and then returned to the pool.
		Rect rectInner = getComboExpanderAreaRect(editCombo);
		
		rectInner.set(0, 0,editCombo.getWidth(),editCombo.getHeight());
		// Moving top up turns the rect into a bottom strip one border thick; for a height of 40
		// and a thickness of 2, top becomes 38 and the strip spans 38 to 40.
		rectInner.top = rectInner.bottom - getSize(SizeInfo.Type.ComboBorderThickness);

		drawElement.drawComboBottomBorder(rectInner, 
				editCombo.hasFocus(), 
				combo.getControlEnabled(), 
				canvas);
		
		RectObjectPool.releaseRect(rectInner);
		rectInner =null;
	}
	
	@Override
	public void drawEditCombo(EditCombo editCombo, Combo combo, Canvas canvas) {
		
		if(editCombo == null
				|| combo == null
				|| canvas == null){
			return;
		}
		
		int state = combo.getState();
		
		if(isHnc2015() 
				&& editCombo.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& editCombo.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
				&& editCombo.getContainerType() != Attribute.ContainerType.ToolBoxRoot){
			
			Rect rectCombo = RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			drawElement.fillCombo(rectCombo, state, combo.isPopupOpened(), canvas);
			
			Rect rectBtn = getcomboExpanderRightDownAreaRect(editCombo);
			
			int bgColor = getComboExpanderBackgroundColor(combo);
			int foreColor = getComboExpanderForegroundColor(combo);
			
			drawElement.drawExpanderDirectionRightDown(rectBtn, bgColor, foreColor, canvas);
			
			int borderColor = 0;
			
			if(editCombo.isEnabled()){
				
				borderColor = colorInfo.getComboBorderColor();
			}else{
				
				borderColor = colorInfo.getComboDisableBorderColor();
			}

			
			drawElement.drawComboBorder(rectCombo, borderColor, canvas);
			
			// This branch takes focus from the inner combo, while the last branch uses the edit
			// combo's keyboard focus.
			if(combo.hasFocus()){
				drawElement.drawInnerFocusRect(rectCombo, canvas);
			}
			
			RectObjectPool.releaseRect(rectCombo);
		}else if(isHnc2015() 
				&& (editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot)){
			
			drawEditComboForHnc2015(editCombo, combo, canvas);
			
		}else{
			RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			Rect rectInner = RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			int borderColor = 0;
			
			if(editCombo.getControlEnabled()){
				
				borderColor = colorInfo.getComboBorderColor();
			}else{
				
				borderColor = colorInfo.getComboDisableBorderColor();
			}

			drawElement.drawComboBorder(rectInner, borderColor, canvas);
			
			if(editCombo.getKeyboardFocus()){
				drawElement.drawInnerFocusRect(rectInner, canvas);
			}
		}
	}

	@Override
	public void drawEditInnerCombo(EditCombo editCombo, Combo combo, Canvas canvas) {
		
		if(editCombo == null
				|| combo == null
				|| canvas == null){
			return;
		}
		
		int state = combo.getState();
		
		Rect rcInner = RectObjectPool.getRect(0, 0,combo.getMeasuredWidth(), combo.getMeasuredHeight());
		
		if(isHnc2015()){
			
			Rect rcExpander = getComboExpanderAreaRect(editCombo);
			// The rect sits at the origin and is sized like the expander area, so the drawing that
			// follows uses the inner combo's own coordinates.
			rcInner = RectObjectPool.getRect(0, 0, rcExpander.width(), rcExpander.height());
			
			int backgroundColor = 0;	
			
			// Containers not listed here keep a background of 0.
			if( editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
					|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
				
				backgroundColor = colorInfo.getLinearBackgroundColor();
			} else if(editCombo.getContainerType() == Attribute.ContainerType.StatusBar){
				
				backgroundColor = colorInfo.getStatusBarBackgroundColor();
			} else if(editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
				
				backgroundColor = colorInfo.getToolBoxBackgroundColor();
			}
			
			drawElement.drawComboExpanderAreaForHnc2015(rcInner,
					combo.getState(), combo.isPopupOpened(), backgroundColor, canvas);
			
			if(combo.getNavigation()){	

				drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(combo)
						, combo.getControlEnabled(), canvas);
			}else{
				Bitmap bitmapExpander = bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap();
				
				if(combo.getControlEnabled() == false){
					
					// DropDown Button Disable 처리.
					bitmapExpander = BitmapUtil.getDisableBitmap(bitmapExpander);
				}
				
				drawElement.drawExpanderDirectionDown(rcInner, bitmapExpander, canvas);
			}
			
		}else{
			drawElement.drawComboExpanderArea(rcInner, state, combo.isPopupOpened(), canvas);

			// While the edit combo holds keyboard focus, state 9 is passed in place of the combo's
			// own state.
			if(editCombo.getKeyboardFocus()){
				drawElement.drawComboExpanderArea(rcInner, 
						9, 
						combo.isPopupOpened(), 
						canvas);
			}else{
				drawElement.drawComboExpanderArea(rcInner, 
						state, 
						combo.isPopupOpened(), 
						canvas);
			}
			
			
			Bitmap bitmapExpander = null;
			
			if(combo.getControlEnabled()){
				if(state == 0 ||
						state == 2 ||
						combo.isPopupOpened()){
					bitmapExpander = bitmapInfo.getExpanderArrowColorBitmap();
				}else{
					bitmapExpander = bitmapInfo.getExpanderArrowGrayBitmap();
				}
			}else{
				bitmapExpander = bitmapInfo.getExpanderArrowDisableBitmap();
			}
			
			drawElement.drawExpanderDirectionDown(rcInner, bitmapExpander, canvas);
		}
		
		
		RectObjectPool.releaseRect(rcInner);
		rcInner =null;
		
		return;
	}
	
	@Override
	public int getEditComboExpaderWidth(EditCombo editCombo){
		
		if(editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
		
			return getSize(SizeInfo.Type.EditComboWorkspaceExpanderRangeWidth);
		}else if(editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			
			return getSize(SizeInfo.Type.ToolBoxComboExpanderSize);
		}
		
		return getSize(SizeInfo.Type.EditComboExpanderRangeWidth);
	}
}
