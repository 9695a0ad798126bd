/*
 * Turns a timestamp string into a Calendar for Gson. Any 'Z' is rewritten as a +0000 offset, and
 * fractional seconds are cut to three digits. The resulting text is then parsed with
 * SimpleDateFormat, which uses the device's default zone when no 'Z' was present.
 */
package com.zalmetro.sdk.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalmetro.sdk.logger.Logger;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Deserializes a timestamp string into a {@link Calendar}.
 */
final class CalendarDeserializer implements JsonDeserializer<Calendar> {
    CalendarDeserializer(Logger logger) {
        this.logger = logger;
    }

    public Calendar deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }

        try {
            String dateStr = json.getAsString();

            String tz = "";
            // Any 'Z' in the string, not only a trailing one, selects the offset-parsing path.
            boolean utcTmzn = dateStr.indexOf('Z') != -1;
            String iso8601 = dateStr;

            if (utcTmzn) {
                tz = "Z";
                // the tz extra is to pass it to sdf
                iso8601 = dateStr.replace("Z", "+0000");
            }

            // The pattern letter Z parses an RFC 822 offset such as +0000, which is why the
            // literal Z was rewritten first.
            String format = "yyyy-MM-dd'T'HH:mm:ss" + tz;
            if(iso8601.contains(".")) {
                int msecEnd = iso8601.indexOf(".") + 1;
                // Scans the digits after the dot, so msecEnd stops at the first non-digit, for
                // example the + of the offset.
                while (msecEnd < iso8601.length() && Character.isDigit(iso8601.charAt(msecEnd))) {
                    msecEnd++;
                }
                String msec = iso8601.substring(iso8601.indexOf(".") + 1, msecEnd);

                // keep only three digits of the fractional seconds
                if(msec.length() > 3) {

                    String newMsec = msec.substring(0, 3);
                    // For example .1234567+0000 becomes .123+0000, since SSS would otherwise read
                    // every digit as a millisecond count.
                    iso8601 = iso8601.substring(0, iso8601.indexOf(".") + 1) + newMsec +iso8601.substring(msecEnd);
                }

                format = "yyyy-MM-dd'T'HH:mm:ss.SSS" + tz;
            }

            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            final TimeZone tzone = TimeZone.getDefault();

            // The default zone only matters for strings without an offset; a parsed offset takes
            // precedence.
            sdf.setTimeZone(tzone);
            final Date date = sdf.parse(iso8601);

            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar;
        } catch (final ParseException e) {
            // Parse failures yield null instead of an exception, but other runtime errors are not
            // caught here.
            logger.logError("Parsing issue on " + json.getAsString(), e);
            return null;
        }
    }

    final Logger logger;
}
