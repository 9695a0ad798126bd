/*
 * Common view of local and cloud files, used by the filters and list items; implementations shown
 * here may return null for the parent, id or download URL.
 */
package com.lordedor.androidpc.launcher.data;

public interface FileEntry {
   String getName();
   String getPath();
   long getSize();
   boolean isDirectory();
   FileEntry getParentEntry();
   
   long getLastModified();
   String getId();
   String getDownloadUrl();
}
