package com.lordedor.androidpc.cloud_service.online;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.box.boxjavalibv2.BoxClient;
import com.box.boxjavalibv2.BoxConfigBuilder;
import com.box.boxjavalibv2.authorization.OAuthDataController;
import com.box.boxjavalibv2.authorization.OAuthRefreshListener;
import com.box.boxjavalibv2.dao.BoxCollection;
import com.box.boxjavalibv2.dao.BoxFile;
import com.box.boxjavalibv2.dao.BoxFolder;
import com.box.boxjavalibv2.dao.BoxOAuthToken;
import com.box.boxjavalibv2.dao.BoxTypedObject;
import com.box.boxjavalibv2.dao.BoxUser;
import com.box.boxjavalibv2.exceptions.AuthFatalFailureException;
import com.box.boxjavalibv2.exceptions.BoxJSONException;
import com.box.boxjavalibv2.exceptions.BoxServerException;
import com.box.boxjavalibv2.dao.IAuthData;
import com.box.boxjavalibv2.filetransfer.IFileTransferListener;
import com.box.restclientv2.requestsbase.BoxDefaultRequestObject;
import com.box.boxjavalibv2.requests.requestobjects.BoxFileRequestObject;
import com.box.restclientv2.requestsbase.BoxFileUploadRequestObject;
import com.box.boxjavalibv2.requests.requestobjects.BoxFolderDeleteRequestObject;
import com.box.boxjavalibv2.requests.requestobjects.BoxFolderRequestObject;
import com.box.boxjavalibv2.requests.requestobjects.BoxPagingRequestObject;
import com.box.restclientv2.exceptions.BoxRestException;
import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fields used here without a declaration, such as account, context, listener, searchQuery,
 * lastSyncToken, lastError, modified, pendingDocuments and savedDocuments, come from
 * CloudServiceBase and are read and written both by the caller's thread and by the worker threads
 * started below.
 */
public final class BoxCloudService extends CloudServiceBase {
	/**
	 * Read once when the class loads and passed, together with clientSecret, to each BoxClient
	 * that authenticate creates.
	 */
	public static final String clientId = AppConfig.boxClientId;
	public static final String clientSecret = AppConfig.boxClientSecret;
	
	/**
	 * Position of the file the queue is working on, counted from 1. processUploadQueue raises it
	 * before showing completedCount of totalCount, so the third of five queued files shows 3 of 5.
	 * downloadFilesTo resets it to 0 only when it starts a new queue.
	 */
	private int completedCount;
	/**
	 * Grows when downloadFilesTo appends to a queue that is already running, so the notification total
	 * covers both batches.
	 */
	private int totalCount;
	/**
	 * Null until authenticate runs, and set back to null by release and deleteAccountData. Worker
	 * threads test it at their start and at points along the way, and give up when it is null,
	 * mostly with an error broadcast or a failure state.
	 */
	private BoxClient boxClient;
	/**
	 * null means no queued download run is active, and downloadFilesTo uses that to decide whether to
	 * start one. While a run is active, index 0 is the file being downloaded.
	 */
	private ArrayList<TransferTask> transferQueue;
	/**
	 * Download tasks keyed by task id. downloadFile, cancelDownload and removeDownload do nothing for an id
	 * that registerDownload or queueDownload has not registered.
	 */
	private HashMap<Integer, TransferTask> downloadTasks;
	/**
	 * File name of the latest uploadFile call; release passes it with status 2 to the listener
	 * when an upload stream is still open at that moment.
	 */
	private String pendingName;
	/**
	 * Holds the package name given to the latest uploadFile call.
	 */
	private String pendingExtra;
	/**
	 * Kept as a field so that cancelUpload() and release() can close the stream under an upload
	 * that is running on another thread.
	 */
	private FileInputStream uploadStream;
	
	/**
	 * Two ways of reporting download progress. With a task id it goes to that task's row through
	 * CloudUtils.updatePercent, used by downloadFile. Without one it goes to updateProgress, used by
	 * the transfer queue.
	 */
	final class DownloadProgress {
		/**
		 * Expected byte count of the file, used as the divisor when bytes received are turned into
		 * progress.
		 */
		float totalSize;
		/**
		 * Row to update through CloudUtils.updatePercent; the one-argument constructor leaves it
		 * at 0.
		 */
		int taskId;
		IFileTransferListener listener;
		
		/**
		 * Used by downloadFile. Each progress callback writes the new value to the task's row,
		 * while the error, completion and cancel callbacks do nothing, so the outcome is reported
		 * by the code that called the SDK.
		 */
		public DownloadProgress(int taskId, float totalSize) {
			this.taskId = taskId;
			this.totalSize = totalSize;
			listener = new IFileTransferListener() {
				@Override
				public void onProgress(long bytes) {
					// Progress is scaled to 0–1000 rather than 0–100: 512 of 2048 bytes gives 0.25
					// × 1000 = 250, and a finished download gives 1000.
					final float percent = ((float) bytes / totalSize) * 1000.0f;
					CloudUtils.updatePercent(context, taskId, percent);
				}

				@Override
				public void onIOException(IOException e) {
				}
				
				@Override
				public void onComplete(String checksum) {
				}
				
				@Override
				public void onCanceled() {
				}
			};
		}
		
		/**
		 * Used by processUploadQueue for the batch queue, where progress goes to the base class's
		 * updateProgress rather than to a task row.
		 */
		public DownloadProgress(float totalSize) {
			this.totalSize = totalSize;
			listener = new IFileTransferListener() {
				@Override
				public void onProgress(long bytes) {
					final float percent = ((float) bytes / totalSize) * 1000.0f;
					updateProgress(percent);
				}

				@Override
				public void onIOException(IOException e) {
				}
				
				@Override
				public void onComplete(String checksum) {
				}
				
				@Override
				public void onCanceled() {
				}
			};
		}
	}
    
    /**
     * Reports upload progress for uploadFile on the same 0–1000 scale, e.g. 3 MB of 12 MB sent
     * gives 250. The value goes to the outer class's listener and is dropped while that listener
     * is null.
     */
    final class UploadProgress {
		float totalSize;
		IFileTransferListener listener;
		
		public UploadProgress(float totalSize) {
			this.totalSize = totalSize;
			listener = new IFileTransferListener() {
				@Override
				public void onProgress(long bytes) {
					final float percent = ((float) bytes / totalSize) * 1000.0f;
                    if (BoxCloudService.this.listener != null)
                    	BoxCloudService.this.listener.setProgress(percent);
				}

				@Override
				public void onIOException(IOException e) {
				}
				
				@Override
				public void onComplete(String checksum) {
				}
				
				@Override
				public void onCanceled() {
				}
			};
		}
	}
    
    /**
     * State of one download, shared between the thread that downloads and the threads started by
     * cancelDownload, cancelDownloadTo, removeDownload and release. Those threads set cancelled
     * and close outputStream, so the running transfer either fails on the closed stream or stops
     * at its next cancelled check. progress is created once, when the first download of the task
     * needs it.
     */
    final class TransferTask {
    	boolean cancelled;
    	String localPath;
    	FileOutputStream outputStream;
    	String documentId;
    	DownloadProgress progress;
    }
	
	/**
	 * The client is built here only when both tokens are stored. Otherwise boxClient stays null,
	 * and listings, transfers and edits end early until authenticate is called with tokens.
	 */
	public BoxCloudService(Context context, int index, ViewStateListener listener) {
		super(context, listener, index);
		account.serviceType = "Box";
		if (account.accessToken != null && account.refreshToken != null) authenticate(account.accessToken, account.refreshToken);
	}

	/**
	 * Builds a fresh BoxClient, stores the given tokens in the account and hands them to the
	 * client as an OAuth token with auto-refresh on. The refresh listener keeps the account's
	 * stored tokens equal to the client's. The method then looks up the account name if it is
	 * unknown, and loads the document data file in the background when the cached folder info
	 * names one.
	 */
	public final void authenticate(String token, String refresh) {
		final BoxConfigBuilder config = new BoxConfigBuilder();
		// The system property cloud.box.url, when set, is the base address of the API, upload and
		// download calls.
		final String base = System.getProperty("cloud.box.url");
		if (base != null) {
			final java.net.URI uri = java.net.URI.create(base);
			config.apiUrlScheme(uri.getScheme());
			config.apiUrlAuthority(uri.getAuthority());
			config.setUploadUrlScheme(uri.getScheme());
			config.setUploadUrlAuthority(uri.getAuthority());
			config.setDownloadUrlScheme(uri.getScheme());
			config.setDownloadUrlAuthority(uri.getAuthority());
		}
		boxClient = new BoxClient(clientId, clientSecret, config.build());
		
		account.accessToken = token;
		account.refreshToken = refresh;
		final HashMap<String, Object> boxAuth = new HashMap<String, Object>();
		boxAuth.put("access_token", token);
		boxAuth.put("refresh_token", refresh);
		boxClient.authenticate(new BoxOAuthToken(boxAuth));
		boxClient.setAutoRefreshOAuth(true);
		boxClient.addOAuthRefreshListener(new OAuthRefreshListener() {
			// Runs after the SDK refreshes the tokens. It copies the new pair into the account and
			// into the client. It then fetches the user name when the account has none yet, which
			// saves the account on success, or otherwise saves the account at once so the stored
			// tokens match the client's.
			@Override
			public void onRefresh(IAuthData data) {
				account.accessToken = data.getAccessToken();
				account.refreshToken = data.getRefreshToken();
				final HashMap<String, Object> boxAuth = new HashMap<String, Object>();
				boxAuth.put("access_token", data.getAccessToken());
				boxAuth.put("refresh_token", data.getRefreshToken());
				boxClient.authenticate(new BoxOAuthToken(boxAuth));
				if (account.accountName == null) fetchCurrentUser();
				else saveAccount(account.accountName, account.accessToken, account.refreshToken, null, null);
			}
		});

        // The user lookup needs a usable token, so it runs only when the client reports the
        // AVAILABLE state; otherwise the account stays unnamed until a token refresh calls
        // fetchCurrentUser.
        if (account.accountName == null && boxClient.getAuthState().equals(OAuthDataController.OAuthTokenState.AVAILABLE)) fetchCurrentUser();
		// lastSyncToken holds the id of the document data file. When it is not known yet, the id
		// cached in the folder info is adopted, and the file's sequence id and content are fetched
		// on a plain thread so the caller does not wait on the network.
		if (lastSyncToken == null) {
			final CloudFolderInfo folderInfo = loadFolderInfo();
    		if (folderInfo != null && folderInfo.documentDataId != null) {
    			lastSyncToken = folderInfo.documentDataId;
    			new Thread(new Runnable() {
        			public void run() {
        				try {
                        	if (boxClient == null || lastSyncToken == null) return;
                            final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
                            // Only sequence_id is asked for. It is kept in lastError, and
                            // downloadFile and checkOpenedFiles later compare it with the server's
                            // current value to decide whether to fetch the file again.
                            requestObject.getRequestExtras().addField("sequence_id");
                        	final BoxFile boxFile = boxClient.getFilesManager().getFile(lastSyncToken, requestObject);
            				lastError = boxFile.getSequenceId();
                            final InputStream inputStream = boxClient.getFilesManager().downloadFile(lastSyncToken, new BoxDefaultRequestObject());
            				loadDocumentData(inputStream);
            	            inputStream.close();
        				} catch (BoxRestException e) {
        					e.printStackTrace();
        				} catch (BoxServerException e) {
        					// A 404 means the document data file no longer exists. Its id is
        					// cleared from memory and from the saved folder info, so the next
        					// listFolder can adopt a file of that name again and
        					// uploadDocumentData uploads a new file into the root folder instead
        					// of a new version.
        					if (e.getStatusCode() == 404) {
	    						lastSyncToken = null;
	    						lastError = null;
	    						final CloudFolderInfo folderInfo = loadFolderInfo();
	    						folderInfo.documentDataId = null;
	    						saveFolderInfo(folderInfo, "");
	    					}
        					e.printStackTrace();
        				} catch (AuthFatalFailureException e) {
        					e.printStackTrace();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
        			}
        		}).start();
    		}
		}
	}
	
	/**
	 * Reads the signed-in login on an AsyncTask worker and uses it as the account name. If
	 * isAccountNameTaken reports that name, the listener is made visible and the account is not
	 * saved; uploadFile checks that visibility and refuses uploads while it is set. Otherwise the
	 * account is saved with the current tokens and the listener is hidden. A failure hides the
	 * listener and leaves accountName null when the lookup itself threw.
	 */
	private void fetchCurrentUser() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				if (boxClient == null) return null;
				try {
                    final BoxUser user = boxClient.getUsersManager().getCurrentUser(new BoxDefaultRequestObject());
                    account.accountName = user.getLogin();
                    if (isAccountNameTaken(account.accountName)) {
                    	if (listener != null)
                    		listener.setVisible(true);
                    } else {
                    	saveAccount(account.accountName, account.accessToken, account.refreshToken, null, null);
                    	if (listener != null)
                    		listener.setVisible(false);
                    }
                } catch (BoxRestException e) {
                    e.printStackTrace();
                    if (listener != null)
                		listener.setVisible(false);
                } catch (BoxServerException e) {
                	e.printStackTrace();
                	if (listener != null)
                		listener.setVisible(false);
                } catch (AuthFatalFailureException e) {
                	e.printStackTrace();
                	if (listener != null)
                		listener.setVisible(false);
                }
				return null;
			}
		}.execute();
	}
	
	/**
	 * Closing the stream the upload reads from makes the next read from it throw on the uploading
	 * thread. Does nothing when no upload is open.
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
	 * Tears the service down in a set order. boxClient is cleared first, so running threads stop
	 * at their next check. An open upload is reported with status 2 and its stream closed, and the
	 * file the download queue was writing is deleted and shown with result 2. The remaining
	 * streams are then closed and both download collections dropped on worker threads, before the
	 * base class releases its own state.
	 */
	@Override
	public final void release() {
		boxClient = null;
		if (uploadStream != null) {
			if (listener != null)
	    		listener.setStatus(2, pendingName);
			try {
				uploadStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			uploadStream = null;
		}
		if (transferQueue != null) {
			// Only index 0 can be a partly written file, because the queue writes one file at a
			// time and later entries have not opened a stream yet.
			if (transferQueue.size() > 0) {
				final TransferTask transferTask = transferQueue.get(0);
				final File destinationFile = new File(transferTask.localPath);
				CloudUtils.deleteDocumentFiles(context, destinationFile);
				showResultNotification(destinationFile, 2);
			}
			// Closing happens on a worker thread. The loop rechecks transferQueue on each turn
			// because processUploadQueue may clear it and set it to null at the same time, after
			// its download fails on the closed stream.
			new Thread(new Runnable() {
				public void run() {
					try {
						for (int i=0; transferQueue != null && i<transferQueue.size(); i++) {
							TransferTask transferTask = transferQueue.get(i);
							if (transferTask.outputStream != null) {
								transferTask.outputStream.close();
								transferTask.outputStream = null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				}
			}).start();
		}
		if (downloadTasks != null) {
			// Each task is flagged cancelled before its stream is closed, so a downloadFile thread
			// that fails on the closed stream reports state 4 rather than 7.
			new Thread(new Runnable() {
				public void run() {
					if (downloadTasks == null) return;
					try {
						for (int taskId : downloadTasks.keySet()) {
							TransferTask transferTask = downloadTasks.get(taskId);
							transferTask.cancelled = true;
							if (transferTask.outputStream != null) {
								transferTask.outputStream.close();
								transferTask.outputStream = null;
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
	
	/**
	 * The client is dropped before the base class removes the account data, so worker threads
	 * already running see a null client at their next check and stop.
	 */
	@Override
	public final void deleteAccountData() {
		boxClient = null;
		super.deleteAccountData();
	}
	
	/**
	 * Lists one folder, given by id or by "<root>", into the cached folder info and saves it.
	 * searchQuery holds the folder being listed. A second call for the same folder while one runs
	 * is ignored. A call for another folder replaces it, so the earlier thread sees the mismatch
	 * at its next check and returns without saving. Nothing happens without a network connection.
	 */
	@Override
	public final void listFolder(final String folderName) {
		if (context != null) {
            if (!CloudUtils.isNetworkConnected(context)){
                return;
            }
		}
		if (searchQuery != null && searchQuery.equals(folderName)) return;
		searchQuery = folderName;
		new Thread(new Runnable() {
			public void run() {
				try {
					if (boxClient == null) {
						searchQuery = null;
						return;
					}
					final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
                    requestObject.getRequestExtras().addField("id");
                    requestObject.getRequestExtras().addField("name");
                    requestObject.getRequestExtras().addField("parent");
					// After each network call or cache read, the thread rechecks searchQuery and
					// quits if another folder has been requested meanwhile. It leaves searchQuery
					// alone in that case, since the newer request now owns it.
					CloudFolderInfo folderInfo = loadFolderInfo();
					if (searchQuery != null && !searchQuery.equals(folderName)) return;
					// The maps are created here when missing, e.g. on the first listing for a new
					// account, so the puts below never meet a null map.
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
					// Box addresses the root folder as "0". The id the server returns for it is
					// cached once in rootFolder, and each "<root>" argument in this class is
					// mapped to that cached id.
					if (folderInfo != null && folderInfo.rootFolder == null) {
						final BoxFolder folderItem = boxClient.getFoldersManager().getFolder("0", requestObject);
						if (searchQuery != null && !searchQuery.equals(folderName)) return;
						folderInfo.rootFolder = folderItem.getId();
					}
					String rootFolder = folderName;
					if (folderName.equals("<root>")) rootFolder = folderInfo.rootFolder;
					final BoxFolder folder = boxClient.getFoldersManager().getFolder(rootFolder, requestObject);
					if (searchQuery != null && !searchQuery.equals(folderName)) return;
					
					// A null folder is handled like a removed one: its cached listing and name are
					// dropped, the local mirror directory named after its id is deleted unless the
					// id is "/", and the cache is saved.
					if (folder == null) {
						if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
							folderInfo.folders.get(rootFolder).clear();
							folderInfo.folders.remove(rootFolder);
							folderInfo.names.remove(rootFolder);
							if (!rootFolder.equals("/")) CloudUtils.deleteDirectoryRecursive(context, CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + rootFolder);
						}
						saveFolderInfo(folderInfo, rootFolder);
						searchQuery = null;
						return;
					}
	                if (boxClient == null) {
	                    searchQuery = null;
						return;
	                }
					// A non-root folder gets its name and its ancestor chain recorded in parents,
					// ordered from the direct parent up to the root id. The chain is the direct
					// parent followed by that parent's cached chain. For example, C under B under
					// A under root, with B known as [A, root], gives C the chain [B, A, root]; a
					// child of the root gets [root].
					if (!folderInfo.rootFolder.equals(rootFolder)) {
                		if (folderInfo.names.containsKey(rootFolder)) folderInfo.names.remove(rootFolder);
                		folderInfo.names.put(rootFolder, folder.getName());
						if (folderInfo.parents.containsKey(rootFolder)) folderInfo.parents.remove(rootFolder);
						final List<String> parentList = new ArrayList<String>();
						parentList.add(folder.getParent().getId());
						if (folderInfo.parents.containsKey(folder.getParent().getId())) {
							parentList.addAll(folderInfo.parents.get(folder.getParent().getId()));
						} else if (!folder.getParent().getId().equals(folderInfo.rootFolder)) {
							// walk up to a known ancestor and record the parent chain of each folder on the way
							final List<String> folderList = new ArrayList<String>();
							String parentId = folder.getParent().getId();
							folderList.add(parentId);
							// Example walk: C's parent B and B's parent A are unknown, and A sits
							// under root. Each pass fetches one folder, records its name and
							// appends its parent, so folderList grows [B] → [B, A] → [B, A, root].
							// The walk stops when the newest id is the root or already has a
							// cached chain.
							do {
								final BoxDefaultRequestObject requestObject2 = new BoxDefaultRequestObject();
			                    requestObject2.getRequestExtras().addField("id");
			                    requestObject2.getRequestExtras().addField("name");
			                    requestObject2.getRequestExtras().addField("parent");
								final BoxFolder parentFolder = boxClient.getFoldersManager().getFolder(parentId, requestObject2);
								if (searchQuery != null && !searchQuery.equals(folderName)) return;
								folderInfo.names.put(parentId, parentFolder.getName());
								parentId = parentFolder.getParent().getId();
								folderList.add(parentId);
							} while (!folderInfo.parents.containsKey(parentId) && !parentId.equals(folderInfo.rootFolder));
							// Each pass takes the head of folderList and gives it the rest of the
							// list as its chain, extended by the cached chain of the last id when
							// there is one. With [B, A, root] this stores B → [A, root] and then A
							// → [root]. It stops when only the last id remains, since that one is
							// the root or is already cached.
							do {
								final List<String> parents = new ArrayList<String>();
								String folderId = folderList.get(0);
								folderList.remove(0);
								parents.addAll(folderList);
								if (folderList.size() > 0 && folderInfo.parents.containsKey(folderList.get(folderList.size()-1)))
									parents.addAll(folderInfo.parents.get(folderList.get(folderList.size()-1)));
								folderInfo.parents.put(folderId, parents);
							} while (folderList.size() > 1);
							// B's chain now exists, so C's chain becomes [B] followed by [A,
							// root].
							if (folderInfo.parents.containsKey(folder.getParent().getId()))
								parentList.addAll(folderInfo.parents.get(folder.getParent().getId()));
						}
						folderInfo.parents.put(rootFolder, parentList);
					}
					// One page of up to 100 entries starting at offset 0 is requested; this method
					// fetches no further pages.
					final BoxPagingRequestObject requestObject3 = BoxPagingRequestObject.pagingRequestObject(100, 0);
					requestObject3.getRequestExtras().addField("id");
	                requestObject3.getRequestExtras().addField("name");
	                requestObject3.getRequestExtras().addField("modified_at");
	                requestObject3.getRequestExtras().addField("size");
	                requestObject3.getRequestExtras().addField("sequence_id");
	                requestObject3.getRequestExtras().addField("parent");
                    final BoxCollection boxObjects = boxClient.getFoldersManager().getFolderItems(rootFolder, requestObject3);
                    if (searchQuery != null && !searchQuery.equals(folderName)) return;
					final ArrayList<BoxTypedObject> boxEntries = boxObjects.getEntries();
	                if (boxEntries != null) {
						final List<CloudFileInfo> folderFiles = new ArrayList<CloudFileInfo>();
						for (int i=0; i<boxEntries.size(); i++) {
							if (searchQuery != null && !searchQuery.equals(folderName)) return;
							if (boxClient == null) {
								if (boxEntries != null) boxEntries.clear();
								searchQuery = null;
								return;
							}
							final CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxEntries.get(i));
	    	   				// Folders are inserted at the front of the list and files appended at
	    	   				// the back. Folders therefore come first, in the reverse of the order
	    	   				// the server returned them. Folder names are refreshed in names as
	    	   				// they are met.
	    	   				if (fileInfo.isDir) {
	                			if (folderInfo.names.containsKey(fileInfo.id)) folderInfo.names.remove(fileInfo.id);
	            				folderInfo.names.put(fileInfo.id, fileInfo.getFileName());
	                			folderFiles.add(0, fileInfo);
	    				    } else {
	    				    	final String ext = CloudUtils.getFileExtension(fileInfo.getFileName());
	    						// Document files are listed. Each one's localPath is filled in
	    						// when its mirror copy exists under the account directory, in the
	    						// subdirectory of its parent id.
	    						if (CloudUtils.isDocumentFile(ext)) {
	    					    	final String localPath = BoxCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, fileInfo.parentId, fileInfo.getFileName());
	                                if (localPath != null) {
	            						File localFile = new File(localPath);
	            						if (localFile.exists())
	            							fileInfo.localPath = localFile.getAbsolutePath();
	                                }
	    						    folderFiles.add(fileInfo);
	    					    } else if (folderInfo.documentDataId == null && fileInfo.getFileName().equals("lordedor_document_data_info")) {
	    						    folderInfo.documentDataId = fileInfo.id;
	    						    lastSyncToken = fileInfo.id;
	    						    lastError = fileInfo.rev;
                                    final InputStream inputStream = boxClient.getFilesManager().downloadFile(lastSyncToken, new BoxDefaultRequestObject());
	    						    if (searchQuery != null && !searchQuery.equals(folderName)) return;
	    						    loadDocumentData(inputStream);
	    						    try {
	    						    	inputStream.close();
	    						    } catch (IOException e) {
		    							e.printStackTrace();
		    						}
	    					    }
	    				    }
						}
						if (searchQuery != null && !searchQuery.equals(folderName)) return;
		                if (boxClient == null) {
		                    if (boxEntries != null) boxEntries.clear();
		                	folderFiles.clear();
		                    searchQuery = null;
		                    return;
		                }
						// The folder's old list is cleared and replaced by a copy of the new one,
						// then the whole folder info is saved.
						if (folderInfo != null && folderInfo.folders != null) {
							if (folderInfo.folders.containsKey(rootFolder)) {
							    folderInfo.folders.get(rootFolder).clear();
							    folderInfo.folders.remove(rootFolder);
							}
						    folderInfo.folders.put(rootFolder, new ArrayList<CloudFileInfo>(folderFiles));
						    saveFolderInfo(folderInfo, rootFolder);
						}
					}
				} catch (NullPointerException e) {
					// A NullPointerException is reported the same way as the SDK errors, as a
					// network error broadcast for this account.
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (BoxRestException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
    			} catch (BoxServerException e) {
    				e.printStackTrace();
    				// A 404 means the folder no longer exists on the server. Its cached listing,
    				// chain and name and its local mirror directory are removed and the cache is
    				// saved, with no broadcast. When no folder info is stored, the 404 is
    				// broadcast as a network error instead.
    				if (e.getStatusCode() == 404) {
						CloudFolderInfo folderInfo = loadFolderInfo();
						if (folderInfo != null) {
							String rootFolder = folderName;
							if (folderName.equals("<root>")) rootFolder = folderInfo.rootFolder;
							if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
								folderInfo.folders.get(rootFolder).clear();
								folderInfo.folders.remove(rootFolder);
								folderInfo.parents.remove(rootFolder);
								folderInfo.names.remove(rootFolder);
								if (!rootFolder.equals("/")) CloudUtils.deleteDirectoryRecursive(context, CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + rootFolder);
							}
							saveFolderInfo(folderInfo, rootFolder);
							searchQuery = null;
							return;
						}
					}
    				if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
    			} catch (AuthFatalFailureException e) {
    				e.printStackTrace();
    				if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
    			}
				// Reached after a completed listing or a handled error; clearing searchQuery lets
				// the same folder be listed again.
				searchQuery = null;
			}
		}).start();
	}
	
	/**
	 * Creates the folder on the server under the given parent, where "<root>" means the cached
	 * root id. The new folder is put at the front of the parent's cached list, matching
	 * listFolder's folders-first order, but only when that list is cached; otherwise the cache is
	 * left alone. Failures send ACTION_OPERATION_ERROR for this account.
	 */
	@Override
	public final void createFolder(final String parentFolder, final String folderName) {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (boxClient == null) {
						if (context != null) {
			                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
			                intent.putExtra("account_id", account.id);
			                context.sendBroadcast(intent);
						}
						return;
					}
					final CloudFolderInfo folderInfo = loadFolderInfo();
					String rootFolder = parentFolder;
					if (parentFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
					
					final BoxFolderRequestObject createFolderRequestObject = BoxFolderRequestObject.createFolderRequestObject(folderName, rootFolder);
					final BoxFolder boxFolder = boxClient.getFoldersManager().createFolder(createFolderRequestObject);
					final CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxFolder);
					if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
						folderInfo.folders.get(rootFolder).add(0, fileInfo);
						saveFolderInfo(folderInfo, rootFolder);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (BoxRestException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (BoxServerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (AuthFatalFailureException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Renames a file or folder found by id in the parent's cached list; when that list is not
	 * cached or holds no such id, nothing is sent to the server. The old entry is taken out, the
	 * server's new entry is appended at the end, and the cache is saved. A renamed folder also
	 * loses its own cached listing, which is keyed by its id.
	 */
	@Override
	public final void renameFile(final String parentFolder, final String folderId, final String folderName) {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (boxClient == null) {
						if (context != null) {
			                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
			                intent.putExtra("account_id", account.id);
			                context.sendBroadcast(intent);
						}
						return;
					}
					final CloudFolderInfo folderInfo = loadFolderInfo();
					String rootFolder = parentFolder;
					if (parentFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
					if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
						final List<CloudFileInfo> folderFiles = folderInfo.folders.get(rootFolder);
						for (int i=0; i<folderFiles.size(); i++) {
							CloudFileInfo fileInfoOld=folderFiles.get(i);
							if (fileInfoOld.id.equals(folderId)) {
								folderFiles.remove(i);
								CloudFileInfo fileInfoNew;
								if (fileInfoOld.isDir) {
									final BoxFolderRequestObject createFolderRequestObject = BoxFolderRequestObject.updateFolderRequestObject();
									createFolderRequestObject.setName(folderName);
									final BoxFolder boxFolder = boxClient.getFoldersManager().updateFolderInfo(folderId, createFolderRequestObject);
									fileInfoNew = CloudFileInfoFactory.fromBoxObject(boxFolder);
									if (folderInfo.folders.containsKey(fileInfoOld.id))
										folderInfo.folders.remove(fileInfoOld.id);
								} else {
									final BoxFileRequestObject fileRequestObject = BoxFileRequestObject.getRequestObject();
									fileRequestObject.setName(folderName);
									final BoxFile boxFile = boxClient.getFilesManager().updateFileInfo(folderId, fileRequestObject);
									fileInfoNew = CloudFileInfoFactory.fromBoxObject(boxFile);
									// The mirror copy is moved to the new name in the same parent
									// directory, so listFolder, which builds the path from parent
									// id and name, still finds it. When no copy exists, the new
									// entry has no local path.
									if (fileInfoOld.localPath != null) {
										final File oldFile = new File(fileInfoOld.localPath);
										final File newFile = new File(BoxCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, rootFolder, folderName));
                						if (oldFile.exists()) {
		                                    oldFile.renameTo(newFile);
		                                    fileInfoNew.localPath = newFile.getAbsolutePath();
                						}
                					}
                					// The stored revision rows for this document, matched on
                					// account id and document id, take the rev returned by the
                					// rename.
                					final ContentResolver resolver = context.getContentResolver();
                					final ContentValues cv = new ContentValues();
                					cv.put("document_id", fileInfoNew.id);
                					cv.put("revision_id", fileInfoNew.rev);
                					resolver.update(CloudServiceConstants.REVISION_URI, cv, new StringBuilder()
            	            			.append("account_id = ").append(account.id)
            	            			.append(" AND ")
            	            			.append("document_id")
            	            			.append(" LIKE ? ")
            	            			.toString(), new String[] { folderId});
								}
								folderFiles.add(fileInfoNew);
								saveFolderInfo(folderInfo, rootFolder);
								break;
							}
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (BoxRestException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (BoxServerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				} catch (AuthFatalFailureException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Deletes the given ids that appear in the parent's cached list; ids not found there are
	 * skipped without a server call. Each id is handled in its own try block, so a failure
	 * broadcasts ACTION_OPERATION_ERROR and the loop goes on with the next id. The cache is saved
	 * once at the end, and only when an entry was removed.
	 */
	@Override
	public final void deleteFiles(final String parentFolder, final String[] fileIds) {
		new Thread(new Runnable() {
			public void run() {
				boolean modified = false;
				final CloudFolderInfo folderInfo = loadFolderInfo();
				String rootFolder = parentFolder;
				if (parentFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
				for (int j=0; j<fileIds.length; j++) {
					final String fileId = fileIds[j];
					if (boxClient == null) {
						if (context != null) {
			                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
			                intent.putExtra("account_id", account.id);
			                context.sendBroadcast(intent);
						}
						return;
					}
					if (folderInfo != null) {
						try {
							if (folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
								List<CloudFileInfo> folderFiles = folderInfo.folders.get(rootFolder);
								for (int i=0; i<folderFiles.size(); i++) {
									CloudFileInfo fileInfo=folderFiles.get(i);
									if (fileInfo.id.equals(fileId)) {
										folderFiles.remove(i);
										modified = true;
										if (fileInfo.isDir) {
											// The folder delete request is built with true. The
											// folder's cached listing, name and chain, and its
											// local mirror directory named after its id, are
											// removed as well.
											final BoxFolderDeleteRequestObject deleteFolderRequestObject = BoxFolderDeleteRequestObject.deleteFolderRequestObject(true);
											boxClient.getFoldersManager().deleteFolder(fileId, deleteFolderRequestObject);
											if (folderInfo.folders.containsKey(fileInfo.id))
												folderInfo.folders.remove(fileInfo.id);
											if (folderInfo.names!= null && folderInfo.names.containsKey(fileInfo.id))
												folderInfo.names.remove(fileInfo.id);
											if (folderInfo.parents != null && folderInfo.parents.containsKey(fileInfo.id))
												folderInfo.parents.remove(fileInfo.id);
											final String localFolder = CloudUtils.getOnlineDirectory(context) + "/" + account.id + "/" + fileInfo.id;
		    							    CloudUtils.deleteDirectoryRecursive(context, localFolder);
										} else {
											// For a file, the mirror copy and the stored revision
											// rows for this id are removed along with the server
											// copy.
											final BoxDefaultRequestObject deleteFileRequestObject = new BoxDefaultRequestObject();
											boxClient.getFilesManager().deleteFile(fileId, deleteFileRequestObject);
											if (fileInfo.localPath != null) {
												final File destinationFile = new File(fileInfo.localPath);
												CloudUtils.deleteDocumentFiles(context, destinationFile);
        							        }
											final ContentResolver resolver = context.getContentResolver();
		            	            		resolver.delete(
		            	            			CloudServiceConstants.REVISION_URI,
		            	            			new StringBuilder()
		            	            			.append("account_id = ").append(account.id)
		            	            			.append(" AND ")
		            	            			.append("document_id")
		            	            			.append(" LIKE ? ")
		            	            			.toString(),
		            	            			new String[] { fileId}
		            	            		);
										}
										break;
									}
								}
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (BoxRestException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (BoxServerException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (AuthFatalFailureException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						}
					}
				}
				if (modified) saveFolderInfo(folderInfo, rootFolder);
			}
		}).start();
	}
	
	/**
	 * Moves each given id from the source folder's cached list to the target folder, where
	 * "<root>" on either side means the cached root id. The name sent is getUniqueFileName's
	 * result against the target's cached entries. The mirror copy is moved into the target's
	 * directory, and the revision row gets the new rev. The new entry is appended to the target's
	 * list when that list is cached. As in deleteFiles, each id has its own try block, and the
	 * cache is saved once if anything moved.
	 */
	@Override
	public final void moveFiles(final String sourceFolder, final String targetFolder, final String[] fileIds) {
		new Thread(new Runnable() {
			public void run() {
				boolean modified = false;
				final CloudFolderInfo folderInfo = loadFolderInfo();
				String rootFolder = sourceFolder;
				if (sourceFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
				String targetRoot = targetFolder;
				if (targetFolder.equals("<root>") && folderInfo != null) targetRoot = folderInfo.rootFolder;
				for (int j=0; j<fileIds.length; j++) {
					final String fileId = fileIds[j];
					if (boxClient == null) {
						if (context != null) {
			                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
			                intent.putExtra("account_id", account.id);
			                context.sendBroadcast(intent);
						}
						return;
					}
					if (folderInfo != null) {
						try {
							if (folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
								List<CloudFileInfo> folderFiles = folderInfo.folders.get(rootFolder);
								List<CloudFileInfo> targetFiles = folderInfo.folders.get(targetRoot);
								for (int i=0; i<folderFiles.size(); i++) {
									CloudFileInfo fileInfoOld=folderFiles.get(i);
									if (fileInfoOld.id.equals(fileId)) {
										final BoxFileRequestObject fileRequestObject = BoxFileRequestObject.getRequestObject();
										fileRequestObject.setParent(targetRoot);
										fileRequestObject.setName(CloudUtils.getUniqueFileName(targetFiles, fileInfoOld.getFileName()));
										final BoxFile boxFile = boxClient.getFilesManager().updateFileInfo(fileId, fileRequestObject);
										final CloudFileInfo fileInfoNew = CloudFileInfoFactory.fromBoxObject(boxFile);
										folderFiles.remove(i);
										modified = true;
										if (fileInfoOld.localPath != null) {
											final File oldFile = new File(fileInfoOld.localPath);
		            						final File newFile = new File(BoxCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, targetRoot, fileInfoOld.getFileName()));
		            						if (oldFile.exists()) {
		                                        oldFile.renameTo(newFile);
		                                        fileInfoNew.localPath = newFile.getAbsolutePath();
		            						}
		                                }
		            					final ContentResolver resolver = context.getContentResolver();
		            					final ContentValues cv = new ContentValues();
		            					cv.put("document_id", fileInfoNew.id);
		            					cv.put("revision_id", fileInfoNew.rev);
		            					resolver.update(CloudServiceConstants.REVISION_URI, cv, new StringBuilder()
		        	            			.append("account_id = ").append(account.id)
		        	            			.append(" AND ")
		        	            			.append("document_id")
		        	            			.append(" LIKE ? ")
		        	            			.toString(), new String[] { fileInfoNew.id});
										if (targetFiles != null)
											targetFiles.add(fileInfoNew);
										break;
									}
								}
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (BoxRestException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (BoxServerException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						} catch (AuthFatalFailureException e) {
							e.printStackTrace();
							if (context != null) {
		    	                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		    	                intent.putExtra("account_id", account.id);
		    	                context.sendBroadcast(intent);
		    				}
						}
					}
				}
				if (modified) saveFolderInfo(folderInfo, rootFolder);
			}
		}).start();
	}
	
	/**
	 * Builds one task per document id. Each task writes to a file in localFolder whose name
	 * CloudUtils.getUniqueFile picks from the entry of fileNames at the same index, so fileNames
	 * needs at least as many entries as documentIds. When a queue is already running, the tasks
	 * are appended and picked up in turn; otherwise a new queue is started with fresh counters.
	 */
	@Override
	public final void downloadFilesTo(final String localFolder, final String[] documentIds, final String[] fileNames, String[] documentUrls) {
		if (transferQueue != null) {
			for (int i=0; i<documentIds.length; i++) {
            	final TransferTask transferTask = new TransferTask();
            	transferTask.documentId = documentIds[i];
        		final File destinationFile = CloudUtils.getUniqueFile(new File(localFolder), fileNames[i]);
        		transferTask.localPath = destinationFile.getAbsolutePath();
        		transferQueue.add(transferTask);
			}
			totalCount += documentIds.length;
			return;
		}
		transferQueue = new ArrayList<TransferTask>();
		for (int i=0; i<documentIds.length; i++) {
        	final TransferTask transferTask = new TransferTask();
        	transferTask.documentId = documentIds[i];
    		final File destinationFile = CloudUtils.getUniqueFile(new File(localFolder), fileNames[i]);
    		transferTask.localPath = destinationFile.getAbsolutePath();
    		transferQueue.add(transferTask);
		}
		completedCount = 0;
		totalCount = documentIds.length;
		processUploadQueue();
	}
    
    /**
     * Downloads the head of transferQueue on a new thread. On success the head is removed and the
     * method calls itself, so items run one after another, each on its own thread. A 404, or a
     * name too long for the file system (ENAMETOOLONG in the IOException message), skips only that
     * item, with result 4 or 3. Any other failure deletes the partial file, shows result 1 when
     * the task was cancelled or 2 otherwise, and drops the whole queue.
     */
    private void processUploadQueue() {
    	new Thread(new Runnable() {
			public void run() {
				if (boxClient == null) {
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
					}
					return;
				}
				// The counter is raised before the download, so the notification shows the file
				// now in progress, e.g. 1 of 3 for the first.
				if (transferQueue == null || transferQueue.size() <= 0) return;
				completedCount++;
	        	final TransferTask transferTask = transferQueue.get(0);
        		final String documentId = transferTask.documentId;
        		final File destinationFile = new File(transferTask.localPath);
        		showProgressNotification(completedCount, totalCount);
                try {
                	// The stream is opened and stored before the slow requests, so
                	// cancelDownloadTo and release can close it while the download runs.
                	transferTask.outputStream = new FileOutputStream(destinationFile);
					final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
	                requestObject.getRequestExtras().addField("id");
	                requestObject.getRequestExtras().addField("name");
	                requestObject.getRequestExtras().addField("modified_at");
	                requestObject.getRequestExtras().addField("size");
	                requestObject.getRequestExtras().addField("sequence_id");
	                requestObject.getRequestExtras().addField("parent");
					// The metadata request supplies the file size used for progress.
					final BoxFile boxFile = boxClient.getFilesManager().getFile(documentId, requestObject);
	                // A cancellation made through cancelDownloadTo() while the metadata request ran is seen
	                // here. It ends the whole queue, not only this item.
	                if (transferTask.cancelled) {
	                	if (transferTask.outputStream != null) {
	                		transferTask.outputStream.close();
	                		transferTask.outputStream = null;
	                	}
	                	CloudUtils.deleteDocumentFiles(context, destinationFile);
						showResultNotification(destinationFile, 1);
						if (transferQueue != null) {
							transferQueue.clear();
							transferQueue = null;
						}
	                	return;
	                }
					// The SDK gives the size as a Double; its whole-byte value becomes the
					// progress divisor.
					final long size = new Double(boxFile.getSize().doubleValue()).longValue();
	                if (transferTask.progress == null) {
						transferTask.progress = new DownloadProgress(size);
					}
	                // The SDK call takes an array of output streams; the single element is the
	                // task's stream.
	                FileOutputStream output[] = new FileOutputStream[]{transferTask.outputStream};
                    boxClient.getFilesManager().downloadFile(documentId, output, transferTask.progress.listener, null);
                    if (transferTask.outputStream != null) {
                		transferTask.outputStream.close();
                		transferTask.outputStream = null;
                	}
					// The head is removed only after its file is closed and reported, so a cancel
					// arriving meanwhile still finds this task at index 0.
					showResultNotification(destinationFile, 0);
                    transferQueue.remove(0);
		        	if (transferQueue.size() <= 0) {
		        		transferQueue = null;
		        		return;
		        	}
		        	processUploadQueue();
				} catch (NullPointerException e) {
					// Each failure branch first deletes what was written, then reports and, unless
					// the item is skipped, clears the queue.
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else showResultNotification(destinationFile, 2);
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				} catch (BoxRestException e) {
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else showResultNotification(destinationFile, 2);
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				} catch (BoxServerException e) {
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else {
						// For a 404 only this item is skipped. The queue goes on with the next
						// item, or is set to null when none remain, so the next downloadFilesTo
						// starts a fresh queue.
						if (e.getStatusCode() == 404) {
							showResultNotification(destinationFile, 4);
							transferQueue.remove(0);
							if (transferQueue.size() > 0) processUploadQueue();
							else transferQueue = null;
							return;
						}
						showResultNotification(destinationFile, 2);
					}
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				} catch (AuthFatalFailureException e) {
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else showResultNotification(destinationFile, 2);
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				} catch (InterruptedException e) {
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else showResultNotification(destinationFile, 2);
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				} catch (IOException e) {
					CloudUtils.deleteDocumentFiles(context, destinationFile);
					e.printStackTrace();
					if (transferTask.cancelled) showResultNotification(destinationFile, 1);
					else {
						// A name too long for the file system skips this item the same way as a
						// 404 above, with result 3.
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG")) {
							showResultNotification(destinationFile, 3);
			        		transferQueue.remove(0);
				        	if (transferQueue.size() > 0) processUploadQueue();
				        	else transferQueue = null;
				        	return;
		        		}
						showResultNotification(destinationFile, 2);
					}
					transferTask.outputStream = null;
					if (transferQueue != null) {
						transferQueue.clear();
						transferQueue = null;
					}
				}
			}
		}).start();
    }

	/**
	 * Decides whether a task needs a download. It reports state 2 when the server has no such
	 * file, and state 9 with the saved focus page when the local file exists and the stored
	 * revision equals the server's rev. It reports state 5 with progress 0 when the device is on
	 * neither Wi‑Fi nor Ethernet. Only otherwise does it call downloadFile, which does nothing
	 * unless the task id was registered.
	 */
	@Override
	public final void requestDownload(final int taskId, final String fileName,
			final String documentId) {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (boxClient == null) return;
					final File destinationFile = new File(fileName);
					
					final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
	                requestObject.getRequestExtras().addField("id");
	                requestObject.getRequestExtras().addField("name");
	                requestObject.getRequestExtras().addField("modified_at");
	                requestObject.getRequestExtras().addField("size");
	                requestObject.getRequestExtras().addField("sequence_id");
	                requestObject.getRequestExtras().addField("parent");
					final BoxFile boxFile = boxClient.getFilesManager().getFile(documentId, requestObject);
					final String localRevision = getRevision(documentId);
					
					CloudFileInfo fileInfo = null;
					if (boxFile != null) {
						fileInfo = CloudFileInfoFactory.fromBoxObject(boxFile);
					}
					if (fileInfo == null) {
						CloudUtils.updateLodingState(context, taskId, 2);
						return;
					} else if (destinationFile.exists() && localRevision != null && localRevision.equals(fileInfo.rev)) {
						int docFocusedPage = getFocusPage(fileInfo.id);
						CloudUtils.updateStateAndPage(context, taskId, docFocusedPage, 9);
						return;
					} else if (!CloudUtils.isWifiOrEthernet(context)) {
		                CloudUtils.updateDownloadProgress(context, taskId, fileName, 0.0f, 5);
		                return;
		            }
					downloadFile(taskId, fileName, documentId);
				} catch (NullPointerException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, taskId, 7);
				} catch (BoxRestException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, taskId, 7);
				} catch (BoxServerException e) {
                    // A 404 maps to state 2, like a missing file above; other server errors map to
                    // 7.
                    if (e.getStatusCode() == 404) {
                        CloudUtils.updateLodingState(context, taskId, 2);
                        return ;
                    }
					e.printStackTrace();
					CloudUtils.updateLodingState(context, taskId, 7);
				} catch (AuthFatalFailureException e) {
					e.printStackTrace();
					CloudUtils.updateLodingState(context, taskId, 7);
				}
			}
		}).start();
	}
	
	/**
	 * Downloads one registered task to fileName and reports through CloudUtils by task id. It
	 * sends state 1 with progress -1 before the thread starts and percentages while bytes arrive.
	 * It ends with 9 and the focus page on success, 4 when cancelled, 8 for a name too long and 7
	 * for other failures. The stored revision is deleted first, so a copy left half written by a
	 * failed run is not taken as current by requestDownload.
	 */
	@Override
	public final void downloadFile(final int taskId, final String fileName,
			final String documentId) {
		if (downloadTasks == null || !downloadTasks.containsKey(taskId)) return;
        final File destinationFile = new File(fileName);
        CloudUtils.updateDownloadProgress(context, taskId, fileName, -1.0f, 1);
        deleteRevision(documentId);
        new Thread(new Runnable() {
			public void run() {
				// The map and the task are read once at thread start. If the task was removed, or
				// the map was cleared by release, the check below returns with state 4 before task
				// is used.
				HashMap<Integer, TransferTask> tasks = downloadTasks;
				TransferTask task = tasks != null ? tasks.get(taskId) : null;
                try {
                	if (downloadTasks == null || !downloadTasks.containsKey(taskId)) {
                		CloudUtils.deleteDocumentFiles(context, destinationFile);
                		CloudUtils.updateLodingState(context, taskId, 4);
                		return;
                	}
					if (boxClient == null || task.cancelled) {
						CloudUtils.deleteDocumentFiles(context, destinationFile);
	                	CloudUtils.updateLodingState(context, taskId, 4);
	                	return;
					}
					CloudUtils.updatePercent(context, taskId, 0.0f);
					// When the document data file is known and its server sequence id differs from
					// lastError, its content is loaded again before the download. A 404 here
					// forgets the file as in authenticate. Other errors from this step end the
					// whole download through the outer handlers.
					if (lastSyncToken != null) {
						try {
							final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
				            requestObject.getRequestExtras().addField("sequence_id");
							String sequenceId = boxClient.getFilesManager().getFile(lastSyncToken, requestObject).getSequenceId();
							if (sequenceId != null && lastError != null && !sequenceId.equals(lastError)) {
								final InputStream inputStream = boxClient.getFilesManager().downloadFile(lastSyncToken, new BoxDefaultRequestObject());
								loadDocumentData(inputStream);
			    	            inputStream.close();
							}
						} catch (BoxServerException e) {
		        			if (e.getStatusCode() == 404) {
		        				if (e.getStatusCode() == 404) {
		    						lastSyncToken = null;
		    						lastError = null;
		    						final CloudFolderInfo folderInfo = loadFolderInfo();
		    						folderInfo.documentDataId = null;
		    						saveFolderInfo(folderInfo, "");
		    					}
		        			}
							e.printStackTrace();
						}
					}
					task.outputStream = new FileOutputStream(destinationFile);
					// The task is checked for cancellation after each slow step: opening the file,
					// fetching metadata and downloading. Each cancelled exit closes the stream,
					// deletes the file and reports state 4.
					if (task.cancelled) {
						if (task.outputStream != null) {
	                		task.outputStream.close();
	                		task.outputStream = null;
	                	}
						CloudUtils.deleteDocumentFiles(context, new File(fileName));
						CloudUtils.updateLodingState(context, taskId, 4);
	                	return;
					}
                	final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
	                requestObject.getRequestExtras().addField("id");
	                requestObject.getRequestExtras().addField("name");
	                requestObject.getRequestExtras().addField("modified_at");
	                requestObject.getRequestExtras().addField("size");
	                requestObject.getRequestExtras().addField("sequence_id");
	                requestObject.getRequestExtras().addField("parent");
					final BoxFile boxFile = boxClient.getFilesManager().getFile(documentId, requestObject);
					if (task.cancelled) {
						if (task.outputStream != null) {
	                		task.outputStream.close();
	                		task.outputStream = null;
	                	}
						CloudUtils.deleteDocumentFiles(context, new File(fileName));
						CloudUtils.updateLodingState(context, taskId, 4);
	                	return;
					}
					final long size = new Double(boxFile.getSize().doubleValue()).longValue();
					if (task.progress == null) {
						task.progress = new DownloadProgress(taskId, size);
					}
					FileOutputStream output[] = new FileOutputStream[]{task.outputStream};
                    boxClient.getFilesManager().downloadFile(documentId, output, task.progress.listener, null);
					if (task.cancelled) {
						if (task.outputStream != null) {
	                		task.outputStream.close();
	                		task.outputStream = null;
	                	}
						CloudUtils.deleteDocumentFiles(context, new File(fileName));
						CloudUtils.updateLodingState(context, taskId, 4);
	                	return;
					}
					// The fresh metadata, with its local path and focus page, is stored through
					// updateFileInfo2 before state 9 is reported.
					final CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxFile);
                    removeDocument(fileInfo.id);
                    fileInfo.focusPage = getFocusPage(fileInfo.id);
                    fileInfo.localPath = fileName;
                    updateFileInfo2(fileInfo);
                    CloudUtils.updateStateAndPage(context, taskId, fileInfo.focusPage, 9);
	                if (task.outputStream != null) {
                		task.outputStream.close();
                		task.outputStream = null;
                	}
				} catch (NullPointerException e) {
					// A cancel closes the stream under the running download, so the resulting
					// error lands in one of these branches, and the cancelled flag decides between
					// state 4 and 7. The AuthFatalFailureException branch reports 7 without
					// checking the flag.
					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace();
					task.outputStream = null;
					if (task.cancelled) CloudUtils.updateLodingState(context, taskId, 4);
					else CloudUtils.updateLodingState(context, taskId, 7);
 				} catch (BoxRestException e) {
 					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace();
					task.outputStream = null;
					if (task.cancelled) CloudUtils.updateLodingState(context, taskId, 4);
					else CloudUtils.updateLodingState(context, taskId, 7);
 				} catch (BoxServerException e) {
 					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace();
					task.outputStream = null;
					if (task.cancelled) CloudUtils.updateLodingState(context, taskId, 4);
					else CloudUtils.updateLodingState(context, taskId, 7);
 				} catch (AuthFatalFailureException e) {
 					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace(); 
					task.outputStream = null;
 					CloudUtils.updateLodingState(context, taskId, 7);
 				} catch (InterruptedException e) {
 					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace();
					task.outputStream = null;
					if (task.cancelled) CloudUtils.updateLodingState(context, taskId, 4);
					else CloudUtils.updateLodingState(context, taskId, 7);
 				} catch (IOException e) {
 					CloudUtils.deleteDocumentFiles(context, new File(fileName));
					e.printStackTrace();
					task.outputStream = null;
					if (task.cancelled) CloudUtils.updateLodingState(context, taskId, 4);
					else {
						if (e.getMessage() != null && e.getMessage().contains("ENAMETOOLONG"))
							CloudUtils.updateLodingState(context, taskId, 8);
						else CloudUtils.updateLodingState(context, taskId, 7);
					}
				}
                // Cleared so the same registered task can be downloaded again. It is not reached
                // after the early returns inside the try block.
                task.cancelled = false;
			}
        }).start();
    }
    
	/**
	 * Uploads localPath as a new file in parentFolder when documentId is "new", or as a new
	 * version of documentId otherwise, with progress going to the listener. On success, a new
	 * document's pending entry is re-keyed to its server id, the file info is stored, the task
	 * record is deleted and the listener gets status 0. The stored revision is deleted before the
	 * thread starts.
	 */
	@Override
	public final void uploadFile(final int taskId, final String localPath, final String parentFolder, final String documentId, final String fileName, final String packageName) {
		deleteRevision(documentId);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Without a client or a listener, the upload cannot run or be reported, so the
					// local file and the task record are discarded at once.
					if (boxClient == null || listener == null) {
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					pendingName = fileName;
		       		pendingExtra = packageName;
		       		// A visible listener means fetchCurrentUser found the login already taken.
		       		// Uploads are then refused with status 1, and the local file and task record
		       		// are removed. The same check runs again after the upload and in each failure
		       		// branch.
		       		if (listener != null && listener.isVisible()) {
	        			CloudUtils.deleteDocumentFiles(context, new File(localPath));
	        			CloudUtils.deleteFileRecord(context, taskId, documentId);
	        			listener.setStatus(1, fileName);
	        			return;
	       			}
		       		String rootFolder = parentFolder;
					if (parentFolder.equals("<root>")) {
						final CloudFolderInfo folderInfo = loadFolderInfo();
						rootFolder = folderInfo.rootFolder;
					}
					// The stream is published in uploadStream before the request, so
					// cancelUpload() or release() can close it while the upload runs.
					uploadStream = new FileInputStream(localPath);
					final File destinationFile = new File(localPath);
					final BoxFile boxFile;
					// "new" marks a document that is not on the server yet.
					if (documentId.equals("new")) {
						final BoxFileUploadRequestObject uploadNewFileRequestObject = BoxFileUploadRequestObject.uploadFileRequestObject(rootFolder, fileName, uploadStream);
						// The file length in bytes is the progress divisor.
						uploadNewFileRequestObject.setListener(new UploadProgress(destinationFile.length()).listener);
						boxFile = (boxClient != null)? boxClient.getFilesManager().uploadFile(uploadNewFileRequestObject) : null;
					} else {
						final BoxFileUploadRequestObject uploadNewFileRequestObject = BoxFileUploadRequestObject.uploadNewVersionRequestObject(documentId, uploadStream);
						uploadNewFileRequestObject.setListener(new UploadProgress(destinationFile.length()).listener);
						boxFile = (boxClient != null)? boxClient.getFilesManager().uploadNewVersion(documentId, uploadNewFileRequestObject) : null;
					}
					final CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxFile);
					if (listener != null && listener.isVisible()) {
	       				if (uploadStream != null) {
	           				uploadStream.close();
	           				uploadStream = null;
	           			}
	       				CloudUtils.deleteDocumentFiles(context, new File(localPath));
	       				CloudUtils.deleteFileRecord(context, taskId, documentId);
	       				listener.setStatus(1, fileName);
	           			return;
	       			}
		       		// For a first upload, the document entry held under the local path is moved to
		       		// the new server id with putPendingDocument.
		       		if (documentId.equals("new")) {
	           			final DocumentEntry2 fileEntry = removeNewDocument(localPath);
	           			if (fileEntry != null) {
	           				fileEntry.id = fileInfo.id;
	           				putPendingDocument(fileInfo.id, fileEntry);
	           			}
		       		}
                    fileInfo.localPath = localPath;
                    fileInfo.focusPage = getFocusPage(fileInfo.id);
                    updateFileInfo2(fileInfo);
                    CloudUtils.deleteFileRecord(context, taskId, documentId);
                    if (uploadStream != null) {
           				uploadStream.close();
           				uploadStream = null;
           			}
                    listener.setStatus(0, fileName);
				} catch (NullPointerException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					// When the account is not refused, each failure branch gives the task's row
					// state 11 and the listener status 2.
					CloudUtils.updateLodingState(context, taskId, 11);
					if (listener != null)
						listener.setStatus(2, fileName);
				} catch (BoxRestException | BoxJSONException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					CloudUtils.updateLodingState(context, taskId, 11);
					if (listener != null)
						listener.setStatus(2, fileName);
				} catch (BoxServerException e) {
					e.printStackTrace();
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					CloudUtils.updateLodingState(context, taskId, 11);
					if (listener != null)
						listener.setStatus(2, fileName);
				} catch (AuthFatalFailureException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					CloudUtils.updateLodingState(context, taskId, 11);
					listener.setStatus(2, fileName);
				} catch (InterruptedException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
						listener.setStatus(1, fileName);
						CloudUtils.deleteDocumentFiles(context, new File(localPath));
						CloudUtils.deleteFileRecord(context, taskId, documentId);
						return;
					}
					CloudUtils.updateLodingState(context, taskId, 11);
					if (listener != null)
						listener.setStatus(2, fileName);
				} catch (IOException e) {
					e.printStackTrace();
					uploadStream = null;
					if (listener != null && listener.isVisible()) {
			       		listener.setStatus(1, fileName);
			       		CloudUtils.deleteDocumentFiles(context, new File(localPath));
		       			CloudUtils.deleteFileRecord(context, taskId, documentId);
			       		return;
			       	}
					CloudUtils.updateLodingState(context, taskId, 11);
					if (listener != null)
						listener.setStatus(2, fileName);
				}
			}
		}).start();
	}
	
	/**
	 * Marks the task cancelled and closes its stream on a worker thread. The downloading thread
	 * sees the flag at its next check or fails on the closed stream; in either case it deletes the
	 * partial file and reports state 4. The task stays registered.
	 */
	@Override
	public final void cancelDownload(final int taskId) {
		if (downloadTasks == null || !downloadTasks.containsKey(taskId)) return;
		new Thread(new Runnable() {
			public void run() {
				try {
					TransferTask transferTask = downloadTasks.get(taskId);
					transferTask.cancelled = true;
					if (transferTask.outputStream != null) {
						transferTask.outputStream.close();
						transferTask.outputStream = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * A task with no open stream is dropped at once. Otherwise its stream is first closed on a
	 * worker thread, which makes a running download fail, and the task is dropped after that.
	 */
	@Override
	public final void removeDownload(final int taskId) {
		if (downloadTasks == null || !downloadTasks.containsKey(taskId)) return;
		if (downloadTasks.get(taskId).outputStream == null) {
			downloadTasks.remove(taskId);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				if (downloadTasks == null || !downloadTasks.containsKey(taskId)) return;
				try {
					TransferTask transferTask = downloadTasks.get(taskId);
					if (transferTask.outputStream != null) {
						transferTask.outputStream.close();
						transferTask.outputStream = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				downloadTasks.remove(taskId);
			}
		}).start();
	}
	
	/**
	 * The map is created on first use. A repeated id keeps the existing task, including any
	 * cancelled flag or stream it already has.
	 */
	@Override
	public final void registerDownload(int taskId) {
		if (downloadTasks == null)
			downloadTasks = new HashMap<Integer, TransferTask>();
		if (downloadTasks.containsKey(taskId)) return;
		downloadTasks.put(taskId, new TransferTask());
	}

	/**
	 * Returns null, not an empty iterator, when nothing is registered, so callers must check for
	 * null. The iterator runs over the live key set of downloadTasks.
	 */
	@Override
	public final Iterator<Integer> getLoadingIds() {
		if (downloadTasks == null || downloadTasks.size() == 0) return null;
		return downloadTasks.keySet().iterator();
	}

	/**
	 * Only the head of the queue is cancelled here. processUploadQueue then sees the flag or the
	 * failing stream and drops the whole queue with result 1.
	 */
	@Override
	public final void cancelDownloadTo() {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (transferQueue != null && transferQueue.size() > 0) {
						TransferTask transferTask = transferQueue.get(0);
	                	transferTask.cancelled = true;
	                	if (transferTask.outputStream != null) {
	                		transferTask.outputStream.close();
	                		transferTask.outputStream = null;
	                	}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Checks this account's open documents against the server, and modified acts as a busy flag so
	 * only one check runs at a time. For each open row, the cached entry with the same local path
	 * is fetched again. A missing file, a new name or a new parent sets the row's opened_type to
	 * 1, 2 or 3, starts CloudContinutyToast, relists the folder and ends the check. Files whose
	 * rev changed are collected and, after the loop, written as loading rows before
	 * CloudContinutyConfirm starts.
	 */
	@Override
	public final void checkOpenedFiles() {
		if (modified) return;
		modified = true;
		new Thread(new Runnable() {
			@SuppressWarnings("resource")
			public void run() {
				CloudFileInfo fileInfo = null;
				Cursor cursor = null;
				CloudFolderInfo folderInfo = null;
				int idx = -1, opendId = 0;
				String rootFolder = null;
				List<CloudFileInfo> folderFiles = null;
				try {
					int taskId;
					List<CloudFileInfo> changedInfos = new ArrayList<CloudFileInfo>();
					HashMap<String, Integer> changedLoadIds = new HashMap<String, Integer>();
					// Only rows with opened_type 0 whose local path lies in this account's
					// directory are checked. A path containing /Android/data/, then
					// CLOUD_FILES_PATH, the account id and a slash matches the LIKE pattern.
					cursor = context.getContentResolver().query(CloudServiceConstants.OPENED_URI, null, new StringBuilder()
	                	.append("opened_type = ").append(0)
	                	.append(" AND ").append("local_path")
	                	.append(" LIKE ? ").toString(), new String[] {"%/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH + account.id + "/%"}, null);
					folderInfo = loadFolderInfo();
					if (cursor != null && cursor.getCount() > 0) {
						for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
							opendId = cursor.getInt(cursor.getColumnIndex("_id"));
							String localPath = Uri.parse(cursor.getString(cursor.getColumnIndex("local_path"))).getPath();
							taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
							// parseFolderPath gives the folder key used in the cache. "<root>" is
							// mapped to the cached root id.
							rootFolder = CloudServiceHelper.parseFolderPath(localPath);
							if (rootFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
							idx = -1;
							if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
								folderFiles = folderInfo.folders.get(rootFolder);
								for (int i=0; i<folderFiles.size(); i++) {
									fileInfo = folderFiles.get(i);
									if (fileInfo.localPath != null && fileInfo.localPath.equals(localPath)) {
										idx = i;
										final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
										requestObject.getRequestExtras().addField("id");
										requestObject.getRequestExtras().addField("name");
										requestObject.getRequestExtras().addField("modified_at");
										requestObject.getRequestExtras().addField("size");
										requestObject.getRequestExtras().addField("sequence_id");
										requestObject.getRequestExtras().addField("parent");
										BoxFile boxFile = boxClient.getFilesManager().getFile(fileInfo.id, requestObject);
										CloudFileInfo remoteFileInfo = null;
										if (boxFile != null) {
											remoteFileInfo = CloudFileInfoFactory.fromBoxObject(boxFile);
										}
										// Null metadata is handled like a deletion: the collected
										// changes are discarded, the busy flag is cleared, and
										// CloudContinutyToast is started before the folder is
										// relisted.
										if (remoteFileInfo == null) {
											changedInfos.clear();
											changedLoadIds.clear();
											modified = false;
											ContentValues cv = new ContentValues();
											cv.put("opened_type", 1);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, cv, "_id = " + opendId, null);
											Intent intent = new Intent(context, CloudContinutyToast.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											intent.putExtra("local_path", fileInfo.localPath);
											intent.putExtra("document_id", fileInfo.id);
											intent.putExtra("opened_type", 1);
											context.startActivity(intent);
										    listFolder(rootFolder);
											return;
										} else if (!remoteFileInfo.getFileName().equals(fileInfo.getFileName())) {
											changedInfos.clear();
											changedLoadIds.clear();
											modified = false;
											ContentValues cv = new ContentValues();
											cv.put("opened_type", 2);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, cv, "_id = " + opendId, null);
											Intent intent = new Intent(context, CloudContinutyToast.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											intent.putExtra("local_path", fileInfo.localPath);
											intent.putExtra("document_id", fileInfo.id);
											intent.putExtra("opened_type", 2);
											context.startActivity(intent);
										    listFolder(rootFolder);
											return;
										} else if (!remoteFileInfo.parentId.equals(fileInfo.parentId)) {
											changedInfos.clear();
											changedLoadIds.clear();
											modified = false;
											ContentValues cv = new ContentValues();
											cv.put("opened_type", 3);
											context.getContentResolver().update(CloudServiceConstants.OPENED_URI, cv, "_id = " + opendId, null);
											Intent intent = new Intent(context, CloudContinutyToast.class);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											intent.putExtra("local_path", fileInfo.localPath);
											intent.putExtra("document_id", fileInfo.id);
											intent.putExtra("opened_type", 3);
											context.startActivity(intent);
										    listFolder(rootFolder);
											return;
										} else if (remoteFileInfo.rev != null && fileInfo.rev != null && !remoteFileInfo.rev.equals(fileInfo.rev)) {
											remoteFileInfo.localPath = localPath;
											changedInfos.add(remoteFileInfo);
											changedLoadIds.put(remoteFileInfo.id, taskId);
											folderFiles.remove(i);
											folderFiles.add(i, remoteFileInfo);
										}
										break;
									}
								}
							}
						}
					}
					if (cursor != null) cursor.close();
					if (changedInfos.size() > 0) {
						saveFolderInfo(folderInfo, "");
						String docRevision = lastSyncToken;
					    if (docRevision != null) {
				            try {
				                final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
				                requestObject.getRequestExtras().addField("sequence_id");
				                String sequenceId = boxClient.getFilesManager().getFile(lastSyncToken, requestObject).getSequenceId();
				                // && binds tighter than ||, so the document data is downloaded
				                // when both sequence ids are known and differ, and also whenever
				                // savedDocuments is null.
				                if (sequenceId != null && lastError != null && !sequenceId.equals(lastError) || savedDocuments == null) {
				                    final InputStream inputStream = boxClient.getFilesManager().downloadFile(lastSyncToken, new BoxDefaultRequestObject());
				                    loadDocumentData(inputStream);
				        			inputStream.close();
				                }
				            } catch (BoxServerException e) {
				            	if (e.getStatusCode() == 404) {
				            		if (e.getStatusCode() == 404) {
			    						lastSyncToken = null;
			    						lastError = null;
			    						folderInfo.documentDataId = null;
			    						saveFolderInfo(folderInfo, "");
				            		}
			    				}
				    			e.printStackTrace();
				    		}
				        }
					    // Each changed file becomes a loading row of type 2 and state 100,
					    // carrying its task id and saved focus page, before the confirm screen
					    // starts.
					    for (int i=0; i<changedInfos.size(); i++) {
					    	CloudFileInfo changedInfo=changedInfos.get(i);
							ContentValues cv = new ContentValues();
							cv.put("account_id", account.id);
							cv.put("local_path", changedInfo.localPath);
							cv.put("document_id", changedInfo.id);
							cv.put("document_name", changedInfo.getFileName());
							cv.put("parent_id", changedInfo.parentId);
							cv.put("loding_type", 2);
							cv.put("loding_state", 100);
							cv.put("task_id", changedLoadIds.get(changedInfo.id));
							cv.put("document_focused_page", getFocusPage(changedInfo.id));
			       			context.getContentResolver().insert(CloudServiceConstants.LODING_URI, cv);
					    }
					    changedInfos.clear();
					    changedInfos = null;
					    changedLoadIds.clear();
					    changedLoadIds = null;
				        Intent intent = new Intent(context, CloudContinutyConfirm.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (BoxRestException e1) {
					e1.printStackTrace();
				} catch (BoxServerException e1) {
					e1.printStackTrace();
					// The sequence-id request above has its own 404 handler, so a 404 here comes
					// from fetching an open file's metadata, and idx >= 0 shows a file was being
					// checked. It is handled like the deleted-file case in the loop.
					if (e1.getStatusCode() == 404 && folderFiles != null && idx >= 0 && folderInfo != null && rootFolder != null) {
						modified = false;
						ContentValues cv = new ContentValues();
						cv.put("opened_type", 1);
						context.getContentResolver().update(CloudServiceConstants.OPENED_URI, cv, "_id = " + opendId, null);
						Intent intent = new Intent(context, CloudContinutyToast.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("local_path", fileInfo.localPath);
						intent.putExtra("document_id", fileInfo.id);
						intent.putExtra("opened_type", 1);
						context.startActivity(intent);
					    listFolder(rootFolder);
						return;
					}
				} catch (AuthFatalFailureException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					// any other failure just ends this check
				}
				// Reached after a finished check or a logged error, and releases the busy flag for
				// the next call.
				modified = false;
			}
		}).start();
	}

	/**
	 * Registers a task that already carries its path and document id, which registerDownload does
	 * not set. The download starts at once only when this is the only registered task; otherwise
	 * the task is only stored. A repeated id is ignored.
	 */
	@Override
	public final void queueDownload(final int taskId, final String fileName, final String documentId) {
		if (downloadTasks == null) downloadTasks = new HashMap<Integer, TransferTask>();
		if (downloadTasks.containsKey(taskId)) return;
		TransferTask transferTask = new TransferTask();
		transferTask.localPath = fileName;
		transferTask.documentId = documentId;
		downloadTasks.put(taskId, transferTask);
		if (downloadTasks.size() == 1) downloadFile(taskId, transferTask.localPath, transferTask.documentId);
	}
	
	/**
	 * Stores pageIndex under the id of the cached entry whose local path matches. When no entry
	 * matches, e.g. for a local document not yet uploaded, it stores the page under "new" with the
	 * path.
	 */
	@Override
	public final void updateDocumentPage(String localPath, int pageIndex) {
		CloudFolderInfo folderInfo = loadFolderInfo();
		String rootFolder = CloudServiceHelper.parseFolderPath(localPath);
		if (rootFolder.equals("<root>")) rootFolder = folderInfo.rootFolder;
		if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(rootFolder)) {
			List<CloudFileInfo> folderFiles = folderInfo.folders.get(rootFolder);
			for (int i=0; i<folderFiles.size(); i++) {
				CloudFileInfo fileInfo=folderFiles.get(i);
				if (fileInfo.localPath != null && fileInfo.localPath.equals(localPath)) {
					setDocumentPage(fileInfo.id, localPath, pageIndex);
					return;
				}
			}
		}
		setDocumentPage("new", localPath, pageIndex);
	}

	/**
	 * Sends the document data to the server only when pendingDocuments has entries.
	 * saveDocumentData writes it to a file. That file goes up as a new file in the root folder
	 * when no id is known, or otherwise as a new version of lastSyncToken. The returned id and rev
	 * become lastSyncToken and lastError, and the written file is deleted.
	 */
	@Override
	public final void uploadDocumentData() {
		if (pendingDocuments != null && pendingDocuments.size() > 0) {
			new Thread(new Runnable() {
				public void run() {
					try {
						if (boxClient == null) return;
						File file = saveDocumentData();
						final FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
						BoxFile boxFile;
						if (lastSyncToken == null) {
							CloudFolderInfo folderInfo = loadFolderInfo();
							final BoxFileUploadRequestObject uploadNewFileRequestObject = BoxFileUploadRequestObject.uploadFileRequestObject(folderInfo.rootFolder, "lordedor_document_data_info", inputStream);
							boxFile = boxClient.getFilesManager().uploadFile(uploadNewFileRequestObject);
		                } else {
		                	final BoxFileUploadRequestObject uploadNewFileRequestObject = BoxFileUploadRequestObject.uploadNewVersionRequestObject(lastSyncToken, inputStream);
		                	boxFile = boxClient.getFilesManager().uploadNewVersion(lastSyncToken, uploadNewFileRequestObject);
		                }
   			            CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxFile);
   			            lastSyncToken = fileInfo.id;
   			            lastError = fileInfo.rev;
			       		inputStream.close();
			       		if (file != null) file.delete();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (BoxRestException | BoxJSONException e) {
						e.printStackTrace();
					} catch (BoxServerException e) {
						e.printStackTrace();
					} catch (AuthFatalFailureException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Searches the account and saves the document files found through saveSearchResult, under the
	 * query, in a new folder info whose rootFolder is the query itself. Unlike listFolder, an
	 * offline call sends a network error broadcast. Folders and non-document results are left out,
	 * and local paths are filled in as in listFolder.
	 */
	@Override
	public final void search(final String query) {
		if (context != null) {
            if (!CloudUtils.isNetworkConnected(context)) {
            	final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
            	intent.putExtra("account_id", account.id);
            	context.sendBroadcast(intent);
                return;
            }
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					String tmpQuery = query;
					if (boxClient == null) return;
					final BoxDefaultRequestObject requestObject = new BoxDefaultRequestObject();
	                requestObject.getRequestExtras().addField("id");
	                requestObject.getRequestExtras().addField("name");
	                requestObject.getRequestExtras().addField("modified_at");
	                requestObject.getRequestExtras().addField("size");
	                requestObject.getRequestExtras().addField("sequence_id");
	                requestObject.getRequestExtras().addField("parent");
                    final BoxCollection boxObjects = boxClient.getSearchManager().search(tmpQuery, requestObject);
	                if (boxClient == null || query == null || !tmpQuery.equals(query)) return;
					final ArrayList<BoxTypedObject> boxEntries = boxObjects.getEntries();
	                if (boxEntries != null) {
						final List<CloudFileInfo> folderFiles = new ArrayList<CloudFileInfo>();
						for (int i=0; i<boxEntries.size(); i++) {
							if (boxClient == null || query == null || !tmpQuery.equals(query)) {
								if (boxEntries != null) {
									boxEntries.clear();
								}
								return;
							}
							final CloudFileInfo fileInfo = CloudFileInfoFactory.fromBoxObject(boxEntries.get(i));
	    				    final String ext = CloudUtils.getFileExtension(fileInfo.getFileName());
							if (CloudUtils.isDocumentFile(ext)) {
	                            final String localPath = BoxCloudService.getOrCreateFilePath(CloudUtils.getOnlineDirectory(context) + "/" + account.id, fileInfo.parentId, fileInfo.getFileName());
		                        if (localPath != null) {
	    		   					File localFile = new File(localPath);
	    		   					if (localFile.exists())
	    		   						fileInfo.localPath = localFile.getAbsolutePath();
		                        }
	    						folderFiles.add(fileInfo);
	    					}
						}
						if (boxClient == null || query == null || !tmpQuery.equals(query)) {
							if (boxEntries != null) {
								boxEntries.clear();
							}
							folderFiles.clear();
							return;
						}
						// A new folder info is used, so the cached folder listings are neither
						// read nor changed by a search.
						CloudFolderInfo folderInfo = new CloudFolderInfo();
						if (folderInfo.folders == null)
							folderInfo.folders = new HashMap<String, List<CloudFileInfo>>();
						if (folderInfo.folders != null) {
							folderInfo.rootFolder = tmpQuery;
						    folderInfo.folders.put(tmpQuery, new ArrayList<CloudFileInfo>(folderFiles));
						    saveSearchResult(folderInfo, tmpQuery);
						}
	                }
				} catch (NullPointerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
				} catch (BoxRestException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
				} catch (BoxServerException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
				} catch (AuthFatalFailureException e) {
					e.printStackTrace();
					if (context != null) {
		                final Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
		                intent.putExtra("account_id", account.id);
		                context.sendBroadcast(intent);
    				}
				}
			}
		}).start();
	}
}
