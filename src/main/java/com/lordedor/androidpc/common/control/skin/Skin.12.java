package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Separator;

/**
 * Draw and init methods read colorInfo, bitmapInfo and drawElement directly, so these must be set
 * before any of them runs.
 */
public class Skin implements ISkin{

	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	private IDrawElement drawElement;

	@Override
	public void Separator_init(Separator separator) {
		separator.setControlPadding(getSize(SizeInfo.Type.SeparatorPaddingLeft),
									getSize(SizeInfo.Type.SeparatorPaddingTop),
									getSize(SizeInfo.Type.SeparatorPaddingRight),
									getSize(SizeInfo.Type.SeparatorPaddingBottom));
	}

	@Override
	public Size Separator_getMinSize(Separator separator) {
		Size size = new Size(0, 0);

		if (separator.getCaption() != null) {
			Size captionSize = getTextBoundSize(separator.getCaption(), getSize(SizeInfo.Type.SeparatorFontSize), false);
			size.setWidth(captionSize.getWidth());
			size.setHeight(captionSize.getHeight());

			AlignUtil.inflate(size,
							getSize(SizeInfo.Type.SeparatorPaddingLeft),
							getSize(SizeInfo.Type.SeparatorPaddingTop),
							getSize(SizeInfo.Type.SeparatorPaddingRight),
							getSize(SizeInfo.Type.SeparatorPaddingBottom));

			// A captioned separator adds the line thickness on top of caption size and padding.
			// Vertical separators add it to height, horizontal ones to width.
			if (separator.getVert()) {
				AlignUtil.inflate(size, 0, Separator_getThickness());
			} else {
				AlignUtil.inflate(size, Separator_getThickness(), 0);
			}
		} else {
			// 가로 여백
			int paddingWidth = 0;
			if (separator.isUsePadding()) {
				paddingWidth = this.getSize(SizeInfo.Type.SeparatorPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorPaddingRight);
			}

			// 세로 여백
			int paddingHeight = 0;
			if (separator.isUsePadding()) {
				paddingHeight = this.getSize(SizeInfo.Type.SeparatorPaddingTop) + this.getSize(SizeInfo.Type.SeparatorPaddingBottom);
			}


			// Container-specific widths replace the generic padding even when isUsePadding is
			// false. Containers not listed keep the generic value.
			if (separator.getVert()) {
				size.setWidth(Separator_getThickness());

				switch(separator.getContainerType()) {
					case ToolBoxRoot:
						if (this.isSimpleUI() && this.isLandspace()) {
							paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingRight);
						} else {
							paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingRight);
						}
						break;
					case ToolBarRoot:
						paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingRight);
						break;
					case ActionBar:
						paddingWidth = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingLeft) + this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingRight);
						break;
					case MenuBarRoot:
					case MenuBarRootItemPanel:
						paddingWidth = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingRight);
						break;
					default:
						break;
				}
			} else {
				size.setHeight(Separator_getThickness());

				switch(separator.getContainerType()) {
					case MenuBar:
					case ToolBox:
					case ToolBar:
					case Popup:
					case ListCombo:
					case ContextMenu:
						// 메뉴&콨택스트 사용시 메뉴 황목 패딩에 대한 skinInfo값 확인바람.
						paddingHeight = this.getSize(SizeInfo.Type.SeparatorMenuItemPadding);
						break;
					default:
						break;
				}

			}

			// Width or height not set above stays 0, so the cross size is padding only.
			AlignUtil.inflate(size, paddingWidth, paddingHeight);
		}

		return size;
	}

	@Override
	public void Separator_draw(Separator separator, Canvas canvas) {
		// 배경을 그린다.
		Rect bounds = RectObjectPool.getRect(0, 0, separator.getWidth(), separator.getHeight());
		drawElement.drawSeparatorBackground(bounds, canvas);

		// 캡션의 사이즈를 구한다.
		Size captionSize;
		if (separator.getCaption() != null) {
			captionSize = this.getTextBoundSize(separator.getCaption(), this.getSize(SizeInfo.Type.SeparatorFontSize), false);
		} else {
			captionSize = new Size(0, 0);
		}

		// 패딩의 기본 값을 대입한다.
		Rect realBounds = RectObjectPool.getRect();
		int leftPadding = this.getSize(SizeInfo.Type.SeparatorPaddingLeft);
		int topPadding = this.getSize(SizeInfo.Type.SeparatorPaddingTop);
		int rightPadding = this.getSize(SizeInfo.Type.SeparatorPaddingRight);
		int bottomPadding = this.getSize(SizeInfo.Type.SeparatorPaddingBottom);

		// 패딩을 사용하지 않는 경우에는 패딩을 조정한다.
		if(!separator.isUsePadding()) {
			leftPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingLeft);
			topPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingTop);
			rightPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingRight);
			bottomPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingBottom);
		}

		// 작업 공간에 대한 패딩을 조정한다.
		if(separator.getContainerType() == Attribute.ContainerType.WorkspaceItem
		   || separator.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			leftPadding = this.getSize(SizeInfo.Type.SeparatorWorkspacePaddingLeft);
			rightPadding = this.getSize(SizeInfo.Type.SeparatorWorkspacePaddingRight);
		}

		if (separator.getVert()) {
			int lineOffset;

			// 수직으로 그리는 경우

			switch(separator.getContainerType()) {
				case MenuBarRoot:
				case MenuBarRootItemPanel:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingBottom);
					break;
				case ToolBoxRoot:
					if(this.isSimpleUI() && this.isLandspace()) {
						lineOffset = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingLeft);
						topPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingTop);
						rightPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingRight);
						bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingBottom);
					}
					else {
						lineOffset = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingLeft);
						topPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingTop);
						rightPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingRight);
						bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingBottom);
					}
					break;
				case ToolBarRoot:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingBottom);
					break;
				case ActionBar:
					lineOffset = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingBottom);
					break;
				case Frame:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorNoPaddingLeft);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingRight);
					topPadding = this.getSize(this.isLandspace() ?
											  SizeInfo.Type.SeparatorToolBoxBtnLandscapeTop : SizeInfo.Type.SeparatorToolBoxBtnTop);
					bottomPadding = this.getSize(this.isLandspace() ?
												 SizeInfo.Type.SeparatorToolBoxBtnLandscapeBottom : SizeInfo.Type.SeparatorToolBoxBtnBottom);
					break;
				default:
					// Other containers center the line across the separator's width instead of
					// using a fixed left offset.
					lineOffset = AlignUtil.getStartForCenter(
							separator.getWidth(),
							this.Separator_getThickness());
					break;
			}

			realBounds.set(bounds);

			// 수직선을 그린다.
			// 선의 두께만큼 폭을 조정한다.
			realBounds.right = realBounds.left + this.Separator_getThickness();
			// Insetting the top by the caption height starts the vertical line below the caption.
			AlignUtil.inset(realBounds, 0, topPadding + captionSize.getHeight(), 0, bottomPadding);

			// 구분선의 가로 위치를 조정한다.
			AlignUtil.offset(realBounds, lineOffset, 0);
		} else {
			// 수평으로 그리는 경우
			realBounds.set(bounds);

			// 구분선을 그린다.
			realBounds.bottom = realBounds.top + this.Separator_getThickness();
			// Insetting the left by the caption width starts the horizontal line after the
			// caption.
			AlignUtil.inset(realBounds, leftPadding + captionSize.getWidth(), 0, rightPadding, 0);

			// 중간에 위치한다.
			AlignUtil.offset(realBounds, 0, AlignUtil.getStartForCenter(
					separator.getHeight(),
					Separator_getThickness()));
		}

		if (separator.getCaption() != null) {

			// The caption box is the caption width by the full separator height. It is passed
			// through applyLayoutDirection with the separator size before drawing.
			Rect captionBounds = this.applyLayoutDirection(RectObjectPool.getRect(0, 0, captionSize.getWidth(), separator.getHeight()),
															separator.getWidth(), separator.getHeight());

			this.drawElement.drawSeparatorCaptionToVCenter(separator.getCaption(), captionBounds, this.getTypeface(), canvas);

			RectObjectPool.releaseRect(captionBounds);
		}

		// 선을 그린다.
		if (!separator.isHideLine()) {
			if(separator.getContainerType() == Attribute.ContainerType.MenuBarRoot
			   || separator.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
				this.drawElement.drawMenuBarSeparator(realBounds, canvas, separator.getVert());
			}
			else if(separator.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
				this.drawElement.drawToolBoxSeparator(realBounds, canvas, separator.getVert());
			}
			else if(separator.getContainerType() == Attribute.ContainerType.ToolBarRoot) {
				this.drawElement.drawToolBarSeparator(realBounds, canvas, separator.getVert());
			}
			else {
				// Only the generic line is passed through applyLayoutDirection. Menu bar, toolbox
				// and toolbar lines keep the left-based position computed above.
				realBounds = this.applyLayoutDirection(realBounds, separator.getWidth(), separator.getHeight());
				this.drawElement.drawSeparator(realBounds, canvas, separator.getVert());
			}
		}

		// Every rect taken from RectObjectPool in this method is handed back here or right after
		// use. A new early return would have to release them too.
		RectObjectPool.releaseRect(realBounds);
		RectObjectPool.releaseRect(bounds);
	}


	/**
	 * One thickness value serves both vertical and horizontal separators, in layout and drawing
	 * alike.
	 */
	private int Separator_getThickness() {
		return this.getSize(SizeInfo.Type.SeparatorThickness);
	}

	@Override
	public void initDrawColorPickerCtrl(ColorPickerCtrl ctrl) {
		ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPickerCtrlPaddingLeft),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingTop),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingRight),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingBottom));

		ctrl.setBackgroundColor(colorInfo.getColorPickerCtrlBackgroundColor());
	}

	@Override
	public void initDrawColorPaletteCtrl(ColorPaletteCtrl ctrl) {
		// The abbreviated palette uses its own left/right padding and returns without touching the
		// background color.
		if (ctrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation) {
			ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationPaddingLeft),
					getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
					getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationPaddingRight),
					getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));
			return;
		} else {
			// APC UI에서는 작업 공간을 제외하고 색상표의 좌우 패딩을 제거한다.
			if (!isAPCUI() || ctrl.getContainerType() == Attribute.ContainerType.WorkspaceItem || ctrl.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
				ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPaletteCtrlPaddingLeft),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingRight),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));

			} else {
				ctrl.setControlPadding(0,
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
						0,
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));
			}
		}

		ctrl.setBackgroundColor(colorInfo.getColorPickerCtrlBackgroundColor());
	}

	@Override
	public void initDrawColorPickerSpectrumColor(View spectrum, Attribute.ContainerType conType) {
		// Nothing is changed when the view's layout params carry no margins.
		if (spectrum.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)spectrum.getLayoutParams();
			int paddingLeft = 0;
			int paddingRight = 0;

			// Unlike the other workspace checks, this one includes Workspace itself.
			if (conType == Attribute.ContainerType.WorkspaceItem ||
				conType == Attribute.ContainerType.WorkspaceNavigate || 
				conType == Attribute.ContainerType.Workspace) {
				paddingLeft = getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumPaddingLeft); // 운용에 따라 색상표 크기를 다르게 적용
				paddingRight = getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumPaddingRight);
			} else {
				paddingLeft = getSize(SizeInfo.Type.ColorPickerSpectrumPaddingLeft);
				paddingRight = getSize(SizeInfo.Type.ColorPickerSpectrumPaddingRight);
			}

			layoutParams.setMargins(paddingLeft,
									getSize(SizeInfo.Type.ColorPickerSpectrumPaddingTop),
									paddingRight,
									getSize(SizeInfo.Type.ColorPickerSpectrumPaddingBottom));

			// Setting the params back makes the view lay out again with the new margins.
			spectrum.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void drawColorPickerPaletteCtrl(ColorPaletteCtrl ctrl, Canvas canvas) {
		if(ctrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Normal) {
			this.drawColorPickerPaletteNormal(ctrl, canvas);
		}
		else {
			this.drawColorPickerPaletteAbbreviation(ctrl, canvas);
		}
	}

	@Override
	public void drawColorPickerPaletteNormal(ColorPaletteCtrl ctrl, Canvas canvas) {
		int paletteRowCount = ctrl.getPaletteRowCount();
		int paletteColCount = ctrl.getPaletteColCount();

		int backColor = (ctrl.isEnabled() ? this.colorInfo.getColorPickerCtrlBackgroundColor() : this.colorInfo.getColorPickerCtrlDisableBackgroundColor());

		// With no rows or columns this returns before the background fill, so nothing is painted.
		if (paletteRowCount <= 0 || paletteColCount <= 0) {
			// 그릴 아이템이 없는 경우
			return;
		}

		Rect panelBounds = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
		this.drawElement.fillColorPickerCtrl(panelBounds, backColor, canvas);
		RectObjectPool.releaseRect(panelBounds);

		Bitmap checkedBitmap = this.bitmapInfo.getColorPickerSelectBitmap();

		Point cachedPoint = new Point();
		for (int row = 0; row < paletteRowCount; row++) {
			for (int col = 0; col < paletteColCount; col++) {
				// 색상표가 아닌 빈셀이면 그리지 않는다.
				if(ctrl.isUselessColor(0, col)) {
					continue;
				}

				// 비활성화된 경우를 체크한다.
				int cellColor;
				if(ctrl.isEnabled()) {
					cellColor = ctrl.getPaletteColor(row, col);
				}
				else {
					// A disabled palette draws every color in its disabled form rather than hiding
					// cells.
					cellColor = BitmapUtil.getDisableColor(ctrl.getPaletteColor(row, col));
				}

				Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, row, col);
				this.drawElement.drawColorPickerRoundedItem(cellColor, cellRect, canvas);
				this.drawElement.drawColorPickerRoundedItemBorder(cellRect, this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness), canvas);

				// 선택표시 그리기
				if (ctrl.isEnabled() && ctrl.getTouchDownRow() == row && ctrl.getTouchDownColumn() == col) {
					cachedPoint = AlignUtil.align(cellRect, checkedBitmap.getWidth(), checkedBitmap.getHeight(), 1,
							1);

					Rect checkedBitmapRect = new Rect(cachedPoint.getX(),
							cachedPoint.getY(),
							cachedPoint.getX() + checkedBitmap.getWidth(),
							cachedPoint.getY() + checkedBitmap.getHeight());

					this.drawElement.drawColorPickerCheckedBitmap(checkedBitmapRect, checkedBitmap, canvas);

				}
			}
		}
	}

	@Override
	public void drawColorPickerPaletteAbbreviation(ColorPaletteCtrl ctrl, Canvas canvas) {
		
		int paletteColCount = ctrl.getPaletteColCount();

		int backColor = (ctrl.isEnabled() ? this.colorInfo.getColorPickerCtrlBackgroundColor() : this.colorInfo.getColorPickerCtrlDisableBackgroundColor());

		if (paletteColCount <= 0) {
			// 그릴 아이템이 없는 경우
			return;
		}
		
		int focusedColumn = ctrl.getFocusedColumn();

		Rect panelBounds = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
		this.drawElement.fillColorPickerCtrl(panelBounds, backColor, canvas);
		RectObjectPool.releaseRect(panelBounds);

		// 터치이미지 처리
		if(ctrl.isEnabled()) {
			for (int col = 0; col < paletteColCount; col++) {
				// 색상표가 아닌 빈셀이면 그리지 않는다.
				if(ctrl.isUselessColor(0, col)) {
					continue;
				}
				Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, 0, col);
				
				// 아이템 전체를 확장하기 위해 값을 Border thickness와 BorderOffset 합한 값으로 인셋함(-값으로..)
				int expansion = (this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderOffset) + 
								this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness))*-1;
				AlignUtil.inset(cellRect, expansion, expansion, expansion, expansion);
				
				// 터치표시 그리기
				if (ctrl.getTouchDownRow() == 0 && ctrl.getTouchDownColumn() == col) {
					this.drawElement.drawHighlightColorPickerRoundedItem(cellRect, canvas);
				} 
			}			
		}		
		// The abbreviated palette is a single row, so every cell uses row 0.
		for (int col = 0; col < paletteColCount; col++) {
			// 색상표가 아닌 빈셀이면 그리지 않는다.
			if(ctrl.isUselessColor(0, col)) {
				continue;
			}

			// 비활성화된 경우를 체크한다.
			int cellColor;
			if(ctrl.isEnabled()) {
				cellColor = ctrl.getPaletteColor(0, col);
			}
			else {
				cellColor = BitmapUtil.getDisableColor(ctrl.getPaletteColor(0, col));
			}

			Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, 0, col);
			this.drawElement.drawColorPickerRoundedItem(cellColor, cellRect, canvas);
			this.drawElement.drawColorPickerRoundedItemBorder(cellRect, this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness), canvas);

			// 포커스효과 그리기
			if(focusedColumn == col) {
				this.drawElement.drawOuterFocusRect(cellRect, canvas);
			}
		}
	}

	@Override
	public void drawColorPickerSelectPanel(Linear panel, Canvas canvas) {
		// One pooled rect is reused for each selected child and released once after the loop.
		Rect cellRect = RectObjectPool.getRect();

		for (int i = 0; i < panel.getChildCount(); i++) {
			View cell = panel.getChildAt(i);

			if (cell.isSelected()) {
				// Child bounds are in the panel's coordinates, which matches the canvas the panel
				// draws on.
				cellRect.left = cell.getLeft();
				cellRect.top = cell.getTop();
				cellRect.right = cell.getRight();
				cellRect.bottom = cell.getBottom();

				this.drawElement.drawColorPickerSelectButtonSelected(cellRect, canvas);
			}
		}

		RectObjectPool.releaseRect(cellRect);
	}

	@Override
	public void drawColorPickerSpectrum(View spectrum, Bitmap spectrumBitmap, Point pointer, Canvas canvas) {
		Rect cellRect = RectObjectPool.getRect(0, 0, spectrum.getWidth(), spectrum.getHeight());

		if (spectrum.isEnabled()) {
			this.drawElement.drawColorPickerSpectrumBitmap(cellRect, spectrumBitmap, canvas);
			this.drawElement.drawColorPickerSpectrumPointer(pointer, canvas);
		} else {
			// 비활성화인 경우에는 비활성화용 비트맵을 그린다.
			Bitmap disableBitmap = BitmapUtil.getDisableBitmap(spectrumBitmap);
			this.drawElement.drawColorPickerSpectrumBitmap(cellRect, disableBitmap, canvas);
		}

		RectObjectPool.releaseRect(cellRect);
	}

}
