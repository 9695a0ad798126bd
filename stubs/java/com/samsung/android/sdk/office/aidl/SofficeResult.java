package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;

/**
 * Stand-in for the office SDK class of the same name (SDK not served): the bitmap and hyperlinks
 * of one extracted page. The two-argument constructor keeps its own copy of the bitmap, so the
 * caller may recycle the one it passed.
 */
public class SofficeResult {
    private Bitmap bitmap;
    private SofficeHyperlink[] hyperlinks;

    public SofficeResult() {
    }

    public SofficeResult(Bitmap bitmap, SofficeHyperlink[] hyperlinks) {
        this.bitmap = (bitmap != null) ? bitmap.copy(bitmap.getConfig(), false) : null;
        this.hyperlinks = hyperlinks;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SofficeHyperlink[] getHyperlinks() {
        return hyperlinks;
    }

    public void setHyperLinkArray(SofficeHyperlink[] hyperlinks) {
        this.hyperlinks = hyperlinks;
    }
}
