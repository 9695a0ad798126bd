package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfString;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.TextItem;

import java.util.Vector;

/**
 * Free text annotation.
 */
public final class FreeTextAnnotation extends Annotation2 {
  /**
   * Font name from the default appearance.
   */
  String fontName;

  /**
   * Text color.
   */
  RgbColor textColor;

  /**
   * Copy of the text color.
   */
  private RgbColor defaultColor;

  boolean ready;

  public float fontSize;

  /** Kind of box from /IT: 1 plain, 2 callout, 3 typewriter. */
  private int intent;

  private int lineWidth;

  /**
   * Text alignment.
   */
  private int alignment;

  /**
   * Rectangle for padding around the typing area.
   */
  private DeviceRect paddingRect;

  private final FreeTextRenderer renderer = new FreeTextRenderer(this);

  /**
   * Reads the annotation from its dictionary.
   *
   * @param dict       PDF dictionary with annotation info
   * @param annotManager annotation manager
   * @throws Exception any exception fails constructor
   */
  protected FreeTextAnnotation(int subtypeCode, PDFDict dict, PdfObjectRef annotRef,
               int pdfSourceIndex, int pageNum, AnnotationManager annotManager)
      throws Exception {
    // The superclass constructor runs first, so color, renderer, subtype and the bounds used below
    // are already set from the dictionary.
    super(subtypeCode, dict, annotRef, pdfSourceIndex, pageNum, annotManager);

    // Default appearance string (DA).
    Object value = dict.getResolved("/DA");
    if (value instanceof PdfString) {
      final String da = ((PdfString) value).value;
      DefaultAppearance info = new DefaultAppearance();
      info.parse(da);
      if (info.fontName != null)
        fontName = info.fontName;

      if (info.color != null) {
        textColor = info.color;
        // defaultColor refers to the same RgbColor object as textColor, not a separate copy.
        defaultColor = textColor;
      }

      if (info.fontSize != null)
        fontSize = info.fontSize;

      if (info.lineWidth != null)
        lineWidth = info.lineWidth;
    }

    dict.getResolved("/DS");

    // The intent (/IT) is the kind of box; the superclass asked getStyleCode with the subtype.
    value = dict.getResolved("/IT");
    intent = (value instanceof String) ? parseSubtype((String) value) : 1;
    popupGroup = getStyleCode(intent);

    // Text alignment (Q).
    value = dict.getResolved("/Q");
    if (value instanceof Integer) {
      alignment = ((Integer) value).intValue();
    }

    // Padding from /RD, else inset from the bounds.
    try {
      // Reads /RD in PDF space, then converts it to device space and normalizes it. Any exception
      // on the way, including a missing /RD, falls back to insetRect().
      paddingRect = readRect(dict, "/RD");
      paddingRect = toDeviceRect(paddingRect);
      paddingRect = normalizeRect(paddingRect);
    } catch (Exception ex) {
      paddingRect = insetRect();
    }

    // Defaults.
    if (color == null)
      color = new RgbColor(0xffffff);

    if (textColor == null)
      textColor = new RgbColor(0x000000);

    if (defaultColor == null)
      defaultColor = textColor;

    if (alignment == 0)
      alignment = 0; // Left.

    // A zero size, whether absent from /DA or given as 0, becomes 12.
    if (fontSize == 0)
      fontSize = 12;

    if (fontName == null)
      fontName = "Helvetica";

    // This has to run after the defaults above so the font lookup never sees a null name or color.
    // The renderer must be a FreeTextRenderer, or the cast throws and the constructor fails.
    FreeTextRenderer textRenderer = (FreeTextRenderer) renderer;
    final FreeTextAnnotation section =
        (FreeTextAnnotation) textRenderer.annotation;
    textRenderer.font = FontManager.getFont(section.fontName,
                                      textRenderer.getFontSize(),
                                      section.textColor.toArgb(),
                                      textRenderer.annotation.getPageNumber(),
                                      textRenderer.annotation.manager.document);
  }

  /**
   * Returns the device bounds inset by twice the border width on each side.
   */
  public final DeviceRect insetRect() {
    DeviceRect rect = super.getDeviceBounds();
    // Each side moves in by twice the border width, so width and height shrink by four times it.
    // For example, a border of 3 gives x + 6 and a 100-wide rect becomes 88 wide.
    final int delta = getDeviceBorderWidth() * 2;
    rect = new DeviceRect(rect.x + delta, rect.y + delta,
                          rect.width - delta * 2, rect.height - delta * 2);
    return rect;
  }

  @Override
  public final void addShape(RenderObject text) {
    super.addShape(text);
    // Record glyphs.
    if (text instanceof TextItem) {
      // Glyphs of every text shape are recorded with the document's font manager.
      FontManager.recordGlyphs(((TextItem) text).getText(),
                               ((FreeTextRenderer) renderer).annotation.manager.document);
    }
  }

  /**
   * Returns type for renderer.
   *
   * @param sub subtype
   * @return type code
   */
  @Override
  protected final int getStyleCode(int sub) {
    int code;
    // Maps the intent 3 (typewriter) to 8, 2 (callout) to 9 and anything else to 7.
    if (sub == 3) {
      code = 8;
    } else if (sub == 2) {
      code = 9;
    } else {
      code = 7;
    }
    return code;
  }

  @Override
  public final Vector<DeviceRect> getHotRegions() {
    return boundsRegion();
  }

  /**
   * Builds renderer objects.
   */
  @Override
  public final Vector<RenderObject> createPieces
      (DeviceRect rect, int sub, boolean flatten) {
    return renderer.buildObjects(rect, sub, flatten);
  }

  public final boolean isPlain() {
    // Only the plain /FreeText kind counts, which includes any unrecognized intent.
    return intent != 3 &&
        intent != 2;
  }

  /**
   * Returns type for code.
   *
   * @param code code string with type
   * @return type constant
   */
  protected final int parseSubtype(String code) {
    int type = 1;
    // Only the typewriter name is matched ignoring case. Unknown names fall back to 1.
    if (code.equals("/FreeText"))
      type = 1;
    else if (code.equals("/FreeTextCallout"))
      type = 2;
    else if (code.equalsIgnoreCase("/FreeTextTypeWriter"))
      type = 3;
    else
      type = 1;

    return type;
  }

  /**
   * Returns pixel-size of font.
   */
  public final int getFontSizePixels() {
    // Points are scaled by 100/24 and rounded half up. For example, 12 gives 50 and 10 gives 42.
    return (int) (fontSize * (100f / 24f) + 0.5f);
  }

  /** The text size in points; the pieces are built again with it. */
  public final void setFontSize(float size) {
    fontSize = size;
    updateFont();
  }

  /** The text colour: the colour the viewer gives a text box's lines. */
  @Override
  public final RgbColor getColor() {
    return textColor;
  }

  @Override
  public final void setColor(int argb) {
    textColor = new RgbColor(argb);
    updateFont();
  }

  // the font and the default appearance after a change of size or colour
  private void updateFont() {
    FreeTextRenderer textRenderer = (FreeTextRenderer) renderer;
    textRenderer.font = FontManager.getFont(fontName, textRenderer.getFontSize(), textColor.toArgb(),
                                            getPageNumber(), manager.document);
    dict.put("/DA", new PdfString((fontName.startsWith("/") ? fontName : "/" + fontName)
                                  + " " + PdfWriterUtil.number(fontSize) + " Tf "
                                  + textColor.toString() + " rg"));
    changed();
  }

  /** The box is filled with the annotation colour (/C). */
  @Override
  public final RgbColor getFillColor() {
    return color;
  }

  @Override
  public final void setFillColor(int argb) {
    color = new RgbColor(argb);
    dict.put("/C", colorArray(xref, argb));
    changed();
  }

  /**
   * Returns text color.
   */
  public final RgbColor getTextColor() {
    return textColor;
  }

  /**
   * Returns fill color.
   */
  public final RgbColor getBackgroundColor() {
    return color;
  }
}
