/*
 * Folder item for a single gallery image, keeping the image and its full-size URI, which is null
 * when no image is given; the parent constructor receives null as its last argument.
 */
package com.lordedor.androidpc.common.control.widget;

import android.net.Uri;

import com.lordedor.androidpc.common.control.widget.gallery.IImage;

/**
 * <code>DetailItem</code>
 */
class DetailItem extends FolderItem {
    // url information for original image.
    public final Uri mImageUri;
    public final IImage mImage;

    /**
     * 생성자
     */
    public DetailItem(int ID, String caption, String path, IImage image) {
        super(ID, caption, path, null);
        mImage = image;

        if (image != null) {
            mImageUri = image.fullSizeImageUri();
        } else {
            mImageUri = null;
        }
    }

    /**
     * 자원에 대한 해제를 수행한다.
     */
    @Override
    public void destroy() {
        super.destroy();
    }
}
