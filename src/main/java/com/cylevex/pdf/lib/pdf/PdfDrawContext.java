/*
 * Turns page content into renderer calls. The constructor builds the page's base GraphicsState and
 * primes the renderer. drawContent joins one or more content streams into a byte buffer, and run
 * tokenizes that buffer, collecting operands until a bare operator word arrives, which execute
 * then applies to the graphics state, the current path or the text position before calling the
 * renderer. Graphics states form a linked stack through saveState and restoreState. Form XObjects
 * and appearance streams swap in their own resources and clear the font cache, then restore both
 * afterwards. Glyph placement moves the user matrix along by each glyph's advance. The loop ends
 * once done is set, which happens when the renderer reports clipping.
 */
package com.cylevex.pdf.lib.pdf;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runs the content streams of a page (and of the form XObjects it paints) against a
 * ContentRenderer: it keeps the graphics state, builds paths and text positions, and hands each
 * painted path, glyph and image to the renderer.
 */
final class PdfDrawContext
{
  final ObjectCache document;
  final ContentRenderer output;
  /** The current graphics state; saved states hang off parent. */
  GraphicsState state;
  /** Set when drawing stopped early because the renderer asked to. */
  boolean done;

  /**
   * The resource dictionary in force; it is replaced while a form or appearance stream with its
   * own /Resources is drawn.
   */
  private Object resources;
  /**
   * Fonts built so far, keyed by resource name; it is cleared whenever resources change, because
   * the same name may then refer to a different font.
   */
  private final Hashtable<String, ColorSpace> fonts = new Hashtable<String, ColorSpace>();
  private int clipRule; // 0 none, 1 nonzero, 2 even-odd, pending for the next painting operator
  /**
   * Start of the current text line; Td, TD, T*, ' and " move from it, BT resets it to identity,
   * and Tm replaces it.
   */
  private float[] lineMatrix = new float[] { 1, 0, 0, 1, 0, 0 };
  /**
   * Set by TL and TD and used by T*, ' and ".
   */
  private float leading;
  /**
   * Nesting of form XObjects being drawn; forms deeper than 20 levels are skipped.
   */
  private int formDepth;

  PdfDrawContext(ObjectCache document, ContentRenderer output, int pageIndex, Object resources, int pageWidth,
      int pageHeight, PdfRect pageBox, PdfRect bboxCrop, int rotation)
  {
    this.document = document;
    this.output = output;
    // Resolved once here, so resource() can treat it as a dictionary directly.
    this.resources = resources instanceof PdfObjectRef ? document.resolve((PdfObjectRef) resources) : resources;
    this.state = new GraphicsState(pageWidth, pageHeight, pageBox, rotation, true);
    output.resetOpCount(pageIndex, state);
    output.setMatrix(state.matrix);
  }

  final void saveState()
  {
    state = state.saveState();
    output.beginDocument();
  }

  final void restoreState()
  {
    // A Q with no matching q is ignored, so an unbalanced stream cannot pop the page's base state.
    if (state.parent != null) {
      state = state.restoreState();
      output.flushOutput();
    }
  }

  /** Draws a content stream, or an array of streams read as one. */
  final void drawContent(Object contents, boolean topLevel)
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    if (contents instanceof PdfArray) {
      PdfArray a = (PdfArray) contents;
      // Elements that are not streams are skipped.
      for (int i = 0; i < a.elements.size(); i++) {
        Object o = a.getResolved(i);
        if (o instanceof PdfStream) {
          readAll((PdfStream) o, bytes);
          // The newline keeps a token at the end of one stream from merging with the first token
          // of the next.
          bytes.write('\n');
        }
      }
    } else if (contents instanceof PdfStream) {
      readAll((PdfStream) contents, bytes);
    }
    byte[] data = bytes.toByteArray();
    // Empty content runs nothing.
    if (data.length > 0) {
      run(data);
    }
  }

  private static void readAll(PdfStream s, ByteArrayOutputStream out)
  {
    // Resetting first lets the same stream be read again, for example a form painted twice.
    s.reset();
    int c;
    while ((c = s.readByte()) >= 0) {
      out.write(c);
    }
    s.close();
  }

  private void run(byte[] data)
  {
    ByteRangeStream in = new ByteRangeStream(data, 0, data.length, null);
    ObjectCache.Lexer lexer = new ObjectCache.Lexer(document, in, 0);
    ArrayList<Object> args = new ArrayList<Object>();
    while (!done) {
      // A null result means either the end of input or a token the lexer could not turn into an
      // object.
      Object t = lexer.readObject(-1, -1);
      if (t == null) {
        // At the end of input the loop stops; otherwise a null operand is stored so later operands
        // keep their positions.
        if (in.peekByte() < 0) break;
        args.add(null);
        continue;
      }
      // Bare words that are not names or closing delimiters are operators; everything else is kept
      // as an operand.
      if (t instanceof String && !((String) t).startsWith("/") && t != ObjectCache.Lexer.ARRAY_END
          && t != ObjectCache.Lexer.DICT_END) {
        String op = (String) t;
        if (op.equals("BI")) {
          // Inline image data is skipped rather than drawn.
          skipInlineImage(lexer, in);
        } else {
          try {
            execute(op, args);
          } catch (RuntimeException e) {
            // A failing operator is logged, and the operators after it still run.
            PdfLog.log(-1, "Error in content operator " + op);
          }
        }
        // Operands are cleared after every operator, whether it used them or not.
        args.clear();
        // Checked after each operator, so drawing stops right after the one that made the renderer
        // report clipping.
        if (output.isClipping()) {
          done = true;
        }
      } else {
        args.add(t);
      }
    }
  }

  private static void skipInlineImage(ObjectCache.Lexer lexer, ByteRangeStream in)
  {
    Object t;
    // Skips the image's key/value tokens up to ID; the raw sample bytes follow.
    while ((t = lexer.nextToken()) != null && !"ID".equals(t)) {
    }
    // prev starts as a space so that an EI at the very start of the data still matches.
    int prev = ' ', cur = in.readByte();
    while (cur >= 0) {
      int next = in.readByte();
      // EI ends the skip only when it follows a byte at or below space and is followed by such a
      // byte or by the end; for example, " EI\n" ends it. This makes binary sample data less
      // likely to end the skip early.
      if (prev <= ' ' && cur == 'E' && next == 'I') {
        int after = in.peekByte();
        if (after < 0 || after <= ' ') break;
      }
      prev = cur;
      cur = next;
    }
  }

  private static float num(ArrayList<Object> a, int i)
  {
    Object o = i < a.size() ? a.get(i) : null;
    // A missing or non-numeric operand reads as 0, so "10 m" with one operand becomes moveTo(10,
    // 0).
    return o instanceof Number ? ((Number) o).floatValue() : 0.0F;
  }

  private void execute(String op, ArrayList<Object> a)
  {
    GraphicsState gs = state;
    // The path under construction lives in the state's textState and is emptied by endPath.
    PathState path = gs.textState;
    switch (op) {
      case "q": saveState(); break;
      case "Q": restoreState(); break;
      case "cm":
        gs.concatMatrix(num(a, 0), num(a, 1), num(a, 2), num(a, 3), num(a, 4), num(a, 5));
        output.setMatrix(gs.matrix);
        break;
      // The w operand is stored in alphaScale multiplied by 100, the same scale that setDash and
      // /LW use.
      case "w": gs.alphaScale = num(a, 0) * 100.0F; break;
      case "J": path.pathType = (int) num(a, 0); break;
      case "j": gs.lineJoin = (int) num(a, 0); break;
      case "M": gs.miterLimit = num(a, 0); break;
      case "d": setDash(a.size() > 0 ? a.get(0) : null, num(a, 1)); break;
      case "gs": applyExtGState(a.size() > 0 ? a.get(0) : null); break;
      // path construction
      case "m": path.moveTo(num(a, 0), num(a, 1)); break;
      case "l": path.lineTo(num(a, 0), num(a, 1)); break;
      case "c": path.curveTo(num(a, 0), num(a, 1), num(a, 2), num(a, 3), num(a, 4), num(a, 5)); break;
      // v takes the current point as its first control point, and y below repeats the end point as
      // its second.
      case "v": path.curveTo(path.currentX, path.currentY, num(a, 0), num(a, 1), num(a, 2), num(a, 3)); break;
      case "y": path.curveTo(num(a, 0), num(a, 1), num(a, 2), num(a, 3), num(a, 2), num(a, 3)); break;
      case "h": path.closePath(); break;
      // "0 0 10 5 re" gives the corners (0,0), (10,0), (10,5), (0,5) and then closes the path.
      case "re": {
        float x = num(a, 0), y = num(a, 1), w = num(a, 2), h = num(a, 3);
        path.moveTo(x, y);
        path.lineTo(x + w, y);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.closePath();
        break;
      }
      // painting: the renderer's hooks for fill (nonzero / even-odd), stroke and both
      case "f": case "F": output.setFlag(gs, false); endPath(); break;
      case "f*": output.endPath(gs, true); endPath(); break;
      case "S": output.strokeOp(gs); endPath(); break;
      case "s": path.closePath(); output.strokeOp(gs); endPath(); break;
      case "B": output.beginFill(gs, true); endPath(); break;
      case "B*": output.endStroke(gs, true); endPath(); break;
      case "b": path.closePath(); output.beginFill(gs, true); endPath(); break;
      case "b*": path.closePath(); output.endStroke(gs, true); endPath(); break;
      case "n": endPath(); break;
      // W and W* only record the rule; it takes effect at the next painting operator or n.
      case "W": clipRule = 1; break;
      case "W*": clipRule = 2; break;
      // colour
      case "g": setColor(true, new DefaultPaintSource(), a, 1); break;
      case "G": setColor(false, new DefaultPaintSource(), a, 1); break;
      case "rg": setColor(true, new DeviceRgbSpace(), a, 3); break;
      case "RG": setColor(false, new DeviceRgbSpace(), a, 3); break;
      // CMYK is turned into RGB before it is stored; see setCmyk.
      case "k": setCmyk(true, a); break;
      case "K": setCmyk(false, a); break;
      case "cs": case "CS": {
        // The operand is looked up in the /ColorSpace resources first; a space that cannot be
        // parsed falls back to DefaultPaintSource, and the colour is reset to a fresh
        // FixedPointColor.
        ContentStream cs = ContentStream.parse(resolveColorSpace(a.size() > 0 ? a.get(0) : null));
        if (cs == null) cs = new DefaultPaintSource();
        FixedPointColor black = new FixedPointColor();
        if (op.equals("cs")) { gs.fillSource = cs; gs.appendFillTransform(black); }
        else { gs.strokeSource = cs; gs.appendStrokeTransform(black); }
        break;
      }
      // Only numeric operands are used, so a pattern name given to scn or SCN is dropped.
      case "sc": case "scn": setComponents(true, a); break;
      case "SC": case "SCN": setComponents(false, a); break;
      // text
      case "BT":
        // BT resets both the text matrix and the line matrix to identity.
        gs.setMatrix(1, 0, 0, 1, 0, 0);
        lineMatrix = new float[] { 1, 0, 0, 1, 0, 0 };
        output.beginText(gs);
        break;
      case "ET": output.endTextObject(gs); output.beginShading(); break;
      case "Tc": gs.charSpacing = num(a, 0); output.checkCharSpacing(gs); break;
      case "Tw": gs.wordSpacing = num(a, 0); break;
      case "Tz": gs.setFillOpacity(num(a, 0)); break;
      case "TL": leading = num(a, 0); break;
      case "Ts": gs.rise = num(a, 0); break;
      case "Tr": gs.renderMode = (int) num(a, 0); break;
      case "Tf": setFont(a.size() > 0 ? a.get(0) : null, num(a, 1)); break;
      case "Td": moveLine(num(a, 0), num(a, 1)); break;
      // "0 -12 TD" sets the leading to 12 and then moves down 12.
      case "TD": leading = -num(a, 1); moveLine(num(a, 0), num(a, 1)); break;
      case "Tm":
        lineMatrix = new float[] { num(a, 0), num(a, 1), num(a, 2), num(a, 3), num(a, 4), num(a, 5) };
        setTextMatrix(lineMatrix);
        output.checkTextMatrix(gs);
        break;
      case "T*": moveLine(0, -leading); break;
      case "Tj": showText(a.size() > 0 ? a.get(0) : null); break;
      case "'": moveLine(0, -leading); showText(a.size() > 0 ? a.get(0) : null); break;
      // " sets word spacing, then character spacing, moves to the next line and shows its third
      // operand.
      case "\"":
        gs.wordSpacing = num(a, 0);
        gs.charSpacing = num(a, 1);
        moveLine(0, -leading);
        showText(a.size() > 2 ? a.get(2) : null);
        break;
      case "TJ": showArray(a.size() > 0 ? a.get(0) : null); break;
      // XObjects
      case "Do": doXObject(a.size() > 0 ? a.get(0) : null); break;
      // Any other operator is ignored.
      default: break;
    }
  }

  /** Applies a pending clip to the path just painted (or ended), then empties the path. */
  private void endPath()
  {
    // The pending rule selects which renderer call applies the clip; it is reset so the clip
    // applies only to this path.
    if (clipRule == 1) {
      output.fillOp(state);
    } else if (clipRule == 2) {
      output.shadeOp(state);
    }
    clipRule = 0;
    state.textState.reset();
  }

  private void setDash(Object array, float phase)
  {
    if (array instanceof PdfArray && ((PdfArray) array).elements.size() > 0) {
      PdfArray a = (PdfArray) array;
      float[] d = new float[a.elements.size()];
      for (int i = 0; i < d.length; i++) {
        Object o = a.getResolved(i);
        // Entries are scaled by 100 like the line width; non-numeric entries become 0.
        d[i] = o instanceof Number ? ((Number) o).floatValue() * 100.0F : 0.0F;
      }
      state.setDashPattern(d, phase * 100.0F);
    } else {
      // An empty or non-array dash clears the pattern.
      state.setDashPattern(null, 0.0F);
    }
  }

  private Object resource(String category, Object name)
  {
    if (!(resources instanceof PDFDict) || !(name instanceof String)) return null;
    Object dict = ((PDFDict) resources).getResolved(category);
    // get rather than getResolved keeps an indirect reference, which setFont needs; other callers
    // pass the result through resolve.
    return dict instanceof PDFDict ? ((PDFDict) dict).get(name) : null;
  }

  private Object resolve(Object o)
  {
    return o instanceof PdfObjectRef ? document.resolve((PdfObjectRef) o) : o;
  }

  private void applyExtGState(Object name)
  {
    Object o = resolve(resource("/ExtGState", name));
    // Only /LW, /LC, /LJ, /ML and /D are read, and each only when it has the expected type.
    if (!(o instanceof PDFDict)) return;
    PDFDict d = (PDFDict) o;
    Object v = d.getResolved("/LW");
    if (v instanceof Number) state.alphaScale = ((Number) v).floatValue() * 100.0F;
    v = d.getResolved("/LC");
    if (v instanceof Number) state.textState.pathType = ((Number) v).intValue();
    v = d.getResolved("/LJ");
    if (v instanceof Number) state.lineJoin = ((Number) v).intValue();
    v = d.getResolved("/ML");
    if (v instanceof Number) state.miterLimit = ((Number) v).floatValue();
    v = d.getResolved("/D");
    // /D must be a two-element array of [dashArray phase].
    if (v instanceof PdfArray && ((PdfArray) v).elements.size() == 2) {
      Object phase = ((PdfArray) v).getResolved(1);
      setDash(((PdfArray) v).getResolved(0), phase instanceof Number ? ((Number) phase).floatValue() : 0.0F);
    }
  }

  private Object resolveColorSpace(Object name)
  {
    if (name instanceof String) {
      Object named = resolve(resource("/ColorSpace", name));
      // A named resource wins; otherwise the operand itself is returned, so a device space name or
      // an inline array is parsed directly.
      if (named != null) return named;
    }
    return name;
  }

  private void setColor(boolean fill, ContentStream space, ArrayList<Object> a, int n)
  {
    FixedPointColor c = new FixedPointColor();
    // Only the first n operands are converted; missing ones read as 0 through num.
    for (int i = 0; i < n; i++) {
      c.values[i] = FixedPointColor.toComponent(num(a, i));
    }
    if (fill) {
      state.fillSource = space;
      state.appendFillTransform(c);
    } else {
      state.strokeSource = space;
      state.appendStrokeTransform(c);
    }
  }

  private void setCmyk(boolean fill, ArrayList<Object> a)
  {
    // Each RGB channel is 1 - min(1, component + k); for example, C 0.2 with K 0.5 gives red 0.3,
    // and M 0, Y 0 give green and blue 0.5.
    float k = num(a, 3);
    ArrayList<Object> rgb = new ArrayList<Object>();
    for (int i = 0; i < 3; i++) {
      rgb.add(Float.valueOf((1.0F - Math.min(1.0F, num(a, i) + k))));
    }
    setColor(fill, new DeviceRgbSpace(), rgb, 3);
  }

  private void setComponents(boolean fill, ArrayList<Object> a)
  {
    // Uses the space set by the last cs/CS or by g, rg or k.
    ContentStream space = fill ? state.fillSource : state.strokeSource;
    ArrayList<Object> nums = new ArrayList<Object>();
    for (Object o : a) {
      if (o instanceof Number) nums.add(o);
    }
    // The count is capped by both the numeric operands and the space's component count, so extra
    // operands are ignored.
    setColor(fill, space, nums, Math.min(nums.size(), space.getComponentCount()));
  }

  private void setFont(Object name, float size)
  {
    // A cache hit by resource name avoids rebuilding the font.
    ColorSpace font = name instanceof String ? fonts.get(name) : null;
    if (font == null) {
      Object ref = resource("/Font", name);
      Object dict = resolve(ref);
      if (dict instanceof PDFDict) {
        // A font dictionary given inline gets a placeholder reference of (-1, -1).
        font = ColorSpace.create(document, (String) name, ref instanceof PdfObjectRef ? (PdfObjectRef) ref
            : new PdfObjectRef(-1, -1), (PDFDict) dict);
        fonts.put((String) name, font);
      }
    }
    // An unknown font name leaves the current font and size unchanged.
    if (font != null) {
      state.setSoftMask(font, size);
      output.endDocument(state);
    }
  }

  private void setTextMatrix(float[] m)
  {
    state.setMatrix(m[0], m[1], m[2], m[3], m[4], m[5]);
    // The text position mirrors the translation of the new matrix.
    state.textX = m[4];
    state.textY = m[5];
  }

  private void moveLine(float tx, float ty)
  {
    float[] m = lineMatrix;
    // The new origin is (tx, ty) mapped through the line matrix; for example, identity at (72,
    // 700) with "0 -14 Td" gives (72, 686). Any advance from glyphs shown on the old line is
    // discarded.
    lineMatrix = new float[] { m[0], m[1], m[2], m[3], tx * m[0] + ty * m[2] + m[4], tx * m[1] + ty * m[3] + m[5] };
    setTextMatrix(lineMatrix);
  }

  private void showArray(Object array)
  {
    if (!(array instanceof PdfArray)) return;
    PdfArray a = (PdfArray) array;
    for (int i = 0; i < a.elements.size(); i++) {
      Object o = a.getResolved(i);
      if (o instanceof Number) {
        // Adjustments are thousandths of the font size and subtracted, so -250 at size 12 with a
        // scale of 1 moves forward 3.
        float tx = -((Number) o).floatValue() / 1000.0F * state.fontSize * horizontalScale();
        advance(tx);
      } else {
        showText(o);
      }
    }
  }

  private float horizontalScale()
  {
    // Tz is kept as a fraction; 0 means it was never set
    return state.fillOpacity > 0.0F ? state.fillOpacity : 1.0F;
  }

  private void advance(float tx)
  {
    float[] u = state.userMatrix;
    // Moves along the matrix's x axis; for example, u = [2,0,0,2,10,20] with tx 5 moves e from 10
    // to 20.
    state.setMatrix(u[0], u[1], u[2], u[3], tx * u[0] + u[4], tx * u[1] + u[5]);
    state.textX = state.userMatrix[4];
    state.textY = state.userMatrix[5];
  }

  /** Shows a string: one glyph per code, each placed from the font's widths. */
  private void showText(Object s)
  {
    ColorSpace font = state.softMaskDef;
    // Without a string or a current font, nothing is shown.
    if (!(s instanceof PdfString) || font == null) return;
    String codes = ((PdfString) s).value;
    boolean twoByte = font.isComposite();
    float size = state.fontSize;
    float h = horizontalScale();
    for (int i = 0; i < codes.length(); i++) {
      // Each char of the string holds one byte.
      int code = codes.charAt(i) & 0xff;
      if (twoByte && i + 1 < codes.length()) {
        // A composite font reads two bytes high-first, so 0x01 0x41 gives code 0x0141; an odd
        // trailing byte is read alone.
        code = (code << 8) | (codes.charAt(++i) & 0xff);
      }
      float[] u = state.userMatrix;
      float rise = state.rise;
      // The rise shifts the glyph origin along the matrix's y axis.
      float x0 = rise * u[2] + u[4];
      float y0 = rise * u[3] + u[5];
      float w = font.getWidth(code) / 1000.0F * size;
      // The advance is (width/1000 × size + charSpacing + wordSpacing for single-byte code 32) ×
      // scale; for example, width 500 at size 10 with Tc 1 gives 6.
      float tx = (w + state.charSpacing + (code == ' ' && !twoByte ? state.wordSpacing : 0.0F)) * h;
      // Render mode 3 still advances the position but sends no glyph.
      if (state.renderMode != 3) {
        output.showCharacter(state, x0, y0, tx * u[0], tx * u[1], 0.0F, 0.0F, (char) code, font.toUnicode(code));
      }
      advance(tx);
    }
    output.formOp(state);
  }

  private void doXObject(Object name)
  {
    Object o = resolve(resource("/XObject", name));
    if (!(o instanceof PdfStream)) return;
    PdfStream stream = (PdfStream) o;
    PDFDict dict = stream.getDict();
    Object subtype = dict.getResolved("/Subtype");
    if ("/Form".equals(subtype)) {
      // With formDepth starting at 0, at most 21 nested forms are drawn.
      if (formDepth > 20) return;
      formDepth++;
      Object saved = resources;
      Object res = dict.getResolved("/Resources");
      // A form without its own /Resources draws with the current ones and keeps the font cache.
      if (res != null) {
        resources = res;
        fonts.clear();
      }
      // The state is saved before the form matrix is applied, so restoreState undoes it.
      saveState();
      Object m = dict.getResolved("/Matrix");
      if (m instanceof PdfArray && ((PdfArray) m).elements.size() == 6) {
        float[] f = new float[6];
        for (int i = 0; i < 6; i++) {
          Object v = ((PdfArray) m).getResolved(i);
          f[i] = v instanceof Number ? ((Number) v).floatValue() : 0.0F;
        }
        state.concatMatrix(f[0], f[1], f[2], f[3], f[4], f[5]);
        output.setMatrix(state.matrix);
      }
      drawContent(stream, false);
      restoreState();
      // Resources are restored after the state, and the cache is cleared again because its fonts
      // came from the form's resources.
      resources = saved;
      if (res != null) fonts.clear();
      formDepth--;
    } else if ("/Image".equals(subtype)) {
      drawImage(stream, dict);
    }
  }

  /**
   * Draws an appearance stream into rect (x1 y1 x2 y2): its /BBox, mapped by its /Matrix, is
   * scaled onto the rectangle.
   */
  final void drawAppearance(PdfStream form, float[] rect)
  {
    PDFDict dict = form.getDict();
    // A missing or wrongly sized /BBox or /Matrix falls back to a unit square or the identity.
    float[] bbox = floats(dict.getResolved("/BBox"), 4, new float[] { 0, 0, 1, 1 });
    float[] m = floats(dict.getResolved("/Matrix"), 6, new float[] { 1, 0, 0, 1, 0, 0 });
    // corners of the transformed box
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (int i = 0; i < 4; i++) {
      // i runs through the corners (x1,y1), (x1,y2), (x2,y1), (x2,y2).
      float x = bbox[i < 2 ? 0 : 2], y = bbox[(i & 1) == 0 ? 1 : 3];
      float tx = m[0] * x + m[2] * y + m[4], ty = m[1] * x + m[3] * y + m[5];
      minX = Math.min(minX, tx); maxX = Math.max(maxX, tx);
      minY = Math.min(minY, ty); maxY = Math.max(maxY, ty);
    }
    // A box with no area is not drawn.
    if (maxX <= minX || maxY <= minY) return;
    // For example, a /BBox of 0 0 100 20 with the identity and a rect of 50 50 250 90 give sx 2,
    // sy 2 and a translation of (50, 50).
    float sx = (Math.max(rect[0], rect[2]) - Math.min(rect[0], rect[2])) / (maxX - minX);
    float sy = (Math.max(rect[1], rect[3]) - Math.min(rect[1], rect[3])) / (maxY - minY);
    Object saved = resources;
    Object res = dict.getResolved("/Resources");
    if (res != null) {
      resources = res;
      fonts.clear();
    }
    saveState();
    // The translation puts the transformed box's minimum corner (minX, minY) on the rectangle's
    // lower-left corner.
    state.concatMatrix(sx, 0, 0, sy, Math.min(rect[0], rect[2]) - minX * sx, Math.min(rect[1], rect[3]) - minY * sy);
    state.concatMatrix(m[0], m[1], m[2], m[3], m[4], m[5]);
    output.setMatrix(state.matrix);
    drawContent(form, false);
    restoreState();
    resources = saved;
    if (res != null) fonts.clear();
  }

  private static float[] floats(Object o, int n, float[] fallback)
  {
    // Non-numeric entries of a correctly sized array become 0.
    if (!(o instanceof PdfArray) || ((PdfArray) o).elements.size() != n) return fallback;
    float[] f = new float[n];
    for (int i = 0; i < n; i++) {
      Object v = ((PdfArray) o).getResolved(i);
      f[i] = v instanceof Number ? ((Number) v).floatValue() : 0.0F;
    }
    return f;
  }

  private static int intOf(PDFDict d, String key, String alt)
  {
    Object v = d.getResolved(key);
    // alt is read only when key is absent; a non-number gives 0.
    if (v == null && alt != null) v = d.getResolved(alt);
    return v instanceof Number ? ((Number) v).intValue() : 0;
  }

  private void drawImage(PdfStream data, PDFDict dict)
  {
    int w = intOf(dict, "/Width", "/W");
    int h = intOf(dict, "/Height", "/H");
    // A missing or non-positive size draws nothing.
    if (w <= 0 || h <= 0) return;
    Object decode = dict.getResolved("/Decode");
    boolean hasDecode = decode instanceof PdfArray;
    Object mask = dict.getResolved("/ImageMask");
    if (mask instanceof Boolean && ((Boolean) mask).booleanValue()) {
      // Inversion is chosen when /Decode starts with 1.
      boolean invert = hasDecode && ((PdfArray) decode).getResolved(0) instanceof Number
          && ((Number) ((PdfArray) decode).getResolved(0)).intValue() == 1;
      output.drawBitmap(state, null, data, w, h, invert, hasDecode, true);
      return;
    }
    int bits = intOf(dict, "/BitsPerComponent", "/BPC");
    // A missing bit depth is taken as 8.
    if (bits <= 0) bits = 8;
    Object csObj = resolveColorSpace(dict.getResolved("/ColorSpace"));
    int[] palette = null;
    ContentStream space = ContentStream.parse(csObj);
    // An /Indexed array is [/Indexed base hival lookup]; the palette length comes from the lookup
    // data, not from hival.
    if (csObj instanceof PdfArray && "/Indexed".equals(((PdfArray) csObj).getResolved(0))) {
      PdfArray idx = (PdfArray) csObj;
      ContentStream base = ContentStream.parse(resolveColorSpace(idx.getResolved(1)));
      if (base == null) base = new DeviceRgbSpace();
      palette = readPalette(base, idx.getResolved(3));
      space = new DefaultPaintSource();
    }
    // An unparsed space named /DeviceCMYK stops here; any other unparsed space is drawn as RGB.
    if (space == null) space = "/DeviceCMYK".equals(csObj) ? null : new DeviceRgbSpace();
    if (space == null) {
      // four components read as three would shift the samples, so CMYK images are left out
      return;
    }
    float[] ranges = null;
    if (hasDecode) {
      PdfArray d = (PdfArray) decode;
      ranges = new float[d.elements.size()];
      for (int i = 0; i < ranges.length; i++) {
        Object v = d.getResolved(i);
        ranges[i] = v instanceof Number ? ((Number) v).floatValue() : 0.0F;
      }
    }
    ImageFilter filter;
    try {
      // Decode ranges are not passed for indexed images; ImageFilter may reject the parameters, in
      // which case the image is logged and skipped.
      filter = new ImageFilter(bits, palette != null ? null : ranges, space);
    } catch (SyntaxException ex) {
      PdfLog.log(-1, ex.getMessage());
      return;
    }
    output.drawIndexedImage(state, csObj, data, w, h, filter, palette, hasDecode, true);
  }

  private static int[] readPalette(ContentStream base, Object lookup)
  {
    String bytes = null;
    if (lookup instanceof PdfString) {
      bytes = ((PdfString) lookup).value;
    } else if (lookup instanceof PdfStream) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      readAll((PdfStream) lookup, out);
      // ISO-8859-1 keeps one char per byte.
      try { bytes = out.toString("ISO-8859-1"); } catch (java.io.UnsupportedEncodingException e) { return null; }
    }
    if (bytes == null) return null;
    int n = base.getComponentCount();
    // Entries are the byte count divided by the component count, so 7 RGB bytes give 2 entries and
    // the partial one is dropped.
    int[] palette = new int[bytes.length() / n];
    FixedPointColor c = new FixedPointColor();
    for (int i = 0; i < palette.length; i++) {
      for (int k = 0; k < n; k++) {
        // Each byte is scaled to 16.16 fixed point: 255 gives 65536 and 128 gives 32896.
        c.values[k] = ((bytes.charAt(i * n + k) & 0xff) << 16) / 255;
      }
      PaintResult p = base.computePaint(c);
      // Packed as 0xRRGGBB.
      palette[i] = FixedPointColor.toByte(p.red) << 16 | FixedPointColor.toByte(p.green) << 8
          | FixedPointColor.toByte(p.blue);
    }
    return palette;
  }
}
