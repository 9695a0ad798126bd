/*
 * Stand-in for the AndUn7z native 7z extractor (not available). It hands the work on to
 * commons-compress (SevenZFile, with org.tukaani xz for LZMA): the archive is copied to a
 * temporary file in the cache directory and every entry is written below the destination
 * directory. The listener's onEntryExtracted(entryCount) is called once per extracted
 * entry with the entry count.
 */
package com.hu.andun7z;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.expansion.ObbManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndUn7z {

    private static final String TAG = "AndUn7z";

    /** Progress listener: onEntryExtracted(entryCount) is called after each extracted entry. */
    public interface ExtractListener {
        void onEntryExtracted(int entryCount);
    }

    /** Extracts the asset archive of this application into destPath. */
    public boolean extractAssets(Context context, String assetName, String destPath, ExtractListener listener) {
        try {
            return extract(context, context.getAssets().open(assetName), destPath, listener);
        } catch (IOException e) {
            Log.e(TAG, "cannot open asset " + assetName, e);
            return false;
        }
    }

    /** Extracts the asset archive of the package packageName into destPath. */
    public boolean extractAssets(Context context, String assetName, String destPath, ExtractListener listener,
            String packageName) {
        try {
            Context packageContext = context.createPackageContext(packageName, 0);
            return extract(context, packageContext.getAssets().open(assetName), destPath, listener);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package " + packageName, e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "cannot open asset " + assetName, e);
            return false;
        }
    }

    /** Extracts the archive stored in the expansion (obb) file into destPath. */
    public boolean extractObb(Context context, String archivePath, String destPath, ExtractListener listener,
            ObbManager obb) {
        if (obb == null || obb.zipFile == null) {
            return false;
        }
        try {
            InputStream in = obb.zipFile.getInputStream(archivePath);
            if (in == null) {
                return false;
            }
            return extract(context, in, destPath, listener);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + archivePath, e);
            return false;
        }
    }

    private boolean extract(Context context, InputStream in, String destPath, ExtractListener listener) {
        File temp = null;
        try {
            temp = File.createTempFile("un7z", ".7z", context.getCacheDir());
            OutputStream out = new FileOutputStream(temp);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            File dest = new File(destPath);
            String destRoot = dest.getCanonicalPath() + File.separator;
            SevenZFile archive = new SevenZFile(temp);
            try {
                int total = 0;
                for (SevenZArchiveEntry e : archive.getEntries()) {
                    total++;
                }
                SevenZArchiveEntry entry;
                byte[] buf = new byte[64 * 1024];
                while ((entry = archive.getNextEntry()) != null) {
                    File target = new File(dest, entry.getName());
                    if (!target.getCanonicalPath().startsWith(destRoot)) {
                        throw new IOException("entry outside destination: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        File parent = target.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }
                        OutputStream fo = new FileOutputStream(target);
                        try {
                            int n;
                            while ((n = archive.read(buf)) > 0) {
                                fo.write(buf, 0, n);
                            }
                        } finally {
                            fo.close();
                        }
                    }
                    if (listener != null) {
                        listener.onEntryExtracted(total);
                    }
                }
            } finally {
                archive.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "extraction failed", e);
            return false;
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[64 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
