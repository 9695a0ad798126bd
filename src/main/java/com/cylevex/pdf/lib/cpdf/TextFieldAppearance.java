/*
 * Lays out and draws a text form field: the constructor picks a font, and an automatic size from
 * the content rectangle when the configured size is 0. buildAppearance then adds comb divider
 * lines and the laid-out text after the background and border objects made by WidgetAppearance.
 * buildTextLines places characters one at a time, wraps lines, and aligns each line as soon as it
 * is finished. It also records one CharNode per character in blockers. With automatic sizing it
 * discards its result and reruns with a smaller font while the text overflows; when expandable is
 * set, overflow enlarges the field bounds through growBounds instead.
 */
package com.cylevex.pdf.lib.cpdf;

import android.graphics.Path;
import android.util.Pair;

import com.cylevex.pdf.lib.blocker.CharNode;
import com.cylevex.pdf.lib.pdf.ColorSpace;
import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class TextFieldAppearance extends WidgetAppearance
  {
  /**
   * One CharNode per laid-out character, in layout order and linked both ways. It is cleared at
   * the start of each layout pass, so alignLine can treat the last charCount entries as the line
   * just finished.
   */
  protected Vector<CharNode>                      blockers;
  /**
   * Bit 1 centers each line and bit 2 right-aligns it; centering wins when both are set. Bit 0x10
   * centers the text vertically. A document value of -1 becomes 0, meaning left and top.
   */
  protected int                                   alignFlags;
  protected TextFont                              font;
  /**
   * True when the configured font size is 0; it turns on the refit loop in buildTextLines.
   */
  protected boolean                               autoFontSize;
  /**
   * Never assigned in this class, so it stays false by default and overflowing lines are kept
   * inside the current bounds.
   */
  protected boolean                               expandable;
  /**
   * Top and bottom endpoints of each comb divider, two pairs per divider, measured from the
   * border-inset corner. It is rebuilt whenever buildAppearance draws comb cells and is null
   * before that.
   */
  protected List<Pair<Float, Float>>              linePoints;

  /**
   * blockers must exist before layout. computeAutoFontSize runs while font is still null, so it
   * may read only field and document settings.
   */
  TextFieldAppearance (FieldContext field)
    {
    super (field);
    blockers = new Vector<> ();

    alignFlags = field.document.getAlignFlags();
    if (alignFlags == -1) alignFlags = 0;

    float fontSize = field.getFontSizeSetting();
    if (fontSize == 0)
      {
      autoFontSize = true;
      fontSize = computeAutoFontSize();
      }

    font = loadFont (field.getFontName(), fontSize, field.getTextStyle().getStyleId());
    }

  /**
   * Resolves fontName to a style in this order: the current font's style when the name matches,
   * which lets refit passes skip the lookup; a renderer registered under that name; then the /Font
   * resources. Returns a Metrics font when the style's font index, or the bare name when there is
   * no style, is in the Metrics table, and a plain TextFont otherwise.
   */
  TextFont loadFont (String fontName, float size, int styleId)
    {
    PageRenderer pageRenderer = field.pageContext.renderer;
    ColorSpace style = null;
    if (font != null && font.getName().equals (fontName))
      {
      style = font.key.style;
      }
    else
      {
      com.cylevex.pdf.lib.render.RenderKey fontKey = pageRenderer.findRendererByName (fontName);
      if (fontKey == null)
        {
        PdfValue.Ref fontRef = null;
        PdfValue.Dict resources = null;

        // Only the first page dictionary that has resources is searched.
        for (FormField doc : field.document.getPageDicts())
          {
          if (doc.resources != null)
            {
            resources = doc.resources;
            break;
            }
          }

        if (resources != null)
          {
          PdfValue.Dict fonts = null;
          
          // The /Font entry may be an indirect reference, resolved through the resource
          // dictionary's xref, or an inline dictionary. Anything else leaves fonts null.
          PdfValue fontsVal = resources.get ("/Font");
          if (fontsVal != null)
            {
            if (fontsVal instanceof PdfValue.Ref)
              {
              PdfObjectRef fontsRef = (PdfObjectRef)fontsVal.value;
              Object fontsDict = ((PDFDict)resources.value).xref.get (fontsRef);
              if (fontsDict != null && (fontsDict instanceof PDFDict))
                {
                fonts = new PdfValue.Dict (fontsDict);
                }
              }
            else if (fontsVal instanceof PdfValue.Dict)
              {
              fonts = (PdfValue.Dict)fontsVal;
              }
            }
          
          if (fonts != null)
            {
            fontRef = (PdfValue.Ref)fonts.get ("/" + fontName);
            }
          }

        if (fontRef != null)
          {
          PdfObjectRef ref = (PdfObjectRef)fontRef.value;
          ObjectCache cache = field.objectCache;
          Object obj = cache.get (ref);
          if (obj instanceof PDFDict)
            {
            // A style built from the font dictionary is registered with TextFont before it is
            // used.
            style = ColorSpace.create (cache, "/" + fontName, ref, (PDFDict)obj);
            TextFont.register (style);
            }
          }
        }
      else
        {
        style = fontKey.style;
        }
      }
    
    if (style != null)
      {
      if (TextFont.Metrics.indexOf (style.fontIndex) != -1)
        {
        return new TextFont.Metrics (style, size, styleId, pageRenderer);
        }
      else
        {
        return new TextFont (style, size, styleId, pageRenderer);
        }
      }
    else
      {
      // No style was found, so the font is chosen by name alone.
      int index = TextFont.Metrics.indexOf (fontName);
      if (index != -1)
        {
        return new TextFont.Metrics (TextFont.Metrics.entries[index], size, styleId, pageRenderer);
        }
      else
        {
        return new TextFont (fontName, size, styleId, pageRenderer);
        }
      }
    }

  @Override
  protected float computeAutoFontSize ()
    {
    DeviceRect r = getContentRect();
    float af = 0.24f;
    float fontHeight = af * r.height;
    float fontWidth = af * r.width;
    float size = 0.7f * fontHeight;

    if (size < 4) size = 4;
    if (field.document.isComb())
      {
      fontWidth /= (float)field.document.getCombCount();
      }
      
    if (fontWidth < fontHeight)
      {
      size = 0.75f * fontWidth;
      }

    // Fields of kind 3 or with flag 4096 are capped at 12.
    if (field.document.getFieldKind() == 3 ||
        field.document.hasFlag (4096))
      {
      if (size > 12) size = 12;
      }
    return size;
    }
  
  public final int getFontSize ()
    {
    // Returns the font key's pageWidth, which buildTextLines also uses as the line height.
    return font.key.pageWidth;
    }

  public int getLineSpacing()
    {
    // Integer 1.2 times the size, truncated: size 10 gives 12 and size 11 gives 13.
    return 12 * font.key.pageWidth / 10;
    }

  @Override
  public Vector<RenderObject> buildAppearance (DeviceRect position, int flags, boolean weDrawn)
    {
    // The base background and border come first, so the dividers and text are drawn over them.
    Vector<RenderObject> objects = super.buildAppearance (position, flags, weDrawn);
    RenderObject obj;
    
    RgbColor borderColor = field.getBorderColor();

    // Dividers are drawn only when a border color is set and the border style is 0, 1 or 2.
    if (field.document.isComb() && borderColor.isSet())
      {
      int style = field.getBorderStyle();
      if (style == 1 ||
          style == 2 ||
          style == 0)
        {
        // linePoints must exist before buildCombCells appends to it.
        linePoints = new ArrayList<>();
        Vector<RenderObject> borders = buildCombCells (position);

        for (Enumeration en = borders.elements (); en.hasMoreElements(); /**/)
          {
          obj = (RenderObject)en.nextElement();
          objects.addElement (obj);
          }
        }
      }

    if (field.getValueText() != null)
      {
      Vector<TextItem> textObjects = buildTextLines ();
      for (Enumeration en = textObjects.elements(); en.hasMoreElements(); /**/)
        {
        obj = (RenderObject)en.nextElement();
        objects.addElement (obj);
        }
      }

    return objects;
    }
    
  private Vector<RenderObject> buildCombCells (DeviceRect position)
    {
    // Draws cols-1 vertical dividers between equal cells inside the half-border inset. Example:
    // width 100, border 2 and 4 cells give adjust 1 and step 24.5, so the dividers fall at x+25.5,
    // x+50 and x+74.5 and are recorded as 24.5, 49 and 73.5.
    Vector<RenderObject> objects = new Vector ();

    float borderWidth = field.getBorderWidth();
    float adjust = borderWidth/2f;

    float left = position.x + adjust;
    float top = position.y + adjust;
    float right = position.x + position.width -1 - adjust;
    float bottom = position.y + position.height -1 - adjust;

    DeviceRect clip =
        PdfUtil.computeRect (position.x, position.y, right, bottom, adjust);

    int argb = field.getBorderColor().toArgb();
    int cols = field.document.getCombCount();
    float step = (position.width - borderWidth) / cols;
    for (int n=0; n < cols-1; n++)
      {
      left += step;
      Path path = new Path();
      path.moveTo (left, top);
      path.lineTo (left, bottom);
      path.close();
      PathObject border = new PathObject (clip, argb, borderWidth,
                                          path, 2, 1, null,
                                          null, null);
      objects.addElement (border);
      float x = (left - (position.x + adjust) );
      float y = (top - (position.y + adjust) );
      linePoints.add (new Pair (x, y));
      linePoints.add (new Pair (x, (bottom - (position.y + adjust) )));
      }

    return objects;
    }
  
  private Vector<TextItem> buildTextLines()
    {
    // Returns one TextItem per line and fills blockers as a side effect. Layout reruns from
    // scratch with a reloaded font whenever autoFontSize finds overflow.
    Vector<TextItem> lines = new Vector();
    String text = field.getValueText();
    if (text == null) return lines;

    // The loop indexes text, glyphs, lineWidths and coords with the same n, so it relies on one
    // glyph per text character.
    char glyphs[] = font.toGlyphs (text, true);
    int len = glyphs.length;

    char ucchars[] = new char[len];
    char chars[] = new char[len];
    int coords[] = new int[len];

    // Only fields of kind 3 or with flag 4096 wrap. All others keep every character on one line,
    // clipped by current.clip.
    boolean multiLine = field.document.hasFlag (4096) || field.document.getFieldKind() == 3;
    boolean isComb = field.document.isComb();
    int fontColor = field.getTextStyle().getStyleId();
    
    int borderWidth = field.getBorderColor().isSet() ? field.getBorderWidth() : 0;
    DeviceRect bounds = getContentRect ();

    boolean scaleToFit;

    do
      {
      scaleToFit = false;

      // Each pass starts with empty blockers and re-measures, because the previous pass may have
      // changed the font.
      blockers.removeAllElements();
      float[] lineWidths = new float[len];
      font.key.style.measure(glyphs, 0, len, font.key.pageWidth, lineWidths);

      int fontHeight = font.key.pageWidth;
      int advance = getLineSpacing();
        
      int lineTop;
      // Wrapping fields whose document is not marked multiline start at the top, with the gap
      // between line spacing and font size above the first line. All other fields center one line
      // in the content rectangle.
      if (multiLine && !field.document.isMultiline())
        {
        lineTop = bounds.y + (advance - fontHeight);
        }
      else
        {
        lineTop = bounds.y + (bounds.height - fontHeight)/2 ;
        }

      int baselinePos = lineTop + font.getLeading() + (advance - fontHeight);

      int lineBottom = lineTop + fontHeight;

      int lineExpansion = bounds.x + bounds.width - 1;
      int rowExpansion = bounds.y + bounds.height - 1 ;
      
      // When the first line already overflows, the field grows if it is expandable. For fixed-size
      // kind 2 fields with no flags, the baseline is instead pulled up to the smallest of the
      // bottom limit, the line bottom, and top plus leading.
      if (lineBottom > rowExpansion)
        {
        if (expandable)
          {
          rowExpansion = growBounds (lineBottom, rowExpansion);
          }
        else
          {
          if (!autoFontSize &&
              field.document.getFieldKind() == 2)
            {
            if ((field.flags != -1 ? field.flags
                 : field.document != null ? field.document.flags : 0) == 0)
              {
              baselinePos = Math.min (Math.min (rowExpansion, lineBottom),
                                      bounds.y + font.getLeading());
              }
            }
          }
        }
      else if (baselinePos > lineBottom)
        {
        // For kind 2 fields, a baseline below the line box moves back to the larger of the line
        // bottom and top plus leading.
        if (field.document.getFieldKind() == 2)
          {
          baselinePos = Math.max (lineBottom, bounds.y + font.getLeading());
          }
        }
      
      DeviceRect contentRect = getContentRect ();
      // Each line item starts with zero width; setEnd later fixes its extent.
      DeviceRect renderRect = new DeviceRect (bounds.x, lineTop, 0, font.key.pageWidth);
      TextItem current = new TextItem(renderRect, font.key);
      current.color = fontColor;

      if (field.getScalePercent() != 100)
        {
        current.setScale (field.getScalePercent()/100.0);
        current.setMode (0);
        }

      current.clip = contentRect;

      float left = bounds.x;
      DeviceRect fullRect = field.getBounds();
      float blank = 0;
      float xoffs = 0;
      float checkWidth = -1;
      int lastSeparator = -1;
      // Comb layout puts one character per cell, starting half a border in.
      if (isComb)
        {
        // comb cell width, computed in whole pixels
        blank = (fullRect.width - borderWidth) / field.document.getCombCount();
        // The halving is integer division before the cast, so a border of 3 gives 1.
        left += (float)(borderWidth / 2);
        }

      int lineStart = 0;
      int n = 0;
      while (n < len)
        {
        char ch = text.charAt(n);

        float width = lineWidths[n];
        // A zero width falls back to font.measureWidth, computed once per pass and reused; -1
        // marks it as not yet computed.
        if (width == 0)
          {
          if (checkWidth == -1)
            {
            checkWidth = font.measureWidth (lineWidths);
            }
          width = checkWidth;
          }
        if (isComb)
          {
          // Centers the character in its cell: a cell of 20 and a width of 8 give xoffs 6.
          xoffs = (blank - width)/2;
          left += xoffs;
          }

        ucchars[n] = ch;
        chars[n] = font.toGlyph (ch);

        coords[n] = (int)(left + 0.5f);

        int wrapIndex;
        boolean wrap;
        // A newline always breaks at itself. Otherwise the break point is the latest space on this
        // line, or -1 when there is none.
        if (ch == '\n')
          {
          wrapIndex = n;
          wrap = true;
          }
        else
          {
          wrapIndex = (ch == ' ') ? n : lastSeparator;
          wrap = false;
          }

        float nextWidth = left+width;

        if (nextWidth > lineExpansion)
          {
          wrap = true;
          }

        if (!multiLine)
          {
          wrap = false;
          }

        // n > 0 keeps an over-wide first character on its line instead of breaking before index 0.
        if (wrap && (n > 0 || ch == '\n'))
          {
          // With no space to break at, the line breaks before the current character but keeps at
          // least one character, so layout always advances. Example: lineStart 5 with overflow at
          // n 5 gives wrapIndex 5, a one-character line.
          if (wrapIndex == -1)
            {
            n--;
            wrapIndex = Math.max (n, lineStart);
            }

          // A newline is emitted as a space with a zero-width blocker.
          for (int m = lineStart; m <= wrapIndex; m++)
            {
            if (ucchars[m] == '\n')
              {
              current.addChar (' ', ' ', coords[m], baselinePos);
              addBlocker (coords[m], lineTop, 0, fontHeight, ucchars[m], chars[m], current);
              }
            else
              {
              current.addChar (ucchars[m], chars[m], coords[m], baselinePos);
              float w = lineWidths[m];
              if (w == 0)
                {
                w = checkWidth;
                }
              addBlocker (coords[m], lineTop, (int)(w + 0.5f), fontHeight, ucchars[m], chars[m], current);
              }
            }

          lastSeparator = -1;

          // The line end is the x of the first character not emitted, or the current left position
          // when wrapIndex is n.
          float lineEnd = (wrapIndex < n) ? coords[wrapIndex + 1] : left;
          current.setEnd ((int)(lineEnd + 1), lineTop + (int)(font.baseline + 0.5f));

          lines.addElement (current);
          // This call must follow this line's addBlocker calls and come before the next line's,
          // because alignLine shifts the last charCount blockers.
          alignLine (current, bounds, lineEnd);

          // The space or newline at wrapIndex belongs to the line just ended, so the next line
          // starts after it, one line spacing lower.
          left = bounds.x;
          baselinePos += advance;
          lineTop += advance;
          lineBottom += advance;

          if (lineBottom > rowExpansion && expandable)
            {
            rowExpansion = growBounds (lineBottom, rowExpansion);
            contentRect = getContentRect ();
            }
          renderRect = new DeviceRect (bounds.x, lineTop, 0, font.key.pageWidth);
          current = new TextItem (renderRect, font.key);
          current.color = fontColor;
          current.clip = contentRect;

          if (field.getScalePercent() != 100)
            {
            current.setScale (field.getScalePercent()/100.0);
            current.setMode (0);
            }

          n = wrapIndex + 1;
          lineStart = n;
          continue;
          }

        n++;
        // Adds the trailing cell padding so the next cell starts one cell later: left + xoffs +
        // width + xoffs = left + blank.
        if (isComb && n < len)
          {
          nextWidth += xoffs;
          }
        lastSeparator = wrapIndex;
        left = nextWidth;
        }

      // Any remaining characters form the last line, ending at the current left position.
      if (lineStart < len)
        {
        if (lineBottom > rowExpansion && expandable)
          {
          rowExpansion = growBounds (lineBottom, rowExpansion);
          current.clip = getContentRect ();
          }

        for (int m = lineStart; m < len; m++)
          {
          if (ucchars[m] == '\n')
            {
            current.addChar (' ', ' ', coords[m], baselinePos);
            addBlocker (coords[m], lineTop, 0, fontHeight, ucchars[m], chars[m], current);
            }
          else
            {
            current.addChar (ucchars[m], chars[m], coords[m], baselinePos);
            float w = lineWidths[m];
            if (w == 0)
              {
              w = checkWidth;
              }
            addBlocker (coords[m], lineTop, (int)(w + 0.5f), fontHeight, ucchars[m], chars[m], current);
            }
          }

        current.setEnd ((int)(left + 1), lineTop + (int)(font.baseline + 0.5f));
        lines.addElement (current);
        alignLine (current, bounds, left);
        }
      // Vertical centering runs once every line exists and shifts all lines and blockers together.
      centerVertically (lines , bounds);

      // Only the last line is checked for width. A too-wide line scales the size by content width
      // over line width; a too-tall block scales it by height over height plus overflow.
      if (autoFontSize)
        {
        DeviceRect lineRect = current.bounds;

        if (lineRect.x + (lineRect.width - 1) > lineExpansion)
          {
          lines.removeAllElements();

          float size = scaleWidth (bounds.width, lineRect.width);
          font = loadFont (field.getFontName(), size, fontColor);
          scaleToFit = true;
          }
        else if (lineBottom > rowExpansion)
          {
          lines.removeAllElements();
      
          float size = scaleWidth (bounds.height, bounds.height + (lineBottom - rowExpansion));

          font = loadFont (field.getFontName(), size, fontColor);
          scaleToFit = true;
          }
        }
      
      } while (scaleToFit);

    return lines;
    }

  /**
   * Shifts a finished line's x values (even entries of coords) and its blockers by the leftover
   * space. Example: bounds.x 10, width 100 and pos 70.4 round to 70, leaving 40, so centering
   * shifts by 20 and right alignment by 40.
   */
  private void alignLine (TextItem current, DeviceRect bounds, float pos)
    {
    int n;
    int offset;
    int[] coords;
    int count;

    // center
    if ((alignFlags & 1) != 0)
      {
      offset = ((int)(pos + 0.5f)) - bounds.x;
      offset = (bounds.width - offset);
      offset /= 2;
      
      count  = current.charCount * 2;
      coords = current.coords;
      for (n=0; n < count; n+=2)
        {
        coords[n] += offset;
        }

      shiftBlockers ((blockers.size() - count/2), count/2, offset, 0);
      return;
      }
    // right
    if ((alignFlags & 2) != 0)
      {
      offset = ((int)(pos + 0.5f)) - bounds.x;
      offset = (bounds.width - offset);

      count  = current.charCount * 2;
      coords = current.coords;
      for (n=0; n < count; n+=2)
        {
        coords[n] += offset;
        }

      shiftBlockers ((blockers.size() - count/2), count/2, offset, 0);
      }
    }

  /**
   * Moves every line down by half of the content height minus the font leading. The shift is
   * applied to the y values (odd entries of coords) and to all blockers.
   */
  protected void centerVertically (Vector<TextItem> lines, DeviceRect bounds)
    {
    int n;
    int offset;
    int[] coords;
    int count;
    if ((alignFlags & 0x10) != 0)
      {
      int size = font.getLeading();
      offset = (bounds.height - size)/2;
      
      TextItem current;
      for (Enumeration en = lines.elements(); en.hasMoreElements(); /**/)
        {
        current = (TextItem)en.nextElement();

        count  = current.charCount * 2;
        coords = current.coords;
        for (n=1; n < count; n+=2)
          {
          coords[n] += offset;
          }
        }

      offsetBlockers (0, offset);
      return;
      }
    }

  /**
   * index plus count must not exceed the list size; alignLine passes the tail of the list.
   */
  private void shiftBlockers (int index, int count, int xOffs, int yOffs)
    {
    Vector<CharNode> v = getBlockers();
    CharNode node;

    for (int n=0, element=index; n < count; n++, element++)
      {
      node = (CharNode)v.elementAt (element);
      node.left += xOffs;
      node.top += yOffs;
      node.right += xOffs;
      node.bottom += yOffs;
      node.baseline += yOffs;
      }
    }

  /**
   * Appends a box whose baseline is its bottom edge and links it after the previous node, with
   * order one higher.
   */
  private void addBlocker (int left, int top, int width, int height,
                           char ch, char glyph, TextItem current)
    {
    int right = left + width;
    int bottom = top + height;
    int baseline = bottom;

    CharNode node = new CharNode( left, top, right, bottom, baseline,
                                  ch, glyph, current);
    if (!blockers.isEmpty())
      {
      CharNode previous = (CharNode)blockers.lastElement();
      node.previous = previous;
      if (previous != null)
        {
        previous.next = node;
        node.order = previous.order + 1;
        }
      }

    blockers.add (node);
    }

  /**
   * Example: baseline 10, target 100 and currentSize 125 give 8.
   */
  private float scaleWidth (int target, int currentSize)
    {
    return font.baseline * target / currentSize;
    }
  
  /**
   * Adds the overflow to the field height and writes the bounds back so later getContentRect calls
   * see it. It then returns lineBottom as the new bottom limit.
   */
  private int growBounds (int lineBottom, int rowExpansion)
    {
    DeviceRect bounds = field.getBounds();

    int size = lineBottom - rowExpansion;
    bounds.height += size;

    field.setBounds (bounds);

    rowExpansion = lineBottom;
    return rowExpansion;
    }

  /**
   * When blockers is null, field.refreshShapes runs first and an empty vector is the fallback.
   */
  private Vector<CharNode> getBlockers ()
    {
    if (blockers == null)
      {
      field.refreshShapes();
      if (blockers == null)
        {
        blockers = new Vector();
        }
      }
    return blockers;
    }
  
  /**
   * Moves every blocker vertically by yOffs.
   */
  public final void offsetBlockers (int xOffs, int yOffs)
    {
    CharNode node;
    Vector<CharNode> blockers = getBlockers();
    for (Enumeration en = blockers.elements(); en.hasMoreElements(); /**/)
      {
      node = (CharNode)en.nextElement();

      node.top += yOffs;
      node.bottom += yOffs;
      node.baseline += yOffs;
      }
    }

  /**
   * Styles 3 and 4 pad by three border widths; other bordered fields pad by 1.5 widths truncated,
   * so width 1 gives 1. getVerticalPadding applies the same rule.
   */
  protected int getHorizontalPadding()
    {
    int padX = 0;
    if (field.getBorderStyle() == 4 ||
        field.getBorderStyle() == 3)
      {
      padX = (int)(1.5f * 2f * field.getBorderWidth());
      }
    else if (field.getBorderColor().isSet())
      {
      padX = (int)(1.5f * field.getBorderWidth());
      }
    return padX;
    }
  
  protected int getVerticalPadding()
    {
    int padY = 0;
    if (field.getBorderStyle() == 4 ||
        field.getBorderStyle() == 3)
      {
      padY = (int)(1.5f * 2f * field.getBorderWidth());
      }
    else if (field.getBorderColor().isSet())
      {
      padY = (int)(1.5f * field.getBorderWidth());
      }
    return padY;
    }
  
  /**
   * Reads the field bounds on each call, so it follows growBounds.
   */
  public final DeviceRect getContentRect()
    {
    DeviceRect position = field.getBounds();
    int padX = getHorizontalPadding ();
    int padY = getVerticalPadding ();

    return new DeviceRect (position.x + padX, position.y + padY,
                           position.width -2*padX, position.height - padY*2);
    }

}
