/*
 * Connects one cloud account to Yandex Disk. It lists and searches folders into a cached
 * CloudFolderInfo, changes remote items, and uploads and downloads documents, with most operations
 * running on a fresh background thread. Results reach the app through broadcasts, CloudUtils
 * task-row updates, notifications and the listener. The threads share the account, the folder
 * cache read by loadFolderInfo and written by saveFolderInfo, lastSyncToken and lastError for the
 * remote document data file, the tasks map, the batch queue and uploadStream. A failure with the
 * message "Invalid client error", which createFolder and deleteFiles raise on HTTP 401, ends in
 * deleteAccountData.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.tf.thinkdroid.drive.util.ConvertUtils;
import com.yandex.ProgressListener;
import com.yandex.YandexDisk;
import com.yandex.YandexDisk.DownloadResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class YandexCloudService extends CloudServiceBase {
   /**
    * Per-task downloads keyed by task id. registerDownload and queueDownload fill it, and
    * downloadFile, cancelDownload and removeDownload read it. It is created on first use and set
    * back to null by the thread that release starts, so readers test it for null before use.
    */
   private HashMap<Integer, YandexCloudService.TransferTask> tasks = null;
   /**
    * The file stream of the upload in progress, or null when no upload runs. release and
    * cancelUpload close it from another thread, which makes the upload's next read fail and sends
    * uploadFile into its catch block. release also uses its presence to report status 2 for the
    * unfinished upload.
    */
   private FileInputStream uploadStream = null;
   /**
    * Batch downloads from downloadFilesTo, held in order. The head is the file being downloaded
    * and stays in the list until it ends. A null queue means no batch is running, and
    * downloadFilesTo uses that to choose between appending and starting processDownloadQueue.
    */
   private ArrayList<YandexCloudService.TransferTask> queue = null;
   /**
    * Position of the current head within the batch, raised before each download, and the batch
    * size; together they feed showProgressNotification. For three files the second download shows
    * 2 of 3. If downloadFilesTo adds two more in the meantime, totalCount becomes 5 and the next
    * download shows 3 of 5.
    */
   private int completedCount;
   private int totalCount;
   /**
    * File name of the most recent upload, set by uploadFile and used by release as the message for
    * status 2.
    */
   private String lastMessage;
   private String lastDetail;
   /**
    * Upload progress scaled to parts per thousand and sent to the listener if one is set: 250 of
    * 1000 bytes gives 250.0. uploadFile hands this listener to YandexDisk.uploadFile.
    */
   private ProgressListener progressListener = new ProgressListener() {
      @Override
      public final void onProgress(long determinedCount, long completedCount) throws IOException {
         float progress = (float)completedCount / determinedCount * 1000.0F;
         if(YandexCloudService.this.listener != null) {
            YandexCloudService.this.listener.setProgress(progress);
         }

      }
   };

   /**
    * Marks the account as the Yandex service type. When the base has no sync token but the account
    * has an access token, it adopts the document data file id from the cached folder info and
    * checks it on a background thread. The constructor returns before that check ends, so
    * lastSyncToken may still be replaced or cleared after construction.
    */
   public YandexCloudService(Context context, int accountId, ViewStateListener listener) {
      super(context, listener, accountId);
      this.account.serviceType = "Yandex";
      if(this.lastSyncToken == null && this.account.accessToken != null) {
         CloudFolderInfo folder = this.loadFolderInfo();
         if(folder != null && folder.documentDataId != null) {
            this.lastSyncToken = folder.documentDataId;
            (new Thread(new Runnable() {
               @Override
               public final void run() {
                  try {
                     if(YandexCloudService.this.account == null || YandexCloudService.this.lastSyncToken == null) {
                        return;
                     }

                     // An existing data file records its revision in lastError and has its
                     // contents read through loadDocumentData. The revision comparisons in
                     // downloadFile and checkOpenedFiles then treat this revision as already
                     // loaded.
                     CloudFileInfo info = YandexDisk.getFileInfo(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                     if(info != null) {
                        YandexCloudService.this.lastError = info.rev;
                        DownloadResponse response = YandexDisk.openDownload(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                        YandexCloudService.this.loadDocumentData(response.stream);
                        response.connection.disconnect();
                        return;
                     }

                     // A missing data file clears both fields and the cached documentDataId, and
                     // the cache is saved with an empty folder path. A later listFolder that meets
                     // a data file can then adopt it again.
                     YandexCloudService.this.lastSyncToken = null;
                     YandexCloudService.this.lastError = null;
                     CloudFolderInfo current = YandexCloudService.this.loadFolderInfo();
                     current.documentDataId = null;
                     YandexCloudService.this.saveFolderInfo(current, "");
                  } catch (Exception e) {
                     e.printStackTrace();
                     // createFolder and deleteFiles throw this message on HTTP 401.
                     // deleteAccountData then starts the token revocation and removes the
                     // account's data.
                     if(e.getMessage().equals("Invalid client error")) {
                        YandexCloudService.this.deleteAccountData();
                     }
                  }

               }
            })).start();
         }
      }

   }

   /**
    * Stops all transfers in a fixed order. The open upload is reported with status 2 and closed.
    * The head of the batch queue has its partial file deleted and shows a result notification of
    * 2. Background threads then disconnect the queued and per-task connections and drop both
    * collections. The upload close, the file deletion and the notification happen on the calling
    * thread, while the disconnects may finish after release returns.
    */
   @Override
   public final void release() {
      if(this.uploadStream != null) {
         if(this.listener != null) {
            this.listener.setStatus(2, this.lastMessage);
         }

         try {
            this.uploadStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         this.uploadStream = null;
      }

      if(this.queue != null) {
         // processDownloadQueue keeps the download in progress at the head, so its output file is
         // the partial one. Later tasks have not opened their output files yet.
         if(this.queue.size() > 0) {
            YandexCloudService.TransferTask task = this.queue.get(0);
            File file = new File(task.localPath);
            CloudUtils.deleteDocumentFiles(this.context, file);
            this.showResultNotification(file, 2);
         }

         (new Thread(new Runnable() {
            @Override
            public final void run() {
               // The null test sits in the loop condition because processDownloadQueue's thread
               // can set queue to null while this loop runs. A disconnect here makes that thread's
               // blocked read fail.
               for(int i = 0; YandexCloudService.this.queue != null && i < YandexCloudService.this.queue.size(); ++i) {
                  YandexCloudService.TransferTask task = YandexCloudService.this.queue.get(i);
                  if(task.connection != null) {
                     task.connection.connection.disconnect();
                     task.connection = null;
                  }
               }

               if(YandexCloudService.this.queue != null) {
                  YandexCloudService.this.queue.clear();
                  YandexCloudService.this.queue = null;
               }

            }
         })).start();
      }

      // Tasks are marked cancelled before their connections close. The read failure that follows
      // in downloadFile is then reported as state 4 rather than 7.
      if(this.tasks != null) {
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               if(YandexCloudService.this.tasks != null) {
                  for(Iterator iterator = YandexCloudService.this.tasks.keySet().iterator(); iterator.hasNext(); ) {
                     int taskId = ((Integer)iterator.next()).intValue();
                     YandexCloudService.TransferTask task = YandexCloudService.this.tasks.get(Integer.valueOf(taskId));
                     task.cancelled = true;
                     if(task.connection != null) {
                        task.connection.connection.disconnect();
                        task.connection = null;
                     }
                  }

                  if(YandexCloudService.this.tasks != null) {
                     YandexCloudService.this.tasks.clear();
                     YandexCloudService.this.tasks = null;
                  }
               }

            }
         })).start();
      }

      // super.release runs without waiting for the threads started above.
      super.release();
   }

   /**
    * With no access token, the exception thrown here is caught at once, so neither the revocation
    * nor the base deletion happens. Otherwise revocation runs on its own thread and the base
    * deleteAccountData runs immediately, without waiting for it.
    */
   @Override
   public final void deleteAccountData() {
      try {
         String token = this.account.accessToken;
         if(token == null) {
            throw new Exception("AccessTokenError error");
         } else {
            (new Thread(new com.yandex.RevokeTokenRunnable(token))).start();
            super.deleteAccountData();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Refreshes one folder's cached listing, where "<root>" means the cached rootFolder and a new
    * cache sets that to disk:/. searchQuery holds the folder currently being listed. A second call
    * for the same folder while one runs is dropped. A call for another folder overwrites
    * searchQuery, so the older thread returns at its next check without saving. Threads that
    * return on such a mismatch leave searchQuery alone because the newer thread owns it; the other
    * exits reset it to null.
    */
   @Override
   public final void listFolder(final String folderId) {
      // When offline, the network-error broadcast carries the account id and nothing is listed or
      // cleared; searchQuery stays unchanged.
      if(this.context != null && !CloudUtils.isNetworkConnected(this.context)) {
         if(this.context != null) {
            Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            intent.putExtra("account_id", this.account.id);
            this.context.sendBroadcast(intent);
         }

         return;
      }

      if(this.searchQuery != null && this.searchQuery.equals(folderId)) {
         return;
      }

      this.searchQuery = folderId;
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               if(YandexCloudService.this.account == null) {
                  YandexCloudService.this.searchQuery = null;
                  return;
               }

               CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
               // This check follows each lookup and network call below. A slower request for an
               // older folder must not write into the cache that a newer listFolder call is
               // building.
               if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                  return;
               }

               // Missing maps and root are filled in so the code below can use folders, parents,
               // names and rootFolder without null checks. The first listing of a new account
               // starts from an empty CloudFolderInfo.
               if(folder == null) {
                  folder = new CloudFolderInfo();
               }

               if(folder != null && folder.folders == null) {
                  folder.folders = new HashMap();
               }

               if(folder != null && folder.parents == null) {
                  folder.parents = new HashMap();
               }

               if(folder != null && folder.names == null) {
                  folder.names = new HashMap();
               }

               if(folder != null && folder.rootFolder == null) {
                  folder.rootFolder = "disk:/";
               }

               String folderPath = folderId;
               if(folderId.equals("<root>")) {
                  folderPath = folder.rootFolder;
               }

               CloudFileInfo fileInfo = YandexDisk.getFileInfo(YandexCloudService.this.account, folderPath);
               if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                  return;
               }

               // No remote info means the folder is gone. Its cached listing and name are dropped,
               // and its mirrored directory (online directory, account id, folder path) is deleted
               // unless the path is "/". The cache is saved even when nothing was cached for the
               // folder.
               if(fileInfo == null) {
                  if(folder != null && folder.folders != null && folder.folders.containsKey(folderPath)) {
                     ((List)folder.folders.get(folderPath)).clear();
                     folder.folders.remove(folderPath);
                     folder.names.remove(folderPath);
                     if(!folderPath.equals("/")) {
                        CloudUtils.deleteDirectoryRecursive(YandexCloudService.this.context, CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id + "/" + folderPath);
                     }
                  }

                  YandexCloudService.this.saveFolderInfo(folder, folderPath);
                  YandexCloudService.this.searchQuery = null;
                  return;
               }

               if(YandexCloudService.this.account == null) {
                  YandexCloudService.this.searchQuery = null;
                  return;
               }

               // For a folder other than the root, its name and ancestor list are recorded.
               // parents maps a folder to its ancestors, nearest first, ending at the root. For
               // folder F with parent P whose ancestors are cached as [G, R], F gets [P, G, R]
               // without any extra request.
               if(!folder.rootFolder.equals(folderPath)) {
                  if(folder.names.containsKey(folderPath)) {
                     folder.names.remove(folderPath);
                  }

                  folder.names.put(folderPath, fileInfo.getFileName());
                  if(folder.parents.containsKey(folderPath)) {
                     folder.parents.remove(folderPath);
                  }

                  List<String> ancestors = new ArrayList<>();
                  ancestors.add(fileInfo.parentId);
                  if(folder.parents.containsKey(fileInfo.parentId)) {
                     ancestors.addAll(folder.parents.get(fileInfo.parentId));
                  } else if(!fileInfo.parentId.equals(folder.rootFolder)) {
                     // With P neither cached nor the root, ancestors are fetched one request at a
                     // time. If P's parent is G and G's parent is the root R, chainIds ends as [P,
                     // G, R]. The walk also stops early at a folder K whose ancestors are cached,
                     // giving [P, ..., K].
                     String parentId = fileInfo.parentId;
                     List chainIds = new ArrayList();
                     chainIds.add(parentId);

                     // Walk up until a folder with known ancestors or the root is reached
                     do {
                        CloudFileInfo parentInfo = YandexDisk.getFileInfo(YandexCloudService.this.account, parentId);
                        if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                           return;
                        }

                        folder.names.put(parentId, parentInfo.getFileName());
                        parentId = parentInfo.parentId;
                        chainIds.add(parentId);
                     } while(!folder.parents.containsKey(parentId) && !parentId.equals(folder.rootFolder));

                     // Each pass takes the first id and maps it to the remaining ids plus the
                     // cached ancestors of the last one. From [P, G, R] this stores parents[P] =
                     // [G, R] and then parents[G] = [R], stopping when one id is left, so the root
                     // gets no entry here. The lookup after the loop then gives F the list [P, G,
                     // R].
                     do {
                        List chain = new ArrayList();
                        String first = (String)chainIds.get(0);
                        chainIds.remove(0);
                        chain.addAll(chainIds);
                        if(chainIds.size() > 0 && folder.parents.containsKey(chainIds.get(chainIds.size() - 1))) {
                           chain.addAll(folder.parents.get(chainIds.get(chainIds.size() - 1)));
                        }

                        folder.parents.put(first, chain);
                     } while(chainIds.size() > 1);

                     if(folder.parents.containsKey(fileInfo.parentId)) {
                        ancestors.addAll(folder.parents.get(fileInfo.parentId));
                     }
                  }

                  folder.parents.put(folderPath, ancestors);
               }

               // Each listed item is sorted into the new listing. Folders go to the front and have
               // their names recorded. Document files go to the back, with localPath set when a
               // mirrored copy exists. All other files are left out, except the document data
               // file, whose contents are loaded.
               List files = YandexDisk.listFolder(YandexCloudService.this.account, folderPath);
               if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                  return;
               }

               List folderFiles = new ArrayList();

               for(int i = 0; i < files.size(); ++i) {
                  if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                     return;
                  }

                  if(YandexCloudService.this.account == null) {
                     files.clear();
                     YandexCloudService.this.searchQuery = null;
                     return;
                  }

                  CloudFileInfo item = (CloudFileInfo)files.get(i);
                  if(item.isDir) {
                     if(folder.names.containsKey(item.id)) {
                        folder.names.remove(item.id);
                     }

                     folder.names.put(item.id, item.getFileName());
                     // Inserting at index 0 reverses the folder order: folders A then B followed
                     // by file x give [B, A, x].
                     folderFiles.add(0, item);
                  } else if(CloudUtils.isDocumentFile(CloudUtils.getFileExtension(item.getFileName()))) {
                     // The mirror path is built from the online directory, the account id, the
                     // item's parentId and its name. localPath is set only if that file already
                     // exists, which marks the item as downloaded.
                     String pathFile = YandexCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id, item.parentId, item.getFileName());
                     if(pathFile != null) {
                        File f = new File(pathFile);
                        if(f.exists()) {
                           item.localPath = f.getAbsolutePath();
                        }
                     }

                     folderFiles.add(item);
                  } else if(folder.documentDataId == null && item.getFileName().equals("lordedor_document_data_info")) {
                     // A data file is adopted only while the cache has no documentDataId, so only
                     // the first one found counts. Its id and revision become lastSyncToken and
                     // lastError before its contents are loaded.
                     folder.documentDataId = item.id;
                     YandexCloudService.this.lastSyncToken = item.id;
                     YandexCloudService.this.lastError = item.rev;
                     DownloadResponse response = YandexDisk.openDownload(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                     if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                        return;
                     }

                     YandexCloudService.this.loadDocumentData(response.stream);
                     response.connection.disconnect();
                  }
               }

               if(YandexCloudService.this.searchQuery != null && !YandexCloudService.this.searchQuery.equals(folderId)) {
                  return;
               }

               if(YandexCloudService.this.account == null) {
                  files.clear();
                  folderFiles.clear();
                  YandexCloudService.this.searchQuery = null;
                  return;
               }

               // The old listing is cleared and replaced by a copy of the new one, and
               // saveFolderInfo receives this listing's folder path.
               if(folder != null && folder.folders != null) {
                  if(folder.folders.containsKey(folderPath)) {
                     ((List)folder.folders.get(folderPath)).clear();
                     folder.folders.remove(folderPath);
                  }

                  folder.folders.put(folderPath, new ArrayList(folderFiles));
                  YandexCloudService.this.saveFolderInfo(folder, folderPath);
               }
            } catch (Exception e) {
               // A 401 ends in deleteAccountData; any other failure is reported as a network error
               // for this account.
               e.printStackTrace();
               if(YandexCloudService.this.context != null) {
                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  } else {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                     intent.putExtra("account_id", YandexCloudService.this.account.id);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }
               }
            }

            // Reached after success and after a caught exception, so the same folder can be listed
            // again.
            YandexCloudService.this.searchQuery = null;
         }
      })).start();
   }

   /**
    * Creates a folder on the server with a PUT to the resources endpoint. When the parent's
    * listing is cached, a new CloudFileInfo for the folder goes to the front of that listing. The
    * child path joins parent and name with one slash: disk:/ plus docs gives disk:/docs, and
    * disk:/a plus docs gives disk:/a/docs. Status 201 is success, 401 becomes Invalid client
    * error, and any other status throws the server's error body as the message.
    */
   @Override
   public final void createFolder(final String _folderId, final String _folderName) {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               // Without an account the error broadcast carries no account id, since there is none
               // to read.
               if(YandexCloudService.this.account == null) {
                  if(YandexCloudService.this.context != null) {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }

                  return;
               }

               CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
               String folderId = _folderId;
               if(_folderId.equals("<root>")) {
                  folderId = folder.rootFolder;
               }

               CloudAccount cloudAccount = YandexCloudService.this.account;
               String folderName = _folderName;
               if(cloudAccount == null || cloudAccount.accessToken == null) {
                  throw new Exception("AccessTokenError error");
               }

               String folderPath;
               if(folderId.endsWith("/")) {
                  folderPath = folderId + folderName;
               } else {
                  folderPath = folderId + "/" + folderName;
               }

               String requestUrl = YandexDisk.API_URL + "/v1/disk/resources/?path=" + ConvertUtils.encodeUrl(folderPath);
               HttpURLConnection conn = (HttpURLConnection)new URL(requestUrl).openConnection();
               conn.setReadTimeout(20000);
               conn.setConnectTimeout(20000);
               conn.setRequestMethod("PUT");
               conn.addRequestProperty("Authorization", "OAuth " + cloudAccount.accessToken);
               int responseCode = conn.getResponseCode();
               if(responseCode != 201) {
                  if(responseCode != 401) {
                     String message = YandexDisk.readStream(conn.getErrorStream());
                     throw new Exception(message);
                  }

                  throw new Exception("Invalid client error");
               }

               // The entry is built locally rather than fetched, with the path as both id and path
               // and the current time as lastModified, so it shows up without a relisting.
               CloudFileInfo fileInfo = new CloudFileInfo();
               fileInfo.isDir = true;
               fileInfo.lastModified = System.currentTimeMillis();
               fileInfo.id = folderPath;
               fileInfo.path = folderPath;
               fileInfo.parentId = folderId;
               if(folder != null && folder.folders != null && folder.folders.containsKey(folderId)) {
                  ((List)folder.folders.get(folderId)).add(0, fileInfo);
                  YandexCloudService.this.saveFolderInfo(folder, folderId);
               }
            } catch (Exception e) {
               e.printStackTrace();
               if(YandexCloudService.this.context != null) {
                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  } else {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     intent.putExtra("account_id", YandexCloudService.this.account.id);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }
               }
            }

         }
      })).start();
   }

   /**
    * Renames an item by moving it into the folder it already sits in, under the new name. If the
    * parent's listing is cached, the old entry is removed and the returned info is appended at the
    * end. A renamed folder loses its cached listing under the old id. A renamed file has its
    * mirrored copy renamed, and its revision table row is rewritten from the old id to the new id
    * and revision.
    */
   @Override
   public final void renameFile(final String _folderId, final String _fileId, final String _name) {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               if(YandexCloudService.this.account == null) {
                  if(YandexCloudService.this.context != null) {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }

                  return;
               }

               CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
               String folderId = _folderId;
               if(_folderId.equals("<root>")) {
                  folderId = folder.rootFolder;
               }

               JSONObject object = new JSONObject();
               object.put("name", _name);
               CloudFileInfo newInfo = YandexDisk.moveToFolder(YandexCloudService.this.account, _fileId, folderId, _name);
               // When the parent listing is not cached, or holds no entry with this id, only the
               // remote rename happens and the cache is not saved.
               if(folder != null && folder.folders != null && folder.folders.containsKey(folderId)) {
                  List files = (List)folder.folders.get(folderId);

                  for(int i = 0; i < files.size(); ++i) {
                     CloudFileInfo info = (CloudFileInfo)files.get(i);
                     if(info.id.equals(_fileId)) {
                        files.remove(i);
                        if(info.isDir) {
                           if(folder.folders.containsKey(info.id)) {
                              folder.folders.remove(info.id);
                           }
                        } else {
                           if(info.localPath != null) {
                              File oldFile = new File(info.localPath);
                              // The new local path is derived the same way listFolder derives
                              // mirror paths, so the next listing finds the renamed copy.
                              File newFile = new File(YandexCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id, folderId, _name));
                              if(oldFile.exists()) {
                                 oldFile.renameTo(newFile);
                                 newInfo.localPath = newFile.getAbsolutePath();
                              }
                           }

                           ContentResolver content = YandexCloudService.this.context.getContentResolver();
                           ContentValues values = new ContentValues();
                           values.put("document_id", newInfo.id);
                           values.put("revision_id", newInfo.rev);
                           // Rows are matched by account id and the old document id, so the stored
                           // revision follows the file to its new id.
                           content.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + YandexCloudService.this.account.id + " AND document_id LIKE ? ", new String[]{_fileId});
                        }

                        files.add(newInfo);
                        YandexCloudService.this.saveFolderInfo(folder, folderId);
                        return;
                     }
                  }
               }
            } catch (NullPointerException e) {
               // A NullPointerException is reported as an operation error without the Invalid
               // client error check that the general handler below makes.
               e.printStackTrace();
               if(YandexCloudService.this.context != null) {
                  Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                  intent.putExtra("account_id", YandexCloudService.this.account.id);
                  YandexCloudService.this.context.sendBroadcast(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
               if(YandexCloudService.this.context != null) {
                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  } else {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     intent.putExtra("account_id", YandexCloudService.this.account.id);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }
               }
            }

         }
      })).start();
   }

   /**
    * Deletes each path on the server in turn, then removes the matching entry and its local data
    * from the given folder's cached listing. The cache is saved once at the end, and only if
    * result shows that some entry changed. A path missing from the cached listing is still deleted
    * remotely but leaves result as it was.
    */
   @Override
   public final void deleteFiles(final String _folderId, final String[] _paths) {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
            String folderId = _folderId;
            if(_folderId.equals("<root>")) {
               folderId = folder.rootFolder;
            }

            boolean result = false;

            for(int i = 0; i < _paths.length; ++i) {
               // The account is checked before each path. Losing it partway stops the remaining
               // deletions and returns without saving the entries already removed from the cache.
               if(YandexCloudService.this.account == null) {
                  if(YandexCloudService.this.context != null) {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }

                  return;
               }

               String path = _paths[i];
               // Once the remote delete succeeded, a failure in the local cleanup still counts as a change
               boolean resultOnError = true;

               try {
                  List files = null;
                  int index = -1;
                  CloudFileInfo info = null;

                  try {
                     CloudAccount cloudAccount = YandexCloudService.this.account;
                     if(cloudAccount == null || cloudAccount.accessToken == null) {
                        throw new Exception("AccessTokenError error");
                     }

                     String requestUrl = YandexDisk.API_URL + "/v1/disk/resources?path=" + ConvertUtils.encodeUrl(path);
                     HttpURLConnection conn = (HttpURLConnection)new URL(requestUrl).openConnection();
                     conn.setReadTimeout(20000);
                     conn.setConnectTimeout(20000);
                     conn.setRequestMethod("DELETE");
                     conn.addRequestProperty("Authorization", "OAuth " + cloudAccount.accessToken);
                     int responseCode = conn.getResponseCode();
                     // 202 and 204 both count as success. 401 becomes Invalid client error, and
                     // other codes throw the server's error body.
                     if(responseCode != 202 && responseCode != 204) {
                        if(responseCode != 401) {
                           String message = YandexDisk.readStream(conn.getErrorStream());
                           throw new Exception(message);
                        }

                        throw new Exception("Invalid client error");
                     }

                     if(folder != null && folder.folders != null && folder.folders.containsKey(folderId)) {
                        files = (List)folder.folders.get(folderId);

                        for(int j = 0; j < files.size(); ++j) {
                           CloudFileInfo item = (CloudFileInfo)files.get(j);
                           if(item.id.equals(path)) {
                              index = j;
                              info = item;
                              break;
                           }
                        }
                     }
                  } catch (Exception e) {
                     // Copying result before rethrowing means a failed remote delete leaves result
                     // unchanged. For paths [a, b] where a is deleted and b is refused, result
                     // stays true from a and the cache is still saved. If a is refused first,
                     // result stays false.
                     resultOnError = result;
                     throw e;
                  }

                  if(info == null) {
                     continue;
                  }

                  files.remove(index);
                  // A deleted folder also loses its cached listing, name and ancestor entry, and
                  // its mirrored directory is removed. A deleted file loses its mirrored copy and
                  // its revision table rows.
                  if(info.isDir) {
                     if(folder.folders.containsKey(info.id)) {
                        folder.folders.remove(info.id);
                     }

                     if(folder.names != null && folder.names.containsKey(info.id)) {
                        folder.names.remove(info.id);
                     }

                     if(folder.parents != null && folder.parents.containsKey(info.id)) {
                        folder.parents.remove(info.id);
                     }

                     String directory = CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id + "/" + info.id;
                     CloudUtils.deleteDirectoryRecursive(YandexCloudService.this.context, directory);
                  } else {
                     if(info.localPath != null) {
                        CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(info.localPath));
                     }

                     ContentResolver content = YandexCloudService.this.context.getContentResolver();
                     content.delete(CloudServiceConstants.REVISION_URI, "account_id = " + YandexCloudService.this.account.id + " AND document_id LIKE ? ", new String[]{path});
                  }

                  result = true;
               } catch (Exception e) {
                  e.printStackTrace();
                  if(YandexCloudService.this.context != null) {
                     if(e.getMessage().equals("Invalid client error")) {
                        YandexCloudService.this.deleteAccountData();
                     } else {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                        intent.putExtra("account_id", YandexCloudService.this.account.id);
                        YandexCloudService.this.context.sendBroadcast(intent);
                     }
                  }

                  result = resultOnError;
               }
            }

            if(result) {
               YandexCloudService.this.saveFolderInfo(folder, folderId);
            }

         }
      })).start();
   }

   /**
    * Moves each path from the source folder's cached listing to the target folder. An item not
    * found in the cached source listing is skipped with no remote call. Before the move, the name
    * is made unique against the target listing; when that changes the name, the item is first
    * renamed in place and the returned id replaces path. The move target joins target folder and
    * name with one slash, as in createFolder.
    */
   @Override
   public final void moveFiles(final String _sourceId, final String _targetId, final String[] _paths) {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
            String folderId = _sourceId;
            if(_sourceId.equals("<root>")) {
               folderId = folder.rootFolder;
            }
            String targetId = _targetId;
            if(_targetId.equals("<root>") && folder != null) {
               targetId = folder.rootFolder;
            }

            boolean result = false;

            for(int i = 0; i < _paths.length; ++i) {
               if(YandexCloudService.this.account == null) {
                  if(YandexCloudService.this.context != null) {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }

                  return;
               }

               String path = _paths[i];
               // Once the remote move succeeded, a failure in the local update still counts as a change
               boolean resultOnError = true;
               if(folder != null) {
                  try {
                     List files = null;
                     List targetFiles = null;
                     int index = -1;
                     CloudFileInfo info = null;
                     CloudFileInfo newInfo = null;

                     try {
                        if(folder.folders != null && folder.folders.containsKey(folderId)) {
                           files = (List)folder.folders.get(folderId);
                           targetFiles = (List)folder.folders.get(targetId);

                           for(int j = 0; j < files.size(); ++j) {
                              CloudFileInfo item = (CloudFileInfo)files.get(j);
                              if(item.id.equals(path)) {
                                 String fileName = CloudUtils.getUniqueFileName(targetFiles, item.getFileName());
                                 // The comparison ignores case, so a unique name that differs from
                                 // the current one only in letter case does not cause a rename.
                                 if(!fileName.toLowerCase().equals(item.getFileName().toLowerCase())) {
                                    JSONObject object = new JSONObject();
                                    object.put("name", fileName);
                                    path = YandexDisk.moveToFolder(YandexCloudService.this.account, path, folderId, fileName).id;
                                 }

                                 String targetPath;
                                 if(targetId.endsWith("/")) {
                                    targetPath = targetId + fileName;
                                 } else {
                                    targetPath = targetId + "/" + fileName;
                                 }

                                 // newInfo comes from the server after the move and replaces the
                                 // old entry, supplying the new id and revision used below.
                                 newInfo = YandexDisk.moveFile(YandexCloudService.this.account, path, targetPath);
                                 index = j;
                                 info = item;
                                 break;
                              }
                           }
                        }
                     } catch (Exception e) {
                        // As in deleteFiles, a failure during the remote steps keeps result as it
                        // stood before this path.
                        resultOnError = result;
                        throw e;
                     }

                     if(info == null) {
                        continue;
                     }

                     files.remove(index);
                     // The mirrored copy is renamed into the target folder's mirror path, using
                     // the name the server returned.
                     if(info.localPath != null) {
                        File oldFile = new File(info.localPath);
                        File newFile = new File(YandexCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id, targetId, newInfo.getFileName()));
                        if(oldFile.exists()) {
                           oldFile.renameTo(newFile);
                           newInfo.localPath = newFile.getAbsolutePath();
                        }
                     }

                     ContentResolver resolver = YandexCloudService.this.context.getContentResolver();
                     ContentValues values = new ContentValues();
                     values.put("document_id", newInfo.id);
                     values.put("revision_id", newInfo.rev);
                     resolver.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + YandexCloudService.this.account.id + " AND document_id LIKE ? ", new String[]{newInfo.id});
                     // A target listing that is not cached is left alone, so the moved item
                     // appears there only after that folder is listed. saveFolderInfo receives the
                     // source folder's key.
                     if(targetFiles != null) {
                        targetFiles.add(newInfo);
                     }

                     result = true;
                  } catch (Exception e) {
                     e.printStackTrace();
                     if(YandexCloudService.this.context != null) {
                        if(e.getMessage().equals("Invalid client error")) {
                           YandexCloudService.this.deleteAccountData();
                        } else {
                           Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                           intent.putExtra("account_id", YandexCloudService.this.account.id);
                           YandexCloudService.this.context.sendBroadcast(intent);
                        }
                     }

                     result = resultOnError;
                  }
               }
            }

            if(result) {
               YandexCloudService.this.saveFolderInfo(folder, folderId);
            }

         }
      })).start();
   }

   /**
    * Queues documents for download into location, one task per id. Each task gets a file in that
    * directory from getUniqueFile, and documentIds and fileNames are read by the same index. If a
    * batch is running, the tasks are appended and totalCount grows; otherwise a new batch starts
    * with its counters reset.
    */
   @Override
   public final void downloadFilesTo(String location, String[] documentIds, String[] fileNames, String[] titles) {
      int i;
      YandexCloudService.TransferTask task;
      if(this.queue != null) {
         for(i = 0; i < documentIds.length; ++i) {
            task = new YandexCloudService.TransferTask();
            task.documentId = documentIds[i];
            task.localPath = CloudUtils.getUniqueFile(new File(location), fileNames[i]).getAbsolutePath();
            this.queue.add(task);
         }

         this.totalCount += documentIds.length;
      } else {
         this.queue = new ArrayList();

         for(i = 0; i < documentIds.length; ++i) {
            task = new YandexCloudService.TransferTask();
            task.documentId = documentIds[i];
            task.localPath = CloudUtils.getUniqueFile(new File(location), fileNames[i]).getAbsolutePath();
            this.queue.add(task);
         }

         this.completedCount = 0;
         this.totalCount = documentIds.length;
         this.processDownloadQueue();
      }

   }

   /**
    * Downloads the head of the queue on its own thread. On success, or when the remote file is
    * missing, it starts a new thread for the next head. The head stays in the queue while it
    * downloads, so release() and cancelDownloadTo() can reach its connection.
    */
   private void processDownloadQueue() {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            if(YandexCloudService.this.account == null) {
               if(YandexCloudService.this.context != null) {
                  Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
                  YandexCloudService.this.context.sendBroadcast(intent);
               }

            } else if(YandexCloudService.this.queue != null && YandexCloudService.this.queue.size() > 0) {
               // Raised before the download starts, so the first file of a batch shows 1 of
               // totalCount.
               ++YandexCloudService.this.completedCount;
               YandexCloudService.TransferTask task = YandexCloudService.this.queue.get(0);
               String documentId = task.documentId;
               File _file = new File(task.localPath);
               YandexCloudService.this.showProgressNotification(YandexCloudService.this.completedCount, YandexCloudService.this.totalCount);

               try {
                  // The output file is created before the remote lookup, so every branch below
                  // that does not finish a download deletes it again.
                  FileOutputStream stream = new FileOutputStream(_file);
                  CloudFileInfo fileInfo = YandexDisk.getFileInfo(YandexCloudService.this.account, documentId);
                  if(!task.cancelled) {
                     // A document missing on the server is reported with 4 and skipped, and the
                     // batch continues with the next head on a new thread.
                     if(fileInfo == null) {
                        CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, _file);
                        YandexCloudService.this.showResultNotification(_file, 4);
                        YandexCloudService.this.queue.remove(0);
                        if(YandexCloudService.this.queue.size() > 0) {
                           YandexCloudService.this.processDownloadQueue();
                        } else {
                           YandexCloudService.this.queue = null;
                        }

                     } else {
                        if(task.progress == null) {
                           task.progress = new YandexCloudService.ProgressReporter();
                        }

                        task.connection = YandexDisk.openDownload(YandexCloudService.this.account, fileInfo.id);
                        if(task.connection != null) {
                           // _currentTime counts the bytes written. _progressTime holds that count
                           // and _totalProgress the clock time at the last report. A report needs
                           // more than 4096 new bytes and more than 1500 ms since the previous
                           // one. Because _totalProgress starts at 0, the first read over 4096
                           // bytes reports at once; after that, 40960-byte reads yield at most one
                           // report every 1.5 seconds.
                           long _currentTime = 0L;
                           long _progressTime = 0L;
                           long _totalProgress = 0L;
                           byte[] buffer = new byte[40960];

                           while(!task.cancelled && task.connection != null) {
                              int count = task.connection.stream.read(buffer);
                              if(count < 0) {
                                 break;
                              }

                              stream.write(buffer, 0, count);
                              _currentTime += (long)count;
                              long _time = System.currentTimeMillis();
                              if(_currentTime - _progressTime > 4096L && _time - _totalProgress > 1500L) {
                                 task.progress.progressListener.onProgress(fileInfo.bytes, _currentTime);
                                 _progressTime = _currentTime;
                                 _totalProgress = _time;
                              }
                           }

                           // A cancel ends the whole batch: the partial file is deleted, 1 is
                           // shown and the queue is dropped, so tasks still waiting are not
                           // downloaded.
                           if(task.cancelled) {
                              stream.close();
                              if(task.connection != null) {
                                 task.connection.connection.disconnect();
                                 task.connection = null;
                              }

                              CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, _file);
                              YandexCloudService.this.showResultNotification(_file, 1);
                              if(YandexCloudService.this.queue != null) {
                                 YandexCloudService.this.queue.clear();
                                 YandexCloudService.this.queue = null;
                              }

                           } else {
                              // A final report with equal counts gives 1000.0 and bypasses the
                              // throttle. The head is then removed and the next one started.
                              task.progress.progressListener.onProgress(fileInfo.bytes, fileInfo.bytes);
                              if(task.connection != null) {
                                 task.connection.connection.disconnect();
                                 task.connection = null;
                              }

                              stream.close();
                              YandexCloudService.this.showResultNotification(_file, 0);
                              YandexCloudService.this.queue.remove(0);
                              if(YandexCloudService.this.queue.size() > 0) {
                                 YandexCloudService.this.processDownloadQueue();
                              } else {
                                 YandexCloudService.this.queue = null;
                              }

                           }
                        } else {
                           // No connection from openDownload is handled like a cancel and ends the
                           // batch.
                           stream.close();
                           if(task.connection != null) {
                              task.connection.connection.disconnect();
                              task.connection = null;
                           }

                           CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, _file);
                           YandexCloudService.this.showResultNotification(_file, 1);
                           if(YandexCloudService.this.queue != null) {
                              YandexCloudService.this.queue.clear();
                              YandexCloudService.this.queue = null;
                           }

                        }
                     }
                  } else {
                     // A cancel that arrived while the remote info was being fetched gets the same
                     // cleanup and also ends the batch.
                     stream.close();
                     if(task.connection != null) {
                        task.connection.connection.disconnect();
                        task.connection = null;
                     }

                     CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, _file);
                     YandexCloudService.this.showResultNotification(_file, 1);
                     if(YandexCloudService.this.queue != null) {
                        YandexCloudService.this.queue.clear();
                        YandexCloudService.this.queue = null;
                     }

                  }
               } catch (Exception e) {
                  CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, _file);
                  e.printStackTrace();
                  // A read failure caused by cancelDownloadTo() or release() closing the connection is
                  // reported as a cancel (1) rather than a failure (2).
                  if(task.cancelled) {
                     YandexCloudService.this.showResultNotification(_file, 1);
                  } else {
                     YandexCloudService.this.showResultNotification(_file, 2);
                  }

                  // Any exception, whether from the network or the file, also ends the batch and
                  // drops the remaining tasks.
                  task.connection = null;
                  if(YandexCloudService.this.queue != null) {
                     YandexCloudService.this.queue.clear();
                     YandexCloudService.this.queue = null;
                  }

                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  }
               }

            }
         }
      })).start();
   }

   /**
    * Decides on a background thread whether a document needs downloading. A document missing
    * remotely sets state 2. An existing local file whose stored revision equals the remote one
    * (for example r5 against r5) sets state 9 with the saved focus page and skips the download.
    * Without Wi-Fi or Ethernet, the task gets progress 0 and state 5 and stops. Otherwise
    * downloadFile runs, which needs the task already present in tasks.
    */
   @Override
   public final void requestDownload(final int _taskId, final String _localPath, final String _documentId) {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               if(YandexCloudService.this.account == null) {
                  return;
               }

               File file = new File(_localPath);
               CloudFileInfo fileInfo = YandexDisk.getFileInfo(YandexCloudService.this.account, _documentId);
               String rev = YandexCloudService.this.getRevision(_documentId);
               if(fileInfo == null) {
                  CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 2);
                  return;
               }

               if(file.exists() && rev != null && rev.equals(fileInfo.rev)) {
                  int savedPage = YandexCloudService.this.getFocusPage(_documentId);
                  CloudUtils.updateStateAndPage(YandexCloudService.this.context, _taskId, savedPage, 9);
                  return;
               }

               if(!CloudUtils.isWifiOrEthernet(YandexCloudService.this.context)) {
                  CloudUtils.updateDownloadProgress(YandexCloudService.this.context, _taskId, _localPath, 0.0F, 5);
                  return;
               }

               YandexCloudService.this.downloadFile(_taskId, _localPath, _documentId);
            } catch (Exception e) {
               e.printStackTrace();
               // Any failure sets state 7 before the 401 check, so the task row is updated even
               // when the account is then deleted.
               CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 7);
               if(e.getMessage().equals("Invalid client error")) {
                  YandexCloudService.this.deleteAccountData();
               }
            }

         }
      })).start();
   }

   /**
    * Downloads _documentId to _localPath for a task registered through registerDownload or
    * queueDownload. With no such task, the local file is deleted and state 4 is set.
    */
   @Override
   public final void downloadFile(final int _taskId, final String _localPath, final String _documentId) {
      if(this.tasks != null && this.tasks.containsKey(Integer.valueOf(_taskId))) {
         // Progress -1 with state 1 is written on the calling thread before the worker starts. The
         // document's revision is dropped next, before the local file is overwritten, so
         // requestDownload's revision match no longer holds for the old copy.
         CloudUtils.updateDownloadProgress(this.context, _taskId, _localPath, -1.0F, 1);
         this.deleteRevision(_documentId);
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               YandexCloudService.TransferTask task = YandexCloudService.this.tasks.get(Integer.valueOf(_taskId));

               try {
                  // Checked again on the worker thread, because removeDownload or release may have
                  // removed the task in the meantime.
                  if(YandexCloudService.this.tasks != null && YandexCloudService.this.tasks.containsKey(Integer.valueOf(_taskId))) {
                     if(YandexCloudService.this.account != null && !task.cancelled) {
                        CloudUtils.updatePercent(YandexCloudService.this.context, _taskId, 0.0F);
                        CloudFileInfo info;
                        // The document data file is checked before the document itself. If it is
                        // gone remotely, the token, lastError and the cached documentDataId are
                        // cleared. If it has a revision other than lastError, it is reloaded; a
                        // null lastError skips the reload.
                        if(YandexCloudService.this.lastSyncToken != null) {
                           info = YandexDisk.getFileInfo(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                           if(info == null) {
                              YandexCloudService.this.lastSyncToken = null;
                              YandexCloudService.this.lastError = null;
                              CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
                              folder.documentDataId = null;
                              YandexCloudService.this.saveFolderInfo(folder, "");
                           } else {
                              String rev = info.rev;
                              if(rev != null && YandexCloudService.this.lastError != null && !rev.equals(YandexCloudService.this.lastError)) {
                                 DownloadResponse response = YandexDisk.openDownload(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                                 YandexCloudService.this.loadDocumentData(response.stream);
                                 response.connection.disconnect();
                              }
                           }
                        }

                        File file = new File(_localPath);
                        // Opening the stream creates or truncates the local file before the remote
                        // info is read, which is why the later failure paths delete it.
                        FileOutputStream stream = new FileOutputStream(file);
                        info = YandexDisk.getFileInfo(YandexCloudService.this.account, _documentId);
                        if(task.cancelled) {
                           stream.close();
                           if(task.connection != null) {
                              task.connection.connection.disconnect();
                              task.connection = null;
                           }

                           CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                           CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                        } else {
                           if(task.progress == null) {
                              // Unlike the batch reporter, the reporter built with the task id
                              // writes progress to that task's row through updatePercent.
                              task.progress = YandexCloudService.this.new ProgressReporter(_taskId);
                           }

                           task.connection = YandexDisk.openDownload(YandexCloudService.this.account, info.id);
                           // No connection gives state 7 after the local file is deleted.
                           if(task.connection == null) {
                              stream.close();
                              if(task.connection != null) {
                                 task.connection.connection.disconnect();
                                 task.connection = null;
                              }

                              CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, file);
                              CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 7);
                           } else {
                              // The same throttled copy loop as processDownloadQueue: a report
                              // needs more than 4096 new bytes and more than 1500 ms since the
                              // last one.
                              long _currentTime = 0L;
                              long _progressTime = 0L;
                              long _totalProgress = 0L;
                              byte[] buffer = new byte[40960];

                              while(!task.cancelled && task.connection != null) {
                                 int count = task.connection.stream.read(buffer);
                                 if(count < 0) {
                                    break;
                                 }

                                 stream.write(buffer, 0, count);
                                 _currentTime += (long)count;
                                 long _time = System.currentTimeMillis();
                                 if(_currentTime - _progressTime > 4096L && _time - _totalProgress > 1500L) {
                                    task.progress.progressListener.onProgress(info.bytes, _currentTime);
                                    _progressTime = _currentTime;
                                    _totalProgress = _time;
                                 }
                              }

                              if(task.cancelled) {
                                 stream.close();
                                 if(task.connection != null) {
                                    task.connection.connection.disconnect();
                                    task.connection = null;
                                 }

                                 CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                                 CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                              } else {
                                 // On completion, progress is reported as 1000.0, removeDocument
                                 // is called for the id, and the focus page is looked up.
                                 // updateFileInfo2 then stores the info with its local path before
                                 // state 9 and the page are written. The task stays in tasks
                                 // afterwards.
                                 task.progress.progressListener.onProgress(info.bytes, info.bytes);
                                 if(task.connection != null) {
                                    task.connection.connection.disconnect();
                                    task.connection = null;
                                 }

                                 stream.close();
                                 YandexCloudService.this.removeDocument(info.id);
                                 info.focusPage = YandexCloudService.this.getFocusPage(info.id);
                                 info.localPath = _localPath;
                                 YandexCloudService.this.updateFileInfo2(info);
                                 CloudUtils.updateStateAndPage(YandexCloudService.this.context, _taskId, info.focusPage, 9);
                                 task.connection = null;
                              }
                           }
                        }
                     } else {
                        // If the account is gone or the task was cancelled before the transfer
                        // began, the local file is deleted and the state becomes 4.
                        CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                        CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                     }
                  } else {
                     // If the task left tasks after the check on the calling thread, the cleanup
                     // is the same and the state becomes 4.
                     CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                     CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                  }
               } catch (IOException e) {
                  CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                  e.printStackTrace();
                  task.connection = null;
                  if(!task.cancelled) {
                     // An I/O error whose message names ENAMETOOLONG gives state 8, other I/O
                     // errors give 7, and any error after a cancel gives 4.
                     if(e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
                        CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 8);
                     } else {
                        CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 7);
                     }
                  } else {
                     CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                  }
               } catch (Exception e) {
                  CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                  e.printStackTrace();
                  task.connection = null;
                  if(!task.cancelled) {
                     CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 7);
                  } else {
                     CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 4);
                  }

                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  }
               }

               // Cleared so a later downloadFile for the same task id starts uncancelled.
               task.cancelled = false;
            }
         })).start();
      } else {
         CloudUtils.deleteDocumentFiles(this.context, new File(_localPath));
         CloudUtils.updateLodingState(this.context, _taskId, 4);
      }
   }


   /**
    * Uploads the local file into a folder on a background thread, keeping the open stream in
    * uploadStream. A missing account or listener discards the local file and its record. While
    * listener.isVisible() is true, checked both before and after the upload, the upload is
    * abandoned: the local file and record are discarded and status 1 is sent. Success removes the
    * record, stores the file info with its local path and focus page, closes the stream and sends
    * status 0.
    */
   @Override
   public final void uploadFile(final int _taskId, final String _localPath, final String _folderId, final String _documentId, final String fileName, 
      final String packageName)
   {
      deleteRevision(_documentId);
      new Thread(new Runnable()
      {
        @Override
        public final void run()
        {
          try
          {
             if ((YandexCloudService.this.account == null) || (YandexCloudService.this.listener == null))
             {
                CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
                return;
             }
             YandexCloudService.this.lastMessage = fileName;
             YandexCloudService.this.lastDetail = packageName;
             if ((YandexCloudService.this.listener != null) && (YandexCloudService.this.listener.isVisible()))
             {
                CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
                YandexCloudService.this.listener.setStatus(1, fileName);
                return;
             }
             String folderId = _folderId;
             if (_folderId.equals("<root>"))
             {
                CloudFolderInfo folder = YandexCloudService.this.loadFolderInfo();
                folderId = folder.rootFolder;
             }
             File file = new File(_localPath);
             // Kept in a field so release() and cancelUpload() can close it and abort the upload from
             // another thread.
             YandexCloudService.this.uploadStream = new FileInputStream(file);
             // file.getName() is passed as the remote name, so the upload takes the local file's
             // name rather than fileName.
             CloudFileInfo info = YandexDisk.uploadFile(YandexCloudService.this.account, YandexCloudService.this.uploadStream, file.getName(), folderId, file.length(), YandexCloudService.this.progressListener);
             if ((YandexCloudService.this.listener != null) && (YandexCloudService.this.listener.isVisible()))
             {
                if (YandexCloudService.this.uploadStream != null)
                {
                   YandexCloudService.this.uploadStream.close();
                   YandexCloudService.this.uploadStream = null;
                }
                CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
                YandexCloudService.this.listener.setStatus(1, fileName);
                return;
             }
             // For a document uploaded as new, its pending entry is taken out by local path and
             // stored again under the id the server assigned.
             if (_documentId.equals("new"))
             {
                DocumentEntry2 entry = YandexCloudService.this.removeNewDocument(_localPath);
                if (entry != null)
                {
                   entry.id = info.id;
                   YandexCloudService.this.putPendingDocument(info.id, entry);
                }
             }
             info.localPath = _localPath;
             info.focusPage = YandexCloudService.this.getFocusPage(info.id);
             YandexCloudService.this.updateFileInfo2(info);
             CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
             if (YandexCloudService.this.uploadStream != null)
             {
                YandexCloudService.this.uploadStream.close();
                YandexCloudService.this.uploadStream = null;
             }
             YandexCloudService.this.listener.setStatus(0, fileName);
             return;
          }
          catch (Exception e)
          {
             e.printStackTrace();
             // When the listener is visible, the failure counts as an abandon with status 1 and
             // the local file is removed. Otherwise the record is removed, the task gets state 11,
             // status 2 is sent and the local file stays.
             YandexCloudService.this.uploadStream = null;
             if ((YandexCloudService.this.listener != null) && (YandexCloudService.this.listener.isVisible()))
             {
                YandexCloudService.this.listener.setStatus(1, fileName);
                CloudUtils.deleteDocumentFiles(YandexCloudService.this.context, new File(_localPath));
                CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
             }
             else
             {
                CloudUtils.deleteFileRecord(YandexCloudService.this.context, _taskId, _documentId);
                CloudUtils.updateLodingState(YandexCloudService.this.context, _taskId, 11);
                if (YandexCloudService.this.listener != null) {
                   YandexCloudService.this.listener.setStatus(2, fileName);
                }
             }
             if (e.getMessage().equals("Invalid client error")) {
                YandexCloudService.this.deleteAccountData();
             }
          }
        }
      }).start();
   }

   /**
    * Sets the task's cancelled flag on the calling thread, so the copy loop in downloadFile stops
    * at its next check. It then disconnects on a background thread, which makes a read blocked on
    * the network fail. Either way downloadFile reports state 4. Unknown task ids are ignored.
    */
   @Override
   public final void cancelDownload(final int taskId) {
      if(this.tasks != null && this.tasks.containsKey(Integer.valueOf(taskId))) {
         if(this.tasks != null && this.tasks.containsKey(Integer.valueOf(taskId))) {
            final YandexCloudService.TransferTask task = this.tasks.get(Integer.valueOf(taskId));
            task.cancelled = true;
         }

         (new Thread(new Runnable() {
            @Override
            public final void run() {
               if(YandexCloudService.this.tasks != null && YandexCloudService.this.tasks.containsKey(Integer.valueOf(taskId))) {
                  YandexCloudService.TransferTask task = YandexCloudService.this.tasks.get(Integer.valueOf(taskId));

                  if(task.connection != null) {
                     task.connection.connection.disconnect();
                     task.connection = null;
                  }
               }

            }
         })).start();
      }
   }

   /**
    * Closes the upload stream so the running upload read fails and uploadFile handles it in its
    * catch block. Unlike release, no status is sent here.
    */
   @Override
   public final void cancelUpload() {
      if(this.uploadStream != null) {
         try {
            this.uploadStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         this.uploadStream = null;
      }
   }

   /**
    * Adds an empty task for the id so that a later downloadFile for it is accepted. An id already
    * present keeps its existing task, and nothing starts here.
    */
   @Override
   public final void registerDownload(int taskId) {
      if(this.tasks == null) {
         this.tasks = new HashMap();
      }

      if(!this.tasks.containsKey(Integer.valueOf(taskId))) {
         YandexCloudService.TransferTask task = new YandexCloudService.TransferTask();
         this.tasks.put(Integer.valueOf(taskId), task);
      }
   }

   /**
    * Returns null rather than an empty iterator when there are no tasks; otherwise it returns an
    * iterator over the map's live key set.
    */
   @Override
   public final Iterator<Integer> getLoadingIds() {
      return this.tasks != null && this.tasks.size() != 0?this.tasks.keySet().iterator():null;
   }

   /**
    * A task with no open connection is removed at once. A task with a connection is disconnected
    * and then removed on a background thread, so the removal may complete after this method
    * returns.
    */
   @Override
   public final void removeDownload(final int taskId) {
      if(this.tasks != null && this.tasks.containsKey(Integer.valueOf(taskId))) {
         if(this.tasks != null && this.tasks.containsKey(Integer.valueOf(taskId)) && this.tasks.get(Integer.valueOf(taskId)).connection == null) {
            this.tasks.remove(Integer.valueOf(taskId));
         } else {
            (new Thread(new Runnable() {
               @Override
               public final void run() {
                  if(YandexCloudService.this.tasks != null && YandexCloudService.this.tasks.containsKey(Integer.valueOf(taskId))) {
                     YandexCloudService.TransferTask task = YandexCloudService.this.tasks.get(Integer.valueOf(taskId));

                     if(task.connection != null) {
                        task.connection.connection.disconnect();
                        task.connection = null;
                     }

                     YandexCloudService.this.tasks.remove(Integer.valueOf(taskId));
                  }

               }
            })).start();
         }
      }

   }

   /**
    * Cancels only the batch head, on a background thread. processDownloadQueue then sees the flag
    * or the failed read and drops the rest of the queue. An empty or absent queue makes this do
    * nothing.
    */
   @Override
   public final void cancelDownloadTo() {
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            if(YandexCloudService.this.queue != null && YandexCloudService.this.queue.size() > 0) {
               YandexCloudService.TransferTask task = YandexCloudService.this.queue.get(0);
               task.cancelled = true;
               if(task.connection != null) {
                  task.connection.connection.disconnect();
                  task.connection = null;
               }
            }

         }
      })).start();
   }

   /**
    * Compares the documents this account has open against the server. modified acts as a guard: it
    * is set here and reset on each exit, so a second call while a check runs does nothing. Opened
    * rows with opened_type 0 under this account's files directory are matched to cached entries by
    * local path. A removed, renamed or moved document stops the whole check with a toast and a
    * relisting, while revision changes are collected for one confirmation screen.
    */
   @Override
   public final void checkOpenedFiles() {
      if(!this.modified) {
         this.modified = true;
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               try {
                  ArrayList changedFiles = new ArrayList();
                  HashMap taskIds = new HashMap();
                  ContentResolver content = YandexCloudService.this.context.getContentResolver();
                  // The LIKE pattern matches any local path containing /Android/data/ followed by
                  // CLOUD_FILES_PATH, the account id and a slash; for account 7 the pattern ends
                  // in CLOUD_FILES_PATH followed by 7/%.
                  Cursor cursor = content.query(CloudServiceConstants.OPENED_URI, (String[])null, "opened_type = 0 AND local_path LIKE ? ", new String[]{"%/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH + YandexCloudService.this.account.id + "/%"}, (String)null);
                  CloudFolderInfo _folderInfo = YandexCloudService.this.loadFolderInfo();
                  CloudFileInfo info;
                  if(cursor != null && cursor.getCount() > 0) {
                     cursor.moveToFirst();

                     do {
                        int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                        // The stored local_path is parsed as a URI and its path part is what gets
                        // compared with cached local paths.
                        String local_path = Uri.parse(cursor.getString(cursor.getColumnIndex("local_path"))).getPath();
                        int task_id = cursor.getInt(cursor.getColumnIndex("task_id"));
                        String folderPath = CloudServiceHelper.parseFolderPath(local_path);
                        // The folder key is derived from the local path, with <root> mapped to the
                        // cached root folder, matching how listFolder keys its listings.
                        if(folderPath.equals("<root>")) {
                           folderPath = _folderInfo.rootFolder;
                        }

                        if(_folderInfo != null && _folderInfo.folders != null && _folderInfo.folders.containsKey(folderPath)) {
                           List files = (List)_folderInfo.folders.get(folderPath);

                           for(int i = 0; i < files.size(); ++i) {
                              CloudFileInfo localInfo = (CloudFileInfo)files.get(i);
                              if(localInfo.localPath != null && localInfo.localPath.equals(local_path)) {
                                 CloudFileInfo remoteInfo = YandexDisk.getFileInfo(YandexCloudService.this.account, localInfo.id);
                                 // Three checks run in order: missing remotely sets opened_type 1,
                                 // a different name sets 2, and a different parentId sets 3. Each
                                 // updates the row by _id, starts CloudContinutyToast with the
                                 // document's path, id and type, relists the folder and returns.
                                 // Later rows wait for the next check.
                                 if(remoteInfo == null) {
                                    changedFiles.clear();
                                    taskIds.clear();
                                    YandexCloudService.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type", Integer.valueOf(1));
                                    content.update(CloudServiceConstants.OPENED_URI, values, "_id = " + rowId, (String[])null);
                                    Intent intent = new Intent(YandexCloudService.this.context, CloudContinutyToast.class);
                                    intent.addFlags(805306368);
                                    intent.putExtra("local_path", localInfo.localPath);
                                    intent.putExtra("document_id", localInfo.id);
                                    intent.putExtra("opened_type", 1);
                                    YandexCloudService.this.context.startActivity(intent);
                                    YandexCloudService.this.listFolder(folderPath);
                                    return;
                                 }

                                 if(!remoteInfo.getFileName().equals(localInfo.getFileName())) {
                                    changedFiles.clear();
                                    taskIds.clear();
                                    YandexCloudService.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type", Integer.valueOf(2));
                                    content.update(CloudServiceConstants.OPENED_URI, values, "_id = " + rowId, (String[])null);
                                    Intent intent = new Intent(YandexCloudService.this.context, CloudContinutyToast.class);
                                    intent.addFlags(805306368);
                                    intent.putExtra("local_path", localInfo.localPath);
                                    intent.putExtra("document_id", localInfo.id);
                                    intent.putExtra("opened_type", 2);
                                    YandexCloudService.this.context.startActivity(intent);
                                    YandexCloudService.this.listFolder(folderPath);
                                    return;
                                 }

                                 if(!remoteInfo.parentId.equals(localInfo.parentId)) {
                                    changedFiles.clear();
                                    taskIds.clear();
                                    YandexCloudService.this.modified = false;
                                    ContentValues values = new ContentValues();
                                    values.put("opened_type", Integer.valueOf(3));
                                    content.update(CloudServiceConstants.OPENED_URI, values, "_id = " + rowId, (String[])null);
                                    Intent intent = new Intent(YandexCloudService.this.context, CloudContinutyToast.class);
                                    intent.addFlags(805306368);
                                    intent.putExtra("local_path", localInfo.localPath);
                                    intent.putExtra("document_id", localInfo.id);
                                    intent.putExtra("opened_type", 3);
                                    YandexCloudService.this.context.startActivity(intent);
                                    YandexCloudService.this.listFolder(folderPath);
                                    return;
                                 }

                                 // A revision change is collected only when both revisions are
                                 // known. The cached entry is replaced at the same index by the
                                 // remote info carrying the opened path. The saved cache then
                                 // holds the new revision, so the same change is not collected
                                 // again.
                                 if(remoteInfo.rev != null && localInfo.rev != null && !remoteInfo.rev.equals(localInfo.rev)) {
                                    remoteInfo.localPath = local_path;
                                    changedFiles.add(remoteInfo);
                                    taskIds.put(remoteInfo.id, Integer.valueOf(task_id));
                                    files.remove(i);
                                    files.add(i, remoteInfo);
                                 }
                                 break;
                              }
                           }
                        }
                     } while(cursor.moveToNext());
                  }

                  if(cursor != null) {
                     cursor.close();
                  }

                  if(changedFiles.size() > 0) {
                     // The cache is saved with an empty folder path. The document data file is
                     // then reloaded if its revision differs from lastError or savedDocuments is
                     // null.
                     YandexCloudService.this.saveFolderInfo(_folderInfo, "");
                     if(YandexCloudService.this.lastSyncToken != null) {
                        info = YandexDisk.getFileInfo(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                        if(info == null) {
                           YandexCloudService.this.lastSyncToken = null;
                           YandexCloudService.this.lastError = null;
                           _folderInfo.documentDataId = null;
                           YandexCloudService.this.saveFolderInfo(_folderInfo, "");
                        } else {
                           String rev = info.rev;
                           if(rev != null && YandexCloudService.this.lastError != null && !rev.equals(YandexCloudService.this.lastError) || YandexCloudService.this.savedDocuments == null) {
                              DownloadResponse response = YandexDisk.openDownload(YandexCloudService.this.account, YandexCloudService.this.lastSyncToken);
                              YandexCloudService.this.loadDocumentData(response.stream);
                              response.connection.disconnect();
                           }
                        }
                     }

                     // Each changed document gets a LODING_URI row with loding_type 2,
                     // loding_state 100, its task id from taskIds and its focus page. One
                     // CloudContinutyConfirm screen then follows for all of them.
                     for(int i = 0; i < changedFiles.size(); ++i) {
                        info = (CloudFileInfo)changedFiles.get(i);
                        ContentValues values = new ContentValues();
                        values.put("account_id", Integer.valueOf(YandexCloudService.this.account.id));
                        values.put("local_path", info.localPath);
                        values.put("document_id", info.id);
                        values.put("document_name", info.getFileName());
                        values.put("parent_id", info.parentId);
                        values.put("loding_type", Integer.valueOf(2));
                        values.put("loding_state", Integer.valueOf(100));
                        values.put("task_id", (Integer)taskIds.get(info.id));
                        values.put("document_focused_page", Integer.valueOf(YandexCloudService.this.getFocusPage(info.id)));
                        YandexCloudService.this.context.getContentResolver().insert(CloudServiceConstants.LODING_URI, values);
                     }

                     Intent intent = new Intent(YandexCloudService.this.context, CloudContinutyConfirm.class);
                     intent.addFlags(805306368);
                     YandexCloudService.this.context.startActivity(intent);
                  }

                  changedFiles.clear();
                  taskIds.clear();
                  YandexCloudService.this.modified = false;
               } catch (Exception e) {
                  e.printStackTrace();
                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  }

                  YandexCloudService.this.modified = false;
               }

            }
         })).start();
      }
   }

   /**
    * Adds a task with its path and document id unless the id is already known. The download starts
    * here only when this task is the only one in tasks; with other tasks present, it is only
    * stored.
    */
   @Override
   public final void queueDownload(int taskId, String localPath, String documentId) {
      if(this.tasks == null) {
         this.tasks = new HashMap();
      }

      if(!this.tasks.containsKey(Integer.valueOf(taskId))) {
         YandexCloudService.TransferTask task = new YandexCloudService.TransferTask();
         task.localPath = localPath;
         task.documentId = documentId;
         this.tasks.put(Integer.valueOf(taskId), task);
         if(this.tasks.size() == 1) {
            this.downloadFile(taskId, task.localPath, task.documentId);
         }
      }

   }

   /**
    * Records a focus page for the document at localPath, found by local path in the cached listing
    * of its folder. A path not found there is stored under the id new, the same id uploadFile uses
    * for documents not yet on the server.
    */
   @Override
   public final void updateDocumentPage(String localPath, int page) {
      CloudFolderInfo folder = this.loadFolderInfo();
      String folderPath = CloudServiceHelper.parseFolderPath(localPath);
      if(folderPath.equals("<root>")) {
         folderPath = folder.rootFolder;
      }

      if(folder != null && folder.folders != null && folder.folders.containsKey(folderPath)) {
         List files = (List)folder.folders.get(folderPath);

         for(int i = 0; i < files.size(); ++i) {
            CloudFileInfo info = (CloudFileInfo)files.get(i);
            if(info.localPath != null && info.localPath.equals(localPath)) {
               this.setDocumentPage(info.id, localPath, page);
               return;
            }
         }
      }

      this.setDocumentPage("new", localPath, page);
   }

   /**
    * Runs only when there are pending documents. saveDocumentData writes them to a file, which is
    * uploaded without progress into the root folder under the data file name and deleted
    * afterwards. This upload does not use uploadStream, so cancelUpload and release do not stop
    * it.
    */
   @Override
   public final void uploadDocumentData() {
      if(this.pendingDocuments != null && this.pendingDocuments.size() > 0) {
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               try {
                  if(YandexCloudService.this.account == null || YandexCloudService.this.listener == null) {
                     return;
                  }

                  File file = YandexCloudService.this.saveDocumentData();
                  CloudFolderInfo _folderInfo = YandexCloudService.this.loadFolderInfo();
                  FileInputStream inputData = new FileInputStream(file.getAbsolutePath());
                  CloudFileInfo fileInfo = YandexDisk.uploadFile(YandexCloudService.this.account, inputData, "lordedor_document_data_info", _folderInfo.rootFolder, file.length(), (ProgressListener)null);
                  // Recording the new id and revision makes the revision comparisons in downloadFile
                  // and checkOpenedFiles treat this upload as already loaded.
                  YandexCloudService.this.lastSyncToken = fileInfo.id;
                  YandexCloudService.this.lastError = fileInfo.rev;
                  inputData.close();
                  if(file != null) {
                     file.delete();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  if(e.getMessage().equals("Invalid client error")) {
                     YandexCloudService.this.deleteAccountData();
                  }
               }

            }
         })).start();
      }

   }

   /**
    * Searches from the cached root folder on a background thread and keeps only document files,
    * setting localPath where a mirrored copy exists. The result is stored in the loaded cache
    * object under the query text, and that object's rootFolder is also set to the query. The
    * object is then handed to saveSearchResult rather than saveFolderInfo.
    */
   @Override
   public final void search(final String query) {
      if(this.context != null && !CloudUtils.isNetworkConnected(this.context)) {
         Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
         intent.putExtra("account_id", this.account.id);
         this.context.sendBroadcast(intent);
      } else {
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               try {
                  String searchText = query;
                  if(YandexCloudService.this.account == null) {
                     return;
                  }

                  CloudFolderInfo info = YandexCloudService.this.loadFolderInfo();
                  if(info != null && info.rootFolder != null) {
                     List files = YandexDisk.searchFiles(YandexCloudService.this.account, info.rootFolder, searchText, true);
                     if(YandexCloudService.this.account == null || query == null || !searchText.equals(query)) {
                        return;
                     }

                     if(files != null) {
                        ArrayList result = new ArrayList();

                        for(int i = 0; i < files.size(); ++i) {
                           if(YandexCloudService.this.account == null || query == null || !searchText.equals(query)) {
                              if(files != null) {
                                 files.clear();
                              }

                              return;
                           }

                           CloudFileInfo item = (CloudFileInfo)files.get(i);
                           if(CloudUtils.isDocumentFile(CloudUtils.getFileExtension(item.getFileName()))) {
                              String pathFile = YandexCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(YandexCloudService.this.context) + "/" + YandexCloudService.this.account.id, item.parentId, item.getFileName());
                              if(pathFile != null) {
                                 File f = new File(pathFile);
                                 if(f.exists()) {
                                    item.localPath = f.getAbsolutePath();
                                 }
                              }

                              result.add(item);
                           }
                        }

                        if(YandexCloudService.this.account == null || query == null || !searchText.equals(query)) {
                           if(files != null) {
                              files.clear();
                           }

                           result.clear();
                           return;
                        }

                        if(info != null && info.folders == null) {
                           info.folders = new HashMap();
                        }

                        if(info != null && info.folders != null) {
                           info.rootFolder = searchText;
                           info.folders.put(searchText, new ArrayList(result));
                           YandexCloudService.this.saveSearchResult(info, searchText);
                        }
                     }

                     return;
                  }

                  // No cached root folder leaves nothing to search from, and this is reported as a
                  // network error.
                  if(YandexCloudService.this.context != null) {
                     Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                     intent.putExtra("account_id", YandexCloudService.this.account.id);
                     YandexCloudService.this.context.sendBroadcast(intent);
                  }
               } catch (Exception ex) {
                  ex.printStackTrace();
                  if(YandexCloudService.this.context != null) {
                     if(ex.getMessage().equals("Invalid client error")) {
                        YandexCloudService.this.deleteAccountData();
                     } else {
                        Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                        intent.putExtra("account_id", YandexCloudService.this.account.id);
                        YandexCloudService.this.context.sendBroadcast(intent);
                     }
                  }
               }

            }
         })).start();
      }

   }

   /**
    * Wraps a ProgressListener that turns byte counts into parts per thousand, so 3 MB of 12 MB
    * gives 250.0. Built with a task id, it writes to that task's row through updatePercent, as
    * downloadFile uses it. Built without one, it feeds updateProgress, as the batch downloads of
    * processDownloadQueue use it.
    */
   final class ProgressReporter {
      int taskId = 0;
      ProgressListener progressListener;

      public ProgressReporter(int taskId) {
         this.taskId = taskId;
         this.progressListener = new ProgressListener() {
            @Override
            public final void onProgress(long determinedCount, long completedCount) throws IOException {
               float progress = (float)completedCount / determinedCount * 1000.0F;
               CloudUtils.updatePercent(YandexCloudService.this.context, ProgressReporter.this.taskId, progress);
            }
         };
      }

      public ProgressReporter() {
         this.progressListener = new ProgressListener() {
            @Override
            public final void onProgress(long determinedCount, long completedCount) throws IOException {
               float progress = (float)completedCount / determinedCount * 1000.0F;
               YandexCloudService.this.updateProgress(progress);
            }
         };
      }
   }

   /**
    * One download, shared between its worker thread and the threads that cancel it. cancelled is
    * set by the cancel methods and release and read by the copy loops. connection holds the open
    * download while bytes flow and is cleared by whichever thread disconnects it. localPath and
    * documentId are filled for batch and queued tasks but stay null for tasks from
    * registerDownload.
    */
   final class TransferTask {
      String localPath;
      String documentId;
      boolean cancelled;
      YandexCloudService.ProgressReporter progress;
      DownloadResponse connection;
   }
}
