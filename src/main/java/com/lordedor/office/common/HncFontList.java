/*
 * Keeps a static, ordered list of font directories and registers every entry in them with the
 * native font engine. The list fills with default directories the first time it is read or
 * extended while empty; null, empty and duplicate paths are dropped. registerFonts compares each
 * directory's modification time with a stored preference. If any is newer it resets the native
 * cache and stores the newest time, then it registers all entries between the begin and end calls
 * and finally sets the symbol-font aliases.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 특정 경로에 있는 폰트들을 등록한다.
 */
public class HncFontList {
	
	// 검색할 폰트 디렉토리
	private static ArrayList<String> fontPaths = new ArrayList<String>();
	
	/**
	 * After clearing, the next read or addFontDir refills the default directories first.
	 */
	public static void clearFontPaths()
	{
		fontPaths.clear();
	}

	private static native String nativeGetFontFilePath(String localName);
	
	/**
	 * 폰트 ID에 해당하는 실제 폰트 파일의 경로를 반환 한다.
	 *
	 * @param fontID 검색하려고 하는 폰트의 ID
	 * ex)"호미로적체 150"
	 */
	public static String getFontFilePath(String fontID)
	{
		return nativeGetFontFilePath(fontID);
	}

	private static native String nativeGetLocalizedFamilyName(String fontID);

	public static String getLocalizedFamilyName(String fontID)
	{
		return nativeGetLocalizedFamilyName(fontID);
	}
		
	/**
	 * 기본 폰트 명 설정.
	 */
	public static void setDefaultFont(String fontID)
	{
		nativeSetDefaultFont(fontID);
	}

	private native static void nativeSetDefaultFont(String font);
	private native static void nativeRegisterFont(String fontPath);

	private native static void nativeBeginRegisterFonts(String userCachePath);
	private native static void nativeEndRegisterFonts();
	
	private static native int nativeSetAlias(String alias, String family);
	
	private static native int nativeResetCache();

	private static void addFontPathIfAbsent(String path)
	{
		if (path == null) {
			return;
		}

		if (path.isEmpty()) {
			return;
		}

		// 이미 포함되어 있는지 검사 한다.
		if (containsFontPath(path)) {
			return;
		}

		fontPaths.add(path);
	}

	public static void addFontDir(String path)
	{
		// Defaults are added before the first custom directory, so they always come first in the
		// list.
		if (fontPaths.isEmpty()) {
			addDefaultFontDirs();
		}

		addFontPathIfAbsent(path);
	}

	private static boolean containsFontPath(String path)
	{
		for (String p : fontPaths) {
			if (p == null) {
				continue;
			}

			// 이미 추가된 폰트 디렉토리 일 경우
			if (p.equals(path)) {
				return true;
			}
		}

		return false;
	}

	private static void addDefaultFontDirs()
	{
		// 폰트 디렉토리를 추가할 때는 이곳을 수정해야 한다.
		addFontPathIfAbsent("/system/fonts");
		// The base directories come from native settings keys, with "Shared" and "Fonts" joined
		// using the platform separator.
		addFontPathIfAbsent(HncGlobalSettings.getString("HNC_DIR") + File.separator + "Shared" + File.separator + "Fonts");
		addFontPathIfAbsent(HncGlobalSettings.getString("HNC_SHARED_DIR") + File.separator + "Fonts");
		addFontPathIfAbsent(HncGlobalSettings.getString("HNC_USER_FONT_DIR_1"));
	}

	private static ArrayList<String> getFontPaths() {
		if (fontPaths.isEmpty()) {
			addDefaultFontDirs();
		}

		return fontPaths;
	}
	
	/**
	 * Resets the native cache first, then stores the largest lastModified over the directories. A
	 * missing directory reports 0 and never raises the maximum; times 100 and 250 store 250.
	 */
	private static void saveLastUpdateTime(Context context)
	{
		nativeResetCache();
		
		long last = 0;
		
		// get last update time in font paths
		for (String path : getFontPaths()) {
			File f = new File(path);
			long curr = f.lastModified();
			if (last < curr)
				last = curr;
		}
		
		// save last update time
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		edit.putLong("hnc_font_list_last_update_time", last);
		edit.commit();
	}
	
	/**
	 * Registers all fonts in the font directories.
	 */
	public static void registerFonts(Context context)
	{
		String userCachePath = context.getFilesDir().getAbsolutePath();
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// With no stored time the default 0 is used. On a first run any existing directory counts
		// as updated.
		long last = pref.getLong("hnc_font_list_last_update_time", 0);
		
		boolean updated = false;
		for (String path : getFontPaths()) {
			File f = new File(path);
			// One newer directory is enough, so the scan stops there.
			if (last < f.lastModified()) {
				updated = true;
				break;
			}
		}
		
		if (updated) {
			saveLastUpdateTime(context);
		}
		
		HncFontList.nativeBeginRegisterFonts(userCachePath);
		for (String path : getFontPaths()) {
			File dir = new File(path);
			// list returns bare names, so each is joined to this prefix. Subdirectories are passed
			// as they are and not searched.
			String parent = path + File.separator;
			String[] files = dir.list();
			
			if (files == null)
				continue;
			
			int ntotal = files.length;
			for (int i = 0; i < ntotal; ++i) {
				HncFontList.nativeRegisterFont(parent + files[i]);
			}			
		}
		HncFontList.nativeEndRegisterFonts();
		
		// Aliases are set only after registration ends, so they map onto fonts already registered.
		HncFontList.nativeSetAlias("Haan Symbol", "Symbol");
		HncFontList.nativeSetAlias("Haan Web", "Webdings");
		HncFontList.nativeSetAlias("Haan Wings", "Wingdings");
		HncFontList.nativeSetAlias("Haan Wing2", "Wingdings 2");
		HncFontList.nativeSetAlias("Haan Wing3", "Wingdings 3");
	}
}
