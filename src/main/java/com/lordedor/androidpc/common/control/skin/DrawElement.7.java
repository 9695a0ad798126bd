package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.PaintObjectPool;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;

/**
 * Skin drawing for the controls: sizes come from sizeInfo (touchMode picks the set), colors from
 * colorInfo, and the shapes are drawn through painter. Paint and Rect objects taken from the pools
 * are released before each method returns and must not be kept past the call.
 */
public class DrawElement implements IDrawElement {

    private IPainter painter;

    private SizeInfo sizeInfo;

    private IColorInfo colorInfo;

    private boolean touchMode;

    @Override
    public void drawOuterFocusRect(Rect rect, Canvas canvas) {
        int focusRectInset;
        Rect outerRect = RectObjectPool.getRect(rect);

        focusRectInset = getSize(SizeInfo.Type.FocusRectInset);

        // A negative inset grows the copy outward. With rect (10,10,50,30) and an inset of 2 it
        // becomes (8,8,52,32).
        outerRect.inset(-focusRectInset, -focusRectInset);

        // Under RTL this undoes the growth, so the dashed outline lies on the original rect
        // bounds.
        if (isRTL()) {
            outerRect.inset(focusRectInset, focusRectInset);
        }

        painter.dashOutlineRect(outerRect, colorInfo.getControlFocusRectColor(),
                getSize(SizeInfo.Type.FocusRectThickness), canvas);

        // The copy came from the pool and goes back here; the caller's rect is never changed.
        RectObjectPool.releaseRect(outerRect);
    }

    @Override
    public void drawListComboExpanderBackground(Rect rect, int color, Canvas canvas) {

        int topLeftCornerThick = getSize(SizeInfo.Type.ListComboRadiusX);
        int topLeftCornerHorizThick = getSize(SizeInfo.Type.ListComboRadiusY);

        // The four flags pick which corners are rounded; two corners stay square.
        painter.fillRoundRect(rect, topLeftCornerThick, topLeftCornerHorizThick, false, true, true,
                false, color, canvas);
    }

    @Override
    public void drawListComboIconImage(Rect rect, Bitmap bitmap, Canvas canvas) {
        painter.drawImageToCenter(bitmap, rect, canvas);
    }

    @Override
    public void drawAnimationListTimeBar(Rect rect, int[] stampArr, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();

        paint.setColor(colorInfo.getAnimationListTimeBarColor());
        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        // A null stampArr draws only the bar. Each stamp is an x offset from rect.left and gets a
        // white line the full height of the bar.
        if (stampArr != null) {
            for (int stamp : stampArr) {
                painter.drawLine(rect.left + stamp, rect.top, rect.left + stamp, rect.bottom,
                        Color.WHITE,
                        getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize), canvas);
            }
        }

        PaintObjectPool.releasePaint(paint);
    }

    @Override
    public void drawAnimationListTimeBarRepeatArrow(Rect rect, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();
        paint.setColor(colorInfo.getAnimationListTimeBarColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize));
        paint.setAntiAlias(true);
        Path path = new Path();

        // The triangle points right in LTR and left in RTL, with its tip at the vertical centre of
        // the rect.
        if (!isRTL()) {
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.right, rect.centerY());
            path.lineTo(rect.left, rect.top);
            path.close();
        } else {
            path.moveTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.centerY());
            path.lineTo(rect.right, rect.top);
            path.close();
        }
        canvas.drawPath(path, paint);

        PaintObjectPool.releasePaint(paint);
    }

    @Override
    public void drawAnimationTimerStampBorder(Rect rect, Canvas canvas) {
        int thick = getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize);
        int color = colorInfo.getAnimationTimeStampBorderColor();
        painter.drawLine(rect.left, rect.top, rect.right, rect.top, color, thick, canvas);
        painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, color, thick, canvas);
    }

    @Override
    public void drawAnimationTimerSeparator(Rect rect, Canvas canvas) {
        painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, Color.BLACK,
                getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize), canvas);
    }

    @Override
    public void drawAnimationTimerCurrentBox(Rect rect, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();
        paint.setColor(Color.BLACK);
        // STROKE centres the line on the rect edges, so half the thickness falls outside the rect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getSize(SizeInfo.Type.AnimationControlTimerRulerCurrentBoxThick));
        canvas.drawRect(rect, paint);
        PaintObjectPool.releasePaint(paint);
    }

    @Override
    public void drawAnimationGroupBarBackground(Rect rect, int color, Canvas canvas) {
        int linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
        int linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);

        painter.fillRoundRect(rect, linearRadiusX, linearRadiusY, color, canvas);
    }

    @Override
    public ArrayList<String> getBreakText(String text, String fontFamilyName, Typeface fontStyle,
            int textSize, Size size) {
        // A null text or a non-positive width gives null, not an empty list. Text that fits gives
        // a one-element list.
        if (text == null) {
            return null;
        }

        if (size.getWidth() <= 0) {
            return null;
        }

        ArrayList<String> breakTextList = new ArrayList<String>();

        Size textBoundSize = painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize,
                false);

        // The comparison is >=, so text exactly as wide as the box (100 against 100) still goes
        // through the breaking path.
        if (size.getWidth() > 0 && textBoundSize.getWidth() >= size.getWidth()) {
            int breakWidth = size.getWidth();
            int breakTextWidth = painter.getBreakTextEndIndex(text, fontFamilyName, fontStyle,
                    textSize, breakWidth);
            // The painter's result is used as an end index into text, not as a pixel width.
            String tempText = text.substring(0, breakTextWidth);
            breakTextList.add(tempText);
            while (true) {
                // Cut off what was already emitted. The loop ends only once the remaining text
                // fits within breakWidth; that remainder becomes the last line.
                text = text.substring(breakTextWidth);

                if (painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize, false)
                        .getWidth() <= breakWidth) {
                    breakTextList.add(text);

                    break;
                } else {
                    breakTextWidth = painter.getBreakTextEndIndex(text, fontFamilyName,
                            fontStyle, textSize, breakWidth);
                    breakTextList.add(text.substring(0, breakTextWidth));
                }
            }
        } else {
            breakTextList.add(text);
        }

        return breakTextList;
    }

    @Override
    public ArrayList<String> getBreakTextBySpace(String text, String fontFamilyName,
            Typeface fontStyle, int textSize, Size size) {
        if (text == null) {
            return null;
        }

        if (size.getWidth() <= 0) {
            return null;
        }

        ArrayList<String> breakTextList = new ArrayList<String>();

        Size textBoundSize = painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize,
                false);

        // Same contract as getBreakText, but the break points come from
        // getBreakTextEndIndexBySpace.
        if (size.getWidth() > 0 && textBoundSize.getWidth() >= size.getWidth()) {
            int breakWidth = size.getWidth();
            int breakTextWidth = painter.getBreakTextEndIndexBySpace(text, fontFamilyName,
                    fontStyle, textSize, breakWidth);

            String tempText;
            while (true) {
                tempText = text.substring(0, breakTextWidth);

                breakTextList.add(tempText);

                text = text.substring(breakTextWidth);

                if (painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize, false)
                        .getWidth() <= breakWidth) {
                    breakTextList.add(text);
                    break;
                } else {
                    breakTextWidth = painter.getBreakTextEndIndexBySpace(text, fontFamilyName,
                            fontStyle, textSize, breakWidth);
                }
            }

            // Drop the leading space left at the start of each wrapped line
            for (int i = 0; i < breakTextList.size(); i++) {
                // Only one leading space is removed per line, and the first line is stripped too
                // if it starts with a space.
                if (breakTextList.get(i).startsWith(" ")) {
                    breakTextList.set(i, breakTextList.get(i).substring(1));
                }
            }

        } else {
            breakTextList.add(text);
        }

        return breakTextList;
    }

    @Override
    public void drawGradation(Rect rect, int[] colorArr, float[] offsetArr, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.SliderRadiusX);
        int ry = getSize(SizeInfo.Type.SliderRadiusY);

        int color = colorInfo.getGradationSliderRectColor();
        int thick = getSize(SizeInfo.Type.ControlBorderThickness);

        // The fill is drawn first so the outline stays on top of the gradient edge.
        painter.drawGradation(rect, rx, ry, colorArr, offsetArr, canvas);
        painter.outlineRoundRect(rect, rx, ry, thick, color, canvas);
    }

    @Override
    public void drawGradationEndPoint(Point point, int color, boolean isSelected, Canvas canvas) {
        int borderColor = colorInfo.getGradationSliderEndPointRectColor(isSelected);
        int sliderDegreeRectWidth = getSize(SizeInfo.Type.GradationEndPointWidth);
        int sliderDegreeRectHeight = getSize(SizeInfo.Type.GradationEndPointHeaderHeight);
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);
        int halfBT = borderThickness / 2;
        int dBT = getSize(SizeInfo.Type.ControlBorderThickness);

        Rect rect = RectObjectPool.getRect(point.getX(), point.getY(), point.getX()
                + sliderDegreeRectWidth, point.getY() + sliderDegreeRectHeight);

        Path path = new Path();

        // The marker is a pointed header (apex at top centre) drawn over a rectangular body.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Path 설정
        path.moveTo(rect.left + rect.width() / 2, rect.top);

        // The side points sit halfBT inside the rect so the stroke does not spill past the marker
        // width. The short vertical edge is one border thickness high.
        path.lineTo(rect.left + halfBT, rect.bottom - dBT);
        path.lineTo(rect.left + halfBT, rect.bottom);

        path.lineTo(rect.right - halfBT, rect.bottom);
        path.lineTo(rect.right - halfBT, rect.bottom - dBT);
        path.lineTo(rect.left + rect.width() / 2, rect.top);

        path.close();

        painter.drawPath(path, borderColor, borderThickness, canvas);

        int widthSize = sizeInfo.get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int heightSize = sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                + sizeInfo.get(SizeInfo.Type.GradationEndPointBodyHeight, touchMode);

        int x = point.getX();
        // The body starts one border thickness above the header's bottom edge, so its top border
        // overlaps the header's base. With point (10,20), header 6, body 12 and thickness 1, the
        // body runs from y 25 to 37.
        int y = point.getY()
                + sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                - getSize(SizeInfo.Type.ControlBorderThickness);

        // The height works out to just the body height, because the header height is added in
        // heightSize and subtracted again here.
        rect.set(x, y, x + widthSize, y + heightSize
                - sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode));

        painter.fillRect(rect, color, canvas);
        painter.outlineRect(rect, borderColor, borderThickness, canvas);

        if (isSelected) {
            int borderSsColor = colorInfo.getGradationSliderSelectedEndPointBorderColor();

            // The selected state adds a second outline one border thickness inside the first.
            rect.inset(borderThickness, borderThickness);
            painter.outlineRect(rect, borderSsColor, borderThickness, canvas);
        }

        // The same pooled rect held the header bounds and then the body, so it is released once,
        // after both are drawn.
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawGradationEndPointToCircle(Point point, int color, boolean isSelected,
            Canvas canvas) {
        int sliderDegreeRectWidth = sizeInfo
                .get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int sliderDegreeRectHeight = sizeInfo.get(
                SizeInfo.Type.GradationEndPointHeaderHeight, touchMode);

        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);

        Rect rect = RectObjectPool.getRect(point.getX(), point.getY(), point.getX()
                + sliderDegreeRectWidth, point.getY() + sliderDegreeRectHeight);

        int widthSize = sizeInfo.get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int heightSize = sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                + sizeInfo.get(SizeInfo.Type.GradationEndPointBodyHeight, touchMode);
        int radius = getSize(SizeInfo.Type.GradationEndPointHeaderHeight);

        int x = point.getX();
        // Unlike drawGradationEndPoint, the body starts right at the header's bottom with no
        // overlap. The header rect built above is overwritten before anything is drawn.
        int y = point.getY()
                + sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode);

        rect.set(x, y, x + widthSize, y + heightSize
                - sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode));

        // The radius is half the header size, drawn inside the body rect.
        painter.fillCircle(rect, radius / 2, color, canvas);

        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawGradationMovePoint(int leftPointX, int topPointY, int color, Canvas canvas) {
        // A moving point always draws in the unselected style.
        drawGradationEndPoint(new Point(leftPointX, topPointY), color, false, canvas);
    }

    @Override
    public void drawListViewRect(Rect rect, Canvas canvas) {
        int color = colorInfo.getListViewRectColor();

        painter.outlineRect(rect, color,
                sizeInfo.get(SizeInfo.Type.ListItemListviewDividerHeightSize, touchMode), canvas);

    }

    @Override
    public void drawListViewResizingLine(float startX, float startY, float stopX, float stopY,
            Canvas canvas) {
        int color = colorInfo.getListViewResizingLineColor();

        painter.drawLine(startX, startY, stopX, stopY, color, canvas);
    }

    @Override
    public void drawListViewScrollbar(Rect rect, Canvas canvas) {
        int scrollbarColor = colorInfo.getScrollbarColor();
        painter.fillRect(rect, scrollbarColor, canvas);
    }

    @Override
    public void drawListViewTopHeaderBackground(Rect rect, Canvas canvas, boolean isFirst) {

        int borderColor = colorInfo.getListViewRectColor();
        // The thickness is doubled because a line is centred on its coordinate, so half of it (one
        // original thickness) falls inside the rect.
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness) * 2;

        if (!isFirst) {
            painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, borderColor,
                    borderThickness, canvas);
        }

        painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, borderColor,
                borderThickness, canvas);

        // This rewrites the caller's rect so the fill stops short of the lines. With thickness 1,
        // a non-first header's fill starts 1 to the right of left and ends 1 above bottom.
        rect.set(rect.left + (isFirst ? 0 : borderThickness / 2), rect.top, rect.right, rect.bottom
                - borderThickness / 2);

        // The pressed color is used only in touch mode, and never for the first header.
        int color = (!isFirst && touchMode) ? colorInfo.getListTopHeaderPressedBackgroundColor()
                : colorInfo.getListTopHeaderBackgroundColor();
        painter.fillRect(rect, color, canvas);
    }

    @Override
    public void drawListViewLeftHeaderBackground(Rect rect, Canvas canvas) {
        int borderColor = colorInfo.getListViewRectColor();
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);

        // The divider line sits one divider width in from the right edge. Its vertical extent is
        // fixed at 0 to the row height, ignoring rect.top and rect.bottom.
        painter.drawLine(rect.right - getSize(SizeInfo.Type.ListItemListviewDividerHeightSize), 0,
                rect.right - getSize(SizeInfo.Type.ListItemListviewDividerHeightSize),
                getSize(SizeInfo.Type.ListItemTextViewHeightSize), borderColor, borderThickness,
                canvas);

        int dividerHeightSize = sizeInfo.get(SizeInfo.Type.ListItemListviewDividerHeightSize,
                touchMode);

        // This overwrites the caller's rect: top becomes 0, bottom the row height, and the right
        // edge is pulled in by the divider width.
        rect.set(rect.left, 0, rect.right - dividerHeightSize,
                getSize(SizeInfo.Type.ListItemTextViewHeightSize));
        int colorInt = colorInfo.getListTopHeaderBackgroundColor();
        painter.fillRect(rect, colorInt, canvas);
    }

    @Override
    public void drawListViewItemBackground(Rect rect, int color, Canvas canvas) {
        // This overwrites the caller's rect vertically to one row, from 0 to the text row height.
        rect.set(rect.left, 0, rect.right, getSize(SizeInfo.Type.ListItemTextViewHeightSize));

        painter.fillRect(rect, color, canvas);
    }

    @Override
    public void fillTreeListBackground(Rect rect, Canvas canvas) {
        int color = colorInfo.getTreeListBackgroundColor();

        painter.fillRect(rect, color, canvas);
    }

    @Override
    public void drawTreeListText(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTreeListTextColor();

        int fontSize = sizeInfo.get(SizeInfo.Type.TreeListFontSize, touchMode);

        painter.drawText(text, null, rect, textColor, fontSize, canvas);
    }

    @Override
    public void fillTreeListViewBackground(Rect rect, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRoundRect(rect, rx, ry, colorInfo.getTreeListViewBackgroundColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness,
                colorInfo.getTreeListViewBorderColor(), canvas);
    }

    @Override
    public void drawTreeListViewText(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTreeListViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TreeListViewFontSize, touchMode);

        painter.drawText(text, null, rect, textColor, fontSize, canvas);
    }

    @Override
    public void fillTextViewBackground(Rect rect, Canvas canvas) {
        int color = colorInfo.getTextViewBackgroundColor();

        painter.fillRect(rect, color, canvas);
    }

    @Override
    public void drawTextViewText(String text, Rect rect, Typeface typeface, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToVCenter(text, null, rect, textColor, fontSize, typeface, canvas);
    }

    @Override
    public void drawTextViewTextCenter(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToCenter(text, null, rect, textColor, fontSize, canvas);
    }

    @Override
    public void drawTextViewTextRight(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToRight(text, null, rect, textColor, fontSize, canvas);
    }

    @Override
    public Size getTextViewTextSize(String text, int fontSize, Typeface typeface) {
        return painter.getTextBoundSize(text, null, typeface, fontSize, false);
    }

    @Override
    public void drawTreeITemImageViewRect(Bitmap bitmap, Rect rect, String text, Canvas canvas) {
        // A new scaled bitmap is created on every call, sized exactly to rect.
        bitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), true);
        painter.drawImage(bitmap, rect.left, rect.top, canvas);
    }

    @Override
    public void drawExpandButtonRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRect(rect, colorInfo.getExpandButtonBackgroundTextColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        int buttonWidth = getSize(SizeInfo.Type.TreeExpanderIconThickness);

        // A horizontal bar buttonWidth high, centred vertically and inset from each side by
        // buttonWidth plus the border. For a 20x20 rect at the origin with buttonWidth 2 and
        // thickness 1, this gives (3,9,17,11).
        Rect middleRect = RectObjectPool.getRect(rect.left + buttonWidth + thickness, rect.top
                + (rect.height() - buttonWidth) / 2, rect.right - buttonWidth - thickness, rect.top
                + (rect.height() + buttonWidth) / 2);

        painter.fillRect(middleRect, colorInfo.getExpandButtonTextColor(), canvas);

        RectObjectPool.releaseRect(middleRect);
    }

    @Override
    public void drawCollapseButtonRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRect(rect, colorInfo.getExpandButtonBackgroundTextColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        int buttonWidth = getSize(SizeInfo.Type.TreeExpanderIconThickness);

        // The horizontal bar of a plus sign. For a 20x20 rect at the origin with buttonWidth 2 and
        // thickness 1, this gives (3,9,17,11).
        Rect horizRect = RectObjectPool.getRect(rect.left + buttonWidth + thickness, rect.top
                + (rect.height() - buttonWidth) / 2, rect.right - buttonWidth - thickness,
                rect.bottom - (rect.height() - buttonWidth) / 2);

        // The vertical bar, built the same way on the other axis: (9,3,11,17) for the same rect.
        // The two bars overlap in the centre.
        Rect verticalRect = RectObjectPool.getRect(rect.left + (rect.width() - buttonWidth) / 2,
                rect.top + buttonWidth + thickness,
                rect.right - (rect.width() - buttonWidth) / 2, rect.bottom - buttonWidth - thickness);

        painter.fillRect(horizRect, colorInfo.getExpandButtonTextColor(), canvas);
        painter.fillRect(verticalRect, colorInfo.getExpandButtonTextColor(), canvas);

        // Both pooled rects are released after both fills, since each is still needed until then.
        RectObjectPool.releaseRect(verticalRect);
        RectObjectPool.releaseRect(horizRect);
    }

    @Override
    public void drawCheckViewRect(Rect rect, String text, Canvas canvas) {

        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        drawCheckBitmap(rect, 1, colorInfo.getCheckViewTextColor(), canvas);

    }

    @Override
    public void drawUnCheckViewRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);
    }

}
