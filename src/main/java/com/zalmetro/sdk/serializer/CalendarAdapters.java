package com.zalmetro.sdk.serializer;

/**
 * Declares no members; the Calendar adapters live in CalendarSerializer and CalendarDeserializer.
 */
final class CalendarAdapters {
}
