/*
 * Connects one account of the cloud file browser to Dropbox through the SDK's DbxClientV2, and
 * mirrors listings, renames, moves, deletions and revisions into the cached CloudFolderInfo and
 * the app's content-provider tables. Most remote operations start their own background thread,
 * call the SDK, update the cache through loadFolderInfo and saveFolderInfo, and report results
 * through broadcast intents, CloudUtils state updates or the ViewStateListener. Single-file
 * downloads must first be registered in pendingDownloads through registerDownload or
 * queueDownload. downloadFilesTo runs a separate sequential batch held in uploadQueue, and
 * uploadFile tracks one uploadSession at a time. Setting dropboxClient to null in release or
 * deleteAccountData makes the worker threads that check it stop at their next check.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.GetMetadataErrorException;
import com.dropbox.core.v2.files.SearchErrorException;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.SearchMatch;
import com.dropbox.core.v2.files.SearchResult;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.users.FullAccount;
import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.tf.base.appconfig.ApcConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Final subclass of CloudServiceBase, from which it inherits context, account, listener,
 * searchQuery, lastSyncToken, lastError, modified and the cache, revision and document-data
 * helpers called throughout. lastSyncToken holds the id of the shared document data file, and
 * lastError holds that file's last known revision.
 */
public final class DropboxCloudService extends CloudServiceBase {

    public static final String APC_NAME = ApcConstants.NAME;

    /**
     * One download job, shared between the thread that runs it and the cancel, remove and teardown
     * paths. Those paths set cancelled and close downloadCall from another thread. The running
     * thread checks cancelled after opening the call, and downloadFile checks it again after the
     * transfer.
     */
    final class TransferTask {
        /**
         * Filled by downloadFilesTo and queueDownload. registerDownload leaves both fields null,
         * because downloadFile receives the path and id as arguments.
         */
        String fileId;
        String localPath;
        /**
         * The downloader, open while a transfer is in progress. It is null before the call opens
         * and again after it is closed, and removeDownload uses that null to decide whether it can
         * drop the task at once.
         */
        com.dropbox.core.DbxDownloader<FileMetadata> downloadCall;
        /**
         * Set by cancelDownload, cancelDownloadTo or deleteAccountData. downloadFile clears it
         * again at the end of a completed or failed run, so a reused task starts out uncancelled.
         */
        boolean cancelled;
        /**
         * Created on first use and then kept on the task. A reused task therefore keeps the same
         * listener, and its total is reassigned before each transfer.
         */
        DownloadProgressListener transferListener;
    }

    /**
     * Turns the byte counts the SDK reports during a download into a 0..1000 progress value. The
     * no-argument form sends that value to updateProgress for the batch queue, and the taskId form
     * sends it to CloudUtils.updatePercent for one task.
     */
    final class DownloadProgressListener implements IOUtil.ProgressListener {

        // Size of the file being downloaded, read from the downloader before the transfer.
        long total;

        // Set for the batch download queue, which reports progress through the service itself
        boolean forBatch = false;
        /**
         * Task id sent with each percent update; it stays 0 in the batch form.
         */
        int taskId;

        /**
         * Batch form, used by uploadNext.
         */
        public DownloadProgressListener() {
            forBatch = true;
        }

        /**
         * Single-task form, used by downloadFile.
         */
        public DownloadProgressListener(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public final void onProgress(long bytesWritten) {
            // total must already be set when the first callback arrives; both callers set it from
            // getResult().getSize() just before calling download.
            reportProgress(bytesWritten, total);
        }

        public final void reportProgress(long bytesTransferred, long totalBytes) {
            // Progress is scaled to 0..1000, not 0..100. For example, 250 of 1000 bytes gives
            // 250.0. When totalBytes is 0, the float division gives NaN or Infinity instead of
            // throwing.
            float percent = (float) bytesTransferred / totalBytes * 1000.0F;
            // Batch progress goes through the service and carries no task id.
            if (forBatch) {
                updateProgress(percent);
                return;
            }
            // A single download's progress is written through CloudUtils, keyed by its task id.
            CloudUtils.updatePercent(context, taskId, percent);
        }

    }

    /**
     * Per-task download state keyed by task id, created lazily by registerDownload or
     * queueDownload.
     */
    private HashMap<Integer, TransferTask> pendingDownloads;
    /**
     * Tasks of the running downloadFilesTo batch. The task at index 0 is the one being fetched,
     * and finished tasks are removed from the front. A null queue means no batch is running, which
     * downloadFilesTo uses to decide whether to start uploadNext or only append.
     */
    private ArrayList<TransferTask> uploadQueue;
    /**
     * Position of the batch item being fetched, counted from 1. uploadNext increments it before
     * showing the notification, so the first item shows as 1 of uploadTotal.
     */
    private int uploadedCount;
    /**
     * Total number of items in the current batch. It grows when downloadFilesTo appends to a batch
     * that is already running.
     */
    private int uploadTotal;
    /**
     * File name of the current uploadFile. deleteAccountData passes it to listener.setStatus when
     * it stops an upload.
     */
    private String uploadTag;
    private String uploadLabel;
    // Size of the file being uploaded, set before the transfer.
    private long uploadBytes;
    /**
     * Upload progress for uploadFile, measured against uploadBytes. For example, 512 of 2048 bytes
     * gives 0.25 × 1000 = 250.0.
     */
    private IOUtil.ProgressListener progressListener = new IOUtil.ProgressListener() {

        @Override
        public final void onProgress(long bytesWritten) {
            reportProgress(bytesWritten, uploadBytes);
        }

        public final void reportProgress(long bytesTransferred, long totalBytes) {
            float percent = (float) bytesTransferred / totalBytes * 1000.0F;
            // Nothing is reported when no view listener is attached.
            if (listener != null) {
                listener.setProgress(percent);
            }
        }

    };
    /**
     * Handles message 100 by dropping a task from pendingDownloads.
     */
    private UiHandler uiHandler = new UiHandler(this);
    /**
     * The single upload in flight. cancelUpload and deleteAccountData abort it from a background
     * thread, and uploadFile clears it after success or failure.
     */
    private UploadUploader uploadSession;
    /**
     * SDK client for this account. It stays null when the account has no access token, and release
     * and deleteAccountData set it back to null; most worker threads check it before calling the
     * SDK.
     */
    public DbxClientV2 dropboxClient;

    /**
     * Builds the SDK client only when the account already has an access token. If no document data
     * id is in memory yet, it also takes the id saved in the folder cache and fetches that file in
     * the background.
     */
    public DropboxCloudService(Context context, int accountId, ViewStateListener listener) {
        super(context, listener, accountId);
        // The service type is set even when no token is present and no client is built.
        account.serviceType = "Dropbox";
        if (account.accessToken != null) {
            // The SDK requires a client identifier string when building the request config.
            DbxRequestConfig.Builder builder =
                    DbxRequestConfig.newBuilder("CloudService/1.0");
            com.dropbox.core.http.HttpRequestor requestor =
                    com.dropbox.core.http.StandardHttpRequestor.INSTANCE;
            // The system property cloud.dropbox.url, when set, is the base address the calls go
            // to; the SDK always builds "https://<host>/...", so its scheme and host are swapped.
            final String base = System.getProperty("cloud.dropbox.url");
            if (base != null) {
                final com.dropbox.core.http.HttpRequestor standard = requestor;
                requestor = new com.dropbox.core.http.HttpRequestor() {
                    private String rebase(String url) {
                        return url.replaceFirst("^https://[^/]+", base);
                    }

                    @Override
                    public Response doGet(String url, Iterable<Header> headers) throws IOException {
                        return standard.doGet(rebase(url), headers);
                    }

                    @Override
                    public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
                        return standard.startPost(rebase(url), headers);
                    }

                    @Override
                    public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
                        return standard.startPut(rebase(url), headers);
                    }
                };
            }
            if (requestor == null) {
                throw new NullPointerException("httpRequestor");
            }
            builder.withHttpRequestor(requestor);
            DbxRequestConfig config = builder.build();
            // The client sends every request through the requestor chosen above, including the
            // rebased one when the system property is set.
            dropboxClient = new DbxClientV2(config, account.accessToken);

            // Only when no document data id is in memory: the id saved in the cached folder info,
            // if any, becomes lastSyncToken, and the file behind it is fetched.
            if (lastSyncToken == null) {
                CloudFolderInfo folderInfo = loadFolderInfo();
                if (folderInfo != null && folderInfo.documentDataId != null) {
                    lastSyncToken = folderInfo.documentDataId;
                    // Background fetch of the document data file. It reads the file's metadata to
                    // record its revision, downloads the file into the account's folder in the
                    // external cache, and parses it with loadDocumentData. The output stream is
                    // closed before the file is reopened for reading, so the parser sees the
                    // complete download.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // release or deleteAccountData may have cleared the client, or
                                // listFolder may have reset the token, before this thread gets to
                                // run.
                                if (dropboxClient == null || lastSyncToken == null) {
                                    return;
                                }
                                FileMetadata dataEntry =
                                        (FileMetadata) dropboxClient.files().getMetadata(lastSyncToken);
                                if (dataEntry != null) {
                                    // The revision stored here is what downloadFile and
                                    // checkOpenedFiles compare with the server's revision when
                                    // deciding whether to fetch the data file again.
                                    lastError = dataEntry.getRev();
                                    File tmpFile =
                                            new File(
                                                    DropboxCloudService.this.context.getExternalCacheDir()
                                                            .getAbsolutePath()
                                                            + "/" + account.id
                                                            + "/lordedor_document_data_info");
                                    // The path is the external cache folder, then the account id,
                                    // then the data file name. If the account subfolder does not
                                    // exist, FileOutputStream throws and the IOException catch
                                    // below handles it.
                                    OutputStream fileOut = new FileOutputStream(tmpFile);
                                    dropboxClient.files().download(lastSyncToken).download(fileOut);
                                    fileOut.close();

                                    InputStream fileIn = new FileInputStream(tmpFile);
                                    loadDocumentData(fileIn);
                                    fileIn.close();
                                    return;
                                }
                                // Reached only when getMetadata returns null. The stored id is
                                // dropped both in memory and in the saved folder info, so later
                                // calls do not look it up again.
                                lastSyncToken = null;
                                lastError = null;
                                CloudFolderInfo folderInfo = loadFolderInfo();
                                folderInfo.documentDataId = null;
                                saveFolderInfo(folderInfo, "");
                            } catch (GetMetadataErrorException e) {
                                e.printStackTrace();
                            } catch (DbxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Tears down all transfer state for the account before the base class removes its data. The
     * client is cleared first so that worker threads stop at their next check. The running upload,
     * the batch queue and the single downloads are then each stopped on a background thread of
     * their own.
     */
    @Override
    public void deleteAccountData() {
        dropboxClient = null;
        // A running upload is reported to the listener with status 2 and its file name, then
        // aborted away from the calling thread.
        if (uploadSession != null) {
            if (listener != null) {
                listener.setStatus(2, uploadTag);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (uploadSession != null) {
                        uploadSession.abort();
                        uploadSession = null;
                    }
                }
            }).start();
        }
        // Only the head of the batch queue can be mid-transfer, so only its partial file is
        // deleted and reported with result 2. The remaining tasks have not started and have no
        // local file yet.
        if (uploadQueue != null) {
            if (uploadQueue.size() > 0) {
                TransferTask task = uploadQueue.get(0);
                File target = new File(task.localPath);
                CloudUtils.deleteDocumentFiles(context, target);
                showResultNotification(target, 2);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The null check is repeated on every pass because the uploadNext thread may
                    // set the queue to null while this loop runs.
                    for (int i = 0; uploadQueue != null && i < uploadQueue.size(); i++) {
                        TransferTask task = uploadQueue.get(i);
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                    }
                    if (uploadQueue != null) {
                        uploadQueue.clear();
                        uploadQueue = null;
                    }
                }
            }).start();
        }
        // Every registered single download is flagged as cancelled and has its open call closed,
        // and then the map is dropped.
        if (pendingDownloads != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (pendingDownloads == null) {
                        return;
                    }
                    for (Integer key : pendingDownloads.keySet()) {
                        TransferTask task = pendingDownloads.get(key);
                        // Marking the task cancelled lets a downloadFile thread that has not yet
                        // opened its call bail out at its next check.
                        task.cancelled = true;
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                    }
                    if (pendingDownloads != null) {
                        pendingDownloads.clear();
                        pendingDownloads = null;
                    }
                }
            }).start();
        }
        // The base class runs only after the transfers here have been handed to their teardown
        // threads.
        super.deleteAccountData();
    }

    /**
     * Only the client is cleared here. Running transfers notice at their next null check, and the
     * base class handles the rest of the release.
     */
    @Override
    public void release() {
        dropboxClient = null;
        super.release();
    }

    /**
     * Lists one folder by path and stores the result in the cached folder info, keyed by the
     * lowercased path. searchQuery names the folder being listed, so a second request for the same
     * folder is ignored while the first is running. It is reset to null when the thread finishes
     * normally, hits a not-found folder, or finds the client gone.
     */
    @Override
    public void listFolder(final String folderId) {
        // With no network, only an ACTION_NETWORK_ERROR broadcast carrying the account id is sent,
        // and no thread is started.
        if (context != null && !CloudUtils.isNetworkConnected(context)) {
            if (context != null) {
                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                intent.putExtra("account_id", account.id);
                context.sendBroadcast(intent);
            }
            return;
        }
        // A listing of this exact folder is already in progress, so this request is dropped.
        if (searchQuery != null && searchQuery.equals(folderId)) {
            return;
        }
        searchQuery = folderId;
        /*
         * Folder listing thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dropboxClient == null) {
                        searchQuery = null;
                        return;
                    }
                    // Each listing first refreshes the account's display name. account.userId
                    // holds that display name here, and a changed name is stored through
                    // setAccountName.
                    FullAccount accountId = dropboxClient.users().getCurrentAccount();
                    if (!accountId.getName().getDisplayName().equals(account.userId)) {
                        account.userId = accountId.getName().getDisplayName();
                        setAccountName(account.userId);
                    }

                    String searchId = folderId;
                    // "<root>" is the marker callers use for the top folder. It becomes "/" here,
                    // and it also becomes the cache key.
                    if (folderId.equals("<root>")) {
                        searchId = "/";
                    }
                    DbxUserFilesRequests files = dropboxClient.files();
                    // The root folder is listed with an empty path
                    String listPath = searchId.endsWith("/") ? "" : searchId;
                    ListFolderResult result = files.listFolder(listPath);

                    // A newer listFolder call replaces searchQuery. Rechecking it after every
                    // network step lets a superseded listing stop before it overwrites the cache
                    // written by the newer one.
                    if (searchQuery != null && !searchQuery.equals(folderId)) {
                        return;
                    }
                    // The client is checked again after the network call, because it may have been
                    // released while the listing was in flight.
                    if (result != null) {
                        List<Metadata> searchResult = result.getEntries();
                        if (dropboxClient == null) {
                            if (searchResult != null) {
                                searchResult.clear();
                            }
                            searchQuery = null;
                            return;
                        }
                        // A missing cache, or any of its missing maps, is created here. The code
                        // below can then rely on folders, parents, names and rootFolder being set.
                        CloudFolderInfo folderInfo = loadFolderInfo();
                        if (folderInfo == null) {
                            folderInfo = new CloudFolderInfo();
                        }
                        if (folderInfo != null && folderInfo.folders == null) {
                            folderInfo.folders = new HashMap<String, List<CloudFileInfo>>();
                        }
                        if (folderInfo != null && folderInfo.parents == null) {
                            folderInfo.parents = new HashMap<String, List<String>>();
                        }
                        if (folderInfo != null && folderInfo.names == null) {
                            folderInfo.names = new HashMap<String, String>();
                        }
                        if (folderInfo != null && folderInfo.rootFolder == null) {
                            folderInfo.rootFolder = "/";
                        }
                        // For any folder other than the cached root, its display name and its
                        // chain of ancestors are recorded. For /a, parentPath is empty, so parents
                        // becomes [/]. For /a/b with /a cached as [/], parents becomes [/a, /].
                        // For /a/b/c with /a/b cached as [/a, /], parents becomes [/a/b, /a, /].
                        if (!folderInfo.rootFolder.equals(searchId.toLowerCase())) {
                            Metadata rootData = dropboxClient.files().getMetadata(searchId);
                            if (folderInfo.names.containsKey(searchId.toLowerCase())) {
                                folderInfo.names.remove(searchId.toLowerCase());
                            }
                            folderInfo.names.put(searchId.toLowerCase(), rootData.getName());
                            if (folderInfo.parents.containsKey(searchId.toLowerCase())) {
                                folderInfo.parents.remove(searchId.toLowerCase());
                            }
                            String entryPath = rootData.getPathLower();
                            // The path before the last slash: "/a/b" gives "/a", and "/a" gives
                            // "".
                            String parentPath =
                                    entryPath.substring(0, entryPath.lastIndexOf("/"));
                            List<String> parents = new ArrayList<String>();
                            if (parentPath.length() > 0) {
                                parents.add(parentPath.toLowerCase());
                            }
                            if (folderInfo.parents.containsKey(parentPath.toLowerCase())) {
                                parents.addAll(folderInfo.parents.get(parentPath.toLowerCase()));
                            } else {
                                parents.add("/");
                            }
                            folderInfo.parents.put(searchId.toLowerCase(), parents);
                        }
                        // The loop stops early when a newer listing has replaced searchQuery or
                        // when the client has been released, so a stale list is never saved.
                        if (searchResult != null) {
                            List<CloudFileInfo> fileList = new ArrayList<CloudFileInfo>();
                            for (int i = 0; i < searchResult.size(); ++i) {
                                if (searchQuery != null && !searchQuery.equals(folderId)) {
                                    return;
                                }
                                if (dropboxClient == null) {
                                    if (searchResult != null) {
                                        searchResult.clear();
                                    }
                                    searchQuery = null;
                                    return;
                                }
                                Metadata data = searchResult.get(i);
                                CloudFileInfo fileInfo = CloudFileInfoFactory.fromDropboxEntry(data);
                                // Each folder is inserted at index 0, so folders come before files
                                // in reverse server order. For example, folders X then Y are
                                // stored as Y, X, followed by the files.
                                if (fileInfo.isDir) {
                                    if (folderInfo.names.containsKey(data.getPathLower())) {
                                        folderInfo.names.remove(data.getPathLower());
                                    }
                                    folderInfo.names.put(data.getPathLower(), data.getName());
                                    fileList.add(0, fileInfo);
                                } else if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(data.getName()))) {
                                    // When a copy of the file has already been downloaded under
                                    // the same parent and name, the entry is linked to it through
                                    // localPath.
                                    String path =
                                            getOrCreateFilePath(CloudUtils.getOnlineDirectory(
                                                    context)
                                                            + "/" + account.id,
                                                    fileInfo.parentId, fileInfo.getFileName());
                                    if (path != null) {
                                        File document = new File(path);
                                        if (document.exists()) {
                                            fileInfo.localPath = document.getAbsolutePath();
                                        }
                                    }
                                    fileList.add(fileInfo);
                                } else if (folderInfo.documentDataId == null
                                                && fileInfo.getFileName()
                                                        .equals("lordedor_document_data_info")) {
                                    folderInfo.documentDataId = fileInfo.id;
                                    lastSyncToken = fileInfo.id;
                                    lastError = fileInfo.rev;
                                    File tmpFile =
                                            new File(
                                                    context.getExternalCacheDir()
                                                            .getAbsolutePath()
                                                            + "/" + account.id
                                                            + "/lordedor_document_data_info");
                                    try {
                                        OutputStream fileOut = new FileOutputStream(tmpFile);
                                        dropboxClient.files().download(lastSyncToken).download(fileOut);
                                        fileOut.close();
                                        // The download can take a while, so the listing is checked
                                        // again before parsing. A superseded listing leaves the
                                        // data alone.
                                        if (searchQuery != null && !searchQuery.equals(folderId)) {
                                            return;
                                        }
                                        InputStream fileIn = new FileInputStream(tmpFile);
                                        loadDocumentData(fileIn);
                                        fileIn.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A last check before writing, so a superseded or released listing
                            // does not overwrite the cache.
                            if (searchQuery != null && !searchQuery.equals(folderId)) {
                                return;
                            }
                            if (dropboxClient == null) {
                                if (searchResult != null) {
                                    searchResult.clear();
                                }
                                fileList.clear();
                                searchQuery = null;
                                return;
                            }
                            // The folder's previous cached list is cleared and replaced with a
                            // copy of fileList, and saveFolderInfo is then called with the listed
                            // path.
                            if (folderInfo != null && folderInfo.folders != null) {
                                if (folderInfo.folders.containsKey(searchId.toLowerCase())) {
                                    folderInfo.folders.get(searchId.toLowerCase()).clear();
                                    folderInfo.folders.remove(searchId.toLowerCase());
                                }
                                folderInfo.folders.put(searchId.toLowerCase(),
                                                new ArrayList<CloudFileInfo>(fileList));
                                saveFolderInfo(folderInfo, searchId);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (e.getMessage().contains("Not Found")
                                    || e.getMessage().contains("not_found")) {
                        CloudFolderInfo folderInfo = loadFolderInfo();
                        if (folderInfo != null) {
                            String searchId = folderId;
                            // In this path, "<root>" maps to the cached rootFolder instead of "/".
                            if (folderId.equals("<root>")) {
                                searchId = folderInfo.rootFolder;
                            }
                            if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(searchId)) {
                                folderInfo.folders.get(searchId).clear();
                                folderInfo.folders.remove(searchId.toLowerCase());
                                folderInfo.parents.remove(searchId.toLowerCase());
                                folderInfo.names.remove(searchId.toLowerCase());
                                // The root's local folder is never deleted here, only its cache
                                // entries.
                                if (!searchId.equals("/")) {
                                    CloudUtils.deleteDirectoryRecursive(context,
                                                    CloudUtils.getOnlineDirectory(context)
                                                    + "/"
                                                    + account.id + "/" + searchId);
                                }
                            }
                            saveFolderInfo(folderInfo, searchId);
                            searchQuery = null;
                            return;
                        }
                    } else {
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                            intent.putExtra("account_id", account.id);
                            context.sendBroadcast(intent);
                        }
                    }
                }
                searchQuery = null;
            }
        }).start();
    }

    /**
     * Creates folderName inside the given folder. When that folder's listing is cached, the new
     * folder is inserted at the front of it. A parent that is not cached is left alone; its next
     * listFolder call lists the new folder from the server.
     */
    @Override
    public void createFolder(final String folderId, final String folderName) {
        /*
         * Folder creator thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dropboxClient == null) {
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id",
                                            account.id);
                            context.sendBroadcast(intent);
                        }
                        return;
                    }

                    String searchId = folderId;
                    if (folderId.equals("<root>")) {
                        searchId = "/";
                    }
                    // For example, "<root>" and "Reports" give "/Reports", while "/a" and
                    // "Reports" give "/a/Reports".
                    String folderPath = searchId.equals("/") ? "/" + folderName : searchId + "/" + folderName;
                    FolderMetadata folder =
                            dropboxClient.files().createFolder(folderPath);

                    // The cache is touched only after createFolder succeeds. An SDK error skips
                    // this step and is broadcast as an operation error.
                    CloudFolderInfo folderInfo = loadFolderInfo();
                    if (folderInfo != null && folderInfo.folders != null
                            && folderInfo.folders.containsKey(searchId.toLowerCase())) {
                        folderInfo.folders.get(searchId.toLowerCase()).add(0,
                                CloudFileInfoFactory.fromDropboxEntry(folder));
                        saveFolderInfo(folderInfo, searchId);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                account.id);
                        context.sendBroadcast(intent);
                    }
                }
            }
        }).start();
    }

    /**
     * Renames by moving the entry to a new name inside the same folder, with fileId as the source
     * of the move. When the folder is cached, the old entry is replaced by the server's new
     * metadata. A renamed file also has its local copy and stored revision carried over to the new
     * id.
     */
    @Override
    public void renameFile(final String folderId, final String fileId, final String newFileName) {
        /*
         * Renamer thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dropboxClient == null) {
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id",
                                            account.id);
                            context.sendBroadcast(intent);
                        }
                        return;
                    }

                    String searchId = folderId;
                    if (searchId.equals("<root>")) {
                        searchId = "/";
                    }
                    String targetId = fileId;
                    // For example, folder "/a" and name "b.docx" give "/a/b.docx", while the root
                    // gives "/b.docx".
                    String targetPath = searchId + "/" + newFileName;
                    if (searchId.equals("/")) {
                        targetPath = "/" + newFileName;
                    }
                    // The server move runs first, and the cache is only changed after it succeeds.
                    // A failure goes to the catch blocks as an operation error, and the cache is
                    // left unchanged.
                    Metadata entry = dropboxClient.files().move(targetId, targetPath);
                    CloudFolderInfo folderInfo = loadFolderInfo();
                    if (folderInfo != null && folderInfo.folders != null
                            && folderInfo.folders.containsKey(searchId.toLowerCase())) {
                        List<CloudFileInfo> searchResult = folderInfo.folders.get(searchId.toLowerCase());
                        for (int i = 0; i < searchResult.size(); ++i) {
                            CloudFileInfo fileInfo = searchResult.get(i);
                            // Entries are matched by id. Without a match nothing is saved, and the
                            // new entry is not added to the cache.
                            if (fileInfo.id.equals(targetId)) {
                                searchResult.remove(i);
                                CloudFileInfo newInfo = CloudFileInfoFactory.fromDropboxEntry(entry);
                                // A renamed folder's cached listing is keyed by its old lowercased
                                // id, so it is dropped. Listing the folder again under its new
                                // path builds a fresh one.
                                if (fileInfo.isDir) {
                                    if (folderInfo.folders.containsKey(fileInfo.id.toLowerCase())) {
                                        folderInfo.folders.remove(fileInfo.id.toLowerCase());
                                    }
                                } else {
                                    // The downloaded copy, if it exists, is renamed to the path
                                    // getOrCreateFilePath gives for the new name, so the entry
                                    // keeps pointing at the local file.
                                    if (fileInfo.localPath != null) {
                                        File original = new File(fileInfo.localPath);
                                        File renamed = new File(
                                                        getOrCreateFilePath(CloudUtils.getOnlineDirectory(context)
                                                                    + "/" + account.id,
                                                         searchId, newFileName));
                                        if (original.exists()) {
                                            original.renameTo(renamed);
                                            newInfo.localPath = renamed.getAbsolutePath();
                                        }
                                    }
                                    // The revision row stored under the old id is rewritten with
                                    // the new id and revision, so the stored revision follows the
                                    // file to its new id.
                                    ContentResolver resolver = context.getContentResolver();
                                    ContentValues values = new ContentValues();
                                    values.put("document_id", newInfo.id);
                                    values.put("revision_id", newInfo.rev);
                                    resolver.update(CloudServiceConstants.REVISION_URI,
                                                    values,
                                                    "account_id = " + account.id + " AND document_id LIKE ? ",
                                                    new String[] {fileId});
                                }
                                // The new entry is appended at the end of the list, not placed
                                // back at the old index.
                                searchResult.add(newInfo);
                                saveFolderInfo(folderInfo, searchId);
                                return;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                        account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                account.id);
                        context.sendBroadcast(intent);
                    }
                }
            }
        }).start();
    }

    /**
     * Deletes each id in turn. Every server delete has its own try block, so a failure broadcasts
     * an operation error and the loop goes on with the next id. The cache is saved once at the
     * end, and only if at least one deleted id was found in the cached listing.
     */
    @Override
    public void deleteFiles(final String folderId, final String[] fileIds) {
        /*
         * Deleter thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudFolderInfo folderInfo = loadFolderInfo();
                String searchId = folderId;
                if (searchId.equals("<root>")) {
                    searchId = "/";
                }
                boolean result = false;
                for (int i = 0; i < fileIds.length; ++i) {
                    // The client is checked for each id, so a release during a long batch stops
                    // it. In that case the cache changes made so far are not saved.
                    if (dropboxClient == null) {
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id", account.id);
                            context.sendBroadcast(intent);
                        }
                        return;
                    }
                    try {
                        // The server delete happens before the cache lookup. An id that is missing
                        // from the cache is still deleted on the server, but it does not mark
                        // result.
                        dropboxClient.files().delete(fileIds[i]);
                        if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(searchId.toLowerCase())) {
                            List<CloudFileInfo> searchResult = folderInfo.folders.get(searchId.toLowerCase());
                            for (int j = 0; j < searchResult.size(); ++j) {
                                CloudFileInfo fileInfo = searchResult.get(j);
                                if (fileInfo.id.equals(fileIds[i])) {
                                    result = true;
                                    searchResult.remove(j);
                                    // For a folder, its cached listing, name and ancestor chain
                                    // are removed, and its local download folder is deleted.
                                    if (fileInfo.isDir) {
                                        if (folderInfo.folders.containsKey(fileInfo.id.toLowerCase())) {
                                            folderInfo.folders.remove(fileInfo.id.toLowerCase());
                                        }
                                        if (folderInfo.names != null && folderInfo.names.containsKey(fileInfo.id.toLowerCase())) {
                                            folderInfo.names.remove(fileInfo.id.toLowerCase());
                                        }
                                        if (folderInfo.parents != null && folderInfo.parents.containsKey(fileInfo.id.toLowerCase())) {
                                            folderInfo.parents.remove(fileInfo.id.toLowerCase());
                                        }
                                        String dirPath = CloudUtils.getOnlineDirectory(context) + "/" + account.id + fileInfo.id;
                                        CloudUtils.deleteDirectoryRecursive(context, dirPath);
                                    } else {
                                        if (fileInfo.localPath != null) {
                                            CloudUtils.deleteDocumentFiles(context, new File(fileInfo.localPath));
                                        }
                                        ContentResolver resolver = context.getContentResolver();
                                        resolver.delete(CloudServiceConstants.REVISION_URI,
                                                        "account_id = " + account.id + " AND document_id LIKE ? ",
                                                        new String[] {fileIds[i]});
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id", account.id);
                            context.sendBroadcast(intent);
                        }
                    } catch (DbxException e) {
                        e.printStackTrace();
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id", account.id);
                            context.sendBroadcast(intent);
                        }
                    }
                }
                // When no id matched a cached entry, nothing is saved.
                if (result) {
                    saveFolderInfo(folderInfo, searchId);
                }
            }
        }).start();
    }

    /**
     * Moves each id from the source folder to the destination, but only ids found in the cached
     * source listing. Any other id is skipped without a server call. The destination name is made
     * unique against the cached destination listing, and a matching local copy is renamed to
     * follow the file. saveFolderInfo is called once at the end, with the source folder, if
     * anything moved.
     */
    @Override
    public void moveFiles(final String srcFolderId, final String destFolderId, final String[] fileIds) {
        /*
         * Mover thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudFolderInfo folderInfo = loadFolderInfo();
                String searchId = srcFolderId;
                if (searchId.equals("<root>")) {
                    searchId = "/";
                }
                String destId = destFolderId;
                if (destId.equals("<root>")) {
                    destId = "/";
                }
                boolean result = false;

                for (int i = 0; i < fileIds.length; ++i) {
                    if (dropboxClient == null) {
                        if (context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id", account.id);
                            context.sendBroadcast(intent);
                        }
                        return;
                    }
                    // With no cached folder info, no id is moved.
                    if (folderInfo != null) {
                        try {
                            if (folderInfo.folders != null && folderInfo.folders.containsKey(searchId.toLowerCase())) {
                                List<CloudFileInfo> srcResult = folderInfo.folders.get(searchId.toLowerCase());
                                List<CloudFileInfo> destResult = folderInfo.folders.get(destId.toLowerCase());
                                for (int j = 0; j < srcResult.size(); ++j) {
                                    CloudFileInfo fileInfo = srcResult.get(j);
                                    if (fileInfo.id.equals(fileIds[i])) {
                                        // CloudUtils.getUniqueFileName checks the name against the
                                        // destination's cached entries, so a clash gets a
                                        // different name instead of overwriting a file.
                                        String fileName = CloudUtils.getUniqueFileName(destResult, fileInfo.getFileName());
                                        // For example, destination "/" and name "x.docx" give
                                        // "/x.docx", while "/a" gives "/a/x.docx".
                                        String uniquePath = destId + "/" + fileName;
                                        if (destId.equals("/")) {
                                            uniquePath = "/" + fileName;
                                        }
                                        // The server move runs before any cache change, so a
                                        // failed move leaves the cached listings untouched.
                                        Metadata entry = dropboxClient.files().move(fileIds[i], uniquePath);
                                        result = true;
                                        srcResult.remove(j);
                                        CloudFileInfo newInfo = CloudFileInfoFactory
                                                        .fromDropboxEntry(entry);
                                        if (fileInfo.localPath != null) {
                                            File original = new File(
                                                            fileInfo.localPath);
                                            File renamed = new File(
                                                            getOrCreateFilePath(
                                                                            CloudUtils.getOnlineDirectory(
                                                                                            context)
                                                                                            + "/" + account.id,
                                                                            destId,
                                                                            newInfo.getFileName()));
                                            if (original.exists()) {
                                                original.renameTo(renamed);
                                                newInfo.localPath = renamed.getAbsolutePath();
                                            }
                                        }
                                        ContentResolver resolver = context
                                                        .getContentResolver();
                                        ContentValues values = new ContentValues();
                                        values.put("document_id",
                                                        newInfo.id);
                                        values.put("revision_id",
                                                        newInfo.rev);
                                        resolver.update(CloudServiceConstants.REVISION_URI,
                                                        values,
                                                        "account_id = " + account.id + " AND document_id LIKE ? ",
                                                        new String[] {newInfo.id});
                                        // The moved entry is added to the in-memory destination
                                        // list only when that folder is cached.
                                        if (destResult != null) {
                                            destResult.add(newInfo);
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            if (context != null) {
                                Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                                intent.putExtra("account_id",
                                                    account.id);
                                context.sendBroadcast(intent);
                            }
                        } catch (DbxException e) {
                            e.printStackTrace();
                            if (context != null) {
                                Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                                intent.putExtra("account_id",
                                                    account.id);
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                }
                if (result) {
                    saveFolderInfo(folderInfo, searchId);
                }
            }
        }).start();
    }

    /**
     * Downloads several files into one local folder, one after another. Each id becomes a
     * TransferTask, and its localPath is a unique name inside downloadPath chosen by
     * CloudUtils.getUniqueFile. fileNames is indexed in parallel with fileIds, so it must be at
     * least as long.
     */
    @Override
    public void downloadFilesTo(final String downloadPath, final String[] fileIds,
                    final String[] fileNames, final String[] fileRevs) {
        /*
         * Downloader
         */
        if (uploadQueue != null) {
            for (int i = 0; i < fileIds.length; ++i) {
                TransferTask task = new TransferTask();
                task.fileId = fileIds[i];
                File document = new File(downloadPath);
                File target = CloudUtils.getUniqueFile(document, fileNames[i]);
                task.localPath = target.getAbsolutePath();
                uploadQueue.add(task);
            }
            // A batch is already running. The new tasks are appended, and the running chain in
            // uploadNext reaches them in turn. For example, adding 2 files while item 2 of 3 is
            // running makes the notifications read "of 5".
            uploadTotal += fileIds.length;
        } else {
            uploadQueue = new ArrayList<TransferTask>();
            for (int i = 0; i < fileIds.length; ++i) {
                TransferTask task = new TransferTask();
                task.fileId = fileIds[i];
                File document = new File(downloadPath);
                File target = CloudUtils.getUniqueFile(document, fileNames[i]);
                task.localPath = target.getAbsolutePath();
                uploadQueue.add(task);
            }
            // A new batch resets the counters and starts the chain. Later items are started by
            // uploadNext itself.
            uploadedCount = 0;
            uploadTotal = fileIds.length;
            uploadNext();
        }
    }

    /**
     * Downloads the head of uploadQueue on a new thread. On success it removes that task and calls
     * itself for the next one, so the items run strictly in order, each on a fresh thread. The
     * queue is set to null when it empties or when a failure ends the batch, and that null lets
     * downloadFilesTo start a new batch.
     */
    private void uploadNext() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a client, an operation error is broadcast and the queue is left as it
                // is.
                if (dropboxClient == null) {
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                account.id);
                        context.sendBroadcast(intent);
                    }
                    return;
                }
                if (uploadQueue == null || uploadQueue.size() <= 0) {
                    return;
                }
                // Incremented before the progress notification, so the first item shows as 1 of
                // uploadTotal.
                ++uploadedCount;
                TransferTask task = uploadQueue.get(0);
                String searchId = task.fileId;
                File target = new File(task.localPath);
                showProgressNotification(uploadedCount, uploadTotal);
                try {
                    // The target file is created before the server call, so every failure path
                    // below deletes it again.
                    FileOutputStream fileOut = new FileOutputStream(target);
                    task.downloadCall = dropboxClient.files().download(searchId);
                    // cancelDownloadTo may have flagged the head while the call was being opened.
                    // In that case the partial file is removed, result 1 is shown, and the whole
                    // rest of the batch is dropped.
                    if (task.cancelled) {
                        fileOut.close();
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, target);
                        showResultNotification(target, 1);
                        if (uploadQueue != null) {
                            uploadQueue.clear();
                            uploadQueue = null;
                        }
                        return;
                    }
                    // Batch form of the listener, so progress goes to updateProgress instead of to
                    // a task id.
                    if (task.transferListener == null) {
                        task.transferListener = new DownloadProgressListener();
                    }
                    // The size comes from the downloader's metadata before any bytes are copied,
                    // so the listener has a total to divide by.
                    task.transferListener.total = task.downloadCall.getResult().getSize();
                    task.downloadCall.download(fileOut, task.transferListener);
                    fileOut.close();
                    if (task.downloadCall != null) {
                        task.downloadCall.close();
                        task.downloadCall = null;
                    }
                    // Result 0 is shown before the task is dequeued, so each finished file gets
                    // its own notification.
                    showResultNotification(target, 0); // Success

                    // Dequeue happens only after a successful transfer, which keeps the running
                    // task at index 0 for cancelDownloadTo and deleteAccountData.
                    uploadQueue.remove(0);
                    if (uploadQueue.size() <= 0) {
                        uploadQueue = null;
                    } else {
                        uploadNext();
                    }
                } catch (NullPointerException e) {
                    CloudUtils.deleteDocumentFiles(context, target);
                    e.printStackTrace();
                    if (task.cancelled) {
                        showResultNotification(target, 1);
                    } else {
                        // Only a name that is too long is treated as a problem with this one file,
                        // so the remaining files are still fetched.
                        if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
                            showResultNotification(target, 3);
                            uploadQueue.remove(0);
                            if (uploadQueue.size() > 0) {
                                uploadNext();
                                return;
                            } else {
                                uploadQueue = null;
                                return;
                            }
                        } else {
                            showResultNotification(target, 2);
                        }
                    }
                    // Reached after a cancel or a general error: the call is forgotten and the
                    // whole queue is dropped.
                    task.downloadCall = null;
                    if (uploadQueue != null) {
                        uploadQueue.clear();
                        uploadQueue = null;
                    }
                } catch (IOException e) {
                    CloudUtils.deleteDocumentFiles(context, target);
                    e.printStackTrace();
                    if (task.cancelled) {
                        showResultNotification(target, 1);
                    } else {
                        if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
                            showResultNotification(target, 3);
                            uploadQueue.remove(0);
                            if (uploadQueue.size() > 0) {
                                uploadNext();
                                return;
                            } else {
                                uploadQueue = null;
                                return;
                            }
                        } else {
                            showResultNotification(target, 2);
                        }
                    }
                    task.downloadCall = null;
                    if (uploadQueue != null) {
                        uploadQueue.clear();
                        uploadQueue = null;
                    }
                } catch (DbxException e) {
                    CloudUtils.deleteDocumentFiles(context, target);
                    e.printStackTrace();
                    if (task.cancelled) {
                        showResultNotification(target, 1);
                    } else {
                        if (e.getMessage().contains("Not Found")
                                        || e.getMessage().contains("not_found")) {
                            showResultNotification(target, 4);
                            uploadQueue.remove(0);
                            if (uploadQueue.size() > 0) {
                                uploadNext();
                                return;
                            } else {
                                uploadQueue = null;
                                return;
                            }
                        } else {
                            showResultNotification(target, 2);
                        }
                    }
                    task.downloadCall = null;
                    if (uploadQueue != null) {
                        uploadQueue.clear();
                        uploadQueue = null;
                    }
                }
            }
        }).start();
    }

    /**
     * Decides whether a file has to be fetched before it opens. If the local copy is current, the
     * task gets state 9 with its saved focus page. Otherwise downloadFile runs when
     * CloudUtils.isWifiOrEthernet is true, and on other connections state 5 is reported with
     * progress 0. A missing file gives state 2, and any other error gives state 7.
     */
    @Override
    public void requestDownload(final int taskId, final String filePath, final String fileId) {
        /*
         * Info getter thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dropboxClient == null) {
                        CloudUtils.updateLodingState(context, taskId, 7);
                        return;
                    }
                    File document = new File(filePath);
                    FileMetadata data = (FileMetadata) dropboxClient.files().getMetadata(
                            fileId);
                    // The revision stored for this id is read before any download, because
                    // downloadFile calls deleteRevision.
                    String versionId = getRevision(fileId);
                    if (data != null) {
                        // The local copy counts as current only if it exists and its stored
                        // revision equals the server's. For example, stored "r5" against server
                        // "r5" gives state 9 with no download, while "r5" against "r6", or no
                        // stored revision, goes on to download.
                        if (document.exists() && versionId != null && versionId.equals(data.getRev())) {
                            int focusPage = getFocusPage(fileId);
                            CloudUtils.updateStateAndPage(context, taskId, focusPage, 9);
                        } else {
                            // downloadFile only accepts task ids already registered through
                            // registerDownload or queueDownload, so the caller must register the
                            // task before this point.
                            if (CloudUtils.isWifiOrEthernet(context)) {
                                downloadFile(taskId, filePath, fileId);
                            } else {
                                CloudUtils.updateDownloadProgress(context, taskId, filePath, 0.0F, 5);
                            }
                        }
                    } else {
                        // A null metadata result is reported with the same state 2 as a not-found
                        // error.
                        CloudUtils.updateLodingState(context, taskId, 2);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    CloudUtils.updateLodingState(context, taskId, 7);
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (e.getMessage().contains("Not Found")
                            || e.getMessage().contains("not_found")) {
                        CloudUtils.updateLodingState(context, taskId, 2);
                    } else {
                        CloudUtils.updateLodingState(context, taskId, 7);
                    }
                }
            }
        }).start();
    }

    @Override
    public void downloadFile(final int taskId, final String filePath, final String fileId) {
        // Only tasks registered through registerDownload or queueDownload are downloaded. Any other
        // task has its local file deleted and gets state 4, the same state a cancel produces.
        if (pendingDownloads == null || !pendingDownloads.containsKey(taskId)) {
            CloudUtils.deleteDocumentFiles(context, new File(filePath));
            CloudUtils.updateLodingState(context, taskId, 4);
            return;
        }
        // Progress -1 with state 1 is sent before the thread starts. deleteRevision then runs on
        // the calling thread, so it takes effect whether or not the download later succeeds.
        CloudUtils.updateDownloadProgress(context, taskId, filePath, -1.0F, 1);
        deleteRevision(fileId);
        /*
         * Downloader thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The map reference is read once, because deleteAccountData may set the field to
                // null while this thread runs.
                HashMap<Integer, TransferTask> downloads = pendingDownloads;
                TransferTask task = downloads != null ? downloads.get(taskId) : null;
                try {
                    // The check is repeated inside the thread because removeDownload or
                    // deleteAccountData may have removed the task in the meantime.
                    if (pendingDownloads == null || !pendingDownloads.containsKey(taskId)) {
                        CloudUtils.deleteDocumentFiles(context, new File(filePath));
                        CloudUtils.updateLodingState(context, taskId, 4);
                        return;
                    }
                    // A task flagged before this thread started is not downloaded at all: the file
                    // is deleted and state 4 is reported.
                    if (dropboxClient == null || task == null || task.cancelled) {
                        CloudUtils.deleteDocumentFiles(context, new File(filePath));
                        CloudUtils.updateLodingState(context, taskId, 4);
                        return;
                    }
                    CloudUtils.updatePercent(context, taskId, 0.0F);
                    // The document data file is checked before the document itself. A null
                    // metadata result drops the stored id, and a server revision that differs from
                    // lastError makes the file be fetched and parsed again. For example, lastError
                    // "r1" against server "r2" triggers a download, while equal revisions, or a
                    // null lastError, skip it.
                    if (lastSyncToken != null) {
                        FileMetadata dataEntry =
                                (FileMetadata) dropboxClient.files().getMetadata(lastSyncToken);
                        if (dataEntry == null) {
                            lastSyncToken = null;
                            lastError = null;
                            CloudFolderInfo folderInfo = loadFolderInfo();
                            folderInfo.documentDataId = null;
                            saveFolderInfo(folderInfo, "");
                        } else {
                            String rev = dataEntry.getRev();
                            // A failure while fetching the data file is only printed, so the
                            // document download still goes ahead.
                            if (rev != null && lastError != null && !rev.equals(lastError)) {
                                File tmpFile = new File(context.getExternalCacheDir().getAbsolutePath()
                                                + "/" + account.id + "/lordedor_document_data_info");
                                try {
                                    OutputStream fileOut = new FileOutputStream(tmpFile);
                                    dropboxClient.files().download(lastSyncToken).download(fileOut);
                                    fileOut.close();
                                    InputStream fileIn = new FileInputStream(tmpFile);
                                    loadDocumentData(fileIn);
                                    fileIn.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The target file is opened before the server call, so every failure path
                    // below deletes it.
                    File document = new File(filePath);
                    FileOutputStream fileOut = new FileOutputStream(document);
                    task.downloadCall = dropboxClient.files().download(fileId);
                    // cancelDownload may have flagged the task while the call was being opened.
                    if (task.cancelled) {
                        fileOut.close();
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, new File(filePath));
                        CloudUtils.updateLodingState(context, taskId, 4);
                        return;
                    }
                    if (task.transferListener == null) {
                        task.transferListener = new DownloadProgressListener(taskId);
                    }
                    // The size comes from the downloader's metadata before the transfer, so
                    // percentages have a denominator.
                    task.transferListener.total = task.downloadCall.getResult().getSize();
                    task.downloadCall.download(fileOut, task.transferListener);
                    // Checked again after the transfer, so a cancel that arrived during it still
                    // deletes the file and reports state 4 instead of 9.
                    if (task.cancelled) {
                        fileOut.close();
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, new File(filePath));
                        CloudUtils.updateLodingState(context, taskId, 4);
                        return;
                    }
                    // The finished metadata becomes the file's cached info. removeDocument is
                    // called with its id first, and updateFileInfo2 then stores the entry with its
                    // local path and saved focus page. The task reports state 9 with that page.
                    // The task itself stays in pendingDownloads.
                    FileMetadata entry = task.downloadCall.getResult();
                    fileOut.close();
                    CloudFileInfo fileInfo = CloudFileInfoFactory.fromDropboxEntry(entry);
                    // The metadata's id, not the fileId argument, keys the cached info and the
                    // focus page.
                    removeDocument(fileInfo.id);
                    fileInfo.focusPage = getFocusPage(fileInfo.id);
                    fileInfo.localPath = filePath;
                    updateFileInfo2(fileInfo);
                    CloudUtils.updateStateAndPage(context, taskId, fileInfo.focusPage, 9);
                    if (task.downloadCall != null) {
                        task.downloadCall.close();
                        task.downloadCall = null;
                    }
                } catch (NullPointerException e) {
                    CloudUtils.deleteDocumentFiles(context, new File(filePath));
                    e.printStackTrace();
                    task.downloadCall = null;
                    if (!task.cancelled) {
                        if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
                            CloudUtils.updateLodingState(context, taskId, 8);
                        } else {
                            CloudUtils.updateLodingState(context, taskId, 7);
                        }
                    } else {
                        CloudUtils.updateLodingState(context, taskId, 4);
                    }
                } catch (IOException e) {
                    CloudUtils.deleteDocumentFiles(context, new File(filePath));
                    e.printStackTrace();
                    task.downloadCall = null;
                    if (!task.cancelled) {
                        if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
                            CloudUtils.updateLodingState(context, taskId, 8);
                        } else {
                            CloudUtils.updateLodingState(context, taskId, 7);
                        }
                    } else {
                        CloudUtils.updateLodingState(context, taskId, 4);
                    }
                } catch (DbxException e) {
                    CloudUtils.deleteDocumentFiles(context, new File(filePath));
                    task.downloadCall = null;
                    e.printStackTrace();
                    task.downloadCall = null;
                    if (e.getMessage().contains("Not Found")
                            || e.getMessage().contains("not_found")) {
                        CloudUtils.updateLodingState(context, taskId, 2);
                    } else {
                        if (!task.cancelled) {
                            CloudUtils.updateLodingState(context, taskId, 7);
                        } else {
                            CloudUtils.updateLodingState(context, taskId, 4);
                        }
                    }
                }
                // Reached after success or a caught failure, but not after the early returns.
                // Clearing the flag lets this task id's TransferTask be used again, while a cancel
                // that returned early leaves the flag set.
                task.cancelled = false;
            }
        }).start();
    }

    /**
     * Uploads a local file, either as a new file when documentId is "new" or over the existing
     * file whose id is given, in overwrite mode. listener.isVisible() is checked both before and
     * after the transfer. When it is true, the local file and its record are deleted and status 1
     * is reported in place of completing. On success the cached info is updated, the record is
     * deleted and status 0 is reported.
     */
    @Override
    public void uploadFile(final int taskId, final String localPath, final String parentId,
            final String documentId, final String fileName, final String packageName) {
        // Runs on the calling thread before the upload starts, whatever its outcome.
        deleteRevision(documentId);
        /*
         * Uploader thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a client or a listener, nothing is uploaded; the local file and its
                    // record are deleted after this block.
                    if (dropboxClient != null && listener != null) {
                        uploadTag = fileName;
                        uploadLabel = packageName;
                        // When isVisible() is already true, the upload never starts.
                        if (listener.isVisible()) {
                            CloudUtils.deleteDocumentFiles(context, new File(localPath));
                            CloudUtils.deleteFileRecord(context, taskId, documentId);
                            listener.setStatus(1, fileName);
                            return;
                        }
                        String folderPath = parentId;
                        if (folderPath.equals("<root>")) {
                            folderPath = "/";
                        }
                        File file = new File(localPath);
                        FileInputStream fileIn = new FileInputStream(file);
                        // For example, "<root>" and "a.docx" give "/a.docx", while "/docs" gives
                        // "/docs/a.docx".
                        if (documentId.equals("new")) {
                            if (folderPath.equals("/")) {
                                uploadSession = dropboxClient.files().upload(folderPath + fileName);
                            } else {
                                uploadSession = dropboxClient.files().upload(folderPath + "/" + fileName);
                            }
                        } else {
                            // An existing file is written at its id, in overwrite mode, so its
                            // server copy is replaced.
                            uploadSession = dropboxClient.files().uploadBuilder(documentId)
                                    .withMode(WriteMode.OVERWRITE).start();
                        }
                        FileMetadata uploaded =
                                (FileMetadata) uploadSession.uploadAndFinish(fileIn, uploadBytes = file.length(), progressListener);
                        // When isVisible() becomes true during the transfer, the uploaded result
                        // is discarded: the local file and its record are deleted and status 1 is
                        // reported.
                        if (listener.isVisible()) {
                            fileIn.close();
                            uploadSession.abort();
                            uploadSession = null;
                            CloudUtils.deleteDocumentFiles(context, new File(localPath));
                            CloudUtils.deleteFileRecord(context, taskId, documentId);
                            listener.setStatus(1, fileName);
                            return;
                        }
                        fileIn.close();
                        CloudFileInfo fileInfo = CloudFileInfoFactory.fromDropboxEntry(uploaded);
                        // For a new document, the entry that removeNewDocument returns for its
                        // local path is given the server id and stored again through
                        // putPendingDocument under that id.
                        if (documentId.equals("new")) {
                            DocumentEntry2 entry = removeNewDocument(localPath);
                            if (entry != null) {
                                entry.id = fileInfo.id;
                                putPendingDocument(fileInfo.id, entry);
                            }
                        }
                        fileInfo.localPath = file.getAbsolutePath();
                        fileInfo.focusPage = getFocusPage(fileInfo.id);
                        updateFileInfo2(fileInfo);
                        uploadSession = null;
                        CloudUtils.deleteFileRecord(context, taskId, documentId);
                        listener.setStatus(0, fileName);
                        return;
                    }
                    // Only reached without a client or listener. The local file and its record are
                    // removed, and no status is sent.
                    CloudUtils.deleteDocumentFiles(context, new File(localPath));
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    uploadSession = null;
                    if (listener == null || !listener.isVisible()) {
                        CloudUtils.deleteFileRecord(context, taskId, documentId);
                        CloudUtils.updateLodingState(context, taskId, 11);
                        if (listener != null) {
                            listener.setStatus(2, fileName);
                        }
                        return;
                    }
                    CloudUtils.deleteDocumentFiles(context, new File(localPath));
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                    listener.setStatus(1, fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadSession = null;
                    if (listener == null || !listener.isVisible()) {
                        CloudUtils.deleteFileRecord(context, taskId, documentId);
                        CloudUtils.updateLodingState(context, taskId, 11);
                        if (listener != null) {
                            listener.setStatus(2, fileName);
                        }
                        return;
                    }
                    listener.setStatus(1, fileName);
                    CloudUtils.deleteDocumentFiles(context, new File(localPath));
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                } catch (DbxApiException e) {
                    e.printStackTrace();
                    uploadSession = null;
                    if (listener == null || !listener.isVisible()) {
                        CloudUtils.deleteFileRecord(context, taskId, documentId);
                        CloudUtils.updateLodingState(context, taskId, 11);
                        if (listener != null) {
                            listener.setStatus(2, fileName);
                        }
                        return;
                    }
                    listener.setStatus(1, fileName);
                    CloudUtils.deleteDocumentFiles(context, new File(localPath));
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                } catch (DbxException e) {
                    e.printStackTrace();
                    uploadSession = null;
                    if (listener != null && listener.isVisible()) {
                        CloudUtils.deleteDocumentFiles(context, new File(localPath));
                        CloudUtils.deleteFileRecord(context, taskId, documentId);
                        listener.setStatus(1, fileName);
                        return;
                    }
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                    CloudUtils.updateLodingState(context, taskId, 11);
                    if (listener != null) {
                        listener.setStatus(2, fileName);
                    }
                }
            }
        }).start();
    }

    @Override
    public void cancelDownload(final int taskId) {
        // Unknown task ids are ignored. For known tasks, this only flags the task and closes
        // its call, and the downloadFile thread does the file cleanup and state report.
        if (pendingDownloads == null || !pendingDownloads.containsKey(taskId)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (pendingDownloads != null && pendingDownloads.containsKey(taskId)) {
                    TransferTask task = pendingDownloads.get(taskId);
                    task.cancelled = true;
                    if (task.downloadCall != null) {
                        task.downloadCall.close();
                        task.downloadCall = null;
                    }
                }
            }
        }).start();
    }

    @Override
    public void cancelUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a background thread, so uploadSession may still be set for a moment
                // after cancelUpload returns.
                if (uploadSession != null) {
                    uploadSession.abort();
                    uploadSession = null;
                }
            }
        }).start();
    }

    /**
     * Adds an empty task so that downloadFile accepts this id. An id that is already present keeps
     * its existing task, including any open call or cancel flag.
     */
    @Override
    public void registerDownload(int taskId) {
        if (pendingDownloads == null) {
            pendingDownloads = new HashMap<Integer, TransferTask>();
        }
        // Duplicate registrations are ignored.
        if (pendingDownloads.containsKey(taskId)) {
            return;
        }
        pendingDownloads.put(taskId, new TransferTask());
    }

    /**
     * Returns null rather than an empty iterator when nothing is registered. The iterator reads
     * the live key set of the HashMap, so adding or removing tasks while it is in use makes it
     * fail.
     */
    @Override
    public Iterator<Integer> getLoadingIds() {
        if (pendingDownloads != null && pendingDownloads.size() != 0) {
            return pendingDownloads.keySet().iterator();
        }
        return null;
    }

    /**
     * Ignores unknown ids. A task with no open call is removed at once on the calling thread. A
     * task with an open call is closed and removed on a background thread, so it may still be
     * listed for a moment after this method returns.
     */
    @Override
    public void removeDownload(final int taskId) {
        if (pendingDownloads != null && pendingDownloads.containsKey(taskId)) {
            // A null downloadCall means no transfer is in progress, so the task can be removed
            // without closing anything.
            if (pendingDownloads != null && pendingDownloads.containsKey(taskId)
                    && pendingDownloads.get(taskId).downloadCall == null) {
                pendingDownloads.remove(Integer.valueOf(taskId));
                return;
            }
            // The call is closed on a background thread, and the task is removed only after that.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (pendingDownloads != null && pendingDownloads.containsKey(taskId)) {
                        TransferTask task = pendingDownloads.get(taskId);
                        if (task.downloadCall != null) {
                            task.downloadCall.close();
                            task.downloadCall = null;
                        }
                        pendingDownloads.remove(Integer.valueOf(taskId));
                    }
                }
            }).start();
        }
    }

    /**
     * Only flags the head of the batch queue and closes its call. When uploadNext sees the flag,
     * it deletes the partial file, shows result 1 and drops the whole queue.
     */
    @Override
    public void cancelDownloadTo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadQueue != null && uploadQueue.size() > 0) {
                    TransferTask task = uploadQueue.get(0);
                    task.cancelled = true;
                    if (task.downloadCall != null) {
                        task.downloadCall.close();
                        task.downloadCall = null;
                    }
                }
            }
        }).start();
    }

    /**
     * Checks documents opened from this account's download folder against the server. For each
     * opened row, the cached entry with the same local path is looked up and its server metadata
     * fetched. A file gone from the server flips that row's opened_type to 1, starts
     * CloudContinutyToast with its path and id, lists the parent again and stops. Files whose
     * revision changed replace their cached entries and get a loading row each, and
     * CloudContinutyConfirm is then started once for all of them.
     */
    @Override
    public void checkOpenedFiles() {
        // modified guards against overlapping checks. It is set before the thread starts and
        // cleared again on each return and each caught exception, so a second call made while a
        // check runs does nothing.
        if (modified) {
            return;
        }
        modified = true;
        /*
         * Compares locally opened documents with their server revisions
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                int rowId = 0;
                CloudFileInfo fileInfo = null;
                String parentId = null;
                try {
                    List<CloudFileInfo> changedFiles = new ArrayList<CloudFileInfo>();
                    HashMap<String, Integer> taskIds = new HashMap<String, Integer>();
                    // Only rows with opened_type 0 whose local path lies under the account's
                    // folder are read. For account id 7, the LIKE pattern ends with "7/%", so it
                    // matches any path below that folder.
                    Cursor cursor = context.getContentResolver().query(
                            CloudServiceConstants.OPENED_URI, null,
                            "opened_type = 0 AND local_path LIKE ? ",
                            new String[] {"%/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH
                                    + account.id + "/%"}, null);
                    CloudFolderInfo folderInfo = loadFolderInfo();
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                            String path = Uri.parse(cursor.getString(cursor.getColumnIndex("local_path")))
                                    .getPath();
                            int taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
                            // "<root>" maps to the cached root folder, and any other folder gets a
                            // leading slash, so it can match the folder keys of the cache.
                            parentId = CloudServiceHelper.parseFolderPath(path);
                            if (parentId.equals("<root>")) {
                                parentId = folderInfo.rootFolder;
                            }
                            if (!parentId.startsWith("/") && !parentId.equals("<root>")) {
                                parentId = "/" + parentId;
                            }
                            if (folderInfo != null && folderInfo.folders != null
                                    && folderInfo.folders.containsKey(parentId)) {
                                List<CloudFileInfo> files = folderInfo.folders.get(parentId);
                                for (int i = 0; i < files.size(); i++) {
                                    fileInfo = files.get(i);
                                    // Each opened file is matched to its cached entry by local
                                    // path. The server is queried only for that matching entry.
                                    if (fileInfo.localPath != null && fileInfo.localPath.equals(path)) {
                                        Metadata entry = dropboxClient.files().getMetadata(fileInfo.id);
                                        CloudFileInfo latest;
                                        if (entry != null) {
                                            latest = CloudFileInfoFactory.fromDropboxEntry(entry);
                                        } else {
                                            latest = null;
                                        }
                                        // A null metadata result is treated as a deleted file: the
                                        // pending changes are discarded and only this file is
                                        // reported.
                                        if (entry == null) {
                                            changedFiles.clear();
                                            taskIds.clear();
                                            modified = false;
                                            ContentValues values = new ContentValues();
                                            values.put("opened_type", Integer.valueOf(1));
                                            context.getContentResolver().update(
                                                    CloudServiceConstants.OPENED_URI,
                                                    values, "_id = " + rowId, null);
                                            Intent intent = new Intent(context, CloudContinutyToast.class);
                                            intent.addFlags(805306368);
                                            intent.putExtra("local_path", fileInfo.localPath);
                                            intent.putExtra("document_id", fileInfo.id);
                                            intent.putExtra("opened_type", 1);
                                            context.startActivity(intent);
                                            listFolder(parentId);
                                            return;
                                        }
                                        // A changed revision replaces the cached entry at the same
                                        // index with the server's entry and keeps the local path.
                                        // The local file itself is not replaced here.
                                        if (latest.rev != null && fileInfo.rev != null
                                                && !latest.rev.equals(fileInfo.rev)) {
                                            latest.localPath = path;
                                            changedFiles.add(latest);
                                            taskIds.put(latest.id, taskId);
                                            files.remove(i);
                                            files.add(i, latest);
                                        }
                                        break;
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // The cache is saved, and the data file checked, only when at least one opened
                    // file has a newer server revision.
                    if (changedFiles.size() > 0) {
                        saveFolderInfo(folderInfo, "");
                        if (lastSyncToken != null) {
                            FileMetadata dataEntry =
                                    (FileMetadata) dropboxClient.files().getMetadata(lastSyncToken);
                            if (dataEntry == null) {
                                lastSyncToken = null;
                                lastError = null;
                                folderInfo.documentDataId = null;
                                saveFolderInfo(folderInfo, "");
                            } else {
                                String rev = dataEntry.getRev();
                                // && binds tighter than ||, so the test is (rev differs from a
                                // known lastError) || savedDocuments == null. When no document
                                // data is loaded, the file is fetched even when the revisions
                                // match.
                                if (rev != null && lastError != null
                                        && !rev.equals(lastError) || savedDocuments == null) {
                                    File tmpFile = new File(context.getExternalCacheDir()
                                            .getAbsolutePath() + "/" + account.id
                                            + "/lordedor_document_data_info");
                                    OutputStream fileOut = new FileOutputStream(tmpFile);
                                    dropboxClient.files().download(lastSyncToken).download(fileOut);
                                    fileOut.close();
                                    InputStream fileIn = new FileInputStream(tmpFile);
                                    loadDocumentData(fileIn);
                                    fileIn.close();
                                }
                            }
                        }
                        // One loading row per changed file, with type 2 and state 100. Its task_id
                        // is taken from the opened row recorded for that file's id.
                        for (int i = 0; i < changedFiles.size(); i++) {
                            fileInfo = changedFiles.get(i);
                            ContentValues values = new ContentValues();
                            values.put("account_id", Integer.valueOf(account.id));
                            values.put("local_path", fileInfo.localPath);
                            values.put("document_id", fileInfo.id);
                            values.put("document_name", fileInfo.getFileName());
                            values.put("parent_id", fileInfo.parentId);
                            values.put("loding_type", Integer.valueOf(2));
                            values.put("loding_state", Integer.valueOf(100));
                            values.put("task_id", taskIds.get(fileInfo.id));
                            values.put("document_focused_page",
                                    Integer.valueOf(getFocusPage(fileInfo.id)));
                            context.getContentResolver().insert(
                                    CloudServiceConstants.LODING_URI, values);
                        }
                        Intent intent = new Intent(context, CloudContinutyConfirm.class);
                        intent.addFlags(805306368);
                        context.startActivity(intent);
                    }
                    changedFiles.clear();
                    taskIds.clear();
                    modified = false;
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (e.getMessage().contains("Not Found") || e.getMessage().contains("not_found")) {
                        modified = false;
                        ContentValues values = new ContentValues();
                        values.put("opened_type", Integer.valueOf(1));
                        context.getContentResolver().update(
                                CloudServiceConstants.OPENED_URI, values, "_id = " + rowId, null);
                        Intent intent = new Intent(context, CloudContinutyToast.class);
                        intent.addFlags(805306368);
                        intent.putExtra("local_path", fileInfo.localPath);
                        intent.putExtra("document_id", fileInfo.id);
                        intent.putExtra("opened_type", 1);
                        context.startActivity(intent);
                        listFolder(parentId);
                    }
                    modified = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    modified = false;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    modified = false;
                } catch (Exception e) {
                    modified = false;
                }
            }
        }).start();
    }

    /**
     * Registers a task with its path and id, and ignores duplicate ids.
     */
    @Override
    public void queueDownload(int taskId, String localPath, String fileId) {
        if (pendingDownloads == null) {
            pendingDownloads = new HashMap<Integer, TransferTask>();
        }
        if (pendingDownloads.containsKey(taskId)) {
            return;
        }
        TransferTask task = new TransferTask();
        task.localPath = localPath;
        task.fileId = fileId;
        pendingDownloads.put(taskId, task);
        // downloadFile starts at once only when this is the only registered task. A task added
        // while others are registered is just stored.
        if (pendingDownloads.size() == 1) {
            downloadFile(taskId, task.localPath, task.fileId);
        }
    }

    /**
     * The parent folder is normalised the same way as in checkOpenedFiles. If folderInfo is null,
     * a "<root>" parent stays "<root>", the cache lookup is skipped, and the page is stored under
     * "new".
     */
    @Override
    public void updateDocumentPage(String localPath, int pageIndex) {
        CloudFolderInfo folderInfo = loadFolderInfo();
        String parentId = CloudServiceHelper.parseFolderPath(localPath);
        if (parentId.equals("<root>") && folderInfo != null) {
            parentId = folderInfo.rootFolder;
        }
        if (!parentId.startsWith("/") && !parentId.equals("<root>")) {
            parentId = "/" + parentId;
        }
        // A file whose local path matches a cached entry has its page stored under that entry's id.
        // Otherwise the page is stored under the "new" marker.
        if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(parentId)) {
            List<CloudFileInfo> files = folderInfo.folders.get(parentId);
            for (int i = 0; i < files.size(); i++) {
                CloudFileInfo fileInfo = files.get(i);
                if (fileInfo.localPath != null && fileInfo.localPath.equals(localPath)) {
                    setDocumentPage(fileInfo.id, localPath, pageIndex);
                    return;
                }
            }
        }
        setDocumentPage("new", localPath, pageIndex);
    }

    /**
     * Runs only when pendingDocuments has entries. The document data is written by
     * saveDocumentData, uploaded in overwrite mode as the document data file in the cached root
     * folder, and the temporary file is then deleted.
     */
    @Override
    public void uploadDocumentData() {
        if (pendingDocuments != null && pendingDocuments.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dropboxClient == null) {
                            return;
                        }
                        // The temporary file is deleted only after the upload succeeds. A failed
                        // upload leaves it in place.
                        File dataFile = saveDocumentData();
                        CloudFolderInfo folderInfo = loadFolderInfo();
                        FileInputStream fileIn = new FileInputStream(dataFile.getAbsolutePath());
                        if (dropboxClient != null) {
                            // The path is the root folder followed by the data file name, with "/"
                            // treated as no prefix. Root "/work" places the file in "/work", and
                            // root "/" places it at the top.
                            CloudFileInfo dataInfo = CloudFileInfoFactory.fromDropboxEntry(
                                    (Metadata) dropboxClient.files().uploadBuilder(
                                            (folderInfo.rootFolder.equals("/") ? "" : folderInfo.rootFolder)
                                            + "/lordedor_document_data_info")
                                            .withMode(WriteMode.OVERWRITE).start().uploadAndFinish(fileIn));
                            // The returned id and revision become lastSyncToken and lastError, so
                            // the next revision comparison in downloadFile or checkOpenedFiles
                            // sees this upload as current.
                            lastSyncToken = dataInfo.id;
                            lastError = dataInfo.rev;
                        }
                        fileIn.close();
                        if (dataFile != null) {
                            dataFile.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DbxException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Searches the account for the keyword. Only document-type matches are kept, and they are
     * saved through saveSearchResult as a one-folder CloudFolderInfo whose root and only key are
     * the keyword. Errors are broadcast as network errors.
     */
    @Override
    public void search(final String query) {
        if (context != null && !CloudUtils.isNetworkConnected(context)) {
            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            intent.putExtra("account_id", account.id);
            context.sendBroadcast(intent);
            return;
        }
        /*
         * Search thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String keyword = query;
                    if (dropboxClient == null) {
                        return;
                    }
                    // The SDK's search call returns its matches as metadata entries, and each one
                    // is converted below.
                    SearchResult searchResult = dropboxClient.files().search("", keyword);
                    if (dropboxClient != null && query != null && keyword.equals(query) && searchResult != null) {
                        List<SearchMatch> matches = searchResult.getMatches();
                        if (matches != null) {
                            List<CloudFileInfo> fileList = new ArrayList<CloudFileInfo>();
                            for (int i = 0; i < matches.size(); i++) {
                                if (dropboxClient == null || query == null || !keyword.equals(query)) {
                                    matches.clear();
                                    return;
                                }
                                Metadata data = matches.get(i).getMetadata();
                                CloudFileInfo fileInfo = CloudFileInfoFactory.fromDropboxEntry(data);
                                // As in listFolder, a match that already has a downloaded copy
                                // under the same parent and name is linked to it through
                                // localPath.
                                if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(data.getName()))) {
                                    String path = getOrCreateFilePath(CloudUtils.getOnlineDirectory(context)
                                            + "/" + account.id, fileInfo.parentId, fileInfo.getFileName());
                                    if (path != null) {
                                        File document = new File(path);
                                        if (document.exists()) {
                                            fileInfo.localPath = document.getAbsolutePath();
                                        }
                                    }
                                    fileList.add(fileInfo);
                                }
                            }
                            if (dropboxClient == null || query == null || !keyword.equals(query)) {
                                matches.clear();
                                fileList.clear();
                                return;
                            }
                            // A fresh CloudFolderInfo is used, so search results never mix with
                            // the cached folder listings.
                            CloudFolderInfo folderInfo = new CloudFolderInfo();
                            if (folderInfo.folders == null) {
                                folderInfo.folders = new HashMap<String, List<CloudFileInfo>>();
                            }
                            if (folderInfo.folders != null) {
                                folderInfo.rootFolder = keyword;
                                folderInfo.folders.put(keyword, new ArrayList<CloudFileInfo>(fileList));
                                saveSearchResult(folderInfo, keyword);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (SearchErrorException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (DbxException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                }
            }
        }).start();
    }

    /**
     * Handles message 100: the task id in the message's "_id" extra is removed from
     * pendingDownloads and reported with state 0. The service is held through a WeakReference, so
     * queued messages do not keep it alive.
     */
    static final class UiHandler extends Handler {
        WeakReference<DropboxCloudService> serviceRef;

        UiHandler(DropboxCloudService service) {
            serviceRef = new WeakReference<DropboxCloudService>(service);
        }

        @Override
        public final void handleMessage(Message message) {
            // When the service has already been collected, the message is ignored.
            DropboxCloudService service = serviceRef.get();
            if (service != null && message.what == 100) {
                int taskId = message.getData().getInt("_id");
                service.pendingDownloads.remove(Integer.valueOf(taskId));
                CloudUtils.updateLodingState(service.getContext(), taskId, 0);
            }
        }
    }
}
