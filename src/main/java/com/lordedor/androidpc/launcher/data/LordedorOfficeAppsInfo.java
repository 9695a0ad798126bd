/*
 * Catalog of companion apps. Each entry has a package name, an icon resource, a name resource and
 * two flags. The first five entries are modules and not viewer-only; the viewer launcher is the
 * one viewer-only entry and is not a module. All fields are public and not final, so a change made
 * at runtime is seen by every user of the constant.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.launcher.R;

public enum LordedorOfficeAppsInfo {
   HWORD_EDITOR_PACKAGE_NAME("com.lordedor.office.hword.editor2015.sec", R.drawable.ic_editor_hword, R.string.hwrite_name, true, false), 
   HCELL_EDITOR_PACKAGE_NAME("com.lordedor.office.hcell.editor2015.sec", R.drawable.ic_editor_hcell, R.string.hcell_name, true, false),
   HSHOW_EDITOR_PACKAGE_NAME("com.lordedor.office.hshow.editor2015.sec", R.drawable.ic_editor_hshow, R.string.hshow_name, true, false),
   WIDGET_PACKAGE_NAME("com.lordedor.office.appwidget2015.sec", R.drawable.ic_office_widget, R.string.widget_name, true, false),
   CLOUD_PACKAGE_NAME("com.lordedor.androidpc.cloud_service", R.drawable.ic_office_cloud, R.string.cloud_name, true, false),

   VIEWER_LAUNCHER_PACKAGE_NAME("com.lordedor.office.launcher.viewer2015.sec", R.drawable.ic_viewer_launcher, R.string.hviewer_name, false, true);

   
   public String packageName;
   public int packageImg;
   public int appName;
   public boolean isModule;
   public boolean isViewerOnly;
   
   private LordedorOfficeAppsInfo(String packageName, int packageImg, int appName, boolean isModule, boolean isViewerOnly) {
      this.appName = appName;
      this.packageImg = packageImg;
      this.packageName = packageName;
      this.isModule = isModule;
      this.isViewerOnly = isViewerOnly;
   }
}
