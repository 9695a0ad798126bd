/*
 * Discovers installed thumbnail services by querying the package manager for each pick action and
 * records, per action, the package, class and version code of the service from the newest package.
 * The constructor runs the scan once and fills the services map, whose keys run from 1 to the
 * number of actions. An action that no installed service handles has no entry.
 */
package com.lordedor.android.office.thumbnail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

public final class ThumbnailServiceFinder {
    HashMap<Integer, SolutionInfo> services = new HashMap<>();

    final class SolutionInfo {
        String packageName;
        String className;
        int versionCode;

        public SolutionInfo(String packageName, String className, int versionCode) {
            this.packageName = packageName;
            this.className = className;
            this.versionCode = versionCode;
        }

        @Override
        public final String toString() {
            return "SolutionInfo: PackageName = " + this.packageName + " ClassName = " + this.className + " version = " + this.versionCode;
        }
    }

    public ThumbnailServiceFinder(Context context) {
        scanServices(context);
    }

    private void scanServices(Context context) {
        Intent intent = new Intent();
        PackageManager pm = context.getPackageManager();
        try {
            int key;
            // services are keyed by the 1-based index of their action; the newest version wins
            for (int action = 0; action < ThumbnailActions.pickActions.length; action = key) {
                key = action + 1;
                intent.setAction(ThumbnailActions.pickActions[action]);
                for (ResolveInfo info : pm.queryIntentServices(intent, 0)) {
                    String pkgName = info.serviceInfo.applicationInfo.packageName;
                    int versionCode = pm.getPackageInfo(pkgName, 0).versionCode;
                    String className = info.serviceInfo.name;
                    // On equal version codes the entry found first is kept: versions 10 then 10
                    // keep the first, while 10 then 12 replace it.
                    if (this.services.containsKey(Integer.valueOf(key))) {
                        if (this.services.get(Integer.valueOf(key)).versionCode >= versionCode) {
                            continue;
                        }
                        this.services.remove(Integer.valueOf(key));
                    }
                    this.services.put(Integer.valueOf(key), new SolutionInfo(pkgName, className, versionCode));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
