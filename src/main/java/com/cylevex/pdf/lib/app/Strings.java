/*
 * Stateless helpers; getString combines a named string resource with literal placeholder
 * replacement, and showMessage shows a Toast.
 */
package com.cylevex.pdf.lib.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Text helpers of the viewer: placeholder replacement, string resources by name, density pixels
 * and short messages.
 */
final class Strings {

    private Strings() {
    }

    /** Every occurrence of key in text is replaced by value. */
    static String replace(String text, String key, String value) {
        // String.replace matches key literally, not as a regular expression.
        return text.replace(key, value);
    }

    /** The string resource of that name with key replaced by value. */
    static String getString(Context context, String name, String key, String value) {
        String text = context.getResources().getString(ResourceIds.getStringId(name));
        // A null value becomes an empty string, which removes the placeholder instead of failing
        // in replace.
        return replace(text, key, value != null ? value : "");
    }

    static int dpToPx(Context context, int dp) {
        // Example: density 2.75 and 8 dp give round(22.0) = 22 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Shows a string resource as a toast, a long one when longTime is set. */
    static void showMessage(Context context, int textId, boolean longTime) {
        showMessage(context, context.getResources().getString(textId), longTime);
    }

    static void showMessage(Context context, String text, boolean longTime) {
        Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
