/*
 * Runs as an Android service that carries out cloud-storage work for the accounts kept in a
 * content provider: listing, folder and file operations, search, downloads, uploads, and license
 * and permission checks. onStartCommand dispatches on the intent action and gets a per-account
 * CloudServiceBase through getOnlineService, which takes any cached entry out of onlineServices,
 * so each caller that keeps the service puts it back. Two content observers react to the loading
 * and opened-file tables. A handler polls opened files and starts queued uploads one second after
 * a request. Uploads run one at a time, tracked by uploadingId, and the ViewStateListener
 * callbacks update the progress notification and start the next upload.
 */
package com.lordedor.androidpc.cloud_service.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Notification.Action;
import android.app.Notification.BigTextStyle;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings.Secure;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lordedor.androidpc.cloud_service.CloudMaxUploadDialogActivity;
import com.lordedor.androidpc.cloud_service.CloudWifiConfirmDialogActivity;
import com.lordedor.androidpc.cloud_service.R;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.online.BoxCloudService;
import com.lordedor.androidpc.cloud_service.online.CloudServiceBase;
import com.lordedor.androidpc.cloud_service.online.DropboxCloudService;
import com.lordedor.androidpc.cloud_service.online.GoogleDriveCloudService;
import com.lordedor.androidpc.cloud_service.online.OneDriveProvider;
import com.lordedor.androidpc.cloud_service.online.OnlineCloudSession;
import com.lordedor.androidpc.cloud_service.online.ViewStateListener;
import com.lordedor.androidpc.cloud_service.online.YandexCloudService;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.common.branonia.BranoniaPermissionData;
import com.lordedor.office.common.branonia.BranoniaUrls;
import com.tf.thinkdroid.drive.util.SeltaTecException;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Each per-account service built here receives this object as its ViewStateListener, so upload
 * progress and end-of-upload status come back through setProgress and setStatus. The observers and
 * the handler are created with handlers on the thread that builds them, which for a service is the
 * main thread, so their callbacks run in order with the lifecycle methods.
 */
public class CloudService extends Service implements ViewStateListener {
    private TransferObserver transferObserver;
    private OpenedFileObserver openedFileObserver;
    /**
     * Keyed by the account row's _id, called apiKey throughout. getOnlineService removes the entry
     * it returns, so every path that keeps using a service must put it back. onDestroy sets the
     * map to null, and the handler, the observers and the cancel paths check for that.
     */
    private HashMap<Integer, CloudServiceBase> onlineServices = new HashMap<>();

    /**
     * Loading-table _id of the upload that is running or waiting on a size or Wi-Fi dialog; 0
     * means no upload holds the slot. processUploadQueue and retryUploadTask read it to keep a
     * single upload active, and setStatus clears it.
     */
    private int uploadingId;
    /**
     * Random id of the current progress notification, reused by setProgress and cancelled by
     * setStatus.
     */
    private int notificationId;
    /**
     * Set by ACTION_UPLOAD_CANCEL and cleared just before each upload starts; isVisible hands it
     * to the running service.
     */
    private boolean cancelled;
    private NotificationManager notificationManager;
    /**
     * Builder of the current upload's progress notification. It is null when no upload shows
     * progress, which turns setProgress into a no-op.
     */
    private Builder notificationBuilder;

    /**
     * Services are released before the observers are unregistered. onlineServices is then null,
     * which the handler and observers check for.
     */
    @Override
    public void onDestroy() {
        // Pending OPENED_POLL and UPDATE_META messages are dropped first, so no poll or queued
        // upload runs against services that are being released.
        pollHandler.removeCallbacksAndMessages(null);
        if (onlineServices != null) {
            Iterator<Integer> iterator = onlineServices.keySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Integer key = iterator.next();
                onlineServices.get(key).release();
            }
            onlineServices.clear();
            onlineServices = null;
        }
        if (transferObserver != null) {
            getContentResolver().unregisterContentObserver(transferObserver);
            transferObserver = null;
        }
        if (openedFileObserver != null) {
            getContentResolver().unregisterContentObserver(openedFileObserver);
            openedFileObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        // Create the observer which will watch the Loding table for updates.
        transferObserver = new TransferObserver();
        // The true argument also delivers changes to URIs below LODING_URI, so row-level
        // notifications reach TransferObserver.
        getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, transferObserver);

        openedFileObserver = new OpenedFileObserver();
        // OpenedFileObserver starts and stops the opened-file poll as rows of this table come and
        // go.
        getContentResolver().registerContentObserver(CloudServiceConstants.OPENED_URI, true, openedFileObserver);

        // Listeners on ACCOUNT_URI are told to reload once the invalid services have been cleaned
        // up.
        CloudUtils.cleanInvalidServices(this);
        getContentResolver().notifyChange(CloudServiceConstants.ACCOUNT_URI, null);

        // From API 26 the service posts an ongoing notification on a channel of importance none
        // and runs in the foreground under notification id 2. Lower API levels skip this and stay
        // a plain started service. Upload and license notifications use other, random ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.lordedor.office";
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    "CloudService", NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            chan.setShowBadge(false);

            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(chan);

            Notification.Builder notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setContentTitle("App is running in background")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(2, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result returned below is START_STICKY by default, so after its process is
        // killed the system may restart the service with a null intent. Such a start, or one
        // without an action, stops the service.
        if (intent == null || intent.getAction() == null) {
            stopSelf();
        } else {
            String action = intent.getAction();

            // ACTION_START prunes stale tasks and, when the caller's version string differs,
            // clears the local caches and tables.
            if (action.equals(CloudServiceConstants.ACTION_START)) {
                String editPackageName = intent.getStringExtra("edit_packagename");
                int taskId = intent.getIntExtra("task_id", 0);
                // Both a package name and a positive task id are needed before stale tasks are
                // pruned; the default task id 0 skips it.
                if (editPackageName != null && taskId > 0)
                    CloudUtils.deleteStaleTasks(this, editPackageName, taskId);

                // When the caller reports a version other than 1.001.000, delete all caches and temp files.
                String compatibleVersion = intent.getStringExtra("cloud_service_version");
                // A null version extra counts as compatible, so callers that send no version keep
                // their caches.
                if (compatibleVersion != null && !compatibleVersion.equals("1.001.000")) {
                    ContentResolver resolver = getContentResolver();
                    File cacheFolder = getExternalCacheDir();
                    String onlineFolder = cacheFolder.getAbsolutePath();
                    // Both the external cache directory and the online download directory are
                    // removed recursively before any table is cleared.
                    CloudUtils.deleteDirectoryRecursive(this, onlineFolder);
                    onlineFolder = CloudUtils.getOnlineDirectory(this);
                    CloudUtils.deleteDirectoryRecursive(this, onlineFolder);

                    // Folder, loading and revision rows are deleted, but account rows are kept
                    // because the loop below still reads them.
                    resolver.delete(CloudServiceConstants.FOLDER_URI, null, null);
                    resolver.delete(CloudServiceConstants.LODING_URI, null, null);
                    resolver.delete(CloudServiceConstants.REVISION_URI, null, null);

                    Cursor cursor = resolver.query(CloudServiceConstants.ACCOUNT_URI, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            // Each account also has a database named folderData_ followed by its
                            // _id. For example, account 7 has folderData_7, which is deleted here.
                            int accountId = cursor.getInt(cursor.getColumnIndex("_id"));
                            getDatabasePath("folderData_" + accountId).delete();
                        } while (cursor.moveToNext());
                    }

                    if (cursor != null)
                        cursor.close();
                }
            } else if (action.equals(CloudServiceConstants.ACTION_LOGOUT)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);

                // The account row is read only to see whether it still exists. The service type
                // passed on is the intent's service_type, not this column.
                Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"service_type"}, "_id = " + accountId, null, null);
                boolean isDeleted = cursor == null || cursor.getCount() == 0;
                if (cursor != null)
                    cursor.close();

                // When the account row is gone, no service is touched. Otherwise the service is
                // has its account data deleted and is released, and is not put back, so the next request
                // builds a new one.
                if (!isDeleted) {
                    CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                    if (onlineService != null) {
                        onlineService.deleteAccountData();
                        onlineService.release();
                    }
                }
            } else if (action.equals(CloudServiceConstants.ACTION_META_UPDATE)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);
                // The account's service is reused or built, put back into the map under its
                // account id, because getOnlineService removed any cached entry, and then asked to
                // list the given folder. The same put-back pattern follows in each branch below
                // that works on one account.
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);

                    String keepFolderId = intent.getStringExtra("update_folderId");
                    onlineService.listFolder(keepFolderId);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_UPLOAD)) {
                // The upload is not started at once. Any pending UPDATE_META is dropped and a new
                // one is posted 1000 ms later, so several requests within a second collapse into
                // one processUploadQueue call carrying the last _id and Wi-Fi flag.
                if (pollHandler != null) {
                    pollHandler.removeMessages(UPDATE_META);
                    Message msg = new Message();
                    msg.what = UPDATE_META;
                    Bundle data = new Bundle();
                    int dbId = intent.getIntExtra("_id", 0);
                    // update_wificheck defaults to true, which makes processUploadQueue ask the
                    // user before uploading over a link that is neither Wi-Fi nor Ethernet.
                    boolean update_wificheck = intent.getBooleanExtra("update_wificheck", true);
                    data.putInt("_id", dbId);
                    data.putBoolean("update_wificheck", update_wificheck);
                    msg.setData(data);
                    pollHandler.sendMessageDelayed(msg, 1000L);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_UPLOAD_CHECK)) {
                // retryUploadTask decides whether to return a waiting upload to the queue, drop a
                // finished one, or schedule the upload row of the task named in the intent.
                retryUploadTask(intent);
            } else if (action.equals(CloudServiceConstants.ACTION_UPLOAD_CANCEL)) {
                // This action also arrives from the progress notification's delete intent. Setting
                // cancelled lets the running service see the cancel through isVisible, and
                // dropping the builder stops further setProgress updates before the row and the
                // transfer are removed.
                cancelled = true;
                notificationBuilder = null;

                int uploadingId = intent.getIntExtra("upload_dbid", 0);
                int apiKey = intent.getIntExtra("upload_apikey", 0);
                // This local uploadingId shadows the field, which is not reset here. An _id of 0
                // deletes no row, and an apiKey with no live service cancels nothing.
                if (uploadingId > 0)
                    getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + uploadingId, null);
                if (onlineServices != null && onlineServices.containsKey(apiKey))
                    onlineServices.get(apiKey).cancelUpload();
            } else if (action.equals(CloudServiceConstants.ACTION_MAKE_FOLDER)) {
                // This branch creates a folder named document_name under parent_id.
                String serviceType = intent.getStringExtra("service_type");
                String folderId = intent.getStringExtra("parent_id");
                String fileName = intent.getStringExtra("document_name");

                int accountId = intent.getIntExtra("account_id", 0);
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.createFolder(folderId, fileName);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_RENAME)) {
                String serviceType = intent.getStringExtra("service_type");
                String parentId = intent.getStringExtra("parent_id");
                String documentId = intent.getStringExtra("document_id");
                String documentName = intent.getStringExtra("document_name");

                int accountId = intent.getIntExtra("account_id", 0);
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.renameFile(parentId, documentId, documentName);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_DELETE)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);
                String parentId = intent.getStringExtra("parent_id");
                // document_id holds an array of ids here, unlike the single string that
                // ACTION_RENAME reads.
                String[] documents = intent.getStringArrayExtra("document_id");
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.deleteFiles(parentId, documents);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_MOVE)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);
                String parentId = intent.getStringExtra("parent_id");
                String moveTo = intent.getStringExtra("move_to_folderid");
                String[] documents = intent.getStringArrayExtra("document_id");
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.moveFiles(parentId, moveTo, documents);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_DOWNLOAD_TO)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);
                // Downloads go to the folder named by move_to_folderid. The id, name and url
                // arrays are passed through to downloadFilesTo unchanged.
                String folderId = intent.getStringExtra("move_to_folderid");
                String[] files = intent.getStringArrayExtra("document_id");
                String[] names = intent.getStringArrayExtra("document_name");
                String[] urls = intent.getStringArrayExtra("download_url");
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.downloadFilesTo(folderId, files, names, urls);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_DOWNLOAD_TO_CANCEL)) {
                // account_id is used directly as the map key without building a service, so a
                // cancel for an account with no live service does nothing.
                int apiKey = intent.getIntExtra("account_id", 0);
                if (onlineServices != null && onlineServices.containsKey(apiKey))
                    onlineServices.get(apiKey).cancelDownloadTo();
            } else if (action.equals(CloudServiceConstants.ACTION_UPDATE_DOCUMENT_PAGE)) {
                if (intent != null) {
                    String path = intent.getStringExtra("local_path");
                    int focusedPage = intent.getIntExtra("document_focused_page", -1);
                    if (path != null && focusedPage >= 0) {
                        // The account key is parsed from the local path with
                        // CloudUtils.parseCacheSubId. When no live service has that key, the page
                        // update is dropped.
                        int apiKey = CloudUtils.parseCacheSubId(path);
                        if (onlineServices != null && onlineServices.containsKey(apiKey)) {
                            onlineServices.get(apiKey).updateDocumentPage(path, focusedPage);
                            String fileExt = CloudUtils.getFileExtension(path);
                            // For extensions that CloudUtils.isThemeFile accepts, the page update
                            // also runs retryUploadTask. This intent carries no task_id, so
                            // startedId there is 0.
                            if (CloudUtils.isThemeFile(fileExt))
                                retryUploadTask(intent);
                        }
                    }
                }
            } else if (action.equals(CloudServiceConstants.ACTION_SEARCH)) {
                String serviceType = intent.getStringExtra("service_type");
                int accountId = intent.getIntExtra("account_id", 0);
                String googleSearchText = intent.getStringExtra("searchText");
                CloudServiceBase onlineService = getOnlineService(serviceType, accountId);
                if (onlineService != null) {
                    int apiKey = onlineService.getAccount().id;
                    onlineServices.put(apiKey, onlineService);
                    onlineService.search(googleSearchText);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_BRANONIA_UPDATE_PERMISSION)) {
                int taskId = intent.getIntExtra("task_id", 0);
                // PermissionTask runs on AsyncTask's default serial executor. LicenseTask below
                // uses THREAD_POOL_EXECUTOR, so license checks can run alongside other tasks.
                PermissionTask permissionTask = new PermissionTask(this, taskId);
                permissionTask.execute();
            } else if (action.equals(CloudServiceConstants.ACTION_TFC_UPDATE_LICENSE)) {
                // No license request is made while CloudServiceHelper holds no access token.
                String token = CloudServiceHelper.getAccessToken(this);
                if (token != null) {
                    int taskId = intent.getIntExtra("task_id", 0);
                    LicenseTask licenseTask = new LicenseTask(this, taskId);
                    licenseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (action.equals(CloudServiceConstants.ACTION_TFC_LOGOUT_ALL)) {
                // Deletes the account data of, and releases, the service of every account in the account
                // table.
                resumeAllServices();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the cached service for accountId and takes it out of the map, or else builds a new
     * one from serviceType. A cached service is returned even when serviceType is null or names
     * another type, which is why the upload and download code first calls with null to test the
     * cache. Building needs a non-null type and a positive id, and an unrecognised type yields
     * null. For example, account 5 with no cached service and a null type returns null, while a
     * second call with the type read from its account row builds a fresh service.
     */
    private CloudServiceBase getOnlineService(String serviceType, int accountId) {
        CloudServiceBase service = null;
        if (onlineServices != null && onlineServices.size() > 0 && onlineServices.containsKey(accountId)) {
            service = onlineServices.get(accountId);
            onlineServices.remove(accountId);
        } else {
            if (serviceType != null && accountId > 0) {
                switch (serviceType) {
                    // These two type strings share one session class.
                    case "Lordedor Space":
                    case "Branonia 24":
                        service = new OnlineCloudSession(this, accountId, this);
                        break;

                    case "Dropbox":
                        service = new DropboxCloudService(this, accountId, this);
                        break;

                    case "Google Drive":
                        service = new GoogleDriveCloudService(this, accountId, this);
                        break;

                    case "OneDrive":
                        service = new OneDriveProvider(this, accountId, this);
                        break;

                    case "Box":
                        service = new BoxCloudService(this, accountId, this);
                        break;

                    case "Yandex":
                        service = new YandexCloudService(this, accountId, this);
                        break;
                }
            }
        }

        return service;
    }


    /**
     * Starts at most one queued upload. Rows with loding_type 1 and loding_state 10 are scanned in
     * cursor order, and the first row with an existing file and a service takes uploadingId, after
     * which the loop breaks. loadingId is the row that asked for this run, and updateWifiCheck
     * decides whether a connection that is neither Wi-Fi nor Ethernet prompts the user first. Rows
     * without a path, with a file that is gone, or whose account yields no service are deleted as
     * the scan passes them; a missing file whose document id is "new" keeps its row.
     */
    private void processUploadQueue(int loadingId, boolean updateWifiCheck) {
        // Without a network nothing changes, and queued rows stay in state 10 for a later run.
        if (!CloudUtils.isNetworkConnected(this))
            return;

        // Another row already holds the slot. It is freed only when that row is in state 13, which
        // is set below before the Wi-Fi dialog; the row then goes back to 10 and rejoins the
        // queue. Any other state means that upload is still active, and this run stops. A holder
        // whose row has been deleted simply frees the slot.
        if (uploadingId > 0 && loadingId != uploadingId) { // is waiting state
            Cursor cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "_id = " + uploadingId, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
                if (loadingState != 13) {
                    if (cursor != null)
                        cursor.close();
                    return;
                }

                CloudUtils.updateLodingState(this, uploadingId, 10);
            }

            uploadingId = 0;
            if (cursor != null)
                cursor.close();
        }

        boolean resume = false;
        Cursor cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "loding_type = 1 AND loding_state = 10", null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                int apiKey = cursor.getInt(cursor.getColumnIndex("account_id"));
                String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                String fileId = cursor.getString(cursor.getColumnIndex("document_id"));
                String fileName = cursor.getString(cursor.getColumnIndex("document_name"));
                String packageName = cursor.getString(cursor.getColumnIndex("edit_packagename"));
                String folderId = cursor.getString(cursor.getColumnIndex("parent_id"));
                if (localPath == null) {
                    uploadingId = 0;
                    getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                } else {
                    File file = new File(localPath);
                    if (!file.exists()) {
                        uploadingId = 0;
                        if (!fileId.equals("new")) // a new document that was never saved keeps its record
                            getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                    } else {
                        // A file that CloudUtils.isTaskOwnedFile reports as owned is skipped for
                        // now, and resume schedules this whole run again one second later.
                        boolean isTaskOwned = CloudUtils.isTaskOwnedFile(this, localPath, 0);
                        if (isTaskOwned) { // still held by a running task, try again later
                            uploadingId = 0;
                            resume = true;
                        } else {
                            // The null type only returns a cached service. When none is cached,
                            // the account's service_type is read so that a new one can be built,
                            // and the result goes back into the map.
                            CloudServiceBase onlineService = getOnlineService(null, apiKey);
                            if (onlineService != null) {
                                onlineServices.put(apiKey, onlineService);
                            } else {
                                if (cursor != null)
                                    cursor.close();

                                cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"service_type"}, "_id = " + apiKey, null, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                                    onlineService = getOnlineService(serviceType, apiKey);
                                    onlineServices.put(apiKey, onlineService);
                                }
                            }

                            if (onlineService != null) {
                                // Files at or above CloudServiceBase.maxCacheBytes are not
                                // uploaded here. The row takes the slot, and
                                // CloudMaxUploadDialogActivity is started with the row id,
                                // document id, path and package. FLAG_ACTIVITY_NEW_TASK is
                                // required when an activity is started from a service context.
                                if (file.length() >= CloudServiceBase.maxCacheBytes) {
                                    uploadingId = dbId;
                                    Intent alertIntent = new Intent(this, CloudMaxUploadDialogActivity.class);
                                    alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    alertIntent.putExtra("_id", uploadingId);
                                    alertIntent.putExtra("document_id", fileId);
                                    alertIntent.putExtra("local_path", localPath);
                                    alertIntent.putExtra("edit_packagename", packageName);
                                    startActivity(alertIntent);
                                } else {
                                    uploadingId = dbId;
                                    // On a link that is neither Wi-Fi nor Ethernet, the row is set
                                    // to state 13 and the Wi-Fi confirm dialog is shown. The slot
                                    // stays held until retryUploadTask or a later run moves the
                                    // row back to 10.
                                    if (updateWifiCheck && !CloudUtils.isWifiOrEthernet(this)) {
                                        CloudUtils.updateLodingState(this, uploadingId, 13);
                                        Intent alertIntent = new Intent(this, CloudWifiConfirmDialogActivity.class);
                                        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        alertIntent.putExtra("_id", uploadingId);
                                        startActivity(alertIntent);
                                    } else {
                                        cancelled = false;
                                        // The first of the upload, license or permission paths
                                        // that needs the manager creates it, and on API 26 and up
                                        // creates its channel as well. The others reuse it.
                                        if (notificationManager == null) {
                                            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                            if (Build.VERSION.SDK_INT > 25) {
                                                NotificationChannel channel = new NotificationChannel("CloudService_Notification", "CloudService", NotificationManager.IMPORTANCE_DEFAULT);
                                                channel.enableLights(false);
                                                channel.enableVibration(false);
                                                channel.setShowBadge(false);
                                                notificationManager.createNotificationChannel(channel);
                                            }
                                        }

                                        // Each upload gets a fresh builder, so its title, account
                                        // type and progress start clean.
                                        if (Build.VERSION.SDK_INT > 25)
                                            notificationBuilder = new Notification.Builder(CloudService.this, "CloudService_Notification");
                                        else
                                            notificationBuilder = new Notification.Builder(CloudService.this);

                                        Intent deleteIntent = new Intent(CloudServiceConstants.ACTION_UPLOAD_CANCEL);
                                        deleteIntent.putExtra("upload_dbid", uploadingId);
                                        deleteIntent.putExtra("upload_apikey", apiKey);
                                        // The notification's delete intent comes back as
                                        // ACTION_UPLOAD_CANCEL with this row and account. Request
                                        // code 0 with FLAG_CANCEL_CURRENT means only the newest
                                        // upload's extras are live.
                                        PendingIntent deletePendingIntent = PendingIntent.getService(this, 0, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                        // Progress runs on a 0 to 1000 scale, which setProgress
                                        // keeps.
                                        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
                                        notificationBuilder.setContentTitle(fileName);
                                        notificationBuilder.setProgress(1000, 0, false);
                                        notificationBuilder.setContentText(onlineService.getAccount().serviceType);
                                        notificationBuilder.setContentInfo("0%");
                                        notificationBuilder.setDeleteIntent(deletePendingIntent);
                                        // A random id keeps each upload's progress notification
                                        // apart from the completion notices, which also use random
                                        // ids.
                                        notificationId = new Random().nextInt();
                                        notificationManager.notify(notificationId, notificationBuilder.build());

                                        // For this one service type the builder is marked ongoing
                                        // only after the first notify, so only the later
                                        // setProgress updates carry that flag.
                                        if (onlineService.getAccount().serviceType.equals("OneDrive"))
                                            notificationBuilder.setOngoing(true);

                                        // The service reports back through setProgress and
                                        // setStatus. setStatus frees the slot and runs this method
                                        // again for the next row.
                                        onlineService.uploadFile(uploadingId, localPath, folderId, fileId, fileName, packageName);
                                    }
                                }

                                // Exactly one row is either started or handed to a dialog in each
                                // run.
                                break;
                            } else {
                                uploadingId = 0;

                                // No service could be had for this account, because its row is
                                // gone or its type is unknown, so the queued upload is deleted.
                                getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        // Rows skipped because a task still owned the file are tried again one second later with
        // the same arguments. Unlike ACTION_UPLOAD, this posting does not first remove earlier
        // UPDATE_META messages.
        if (resume) {
            Message msg = new Message();
            msg.what = UPDATE_META;
            Bundle data = new Bundle();
            data.putInt("_id", loadingId);
            data.putBoolean("update_wificheck", updateWifiCheck);
            msg.setData(data);
            pollHandler.sendMessageDelayed(msg, 1000L);
        }
    }


    /**
     * Resumes upload work when a task reports back. If a row holds the slot, state 13 puts it back
     * to 10, state 15 deletes the row and frees the slot, and any other state leaves the active
     * upload alone; in all three cases the method returns there. Otherwise the first upload row
     * that is neither task-owned nor in state 12 is picked, and it is either scheduled or marked
     * 12 depending on its task_id.
     */
    private void retryUploadTask(Intent intent) {
        if (!CloudUtils.isNetworkConnected(this))
            return;

        if (uploadingId > 0) {
            Cursor cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "_id = " + uploadingId, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
                if (loadingState == 13) {
                    CloudUtils.updateLodingState(this, uploadingId, 10);
                    cursor.close();
                    return;
                } else if (loadingState == 15) {
                    uploadingId = 0;
                    getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);

                    if (cursor != null)
                        cursor.close();

                    return;
                }

                if (cursor != null)
                    cursor.close();

                return;
            } else {
                // The holder's row no longer exists, so the slot is freed and the scan below runs.
                uploadingId = 0;
            }

            if (cursor != null)
                cursor.close();
        }

        int startedId = intent.getIntExtra("task_id", 0);
        // Unlike processUploadQueue, this scans every upload row whatever its state.
        Cursor cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "loding_type = 1", null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                int apiKey = cursor.getInt(cursor.getColumnIndex("account_id"));
                int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
                String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                int taskId = cursor.getInt(cursor.getColumnIndex("task_id"));

                if (localPath == null) {
                    uploadingId = 0;
                    getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                } else {
                    File file = new File(localPath);
                    if (!file.exists()) {
                        uploadingId = 0;
                        getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                    } else {
                        // The calling task's id is passed to CloudUtils.isTaskOwnedFile, and rows
                        // it reports as owned are left for later.
                        boolean isTaskOwned = CloudUtils.isTaskOwnedFile(this, localPath, startedId);
                        if (isTaskOwned) {
                            uploadingId = 0;
                        } else {
                            // Rows already in state 12 are passed over, so a row marked below is
                            // not picked again on the next check.
                            if (loadingState != 12) {
                                CloudServiceBase onlineService = getOnlineService(null, apiKey);
                                if (onlineService != null) {
                                    onlineServices.put(apiKey, onlineService);
                                } else {
                                    if (cursor != null)
                                        cursor.close();

                                    cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"service_type"}, "_id = " + apiKey, null, null);
                                    if (cursor != null && cursor.getCount() > 0) {
                                        cursor.moveToFirst();
                                        String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                                        onlineService = getOnlineService(serviceType, apiKey);
                                        onlineServices.put(apiKey, onlineService);
                                    }
                                }

                                if (onlineService != null) {
                                    // A row that belongs to the calling task is scheduled the same
                                    // way as ACTION_UPLOAD, replacing any pending UPDATE_META. For
                                    // example, an intent with task_id 42 and a row with task_id 42
                                    // posts UPDATE_META for that row's _id, while a row with
                                    // task_id 17 is set to 12 instead. Either way the scan ends at
                                    // the first such row.
                                    if (startedId == taskId) {
                                        pollHandler.removeMessages(UPDATE_META);
                                        Message msg = new Message();
                                        msg.what = UPDATE_META;
                                        Bundle data = new Bundle();
                                        boolean update_wificheck = intent.getBooleanExtra("update_wificheck", true);
                                        data.putInt("_id", dbId);
                                        data.putBoolean("update_wificheck", update_wificheck);
                                        msg.setData(data);
                                        pollHandler.sendMessageDelayed(msg, 1000L);
                                        break;
                                    } else {
                                        CloudUtils.updateLodingState(this, dbId, 12);
                                        break;
                                    }
                                } else {
                                    uploadingId = 0;
                                    getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + dbId, null);
                                }
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();
    }

    /**
     * Like ACTION_LOGOUT, each service is taken out of the map, has its account data deleted and
     * is released, and is not put back.
     */
    private void resumeAllServices() {
        Cursor cursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"_id", "service_type"}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                int apiKey = cursor.getInt(cursor.getColumnIndex("_id"));
                // The type comes from the account row, so an account with no cached service still
                // gets one built just to delete its data.
                CloudServiceBase onlineService = getOnlineService(serviceType, apiKey);
                if (onlineService != null) {
                    onlineService.deleteAccountData();
                    onlineService.release();
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();
    }

    // Requests the license in the background and notifies the user when it is not granted.
    final class LicenseTask extends AsyncTask<Object, Void, Integer> {
        Context context;
        int taskId;

        /**
         * Exception text captured by requestLicense. onPostExecute appends it to the generic error
         * message.
         */
        String errorMessage;

        @Override
        protected final Integer doInBackground(Object... params) {
            return requestLicense();
        }

        @Override
        protected final void onPostExecute(Integer result) {
            // Code 200 is the only success case and just records the task id. Every other code
            // logs the primary account out and posts a notification.
            if (result.intValue() == 200) {
                CloudServiceHelper.saveTaskId(context, taskId);
                return;
            }

            CloudServiceHelper.logoutPrimaryAccount(context);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    NotificationChannel channel = new NotificationChannel("CloudService_Notification", "CloudService", NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // The content intent wraps an empty Intent, and auto-cancel removes the notification
            // when it is tapped.
            PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);

            Builder builder;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                builder = new Builder(CloudService.this, "CloudService_Notification");
            else
                builder = new Builder(CloudService.this);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.notification_tfc);
            builder.setSmallIcon(R.drawable.notification_tfc).setLargeIcon(largeIcon)
                    .setContentTitle(getText(R.string.tfc_login_title)).setContentIntent(intent)
                    .setVibrate(new long[0])
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true);

            String message = getText(R.string.tfc_get_license_msg).toString();
            // Code 403 keeps the default license message and adds a store action. Code 471
            // switches to the device-limit message with its own action. Any other code, including
            // 0 from a thrown exception, uses the generic error text with the exception message
            // after a blank line.
            if (result.intValue() == 403) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.office-store.example"));
                PendingIntent btIntent = PendingIntent.getActivity(getApplicationContext(), 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                // Action buttons are added only above API 19.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                    builder.addAction(new Action(android.R.drawable.ic_menu_info_details, getText(R.string.tfc_goto_store), btIntent));
            } else if (result.intValue() == 471) {
                message = getText(R.string.tfc_device_exceeded).toString();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://devices.office-store.example"));
                PendingIntent btIntent = PendingIntent.getActivity(getApplicationContext(), 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                    builder.addAction(new Action(android.R.drawable.ic_menu_info_details, getText(R.string.tfc_go), btIntent));
            } else {
                message = getText(R.string.tfc_get_license_error).toString();
                if (errorMessage != null) {
                    message += "\n\n" + errorMessage;
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    builder2.append(message);
                    builder2.setSpan(new ForegroundColorSpan(Color.GRAY), message.length() - errorMessage.length(), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            builder.setContentText(message);
            builder.setStyle(new BigTextStyle().bigText(message));
            // A random id is used, so repeated failures stack up instead of replacing one another.
            notificationManager.notify(new Random().hashCode(), builder.build());
        }

        public LicenseTask(Context context, int taskId) {
            this.context = context;
            this.taskId = taskId;
        }

        /**
         * Any exception becomes code 0, which onPostExecute treats as a generic failure.
         */
        private Integer requestLicense() {
            int resultCode;
            try {
                resultCode = CloudServiceHelper.getLicenseResponseCode(context);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                resultCode = 0;
            }
            return resultCode;
        }
    }

    /**
     * Checks the primary account's session and product permission in the background, stores the
     * server's response on the account row, and posts a notification when the check leaves an
     * error text.
     */
    final class PermissionTask extends AsyncTask<Object, Void, Boolean> {
        Context context;
        int taskId;

        String errorMessage;
        BranoniaPermissionData permission;

        @Override
        protected final Boolean doInBackground(Object... params) {
            return checkPermission();
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            // A false result means the account has already been logged out, and no notification is
            // posted. A true result with no errorMessage means the check passed or no primary
            // account exists.
            boolean notify = (boolean) result;
            if (notify && errorMessage != null) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        NotificationChannel channel = new NotificationChannel("CloudService_Notification", "CloudService", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableLights(false);
                        channel.enableVibration(false);
                        channel.setShowBadge(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                }

                PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);

                Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                    builder = new Builder(CloudService.this, "CloudService_Notification");
                else
                    builder = new Builder(CloudService.this);

                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.notification_cloud);
                builder.setSmallIcon(R.drawable.notification_cloud).setLargeIcon(largeIcon)
                        .setContentTitle(getText(R.string.IDS_AppTitle)).setContentIntent(intent)
                        .setVibrate(new long[0])
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true);

                // This local errorMessage hides the field. this.errorMessage below is the text
                // that checkPermission captured.
                String errorMessage = null;
                // Code "02.008" gets its own title, text and two browser actions. Every other
                // error uses the generic license error text followed by the captured code or
                // exception message.
                if (permission != null && permission.code != null && permission.code.equals("02.008")) {
                    errorMessage = getText(R.string.branonia_dlg_slot_over_message).toString();
                    builder.setStyle(new BigTextStyle().bigText(errorMessage));
                    builder.setContentTitle(getText(R.string.branonia_dlg_slot_over));
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.SPACE_URL));
                    PendingIntent btIntent = PendingIntent.getActivity(getApplicationContext(), 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                        builder.addAction(new Action(android.R.drawable.ic_menu_info_details, getText(R.string.branonia_dlg_goto_branonia), btIntent));
                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BranoniaUrls.PLANS_URL));
                    btIntent = PendingIntent.getActivity(getApplicationContext(), 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                        builder.addAction(new Action(android.R.drawable.ic_menu_info_details, getText(R.string.branonia_dlg_goto_count_device), btIntent));
                } else {
                    errorMessage = getText(R.string.tfc_get_license_error).toString();
                    errorMessage += "\n\n" + this.errorMessage;
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    builder2.append(errorMessage);
                    builder2.setSpan(new ForegroundColorSpan(Color.GRAY), errorMessage.length() - this.errorMessage.length(), errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setContentText(errorMessage);
                    builder.setStyle(new BigTextStyle().bigText(errorMessage));
                }

                notificationManager.notify(new Random().hashCode(), builder.build());
            }
        }

        public PermissionTask(Context context, int taskId) {
            this.context = context;
            this.taskId = taskId;
        }

        /**
         * Runs on the background thread. With no primary account it does nothing and returns true.
         * A throwing user-name lookup clears the account info, logs the account out and returns
         * false, and so does a permission of "3" or the code "01.003". Otherwise the response is
         * stored and true is returned, with errorMessage set when the code is not "01.000" or a
         * call threw.
         */
        private Boolean checkPermission() {
            ContentResolver resolver = getContentResolver();
            CloudAccount primaryAccount = null;
            Cursor cursor = resolver.query(CloudServiceConstants.ACCOUNT_URI, null, "primary_account = 1", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                primaryAccount = new CloudAccount();
                primaryAccount.id = cursor.getInt(cursor.getColumnIndex("_id"));
                primaryAccount.serverUrl = cursor.getString(cursor.getColumnIndex("server_url"));
                primaryAccount.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
            }

            if (cursor != null)
                cursor.close();

            if (primaryAccount != null) {
                try {
                    // Only whether this call throws matters; the returned name is not kept.
                    SeltaTecOnlineUtils.getUserName(primaryAccount.serverUrl, primaryAccount.sessionId);
                } catch (SeltaTecException e) {
                    CloudServiceHelper.clearAccountInfo(context);
                    CloudServiceHelper.logoutPrimaryAccount(context);

                    return false;
                }
            }

            if (primaryAccount != null) {
                String deviceId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
                if (deviceId != null) {
                    try {
                        // The device identifier is hashed with CloudServiceHelper.md5Hex before it
                        // is sent, and no request is made when the platform returns null.
                        deviceId = CloudServiceHelper.md5Hex(deviceId);
                        String result = SeltaTecOnlineUtils.requestProductAuth(primaryAccount, deviceId, "02", "5");
                        permission = (BranoniaPermissionData) new BranoniaPermissionData().fromJson(result);
                        // Either condition ends the session. The account info is cleared and the
                        // primary account is logged out, and the false result suppresses any
                        // notification.
                        if ((permission.permission != null && permission.permission.equals("3")) || permission.code.equalsIgnoreCase("01.003")) {
                            CloudServiceHelper.clearAccountInfo(context);
                            CloudServiceHelper.logoutPrimaryAccount(context);
                            return false;
                        } else {
                            ContentValues values = new ContentValues();

                            // user_id and user_plan are written only for code "01.000".
                            // update_time and the raw response are stored for every response that
                            // reaches this branch.
                            if (permission.code.equals("01.000")) {
                                values.put("user_id", permission.permission);
                                values.put("user_plan", permission.account_plan);
                            }

                            values.put("update_time", System.currentTimeMillis());
                            values.put("permission_data", result);
                            resolver.update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + primaryAccount.id, null);

                            CloudServiceHelper.saveTaskId(context, taskId);
                            // Any other code is kept as errorMessage, so onPostExecute posts a
                            // notification for it.
                            if (!permission.code.equals("01.000"))
                                errorMessage = permission.code;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A network or parse failure may stop before the account row is updated,
                        // and it is reported through the notification using the exception message.
                        errorMessage = e.getMessage();
                    }
                }
            }

            return true;
        }
    }

    // Handler message codes and the delay between polls of opened files
    private static final int OPENED_POLL = 100;
    /**
     * 10000 ms, so opened files are checked every ten seconds while any remain.
     */
    private static final int OPENED_POLL_TIMEOUT = 10000;
    private static final int UPDATE_META = 110;

    /**
     * Created at field initialisation with no explicit looper, so it binds to the thread that
     * constructs the service, which is the main thread.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case OPENED_POLL: {
                    Cursor openedCursor = getContentResolver().query(CloudServiceConstants.OPENED_URI, null, null, null, null);
                    // The poll reschedules itself only while opened rows exist. Once the table is
                    // empty, the chain ends without a removeMessages call.
                    if (openedCursor != null && openedCursor.getCount() > 0) {
                        if (onlineServices != null) {
                            Iterator<Integer> iterator = onlineServices.keySet().iterator();
                            while ((iterator != null) && iterator.hasNext()) {
                                Integer key = iterator.next();
                                onlineServices.get(key).checkOpenedFiles();
                            }
                        }

                        pollHandler.sendEmptyMessageDelayed(OPENED_POLL, OPENED_POLL_TIMEOUT);
                    }

                    if (openedCursor != null)
                        openedCursor.close();
                }

                break;

                case UPDATE_META: {
                    Bundle data = msg.getData();
                    int dbId = data.getInt("_id");
                    boolean update_wificheck = data.getBoolean("update_wificheck");
                    // The _id and Wi-Fi flag come from the Bundle put on the message by
                    // ACTION_UPLOAD, retryUploadTask or a resumed run.
                    processUploadQueue(dbId, update_wificheck);
                }
            }
        }
    };

    // Observes the opened file list and polls the services that hold those files.
    final class OpenedFileObserver extends ContentObserver {
        public OpenedFileObserver() {
            // This handler is built in onCreate, so onChange runs on the main thread, in order
            // with the poll handler.
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            Cursor cursor = getContentResolver().query(CloudServiceConstants.OPENED_URI, null, "opened_type = 0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                    int apiKey = CloudUtils.parseCacheSubId(localPath);
                    // Services for opened files are made with CloudServiceBase.create and kept in
                    // the map without getOnlineService's remove-and-put. An existing entry is left
                    // as it is, and nothing is added once onDestroy has nulled the map.
                    if (onlineServices != null && !onlineServices.containsKey(apiKey)) {
                        CloudServiceBase onlineService = CloudServiceBase.create(CloudService.this, apiKey, CloudService.this);
                        if (onlineService != null) {
                            onlineServices.put(apiKey, onlineService);
                        }
                    }
                } while (cursor.moveToNext());

                // When no poll is pending, services check their opened files at once and the
                // ten-second poll starts. When one is pending, the next poll covers this change.
                if (!pollHandler.hasMessages(OPENED_POLL)) {
                    if (onlineServices != null) {
                        Iterator<Integer> iterator = onlineServices.keySet().iterator();
                        while ((iterator != null) && iterator.hasNext()) {
                            Integer key = iterator.next();
                            onlineServices.get(key).checkOpenedFiles();
                        }
                    }

                    pollHandler.sendEmptyMessageDelayed(OPENED_POLL, OPENED_POLL_TIMEOUT);
                }
            } else if (pollHandler != null)
                pollHandler.removeMessages(OPENED_POLL);

            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Hands the cancelled flag to the running service. It is true after ACTION_UPLOAD_CANCEL until
     * the next upload starts.
     */
    @Override
    public final boolean isVisible() {
        return cancelled;
    }

    @Override
    public final void setProgress(float percent) {
        // percent arrives on the same 0 to 1000 scale as the bar. It is divided by 1000 for the
        // percent formatter, which multiplies by 100 and rounds to whole digits: 375 gives 0.375
        // and the label "38%", shown bold as content info, and the bar moves to 375 of 1000.
        if (notificationBuilder != null && notificationManager != null) {
            NumberFormat fmt = NumberFormat.getPercentInstance();
            fmt.setMaximumFractionDigits(0);
            if (fmt != null) {
                String txt = fmt.format(percent / 1000.0);
                SpannableString content = new SpannableString(txt);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notificationBuilder.setContentInfo(content);
            }

            notificationBuilder.setProgress(1000, (int) percent, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    /**
     * Receives the end of an upload from a service. The progress notification is removed and the
     * slot is freed. State 0 posts an upload-complete notice, state 2 posts an upload-failed
     * notice, and other states post nothing. The queue then runs again, and if no upload takes the
     * slot, every live service's uploadDocumentData runs.
     */
    @Override
    public final void setStatus(int state, String documentName) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationBuilder = null;
            notificationId = 0;
        }

        uploadingId = 0;

        if (state == 0) {
            if (notificationManager != null) {
                Intent intent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                    builder = new Builder(CloudService.this, "CloudService_Notification");
                else
                    builder = new Builder(CloudService.this);
                builder.setSmallIcon(R.drawable.notification_cloud).setContentTitle(documentName)
                        .setContentText(getText(R.string.upload_complete)).setAutoCancel(true).setContentIntent(pendingIntent)
                        .setStyle(new BigTextStyle().bigText(getText(R.string.upload_complete)));

                Notification notification = builder.build();
                notificationManager.notify(new Random().hashCode(), notification);
            }
        } else if (state == 2) {
            if (notificationManager != null) {
                Intent intent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                    builder = new Builder(CloudService.this, "CloudService_Notification");
                else
                    builder = new Builder(CloudService.this);
                builder.setSmallIcon(R.drawable.notification_cloud).setContentTitle(documentName)
                        .setContentText(getText(R.string.upload_fail)).setAutoCancel(true).setContentIntent(pendingIntent)
                        .setStyle(new BigTextStyle().bigText(getText(R.string.upload_fail)));

                Notification notification = builder.build();
                notificationManager.notify(new Random().hashCode(), notification);
            }
        }

        // A loadingId of 0 with no slot holder starts the first queued row, and false skips the
        // Wi-Fi prompt for it.
        processUploadQueue(0, false);

        // uploadingId is still 0 when nothing was started, including when there is no network or
        // every queued file was still owned by a task.
        if (uploadingId == 0 && onlineServices != null) {
            Iterator<Integer> iterator = onlineServices.keySet().iterator();
            while ((iterator != null) && iterator.hasNext()) {
                Integer key = iterator.next();
                onlineServices.get(key).uploadDocumentData();
            }
        }
    }

    // Observes the loading table and hands pending downloads and reloads to their services.
    final class TransferObserver extends ContentObserver {
        public TransferObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            // Handles three kinds of work on each change. New download rows (type 0, state 0) are
            // registered with their service and started. Reload rows (type 2, state 0) are queued
            // on a live service or have their record removed. Each service's tracked loading ids
            // are checked against their rows.
            Cursor cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "loding_type = 0", null, null);

            ActivityManager manager = null;
            List<Integer> foregroundPids = null;

            if (Build.VERSION.SDK_INT > 20) {
                manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // Lollipop or later: collect foreground and visible process ids.
                foregroundPids = new ArrayList<>();
                List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        foregroundPids.add(process.pid);
                    }
                }
            } else {
                CloudServiceHelper.getRunningTaskIds(CloudService.this);
            }

            // Start the downloads that are still in their initial state
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                    int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
                    // Only rows still in state 0 start. Rows already handed over carry other
                    // states and are skipped on later changes.
                    if (loadingState == 0) {
                        int apiKey = cursor.getInt(cursor.getColumnIndex("account_id"));
                        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                        String fileId = cursor.getString(cursor.getColumnIndex("document_id"));
                        String fileName = cursor.getString(cursor.getColumnIndex("document_name"));
                        String folderId = cursor.getString(cursor.getColumnIndex("parent_id"));

                        // This is the same cached-first lookup as in processUploadQueue, but with
                        // a separate account cursor, so the outer scan keeps its position.
                        CloudServiceBase onlineService = getOnlineService(null, apiKey);
                        if (onlineService != null) {
                            onlineServices.put(apiKey, onlineService);
                        } else {
                            Cursor accountCursor = getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"service_type"}, "_id = " + apiKey, null, null);
                            if (accountCursor != null && accountCursor.getCount() > 0) {
                                accountCursor.moveToFirst();
                                String serviceType = accountCursor.getString(accountCursor.getColumnIndex("service_type"));
                                onlineService = getOnlineService(serviceType, apiKey);
                                onlineServices.put(apiKey, onlineService);
                            }

                            if (accountCursor != null)
                                accountCursor.close();
                        }

                        if (onlineService != null) {
                            // registerDownload runs before the path is resolved, so it also
                            // happens for a row that is then set to state 8.
                            onlineService.registerDownload(dbId);

                            if (localPath == null) { // no local path yet, build one under the online cache folder
                                String cacheFolder = CloudUtils.getOnlineDirectory(CloudService.this);
                                // The path is built under the account's subfolder of the online
                                // directory, from the parent id and the file name; for example,
                                // account 4 uses the online directory plus "/4". A null result
                                // means the folder could not be made.
                                localPath = CloudServiceBase.getOrCreateFilePath(cacheFolder + "/" + apiKey, folderId, fileName);
                            }

                            if (localPath != null)
                                onlineService.requestDownload(dbId, localPath, fileId);
                            else // Cannot make folder path.
                                CloudUtils.updateLodingState(CloudService.this, dbId, 8);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null)
                cursor.close();

            // Hand the pending reloads (loding_type 2, changed on the server) to their services as
            // downloads
            if (onlineServices != null && onlineServices.size() != 0) {
                // Reload rows are handled only while some service is live. With an empty map they
                // wait for a later change.
                cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, null, "loding_type = 2 AND loding_state = 0", null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                        int apiKey = cursor.getInt(cursor.getColumnIndex("account_id"));
                        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                        String temp_id = cursor.getString(cursor.getColumnIndex("document_id"));
                        // A row whose account has no live service is not kept;
                        // CloudUtils.deleteFileRecord removes it by row id and document id.
                        if (onlineServices.containsKey(apiKey))
                            onlineServices.get(apiKey).queueDownload(dbId, localPath, temp_id);
                        else
                            CloudUtils.deleteFileRecord(CloudService.this, dbId, temp_id);
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();

                // Check the loading ids each service still tracks
                Iterator<Integer> iterator = onlineServices.keySet().iterator();
                while ((iterator != null) && iterator.hasNext()) {
                    Integer key = iterator.next();

                    CloudServiceBase onlineService = onlineServices.get(key);
                    if (onlineService != null) {
                        // Each tracked loading id is looked up in its row. State 3 removes the
                        // download from the service, state 6 starts the transfer, and other states
                        // are left alone. Ids whose row is gone are collected.
                        Iterator<Integer> fileIds = onlineService.getLoadingIds();
                        ArrayList<Integer> deleteIds = new ArrayList<>();
                        while ((fileIds != null) && fileIds.hasNext()) {
                            Integer loadingId = fileIds.next();

                            cursor = getContentResolver().query(CloudServiceConstants.LODING_URI, new String[]{"loding_state", "local_path", "document_id"}, "_id = " + loadingId, null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();

                                int dbId = loadingId;
                                int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
                                String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                                String tempId = cursor.getString(cursor.getColumnIndex("document_id"));
                                if (onlineService != null) {
                                    switch (loadingState) {
                                        case 3:
                                            onlineService.removeDownload(dbId);
                                            break;

                                        case 6:
                                            onlineService.downloadFile(dbId, localPath, tempId);
                                            break;
                                    }
                                }
                            } else {
                                deleteIds.add(loadingId);
                            }

                            if (cursor != null)
                                cursor.close();
                        }

                        // The collected ids are cancelled only after the id iterator has been
                        // walked to the end, so cancelDownload never runs while that iterator is
                        // in use.
                        if (deleteIds.size() > 0) {
                            for (int ii = 0; ii < deleteIds.size(); ii++)
                                onlineService.cancelDownload(deleteIds.get(ii));

                            deleteIds.clear();
                        }
                    }
                }
            }
        }
    }
}
