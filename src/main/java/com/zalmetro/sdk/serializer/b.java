package com.zalmetro.sdk.serializer;

/**
 * Declares no members; the Calendar adapters live in b$1 and b$2.
 */
final class b {
}
