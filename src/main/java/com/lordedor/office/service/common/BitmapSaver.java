/*
 * Writes Android Bitmaps to image files, either by compressing them through a local
 * FileOutputStream or by passing them to an encryption listener or service that writes the file
 * itself. The public save methods choose PNG or JPEG from an int code and turn the output path
 * into a concrete file, creating directories and naming page images such as image04.png when given
 * a directory. They then call a writer that returns the absolute path, or null on failure. The
 * path-based save methods and saveJpeg recycle the bitmap they are given in a finally block, so
 * callers must not use it afterwards. A separate path decodes encrypted image data into a numbered
 * PNG under a shared tmp directory.
 */
package com.lordedor.office.service.common;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.RemoteException;

import com.lordedor.office.common.StoragePaths;
import com.lordedor.office.service.EncryptInterface;
import com.samsung.android.sdk.office.aidl.EncryptionListener;
import com.samsung.android.sdk.office.aidl.EncryptionListenerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapSaver {

    /**
     * Built once at class load from StoragePaths.storageRoot; saveToTempPng writes numbered PNGs
     * here and nothing in this class deletes them, so the count keeps rising.
     */
    private static final String tempDir = StoragePaths.storageRoot + "/tmp/";

    /**
     * Asks the listener to turn the encrypted data into a width by height bitmap, saves it as a
     * temp PNG and returns that path. Returns null when the listener is null, it yields no bitmap,
     * or the remote call fails.
     */
    public static String decryptImageToFile(String encryptImgData, int width, int height,
            EncryptionListener encryptionListener) {
        String decrypted = null;
        if (encryptionListener != null) {
            try {
                Bitmap bitmap = encryptionListener.imageDecrypt(encryptImgData, width, height);
                if (bitmap != null) {
                    decrypted = saveToTempPng(bitmap);
                    // saveToTempPng leaves the bitmap alone, so the bitmap made by the listener is
                    // released here once it has been written.
                    if (bitmap != null && (!bitmap.isRecycled()))
                        bitmap.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return decrypted;
    }

    /**
     * Returns the absolute path of the new PNG, or null if the file could not be opened for
     * writing; the bitmap is not recycled.
     */
    public static String saveToTempPng(Bitmap bitmap) {
        File saveDir = new File(tempDir);

        int tmpIdx = 0;

        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else {
            File[] files = saveDir.listFiles();
            if (files != null) {
                // The file index is the number of entries already in the directory: a missing
                // directory gives image0.png, and three existing files give image3.png.
                tmpIdx = files.length;
            }
        }
        String fName = "image" + tmpIdx + ".png";
        File tempFile = new File(tempDir, fName);
        OutputStream out = null;

        try {
            tempFile.createNewFile();

            out = new FileOutputStream(tempFile);
            // Quality 100 is passed, but PNG is lossless and Android ignores the quality value for
            // it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // A null stream means createNewFile or the FileOutputStream constructor threw, so
                // no file was written. A stream that opened still yields the path, even if
                // compress returned false.
                if (out == null) {
                    return null;
                }
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return tempFile.getAbsolutePath();
    }

    // ext 0 selects PNG, any other value JPEG
    public static String saveBitmapWithService(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptInterface encryptInterface, boolean isExport, int ext) {
        if (ext == 0) {
            return saveBitmapPngWithService(bitmap, outputPath, pageIndex, encryptInterface, isExport);
        } else {
            return saveBitmapToPathWithService(bitmap, outputPath, pageIndex, encryptInterface, isExport, ext);
        }
    }

    // ext 0 selects PNG, any other value JPEG
    public static String saveBitmapWithListener(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListener encryptionListener, boolean isExport, int ext) {
        if (ext == 0) {
            return saveBitmapPngWithListener(bitmap, outputPath, pageIndex, encryptionListener, isExport);
        } else {
            return saveBitmapToPathWithListener(bitmap, outputPath, pageIndex, encryptionListener, isExport, ext);
        }
    }

    /**
     * Picks the target file from outputPath, then writes it with the listener or locally. An
     * existing directory, or a path ending in '/', is created and used as a folder. Otherwise the
     * parent is created when missing. A path that is an existing file or ends in png, jpg, jpeg or
     * bmp is written as given. Any other path is treated as a folder and gets a page name.
     * Example: "/out/" with page 4 and ext 1 gives "/out/image04.jpeg", while "/out/p.png" is kept
     * even if JPEG data is written.
     */
    private static String saveBitmapToPathWithListener(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListener encryptionListener, boolean isExport, int ext) {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || !fileDir.getParentFile().exists()) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                file = new File(outputPath, buildImageFileName(pageIndex, ext));
            }
            return writeFileWithListener(file, bitmap, encryptionListener, isExport, ext);
        } finally {
            // Runs even when writing fails, so the caller's bitmap is always recycled once this
            // method gets past the null check.
            bitmap.recycle();
        }
    }

    /**
     * Resolves the target the same way as saveBitmapToPathWithListener, but writes through
     * EncryptInterface, which returns the written path itself.
     */
    private static String saveBitmapToPathWithService(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptInterface encryptInterface, boolean isExport, int ext) {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || !fileDir.getParentFile().exists()) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                file = new File(outputPath, buildImageFileName(pageIndex, ext));
            }
            return writeFileWithService(file, bitmap, encryptInterface, isExport, ext);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Same path resolution as the other save methods, with the format fixed to PNG.
     */
    public static String saveBitmapPngWithService(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptInterface encryptInterface, boolean isExport) {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || fileDir.getParentFile().exists() == false) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                // Code 0 forces the .png suffix, so a page name from this method never ends in
                // .jpeg.
                file = new File(outputPath, buildImageFileName(pageIndex, 0));
            }
            return writePngWithService(file, bitmap, encryptInterface, isExport);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * PNG counterpart of saveBitmapToPathWithListener, used by saveBitmapWithListener when ext is
     * 0.
     */
    private static String saveBitmapPngWithListener(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListener encryptionListener, boolean isExport) {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || fileDir.getParentFile().exists() == false) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                file = new File(outputPath, buildImageFileName(pageIndex, 0));
            }
            return writePngWithListener(file, bitmap, encryptionListener, isExport);
        } finally {
            bitmap.recycle();
        }
    }

    private static String buildImageFileName(int pageIndex, int ext) {
        // %02d pads to at least two digits: page 3 with ext 0 gives image03.png, and page 123 with
        // ext 1 gives image123.jpeg.
        return String.format("%s%02d%s", "image", pageIndex, (ext == 0) ? ".png" : ".jpeg");
    }

    private static String writeFileWithService(File file, Bitmap bitmap, EncryptInterface encryptInterface, boolean isExport, int ext) {
        // Export writes use quality 60 and other writes use 80. The value only affects JPEG
        // output.
        int quality = (isExport) ? 60 : 80;
        CompressFormat fileExt = (ext == 0) ? CompressFormat.PNG : CompressFormat.JPEG;
        OutputStream os = null;

        // With a service present, no local stream is opened and the service's return value is
        // passed through unchanged. A RemoteException gives null.
        if (encryptInterface != null) {
            try {
                return encryptInterface.encodeBitmap(bitmap, file.getAbsolutePath());
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            bitmap.compress(fileExt, quality, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os == null) {
                    return null;
                }
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached only when the stream opened and closed cleanly. The result of compress is not
        // checked.
        return file.getAbsolutePath();
    }

    /**
     * Unlike the service writer, a listener returns only a boolean. A true result maps to the
     * path, and false or a RemoteException falls through to null.
     */
    private static String writeFileWithListener(File file, Bitmap bitmap, EncryptionListener encryptionListener, boolean isExport, int ext) {
        int quality = (isExport) ? 60 : 80;
        CompressFormat fileExt = (ext == 0) ? CompressFormat.PNG : CompressFormat.JPEG;
        OutputStream os = null;

        if (encryptionListener != null) {
            try {
                String path = file.getAbsolutePath();
                boolean encryption = encryptionListener.imageEncrypt(bitmap, path);
                if (encryption) {
                    return path;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
                os = new FileOutputStream(file);
                bitmap.compress(fileExt, quality, os);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os == null) {
                        return null;
                    }
                    os.close();
                    // The path is returned from inside finally, so it also wins when compress
                    // threw after the stream opened.
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * PNG form of writeFileWithListener, with the same listener-or-local choice and the same null
     * results.
     */
    private static String writePngWithListener(File file, Bitmap bitmap, EncryptionListener encryptionListener, boolean isExport) {
        int quality = (isExport) ? 60 : 80;
        OutputStream os = null;

        if (encryptionListener != null) {
            try {
                String path = file.getAbsolutePath();
                boolean encryption = encryptionListener.imageEncrypt(bitmap, path);
                if (encryption) {
                    return path;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
                os = new FileOutputStream(file);
                bitmap.compress(CompressFormat.PNG, quality, os);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os == null) {
                        return null;
                    }
                    os.close();
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * PNG form of writeFileWithService. The service result is returned as is, and a local write
     * returns the path once the stream has closed.
     */
    private static String writePngWithService(File file, Bitmap bitmap, EncryptInterface encryptInterface, boolean isExport) {
        int quality = (isExport) ? 60 : 80;
        OutputStream os = null;

        if (encryptInterface != null) {
            try {
                return encryptInterface.encodeBitmap(bitmap, file.getAbsolutePath());
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            bitmap.compress(CompressFormat.PNG, quality, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os == null) {
                    return null;
                }
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Only the four suffixes png, jpg, jpeg and bmp count, matched ignoring case, so "a/b.JPG" is
     * taken as a file and "a/b.webp" as a folder.
     */
    private static boolean isImageFile(String filePath) {
        String ext = getExtension(filePath);
        return ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") ||
                ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("bmp");
    }

    /**
     * Returns the text after the last dot of the final path segment, or "" when that segment has
     * no dot.
     */
    private static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        if (index == -1) {
            return "";
        }
        return filename.substring(index + 1);
    }

    private static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf('.');
        int lastSeparator = indexOfLastSeparator(filename);
        // A dot before the last separator belongs to a folder name: for "/a.b/file" the dot is at
        // 2 and the separator at 4, so there is no extension.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    private static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        }
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        // Counts both '/' and '\\' as separators, so mixed-style paths still split at the later
        // one.
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    /**
     * Returns the absolute directory that ends up holding the path: "/x/y/" gives "/x/y", and
     * "/x/y/a.png" gives "/x/y". It returns null when the parent exists but is not a directory, or
     * when anything throws. The result of mkdirs is not checked.
     */
    public static String ensureDirectory(String path) {
        if (path == null) {
            return null;
        }

        File fileDir = new File(path);
        try {
            if (fileDir.isDirectory() || path.endsWith("/")) {
                fileDir.mkdirs();
                return fileDir.getAbsolutePath();
            } else if (fileDir.getParentFile().isDirectory() || !fileDir.getParentFile().exists()) {
                fileDir.getParentFile().mkdirs();
                return fileDir.getParentFile().getAbsolutePath();
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Writes a JPEG at quality 100 to exactly the given path, creating missing parent folders, and
     * recycles the bitmap afterwards.
     */
    public static String saveJpeg(Bitmap bitmap, String path) {
        if(bitmap == null) {
            return null;
        }
        
        File file = new File(path);
        if (file.getParentFile().exists() == false) {
            file.getParentFile().mkdirs();
        }
        
        try {
            return writeBitmap(file, bitmap, CompressFormat.JPEG);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Shared by saveJpeg. The return in finally gives the path whenever the stream opened, and
     * null when opening it failed.
     */
    private static String writeBitmap(File file, Bitmap bitmap, CompressFormat fileExt) {
        OutputStream os = null;
        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            bitmap.compress(fileExt, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os == null) {
                    return null;
                }
                os.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // ext 1 selects PNG, any other value JPEG
    public static String saveBitmapWithInterface(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListenerInterface encryptionListener, boolean isExport, int ext) throws Exception {
        // Unlike the service and listener entry points, this path can throw. A failed local
        // compression reaches the caller as an IllegalStateException or IllegalArgumentException
        // instead of a null result.
        try {
            if (ext == 1) {
                return saveBitmapPngWithInterface(bitmap, outputPath, pageIndex, encryptionListener, isExport);
            } else {
                return saveBitmapJpegWithInterface(bitmap, outputPath, pageIndex, encryptionListener, isExport);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same path resolution as the other save methods. Any exception from the writer is rethrown
     * after the finally block has recycled the bitmap.
     */
    private static String saveBitmapPngWithInterface(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListenerInterface encryptionListener, boolean isExport) throws Exception {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || fileDir.getParentFile().exists() == false) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                file = new File(outputPath, buildImageFileName(pageIndex, 0));
            }
            return writePngWithInterface(file, bitmap, encryptionListener, isExport);
        } catch (Exception e) {
            throw e;
        } finally {
            bitmap.recycle();
        }
    }

    private static String saveBitmapJpegWithInterface(Bitmap bitmap, String outputPath, int pageIndex,
            EncryptionListenerInterface encryptionListener, boolean isExport) throws Exception {
        if (bitmap == null) {
            return null;
        }

        File fileDir = new File(outputPath);
        if (fileDir.isDirectory() || outputPath.endsWith("/")) {
            fileDir.mkdirs();
        } else if (fileDir.getParentFile().isDirectory() || fileDir.getParentFile().exists() == false) {
            fileDir.getParentFile().mkdirs();
        }
        try {
            File file;
            if (fileDir.isFile() || isImageFile(outputPath)) {
                file = fileDir;
            } else {
                // Code 1 gives the .jpeg suffix, so a JPEG page name here is image04.jpeg for page
                // 4.
                file = new File(outputPath, buildImageFileName(pageIndex, 1));
            }
            // The 1 passed here has no effect on the format, because writeFileWithInterface always
            // writes JPEG.
            return writeFileWithInterface(file, bitmap, encryptionListener, isExport, 1);
        } catch (Exception e) {
            throw e;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Listener results follow the other listener writers. A local write also checks the boolean
     * from compress and turns false into an exception once the stream is closed.
     */
    private static String writePngWithInterface(File file, Bitmap bitmap,
            EncryptionListenerInterface encryptionListener, boolean isExport) throws Exception {
        int quality = (isExport) ? 60 : 80;
        OutputStream os = null;

        if (encryptionListener != null) {
            try {
                String path = file.getAbsolutePath();
                boolean encryption = encryptionListener.imageEncrypt(bitmap, path);
                if (encryption) {
                    return path;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Starts as true so that an exception from compress, which leaves no result, still
            // returns the path.
            boolean result = true;
            try {
                file.createNewFile();
                os = new FileOutputStream(file);
                result = bitmap.compress(CompressFormat.PNG, quality, os);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os == null) {
                        return null;
                    }
                    os.close();
                    // Report why the compression failed
                    if (!result) {
                        // A false result from a bitmap with both sides non-zero is reported as
                        // memory exhaustion. A zero-sized bitmap gets an argument error naming its
                        // size.
                        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                            throw new IllegalStateException("Memory is full exception");
                        }
                        throw new IllegalArgumentException("Bitmap compress error width = "
                                + bitmap.getWidth() + " height = " + bitmap.getHeight());
                    }
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * JPEG writer for the interface path. It matches writePngWithInterface except that a failed
     * compress is ignored for zero-sized bitmaps.
     */
    private static String writeFileWithInterface(File file, Bitmap bitmap,
            EncryptionListenerInterface encryptionListener, boolean isExport, int ext) throws Exception {
        int quality = (isExport) ? 60 : 80;
        CompressFormat fileExt = CompressFormat.JPEG;
        OutputStream os = null;

        if (encryptionListener != null) {
            try {
                String path = file.getAbsolutePath();
                boolean encryption = encryptionListener.imageEncrypt(bitmap, path);
                if (encryption) {
                    return path;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            boolean result = true;
            try {
                file.createNewFile();
                os = new FileOutputStream(file);
                boolean compressed = bitmap.compress(fileExt, quality, os);

                // A failed compression of an empty bitmap is not reported
                if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                    result = compressed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os == null) {
                        return null;
                    }
                    os.close();
                    // result only turns false when both sides are non-zero, so a failed
                    // compression here surfaces as the IllegalStateException.
                    if (!result) {
                        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                            throw new IllegalStateException("Memory is full exception");
                        }
                        throw new IllegalArgumentException("Bitmap compress error width = "
                                + bitmap.getWidth() + " height = " + bitmap.getHeight());
                    }
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
