/*
 * Local file that stands for a cloud item and stores its id, parent id, revision and modification
 * time; getId and getLastModified return those fields instead of values from the file system.
 */
package com.lordedor.androidpc.launcher.data;

public class CloudTempItem extends LocalFile {
   public String id;
   public String pid;
   /**
    * Stays 0 until assigned, even when the file exists on disk.
    */
   public long lastModified;
   public String rev;

   public CloudTempItem( String pathname ) {
      super(pathname);
   }
   
   @Override
   public final String getId() {
      return id;
   }
   
   @Override
   public final long getLastModified() {
      return lastModified;
   }
}
