package com.lordedor.androidpc.common.control.skin;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlSkinType;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Button.ButtonType;
import com.lordedor.androidpc.common.control.widget.Button.ExpanderDirection;

/**
 * Button skin that derives expander rectangles, minimum sizes, background colors and font sizes
 * from SizeInfo sizes and colorInfo, chosen by container type, skin type and draw status.
 */
public class Skin implements ISkin {
	/**
	 * Dereferenced without null checks by the color and size methods, so it must be set before any
	 * of them run; bitmapInfo and drawElement likewise.
	 */
	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	private IDrawElement drawElement;
	@Override
	public void drawButtonExpanderRightDown(Button btn, int remainSizeWidth, Canvas g) {
		// The expander is filled with the same state-dependent color as the toolbar combo rect, so
		// it follows pressed, hover and selected states.
		int backgroundColor = getButtonToolBarComboRectBackgroundColor(btn);
		drawElement.drawExpanderDirectionRightDown(getButtonExpanderRightDownRect(btn), backgroundColor, remainSizeWidth, g);
	}
	@Override
	public Rect getButtonExpanderRightDownRect(Button btn) {
		// The pooled rect only holds the button bounds for alignment; the result is always a newly
		// allocated Rect.
		Rect r = RectObjectPool.getRect();
		r.set(0, 0, btn.getWidth(), btn.getHeight());
		int width = 0;
		int height = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		// The expander is a square whose side is ButtonRightDownExpanderSize.
		width = height = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
			// ButtonFill buttons leave out the bottom border thickness from the alignment area and
			// take their right inset from the button's own right padding.
			r.bottom -= getSize(SizeInfo.Type.ButtonBorderThickness);
			paddingRight = btn.getControlPaddingRight();
			paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaButtonFillPadding);
		} else {
			paddingRight = paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaPadding);
		}
		Point p = AlignUtil.align(r, width, height, 2, 2);
		// Negative offsets move the aligned square left and up by the paddings. For example, an
		// expander aligned at (80, 30) with padding 4 ends at (76, 26).
		AlignUtil.offset(p, -paddingRight, -paddingBottom);
		// The rect is built in button-local coordinates, so the button's width and height are what
		// applyLayoutDirection gets as the reference frame.
		return applyLayoutDirection(new Rect(p.getX(), p.getY(), p.getX() + width, p.getY() + height ), btn.getWidth(), btn.getHeight());
	}
	
	
	@Override
	public Rect getButtonExpanderWorkspaceArrowRect(Button btn) {
		Rect r = RectObjectPool.getRect();
		r.set(0, 0, btn.getWidth(), btn.getHeight());
		int width = 0;
		int height = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		width = height = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
			r.bottom -= getSize(SizeInfo.Type.ButtonBorderThickness);
			paddingRight = btn.getControlPaddingRight();
			paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaButtonFillPadding);
		} else {
			paddingRight = paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaPadding);
		}
		Point p = AlignUtil.align(r, width, height, 2, 2);
		AlignUtil.offset(p, -paddingRight, -paddingBottom);
		Rect rc = applyLayoutDirection(new Rect(p.getX(), p.getY(), p.getX() + width, p.getY() + height ), btn.getWidth(), btn.getHeight());
		return rc;
	}

	@Override
	public void setButtonTextSplitInfo(Button btn) {
		// A null caption gives two empty lines rather than a caption line.
		if(btn.getCaption()==null){
			btn.setTextSplitInfo("", "");
			return;
		}
		DebugLog.d("DEV", "buttonSplit // "+btn.getCaption()+", "+drawElement.getTextBoundSize(btn.getCaption(), null, getButtonFontSize(btn), false).getWidth());
		// Split the caption at the space or slash that best balances both lines
		int nSplitIndex = 0;
		// Starting at the full length means a candidate must make the longer side strictly shorter
		// than the whole caption. A lone "/" is never split.
		int nSplitGap = btn.getCaption().length();
		boolean isSlash = false;
		for (int index = 0; index < btn.getCaption().length() ; index++) {
			if (btn.getCaption().charAt(index) == ' ') {
				int s1 = btn.getCaption().substring(0, index).length();
				// At a space, the space itself belongs to neither line.
				int s2 = btn.getCaption().substring(index + 1, btn.getCaption().length()).length();
				int nGap = Math.max(s1, s2);
				if (nGap < nSplitGap) {
					nSplitIndex = index;
					nSplitGap = nGap;
					isSlash = false;
				}
			} else if (btn.getCaption().charAt(index) == '/') {
				int s1 = btn.getCaption().substring(0, index).length();
				// At a slash, the right side counts the slash itself, but the split lands after
				// it, so the slash ends the first line. "ab/cd" gives gap 3 and the lines "ab/"
				// and "cd".
				int s2 = btn.getCaption().substring(index, btn.getCaption().length()).length();
				int nGap = Math.max(s1, s2);
				if (nGap < nSplitGap) {
					nSplitIndex = index + 1;
					nSplitGap = nGap;
					isSlash = true;
				}
			}
		}
		// Index 0 means no split was found. A space at position 0 also lands here, so the caption
		// stays on one line.
		if (nSplitIndex == 0) {
			btn.setTextSplitInfo(btn.getCaption(), "");
		} else if(isSlash){
			btn.setTextSplitInfo(btn.getCaption().substring(0, nSplitIndex), btn.getCaption().substring(nSplitIndex, btn.getCaption().length()));
		} else if(!isSlash) {
			btn.setTextSplitInfo(btn.getCaption().substring(0, nSplitIndex), btn.getCaption().substring(nSplitIndex + 1, btn.getCaption().length()));
		}
	}
	@Override
	public Size getButtonMinSize(Button btn) {
		int width = 0;
		int height = 0;

		int expanderRangeWidth = 0;
		switch (btn.getContainerType()) {
			case ToolBoxRoot:
				if (isSimpleUI() && isLandspace()) {
					
					// In simple landscape UI the icon and the text sit side by side on one line,
					// with the image-text offset added only when the caption is visible.
					int textWidth = btn.getVisibleCaption() == true ? btn.getTextBoundsWidth() + getSize(SizeInfo.Type.ToolBoxChildLandscapeImageTextOffset) : 0;
					width = btn.getControlPaddingLeft() + btn.getBitmapWidth() +  textWidth + btn.getControlPaddingRight();
					if (btn.getButtonType() == ButtonType.Combo) {
						width += getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
					} else if (btn.getButtonType() == ButtonType.TwoPart) {
						width += getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);
					}
					break;
				} else {
					int textWidth = btn.getTextSplitInfo().getTextBoundsWidthStr2();
					if (btn.getButtonType() == ButtonType.Combo || btn.getButtonType() == ButtonType.TwoPart) {
						textWidth += getSize(SizeInfo.Type.ToolBoxChildPortraitExpanderOffset) + bitmapInfo.getExpanderArrowBitmap().getWidth();
					}
					int contentWidth = Math.max(btn.getBitmapWidth(), Math.max(btn.getTextSplitInfo().getTextBoundsWidthStr1(), textWidth));
					width = btn.getControlPaddingLeft() + contentWidth + btn.getControlPaddingRight();
				}
				break;
			case MenuBar:
			case ToolBox:
			case ToolBar:
			case Popup:
			case ListCombo:
				// A popup-style row is iconRange + padL + text + padR + expanderRange. For
				// example, 40 + 8 + 100 + 8 + 20 gives 176, before any shortcut offset and width.
				width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
				if(btn.isShowShortCut()){
					width = width + getSize(SizeInfo.Type.ButtonShortCutOffset) +btn.getShortCutBoundsWidth();
				}
				break;
			case ToolBarRoot:
			case PopupColorPicker:
				width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
				if (btn.getButtonType() == ButtonType.TwoPart || btn.getButtonType() == ButtonType.Combo) {
					width += getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				}
				break;
			case Dialog:
			case DialogButton:
			case TabItem:
			case ColorPicker:
			case WorkspaceItem:
			case WorkspaceNavigate:
				if(btn.getButtonType() == ButtonType.TwoPart|| btn.getButtonType() == ButtonType.Combo){
					if(btn.getContainerType() == Attribute.ContainerType.WorkspaceItem || btn.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ||btn.getContainerType() == Attribute.ContainerType.ColorPicker){
						expanderRangeWidth = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
					}else{
						expanderRangeWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
				}
				if (btn.getBitmap() != null) {
					if (btn.getVisibleCaption() && btn.getCaption() != null && !btn.getCaption().isEmpty()) {
						// The left padding is counted twice: once before the bitmap and once as
						// the gap between bitmap and text. An empty caption drops the text part.
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight());
					} else {
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight());
					}
				} else {
					if (btn.getVisibleCaption() && btn.getCaption() != null) {
						// Without a bitmap, a visible non-null caption keeps both paddings even
						// when it is empty. With no visible caption the width is 0, expander
						// included.
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight());
					} else {
						width = 0;
					}
				}
				break;
			case MenuBarRoot:
			case MenuBarRootItemPanel:
			case ActionBar:
				if (btn.getBitmap() != null) {
					if (btn.getVisibleCaption() && btn.getCaption() != null && btn.getCaption().compareTo("") != 0) {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					} else {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
					}
				} else {
					if (btn.getVisibleCaption() && btn.getCaption() != null) {
						width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					} else {
						width = 0;
					}
				}

				// The minimum width is applied before the TwoPart expander width, so that width
				// always adds on top of MenuBarChildMinWidth.
				if (width < getSize(SizeInfo.Type.MenuBarChildMinWidth)) {
					width = getSize(SizeInfo.Type.MenuBarChildMinWidth);
				}
				if (btn.getExpanderDirection() != ExpanderDirection.None && btn.getButtonType() == ButtonType.TwoPart) {
					width += getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
				}
				break;
			case ContextMenu:
				// Phone context menus are sized to their text alone. Other context menus use the
				// popup row layout, including the shortcut.
				if(getContextMenuType() == ContextMenuType.Phone){
					width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					if (btn.getButtonType() == ButtonType.TwoPart) {
						width += getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
				}else{
					width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					if(btn.isShowShortCut()){
						width = width + getSize(SizeInfo.Type.ButtonShortCutOffset) +btn.getShortCutBoundsWidth();
					}
				} 
				break;
			case ToolBoxScrollButton:
				Bitmap bmp = bitmapInfo.getToolBoxScrollButtonPrevExpender();
				width = btn.getControlPaddingLeft() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginLeft) + bmp.getWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginRight);
				break;
			case WorkspaceTab:
			case Tab:
				width = btn.getControlPaddingLeft() + btn.getControlPaddingRight();
				if (btn.getBitmap() != null) {
					width += btn.getBitmapWidth();
				} else {
					width += btn.getTextBoundsWidth();
				}
				break;
			case Workspace:
				width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
				break;
			case StatusBar:
				if (btn.getBitmapWidth() > 0) {
					// The content offset between icon and text is added only when both are
					// present, so the else branch adds 0.
					int nGap = 0;
					if (btn.getTextBoundsWidth() > 0) {
						nGap = getSize(SizeInfo.Type.StatusBarChildContentOffset);
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + (btn.getTextBoundsWidth() + nGap) + btn.getControlPaddingRight();
					} else {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + nGap + btn.getControlPaddingRight();
					}
				} else {
					width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
				}
				break;
			case None:
				break;
			default:
				// Any container not listed is sized like a popup row, without the shortcut.
				width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
				break;
		}

		switch (btn.getContainerType()) {
			case ToolBoxRoot:
				if (isSimpleUI() && isLandspace()) {
					int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
					height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
					break;
				} else {
					// Portrait toolbox buttons use fixed icon and text range heights, whatever
					// their content.
					height = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + getSize(SizeInfo.Type.ToolBoxChildTextRangeHeight);
				} break;
			case MenuBar:
			case ToolBox:
			case ToolBar:
			case Popup:
			case ListCombo:
				height = getSize(SizeInfo.Type.PopupChildRangeHeight);
				break;

			case ToolBarRoot:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case Dialog:
			case DialogButton:
			case TabItem:
			case ColorPicker:
				if (btn.getVisibleCaption() == false) {
					height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				} else {
					int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
					height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
				}
				break;
			case MenuBarRoot:
			case MenuBarRootItemPanel:
				height = isSimpleUI() ? getSize(SizeInfo.Type.MenuBarChildButtonHeight) : getMenubarChildRangeHeight();
				break;
			case ActionBar:
				height = getMenubarChildRangeHeight();
				break;
			case ContextMenu:
				if(getContextMenuType() == ContextMenuType.Phone){
					height = btn.getControlPaddingTop() + btn.getTextBoundsHeight() + btn.getControlPaddingBottom();
				}else{
					height = getSize(SizeInfo.Type.PopupChildRangeHeight);
				} 
				break;
			case ToolBoxScrollButton:
				Bitmap bmp = bitmapInfo.getToolBoxScrollButtonPrevExpender();
				height = btn.getControlPaddingTop() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginTop) + bmp.getHeight() + btn.getControlPaddingBottom() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginBottom);
				break;
			case WorkspaceItem:
			case WorkspaceNavigate:
				// ButtonFill workspace items use a fixed minimum height, whatever the bitmap or
				// caption.
				if(btn.getControlSkinType() == Attribute.ControlSkinType.ButtonFill){
					height = getSize(SizeInfo.Type.ButtonWorkSpaceItemPhoneFillMinHeight);
				}else{
					if (btn.getVisibleCaption() == false) {
						height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
					} else {
						int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
						height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
					}
				}
				break;
			case WorkspaceTab:
			case Tab:
				height = btn.getControlPaddingTop() + btn.getControlPaddingBottom();
				if (btn.getBitmap() != null) {
					height += btn.getBitmapHeight();
				} else {
					height += btn.getTextBoundsHeight();
				}
				break;
			case Workspace:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case StatusBar:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case None:
				break;
			default:

				int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
				height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
				break;
		}
		return new Size(width, height);
	}

	@Override
	public int getButtonToolBarComboRectBackgroundColor(Button btn) {
		int nColor = 0;
		int nDrawStatus = btn.getDrawStatus();
		if ((nDrawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			nColor = colorInfo.getButtonBackgroundColor();
		}
		if ((nDrawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
				nColor = colorInfo.getWorksapceItemButtonClickedBackgroundPhoneUIColor();
				return nColor;
			} else {
				nColor = colorInfo.getToolbarButtonClickedBackgroundColor();
				return nColor;
			}
		} else if ((nDrawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
			nColor = colorInfo.getToolbarButtonHoverBackgroundColor();
			return nColor;
		} else {
			if ((nDrawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0 ||
					(nDrawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
				if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
					nColor = colorInfo.getWorksapceItemButtonClickedBackgroundPhoneUIColor();
					return nColor;
				} else {
					nColor = colorInfo.getToolbarButtonToggleCheckedBackgroundColor();
					return nColor;
				}
			} else {
				if ((nDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
					if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
						nColor = colorInfo.getButtonBackgroundColor();
						return nColor;
					} else {
						nColor = colorInfo.getToolbarButtonHoverBackgroundColor();
						return nColor;
					}
				} else {
					nColor = colorInfo.getButtonBackgroundColor();
					return nColor;
				}
			}
		}
	}

	@Override
	public int getButtonFontSize(Button btn) {
		// Only MenuBarRoot gets the menu bar font size. MenuBarRootItemPanel and any container not
		// listed fall back to ButtonFontSize.
		if (btn.getContainerType() == ContainerType.MenuBarRoot) {
			return getSize(SizeInfo.Type.MenuBarChildFontSize);
		} else if (btn.getContainerType() == ContainerType.DialogButton) {
			return getSize(SizeInfo.Type.DialogButtonFontSize);
		} else if (btn.getContainerType() == ContainerType.Spin) {
			return getSize(SizeInfo.Type.SpinNumberButtonFontSize);
		} else if (btn.getContainerType() == ContainerType.MenuBar || btn.getContainerType() == ContainerType.ToolBar || btn.getContainerType() == ContainerType.ToolBox || btn.getContainerType() == ContainerType.Popup || btn.getContainerType() == ContainerType.ListCombo) {
			return getSize(SizeInfo.Type.popupChildFontSize);
		} else if (btn.getContainerType() == ContainerType.WorkspaceNavigateBackButton) {
			return getSize(SizeInfo.Type.WorkspaceNavigateBackButtonFontSize);
		} else {
			return getSize(SizeInfo.Type.ButtonFontSize);
		}
	}

}
