/*
 * Connects a cloud-document account to Google Drive. It lists and searches folders, creates,
 * renames, deletes and moves items, uploads one document, and downloads single documents or
 * batches. Each operation runs on a new thread and calls the Drive client built in the
 * constructor. It then updates the cached folder tree through loadFolderInfo and saveFolderInfo,
 * and reports back through broadcasts, CloudUtils state updates, notifications or the view
 * listener. A shared document-data file in Drive, whose id is held in lastSyncToken and revision
 * in lastError, is reloaded with loadDocumentData when its revision changes and re-sent by
 * uploadDocumentData. Single downloads need their id registered first, while batch downloads run
 * one at a time from downloadQueue.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.ParentReference;
import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.lordedor.androidpc.common.utils.MimeUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Drive-backed CloudServiceBase. The fields it uses but does not declare (account, context,
 * listener, searchQuery, lastSyncToken, lastError, modified, pendingDocuments) come from the base
 * class and are shared by every worker thread started here.
 */
public final class GoogleDriveCloudService extends CloudServiceBase {
	/**
	 * OAuth2 credential for the account name. It stays null when the account has no name, and
	 * release clears it.
	 */
	private GoogleAccountCredential credential;
	/**
	 * Drive client built in the constructor. It stays null without an account name and is cleared
	 * by release and deleteAccountData. Workers test it before network calls and return when it is
	 * null, so clearing it is how running work is stopped.
	 */
	private Drive driveService;
	/**
	 * The full Drive scope and the per-file scope, requested together when the credential is
	 * created.
	 */
	public static final List<String> DRIVE_SCOPES = Arrays.asList("https://www.googleapis.com/auth/drive", "https://www.googleapis.com/auth/drive.file");
	/**
	 * Stream of the document being uploaded. Closing it from cancelUpload or release makes the
	 * uploader's next read fail, which ends the upload through uploadFile's catch blocks. Each
	 * path that closes it also resets it to null.
	 */
	private FileInputStream uploadStream;
	/**
	 * Single-document transfers keyed by the caller's task id. An entry must exist before downloadFile
	 * does anything.
	 */
	private HashMap<Integer, DownloadTask> downloadTasks;
	/**
	 * Batch downloads from downloadFilesTo. Only the head is transferred, and null means no batch is
	 * running.
	 */
	private ArrayList<DownloadTask> downloadQueue;
	/**
	 * File name of the latest upload. release passes it to the listener with status 2 when it
	 * interrupts that upload.
	 */
	private String pendingMessage;
	private String pendingExtra;
	/**
	 * One-based position of the batch item being downloaded. processDownloadQueue raises it before
	 * each item, and downloadFilesTo resets it to 0 when a new batch starts.
	 */
	private int completedCount;
	/**
	 * Size of the current batch. It grows when downloadFilesTo adds to a running batch: a batch of
	 * 3 plus 2 more gives 5, so the fourth item shows as 4 of 5.
	 */
	private int totalCount;
	/**
	 * Scales the uploader's fraction (0 to 1) to the 0 to 1000 range the view listener expects, so
	 * 0.25 is reported as 250. Completion always reports exactly 1000, whatever fraction was last
	 * sent.
	 */
	private MediaHttpUploaderProgressListener uploadProgressListener = new MediaHttpUploaderProgressListener() {
		@Override
		public final void progressChanged(MediaHttpUploader uploader) throws IOException {
			if (uploader == null)
				return;
			// Only the media states report anything. INITIATION_STARTED and any state not listed
			// pass without a call.
			switch (uploader.getUploadState()) {
			case INITIATION_STARTED:
				break;
			case MEDIA_IN_PROGRESS:
				float progress = (float) uploader.getProgress() * 1000.0f;
				if (listener != null) {
					listener.setProgress(progress);
				}
				break;
			case MEDIA_COMPLETE:
				if (listener != null) {
					listener.setProgress(1000.0f);
				}
				break;
			}
		}
	};
	
	/**
	 * State of one download, shared between the thread writing it and the cancel, remove and
	 * release paths. The worker polls cancelled between network calls. Closing outputStream from
	 * another thread makes the worker's running write fail, so its catch blocks delete the partial
	 * file and report.
	 */
	final class DownloadTask {
		String localPath;
		String documentId;
		boolean cancelled;
		FileOutputStream outputStream;
		ProgressHandler progressListener;
	}
	
	/**
	 * Holds a downloader progress listener. The constructor used decides whether progress goes to
	 * a per-task loading record or to the batch notification.
	 */
	final class ProgressHandler {
		int taskId;
		MediaHttpDownloaderProgressListener listener;
		/**
		 * Per-task form, used by downloadFile. Each chunk's fraction is scaled to 0 to 1000 and
		 * written with CloudUtils.updatePercent under taskId, so half of a file reports 500.
		 */
		public ProgressHandler(int taskId) {
			this.taskId = taskId;
			listener = new MediaHttpDownloaderProgressListener() {
				@Override
				public final void progressChanged(MediaHttpDownloader downloader) throws IOException {
					if (downloader == null)
						return;
					switch (downloader.getDownloadState()) {
					case MEDIA_IN_PROGRESS:
						float progress = (float) downloader.getProgress() * 1000.0f;
						// ProgressHandler.this.taskId is read at each callback, not captured once
						// when the listener is built.
						CloudUtils.updatePercent(context, ProgressHandler.this.taskId, progress);
						break;
					default:
						break;
					}
				}
			};
		}
		/**
		 * Batch form, used by processDownloadQueue. Progress, scaled the same way, goes to
		 * updateProgress and not to any task record.
		 */
		public ProgressHandler() {
			listener = new MediaHttpDownloaderProgressListener() {
				@Override
				public final void progressChanged(MediaHttpDownloader downloader) throws IOException {
					if (downloader == null)
						return;
					switch (downloader.getDownloadState()) {
					case MEDIA_IN_PROGRESS:
						float progress = (float) downloader.getProgress() * 1000.0f;
						updateProgress(progress);
						break;
					default:
						break;
					}
				}
			};
		}
	}
	
	/**
	 * Without an account name the method returns before building the client, so driveService stays
	 * null and each operation ends early. The cloud.gdrive.url system property can replace the
	 * Drive root URL. setSuppressAllChecks turns off the client library's request parameter
	 * checks.
	 */
	public GoogleDriveCloudService(Context context, int noti, ViewStateListener listener) {
		super(context, listener, noti);
		// The service type is set before the early return, so it is set even for an account with
		// no name.
		account.serviceType = "Google Drive";
		if (account.accountName == null || account.accountName.length() <= 0)
			return;
		credential = GoogleAccountCredential.usingOAuth2(context, DRIVE_SCOPES);
		credential.setSelectedAccountName(account.accountName);
		driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setRootUrl(System.getProperty("cloud.gdrive.url", Drive.DEFAULT_ROOT_URL)).setApplicationName(context.getPackageName()).setSuppressAllChecks(true).build();
		
		// A non-null lastSyncToken means a data-file id is already known, and the startup fetch
		// below is skipped.
		if (lastSyncToken != null)
			return;
		CloudFolderInfo folderInfo = loadFolderInfo();
		if (folderInfo == null || folderInfo.documentDataId == null)
			return;
		// The cached id is adopted on the caller's thread before the fetch starts, so later calls
		// see it while the fetch is still running.
		lastSyncToken = folderInfo.documentDataId;
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					// A missing or trashed data file clears both the id and the revision and saves
					// the folder info with an empty folder key. uploadDocumentData then inserts a
					// new data file, because it does so whenever lastSyncToken is null.
					File dataFile = driveService.files().get(lastSyncToken).execute();
					if (dataFile == null || (dataFile.getLabels() != null && dataFile.getLabels().getTrashed())) {
						lastSyncToken = null;
						lastError = null;
						CloudFolderInfo folderInfo = loadFolderInfo();
						folderInfo.documentDataId = null;
						saveFolderInfo(folderInfo, "");
					} else {
						CloudFileInfo dataInfo = CloudFileInfoFactory.fromGoogleDriveFile(dataFile);
						// lastError holds the data file's revision. downloadFile and
						// checkOpenedFiles compare it with the server revision to decide whether
						// the data must be loaded again.
						lastError = dataInfo.rev;
						if (dataFile.getDownloadUrl() != null && dataFile.getDownloadUrl().length() > 0) {
							MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
							downloader.setDirectDownloadEnabled(true);
							// The data file is written to the external cache under the account id
							// and then read back with loadDocumentData. The cached copy is left in
							// place afterwards.
							java.io.File permanentFile = new java.io.File(GoogleDriveCloudService.this.context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/lordedor_document_data_info");
							FileOutputStream permanentStream = new FileOutputStream(permanentFile);
							downloader.download(new GenericUrl(dataFile.getDownloadUrl()), permanentStream);
							permanentStream.close();
							FileInputStream inputStream = new FileInputStream(permanentFile);
							loadDocumentData(inputStream);
							inputStream.close();
						}
					}
				} catch (GoogleJsonResponseException e) {
					// A 404 means the data file no longer exists and is handled like a trashed
					// one. Other status codes are only logged.
					if (e.getStatusCode() == 404) {
						lastSyncToken = null;
						lastError = null;
						CloudFolderInfo folderInfo = loadFolderInfo();
						folderInfo.documentDataId = null;
						saveFolderInfo(folderInfo, "");
					}
					e.printStackTrace();
				} catch (UserRecoverableAuthIOException e) {
					getContext().startActivity(e.getIntent());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Order of teardown: clear the client so workers stop at their next check, abort the upload,
	 * report the batch head as failed, then close the open task streams on separate threads.
	 * super.release runs last.
	 */
	@Override
	public final void release() {
		credential = null;
		driveService = null;
		if (uploadStream != null) {
			if (listener != null) {
				// The interrupted upload is reported under its file name with status 2, the same
				// status uploadFile's catch blocks send when the view is not visible.
				listener.setStatus(2, pendingMessage);
			}
			try {
				uploadStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			uploadStream = null;
		}
		if (downloadQueue != null) {
			if (downloadQueue.size() > 0) {
				// Only the head of the queue is being transferred, so only its file is deleted and
				// given result notification 2. Queued items behind it are dropped without a
				// notification.
				DownloadTask task = downloadQueue.get(0);
				java.io.File file = new java.io.File(task.localPath);
				CloudUtils.deleteDocumentFiles(context, file);
				showResultNotification(file, 2);
			}
			new Thread(new Runnable() {
				@Override
				public final void run() {
					try {
						// The null test in the loop condition ends the loop if another thread
						// clears the queue while it runs.
						for (int i = 0; downloadQueue != null && i < downloadQueue.size(); i++) {
							DownloadTask task = downloadQueue.get(i);
							if (task.outputStream != null) {
								task.outputStream.close();
								task.outputStream = null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				}
			}).start();
		}
		if (downloadTasks != null) {
			new Thread(new Runnable() {
				@Override
				public final void run() {
					if (downloadTasks == null)
						return;
					try {
						// cancelled is set before the stream is closed, so the failing download in
						// downloadFile reports state 4 (its cancelled branch) instead of an error
						// state.
						for (int key : downloadTasks.keySet()) {
							DownloadTask task = downloadTasks.get(key);
							task.cancelled = true;
							if (task.outputStream != null) {
								task.outputStream.close();
								task.outputStream = null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (downloadTasks != null) {
						downloadTasks.clear();
						downloadTasks = null;
					}
				}
			}).start();
		}
		super.release();
	}
	
	@Override
	public final void deleteAccountData() {
		// The client is cleared before the base class removes the account data, so workers that
		// test driveService stop instead of writing into data being removed.
		driveService = null;
		super.deleteAccountData();
	}
	
	/**
	 * Lists a folder's children into the cached folder tree on a worker thread. searchQuery holds
	 * the folder id being listed. A repeat call for that id is ignored, and a call for another id
	 * replaces it, so the older worker returns at its next check. The id "<root>" stands for the
	 * account's root folder. Failures broadcast ACTION_NETWORK_ERROR with the account id, except a
	 * 404, which removes the folder from the cache.
	 */
	@Override
	public final void listFolder(final String folderId) {
		// When there is no network the call returns at once, without the error broadcast that
		// search sends.
		if (context != null && !CloudUtils.isNetworkConnected(context)) {
			return;
		}
		if (searchQuery != null && searchQuery.equals(folderId))
			return;
		searchQuery = folderId;
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null) {
						searchQuery = null;
						return;
					}
					
					String folder = folderId;
					
					// A missing cache or missing maps are created empty, so the code below can use
					// folders, parents and names without null checks.
					CloudFolderInfo folderInfo = loadFolderInfo();
					if (folderInfo == null) {
						folderInfo = new CloudFolderInfo();
					}
					if (folderInfo != null && folderInfo.folders == null) {
						folderInfo.folders = new HashMap<>();
					}
					if (folderInfo != null && folderInfo.parents == null) {
						folderInfo.parents = new HashMap<>();
					}
					if (folderInfo != null && folderInfo.names == null) {
						folderInfo.names = new HashMap<>();
					}
					if (folderInfo != null && folderInfo.rootFolder == null) {
						// The root folder id is fetched from the about endpoint only while the
						// cache has none. After a save the stored value is reused.
						folderInfo.rootFolder = driveService.about().get().execute().getRootFolderId();
					}
					
					// Stale check: another listFolder call changed searchQuery during the network
					// call, so this worker returns without saving.
					if (searchQuery != null && !searchQuery.equals(folderId))
						return;
					if (driveService == null) {
						searchQuery = null;
						return;
					}
					
					// "<root>" is swapped for the real root id before any Drive call, because the
					// listing query and the cache keys use real ids.
					if (folder.equals("<root>"))
						folder = folderInfo.rootFolder;
					File fileInfo = driveService.files().get(folder).execute();
					
					if (searchQuery != null && !searchQuery.equals(folderId))
						return;
					
					// A folder that is gone or trashed loses its cached listing and name, and its
					// local copy directory is deleted. The cache is then saved and the marker is
					// cleared.
					if (fileInfo == null || (fileInfo.getLabels() != null && fileInfo.getLabels().getTrashed())) {
						if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(folder)) {
							folderInfo.folders.get(folder).clear();
							folderInfo.folders.remove(folder);
							folderInfo.names.remove(folder);
							String localFolder = CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + folder;
							CloudUtils.deleteDirectoryRecursive(context, localFolder);
						}
						saveFolderInfo(folderInfo, folder);
						searchQuery = null;
						return;
					}
					
					// folderInfo.parents maps a folder id to its ancestor chain, nearest first and
					// ending with the root id. Only the first Drive parent of each folder is
					// followed.
					List<ParentReference> parents = fileInfo.getParents();
					
					if (parents != null && parents.size() > 0) {
						if (folderInfo.names.containsKey(folder)) {
							folderInfo.names.remove(folder);
						}
						// The folder's title is refreshed on every listing, so a rename made
						// elsewhere shows in names.
						folderInfo.names.put(folder, fileInfo.getTitle());
						
						if (folderInfo.parents.containsKey(folder)) {
							folderInfo.parents.remove(folder);
						}
						ArrayList<String> parentFolders = new ArrayList<String>();
						parentFolders.add(parents.get(0).getId());
						// If the parent already has a chain, the new chain is the parent plus that
						// chain. Example: with parents[K] = [R], a folder under K gets [K, R].
						if (folderInfo.parents.containsKey(parents.get(0).getId())) {
							parentFolders.addAll(folderInfo.parents.get(parents.get(0).getId()));
						} else if (!parents.get(0).getId().equals(folderInfo.rootFolder)) {
							// Walk up the folder chain until a known folder or the root is reached
							String parentId = parents.get(0).getId();
							List<String> fullParents = new ArrayList<String>();
							fullParents.add(parentId);
							do {
								fileInfo = driveService.files().get(parentId).execute();
								if (searchQuery != null && !searchQuery.equals(folderId))
									return;
								folderInfo.names.put(parentId, fileInfo.getTitle());
								parentId = fileInfo.getParents().get(0).getId();
								fullParents.add(parentId);
							} while (!folderInfo.parents.containsKey(parentId) && !parentId.equals(folderInfo.rootFolder));
							// The second loop writes a chain for each collected ancestor from its
							// remaining suffix, adding the stored chain of the last element if it
							// has one. With [P1, P2, R] it stores parents[P1] = [P2, R] and
							// parents[P2] = [R], and F then gets [P1, P2, R].
							do {
								List<String> subList = new ArrayList<String>();
								String folderName = fullParents.get(0);
								fullParents.remove(0);
								subList.addAll(fullParents);
								if (fullParents.size() > 0 && folderInfo.parents.containsKey(fullParents.get(fullParents.size() - 1))) {
									subList.addAll(folderInfo.parents.get(fullParents.get(fullParents.size() - 1)));
								}
								folderInfo.parents.put(folderName, subList);
							} while (fullParents.size() > 1);
							if (folderInfo.parents.containsKey(parents.get(0).getId())) {
								parentFolders.addAll(folderInfo.parents.get(parents.get(0).getId()));
							}
						}
						folderInfo.parents.put(folder, parentFolders);
					}
					
					// The query selects only direct, untrashed children of this folder. Results
					// come back in pages that are joined in the loop below.
					Drive.Files.List request = driveService.files().list().setQ("'" + folder + "' in parents and trashed=false");
					
					if (searchQuery != null && !searchQuery.equals(folderId))
						return;
					if (driveService == null) {
						searchQuery = null;
						return;
					}
					
					// Each page is appended to resultList. While more pages follow, the partial
					// list is saved after every page, so the cache holds what has arrived before
					// later pages come in.
					if (request != null) {
						ArrayList<CloudFileInfo> resultList = new ArrayList<CloudFileInfo>();
						do {
							try {
								FileList files = request.execute();
								List<File> items = files.getItems();
								for (int i = 0; i < items.size(); i++) {
									if (searchQuery != null && !searchQuery.equals(folderId))
										return;
									if (driveService == null) {
										request.clear();
										if (resultList != null) {
											resultList.clear();
											resultList = null;
										}
										searchQuery = null;
										return;
									}
									File file = items.get(i);
									// Items whose kind is not drive#file are skipped.
									if (file.getKind() == null || !file.getKind().equals("drive#file"))
										continue;
									// Folders go to the front of the list and documents to the
									// end, so folders come first but in reverse server order.
									// Example: folders A, B then document D gives [B, A, D].
									if (file.getMimeType().equals("application/vnd.google-apps.folder")) {
										CloudFileInfo cloudFile = CloudFileInfoFactory.fromGoogleDriveFile(file);
										if (folderInfo.names.containsKey(cloudFile.id)) {
											folderInfo.names.remove(cloudFile.id);
										}
										folderInfo.names.put(cloudFile.id, cloudFile.getFileName());
										resultList.add(0, cloudFile);
									} else if (CloudUtils.isDocumentFile(file.getFileExtension())) {
								    	CloudFileInfo revFile = CloudFileInfoFactory.fromGoogleDriveFile(file);
								    	String path = CloudUtils.getOnlineDirectory(context) + "/" + account.id;
								    	String localPath = getOrCreateFilePath(path, revFile.parentId, revFile.getFileName());
								    	if (localPath != null) {
											java.io.File localFile = new java.io.File(localPath);
											if (localFile.exists()) {
												revFile.localPath = localFile.getAbsolutePath();
											}
								    	}
										resultList.add(revFile);
									} else if (folderInfo.documentDataId == null && file.getTitle() != null && file.getTitle().equals("lordedor_document_data_info")) {
										CloudFileInfo dataFile = CloudFileInfoFactory.fromGoogleDriveFile(file);
										folderInfo.documentDataId = dataFile.id;
										lastSyncToken = dataFile.id;
										lastError = dataFile.rev;
										if (file.getDownloadUrl() != null && file.getDownloadUrl().length() > 0) {
											MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
											downloader.setDirectDownloadEnabled(true);
											java.io.File permanentFile = new java.io.File(context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/lordedor_document_data_info");
											FileOutputStream permanentStream = new FileOutputStream(permanentFile);
											downloader.download(new GenericUrl(file.getDownloadUrl()), permanentStream);
											permanentStream.close();
											FileInputStream inputStream = new FileInputStream(permanentFile);
											loadDocumentData(inputStream);
											inputStream.close();
										}
									}
								}
								// An empty or null next-page token ends the do-while below.
								request.setPageToken(files.getNextPageToken());
								if (request.getPageToken() != null && request.getPageToken().length() > 0) {
									if (folderInfo != null && folderInfo.folders != null) {
										if (folderInfo.folders.containsKey(folder)) {
											folderInfo.folders.get(folder).clear();
											folderInfo.folders.remove(folder);
										}
										folderInfo.folders.put(folder, new ArrayList<CloudFileInfo>(resultList));
										saveFolderInfo(folderInfo, folder);
									}
								}
							} catch (IOException e) {
								// A failed page ends paging and is passed on to the handlers
								// below, so the final save after the loop is skipped.
								System.out.println("An error occurred: " + e);
								throw e;
							}
						} while (request.getPageToken() != null && request.getPageToken().length() > 0);
						// The final save replaces the cached listing with the full result. A
						// listing with no items still saves an empty list.
						if (folderInfo != null && folderInfo.folders != null) {
							if (folderInfo.folders.containsKey(folder)) {
								folderInfo.folders.get(folder).clear();
								folderInfo.folders.remove(folder);
							}
							folderInfo.folders.put(folder, new ArrayList<CloudFileInfo>(resultList));
							saveFolderInfo(folderInfo, folder);
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					if (context != null) {
						getContext().startActivity(e.getIntent());
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (GoogleJsonResponseException e) {
					e.printStackTrace();
					// On a 404 the requested folder is removed from the cache and its local
					// directory deleted, except for the folder key "/", whose directory is kept.
					if (e.getStatusCode() == 404) {
						CloudFolderInfo folderInfo = loadFolderInfo();
						if (folderInfo != null) {
							String folder = folderId;
							if (folder.equals("<root>"))
								folder = folderInfo.rootFolder;
							if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(folder)) {
								folderInfo.folders.get(folder).clear();
								folderInfo.folders.remove(folder);
								folderInfo.parents.remove(folder);
								folderInfo.names.remove(folder);
								if (!folder.equals("/")) {
									String localFolder = CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + folder;
									CloudUtils.deleteDirectoryRecursive(context, localFolder);
								}
							}
							saveFolderInfo(folderInfo, folder);
							searchQuery = null;
							return;
						}
					} else if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				}
				// Clears the in-flight marker after a normal finish or a handled error, so the
				// same folder can be listed again.
				searchQuery = null;
			}
		}).start();
	}
	/**
	 * Creates a Drive folder named name inside folder ("<root>" for the root) on a worker thread.
	 * The new folder is put at the front of the parent's cached listing, but only if that listing
	 * is cached; otherwise the next listFolder shows it. Failures broadcast
	 * ACTION_OPERATION_ERROR.
	 */
	@Override
	public final void createFolder(final String folder, final String name) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					CloudFolderInfo folderInfo = loadFolderInfo();
					
					String parent = folder;
					if (parent.equals("<root>"))
						parent = folderInfo.rootFolder;

					File fileInfo = new File();
					fileInfo.setTitle(name);
					// This MIME type is how Drive marks an item as a folder, and listFolder tests
					// the same value to tell folders from documents.
					fileInfo.setMimeType("application/vnd.google-apps.folder");
					fileInfo.setParents(Arrays.asList(new ParentReference().setId(parent)));

					fileInfo = driveService.files().insert(fileInfo).execute();
					
					if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(parent)) {
						folderInfo.folders.get(parent).add(0, CloudFileInfoFactory.fromGoogleDriveFile(fileInfo));
						saveFolderInfo(folderInfo, parent);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					if (context != null) {
						getContext().startActivity(e.getIntent());
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (IOException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				}
			}
		}).start();
	}
	/**
	 * Renames a document or folder in Drive and mirrors it in the cache: the old entry is removed
	 * and the updated one appended at the end of the listing. A folder also loses its cached child
	 * listing, so it is fetched again. A document's local copy is moved to the path for the new
	 * name, and its revision row gets the new revision id.
	 */
	@Override
	public final void renameFile(final String folderId, final String documentId, final String name) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					
					CloudFolderInfo folderInfo = loadFolderInfo();
					
					String folder = folderId;
					if (folder.equals("<root>"))
						folder = folderInfo.rootFolder;
					
					File fileInfo = new File();
					fileInfo.setTitle(name);
					
					// Only the title is set in the body, and the returned file supplies the id and
					// revision stored below.
					fileInfo = driveService.files().update(documentId, fileInfo).execute();
					
					if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(folder)) {
						List<CloudFileInfo> resultList = folderInfo.folders.get(folder);
						for (int i = 0; i < resultList.size(); i++) {
							CloudFileInfo item = resultList.get(i);
							if (item.id.equals(fileInfo.getId())) {
								resultList.remove(i);
								CloudFileInfo cloudFile = CloudFileInfoFactory.fromGoogleDriveFile(fileInfo);
								if (item.isDir) {
									if (folderInfo.folders.containsKey(item.id)) {
										folderInfo.folders.remove(item.id);
									}
								} else {
									if (item.localPath != null) {
										java.io.File srcFile = new java.io.File(item.localPath);
										// The destination comes from getOrCreateFilePath for the
										// same folder with the new name. The stored localPath
										// changes only when the old file existed and was moved.
										java.io.File destFile = new java.io.File(getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, folder, name));
										if (srcFile.exists()) {
											srcFile.renameTo(destFile);
											cloudFile.localPath = destFile.getAbsolutePath();
										}
									}
									ContentResolver cr = context.getContentResolver();
									ContentValues values = new ContentValues();
									values.put("document_id", cloudFile.id);
									values.put("revision_id", cloudFile.rev);
									// Rows are matched on the account id and a LIKE on the old
									// document id, and then get the new revision from the updated
									// file.
									cr.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + account.id + " AND document_id LIKE ? ", new String[]{documentId});
								}
								resultList.add(cloudFile);
								saveFolderInfo(folderInfo, folder);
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
					return;
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					if (context != null) {
						getContext().startActivity(e.getIntent());
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (IOException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				} catch (Exception e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				}
			}
		}).start();
	}
	/**
	 * Deletes each id in turn on one worker thread. A failure on one id broadcasts
	 * ACTION_OPERATION_ERROR and the loop moves on to the next id. The cache is saved once at the
	 * end, and only if some deleted id was found in the cached listing. If driveService becomes
	 * null during the loop, the method returns without saving.
	 */
	@Override
	public final void deleteFiles(final String folderId, final String[] documentIds) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				CloudFolderInfo folderInfo = loadFolderInfo();
				
				String folder = folderId;
				if (folder.equals("<root>"))
					folder = folderInfo.rootFolder;

				boolean bFolderUpdated = false;
				for (int i = 0; i < documentIds.length; i++) {
					if (driveService == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					
					String documentId = documentIds[i];
					try {
						// The Drive delete happens first. The cache and local files change only
						// after the server call returns without error.
						driveService.files().delete(documentId).execute();

						if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(folder)) {
							List<CloudFileInfo> resultList = folderInfo.folders.get(folder);
							CloudFileInfo item = null;
							for (int j = 0; j < resultList.size(); j++) {
								item = resultList.get(j);
								if (item.id.equals(documentId)) {
									bFolderUpdated = true;
									resultList.remove(j);
									// For a folder, its cached listing, name, ancestor chain and
									// local copy directory are removed.
									if (item.isDir) {
										if (folderInfo.folders.containsKey(item.id)) {
											folderInfo.folders.remove(item.id);
										}
										if (folderInfo.names != null && folderInfo.names.containsKey(item.id)) {
											folderInfo.names.remove(item.id);
										}
										if (folderInfo.parents != null && folderInfo.parents.containsKey(item.id)) {
											folderInfo.parents.remove(item.id);
										}
										String localFolder = CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + item.id;
										CloudUtils.deleteDirectoryRecursive(context, localFolder);
									} else {
										// For a document, the local files are deleted and its
										// revision rows removed.
										if (item.localPath != null) {
											java.io.File file = new java.io.File(item.localPath);
											CloudUtils.deleteDocumentFiles(context, file);
										}
										context.getContentResolver().delete(CloudServiceConstants.REVISION_URI, "account_id = " + account.id + " AND document_id LIKE ? ", new String[]{documentId});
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
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
					} catch (UserRecoverableAuthIOException e) {
						e.printStackTrace();
						if (context != null) {
							getContext().startActivity(e.getIntent());
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
					}
				}
				if (bFolderUpdated) {
					saveFolderInfo(folderInfo, folder);
				}
			}
		}).start();
	}
	/**
	 * Moves documents from srcFolder to destFolder by setting the target as their only parent in
	 * Drive. Only ids found in the cached source listing are moved; other ids are skipped without
	 * any report. Each moved entry's local copy is moved to the target path and its revision row
	 * updated. The entry is appended to the target listing when that listing is cached. The final
	 * save passes only the source key.
	 */
	@Override
	public final void moveFiles(final String srcFolder, final String destFolder, final String[] documentIds) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				CloudFolderInfo folderInfo = loadFolderInfo();
				
				String source = srcFolder;
				if (source.equals("<root>"))
					source = folderInfo.rootFolder;
				String target = destFolder;
				if (target.equals("<root>") && folderInfo != null)
					target = folderInfo.rootFolder;
				
				boolean bFolderUpdated = false;
				for (int i = 0; i < documentIds.length; i++) {
					if (driveService == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					
					String documentId = documentIds[i];
					if (folderInfo != null) {
						try {
							if (folderInfo.folders != null && folderInfo.folders.containsKey(source)) {
								List<CloudFileInfo> resultList = folderInfo.folders.get(source);
								List<CloudFileInfo> targetList = folderInfo.folders.get(target);
								for (int j = 0; j < resultList.size(); j++) {
									CloudFileInfo item = resultList.get(j);
									if (item.id.equals(documentId)) {
										File file = new File();
										// Setting parents to the single target replaces all
										// current parents, which is how the move is done.
										file.setParents(Arrays.asList(new ParentReference().setId(target)));
										// The title comes from uniqueFileName, checked against the
										// cached target listing, so the moved file may be renamed
										// in Drive.
										file.setTitle(uniqueFileName(targetList, item.getFileName()));
										CloudFileInfo cloudFile = CloudFileInfoFactory.fromGoogleDriveFile(driveService.files().update(documentId, file).execute());
										bFolderUpdated = true;
										resultList.remove(j);
										if (item.localPath != null) {
											java.io.File srcFile = new java.io.File(item.localPath);
											java.io.File destFile = new java.io.File(getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, target, cloudFile.getFileName()));
											if (srcFile.exists()) {
												srcFile.renameTo(destFile);
												cloudFile.localPath = destFile.getAbsolutePath();
											}
										}
										ContentResolver cr = context.getContentResolver();
										ContentValues values = new ContentValues();
										values.put("document_id", cloudFile.id);
										values.put("revision_id", cloudFile.rev);
										// The row is matched on the id returned by Drive. A Drive
										// update keeps a file's id, so this is the moved
										// document's own row.
										cr.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + account.id + " AND document_id LIKE ? ", new String[]{cloudFile.id});
										if (targetList != null) {
											targetList.add(cloudFile);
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
						} catch (SocketTimeoutException e) {
							e.printStackTrace();
							if (context != null) {
								Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						} catch (UserRecoverableAuthIOException e) {
							e.printStackTrace();
							if (context != null) {
								getContext().startActivity(e.getIntent());
								Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						} catch (IOException e) {
							e.printStackTrace();
							if (context != null) {
								Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (context != null) {
								Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						}
					}
				}
				if (bFolderUpdated) {
					saveFolderInfo(folderInfo, source);
				}
			}
		}).start();
	}
	
	/**
	 * Queues documents for a batch download into localPath. names must match documentIds by index.
	 * Each target name is made unique in localPath by getUniqueFile when it is queued. If a batch
	 * is running, the new tasks join it and only totalCount grows. Otherwise a new queue starts
	 * with the counters reset, and processDownloadQueue runs it.
	 */
	@Override
	public final void downloadFilesTo(String localPath, String[] documentIds, final String[] names, String[] paths) {
		if (downloadQueue != null) {
			for (int i = 0; i < documentIds.length; i++) {
				DownloadTask task = new DownloadTask();
				task.documentId = documentIds[i];
				task.localPath = CloudUtils.getUniqueFile(new java.io.File(localPath), names[i]).getAbsolutePath();
				downloadQueue.add(task);
			}
			totalCount += documentIds.length;
		} else {
			downloadQueue = new ArrayList<DownloadTask>();
			for (int i = 0; i < documentIds.length; i++) {
				DownloadTask task = new DownloadTask();
				task.documentId = documentIds[i];
				task.localPath = CloudUtils.getUniqueFile(new java.io.File(localPath), names[i]).getAbsolutePath();
				downloadQueue.add(task);
			}
			completedCount = 0;
			totalCount = documentIds.length;
			processDownloadQueue();
		}
	}
	/**
	 * Decides on a worker thread whether a document needs fetching. A trashed file gives state 2.
	 * A local file whose stored revision equals the Drive head revision reports its focus page
	 * with state 9 and no download. Otherwise the download goes through downloadFile, but only on
	 * Wi-Fi or Ethernet; on other networks state 5 with progress 0 is recorded. downloadFile
	 * returns at once unless id was registered beforehand.
	 */
	@Override
	public final void requestDownload(final int id, final String path, final String documentId) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null) {
						return;
					}
					
					java.io.File file = new java.io.File(path);
					
					File fileInfo = driveService.files().get(documentId).execute();
					String revisionId = getRevision(documentId);
					if (fileInfo == null || (fileInfo.getLabels() != null && fileInfo.getLabels().getTrashed())) {
						CloudUtils.updateLodingState(context, id, 2);
					} else if (file.exists() && (revisionId != null) && revisionId.equals(fileInfo.getHeadRevisionId())) {
						int page = getFocusPage(documentId);
						CloudUtils.updateStateAndPage(context, id, page, 9);
					} else {
						if (!CloudUtils.isWifiOrEthernet(context)) {
							CloudUtils.updateDownloadProgress(context, id, path, 0.0f, 5);
							return;
						}
						downloadFile(id, path, documentId);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, id, 7);
					return;
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, id, 7);
					return;
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, id, 7);
					return;
				} catch (GoogleJsonResponseException e) {
					e.printStackTrace();
					// A 404 is reported like a trashed file (state 2). Other failures report state
					// 7.
					if (e.getStatusCode() == 404)
						CloudUtils.updateLodingState(context, id, 2);
					else
						CloudUtils.updateLodingState(context, id, 7);
					return;
				} catch (IOException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, id, 7);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, id, 7);
				}
			}
		}).start();
	}
	/**
	 * Downloads one registered document into path. An unregistered id returns before any state
	 * change. Before the worker starts, progress is set to -1 with state 1 and the stored revision
	 * is dropped. An interrupted download therefore never matches the head revision in
	 * requestDownload and is fetched again next time.
	 */
	@Override
	public final void downloadFile(final int id, final String path, final String documentId) {
		if (downloadTasks == null || !downloadTasks.containsKey(id))
			return;
		CloudUtils.updateDownloadProgress(context, id, path, -1.0f, 1);

		deleteRevision(documentId);
		
		new Thread(new Runnable() {
			@Override
			public final void run() {
				// The map and task are read once at the start, so the catch blocks can still reach
				// the task after release clears downloadTasks.
				HashMap<Integer, DownloadTask> tasks = downloadTasks;
				DownloadTask task = tasks != null ? tasks.get(id) : null;
				try {
					// The registration may be removed by release or removeDownload between the
					// call and the worker's start. In that case the file at path is deleted and
					// state 4 is reported.
					if (downloadTasks == null || !downloadTasks.containsKey(id)) {
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.updateLodingState(context, id, 4);
						return;
					}
					// Checked again after each network call, because cancelDownload can set cancelled
					// at any time.
					if (driveService == null || task.cancelled) {
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.updateLodingState(context, id, 4);
						return;
					}
					
					// Before the document is fetched, the shared data file is checked. If its
					// Drive revision differs from lastError, it is downloaded and loaded again
					// with loadDocumentData. Only a JSON error response is handled here; any other
					// error from this step ends the whole download through the outer catch blocks.
					if (lastSyncToken != null) {
						try {
							File fileInfo = driveService.files().get(lastSyncToken).execute();
							if (fileInfo == null || (fileInfo.getLabels() != null && fileInfo.getLabels().getTrashed())) {
								lastSyncToken = null;
								lastError = null;
								CloudFolderInfo folderInfo = loadFolderInfo();
								folderInfo.documentDataId = null;
								saveFolderInfo(folderInfo, "");
							} else {
								CloudFileInfo dataInfo = CloudFileInfoFactory.fromGoogleDriveFile(fileInfo);
								String serverError = dataInfo.rev;
								if (serverError != null && lastError != null && !serverError.equals(lastError)) {
					                if (fileInfo.getDownloadUrl() != null && fileInfo.getDownloadUrl().length() > 0) {
										MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
										downloader.setDirectDownloadEnabled(true);
										java.io.File permanentFile = new java.io.File(context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/lordedor_document_data_info");
										FileOutputStream permanentStream = new FileOutputStream(permanentFile);
										downloader.download(new GenericUrl(fileInfo.getDownloadUrl()), permanentStream);
										permanentStream.close();
										FileInputStream inputStream = new FileInputStream(permanentFile);
										loadDocumentData(inputStream);
										inputStream.close();
					                }
								}
							}
						} catch (GoogleJsonResponseException e) {
							if (e.getStatusCode() == 404) {
								lastSyncToken = null;
								lastError = null;
								CloudFolderInfo folderInfo = loadFolderInfo();
								folderInfo.documentDataId = null;
								saveFolderInfo(folderInfo, "");
							}
							e.printStackTrace();
						}
					}
					
					File file = driveService.files().get(documentId).execute();
					
					// A cancel that arrived during the metadata fetch ends here. No stream is open
					// yet in this run, so the partial file is deleted and state 4 is reported.
					if (task.cancelled) {
						if (task.outputStream != null) {
							task.outputStream.close();
							task.outputStream = null;
						}
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.updateLodingState(context, id, 4);
						return;
					}
					
	                // When the file has no download URL, the worker ends with no state update and
	                // no local file.
	                if (file.getDownloadUrl() != null && file.getDownloadUrl().length() > 0) {
	                	java.io.File permanentFile = new java.io.File(path);
						task.outputStream = new FileOutputStream(permanentFile);
						
						CloudUtils.updatePercent(context, id, 0.0f);
						
						MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
						// Direct download is off, so the file comes in ranged requests of 262144
						// bytes (256 KiB), each raising a progress callback. A 1 MiB file takes
						// four requests.
						downloader.setDirectDownloadEnabled(false);
						downloader.setChunkSize(262144);
						if (task.progressListener == null) {
							task.progressListener = new ProgressHandler(id);
						}
						downloader.setProgressListener(task.progressListener.listener);
						downloader.download(new GenericUrl(file.getDownloadUrl()), task.outputStream);
						
						CloudFileInfo cloudFile = CloudFileInfoFactory.fromGoogleDriveFile(file);
						// After the bytes arrive, the document's stored data is refreshed: its
						// entry is removed, its focus page read, its local path stored with
						// updateFileInfo2, and state 9 is reported with that page.
						removeDocument(cloudFile.id);
						cloudFile.focusPage = getFocusPage(cloudFile.id);
						cloudFile.localPath = path;
						updateFileInfo2(cloudFile);
						CloudUtils.updateStateAndPage(context, id, cloudFile.focusPage, 9);
		                if (task.outputStream != null) {
							task.outputStream.close();
							task.outputStream = null;
						}
	                }
					
				} catch (SocketTimeoutException e) {
					// Each failure deletes the partial file and drops the stream reference. A
					// cancelled task reports 4. A message containing ENAMETOOLONG reports 8.
					// Anything else reports 7.
					CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
					e.printStackTrace();
					task.outputStream = null;
					if (!task.cancelled)
						CloudUtils.updateLodingState(context, id, 7);
					else CloudUtils.updateLodingState(context, id, 4);
				} catch (UserRecoverableAuthIOException e) {
					CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
					e.printStackTrace();
					task.outputStream = null;
					if (!task.cancelled)
						CloudUtils.updateLodingState(context, id, 7);
					else CloudUtils.updateLodingState(context, id, 4);
				} catch (IOException e) {
					CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
					e.printStackTrace();
					task.outputStream = null;
					if (!task.cancelled) {
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG"))
							CloudUtils.updateLodingState(context, id, 8);
						else
							CloudUtils.updateLodingState(context, id, 7);
					} else CloudUtils.updateLodingState(context, id, 4);
				} catch (Exception e) {
					CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
					e.printStackTrace();
					task.outputStream = null;
					if (!task.cancelled) {
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG"))
							CloudUtils.updateLodingState(context, id, 8);
						else
							CloudUtils.updateLodingState(context, id, 7);
					} else CloudUtils.updateLodingState(context, id, 4);
				}
				// Reached after a finished or failed transfer. It clears the flag so the same
				// registration can be downloaded again. The early returns above leave it as it
				// was.
				task.cancelled = false;
			}
		}).start();
	}
	/**
	 * Uploads the file at path. When documentId is "new", a Drive file is inserted under folderId;
	 * otherwise the content of documentId is replaced. The upload is abandoned if
	 * listener.isVisible() is true at either check: local files and the record are removed and
	 * status 1 is sent. On success the Drive info is stored and status 0 is sent. Failures while
	 * the view is not visible set loading state 11 and send status 2.
	 */
	@Override
	public final void uploadFile(final int id, final String path, final String folderId, final String documentId, final String fileName, final String packageName) {
		// The stored revision is dropped before anything else, so an upload that fails leaves no
		// revision and requestDownload does not treat the local file as current.
		deleteRevision(documentId);
		
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null || listener == null) {
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
						return;
					}
					// The name is kept so release can report this upload if it interrupts it.
					pendingMessage = fileName;
					pendingExtra = packageName;
					if (listener.isVisible()) {
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
						listener.setStatus(1, fileName);
						return;
					}
					
					String folder = folderId;
					if (folder.equals("<root>"))
						folder = loadFolderInfo().rootFolder;
					
					java.io.File file = new java.io.File(path);
					
					// Held in a field so that release and cancelUpload can close it, which aborts
					// the upload.
					uploadStream = new FileInputStream(file);
					// The MIME type comes from the file extension and is used for the uploaded
					// content and, for a new file, for its metadata.
					String mimeType = MimeUtils.getMimeTypeFromExtension2(CloudUtils.getFileExtension(path));
					InputStreamContent mediaContent = new InputStreamContent(mimeType, new BufferedInputStream(uploadStream));
					// The length is set because the uploader can only compute getProgress, used by
					// uploadProgressListener, when the total size is known.
					mediaContent.setLength(file.length());
					
					MediaHttpUploader uploader = null;
					Drive.Files.Insert insert = null;
					Drive.Files.Update update = null;
					if (documentId.equals("new")) {
						File insertFile = new File();
						insertFile.setTitle(file.getName());
						insertFile.setMimeType(mimeType);
						insertFile.setParents(Arrays.asList(new ParentReference().setId(folder)));
						insert = driveService.files().insert(insertFile, mediaContent);
						uploader = insert.getMediaHttpUploader();
					} else {
						// For an existing document, its current metadata is fetched and sent back
						// unchanged, so only the content is replaced.
						File updateFile = driveService.files().get(documentId).execute();
						update = driveService.files().update(documentId, updateFile, mediaContent);
						uploader = update.getMediaHttpUploader();
					}
					// 256 KiB chunks fit the uploader's chunk-size rule of whole multiples of 256
					// KiB, and each chunk raises a progress callback.
					uploader.setChunkSize(262144);
					uploader.setProgressListener(uploadProgressListener);
					// The visibility check is repeated just before the transfer. Here the open
					// stream is closed as well, because the upload never starts.
					if (listener.isVisible()) {
						if (uploadStream != null) {
							uploadStream.close();
							uploadStream = null;
						}
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
						listener.setStatus(1, fileName);
						return;
					}
					
					File executeFileInfo = null;
					if (update != null) {
						executeFileInfo = update.execute();
					}
					if (insert != null) {
						executeFileInfo = insert.execute();
					}
					if (uploadStream != null) {
						uploadStream.close();
						uploadStream = null;
					}
					
					// A new document's entry, stored under its local path, is re-filed under the
					// Drive id it just received, so later document-data uploads carry that id.
					CloudFileInfo cloudFile = CloudFileInfoFactory.fromGoogleDriveFile(executeFileInfo);
					if (documentId.equals("new")) {
						DocumentEntry2 entry = removeNewDocument(path);
						if (entry != null) {
							entry.id = cloudFile.id;
							putPendingDocument(cloudFile.id, entry);
						}
					}
					cloudFile.localPath = path;
					cloudFile.focusPage = getFocusPage(cloudFile.id);
					updateFileInfo2(cloudFile);
					CloudUtils.deleteFileRecord(context, id, documentId);
					listener.setStatus(0, fileName);
				} catch (NullPointerException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
					} else {
						CloudUtils.updateLodingState(context, id, 11);
						if (listener != null) {
							listener.setStatus(2, fileName);
						}
					}
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
					} else {
						CloudUtils.updateLodingState(context, id, 11);
						if (listener != null) {
							listener.setStatus(2, fileName);
						}
					}
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
					} else {
						CloudUtils.updateLodingState(context, id, 11);
						if (listener != null) {
							listener.setStatus(2, fileName);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
					} else {
						CloudUtils.updateLodingState(context, id, 11);
						if (listener != null) {
							listener.setStatus(2, fileName);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new java.io.File(path));
						CloudUtils.deleteFileRecord(context, id, documentId);
					} else {
						CloudUtils.updateLodingState(context, id, 11);
						if (listener != null) {
							listener.setStatus(2, fileName);
						}
					}
				}
			}
		}).start();
	}
	/**
	 * Marks the registered task cancelled and closes its stream on a worker thread. cancelled is
	 * set before the close, so the download whose write then fails reports state 4 from its catch
	 * blocks. An unregistered id is ignored.
	 */
	@Override
	public final void cancelDownload(final int id) {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				if (downloadTasks == null || !downloadTasks.containsKey(id))
					return;
				try {
					DownloadTask task = downloadTasks.get(id);
					task.cancelled = true;
					if (task.outputStream != null) {
						task.outputStream.close();
						task.outputStream = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Closes the upload stream on the caller's thread. The uploader's next read fails, and
	 * uploadFile's catch blocks report the result.
	 */
	@Override
	public final void cancelUpload() {
		if (uploadStream != null) {
			try {
				uploadStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			uploadStream = null;
		}
	}

	/**
	 * Creates an empty task for id so a later downloadFile call with that id is allowed to run. A
	 * second call with the same id keeps the existing task, including its cancelled flag.
	 */
	@Override
	public final void registerDownload(int id) {
		if (downloadTasks == null) {
			downloadTasks = new HashMap<Integer, DownloadTask>();
		}
		if (downloadTasks.containsKey(id))
			return;
		DownloadTask task = new DownloadTask();
		downloadTasks.put(id, task);
	}
	
	/**
	 * Returns null, not an empty iterator, when no download is registered. Callers must test for
	 * null.
	 */
	@Override
	public final Iterator<Integer> getLoadingIds() {
		if (downloadTasks == null || downloadTasks.size() == 0)
			return null;
		return downloadTasks.keySet().iterator();
	}
	
	/**
	 * Without an open stream, the entry is removed at once on the caller's thread. With one, a
	 * worker closes the stream first, which makes the running write fail, and then removes the
	 * entry.
	 */
	@Override
	public final void removeDownload(final int id) {
		if (downloadTasks == null || !downloadTasks.containsKey(id))
			return;
		DownloadTask task = downloadTasks.get(id);
		if (task.outputStream == null) {
			downloadTasks.remove(id);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public final void run() {
				if (downloadTasks == null || !downloadTasks.containsKey(id))
					return;
				try {
					DownloadTask task = downloadTasks.get(id);
					if (task.outputStream != null) {
						task.outputStream.close();
						task.outputStream = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				downloadTasks.remove(id);
			}
		}).start();
	}
	
	/**
	 * Cancels only the batch head. processDownloadQueue sees cancelled after its metadata fetch,
	 * or its write fails on the closed stream. In both cases it reports result 1 and clears the
	 * rest of the queue.
	 */
	@Override
	public final void cancelDownloadTo() {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (downloadQueue != null && downloadQueue.size() > 0) {
						DownloadTask task = downloadQueue.get(0);
						task.cancelled = true;
						if (task.outputStream != null) {
							task.outputStream.close();
							task.outputStream = null;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	// Checks the opened cloud documents against the server and reports deleted, renamed, moved or updated ones
	@Override
	public final void checkOpenedFiles() {
		// modified keeps runs from overlapping. It is set here and cleared on each exit path of
		// the worker, including its early returns and every catch block.
		if (modified)
			return;
		modified = true;
		
		new Thread(new Runnable() {
			@Override
			public final void run() {
				int id = 0;
				int cacheIndex = -1;
				String parentId = null;
				CloudFileInfo cloudFile = null;
				List<CloudFileInfo> cloudFiles = null;
				CloudFolderInfo folderInfo = null;
				Cursor cursor = null;
				try {
					List<CloudFileInfo> revisionFiles = new ArrayList<CloudFileInfo>();
					HashMap<String, Integer> taskData = new HashMap<String, Integer>();
					// Selects opened documents with opened_type 0 whose local path lies inside
					// this account's cloud files directory under Android/data.
					cursor = context.getContentResolver().query(CloudServiceConstants.OPENED_URI, null, "opened_type = 0 AND local_path LIKE ? ", new String[]{"%/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH + account.id + "/%"}, null);
					folderInfo = loadFolderInfo();
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							id = cursor.getInt(cursor.getColumnIndex("_id"));
							String localPath = Uri.parse(cursor.getString(cursor.getColumnIndex("local_path"))).getPath();
							int taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
							// The parent folder id is worked out from the local path, and "<root>"
							// is mapped to the cached root id so it matches the folders map keys.
							parentId = CloudServiceHelper.parseFolderPath(localPath);
							if (parentId.equals("<root>")) {
								parentId = folderInfo.rootFolder;
							}
							// Without a cached folder tree there is nothing to compare, so every
							// row is skipped.
							if (folderInfo == null || folderInfo.folders == null)
								continue;
							if (folderInfo.folders.containsKey(parentId)) {
								cloudFiles = folderInfo.folders.get(parentId);
								for (cacheIndex = 0; cacheIndex < cloudFiles.size(); cacheIndex++) {
									cloudFile = cloudFiles.get(cacheIndex);
									if (cloudFile.localPath != null && cloudFile.localPath.equals(localPath)) {
										// Each opened document found in its cached listing is
										// fetched again. Trashed or absent gives type 1, a changed
										// title type 2, a changed first parent type 3. Each marks
										// the row, opens CloudContinutyToast with that type,
										// relists the parent folder and ends the whole check, so
										// at most one such change is reported per run.
										File fileInfo = driveService.files().get(cloudFile.id).execute();
										CloudFileInfo revisionFile = null;
										if (fileInfo != null) {
											revisionFile = CloudFileInfoFactory.fromGoogleDriveFile(fileInfo);
										}
										if (fileInfo == null || (fileInfo.getLabels() != null && fileInfo.getLabels().getTrashed())) {
											revisionFiles.clear();
											taskData.clear();
											modified = false;
											ContentValues values = new ContentValues();
											values.put("opened_type", 1);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values, "_id = " + id, null);
											Intent deletedIntent = new Intent(context, CloudContinutyToast.class);
											deletedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
											deletedIntent.putExtra("local_path", cloudFile.localPath);
											deletedIntent.putExtra("document_id", cloudFile.id);
											deletedIntent.putExtra("opened_type", 1);
											context.startActivity(deletedIntent);
											listFolder(parentId);
											return;
										}
										if (!revisionFile.getFileName().equals(cloudFile.getFileName())) {
											revisionFiles.clear();
											taskData.clear();
											modified = false;
											ContentValues values = new ContentValues();
											values.put("opened_type", 2);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values, "_id = " + id, null);
											Intent renamedIntent = new Intent(context, CloudContinutyToast.class);
											renamedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
											renamedIntent.putExtra("local_path", cloudFile.localPath);
											renamedIntent.putExtra("document_id", cloudFile.id);
											renamedIntent.putExtra("opened_type", 2);
											context.startActivity(renamedIntent);
											listFolder(parentId);
											return;
										}
										if (!revisionFile.parentId.equals(cloudFile.parentId)) {
											revisionFiles.clear();
											taskData.clear();
											modified = false;
											ContentValues values = new ContentValues();
											values.put("opened_type", 3);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values, "_id = " + id, null);
											Intent movedIntent = new Intent(context, CloudContinutyToast.class);
											movedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
											movedIntent.putExtra("local_path", cloudFile.localPath);
											movedIntent.putExtra("document_id", cloudFile.id);
											movedIntent.putExtra("opened_type", 3);
											context.startActivity(movedIntent);
											listFolder(parentId);
											return;
										}
										// A new revision only collects the file. The cached entry
										// is replaced in place, so the folder is saved with the
										// new revision, and the row's task id is kept for the
										// loading row made below.
										if (revisionFile.rev != null && cloudFile.rev != null && !revisionFile.rev.equals(cloudFile.rev)) {
											revisionFile.localPath = localPath;
											revisionFiles.add(revisionFile);
											taskData.put(revisionFile.id, taskId);
											cloudFiles.remove(cacheIndex);
											cloudFiles.add(cacheIndex, revisionFile);
										}
										break;
									}
								}
							}
						} while (cursor.moveToNext());
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
					// After the scan, when any document has a new revision: save the cache, reload
					// the shared data file if its revision changed, insert a loading row per
					// document, then open CloudContinutyConfirm once for all of them.
					if (revisionFiles != null && revisionFiles.size() > 0) {
						saveFolderInfo(folderInfo, "");
						
						if (lastSyncToken != null) {
							try {
								File dataFile = driveService.files().get(lastSyncToken).execute();
								if (dataFile == null || (dataFile.getLabels() != null && dataFile.getLabels().getTrashed())) {
									lastSyncToken = null;
									lastError = null;
									folderInfo.documentDataId = null;
									saveFolderInfo(folderInfo, "");
								} else {
									CloudFileInfo dataInfo = CloudFileInfoFactory.fromGoogleDriveFile(dataFile);
									String serverError = dataInfo.rev;
									if (serverError != null && lastError != null && !serverError.equals(lastError)) {
										if (dataFile.getDownloadUrl() != null && dataFile.getDownloadUrl().length() > 0) {
											MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
											downloader.setDirectDownloadEnabled(true);
											java.io.File permanentFile = new java.io.File(context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/lordedor_document_data_info");
											FileOutputStream permanentStream = new FileOutputStream(permanentFile);
											downloader.download(new GenericUrl(dataFile.getDownloadUrl()), permanentStream);
											permanentStream.close();
											FileInputStream inputStream = new FileInputStream(permanentFile);
											loadDocumentData(inputStream);
											inputStream.close();
										}
									}
								}
							} catch (GoogleJsonResponseException e) {
								if (e.getStatusCode() == 404) {
									lastSyncToken = null;
									lastError = null;
									folderInfo.documentDataId = null;
									saveFolderInfo(folderInfo, "");
								}
								e.printStackTrace();
							}
						}
						
						for (cacheIndex = 0; cacheIndex < revisionFiles.size(); cacheIndex++) {
							cloudFile = revisionFiles.get(cacheIndex);
							ContentValues cv = new ContentValues();
							cv.put("account_id", account.id);
							cv.put("local_path", cloudFile.localPath);
							cv.put("document_id", cloudFile.id);
							cv.put("document_name", cloudFile.getFileName());
							cv.put("parent_id", cloudFile.parentId);
							// loding_type 2 and loding_state 100 are written as fixed values
							// together with the document's id, name, parent, task id and focus
							// page.
							cv.put("loding_type", 2);
							cv.put("loding_state", 100);
							cv.put("task_id", taskData.get(cloudFile.id));
							cv.put("document_focused_page", getFocusPage(cloudFile.id));
							context.getContentResolver().insert(CloudServiceConstants.LODING_URI, cv);
						}
						revisionFiles.clear();
						taskData.clear();
						Intent confirmIntent = new Intent(context, CloudContinutyConfirm.class);
						confirmIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(confirmIntent);
					}
					modified = false;
				} catch (GoogleJsonResponseException e) {
					e.printStackTrace();
					modified = false;
					// A 404 from a file fetch is taken as deletion of the document being checked
					// at that moment. The loop variables declared outside the try identify it, and
					// it is reported like a trashed file.
					if (e.getStatusCode() == 404 && cloudFiles != null && cacheIndex >= 0 && folderInfo != null && parentId != null) {
						modified = false;
						ContentValues values = new ContentValues();
						values.put("opened_type", 1);
						context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values, "_id = " + id, null);
						Intent deletedIntent = new Intent(context, CloudContinutyToast.class);
						deletedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						deletedIntent.putExtra("local_path", cloudFile.localPath);
						deletedIntent.putExtra("document_id", cloudFile.id);
						deletedIntent.putExtra("opened_type", 1);
						context.startActivity(deletedIntent);
						listFolder(parentId);
					}
				} catch (IOException e) {
					e.printStackTrace();
					modified = false;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					modified = false;
				} catch (Exception e) {
					// Other failures only clear the guard, so the next call can run the check
					// again.
					modified = false;
				}
			}
		}).start();
	}
	
	/**
	 * Registers a task with its path and document id and calls downloadFile at once only when it
	 * is the only registered task. Later ones are only stored here. A duplicate id is ignored,
	 * without starting anything.
	 */
	@Override
	public final void queueDownload(final int id, final String path, final String documentId) {
		if (downloadTasks == null) {
			downloadTasks = new HashMap<Integer, DownloadTask>();
		}
		if (downloadTasks.containsKey(id))
			return;
		DownloadTask task = new DownloadTask();
		task.localPath = path;
		task.documentId = documentId;
		downloadTasks.put(id, task);
		
		if (downloadTasks.size() == 1)
			downloadFile(id, task.localPath, task.documentId);
	}
	
	/**
	 * Looks in the parent folder's cached listing for the entry whose localPath equals path. If
	 * found, the page is stored under its Drive id; otherwise it is stored under "new" with the
	 * path.
	 */
	@Override
	public final void updateDocumentPage(String path, int pageIndex) {
		CloudFolderInfo folderInfo = loadFolderInfo();
		String folderId = CloudServiceHelper.parseFolderPath(path);
		if (folderId.equals("<root>") && folderInfo != null)
			folderId = folderInfo.rootFolder;
		if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(folderId)) {
			List<CloudFileInfo> cloudFiles = folderInfo.folders.get(folderId);
			for (int i = 0; i < cloudFiles.size(); i++) {
				CloudFileInfo cloudFile = cloudFiles.get(i);
				if (cloudFile.localPath != null && cloudFile.localPath.equals(path)) {
					setDocumentPage(cloudFile.id, path, pageIndex);
					return;
				}
			}
		}
		// A document with no cached entry, such as one not yet uploaded, has its page stored under
		// "new". uploadFile later moves that entry to the document's Drive id.
		setDocumentPage("new", path, pageIndex);
	}
	
	/**
	 * Writes the document data with saveDocumentData and sends it to Drive on a worker thread.
	 * Without a known data-file id it is inserted in the root folder as
	 * lordedor_document_data_info; otherwise it replaces the content of that file. It does nothing
	 * when there are no pending documents. The local temporary file is deleted after a successful
	 * upload.
	 */
	@Override
	public final void uploadDocumentData() {
		if (pendingDocuments == null || pendingDocuments.size() <= 0)
			return;
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					if (driveService == null) {
						return;
					}
					java.io.File permanentFile = saveDocumentData();
					
					CloudFolderInfo folderInfo = loadFolderInfo();
					
					FileInputStream inputStream = new FileInputStream(permanentFile.getAbsolutePath());
					InputStreamContent uploadContent = new InputStreamContent("application/xml", new BufferedInputStream(inputStream));
					uploadContent.setLength(permanentFile.length());
					
					File fileInfo = null;
					// An insert happens only when no id is known. A trashed or missing data file
					// clears the id elsewhere, so the next upload makes a new one.
					if (lastSyncToken == null) {
						File dataFile = new File();
						dataFile.setTitle("lordedor_document_data_info");
						dataFile.setParents(Arrays.asList(new ParentReference().setId(folderInfo.rootFolder)));
						
						fileInfo = driveService.files().insert(dataFile, uploadContent).execute();
					} else {
						File dataFile = driveService.files().get(lastSyncToken).execute();
						
						fileInfo = driveService.files().update(lastSyncToken, dataFile, uploadContent).execute();
					}
					CloudFileInfo dataInfo = CloudFileInfoFactory.fromGoogleDriveFile(fileInfo);
					// Storing the new revision in lastError keeps downloadFile and checkOpenedFiles from
					// reloading this device's own upload as a remote change.
					lastSyncToken = dataInfo.id;
					lastError = dataInfo.rev;
					
					inputStream.close();
					if (permanentFile != null) {
						permanentFile.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Searches untrashed, non-folder items whose title contains query. Document files among them
	 * are saved with saveSearchResult as a listing keyed by the query, with rootFolder set to the
	 * query too. Without a network, ACTION_NETWORK_ERROR is broadcast at once.
	 */
	@Override
	public final void search(final String query) {
		if (context != null && !CloudUtils.isNetworkConnected(context)) {
			Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
			intent.putExtra("account_id", account.id);
			context.sendBroadcast(intent);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					String resultQuery = query;
					if (driveService == null) {
						return;
					}
					
					// Escape the search term for the Drive query syntax
					String escapedQuery = resultQuery != null ? resultQuery.replace("\\", "\\\\").replace("'", "\\'") : null;
					// Backslashes are doubled before quotes are escaped, so the added escapes are
					// not doubled again. O'Neil becomes O\'Neil and a\b becomes a\\b inside the
					// single-quoted literal.
					Drive.Files.List request = driveService.files().list().setQ("title contains '" + escapedQuery + "' and trashed=false and mimeType != 'application/vnd.google-apps.folder'");

					if (driveService != null && query != null && resultQuery.equals(query)) {
						if (request != null) {
							ArrayList<CloudFileInfo> resultList = new ArrayList<CloudFileInfo>();
							do {
								try {
									FileList files = request.execute();
									List<File> items = files.getItems();
									for (int i = 0; i < items.size(); i++) {
										if (driveService == null) {
											request.clear();
											if (resultList != null) {
												resultList.clear();
												resultList = null;
											}
											searchQuery = null;
											return;
										}
										File file = items.get(i);
										if (file.getKind() == null || !file.getKind().equals("drive#file"))
											continue;
										// Only document files are kept. Each gets its local path
										// when a copy exists at the path getOrCreateFilePath gives
										// for its parent and name.
										if (CloudUtils.isDocumentFile(file.getFileExtension())) {
									    	CloudFileInfo revFile = CloudFileInfoFactory.fromGoogleDriveFile(file);
									    	String path = CloudUtils.getOnlineDirectory(context) + "/" + account.id;
									    	String localPath = getOrCreateFilePath(path, revFile.parentId, revFile.getFileName());
									    	if (localPath != null) {
												java.io.File localFile = new java.io.File(localPath);
												if (localFile.exists()) {
													revFile.localPath = localFile.getAbsolutePath();
												}
									    	}
											resultList.add(revFile);
										}
									}
									request.setPageToken(files.getNextPageToken());
									// While more pages follow, the partial results are saved after
									// every page under the query key.
									if (request.getPageToken() != null && request.getPageToken().length() > 0) {
										CloudFolderInfo folderInfo = new CloudFolderInfo();
										if (folderInfo.folders == null) {
											folderInfo.folders = new HashMap<>();
										}
										if (folderInfo != null && folderInfo.folders != null) {
											folderInfo.rootFolder = resultQuery;
											folderInfo.folders.put(resultQuery, new ArrayList<CloudFileInfo>(resultList));
											saveSearchResult(folderInfo, resultQuery);
										}
									}
								} catch (IOException e) {
									System.out.println("An error occurred: " + e);
									request.setPageToken(null);
								}
							} while (request.getPageToken() != null && request.getPageToken().length() > 0);
							// Results are dropped without saving when the client was cleared
							// during paging.
							if (driveService == null || query == null || !resultQuery.equals(query)) {
								if (resultList != null) {
									resultList.clear();
								}
								return;
							}
							CloudFolderInfo folderInfo = new CloudFolderInfo();
							if (folderInfo.folders == null) {
								folderInfo.folders = new HashMap<>();
							}
							if (folderInfo != null && folderInfo.folders != null) {
								folderInfo.rootFolder = resultQuery;
								folderInfo.folders.put(resultQuery, new ArrayList<CloudFileInfo>(resultList));
								saveSearchResult(folderInfo, resultQuery);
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
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (UserRecoverableAuthIOException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
				} catch (Exception e) {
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
	 * Downloads the head of downloadQueue on a new thread, then removes it and starts the next
	 * item the same way until the queue is empty. It then sets downloadQueue to null, so
	 * downloadFilesTo starts a new batch. A trashed file or a 404 gives result 4 and ENAMETOOLONG
	 * gives 3; both skip only that item. A cancel or any other failure deletes the file, notifies
	 * 1 or 2, and drops the rest of the queue.
	 */
	private void processDownloadQueue() {
		new Thread(new Runnable() {
			@Override
			public final void run() {
				if (driveService == null) {
					if (context != null) {
						Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
						intent.putExtra("account_id", account.id);
						context.sendBroadcast(intent);
					}
					return;
				}
				
				if (downloadQueue == null || downloadQueue.size() <= 0)
					return;
				// The count rises before the item, so the notification shows a one-based position:
				// the first of three items shows 1 of 3.
				++completedCount;
				DownloadTask task = downloadQueue.get(0);
				final String documentId = task.documentId;
				final java.io.File targetFile = new java.io.File(task.localPath);
				
				showProgressNotification(completedCount, totalCount);
				
				try {
					File file = driveService.files().get(documentId).execute();
					
					// A cancel seen after the metadata fetch ends the whole batch, not only this
					// item: the file is deleted, result 1 is shown and the queue is cleared.
					if (task.cancelled) {
						if (task.outputStream != null) {
							task.outputStream.close();
							task.outputStream = null;
						}
						CloudUtils.deleteDocumentFiles(context, targetFile);
						showResultNotification(targetFile, 1);
						if (downloadQueue != null) {
							downloadQueue.clear();
							downloadQueue = null;
						}
						return;
					}
					// A trashed or absent file is reported with result 4 and skipped, and the
					// batch goes on with the next item.
					if (file == null || (file.getLabels() != null && file.getLabels().getTrashed())) {
						showResultNotification(targetFile, 4);
						downloadQueue.remove(0);
						if (downloadQueue.size() > 0) {
							processDownloadQueue();
						} else {
							downloadQueue = null;
						}
						return;
					}
					
					if (file.getDownloadUrl() != null && file.getDownloadUrl().length() > 0) {
						task.outputStream = new FileOutputStream(targetFile);
						
						MediaHttpDownloader downloader = new MediaHttpDownloader(AndroidHttp.newCompatibleTransport(), driveService.getRequestFactory().getInitializer());
						// Same chunked transfer as downloadFile, with 262144-byte ranged requests,
						// but progress goes to the batch form of ProgressHandler.
						downloader.setDirectDownloadEnabled(false);
						downloader.setChunkSize(262144);
						if (task.progressListener == null) {
							task.progressListener = new ProgressHandler();
						}
						downloader.setProgressListener(task.progressListener.listener);
						downloader.download(new GenericUrl(file.getDownloadUrl()), task.outputStream);
						if (task.outputStream != null) {
							task.outputStream.close();
							task.outputStream = null;
						}
						showResultNotification(targetFile, 0);
						
						// Each item is removed only after its file is closed and reported. The
						// next item runs on a new thread, and this one returns.
						downloadQueue.remove(0);
						if (downloadQueue.size() > 0) {
							processDownloadQueue();
							return;
						}
						downloadQueue = null;
					}
				} catch (NullPointerException e) {
					// For these failures the file is deleted, result 1 is shown if the head was
					// cancelled or 2 otherwise, and the whole queue is cleared, so later items are
					// not downloaded.
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else showResultNotification(targetFile, 2);
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				} catch (SocketTimeoutException e) {
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else showResultNotification(targetFile, 2);
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				} catch (UserRecoverableAuthIOException e) {
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else showResultNotification(targetFile, 2);
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				} catch (GoogleJsonResponseException e) {
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else {
						// A 404 that is not a cancel skips only this item with result 4 and
						// continues the batch, like a trashed file.
						if (e.getStatusCode() == 404) {
							showResultNotification(targetFile, 4);
							downloadQueue.remove(0);
							if (downloadQueue.size() > 0) {
								processDownloadQueue();
							} else {
								downloadQueue = null;
							}
							return;
						} else showResultNotification(targetFile, 2);
					}
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				} catch (IOException e) {
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else {
						// A file name too long for the device skips only this item with result 3,
						// and the batch continues with the next item.
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
							showResultNotification(targetFile, 3);
							downloadQueue.remove(0);
							if (downloadQueue.size() > 0) {
								processDownloadQueue();
							} else {
								downloadQueue = null;
							}
							return;
						} else showResultNotification(targetFile, 2);
					}
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				} catch (Exception e) {
					CloudUtils.deleteDocumentFiles(context, targetFile);
					e.printStackTrace();
					if (task.cancelled)
						showResultNotification(targetFile, 1);
					else {
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
							showResultNotification(targetFile, 3);
							downloadQueue.remove(0);
							if (downloadQueue.size() > 0) {
								processDownloadQueue();
							} else {
								downloadQueue = null;
							}
							return;
						} else showResultNotification(targetFile, 2);
					}
					task.outputStream = null;
					if (downloadQueue != null) {
						downloadQueue.clear();
						downloadQueue = null;
					}
				}
			}
		}).start();
	}
}
