/*
 * Filter that keeps directories and the files whose extension matches an entry in a fixed list.
 */
package com.lordedor.androidpc.launcher.data;

import android.text.TextUtils;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.util.FileExtensions;

import java.util.Arrays;

public final class ExtensionFilter implements EntryFilter {

   private String[] extensions;
   public ExtensionFilter(String[] extensions) {
      super();

      // Copying the array means later changes to the caller's array leave the filter unchanged; a
      // null array throws NullPointerException.
      this.extensions = Arrays.copyOf(extensions, extensions.length);
   }

   @Override
   public final boolean accept(FileEntry entry) {
      if(entry.isDirectory()) {
         return true;
      } 
      
      String fileExt = FileUtils.getExtension(entry.getPath());
      if( fileExt != null && !TextUtils.isEmpty(fileExt) ) {
         // A file passes only if FileExtensions.containsExtension agrees and one listed extension
         // also equals it ignoring case. A file with a null or empty extension is rejected, and a
         // null entry in the list throws here.
         if( FileExtensions.containsExtension(extensions, fileExt) ) {
            for( String allowedExt : extensions ) {
               if( allowedExt.equalsIgnoreCase(fileExt) ) {
                  return true;
               }
            }
         }
      }

      return false;
   }
   
}
