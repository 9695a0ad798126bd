package com.lordedor.androidpc.common.control.skin;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;

/**
 * Default ISkin implementation. Colors come from colorInfo, bitmaps from bitmapInfo, and all
 * primitive painting goes through drawElement, so all three must be set before any draw call.
 */
public class Skin implements ISkin {

	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;

	private IDrawElement drawElement;

	/**
	 * Draws one button in its own coordinates (0,0 to width,height) in a fixed order: background,
	 * image, then either the toggle check, caption and separators or the dialog-style border,
	 * check and caption, then the fill separator, the expander and the focus rect. Later steps
	 * paint over earlier ones.
	 */
	@Override
	public void drawButton(Button button, Canvas canvas) {

	Button.ExpanderDirection direction = button.getExpanderDirection();

	boolean useExpanderBitmap = false;
	// Only Combo and TwoPart buttons with a Down expander start with the bitmap expander. The 2015
	// branches of the color switch can turn it on again for any type and direction.
	if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart) useExpanderBitmap = true;
	if (direction != Button.ExpanderDirection.Down) useExpanderBitmap = false;

	Bitmap anchor = null;

	// Stroke size for expanders drawn as vectors. It is not used when a bitmap anchor is drawn.
	int width = getSize(SizeInfo.Type.ButtonExpanderSize);
	int foreground;
	int rightDownForeground;

	Rect toolBoxExpanderRect = null;

	boolean isMenuBarRoot = false;
	
	// Every branch, including default, must assign both foreground and rightDownForeground. A new
	// case that skips either will not compile, because both are read later without an initial
	// value.
	switch (button.getContainerType()) {
	    case MenuBar:
	    case ToolBox:
	    case ToolBar:
	    case Popup:
	    case ListCombo:
			// 2015버전일 경우 메뉴바, 툴박스, 툴바, 팝업, 콤보박스 모두 적용 
			if (isHnc2015() == true) useExpanderBitmap = true;
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getPopupButtonDisableExpanderForegroundColor();
				rightDownForeground =  colorInfo.getButtonDisableForegroundColor();
    		} else {
    			if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0) {
    				if (isHnc2015() == true) {
    	    			foreground = colorInfo.getPopupButtonExpanderForegroundColor();
    		    		rightDownForeground = colorInfo.getPopupButtonForegroundColor();
    				} else {
						foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
						rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
					}
    			} else if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
    				foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
    				if (isHnc2015() == true) rightDownForeground = colorInfo.getPopupButtonForegroundColor();
					else rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
				} else {
					foreground = colorInfo.getPopupButtonExpanderForegroundColor();
					rightDownForeground = colorInfo.getPopupButtonForegroundColor();
				}
    		}
			break;

	    case ToolBoxRoot:
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getExpanderForegroundDisabledColor();
				rightDownForeground = colorInfo.getButtonDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
    		} else {
				// Pressed and PopupOpened share the selected look here, unlike the popup case
				// above, which gives Pressed its own 2015 colors.
				if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
					if(isHnc2015()) {
						rightDownForeground = colorInfo.getToolboxButtonForegroundColor();
					}else {
						rightDownForeground = colorInfo.getToolboxButtonForegroundSelectedColor();	
					}
					
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getToolboxExpanderForegroundColor();
					rightDownForeground = colorInfo.getToolboxButtonForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}
	    	
	    	// In simple UI the plain arrow replaces whatever state-specific anchor was picked
	    	// above. The disabled look is derived from that arrow instead of taken from a separate
	    	// bitmap.
	    	if (isSimpleUI() && useExpanderBitmap) {
				if (button.isEnabled()) {
					anchor = bitmapInfo.getExpanderArrowBitmap();
				} else {
					anchor = BitmapUtil.getDisableBitmap(bitmapInfo.getExpanderArrowBitmap());
				}
			}
	    	
		    break;

	    case Dialog:
	    case DialogButton:
			if (!button.isEnabled()) {
				foreground = colorInfo.getButtonDialogDisableForegroundColor();
				rightDownForeground = colorInfo.getButtonDialogDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
			} else {
				// Selected takes priority over Pressed. A selected button shows the colored arrow
				// only while its popup is open.
				if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
					if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
						foreground = colorInfo.getButtonDialogExpanderSelectedColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowColorBitmap();
						}
					} else {
						foreground = colorInfo.getButtonDialogForegroundColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowGrayBitmap();
						}
					}
				} else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getButtonDialogExpanderSelectedColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getButtonDialogForegroundColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}

	    	break;

	    case MenuBarRoot:
		case MenuBarRootItemPanel:
			// Selected or popup-open menu bar roots use the selected expander color, whatever
			// their enabled state. The disabled color is derived from it further down.
			if (button.isSelected() || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
				foreground = colorInfo.getMenubarExpanderSelectedForegroundColor();
				if (useExpanderBitmap) {
					if(isSimpleUI()){
						anchor = bitmapInfo.getExpanderArrowBitmap();
					} else {
						anchor =  bitmapInfo.getExpanderArrowWhiteBitmap();
					}
				}
			} else {
				foreground = colorInfo.getMenubarExpanderForegroundColor();
				if (useExpanderBitmap) {
					if(isSimpleUI()){
						if( (button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0) {
							anchor = bitmapInfo.getExpanderArrowDownSelectedBitmap();
						}else {
							anchor = bitmapInfo.getExpanderArrowBitmap();
						}
					}else {
						anchor =  bitmapInfo.getExpanderArrowColorBitmap();
					}
				}
			}

			if(isSimpleUI()){
				// && binds tighter than ||, so a selected button always gets the selected color.
				// Pressed or hover count only while no popup is open.
				if (button.isSelected() || ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0)
						 && (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0) {
					rightDownForeground = colorInfo.getMenubarButtonSelectedForegroundColor();
			    } else {
			    	rightDownForeground = colorInfo.getMenubarButtonForegroundColor();
			    }
			}else{
				if (button.isSelected()) {
					rightDownForeground = colorInfo.getMenubarButtonSelectedForegroundColor();
				} else {
					rightDownForeground = colorInfo.getMenubarButtonForegroundColor();
				}
			}


			// The disabled colors are derived from the state colors chosen above, so this must
			// stay after them.
			if (!button.isEnabled()) {
				foreground = BitmapUtil.getDisableColor(foreground);
				rightDownForeground = BitmapUtil.getDisableColor(rightDownForeground);
			}
			// Passed to every caption draw below so menu bar root text is styled differently.
			isMenuBarRoot = true;
			break;
	    
	    case ContextMenu:
	    	// The phone context menu mirrors the Dialog colors. Other context menus reuse the
	    	// popup rules, including the 2015 bitmap override.
	    	if ( getContextMenuType() == Attribute.ContextMenuType.Phone ) {
				if (!button.isEnabled()) {
					foreground = colorInfo.getButtonDialogDisableForegroundColor();
					rightDownForeground = colorInfo.getButtonDialogDisableForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowDisableBitmap();
					}
				} else {
				if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
					if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
						foreground = colorInfo.getButtonDialogExpanderSelectedColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowColorBitmap();
						}
					}
					else{
							foreground = colorInfo.getButtonDialogForegroundColor();
							rightDownForeground = colorInfo.getButtonDialogForegroundColor();
							if (useExpanderBitmap) {
								anchor = bitmapInfo.getExpanderArrowGrayBitmap();
							}
						}
				} else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getButtonDialogExpanderSelectedColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				}  else {
						foreground = colorInfo.getButtonDialogForegroundColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowGrayBitmap();
						}
					}
				}
	    	} else {
	    		// 2015버전일 경우 메뉴바, 툴박스, 툴바, 팝업, 콤보박스 모두 적용 
	    		if (isHnc2015() == true) useExpanderBitmap = true;
		    	if (!button.isEnabled()) {
					foreground = colorInfo.getPopupButtonDisableExpanderForegroundColor();
		    		rightDownForeground =  colorInfo.getButtonDisableForegroundColor();
	    		} else {
	    			if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
	    				|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
	    				foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
	    				if (isHnc2015() == true) rightDownForeground = colorInfo.getPopupButtonForegroundColor();
	    				else rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
	    			} else {
						foreground = colorInfo.getPopupButtonExpanderForegroundColor();
						rightDownForeground = colorInfo.getPopupButtonForegroundColor();
					}
	    		}
	    	}
		    break;
	    case Tab:
	    case TabItem:
	    case WorkspaceItem:
	    case WorkspaceNavigate:
		case WorkspaceTab:
		case ColorPicker:
	    default:
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getButtonDisableForegroundColor();
				rightDownForeground = colorInfo.getButtonDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
    		} else {
				if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
					rightDownForeground = colorInfo.getButtonForegroundColor();
					
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getButtonForegroundExpanderColor();
					rightDownForeground = colorInfo.getButtonForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}
		    break;
		}

	// Pooled rect in local coordinates. It is reused as scratch for several later rects and
	// released at the very end.
	Rect buttonRect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());

	if (button.getContainerType() == Attribute.ContainerType.MenuBarRoot ||
			button.getContainerType() == Attribute.ContainerType.ActionBar) {


		if (button.getButtonType() == Button.ButtonType.Combo) {
			buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
			drawElement.drawMenubarButtonRoot(buttonRect, button.getDrawStatus(), canvas, button.isEnabled());
		} 
		else {
			if (button.isSelected()) {
				// The expander range is measured from the right edge before mirroring, and both
				// rects are then mirrored together so they stay aligned in RTL.
				Rect expanderRect2 = RectObjectPool.getRect(
						buttonRect.right - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth),
						buttonRect.top,
						buttonRect.right,
						buttonRect.bottom);
				
				buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
				expanderRect2 = applyLayoutDirection(expanderRect2, button.getWidth(), button.getHeight());

				if (isSimpleUI()) {
					drawElement.drawMenubarSelectedButtonForHnc2015(buttonRect, button.getDrawStatus(), canvas, button.isEnabled());
				} else {
					drawElement.drawMenubarSelectedButton(
							isPhoneTabletUI(),
							buttonRect,
							expanderRect2, button.getDrawStatus(), canvas, button.isEnabled());
				}

				RectObjectPool.releaseRect(expanderRect2);
			} else {
				Rect expanderRect2 = RectObjectPool.getRect(
						buttonRect.right - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth),
						buttonRect.top,
						buttonRect.right,
						buttonRect.bottom);

				buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
				expanderRect2 = applyLayoutDirection(expanderRect2, button.getWidth(), button.getHeight());
				// Enabled phone or tablet buttons use the item panel look. Disabled ones fall back
				// to the plain menu bar button.
				if (isPhoneTabletUI() && button.isEnabled()) {
					drawElement.drawMenuBarItemPanelButton(isPhoneTabletUI(), buttonRect, button.getDrawStatus(), canvas);
				} else {
					drawElement.drawMenubarButton(buttonRect, expanderRect2, button.getDrawStatus(), canvas,
							button.isEnabled());
				}

				RectObjectPool.releaseRect(expanderRect2);
			}
		}
	}
	else if(button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
		// Disabled item panel buttons get no background at all.
		if( button.isEnabled()){
			drawElement.drawMenuBarItemPanelButton(isPhoneTabletUI(), buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
		if (isSimpleUI()) {
			if (isLandspace()) {
				int expanderSize = 0;
				// Only Combo and TwoPart reserve an expander width. Any other type passes 0.
				if(button.getButtonType() == Button.ButtonType.Combo) expanderSize = getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
			 	if(button.getButtonType() == Button.ButtonType.TwoPart) expanderSize = getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);
				drawElement.drawToolBoxButtonLandscape(buttonRect, expanderSize, button.getDrawStatus(), canvas);

			} else {
				drawElement.drawToolBoxButtonPortrait(buttonRect, button.getDrawStatus(), canvas);
			}
		} else {
			drawElement.drawToolBoxButton(buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.ToolBarRoot || button.getContainerType() == Attribute.ContainerType.PopupColorPicker) { 
		drawElement.drawToolBarButton(buttonRect, button.getDrawStatus(), canvas);
	} 
	else if (button.getContainerType() == Attribute.ContainerType.Dialog || button.getContainerType() == Attribute.ContainerType.TabItem){
		drawElement.drawSmallControlButton(buttonRect, button.getDrawStatus(), canvas);
	}
	else if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
	|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
	|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigateBackButton ){

		boolean drawWorkspaceButton = false;
		// Every skin except ButtonFill takes the 2015 background. The fill skin sizes its fill
		// using the link rect width.
		if(button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill) {
			drawWorkspaceButton = true;
		}

		if(drawWorkspaceButton){
			drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
		}else {
			if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
				drawElement.drawWorkSpaceItemFillButton(buttonRect, button.getLinkRect().width(), button.getDrawStatus(), canvas);
			} else {
				drawElement.drawSmallControlButton(buttonRect, button.getDrawStatus(), canvas);
			}
		}
	}
	else if(button.getContainerType() == Attribute.ContainerType.MenuBar
			|| button.getContainerType() == Attribute.ContainerType.Popup
			|| button.getContainerType() == Attribute.ContainerType.ToolBox
			|| button.getContainerType() == Attribute.ContainerType.ToolBar
			|| button.getContainerType() == Attribute.ContainerType.ListCombo){
		if(isHnc2015() == true)	drawElement.drawPopupButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
		else drawElement.drawPopupButtonBackground(buttonRect, button.getDrawStatus(), canvas);
	}
	else if (button.getContainerType() == Attribute.ContainerType.ContextMenu) {
		if (getContextMenuType() == Attribute.ContextMenuType.Phone ) {
			drawElement.drawPhoneContextButton(buttonRect, button.getDrawStatus(), canvas);
		} else {
			if(isHnc2015() == true)	drawElement.drawPopupButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
			else drawElement.drawPopupButtonBackground(buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.Tab || button.getContainerType() == Attribute.ContainerType.WorkspaceTab) {
		// tab buttons draw no background
	}
	else if (button.getContainerType() == Attribute.ContainerType.ColorPicker) {
		drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);	
	}
	else if(button.getContainerType() == Attribute.ContainerType.StatusBar){
		if (isSimpleUI()) {
			drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);	
		} else {
			drawElement.drawButtonBackground(buttonRect, button.getDrawStatus(), canvas);	
		}		
	}
	else{
		drawElement.drawButtonBackground(buttonRect, button.getDrawStatus(), canvas);	
	}

 	// Set only for image-only popup buttons, which have a bitmap and no caption. It keeps those
 	// images at full opacity when checked.
 	boolean isDrawImage = false;
	if ((button.hasBitmap()) && (button.getVisibleImage() == true)) {

		Rect imageRect = null;
		if ((button.getContainerType() == Attribute.ContainerType.Popup)
			&&(button.getCaption() == null)&&(button.getBitmap() != null)) {
			imageRect = getButtonImageOnlyPopupRect(button);
			isDrawImage = true;
		} else {
			imageRect = getButtonImageRect(button);
		}

		// Phone context menu buttons show no image, although imageRect is still released below.
		if( (button.getContainerType() == Attribute.ContainerType.ContextMenu) && (getContextMenuType() == Attribute.ContextMenuType.Phone ) ) {
			// phone context menu buttons show no image
		} else {

			if(isButtonHasExtraBitmap(button) == true) {
				// Copy of imageRect moved to the origin, keeping its size. It is drawn together
				// with imageRect and released right after.
				Rect rt = RectObjectPool.getRect(imageRect);
				
				rt.offset(-rt.left, -rt.top);

				if (button.isEnabled()) {
					if ((button.isSelected()) && (button.getSelectedBitmap() != null)) {
						drawElement.drawButtonImage(button.getSelectedBitmap(), rt, imageRect, canvas);
					} else {
						drawElement.drawButtonImage(button.getBitmap(), rt, imageRect, canvas);
					}
				} else {
					drawElement.drawButtonImage(button.getDisableBitmap(), rt, imageRect, canvas);
				}

				RectObjectPool.releaseRect(rt);
			}
			else {
				Bitmap hotv = null;
				if (button.isEnabled()) {
					if ((button.isSelected()) && (button.getSelectedBitmap() != null)) {
						hotv = button.getSelectedBitmap();
					} else if ( ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0) || ((button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0) ) {
						if (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
							|| (button.getPressedBitmap() == null)) {
							hotv = button.getBitmap();
							if (button.getChecked() && !isDrawImage
								&& ((button.getContainerType() == Attribute.ContainerType.MenuBar) || (button.getContainerType() == Attribute.ContainerType.ToolBox)
									|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.Popup)
									|| (button.getContainerType() == Attribute.ContainerType.ListCombo))) {
								// Checked buttons in menu-like containers show their image at 60%
								// opacity, presumably so the check mark can stand out.
								hotv = BitmapUtil.getOpacityBitmap(hotv, 0.6F);
							}
						} else {
							hotv = button.getPressedBitmap();
						}
					} else {
						hotv = button.getBitmap();
						if (button.getChecked() && !isDrawImage
							&& ((button.getContainerType() == Attribute.ContainerType.MenuBar) || (button.getContainerType() == Attribute.ContainerType.ToolBox)
								|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.Popup)
								|| (button.getContainerType() == Attribute.ContainerType.ListCombo))) {
							hotv = BitmapUtil.getOpacityBitmap(hotv, 0.6F);
						}
					}
				} else {
					hotv = button.getDisableBitmap();
				}

				// A null bitmap for the current state draws no image instead of failing.
				if (hotv != null) drawElement.drawButtonImage(hotv, imageRect, canvas);
			}
		}
		RectObjectPool.releaseRect(imageRect);
	}

	// These container types skip the toggle check and separators and go to the dialog-style branch
	// below, which draws a border, a fill check and ellipsis-aware text.
	if (button.getContainerType() != Attribute.ContainerType.Dialog
		&& button.getContainerType() != Attribute.ContainerType.DialogButton
		&& button.getContainerType() != Attribute.ContainerType.TabItem
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceItem
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceNavigateBackButton
		&& button.getContainerType() != Attribute.ContainerType.Spin
		&& button.getContainerType() != Attribute.ContainerType.StatusBar){
		if ((button.getToggle())
			&& ((button.getContainerType() == Attribute.ContainerType.MenuBar)
				|| (button.getContainerType() == Attribute.ContainerType.Popup)
				|| (button.getContainerType() == Attribute.ContainerType.ToolBox)
				|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.ListCombo) )) {
			if (button.getChecked()) {
				// The check mark takes the image's place. buttonRect is overwritten here, so later
				// steps cannot rely on it holding the full button.
				buttonRect.set(getButtonImageRect(button));

				Bitmap buttonCheckBitmap = null;
				if(button.getControlEnabled()){
					buttonCheckBitmap = bitmapInfo.getButtonCheckBitmap();
				}else{
					buttonCheckBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getButtonCheckBitmap());
				}

				drawElement.drawButtonToogleCheckedBitmap(buttonCheckBitmap, buttonRect, canvas);
			}
		}

		boolean drawText = false;
		if (button.hasText()) {
			// ToolBarRoot and Workspace buttons never draw a caption, even when it is visible.
			if (button.getContainerType() == Attribute.ContainerType.ToolBarRoot || button.getContainerType() == Attribute.ContainerType.Workspace) {
			} else {
				// Portrait tool box roots always show their caption, even when the caption is set
				// hidden.
				if ((button.getVisibleCaption() == true) || (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot && !isLandspace() )) {
					drawText = true;

				}
			}
		}

		if (drawText) {
			switch (button.getContainerType()) {
				case MenuBar :
				case Popup :
				case ToolBox :
				case ToolBar :
				case ListCombo: 
				case ContextMenu :

					buttonRect = applyLayoutDirection(getButtonTextRect(button), button.getWidth(), button.getHeight());
					drawElement.drawButtonText(button.getCaption(), buttonRect, getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, false, true, getTypeface(), canvas);

					if (button.isShowShortCut()) {
						drawElement.drawButtonText(button.getShortCut(), getButtonShortCutRect(button), getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, false , true, getTypeface(), canvas);

					}
					break;

				case MenuBarRoot:
				case MenuBarRootItemPanel:
				case ActionBar:
					drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, true, getTypeface(), canvas);
					break;

				case ToolBoxRoot: 
					buttonRect = getButtonTextRect(button);

					if (isSimpleUI() && isLandspace() && button.getVisibleCaption()) {
						drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
					} else {
						int fontSize = getButtonFontSize(button);
						// Line pitch as a percentage of font size. For example, 120% at font 20
						// gives spacing 24 and gap 4. With a minimum of 6, the shift is 2: the
						// first line moves up 2 and the spacing becomes 26, so the gap between
						// lines is 6.
						int spacing = (getSize(SizeInfo.Type.ToolBoxChildLineSpacingPercent) * fontSize / 100);
						int minSpacing = getSize(SizeInfo.Type.ToolBoxChildLineSpacingMin);
						int gap = spacing - fontSize;
						if (gap < minSpacing) {
							// move the first line up so the gap between the lines reaches the minimum
							int shift = minSpacing - gap;
							buttonRect.top = buttonRect.top - shift;
							buttonRect.bottom = buttonRect.bottom - shift;
							spacing = spacing + shift;
						}
						drawElement.drawButtonText(button.getTextSplitInfo().getStr1(), buttonRect, getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
						// The second line is the first line moved down by the (possibly widened)
						// spacing.
						buttonRect.set(buttonRect.left, buttonRect.top + spacing, buttonRect.right, buttonRect.bottom + spacing);
						// Expander Rect 수정
						if ((button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart)) {
							// The expander sits just after the centered second-line text plus an
							// offset. If the second line has no width, it is centered in the
							// button. Both cases take their width from anchor, which this branch
							// sets only when useExpanderBitmap was true in the color switch.
							toolBoxExpanderRect = new Rect();
							int left = 0;
							if (button.getTextSplitInfo().getTextBoundsWidthStr2() > 0) {
								left = AlignUtil.getStartForCenter(button.getWidth(), button.getTextSplitInfo().getTextBoundsWidthStr2())
										+ button.getTextSplitInfo().getTextBoundsWidthStr2() + getSize(SizeInfo.Type.ToolBoxChildPortraitExpanderOffset);
							} else {
								left = AlignUtil.getStartForCenter(button.getWidth(), anchor.getWidth());
							}
							toolBoxExpanderRect.set(left, buttonRect.top, left + anchor.getWidth(),
									buttonRect.top + getButtonFontSize(button));
						}
						// Mirroring happens after the expander rect was measured from buttonRect.
						// toolBoxExpanderRect is mirrored later with the other expander rects.
						buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
						drawElement.drawButtonText(button.getTextSplitInfo().getStr2(), buttonRect, getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
					}

					break;
				default :
					drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, true, getTypeface(), canvas);
			}
		}

		if(button.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			// The separator is hidden only while the popup is open and the button is neither
			// hovered nor pressed.
			if(button.getButtonType() == Button.ButtonType.TwoPart
				&& ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0
						|| ((((button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0)
								|| ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0))) ) ){
				if(isSimpleUI() && isLandspace()){

				} else {
					// A separator centered horizontally just below the icon area. For example,
					// width 80 and separator width 20 give left 30 and right 50.
					buttonRect.set(button.getWidth() / 2 - getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) / 2, getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight),
							getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) + (button.getWidth() / 2 - getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) / 2),
							getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + getSize(SizeInfo.Type.ToolBoxChildSeparatorThickness));

					drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
				}
			}
		} else if ( (button.getContainerType() == Attribute.ContainerType.MenuBar
				|| button.getContainerType() == Attribute.ContainerType.ToolBox
				|| button.getContainerType() == Attribute.ContainerType.ToolBar
				|| button.getContainerType() == Attribute.ContainerType.Popup
				|| button.getContainerType() == Attribute.ContainerType.ListCombo)
				&& (button.getButtonType() == Button.ButtonType.TwoPart) 
				&& ( ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
						|| ((button.getDrawStatus() & (Attribute.DrawStatus.Hover.getValue() | Attribute.DrawStatus.Pressed.getValue())) != 0) ) ) {

					// A vertical separator at the left edge of the expander range, centered
					// vertically. For example, width 200, height 40, range 40, thickness 1 and
					// separator height 20 give (160,10)-(161,30).
					buttonRect.set(button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
							getSize(SizeInfo.Type.PopupChildSeparatorThickness) + (button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth)),
							button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));

					if(isRTL() == true){
						// RTL is mirrored by hand here rather than through applyLayoutDirection.
						// Range 40 and thickness 1 give left 39 and right 40.
						buttonRect.set(getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
								getSize(SizeInfo.Type.PopupChildSeparatorThickness)+ (getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness))
								,button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));
					}

					drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
		} else 	if (button.getContainerType() == Attribute.ContainerType.ContextMenu
				&& (button.getButtonType() == Button.ButtonType.TwoPart)
				&& (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
						|| ((button.getDrawStatus() & (Attribute.DrawStatus.Hover.getValue() | Attribute.DrawStatus.Pressed.getValue())) != 0 ))
				 && ((getContextMenuType() == Attribute.ContextMenuType.APC ))
				) {

			buttonRect.set(button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
					getSize(SizeInfo.Type.PopupChildSeparatorThickness) + (button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth)),
					button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));

			if(isRTL() == true){
				buttonRect.set(getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
						getSize(SizeInfo.Type.PopupChildSeparatorThickness)+ (getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness))
						,button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));
			}

			drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
		}
	}else{

		// Fill buttons and buttons with a hidden border get no border. Popup-open or selected
		// buttons use the toggle-checked border color.
		if (button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill && button.getVisibleBorder()) {
			buttonRect.set(0, 0, button.getWidth(), button.getHeight());

			if (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
					|| ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0)) {
				drawElement.drawButtonBorder(buttonRect, colorInfo.getButtonToggleCheckedBorderColor(), canvas);
			} else {
				drawElement.drawButtonBorder(buttonRect, colorInfo.getButtonDialogBorderColor(), canvas);
			}
		}

		if (button.getContainerType() == Attribute.ContainerType.WorkspaceItem
			|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
			|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigateBackButton){
			// Only toggle fill buttons show a check bitmap, which is checked or normal according
			// to state and is greyed when the control is disabled.
			if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill && button.getToggle()){
				Bitmap checkBitmap = null;
				if(button.getChecked()){
					if(button.getControlEnabled()){
						checkBitmap = bitmapInfo.getCheckSelectedBitmap();
					}else{
						checkBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getCheckSelectedBitmap());
					}
				}else{
					if(button.getControlEnabled()){
						checkBitmap = bitmapInfo.getCheckNormalBitmap();
					}else{
						checkBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getCheckNormalBitmap());
					}
				}
				drawElement.drawButtonToogleCheckedBitmapPhoneUI(getButtonCheckRect(button), checkBitmap, canvas);
			}
		}

		boolean drawText = false;
		if(button.hasText()){
			if(button.getVisibleCaption() == true){
				drawText = true;
			}
		}

		if (drawText) {
			boolean hasEllipsis = false;
			boolean isAutoSplitLine = false;
			Rect textRect = RectObjectPool.getRect(getButtonTextRect(button));
			if(button.hasBitmap()){
				isAutoSplitLine = false;
				if ( isRTL() ) {
					// In RTL only the left edge is moved, to the mirror of the right edge. The
					// right edge is unchanged.
					textRect.left = (button.getWidth() - textRect.right);
				}
			}else{
				if(button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill){
					// Text-only non-fill buttons may wrap the caption. Fill buttons stay on one
					// line and are tested for truncation instead.
					isAutoSplitLine = true;
				}else{
					if(button.getToggle()){
						// Toggle fill buttons keep room on the right for the check bitmap and the
						// right padding before the truncation test.
						textRect.right = textRect.right - bitmapInfo.getCheckSelectedBitmap().getWidth() - button.getControlPaddingRight();
					}

					hasEllipsis = drawElement.isEllipsisLength(button.getCaption(), null, isMenuBarRoot, getButtonFontSize(button), textRect.width());
				}
			}

			if(button instanceof DialogButton){
				DialogButton dlgButton = (DialogButton)button;
				if(dlgButton.isBottomLocated()){
					// Bottom-placed dialog buttons are also tested against the full button width.
					// The tooltip is enabled exactly when the caption is truncated.
					if (drawElement.isEllipsisLength(button.getCaption(), null, isMenuBarRoot, getButtonFontSize(button), buttonRect.width())){
						hasEllipsis = true;
					}		
				}
				dlgButton.setToolTip(hasEllipsis);
			}

			drawElement.drawButtonText(button.getCaption(), textRect, getButtonFontSize(button),
				isMenuBarRoot, rightDownForeground, isAutoSplitLine, true, hasEllipsis, getTypeface(), canvas);
			RectObjectPool.releaseRect(textRect);
		}
	}

	if(button.isOpenDialog()
		&& (button.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
			(button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) )
		&& button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill){
		drawElement.drawDialogPopupIcon(getButtonDialogIconRect(button), button.isEnabled(), canvas);
	}

	// separator in front of the expander area of a two-part fill button
	if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill && button.getButtonType() == Button.ButtonType.TwoPart){
		buttonRect.set(0, 0, button.getWidth(), button.getHeight());
		Point pt =  AlignUtil.align(buttonRect, getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderThickness), getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderHeight), 2, 1);			
	
		// Moved left by the link rect width so the separator sits in front of the expander area.
		pt.setX(pt.getX() - button.getLinkRect().width());

		buttonRect.set(pt.getX(), pt.getY(), pt.getX() + getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderThickness), pt.getY() + getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderHeight));

		drawElement.drawToolBoxExpanderSeparator(applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight()), canvas, false);
	}

	if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart) {
		Rect expanderRect = RectObjectPool.getRect();
		if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			if (isSimpleUI() && isLandspace()) {
				if(button.getButtonType() == Button.ButtonType.Combo){
					expanderRect.set(button.getWidth() - getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize),
							0,
							button.getWidth(),
							button.getHeight());

					Point point = AlignUtil.align(expanderRect, anchor.getWidth(), anchor.getHeight(), 0, 1);

					expanderRect.set(point.getX(),
							point.getY(),
							point.getX() + anchor.getWidth(),
							point.getY() + anchor.getHeight());

				} else if (button.getButtonType() == Button.ButtonType.TwoPart) {
					expanderRect.set(button.getWidth() - getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize),
							0,
							button.getWidth(),
							button.getHeight());

					// Centers the anchor inside the TwoPart expander range in both directions.
					int left = expanderRect.left + AlignUtil.getStartForCenter(expanderRect.width(), anchor.getWidth());
					int top = expanderRect.top + AlignUtil.getStartForCenter(expanderRect.height(), anchor.getHeight());
					expanderRect.set(left,
							top,
							left + anchor.getWidth(),
							top + anchor.getHeight());

				}
			} else if (toolBoxExpanderRect != null) {
				// Uses the rect computed during the portrait caption pass so the arrow follows the
				// second text line.
				expanderRect = toolBoxExpanderRect;
			}
		} else {
			int expanderRangeWidth = 0;
			switch (button.getContainerType()) {
				case MenuBarRoot:
				case MenuBarRootItemPanel:
					expanderRangeWidth = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					break;

				case MenuBar:
				case Popup:
				case ToolBar:
				case ToolBox:
				case ListCombo:
					expanderRangeWidth = getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					break;

				case ContextMenu:
					if (getContextMenuType() == Attribute.ContextMenuType.APC) {
						expanderRangeWidth = getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					}
				case WorkspaceItem:
				case WorkspaceNavigate:
				case ColorPicker:
					if (button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
						expanderRangeWidth = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
					}

				default :
					expanderRangeWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
			}
			expanderRect.set(button.getWidth() - expanderRangeWidth, 0, button.getWidth(), button.getHeight());
		}

		expanderRect = applyLayoutDirection(expanderRect, button.getWidth(), button.getHeight());
		
		// The rect is already mirrored, so for RTL the arrow direction is swapped as well. Up and
		// Down are unaffected.
		if(isRTL()== true && direction == Button.ExpanderDirection.Right){
			direction = Button.ExpanderDirection.Left;
		}else if(isRTL()== true && direction == Button.ExpanderDirection.Left){
			direction = Button.ExpanderDirection.Right;
		}

		if (direction == Button.ExpanderDirection.Right) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}
			else if(button.getContainerType() == Attribute.ContainerType.ListCombo ){
				drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
			}
			else if (useExpanderBitmap) {
				drawElement.drawWorkspaceExpanderDirectionRight(getWorkspaceItemNavigationExpanderRect(button), button.isEnabled(), canvas);
			} else {
				drawElement.drawExpanderDirectionRight(expanderRect, width, foreground, canvas);
			}
		} else if (direction == Button.ExpanderDirection.Left) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}else if (useExpanderBitmap) {
				drawElement.drawWorkspaceExpanderDirectionLeft(getWorkspaceItemNavigationExpanderRect(button), button.isEnabled(), canvas);
			} else {
				drawElement.drawExpanderDirectionLeft(expanderRect, width, foreground, canvas);
			}
		} else if (direction == Button.ExpanderDirection.Up) {
			drawElement.drawExpanderDirectionUp(expanderRect, width, foreground, canvas);
		} else if (direction == Button.ExpanderDirection.Down) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}
			else if (anchor == null) {
				// No anchor was chosen for this state and container, so a vector arrow is drawn in
				// the foreground color.
				drawElement.drawExpanderDirectionDown(expanderRect, width, foreground, canvas);
			} else {
				// 2015버전일 경우 메뉴바, 툴바, 팝업, 콤보박스 모두 적용
				if(isHnc2015() == true){
					if (button.getContainerType() == Attribute.ContainerType.MenuBarRoot
							|| button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel ) {
						// Menu bar roots shift the arrow right by a padding before aligning it
						// inside the remaining range.
						expanderRect.left = expanderRect.left + getSize(SizeInfo.Type.MenuBarChildExpanderLeftPadding);
						Point point = AlignUtil.align(expanderRect, anchor.getWidth(), anchor.getHeight(), 0, 1);

						expanderRect.set(point.getX(), point.getY(), point.getX() + anchor.getWidth(), point.getY() + anchor.getHeight());

						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					} else if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					}
					else {
						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					}
				}else{
					drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
				}	
			}
		} else if (direction == Button.ExpanderDirection.RightDown) {
			// RightDown draws from the button itself and ignores expanderRect.
			drawButtonExpanderRightDown(button, foreground, canvas);
		}
		RectObjectPool.releaseRect(expanderRect);
	}

	// Focus is drawn last so it stays above the background, text and expander.
	if ((button.hasFocus())
	&&(( (button.getContainerType() == Attribute.ContainerType.Dialog)) 
		|| (button.getContainerType() == Attribute.ContainerType.DialogButton) )) {
		drawElement.drawInnerFocusRect(buttonRect, canvas);
	}

	// Releases the pooled rect obtained at the start. Pooled rects must not be used after this.
	RectObjectPool.releaseRect(buttonRect);
	
	}

}
