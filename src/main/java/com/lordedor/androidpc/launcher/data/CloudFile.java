/*
 * Serializable FileEntry that holds a snapshot of one cloud file. The constructor copies each
 * field from a CloudFileInfo, and the getters read those fields back. There is no parent entry,
 * and the name is derived from the path.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;

import java.io.Serializable;

public class CloudFile implements FileEntry, Serializable {
   /**
    * A fixed ID lets previously serialized instances still deserialize while the fields stay
    * compatible.
    */
   private static final long serialVersionUID = -7723741644327141228L;
   public String path = "";
   public long bytes;
   public long lastModified;
   public boolean isDir = false;
   public String id;
   public String rev;
   public String parentId;
   public String localPath;
   public int focusPage = -1;
   public boolean isLocked = false;
   public String downloadUrl;
   
   public CloudFile(CloudFileInfo info) {
      // info must be non-null. A null info.path replaces the "" default, and getName then throws.
      path = info.path;
      bytes = info.bytes;
      lastModified = info.lastModified;
      isDir = info.isDir;
      id = info.id;
      rev = info.rev;
      parentId = info.parentId;
      localPath = info.localPath;
      focusPage = info.focusPage;
      isLocked = info.isLocked;
      downloadUrl = info.downloadUrl;
   }

   @Override
   public final long getSize() {
      return bytes;
   }

   @Override
   public final String getDownloadUrl() {
      return downloadUrl;
   }
   
   @Override
   public final FileEntry getParentEntry() {
      // No parent object is built; only parentId records the parent.
      return null;
   }

   @Override
   public final long getLastModified() {
      return lastModified;
   }

   @Override
   public final String getId() {
      return id;
   }

   @Override
   public String getName() {
      // The name is the text after the last slash: "/docs/a.txt" gives "a.txt", a path with no
      // slash gives the whole path (idx -1), and a trailing slash gives "".
      int idx = path.lastIndexOf('/');
      return path.substring(idx+1, path.length());
   }

   @Override
   public String getPath() {
      return path;
   }

   @Override
   public boolean isDirectory() {
      return isDir;
   }

}
