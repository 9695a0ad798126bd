package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.PaintObjectPool;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Spin;

/**
 * Draws the skin's controls from colorInfo, bitmapInfo and painter. The draw methods use these
 * without null checks, so all three must be set before any of them is called.
 */
public class DrawElement implements IDrawElement {

	/**
	 * Colors etc used when drawing
	 */
	private IColorInfo colorInfo = null;
	private IBitmapInfo bitmapInfo = null;

	/**
	 * Painter for fundamental drawings
	 */
	private IPainter painter = null;

	/**
	 * The full button background is filled first, and the state branches paint over it. Disabled
	 * is tested first, so a disabled button never shows the pressed, hover or popup colours.
	 */
	@Override
	public void drawPhoneContextButton(Rect r, int status, Canvas surface) {
		painter.fillRect(r, colorInfo.getButtonBackgroundColor(), surface);

		if ((status & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			if (((status & Attribute.DrawStatus.Hover.getValue()) != 0)
					|| ((status & Attribute.DrawStatus.Focus.getValue()) != 0)) {
				// The mirrored rect replaces r for the rest of this branch. Only the disabled
				// hover or focus overlay uses it.
				r = applyLayoutDirection(r, surface.getWidth(),
						surface.getHeight());
				painter.fillRect(r,
						colorInfo.getButtonDisabledHoverBackgroundColor(),
						surface);
			}
		} else if ((status & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if ((status & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
				// A pooled copy is used so the caller's r keeps its bounds. The copy is then split
				// into a main part and an expander strip of ButtonExpanderRangeWidth at the right
				// edge.
				Rect commandPressedRect = RectObjectPool.getRect(r);
				commandPressedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(commandPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackgroundColor(), surface);

				// The second part is the expander strip, from the shrunk right edge back to
				// r.right. With r 0..100 and an expander width of 20, the main part is 0..80 and
				// the strip is 80..100.
				commandPressedRect.left = commandPressedRect.right;
				commandPressedRect.right = r.right;
				painter.fillRect(
						applyLayoutDirection(commandPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				// Release only after both fills, because the same pooled rect is reused for both
				// parts.
				RectObjectPool.releaseRect(commandPressedRect);
			} else if ((status & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
				Rect linkPressedRect = RectObjectPool.getRect(r);
				linkPressedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(linkPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				linkPressedRect.left = linkPressedRect.right;
				linkPressedRect.right = r.right;
				painter.fillRect(
						applyLayoutDirection(linkPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackgroundColor(), surface);

				RectObjectPool.releaseRect(linkPressedRect);
			} else {
				painter.fillRect(r,
						colorInfo.getButtonPushedBackgroundColor(), surface);
			}
		} else if ((status & Attribute.DrawStatus.Hover.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.Focus.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(),
					surface);
		} else if (((status & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
				|| ((status & Attribute.DrawStatus.Selected.getValue()) != 0)) {
			if ((status & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
				// Only the main part, without the expander strip, gets the popup colour here.
				Rect openedRect = RectObjectPool.getRect(r);
				openedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(openedRect, surface.getWidth(),
								surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				RectObjectPool.releaseRect(openedRect);
			} else {
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);
			}
		} else {
			painter.fillRect(r, colorInfo.getButtonBackgroundColor(), surface);
		}
	}

	@Override
	public void drawWorkSpaceItemFillButton(Rect r, int linkWidth, int status,
			Canvas surface) {
		if ((status & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonBackgroundPhoneUIColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if ((status & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
				// This narrows the caller's rect in place, so the caller sees r without the link
				// area after the call.
				r.right -= linkWidth;
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			} else if ((status & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
				// This moves the caller's r.left in place, so r becomes only the trailing link
				// area of linkWidth.
				r.left = r.right - linkWidth;
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			} else {
				painter.fillRect(r,
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			}
		} else if ((status & Attribute.DrawStatus.Hover.getValue()) != 0) {
			painter.fillRect(r,
					colorInfo
							.getWorksapceItemButtonHoverBackgroundPhoneUIColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
			painter.fillRect(r,
					colorInfo
							.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
					surface);
		} else {
			painter.fillRect(r, colorInfo.getButtonBackgroundPhoneUIColor(),
					surface);
		}
	}

	@Override
	public void drawDialogTitleBackground(boolean isEnabled, Rect r,
			Canvas surface) {
		int bgColor = colorInfo.getDialogTitleBackgroundColor();

		// Only the background is dimmed when disabled. The bottom border keeps its normal colour.
		if (!isEnabled) {
			bgColor = Skin.BitmapUtil.getDisableColor(bgColor);
		}

		painter.fillRect(r, bgColor, surface);
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getDialogTitleBorderColor(), surface);
	}

	@Override
	public void drawDialogTabTitleBackground(Rect r, Canvas surface) {
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getTabBorderColor(), surface);
	}

	@Override
	public void drawDialogTitleCaption(String caption, Rect r, float fontSize,
			Typeface typeface, Canvas surface) {
		int textColor = colorInfo.getDialogTitleTextColor();
		painter.drawTextToVCenter(caption, null, r, textColor, fontSize,
				typeface, surface);
	}

	@Override
	public void drawDialogBottomLayout(Rect r, Canvas surface) {
		if ((r == null) || (surface == null)) {
			return;
		}

		painter.fillRect(r, colorInfo.getDialogBottomLayoutBackgroundColor(),
				surface);
		// This changes the caller's rect into a strip of DialogBorderThickness at its top. It runs
		// after the background fill, so the border is drawn over the background.
		r.bottom = r.top + getSize(SizeInfo.Type.DialogBorderThickness);
		painter.fillRect(r, colorInfo.getDialogBottomLayoutBorderColor(),
				surface);
	}

	@Override
	public void drawDialogCloseButton(int status, Rect buttonRect,
			Canvas surface) {
		int bgColor;
		Bitmap image;

		// Status 0 or 2 selects the clicked background and 9 or 7 the hover background. Any other
		// value gets the plain background.
		if (status == 0 || status == 2) {
			bgColor = colorInfo.getDialogCloseButtonClickedBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		} else if (status == 9 || status == 7) {
			bgColor = colorInfo.getDialogCloseButtonHoverBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		} else {
			bgColor = colorInfo.getDialogCloseButtonBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		}

		painter.fillRect(buttonRect, bgColor, surface);

		// The image is centred in the button, and integer division drops an odd remainder. For a
		// 40-wide button and a 24-wide image, l = left + 8.
		int l = buttonRect.left + (buttonRect.width() - image.getWidth()) / 2;
		int t = buttonRect.top + (buttonRect.height() - image.getHeight()) / 2;
		painter.drawImage(image, l, t, surface);
	}

	@Override
	public void drawDialogBorder(Rect r, Canvas surface) {
		painter.outlineRect(r, colorInfo.getDialogBorder(),
				getSize(SizeInfo.Type.DialogBorderThickness), surface);
	}

	@Override
	public void fillToastBackground(Rect r, Canvas surface) {
		int bgColor = colorInfo.getToastBackgroundColor();
		painter.fillRect(r, bgColor, surface);
	}

	@Override
	public void drawToastBorder(Rect r, Canvas surface) {
		// The toast border is always 1 pixel thick and is not read from SizeInfo.
		painter.outlineRect(r, colorInfo.getToastBorderColor(), 1, surface);
	}

	@Override
	public void drawWorkspaceInnerBorder(Rect r, Canvas surface) {
		if (r == null) {
			return;
		}

		painter.fillRect(r, colorInfo.getWorkspaceSelectPanelBorderColor(),
				surface);
	}

	@Override
	public void drawWorkspaceOuterBorder(Rect r, Canvas surface) {
		if (r == null) {
			return;
		}

		painter.fillRect(r, colorInfo.getWorkspaceBorderColor(), surface);
	}

	@Override
	public void drawWorkspaceSelectButtonOutter(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		// The button has a fixed size from SizeInfo and is centred in r. For r 100 wide and a
		// drawing width of 60, l = left + 20 and rt = l + 60. If r is smaller than the drawing
		// size, the offset is negative and the button extends past r.
		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonPushedBackgroundColor(), surface);

		// The outline is drawn after the fill so the border stays on top.
		painter.outlineRoundRect(buttonRect, radiusX, radiusY,
				getSize(SizeInfo.Type.ButtonBorderThickness),
				colorInfo.getButtonToggleCheckedBorderColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	@Override
	public void drawWorkspaceSelectButtonPressed(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonPushedBackgroundColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	@Override
	public void drawWorkspaceSelectButtonHover(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonHoverBackgroundColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	@Override
	public void drawWorkspaceCaption(String caption, float fontSize, Rect r,
			int textColor, Typeface typeface, Canvas surface) {
		painter.drawTextToVCenter(caption, null, r, textColor, fontSize,
				typeface, surface);
	}

	@Override
	public void drawWorkspaceItemPanelBackground(Rect r, Canvas surface) {
		painter.fillRect(r, colorInfo.getWorkspaceItemBackgroundColor(),
				surface);
	}

	@Override
	public void drawWorkspaceItemTabBackground(Rect r, Canvas surface) {
		painter.fillRect(r, colorInfo.getWorkspaceItemTitleBackgroundColor(),
				surface);
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getTabBorderColor(), surface);
	}

	@Override
	public void drawWorkspacePinButton(Rect r, Canvas surface, boolean isFixed,
			boolean isEnabled) {
		Bitmap pinImage = null;

		if (isFixed) {
			pinImage = bitmapInfo.getWorkspacePinFixBitamp();
		} else {
			pinImage = bitmapInfo.getWorkspacePinUnfixBitamp();
		}

		Bitmap image = pinImage;

		if (!isEnabled) {
			image = Skin.BitmapUtil.getDisableBitmap(pinImage);
		}

		// Nothing is drawn when no image is available. The vertical offset uses the height of the
		// undimmed pin image.
		if (image != null) {
			int l = r.left;
			int t = r.top + (r.height() - pinImage.getHeight()) / 2;
			painter.drawImage(image, l, t, surface);

			image.equals(pinImage);
		}
	}

	@Override
	public void drawWorkspaceNavigationHeadPanel(Rect r, Canvas surface) {
		int titleBGColor = colorInfo
				.getWorkspaceNavigationHeadPanelBackgroundColor();
		painter.fillRect(r, titleBGColor, surface);

		// This changes the caller's rect into a strip of WorkspaceBorderThickness along its
		// bottom. The strip is painted over the head panel fill.
		r.top = r.bottom - getSize(SizeInfo.Type.WorkspaceBorderThickness);
		int borderColor = colorInfo.getWorkspaceSelectPanelBorderColor();
		painter.fillRect(r, borderColor, surface);
	}

	@Override
	public void drawWorkspaceOverlapShadow(Rect bound, Canvas surface,
			boolean horizontal) {
		int[] colors = colorInfo.getWorkspaceOverlapColors();

		GradientDrawable.Orientation orientation;

		// A horizontal shadow fades top to bottom. A vertical shadow fades away from the leading
		// edge, which is the right edge under RTL.
		if (horizontal) {
			orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		} else {
			if (isRTL()) {
				orientation = GradientDrawable.Orientation.RIGHT_LEFT;
			} else {
				orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			}
		}

		// This save is paired with the restore below, so the canvas state after the call matches
		// the state before it.
		surface.save();

		// A new drawable is built on each call with the current colours and bounds.
		GradientDrawable gradientDrawable = new GradientDrawable(orientation,
				colors);
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradientDrawable.setBounds(bound);

		gradientDrawable.draw(surface);

		surface.restore();
	}

	@Override
	public void fillCombo(Rect r, int status, boolean isDroppedDown,
			Canvas surface) {
		int bgColor;

		// An open dropdown shows the hover colour whatever its status is.
		if (status == 0 || status == 2 || isDroppedDown || status == 9
				|| status == 7) {
			bgColor = colorInfo.getComboBackgroundHoverColor();
		} else {
			bgColor = colorInfo.getComboBackgroundColor();
		}

		painter.fillRoundRect(r, getSize(SizeInfo.Type.ComboBorderRadiusX),
				getSize(SizeInfo.Type.ComboBorderRadiusY), bgColor, surface);
	}

	@Override
	public void drawComboBorder(Rect r, int borderColor, Canvas surface) {
		painter.outlineRoundRect(r,
				getSize(SizeInfo.Type.ComboBorderRadiusX),
				getSize(SizeInfo.Type.ComboBorderRadiusY),
				getSize(SizeInfo.Type.ComboBorderThickness), borderColor,
				surface);
	}

	@Override
	public void drawComboActionBarBorder(Rect r, int borderThickness,
			int borderColor, Canvas surface) {
		painter.drawBottomLine(r, borderThickness, borderColor, surface);
	}

	@Override
	public void drawComboExpanderAreaForHnc2015(Rect r, int status,
			boolean isDroppedDown, int comboBackgroundColor, Canvas surface) {
		// The base colour is filled first, and the state colour is painted over it. The idle state
		// uses Color.TRANSPARENT as its overlay.
		painter.fillRect(r, comboBackgroundColor, surface);

		int newColor;

		if (status == 0 || status == 2 || isDroppedDown) {
			newColor = colorInfo.getComboBackgroundWorkspacePressedColor();
		} else if (status == 9 || status == 7) {
			newColor = colorInfo.getComboBackgroundWorkspaceHoverColor();
		} else {
			newColor = Color.TRANSPARENT;
		}

		painter.fillRect(r, newColor, surface);
	}

	@Override
	public void drawComboBottomBorder(Rect r, boolean isDroppedDown,
			boolean isEnabled, Canvas surface) {
		int bottomBorderBGColor = colorInfo
				.getEditComboToolBoxBottomBorderColor();

		if (!isEnabled) {
			bottomBorderBGColor = Skin.BitmapUtil
					.getDisableColor(bottomBorderBGColor);
		}

		// This is checked after the disabled dimming, so an open dropdown always uses the focused
		// colour, even when disabled.
		if (isDroppedDown) {
			bottomBorderBGColor = colorInfo
					.getEditComboToolBoxBottomBorderFocusedColor();
		}

		painter.fillRect(r, bottomBorderBGColor, surface);
	}

	@Override
	public void drawComboExpanderArea(Rect r, int status,
			boolean isExpanderPressed, Canvas surface) {
		int bgColor;

		if (status == 0 || status == 2 || isExpanderPressed) {
			bgColor = colorInfo.getComboExpanderBackgroundPressedColor();
		} else if (status == 9 || status == 7) {
			bgColor = colorInfo.getComboBackgroundHoverColor();
		} else {
			bgColor = colorInfo.getComboExpanderBackgroundColor();
		}

		// The corner flags are passed in left, top, right, bottom order. Under RTL the rounded
		// sides switch from top and right to left and bottom, following the mirrored expander.
		boolean left = false, top = false, right = false, bottom = false;

		if (isRTL()) {
			left = true;
			bottom = true;
		} else {
			top = true;
			right = true;
		}

		int borderRadiusX = getSize(SizeInfo.Type.ComboBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.ComboBorderRadiusY);

		painter.fillRoundRect(r, borderRadiusX, borderRadiusY, left, top,
				right, bottom, bgColor, surface);
	}

	@Override
	public void drawComboExpander(Rect r, Canvas surface) {
		int expanderColor = colorInfo.getComboExpanderColor();

		// The paint is borrowed from the pool and must be released after drawing. setFlags
		// replaces all flags, so earlier flags on the pooled paint are cleared.
		Paint paint = PaintObjectPool.getPaint();

		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(expanderColor);

		// This builds a downward triangle from top-left to bottom-centre to top-right. For r 10
		// wide, the apex is at left + 5.
		Path p = new Path();
		p.moveTo(r.left, r.top);
		p.lineTo(r.left + (r.width() / 2), r.bottom);
		p.lineTo(r.right, r.top);
		p.lineTo(r.left, r.top);
		p.close();

		surface.drawPath(p, paint);

		PaintObjectPool.releasePaint(paint);
	}

	@Override
	public void drawSpinButtonBackground(Rect r, int bgColor, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.fillRoundRect(r, borderRadiusX, borderRadiusY, bgColor, surface);
	}

	@Override
	public void drawSpinButtonBorder(Rect r, int borderColor, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.outlineRoundRect(r, borderRadiusX, borderRadiusY,
				getSize(SizeInfo.Type.SpinBorderSize), borderColor, surface);
	}

	@Override
	public void drawSpinButtonExpanderBackgroundForHnc2015(Rect r,
			int borderColor, Canvas surface) {
		painter.fillRect(r, borderColor, surface);
	}

	@Override
	public void drawSpinButtonExpanderBackground(Rect r, int bgColor,
			Spin.Direction direction, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		// Under RTL, Left and Right swap their corner flags, so the rounded side follows the
		// mirrored layout. Directions other than the four listed draw nothing.
		switch (direction) {
		case Left:
			if (isRTL()) {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false,
						true, true, false, bgColor, surface);
			} else {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true, false,
						false, true, bgColor, surface);
			}

			break;
		case Up:
			painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true, true,
					false, false, bgColor, surface);
			break;
		case Right:
			if (isRTL()) {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true,
						false, false, true, bgColor, surface);
			} else {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false, true,
						true, false, bgColor, surface);
			}
			break;
		case Down:
			painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false,
					false, true, true, bgColor, surface);
			break;
		default:
			break;
		}
	}

}
