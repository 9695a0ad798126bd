/*
 * Static facade over one pluggable FontProvider, plus native font-measurement entry points.
 * setFontManager must install a provider before any Java-side method is called. Each of those
 * methods first runs checkValid, which throws IllegalStateException while no provider is set, and
 * then forwards to the provider where it has a matching method. The native methods skip that
 * check.
 */
package com.tf.common.font;

import com.tf.base.Fragile;

import java.util.Locale;

public class FontManager implements Fragile
{
  /**
   * One provider is shared by every caller in the process, so replacing it through setFontManager
   * changes the results of all later calls.
   */
  private static FontProvider fontManagerImpl;
  
  /**
   * Passing null puts the facade back into the state where every checked method throws.
   */
  public static void setFontManager(FontProvider fontManagerImpl) {
    FontManager.fontManagerImpl = fontManagerImpl;
  }
  
  /**
   * The message is only the class name, so the exception alone does not say which method was
   * called too early.
   */
  private static void checkValid() {
    if (fontManagerImpl == null) 
      throw new IllegalStateException("FontManager");
  }

  public static String[] getAvailableFontFamilyNames() {
    checkValid();
    return fontManagerImpl.getAvailableFontFamilyNames();
  }

  public static String[] getAvailableFontFamilyNames(Locale locale) {
    checkValid();
    return null;
  }

  public static String[] getAvailableUserFontFamilyNames() {
    checkValid();
    return null;
  }

  public static String[] getSortedAvailableUserFontFamilyNames() {
    checkValid();
    return null;
  }

  public static String getDefaultFontNameForWrite() {
    checkValid();
    return fontManagerImpl.getDefaultFontNameForWrite();
  }

  public static String getDefaultFontNameForWrite(Locale locale) {
    checkValid();
    return null;
  }

  public static String getDefaultFontNameForShow() {
    checkValid();
    return fontManagerImpl.getDefaultFontNameForShow();
  }

  public static String getDefaultFontNameForShow(Locale locale) {
    checkValid();
    return fontManagerImpl.getDefaultFontNameForShow(locale);
  }

  public static String getDefaultFontNameForCalc() {
    checkValid();
    return fontManagerImpl.getDefaultFontNameForCalc();
  }

  public static String getDefaultFontNameForCalc(Locale locale) {
    checkValid();
    return null;
  }

  public static String[] getUsableFontFamilyNames() {
    checkValid();
    return null;
  }

  public static String[] getUsableFontFamilyNames(Locale locale) {
    checkValid();
    return null;
  }

  public static String[] getAvailableAsianFontFamilyNames() {
    checkValid();
    return null;
  }

  public static String getFamilyName(Locale locale, String name) {
    checkValid();
    // The locale argument is not passed on; the provider receives only the name.
    return fontManagerImpl.getFamilyName(name);
  }
  
  public static String[] getFontFamilyNamesImmediately(Locale locale) {
    checkValid();
    return null;
  }
  
  public static boolean isSystemFont(String fontName) {
    checkValid();
    return false;
  }
  
  public static boolean isUserFont(String fontName) {
    checkValid();
    return false;
  }
  
  public static FontInfo getFontInfo(String name) {
    checkValid();
    return fontManagerImpl.getFontInfo(name);
  }
  
  /**
   * Registers through the provider; with DefaultFontManager this overwrites any entry of the same
   * name and gives it the 0.75f ratio.
   */
  public final static void addFontInfo(final String name, final int unitsPerEm, final int type) {
    checkValid();
    fontManagerImpl.addFontInfo(name, unitsPerEm, type);
  }

  
  public static native void init(String fontData);
  public static native int getFontIndex(String fontName);
  /**
   * These take a FontMetrics object supplied by the caller, whose public fields hold height,
   * ascent and descent, and return a boolean.
   */
  public static native boolean getFontMetrics(int fontIndex, FontMetrics fontMetrics);
  public static native boolean getFontMetricsByFontName(String fontName, FontMetrics fontMetrics);
  public static native float getCharWidth(int fontIndex, int ucs4);
  public static native float getCharWidthByFontName(String fontName, int ucs4);

  /**
   * Returns the Font's ascent ratio.
   */
  public static native float getFontAscentRatio(int fontIndex);
  
  /**
   * Returns the Font's ascent ratio.
   */
  public static native float getFontAscentRatioByFontName(String fontName);
}
