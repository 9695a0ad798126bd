/*
 * Plain holder of display data for one file, with public fields and no defaults.
 */
package com.lordedor.androidpc.launcher.data;

import android.graphics.drawable.Drawable;

public final class FileInfo {
   public String title;
   public Drawable icon;
   public String summary;
   public String subtitle;
   public long timestamp;
   public int count;
   public String tag;
}
