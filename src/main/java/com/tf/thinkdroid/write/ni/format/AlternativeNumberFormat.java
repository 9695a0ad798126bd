package com.tf.thinkdroid.write.ni.format;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * 숫자를 다른 스트링으로 치환해 주는 포매터
 */
public class AlternativeNumberFormat extends NumberFormat {
    
    /**
     * 원본 숫자
     */
    public int[] numbers;
    
    /**
     * 치환될 스트링배열
     * (예. AlternativeNumberFormat(int[] numbers, String[] format) 생성시 numbers={1,2}, format={"a","b"}를 인자로 넘겼다면 format()에서 호출시 숫자 "12"는 "ab"로 치환된다)
     */
    public String[] format;

    /**
     * 치환할 숫자와 스트링을 설정한다
     * 
     * @param numbers 숫자
     * @param format 치환된 스트링
     */
    public AlternativeNumberFormat(int[] numbers, String[] format) {
        // Both arrays are kept as given, not copied. format must be at least as long as numbers,
        // because format[j] is read for each matched numbers[j].
        this.numbers = numbers;
        this.format = format;
    }
    
    /**
     * 치환된 스트링만 설정한다
     * 원본 숫자는 기본: {0,1,2,3,4,5,6,7,8,9}
     * 
     * @param format 치환된 스트링
     */
    public AlternativeNumberFormat(String[] format) {
        this.numbers = new int[]{0,1,2,3,4,5,6,7,8,9};
        this.format = format;
    }
    
    /**
     * 숫자를 {@link #numbers}, {@link #format} 설정값을 기준으로 치환 스트링으로 변환한다
     * 
     * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
     */
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition fieldPosition){
        return format(String.valueOf(number), toAppendTo);
    }

    /**
     * 숫자를 {@link #numbers}, {@link #format} 설정값을 기준으로 치환 스트링으로 변환한다
     * 
     * @see java.text.Format#format(java.lang.Object, java.lang.StringBuffer, java.text.FieldPosition)
     */
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        // String.valueOf keeps the decimal point and exponent, e.g. 3.0 gives "3.0" and 1e10 gives
        // "1.0E10". '.' and 'E' are copied unchanged unless they match an entry.
        return format(String.valueOf(number), toAppendTo);
    }
    
    /**
     * 문자열의 각 글자를 {@link #numbers}, {@link #format} 설정값을 기준으로 치환하여 toAppendTo에 덧붙인다
     */
    public StringBuffer format(String number, StringBuffer toAppendTo){
        int length = number.length();
        for(int i = 0; i < length; i = i + 1) {
            // Matching works on one character at a time. An entry such as 10 in numbers can never
            // match, and the '-' of a negative number passes through unchanged.
            String token = number.substring(i, i + 1);
            boolean isAlternativeFound = false;
            // If numbers holds duplicates, the first match wins.
            for(int j = 0; j < numbers.length; j = j + 1) {
                if(String.valueOf(numbers[j]).equals(token)){
                    toAppendTo.append(format[j]);
                    isAlternativeFound = true;
                    break;
                }
            }
            if(isAlternativeFound == false){
                toAppendTo.append(token);
            }
        }
        return toAppendTo;
    }

    /**
     * 스트링으로부터 숫자를 추출. 구현 필요시 구현하되 현재는 구현되지 않음 (0을 반환)
     * 
     * @see java.text.Format#parse(java.lang.String, java.text.ParsePosition)
     */
    public Number parse(String source, ParsePosition parsePosition) {
        return 0;
    }
}
