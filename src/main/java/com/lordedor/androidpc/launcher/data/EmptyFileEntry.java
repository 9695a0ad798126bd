/*
 * Placeholder FileEntry: null name, path, id and URL, zero size and time, and reported as a
 * directory. The constructor is private, and getInstance creates one shared instance on first use.
 */
package com.lordedor.androidpc.launcher.data;

public final class EmptyFileEntry implements FileEntry {

   private static EmptyFileEntry instance;
   
   public static EmptyFileEntry getInstance() {
      if( instance == null ) {
         instance = new EmptyFileEntry();
      }
      
      return instance;
   }
   
   @Override
   public final long getSize() {
      return 0;
   }

   @Override
   public final String getName() {
      return null;
   }

   @Override
   public final String getDownloadUrl() {
      return null;
   }
   
   @Override
   public final String getPath() {
      return null;
   }

   @Override
   public final boolean isDirectory() {
      // Reporting a directory makes ExtensionFilter and OfficeTypeFilter accept it before they
      // reach its null path.
      return true;
   }

   @Override
   public final FileEntry getParentEntry() {
      return null;
   }

   @Override
   public final long getLastModified() {
      return 0;
   }

   @Override
   public final String getId() {
      return null;
   }
   
   private EmptyFileEntry() {
      
   }
}
