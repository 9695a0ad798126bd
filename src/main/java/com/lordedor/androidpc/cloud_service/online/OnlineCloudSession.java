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
 * Session object for a single account. Its fields are read and written by the caller's thread and
 * by the many worker threads started below, with no locking, so each worker re-checks account,
 * transfers, downloadQueue and searchQuery for null or change before relying on them. Work is
 * never returned to the caller directly: a method that starts a thread returns at once, and its
 * outcome shows up later in the cache, a broadcast Intent, a notification or a content-provider
 * row.
 */
public final class OnlineCloudSession extends CloudServiceBase {
    /**
     * Per-task transfers keyed by task id. Entries are created by registerDownload or
     * queueDownload, flagged by cancelDownload, and removed by removeDownload.
     */
    private HashMap<Integer, TransferEntry> transfers;
    /**
     * Held in a field so release and cancelUpload can close an upload that is still running.
     */
    private FileInputStream uploadStream;
    /**
     * Batch download queue filled by downloadFilesTo; the entry at index 0 is the file being
     * downloaded now. It is null when no batch is running. downloadNextQueued removes the head
     * only after that file finishes or is skipped, and sets the field to null once the list is
     * empty, or clears and nulls it when a cancel or an error ends the batch.
     */
    private ArrayList<TransferEntry> downloadQueue;
    /**
     * One-based position of the batch file being downloaded, incremented by downloadNextQueued
     * before it starts each file and shown against totalCount in the progress notification.
     */
    private int completedCount;
    /**
     * Number of files in the current batch; downloadFilesTo adds to it when more files are queued
     * while a batch runs. Example: three files are queued and a second call adds two more during
     * the second file, so the third file is shown as 3 of 5.
     */
    private int totalCount;
    /**
     * File name of the most recent uploadFile call, passed to listener.setStatus by release when
     * an upload stream is still open.
     */
    private String pendingTag;
    /**
     * Holds the packageName argument of the most recent uploadFile call.
     */
    private String pendingExtra;

    /**
     * Progress callback handed to SeltaTecOnlineUtils.uploadFile; it forwards a 0 to 1000 scale to
     * the view listener, and is built once in the constructor so every upload shares it.
     */
    private SeltaTecUploaderProgressListener uploadProgressListener;

    /**
     * Builds the session and, when no data-file id is cached yet but the account already has a
     * server URL and a session id, looks up the cached folder info for a stored data-file id. If
     * one is found, the id is adopted at once and a background thread fetches the file's revision
     * and content, or forgets the id if the server no longer has the file.
     */
    public OnlineCloudSession(Context context, int accountId,
            ViewStateListener listener) {
        super(context, listener, accountId);
        this.uploadProgressListener = new SeltaTecUploaderProgressListener() {
            @Override
            public final void progressChanged(long total, long sent)
                    throws IOException {
                // Scales the sent fraction to 0 to 1000, not to 0 to 100. Example: 250 of 1000
                // bytes sent gives 0.25 times 1000 = 250.0.
                float progress = 1000.0F * ((float) sent / (float) total);
                if (OnlineCloudSession.this.listener != null)
                    OnlineCloudSession.this.listener.setProgress(progress);
            }
        };
        // Tags the account with this session's service type string before any server call is made.
        OnlineCloudSession.this.account.serviceType = "Lordedor Space";
        // Only a session that has no known data file yet and whose account holds both a server URL
        // and a session id goes on to read the cache.
        if (OnlineCloudSession.this.lastSyncToken == null)
            if ((OnlineCloudSession.this.account.serverUrl != null)
                    && (OnlineCloudSession.this.account.sessionId != null)) {
                final CloudFolderInfo folderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                if ((folderInfo != null)
                        && (folderInfo.documentDataId != null)) {
                    // The id is stored before the thread starts, so the thread's null check on
                    // lastSyncToken passes unless something clears it first.
                    OnlineCloudSession.this.lastSyncToken = folderInfo.documentDataId;
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The thread checks account and lastSyncToken again because either
                                // can become null between start and run.
                                if (OnlineCloudSession.this.account == null)
                                    return;
                                if (OnlineCloudSession.this.lastSyncToken == null)
                                    return;
                                CloudFileInfo dataFileInfo = SeltaTecOnlineUtils
                                        .getFileInfo(
                                                OnlineCloudSession.this.account,
                                                OnlineCloudSession.this.lastSyncToken);
                                if (dataFileInfo != null) {
                                    // lastError keeps the data file's revision; downloadFile and
                                    // checkOpenedFiles later compare the server revision with it
                                    // to decide whether to reload the data.
                                    OnlineCloudSession.this.lastError = dataFileInfo.rev;
                                    // Reads the whole data file through loadDocumentData and then
                                    // closes the stream; the return skips the cleanup below, which
                                    // runs only when the server reports no such file.
                                    SeltaTecOnlineUtils.SeltaTecInputStream dataStream = SeltaTecOnlineUtils
                                            .getFileContent(
                                                    OnlineCloudSession.this.account,
                                                    OnlineCloudSession.this.lastSyncToken);
                                    OnlineCloudSession.this
                                            .loadDocumentData(dataStream.in);
                                    dataStream.close();
                                    return;
                                }
                                // The server has no file under the stored id: both the id and its
                                // revision are forgotten, and the cleared documentDataId is
                                // written back with an empty string as the folder argument of
                                // saveFolderInfo.
                                OnlineCloudSession.this.lastSyncToken = null;
                                OnlineCloudSession.this.lastError = null;
                                CloudFolderInfo folderInfo = OnlineCloudSession.this
                                        .loadFolderInfo();
                                folderInfo.documentDataId = null;
                                OnlineCloudSession.this.saveFolderInfo(
                                        folderInfo, "");
                                return;
                            } catch (SeltaTecException e) {
                                e.printStackTrace();
                                // these error codes log the account out
                                if ((e.mErrorCode >= 29)
                                        && (e.mErrorCode <= 48)) {
                                    OnlineCloudSession.this.deleteAccountData();
                                    return;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }).start();
                }
            }
    }

    @Override
    public final void release() {
        if (this.uploadStream != null) {
            if (this.listener != null)
                this.listener.setStatus(2, this.pendingTag);
            try {
                this.uploadStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.uploadStream = null;
        }
        // The head of the queue is the file being written, so its partial file is removed here on
        // the caller's thread, before the queue is emptied.
        if (this.downloadQueue != null) {
            if (this.downloadQueue.size() > 0) {
                TransferEntry entry = this.downloadQueue
                        .get(0);
                File file = new File(entry.localPath);
                CloudUtils.deleteDocumentFiles(this.context, file);
                showResultNotification(file, 2);
            }
            // Closing each queued stream on a worker thread keeps release from blocking on network
            // close calls. An IOException stops the loop early, but the queue is still cleared and
            // set to null afterwards.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    int count = 0;
                    while (true) {
                        try {
                            // The queue is re-read on every pass because downloadNextQueued may
                            // clear or null it concurrently.
                            if ((OnlineCloudSession.this.downloadQueue == null)
                                    || (count >= OnlineCloudSession.this.downloadQueue
                                            .size()))
                                break;
                            TransferEntry entry = OnlineCloudSession.this.downloadQueue
                                    .get(count);
                            if (entry.stream != null) {
                                entry.stream.close();
                                entry.stream = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
        // Every registered transfer is flagged cancelled before its stream is closed, so a
        // downloadFile loop that wakes up takes its cancel path (file deleted, loading state 4)
        // instead of its error path.
        if (this.transfers != null)
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    if (OnlineCloudSession.this.transfers == null)
                        return;
                    try {
                        Iterator<Integer> taskIds = OnlineCloudSession.this.transfers
                                .keySet().iterator();
                        while (taskIds.hasNext()) {
                            TransferEntry entry = OnlineCloudSession.this.transfers
                                    .get(taskIds.next());
                            entry.cancelled = true;
                            if (entry.stream != null) {
                                entry.stream.close();
                                entry.stream = null;
                            }
                        }
                    } catch (IOException e) {
                        // An IOException ends the iteration, leaving later entries unflagged, but
                        // the map is still cleared and set to null below.
                        e.printStackTrace();
                    }
                    if (OnlineCloudSession.this.transfers != null) {
                        OnlineCloudSession.this.transfers.clear();
                        OnlineCloudSession.this.transfers = null;
                    }
                }
            }).start();
        super.release();
    }

    /**
     * Logs the account out on the server and, only if that call returns normally, removes local
     * account data through the base class. Every catch block in this class that sees a
     * SeltaTecException code from 29 to 48 calls it, and so does the constructor's thread.
     */
    @Override
    public final void deleteAccountData() {
        try {
            // Local account data is only removed when logout returns without throwing. A
            // SeltaTecException leaves it in place.
            SeltaTecOnlineUtils.logout(this.account.serverUrl, this.account.sessionId);
            super.deleteAccountData();
            return;
        } catch (SeltaTecException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void listFolder(final String path) {
        // Without a network connection the call only broadcasts ACTION_NETWORK_ERROR with the
        // account id and starts no thread.
        if ((this.context != null) && (!CloudUtils.isNetworkConnected(this.context)) && (this.context != null)) {
            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            intent.putExtra("account_id", this.account.id);
            this.context.sendBroadcast(intent);
            return;
        }
        // Example: listFolder("A") then listFolder("B") before A finishes sets searchQuery to "B",
        // so A's thread returns at its next check without saving; a second listFolder("A") while A
        // is still running starts nothing. An abandoned thread leaves searchQuery alone because
        // the newer call owns it.
        if ((this.searchQuery == null) || (!this.searchQuery.equals(path))) {
            this.searchQuery = path;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (OnlineCloudSession.this.account == null) {
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        CloudFolderInfo folderInfo = OnlineCloudSession.this.loadFolderInfo();
                        // a newer listing was requested meanwhile
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        // A missing cache, or one missing any of its three maps, is filled in
                        // empty so the steps below can write into it.
                        if (folderInfo == null)
                            folderInfo = new CloudFolderInfo();
                        if ((folderInfo != null) && (folderInfo.folders == null))
                            folderInfo.folders = new HashMap<>();
                        if ((folderInfo != null) && (folderInfo.parents == null))
                            folderInfo.parents = new HashMap<>();
                        if ((folderInfo != null) && (folderInfo.names == null))
                            folderInfo.names = new HashMap<>();
                        // The root folder id is learned once from getServices and then kept in the
                        // cache. With several services, the root is whichever key the HashMap
                        // iterator yields first, and HashMap order is not insertion order.
                        if ((folderInfo != null) && (folderInfo.rootFolder == null)) {
                            HashMap<String, String> services = SeltaTecOnlineUtils.getServices(
                                    OnlineCloudSession.this.account, OnlineCloudSession.this.context);
                            if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                return;
                            // No services means no root can be chosen: the request ends quietly,
                            // with no broadcast.
                            if ((services == null) || (services.size() == 0)) {
                                OnlineCloudSession.this.searchQuery = null;
                                return;
                            }
                            Iterator<String> serviceIds = services.keySet().iterator();
                            folderInfo.rootFolder = serviceIds.next();
                        }
                        // "<root>" is the only placeholder translated; any other path is used as
                        // the server folder id as given.
                        String folderId = path;
                        if (path.equals("<root>"))
                            folderId = folderInfo.rootFolder;
                        CloudFileInfo folder = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, folderId);
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        // The server no longer has the folder: its cached listing and name are
                        // dropped, and its local download directory (online directory / account id
                        // / folder id) is deleted unless the id is "/". The cache is saved even
                        // when nothing was cached for it.
                        if (folder == null) {
                            if ((folderInfo != null) && (folderInfo.folders != null) && (folderInfo.folders.containsKey(folderId))) {
                                folderInfo.folders.get(folderId).clear();
                                folderInfo.folders.remove(folderId);
                                folderInfo.names.remove(folderId);
                                if (!folderId.equals("/"))
                                    CloudUtils.deleteDirectoryRecursive(OnlineCloudSession.this.context,
                                            CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id + "/" + folderId);
                            }
                            OnlineCloudSession.this.saveFolderInfo(folderInfo, folderId);
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        if (OnlineCloudSession.this.account == null) {
                            OnlineCloudSession.this.searchQuery = null;
                            return;
                        }
                        // Records the ancestor chain of folderId, nearest ancestor first. The root
                        // itself gets no chain, so browsing the root never triggers this walk.
                        if (!folderInfo.rootFolder.equals(folderId)) {
                            if (folderInfo.names.containsKey(folderId))
                                folderInfo.names.remove(folderId);
                            // The folder's display name is taken from the server on every listing,
                            // so a rename made elsewhere is picked up here.
                            folderInfo.names.put(folderId, folder.getFileName());
                            if (folderInfo.parents.containsKey(folderId))
                                folderInfo.parents.remove(folderId);
                            // ancestors begins with the direct parent and is extended with the
                            // parent's stored chain, giving nearest ancestor first and the root
                            // last.
                            List<String> ancestors = new ArrayList<>();
                            ancestors.add(folder.parentId);
                            if (folderInfo.parents.containsKey(folder.parentId))
                                ancestors.addAll(folderInfo.parents.get(folder.parentId));
                            else if (!folder.parentId.equals(folderInfo.rootFolder)) {
                                // Example with root R and path R > A > B > C, listing C with
                                // nothing cached: chain starts [B]. The walk fetches B (ancestorId
                                // becomes A, chain [B,A]) and A (ancestorId becomes R, chain
                                // [B,A,R]), then stops at the root. Names for B and A are stored
                                // along the way, and each fetch costs one server call.
                                String ancestorId = folder.parentId;
                                ArrayList<String> chain = new ArrayList<>();
                                chain.add(ancestorId);
                                // walk up until a known ancestor or the root is reached
                                do {
                                    CloudFileInfo ancestor = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, ancestorId);
                                    if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                        return;
                                    folderInfo.names.put(ancestorId, ancestor.getFileName());
                                    ancestorId = ancestor.parentId;
                                    chain.add(ancestorId);
                                } while ((!folderInfo.parents.containsKey(ancestorId)) && (!ancestorId.equals(folderInfo.rootFolder)));
                                // Turns the fetched chain into stored chains, one per id popped
                                // from the front. Continuing the example: B gets [A,R] and A gets
                                // [R], and the loop stops when only R remains. If the walk had
                                // stopped at a known ancestor K, K's own stored chain is appended
                                // to each popped id's list.
                                do {
                                    ArrayList<String> rest = new ArrayList<>();
                                    String chainId = chain.get(0);
                                    chain.remove(0);
                                    rest.addAll(chain);
                                    if ((chain.size() > 0) && (folderInfo.parents.containsKey(chain.get(-1 + chain.size()))))
                                        rest.addAll(folderInfo.parents.get(chain.get(-1 + chain.size())));
                                    folderInfo.parents.put(chainId, rest);
                                } while (chain.size() > 1);
                                // After the chains are stored the parent is now known, so C ends
                                // up with [B] plus B's chain [A,R], which is [B,A,R].
                                if (folderInfo.parents.containsKey(folder.parentId))
                                    ancestors.addAll(folderInfo.parents.get(folder.parentId));
                            }
                            folderInfo.parents.put(folderId, ancestors);
                        }
                        // getFolderContent returns the server's items for the folder; a null
                        // result skips everything below, including the cache save.
                        List<CloudFileInfo> serverItems = SeltaTecOnlineUtils.getFolderContent(OnlineCloudSession.this.account, folderId);
                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                            return;
                        if (serverItems != null) {
                            List<CloudFileInfo> listing = new ArrayList<>();
                            // Builds the visible listing: folders are inserted at the front and
                            // documents appended after them, and other files are dropped except
                            // for the data file. The abandon check runs before each item because
                            // the loop may fetch the data file.
                            for (int i = 0; i < serverItems.size(); i++) {
                                if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                    return;
                                if (OnlineCloudSession.this.account != null) {
                                    CloudFileInfo item = serverItems.get(i);
                                    if (item.isDir) {
                                        if (folderInfo.names.containsKey(item.id))
                                            folderInfo.names.remove(item.id);
                                        folderInfo.names.put(item.id, item.getFileName());
                                        // Inserting each folder at index 0 reverses the server's
                                        // folder order. Example: server order D1, D2, doc1 becomes
                                        // D2, D1, doc1.
                                        listing.add(0, item);
                                    } else if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(item.getFileName()))) {
                                        // A document gets localPath only when a file already
                                        // exists at the path getOrCreateFilePath builds from the
                                        // account's online directory, the parent id and the file
                                        // name; otherwise localPath stays as the server gave it.
                                        String strPath = OnlineCloudSession.this.getOrCreateFilePath(
                                                CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id,
                                                item.parentId, item.getFileName());
                                        if (strPath != null) {
                                            File file = new File(strPath);
                                            if (file.exists())
                                                item.localPath = file.getAbsolutePath();
                                        }
                                        listing.add(item);
                                    } else if ((folderInfo.documentDataId == null)
                                            && (item.getFileName().equals("lordedor_document_data_info"))) {
                                        folderInfo.documentDataId = item.id;
                                        OnlineCloudSession.this.lastSyncToken = item.id;
                                        OnlineCloudSession.this.lastError = item.rev;
                                        SeltaTecOnlineUtils.SeltaTecInputStream dataStream = SeltaTecOnlineUtils.getFileContent(
                                                OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                                        if ((OnlineCloudSession.this.searchQuery != null) && (!OnlineCloudSession.this.searchQuery.equals(path)))
                                            return;
                                        OnlineCloudSession.this.loadDocumentData(dataStream.in);
                                        try {
                                            dataStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    if (serverItems != null)
                                        serverItems.clear();
                                    OnlineCloudSession.this.searchQuery = null;
                                    return;
                                }
                            }
                            // Last check before saving. A newer request returns without saving,
                            // and a vanished account clears everything instead of writing a
                            // listing for it.
                            if ((OnlineCloudSession.this.searchQuery == null) || (OnlineCloudSession.this.searchQuery.equals(path))) {
                                if (OnlineCloudSession.this.account == null) {
                                    if (serverItems != null)
                                        serverItems.clear();
                                    listing.clear();
                                    OnlineCloudSession.this.searchQuery = null;
                                    return;
                                }
                            } else return;

                            // The old listing for the folder is emptied and replaced rather than
                            // merged, so items removed on the server disappear from the cache.
                            if ((folderInfo != null) && (folderInfo.folders != null)) {
                                if (folderInfo.folders.containsKey(folderId)) {
                                    folderInfo.folders.get(folderId).clear();
                                    folderInfo.folders.remove(folderId);
                                }
                                // A copy is stored, so later changes to listing do not reach
                                // the cache.
                                folderInfo.folders.put(folderId, new ArrayList<>(listing));
                                OnlineCloudSession.this.saveFolderInfo(folderInfo, folderId);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                            intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(intent);
                        }
                    } catch (SeltaTecException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            // Codes in 29..48 remove account data. Other SeltaTecException codes
                            // broadcast a network error.
                            if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                                intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context.sendBroadcast(intent);
                            }
                        }
                    }
                    // Reached after a normal save and after either catch. The early abandon
                    // returns skip it on purpose, so a newer request's marker is not wiped.
                    OnlineCloudSession.this.searchQuery = null;
                }
            }).start();
        }
    }

    @Override
    public final void createFolder(final String parentId,
            final String folderName) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // With no account, the error broadcast carries no account_id extra because
                    // there is no id to send.
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(intent);
                        }
                        return;
                    }
                    CloudFolderInfo cloudFolderInfo = OnlineCloudSession.this.loadFolderInfo();
                    String folderId = parentId;
                    if (parentId.equals("<root>"))
                        folderId = cloudFolderInfo.rootFolder;
                    CloudFileInfo newFolder = SeltaTecOnlineUtils
                            .createFolder(OnlineCloudSession.this.account,
                                    folderId, folderName);
                    if ((cloudFolderInfo != null)
                            && (cloudFolderInfo.folders != null)) {
                        if (cloudFolderInfo.folders.containsKey(folderId)) {
                            // Index 0 keeps the new folder grouped with the other folders, which
                            // listFolder places ahead of documents.
                            cloudFolderInfo.folders.get(folderId).add(0,
                                    newFolder);
                            OnlineCloudSession.this.saveFolderInfo(
                                    cloudFolderInfo, folderId);
                        }
                    } else
                        return;
                } catch (NullPointerException e) {
                    // A null anywhere, such as an uncached root when parentId is "<root>", becomes
                    // an operation error; the account id is attached only if the account still
                    // exists.
                    e.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        if (OnlineCloudSession.this.account != null)
                            intent.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(intent);
                    }
                    return;
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        if ((e.mErrorCode >= 29)
                                && (e.mErrorCode <= 48)) {
                            OnlineCloudSession.this.deleteAccountData();
                            return;
                        }
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(intent);
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public final void renameFile(final String folderId, final String documentId,
            final String newName) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (account == null) {
                        if (context != null) {
                            Intent intent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            context.sendBroadcast(intent);
                        }
                        return;
                    }
                    CloudFolderInfo cloudFolderInfo = loadFolderInfo();
                    String folder = folderId;
                    if (folder.equals("<root>")) {
                        folder = cloudFolderInfo.rootFolder;
                    }
                    // The JSON object only collects the new name; it is not passed to renameItem,
                    // though json.put can still throw the JSONException handled below.
                    JSONObject json = new JSONObject();
                    json.put("name", newName);
                    CloudFileInfo renamed = SeltaTecOnlineUtils
                            .renameItem(account, documentId, folderId,
                                    newName);
                    if ((cloudFolderInfo != null)
                            && (cloudFolderInfo.folders != null)) {
                        if (cloudFolderInfo.folders
                                .containsKey(folder)) {
                            List items = cloudFolderInfo.folders
                                    .get(folder);
                            // The loop ends only through a return: either no entry matched, or a
                            // match was handled and saved.
                            for (int i = 0;; i++) {
                                if (i >= items.size()) {
                                    return;
                                }
                                CloudFileInfo entry = (CloudFileInfo) items
                                        .get(i);
                                if (entry.id
                                        .equals(renamed.id)) {
                                    // Removal here plus the add below moves the renamed item to
                                    // the end of the cached listing, after the documents, even if
                                    // it is a folder.
                                    items.remove(i);
                                    if (entry.isDir) {
                                        // A renamed folder loses its cached listing under its own
                                        // id, so that listing is fetched again the next time the
                                        // folder is opened.
                                        if (cloudFolderInfo.folders
                                                .containsKey(entry.id))
                                            cloudFolderInfo.folders
                                                    .remove(entry.id);
                                    } else {
                                        // The local copy is renamed only if localPath was set and
                                        // the file still exists; otherwise renamed.localPath keeps
                                        // whatever the server object carried.
                                        if (entry.localPath != null) {
                                            File oldFile = new File(
                                                    entry.localPath);
                                            File newFile = new File(
                                                    OnlineCloudSession.this
                                                            .getOrCreateFilePath(
                                                                    CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context)
                                                                            + "/" + OnlineCloudSession.this.account.id,
                                                                    folder,
                                                                    newName));
                                            if (oldFile.exists()) {
                                                oldFile.renameTo(newFile);
                                                renamed.localPath = newFile
                                                        .getAbsolutePath();
                                            }
                                        }
                                        // The revision row stored under the old document id gets
                                        // the id and revision that renameItem returned, so a later
                                        // revision check compares against the renamed item.
                                        ContentResolver resolver = OnlineCloudSession.this.context.getContentResolver();
                                        ContentValues values = new ContentValues();
                                        values.put("document_id", renamed.id);
                                        values.put("revision_id", renamed.rev);
                                        resolver.update(CloudServiceConstants.REVISION_URI,
                                                values,
                                                "account_id = " + OnlineCloudSession.this.account.id + " AND document_id LIKE ? ",
                                                new String[] { documentId });
                                    }
                                    items.add(renamed);
                                    OnlineCloudSession.this.saveFolderInfo(cloudFolderInfo, folder);
                                    return;
                                }
                            }
                        }
                    } else
                        return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (context != null) {
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    if (context != null) {
                        if ((e.mErrorCode >= 29)
                                && (e.mErrorCode <= 48)) {
                            deleteAccountData();
                            return;
                        }
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id", account.id);
                        context.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id",
                                OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context
                                .sendBroadcast(intent);
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public final void deleteFiles(final String folderId,
            final String[] documentIds) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CloudFolderInfo folderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                String folder = folderId;
                // "<root>" is resolved before the loop, so a missing cache fails here on the
                // worker thread, outside the per-id try blocks.
                if (folder.equals("<root>"))
                    folder = folderInfo.rootFolder;
                boolean cleared = false;
                for (int i = 0; i < documentIds.length; i++) {
                    // The account is re-checked before each id; once it is gone the method
                    // broadcasts an operation error without an account id and stops.
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(intent);
                        }
                        return;
                    }
                    try {
                        final String documentId = documentIds[i];
                        // The server delete happens whether or not the item is in the cache; only
                        // the cleanup below depends on the cached listing.
                        SeltaTecOnlineUtils.deleteItem(
                                OnlineCloudSession.this.account,
                                new String[] { documentId });
                        if ((folderInfo != null)
                                && (folderInfo.folders != null)
                                && (folderInfo.folders
                                        .containsKey(folder))) {
                            List items = folderInfo.folders
                                    .get(folder);
                            for (int j = 0;; j++) {
                                if (j >= items.size())
                                    break;
                                CloudFileInfo entry = (CloudFileInfo) items
                                        .get(j);
                                if (entry.id.equals(documentId)) {
                                    cleared = true;
                                    items.remove(j);
                                    // A deleted folder loses its cached listing, name and ancestor
                                    // chain, and its local download directory (online directory /
                                    // account id / folder id) is removed recursively.
                                    if (entry.isDir) {
                                        if (folderInfo.folders
                                                .containsKey(entry.id))
                                            folderInfo.folders
                                                    .remove(entry.id);
                                        if ((folderInfo.names != null)
                                                && (folderInfo.names
                                                        .containsKey(entry.id)))
                                            folderInfo.names
                                                    .remove(entry.id);
                                        if ((folderInfo.parents != null)
                                                && (folderInfo.parents
                                                        .containsKey(entry.id)))
                                            folderInfo.parents
                                                    .remove(entry.id);
                                        String dirPath = CloudUtils
                                                .getOnlineDirectory(OnlineCloudSession.this.context)
                                                + "/"
                                                + OnlineCloudSession.this.account.id
                                                + "/" + entry.id;
                                        CloudUtils
                                                .deleteDirectoryRecursive(OnlineCloudSession.this.context,
                                                        dirPath);
                                    } else {
                                        // A deleted file loses its local copy (when one was
                                        // recorded) and its revision row for this account.
                                        if (entry.localPath != null) {
                                            CloudUtils
                                                    .deleteDocumentFiles(OnlineCloudSession.this.context,
                                                            new File(
                                                                    entry.localPath));
                                        }
                                        OnlineCloudSession.this.context.getContentResolver()
                                                .delete(CloudServiceConstants.REVISION_URI,
                                                        "account_id = "
                                                                + OnlineCloudSession.this.account.id
                                                                + " AND document_id LIKE ? ",
                                                        new String[] { documentId });
                                    }
                                    // Only the first cached entry with a matching id is removed;
                                    // duplicates in one listing would be left behind.
                                    break;
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(
                                    CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context
                                    .sendBroadcast(intent);
                        }
                    } catch (SeltaTecException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            if ((e.mErrorCode >= 29)
                                    && (e.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent intent = new Intent(
                                        CloudServiceConstants.ACTION_OPERATION_ERROR);
                                intent.putExtra("account_id",
                                        OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context
                                        .sendBroadcast(intent);
                            }
                        }
                    }
                }

                if (cleared) {
                    OnlineCloudSession.this.saveFolderInfo(folderInfo, folder);
                }
            }
        }).start();
    }

    @Override
    public final void moveFiles(final String sourceId, final String targetId,
            final String[] docIds) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CloudFolderInfo folderInfo = OnlineCloudSession.this
                        .loadFolderInfo();
                String source = sourceId;
                if (source.equals("<root>"))
                    source = folderInfo.rootFolder;
                String target = targetId;
                if (target.equals("<root>") && (folderInfo != null))
                    target = folderInfo.rootFolder;
                boolean changed = false;
                for (int i = 0; i < docIds.length; i++) {
                    if (OnlineCloudSession.this.account == null) {
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            OnlineCloudSession.this.context.sendBroadcast(intent);
                        }
                        return;
                    }
                    try {
                        String docId = docIds[i];
                        // With no cache, or no cached listing for the source, every id is skipped
                        // and nothing is moved on the server.
                        if (folderInfo == null) continue;
                        if (folderInfo.folders == null) continue;
                        if (folderInfo.folders.containsKey(source) == false) continue;
                        final List sourceItems = folderInfo.folders.get(source);
                        final List targetItems = folderInfo.folders.get(target);
                        for (int j = 0; j < sourceItems.size(); j++) {
                            CloudFileInfo entry = (CloudFileInfo) sourceItems.get(j);
                            if (!entry.id.equals(docId)) continue;
                            // rename first if the target folder already holds that name
                            String uniqueName = OnlineCloudSession.this.uniqueFileName(targetItems, entry.getFileName());
                            // The comparison ignores case. Example: an entry named "Report.docx"
                            // for which uniqueFileName returns "report.docx" is not renamed, while
                            // any result that differs beyond case is applied on the server first.
                            if (!uniqueName.toLowerCase().equals(entry.getFileName().toLowerCase())) {
                                JSONObject json = new JSONObject();
                                json.put("name", uniqueName);
                                CloudFileInfo renamed = SeltaTecOnlineUtils.renameItem(
                                        OnlineCloudSession.this.account,
                                        docId, sourceId, uniqueName);
                                // Later steps use the id the rename returned, so the move targets
                                // the renamed item.
                                docId = renamed.id;
                            }
                            CloudFileInfo moved = SeltaTecOnlineUtils.moveItem(
                                    OnlineCloudSession.this.account,
                                    new String[] { docId }, target);
                            changed = true;
                            sourceItems.remove(j);
                            if (entry.localPath != null) {
                                File oldFile = new File(entry.localPath);
                                // The local copy moves under targetId using the moved item's name,
                                // and localPath follows only if the old file existed.
                                File newFile = new File(OnlineCloudSession.this.getOrCreateFilePath(
                                        CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context)
                                        + "/"
                                        + OnlineCloudSession.this.account.id,
                                        target, moved.getFileName()));
                                if (oldFile.exists()) {
                                    oldFile.renameTo(newFile);
                                    moved.localPath = newFile.getAbsolutePath();
                                }
                            }
                            // Rows for this account whose document_id matches the moved item's id
                            // receive its id and current revision.
                            ContentResolver resolver = OnlineCloudSession.this.context.getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put("document_id",
                                    moved.id);
                            values.put("revision_id",
                                    moved.rev);
                            resolver.update(
                                    CloudServiceConstants.REVISION_URI,
                                    values,
                                    "account_id = "
                                            + OnlineCloudSession.this.account.id
                                            + " AND document_id LIKE ? ",
                                    new String[] { moved.id });
                            // When the target folder's listing is not cached, the moved item
                            // enters no listing; it shows up once the target is listed.
                            if (targetItems != null) {
                                targetItems.add(moved);
                            }
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                            intent.putExtra("account_id",
                                    OnlineCloudSession.this.account.id);
                            OnlineCloudSession.this.context.sendBroadcast(intent);
                        }
                    } catch (SeltaTecException e) {
                        e.printStackTrace();
                        if (OnlineCloudSession.this.context != null) {
                            if ((e.mErrorCode >= 29)
                                    && (e.mErrorCode <= 48)) {
                                OnlineCloudSession.this.deleteAccountData();
                            } else {
                                Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                                intent.putExtra("account_id",
                                        OnlineCloudSession.this.account.id);
                                OnlineCloudSession.this.context.sendBroadcast(intent);
                            }
                        }
                    }
                }
                // The save names the source folder, but the same CloudFolderInfo object also
                // carries the target listing edited above.
                if (changed)
                    OnlineCloudSession.this.saveFolderInfo(folderInfo, source);
            }

        }).start();
    }

    @Override
    public final void downloadFilesTo(String directory,
            String[] documentIds, String[] fileNames,
            String[] urls) {
        if (this.downloadQueue != null) {
            for (int i = 0; i < documentIds.length; i++) {
                TransferEntry entry = new TransferEntry();
                entry.documentId = documentIds[i];
                // getUniqueFile is evaluated when the entry is queued, not when its download
                // starts; two entries added in the same call get their names before either file
                // exists.
                entry.localPath = CloudUtils.getUniqueFile(
                        new File(directory), fileNames[i])
                        .getAbsolutePath();
                this.downloadQueue.add(entry);
            }
            // Appending does not start anything: the running batch reaches the new entries through
            // downloadNextQueued's chaining.
            this.totalCount += documentIds.length;
            return;
        }
        this.downloadQueue = new ArrayList<>();
        for (int i = 0; i < documentIds.length; i++) {
            TransferEntry entry = new TransferEntry();
            entry.documentId = documentIds[i];
            entry.localPath = CloudUtils.getUniqueFile(
                    new File(directory), fileNames[i])
                    .getAbsolutePath();
            this.downloadQueue.add(entry);
        }
        this.completedCount = 0;
        this.totalCount = documentIds.length;
        // The first download starts only after the whole queue is built, so its thread sees every
        // entry.
        downloadNextQueued();
    }

    /**
     * Downloads the head of downloadQueue on a fresh thread and, when that file is done or
     * skipped, calls itself to start the next, so files transfer one at a time in queue order. A
     * file without server info (result 4) or a name-too-long error (result 3) is skipped and the
     * batch continues. A cancel, a missing stream or any other failure deletes the partial file,
     * posts result 1 or 2 and drops the rest of the queue. Success posts result 0.
     */
    private void downloadNextQueued() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (account == null) {
                    if (context != null) {
                        Intent intent = new Intent(
                                CloudServiceConstants.ACTION_OPERATION_ERROR);
                        context.sendBroadcast(intent);
                    }
                    return;
                }
                if (downloadQueue == null || downloadQueue.size() <= 0) {
                    return;
                }

                // Incremented before anything can fail, so a failed file still counts as one of
                // the attempted positions.
                completedCount++;
                TransferEntry entry = downloadQueue.get(0);
                String documentId = entry.documentId;
                File file = new File(entry.localPath);
                showProgressNotification(completedCount, totalCount);
                try {
                    // Opening the output first creates the target file even if the server lookup
                    // then fails, which is why every failure path below deletes it.
                    FileOutputStream out = new FileOutputStream(file);
                    CloudFileInfo fileInfo = SeltaTecOnlineUtils.getFileInfo(account, documentId);
                    // Cancellation is checked after getFileInfo because that server call can take
                    // a while and cancelDownloadTo may flag the entry meanwhile.
                    if (entry.cancelled) {
                        out.close();
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, file);
                        showResultNotification(file, 1);
                        if (downloadQueue != null) {
                            downloadQueue.clear();
                            downloadQueue = null;
                        }
                        return;
                    }
                    // The server has no such document: the empty file is removed, result 4 is
                    // posted and the batch moves on instead of stopping.
                    if (fileInfo == null) {
                        CloudUtils.deleteDocumentFiles(context, file);
                        showResultNotification(file, 4);
                        downloadQueue.remove(0);
                        if (downloadQueue.size() > 0) {
                            downloadNextQueued();
                        } else {
                            downloadQueue = null;
                        }
                        return;
                    }
                    // The holder is kept on the entry and built only once; the no-argument form
                    // sends progress to updateProgress, not to a per-task percent.
                    if (entry.progressHolder == null) {
                        entry.progressHolder = new ProgressListenerHolder();
                    }
                    entry.stream = SeltaTecOnlineUtils.getFileContent(account, fileInfo.id);
                    if (entry.stream != null) {
                        // Each read moves up to 40960 bytes. Example: with 40960 bytes per read,
                        // the first pass already reports because written exceeds 4096 and the last
                        // report time is 0; later passes report only once 1.5 seconds have passed
                        // since the previous report.
                        byte[] buffer = new byte[40960];
                        // written counts bytes written, reportedBytes the byte count at the last
                        // report and reportedTime its time. Because reportedTime starts at 0, the
                        // first report comes as soon as more than 4096 bytes are written.
                        long written = 0L;
                        long reportedBytes = 0L;
                        long reportedTime = 0L;
                        // The loop also ends when another thread sets entry.stream to null, as
                        // release and cancelDownloadTo do.
                        while (!entry.cancelled && entry.stream != null) {
                            int read = entry.stream.in.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            written += read;
                            long now = System.currentTimeMillis();
                            // report progress at most every 1.5 s and after more than 4 KB
                            if ((written - reportedBytes > 4096L) && (now - reportedTime > 1500L)) {
                                entry.progressHolder.listener.progressChanged(fileInfo.bytes, written);
                                reportedBytes = written;
                                reportedTime = now;
                            }
                        }
                        // A cancel during the transfer drops the partial file and the whole
                        // remaining batch, not just this file.
                        if (entry.cancelled) {
                            out.close();
                            if (entry.stream != null) {
                                entry.stream.close();
                                entry.stream = null;
                            }
                            CloudUtils.deleteDocumentFiles(context, file);
                            showResultNotification(file, 1);
                            if (downloadQueue != null) {
                                downloadQueue.clear();
                                downloadQueue = null;
                            }
                            return;
                        }
                        // The final report uses total for both values, so the scaled progress
                        // reaches exactly 1000.
                        entry.progressHolder.listener.progressChanged(fileInfo.bytes, fileInfo.bytes);
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        out.close();
                        showResultNotification(file, 0);
                        // The head is removed only now, which keeps the file in progress at index
                        // 0 for release and cancelDownloadTo.
                        downloadQueue.remove(0);
                        if (downloadQueue.size() > 0) {
                            downloadNextQueued();
                        } else {
                            downloadQueue = null;
                        }
                        return;
                    } else {
                        out.close();
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(context, file);
                        showResultNotification(file, 1);
                        if (downloadQueue != null) {
                            downloadQueue.clear();
                            downloadQueue = null;
                        }
                        return;
                    }
                } catch (NullPointerException e) {
                    // Every catch deletes the partial file and uses result 1 if the entry was
                    // flagged cancelled, otherwise result 2.
                    CloudUtils.deleteDocumentFiles(context, file);
                    e.printStackTrace();
                    if (entry.cancelled) {
                        showResultNotification(file, 1);
                    } else {
                        showResultNotification(file, 2);
                    }
                    entry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                } catch (IOException e) {
                    CloudUtils.deleteDocumentFiles(context, file);
                    e.printStackTrace();
                    if (entry.cancelled) {
                        showResultNotification(file, 1);
                    } else {
                        // A name-too-long IOException skips only this file with result 3 and
                        // continues with the next; any other IOException ends the batch.
                        if ((e.getMessage() != null) && (e.getMessage().contains("ENAMETOOLONG"))) {
                            showResultNotification(file, 3);
                            downloadQueue.remove(0);
                            if (downloadQueue.size() > 0) {
                                downloadNextQueued();
                            } else {
                                downloadQueue = null;
                            }
                            return;
                        }
                        showResultNotification(file, 2);
                    }
                    entry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                } catch (SeltaTecException e) {
                    CloudUtils.deleteDocumentFiles(context, file);
                    e.printStackTrace();
                    if (entry.cancelled) {
                        showResultNotification(file, 1);
                    } else {
                        showResultNotification(file, 2);
                    }
                    entry.stream = null;
                    if (downloadQueue != null) {
                        downloadQueue.clear();
                        downloadQueue = null;
                    }
                    // Account removal happens after the notification and queue cleanup, so the
                    // batch is already stopped.
                    if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                        deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void requestDownload(final int taskId, final String localPath,
            final String documentId) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // With no account the request ends silently, with no state update for the
                    // task.
                    if (OnlineCloudSession.this.account == null)
                        return;
                    File file = new File(localPath);
                    CloudFileInfo fileInfo = SeltaTecOnlineUtils
                            .getFileInfo(OnlineCloudSession.this.account,
                                    documentId);
                    String revision = OnlineCloudSession.this
                            .getRevision(documentId);
                    if (fileInfo == null) {
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 2);
                    } else {
                        if ((!file.exists()) || (revision == null)
                                || (!SeltaTecOnlineUtils.compareRev(revision,
                                        fileInfo.rev))) {
                            if (CloudUtils
                                    .isWifiOrEthernet(OnlineCloudSession.this.context)) {
                                // downloadFile runs on this worker thread and only proceeds if
                                // taskId is already in transfers; otherwise it deletes localPath
                                // and sets loading state 4.
                                OnlineCloudSession.this.downloadFile(taskId,
                                        localPath, documentId);
                            } else {
                                CloudUtils.updateDownloadProgress(
                                        OnlineCloudSession.this.context,
                                        taskId, localPath, 0.0F, 5);
                            }
                        } else {
                            int focusPage = OnlineCloudSession.this
                                    .getFocusPage(documentId);
                            CloudUtils.markLocked(
                                    OnlineCloudSession.this.context, taskId, focusPage,
                                    9, fileInfo.isLocked);
                        }
                    }
                } catch (NullPointerException e) {
                    // Any null, or any server error, sets loading state 7; SeltaTecException codes
                    // 29 to 48 also remove the account data.
                    e.printStackTrace();
                    CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void downloadFile(final int taskId, final String localPath, final String documentId) {
        // An unregistered task is refused: whatever exists at localPath is deleted and loading
        // state 4 is set, so callers must register the task through registerDownload or
        // queueDownload first.
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(taskId)))) {
            CloudUtils.deleteDocumentFiles(this.context, new File(localPath));
            CloudUtils.updateLodingState(this.context, taskId, 4);
            return;
        }
        CloudUtils.updateDownloadProgress(this.context, taskId, localPath, -1.0F, 1);
        // The revision is cleared on the caller's thread before the worker starts, so it is gone
        // even if the download never completes.
        deleteRevision(documentId);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                TransferEntry entry = OnlineCloudSession.this.transfers.get(taskId);
                try {
                    // Registration is checked again because removeDownload or release may have
                    // dropped the entry between the call and the thread start.
                    if ((OnlineCloudSession.this.transfers == null) || (!OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(taskId)))) {
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    // A cancel flagged before the worker starts is honoured here before any server
                    // call; the file is deleted and state 4 set.
                    if ((OnlineCloudSession.this.account == null) || (entry.cancelled)) {
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    CloudUtils.updatePercent(OnlineCloudSession.this.context, taskId, 0.0F);
                    // refresh the document data file when the server copy is newer
                    if (OnlineCloudSession.this.lastSyncToken != null) {
                        CloudFileInfo dataFileInfo = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                        // The server no longer has the data file: its id and revision are
                        // forgotten and the cleared cache is saved with an empty folder argument.
                        if (dataFileInfo == null) {
                            OnlineCloudSession.this.lastSyncToken = null;
                            OnlineCloudSession.this.lastError = null;
                            CloudFolderInfo folderInfo = OnlineCloudSession.this.loadFolderInfo();
                            folderInfo.documentDataId = null;
                            OnlineCloudSession.this.saveFolderInfo(folderInfo, "");
                        } else {
                            String serverRev = dataFileInfo.rev;
                            // The data file is reloaded only when both revisions are known and
                            // compareRev returns false for them; a missing revision on either side
                            // skips the reload.
                            if ((serverRev != null) && (OnlineCloudSession.this.lastError != null) && (!SeltaTecOnlineUtils.compareRev(serverRev, OnlineCloudSession.this.lastError))) {
                                SeltaTecOnlineUtils.SeltaTecInputStream dataStream = SeltaTecOnlineUtils.getFileContent(OnlineCloudSession.this.account, OnlineCloudSession.this.lastSyncToken);
                                OnlineCloudSession.this.loadDocumentData(dataStream.in);
                                dataStream.close();
                            }
                        }
                    }
                    File file = new File(localPath);
                    FileOutputStream out = new FileOutputStream(file);
                    CloudFileInfo fileInfo = SeltaTecOnlineUtils.getFileInfo(OnlineCloudSession.this.account, documentId);
                    // Cancellation is checked again after the file lookup, which may block on the
                    // network.
                    if (entry.cancelled) {
                        out.close();
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    if (entry.progressHolder == null) {
                        // This holder form sends each progress report to CloudUtils.updatePercent
                        // for taskId, on the same 0 to 1000 scale.
                        entry.progressHolder = new ProgressListenerHolder(taskId);
                    }
                    entry.stream = SeltaTecOnlineUtils.getFileContent(OnlineCloudSession.this.account, fileInfo.id);
                    // A null content stream is a failure (state 7); the partial file is removed
                    // first.
                    if (entry.stream == null) {
                        out.close();
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, file);
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                        return;
                    }
                    byte[] buffer = new byte[40960];
                    long written = 0L;
                    long reportedBytes = 0L;
                    long reportedTime = 0L;
                    // Same throttled copy loop as the batch download: a progress report needs more
                    // than 4096 new bytes and more than 1.5 seconds since the last report, and the
                    // loop also ends when another thread nulls entry.stream.
                    while ((!entry.cancelled) && (entry.stream != null)) {
                        int read = entry.stream.in.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        long now = System.currentTimeMillis();
                        if ((written - reportedBytes > 4096L) && (now - reportedTime > 1500L)) {
                            entry.progressHolder.listener.progressChanged(fileInfo.bytes, written);
                            reportedBytes = written;
                            reportedTime = now;
                        }
                    }
                    if (entry.cancelled) {
                        out.close();
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                        CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                        return;
                    }
                    entry.progressHolder.listener.progressChanged(fileInfo.bytes, fileInfo.bytes);
                    if (entry.stream != null) {
                        entry.stream.close();
                        entry.stream = null;
                    }
                    out.close();
                    // The finished file is recorded in this order: removeDocument on the document
                    // id, then the focus page is read, localPath set, updateFileInfo2 called, and
                    // the task moved to state 9 with that page.
                    OnlineCloudSession.this.removeDocument(fileInfo.id);
                    fileInfo.focusPage = OnlineCloudSession.this.getFocusPage(fileInfo.id);
                    fileInfo.localPath = localPath;
                    OnlineCloudSession.this.updateFileInfo2(fileInfo);
                    CloudUtils.updateStateAndPage(OnlineCloudSession.this.context, taskId, fileInfo.focusPage, 9);
                    entry.stream = null;
                } catch (ArrayIndexOutOfBoundsException e) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                    e.printStackTrace();
                    entry.stream = null;
                    if (!entry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (NullPointerException e) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                    e.printStackTrace();
                    entry.stream = null;
                    if (!entry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (IOException e) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                    e.printStackTrace();
                    entry.stream = null;
                    if (!entry.cancelled) {
                        // Only a non-cancelled IOException whose message contains ENAMETOOLONG
                        // gets loading state 8.
                        if ((e.getMessage() != null) && (e.getMessage().contains("ENAMETOOLONG"))) {
                            CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 8);
                        } else {
                            CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                        }
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                } catch (SeltaTecException e) {
                    CloudUtils.deleteDocumentFiles(OnlineCloudSession.this.context, new File(localPath));
                    e.printStackTrace();
                    entry.stream = null;
                    if (!entry.cancelled) {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 7);
                    } else {
                        CloudUtils.updateLodingState(OnlineCloudSession.this.context, taskId, 4);
                    }
                    if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
                // The flag is reset on every exit through the end of run, so the entry, which
                // stays in transfers until removeDownload, can be downloaded again after a cancel.
                entry.cancelled = false;
            }
        }).start();
    }

    @Override
    public final void uploadFile(final int taskId, final String localPath,
            final String folderId, final String documentId, final String fileName,
            final String packageName) {
        // The stored revision is cleared on the caller's thread before the worker starts.
        deleteRevision(documentId);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Without an account or a listener, the local files and the task record are
                    // deleted and no status is reported.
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
                    // pendingTag lets release report this upload by name if it is still open when
                    // the session is released.
                    OnlineCloudSession.this.pendingTag = fileName;
                    OnlineCloudSession.this.pendingExtra = packageName;
                    if ((OnlineCloudSession.this.listener != null)
                            && (OnlineCloudSession.this.listener.isVisible())) {
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        OnlineCloudSession.this.listener.setStatus(1,
                                fileName);
                        return;
                    }
                    String folder = folderId;
                    if (folder.equals("<root>")) {
                        CloudFolderInfo folderInfo = OnlineCloudSession.this
                                .loadFolderInfo();
                        folder = folderInfo.rootFolder;
                    }
                    File file = new File(localPath);
                    // Kept in the shared field so cancelUpload and release can close the stream
                    // from another thread while uploadFile is blocked in the upload call.
                    OnlineCloudSession.this.uploadStream = new FileInputStream(
                            file);
                    // Progress goes to the shared uploadProgressListener, which forwards a 0 to
                    // 1000 value to listener.setProgress.
                    CloudFileInfo uploaded = SeltaTecOnlineUtils
                            .uploadFile(OnlineCloudSession.this.account,
                                    OnlineCloudSession.this.uploadStream,
                                    file.getName(), folder,
                                    file.length(),
                                    OnlineCloudSession.this.uploadProgressListener);
                    // Second isVisible check: even a completed upload is not recorded if it now
                    // returns true.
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
                                fileName);
                        return;
                    }
                    // The documentId "new" marks a document with no server id yet: its entry is
                    // taken out under localPath and stored again under the uploaded id so that
                    // document data can refer to it.
                    if (documentId.equals("new")) {
                        DocumentEntry2 entry = OnlineCloudSession.this
                                .removeNewDocument(localPath);
                        if (entry != null) {
                            entry.id = uploaded.id;
                            OnlineCloudSession.this.putPendingDocument(
                                    uploaded.id,
                                    entry);
                        }
                    }
                    // The uploaded item is recorded with the local path and its focus page before
                    // the task record is removed.
                    uploaded.localPath = localPath;
                    uploaded.focusPage = OnlineCloudSession.this
                            .getFocusPage(uploaded.id);
                    OnlineCloudSession.this
                            .updateFileInfo2(uploaded);
                    CloudUtils.deleteFileRecord(
                            OnlineCloudSession.this.context, taskId,
                            documentId);
                    if (OnlineCloudSession.this.uploadStream != null) {
                        OnlineCloudSession.this.uploadStream.close();
                        OnlineCloudSession.this.uploadStream = null;
                    }
                    OnlineCloudSession.this.listener.setStatus(0,
                            fileName);
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // Each catch clears the shared stream reference so cancelUpload and release no
                    // longer act on it.
                    OnlineCloudSession.this.uploadStream = null;
                    // While isVisible returns false (or there is no listener), a failure keeps the
                    // local files, deletes the task record, sets loading state 11 and reports
                    // status 2; otherwise it reports status 1 and deletes the local files and the
                    // record.
                    if ((OnlineCloudSession.this.listener == null)
                            || (!OnlineCloudSession.this.listener.isVisible())) {
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        CloudUtils.updateLodingState(
                                OnlineCloudSession.this.context, taskId, 11);
                        if (OnlineCloudSession.this.listener != null) {
                            OnlineCloudSession.this.listener.setStatus(2,
                                    fileName);
                        }
                        return;
                    } else {
                        OnlineCloudSession.this.listener
                                .setStatus(1, fileName);
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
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
                                    fileName);
                        }
                        return;
                    } else {
                        OnlineCloudSession.this.listener
                                .setStatus(1, fileName);
                        CloudUtils.deleteDocumentFiles(
                                OnlineCloudSession.this.context, new File(
                                        localPath));
                        CloudUtils.deleteFileRecord(
                                OnlineCloudSession.this.context, taskId,
                                documentId);
                        return;
                    }
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    OnlineCloudSession.this.uploadStream = null;
                    if ((OnlineCloudSession.this.listener != null)
                            && (OnlineCloudSession.this.listener
                                    .isVisible())) {
                        OnlineCloudSession.this.listener
                                .setStatus(1, fileName);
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
                                    fileName);
                        }
                    }
                    // Account data is removed after the status report, so the listener hears about
                    // the failure first.
                    if ((e.mErrorCode >= 29)
                            && (e.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                        return;
                    }
                }
                return;
            }
        }).start();
    }

    @Override
    public final void cancelDownload(final int taskId) {
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(taskId))))
            return;
        transfers.get(Integer.valueOf(taskId)).cancelled = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if ((OnlineCloudSession.this.transfers == null) || (!OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(taskId))))
                    return;
                TransferEntry entry = OnlineCloudSession.this.transfers.get(Integer.valueOf(taskId));
                try {
                    // The stream may already be gone if the download finished or another cancel
                    // closed it, hence the null check.
                    if (entry.stream != null) {
                        entry.stream.close();
                        entry.stream = null;
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public final void cancelUpload() {
        if (this.uploadStream != null) {
            try {
                (this.uploadStream).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.uploadStream = null;
        }
    }

    @Override
    public final void registerDownload(int taskId) {
        if (this.transfers == null)
            this.transfers = new HashMap<>();
        if (this.transfers.containsKey(Integer.valueOf(taskId)))
            return;
        this.transfers.put(Integer.valueOf(taskId), new TransferEntry());
    }

    @Override
    public final Iterator<Integer> getLoadingIds() {
        if ((this.transfers) == null || (this.transfers.size() == 0))
            return null;
        return transfers.keySet().iterator();
    }

    @Override
    public final void removeDownload(final int taskId) {
        if ((this.transfers == null) || (!this.transfers.containsKey(Integer.valueOf(taskId)))) {
            return;
        }
        if ((this.transfers != null) && (this.transfers.containsKey(Integer.valueOf(taskId)))
                && (this.transfers.get(Integer.valueOf(taskId)).stream == null)) {
                this.transfers.remove(Integer.valueOf(taskId));
                return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if ((OnlineCloudSession.this.transfers != null) &&
                   (OnlineCloudSession.this.transfers.containsKey(Integer.valueOf(taskId)))) {
                    TransferEntry entry = OnlineCloudSession.this.transfers.get(Integer.valueOf(taskId));
                    try {
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    OnlineCloudSession.this.transfers.remove(Integer.valueOf(taskId));
                }
            }
        }).start();
    }

    @Override
    public final void cancelDownloadTo() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if ((OnlineCloudSession.this.downloadQueue != null) && (OnlineCloudSession.this.downloadQueue.size() > 0)) {
                        TransferEntry entry = OnlineCloudSession.this.downloadQueue.get(0);
                        entry.cancelled = true;
                        if (entry.stream != null) {
                            entry.stream.close();
                            entry.stream = null;
                        }
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public final void checkOpenedFiles() {
        if (this.modified)
            return;
        this.modified = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    List<CloudFileInfo> changed = new ArrayList<>();
                    HashMap<String, Integer> taskIds = new HashMap<>();
                    // Only rows with opened_type 0 whose local path lies under this account's
                    // cloud folder are read. Example: for account id 7 the pattern matches any
                    // path containing "/Android/data/" + CLOUD_FILES_PATH + "7/".
                    Cursor cursor = OnlineCloudSession.this.context.getContentResolver().query(
                            CloudServiceConstants.OPENED_URI, null,
                            "opened_type = 0 AND local_path LIKE ? ",
                            new String[] {
                                "%/Android/data/"
                                        + CloudServiceConstants.CLOUD_FILES_PATH
                                        + OnlineCloudSession.this.account.id + "/%" },
                            null);
                    CloudFolderInfo folderInfo = OnlineCloudSession.this
                            .loadFolderInfo();
                    // compare every opened document with its server copy
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        cursor.moveToFirst();
                        do {
                            int rowId = cursor.getInt(cursor
                                    .getColumnIndex("_id"));
                            // local_path is stored as a URI string; Uri.getPath turns it back into
                            // the file path used in the cache.
                            String localPath = Uri
                                    .parse(cursor.getString(cursor
                                            .getColumnIndex("local_path")))
                                    .getPath();
                            int taskId = cursor.getInt(cursor
                                    .getColumnIndex("task_id"));
                            String folderId = CloudServiceHelper
                                    .parseFolderPath(localPath);
                            if (folderId.equals("<root>"))
                                folderId = folderInfo.rootFolder;
                            // Rows whose folder has no cached listing are skipped, since there is
                            // no cached entry to compare.
                            if ((folderInfo == null)
                                    || (folderInfo.folders == null)
                                    || (!folderInfo.folders
                                            .containsKey(folderId)))
                                continue;
                            List<CloudFileInfo> items = folderInfo.folders
                                    .get(folderId);
                            for (int k = 0;; k++) {
                                if (k >= items.size())
                                    break;
                                CloudFileInfo cached = items
                                        .get(k);
                                // The cached entry is matched by local path, so only documents
                                // downloaded into the cache are checked.
                                if ((cached.localPath == null)
                                        || (!cached.localPath
                                                .equals(localPath)))
                                    continue;
                                CloudFileInfo current = SeltaTecOnlineUtils
                                        .getFileInfo(OnlineCloudSession.this.account,
                                                cached.id);
                                // The first deletion, rename or move found stops the whole check:
                                // the row is marked, the toast is shown, the folder is listed
                                // again, and any revision changes already collected are discarded
                                // along with the rows not yet read.
                                if (current == null) {
                                    changed.clear();
                                    taskIds.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type",
                                            Integer.valueOf(1));
                                    OnlineCloudSession.this.context.getContentResolver()
                                            .update(CloudServiceConstants.OPENED_URI,
                                                    values,
                                                    "_id = " + rowId, null);
                                    Intent intent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("local_path", cached.localPath);
                                    intent.putExtra("document_id",
                                            cached.id);
                                    intent.putExtra("opened_type", 1);
                                    OnlineCloudSession.this.context.startActivity(intent);
                                    OnlineCloudSession.this.listFolder(folderId);
                                    return;
                                }
                                if (!current.getFileName().equals(
                                        cached.getFileName())) {
                                    changed.clear();
                                    taskIds.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type",
                                            Integer.valueOf(2));
                                    OnlineCloudSession.this.context.getContentResolver().update(
                                            CloudServiceConstants.OPENED_URI,
                                            values, "_id = " + rowId,
                                            null);
                                    Intent intent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("local_path",
                                            cached.localPath);
                                    intent.putExtra("document_id",
                                            cached.id);
                                    intent.putExtra("opened_type", 2);
                                    OnlineCloudSession.this.context.startActivity(intent);
                                    OnlineCloudSession.this.listFolder(folderId);
                                    return;
                                }
                                if (!current.parentId
                                        .equals(cached.parentId)) {
                                    changed.clear();
                                    taskIds.clear();
                                    OnlineCloudSession.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type",
                                            Integer.valueOf(3));
                                    OnlineCloudSession.this.context.getContentResolver()
                                            .update(CloudServiceConstants.OPENED_URI,
                                                    values,
                                                    "_id = " + rowId, null);
                                    Intent intent = new Intent(OnlineCloudSession.this.context,
                                            CloudContinutyToast.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("local_path",
                                            cached.localPath);
                                    intent.putExtra("document_id",
                                            cached.id);
                                    intent.putExtra("opened_type", 3);
                                    OnlineCloudSession.this.context.startActivity(intent);
                                    OnlineCloudSession.this.listFolder(folderId);
                                    return;
                                }
                                // A missing revision on either side, or revisions for which
                                // compareRev returns true, means nothing is done for this row.
                                if ((current.rev == null)
                                        || (cached.rev == null)
                                        || (SeltaTecOnlineUtils.compareRev(
                                                current.rev,
                                                cached.rev)))
                                    break;
                                // The cached entry is replaced in place by the server's info,
                                // keeping the local path, so the cache now holds the newer
                                // revision.
                                current.localPath = localPath;
                                changed.add(current);
                                taskIds.put(current.id,
                                        Integer.valueOf(taskId));
                                items.remove(k);
                                items.add(k, current);
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null)
                        cursor.close();
                    // The updated cache is saved with an empty folder argument before the reload
                    // rows are written.
                    if (changed.size() > 0) {
                        OnlineCloudSession.this.saveFolderInfo(
                                folderInfo, "");
                        if (OnlineCloudSession.this.lastSyncToken != null) {
                            CloudFileInfo dataFileInfo = SeltaTecOnlineUtils
                                    .getFileInfo(OnlineCloudSession.this.account,
                                            OnlineCloudSession.this.lastSyncToken);
                            if (dataFileInfo == null) {
                                OnlineCloudSession.this.lastSyncToken = null;
                                OnlineCloudSession.this.lastError = null;
                                folderInfo.documentDataId = null;
                                OnlineCloudSession.this.saveFolderInfo(folderInfo, "");
                            } else {
                                String serverRev = dataFileInfo.rev;
                                // The data file is also reloaded when no saved documents are
                                // loaded at all, even if its revision matches.
                                if (((serverRev != null) && (OnlineCloudSession.this.lastError != null) && (!SeltaTecOnlineUtils
                                        .compareRev(serverRev,
                                                OnlineCloudSession.this.lastError)))
                                        || (OnlineCloudSession.this.savedDocuments == null)) {
                                    SeltaTecOnlineUtils.SeltaTecInputStream dataStream = SeltaTecOnlineUtils
                                            .getFileContent(
                                                    OnlineCloudSession.this.account,
                                                    OnlineCloudSession.this.lastSyncToken);
                                    OnlineCloudSession.this
                                            .loadDocumentData(dataStream.in);
                                    dataStream.close();
                                }
                            }
                        }
                        // Each changed document becomes a LODING_URI row with loding_type 2,
                        // loding_state 100, the task id from its opened row, its lock flag and its
                        // current focus page.
                        for (int i = 0; i < changed.size(); i++) {
                            CloudFileInfo entry = changed
                                    .get(i);
                            ContentValues values = new ContentValues();
                            values.put("account_id",
                                    Integer.valueOf(OnlineCloudSession.this.account.id));
                            values.put("local_path",
                                    entry.localPath);
                            values.put("document_id",
                                    entry.id);
                            values.put("document_name",
                                    entry.getFileName());
                            values.put("parent_id",
                                    entry.parentId);
                            values.put("loding_type",
                                    Integer.valueOf(2));
                            values.put("loding_state",
                                    Integer.valueOf(100));
                            values.put("task_id",
                                    taskIds
                                            .get(entry.id));
                            values.put(
                                    "is_locked",
                                    Integer.valueOf(entry.isLocked ? 1 : 0));
                            values
                                    .put("document_focused_page",
                                            Integer.valueOf(OnlineCloudSession.this
                                                    .getFocusPage(entry.id)));
                            OnlineCloudSession.this.context.getContentResolver()
                                    .insert(CloudServiceConstants.LODING_URI,
                                            values);
                        }
                        Intent intent = new Intent(
                                OnlineCloudSession.this.context,
                                CloudContinutyConfirm.class);
                        intent
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        OnlineCloudSession.this.context
                                .startActivity(intent);
                    }
                    changed.clear();
                    taskIds.clear();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    if ((e.mErrorCode >= 29)
                            && (e.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                    OnlineCloudSession.this.modified = false;
                    return;
                } catch (Exception e) {
                    OnlineCloudSession.this.modified = false;
                    return;
                }
            }
        }).start();
    }

    @Override
    public final void queueDownload(int taskId, String localPath,
            String documentId) {
        if (this.transfers == null) {
            this.transfers = new HashMap<>();
        }
        if (this.transfers.containsKey(Integer.valueOf(taskId))) {
            return;
        }
        TransferEntry entry = new TransferEntry();
        entry.localPath = localPath;
        entry.documentId = documentId;
        this.transfers.put(Integer.valueOf(taskId), entry);
        if (this.transfers.size() == 1) {
            downloadFile(taskId, entry.localPath,
                    entry.documentId);
        }
    }

    @Override
    public final void updateDocumentPage(String localPath, int pageIndex) {
        CloudFolderInfo folderInfo = loadFolderInfo();
        String folderId = CloudServiceHelper.parseFolderPath(localPath);
        if (folderId.equals("<root>") && (folderInfo != null)) {
            folderId = folderInfo.rootFolder;
        }
        if ((folderInfo == null)
                || (folderInfo.folders == null)
                || (!folderInfo.folders
                        .containsKey(folderId))) {
            setDocumentPage("new", localPath, pageIndex);
        } else {
            List items = folderInfo.folders
                    .get(folderId);
            for (int i = 0; i < items.size(); i++) {
                CloudFileInfo entry = (CloudFileInfo) items
                        .get(i);
                if ((entry.localPath == null)
                        || (!entry.localPath.equals(localPath)))
                    continue;
                setDocumentPage(entry.id, localPath,
                        pageIndex);
                return;
            }
            setDocumentPage("new", localPath, pageIndex);
        }
    }

    @Override
    public final void uploadDocumentData() {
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
                    // Without a listener the upload is skipped, as it is without an account.
                    if (OnlineCloudSession.this.listener == null) {
                        return;
                    }
                    File dataFile = OnlineCloudSession.this.saveDocumentData();
                    CloudFolderInfo folderInfo = OnlineCloudSession.this.loadFolderInfo();
                    FileInputStream in = new FileInputStream(dataFile.getAbsolutePath());
                    CloudFileInfo uploaded = SeltaTecOnlineUtils.uploadFile(OnlineCloudSession.this.account, in, "lordedor_document_data_info", folderInfo.rootFolder, dataFile.length(), null);
                    OnlineCloudSession.this.lastSyncToken = uploaded.id;
                    OnlineCloudSession.this.lastError = uploaded.rev;
                    in.close();
                    if (dataFile != null) {
                        dataFile.delete();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                        OnlineCloudSession.this.deleteAccountData();
                    }
                }
            }
        }).start();
    }

    @Override
    public final void search(final String query) {
        if ((this.context != null) && (!CloudUtils.isNetworkConnected(this.context))) {
            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            intent.putExtra("account_id", this.account.id);
            this.context.sendBroadcast(intent);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    String searchText = query;
                    if (OnlineCloudSession.this.account == null) {
                        return;
                    }
                    CloudFolderInfo folderInfo = OnlineCloudSession.this.loadFolderInfo();
                    if ((folderInfo != null) && (folderInfo.rootFolder != null)) {
                        List<CloudFileInfo> results = SeltaTecOnlineUtils.search(OnlineCloudSession.this.account, folderInfo.rootFolder, searchText);
                        if ((OnlineCloudSession.this.account != null) && (query != null) && (searchText.equals(query))) {
                            if (results != null) {
                                List<CloudFileInfo> hits = new ArrayList<>();
                                for (int i = 0; i < results.size(); i++) {
                                    // The account is checked before each result so a session
                                    // released during the search stops without saving.
                                    if ((OnlineCloudSession.this.account == null) || (query == null) || (!searchText.equals(query))) {
                                        if (results != null) {
                                            results.clear();
                                        }
                                        return;
                                    }
                                    CloudFileInfo item = results.get(i);
                                    // Only document files are kept. A hit gets localPath when a
                                    // file already exists at the path built from the online
                                    // directory, the account id, its parent id and its name.
                                    if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(item.getFileName()))) {
                                        String filePath = OnlineCloudSession.this.getOrCreateFilePath(CloudUtils.getOnlineDirectory(OnlineCloudSession.this.context) + "/" + OnlineCloudSession.this.account.id, item.parentId, item.getFileName());
                                        if (filePath != null) {
                                            File file = new File(filePath);
                                            if (file.exists()) {
                                                item.localPath = file.getAbsolutePath();
                                            }
                                        }
                                        hits.add(item);
                                    }
                                }
                                if ((OnlineCloudSession.this.account == null) || (query == null) || (!searchText.equals(query))) {
                                    if (results != null) {
                                        results.clear();
                                    }
                                    hits.clear();
                                    return;
                                }
                                if ((folderInfo != null) && (folderInfo.folders == null)) {
                                    folderInfo.folders = new HashMap<>();
                                }
                                if ((folderInfo != null) && (folderInfo.folders != null)) {
                                    folderInfo.rootFolder = searchText;
                                    // A copy of the hits is stored, so clearing hits does not
                                    // empty the cached search result.
                                    folderInfo.folders.put(searchText, new ArrayList<>(hits));
                                    OnlineCloudSession.this.saveSearchResult(folderInfo, searchText);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    if (OnlineCloudSession.this.context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(intent);
                    }
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(intent);
                    }
                    return;
                } catch (SeltaTecException e) {
                    e.printStackTrace();
                    if (OnlineCloudSession.this.context != null) {
                        if ((e.mErrorCode >= 29) && (e.mErrorCode <= 48)) {
                            OnlineCloudSession.this.deleteAccountData();
                            return;
                        }
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", OnlineCloudSession.this.account.id);
                        OnlineCloudSession.this.context.sendBroadcast(intent);
                    }
                    return;
                }
            }
        }).start();
    }

    /**
     * Wraps a progress callback in one of two forms. With a transfer id, the form downloadFile
     * uses, it reports each task's percent through CloudUtils.updatePercent. Without one, the form
     * downloadNextQueued uses, it goes to the session's updateProgress. Both scale sent over total
     * to 0 to 1000.
     */
    final class ProgressListenerHolder {
        SeltaTecUploaderProgressListener listener;
        /**
         * Task id passed to CloudUtils.updatePercent; left at 0 by the no-argument constructor,
         * which does not read it.
         */
        int transferId;

        public ProgressListenerHolder(int transferId) {
            this.transferId = transferId;
            this.listener = new SeltaTecUploaderProgressListener() {
                @Override
                public final void progressChanged(long total,
                        long sent) throws IOException {
                    // Example: 2048 of 8192 bytes gives 0.25 times 1000 = 250.0 for the task.
                    CloudUtils.updatePercent(OnlineCloudSession.this.context,
                            ProgressListenerHolder.this.transferId,
                            1000.0F * ((float) sent / (float) total));
                }
            };
        }

        public ProgressListenerHolder() {
            this.listener = new SeltaTecUploaderProgressListener() {
                @Override
                public final void progressChanged(long total,
                        long sent) throws IOException {
                    OnlineCloudSession.this
                            .updateProgress(1000.0F * ((float) sent / (float) total));
                }
            };
        }
    }

    /**
     * State of one download, whether it is a per-task transfer or a batch item. stream and
     * cancelled are shared between the downloading thread and the cancel and release paths: those
     * paths close the stream and set it to null, or set the flag, and the copy loops test both on
     * every pass.
     */
    final class TransferEntry {
        String documentId;
        /**
         * Target file; for batch items it is already made unique within the target directory when
         * the entry is queued.
         */
        String localPath;
        SeltaTecOnlineUtils.SeltaTecInputStream stream;
        /**
         * Set by cancelDownload, cancelDownloadTo and release; downloadFile sets it back to false
         * when it finishes.
         */
        boolean cancelled;
        /**
         * Created lazily by the first download of the entry and reused by later downloads of the
         * same entry.
         */
        OnlineCloudSession.ProgressListenerHolder progressHolder;
    }
}
