package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

/*
 *  그려지는 객체를 자신 논리대로 그려내는 클래스
 */
public class DrawElement implements IDrawElement {

    private IPainter painter; //팔레트
    private IColorInfo colorInfo;
    private IBitmapInfo bitmapInfo;



    /**
     * Draws the outer shadow of a popup using the dialog shadow color, with the opacity
     * growing step by step towards the inside.
     *
     * @param boundRect It is a rect of Popup
     * @param dialogShadowSize It is the thickness of the shadow in pixels
     * @param canvas   It is a canvas to draw on it
     */
    @Override
    public void drawPopupOuterShadow(final Rect boundRect, int dialogShadowSize, final Canvas canvas) {
        // A zero thickness would divide by zero on the alpha step below, so nothing is drawn.
        if (dialogShadowSize == 0) return;
        final int r = Color.red(colorInfo.getDialogShadowColor());
        final int g = Color.green(colorInfo.getDialogShadowColor());
        final int b = Color.blue(colorInfo.getDialogShadowColor());
        // Integer division drops the remainder, so the innermost ring can stay below the maximum.
        // For example, max alpha 120 and size 10 give 12 per step, and the rings run from alpha 0
        // to 108. Max alpha 100 and size 8 give 12 per step, ending at 84.
        final int alphaIncrement = colorInfo.getDialogShadowMaxAlpha() / dialogShadowSize;
        // The pooled copy is the one that gets inset, so the caller's boundRect is left unchanged.
        // It must go back to the pool on every path that takes it.
        final Rect r2 = RectObjectPool.getRect(boundRect);
        for (int i = 0; i < dialogShadowSize; i++) {
            // The inset comes before the first draw, so even the outermost ring sits one pixel
            // inside boundRect. Each ring is one pixel wide, with a corner radius that shrinks
            // from dialogShadowSize down to 1.
            r2.inset(1, 1);
            final int radius = dialogShadowSize - i;
            // Alpha grows with i, so the outermost ring is fully transparent and the shadow
            // darkens towards the popup.
            painter.outlineRoundRect(r2, radius, radius, 1, Color.argb(alphaIncrement * i, r, g, b), canvas);
        }
        // The pooled rect is returned only after the last ring has been drawn with it.
        RectObjectPool.releaseRect(r2);
    }


    @Override
    public void drawActionBarBackground(final Rect actionbarRect, final Canvas canvas) {
        painter.fillRect(actionbarRect, colorInfo.getExpandActionBarBackgroundColor(), canvas);
    }

    @Override
    public void drawActionBarBottomLine(final Rect actionbarRect, final Canvas canvas) {
        final int size = getSize(SizeInfo.Type.ActionBarBorderThickness);
        // This overwrites the caller's rect: after the call its top is moved down to the border
        // line.
        actionbarRect.top = actionbarRect.bottom - size;
        painter.fillRect(actionbarRect, colorInfo.getExpandActionBarBottomLineColor(), canvas);
    }


    @Override
    public void drawSeparatorBackground(final Rect boundRect, final Canvas canvas) {
        painter.fillRect(boundRect, colorInfo.getSeparatorBackgroundColor(), canvas);
    }

    @Override
    public void drawSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getSeparatorColor(), canvas);
    }

    @Override
    public void drawTabSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getTabSeparatorColor(), canvas);
    }

    @Override
    public void drawSeparatorCaptionToVCenter(final String caption, final Rect rect, Typeface iconFont, final Canvas canvas) {
        // The separator caption is always drawn in black with the skin's separator font size, not
        // a skin color.
        painter.drawTextToVCenter(caption, null, rect, Color.BLACK, getSize(SizeInfo.Type.SeparatorFontSize), iconFont, canvas);
    }

    @Override
    public void drawToolBarSeparator(final Rect rect, final Canvas canvas, final boolean enable) {
        painter.fillRect(rect, colorInfo.getToolBarSeparatorColor(), canvas);
    }

    @Override
    public void drawToolBoxSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getToolBoxSeparatorColor(), canvas);
    }

    @Override
    public void drawToolBoxExpanderSeparator(final Rect rect, final Canvas canvas, final boolean enable) {
        painter.fillRect(rect, colorInfo.getToolBoxExpanderSeparatorColor(), canvas);
    }


    @Override
    public void drawMenuBarSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getMenuBarSeparatorColor(), canvas);
    }

    // 총 가로 세로 사이즈를 받아오는 함수이다.
    @Override
    public Size getTextBoundSize(String strText, Typeface iconFont, int fontSize, boolean hasLongPressMenu) {
        Size size;
        // Without an icon font, the width is measured and the height is taken as fontSize itself.
        // With an icon font, both come from the symbol measurement.
        if(iconFont == null) {
            int width = painter.getTextBoundSize(strText, null, null, fontSize, hasLongPressMenu).getWidth();
            int height = fontSize;
            size = new Size(width, height);
        } else {
            size = painter.getSymbolTextBoundSize(strText, iconFont, fontSize);
        }

        return size;
    }


    @Override
    public void drawLabelBackground(final Rect boundRect, final Canvas canvas) {
        painter.fillRect(boundRect, colorInfo.getLabelBackgroundColor(), canvas);
    }

    @Override
    public void drawImage(final Canvas canvas, final Bitmap bitmap, int left, int top) {
        painter.drawImage(bitmap, left, top, canvas);
    }

    @Override
    public void drawLabelCaptionToHCenter(final String caption, final Rect rect, int color, final int fontSize, Typeface iconFont, final Canvas canvas) {
        painter.drawTextToHCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }

    @Override
    public void drawLabelCaptionToVCenter(String caption, Rect rect, int color, int fontSize, Typeface iconFont, Canvas canvas) {
        painter.drawTextToVCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }

    @Override
    public void drawLabelCaptionToCenter(String caption, Rect rect, int color, int fontSize, Typeface iconFont, Canvas canvas) {
        painter.drawTextToCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }


    @Override
    public void drawMenubarButtonRoot(final Rect boundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        // PopupOpened is tested first, so an open popup keeps the selected color even while
        // pressed, hovered or focused. With none of these flags, nothing is drawn.
        if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            int color = colorInfo.getMenuBarButtonRootSelectedColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        } else if (((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) || ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0)
                || ((drawStatus & (Attribute.DrawStatus.Focus.getValue())) != 0)){
            int color = colorInfo.getMenuBarButtonRootPressedColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        }
    }

    @Override
    public void drawMenubarButton(final Rect boundRect, final Rect expnderBoundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        // PopupOpened wins over Pressed, Hover and Focus. With none of these flags, no background
        // is drawn.
        if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
            final Rect r2 = RectObjectPool.getRect(boundRect);
            int color = colorInfo.getMenubarButtonPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(r2, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);

            // These defaults are always replaced below. The expander rounds only its outer
            // corners: right in left-to-right layouts, left in right-to-left ones.
            boolean topLeft = true;
            boolean topRight = true;
            boolean bottomRight = true;
            boolean bottomLeft = true;
            if (isRTL()) {
                topLeft = true;
                topRight = false;
                bottomRight = false;
                bottomLeft = true;
            } else {
                topLeft = false;
                topRight = true;
                bottomRight = true;
                bottomLeft = false;
            }

            color = colorInfo.getMenubarExpanderPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            // The expander is painted after the full button, so it covers the button's fill in its
            // own area.
            painter.fillRoundRect(expnderBoundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), topLeft, topRight, bottomRight, bottomLeft, color, canvas);

            RectObjectPool.releaseRect(r2);
        } else if (((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) || ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0)
                || ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0)){
            int color = colorInfo.getMenubarButtonPressedBackgroundColor();
            if (enable == false) {
                // A disabled button draws nothing while hovered. When pressed or focused it still
                // gets a dimmed fill.
                if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
                    return;
                }
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        }
    }

    @Override
    public void drawMenubarSelectedButtonForHnc2015(final Rect boundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        // The enable flag and drawStatus do not change this fill. It always uses the selected
        // background color.
        int MENUBAR_SELECTED_COLOR = colorInfo.getMenubarSelectedButtonBackgroundColor();
        painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarRootSelectedSimpleRadiusX), getSize(SizeInfo.Type.MenuBarRootSelectedSimpleRadiusY), MENUBAR_SELECTED_COLOR, canvas);
    }

    @Override
    public void drawMenubarSelectedButton(final boolean landscape, final Rect boundRect, final Rect expnderBoundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        int RECT_RADIUS_X = getSize(SizeInfo.Type.MenuBarChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.MenuBarChildRadiusY);
        int MENUBAR_SELECTED_BGCOLOR = 0;
        if (landscape) {
            MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenubarSelectedButtonBackgroundPhoneUIColor();
        } else {
            MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenubarSelectedButtonBackgroundColor();
        }
        // When disabled, landscape shows the plain menu bar background rather than a dimmed
        // selected color. Portrait dims the selected color.
        if(!enable){
            if(landscape){
                MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenuBarBackgroundColor();
            }else {
                MENUBAR_SELECTED_BGCOLOR = Skin.BitmapUtil.getDisableColor(MENUBAR_SELECTED_BGCOLOR);
            }
        }
        painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_SELECTED_BGCOLOR, canvas);

        // The whole selected button is filled first. The expander part is overdrawn only when
        // TwoPartPopupOpened is set.
        if ((drawStatus & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
            boolean topLeft = true;
            boolean topRight = true;
            boolean bottomRight = true;
            boolean bottomLeft = true;
            if (isRTL()) {
                topLeft = false;
                topRight = true;
                bottomRight = false;
                bottomLeft = true;
            } else {
                topLeft = true;
                topRight = false;
                bottomRight = true;
                bottomLeft = false;
            }

            int color = colorInfo.getMenubarSelectedExpanderPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(expnderBoundRect, RECT_RADIUS_X, RECT_RADIUS_Y, topRight, bottomRight,
                    topLeft, bottomLeft, color, canvas);
        }
    }

    @Override
    public void drawToolBoxFoldSimpleUIButton(final Rect rect, float scale, final boolean foldStatus, final int drawStatus, final Canvas canvas) {

        // When foldStatus is true the up arrow is used, otherwise the down arrow.
        Bitmap foldingBitmap = foldStatus == true ? bitmapInfo.getToolBoxFoldDirectionUpSimpleUIBitmap() : bitmapInfo.getToolBoxFoldDirectionDownSimpleUIBitmap();

        foldingBitmap = DisplayUtil.getScaledBitmap(foldingBitmap, scale);

        // If scaling yields no bitmap, the method returns before touching rect.
        if (foldingBitmap == null) return;
        Point drawPointInRect = AlignUtil.align(rect, foldingBitmap.getWidth(), foldingBitmap.getHeight(), 1, 2);
        // The aligned point is raised by the expander offset, so the arrow sits above the aligned
        // position.
        drawPointInRect.setY(drawPointInRect.getY() - getSize(SizeInfo.Type.MenuBarChildExpanderOffsetY));
        // rect is overwritten with the bounds of the drawn arrow, so the caller's rect no longer
        // holds the original area.
        rect.set(drawPointInRect.getX(), drawPointInRect.getY(), drawPointInRect.getX() + foldingBitmap.getWidth(), drawPointInRect.getY() + foldingBitmap.getHeight());
        painter.drawImage(foldingBitmap, rect.left, rect.top, canvas);
    }

    @Override
    public void drawToolBoxFoldButton(final Rect rect, float scale, final boolean foldStatus, final int drawStatus, final Canvas canvas) {

        Bitmap foldingBitmap = foldStatus == true ? bitmapInfo.getToolBoxFoldDirectionUpBitmap() : bitmapInfo.getToolBoxFoldDirectionDownBitmap();

        foldingBitmap = DisplayUtil.getScaledBitmap(foldingBitmap, scale);

        Point drawPointInRect = AlignUtil.align(rect, foldingBitmap.getWidth(), foldingBitmap.getHeight(), 1, 1);
        drawPointInRect.setY(drawPointInRect.getY() - getSize(SizeInfo.Type.MenuBarChildExpanderOffsetY));
        // As in the simple UI variant, rect is replaced by the arrow's drawn bounds.
        rect.set(drawPointInRect.getX(), drawPointInRect.getY(), drawPointInRect.getX() + foldingBitmap.getWidth(), drawPointInRect.getY() + foldingBitmap.getHeight());
        painter.drawImage(foldingBitmap, rect.left, rect.top, canvas);
    }


    @Override
    public void drawMenuBarItemPanelButton(final boolean landscape, final Rect boundRect, final int drawStatus, final Canvas canvas) {
        int RECT_RADIUS_X = getSize(SizeInfo.Type.MenuBarChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.MenuBarChildRadiusY);
        // The fill uses the rect adjusted for layout direction against the canvas size, not
        // boundRect itself.
        final Rect itemRect = applyLayoutDirection(boundRect, canvas.getWidth(), canvas.getHeight());
        // Pressed takes priority, then Hover, Focus and Selected. In landscape, Pressed and Hover
        // share one color, and so do Focus and Selected.
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            int MENUBAR_PUSHED_COLOR = 0;
            if (landscape) {
                MENUBAR_PUSHED_COLOR = colorInfo.getMenuBarItemButtonHoverPhoneUIBackgroundColor();
            } else {
                MENUBAR_PUSHED_COLOR = colorInfo.getMenuBarItemButtonPushedBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_PUSHED_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            int MENUBAR_HOVER_COLOR = 0;
            if (landscape) {
                MENUBAR_HOVER_COLOR = colorInfo.getMenuBarItemButtonHoverPhoneUIBackgroundColor();
            } else {
                MENUBAR_HOVER_COLOR = colorInfo.getMenuBarItemButtonHoverBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_HOVER_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0) {
            int MENUBAR_FOCUS_COLOR = 0;
            if (landscape) {
                MENUBAR_FOCUS_COLOR = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
            } else {
                MENUBAR_FOCUS_COLOR = colorInfo.getMenuBarItemButtonPushedBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_FOCUS_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            int MENUBAR_SELECTED_COLOR = 0;
            if (landscape) {
                MENUBAR_SELECTED_COLOR = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
            } else {
                MENUBAR_SELECTED_COLOR = colorInfo.getMenuBarItemButtonSelectedBackgroudColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_SELECTED_COLOR, canvas);
        }
    }

    @Override
    public void drawToolBoxButton(final Rect boundRect, final int drawStatus, final Canvas canvas) {
        // A disabled button draws no background at all, whatever other flags are set.
        if ((Attribute.DrawStatus.Disabled.getValue() & drawStatus) != 0) {
            return;
        }
        int RECT_RADIUS_X = getSize(SizeInfo.Type.ToolBoxChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.ToolBoxChildRadiusY);
        int TOOLBOX_BORDER_SIZE = getSize(SizeInfo.Type.ToolBoxChildBorderThickness);
        final int toolboxIconHeight = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
        // The checks run in a fixed order: Pressed, Hover, Focus, Selected, PopupOpened. Only the
        // first matching flag is drawn. If none matches, nothing is painted.
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            if ((Attribute.DrawStatus.CommandPressed.getValue() & drawStatus) != 0) {
                // The pressed button is split into an icon-height top slice and a lower slice
                // filled with the second color. Only the top slice rounds its top corners, and
                // only the lower slice rounds its bottom corners.
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, true, true, false, false, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                // The order matters here. The new top is taken from the old bottom before bottom
                // is reset. Swapping the two steps would collapse the lower slice to zero height.
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, false, false, true, true, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                // LinkPressed uses the same split as CommandPressed with the two colors swapped,
                // so the lower part shows the primary pressed color.
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, true, true, false, false, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, false, false, true, true, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0
                && (Attribute.DrawStatus.Selected.getValue() & drawStatus) == 0) {
            // When the two-part helper returns false, the plain hover fill and checked border are
            // drawn instead. When it returns true, neither is drawn.
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
                painter.outlineRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, TOOLBOX_BORDER_SIZE, colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
                painter.outlineRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, TOOLBOX_BORDER_SIZE, colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        }
    }

    @Override
    public void drawToolBoxButtonPortrait(final Rect boundRect, final int drawStatus, final Canvas canvas) {
        if ((Attribute.DrawStatus.Disabled.getValue() & drawStatus) != 0) {
            return;
        }
        // This follows the same flag order and split rules as drawToolBoxButton but uses square
        // fills and no border.
        final int toolboxIconHeight = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            if ((Attribute.DrawStatus.CommandPressed.getValue() & drawStatus) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0
                && (Attribute.DrawStatus.Selected.getValue() & drawStatus) == 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        }
    }
}
