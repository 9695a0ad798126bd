package com.lordedor.androidpc.common.control.skin;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Radio;

/**
 * colorInfo, bitmapInfo and drawElement start out null and are dereferenced by the draw methods,
 * so they must be assigned before any drawing.
 */
public class Skin implements ISkin {
    IColorInfo colorInfo = null;
    IBitmapInfo bitmapInfo = null;
    private IDrawElement drawElement;


    /**
     * A null button gets the default dialog button size. A bottom-located button gets the fixed
     * bottom size. Any other button grows to fit its text but is never narrower than
     * DialogButtonWidth.
     */
    @Override
    public Size getDialogButtonSize(DialogButton button) {
        if (button == null) {
            return new Size(getSize(SizeInfo.Type.DialogButtonWidth), getSize(SizeInfo.Type.DialogButtonHeight));
        }
        else {
            if (button.isBottomLocated()) {
                return new Size(getSize(SizeInfo.Type.DialogButtonBottomWidth), getSize(SizeInfo.Type.DialogButtonBottomHeight));
            }
            else {
                // With 12 + 12 padding, text 60 gives 84, which beats a minimum of 80. Text 40
                // gives 64, so the width stays 80.
                int width = Math.max(getSize(SizeInfo.Type.ButtonTextPaddingLeft) + button.getTextBoundsWidth() + getSize(SizeInfo.Type.ButtonTextPaddingRight),getSize(SizeInfo.Type.DialogButtonWidth));
                return new Size(width, getSize(SizeInfo.Type.DialogButtonHeight));
            }
        }
    }

    /**
     * The returned Rect carries padding amounts per side, not coordinates. Passing true selects
     * the bottom dialog set.
     */
    @Override
    public Rect getDialogButtonAreaPadding(boolean isBottomDialog) {
        return isBottomDialog ? new Rect(getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingLeft),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingTop),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingRight),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingBottom)) :
                new Rect(getSize(SizeInfo.Type.DialogButtonAreaPaddingLeft),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingTop),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingRight),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingBottom));
    }

    /**
     * Same as the boolean overload with false.
     */
    @Override
    public Rect getDialogButtonAreaPadding(){
        return new Rect(getSize(SizeInfo.Type.DialogButtonAreaPaddingLeft),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingTop),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingRight),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingBottom));
    }

    @Override
    public int getDialogButtonMarginTop() {
        return getSize(SizeInfo.Type.DialogButtonMarginTop);
    }

    @Override
    public int getDialogBodyParentPaddingTop() {
        return getSize(SizeInfo.Type.DialogBodyParentPaddingTop);
    }

    @Override
    public int getDialogBorderThickness() {
        return getSize(SizeInfo.Type.DialogBorderThickness);
    }


    /**
     * The base button is drawn first so the color indicator and any expander are painted on top of
     * it.
     */
    @Override
    public void drawColorButton(ColorButton button, Canvas canvas) {
        drawButton(button, canvas);

        // A disabled button shows the shared disabled indicator color instead of its own color.
        if(button.isNoneColor() == false) {
            int indicatorColor;
            if(button.isEnabled()) {
                indicatorColor = button.getColor();
            } else {
                indicatorColor = colorInfo.getColorButtonIndicatorDisableColor();
            }
            if (button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
                drawElement.drawColorButtonPhoneButtonFillIndicator(button.isEnabled(), indicatorColor, getColorButtonPhoneFillIndicatorRect(button), canvas);
            }
            else {
                drawElement.drawColorButtonIndicator( indicatorColor, getColorButtonIndicatorRect(button), canvas);
            }
        } else {

            // With no color selected, a bitmap is drawn instead of a color fill. Its disabled form
            // is derived from the enabled bitmap through BitmapUtil.getDisableBitmap.
            Bitmap buttonIndicatorNone;
            Rect rt;
            // ButtonFill buttons use the phone fill indicator rect in both the color and no-color
            // paths.
            if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
                if(button.isEnabled()) {
                    buttonIndicatorNone = bitmapInfo.getColorButtonNonePhoneUIBitmap();
                } else {
                    buttonIndicatorNone = BitmapUtil.getDisableBitmap(bitmapInfo.getColorButtonNonePhoneUIBitmap());
                }
                rt = getColorButtonPhoneFillIndicatorRect(button);
            } else {
                if(button.isEnabled()) {
                    buttonIndicatorNone = bitmapInfo.getColorButtonNoneBitmap();
                } else {
                    buttonIndicatorNone = BitmapUtil.getDisableBitmap(bitmapInfo.getColorButtonNoneBitmap());
                }
                rt = getColorButtonIndicatorRect(button);
            }
            drawElement.drawColorButtonIndicatorNone(buttonIndicatorNone, rt, canvas);
            bitmapInfo.getColorButtonNoneBitmap();


        }

        if (isHnc2015() && button.getButtonType() == Button.ButtonType.Combo)
        {
            // cases are ordinals of Attribute.ContainerType
            switch (button.getContainerType().ordinal())
            {
                case 4:
                    if(!button.isEnabled())
                        colorInfo.getExpanderForegroundDisabledColor();
                    else if((button.getDrawStatus() & (Attribute.DrawStatus.Pressed.getValue())) != 0
                            || (button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) != 0)
                        colorInfo.getToolboxExpanderForegroundSelectedColor();
                    else
                        colorInfo.getToolboxExpanderForegroundColor();
                    break;

                case 3:
                case 6:
                case 8:
                case 16:
                case 32:
                case 37:
                    if(button.isEnabled()) {
                        if ((button.getDrawStatus() & (Attribute.DrawStatus.Pressed.getValue())) == 0
                                && (button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) == 0)
                            colorInfo.getPopupButtonExpanderForegroundColor();
                        else
                            colorInfo.getToolboxExpanderForegroundSelectedColor();
                    }
                    else
                        colorInfo.getPopupButtonDisableExpanderForegroundColor();
                    break;
                
                case 18:
                case 27:
                case 35:
                    if (!button.isEnabled())
                        colorInfo.getButtonDialogDisableForegroundColor();
                    else if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
                        if ((button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) != 0)
                            colorInfo.getButtonDialogExpanderSelectedColor();
                        else
                            colorInfo.getButtonDialogForegroundColor();
                    }

                    else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
                            || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
                        colorInfo.getButtonDialogExpanderSelectedColor();
                    else
                        colorInfo.getButtonDialogForegroundColor();
                    break;
                default:
                    if(!button.isEnabled())
                        colorInfo.getButtonDisableForegroundColor();
                    else if((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) == 0
                            && (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
                        colorInfo.getButtonForegroundExpanderColor();
                    else
                        colorInfo.getToolboxExpanderForegroundSelectedColor();
                    break;
            }

        }

        // The expander is drawn last so it sits above the indicator. This happens only for the
        // ButtonFill skin type.
        if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
            if (button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
                drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas); //navigation 모드일때
            } else {
                drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas); //일반 combobox 모드일때
            }
        }

    }

    @Override
    public Rect getListComboListItemPaddingRect() {
        return new Rect(getSize(SizeInfo.Type.ListComboListItemPaddingLeft),
                getSize(SizeInfo.Type.ListComboListItemPaddingTop),
                getSize(SizeInfo.Type.ListComboListItemPaddingRight),
                getSize(SizeInfo.Type.ListComboListItemPaddingBottom));
    }

    @Override
    public void setListComboMargin(ListCombo listCombo) {
        // A filled expander takes no margin, so it reaches the control edges.
        if(!listCombo.getExpanderFill()) {
            listCombo.setControlMargin(getSize(SizeInfo.Type.ListComboMarginLeft), getSize(SizeInfo.Type.ListComboMarginTop), getSize(SizeInfo.Type.ListComboMarginRight), getSize(SizeInfo.Type.ListComboMarginBottom));
        }
        else {
            listCombo.setControlMargin(0, 0, 0, 0);
        }
    }

    /**
     * The expander rect object is reused further down for the border via set(), so every use of it
     * as the expander area has to come before that call.
     */
    @Override
    public void drawListCombo(ListCombo listCombo, Canvas canvas) {

        Rect rccombo = listCombo.getExpanderRect();
        int expanderColor = colorInfo.getListComboExpanderBackgroundColor();
        Bitmap expander = null;

        if (!listCombo.getExpanderFill()) {

            int listComboState = listCombo.getExpanderState();

            if (listCombo.isEnabled()) {
                // An open popup forces the pressed look whatever the expander state is. The
                // disabled branch overrides everything, including an open popup.
                if (listComboState == 0 || listComboState == 2 || listCombo.isPopupOpened()) {
                    expanderColor = colorInfo.getListComboExpanderBackgroundPressedColor();
                    expander = bitmapInfo.getExpanderArrowColorBitmap();
                } else if (listComboState == 9 || listComboState == 7) {
                    expanderColor = colorInfo.getListComboExpanderBackgroundHoverColor();
                    expander = bitmapInfo.getExpanderArrowGrayBitmap();
                } else {
                    expander = bitmapInfo.getExpanderArrowGrayBitmap();
                }
            } else {
                expanderColor = colorInfo.getListComboExpanderBackgroundDisabledColor();
                expander = bitmapInfo.getExpanderArrowDisableBitmap();
            }

            drawElement.drawListComboExpanderBackground(rccombo, expanderColor, canvas);

            Bitmap bitmap = listCombo.getBitmap();
            if(bitmap != null) {
                // Both pooled rects are released after drawing. The icon area is padding.left +
                // bitmap size + twice the bitmap margin wide and spans the full height, e.g. 8 +
                // 24 + 2*4 = 40. applyLayoutDirection mirrors it when the layout is right-to-left.
                Rect padding = RectObjectPool.getRect(getListComboPadding());
                Rect rcBitmap = applyLayoutDirection(RectObjectPool.getRect(0, 0, padding.left + getListComboBitmapSize() + getListComboBitmapMargin()*2, listCombo.getHeight()),
                        listCombo.getWidth(), listCombo.getHeight());
                drawElement.drawListComboIconImage(rcBitmap, bitmap, canvas);
                RectObjectPool.releaseRect(rcBitmap);
                RectObjectPool.releaseRect(padding);
            }

        }

        // From here on the rect covers the whole control, for the border.
        rccombo.set(0, 0, listCombo.getWidth(), listCombo.getHeight());

        // Workspace item and workspace navigation containers draw no border.
        if (listCombo.getContainerType() != Attribute.ContainerType.WorkspaceItem
                && listCombo.getContainerType() != Attribute.ContainerType.WorkspaceNavigate ) {

            drawElement.drawButtonBorder(rccombo, colorInfo.getButtonDialogBorderColor(), canvas);

        }
    }

    /**
     * Total horizontal popup padding, left plus right.
     */
    @Override
    public int getListComboPopupMarginWidth() {
        return getSize(SizeInfo.Type.PopupPaddingLeft) + getSize(SizeInfo.Type.PopupPaddingRight);
    }

    @Override
    public int getListComboItemMargin() {
        return getSize(SizeInfo.Type.ListComboItemMargin);
    }

    @Override
    public int getListComboItemSize() {
        return getSize(SizeInfo.Type.ListComboItemSize);
    }

    @Override
    public int getListComboBitmapSize() {
        return getSize(SizeInfo.Type.ListComboBitmapSize);
    }

    @Override
    public int getListComboBitmapMargin() {
        return getSize(SizeInfo.Type.ListComboBitmapMargin);
    }

    @Override
    public Rect getListComboPadding() {
        return new Rect(getSize(SizeInfo.Type.ListComboPaddingLeft),
                getSize(SizeInfo.Type.ListComboPaddingTop),
                getSize(SizeInfo.Type.ListComboPaddingRight),
                getSize(SizeInfo.Type.ListComboPaddingBottom));
    }


    @Override
    public void Check_init(Check check) {
        check.setControlPadding(
                getSize(SizeInfo.Type.CheckPaddingLeft),
                getSize(SizeInfo.Type.CheckPaddingTop),
                getSize(SizeInfo.Type.CheckPaddingRight),
                getSize(SizeInfo.Type.CheckPaddingBottom));
    }

    @Override
    public void Check_setMargin(Check check) {
        int left, top, right, bottom;
        // Under right-to-left the Left and Right size types are swapped, so each side gets the
        // size meant for its visual position.
        if (check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            left = getSize(isRTL() ? SizeInfo.Type.CheckWorkspaceMarginRight : SizeInfo.Type.CheckWorkspaceMarginLeft);
            top = getSize(SizeInfo.Type.CheckWorkspaceMarginTop);
            right = getSize(isRTL() ? SizeInfo.Type.CheckWorkspaceMarginLeft : SizeInfo.Type.CheckWorkspaceMarginRight);
            bottom = getSize(SizeInfo.Type.CheckWorkspaceMarginBottom);
        }
        else {
            left = getSize(isRTL() ? SizeInfo.Type.CheckMarginRight : SizeInfo.Type.CheckMarginLeft);
            top = getSize(SizeInfo.Type.CheckMarginTop);
            right = getSize(isRTL() ? SizeInfo.Type.CheckMarginLeft : SizeInfo.Type.CheckMarginRight);
            bottom = getSize(SizeInfo.Type.CheckMarginBottom);
        }
        
        check.setControlMargin(left, top, right, bottom);
    }

    @Override
    public void Check_draw(Check check, Canvas canvas) {
        int state = check.getState();
        int checked = check.getControlChecked();
        boolean enabled = check.getControlEnabled();
        // Check reuses the radio color set for both its enabled and disabled looks.
        int outlineColor = enabled ? colorInfo.getRadioOutlineColor() : colorInfo.getRadioDisableOutlineColor();
        int fillColor = enabled ? colorInfo.getRadioFillColor() : colorInfo.getRadioDisableFillColor();
        int bitmapColor = enabled ? colorInfo.getRadioCheckedColor() : colorInfo.getRadioDisableCheckedColor();
        int captionColor = enabled ? colorInfo.getRadioTextColor() : colorInfo.getRadioDisableTextColor();

        // States 9 and 7 take the hover colors and states 0 and 2 take the pressed colors. Only
        // the outline and check mark change; fill and caption keep their enabled or disabled
        // colors.
        if(state == 9 || state == 7) {
            outlineColor = colorInfo.getCheckIconRectHoverColor();
            bitmapColor = colorInfo.getCheckIconRectHoverColor();
        } else if(state == 0 || state == 2) {
            outlineColor = colorInfo.getCheckIconRectPressedColor();
            bitmapColor = colorInfo.getCheckIconRectPressedColor();
        }

        // Draw Check icon.
        Rect rtCheck;
        // This pooled rect is reused: Check_getCaptionRect overwrites it with the caption bounds,
        // so the icon has to be drawn before that call. It is released only once, at the end of
        // the method.
        rtCheck = Check_getBitmapRect(check, RectObjectPool.getRect());

        // Workspace containers draw a bitmap instead of outline plus mark. Only checked value 1
        // shows the selected bitmap; every other value shows the normal one.
        if (check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {

            Bitmap bitmap;
            switch(check.getControlChecked()) {
                case 1:
                    bitmap = bitmapInfo.getCheckSelectedBitmap();
                    break;
                case 2:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;
                case 3:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;

                default:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;
            }

            // A disabled workspace check derives its image from the chosen bitmap rather than
            // using a separate disabled asset.
            if(!check.getControlEnabled()) {
                bitmap = BitmapUtil.getDisableBitmap(bitmap);
            }

            drawElement.drawCheckBitmap(rtCheck, bitmap, canvas);

        }
        else {
            drawElement.drawCheckOutline(rtCheck, state, outlineColor, fillColor, canvas);
            drawElement.drawCheckBitmap(rtCheck, checked, bitmapColor, canvas);
        }

        if(check.hasCaption() == true) {
            // Draw Check caption.
            rtCheck = Check_getCaptionRect(check, rtCheck);
            drawElement.drawCheckCaption(rtCheck, check.getCaption(), captionColor, getTypeface(), canvas);
            // The focus rect is drawn only around the caption, so a focused check with no caption
            // gets none, and only inside a Dialog container.
            if (check.hasFocus() && check.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawOuterFocusRect(rtCheck, canvas);
            }
        }
        RectObjectPool.releaseRect(rtCheck);
    }

    /**
     * Width is icon + gap + caption, with the gap added only when there is a caption. Height is
     * the larger of the icon and the caption. Icon 20, gap 6 and caption 50x16 give 76x20 before
     * the control padding is applied.
     */
    @Override
    public Size Check_getMinSize(Check check) {
        Size sizeCaption;
        Size sizeTotal = new Size(0, 0);
        int marginBetweenIconAndCaption = 0;

        int iconSize = getSize(SizeInfo.Type.CheckIconSize);

        if(check.hasCaption() == true) {
            sizeCaption = drawElement.getCheckCaptionTextSize(check.getCaption(), getTypeface(), getSize(SizeInfo.Type.CheckFontSize));
            marginBetweenIconAndCaption = getSize(SizeInfo.Type.CheckSpaceBetweenIconAndCaption);
        } else {
            sizeCaption = new Size(0, 0);
        }

        sizeTotal.setWidth(marginBetweenIconAndCaption + iconSize + sizeCaption.getWidth());
        sizeTotal.setHeight(Math.max(iconSize, sizeCaption.getHeight()));

        AlignUtil.inflate(sizeTotal,
                check.getControlPaddingLeft(),
                check.getControlPaddingTop(),
                check.getControlPaddingRight(),
                check.getControlPaddingBottom());

        return sizeTotal;
    }

    /**
     * The icon is a square iconWidth on each side, at the left padding and centered vertically,
     * then mirrored for right-to-left. Workspace containers size it from the normal check bitmap
     * instead of CheckIconSize.
     */
    private Rect Check_getBitmapRect(Check check, Rect rect) {
        Size boundSize = new Size(check.getWidth(), check.getHeight());
        boolean isWorkspace = check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate;

        int iconWidth;
        if (isWorkspace) {
            iconWidth = bitmapInfo.getCheckNormalBitmap().getWidth();
        }
        else {
            iconWidth  = getSize(SizeInfo.Type.CheckIconSize);
        }

        Point canvasPoint = new Point(check.getControlPaddingLeft(), AlignUtil.getStartForCenter(check.getHeight(), iconWidth));
        AlignUtil.setRectFromLTWH(rect, canvasPoint.getX(), canvasPoint.getY(), iconWidth, iconWidth);

        return applyLayoutDirection(rect, boundSize.getWidth(), boundSize.getHeight());
    }

    /**
     * Writes into the rect passed in and returns it. The caption starts after the left padding,
     * icon width and icon-caption spacing, and is centered vertically on its own text height.
     */
    private Rect Check_getCaptionRect(Check check, Rect iconRect) {
        Size boundSize = new Size(check.getWidth(), check.getHeight());
        boolean isWorkspace = check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate;
        int iconWidth;
        if (isWorkspace) {
            iconWidth = bitmapInfo.getCheckNormalBitmap().getWidth();
        }
        else {
            iconWidth = getSize(SizeInfo.Type.CheckIconSize);
        }

        Size captionSize = drawElement.getCheckCaptionTextSize(check.getCaption(), getTypeface(), getSize(SizeInfo.Type.CheckFontSize));
        
        Point canvasPoint = new Point(check.getControlPaddingLeft(), AlignUtil.getStartForCenter(boundSize.getHeight(), captionSize.getHeight()));
        AlignUtil.offset(canvasPoint, iconWidth + getSize(SizeInfo.Type.CheckSpaceBetweenIconAndCaption), 0);
        AlignUtil.setRectFromLTWH(iconRect, canvasPoint.getX(), canvasPoint.getY(), captionSize.getWidth(), captionSize.getHeight());

        return applyLayoutDirection(iconRect, boundSize.getWidth(), boundSize.getHeight());
    }

    /**
     * Under right-to-left the left and right padding sizes are swapped; top and bottom are
     * unchanged.
     */
    @Override
    public void Radio_init(Radio radio) {
        if(isRTL())
            radio.setControlPadding(getSize(SizeInfo.Type.RadioButtonPaddingRight), getSize(SizeInfo.Type.RadioButtonPaddingTop), getSize(SizeInfo.Type.RadioButtonPaddingLeft), getSize(SizeInfo.Type.RadioButtonPaddingBottom));
        else
            radio.setControlPadding(getSize(SizeInfo.Type.RadioButtonPaddingLeft), getSize(SizeInfo.Type.RadioButtonPaddingTop), getSize(SizeInfo.Type.RadioButtonPaddingRight), getSize(SizeInfo.Type.RadioButtonPaddingBottom));
    }

}
