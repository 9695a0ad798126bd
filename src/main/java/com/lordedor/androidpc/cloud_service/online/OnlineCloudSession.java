package com.lordedor.androidpc.cloud_service.online;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.tf.thinkdroid.drive.util.SeltaTecException;
import com.tf.thinkdroid.drive.util.SeltaTecOnlineUtils;
import com.tf.thinkdroid.drive.util.SeltaTecUploaderProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online cloud session. Every server call runs on its own thread. Results reach the UI through
 * broadcasts, the loading-state helpers in CloudUtils, or the view listener.
 */
public final class OnlineCloudSession extends CloudServiceBase {
    /**
     * Per-task transfers keyed by task id. Entries are created by cancelTransfer or
     * shareFile, flagged by deleteFile2, and removed by getThumbnail.
     */
    private HashMap<Integer, TransferEntry> transfers;
    /**
     * Held in a field so release and refreshToken can close an upload that is still running.
     */
    private FileInputStream uploadStream;
    /**
     * Download queue. The head entry is the one being downloaded, and the whole queue is set to
     * null once it finishes or aborts.
     */
    private ArrayList<TransferEntry> downloadQueue;
    /**
     * 1-based index of the queued download in progress, shown with totalCount in the progress
     * notification.
     */
    private int completedCount;
    private int totalCount;
    /**
     * Tag of the latest upload, reused by release to report status 2 for an upload it closes.
     */
    private String pendingTag;
    private String pendingExtra;

    private SeltaTecUploaderProgressListener uploadProgressListener;

    public OnlineCloudSession(Context paramContext, int paramInt,
            ViewStateListener paramViewStateListener) {
        super(paramContext, paramViewStateListener, paramInt);
        this.uploadProgressListener = new SeltaTecUploaderProgressListener() {
            @Override
            public final void progressChanged(long paramLong1, long paramLong2)
                    throws IOException {
                // Progress is reported in tenths of a percent: 512 of 2048 bytes gives 1000 × 0.25
                // = 250. With a total of 0, float division yields NaN or Infinity, and that value
                // is passed on as is.
                float f = 1000.0F * ((float) paramLong2 / (float) paramLong1);
                if (OnlineCloudSession.this.listener != null)
                    OnlineCloudSession.this.listener.setProgress(f);
            }
        };
        OnlineCloudSession.this.account.serviceType = "Lordedor Space";
        // The data file is only fetched at construction when no id is held yet, the session has
        // both token and key, and folder info already records a data file id.
        if (OnlineCloudSession.this.lastSyncToken == null)
            if ((OnlineCloudSession.this.account.serverUrl != null)
                    && (OnlineCloudSession.this.account.sessionId != null)) {
                final CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                if ((localCloudFolderInfo != null)
                        && (localCloudFolderInfo.documentDataId != null)) {
                    OnlineCloudSession.this.lastSyncToken = localCloudFolderInfo.documentDataId;
                    // Network access runs off the calling thread. The account and id are checked
                    // again because either can be cleared before the thread runs.
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                if (OnlineCloudSession.this.account == null)
                                    return;
                                if (OnlineCloudSession.this.lastSyncToken == null)
                                    return;
                                CloudFileInfo localCloudFileInfo = SeltaTecOnlineUtils
                                        .getFileInfo(
                                                OnlineCloudSession.this.account,
                                                OnlineCloudSession.this.lastSyncToken);
                                if (localCloudFileInfo != null) {
                                    // lastError holds the revision of the loaded data file. Later
                                    // code compares it with the server revision to decide whether
                                    // to reload.
                                    OnlineCloudSession.this.lastError = localCloudFileInfo.rev;
                                    SeltaTecOnlineUtils.SeltaTecInputStream localSeltaTecInputStream = SeltaTecOnlineUtils
                                            .getFileContent(
                                                    OnlineCloudSession.this.account,
                                                    OnlineCloudSession.this.lastSyncToken);
                                    OnlineCloudSession.this
                                            .loadDocumentData(localSeltaTecInputStream.in);
                                    localSeltaTecInputStream.close();
                                    return;
                                }
                                // The recorded data file is gone from the server, so both the id
                                // and its revision are forgotten and folder info is saved without
                                // the id.
                                OnlineCloudSession.this.lastSyncToken = null;
                                OnlineCloudSession.this.lastError = null;
                                CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this
                                        .loadFolderInfo();
                                localCloudFolderInfo.documentDataId = null;
                                OnlineCloudSession.this.saveFolderInfo(
                                        localCloudFolderInfo, "");
                                return;
                            } catch (SeltaTecException localSeltaTecException) {
                                localSeltaTecException.printStackTrace();
                                // these error codes log the account out
                                if ((localSeltaTecException.mErrorCode >= 29)
                                        && (localSeltaTecException.mErrorCode <= 48)) {
                                    OnlineCloudSession.this.deleteAccountData();
                                    return;
                                }
                            } catch (IOException localIOException) {
                                localIOException.printStackTrace();
                                return;
                            }
                        }
                    }).start();
                }
            }
    }

    @Override
    public final void release() {
        // Closing the upload stream makes the running upload fail. Status 2 is reported here with
        // the last tag first.
        if (this.uploadStream != null) {
            if (this.listener != null)
                this.listener.setStatus(2, this.pendingTag);
            try {
                this.uploadStream.close();
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
            this.uploadStream = null;
        }
        if (this.downloadQueue != null) {
            // The head file may be only partly written, so it is deleted and reported with result
            // 2 before its stream is closed.
            if (this.downloadQueue.size() > 0) {
                TransferEntry localTransferEntry = (TransferEntry) this.downloadQueue
                        .get(0);
                File localFile = new File(localTransferEntry.localPath);
                CloudUtils.deleteDocumentFiles(this.context, localFile);
                showResultNotification(localFile, 2);
            }
            // Streams are closed on a worker thread. An IOException stops the loop, and the queue
            // is discarded either way.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    int count = 0;
                    while (true) {
                        try {
                            if ((OnlineCloudSession.this.downloadQueue == null)
                                    || (count >= OnlineCloudSession.this.downloadQueue
                                            .size()))
                                break;
                            TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.downloadQueue
                                    .get(count);
                            if (localTransferEntry.stream != null) {
                                localTransferEntry.stream.close();
                                localTransferEntry.stream = null;
                            }
                        } catch (IOException localIOException) {
                            localIOException.printStackTrace();
                            break;
                        }
                        count++;
                    }
                    if (OnlineCloudSession.this.downloadQueue != null) {
                        OnlineCloudSession.this.downloadQueue
                                .clear();
                        OnlineCloudSession.this.downloadQueue = null;
                    }
                }
            }).start();
        }
        if (this.transfers != null)
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    if (OnlineCloudSession.this.transfers == null)
                        return;
                    try {
                        // Every transfer is flagged cancelled before its stream is closed, so copy
                        // loops stop instead of reporting failure.
                        Iterator<Integer> localIterator = OnlineCloudSession.this.transfers
                                .keySet().iterator();
                        while (localIterator.hasNext()) {
                            TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.transfers
                                    .get((Integer) localIterator.next());
                            localTransferEntry.cancelled = true;
                            if (localTransferEntry.stream != null) {
                                localTransferEntry.stream.close();
                                localTransferEntry.stream = null;
                            }
                        }
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                    if (OnlineCloudSession.this.transfers != null) {
                        OnlineCloudSession.this.transfers.clear();
                        OnlineCloudSession.this.transfers = null;
                    }
                }
            }).start();
        // Runs before the worker threads above, so the base release does not wait for the streams
        // to close.
        super.release();
    }

    @Override
    public final void deleteAccountData() {
        try {
            // Local account data is only removed when logout returns without throwing. A
            // SeltaTecException leaves it in place.
            SeltaTecOnlineUtils.logout(this.account.serverUrl, this.account.sessionId);
            super.deleteAccountData();
            return;
        } catch (SeltaTecException localSeltaTecException) {
            localSeltaTecException.printStackTrace();
        }
    }

    @Override
    public final void downloadFile2(final String path) {
        // Without a network the listing is not attempted, and an ACTION_NETWORK_ERROR broadcast
        // carries the account id.
        if ((this.context != null) && (!CloudUtils.isNetworkConnected(this.context)) && (this.context != null)) {
            Intent localIntent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            localIntent.putExtra("account_id", this.account.id);
            this.context.sendBroadcast(localIntent);
            return;
        }
        // searchQuery acts as the token for the listing in flight. A repeat request for the same
        // path is dropped while it runs. A different path replaces the token, and the older thread
        // then gives up at its next check.
        if ((this.searchQuery == null) || (!this.searchQuery.equals(path))) {
            this.searchQuery = path;
            Thread localThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (OnlineCloudSession.this.account == null) {
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this.loadFolderInfo();
                        // a newer listing was requested meanwhile
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        // Missing folder info and missing maps are created empty, so the code
                        // below can assume all three maps exist.
                        if (localCloudFolderInfo == null)
                            localCloudFolderInfo = new CloudFolderInfo();
                        if ((localCloudFolderInfo != null) && (localCloudFolderInfo.folders == null))
                            localCloudFolderInfo.folders = new HashMap<>();
                        if ((localCloudFolderInfo != null) && (localCloudFolderInfo.parents == null))
                            localCloudFolderInfo.parents = new HashMap<>();
                        if ((localCloudFolderInfo != null) && (localCloudFolderInfo.names == null))
                            localCloudFolderInfo.names = new HashMap<>();
                        if ((localCloudFolderInfo != null) && (localCloudFolderInfo.rootFolder == null)) {
                            HashMap<String, String> localHashMap = SeltaTecOnlineUtils.getServices(
                                    OnlineCloudSession.this.account, OnlineCloudSession.this.context);
                            // Repeated after every network call, so a listing overtaken by a newer
                            // request never writes its stale result into the cache.
                            if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                return;
                            if ((localHashMap == null) || (localHashMap.size() == 0)) {
                                OnlineCloudSession.this.searchQuery = null;
                                return;
                            }
                            Iterator<String> localIterator = localHashMap.keySet().iterator();
                            // Uses whichever service key the map's iterator yields first as the
                            // root folder id. The value is cached in folder info, so this lookup
                            // only happens while rootFolder is unset.
                            localCloudFolderInfo.rootFolder = ((String) localIterator.next());
                        }
                        String str1 = path;
                        // "<root>" is the caller's alias for the root folder. It is resolved here,
                        // while the cache and the staleness checks keep using the original path.
                        if (path.equals("<root>"))
                            str1 = localCloudFolderInfo.rootFolder;
                        CloudFileInfo localCloudFileInfo3 = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, str1);
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        // The folder no longer exists on the server. Its cached listing and name
                        // are dropped, and its local directory is deleted unless the id is "/".
                        // Folder info is still saved so the removal persists.
                        if (localCloudFileInfo3 == null) {
                            if ((localCloudFolderInfo != null) && (localCloudFolderInfo.folders != null) && (localCloudFolderInfo.folders.containsKey(str1))) {
                                localCloudFolderInfo.folders.get(str1).clear();
                                localCloudFolderInfo.folders.remove(str1);
                                localCloudFolderInfo.names.remove(str1);
                                if (!str1.equals("/"))
                                    CloudUtils.deleteDirectoryRecursive(OnlineCloudSession.this.context,
                                            CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id + "/" + str1);
                            }
                            // The second argument is the folder id just dropped.
                            OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo, str1);
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        if (OnlineCloudSession.this.account == null) {
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        // Records the ancestor chain of str1, nearest ancestor first. The root
                        // itself gets no chain, so browsing the root never triggers this walk.
                        if (!localCloudFolderInfo.rootFolder.equals(str1)) {
                            if (localCloudFolderInfo.names.containsKey(str1))
                                localCloudFolderInfo.names.remove(str1);
                            // Replaces any cached display name for this folder with the server's
                            // current name.
                            localCloudFolderInfo.names.put(str1, localCloudFileInfo3.getFileName());
                            if (localCloudFolderInfo.parents.containsKey(str1))
                                localCloudFolderInfo.parents.remove(str1);
                            List<String> localObject = new ArrayList<>();
                            localObject.add(localCloudFileInfo3.parentId);
                            // A parent whose chain is already cached, or the root itself, needs no
                            // server calls. Only an unknown non-root parent is resolved through
                            // the walk below.
                            if (localCloudFolderInfo.parents.containsKey(localCloudFileInfo3.parentId))
                                localObject.addAll((List<String>) localCloudFolderInfo.parents.get(localCloudFileInfo3.parentId));
                            else if (!localCloudFileInfo3.parentId.equals(localCloudFolderInfo.rootFolder)) {
                                // Example: D sits in C, C in B, B in A, and A in the root, with
                                // none of them known yet. The walk fetches C, B and A and stops at
                                // the root, leaving [C, B, A, root].
                                String str2 = localCloudFileInfo3.parentId;
                                ArrayList<String> localArrayList = new ArrayList<>();
                                localArrayList.add(str2);
                                // walk up until a known ancestor or the root is reached
                                do {
                                    // Each step costs one server call and rechecks the token. The
                                    // walk ends at a cached ancestor or at the root.
                                    CloudFileInfo localCloudFileInfo2 = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, str2);
                                    if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                        return;
                                    localCloudFolderInfo.names.put(str2, localCloudFileInfo2.getFileName());
                                    str2 = localCloudFileInfo2.parentId;
                                    localArrayList.add(str2);
                                } while ((!localCloudFolderInfo.parents.containsKey(str2)) && (!str2.equals(localCloudFolderInfo.rootFolder)));
                                // Consumes the list from the front, giving each id the ids after
                                // it. C gets [B, A, root], B gets [A, root], and A gets [root].
                                // The last id gets no entry, and if it was already known its chain
                                // is appended to every new entry.
                                do {
                                    ArrayList<String> localArrayList2 = new ArrayList<>();
                                    String str3 = (String) localArrayList.get(0);
                                    localArrayList.remove(0);
                                    localArrayList2.addAll(localArrayList);
                                    if ((localArrayList.size() > 0) && (localCloudFolderInfo.parents.containsKey(localArrayList.get(-1 + localArrayList.size()))))
                                        localArrayList2.addAll((List<String>) localCloudFolderInfo.parents.get(localArrayList.get(-1 + localArrayList.size())));
                                    localCloudFolderInfo.parents.put(str3, localArrayList2);
                                } while (localArrayList.size() > 1);
                                // C's chain now exists, so D's own entry becomes [C, B, A, root]
                                // instead of just [C].
                                if (localCloudFolderInfo.parents.containsKey(localCloudFileInfo3.parentId))
                                    localObject.addAll((List<String>) localCloudFolderInfo.parents.get(localCloudFileInfo3.parentId));
                            }
                            localCloudFolderInfo.parents.put(str1, localObject);
                        }
                        List<CloudFileInfo> localArrayList1 = SeltaTecOnlineUtils.getFolderContent(OnlineCloudSession.this.account, str1);
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        if (localArrayList1 != null) {
                            // Holds the new listing, folders first, with documents carrying
                            // localPath when a downloaded copy exists.
                            List<CloudFileInfo> localObject = new ArrayList<>();
                            for (int i = 0; i < localArrayList1.size(); i++) {
                                if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                    return;
                                if (OnlineCloudSession.this.account != null) {
                                    CloudFileInfo localCloudFileInfo1 = (CloudFileInfo) localArrayList1.get(i);
                                    if (localCloudFileInfo1.isDir) {
                                        if (localCloudFolderInfo.names.containsKey(localCloudFileInfo1.id))
                                            localCloudFolderInfo.names.remove(localCloudFileInfo1.id);
                                        localCloudFolderInfo.names.put(localCloudFileInfo1.id, localCloudFileInfo1.getFileName());
                                        // Directories are inserted at the front and documents
                                        // appended, so folders list first, in reverse of server
                                        // order.
                                        localObject.add(0, localCloudFileInfo1);
                                    } else if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(localCloudFileInfo1.getFileName()))) {
                                        // The expected local location is account directory/parent
                                        // id/file name. localPath is only set if that file already
                                        // exists.
                                        String strPath = OnlineCloudSession.this.getOrCreateFilePath(
                                                CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id,
                                                localCloudFileInfo1.parentId, localCloudFileInfo1.getFileName());
                                        if (strPath != null) {
                                            File localFile = new File(strPath);
                                            if (localFile.exists())
                                                localCloudFileInfo1.localPath = localFile.getAbsolutePath();
                                        }
                                        localObject.add(localCloudFileInfo1);
                                    } else if ((localCloudFolderInfo.documentDataId == null)
                                            && (localCloudFileInfo1.getFileName().equals("lordedor_document_data_info"))) {
                                        localCloudFolderInfo.documentDataId = localCloudFileInfo1.id;
                                        OnlineCloudSession.this.lastSyncToken = localCloudFileInfo1.id;
                                        OnlineCloudSession.this.lastError = localCloudFileInfo1.rev;
                                        SeltaTecOnlineUtils.SeltaTecInputStream localSeltaTecInputStream = SeltaTecOnlineUtils.getFileContent(
                                                OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                                        // Checked after the content request but before loading, so
                                        // a superseded listing leaves document data untouched.
                                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                            return;
                                        OnlineCloudSession.this.loadDocumentData(localSeltaTecInputStream.in);
                                        try {
                                            localSeltaTecInputStream.close();
                                        } catch (IOException localIOException1) {
                                            localIOException1.printStackTrace();
                                        }
                                    }
                                } else {
                                    if (localArrayList1 != null)
                                        localArrayList1.clear();
                                    OnlineCloudSession.this.searchQuery = null;
                                    return;
                                }
                            }
                            // A final staleness and account check before the cache is overwritten.
                            // An empty listing still replaces the cached one.
                            if ((OnlineCloudSession.this.searchQuery == null) || (OnlineCloudSession.this.searchQuery.equals(path))) {
                                if (OnlineCloudSession.this.account == null) {
                                    if (localArrayList1 != null)
                                        localArrayList1.clear();
                                    localObject.clear();
                                    OnlineCloudSession.this.searchQuery = null;
                                    return;
                                }
                            } else return;

                            if ((localCloudFolderInfo != null) && (localCloudFolderInfo.folders != null)) {
                                if (localCloudFolderInfo.folders.containsKey(str1)) {
                                    localCloudFolderInfo.folders.get(str1).clear();
                                    localCloudFolderInfo.folders.remove(str1);
                                }
                                // A copy is stored, so later changes to localObject do not reach
                                // the cache.
                                localCloudFolderInfo.folders.put(str1, new ArrayList<>(localObject));
                                OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo, str1);
                            }
                        }
                    } catch (NullPointerException localNullPointerException) {
                        localNullPointerException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                            intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(intent);
                        }
                    } catch (SeltaTecException localSeltaTecException) {
                        localSeltaTecException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            // Codes in 29..48 remove account data. Other SeltaTecException codes
                            // broadcast a network error.
                            if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent localIntent2 = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                                localIntent2.putExtra("account_id", OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context.sendBroadcast(localIntent2);
                            }
                        }
                    }
                    // Reached after normal completion and after handled errors. Clearing the token
                    // lets the same path be requested again.
                    OnlineCloudSession.this.searchQuery = null;
                }
            });
            localThread.start();
        }
    }

    @Override
    public final void getFolderInfo(final String paramString1,
            final String paramString2) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(localIntent);
                        }
                        return;
                    }
                    CloudFolderInfo cloudFolderInfo = OnlineCloudSession.this.loadFolderInfo();
                    String folderId = paramString1;
                    if (paramString1.equals("<root>"))
                        folderId = cloudFolderInfo.rootFolder;
                    CloudFileInfo localCloudFileInfo = SeltaTecOnlineUtils
                            .createFolder(OnlineCloudSession.this.account,
                                    folderId, paramString2);
                    // The new folder is put at the front of the cached parent listing, and only
                    // when that listing is cached. Otherwise the cache waits for the next listing.
                    if ((cloudFolderInfo != null)
                            && (cloudFolderInfo.folders != null)) {
                        if (cloudFolderInfo.folders.containsKey(folderId)) {
                            cloudFolderInfo.folders.get(folderId).add(0,
                                    localCloudFileInfo);
                            OnlineCloudSession.this.saveFolderInfo(
                                    cloudFolderInfo, folderId);
                        }
                    } else
                        return;
                } catch (NullPointerException localNullPointerException) {
                    localNullPointerException.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent localIntent3 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        if (OnlineCloudSession.this.account != null)
                            localIntent3.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(localIntent3);
                    }
                    return;
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        if ((localSeltaTecException.mErrorCode >= 29)
                                && (localSeltaTecException.mErrorCode <= 48)) {
                            OnlineCloudSession.this.deleteAccountData();
                            return;
                        }
                        Intent localIntent1 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        localIntent1.putExtra("account_id",
                                OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(localIntent1);
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public final void renameFile(String paramString1, String paramString2,
            String paramString3) {
        final String folderId = paramString1;
        final String documentId = paramString2;
        final String newName = paramString3;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (account == null) {
                        if (context != null) {
                            Intent localIntent1 = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            context.sendBroadcast(localIntent1);
                        }
                        return;
                    }
                    CloudFolderInfo cloudFolderInfo = loadFolderInfo();
                    String folder = folderId;
                    if (folder.equals("<root>")) {
                        folder = cloudFolderInfo.rootFolder;
                    }
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("name", newName);
                    CloudFileInfo localCloudFileInfo3 = SeltaTecOnlineUtils
                            .renameItem(account, documentId, folderId,
                                    newName);
                    if ((cloudFolderInfo != null)
                            && (cloudFolderInfo.folders != null)) {
                        if (cloudFolderInfo.folders
                                .containsKey(folder)) {
                            List localList = cloudFolderInfo.folders
                                    .get(folder);
                            for (int i = 0;; i++) {
                                if (i >= localList.size()) {
                                    return;
                                }
                                CloudFileInfo localCloudFileInfo4 = (CloudFileInfo) localList
                                        .get(i);
                                // Entries are matched by the id the rename returned. The old entry
                                // is removed and the renamed one appended at the end of the list.
                                if (localCloudFileInfo4.id
                                        .equals(localCloudFileInfo3.id)) {
                                    localList.remove(i);
                                    // A renamed directory's cached listing is dropped so it is
                                    // fetched fresh next time.
                                    if (localCloudFileInfo4.isDir) {
                                        if (cloudFolderInfo.folders
                                                .containsKey(localCloudFileInfo4.id))
                                            cloudFolderInfo.folders
                                                    .remove(localCloudFileInfo4.id);
                                    } else {
                                        if (localCloudFileInfo4.localPath != null) {
                                            File localFile1 = new File(
                                                    localCloudFileInfo4.localPath);
                                            // The local copy moves to the path derived from the
                                            // new name in the same folder, and localPath follows
                                            // only if the old file existed.
                                            File localFile2 = new File(
                                                    OnlineCloudSession.this
                                                            .getOrCreateFilePath(
                                                                    CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context)
                                                                            + "/" + OnlineCloudSession.this.account.id,
                                                                    folder,
                                                                    newName));
                                            if (localFile1.exists()) {
                                                localFile1.renameTo(localFile2);
                                                localCloudFileInfo3.localPath = localFile2
                                                        .getAbsolutePath();
                                            }
                                        }
                                        ContentResolver localContentResolver = OnlineCloudSession.this.context.getContentResolver();
                                        ContentValues localContentValues = new ContentValues();
                                        localContentValues.put("document_id", localCloudFileInfo3.id);
                                        localContentValues.put("revision_id", localCloudFileInfo3.rev);
                                        // Revision rows stored under the old document id are
                                        // rewritten with the id and revision the server returned.
                                        localContentResolver.update(CloudServiceConstants.REVISION_URI,
                                                localContentValues,
                                                "account_id = " + OnlineCloudSession.this.account.id + " AND document_id LIKE ? ",
                                                new String[] { documentId });
                                    }
                                    localList.add(localCloudFileInfo3);
                                    OnlineCloudSession.this.saveFolderInfo(cloudFolderInfo, folder);
                                    return;
                                }
                            }
                        }
                    } else
                        return;
                } catch (NullPointerException localNullPointerException) {
                    localNullPointerException.printStackTrace();
                    if (context != null) {
                        Intent localIntent5 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        localIntent5.putExtra("account_id", account.id);
                        context.sendBroadcast(localIntent5);
                    }
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    if (context != null) {
                        if ((localSeltaTecException.mErrorCode >= 29)
                                && (localSeltaTecException.mErrorCode <= 48)) {
                            deleteAccountData();
                            return;
                        }
                        Intent localIntent3 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        localIntent3.putExtra("account_id", account.id);
                        context.sendBroadcast(localIntent3);
                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent localIntent2 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        localIntent2.putExtra("account_id",
                                OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(localIntent2);
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public final void searchFiles(String paramString,
            String[] paramArrayOfString) {
        final String str = paramString;
        final String[] arrayOfString = paramArrayOfString;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                String str2 = str;
                // "<root>" is resolved once, before the loop, so every deletion updates the same
                // cached listing.
                if (str2.equals("<root>"))
                    str2 = localCloudFolderInfo.rootFolder;
                boolean cleared = false;
                for (int i = 0; i < arrayOfString.length; i++) {
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(localIntent);
                        }
                        return;
                    }
                    try {
                        final String str1 = arrayOfString[i];
                        SeltaTecOnlineUtils.deleteItem(
                                OnlineCloudSession.this.account,
                                new String[] { str1 });
                        // Cache cleanup only happens when the folder's listing is cached.
                        // Otherwise the server delete stands alone.
                        if ((localCloudFolderInfo != null)
                                && (localCloudFolderInfo.folders != null)
                                && (localCloudFolderInfo.folders
                                        .containsKey(str2))) {
                            List localList = localCloudFolderInfo.folders
                                    .get(str2);
                            for (int j = 0;; j++) {
                                if (j >= localList.size())
                                    break;
                                CloudFileInfo localCloudFileInfo = (CloudFileInfo) localList
                                        .get(j);
                                if (localCloudFileInfo.id.equals(str1)) {
                                    cleared = true;
                                    localList.remove(j);
                                    // For a directory, its listing, name, ancestor chain and local
                                    // directory (account directory/id) are all removed.
                                    if (localCloudFileInfo.isDir) {
                                        if (localCloudFolderInfo.folders
                                                .containsKey(localCloudFileInfo.id))
                                            localCloudFolderInfo.folders
                                                    .remove(localCloudFileInfo.id);
                                        if ((localCloudFolderInfo.names != null)
                                                && (localCloudFolderInfo.names
                                                        .containsKey(localCloudFileInfo.id)))
                                            localCloudFolderInfo.names
                                                    .remove(localCloudFileInfo.id);
                                        if ((localCloudFolderInfo.parents != null)
                                                && (localCloudFolderInfo.parents
                                                        .containsKey(localCloudFileInfo.id)))
                                            localCloudFolderInfo.parents
                                                    .remove(localCloudFileInfo.id);
                                        String str3 = CloudUtils
                                                .getOnlineDirectory(OnlineCloudSession.this.context)
                                                + "/"
                                                + OnlineCloudSession.this.account.id
                                                + "/" + localCloudFileInfo.id;
                                        CloudUtils
                                                .deleteDirectoryRecursive(OnlineCloudSession.this.context,
                                                        str3);
                                    } else {
                                        // For a document, the local files and its revision rows
                                        // are removed.
                                        if (localCloudFileInfo.localPath != null) {
                                            CloudUtils
                                                    .deleteDocumentFiles(OnlineCloudSession.this.context,
                                                            new File(
                                                                    localCloudFileInfo.localPath));
                                        }
                                        OnlineCloudSession.this.context.getContentResolver()
                                                .delete(CloudServiceConstants.REVISION_URI,
                                                        "account_id = "
                                                                + OnlineCloudSession.this.account.id
                                                                + " AND document_id LIKE ? ",
                                                        new String[] { str1 });
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (NullPointerException localNullPointerException) {
                        localNullPointerException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent4 = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            localIntent4.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(localIntent4);
                        }
                    } catch (SeltaTecException localSeltaTecException) {
                        localSeltaTecException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            if ((localSeltaTecException.mErrorCode >= 29)
                                    && (localSeltaTecException.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent localIntent2 = new Intent(
                                        CloudServiceConstants.ACTION_OPERATION_ERROR);
                                localIntent2.putExtra("account_id",
                                        OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context
                                        .sendBroadcast(localIntent2);
                            }
                        }
                    }
                }

                // Folder info is saved once, after all deletions, and only if at least one cached
                // entry was removed.
                if (cleared) {
                    OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo, str2);
                }
            }
        }).start();
    }

    @Override
    public final void listFiles(String paramString1, String paramString2,
            String[] paramArrayOfString) {
        final String folderA = paramString1;
        final String folderB = paramString2;
        final String[] docIds = paramArrayOfString;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                String str2 = folderA;
                if (str2.equals("<root>"))
                    str2 = localCloudFolderInfo.rootFolder;
                String str4 = folderB;
                if (str4.equals("<root>") && (localCloudFolderInfo != null))
                    str4 = localCloudFolderInfo.rootFolder;
                boolean changed = false;
                for (int i = 0; i < docIds.length; i++) {
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context.sendBroadcast(localIntent);
                        }
                        return;
                    }
                    try {
                        String docId = docIds[i];
                        if (localCloudFolderInfo == null) continue;
                        if (localCloudFolderInfo.folders == null) continue;
                        // Ids are skipped when the source listing is not cached, so nothing is
                        // moved for them.
                        if (localCloudFolderInfo.folders.containsKey(str2) == false) continue;
                        final List localList1 = localCloudFolderInfo.folders.get(str2);
                        final List localList2 = localCloudFolderInfo.folders.get(str4);
                        for (int j = 0; j < localList1.size(); j++) {
                            CloudFileInfo localCloudFileInfo1 = (CloudFileInfo) localList1.get(j);
                            if (!localCloudFileInfo1.id.equals(docId)) continue;
                            // rename first if the target folder already holds that name
                            String str3 = OnlineCloudSession.this.uniqueFileName(localList2, localCloudFileInfo1.getFileName());
                            // The name check ignores case. uniqueFileName returning the same name
                            // in another case counts as no clash and needs no rename.
                            if (!str3.toLowerCase().equals(localCloudFileInfo1.getFileName().toLowerCase())) {
                                JSONObject localJSONObject = new JSONObject();
                                localJSONObject.put("name", str3);
                                CloudFileInfo localCloudFileInfo2 = SeltaTecOnlineUtils.renameItem(
                                        OnlineCloudSession.this.account,
                                        docId, folderA, str3);
                                // The move uses the id returned by the rename, in case the server
                                // assigned a new one.
                                docId = localCloudFileInfo2.id;
                            }
                            CloudFileInfo localCloudFileInfo3 = SeltaTecOnlineUtils.moveItem(
                                    OnlineCloudSession.this.account,
                                    new String[] { docId }, str4);
                            changed = true;
                            localList1.remove(j);
                            if (localCloudFileInfo1.localPath != null) {
                                File localFile1 = new File(localCloudFileInfo1.localPath);
                                // The local copy moves under folderB using the moved item's name,
                                // and localPath follows only if the old file existed.
                                File localFile2 = new File(OnlineCloudSession.this.getOrCreateFilePath(
                                        CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context)
                                        + "/"
                                        + OnlineCloudSession.this.account.id,
                                        str4, localCloudFileInfo3.getFileName()));
                                if (localFile1.exists()) {
                                    localFile1.renameTo(localFile2);
                                    localCloudFileInfo3.localPath = localFile2.getAbsolutePath();
                                }
                            }
                            ContentResolver localContentResolver = OnlineCloudSession.this.context.getContentResolver();
                            ContentValues localContentValues = new ContentValues();
                            localContentValues.put("document_id",
                                    localCloudFileInfo3.id);
                            localContentValues.put("revision_id",
                                    localCloudFileInfo3.rev);
                            localContentResolver.update(
                                    CloudServiceConstants.REVISION_URI,
                                    localContentValues,
                                    "account_id = "
                                            + OnlineCloudSession.this.account.id
                                            + " AND document_id LIKE ? ",
                                    new String[] { localCloudFileInfo3.id });
                            // The target listing only gains the item when it is cached. An
                            // uncached target is filled on its next listing.
                            if (localList2 != null) {
                                localList2.add(localCloudFileInfo3);
                            }
                            break;
                        }
                    } catch (NullPointerException localNullPointerException) {
                        localNullPointerException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent3 = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            localIntent3.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(localIntent3);
                        }
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent localIntent2 = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            localIntent2.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(localIntent2);
                        }
                    } catch (SeltaTecException localSeltaTecException) {
                        localSeltaTecException.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            if ((localSeltaTecException.mErrorCode >= 29)
                                    && (localSeltaTecException.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent localIntent1 = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                                localIntent1.putExtra("account_id",
                                        OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context.sendBroadcast(localIntent1);
                            }
                        }
                    }
                }
                // Saved once after the loop, and only if something moved. The folder passed is the
                // source.
                if (changed)
                    OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo, str2);
            }

        }).start();
    }

    @Override
    public final void queryFiles(String paramString,
            String[] paramArrayOfString1, String[] paramArrayOfString2,
            String[] paramArrayOfString3) {
        // While a queue is running, new items are appended and the total grows. The running chain
        // reaches them without a new start.
        if (this.downloadQueue != null) {
            for (int i = 0; i < paramArrayOfString1.length; i++) {
                TransferEntry localTransferEntry2 = new TransferEntry();
                localTransferEntry2.documentId = paramArrayOfString1[i];
                localTransferEntry2.localPath = CloudUtils.getUniqueFile(
                        new File(paramString), paramArrayOfString2[i])
                        .getAbsolutePath();
                this.downloadQueue.add(localTransferEntry2);
            }
            this.totalCount += paramArrayOfString1.length;
            return;
        }
        this.downloadQueue = new ArrayList<>();
        for (int i = 0; i < paramArrayOfString1.length; i++) {
            TransferEntry localTransferEntry1 = new TransferEntry();
            localTransferEntry1.documentId = paramArrayOfString1[i];
            localTransferEntry1.localPath = CloudUtils.getUniqueFile(
                    new File(paramString), paramArrayOfString2[i])
                    .getAbsolutePath();
            this.downloadQueue.add(localTransferEntry1);
        }
        // A fresh queue restarts the counters and starts the chain of downloads.
        this.completedCount = 0;
        this.totalCount = paramArrayOfString1.length;
        downloadNextQueued();
    }

    /**
     * Downloads the head of the queue on a new thread. On success it removes the head and calls
     * itself for the next one, so downloads run one at a time.
     */
    private void downloadNextQueued() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (account == null) {
                    if (context != null) {
                        Intent localIntent2 = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        context.sendBroadcast(localIntent2);
                    }
                    return;
                }
                if (downloadQueue == null || downloadQueue.size() <= 0) {
                    return;
                }

                // Counted before the download starts, so the first notification reads 1 of
                // totalCount.
                completedCount++;
                TransferEntry paramTransferEntry = (TransferEntry) downloadQueue.get(0);
                String documentId = paramTransferEntry.documentId;
                File localFile = new File(paramTransferEntry.localPath);
                showProgressNotification(completedCount, totalCount);
                try {
                    // The output file is opened before the server check, so every exit path below
                    // deletes it unless the download completes.
                    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
                    CloudFileInfo localCloudFileInfo = SeltaTecOnlineUtils.getFileInfo(account, documentId);
                    // A cancel flagged before the transfer began clears the whole queue, not just
                    // this entry.
                    if (paramTransferEntry.cancelled) {
                        localFileOutputStream.close();
                        if (paramTransferEntry.stream != null) {
                            paramTransferEntry.stream.close();
                            paramTransferEntry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, localFile);
                        showResultNotification(localFile, 1);
                        if (downloadQueue != null) {
                            downloadQueue.clear();
                            downloadQueue = null;
                        }
                        return;
                    }
                    // A document missing on the server is reported with result 4 and skipped. The
                    // rest of the queue continues.
                    if (localCloudFileInfo == null) {
                        CloudUtils.deleteDocumentFiles(context, localFile);
                        showResultNotification(localFile, 4);
                        downloadQueue.remove(0);
                        if (downloadQueue.size() > 0) {
                            downloadNextQueued();
                        } else {
                            downloadQueue = null;
                        }
                        return;
                    }
                    if (paramTransferEntry.progressHolder == null) {
                        paramTransferEntry.progressHolder = new ProgressListenerHolder();
                    }
                    paramTransferEntry.stream = SeltaTecOnlineUtils.getFileContent(account, localCloudFileInfo.id);
                    if (paramTransferEntry.stream != null) {
                        byte[] arrayOfByte = new byte[40960];
                        // l1 counts bytes written, l2 the byte count at the last report and l3 its
                        // time. Because l3 starts at 0, the first report comes as soon as more
                        // than 4096 bytes are written.
                        long l1 = 0L;
                        long l2 = 0L;
                        long l3 = 0L;
                        while (!paramTransferEntry.cancelled && paramTransferEntry.stream != null) {
                            int i = paramTransferEntry.stream.in.read(arrayOfByte);
                            if (i < 0) {
                                break;
                            }
                            localFileOutputStream.write(arrayOfByte, 0, i);
                            l1 += i;
                            long l4 = System.currentTimeMillis();
                            // report progress at most every 1.5 s and after more than 4 KB
                            if ((l1 - l2 > 4096L) && (l4 - l3 > 1500L)) {
                                // Example: a 100000-byte file reported after 45000 bytes gives
                                // 450.
                                paramTransferEntry.progressHolder.listener.progressChanged(localCloudFileInfo.bytes, l1);
                                l2 = l1;
                                l3 = l4;
                            }
                        }
                        // A cancel during the read loop ends like one before it: the file is
                        // deleted, result 1 is shown, and the queue is dropped.
                        if (paramTransferEntry.cancelled) {
                            localFileOutputStream.close();
                            if (paramTransferEntry.stream != null) {
                                paramTransferEntry.stream.close();
                                paramTransferEntry.stream = null;
                            }
                            CloudUtils.deleteDocumentFiles(context, localFile);
                            showResultNotification(localFile, 1);
                            if (downloadQueue != null) {
                                downloadQueue.clear();
                                downloadQueue = null;
                            }
                            return;
                        }
                        // A final report at full size gives exactly 1000 even when the last chunk
                        // fell inside the throttle window.
                        paramTransferEntry.progressHolder.listener.progressChanged(localCloudFileInfo.bytes, localCloudFileInfo.bytes);
                        if (paramTransferEntry.stream != null) {
                            paramTransferEntry.stream.close();
                            paramTransferEntry.stream = null;
                        }
                        localFileOutputStream.close();
                        showResultNotification(localFile, 0);
                        downloadQueue.remove(0);
                        if (downloadQueue.size() > 0) {
                            downloadNextQueued();
                        } else {
                            downloadQueue = null;
                        }
                        return;
                    } else {
                        localFileOutputStream.close();
                        if (paramTransferEntry.stream != null) {
                            paramTransferEntry.stream.close();
                            paramTransferEntry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, localFile);
                        showResultNotification(localFile, 1);
                        if (downloadQueue != null) {
                            downloadQueue.clear();
                            downloadQueue = null;
                        }
                        return;
                    }
                } catch (NullPointerException localNullPointerException) {
                    CloudUtils.deleteDocumentFiles(context, localFile);
                    localNullPointerException.printStackTrace();
                    if (paramTransferEntry.cancelled) {
                        showResultNotification(localFile, 1);
                    } else {
                        showResultNotification(localFile, 2);
                    }
                    paramTransferEntry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                } catch (IOException localIOException) {
                    CloudUtils.deleteDocumentFiles(context, localFile);
                    localIOException.printStackTrace();
                    // A cancel that surfaces as an exception still reports result 1, not a
                    // failure.
                    if (paramTransferEntry.cancelled) {
                        showResultNotification(localFile, 1);
                    } else {
                        // A path too long for the file system is reported with result 3 and only
                        // skips this item. Any other IOException aborts the queue with result 2.
                        if ((localIOException.getMessage() != null) && (localIOException.getMessage().contains("ENAMETOOLONG"))) {
                            showResultNotification(localFile, 3);
                            downloadQueue.remove(0);
                            if (downloadQueue.size() > 0) {
                                downloadNextQueued();
                            } else {
                                downloadQueue = null;
                            }
                            return;
                        }
                        showResultNotification(localFile, 2);
                    }
                    paramTransferEntry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                } catch (SeltaTecException localSeltaTecException) {
                    CloudUtils.deleteDocumentFiles(context, localFile);
                    localSeltaTecException.printStackTrace();
                    if (paramTransferEntry.cancelled) {
                        showResultNotification(localFile, 1);
                    } else {
                        showResultNotification(localFile, 2);
                    }
                    paramTransferEntry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                    // Account data is removed after the queue is cleared, so no further download
                    // starts with the removed account.
                    if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                        deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void createFolder2(int paramInt, String paramString1,
            String paramString2) {
        final int taskId = paramInt;
        final String localPath = paramString1;
        final String documentId = paramString2;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (OnlineCloudSession.this.account == null)
                        return;
                    File localFile = new File(localPath);
                    CloudFileInfo localCloudFileInfo = SeltaTecOnlineUtils
                            .getFileInfo(OnlineCloudSession.this.account,
                                    documentId);
                    String str = OnlineCloudSession.this
                            .getRevision(documentId);
                    // The document is gone from the server, so the task is set to loading state 2.
                    if (localCloudFileInfo == null) {
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 2);
                    } else {
                        // A download is needed when there is no local file, no stored revision, or
                        // compareRev returns false for the stored and server revisions.
                        if ((!localFile.exists()) || (str == null)
                                || (!SeltaTecOnlineUtils.compareRev(str,
                                        localCloudFileInfo.rev))) {
                            boolean bool = CloudUtils
                                    .isWifiOrEthernet(OnlineCloudSession.this.context);
                            if (bool) {
                                OnlineCloudSession.this.copyFile(taskId,
                                        localPath, documentId);
                            } else {
                                CloudUtils.updateDownloadProgress(
                                        OnlineCloudSession.this.context,
                                        taskId, localPath, 0.0F, 5);
                            }
                        } else {
                            // The local copy is current, so the task is marked state 9 with the
                            // saved focus page and the server lock flag.
                            int i = OnlineCloudSession.this
                                    .getFocusPage(documentId);
                            boolean bool = localCloudFileInfo.isLocked;
                            CloudUtils.markLocked(
                                    OnlineCloudSession.this.context, taskId, i,
                                    9, bool);
                        }
                    }
                } catch (NullPointerException localNullPointerException) {
                    localNullPointerException.printStackTrace();
                    CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void copyFile(int paramInt, final String localPath1, final String documentId) {
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(paramInt)))) {
            CloudUtils.deleteDocumentFiles(this.context, new File(localPath1));
            CloudUtils.updateLodingState(this.context, paramInt, 4);
            return;
        }
        final int taskId = paramInt;
        CloudUtils.updateDownloadProgress(this.context, taskId, localPath1, -1.0F, 1);
        // The stored revision is dropped before the download, so an interrupted download leaves no
        // revision that compareRev could match.
        deleteRevision(documentId);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Fetched before the registration check, and the same entry is used to detect
                // cancellation throughout.
                TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.transfers.get(taskId);
                try {
                    if ((OnlineCloudSession.this.transfers == null) || (!OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(taskId)))) {
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    if ((OnlineCloudSession.this.account == null) || (localTransferEntry.cancelled)) {
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    CloudUtils.updatePercent(OnlineCloudSession.this.context, taskId, 0.0F);
                    // refresh the document data file when the server copy is newer
                    if (OnlineCloudSession.this.lastSyncToken != null) {
                        CloudFileInfo localCloudFileInfo1 = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                        if (localCloudFileInfo1 == null) {
                            OnlineCloudSession.this.lastSyncToken = null;
                            OnlineCloudSession.this.lastError = null;
                            CloudFolderInfo localCloudFolderInfo1 = OnlineCloudSession.this.loadFolderInfo();
                            localCloudFolderInfo1.documentDataId = null;
                            OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo1, "");
                        } else {
                            String str2 = localCloudFileInfo1.rev;
                            if ((str2 != null) && (OnlineCloudSession.this.lastError != null) && (!SeltaTecOnlineUtils.compareRev(str2, OnlineCloudSession.this.lastError))) {
                                SeltaTecOnlineUtils.SeltaTecInputStream localSeltaTecInputStream = SeltaTecOnlineUtils.getFileContent(OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                                OnlineCloudSession.this.loadDocumentData(localSeltaTecInputStream.in);
                                localSeltaTecInputStream.close();
                            }
                        }
                    }
                    File localFile = new File(localPath1);
                    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
                    CloudFileInfo localCloudFileInfo2 = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, documentId);
                    if (localTransferEntry.cancelled) {
                        localFileOutputStream.close();
                        if (localTransferEntry.stream != null) {
                            localTransferEntry.stream.close();
                            localTransferEntry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    if (localTransferEntry.progressHolder == null) {
                        // The progress holder is bound to taskId, so reports update that task's
                        // percent.
                        localTransferEntry.progressHolder = new ProgressListenerHolder(taskId);
                    }
                    localTransferEntry.stream = SeltaTecOnlineUtils.getFileContent(OnlineCloudSession.this.account, localCloudFileInfo2.id);
                    if (localTransferEntry.stream == null) {
                        localFileOutputStream.close();
                        if (localTransferEntry.stream != null) {
                            localTransferEntry.stream.close();
                            localTransferEntry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, localFile);
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                        return;
                    }
                    byte[] arrayOfByte = new byte[40960];
                    long l1 = 0L;
                    long l2 = 0L;
                    long l3 = 0L;
                    while ((!localTransferEntry.cancelled) && (localTransferEntry.stream != null)) {
                        int i = localTransferEntry.stream.in.read(arrayOfByte);
                        if (i < 0) {
                            break;
                        }
                        localFileOutputStream.write(arrayOfByte, 0, i);
                        l1 += i;
                        long l4 = System.currentTimeMillis();
                        if ((l1 - l2 > 4096L) && (l4 - l3 > 1500L)) {
                            localTransferEntry.progressHolder.listener.progressChanged(localCloudFileInfo2.bytes, l1);
                            l2 = l1;
                            l3 = l4;
                        }
                    }
                    if (localTransferEntry.cancelled) {
                        localFileOutputStream.close();
                        if (localTransferEntry.stream != null) {
                            localTransferEntry.stream.close();
                            localTransferEntry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    localTransferEntry.progressHolder.listener.progressChanged(localCloudFileInfo2.bytes, localCloudFileInfo2.bytes);
                    if (localTransferEntry.stream != null) {
                        localTransferEntry.stream.close();
                        localTransferEntry.stream = null;
                    }
                    localFileOutputStream.close();
                    // Once the file is complete, the document entry is removed and the new file
                    // info recorded with its focus page. The task then goes to state 9.
                    OnlineCloudSession.this.removeDocument(localCloudFileInfo2.id);
                    localCloudFileInfo2.focusPage = OnlineCloudSession.this.getFocusPage(localCloudFileInfo2.id);
                    localCloudFileInfo2.localPath = localPath1;
                    OnlineCloudSession.this.updateFileInfo2(localCloudFileInfo2);
                    CloudUtils.updateStateAndPage(OnlineCloudSession.this.context, taskId, localCloudFileInfo2.focusPage, 9);
                    localTransferEntry.stream = null;
                } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                    localArrayIndexOutOfBoundsException.printStackTrace();
                    localTransferEntry.stream = null;
                    if (!localTransferEntry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (NullPointerException localNullPointerException) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                    localNullPointerException.printStackTrace();
                    localTransferEntry.stream = null;
                    if (!localTransferEntry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (IOException localIOException) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                    localIOException.printStackTrace();
                    localTransferEntry.stream = null;
                    if (!localTransferEntry.cancelled) {
                        // Failures set state 7. A path too long for the file system sets state 8,
                        // and any cancel sets state 4 instead.
                        if ((localIOException.getMessage() != null) && (localIOException.getMessage().contains("ENAMETOOLONG"))) {
                            CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 8);
                        } else {
                            CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                        }
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (SeltaTecException localSeltaTecException) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath1));
                    localSeltaTecException.printStackTrace();
                    localTransferEntry.stream = null;
                    if (!localTransferEntry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                    if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
                // Clearing the flag lets the same task entry be used for a later transfer.
                localTransferEntry.cancelled = false;
            }
        }).start();
    }

    @Override
    public final void uploadFile2(int paramInt, String paramString1,
            String paramString2, String paramString3, String paramString4,
            String paramString5) {
        final int taskId = paramInt;
        final String localPath = paramString1;
        final String folderId = paramString2;
        final String documentId = paramString3;
        final String tag = paramString4;
        final String extra = paramString5;
        // The stored revision is dropped before uploading, so no revision survives if the upload
        // is abandoned.
        deleteRevision(documentId);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Without an account or listener the upload is abandoned, and both the local
                    // files and the task record are deleted.
                    if ((OnlineCloudSession.this.account == null)
                            || (OnlineCloudSession.this.listener == null)) {
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        return;
                    }
                    OnlineCloudSession.this.pendingTag = tag;
                    OnlineCloudSession.this.pendingExtra = extra;
                    // Checked before and after the upload. While the listener is visible, the
                    // local files and record are deleted and status 1 is reported in place of the
                    // result.
                    if ((OnlineCloudSession.this.listener != null)
                            && (OnlineCloudSession.this.listener.isVisible())) {
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        OnlineCloudSession.this.listener.setStatus(1,
                                tag);
                        return;
                    }
                    String str3 = folderId;
                    if (str3.equals("<root>")) {
                        CloudFolderInfo localCloudFolderInfo1 = OnlineCloudSession.this
                                .loadFolderInfo();
                        str3 = localCloudFolderInfo1.rootFolder;
                    }
                    File localFile2 = new File(localPath);
                    OnlineCloudSession.this.uploadStream = new FileInputStream(
                            localFile2);
                    CloudFileInfo localCloudFileInfo3 = SeltaTecOnlineUtils
                            .uploadFile(OnlineCloudSession.this.account,
                                    OnlineCloudSession.this.uploadStream,
                                    localFile2.getName(), str3,
                                    localFile2.length(),
                                    OnlineCloudSession.this.uploadProgressListener);
                    if ((OnlineCloudSession.this.listener != null)
                            && (OnlineCloudSession.this.listener.isVisible())) {
                        if (OnlineCloudSession.this.uploadStream != null) {
                            OnlineCloudSession.this.uploadStream.close();
                            OnlineCloudSession.this.uploadStream = null;
                        }
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        OnlineCloudSession.this.listener.setStatus(1,
                                tag);
                        return;
                    }
                    // A new document's entry is stored under its local path until here, then
                    // re-stored under the id the server assigned.
                    if (documentId.equals("new")) {
                        DocumentEntry2 localDocumentEntry = OnlineCloudSession.this
                                .removeNewDocument(localPath);
                        if (localDocumentEntry != null) {
                            localDocumentEntry.id = localCloudFileInfo3.id;
                            OnlineCloudSession.this.putPendingDocument(
                                    localCloudFileInfo3.id,
                                    localDocumentEntry);
                        }
                    }
                    localCloudFileInfo3.localPath = localPath;
                    localCloudFileInfo3.focusPage = OnlineCloudSession.this
                            .getFocusPage(localCloudFileInfo3.id);
                    OnlineCloudSession.this
                            .updateFileInfo2(localCloudFileInfo3);
                    CloudUtils.deleteFileRecord(
                            OnlineCloudSession.this.context, taskId,
                            documentId);
                    if (OnlineCloudSession.this.uploadStream != null) {
                        OnlineCloudSession.this.uploadStream.close();
                        OnlineCloudSession.this.uploadStream = null;
                    }
                    // Status 0 follows the task record's deletion and the stream's closing.
                    OnlineCloudSession.this.listener.setStatus(0,
                            tag);
                    return;
                } catch (NullPointerException localNullPointerException) {
                    localNullPointerException.printStackTrace();
                    OnlineCloudSession.this.uploadStream = null;
                    // When failing while the listener is hidden or absent, the record is removed
                    // and the task set to state 11, keeping the local files. When visible, status
                    // 1 is reported and the local files are deleted.
                    if ((OnlineCloudSession.this.listener == null)
                            || (!OnlineCloudSession.this.listener.isVisible())) {
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 11);
                        if (OnlineCloudSession.this.listener != null) {
                            OnlineCloudSession.this.listener.setStatus(2,
                                    tag);
                        }
                        return;
                    } else {
                        OnlineCloudSession.this.listener
                                .setStatus(1, tag);
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        return;
                    }
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                    OnlineCloudSession.this.uploadStream = null;
                    if ((OnlineCloudSession.this.listener == null)
                            || (!OnlineCloudSession.this.listener.isVisible())) {
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 11);
                        if (OnlineCloudSession.this.listener != null) {
                            OnlineCloudSession.this.listener.setStatus(2,
                                    tag);
                        }
                        return;
                    } else {
                        OnlineCloudSession.this.listener
                                .setStatus(1, tag);
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        return;
                    }
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    OnlineCloudSession.this.uploadStream = null;
                    if ((OnlineCloudSession.this.listener != null)
                            && (OnlineCloudSession.this.listener
                                    .isVisible())) {
                        OnlineCloudSession.this.listener
                                .setStatus(1, tag);
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                    } else {
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 11);
                        if (OnlineCloudSession.this.listener != null) {
                            OnlineCloudSession.this.listener.setStatus(2,
                                    tag);
                        }
                    }
                    // The account is removed after the failure has already been reported to the
                    // listener or the loading state.
                    if ((localSeltaTecException.mErrorCode >= 29)
                            && (localSeltaTecException.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                        return;
                    }
                }
                return;
            }
        }).start();
    }

    @Override
    public final void deleteFile2(int paramInt) {
        final int taskId = paramInt;
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(taskId))))
            return;
        transfers.get(Integer.valueOf(taskId)).cancelled = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if ((OnlineCloudSession.this.transfers == null) || (!OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(taskId))))
                    return;
                TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.transfers.get(Integer.valueOf(taskId));
                try {
                    // Setting stream to null also ends a read loop, whose condition needs a
                    // non-null stream.
                    if (localTransferEntry.stream != null) {
                        localTransferEntry.stream.close();
                        localTransferEntry.stream = null;
                    }
                    return;
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public final void refreshToken() {
        if (this.uploadStream != null) {
            try {
                (this.uploadStream).close();
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
            this.uploadStream = null;
        }
    }

    @Override
    public final void cancelTransfer(int paramInt) {
        if (this.transfers == null)
            this.transfers = new HashMap<>();
        if (this.transfers.containsKey(Integer.valueOf(paramInt)))
            return;
        this.transfers.put(Integer.valueOf(paramInt), new TransferEntry());
    }

    @Override
    public final Iterator<Integer> getFileIterator() {
        // Returns null, not an empty iterator, when no transfers are registered.
        if ((this.transfers) == null || (this.transfers.size() == 0))
            return null;
        return transfers.keySet().iterator();
    }

    @Override
    public final void getThumbnail(int paramInt) {
        final int thumbId = paramInt;
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(thumbId)))) {
            return;
        }
        if ((this.transfers != null) && (this.transfers.containsKey(Integer.valueOf(thumbId)))
                && (this.transfers.get(Integer.valueOf(thumbId)).stream == null)) {
                this.transfers.remove(Integer.valueOf(thumbId));
                return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if ((OnlineCloudSession.this.transfers != null) &&
                   (OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(thumbId)))) {
                    TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.transfers.get(Integer.valueOf(thumbId));
                    try {
                        if (localTransferEntry.stream != null) {
                            localTransferEntry.stream.close();
                            localTransferEntry.stream = null;
                        }
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                    OnlineCloudSession.this.transfers.remove(Integer.valueOf(thumbId));
                }
            }
        }).start();
    }

    @Override
    public final void connect() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if ((OnlineCloudSession.this.downloadQueue != null) && (OnlineCloudSession.this.downloadQueue.size() > 0)) {
                        TransferEntry localTransferEntry = (TransferEntry) OnlineCloudSession.this.downloadQueue.get(0);
                        localTransferEntry.cancelled = true;
                        if (localTransferEntry.stream != null) {
                            localTransferEntry.stream.close();
                            localTransferEntry.stream = null;
                        }
                    }
                    return;
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public final void disconnect() {
        if (this.modified)
            return;
        this.modified = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    List<CloudFileInfo> localArrayList = new ArrayList<>();
                    HashMap<String, Integer> localHashMap = new HashMap<>();
                    // Selects open documents of type 0 whose local path lies under this account's
                    // cloud files directory.
                    Cursor localCursor = OnlineCloudSession.this.context.getContentResolver().query(
                            CloudServiceConstants.OPENED_URI, null,
                            "opened_type = 0 AND local_path LIKE ? ",
                            new String[] {
                                "%/Android/data/"
                                        + CloudServiceConstants.CLOUD_FILES_PATH
                                        + OnlineCloudSession.this.account.id + "/%" },
                            null);
                    CloudFolderInfo localCloudFolderInfo1 = OnlineCloudSession.this
                            .loadFolderInfo();
                    // compare every opened document with its server copy
                    if ((localCursor != null) && (localCursor.getCount() > 0)) {
                        localCursor.moveToFirst();
                        do {
                            int i = localCursor.getInt(localCursor
                                    .getColumnIndex("_id"));
                            String str = Uri
                                    .parse(localCursor.getString(localCursor
                                            .getColumnIndex("local_path")))
                                    .getPath();
                            int j = localCursor.getInt(localCursor
                                    .getColumnIndex("task_id"));
                            String str4 = CloudServiceHelper
                                    .parseFolderPath(str);
                            if (str4.equals("<root>"))
                                str4 = localCloudFolderInfo1.rootFolder;
                            // Rows whose folder listing is not cached are skipped, because there
                            // is no cached entry to compare with.
                            if ((localCloudFolderInfo1 == null)
                                    || (localCloudFolderInfo1.folders == null)
                                    || (!localCloudFolderInfo1.folders
                                            .containsKey(str4)))
                                continue;
                            List<CloudFileInfo> localList = localCloudFolderInfo1.folders
                                    .get(str4);
                            for (int k = 0;; k++) {
                                if (k >= localList.size())
                                    break;
                                CloudFileInfo localCloudFileInfo2 = (CloudFileInfo) localList
                                        .get(k);
                                if ((localCloudFileInfo2.localPath == null)
                                        || (!localCloudFileInfo2.localPath
                                                .equals(str)))
                                    continue;
                                CloudFileInfo localCloudFileInfo3 = SeltaTecOnlineUtils
                                        .getFileInfo(OnlineCloudSession.this.account,
                                                localCloudFileInfo2.id);
                                // The document was deleted on the server. The row is marked
                                // opened_type 1, the notice is shown, the folder refreshed, and
                                // the whole check ends without handling other rows.
                                if (localCloudFileInfo3 == null) {
                                    localArrayList.clear();
                                    localHashMap.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues localContentValues = new ContentValues();
                                    localContentValues.put("opened_type",
                                            Integer.valueOf(1));
                                    OnlineCloudSession.this.context.getContentResolver()
                                            .update(CloudServiceConstants.OPENED_URI,
                                                    localContentValues,
                                                    "_id = " + i, null);
                                    Intent localIntent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    localIntent.putExtra("local_path", localCloudFileInfo2.localPath);
                                    localIntent.putExtra("document_id",
                                            localCloudFileInfo2.id);
                                    localIntent.putExtra("opened_type", 1);
                                    OnlineCloudSession.this.context.startActivity(localIntent);
                                    OnlineCloudSession.this.downloadFile2(str4);
                                    return;
                                }
                                // A changed name marks opened_type 2 and a changed parent marks
                                // opened_type 3, each ending the check like a deletion.
                                if (!localCloudFileInfo3.getFileName().equals(
                                        localCloudFileInfo2.getFileName())) {
                                    localArrayList.clear();
                                    localHashMap.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues localContentValues = new ContentValues();
                                    localContentValues.put("opened_type",
                                            Integer.valueOf(2));
                                    OnlineCloudSession.this.context.getContentResolver().update(
                                            CloudServiceConstants.OPENED_URI,
                                            localContentValues, "_id = " + i,
                                            null);
                                    Intent localIntent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    localIntent.putExtra("local_path",
                                            localCloudFileInfo2.localPath);
                                    localIntent.putExtra("document_id",
                                            localCloudFileInfo2.id);
                                    localIntent.putExtra("opened_type", 2);
                                    OnlineCloudSession.this.context.startActivity(localIntent);
                                    OnlineCloudSession.this.downloadFile2(str4);
                                    return;
                                }
                                if (!localCloudFileInfo3.parentId
                                        .equals(localCloudFileInfo2.parentId)) {
                                    localArrayList.clear();
                                    localHashMap.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues localContentValues = new ContentValues();
                                    localContentValues.put("opened_type",
                                            Integer.valueOf(3));
                                    OnlineCloudSession.this.context.getContentResolver()
                                            .update(CloudServiceConstants.OPENED_URI,
                                                    localContentValues,
                                                    "_id = " + i, null);
                                    Intent localIntent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    localIntent.putExtra("local_path",
                                            localCloudFileInfo2.localPath);
                                    localIntent.putExtra("document_id",
                                            localCloudFileInfo2.id);
                                    localIntent.putExtra("opened_type", 3);
                                    OnlineCloudSession.this.context.startActivity(localIntent);
                                    OnlineCloudSession.this.downloadFile2(str4);
                                    return;
                                }
                                // Equal revisions, by compareRev, or a missing revision need no
                                // action for this row.
                                if ((localCloudFileInfo3.rev == null)
                                        || (localCloudFileInfo2.rev == null)
                                        || (SeltaTecOnlineUtils.compareRev(
                                                localCloudFileInfo3.rev,
                                                localCloudFileInfo2.rev)))
                                    break;
                                // A newer server copy replaces the cached entry at the same index,
                                // keeping the local path, and is queued for the loading table.
                                localCloudFileInfo3.localPath = str;
                                localArrayList.add(localCloudFileInfo3);
                                localHashMap.put(localCloudFileInfo3.id,
                                        Integer.valueOf(j));
                                localList.remove(k);
                                localList.add(k, localCloudFileInfo3);
                                break;
                            }
                        } while (localCursor.moveToNext());
                    }
                    if (localCursor != null)
                        localCursor.close();
                    // Cache and data file are only refreshed when at least one open document has a
                    // newer server revision. The data file is also reloaded when savedDocuments is
                    // null.
                    if (localArrayList.size() > 0) {
                        OnlineCloudSession.this.saveFolderInfo(
                                localCloudFolderInfo1, "");
                        if (OnlineCloudSession.this.lastSyncToken != null) {
                            CloudFileInfo localCloudFileInfo1 = SeltaTecOnlineUtils
                                    .getFileInfo(OnlineCloudSession.this.account,
                                            OnlineCloudSession.this.lastSyncToken);
                            if (localCloudFileInfo1 == null) {
                                OnlineCloudSession.this.lastSyncToken = null;
                                OnlineCloudSession.this.lastError = null;
                                localCloudFolderInfo1.documentDataId = null;
                                OnlineCloudSession.this.saveFolderInfo(localCloudFolderInfo1, "");
                            } else {
                                String str3 = localCloudFileInfo1.rev;
                                if (((str3 != null) && (OnlineCloudSession.this.lastError != null) && (!SeltaTecOnlineUtils
                                        .compareRev(str3,
                                                OnlineCloudSession.this.lastError)))
                                        || (OnlineCloudSession.this.savedDocuments == null)) {
                                    SeltaTecOnlineUtils.SeltaTecInputStream localSeltaTecInputStream = SeltaTecOnlineUtils
                                            .getFileContent(
                                                    OnlineCloudSession.this.account,
                                                    OnlineCloudSession.this.lastSyncToken);
                                    OnlineCloudSession.this
                                            .loadDocumentData(localSeltaTecInputStream.in);
                                    localSeltaTecInputStream.close();
                                }
                            }
                        }
                        for (int i = 0; i < localArrayList.size(); i++) {
                            CloudFileInfo localCloudFileInfo4 = (CloudFileInfo) localArrayList
                                    .get(i);
                            ContentValues localContentValues1 = new ContentValues();
                            localContentValues1.put("account_id",
                                    Integer.valueOf(OnlineCloudSession.this.account.id));
                            localContentValues1.put("local_path",
                                    localCloudFileInfo4.localPath);
                            localContentValues1.put("document_id",
                                    localCloudFileInfo4.id);
                            localContentValues1.put("document_name",
                                    localCloudFileInfo4.getFileName());
                            localContentValues1.put("parent_id",
                                    localCloudFileInfo4.parentId);
                            // Each changed document gets a loading row of type 2 with state 100
                            // under the task id read from its opened row.
                            localContentValues1.put("loding_type",
                                    Integer.valueOf(2));
                            localContentValues1.put("loding_state",
                                    Integer.valueOf(100));
                            localContentValues1.put("task_id",
                                    (Integer) localHashMap
                                            .get(localCloudFileInfo4.id));
                            localContentValues1.put(
                                    "is_locked",
                                    Integer.valueOf(localCloudFileInfo4.isLocked ? 1 : 0));
                            localContentValues1
                                    .put("document_focused_page",
                                            Integer.valueOf(OnlineCloudSession.this
                                                    .getFocusPage(localCloudFileInfo4.id)));
                            OnlineCloudSession.this.context.getContentResolver()
                                    .insert(CloudServiceConstants.LODING_URI,
                                            localContentValues1);
                        }
                        // The confirm screen is started once, after all rows are inserted.
                        Intent localIntent2 = new Intent(
                                OnlineCloudSession.this.context,
                                CloudContinutyConfirm.class);
                        localIntent2
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        OnlineCloudSession.this.context
                                .startActivity(localIntent2);
                    }
                    localArrayList.clear();
                    localHashMap.clear();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (IllegalStateException localIllegalStateException) {
                    localIllegalStateException.printStackTrace();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    if ((localSeltaTecException.mErrorCode >= 29)
                            && (localSeltaTecException.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (Exception localException) {
                    OnlineCloudSession.this.modified = false;
                    return;
                }
            }
        }).start();
    }

    @Override
    public final void shareFile(int paramInt, String paramString1,
            String paramString2) {
        if (this.transfers == null) {
            this.transfers = new HashMap<>();
        }
        if (this.transfers.containsKey(Integer.valueOf(paramInt))) {
            return;
        }
        TransferEntry paramTransferEntry = new TransferEntry();
        paramTransferEntry.localPath = paramString1;
        paramTransferEntry.documentId = paramString2;
        this.transfers.put(Integer.valueOf(paramInt), paramTransferEntry);
        if (this.transfers.size() == 1) {
            copyFile(paramInt, paramTransferEntry.localPath,
                    paramTransferEntry.documentId);
        }
    }

    @Override
    public final void moveFile(String paramString, int paramInt) {
        CloudFolderInfo localCloudFolderInfo = loadFolderInfo();
        String str2 = CloudServiceHelper.parseFolderPath(paramString);
        if (str2.equals("<root>") && (localCloudFolderInfo != null)) {
            str2 = localCloudFolderInfo.rootFolder;
        }
        if ((localCloudFolderInfo == null)
                || (localCloudFolderInfo.folders == null)
                || (!localCloudFolderInfo.folders
                        .containsKey(str2))) {
            setDocumentPage("new", paramString, paramInt);
        } else {
            List localList = localCloudFolderInfo.folders
                    .get(str2);
            for (int i = 0; i < localList.size(); i++) {
                CloudFileInfo localCloudFileInfo = (CloudFileInfo) localList
                        .get(i);
                if ((localCloudFileInfo.localPath == null)
                        || (!localCloudFileInfo.localPath.equals(paramString)))
                    continue;
                setDocumentPage(localCloudFileInfo.id, paramString,
                        paramInt);
                return;
            }
            setDocumentPage("new", paramString, paramInt);
        }
    }

    @Override
    public final void checkAccount() {
        // Nothing is uploaded while there are no document entries.
        if ((this.pendingDocuments == null) || (this.pendingDocuments.size() <= 0)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (OnlineCloudSession.this.account == null) {
                        return;
                    }
                    if (OnlineCloudSession.this.listener == null) {
                        return;
                    }
                    // The temporary file from saveDocumentData is deleted after the upload.
                    File localFile = OnlineCloudSession.this.saveDocumentData();
                    CloudFolderInfo localCloudFolderInfo1 = OnlineCloudSession.this.loadFolderInfo();
                    FileInputStream localFileInputStream = new FileInputStream(localFile.getAbsolutePath());
                    CloudFileInfo localCloudFileInfo = SeltaTecOnlineUtils.uploadFile(OnlineCloudSession.this.account, localFileInputStream, "lordedor_document_data_info", localCloudFolderInfo1.rootFolder, localFile.length(), null);
                    OnlineCloudSession.this.lastSyncToken = localCloudFileInfo.id;
                    OnlineCloudSession.this.lastError = localCloudFileInfo.rev;
                    localFileInputStream.close();
                    if (localFile != null) {
                        localFile.delete();
                    }
                    return;
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                    return;
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void getFileInfo(final String query) {
        if ((this.context != null) && (!CloudUtils.isNetworkConnected(this.context))) {
            Intent localIntent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            localIntent.putExtra("account_id", this.account.id);
            this.context.sendBroadcast(localIntent);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    String str1 = query;
                    if (OnlineCloudSession.this.account == null) {
                        return;
                    }
                    CloudFolderInfo localCloudFolderInfo = OnlineCloudSession.this.loadFolderInfo();
                    if ((localCloudFolderInfo != null) && (localCloudFolderInfo.rootFolder != null)) {
                        List<CloudFileInfo> localArrayList1 = SeltaTecOnlineUtils.search(OnlineCloudSession.this.account, localCloudFolderInfo.rootFolder, str1);
                        if ((OnlineCloudSession.this.account != null) && (query != null) && (str1.equals(query))) {
                            if (localArrayList1 != null) {
                                List<CloudFileInfo> localArrayList2 = new ArrayList<>();
                                for (int i = 0; i < localArrayList1.size(); i++) {
                                    if ((OnlineCloudSession.this.account == null) || (query == null) || (!str1.equals(query))) {
                                        if (localArrayList1 != null) {
                                            localArrayList1.clear();
                                        }
                                        return;
                                    }
                                    CloudFileInfo localCloudFileInfo = (CloudFileInfo) localArrayList1.get(i);
                                    // Search hits reuse the listing's local path rule, so an
                                    // already-downloaded copy is found at account directory/parent
                                    // id/name.
                                    if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(localCloudFileInfo.getFileName()))) {
                                        String str2 = OnlineCloudSession.this.getOrCreateFilePath(CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id, localCloudFileInfo.parentId, localCloudFileInfo.getFileName());
                                        if (str2 != null) {
                                            File localObject = new File(str2);
                                            if (localObject.exists()) {
                                                localCloudFileInfo.localPath = localObject.getAbsolutePath();
                                            }
                                        }
                                        localArrayList2.add(localCloudFileInfo);
                                    }
                                }
                                if ((OnlineCloudSession.this.account == null) || (query == null) || (!str1.equals(query))) {
                                    if (localArrayList1 != null) {
                                        localArrayList1.clear();
                                    }
                                    localArrayList2.clear();
                                    return;
                                }
                                if ((localCloudFolderInfo != null) && (localCloudFolderInfo.folders == null)) {
                                    localCloudFolderInfo.folders = new HashMap<>();
                                }
                                if ((localCloudFolderInfo != null) && (localCloudFolderInfo.folders != null)) {
                                    // The query text becomes rootFolder and its key in folders,
                                    // and only saveSearchResult receives this modified folder
                                    // info.
                                    localCloudFolderInfo.rootFolder = str1;
                                    localCloudFolderInfo.folders.put(str1, new ArrayList<>(localArrayList2));
                                    OnlineCloudSession.this.saveSearchResult(localCloudFolderInfo, str1);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // Without a known root folder, no search is made and a network error is
                    // broadcast.
                    if (OnlineCloudSession.this.context != null) {
                        Intent localIntent2 = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        localIntent2.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(localIntent2);
                    }
                    return;
                } catch (NullPointerException localNullPointerException) {
                    localNullPointerException.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent localIntent2 = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        localIntent2.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(localIntent2);
                    }
                    return;
                } catch (SeltaTecException localSeltaTecException) {
                    localSeltaTecException.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        if ((localSeltaTecException.mErrorCode >= 29) && (localSeltaTecException.mErrorCode <= 48)) {
                            OnlineCloudSession.this.deleteAccountData();
                            return;
                        }
                        Intent localIntent1 = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        localIntent1.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(localIntent1);
                    }
                    return;
                }
            }
        }).start();
    }

    /**
     * Wraps a progress listener at the same scale as the session's. With a transfer id it updates
     * that task's percent, and without one it drives the download queue progress.
     */
    final class ProgressListenerHolder {
        SeltaTecUploaderProgressListener listener;
        int transferId;

        public ProgressListenerHolder(int paramInt) {
            this.transferId = paramInt;
            this.listener = new SeltaTecUploaderProgressListener() {
                @Override
                public final void progressChanged(long paramLong1,
                        long paramLong2) throws IOException {
                    CloudUtils.updatePercent(OnlineCloudSession.this.context,
                            ProgressListenerHolder.this.transferId,
                            1000.0F * ((float) paramLong2 / (float) paramLong1));
                }
            };
        }

        public ProgressListenerHolder() {
            this.listener = new SeltaTecUploaderProgressListener() {
                @Override
                public final void progressChanged(long paramLong1,
                        long paramLong2) throws IOException {
                    OnlineCloudSession.this
                            .updateProgress(1000.0F * ((float) paramLong2 / (float) paramLong1));
                }
            };
        }
    }

    /**
     * One transfer's state. The stream is set during reading and cleared on close, and cancelled
     * is read by the copy loops between reads.
     */
    final class TransferEntry {
        String documentId;
        String localPath;
        SeltaTecOnlineUtils.SeltaTecInputStream stream;
        boolean cancelled;
        OnlineCloudSession.ProgressListenerHolder progressHolder;
    }
}
