/*
 * List row that pairs a FileEntry with a title, an icon, a sort order, a checked state and an
 * optional description. The entry and title are fixed at construction; the other fields stay
 * mutable.
 */
package com.lordedor.androidpc.launcher.data;

import android.graphics.drawable.Drawable;

public class ListItem {
   public final FileEntry entry;
   public final String title;
   /**
    * Null unless the six-argument constructor supplies it.
    */
   public String description;
   public int sortOrder;
   public Drawable icon;
   public boolean checked;

   public ListItem(FileEntry entry, String title, int sort, Drawable icon, boolean checked) {
      this.entry = entry;
      this.title = title;
      this.sortOrder = sort;
      this.icon = icon;
      this.checked = checked;
   }
   
   public ListItem(FileEntry entry, String title, int sort, Drawable icon, boolean checked, String description) {
      this.entry = entry;
      this.title = title;
      this.sortOrder = -1;
      this.icon = icon;
      this.checked = checked;
      this.description = description;
   }
}
