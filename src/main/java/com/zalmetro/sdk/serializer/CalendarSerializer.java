/*
 * Writes a Calendar for Gson as a UTC timestamp string with millisecond precision and a literal Z
 * suffix, a form CalendarDeserializer accepts.
 */
package com.zalmetro.sdk.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zalmetro.sdk.logger.Logger;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serializes a {@link Calendar} as a UTC timestamp.
 */
final class CalendarSerializer implements JsonSerializer<Calendar> {
    CalendarSerializer(Logger logger) {
        this.logger = logger;
    }

    public JsonElement serialize(final Calendar src, final Type typeOfSrc, final JsonSerializationContext context) {
        // The Z is quoted, so it is printed as a fixed letter, not an offset; it only matches the
        // time because the formatter is set to UTC.
        final String pattern = "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'";

        if (src == null) {
            return null;
        }

        try {
            // Locale.ROOT keeps the output digits independent of the device locale.
            final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ROOT);
            final TimeZone tz = TimeZone.getTimeZone("UTC");
            sdf.setTimeZone(tz);
            String utcTime = sdf.format(src.getTime());
            return new JsonPrimitive(utcTime);
        } catch (final Exception ex) {
            // Any formatting error is logged and becomes a null element instead of propagating.
            logger.logError("Parsing issue on " + src, ex);
            return null;
        }
    }

    final Logger logger;
}
