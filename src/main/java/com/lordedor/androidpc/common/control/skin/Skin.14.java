package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Button.ButtonType;
import com.lordedor.androidpc.common.control.widget.Button.ExpanderDirection;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;

/**
 * 컨트롤을 draw하기 위해 <b>API 렌더링 업무</b> 수행<br>
 */
public class Skin implements ISkin {
	/**
	 * The methods dereference these fields without checks, so they must be set before any init,
	 * draw or rect call.
	 */
	SizeInfo sizeInfo = null;
	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;

	private IDrawElement drawElement;	

	@Override
	public void initDrawTableRowColCtrl(TableRowColCtrl ctrl) {
		ctrl.setControlPadding(getSize(SizeInfo.Type.TableRowColCtrlPaddingLeft),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingTop),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingRight),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingBottom));

	}

	@Override
	public void drawTableRowColCtrl(TableRowColCtrl ctrl, Canvas canvas) {
		int maxRowCount = ctrl.getMaxRowCount();
		int maxColCount = ctrl.getMaxColCount();
		int rowCount = ctrl.getRowCount();
		int colCount = ctrl.getColCount();				

		// Colors are resolved once per draw, and dimmed once when disabled, instead of once per
		// cell.
		int backgroundColor = colorInfo.getTableRowColItemBackgroundColor();		
		int selectedBackgroundColor = colorInfo.getTableRowColItemSelectedBackgroundColor();
		int borderColor = colorInfo.getTableRowColItemBorderColor();
		
		if (!ctrl.isEnabled()) {					
			backgroundColor = BitmapUtil.getDisableColor(backgroundColor);
			selectedBackgroundColor = BitmapUtil.getDisableColor(selectedBackgroundColor);
			borderColor = BitmapUtil.getDisableColor(borderColor);
		}

		Rect rect;

		int tableRowColItemBGColor;
		// Every cell up to maxRowCount x maxColCount is drawn. Only the first rowCount rows and
		// colCount columns, counted from the reading side, get the selected color.
		if (isRTL()) {
			for (int row = 0; row < maxRowCount; row++) {
				for (int col = maxColCount - 1; col >= 0; col--) {
					rect = getTableRowColItemRect(ctrl, row, col);
					
					// In RTL the selected block is the last colCount columns rather than the
					// first. For example, with maxColCount 10 and colCount 3, col > 6 picks
					// columns 7, 8 and 9. Rows are still counted from the top.
					if (row < rowCount && col > maxColCount -1 - colCount) {								
						tableRowColItemBGColor = selectedBackgroundColor;
					} else {
						tableRowColItemBGColor = backgroundColor;
					}
					
					// Background 만 그림
					drawElement.drawTableRowColItemForHnc2015(rect, tableRowColItemBGColor, canvas);
				}
			}
		} else {
			for (int row = 0; row < maxRowCount; row++) {
				for (int col = 0; col < maxColCount; col++) {
					rect = getTableRowColItemRect(ctrl, row, col);
					
					if (row < rowCount && col < colCount) {								
						tableRowColItemBGColor = selectedBackgroundColor;
					} else {
						tableRowColItemBGColor = backgroundColor;
					}
									
					// Background 만 그림
					drawElement.drawTableRowColItemForHnc2015(rect, tableRowColItemBGColor, canvas);
				}
			}				
		}		

	}

	@Override
	public Rect getTableRowColItemRect(TableRowColCtrl ctrl, int rowIndex, int colIndex) {
		// Surplus is the gap between neighbouring cells. For example, with left padding 4, size
		// 20, surplus 2 and col 3, startX is 4 + 22 * 3 = 70 and the rect spans x 70..90.
		int itemSurplus = getSize(SizeInfo.Type.TableRowColCtrlItemSurplus);
		int itemSize = getSize(SizeInfo.Type.TableRowColCtrlItemSize);
		
		int startX = ctrl.getControlPaddingLeft() + (itemSize + itemSurplus) * colIndex;
		int startY = ctrl.getControlPaddingTop() + (itemSize + itemSurplus) * rowIndex;		

		return new Rect(startX, startY, startX + itemSize, startY + itemSize);
	}

	
	private boolean isButtonHasExtraBitmap(Button button) {
		// check extra image
		boolean hasExtra = false;
		// 컨테이너 종류는 ordinal 값으로 구분함
		switch(button.getContainerType().ordinal()) {
		case 10:
		case 25:
		case 24:
		case 18:
		case 27:
			// caption 이 없는 경우에만 적용함.
			if(!button.getVisibleCaption() ||
					button.getCaption() == null ||
					button.getCaption().compareTo("") == 0) {
				// has image
				if(button.getBitmapWidth() > 0) {
					int extraWidth = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart)
						extraWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					// This is true only when the bitmap is wider than the space left after the
					// expander. For example, with width 40, expander 12 and bitmap 32, 28 < 32
					// gives true.
					if(button.getWidth() - extraWidth < button.getBitmapWidth())
						hasExtra = true;
				}
			}
		// The matched cases fall into default, which only breaks, so hasExtra keeps whatever the
		// block set.
		default:
			break;
		}
		return hasExtra;
	}
	
	private Rect getButtonImageOnlyPopupRect(Button button) {
		Rect rect = new Rect();
		// image only 일 경우는 무조건 좌측 정렬임.
		int startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + button.getPaddingLeft();
		// Each half is truncated separately. With height 25 and bitmap 16, this gives 12 - 8 = 4.
		int startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
		rect.set(startX, startY,
				startX + button.getBitmapWidth(), startY + button.getBitmapHeight());
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}
	
	private Rect getButtonImageRect(Button button) {
		Rect rect = new Rect();
		
		int startX, startY;		
		
		switch (button.getContainerType()) {
		case ContextMenu:
			if (getContextMenuType() == ContextMenuType.Phone) {				
				startX = button.getControlPaddingLeft();
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
				break;
			}
			if(button.getBitmapWidth() != 0) {				
				// The bitmap is centered inside the icon column at the left of the item.
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2 - button.getBitmapWidth() / 2;
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			} else {				
				// Without a bitmap, the small image-map item size is centered instead, so captions
				// stay aligned with items that have icons.
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2
						- (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
				startY = button.getHeight() / 2 - (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
			}
			break;
		case ToolBarRoot:
			if (button.getButtonType() == ButtonType.TwoPart || button.getButtonType() == ButtonType.Combo) {
				startX = (button.getWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth) - button.getBitmapWidth()) / 2;								
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
				break;
			}
			startX = (button.getWidth() - button.getBitmapWidth()) / 2;
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case ToolBoxRoot:
			if (isSimpleUI()) {
				if (isLandspace()) {
					startX = button.getPaddingLeft();
					startY = AlignUtil.getStartForCenter(button.getHeight(), button.getBitmapHeight());
					break;
				}
				startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
				startY = AlignUtil.getStartForCenter(getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight),
						button.getBitmapHeight());
				break;								
			}
			startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
			// The bitmap bottom sits on the icon range height, and the caption starts below that
			// line.
			startY = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) - button.getBitmapHeight();
			break;
		case StatusBar:
			startX = button.getControlPaddingLeft();
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case MenuBarRootItemPanel:
		case MenuBarRoot:	
			if(button.getVisibleCaption() && button.getCaption() != null &&
					button.getCaption().compareTo("") != 0) {					
				if (button.getVisibleCaption()) {
					int width = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					}
					
					// has Image
					if (button.getBitmapWidth() > 0) {
						// 글씨 서로다른데 세로길이 더 긴 쪽기준으로 맞춤에 따라 
						startX = (button.getWidth() - button.getBitmapWidth() - button.getControlPaddingLeft() - button.getTextBoundsWidth() - width) / 2;
						// The group is centered on whichever is taller, text or bitmap.
						startY = (button.getHeight() - Math.max(button.getTextBoundsHeight(), button.getBitmapHeight())) / 2;
					} else {
						startX = (button.getWidth() - button.getTextBoundsWidth() - width) / 2;
						startY = (button.getHeight() - button.getTextBoundsHeight()) / 2;
					}
				} else {
					// Text 가 없을 경우...
					startX = startY = 0;
				}
			} else {
				if(button.getBitmapWidth() > 0) {
					int width = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					}

					startX = (button.getWidth() - button.getBitmapWidth() - width) / 2;
					startY = (button.getHeight() - button.getBitmapHeight()) / 2;
				}
				else {
					// Image 가 설정되어 있지 않으면 (사각형) 영역이 없다.
					// 마우스 hit 영역이 없어야 하기 때문에 (caption 이 없을 경우임)
					// startX = startY = 0 을 주면 들어온다.
					startX = startY = 0;
				}				
			}
			break;
		case MenuBar:	
		case ToolBox:
		case ToolBar:
		case Popup:
		case ListCombo:			
			if (button.getBitmapWidth() != 0) {				
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2 - button.getBitmapWidth() / 2;
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;				
			} else {				
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2
						- (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
				startY = button.getHeight() / 2 - (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
			}
			
			// Padding is added after centering, which shifts the whole icon column right.
			startX += button.getControlPaddingLeft();
			break;
		case Workspace:
			startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case Dialog:
		case DialogButton:
		case ActionBar:
		case WorkspaceItem:
		case WorkspaceNavigate:
		case ColorPicker:
		case TabItem:
		case Tab:
		case WorkspaceTab:			
			int width = 0;
			if(button.getVisibleCaption() && button.getCaption() != null &&
					button.getCaption().compareTo("") != 0) {
					
				if (button.getVisibleCaption()) {
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}

					// has Image
					if (button.getBitmapWidth() > 0) {
						// 글씨 서로다른데 세로길이 더 긴 쪽기준으로 맞춤에 따라 
						startX = button.getControlPaddingLeft();
						startY = (button.getHeight() - Math.max(button.getTextBoundsHeight(), button.getBitmapHeight())) / 2;
					} else {
						startX = (button.getWidth() - button.getTextBoundsWidth() - width) / 2;
						startY = (button.getHeight() - button.getTextBoundsHeight()) / 2;
					}
				} else {
					// Text 가 없을 경우...
					startX = startY = 0;
				}
			} else {
				if(button.getBitmapWidth() > 0) {
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						if(button.getContainerType() == ContainerType.WorkspaceItem ||
								button.getContainerType() == ContainerType.WorkspaceNavigate ||
								button.getContainerType() == ContainerType.ColorPicker)
							width = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
						else
							width = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
					startX = (button.getWidth() - button.getBitmapWidth() - width) / 2;
					startY = (button.getHeight() - button.getBitmapHeight()) / 2;
					
					// When the button is narrower than bitmap plus expander, the image spans the
					// padded width instead of the bitmap width. This returns early, so the rect
					// from the end of the method is never used.
					if (button.getWidth() - width < button.getBitmapWidth()) {
						rect.set(button.getPaddingStart(), startY,
								button.getWidth() - width - button.getPaddingEnd(), startY + button.getBitmapHeight());
						return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
					}

				}
				else {
					// Image 가 설정되어 있지 않으면 (사각형) 영역이 없다.
					// 마우스 hit 영역이 없어야 하기 때문에 (caption 이 없을 경우임)
					// startX = startY = 0 을 주면 들어온다.
					startX = startY = 0;
				}
			}
			break;
		case Spin:
		default:		
			startX = button.getControlPaddingLeft();
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;					
			break;
		}
			
		rect.set(startX, startY, startX + button.getBitmapWidth(), startY + button.getBitmapHeight());
		// In these containers a button without a bitmap still gets an area the size of a small
		// image-map item. ContextMenu is not in the list, so it keeps a zero-width rect.
		if(button.getBitmapWidth() == 0 &&
				(button.getContainerType() == ContainerType.MenuBar ||
					button.getContainerType() == ContainerType.ToolBox ||
					button.getContainerType() == ContainerType.ToolBar ||
					button.getContainerType() == ContainerType.Popup ||
					button.getContainerType() == ContainerType.ListCombo								
			)
		) {		
			rect.set(startX, startY, (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) +
					 startX, (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) + startY);
		}
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}

	private Rect getButtonCheckRect(Button button) {
		// The content area lies inside the control padding. The check box is aligned within it and
		// then sized to the normal check bitmap.
		Rect rect = new Rect(
				button.getControlPaddingLeft(),
				button.getControlPaddingTop(),
				button.getWidth() - button.getControlPaddingRight(),
				button.getHeight() - button.getControlPaddingBottom());			
		Bitmap checkNormalBitmap = bitmapInfo.getCheckNormalBitmap();
		Point align =
				AlignUtil.align(rect, checkNormalBitmap.getWidth(),
						checkNormalBitmap.getHeight(), 2,
						1);
		rect.left = align.getX();
		rect.top = align.getY();
		rect.right = rect.left + checkNormalBitmap.getWidth();
		rect.bottom = rect.top + checkNormalBitmap.getHeight();

		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}

	private Rect getButtonTextRect(Button button) {
		Rect rect = new Rect();
		int left=0, top=0, right=0, bottom=0;
		
		switch (button.getContainerType()) {
		case MenuBarRoot:
		case MenuBarRootItemPanel:
			if(button.getBitmapWidth() > 0) {
				// The gap between image and text equals the left control padding.
				left = button.getControlPaddingLeft() + button.getBitmapWidth() + button.getControlPaddingLeft();
			} else {
				left = button.getPaddingLeft();
			}
			// Space for the expander is reserved only for a TwoPart button that has an expander
			// direction.
			if (button.getExpanderDirection() != ExpanderDirection.None && button.getButtonType() == ButtonType.TwoPart) {
				right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
			} else {
				right = button.getWidth() - button.getControlPaddingRight();
			}
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;
		case ContextMenu:
			if (getContextMenuType() == ContextMenuType.Phone) {
				left = button.getControlPaddingLeft();
				right = button.getWidth() - button.getControlPaddingRight();				
				top = button.getControlPaddingTop();								
				bottom = button.getHeight() - button.getControlPaddingBottom();
				break;
			}
		// A non-Phone ContextMenu falls through here, because the Phone branch is the only one
		// that breaks.
		case Popup:
		case ListCombo:
		case MenuBar:	
		case ToolBox:			
		case ToolBar:
			// When has ImageMap ; popup, menu ...
			int iconRangeWidth = getSize(SizeInfo.Type.PopupChildIconRangeWidth);
			left = button.getControlPaddingLeft() + iconRangeWidth;
			right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;
		case Workspace:
		case ToolBarRoot:
			// These containers get an empty text rect, so no caption area is laid out.
			left = right = top = bottom = 0;
			break;
		case ToolBoxRoot:
			if (isSimpleUI() && isLandspace()) {				
				left = button.getControlPaddingLeft() + button.getBitmapWidth();
			// The landscape text starts after the image plus a fixed offset. Its right edge is
			// pulled in by an expander width that depends on the button type.
			left += getSize(SizeInfo.Type.ToolBoxChildLandscapeImageTextOffset);
				right = button.getWidth() - button.getControlPaddingRight();
				top = AlignUtil.getStartForCenter(button.getHeight(), button.getTextBoundsHeight());
				bottom = top + button.getTextBoundsHeight();
				
				
				if (button.getButtonType() == ButtonType.Combo) {
					right -= getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
				} else if (button.getButtonType() == ButtonType.TwoPart) {
					right -= getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);										
				}

				break;
			}						
			left = button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();
			// The text sits below the icon range used for the image above.
			top = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + button.getControlPaddingTop();		
			bottom = button.getHeight() - button.getControlPaddingBottom();					
			break;
		case StatusBar:		
			// Without a bitmap, the text starts right at the padding, with no content offset.
			left = button.getBitmapWidth() > 0 ?
					button.getControlPaddingLeft() + button.getBitmapWidth() + getSize(SizeInfo.Type.StatusBarChildContentOffset) : 
					button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();				
			top = button.getControlPaddingTop();								
			bottom = button.getHeight() - button.getControlPaddingBottom();			
			break;
		case Dialog:
		case DialogButton:
		case ActionBar:
		case WorkspaceItem:
		case WorkspaceNavigate:
		case ColorPicker:
		case TabItem:
		case Tab:
		case WorkspaceTab:
		case WorkspaceNavigateBackButton:
			left = button.getBitmapWidth() > 0 && button.getVisibleImage() ? 
					button.getControlPaddingLeft() +
					button.getBitmapWidth() + button.getControlPaddingLeft() : button.getControlPaddingLeft();
			if (button.getButtonType() == ButtonType.Combo || button.getButtonType() == ButtonType.TwoPart) {
				// Combo and TwoPart end at the expander and skip the right padding.
				right = button.getWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
			}
			else
				right = button.getWidth() - button.getControlPaddingRight();
			top = button.getControlPaddingTop();				
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;		
		case Spin:
			left = button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();				
			top = button.getControlPaddingTop();								
			bottom = button.getHeight() - button.getControlPaddingBottom();		
			break;
		default:
			// iconRangeWidth is declared in an earlier case and is not assigned on this path, so
			// it must be set again here.
			iconRangeWidth = getSize(SizeInfo.Type.PopupChildIconRangeWidth);
			left = button.getControlPaddingLeft() + iconRangeWidth;
			right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;			
		}

		rect.set(left, top, right, bottom);
		// All cases build left-based coordinates and hand them to applyLayoutDirection with the
		// button size.
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());

	}
}
