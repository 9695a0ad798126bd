/*
 * Actions in the local file popup, each with an icon, a title and three flags: single-only,
 * file-only and write-only. The flags are mutable and shared by every user of a constant.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.launcher.R;

public enum PopupMenu {
   /**
    * RENAME is the only single-only action, SEND the only file-only one, and COPY and SEND are
    * write-only.
    */
   RENAME( R.drawable.btn_open_rename_normal, R.string.btn_storage_rename, true, false, false ),
   COPY( R.drawable.btn_open_copy_normal, R.string.btn_storage_copy, false, false, true ),
   MOVE( R.drawable.btn_open_move_normal, R.string.btn_storage_move, false, false, false ),
   DELETE( R.drawable.btn_open_delete_normal, R.string.btn_storage_delete, false, false, false ),
   SEND( R.drawable.btn_open_send_normal, R.string.btn_storage_send, false, true, true );

   public final int iconResId;
   public final int titleResId;
   public boolean isSingleOnly;
   public boolean isFileOnly;
   public boolean isWriteOnly;

   private PopupMenu( int iconResId, int titleResId, boolean isSingleOnly, boolean isFileOnly, boolean isWriteOnly ) {
      this.iconResId = iconResId;
      this.titleResId = titleResId;
      this.isSingleOnly = isSingleOnly;
      this.isFileOnly = isFileOnly;
      this.isWriteOnly = isWriteOnly;
   }
}
