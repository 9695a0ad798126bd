/*
 * Actions in the cloud file popup. Each has an icon and a title resource and four flags, set in
 * this order: single-only, file-only, write-only and search-mode. The flags are public and not
 * final, so a change at runtime affects every user of that constant.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.launcher.R;

public enum CloudPopupMenu {
   /**
    * RENAME is the only single-only action; DELETE and DOWNLOAD are the ones marked for search
    * mode.
    */
   RENAME( R.drawable.btn_open_rename_normal, R.string.btn_storage_rename, true, false, false, false ),
   MOVE( R.drawable.btn_open_move_normal, R.string.btn_storage_move, false, true, true, false ),
   DELETE( R.drawable.btn_open_delete_normal, R.string.btn_storage_delete, false, false, false, true ),
   DOWNLOAD( R.drawable.btn_cloud_download, R.string.cloud_download, false, true, true, true );

   public final int iconResId;
   public final int titleResId;
   public boolean isSingleOnly;
   public boolean isFileOnly;
   public boolean isWriteOnly;
   public boolean isSearchMode;

   private CloudPopupMenu( int iconResId, int titleResId, boolean isSingleOnly, boolean isFileOnly, boolean isWriteOnly, boolean isSearchMode ) {
      this.iconResId = iconResId;
      this.titleResId = titleResId;
      this.isSingleOnly = isSingleOnly;
      this.isFileOnly = isFileOnly;
      this.isWriteOnly = isWriteOnly;
      this.isSearchMode = isSearchMode;
   }
}
