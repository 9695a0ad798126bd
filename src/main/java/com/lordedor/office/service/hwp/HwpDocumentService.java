/*
 * Wraps a native HWP engine so a service can open a document, render pages to bitmaps and report
 * link regions on them. initialize must run first: it builds the HwpApp, attaches the listener and
 * creates the view that every open, render and page query later goes through. The render paths fit
 * the page inside the requested size, draw it, and then scale link rectangles by the same factor,
 * moving them by the centring offset when the page is padded. Results use the codes 0, -10 and
 * -12, and the most recent one is kept in a static field shared by all instances.
 */
package com.lordedor.office.service.hwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lordedor.androidpc.common.CommonHncLib;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpConstants;
import com.lordedor.office.hwp.HwpViewNative;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.HyperLinkCallback;
import com.lordedor.office.service.common.HyperLinkInfo;
import com.samsung.android.sdk.office.aidl.SofficeHyperlink;
import com.samsung.android.sdk.office.aidl.SofficeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves HWP files through the DocumentEngine interface; sheet and slide queries have no meaning
 * here and return -1 or null.
 */
public final class HwpDocumentService implements DocumentEngine {
    /**
     * Owning service: used for native library setup and teardown, resources, fonts and bitmap
     * padding.
     */
    private HanOfficeService context;

    private HwpApp hwpApp;
    private HwpViewListener listener;
    private HwpViewNative viewNative;
    private HncResManager resManager;

    /**
     * When set, an open first checks the file type and size; the overload that takes a size limit
     * overwrites it on each call.
     */
    private boolean fileCheckEnabled = false;

    /**
     * Target size of the most recent render, read later by the link collectors to compute their
     * scale, so those collectors must run after a render has set it.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Static, so every instance reads and writes the same value; the edit stubs below return
     * whatever the last open left here.
     */
    private static int lastResult;

    /**
     * Native helpers are set up here, and released again only when the object is finalized.
     */
    public HwpDocumentService(HanOfficeService context) {
        this.context = context;
        CommonHncLib.init(this.context);
    }

    protected final void finalize() throws Throwable {
        CommonHncLib.fini(this.context);
        super.finalize();
    }

    /**
     * Order matters: the listener is attached before hwpApp.initialize, so callbacks raised during
     * start-up (such as font registration) find a receiver. Always returns true.
     */
    public final boolean initialize(boolean fileCheckEnabled) {
        this.fileCheckEnabled = fileCheckEnabled;

        this.hwpApp = new HwpApp();
        this.listener = new HwpViewListener();
        this.resManager = new HncResManager(this.context);

        this.hwpApp.setListener(this.listener);
        this.hwpApp.initialize();

        // The view is made current on the app so that app-level queries such as link and OLE
        // lookups act on it.
        this.viewNative = this.hwpApp.createViewNative();
        this.hwpApp.setCurrentViewNative(this.viewNative);

        return true;
    }

    /**
     * Each resource is null-checked and cleared, so calling this twice or before initialize does
     * nothing more.
     */
    public final void unInitialize() {
        if (this.viewNative != null) {
            this.viewNative.dispose();
            this.viewNative = null;
        }

        if (this.hwpApp != null) {
            this.hwpApp.destroy();
            this.hwpApp = null;
        }

        if (this.resManager != null) {
            this.resManager.destroy();
            this.resManager = null;
        }
    }

    /**
     * The size and DPI arguments are not used; only the path reaches the engine, and no password
     * is passed.
     */
    public final int openDocument(String path, float width, int height, int dpiX) {
        if (this.fileCheckEnabled) {
            int fileType = this.hwpApp.getFileType(path);
            // Only type codes 0 and 5 may be opened; any other code fails with -10 before the
            // engine is asked to open the file.
            if (fileType != 0 && fileType != 5) {
                lastResult = -10; // open failed
                return lastResult;
            }

            // The size limit applies to type 0 only; type 5 skips the size check.
            if (fileType != 5) {
                // 3 MB size limit
                if (this.hwpApp.isLargeFile(path, 3145728)) {
                    lastResult = -10;
                    return lastResult;
                }
            }
        }

        int retVal = this.viewNative.openDocument(path, null, null, null, null, null);
        // Any of the five password, encryption, protection or DRM errors maps to -12, so callers
        // cannot tell them apart; any other nonzero engine code becomes -10.
        if (retVal == HwpConstants.ERROR_PASSWORD_REQUIRED || retVal == HwpConstants.ERROR_ENCRYPTED || retVal == HwpConstants.ERROR_WRONG_PASSWORD || retVal == HwpConstants.ERROR_PROTECTED || retVal == HwpConstants.ERROR_DRM) {
            lastResult = -12; // encrypted document
        } else if (retVal != 0) {
            lastResult = -10;
        } else {
            lastResult = 0;
        }

        return lastResult;
    }

    /**
     * Same checks and result mapping as the overload above, but the password is handed to the
     * engine.
     */
    public final int openDocument(String path, float width, int height, int dpiX, String password) {
        if (this.fileCheckEnabled) {
            int fileType = this.hwpApp.getFileType(path);
            if (fileType != 0 && fileType != 5) {
                lastResult = -10;
                return lastResult;
            }

            if (fileType != 5) {
                if (this.hwpApp.isLargeFile(path, 3145728)) {
                    lastResult = -10;
                    return lastResult;
                }
            }
        }

        int retVal = this.viewNative.openDocument(path, password, null, null, null, null);
        if (retVal == HwpConstants.ERROR_PASSWORD_REQUIRED || retVal == HwpConstants.ERROR_ENCRYPTED || retVal == HwpConstants.ERROR_WRONG_PASSWORD || retVal == HwpConstants.ERROR_PROTECTED || retVal == HwpConstants.ERROR_DRM) {
            lastResult = -12;
        } else if (retVal != 0) {
            lastResult = -10;
        } else {
            lastResult = 0;
        }

        return lastResult;
    }

    /**
     * A limit of 0 turns the type and size checks off for this and any later open; any other value
     * turns them on and is used as the size limit.
     */
    public final int openDocument(String path, float width, int height, int dpiX, String password, long fileSizeLimit) {
        this.fileCheckEnabled = (fileSizeLimit == 0) ? false : true;

        if (this.fileCheckEnabled) {
            int fileType = this.hwpApp.getFileType(path);
            if (fileType != 0 && fileType != 5) {
                lastResult = -10;
                return lastResult;
            }

            if (fileType != 5) {
                // The long limit is cast to int, so the value passed on is the low 32 bits of
                // fileSizeLimit.
                if (this.hwpApp.isLargeFile(path, (int) fileSizeLimit)) {
                    lastResult = -10;
                    return lastResult;
                }
            }
        }

        int retVal = this.viewNative.openDocument(path, password, null, null, null, null);
        if (retVal == HwpConstants.ERROR_PASSWORD_REQUIRED || retVal == HwpConstants.ERROR_ENCRYPTED || retVal == HwpConstants.ERROR_WRONG_PASSWORD || retVal == HwpConstants.ERROR_PROTECTED || retVal == HwpConstants.ERROR_DRM) {
            lastResult = -12;
        } else if (retVal != 0) {
            lastResult = -10;
        } else {
            lastResult = 0;
        }

        return lastResult;
    }

    /**
     * Fixed type code 5 for this engine.
     */
    public final int getDocumentType() {
        return 5;
    }

    public final void closeDocument() {
        this.viewNative.close();
    }

    public final int getTotalPageNum() {
        return this.viewNative.getPageCount();
    }

    /**
     * The sheet queries in this class return -1 or null whatever index is passed.
     */
    public final int getSheetCount() {
        return -1;
    }

    public final int getSheetNumOfPage(int aPageNum) {
        return -1;
    }

    public final int getSheetPageOfPage(int aPageNum) {
        return -1;
    }

    public final String getSlideNoteString(int aIdx) {
        return null;
    }

    public final String getSheetName(int idx) {
        return null;
    }

    /**
     * Stores the size for later link scaling, then renders scaled to fit with no padding offset,
     * and passes links to the callback if one is given.
     */
    public final Bitmap getPageBitmap(int width, int height, int page, HyperLinkCallback arrayCallback) {
        this.viewWidth = width;
        this.viewHeight = height;

        return renderPageBitmap(width, height, page, arrayCallback, true, null, false);
    }

    /**
     * Renders scaled to fit, then pads the bitmap out to width × height with the given color. The
     * centring offset is not computed here, so link bounds passed to the callback are not shifted
     * by the padding.
     */
    public final Bitmap getPageBitmap(int width, int height, int page, HyperLinkCallback arrayCallback, int paddingColor) {
        Bitmap bitmap = renderPageBitmap(width, height, page, arrayCallback, false, null, false);
        return HanOfficeService.padBitmap(bitmap, width, height, paddingColor);
    }

    /**
     * options == 0 selects a bitmap scaled to fit with no padding; any other value pads the
     * bitmap, and the same options value is also used as the padding color.
     */
    public final SofficeResult getPageExtract(int page, int width, int height, String olePackageName, int options, boolean bOleLinkInfoExtract) {
        return buildPageExtract(width, height, page, options == 0 ? true : false, olePackageName, bOleLinkInfoExtract, options);
    }

    /**
     * Same as the first getPageBitmap, but OLE object regions for the given package are added
     * after the hyperlinks.
     */
    public final Bitmap getPageBitmapIncOleLink(int width, int height, int page, String olePackageName, HyperLinkCallback arrayCallback) {
        this.viewWidth = width;
        this.viewHeight = height;

        return renderPageBitmap(width, height, page, arrayCallback, true, olePackageName, true);
    }

    /**
     * Closes and clears the current view; the requested size is not used and the result is always
     * true.
     */
    public final boolean newDocument(int width, int height) {
        this.viewNative.close();
        this.viewNative.clear();
        return true;
    }

    /**
     * Editing and saving are not carried out here; these calls return the result of the last open.
     */
    public final int insertImage(int page, String aPath, Bitmap aSrc) {
        return lastResult;
    }

    public final int insertHyperLinkInfo(int page, int left, int top, String linkAddress, Rect aRectInfo) {
        return lastResult;
    }

    public final int insertPageAfter(int targetPageNum) {
        return lastResult;
    }

    public final int saveDocument(String path) {
        return lastResult;
    }

    /**
     * Answers engine callbacks for a view that is never displayed: most callbacks are empty or
     * return fixed values, such as -1 for sizes and viewport, true for activity and memory checks,
     * and false for drawing, timers and message boxes.
     */
    final class HwpViewListener implements HwpApp.Listener {
        private HwpViewListener() {
        }

        @Override
        public final void clearAllMessageBoxResult2() {
        }

        @Override
        public final void clearVolatileView2() {
        }

        @Override
        public final boolean drawImage2(int index, int angle, float x, float y) {
            return false;
        }

        @Override
        public final void enableDragging2(boolean value) {
        }

        @Override
        public final boolean ignoreSaveError2() {
            return false;
        }

        @Override
        public final void onCaretPosChanged2(float left, float top, float right, float bottom, float lx, float ly, float rx, float ry, float cx, float cy, float dx, float dy) {
        }

        @Override
        public final void onGestureBegan2(int gesture, float x, float y) {
        }

        @Override
        public final void onGestureEnded2(int gesture, float x, float y) {
        }

        @Override
        public final void command2(int id, boolean enabled) {
        }

        @Override
        public final int getImageHeight2(int index, int angle) {
            return -1;
        }

        @Override
        public final int getImageWidth2(int index, int angle) {
            return -1;
        }

        @Override
        public final int getMessageBoxResult2(int id) {
            return 0;
        }

        @Override
        public final void hideTooltips2(int pageNo) {
        }

        /**
         * Registers the available fonts and sets the default family from a string resource, so the
         * engine has fonts to lay out and draw text with.
         */
        @Override
        public final void registerFonts3() {
            HncFontList.registerFonts(HwpDocumentService.this.context);
            HncFontList.setDefaultFont(HwpDocumentService.this.context.getString(R.string.hwp_default_font_family));
        }

        @Override
        public final boolean checkMemoryUses2(int kb) {
            return true;
        }

        @Override
        public final int getViewportX2() {
            return -1;
        }

        @Override
        public final int getViewportY2() {
            return -1;
        }

        @Override
        public final void reStartIdleAutosave2() {
        }

        @Override
        public final boolean isActive() {
            return true;
        }

        @Override
        public final boolean isEnabledGestureDetector2() {
            return true;
        }

        @Override
        public final void invalidate2(float left, float top, float right, float bottom) {
        }

        @Override
        public final void invalidatePresentationView2(float left, float top, float right, float bottom) {
        }

        @Override
        public final void invalidateVolatileView2(float left, float top, float right, float bottom) {
        }

        @Override
        public final boolean onScrollBy2(int distanceX, int distanceY) {
            return false;
        }

        @Override
        public final void requestMessageBox2(int actionId, String text, String caption, int buttonFlags) {
        }

        @Override
        public final void resetZoom2(int level) {
        }

        @Override
        public final void notifyProgress2(int percent, int code) {
        }

        @Override
        public final void onHyperlinkClicked3(int hyperlinkType, String hyperlinkText) {
        }

        @Override
        public final boolean showMessageBox2(String message) {
            return false;
        }

        @Override
        public final void showCaret2(boolean showCaret, int editMode) {
        }

        @Override
        public final void showTooltips2(int pageNo, String text, float x, float y, int flag, float alpha, int duration, int delay) {
        }

        @Override
        public final boolean startTimer2(int timerId, int delay, boolean isLoop, long timerData) {
            return false;
        }

        @Override
        public final void stopAllTimer2(long reason) {
        }

        @Override
        public final void stopTimer2(int id) {
        }
    }

    public final int cancel() {
        return 0;
    }

    /**
     * Scales each link rectangle from page pixels to the last rendered size, optionally moves it
     * by the padding offset, and records the bitmap size it belongs to. The array from hwpApp is
     * changed in place and returned.
     */
    private HyperLinkInfo[] collectHyperlinks(int page, Point point, int width, int height) {
        float fPageWidthinTwips = viewNative.getPageWidth(page);
        float fPageHeightinTwips = viewNative.getPageHeight(page);
        float fPageWidthinPixels = viewNative.hwpUnitToPixelX((int) fPageWidthinTwips);
        float fPageHeightinPixels = viewNative.hwpUnitToPixelY((int) fPageHeightinTwips);

        // Uses the stored viewWidth and viewHeight, not the width and height arguments, which are
        // only recorded on each link as its resolution.
        float fWidthScale = (float) viewWidth / fPageWidthinPixels;
        float fHeightScale = (float) viewHeight / fPageHeightinPixels;
        // Takes the smaller factor so it matches the factor the page was drawn with.
        float fScale = fWidthScale > fHeightScale ? fHeightScale : fWidthScale;

        // The array is iterated without a null check, so the engine must return an array, which
        // may be empty.
        HyperLinkInfo[] linkInfos = (HyperLinkInfo[]) this.hwpApp.getHyperlinkInfo(page);
        for (HyperLinkInfo linkInfo : linkInfos) {
            RectF rectFBound = new RectF(linkInfo.bounds);
            rectFBound.left *= fScale;
            rectFBound.right *= fScale;
            rectFBound.top *= fScale;
            rectFBound.bottom *= fScale;
            // Rounding writes the scaled rectangle back into the same Rect, so each call changes
            // the stored bounds of the returned objects.
            rectFBound.round(linkInfo.bounds);

            // point is null when the page fills the bitmap without padding, and the bounds then
            // stay at the bitmap origin.
            if (point != null) {
                linkInfo.bounds.offset(point.x, point.y);
            }
            linkInfo.width = width;
            linkInfo.height = height;
        }

        return linkInfos;
    }

    /**
     * Same scaling and offset as collectHyperlinks, applied to the OLE object regions the engine
     * reports for the given package name.
     */
    private HyperLinkInfo[] collectOleLinks(int page, Point point, String olePackageName, int width, int height) {
        float fPageWidthinTwips = viewNative.getPageWidth(page);
        float fPageHeightinTwips = viewNative.getPageHeight(page);
        float fPageWidthinPixels = viewNative.hwpUnitToPixelX((int) fPageWidthinTwips);
        float fPageHeightinPixels = viewNative.hwpUnitToPixelY((int) fPageHeightinTwips);

        float fWidthScale = (float) viewWidth / fPageWidthinPixels;
        float fHeightScale = (float) viewHeight / fPageHeightinPixels;
        float fScale = fWidthScale > fHeightScale ? fHeightScale : fWidthScale;

        HyperLinkInfo[] linkInfos = (HyperLinkInfo[]) this.hwpApp.getOleInfo(page, olePackageName);
        for (HyperLinkInfo linkInfo : linkInfos) {
            RectF rectFBound = new RectF(linkInfo.bounds);
            rectFBound.left *= fScale;
            rectFBound.right *= fScale;
            rectFBound.top *= fScale;
            rectFBound.bottom *= fScale;
            rectFBound.round(linkInfo.bounds);

            if (point != null) {
                linkInfo.bounds.offset(point.x, point.y);
            }
            linkInfo.width = width;
            linkInfo.height = height;
        }

        return linkInfos;
    }

    /**
     * No offset and a resolution of 0 × 0; the scale comes from whatever size the most recent
     * render stored.
     */
    public final HyperLinkInfo[] getHyperLinkInfo(int page) {
        return collectHyperlinks(page, null, 0, 0);
    }

    /**
     * Opens the file, draws page 0 into a white bitmap that fits inside 400 × 300, and closes the
     * document again whether or not the open succeeded.
     */
    public final Bitmap getThumbnail(String path) {
        Bitmap bitmap = null;
        final int THUMBNIAL_MAX_WIDTH = 400;
        final int THUMBNIAL_MAX_HEIGHT = 300;
        // Goes through the four-argument open, so the type and size checks apply when they are
        // enabled; a nonzero result gives a null thumbnail.
        int opened = openDocument(path, 0, 0, 0);
        if (opened == 0 && this.viewNative != null) {
            int width = this.viewNative.getPageWidth(0);
            int height = this.viewNative.getPageHeight(0);
            // Uses the page size in engine units without converting to pixels. Example: an 800 ×
            // 1200 page gives min(0.5, 0.25) = 0.25, so the bitmap is 200 × 300.
            float scale = Math.min((float) THUMBNIAL_MAX_WIDTH / (float) width, (float) THUMBNIAL_MAX_HEIGHT / (float) height);
            int bmpWidth = (int) (width * scale);
            int bmpHeight = (int) (height * scale);
            bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            this.viewNative.drawPreview(bitmap, 0, 0, 0, bmpWidth, bmpHeight);
        }
        closeDocument();
        return bitmap;
    }

    /**
     * Renders the page, collects hyperlinks and optionally OLE regions, and packs the bitmap and
     * the links into one SofficeResult.
     */
    private SofficeResult buildPageExtract(int width, int height, int page, boolean bStretchToFit, String olePackageName, boolean bOleExtract, int paddingColor) {
        HyperLinkInfo[] linkInfos = null;
        Point point = null;

        SofficeResult aResult = new SofficeResult();

        this.viewWidth = width;
        this.viewHeight = height;

        float fPageWidthinTwips = this.viewNative.getPageWidth(page);
        float fPageHeightinTwips = this.viewNative.getPageHeight(page);
        float fPageWidthinPixels = this.viewNative.hwpUnitToPixelX((int) fPageWidthinTwips);
        float fPageHeightinPixels = this.viewNative.hwpUnitToPixelY((int) fPageHeightinTwips);

        // Fit-inside scaling. Example: a 1080 × 1920 target and an 800 × 1130 page give factors
        // 1.35 and about 1.70, so 1.35 is used.
        float fWidthScale = (float) width / fPageWidthinPixels;
        float fHeightScale = (float) height / fPageHeightinPixels;
        float fScale = fWidthScale > fHeightScale ? fHeightScale : fWidthScale;

        // After scaling, the example page is 1080 × 1525.5, so one side equals the target and the
        // other fits within it.
        fPageWidthinPixels *= fScale;
        fPageHeightinPixels *= fScale;

        RectF rc = new RectF(0, 0, fPageWidthinPixels, fPageHeightinPixels);
        Rect rcInt = new Rect((int) rc.left, (int) rc.top, (int) rc.right, (int) rc.bottom);

        // The casts truncate, so the example bitmap is 1080 × 1525; a zero-sized page or target
        // gives a zero dimension, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap((int) rc.width(), (int) rc.height(), Bitmap.Config.ARGB_8888);

        this.viewNative.drawPreview(bitmap, page, rcInt.left, rcInt.top, rcInt.right, rcInt.bottom);

        // toggled on for link extraction and toggled again afterwards
        if (!this.hwpApp.isCheckedAction(34581)) {
            // The action must be in the checked state before link collection.
            this.hwpApp.executeAction(34581);
        }

        if (false == bStretchToFit) {
            // Centring offset of the page inside the padded bitmap. Example: ((1080 − 1080) / 2,
            // (1920 − 1525.5) / 2) gives (0, 197).
            point = new Point((int) ((float) (width - fPageWidthinPixels) / (float) 2), (int) ((float) (height - fPageHeightinPixels) / (float) 2));
            bitmap = HanOfficeService.padBitmap(bitmap, width, height, paddingColor);
        }

        aResult.setBitmap(bitmap);

        // The resolution recorded on each link is the unpadded page size even when the bitmap was
        // padded, while the bounds include the offset.
        HyperLinkInfo[] hyperLinkInfos = collectHyperlinks(page, point, (int) rc.width(), (int) rc.height());
        ArrayList<HyperLinkInfo> results = new ArrayList<HyperLinkInfo>(Arrays.asList(hyperLinkInfos));

        // OLE regions are appended after the hyperlinks, so hyperlinks keep the first indices in
        // the result list.
        if (bOleExtract) {
            linkInfos = collectOleLinks(page, point, olePackageName, (int) rc.width(), (int) rc.height());
            ArrayList<HyperLinkInfo> arrayOleInfo = new ArrayList<HyperLinkInfo>(Arrays.asList(linkInfos));
            results.addAll(arrayOleInfo);
        }

        // Any exception while converting links is printed and skipped, so the result still carries
        // the bitmap, and the action below is still run.
        try {
            if (results.size() > 0) {
                List<SofficeHyperlink> links = new ArrayList<SofficeHyperlink>();
                for (int i = 0; i < results.size(); ++i) {
                    HyperLinkInfo aInfo = results.get(i);
                    // Null entries are skipped, and the link array is set only when at least one
                    // converted link remains.
                    if (aInfo != null) {
                        SofficeHyperlink aLink = new SofficeHyperlink(aInfo.callPageNum, aInfo.pageNum, aInfo.getLinkType(), aInfo.getTarget(), aInfo.getBounds());
                        aLink.setResolution(aInfo.width, aInfo.height);

                        links.add(aLink);
                    }
                }
                if (links.size() > 0) {
                    aResult.setHyperLinkArray(links.toArray(new SofficeHyperlink[0]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs the same action once more, whether or not it was executed above.
        this.hwpApp.executeAction(34581);
        return aResult;
    }

    /**
     * Draws the page scaled to fit at the top left of a bitmap just large enough for it; link
     * collection and the action toggle happen only when a callback is supplied.
     */
    private Bitmap renderPageBitmap(int width, int height, int page, HyperLinkCallback arrayCallback, boolean bStretchToFit, String olePackageName, boolean bOleExtract) {
        Point point = null;
        HyperLinkInfo[] hyperLinkInfos = null;

        this.viewWidth = width;
        this.viewHeight = height;

        float fPageWidthinTwips = this.viewNative.getPageWidth(page);
        float fPageHeightinTwips = this.viewNative.getPageHeight(page);
        float fPageWidthinPixels = this.viewNative.hwpUnitToPixelX((int) fPageWidthinTwips);
        float fPageHeightinPixels = this.viewNative.hwpUnitToPixelY((int) fPageHeightinTwips);

        float fWidthScale = (float) width / fPageWidthinPixels;
        float fHeightScale = (float) height / fPageHeightinPixels;
        float fScale = fWidthScale > fHeightScale ? fHeightScale : fWidthScale;

        fPageWidthinPixels *= fScale;
        fPageHeightinPixels *= fScale;

        RectF rc = new RectF(0, 0, fPageWidthinPixels, fPageHeightinPixels);
        Rect rcInt = new Rect((int) rc.left, (int) rc.top, (int) rc.right, (int) rc.bottom);

        Bitmap bitmap = Bitmap.createBitmap((int) rc.width(), (int) rc.height(), Bitmap.Config.ARGB_8888);

        this.viewNative.drawPreview(bitmap, page, rcInt.left, rcInt.top, rcInt.right, rcInt.bottom);

        // Without a callback nothing is collected and the action state is left as it is.
        if (null != arrayCallback) {
            if (!this.hwpApp.isCheckedAction(34581)) {
                this.hwpApp.executeAction(34581);
            }

            // The offset is computed although this bitmap is never padded here, so callers that
            // pad it (as padBitmap does) get link bounds that line up with the padded image.
            if (false == bStretchToFit) {
                point = new Point((int) ((float) (width - fPageWidthinPixels) / (float) 2), (int) ((float) (height - fPageHeightinPixels) / (float) 2));
            }

            HyperLinkInfo[] linkInfos = collectHyperlinks(page, point, (int) rc.width(), (int) rc.height());
            ArrayList<HyperLinkInfo> results = new ArrayList<HyperLinkInfo>(Arrays.asList(linkInfos));

            if (bOleExtract) {
                hyperLinkInfos = collectOleLinks(page, point, olePackageName, (int) rc.width(), (int) rc.height());
                ArrayList<HyperLinkInfo> arrayOleInfo = new ArrayList<HyperLinkInfo>(Arrays.asList(hyperLinkInfos));
                results.addAll(arrayOleInfo);
            }

            // The callback receives hyperlinks first and then OLE regions, and runs before the
            // action is executed again.
            arrayCallback.callback_proc(results.toArray(new HyperLinkInfo[0]));
            this.hwpApp.executeAction(34581);
        }

        return bitmap;
    }
}
