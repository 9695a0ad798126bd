package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;

public class Skin implements ISkin {


	@Override
	public void drawColorPickerSpectrumRGBSlider(Slider sliderCtrl,
			int thumbPosition, int[] colors, Canvas canvas, boolean isFocus) {
		drawColorPickerSpectrumRGBSliderForHnc2015(sliderCtrl, thumbPosition, colors, canvas, isFocus);
	}

	private void drawColorPickerSpectrumRGBSliderForHnc2015 (Slider sliderCtrl,
			int thumbPosition, int[] colors, Canvas canvas, boolean isFocus) {
		if (!sliderCtrl.isEnabled()) {
			// A new array keeps the caller's colors unchanged while the disabled look is drawn.
			int [] colorsTemp = new int[colors.length];
			for (int i = 0; i < colors.length; i++)  {
				colorsTemp[i] = BitmapUtil.getDisableColor(colors[i]);
			}
			colors = colorsTemp;
		}
		Rect sliderRect = getSliderBarRectForHnc2015(sliderCtrl);
		drawElement.drawColorPickerSpectrumSliderBackgroundForHnc2015(sliderRect, colors, canvas);
        
		// The thumb and focus frame depend on getControlEnabled, while the colors above depend on
		// isEnabled.
		if ((sliderCtrl.getControlEnabled())) {
			Rect thumbRect = getSliderThumbRectForHnc2015(sliderCtrl);
            // The thumb rect is mirrored against the canvas size for right-to-left layouts.
            drawElement.drawSliderThumbForHnc2015(applyLayoutDirection(thumbRect, canvas.getWidth(), canvas.getHeight()), 
            		thumbPosition, colorInfo.getSliderThumbBorderColor(), canvas);
            if (isFocus) {
    			// The thumb rect is reused for the focus frame, so this must stay after the thumb
    			// is drawn.
    			thumbRect.set(0, 0, sliderCtrl.getWidth(), sliderCtrl.getHeight());
    			drawElement.drawInnerFocusRect(thumbRect, canvas);
            }
		}
	}
	

	@Override
	public Rect getColorPickerPaletteItemRect (ColorPaletteCtrl colorPaletteCtrl,
			int row, int col) {
		return getColorPickerPaletteItemRectForHnc2015(colorPaletteCtrl, row, col);
	}

	private Rect getColorPickerPaletteItemRectForHnc2015 (ColorPaletteCtrl colorPaletteCtrl,
			int row, int col) {
		int itemSurplus = getSize(SizeInfo.Type.ColorPickerCtrlItemSurplus);
		int itemSize = getSize(colorPaletteCtrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation ? SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation : SizeInfo.Type.ColorPickerCtrlItemSize);
		int paletteItemRowSurplus =   getSize(SizeInfo.Type.ColorPickerCtrlItemRowSurplus);
		int top = colorPaletteCtrl.getControlPaddingTop() + paletteItemRowSurplus / 2;
		
		if (isAPCUI() && colorPaletteCtrl.getContainerType() != Attribute.ContainerType.WorkspaceItem  
				&& colorPaletteCtrl.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			// The popup size replaces every other item size, Abbreviation included, whenever the
			// palette is not inside a Workspace container.
			itemSize = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}
		 
		int itemLeft = 0;
		int itemRight = 0;

        // Column edges are used only when col lies inside the stored array; otherwise the fallback
        // below decides.
        if (colorPaletteCtrl.getItemColumnWidth() != null && col < colorPaletteCtrl.getItemColumnWidth().length) {
            int[] columnWidth = colorPaletteCtrl.getItemColumnWidth();

	         itemLeft = columnWidth[col];
	         itemRight = itemLeft + itemSize;

        }
        
        // Fall back when no column position was taken from the column widths
        if (itemLeft == 0 || itemRight == 0) {
	        if (colorPaletteCtrl.getItemColumnWidth() != null) {
	            int[] columnWidth = colorPaletteCtrl.getItemColumnWidth();
	            itemLeft = columnWidth[col];
	        } else {
		        // Example: padding 4, surplus 3, item 20, col 2 gives left 4 + 23*2 = 50 and right
		        // 70.
		        itemLeft = colorPaletteCtrl.getControlPaddingLeft() 
		        		+ (itemSurplus + itemSize) * col;
	        }
	        itemRight = itemLeft + itemSize;
        }
		
		// Abbreviation인 경우 수직을 가운데 정렬 item 1개일 때의 작도 영역을 유지해주기 위해 미리 구한다.
		if (colorPaletteCtrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation) {
			// Abbreviation ignores row and top padding, so every row gets the same top, centred in
			// the minimum height.
			top = AlignUtil.getStartForCenter(
					getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationMinHeight)
					, itemSize);
		} else {
			// Example: paddingTop 4, row surplus 6, item 20, row 1 gives 4 + 3 + 26 = 33.
			top += (paletteItemRowSurplus + itemSize) * row;
		}

		int itemTop = top;
		int itemBottom = itemTop + itemSize;

		return new Rect(itemLeft, itemTop, itemRight, itemBottom);
	}
	

	@Override
	public Size getColorPickerPaletteMinimumSize(IControl fire,
			int rowCount, int colCount) {
		int size8 = getSize(SizeInfo.Type.ColorPickerCtrlItemSize);
		// Row height is taken from the plain item size before any popup override, so height and
		// width may use different item sizes.
		int sizeHalf8 = size8 - 2;
		int surplus3 = getSize(SizeInfo.Type.ColorPickerCtrlItemSurplus);
		int surplus6 = getSize(SizeInfo.Type.ColorPickerCtrlItemRowSurplus);
		
		if (isAPCUI() && fire.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& fire.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			size8 = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}

		int minimumWidth = fire.getControlPaddingLeft() + fire.getControlPaddingRight();
		if (colCount > 0) {			
			// Example: padding 4+4, surplus 3, item 20, 5 columns gives 8 + 115 + 20 = 143.
			minimumWidth +=   (surplus3 + size8) * colCount 
					+ size8;
		}
		
		int minimumHeight = fire.getControlPaddingTop() + fire.getControlPaddingBottom();
		// Zero rows or zero columns add nothing beyond padding.
		if (1 == rowCount) {
			minimumHeight += sizeHalf8 ;
		} else if (1 < rowCount) {
			// Works out to one row surplus plus rowCount items: item 20 gives 18 per row, so 3
			// rows with surplus 6 need 6 + 54 = 60 plus padding.
			minimumHeight +=   surplus6 
					+ sizeHalf8 
					+ (sizeHalf8 + 0) * (rowCount - 2) 
					+ sizeHalf8;
		}
		
		return new Size(minimumWidth, minimumHeight);
	}

	
	
	

	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	private IDrawElement drawElement;
	
	
	@Override
	public void renewColorPickerPaletteItemWidth (ColorPaletteCtrl colorPalette, int rowCount) {

		renewColorPickerPaletteItemWidthForHnc2015(colorPalette, rowCount);
	}
	

	private void renewColorPickerPaletteItemWidthForHnc2015 (ColorPaletteCtrl colorPalette, int rowCount) {
        int colCount = colorPalette.getPaletteColCount();
        // Without rows the column edges are cleared, so item rects fall back to padding plus fixed
        // spacing.
        if (rowCount == 0) {
            colorPalette.setItemColumnWidth(null);
            return;
        }


        // The item size must be chosen the same way here, in the item rect and in the minimum
        // size, or stored column edges will not line up with drawn items.
        int itemSize = getSize(colorPalette.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation ? SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation : SizeInfo.Type.ColorPickerCtrlItemSize);
        
        if (isAPCUI() && colorPalette.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& colorPalette.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			itemSize = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}
        
        
        // Splits the width left after padding and items into equal gaps on both sides of every
        // column. Example: width 200, padding 10+10, item 20, 5 columns gives (200-20-100)/10 = 8.
        float itemLeftRightSurplus = Math.round(
                (colorPalette.getMeasuredWidth() - colorPalette.getControlPaddingLeft() - colorPalette.getControlPaddingRight() - itemSize * colCount)
                        / ((float) colCount * 2));

        int[] colWidth = new int[colCount];
        // Each entry is a column's left edge, not a width. With the numbers above: 18, 54, 90,
        // 126, 162, so the last item ends at 182 and 8 + 10 pad out to 200.
        colWidth[0] = colorPalette.getControlPaddingLeft() +  (int) itemLeftRightSurplus;

        for (int i = 1; i < colCount; i++)
        {
            if (i < colCount)
            {
                // Step between columns is one item plus a gap on each side, 20 + 16 = 36 in the
                // example.
                colWidth[i] = colWidth[i - 1] + itemSize + (int) ((float) itemLeftRightSurplus * (float) 2);
            }
            else
            {
                colWidth[i] = colWidth[colCount - 1];
            }
        }
        colorPalette.setItemColumnWidth(colWidth);
	}

	@Override
	public int getColirPickerSpectrumSliderThumbWidth () {
		return getSize(SizeInfo.Type.SliderThumbWidth);
	}
	

	@Override
	public void initDrawListContainer(ListContainer listContainer) {
		// Lets the container's own drawing run instead of being skipped.
		listContainer.setWillNotDraw(false);
		
		// Footer height is added to bottom padding so children stay clear of the footer.
		listContainer.setControlPadding(getSize(SizeInfo.Type.ListContainerPaddingLeft),
				getSize(SizeInfo.Type.ListContainerPaddingTop),
				getSize(SizeInfo.Type.ListContainerPaddingRight), 
				getSize(SizeInfo.Type.ListContainerFooterHeight) + 
				getSize(SizeInfo.Type.ListContainerPaddingBottom));
	}

	@Override
	public void initDrawListContainerBodyPanel(LinearPanel linearPanel, boolean isFolded, boolean isEnable) {
		if (linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			// Only a disabled body inside a Workspace container gets the fold margins; padding
			// below is the same in every case.
			if (!isEnable) {
				linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelLeft),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
						getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelRight),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
			} else {
				linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
			}
		} else {
			linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
		}
		
		linearPanel.setControlPadding(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
	}
      
    @Override
    public int getListContainerCaptionHeight(ListContainer listContainer) {
    	int captionHeight = getSize(SizeInfo.Type.ListContainerCaptionHeight)
    			+ getSize(SizeInfo.Type.ListContainerPaddingTop);
    	
    	// WorkspaceItem and TabItem get no top margin; WorkspaceNavigate still does.
    	if (listContainer.getContainerType() != Attribute.ContainerType.WorkspaceItem 
    			&& listContainer.getContainerType() != Attribute.ContainerType.TabItem )
    		captionHeight += getSize(SizeInfo.Type.ListContainerMarginTop);
    	
        return captionHeight;
    }

	@Override
    public void drawListContainerHeader(ListContainer listContainer, boolean isFold, int textColor, boolean isEnabled, Canvas canvas) {
		
		LinearPanel listContainerHeader = listContainer.getHeader();
		
		// 기본 값은 흰색.
		int backColor = Color.WHITE;
		// 네비게이션 바의 경우 특정 색상 적용.
		if (listContainerHeader.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			backColor = colorInfo.getWorkspaceNavigationBackgroundColor();
		}
		drawElement.drawListContainerBackground(backColor, canvas);
		
		// ListContainer의 Header Panel Rect
    	Rect headerPanelRect = RectObjectPool.getRect(0, 0, listContainerHeader.getWidth(), listContainerHeader.getHeight());

		// Header의 Expander 에 작도할 Bitmap get
		Bitmap expanderBitmap;
		if (listContainer.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
			// 워크스페이스 네비게이션 Expander를 가져온다.
			expanderBitmap = bitmapInfo.getWorkspaceNavigationExpanderBitmap();
		} else {
		    if (isFold) {
		        expanderBitmap = bitmapInfo.getListContainerFoldDownBitmapPhoneUI();
		    } else {
		        expanderBitmap = bitmapInfo.getListContainerFoldUpBitmapPhoneUI();
		    }
		}

		// The disabled bitmap is made before the RTL mirroring below, so mirroring applies to it.
		if (!isEnabled) {
			expanderBitmap = BitmapUtil.getDisableBitmap(
				expanderBitmap);
		}
		
		// Bitmap을 작도할 영역의 Rect 
		Point listContainerExpanderAreaPoint = AlignUtil.align(headerPanelRect, getSize(SizeInfo.Type.ListContainerExpanderWidth), getSize(SizeInfo.Type.ListContainerExpanderHeight),
				2, 1);
		// Rect
		Rect listContainerExpanderAreaRect = RectObjectPool.getRect(listContainerExpanderAreaPoint.getX(), listContainerExpanderAreaPoint.getY(),
				listContainerExpanderAreaPoint.getX() + getSize(SizeInfo.Type.ListContainerExpanderWidth),
				listContainerExpanderAreaPoint.getY() + getSize(SizeInfo.Type.ListContainerExpanderHeight));
		
		// Bitmap의 작도 Point (좌상단)
		Point listContainerExpanderPoint = AlignUtil.align(listContainerExpanderAreaRect, expanderBitmap.getWidth(), expanderBitmap.getHeight(),
				1, 1);

		// Bitmap의 작도용 Rect
		// Rect의 width/height는 Bitmap의 width/height와 같다.
		Rect listContainerExpanderRect = RectObjectPool.getRect(listContainerExpanderPoint.getX(), listContainerExpanderPoint.getY(),
				listContainerExpanderPoint.getX() + expanderBitmap.getWidth(),
				listContainerExpanderPoint.getY() + expanderBitmap.getHeight());

		// The expander rect is mirrored within the header bounds for right-to-left layouts.
		listContainerExpanderRect = applyLayoutDirection(listContainerExpanderRect, headerPanelRect.width(), headerPanelRect.height());

		boolean useWorkspaceItemTimingDownExpander = false;
		// && binds tighter than ||: true for any container outside WorkspaceItem and
		// WorkspaceNavigate, or for a folded DropDown target.
		if (listContainer.getContainerType() != Attribute.ContainerType.WorkspaceItem && 
				listContainer.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
				|| listContainer.getExpandTarget() == Attribute.ExpandTarget.DropDown && isFold) {
			useWorkspaceItemTimingDownExpander = true;
		}

	    if (isRTL()) {
	      expanderBitmap = applyLayoutDirection(expanderBitmap);
	    }
		// Only the APC UI outside Workspace containers uses the full caption with the reverse-draw
		// flag; every other case uses the phone caption.
		if (isAPCUI()) {
		    if ((listContainer.getContainerType() == Attribute.ContainerType.WorkspaceItem 
		                || listContainer.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
		        drawElement.drawListContainerCaptionPhoneUI(headerPanelRect, listContainerExpanderRect, 
		        		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, canvas);
		    } else {
		        drawElement.drawListContainerCaption(headerPanelRect, listContainerExpanderRect, 
		        		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, listContainer.isReverseDraw(), canvas);
		    }
		} else {
            drawElement.drawListContainerCaptionPhoneUI(headerPanelRect, listContainerExpanderRect, 
            		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, canvas);			
		}
		
		// Pooled rects go back to the pool once drawing is done; they must not be used after this.
		RectObjectPool.releaseRect(listContainerExpanderRect);
		RectObjectPool.releaseRect(headerPanelRect);
		
	}

    @Override
    public void drawListContainerBody(LinearPanel listContainerBody, boolean isFolded, boolean containerFolded, Canvas canvas) {
 
    	Rect bodyPanelRect = RectObjectPool.getRect(0, 0, listContainerBody.getWidth(), listContainerBody.getHeight());
    	
    	drawElement.drawListContainerBodyPanelBackground(bodyPanelRect, isFolded, containerFolded, canvas);
    	
    	RectObjectPool.releaseRect(bodyPanelRect);
    }

    @Override
    public Size getListContainerExpanderSize () {
    	Bitmap foldUp = bitmapInfo.getListContainerFoldUpBitmapPhoneUI();
    	Bitmap foldDown = bitmapInfo.getListContainerFoldDownBitmapPhoneUI();
    	
    	Size expanderSize = new Size();
        // Max of both states so the expander fits either bitmap; a missing bitmap counts as 0.
        expanderSize.setWidth(Math.max(foldUp != null ? foldUp.getWidth() : 0, 
        		foldDown != null ? foldDown.getWidth() : 0));
        expanderSize.setHeight(Math.max(foldUp != null ? foldUp.getHeight() : 0, 
        		foldDown != null ? foldDown.getHeight() : 0));
        
    	return (expanderSize);
    }

    @Override
    public Size getListContainerExpanderAreaSize() {
    	return (new Size(getSize(SizeInfo.Type.ListContainerExpanderWidth), getSize(SizeInfo.Type.ListContainerExpanderHeight)));
    }

    @Override
    public int getListContainerFontSize(ListContainer listContainer) {
      return (getSize(SizeInfo.Type.ListContainerCaptionFontSize));
    }

	@Override
	public void setGroupBoxMargin(GroupBox groupBox, boolean isPadding) {

		if (groupBox.isSeparator()) {
			// A separator with children gets full bottom padding; an empty one uses the no-line
			// bottom padding.
			if (groupBox.getChildElements() != null && groupBox.getChildElements().getCount() > 0) {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxPaddingLeft)
				, getSize(SizeInfo.Type.GroupBoxPaddingTop)
				, getSize(SizeInfo.Type.GroupBoxPaddingRight)
				, getSize(SizeInfo.Type.GroupBoxPaddingBottom));
			} else {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxPaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxPaddingTop)
						, getSize(SizeInfo.Type.GroupBoxPaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));
			}
			
			if (groupBox.getCaption() == null) {
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNonCaptionMarginLeft)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginTop)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginRight)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginBottom));
			} else if (groupBox.getContainerType() != Attribute.ContainerType.WorkspaceItem) {
				// WorkspaceItem에서는 margin을 따로 적용;
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxMarginTop)
						, getSize(SizeInfo.Type.GroupBoxMarginRight)
						, getSize(SizeInfo.Type.GroupBoxMarginBottom));
			}
		}
		else {
			// WorkspaceItem에서 LineSeparator가 없는 경우 padding, margin 적용;
			if (groupBox.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingBottom));	
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginBottom));	
				
				// WorkspaceItem settings ignore isPadding and skip the direction handling below.
				return;
			}
			else if (isRTL()) { // [rtl]
				// isPadding controls only the leading side: right here in RTL, left in the branch
				// below.
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxNoLinePaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingTop)
						, isPadding ? getSize(SizeInfo.Type.GroupBoxNoLinePaddingRight) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));	
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNoLineMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginTop)
						, isPadding ? getSize(SizeInfo.Type.GroupBoxNoLineMarginRight) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginBottom));	
			} else {
				groupBox.setControlPadding(isPadding ? getSize(SizeInfo.Type.GroupBoxNoLinePaddingLeft) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingTop)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));	

				groupBox.setControlMargin(isPadding ? getSize(SizeInfo.Type.GroupBoxNoLineMarginLeft) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginBottom));		
			}
		}
		
	}
	

	@Override
	public Rect getGroupBoxPaddingRect() {
		// The Rect carries four padding amounts, not coordinates; RTL takes left and right from
		// the opposite sizes to LTR.
		return new Rect(getSize(isRTL() ? SizeInfo.Type.GroupBoxPaddingLeft : SizeInfo.Type.GroupBoxPaddingRight)
				, getSize(SizeInfo.Type.GroupBoxPaddingTop) 
				, getSize(isRTL() ? SizeInfo.Type.GroupBoxPaddingRight : SizeInfo.Type.GroupBoxPaddingLeft) 
				, getSize(SizeInfo.Type.GroupBoxPaddingBottom));
	}
	
	private Rect getColorButtonIndicatorRect (ColorButton colorButton) {
		Rect imageRect = getButtonImageRect(colorButton);
		
		// A strip of indicator height along the bottom of the image. Example: image bottom 40,
		// height 4 gives 36 to 40.
		return new Rect(imageRect.left, 
				imageRect.bottom - getSize(SizeInfo.Type.ColorButtonIndicatorHeight),
				imageRect.right,
				imageRect.bottom
				);
	}
	
	private Rect getColorButtonPhoneFillIndicatorRect (ColorButton colorButton) {
		Rect buttonRect = new Rect(0, 0, colorButton.getWidth(), colorButton.getHeight());
		// The expander's width is removed first so the indicator is aligned beside it, not under
		// it.
		buttonRect.right -=  getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
		
		// The indicator is a square of the Abbreviation palette item size.
		int width = getSize(SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation);
		int height = width;
		
		// left, top, width, height를 지정해서 rect를 얻는다.
		Point alignPoint = AlignUtil.align(buttonRect, width, height, 2, 1);
		alignPoint.setX(alignPoint.getX() 
				- getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderOffset));
		
		applyLayoutDirection(buttonRect, colorButton.getWidth(), colorButton.getHeight());
		
		Rect fixedRect = new Rect(alignPoint.getX(), alignPoint.getY(), alignPoint.getX() + width, alignPoint.getY() + height);
		// Mirrored against the full button size for right-to-left layouts.
		return applyLayoutDirection(fixedRect, colorButton.getWidth(), colorButton.getHeight());
	}
}
