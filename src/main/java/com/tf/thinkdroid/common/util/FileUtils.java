/*
 * Static helpers for file-system paths and file operations: the "My Documents" folder, per-URI
 * cache directories, stream and file copying, backup copies, free-space queries and recursive
 * deletion. getExternalStorageRoot computes the external root once, stores it in a static field
 * and creates the "My Documents" folder under it on that first call. getCacheRoot, getFontsPath,
 * buildCachePath and getExternalAvailableSize all build on that root. For gmail-ls content URIs,
 * buildCachePath takes path parts from GmailAttachment, reading its package-private fields
 * directly.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.tf.base.DebugLog2;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

/**
 * A utility class to deal with file system.
 */
public final class FileUtils {

    /**
     * Read once, when the class is initialised, so a change to the system property after that
     * point has no effect on cache paths.
     */
    public static final String cacheDirName
                            = System.getProperty("tfo.io.cache.dirname", ".seltatec");

    /**
     * Stays null until the first getExternalStorageRoot call, which stores the absolute external
     * storage path here with a trailing '/'.
     */
    private static String externalRootPath;

    private static final char[] invalidFileNameChars
                            = {'/', '\\', ':', '*', '?', '\"', '<', '>', '|', '\n'};

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        IoUtil.copy(in, out);
    }

    public static String getMyDocumentsPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/My Documents";
    }

    public static String getMyDocumentsFolderName() {
        return "My Documents";
    }

    /**
     * Copies the contents of from, not of toPath, into a sibling file named "Backup of
     * <base>.wbk". For example, "/sdcard/docs/report.doc" gives index 13 and dotPos 19, so the
     * output is "/sdcard/docs/Backup of report.wbk".
     */
    public static void backupFile(RoBinary from, String toPath)
                                                throws Exception {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = from.openInputStream();

            int dotPos = toPath.lastIndexOf(".");
            int index = toPath.lastIndexOf("/") + 1;

            if (index < 0) {
                throw new IllegalArgumentException("invalid path : " + toPath);
            }
            String tmpStr = toPath.substring(0, index)
                            + "Backup of " + toPath.substring(index, dotPos)
                            + ".wbk";

            out = new FileOutputStream(tmpStr);
            IoUtil.copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Only the name after the last '/' is searched. lastDot > 0 means a name that starts with its
     * only dot, such as ".profile", gives "". "a.tar.gz" gives "gz", and a name with no dot also
     * gives "".
     */
    public static String getFileExtension(String path) {
        String fileName = getFileName(path);

        if (fileName == null) {
            return null;
        }

        int lastDot = fileName.lastIndexOf('.');
        if (lastDot > 0) {
            return fileName.substring(lastDot + 1);
        }

        return "";
    }

    /**
     * When there is no '/', lastIndexOf returns -1 and the whole path is returned. A path that
     * ends in '/' gives "".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int lastSlash = path.lastIndexOf('/');
        return path.substring(lastSlash + 1);
    }

    /**
     * @param uri an uri for local storage
     * @return last segment of the path without extension
     *         ex) "sdcard/docs/test.txt" -> "test"
     *             "sdcard/docs/test" -> "test"
     */
    public static String getFileBaseName(String uri) {
        // Unlike getFileExtension, this accepts a dot at index 0, so ".profile" gives "" here.
        int extIndex;
        String fileBaseName = uri.substring(uri.lastIndexOf('/') + 1);

        if ((extIndex = fileBaseName.lastIndexOf('.')) >= 0) {
            return fileBaseName.substring(0, extIndex);
        }

        return fileBaseName;
    }

    /**
     * check and make sub-directories
     * @param path whole path of the sub-directories
     * @return the result
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return true;
        } else if (dir.mkdirs()) {
            return true;
        }

        // Reached only when mkdirs failed; tries again one level at a time.
        return createDirectories(path);
    }

    private static boolean createDirectories(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return true;
        }

        // Each prefix is rebuilt with a leading '/', and StringTokenizer skips empty tokens. So
        // "/sdcard/x/y" tries "/sdcard", then "/sdcard/x", then "/sdcard/x/y". Levels that already
        // exist are skipped, and the first failing mkdir returns false.
        StringTokenizer st = new StringTokenizer(path, "/");
        String tmp = "";

        while (st.hasMoreTokens()) {
            tmp += "/";
            tmp += st.nextToken();
            File subDir = new File(tmp);

            if (!subDir.exists()) {
                if (!subDir.mkdir()) {
                    return false;
                }
            }
        }

        return true;
    }

    public static long getInternalAvailableSize(Context con) {
        StatFs stat = new StatFs(con.getFilesDir().getAbsolutePath());

        // The cast to long comes before the multiply so the product can't overflow int. For
        // example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is larger than
        // Integer.MAX_VALUE.
        return (long)stat.getBlockSize() * stat.getAvailableBlocks();
    }

    public static long getExternalAvailableSize() {
        StatFs stat = new StatFs(getExternalStorageRoot());

        return (long)stat.getBlockSize() * stat.getAvailableBlocks();
    }

    public static String getExternalStorageRoot() {
        // The value is computed once and reused. The folder is created only on this first call,
        // and the result of mkdir is not checked.
        if (externalRootPath == null) {
            externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            externalRootPath = externalRootPath.endsWith("/") ? externalRootPath : externalRootPath + "/";

            // create MyDocument folder if needed
            File myDocRoot = new File(externalRootPath + getMyDocumentsFolderName());
            if (!myDocRoot.exists()) {
                myDocRoot.mkdir();
            }
        }

        return externalRootPath;
    }

    /**
     * Builds the cache directory path for the given uri.
     *
     * @param context
     * @param uri
     * @param isInternal if true, the path is under the internal files directory,
     *                   otherwise under the external cache root
     * @return the cache directory path, ending with '/'
     */
    public static String buildCachePath(Context context, Uri uri, boolean isInternal) {
        StringBuilder buf = null;
        if (isInternal) {
            buf = new StringBuilder(context.getFilesDir().getAbsolutePath());
        } else {
            buf = new StringBuilder(getCacheRoot());
        }
        int baseLength = buf.length();
        buf.append('/').append(uri.getScheme()).append('/');

        if (GmailAttachment.isGmailAttachmentUri(uri)) {

            GmailAttachment attach = GmailAttachment.createFromUri(
                                                context.getContentResolver(), uri);
            // For a gmail-ls URI the path becomes host/messages/<account>/<position>/<partId>/,
            // using the fields of GmailAttachment. loadAttachmentInfo runs before position is
            // appended.
            buf.append(uri.getHost()).append('/');
            buf.append("messages/").append(attach.pathParams.get("account")).append('/');
            attach.loadAttachmentInfo();
            buf.append(attach.position).append('/');
            buf.append(attach.pathParams.get("partId")).append('/');

        } else {
            buf.append(uri.getSchemeSpecificPart()).append('/');
        }

        // Only the part appended after the base directory is checked, so any URI with a ".."
        // segment is rejected before a path is returned.
        if (hasParentReference(buf.substring(baseLength))) {
            throw new IllegalArgumentException("invalid uri : " + uri);
        }

        return buf.toString();
    }

    private static boolean hasParentReference(String path) {
        // Only a segment that is exactly ".." matches. Names such as "..a" or "a.." pass.
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    private static String getCacheRoot() {
        StringBuilder buf = new StringBuilder();
        // No separator is added because the external root already ends with '/'. "/sdcard/" +
        // ".seltatec" gives "/sdcard/.seltatec".
        buf.append(FileUtils.getExternalStorageRoot()).append(cacheDirName);
        return buf.toString();
    }

    public static String getInternalFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getFontsPath() {
        StringBuilder buf = new StringBuilder();
        // Gives, for example, "/sdcard/.seltatec/fonts/".
        buf.append(getCacheRoot()).append("/fonts/");
        return buf.toString();
    }

    public static void copyFile(File src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);

            IoUtil.copy(in, out);
        } catch (FileNotFoundException e) {
            if (DebugLog2.isDebugEnabled()) {
                e.printStackTrace();
            }
            throw new IOException(e.getMessage());
        } catch (IOException e) {
            if (DebugLog2.isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        } finally {
            IoUtil.closeQuietly((Closeable) in);
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * Recursively delete the given file or directory
     * 
     * @param file a file to delete
     * @return returns <code>true</code> if the file exists and is successfully deleted, otherwise <code>false</code>
     */
    public static boolean deleteRecursively(File file) {

        if (file.exists()) {
            if (file.isDirectory()) {
                // Children are deleted first, because File.delete fails on a directory that is not
                // empty. The children's results are ignored, so the return value reflects only the
                // top-level delete.
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            }

            return file.delete();
        }

        return false;
    }
}
