/*
 * Gives the app a client-side view of a separate cloud service: it starts the service with
 * explicit intents, reads and writes the service's provider tables, and maps local cloud-cache
 * paths back to accounts and folders. For a path, buildAccountInfo splits it with parseAccountId
 * and parseFolderPath and looks up the account and folder rows; findLocalFileInfo then
 * deserializes the folder cache to find the file's id and focus page. One license-table row holds
 * the session (task id, service type, token, account name, update time). Every reader and writer
 * takes its first row, and writers update it or insert one. When reading a name or token, the
 * account row marked primary_account = 1 wins over that row.
 */
package com.lordedor.androidpc.cloud_service.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class CloudServiceHelper {

    /**
     * Returns true only when the package is installed, its versionName contains a dot, and the
     * part before the first dot decodes to less than 2. For example "1.9.3" gives true, "2.0"
     * gives false, and "15", which has no dot, gives false. A missing package is logged and gives
     * false.
     */
    public static Boolean isLegacyDriveInstalled(Context context) {
        String packageName = AppConfig.LEGACY_DRIVE_PACKAGE;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            if (info != null && info.versionName.contains(".")) {
                String[] arr = info.versionName.split("\\.");
                if (arr.length > 0 && Integer.decode(arr[0]) < 2) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("isOldBranoniaDrive", "PackageManager.NameNotFoundException");
            return false;
        }
        return false;
    }

    /**
     * Targets the service class by explicit component in the service app's package and passes the
     * caller's version string, package name and task id as extras. From Android 8.0 on, a
     * background start must use startForegroundService, after which the platform expects the
     * service to call startForeground promptly.
     */
    public static void startCloudService(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
        intent.putExtra("cloud_service_version", "1.001.000");
        intent.putExtra("edit_packagename", activity.getPackageName());
        intent.putExtra("task_id", activity.getTaskId());
        intent.setAction(CloudServiceConstants.ACTION_START);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * Asks the provider, through ContentResolver.call with "GET_CLOUD_SERVICE_VERSION", for its
     * version and accepts it only when its major part equals this side's major part, 1. So
     * "1.004.002" passes, while "2.000.000" and "0.900" fail. A null bundle, a missing version
     * key, a non-numeric major part, or any exception from the call all give false.
     */
    public static Boolean isServiceVersionCompatible(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle = resolver.call(CloudServiceConstants.SERVICE_URI, "GET_CLOUD_SERVICE_VERSION", "1.001.000", null);
            if (bundle == null) {
                return false;
            }
            String serviceVersion = bundle.getString("cloud_service_version");
            if (serviceVersion != null) {
                String[] arrVersion = serviceVersion.split("\\.");
                String[] arrEditServiceVersion = "1.001.000".split("\\.");
                if (Integer.compare(Integer.parseInt(arrVersion[0]), Integer.parseInt(arrEditServiceVersion[0])) != 0)
                    return false;
                if (Integer.parseInt(arrVersion[0]) < Integer.parseInt(arrEditServiceVersion[0])) {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * A substring test, not a prefix test, so the fragment may sit anywhere in the path; null
     * gives false.
     */
    public static boolean isCloudFilePath(String path) {
        if (path == null) return false;
        return path.contains(CloudServiceConstants.CLOUD_FILES_PATH);
    }

    /**
     * Reads one Java-serialized object and casts it to CloudFolderInfo. A missing file, an I/O
     * error or an unknown class gives null, while an object of another type throws
     * ClassCastException to the caller.
     */
    public static CloudFolderInfo readFolderInfo(String cloudFolderPath) {
        File file = new File(cloudFolderPath);
        if (!file.exists()) return null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ObjectInputStream is = new ObjectInputStream(fis);
            Object obj = is.readObject();
            is.close();
            return (CloudFolderInfo) obj;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the first segment after "/Android/data/" plus the cloud fragment as the account id.
     * For example ".../Android/data/<authority>/files/cloud/12/disk:/a.doc" gives 12. A first
     * segment that is not an integer gives 0.
     */
    public static int parseAccountId(String path) {
        String prePath = "/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH;
        String cvtPath = path.substring(path.indexOf(prePath) + prePath.length());
        String[] arr = cvtPath.split("/");
        int accountId = 0;
        try {
            accountId = Integer.parseInt(arr[0]);
        } catch (Exception ignored) { }
        return accountId;
    }

    /**
     * Returns the folder part after the account id, or "<root>" when there is none. The file
     * system decides between the directory and file rules, and a path that does not exist is
     * treated as a file. findLocalFileInfo later replaces "<root>" with the cache's root folder.
     */
    public static String parseFolderPath(String path) {
        File folder = new File(path);
        String prePath = "/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH;
        String cvtPath = path.substring(path.indexOf(prePath) + prePath.length());
        // Directory rule: "12/docs/sub" gives "docs/sub" and "12" gives "<root>". A path ending in
        // "disk:" or "disk:/" is returned whole with a trailing slash, account segment included,
        // so "12/disk:" gives "12/disk:/".
        if (folder.isDirectory()) {
            if (cvtPath.contains("/")) {
                if (cvtPath.endsWith("disk:")) {
                    return cvtPath + "/";
                } else if (cvtPath.endsWith("disk:" + "/")) {
                    return cvtPath;
                } else {
                    return cvtPath.substring(cvtPath.indexOf("/") + 1);
                }
            } else {
                return "<root>";
            }
        } else {
            // File rule: take the text between the first and last slash. "12/docs/a.doc" gives
            // "docs", and "12/disk:/a.doc" gives "disk:", which becomes "disk:/". In "12/a.doc"
            // the end (2) is not past the start (3), so it gives "<root>".
            int start = cvtPath.indexOf("/") + 1;
            int end = cvtPath.lastIndexOf("/");
            if (end > start) cvtPath = cvtPath.substring(start, end);
            else cvtPath = "<root>";
            if (cvtPath.endsWith("disk:")) cvtPath += "/";
            return cvtPath;
        }
    }

    /**
     * Returns a state code and takes the first hit in this order: the loading table by account and
     * document id, the loading table by local path, then the opened table by file URI. A loading
     * row maps loding_type 0 to 2, 1 to 1 and any other value to 3. An opened row from the same
     * task gives 4, and everything else gives 0.
     */
    public static int getDocumentLoadingState(Context context, int accountId, String documentId, String localPath, int taskId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        Cursor cursor;
        // This lookup needs a positive account id and a non-null document id. The id is bound as a
        // LIKE argument, so "%" or "_" inside it act as wildcards. Only the first matching row is
        // read.
        if (accountId > 0 && documentId != null) {
            uri = CloudServiceConstants.LODING_URI;
            String[] projection = { "_id", "loding_type" };
            String condition = "account_id = " + accountId + " AND " + "document_id" + " LIKE ? ";
            String[] selectionArgs = { documentId };
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int loadingType = cursor.getInt(cursor.getColumnIndex("loding_type"));
                cursor.close();
                switch (loadingType) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        break;
                }
                return 3;
            }
            if (cursor != null) cursor.close();
        }

        // 로컬적으로 같은 이름의 데이터가 있는 경우
        if (localPath != null) {
            // Runs when the first lookup was skipped or found nothing, matching local_path with
            // the same code mapping.
            uri = CloudServiceConstants.LODING_URI;
            String[] projection = { "_id", "loding_type" };
            String condition = "local_path" + " LIKE ? ";
            String[] selectionArgs = { localPath };
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int loadingType = cursor.getInt(cursor.getColumnIndex("loding_type"));
                cursor.close();
                switch (loadingType) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        break;
                }
                return 3;
            }
            if (cursor != null) cursor.close();

            Uri fileUri = Uri.fromFile(new File(localPath));
            uri = CloudServiceConstants.OPENED_URI;
            projection = new String[] { "_id", "task_id" };
            condition = "local_path" + " LIKE ? ";
            selectionArgs = new String[] { fileUri.toString() };
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int openfileRowId = cursor.getInt(cursor.getColumnIndex("_id"));
                int openedTaskId = cursor.getInt(cursor.getColumnIndex("task_id"));
                // A row from the caller's task gives 4. A row from any other task is deleted by
                // its _id and the method falls through to 0, so a repeat call no longer finds that
                // row.
                if (openedTaskId == taskId) {
                    cursor.close();
                    return 4;
                }
                condition = "_id = " + openfileRowId;
                resolver.delete(uri, condition, null);
            }
            if (cursor != null) cursor.close();
        }

        return 0;
    }

    /**
     * Lists the ids of at most 20 running tasks in the order ActivityManager reports them. A null
     * or empty report gives an empty list, never null.
     */
    public static List<Integer> getRunningTaskIds(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<Integer> taskIds = new ArrayList<>();
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                taskIds.add(tasks.get(i).id);
            }
        }
        return taskIds;
    }

    /**
     * Fills a new CloudFileInfo2 from the path and two lookups. The account row whose _id is the
     * parsed account id gives name, service type and, only when isFilterSource is true, the
     * decoded icon; the first folder row of that account gives local_path. Values whose row is
     * missing stay null. fileId and focusPage are left for findLocalFileInfo, which relies on the
     * fields set here.
     */
    public static CloudFileInfo2 buildAccountInfo(Context context, String path, boolean isFilterSource) {

        int accountId = CloudServiceHelper.parseAccountId(path);
        String folderPath = CloudServiceHelper.parseFolderPath(path);

        ContentResolver resolver = context.getContentResolver();

        String accountName = null;
        String serviceType = null;
        BitmapDrawable serviceIcon = null;
        String localPath = null;

        Uri uri = CloudServiceConstants.ACCOUNT_URI;
        String[] projection = { "service_icon", "account_name", "service_type" };
        String condition = "_id = " + accountId;
        Cursor cursor = resolver.query(uri, projection, condition, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            accountName = cursor.getString(cursor.getColumnIndex("account_name"));
            serviceType = cursor.getString(cursor.getColumnIndex("service_type"));

            if (isFilterSource) {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex("service_icon"));
                if (bytes != null) {
                    serviceIcon = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            }
        }
        if (cursor != null) cursor.close();

        uri = CloudServiceConstants.FOLDER_URI;
        projection = new String[] { "_id", "local_path" };
        condition = "account_id = " + accountId;
        cursor = resolver.query(uri, projection, condition, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // This local_path names the serialized folder cache that findLocalFileInfo reads, not
            // the document itself.
            localPath = cursor.getString(cursor.getColumnIndex("local_path"));
        }
        if (cursor != null) cursor.close();

        CloudFileInfo2 info = new CloudFileInfo2();
        info.accountId = accountId;
        info.folderPath = folderPath;
        info.accountName = accountName;
        info.serviceIcon = serviceIcon;
        info.localPath = localPath;
        info.serviceType = serviceType;

        return info;
    }

    /**
     * Completes info from buildAccountInfo. It reads the account's CloudFolderInfo cache, brings
     * info.folderPath into the cache's key form, takes that folder's list and looks for an entry
     * whose localPath equals path, ignoring case. A hit copies the entry's id and focus page and
     * returns true. A missing cache path, cache file, key or entry returns false, possibly after
     * folderPath was already rewritten.
     */
    public static boolean findLocalFileInfo(String path, CloudFileInfo2 info) {
        if (info.localPath == null || info.folderPath == null) return false;

        String localPath = info.localPath;
        File localPathFile = new File(localPath);
        if (localPathFile.exists() == false) {
            return false;
        }

        CloudFolderInfo folderInfo = readFolderInfo(localPath);
        if (folderInfo == null) return false;

        // Replaces the "<root>" marker from parseFolderPath with the cache's own root folder key.
        if (info.folderPath.equals("<root>")) {
            info.folderPath = folderInfo.rootFolder;
        }

        // service type 이 Dropbox 일 경우 앞에 /를 붙여준다.
        if (info.serviceType != null && info.serviceType.equals("Dropbox")
                && !info.folderPath.startsWith("/")) {
            info.folderPath = "/" + info.folderPath;
        }

        // For "Yandex", a folder path shorter than rootFolder is raised to rootFolder, so a path
        // above the root resolves to the root's list.
        if (info.serviceType != null && info.serviceType.equals("Yandex")
                && info.folderPath.length() < folderInfo.rootFolder.length()) {
            info.folderPath = folderInfo.rootFolder;
        }

        if (folderInfo == null) return false;
        if (folderInfo.folders == null) return false;

        // For "Dropbox", a miss on the exact key is retried with the key lowercased, and the list
        // is then always fetched by the lowercased key, so "/Docs" finds "/docs".
        if (folderInfo.folders.containsKey(info.folderPath) == false &&
                !(info.serviceType.equals("Dropbox") && folderInfo.folders.containsKey(info.folderPath.toLowerCase()))) {
            return false;
        }

        List<CloudFileInfo> fileInfoList;

        if (info.serviceType.equals("Dropbox")) {
            fileInfoList = folderInfo.folders.get(info.folderPath.toLowerCase());
        } else {
            fileInfoList = folderInfo.folders.get(info.folderPath);
        }

        // Stops at the first case-insensitive match and skips entries without a localPath.
        for (int i = 0; i < fileInfoList.size(); i++) {
            CloudFileInfo fileInfo = fileInfoList.get(i);
            if (fileInfo.localPath == null) continue;
            if (fileInfo.localPath.toLowerCase().equals(path.toLowerCase())) {
                info.fileId = fileInfo.id;
                info.focusPage = fileInfo.focusPage;
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers account_name from the primary account row and falls back to the first license row.
     * Returns null when neither has a name.
     */
    public static String getPrimaryAccountName(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        String accountName = null;
        uri = CloudServiceConstants.ACCOUNT_URI;
        projection = null;
        condition = "primary_account = 1";
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            accountName = cursor.getString(cursor.getColumnIndex("account_name"));
        }
        if (cursor != null) cursor.close();
        if (accountName == null) {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            projection = null;
            condition = null;
            selectionArgs = null;
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accountName = cursor.getString(cursor.getColumnIndex("account_name"));
            }
            if (cursor != null) cursor.close();
        }

        return accountName;
    }

    /**
     * When a primary account exists, sends ACTION_LOGOUT with its service_type and _id. In every
     * case the license session is then cleared through clearAccountInfo.
     */
    public static void logoutPrimaryAccount(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        uri = CloudServiceConstants.ACCOUNT_URI;
        projection = null;
        condition = "primary_account = 1";
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            Intent intent = new Intent();
            intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
            String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
            int accountId = cursor.getInt(cursor.getColumnIndex("_id"));
            intent.putExtra("service_type", serviceType);
            intent.putExtra("account_id", accountId);
            context.startService(intent);
        }
        if (cursor != null) cursor.close();

        clearAccountInfo(context);
    }

    /**
     * True only when an active network reports itself both available and connected. A null
     * context, a missing manager or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Upserts task_id on the first license row: it updates the row when its _id is positive and
     * inserts one otherwise. Unlike saveAccountInfo, it leaves update_time and the session columns
     * unchanged.
     */
    public static void updateTaskId(Context context, int taskId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        int rowId = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if (cursor != null) cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("task_id", taskId);
        if (rowId > 0) {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            condition = "_id = " + rowId;
            context.getContentResolver().update(uri, cv, condition, null);
        } else {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            resolver.insert(uri, cv);
        }

    }

    /**
     * Passing nulls keeps the stored service type, token and name, while task_id and update_time
     * are rewritten.
     */
    public static void saveTaskId(Context context, int taskId) {
        saveAccountInfo(context, taskId, null, null, null);
    }

    /**
     * Always writes task_id and update_time (current milliseconds). The other three columns are
     * written only when non-null, so a null argument keeps the stored value rather than clearing
     * it; clearing is left to logout.
     */
    public static void saveAccountInfo(Context context, int taskId, String serviceType, String accessToken, String accountName) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        int rowId = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if (cursor != null) cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("task_id", taskId);
        cv.put("update_time", System.currentTimeMillis());
        if (serviceType != null) cv.put("service_type", serviceType);
        if (accessToken != null) cv.put("access_token", accessToken);
        if (accountName != null) cv.put("account_name", accountName);
        if (rowId > 0) {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            condition = "_id = " + rowId;
            context.getContentResolver().update(uri, cv, condition, null);
        } else {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            resolver.insert(uri, cv);
        }

    }

    /**
     * Same as logout(context, false): if a license row exists, it logs out the primary account and
     * nulls that row's session columns.
     */
    public static void clearAccountInfo(Context context) {
        logout(context, false);
    }

    /**
     * With isAll true, sends ACTION_TFC_LOGOUT_ALL; otherwise, only if a license row exists, sends
     * ACTION_LOGOUT for the primary account. Either way, an existing license row then has its
     * session columns nulled.
     */
    public static void logout(Context context, Boolean isAll) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        int rowId = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        }

        if (cursor != null) cursor.close();

        if (isAll) {
            Intent intent = new Intent();
            intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            intent.setAction(CloudServiceConstants.ACTION_TFC_LOGOUT_ALL);
            context.startService(intent);
        } else if (rowId > 0) {
            uri = CloudServiceConstants.ACCOUNT_URI;
            projection = null;
            condition = "primary_account = 1";
            selectionArgs = null;
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                Intent intent = new Intent();
                intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
                String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                int accountId = cursor.getInt(cursor.getColumnIndex("_id"));
                intent.putExtra("service_type", serviceType);
                intent.putExtra("account_id", accountId);
                context.startService(intent);
            }
            if (cursor != null) cursor.close();
        }

        // The row is nulled, not deleted, so it keeps its _id and later saveAccountInfo or
        // updateTaskId calls update it instead of inserting a second row.
        if (rowId > 0) {
            ContentValues cv = new ContentValues();
            cv.putNull("task_id");
            cv.putNull("update_time");
            cv.putNull("service_type");
            cv.putNull("access_token");
            cv.putNull("account_name");
            uri = CloudServiceConstants.TFCLICENCE_URI;
            condition = "_id = " + rowId;
            context.getContentResolver().update(uri, cv, condition, null);
        }

    }

    /**
     * Reads update_time, as written by saveAccountInfo, from the first license row. Returns 0 when
     * there is no row.
     */
    public static long getUpdateTime(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        long updateTime = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
        }

        if (cursor != null) cursor.close();

        return updateTime;
    }

    /**
     * Reads task_id from the first license row. Returns 0 when there is no row.
     */
    public static int getTaskId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        int taskId = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
        }

        if (cursor != null) cursor.close();

        return taskId;
    }

    /**
     * Reads no_show_date from the first license row. No method here writes that column, and 0
     * comes back when there is no row.
     */
    public static long getNoShowDate(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        long noShowDate = 0;
        uri = CloudServiceConstants.TFCLICENCE_URI;
        projection = null;
        condition = null;
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            noShowDate = cursor.getLong(cursor.getColumnIndex("no_show_date"));
        }

        if (cursor != null) cursor.close();

        return noShowDate;
    }

    /**
     * Checks the primary account first, then the license row. When both are null it calls
     * clearAccountInfo before returning null, so a missing token also ends the stored session.
     */
    public static String getAccessToken(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        String[] projection;
        String condition;
        String[] selectionArgs;
        Cursor cursor;
        String accessToken = null;
        uri = CloudServiceConstants.ACCOUNT_URI;
        projection = null;
        condition = "primary_account = 1";
        selectionArgs = null;
        cursor = resolver.query(uri, projection, condition, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
        }
        if (cursor != null) cursor.close();

        if (accessToken == null) {
            uri = CloudServiceConstants.TFCLICENCE_URI;
            projection = null;
            condition = null;
            selectionArgs = null;
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
            }
            if (cursor != null) cursor.close();
        }

        if (accessToken == null) clearAccountInfo(context);

        return accessToken;
    }

    /**
     * Builds the request but does not send it; getResponseCode or a similar call performs the
     * exchange. If either argument is null, both are taken from the first license row, so a token
     * passed without a service type is replaced. With no row they stay null and are appended as
     * the text "null".
     */
    public static HttpURLConnection openLicenseConnection(Context context, String serviceType, String accessToken) throws Exception {
        //accesstoken 및 serviceType이 넘어온 경우 accesstoken으로 licence 정보 확인
        if (accessToken == null || serviceType == null) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri;
            String[] projection;
            String condition;
            String[] selectionArgs;
            Cursor cursor;
            uri = CloudServiceConstants.TFCLICENCE_URI;
            projection = null;
            condition = null;
            selectionArgs = null;
            cursor = resolver.query(uri, projection, condition, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
            }

            if (cursor != null) cursor.close();
        }

        String urlString;
        // The base address comes from the system property cloud.license.url, with a built-in
        // default. serviceType and the token are appended as they are, while the device name below
        // is percent-encoded.
        urlString = System.getProperty("cloud.license.url", "https://api.vendor.example") + "/license?idp=" + serviceType;
        urlString += "&t=" + accessToken;

        // 단말기 타입
        urlString += "&dt=m";

        // 단말기 유일값
        String dh = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (dh != null) {
            // The ANDROID_ID value is sent only as its 32-character MD5 hex digest; if the setting
            // is null, dh is omitted.
            dh = md5Hex(dh);
            urlString += "&dh=" + dh;
        }

        // 단말기명
        String dn = Build.MODEL;
        if (dn != null) {
            // Encoded so spaces and symbols survive in the query; for example "Model X 2" becomes
            // "Model%20X%202".
            dn = encodeUrlParam(dn);
            urlString += "&dn=" + dn;
        }

        URL url = new URL(urlString);
        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        // Both timeouts are 20 seconds (20 * 1000 ms). A stall past them surfaces as
        // SocketTimeoutException when the caller reads the response.
        con.setReadTimeout(20 * 1000);
        con.setConnectTimeout(20 * 1000);
        con.setRequestMethod("GET");

        return con;
    }

    /**
     * Moves URLEncoder's form encoding toward plain percent-encoding: "a b*c" encodes to "a+b*c"
     * and is returned as "a%20b%2Ac". A literal "+" in the input is already "%2B" after encoding,
     * so only encoded spaces become %20.
     */
    private static String encodeUrlParam(String src) throws UnsupportedEncodingException {
        String text = URLEncoder.encode(src, "UTF-8");
        text = text.replace("+", "%20");
        text = text.replace("*", "%2A");
        text = text.replace("~", "%7E");
        return text;
    }

    /**
     * Hashes the string's bytes in the default charset, which is UTF-8 on Android, and writes each
     * byte as two lowercase hex digits. Masking with 0xFF turns byte -1 into "ff", and padding
     * turns 0x0A into "0a", so the result is always 32 characters.
     */
    public static String md5Hex(String str) throws NoSuchAlgorithmException {
        MessageDigest algorithm = MessageDigest.getInstance("MD5");
        algorithm.update(str.getBytes());
        byte messageDigest[] = algorithm.digest();
        StringBuilder hexString = new StringBuilder();
        for(int i = 0; i < messageDigest.length; i ++) {
            String si = Integer.toHexString(0xFF & ((int)messageDigest[i]));
            while (si.length() < 2) {
                si = "0" + si;
            }
            hexString.append(si);
        }
        return hexString.toString();
    }

    /**
     * Sends the request built from the stored session and returns 200, 403 or 471 for the caller
     * to handle. Any other status throws an Exception with the message "[code] reason", and
     * connection failures propagate as IOException.
     */
    public static int getLicenseResponseCode(Context context) throws Exception {
        HttpURLConnection con = openLicenseConnection(context, null, null);
        int code = con.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_FORBIDDEN && code != 471) {
            throw new Exception("[" + code + "] " + con.getResponseMessage());
        }

        return code;
    }

}
