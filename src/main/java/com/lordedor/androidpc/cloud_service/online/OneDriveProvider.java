/*
 * Connects one account to the drive through two clients. connect2 runs a refresh-token flow that
 * creates liveClient, and authManager's drive client serves every item request. liveClient works
 * as the connected flag: release and deleteAccountData null it, and most operations check it
 * before and during their work. Calls made while connect2 runs are parked in pendingActions and
 * replayed on CONNECTED. Listings, renames, moves and deletes run on new threads, edit the cache
 * returned by getFolderInfo, then persist it with saveFolderInfo. Downloads go through either the
 * per-task map downloadTasks or the batch downloadQueue, and both use the single downloadId and
 * downloadManager fields.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lordedor.androidpc.cloud_service.CloudContinutyConfirm;
import com.lordedor.androidpc.cloud_service.CloudContinutyToast;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.DummyFragment;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.microsoft.live.Config;
import com.microsoft.live.LiveAuthClient;
import com.microsoft.live.LiveAuthException;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveStatus;
import com.microsoft.live.RefreshAccessTokenRequest;
import com.microsoft.live.TokenRequestAsync;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.Folder;
import com.zalmetro.sdk.extensions.Item;
import com.zalmetro.sdk.extensions.ItemCollectionPage;
import com.zalmetro.sdk.extensions.ItemReference;
import com.zalmetro.sdk.extensions.OneDriveClient;
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class OneDriveProvider extends CloudServiceBase {
	/**
	 * Task id of the latest uploadFile call. UploadCallback and UploadFinishRunnable report
	 * against it, so a second upload started before the first ends takes over its reports.
	 */
	int uploadRequestId;
	/**
	 * Whole file contents read by UploadTask. One buffer serves every upload, including the retry
	 * in UploadAuthRetry.
	 */
	byte[] uploadData;
	
	/**
	 * Written by DriveCallback on every listing response; createFolder posts new folders under it.
	 */
	Item lastListedFolder;
	/**
	 * Registered on the auth client in connect2 and joined with spaces into the refresh request's
	 * scope string.
	 */
	public static final String[] scopes = { "onedrive.readwrite", "onedrive.appfolder", "wl.offline_access" };
	public static final String clientId;

	/**
	 * True from connect2 until CONNECTED. An auth error or any other status leaves it true, so
	 * uploadFile keeps parking actions.
	 */
	private boolean connecting = false;

	/**
	 * These statics are shared by every instance and every thread. checkOpenedFiles writes them and its
	 * asynchronous callbacks read them later, so the modified flag keeps a second checkOpenedFiles run
	 * from overwriting them mid-way.
	 */
	private static int currentListIndex = -1;
	private static int openedRowId = 0;
	private static List<CloudFileInfo> currentFolderFiles = null;
	/**
	 * Estimated byte count shown by DownloadProgressRunnable. It is static, so concurrent
	 * downloads share it.
	 */
	static float downloadProgress = 0.0F;

	/**
	 * Set only when connect2 reaches CONNECTED, and nulled by release and deleteAccountData.
	 */
	LiveConnectClient liveClient;

	static {
		clientId = AppConfig.onedriveAppkey;
	}

	/**
	 * Folder id of the last opened-file row checkOpenedFiles scanned. DownloadItemCallback prefers
	 * it to the path, and nothing here sets it back to null.
	 */
	static String currentFolderId = null;

	private static CloudFileInfo currentFile;

	private static int currentIndex;

	/**
	 * moveFiles also writes currentFile, currentIndex and currentId, and its rename callback
	 * writes currentId from another thread.
	 */
	private static String currentId;

	private static int taskId;

	private static String currentLocalPath = null;

	/**
	 * Filled by uploadFile: folderId receives the documentId argument and fileName the packageName
	 * argument. UploadCallback later replaces folderId with item.a.
	 */
	final class PendingUpload {
		public String localPath;
		public String folderId;
		public String fileName;
	}

	/**
	 * Replayed once connect2 reaches CONNECTED. Action 0 re-runs listFolder(path); action 1
	 * restarts the upload service and carries no path.
	 */
	final class PendingAction {
		public int action;
		public String path;
	}

	/**
	 * started is set as soon as the request is enqueued; cancelDownloadTo() uses it to decide whether the
	 * whole queue can be dropped. cancelled is read by the polling threads.
	 */
	final class DownloadTask {
		/**
		 * Set only by downloadNext. Every remove through it passes the provider-wide downloadId,
		 * not an id kept per task.
		 */
		public DownloadManager manager;
		public boolean cancelled;
		public boolean started;
		public String localPath;
		public String documentId;
		public String downloadUrl;
	}

	private LiveAuthClient liveAuthClient;
	/**
	 * Static, so every provider instance shares one drive client and its authentication state.
	 */
	static OneDriveAuthManager authManager = new OneDriveAuthManager();
	/**
	 * -1 until the first enqueue. Each enqueue overwrites it, so a remove through it reaches only
	 * the latest request.
	 */
	long downloadId;
	/**
	 * Non-null while the latest tracked download runs. Success and failure handlers null it, and a
	 * new enqueue first removes downloadId through it.
	 */
	DownloadManager downloadManager;

	PendingUpload pendingUpload;
	/**
	 * Created on the first parked action, replayed in order, and set to null once CONNECTED
	 * arrives.
	 */
	private List<PendingAction> pendingActions;

	/**
	 * Filled by checkOpenedFiles' callbacks with files whose remote name and parent still match.
	 * It is set to null when a callback sees a change or a failure, which stops further
	 * collection.
	 */
	private List<CloudFileInfo> updatedFiles = new ArrayList<CloudFileInfo>();

	/**
	 * Maps each collected document id to the task id read from its opened-file row.
	 */
	private HashMap<String, Integer> taskIdByDocument = new HashMap<String, Integer>();

	/**
	 * Keyed by task id. Null until queueDownload or registerDownload runs, and release sets it back to
	 * null.
	 */
	HashMap<Integer, DownloadTask> downloadTasks;

	/**
	 * Batch from downloadFilesTo, processed head first. Null when idle; while non-null, downloadFilesTo only
	 * appends.
	 */
	private ArrayList<DownloadTask> downloadQueue;

	/**
	 * Refreshed from DummyFragment.activity in the constructor, connect2, search and UploadTask.
	 * It is used for authentication and as the Context for downloads into external files dirs.
	 */
	Activity activity;

	/**
	 * downloadedCount is the 1-based position of the item being started, raised in downloadNext
	 * before its notification. downloadFilesTo raises downloadTotal when it appends to a running
	 * batch: 3 queued, then 2 appended during the first, gives 1/3 and then 2/5.
	 */
	private int downloadedCount;

	private int downloadTotal;

	/**
	 * Connects at once only when the stored account has an access token; otherwise liveClient
	 * stays null.
	 */
	public OneDriveProvider(Context con, int accId, ViewStateListener viewstate) {
		super(con, viewstate, accId);
		downloadId = -1L;
		account.serviceType = "OneDrive";
		uploadData = null;

		if (account.accessToken != null && account.accessToken.length() > 0) {
			activity = DummyFragment.activity;
			connect2();
		}
	}

	@Override
	public void release() {
		liveAuthClient = null;
		liveClient = null;
		if (downloadManager != null) {
			if (downloadManager != null) {
				downloadManager.remove(downloadId);
				downloadManager = null;
			}
		}
		if (pendingUpload != null) {
			// The pending upload is reported to the listener with status 2 and its file name
			// before it is dropped.
			if (listener != null) {
				File file = new File(pendingUpload.localPath);
				listener.setStatus(2, file.getName());
			}
			pendingUpload = null;
		}
		if (downloadQueue != null) {
			if (downloadQueue.size() > 0) {
				// Only the batch head has deleteDocumentFiles run and a result notification shown;
				// later items are dropped silently. An empty queue is left non-null.
				DownloadTask task = downloadQueue.get(0);
				File f = new File(task.localPath);
				CloudUtils.deleteDocumentFiles(context, f);
				showResultNotification(f, 2);
				for (int i = 0; downloadQueue != null && i < downloadQueue.size(); i++) {
					DownloadTask queuedTask = downloadQueue.get(i);
					if (queuedTask.manager != null) {
						queuedTask.manager.remove(downloadId);
						queuedTask.manager = null;
					}
				}
				if (downloadQueue != null) {
					downloadQueue.clear();
					downloadQueue = null;
				}
			}

		}
		if (downloadTasks != null) {
			for (Iterator<Integer> it = downloadTasks.keySet().iterator(); it.hasNext();) {
				int key = it.next();
				DownloadTask task = downloadTasks.get(key);
				// Every task is marked cancelled so that polling code reading the flag treats the
				// outcome as a cancel.
				task.cancelled = true;
				if (task.manager != null) {
					task.manager.remove(downloadId);
					task.manager = null;
				}
			}

			if (downloadTasks != null) {
				downloadTasks.clear();
				downloadTasks = null;
			}
		}
		super.release();
	}

	/**
	 * Refreshes the session from the stored refresh token instead of signing in again. The
	 * listener below gets the outcome through the token task's observers.
	 */
	private void connect2() {
		if (account.accessToken != null && account.accessToken.length() > 0) {
			connecting = true;

			if (liveAuthClient == null)
				liveAuthClient = new LiveAuthClient(context, clientId);

			Iterable<String> scopeList = Arrays.asList(scopes);
			LiveAuthListener listener = new LiveAuthListener() {

				@Override
				public void onAuthError(LiveAuthException exception) {
					// An auth error wipes the account's data, which also nulls liveClient.
					deleteAccountData();
				}

				@Override
				public void onAuthComplete(LiveStatus status, LiveConnectSession sessionInfo) {
					if (status == LiveStatus.CONNECTED) {
						liveClient = new LiveConnectClient(sessionInfo);
						connecting = false;
						// Parked actions replay in order before authManager authenticates.
						// listFolder needs authManager's client, so a replayed listing does
						// nothing if that client does not exist yet.
						if (pendingActions != null && pendingActions.size() > 0) {
							for (int i = 0; i < pendingActions.size(); i++) {
								PendingAction action = pendingActions.get(i);
								switch (action.action) {
								case 0:
									listFolder(action.path);
									break;
								case 1:
									Intent intent = new Intent(CloudServiceConstants.ACTION_UPLOAD);
									intent.setClassName(CloudServiceConstants.APP_PACKAGE,
											"com.lordedor.androidpc.cloud_service.service.CloudService");
									getContext().startService(intent);
									break;
								default:
									break;
								}
							}

							pendingActions.clear();
							pendingActions = null;
						}

						activity = DummyFragment.activity;
						// Once the drive client is ready, root is listed when there is neither a
						// sync token nor a cached documentDataId. That listing lets DriveCallback
						// record the root id and documentDataId.
						authManager.authenticate(activity, new ErrorDialogCallback(activity) {

							@Override
							public void success(Object result) {
								if (lastSyncToken == null) {
									CloudFolderInfo folderInfo = getFolderInfo();
									if (folderInfo == null || folderInfo.documentDataId == null) {
										listFolder("root");
									} else {
										lastSyncToken = folderInfo.documentDataId;
									}
								}
							}

							@Override
							public void failure(ClientException e) {
								Log.i("OneDriveApi", e.getMessage());
							}
						});
					}
				}

			};
			Integer accountId = account.id;
			String refreshToken = account.refreshToken;

			if (scopeList == null) {
				scopeList = Arrays.asList(new String[0]);
			}

			// register the requested scopes on the auth client
			liveAuthClient.scopes = new HashSet<String>();
			for (String scope : scopeList) {
				liveAuthClient.scopes.add(scope);
			}

			// The filled set is then wrapped as unmodifiable on the auth client.
			liveAuthClient.scopes = Collections.unmodifiableSet(liveAuthClient.scopes);

			// Without a refresh token the listener gets UNKNOWN, which it ignores, so connecting
			// stays true and liveClient stays null.
			if (refreshToken == null) {
				listener.onAuthComplete(LiveStatus.UNKNOWN, null);
				return;
			}

			// With the fixed scopes this gives "onedrive.readwrite onedrive.appfolder
			// wl.offline_access".
			String scopeString = TextUtils.join(" ", scopeList);
			RefreshAccessTokenRequest request = new RefreshAccessTokenRequest(liveAuthClient.httpClient, liveAuthClient.clientId, refreshToken, scopeString);

			TokenRequestAsync task = new TokenRequestAsync(request);
			task.addObserver(liveAuthClient.new AuthListenerObserver(listener, accountId));
			task.addObserver(liveAuthClient.new RefreshTokenObserver());
			task.execute(new Void[0]);
		}
	}

	@Override
	public void deleteAccountData() {
		if (liveAuthClient != null) {
			liveClient = null;

			// The empty listener only receives the final UNKNOWN call.
			LiveAuthListener listener = new LiveAuthListener() {

				@Override
				public void onAuthError(LiveAuthException exception) {

				}

				@Override
				public void onAuthComplete(LiveStatus status, LiveConnectSession sessionInfo) {

				}

			};

			// clear the session tokens and notify the session's listeners
			LiveConnectSession session = liveAuthClient.session;
			String oldAccessToken = session.accessToken;
			// Each token field is nulled and a property change is fired with its old and new
			// value, so session listeners see every field cleared.
			session.accessToken = null;
			session.changeSupport.firePropertyChange("accessToken", oldAccessToken, session.accessToken);
			session = liveAuthClient.session;
			String oldAuthenticationToken = session.authenticationToken;
			session.authenticationToken = null;
			session.changeSupport.firePropertyChange("authenticationToken", oldAuthenticationToken, session.authenticationToken);
			session = liveAuthClient.session;
			String oldRefreshToken = session.refreshToken;
			session.refreshToken = null;
			session.changeSupport.firePropertyChange("refreshToken", oldRefreshToken, session.refreshToken);
			liveAuthClient.session.setScopes(null);
			session = liveAuthClient.session;
			String oldTokenType = session.tokenType;
			session.tokenType = null;
			session.changeSupport.firePropertyChange("tokenType", oldTokenType, session.tokenType);
			liveAuthClient.removeRefreshToken();

			CookieSyncManager.createInstance(liveAuthClient.context);
			final CookieManager cookieManager = CookieManager.getInstance();

			final String logoutUrl = Config.INSTANCE.oAuthLogoutUri.toString();
			final String logoutHost = Config.INSTANCE.oAuthLogoutUri.getHost();

			// The cookies preference is a comma-separated list of names. Each name gets an empty
			// value with a past expiry for the logout host, path / and version 1, so "a,b" gives
			// two setCookie calls.
			List<String> cookies = Arrays.asList(TextUtils.split(liveAuthClient.getPreferences().getString("cookies", ""), ","));

			for (String cookie : cookies) {
				String cookieString = TextUtils.join("", new String[] { cookie, "=; ", "expires=Thu, 30-Oct-1980 16:00:00 GMT;", "domain=",
						logoutHost, ";path=/;", "version=1" });

				cookieManager.setCookie(logoutUrl, cookieString);
			}

			CookieSyncManager.getInstance().sync();

			listener.onAuthComplete(LiveStatus.UNKNOWN, null);

		}
		super.deleteAccountData();
	}

	@Override
	public void listFolder(final String path) {
		if (context != null && !CloudUtils.isNetworkConnected(context)) {
			return;
		}
		if (authManager.getClient() != null 
				&& liveClient != null){
			searchQuery = path;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// liveClient was nulled after scheduling. The request is parked for replay
						// only while connecting, and searchQuery is cleared either way.
						if (liveClient == null) {
							if (connecting) {
								PendingAction action = new PendingAction();
								action.action = 0;
								action.path = path;

								if (pendingActions == null) {
									pendingActions = new ArrayList<PendingAction>();
								}

								pendingActions.add(action);
							}
							searchQuery = null;
							return;
						}
						// A newer listFolder call replaced searchQuery, so this request is
						// abandoned before it is sent.
						if (searchQuery != null && !searchQuery.equals(path)) {
							return;
						}
						CloudFolderInfo folderInfo = getFolderInfo();
						// Until the root id is stored, root is listed whatever path was asked for,
						// so that DriveCallback can learn the id. The requested path is not listed
						// in that case.
						if ((folderInfo != null && folderInfo.rootFolder == null)
								|| (folderInfo != null && folderInfo.rootFolder != null && folderInfo.rootFolder
										.equals(""))) {
							authManager.getClient().getDrive().getItems("root").buildRequest().expand("children")
									.get(new DriveCallback(OneDriveProvider.this, "root"));
						} else {
							String name = path;
							// Only the request id is mapped. DriveCallback still receives "<root>"
							// and maps it itself.
							if (path.equals("<root>")) {
								name = "root";
							}

							authManager.getClient().getDrive().getItems(name).buildRequest().expand("children")
									.get(new DriveCallback(OneDriveProvider.this, path));
						}

					} catch (Exception e) {
						e.printStackTrace();
						// Any exception in the thread is reported as a network error carrying the
						// account id.
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
					}
				}
			}).start();
		}

	}

	/**
	 * Creates a child named folderName under lastListedFolder, the folder DriveCallback listed last.
	 * folderId only picks which cached list gets the new entry, inserted at index 0.
	 */
	@Override
	public void createFolder(final String folderId, final String folderName) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (liveClient != null) {
						OneDriveClient client = authManager.getClient();

						ErrorDialogCallback callback = new ErrorDialogCallback(context) {

							@Override
							public void success(Object result) {
								Item item = (Item) result;
								CloudFolderInfo folderInfo = getFolderInfo();
								String parentId = folderId;
								// "<root>" maps to the cached root id. If folders has no list for
								// parentId, the folder is still created remotely but is not
								// cached.
								if (folderId.equals("<root>")) {
									parentId = folderInfo.rootFolder;
								}
								if (folderInfo != null && folderInfo.folders != null
										&& folderInfo.folders.containsKey(parentId)) {
									CloudFileInfo info = CloudFileInfoFactory.fromOneDriveItem(item);
									folderInfo.folders.get(parentId).add(0, info);

									saveFolderInfo(folderInfo, parentId);
								}
							}

							@Override
							public void failure(ClientException e) {
								// super.failure runs first, then the operation-error broadcast.
								super.failure(e);
								if (context != null) {
									Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
									intent.putExtra("account_id", account.id);
									context.sendBroadcast(intent);
								}
							}

						};
						Item item = new Item();
						item.b = folderName;
						item.d = new Folder();
						// lastListedFolder is null until a listing response has arrived. The
						// NullPointerException then reaches the catch below and is broadcast as an
						// operation error.
						client.getDrive().getItems(lastListedFolder.a).getChildren().buildRequest().post(item, callback);
					} else {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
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
		}).start();
	}

	/**
	 * Returns null when the object has no parentReference object; DriveCallback calls optString on
	 * the result directly.
	 */
	static JSONObject getParentReference(JSONObject json) {
		return json.optJSONObject("parentReference");
	}

	@Override
	public void requestDownload(final int taskId, final String path, final String documentId) {
		try {
			if (liveClient == null || documentId == null) {
				return;
			}
			OneDriveClient client = authManager.getClient();
			if (client != null) {
				client.getDrive().getItems(documentId).buildRequest().get(new ErrorDialogCallback(context) {

					@Override
					public void success(Object result) {
						Item item = (Item) result;

						if (CloudUtils.isWifiOrEthernet(context)) {
							// Only tasks registered through queueDownload or registerDownload are
							// downloaded.
							if (downloadTasks != null && downloadTasks.containsKey(taskId)) {
								CloudUtils.updateDownloadProgress(context, taskId, path, -1.0F, 1);

								// downloadTasks is checked again after deleteRevision because
								// removeDownload or release may drop the task meanwhile. In that
								// case deleteDocumentFiles runs on path and state 4 is reported.
								deleteRevision(documentId);

								if (liveClient == null) {
									return;
								}

								HashMap<Integer, DownloadTask> tasks = downloadTasks;
								DownloadTask task = tasks != null ? tasks.get(taskId) : null;
								if (downloadTasks == null || !downloadTasks.containsKey(taskId)) {
									CloudUtils.deleteDocumentFiles(context, new File(path));
									CloudUtils.updateLodingState(context, taskId, 4);
									return;
								}
								task.documentId = documentId;
								task.localPath = path;
								CloudFileInfo info = CloudFileInfoFactory.fromOneDriveItem(item);
								String parts[] = path.split("/");
								// folderId is the second-to-last path segment: /x/5/F1/a.docx
								// gives F1, and the file goes to cloudDirName/<account id>/F1
								// under the external files dir.
								String folderId = parts[parts.length - 2];

								File file = new File(path);

								String relativePath = CloudServiceBase.cloudDirName + "/" + account.id + "/"
										+ folderId;
								String url = info.downloadUrl;
								task.downloadUrl = url;

								// An earlier tracked download is removed here.
								// DownloadProgressRunnable then overwrites downloadId with its own
								// enqueue.
								if (downloadId != -1L) {
									if (downloadManager != null) {
										downloadManager.remove(downloadId);
										downloadManager = null;
									}
								}

								new Thread(new DownloadProgressRunnable(OneDriveProvider.this, url, relativePath, file, task,
										taskId, info)).start();
							}
						} else {
							// Off Wi-Fi and Ethernet, progress 0 with type 5 is reported and
							// nothing is queued; the task stays registered.
							CloudUtils.updateDownloadProgress(context, taskId, path, 0.0F, 5);
						}

					}

					@Override
					public void failure(ClientException e) {
						// A failed metadata fetch reports state 2; an exception while sending the
						// request reports 7.
						CloudUtils.updateLodingState(context, taskId, 2);
					}
				});
			} else {
				authManager.authenticate(activity, new ErrorDialogCallback(activity) {

					@Override
					public void failure(ClientException e) {
						Log.i("OneDriveApi", e.getMessage());
					}

					@Override
					public void success(Object result) {
						requestDownload(taskId, path, documentId);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			CloudUtils.updateLodingState(context, taskId, 7);
		}
	}

	/**
	 * Same re-check pattern as requestDownload, but the metadata fetch and download go through
	 * DownloadItemCallback. authManager's client must already exist here.
	 */
	@Override
	public void downloadFile(int taskId, String path, String documentId) {
		// Task ids not in downloadTasks are ignored.
		if (downloadTasks != null && downloadTasks.containsKey(taskId)) {
			CloudUtils.updateDownloadProgress(context, taskId, path, -1.0F, 1);

			deleteRevision(documentId);

			// After deleteRevision, a released provider returns without reporting any state.
			if (liveClient == null) {
				return;
			}

			HashMap<Integer, DownloadTask> tasks = downloadTasks;
			DownloadTask task = tasks != null ? tasks.get(taskId) : null;
			if (downloadTasks == null || !downloadTasks.containsKey(taskId)) {
				CloudUtils.deleteDocumentFiles(context, new File(path));
				CloudUtils.updateLodingState(context, taskId, 4);
				return;
			}
			task.documentId = documentId;
			task.localPath = path;

			OneDriveClient client = authManager.getClient();
			DownloadItemCallback callback = new DownloadItemCallback(this, context, path, task, taskId);
			client.getDrive().getItems(documentId).buildRequest().get(callback);
		}
	}

	@Override
	public void uploadFile(int taskId, String localPath, String folderId, String documentId, String fileName,
			String packageName) {
		// deleteRevision runs on every branch, including parked and dropped uploads.
		deleteRevision(documentId);
		if (liveClient != null && listener != null) {
			// rootFolder is null until a root listing has stored it, and that null would be passed
			// to UploadTask as the folder id.
			if (folderId.equals("<root>")) {
				folderId = getFolderInfo().rootFolder;
			}
			uploadRequestId = taskId;
			if (pendingUpload == null) {
				pendingUpload = new PendingUpload();
			}
			pendingUpload.localPath = localPath;
			// UploadCallback tests this value against "new", the id updateDocumentPage gives
			// documents missing from the cache.
			pendingUpload.folderId = documentId;
			pendingUpload.fileName = packageName;
			File file = new File(localPath);
			new UploadTask(this, file, folderId).execute(new Void[0]);
			return;
		}
		if (connecting) {
			if (connecting) {
				PendingAction action = new PendingAction();
				action.action = 1;
				if (pendingActions == null) {
					pendingActions = new ArrayList<PendingAction>();
				}
				pendingActions.add(action);
			}
			return;
		}
		CloudUtils.deleteDocumentFiles(context, new File(localPath));
		CloudUtils.deleteFileRecord(context, taskId, documentId);
	}

	@Override
	public void removeDownload(int taskId) {
		// Drops the task without touching its local files or reporting a state. requestDownload
		// and downloadFile notice the missing key on their second check.
		if (downloadTasks != null && downloadTasks.containsKey(taskId)) {
			DownloadTask task = downloadTasks.get(taskId);
			if (task.manager != null) {
				task.manager.remove(downloadId);
				task.manager = null;
			}
			downloadTasks.remove(Integer.valueOf(taskId));
		}
	}

	@Override
	public void renameFile(final String parentFolderId, final String documentId, final String newName) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (liveClient == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					Item updateItem = new Item();
					updateItem.a = documentId;
					updateItem.b = newName;
					OneDriveClient client = authManager.getClient();
					client.getDrive().getItems(updateItem.a).buildRequest().patch(updateItem, new ErrorDialogCallback(context) {

						@Override
						public void success(Object result) {
							Item item = (Item) result;
							CloudFolderInfo folderInfo = getFolderInfo();

							String parentId = parentFolderId;
							if (parentId.equals("<root>")) {
								parentId = folderInfo.rootFolder;
							}
							CloudFileInfo fileInfo = CloudFileInfoFactory.fromOneDriveItem(item);
							if (folderInfo != null && folderInfo.folders != null
									&& folderInfo.folders.containsKey(parentId)) {
								List<CloudFileInfo> files = folderInfo.folders.get(parentId);
								for (int i = 0; i < files.size(); i++) {
									CloudFileInfo oldInfo = files.get(i);
									if (oldInfo.id.equals(fileInfo.id)) {
										files.remove(i);

										// A renamed folder's cached child list is dropped.
										if (oldInfo.isDir) {
											if (folderInfo.folders.containsKey(oldInfo.id)) {
												folderInfo.folders.remove(oldInfo.id);
											}
										} else {
											// A file's local copy is renamed to the path
											// getOrCreateFilePath builds from parentId and
											// newName. localPath follows only if the old file
											// existed.
											if (oldInfo.localPath != null) {
												File old = new File(oldInfo.localPath);
												File decompressPath = new File(getOrCreateFilePath(
														CloudUtils.getOnlineDirectory(context) + "/" + account.id,
														parentId, newName));
												if (old.exists()) {
													old.renameTo(decompressPath);
													fileInfo.localPath = decompressPath.getAbsolutePath();
												}
											}

											ContentResolver resolver = context.getContentResolver();
											ContentValues values = new ContentValues();
											values.put("document_id", fileInfo.id);
											values.put("revision_id", fileInfo.rev);

											// The revision row matching documentId is updated with
											// the response's id and rev.
											resolver.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + account.id
													+ " AND document_id LIKE ? ",
													new String[] { documentId });
										}
										files.add(fileInfo);
										saveFolderInfo(folderInfo, parentId);
										// Stops at the first id match. A list that lacks the id is
										// not saved.
										break;
									}
								}
							}

						}

						@Override
						public void failure(ClientException e) {
							if (context != null) {
								Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						}
					});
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

	@Override
	public void queueDownload(int taskId, String path, String documentId) {
		if (downloadTasks == null) {
			downloadTasks = new HashMap<Integer, DownloadTask>();
		}
		if (downloadTasks.containsKey(Integer.valueOf(taskId))) {
			return;
		}
		DownloadTask task = new DownloadTask();
		task.localPath = path;
		task.documentId = documentId;
		downloadTasks.put(taskId, task);

		if (downloadTasks.size() == 1) {
			downloadFile(taskId, task.localPath, task.documentId);
		}
	}

	@Override
	public void updateDocumentPage(final String path, final int pageIndex) {
		CloudFolderInfo folderInfo = getFolderInfo();
		String parentId = CloudServiceHelper.parseFolderPath(path);
		// getFolderInfo never returns null, so rootFolder can be read here.
		if (parentId.equals("<root>")) {
			parentId = folderInfo.rootFolder;
		}
		boolean isExist = false;
		if (folderInfo != null && folderInfo.folders != null) {
			if (folderInfo.folders.containsKey(parentId)) {
				List<CloudFileInfo> filelist = folderInfo.folders.get(parentId);
				for (int i = 0; i < filelist.size(); i++) {
					CloudFileInfo info = filelist.get(i);
					if (info.localPath != null && info.localPath.equals(path)) {
						isExist = true;
						setDocumentPage(info.id, path, pageIndex);
						break;
					}
				}
			}
		}
		if (isExist == false) {
			setDocumentPage("new", path, pageIndex);
		}
	}

	/**
	 * Searches the drive for query and keeps only document files. The result is stored through
	 * saveSearchResult as a fresh cache whose rootFolder is the query.
	 */
	@Override
	public void search(final String query) {
		if (context != null && !CloudUtils.isNetworkConnected(context)) {
			Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
			intent.putExtra("account_id", account.id);
			context.sendBroadcast(intent);
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					final String requestedQuery = query;
					final ICallback callback = new ErrorDialogCallback(context) {

						@Override
						public void success(Object result) {
							ItemCollectionPage page = (ItemCollectionPage) result;
							if (liveClient != null && query != null && requestedQuery.equals(query)) {
								// Only the current page of results is used; later pages are never
								// requested.
								List items = page.getCurrentPage();
								if (items != null) {
									List<CloudFileInfo> infos = new ArrayList<CloudFileInfo>();
									for (int i = 0; i < items.size(); i++) {
										if (liveClient == null || query == null || !requestedQuery.equals(query)) {
											return;
										}
										CloudFileInfo info = CloudFileInfoFactory.fromOneDriveItem((Item) items.get(i));
										if (CloudUtils.isDocumentFile(CloudUtils.getFileExtension(info.getFileName()))) {
											String localPath = getOrCreateFilePath(CloudUtils.getOnlineDirectory(context)
													+ "/" + account.id, info.parentId, info.getFileName());
											if (localPath != null) {
												File file = new File(localPath);
												if (file.exists()) {
													info.localPath = file.getAbsolutePath();
												}
											}
											infos.add(info);
										}
									}
									if (liveClient == null || query == null || !requestedQuery.equals(query)) {
										infos.clear();
										return;
									}
									// A new CloudFolderInfo holds the results, so the folder
									// listings in the cache are untouched.
									CloudFolderInfo folderInfo = new CloudFolderInfo();
									if (folderInfo.folders == null) {
										folderInfo.folders = new HashMap<String, List<CloudFileInfo>>();
									}
									if (folderInfo.folders != null) {
										folderInfo.rootFolder = requestedQuery;
										folderInfo.folders.put(requestedQuery, new ArrayList<CloudFileInfo>(infos));
										saveSearchResult(folderInfo, requestedQuery);
									}
								}
								return;
							}
						}

						@Override
						public void failure(ClientException e) {
							if (context != null) {
								Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
								intent.putExtra("account_id", account.id);
								context.sendBroadcast(intent);
							}
						}
					};
					activity = DummyFragment.activity;
					OneDriveClient client = authManager.getClient();
					if (client != null) {
						client.getDrive().getItems("root").search(requestedQuery).buildRequest().get(callback);
						return;
					}
					// Without a drive client it authenticates first and sends the same search on
					// success; both routes share the result callback.
					authManager.authenticate(activity, new ErrorDialogCallback(activity) {

						@Override
						public void failure(ClientException e) {
							Log.i("OneDriveApi", e.getMessage());
						}

						@Override
						public void success(Object result) {
							authManager.getClient().getDrive().getItems("root").search(requestedQuery).buildRequest().get(callback);
						}
					});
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

	@Override
	public void registerDownload(int taskId) {
		if (downloadTasks == null) {
			downloadTasks = new HashMap<Integer, DownloadTask>();
		}
		if (downloadTasks.containsKey(taskId)) {
			return;
		}
		downloadTasks.put(taskId, new DownloadTask());
	}

	@Override
	public void cancelDownload(int taskId) {
		if (downloadTasks == null || !downloadTasks.containsKey(taskId))
			return;
		DownloadTask task = downloadTasks.get(taskId);
		task.cancelled = true;
		if (task.manager != null) {
			task.manager.remove(downloadId);
			task.manager = null;
		}
		if (downloadManager != null) {
			if (downloadId != -1L) {
				downloadManager.remove(downloadId);
			}
		}
		CloudUtils.deleteDocumentFiles(context, new File(task.localPath));
		task.manager = null;
		CloudUtils.updateLodingState(context, taskId, 4);
	}

	@Override
	public void deleteFiles(final String parentId, final String[] childIds) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean isDeleted = false;
				CloudFolderInfo folderInfo = getFolderInfo();
				String parentFolderId = parentId;
				if (parentFolderId.equals("<root>")) {
					parentFolderId = folderInfo.rootFolder;
				}
				for (int i = 0; i < childIds.length; i++) {
					// If liveClient goes null mid-loop, the method returns before saving, so
					// removals already made are not persisted.
					if (liveClient == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}
					String itemid = childIds[i];
					try {
						authManager.getClient().getDrive().getItems(itemid).buildRequest().delete(new ErrorDialogCallback(context) {

							@Override
							public void success(Object result) {
								Log.i(getClass().getName(), "Success delete items");
							}
						});

						if (folderInfo != null && folderInfo.folders != null
								&& folderInfo.folders.containsKey(parentFolderId)) {
							List<CloudFileInfo> files = folderInfo.folders.get(parentFolderId);
							for (int j = 0; j < files.size(); j++) {
								CloudFileInfo fileInfo = files.get(j);
								if (fileInfo.id.equals(itemid)) {
									files.remove(j);
									isDeleted = true;

									// For a folder, only its own folders, names and parents
									// entries and its local directory are removed; entries of
									// deeper descendants remain.
									if (fileInfo.isDir) {
										if (folderInfo.folders.containsKey(fileInfo.id)) {
											folderInfo.folders.remove(fileInfo.id);
										}
										if (folderInfo.names != null && folderInfo.names.containsKey(fileInfo.id)) {
											folderInfo.names.remove(fileInfo.id);
										}
										if (folderInfo.parents != null
												&& folderInfo.parents.containsKey(fileInfo.id)) {
											folderInfo.parents.remove(fileInfo.id);
										}

										// remove the folder's local files
										String dirpath = CloudUtils.getOnlineDirectory(context) + "/"
												+ account.id + "/" + fileInfo.id;

										CloudUtils.deleteDirectoryRecursive(context, dirpath);

									} else {
										if (fileInfo.localPath != null) {
											File file = new File(fileInfo.localPath);

											CloudUtils.deleteDocumentFiles(context, file);
										}
										// Removing a file also deletes its revision row.
										ContentResolver resolver = context.getContentResolver();
										resolver.delete(CloudServiceConstants.REVISION_URI, "account_id = " + account.id
												+ " AND document_id LIKE ? ",
												new String[] { itemid });
									}
									break;
								}
							}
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

				if (isDeleted) {
					saveFolderInfo(folderInfo, parentFolderId);
				}
			}
		}).start();

	}

	@Override
	public void moveFiles(final String targetId, final String folderId, final String[] targetIds) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// The statics are reset here. The rename callback may still write currentId after
				// the move request has already read it.
				currentFile = null;
				currentIndex = -1;
				currentId = null;
				CloudFolderInfo folderInfo = getFolderInfo();

				String parentId = targetId;
				if (parentId.equals("<root>")) {
					parentId = folderInfo.rootFolder;
				}
				// destId is resolved once, with "<root>" becoming the cached root id.
				final String destId = folderId.equals("<root>") ? folderInfo.rootFolder : folderId;
				for (int i = 0; i < targetIds.length; i++) {

					if (liveClient == null) {
						if (context != null) {
							Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
							intent.putExtra("account_id", account.id);
							context.sendBroadcast(intent);
						}
						return;
					}

					currentId = targetIds[i];

					try {
						if (folderInfo == null || folderInfo.folders == null) {
							continue;
						}
						if (folderInfo.folders.containsKey(parentId)) {
							List<CloudFileInfo> files = folderInfo.folders.get(parentId);
							// newParentFiles is null when the destination has not been listed, and
							// uniqueFileName then receives null.
							List<CloudFileInfo> newParentFiles = folderInfo.folders.get(destId);

							for (int fileIndex = 0; fileIndex < files.size(); fileIndex++) {
								currentIndex = fileIndex;
								currentFile = files.get(fileIndex);
								if (currentFile.id.equals(currentId)) {
									String fileName = currentFile.getFileName();

									String uniqueName = uniqueFileName(newParentFiles, fileName);

									// Example: "Report.docx" against a computed "report.docx"
									// counts as unchanged, so no rename is sent.
									if (!uniqueName.toLowerCase().equals(currentFile.getFileName().toLowerCase())) {
										Item updateItem = new Item();
										updateItem.a = currentId;
										updateItem.b = uniqueName;
										OneDriveClient client = authManager.getClient();
										client.getDrive().getItems(updateItem.a).buildRequest()
												.patch(updateItem, new ErrorDialogCallback(context) {

													@Override
													public void success(Object result) {
														Item item = (Item) result;
														CloudFileInfo fileInfo = CloudFileInfoFactory
																.fromOneDriveItem(item);
														currentId = fileInfo.id;
													}
												});
									}

									Item item = new Item();
									item.c = new ItemReference();
									item.c.a = destId;
									// This callback works on the file captured here when the
									// request was sent.
									final CloudFileInfo movedFile = currentFile;
									ICallback callback = new ICallback() {

										@Override
										public void success(Object result) {
											Item item = (Item) result;
											// The callback works on a fresh getFolderInfo rather
											// than the one the loop used, and saves it keyed by
											// the source folder.
											CloudFolderInfo folderInfo = getFolderInfo();
											String sourceId = targetId;
											if (sourceId.equals("<root>")) {
												sourceId = folderInfo.rootFolder;
											}
											List<CloudFileInfo> files = folderInfo.folders.get(sourceId);
											List<CloudFileInfo> newParentFiles = folderInfo.folders.get(destId);

											CloudFileInfo updatedInfo = CloudFileInfoFactory.fromOneDriveItem(item);

											for (int k = 0; k < files.size(); k++) {
												if (files.get(k).id.equals(movedFile.id)) {
													files.remove(k);
													break;
												}
											}

											// A local copy is renamed to the destination folder's
											// path under the new name; localPath is set only if
											// the old file existed.
											if (movedFile.localPath != null) {
												File old = new File(movedFile.localPath);
												File decompressPath = new File(getOrCreateFilePath(
														CloudUtils.getOnlineDirectory(context) + "/"
																+ account.id, destId,
														updatedInfo.getFileName()));
												if (old.exists()) {
													old.renameTo(decompressPath);
													updatedInfo.localPath = decompressPath.getAbsolutePath();
												}
											}

											ContentResolver resolver = context.getContentResolver();
											ContentValues values = new ContentValues();
											values.put("document_id", updatedInfo.id);
											values.put("revision_id", updatedInfo.rev);

											resolver.update(CloudServiceConstants.REVISION_URI, values, "account_id = " + account.id
													+ " AND document_id LIKE ? ",
													new String[] { updatedInfo.id });

											// The moved item joins the destination list only when
											// that folder is cached.
											if (newParentFiles != null) {
												newParentFiles.add(updatedInfo);
											}
											saveFolderInfo(folderInfo, sourceId);
										}

										@Override
										public void failure(ClientException e) {
											Log.i("OneDriveApi", e.getMessage());
										}
									};

									OneDriveClient client = authManager.getClient();
									client.getDrive().getItems(currentId).buildRequest().patch(item, callback);
									break;
								}
							}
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
		}).start();

	}

	@Override
	public void downloadFilesTo(String path, String[] targetIds, String[] fileNames, String[] urlArgs) {
		if (downloadQueue != null) {
			for (int i = 0; i < targetIds.length; i++) {
				DownloadTask task = new DownloadTask();
				task.documentId = targetIds[i];
				task.localPath = CloudUtils.getUniqueFile(new File(path), fileNames[i]).getAbsolutePath();
				task.downloadUrl = urlArgs[i];
				downloadQueue.add(task);
			}
			downloadTotal += targetIds.length;
			return;
		}

		downloadQueue = new ArrayList<DownloadTask>();
		for (int i = 0; i < targetIds.length; i++) {
			DownloadTask task = new DownloadTask();
			task.documentId = targetIds[i];
			task.localPath = CloudUtils.getUniqueFile(new File(path), fileNames[i]).getAbsolutePath();
			task.downloadUrl = urlArgs[i];
			downloadQueue.add(task);
		}

		downloadedCount = 0;
		downloadTotal = targetIds.length;

		downloadNext(path);
	}

	/**
	 * Starts the batch head, downloading into a public external directory. Its polling thread
	 * removes the head and calls downloadNext again on success, while any failure ends the batch.
	 */
	private void downloadNext(final String path) {
		// When not connected, an operation error is broadcast and the queue is left as it is.
		if (liveClient == null) {
			if (context != null) {
				Intent intent = new Intent(CloudServiceConstants.ACTION_OPERATION_ERROR);
				intent.putExtra("account_id", account.id);
				context.sendBroadcast(intent);
			}
			return;
		}
		if (downloadQueue != null && downloadQueue.size() > 0) {
			downloadedCount++;

			DownloadTask task = downloadQueue.get(0);

			showProgressNotification(downloadedCount, downloadTotal);

			File file = new File(task.localPath);

			if (downloadId != -1L) {
				if (downloadManager != null) {
					downloadManager.remove(downloadId);
					downloadManager = null;
				}
			}
			String uriPath = path;
			// Strips the 19 characters of "/storage/emulated/0" and keeps the leading slash, so
			// /storage/emulated/0/Download/x becomes /Download/x for
			// setDestinationInExternalPublicDir.
			if (path.startsWith("/storage/emulated/0/")) {
				uriPath = path.substring(19);
			}
			String url = task.downloadUrl;
			if (url == null) {
				// An item without a url is reported failed and the queue moves on to the next.
				downloadQueue.remove(0);
				showResultNotification(file, 2);
				if (downloadQueue.size() > 0) {
					downloadNext(path);
				} else {
					downloadQueue = null;
				}
				return;
			}

			downloadManager = (DownloadManager) context.getSystemService("download");

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setDestinationInExternalPublicDir(uriPath, file.getName());
			request.allowScanningByMediaScanner();
			// The request is enqueued through the activity's service, while downloadManager holds
			// the context's. task.manager keeps the one used to enqueue.
			@SuppressWarnings("static-access")
			final DownloadManager manager = (DownloadManager) activity.getSystemService(activity.DOWNLOAD_SERVICE);
			downloadId = manager.enqueue(request);
			task.manager = manager;
			task.started = true;
			// If cancelDownloadTo marked the head cancelled after it was built, no polling thread
			// starts.
			if (task.cancelled) {
				return;
			}

			new Thread(new Runnable() {

				@Override
				public void run() {
					do {
						// downloadId is a field read on each pass, so a newer enqueue switches
						// this loop to that row. There is no pause between queries.
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = manager.query(query);
						// A download removed while polling has no row left; it counts as failed.
						boolean found = c.moveToFirst();
						int sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
						int totalIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
						int statusIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
						int size = found ? c.getInt(sizeIndex) : 0;
						int total = found ? c.getInt(totalIndex) : 0;
						int status = found ? c.getInt(statusIndex) : DownloadManager.STATUS_FAILED;

						// On success the head is reported with 0 and removed, and the next item
						// starts from this thread, which then ends. The last item sets the queue
						// to null.
						if (status == DownloadManager.STATUS_SUCCESSFUL) {
							downloadManager = null;
							if (downloadQueue != null) {
								if (downloadQueue.size() > 0) {
									DownloadTask task = downloadQueue.get(0);
									downloadQueue.remove(0);
									File f = new File(task.localPath);
									showResultNotification(f, 0);
									if (downloadQueue.size() > 0) {
										downloadNext(path);
									} else {
										downloadQueue = null;
									}
								}
							}

							break;
						} else if (status == DownloadManager.STATUS_FAILED) {
							downloadManager = null;
							if (downloadQueue != null) {
								if (downloadQueue.size() > 0) {
									DownloadTask task = downloadQueue.get(0);
									if (task.cancelled) {
										File f = new File(task.localPath);
										showResultNotification(f, 1);
									} else {
										File f = new File(task.localPath);
										showResultNotification(f, 2);
									}
									downloadQueue.clear();
									downloadQueue = null;
								}
							}

							break;
						} else {
							// 250 of 1000 bytes gives 250/1000*1000 = 250.
							if (total > 0) {
								float percent = (float) size / total * 1000.0F;
								updateProgress(percent);
							}
						}
						c.close();
					} while (true);
				}
			}).start();
		}
	}

	@Override
	public void cancelDownloadTo() {
		if (downloadQueue != null) {
			if (downloadQueue.size() > 0) {
				DownloadTask task = downloadQueue.get(0);
				task.cancelled = true;
				if (task.manager != null) {
					task.manager.remove(downloadId);
					task.manager = null;
				}
				CloudUtils.deleteDocumentFiles(context, new File(task.localPath));
				if (task.started == false) {
					File f = new File(task.localPath);
					showResultNotification(f, 1);
					task.manager = null;
					downloadQueue.clear();
					downloadQueue = null;
				} else {
					return;
				}
			}
		}

	}

	@Override
	public void checkOpenedFiles() {
		if (modified) {
			return;
		}
		modified = true;
		updatedFiles = new ArrayList<CloudFileInfo>();
		taskIdByDocument = new HashMap<String, Integer>();

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ContentResolver resolver = context.getContentResolver();
					// Matches local paths containing /Android/data/ followed by CLOUD_FILES_PATH,
					// the account id and a slash. For account 5 the pattern is
					// %/Android/data/<CLOUD_FILES_PATH>5/%.
					Cursor c = resolver.query(CloudServiceConstants.OPENED_URI, null, "opened_type = 0 AND local_path LIKE ? ",
							new String[] { "%/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH + account.id
									+ "/%" }, null);
					CloudFolderInfo folderInfo = getFolderInfo();

					if (c != null && c.getCount() > 0) {
						c.moveToFirst();
						do {
							int idIndex = c.getColumnIndex("_id");
							openedRowId = c.getInt(idIndex);

							int localPathIndex = c.getColumnIndex("local_path");
							currentLocalPath = c.getString(localPathIndex);
							currentLocalPath = Uri.parse(currentLocalPath).getPath();

							int taskIdIndex = c.getColumnIndex("task_id");
							taskId = c.getInt(taskIdIndex);

							currentFolderId = CloudServiceHelper.parseFolderPath(currentLocalPath);

							// getFolderInfo never returns null, so rootFolder can be read here.
							if (currentFolderId.equals("<root>")) {
								currentFolderId = folderInfo.rootFolder;
							}
							if (folderInfo != null && folderInfo.folders != null
									&& folderInfo.folders.containsKey(currentFolderId)) {
								currentFolderFiles = folderInfo.folders.get(currentFolderId);

								for (int i = 0; i < currentFolderFiles.size(); i++) {
									currentFile = currentFolderFiles.get(i);
									currentListIndex = i;
									if (currentFile.localPath != null
											&& currentFile.localPath.equals(currentLocalPath)) {
										// check whether the opened file was renamed, moved or deleted
										final int rowId = openedRowId;
										final CloudFileInfo openedFile = currentFile;
										final String openedPath = currentLocalPath;
										final int openedTaskId = taskId;
										final String openedFolderId = currentFolderId;
										final List<CloudFileInfo> folderFiles = currentFolderFiles;
										final int listIndex = currentListIndex;
										OneDriveClient client = authManager.getClient();
										client.getDrive().getItems(currentFile.id).buildRequest().get(
												new ErrorDialogCallback(context) {
													@Override
													public void success(Object result) {
														Item item = (Item) result;
														CloudFileInfo remoteInfo = CloudFileInfoFactory.fromOneDriveItem(item);
														if (!remoteInfo.getFileName().equals(openedFile.getFileName())) {
															if (updatedFiles != null) {
																updatedFiles.clear();
															}
															// Setting updatedFiles to null and modified to false
															// ends collection. Later callbacks add nothing, and
															// a new checkOpenedFiles run can start.
															updatedFiles = null;
															if (taskIdByDocument != null) {
																taskIdByDocument.clear();
															}

															taskIdByDocument = null;
															modified = false;

															ContentValues values = new ContentValues();
															values.put("opened_type", Integer.valueOf(2));
															context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values,
																	"_id = " + rowId, null);

															Intent intent = new Intent(context, CloudContinutyToast.class);
															intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																	| Intent.FLAG_ACTIVITY_NEW_TASK);

															intent.putExtra("local_path", openedFile.localPath);
															intent.putExtra("document_id", openedFile.id);
															intent.putExtra("opened_type", 2);

															context.startActivity(intent);

															listFolder(openedFolderId);
														} else {

															if (!remoteInfo.parentId.equals(openedFile.parentId)) {
																if (updatedFiles != null) {
																	updatedFiles.clear();
																}
																updatedFiles = null;
																if (taskIdByDocument != null) {
																	taskIdByDocument.clear();
																}

																taskIdByDocument = null;
																modified = false;

																ContentValues values = new ContentValues();
																values.put("opened_type", Integer.valueOf(3));
																context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values,
																		"_id = " + rowId, null);

																Intent intent = new Intent(context,
																		CloudContinutyToast.class);
																intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																		| Intent.FLAG_ACTIVITY_NEW_TASK);

																intent.putExtra("local_path", openedFile.localPath);
																intent.putExtra("document_id", openedFile.id);
																intent.putExtra("opened_type", 3);

																context.startActivity(intent);

																listFolder(openedFolderId);
															} else {
																// remoteInfo keeps the opened local path and
																// replaces the cached entry at its old index in the
																// captured list.
																if (remoteInfo.rev != null && openedFile.rev != null) {

																	if (updatedFiles != null) {
																		remoteInfo.localPath = openedPath;
																		updatedFiles.add(remoteInfo);
																		taskIdByDocument.put(remoteInfo.id, openedTaskId);
																		folderFiles.remove(listIndex);
																		folderFiles.add(listIndex, remoteInfo);
																	}
																}
															}
														}
													}

													@Override
													public void failure(ClientException ex) {
														if (updatedFiles != null) {
															updatedFiles.clear();
														}
														updatedFiles = null;
														if (taskIdByDocument != null) {
															taskIdByDocument.clear();
														}
														taskIdByDocument = null;
														modified = false;

														ContentValues values = new ContentValues();
														values.put("opened_type", Integer.valueOf(1));
														context.getContentResolver().update(CloudServiceConstants.OPENED_URI, values,
																"_id = " + rowId, null);

														Intent intent = new Intent(context, CloudContinutyToast.class);
														intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
																| Intent.FLAG_ACTIVITY_NEW_TASK);

														intent.putExtra("local_path", openedFile.localPath);
														intent.putExtra("document_id", openedFile.id);
														intent.putExtra("opened_type", 1);

														context.startActivity(intent);

														listFolder(openedFolderId);

														return;
													}
												});

										// Each row is matched to at most one cached file.
										break;
									}
								}
							}

						} while (c.moveToNext());
					}

					if (c != null) {
						c.close();
					}

					// Whatever updatedFiles holds when the cursor loop ends is saved. Each entry
					// gets a LODING_URI row with loding_type 2, loding_state 100, its task id and
					// its focus page, and then CloudContinutyConfirm is started once.
					if (updatedFiles != null && updatedFiles.size() > 0) {
						saveFolderInfo(folderInfo, "");
						for (int i = 0; i < updatedFiles.size(); i++) {
							currentFile = updatedFiles.get(i);

							ContentValues values = new ContentValues();
							values.put("account_id", Integer.valueOf(account.id));
							values.put("local_path", currentFile.localPath);
							values.put("document_id", currentFile.id);
							values.put("document_name", currentFile.getFileName());
							values.put("parent_id", currentFile.parentId);

							values.put("loding_type", Integer.valueOf(2));
							values.put("loding_state", Integer.valueOf(100));
							values.put("task_id", taskIdByDocument.get(currentFile.id));
							values.put("document_focused_page", Integer.valueOf(getFocusPage(currentFile.id)));

							context.getContentResolver().insert(CloudServiceConstants.LODING_URI, values);
						}

						Intent intent = new Intent(context, CloudContinutyConfirm.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

						context.startActivity(intent);

					}

					// The collections and the guard are reset whether or not anything was
					// collected.
					if (updatedFiles != null) {
						updatedFiles.clear();
					}
					updatedFiles = null;
					if (taskIdByDocument != null) {
						taskIdByDocument.clear();
					}
					taskIdByDocument = null;
					modified = false;

				} catch (IllegalStateException ex) {
					ex.printStackTrace();
					modified = false;
				} catch (Exception ex) {
					modified = false;
				}

			}

		}).start();

	}

	@Override
	public Iterator<Integer> getLoadingIds() {
		if (downloadTasks == null || downloadTasks.size() == 0) {
			return null;
		}
		return downloadTasks.keySet().iterator();
	}

	/**
	 * Returns the stored cache or a new empty one, with folders, parents and names never null;
	 * rootFolder and documentDataId may still be null.
	 */
	final CloudFolderInfo getFolderInfo() {
		CloudFolderInfo folderInfo = loadFolderInfo();
		if (folderInfo == null) {
			folderInfo = new CloudFolderInfo();
		}
		if (folderInfo != null) {
			if (folderInfo.folders == null) {
				folderInfo.folders = new HashMap<String, List<CloudFileInfo>>();
			}
		}
		if (folderInfo != null) {
			if (folderInfo.parents == null) {
				folderInfo.parents = new HashMap<String, List<String>>();
			}
		}
		if (folderInfo != null) {
			if (folderInfo.names == null) {
				folderInfo.names = new HashMap<String, String>();
			}
		}

		return folderInfo;
	}

	@Override
	public void cancelUpload() {

	}

	@Override
	public void uploadDocumentData() {

	}
}
