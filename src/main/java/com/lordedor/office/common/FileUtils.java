/*
 * Maps file paths to document type codes by extension. It also manages a temp directory under the
 * storage root, where bitmaps are written as PNG files. A page thumbnail from a ResourceProvider
 * is saved there and its path returned. The whole directory can be deleted depth first.
 */
package com.lordedor.office.common;

import android.graphics.Bitmap;
import android.util.Log;

import com.lordedor.office.service.DocumentService.ResourceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {
	/**
	 * Built once at class load from StoragePaths.storageRoot. It ends in a slash, and files are
	 * created directly inside it.
	 */
	private static final String tempDirectory = StoragePaths.storageRoot + "/tmp/";

    /**
     * Takes the text after the last dot, but a dot that comes before the last slash or backslash
     * belongs to a folder name. For example, "dir.v2/readme" has its dot at 3 and its slash at 6,
     * so the extension is empty and the result is -1. Matching ignores case, so "Report.DOCX"
     * gives 2. A null path logs an error and gives -1.
     */
    public static int getFileType(String path) {
        String extension = null;
        if (path != null) {
            int lastDot = path.lastIndexOf('.');
            int lastSlash = path == null ? -1 : Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
            if (lastSlash > lastDot) {
                lastDot = -1;
            }
            if (lastDot == -1) {
                extension = "";
            } else {
                extension = path.substring(lastDot + 1);
            }
        }
        if (extension == null) {
            Log.e("CommonUtils", "filenam = " + path + " extention is null");
            return -1;
        } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("show")
                || extension.equalsIgnoreCase("potx") || extension.equalsIgnoreCase("thmx") || extension.equalsIgnoreCase("hsdt") || extension.equalsIgnoreCase("htheme")) {
            return 1;
        } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xlsb") || extension.equalsIgnoreCase("cell") || extension.equalsIgnoreCase("csv")) {
            return 0;
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("TXT") || extension.equalsIgnoreCase("rtf")
                || extension.equalsIgnoreCase("dot") || extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm") || extension.equalsIgnoreCase("dotx")) {
            return 2;
        } else if (extension.equalsIgnoreCase("hwp")) {
            return 3;
        } else if (extension.equalsIgnoreCase("pdf"))
            return 4;
        else
            return -1;
    }

    public static String saveBitmapToTemp(Bitmap bitmap) {
        File f = new File(tempDirectory);
        OutputStream fOut = null;
        boolean exist = f.exists();
        int count = 0;
        if (!exist)
            f.mkdirs();
        else {
            File[] files = f.listFiles();
            if (files != null)
                count = files.length;
        }
        // The name uses the current entry count: a directory holding 3 entries gets image3.png,
        // and a new or empty directory gets image0.png.
        String filename = "image" + count + ".png";
        File file = new File(tempDirectory, filename);
        // Write errors are only printed and the path is still returned. Null comes back only when
        // closing the stream fails.
        try {
            file.createNewFile();
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	try{
        		if(fOut != null)
	                fOut.close();
        	}catch(IOException e){
        		e.printStackTrace();
        		return null;
        	}
        }
        return file.getAbsolutePath();
    }

    /**
     * Uses only the provider's thumbnail. Returns null when the provider is null, when it has no
     * thumbnail, or when saving returns null. The bitmap is recycled after it is saved.
     */
    public static String renderPageToTemp(String filePath, int pageIndex, int renderOption, ResourceProvider resourceProvider) {
        Bitmap bitmap = null;
        String retPath = null;

        if (resourceProvider != null) {
            bitmap = resourceProvider.getThumbnail();
            if (bitmap != null) {
                retPath = saveBitmapToTemp(bitmap);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        return retPath;
    }

    public static boolean clearTempDirectory() {
        File f = new File(tempDirectory);

        return deleteRecursively(f);
    }

    /**
     * Children go first because File.delete cannot remove a non-empty directory. The result
     * reflects only the final delete of f, not those of its children.
     */
    private static boolean deleteRecursively(File f) {
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files == null)
                return true;
            for (File file : files) {
                if (file.isDirectory())
                    deleteRecursively(file);
                else
                    file.delete();
            }
        }

        return f.delete();
    }
}
