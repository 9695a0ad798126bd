/*
 * Side navigation entries, each with a title, an icon and flags for viewer support, phone use and
 * a divider, plus an isPopupMenu flag set at runtime. NEW is the only entry with neither viewer
 * support nor phone use; TEMPLATE has phone use only.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.launcher.R;

public enum SideMenu {

   NEW(R.string.side_menu_new, R.drawable.ic_side_new, false, false, false),
   /**
    * TEMPLATE's title is an attribute id, not a string id like the other entries use.
    */
   TEMPLATE(R.attr.title_side_menu_template, R.drawable.ic_side_template, false, true, false),
   RECENT(R.string.side_menu_recent, R.drawable.ic_side_recent, true, true, false),
   OPEN(R.string.side_menu_open, R.drawable.ic_side_open, true, true, false), 
   ALL_DOCUMENT(R.string.side_menu_all_documents, R.drawable.ic_side_all_documents, true, true, false), 
   DROPBOX(R.string.cloud, R.drawable.ic_side_cloud, true, true, false), 
   UPDATE(R.string.side_menu_update, R.drawable.ic_side_update, true, true, false),;

   public final int titleResId;
   public final int iconResId;
   public final boolean supportViewer;
   public final boolean isPhone;
   public final boolean isUseDivider;

   /**
    * False by default; changing it affects every user of that entry.
    */
   public boolean isPopupMenu;
   
   private SideMenu( int titleResId, int iconResId, boolean supportViewer, boolean isPhone, boolean isUseDivider ) {
      this.titleResId = titleResId;
      this.iconResId = iconResId;
      this.supportViewer = supportViewer;
      this.isPhone = isPhone;
      this.isUseDivider = false;
   }
}
