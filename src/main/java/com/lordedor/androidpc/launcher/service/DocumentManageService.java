/*
 * Tracks which documents are open in which activity tasks, as a service that is both started and
 * bound. Callers start it with intents whose extras do one of three things: register a document
 * ("lock"), bring its task forward ("reopen") or drop it. Each path is normalized through
 * encodePath before it keys the openDocuments map. Bound clients read the same map through the
 * binder stub, which matches paths by their URI path part and ignores case. Registering a path
 * under the cloud app's package also records it with the cloud provider. On API 26 and up the
 * service runs in the foreground.
 */
package com.lordedor.androidpc.launcher.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class DocumentManageService extends Service {

    /**
     * Maps a normalized path to its TaskEntry. It is created in onCreate, filled by "lock" intents
     * and emptied by unlock intents or clear(). It is a plain HashMap, read from binder threads
     * and written from onStartCommand.
     */
    private Map<String, DocumentManageService.TaskEntry> openDocuments;

    /**
     * Answers IDocumentManage calls against openDocuments. Callers in the same process get this
     * object directly; remote callers reach it through DocumentManageStub.onTransact.
     */
    private final IDocumentManage.DocumentManageStub binder = new IDocumentManage.DocumentManageStub() {
        @Override
        public final Map getDocuments() throws RemoteException {
            // Returns the live map itself. Across processes, onTransact writes it into the reply
            // parcel.
            return DocumentManageService.this.openDocuments;
        }

        @Override
        public final boolean isOpen(String path) throws RemoteException {
            // Compares path against every key instead of doing a lookup, so a stored key
            // "/a/My%20Doc.docx" matches both "/a/My%20Doc.docx" and "/a/my doc.docx". This works
            // because URI.getPath decodes escapes and the comparison ignores case.
            for (String key : DocumentManageService.this.openDocuments.keySet()) {
                // Space, ^, [ and ] are escaped first because URI.create throws
                // IllegalArgumentException on them. Escaping path again on later passes leaves it
                // unchanged.
                key = key.replaceAll(" ", "%20");
                path = path.replaceAll(" ", "%20");
                key = key.replace("^", "%5E");
                path = path.replace("^", "%5E");
                key = key.replace("[", "%5B");
                path = path.replace("[", "%5B");
                key = key.replace("]", "%5D");
                path = path.replace("]", "%5D");
                URI uri1;
                try {
                    uri1 = URI.create(key);
                } catch (IllegalArgumentException e) {
                    Log.d("DocumentManagerService", e.getMessage(), e);
                    // A key that still fails to parse is skipped, not counted as a match.
                    continue;
                }
                key = uri1.getPath();
                URI uri2;
                try {
                    uri2 = URI.create(path);
                } catch (IllegalArgumentException e) {
                    Log.d("DocumentManagerService", e.getMessage(), e);
                    // If path cannot be parsed, it fails the same way against every key, so the
                    // loop ends with false.
                    continue;
                }
                String requestedPath = uri2.getPath();
                // A key or path without a path part, such as an opaque URI whose getPath is null,
                // never matches.
                if (requestedPath != null && key != null && requestedPath.equalsIgnoreCase(key))
                    return true;
            }
            return false;
        }

        @Override
        public final void clear() throws RemoteException {
            if (DocumentManageService.this.openDocuments != null) {
                DocumentManageService.this.openDocuments.clear();
            }
        }

        // Uses the same matching as isOpen, but returns the entry for the first matching key, or
        // null when none matches. Here a string that URI.create rejects raises
        // IllegalArgumentException to the caller instead of being skipped.
        private TaskEntry findEntryByPath(String path) {
            String key1 = "";
            Iterator iterator = DocumentManageService.this.openDocuments.keySet().iterator();

            while (iterator.hasNext()) {
                String key = ((String) iterator.next());
                key = key.replaceAll(" ", "%20");
                path = path.replaceAll(" ", "%20");
                key = key.replace("^", "%5E");
                path = path.replace("^", "%5E");
                key = key.replace("[", "%5B");
                path = path.replace("[", "%5B");
                key = key.replace("]", "%5D");
                path = path.replace("]", "%5D");
                String path1 = URI.create(key).getPath();
                String path2 = URI.create(path).getPath();
                if (path2 == null || path1 == null || !path2.equalsIgnoreCase(path1)) continue;

                key1 = key;
                break;
            }

            return key1.length() > 0 ? DocumentManageService.this.openDocuments.get(key1) : null;
        }

        @Override
        public final int getTaskId(String path) throws RemoteException {
            TaskEntry entry = findEntryByPath(path);
            // -1 signals that no document matches the path.
            return entry != null ? entry.taskId : -1;
        }

        @Override
        public final String getModuleName(String path) throws RemoteException {
            TaskEntry entry = findEntryByPath(path);
            // An empty string, not null, signals that no document matches.
            return entry != null ? entry.moduleName : "";
        }
    };

    public void onCreate() {
        super.onCreate();

        // onCreate runs before any onStartCommand or onBind, so the map exists for both the
        // intents and the binder.
        this.openDocuments = new HashMap<>();

        // From API 26, notifications need a channel. The service posts an ongoing notification on
        // it and calls startForeground with id 2.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "com.lordedor.office";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "DocumentManageService",
                    NotificationManager.IMPORTANCE_NONE);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(false);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setContentTitle("App is running in background")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE);
            Notification notification = builder.build();
            startForeground(2, notification);
        }
    }

    /**
     * Content URIs are first resolved to file paths through FileUriUtils. Every path then goes
     * through normalizePath, so it takes the same form as the map keys. Returns 2,
     * START_NOT_STICKY, so the system does not recreate the service just to redeliver a null
     * intent.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return 2;
        } else {
            String path = intent.getStringExtra("file_path");
            // The mere presence of "reopen", whatever its value, selects this branch, and it is
            // checked before "lock".
            if (intent.getStringExtra("reopen") != null) {
                if (path != null) {
                    path = normalizePath(path.startsWith("content") ? FileUriUtils.getPathFromUri(this,
                            Uri.parse(path)) : path);
                    DocumentManageService.TaskEntry task = this.openDocuments.get(path);
                    if (task != null) {
                        int taskId = task.taskId;

                        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        // A path that is not registered leaves all tasks as they are.
                        manager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                    }
                }
            } else if (intent.getBooleanExtra("lock", false)) {
                if (intent != null) {
                    int taskId = intent.getIntExtra("task_id", -1);
                    path = intent.getStringExtra("file_path");
                    if (path != null) {
                        path = normalizePath(path.startsWith("content") ? FileUriUtils.getPathFromUri(this,
                              Uri.parse(path)) : path);
                        String moduleName = intent.getStringExtra("module_name");
                        DocumentManageService.TaskEntry entry = new TaskEntry(taskId, path, moduleName);
                        // Locking the same path a second time replaces its entry, so the latest
                        // task id wins.
                        this.openDocuments.put(path, entry);

                        Context ctx = this.getBaseContext();
                        // A path is reported to the cloud provider only if it contains the cloud
                        // app's package and the installed cloud service version is compatible.
                        if (path.contains(CloudServiceConstants.APP_PACKAGE) && CloudServiceHelper.isServiceVersionCompatible(ctx)) {
                            ContentResolver resolver = ctx.getContentResolver();
                            // The path itself is the LIKE argument. If a row is already recorded
                            // for it, syncLocalFile runs before a new row is inserted.
                            Cursor cursor = resolver.query(CloudServiceConstants.OPENED_URI, null, "local_path LIKE ? ", new String[]{path}, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                CloudDialogHelper.syncLocalFile(ctx, path, taskId);
                            }

                            if (cursor != null) {
                                cursor.close();
                            }

                            ContentValues cv = new ContentValues();
                            Uri uri = Uri.parse(path);
                            // Uri.getPath yields the path part with escapes such as %20 decoded,
                            // so File refers to the file on disk.
                            File file = new File(uri.getPath());

                            cv.put("local_path", path);
                            // File.lastModified gives 0 when the file cannot be found, so the row
                            // then records 0 as its update time.
                            cv.put("update_time", file.lastModified());
                            cv.put("task_id", taskId);
                            resolver.insert(CloudServiceConstants.OPENED_URI, cv);
                        }
                    }
                }
            } else if (path != null) {
                path = normalizePath(path.startsWith("content") ? FileUriUtils.getPathFromUri(this,
                        Uri.parse(path)) : path);

                // Before an entry is dropped, its file is synced using the task id it was
                // registered with. Removing an unknown path does nothing.
                if (openDocuments.containsKey(path)) {
                    DocumentManageService.TaskEntry task = this.openDocuments.get(path);
                    CloudDialogHelper.syncLocalFile(this.getBaseContext(), path, task.taskId);
                }

                openDocuments.remove(path);
            }

            return 2;
        }
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Stops the service when a task from this app is removed, for example by being swiped out of
     * recents.
     */
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        this.stopSelf();
    }

    public void onDestroy() {
        this.stopSelf();
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26) {
            // Passing true also removes the foreground notification posted in onCreate.
            this.stopForeground(true);
        }
    }


    /**
     * Returns url as encoded by encodePath, or unchanged if UTF-8 is reported as unsupported.
     */
    private static String normalizePath(String url) {
        try {
            url = encodePath(url);
        } catch (UnsupportedEncodingException e) {
            Log.d("DocumentManagerService", e.getMessage(), e);
        }

        return url;
    }

    /**
     * Percent-encodes each segment of a path or URL so that equal files get equal keys. For http,
     * https and file URLs, user info is removed and the scheme, host and any port other than 80
     * become a prefix. The query is appended again, unencoded. Repeated slashes collapse, because
     * StringTokenizer skips empty tokens, while a leading and a trailing slash are kept.
     */
    private static String encodePath(String originalUrl) throws UnsupportedEncodingException {
        String url2 = "";
        String varString = "";
        if (originalUrl == null) {
            originalUrl = "";
        }

        if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://") || originalUrl.startsWith("file://")) {
            originalUrl = stripUserInfo(originalUrl);
            try {
                URL url = new URL(originalUrl);
                url2 = url.getProtocol() + "://" + url.getHost();
                if (url.getPort() > 0 && url.getPort() != 80) {
                    url2 = url2 + ":" + url.getPort();
                }

                originalUrl = url.getPath() != null ? url.getPath() : originalUrl;
                if (url.getQuery() != null) {
                    varString = url.getQuery();
                }

                if (!originalUrl.startsWith("/")) {
                    url2 = url2 + "/";
                }
            } catch (MalformedURLException e) {
                Log.d("encodePath", e.getMessage());
            }
        }

        // Example: "/sdcard/My Doc+1.docx" gives the tokens "sdcard" and "My Doc+1.docx".
        // URLEncoder turns the second into "My+Doc%2B1.docx", and the replacements below turn the
        // result into "/sdcard/My%20Doc+1.docx".
        StringTokenizer st = new StringTokenizer(originalUrl, "/");
        StringBuilder sb = new StringBuilder();
        if (originalUrl != null && originalUrl.startsWith("/")) {
            sb.append("/");
        }

        for (; st.hasMoreTokens(); ) {
            String token = st.nextToken();
            if (token != null) {
                // A segment that already holds a '%' is treated as encoded and kept as is, so
                // encoding an encoded path again does not turn %20 into %2520.
                if (!token.contains("%")) {
                    token = URLEncoder.encode(token, "UTF-8");
                }
                sb.append(token);
            }

            if (st.hasMoreTokens()) {
                sb.append("/");
            }
        }

        String encodedFilePath = sb.toString();
        if (originalUrl != null && originalUrl.endsWith("/") && !encodedFilePath.endsWith("/")) {
            encodedFilePath = encodedFilePath + "/";
        }

        // URLEncoder writes spaces as '+', so '+' becomes %20 first, and only then is each literal
        // '+' (%2B) restored. Swapping these two steps would turn every literal '+' into %20. Both
        // steps run only when the first match is past index 0.
        if (encodedFilePath.indexOf("+") > 0) {
            encodedFilePath = encodedFilePath.replaceAll("\\+", "%20");
        }

        if (encodedFilePath.indexOf("%2B") > 0) {
            encodedFilePath = encodedFilePath.replaceAll("%2B", "\\+");
        }

        if (!varString.equals("")) {
            encodedFilePath = encodedFilePath + "?" + varString;
        }

        return url2 + encodedFilePath;
    }

    /**
     * Returns url without its user info, or url unchanged if splitUserInfo throws
     * MalformedURLException.
     */
    private static String stripUserInfo(String url) {
        try {
            String[] parts = splitUserInfo(url);
            return parts[0];
        } catch (MalformedURLException e) {
            Log.d("getURLCuttedUserInfo",
                    "[HttpUtils].getURLCuttedUserInfo(" + url + ") - " + e.getClass().getName() + "::" + e.getMessage());
            return url;
        }
    }

    // Returns the URL without user info at index 0 and the user info (or null) at index 1.
    private static String[] splitUserInfo(String inputUrl) throws MalformedURLException {
        String[] urlArray = new String[2];
        // The text before the first ':' is the scheme. With no colon, the scheme stays http.
        String[] arrayUrlScheme = inputUrl.split(":");
        String strProtocol = "http";
        String userInfo = null;
        if (arrayUrlScheme.length > 1) {
            strProtocol = arrayUrlScheme[0];
        }

        String urlSchemeDiscarded;
        if (inputUrl.startsWith("http://")) {
            urlSchemeDiscarded = inputUrl.substring("http://".length());
        } else if (inputUrl.startsWith("https://")) {
            urlSchemeDiscarded = inputUrl.substring("https://".length());
            strProtocol = "https";
        } else {
            String schemeToSkip = strProtocol + "://";
            if (schemeToSkip.length() >= inputUrl.length()) {
                return arrayUrlScheme;
            }

            urlSchemeDiscarded = inputUrl.substring(schemeToSkip.length());
        }

        if (urlSchemeDiscarded == null) {
            throw new MalformedURLException("Malformed URL " + inputUrl);
        } else if (urlSchemeDiscarded.startsWith("/")) {
            String[] result = new String[]{strProtocol + "://" + urlSchemeDiscarded, null};
            return result;
        } else {
            int slashIndex = urlSchemeDiscarded.indexOf("/");
            // With no '/' after the authority, the whole rest is the host part, e.g. "u@host".
            String urlHost = slashIndex > 0 ? urlSchemeDiscarded.substring(0, slashIndex) : urlSchemeDiscarded;
            int index = urlHost.lastIndexOf("@");
            String host = urlHost;

            if (index >= 0) {
                try {
                    host = urlHost.substring(index + 1);
                    userInfo = urlHost.substring(0, index);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            String path = urlSchemeDiscarded.substring(urlHost.length());
            urlArray[0] = strProtocol + "://" + (host == null ? "" : host) + (path == null ? "" : path);
            urlArray[1] = userInfo;
            return urlArray;
        }
    }


    /**
     * Holds what is stored for each open document: the task that shows it, its normalized path and
     * the module name passed in "module_name".
     */
    final class TaskEntry {
        int taskId;
        private String filePath;
        String moduleName;

        public TaskEntry(int taskId, String filePath, String msg) {
            this.taskId = taskId;
            this.filePath = filePath;
            this.moduleName = msg;
        }
    }
}
