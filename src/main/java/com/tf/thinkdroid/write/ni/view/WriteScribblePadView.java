/*
 * Free-draw overlay for a Write document: a full-size RecognizeView child captures strokes, and
 * when it reports a recognized shape the pad builds a scribble shape, writes it out as SVG and
 * inserts it into the document through WriteInterface at the touch-down point. Touches arrive
 * through onTouch, which records the stroke start in drawing mode and hit-tests document shapes in
 * erasing mode. addInsertedShape, erase, eraseAll, undo and redo share two pieces of state: the
 * erasableShapes stack and the actions list with its cursor actionPos. Each undo and redo here is
 * paired with the document's own undo and redo. startFreeDrawMode must run before drawing, and end
 * tears the session down; the pad's context must be an AbstractWriteActivity because several
 * methods cast it.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeListener;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.scribblepad.AttachableScribblePad;
import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.scribblepad.ScribbleSvgWriter;
import com.tf.thinkdroid.scribblepad.TraceablePath;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WriteScribblePadView extends AttachableScribblePad 
                                  implements RecognizeView.RecognizeDoubleTapListener, RecognizeView.RecognizeTouchListener, RecognizeListener {
	
	/**
	 * Distance in view pixels between the first and last recognized points below which a stroke
	 * counts as closed; start (0,0) and end (6,8) are 10 apart, so that stroke stays open.
	 */
	private static final float THRESHOLD_CLOSE = 10;
	
	protected RecognizeView recognizeView;
	protected LinearLayout mUndoRedoButtonLinearLayout;
	
	private boolean isSpopupDocked = false;
	private int spopupId = -1;
	private boolean isErasingMode;
		
	/**
	 * Identifies a document shape by story and shape id; removeErasable matches on both ids, while
	 * removeShapeByShapeID matches on shapeId alone.
	 */
	class ShapePosition {
		public int storyId;
		public int shapeId;

		private ShapePosition() {}
	}
	/**
	 * Stack of shapes inserted during this session that may still be erased. Undo and redo push at
	 * the end and drop an undone insert or a redone erase by its ids.
	 */
	private ArrayList<ShapePosition> erasableShapes = new ArrayList<ShapePosition>();
	
	/**
	 * One entry of the local history: isInsert is true only for entries from addInsertedShape, and
	 * isRemoveAll marks the entries of one eraseAll so that undo and redo step over them as a
	 * group.
	 */
	class ActionInfo {
		public Boolean isInsert;
		public ShapePosition shapePos;
		public Boolean isRemoveAll;

		private ActionInfo() {}
	}
	
	/**
	 * Entries before actionPos are done and entries from actionPos on can be redone; every new
	 * action first drops that redo tail.
	 */
	private ArrayList<ActionInfo> actions = new ArrayList<ActionInfo>();
	private int actionPos = 0;
	
	private IFreeDrawActionListener actionListener;
	
	/**
	 * Touch-down position in view pixels, used by insertShape as the insert anchor.
	 */
	private float startX = 0, startY = 0;
	/**
	 * Time of the latest touch-down; delayedPathReset compares against it so that a reset posted
	 * for an older stroke does nothing once a new stroke has started.
	 */
	private long recentTouchTime;
	
	private WriteInterface writeInterface;
	/**
	 * Reused buffer for the document scroll position, overwritten on every insertShape, so init
	 * must run before any shape is inserted.
	 */
	private Position mDocOffset;
	
	public void setWriteInterface(WriteInterface writeInterface) {
		this.writeInterface = writeInterface;
	}
	
	public void addFreeDrawViewListener(IFreeDrawActionListener listener) {
		actionListener = listener;
	}
	
	public WriteScribblePadView(Context context) {
        super(context);
    }
    public WriteScribblePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WriteScribblePadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	@Override
	public void init(Context context) {
		// Preferences run first because they set lineColor and the detect flag, which initializeUI
		// copies into the new RecognizeView.
		initPreference(context);
		initShapes();
		initChildViews(context);
		
		mDocOffset = new Position();
	}
	@Override
	public void initChildViews(Context context) {
        initializeUI(context);
		super.initChildViews(context);
	}
	
	@Override
	public void initPreference(Context context) {
		SharedPreferences dsp = PreferenceManager.getDefaultSharedPreferences(context);
        // Each read turns drawing on and erasing off; shape detection defaults to true when the
        // preference is unset.
        isDrawingMode = true;
        isErasingMode = false;
        isUsingDetectShapeEngine = dsp.getBoolean("write_pref_show_detect_shapes", true);
        
        // The line color is taken only from an AbstractWriteActivity context; any other context
        // keeps the current value.
        if (context instanceof AbstractWriteActivity) {
        	lineColor = ((AbstractWriteActivity)context).getScribblePadLineColor();
        }
	}
	
	@Override
	public void setLineColor(int lineColor) {
		// These setters mirror the stroke style into recognizeView so the live stroke matches the
		// inserted shape; they need recognizeView to be non-null, and end() sets it to null.
		super.setLineColor(lineColor);
		this.recognizeView.strokeColor = lineColor;
        this.recognizeView.strokeAlpha = Color.alpha(lineColor);
        recognizeView.updatePaint();
	}
	
	@Override
	public void setLineWidth(float lineWidth) {
		super.setLineWidth(lineWidth);
		this.recognizeView.strokeWidth = lineWidth;
        recognizeView.updatePaint();
	}
	
	@Override
	public void setLineCap(Paint.Cap lineCap) {
		super.setLineCap(lineCap);
		this.recognizeView.strokeCap = lineCap;
        recognizeView.updatePaint();
	}
	
	public void setButtonsLinearLayout(LinearLayout layout) {
		this.mUndoRedoButtonLinearLayout = layout;
	}
	
	public boolean isErasingMode() {
		return isErasingMode;
	}
	
	public void setErasingMode(boolean isErasing) {
		this.isErasingMode = isErasing;
		
		// The recognize view stays visible while drawing or erasing
		if (this.recognizeView != null) {
			this.recognizeView.setVisibility(isDrawingMode || isErasingMode ? View.VISIBLE : View.GONE);
		}
	}
	
	/** Initialize RecognizeView.
     * 
     **/
    private void initializeUI(Context context) {
        // The child fills the pad and reports recognition, double taps and touches back to this
        // object.
        this.recognizeView = new RecognizeView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        this.addView(this.recognizeView, params);
        
        this.recognizeView.setEnableOutline(false);
        this.recognizeView.setRecognizeListener(this);
        this.recognizeView.setRecognizeDoubleTapListener(this);
        this.recognizeView.setRecognizeTouchListener(this);
        this.recognizeView.setRecognizeViewType(Constants.RecognizeType.RECOG_SHAPE); 
        
        
        this.recognizeView.strokeWidth = lineWidth;
        this.recognizeView.strokeColor = lineColor;
        this.recognizeView.strokeCap = lineCap;
        
        recognizeView.updatePaint();
        
        recognizeView.setDisableRecognize(!isUsingDetectShapeEngine);
	}
	
	@Override
	public void startFreeDrawMode() {
		super.startFreeDrawMode();
		// The pad's context is cast here, so it must be an AbstractWriteActivity; recognizeView is
		// rebuilt when a previous end() dropped it.
		AbstractWriteActivity activity = (AbstractWriteActivity)this.getContext();
		if (recognizeView == null) {
			initializeUI(activity);
		}
		activity.getWriteView().setFreedrawMode(true);
		activity.getWriteView().invalidate();
		// Sets the document mode to 2; end() sets it back to 1.
		writeInterface.setMode(activity.getDocType(), activity.getDocId(), 2);
		// Erase and undo cover only the shapes of the current session.
		erasableShapes.clear();
		clearActionEdits();
	}
	
	public void clearActionEdits() {
		actions.clear();
		actionPos = 0;
	}

	@Override
	public void end() {
		AbstractWriteActivity activity = (AbstractWriteActivity)this.getContext();
		// recognizeView is dropped here, so the next startFreeDrawMode builds a fresh one.
		if (tracker != null) {
			clearTracker();
		}
		recognizeView = null;
		isSpopupDocked = false;
		spopupId = -1;
		erasableShapes.clear();
		actions.clear();
		actionPos = 0;
		this.setVisibility(View.GONE);
		writeInterface.setMode(activity.getDocType(), activity.getDocId(), 1);
		activity.getWriteView().setFreedrawMode(false);
		super.end();
	}
	
	private void insertShape(AbstractWriteActivity activity) {
		// Writes every shape on the pad to SVG at the pad's size, but takes the arrow and closed
		// data from the first shape only, and removes only that shape afterwards. It returns
		// without inserting when there are no shapes or when the writer fails or produces an empty
		// string.
		ScribbleShape[] shapes = getShapes();
		if (shapes == null) {
			return;
		}
		String shape = null;
		try {
			StringBuilder buff = new StringBuilder(1024);
			ScribbleSvgWriter.write(buff, shapes, getWidth(), getHeight(), null);
			shape = buff.toString(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (shape == null || shape.length() <= 0) {
			return;
		}
		int arrowType = shapes[0].arrowType;
		boolean leftArrow, rightArrow;
		float angle = shapes[0].startOffset;
		// Arrowed shapes are normalized to type 20: an original type 1 sets the right arrowhead
		// and type 5 the left one, and a flipped shape turns its angle half a turn, so 30 becomes
		// -150.
		if (shapes[0].arrowType == 20 || shapes[0].arrowed) {
			leftArrow = false;
			rightArrow = false;
			if (arrowType == 1) {
				rightArrow = true;
			} else if (arrowType == 5) {
				leftArrow = true;
			}
			angle = shapes[0].startOffset;
			if (shapes[0].flipped) {
				angle -= 180;
			}
			arrowType = 20;
		} else {
			arrowType = shapes[0].arrowType;
			leftArrow = false;
			rightArrow = false;
		}
		
		// Cap code passed to the document: ROUND is 0, SQUARE is 1, and any other cap is 2.
		int cap;
		if (lineCap == Paint.Cap.ROUND) {
			cap = 0;
		} else if (lineCap == Paint.Cap.SQUARE) {
			cap = 1;
		} else {
			cap = 2;
		}
		float docZoom = writeInterface.getZoom(activity);
	    writeInterface.getPosition(activity, mDocOffset);
	    // The scroll offset and the touch point are both divided by zoom before being added, so at
	    // zoom 2 a touch at 200 px is converted as 100 px and the anchor lands on the same
	    // document point at any zoom.
	    mDocOffset.x = UnitConverter.pixelsToTwips(mDocOffset.x) / docZoom;
	    mDocOffset.y = UnitConverter.pixelsToTwips(mDocOffset.y) / docZoom;
		// Types 1, 3 and 20 use the extended call with the arrow data, and type 0 uses the plain
		// call with the closed flag. Any other type inserts nothing, yet the shape is still
		// removed from the pad below.
		switch (arrowType) {
		case 1:
		case 3:
		case 20:
			writeInterface.insertScribbleShapeEx(activity.getDocType(), activity.getDocId(), 
					mDocOffset.x + UnitConverter.pixelsToTwips(startX/docZoom), UnitConverter.pixelsToTwips(startY/docZoom) + mDocOffset.y, 
					shape, cap, arrowType, angle, shapes[0].flipped, leftArrow, rightArrow, 1);
			break;
		case 0:
			writeInterface.insertScribbleShape(activity.getDocType(), activity.getDocId(), 
					mDocOffset.x + UnitConverter.pixelsToTwips(startX/docZoom), UnitConverter.pixelsToTwips(startY/docZoom) + mDocOffset.y, 
					shape, cap, shapes[0].closed);
			break;
		}
		removeShape(shapes[0]);
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//                     RecognizeDoubleTapListener, TouchListener & Listener Methods
	///////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}
	@Override
	public void onGesturePerformed(String text, List<String> recognitionStrings,
			Constants.GestureType gestureType, PointF startPoint, PointF endPoint, int numPoints,
			ArrayList<PointF> recogPoints) {
	}
	@Override
	public void onShapePerformed(String text, List<String> recognitionStrings,
			Constants._ShapeType shapeType, PointF circle, float angle, float entryAngle,
			RectF boundingBox, float circleRadius, Path reshapePath,
			int numPoints, ArrayList<PointF> recogPoints) {
		PointF start;
		PointF end;
		boolean closeRequired = false;
		// The recognized point list must be non-empty.
		start = recogPoints.get(0);
		end = recogPoints.get(recogPoints.size() - 1);
		double dist = Math.hypot(end.x - start.x, end.y - start.y);
		if (dist < THRESHOLD_CLOSE) {
			closeRequired = true;
		}
		// Degenerate strokes are dropped by the checks below. With two points, they are dropped
		// when the points are equal. With three or four, they are dropped when every consecutive
		// pair is equal. A count of 0 or 1 is always dropped. The switch uses numPoints, not the
		// list size. Example: (5,5),(5,5),(5,5) makes both tests true, so compare is false and the
		// method returns.
		boolean compare = true;
		switch (numPoints) {
		case 2:
			compare = !recogPoints.get(1).equals(recogPoints.get(0).x, recogPoints.get(0).y);
			break;
		case 3:
			compare = (recogPoints.get(0).equals(recogPoints.get(1).x, recogPoints.get(1).y) & 
					recogPoints.get(2).equals(recogPoints.get(1).x, recogPoints.get(1).y)) == false;
			break;
		case 4:
			compare = (recogPoints.get(0).equals(recogPoints.get(1).x, recogPoints.get(1).y) &
					recogPoints.get(2).equals(recogPoints.get(1).x, recogPoints.get(1).y) &
					recogPoints.get(3).equals(recogPoints.get(2).x, recogPoints.get(2).y)) == false;
			break;
		default:
			if (numPoints > 1) {
				compare = true;
			} else {
				compare = false;
			}
			break;
		}
		
		if (!compare) {
			return;
		}
		
		TraceablePath path = recognizeView.getPath();
		
		// Lines and arrows are built from the points, and circles and ellipses from the
		// recognizer's reshaped path and bounds. Rectangles and triangles are closed by appending
		// the first point to recogPoints, which changes the caller's list. An unknown shape uses
		// the raw traced path, closed only when its ends are near.
		switch (shapeType) {
		case S_LINE:
			insertLinePoints(recogPoints, false);
			break;
		case S_ARROW:
			insertLinePoints(recogPoints, true);
			break;
		case S_ELLIPSE:
		case S_CIRCLE:
			insertPath(reshapePath, recognizeView.getPaint(), 3, circleRadius, boundingBox);
			break;
		case S_RECTANGLE:
			recogPoints.add(recogPoints.get(0));
			insertPoints(recogPoints, 1);
			break;
		case S_TRIANGLE:
			recogPoints.add(recogPoints.get(0));
			insertPoints(recogPoints, true);
			break;
		case S_UNKNOWN:
			insertPath(path, closeRequired);
			break;
		default:
			insertPoints(recogPoints, closeRequired);
			break;
		}
		AbstractWriteActivity activity = (AbstractWriteActivity)getContext();
		insertShape(activity);
		updateTrackerLastShape();
		// The path reset is deferred to the handler and tagged with the touch time of the stroke
		// just inserted.
		activity.getHandler().postDelayed(delayedPathReset(recentTouchTime), 1);
		
		clearTracker();
	}
	
	private Runnable delayedPathReset(final long TouchTimeOnMethodCalled) {
		return new Runnable() {
			@Override
			public void run() {
				// A touch-down since this was posted means the path now holds a new stroke, so it
				// is left alone.
				if (recentTouchTime == TouchTimeOnMethodCalled) {
					invalidate();
					recognizeView.getPath().reset();
					recognizeView.invalidate();
				}
		}};
	}

	/** Sync before/default preference states with scribble pad view.
     * 
     **/
	public void updateWithPreferences() {
		// recognizeView is touched only when the stored value differs from the current flag.
		boolean isDetect = PreferenceManager.getDefaultSharedPreferences(this.getContext()).getBoolean("write_pref_show_detect_shapes", true);
        if (isDetect != this.isUsingDetectShapeEngine) {
        	this.isUsingDetectShapeEngine = isDetect;
        	this.recognizeView.setDisableRecognize(!this.isUsingDetectShapeEngine);
        }
	}

	@Override
	public boolean onScroll(MotionEvent e) {
		tracker.resetTracker();
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While drawing, every event is consumed so it does not reach views behind the pad;
		// otherwise events pass through.
		if (isDrawingMode == true) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {
		// Erasing mode consumes all events but acts only on touch-down. The hit test uses raw view
		// coordinates, and a shape id of -1 means nothing was hit. Only shapes still in
		// erasableShapes are removed, and actionListener must be set when one is.
		if (isErasingMode) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ShapeInfo shapeInfo = new ShapeInfo();
				AbstractWriteActivity activity = (AbstractWriteActivity)this.getContext();
				int docId = activity.getDocId();
				writeInterface.checkShape(docId, event.getX(), event.getY(), shapeInfo);
				if (shapeInfo.mId != -1) {
					removeShapeByShapeID(docId, shapeInfo.mId);
					actionListener.shapeListChanged();
				}
			}
			return true;
		}
			
		if (isDrawingMode() == true) {
			// Touches over the undo/redo buttons are consumed so they do not start a stroke.
			if (clickUndoRedoButton(event) == true) {
				return true;
			}
			
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            	startX = event.getX();
            	startY = event.getY();
            	recentTouchTime = System.currentTimeMillis();
            }
            return false;
        }
		return false;
	}
	private boolean clickUndoRedoButton(MotionEvent event) {
		// Event coordinates are compared with the layout's edges relative to its parent, edges
		// inclusive.
		if (mUndoRedoButtonLinearLayout != null 
			&& (mUndoRedoButtonLinearLayout.getLeft() <= event.getX() && event.getX() <= mUndoRedoButtonLinearLayout.getRight() 
			&&  mUndoRedoButtonLinearLayout.getTop() <= event.getY() && event.getY() <= mUndoRedoButtonLinearLayout.getBottom()))
		{
			return true;
		}
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//                                                                User Action Methods
	///////////////////////////////////////////////////////////////////////////////////
	
	/** Stores the inverted toggle state as the detect-shapes preference and syncs the view with it.
	 * @param enabled Toggle state
	 */
	public void setToggleDetectMode(boolean enabled) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = prefs.edit();
		// The stored value is the inverse of the toggle: setToggleDetectMode(true) writes false,
		// and updateWithPreferences then disables recognition.
		editor.putBoolean("write_pref_show_detect_shapes", !enabled);
		editor.commit();
		updateWithPreferences();
	}
	
	/** Sets the drawing mode and updates the recognize view's visibility.
	 * @param isDrawingMode Whether drawing mode is active
	 */
	@Override
	public void setDrawingMode(boolean isDrawingMode) {
		super.setDrawingMode(isDrawingMode);
		// The recognize view stays visible while drawing or erasing
		if (this.recognizeView != null) {
			this.recognizeView.setVisibility(isDrawingMode || isErasingMode ? View.VISIBLE : View.GONE);
		}
	}
	
	public void undo(AbstractWriteActivity activity) {
		if (canUndo(activity)) {
			writeInterface.undo(activity.getDocType(), activity.getDocId(), -1, false);
			
			// Reverts one step. An undone insert drops its own shape from the erasable list, and an
			// undone erase puts its shape back at the end.
			if (actions.get(actionPos - 1).isInsert) {
				removeErasable(actions.get(actionPos - 1).shapePos);
			} else {
				erasableShapes.add(actions.get(actionPos - 1).shapePos);
			}
			actionPos--;
			
			// If the undone entry came from eraseAll, undo keeps stepping back over the rest of
			// that group and restores each shape. Example: erasing [A,B,C] recorded entries C,B,A;
			// undo restores A, then B, then C, leaves actionPos at 0 and rebuilds the list as
			// [A,B,C].
			if (actions.get(actionPos).isRemoveAll) {
				while (actionPos > 0 && actions.get(actionPos - 1).isRemoveAll) {
					erasableShapes.add(actions.get(actionPos - 1).shapePos);
					actionPos--;
				}
			}
		}
	}
	public void redo(AbstractWriteActivity activity) {
		if (canRedo(activity)) {
			writeInterface.redo(activity.getDocType(), activity.getDocId(), -1, false);
			
			// The entry at actionPos is re-applied: a redone insert is pushed back as erasable,
			// and a redone erase drops its shape by ids.
			if (actions.get(actionPos).isInsert) {
				erasableShapes.add(actions.get(actionPos).shapePos);
			} else {
				removeErasable(actions.get(actionPos).shapePos);
			}
			actionPos++;
			
			// The rest of an eraseAll group is redone by popping from the end, which relies on
			// undo having restored the group there in order: [A,B,C] loses C by id, then B, then
			// A.
			if (actions.get(actionPos - 1).isRemoveAll) {
				while (actionPos < actions.size() && actions.get(actionPos).isRemoveAll) {
					erasableShapes.remove(erasableShapes.size() - 1);
					actionPos++;
				}
			}
		}
	}
	
	@Override
	public void finishActionMode() {
		
	}
	
	/**
	 * Undo needs both the document and the local history to have a step; redo below checks the
	 * same pair.
	 */
	public boolean canUndo(AbstractWriteActivity activity) {
		return writeInterface.canUndo(activity.getDocId()) && actionPos > 0;
	}
	
	public boolean canRedo(AbstractWriteActivity activity) {
		return writeInterface.canRedo(activity.getDocId()) && actionPos < actions.size();
	}
	
	private void removeErasable(ShapePosition pos) {
		// Searches from the end and removes only the most recent match; nothing happens when the
		// ids are absent.
		for (int i = erasableShapes.size() - 1; i >= 0; i--) {
			ShapePosition s = erasableShapes.get(i);
			if (s.storyId == pos.storyId && s.shapeId == pos.shapeId) {
				erasableShapes.remove(i);
				return;
			}
		}
	}
	
	private boolean removeShapeByShapeID(int docId, int shapeId) {
		boolean result = false;
		if (canErase()) {
			ShapePosition sPos = null;
			for (ShapePosition shape : erasableShapes) {
				// The list is changed inside the for-each loop, so the break right after is what
				// keeps the iteration from continuing over the modified list.
				if (shape.shapeId == shapeId) {
					sPos = shape;
					erasableShapes.remove(sPos);
					writeInterface.removeShape(docId, sPos.storyId, sPos.shapeId, 0, false);
					ActionInfo info = new ActionInfo();
					info.isInsert = false;
					info.shapePos = new ShapePosition();
					info.shapePos.storyId = sPos.storyId;
					info.shapePos.shapeId = sPos.shapeId;
					info.isRemoveAll = false;
					// The redo tail is dropped before the erase entry is appended; the method
					// returns true only when a matching erasable shape was found.
					if (actionPos < actions.size()) {
						int numDeleted = actions.size() - actionPos;
						for (int i=0; i<numDeleted; i++) {
							actions.remove(actions.size() - 1);
						}
					}
					actions.add(info);
					actionPos++;
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	public void erase(AbstractWriteActivity activity) {
		if (canErase()) {
			// Erases the most recently added erasable shape, last in first out.
			ShapePosition sPos = erasableShapes.remove(erasableShapes.size() - 1);
			writeInterface.removeShape(activity.getDocId(), sPos.storyId, sPos.shapeId, 0, false);
			ActionInfo info = new ActionInfo();
			info.isInsert = false;
			info.shapePos = new ShapePosition();
			info.shapePos.storyId = sPos.storyId;
			info.shapePos.shapeId = sPos.shapeId;
			info.isRemoveAll = false;
			if (actionPos < actions.size()) {
				int numDeleted = actions.size() - actionPos;
				for (int i=0; i<numDeleted; i++) {
					actions.remove(actions.size() - 1);
				}
			}
			actions.add(info);
			actionPos++;
		}
	}
	public void eraseAll(AbstractWriteActivity activity) {
		if (canEraseAll()) {
			// The redo tail is dropped once, and then shapes are removed from last to first.
			// [A,B,C] records C, B, A as one group and passes 3, 2, 1 as the fourth argument.
			if (actionPos < actions.size()) {
				int numDeleted = actions.size() - actionPos;
				for (int i=0; i<numDeleted; i++) {
					actions.remove(actions.size() - 1);
				}
			}
			for (int i=erasableShapes.size()-1; i>=0; i--) {
				ShapePosition sPos = erasableShapes.remove(i);
				writeInterface.removeShape(activity.getDocId(), sPos.storyId, sPos.shapeId, i + 1, false);
				
				ActionInfo info = new ActionInfo();
				info.isInsert = false;
				info.shapePos = new ShapePosition();
				info.shapePos.storyId = sPos.storyId;
				info.shapePos.shapeId = sPos.shapeId;
				info.isRemoveAll = true;
				actions.add(info);
				actionPos++;
			}
		}
	} 
	
	/**
	 * canErase and canEraseAll use the same test: at least one erasable shape.
	 */
	public boolean canErase() {
		return erasableShapes.size() > 0 ? true : false;
	}
	public boolean canEraseAll() {
		return erasableShapes.size() > 0 ? true : false;
	}
	
	public void addInsertedShape(int storyId, int shapeId) {
		// Records a shape's ids both as erasable and as an insert entry. With 5 entries and
		// actionPos 3, two entries are dropped before the append, leaving size 4 and actionPos 4.
		ShapePosition sPos = new ShapePosition();
		sPos.storyId = storyId;
		sPos.shapeId = shapeId;
		erasableShapes.add(sPos);
		
		ActionInfo info = new ActionInfo();
		info.isInsert = true;
		info.shapePos = new ShapePosition();
		info.shapePos.storyId = storyId;
		info.shapePos.shapeId = shapeId;
		info.isRemoveAll = false;
		if (actionPos < actions.size()) {
			int numDeleted = actions.size() - actionPos;
			for (int i=0; i<numDeleted; i++) {
				actions.remove(actions.size() - 1);
			}
		}
		actions.add(info);
		actionPos++;
	}

	@Override
	public void updateUndoRedoAfterAddShape(ScribbleShape shape) {
		
	}

	public void onRecognizePerformed(String text, List<String> recognitionStrings) {
		
	}
}
