/*
 * Resolves a file path or display name from an Intent's data URI and builds share, pick and launch
 * intents. A content URI is queried through the ContentResolver for the _data and _display_name
 * columns; a file URI uses its own path. getFileNameFromIntent tries, in order, the
 * EXCHANGE_FILENAME extra, the last segment of the resolved path if it has a dot,
 * getDisplayNameFromUri, and finally a timestamped Temp name.
 */
package com.lordedor.androidpc.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

public final class IntentUtils {
    /**
     * Shared projection: _data holds a file path and _display_name the name shown to users.
     */
    public static final String[] QUERY_COLUMNS = {"_display_name", "_id", "_data"};

    // Returns true if the uri is a gmail local uri.
    public static boolean isGmailLocalUri(Uri uri) {
        // Matches content URIs whose host is gmail-ls.
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            if (uri.getHost().equals("gmail-ls")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when there is no data or the scheme is neither content nor file. For content
     * URIs, _data is preferred and _display_name is the fallback. Any query error is swallowed and
     * leaves path null.
     */
    public static String getFilePathFromIntent(ContentResolver contentResolver, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) return null;
        String scheme = uri.getScheme();
        String path = null;
        if (scheme.equals("content")) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, QUERY_COLUMNS, null, null, null);
                
                int dataIndex = cursor.getColumnIndexOrThrow("_data");
                int displayNameIndex = cursor.getColumnIndexOrThrow("_display_name");
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(dataIndex);
                    if (path == null) {
                        path = cursor.getString(displayNameIndex);
                    }
                }
            } catch (Exception e) {
                // ignored; return whatever was found
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (scheme.equals("file")) {
            path = uri.getPath();
        }
        return path;
    }

    public static String getFileNameFromIntent(ContentResolver contentResolver, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getString("EXCHANGE_FILENAME") != null) {
            return extras.getString("EXCHANGE_FILENAME");
        }

        Uri uri = intent.getData();
        if (uri == null) return null;

		String pathname = getFilePathFromIntent(contentResolver, intent);
		if (pathname != null) {
			// Keeps only the text after the last separator, so /sdcard/Download/a.docx becomes
			// a.docx.
			if (pathname.lastIndexOf(File.separator) >= 0)
				pathname = pathname.substring((pathname.lastIndexOf(File.separator) + File.separator.length()));
		}
		   
        String displayName = null;
        
        // A name without a dot is treated as missing its extension, so the provider's display name
        // is tried instead.
        if(pathname == null || !pathname.contains(".")) {
        	displayName = getDisplayNameFromUri(contentResolver, uri);
        }
        else {
        	displayName = pathname;
        }
        
        if(displayName == null) {
        	// The millisecond timestamp keeps fallback names from calls in different milliseconds
        	// distinct.
        	return "Temp" + System.currentTimeMillis();
        }
        return displayName;
    }

    /**
     * For content URIs, returns the last path segment of _display_name; for file URIs, the URI's
     * own last segment. On a query error it retries through getFilePathFromIntent with a new
     * intent carrying the same uri. That method reads only the intent's data, so the action set on
     * it has no effect.
     */
    private static String getDisplayNameFromUri(ContentResolver contentResolver, Uri uri) {
        String scheme = uri.getScheme();
        String displayName = null;
        if (scheme.equals("content")) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, QUERY_COLUMNS, null, null, null);
                int displayNameIndex = cursor.getColumnIndexOrThrow("_display_name");
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(displayNameIndex);
                    displayName = Uri.fromFile(new File(path)).getLastPathSegment();
                }
            } catch (Exception e) {
                
            	Intent intent = new Intent();
            	intent.setAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            	intent.setData(uri);
            	
            	String path = getFilePathFromIntent(contentResolver, intent);
            	if (path != null) {
            		if (path.lastIndexOf(File.separator) >= 0)
            			path = path.substring((path.lastIndexOf(File.separator) + File.separator.length()));
            	}
            	displayName = path;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (scheme.equals("file")) {
            displayName = uri.getLastPathSegment();
        }
        return displayName;
    }

    /**
     * Text and attachment are added only when present, and the result is a chooser titled
     * chooserMsg.
     */
    public static Intent createShareIntent(String type, String text, Uri attachment, String chooserMsg) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(type);
        if (!TextUtils.isEmpty(text)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (attachment != null) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        
        return Intent.createChooser(sendIntent, chooserMsg);
    }

    public static Intent createPickImageIntent() {
        Intent imageIntent = new Intent(Intent.ACTION_PICK);
        imageIntent.setType("image/*");
        return imageIntent;
    }

    public static Intent emptyIntent() {
        return null;
    }

    public static boolean tryStartActivity(Context context, Intent intent) {
        return startActivityIfResolvable(context, intent);
    }

    public static boolean startActivityIfResolvable(Context context, Intent intent) {
        // Launches only when some activity resolves the intent, which avoids
        // ActivityNotFoundException; tryStartActivity delegates here.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
