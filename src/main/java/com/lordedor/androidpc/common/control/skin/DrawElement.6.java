package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.PaintObjectPool;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;

public class DrawElement implements IDrawElement {

	private IBitmapInfo bitmapInfo;
	private IColorInfo colorInfo;
	private IPainter painter;

	@Override
	public void drawSpinButtonExpanderRoundedBackground(Rect rect, int color, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int radiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.fillRoundRect(rect, radiusX, radiusY, color, canvas);
	}

	@Override
	public void drawSpinButtonBackgroundPushed(Rect rect, int color, Canvas canvas) {
		painter.fillRect(rect, color, canvas);
	}

	@Override
	public void drawSpinButtonBackgroundHover(Rect rect, int color, Canvas canvas) {
		painter.fillRect(rect, color, canvas);
	}

	@Override
	public void drawEditBackground(Rect rect, boolean isFocused, int focusColor, int backColor, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.EditRadiusX);
		int radiusY = getSize(SizeInfo.Type.EditRadiusY);

		// Fill first so the outline is painted over the background edge.
		painter.fillRoundRect(rect, radiusX, radiusY, backColor, canvas);

		// Focus changes only the border thickness. The outline color is focusColor in both cases.
		if (isFocused) {
			painter.outlineRoundRect(rect, radiusX, radiusY, getSize(SizeInfo.Type.EditFocusedBorderSize),
					focusColor, canvas);
		} else {
			painter.outlineRoundRect(rect, radiusX, radiusY, getSize(SizeInfo.Type.EditBorderSize),
					focusColor, canvas);
		}
	}

	@Override
	public void drawEditActionBarBackground(Rect rect, boolean isFocused, int focusColor,
			int backColor, Canvas canvas) {
		// Square fill with a single bottom line rather than a rounded outline. As with the edit
		// box, focus changes only the line thickness.
		painter.fillRect(rect, backColor, canvas);

		if (isFocused) {
			painter.drawBottomLine(rect, getSize(SizeInfo.Type.EditFocusedBorderSize),
					focusColor, canvas);
		} else {
			painter.drawBottomLine(rect, getSize(SizeInfo.Type.EditBorderSize),
					focusColor, canvas);
		}
	}

	@Override
	public Typeface getSymbolEditTypeface() {
		return getSymbolCtrlTypeFaceByFontType(SymbolTextView.FontType.Default);
	}

	@Override
	public void drawExpanderDirectionLeft(Rect drawRect, int size, int foreColor, Canvas canvas) {
		// The arrow is (size + 1) / 2 one-pixel columns: size 7 gives columns 7, 5, 3 and 1 pixels
		// tall, tip on the left. Even sizes round down, so size 8 gives 4 columns of 8, 6, 4 and
		// 2.
		int arrowSize = (size + 1) / 2;
		// The arrow box is arrowSize wide and size tall, so each axis is centered with its own
		// extent.
		int offsetX = drawRect.left + (drawRect.width() - arrowSize) / 2;
		int offsetY = drawRect.top + (drawRect.height() - size) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		// One pooled rect is reset for every column, and both pooled objects go back to their
		// pools after the loop.
		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + arrowSize - 1 - i, offsetY + i, offsetX + arrowSize - i,
					offsetY + size - i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void drawExpanderDirectionUp(Rect drawRect, int size, int foreColor, Canvas canvas) {
		// Same shape as the left arrow turned on its side: the bottom row is size wide and each
		// row above is two pixels shorter, tip at the top.
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - size) / 2;
		int offsetY = drawRect.top + (drawRect.height() - arrowSize) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + arrowSize - 1 - i, offsetX + size - i, offsetY
					+ arrowSize - i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void drawExpanderDirectionRight(Rect drawRect, int size, int foreColor, Canvas canvas) {
		// Column 0 is the full-height column at the left and each later column loses one pixel at
		// each end, so the tip points right.
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - arrowSize) / 2;
		int offsetY = drawRect.top + (drawRect.height() - size) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + i, offsetX + 1 + i, offsetY + size - i);
			canvas.drawRect(r, paint);
		}

		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void drawExpanderDirectionDown(Rect drawRect, int size, int foreColor, Canvas canvas) {
		// Row 0 is the full-width row at the top and each later row loses one pixel at each end,
		// so the tip points down.
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - size) / 2;
		int offsetY = drawRect.top + (drawRect.height() - arrowSize) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + i, offsetX + size - i, offsetY + 1 + i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void drawExpanderDirectionDown(Rect drawRect, Bitmap iconBitmap, Canvas canvas) {
		// A missing rect, icon or canvas draws nothing instead of throwing.
		if (drawRect == null || iconBitmap == null || canvas == null) {
			return;
		}

		// Centers the icon: a 20x20 rect and a 12x12 icon give an offset of 4 on each axis.
		int offsetX = drawRect.left + (drawRect.width() - iconBitmap.getWidth()) / 2;
		int offsetY = drawRect.top + (drawRect.height() - iconBitmap.getHeight()) / 2;

		painter.drawImage(iconBitmap, offsetX, offsetY, canvas);
	}

	@Override
	public void drawExpanderDirectionRightDown(Rect drawRect, int startColor, int endColor,
			Canvas canvas) {
		// Row count comes from the width, so the triangle is as tall as it is wide, built upward
		// from the bottom edge. A rect shorter than it is wide gets rows above its top.
		int size = drawRect.width();
		Paint startPaint = PaintObjectPool.getPaint();
		startPaint.setColor(endColor);
		Paint endPaint = PaintObjectPool.getPaint();
		endPaint.setColor(startColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < size; i++) {
			if (isRTL()) {
				// Right-to-left anchors each row at the left edge and shortens it from the right,
				// so the triangle sits in the bottom-left corner. Otherwise it sits in the
				// bottom-right.
				r.set(drawRect.left, drawRect.bottom - 1 - i, drawRect.right - i, drawRect.bottom - i);
				canvas.drawRect(r, startPaint);
			} else {
				r.set(drawRect.right - size + i, drawRect.bottom - 1 - i, drawRect.right, drawRect.bottom - i);
				canvas.drawRect(r, startPaint);
			}
		}

		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(startPaint);
		PaintObjectPool.releasePaint(endPaint);
	}

	@Override
	public void drawWorkspaceNavigationExpander(Rect drawRect, boolean isEnable, Canvas canvas) {
		Bitmap bmp;

		if (isEnable) {
			bmp = bitmapInfo.getWorkspaceNavigationExpanderBitmap();
		} else {
			// The disabled image is derived from the same expander bitmap, so both states share
			// its size. Neither state is centered; the image is drawn at the rect's top-left.
			bmp = Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceNavigationExpanderBitmap());
		}

		painter.drawImage(applyLayoutDirection(bmp), drawRect.left, drawRect.top, canvas);
	}

	@Override
	public void drawWorkspaceExpanderDirectionDown(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	@Override
	public void drawWorkspaceExpanderDirectionRight(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowRightBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowRightBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	@Override
	public void drawWorkspaceExpanderDirectionLeft(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	private void drawChecked(Rect drawRect, int foreColor, Canvas canvas) {
		Paint paint = PaintObjectPool.getPaint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(foreColor);

		int width = drawRect.width();
		int height = drawRect.height();
		// check mark outline as (x, y) fractions of the rect
		float[] points = new float[] { 0.2f, 0.4f, 0.2f, 0.6f, 0.4f, 0.8f, 0.8f, 0.4f, 0.8f, 0.2f, 0.4f, 0.6f, 0.2f, 0.4f };

		Path path = new Path();
		// Seven points with the last equal to the first. For a 20x20 rect the path starts at (4,
		// 8) and dips to (8, 16).
		path.moveTo(drawRect.left + points[0] * width, drawRect.top + points[1] * height);
		path.lineTo(drawRect.left + points[2] * width, drawRect.top + points[3] * height);
		path.lineTo(drawRect.left + points[4] * width, drawRect.top + points[5] * height);
		path.lineTo(drawRect.left + points[6] * width, drawRect.top + points[7] * height);
		path.lineTo(drawRect.left + points[8] * width, drawRect.top + points[9] * height);
		path.lineTo(drawRect.left + points[10] * width, drawRect.top + points[11] * height);
		path.lineTo(drawRect.left + points[12] * width, drawRect.top + points[13] * height);
		path.close();

		canvas.drawPath(path, paint);
		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void fillCheckBackground(Rect drawRect, Canvas canvas) {
		painter.fillRect(drawRect, colorInfo.getCheckBackgroundColor(), canvas);
	}

	@Override
	public void drawCheckBitmap(Rect drawRect, Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, drawRect.left, drawRect.top, canvas);
	}

	@Override
	public void drawCheckBitmap(Rect drawRect, int state, int foreColor, Canvas canvas) {
		int width = drawRect.width();
		int height = drawRect.height();

		float[] points = null;
		// State 1 draws the check mark, state 3 a filled square, and state 2 or any other value
		// draws nothing.
		switch (state) {
		case 1:
			drawChecked(drawRect, foreColor, canvas);
			break;
		case 2:
			break;
		case 3:
			// filled square for the undetermined state
			points = new float[] { 0.2f, 0.2f, 0.2f, 0.8f, 0.8f, 0.8f, 0.8f, 0.2f, 0.2f,0.2f};

			Paint paint = PaintObjectPool.getPaint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			paint.setColor(foreColor);

			Path path = new Path();
			// The square spans 0.2 to 0.8 of the rect, so a 20x20 rect fills (4, 4) to (16, 16).
			path.moveTo(drawRect.left + points[0] * width, drawRect.top + points[1] * height);
			path.lineTo(drawRect.left + points[2] * width, drawRect.top + points[3] * height);
			path.lineTo(drawRect.left + points[4] * width, drawRect.top + points[5] * height);
			path.lineTo(drawRect.left + points[6] * width, drawRect.top + points[7] * height);
			path.lineTo(drawRect.left + points[8] * width, drawRect.top + points[9] * height);
			path.close();

			canvas.drawPath(path, paint);
			PaintObjectPool.releasePaint(paint);
			break;
		}
	}

	@Override
	public void drawCheckOutline(Rect drawRect, int state, int foreColor, int backColor,
			Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.CheckIconRadiusX);
		int radiusY = getSize(SizeInfo.Type.CheckIconRadiusY);
		painter.fillRoundRect(drawRect, radiusX, radiusY, backColor, canvas);
		painter.outlineRoundRect(drawRect, radiusX, radiusY, getSize(SizeInfo.Type.CheckIconBorderThickness), foreColor, canvas);
	}

	@Override
	public void drawCheckCaption(Rect textRect, String caption, int foreColor, Typeface typeface,
			Canvas canvas) {
		// Draws at the CheckFontSize size whatever the typeface, so callers measuring with
		// getCheckCaptionTextSize should pass that same size to get a matching width.
		painter.drawTextToVCenter(caption, null, textRect, foreColor,
				getSize(SizeInfo.Type.CheckFontSize), typeface, canvas);
	}

	@Override
	public Size getCheckCaptionTextSize(String caption, Typeface typeface, float fontSize) {
		return painter.getTextBoundSize(caption, null, typeface, fontSize, false);
	}

	@Override
	public void drawProgressBackground(Rect bounds, int foreColor, Canvas canvas) {
		painter.fillRect(bounds, foreColor, canvas);
	}

	@Override
	public void drawProgressForground(Rect rect, int progressColor, Canvas canvas) {
		painter.fillRect(rect, progressColor, canvas);
	}

	@Override
	public void drawSliderBackground(Rect bounds, Bitmap tiledBackground, Canvas canvas) {
		// Every slider layer uses the SliderRadius pair, so background, progress and border share
		// one outline.
		painter.fillTiledImage(tiledBackground, bounds, getSize(SizeInfo.Type.SliderRadiusX), getSize(SizeInfo.Type.SliderRadiusY),
				canvas);
	}

	@Override
	public void drawSliderBackground(Rect bounds, int backgroundColor, Canvas canvas) {
		painter.fillRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), backgroundColor, canvas);
	}

	@Override
	public void drawSliderBackground(Rect bounds, int startColor, int endColor, Canvas canvas) {
		painter.fillLinearGradientRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), false, startColor, endColor, canvas);
	}

	@Override
	public void drawSliderProgress(Rect bounds, int progressColor, Canvas canvas) {
		painter.fillRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), progressColor, canvas);
	}

	@Override
	public void drawSliderBorder(Rect rect, final int borderColor, Canvas canvas) {
		painter.outlineRoundRect(rect, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY),
				getSize(SizeInfo.Type.SliderBarBorderThickness), borderColor, canvas);
	}

	@Override
	public void drawSliderThumb(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.fillRoundRect(drawRect, getSize(SizeInfo.Type.SliderThumbRadiusX),
				getSize(SizeInfo.Type.SliderThumbRadiusY), backgroundColor, canvas);
		// The outline has its own radii, independent of the fill, and is drawn over it.
		painter.outlineRoundRect(drawRect, getSize(SizeInfo.Type.SliderThumbRadiusOutlineX),
				getSize(SizeInfo.Type.SliderThumbRadiusOutlineY), getSize(SizeInfo.Type.SliderThumbBorderThickness),
				colorInfo.getSliderThumbBorderColor(), canvas);
	}

	@Override
	public void drawSliderThumbForHnc2015(Rect drawRect, int backgroundColor, int borderColor, Canvas canvas) {
		// Radius is half the height: a 24-pixel-tall thumb gets radius 12.
		painter.fillCircle(drawRect, drawRect.height() / 2, backgroundColor, canvas);
		painter.outlineCircle(drawRect, getSize(SizeInfo.Type.SliderThumbBorderThickness), drawRect.height() / 2, borderColor, canvas);
	}

	@Override
	public void drawTabItemPanelBorder(Rect borderRect, Canvas canvas) {
		Rect r = RectObjectPool.getRect(borderRect);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		// Left strip first. The right strip must set right before left, because its left edge is
		// measured back from it.
		r.right = r.left + borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		r.right = borderRect.right;
		r.left = r.right - borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		r.left = borderRect.left;
		r.right = borderRect.right;
		// Bottom strip across the full width. No top strip is drawn, so the panel stays open at
		// the top.
		r.top = r.bottom - borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		RectObjectPool.releaseRect(r);
	}

	@Override
	public void drawTabSelectPanelBackground(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.drawBottomLine(drawRect, getSize(SizeInfo.Type.TabBorderSize),
				backgroundColor, canvas);
	}

	@Override
	public void drawTabSelectButton(Rect drawRect, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.TabSelectButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.TabSelectButtonRadiusY);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		// fill border and content area
		painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
				colorInfo.getTabBorderColor(), canvas);

		// fill background
		drawRect.left += borderSize;
		// These insets change the caller's rect and stay changed after return. Bottom is not
		// inset, so the inner fill reaches the bottom edge with no border there.
		drawRect.top += borderSize;
		drawRect.right -= borderSize;

		// The inner radius shrinks by the border width so the border keeps an even thickness round
		// the corners: radius 6 with border 1 gives 5.
		painter.fillRoundRect(drawRect, radiusX - borderSize, radiusY - borderSize, true, true,
				false, false, colorInfo.getTabBackgroundColor(), canvas);
	}

	@Override
	public void drawTabButtonForHnc2015(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.fillRect(drawRect, backgroundColor, canvas);
	}

	@Override
	public void drawTabHoverButton(Rect drawRect, boolean isSelected, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.TabSelectButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.TabSelectButtonRadiusY);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		// fill border and content area
		if (isSelected) {
			painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
					colorInfo.getTabBorderColor(), canvas);
		} else {
			// Only an unselected tab is shortened by the border width, and this change to the
			// caller's rect persists.
			drawRect.bottom -= borderSize;
			painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
					colorInfo.getTabBorderHoverColor(), canvas);
		}

		// fill background
		drawRect.left += borderSize;
		drawRect.top += borderSize;
		drawRect.right -= borderSize;

		// The same insets and radius reduction as drawTabSelectButton, so hover and selected
		// shapes line up.
		painter.fillRoundRect(drawRect, radiusX - borderSize, radiusY - borderSize, true, true,
				false, false, colorInfo.getTabBackgroundHoverColor(), canvas);
	}

	@Override
	public void drawMessageBoxImage(Bitmap iconBitmap, Rect drawRect, Canvas canvas) {
		// Horizontal centering is offset by the rect's left edge. A 100-wide rect at left 10 with
		// a 32-wide icon gives x 44.
		int offsetX = (drawRect.right - drawRect.left - iconBitmap.getWidth()) / 2 + drawRect.left;
		// Vertical position is half the rect height minus half the icon height, with no top offset
		// added.
		painter.drawImage(applyLayoutDirection(iconBitmap), offsetX, drawRect.height() / 2 - iconBitmap.getHeight() / 2, canvas);
	}

	@Override
	public void drawMessageBoxMessage(String message, Rect drawRect, Typeface typeface,
			Canvas canvas) {
		int foreColor = colorInfo.getMessageBoxMessageColor();
		painter.drawTextToVCenter(message, null, drawRect, foreColor,
				getSize(SizeInfo.Type.MessageBoxMessageFontSize), typeface, canvas);
	}

	@Override
	public void drawToolTipBackgroundLayer(Rect drawRect, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.ToolTipRadiusX);
		int radiusY = getSize(SizeInfo.Type.ToolTipRadiusY);

		painter.fillRoundRect(drawRect, radiusX, radiusY, colorInfo.getToolTipBackgroundColor(),
				canvas);

		painter.outlineRoundRect(drawRect, radiusX, radiusY, getSize(SizeInfo.Type.ToolTipBorderThickness),
				colorInfo.getToolTipBackgroundBorderColor(), canvas);
	}

	@Override
	public void drawSplash(Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, 0, 0, canvas);
	}

	@Override
	public void drawGalleryEmpty(Rect bounds, Canvas canvas) {
		Bitmap bitmap = bitmapInfo.getGalleryEmpryBitmap();

		int y = bounds.top + getSize(SizeInfo.Type.GalleryEmptyTopPadding);
		// Centered horizontally. The top sits GalleryEmptyTopPadding below the bounds rather than
		// being centered.
		int x = bounds.centerX() - bitmap.getWidth() / 2;

		painter.drawImage(bitmap, x, y, canvas);
	}

	@Override
	public void drawGalleryItemNoramlBorder(Rect bounds, Canvas canvas) {
		int color = colorInfo.getGalleryNormalBorderColor();
		painter.fillRect(bounds, color, canvas);
	}

	@Override
	public void drawGalleryItemHoverBorder(Rect bounds, Canvas canvas) {
		int color = colorInfo.getGalleryHoverBorderColor();
		painter.fillRect(bounds, color, canvas);
	}

	@Override
	public void drawGalleryIconBitmap(Rect drawRect, Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, drawRect.left, drawRect.top, canvas);
	}

	@Override
	public void drawEffectHighlight(Rect bounds, Attribute.ContainerType containerType, Canvas canvas) {
		Bitmap embellishmentImage = bitmapInfo.getEffectHighlightToolBoxBitmap();
		// A null source rect stretches the whole bitmap to fill the bounds.
		canvas.drawBitmap(embellishmentImage, null, bounds, null);
	}

	@Override
	public void drawInnerFocusRect(Rect bounds, Canvas canvas) {
		// Uses the button radii so the focus outline follows a button's rounded shape.
		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.outlineRoundRect(bounds, radiusX, radiusY,
				getSize(SizeInfo.Type.ControlFocusOutlineThickness),
				colorInfo.getControlFocusOutlineColor(), canvas);
	}
}
