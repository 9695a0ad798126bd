package com.lordedor.androidpc.common.shared.suite.expansion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ExpansionHelper {

	private static final String TAG = "b";

	/**
	 * Expansion 데이터를 다운로드 하는 서비스 시작 <br>
	 * 
	 * @param activity
	 *            : 알림에서 다시 열 Activity
	 * @param intent
	 *            : 함께 전달할 Intent
	 */
	public static boolean startExpansionDownload(Activity activity, Intent intent) {
		// Returns true only when a download service was started.
		return ObbManager.startDownloadService(activity, intent);
	}

	public static boolean hasExpansionFiles(Context context) {
		// True only when at least one .obb file is present for this package.
		return ObbManager.hasObbFiles(context);
	}

}
