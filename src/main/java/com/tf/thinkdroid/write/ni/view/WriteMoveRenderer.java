/*
 * Shows a cheap preview while the document moves. draw paints the view and page backgrounds, then
 * the last rendered active bitmap shifted by the distance between the current scroll position and
 * the position saved in WriteBitmapInfo, without asking writeInterface to render content. Each
 * noticeable change of position restarts a delayed message on the main thread. When that message
 * fires, the default or fling renderer renders real content and the view is invalidated.
 * saveCurrentPosition resets the reference point for the offsets, and setDocument needs a document
 * that is also an AbstractWriteActivity.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

public class WriteMoveRenderer extends AbstractWriteContentRenderer {
    private static final boolean DEBUG = false;
    private static final String TAG = "WriteMoveRenderer";

    private Paint mPaint;

    private Rect src = new Rect();
    private RectF dst = new RectF();

    private Position curPos = new Position();

    private WriteBitmapInfo mWriteBitmapInfo;

    /**
     * Reused for both page bounds and balloon-help bounds; it is cleared before each fill.
     */
    private ArrayList<Bounds> mPageBoundsList;
    private Paint mPagePaint;

    private Handler mMessageHandler;

    public WriteMoveRenderer(WriteBitmapInfo bi) {
        mWriteBitmapInfo = bi;
        mPageBoundsList = new ArrayList<Bounds>();
        mPagePaint = new Paint();
        mPagePaint.setColor(0xFFFFFFFF);
        mPagePaint.setStyle(Paint.Style.FILL);
        // Bound to the main looper, so MessageCallback runs on the UI thread whatever thread
        // builds this renderer.
        mMessageHandler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }

    @Override
    protected void draw(Canvas canvas, int w, int h) {
        if (mWriteBitmapInfo.getBitmaps() == null) {
            return;
        }

        if (mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        mWriteBitmapInfo.setDrawFullBitmap(false);

        writeInterface.getPosition(document, curPos);

        Position activePos = mWriteBitmapInfo.getActivePos();

        // Example: saved (0,0) and current (30,50) put the bitmap's top-left at (-30,-50), so
        // content moves up and left and the uncovered right and bottom bands show the backgrounds
        // painted first.
        float diffX = curPos.x - activePos.x;
        float diffY = curPos.y - activePos.y;

        // Backgrounds are painted first so that areas the shifted bitmap no longer covers show the
        // view colour, or the page colour inside page bounds.
        canvas.drawColor(writeInterface.getDocumentViewBackgroundColor(document.getDocType(),
                document.getDocId()));

        mPageBoundsList.clear();
        writeInterface.getPageBoundsListInScreen(document.getDocId(), mPageBoundsList, false);
        if (mPageBoundsList.size() > 0) {
            int pageBgColor =
                    writeInterface.getDocumentBackgroundColor(document.getDocType(),
                            document.getDocId());
            mPagePaint.setColor(pageBgColor);
            for (Bounds bounds : mPageBoundsList) {
                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, mPagePaint);
            }
        }

        // Balloon-help areas are painted after the pages, in their own colour, over any page fill.
        if (writeInterface.isBalloonHelpInPage(document.getDocId())) {
            mPageBoundsList.clear();
            writeInterface.getBalloonHelpBoundsListInScreen(document.getDocId(), mPageBoundsList,
                    false);
            if (mPageBoundsList.size() > 0) {
                int pageBgColor = writeInterface.getBalloonHelpViewBackgroundColor(document.getDocId());
                mPagePaint.setColor(pageBgColor);
                for (Bounds bounds : mPageBoundsList) {
                    canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, mPagePaint);
                }
            }
        }

        src.set(0, 0, w, h);
        dst.set(src);
        dst.offset(-diffX, -diffY);
        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, dst, null);

        float gapThreshold = 3f;
        // Once the position moved noticeably, schedule a full redraw after a short delay.
        if (isOccurredGap(mOldX, curPos.x, gapThreshold) || isOccurredGap(mOldY, curPos.y, gapThreshold)) {
            // Removing the pending message first means repeated moves keep pushing the redraw
            // back; it runs only MESSAGE_MOVE_DELAY after the last noticeable move.
            mMessageHandler.removeMessages(MESSAGE_DRAW_FULL_BITMAP);
            mMessageHandler.sendEmptyMessageDelayed(MESSAGE_DRAW_FULL_BITMAP, MESSAGE_MOVE_DELAY);
        }
        // The position from this draw is kept, so the gap check compares frame to frame rather
        // than against the saved position.
        mOldX = curPos.x;
        mOldY = curPos.y;

    }
    
    private float mOldX;
    private float mOldY;

    /**
     * Draws the shifted preview into the buffered bitmap at the active bitmap's size and swaps, so
     * the preview becomes the active bitmap while the saved position stays unchanged. When a full
     * redraw already produced the bitmap, it only clears that flag and returns.
     */
    public void drawLastBitmap() {
        if (mWriteBitmapInfo.getBitmaps() == null) {
            return;
        }

        if (mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        if (mWriteBitmapInfo.isDrawFullBitmap()) {
            mWriteBitmapInfo.setDrawFullBitmap(false);
            return;
        }

        Bitmap bitmap = mWriteBitmapInfo.getActiveBitmap();
        Bitmap bufferedBitmap = mWriteBitmapInfo.getBufferedBitmap();
        draw(new Canvas(bufferedBitmap), bitmap.getWidth(), bitmap.getHeight());
        mWriteBitmapInfo.switchActiveBitmap();
    }

    @Override
    public void setDocument(WriteDocument doc) {
        super.setDocument(doc);
        // The cast throws ClassCastException unless the document is also an AbstractWriteActivity,
        // which MessageCallback needs.
        mWriteActivty = (AbstractWriteActivity)doc;
    }


    public void saveCurrentPosition() {
        Position activePos = mWriteBitmapInfo.getActivePos();
        // Writes into the saved Position object itself, so draw's offsets start at zero from this
        // point.
        writeInterface.getPosition(document, activePos);
    }
    
    public void removeMessage() {
        // Cancels a full redraw that is still waiting in the queue.
        mMessageHandler.removeMessages(MESSAGE_DRAW_FULL_BITMAP);
    }

    @Override
    public void setInvalidRect(int orientation, int left, int top, int margin) {
    }

    private AbstractWriteActivity mWriteActivty;
    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // While the activity is finishing, no message starts rendering.
            if(mWriteActivty.isFinishing()) {
                return false;
            }
            
            switch (msg.what) {
                case MESSAGE_DRAW_FULL_BITMAP:
                    Log.d(TAG, "MESSAGE_DRAW_FULL_BITMAP");
                    WriteView writeView = mWriteActivty.getWriteView();
                    if(writeView != null) {
                        // Mode 3 gets a full-screen render from the default renderer and the mode
                        // is then set to 1; any other mode lets the fling renderer render only the
                        // uncovered strips and swap the bitmaps.
                        if(writeView.getPreContentDrawMode() == 3) {
                            mWriteBitmapInfo.getDefaultRenderer().drawFullScreenBitmap();
                            writeView.setPreContentDrawMode(1);
                        }else {
                            mWriteBitmapInfo.getFlingRenderer().drawLastBitmap();
                        }
                    }
                    // Set after rendering, this flag makes the next drawLastBitmap on either
                    // renderer return at once, until a draw clears it.
                    mWriteBitmapInfo.setDrawFullBitmap(true);
                   
                    if(writeView != null) {
                        writeView.invalidate();
                    }
                    break;
                    
            }
            // Returning false makes Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
        
    }
}
