/*
 * Two stateless checks that answer right-to-left questions differently: one reads the layout
 * direction of the configuration, the other derives a direction from the locale alone. A null
 * context gives false for the layout and the default locale for the language.
 */
package com.lordedor.androidpc.common.control.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Right-to-left checks for the current configuration and language.
 */
public class RTLUtils {

	/** Whether the layout direction of the context's configuration is right to left. */
	public static boolean isRTLLayout(Context context) {
		if (context == null) {
			return false;
		}
		Configuration config = context.getResources().getConfiguration();
		// Follows the configuration as resolved, so it can differ from the language check when the
		// two do not agree.
		return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/** Whether the language of the context's locale is written right to left. */
	public static boolean isRTLLanguage(Context context) {
		// Falls back to the default locale both for a null context and for a configuration with no
		// locale.
		Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
		if (locale == null) {
			locale = Locale.getDefault();
		}
		return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
	}
}
