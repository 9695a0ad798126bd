/*
 * Queries the media store for pictures and videos and keeps the rows as an in-memory list sorted
 * by date taken. makeImageList chooses the volumes and media kinds, loads each into one MediaList,
 * then sorts it; items fetch their thumbnails on demand through BitmapManager, so a thread whose
 * decoding was cancelled gets null. Lists do not follow later store changes: rows are read once,
 * and only removeImageAt changes both the store and the list.
 */
package com.lordedor.androidpc.common.control.widget.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Makes image lists of the media store (pictures and/or videos, optionally of one bucket).
 * Inclusion flags: 1 pictures, 4 videos. Sort: 1 oldest first, 2 newest first.
 */
@SuppressWarnings("deprecation")
public class ImageManager {

    /**
     * Bit flags, so they combine: 1|4 = 5 asks for both kinds.
     */
    public static final int INCLUDE_IMAGES = 1;
    public static final int INCLUDE_VIDEOS = 4;

    /**
     * Only SORT_ASCENDING sorts oldest first; any other value, including 0, sorts newest first.
     */
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    /**
     * NONE yields an empty list; ALL reads both the internal and external volumes.
     */
    public enum DataLocation {
        NONE, INTERNAL, EXTERNAL, ALL
    }

    /** The media store's bucket id of the camera folder (hash of its lower-case path). */
    public static final String CAMERA_IMAGE_BUCKET_ID = getBucketId(
            Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");

    /**
     * Lower-casing before hashing makes paths that differ only in case give the same id.
     */
    private static String getBucketId(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    /**
     * Creates DCIM/100ANDRO on mounted storage when DCIM exists without it, so that desktop
     * systems which expect a numbered DCIM sub-folder read the card. Failures are ignored.
     */
    public static void ensureOSXCompatibleFolder() {
        // Without mounted storage there is nowhere to create the folder.
        if (!hasStorage()) return;
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        if (!dcim.isDirectory()) return;
        File folder = new File(dcim, "100ANDRO");
        if (!folder.exists()) {
            // The result of mkdir is not checked, so a failure leaves things as they were.
            folder.mkdir();
        }
    }

    /**
     * True only in the plain mounted state; read-only or shared storage counts as absent.
     */
    public static boolean hasStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True only when the scanner query returns exactly one row naming the external volume; a null
     * cursor, another count, or any exception gives false, and the cursor is always closed.
     */
    public static boolean isMediaScannerScanning(ContentResolver cr) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.getMediaScannerUri(),
                    new String[]{MediaStore.MEDIA_SCANNER_VOLUME}, null, null, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                result = "external".equals(cursor.getString(0));
            }
        } catch (Exception e) {
            result = false;
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Only MediaItem carries a video flag, so any other IImage is reported as not a video.
     */
    public static boolean isVideo(IImage image) {
        return (image instanceof MediaItem) && ((MediaItem) image).video;
    }

    /**
     * Has no resolver and no items; index-based calls find nothing and removeImageAt returns false
     * before using the resolver.
     */
    public static IImageList makeEmptyImageList() {
        return new MediaList(null);
    }

    /**
     * @param bucketId only media of this bucket, or every bucket when null
     */
    public static IImageList makeImageList(ContentResolver cr, DataLocation location, int inclusion,
                                           int sort, String bucketId) {
        MediaList list = new MediaList(cr);
        // A null resolver or NONE returns the empty list before any query.
        if (cr == null || location == DataLocation.NONE) {
            return list;
        }
        // External media is read only when storage is mounted; internal media needs no such check.
        boolean external = (location == DataLocation.EXTERNAL || location == DataLocation.ALL) && hasStorage();
        boolean internal = (location == DataLocation.INTERNAL || location == DataLocation.ALL);
        if ((inclusion & INCLUDE_IMAGES) != 0) {
            if (external) list.load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, bucketId);
            if (internal) list.load(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, bucketId);
        }
        if ((inclusion & INCLUDE_VIDEOS) != 0) {
            if (external) list.load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, bucketId);
            if (internal) list.load(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, bucketId);
        }
        // The sort is stable, so items with the same date keep load order: pictures before videos,
        // external before internal.
        list.sort(sort == SORT_ASCENDING);
        return list;
    }

    /** One row of the media store. */
    static class MediaItem implements IImage {
        /**
         * Kept in each item so it can fetch its own thumbnail later.
         */
        final ContentResolver cr;
        final Uri uri;
        final long id;
        final String path;
        final long dateTaken;
        final int orientation;
        final boolean video;
        final String bucketId;
        final String bucketName;

        MediaItem(ContentResolver cr, Uri baseUri, long id, String path, long dateTaken, int orientation,
                  boolean video, String bucketId, String bucketName) {
            this.cr = cr;
            // The item's URI is the base URI with the row id appended, so the id 42 gives the base
            // path followed by /42.
            this.uri = ContentUris.withAppendedId(baseUri, id);
            this.id = id;
            this.path = path;
            this.dateTaken = dateTaken;
            this.orientation = orientation;
            this.video = video;
            this.bucketId = bucketId;
            this.bucketName = bucketName;
        }

        @Override
        public Uri fullSizeImageUri() {
            return uri;
        }

        @Override
        public String getDataPath() {
            return path;
        }

        @Override
        public Bitmap thumbBitmap(boolean rotateAsNeeded) {
            Thread current = Thread.currentThread();
            // A cancelled thread gets null without asking the store at all.
            if (!BitmapManager.instance().canThreadDecoding(current)) {
                return null;
            }
            Bitmap b;
            if (video) {
                // The thread id is passed as the request group, the same id cancelThreadDecoding
                // uses to cancel.
                b = MediaStore.Video.Thumbnails.getThumbnail(cr, id, current.getId(),
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
            } else {
                b = MediaStore.Images.Thumbnails.getThumbnail(cr, id, current.getId(),
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
            }
            // Videos are stored with orientation 0, so only pictures are ever rotated; an
            // orientation of 90 turns the thumbnail a quarter turn.
            if (b != null && rotateAsNeeded && orientation != 0) {
                Matrix m = new Matrix();
                m.setRotate(orientation);
                Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                // createBitmap may return the source itself; the original is recycled only when a
                // new bitmap replaced it.
                if (rotated != b) b.recycle();
                b = rotated;
            }
            return b;
        }
    }

    /** Media rows loaded at creation; close drops them. */
    static class MediaList implements IImageList {
        private final ContentResolver cr;
        private ArrayList<MediaItem> items = new ArrayList<MediaItem>();

        MediaList(ContentResolver cr) {
            this.cr = cr;
        }

        void load(Uri baseUri, boolean video, String bucketId) {
            // Column order matters: the reads below use 0 id, 1 path, 2 date taken, 3 bucket id, 4
            // bucket name, and 5 orientation, which only the picture query has.
            String[] projection = video
                    ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.Video.VideoColumns.DATE_TAKEN,
                    MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME}
                    : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            String selection = null;
            String[] args = null;
            // A null bucket id leaves the query unfiltered, so every bucket is loaded.
            if (bucketId != null) {
                selection = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
                args = new String[]{bucketId};
            }
            Cursor c = null;
            try {
                c = cr.query(baseUri, projection, selection, args, null);
                // A null cursor adds nothing, like an empty result.
                if (c == null) return;
                while (c.moveToNext()) {
                    int orientation = video ? 0 : c.getInt(5);
                    items.add(new MediaItem(cr, baseUri, c.getLong(0), c.getString(1), c.getLong(2),
                            orientation, video, c.getString(3), c.getString(4)));
                }
            } catch (Exception e) {
                // An unreadable store (no permission, no volume) leaves the list as it is.
            } finally {
                // Rows read before a failure stay in the list; the cursor is closed either way.
                if (c != null) c.close();
            }
        }

        void sort(final boolean ascending) {
            Collections.sort(items, new Comparator<MediaItem>() {
                @Override
                public int compare(MediaItem a, MediaItem b) {
                    // Compares instead of subtracting, because the difference of two longs cast to
                    // int could overflow and flip the order.
                    int r = (a.dateTaken < b.dateTaken) ? -1 : ((a.dateTaken == b.dateTaken) ? 0 : 1);
                    return ascending ? r : -r;
                }
            });
        }

        @Override
        public void close() {
            // The list is emptied but still usable; getCount returns 0 afterwards.
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IImage getImageAt(int i) {
            // Out-of-range indexes give null instead of throwing.
            return (i >= 0 && i < items.size()) ? items.get(i) : null;
        }

        @Override
        public int getImageIndex(IImage image) {
            // MediaItem does not override equals, so only the same object is found, not another
            // item with the same URI.
            return items.indexOf(image);
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public boolean removeImage(IImage image) {
            int index = items.indexOf(image);
            return index >= 0 && removeImageAt(index);
        }

        /** Deletes the media from the store and from this list. */
        @Override
        public boolean removeImageAt(int i) {
            if (i < 0 || i >= items.size()) return false;
            MediaItem item = items.get(i);
            try {
                // The store row is deleted first; if that throws, the list is left unchanged and
                // false is returned.
                cr.delete(item.uri, null, null);
            } catch (Exception e) {
                return false;
            }
            // True is returned once delete returns normally, whatever row count it reports.
            items.remove(i);
            return true;
        }

        @Override
        public IImage getImageForUri(Uri uri) {
            // Linear search; the first item with an equal URI wins.
            for (MediaItem item : items) {
                if (item.uri.equals(uri)) return item;
            }
            return null;
        }

        @Override
        public HashMap<String, String> getBucketIds() {
            HashMap<String, String> result = new HashMap<String, String>();
            for (MediaItem item : items) {
                // The first name seen for each bucket is kept; items with no bucket id are
                // skipped, and the map's order is unspecified.
                if (item.bucketId != null && !result.containsKey(item.bucketId)) {
                    result.put(item.bucketId, item.bucketName);
                }
            }
            return result;
        }
    }
}
