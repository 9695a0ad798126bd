package com.lordedor.androidpc.common.control.widget.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One picture or video of the media store, as listed by an IImageList.
 */
public interface IImage {

    /** Content Uri of the full-size image or video. */
    public Uri fullSizeImageUri();

    /** File path of the media, or null when the store has none. */
    public String getDataPath();

    /**
     * Small thumbnail, or null when it cannot be made (or decoding was cancelled for the calling
     * thread).
     *
     * @param rotateAsNeeded rotate by the image's stored orientation
     */
    public Bitmap thumbBitmap(boolean rotateAsNeeded);
}
