package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File related utilities. 
 */
public final class FileUtils
{
    /** File minimum free space for storage */
    private static final int MIN_STORAGE_FREE_SPACE = 20 * 1024 * 1024;
    
    /** Name of the directory for temporary files */
    private static final String TEMP_DIR_PREFIX  = "temp";
    /** Name of the directory for files intended to send outside */
    private static final String SEND_DIR_PREFIX  = "send";
    /** Root cache directory */
    private static final String CACHE_DIR        = File.separator + ".Hnc";
    
    /** Callback class for a file iteration */
    public interface FileCallback {
        /**
         * Called when each file in the directory scans
         * 
         * @param f the scanned file
         */
        void onFile(File f);
    }
    
    /**
     * Creates a temporary file. The file would have a unique name within the app private
     * or public region.
     * 
     * @param ctx The application context
     * @param name basename of the temporary file
     * @param useInternalFirst true to use the external memory unless useInternalAlways is set
     * @param useInternalAlways true if using the internal memory is necessary
     * @return The temporary file created, or the last tried file if an I/O error occurred.
     */
    public static File createTempFile(Context ctx, String name,
            boolean useInternalFirst, boolean useInternalAlways) {
        // The method retries numbered names until createNewFile succeeds. On IOException it
        // returns the last candidate, which may not exist. A null name throws
        // NullPointerException, which is not caught.
        File f = null;
        try {
            // lastIndexOf keeps only the final extension: "a.tar.gz" becomes "a.tar (1).gz". A
            // leading-dot name ".rc" becomes " (1).rc".
            int dotPos = name.lastIndexOf('.');
            String temp = name;
            int index = 0;

            // Index 0 uses the original name. If the name is "a.txt", then "a (1).txt", "a (2).txt", ...
            // Else if the name has no extension, "(1) name", "(2) name", ...
            do {
                if (index == 0) {
                    temp = name;
                } else {
                    if (dotPos != -1) {
                        temp = new StringBuilder().append(name.substring(0, dotPos)).append(" (").append(Integer.toString(index)).append(")").append(name.substring(dotPos)).toString();
                    } else {
                        temp = new StringBuilder().append("(").append(Integer.toString(index)).append(") ").append(name).toString();
                    }
                }

                StringBuilder filepath = new StringBuilder();

                // Free space is measured again on every attempt, so the chosen directory can
                // change between attempts.
                String internalPath = ctx.getFilesDir().getAbsolutePath();
                String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String internalPhysicalPath = Environment.getDataDirectory().getAbsolutePath();

                StatFs statfs = new StatFs(internalPhysicalPath);
                // Casting to long before multiplying avoids int overflow on large volumes.
                long internalStorageRemaining = (long) statfs.getAvailableBlocks() * (long) statfs.getBlockSize();

                boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                long externalStorageRemainning = 0;
                if(mounted) {
                    statfs = new StatFs(externalPath);
                    externalStorageRemainning = (long)(statfs.getAvailableBlocks() * (long) statfs.getBlockSize());
                }

                String mode = null;
                // && binds tighter than ||. useInternalAlways always picks internal storage.
                // Otherwise, useInternalFirst always picks external storage, even when it is
                // unmounted. The last branch is reached only when neither flag is set and neither
                // volume has more than 20 MB free.
                if (internalStorageRemaining > MIN_STORAGE_FREE_SPACE && !useInternalFirst || useInternalAlways) {
                    mode = new StringBuilder(internalPath).append(File.separator).append(TEMP_DIR_PREFIX).toString();
                } else if (mounted && externalStorageRemainning > MIN_STORAGE_FREE_SPACE || useInternalFirst) {
                    mode = new StringBuilder(externalPath).append(CACHE_DIR).append(File.separator).append(TEMP_DIR_PREFIX).toString();
                } else {
                    mode = new StringBuilder(internalPath).append(File.separator).append(TEMP_DIR_PREFIX).toString();
                }


                // Create the directory on each attempt.
                File tempDir = new File(mode);
                // The mkdirs result is not checked. If the directory is missing, createNewFile
                // throws and the loop ends.
                tempDir.mkdirs();
                tempDir.mkdir();

                filepath.append(mode);
                filepath.append(File.separator);
                // The name is sanitized after numbering, so the " (n)" suffix passes through the
                // sanitizer too.
                filepath.append(AppUtils.sanitizeFileName(temp));


                f = new File(filepath.toString());
                index++;
            } while (!f.createNewFile());
        }
        catch (IOException exception) {
            // Give back the last tried file.
        }
        return f;
    }
    
    /**
     * Get output directory for Send API
     * @param outputFileDirName add directory name
     * @return  file directory full path
     */
    static String getSendDirectory(String outputFileDirName) {
        // The path is external root + "/.Hnc/send", plus the optional subdirectory. It is created
        // on every call.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(CACHE_DIR).append(File.separator).append(SEND_DIR_PREFIX);
        
        if(outputFileDirName != null){
            sb.append(File.separator).append(outputFileDirName);
        }
        
        // Create the directory on each call.
        File sendDirPath = new File(sb.toString());
        sendDirPath.mkdirs();
        sendDirPath.mkdir();
        return sb.toString();
    }
    
    /**
     * Get the directory of temporary files, as getSendDirectory does for sent files
     * @param outputFileDirName add directory name
     * @return  file directory full path
     */
    static String getTempDir(String outputFileDirName) {
        // The path is external root + "/.Hnc/temp", plus the optional subdirectory.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(CACHE_DIR).append(File.separator).append(TEMP_DIR_PREFIX);

        if(outputFileDirName != null){
            sb.append(File.separator).append(outputFileDirName);
        }
        return sb.toString();
    }

    /**
     * Get the file to put into send directory
     * 
     * @param context application context
     * @param fileName file name
     * @return the usable file for Send
     */
    public static File createSendFile(Context context, String fileName)
    {
        File file = null;
        // The subdirectory is named after the current time in milliseconds. Repeated sends with
        // the same file name therefore land in separate directories.
        String outputFileDirName = Long.toString(System.currentTimeMillis());
        
        try{
            String sendDir = FileUtils.getSendDirectory(outputFileDirName);
            file = new File(new StringBuilder().append(sendDir).append(File.separator).append(AppUtils.sanitizeFileName(fileName)).toString());
            file.createNewFile();
            
        }catch(IOException e){
            // Do nothing
        }
        
        // The file is returned whether or not createNewFile created it. After an IOException it is
        // returned uncreated.
        return file;
    }

    /**
     * Deletes a directory recursively.
     * 
     * @param dir the directory to delete
     * @return true if succeed
     */
    public static boolean deleteRecursively(File dir) {
        // Children are removed first because File.delete only removes empty directories. Failures
        // on children are ignored; only the final delete of dir is reported.
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return dir.delete();
    }
    
    
    /**
     * Appends the content of the given source file to the destination file.
     * 
     * @param ctx the application context (for error report)
     * @param dest the destination file
     * @param src the source file to append to the destination file
     */
    public static void appendFile(Context ctx, File dest, File src, boolean showErrorString) {
        try {
            FileOutputStream out = new FileOutputStream(dest, true);
            FileInputStream in = new FileInputStream(src);
            byte[] buff = new byte[1024];
            int c = -1;
            // Copies in 1 KB chunks until read reports end of stream. Any exception shows an error
            // alert; nothing is thrown to the caller.
            while ((c = in.read(buff)) > 0) {
                out.write(buff, 0, c);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            AppUtils.showAlertDialogById(ctx, ResourceLookup.getResourceId("string", "tfp_err_operation_failed"), false);
        }
    }
}
