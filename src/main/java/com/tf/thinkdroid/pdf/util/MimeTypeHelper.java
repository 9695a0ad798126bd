/*
 * Strips any directory part, takes the text after the last dot, lowercases it and uses it as the
 * extension. pdf is answered directly and every other extension goes to the platform MimeTypeMap.
 */
package com.tf.thinkdroid.pdf.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Looks up the MIME type of a file from its extension (a bare extension or a whole path).
 */
public final class MimeTypeHelper
{
    private MimeTypeHelper()
    {
    }

    /** The MIME type for the extension of name, or null when none is known. */
    public static String getMimeType(String name)
    {
        if (name == null)
            return null;
        String extension = name.substring(name.lastIndexOf('/') + 1);
        // A name without a dot is used whole, so "pdf" and "a/b.PDF" both give application/pdf.
        int dot = extension.lastIndexOf('.');
        if (dot >= 0)
            extension = extension.substring(dot + 1);
        extension = extension.toLowerCase(Locale.US);
        if ("pdf".equals(extension))
            return "application/pdf";
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
