package com.lordedor.androidpc.cloud_service.online;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.R;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.cloud_service.xml.DocumentEntry2;
import com.lordedor.androidpc.cloud_service.xml.DocumentParser;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;

public abstract class CloudServiceBase {
	
	public static String cloudDirName = "cloud";
    public static int maxCacheBytes = 180 * 1024 * 1024;
    
	public abstract void uploadDocumentData();
	public abstract void cancelDownloadTo();
	public abstract void checkOpenedFiles();
	public abstract void downloadFile(int taskId, String localPath, String documentId);
	public abstract void requestDownload(int taskId, String localPath, String documentId);
	public abstract void search(String searchText);
	public abstract void createFolder(String parentId, String folderName);
	public abstract void cancelDownload(int taskId);
	public abstract void registerDownload(int taskId);
	public abstract void uploadFile(int taskId, String localPath, String folderId, String documentId, String fileName, String packageName);
	public abstract void listFolder(String folderId);
	public abstract void renameFile(String parentId, String documentId, String newName);
	public abstract void updateDocumentPage(String localPath, int focusedPage);
	public abstract void moveFiles(String sourceFolderId, String targetFolderId, String[] documentIds);
	public abstract void removeDownload(int taskId);
	public abstract void queueDownload(int taskId, String localPath, String documentId);
	public abstract void downloadFilesTo(String localFolder, String[] documentIds, String[] fileNames, String[] urls);
	public abstract void cancelUpload();
	public abstract Iterator<Integer> getLoadingIds();
	public abstract void deleteFiles(String folderId, String[] documentIds);
    
    protected Notification.Builder notificationBuilder;
    
    private NotificationManager notificationManager;
	protected Context context;
	protected CloudAccount account;
	protected ViewStateListener listener;
	protected String lastSyncToken;
	protected String searchQuery;
	protected int notificationId;
	protected boolean modified;
	protected String lastError;
    
    /** Facade method of creating subclass */
	public static CloudServiceBase create(Context context, int accountId,
			ViewStateListener listener) {
    	String serviceType = null;
    	Cursor c = context.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, 
    			new String[] {"service_type"},
    			"_id = " + accountId, null, null);
    	if(c != null && c.getCount() > 0 ) {
    		c.moveToFirst();
    		serviceType = c.getString(c.getColumnIndex("service_type"));
    	}
    	if(c != null)
    		c.close();
    	
    	CloudServiceBase sb = null;
    	if(serviceType != null && accountId > 0) {
    		switch(serviceType) {
    		case "Google Drive":
    			sb = new GoogleDriveCloudService(context, accountId, listener);
    			break;
    		case "Lordedor Space":
			case "Branonia 24":
				sb =  new OnlineCloudSession(context, accountId, listener);
    			break;
    		case "Dropbox":
    			sb = new DropboxCloudService(context, accountId, listener);
    			break;
    		case "OneDrive":
    			sb = new OneDriveProvider(context, accountId, listener);
    			break;
			case "Box":
				sb = new BoxCloudService(context, accountId, listener);
				break;
    		}
    	}
    	return sb;
	}
	
	public void release() {
		context = null;
		account = null;
		listener = null;
		notificationManager = null;
		notificationBuilder = null;

		if(savedDocuments != null) {
			savedDocuments.clear();
			savedDocuments = null;
		}
		
		if(pendingDocuments != null) {
			pendingDocuments.clear();
			pendingDocuments = null;
		}
		
		if(newDocuments != null) {
			newDocuments.clear();
			newDocuments = null;
		}
	}
	
	public CloudServiceBase(Context context, ViewStateListener listener, int accountId) {
		this.context = context;
		this.listener = listener;
		
    	Cursor c = context.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, 
    			new String[] {
    					"_id",
    					"service_type",
    					"account_name",
    					"access_token",
    					"refresh_token",
    					"session_id",
    					"server_url",
    					"arrange"
    			},
    			"_id = " + accountId, null, null);
    	account = new CloudAccount();
    	if(c != null && c.getCount() > 0 ) {
    		c.moveToFirst();
    		account.serviceType = c.getString(c.getColumnIndex("service_type"));
    		account.accountName = c.getString(c.getColumnIndex("account_name"));
    		account.id = c.getInt(c.getColumnIndex("_id"));
    		account.accessToken = c.getString(c.getColumnIndex("access_token"));
    		account.refreshToken = c.getString(c.getColumnIndex("refresh_token"));
    		account.sessionId = c.getString(c.getColumnIndex("session_id"));
    		account.serverUrl = c.getString(c.getColumnIndex("server_url"));
			account.arrange = c.getInt(c.getColumnIndex("arrange"));
    		
    		File cacheDir = new File(context.getExternalCacheDir().getAbsolutePath());
    		if(!cacheDir.exists())
    			cacheDir.mkdir();

    		File cacheDirWithId = new File(cacheDir, Integer.toString(account.id));
    		if(!cacheDirWithId.exists())
    			cacheDirWithId.mkdir();
    		
    		File filesDir = new File(context.getExternalFilesDir(CloudServiceBase.cloudDirName).getAbsolutePath());
    		if(!filesDir.exists())
    			filesDir.mkdir();
    		
    		File filesDirWithId = new File(filesDir, Integer.toString(account.id));
    		if(!filesDirWithId.exists())
    			filesDirWithId.mkdir();
    	}
    	if(c != null)
    		c.close();
	}
    
    public final Context getContext() {
    	return context;
    }
    
	
	public final boolean isAccountNameTaken(String accountName) {
		Cursor cursor = context.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, 
				new String[] {"_id"},
				"_id != " + account.id +
				" AND service_type LIKE \"" + account.serviceType + "\"" +
				" AND account_name LIKE ?",
    			new String[] {accountName},
    			null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if(cursor != null)
			cursor.close();
		return false;
	}
	
	public final boolean isUserIdTaken(String userId) {
		Cursor cursor = context.getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, 
				new String[] {"_id"},
				"_id != " + account.id +
				" AND service_type LIKE \"" + account.serviceType + "\"" +
				" AND user_id LIKE ?",
    			new String[] {userId},
    			null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if(cursor != null)
			cursor.close();
		return false;
	}
	
	public final void setAccountName(String fileName) {
		account.accountName = fileName;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		if(account.accountName != null)
			values.put("account_name", account.accountName);
		resolver.update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + account.id, null);
	}

	public final void saveAccount(String accountName, String accesToken,
			String refreshToken, String sessionId, String serverUrl) {
		saveAccountTokens(null, accountName, accesToken,
				refreshToken, null, null, null);
	}
	
	public final void saveAccountTokens(String userId, String accountName, String accesToken,
			String refreshToken, String sessionId, String serverUrl, String userPlan) {
		account.accountName = accountName;
		account.accessToken = accesToken;
		account.refreshToken = refreshToken;
		account.sessionId = sessionId;
		account.serverUrl = serverUrl;
		account.userPlan = userPlan;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		if(userId != null)
			values.put("user_id", userId);
		if(account.accountName != null)
			values.put("account_name", account.accountName);
		else
			values.putNull("account_name");
		if(account.accessToken != null)
			values.put("access_token", account.accessToken);
		else
			values.putNull("access_token");
		if(account.refreshToken != null)
			values.put("refresh_token", account.refreshToken);
		else
			values.putNull("refresh_token");
		if(account.sessionId != null)
			values.put("session_id", account.sessionId);
		else
			values.putNull("session_id");
		if(account.serverUrl != null)
			values.put("server_url", account.serverUrl);
		else
			values.putNull("server_url");
		if(account.userPlan != null)
			values.put("user_plan", account.userPlan);
		if(account.id == 0) {
			CloudServices[] allServices = CloudServices.values();
			
			for(int i = 0; i < allServices.length; i++) {
				CloudServices aService = allServices[i];
				if(aService.title.equals(account.serviceType)) {
					Bitmap icon;
					try {
						icon = BitmapFactory.decodeResource(context.getResources(), aService.iconId);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						icon.compress(Bitmap.CompressFormat.PNG, 100 , stream);
						byte[] byteArray = stream.toByteArray();
						values.put("service_icon", byteArray);
						stream.close();
						icon.recycle();
					} catch (IOException e) {
						e.printStackTrace();
					} 
					break;
				}
			}
			
			resolver.insert(CloudServiceConstants.ACCOUNT_URI, values);
		}
		else
			resolver.update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + account.id, null);
	}
	
	public void deleteAccountData() {
		if(context == null || account == null)
			return;
		
		String onlineDirFullPath = CloudUtils.getOnlineDirectory(context) + "/" + account.id;
		CloudUtils.deleteDirectoryRecursive(context, onlineDirFullPath);
		
		String cacheDirFullPath = context.getExternalCacheDir().getAbsolutePath() + "/" + account.id;
		CloudUtils.deleteDirectoryRecursive(context, cacheDirFullPath);

        File folderData = new File(context.getExternalCacheDir(), "folderData_" + account.id);
        folderData.delete();
		
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(CloudServiceConstants.FOLDER_URI, "account_id = " + account.id, null);
		resolver.delete(CloudServiceConstants.LODING_URI, "account_id = " + account.id, null);
		resolver.delete(CloudServiceConstants.REVISION_URI, "account_id = " + account.id, null);
		resolver.delete(CloudServiceConstants.ACCOUNT_URI, "_id = " + account.id, null);
	}
	
	protected final CloudFolderInfo loadFolderInfo() {
        if(context == null)
            return null;

        CloudFolderInfo folderData;

        File path = new File(context.getExternalCacheDir(), "folderData_" + account.id);
        if(path.exists() == false)
        {
            return null;
        }

        FileInputStream fileIn = null;
        ObjectInputStream objectIn = null;

        try
        {
            fileIn = new FileInputStream(path);
            objectIn = new ObjectInputStream(fileIn);
            folderData = (CloudFolderInfo) objectIn.readObject();
            objectIn.close();
            return folderData;
        }
        catch (ClassNotFoundException ce) {
            ce.printStackTrace();
            path.delete();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            path.delete();
            return null;
        }
        catch (IndexOutOfBoundsException iobe) {
            iobe.printStackTrace();
            path.delete();
            return null;
        }
    }
	
	protected final void saveFolderInfo(CloudFolderInfo xmlData, String revision) {
        File path = new File(context.getExternalCacheDir(), "folderData_" + account.id);
        File parent = new File(path.getParent());
        if(!parent.exists())
            parent.mkdir();

        FileOutputStream fileOut = null;
        ObjectOutputStream objectOut = null;

        try {
            fileOut = new FileOutputStream(path);
            objectOut = new ObjectOutputStream(fileOut);
            objectOut.writeObject(xmlData);
            objectOut.close();
            fileOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            if(context != null) {
                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                intent.putExtra("account_id", account.id);
                context.sendBroadcast(intent);
            }

            return;
        } catch (IOException e) {
            e.printStackTrace();

            if(context != null) {
                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                intent.putExtra("account_id", account.id);
                context.sendBroadcast(intent);
            }

            return;
        }

        path.setExecutable(true, false);
        path.setReadable(true, false);

        int rowId = 0;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CloudServiceConstants.FOLDER_URI,
                new String[] {"_id"},
                "account_id = " + account.id,
                null,
                null);

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if(cursor != null)
            cursor.close();

        ContentValues values = new ContentValues();
        values.put("account_id", account.id);
        values.put("local_path", path.getAbsolutePath());
        values.put("update_time", System.currentTimeMillis());
        values.put("document_id", revision);

        if(rowId > 0)
            resolver.update(CloudServiceConstants.FOLDER_URI, values, "_id = " + rowId, null);
        else
            resolver.insert(CloudServiceConstants.FOLDER_URI, values);
    }
	
	public static String getOrCreateFilePath(String documentRoot, String relativePath, String fileName) {
		File root = new File(documentRoot);
		
		if (!root.exists()) {
			FileUtils.ensureDirectory(root.getAbsolutePath());
		}
		
		File temp;
		
		if(relativePath.contains("/")) {
			String[] elements = relativePath.split("/");
			for(int i = 0; i < elements.length; i++) {
				temp = new File(root, elements[i]);
				if(!temp.exists()) {
					temp.mkdir();
				}
				
				root = temp;
			}
		} else {
			temp = new File(root, relativePath);
			if(!temp.exists()) {
				temp.mkdir();
			}
			
			root = temp;
		}
		
		if(root.exists()) {
			temp = new File(root, fileName);
			return temp.getAbsolutePath();
		} else {
			return null;
		}
	}
	
	protected final String uniqueFileName(List<CloudFileInfo> children, String name) {

		if (!containsFileName(children, name)) {
			return name;
		}

		int pos = name.lastIndexOf(".");

		String baseName;
		String extension;

		if (pos > 0) {
			baseName = name.substring(0, pos);
			extension = name.substring(pos);

		} else {
			baseName = name;
			extension = "";
		}

		StringBuilder sb = new StringBuilder();

		sb.append(baseName).append('-');
		int seq = 1;
		int start = sb.length();
		do {
			sb.setLength(start);
			sb.append(seq++).append(extension);
		} while (containsFileName(children, sb.toString()));

		return sb.toString();
	}
	
	private static boolean containsFileName(List<CloudFileInfo> fileInfos, String fileName) {
		for (int i = 0; fileInfos != null && i < fileInfos.size(); i++) {
			CloudFileInfo file = fileInfos.get(i);
			if (!file.isDir && file.getFileName().toLowerCase().equals(fileName.toLowerCase()))
				return true;
		}

		return false;
	}

	/**
	 * 항목의 revisionId 값을 반영하고, cached 된 folder list 날짜를 갱신시킨다.
	 */
	protected final void updateFileInfo2(CloudFileInfo updatedItem) {
		String parentId = updatedItem.parentId;
		String docId = updatedItem.id;
		if(parentId != null && docId != null) {
			CloudFolderInfo xmlData = loadFolderInfo();
			if(xmlData != null && xmlData.folders != null && (xmlData.folders.containsKey(parentId) ||
					(account.serviceType.equals("Dropbox") && xmlData.folders.containsKey(parentId.toLowerCase()))
					)) {
				List<CloudFileInfo> files;
				if(account.serviceType.equals("Dropbox")) {
					files = xmlData.folders.get(parentId.toLowerCase());
				} else {
					files = xmlData.folders.get(parentId);
				}
				
				boolean isFound = false;
				for(int i = 0; i < files.size(); i++) {
					CloudFileInfo file = files.get(i);
                    if(docId.equals(file.id) ||
                            (account.serviceType.equals("Dropbox") && docId.equals(file.id.toLowerCase())
                            )) {
                        files.remove(i);
                        files.add(updatedItem);
                        if(account.serviceType.equals("Dropbox")) {
                            saveFolderInfo(xmlData, parentId.toLowerCase());
                        } else {
                            saveFolderInfo(xmlData, parentId);
                        }

                        isFound = true;
                        break;
                    }
				}
				
				if(!isFound) {
					files.add(updatedItem);
                    if(account.serviceType.equals("Dropbox")) {
                        saveFolderInfo(xmlData, parentId.toLowerCase());
                    } else {
                        saveFolderInfo(xmlData, parentId);
                    }
					
				}
			}
			
			String revisionId = updatedItem.rev;
			
			ContentResolver resolver = context.getContentResolver();

			ContentValues values = new ContentValues();
			values.put("account_id", account.id);
			values.put("document_id", docId);
			values.put("revision_id", revisionId);
			resolver.insert(CloudServiceConstants.REVISION_URI, values);
		}
	}
	
	protected final void deleteRevision(String id) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(CloudServiceConstants.REVISION_URI, 
				"account_id = " + account.id + " AND document_id LIKE ? ",
				new String[] {id});
	}

	protected final String getRevision(String id) {
		String revisionId;
		Cursor cursor = context.getContentResolver().query(CloudServiceConstants.REVISION_URI, new String[] {"revision_id"},
				"account_id = " + account.id + " AND document_id LIKE ? ",
				new String[] {id},
				null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			revisionId = cursor.getString(cursor.getColumnIndex("revision_id"));
			if(cursor != null)
				cursor.close();
			
			return revisionId;
		} 
		
		if(cursor != null)
			cursor.close();
		
		return null;
	}
	
	public final CloudAccount getAccount() {
		return account;
	}
	
	protected final void showProgressNotification(int index, int total) {
		if(notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT > 25){
                // 알림채널 생성하기
                NotificationChannel channel = new NotificationChannel(
                        "CloudService_Notification",
                        "CloudService",
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
		}

		if(notificationBuilder == null) {
            if (Build.VERSION.SDK_INT > 25){
                notificationBuilder = new Notification.Builder(context, "CloudService_Notification");
            }
            else{
                notificationBuilder = new Notification.Builder(context);
            }

			Intent intent = new Intent(CloudServiceConstants.ACTION_DOWNLOAD_TO_CANCEL);
			intent.putExtra("account_id", account.id);
			PendingIntent thePendingIntent = PendingIntent.getService(
					context, 
					0, 
					intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
			notificationBuilder.setDeleteIntent(thePendingIntent);
			notificationId = new Random().nextInt();
		}
		
		notificationBuilder.setContentTitle(
				String.format(context.getText(R.string.download_to_msg).toString(), index + 
				"/" + total));
		notificationBuilder.setProgress(1000, 0, false);
		notificationBuilder.setContentText(account.serviceType);
		notificationBuilder.setContentInfo("0%");
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	protected final void updateProgress(float ratio) {
		if(notificationBuilder == null || notificationManager == null)
			return;

		NumberFormat percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumFractionDigits(0);
		if(percentFormat != null) {
			String percentText = percentFormat.format(ratio/1000.0);
			SpannableString hilightedMessage = new SpannableString(percentText);
			hilightedMessage.setSpan(
					new StyleSpan(Typeface.BOLD), 
					0, 
					hilightedMessage.length(), 
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			notificationBuilder.setContentInfo(hilightedMessage);
		}
		notificationBuilder.setProgress(1000, (int)ratio, false);
		notificationManager.notify(notificationId, notificationBuilder.build());
	}
	
	protected final void showResultNotification(File updatedFile, int result) {
		if(notificationManager != null) {
			notificationManager.cancel(notificationId);
			notificationBuilder = null;
			if(result == 0) {
		    	MediaScannerConnection connect =  new MediaScannerConnection(context, null);
		    	MediaScannerConnection.scanFile(context, new String[]{updatedFile.getAbsolutePath()}, null, 
		    			new MediaScannerConnection.OnScanCompletedListener() {

				@Override
				public void onScanCompleted(String path, Uri uri) {
					String type = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(path));
					Intent intent = new Intent(Intent.ACTION_VIEW);
				    intent.setDataAndType(uri, type);
					PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,
							PendingIntent.FLAG_CANCEL_CURRENT);
					Notification noti;
					if (Build.VERSION.SDK_INT > 25){
						noti = new Notification.Builder(context, "CloudService_Notification")
								.setSmallIcon(R.drawable.notification_cloud)
						        .setContentTitle(FileUtils.getFileName(path))
								.setContentText(context.getText(R.string.noti_download_complete))
								.setAutoCancel(true)
								.setContentIntent(pi)
								.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.noti_download_complete)))
								.build();
						
					}
					else{
						noti = new Notification.Builder(context)
									.setSmallIcon(R.drawable.notification_cloud)
							        .setContentTitle(FileUtils.getFileName(path))
									.setContentText(context.getText(R.string.noti_download_complete))
									.setAutoCancel(true)
									.setContentIntent(pi)
									.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.noti_download_complete)))
									.build();
					}

					notificationManager.notify(new Random().hashCode(), noti);
				}});
			}else if(result == 2) {
				PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(),
						PendingIntent.FLAG_CANCEL_CURRENT); 
				final Notification noti;

				if (Build.VERSION.SDK_INT > 25){
					noti = new Notification.Builder(context, "CloudService_Notification")
							.setSmallIcon(R.drawable.notification_cloud)
					        .setContentTitle(updatedFile.getName())
							.setContentText(context.getText(R.string.noti_download_fail))
							.setAutoCancel(true)
							.setContentIntent(pi)
							.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.noti_download_fail)))
							.build();
				}
				else{
					noti = new Notification.Builder(context)
								.setSmallIcon(R.drawable.notification_cloud)
						        .setContentTitle(updatedFile.getName())
								.setContentText(context.getText(R.string.noti_download_fail))
								.setAutoCancel(true)
								.setContentIntent(pi)
								.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.noti_download_fail)))
								.build();
				}

				notificationManager.notify(new Random().hashCode(), noti);
			}else if(result == 3) {
				PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(),
						PendingIntent.FLAG_CANCEL_CURRENT); 
				final Notification noti;

				if (Build.VERSION.SDK_INT > 25){
					noti = new Notification.Builder(context, "CloudService_Notification")
							.setSmallIcon(R.drawable.notification_cloud)
					        .setContentTitle(updatedFile.getName())
							.setContentText(context.getText(R.string.cloud_path_too_long))
							.setAutoCancel(true)
							.setContentIntent(pi)
							.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.cloud_path_too_long)))
							.build();
				}
				else{
					noti = new Notification.Builder(context)
							.setSmallIcon(R.drawable.notification_cloud)
					        .setContentTitle(updatedFile.getName())
							.setContentText(context.getText(R.string.cloud_path_too_long))
							.setAutoCancel(true)
							.setContentIntent(pi)
							.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.cloud_path_too_long)))
							.build();
				}
				notificationManager.notify(new Random().hashCode(), noti);
			}else if(result == 4) {
				PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(),
						PendingIntent.FLAG_CANCEL_CURRENT); 
				Notification noti;
				if (Build.VERSION.SDK_INT > 25){
					noti = new Notification.Builder(context, "CloudService_Notification")
							.setSmallIcon(R.drawable.notification_cloud)
					        .setContentTitle(updatedFile.getName())
							.setContentText(context.getText(R.string.cloud_deleted_file))
							.setAutoCancel(true)
							.setContentIntent(pi)
							.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.cloud_deleted_file)))
							.build();
				}
				else{
					noti = new Notification.Builder(context)
								.setSmallIcon(R.drawable.notification_cloud)
						        .setContentTitle(updatedFile.getName())
								.setContentText(context.getText(R.string.cloud_deleted_file))
								.setAutoCancel(true)
								.setContentIntent(pi)
								.setStyle(new Notification.BigTextStyle().bigText(context.getText(R.string.cloud_deleted_file)))
								.build();
				}

				notificationManager.notify(new Random().hashCode(), noti);
			}
		}
	}
	
	protected HashMap<String, DocumentEntry2> savedDocuments;
	protected HashMap<String, DocumentEntry2> pendingDocuments;
	protected HashMap<String, DocumentEntry2> newDocuments;
	
	protected final void loadDocumentData(InputStream is) {
		if(savedDocuments != null) {
			savedDocuments.clear();
		}
		savedDocuments = null;
		DocumentParser parser = new DocumentParser();
		try {
			savedDocuments = parser.parse(is);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected final void removeDocument(String id) {
		if(pendingDocuments != null && (pendingDocuments.containsKey(id) ||
				(account.serviceType.equals("Dropbox") && pendingDocuments.containsKey(id.toLowerCase())
				))) {
			if(account.serviceType.equals("Dropbox")) {
				pendingDocuments.remove(id.toLowerCase());
			} else {
				pendingDocuments.remove(id);
			}
		}
	}
	
	protected final void setDocumentPage(String id, String localPath, int pageIndex) {
		if(id.equals("new")) {
			if(newDocuments == null)
				newDocuments = new HashMap<String, DocumentEntry2>();

			if(!newDocuments.containsKey(localPath) &&
					(!account.serviceType.equals("Dropbox") || !newDocuments.containsKey(localPath.toLowerCase()))) {
				DocumentEntry2 doc = new DocumentEntry2();
				doc.id = id;
				doc.pocusPage = pageIndex;
				doc.updateTime = System.currentTimeMillis();
				if(account.serviceType.equals("Dropbox")) {
					newDocuments.put(localPath.toLowerCase(), doc);
				} else {
					newDocuments.put(localPath, doc);
				}
			} else {
				if(account.serviceType.equals("Dropbox")) {
					newDocuments.get(localPath.toLowerCase()).pocusPage = pageIndex;
					newDocuments.get(localPath.toLowerCase()).updateTime = System.currentTimeMillis();
				} else {
					newDocuments.get(localPath).pocusPage = pageIndex;
					newDocuments.get(localPath).updateTime = System.currentTimeMillis();
				}
				
			}
			return;
		}
		
		if(pendingDocuments == null)
			pendingDocuments = new HashMap<String, DocumentEntry2>();

		if(!pendingDocuments.containsKey(id) &&
				(!account.serviceType.equals("Dropbox") || !pendingDocuments.containsKey(id.toLowerCase()))) {
			DocumentEntry2 doc = new DocumentEntry2();
			doc.id = id;
			doc.pocusPage = pageIndex;
			doc.updateTime = System.currentTimeMillis();
			if(account.serviceType.equals("Dropbox")) {
				pendingDocuments.put(id.toLowerCase(), doc);
			} else {
				pendingDocuments.put(id, doc);
			}
		} else {
			if(account.serviceType.equals("Dropbox")) {
				pendingDocuments.get(id.toLowerCase()).pocusPage = pageIndex;
				pendingDocuments.get(id.toLowerCase()).updateTime = System.currentTimeMillis();
			} else {
				pendingDocuments.get(id).pocusPage = pageIndex;
				pendingDocuments.get(id).updateTime = System.currentTimeMillis();
			}
			
		}

		CloudFolderInfo folderInfo = loadFolderInfo();
		String parentId = CloudServiceHelper.parseFolderPath(localPath);
		if(parentId.equals("<root>") && folderInfo != null)
			parentId = folderInfo.rootFolder;
		
		if(account.serviceType.equals("Dropbox") && 
				!parentId.startsWith("/") && !parentId.equals("<root>"))
			parentId = "/" + parentId;
		
		if(folderInfo != null && folderInfo.folders != null &&
				(folderInfo.folders.containsKey(parentId) || 
						(account.serviceType.equals("Dropbox") && folderInfo.folders.containsKey(parentId.toLowerCase()))
						)) {
			List<CloudFileInfo> infoList;
			if(account.serviceType.equals("Dropbox")) {
				infoList = folderInfo.folders.get(parentId.toLowerCase());
			} else {
				infoList = folderInfo.folders.get(parentId);
			}
			if(parentId.equals("<root>"))
				parentId = folderInfo.rootFolder;
			
			for(int i = 0; i < infoList.size(); i++) {
				CloudFileInfo info = infoList.get(i);
				if(info.localPath != null && info.localPath.equals(localPath)) {
					info.focusPage = pageIndex;
					saveFolderInfo(folderInfo, "");
					return;
				}
 			}
		}
	}
	
	protected final DocumentEntry2 removeNewDocument(String id) {
		DocumentEntry2 doc = null;
		if(newDocuments != null && (newDocuments.containsKey(id) ||
				(account.serviceType.equals("Dropbox") && newDocuments.containsKey(id.toLowerCase()))
				)) {
			if(account.serviceType.equals("Dropbox")) {
				doc = newDocuments.get(id.toLowerCase());
				newDocuments.remove(id.toLowerCase());
			} else {
				doc = newDocuments.get(id);
				newDocuments.remove(id);
			}
		}
		return doc;
	}
	
	protected final void putPendingDocument(String id, DocumentEntry2 docEntry) {
		if(pendingDocuments == null)
			pendingDocuments = new HashMap<String, DocumentEntry2>();

		if(pendingDocuments.containsKey(id) ||
				(account.serviceType.equals("Dropbox") && pendingDocuments.containsKey(id.toLowerCase()))) {
			if(account.serviceType.equals("Dropbox")) {
				pendingDocuments.remove(id.toLowerCase());
			} else {
				pendingDocuments.remove(id);
			}
		}
		if(account.serviceType.equals("Dropbox")) {
			pendingDocuments.put(id.toLowerCase(), docEntry);
		} else {
			pendingDocuments.put(id, docEntry);
		}
	}
	
	protected final int getFocusPage(String docId) {
		if(pendingDocuments != null) {
			if(account.serviceType.equals("Dropbox")) {
				if(pendingDocuments.containsKey(docId.toLowerCase())) {
					return pendingDocuments.get(docId.toLowerCase()).pocusPage;
				}
			} else {
				if(pendingDocuments.containsKey(docId)) {
					return pendingDocuments.get(docId).pocusPage;
				}
			}
		}
		if(savedDocuments != null) {
			if(account.serviceType.equals("Dropbox")) {
				if(savedDocuments.containsKey(docId.toLowerCase())) {
					return savedDocuments.get(docId.toLowerCase()).pocusPage;
				}
			} else {
				if(savedDocuments.containsKey(docId)) {
					return savedDocuments.get(docId).pocusPage;
				}
			}
		}
		
		return -1;
	}
	
	protected final File saveDocumentData() {
		if(savedDocuments == null)
			savedDocuments = new HashMap<String, DocumentEntry2>();

		if(pendingDocuments != null) {
			Iterator<String> iterator = pendingDocuments.keySet().iterator();
			while(iterator != null && iterator.hasNext()) {
				String fileIdentifier = iterator.next();
				if(account.serviceType.equals("Dropbox")) {
					if(savedDocuments.containsKey(fileIdentifier.toLowerCase())) {
						savedDocuments.remove(fileIdentifier.toLowerCase());
					}
					savedDocuments.put(fileIdentifier.toLowerCase(), pendingDocuments.get(fileIdentifier.toLowerCase()));
				} else {
					if(savedDocuments.containsKey(fileIdentifier)) {
						savedDocuments.remove(fileIdentifier);
					}
					savedDocuments.put(fileIdentifier, pendingDocuments.get(fileIdentifier));
				}
			}
			pendingDocuments.clear();
		}
		pendingDocuments = null;
		
		String xmlData = "";
		xmlData = xmlData + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		xmlData = xmlData + "<data>\n";
		
		Iterator<String> iterator = savedDocuments.keySet().iterator();
		while(iterator != null && iterator.hasNext()) {
			String identifier = iterator.next();
			DocumentEntry2 entry = savedDocuments.get(identifier);
			xmlData = xmlData + "<document>\n";
			xmlData = xmlData + "<id>";
			xmlData = xmlData + entry.id;
			xmlData = xmlData + "</id>\n";
			xmlData = xmlData + "<update_time>";

			xmlData = xmlData + Long.toString(entry.updateTime);
			xmlData = xmlData + "</update_time>\n";


			xmlData = xmlData + "<pocus_page>";
			xmlData = xmlData + Integer.toString(entry.pocusPage);
			xmlData = xmlData + "</pocus_page>\n";


			xmlData = xmlData + "</document>\n";
		}
		
		xmlData = xmlData + "</data>\n";
		
		File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/lordedor_document_data_info");
		
		try {
			FileOutputStream f = new FileOutputStream(file);
			Writer w = new OutputStreamWriter(f, "UTF8");
			w.write(xmlData);
			w.close();
		} catch (IOException e) {
			e.printStackTrace();
			
			if(pendingDocuments != null)
				pendingDocuments.clear();
			pendingDocuments = null;
			return null;
		}
		
		return file;
	}
	
	/**
	 * 문자열로 검색하여 결과를 chache 처리한다.
	 */
	protected final void saveSearchResult(CloudFolderInfo xmlData, String query) {
        File path = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + account.id + "/search_" + query);
        File parent = new File(path.getParent());
        if(!parent.exists())
            parent.mkdir();

        FileOutputStream fileOut = null;
        ObjectOutputStream objectOut = null;

        try {
            fileOut = new FileOutputStream(path);
            objectOut = new ObjectOutputStream(fileOut);
            objectOut.writeObject(xmlData);
            objectOut.close();
            fileOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            if(context != null) {
                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                intent.putExtra("account_id", account.id);
                context.sendBroadcast(intent);
            }

            return;
        } catch (IOException e) {
            e.printStackTrace();

            if(context != null) {
                Intent intent = new Intent(CloudServiceConstants.ACTION_NETWORK_ERROR);
                intent.putExtra("account_id", account.id);
                context.sendBroadcast(intent);
            }

            return;
        }

        path.setExecutable(true, false);
        path.setReadable(true, false);

        int rowId = 0;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CloudServiceConstants.SEARCH_URI,
                new String[] {"_id"},
                "searchText LIKE ?",
                new String[] {query}, null);

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if(cursor != null)
            cursor.close();

        ContentValues values = new ContentValues();
        values.put("account_id", account.id);
        values.put("local_path", path.getAbsolutePath());
        values.put("update_time", System.currentTimeMillis());
        values.put("searchText", query);

        if(rowId > 0)
            resolver.update(CloudServiceConstants.SEARCH_URI, values, "_id = " + rowId, null);
        else
            resolver.insert(CloudServiceConstants.SEARCH_URI, values);
	}
}
