package com.lordedor.androidpc.common.control.skin;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Progress;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;

/**
 * Applies SizeInfo sizes and colorInfo colours to controls and delegates the painting to
 * drawElement. colorInfo starts null and is read by the draw methods, so it must be assigned
 * before drawing.
 */
public class Skin implements ISkin {
	IColorInfo colorInfo = null;
	private IDrawElement drawElement;

	@Override
	public Rect getSpinPaddingRect(Spin spin) {
		return new Rect(getSize(SizeInfo.Type.SpinPaddingLeft),
				getSize(SizeInfo.Type.SpinPaddingTop),
				getSize(SizeInfo.Type.SpinPaddingRight),
				getSize(SizeInfo.Type.SpinPaddingBottom));
	}

	@Override
	public void initDrawSlider(Slider slider) {
		slider.setControlPadding(getSize(SizeInfo.Type.SliderPaddingLeft),
				getSize(SizeInfo.Type.SliderPaddingTop),
				getSize(SizeInfo.Type.SliderPaddingRight),
				getSize(SizeInfo.Type.SliderPaddingBottom));
	}

	@Override
	public void setSliderMargin(Slider slider) {
		slider.setControlMargin(getSize(SizeInfo.Type.SliderMarginLeft),
				getSize(SizeInfo.Type.SliderMarginTop),
				getSize(SizeInfo.Type.SliderMarginRight),
				getSize(SizeInfo.Type.SliderMarginBottom));
	}

	@Override
	public void drawSlider(Slider slider, Canvas canvas) {
		int backgroundColor;
		int progressColor;
		int thumbColor;

		if (slider.isEnabled()) {
			backgroundColor = colorInfo.getSliderBarBackgroundColor();
			progressColor = colorInfo.getSliderProgressColor();
			thumbColor = colorInfo.getSliderThumbColor();
		} else {
			backgroundColor = BitmapUtil.getDisableColor(colorInfo.getSliderBarBackgroundColor());
			progressColor = BitmapUtil.getDisableColor(colorInfo.getSliderProgressColor());
			thumbColor = BitmapUtil.getDisableColor(colorInfo.getSliderThumbColor());
		}

		// draw slider bar
		Rect backgroundBounds = getSliderBarRect(slider);
		drawElement.drawSliderBackground(backgroundBounds, backgroundColor, canvas);
		// isEnabled only picks the colours. getControlEnabled decides whether progress and thumb
		// are drawn at all, so a control-disabled slider shows only the bar background.
		if (slider.getControlEnabled()) {
			float percent = 0;
			// Equal min and max would divide by zero, so that range is drawn as empty.
			if (slider.getMax() == slider.getMin()) {
				percent = 0;
			} else {
				percent = (float) (slider.getCur() - slider.getMin()) / (float) (slider.getMax() - slider.getMin());
			}

			// Sets the right edge to half the thumb width plus percent of the remaining width, so
			// at zero the bar still reaches under the thumb's centre. With width 200, thumb 20 and
			// percent 0.5: (200 - 10) * 0.5 = 95, plus 10 gives 105. The product is truncated to
			// int before the half width is added.
			backgroundBounds.right = ((int) ((backgroundBounds.width()
					- (getSize(SizeInfo.Type.SliderThumbWidth) / 2)) * (percent)))
					+ (getSize(SizeInfo.Type.SliderThumbWidth) / 2);
			drawElement.drawSliderProgress(applyLayoutDirection(backgroundBounds, canvas.getWidth(), canvas.getHeight()),
										   progressColor, canvas);
			
			// draw slider thumb
			Rect thumbBounds = getSliderThumbRect(slider);
			drawElement.drawSliderThumb(applyLayoutDirection(thumbBounds, canvas.getWidth(), canvas.getHeight()), thumbColor, canvas);
		}
	}

	@Override
	public void drawAlphaSlider(Slider slider, Canvas canvas) {
		int progressColor = colorInfo.getSliderProgressColor();
		int thumbColor = slider.getControlEnabled() ? colorInfo.getSliderThumbColor()
				: colorInfo.getSliderThumbDisabledColor();
		// The border takes the same colour as the thumb, including the disabled colour.
		int borderColor = slider.getControlEnabled() ? colorInfo.getSliderThumbColor()
				: colorInfo.getSliderThumbDisabledColor();

		drawAlphaSliderBarForHnc2015(slider, progressColor, canvas);
		drawAlphaSliderThumbForHnc2015(slider, thumbColor, borderColor, canvas);
	}

	@Override
	public void drawAlphaSlider(Slider slider, int thumbColor, Canvas canvas) {
		// The given thumb colour also fills the bar, and the border uses the bar border colour.
		drawAlphaSliderBarForHnc2015(slider, thumbColor, canvas);
		drawAlphaSliderThumbForHnc2015(slider, thumbColor, 
				colorInfo.getSliderBarBorderColor(), canvas);
	}

	@Override
	public void initDrawProgress(Progress progress) {
		progress.setControlPadding(getSize(SizeInfo.Type.ProgressPaddingLeft),
				getSize(SizeInfo.Type.ProgressPaddingTop),
				getSize(SizeInfo.Type.ProgressPaddingRight),
				getSize(SizeInfo.Type.ProgressPaddingBottom));
	}

	@Override
	public void drawProgress(Progress progress, Canvas canvas) {
		// Pooled rects must go back through releaseRect. Both bounds and foreground are released
		// once the foreground has been drawn. The initial size is overwritten right away by the
		// padded rect.
		Rect bounds = RectObjectPool.getRect(0, 0, progress.getWidth(), progress.getHeight());
		bounds.set(progress.getControlPaddingLeft(), progress.getControlPaddingTop(), progress.getWidth() - progress.getControlPaddingRight(), progress.getHeight() - progress.getControlPaddingBottom());

		int width = bounds.width();
		int min = progress.getMin();
		int max = progress.getMax();
		int current = progress.getCur();
		// Clamps current into [min, max] so the fill never runs past either edge of the padded
		// bounds. With width 100, min 0, max 50 and cur 80: current becomes 50, percent 1.0, fill
		// 100.
		if (current < min) {
			current = min;
		} else if (current > max) {
			current = max;
		}

		// draw foreground
		float percent = (float) (current - min) / (float) (max - min);
		int fill = (int) ((width) * percent);
		Rect foreground = RectObjectPool.getRect(bounds.left, bounds.top, bounds.left + fill, bounds.bottom);
		int foregroundColor = progress.isEnabled() ? colorInfo.getProgressForegroundColor() : colorInfo.getProgressDisableForegroundColor();
		drawElement.drawProgressForground(foreground, foregroundColor, canvas);
		RectObjectPool.releaseRect(foreground);

		RectObjectPool.releaseRect(bounds);
	}
	
	@Override
	public Size getProgressMinSize() {
		// Returns a new Size on each call.
		Size progressMinSize = new Size();
		progressMinSize.setHeight(getSize(SizeInfo.Type.ProgressMinHeight));
		progressMinSize.setWidth(getSize(SizeInfo.Type.ProgressMinWidth));
		return progressMinSize;
	}

	@Override
	public void initEditPadding(Edit edit) {
		// A null edit is ignored.
		if (edit == null) {
			return;
		}

		int editPaddingBottom = 0;
		int editPaddingTop = 0;
		// The extra multiline top and bottom is added to the bordered paddings and to the plain
		// borderless case. Workspace containers ignore it.
		if (edit.getMultiline()) {
			editPaddingTop = getSize(SizeInfo.Type.EditPaddingMultilineTop);
			editPaddingBottom = getSize(SizeInfo.Type.EditPaddingMultilineBottom);
		}
		
		if (edit.getVisibleBorder()) {
			if (isPhoneTabletUI() && edit.getContainerType() == Attribute.ContainerType.ActionBar) {
				edit.setControlPadding(getSize(SizeInfo.Type.ActionBarEditPaddingLeft),
						getSize(SizeInfo.Type.ActionBarEditPaddingTop) + editPaddingTop,
						getSize(SizeInfo.Type.ActionBarEditPaddingRight),
						getSize(SizeInfo.Type.ActionBarEditPaddingBottom) + editPaddingBottom);
			} else {
				edit.setControlPadding(getSize(SizeInfo.Type.EditPaddingLeft),
						getSize(SizeInfo.Type.EditPaddingTop) + editPaddingTop,
						getSize(SizeInfo.Type.EditPaddingRight),
						getSize(SizeInfo.Type.EditPaddingBottom) + editPaddingBottom);
			}
		} else {
			if (edit.getContainerType() == Attribute.ContainerType.WorkspaceItem || edit.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
				edit.setControlPadding(getSize(SizeInfo.Type.EditWorkspacePaddingLeft),
						getSize(SizeInfo.Type.EditWorkspacePaddingTop),
						getSize(SizeInfo.Type.EditWorkspacePaddingRight),
						getSize(SizeInfo.Type.EditWorkspacePaddingBottom));
			} else {
				edit.setControlPadding(0, 0 + editPaddingTop, 0, 0 + editPaddingBottom);
			}
		}
	}

	@Override
	public void initDrawEdit(Edit edit) {
		initEditPadding(edit);
		edit.setTextSize(getSize(SizeInfo.Type.EditTextSize));
	}

	@Override
	public void setEditMargin(Edit edit) {
		if (edit == null) {
			return;
		}

		// Borderless edits get zero margin whatever their container.
		if (edit.getVisibleBorder()) {
			if (isPhoneTabletUI() && edit.getContainerType() == Attribute.ContainerType.ActionBar) {
				edit.setControlMargin(getSize(SizeInfo.Type.ActionBarEditMarginLeft),
						getSize(SizeInfo.Type.ActionBarEditMarginTop),
						getSize(SizeInfo.Type.ActionBarEditMarginRight),
						getSize(SizeInfo.Type.ActionBarEditMarginBottom));
			} else {
				edit.setControlMargin(getSize(SizeInfo.Type.EditMarginLeft),
						getSize(SizeInfo.Type.EditMarginTop),
						getSize(SizeInfo.Type.EditMarginRight),
						getSize(SizeInfo.Type.EditMarginBottom));
			}
		} else {
			edit.setControlMargin(0, 0, 0, 0);
		}
	}

	@Override
	public Size getEditHintSize(String hint, Typeface typeface, int textSize) {
		// A null hint yields width 0 and the text size as height.
		Size hintTextSize = new Size(0, Math.round(textSize));
		if (hint != null) {
			hintTextSize = drawElement.getTextBoundSize(hint, typeface, textSize, false);
		}

		return hintTextSize;
	}

	@Override
	public void drawEdit(Edit edit, Canvas canvas) {
		Rect bounds = RectObjectPool.getRect();
		edit.getDrawingRect(bounds);

		// draw background
		int borderColor = edit.isEnabled() ? colorInfo.getEditBorderColor() : colorInfo
				.getEditDisableBorderColor();
		int backgroundColor = edit.isEnabled() ? colorInfo.getEditBackgroundColor() : colorInfo
				.getEditDisableBackgroundColor();
		// In the simple UI, a tool box root edit keeps the enabled background even when disabled,
		// while its border still follows the enabled state.
		if (isSimpleUI() && edit.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			backgroundColor = colorInfo.getEditBackgroundColor();
		}

		boolean isFocused = false;
		// The focused border is used for an enabled edit that has focus or whose state is 0 or 2.
		if ((edit.isEnabled()) &&
			((edit.isFocused()) ||
			 ((edit.getState() == 0) || (edit.getState() == 2)))) {
			borderColor = colorInfo.getEditFocusedColor();
			isFocused = true;
		}
		// A borderless edit still passes isFocused to the background drawer; only its border
		// colour becomes transparent.
		if (!edit.getVisibleBorder()) {
			borderColor = Color.TRANSPARENT;
		}

		if (edit.getContainerType() == Attribute.ContainerType.ActionBar) {
			drawElement.drawEditActionBarBackground(bounds, isFocused, borderColor, backgroundColor, canvas);
		} else {
			drawElement.drawEditBackground(bounds, isFocused, borderColor, backgroundColor, canvas);
		}

		// draw text
		ColorStateList textColors = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled } }, new int[] {
				colorInfo.getEditTextColor(), colorInfo.getEditDisableTextColor() });
		edit.setTextColor(textColors);
		RectObjectPool.releaseRect(bounds);
	}

	@Override
	public void drawSymbolEdit(Edit edit, Canvas canvas) {
		// draw text
		edit.setTypeface(getSymbolEditTypeface());
		edit.setTextSize(getSize(SizeInfo.Type.SymbolCtrlFontSize));
		drawEdit(edit, canvas);
	}

	@Override
	public Typeface getSymbolEditTypeface() {
		return drawElement.getSymbolEditTypeface();
	}

	@Override
	public int getEditMinWidth(Edit edit) {
		if (edit == null) {
			return 0;
		}
		// Minimum content width plus the edit's current left and right padding, so initEditPadding
		// should run first.
		return edit.getControlPaddingLeft() + getSize(SizeInfo.Type.EditMinWidth) + edit.getControlPaddingRight();
	}

	@Override
	public int getEditMinHeight(Edit edit) {
		if (edit == null) {
			return 0;
		}

		int containerHeight = 0;
		int controlPaddingTop = edit.getControlPaddingTop();

		// Only read-only multiline text with more than one line grows with its content. One line
		// height is swapped for EditMinHeight, so with line height 20, 3 lines, EditMinHeight 30,
		// padding 4 top and 4 bottom: 60 + 10 + 4 + 4 = 78. Editable multiline edits keep the
		// single-row height.
		if ( edit.getMultiline() && (edit.getLineCount() > 1) && !edit.getEditable()) {
			containerHeight = edit.getLineHeight() * edit.getLineCount();
			containerHeight += (getSize(SizeInfo.Type.EditMinHeight) - edit.getLineHeight());
			containerHeight += edit.getControlPaddingBottom();
		} else {
			containerHeight = (getSize(SizeInfo.Type.EditMinHeight) + edit.getControlPaddingBottom());
		}

		containerHeight += controlPaddingTop;

		return containerHeight;
	}

	@Override
	public void initDrawList(List list) {
		// Lets the list run its own draw pass so the background and highlights can be painted.
		list.setWillNotDraw(false);
		list.setItemMargin(getSize(SizeInfo.Type.ListItemMargin));
		// The header item margin replaces the default only when the list has a style.
		if (list.getStyle() != null) {
			if (list.isInListContainerHead()) {
				list.setItemMargin(getSize(SizeInfo.Type.ListInListContainerHeadItemMargin));
			}
		}
	}

	@Override
	public void setListMargin(List list) {
		if (list.getContainerType() == Attribute.ContainerType.ListContainer) {
			list.setControlPadding(getSize(SizeInfo.Type.ListPaddingLeft),
					getSize(SizeInfo.Type.ListPaddingTop),
					getSize(SizeInfo.Type.ListPaddingRight),
					getSize(SizeInfo.Type.ListPaddingBottom));
			list.setControlMargin(getSize(SizeInfo.Type.ListContainerChildMarginLeft),
					getSize(SizeInfo.Type.ListContainerChildMarginTop),
					getSize(SizeInfo.Type.ListContainerChildMarginRight),
					getSize(SizeInfo.Type.ListContainerChildMarginBottom));
		} else {
			// In a list container head the padding is symmetric: the left value is used on both
			// sides and the top value on top and bottom. Other lists outside a list container keep
			// their existing padding.
			if (list.isInListContainerHead()) {
				list.setControlPadding(getSize(SizeInfo.Type.ListItemPaddingLeftInHeader),
						getSize(SizeInfo.Type.ListItemPaddingTopInHeader),
						getSize(SizeInfo.Type.ListItemPaddingLeftInHeader),
						getSize(SizeInfo.Type.ListItemPaddingTopInHeader));
			}
			list.setControlMargin(getSize(SizeInfo.Type.ListMarginLeft),
					getSize(SizeInfo.Type.ListMarginTop),
					getSize(SizeInfo.Type.ListMarginRight),
					getSize(SizeInfo.Type.ListMarginBottom));
		}
	}

	@Override
	public void drawList(List list, Canvas canvas) {
		// Lists owned by a combo skip the background.
		if (list.getContainerType() != Attribute.ContainerType.Combo) {
			drawElement.drawListBackground(list, canvas);
		}

		// draw selected index
		int firstIndex = list.getFirstVisiblePosition();
		int lastIndex = list.getLastVisiblePosition();
		int listShadowRightWidth = list.getWidth();
		boolean first = true;

		int selectedIndex = -1;
		// Runs once with getSelectedIndex and then with getNextSelectedIndex until a negative
		// index comes back. In a do-while, continue jumps to the loop condition, so a negative
		// index ends the loop, while a non-negative index outside the visible rows is skipped and
		// the next one is fetched.
		do {
			if (first) {
				selectedIndex = list.getSelectedIndex();
				first = false;
			} else {
				selectedIndex = list.getNextSelectedIndex();
			}

			if (selectedIndex < 0 || selectedIndex < firstIndex || selectedIndex > lastIndex) {
				continue;
			}

			int listIndex = selectedIndex - firstIndex;
			View target = list.getChildAt(listIndex);
			((TextView) target).setGravity(Gravity.CENTER_HORIZONTAL);

			// draw
			if (target != null) {
				Rect focusRect = RectObjectPool.getRect();
				Rect shadowMargin = RectObjectPool.getRect();
				shadowMargin.left = list.getItemMargin();
				shadowMargin.top = list.getItemMargin();
				shadowMargin.right = list.getItemMargin();
				shadowMargin.bottom = list.getItemMargin();
				focusRect.left = target.getLeft();
				focusRect.top = target.getTop();
				focusRect.right = target.getRight();
				focusRect.bottom = target.getBottom();

				// Clips the highlight to the list width so it never extends past the list's right
				// edge.
				if (listShadowRightWidth < focusRect.right) {
					focusRect.right = listShadowRightWidth;
				}

				if (isHnc2015()) {
					drawElement.drawListSelectedItemForHnc2015(focusRect, canvas);
				} else {
					drawElement.drawListSelectedItem(focusRect, canvas);
				}
				RectObjectPool.releaseRect(focusRect);
				RectObjectPool.releaseRect(shadowMargin);
			}
		} while (selectedIndex >= 0);

		// draw pressed index
		if (list.getPressedIndex() == -1 &&
			(list.getContainerType() == Attribute.ContainerType.Dialog ||
			 (list.getCombo() != null && !(list.getCombo() instanceof FontListCombo) && 
			  list.getCombo().getContainerType() == Attribute.ContainerType.Dialog))) {
			return;
		}

		int pressedIndex = list.getPressedIndex();
		if (pressedIndex >= 0 && firstIndex <= pressedIndex && pressedIndex <= lastIndex) {
			View pressView = list.getChildAt(pressedIndex - firstIndex);
			if (pressView != null) {
				Rect focusRect = RectObjectPool.getRect();
				Rect shadowMargin = RectObjectPool.getRect();
				shadowMargin.left = list.getItemMargin();
				shadowMargin.top = list.getItemMargin();
				shadowMargin.right = list.getItemMargin();
				shadowMargin.bottom = list.getItemMargin();
				focusRect.left = pressView.getLeft();
				focusRect.top = pressView.getTop();
				focusRect.right = pressView.getRight();
				focusRect.bottom = pressView.getBottom();

				if (listShadowRightWidth < focusRect.right) {
					focusRect.right = listShadowRightWidth;
				}

				if (isHnc2015()) {
					drawElement.drawListPressedItemForHnc2015(focusRect, canvas);
				} else {
					drawElement.drawListPressedItem(focusRect, canvas);
				}
				RectObjectPool.releaseRect(focusRect);
				RectObjectPool.releaseRect(shadowMargin);
			}
		}
	}

	@Override
	public Rect getListItemPaddingRect() {
		return new Rect(
				getSize(SizeInfo.Type.ListItemPaddingLeft),
				getSize(SizeInfo.Type.ListItemPaddingTop),
				getSize(SizeInfo.Type.ListItemPaddingRight),
				getSize(SizeInfo.Type.ListItemPaddingBottom));
	}

	@Override
	public void initDrawCombo(Combo combo) {
		combo.setMaxLimitSize(new Size(getSize(SizeInfo.Type.ComboPopupLimitWidth),
				getSize(SizeInfo.Type.ComboPopupLimitHeight)));
	}

	@Override
	public void setComboMargin(Combo combo) {
		// padding
		int paddingLeft = getSize(SizeInfo.Type.ComboPaddingLeft);
		int paddingTop = getSize(SizeInfo.Type.ComboPaddingTop);
		// Reserves the expander range width inside the right padding.
		int paddingRight = getSize(SizeInfo.Type.ComboPaddingRight) + getComboExpanderRangeWidth(combo);
		int paddingBottom = getSize(SizeInfo.Type.ComboPaddingBottom);

		// margin
		int marginLeft = getSize(SizeInfo.Type.ComboMarginLeft);
		int marginTop = getSize(SizeInfo.Type.ComboMarginTop);
		int marginRight = getSize(SizeInfo.Type.ComboMarginRight);
		int marginBottom = getSize(SizeInfo.Type.ComboMarginBottom);

		// switch on the ordinal of the combo's container type
		switch (combo.getContainerType().ordinal()) {
			case 10:
			case 11:
				marginLeft = getSize(SizeInfo.Type.WorkspaceComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.WorkspaceComboMarginTop);
				marginRight = getSize(SizeInfo.Type.WorkspaceComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.WorkspaceComboMarginBottom);
				break;
			case 7:
				marginLeft = getSize(SizeInfo.Type.ToolBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.ToolBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.ToolBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.ToolBarComboMarginBottom);
				break;
			case 14:
				marginLeft = getSize(SizeInfo.Type.StatusBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.StatusBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.StatusBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.StatusBarComboMarginBottom);
				break;
			case 38:
				marginLeft = getSize(SizeInfo.Type.ActionBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.ActionBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.ActionBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.ActionBarComboMarginBottom);
				break;
			// This case changes margins only in the simple UI; otherwise the defaults stay.
			case 4:
				if (isSimpleUI()) {
					marginLeft = getSize(SizeInfo.Type.WorkspaceComboMarginLeft);
					marginTop = getSize(SizeInfo.Type.WorkspaceComboMarginTop);
					marginRight = getSize(SizeInfo.Type.WorkspaceComboMarginRight);
					marginBottom = getSize(SizeInfo.Type.WorkspaceComboMarginBottom);
				}
				break;
			default:
				break;
		}

		// In right-to-left layouts the left and right margins are swapped; padding is not swapped,
		// so the expander space stays in the right padding.
		if (isRTL()) {
			int tempMarginRight = marginRight;
			marginRight= marginLeft;
			marginLeft = tempMarginRight;
		}
		
		combo.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
		combo.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
}
