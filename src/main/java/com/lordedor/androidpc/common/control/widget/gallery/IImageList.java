package com.lordedor.androidpc.common.control.widget.gallery;

import android.net.Uri;

import java.util.HashMap;

/**
 * Interface for a collection of images. It can be empty.
 */
public interface IImageList {

    /**
     * Close and giving up all resources on the image list.
     */
    public void close();

    /**
     * The number of images in this list.
     */
    public int getCount();

    /**
     * Gets an IImage at the given index.
     */
    public IImage getImageAt(int i);

    /**
     * Gets the index of a given IImage.
     */
    public int getImageIndex(IImage image);

    /**
     * Returns true if this ImageList is empty. (Contains zero images)
     */
    public boolean isEmpty();

    /**
     * Removes the given image.
     *
     * @param image The image to remove.
     */
    public boolean removeImage(IImage image);

    /**
     * Removes the IImage at I.
     *
     * @param i The index to removed.
     */
    public boolean removeImageAt(int i);

    /**
     * Gets an IImage for the given Uri.
     */
    public IImage getImageForUri(Uri uri);

    /**
     * Returns the bucket ids referenced by this data.
     */
    public HashMap<String, String> getBucketIds();

}
