/*
 * Keeps a list of WriteShapeBoundsTracker objects, one per selected shape, and routes touch
 * gestures, drawing and selection changes through them, using one tracker as the active one.
 * onDown picks the active tracker, onScroll drives it and mirrors its change onto the others, and
 * onUp ends the gesture. The trackers call back into onBoundsChanged and onRotationChanged, which
 * turn view pixels into document twips and send the change to the WriteInterface. mEventState, the
 * before/after document offsets and mFromSpInfo are shared across one gesture; onUp clears
 * mFromSpInfo, so the next gesture records fresh starting bounds.
 */
package com.tf.thinkdroid.write.ni.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.common.awt.AwtToolkit;
import com.tf.common.util.UnitConverter;
import com.tf.drawing.util.KeyCodeUtil;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.widget.track.TrackerDrawable;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.IWriteMultiShapeBoundsAdapter;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WriteMultiShapeBoundsHandler implements IWriteMultiShapeBoundsAdapter {
	private static final String TAG = "WriteMultiShapeBoundsHandler";
	private static final boolean DEBUG = false;

	protected Context mContext;
	protected WriteEditorView mWriteView;
	protected WriteInterface mNi;

	/**
	 * Tracker order matters: activeIndex points into this list, and setTargets assigns targets to
	 * trackers by position.
	 */
	private ArrayList<WriteShapeBoundsTracker> trackers;
	/**
	 * Shape found under the finger by onDown when no tracker claimed the touch; callers read it
	 * back through getCandidate.
	 */
	private ShapeInfo candidate;
	/**
	 * Index of the tracker driving the current gesture, or -1 when onDown found none;
	 * getActiveTarget and getActiveShapeBoundsTracker reset a negative value to 0.
	 */
	private int activeIndex;

	/**
	 * Starting state of the shape being changed, captured on the first bounds or rotation callback
	 * for a shape id and kept until onUp sets it to null.
	 */
	private ShapeInfo mFromSpInfo;
	/**
	 * Reused holder for the latest requested state; it is overwritten on every callback.
	 */
	private ShapeInfo mToSpInfo;

	private Paint mGuidePaint = new Paint();

	/**
	 * Document scroll position in twips at gesture start, added to the from-bounds in
	 * onBoundsChangedInternal.
	 */
	private Position mBeforeDocOffset;
	/**
	 * Document scroll position in twips added to the to-bounds; in batch mode it is read again in
	 * onUp, after the drag.
	 */
	private Position mAfterDocOffset;
	
	// 0: begin, 1: moving, 2: end
	private int mEventState = 2;
	private boolean mVisible;
	private boolean mInProgress;
	private int mMode;
	private boolean mOnMultiSelection;

	/**
	 * True when the gesture involves several trackers or an inline shape; the scroll offsets are
	 * then frozen at the first scroll instead of refreshed on each one.
	 */
	private boolean mBatchMode;

	private boolean showTooltip;

	/**
	 * These three flags are passed unchanged to the WriteInterface calls in
	 * onBoundsChangedInternal and onRotationChanged.
	 */
	private boolean undoExcepted;

	private boolean updateCache;

	/**
	 * When set and the target is inline, a bounds change goes to changeShapeInlinePosition instead
	 * of changeShapeBounds.
	 */
	private boolean inlinePositionMoved;

	// message
	private boolean mShowMultiSelectionGuideMessage = false;
	private float mMessageX;
	private float mMessageY;
	
	protected TrackerDrawable.OnTargetChangeListener<ShapeInfo> onTargetChangeListener;

	/**
	 * creator.
	 * @param activity activity instance.
	 */
	public WriteMultiShapeBoundsHandler (AbstractWriteActivity activity) {
		mContext = activity;
		mWriteView = (WriteEditorView) activity.getWriteView();
		mNi = activity.getWriteInterface();
		
		trackers = new ArrayList<WriteShapeBoundsTracker>();	
		
		mToSpInfo = new ShapeInfo();
		mVisible = true;
		
		mBeforeDocOffset = new Position();
		mAfterDocOffset = new Position();
	}

	public boolean isMoving() {
		return mEventState == 1;
	}
	
	/**
	 * Each tracker gets the listener held at creation time; setOnTargetChangeListener only updates
	 * the field, so trackers created earlier keep their old listener.
	 */
	protected WriteShapeBoundsTracker createShapeBoundsTracker() {
		final int waitTimeForKnob = (int) (AwtToolkit.getState() * 0.1F);
		WriteShapeBoundsTracker instance = new WriteShapeBoundsTracker(mContext, mWriteView, this, waitTimeForKnob);
		instance.mOnTargetChangeListener = onTargetChangeListener;
		return instance;
	}
	
	/**
	 * Adds bounds tracker.
	 * 
	 * @param tracker added tracker.
	 */
	public void addShapeBoundsTracker(WriteShapeBoundsTracker tracker) {
		trackers.add(tracker);
	}

	/**
	 * Resets Bounds Handler.
	 */
	public void reset() {
		trackers.clear();
	}
	
	/**
	 * Returns false when there are no trackers or the active target is inline; otherwise shows the
	 * guide message if the press falls inside any target's rectangle. getActiveTarget may set
	 * activeIndex to 0 as a side effect.
	 */
	public boolean onLongPress(MotionEvent e) {
		if (trackers.isEmpty()) {
			return false;
		}
		
		if (getActiveTarget().isInline()) {
			return false;
		}
		
		RectF temp = new RectF();
		for (WriteShapeBoundsTracker tracker : trackers) {
			ShapeInfo info = tracker.getTarget();
			temp.set(info.mX, info.mY, info.mX + info.mW, info.mY + info.mH);
			if (temp.contains(e.getX(), e.getY())) {
				mShowMultiSelectionGuideMessage = true;
				mMessageX = e.getX();
				mMessageY = e.getY();
				mWriteView.update();
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Starts a gesture: offsets are zeroed and state set to begin, then the first tracker whose
	 * onDown accepts the event becomes active, and its mode is returned. Each other tracker gets
	 * start(active) so it can follow along; when no tracker accepts, the shape under the point is
	 * kept as the candidate.
	 */
	public int onDown (MotionEvent e) {
		mBeforeDocOffset.x = 0;
		mBeforeDocOffset.y = 0;

		mAfterDocOffset.x = 0;
		mAfterDocOffset.y = 0;

		mEventState = 0;
		mMode = 0;

		WriteShapeBoundsTracker activeTracker = null;
		int index = 0;
		for (WriteShapeBoundsTracker tracker : trackers) {
			if (tracker.onDown(e)) {
				activeTracker = tracker;
				mMode = tracker.getTargetMode(e);
				break;
			}
			index++;
		}

		if (activeTracker != null) {
			activeIndex = index;
			for (WriteShapeBoundsTracker tracker : trackers) {
				if (tracker != activeTracker) {
					tracker.start(activeTracker);
				}
			}
		} else {
			activeIndex = -1;
			candidate = findShapeAt (e.getX(), e.getY());
		}
		
		return mMode;
	}

	/**
	 * Only acts when an active tracker exists. On the first scroll of a gesture the state moves to
	 * moving, batch mode is fixed, and the current scroll position is converted to twips by
	 * pixelsToTwips divided by zoom and stored in both offsets; later scrolls refresh the offsets
	 * only outside batch mode.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean isConsumed = false;
		if (!trackers.isEmpty() && activeIndex >= 0) {
			if (mEventState == 0) { 
				mEventState = 1;
				mBatchMode = isMultSelected() || isInlineShape();
				float zoom = mNi.getZoom(mWriteView.getDocument());
				mNi.getPosition(mWriteView.getDocument(), mBeforeDocOffset);
				mBeforeDocOffset.x = UnitConverter.pixelsToTwips(mBeforeDocOffset.x) / zoom;
				mBeforeDocOffset.y = UnitConverter.pixelsToTwips(mBeforeDocOffset.y) / zoom;
				mAfterDocOffset.x = mBeforeDocOffset.x;
				mAfterDocOffset.y = mBeforeDocOffset.y;
			} else if (!mBatchMode) {
				float zoom = mNi.getZoom(mWriteView.getDocument());
				mNi.getPosition(mWriteView.getDocument(), mBeforeDocOffset);
				mBeforeDocOffset.x = UnitConverter.pixelsToTwips(mBeforeDocOffset.x) / zoom;
				mBeforeDocOffset.y = UnitConverter.pixelsToTwips(mBeforeDocOffset.y) / zoom;
				mAfterDocOffset.x = mBeforeDocOffset.x;
				mAfterDocOffset.y = mBeforeDocOffset.y;
			}

			// undoSignificant is true only while the active tracker handles the scroll, so change
			// calls made from that tracker carry it, while the follow-up calls from the other
			// trackers' operate see false.
			undoSignificant = true;
			WriteShapeBoundsTracker activeTracker = trackers.get(activeIndex);
			isConsumed = activeTracker.onScroll(e1, e2, distanceX, distanceY);
			activeTracker.setShowTooltip(showTooltip);
			undoSignificant = false;

			// The other trackers mirror the active tracker's change only when it consumed the
			// scroll.
			if (isConsumed) {
				for (WriteShapeBoundsTracker tracker : trackers) {
					if (tracker != activeTracker) {
						tracker.operate(activeTracker);
					}
				}
			}
		}

		return isConsumed;
	}

	/**
	 * Passed to changeShapeBounds and changeShapeRotation; onScroll and onUp set it around the
	 * active tracker's calls.
	 */
	private boolean undoSignificant;
	
	/**
	 * Ends a gesture. Mode 9 goes straight to the active tracker's onUp; otherwise something
	 * happens only if the gesture reached the moving state. In every case mFromSpInfo and the
	 * guide message are cleared at the end.
	 */
	public boolean onUp(MotionEvent e) {
		boolean isConsumed = false;
		
        if ((countTargets() > 0) && (activeIndex >= 0)) {
            WriteShapeBoundsTracker activeTracker = trackers.get(activeIndex);
            activeTracker.setShowTooltip(false);

            if (mMode == 9) {
                mInProgress = false;
                isConsumed = activeTracker.onUp(e);
            } else if (mEventState == 1) {
				// In batch mode the after-offset is taken now, so it reflects any scrolling done
				// during the drag, while the before-offset stays at its gesture-start value.
				if (mBatchMode) {
					mNi.getPosition(mWriteView.getDocument(), mAfterDocOffset);
					final float zoom = mNi.getZoom(mWriteView.getDocument());
					mAfterDocOffset.x = UnitConverter.pixelsToTwips(mAfterDocOffset.x) / zoom;
					mAfterDocOffset.y = UnitConverter.pixelsToTwips(mAfterDocOffset.y) / zoom;
				}
				// The state is set to end before the trackers' onUp and end calls, so the
				// WriteInterface calls they trigger receive the end state.
				mEventState = 2;
				mInProgress = true;
				undoSignificant = true;
				if (isMultSelected()) {
					isConsumed = activeTracker.onUp(e);
					undoSignificant = false;
				
					if (isConsumed) {
						// The first non-active tracker gets end(activeTracker) and every later one
						// gets end(null). That first call is made after mInProgress is cleared,
						// unlike the end(null) calls.
						WriteShapeBoundsTracker firstTrackableTracker = null;
				        final int size = trackers.size();
				        for (int i = 0; i < size; i++) {
				            WriteShapeBoundsTracker tracker = trackers.get(i);
				            if (activeTracker != tracker) {
				                if (firstTrackableTracker == null) {
				                    firstTrackableTracker = tracker;
				                } else {
				                    tracker.end(null);
				                }
				            }
				        }
						
						mInProgress = false;
						if (firstTrackableTracker != null) {
							firstTrackableTracker.end(activeTracker);
						}
					} else {
						mInProgress = false;
					}					
				} else {
                    mInProgress = false;
                    isConsumed = activeTracker.onUp(e);
				}
				
				// After a move the composing text is dropped and the input method restarted on the
				// editor view.
				mWriteView.getInputConnection().clearComposingText();
				InputMethodManager imm = (InputMethodManager) mWriteView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.restartInput(mWriteView);				
			}
        }
        
        mFromSpInfo = null;
        mShowMultiSelectionGuideMessage = false;
		return isConsumed;
	}

	/**
	 * Draws nothing while hidden. The guide text is skipped when the context is an
	 * AbstractWriteActivity reporting drag-and-drop enabled.
	 */
	public void draw (Canvas canvas) {
		if (!mVisible) {
			return;
		}
		
		for (WriteShapeBoundsTracker tracker : trackers) {
			tracker.draw (canvas);
		}
		
		if (mShowMultiSelectionGuideMessage) {
			boolean isDragNDropMode = mContext instanceof AbstractWriteActivity ? ((AbstractWriteActivity) mContext).isDragNDropEnabled() : false;
			if (!isDragNDropMode) {
				drawGuideText (canvas, mContext.getString(R.string.msg_multi_shape_select_information));
			}	
		}
	}

	/**
	 * Leaves exactly one tracker, creating it or removing all after index 0, and points it at the
	 * view coordinates. activeIndex is not changed here.
	 */
	public void setTarget(float x, float y) {
		final int size = trackers.size();
		if (size <= 0) {
			WriteShapeBoundsTracker writeTracker = createShapeBoundsTracker();
			addShapeBoundsTracker(writeTracker);
		} else if (size > 1) {
			// keep only the first tracker
			for (int i = size - 1; i > 0; i--) {
				trackers.remove(i);
			}
		}
		
		WriteShapeBoundsTracker tracker = trackers.get(0);
		tracker.setTarget(x, y);
	}

	public boolean exists() {
		boolean exists = false;

		for (WriteShapeBoundsTracker tracker : trackers) {
			if (tracker.getTarget() != null) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	/**
	 * Returns null both when there are no trackers and when none has a target, never an empty
	 * list.
	 */
	public List<ShapeInfo> getTargets() {
		final int size = trackers.size();
		if (size <= 0) {
			return null;
		}
		
		List<ShapeInfo> arrayList = null;
		for (WriteShapeBoundsTracker t : trackers) {
			ShapeInfo si = t.getTarget();
			if (si != null) {
				if (arrayList == null) {
					arrayList = new ArrayList<ShapeInfo>();
				}
				arrayList.add(si);
			}
		}
		return arrayList;
	}

	/**
	 * Null clears every tracker and sets no active index; otherwise the selection is replaced by
	 * one new tracker, which becomes active.
	 */
	public void setTarget (ShapeInfo target) {
		if (target == null) {
			trackers.clear();
			activeIndex = -1;
		} else {
			if (trackers.size() > 0) {
				trackers.clear();
			}
			
			addTarget(target);
			activeIndex = 0;
		}
	}

	public WriteShapeBoundsTracker addTarget(ShapeInfo target) {
		WriteShapeBoundsTracker writeTracker = createShapeBoundsTracker();
		addShapeBoundsTracker(writeTracker);
		writeTracker.setTarget (target);
		return writeTracker;
	}

	/**
	 * Makes the tracker count match the target list, then assigns targets by position. Extra
	 * trackers are removed from the front: with three trackers and one target, indexes 0 and 0 are
	 * removed, and the former third tracker receives the target. A null or empty list clears all
	 * trackers; activeIndex is left as it was.
	 */
	public void setTargets(List<ShapeInfo> targets) {
		if (targets == null || targets.size() <= 0) {
			trackers.clear();
		} else {
			if (trackers.size() > targets.size()) {
				final int interval = trackers.size() - targets.size();
				for (int index = 0 ; index < interval; index++) {
					trackers.remove(0);
				}
			} else {
				if (trackers.size() < targets.size()) {
					final int interval = targets.size() - trackers.size();
					for (int index = 0 ; index < interval; index++) {
						WriteShapeBoundsTracker writeTracker = createShapeBoundsTracker();
						addShapeBoundsTracker(writeTracker);
					}
				}
			}

			for (int index = 0, end = targets.size(); index < end; index++) {
				ShapeInfo info = targets.get(index);
				WriteShapeBoundsTracker tracker = trackers.get(index);
				tracker.setTarget(info);
			}
		}
	}

	public TrackerDrawable.OnTargetChangeListener<ShapeInfo> getOnTargetChangeListener() {
		return onTargetChangeListener;
	}
	
	public void setOnTargetChangeListener(TrackerDrawable.OnTargetChangeListener<ShapeInfo> onTargetChangeListener) {
		this.onTargetChangeListener = onTargetChangeListener;
	}
	
	public ShapeInfo getCandidate() {
		return candidate;
	}

	public void setCandidate(ShapeInfo c) {
		candidate = c;
	}

	public ShapeInfo getActiveTarget() {
		ShapeInfo result = null;
		if (exists()) {
			if (activeIndex < 0) {
				activeIndex = 0;
			}
			result = trackers.get(activeIndex).getTarget();
		}
		return result;
	}

	public WriteShapeBoundsTracker getActiveShapeBoundsTracker() {
        WriteShapeBoundsTracker tracker = null;
        if (exists()) {
            if (activeIndex < 0) {
                activeIndex = 0;
            }
            tracker = trackers.get(activeIndex);
        }
        return tracker;
	}

	/**
	 * RectF.intersects with a zero-size rectangle needs strict inequalities, so a point exactly on
	 * a tracker edge does not match.
	 */
	public ShapeInfo findTarget(float x, float y) {
		if (!exists()) {
			return null;
		}

		for (WriteShapeBoundsTracker tracker : trackers) {
			RectF r = tracker.getTrackerBounds();
			if (r.intersects(x, y, x, y)) {
				return tracker.getTarget();
			}
		}

		return null;
	}

	/**
	 * True only for a one-element list whose shape id matches.
	 */
	public static boolean equals(List<ShapeInfo> l, int targetId) {
		if (l == null || l.size() != 1) {
			return false;
		}
		return (l.get(0).mId == targetId);
	}

	public static boolean equals(List<ShapeInfo> l, int targetId, int targetParent) {
		if (l == null || l.size() != 1) {
			return false;
		}
		return (l.get(0).mId == targetId && l.get(0).mContainerId == targetParent);
	}

	/**
	 * Compares shape id and container id of targets.
	 */
	public static boolean equals(List<ShapeInfo> list, List<ShapeInfo> another) {
		if (list == null && another == null) {
			return true;
		} else if (list != null && another == null) {
			return false;
		} else if (list == null && another != null) {
			return false;
		} else if (list.size() != another.size()) {
			return false;
		}
		
		for (int loop = 0, len = list.size(); loop < len; loop++) {
			ShapeInfo l = list.get(loop);
			ShapeInfo o = another.get(loop);
			if (!(l.mId == o.mId && l.mContainerId == o.mContainerId)) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	public ShapeInfo findShapeAt(float x, float y) {
		for (WriteShapeBoundsTracker tracker : trackers) {
			if (tracker.getTarget() != null) {
				if (tracker.isLineShape()) {
					final float hitSlop = 20f;
					final RectF bounds = tracker.getTrackerBounds();
					if (bounds.intersects(x - hitSlop, y - hitSlop, x + hitSlop, y + hitSlop)) {
						return tracker.getTarget();
					}
				} else {
					if (tracker.contains(x, y)) {
						return tracker.getTarget();
					}
				}
			}
		}
		
		// Falls back to asking the document for a shape at the point; an id of -1 in the filled
		// ShapeInfo means there is none.
		ShapeInfo info = new ShapeInfo();
		mNi.checkShape(mWriteView.getDocument().getDocId(), x, y, info);
		return (info.mId == -1) ? null : info;
	}

	@Override
	public RectF getShapeBounds(ShapeInfo t) {
		return new RectF(t.mX, t.mY, t.mX + t.mW, t.mY + t.mH);
	}

	/**
	 * When KeyCodeUtil.isNavigationKey accepts mType the stored degree is returned as is.
	 * Otherwise both flips add 180 and a vertical flip alone subtracts 180 before normalizing, so
	 * 30 degrees with only mFlipV becomes -150 before normalizing.
	 */
	@Override
	public float getShapeRotation(ShapeInfo t) {
		if (KeyCodeUtil.isNavigationKey(t.mType)) {
			return t.mDeg;
		} else {
			float degree = t.mDeg;
			if (t.mFlipH && t.mFlipV) {
				degree += 180F;
			} else if (t.mFlipV) {
				degree -= 180F;
			}

			return (float) WriteUtils.normalizeAngle(degree);
		}
	}

	@Override
	public boolean isRotatationChangeable(ShapeInfo t) {
		return !t.mIsEmbeddedObject && t.mRotateOK;
	}
	
	@Override
	public void onBoundsChanged(ShapeInfo target, RectF from, RectF to) {
		if (target == null) {
			return;
		}
		
		onBoundsChanged(target, from, to, false, false, false, false);
	}

	@Override
	public void onBoundsChanged(ShapeInfo target, RectF from, RectF to, boolean fh, boolean fv, boolean th, boolean tv) {
		if (target == null) {
			return;
		}
		
		if (mFromSpInfo == null || mFromSpInfo.mId != target.mId) {
			mFromSpInfo = new ShapeInfo(target);
			mFromSpInfo.mFlipH = fh;
			mFromSpInfo.mFlipV = fv;
			mFromSpInfo.mX = from.left;
			mFromSpInfo.mY = from.top;
			mFromSpInfo.mW = from.width();
			mFromSpInfo.mH = from.height();
		}
		
		mToSpInfo.set(target);
		mToSpInfo.mX = to.left;
		mToSpInfo.mY = to.top;
		mToSpInfo.mW = to.width();
		mToSpInfo.mH = to.height();
		mToSpInfo.mFlipH = th;
		mToSpInfo.mFlipV = tv;

		onBoundsChangedInternal(target);
	}	

	/**
	 * Converts both states to twips by dividing pixelsToTwips by zoom and adding the document
	 * offset to positions only. For example, if pixelsToTwips gives 300 at zoom 1.5, the value is
	 * 200 plus the offset. The from copy is rebuilt each call, while mToSpInfo is converted in
	 * place.
	 */
	private void onBoundsChangedInternal(ShapeInfo target) {
		final float zoom = mNi.getZoom(mWriteView.getDocument());
		
		ShapeInfo fromInfo = new ShapeInfo(mFromSpInfo);
		fromInfo.mX = UnitConverter.pixelsToTwips(mFromSpInfo.mX) / zoom + mBeforeDocOffset.x;
		fromInfo.mY = UnitConverter.pixelsToTwips(mFromSpInfo.mY) / zoom + mBeforeDocOffset.y;
		fromInfo.mW = UnitConverter.pixelsToTwips(mFromSpInfo.mW) / zoom;
		fromInfo.mH = UnitConverter.pixelsToTwips(mFromSpInfo.mH) / zoom;
		
		mToSpInfo.mX = UnitConverter.pixelsToTwips(mToSpInfo.mX) / zoom + mAfterDocOffset.x;
		mToSpInfo.mY = UnitConverter.pixelsToTwips(mToSpInfo.mY) / zoom + mAfterDocOffset.y;
		mToSpInfo.mW = UnitConverter.pixelsToTwips(mToSpInfo.mW) / zoom;
		mToSpInfo.mH = UnitConverter.pixelsToTwips(mToSpInfo.mH) / zoom;

		if (target.isInline() && inlinePositionMoved) {
			mNi.changeShapeInlinePosition(mWriteView.getDocument().getDocId(), mEventState, fromInfo, mToSpInfo);
		} else {
			mNi.changeShapeBounds(mWriteView.getDocument().getDocId(), mEventState, fromInfo, mToSpInfo, undoExcepted, updateCache, undoSignificant);
		}

		mNi.updateSelectedShapeInfo(mWriteView.getDocument().getDocId(), fromInfo);
	}
	
	@Override
	public int countTargets() {
		return trackers.size();
	}

	/**
	 * Ignored when rotation is not allowed. The flip adjustment is the reverse of
	 * getShapeRotation, turning the shown angle back into the stored one. The WriteInterface is
	 * called only if the angle differs from the start or the gesture is ending, and the selection
	 * info is refreshed only when that call reports success.
	 */
	@Override
	public void onRotationChanged(ShapeInfo target, float from, float to) {
		if (!isRotatationChangeable(target)) {
			return;
		}
		
		if (target.mFlipH && target.mFlipV) {
			to -= 180F;
		} else if (target.mFlipV) {
			to += 180F;
		}
		
		float normalized = (float) WriteUtils.normalizeAngle(to);
		if (mFromSpInfo == null || mFromSpInfo.mId != target.mId) {
			mFromSpInfo = new ShapeInfo(target);
			mFromSpInfo.mDeg = from;
		}
		mToSpInfo.set(target);
		mToSpInfo.mDeg = normalized;
		
		if (mFromSpInfo.mDeg != mToSpInfo.mDeg || mEventState == 2) {
			boolean ok = mNi.changeShapeRotation(mWriteView.getDocument().getDocId(), mEventState, mFromSpInfo, mToSpInfo, undoExcepted, updateCache, undoSignificant);
			if (ok) {
				mNi.updateSelectedShapeInfo(mWriteView.getDocument().getDocId(), mFromSpInfo);
			}
		}
	}

	@Override
	public void setUndoExcepted(boolean excepted) {
		undoExcepted = excepted;
	}

	@Override
	public void setUpdateCache(boolean v) {
		updateCache = v;
	}

	@Override
	public void setInlinePositionMoved(boolean v) {
		inlinePositionMoved = v;
	}

	public boolean isShowTooltip() {
		return showTooltip;
	}

	public void setShowTooltip(boolean v) {
		showTooltip = v;
	}

	public void onZoomChanged() {
		for (WriteShapeBoundsTracker tracker : trackers) {
			tracker.onZoomChanged();
		}
	}
	
	/**
	 * Refreshes each target's info from the document. A target whose id comes back as -1 loses its
	 * tracker; if it was at or before activeIndex, the index moves down by one, not below 0. For
	 * example, with activeIndex 2 and i equal to 1, it becomes 1. Decrementing i makes the loop
	 * revisit the element that shifted into that slot. Outside multi-selection, each remaining
	 * tracker is redrawn for its refreshed target.
	 */
	public void updateTracker() {
	    if (trackers.isEmpty()) {
	        return;
	    }
		final int docId = mWriteView.getDocument().getDocId();
	    for (int i = 0; i < trackers.size(); i++) {
	        WriteShapeBoundsTracker tracker = trackers.get(i);
	        if (tracker.getTarget() != null) { 
	        	mNi.updateSelectedShapeInfo(docId, tracker.getTarget());
	        	
	        	if (tracker.getTarget().mId == -1) {
	        		if (i <= activeIndex) {
	        			activeIndex =  Math.max(0, activeIndex - 1);
	        		}
        			trackers.remove(i);
        			i--;
        		} else {
		            if (!mOnMultiSelection) {
		            	tracker.updateTracker (tracker.getTarget());
		            }
        		}
            }
	    }
	}
	
	/**
	 * Returns whether the shape that tracker has are really selected or not. 
	 * 
	 * @return true, if there are the selected shapes and a tracker shows their bounds. false, if the selected shapes were changed. 
	 */
	public boolean isConsistent() {
		// Each tracker's target must still be selected in the document, matched by id and parent
		// id.
		if (!exists()) {
			return false;
		}
		
		final int docId = mWriteView.getDocument().getDocId();
		for (WriteShapeBoundsTracker tracker : trackers) {
		    if (!mNi.isShapeSelected(docId, tracker.getTarget().mId, tracker.getTarget().mParentId)) {
		        return false;
		    }
		}
		
		return true;
	}
	
	@Override
	public boolean isMultSelected() {
	    return trackers.size() > 1;
	}
	
	public boolean isInlineShape() {
		if (trackers.size() > 0) {
			boolean test = false;
			for (WriteShapeBoundsTracker tracker : trackers) {
				if (tracker.getTarget() != null && tracker.getTarget().isInline()) {
					test = true;
					break;
				}
			}
			
			return test;
		}
		
		return false;
	}
	
	public boolean contains (int shapeID) {
		if (trackers.size() <= 0) {
			return false;
		}

		for (WriteShapeBoundsTracker tracker : trackers) {
			if (tracker.getTarget() != null && tracker.getTarget().mId == shapeID) {
				return true;
			}
		}
		
		return false;
	}	

	/**
	 * Starts from 0, so an empty list or only negative z-orders give 0.
	 */
	public int getTopZorder() {
		int maxZOrder = 0;
		
		int size = trackers.size();
		ShapeInfo info = null;
		for (int i = 0; i < size; i++) {
			 info = trackers.get(i).getTarget();
			 maxZOrder = Math.max(maxZOrder, info.mZOrder);
		}
		
		return maxZOrder;
	}
	
	public boolean inProgress() {
		return mInProgress;
	}
	
	public void setVisible(boolean state) {
	    mVisible = state;
	}
	
	public boolean isVisible() {
		return mVisible;
	}
	
	public void startMultiSelection() {
	    mOnMultiSelection = true;
	}
	
	public void endMultiSelection() {
        mOnMultiSelection = false;
	}
	
	public boolean isOnMultiSelection() {
	    return mOnMultiSelection;
	}

	/**
	 * Lays out the guide box centered on the press point and 80 dp above it, both clamped to 0. If
	 * it would pass 95% of the visible width, the text is wrapped at spaces. Each line gets a 20
	 * dp band, and the box is moved up by the total band height. For example, at density 2 a press
	 * at y 300 gives 140, and two lines lift it to 60. Then it draws a blurred shadow, a fill, a
	 * border and the text.
	 */
	private void drawGuideText (Canvas canvas, String guideText) {
		final Resources resources = mContext.getResources();
		final float density = resources.getDisplayMetrics().density;
		final float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics());
		final float x_padding = 6 * density;
		final float shadowStroke = 2 * density;

		mGuidePaint.reset();
		mGuidePaint.setTextSize(fontSize);
		mGuidePaint.setAntiAlias(true);
		
		final float textX = -80 * density;
		
		float stringX = Math.max(0, mMessageX - (mGuidePaint.measureText(guideText) + x_padding * 2) / 2);
		float stringY = Math.max(0, mMessageY + textX);
		
		float width = 0;
		float heigth = 20 * density; 
		
		Rect visibleRect = WriteUtils.getVisibleBounds(mWriteView);
		float maxVisibleWidth = visibleRect.width() * 0.95F;
		ArrayList<String> lines = new ArrayList<String>();
		
		//check if stringX is larger than the visible area.  
		if (stringX + mGuidePaint.measureText(guideText) + x_padding * 2 > maxVisibleWidth) {
			// Spaces are returned as tokens, so widths include them, and a space left at the end
			// of a line is trimmed before the line is stored.
			StringTokenizer tokenizer = new StringTokenizer(guideText, " ", true);
			
			StringBuilder sb = new StringBuilder();
			float measured = x_padding * 2;
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken(); 
				measured += mGuidePaint.measureText(token);
				
				// On overflow the finished line is stored and the current token starts the next
				// line, so a single token wider than the limit still stands alone on its own line.
				if (measured > maxVisibleWidth) {
					if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
						sb.deleteCharAt(sb.length() - 1);
					}
					if (sb.length() > 0) {
						lines.add(sb.toString());
					}
					
					measured = x_padding * 2;
					measured += mGuidePaint.measureText(token);
					sb = new StringBuilder();
					sb.append(token);
				} else {
					sb.append(token);
				}
				
				if (!tokenizer.hasMoreTokens() && sb.length() > 0) {
					if (sb.charAt(sb.length() - 1) == ' ') {
						sb.deleteCharAt(sb.length() - 1);
					}
					
					if (sb.length() > 0) {
						lines.add(sb.toString());
					}
				}
			}
			
			width = 0;
			for (int i = 0; i < lines.size(); i++) {
				width = Math.max(mGuidePaint.measureText(lines.get(i)) + x_padding * 2, width);
			}
			
			stringX = Math.max(0, mMessageX - width / 2);
			// If the widest line would pass 95% of the visible width, the box is right-aligned to
			// the full visible width instead, never left of 0.
			stringX = Math.max(0, stringX + width > maxVisibleWidth ? visibleRect.width() - width : stringX);
		} else {
			width = mGuidePaint.measureText(guideText) + x_padding * 2;
			lines.add(guideText);
		}
		
		stringY = Math.max(0, stringY - (heigth * lines.size()));
		
		float maxVisibleHeight = visibleRect.height();
		// Only the first line's band is kept above the bottom of the visible area, not the whole
		// box.
		if (stringY + heigth > maxVisibleHeight) {
			stringY = maxVisibleHeight - heigth;
		}
		
		final float boxHeight = heigth * lines.size();
		
		mGuidePaint.reset();
		mGuidePaint.setColor(0x26000000);
		mGuidePaint.setStyle(Paint.Style.FILL);
		
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
		mGuidePaint.setMaskFilter(blurMaskFilter);
		// The shadow is the same box shifted right and down by 2 dp, blurred with a 15-pixel mask
		// filter.
		canvas.drawRect(stringX + shadowStroke , stringY + shadowStroke, stringX + shadowStroke + width, stringY + shadowStroke + boxHeight, mGuidePaint);	
		
		mGuidePaint.reset();
		mGuidePaint.setColor(0xFFF2EFE4);
		mGuidePaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(stringX, stringY, stringX + width, stringY + boxHeight, mGuidePaint);
		
		mGuidePaint.reset();
		mGuidePaint.setColor(0xFFB3AD9B);
		mGuidePaint.setStyle(Paint.Style.STROKE);
		
		mGuidePaint.setStrokeWidth(1.0f * density);
		canvas.drawRect(stringX, stringY, stringX + width, stringY + boxHeight, mGuidePaint);

		
		mGuidePaint.reset();
		mGuidePaint.setColor(0xFF000000);
		mGuidePaint.setTextSize(fontSize);
		mGuidePaint.setAntiAlias(true);
		for (int i = 0; i < lines.size(); i++) {
			// The baseline is shifted by half of ascent plus descent, which centers each line
			// vertically in its band.
			canvas.drawText(lines.get(i), stringX + x_padding, stringY + heigth / 2 - (mGuidePaint.ascent() + mGuidePaint.descent()) / 2, mGuidePaint);
			stringY += heigth;
		}
	}
}
