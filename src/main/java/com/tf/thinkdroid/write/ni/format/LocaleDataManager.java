/*
 * Supplies the list of date and time patterns offered for a locale and calendar type. The single
 * instance from getInstance checks a process-wide map first. On a miss it builds hard-coded arrays
 * for Traditional and Simplified Chinese, German, Italian, Russian and Portuguese, or otherwise
 * reads the array from the LocaleData bundle family. Results are cached, except for the two
 * Chinese arrays, which embed the current date or AM/PM as text.
 */
package com.tf.thinkdroid.write.ni.format;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleDataManager {
	private static LocaleDataManager instance;
	/**
	 * Created only inside getInstance, so getDateTimePatterns depends on getInstance having run at
	 * least once.
	 */
	private static HashMap<String, String[]> dateTimePatterns;
	
    /**
     * Joins the locale string and the calendar key with no separator; for example, Korea with BC
     * gives ko_KRDATE_TIME_PATTERNS_BC.
     */
    private String getKey(Locale locale, CalendarInfo.CalendarType type) {
    	return new StringBuilder(locale.toString()).append(type.getPatternKey()).toString();
    }
	
	public static synchronized LocaleDataManager getInstance() {
		if (instance == null) {
			dateTimePatterns = new HashMap<String, String[]>();
			instance = new LocaleDataManager();
		}
		return instance;
	}
	
	public String[] getDateTimePatterns(Locale locale, CalendarInfo.CalendarType type) {
		String[] patterns = null;
		String key = getKey(locale, type);

		patterns = dateTimePatterns.get(key);
		if (patterns != null) {
			return patterns;
		}
		
		// Locale.equals compares language, country and variant, so these branches match zh_TW,
		// zh_CN, and plain de or it only; de_DE or it_IT go to the resource bundle instead. The
		// hard-coded branches ignore the calendar type.
		if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
			patterns = makeTChineseDatePattern();
		} else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			patterns = makeSChineseDatePattern();
		} else if (locale.equals(Locale.GERMAN)) {
			patterns = makeGermanDatePattern();
		} else if (locale.equals(Locale.ITALIAN)) {
			patterns = makeItalianDatePattern();
		} else if (locale.getLanguage().equals("ru")) {
			patterns = makeRussianDatePattern();
		} else if (locale.getLanguage().equals("pt")) {
			patterns = makePortugueseDatePattern();
		} else {
			ResourceBundle localeResources = getLocaleBundle(locale);
			// Throws MissingResourceException when neither the locale's bundle nor its parents
			// define the key for this calendar type; the base LocaleData defines only the BC key.
			patterns = localeResources.getStringArray(type.getPatternKey());
		}
		
		// The Chinese arrays hold today's date and AM/PM as text, so they are built anew each time.
		if (!locale.equals(Locale.TRADITIONAL_CHINESE) && !locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			// Later callers with the same key receive this same array object, so a caller that
			// modifies it changes it for everyone.
			dateTimePatterns.put(key, patterns);
		}
		return patterns;
	}
	
	private ResourceBundle getLocaleBundle(Locale locale) {
		// Assign default locale to Locale.ROOT, so that ResourceBundle.getBundle()
		// does not fall back to the default locale's resource bundle.
		Locale defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.ROOT);
		ResourceBundle localeResources = ResourceBundle.getBundle("com.tf.thinkdroid.write.ni.format.LocaleData", locale);
		// The previous default is restored right after the lookup, so other code keeps seeing it.
		Locale.setDefault(defaultLocale);
		return localeResources;
	}
	
	/**
	 * Portuguese list of 13 patterns, built fresh on each cache miss.
	 */
	private String[] makePortugueseDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		pattern.add("dd-MM-yyyy");
		pattern.add("EEEEE, d 'de' MMMMM 'de' yyyy");
		pattern.add("dd/MM/yy");
		pattern.add("dd 'de' MMMMM 'de' yyyy");
		pattern.add("dd-MMM-yy");
		pattern.add("MMMMM 'de' yy");
		pattern.add("MMM-yy");
		pattern.add("dd-MM-yyyy HH:mm");
		pattern.add("dd-MM-yyyy HH:mm:ss");
		pattern.add("HH:mm");
		pattern.add("HH:mm:ss");
		pattern.add("h:mm");
		pattern.add("h:mm:ss");

		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;	
	}
	
	private String[] makeRussianDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		pattern.add("dd.MM.yyyy");
		pattern.add("EEEEE, d MMMMM yyyy г.");
		pattern.add("dd/MM/yy");
		pattern.add("d MMMMM yyyy г.");
		pattern.add("d-MMM-yy");
		pattern.add("MMMMM yy");
		pattern.add("MMM-yy");
		pattern.add("dd.MM.yyyy h:mm");
		pattern.add("dd.MM.yyyy h:mm:ss");
		pattern.add("hh:mm");
		pattern.add("hh:mm:ss");
		pattern.add("h:mm");
		pattern.add("h:mm:ss");

		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;	
	}
	
	private String[] makeItalianDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		pattern.add("dd/MM/yyyy");
		pattern.add("EEEEE dd MMMMM yyyy");
		pattern.add("MMM. ''yy");
		pattern.add("dd MMMMM yyyy");
		pattern.add("dd-MM.-yyyy");
		pattern.add("MMMMM ''yy");
		pattern.add("MMM-yy");
		pattern.add("dd/MM/yyyy HH.mm");
		pattern.add("dd/MM/yyyy HH.mm.ss");
		pattern.add("HH.mm");
		pattern.add("HH.mm.ss");
		pattern.add("h.mm");
		pattern.add("h.mm.ss");
		
		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;	
	}
	
	/*
	 * List of Patterns
	 * dd.MM.yyyy
	 * EEEEE, dd. MMMMM yyyy
	 * dd/MM/yy
	 * dd. MMMMM yyyy
	 * yy-MM-dd
	 * MMMMM yy
	 * MMMM-yy
	 * dd.MM.yyyy HH:mm
	 * dd.MM.yyyy HH:mm:ss
	 * HH:mm
	 * HH:mm:ss
	 * h:mm
	 * h:mm:ss
	 */
	private String[] makeGermanDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		pattern.add("dd.MM.yyyy");
		pattern.add("EEEEE, dd. MMMMM yyyy");
		pattern.add("dd/MM/yy");
		pattern.add("dd. MMMMM yyyy");
		pattern.add("yy-MM-dd");
		pattern.add("MMMMM yy");
		pattern.add("MMMM-yy");
		pattern.add("dd.MM.yyyy HH:mm");
		pattern.add("dd.MM.yyyy HH:mm:ss");
		pattern.add("HH:mm");
		pattern.add("HH:mm:ss");
		pattern.add("h:mm");
		pattern.add("h:mm:ss");
		
		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;
	}
	
	/**
	 * Builds nine patterns, some of which hold today's date in Chinese numerals as literal text.
	 * On 15 March 2024 in the afternoon, the fourth entry is 二〇二四年三月一十五日, the fifth adds EEEEE,
	 * and the last two end in 下午.
	 */
	private String[] makeTChineseDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		
		pattern.add("yyyy/M/dd");
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日');
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日' + "EEEEE");
		
		// Today's date and the current AM/PM are written into the patterns as literal text, so
		// this array is not cached.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		String ampm = translateHanjaAmPm(cal.get(Calendar.AM_PM));
		
		StringBuilder dateString = new StringBuilder();
		dateString.append(translateHanjaYear(year));
		dateString.append('年');
		dateString.append(translateHanjaNumber(month));
		dateString.append('月');
		dateString.append(translateHanjaNumber(day));
		dateString.append('日');
		pattern.add(dateString.toString());
		
		// Appending to the same builder makes the fifth pattern equal to the fourth plus the full
		// weekday name.
		dateString.append("EEEEE");
		pattern.add(dateString.toString());
		
		pattern.add("HH:mm");
		pattern.add("HH:mm:ss");
		pattern.add("h:mm " + ampm);
		pattern.add("h:mm:ss " + ampm);
		
		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;	
	}
	
	private String[] makeSChineseDatePattern() {
		ArrayList<String> pattern = new ArrayList<String>();
		
		pattern.add("yyyy/MM/dd");
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日');
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日' + "EEEEE");
		pattern.add("yyyy/M/dd");
		pattern.add("yyyy" + '年' + "M" + '月');
		pattern.add("yy.M.dd");
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日' + "h时mm分");
		pattern.add("yyyy" + '年' + "M" + '月' + "dd" + '日' + "h时mm分ss秒");
		pattern.add("HH:mm");
		pattern.add("HH:mm:ss");
		
		// Same as above: the AM/PM text is fixed when the array is built, so it is not cached.
		String amPart = translateHanjaAmPm(Calendar.getInstance(Locale.CHINA).get(Calendar.AM_PM));
		// The AM/PM text comes from a calendar in Locale.CHINA, which still uses the default time
		// zone, and is placed before the hour as literal text.
		pattern.add(amPart + "h时mm分");
		pattern.add(amPart + "h时mm分ss秒");
		
		String[] patterns = new String[pattern.size()];
		pattern.toArray(patterns);
		
		return patterns;	
	}
	

	/** yyyy만 커스톰 됨 */
	private String translateHanjaYear(int year) {
		// Writes exactly four digits, most significant first, each through findHanja: 2024 gives
		// 二, 〇, 二, 四.
		String hanjaYear = "";
		int divisor = 1000;
		for(int i=0; i<4; i++) {
			int parsed = year/divisor;
			hanjaYear +=  findHanja(parsed);
			year -= parsed*divisor;
			divisor /= 10;
		}
		
		return hanjaYear;
	}
	
	/** M이나 d만 커스톰 됨 */
	private String translateHanjaNumber(int number) {
		// Reads in counting style rather than digit by digit: 12 gives 一十二, 20 gives 二十, 3 gives
		// 三, and 0 gives an empty string because every zero place is skipped.
		StringBuilder hanjaNumber = new StringBuilder();
		
		int parsed = number/100;
		if (parsed > 0) {
			//백의 자리
			hanjaNumber.append(findHanja(parsed));
			hanjaNumber.append(findHanja(100));
		}
		
		number -= parsed*100;
		parsed = number/10;
		if (parsed > 0) {
			//십의 자리
			hanjaNumber.append(findHanja(parsed));
			hanjaNumber.append(findHanja(10));
		}
		
		number -= parsed*10;
		if (number > 0) {
			//일의 자리
			hanjaNumber.append(findHanja(number));
		}
			
		return hanjaNumber.toString();
	}
	
	/**
	 * Values other than 0 to 10 and 100 fall through the switch and yield an empty string.
	 */
	private String findHanja(int number) {
		String hanja = "";
		switch(number) {
			case 0:
				hanja="〇";
				break;
			case 1:
				hanja="一";
				break;
			case 2:
				hanja="二";
				break;
			case 3:
				hanja="三";
				break;
			case 4:
				hanja="四";
				break;
			case 5:
				hanja="五";
				break;
			case 6:
				hanja="\uf9d1";
				break;
			case 7:
				hanja="七";
				break;
			case 8:
				hanja="八";
				break;
			case 9:
				hanja="九";
				break;
			case 10:
				hanja="十";
				break;
			case 100:
				hanja="百";
				break;
		}
		
		return hanja;
	}

	/** a만 커스톰 됨 */
	private String translateHanjaAmPm(int amPm) {
		// Any value other than Calendar.AM, not only Calendar.PM, yields the afternoon text.
		if (amPm == Calendar.AM) {
			return "上午";
		}
		return "下午";
	}

}
