/*
 * ListItem with sort order -1 and unchecked, using dir as its title.
 */
package com.lordedor.androidpc.launcher.data;

import android.graphics.drawable.Drawable;

public final class SimpleListItem extends ListItem {

   public SimpleListItem(FileEntry entry, String dir, int resId, Drawable icon) {
      super(entry, dir, -1, icon, false);
   }

}
