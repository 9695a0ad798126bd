/*
 * Copies a jar bundled in the app's assets into the private "dex" directory under a build-suffixed
 * name, records its absolute path in the system property tfm.dex.path, and later builds a class
 * loader over that file. installSecondaryDex has to run before the first getDexClassLoader call,
 * because the loader it returns, or the fallback to this class's own loader, is cached for the
 * rest of the process. Both static entry points are synchronized on the class.
 */
package com.tf.thinkdroid.common.dex;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DexSupport {

    /**
     * Shared copy buffer; only installDex uses it, and that method is synchronized, so copies
     * never interleave on it.
     */
    static byte[] buffer = new byte[8192];
    static String TAG = "DexSupport";

    static ClassLoader dexClassLoader;

    private static synchronized void installDex(Context context, String assetName) {
        // An earlier install or skip in this process has set the property, so later calls do
        // nothing.
        if (System.getProperty("tfm.dex.path") != null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        File dexDir = context.getDir("dex", 0);
        File jar = null;

        // the asset is opened by its original name; assetName becomes the installed file name
        String assetPath = assetName;
        // Splits off the extension so a build suffix can go before it: "secondary.jar" becomes
        // base "secondary" and ext ".jar".
        int insertIndex = assetName.lastIndexOf('.');
        String ext = null;
        if (insertIndex >= 0) {
            ext = assetName.substring(insertIndex);
            assetName = assetName.substring(0, insertIndex);
        }
        String buildnum = "${buildnum}";
        // While the string still contains '$' no suffix is added and the installed name stays
        // "secondary.jar".
        if(buildnum.indexOf('$') < 0){
            int bstart = buildnum.indexOf('(');
            if(bstart >= 0){
                int bend = buildnum.indexOf(')');
                // Takes the text between the parentheses, so a value of "5.0(123)" yields
                // "secondary_123.jar"; with no closing parenthesis everything after '(' is used.
                assetName += "_" + (bend >= 0? buildnum.substring(bstart + 1, bend) : buildnum.substring(bstart + 1));
            }else{
                assetName += "_${buildnum}";
            }
        }
        if(ext != null){
            assetName += ext;
        }
        jar = new File(dexDir, assetName);

        BufferedInputStream is = null;
        OutputStream dexOutputStream = null;
        // A file already present under the suffixed name counts as installed, so a new build value
        // forces a fresh copy while later runs of the same build skip it.
        if (!jar.exists()) {
            Log.d(TAG, "install new dex: " + assetName);
            try {
                is = new BufferedInputStream(context.getAssets().open(assetPath));
                dexOutputStream = new BufferedOutputStream(new FileOutputStream(jar));
                int length = 0;
                // The loop ends when read returns -1 at end of stream, or on a zero-length read.
                while ((length = is.read(buffer, 0, 8192)) > 0) {
                    dexOutputStream.write(buffer, 0, length);
                }
                dexOutputStream.close();
                // Set only after the copy loop completes and the file is closed. If an exception
                // is thrown, the property stays unset.
                System.setProperty("tfm.dex.path", jar.getAbsolutePath());
            } catch (Exception e) {
                Log.w(TAG, "installDex", e);
                // Removes the partial file so a later exists() check cannot accept a truncated
                // jar.
                jar.delete();
            } finally {
                try {
                    if (dexOutputStream != null) {
                        dexOutputStream.close();
                        is.close();
                    }
                } catch (Exception e) {

                }
            }
        }else{
            Log.d(TAG, "install dex skip: " + assetName);
            System.setProperty("tfm.dex.path", jar.getAbsolutePath());
        }

        long endTime = System.currentTimeMillis();
        Log.d(TAG, "MultiDexSupport.installDex() in ms. " + (endTime - startTime));
    }

    public static void installSecondaryDex(Context context) {
        installDex(context, "secondary" + ".jar");
    }

    public static synchronized ClassLoader getDexClassLoader() {
        Log.d(TAG, "getDexClassLoader");

        if (dexClassLoader == null) {
            String path = System.getProperty("tfm.dex.path");
            Log.d(TAG, "getDexClassLoader:" + path);
            if (path != null) {
                File f = new File(path);
                if (f.exists()) {
                    long startTime = System.currentTimeMillis();
                    // The jar's own directory serves as the optimized-output directory, no native
                    // library path is given, and this class's loader is the parent, so classes it
                    // can already see are found there first.
                    dexClassLoader = new DexClassLoader(f.getAbsolutePath(), f.getParentFile()
                            .getAbsolutePath(), null, DexSupport.class.getClassLoader());
                    Log.d(TAG, "loading dexloader:" + (System.currentTimeMillis() - startTime) + "ms elapsed!");
                    return dexClassLoader;
                }
            }
            // This fallback is cached as well, so an install later in the same process no longer
            // changes the returned loader.
            Log.d(TAG, "DexClassLoader not found. Using default classloader!");
            dexClassLoader = DexSupport.class.getClassLoader();
        }
        return dexClassLoader;
    }

}
