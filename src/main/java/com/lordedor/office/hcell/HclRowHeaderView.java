/*
 * Draws and handles touch on the row-number strip. It paints each visible row's label and
 * background from the inherited position arrays, draws grid lines in three passes, and draws a
 * resize handle on the row with status 2. Rows whose index is past calcEnd are shifted down by
 * fixedCy everywhere positions are read. Touch flows through startDrag, onTapTimeout, onMove and
 * handleTap: a press near a border enters resize mode, dragging moves lastX and a tooltip, and
 * release commits setRowHeight. Other presses go to the native mouse handlers as selection.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hcell.utils.ColorPalette2;

import java.util.Locale;

public class HclRowHeaderView extends HclHeaderView
{
    private static native double nativeGetRowPixelToHeight(long viewAddress, int heightPixel);

    public HclRowHeaderView(Context context, boolean isRow)
    {
        super(context, true);
    }

    @Override
    public final void drawHeaders(Canvas canvas)
    {
        if (headerCount == 0) {
            return;
        }

        // In right-to-left layouts the strip sits at the view's right edge; e.g. a 1080 px view
        // with viewWidth 60 gives dxoff 1021, otherwise dxoff is 0.
        int dxoff = view.mLayoutRTL ? (view.getWidth() - viewWidth + 1) : 0;

        Rect rect = new Rect(dxoff, 0, dxoff+viewWidth, maxLength);

        canvas.save();
        canvas.clipRect(rect);
        canvas.drawRGB(244, 244, 244);
        canvas.restore();


        // Highlights and the resize handle are drawn only outside print preview and when
        // mRecognizeMode is 0.
        boolean enabled = !view.mIsPrintPreview && view.mRecognizeMode == 0;
        boolean isAllRangeSelected = view.isAllRangeSelected();

        Rect drawRect = new Rect(dxoff, 0, dxoff+viewWidth, 0);

        // change paint style
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0.0f);

        hoverIndex = -1;

        // vertical half (align)
        int textVOffset = -(int) paint.ascent() / 2;

        if (enabled && isAllRangeSelected) {
            paint.setColor(ColorPalette2.colorBlueLight);

            canvas.save();
            // The all-selected fill is clipped to start below headerHeight, so it stays out of the
            // strip's top band.
            canvas.clipRect(dxoff, headerHeight, viewWidth+dxoff, maxLength);
            canvas.drawRect(rect, paint);
            canvas.restore();
        }

        for (int i = 0; i < headerCount; ++i) {
            int s = status[i];
            float start = startPos[i];
            float end = endPos[i];

            int nFrzHdrCY = headerHeight;

            // Rows after the frozen block (index greater than calcEnd, when calcEnd is not
            // negative) are pushed down by fixedCy. E.g. with headerHeight 40, fixedCy 100 and
            // calcEnd 4, row 5 with start 0 draws from y 140.
            if(calcEnd >= 0 && headerIndex[i] > calcEnd) {
                nFrzHdrCY += fixedCy;
            }

            start += nFrzHdrCY;
            end += nFrzHdrCY;

            // hoverIndex holds the y of this row's bottom border, not an array index; the handle
            // drawing and the tap tests are centred on it.
            if (s == 2)
                hoverIndex = ((int)end);

            // Labels are one-based, so header index 0 shows 1.
            String text = Integer.toString(headerIndex[i] + 1);

            int textWidth = (int)(paint.measureText(text) + 0.5);

            canvas.save();
            // Clamping to the offset keeps a partly scrolled row from painting into the band above
            // it.
            float clipStart = Math.max(start, nFrzHdrCY);
            float clipEnd = Math.max(end, nFrzHdrCY);
            canvas.clipRect(dxoff, clipStart, viewWidth+dxoff, clipEnd);
            if (enabled && s > 0) {
                if(!isAllRangeSelected) {
                    // Status 1 gets a soft fill with light text, and any other non-zero status a
                    // light fill with white text. When the whole range is selected the fill is
                    // already drawn, so only the text colour changes.
                    paint.setColor(s == 1 ? ColorPalette2.colorBlueSoft : ColorPalette2.colorBlueLight);
                    drawRect.top = (int)start;
                    drawRect.bottom = (int)end;
                    canvas.drawRect(drawRect, paint);
                }

                paint.setColor(s == 1 ? ColorPalette2.colorBlueLight : ColorPalette2.colorWhite);
            } else {
                paint.setColor(ColorPalette2.colorGray700);
            }

            // Centres the text horizontally. Placing the baseline half the ascent below the row's
            // midpoint centres the digits vertically.
            canvas.drawText(text, dxoff + (viewWidth - textWidth) / 2, start + (end - start) / 2f + textVOffset, paint);
            canvas.restore();
        }

        // draw grid line
        paint.setAntiAlias(false);
        paint.setColor(ColorPalette2.colorGray500);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < headerCount; i++) {
            float end = endPos[i];

            int nFrzHdrCY = headerHeight;
            if(calcEnd >= 0 && headerIndex[i] > calcEnd) {
                nFrzHdrCY += fixedCy;
            }

            end += nFrzHdrCY;

            if (end < nFrzHdrCY)
                continue;

            canvas.drawLine(dxoff, end, dxoff+viewWidth-1, end, paint);
            // A jump in consecutive indices, e.g. 4 followed by 7, means the rows in between are
            // hidden, so a second 3 px line marks the spot.
            if (i + 1 < headerCount && headerIndex[i] + 1 < headerIndex[i + 1]) {
                paint.setStrokeWidth(3.0f);
                canvas.drawLine(dxoff, end+1.0f, dxoff+viewWidth-1, end+1.0f, paint);
                paint.setStrokeWidth(1.0f);
            }
        }
        
        // The vertical edge line goes on the left edge in right-to-left layouts and on the right
        // edge otherwise.
        if(view.mLayoutRTL){
        	canvas.drawLine(dxoff, headerHeight, dxoff, maxLength, paint);
        	
        }else{
        	canvas.drawLine(dxoff + viewWidth - 1, headerHeight, dxoff + viewWidth - 1, maxLength, paint);
        }
        
        

        if (enabled && hoverIndex >= 0) {
            if (resizeBitmap != null && !view.getEnableProtection()) {
                paint.setAlpha(200);
                // The handle is centred on the border. E.g. viewWidth 60 gives quarter_col 15, so
                // in left-to-right x spans dxoff+15 to dxoff+45 and y spans hoverIndex-15 to
                // hoverIndex+16.
                int quarter_col = viewWidth / 4;
                if(view.mLayoutRTL){
                	canvas.drawBitmap(resizeBitmap, new Rect(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight()), new Rect(dxoff, hoverIndex-quarter_col, dxoff+view.mColHeaderHeight/2, hoverIndex+quarter_col+1), paint);
                }else{                	
                	canvas.drawBitmap(resizeBitmap, new Rect(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight()), new Rect(dxoff+quarter_col, hoverIndex-quarter_col, dxoff+quarter_col*3, hoverIndex+quarter_col+1), paint);
                }
                paint.setAlpha(255);

                // Only when the handle is drawn does hoverIndex become header-local, the form
                // handleTap and startDrag compare against.
                hoverIndex -= headerHeight;
            }
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas)
    {
        // draw moving line
        if (pressedIndex >= 0) {

            Rect clipRect = canvas.getClipBounds();
            canvas.save();

            paint.setColor(ColorPalette2.colorBlueLight);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0f);
            // lastX holds the dragged border's header-local y, so headerHeight is added to reach
            // canvas coordinates; the line spans the whole clip width.
            canvas.drawLine(clipRect.left, lastX+headerHeight, clipRect.right, lastX+headerHeight, paint);

            canvas.restore();
        }
    }

    @Override
    public final void drawForeground(Canvas canvas)
    {
        // Repeats the row border lines across the full canvas width, skipping borders that lie
        // above their row's offset.
        int canvasWidth = canvas.getWidth();

        paint.setAntiAlias(false);
        paint.setColor(ColorPalette2.colorGray500);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < headerCount; i++) {
            float end = endPos[i];

            int nFrzHdrCY = headerHeight;
            if(calcEnd >= 0 && headerIndex[i] > calcEnd) {
                nFrzHdrCY += fixedCy;
            }

            end += nFrzHdrCY;

            if (end < nFrzHdrCY)
                continue;
            canvas.drawLine(0, end, canvasWidth, end, paint);
        }
    }

    @Override
    public final void drawHeader(Canvas canvas, int dxoff, int top, int right, int bottom) {
        // Works without the headerHeight shift: borders are compared straight against top and
        // bottom, and lineEnd, taken from the band height, is the x end of each line.
        float lineEnd = bottom - top + 1;

        paint.setAntiAlias(false);
        paint.setColor(ColorPalette2.colorGray500);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        
        for (int i = 0; i < headerCount; ++i) {
            float end = endPos[i];

            if(calcEnd >= 0 && headerIndex[i] > calcEnd) {
                end += fixedCy;
            }

            if (end < top)
                continue;
            // Returning at the first border past bottom treats the borders as ascending, so later
            // entries are not examined.
            if (end > bottom)
                return;
            canvas.drawLine(dxoff, end, lineEnd, end, paint);
        }
    }

    @Override
    public final boolean contains(float x, float y)
    {
        // Always reports a hit. Only the cursor changes: the vertical-resize cursor over a border
        // band, and the row-header cursor elsewhere.
        int i = this.findResizeBorder(y);
        if (i >= 0) {
            this.view.setCursor(HspCursor.IDC_SIZENS);
        }
        else {
            this.view.setCursor(HspCursor.IDC_ROWHEADER);
        }
        return true;
    }

    @Override
    protected final boolean startPick(float x, float y) {
        super.startPick(x, y);

        // x is sent as -1 and only y is given, converted with toSurfaceY. Returning false leaves
        // the event unconsumed.
        HclView.nativeOnRButtonDown(view.mViewAdaptor, -1, toSurfaceY(y));
        view.invalidatePresentationCache(0, 0, 0, 0);
        return false;
    }

    @Override
    protected final boolean endPick(float x, float y) {
        HclView.nativeOnRButtonUp(view.mViewAdaptor, -1, toSurfaceY(y));
        return false;
    }

    public final void resizeRowUnderPointer(boolean forFit)
    {
        // Uses the last press coordinates, not a new position; the menu opens only when that press
        // lies on a row.
        int index = hitTest(downY);

        if (index >= 0)
            onLongPressHeader(forFit, downX, downY);
    }

    @Override
    protected final int hitTest(float y)
    {
        for (int idx = 0; idx < headerCount; ++idx) {
            int start = startPos[idx];
            int end = endPos[idx];
            if(calcEnd >= 0 && headerIndex[idx] > calcEnd) {
                start += fixedCy;
                end += fixedCy;
            }
            // Both ends are inclusive, so a y equal to one row's end and the next row's start
            // returns the earlier row.
            if (y >= start && y <= end)
                return idx;
        }
        return -1;
    }

    private int findResizeBorder(float y)
    {
        int searchSize = this.minSize;
        if (isPickMode) {
            searchSize /= 2;
        }

        for (int i = 0; i < this.headerCount; ++i) {
            int start = this.startPos[i];
            int end = this.endPos[i];

            if (start < 0) {
                start = 0;
            }

            if (this.calcEnd >= 0 && this.headerIndex[i] > this.calcEnd) {
                start += this.fixedCy;
                end += this.fixedCy;
            }

            // A border is hit when y lies strictly within searchSize of end; e.g. minSize 20 and
            // end 100 accept 80 < y < 120. Inside a row but away from its border, resizeIndex is
            // still updated while the scan continues, and -1 is returned.
            int bottomRegionStart = end + searchSize;

            if (y >= bottomRegionStart) {
                continue;
            }

            if (y > end - searchSize && y < bottomRegionStart) {
                this.resizeIndex = this.headerIndex[i];
                return i;
            }
            if (y >= start && y <= end) {
                this.resizeIndex = this.headerIndex[i];
            }
        }
        return -1;
    }

    @Override
    protected final void onTapTimeout(boolean isForce)
    {

        // No resize starts while a range is being picked, during a pick-mode drag, or when the
        // view is protected or the document is read-only.
        if (isRangePicking || (isPickMode && isDragEnabled)) {
            return;
        }

        if (view.getEnableProtection() || view.mHclDoc.isReadOnly()) {
            return;
        }

        int targetIndex = -1;
        int targetPos = -1;
        int targetEnd = -1;
        int minDistance = 0;

        int searchTolerance = minSize;
        if (isPickMode) {
            searchTolerance = minSize/2;
        }

        // Scans from the last row upward and keeps the border closest to downY within
        // searchTolerance. Until a target exists, minDistance is reset to distance+1, so the first
        // candidate in the band always qualifies.
        for (int i = headerCount - 1; i >= 0; --i)
        {
            int end = endPos[i];
            if(calcEnd >= 0 && headerIndex[i] > calcEnd) {
                end += fixedCy;
            }

            if (downY >= end + searchTolerance)  continue;

            int distance = Math.abs((int)(downY - end));
            if(targetIndex == -1)
                minDistance = distance + 1;

            if (downY > end - searchTolerance && downY < end + searchTolerance && distance < minDistance)
            {
                // below a border followed by hidden rows: take the last hidden row
                if (downY > end && i <= headerCount - 2)
                {
                    targetIndex = i + 1;
                    targetPos = headerIndex[i+1];
                    // E.g. indices 4 then 7 with downY just below row 4's border: targetIndex
                    // points at the entry for 7, resizeIndex becomes 6, and lastX stays at row 4's
                    // border.
                    if(headerIndex[i] + 1 < targetPos) {
                        targetPos--;
                        targetEnd = end;
                        minDistance = distance;
                        continue;
                    }
                }

                // Without a hidden gap the border's own row is the target, overwriting the
                // provisional next-row values.
                targetPos = headerIndex[i];
                targetIndex = i;
                targetEnd = end;
                minDistance = distance;
            }
        }

        if (targetIndex >= 0)
        {
            // Enters resize mode. pressedIndex and resizeIndex are row numbers, hitIndex is an
            // array position, and lastX is the border y that onMove later moves. Scrolling is
            // stopped so the border stays put under the finger.
            pressedIndex = headerIndex[targetIndex];
            resizeIndex = targetPos;
            hitIndex = targetIndex;
            lastX = targetEnd;
            view.scrollView(0);
            view.mAutoScroll = false;
            // Forced calls show the height tooltip and repaint at once.
            if (isForce) {
                notifyChanged();
                view.invalidatePresentationCache(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected final boolean onMove(float x, float y, int state)
    {
        if (!this.isMoved) {
            // Moves within margin of the press point on both axes are ignored until the first real
            // move.
            if (Math.abs(this.downX - x) <= this.margin && Math.abs(this.downY - y) <= this.margin) {
                return false;
            }
        }
        this.isMoved = true;
        if (this.pressedIndex < 0) {
            this.handler.removeMessages(1);
            // With no border held, the move extends the native selection. Auto-scroll code 8 is
            // requested near the bottom edge, 4 within the top band of frozen height plus column
            // header and scroll height, and 0 otherwise.
            HclView.nativeOnMouseMove(this.view.mViewAdaptor, -1f, this.toSurfaceY(y), state);
            this.view.mAutoScroll = true;
            if (y > this.viewHeight - this.view.mScrollHeight - this.headerHeight) {
                this.view.scrollView(8);
            }
            else {
                float margin = this.fixedCy + this.view.mColHeaderHeight + this.view.mScrollHeight - this.headerHeight;
                if (y < margin) {
                    this.view.scrollView(4);
                } else {
                    this.view.scrollView(0);
                }
            }
        }
        else {
            // While resizing, lastX is clamped to the row's start, so the committed height, lastX
            // minus start plus one, stays at least one pixel.
            float start = Math.max(0, this.startPos[this.hitIndex]);
            if(this.calcEnd >= 0 && this.resizeIndex > this.calcEnd) {
                start += this.fixedCy;
            }
            this.lastX = y < start ? start : y;

            this.notifyChanged();
            this.view.invalidateView(0, 0, 0, 0);
        }
        return true;
    }

    @Override
    protected final boolean handleTap(float x, float y)
    {
        if (pressedIndex >= 0) {
            HclView.nativeOnLButtonUp(view.mViewAdaptor, -1, toSurfaceY(y));

            boolean handled = false;
            if (!isMoved) {

                if(isPickMode){
                    pressedIndex = -1;
                    view.invalidateView(0, 0, 0, 0);
                } else {
                    pressedIndex = -1;

                    int targetSize = minSize;
                    if (isPickMode) {
                        targetSize /= 2;
                    }
                    // A tap without movement that falls on the drawn handle, compared against the
                    // header-local hoverIndex, opens the row menu instead of just repainting.
                    if (hoverIndex >= 0 && y > hoverIndex - targetSize && y < hoverIndex + targetSize) {
                        onLongPressHeader(true, x, y);
                        handled = true;
                    } else {
                        view.invalidateView(0, 0, 0, 0);
                    }
                }

            } else {
                // The committed height is lastX minus the row's start plus one, less fixedCy for
                // rows below the frozen block; e.g. fixedCy 100, startPos 100 and lastX 229 give
                // 30.
                int actualHeight = (int) (lastX - startPos[hitIndex] + 1.0f);
                if(calcEnd >= 0 && resizeIndex > calcEnd) {
                    actualHeight -= fixedCy;
                }
                setRowHeight(resizeIndex, actualHeight);
                handled = true;
            }
            view.hideToolTip();

            return handled;
        }

        HclView.nativeOnLButtonUp(view.mViewAdaptor, -1, toSurfaceY(y));
        return false;
    }

    @Override
    protected final boolean onLongPressHeader(boolean showMenu, float x, float y)
    {
        if (isRangePicking)
            return false;

        // findFirstIndex and findLastIndex give the span under y. The menu opens only when
        // showMenu is set or the span differs from the last one stored in anchorIndex and
        // anchorEnd.
        int beginIndex = this.findFirstIndex(y);
        int endIndex = this.findLastIndex(y);

        x = x+1.0f;
        y = y+1.0f;

        if (beginIndex >= 0 && beginIndex < this.headerCount && endIndex >= 0 && endIndex < this.headerCount && (showMenu || this.anchorIndex != beginIndex || this.anchorEnd != endIndex)) {
            // Moves into view coordinates by adding headerHeight, and mirrors x in right-to-left
            // layouts, before showing menu 21.
            y += this.headerHeight;
            if(view.mLayoutRTL){
            	 x = this.viewWidth - x - this.headerWidth;
            }
            this.view.showContextMenu((int) x, (int) y, (int) x, (int) y, 21, true, false);
            this.anchorIndex = beginIndex;
            this.anchorEnd = endIndex;
            return true;
        }
        this.anchorIndex = -1;
        this.anchorEnd = -1;
        return false;
    }

    @Override
    protected final boolean startDrag(int doNotHitTest, float x, float y) {
        super.startDrag(doNotHitTest, x, y);
        int targetSize = minSize;
        if (isPickMode) {
            targetSize /= 2;
        }
        // A press on the drawn handle starts resizing at once instead of waiting for the tap
        // timeout (message 1), and forces the tooltip only in pick mode. Otherwise a press off any
        // border, or any press while range picking, goes to native as a button-down.
        if (hoverIndex >= 0 && downY > hoverIndex - targetSize && downY < hoverIndex + targetSize) {
            handler.removeMessages(1);
            onTapTimeout(isPickMode ? true : false);
        } else {
            if (isRangePicking || (!isRangePicking && findResizeBorder(y) < 0)) {
                HclView.nativeOnLButtonDown(view.mViewAdaptor, -1, toSurfaceY(y), false);
                view.invalidatePresentationCache(0, 0, 0, 0);
                isTouchHandled = true;
            }
        }
        return false;
    }

    @Override
    protected final boolean isReady()
    {
        if (this.isRangePicking || this.view.getEnableProtection()) {
            return true;
        }
        // Unless range picking or protected, passes -1 as the height for resizeIndex; either way
        // the method returns true.
        this.setRowHeight(this.resizeIndex, -1.0f);
        return true;
    }

    public final int getRowPosition(int headerIndex, boolean useStartPosition) {
        // position keeps the last computed end, so an index past the last shown row returns the
        // bottom of the strip content.
        float position = -1;
        for (int index = 0; index < headerCount; index++) {
            float start = startPos[index];
            float end = endPos[index];

            int nFrzHdrCY = headerHeight;

            if(calcEnd >= 0 && this.headerIndex[index] > calcEnd) {
                nFrzHdrCY += fixedCy;
            }

            end += nFrzHdrCY;
            position = end;

            if (end < nFrzHdrCY)
                continue;
            if (this.headerIndex[index] == headerIndex) {
                return useStartPosition ? (int) start : (int) end;
            }
        }
        // An index beyond the last shown row gets that last end. Otherwise -1 is returned,
        // including when headerCount is 0.
        if (headerCount > 0 && this.headerIndex[headerCount - 1] < headerIndex) {
            return (int) position;
        }

        return -1;
    }

    private void notifyChanged()
    {
        if (this.hitIndex < 0) {
            return;
        }
        int realHeight = (int)(this.lastX - this.startPos[this.hitIndex] + 1.0f);
        if (this.calcEnd >= 0 && this.resizeIndex > this.calcEnd) {
            realHeight -= this.fixedCy;
        }
        // The format is looked up by resource name. A missing resource (getString throws for id 0)
        // or an empty string skips the tooltip.
        int id = this.context.getResources().getIdentifier("IDS_TOOLTIP_ROWHEIGHT", "string", this.context.getPackageName().toString());
        String fmt = null;
        try {
            fmt = this.context.getResources().getString(id);
        }
        catch (Exception e) {
            fmt = null;
        }
        if (fmt == null || fmt.isEmpty()) {
            return;
        }
        // The tooltip shows the natively converted height and the pixel height, formatted with
        // Locale.US so the decimal separator does not follow the device locale.
        double inchHeight = HclRowHeaderView.nativeGetRowPixelToHeight(this.view.mViewAdaptor, realHeight);
        String msg = String.format(Locale.US, fmt, inchHeight, (int)realHeight);
        this.view.showToolTip(msg, (int)(this.downX + this.viewWidth / 2), (int)this.downY + this.headerHeight);
    }

    private float toSurfaceY(float hdrY)
    {
        // Points below the frozen header height map through the scrolled viewport top; points
        // within it use the fixed layout origin.
        if (hdrY > this.view.mSurfaceView.getFixedHdrCY()) {
            return hdrY + this.view.getViewport().top;
        }
        return hdrY + this.view.mSurfaceView.getLayoutOrgY();
    }
}
