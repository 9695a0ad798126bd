/*
 * Stand-in for android.support.multidex.MultiDexApplication (support multidex library, not on
 * the build class path). Native multidex (API 21+) needs no install step, so this is a plain
 * Application.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
