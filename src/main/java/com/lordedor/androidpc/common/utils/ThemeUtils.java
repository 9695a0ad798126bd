/*
 * Reports whether the configured default office theme is the touch theme.
 */
package com.lordedor.androidpc.common.utils;

import com.tf.base.appconfig.AppConfig;

public final class ThemeUtils {
	
	public static boolean isTouchTheme() {
		return AppConfig.defaultOfficeTheme.equals("touch_theme");
	}
}
