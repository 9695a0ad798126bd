/*
 * Draws the spreadsheet's column header strip and handles touches on it, extending HclHeaderView,
 * whose per-slot arrays (startPos, endPos, headerIndex, status) describe the visible columns.
 * Those positions are header-relative: drawing adds headerWidth, plus fixedCx for columns past
 * calcEnd, and mirrors x against viewWidth in right-to-left layout. A touch either goes to the
 * native view through view.mViewAdaptor as a mouse event for selection, or starts a column resize.
 * startDrag and onTapTimeout choose the edge, onMove tracks lastX, and handleTap applies the width
 * through setColWidth. drawHeaders sets hoverIndex, which later touch handlers compare with
 * positions.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hcell.utils.ColorPalette2;

import java.util.Locale;

public class HclColHeaderView extends HclHeaderView {
  /**
   * bReverse is ignored; the superclass always receives false.
   */
  public HclColHeaderView(Context context, boolean bReverse) {
    super(context, false);
  }

  /**
   * Draws the column headers: background, labels, separator lines and the resize handle.
   */
  @Override
  public final void drawHeaders(Canvas canvas) {
    if (headerCount == 0) {
      return;
    }

    int start = 0;
    // The background fill covers x from 0 to minLength across the full header height.
    int shrinkEnd = minLength;
    Rect shrinkRect = new Rect(start, 0, shrinkEnd, viewHeight);

    // Clear background
    canvas.save();
    canvas.clipRect(shrinkRect);
    canvas.drawRGB(244, 244, 244);
    canvas.restore();

    // Selection highlights and the resize handle are drawn only outside print preview and with
    // mRecognizeMode 0.
    boolean enableScreenReader = !view.mIsPrintPreview && view.mRecognizeMode == 0;
    boolean isSelectedAll = view.isAllRangeSelected();

    Rect rectSelect = new Rect(0, 0, 0, viewHeight);

    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    paint.setStrokeWidth(0);
    hoverIndex = -1;
    // ascent() is negative, so the baseline sits below minSize by the font's ascent.
    int y = minSize - (int)paint.ascent();
    if (enableScreenReader && isSelectedAll) {
      paint.setColor(ColorPalette2.colorBlueLight);
      canvas.save();
      canvas.clipRect(0, 0, minLength, viewHeight);
      canvas.drawRect(shrinkRect, paint);
      canvas.restore();
    }

    for (int i = 0; i < headerCount; ++i) {
      int state = status[i];
      int start1 = startPos[i];
      int end = endPos[i];
      // Columns past the frozen boundary calcEnd are shifted right by the frozen width fixedCx as
      // well as by the header width.
      int offset = headerWidth;
      if (calcEnd >= 0 && headerIndex[i] > calcEnd)
        offset += fixedCx;
      int start2 = start1 + offset;
      int end2 = end + offset;
      // draw the text
      String columnNumber = buildColumnLabel(headerIndex[i], "");
      int textWidth = (int)(paint.measureText(columnNumber) + .5);
      canvas.save();

      // Clamping both ends to offset keeps a column that is partly scrolled under the frozen or
      // row-header area from drawing left of it.
      int clipStart = Math.max(start2, offset);
      int clipEnd = Math.max(end2, offset);
      if (view.mLayoutRTL) {
        clipStart = viewWidth - clipStart;
        clipEnd = viewWidth - clipEnd;
        start2 = viewWidth - start2;
        end2 = viewWidth - end2;
      }

      canvas.clipRect(clipStart, 0, clipEnd, viewHeight);
      if (state == 2) {
        // State 2 marks the column whose end edge carries the resize handle. Here hoverIndex still
        // holds a screen x.
        hoverIndex = end2;
      }

      if (enableScreenReader && state > 0) {
        if (!isSelectedAll) {
          // State 1 gets a soft fill with light text; other non-zero states get a light fill with
          // white text. When all is selected, the per-column fill is skipped because the whole
          // strip was already tinted.
          paint.setColor(state == 1 ? ColorPalette2.colorBlueSoft : ColorPalette2.colorBlueLight);
          rectSelect.left = Math.min(start2, end2);
          rectSelect.right = Math.max(start2, end2);
          canvas.drawRect(rectSelect, paint);
        }
        paint.setColor(state == 1 ? ColorPalette2.colorBlueLight : ColorPalette2.colorWhite);
      } else {
        paint.setColor(ColorPalette2.colorGray700);
      }
      // Centres the label within the slot. With start2 = 100, end2 = 179 and a 20 px label, the
      // text starts at 100 + (80 - 20) / 2 = 130.
      canvas.drawText(columnNumber, start2 + (end2 - start2 + 1 - textWidth) / 2.0f, y, paint);
      canvas.restore();
    }
    paint.setAntiAlias(false);

    // draw the line
    paint.setColor(ColorPalette2.colorGray500);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(1);

    for (int i = 0; i < headerCount; ++i) {
      int x = endPos[i];
      int offset = headerWidth;
      if (calcEnd >= 0 && headerIndex[i] > calcEnd)
        offset += fixedCx;
      x += offset;
      // Skips slots whose end edge lies before the header area, meaning the column has scrolled
      // fully out.
      if (x < offset)
        continue;
      if (view.mLayoutRTL) {
        x = viewWidth - x;
      }
      canvas.drawLine(x, 0, x, viewHeight - 1, paint);

      // A gap in headerIndex means hidden columns sit between these two slots, so a 3 px line one
      // pixel outward marks the edge.
      if (i + 1 < headerCount && headerIndex[i] + 1 < headerIndex[i + 1]) {
        int dx = view.mLayoutRTL ? x - 1 : x + 1;
        paint.setStrokeWidth(3);
        canvas.drawLine(dx, 0, dx, viewHeight - 1, paint);
        paint.setStrokeWidth(1);
      }
    }

    // the line in front of the first column
    int x = view.mLayoutRTL ? viewWidth - headerWidth : headerWidth - 1;
    canvas.drawLine(x, 0, x, viewHeight, paint);

    // horizontal line under the headers
    canvas.drawLine(0, viewHeight - 1, minLength, viewHeight - 1, paint);

    // The handle image is centred on the hover edge: it is 2 * viewHeight/4 + 1 px wide and spans
    // the middle half of the height. Afterwards hoverIndex is un-mirrored and has headerWidth
    // removed, so it is in the same header-relative space as downX.
    if (enableScreenReader && hoverIndex >= 0 && resizeBitmap != null && !view.getEnableProtection()) {
      paint.setAlpha(200);
      int draggerHeight = viewHeight / 4;
      Rect src = new Rect(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight());
      Rect dst = new Rect(hoverIndex - draggerHeight, draggerHeight, hoverIndex + draggerHeight + 1, draggerHeight * 3);
      canvas.drawBitmap(resizeBitmap, src, dst, paint);
      paint.setAlpha(255);
      if (view.mLayoutRTL) {
        hoverIndex = viewWidth - hoverIndex;
      }
      hoverIndex -= headerWidth;
    }
  }

  /**
   * Draw resize guides.
   */
  @Override
  public final void drawOverlay(Canvas canvas) {
    // pressedIndex is non-negative only while a resize started by onTapTimeout is active. The
    // guide is drawn at lastX, moved into view coordinates by headerWidth.
    if (pressedIndex >= 0) {
      Rect rectClip = canvas.getClipBounds();
      canvas.save();
      paint.setColor(ColorPalette2.colorBlueLight);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(3);

      float x = lastX + (view.mLayoutRTL ? -headerWidth : headerWidth);
      canvas.drawLine(x, rectClip.top,
              x, rectClip.bottom, paint);
      canvas.restore();
    }
  }

  @Override
  public final void drawForeground(Canvas canvas) {
    // draw the line
    int bottom = canvas.getHeight();
    paint.setAntiAlias(false);
    paint.setColor(ColorPalette2.colorGray500);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(1);
    // Draws each visible column edge down the full canvas height, using the same offset and
    // mirroring as drawHeaders.
    for (int i = 0; i < headerCount; ++i) {
      int x = endPos[i];
      int offset = headerWidth;
      if (calcEnd >= 0 && headerIndex[i] > calcEnd)
        offset += fixedCx;
      x += offset;
      if (x < offset)
        continue;
      if (view.mLayoutRTL) {
        x = viewWidth - x;
      }
      canvas.drawLine(x, 0, x, bottom, paint);
    }
  }

  @Override
  public final void drawHeader(Canvas canvas, int left, int top, int right, int bottom) {
    int height = bottom - top + 1;
    paint.setAntiAlias(false);
    paint.setColor(ColorPalette2.colorGray500);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(1);

    // draw the line
    for (int i = 0; i < headerCount; ++i) {
      int x = endPos[i];
      // Here x has no headerWidth added, so left and right are header-relative.
      if (calcEnd >= 0 && headerIndex[i] > calcEnd) {
        x += fixedCx;
      }
      if (x < left) {
        continue;
      } else if (x > right) {
        // Stops at the first edge past right. This relies on endPos rising from slot to slot.
        break;
      }
      canvas.drawLine(x, top, x, height, paint);
    }
  }

  /**
   * Builds letters in bijective base 26: 0 gives A and 25 gives Z. 26 recurses with 0 and gives
   * AA, 701 gives ZZ, and 702 recurses with 26 and gives AAA.
   */
  private String buildColumnLabel(int headerIndex, String prefix) {
    if (headerIndex > 25) {
        prefix = buildColumnLabel(headerIndex / 26 - 1, prefix);
    }
    return prefix + String.format("%c", headerIndex % 26 + 'A');
  }

  /**
   * Converts the specified screen x into its native position.
   * @return converted x
   */
  private float toViewX(float x) {
    // Turns a header-relative x into a sheet position for the native mouse calls. Past the frozen
    // header width it adds the scrolled viewport left; otherwise it adds the layout origin.
    return x > view.mSurfaceView.getFixedHdrCX() ? x + view.getViewport().left
      : x + view.mSurfaceView.getLayoutOrgX();
  }

  /**
   * Determine whether or not to start drag with specified x.
   */
  @Override
  protected final boolean startDrag(int id, float x, float y) {
    super.startDrag(id, x, y);

    // Touch tolerance is halved in pick mode. The same rule is repeated in hitTestColumn and
    // onTapTimeout.
    int margin = isPickMode ? minSize / 2 : minSize;
    if (hoverIndex >= 0 && downX > hoverIndex - margin && downX < hoverIndex + margin) {
      // A press on the drawn handle cancels the pending message 1 and starts the resize right away
      // instead of waiting for the timeout.
      handler.removeMessages(1);
      onTapTimeout(isPickMode);
    } else {
      if (x < 0) {
        // A press left of the first column selects the whole sheet. Anchor (0, -1) is the marker
        // that onLongPressHeader uses for the sheet menu.
        if (!isRangePicking && !view.isAllRangeSelected()) {
          view.setSelectAll();
          anchorIndex = 0;
          anchorEnd = -1;
        }
      } else if (isRangePicking || (!isRangePicking && hitTestColumn(x) < 0)) {
        HclView.nativeOnLButtonDown(view.mViewAdaptor, toViewX(x), -1.0F, false);
        view.invalidatePresentationCache(0, 0, 0, 0);
        isTouchHandled = true;
      }
    }
    // Always returns false, even after handling the press.
    return false;
  }

  @Override
  public final boolean contains(float x, float y) {
    if (hitTestColumn(x) >= 0) {
      // Shows the horizontal-resize cursor over a column edge. Note that hitTestColumn also
      // overwrites resizeIndex as a side effect.
      view.setCursor(HspCursor.IDC_SIZEWE);
    } else {
      view.setCursor(HspCursor.IDC_COLHEADER);
    }
    return true;
  }

  @Override
  protected final boolean startPick(float x, float y) {
    super.startPick(x, y);

    // The corner area left of the first column (right of it in RTL) selects all and opens the
    // sheet menu; elsewhere a native right-button down is sent.
    if (!view.mLayoutRTL && x < 0 || view.mLayoutRTL && x > viewWidth) {
      if (!isRangePicking) {
        if (!view.isAllRangeSelected()) {
          view.setSelectAll();
        }
        onLongPressHeader(false, x, y);
      }
    } else {
      HclView.nativeOnRButtonDown(view.mViewAdaptor, toViewX(x), -1.0F);
      view.invalidatePresentationCache(0, 0, 0, 0);
    }
    return false;
  }

  public final void applySelection(boolean bChangedCondition) {
    if (hitTest(downX) >= 0) {
      onLongPressHeader(bChangedCondition, downX, downY);
    }
  }

  @Override
  protected final boolean endPick(float x, float y) {
    HclView.nativeOnRButtonUp(view.mViewAdaptor, toViewX(x), -1.0F);
    return false;
  }

  /**
   * Returns an index of position where the given x hits.
   * @return index of position where the given x hits
   */
  @Override
  protected final int hitTest(float x) {
    // Returns a slot index into the header arrays, not a column number. start is clamped at 0
    // because offset never changes from 0.
    int start = 0;
    int offset = 0;
    for (int i = 0; i < headerCount; ++i) {
      start = Math.max(startPos[i], offset);
      int end = endPos[i];
      if (calcEnd >= 0 && headerIndex[i] > calcEnd) {
        start += fixedCx;
        end += fixedCx;
      }
      if (x >= start && x <= end) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Returns the index of the header whose end edge lies within the touch margin of x, or -1.
   * Also records the column under x in resizeIndex.
   */
  private int hitTestColumn(float x) {
    int resize = isPickMode ? minSize / 2 : minSize;
    int start = 0;
    int offset = 0;
    for (int i = 0; i < headerCount; ++i) {
      start = Math.max(startPos[i], offset);
      int end = endPos[i];
      if (calcEnd >= 0 && headerIndex[i] > calcEnd) {
        start += fixedCx;
        end += fixedCx;
      }
      // The first slot whose edge window contains x wins. With minSize 20 and an end edge at 100,
      // x values from 81 to 119 match. A press inside a column body only records that column in
      // resizeIndex and keeps scanning.
      if (x >= end + resize) {
        continue;
      } else if (x > end - resize && x < end + resize) {
        resizeIndex = headerIndex[i];
        return i;
      } else if (x >= start && x <= end) {
        resizeIndex = headerIndex[i];
      }
    }

    return -1;
  }

  /**
   * Finds the resize guide nearest to the touch-down position and initializes the resize
   * state with it. If notify is set, the width tooltip is shown.
   */
  @Override
  protected final void onTapTimeout(boolean notify) {
    // No resize while ranges are picked, in pick mode with dragging enabled, or when the sheet is
    // protected or the document is read-only.
    if (isRangePicking || (isPickMode && isDragEnabled)) {
      return;
    }
    if (view.getEnableProtection() || view.mHclDoc.isReadOnly()) {
      return;
    }

    int margin = isPickMode ? minSize / 2 : minSize;
    int rightPos = -1;
    int rightIndex = -1;
    int rightX = -1;
    int diff = 0;
    // Scans from the last slot back so that, among edges within the margin, the one nearest downX
    // is kept. On the first candidate diff is set to p + 1 so the p < diff test passes.
    for (int i = headerCount - 1; i >= 0; --i) {
      int pos = endPos[i];
      if (calcEnd >= 0 && headerIndex[i] > calcEnd) {
        pos += fixedCx;
      }
      if (downX >= pos + margin) {
        continue;
      }
      int p = Math.abs((int)(downX - pos));
      if (rightIndex == -1) {
        diff = p + 1;
      }
      if (downX > pos - margin && downX < pos + margin && p < diff) {
        int resize = headerIndex[i];
        int x = view.mLayoutRTL ? viewWidth - pos : pos;
        // A press on the far side of an edge whose next shown column is not adjacent targets the
        // last hidden column instead. With columns 2 and 5 shown, resizeIndex becomes 4, while
        // pressedIndex and hitIndex point at column 5's slot.
        if ((!view.mLayoutRTL && downX > pos || view.mLayoutRTL && downX < pos) && i <= headerCount - 2) {
          rightIndex = i + 1;
          rightPos = headerIndex[rightIndex];
          if (headerIndex[i] + 1 < rightPos) {
            // hidden columns lie at this edge: resize the last hidden one
            --rightPos;
            rightX = x;
            diff = p;
            continue;
          }
        }
        rightPos = resize;
        rightX = x;
        diff = p;
        rightIndex = i;
      }
    }

    if (rightIndex >= 0) {
      pressedIndex = headerIndex[rightIndex];
      resizeIndex = rightPos;
      hitIndex = rightIndex;
      lastX = rightX;

      // Stops auto-scrolling.
      view.scrollView(0);
      view.mAutoScroll = false;

      if (notify) {
        notifyChanged();
        view.invalidatePresentationCache(0, 0, 0, 0);
      }
    }
  }

  /**
   * Handles a move: auto-scrolls the view while selecting, or moves the resize guide.
   */
  @Override
  protected final boolean onMove(float x, float y, int id) {
    // Moves within margin of the press are ignored until the threshold is crossed once. After
    // that, isMoved keeps later moves live.
    if (isMoved || Math.abs(downX - x) > margin || Math.abs(downY - y) > margin) {
      isMoved = true;
    } else {
      return false;
    }

    if (pressedIndex < 0) {
      // auto-scrolls the view
      handler.removeMessages(1);
      HclView.nativeOnMouseMove(view.mViewAdaptor, toViewX(x), -1.0F, id);
      view.mAutoScroll = true;
      float pos = x + (view.mLayoutRTL ? -headerWidth : headerWidth);
      // While selecting, the view scrolls right (2) inside the scroll-bar band at the right edge,
      // left (1) just past the row header and frozen area, and otherwise stops (0).
      if (pos > viewWidth - view.mScrollWidth) {
          view.scrollView(2);
      } else if (pos < view.mRowHeaderWidth + fixedCx + view.mScrollWidth) {
          view.scrollView(1);
      } else {
          view.scrollView(0);
      }
      return true;
    }

    // The guide cannot go left of the column start, so the dragged width never becomes negative.
    float startPosition = Math.max(0, startPos[hitIndex]);
    if (calcEnd >= 0 && resizeIndex > calcEnd) {
      startPosition += fixedCx;
    }
    if (x < startPosition) {
      x = startPosition;
    }
    lastX = x;

    if (view.mLayoutRTL) {
      lastX = viewWidth - lastX;
    }

    notifyChanged();
    view.invalidateView(0, 0, 0, 0);
    return true;
  }

  /**
   * Handles the touch release: applies a dragged column width or opens the header menu.
   */
  @Override
  protected final boolean handleTap(float x, float y) {
    if (pressedIndex >= 0) {
      boolean handled = false;
      HclView.nativeOnLButtonUp(view.mViewAdaptor, toViewX(x), -1.0F);
      if (isMoved) {
        // Width runs from the column start to the guide, inclusive: startPos 100 and lastX 179
        // give 80. For columns past calcEnd, fixedCx is removed because lastX includes it and
        // startPos does not.
        int width = view.mLayoutRTL
                ? (int)(viewWidth - startPos[hitIndex] - lastX + 1)
                : (int)(lastX - startPos[hitIndex] + 1);
        width = calcEnd >= 0 && resizeIndex > calcEnd ? width - fixedCx : width;
        setColWidth(resizeIndex, width);
        handled = true;
      } else {
        if (isPickMode) {
          pressedIndex = -1;
          view.invalidateView(0, 0, 0, 0);
        } else {
          pressedIndex = -1;
          int mgn = isPickMode ? minSize / 2 : minSize;
          // A plain tap on the handle, with no drag, opens the column menu instead of resizing.
          if (hoverIndex >= 0 && x > hoverIndex - mgn && x < hoverIndex + mgn) {
            onLongPressHeader(true, x, y);
            handled = true;
          } else {
            view.invalidateView(0, 0, 0, 0);
          }
        }
      }
      view.hideToolTip();
      return handled;
    } else {
      HclView.nativeOnLButtonUp(view.mViewAdaptor, toViewX(x), -1.0F);
    }

    // Releasing in the corner left of the first column opens the whole-sheet menu.
    if (x < 0) {
      onLongPressHeader(false, x, y);
    }
    return false;
  }

  /** Column counterpart of HclRowHeaderView.resizeRowUnderPointer: acts on the column under the last press. */
  public final void resizeColUnderPointer(boolean forFit) {
    int index = hitTest(downX);

    if (index >= 0)
      onLongPressHeader(forFit, downX, downY);
  }

  /**
   * Shows the context menu for the selected columns, or for the whole sheet when all is selected.
   */
  @Override
  protected final boolean onLongPressHeader(boolean bChangedCondition, float x, float y) {
    if (isRangePicking) {
      return false;
    }

    int startColumn;
    int endColumn;
    if (view.isAllRangeSelected()) {
      // A second call while the sheet menu is already anchored (0, -1) shows nothing and clears
      // the anchor, so repeated presses toggle the menu.
      if (anchorIndex != 0 || anchorEnd != -1) {
        startColumn = 0;
        endColumn = -1;
      } else {
        // same selection again: reset the anchor
        anchorIndex = -1;
        anchorEnd = -1;
        return false;
      }
      x = view.mLayoutRTL ? viewWidth - x - headerWidth : headerWidth + x;
      view.showContextMenu((int)x, (int)y, (int)x, (int)y,
          20, true, false);

      anchorIndex = startColumn;
      anchorEnd = endColumn;

      return true;
    }

    startColumn = findFirstIndex(x);
    endColumn = findLastIndex(x);
    x += 1;
    y += 1;
    if (startColumn >= 0 && startColumn < headerCount && endColumn >= 0 && endColumn < headerCount) {
      // The menu opens when the column range changed since the last time or when the caller forces
      // it. The same range twice in a row clears the anchor instead.
      if (bChangedCondition || anchorIndex != startColumn || anchorEnd != endColumn) {
        // shows the column context menu
        x = view.mLayoutRTL ? viewWidth - x - headerWidth : headerWidth + x;
        view.showContextMenu((int)x, (int)y, (int)x, (int)y,
            22, true, false);

        anchorIndex = startColumn;
        anchorEnd = endColumn;

        return true;
      } else {
        // same selection again: reset the anchor
        anchorIndex = -1;
        anchorEnd = -1;
      }
    } else {
      anchorIndex = -1;
      anchorEnd = -1;
    }

    return false;
  }

  /**
   * Calls setColWidth with -1 for the column at resizeIndex unless ranges are being picked
   * or the sheet is protected. Always returns true.
   */
  @Override
  protected final boolean isReady() {
    if (!isRangePicking && !view.getEnableProtection()) {
      setColWidth(resizeIndex, -1);
    }
    return true;
  }

  /**
   * Returns the start position (isStart) or the end edge of the given column; the end edge of
   * the last header if the index lies beyond it, else -1.
   */
  public final int getColumnEdge(int nIndex, boolean isStart) {
    // The start result is the raw startPos, with no offset and no mirroring, while the end edge
    // includes both. With no header shown, -1 is returned.
    float offsetLeft = 0;
    float offsetRight = -1;

    for (int i = 0; i < headerCount; ++i) {
      offsetLeft = startPos[i];
      offsetRight = endPos[i];

      int offset = (calcEnd < 0) || (headerIndex[i] <= calcEnd) ? headerWidth : headerWidth
              + fixedCx;

      offsetRight = offsetRight + offset;

      // Skipped slots still update offsetRight, so the trailing fallback returns the last slot's
      // end edge.
      if (offsetRight < offset) {
        continue;
      }

      if (view.mLayoutRTL) {
        offsetRight = viewWidth - offsetRight;
      }

      if (headerIndex[i] == nIndex) {
        return isStart ? (int)offsetLeft : (int)offsetRight;
      }
    }

    if (headerCount > 0 && nIndex > headerIndex[headerCount - 1]) {
      return (int)offsetRight;
    }
    return -1;
  }

  private void notifyChanged() {
    if (hitIndex < 0) {
      return;
    }

    // Same width formula as handleTap, recomputed for each move so the tooltip follows the guide.
    int pixel = view.mLayoutRTL
            ? (int)(viewWidth - startPos[hitIndex] - lastX + 1)
            : (int)(lastX - startPos[hitIndex] + 1);
    pixel = calcEnd >= 0 && resizeIndex > calcEnd ? pixel - fixedCx : pixel;
    // The format string is looked up by name at run time. If it is missing, getIdentifier yields
    // 0, getString throws, and the catch leaves toolTipFormat null.
    int identifier = context.getResources().getIdentifier("IDS_TOOLTIP_COLWIDTH", "string",
        context.getPackageName());
    String toolTipFormat = null;
    try {
      toolTipFormat = context.getResources().getString(identifier);
    } catch (Exception e) {
      // missing resource: no tooltip
    }
    if (toolTipFormat != null && !toolTipFormat.isEmpty()) {
      // Locale.US keeps the decimal separator fixed. The format receives the native width in
      // column units first and the pixel count second.
      String text = String.format(Locale.US, toolTipFormat,
          nativeGetColPixelToWidth(view.mViewAdaptor, pixel), pixel);
      int pos = (int)(view.mLayoutRTL ? viewWidth - downX : downX + headerWidth);
      view.showToolTip(text, pos, (int) downY + viewHeight / 2);
    }
  }

  /**
   * Converts a pixel width into the sheet's column-width units through the native view.
   */
  private static native double nativeGetColPixelToWidth(long view, int pixel);
}
