/*
 * Static helpers for file paths and media-store lookups. Extension checks build on getExtension,
 * and media ids, URIs and display names are turned into stored file paths through the content
 * resolver. A few URL and directory utilities round it out, and no state is shared between calls.
 */
package com.lordedor.office.hshow.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class PathUtils {
    
    public static String getExtension(final String fileName) {
        // The text after the last dot is the extension: "deck.HTHEME" gives "HTHEME", and a name
        // with no dot gives an empty string; callers lowercase it themselves.
        int idxDot = fileName.lastIndexOf(".");
        if (idxDot == -1)
            return new String();
        String extension = fileName.substring(idxDot + 1);
        return extension;
    }
    
    public static int getIdFromPath(final String path) {
        int pathId = -1;
        
        // Parses the last '/' segment, so ".../video/media/42" gives 42, while a non-numeric
        // segment such as "a.mp4" falls back to -1.
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            pathId = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            pathId = -1;
            Log.d("HslUtils", "NumberFormatException");
        }
        return pathId;
    }
    
    public static String getVideoPathById(final Context context, final int videoId) {
        String videoPath = new String();
        // A negative id or a null context returns an empty string without querying.
        if (videoId < 0)
            return videoPath;
        if (null == context)
            return videoPath;
        Uri targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA
        };
        String where = MediaStore.Video.Media._ID + "=" + videoId;
        Cursor cursor = context.getContentResolver().query(targetUri, columns, where, null, null);
        if (null != cursor) {
            cursor.moveToFirst();
            // Only the first row is read, and DATA sits at index 1 of the projection; with no
            // matching row the empty string set at the start is returned.
            if (cursor.getCount() > 0)
                videoPath = new String(cursor.getString(1));
            cursor.close();
        }
        return videoPath;
    }
    
    /**
     * loadInBackground runs synchronously on the calling thread. The result is empty when there
     * is no cursor or no row, and getColumnIndexOrThrow throws if DATA is missing.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        String[] proj = {
                MediaStore.Images.Media.DATA
        };
        CursorLoader cursorLoader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (null == cursor) {
            return new String();
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String res = new String();
        // Only the first row is used when the URI matches several.
        if (cursor.moveToFirst())
            res = cursor.getString(column_index);
        cursor.close();
        return res;
    }
    
    public static boolean isThemeFile(final String path) {
        boolean result = false;
        
        if (null == path)
            return result;
        if (path.isEmpty())
            return result;
        // Lowercasing makes the check case-insensitive, so "a.THMX" and "b.htheme" both count as
        // themes.
        String ext = PathUtils.getExtension(path).toLowerCase();
        if (ext.equals("htheme")) {
            result = true;
        } else if (ext.equals("thmx")) {
            result = true;
        }
        
        return result;
    }
    
    public static boolean isHsbkFile(final String path) {
        // Unlike isThemeFile, neither this nor isPdfFile guards against null; a null path throws
        // from getExtension.
        String ext = PathUtils.getExtension(path).toLowerCase();
        if (ext.equals("hsbk"))
            return true;
        else 
            return false;
    }
    
    public static boolean isPdfFile(final String path) {
        String ext = PathUtils.getExtension(path).toLowerCase();
        if (ext.equals("pdf"))
            return true;
        else 
            return false;
    }
    
    public static String getDefaultDocumentsDir() {
        String path = Environment.getExternalStorageDirectory() + "/My Documents";
        // mkdir creates only the final directory, and the path is returned whether or not it
        // succeeds.
        if (false == new File(path).exists()) {
            new File(path).mkdir();
        }
        return path;
    }

    public static boolean isYoutubeUrl(final String url) {
        if (url.indexOf("https://www.youtube.com") == 0)
            return true;
        else
            return false;
    }

    public static boolean isEmptyPath(final String path) {
        return path == null || path.isEmpty();
    }

    /**
     * Returns the last '/' segment of the path, or the whole path when it has no slash.
     */
    public static String getFileName(final String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns the MIME type known for the file's extension, or null when none is known.
     */
    public static String getMimeType(final String path) {
        // "PDF" is lowercased to "pdf" before the MimeTypeMap lookup.
        String extension = getExtension(path).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Looks up the stored path of the image with the given file name in the media store.
     * Returns an empty string when there is none.
     */
    public static String getRealPath(final Context context, final String fileName) {
        String path = "";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA },
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[] { fileName }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String data = cursor.getString(0);
                if (data != null) {
                    path = data;
                }
            }
            cursor.close();
        }
        return path;
    }
}
