package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import junit.framework.Assert;

/**
 * Paints color pickers, frames, list containers, tables and popup buttons onto a canvas.
 */
public class DrawElement implements IDrawElement {

	private IPainter painter;

	private IColorInfo colorInfo;
	private IBitmapInfo bitmapInfo;

	@Override
	public void drawHighlightColorPickerRoundedItem(Rect rc, Canvas canvas) {
		painter.outlineRoundRect(
				rc,
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderRadiusX),
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderRadiusY),
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness),
				colorInfo.getColorPickerRoundedItemHighlightColor(), canvas);
	}

	@Override
	public void drawColorPickerCheckedBitmap(Rect rc, Bitmap bitmap,
											 Canvas canvas) {
		painter.drawImage(bitmap, rc.left, rc.top, canvas);
	}

	@Override
	public void drawColorPickerItemBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc,
				colorInfo.getColorPickerItemBorderColor(), 1,
				canvas);
	}

	@Override
	public void drawColorPickerRoundedItemBorder(Rect rc, int lineWidth,
												 Canvas canvas) {

		painter.outlineRoundRect(rc,
				getSize(SizeInfo.Type.ColorPickerCtrlItemRadiusX),
				getSize(SizeInfo.Type.ColorPickerCtrlItemRadiusY), lineWidth,
				colorInfo.getColorPickerItemBorderPhoneUIColor(),
				canvas);
	}

	@Override
	public void drawColorPickerSpectrumSliderBackground(Rect rc, int[] colors,
														Canvas canvas) {

		canvas.save();
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, colors);
		gradient.setShape(GradientDrawable.RECTANGLE);
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setBounds(rc);
		gradient.setCornerRadius(getSize(SizeInfo.Type.ColorPickerSliderRadious));

		gradient.draw(canvas);
		canvas.restore();

		// The outline is drawn after the gradient so it stays on top. Its radius comes from a
		// separate size entry from the gradient's corner radius.
		painter.outlineRoundRect(rc,
				getSize(SizeInfo.Type.ColorPickerSliderOutlineRadious),
				getSize(SizeInfo.Type.ColorPickerSliderOutlineRadious),
				getSize(SizeInfo.Type.SliderBarBorderThickness),
				colorInfo.getSliderBarBorderColor(), canvas);
	}

	@Override
	public void drawColorPickerSpectrumSliderBackgroundForHnc2015(Rect rc,
																  int[] colors, Canvas canvas) {

		// This variant keeps square corners: no corner radius on the gradient and a plain
		// rectangular outline.
		canvas.save();
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, colors);
		gradient.setShape(GradientDrawable.RECTANGLE);
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setBounds(rc);
		gradient.draw(canvas);
		canvas.restore();
		painter.outlineRect(rc,
				colorInfo.getSliderBarBorderColor(),
				getSize(SizeInfo.Type.SliderBarBorderThickness), canvas);
	}

	@Override
	public void drawColorPickerSpectrumBitmap(Rect rc, Bitmap bitmap,
											  Canvas canvas) {

		// The source rect covers the whole bitmap, so the bitmap is scaled to fill rc. The pooled
		// rect goes back to the pool once drawn.
		Rect rcSrc = RectObjectPool.getRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, rcSrc, rc, null);
		RectObjectPool.releaseRect(rcSrc);
	}

	@Override
	public void drawColorPickerSpectrumPointer(Point pt, Canvas canvas) {
		Bitmap bitmap = bitmapInfo
				.getColorPickerSpectrumPointerBitmap();
		if (bitmap != null) {
			// Centers the pointer on pt: a 20 by 20 bitmap at (50, 50) is drawn from (40, 40).
			// Integer division rounds an odd size down, so a 21 pixel wide bitmap is shifted by
			// 10. A null bitmap draws nothing.
			canvas.drawBitmap(bitmap, pt.getX()
					- (bitmap.getWidth() / 2), pt.getY()
					- (bitmap.getHeight() / 2), null);
		}
	}

	@Override
	public void drawColorPickerSelectButtonSelected(Rect rc, Canvas canvas) {

		// The pushed fill and the border share these radii, so both follow one rounded outline.
		int rx = getSize(SizeInfo.Type.ButtonRadiusX);
		int ry = getSize(SizeInfo.Type.ButtonRadiusY);

		// drawColorPickerSelectButtonPushed
		painter.fillRoundRect(rc, rx, ry,
				colorInfo.getButtonPushedBackgroundColor(), canvas);

		// DrawRectBorder
		painter.outlineRoundRect(rc, rx, ry, getSize(SizeInfo.Type.ButtonBorderThickness),
				colorInfo.getButtonToggleCheckedBorderColor(), canvas);
	}

	@Override
	public void drawFrameMenuBarBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc,
				getSize(SizeInfo.Type.MenuBarToolBoxBorderThickness),
				colorInfo.getMenuBarToolBoxBorderColor(),
				canvas);
	}

	@Override
	public void drawFrameToolBoxBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBoxBorderSize),
				colorInfo.getColorToolBoxBorderColor(), canvas);
	}

	@Override
	public void drawFrameToolBoxBorderTabletUI(Rect rc, Canvas canvas) {
		// The first argument is the failure message; these calls fail when rc or canvas is null.
		Assert.assertNotNull(null, rc);
		Assert.assertNotNull(null, canvas);

		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBoxBorderSize),
				colorInfo.getColorToolBarBorderBottom(), canvas);
	}

	@Override
	public void drawFrameToolBarBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBarBorderSize),
				colorInfo.getColorToolBarBorderBottom(), canvas);
	}

	@Override
	public void drawFrameWorkspaceBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc, colorInfo.getColorWorkspaceBorderColor(), 1, canvas);
	}

	@Override
	public void drawFrameWorkspaceItemBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc, colorInfo.getColorWorkspaceItemBorderColor(), 1, canvas);
	}

	@Override
	public void drawFrameStatusBarBorder(Rect rc, Canvas canvas) {
		// Works on a pooled copy, leaving the caller's rc intact. The bar is StatusBarBorderSize
		// high from the top, so a top of 100 with size 2 fills 100 to 102.
		Rect rcTop = RectObjectPool.getRect(rc);
		rcTop.bottom = rcTop.top + getSize(SizeInfo.Type.StatusBarBorderSize);
		painter.fillRect(rcTop, colorInfo.getColorStatusBarBorderColor(),
				canvas);
		RectObjectPool.releaseRect(rcTop);
	}

	@Override
	public void drawListContainerBackground(int BackgroundColor, Canvas canvas) {
		// Fills the canvas's whole clip area; no rect is taken.
		canvas.drawColor(BackgroundColor);
	}

	@Override
	public void drawListContainerCaption(Rect rcCaption, Rect rcImage,
										 Bitmap CaptionBitmap, boolean Collapsed, int CaptionStatus,
										 boolean isUnderlineOnTop, Canvas canvas) {

		// Statuses other than 0, 2, 7 and 9 fall through to the plain caption background color.
		int backgroundColor;
		// caption status 0 and 2 draw as pressed, 7 and 9 as hover
		if (CaptionStatus == 0 || CaptionStatus == 2) {
			backgroundColor = colorInfo
					.getListContainerCaptionPressedBackgroundColor();
		} else if (CaptionStatus == 9 || CaptionStatus == 7) {
			backgroundColor = colorInfo
					.getListContainerCaptionHoverBackgroundColor();
		} else {
			backgroundColor = colorInfo
					.getListContainerCaptionBackgroundColor();
		}
		// One pair of corner flags is true and the other false, and the pairs swap with
		// isUnderlineOnTop.
		painter.fillRoundRect(rcCaption,
				getSize(SizeInfo.Type.ListContainerCaptionRadiusX),
				getSize(SizeInfo.Type.ListContainerCaptionRadiusY),
				!isUnderlineOnTop, !isUnderlineOnTop, isUnderlineOnTop,
				isUnderlineOnTop, backgroundColor, canvas);

		painter.drawImage(CaptionBitmap, rcImage.left, rcImage.top,
				canvas);

		// The caller's rcCaption is modified: after the rounded fill it is cut down to the
		// underline strip, ListContainerCaptionUnderlineThickness high, at its top or bottom edge.
		if (isUnderlineOnTop) {
			rcCaption.bottom = rcCaption.top
					+ getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		} else {
			rcCaption.top = rcCaption.bottom
					- getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		}
		painter.fillRect(rcCaption,
				colorInfo.getListContainerCaptionUnderLineColor(), canvas);
	}

	@Override
	public void drawListContainerCaptionPhoneUI(Rect rcCaption, Rect rcImage,
												Bitmap CaptionBitmap, boolean Collapsed, int CaptionStatus,
												Canvas canvas) {

		// DrawListContainerCaptionBackgroundPhoneUI 처리
		// caption status 0 and 2 draw as pressed, 7 and 9 as hover
		if (CaptionStatus == 0 || CaptionStatus == 2) {
			// Unlike the tablet caption, statuses other than 0, 2, 7 and 9 paint no background
			// here.
			painter.fillRect(rcCaption, colorInfo
					.getListContainerCaptionPressedBackgroundPhoneUIColor(),
					canvas);
		} else if (CaptionStatus == 9 || CaptionStatus == 7) {
			painter.fillRect(rcCaption, colorInfo
					.getListContainerCaptionHoverBackgroundPhoneUIColor(),
					canvas);
		}

		painter.drawImage(CaptionBitmap, rcImage.left, rcImage.top,
				canvas);

		// DrawListContainerCaptionUnderlineThickness 처리
		rcCaption.top = rcCaption.bottom
				- getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		// The caller's rcCaption is narrowed here to the bottom underline strip, inset by the fold
		// body panel margins, whether or not the line is then drawn.
		rcCaption.left += getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelLeft);
		rcCaption.right -= getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelRight);

		int lineColor = colorInfo
				.getListContainerCaptionUnderLinePhoneUIColor();
		// The underline is drawn only for a collapsed container.
		if (Collapsed) {
			painter.fillRect(rcCaption, lineColor, canvas);
		}
	}

	@Override
	public void drawListContainerBottomLine(Rect rc, Canvas canvas) {
		painter.fillRect(rc, colorInfo
				.getListContainerCaptionPressedUnderLinePhoneUIColor(),
				canvas);
	}

	@Override
	public void drawListContainerBodyPanelBackground(Rect rcBodyPanel,
													 boolean isInWorkspace, boolean isPinned, Canvas canvas) {

		int backgroundColor;
		// Only a body panel that is in the workspace and not pinned uses the workspace color; a
		// pinned one uses the normal color.
		if (isInWorkspace && !isPinned) {
			backgroundColor = colorInfo
					.getListContainerBodyPanelBackgroundColorInWorkspace();
		} else {
			backgroundColor = colorInfo
					.getListContainerBodyPanelBackgroundColor();
		}
		painter.fillRect(rcBodyPanel, backgroundColor, canvas);
	}

	@Override
	public void drawTableRowColItemForHnc2015(Rect rcPaper, int BackgroundROP,
											  Canvas canvas) {
		// BackgroundROP is passed straight through as the fill color.
		painter.fillRect(rcPaper, BackgroundROP, canvas);
	}

	@Override
	public void drawTableRowColItem(Rect rcTableRowColItem, int linecolor, int backgroundColor, Canvas canvas) {
		painter.fillRect(rcTableRowColItem, backgroundColor, canvas);
		// Filling before outlining keeps the 1 pixel border on top of the background.
		painter.outlineRect(rcTableRowColItem, linecolor, 1, canvas);
	}

	@Override
	public void fillPopupBackground(Rect rcParent, Canvas canvas) {
		int rx = getSize(SizeInfo.Type.PopupRadiusX);
		int ry = getSize(SizeInfo.Type.PopupRadiusY);

		painter.fillRoundRect(rcParent, rx, ry, colorInfo.getPopupBackgroundColor(),
				canvas);
	}

	@Override
	public void drawPopupBorder(Rect rc, Canvas canvas,
								boolean roundedCorner) {

		// Without rounded corners the outline still goes through outlineRoundRect, with zero
		// radii.
		int rx = 0;
		int ry = 0;
		if (roundedCorner) {
			rx = getSize(SizeInfo.Type.PopupRadiusX);
			ry = getSize(SizeInfo.Type.PopupRadiusY);
		}
		int thickness = getSize(SizeInfo.Type.PopupBorderThickness);
		painter.outlineRoundRect(rc, rx, ry, thickness, colorInfo
						.getPopupBorderColor(),canvas);
	}

	@Override
	public void drawPopupButtonBackground(Rect rcFace, int ControlDrawStatus,
										  Canvas canvas) {

		int rx = getSize(SizeInfo.Type.ButtonRadiusX);
		int ry = getSize(SizeInfo.Type.ButtonRadiusY);
		int thickness = getSize(SizeInfo.Type.ButtonBorderThickness);

		// Disabled is tested first and wins over every other flag. A disabled face is painted only
		// while it also has Hover or Focus. After that, Pressed outranks Hover, Focus and
		// PopupOpened, and a status with none of these flags paints nothing.
		if ((ControlDrawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			if ((ControlDrawStatus & Attribute.DrawStatus.Hover.getValue()) != 0
					|| (ControlDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo.getButtonDisabledHoverBackgroundColor(), canvas);
			}
		} else {
			if ((ControlDrawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
				if ((ControlDrawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					// The whole face is first filled with the second pushed color. Then the main
					// part, which is the face minus the expander width at its right end, is
					// painted over with the pushed color. With a face from 0 to 100 and an
					// expander width of 20, 0 to 80 is pushed and 80 to 100 keeps the second
					// color.
					rc.right -= getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());
					// The corner flags are swapped under isRTL(). The LTR set here equals the RTL
					// set of the LinkPressed branch, because the two painted parts sit at opposite
					// ends of the face.
					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else if ((ControlDrawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					// This is the reverse of CommandPressed: only the expander strip at the right
					// end gets the pushed color. With a face from 0 to 100 and an expander width
					// of 20, the strip is 80 to 100.
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());
					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
					painter.fillRoundRect(rc, rx, ry,
							colorInfo
									.getButtonPushedBackgroundColor(), canvas);
				}
			} else if ((ControlDrawStatus & Attribute.DrawStatus.Hover
					.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo
						.getButtonHoverBackgroundColor(), canvas);
			} else if ((ControlDrawStatus & Attribute.DrawStatus.Focus
					.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo
						.getButtonHoverBackgroundColor(), canvas);
			} else if ((ControlDrawStatus & Attribute.DrawStatus.PopupOpened
					.getValue()) != 0) {
				if ((ControlDrawStatus & Attribute.DrawStatus.TwoPartPopupOpened
						.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());

					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo
										.getButtonToggleCheckedBorderColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo
										.getButtonToggleCheckedBorderColor(), canvas);
					// Shrinking the rect and both radii by the border thickness lets the pushed
					// fill cover all but a ring of the toggle border color. A radius of 8 with
					// thickness 2 becomes 6. rx and ry are not read again after this branch.
					rc1.inset(thickness, thickness);
					rx = rx - thickness;
					ry = ry - thickness;

					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackgroundColor(), canvas);
					painter.outlineRoundRect(rc, rx, ry, thickness,
							colorInfo.getButtonToggleCheckedBorderColor(), canvas);
				}
			}
		}
	}

	@Override
	public void drawPopupButtonBackgroundForHnc2015(Rect rcFace,
													int ControlDrawStatus, Canvas canvas) {

		// The base button color is always painted first, so, unlike drawPopupButtonBackground, a
		// status with no matching flag still shows a filled face.
		painter.fillRect(rcFace, colorInfo.getButtonBackgroundColor(), canvas);

		if ((Attribute.DrawStatus.Disabled.getValue() & ControlDrawStatus) != 0) {
			if ((Attribute.DrawStatus.Hover.getValue() & ControlDrawStatus) != 0
					|| (ControlDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
				Rect rcBack = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRect(
						rcBack,
						colorInfo
								.getButtonDisabledHoverBackgroundColor(),
						canvas);
			}
		} else {
			if ((Attribute.DrawStatus.Pressed.getValue() & ControlDrawStatus) != 0) {
				if ((Attribute.DrawStatus.CommandPressed.getValue() & ControlDrawStatus) != 0) {
					Rect rcFirstColorFace = RectObjectPool.getRect(rcFace);
					rcFirstColorFace.right = rcFace.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rcBack = applyLayoutDirection(rcFirstColorFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,
							colorInfo
									.getButtonPushedBackgroundColor(),
							canvas);

					// exformpart
					rcBack.left = rcBack.right;
					// With the line above, this turns rcBack into the strip from the right edge of
					// the main part to the right edge of rcFace, e.g. 80 to 100 for a 0 to 100
					// face with expander width 20. That strip then goes through
					// applyLayoutDirection again.
					rcBack.right = rcFace.right;

					rcBack = applyLayoutDirection(rcBack,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					RectObjectPool.releaseRect(rcBack);
				} else if ((ControlDrawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
					Rect rcFirstColorFace = RectObjectPool.getRect(rcFace);
					rcFirstColorFace.right = rcFace.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rcBack = applyLayoutDirection(rcFirstColorFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					// exformdown
					rcBack.left = rcBack.right;
					// Same strip as in the CommandPressed branch, but here it gets the pushed
					// color and the main part the second color.
					rcBack.right = rcFace.right;
					rcBack = applyLayoutDirection(rcBack,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
					RectObjectPool.releaseRect(rcBack);
				} else {
					Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
				}
			} else if ((Attribute.DrawStatus.Hover.getValue() & ControlDrawStatus) != 0) {
				Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
				painter.fillRect(rc,colorInfo.getButtonHoverBackgroundColor(),
						canvas);
			} else if ((Attribute.DrawStatus.Focus.getValue() & ControlDrawStatus) != 0) {
				Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
				painter.fillRect(rc,colorInfo.getButtonHoverBackgroundColor(),
						canvas);
			} else if ((Attribute.DrawStatus.PopupOpened.getValue() & ControlDrawStatus) != 0) {
				if ((ControlDrawStatus & Attribute.DrawStatus.TwoPartPopupOpened
						.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					// rc is a pooled copy of rcFace, so filling rcFace covers the same area before
					// the expander strip is cut from rc.
					painter.fillRect(rcFace,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc1,colorInfo.getButtonPushedBackgroundColor(),
							canvas);

					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
				}
			}
		}

	}

}
