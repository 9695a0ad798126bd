package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;

/**
 * Draws and measures radio and spin controls, choosing sizes, colors and bitmaps by container
 * type, right-to-left layout and simple UI. colorInfo, bitmapInfo and drawElement are dereferenced
 * without null checks, so they must be set before any draw or size call.
 */
public class Skin implements ISkin {

    IColorInfo  colorInfo = null;
    IBitmapInfo bitmapInfo = null;
    private IDrawElement drawElement;

	@Override
	public void Radio_setMargin(Radio radio) {
		int left, top, right, bottom;
        if (radio.getContainerType() == Attribute.ContainerType.WorkspaceItem || radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            // In right-to-left layout the left and right workspace margins trade places so the
            // radio mirrors.
            if (isRTL()) {
                left = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginLeft);
            } else {
                left = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginLeft);
                right = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginRight);
            }
            top = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginTop);
            bottom = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginBottom);
        } else {
            if (isRTL()) {
                left = getSize(SizeInfo.Type.RadioButtonMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonMarginRight);
            } else {
                left = getSize(SizeInfo.Type.RadioButtonMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonMarginRight);
            }
            top = getSize(SizeInfo.Type.RadioButtonMarginTop);
            bottom = getSize(SizeInfo.Type.RadioButtonMarginRight);
        }
        radio.setControlMargin(left, top, right, bottom);
	}

	@Override
	public void Radio_draw(Radio radio, Canvas canvas) {

        int state = radio.getState();
        boolean checked = radio.getControlChecked();
        boolean enabled = radio.getControlEnabled();

        int outlineColor = enabled ? colorInfo.getRadioOutlineColor() : colorInfo.getRadioDisableOutlineColor();
        int fillColor = enabled ? colorInfo.getRadioFillColor() : colorInfo.getRadioDisableFillColor();
        int checkedColor = enabled ? colorInfo.getRadioCheckedColor() : colorInfo.getRadioDisableCheckedColor();
        int captionColor = enabled ? colorInfo.getRadioTextColor() : colorInfo.getRadioDisableTextColor();

        Rect buttonRect = RectObjectPool.getRect();
        Radio_getBitmapRect(radio, buttonRect);

        // Workspace radios are drawn from bitmaps and ignore the hover and pressed colors below;
        // all other containers are drawn as circles.
        if (radio.getContainerType() == Attribute.ContainerType.WorkspaceItem || radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            Bitmap bitmap = null;
            if (radio.getControlChecked()) {
                bitmap = bitmapInfo.getRadioSelectedBitmap();
            } else {
                bitmap = bitmapInfo.getRadioNormalBitmap();
            }

            // A disabled radio uses a variant of the chosen bitmap produced by
            // BitmapUtil.getDisableBitmap.
            if (!radio.getControlEnabled()) {
                bitmap = BitmapUtil.getDisableBitmap(bitmap);
            }

            drawElement.drawRadioBitmap(bitmap, buttonRect, canvas);
        } else {
            // Any other state keeps the enabled or disabled colors chosen above.
            switch (state) {
                // hover states
                case 9:
                case 7:
                    outlineColor = colorInfo.getCheckIconRectHoverColor();
                    checkedColor = colorInfo.getCheckIconRectHoverColor();
                    break;
                // pressed states
                case 0:
                case 2:
                    outlineColor = colorInfo.getCheckIconRectPressedColor();
                    checkedColor = colorInfo.getCheckIconRectPressedColor();
                    break;
            }

            drawElement.drawRadioOutlineCircle(buttonRect, outlineColor, fillColor, canvas);

            // The inner circle is drawn only when checked, after the outline, so it sits on top of
            // it.
            if (checked) {
                int testCircleSize = getSize(SizeInfo.Type.RadiosInnerCircleSize);
                // Insets the button rect evenly so the checked dot is centered. For example, a 20
                // wide button with an 8 inner size gives an inset of 6 per side, leaving an 8x8
                // rect.
                int value = (buttonRect.width() - testCircleSize)/2;
                buttonRect.inset(value, value);
                drawElement.drawRadioInnerCheckedCircle(buttonRect, checkedColor, canvas);
            }
        }

        // From here buttonRect holds the caption area, not the button, so the dialog focus rect
        // below surrounds the caption.
        Radio_getCaptionRect(radio, buttonRect);
        // A cropped caption is always drawn, even when hasCaption would be false; otherwise
        // nothing is drawn without a caption.
        if (radio.isCropped()) {
            drawElement.drawRadioText(radio.getCroppedCaption(), buttonRect, captionColor, getTypeface(), canvas);
        } else {
            if (radio.hasCaption()) {
                drawElement.drawRadioText(radio.getCaption(), buttonRect, captionColor, getTypeface(), canvas);
            }
        }

        if ( radio.hasFocus() ) {
            if (radio.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawOuterFocusRect(buttonRect, canvas);
            }
        }
	}

	@Override
	public Size Radio_getMinSize(Radio radio) {
		Size size = new Size(0,0);

        int buttonSize = getSize(SizeInfo.Type.RadioButtonSize);
        int contentOffset = getSize(SizeInfo.Type.RadioContentOffset);
        String caption = radio.getCaption();
        Size textBox;

        textBox = drawElement.getTextViewTextSize(caption, getSize(SizeInfo.Type.RadioFontSize), getTypeface());

        // Button, gap and text sit side by side, so widths add and the height is the taller part.
        // For example, a 16 button, 6 gap and 40x14 text give 62x16 before the focus inset and
        // padding are added.
        int width = buttonSize + contentOffset + textBox.getWidth();
        int height = buttonSize > textBox.getHeight() ? buttonSize : textBox.getHeight();
        size.setWidth(width);
        size.setHeight(height);

        AlignUtil.inflate(size, getFocusInsetWidth(), 0);
        AlignUtil.inflate(size, radio.getControlPaddingLeft(),
    			radio.getControlPaddingTop(),
    			radio.getControlPaddingRight(),
    			radio.getControlPaddingBottom());

		return size;
	}

	@Override
    public void initDrawSpin(Spin spin) {
        int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
        int paddingLeft = getSize(SizeInfo.Type.SpinPaddingLeft), paddingTop = getSize(SizeInfo.Type.SpinPaddingTop),
        paddingRight = getSize(SizeInfo.Type.SpinPaddingRight), paddingBottom = getSize(SizeInfo.Type.SpinPaddingBottom);

        // selected by the ordinal of the container type
        switch(spin.getContainerType().ordinal()) {
            case 10:
            case 11:
                marginLeft = getSize(SizeInfo.Type.WorkspaceSpinMarginLeft);
                marginTop = getSize(SizeInfo.Type.WorkspaceSpinMarginTop);
                marginRight = getSize(SizeInfo.Type.WorkspaceSpinMarginRight);
                marginBottom = getSize(SizeInfo.Type.WorkspaceSpinMarginBottom);
                paddingLeft = getSize(SizeInfo.Type.WorkspaceSpinPaddingLeft);
                paddingTop = getSize(SizeInfo.Type.WorkspaceSpinPaddingTop);
                paddingRight = getSize(SizeInfo.Type.WorkspaceSpinPaddingRight);
                paddingBottom = getSize(SizeInfo.Type.WorkspaceSpinPaddingBottom);
                break;
            // Ordinals 7 and 14 share the toolbar margins and keep the default spin padding set
            // above.
            case 7:
                marginLeft = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                marginTop = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                marginRight = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                marginBottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);
                break;
            case 14:
                marginLeft = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                marginTop = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                marginRight = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                marginBottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);
                break;
            // Falls through into default when simple UI is off, so ordinal 4 then gets the plain
            // spin margins and keeps the plain spin padding; only in simple UI does it take the
            // workspace margins and padding.
            case 4:
                if(isSimpleUI()) {
                    marginLeft = getSize( SizeInfo.Type.WorkspaceSpinMarginLeft );
                    marginTop = getSize( SizeInfo.Type.WorkspaceSpinMarginTop );
                    marginRight = getSize( SizeInfo.Type.WorkspaceSpinMarginRight );
                    marginBottom = getSize( SizeInfo.Type.WorkspaceSpinMarginBottom );
                    paddingLeft = getSize( SizeInfo.Type.WorkspaceSpinPaddingLeft );
                    paddingTop = getSize( SizeInfo.Type.WorkspaceSpinPaddingTop );
                    paddingRight = getSize( SizeInfo.Type.WorkspaceSpinPaddingRight );
                    paddingBottom = getSize( SizeInfo.Type.WorkspaceSpinPaddingBottom );
                    break;
                }
            default:
                marginLeft = getSize(SizeInfo.Type.SpinMarginLeft);
                marginTop = getSize(SizeInfo.Type.SpinMarginTop);
                marginRight = getSize(SizeInfo.Type.SpinMarginRight);
                marginBottom = getSize(SizeInfo.Type.SpinMarginBottom);
                break;
        }

        // Runs after the switch, so every container type gets mirrored horizontal margins; padding
        // is never swapped.
        if(isRTL() == true) {// swap the horizontal margins for right-to-left layout
            int tmpValue = marginLeft;
            marginLeft = marginRight;
            marginRight = tmpValue;
        }
        spin.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
        spin.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * for change 2015UI
     */
    private void drawSpinForHnc2015(Spin spin, Canvas canvas) {
        Rect bckGrdRect = RectObjectPool.getRect(0, 0, spin.getWidth(), spin.getHeight() );
        int spinBackgroundColor = spin.isEnabled() ? colorInfo.getSpinBackgroundColor() : colorInfo.getSpinDisableBackgroundColor();

        //draw expander sign
        for (int i=0; i<spin.getChildCount(); i++) {
            View child = spin.getChildAt(i);
            Spin.Direction direction = spin.getButtonDirection(child);
            // The value area is painted only when it is touched or hovered and the spin is
            // enabled; otherwise nothing is drawn for it.
            if (direction == Spin.Direction.Unknown) {   //Spin Value Rect
                bckGrdRect = spin.getValueRect( isRTL() );

                if (spin.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundPushedColor();
                        drawElement.drawSpinButtonBackgroundPushed(bckGrdRect, spinBackgroundColor, canvas);
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundHoverColor();
                        drawElement.drawSpinButtonBackgroundHover(bckGrdRect, spinBackgroundColor, canvas);
                    }
                }
            } else {  //Spin Child View
                bckGrdRect.left = child.getLeft();
                bckGrdRect.top = child.getTop();
                bckGrdRect.right = child.getRight();
                bckGrdRect.bottom = child.getBottom();

                //draw box
                if (spin.isLabelControl(child) == false) {
                    if (spin.isEnabled() && child.isEnabled()) {
                        if (spin.isTouchedControl(child)) {
                            spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundPushedColor();
                        }
                        else if (spin.isHoverControl(child)) {
                            spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundHoverColor();
                        }
                        else {
                            spinBackgroundColor = colorInfo.getSpinBackgroundColor();
                        }
                    }
                    else {
                        spinBackgroundColor = colorInfo.getSpinDisableBackgroundColor();
                    }
                    drawElement.drawSpinButtonExpanderBackgroundForHnc2015(bckGrdRect, spinBackgroundColor, canvas);
                }

                // The left arrow bitmap supplies the size for every direction; the arrow is
                // centered in the child and then moved by the child's left and top into spin
                // coordinates.
                Bitmap expanderBitmap = bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap();
                int x = AlignUtil.getStartForCenter(bckGrdRect.width(), expanderBitmap.getWidth());
                int y = AlignUtil.getStartForCenter(bckGrdRect.height(), expanderBitmap.getHeight());
                Point arrowPosition = new Point(x, y);
                AlignUtil.offset(arrowPosition, bckGrdRect.left, bckGrdRect.top);
                // bckGrdRect now holds only the arrow bounds, so it must be reset before it is
                // used again for the whole spin.
                AlignUtil.setRectFromLTWH(bckGrdRect, arrowPosition.getX(), arrowPosition.getY(), expanderBitmap.getWidth(), expanderBitmap.getHeight());
                // The arrow is enabled only when both the spin and the child are enabled.
                boolean enable = spin.isEnabled() ? child.isEnabled() : false;
                // Up has no case here, so an Up child gets its box but no arrow in this style.
                switch (direction) {
                    case Left:
                        if (isRTL()) {
                            drawElement.drawWorkspaceExpanderDirectionRight(bckGrdRect, enable, canvas);
                        }
                        else {
                            drawElement.drawWorkspaceExpanderDirectionLeft(bckGrdRect, enable, canvas);
                        }
                        break;
                    case Right:
                        if (isRTL()) {
                            drawElement.drawWorkspaceExpanderDirectionLeft(bckGrdRect, enable, canvas);
                        }
                        else {
                            drawElement.drawWorkspaceExpanderDirectionRight(bckGrdRect, enable, canvas);
                        }
                        break;
                    case Down:
                        drawElement.drawWorkspaceExpanderDirectionDown(bckGrdRect, enable, canvas);
                        break;
                }
            }
        }

        // Restores the full spin bounds, since the loop left the rect as a value rect or an arrow
        // rect, and the focus rect must cover the whole control.
        bckGrdRect.set( 0, 0, spin.getWidth(), spin.getHeight() );

        //draw focus
        if ( spin.hasFocus() ) {
            if (spin.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawInnerFocusRect(bckGrdRect, canvas);
            }
        }

        RectObjectPool.releaseRect(bckGrdRect);
    }

    @Override
    public void drawSpin(Spin spin, Canvas canvas) {
        // Workspace containers, and the tool box root in simple UI, use the 2015 style and skip
        // everything below.
        if (spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ) {
            drawSpinForHnc2015( spin, canvas );
            return;
        }
        if (spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot && isSimpleUI() ) {
            drawSpinForHnc2015( spin, canvas );
            return;
        }

        Rect bckGrdRect = RectObjectPool.getRect(0, 0, spin.getWidth(), spin.getHeight() );
        int spinBorderColor = spin.isEnabled() ? colorInfo.getSpinBorderColor() : colorInfo.getSpinDisableBorderColor();
        int spinBackgroundColor = spin.isEnabled() ? colorInfo.getSpinBackgroundColor() : colorInfo.getSpinDisableBackgroundColor();
        int spinValueDirectionColor = spin.isEnabled() ? colorInfo.getSpinExpanderDirectionColor() : colorInfo.getSpinDisableExpanderDirectionColor();

        // The whole background is painted first; value and button backgrounds are drawn over it in
        // the loop.
        drawElement.drawSpinButtonBackground(bckGrdRect, spinBackgroundColor, canvas);

        //draw expander sign
        for (int i=0; i<spin.getChildCount(); i++) {
            View child = spin.getChildAt(i);
            Spin.Direction direction = spin.getButtonDirection(child);
            if (direction == Spin.Direction.Unknown) {   //Spin Value Rect
                bckGrdRect = spin.getValueRect( isRTL() );
                if (spin.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinBackgroundPushedColor();
                        drawElement.drawSpinButtonBackgroundPushed(bckGrdRect, spinBackgroundColor, canvas);
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinBackgroundHoverColor();
                        drawElement.drawSpinButtonBackgroundHover(bckGrdRect, spinBackgroundColor, canvas);
                    }
                }
            } else {  //Spin Child View
                bckGrdRect.left = child.getLeft();
                bckGrdRect.top = child.getTop();
                bckGrdRect.right = child.getRight();
                bckGrdRect.bottom = child.getBottom();

                //draw box
                if (spin.isEnabled() && child.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderBackgroundPushedColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionPushedColor();
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderBackgroundHoverColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionColor();
                    }
                    else {
                        spinBackgroundColor = colorInfo.getSpinBackgroundColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionColor();
                    }
                }
                else {
                    spinBackgroundColor = colorInfo.getSpinDisableBackgroundColor();
                    spinValueDirectionColor = colorInfo.getSpinDisableExpanderDirectionColor();
                }
                drawElement.drawSpinButtonExpanderBackground(bckGrdRect, spinBackgroundColor, direction, canvas);

                // Shrinks the child rect to a square on its shorter side, centered on the longer
                // one, so the arrow keeps its proportions. For example, a 16x30 child with centerY
                // 15 becomes top 7, bottom 23.
                if (bckGrdRect.width() < bckGrdRect.height()) {
                    int centerY = bckGrdRect.centerY();
                    bckGrdRect.top = centerY - bckGrdRect.width()/2;
                    bckGrdRect.bottom = bckGrdRect.top + bckGrdRect.width();
                }
                else {
                    int centerX = bckGrdRect.centerX();
                    bckGrdRect.left = centerX - bckGrdRect.height()/2;
                    bckGrdRect.right = bckGrdRect.left + bckGrdRect.height();
                }

                switch (direction) {
                    case Up:
                        drawElement.drawExpanderDirectionUp(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        break;
                    case Down:
                        drawElement.drawExpanderDirectionDown(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        break;
                    case Left:
                        if (isRTL()) {
                            drawElement.drawExpanderDirectionRight(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        else {
                            drawElement.drawExpanderDirectionLeft(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        break;
                    case Right:
                        if (isRTL()) {
                            drawElement.drawExpanderDirectionLeft(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        else {
                            drawElement.drawExpanderDirectionRight(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        break;
                }
            }
        }

        // Reset to the full bounds after the loop narrowed the rect; the border is drawn last so
        // it sits above the button backgrounds.
        bckGrdRect.set( 0, 0, spin.getWidth(), spin.getHeight() );
        drawElement.drawSpinButtonBorder(bckGrdRect, spinBorderColor, canvas);

        //draw focus
        if ( spin.hasFocus() ) {
            if (spin.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawInnerFocusRect(bckGrdRect, canvas);
            }
        }

        RectObjectPool.releaseRect(bckGrdRect);
    }

	@Override
	public Size getSpinExpanderRangeMinSize(Spin spin) {
		Size size = new Size();
		int height = getSize(SizeInfo.Type.SpinMinHeight);
		// -1 is only a placeholder; every branch below overwrites it.
		int width = -1;
		
		if (spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ) {
			width = getSize(SizeInfo.Type.WorkspaceSpinExpanderRangeWidth);
		} else if (spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot && isSimpleUI() ) {
            width = getSize(SizeInfo.Type.WorkspaceSpinExpanderRangeWidth);
        } else {
			width = getSize(SizeInfo.Type.SpinExpanderRangeWidth);
		}

		size.setHeight(height);
		size.setWidth(width);
		return size;
	}

	@Override
	public Size getSpinValueSize(Spin spin, String valueString) {
		// An empty value measures 0x0 and skips the minimum sizes; a null string throws here.
		if(valueString.length() == 0) {
			return new Size(0,0);
		}
		
		Size textSize = getTextBoundSize(valueString, getSize(SizeInfo.Type.SpinLabelFontSize), false);

        int spinLabelMinWidth;

        // The tool box root gets the workspace minimum width whether or not simple UI is on,
        // unlike the expander width.
        if(spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ||
            spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
            spinLabelMinWidth = getSize(SizeInfo.Type.WorkspaceSpinLabelMinWidth);
        } else {
            spinLabelMinWidth = getSize(SizeInfo.Type.SpinLabelMinWidth);
        }

        // The text size is raised to the minimums, never reduced. For example, text 18 wide with a
        // minimum of 40 reports 40.
        textSize.setWidth(Math.max(textSize.getWidth(), spinLabelMinWidth));
        textSize.setHeight( Math.max(textSize.getHeight(), getSize(SizeInfo.Type.SpinLabelMinHeight)) );
        return textSize;
	}

	@Override
	public Size getSpinUnitSize(Spin spin, String unitString) {
		// An empty unit measures 0x0 and skips the minimum sizes; a null string throws here.
		if(unitString.length() == 0) {
			return new Size(0,0);
		}
        int spinLabelMinWidth;

        // Unlike the value size, the tool box root is not included here and uses the plain label
        // minimum width.
        if(spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            spinLabelMinWidth = getSize(SizeInfo.Type.WorkspaceSpinUnitMinWidth);
        } else {
            spinLabelMinWidth = getSize(SizeInfo.Type.SpinLabelMinWidth);
        }

        Size textSize = getTextBoundSize(unitString, getSize(SizeInfo.Type.SpinLabelFontSize), false);
        textSize.setWidth(Math.max(textSize.getWidth(), spinLabelMinWidth));
        // Units use their own minimum height, not the label minimum height used for values.
        textSize.setHeight(Math.max(textSize.getHeight(), getSize(SizeInfo.Type.SpinUnitMinHeight)));

        return textSize;
	}
}
