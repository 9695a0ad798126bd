/*
 * Static helpers for the suite: package and uid lookups, starting an intent only when it resolves,
 * measuring asset sizes, reading JSON from a file or asset into a GsonSerializable, recursive
 * delete and reading manifest meta-data. Most failures are logged and returned as null, false or
 * zero. getAssetSize, deleteRecursively and getAppUid throw instead.
 */
package com.lordedor.androidpc.common.shared.suite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.control.GsonSerializable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class SharedSuiteUtils {
    /**
     * Matches the ISO 639 codes for Hebrew (older "iw" form), Arabic, Persian and Urdu against the
     * default locale's language.
     */
    public static boolean isRtlLanguage() {
        String language = Locale.getDefault().getLanguage();
        return "iw".equals(language) || "ar".equals(language) || "fa".equals(language) || "ur".equals(language);
    }

    /**
     * The parameter is a package name. The result depends only on whether getPackageInfo throws
     * NameNotFoundException, and the GET_ACTIVITIES flag does not change it.
     */
    public static boolean isPackageInstalled(final Context context, final String uri){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            Log.d("SharedSuite", "installed : " + uri);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SharedSuite", "not install : " + uri);
            return false;
        }
    }

    /**
     * 액션에 해당하는 intent 를 custom 받아서 해당 액션이 있을경우만 호출한다.
     *
     * @param context
     * @param intent
     */
    public static void startIntentSafely(Context context, Intent intent) {
        // The flags are added to the caller's intent even when it is not started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // Verify it resolves
        PackageManager packageManager = context.getPackageManager();
        // A check before starting means an unresolved intent is logged and dropped instead of
        // raising ActivityNotFoundException.
        boolean isIntentSafe = intent.resolveActivity(packageManager) != null;
        if (isIntentSafe) {
            Log.d("SharedSuite", "run Intent : " + intent.toString());
            context.startActivity(intent);
        } else {
            Log.d("SharedSuite", "not found resolve Action : "+ intent.getAction());
        }
    }

    public static long getAssetSize(Context context, String path) throws IOException {
        long length = 0;
        ParcelFileDescriptor fd = null;
        BufferedInputStream is = null;
        try {
            try {
                // openFd succeeds only for assets stored uncompressed in the APK. Compressed ones
                // throw and fall through to counting bytes.
                AssetFileDescriptor afd = context.getAssets().openFd(path);
                fd = afd.getParcelFileDescriptor();
                length = afd.getLength();
                fd.close();
                return length;
            } catch (IOException ignored) {
                // fall back to counting the bytes of the asset stream
            }

            try {
                is = new BufferedInputStream(context.getAssets().open(path));
                // The stream is read in chunks of up to 15 MiB, adding whatever each read returns.
                // For example, a 40 MiB compressed asset takes at least three reads summing to 40
                // MiB.
                byte[] content = new byte[15 * 1024 * 1024];
                long total = 0;
                int readBytes;
                while ((readBytes = is.read(content)) != -1) {
                    total += readBytes;
                }
                // length is assigned only after the loop completes, so an IOException while
                // reading leaves the result at 0.
                length = total;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    is.close();
            }
            return length;
        } finally {
            if (fd != null) fd.close();
        }
    }


    /**
     * Reads the whole file in 4096-char chunks and hands the text to object.fromJson. The argument
     * acts as a template, and its return value is the result. A null or missing path, or a read
     * error, gives null.
     */
    public static GsonSerializable readJsonFile(File path, GsonSerializable object) {
        GsonSerializable out = null;
        if (path != null && path.exists()) {
            try {
                char[] buffer = new char[4096];
                StringBuilder out1 = new StringBuilder();
                FileReader reader = new FileReader(path);
                BufferedReader br = new BufferedReader(reader);
                for (; ; ) {
                    int rsz = br.read(buffer, 0, buffer.length);
                    if (rsz < 0)
                        break;
                    out1.append(buffer, 0, rsz);
                }
                Log.d("SharedSuite", "[[read owner info json]]" + out1.toString());
                out = object.fromJson(out1.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return out;
    }

    /**
     * Same as readJsonFile but reads an asset. InputStreamReader decodes with the platform default
     * charset.
     */
    public static GsonSerializable readAssetJson(Context context, String name, GsonSerializable object) {
        GsonSerializable out = null;
        try {
            InputStream in = context.getAssets().open(name);
            StringBuilder out1 = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            for (; ; ) {
                char[] buffer = new char[4096];
                int rsz = br.read(buffer, 0, buffer.length);
                if (rsz < 0)
                    break;
                out1.append(buffer, 0, rsz);
            }
            Log.d("SharedSuite", "[[read asserts info json]]" + out1.toString());
            out = object.fromJson(out1.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out;
    }


    public static void deleteRecursively(final File fileOrDirectory)
            throws IOException {
        // Children are deleted first because deleting a non-empty directory fails. The first
        // failed delete throws and stops the walk.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        }
        if (!fileOrDirectory.delete()) {
            throw new IOException("delete failed");
        }
    }

    /**
     * Uid of this app's own package, as recorded by the package manager.
     */
    public static int getAppUid(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).uid;
    }

    /**
     * Several packages can share one uid, so this can list more than one name.
     */
    public static ArrayList<String> getPackageNamesForUid(Context context, int uid){
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(context.getPackageManager().getPackagesForUid(uid)));
        return list;
    }

    public static Context createPackageContextSafe(Context context, String path){
        Context targetContext = null;
        try {
            // The parameter is a package name. Returns null when that package is not installed.
            targetContext = context.createPackageContext(path, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SharedSuite", "not install shared suite" + path);
        }
        return targetContext;
    }

    public static String getMetaDataString(Context context, String name) {
        String metaData = null;
        ApplicationInfo aInfo = null;

        try {
            aInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = aInfo.metaData;
            if (data != null) {
                // Bundle.getString gives null when the key is absent or its value is not a string.
                // A null result also covers a missing meta-data block.
                metaData = data.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }
}
