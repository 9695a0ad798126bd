/*
 * Keeps one process-wide holder for the control package's private SharedPreferences file. It maps
 * the ControlKey and ControlProperty enums to the string keys used in that file. getInstance
 * creates the holder on first use and the static destroy discards it. getControlPreference opens
 * the file on the first call and returns the cached object after that.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;
import android.content.SharedPreferences;

public class ControlPreferenceManager {

	public enum ControlKey {
		ColorPaletteRecent,
		FontListCombo,
	}

	public enum ControlProperty {
		RecentColor, Count, Type, Color, ColIndex, RowIndex,
		RecentFaceName, FaceName,
	}

	private static final String CONTROL_PREFERENCE_FILE = "com.lordedor.androidpc.common.control";

	private static ControlPreferenceManager instance;

	private SharedPreferences controlPreference;

	/**
	 * Clears the cached preferences and the instance, so the next getInstance builds a new holder
	 * and the file is reopened on demand.
	 */
	public static void destroy() {
	    if (instance != null) {
	        instance.destroyPreferenceManager();
        }
		instance = null;
	}

	public static ControlPreferenceManager getInstance() {

		if (instance == null) {
			instance = new ControlPreferenceManager();
			return instance;
		} else {
			return instance;
		}
	}

	private ControlPreferenceManager() {
	}

	public void destroyPreferenceManager() {
		if (this.controlPreference != null) {
			this.controlPreference = null;
		}
	}

	public SharedPreferences getControlPreference(Context context) {
		// The Context is used only on the first call; later calls ignore it and return the cached
		// preferences.
		if (this.controlPreference == null) {
			this.controlPreference = context.getSharedPreferences(CONTROL_PREFERENCE_FILE, Context.MODE_PRIVATE);
			return this.controlPreference;
		} else {
			return this.controlPreference;
		}
	}

	public String getControlKey(ControlKey key) {
		String value = null;
		// Each key maps to a fixed lowercase string; a constant without a case here would yield
		// null.
		switch (key) {
			case ColorPaletteRecent:
				value = "widget.colorpaletterecent";
				break;
			case FontListCombo:
				value = "widget.fontlistcombo";
				break;
			default:
				break;
		}
		return value;
	}

	public String getProperty(ControlProperty property) {
		String value = null;
		switch (property) {
			case RecentColor:
				value = "recentcolor";
				break;
			case Count:
				value = "count";
				break;
			case Type:
				value = "type";
				break;
			case Color:
				value = "color";
				break;
			// Unlike the other properties, colIndex and rowIndex are camel case, so stored entries
			// must use exactly this spelling.
			case ColIndex:
				value = "colIndex";
				break;
			case RowIndex:
				value = "rowIndex";
				break;
			case RecentFaceName:
				value = "recentfacename";
				break;
			case FaceName:
				value = "facename";
				break;
			default:
				break;
		}
		return value;
	}
}
