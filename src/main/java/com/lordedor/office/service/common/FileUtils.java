package com.lordedor.office.service.common;

import java.io.File;

/**
 * Static helpers for path strings. Only isWritablePath touches the file system.
 */
public final class FileUtils {

    /**
     * Extension is the text after the last dot in the part after the last '/'. Returns null for a
     * null path, and "" when there is no dot or only a leading one ("a/.cfg" gives "").
     */
    public static String getFileExtension(String path) {
        String filename = getFileName(path);
        if (filename == null) {
            return null;
        }
        int index = filename.lastIndexOf('.');
        if (index > 0) {
            return filename.substring(index + 1);
        } else {
            return "";
        }
    }

    private static String getFileName(String path) {
        if (path == null) return null;
        int index = path.lastIndexOf('/');
        // When there is no '/', lastIndexOf gives -1, so substring(0) keeps the whole path.
        return path.substring(index + 1);
    }

    static public boolean isWritablePath(String path) {
        if (path == null || path.length() == 0) return false;

        File file = new File(path);
        if (file.isDirectory() && file.canWrite()) {
            return true;
        }

        String ext = getFileExtension(path);
        if (ext == null || ext.length() == 0) {
            // No extension: look for the nearest writable ancestor directory
            File parentFile = file.getParentFile();
            while (parentFile != null) {
                if (parentFile.isDirectory() && parentFile.canWrite()) {
                    return true;
                }
                parentFile = parentFile.getParentFile();
            }
            return false;
        }

        // A path with an extension names a file: the nearest existing folder above it must be
        // writable, since missing folders are made before the write.
        File parentFile = file.getParentFile();
        while (parentFile != null && !parentFile.exists()) {
            parentFile = parentFile.getParentFile();
        }
        return parentFile != null && parentFile.isDirectory() && parentFile.canWrite();
    }
}
