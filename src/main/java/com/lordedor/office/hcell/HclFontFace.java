/*
 * Font-face entry that keeps a face name, a type code and an optional localized name. It sorts by
 * faceName, and getFontFaceName chooses which of the two names to return.
 */
package com.lordedor.office.hcell;

public class HclFontFace implements Comparable<HclFontFace> {
  public int type;
  public String faceName;
  public String changedLocalefaceName;

  public HclFontFace(String faceName, int type) {
    this.faceName = faceName;
    this.type = type;
    // The localized name starts out empty, so getFontFaceName(true) returns "" until
    // setChangedLocaleFaceName is called.
    changedLocalefaceName = "";
  }

  @Override
  public int compareTo(HclFontFace a) {
    // Ordering uses the plain case-sensitive String comparison of faceName alone; type and the
    // localized name do not affect the order.
    return this.faceName.compareTo(a.faceName);
  }

  public void setChangedLocaleFaceName(String str) {
    changedLocalefaceName = str;
  }

  public String getFontFaceName(boolean isGetChangedLocale) {
    if (isGetChangedLocale) {
      return changedLocalefaceName;
    }
    return faceName;
  }
}
