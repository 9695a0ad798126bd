/*
 * Supplies a fixed catalogue of Locale constants and resolves three cached locales for the
 * program: a default locale for formatting, a UI locale and an application locale. Each cached
 * locale is computed on first request from system properties or the JVM default, then kept for the
 * rest of the run. The application locale follows the UI locale unless its own property names one.
 * Locale strings from properties are split by a small underscore parser, and matches compares
 * locales with wildcard rules for country and variant.
 */
package com.tf.common.i18n;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.common.util.Platform2;

import java.util.HashSet;
import java.util.Locale;

public final class TFLocale {

	/**
	 * Three lazy caches, each null until its getter first runs. Once the application or UI locale
	 * is set, its private setter refuses any later value, so each keeps its first resolved value.
	 */
	private static Locale defaultLocale = null, applicationLocale = null, uiLocale = null;

	/**
	 * Language-only locales with an empty country, usable as desired locales in matches to accept
	 * any country of that language.
	 */
	public static final Locale ABKHAZIAN  = new Locale("ab", "");
	public static final Locale AFAR  = new Locale("aa", "");
	public static final Locale AFRIKAANS  = new Locale("af", "");
	public static final Locale ALBANIAN  = new Locale("sq", "");
	public static final Locale AMHARIC  = new Locale("am", "");
	public static final Locale ARABIC  = new Locale("ar", "");
	public static final Locale ARMENIAN  = new Locale("hy", "");
	public static final Locale ASSAMESE  = new Locale("as", "");
	public static final Locale AYMARA  = new Locale("ay", "");
	public static final Locale AZERBAIJANI  = new Locale("az", "");
	public static final Locale BASHKIR  = new Locale("ba", "");
	public static final Locale BASQUE  = new Locale("eu", "");
	public static final Locale BENGALI  = new Locale("bn", "");
	public static final Locale DZONGKHA  = new Locale("dz", "");
	public static final Locale BIHARI  = new Locale("bh", "");
	public static final Locale BISLAMA  = new Locale("bi", "");
	public static final Locale BRETON  = new Locale("br", "");
	public static final Locale BULGARIAN  = new Locale("bg", "");
	public static final Locale BURMESE  = new Locale("my", "");
	public static final Locale BELARUSIAN  = new Locale("be", "");
	public static final Locale KHMER  = new Locale("km", "");
	public static final Locale CATALAN  = new Locale("ca", "");
	public static final Locale CHINESE  = new Locale("zh", "");
	public static final Locale CORSICAN  = new Locale("co", "");
	public static final Locale CROATIAN  = new Locale("hr", "");
	public static final Locale CZECH  = new Locale("cs", "");
	public static final Locale DANISH  = new Locale("da", "");
	public static final Locale DUTCH  = new Locale("nl", "");
	public static final Locale ENGLISH  = new Locale("en", "");
	public static final Locale ESPERANTO  = new Locale("eo", "");
	public static final Locale ESTONIAN  = new Locale("et", "");
	public static final Locale FAROESE  = new Locale("fo", "");
	public static final Locale FIJI  = new Locale("fj", "");
	public static final Locale FINNISH  = new Locale("fi", "");
	public static final Locale FRENCH  = new Locale("fr", "");
	public static final Locale FRISIAN  = new Locale("fy", "");
	public static final Locale SCOTS_GAELIC  = new Locale("gd", "");
	public static final Locale GALICIAN  = new Locale("gl", "");
	public static final Locale GEORGIAN  = new Locale("ka", "");
	public static final Locale GERMAN  = new Locale("de", "");
	public static final Locale GREEK  = new Locale("el", "");
	public static final Locale GREENLANDIC  = new Locale("kl", "");
	public static final Locale GUARANI  = new Locale("gn", "");
	public static final Locale GUJARATI  = new Locale("gu", "");
	public static final Locale HAUSA  = new Locale("ha", "");
	public static final Locale HEBREW  = new Locale("iw", "");
	public static final Locale HINDI  = new Locale("hi", "");
	public static final Locale HUNGARIAN  = new Locale("hu", "");
	public static final Locale ICELANDIC  = new Locale("is", "");
	public static final Locale INDONESIAN  = new Locale("in", "");
	public static final Locale INTERLINGUA  = new Locale("ia", "");
	public static final Locale INTERLINGUE  = new Locale("ie", "");
	public static final Locale INUKTITUT  = new Locale("iu", "");
	public static final Locale INUPIAK  = new Locale("ik", "");
	public static final Locale IRISH  = new Locale("ga", "");
	public static final Locale ITALIAN  = new Locale("it", "");
	public static final Locale JAPANESE  = new Locale("ja", "");
	public static final Locale JAVANESE  = new Locale("jw", "");
	public static final Locale KANNADA  = new Locale("kn", "");
	public static final Locale KASHMIRI  = new Locale("ks", "");
	public static final Locale KAZAKH  = new Locale("kk", "");
	public static final Locale KINYARWANDA  = new Locale("rw", "");
	public static final Locale KIRGHIZ  = new Locale("ky", "");
	public static final Locale KIRUNDI  = new Locale("rn", "");
	public static final Locale KOREAN  = new Locale("ko", "");
	public static final Locale KURDISH  = new Locale("ku", "");
	public static final Locale LAOTHIAN  = new Locale("lo", "");
	public static final Locale LATIN  = new Locale("la", "");
	public static final Locale LATVIAN  = new Locale("lv", "");
	public static final Locale LINGALA  = new Locale("ln", "");
	public static final Locale LITHUANIAN  = new Locale("lt", "");
	public static final Locale MACEDONIAN  = new Locale("mk", "");
	public static final Locale MALAGASY  = new Locale("mg", "");
	public static final Locale MALAY  = new Locale("ms", "");
	public static final Locale MALAYALAM  = new Locale("ml", "");
	public static final Locale MALTESE  = new Locale("mt", "");
	public static final Locale MAORI  = new Locale("mi", "");
	public static final Locale MARATHI  = new Locale("mr", "");
	public static final Locale MOLDAVIAN  = new Locale("mo", "");
	public static final Locale MONGOLIAN  = new Locale("mn", "");
	public static final Locale NAURU  = new Locale("na", "");
	public static final Locale NEPALI  = new Locale("ne", "");
	public static final Locale NORWEGIAN  = new Locale("no", "");
	public static final Locale OCCITAN  = new Locale("oc", "");
	public static final Locale ORIYA  = new Locale("or", "");
	public static final Locale OROMO  = new Locale("om", "");
	public static final Locale PASHTO  = new Locale("ps", "");
	public static final Locale PERSIAN  = new Locale("fa", "");
	public static final Locale POLISH  = new Locale("pl", "");
	public static final Locale PORTUGUESE  = new Locale("pt", "");
	public static final Locale PUNJABI  = new Locale("pa", "");
	public static final Locale QUECHUA  = new Locale("qu", "");
	public static final Locale RHAETO_ROMANCE  = new Locale("rm", "");
	public static final Locale ROMANIAN  = new Locale("ro", "");
	public static final Locale RUSSIAN  = new Locale("ru", "");
	public static final Locale SAMOAN  = new Locale("sm", "");
	public static final Locale SANGO  = new Locale("sg", "");
	public static final Locale SANSKRIT  = new Locale("sa", "");
	public static final Locale SERBIAN  = new Locale("sr", "");
	public static final Locale SERBO_CROATIAN  = new Locale("sh", "");
	public static final Locale SESOTHO  = new Locale("st", "");
	public static final Locale SETSWANA  = new Locale("tn", "");
	public static final Locale SHONA  = new Locale("sn", "");
	public static final Locale SINDHI  = new Locale("sd", "");
	public static final Locale SINGHALESE  = new Locale("si", "");
	public static final Locale SISWATI  = new Locale("ss", "");
	public static final Locale SLOVAK  = new Locale("sk", "");
	public static final Locale SLOVENIAN  = new Locale("sl", "");
	public static final Locale SOMALI  = new Locale("so", "");
	public static final Locale SPANISH  = new Locale("es", "");
	public static final Locale SUNDANESE  = new Locale("su", "");
	public static final Locale SWAHILI  = new Locale("sw", "");
	public static final Locale SWEDISH  = new Locale("sv", "");
	public static final Locale TAGALOG  = new Locale("tl", "");
	public static final Locale TAJIK  = new Locale("tg", "");
	public static final Locale TAMIL  = new Locale("ta", "");
	public static final Locale TATAR  = new Locale("tt", "");
	public static final Locale TELUGU  = new Locale("te", "");
	public static final Locale THAI  = new Locale("th", "");
	public static final Locale TIBETAN  = new Locale("bo", "");
	public static final Locale TIGRINYA  = new Locale("ti", "");
	public static final Locale TONGA  = new Locale("to", "");
	public static final Locale TSONGA  = new Locale("ts", "");
	public static final Locale TURKISH  = new Locale("tr", "");
	public static final Locale TURKMEN  = new Locale("tk", "");
	public static final Locale TWI  = new Locale("tw", "");
	public static final Locale UIGHUR  = new Locale("ug", "");
	public static final Locale UKRAINIAN  = new Locale("uk", "");
	public static final Locale URDU  = new Locale("ur", "");
	public static final Locale UZBEK  = new Locale("uz", "");
	public static final Locale VIETNAMESE  = new Locale("vi", "");
	public static final Locale VOLAPUK  = new Locale("vo", "");
	public static final Locale WELSH  = new Locale("cy", "");
	public static final Locale WOLOF  = new Locale("wo", "");
	public static final Locale XHOSA  = new Locale("xh", "");
	public static final Locale YIDDISH  = new Locale("ji", "");
	public static final Locale YORUBA  = new Locale("yo", "");
	public static final Locale ZHUANG  = new Locale("za", "");
	public static final Locale ZULU  = new Locale("zu", "");
	
	/**
	 * Language plus country locales for the cases where a specific region is needed.
	 */
	public static final Locale ARABIC_SAUDI_ARABIA = new Locale("ar", "SA");
	public static final Locale GREEK_GREECE = new Locale("el", "GR");
	public static final Locale SPANISH_SPAIN = new Locale("es", "ES");
	public static final Locale CROATIAN_CROATIA = new Locale("hr", "HR");
	public static final Locale ICELANDIC_ICELAND = new Locale("is", "IS");
	public static final Locale HEBREW_ISRAEL = new Locale("iw", "IL");
	public static final Locale DUTCH_NETHERLANDS = new Locale("nl", "NL");
	public static final Locale POLISH_POLAND = new Locale("pl", "PL");
	public static final Locale PORTUGUESE_PORTUGAL = new Locale("pt", "PT");
	public static final Locale PORTUGUESE_BRAZIL = new Locale("pt", "BR");
	public static final Locale RUSSIAN_RUSSIA = new Locale("ru", "RU");
	public static final Locale SWEDISH_SWEDEN = new Locale("sv", "SE");
	public static final Locale TURKISH_TURKEY = new Locale("tr", "TR");
	public static final Locale CHINESE_HONG_KONG = new Locale("zh", "HK");
	
	public static final Locale ENGLISH_AUSTRALIA = new Locale("en", "AU");
	
	/**
	 * Stores bare language codes rather than Locale objects, so a lookup compares a Locale's
	 * getLanguage() string and ignores country and variant. Sixteen codes are added below; the
	 * initial capacity of 25 leaves room beyond that.
	 */
	private static HashSet<String> complexScriptLanguages = new HashSet<String>(25);
	
	static{
		complexScriptLanguages.add(ARABIC.getLanguage());
		complexScriptLanguages.add(ARMENIAN.getLanguage());
		complexScriptLanguages.add(PERSIAN.getLanguage());
		complexScriptLanguages.add(GEORGIAN.getLanguage());
		complexScriptLanguages.add(GUJARATI.getLanguage());
		// Added as a literal, but it is the same code the HEBREW constant uses.
		complexScriptLanguages.add("iw");
		complexScriptLanguages.add(HINDI.getLanguage());
		complexScriptLanguages.add(KANNADA.getLanguage());
		complexScriptLanguages.add(MARATHI.getLanguage());
		complexScriptLanguages.add(PUNJABI.getLanguage());
		complexScriptLanguages.add(SANSKRIT.getLanguage());
		complexScriptLanguages.add(TAMIL.getLanguage());
		complexScriptLanguages.add(TELUGU.getLanguage());
		complexScriptLanguages.add(THAI.getLanguage());
		complexScriptLanguages.add(URDU.getLanguage());
		complexScriptLanguages.add(VIETNAMESE.getLanguage());
	}
	

	static Object lock = new Object();


	/**
	 * Synchronized, so concurrent first callers cannot both compute and assign defaultLocale. Once
	 * the field is set it is returned directly, and later property changes have no effect.
	 */
	public static synchronized Locale getDefaultLocale(){

		if(defaultLocale == null){
			// On Dalvik the JVM default locale is used as it is. Elsewhere the locale is built
			// from system properties instead.
			boolean isDalvik = Platform2.isDalvik();
			if (isDalvik) {
				defaultLocale = Locale.getDefault();
			} else {
				// The ".format" properties win when present; the plain user.language and
				// user.country properties are only the fallback.
				String languageFormat = System.getProperty("user.language.format");
				if(languageFormat==null){
					languageFormat = System.getProperty("user.language");
				}
				String countryFormat = System.getProperty("user.country.format");
				if(countryFormat==null){
					countryFormat = System.getProperty("user.country");
				}
				// Maps "nb" to "no" so the result lines up with the NORWEGIAN constant. For
				// example, language "nb" and country "NO" give the string "no_NO", which
				// parseLocale turns into language "no", country "NO".
				if (languageFormat.equalsIgnoreCase("nb")) {
					languageFormat = "no";
				}
				defaultLocale = parseLocale(languageFormat+"_"+countryFormat);
			}
		}
		return defaultLocale;
	}


	/**
	 * Resolved only on the first call. An absent property or the value "auto" (any case) makes the
	 * application locale follow getUILocale, which may resolve the UI locale as a side effect. Any
	 * other value is parsed as language_country_variant.
	 */
	public static Locale getApplicationLocale() {

		if(applicationLocale == null){
			String landUI = System.getProperty("tfo.application-locale");
			if(landUI==null || landUI.equalsIgnoreCase("auto")){
				setApplicationLocale2(getUILocale());
			}else{
				setApplicationLocale2( parseLocale( System.getProperty("tfo.application-locale") ) );
			}
		}

		return applicationLocale;
	}

	/**
	 * Write-once setter. If a value is already present, the new one is logged and dropped rather
	 * than replacing it.
	 */
	private static void setApplicationLocale2(Locale inLocale) {

		if(applicationLocale != null){
			TFLog.info(Category.COMMON, "[TFLocale].setApplicationLocale(Locale) Application locale already has been set to "+applicationLocale);
			TFLog.info(Category.COMMON, "[TFLocale].setApplicationLocale(Locale) Ignoring new UI Locale : "+inLocale);
			return;
		}	

		applicationLocale = inLocale;

	}		

	/**
	 * Resolved only on the first call from tfo.ui-locale. An absent property or "auto" (any case)
	 * means the JVM default locale at that moment; any other value goes through parseLocale.
	 */
	public static Locale getUILocale() {

		if(uiLocale == null){
			String landUI = System.getProperty("tfo.ui-locale");
			if(landUI==null || landUI.equalsIgnoreCase("auto")){
				setUILocale2(Locale.getDefault());
			}else{
				setUILocale2( parseLocale( landUI ) );
			}
		}

		return uiLocale;
	}

	/**
	 * Write-once like setApplicationLocale2: a second value is only logged, never stored.
	 */
	private static void setUILocale2(Locale inLocale) {

		if(uiLocale != null){
			TFLog.info(Category.COMMON, "[TFLocale].setUILocale(Locale) UI locale already has been set to "+uiLocale);
			TFLog.info(Category.COMMON, "[TFLocale].setUILocale(Locale) Ignoring new UI Locale : "+inLocale);
			return;
		}	

		uiLocale = inLocale;

	}	


	/**
	 * Splits on the first underscore and then on the first underscore after it. Any further
	 * underscores stay inside the variant. For example, "en_US_POSIX" gives x=2, the remainder
	 * "US_POSIX" gives y=2, so the result is language "en", country "US", variant "POSIX". "ko"
	 * has no underscore and becomes language "ko" with empty country and variant. A null input
	 * returns null.
	 */
	private static Locale parseLocale(String localeStr){

		if(localeStr==null)return null;
		int x = localeStr.indexOf("_");

		if(x==-1){
			return new Locale(localeStr, "", "");    
		}else{

			int y = localeStr.substring(x+1).indexOf("_");

			if(y==-1){
				return new Locale(localeStr.substring(0, x), localeStr.substring(x+1), "");    
			}else{
				return new Locale(localeStr.substring(0, x), localeStr.substring(x+1).substring(0, y), localeStr.substring(x+1).substring(y+1) );
			}
		}
	}

	/**
	 * Compares two locales, treating an empty country or variant of the desired locale as a wildcard.
	 *
	 * @param realLocale the locale to test; no wildcard rules apply to it.
	 * @param desiredLocale the locale to match; an empty country or variant matches any.
	 * @return true if matching, on compare language/country/variant 
	 */
	public static boolean matches(Locale realLocale, Locale desiredLocale) {
		// The language must always agree exactly. For example, a real locale of fr_FR never
		// matches a desired locale of en.
		if (!desiredLocale.getLanguage().equals(realLocale.getLanguage())) {
			return false;
		}
		// An empty desired country skips the country test. So a desired locale of en matches a
		// real locale of en_US, while a desired locale of en_GB rejects en_US here.
		if (desiredLocale.getCountry().length() != 0 && !desiredLocale.getCountry().equals(realLocale.getCountry())) {
			return false;
		}
		// With no desired variant, a language and country match is enough. For example, desired
		// en_US accepts real en_US_POSIX.
		if (desiredLocale.getVariant().length() == 0) {
			return true;
		}
		// A desired variant must match exactly. For example, desired en_US_POSIX rejects a real
		// locale of en_US, whose variant is empty.
		if (!desiredLocale.getVariant().equals(realLocale.getVariant())) {
			return false;
		}
		return true;
	}

}
