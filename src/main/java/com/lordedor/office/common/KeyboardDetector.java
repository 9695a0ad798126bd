/*
 * Decides whether a hardware keyboard is in use by combining a secure setting, the Configuration
 * keyboard fields, and an isAccessoryKeyboardState method found on InputMethodManager by
 * reflection.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardDetector {
    private static int getAccessoryKeyboardState(InputMethodManager inputMethodManager) {
        try {
            // When the method is absent or the call fails in any way, the result is -1, which the
            // caller treats like any nonzero state.
            return ((Integer)inputMethodManager.getClass().getMethod("isAccessoryKeyboardState", new Class[0])
              .invoke(inputMethodManager, new Object[0])).intValue();
        } catch (NoSuchMethodException e) {
            return -1;
        } catch (Exception e) {
        }
        return -1;
    }
  
    private static boolean isHardwareKeyboardMode(Context context) {
        // A missing setting defaults to 1 and counts as hardware mode.
        int mode = Settings.Secure.getInt(context.getContentResolver(), "hardware_keyboard_mode", 1);
        if (mode == 1) {
            return true;
        }
        return false;
    }

    public static boolean isHardwareKeyboardAttached(Context context) {
        InputMethodManager inputMethodManager = ((InputMethodManager) 
                                    context.getSystemService("input_method"));
        Configuration configuration = context.getResources().getConfiguration();
        // True needs hardware mode or accessory state 0. Beyond that it needs keyboard == 1, or
        // hardKeyboardHidden == 2, or hardware mode with a nonzero accessory state. Example: mode
        // 0 with state -1 gives false at the first test.
        return ((isHardwareKeyboardMode(context))
                        || (getAccessoryKeyboardState(inputMethodManager) == 0))
                && ((configuration.keyboard == 1)
                        || (configuration.hardKeyboardHidden == 2)
                        || ((isHardwareKeyboardMode(context))
                        && (getAccessoryKeyboardState(inputMethodManager) != 0)));
    }
}
