/*
 * Converts file entries read by the Dropbox, Google Drive, Box and OneDrive SDKs into
 * CloudFileInfo objects with a common shape: path, size, modification time, revision, id and
 * parent id. Each static method builds a fresh object and fills only the fields its source
 * provides, so the other fields keep CloudFileInfo's defaults. Dropbox paths are the entry's
 * lowercased path. Google Drive and Box paths put parent ids in front of the name. OneDrive paths
 * join the parent reference path with the name.
 */
package com.lordedor.androidpc.cloud_service.data;

import com.box.boxjavalibv2.dao.BoxFile;
import com.box.boxjavalibv2.dao.BoxFolder;
import com.box.boxjavalibv2.dao.BoxTypedObject;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.ParentReference;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.zalmetro.sdk.extensions.Item;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이 클래스는 CloudFileInfo 객체를 생성하는 팩토리 클래스다.
 */

public final class CloudFileInfoFactory {
    /**
     * Dropbox SDK가 읽은 파일 객체를 이용해 CloudFileInfo 객체를 생성한다.
     *
     * @param entry Dropbox SDK가 읽은 파일 객체.
     * @return 생성된 CloudFileInfo 객체.
     */
    public static CloudFileInfo fromDropboxEntry(Metadata entry) {
        // Any Metadata subtype other than file or folder is returned with defaults: an empty path
        // and isDir false.
        CloudFileInfo fileInfo = new CloudFileInfo();
        if (entry instanceof FileMetadata) {
            FileMetadata file = (FileMetadata) entry;
            fileInfo.path = file.getPathLower();
            fileInfo.bytes = file.getSize();
            fileInfo.isDir = false;
            if (file.getServerModified() != null) {
                fileInfo.lastModified = file.getServerModified().getTime();
            } else {
                fileInfo.lastModified = 0;
            }
            fileInfo.rev = file.getRev();
            fileInfo.id = file.getId();
            // The parent id is the path up to the last slash, so "/docs/a.pdf" gives "/docs".
            // "/a.pdf" gives an empty string, which is replaced by "/".
            fileInfo.parentId = fileInfo.path.substring(0, fileInfo.path.lastIndexOf("/"));
            if (fileInfo.parentId.length() == 0) {
                fileInfo.parentId = "/";
            }
        } else if (entry instanceof FolderMetadata) {
            FolderMetadata folder = (FolderMetadata) entry;
            fileInfo.path = folder.getPathLower();
            fileInfo.bytes = 0;
            fileInfo.isDir = true;
            // Folder entries get no modification time or revision here, so they are set to 0 and
            // an empty string.
            fileInfo.lastModified = 0;
            fileInfo.rev = "";
            fileInfo.id = folder.getId();
            fileInfo.parentId = fileInfo.path.substring(0, fileInfo.path.lastIndexOf("/"));
            if (fileInfo.parentId.length() == 0) {
                fileInfo.parentId = "/";
            }
        }
        return fileInfo;
    }

    /**
     * Google Drive SDK가 읽은 파일 객체를 이용해 CloudFileInfo객체를 생성한다.
     *
     * @param file Google Drive SDK가 읽은 파일 객체.
     * @return 생성된 CloudFileInfo 객체.
     */
    public static CloudFileInfo fromGoogleDriveFile(File file) {
        CloudFileInfo fileInfo = new CloudFileInfo();
        List<ParentReference> parents = file.getParents();
        // getValue gives milliseconds since the epoch, the same unit as Date.getTime in the
        // Dropbox branch.
        fileInfo.lastModified = file.getModifiedDate().getValue();
        fileInfo.id = file.getId();
        fileInfo.rev = file.getHeadRevisionId();
        if (file.getMimeType().equals("application/vnd.google-apps.folder")) {
            fileInfo.isDir = true;
            fileInfo.bytes = 0;
        } else {
            fileInfo.bytes = file.getFileSize();
        }

        //id로 path 변경
        for (int i = 0; parents != null && i < parents.size(); i++) {
            // The path is built from each parent id followed by a slash, then the title, so
            // parents p1 and p2 with title "a.pdf" give "p1/p2/a.pdf".
            fileInfo.path += parents.get(i).getId() + "/";
        }

        // The last parent in the list becomes the parent id. Files with no parents get the literal
        // "<root>".
        if (parents != null && parents.size() > 0) {
            fileInfo.parentId = (parents.get(parents.size() - 1)).getId();
        } else
            fileInfo.parentId = "<root>";

        if (fileInfo.isDir) {
            fileInfo.path += file.getTitle();
        } else {
            // The extension is added only when the title lacks it, so "report" with extension
            // "pdf" becomes "report.pdf" and "report.pdf" stays as it is.
            if (file.getTitle().endsWith(file.getFileExtension())) {
                fileInfo.path += file.getTitle();
            } else {
                fileInfo.path += file.getTitle() + "." + file.getFileExtension();
            }
        }

        return fileInfo;
    }

    /**
     * Box SDK가 읽은 파일 객체를 이용해 CloudFileInfo 객체를 생성한다.
     *
     * @param entity Box SDK가 읽은 파일 객체.
     * @return 생성된 CloudFileInfo 객체.
     */
    public static CloudFileInfo fromBoxObject(BoxTypedObject entity) {
        CloudFileInfo fileInfo = new CloudFileInfo();
        fileInfo.id = entity.getId();

        if (entity instanceof BoxFolder) {
            BoxFolder folder = (BoxFolder) entity;
            fileInfo.isDir = true;
            fileInfo.path = folder.getParent().getId() + "/" + folder.getName();
            fileInfo.parentId = folder.getParent().getId();
        } else if (entity instanceof BoxFile) {
            BoxFile file = (BoxFile) entity;
            fileInfo.isDir = false;
            // Box reports the size as a number; converting it to long drops any fraction.
            fileInfo.bytes = new Double(file.getSize().doubleValue()).longValue();
            fileInfo.path = file.getParent().getId() + "/" + file.getName();
            fileInfo.parentId = file.getParent().getId();
            fileInfo.rev = file.getSequenceId();
        }
        // Both folders and files take their modification time from the ISO string parsed by
        // CloudUtils.
        fileInfo.lastModified = CloudUtils.parseIsoDate(entity.getModifiedAt());
        return fileInfo;
    }

    /**
     * OneDrive SDK가 읽은 파일 객체를 이용해 CloudFileInfo 객체를 생성한다.
     *
     * @param entry OneDrive SDK가 읽은 파일 객체.
     * @return 생성된 CloudFileInfo 객체.
     */
    public static CloudFileInfo fromOneDriveItem(Item entry) {
        CloudFileInfo fileInfo = new CloudFileInfo();
        JSONObject json_meta_data = null;

        // The download URL is copied only when the raw item holds that key.
        if (entry.i != null && entry.i.get("@content.downloadUrl") != null) {
            fileInfo.downloadUrl = entry.i.get("@content.downloadUrl").getAsString();
        }

        try {
            // The raw item text is parsed again as org.json, so the opt lookups below return
            // defaults for missing keys instead of throwing.
            json_meta_data = new JSONObject(entry.i.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JSONObject jobj_parentReference = json_meta_data.optJSONObject("parentReference");
        String id_string = jobj_parentReference.toString();
        if (!id_string.equals("")) {
            fileInfo.parentId = jobj_parentReference.optString("id");
        }

        //path
        fileInfo.path = jobj_parentReference.optString("path") + "/" +
                json_meta_data.optString("name");
        fileInfo.bytes = json_meta_data.optLong("size");
        // The lastModifiedDateTime string is used both as rev and, once parsed, as lastModified.
        fileInfo.rev = json_meta_data.optJSONObject("fileSystemInfo").optString("lastModifiedDateTime");
        fileInfo.lastModified = CloudUtils.parseIsoDate(fileInfo.rev);

        // optString returns "" for a missing key, so any non-empty "folder" value marks the item
        // as a directory.
        if (!json_meta_data.optString("folder").equals("")) {
            // 폴더 정보일 경우.
            fileInfo.isDir = true;
        } else {
            fileInfo.isDir = false;
        }
        fileInfo.id = json_meta_data.optString("id");
        return fileInfo;
    }
}
