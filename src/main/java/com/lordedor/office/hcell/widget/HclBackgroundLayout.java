/*
 * A linear layout that paints its own background: a white rounded rectangle with a 3 dp radius,
 * outlined by a 1 dp stroke in the colour given to the constructor. Both shapes are inset by half
 * the line width so the stroke stays inside the clip bounds. Children are drawn on top by the
 * normal layout pass.
 */
package com.lordedor.office.hcell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hcell.utils.ColorPalette2;

public class HclBackgroundLayout extends LinearLayout
{
  int color = 0;

  public HclBackgroundLayout(Context context, int color)
  {
    super(context);
    this.color = color;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    Context context = getContext();
    int lineWidth = AndroidUtils.dpToPx(context, 1);
    int rounding = AndroidUtils.dpToPx(context, 3);
    int bgColor = ColorPalette2.colorWhite;
    int lineColor = color;

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(bgColor);

    paint.setStrokeWidth(lineWidth);
    RectF rect = new RectF(canvas.getClipBounds());
    int needAdjust = lineWidth / 2;
    rect.inset(needAdjust, needAdjust);
    canvas.drawRoundRect(rect, rounding, rounding, paint);

    // The same paint and rectangle are reused, so the border exactly traces the white fill.
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(lineColor);
    canvas.drawRoundRect(rect, rounding, rounding, paint);

    super.onDraw(canvas);
  }
}
