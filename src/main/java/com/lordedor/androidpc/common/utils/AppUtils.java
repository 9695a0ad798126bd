/*
 * Checks whether a package is installed and opens the EULA file in the app's WebViewActivity.
 */
package com.lordedor.androidpc.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.lordedor.androidpc.common.R;
import com.lordedor.androidpc.common.WebViewActivity;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

import java.io.File;

public final class AppUtils {
	
	/**
	 * A package counts as installed when getPackageInfo succeeds; NameNotFoundException maps to
	 * false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
	
	 public static void openEula(Context context) {
         String suiteRootPath = SuitePathResolver.resolvePath("getSharedPath");
         // The resource path is appended directly, so it must carry any leading separator. If the
         // launch fails, a toast is shown and no exception propagates.
         File file = new File(suiteRootPath + context.getString(R.string.local_path_eula));

         Intent intent = new Intent(context, WebViewActivity.class);
         intent.setData(Uri.fromFile(file));
         try {
             context.startActivity(intent);
         } catch (Exception e) {
             Toast.makeText(context, R.string.msg_error_activity_not_found, Toast.LENGTH_SHORT).show();
         }	
	 }
}
