/*
 * Tracks the selected shape in the Write editor and turns touch gestures into moves, resizes,
 * rotations or a delete request. onDown picks a mode from where the finger lands: line shapes use
 * their own end and delete-handle tests, and other shapes use the base class test. onScroll
 * recomputes the tracker box or angle from the state saved at touch down (downBounds,
 * downRotation) and, for a single floating shape, reports each step to the bounds adapter with the
 * cache update off; onUp sends the final change and returns the mode to MODE_NONE. Inline objects
 * are not reported while dragging: they must first pass a drag threshold, then draw shows a caret
 * at the drop point and onUp sends a box moved to the release point. start, operate and end let
 * one tracker copy another tracker's gesture when several shapes are selected.
 */
package com.tf.thinkdroid.write.ni.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.common.util.UnitConverter;
import com.tf.drawing.util.ShapeTypeUtil;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.widget.track.ShapeTracker;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.IWriteMultiShapeBoundsAdapter;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

import java.text.NumberFormat;

/**
 * shape bounds tracker for Write
 */
public class WriteShapeBoundsTracker extends ShapeTracker<ShapeInfo>
{
    private static final String TAG = "WriteShapeBoundsTracker"; //$NON-NLS-1$

    /**
     * Gesture modes kept in the base class field mode; onDown picks one, onScroll and onUp branch
     * on it, and MODE_NONE means the touch hit nothing the tracker handles.
     */
    public static final int MODE_NONE = 0;

    public static final int MODE_MOVE = 1;

    public static final int MODE_RESIZE_NW = 2;

    public static final int MODE_RESIZE_NE = 3;

    public static final int MODE_RESIZE_SW = 4;

    public static final int MODE_RESIZE_SE = 5;

    public static final int MODE_ROTATE = 6;

    /**
     * Set by onDown when a line shape's delete image is touched; onUp then raises isDeleteMode
     * instead of sending bounds.
     */
    public static final int MODE_DELETE = 9;
    
    /**
     * Static flag that onUp sets to true after a tap on the delete handle; this class only ever
     * sets it, so any reset has to happen in the code that reads it.
     */
    public static boolean isDeleteMode;
    
    /**
     * Shape kept for other code through setCandidate and getCandidate; the tracking logic here
     * never reads it.
     */
    private ShapeInfo mCandidate;

    /**
     * When true, draw adds the measurement tooltip after the tracker, but only in its non-inline
     * branch.
     */
    private boolean showTooltip;

    protected WriteInterface mNi;
    
    protected Context context;

    protected WriteEditorView mWriteView;
    
    /**
     * Passed to the adapter's setUndoExcepted before a report: false for the first report after
     * onDown or start, true for each later one in the same gesture.
     */
    private boolean mUndoExcepted;
    
    /**
     * Receives every bounds and rotation change, answers the shape hit test in onDown and tells
     * whether several shapes are selected.
     */
    private IWriteMultiShapeBoundsAdapter mBoundsAdapter;

    /**
     * Becomes true once an inline object's drag passes mThresholdForInlineObject; until then
     * onScroll returns early and onUp reports nothing. onUp clears it.
     */
    private boolean mStartedToMoveInlineObject;

    /**
     * Threshold compared against the drag distance in event pixels on each axis separately.
     */
    private float mThresholdForInlineObject = UnitConverter.convertUnit(3, 0.3f, 5);

    /**
     * Copy made with MotionEvent.obtain of the latest drag event while an inline object moves;
     * draw uses its point for the drop caret, and onUp drops it.
     */
    private MotionEvent lastEvent;

    /**
     * Buffers reused by every draw call: the caret rectangle filled by the interface and the
     * document scroll position.
     */
    private Bounds mInlineCaretLoc;

    private Position mDocOffset;

    private Paint mCaretPaint;
    
    /**
     * Flip state for a line resize: the old pair is the shape's flips at onDown, the current pair
     * flips when a drag pushes one end past the other; the adapter gets both pairs.
     */
    private boolean mFlipH, mFlipV, mOldFlipH, mOldFlipV;

    ////////////////////////////////////////////////////////////////////////
    /// cache
    ////////////////////////////////////////////////////////////////////////
    private RectF mChangedTrackerBounds;

    /**
     * Largest width and height a resize may reach, multiplied by zoom in calculateTrackerBounds;
     * the constructor gives both the same value.
     */
    private float mMaximumWidth;

    private float mMaximumHeight;

    /**
     * Guide text sizes in sp, read only by drawOldGuideText, which uses the larger size on API
     * level 11 and up.
     */
    public static final float SMALL_SCREEN_TEXT_SIZE = 13.0f;
    
    public static final float LARGE_SCREEN_TEXT_SIZE = 15.0f;

    /**
     * Latest drag point in view pixels, used to place the guide text box; -1 means no drag yet and
     * is set again on every down and up.
     */
    private float moveX= -1.0f;
    private float moveY= -1.0f;
    
    
    /**
     * constructor
     */
    public WriteShapeBoundsTracker(Context context, WriteEditorView view, 
        IWriteMultiShapeBoundsAdapter bounds, int shapeType) {
        super(context, bounds, shapeType);

        // Keeps its own typed reference to the adapter for the multi-select, undo and cache calls
        // made here.
        this.context = context;
        this.mBoundsAdapter = bounds;
        this.mWriteView = view;
        mNi = view.getWriteInterface();

        mInlineCaretLoc = new Bounds();
        mDocOffset = new Position();

        // Caret for the inline drop point: a 2-pixel stroke without antialiasing, in the Write
        // caret color.
        mCaretPaint = new Paint();
        mCaretPaint.setAntiAlias(false);
        mCaretPaint.setStyle(Paint.Style.STROKE);
        mCaretPaint.setColor(context.getResources().getColor(R.color.write_caret));
        mCaretPaint.setStrokeWidth(2);
        //Show guide text
        guidePaint = new Paint();
        
        // Scratch rectangle reused by onScrollInternal so a drag event does not allocate a new
        // box.
        mChangedTrackerBounds = new RectF();
        // Upper size limit, taken from UnitConverter's default length for 30 and shared by width
        // and height.
        mMaximumWidth = UnitConverter.defaultLength(30.0f);
        mMaximumHeight = mMaximumWidth;

    }

    /**
     * on scroll line shape
     */
    private boolean onScrollLineShape(MotionEvent currentEvent, float distanceX, float distanceY) {
        // Works from the box saved at touch down, not the current box, so the deltas here must be
        // totals measured from the start of the gesture.
        RectF r = downBounds;

        float left = r.left;
        float top = r.top;
        float right = r.right;
        float bottom = r.bottom;

        int mode = this.mode;

        // Only the two edges moved by the chosen handle change; a mode outside the four resize
        // modes leaves the box as it was.
        switch (mode) {
        case MODE_RESIZE_NW:
            left += distanceX;
            top += distanceY;
            break;

        case MODE_RESIZE_NE:
            top += distanceY;
            right += distanceX;
            break;

        case MODE_RESIZE_SW:
            left += distanceX;
            bottom += distanceY;
            break;

        case MODE_RESIZE_SE:
            right += distanceX;
            bottom += distanceY;
            break;
        }

        // Pushing one end past the other flips the line instead of giving a negative width: in SE
        // mode with left 100, right 150 and dx -80, right becomes 70, the edges swap to 70..100
        // and mFlipH becomes the opposite of the flip at down.
        if (left > right) {
            mFlipH = !mOldFlipH;
            float tmp = left;
            left = right;
            right = tmp;
        } else {
            mFlipH = mOldFlipH;
        }

        // Same rule on the vertical axis for mFlipV.
        if (top > bottom) {
            mFlipV = !mOldFlipV;
            float tmp = top;
            top = bottom;
            bottom = tmp;
        } else {
            mFlipV = mOldFlipV;
        }
        
        // For a rotated shape, the box is first rotated about the down centre and then its origin
        // is taken from rotateAndRestore, while the width and height found above are kept.
        if (downRotation != 0) {
            float srcWidth = right - left;
            float srcHeight = bottom - top;
            RectF bounds = rotateAndRestore(left, top, right, bottom, downRotation,
                    downBounds.centerX(), downBounds.centerY());
            left = bounds.left;
            top = bounds.top;
            right = left + srcWidth;
            bottom = top + srcHeight;
        }
        
        setTrackerBounds(left, top, right, bottom);

        return true;
    }

    /**
     * Handles a drag. It updates the tracker from the down state, sends single floating shapes
     * live to the adapter, and redraws the view. Returns false with no target, before an inline
     * object passes the threshold, or while rotation is locked.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ShapeInfo si = getTarget();

        if (si == null) {
            return false;
        }
        
        // Saved before any early return so the guide text follows the finger even when nothing
        // moves.
        moveX = e2.getX();
        moveY = e2.getY();

        // An inline object in move mode ignores drags shorter than the threshold on both axes, so
        // a small jiggle during a tap does not start a move.
        if (si.isInline() && getMode() == MODE_MOVE && mStartedToMoveInlineObject == false) {
            if (Math.abs(e2.getX() - e1.getX()) > mThresholdForInlineObject ||
                    Math.abs(e2.getY() - e1.getY()) > mThresholdForInlineObject) {
                mStartedToMoveInlineObject = true;
            } else {
                return false;
            }
        }

        boolean ret;
        // Shape types 20 and 32 resize through the line path; the delta is measured from e1, the
        // gesture start, because onScrollLineShape adds it to downBounds.
        if ((si.mType == 20 || si.mType == 32) && getMode() != MODE_MOVE) {
            // Resizing these shape types is handled as a line
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // Turns the drag back by the down angle so it lies along the shape's own axes: a drag
            // of 10 to the right with downRotation 90 becomes dx 0 and dy -10.
            if (downRotation != 0) {
                float[] pts = { e1.getX(), e1.getY(), e1.getX() + dx, e1.getY() + dy };
                Matrix inverse = new Matrix();
                inverse.setRotate(-this.downRotation, this.downBounds.centerX(), this.downBounds.centerY());
                inverse.mapPoints(pts);

                dx = pts[2] - pts[0];
                dy = pts[3] - pts[1];
            }
            ret = onScrollLineShape(e1, dx, dy);
       
        } else if (getMode() == MODE_ROTATE && !isTrackerRotationChangeable()) {
            // A rotation drag is dropped when isTrackerRotationChangeable says the angle cannot
            // change.
            ret = false;
        } else {
            ret = onScrollInternal(e1, e2, distanceX, distanceY);
        }

        // After the tracker changes, what gets reported depends on mode; inline objects only keep
        // the event for the drop caret, and nothing is sent while several shapes are selected.
        switch (getMode()) {

        case MODE_NONE:
            break;

        case MODE_MOVE:
        case MODE_RESIZE_NW:
        case MODE_RESIZE_NE:
        case MODE_RESIZE_SW:
        case MODE_RESIZE_SE:
            if (si.isInline()) {
                if (mStartedToMoveInlineObject) {
                    lastEvent = MotionEvent.obtain(e2);
                }
            } else if (!mBoundsAdapter.isMultSelected()) {
                RectF b = downBounds;
                RectF nb = getTrackerBounds();

                // Live report with the cache update off; the undo flag is false on the first
                // report of the gesture and set to true just after it.
                mBoundsAdapter.setUndoExcepted(mUndoExcepted);
                mBoundsAdapter.setUpdateCache(false);
                mBoundsAdapter.setInlinePositionMoved(false);
                // Sends the down box and the current box together with the flip pairs from down
                // and from now.
                mBoundsAdapter.onBoundsChanged(si, b, nb, this.mOldFlipH, this.mOldFlipV, this.mFlipH, this.mFlipV);
                mUndoExcepted = true;
                ret = true;
            }
            break;

        case MODE_ROTATE:
            // Live rotation goes out only for a single floating shape, from the down angle to the
            // current tracker angle.
            if (!si.isInline() && !mBoundsAdapter.isMultSelected()) {
                float downRotation = this.downRotation;
                float curRotation = getTrackerRotation();

                mBoundsAdapter.setUndoExcepted(mUndoExcepted);
                mBoundsAdapter.setUpdateCache(false);
                mBoundsAdapter.onRotationChanged(si, downRotation, curRotation);
                mUndoExcepted = true;
                ret = true;
            }
            break;

        default:
            // Any other mode, such as MODE_DELETE, clears the undo flag before redrawing.
            mUndoExcepted = false;
            mWriteView.update();

            return ret;
        }
        mWriteView.update();
        return ret;
    }

    /**
     * Starts a gesture: clears the undo flag and drag anchor, picks a mode from the touch point,
     * reloads flips when the mode changes, and stores the mode with setMode. Returns true when a
     * handle or the shape was hit.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        mUndoExcepted = false;
        // reset move procedure point position.
        moveX = -1;moveY = -1;

        ShapeInfo si = getTarget();

        int mode;

        // Line shapes are hit-tested here on their two ends, the delete image below and the line
        // itself; other shapes use the base class test.
        if (isLineShape()) {

            RectF r = getTrackerBounds();
            boolean flipHor = si.mFlipH;
            boolean flipVer = si.mFlipV;

            float l = r.left;
            float t = r.top;
            float ri = r.right;
            float b = r.bottom;

            // Each hit area is a square reaching twice the handle radius from the target point in
            // x and in y.
            int size = 2 * handleRadius;

            float cx = 0.5f * (l + ri);
            float cy = 0.5f * (t + b);

            float ret_x = e.getX();
            float ret_y = e.getY();

            float deg = si.mDeg;
            // The touch point is turned back by the shape's angle about the box centre, so the
            // tests below compare it against the unrotated box.
            if (deg != 0) {
                float[] events = new float[] { ret_x, ret_y };
                Matrix matrix = new Matrix();
                matrix.setRotate(-deg, cx, cy);
                matrix.mapPoints(events);
                ret_x = events[0];
                ret_y = events[1];
            }

            // With exactly one flip the line runs between the bottom-left and top-right corners,
            // so its ends are SW and NE; with no flip or both flips it runs between top-left and
            // bottom-right, NW and SE.
            if (flipHor ^ flipVer) {
                if (Math.abs(ret_y - b) < size && Math.abs(ret_x - l) < size) {
                    mode = MODE_RESIZE_SW;
                } else if (Math.abs(ret_y - t) < size && Math.abs(ret_x - ri) < size) {
                    mode = MODE_RESIZE_NE;
                } else {
                    mode = MODE_NONE;
                }
            } else {
                if (Math.abs(ret_y - b) < size && Math.abs(ret_x - ri) < size) {
                    mode = MODE_RESIZE_SE;
                } else if (Math.abs(ret_y - t) < size && Math.abs(ret_x - l) < size) {
                    mode = MODE_RESIZE_NW;
                } else {
                    mode = MODE_NONE;
                }
            }

            // The delete point is centred under the box at bottom plus handlePadding, where
            // drawLineTracker places the delete image.
            if (mode == MODE_NONE) {

                if (Math.abs(ret_y - (b + handlePadding)) < size && Math.abs(ret_x - cx) < size) {
                    mode = MODE_DELETE;
                }
            }

            // A touch away from the handles moves the line only if the adapter's hit test returns
            // this same target.
            if (mode == MODE_NONE) {
                if (si == mBoundsAdapter.findShapeAt(e.getX(), e.getY())) {
                    mode = MODE_MOVE;
                }
            }

        } else {
            mode = getTargetMode(e);
        }

        // Flips are reloaded from the shape only when the mode changes, so both pairs start equal
        // and a resize flips relative to the shape's stored flips.
        if (this.mode != mode) {
            this.mFlipH = si.mFlipH;
            this.mFlipV = si.mFlipV;
            this.mOldFlipH = si.mFlipH;
            this.mOldFlipV = si.mFlipV;
        }
        
        setMode(mode, e);
        
        return mode != MODE_NONE;    
    }

    /**
     * Ends a gesture: sends the final rotation or bounds, raises isDeleteMode for a delete tap,
     * and returns to MODE_NONE. Returns false with no target, when nothing was hit, or when an
     * inline object never passed the drag threshold.
     */
    @Override
    public boolean onUp(MotionEvent e) {
        //reset move default move point
        moveY = -1; moveX = -1;
        // Clears the offsets that start saved for a tracker copying another one.
        mFivoty=0;mFivotx=0;
        
        ShapeInfo si = getTarget();

        boolean ret = true;
        int mode = this.mode;
        if (si != null) {
            // Final rotation goes out with the cache update on, unlike the live reports in
            // onScroll.
            if (mode == MODE_ROTATE) {
                float downRotation = this.downRotation;
                float curRotation = getTrackerRotation();

                mBoundsAdapter.setUndoExcepted(mUndoExcepted);
                mBoundsAdapter.setUpdateCache(true);
                mBoundsAdapter.onRotationChanged(si, downRotation, curRotation);

                setMode(MODE_NONE, e);
            }
            else if (mode == MODE_DELETE) {
                isDeleteMode = true;
                setMode(MODE_NONE, e);
            } else {

                switch (mode) {

                case MODE_NONE:
                    ret = false;
                    break;

                case MODE_MOVE:
                    RectF r = downBounds;
                    RectF nb = getTrackerBounds();

                    // An inline object is dropped at the release point: a copy of the tracker box
                    // is moved so its top-left is at the touch, and the adapter is told the inline
                    // position moved.
                    if (si.isInline()) {
                        if (mStartedToMoveInlineObject) {
                            RectF nbb = new RectF(nb);
                            nbb.offsetTo(e.getX(), e.getY());
                            mBoundsAdapter.setInlinePositionMoved(true);
                            mBoundsAdapter.onBoundsChanged(si, r, nbb);

                        } else {
                            ret = false;
                        }
                    } else {
                        // A floating move is sent with the cache update still off, just like the
                        // live reports.
                        mBoundsAdapter.setUndoExcepted(mUndoExcepted);
                        mBoundsAdapter.setUpdateCache(false);
                        mBoundsAdapter.setInlinePositionMoved(false);
                        mBoundsAdapter.onBoundsChanged(si, r, nb);
                    }

                    setMode(MODE_NONE, e);
                    break;

                default:
                    // Resize path: the cache update is turned on; inline objects always send undo
                    // flag false, because onScroll never reports them live and this is their first
                    // report.
                    r = downBounds;
                    nb = getTrackerBounds();

                
                    if (si.isInline()) {

                    	mBoundsAdapter.setUndoExcepted(false);
                        mBoundsAdapter.setUpdateCache(true);
                    } else {
                        mBoundsAdapter.setUndoExcepted(mUndoExcepted);
                        mBoundsAdapter.setUpdateCache(true);
                    }

                    mBoundsAdapter.setInlinePositionMoved(false);
                    mBoundsAdapter.onBoundsChanged(si, r, nb, mOldFlipH, mOldFlipV, mFlipH, mFlipV);

                    setMode(MODE_NONE, e);
                }
            }
        } else {
            ret = false;
        }
        
        // The drop caret event and the inline drag flag are cleared whatever the outcome.
        lastEvent = null;
        mStartedToMoveInlineObject = false;

        return ret;
    }

    public void setCandidate(ShapeInfo shapeInfo) {
        mCandidate = shapeInfo;
    }

    public ShapeInfo getCandidate() {
        return mCandidate;
    }

    /**
     * Draws the drop caret while an inline object is dragged; otherwise draws the line handles or
     * the base tracker, then the tooltip if enabled.
     */
    @Override
    public void draw(Canvas canvas) {
        
        if (lastEvent != null && getMode() == MODE_MOVE && getTarget().isInline()) {
            Bounds loc = mInlineCaretLoc;

            // The scroll position comes back in pixels; dividing its twips by zoom gives document
            // units that can be added to the touch point converted the same way.
            mNi.getPosition(mWriteView.getDocument(), mDocOffset);

            float zoom = mNi.getZoom(mWriteView.getDocument());
            mDocOffset.x = UnitConverter.pixelsToTwips(mDocOffset.x) / zoom ;
            mDocOffset.y = UnitConverter.pixelsToTwips(mDocOffset.y) / zoom ;

            // For example, at zoom 2 a touch 100 pixels from the view's left with no scroll maps
            // to half of pixelsToTwips(100) in the document.
            float x  =  UnitConverter.pixelsToTwips(lastEvent.getX()) / zoom + mDocOffset.x;
            float y  =  UnitConverter.pixelsToTwips(lastEvent.getY()) / zoom + mDocOffset.y;

            // The interface snaps the point to a caret place; on success the rectangle is moved
            // back by the scroll offset and its left edge is drawn as a vertical line, scaled by
            // zoom.
            if (mNi.getAdjustedCaretLoaction(mWriteView.getDocument().getDocId(), 
                x, y, canBeInTextbox(), loc)) {
                loc.moveBy((int) -mDocOffset.x, (int) -mDocOffset.y);

                canvas.drawLine(UnitConverter.twipsToPixels(loc.getLeft()) * zoom, UnitConverter.twipsToPixels(loc.getTop()) * zoom,
                    UnitConverter.twipsToPixels(loc.getLeft()) * zoom, UnitConverter.twipsToPixels(loc.getBottom()) * zoom, mCaretPaint);
            }
        } else {
            if (isLineShape()) {
                drawLineTracker(canvas, getTrackerBounds());
            } else {
                drawInternal(canvas);
            }
            if (isShowTooltip()) {
                drawTooltip(canvas);
            }
        }
     
    }

    protected void drawInternal(Canvas canvas) {
        super.draw(canvas);

    }

    public boolean isLineShape() {
        // Chooses between the line tracker and the box tracker in onDown and draw, using
        // ShapeTypeUtil on the target's type.
        ShapeInfo si = getTarget();
        return ShapeTypeUtil.isLineType(si.mType);
    }

    /**
     * Whether the caret may be placed inside a text box for the target shape.
     * @return
     */
    public boolean canBeInTextbox() {
        // Only the two type codes below return true; draw passes the result to the caret lookup
        // for inline drops.
        ShapeInfo si = getTarget();
        boolean isLine = (si.mType == 75);
        return isLine || (si.mType == 201);
    }

    /**
     * Draws a line shape's tracker: the line between its ends as set by the flips, a resize image
     * at each end and the delete image under the box, all turned by the tracker angle about the
     * line centre.
     */
    protected void drawLineTracker(Canvas canvas, RectF dstBounds) {
        ShapeInfo si = getTarget();
        RectF outBounds = dstBounds;
        float deg = getTrackerRotation();

        // Flips swap which box corners are the ends, the same pairing onDown uses in its hit test.
        float left = si.mFlipH ? outBounds.right : outBounds.left;
        float right = si.mFlipH ? outBounds.left : outBounds.right;
        float top = si.mFlipV ? outBounds.bottom : outBounds.top;
        float bottom = si.mFlipV ? outBounds.top : outBounds.bottom;
        float centerX = 0.5f * (left + right);
        float centerY = 0.5f * (top + bottom);

        int handleSize = handleRadius;

        Paint paint = trackerPaint;
        // The canvas is saved before the rotation and restored after, so only these drawings are
        // turned.
        canvas.save();

        canvas.rotate(deg, centerX, centerY);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF005247);

        canvas.drawLine(left, top, right, bottom, paint);

        paint.setFilterBitmap(true);
        canvas.drawBitmap(HANDLER_RESIZE_IMG, left - handleSize, top - handleSize, paint);
        canvas.drawBitmap(HANDLER_RESIZE_IMG, right - handleSize, bottom - handleSize, paint);

        // The delete image uses the unflipped bottom so it stays under the box whatever the flips
        // are.
        canvas.drawBitmap(HANDLER_DELETE_IMG, centerX - handleSize, outBounds.bottom + handlePadding, paint);

        canvas.restore();
    }

    
    /**
     * draw tooltip for zooming or moving 
     * @param canvas
     */
    private void drawTooltip(Canvas canvas) {
        final Resources res = context.getResources();

        String tooltipText = null;
        float w, h, x, y;
        // Centimetre values show two decimals; rotation changes this to one.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        WriteDocument document = mWriteView.getDocument();
        float zoom = mNi.getZoom(document);
        // The text depends on mode: position for a move, size for a resize, angle for a rotation;
        // other modes draw nothing.
        switch (mode) {
        case MODE_MOVE:
            ShapeInfo shapeInfo = getTarget();
            Position dp = mNi.getPosition(document);

            Bounds db = new Bounds();

            int pageNum = mNi.getCurrentPage(document.getDocId());
            mNi.getPageBounds(document.getDocId(), pageNum, db);

            float tmp1, tmp2;

            // Scroll offset in document units, converted as in draw but from whole pixels.
            dp.x = UnitConverter.intPixelsToTwips((int) dp.x) / zoom;
            dp.y = UnitConverter.intPixelsToTwips((int) dp.y) / zoom;

            // w and h are the largest position that keeps the shape on the page, page size minus
            // shape size, in the unit the label shows.
            w = UnitConverter.convertUnit(0, db.getWidth(), 3);
            w -= UnitConverter.convertUnit(5, shapeInfo.mW, 3) / zoom;

            h = UnitConverter.convertUnit(0, db.getHeight(), 3);
            h -= UnitConverter.convertUnit(5, shapeInfo.mH, 3) / zoom;

            // Position is the shape's coordinate plus the scroll offset minus the page origin,
            // clamped to 0..w, so a shape hanging past the page's left edge shows 0.
            tmp1 =  UnitConverter.convertUnit(5, shapeInfo.mX, 0) / zoom  + dp.x - db.left ;
            x = UnitConverter.convertUnit(0, tmp1, 3);
            if (x < 0) {
                x = 0;
            } else if (x > w) {
                x = w;
            }
            tmp2 =  UnitConverter.convertUnit(5, shapeInfo.mY, 0) / zoom  + dp.y - db.top;
            y = UnitConverter.convertUnit(0, tmp2, 3);
            if (y < 0) {
                y = 0;
            } else if (y > h) {
                y = h;
            }
            tooltipText = res.getString(R.string.label_shape_horizontal) + 
                ": " + formatter.format(x) + "cm, " + res.getString(R.string.label_shape_vertical) + ": " +  formatter.format(y) + "cm";
            break;

        case MODE_RESIZE_NE:
        case MODE_RESIZE_SE:
        case MODE_RESIZE_NW:
        case MODE_RESIZE_SW:
            // Size comes from the live tracker box divided by zoom, so it shows the document size
            // at any zoom.
            RectF bounds = getTrackerBounds(); 
            w = UnitConverter.pixelsToTwips(bounds.width() / zoom);
            h = UnitConverter.pixelsToTwips(bounds.height() / zoom);
            w = UnitConverter.convertUnit(0, w, 3);
            h = UnitConverter.convertUnit(0, h, 3);
            tooltipText = res.getString(R.string.label_shape_width) + 
                ": " + formatter.format(w) + "cm, " + res.getString(R.string.label_shape_height) + ": " +  formatter.format(h) + "cm";
            break;

        case MODE_ROTATE:
            float deg = getTrackerRotation();
            formatter.setMinimumFractionDigits(1);
            formatter.setMaximumFractionDigits(1);
            tooltipText = formatter.format(deg) + "\u00B0";
            break;
        }

        if (tooltipText != null) {

             drawGuideText(canvas, tooltipText);
        }
    }
    
    /**
     * Older guide box: text size chosen by API level, a box 20dp high centred above the last drag
     * point and kept inside the view, drawn as blurred shadow, fill, border and text.
     */
    private void drawOldGuideText(Canvas canvas, String text) {
        final Resources res = context.getResources();

        final float density = res.getDisplayMetrics().density;

        // Show guide text.
        Paint paint = guidePaint;
        float size;
        if (11 <= Build.VERSION.SDK_INT) {
            size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LARGE_SCREEN_TEXT_SIZE, res.getDisplayMetrics());
        } else {
            size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,SMALL_SCREEN_TEXT_SIZE, res.getDisplayMetrics());
        }

        float padding = (6 * density);
        paint.reset();
        paint.setTextSize(size);
        paint.setAntiAlias(true);

        float w = (padding * 2) + paint.measureText(text);
        float h = (20 * density);
        // Kept inside the view: moveX 10 with w 100 gives x 0, and near the right edge x is pulled
        // back so the box ends at the view width.
        float x = Math.max(0, moveX - w / 2);
        WriteEditorView editorView = mWriteView;
        int width = editorView.getWidth();
        if (x + w > width) {
            x = width - w;
        }
        float y = Math.max(0, moveY + (-80) - h);
        int height = editorView.getHeight();
        if (y + h > height) {
            y = height - h;
        }

        // Draw a shadow.
        paint.reset();
        paint.setColor(0x26000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        canvas.drawRect(x + (2 * density), y + (2 * density),
                x + w + (2 * density), y + h + (2 * density), paint);

        // Draw a background.
        paint.reset();
        paint.setColor(0xFFF2EFE4);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, paint);

        // Draw a border
        paint.reset();
        paint.setColor(0xFFB3AD9B);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        canvas.drawRect(x, y, x + w, y + h, paint);

        // Draw a text.
        paint.reset();
        paint.setColor(0xFF000000);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        // The baseline is moved by half of ascent plus descent so the text sits centred vertically
        // in the box.
        canvas.drawText(text, x + padding, y + h / 2
                - (paint.ascent() + paint.descent()) / 2, paint);
    }
    
    
    /**
     * Guide Text Paint
     */
    private Paint guidePaint;
    
    /**
     * Show guide text.
     * 
     * @param canvas  A Canvas.
     * @param text    A guide text.
     */
    private void drawGuideText(Canvas canvas, String text) {
        final Resources res = context.getResources();

        final float density = res.getDisplayMetrics().density;

        // Show guide text.
        Paint paint = guidePaint;
        
        // Sizes are in dp converted with AndroidUtils: 13 for text, 7 padding, 30 height, at least
        // 60 wide, corner radius 3.
        float size = AndroidUtils.dpToPx(context, 13);

        paint.reset();
        paint.setTextSize(size);
        paint.setAntiAlias(true);

        final float padding = AndroidUtils.dpToPx(context, 7);
        float w = (padding * 2) + paint.measureText(text);
        float h = AndroidUtils.dpToPx(context, 30);
        float minW = AndroidUtils.dpToPx(context, 60);
       
        // Short text still gets the minimum width; text 40dp wide plus 14dp of padding is widened
        // to 60dp.
        w = (w > minW) ? w : minW;
        
        float r = AndroidUtils.dpToPx(context, 3);
        
        // The box is centred on the last drag point and raised 80 pixels plus its height above it,
        // then clamped to the view; with moveX and moveY at -1 it ends up at the top-left corner.
        float x = Math.max(0, moveX - w / 2);
        
        WriteEditorView editorView = mWriteView;
        if (x + w > editorView.getWidth()) {
            x = editorView.getWidth() - w;
        }
        
        float y = Math.max(0, moveY + (-80) - h);
        if (y + h > editorView.getHeight()) {
            y = editorView.getHeight() - h;
        }

        // Draw a background.
        paint.reset();
        paint.setColor(0xFFF6F4D2);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        final RectF rect = new RectF(x, y, x + w, y + h);
        canvas.drawRoundRect(rect, r, r, paint);

        // Draw a border
        paint.reset();
        paint.setColor(0xFFAEA96A);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, r, r, paint);

        // Draw a text.
        paint.reset();
        paint.setColor(0xFF5E5808);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        // Text is centred both ways: across by half its measured width, down by the midpoint of
        // ascent and descent.
        canvas.drawText(text, x + ((w / 2) - (paint.measureText(text) / 2)),
                y + (h / 2) - (paint.ascent() + paint.descent()) / 2, paint);
        
    }


    /**
     * Refreshes the target's info from the interface after a zoom change and rebuilds the tracker
     * from it; does nothing when there is no target.
     */
    public void onZoomChanged() {

        ShapeInfo si = getTarget();

        if (si != null) {
            mNi.updateSelectedShapeInfo(mWriteView.getDocument().getDocId(), si);
            updateTracker(si);
        }
    }

    public boolean isShowTooltip() {
        return showTooltip;
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        
    }

    /**
     * multi-shape action start method
     */
    private float mFivotx;
    /**
     * Offset of the lead tracker's box from its down position when this tracker starts copying it;
     * operate subtracts it so only later motion is copied, and onUp sets both offsets to 0.
     */
    private float mFivoty;
    /**
     * Takes the lead tracker's mode and clears the undo flag; setMode receives no event here.
     */
    public void start(WriteShapeBoundsTracker shapeTracker) {
        mUndoExcepted = false;
    	setMode(shapeTracker.getMode(), null);
    	
    	mFivotx = shapeTracker.getTrackerBounds().left -shapeTracker.downBounds.left;
    	mFivoty = shapeTracker.getTrackerBounds().top - shapeTracker.downBounds.top;
    }
    
    /**
     * multi-shape action operate method
     */
    public void operate(WriteShapeBoundsTracker shapeTracker) {
    	// Rotation: adds the lead tracker's angle change since its down to this tracker's own down
    	// angle, then snaps to a multiple of 90 within 5 degrees.
    	if (mode == MODE_ROTATE) {
    		float diff = 0;
            if (isTrackerRotationChangeable()) {
				float nextRotate = shapeTracker.getTrackerRotation();
				diff = nextRotate - shapeTracker.downRotation;	
            }
			float nextRot = downRotation + diff;
			// Snap examples: 93 leaves remain 3 and becomes 90, -92 leaves remain 2 and becomes
			// -90, -178 leaves 88 and is kept, and an exact 90 leaves 0 and is kept.
			float remain = Math.abs(nextRot % 90);
			if (remain <= 5 && remain > 0) {
				if (nextRot < 0) {
					nextRot += remain;
				} else {
					nextRot -= remain;
				}
				setTrackerRotation((int) nextRot);
			} else {
				setTrackerRotation(nextRot);
			}
		} else {
			// Bounds: each edge gets the lead tracker's change of that edge since down, minus the
			// start offset, added to this tracker's down box; if the lead's left went from 100 to
			// 130 with offset 10, this left becomes its down left plus 20.
			RectF diff = shapeTracker.getTrackerBounds();
			float difflx = diff.left - shapeTracker.downBounds.left;
			float diffty = diff.top - shapeTracker.downBounds.top;
			float diffrx = diff.right - shapeTracker.downBounds.right;
			float diffby =  diff.bottom -  shapeTracker.downBounds.bottom;
			// The new edges are written into the rectangle that getTrackerBounds returns.
			RectF newBounds = getTrackerBounds();
			newBounds.left = downBounds.left + difflx-  mFivotx;
			newBounds.top = downBounds.top + diffty- mFivoty;
			newBounds.right = downBounds.right + diffrx -  mFivotx;
			newBounds.bottom = downBounds.bottom + diffby - mFivoty;
	}
    }
    
    /**
     * multi-shape action end method
     */
    public void end(WriteShapeBoundsTracker shapeTracker) {
    	// Finishes a copying tracker through onUp with no event, so the setMode calls there also
    	// get null.
    	onUp(null);
    }
    
    public boolean contains(float x, float y) {
		// Hit test against the current tracker box, with no account of its rotation.
		return getTrackerBounds().contains(x, y);
    }
    
    /*
	 * Below method is overrided for public access
	 */

    @Override
	public RectF getTrackerBounds() {
		return super.getTrackerBounds();
    }
    
    @Override
    public int getTargetMode(MotionEvent e) {
        return super.getTargetMode(e);
    }

    /**
     * on scroll internal
     */
    private boolean onScrollInternal(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Nothing is hit, so the drag is ignored.
        if (mode == MODE_NONE) {
            return false;
        }

        ShapeInfo si = getTarget();

        if (si != null) {
            float dx, dy;
            if (mode == MODE_ROTATE) {
                float x = e2.getX();
                float y = e2.getY();
                float rx = downBounds.centerX();
                float ry = downBounds.centerY();

                // The angle runs from the down centre to the touch, shifted so straight up is 0
                // and it grows clockwise: up gives atan2 -90 and (-90 + 450) % 360 = 0, right
                // gives 90.
                float theta = (float) (Math.atan2(y - ry, x - rx) * 180 / Math.PI);
                theta = (theta + 450) % 360;
				float nextRot = theta ;
				// theta lies from 0 up to 360, so a value up to 5 degrees past a multiple of 90
				// snaps down: 183 becomes 180, 178 stays.
				float remain = Math.abs(nextRot % 90);
				if (remain <= 5 && remain > 0) {
					if (nextRot < 0) {
						nextRot += remain;
					} else {
						nextRot -= remain;
					}
					setTrackerRotation((int) nextRot);
				} else {
					setTrackerRotation(theta);
				}
                return true;
                

            } else {
                // Deltas run from the gesture start and are added to a copy of the down box, so
                // each event recomputes the box rather than adding to the last one.
                dx = e2.getX() - e1.getX();
                dy = e2.getY() - e1.getY();

                RectF b = downBounds;
                mChangedTrackerBounds.set(b);
                int mode = this.mode;
                if (mode == MODE_MOVE) {
                    calculateTrackerBounds(si, mChangedTrackerBounds, mode, dx, dy);
                } else {
                    float deg = getTrackerRotation();

                    // On a rotated box the drag is turned into the box's own axes before resizing,
                    // then the box is placed with rotateAndRestore as in onScrollLineShape, using
                    // the current tracker angle.
                    if (deg != 0) {

                        float[] pts = { e1.getX(), e1.getY(), e2.getX(), e2.getY() };
                        Matrix inverse = new Matrix();
                        inverse.setRotate(-deg, b.centerX(), b.centerY());
                        inverse.mapPoints(pts);

                        dx = pts[2] - pts[0];
                        dy = pts[3] - pts[1];

                        calculateTrackerBounds(si, mChangedTrackerBounds, mode, dx, dy);

                        // Transform reserved bounds
                        float srcWidth = mChangedTrackerBounds.right - mChangedTrackerBounds.left;
                        float srcHeight = mChangedTrackerBounds.bottom - mChangedTrackerBounds.top;
                        RectF bounds = rotateAndRestore(mChangedTrackerBounds.left,
                                mChangedTrackerBounds.top, mChangedTrackerBounds.right,
                                mChangedTrackerBounds.bottom, deg, b.centerX(), b.centerY());

                        mChangedTrackerBounds.left = bounds.left;
                        mChangedTrackerBounds.top = bounds.top;
                        mChangedTrackerBounds.right = mChangedTrackerBounds.left + srcWidth;
                        mChangedTrackerBounds.bottom = mChangedTrackerBounds.top + srcHeight;
                    } else {
                    	calculateTrackerBounds(si, mChangedTrackerBounds, mode, dx, dy);
                    }
                }

                setTrackerBounds(mChangedTrackerBounds);
                return true;
            }
        }
        return false;
    }

    /**
     * calculate tracker bounds
     */
    protected void calculateTrackerBounds(ShapeInfo shapeInfo, RectF b, int mode, float dx, float dy) {
        
        float zoom = mNi.getZoom(mWriteView.getDocument());
        // The smallest size is two handle radii and the largest is mMaximumWidth and
        // mMaximumHeight times zoom; the edges opposite the dragged handle never move.
        float size = handleRadius * 2;

        switch (mode) {

        // A move shifts all four edges by the same delta, with no size limits.
        case MODE_MOVE:
            b.left += dx;
            b.top += dy;
            b.right += dx;
            b.bottom += dy;
            break;

        case MODE_RESIZE_NW:
            // NW example: right 200 and minimum 40 hold a left dragged to 180 at 160; a maximum of
            // 300 after zoom keeps left from going below -100.
            b.left = Math.min(b.left + dx, b.right - size);
            b.top = Math.min(b.top + dy, b.bottom - size);
            
            b.left = Math.max(b.left, b.right - (mMaximumWidth * zoom));
            b.top = Math.max(b.top, b.bottom - (mMaximumHeight * zoom));
            
            break;

        case MODE_RESIZE_NE:
            b.top = Math.min(b.top + dy, b.bottom - size);
            b.right = Math.max(b.right + dx, b.left + size);

            b.top = Math.max(b.top, b.bottom - (mMaximumHeight * zoom));
            b.right = Math.min(b.right, b.left + (mMaximumWidth * zoom));
            break;

        case MODE_RESIZE_SW:
            b.left = Math.min(b.left + dx, b.right - size);
            b.bottom = Math.max(b.bottom + dy, b.top + size);

            b.left = Math.max(b.left, b.right - (mMaximumWidth * zoom));
            b.bottom = Math.min(b.bottom, b.top + (mMaximumHeight * zoom));
            break;

        case MODE_RESIZE_SE:
            b.right = Math.max(b.right + dx, b.left + size);
            b.bottom = Math.max(b.bottom + dy, b.top + size);

            b.right = Math.min(b.right, b.left + (mMaximumWidth * zoom));
            b.bottom = Math.min(b.bottom, b.top + (mMaximumHeight * zoom));
            break;
        }
    }

    /**
     * Rotates the box by deg degrees about (cx, cy), then rotates the result back by deg about the
     * centre of its bounds, and returns the bounds of that outline. The origin of the result is
     * where the unrotated box lies once the rotation about the old centre is applied.
     */
    private static RectF rotateAndRestore(float left, float top, float right, float bottom,
            float deg, float cx, float cy) {
        // Corners in order, each as an x,y pair.
        float[] pts = { left, top, right, top, right, bottom, left, bottom };
        Matrix m = new Matrix();
        m.setRotate(deg, cx, cy);
        m.mapPoints(pts);
        RectF bounds = boundsOf(pts);
        // The matrix is reused with the opposite angle about the centre of the turned outline, so
        // the result keeps the box's size, centred where its own centre landed after the first
        // turn.
        m.setRotate(-deg, bounds.centerX(), bounds.centerY());
        m.mapPoints(pts);
        return boundsOf(pts);
    }

    private static RectF boundsOf(float[] pts) {
        // Smallest rectangle holding every point, grown with union from the first pair; the array
        // needs at least one x,y pair.
        RectF r = new RectF(pts[0], pts[1], pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            r.union(pts[i], pts[i + 1]);
        }
        return r;
    }
}
