/*
 * Collects freehand ink strokes from touch events and draws them as smoothed curves over the page
 * view. onTouch converts each touch position to page coordinates and appends it to the stroke in
 * progress. On release the stroke joins the finished list and a commit task is posted to the
 * handler. draw renders every finished stroke plus the one in progress, mapping points back to
 * view coordinates on each pass. reset and finish both cancel any pending commit and clear all
 * strokes, and flags tells the base class whether the tool is done.
 */
package com.cylevex.pdf.lib.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;

import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;

import java.util.Vector;

public final class FreehandTool extends Tool
{
    /**
     * Finished strokes in page coordinates, in the order they were lifted; the commit task reads
     * only the first one.
     */
    Vector<Vector<DevicePoint>> strokes = new Vector<Vector<DevicePoint>>();
    /**
     * Stroke being drawn, non-null only between ACTION_DOWN and ACTION_UP. It is never empty once
     * created, because the down event's own point is added straight away.
     */
    private Vector<DevicePoint> currentStroke;
    /**
     * Reused for each stroke and rewound after drawing, so no Path is allocated per frame.
     */
    private Path path = new Path();
    private Paint paint = new Paint();
    /**
     * Created in the constructor, so the commit task is posted to the looper of the thread that
     * builds the tool.
     */
    private Handler handler = new Handler();
    private Runnable commitTask;

    FreehandTool(final RenderView renderView)
    {
        super(renderView);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(view.getFreehandColor());
        RenderState rs = view.getRenderState();
        // The stroke width follows the current render scale. A width of 2 with dpiX 3 and
        // baseDpiX 2 draws 3 pixels wide.
        paint.setStrokeWidth((view.getFreehandWidth() * rs.layout.dpiX) / rs.layout.baseDpiX);

        // Runs after a stroke is lifted, or directly from finish. It does nothing unless the view
        // has a blockerHelper; otherwise the strokes stay until a reset.
        commitTask = new Runnable() {
            public void run() {
                if (renderView.blockerHelper != null) {
                    Vector<DevicePoint> vec = strokes.elementAt(0);
                    // Stroke coordinates scaled from 300 dpi to 7200 units
                    int[] path = new int[vec.size() * 2];
                    int pos = 0;
                    for (DevicePoint p : vec) {
                        // Integer scaling by 7200 / 300 = 24, so a page x of 150 becomes 3600.
                        path[pos++] = (p.x * 7200) / 300;
                        path[pos++] = (p.y * 7200) / 300;
                    }
                    // Clears every stroke, not only the first, and marks the tool done.
                    reset(false);
                }
            }
        };
    }

    /**
     * Draws one stroke as quadratic curves through midpoints. Each sample is a control point and
     * each curve ends halfway to the next sample, which smooths corners between samples. The
     * stroke must hold at least one point. With a single point only moveTo runs and no segment is
     * added.
     */
    private void drawStroke(Canvas canvas, Vector<DevicePoint> points)
    {
        int n = points.size();

        DevicePoint dp = points.elementAt(0);
        RenderState rs = view.getRenderState();
        // Page points are converted at draw time, so strokes follow scrolling and zoom without
        // being stored in view pixels.
        Point p0 = view.pageToView(rs.pageNum, dp.x,dp.y);
        Point mid = new Point();
        path.moveTo(p0.x, p0.y);
        Point p2 = null;
        for (int i = 1; i < n; ++i) {
            dp = points.elementAt(i);
            p2 = view.pageToView(rs.pageNum, dp.x,dp.y);
            mid.x = (p0.x + p2.x) / 2;
            mid.y = (p0.y + p2.y) / 2;
            path.quadTo(p0.x, p0.y, mid.x, mid.y);
            p0 = p2;
        }
        // The midpoint curves stop halfway to the last sample, so a final line reaches it.
        if (p2 != null)
            path.lineTo(p2.x, p2.y);
        canvas.drawPath(path, paint);
        path.rewind();
    }

    /**
     * Bounding box of the stroke in progress, with width and height taken as max minus min, so a
     * single point gives 0 by 0. Returns null only when the stroke has no points.
     */
    private DeviceRect getBounds()
    {
        if (!currentStroke.isEmpty()) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;;
            for (DevicePoint dp : currentStroke) {
                if (minX > dp.x) {
                    minX = dp.x;
                }
                if (minY > dp.y) {
                    minY = dp.y;
                }
                if (maxX < dp.x) {
                    maxX = dp.x;
                }
                if (maxY < dp.y) {
                    maxY = dp.y;
                }
            }
            return new DeviceRect(minX, minY, maxX - minX, maxY - minY);
        }
        return null;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        if (!strokes.isEmpty() || currentStroke != null) {
            for (Vector<DevicePoint> points : strokes) {
                drawStroke(canvas, points);
            }
            if (currentStroke != null) {
                drawStroke(canvas, currentStroke);
            }
        }
    }

    @Override
    public final void reset(boolean fromWake)
    {
        strokes.clear();
        currentStroke = null;
        // Cancelling the posted commit keeps it from running after the strokes are gone.
        handler.removeCallbacks(commitTask);
        super.reset(fromWake);
    }

    @Override
    public final void finish(boolean commit)
    {
        handler.removeCallbacks(commitTask);
        // Runs the commit synchronously instead of through the handler, then resets whether or not
        // it committed.
        if (commit && !strokes.isEmpty()) {
            commitTask.run();
        }
        reset(false);
    }

    @Override
    public final boolean isIdle()
    {
        return currentStroke == null && strokes.isEmpty();
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent)
    {
        // A new touch starts a fresh stroke and cancels a commit that has not run yet. Setting
        // flags to 1 clears the done bit the base class checks.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            currentStroke = new Vector<DevicePoint>();
            handler.removeCallbacks(commitTask);
            flags = 1;
        }
        // Events with no preceding down are ignored, though still consumed. Every other event, the
        // up included, adds its position.
        if (currentStroke != null) {
            RenderState rs = view.getRenderState();
            Point p = view.viewToPage(rs.pageNum, motionEvent);
            DevicePoint dp = new DevicePoint(p.x, p.y);
            currentStroke.addElement(dp);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                flags = 1;
                DeviceRect r = getBounds();
                if (r != null) {
                    // A stroke too small to see is replaced by a small loop around its center
                    if (r.width < 9 && r.height < 9) {
                        currentStroke.clear();
                        // Center of the tiny stroke. With x 10 and width 4, x is 12 and the
                        // loop spans 9 to 15.
                        int x = r.x + r.width / 2;
                        int y = r.y + r.height / 2;
                        // The points circle the center at distance 3 about one and a half times,
                        // then step inward to end on the center, leaving a visible dot.
                        currentStroke.addElement(new DevicePoint(x, y+3));
                        currentStroke.addElement(new DevicePoint(x+3, y+3));
                        currentStroke.addElement(new DevicePoint(x+3, y));
                        currentStroke.addElement(new DevicePoint(x+3, y-3));
                        currentStroke.addElement(new DevicePoint(x, y-3));
                        currentStroke.addElement(new DevicePoint(x-3, y-3));
                        currentStroke.addElement(new DevicePoint(x-3, y));
                        currentStroke.addElement(new DevicePoint(x-3, y+3));
                        currentStroke.addElement(new DevicePoint(x, y+3));
                        currentStroke.addElement(new DevicePoint(x+3, y+3));
                        currentStroke.addElement(new DevicePoint(x+3, y));
                        currentStroke.addElement(new DevicePoint(x+3, y-3));
                        currentStroke.addElement(new DevicePoint(x, y-3));
                        currentStroke.addElement(new DevicePoint(x-1, y-1));
                        currentStroke.addElement(new DevicePoint(x-1, y));
                        currentStroke.addElement(new DevicePoint(x, y));
                    }
                    strokes.addElement(currentStroke);
                    currentStroke = null;
                    // A delay of 0 still defers the commit until the current event has been
                    // handled, and a following ACTION_DOWN can cancel it if it has not run yet.
                    handler.postDelayed(commitTask, 0);
                }
            }
            view.invalidate();
        }
        return true;
    }
}
