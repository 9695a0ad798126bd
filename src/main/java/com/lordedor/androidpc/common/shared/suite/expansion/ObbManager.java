package com.lordedor.androidpc.common.shared.suite.expansion;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Expansion 파일 확인 후 OBB 파일 관리.
 *
 * */
public class ObbManager {

	public static final String TAG = "c";

	private Context context = null;

	public ZipResourceFile zipFile = null;

	public ObbManager(Context context) {
		this.context = context;
	}

	/**
	 * OBB 디렉토리의 *.obb 파일들로 압축 파일을 생성하고 관리한다.
	 * */
	public final boolean openZipFile()
	{
	    try
	    {
            Context context = this.context;
            context.getPackageName();

            String obbPath = null;
            // The OBB directory is read only while external storage is mounted. Otherwise the
            // method returns false.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                obbPath = context.getObbDir().getAbsolutePath();
            }

            String[] paths = null;
            if (obbPath != null) {
                File obbDir = new File(obbPath);
                if (obbDir.exists()) {
                    ArrayList<String> expPaths = new ArrayList<String>();
                    for (File obb : obbDir.listFiles(obbFilter)) {
                        expPaths.add(obb.getAbsolutePath());
                    }
                    paths = expPaths.toArray(new String[expPaths.size()]);
                }
            }

            // 찾은 Obb 파일들을 묶어 datastream을 얻을 수 있게 해주는 Zip 파일
            zipFile = paths != null ? APKExpansionSupport.getResourceZipFile(paths) : null;
            // Returns true only when the combined zip was built. An IOException leaves the method
            // returning false.
            if (zipFile != null)
                return true;

	    }
	    catch (IOException e) {
	        e.printStackTrace();
        }

	    return false;
	}

	/**
	 * 지정된 obb 파일 존재 여부 확인
	 */
	public static boolean hasObbFiles(Context context) {
		final String packageName = context.getPackageName();

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// check for the existence of an obb file
			File obbFile = null;
			File root = Environment.getExternalStorageDirectory();

			// The lookup uses /Android/obb/ on every SDK version.
			String obbDir = "/Android/obb/";

			// For example, this gives the storage root + "/Android/obb/" + the package name.
			obbDir = root.toString() + obbDir + packageName;

			// check for a expansion file to load
			if (obbDir != null && (new File(obbDir)).exists()) {
				ArrayList<String> expPaths = new ArrayList<String>();

				//해당 디렉토리에 obb 파일이 존재할 경우
				obbFile = new File(obbDir);

				for (File obb : obbFile.listFiles(obbFilter)) {
					expPaths.add(obb.getAbsolutePath());
				}

				// expPaths
				String[] aryPaths = expPaths.toArray(new String[expPaths.size()]);
				// An existing directory with no .obb files still returns false.
				if (aryPaths != null && aryPaths.length > 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * OBB Filename Filter (*.obb)
	 * */
	public static final FilenameFilter obbFilter = new FilenameFilter() {
		@Override
		public final boolean accept(File dir, String name) {
			// The suffix match is case-sensitive, so "main.OBB" is not accepted.
			return name.endsWith(".obb");
		}
	};
	
	
	/***
     * 확장 파일(obb) 다운로드 서비스가 필요하면 시작한다.
     * <p/>
     * 다운로드 알림에서 현재 액티비티를 다시 열 수 있도록 PendingIntent 를 만들어 전달한다.
     *
     * @param activity 사용할 액티비티
     * @param intent Explicit Intent for the expansion url downloading
     * @return the downloader service is started or not...
     * */
    public static boolean startDownloadService(Activity activity, Intent intent)
    {
        try 
        {
            // The notification reopens this activity class. The flags bring an existing instance
            // forward instead of stacking a new one.
            Intent notifyIntent = new Intent(activity, activity.getClass());
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The action and categories are copied so the relaunch matches how the activity was
            // first started.
            notifyIntent.setAction(activity.getIntent().getAction());

            if (activity.getIntent().getCategories() != null) 
            {
                for (String category : activity.getIntent().getCategories())
                {
                    notifyIntent.addCategory(category);
                }
            }

            if (intent != null)
            {
                Bundle bundle = new Bundle();
                // The caller's intent travels under this key for the reopened activity to read.
                bundle.putParcelable("shared_delivery_intent_key", intent);
                notifyIntent.putExtras(bundle);
            }


            // With request code 0 and FLAG_UPDATE_CURRENT, a later call replaces the extras of the
            // existing PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            
            // Start the service using the PendingIntent
            int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(activity.getApplicationContext(), pendingIntent, ExpansionDownloaderService.class);

            // Any result other than NO_DOWNLOAD_REQUIRED counts as a started download.
            if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED)
            {
                // The downloader service is started!
                return true;
            }
        } 
        catch (PackageManager.NameNotFoundException e)
        {
            // If the own package is not found, the method returns false.
            Log.e(TAG, "Cannot find own package! MAYDAY!");
            e.printStackTrace();
        }
        
        return false;
    }

}
