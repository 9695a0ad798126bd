/*
 * Handles free drawing over a write document. Touches go to a shape recognizer, and each stroke it
 * recognizes is turned into SVG and inserted into the document through WriteInterface, anchored at
 * the touch-down point converted to twips. The class also keeps its own undo history (actions with
 * the cursor actionPos) and a stack of erasable shapes, and keeps both in step with the document's
 * undo and redo, so erase, eraseAll and undo/redo work only on shapes registered through
 * addInsertedShape. startFreeDrawMode sets document mode 2 and clears both lists; end releases the
 * recognizer, clears them and restores mode 1.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeController;
import com.tf.thinkdroid.recognize.RecognizeListener;
import com.tf.thinkdroid.scribblepad.ScribbleBoard;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.scribblepad.ScribbleSvgWriter;
import com.tf.thinkdroid.scribblepad.TraceablePath;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WriteScribblePadHandler extends ScribbleBoard implements RecognizeListener, IRecognizeHandler {
    /**
     * Largest pixel gap between a stroke's first and last point for the stroke to count as closed.
     * For example, a start at (0,0) and an end at (6,8) are 10 apart, which is not closed, because
     * the test is strictly less than.
     */
    private static final float THRESHOLD_CLOSE = 10.0F;

    protected RecognizeController recognize;

    /**
     * Time of the most recent drawing ACTION_DOWN. A runnable from delayedPathReset compares its
     * own time against this, so an older runnable does nothing once a newer touch has happened.
     */
    private long recentTouchTime;
    protected LinearLayout mUndoRedoButtonLinearLayout;
    private boolean isErasingMode;

    /**
     * Touch-down point in view pixels; insertShape divides it by zoom and uses it as the anchor of
     * the inserted shape.
     */
    private float startX;
    private float startY;

    private WriteInterface writeInterface;
    private IFreeDrawActionListener actionListener;

    /**
     * Reused holder for the document scroll position; insertShape overwrites it on each call with
     * twips divided by zoom.
     */
    private Position mDocOffset;
    private boolean isSpopupDocked = false;
    private int spopupId = -1;

    /**
     * Used as a stack. erase() takes the last entry; undoing an insert or redoing a removal drops
     * that shape's entry.
     */
    private ArrayList<ShapePosition> erasableShapes = new ArrayList<ShapePosition>();
    /**
     * Undo history. Entries below actionPos are applied and can be undone; entries from actionPos
     * on can be redone. Every new action first drops that redoable tail.
     */
    private ArrayList<ActionInfo> actions = new ArrayList<ActionInfo>();

    /**
     * Number of applied entries in actions, kept between 0 and actions.size().
     */
    private int actionPos = 0;

    /**
     * Identifies a document shape. removeErasable matches both fields, while removeShapeByShapeID
     * matches only shapeId.
     */
    class ShapePosition {
        public int storyId;
        public int shapeId;
    }

    /**
     * isRemoveAll marks the entries that eraseAll creates; undo and redo handle a run of them in
     * one step. The Boolean fields are unboxed when compared with == true.
     */
    class ActionInfo {
        public Boolean isInsert;
        public ShapePosition shapePos;
        public Boolean isRemoveAll;
    }

    public WriteScribblePadHandler(Context context) {
        super(context);
        startX = 0.0f;
        startY = 0.0f;
    }

    public void setWriteInterface(WriteInterface writeInterface) {
        this.writeInterface = writeInterface;
    }

    public void addFreeDrawViewListener(IFreeDrawActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void init(Context context) {
        // initRecognize copies the current line width, color, cap and detect flag into the
        // recognizer, so those values have to be set before it runs.
        super.init(context);

        initRecognize(context);

        mDocOffset = new Position();
    }

    private void initRecognize(Context context) {
        recognize = new RecognizeController(context);
        recognize.listener = this;
        recognize.setRecognizeType(Constants.RecognizeType.RECOG_SHAPE);
        recognize.strokeWidth = lineWidth;
        recognize.strokeColor = lineColor;
        recognize.strokeCap = lineCap;
        recognize.updatePaint();

        // The recognizer is suspended exactly when shape detection is switched off.
        recognize.setSuspended(!isUsingDetectShapeEngine);
    }

    @Override
    public void initPreference(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        isDrawingMode = true;
        isErasingMode = false;
        // The same preference key is read in updateWithPreferences and written in
        // setToggleDetectMode; it defaults to on.
        isUsingDetectShapeEngine = preferences.getBoolean("write_pref_show_detect_shapes", true);

        // The line color is taken from the activity only when the context is an
        // AbstractWriteActivity; otherwise the inherited value stays.
        if (context instanceof AbstractWriteActivity) {
            lineColor = ((AbstractWriteActivity)context).getScribblePadLineColor();
        }
    }

    @Override
    public void setLineColor(int color) {
        // Each line setter copies the value into the recognizer and calls updatePaint, so the live
        // trace drawn with getPaint matches the inserted shape.
        super.setLineColor(color);
        recognize.strokeColor = color;
        // Alpha is stored separately; for example, 0x80FF0000 gives 128.
        recognize.strokeAlpha = Color.alpha(color);
        recognize.updatePaint();
    }

    @Override
    public void setLineWidth(float width) {
        super.setLineWidth(width);
        recognize.strokeWidth = width;
        recognize.updatePaint();
    }

    @Override
    public void setLineCap(Paint.Cap lineCap) {
        super.setLineCap(lineCap);
        recognize.strokeCap = lineCap;
        recognize.updatePaint();
    }

    public void setButtonsLinearLayout(LinearLayout l) {
        mUndoRedoButtonLinearLayout = l;
    }

    public boolean isErasingMode() {
        return isErasingMode;
    }

    public void setErasingMode(boolean on) {
        isErasingMode = on;
    }

    @Override
    public void startFreeDrawMode() {
        super.startFreeDrawMode();
        // The context must be an AbstractWriteActivity, or this cast throws.
        AbstractWriteActivity activity = (AbstractWriteActivity)getContext();

        // end() sets recognize to null, so entering free draw again builds a new recognizer here.
        if (recognize == null) {
            initRecognize(activity);
        }
        WriteEditorView editorView = (WriteEditorView)activity.getWriteView();
        editorView.setFreedrawMode(true);
        editorView.setRecognizeHandler(this);

        writeInterface.setMode(activity.getDocType(), activity.getDocId(), 2);

        // A new drawing session starts with an empty erasable stack and an empty history.
        erasableShapes.clear();
        clearActionEdits();
    }

    /**
     * Resets only the history; the erasable stack is left as it is.
     */
    public void clearActionEdits() {
      actions.clear();
      actionPos = 0;
    }

    @Override
    public void end() {
        AbstractWriteActivity activity = (AbstractWriteActivity)getContext();
        // After this, methods that use recognize (the line setters, handleTouchEvent, getPath)
        // need startFreeDrawMode to run again first.
        recognize.release();
        recognize = null;
        isSpopupDocked = false;
        spopupId = -1;

        erasableShapes.clear();
        actions.clear();
        actionPos = 0;

        writeInterface.setMode(activity.getDocType(), activity.getDocId(), 1);
        WriteEditorView editorView = (WriteEditorView)activity.getWriteView();
        editorView.setContentDrawMode(1);
        activity.getWriteView().setFreedrawMode(false);
        editorView.invalidate();

        super.end();
    }

    /**
     * Serializes the board's current shapes to SVG sized to the write view, inserts it using
     * ss[0]'s arrow, rotation and flip data, then takes ss[0] off the board.
     */
    private void insertShape(AbstractWriteActivity activity) {
        ScribbleShape ss[] = getShapes();
        if (ss == null) {
            return;
        }

        WriteView writeView = activity.getWriteView();
        int w = writeView.getWidth();
        int h = writeView.getHeight();

        String svg = null;
        try {
            StringBuilder buf = new StringBuilder(1024);
            ScribbleSvgWriter.write(buf, ss, w, h, null);
            svg = buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (svg != null && svg.length() > 0) {
            int arrowType = ss[0].arrowType;
            boolean isFillArrow = ss[0].arrowType == 20 || ss[0].arrowed;
            boolean isStartArrow = false;
            boolean isEndArrow = false;
            float rotationDeg = ss[0].startOffset;

            // A filled arrow of type 1 gets an end head and type 5 gets a start head; both are
            // then sent as type 20. For example, an arrowed type 1 shape that is flipped with
            // startOffset 30 is inserted as type 20 with an end arrow and a rotation of -150.
            if (isFillArrow) {
                if (arrowType == 1) {
                    isEndArrow = true;
                } else if (arrowType == 5) {
                    isStartArrow = true;
                }

                if (ss[0].flipped) {
                    rotationDeg = rotationDeg - 180;
                }

                arrowType = 20;
            }

            // Maps the cap to a format code: ROUND is 0, SQUARE is 1, anything else is 2.
            int format = 0;
            if (lineCap == Paint.Cap.ROUND) {
                format = 0;
            } else if (lineCap == Paint.Cap.SQUARE) {
                format = 1;
            } else { // lineCap == Cap.BUTT or others
                format = 2;
            }

            float zoom = writeInterface.getZoom(activity);
            writeInterface.getPosition(activity, mDocOffset);
            // The scroll position is turned into twips and divided by zoom, and the touch point is
            // divided by zoom before conversion. For example, a 150 px scroll at zoom 1.5 becomes
            // pixelsToTwips(150)/1.5.
            mDocOffset.x = UnitConverter.pixelsToTwips(mDocOffset.x)/zoom;
            mDocOffset.y = UnitConverter.pixelsToTwips(mDocOffset.y)/zoom;

            // Types 20, 3 and 1 go through insertScribbleShapeEx and type 0 goes through
            // insertScribbleShape with the closed flag. Any other type inserts nothing, yet ss[0]
            // is still removed below.
            if (arrowType == 20 || arrowType == 3) {
                writeInterface.insertScribbleShapeEx(activity.getDocType(), activity.getDocId(),
                        mDocOffset.x + UnitConverter.pixelsToTwips(startX/zoom),
                        mDocOffset.y + UnitConverter.pixelsToTwips(startY/zoom),
                        svg, format, arrowType, rotationDeg, ss[0].flipped,
                        isStartArrow, isEndArrow, 1);
            } else {
                switch (arrowType) {
                case 0:
                    writeInterface.insertScribbleShape(activity.getDocType(), activity.getDocId(),
                            mDocOffset.x + UnitConverter.pixelsToTwips(startX/zoom),
                            mDocOffset.y + UnitConverter.pixelsToTwips(startY/zoom),
                            svg, format, ss[0].closed);
                    break;
                case 1:
                    writeInterface.insertScribbleShapeEx(activity.getDocType(), activity.getDocId(),
                            mDocOffset.x + UnitConverter.pixelsToTwips(startX/zoom),
                            mDocOffset.y + UnitConverter.pixelsToTwips(startY/zoom),
                            svg, format, arrowType, rotationDeg, ss[0].flipped,
                            isStartArrow, isEndArrow, 1);
                    break;
                }
            }

            // Only ss[0] is removed; any other shapes in ss stay on the board.
            removeShape(ss[0]);
        }
    }

    /**
     * Recognizer callback. It builds a board shape from the recognized geometry, inserts it
     * through insertShape, redraws and clears the trace. points must not be empty, because get(0)
     * is read at once.
     */
    @Override
    public void onShapePerformed(String name, List<String> candidates, Constants._ShapeType shapeType,
            PointF center, float width, float height, RectF bounds, float radius, Path path,
            int length, ArrayList<PointF> points)
    {
        boolean isClosed = false;
        PointF sp = points.get(0);
        PointF ep = points.get(points.size()-1);
        double diff = Math.hypot(ep.x - sp.x, ep.y - sp.y);
        if (diff < THRESHOLD_CLOSE) {
            isClosed = true;
        }

        // a path whose few points all coincide is not inserted
        boolean invalidPath = true;
        // Points are compared exactly with PointF.equals(x, y). A length of 0 or 1 leaves
        // invalidPath false, 5 or more sets it true, and lengths 2 to 4 set it from whether the
        // points coincide.
        switch(length) {
        case 0:
        case 1:
            invalidPath = length > 1;
            break;
        case 2:
            PointF start = points.get(0);
            invalidPath = !points.get(1).equals(start.x, start.y);
            break;
        case 3:
            start = points.get(1);
            invalidPath = !(points.get(0).equals(start.x, start.y) & points.get(2).equals(start.x, start.y));
            break;
        case 4:
            start = points.get(1);
            PointF third = points.get(2);
            invalidPath = !(points.get(0).equals(start.x, start.y) & points.get(2).equals(start.x, start.y) & points.get(3).equals(third.x, third.y));
            break;
        default:
            invalidPath = length > 1;
        }

        // A shape is built and inserted only when invalidPath is true.
        if (invalidPath) {
            TraceablePath tracePath = recognize.tracePath;
            switch(shapeType) {
            case S_RECTANGLE:
                // Rectangles and triangles get their first point appended so the outline closes.
                points.add(points.get(0));
                insertPoints(points, 1);
                break;
            case S_CIRCLE:
            case S_ELLIPSE:
                // Circles and ellipses use the recognizer's fitted path together with its radius
                // and bounds, not the raw points.
                insertPath(path, recognize.strokePaint, 3, radius, bounds);
                break;
            case S_TRIANGLE:
                points.add(points.get(0));
                insertPoints(points, true);
                break;
            case S_ARROW:
                insertLinePoints(points, true);
                break;
            case S_LINE:
                insertLinePoints(points, false);
                break;
            case S_UNKNOWN:
                // An unrecognized stroke is inserted from the raw trace, closed if its ends fall
                // within THRESHOLD_CLOSE.
                insertPath(tracePath, isClosed);
                break;
            default:
                insertPoints(points, isClosed);
            }

            AbstractWriteActivity activity = (AbstractWriteActivity)getContext();
            insertShape(activity);

            WriteEditorView editorView = (WriteEditorView)activity.getWriteView();
            // Draw mode 1 after inserting, in contrast to mode 6, which handleTouchEvent sets
            // while a trace is in progress.
            editorView.setContentDrawMode(1);
            editorView.update();

            // Clearing the trace makes the renderer stop drawing it, since it skips an empty path.
            recognize.tracePath.reset();
        }
    }

    /**
     * Returns a runnable that switches the view to draw mode 6, but only if no drawing touch-down
     * has happened since TouchTimeOnMethodCalled was captured.
     */
    private Runnable delayedPathReset(final long TouchTimeOnMethodCalled) {
        return new Runnable() {
            @Override
            public void run() {
                if (recentTouchTime == TouchTimeOnMethodCalled) {
                    ((WriteEditorView)((AbstractWriteActivity)getContext()).getWriteView()).setContentDrawMode(6);
                }
            }
        };
    }

    /**
     * Re-reads the detect preference and changes the recognizer's suspension only when the value
     * has changed.
     */
    public void updateWithPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());

        boolean isDetectOn = pref.getBoolean("write_pref_show_detect_shapes", true);

        if (isDetectOn != isUsingDetectShapeEngine) {
            isUsingDetectShapeEngine = isDetectOn;

            recognize.setSuspended(!isUsingDetectShapeEngine);
        }
    }

    /**
     * Passes the event to the recognizer. When the recognizer reports true and the trace is not
     * empty, switches to mode 6 and redraws only the trace bounds, widened by the stroke width cut
     * to an int.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean ret = recognize.handleTouch(event);

        Path path = recognize.tracePath;
        if (ret && path != null && !path.isEmpty()) {
            AbstractWriteActivity activity = (AbstractWriteActivity)getContext();

            RectF bounds = new RectF();
            path.computeBounds(bounds, true);

            WriteEditorView editorView = (WriteEditorView)activity.getWriteView();

            if (editorView.getContentDrawMode() != 6) {
                editorView.setContentDrawMode(6);
            }

            // For example, bounds (100,50)-(200,120) with a width of 4.9 give an offset of 4 and
            // redraw (96,46)-(204,124).
            int offset = (int) recognize.strokeWidth;
            editorView.update((int)bounds.left-offset, (int)bounds.top-offset,
                    (int)bounds.right+offset, (int)bounds.bottom+offset);
        }

        return ret;
    }

    /**
     * In erasing mode every event is consumed and only ACTION_DOWN hit-tests. In drawing mode,
     * touches on the undo/redo buttons are consumed; any other touch records its down point and
     * time and returns false so that other handlers see it.
     */
    public boolean onTouch(MotionEvent event) {
        if (isErasingMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ShapeInfo shapeInfo = new ShapeInfo();
                AbstractWriteActivity activity = (AbstractWriteActivity)getContext();
                int docId = activity.getDocId();
                writeInterface.checkShape(docId, event.getX(), event.getY(), shapeInfo);
                // An mId of -1 means nothing was hit. shapeListChanged fires for any hit, even
                // when the shape is not on the erasable stack.
                if (shapeInfo.mId != -1) {
                    removeShapeByShapeID(docId, shapeInfo.mId);
                    actionListener.shapeListChanged();
                }
            }
            return true;
        } else if (isDrawingMode()) {
            boolean ret = clickUndoRedoButton(event);
            if (ret) {
                return true;
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                    recentTouchTime = System.currentTimeMillis();
                }
                return false;
            }
        }

        return false;
    }

    private boolean clickUndoRedoButton(MotionEvent e) {
        boolean ret = false;

        if (mUndoRedoButtonLinearLayout != null) {
            // Compares the event coordinates directly with the layout's left, top, right and
            // bottom, edges included.
            if ((mUndoRedoButtonLinearLayout.getLeft() <= e.getX()) &&
                (e.getX() <= mUndoRedoButtonLinearLayout.getRight()) &&
                (mUndoRedoButtonLinearLayout.getTop() <= e.getY()) &&
                (e.getY() <= mUndoRedoButtonLinearLayout.getBottom())) {
                ret = true;
            }
        }

        return ret;
    }

    public void setToggleDetectMode(boolean on) {
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Stores the negation: passing true switches detection off.
        prefEditor.putBoolean("write_pref_show_detect_shapes", !on);
        prefEditor.commit();

        updateWithPreferences();
    }

    @Override
    public void setDrawingMode(boolean isOn) {
        super.setDrawingMode(isOn);
    }

    @Override
    public void onGesturePerformed(String name, List<String> candidates,
            Constants.GestureType type, PointF startPoint, PointF endPoint, int count,
            ArrayList<PointF> points) {
    }

    public void onRecognizePerformed(String text, List<String> candidates) {
    }

    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    /**
     * Undoes the document once, then steps actionPos back. Undoing an insert drops that shape from
     * the erasable list, and undoing a removal pushes its shape back. A removal from eraseAll also
     * undoes the whole run of preceding removeAll entries.
     */
    public void undo(AbstractWriteActivity activity) {
        if (canUndo(activity)) {
            writeInterface.undo(activity.getDocType(), activity.getDocId(), -1, false);

            // sync. stack
            if (actions.get(actionPos - 1).isInsert == true) {
              removeErasable(actions.get(actionPos - 1).shapePos);
            } else {
              erasableShapes.add(actions.get(actionPos - 1).shapePos);
            }
            actionPos--;

            // Example: actions [insert A, removeAll Y, removeAll X] with actionPos 3. The first
            // step pushes X back and leaves actionPos at 2; because X is a removeAll entry, the
            // loop pushes Y and stops at 1. The document's undo is called only once for the whole
            // run.
            if (actions.get(actionPos).isRemoveAll == true) {
              while (actionPos > 0 && actions.get(actionPos - 1).isRemoveAll == true) {
                erasableShapes.add(actions.get(actionPos - 1).shapePos);
                actionPos--;
              }
            }
        }
    }

    /**
     * Redoes the document once, applies the entry at actionPos and moves forward. If that entry
     * was a removeAll, the following removeAll entries are consumed too, each popping the top of
     * the erasable stack. This works because undo pushed them back in reverse order, so the top
     * matches the next entry.
     */
    public void redo(AbstractWriteActivity activity) {
        if (canRedo(activity)) {
            writeInterface.redo(activity.getDocType(), activity.getDocId(), -1, false);

            // sync. stack
            if (actions.get(actionPos).isInsert == true) {
              erasableShapes.add(actions.get(actionPos).shapePos);
            } else {
              removeErasable(actions.get(actionPos).shapePos);
            }
            actionPos++;

            if (actions.get(actionPos - 1).isRemoveAll == true) {
              while (actionPos < actions.size() && actions.get(actionPos).isRemoveAll == true) {
                erasableShapes.remove(erasableShapes.size() - 1);
                actionPos++;
              }
            }
        }
    }

    /**
     * Searches from the top and removes only the first match; does nothing if there is none.
     */
    private void removeErasable(ShapePosition pos) {
        for (int i = erasableShapes.size() - 1; i >= 0; i--) {
            if (erasableShapes.get(i).shapeId == pos.shapeId
                    && erasableShapes.get(i).storyId == pos.storyId) {
                erasableShapes.remove(i);
                return;
            }
        }
    }

    public boolean canUndo(AbstractWriteActivity activity) {
        int docId = activity.getDocId();
        // True only when the document can undo and at least one local entry is applied; both sides
        // are evaluated.
        return  writeInterface.canUndo(docId) & (actionPos > 0);
    }

    public boolean canRedo(AbstractWriteActivity activity) {
        int docId = activity.getDocId();
        // True only when the document can redo and a local entry is waiting to be redone.
        return writeInterface.canRedo(docId) & (actionPos < actions.size());
    }

    @Override
    public void updateUndoRedoAfterAddShape(ScribbleShape shape) {
    }

    /**
     * Matches shapeId only and returns false when the shape is not erasable. It returns right
     * after the removal, so the for-each never advances over the list it has just changed.
     */
    private boolean removeShapeByShapeID(int docId, int shapeDocId) {
      if (!canErase()) {
          return false;
      }
      for (ShapePosition shapePos : erasableShapes) {
          if (shapePos.shapeId == shapeDocId) {
            erasableShapes.remove(shapePos);

            writeInterface.removeScribbleShape(docId, shapePos.storyId, shapePos.shapeId, 0, false);

            // update stack
            ActionInfo info = new ActionInfo();
            info.isInsert = false;
            info.shapePos = new ShapePosition();
            info.shapePos.storyId = shapePos.storyId;
            info.shapePos.shapeId = shapePos.shapeId;
            info.isRemoveAll = false;

            // Drops the redoable tail so that the new removal becomes the latest entry.
            if (actionPos < actions.size()) {
              int len = actions.size() - actionPos;
              for (int i = 0; i < len; i++) {
                actions.remove(actions.size() - 1);
              }
            }
            actions.add(info);
            actionPos++;
            return true;
          }
      }
      return false;
    }

    /**
     * Pops the most recently registered shape. shapeListChanged fires even when nothing was
     * erased.
     */
    public void erase(AbstractWriteActivity activity) {
        if (canErase()) {
            int docId = activity.getDocId();
            ShapePosition shapePos = erasableShapes.remove(erasableShapes.size()-1);

            writeInterface.removeShape(docId, shapePos.storyId, shapePos.shapeId, 0, false);

            // update stack
            ActionInfo info = new ActionInfo();
            info.isInsert = false;
            info.shapePos = new ShapePosition();
            info.shapePos.storyId = shapePos.storyId;
            info.shapePos.shapeId = shapePos.shapeId;
            info.isRemoveAll = false;

            if (actionPos < actions.size()) {
              int len = actions.size() - actionPos;
              for (int i = 0; i < len; i++) {
                actions.remove(actions.size() - 1);
              }
            }
            actions.add(info);
            actionPos++;
        }

        actionListener.shapeListChanged();
    }

    public void eraseAll(AbstractWriteActivity activity) {
        // The redo tail is cut once, and then each shape gets its own removeAll entry, taken from
        // the top down. The fourth argument is i+1, so three shapes send 3, 2 and then 1.
        if (canEraseAll()) {
            // clear out of stack
            if (actionPos < actions.size()) {
              int len = actions.size() - actionPos;
              for (int i = 0; i < len; i++) {
               actions.remove(actions.size() - 1);
              }
            }

            int docId = activity.getDocId();
            for (int i = erasableShapes.size()-1; i >= 0; i--) {
              ShapePosition shapePos = erasableShapes.remove(i);
              writeInterface.removeScribbleShape(docId, shapePos.storyId, shapePos.shapeId, i+1, false);

              // update stack
              ActionInfo info = new ActionInfo();
              info.isInsert = false;
              info.shapePos = new ShapePosition();
              info.shapePos.storyId = shapePos.storyId;
              info.shapePos.shapeId = shapePos.shapeId;
              info.isRemoveAll = true;

              actions.add(info);
              actionPos++;
            }
            actionListener.shapeListChanged();
        }
    }

    public boolean canErase() {
        return erasableShapes.size() > 0;
    }

    public boolean canEraseAll() {
        return erasableShapes.size() > 0;
    }

    /**
     * Registers a shape already inserted in the document as erasable and records an insert entry,
     * dropping any redoable tail.
     */
    public void addInsertedShape(int storyId, int shapeId) {
        ShapePosition shapePos = new ShapePosition();
        shapePos.storyId = storyId;
        shapePos.shapeId = shapeId;
        erasableShapes.add(shapePos);

        // update undo/redo stack
        ActionInfo info = new ActionInfo();
        info.isInsert = true;
        info.shapePos = new ShapePosition();
        info.shapePos.storyId = storyId;
        info.shapePos.shapeId = shapeId;
        info.isRemoveAll = false;

        // before - remove out-stack memory
        if (actionPos < actions.size()) {
            int len = actions.size() - actionPos;
            for (int i = 0; i < len; i++) {
                actions.remove(actions.size() - 1);
            }
        }
        actions.add(info);
        actionPos++;

        actionListener.shapeListChanged();
    }

    /**
     * getPath and getPaint give the renderer the recognizer's live trace and paint; both need
     * recognize to be non-null.
     */
    @Override
    public Path getPath() {
        return recognize.tracePath;
    }

    @Override
    public Paint getPaint() {
        return recognize.strokePaint;
    }

    @Override
    public void finishActionMode() {}
}
