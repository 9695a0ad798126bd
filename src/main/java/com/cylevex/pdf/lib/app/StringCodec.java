/*
 * Wraps android.util.Base64 with a fixed flag set and turns bad input into IOException; encode and
 * decode must be given the same options to round-trip.
 */
package com.cylevex.pdf.lib.app;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 text for values kept in preferences. Option 16 selects the URL- and file-safe alphabet
 * ('-' and '_'); output has no line breaks.
 */
public final class StringCodec {

    public static final int URL_SAFE = 16;

    private StringCodec() {
    }

    private static int flags(int options) {
        // NO_WRAP is always set; URL_SAFE only when bit 16 of options is set, so options 0 gives
        // the standard alphabet.
        return Base64.NO_WRAP | ((options & URL_SAFE) != 0 ? Base64.URL_SAFE : 0);
    }

    public static String encode(byte[] data, int options) throws IOException {
        if (data == null)
            throw new IOException("no data");
        return Base64.encodeToString(data, flags(options));
    }

    public static byte[] decode(String text, int options) throws IOException {
        try {
            return Base64.decode(text, flags(options));
        } catch (IllegalArgumentException e) {
            throw new IOException("bad base64 text", e);
        }
    }
}
