/*
 * create chooses between a composite (Type0) font, read from its first descendant, and a
 * SimpleColorSpace that reads its own widths. It then fills the shared fields from the font
 * descriptor, the /ToUnicode CMap and /BaseFont. The width, ascent, descent and flag queries then
 * read those fields; getWidth in this class gives missingWidth for every code. toUnicode looks
 * codes up in the table built by readToUnicode and falls back to the code itself.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * A font resource of a page (the font of the graphics state): its kind, its metrics from the font
 * descriptor and the glyph widths text positions are worked out from. Glyphs are drawn with a
 * system typeface, so no font program is read here.
 */
public class ColorSpace
{
  /** 1 Type1 (and MMType1), 2 TrueType, 3 Type3, 4 Type0 (composite). */
  public int subtype;
  public String name;
  public String baseFont;
  /** FontBBox in glyph space (thousandths of text space). */
  public float[] bbox = new float[] { 0.0F, -200.0F, 1000.0F, 800.0F };
  /** Glyph space units per text space unit times 1000 (1000 except for Type3 fonts). */
  public float designSize = 1000.0F;
  /**
   * These defaults are kept when the descriptor is missing or gives 0.
   */
  protected float ascent = 800.0F;
  protected float descent = -200.0F;
  /**
   * Stays 0 unless the descriptor or, for composite fonts, /DW sets it.
   */
  protected float missingWidth;
  /** The /Flags of the font descriptor. */
  public int flags;
  private PdfObjectRef ref;
  /** Unicode text of the codes mapped by the font's /ToUnicode CMap. */
  private java.util.Hashtable<Integer, String> unicode;

  ColorSpace(PdfObjectRef ref, String name)
  {
    this.ref = ref;
    this.name = name;
  }

  /** Builds the font of a /Font dictionary. */
  public static ColorSpace create(ObjectCache cache, String name, PdfObjectRef ref, PDFDict dict)
  {
    Object subtype = dict.getResolved("/Subtype");
    ColorSpace font;
    if ("/Type0".equals(subtype)) {
      font = new ColorSpace(ref, name);
      font.subtype = 4;
      Object descendants = dict.getResolved("/DescendantFonts");
      if (descendants instanceof PdfArray && ((PdfArray) descendants).getResolved(0) instanceof PDFDict) {
        PDFDict cid = (PDFDict) ((PdfArray) descendants).getResolved(0);
        Object dw = cid.getResolved("/DW");
        // Without /DW, composite fonts default to 1000.
        font.missingWidth = dw instanceof Number ? ((Number) dw).floatValue() : 1000.0F;
        font.readDescriptor(cid.getResolved("/FontDescriptor"));
      }
    } else {
      SimpleColorSpace simple = new SimpleColorSpace(ref, name);
      // Anything other than /TrueType or /Type3, including a missing /Subtype, is treated as
      // Type1.
      simple.subtype = "/TrueType".equals(subtype) ? 2 : "/Type3".equals(subtype) ? 3 : 1;
      simple.readWidths(dict);
      font = simple;
      if (simple.subtype == 3) {
        Object m = dict.getResolved("/FontMatrix");
        if (m instanceof PdfArray && ((PdfArray) m).getResolved(0) instanceof Number) {
          float a = ((Number) ((PdfArray) m).getResolved(0)).floatValue();
          if (a != 0.0F) {
            // A FontMatrix starting with 0.001 gives 1000 and one starting with 0.01 gives 100; a
            // zero entry is skipped to avoid dividing by zero.
            font.designSize = 1.0F / a;
          }
        }
      }
      font.readDescriptor(dict.getResolved("/FontDescriptor"));
    }
    Object toUnicode = dict.getResolved("/ToUnicode");
    if (toUnicode instanceof PdfStream) {
      font.readToUnicode((PdfStream) toUnicode);
    }
    Object base = dict.getResolved("/BaseFont");
    // Drops the name's slash, so /Helvetica becomes Helvetica; any non-string value gives null.
    font.baseFont = base instanceof String ? ((String) base).substring(1) : null;
    return font;
  }

  private void readDescriptor(Object o)
  {
    if (!(o instanceof PDFDict)) {
      return;
    }
    PDFDict d = (PDFDict) o;
    Object v = d.getResolved("/Ascent");
    if (v instanceof Number && ((Number) v).floatValue() != 0.0F) ascent = ((Number) v).floatValue();
    v = d.getResolved("/Descent");
    if (v instanceof Number && ((Number) v).floatValue() != 0.0F) descent = ((Number) v).floatValue();
    v = d.getResolved("/Flags");
    if (v instanceof Number) flags = ((Number) v).intValue();
    v = d.getResolved("/MissingWidth");
    if (v instanceof Number) missingWidth = ((Number) v).floatValue();
    v = d.getResolved("/FontBBox");
    // The box is replaced only when it has exactly four entries; non-numeric entries read as 0.
    if (v instanceof PdfArray && ((PdfArray) v).elements.size() == 4) {
      for (int i = 0; i < 4; i++) {
        Object n = ((PdfArray) v).getResolved(i);
        bbox[i] = n instanceof Number ? ((Number) n).floatValue() : 0.0F;
      }
    }
  }

  public final PdfObjectRef getRef()
  {
    return ref;
  }

  public final float getAscent()
  {
    return ascent;
  }

  public final float getDescent()
  {
    return descent;
  }

  /** Advance of a character code in thousandths of the font size. */
  public float getWidth(int code)
  {
    return missingWidth;
  }

  /** The subtype code (see subtype). */
  public final int getType()
  {
    return subtype;
  }

  /** Descriptor flag bit 1 (FixedPitch), one of the bits a glyph cache key (RenderKey) keeps. */
  public final boolean isGrayscale()
  {
    return (flags & 1) != 0;
  }

  /** Descriptor flag bit 2 (Serif). */
  public final boolean isInverted()
  {
    return (flags & 2) != 0;
  }

  /** Descriptor flag bit 3 (Symbolic). */
  public final boolean isHighContrast()
  {
    return (flags & 4) != 0;
  }

  /** Descriptor flag bit 4 (Script). */
  public final boolean isSepia()
  {
    return (flags & 8) != 0;
  }

  /** The Unicode character of a code: from /ToUnicode when mapped, else the code itself. */
  public final char toUnicode(int code)
  {
    if (unicode != null) {
      String u = unicode.get(Integer.valueOf(code));
      // Only the first UTF-16 unit of a mapping is returned.
      if (u != null && u.length() > 0) {
        return u.charAt(0);
      }
    }
    // Codes above 0xFFFF are truncated by the char cast.
    return (char) code;
  }

  /** Reads the bfchar and bfrange sections of a ToUnicode CMap. */
  private void readToUnicode(PdfStream s)
  {
    StringBuilder text = new StringBuilder();
    // Each byte becomes one char, which is enough for the ASCII syntax of a CMap.
    s.reset();
    int c;
    while ((c = s.readByte()) >= 0) {
      text.append((char) c);
    }
    s.close();
    unicode = new java.util.Hashtable<Integer, String>();
    java.util.regex.Matcher section = java.util.regex.Pattern
        .compile("begin(bfchar|bfrange)(.*?)end\\1", java.util.regex.Pattern.DOTALL).matcher(text);
    // Brackets are kept as tokens because group 1 is null for them, which lets the range loop find
    // array bounds.
    java.util.regex.Pattern hex = java.util.regex.Pattern.compile("<([0-9A-Fa-f]*)>|\\[|\\]");
    while (section.find()) {
      java.util.ArrayList<String> items = new java.util.ArrayList<String>();
      java.util.regex.Matcher m = hex.matcher(section.group(2));
      while (m.find()) {
        items.add(m.group(1) != null ? m.group(1) : m.group());
      }
      if (section.group(1).equals("bfchar")) {
        // Tokens pair a source with a destination; an odd last token is ignored.
        for (int i = 0; i + 1 < items.size(); i += 2) {
          unicode.put(Integer.valueOf(parseHex(items.get(i))), utf16(items.get(i + 1)));
        }
      } else {
        for (int i = 0; i + 2 < items.size(); ) {
          int lo = parseHex(items.get(i));
          int hi = parseHex(items.get(i + 1));
          if (items.get(i + 2).equals("[")) {
            int k = i + 3;
            // In the array form, successive codes take successive entries until hi, a closing
            // bracket or the end of the tokens is reached; i then moves past the bracket.
            for (int code = lo; code <= hi && k < items.size() && !items.get(k).equals("]"); code++, k++) {
              unicode.put(Integer.valueOf(code), utf16(items.get(k)));
            }
            while (k < items.size() && !items.get(k).equals("]")) k++;
            i = k + 1;
          } else {
            String dst = utf16(items.get(i + 2));
            // Only the last unit counts up, so <20> <22> <0041> maps 0x20, 0x21 and 0x22 to 0x41,
            // 0x42 and 0x43. An empty destination maps nothing, and at most 65536 codes are
            // filled.
            for (int code = lo; code <= hi && code - lo < 65536 && dst.length() > 0; code++) {
              char last = (char) (dst.charAt(dst.length() - 1) + (code - lo));
              unicode.put(Integer.valueOf(code), dst.substring(0, dst.length() - 1) + last);
            }
            i += 3;
          }
        }
      }
    }
  }

  private static int parseHex(String h)
  {
    // An empty <> reads as 0.
    return h.length() == 0 ? 0 : (int) Long.parseLong(h, 16);
  }

  private static String utf16(String h)
  {
    StringBuilder b = new StringBuilder();
    // Each group of four hex digits makes one UTF-16 unit; leftover digits are dropped.
    for (int i = 0; i + 4 <= h.length(); i += 4) {
      b.append((char) Integer.parseInt(h.substring(i, i + 4), 16));
    }
    // Short strings of two or three digits give one char from the first two digits; for example,
    // 41 gives 0x41.
    if (b.length() == 0 && h.length() >= 2) {
      b.append((char) Integer.parseInt(h.substring(0, 2), 16));
    }
    return b.toString();
  }

  /** True for fonts whose codes take two bytes. */
  public boolean isComposite()
  {
    // Only Type0 fonts count as composite.
    return subtype == 4;
  }
}
