/*
 * Expands @@key@@ macros in strings using a resource bundle that is loaded once, when the class is
 * first used. The bundle is looked up with the class's own class loader and the JVM default locale
 * at that moment. Expansion scans the text left to right, copying literal text and swapping each
 * closed key for its bundle value.
 */
package com.tf.common.manager;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.common.util.TFResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;

public class MacroManager {
    private static TFResourceBundle macroResources;

    static {
        // Both variables hold the same loader; the two references exist only for the debug log
        // lines below.
        ClassLoader parcl = MacroManager.class.getClassLoader();
        ClassLoader mcl = parcl;

        TFLog.debug(Category.COMMON, "###############################################");
        TFLog.debug(Category.COMMON, "MacroManager CL = [" + mcl + "]");
        TFLog.debug(Category.COMMON, "Parent CL       = [" + parcl + "]");
        TFLog.debug(Category.COMMON, "###############################################");
        macroResources = TFResourceBundle.getBundle("com.tf.common.manager.resources.tfomacro", Locale.getDefault(), mcl);
    }

    private MacroManager() {
    }

    /**
     * Replaces each macro key enclosed in "@@" with its value from the macro resources.
     * Values starting with '!' or containing no "@@" are returned unchanged.
     * Unknown keys are kept together with their "@@", and text after an unclosed "@@" is kept as it is.
     *
     * @param value the string to expand, may be null
     * @return the expanded string
     */
    public static String expandMacros(String value) {
        if (value == null) return null;

        if (value.length() == 0) return value;

        int pos = 0;

        // A leading '!' turns expansion off for the whole string. It is checked before searching,
        // so "!@@a@@" comes back unchanged.
        if (value.charAt(pos) == '!' || value.indexOf("@@") < 0) return value;

        // Trace for "a@@x@@b" with x mapped to "1": start=1, "a" is copied, start becomes 3,
        // end=4, key "x" appends "1", and pos becomes 6. No further marker is found, so "b" is
        // copied and the result is "a1b".
        StringBuffer buf = new StringBuffer();
        while (true) {
            int start = value.indexOf("@@", pos);
            if (start > -1) {
                buf.append(value.substring(pos, start));
                int end = value.indexOf("@@", start += 2);
                if (end > -1) {
                    String macrokey = value.substring(start, end);

                    try {
                        String mvalue = macroResources.getString(macrokey);
                        buf.append(mvalue);
                    } catch (MissingResourceException e) {
                        // A missing key re-emits the original "@@key@@" text, from start-2 to
                        // end+2, so unknown macros stay visible in the output.
                        TFLog.debug(Category.COMMON, "[Macro]" + macrokey + ": cannot find macro key.", e);
                        buf.append(value.substring(start - 2, end + 2));
                    } catch (NullPointerException e1) {
                        TFLog.debug(Category.COMMON, "[Macro]" + macrokey + ": cannot find macro key.", e1);
                        buf.append(value.substring(start - 2, end + 2));
                    }
                    // Moves past the closing marker so the next search begins after this macro.
                    pos = end += 2;
                } else {
                    // With no closing marker, the text from the opening "@@" onward is copied as
                    // it is. For example, "a@@x" stays "a@@x".
                    buf.append(value.substring(start - 2, value.length()));
                    break;
                }
            } else {
                buf.append(value.substring(pos, value.length()));
                break;
            }
        }

        return buf.toString();
    }
}
