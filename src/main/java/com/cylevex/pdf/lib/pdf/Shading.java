/*
 * Holds the entries shared by all shadings and reads them from the shading dictionary; subclasses
 * call parseCommon while parsing and copyTo while cloning.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Base of the shadings (/ShadingType): the entries every type shares, read by parseCommon.
 */
abstract class Shading extends Pattern2
{
  ContentStream colorSpace;
  FixedPointColor background;
  float[] bbox;
  boolean antiAlias;

  Shading()
  {
  }

  Shading(int type)
  {
    super(type);
  }

  /** Reads /ColorSpace, /Background, /BBox and /AntiAlias; false without a usable colour space. */
  final boolean parseCommon(PDFDict dict)
  {
    colorSpace = ContentStream.parse(dict.getResolved("/ColorSpace"));
    if (colorSpace == null) {
      PdfLog.log(-1, "Missing or unsupported ColorSpace in shading dictionary");
      return false;
    }
    Object o = dict.getResolved("/Background");
    if (o instanceof PdfArray) {
      PdfArray a = (PdfArray) o;
      background = new FixedPointColor();
      // Entries past the length of background.values are ignored, and non-numbers become 0.
      for (int i = 0; i < a.elements.size() && i < background.values.length; i++) {
        Object v = a.getResolved(i);
        background.values[i] = v instanceof Number ? FixedPointColor.toComponent(((Number) v).doubleValue()) : 0;
      }
    }
    o = dict.getResolved("/BBox");
    // A BBox of any length other than 4 is ignored, and bbox stays null.
    if (o instanceof PdfArray && ((PdfArray) o).elements.size() == 4) {
      bbox = new float[4];
      for (int i = 0; i < 4; i++) {
        Object v = ((PdfArray) o).getResolved(i);
        bbox[i] = v instanceof Number ? ((Number) v).floatValue() : 0.0F;
      }
    }
    o = dict.getResolved("/AntiAlias");
    // Only a Boolean true turns anti-aliasing on; anything else, or no entry, leaves it off.
    antiAlias = o instanceof Boolean && ((Boolean) o).booleanValue();
    return true;
  }

  /** Copies the shared entries into shading. */
  protected final void copyTo(Shading shading)
  {
    super.copyTo(shading);
    // The colour space object is shared, while background and bbox are copied, so a copy can
    // change those without touching this shading.
    shading.colorSpace = colorSpace;
    shading.background = background != null ? (FixedPointColor) background.clone() : null;
    shading.bbox = bbox != null ? bbox.clone() : null;
    shading.antiAlias = antiAlias;
  }
}
