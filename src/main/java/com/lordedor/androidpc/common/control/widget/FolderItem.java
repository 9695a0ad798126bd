/*
 * One gallery folder entry: its type, bucket, display name, image list and a thumbnail set later.
 * getIncludeMediaTypes turns the folder type into the media flags image lists use, so the folder
 * can reload its own kind of media.
 */
package com.lordedor.androidpc.common.control.widget;

import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.widget.gallery.IImageList;

/**
 * <code>FolderItem</code>
 *
 * Gallery 의 폴더(버킷) 항목: 종류(Gallery.TYPE_*), 버킷 id, 이름, 이미지 목록과 썸네일.
 */
class FolderItem {
    public final int mType;
    public final String mBucketId;
    public final String mName;
    public final IImageList mImageList;
    public final int mCount;
    public Bitmap mThumbBitmap;

    public FolderItem(int type, String bucketId, String name, IImageList list) {
        mType = type;
        mBucketId = bucketId;
        mName = name;
        mImageList = list;
        // The count is taken once here; later changes to the list do not change it, and a null
        // list counts as 0.
        mCount = (list != null) ? list.getCount() : 0;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        mThumbBitmap = thumbBitmap;
    }

    /**
     * Media flags of this folder, as used for image lists: 1 images, 4 videos, 5 both.
     */
    public int getIncludeMediaTypes() {
        // The numbers match ImageManager's flags: 1 for pictures, 4 for videos, and 1|4 = 5 for
        // both.
        switch (mType) {
            case Gallery.TYPE_ALL_IMAGES:
            case Gallery.TYPE_CAMERA_IMAGES:
            case Gallery.TYPE_NORMAL_IMAGE_FOLDERS:
                return 1;
            case Gallery.TYPE_ALL_VIDEOS:
            case Gallery.TYPE_CAMERA_VIDEOS:
            case Gallery.TYPE_NORMAL_VIDEO_FOLDERS:
                return 4;
            case Gallery.TYPE_CAMERA_MEDIAS:
            case Gallery.TYPE_NORMAL_MEDIA_FOLDERS:
                return 1 | 4;
            default:
                // An unknown type gives 0, which includes neither pictures nor videos.
                return 0;
        }
    }

    public void destroy() {
        // Only drops the reference; the bitmap itself is not recycled here.
        mThumbBitmap = null;
    }
}
