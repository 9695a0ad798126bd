/*
 * Builds an in-memory table of font metadata keyed by family name and serves it as a font
 * provider. The constructor fills the table through two helpers: putFont stores an explicit ratio,
 * and addFontInfo stores 0.75f. Both pass the group's integer constant as unitsPerEm and -1 for
 * three other numeric fields. Name lookups read that table, and getFontInfo also adds an entry for
 * any unknown name, so the table grows as new names are requested. The default-font methods choose
 * a name by locale and fall back to one fixed name.
 */
package com.tf.common.font;

import com.tf.common.i18n.TFLocale;

import java.util.HashMap;
import java.util.Locale;

public final class DefaultFontManager implements FontProvider
{
  /**
   * Maps family name to FontInfo. A later registration under the same name replaces the earlier
   * one, and lookups match the exact string through String.equals.
   */
  private HashMap<String, FontInfo> fontInfos;
  
  public DefaultFontManager() {
    // 20 is only a starting capacity; the HashMap grows as the entries below are added.
    this.fontInfos = new HashMap<String, FontInfo>(20);
    
    // [ English Font Definition ]
    
    final int fontIdEnglish = 1922;
    
    // These three entries carry explicit ratios through putFont.
    putFont("Arial", fontIdEnglish, FontInfo.SANS_SERIF, 0.8103f);
    putFont("Courier New", fontIdEnglish, FontInfo.MONOSPACE, 0.7349f);
    putFont("Times New Roman", fontIdEnglish, FontInfo.SERIF, 0.8046f);
    
    
	// [ English Font ]
    
    final int fontIdLatin = 10;
    
    // addFontInfo entries get the shared 0.75f ratio. The constant passed as unitsPerEm is the
    // same for every entry in this group.
    addFontInfo("Calibri", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Source Sans Pro", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Liberation Mono", fontIdLatin, FontInfo.MONOSPACE);
    addFontInfo("Liberation Sans", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Liberation Serif", fontIdLatin, FontInfo.SERIF);
    
    addFontInfo("안상수2006가는", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("ahn2006-L", fontIdLatin, FontInfo.SANS_SERIF);

    
    // [ Korean Font ]
    
	final int fontIdKorean = 26;
    
	// Each spelling of a family is its own key, and lookups match only the exact string, so the
	// native-script and Latin spellings are both listed with identical values.
	putFont("Gungsuh", fontIdKorean, FontInfo.SERIF, 0.8583f);
    putFont("GungsuhChe", fontIdKorean, FontInfo.SERIF, 0.8583f);
	
	putFont("궁서", fontIdKorean, FontInfo.SERIF, 0.8583f);
	putFont("궁서체", fontIdKorean, FontInfo.SERIF, 0.8583f);
	
	addFontInfo("Apple Mint", fontIdKorean, FontInfo.SANS_SERIF);
	
	addFontInfo("MyeongJo", fontIdKorean, FontInfo.SERIF);
	addFontInfo("MyeongJoChe", fontIdKorean, FontInfo.SERIF);
	
	addFontInfo("명조", fontIdKorean, FontInfo.SERIF);
	addFontInfo("명조체", fontIdKorean, FontInfo.SERIF);
	
	// [1] 명조
    
    putFont("바탕", fontIdKorean, FontInfo.SERIF, 0.8583f);
    putFont("바탕체", fontIdKorean, FontInfo.SERIF, 0.8583f);
    
    putFont("Batang", fontIdKorean, FontInfo.SERIF, 0.8583f);
    putFont("BatangChe", fontIdKorean, FontInfo.SERIF, 0.8583f);
    
    // [2] 고딕
    
	putFont("New Gulim", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
	
	putFont("새 굴림", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
	putFont("굴림", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
	putFont("굴림체", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
	
    putFont("Gulim", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
    putFont("GulimChe", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
    
    putFont("Dotum", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f); 
    putFont("DotumChe", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
    
    putFont("돋움", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f); 
    putFont("돋움체", fontIdKorean, FontInfo.SANS_SERIF, 0.8583f);
	
	// These two entries use 0.8182f instead of the 0.8583f used by the rest of the Korean putFont
	// group.
	putFont("맑은 고딕", fontIdKorean, FontInfo.SANS_SERIF, 0.8182f);
	putFont("Malgun Gothic", fontIdKorean, FontInfo.SANS_SERIF, 0.8182f);
	
	addFontInfo("나눔고딕", fontIdKorean, FontInfo.SANS_SERIF);
	
	addFontInfo("NanumMyeongjo", fontIdKorean, FontInfo.SERIF);
	addFontInfo("나눔명조", fontIdKorean, FontInfo.SERIF);
    
	addFontInfo("AppleGothic", fontIdLatin, FontInfo.SANS_SERIF);    
	
	
	// [ Japanese Font ]
	
	final int fontIdJapanese = 18;
	
	// This group mixes the two helpers. Only the putFont entries carry an explicit ratio; the
	// others fall back to 0.75f.
	addFontInfo("MS Gothic", fontIdJapanese, FontInfo.SANS_SERIF);
	putFont("MS PGothic", fontIdJapanese, FontInfo.SANS_SERIF, 0.8593f);
    putFont("MS UI Gothic", fontIdJapanese, FontInfo.SANS_SERIF, 0.8593f);

	addFontInfo("MS Mincho", fontIdJapanese, FontInfo.SERIF);
	addFontInfo("MS PMincho", fontIdJapanese, FontInfo.SERIF);
	
	
	putFont("Meiryo", fontIdJapanese, FontInfo.SANS_SERIF, 0.7067f);
	putFont("Meiryo UI", fontIdJapanese, FontInfo.SANS_SERIF, 0.7067f);
	
	
	addFontInfo("MotoyaLMaru", fontIdJapanese, FontInfo.MONOSPACE);
	
	// These names use full-width letters, so they are keys distinct from the half-width spellings
	// above and only match that exact form.
	addFontInfo("ＭＳ ゴシック", fontIdJapanese, FontInfo.SANS_SERIF);
	putFont("ＭＳ Ｐゴシック", fontIdJapanese, FontInfo.SANS_SERIF, 0.8593f);
	addFontInfo("ＭＳ 明朝", fontIdJapanese, FontInfo.SERIF);
	addFontInfo("ＭＳ Ｐ明朝", fontIdJapanese, FontInfo.SERIF);
	
	putFont("メイリオ", fontIdJapanese, FontInfo.SANS_SERIF, 0.7067f);	
	
	addFontInfo("Kochi Gothic", fontIdJapanese, FontInfo.SANS_SERIF);	
	addFontInfo("Hiragino Kaku Gothic", fontIdJapanese, FontInfo.SANS_SERIF);
	
	
	// [ Chinese Font ]
	
	// [1] 繁體 字源
	
	final int fontIdCHT = 82;
	
	// Both Chinese groups use their own constants and only addFontInfo, so every entry gets 0.75f.
	addFontInfo("MingLiu", fontIdCHT, FontInfo.SERIF);
	addFontInfo("PMingLiu", fontIdCHT, FontInfo.SERIF);

	// [2] 齊黑
	addFontInfo("Microsoft JhengHei", fontIdCHT, FontInfo.SANS_SERIF);
	addFontInfo("MS Hei", fontIdCHT, FontInfo.SANS_SERIF);
	
	
	// [3] 簡體 字源
	
	final int fontIdCHS = 50;
	
	addFontInfo("SimSun", fontIdCHS, FontInfo.SERIF);
	addFontInfo("NSimSun", fontIdCHS, FontInfo.SERIF);
	
	
	// [4] 齊黑
	addFontInfo("STHeiti Light", fontIdCHS, FontInfo.SANS_SERIF);
	addFontInfo("Microsoft YaHei", fontIdCHS, FontInfo.SANS_SERIF);
	addFontInfo("SimHei", fontIdCHS, FontInfo.SANS_SERIF);
	
	
	// [ English Font ]
	
	addFontInfo("Roboto", 2, FontInfo.SANS_SERIF);
	// This entry passes the literal 2 as unitsPerEm instead of a named group constant.
	addFontInfo("Comic Sans MS", 2, FontInfo.SANS_SERIF);
	
	addFontInfo("Rosemary", fontIdLatin, FontInfo.SANS_SERIF);
	
	
	// [ Symbol Fonts ]
	
	final int fontIdSYMBOL = 4;
	
	// These five are the only entries the constructor types as FontInfo.SYMBOL.
	addFontInfo("Symbol", fontIdSYMBOL, FontInfo.SYMBOL);
	addFontInfo("Webdings", fontIdSYMBOL, FontInfo.SYMBOL);
	addFontInfo("Wingdings", fontIdSYMBOL, FontInfo.SYMBOL);
	addFontInfo("Wingdings 2", fontIdSYMBOL, FontInfo.SYMBOL);
	addFontInfo("Wingdings 3", fontIdSYMBOL, FontInfo.SYMBOL);
	
	
	// [ Others ]
	
    addFontInfo("SamsungKannada", fontIdLatin, FontInfo.SANS_SERIF);
    // Every remaining entry uses the Latin group's constant and SANS_SERIF, whatever its script.
    // Only the two putFont calls below set a ratio other than 0.75f.
    addFontInfo("SamsungPunjabi", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungSinhala", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungDevanagari", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungGujarathi", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungTamil", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungBengali", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungMalayalam", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungTelugu", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SamsungOriya", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Sanpya", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("GP_Thai_111220", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Helvetica", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("HelveticaNeueRoman", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Lohit-Tamil", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Lohit-Devanagari", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Lohit-Bengali", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("AnjaliNewLipi-light", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("GS_Thai_111220", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Lohit-Kannada", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("Lohit-Telugu", fontIdLatin, FontInfo.SANS_SERIF);
    
    putFont("HY강B", fontIdLatin, FontInfo.SANS_SERIF, 0.8583f);
    putFont("HY강M", fontIdLatin, FontInfo.SANS_SERIF, 0.8583f);
    
    addFontInfo("SD", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("VEGA", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDKwangSooM_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDGothicM_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDKwangSooBboriM_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDMyungJoM_0805wefrewfsdf", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDUprightlife", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDStarcandy2", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDStarryNightM_1029", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDShinyprincess", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDSkyBlueM_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SDYouthslovesong", fontIdLatin, FontInfo.SANS_SERIF);
    
    addFontInfo("SeoulNamsan Smart", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SeoulHangang Smart", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("SD광수M_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌고딕M_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌광수뽀리M_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌명조M_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌바른생활", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌별사탕2", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌별헤는밤M_1029", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌샤방공주", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌스카이블루M_0805", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("산돌청춘연가", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("서울남산 스마트용", fontIdLatin, FontInfo.SANS_SERIF);
    addFontInfo("서울한강 스마트용", fontIdLatin, FontInfo.SANS_SERIF);
  }
  
  
  /**
   * This method is public, so code outside the constructor can register fonts. Registering an
   * existing name overwrites that entry, including one built by putFont, and its ratio becomes
   * 0.75f.
   */
  @Override
  public final void addFontInfo(final String name, final int unitsPerEM, final int type) {
	  this.fontInfos.put(name, new FontInfo(name, unitsPerEM, type, -1, -1, -1, 0.75f));
  }
  
  
  /**
   * Works like addFontInfo except that the caller supplies the ratio. It is private, so only the
   * constructor uses it.
   */
  private void putFont(String name, int unitsPerEm, int type, float fontRatio) {
    this.fontInfos.put(name, new FontInfo(name, unitsPerEm, type, -1, -1, -1, fontRatio));
  }
  
  /**
   * @see com.tf.common.font.FontProvider#getAvailableFontFamilyNames()
   */
  @Override
  public final String[] getAvailableFontFamilyNames() {
    // Builds a new array from the key set on each call. The order follows HashMap iteration, not
    // registration order. The result also includes names added later by getFontInfo or
    // addFontInfo.
    return this.fontInfos.keySet().toArray(new String[0]);
  }

  /**
   * @see com.tf.common.font.FontProvider#getDefaultFontNameForCalc()
   */
  @Override
  public final String getDefaultFontNameForCalc() {
    // The first matching locale wins; a locale that matches none of the four gets the final fixed
    // name.
    Locale locale = TFLocale.getApplicationLocale();
    if (TFLocale.matches(locale, Locale.KOREAN)) {
      return "맑은 고딕";
    } else if (TFLocale.matches(locale, Locale.JAPANESE)) {
      return "ＭＳ Ｐゴシック";
    } else if (TFLocale.matches(locale, Locale.SIMPLIFIED_CHINESE)) {
      return "SimSun";
    } else if (TFLocale.matches(locale, Locale.TRADITIONAL_CHINESE)) {
      return "PMingLiu";
    } else {
      return "Calibri";
    }
  }

  /**
   * @see com.tf.common.font.FontProvider#getDefaultFontNameForShow()
   */
  @Override
  public final String getDefaultFontNameForShow() {
    // Delegates with the application locale, so both overloads share one decision chain.
    return getDefaultFontNameForShow(TFLocale.getApplicationLocale());
  }
  
  /**
   * @see com.tf.common.font.FontProvider#getDefaultFontNameForShow(java.util.Locale)
   */
  @Override
  public final String getDefaultFontNameForShow(Locale locale) {
	  // This chain repeats the one in getDefaultFontNameForCalc, so changing one locale's default
	  // means editing both methods.
	  if (TFLocale.matches(locale, Locale.KOREAN)) {
	      return "맑은 고딕";
	    } else if (TFLocale.matches(locale, Locale.JAPANESE)) {
	      return "ＭＳ Ｐゴシック";
	    } else if (TFLocale.matches(locale, Locale.SIMPLIFIED_CHINESE)) {
	      return "SimSun";
	    } else if (TFLocale.matches(locale, Locale.TRADITIONAL_CHINESE)) {
	      return "PMingLiu";
	    } else {
	      return "Calibri";
	    }
  }
  
  
  /**
   * Returns the font info of the given name, registering a new entry for unknown names.
   */
  @Override
  public final FontInfo getFontInfo(String name) {
    FontInfo info = this.fontInfos.get(name);
    // An unknown name is registered with unitsPerEm 0 and FontInfo.ANY. The recursive call then
    // finds that fresh entry, so the recursion is one level deep. Example: getFontInfo("X")
    // misses, adds "X", recurses and returns the new entry; later calls return it directly.
    if (info == null) {
      addFontInfo(name, 0, FontInfo.ANY);
      info = getFontInfo(name);
    }
    return info;
  }
  
  
  @Override
  @Deprecated  
  public final String getFamilyName(String name) {
    // Returns the name unchanged; no alias mapping is applied.
    return name;
  }

  /**
   * Returns the default font name for write.
   */
  @Override
  public final String getDefaultFontNameForWrite() {
    // A fixed name, independent of locale, unlike the show and calc defaults.
    return "Times New Roman";
  }
}
