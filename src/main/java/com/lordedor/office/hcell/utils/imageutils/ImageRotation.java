/*
 * Maps the EXIF orientation tag of an image file to a rotation in degrees through
 * android.media.ExifInterface.
 */
package com.lordedor.office.hcell.utils.imageutils;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads the rotation an image file asks for from its EXIF data. */
public final class ImageRotation {

    private ImageRotation() {
    }

    /** Returns the rotation in degrees (0, 90, 180 or 270); 0 when the file has none. */
    public static int getOrientation(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag reads as ORIENTATION_NORMAL. Flipped and transposed values also fall
            // through to the default, so any mirroring is reported as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0 instead of an exception reaching the caller.
            return 0;
        }
    }
}
