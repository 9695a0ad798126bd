/*
 * Handles the response to listFolder's request for one item with its children. The body is read by
 * parsing folder.i's text as JSON. The provider's searchQuery works as a cancel token: it is
 * checked again and again, and a mismatch ends the callback without saving. A body with an "error"
 * key removes the folder from the cache and its local directory, then lists the parent instead.
 * Otherwise the folder's name and ancestor chain go into names and parents, and its filtered
 * children replace its cached list before saveFolderInfo runs.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.util.Log;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfoFactory;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.OneDriveErrorCodes;
import com.zalmetro.sdk.extensions.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies one folder's children listing to the cache. It learns the root id on first use, records
 * the folder's name and ancestor chain, and keeps only subfolders and document files. The
 * "lordedor_document_data_info" id becomes the sync token. A response for a path other than
 * searchQuery is dropped.
 */
final class DriveCallback implements ICallback {
	final OneDriveProvider provider;
	/**
	 * Id given to listFolder, which may be "<root>" or "root". Both become the stored root id once
	 * it is known.
	 */
	final String requestedFolder;

	DriveCallback(OneDriveProvider provider, String folderId) {
		this.provider = provider;
		this.requestedFolder = folderId;
	}

	@Override
	public final void failure(ClientException e) {
		// Only ItemNotFound shows a message. Every other failure is silent and leaves searchQuery
		// set.
		if (e.isError(OneDriveErrorCodes.ItemNotFound))
			Toast.makeText(provider.context, "You have not created a drive yet. Please initialize drive first",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void success(Object response) {
		Item folder = (Item) response;
		// Stored before any staleness check, so createFolder posts under the latest response even
		// if that response is then ignored.
		provider.lastListedFolder = folder;

		String currentFolder = requestedFolder;
		if (currentFolder.equals("<root>"))
			currentFolder = "root";
		CloudFolderInfo folderInfo = provider.getFolderInfo();
		JSONObject json = null;
		// The root id is taken from this response's "id", so the first listing must be of root,
		// which listFolder ensures.
		if ((folderInfo != null && folderInfo.rootFolder == null)
				|| (folderInfo != null && folderInfo.rootFolder != null && folderInfo.rootFolder.equals(""))) {
			String result = folder.i.toString();
			try {
				json = new JSONObject(result);
			} catch (Exception ex) {
				json = null;
				Log.e(provider.getClass().getName(), "Unable to parse the response body to json");
			}

			folderInfo.rootFolder = json.optString("id");
		}
		// A root listing rewrites searchQuery to the resolved root id, so the check just below
		// passes for it even if a newer listFolder call changed searchQuery.
		if (currentFolder.equals("root")) {
			currentFolder = folderInfo.rootFolder;
			provider.searchQuery = currentFolder;
		}
		if (provider.searchQuery != null && !provider.searchQuery.equals(currentFolder))
			return;
		// When the root id was already known the body is parsed here instead, so it is parsed once
		// either way.
		if (json == null) {
			String result = folder.i.toString();
			try {
				json = new JSONObject(result);
			} catch (Exception ex) {
				json = null;
				Log.e(provider.getClass().getName(), "Unable to parse the response body to json");
			}
		}

		JSONObject ancestor;
		String id;
		
		String subFolderId = null;
		
		if (json.has("error")) {
			if (folderInfo != null && folderInfo.folders != null && folderInfo.folders.containsKey(currentFolder)) {
				List<CloudFileInfo> fileList = folderInfo.folders.get(currentFolder);
				if (fileList != null) {
					fileList.clear();
				}
				folderInfo.folders.remove(currentFolder);
				folderInfo.names.remove(currentFolder);

				// The local directory under the online dir and account id is removed for every
				// folder id except "/".
				if (!currentFolder.equals("/")) {
					if (provider.context != null) {
						String dirpath = CloudUtils.getOnlineDirectory(provider.context) + "/" + provider.account.id + "/" + currentFolder;

						CloudUtils.deleteDirectoryRecursive(provider.context, dirpath);
					}

				}
			}
			
			String parentId;
			// parents lists run nearest-first, so entry 0 is the direct parent. A folder without a
			// chain falls back to the root.
			if (folderInfo.parents.containsKey(currentFolder)) {
				List<String> parentList = folderInfo.parents.get(currentFolder);
				folderInfo.parents.remove(currentFolder);

				parentId = parentList.get(0);

				parentList.clear();
			} else {
				parentId = folderInfo.rootFolder;
			}
			// listFolder sets searchQuery to parentId, and the last line of this method sets it
			// back to null.
			provider.listFolder(parentId);
			provider.saveFolderInfo(folderInfo, currentFolder);
		} else {
			// Like the other early returns, this one leaves searchQuery as it was.
			if ((provider.searchQuery != null && !provider.searchQuery.equals(currentFolder)) || provider.liveClient == null)
				return;
			// The root folder never gets a names or parents entry, which is why ancestor walks
			// stop at the root id.
			if (!folderInfo.rootFolder.equals(currentFolder)) {
				if (folderInfo.names.containsKey(currentFolder))
					folderInfo.names.remove(currentFolder);
				
				folderInfo.names.put(currentFolder, json.optString("name"));
				
				if (folderInfo.parents.containsKey(currentFolder))
					folderInfo.parents.remove(currentFolder);
				
				// Example with C inside B inside A inside the root, nothing cached: id is B, the
				// walk below stores B -> [A, root] and A -> [root], and C ends with [B, A, root].
				List<String> parentList = new ArrayList<String>();
				id = OneDriveProvider.getParentReference(json).optString("id");
				parentList.add(id);
				
				if (folderInfo.parents.containsKey(id)) {
					parentList.addAll(folderInfo.parents.get(id));
				} else if (!id.equals(folderInfo.rootFolder)) {
					List<String> ancestorIds = new ArrayList<String>();
					ancestorIds.add(id);
					
					subFolderId = id;
					ancestor = json;
					// Each pass takes the parentReference nested in the previous one, names that
					// ancestor, and reads the next id from its own parentReference. It stops at a
					// folder that already has a chain or at the root id, which stays as the last
					// element.
					do {
						ancestor = OneDriveProvider.getParentReference(ancestor);
						if (provider.searchQuery != null && !provider.searchQuery.equals(currentFolder))
							return;
						
						folderInfo.names.put(subFolderId, ancestor.optString("name"));
						subFolderId = OneDriveProvider.getParentReference(ancestor).optString("id");
						ancestorIds.add(subFolderId);
					} while (!folderInfo.parents.containsKey(subFolderId) && !subFolderId.equals(folderInfo.rootFolder));
					
					// store the ancestor chain of every folder on the way up
					do {
						List<String> folderParents = new ArrayList<String>();
						String folderId = ancestorIds.get(0);
						ancestorIds.remove(0);
						folderParents.addAll(ancestorIds);
						
						// When the walk stopped at a cached folder, that folder's own chain is
						// appended, so every stored list reaches the root.
						if (ancestorIds.size() > 0 && folderInfo.parents.containsKey(ancestorIds.get(ancestorIds.size() - 1)))
							folderParents.addAll(folderInfo.parents.get(ancestorIds.get(ancestorIds.size() - 1)));
						
						folderInfo.parents.put(folderId, folderParents);
					} while (ancestorIds.size() > 1);
					
					if (folderInfo.parents.containsKey(id))
						parentList.addAll(folderInfo.parents.get(id));
				}
				folderInfo.parents.put(currentFolder, parentList);
			}
			
			// A response without folder.g keeps the cached list unchanged.
			if (folder.g != null) {
				List<Item> children = folder.g.a;
				if (children != null) {
					List<CloudFileInfo> infos = new ArrayList<CloudFileInfo>();
					
					for (int i = 0; i < children.size(); i++) {
						if (provider.searchQuery != null && !provider.searchQuery.equals(currentFolder))
							return;
						
						// When released mid-loop, searchQuery is cleared and the partial list is
						// dropped.
						if (provider.liveClient == null) {
							provider.searchQuery = null;
							return;
						}
						
						CloudFileInfo info = CloudFileInfoFactory.fromOneDriveItem(children.get(i));
						String fileId = info.id;
						// Each folder is inserted at index 0, so folders precede files in reverse
						// response order, while files keep response order.
						if (info.isDir) {
							if (folderInfo.names.containsKey(fileId)) {
								folderInfo.names.remove(fileId);
							}
							folderInfo.names.put(fileId, info.getFileName());							
							infos.add(0, info);
						} else {
							// Only document files enter the list. The data-info file stays out of
							// it and is read only while documentDataId is unset, with its rev
							// going into lastError.
							if(CloudUtils.isDocumentFile(CloudUtils.getFileExtension(info.getFileName()))){
								if (provider.context != null) {
									String localPath = CloudUtils.getOnlineDirectory(provider.context) + "/" + provider.account.id;
									
									// localPath is set only when a local copy already exists at
									// the path getOrCreateFilePath builds from the parent id and
									// file name.
									localPath = OneDriveProvider.getOrCreateFilePath(localPath, info.parentId, info.getFileName());
									if (localPath != null) {
										File file = new File(localPath);
										if (file.exists()) {
											info.localPath = file.getAbsolutePath();
										}
									}
								}								
								infos.add(info);
							}else if(folderInfo.documentDataId == null && info.getFileName().equals("lordedor_document_data_info")){
								folderInfo.documentDataId = info.id;
								provider.lastSyncToken = info.id;
								provider.lastError = info.rev;
							}
						}						
					}

					if (provider.searchQuery != null && !provider.searchQuery.equals(currentFolder))
						return;
					
					if (provider.liveClient == null) {
						infos.clear();
					} else if (folderInfo != null && folderInfo.folders != null) {					
						if (folderInfo.folders.containsKey(currentFolder)) {
							List<CloudFileInfo> itemList = folderInfo.folders.get(currentFolder);
							if (itemList != null) {
								itemList.clear();
							}
							folderInfo.folders.remove(currentFolder);
						}

						// The old list for this folder is cleared and replaced by a copy of infos
						// before the cache is written.
						folderInfo.folders.put(currentFolder, new ArrayList<CloudFileInfo>(infos));
						provider.saveFolderInfo(folderInfo, currentFolder);
					}
				}				
			}
		}
		provider.searchQuery = null;
	}
}
