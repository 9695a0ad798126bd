/*
 * Converts between ISO 8601 timestamp strings and Date objects by rewriting the zone suffix into
 * the "GMT+hh:mm" form that the "z" pattern of SimpleDateFormat accepts, and back again. One
 * formatter is kept per thread because SimpleDateFormat holds mutable state, and parse and
 * toString both reuse that instance, so the UTC zone set in toString stays on it for later calls
 * on the same thread.
 */
package com.box.boxjavalibv2.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * ISO 8601 date parser that handles time zone offsets with minutes.
 */
public class ISO8601DateParser {

    private final static ThreadLocal<DateFormat> mThreadLocalSimpleDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        }
    };

    public static Date parse(String input) throws ParseException {
        // The "z" pattern expects a "GMT" prefix in front of the offset.
        if (input.endsWith("Z")) {
            // A trailing "Z" means UTC, so "2013-01-02T03:04:05Z" becomes
            // "2013-01-02T03:04:05GMT-00:00".
            input = input.substring(0, input.length() - 1) + "GMT-00:00";
        } else {
            // Any other input must end in a six-character offset, so "2013-01-02T03:04:05-08:00"
            // becomes "2013-01-02T03:04:05GMT-08:00".
            input = input.substring(0, input.length() - 6) + "GMT" + input.substring(input.length() - 6, input.length());
        }
        return mThreadLocalSimpleDateFormat.get().parse(input);
    }

    public static Date parseSilently(String input) {
        // Null or empty input gives null, as does a ParseException.
        if (StringUtils.isEmpty(input)) {
            return null;
        } else {
            try {
                return parse(input);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    public static String toString(Date date) {
        DateFormat sdf = mThreadLocalSimpleDateFormat.get();
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = sdf.format(date);

        // With the zone set to UTC the "z" field prints "UTC", so "2013-01-02T03:04:05UTC" becomes
        // "2013-01-02T03:04:05+00:00".
        result = result.replaceAll("UTC", "+00:00");
        return result;
    }

}
