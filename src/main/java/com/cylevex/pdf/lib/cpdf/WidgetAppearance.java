/*
 * Builds the base vector appearance of a form field widget from its FieldContext. It produces an
 * optional background rectangle and an optional border rectangle, then the underline, beveled or
 * inset strokes from addStrokes. Subclasses call buildAppearance first and append their own
 * objects. They may also override computeAutoFontSize, which returns 0 here.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;

import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.Vector;

public class WidgetAppearance
  {
  FieldContext field;

  WidgetAppearance (FieldContext field)
    {
    this.field = field;
    }

  protected float computeAutoFontSize()
    {
    return 0;
    }


  public Vector<RenderObject> buildAppearance (DeviceRect position, int flags, boolean weDrawn)
    {
    Vector<RenderObject> objects = new Vector<>();
    RenderObject obj;
    float borderWidth;
    float left;
    float top;
    float right;
    float bottom;

    if (field.getBackgroundColor().isSet())
      {
      Path path = new Path();
      // Right and bottom edges are inclusive, hence the -1.
      path.addRect (position.x, position.y, position.x + position.width -1,
                    position.y + position.height -1, Path.Direction.CW);
      path.close();
      obj = new PathObject (position, field.getBackgroundColor().toArgb(),
                            0, path, 1, 4, null,
                            null, null);
      objects.addElement (obj);
      }

    // Style 5 skips the full rectangle, and addStrokes draws only its bottom line.
    if (field.getBorderColor().isSet() &&
        field.getBorderStyle() != 5)
      {
      borderWidth = field.getBorderWidth();
      // The path is inset by half the stroke so the stroke stays inside position: width 2 puts it
      // 1 in from each edge.
      float adjust = borderWidth/2f;

      left = position.x + adjust;
      top = position.y + adjust;
      right = position.x + position.width -1 - adjust;
      bottom = position.y + position.height -1 - adjust;
      Path path = new Path();
      path.addRect (left, top, right, bottom, Path.Direction.CW);
      path.close();
      
      obj = new PathObject (position, field.getBorderColor().toArgb(), borderWidth,
                            path, 2, 4, null, null, null);
      objects.addElement (obj);
      }

    // The widget rectangle serves as both the clip and the stroke geometry.
    addStrokes (position, position, objects);

    return objects;
    }

  protected void addStrokes (DeviceRect clp, DeviceRect brd, Vector<RenderObject> objects)
    {
    float borderWidth;
    float left;
    float top;
    float right;
    float bottom;
    
    RenderObject obj;
    int border = field.getBorderStyle();
    // underline
    if (border == 5 &&
        field.getBorderColor().isSet())
      {
      borderWidth = field.getBorderWidth();

      left = brd.x;
      right = brd.x + brd.width - 1;
      // The underline sits half a stroke above the bottom edge so the whole stroke lies inside the
      // widget.
      bottom = brd.y + brd.height - 1 - borderWidth/2f;

      Path path = new Path();
      path.moveTo (left, bottom);
      path.lineTo (right, bottom);
    
      obj = new PathObject (clp, field.getBorderColor().toArgb(), borderWidth,
                            path, 2, 1,
                            null, null, null);
      objects.addElement (obj);
      }
    // beveled or inset
    else if (border == 4 || 
             border == 3)
      {
      // Draws two bands one border width inside the edge, a top-left band and a bottom-right band,
      // each with diagonal ends where they meet.
      borderWidth = field.getBorderWidth();
      left = brd.x + borderWidth;
      top = brd.y + borderWidth;
      right = brd.x + brd.width -1 - borderWidth;
      bottom = brd.y + brd.height -1 - borderWidth;

      Path path = new Path();
      path.moveTo (left, bottom);
      path.lineTo (left, top);
      path.lineTo (right, top);
      path.lineTo (right - borderWidth, top + borderWidth);
      path.lineTo (left + borderWidth, top + borderWidth);
      path.lineTo (left + borderWidth, bottom - borderWidth);
      path.close();

      // Styles 4 and 3 differ only in the top-left band's ARGB value; the bottom-right band uses a
      // third fixed value for both.
      int color =
        border ==
        4 ? -8355712 : -1;
      obj = new PathObject (clp, color, borderWidth, path, 1,
                            6, null, null, null);
      objects.addElement (obj);

      path = new Path();
      path.moveTo (left, bottom);
      path.lineTo (right, bottom);
      path.lineTo (right, top);
      path.lineTo (right - borderWidth, top + borderWidth);
      path.lineTo (right - borderWidth, bottom - borderWidth);
      path.lineTo (left + borderWidth, bottom - borderWidth);
      path.close();

      color = -3618616;
      obj = new PathObject (clp, color, borderWidth, path, 1,
                            6, null, null, null);
      objects.addElement (obj);
      }
    }
  }
