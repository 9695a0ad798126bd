/*
 * Returns a bitmap of the requested width and height for use as a thumbnail.
 */
package com.tf.thinkdroid.common.app;

import android.graphics.Bitmap;

public interface ThumbnailProvider {
    
    public Bitmap getThumbnail(int width, int height);

}
