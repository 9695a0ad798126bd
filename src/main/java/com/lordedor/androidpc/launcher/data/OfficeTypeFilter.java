/*
 * Filter that keeps directories and the files whose extension FileExtensions accepts for one
 * OfficeType; the include flag picks the test.
 */
package com.lordedor.androidpc.launcher.data;

import android.text.TextUtils;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.util.FileExtensions;

public final class OfficeTypeFilter implements EntryFilter {
   
   private OfficeType type;
   private boolean include;
   
   public OfficeTypeFilter(OfficeType type) {
      // The single-argument form sets include to false, which selects the canEdit test rather than
      // isSupported.
      this(type, false);
   }
   
   public OfficeTypeFilter(OfficeType type, boolean include) {
      this.type = type;
      this.include = include;
   }
   
   @Override
   public final boolean accept(FileEntry entry) {
      if(entry.isDirectory()) {
         return true;
      }
      
      String fileExt = FileUtils.getExtension(entry.getPath());
      // A file without an extension is always rejected.
      if(fileExt == null || TextUtils.isEmpty(fileExt)) {
         return false;
      }
      return include ? FileExtensions.isSupported(type, fileExt) : FileExtensions.canEdit(type, fileExt);
   }
   
}
