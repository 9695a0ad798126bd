/*
 * File-system helpers that list names, create directories, validate and deduplicate file names,
 * split paths, and copy files. Path splitting recognises only '/' as a separator; getExtension,
 * getBaseName and getExtensionFromUri all start from getFileName. copyFile streams through a 40 KB
 * buffer, logs and rethrows errors, and always closes both streams.
 */
package com.lordedor.androidpc.common.utils;

import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

public final class FileUtils {

    /**
     * isValidFileName rejects a name that contains any one of these characters.
     */
    private static final char[] INVALID_CHARS = {
            '/', '\\', ':', '*', '?', '\"', '<', '>', '|', '\n'
    };

    /**
     * Returns null when f is not a directory or listFiles fails. Names are lowercased with the
     * default locale.
     */
    public static final String[] listLowerNames(File f) {
       File d = new File(f.getPath());
       if (d.isDirectory()) {
           File[] files = d.listFiles();
           if (files == null) return null;
           String[] names = new String[files.length];
           for (int ii = 0; ii < files.length; ++ii) {
               names[ii] = files[ii].getName().toLowerCase();
           }
           return names;
       }
       return null;
    }
    
    /**
     * Create dirs if the directory does not exist.
     * Return true if success, otherwise false.
     */
    public static boolean ensureDirectory(String path) {
        File f = new File(path);
        
        if (f.exists())
            return true;
        
        if (f.mkdirs())
            return true;

		// fall back to creating each path segment in turn
		return makeDirsManually(path);
    }
	
	/**
	 * Builds the path up one '/' segment at a time, creating each missing level and stopping at
	 * the first mkdir failure. Because each segment is prefixed with '/', "a/b" is built as /a and
	 * then /a/b.
	 */
	private static boolean makeDirsManually(String path) {
		if (new File(path).exists())
			return true;
		
		StringTokenizer st = new StringTokenizer(path, "/");	
				 
		String tmpPath = "";
		
		while(st.hasMoreTokens()) {
			tmpPath += ("/" + st.nextToken());
			File dir = new File(tmpPath);
			 			
			if(!dir.exists() && !dir.mkdir())
				return false;
		}
		
		return true;
	}
    
    public static boolean isValidFileName(String name) {
        
        if ( (name == null) || name.equals("") ) {
            return false;
        }

        for (char ch : INVALID_CHARS) {
            if (name.indexOf(ch) >= 0) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Returns dir/name when no such file exists. Otherwise it inserts -n before the extension with
     * the smallest free n, so report.pdf leads to report-1.pdf, then report-2.pdf. Returns null if
     * dir cannot be created.
     */
    public static File uniqueFile(File dir, String name) {
        if (dir == null) {
            throw new NullPointerException();
        }
        if (!dir.exists() && !dir.mkdirs())
            return null;
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("invalid directory: " + dir);
        }
        
        // Normal case.. file does not exist
        File file = new File(dir, name);
        if (!file.exists()) {
            return file;
        }
        
        // Find unique name.
        String nameOnly = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a leading dot in the name, so .profile becomes .profile-1.
        if (dot > 0) {
            nameOnly = name.substring(0, dot);
            ext = name.substring(dot);
        }
        
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(nameOnly);
        nameBuilder.append('-');
        int prevLen = nameBuilder.length();
        
        for (int n = 1; ; ++n) {
            // Truncating to the saved prefix length lets one builder be reused for each candidate.
            nameBuilder.setLength(prevLen);
            nameBuilder.append(n);
            nameBuilder.append(ext);
            file = new File(dir, nameBuilder.toString());
            if (!file.exists()) {
                break;
            }
        }
        return file;
    }
    
    public static String getFileName(String pathname) {
    	if (null == pathname) return null;
        int separatorIndex = pathname.lastIndexOf('/');
        // A trailing slash yields an empty string.
        return (separatorIndex < 0) ? pathname : pathname.substring(separatorIndex + 1);
    }
    
    // return null if input is null, "" if no extension
    public static String getExtension(String pathname) {
    	String filename = getFileName(pathname);
    	if (null == filename) return null;
    	int index = filename.lastIndexOf('.');
        // Requiring index > 0 means a dotfile such as .bashrc has no extension.
        return (index > 0) ? filename.substring(index + 1) : "";
    }
    
    public static String getBaseName(String path) {
    	String filename = getFileName(path);
    	if (null == filename) return null;
    	int index = filename.lastIndexOf('.');
        // Returns "" when there is no dot after the first character, so README gives "".
        return (index > 0) ? filename.substring(0, index) : "";
    }
    
    public static String replaceExtensionWithPng(String filePath) {
    	// The path must contain a dot; lastIndexOf returns -1 otherwise and substring throws.
    	return filePath.substring(0, filePath.lastIndexOf(".")) + ".png";
    }
    
    public static void copyFile(File src, File dest) throws IOException {
        final String TAG = "APL";
        FileInputStream ifs = null;
        FileOutputStream ofs = null;
        try {
            ifs = new FileInputStream(src);
            ofs = new FileOutputStream(dest);
            copyStream(ifs, ofs);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new IOException(e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            throw e;
        } finally {
            // The second close still runs if the first fails, because closeQuietly logs instead of
            // throwing.
            closeQuietly(ifs);
            closeQuietly(ofs);
        }
    }
    
    private static void closeQuietly(Closeable closeable) {
        final String TAG = "APL";
        if ( closeable == null ) return;
        try {
            closeable.close();
        }
        catch ( IOException e ) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024*40];
        while (true) {
            int bytesRead = is.read(buffer);
            // read returns -1 at end of stream, which ends the loop.
            if (bytesRead < 0) break;
            os.write(buffer, 0, bytesRead);
        }
    }

	public static String getExtensionFromUri(Uri uri) {
		if (uri == null)
			return null;
		
		// The whole URI string is split like a path, so any query text after the last dot becomes
		// part of the result.
		return FileUtils.getExtension(uri.toString());
	}

}
