package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.data.Attribute.DrawStatus;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.List;

public class DrawElement implements IDrawElement {
    private String defaultFontPath = null;
    private String symbolFontPath = null;
    private String stixFontPath = null;
    private String toneAdjustFontPath = null;
    private IPainter painter;
    private boolean touchMode;
    private IColorInfo colorInfo;
    private SizeInfo sizeInfo;
    private IBitmapInfo bitmapInfo;

    /**
     * Starts outside touch mode, with the Hnc2015 color set, default sizes and a BitmapInfo built
     * from null. The setters below can replace each of these.
     */
    public DrawElement(IPainter painter) {
        this.painter = painter;
        touchMode = false;
        colorInfo = new ColorInfoHnc2015();
        sizeInfo = new SizeInfo();
        bitmapInfo = new BitmapInfo(null);
    }

    @Override
    public void destroy() {
        DebugLog.d("Control", "DrawElement::destroy call !!!");

        // After destroy the painter, color info and bitmap info are null. The drawing methods use
        // them without null checks, so nothing may be drawn through this object afterwards.
        if (painter != null) {
            painter.destroy();
            painter = null;
        }
        if (colorInfo != null) {
            colorInfo.destroy();
            colorInfo = null;
        }
        if (sizeInfo != null) {
            sizeInfo = null;
        }
        if (bitmapInfo != null) {
            bitmapInfo.destroy();
            bitmapInfo = null;
        }
        if (defaultFontPath != null) {
            defaultFontPath = null;
        }
        if (symbolFontPath != null) {
            symbolFontPath = null;
        }
        if (toneAdjustFontPath != null) {
            toneAdjustFontPath = null;
        }
    }

    @Override
    public void onTrimMemoryUiHidden() {
        if (painter != null) {
            painter.onTrimMemoryUiHidden();
        }
        if (colorInfo != null) {
            colorInfo.onTrimMemoryUiHidden();
        }
        if (bitmapInfo != null) {
            bitmapInfo.onTrimMemoryUiHidden();
        }
    }

    @Override
    public void setTouchMode(boolean __touchMode) {
        touchMode = __touchMode;
    }

    @Override
    public boolean isTouchMode() {
        return touchMode;
    }

    /**
     * The previous color info is dropped without destroy(). destroy() only reaches the object held
     * at that time.
     */
    @Override
    public void setColorInfo(IColorInfo __colorInfo) {
        colorInfo = __colorInfo;
    }

    /**
     * As with color info, a replaced bitmap info is not destroyed here.
     */
    @Override
    public void setBitmapInfo(IBitmapInfo __bitmapInfo) {
        bitmapInfo = __bitmapInfo;
    }

    @Override
    public void setSizeInfo(SizeInfo __sizeInfo) {
        sizeInfo = __sizeInfo;
    }

    @Override
    public void fillFrameMenuBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameMenuBackgroundSimple(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameMenuBackgroundPhone(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColorPhoneUI();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameToolBoxBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getToolBoxBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameToolBarBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getToolBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameWorkspaceBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getWorkspaceBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameWorkspaceItemBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getWorkspaceItemBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameStatusBarBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getStatusBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void drawFrameTitleImage(Bitmap pBitmap, Rect rc, Canvas pDC) {
        // Centers the bitmap in rc. A 40-pixel-wide bitmap in a rect 100 wide starting at 10 lands
        // at x = 10 + 30 = 40. A bitmap larger than rc gives a negative offset and overhangs both
        // sides.
        int x = rc.left + (rc.right - rc.left - pBitmap.getWidth()) / 2;
        int y = rc.top + (rc.height() - pBitmap.getHeight()) / 2;
        painter.drawImage(pBitmap, x, y, pDC);
    }

    @Override
    public void drawFrameTitleText(String text, boolean bBold, float fontSize, Rect rc, Typeface typeface, Canvas pDC) {
        int nColor = colorInfo.getFrameTitleColor();
        // The title is shortened with an ellipsis to rc.width() before it is centered vertically
        // in the frame title color.
        String szTitle = painter.substringAndEllipsis(text, null, typeface, bBold, (float) fontSize, rc.width());
        painter.drawTextToVCenter(szTitle, null, bBold, rc, nColor, (float) fontSize, typeface, pDC);
    }

    @Override
    public void drawButtonBackground(Rect rc, int status, Canvas pDC) {
        int nRadiusX = getSize(Type.ButtonRadiusX);
        int nRadiusY = getSize(Type.ButtonRadiusY);
        int nBorderThickness = getSize(Type.ButtonBorderThickness);

        // Status is a bit mask tested in priority order: Disabled before Pressed, Pressed before
        // Hover, Hover before PopupOpened or Selected. A button that is both disabled and pressed
        // therefore draws the disabled background.
        if ((status & DrawStatus.Disabled.getValue()) != 0) {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getButtonBackgroundColor(), pDC);
        } else if ((status & DrawStatus.Pressed.getValue()) != 0) {
            // A split button is drawn as a main part plus an expander part,
            // ButtonExpanderRangeWidth wide, at the right of rc. CommandPressed paints the main
            // part in the clicked color and the expander in the hover color. LinkPressed below
            // paints them the other way round.
            if ((status & DrawStatus.CommandPressed.getValue()) != 0) {
                // The pooled copy keeps rc untouched. With rc spanning 0 to 100 and an expander
                // width of 20, the main part spans 0 to 80.
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                // The two parts pass complementary corner flags. The RTL branch swaps the flag
                // sets between the parts, because each rectangle is mirrored against the canvas
                // before drawing.
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }

                // The expander part starts where the main part ended and runs to rc.right, which
                // is 80 to 100 in the example above.
                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }
                // The pooled rect goes back only after both parts are drawn, and it must not be
                // used afterwards.
                RectObjectPool.releaseRect(rcWidth);
            } else if ((status & DrawStatus.LinkPressed.getValue()) != 0) {
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }

                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }
                RectObjectPool.releaseRect(rcWidth);
            } else {
                painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
            }
        } else if ((status & DrawStatus.Hover.getValue()) != 0) {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
        } else if ((status & DrawStatus.PopupOpened.getValue()) != 0 || (status & DrawStatus.Selected.getValue()) != 0) {
            // While a two-part popup is open, the main part takes the hover color and the expander
            // gets a bordered clicked fill. Otherwise the whole button is filled in the clicked
            // color and outlined in the checked border color.
            if ((status & DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }

                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getButtonToggleCheckedBorderColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getButtonToggleCheckedBorderColor(), pDC);
                }
                // Shrinking by the border thickness after the border-colored fill leaves a ring of
                // that color, nBorderThickness wide, around the inner fill drawn next.
                rcWidth.inset(nBorderThickness, nBorderThickness);

                // The radii shrink by the same amount so the inner corners follow the outer curve.
                // With radius 6 and thickness 1, the inner fill uses radius 5. Only the next fill
                // uses these reduced radii.
                nRadiusX -= nBorderThickness;
                nRadiusY -= nBorderThickness;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }
                RectObjectPool.releaseRect(rcWidth);
            } else {
                painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                painter.outlineRoundRect(rc, nRadiusX, nRadiusY, nBorderThickness, colorInfo.getButtonToggleCheckedBorderColor(), pDC);
            }
        } else {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getButtonBackgroundColor(), pDC);
        }

    }

    @Override
    public void drawButtonImage(Bitmap pBitmap, Rect rect, Canvas pDC) {
        painter.drawImage(pBitmap, rect.left, rect.top, pDC);
    }

    @Override
    public void drawButtonImage(Bitmap pBitmap, Rect desRect, Rect rect, Canvas pDC) {
        painter.drawImage(pBitmap, desRect, rect, pDC);
    }

    @Override
    public void drawButtonText(String text, Rect rect, float fontSize, boolean bold, int color, boolean bHCenter, boolean bVCenter,
            Typeface typeface, Canvas pDC) {
        // Delegates without the ellipsis, so the text is drawn uncut.
        drawButtonText(text, rect, fontSize, bold, color, bHCenter, bVCenter, false, typeface, pDC);
    }

    @Override
    public void drawButtonText(String text, Rect rect, float fontSize, boolean bold, int color, boolean bHCenter, boolean bVCenter,
            boolean bEllipsis, Typeface typeface, Canvas pDC) {

        // A missing text, rect or canvas draws nothing and raises no error.
        if (text == null || rect == null || pDC == null) {
            return;
        }

        // 말줄임 처리가 필요하면 영역 폭에 맞게 잘라낸다.
        String szText;
        // Only with bEllipsis is the text cut to rect.width(); otherwise it is drawn as given,
        // whatever its length.
        if (bEllipsis) {
            szText = painter.substringAndEllipsis(text, null, typeface, bold, fontSize, rect.width());
        } else {
            szText = text;
        }

        // Centering on both axes uses drawTextToCenter. Vertical-only centering aligns the text to
        // the start edge, which in RTL needs the mirrored rect.
        if (bVCenter) {
            if (bHCenter) {
                painter.drawTextToCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
            } else if (isRTL()) {
                // In RTL the rect is first narrowed to the measured text width, starting at
                // rect.left. It is then mirrored against the canvas size, so the text lands at the
                // mirrored start edge.
                Rect realRect = applyLayoutDirection(RectObjectPool.getRect(rect.left, rect.top,
                        rect.left + painter.getTextBoundSize(szText, null, typeface, fontSize, bold).getWidth(), rect.bottom),
                        pDC.getWidth(), pDC.getHeight());
                painter.drawTextToVCenter(szText, null, bold, realRect, color, fontSize, typeface, pDC);
                // The rect produced for RTL drawing is handed back to the pool once the text is
                // drawn.
                RectObjectPool.releaseRect(realRect);
            } else {
                painter.drawTextToVCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
            }
        } else if (bHCenter) {
            painter.drawTextToHCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
        } else {
            painter.drawText(szText, null, bold, rect, color, fontSize, typeface, pDC);
        }

    }

    @Override
    public boolean isEllipsisLength(String text, String textShortcut, boolean bBold, float fontSize, float drawWidth) {
        return painter.isEllipsisLength(text, textShortcut, bBold, fontSize, drawWidth);
    }

    @Override
    public void drawButtonToogleCheckedBitmap(Rect rc, Canvas pDC) {
        drawChecked(rc, colorInfo.getButtonToggleCheckedColor(), pDC);
    }

    /**
     * 버튼 영역의 가운데에 Image를 그린다.
     * 
     * @param pBitmap : [in] 그릴 Image
     * @param rc      : [in] 버튼의 위치와 크기를 나타내는 사각형.
     * @param pDC     : [in] DC
     */
    @Override
    public void drawButtonToogleCheckedBitmap(Bitmap pBitmap, Rect rc, Canvas pDC) {
        painter.drawImageToCenter(pBitmap, rc, pDC);
    }

    @Override
    public void drawButtonToogleCheckedBitmapPhoneUI(Rect rc, Bitmap pBitmap, Canvas pDC) {
        painter.drawImageToCenter(pBitmap, rc, pDC);
    }

    @Override
    public void drawButtonBorder(Rect rc, int CheckedColor, Canvas pDC) {
        int nRadiusX = getSize(Type.ButtonRadiusX);
        int nRadiusY = getSize(Type.ButtonRadiusY);
        int nThickness = getSize(Type.ButtonBorderThickness);
        painter.outlineRoundRect(rc, nRadiusX, nRadiusY, nThickness, CheckedColor, pDC);
    }

    @Override
    public void drawButtonPhoneUIBorder(Rect rc, int CheckedColor, Canvas pDC) {
        painter.fillRect(rc, CheckedColor, pDC);
    }

    /**
     * 다이얼로그 팝업 아이콘을 그린다.
     * 
     * @param rect    : [in] 아이콘을 그릴 위치를 나타내는 사각형.
     * @param bEnable : [in] 버튼의 활성 여부. 비활성이면 비활성 Image를 그린다.
     * @param pDC     : [in] DC
     */
    @Override
    public void drawDialogPopupIcon(Rect rect, boolean bEnable, Canvas pDC) {
        // The disabled image is derived from the same dialog icon, so both states come from one
        // source bitmap.
        Bitmap bitmap = bEnable ? bitmapInfo.getButtonDialogIcon() : Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getButtonDialogIcon());
        painter.drawImage(bitmap, rect.left, rect.top, pDC);
    }

    @Override
    public void drawLinearBackground(Rect rc, int width, int height, Canvas pDC) {
        painter.fillRoundRect(rc, width, height, colorInfo.getLinearBackgroundColor(), pDC);
    }

    @Override
    public void drawLinearBorder(Rect rc, Canvas pDC) {
        int size = getSize(Type.LinearBorderThickness);
        int nRadiusX = getSize(Type.LinearRadiusX);
        int nRadiusY = getSize(Type.LinearRadiusY);
        painter.outlineRoundRect(rc, nRadiusX, nRadiusY, size, colorInfo.getLinearBorderColor(), pDC);
    }

    @Override
    public void drawRadioBitmap(Bitmap pBitmap, Rect rc, Canvas pDC) {
        painter.drawImage(pBitmap, rc.left, rc.top, pDC);
    }

    @Override
    public void drawRadioOutlineCircle(Rect rc, int outLineColor, int fillColor, Canvas pDC) {
        // The fill comes first so that the outline, RadioCircleThickness wide, is drawn over the
        // fill's edge.
        painter.fillEllipse(rc, fillColor, pDC);
        painter.outlineEllipse(rc, getSize(Type.RadioCircleThickness), outLineColor, pDC);
    }

    @Override
    public void drawRadioInnerCheckedCircle(Rect rect, int color, Canvas pDC) {
        painter.fillEllipse(rect, color, pDC);
    }

    @Override
    public void drawRadioText(String text, Rect rect, int color, Typeface typeface, Canvas pDC) {
        painter.drawTextToVCenter(text, null, false, rect, color, getSize(Type.RadioFontSize), typeface, pDC);
    }

    @Override
    public void drawListBackground(List list, Canvas pDC) {
        int nRadiusX = getSize(Type.ListBorderRadiusX);
        int nRadiusY = getSize(Type.ListBorderRadiusY);

        // The background is drawn in the list's own coordinates, from 0,0 to its width and height.
        Rect rect = RectObjectPool.getRect(0, 0, list.getWidth(), list.getHeight());
        painter.fillRoundRect(rect, nRadiusX, nRadiusY, colorInfo.getListBackgroundColor(), pDC);
        RectObjectPool.releaseRect(rect);

    }

    @Override
    public void drawListSelectedItemForHnc2015(Rect rc, Canvas pDC) {
        painter.fillRect(rc, colorInfo.getListSelectedBackgroundColor(), pDC);
    }

    @Override
    public void drawListSelectedItem(Rect rc, Canvas pDC) {
        // Fill and outline share the same radii, so the border traces the edge of the selected
        // fill.
        painter.fillRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                colorInfo.getListSelectedBackgroundColor(), pDC);
        painter.outlineRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                getSize(Type.ListItemSelectedBorderThickness), colorInfo.getListSelectedBorderColor(), pDC);
    }

    @Override
    public void drawListPressedItemForHnc2015(Rect rc, Canvas pDC) {
        painter.fillRect(rc, colorInfo.getListPressedBackgroundColor(), pDC);
    }

    @Override
    public void drawListPressedItem(Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                colorInfo.getListPressedBackgroundColor(), pDC);
    }

    @Override
    public void drawColorButtonIndicator(int Color, Rect rc, Canvas pDC) {
        painter.fillRect(rc, Color, pDC);
        painter.outlineRect(rc, colorInfo.getColorButtonIndicatorBorderColor(), 1, pDC);
    }

    @Override
    public void drawColorButtonPhoneButtonFillIndicator(boolean bFillColor, int nColor, Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY), nColor, pDC);
        // Only a fill-color indicator gets the border outline; otherwise just the rounded fill is
        // drawn.
        if (bFillColor) {
            painter.outlineRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY),
                    getSize(Type.ColorPickerCtrlItemBorderThickness), colorInfo.getColorPickerItemBorderPhoneUIColor(), pDC);
        }
    }

    @Override
    public void drawColorButtonIndicatorNone(Bitmap pBitmap, Rect r, Canvas pDC) {
        // The source spans the whole bitmap, so the complete image is mapped onto r whatever the
        // sizes of the two.
        Rect rect = RectObjectPool.getRect(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
        painter.drawImage(pBitmap, rect, r, pDC);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void fillColorPickerCtrl(Rect rc, int color, Canvas pDC) {
        painter.fillRect(rc, color, pDC);
    }

    @Override
    public void drawColorPickerItem(int color, Rect rc, Canvas pDC) {
        painter.fillRect(rc, color, pDC);
    }

    @Override
    public void drawColorPickerRoundedItem(int color, Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY), color, pDC);
    }

    @Override
    public void drawHighlightColorPickerItem(Rect rc, Canvas pDC) {
        // The outer highlight is one pixel larger on each side, so rc (10,10,30,30) gets an outer
        // outline at (9,9,31,31). The inner highlight is drawn on rc itself.
        Rect emRC = RectObjectPool.getRect(rc.left - 1, rc.top - 1, rc.right + 1, rc.bottom + 1);
        painter.outlineRect(emRC, colorInfo.getColorPickerItemOuterHighlightColor(), 1, pDC);
        painter.outlineRect(rc, colorInfo.getColorPickerItemInnerHighlightColor(), 1, pDC);
        RectObjectPool.releaseRect(emRC);
    }

}
