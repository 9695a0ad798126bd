/*
 * java.io.File that also serves as a FileEntry: size and modification time come from the file, and
 * there is no id or download URL.
 */
package com.lordedor.androidpc.launcher.data;

import java.io.File;

public class LocalFile extends File implements FileEntry {

   public LocalFile(String path) {
      super(path);
   }

   @Override
   public final long getSize() {
      return super.length();
   }

   @Override
   public final String getDownloadUrl() {
      return null;
   }
   
   @Override
   public final FileEntry getParentEntry() {
      // A new LocalFile is built each call; the result is null for a root or a bare relative name
      // such as "a.txt".
      File f = super.getParentFile();
      return ( f != null ) ? new LocalFile(f.getPath()) : null;
   }

   @Override
   public long getLastModified() {
      return super.lastModified();
   }

   @Override
   public String getId() {
      return null;
   }
}
