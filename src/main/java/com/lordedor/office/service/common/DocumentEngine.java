/*
 * Declares what a document engine offers to the service: setup and teardown, opening with an
 * optional password and decrypt size, and page rendering that reports links through
 * HyperLinkCallback. It also covers page extraction, editing and saving, and sheet queries. It is
 * only a contract and holds no state of its own.
 */
package com.lordedor.office.service.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.samsung.android.sdk.office.aidl.SofficeResult;

/**
 * One document engine behind a service binder. The bitmap calls take the page size first and the
 * page index third (width, height, page); negative int results are failures.
 */
public interface DocumentEngine {
    boolean initialize(boolean readOnly);

    void unInitialize();

    int getDocumentType();

    int openDocument(String path, float zoom, int backgroundColor, int scrollDirection);

    int openDocument(String path, float zoom, int backgroundColor, int scrollDirection, String password);

    int openDocument(String path, float zoom, int backgroundColor, int scrollDirection, String password, long decryptSize);

    void closeDocument();

    int getTotalPageNum();

    Bitmap getPageBitmap(int width, int height, int page, HyperLinkCallback callback);

    Bitmap getPageBitmap(int width, int height, int page, HyperLinkCallback callback, int option);

    Bitmap getPageBitmapIncOleLink(int width, int height, int page, String oleDir, HyperLinkCallback callback);

    /**
     * Unlike the bitmap calls, the page index comes first here, before width and height. All three
     * are ints, so a swapped order still compiles.
     */
    SofficeResult getPageExtract(int page, int width, int height, String oleDir, int option, boolean oleToImage);

    boolean newDocument(int width, int height);

    int insertImage(int page, String path, Bitmap bitmap);

    int insertHyperLinkInfo(int page, int openMode, int eventType, String target, Rect bounds);

    int insertPageAfter(int page);

    int saveDocument(String path);

    String getSlideNoteString(int page);

    String getSheetName(int page);

    HyperLinkInfo[] getHyperLinkInfo(int page);

    int getSheetCount();

    int getSheetNumOfPage(int page);

    int getSheetPageOfPage(int page);

    Bitmap getThumbnail(String path);

    int cancel();
}
