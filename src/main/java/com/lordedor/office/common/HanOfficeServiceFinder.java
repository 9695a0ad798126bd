/*
 * Looks for an installed office service for one app slot by probing package and service-class
 * pairs through PackageManager. The constructor tries the slot's editor package with a generic
 * class and then a slot-specific class, plus one more editor package for slot 2. It then repeats
 * this for viewer packages and ends with a unified launcher. The first hit fills connected,
 * servicePackage, serviceClass and versionName, and the short-circuiting conditions stop probing
 * there.
 */
package com.lordedor.office.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class HanOfficeServiceFinder {
  /**
   * The three arrays are read with the same appIndex, so their entries must stay in matching
   * order. An appIndex outside 0 to 4 throws ArrayIndexOutOfBoundsException in the constructor.
   */
  public static final String[]                   editorPackages = { "com.lordedor.office.hcell.editor.hcell_apk",
      "com.lordedor.office.hshow.editor.hshow_apk", "com.lordedor.office.hwrite.editor.hwrite_apk",
      "com.lordedor.office.hwp.editor.hwp_apk", "com.lordedor.androidpc.appwidget" };
  public static final String[]                   viewerPackages = { "com.lordedor.office.hcell.viewer.hcell_viewer_apk",
      "com.lordedor.office.hshow.viewer.hshow_viewer_apk", "com.lordedor.office.hwrite.viewer.hwrite_apk",
      "com.lordedor.office.hwp.viewer.hwp_apk", "com.lordedor.androidpc.viewer.launcher" };
  public static final String[]                   serviceClasses = { "com.lordedor.office.service.hcell.HanOfficeService",
      "com.lordedor.office.service.hshow.HanOfficeService", "com.lordedor.office.service.hwrite.HanOfficeService",
      "com.lordedor.office.service.hwp.HanOfficeService", "com.lordedor.office.service.pdf.HanOfficeService" };
  /**
   * Stays false unless some probe matched; only isServiceAvailable sets it true.
   */
  boolean                                        connected      = false;
  String                                         servicePackage = null;
  String                                         serviceClass   = null;
  String                                         versionName    = null;
  private final int                              appIndex;
  
  // Tries the editor packages first, then the viewer packages
  public HanOfficeServiceFinder(Context context, int appIndex) {
    this.appIndex = appIndex;
    String editorPackage = editorPackages[this.appIndex];
    // A probe that succeeds has already recorded its match in the fields, so its negation ends the
    // search.
    if (!isServiceAvailable(context, editorPackage, "com.lordedor.office.service.HanOfficeService")) {
      String className = serviceClasses[this.appIndex];
      if (!isServiceAvailable(context, editorPackage, className)
          && (this.appIndex != 2 || !isServiceAvailable(context, "com.lordedor.office.hword.editor.hword_apk", className))) {
        String viewerPackage = viewerPackages[this.appIndex];
        if (!isServiceAvailable(context, viewerPackage, "com.lordedor.office.service.HanOfficeService")) {
          String viewerClassName = serviceClasses[this.appIndex];
          if (!isServiceAvailable(context, viewerPackage, viewerClassName)
              && (this.appIndex != 2 || !isServiceAvailable(context, "com.lordedor.office.hword.viewer.hword_apk", viewerClassName))
              && !isServiceAvailable(context, "com.lordedor.office.viewer.launcher.unified", viewerClassName)) {
            this.connected = false;
          }
        }
      }
    }
  }
  
  private boolean isServiceAvailable(Context context, String packageName, String className) {
    try {
      PackageManager packageManager = context.getPackageManager();
      // Both lookups throw NameNotFoundException when the package or the service is absent, and
      // the catch reports that as false.
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      if (packageManager.getServiceInfo(new ComponentName(packageName, className), 0) != null) {
        // Fields are written only on success, so a failed probe never overwrites an earlier match.
        this.versionName = packageInfo.versionName;
        this.connected = true;
        this.servicePackage = packageName;
        this.serviceClass = className;
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return false;
  }
}
