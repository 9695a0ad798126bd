package com.samsung.android.sdk.office.aidl;

import android.graphics.Rect;

/**
 * Stand-in for the office SDK interface of the same name (SDK not served): read access to one
 * hyperlink of an extracted page.
 */
public interface SofficeHyperlinkInterface {
    int getPage();

    int getTargetPage();

    int getType();

    String getTarget();

    Rect getBounds();

    int getWidth();

    int getHeight();
}
