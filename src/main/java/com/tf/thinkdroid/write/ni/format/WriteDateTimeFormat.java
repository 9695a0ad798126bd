/*
 * Formats a Calendar as text through SimpleDateFormat, optionally with substitute digit glyphs and
 * a shifted year for the chosen calendar type. A pattern may begin with the NumDB prefix, a
 * one-digit table index and the postfix before the real date pattern. applyFormat strips these and
 * installs an AlternativeNumberFormat built from NumDBList. The overloads without a type pass BC,
 * which leaves the year unchanged.
 */
package com.tf.thinkdroid.write.ni.format;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WriteDateTimeFormat {
    public static String[] getDateTimePatterns(Locale locale) {
    	
        return getDateTimePatterns(locale, CalendarInfo.CalendarType.BC);
    }

    public static String[] getDateTimePatterns(Locale locale, CalendarInfo.CalendarType type) {
        return LocaleDataManager.getInstance().getDateTimePatterns(locale, type);
    }

    public static synchronized String applyFormat(Locale locale, String pattern, Calendar cal) {
        return applyFormat(locale, pattern, cal, CalendarInfo.CalendarType.BC);
    }

    public static synchronized String applyFormat(Locale locale, String pattern, Calendar cal, CalendarInfo.CalendarType type) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, locale);
        if (pattern.startsWith(NumDBList.NumDB_Prefix)) {
            int nPrefixLen = NumDBList.NumDB_Prefix.length();
            // Only one character after the prefix is read, so tables 0 to 9 are reachable; e.g.
            // prefix + "3" + postfix + "yyyy" selects table 3 and formats with "yyyy".
            int nNumDB = Integer.parseInt(pattern.substring(nPrefixLen, 1 + nPrefixLen));
            String[] digits = NumDBList.getInstance().getNumDB(nNumDB);
            NumberFormat nf = new AlternativeNumberFormat(digits);
            df.setNumberFormat(nf);
            int nPostfixLen = NumDBList.NumDB_Postfix.length();
            df.applyPattern(pattern.substring(nPrefixLen + 1 + nPostfixLen));
        }
        
        switch(type) {
        case JAPANESE_ERA:
            // The shift is written into the caller's Calendar, so the passed object keeps the
            // changed year after the call returns.
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1988);
        	break;
        case AD:
        	cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 2333);
        	break;
        default:
        	break;
        }
        return df.format(cal.getTime());
    }
}
