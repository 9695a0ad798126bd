/*
 * One template in the grid; isRemote decides whether TemplateGridAdapter loads the thumbnail by
 * name or by path.
 */
package com.lordedor.androidpc.launcher.data;

public final class TemplateItem {
   public String name;
   public String path;
   public String subtitle;
   public boolean isRemote = false;
}
