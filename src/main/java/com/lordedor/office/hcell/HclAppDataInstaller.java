/*
 * Unpacks a zip stored as a raw resource into an "hnc" folder under the app's files directory, and
 * tracks its version with a decimal timestamp. isResourceNewer compares the timestamp in the
 * resource with the copy written beside the installed files. installAppData extracts every entry
 * and only then writes that timestamp, so a failed extraction records no new version. Both methods
 * use getInstallDir, and copyStream does the byte copying.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class HclAppDataInstaller {
    /**
     * Any exception sets the app value to 1 against an installed value of 0, so the result is
     * true. This covers a missing or empty installed timestamp and a non-numeric value. With
     * resource "200" and installed "150" it returns true; equal values return false.
     */
    public static boolean isResourceNewer(Context context) {
        File dir = getInstallDir(context);
        Resources res = context.getResources();
        boolean resourceIsNewer = false;
        long appResourceTimeStamp = 0;
        long installedResourceTimeStamp = 0;
        byte[] buffer = new byte[64];
        
        try {
            // timestamp of app resource
            InputStream is = res.openRawResource(R.raw.hcell_app_data_timestamp);
            // Reads at most 64 bytes. The unused tail of the buffer stays zero, and trim strips
            // those NUL characters along with any whitespace.
            is.read(buffer);
            is.close();
            
            appResourceTimeStamp = Long.valueOf(new String(buffer).trim());
            
            // timestamp of installed resource
            File f = new File(dir, "timestamp");
            is = new FileInputStream(f);
            // The buffer is reused, so only the first len bytes are decoded. An empty file gives
            // len -1, which makes the String constructor throw and so forces a reinstall.
            int len = is.read(buffer);
            is.close();
            
            installedResourceTimeStamp = Long.valueOf(new String(buffer, 0, len).trim());
        }
        catch (Exception e) {
            // any failure forces a reinstall
            appResourceTimeStamp = 1;
        }
        
        resourceIsNewer = appResourceTimeStamp > installedResourceTimeStamp;
                
        return resourceIsNewer;
    }
            
    public static boolean installAppData(Context context) {
        File dir = getInstallDir(context);
        boolean ret = true;

        // A plain file that holds the folder's name is deleted before mkdir; if mkdir fails, the
        // install stops.
        if (!dir.isDirectory()) {
            if (dir.exists()) {
                dir.delete();
            }
            ret = dir.mkdir();
        }

        if (!ret) {
            return false;
        }

        byte[] buffer = new byte[8192];
        Resources res = context.getResources();
        ZipInputStream is;
        
        try {
            InputStream hcellAppDataIs = res.openRawResource(R.raw.hcell_app_data);
            is = new ZipInputStream(hcellAppDataIs);
            
            ZipEntry entry = is.getNextEntry();

            while (entry != null) {
                String name = entry.getName();
                
                if (entry.isDirectory()) {
                    // make directory
                    File subDir = new File(dir, name);
                    // mkdir creates a single level, so a nested folder appears only when its
                    // parent was already created.
                    subDir.mkdir();
                }
                else {
                    // copy file
                    File file = new File(dir, name);
                    // Reads from the ZipInputStream end at the close of the current entry, so
                    // copyStream writes only this entry's bytes.
                    copyStream(file, is, buffer);
                }
                
                is.closeEntry();
                entry = is.getNextEntry();
            }

            is.closeEntry();
            is.close();
            
            // Written only after every entry has been extracted; an exception earlier leaves the
            // timestamp file unchanged.
            InputStream hclTimeStameIs = res.openRawResource(R.raw.hcell_app_data_timestamp);
                        
            copyStream(new File(dir, "timestamp"), hclTimeStameIs, buffer);

            return true;
            
        } catch (Resources.NotFoundException e) {
            Log.e("HclAppData", "hcl resource data install error");
            return false;
        } catch (IOException e) {
            Log.e("HclAppData", "hcl resource data install error");
            return false;
        } catch (RuntimeException e) {
            Log.e("HclAppData", "hcl resource data install error");
            return false;
        }
    }

    private static File getInstallDir(Context context) {
        File appFilesDir = context.getFilesDir();
        return new File(appFilesDir, "hnc");
    }

    private static void copyStream(File file, InputStream is, byte[] buffer)
            throws IOException {
        int len;
        FileOutputStream os = new FileOutputStream(file);

        len = is.read(buffer);
        while (len > 0) {
            os.write(buffer, 0, len);
            len = is.read(buffer);
        }

        os.close();
    }
}
