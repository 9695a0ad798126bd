package com.tf.thinkdroid.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * A helper class to decode a large bitmap.
 */
public final class BitmapDecoder {
    
    /**
     * Kept per thread so concurrent decodes never share one inTempStorage array. Each thread keeps
     * its 16 KB array for as long as the thread lives.
     */
    private static ThreadLocal<byte[]> decodeBuffer = new ThreadLocal<byte[]>();
    
    private static ThreadLocal<byte[]> decodeBoundsBuffer = new ThreadLocal<byte[]>();

    /**
     * Decode a large bitmap, sub-sampled toward a side of about 1024 pixels
     * 
     * @param binary a RoBinary object to read an input stream from
     * @param reqWidth requested width (not used)
     * @param reqHeight requested height (not used)
     * @return a decoded image as a bitmap
     */
    public static Bitmap decodeSampledBitmap(RoBinary binary, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass reads only the dimensions. It consumes the stream, so a second stream is
        // opened for the real decode.
        options.inJustDecodeBounds = true;

        byte[] tmpStorage = decodeBuffer.get();

        if(tmpStorage == null) {
            decodeBuffer.set(new byte[16*1024]);
            tmpStorage = decodeBuffer.get();
        }

        tmpStorage[ 0 ] = 0;
        options.inTempStorage = tmpStorage;

        InputStream is = binary.openInputStream();
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Samples along the side farther from 1024, and ties go to height. For 4000×1000, the
        // width is used.
        boolean isHeightSample = Math.abs(options.outHeight - 1024) < Math.abs(options.outWidth - 1024) ? false : true;
        if (options.outWidth*options.outHeight*2 >= tmpStorage.length) {
            // if required buffer size is bigger than allcated size by ThreadLocale then sub-sample the image with considering the width and the height.

            options.inSampleSize = (int)Math.pow(2, Math.floor(Math.log(((isHeightSample ? options.outHeight : options.outWidth) /1024)) / Math.log(2)) );
        }

        options.inJustDecodeBounds = false;

        InputStream is2 = binary.openInputStream();
        Bitmap decodedBmp = BitmapFactory.decodeStream(is2, null, options);

        try {
            is2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return decodedBmp;
    }

    public final static int[] readImageSize(RoBinary binary, int[] size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        byte[] tmpStorage = decodeBoundsBuffer.get();

        if(tmpStorage == null) {
            decodeBoundsBuffer.set(new byte[ 16 * 1024 ]);
            tmpStorage = decodeBoundsBuffer.get();
        }

        tmpStorage[ 0 ] = 0;
        options.inTempStorage = tmpStorage;

        InputStream is = binary.openInputStream();
        try {
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // size must have at least two elements.
        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }
}
