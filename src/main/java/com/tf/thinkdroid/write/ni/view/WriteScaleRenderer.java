/*
 * Draws the last rendered document bitmap, stretched or cropped to the current zoom and scroll
 * position, so the view can follow a zoom without re-rendering the document. setScaleInfo records,
 * in zoom-independent twips, which area the bitmap covered at the zoom it was drawn at. draw
 * computes the same bounds for the current screen, maps them into a source rect in the bitmap and
 * a destination rect on the canvas, and blits the bitmap. A main-looper handler answers
 * MESSAGE_DRAW_FULL_BITMAP by rendering the document into the buffered bitmap, swapping it in and
 * resetting the scale info. setDocument and setScaleInfo must run before draw or the handler,
 * because both read the activity and the two bounds records.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

public class WriteScaleRenderer extends AbstractWriteContentRenderer {

    private final static boolean DEBUG = false;
    private final static String TAG = "WriteScaleRenderer";

    private WriteBitmapInfo mWriteBitmapInfo;

    /**
     * Bounds covered by the active bitmap at the zoom it was rendered at; each setScaleInfo call
     * replaces this record.
     */
    private ScaleBoundsInfo bitmapScaleBoundsInfo;
    /**
     * Bounds of what the canvas shows now; draw recomputes this record in place on every call.
     */
    private ScaleBoundsInfo screenScaleBoundsInfo;

    /**
     * Zoom is kept as a truncated integer percentage, so a zoom of 1.257 is stored as 125.
     */
    private int mStartZoom;
    private int mOldZoom;

    /**
     * These objects are reused on every frame, so draw allocates no rectangles or bounds.
     */
    private Rect src = new Rect();
    private RectF dst = new RectF();
    private Bounds contentLayoutBounds = new Bounds();
    private Paint paint = new Paint();
    /**
     * Scratch list that draw fills first with page bounds and then with balloon help bounds.
     */
    private ArrayList<Bounds> pageBoundsList;
    /**
     * The document passed to setDocument, after the cast; the handler checks whether it is
     * finishing and invalidates its view.
     */
    private AbstractWriteActivity mWriteActivty;
    private Handler mMessageHandler;

    public WriteScaleRenderer(WriteBitmapInfo bitmapInfo) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        pageBoundsList = new ArrayList<Bounds>();
        mWriteBitmapInfo = bitmapInfo;
        // Bound to the main looper, so full redraws and the view invalidation that follows them
        // run on the UI thread.
        mMessageHandler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    /**
     * The document must also be an AbstractWriteActivity; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void setDocument(WriteDocument doc) {
        super.setDocument(doc);
        mWriteActivty = (AbstractWriteActivity)doc;
    }

    /**
     * Records the bitmap's bounds for this zoom and pixel position and gives the screen a fresh
     * record for draw to fill. After every full render it must be called again, so that draw maps
     * the bitmap 1:1 until the zoom changes.
     */
    public void setScaleInfo(float zoom, int x, int y) {
        bitmapScaleBoundsInfo = new ScaleBoundsInfo();
        updateScaleBoundsInfo(zoom, x, y, bitmapScaleBoundsInfo);

        screenScaleBoundsInfo = new ScaleBoundsInfo();
    }

    public void saveCurrentZoom() {
        mStartZoom = (int)(writeInterface.getZoom(document) * 100);
    }

    /**
     * Converts the visible origin and the active bitmap's size from pixels into twips at zoom 1 by
     * dividing by zoom, so records taken at different zooms can be compared directly. The content
     * fields then mark where document content lies, both in bitmap pixels and in twips.
     */
    private void updateScaleBoundsInfo(float zoom, int x, int y, ScaleBoundsInfo boundsInfo) {
        int bitmapWidth = mWriteBitmapInfo.getActiveBitmapWidth();
        int bitmapHeight = mWriteBitmapInfo.getActiveBitmapHeight();

        boundsInfo.zoom = zoom;
        boundsInfo.twipX = UnitConverter.pixelsToTwips(x) / zoom;
        boundsInfo.twipY = UnitConverter.pixelsToTwips(y) / zoom;
        boundsInfo.twipWidth = UnitConverter.pixelsToTwips(bitmapWidth) / zoom;
        boundsInfo.twipHeight = UnitConverter.pixelsToTwips(bitmapHeight) / zoom;

        writeInterface.getContentLayoutBounds(document.getDocId(),
                contentLayoutBounds);

        // When the layout is narrower than the view, the content is taken as centred: the left
        // margin in pixels is mirrored on the right. Example: a bitmap 1080 px wide with contentX
        // 140 gives contentWidth 1080 - 280 = 800.
        if (contentLayoutBounds.getWidth() < boundsInfo.twipWidth) {
            boundsInfo.twipContentX = contentLayoutBounds.left;
            boundsInfo.twipContentWidth = contentLayoutBounds.getWidth();
            boundsInfo.contentX = (int) (UnitConverter.twipsToPixels(contentLayoutBounds.left) * zoom);
            boundsInfo.contentWidth = bitmapWidth - 2 * boundsInfo.contentX;
        } else {
            // Content at least as wide as the view fills the whole bitmap width, and its twip
            // origin is the scroll position.
            boundsInfo.twipContentX = boundsInfo.twipX;
            boundsInfo.twipContentWidth = boundsInfo.twipWidth;
            boundsInfo.contentX = 0;
            boundsInfo.contentWidth = bitmapWidth;
        }

        // A positive top margin is treated the same way and mirrored at the bottom.
        if(contentLayoutBounds.top > 0) {
            boundsInfo.twipContentY = contentLayoutBounds.top;
            boundsInfo.twipContentHeight = contentLayoutBounds.getHeight();
            boundsInfo.contentY = (int) (UnitConverter.twipsToPixels(contentLayoutBounds.top) * zoom);
            boundsInfo.contentHeight = bitmapHeight - 2 * boundsInfo.contentY;
        } else {
            // With no top margin, a short document starts at the top and only its scaled height
            // counts as content; a tall one fills the bitmap from the scroll position.
            if (contentLayoutBounds.getHeight() < boundsInfo.twipHeight) {
                boundsInfo.twipContentY = 0;
                boundsInfo.twipContentHeight = contentLayoutBounds.getHeight();
                boundsInfo.contentY = 0;
                boundsInfo.contentHeight = (int) (UnitConverter.twipsToPixels(contentLayoutBounds.getHeight()) * zoom);
            } else {
                boundsInfo.twipContentY = boundsInfo.twipY;
                boundsInfo.twipContentHeight = boundsInfo.twipHeight;
                boundsInfo.contentY = 0;
                boundsInfo.contentHeight = bitmapHeight;
            }
        }
    }

    /**
     * Captures the current scaled frame into the buffered bitmap and swaps it in, so the active
     * bitmap matches what the screen shows. If a full render has just swapped in a fresh bitmap,
     * the flag is cleared and nothing is drawn, because that bitmap is already current.
     */
    public void drawLastBitmap() {
        if(mWriteBitmapInfo.isDrawFullBitmap()) {
            mWriteBitmapInfo.setDrawFullBitmap(false);
            return;
        }
        Bitmap canvasBitmap = mWriteBitmapInfo.getBufferedBitmap();
        Canvas canvas = new Canvas(canvasBitmap);
        draw(canvas, 0, 0);
        mWriteBitmapInfo.switchActiveBitmap();
    }

    /**
     * Partial invalidation is ignored; draw repaints the whole canvas each time.
     */
    @Override
    public void setInvalidRect(int left, int top, int right, int bottom) {
    }

    /**
     * Returns without drawing when there are no bitmaps. Otherwise it fills the background, works
     * out the current screen bounds from the live zoom and position, and draws the active bitmap
     * from src into dst.
     */
    @Override
    protected void draw(Canvas canvas, int x, int y) {
        if (mWriteBitmapInfo.getBitmaps() == null
                || mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        // Every draw clears the flag, so a later drawLastBitmap captures this frame instead of
        // skipping it.
        mWriteBitmapInfo.setDrawFullBitmap(false);

        final float zoom = writeInterface.getZoom(document);
        
        int backgroundColor = writeInterface.getDocumentViewBackgroundColor(
                document.getDocType(), document.getDocId());
        canvas.drawColor(backgroundColor);
        
        Position pos = mWriteBitmapInfo.getActivePos();
        writeInterface.getPosition(document, pos);

        updateScaleBoundsInfo(zoom, (int)pos.x, (int)pos.y, screenScaleBoundsInfo);

        calculateBitmapSrcRect(screenScaleBoundsInfo, bitmapScaleBoundsInfo, src);
        calculateScreenDstRect(screenScaleBoundsInfo, bitmapScaleBoundsInfo, dst);

        // When the bitmap's content is narrower than the screen's visible width (zoomed out), the
        // bitmap no longer covers the whole page area. Page rectangles, and balloon help areas
        // when present, are therefore filled first, and the bitmap is drawn over them.
        if(bitmapScaleBoundsInfo.twipContentWidth < screenScaleBoundsInfo.twipWidth) {
            pageBoundsList.clear();
            writeInterface.getPageBoundsListInScreen(document.getDocId(), pageBoundsList, false);
            if (pageBoundsList.size()>0) {
                int pageBackgroundColor = writeInterface.getDocumentBackgroundColor(document.getDocType(), document.getDocId());
                paint.setColor(pageBackgroundColor);
                for (Bounds pageBounds : pageBoundsList) {
                    canvas.drawRect(pageBounds.left, pageBounds.top, pageBounds.right,
                            pageBounds.bottom, paint);
                }
            }
            if (writeInterface.isBalloonHelpInPage(document.getDocId())) {
                pageBoundsList.clear();
                writeInterface.getBalloonHelpBoundsListInScreen(document.getDocId(), pageBoundsList, false);
                if (pageBoundsList.size()>0) {
                    int pageBgcolor = writeInterface.getBalloonHelpViewBackgroundColor(document.getDocId());
                    paint.setColor(pageBgcolor);
                    for (Bounds pageBounds : pageBoundsList) {
                        canvas.drawRect(pageBounds.left, pageBounds.top, pageBounds.right,
                                pageBounds.bottom, paint);
                    }
                }
            }
        }

        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, dst, null);
        // Kept as a percentage and truncated the same way as mStartZoom.
        mOldZoom = (int)(zoom * 100);
    }

    /**
     * Picks the region of the active bitmap to show. When the screen shows at least as much
     * content width as the bitmap holds, the whole content region is used. Otherwise the screen is
     * zoomed in and only part of the bitmap is visible, so the screen's twip origin and size are
     * converted to pixels at the bitmap's zoom.
     */
    private void calculateBitmapSrcRect(ScaleBoundsInfo screenInfo, ScaleBoundsInfo bitmapInfo, Rect src) {
        if(screenInfo.twipContentWidth >= bitmapInfo.twipContentWidth) {
            src.set(bitmapInfo.contentX, bitmapInfo.contentY,
                    bitmapInfo.contentX + bitmapInfo.contentWidth,
                    bitmapInfo.contentY + bitmapInfo.contentHeight);
        } else {
            // With a margin, offsets count from the bitmap's content edge. Without one, the offset
            // is the screen origin minus the bitmap origin. Example: a screen origin of 3000 twips
            // and a bitmap origin of 2000 start the crop at the pixel equivalent of 1000 twips
            // times the bitmap zoom.
            if (bitmapInfo.contentX > 0) {
                src.left = bitmapInfo.contentX + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentX)
                        * bitmapInfo.zoom);
                src.right = src.left + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentWidth)
                        * bitmapInfo.zoom);
            } else {
                float offsetX = screenInfo.twipContentX - bitmapInfo.twipContentX;
                src.left = bitmapInfo.contentX + (int) (UnitConverter.twipsToPixels(offsetX)
                        * bitmapInfo.zoom);
                src.right = src.left + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentWidth)
                        * bitmapInfo.zoom);
            }

            if (bitmapInfo.contentY > 0) {
                src.top = bitmapInfo.contentY + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentY)
                        * bitmapInfo.zoom);
                src.bottom = src.top + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentHeight)
                        * bitmapInfo.zoom);
            } else {
                float offsetY = screenInfo.twipContentY - bitmapInfo.twipContentY;
                src.top = bitmapInfo.contentY + (int) (UnitConverter.twipsToPixels(offsetY)
                        * bitmapInfo.zoom);
                src.bottom = src.top + (int) (UnitConverter.twipsToPixels(screenInfo.twipContentHeight)
                        * bitmapInfo.zoom);
            }
        }
    }

    /**
     * Places the chosen region on the canvas. When zoomed in, the cropped region stretches over
     * the screen's content area. When zoomed out, the whole bitmap content is shrunk to the screen
     * zoom and positioned by its twip offset from the screen origin.
     */
    private void calculateScreenDstRect(ScaleBoundsInfo screenInfo, ScaleBoundsInfo bitmapInfo, RectF dst) {
        if(screenInfo.twipContentWidth >= bitmapInfo.twipContentWidth) {
            if (screenInfo.contentX > 0 || screenInfo.contentY > 0) {
                if (screenInfo.contentX > 0) {
                    // Example: content 800 px wide, drawn at bitmap zoom 2 and now shown at zoom
                    // 1, becomes 800 / 2 * 1 = 400 px wide.
                    if (bitmapInfo.contentX > 0) {
                        dst.left = screenInfo.contentX;
                        dst.right = dst.left + bitmapInfo.contentWidth / bitmapInfo.zoom * screenInfo.zoom;
                    } else {
                        dst.left = screenInfo.contentX + UnitConverter.twipsToPixels(bitmapInfo.twipContentX) * screenInfo.zoom;
                        dst.right = dst.left + UnitConverter.twipsToPixels(bitmapInfo.twipContentWidth) * screenInfo.zoom;
                    }
                } else {
                    dst.left = UnitConverter.twipsToPixels(bitmapInfo.twipContentX - screenInfo.twipContentX) * screenInfo.zoom;
                    dst.right = dst.left + UnitConverter.twipsToPixels(bitmapInfo.twipContentWidth) * screenInfo.zoom;
                }

                if (screenInfo.contentY > 0) {
                    dst.top = screenInfo.contentY;
                    dst.bottom = dst.top + bitmapInfo.contentHeight / bitmapInfo.zoom * screenInfo.zoom;
                } else {
                    dst.top = UnitConverter.twipsToPixels(bitmapInfo.twipContentY - screenInfo.twipContentY) * screenInfo.zoom;
                    dst.bottom = dst.top + UnitConverter.twipsToPixels(bitmapInfo.twipContentHeight) * screenInfo.zoom;
                }
            } else {
                // With no margins on screen, both edges come from how far the bitmap origin lies
                // from the screen origin; the offset is negative when the bitmap started above or
                // left of the view.
                float offsetX = bitmapInfo.twipContentX - screenInfo.twipContentX;
                float offsetY = bitmapInfo.twipContentY - screenInfo.twipContentY;
                dst.left = UnitConverter.twipsToPixels(offsetX) * screenInfo.zoom;
                dst.top = UnitConverter.twipsToPixels(offsetY) * screenInfo.zoom;
                dst.right = dst.left + UnitConverter.twipsToPixels(bitmapInfo.twipContentWidth) * screenInfo.zoom;
                dst.bottom = dst.top + UnitConverter.twipsToPixels(bitmapInfo.twipContentHeight) * screenInfo.zoom;
            }
        } else {
            dst.set(screenInfo.contentX, screenInfo.contentY,
                    screenInfo.contentX + screenInfo.contentWidth,
                    screenInfo.contentY + screenInfo.contentHeight);
        }
    }

    /**
     * One snapshot of visible bounds at a given zoom. The twip fields hold the visible origin and
     * size at zoom 1. contentX to contentHeight give the document content region in bitmap pixels,
     * and the twipContent fields give the same region in twips.
     */
    class ScaleBoundsInfo {

        public float zoom;

        float twipX;
        float twipY;
        float twipWidth;
        float twipHeight;

        int contentX;
        int contentY;
        int contentWidth;
        int contentHeight;

        float twipContentX;
        float twipContentY;
        float twipContentWidth;
        float twipContentHeight;

        private ScaleBoundsInfo() {
        }
    }

    /**
     * Handles full-redraw requests on the main thread; every path returns false.
     */
    private class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, no rendering is started.
            if (mWriteActivty.isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case MESSAGE_DRAW_FULL_BITMAP:
                    if (mWriteBitmapInfo.getBitmaps() == null
                            || mWriteBitmapInfo.getActiveBitmap() == null
                            || mWriteBitmapInfo.getBufferedBitmap() == null) {
                        return false;
                    }
                    // The document is rendered into the buffered bitmap using the active bitmap's
                    // width and height as both the target size and the viewport size.
                    Bitmap bitmap = mWriteBitmapInfo.getActiveBitmap();
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();

                    writeInterface.draw(document, mWriteBitmapInfo.getBufferedBitmap(), 0.0F, 0.0F,
                            (float) bitmapWidth, (float) bitmapHeight, (float) bitmapWidth, (float) bitmapHeight);

                    /*
                     * update activeBitmap with drawn buffered bitmap
                     */
                    mWriteBitmapInfo.switchActiveBitmap();
                    // Marks the fresh bitmap so the next drawLastBitmap does not overwrite it with
                    // a scaled copy.
                    mWriteBitmapInfo.setDrawFullBitmap(true);
                    float zoom = writeInterface.getZoom(document);
                    Position pos = mWriteBitmapInfo.getActivePos();
                    writeInterface.getPosition(document, pos);

                    // Re-records the bitmap bounds at the zoom and position just rendered, so draw
                    // maps the bitmap without scaling until the zoom changes. The view is then
                    // invalidated to show it.
                    setScaleInfo(zoom, (int)pos.x, (int)pos.y);
                    saveCurrentZoom();
                    mWriteActivty.getWriteView().invalidate();
                    return false;
            }
            return false;
        }
    }

    /**
     * Drops any queued full-redraw messages on this handler, so a pending render cannot swap
     * bitmaps after this call.
     */
    public void removeMessage() {
        mMessageHandler.removeMessages(MESSAGE_DRAW_FULL_BITMAP);
    }

}
