package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordedor.androidpc.common.provider.SharedPreferencesContentsProvider;
import com.lordedor.androidpc.launcher.data.OfficeType;

/**
 * This class manages Shared preferences used in APC launcher.
 *
 */
public final class LauncherPreferences {

	private static LauncherPreferences instance;

	/**
	 * The Context from the first call is kept for the singleton's lifetime.
	 */
	public static LauncherPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new LauncherPreferences(context);
		}

		return instance;
	}

	private Context context;
	public SharedPreferences preferences;

	private LauncherPreferences(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("APCLauncherPrefs",
				Context.MODE_PRIVATE);
	}

	/**
	 * 정렬 key 값을 Preferences에 보관한다.<br>
	 * 
	 * @param mode Local trackList mode/ All Document trackList mode
	 * @param value 정렬 key 값
	 */
	public final void setSortBy(String mode, int value) {
		// Keys are mode + "_sortby", e.g. mode "local" gives "local_sortby". commit writes
		// synchronously before returning.
		preferences.edit().putInt(mode + "_sortby", value).commit();
	}

	/**
	 * Preferences에 저장한 정렬 key 값을 얻는다.<br>
	 * 
	 * @param mode Local trackList mode/ All Document trackList mode
	 * @return 정렬 key 값
	 */
	public final int getSortBy(String mode) {
		// The default 0 selects name sorting in FileComparators.getComparator.
		return preferences.getInt(mode + "_sortby", 0);
	}

	/**
	 * 정렬 방법(오름차순/내림차순)을 Preferences에 보관한다.<br>
	 * 
	 * @param mode Local trackList mode/ All Document trackList mode
	 * @param orderBy ( 오름차순 or 내림차순 )
	 */
	public final void setOrderBy(String mode, boolean orderBy) {
		preferences.edit().putBoolean(mode + "_orderby",
				orderBy).commit();
	}

	/**
	 * Preferences에 저장된 정렬방법을 얻어온다(오름차순/내림차순)<br>
	 * 
	 * @param mode Local trackList mode/ All Document trackList mode
	 * @return 오름차순 or 내림차순
	 */
	public final boolean isOrderBy(String mode) {
		// The default true means ascending.
		return preferences.getBoolean(mode + "_orderby", true);
	}

	/**
	 * 오피스 프로그램별로 마지막으로 선택한 디렉토리를 저장하는 메서드.
	 */
	public final void setLastUsedFolder(OfficeType type, String lastUsedFolder) {
		String key = "";
		// DEFAULT shares the HWRITE key. This switch and the one in getLastUsedFolder must stay
		// identical, including the "last_hcell_usedfolder" spelling, or a saved folder will not be
		// read back.
		switch(type) {
		case DEFAULT:
		case HWRITE:
			key = "last_hwrite_used_folder";
			break;
		case HCELL:
			key = "last_hcell_usedfolder";
			break;
		case HSHOW:
			key = "last_hshow_used_folder";
			break;
		case HWP:
			key = "last_hwp_used_folder";
			break;
		case HVIEWER:
			key = "last_hviewer_used_folder";
			break;
		default:
			key = "last_used_folder";
			break;
		}
	    
		// Written through SharedPreferencesContentsProvider under the "APCLauncherPrefs" name, not
		// through the preferences field.
		SharedPreferencesContentsProvider.putString(context, "APCLauncherPrefs", key, lastUsedFolder);
	}
	
	/**
	 * 오피스 프로그램별로 마지막으로 선택한 디렉토리를 반환한다.
	 */
	public final String getLastUsedFolder(OfficeType type) {
		String key = "";
		switch(type) {
		case DEFAULT:
		case HWRITE:
			key = "last_hwrite_used_folder";
			break;
		case HCELL:
			key = "last_hcell_usedfolder";
			break;
		case HSHOW:
			key = "last_hshow_used_folder";
			break;
		case HWP:
			key = "last_hwp_used_folder";
			break;
		case HVIEWER:
			key = "last_hviewer_used_folder";
			break;
		default:
			key = "last_used_folder";
			break;
		}
		return SharedPreferencesContentsProvider.getString(context, "APCLauncherPrefs", key, null);
	}
	
	/**
	 * 로컬 파일 뷰 모드인지 확인한다.
	 * 
	 * @return true - 로컬 파일 뷰 모드 / false - 최근 파일 뷰 모드
	 */
	public final boolean isLocalListMode() {
		return preferences.getBoolean("is_local_list_mode", true);
	}
	
	/**
	 * 최근 문서 모드로 표시 중인지 여부를 설정한다.
	 * @param isRecent true - 최근 문서 모드 / false - 오피스 양식 모드
	 */
	public final void setRecentListMode(boolean isRecent) {
		// commit writes synchronously. The default when read back is true.
		preferences.edit().putBoolean("is_recent_list_mode",
				isRecent).commit();
	}

	/**
	 * 최근 문서 리스트 모드인지 확인한다.
	 * @return true - 최근 문서 모드 / false - 양식 모드
	 */
	public final boolean isRecentListMode() {
		return preferences.getBoolean("is_recent_list_mode", true);
	}
	
	/**
	 * 모든 문서 렉토리 모드인지 확인한다.
	 * @return true - 모든 문서 렉토리 모드 / false - 양식 모드
	 */
	public final boolean isAllDocumentsListMode() {
		return preferences.getBoolean("is_all_documents_list_mode", true);
	}
	
	public final void setUseNetworkAlways(boolean isUse) {
		preferences.edit().putBoolean("is_use_network_always",
				isUse).commit();
	}
	
	public final boolean isUseNetworkAlways() {
		// The default is false until setUseNetworkAlways is called.
		return preferences.getBoolean("is_use_network_always", false);
	}
}
