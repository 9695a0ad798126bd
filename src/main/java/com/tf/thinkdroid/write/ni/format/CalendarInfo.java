package com.tf.thinkdroid.write.ni.format;

import java.util.Locale;

public class CalendarInfo {
    /**
     * 달력의 종류들을 가지고 있는 enum 클래스.
     */
    public enum CalendarType {
        BC("서기", "DATE_TIME_PATTERNS_BC"),
        AD("단기", "DATE_TIME_PATTERNS_AD"),
        JAPANESE_ERA("일본 연호", "DATE_TIME_PATTERNS_JAPANESE_ERA");
        
        private String description;
        private String patternKey;
        
        CalendarType(String descr, String key) {
            this.description = descr;
            this.patternKey = key;
        }
        
        /** 해당 enum의 문자열 반환. */
        public final String getDescription() {
            return description;
        }
        
        /** 해당 enum의 {@link DateFormat} 패턴들 키 반환. */
        public final String getPatternKey() {
            return patternKey;
        }
    }
    
    /**
     * 현재 로케일의 Calendar 종류가 두개 이상인 경우들을 판단합니다.
     * @return 두개 이상이면 true, 아니면 false.
     */
    public static boolean hasOneMoreCalendar(Locale locale) {
        String language = locale.getLanguage();
        
        // Only the language is compared, so the country and variant are ignored. Keep this in step
        // with getCalendarType, which returns two types for exactly these languages.
        if (language.equals("ko") || language.equals("ja")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * {@link CalendarType} 중에서, 해당 로케일에서 제공하는 Calendar Type들을 반환합니다.
     * @param locale 로케일
     * @return {@link CalendarType} 타입
     */
    public static CalendarType[] getCalendarType(Locale locale) {
        String language = locale.getLanguage();
        
        if (language.equals("ko")) {
            return new CalendarType[] {CalendarType.BC, CalendarType.AD};
        } else if (language.equals("ja")) {
            return new CalendarType[] {CalendarType.BC, CalendarType.JAPANESE_ERA};
        }
        
        // Every locale gets BC first, so index 0 is always present.
        return new CalendarType[] {CalendarType.BC};
    }
}
