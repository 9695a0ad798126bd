/*
 * An icon button view that draws a density-scaled bitmap centred on a rounded highlight chosen
 * from the last touch or hover action. The bitmap can be mirrored when the layout is
 * right-to-left, and it is drawn dimmed pixel by pixel when the view is disabled. On hover it can
 * show or hide a tooltip through the `HclEditorCallback` it holds, which is kept from the first
 * setter call that supplies one.
 */
package com.lordedor.office.hcell.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hcell.HclEditorCallback;
import com.lordedor.office.hcell.utils.ColorPalette2;
import com.lordedor.office.hcell.utils.DrawUtils;

public class HclButton extends View {

    /**
     * Last touch or hover action, read by `onDraw` to pick the highlight colour.
     */
    private int action = MotionEvent.ACTION_UP;
    private int pressedColor = ColorPalette2.colorBlueSoft;
    private int hoverColor = ColorPalette2.colorBlueWhite;
    public  boolean flipEnabled = false;
    /**
     * Layout direction cached from the last layout pass, used with `flipEnabled` to decide on
     * mirroring.
     */
    private boolean rtl = false;
    private boolean darkEnabled = false;
    private String tooltipCaption = null;
    private Bitmap bitmap = null;
    private HclEditorCallback tooltip = null;

    public HclButton(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before API 17 there is no layout direction, so left-to-right is assumed.
        int direction = View.LAYOUT_DIRECTION_LTR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            direction = getLayoutDirection();
        boolean rtl = (direction == View.LAYOUT_DIRECTION_RTL);
        // The view is only redrawn when the direction actually changed and mirroring is enabled,
        // because otherwise the drawn image is the same.
        if (rtl != this.rtl) {
            this.rtl = rtl;
            if (flipEnabled)
            {
                invalidate();
            }
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event)
    {
        // Hover actions are recorded for the highlight even when no tooltip applies.
        action = event.getAction();
        invalidate();

        if (tooltip == null || tooltipCaption == null || tooltipCaption.isEmpty())
            return super.onHoverEvent(event);

        int toolType = event.getToolType(0);
        // Stylus hovers show a tooltip only while the pen hovers icon labels (hasSelection), and
        // mouse hovers only while the mouse does (isChanged). In every case the event still goes on to super.
        if ((toolType == MotionEvent.TOOL_TYPE_STYLUS && tooltip.hasSelection() == false) || (toolType == MotionEvent.TOOL_TYPE_MOUSE && tooltip.isChanged() == false))
        {
            return super.onHoverEvent(event);
        }

        switch(event.getAction())
        {
        // Entering shows the caption anchored at this button, and leaving calls `undo` on the same
        // callback.
        case MotionEvent.ACTION_HOVER_ENTER:
            tooltip.showPopup(HclButton.this, tooltipCaption);
            break;
        case MotionEvent.ACTION_HOVER_EXIT:
            tooltip.undo();
            break;
        default:
            break;
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        action = event.getAction();
        // The action is always recorded, but disabled buttons are not redrawn on touch.
        if (isEnabled())
            invalidate();
        return super.onTouchEvent(event);
    }

    public void setBitmapResource (int resId, HclEditorCallback tooltip) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
        // The first callback supplied by either setter is kept, and later ones are ignored.
        if (this.tooltip == null)
            this.tooltip = tooltip;

        // Any scale factor other than 1.0 resizes the bitmap. For example, a 24×24 px icon at 1.3
        // becomes 31×31 px after truncation.
        float density = AndroidUtils.getScaleFactor(getContext());
        if(density != 1.0)
            this.bitmap = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth() * density), (int)(bm.getHeight() * density), true);
        else
            this.bitmap = bm;
        invalidate();
    }

    public void setPressedColor(int color)
    {
        this.pressedColor = color;
    }

    public void setHoverColor(int color)
    {
        this.hoverColor = color;
    }

    public void  setTooltipCaption (HclEditorCallback tooltip, String caption)
    {
        if (this.tooltip == null)
            this.tooltip = tooltip;
        this.tooltipCaption = caption;
    }
  
    public void setEnableDarkColor(boolean enable)
    {
        this.darkEnabled = enable;
    }

    private Bitmap getDstBitmap()
    {
        Bitmap dstBitmap = bitmap;
        // Mirrors horizontally with a -1 x-scale. A new bitmap is created on every draw while
        // mirroring applies, and it keeps the source size.
        if (flipEnabled && rtl)
        {
            Matrix matrix = new Matrix();
            matrix.setScale(-1, 1);
            dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return dstBitmap;
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments);
    }

  @Override
  protected void onDraw(Canvas canvas)
  {
      if (isEnabled() == true) {
          // Pressed, moving or focused takes precedence over hover. Disabled buttons get no
          // highlight at all.
          if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || isFocused()) {
              int roundingRadius = AndroidUtils.dpToPx(getContext(), 3);
              DrawUtils.fillRoundRect(canvas, pressedColor, roundingRadius);
          } else if ((action == MotionEvent.ACTION_HOVER_ENTER) || (action == MotionEvent.ACTION_HOVER_MOVE)) {
              int roundingRadius = AndroidUtils.dpToPx(getContext(), 3);
              DrawUtils.fillRoundRect(canvas, hoverColor, roundingRadius);
          }
      }

      if (bitmap != null) {
          Bitmap dstBitmap = getDstBitmap();
          Rect bounds = canvas.getClipBounds();
          // Centres using the clip size and the bitmap size. For example, a 48 px clip with a 31
          // px bitmap gives an offset of 8 px.
          int verticalAlign = (bounds.height() - bitmap.getHeight()) / 2;
          int horizontalAlign = (bounds.width() - bitmap.getWidth()) / 2;
          if (isEnabled() == true)
              canvas.drawBitmap(dstBitmap, horizontalAlign, verticalAlign, null);
          else
          {
              boolean isDark = darkEnabled;

              // A disabled button copies every pixel into a new bitmap of the same size and config
              // and passes each one through `dimColor` with the dark flag. This work is repeated
              // on every draw.
              int[] pixels = null;
              int width = dstBitmap.getWidth();
              int height = dstBitmap.getHeight();
              pixels = new int[width * height];
              Bitmap dstBm = Bitmap.createBitmap (width, height, dstBitmap.getConfig());
              dstBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
              for(int i = 0; i < pixels.length; i++)
              {
                  pixels[i] = DrawUtils.dimColor(pixels[i], isDark);
              }
              dstBm.setPixels(pixels, 0, width, 0, 0, width, height);
              canvas.drawBitmap(dstBm, horizontalAlign, verticalAlign, null);
          }
      }
  }
}
