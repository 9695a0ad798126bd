package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.AnimationList.ItemView;
import com.lordedor.androidpc.common.control.widget.AnimationList.ItemViewType;
import com.lordedor.androidpc.common.control.widget.AnimationTimer.Stamp;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.GridControlInView;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Slider;

public class Skin implements ISkin {
	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	private IDrawElement drawElement;

	private void drawAlphaSliderBarForHnc2015(Slider slider, int color, Canvas canvas) {
		Rect sliderTileRect = RectObjectPool.getRect();
		Bitmap sliderTileBitmap = null;

		// The bar fades from opaque to fully transparent in the colour of the slider, running left
		// to right, or right to left in RTL.
		int colorLeft = 255;
		int colorRight = 255;
		if (isRTL()) {
			colorLeft = 0;
		} else {
			colorRight = 0;
		}

		int sliderBarBorder = colorInfo.getSliderBarBorderColor();
		int sliderPrimaryColor = Color.argb(colorLeft, Color.red(color), Color.green(color),
				Color.blue(color));
		int sliderSecondaryColor = Color.argb(colorRight, Color.red(color), Color.green(color),
				Color.blue(color));
		if (slider.getControlEnabled()) {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileBitmap();
		} else {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileDisabledBitmap();
			sliderPrimaryColor = BitmapUtil.getDisableColor(sliderPrimaryColor);
			sliderSecondaryColor = BitmapUtil.getDisableColor(sliderSecondaryColor);
		}

		sliderTileRect = getSliderBarRectForHnc2015(slider);

		// The transparent tile goes down first so the translucent gradient is drawn over it, and
		// the border goes last so neither layer covers it.
		drawElement.drawSliderBackground(sliderTileRect, sliderTileBitmap, canvas);
		drawElement.drawSliderBackground(sliderTileRect, sliderPrimaryColor, sliderSecondaryColor,
				canvas);
		drawElement.drawSliderBorder(sliderTileRect, sliderBarBorder, canvas);
		RectObjectPool.releaseRect(sliderTileRect);

	}

	private void drawAlphaSliderThumbForHnc2015(Slider slider, int THUMB_COLOR,
			int THUMB_BORDER_COLOR, Canvas canvas) {
		Rect thumbRect = RectObjectPool.getRect();

		thumbRect = getSliderThumbRectForHnc2015(slider);

		thumbRect = applyLayoutDirection(thumbRect, canvas.getWidth(), canvas.getHeight());

		drawElement.drawSliderThumbForHnc2015(thumbRect, THUMB_COLOR, THUMB_BORDER_COLOR, canvas);
		RectObjectPool.releaseRect(thumbRect);

	}

	private void drawAlphaSlider(Slider slider, int color, int thumbColor, Canvas canvas) {
		Rect sliderTileRect = RectObjectPool.getRect();
		Bitmap sliderTileBitmap = null;
		int SLIDER_THICK_PRIMARY_COLOR = 255;
		int SLIDER_THIN_PRIMARY_COLOR = 255;
		if (isRTL()) {
			SLIDER_THICK_PRIMARY_COLOR = 0;
		} else {
			SLIDER_THIN_PRIMARY_COLOR = 0;
		}

		int sliderBarBorder = colorInfo.getSliderBarBorderColor();
		int sliderPrimaryColor = Color.argb(SLIDER_THICK_PRIMARY_COLOR, Color.red(color),
				Color.green(color), Color.blue(color));
		int sliderSecondaryColor = Color.argb(SLIDER_THIN_PRIMARY_COLOR, Color.red(color),
				Color.green(color), Color.blue(color));

		if (slider.getControlEnabled()) {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileBitmap();
		} else {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileDisabledBitmap();
			sliderPrimaryColor = BitmapUtil.getDisableColor(sliderPrimaryColor);
			sliderSecondaryColor = BitmapUtil.getDisableColor(sliderSecondaryColor);
			thumbColor = BitmapUtil.getDisableColor(thumbColor);
		}

		sliderTileRect = getSliderBarRect(slider);

		drawElement.drawSliderBackground(sliderTileRect, sliderTileBitmap, canvas);
		drawElement.drawSliderBackground(sliderTileRect, sliderPrimaryColor, sliderSecondaryColor,
				canvas);
		drawElement.drawSliderBorder(sliderTileRect, sliderBarBorder, canvas);

		// The thumb is only drawn while the slider is enabled.
		if (slider.getControlEnabled()) {
			sliderTileRect = getSliderThumbRectForHnc2015(slider);

			drawElement.drawSliderThumb(
					applyLayoutDirection(sliderTileRect, canvas.getWidth(), canvas.getHeight()),
					thumbColor, canvas);
		}

		RectObjectPool.releaseRect(sliderTileRect);

	}

	@Override
	public void drawEffectHighlight(Label liveLabel, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, liveLabel.getWidth(), liveLabel.getHeight());
		drawElement.drawEffectHighlight(rect, liveLabel.getContainerType(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawAnimationCustomItemEffect(ItemView customView, ItemViewType type,
			boolean updateMode, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		Rect rect_tmp = RectObjectPool.getRect();
		rect.left = 0;
		rect.top = 0;
		rect.right = customView.getWidth();
		rect.bottom = customView.getHeight();

		switch (type) {
			case AnimationView:
				// In the animation view, states 0 and 9 take the pressed look ahead of selection,
				// and a selected item only gets the selected look in the other states.
				if (customView.getState() == 0 || customView.getState() == 9) {
					drawElement.drawListPressedItem(rect, canvas);
				} else if (customView.isSelected()) {
					drawElement.drawListSelectedItem(rect, canvas);
				}
				break;

			case TextAnimationExpandView:
				int groupBarColor = 0;
				if (customView.getState() == 0) {
					groupBarColor = colorInfo.getAnimationListGroupBarPressedColor();
				} else if (customView.getState() == 7 || customView.getState() == 9) {
					groupBarColor = colorInfo.getAnimationListGroupBarHoverColor();
				} else {
					groupBarColor = colorInfo.getAnimationListGroupBarColor();
				}

				drawElement.drawAnimationGroupBarBackground(rect, groupBarColor, canvas);
				break;

			default:
				drawElement.drawLinearBorder(rect, canvas);
				break;
		}

		RectObjectPool.releaseRect(rect);
		RectObjectPool.releaseRect(rect_tmp);
	}

	@Override
	public void drawAnimationCustomTimeBar(View v, int canvasScrollX, int displayOffset,
			int previewPreStampWidth, int animationStartTime, int effectTime, int repeatCount,
			Stamp stamp, Canvas canvas) {
		if (stamp == null || v == null) {
			return;
		}

		// Times map to pixels as ms * getSkinsize() / (getInterval() / getSection()), in integer
		// math; e.g. interval 1000, section 10 and skin size 20 give 100 ms per section, so 250 ms
		// lands at 50 px. getInterval() must be at least getSection(), or the divisor is zero and
		// this throws.
		int PREVIEW_HEAD_PADDING = 2;
		int left_space = previewPreStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + PREVIEW_HEAD_PADDING;
		// While the visible offset is still inside the leading space, the scroll is pulled back by
		// the difference so the bar keeps its place relative to the ruler head.
		if (displayOffset <= left_space) {
			canvasScrollX += left_space - displayOffset;
		}

		// -2: repeat arrow only, -1: bar followed by repeat dots and arrow
		boolean drawRectTangle = true;
		boolean drawRepeatRepeatArrow = false;
		if (repeatCount == -2) {
			drawRectTangle = false;
			drawRepeatRepeatArrow = true;
		} else if (repeatCount == -1) {
			repeatCount = 1;
			drawRepeatRepeatArrow = true;
		}

		Rect drawRect = RectObjectPool.getRect();

		drawRect.left = animationStartTime * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) - canvasScrollX;
		drawRect.top = (v.getHeight() / 2) - getSize(Type.AnimationCustomTimerBarSize) / 2;
		drawRect.bottom = drawRect.top + getSize(Type.AnimationCustomTimerBarSize);
		drawRect.right = drawRect.left;

		if (drawRectTangle) {
			drawRect.right += effectTime * stamp.getSkinsize()
					/ (stamp.getInterval() / stamp.getSection());
		}

		// The bar is split into repeatCount equal parts and a divider x is kept at each inner
		// boundary; e.g. a 90 px bar with repeatCount 3 gives parts of 30 px and dividers at
		// left+30 and left+60. A single repetition gets no dividers.
		int[] xPoints = null;
		if (drawRectTangle && 2 <= repeatCount) {
			xPoints = new int[repeatCount - 1];
			int width = drawRect.width() / repeatCount;

			for (int i = 0; i < xPoints.length; i++) {
				xPoints[i] = drawRect.left + width * (i + 1);
			}
		}

		if (drawRectTangle) {
			drawElement.drawAnimationListTimeBar(
					applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), xPoints, canvas);
		}

		if (drawRepeatRepeatArrow) {
			// Three dots follow the bar, each a border size after the previous right edge, and the
			// arrow then follows the last dot, or follows the bar start directly when only the
			// arrow is drawn.
			if (drawRectTangle) {
				for (int i = 0; i < 3; i++) {
					drawRect.left = drawRect.right
							+ getSize(Type.AnimationControlTimeStampBorderSize);
					drawRect.right = drawRect.left
							+ getSize(Type.AnimationControlTimeStampRepeatDotWidth);
					drawElement.drawAnimationListTimeBar(
							applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), null,
							canvas);
				}
			}

			drawRect.left = drawRect.right + getSize(Type.AnimationControlTimeStampBorderSize);
			drawRect.right = drawRect.left + getSize(Type.AnimationControlTimeStampRepeatArrowWidth);

			drawElement.drawAnimationListTimeBarRepeatArrow(
					applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), canvas);
		}

		RectObjectPool.releaseRect(drawRect);
	}

	@Override
	public void drawAnimationCustomTimeStamp(View v, int canvasScrollX, int preStampWidth,
			Stamp stamp, Canvas canvas) {
		// Draws the time ruler: a label at every getSection()-th tick, a short separator at the
		// ticks between, then the current-position box and the outer border.
		int TIME_STAMP_PADDING_BOTTOM = getSize(Type.AnimationControlTimerRulerCurrentBoxThick);
		int TIME_STAMP_BORDER = getSize(Type.AnimationControlTimeStampBorderSize);

		Rect timeCurPosBoxrect = RectObjectPool.getRect();
		timeCurPosBoxrect.top = TIME_STAMP_BORDER + 1;
		timeCurPosBoxrect.left = preStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + 1;

		timeCurPosBoxrect.bottom = v.getHeight() - TIME_STAMP_PADDING_BOTTOM - TIME_STAMP_BORDER
				+ 1;
		timeCurPosBoxrect.right = timeCurPosBoxrect.left
				+ getSize(Type.AnimationControlTimeRulerCurrentBoxWidth);

		// If the current-position box would cross the right edge, the scroll is shifted by the
		// overflow and the box is pinned to end one pixel inside the view.
		if (v.getWidth() <= timeCurPosBoxrect.right) {
			int offset = timeCurPosBoxrect.right - v.getWidth();
			canvasScrollX += offset;
			timeCurPosBoxrect.right = v.getWidth() - 1;
			timeCurPosBoxrect.left = timeCurPosBoxrect.right
					- getSize(Type.AnimationControlTimeRulerCurrentBoxWidth);
		}

		Rect timeStampRect = RectObjectPool.getRect();

		timeStampRect.left = -1 * canvasScrollX;
		timeStampRect.top = 0;
		timeStampRect.right = v.getWidth();
		timeStampRect.bottom = v.getHeight();

		Rect timeRect = RectObjectPool.getRect(timeStampRect);

		int timePerSection = stamp.getInterval() / stamp.getSection();
		int animationTimerRulerSectionHeight = getSize(Type.AnimationControlTimeRulerSectionHeight);

		// The first tick starts half a current-box width in from the scrolled left edge.
		timeStampRect.left += getAnimationCustomTimeStampPaddingBegin();

		// i is the time in ms at the current tick and grows by one section per step. j starts at
		// getSection() so that its first increment already reaches the limit, which puts a label
		// at time 0 and then at every getSection()-th tick after it.
		int i = 0;
		int j = 0;
		do {
			if (i == 0) {
				j = stamp.getSection();
			} else {
				timeStampRect.left += stamp.getSkinsize();
			}

			// timeRect is reset from timeStampRect on every tick, so the label and separator
			// adjustments below never carry over to the next tick.
			timeRect.set(timeStampRect);

			j++;
			if (j >= stamp.getSection()) {
				j = 0;

				String timeText = stamp.getTimeText(i);
				Size textSize = null;
				// Label text and its measured size are cached in the stamp per time value, so each
				// label is formatted and measured only once.
				if (timeText != null) {
					textSize = stamp.getTimeTextSize(i);
				} else {
					// Whole seconds are shown as s, m:ss or h:mm:ss; e.g. 75000 ms gives "1:15"
					// and 3725000 ms gives "1:02:05".
					int timeSec = i / 1000;

					if (timeSec < 60) {
						timeText = Integer.toString(timeSec);
					} else if (timeSec < 3600) {
						timeText = String.format("%d:%02d", timeSec / 60, timeSec % 60);
					} else {
						int hour = timeSec / 3600;
						int min = (timeSec - hour * 3600) / 60;
						int sec = timeSec % 60;
						timeText = String.format("%d:%02d:%02d", hour, min, sec);
					}

					textSize = drawElement.getTextBoundSize(timeText, null,
							getSize(Type.LabelFontSize), false);
					stamp.setTimeText(i, timeText, textSize);
				}

				int width = textSize.getWidth();
				// The label is moved left by half its width so that it is centred on the tick.
				timeRect.left -= width / 2;

				if (!(timeRect.left >= timeRect.right || timeRect.right < 0)) {
					if (isRTL() == false) {
						drawElement.drawTextViewText(timeText, timeRect, getTypeface(), canvas);
					} else {
						Rect mirroredRect = applyLayoutDirection(timeRect, v.getWidth(), v.getHeight());
						drawElement.drawTextViewTextRight(timeText, mirroredRect, canvas);
					}
				}
			} else if (!(timeRect.left >= timeRect.right || timeRect.right < 0)) {
				// The separator is a fixed-height mark centred vertically in the ruler.
				timeRect.top += ((timeRect.bottom - timeRect.top) - animationTimerRulerSectionHeight)
						/ 2;
				timeRect.bottom = timeRect.top + animationTimerRulerSectionHeight;

				if (isRTL() == false) {
					drawElement.drawAnimationTimerSeparator(timeRect, canvas);
				} else {
					// In RTL only the left edge is mirrored against the view width, and it is put
					// back afterwards so the rect is the same after the call.
					int left = timeRect.left;
					timeRect.left = v.getWidth() - left;
					drawElement.drawAnimationTimerSeparator(timeRect, canvas);
					timeRect.left = left;
				}
			}

			i += timePerSection;

		} while (timeRect.left < timeRect.right);

		Rect curPosBoxRect = applyLayoutDirection(timeCurPosBoxrect, v.getWidth(), v.getHeight());
		drawElement.drawAnimationTimerCurrentBox(curPosBoxRect, canvas);

		timeRect.left = 0;
		timeRect.top = 1;
		timeRect.right = v.getWidth();
		timeRect.bottom = v.getHeight() - 1;

		drawElement.drawAnimationTimerStampBorder(timeRect, canvas);

		RectObjectPool.releaseRect(timeCurPosBoxrect);
		RectObjectPool.releaseRect(timeRect);
		RectObjectPool.releaseRect(timeStampRect);
	}

	@Override
	public void drawAnimationCustomListPreviewLine(View v, int previewPreStampWidth, Stamp stamp,
			Canvas canvas) {
		Rect timelineRect = RectObjectPool.getRect();

		timelineRect.left = previewPreStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + 1;
		timelineRect.top = 0;
		timelineRect.right = timelineRect.left + 1;
		timelineRect.bottom = v.getHeight();

		// Like the current-position box, the one-pixel preview line is kept inside the view's
		// right edge.
		if (v.getWidth() <= timelineRect.right) {
			timelineRect.right = v.getWidth() - 1;
			timelineRect.left = timelineRect.right - 1;
		}

		drawElement.drawAnimationTimerSeparator(
				applyLayoutDirection(timelineRect, v.getWidth(), v.getHeight()), canvas);

		RectObjectPool.releaseRect(timelineRect);

	}

	@Override
	public int getAnimationCustomTimeStampPaddingBegin() {
		return getSize(Type.AnimationControlTimeRulerCurrentBoxWidth) / 2;
	}

	@Override
	public int getAnimationCustomTimeStampSectionWidth(int timerStampMS, int section) {

		// The narrowest section width applies only to intervals up to 1000 ms that also have
		// exactly 10 sections; a 1000 ms interval with any other section count falls through to
		// the second width.
		if (timerStampMS <= 1000 && section == 10) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth1);
		} else if (timerStampMS <= 2000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth2);
		} else if (timerStampMS <= 20000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth3);
		} else if (timerStampMS <= 120000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth4);
		} else if (timerStampMS <= 300000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth5);
		} else {
			return getSize(Type.AnimationControlTimeRulerSectionWidth6);
		}
	}

	@Override
	public void initActionBar(IControl v) {
		v.setControlPadding(getSize(Type.ActionBarPaddingLeft), getSize(Type.ActionBarPaddingTop),
				getSize(Type.ActionBarPaddingRight), getSize(Type.ActionBarPaddingBottom));
	}

	@Override
	public Size getTextBoundSize(String text, int size, boolean bold) {
		return drawElement.getTextBoundSize(text, getTypeface(), size, bold);
	}

	@Override
	public void initDrawGridControlContainer(GridControl v) {
		v.setControlPadding(getSize(Type.GridControlContainerPaddingLeft),
				getSize(Type.GridControlContainerPaddingTop),
				getSize(Type.GridControlContainerPaddingRight),
				getSize(Type.GridControlContainerPaddingBottom));
		v.setControlMargin(getSize(Type.GridControlContainerMarginLeft),
				getSize(Type.GridControlContainerMarginTop),
				getSize(Type.GridControlContainerMarginRight),
				getSize(Type.GridControlContainerMarginBottom));
	}

	@Override
	public Size getGridControlMinSize(GridControl v, boolean landMode) {

		Size size = new Size(0, 0);
		// Outside the phone/tablet UI the minimum size is always the padded container size. In
		// that UI, a maximum of two or more visible columns or rows is counted in cells, while a
		// smaller maximum falls back to the container size for that axis.
		if (!isPhoneTabletUI()) {
			size = new Size(getSize(Type.GridControlContainerPaddingLeft)
					+ getSize(Type.GridControlContainerWidth)
					+ getSize(Type.GridControlContainerPaddingRight),
					getSize(Type.GridControlContainerPaddingTop)
							+ getSize(Type.GridControlContainerHeight)
							+ getSize(Type.GridControlContainerPaddingBottom));
		} else {
			int minWidth = getSize(Type.GridControlContainerPaddingLeft)
					+ getSize(Type.GridControlContainerPaddingRight);
			int minHeight = getSize(Type.GridControlContainerPaddingTop)
					+ getSize(Type.GridControlContainerPaddingBottom);

			if (landMode) {
				if (2 <= getSize(Type.GridControlContainerMaxShowColumnLadnscape)) {
					minWidth = minWidth + getSize(Type.GridControlCellWidth)
							* getSize(Type.GridControlContainerMaxShowColumnLadnscape);
				} else {
					minWidth += getSize(Type.GridControlContainerWidth);
				}

				if (2 <= getSize(Type.GridControlContainerMaxShowRowLadnscape)) {
					minHeight += getSize(Type.GridControlCellHeight)
							* getSize(Type.GridControlContainerMaxShowRowLadnscape);
				} else {
					minHeight += getSize(Type.GridControlContainerHeight);
				}
			} else {
				if (2 <= getSize(Type.GridControlContainerMaxShowColumnPortrait)) {
					minWidth = minWidth + getSize(Type.GridControlCellWidth)
							* getSize(Type.GridControlContainerMaxShowColumnPortrait);
				} else {
					minWidth += getSize(Type.GridControlContainerWidth);
				}

				if (2 <= getSize(Type.GridControlContainerMaxShowRowPortrait)) {
					minHeight += getSize(Type.GridControlCellHeight)
							* getSize(Type.GridControlContainerMaxShowRowPortrait);
				} else {
					minHeight += getSize(Type.GridControlContainerHeight);
				}
			}
			size = new Size(minWidth, minHeight);
		}

		return size;
	}

	@Override
	public Size getGridControlInViewMinSize(GridControlInView v) {
		int width = getSize(Type.GridControlCellWidth);
		int height = getSize(Type.GridControlCellHeight);

		return new Size(width, height);
	}

	@Override
	public void iniGradationSlider(GradationSlider slider) {
		slider.setPadding(getSize(Type.GradationSliderPaddingLeft), getSize(Type.GradationSliderPaddingTop),
				getSize(Type.GradationSliderPaddingRight),
				getSize(Type.GradationSliderPaddingBottom));
	}

	@Override
	public void setGradationSliderMargin(GradationSlider slider) {
		slider.setControlMargin(getSize(Type.GradationSliderMarginLeft), getSize(Type.GradationSliderMarginTop),
				getSize(Type.GradationSliderMarginRight), getSize(Type.GradationSliderMarginBottom));
	}

	@Override
	public Size getGradationSliderMinSize(GradationSlider slider) {
		Size endPointSize = new Size(getSize(Type.GradationEndPointWidth),
				getSize(Type.GradationEndPointHeaderHeight) + getSize(Type.GradationEndPointBodyHeight));
		return new Size(
				getSize(Type.GradationSliderPaddingLeft) + getSize(Type.GradationSliderMinWidth)
						+ endPointSize.getWidth() + getSize(Type.GradationSliderPaddingRight),
				getSize(Type.GradationSliderPaddingTop) + getSize(Type.GradationSliderMinHeight)
						+ endPointSize.getHeight() + getSize(Type.GradationSliderPaddingBottom));
	}

	@Override
	public Rect getGradationSliderSlideRect(GradationSlider slider) {
		if (slider == null)
			return null;
		// The slide is inset by half an end-point width on each side, past the padding, so an end
		// point centred on either end of the slide still fits inside the padded area. Its height
		// leaves room for the end point's header and body. The rect comes from RectObjectPool, and
		// a null slider gives null.
		int slideWidth = slider.getWidth() - getSize(Type.GradationEndPointWidth) - slider.getPaddingLeft()
				- slider.getPaddingRight();
		int slideHeight = slider.getHeight() - getSize(Type.GradationEndPointHeaderHeight) - getSize(
				Type.GradationEndPointBodyHeight) - slider.getPaddingTop() - slider.getPaddingBottom();
		int slideLeft = (getSize(Type.GradationEndPointWidth) / 2 + slider.getPaddingLeft());
		return RectObjectPool.getRect(slideLeft, 0, slideWidth + slideLeft, slideHeight + 0);
	}

}
