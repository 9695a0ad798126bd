/*
 * Captures a thumbnail of the open board file and stores it as PNG bytes in a content provider
 * table keyed by the board file id. saveThumbnail reads the launching intent, scales the static
 * thumbnail sizes by screen density once per process, and asks the ThumbnailProvider for a bitmap.
 * It then round-trips the bitmap through compressPng, a PNG decode and a second compressPng.
 * Finally it updates the matching row, or inserts one when no row matches. The size fields are
 * static and changed in place, so every later call sees the scaled values.
 */
package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tf.base.DebugLog2;
import com.tf.common.util.StringUtils2;
import com.tf.thinkdroid.common.app.ThumbnailProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BoardThumbnailUtils {
	
    /**
     * Base size in pixels before density scaling; saveThumbnail overwrites these statics the first
     * time its URI branch runs.
     */
    private static int thumbWidth = 493;
    private static int thumbHeight = 385;
    /**
     * Computed once at class load from the unscaled base, so by integer division they are 493 / 4
     * = 123 and 385 / 4 = 96.
     */
    private static int smallWidth = thumbWidth / 4;
    private static int smallHeight = thumbHeight / 4;
    
    /**
     * Read once when the class loads, so changing the debug setting later has no effect on logging
     * here.
     */
    private static boolean bDebug = DebugLog2.isDebugEnabled();
    /**
     * Set after the first scaling so that the sizes are multiplied by density at most once;
     * without it each call would compound the scaling.
     */
    private static boolean bDensity = false;
    
    private static ThreadLocal<byte[]> mThreadLocal = new ThreadLocal<byte[]>();
	
	/**
	 * Saves the thumbnail of current document.
	 */
	public static void saveThumbnail(Activity context, ThumbnailProvider keeper, int cx, int cy) {
	    if(bDebug)Log.d("ThumbnailUtils", "saveThumbnail");
	    Bitmap bitmap = null;
	    byte[] thumbnail = null;
	    
	    Intent in = context.getIntent();
	    // Without intent data there is no file to name, so the method does nothing.
	    if (in == null || in.getData() == null) {
	        return;
	    }
	    boolean isBoardFile = in.getBooleanExtra("isBoardFile", false);
	    
	    // Only intents flagged as board files get a thumbnail, and the flag defaults to false when
	    // it is absent.
	    if (!isBoardFile) {
	        return;
	    }
	    
	    String fileName = in.getDataString();
	    boolean isURI = StringUtils2.isUri(fileName);
	    if(isURI) {
	        fileName = in.getData().getSchemeSpecificPart();
	    }
	    
	    if (fileName == null) {
	        return;
	    }
	    
	    // The bitmap is only requested when this second URI check passes; otherwise bitmap stays
	    // null and nothing is stored.
	    if(StringUtils2.isUri(fileName)) {
            if (!bDensity) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float density = displayMetrics.density;
                final int top = 4;
                final int bottom = 4;
                final int left = 4;
                final int right = 4;
                // A 4-pixel margin is removed on each side before scaling; at density 2.0 this
                // gives (493 - 8) * 2 = 970 by (385 - 8) * 2 = 754, and the small size becomes 123
                // * 2 = 246 by 96 * 2 = 192.
                thumbWidth = (int)((thumbWidth - (left + right)) * density);
                thumbHeight = (int)((thumbHeight - (top + bottom)) * density);
                smallWidth = (int)(smallWidth * density );
                smallHeight = (int)(smallHeight * density);
                
                if(bDebug)Log.i("ThumbnailUtils", "density : " + density);
                if(bDebug)Log.i("ThumbnailUtils", "W : " + thumbWidth + " , H : " + thumbHeight);
                bDensity = true;
            }
            bitmap = keeper.getThumbnail(cx, cy);
            if(bitmap == null) return;
        }

        if (bitmap != null) {
            Intent intent = context.getIntent();
            if (intent == null || !intent.getBooleanExtra("isBoardFile", false)) {
            	return;
            }
            
            // The board file id is the row key, and the default of -1 marks it as missing, in
            // which case nothing is written.
            int id = intent.getIntExtra("boardFileId", -1);
            if (id == -1) {
            	return;
            }

            thumbnail = compressPng(bitmap);
            
            // The first decode only fills in bounds; the second decode uses the same options with
            // bounds-only mode cleared, and its result op is re-encoded to give the stored bytes.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length, opts);
            opts.inJustDecodeBounds = false;
            Bitmap op = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length, opts);
            byte[] ret = compressPng(op);
            
            try {
            	if(ret != null){
            		// The thumbnails URI is built lazily from the application's package name.
            		if (BoardUris.thumbnailsUri == null) {
            			String authority = context.getApplicationContext().getPackageName() + ".board";
            			BoardUris.thumbnailsUri = Uri.parse("content://" + authority + "/tf_boards/FILE_THUMBNAILS");
            		}
	            	Uri uri = BoardUris.thumbnailsUri;
	            
	            	String where_key = "file_index";
	            	// With id 42 the selection becomes file_index="42" COLLATE NOCASE.
	            	String where_column_value = "=\"" + id + "\" COLLATE NOCASE";
	            	
	            	ContentResolver cr = context.getContentResolver();
	            	Cursor cur = cr.query(uri, new String[] {"thumbnail"}, where_key + where_column_value, null, null);
	            	
	            	// With exactly one row, that row's thumbnail is replaced. With several rows,
	            	// nothing is written. With no rows or a null cursor, a new row holding the id
	            	// and the bytes is inserted.
	            	if(cur != null && cur.getCount() != 0){
	            		if(cur.getCount() == 1) {
			            	ContentValues cv = new ContentValues();
			            	
			            	cv.put("thumbnail", ret);
			            	cr.update(uri, cv, where_key + "=?", new String[] {String.valueOf(id)});
	            		}
	            	} else {
		            	ContentValues cv = new ContentValues();
		            	
		            	cv.put("file_index", id);
		            	cv.put("thumbnail", ret);
		            	
		            	cr.insert(uri, cv);
	            	}
	            
		            if (cur != null) {
		            	cur.close();
		            }
            	}
            	
            } catch(Exception e) {
            	
            }
            
            // Provider exceptions are caught inside the try, so op is still recycled; only op,
            // which is decoded here, is recycled.
            op.recycle();
        }
    }
	
	/**
	 * Compresses a bitmap image into png.
	 * 
	 * @param bitmap The input bitmap.
	 * @return The input bitmap compressed into png.
	 */
	private static byte[] compressPng(Bitmap bitmap) {
        ByteArrayOutputStream pngOut = new ByteArrayOutputStream();
        
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngOut);
        byte[] result = pngOut.toByteArray();
        
        try {
        	// Closing a ByteArrayOutputStream has no effect, and the bytes have already been
        	// copied out by toByteArray.
        	pngOut.close();
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
        return result;
    }
	
}
