/*
 * Turns touch events into pen strokes and sends each sampled point to one of three recognizers
 * (language, gesture or shape), chosen by the current mode, then triggers recognition and routes
 * the results back. handleTouch first passes every event to a GestureDetector for the scroll and
 * double-tap callbacks, then sends down, move and up events to beginStroke, handleMove and
 * finishStroke. These build tracePath and drawPath, collect strokePoints and keep a padded dirty
 * rectangle. Language and gesture recognition waits idleDelayMs on a Handler and is cancelled by
 * the next stroke's start; shape recognition runs as soon as the stroke ends. The three callback
 * objects write text into targetEditText and the candidate views, or forward the result to
 * listener. Until setRecognizeType is called, recognizeMode stays -1 and points reach no
 * recognizer.
 */
package com.tf.thinkdroid.recognize;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.recognize.Constants.GestureType;
import com.tf.thinkdroid.recognize.Constants.RecognizeType;
import com.tf.thinkdroid.recognize.Constants._ShapeType;
import com.tf.thinkdroid.recognize.gesture.GestureEngine;
import com.tf.thinkdroid.recognize.language.LanguageRecognizer;
import com.tf.thinkdroid.recognize.shape.ShapeWrapper;
import com.tf.thinkdroid.scribblepad.TraceablePath;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the overall recognition flow. It controls
 * the recognition mode by using different recognizers according to the given mode.
 */
public final class RecognizeController implements OnGestureListener, OnDoubleTapListener {

    /**
     * Initial value of strokeCap, which the constructor copies into both paints.
     */
    private static final Cap defaultStrokeCap = Cap.ROUND;

    /**
     * Last point accepted by handleMove's 4-pixel threshold; beginStroke seeds it with the down
     * position.
     */
    private float lastX;
    private float lastY;
    /**
     * Midpoint of the last accepted segment. It is the corner of the next dirty rectangle and, in
     * smoothed mode, the end point of each quadratic segment.
     */
    private float midX;
    private float midY;
    /**
     * Counts the down point plus each accepted move; reset to zero when a stroke begins or the
     * mode changes.
     */
    private int pointCount;

    /**
     * Receives the same moveTo, lineTo and quadTo calls as drawPath, and is reset alongside it.
     */
    public TraceablePath tracePath = null;
    /**
     * The path handed to the shape recognizer in runRecognition; it is reset at each stroke start
     * and, in gesture mode, at each stroke end.
     */
    private Path drawPath = null;

    /**
     * History point count.
     * It helps to record the historical point count received currently.
     */
    private int historyCount = 0;

    private boolean pending = false;

    /**
     * A single instance that beginStroke and handleMove update in place; the Rect returned by
     * handleMove is this same object, so its contents change with the next move.
     */
    private final Rect dirtyRect = new Rect();

    /**
     * The dirty padding. The padding size of update rect.
     */
    private int dirtyPadding = 10;

    /**
     * Points of the current stroke in arrival order, both the event positions and the historical
     * samples; cleared at each stroke start and on a mode change.
     */
    private List<PointF> strokePoints = new ArrayList<PointF>();

    private List<PointF> pointBuffer = new ArrayList<PointF>();

    /**
     * The pixel color of stroke.
     */
    public int strokeColor = 0xFF0000;

    /**
     * The alpha of stroke.
     */
    public int strokeAlpha = 0xFF;

    /**
     * The width of stroke.
     */
    public float strokeWidth = 5;

    /**
     * The cap of stroke.
     */
    public Cap strokeCap = defaultStrokeCap;

    /**
     * When non-null, languageListener writes candidate i into view i.
     */
    private List<TextView> resultViews = null;

    /**
     * The recognize mode.
     */
    private int recognizeMode = -1;

    /**
     * Indicates whether recognition is stopped.
     */
    public boolean suspended = false;

    /**
     * The touch mode.
     */
    private int touchMode = 0;

    /**
     * Created with no arguments, so it posts idleRunnable to the looper of the thread that
     * constructed this controller.
     */
    private Handler handler = new Handler();

    /**
     * The language recognizer object.
     */
    private LanguageRecognizer languageRecognizer = null;

    /**
     * The gesture recognizer object.
     */
    private GestureEngine gestureRecognizer = null;

    /**
     * The shape recognizer object.
     */
    private ShapeWrapper shapeRecognizer = null;

    /**
     * The callback is used when the view is scroll to receive <br>
     * current touch event for adjust its scroll value.
     */
    private ScrollCallback scrollCallback = null;

    /**
     * The callback is used when the view is on double tap action.
     */
    private DoubleTapCallback doubleTapCallback = null;

    /**
     * The client callback receives recognize signal, such as RECOG_LANGUAGE, RECOG_GESTURE, RECOG_SHAPE.
     */
    public RecognizeListener listener = null;

    /**
     * The idle delay in milliseconds before recognition runs.
     */
    public int idleDelayMs = 300;

    private boolean armed = false;

    /**
     * The Runnable that triggers recognition after the stroke has settled.
     */
    private Runnable idleRunnable = new Runnable() {
        // Posted by scheduleRecognize and removed in beginStroke, so it only fires when no new
        // stroke starts within idleDelayMs.
        @Override
        public final void run() {
            runRecognition();
        }
    };

    /**
     * Inserts the recognized text in place of the target field's selection and fills the candidate
     * views. For example, with "hello" and selection 3..5, the result "X" gives "helX"; when
     * candidates exist, "X" (3..4) stays selected so the next result replaces it.
     */
    private LanguageRecognizer.ResultCallback languageListener = new LanguageRecognizer.ResultCallback() {
        @Override
        public final void onResult(String result, List<String> candidate) {
            // A non-null candidate list, even an empty one, keeps the inserted text selected and
            // refreshes the candidate views.
            boolean hasCandidate = (candidate != null);
            try {
                // Caret repositioning, currently disabled.
                if (false) {
                    if (targetEditText != null) {
                        int selStart = targetEditText.getSelectionStart();
                        int selEnd = targetEditText.getSelectionEnd();
                        if (selStart == -1 && selEnd == -1) {
                            targetEditText.setSelection(0);
                        } else {
                            int caret = selEnd >= selStart ? selEnd : selStart;
                            targetEditText.setSelection(caret);
                        }
                    }
                }

                Editable editable = null;
                if (targetEditText != null) {
                    editable = targetEditText.getText();
                    if (editable != null) {
                        // Groups the selection change and the replace into one batch edit on the
                        // field.
                        targetEditText.beginBatchEdit();
                        int selStart = targetEditText.getSelectionStart();
                        int selEnd = targetEditText.getSelectionEnd();
                        // Puts the selection in ascending order, since a backward selection has
                        // its start after its end and replace needs start <= end.
                        if (selEnd < selStart) {
                            int tmp = selEnd;
                            selEnd = selStart;
                            selStart = tmp;
                        }

                        // If the field reports -1, falls back to the Editable's own selection,
                        // clamps each end to 0 and orders them again.
                        if (selStart == -1 || selEnd == -1) {
                            selStart = Selection.getSelectionStart(editable);
                            selEnd = Selection.getSelectionEnd(editable);
                            if (selStart < 0)
                                selStart = 0;
                            if (selEnd < 0)
                                selEnd = 0;
                            if (selEnd < selStart) {
                                int tmp = selEnd;
                                selEnd = selStart;
                                selStart = tmp;
                            }
                        }

                        int caret = selEnd;
                        if (caret < 0)
                            caret = 0;

                        // Collapses the selection to the caret, clamped to the text length.
                        // Replacing the range then leaves the cursor just after the inserted text,
                        // which is read back as the new selEnd.
                        Selection.setSelection(editable,
                                caret > editable.length() ? editable.length() : caret);
                        editable.replace(selStart, selEnd, result);
                        selEnd = targetEditText.getSelectionEnd();
                        if (hasCandidate) {
                            Selection.setSelection(editable, selStart, selEnd);
                        }

                        targetEditText.endBatchEdit();
                    }
                }
                // Each view past the end of the candidate list is blanked, and candidates beyond
                // the number of views are dropped. With three views and two candidates, the third
                // view shows "".
                if (hasCandidate && resultViews != null) {
                    int candidateCountView = resultViews.size();
                    int resultCount = candidate.size();

                    for (int i = 0; i < candidateCountView; i++) {
                        if (i < resultCount) {
                            resultViews.get(i).setText(candidate.get(i));
                        } else {
                            resultViews.get(i).setText("");
                        }
                    }
                }

                // In language mode the recognizer is cleared once the result has been applied.
                if (recognizeMode == 0) {
                    if (languageRecognizer != null)
                        languageRecognizer.clear();
                }
            } catch (Exception e) {
                // Any exception from the edit or the view updates is printed and swallowed, so it
                // does not reach the recognizer that called back.
                e.printStackTrace();
            }
        }
    };

    /**
     * Forwards gesture results to listener; null is passed instead of the candidate list.
     */
    private GestureEngine.GestureCallback gestureListener = new GestureEngine.GestureCallback() {
        @Override
        public final void onResult(String result, List<String> candidateList,
                                   GestureType lastGesType, PointF startFocus, PointF stopFocus, int strokeCount,
                                   ArrayList<PointF> strokePoints) {
            try {

                // listener is dereferenced without a check, so it must be set before gestures are
                // recognized.
                listener.onGesturePerformed(result, null, lastGesType, startFocus,
                        stopFocus, strokeCount, strokePoints);

                if (recognizeMode == 1) {
                    if (gestureRecognizer != null)
                        gestureRecognizer.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a drawable path for circle and ellipse results and reports a rectangle whose corners
     * 0 and 2 share an x or a y as a diamond; the result then goes to listener.
     */
    private ShapeWrapper.ShapeCallback shapeListener = new ShapeWrapper.ShapeCallback() {
        @Override
        public final void onShapeRecognized(String result, List<String> candidateList,
                                            final _ShapeType type, PointF topLeft, float cx, float cy,
                                            float rotationAngle, int pointCount, ArrayList<PointF> pathPoints) {
            _ShapeType shapeType = type;
            try {

                Matrix mat = new Matrix();
                // rotation keeps the incoming angle for the ellipse matrix, while the reported
                // rotationAngle is shifted by 180 when it is 90 or more. For example, an input of
                // 120 draws the ellipse at 120 but reports 300.
                float rotation = rotationAngle;
                Path shapePath = null;
                RectF boundingRect = null;

                if (rotationAngle >= 90) {
                    rotationAngle += 180;
                }

                if (shapeType == _ShapeType.S_CIRCLE) {
                    shapePath = new Path();
                    boundingRect = new RectF();
                    // topLeft is used as the centre here. The horizontal half-size is cy, the
                    // vertical half-size is cx, and the circle radius is cx. With centre (100,100)
                    // and cx = cy = 20, the rect is (80,80)-(120,120).
                    boundingRect.set(topLeft.x - cy, topLeft.y - cx, topLeft.x + cy,
                            topLeft.y + cx);
                    shapePath.addCircle(topLeft.x, topLeft.y, cx, Direction.CW);
                } else if (shapeType == _ShapeType.S_ELLIPSE) {
                    shapePath = new Path();
                    boundingRect = new RectF();
                    boundingRect.set(topLeft.x - cy, topLeft.y - cx, topLeft.x + cy,
                            topLeft.y + cx);
                    // The oval fills the same box as the circle case and is then rotated by the
                    // original angle about topLeft.
                    shapePath.addOval(boundingRect, Direction.CW);
                    mat.setRotate(rotation, topLeft.x, topLeft.y);
                    shapePath.transform(mat);
                } else if (type == _ShapeType.S_RECTANGLE) {
                    // Needs at least three path points. If opposite corners 0 and 2 line up on one
                    // axis, for example (50,0) and (50,100), the shape is treated as a diamond
                    // rather than an axis-aligned rectangle.
                    if (pathPoints.get(0).x == pathPoints.get(2).x
                            || pathPoints.get(0).y == pathPoints.get(2).y) {
                        shapeType = _ShapeType.S_DIAMOND;
                    }
                }

                // For any shape other than a circle or ellipse, boundingRect and shapePath are
                // both passed as null.
                listener.onShapePerformed(result, null, shapeType, topLeft, cx, cy, boundingRect,
                        rotationAngle, shapePath, pointCount, pathPoints);

                // In shape mode the path is reset after listener returns, so a listener that keeps
                // it must copy it first.
                if (recognizeMode == 2) {
                    if (shapePath != null) {
                        shapePath.reset();
                    }
                    if (shapeRecognizer != null) {
                        shapeRecognizer.clearRecognize();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The field that language results are written into; when it is null, only the candidate views
     * are updated.
     */
    EditText targetEditText = null;

    public Paint strokePaint = new Paint();
    private Path tempPath;
    private Paint filterPaint;
    private Paint fillPaint;
    private GestureDetector gestureDetector;

    /**
     * The context of current application.
     */
    private Context context;

    /**
     * Both paints take the current field values once. Changing strokeColor, strokeAlpha,
     * strokeWidth or strokeCap afterwards has no effect on strokePaint until updatePaint is
     * called.
     */
    public RecognizeController(Context context) {
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        // setColor also applies strokeColor's alpha byte, which is zero here, so the setAlpha call
        // that follows is what makes the stroke visible.
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(strokeAlpha);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(strokeCap);
        strokePaint.setStrokeWidth(strokeWidth);

        tracePath = new TraceablePath();
        drawPath = new Path();
        tempPath = new Path();

        filterPaint = new Paint(Paint.DITHER_FLAG);
        // A non-antialiased fill paint with the same colour, alpha, cap and width as the stroke
        // paint.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(false);
        fillPaint.setDither(true);
        fillPaint.setColor(strokeColor);
        fillPaint.setAlpha(strokeAlpha);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(strokeCap);
        fillPaint.setStrokeWidth(strokeWidth);

        clearPoints();

        // Because this class also implements OnDoubleTapListener, this GestureDetector constructor
        // registers it for double-tap events as well.
        gestureDetector = new GestureDetector(context, this);

        // Kept so that setRecognizeType can create recognizers later.
        this.context = context;
    }

    /**
     * Does nothing if the type already matches. Otherwise it clears the paths and points, releases
     * the recognizer of the old mode, switches recognizeMode and creates the new mode's recognizer
     * if there is none yet. Any type other than the three listed maps to mode -1.
     */
    public void setRecognizeType(RecognizeType recogType) {
        if (mapRecognizeModeToType(recognizeMode) == recogType) {
            return;
        }

        if (tracePath != null) {
            tracePath.reset();
        }
        if (drawPath != null) {
            drawPath.reset();
        }

        pointCount = 0;

        tempPath.reset();
        clearPoints();
        // Must come before recognizeMode is reassigned, because release picks the recognizer by
        // the current mode.
        release();
        if (recogType == RecognizeType.RECOG_LANGUAGE) {
            recognizeMode = 0;
        } else if (recogType == RecognizeType.RECOG_GESTURE) {
            recognizeMode = 1;
        } else if (recogType == RecognizeType.RECOG_SHAPE) {
            recognizeMode = 2;
        } else {
            recognizeMode = -1;
        }

        initRecognizers(context);
    }

    /** Map internal recognize mode to public RecognizeType. */
    private static RecognizeType mapRecognizeModeToType(int mode) {
        // Inverse of the assignment in setRecognizeType; -1 and any other unknown value give
        // RECOG_NONE.
        if (mode == 0) return RecognizeType.RECOG_LANGUAGE;
        if (mode == 1) return RecognizeType.RECOG_GESTURE;
        if (mode == 2) return RecognizeType.RECOG_SHAPE;
        return RecognizeType.RECOG_NONE;
    }

    /**
     * Only the shape recognizer is toggled here; language and gesture recognition check suspended
     * in runRecognition instead.
     */
    public final void setSuspended(boolean suspend) {
        suspended = suspend;
        if (suspended) {
            if ((shapeRecognizer != null)) {
                shapeRecognizer.setEnableShapeRecognize(false);
            }
        } else {
            if (shapeRecognizer != null) {
                shapeRecognizer.setEnableShapeRecognize(true);
            }
        }

    }

    /**
     * Creates a recognizer only the first time its mode is chosen, wires its callback, and then
     * reuses it on later switches back to that mode.
     */
    private void initRecognizers(Context context) {
        if (recognizeMode == 0) {
            if (languageRecognizer == null) {
                languageRecognizer = new LanguageRecognizer(context);
                languageRecognizer.listener = languageListener;
            }
        } else if (recognizeMode == 1) {
            if (gestureRecognizer == null) {
                gestureRecognizer = new GestureEngine(context);
                gestureRecognizer.callback = gestureListener;
            }
        } else if (recognizeMode == 2) {
            if (shapeRecognizer == null) {
                shapeRecognizer = new ShapeWrapper(context);
                shapeRecognizer.setShapeWrapperCallback(shapeListener);
            }
            // A new or reused shape recognizer starts disabled if the controller is already
            // suspended.
            if (suspended) {
                shapeRecognizer.setEnableShapeRecognize(false);
            }
        }
    }

    /**
     * Reapplies the public stroke fields to strokePaint, rebuilding the paint's fixed settings
     * first if strokePaint was set to null.
     */
    public final void updatePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
        }
        strokePaint.setStrokeCap(strokeCap);
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(strokeAlpha);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Records the point locally and forwards it to the active recognizer; the timestamp is not
     * passed to the language recognizer.
     */
    private void addPoint(float x, float y, double timestamp) {
        PointF p = new PointF(x, y);
        strokePoints.add(p);
        if (recognizeMode == 0) {
            if (languageRecognizer != null)
                languageRecognizer.addPoint(p);
        } else if (recognizeMode == 1) {
            if (gestureRecognizer != null)
                gestureRecognizer.addPoint(p, timestamp);
        } else if (recognizeMode == 2) {
            if (shapeRecognizer != null)
                shapeRecognizer.addStrokePoint(p, timestamp);
        }
    }

    private void clearPoints() {
        strokePoints.clear();
    }

    /**
     * Starts a new stroke. It resets both paths before moveTo so the new stroke does not join the
     * previous one, and cancels the pending recognition of the previous stroke.
     */
    private void beginStroke(float x, float y, double timestamp) {
        final float eventX = x;
        final float eventY = y;
        if (tracePath != null) {
            tracePath.reset();
        }
        if (drawPath != null) {
            drawPath.reset();
        }
        clearPoints();
        pointCount = 0;
        // tracePath is used here without a null check, unlike the reset above.
        tracePath.moveTo(eventX, eventY);
        drawPath.moveTo(eventX, eventY);
        pointCount++;

        lastX = eventX;
        lastY = eventY;

        addPoint(eventX, eventY, timestamp);

        // Cancel any pending recognition.
        handler.removeCallbacks(idleRunnable);

        if (recognizeMode == 0) {
            if (languageRecognizer != null) {
                languageRecognizer.reload();
            }
        } else if (recognizeMode == 1) {
            // Gesture strokes need no start notification.
        } else if (recognizeMode == 2) {
            if (shapeRecognizer != null) {
                shapeRecognizer.startStroke();
            }
        }

        // Set rectangle region.
        dirtyRect.set((int) eventX - dirtyPadding, (int) eventY - dirtyPadding,
                (int) eventX + dirtyPadding, (int) eventY + dirtyPadding);
        // The dirty rect is centred on the down point, padded by dirtyPadding; for example,
        // (100,100) with padding 10 gives (90,90)-(110,110). The first move's rectangle starts
        // from this midpoint.
        midX = eventX;
        midY = eventY;
    }

    /**
     * Extends the stroke according to touchMode and returns the padded area to redraw, or null
     * when the event moved less than 4 pixels on both axes from the last accepted point. Points
     * are still sent to the recognizers in that case.
     */
    private Rect handleMove(MotionEvent event) {
        Rect r = null;
        final float eventX = event.getX();
        final float eventY = event.getY();
        final double timestamp = event.getEventTime();

        final float previousX = lastX;
        final float previousY = lastY;

        float dx = Math.abs(eventX - previousX);
        float dy = Math.abs(eventY - previousY);

        // This local shadows the field; the field is set below to the history size of the last
        // processed move, which runRecognition passes to the shape recognizer.
        int historyCount = event.getHistorySize();

        if (touchMode == 1) {
            // Straight segments through every historical point.
            if (dx >= 4 || dy >= 4) {
                r = dirtyRect;
                int padding = dirtyPadding;

                // The rectangle is the union of the old midpoint, the previous point and the new
                // midpoint, each padded by dirtyPadding.
                r.set((int) midX - padding, (int) midY - padding, (int) midX + padding,
                        (int) midY + padding);

                float cx = (eventX + previousX) / 2;
                float cy = (eventY + previousY) / 2;
                midX = cx;
                midY = cy;

                pointCount++;

                r.union((int) previousX - padding, (int) previousY - padding, (int) previousX
                        + padding, (int) previousY + padding);
                r.union((int) cx - padding, (int) cy - padding, (int) cx + padding, (int) cy
                        + padding);

                lastX = eventX;
                lastY = eventY;
            }

            // Every historical sample gets a straight segment and is sent to the recognizer. When
            // history exists, the event's own current position is not recorded.
            for (int i = 0; i < historyCount; i++) {
                addPoint(event.getHistoricalX(i), event.getHistoricalY(i),
                        event.getHistoricalEventTime(i));

                tracePath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));

                drawPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                this.historyCount = historyCount;
            }

            // With no batched history, the current position is used as the single new point.
            if (historyCount <= 0) {
                addPoint(eventX, eventY, timestamp);
                tracePath.lineTo(eventX, eventY);
                drawPath.lineTo(eventX, eventY);
                this.historyCount = 0;
            }
        } else if (touchMode == 2) {
            // Straight segment to the current point only.
            if (dx >= 4 || dy >= 4) {
                r = dirtyRect;
                int padding = dirtyPadding;

                r.set((int) midX - padding, (int) midY - padding, (int) midX + padding,
                        (int) midY + padding);

                float cx = (eventX + previousX) / 2;
                float cy = (eventY + previousY) / 2;
                midX = cx;
                midY = cy;

                pointCount++;

                r.union((int) previousX - padding, (int) previousY - padding, (int) previousX
                        + padding, (int) previousY + padding);
                r.union((int) cx - padding, (int) cy - padding, (int) cx + padding, (int) cy
                        + padding);

                lastX = eventX;
                lastY = eventY;
            }

            // This mode ignores historical samples and always records the current position, even
            // when the threshold was not met.
            addPoint(eventX, eventY, timestamp);

            tracePath.lineTo(eventX, eventY);

            drawPath.lineTo(eventX, eventY);
            this.historyCount = 0;
        } else {
            // Smoothed quadratic segments through the midpoints.
            if (dx >= 4 || dy >= 4) {
                r = dirtyRect;
                int padding = dirtyPadding;
                r.set((int) midX - padding, (int) midY - padding, (int) midX + padding,
                        (int) midY + padding);

                // Uses the previous point as the control point and the new midpoint as the end
                // point, so the curve passes through successive midpoints. For example, previous
                // (100,100) and event (110,100) give a quadTo ending at (105,100).
                midX = (eventX + previousX) / 2;
                midY = (eventY + previousY) / 2;
                tracePath.quadTo((previousX), (previousY), (midX),
                        (midY));
                drawPath.quadTo((previousX), (previousY), (midX),
                        (midY));

                pointCount++;
                r.union((int) previousX - padding, (int) previousY
                        - padding, (int) previousX + padding, (int) previousY
                        + padding);
                r.union((int) midX - padding, (int) midY - padding,
                        (int) midX + padding, (int) midY + padding);

                lastX = eventX;
                lastY = eventY;
            }

            // In smoothed mode, historical samples go only to strokePoints and the recognizer; the
            // drawn path uses only accepted event positions.
            for (int i = 0; i < historyCount; i++) {
                addPoint(event.getHistoricalX(i), event.getHistoricalY(i), event
                        .getHistoricalEventTime(i));
                this.historyCount = historyCount;
            }

            if (historyCount <= 0) {
                addPoint(eventX, eventY, timestamp);
                this.historyCount = 0;
            }
        }
        return r;
    }

    /**
     * Ends the stroke in the active recognizer, then starts recognition: immediately in shape
     * mode, after idleDelayMs otherwise.
     */
    private void finishStroke() {
        if (recognizeMode == 0) {
            if (languageRecognizer != null) {
                languageRecognizer.endStroke();
            }
        } else if (recognizeMode == 1) {
            if (gestureRecognizer != null) {
                gestureRecognizer.endStroke();
            }
        } else if (recognizeMode == 2) {
            if (shapeRecognizer != null) {
                shapeRecognizer.endStroke();
            }
        }

        // In gesture mode the drawn stroke is cleared as soon as the finger lifts.
        if (recognizeMode == 1) {
            tracePath.reset();
            drawPath.reset();
        }

        if (recognizeMode == 2) {
            runRecognition();
        } else {
            scheduleRecognize();
        }
    }

    public final void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public final void setDoubleTapCallback(DoubleTapCallback callback) {
        doubleTapCallback = callback;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (doubleTapCallback != null) {
            return doubleTapCallback.onDoubleTap2();
        }
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    /**
     * The return values of these detector callbacks are ignored by handleTouch, so returning false
     * does not stop stroke recording.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
                                 float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollCallback != null) {
            return scrollCallback.onScroll2();
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Feeds a touch event into the current stroke.
     *
     * @param event the touch event
     * @return true if the event was handled
     */
    public final boolean handleTouch(MotionEvent event) {
        // Read before the detector sees the event so the stroke uses the raw event values.
        final float eventX = event.getX();
        final float eventY = event.getY();
        final double timestamp = event.getEventTime();

        // The detector runs the scroll and double-tap callbacks; the stroke is recorded either way.
        gestureDetector.onTouchEvent(event);

        // getAction is compared whole, so secondary-pointer down and up actions, which carry
        // pointer-index bits, match no case and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                beginStroke(eventX, eventY, timestamp);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                handleMove(event);
                return true;
            }

            case MotionEvent.ACTION_UP:
            // A cancelled gesture is finished like a normal lift, so its points are still
            // recognized.
            case MotionEvent.ACTION_CANCEL: {
                finishStroke();
                return true;
            }
        }
        return false;
    }

    /**
     * Posts recognition to run after idleDelayMs milliseconds.
     */
    private void scheduleRecognize() {
        // beginStroke removes this runnable, so only the last stroke of a burst triggers
        // recognition.
        handler.postDelayed(idleRunnable, idleDelayMs);
    }

    /**
     * Dispatch recognition for the current mode. Called by idleRunnable after
     * the stroke has been idle, and directly when a shape stroke ends.
     */
    private void runRecognition() {
        // Suspension skips language and gesture recognition here; shape mode relies instead on the
        // recognizer being disabled in setSuspended.
        if (recognizeMode == 0) {
            if (suspended) {
                return;
            }
            if (languageRecognizer != null) {
                languageRecognizer.recognize();
            }
        } else if (recognizeMode == 1) {
            if (suspended) {
                return;
            }
            if (gestureRecognizer != null) {
                gestureRecognizer.recognize();
            }
        } else if (recognizeMode == 2) {
            if (shapeRecognizer != null && drawPath != null) {
                shapeRecognizer.startRecognize(historyCount, drawPath);
            }
        }
    }

    /**
     * Releases only the recognizer for the current mode; recognizers kept from other modes are not
     * touched.
     */
    public final void release() {
        if (recognizeMode == 0) {
            if (languageRecognizer != null) {
                languageRecognizer.release();
            }
        } else if (recognizeMode == 1) {
            if (gestureRecognizer != null) {
                gestureRecognizer.release();
            }
        } else if (recognizeMode == 2) {
            if (shapeRecognizer != null) {
                shapeRecognizer.destroy();
            }
        }
    }

    /**
     * This callback is used when the view is scroll to receive current touch event for adjust its
     * scroll value.
     */
    public interface ScrollCallback {
        /**
         * The returned value becomes the result of onScroll.
         */
        boolean onScroll2();
    }

    /**
     * This callback is used when the view is on double tap action.
     */
    public interface DoubleTapCallback {
        /**
         * The returned value becomes the result of onDoubleTap.
         */
        boolean onDoubleTap2();
    }
}
