/*
 * Turns touch, mouse, stylus-hover, pinch and key input in the editing mode into calls on the
 * native WriteInterface for one document, and reacts to its layout, filter, find, shape, paste and
 * undo callbacks. A gesture starts in onDown, which resets per-gesture flags and hit-tests
 * selection handles, the caret handler, shape handles, the caret and table handlers to set
 * mSelectionState; onScroll, onFling, the tap callbacks and onUp then branch on that state. The
 * byte field state records scroll (1), fling (2), continued fling (3) and pinch (4), and onUp,
 * onScaleEnd and onFlingEnded put it back. SmoothScroller carries flings and wheel scrolls by
 * reposting itself to the view until movement stops, and WriteIntersectedShapeSelector draws a
 * rubber-band rectangle while drag multi-selection is on.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.IntentUtils;
import com.samsung.android.sdk.look.SlookPointerIcon;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.HyperlinkInfo;
import com.tf.ni.Position;
import com.tf.ni.Range;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.DensityUtils;
import com.tf.thinkdroid.common.widget.track.TrackerDrawable;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.FindContext;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.IWriteView;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteScribblePadView;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.widget.WriteShapeBoundsTracker;
import com.tf.thinkdroid.write.ni.WriteConstants;

import android.graphics.PointF;
import java.util.concurrent.TimeUnit;

/**
 * A touch event handler class in Write's EDIT mode.
 * 
 */
public class WriteEditEventHandler implements GestureDetector.OnDoubleTapListener,
		ScaleGestureDetector.OnScaleGestureListener, TrackerDrawable.OnTargetChangeListener<ShapeInfo>, WriteEventHandler,
		TextInterceptor, WriteScrollView.FastScrollListener, WriteView.OptionChangeListener {
	/**
	 * Action code for a synthetic right-click event. onMouseEvent also routes the two values just
	 * below it: MOUSE_RIGHT_EVENT - 1 to right-click handling and MOUSE_RIGHT_EVENT - 2 to wheel
	 * handling.
	 */
	protected static final int MOUSE_RIGHT_EVENT = Integer.MAX_VALUE;
	protected static final boolean DEBUG = false;
	private static final String TAG = "WriteEditEventHandler";

	public static boolean mIsDrag;

	// 0: none, 1: scroll, 2: fling, 3: fling continued, 4: scale (see getStateString)
	protected byte state, prevState;
	/**
	 * What the current gesture acts on. onDown resets it to NONE and its hit tests set it, drags
	 * may change it, and onScroll, onFling and onUp switch on it.
	 */
	public SelectionState mSelectionState = SelectionState.NONE;
	/**
	 * Saved by onScaleBegin and put back by onScaleEnd, so a pinch in the middle of a gesture does
	 * not lose the handle or target the gesture began on.
	 */
	protected SelectionState mPrevSelectionState = SelectionState.NONE;
	/**
	 * Phase passed to native selection moves: START on each down, switched to MOVE after the first
	 * scroll step and set to END when the finger lifts.
	 */
	protected int mSelectionEvent;
	public boolean mSelectionHandlerOnMove;
	protected boolean mCaretHandlerOnMove;
	/**
	 * Gate read by showContextMenu and showContextMenuForTable. It is set on every down and
	 * cleared after a menu is shown on up, so one gesture does not open the menu twice.
	 */
	public boolean mWillShowContextMenu;
	/**
	 * Extra margin in pixels around touch selection handles, 30 dp rounded. At density 2.0 it is
	 * 60 px, so the handle box grows 30 px to the left, right and top, and its height grows by 30
	 * px.
	 */
	protected int mTouchSlop;
	/**
	 * Largest distance, 20 dp rounded, between the first tap's up point and the second tap for
	 * onDoubleTapEvent to treat them as one double tap.
	 */
	protected float mDoubleTapSlop;
	/**
	 * Smallest drag, per axis, before a table or shape handler counts as moving, so small finger
	 * wobble on a handler does not resize or move it.
	 */
	protected float mMoveThreshold = UnitConverter.convertUnit(3, 0.3F, 5);
	/**
	 * True from a down until up or a fling begins. onFlingEnded only does its up-style cleanup
	 * when this is false, that is after the finger has lifted.
	 */
	public boolean mOnDown;
	protected boolean mRevShowContextmenu;
	/**
	 * False while a document loads and set on the first successful layout. onDown and
	 * onDoubleTapEvent ignore input until then.
	 */
	protected boolean mDocOpened;
	protected boolean mMouseLeftPressed, mMouseRightPressed;
	/**
	 * Once true in a gesture, changeSelection and updateSelection do nothing, so a later tap
	 * callback cannot move a selection already fixed on up, by a pinch or by a table hit.
	 */
	public boolean mSelectionConfirmed;
	/**
	 * Gate for updateUI, set on each down and cleared once onUp has refreshed the UI, so the
	 * status update runs at most once per gesture from onUp.
	 */
	protected boolean mWillUpdateUIMenus;
	/**
	 * Non-null while a custom stylus hover pointer is installed; handleStylusPenHoverEvent clears
	 * it and resets the pointer.
	 */
	protected SlookPointerIcon mHoverIconChanger;
	/**
	 * Uptime at which the current hover pointer was set or hovering in an edge band began;
	 * compared against 50 ms on exit and one second for hover scrolling.
	 */
	protected long mHoverStartStamp;
	protected boolean mOnHoverScroll;
	/**
	 * Tracked by onKeyDown and onKeyUp. While set, onUp treats a tap as a hyperlink click and
	 * onScroll forwards each move to the native shape handler.
	 */
	protected boolean mIsCtrlPressed;
	/**
	 * Scratch rectangle reused by edge scrolling, auto scrolling, stylus hover and wheel handling;
	 * each use overwrites it first.
	 */
	protected Rect mTempBounds;
	/**
	 * While mIsTextDraging is true onScroll returns false at once and the gesture does no
	 * scrolling or selecting.
	 */
	protected boolean mLongPressed, mIsTextDraging;
	/**
	 * Copies made with MotionEvent.obtain because the framework reuses its events: mDownEvent is
	 * the current gesture's down, mTempMouseEvent the latest drag point that SmoothScroller
	 * replays, mDoubleTapDown the first move of a double tap on a shape.
	 */
	protected MotionEvent mDoubleTapDown, mDownEvent, mTempMouseEvent;
	protected boolean mMovedAfterDoubleTap;
	/**
	 * Mirrors the KEY_MULTI_SELECTION_BY_MENU option. While set, taps on empty areas and double
	 * taps may add shapes through addTargetShapeIfAvailable.
	 */
	protected boolean mIsMultiShapeSelectActivated = false;
	/**
	 * True while a mouse drag selects text directly from the down point, as opposed to dragging an
	 * existing selection handle; it chooses the branch in onScroll, onUp and SmoothScroller.run.
	 */
	protected boolean mIsDirectTextSelection = false;
	protected boolean mStartedToMoveShapeTracker;
	/**
	 * Non-null only while the drag multi-selection option is on. When present and no shape handle
	 * is grabbed, onScroll and onUp hand the gesture to it and onFling does nothing.
	 */
	protected WriteIntersectedShapeSelector mShapeSelector;

	/**
	 * Native answer from isYContainedSelection after the last informPosition; when true and a
	 * caret results, updateSelection opens the keyboard and the caret menu.
	 */
	protected boolean mIsYcontainedSelection;
	public boolean mHitCaret;
	/**
	 * Vertical distance from the touch to the middle of the grabbed caret or handle line,
	 * subtracted from later Y values so the handle does not jump to the finger. A touch at y=520
	 * on a line with bottom 500 and height 20 gives 520 - (500 - 10) = 30.
	 */
	protected float mAdvancedSelectionOffset;

	protected boolean mStartedToMoveTableHandler;
	/** Value of the table handler you selected */
	public int mSelectedTableHandler;

	/**
	 * Start point for SmoothScroller; onDown stores the down point truncated to whole pixels, and
	 * wheel events store the pointer position.
	 */
	protected float pressedX, pressedY;
	/**
	 * Pinch state filled by onScaleBegin: absTwipX/Y is the document point under the pinch focus
	 * in unzoomed twips, pivotX/Y the focus in pixels, distanceOnPinch the first span and
	 * startZoomFactor the zoom at the start.
	 */
	private float absTwipX, absTwipY, pivotX, pivotY, distanceOnPinch, startZoomFactor;
	/**
	 * Zoom applied by the last onScale step; steps closer to it than ignorableZoom are skipped.
	 */
	protected float prevZoomFactor;
	/**
	 * Width-based zoom step below which onScale does nothing. A screen 1080 px wide gives 1080 /
	 * 360000 = 0.003.
	 */
	private float ignorableZoom;
	/**
	 * Scroll position reused during a pinch: read from native in onScaleBegin and recomputed and
	 * written back in each onScale.
	 */
	private Position zoomPos;
	/**
	 * Content layout bounds from native; its left margin is taken off the pinch anchor so the
	 * anchor is measured from the content, not the page surround.
	 */
	private Bounds contentBounds;
	protected SmoothScroller scroller;
	/**
	 * False while a gesture or scroll is running; set true on cancel and when the scroller stops.
	 * Returned by isIdle.
	 */
	protected boolean idle;
	/**
	 * Chooses a fling over a fixed-distance scroll for wheel events; the constructor sets it
	 * false.
	 */
	protected boolean mUseMouseSmoothScroller;
	/**
	 * Position of the last single tap up, the reference point for the double-tap distance check.
	 */
	protected float singleTabUpX, singleTabUpY;
	/**
	 * Makes table handlers initialize once after the first successful layout; onFilterEnded clears
	 * it when loading ends.
	 */
	private boolean firstSelection = false;

	public WriteEditorView view;
	protected WriteDocument document;
	/**
	 * totalPage is the known page count; prevTotalPage is the count when a reason-0 layout
	 * started, so onLayoutEnded can tell whether it changed.
	 */
	private int totalPage, prevTotalPage;
	public WriteInterface writeInterface;

	/**
	 * Paste-format mode; while set, stylus hover over text shows the copy pointer.
	 */
	protected boolean mIsPasteFormat;
	/**
	 * One reusable copy of the latest generic motion event, replaced only when the input device
	 * changes.
	 */
	protected MotionEvent mMouseHoverEvent;
	/**
	 * Saving dialog created on the UI thread in onFilterStarted and dismissed 100 ms after saving
	 * or finding ends.
	 */
	private ProgressDialog progressDialog;

	private IWriteUIManager mWriteUIManager;
	private IWriteStatusManager mWriteStatusManager;
	private IWriteActionManager mWriteActionManager;
	private IWriteContextMenuHandler mContextMenuHandler;
	/**
	 * System key listener that handles keys this class does not consume, applied to the input
	 * connection's editable text.
	 */
	private TextKeyListener mSystemInputListener;

	/**
	 * Wall-clock time a touch fling started, used with the scroller duration in onDrawingCached.
	 */
	private long scrollStartTime;
	/**
	 * Zoom limits read from integer resources as percentages, so a value of 50 becomes 0.5.
	 * onScale caps at mMaxZoom; onScaleBegin lowers mMinZoom to the current zoom when the document
	 * is already below it.
	 */
	private float mMinZoom, mMaxZoom;
	/**
	 * Makes trackers hide only once per pinch, on its first applied zoom step; onScaleEnd clears
	 * it.
	 */
	private boolean mScaleStarted;

	/**
	 * Page, counted from 1, that was current when a reason-0 layout started; set to -1 when that
	 * layout is no longer relevant.
	 */
	private int layoutStartPage;
	/**
	 * True while a drag keeps the pointer in the auto-scroll band. The repeating autoScroll
	 * runnable checks it, so clearing it (onUp, prepareAutoScroll) ends the loop.
	 */
	protected boolean mIsAutoScroll = false;
	public AbstractWriteActivity context;
	public Handler mMessageHandler;
	/**
	 * Scratch range filled by many native getRange and screenToModel calls; its content only holds
	 * until the next such call.
	 */
	protected Range mNativeRange;
	/**
	 * mOldRange and mShiftClickedRange hold the ranges before and after a shift-click so the
	 * extended selection can be built from both.
	 */
	private Range mOldRange;
	private Range mShiftClickedRange;
	/**
	 * Range before the current changeSelection call. It is non-null only during that call's native
	 * select steps, so doAfterSelectionChanged, if reached meanwhile, can skip resetting the input
	 * connection when the range did not change.
	 */
	protected Range mBeforeChangeRange;
	protected ShapeInfo mShapeInfo;
	/**
	 * Makes checkNativeWidget run onOpenCompleted only once per load; cleared when loading starts.
	 */
	private boolean mReadyNativeWidget;
	/**
	 * Last multi-selection alert toast, cancelled before a new one is shown so they do not queue.
	 */
	private Toast mMultiShapeAlertToast;

	/**
	 * 1 after a layout that finished, 0 after one that did not; onPageChanged shows page toasts
	 * only in state 1.
	 */
	private int mLayoutState;
	/**
	 * Pending repeat of autoScroll; removed before a new one is scheduled so at most one is
	 * queued.
	 */
	private Runnable mAutoScrollRunnable;
	/**
	 * Last pointer position from the down or the last scroll step. onUpAndOnSelectcionHandler
	 * places the handler here rather than at the up point.
	 */
	protected float mScrollEndX;
	protected float mScrollEndY;

	/**
	 * Registers this handler as the input connection's text interceptor and as an option listener
	 * before init, so typed text and option changes reach it from the start. The view must be a
	 * WriteEditorView or the cast fails.
	 */
	public WriteEditEventHandler(WriteInterface wi, WriteDocument document, AbstractWriteActivity context, IWriteView view) {
		this.context = context;
		writeInterface = wi;
		this.document = document;
		this.view = (WriteEditorView) view;

		this.view.getInputConnection().setTextInterceptor(this);
		this.view.addOptionChangeListener(this);
		mUseMouseSmoothScroller = false;
		init(context);
	}

	/**
	 * Reads the UI, status and action managers from the activity, so the activity must have them
	 * ready before the handler is built. Slops are density scaled and rounded, and the smooth
	 * scroller is bound to the view.
	 */
	private void init(final AbstractWriteActivity context) {
		createMessageHandler();
		mWriteUIManager = context.getWriteUIManager();
		mWriteStatusManager = context.getWriteStatusManager();
		mWriteActionManager = context.getWriteActionManager();
		mContextMenuHandler = mWriteUIManager.getContextMenuHandler();
		mSystemInputListener = TextKeyListener.getInstance();

		mMinZoom = context.getResources().getInteger(R.integer.write_zoom_min) * 0.01f;
		mMaxZoom = context.getResources().getInteger(R.integer.write_zoom_max) * 0.01f;
		mNativeRange = new Range();
		mShapeInfo = new ShapeInfo();
		mTouchSlop = Math.round(30.0f * context.getResources().getDisplayMetrics().density);
		mDoubleTapSlop = Math.round(20.0f * context.getResources().getDisplayMetrics().density);
		mTempBounds = new Rect();
		zoomPos = new Position();
		contentBounds = new Bounds();
		scroller = new SmoothScroller(view);
		ignorableZoom = context.getResources().getDisplayMetrics().widthPixels / 360000.0f;
	}

	/**
	 * Callbacks posted here run on the main thread; onDestroy removes any still pending.
	 */
	protected void createMessageHandler() {
		mMessageHandler = new Handler(context.getMainLooper());
	}

	/**
	 * Set count of total page
	 * 
	 * @param totalPage
	 *            Count of total page
	 */
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Return activity
	 * 
	 * @return Activity
	 */
	public AbstractWriteActivity getContext() {
		return context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_UP:
			result = onUp(ev);

			break;

		case MotionEvent.ACTION_MOVE:
			if (mIsDirectTextSelection) {
				result = onScroll(mDownEvent, ev, ev.getX() - mDownEvent.getX(), ev.getY() - mDownEvent.getY());
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancel ends a finger scroll or continued fling by redrawing and resetting state; a
			// plain fling (2) is left for the scroller. In every case the caret stops and
			// background jobs resume, since onDown paused them.
			if (state == 1) {
				view.update();
				state = 0;
			} else if (state == 3) {
				view.update();
				state = 0;
			}
			idle = true;
			view.getCaret().stop();
			writeInterface.resumeBackgroundJob(document);
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			break;
		}

		return result;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent ev) {
		if (mMouseHoverEvent == null || mMouseHoverEvent.getDevice() != ev.getDevice()) {
			mMouseHoverEvent = MotionEvent.obtain(ev);
		}

		final int action = ev.getAction();
		mMouseHoverEvent.setAction(action);
		mMouseHoverEvent.setLocation(ev.getX(), ev.getY());

		return false;
	}

	@Override
	public boolean onDown(MotionEvent ev) {
		mHitCaret = false;
		mLongPressed = false;
		mMouseLeftPressed = mMouseRightPressed = false;
		mOnDown = true;
		mWillUpdateUIMenus = mWillShowContextMenu = true;
		mStartedToMoveTableHandler = false;
		mStartedToMoveShapeTracker = false;
		mSelectedTableHandler = 0;
		mSelectionEvent = WriteConstants.SelectionEvent.START;
		mSelectionState = SelectionState.NONE;
		mSelectionConfirmed = false;
		idle = false;

		// Kept as a copy because the framework reuses the event; onScroll and onTouchEvent read it
		// for later moves.
		mDownEvent = MotionEvent.obtain(ev);
		mScrollEndX = ev.getX();
		mScrollEndY = ev.getY();
		view.getCaret().setActiveHandler(false);

		// Any running fling or wheel scroll stops as soon as a finger touches down.
		if (!scroller.isFinished()) {
			scroller.stop();
		}

		// Before the document is open, returning false makes the detector drop the rest of the
		// gesture.
		if (!mDocOpened) {
			return false;
		}

		// mouse right button event
		if (WriteUtils.checkMouseRightButton(ev)) {
			mMouseRightPressed = true;
			return true;
		}

		// mouse left button event
		if (WriteUtils.checkMouseLeftButton(ev)) {
			mMouseLeftPressed = true;
			mTempMouseEvent = MotionEvent.obtain(ev);
		}

		// Shift-click extends a text selection, but only when no shape handle is active.
		if (WriteUtils.shiftPressed(ev)) {
			int docId = document.getDocId();
			if (writeInterface.isShapeHandlerEmpty(docId)) {
				// Text selection
				handleShiftClickTextSelection(ev, false);
				return true;
			}
		}

		if (WriteUtils.ctrlPressed(ev)) {

			return true;
		}

		// Background work pauses for the gesture; onUp, ACTION_CANCEL and the end of scrolling
		// resume it.
		writeInterface.pauseBackgroundJob(document);

		// A down during a fling marks it continued (3); onUp then treats the gesture like a scroll
		// end and keeps state 3 so onFlingEnded can finish it.
		if (state == 2) {
			state = 3;
		}

		pressedX = (int) ev.getX();
		pressedY = (int) ev.getY();

		int docId = document.getDocId();

		if (mShapeSelector != null) {
			mShapeSelector.onDown(ev);
		}

		// The shape-handle check below only sets ON_SHAPE and falls through, so a later table hit
		// can still replace it with ON_TABLE, while a caret hit keeps ON_SHAPE.
		if (hitSelectionHandlerWhenOnDown(ev)) {
			return true;
		}

		if (hitCaretHandlerWhenOnDown(ev)) {
			return true;
		}

		if (!writeInterface.isShapeHandlerEmpty(docId)) {
			int r = writeInterface.checkShapeHandle(docId, ev.getX(), ev.getY());
			if (r != -1) {
				mSelectionState = SelectionState.ON_SHAPE;
			}
		}

		if (hitCaretWhenOnDown(ev)) {
			return true;
		}

		if (hitTableHandlers(ev)) {
			return true;
		}

		// Returns true even without any hit so the detector keeps delivering scroll, fling and tap
		// callbacks for this gesture.
		return true;
	}

	/**
	 * Extends a text selection from its old range to the clicked point: it reads the old range,
	 * moves the selection to the click, reads the new range, then sets a range from the earlier
	 * start to the later end. Old 10..15 and a click at 40 gives 10..40; old 10..15 and a click at
	 * 3 (new 3..3) gives 3..15. Only TEXTS selections are handled.
	 */
	private void handleShiftClickTextSelection(MotionEvent ev, boolean isSingleTapUp) {
		int docId = document.getDocId();

		int selType = writeInterface.getSelectionType(docId);
		if (selType == WriteConstants.SelectionType.TEXTS) {
			boolean hasSelection = writeInterface.hasSelection(docId);
			// On a down with no selection yet, a word is selected first so there is an old range
			// to extend from.
			if (!isSingleTapUp) {
				if (!hasSelection) {
					// set old selection
					writeInterface.selectWord(document.getDocType(), docId);
				}
			}
			//select shift click point
			if (mOldRange == null) {
				mOldRange = new Range();
			}
			writeInterface.getRange(docId, mOldRange);
			int old_s = mOldRange.mStart;
			int old_e = mOldRange.mEnd;

			updateSelection(ev, false, false);

			if (!isSingleTapUp) {
				if (hasSelection) {
					// set old selection
					writeInterface.selectWord(document.getDocType(), docId);
				}
			}

			if (mShiftClickedRange == null) {
				mShiftClickedRange = new Range();
			}
			writeInterface.getRange(docId, mShiftClickedRange);
			int new_s = mShiftClickedRange.mStart;
			int new_e = mShiftClickedRange.mEnd;

			int s,e;
			// When the old range starts after the new one ends the click was before it, so the new
			// start pairs with the old end; otherwise the old start pairs with the new end.
			if(old_s > new_e){
				s = new_s;
				e = old_e;
			}else{
				s = old_s;
				e = new_e;
			}
			//select new range
			writeInterface.setRange(docId, s, e);
		}

	}

	/**
	 * Asks native which table handler lies under the point. Any handler other than DEACTIVATED and
	 * ACTIVATED_TEXT claims the gesture as ON_TABLE, after any composition is finished because the
	 * cursor is about to move.
	 */
	protected boolean hitTableHandlers(MotionEvent ev) {
		int docId = context.getDocId();
		mSelectedTableHandler = writeInterface.checkTableHandler(docId, ev.getX(), ev.getY());

		if (mSelectedTableHandler != WriteConstants.TableHandlerType.DEACTIVATED && mSelectedTableHandler != WriteConstants.TableHandlerType.ACTIVATED_TEXT) {
			if (view.getInputConnection().isComposing()) {
				// signal to framework: cursor has moved while composing
				view.getInputConnection().finishComposingText();
			}

			mSelectionState = SelectionState.ON_TABLE;
			return true;
		}

		return false;
	}
	/**
	 * Starts a mouse drag selection: the selection is placed at the down point, then extended to
	 * the current point with the current event phase, after which later steps send MOVE. The caret
	 * view and blinking are hidden while dragging.
	 */
	private void startTextSelection(MotionEvent ev, MotionEvent nativeEvent) {
		int docType = context.getDocType();
		int docId = context.getDocId();
		writeInterface.informPosition(docType, docId, ev.getX(), ev.getY(), false, 1, false);
		writeInterface.selectPosition(docType, docId);
		writeInterface.moveSelection(docId, nativeEvent.getX(), nativeEvent.getY(), mSelectionEvent);

		mSelectionEvent = WriteConstants.SelectionEvent.MOVE;
		mSelectionState = SelectionState.ON_CENTER;
		mSelectionHandlerOnMove = true;
		mIsDirectTextSelection = true;

		if (context.useCaretView()) {
			view.getCaretView().setVisibility(View.INVISIBLE);
		}
		view.getCaret().stop();
		view.postUpdate();
	}

	/**
	 * Extends the direct selection to the point and maps the result to a state: mouse events drop
	 * back to NONE, a collapsed selection becomes ON_CENTER with the caret handler shown,
	 * otherwise a native return of 2 gives ON_RIGHT and 1 gives ON_LEFT; other returns keep the
	 * state.
	 */
	private void moveTextSelection(MotionEvent event) {
		int docId = context.getDocId();
		int ret = writeInterface.moveSelection(docId, event.getX(), event.getY(), mSelectionEvent);

		if (WriteUtils.checkMouseEvent(event)) {
			mSelectionState = SelectionState.NONE;
		} else if (writeInterface.hasCaret(docId)) {
			mSelectionState = SelectionState.ON_CENTER;
			view.setCaretHandlerVisible(true);
		} else {
			view.setCaretHandlerVisible(false);
			if (ret == 2)
				mSelectionState = SelectionState.ON_RIGHT;
			else if (ret == 1)
				mSelectionState = SelectionState.ON_LEFT;
		}

		view.postUpdate();
	}

	/**
	 * The hit box is centered on the caret's left edge with the handler width and spans the caret
	 * line plus the handler height below it, its top raised by half the handler width. A caret at
	 * left 100, top 200, height 30 with a 40x40 handler gives x 80..120 and y 180..250.
	 */
	protected boolean hitCaretWhenOnDown(MotionEvent ev) {
		if (writeInterface.hasCaret(context.getDocId())) {
			int caretHandlerWitdh = view.getCaret().getHandlerWidth();
			int caretHandlerHeight = view.getCaret().getHandlerHeight();
			Bounds cursorBounds = new Bounds();
			writeInterface.modelToScreen(context.getDocId(), true, cursorBounds);

			int hitTestCaretHandlerHeight = cursorBounds.getHeight() + caretHandlerHeight;
			int l = cursorBounds.getLeft() - (caretHandlerWitdh / 2);
			int t = cursorBounds.getTop() - (caretHandlerWitdh / 2);
			if (l <= ev.getX() && ev.getX() <= l + caretHandlerWitdh && t <= ev.getY()
					&& ev.getY() <= t + hitTestCaretHandlerHeight) {
				mHitCaret = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * The handler is marked active before the test and deactivated again on a miss. On a hit the
	 * caret stops blinking for the drag and the grab offset to the caret line's middle is kept so
	 * later moves follow the finger without a jump.
	 */
	protected boolean hitCaretHandlerWhenOnDown(MotionEvent ev) {
		view.getCaret().setActiveHandler(true);
		if (writeInterface.hasCaret(context.getDocId()) && view.isCaretHandlerVisible()
				&& view.getCaret().onDownHandler((int) ev.getX(), (int) ev.getY())) {
			view.getCaret().stop();
			writeInterface.setCaretBlink(document.getDocType(), context.getDocId(), false);

			mSelectionState = SelectionState.ON_CARET;
			// if offset is set, it will be used after moving or scrolling.
			// the calculation for setting offset should be called all the time.
			Bounds bounds = new Bounds();
			writeInterface.modelToScreen(context.getDocId(), false, bounds);
			mAdvancedSelectionOffset = (ev.getY() - (bounds.getBottom() - bounds.getHeight() / 2));

			view.postUpdate();
			return true;
		} else {
			view.getCaret().setActiveHandler(false);
		}
		return false;
	}

	/**
	 * Tests the start anchor, then the end anchor, of a text selection; skipped while composing.
	 * Mouse clicks use the bare handle size, touches widen the box by mTouchSlop. The start box
	 * sits left of the start anchor below its line; the end box starts at the end anchor, shifted
	 * left by the handle height for vertical handlers.
	 */
	protected boolean hitSelectionHandlerWhenOnDown(MotionEvent ev) {
		int docId = context.getDocId();
		if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS && writeInterface.hasSelection(context.getDocId())
				&& !view.getInputConnection().isComposing()) {

			SelectionHandler handle = view.getSelectionHandler();
			int selectionHandleWidth = handle.getWidth();
			int selectionHandleHeight = handle.getHeight();
			Bounds textSelectionImparAnchorBounds = new Bounds();
			writeInterface.modelToScreen(context.getDocId(), true, textSelectionImparAnchorBounds);

			int l, t, width, height;
			if (mMouseLeftPressed) { // 마우스의 경우
				l = (textSelectionImparAnchorBounds.getLeft() - selectionHandleWidth);
				t = textSelectionImparAnchorBounds.getBottom();
				width = selectionHandleWidth;
				height = selectionHandleHeight;
			} else {
				l = (textSelectionImparAnchorBounds.getLeft() - selectionHandleWidth) - mTouchSlop / 2;
				t = textSelectionImparAnchorBounds.getBottom() - mTouchSlop / 2;
				width = selectionHandleWidth + mTouchSlop;
				height = selectionHandleHeight + mTouchSlop / 2;
			}
			if (l <= ev.getX() && ev.getX() <= l + width && t <= ev.getY() && ev.getY() <= t + height) {
				mSelectionState = SelectionState.ON_LEFT;
				// Offset from the touch to the middle of the anchor's line, subtracted from later
				// moves so the handle does not jump to the finger.
				mAdvancedSelectionOffset = (ev.getY() - (textSelectionImparAnchorBounds.getBottom() - textSelectionImparAnchorBounds
						.getHeight() / 2));
				mIsDirectTextSelection = false;
				return true;
			}

			Bounds textSelectionGripAnchorBounds = new Bounds();
			writeInterface.modelToScreen(context.getDocId(), false, textSelectionGripAnchorBounds);

			// the hit area size computed for the left handler is reused
			if (mMouseLeftPressed) { // 마우스의 경우
				l = textSelectionGripAnchorBounds.getLeft();
				t = textSelectionGripAnchorBounds.getBottom();
			} else if (handle.isVerticalHandler()) {
				l = textSelectionGripAnchorBounds.getLeft() - selectionHandleHeight;
				t = textSelectionGripAnchorBounds.getBottom();
			} else {
				l = textSelectionGripAnchorBounds.getLeft() - mTouchSlop / 2;
				t = textSelectionGripAnchorBounds.getBottom() - mTouchSlop / 2;
			}
			if (l <= ev.getX() && ev.getX() <= l + width && t <= ev.getY() && ev.getY() <= t + height) {
				mSelectionState = SelectionState.ON_RIGHT;
				mAdvancedSelectionOffset = (ev.getY() - (textSelectionGripAnchorBounds.getBottom() - textSelectionGripAnchorBounds
						.getHeight() / 2));
				mIsDirectTextSelection = false;
				return true;
			}
		}

		return false;
	}

	/**
	 * True when the point maps into the current text selection. With a selection of 10..20, a
	 * point mapping to 15 gives true and one mapping to 25 false. It overwrites mNativeRange.
	 */
	protected boolean hitSelectionArea(MotionEvent ev) {
		boolean r;
		if (getSelectionType() == WriteConstants.SelectionType.TEXTS) {
			writeInterface.getRange(context.getDocId(), mNativeRange);
			int s = mNativeRange.mStart;
			int e = mNativeRange.mEnd;

			r = writeInterface.screenToModel(context.getDocId(), ev.getX(), ev.getY(), mNativeRange);
			return r && s <= mNativeRange.mStart && e >= mNativeRange.mEnd;
		}
		return false;
	}

	/**
	 * Ends a gesture. Right-button gestures go to the context menu, drag multi-selection and
	 * ctrl-taps are delegated, a scroll, continued fling or pinch (states 1, 3, 4) restarts the
	 * caret and shows the menu, and any other gesture finishes according to mSelectionState.
	 * Per-gesture flags are then cleared and mSelectionEvent becomes END.
	 */
	public boolean onUp(MotionEvent ev) {
		mIsAutoScroll = false;
		view.getCaret().setActiveHandler(false);
		
		if (mMouseRightPressed) {
			final MotionEvent evt = MotionEvent.obtain(ev);
			// The copy carries MOUSE_RIGHT_EVENT as its action so onMouseRightEvent treats it as a
			// finished right click.
			evt.setAction(MOUSE_RIGHT_EVENT);
			onMouseRightEvent(evt);
		} else {
			// While drag multi-selection is on, the rubber band ends here unless a shape handle
			// was grabbed.
			if (mShapeSelector != null && mSelectionState != SelectionState.ON_SHAPE) {
				mShapeSelector.onUp(ev);

			} else if (mIsCtrlPressed) {
				handleHyperlink(ev);

			} else {
				final int docId = document.getDocId();
				
				switch (state) {
				case 1:
				case 3:
				case 4:
					if (state == 1) {
						// Only a finger scroll fades the scrollbar here; flings fade it in
						// onFlingEnded.
						requestScrollbarFadeOut(1000);
					}

					if (!view.getCaret().isActive() && writeInterface.hasCaret(docId)) {
						view.getCaret().start();
					}

					updateShapeTracker();
					writeInterface.resumeBackgroundJob(document);
					showContextMenuAfterScoll(ev);
					break;
					
				default:
					// refresh the trackers after a pinch zoom
					if (prevState == 4) {
						updateShapeTracker();
					}
					
					// Shift and ctrl presses were already handled on down, so no selection work is
					// done for them here.
					if (!WriteUtils.shiftPressed(ev) && !WriteUtils.ctrlPressed(ev)) {
						switch (mSelectionState) {
						case ON_LEFT:
						case ON_RIGHT:
						case ON_CENTER:
							if (!mIsDirectTextSelection) {
								onUpAndOnSelectcionHandler(docId, ev);
							} else {
								onUpAndTextSelection(docId, ev);
							}
							break;
						case ON_CARET:
							onUpAndOnCaret(ev);
							break;
						case ON_TABLE:
							onUpAndOnTable(docId, ev);
							break;
						case ON_SHAPE:
							onUpAndOnShape(ev);
							break;
						case ON_MOUSE_NONE:
							// A mouse drag that could not start a text selection only finishes
							// when menu-based multi-select is on.
							if (mIsMultiShapeSelectActivated) {
								onUpAndDefault(docId, ev);
							}
							break;
						default: 
							onUpAndDefault(docId, ev);
							break;
						}

					}
					
					if (mSelectionState != SelectionState.NONE) {
						updateUI();
						mWillUpdateUIMenus = false;
					}
					break;
				}
			}
		}

		// recover new state
		if (state != 3) {
			state = 0;
			prevState = 0;
		}

		mOnDown = false;
		mLongPressed = false;
		mCaretHandlerOnMove = false;
		mSelectionHandlerOnMove = false;
		mSelectionEvent = WriteConstants.SelectionEvent.END;

		// Restores draw mode 1; onScroll switches to mode 4 while panning and onFling to mode 2.
		view.setContentDrawMode(1);
		return true;
	}

	/**
	 * Sends -3 to the status manager, or 8888225 with an update flag while the popup is showing.
	 * It runs only while mWillUpdateUIMenus is set, which onUp clears after its call.
	 */
	protected void updateUI() {
		if(!mWillUpdateUIMenus) return;
		
		int uiStatus = -3;
		
		boolean isShowNewSPopup = mWriteUIManager.isShowNewSPopup();
		boolean update = false;
		if (isShowNewSPopup) {
			uiStatus = 8888225;
			update = true;
		}
        mWriteStatusManager.updateUIStatus(uiStatus, update);
	}

	/**
	 * Moves the native selection to the event point: hides the caret handler, informs the position
	 * with the move flag and unit 2 for words or 1 otherwise, reads the Y-contained flag, then
	 * selects. If a caret results its handler is shown again. Returns false without changes when
	 * the view is disabled or the selection is confirmed.
	 */
	protected boolean changeSelection(MotionEvent ev, boolean move, boolean wordUnitSelection) {
		final WriteEditorView view = this.view;
		
		if(view.isEnabled() && !mSelectionConfirmed) {
			view.setCaretHandlerVisible(false);
			
			final int docType = document.getDocType();
			final int docId = document.getDocId();
			final WriteInterface writeInterface = this.writeInterface;
			
			// The range before the change is held only across the native calls below, then cleared
			// so doAfterSelectionChanged outside this window always resyncs.
			mBeforeChangeRange = new Range();
			writeInterface.getRange(docId, mBeforeChangeRange);			
			writeInterface.informPosition(docType, docId, ev.getX(), ev.getY(), move, wordUnitSelection ? 2 : 1, true);
			
			mIsYcontainedSelection = writeInterface.isYContainedSelection(context.getDocId());
			writeInterface.selectPosition(docType, docId);
			
			mBeforeChangeRange = null;
			
			if (writeInterface.hasCaret(context.getDocId())) {
				view.getCaret().releaseCaretHandler();
				view.setCaretHandlerVisible(true);
			}
			view.update();
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Calls changeSelection and, when a caret results and the point was Y-contained, opens the
	 * soft keyboard; its callback then shows the caret menu and, when the caret is on a hyperlink,
	 * a hint toast.
	 */
	protected boolean updateSelection(final MotionEvent ev, boolean move, boolean wordUnitSelection) {
		if(view.isEnabled() && !mSelectionConfirmed) {
			changeSelection(ev, move, wordUnitSelection);
			
			if (writeInterface.hasCaret(context.getDocId()) && mIsYcontainedSelection) {
				this.context.showSoftKeyboard(new Runnable() {
					@Override
					public void run() {
						// The callback may run after the activity has gone away, so it checks
						// before touching the UI; other posted callbacks here use the same check.
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							showContextMenu(ev, SelectionState.ON_CARET);
							if (isLongPressHyperlinkEnabled()) {
								if (writeInterface.isHyperlink(context.getDocType(), context.getDocId())) {
									Resources resources = context.getResources();
									mWriteUIManager.showToastMessage(resources.getString(R.string.write_hyperlink_go_message));
								}
							}
						}
					}
				});
			}
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onDocumentModified() {
		if (!context.useCaretView()) {
			if (writeInterface.hasCaret(document.getDocId())) {
				if (!view.getCaret().isActive()) {
					view.getCaret().start();
				}
			} else {
				view.getCaret().stop();
			}
		}

		mWriteStatusManager.updateUIStatus(-2, false);
		view.setCaretHandlerVisible(false);

		if ((getSelectionType() != WriteConstants.SelectionType.SHAPE)) {
			if (WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG.equals(view
					.getOption("KEY_MULTI_SELECTION_BY_DRAG"))) {
				view.setOption("KEY_MULTI_SELECTION_BY_DRAG",
						Boolean.FALSE);
			}
		}
	}

	/**
	 * Posts the default UI refresh to the main thread, doing nothing when no message handler
	 * exists; onChartLoaded does the same.
	 */
	public void onChartLoading() {
		if (mMessageHandler != null) {
			mMessageHandler.post(new Runnable() {
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						mWriteStatusManager.updateDefaultUI();
					}
				}
			});
		}
	}

	public void onChartLoaded() {
		if (mMessageHandler != null) {
			mMessageHandler.post(new Runnable() {
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						mWriteStatusManager.updateDefaultUI();
					}
				}

			});
		}
	}

	/**
	 * Flings only plain content drags by touch: nothing happens during drag multi-selection, a
	 * pinch, any handle, shape, table or crop state, or with a mouse button. A velocity of vx=30,
	 * vy=40 gives a speed of 50, compared with the scaled minimum; below it the scroller is
	 * stopped and false returned. Otherwise SmoothScroller carries the fling with state 2.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent moveEvent, float velx, float vely) {
		mOnDown = false;
		if (mShapeSelector != null) {
			return false;
		}

		if (state == 4) {
			return false;
		}

		switch (mSelectionState) {
		case ON_LEFT:
		case ON_RIGHT:
		case ON_CARET:
		case ON_TABLE:
		case ON_SHAPE:
		case ON_MOUSE_NONE:
		case ON_CROP:
			return false;
		}

		if (!mMouseLeftPressed && !mMouseRightPressed) {
			this.view.setVisibleTrackers(false);
			state = 2;
			int minimumVelocity = ViewConfiguration.get(view.getContext()).getScaledMinimumFlingVelocity();
			scroller.stop();

			int velocity = (int) Math.hypot(velx, vely);
			if (minimumVelocity > velocity) {
				return false;
			}

			requestScrollbarFadeIn();
			requestFastScroller(velx, vely);

			// Adding 0.5 before the cast rounds positive velocities to nearest, while negatives
			// move toward zero: -100.7 becomes -100.
			int dx = (int) (velx + 0.5f);
			int dy = (int) (vely + 0.5f);
			scrollStartTime = System.currentTimeMillis();
			scroller.fling(dx, dy);
			view.setContentDrawMode(2);
			return true;
		}

		return false;
	}

	/**
	 * With a hyperlink under the press and no context menu showing, follows it: type 2 jumps to
	 * the bookmark, a valid type 1 opens the address with an ACTION_VIEW intent, an invalid link
	 * shows a message. Any non-zero type returns after that; type 0 instead shows the text menu
	 * unless shapes are selected.
	 */
	@Override
	public void onLongPress(MotionEvent ev) {
		mLongPressed = true;

		final float x = ev.getX();
		final float y = ev.getY();
		if (isLongPressHyperlinkEnabled()
				&& writeInterface.checkHyperlink(context.getDocType(), context.getDocId(), x, y) && !mContextMenuHandler.isShowingCurrentContextMenu()) {
			final AbstractWriteActivity context = this.context;
			final HyperlinkInfo info = writeInterface.getHyperlinkInfo(document.getDocType(), document.getDocId(), false);
			if (info.type != 0) {
				if (info.type == 2) {
					// goto bookmark
					writeInterface.goToBookmark(document.getDocId(), info.data);
					view.update();
				} else if (info.type == 1 && info.isValid()) {
					// visit url
					writeInterface.visitHyperlink(document.getDocType(), document.getDocId());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(info.data));
					IntentUtils.tryStartActivity(context, intent);
				} else if (!info.isValid()) {
					this.context.showInvalidHyperlinkMsg(info.data);
				}
				return;
			}
			
			if (getSelectionType() != WriteConstants.SelectionType.SHAPE) {
				showContextMenu(ev, SelectionState.NONE);
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent ev, MotionEvent moveEvent, float distanceX, float distanceY) {
		mScrollEndX = moveEvent.getX();
		mScrollEndY = moveEvent.getY();

		if (mMouseRightPressed || mIsTextDraging) {
			return false;
		}
		// In full-screen mode every drag is treated as a pan.
		if(context.isFullScreenMode){
			mSelectionState = SelectionState.NONE;
		}
		if (mShapeSelector != null && mSelectionState != SelectionState.ON_SHAPE) {
			return mShapeSelector.onScroll(ev, moveEvent, distanceX, distanceY);
		}

		if (distanceX == 0.0f && distanceY == 0.0f) {
			// There are cases when distanceX and distanceY are
			// 0.0f in case of sweeping on the touch screen
			return false;
		}
		final WriteEditorView view = this.view;
		final WriteInterface writeInterface = this.writeInterface;
		final int docId = context.getDocId();
		boolean result = false;
		
		switch (mSelectionState) {
		case ON_LEFT:
		case ON_RIGHT:
		case ON_CENTER:
			mSelectionHandlerOnMove = true;
			
			clearFindContext();
			
			// Vertical handles are moved right by half the handle height, and Y is corrected by
			// the grab offset. When native returns false the grabbed side is swapped, so the next
			// step drags the other end of the selection.
			if (!mIsDirectTextSelection) {
				boolean isVertical = view.getSelectionHandler().isVerticalHandler();
				int height = view.getSelectionHandler().getHeight() / 2;
				if (writeInterface.moveSelectionHandler(docId, (isVertical ? (moveEvent.getX() + height) : moveEvent.getX()), (moveEvent.getY() - mAdvancedSelectionOffset), mSelectionEvent, mSelectionState == SelectionState.ON_LEFT)) {
					view.postUpdate();
					mIsAutoScroll = false;
					prepareAutoScroll(moveEvent, false);
				} else {
					if (mSelectionState == SelectionState.ON_LEFT) {
						mSelectionState = SelectionState.ON_RIGHT;
					} else {
						mSelectionState = SelectionState.ON_LEFT;
					}
				}
			} else {
				// Kept so SmoothScroller can replay the pointer position while the document
				// scrolls under it.
				mTempMouseEvent = MotionEvent.obtain(moveEvent);
				moveTextSelection(moveEvent);
			}
			scrollByEdge(moveEvent, false);
			result = true;
			break;

		case ON_CARET:
			mCaretHandlerOnMove = true;
			// Maps the grab-corrected point to a model position and moves the caret there;
			// prepareAutoScroll uses half the usual step for the caret.
			writeInterface.screenToModel(docId, moveEvent.getX(), (moveEvent.getY() - mAdvancedSelectionOffset), mNativeRange);
			writeInterface.gotoRange(docId, mNativeRange.mStart, mNativeRange.mEnd);
			view.setCaretHandlerVisible(true);
			view.postUpdate();
			
			prepareAutoScroll(moveEvent, true);
			result = true;
			break;
			
		case ON_TABLE:
			// Until the drag exceeds mMoveThreshold on either axis the handler is not moved; once
			// it does, it is moved by the total offset from the down point, not by the step. On
			// the first step a cell-selection handler first turns a text selection into a cell
			// selection.
			if (!mStartedToMoveTableHandler) {
				if (Math.abs(moveEvent.getX() - ev.getX()) > mMoveThreshold 
						|| Math.abs(moveEvent.getY() - ev.getY()) > mMoveThreshold) {
					mStartedToMoveTableHandler = true;
					writeInterface.updateTableHandler(document.getDocId(), (moveEvent.getX() - ev.getX()),
							(moveEvent.getY() - ev.getY()), false);
				}
				
				if (mSelectionEvent == WriteConstants.SelectionEvent.START && mSelectedTableHandler == WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER) {
					if (getSelectionType() == WriteConstants.SelectionType.TEXTS) {
						writeInterface.selectCell(docId, 0.0f, 0.0f, true);
					}
					writeInterface.moveSelectionHandler(document.getDocId(), moveEvent.getX(), moveEvent.getY(), mSelectionEvent, false);
				}
				
			} else {
				writeInterface.updateTableHandler(document.getDocId(), (moveEvent.getX() - ev.getX()),
						(moveEvent.getY() - ev.getY()), false);
				if (mSelectedTableHandler == WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER) {
					writeInterface.moveSelectionHandler(document.getDocId(), moveEvent.getX(), moveEvent.getY(), mSelectionEvent, false);
				}
				view.postUpdate();
			}
			
			scrollByEdge(moveEvent, false);
			result = true;
			break;

		case ON_SHAPE:
			// The shape handler follows every step, but edge scrolling waits until the drag passes
			// the threshold, or starts at once with the left mouse button, and only while the
			// point is below the view's top.
			writeInterface.movedShapeHandler(docId, moveEvent.getX(), moveEvent.getY());
			view.postUpdate();
			view.setContentDrawMode(1);
			if (!mStartedToMoveShapeTracker) {
				if (mMouseLeftPressed || (Math.abs(moveEvent.getX() - ev.getX()) > mMoveThreshold || Math.abs(moveEvent
						.getY() - ev.getY()) > mMoveThreshold)) {
					mStartedToMoveShapeTracker = true;
					if (moveEvent.getY() > 0) {
						scrollByEdge(moveEvent, true);
					}
				}
			} else if (moveEvent.getY() > 0) {
				scrollByEdge(moveEvent, true);
			}
			
			result = true;
			break;
			
		case ON_MOUSE_NONE:
			//Mouse event : Selecting the table after selecting cell.  
			result = true;
			break;
		default: 
			// 마우스 드래깅
			if (mMouseLeftPressed && !context.isFullScreenMode) {
				final int selectionTypeBegin = writeInterface.checkSelectionType(docId, mDownEvent.getX(),
						mDownEvent.getY());
				
				if (selectionTypeBegin != 1) {
					mTempMouseEvent = MotionEvent.obtain(moveEvent);
					
					clearFindContext();
					
					startTextSelection(mDownEvent, moveEvent);
					
					scrollByEdge(moveEvent, false);
				} else {
					mSelectionState = SelectionState.ON_MOUSE_NONE;
				}
				result = true;
				break;
			}

			// Panning switches draw mode 1 to 4, hides the caret view and blinking, and moves the
			// document by the detector's step; trackers stay hidden until updateShapeTracker runs
			// on up.
			if (state != 4) {
				if (view.getContentDrawMode() == 1) {
					view.setContentDrawMode(4);
				}
				WriteCaretView wcv = view.getCaretView();
				if (wcv != null && wcv.getVisibility() == View.VISIBLE) {
					wcv.setVisibility(View.INVISIBLE);
					wcv.invalidate();
				}

				requestScrollbarFadeIn();
				if (view.getCaret().isActive()) {
					view.getCaret().stop();
				}
				
				state = 1;
				writeInterface.moveBy(document, distanceX, distanceY);
				this.view.setVisibleTrackers(false);
				
				result = true;
			} else if (view.getCaret().isActive()) {
				view.getCaret().stop();
			}
			break;
		}

		// With menu multi-select or ctrl held, every step is also sent to the native shape
		// handler.
		if (mIsMultiShapeSelectActivated || mIsCtrlPressed) {
			writeInterface.movedShapeHandler(docId, moveEvent.getX(), moveEvent.getY());
			view.postUpdate();
			view.setContentDrawMode(1);
		}

		if (mSelectionEvent == WriteConstants.SelectionEvent.START) {
			mSelectionEvent = WriteConstants.SelectionEvent.MOVE;
		}

		return result;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent ev) {
		this.singleTabUpX = ev.getX();
		this.singleTabUpY = ev.getY();

		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		// mMouseRightPressed가 ture일 경우 mDownEvent는 null임
		if ( !mDocOpened || mMouseRightPressed || WriteUtils.shiftPressed(ev) || WriteUtils.ctrlPressed(ev)) {
			return false;
		}

		boolean isSlopDoubleTab = Math.abs(ev.getX() - singleTabUpX) < mDoubleTapSlop 
										&& Math.abs(ev.getY() - singleTabUpY) < mDoubleTapSlop;
		// Any non-move event also clears the recorded double-tap move start.
		if (ev.getAction() != MotionEvent.ACTION_MOVE) {
			mDoubleTapDown = null;
			if (!isSlopDoubleTab) {
				return false;
			}
		}

		boolean ret = true;
		final int docId = document.getDocId();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
        case MotionEvent.ACTION_UP:
            boolean proceed = true;
            // With menu multi-select on, a double tap that adds a shape is consumed and selects
            // nothing.
            if (mIsMultiShapeSelectActivated) {
                proceed = !addTargetShapeIfAvailable(ev);
            }

            if (proceed) {
                if (mSelectionState == SelectionState.ON_SHAPE) {//On Shape selected.
                    // On a selected shape, a double tap selects the word under the point when
                    // possible and shows the selection menu, or the shape menu when neither a
                    // selection nor a caret resulted; otherwise it ends like a normal up.
                    if (!mMovedAfterDoubleTap && updateSelection(ev, true, true)) {
                        updateUI();
                        if (writeInterface.hasSelection(docId)) {
                            showContextMenu(ev, SelectionState.NONE);
                        } else if (!writeInterface.hasCaret(docId)) {
                            showContextMenu(ev, SelectionState.ON_SHAPE);
                        }
                    } else {
                        ret = onUp(ev);
                    }
                } else {
                    if (mSelectionState != SelectionState.ON_LEFT && mSelectionState != SelectionState.ON_RIGHT) {
                        // For selection types CELLS, SHAPE and TABLE the position is informed
                        // without move.
                        final int type = getSelectionType();
                        boolean doNothing = false;
                        switch (type) {
                            case WriteConstants.SelectionType.CELLS:
                            case WriteConstants.SelectionType.SHAPE:
                            case WriteConstants.SelectionType.TABLE:
                                doNothing = true;
                                break;
                        }
                        boolean isCaretInBody = writeInterface.isCaretInBody(docId);
                        if (updateSelection(ev, !doNothing, true)) {//Selecd a word on shape.
                            // If the tap moved the caret between the body and another story,
                            // native moves to its dot or mark; if the selection type changed, the
                            // selection is placed again without move.
                            if (isCaretInBody != writeInterface.isCaretInBody(docId)) {
                                writeInterface.moveToDotOrMark(docId, true);
                            }
                            if ( getSelectionType() != type) {
                                updateSelection(ev, false, true);
                            }
                            updateUI();

                            if (!writeInterface.hasCaret(docId)) {
                                showContextMenu(ev, mSelectionState);
                            }
                        }
                    }
                }
            }
			break;
		case MotionEvent.ACTION_MOVE:
			if (!(mSelectionState == SelectionState.ON_SHAPE)) {
				break;
			}
			if (mDoubleTapDown == null) {
				mDoubleTapDown = MotionEvent.obtain(ev);
			}
			
			if (Math.abs(ev.getX() - mDoubleTapDown.getX()) >= mDoubleTapSlop ||
					Math.abs(ev.getY() - mDoubleTapDown.getY()) >= mDoubleTapSlop) {
				break;
			}
			break;
		}
		
		return ret;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		if (!mMouseRightPressed && !WriteUtils.shiftPressed(ev) && !WriteUtils.ctrlPressed(ev)) {
			if (mSelectionConfirmed) {
				if (mSelectedTableHandler != WriteConstants.TableHandlerType.DEACTIVATED && mSelectedTableHandler != WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER) {
					showContextMenuForTable(ev, mSelectedTableHandler);
				} else if (WriteShapeBoundsTracker.isDeleteMode) {
					//do delete with keypressed
					mWriteActionManager.performAction(8888214);
					WriteShapeBoundsTracker.isDeleteMode = false;
				} else {
					showContextMenu(ev, mSelectionState);
				}
			} else {
				int docId = document.getDocId();
				if (writeInterface.selectTable(docId, ev.getX(), ev.getY(), false) != WriteConstants.SelectTableResult.NONE) {
					if (writeInterface.hasCaret(docId)) {
						updateSelection(ev, false, false);
					}
					mSelectionConfirmed = true;
				}
			}

			if (scroller.isFinished()) {
				updateSelection(ev, false, false);
			}
			
			updateUI();
			// A tap ends any scroll or pinch bookkeeping.
			state = prevState = 0;
		}
		
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		if (consumeScaling()) return true;

		final WriteInterface writeInterface = this.writeInterface;
		final AbstractWriteActivity context = this.context;
		
		final float zoom = writeInterface.getZoom(context);
		// If the document is already below the minimum zoom, the minimum is lowered to the current
		// zoom.
		if (zoom < mMinZoom) {
			mMinZoom = zoom;
		}
		
		mSelectionConfirmed = true;
		prevState = state;
		mPrevSelectionState = mSelectionState;
		state = 4;
		mSelectionState = SelectionState.NONE;
		startZoomFactor = writeInterface.getZoom(context);
		writeInterface.getPosition(context, zoomPos);
		
		writeInterface.getContentLayoutBounds(document.getDocId(), contentBounds);
		
		pivotX = detector.getFocusX();
		pivotY = detector.getFocusY();
		
		float rx = UnitConverter.pixelsToTwips(pivotX) / startZoomFactor;	// the position of the pinch relative to twip
		float ry = UnitConverter.pixelsToTwips(pivotY) / startZoomFactor;
		float dx = UnitConverter.pixelsToTwips(zoomPos.x) / startZoomFactor;
		float dy = UnitConverter.pixelsToTwips(zoomPos.y) / startZoomFactor;
		absTwipX = dx + rx;
		absTwipY = dy + ry;
		
		// 페이지 주변부 여백을 제외하도록 보정해야 됨
		if (contentBounds.left > 0) {
			absTwipX -= contentBounds.left;
			
			if (absTwipX < 0) {
				absTwipX = 0;
			}
		}

		distanceOnPinch = detector.getCurrentSpan();
		view.setContentDrawMode(3);

		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final WriteCaretView wcv = view.getCaretView();
		if (wcv != null && wcv.getVisibility() == View.VISIBLE) {
			wcv.setVisibility(View.INVISIBLE);
			wcv.invalidate();
		}
		
		if (consumeScaling()) return true;
		if (mShapeSelector != null) {
			mShapeSelector.mOnScaling = true;
		}

		float distance = detector.getCurrentSpan();
		float newZoom = (distance / distanceOnPinch) * startZoomFactor;

		// A span of zero both at the start and now gives 0/0, which is NaN and rejected.
		if(Float.isNaN(newZoom)){
			return false;
		}

		final WriteInterface writeInterface = this.writeInterface;
		final AbstractWriteActivity context = this.context;

		newZoom = newZoom > mMaxZoom ? mMaxZoom : newZoom;

		if (Math.abs(newZoom - prevZoomFactor) < ignorableZoom) {
			return true;
		}

		if (!mScaleStarted) {
			mScaleStarted = true;
			view.setVisibleTrackers(false);
		}

		writeInterface.changeZoom(context, newZoom);

		writeInterface.getContentLayoutBounds(document.getDocId(), contentBounds);

		final float zoomFactor = writeInterface.getZoom(context);

		float rx = UnitConverter.pixelsToTwips(pivotX) / zoomFactor;	// the position of the pinch relative to twip
		float ry = UnitConverter.pixelsToTwips(pivotY) / zoomFactor;

		zoomPos.x = UnitConverter.twipsToPixels(absTwipX - rx) * zoomFactor;
		zoomPos.y = UnitConverter.twipsToPixels(absTwipY - ry) * zoomFactor;

		writeInterface.moveTo(context, zoomPos);

		prevZoomFactor = zoomFactor;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (consumeScaling()) return;

		mScaleStarted = false;

		// swap back the state saved in onScaleBegin
		byte curState = state;
		state = prevState;
		prevState = curState;
		mSelectionState = mPrevSelectionState;
	}

	@Override
	public void interceptText(Result result) {
		CharSequence text = result.newText;
		
		if (getSelectionType() == WriteConstants.SelectionType.TEXTS) {
			int storyLength = writeInterface.getStoryLength(context.getDocId());
			
			if (result.start < 0) {
				result.start = 0;
			}
			if (result.start >= storyLength) {
				result.start = (storyLength - 1);
				result.rangeExceeded = true;
			}
			if (result.end < 0) {
				result.end = 0;
			}
			if (result.end > storyLength) {
				result.end = (storyLength - 1);
				result.rangeExceeded = true;
			}
			
			if ((writeInterface.hasCaret(context.getDocId()) || view.getInputConnection().isComposing()) && text.length() == 1
					&& text.charAt(0) != '\n') {
				text.charAt(0);
			}
		} else if (getSelectionType() == WriteConstants.SelectionType.SHAPE) {
			// edit text or add new textbox on selected TextBox or autoshape
			if (text.length() == 0) {
				return;
			}
			
			if (writeInterface.isShapeHandlerEmpty(context.getDocId())) {
				return;
			}
			
			// Several selected shapes only change range for input; a single shape edits its
			// existing text box, adds one if it can hold one, or changes range.
			if (writeInterface.isShapeHandlerMultiSelected(context.getDocId())) {
				writeInterface.changeRangeForInputOnShape(context.getDocId());
				
			} else {
				int type = writeInterface.getActiveShapeHandleType(context.getDocId());
				
				boolean hasTextbox = false;
				boolean canHasTextbox = false;
				if (type != -1) {
					ShapeInfo shapeInfo = new ShapeInfo();
					writeInterface.getSelectedShapeInfo(context.getDocId(), shapeInfo);
					
					hasTextbox = WriteUtils.hasTextbox(shapeInfo);
					canHasTextbox = WriteUtils.canHasTextbox(shapeInfo);
				}
				
				if (text.charAt(0) == '\n') {
					if (hasTextbox) {
						writeInterface.editTextInShape(context.getDocType(), context.getDocId());
						// A newline that opens or adds a text box is marked done, so it is not
						// typed into the new text.
						result.done = true;
					} else if (canHasTextbox) {
						writeInterface.addTextInShape(context.getDocType(), context.getDocId());
						result.done = true;
					} else {
						writeInterface.changeRangeForInputOnShape(context.getDocId());
					}
					
				} else {
					if (hasTextbox) {
						writeInterface.editTextInShape(context.getDocType(), context.getDocId());
					} else if (canHasTextbox) {
						writeInterface.addTextInShape(context.getDocType(), context.getDocId());
					} else {
						writeInterface.changeRangeForInputOnShape(context.getDocId());
					}
				}
			}
			
            Runnable workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                            writeInterface.moveToDotOrMark(context.getDocId(), true);
                            mContextMenuHandler.dismissContextMenu();
                            view.getCaret().start();
                        }
                    }
                };

            context.getHandler().post(workRunnable);
		}
	}

	@Override
	public void afterTextIntercepted(Result result) {}

	@Override
	public void onOptionChanged(String key, Object value) {
		if ("KEY_MULTI_SELECTION_BY_DRAG".equals(key)) {
			if (WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG.equals(value)) {
				mShapeSelector = new WriteIntersectedShapeSelector();
				mShapeSelector.mDraggingView.setVisibility(View.GONE);
				((ViewGroup) view.getParent()).addView(mShapeSelector.mDraggingView);
				view.setCaretHandlerVisible(false);
				((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} else if (mShapeSelector != null) {
				((ViewGroup) view.getParent()).removeView(mShapeSelector.mDraggingView);
				mShapeSelector = null;
			}

		} else if ("KEY_MULTI_SELECTION_BY_MENU".equals(key)) {
			mIsMultiShapeSelectActivated = (Boolean)value;
		}
	}

	/**
	 * Called by SmoothScroller when movement stops. If the finger is up and a fling was running,
	 * redraws trackers and shows the menu for the selection: table menu for tables and cells,
	 * selection menu, a restarted caret, or the shape menu, then resets state. If a finger is
	 * down, onUp does this instead.
	 */
	protected void onFlingEnded() {
		requestScrollbarFadeOut(500);

		final WriteInterface writeInterface = this.writeInterface;
		final WriteEditorView view = this.view;

		idle = true;

		writeInterface.resumeBackgroundJob(document);

		// original onUp event
		if (!mOnDown) {
			if (state == 2 || state == 3) {
				updateShapeTracker();
				final int docId = context.getDocId();
				final int selectionType = writeInterface.getSelectionType(docId);
				if (selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS ) {
					showContextMenuForTable(null, mSelectedTableHandler);
					
				} else if (writeInterface.hasSelection(docId)) {
					showContextMenu(null, mSelectionState);
					
				} else if (writeInterface.hasCaret(docId)) {
					if (!view.getCaret().isActive()) {
						view.getCaret().start();
					}
				} else {
					if (!this.writeInterface.isShapeHandlerEmpty(context.getDocId())) {
						showContextMenu(null, SelectionState.ON_SHAPE);
					}
				}

				mWriteStatusManager.updateUIStatus(-3, false);

				prevState = 0;
				state = 0;
			}
		}

		// Draw mode 4, set by an active pan, is left alone; any other mode returns to 1.
		if (view.getContentDrawMode() != 4)
			view.setContentDrawMode(1);
	}
	
	@Override
	public boolean isIdle() {
		return idle;
	}

	@Override
	public void onPositionSelected() {
		if (view.isFreedrawMode()) {
			return;
		}

		final WriteInterface wi = writeInterface;
		final WriteEditorView wv = view;
		if (wi.getSelectionType(document.getDocId()) != WriteConstants.SelectionType.SHAPE) {
			if (mIsMultiShapeSelectActivated) {
				wv.setOption("KEY_MULTI_SELECTION_BY_MENU", Boolean.FALSE);
			}
		}
		doAfterSelectionChanged();
	}

	@Override
	public void onPaused() {
		view.getCaret().stop();
	}

	@Override
	public void onResumed() {
		if(view.getCaret().isEnabled() && writeInterface.hasCaret(document.getDocId())) {
			view.getCaret().start();
		}
	}

	@Override
	public void onActionModeChanged(int newActionMode, int oldActionMode) {
		// empty
	}
	
	@Override
	public void onDestroy() {
		mSelectionState = SelectionState.NONE;
		prevState = 0;
		state = 0;
		
		if (mMessageHandler != null) {
			mMessageHandler.removeCallbacksAndMessages(null);
		}
		
	}

	@Override
	public void onFilterStarted(int filterCategory, int maxprogress) {
		if (filterCategory == 0) // Loading
		{
			mDocOpened = false;
			mReadyNativeWidget = false;

			onImportStarted();
		} else if (filterCategory == 1) { // Saving
			if (context.saveForPrint()) {
				return;
			}
			String path = context.getTargetPath();

			// Board saves show the new name from the intent, and board files their display name,
			// instead of the target path.
			if (context.getIntent().getBooleanExtra("is_save_to_board", false)) {
				path = context.getIntent().getStringExtra("saveas_new_name");
			} else {
				
				if (context.getDocumentSessionManager().isBoardFile()) {
					path = context.getIntent().getStringExtra("file_display_name");
				} 
			}
			
			if (!context.useCustomProgressDialog()) {
				final AbstractWriteActivity activity = this.context;
				final String pathToShow = path;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							
							progressDialog = new ProgressDialog(activity) {
								@Override
								public void onBackPressed() {
									mWriteUIManager.showToastMessage(activity.getString(R.string.msg_cannot_cancel_save));
								}
							};
							progressDialog.setCanceledOnTouchOutside(false);
							progressDialog.setIndeterminate(true);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressDialog.setCancelable(true);
							if (activity.getDocumentSessionManager().isSaveOnline()) {
								progressDialog.setMessage(activity.getResources().getString(R.string.msg_saving_general));
							}else {
								progressDialog.setMessage(activity.getResources().getString(R.string.msg_saving, pathToShow));
							}
							progressDialog.setTitle(R.string.tfwrite);
							try {
								// Showing can fail if the window is no longer valid; the failure
								// is logged and saving continues.
								progressDialog.show();
							} catch (Exception e) {
								Log.i(TAG, "", e);
							}
						}
					}
				});
				
			}

		}
	}

	protected void onImportStarted() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (context != null && !context.isFinishing() && !context.isDestroyed()) {
					view.setVisibility(View.INVISIBLE);
				}
			}	
		});
						
	}
	
	protected void onOpenCompleted() {
		// Runs once per load, after the first layout: adjusts scroll or zoom, shows and focuses
		// the view, starts the caret, then may open the keyboard.
		adjustScrollAfterOpened();
		view.setVisibility(View.VISIBLE);
		view.requestFocus();
		view.getCaret().setEnabled(true);
		view.getCaret().start();

		showSoftKeyboardAfterOpened();
	}

	@Override
	public void onFilterEnded(int filterCategory) {
		if (filterCategory == 0) // Loading
		{
			firstSelection = false;
			AbstractWriteActivity activity = context;
			writeInterface.setMode(activity.getDocType(), activity.getDocId(), 1);

			final AbstractWriteActivity context = activity;
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					writeInterface.layout(context, true, 0);
				}
			});

		} else if (filterCategory == 1) { // Saving
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						if (progressDialog != null) {
							progressDialog.cancel();
							progressDialog.hide();
							progressDialog = null;
						}
					}
				}
			}, 100);
		}
	}

	@Override
	public void onFiltering(int filterCategory, int progress) {}

	@Override
	public void onFastScrollStarted() {
		view.stopScroll();
		view.setVisibleTrackers(false);
		view.update();
	}

	@Override
	public void onFastScrollEnded() {
		view.setVisibleTrackers(true);
		view.update();
	}

	@Override
	public void onFastScroll() {
		view.update();
	}
	
	/**
	 * Maps tab, enter, forward delete, delete and insert to codes 0 to 4 for native, with the
	 * ctrl, alt and shift states; other keys return false so normal input continues.
	 */
	protected boolean processSpecialKey(KeyEvent event) {
    	int key = -1;
    	switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_TAB:
			key = 0;
			break;
			
		case KeyEvent.KEYCODE_ENTER:
			key = 1;
			break;
			
		case KeyEvent.KEYCODE_FORWARD_DEL:
			key = 2;
			break;
			
		case KeyEvent.KEYCODE_DEL:
			key = 3;
			break;
			
		case KeyEvent.KEYCODE_INSERT:
			key = 4;
			break;
		}
    	
    	if (key != -1) {
    		return context.getWriteInterface().processSpecialKey(context.getDocId(), key, event.isCtrlPressed(), event.isAltPressed(), event.isShiftPressed());
    	}
    	
    	return false;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (context.hasAttachedKeyboardDevice() && event.getKeyCode() == 228) {
			return true;
		}
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		mContextMenuHandler.dismissContextMenu();
		if (handleNavigation(event)) {
			return true;
		}

		// With ctrl alone, an unlisted key returns false at once, so the later combinations are
		// not checked.
		if (event.isCtrlPressed() && !event.isShiftPressed() && !event.isAltPressed()) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_A:
				mWriteActionManager.performAction(9999063, null);
				return true;
			case KeyEvent.KEYCODE_B:
				mWriteActionManager.performAction(8888045, null);
				return true;
			case KeyEvent.KEYCODE_C:
				mWriteActionManager.performAction(8888022, null);
				return true;
			case KeyEvent.KEYCODE_E:
				mWriteActionManager.performAction(8888062, null);
				return true;
			case KeyEvent.KEYCODE_F:
				mWriteActionManager.performAction(9999003, null);
				// falls through to KEYCODE_H
			case KeyEvent.KEYCODE_H:
				mWriteActionManager.performAction(9999055, null);
				return true;
			case KeyEvent.KEYCODE_I:
				mWriteActionManager.performAction(8888046, null);
				return true;
			case KeyEvent.KEYCODE_J:
				mWriteActionManager.performAction(8888064, null);
				return true;
			case KeyEvent.KEYCODE_L:
				mWriteActionManager.performAction(8888061, null);
				return true;
			case KeyEvent.KEYCODE_P:
				mWriteActionManager.performAction(9999023, null);
				return true;
			case KeyEvent.KEYCODE_R:
				mWriteActionManager.performAction(8888063, null);
				return true;
			case KeyEvent.KEYCODE_S:
				mWriteActionManager.performAction(9999014, null);
				return true;
			case KeyEvent.KEYCODE_U:
				mWriteActionManager.performAction(8888109, null);
				return true;
			case KeyEvent.KEYCODE_V:
				mWriteActionManager.performAction(8888024, null);
				return true;
			case KeyEvent.KEYCODE_W:
				context.onBackPressed();
				return true;
			case KeyEvent.KEYCODE_X:
				mWriteActionManager.performAction(8888023, null);
				return true;
			case KeyEvent.KEYCODE_Y:
				mWriteActionManager.performAction(8888030, null);
				return true;
			case KeyEvent.KEYCODE_Z:
				mWriteActionManager.performAction(8888029, null);
				return true;
			case KeyEvent.KEYCODE_EQUALS:
				mWriteActionManager.performAction(8888048, null);
				return true;
			case KeyEvent.KEYCODE_PLUS:
				mWriteActionManager.performAction(8888047, null);
				return true;
			default:
				return false;
			}
		}

		if (event.isCtrlPressed() && event.isShiftPressed() && !event.isAltPressed()) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_F:
			case KeyEvent.KEYCODE_P:
				mWriteActionManager.performAction(8888225, null);
				return true;
			case KeyEvent.KEYCODE_COMMA:
				mWriteActionManager.performAction(8888044, null);
				return true;
			case KeyEvent.KEYCODE_PERIOD:
				mWriteActionManager.performAction(8888043, null);
				return true;
			}
		} else if (!event.isCtrlPressed() && !event.isShiftPressed() && event.isAltPressed()
				&& event.getKeyCode() == KeyEvent.KEYCODE_D) {
			if (mSelectionState != SelectionState.ON_SHAPE && mSelectionState != SelectionState.ON_TABLE) {
				if (writeInterface.hasCaret(document.getDocId())) {
					showContextMenu(null, SelectionState.ON_CARET);
				} else if (writeInterface.hasSelection(document.getDocId())) {
					showContextMenu(null, mSelectionState);
				}
				updateUI();
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mContextMenuHandler.dismissContextMenu();
		final WriteEditorView view = this.view;
		if (context.isPrintPreviewMode) {
			return false;
		}
		final WriteInterface writeInterface = this.writeInterface;
		final int docId = document.getDocId();
		final WriteInputConnection inputConnection = view.getInputConnection();

		if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
			inputConnection.onShiftKeyDown();
			writeInterface.keyReleasedShapeHandler(docId, -1, true);
		} else if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			mIsCtrlPressed = true;
			inputConnection.onCtrlKeyDown();
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			inputConnection.onBackPressKeyDown();
		} else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
			inputConnection.onDelKeyDown();
		} else if (keyCode == KeyEvent.KEYCODE_ENTER && view.getInputConnection().isComposing()) {
			// Enter ends an active composition before the key is processed.
			view.getInputConnection().setComposing(false);
		}

		if ((keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL)
				&& writeInterface.getSelectionType(docId) != WriteConstants.SelectionType.TEXTS) {
			writeInterface.removeText(document.getDocType(), docId);
			return true;
		}

		if (processSpecialKey(event)) {
			return true;
		}

		boolean handled = mSystemInputListener.onKeyDown(view, inputConnection.getEditable(), keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_SPACE:
		case KeyEvent.KEYCODE_ENTER:
			return true;
		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_FORWARD_DEL:
			if (!view.getInputConnection().isComposing()) {
				final Range range = mNativeRange;
				writeInterface.getRange(docId, range);
				view.getInputConnection().setSelection(range.mStart, range.mEnd);
			}
			return handled;
		default:
			return handled;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		final WriteInputConnection inputConnection = view.getInputConnection();
		if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
			inputConnection.onShiftKeyUp();
			writeInterface.keyReleasedShapeHandler(context.getDocId(), -1, false);
		} else if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			inputConnection.onCtrlKeyUp();
			mIsCtrlPressed = false;
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			inputConnection.onBackPressKeyUp();
		} else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
			inputConnection.onDelPressKeyUp();
		}
		return mSystemInputListener.onKeyUp(view, inputConnection.getEditable(), keyCode, event);
	}

	/**
	 * Maps arrows, page up and down, home and end to native direction codes, with shift extending
	 * and ctrl modifying the move, then redraws and refreshes the UI.
	 */
	private boolean handleNavigation(KeyEvent event) {
		int direction;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = 0;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = 2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = 3;
			break;
		case KeyEvent.KEYCODE_PAGE_UP:
			direction = 6;
			break;
		case KeyEvent.KEYCODE_PAGE_DOWN:
			direction = 7;
			break;
		case KeyEvent.KEYCODE_MOVE_HOME:
			direction = 4;
			break;
		case KeyEvent.KEYCODE_MOVE_END:
			direction = 5;
			break;
		default:
			direction = -1;
			break;
		}
		if (direction != -1) {
			writeInterface.navigate(document.getDocType(), document.getDocId(), direction, event.isShiftPressed(),
					event.isCtrlPressed());
			view.update();
			updateUI();
			return true;
		}
		return false;
	}

	/**
	 * Show the path of the opened document by toast
	 */
	protected void showOpenedFilePath() {
		// Shows the page toast with the total page count and the current page.
		context.getWriteUIManager().showPageToastMessage(totalPage,
				writeInterface.getCurrentPage(document.getDocId()));
	}

	/**
	 * Show the context menu, regardless of its current show status.
	 */
	public void showContextMenu(MotionEvent ev, SelectionState selState) {
		// Shows the menu only when the gesture still allows it, a menu handler exists and
		// free-draw mode is off; hyperlink items are set up first.
		if (mWillShowContextMenu && mContextMenuHandler != null  && !view.isFreedrawMode()) {

			setMenuContextHyperlinkExceptInfo();
			mContextMenuHandler.showContextMenu(ev, selState);
		}
	}

	/**
	 * Posted so the menu opens after the current event finishes. Table selections get the table
	 * menu, anything else the cell menu, with handler 0 or 13 sent as 13; handler 9 stays 9.
	 */
	protected void showContextMenuForTable(final MotionEvent ev, final int tableHandler) {
		if (mWillShowContextMenu && mContextMenuHandler != null && !view.isFreedrawMode()) {
			if (mMessageHandler != null) {
				mMessageHandler.post(new Runnable() {

					@Override
					public void run() {
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							final int docId = context.getDocId();
							
							mContextMenuHandler.setExceptHyperlinkMenuItem(true);
							
							int selectionType = writeInterface.getSelectionType(docId);
							
							if (WriteConstants.SelectionType.TABLE == selectionType) {
								mContextMenuHandler.showContextMenuOnTable(ev);
							} else {
								final int handleOnOrNone = (tableHandler == 0 
										|| tableHandler == 13) 
											? 13 : tableHandler;
								mContextMenuHandler.showContextMenuOnCell(ev, handleOnOrNone);
							}
						} 
					}
				});
			} 
		}
	}

	/**
	 * Picks the state from what native holds (caret, selection, or else shape), stores it in
	 * mSelectionState and shows that menu; tables and cells use the table menu.
	 */
	protected void showContextMenuAfterScoll(MotionEvent ev) {
		if (mContextMenuHandler != null  && !view.isFreedrawMode()) {
			int docId = context.getDocId();
			int selectionType = writeInterface.getSelectionType(docId);
			if (WriteConstants.SelectionType.TABLE == selectionType || WriteConstants.SelectionType.CELLS == selectionType) {
				showContextMenuForTable(ev, mSelectedTableHandler);

			} else {
				setMenuContextHyperlinkExceptInfo();

				if (writeInterface.hasCaret(docId)) {
					mSelectionState = SelectionState.ON_CARET;
				} else if (writeInterface.hasSelection(docId)) {
					mSelectionState = SelectionState.NONE;
				} else {
					mSelectionState = SelectionState.ON_SHAPE;
				}

				mContextMenuHandler.showContextMenu(ev, mSelectionState);
			}
		} 
	}

	/**
	 * Hides hyperlink menu items when the position has a hyperlink for which isSingle is false;
	 * otherwise shows them.
	 */
	private void setMenuContextHyperlinkExceptInfo() {
		if( mContextMenuHandler == null )
			return;
		
		final HyperlinkInfo hyperlinkInfo = writeInterface.getHyperlinkInfo(document.getDocType(), document.getDocId(), false);
		if (hyperlinkInfo.type != 0 && !hyperlinkInfo.isSingle()) {
			mContextMenuHandler.setExceptHyperlinkMenuItem(true);
		} else {
			mContextMenuHandler.setExceptHyperlinkMenuItem(false);
		}
	}

	/**
	 * Keeps the current selection across clearing find results by reading the range before and
	 * setting it again after.
	 */
	protected void clearFindContext() {
		final FindContext findContext = context.getWriteActionManager().getFindContext();
		if (findContext.isEnabled()) {
			final int docId = context.getDocId();
			final Range range = mNativeRange;
			writeInterface.getRange(docId, range);
			findContext.clearResult();
			writeInterface.setRange(docId, range.mStart, range.mEnd);
		}
	}

	/**
	 * Cancels the previous alert so repeated toggles replace one another instead of queueing.
	 */
	private void showShapeMultiSelectionAlertToast(boolean isEnabledMultiMode) {
		if (mMultiShapeAlertToast != null) {
			mMultiShapeAlertToast.cancel();
		}
		mMultiShapeAlertToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		WriteUtils.showToastMessage(mMultiShapeAlertToast, context.getString(isEnabledMultiMode ?
				R.string.start_multi_selection : R.string.end_multi_selection)
						, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.RIGHT);
	}
	public int getSelectionType() {
		return writeInterface.getSelectionType(context.getDocId());
	}

	protected void endComposingText() {
		if (view.getInputConnection().isComposing()) {
			view.getInputConnection().finishComposingText();
		}
	}
	
	@Override
	public void onLayoutStarted(int reason) {
		if (reason == 0) {
			prevTotalPage = totalPage;
			layoutStartPage = writeInterface.getCurrentPage(document.getDocId()) + 1;
		} 
	}

	@Override
	public void onLayoutEnded(int result, boolean finished, int totalPage) {
		final AbstractWriteActivity context = this.context;
		if (result == 0) {

			mLayoutState = finished ? 1 : 0;
			checkNativeWidget();

			if (finished == true) {
				this.totalPage = totalPage;
				context.setTotalPageCount(totalPage);
				if (this.totalPage != prevTotalPage) {
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (context != null && !context.isFinishing() && !context.isDestroyed()) {
								view.update();
								showOpenedFilePath();
							}
						}
					});
				}
			}

			if (!mDocOpened) {	// for handling large file
				layoutStartPage = -1;
				mDocOpened = true;
			} else if(layoutStartPage != -1) {
				if(finished) {
					layoutStartPage = -1;
				}
				layoutStartPage = -1;
			}

			if (!firstSelection) {
				firstSelection = true;
				writeInterface.updateTableHandler(context.getDocId(), -1.0f, -1.0f, true);
			}

			if (mMessageHandler != null) {
				mMessageHandler.post(new Runnable() {
					@Override
					public void run() {
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							mWriteStatusManager.updateDefaultUI();
						}
					}
				});
			}
			
			if (context.isRelayoutHeaderFooter()) {
				view.post(new Runnable() {
					@Override
					public void run() {
						writeInterface.relayoutHeaderFooter(document.getDocId(), context.getRelayoutPageIndex());
					}
				});
			}
		} 
		
		context.setRelayoutHeaderFooter(false);
	}

	@Override
	public void onLayouting(int reason, final int pageIndex, boolean finished) {
		checkNativeWidget();

		if (reason == 0) {
			if (layoutStartPage + 1 < writeInterface.getCurrentPage(document.getDocId())) {
				layoutStartPage = -1;
				view.postUpdate();
			}
			
			if (!mDocOpened) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							final IWriteUIManager ui = context.getWriteUIManager();
							int caretPage = writeInterface.getCurrentPage(document.getDocId());
							ui.showPageToastMessage(pageIndex, caretPage);
						}
					}
				});
			} else {
				int total = pageIndex + 1;
				if (total > this.totalPage) { // 전체 페이지가 증가할 경우
					this.totalPage = total;
					document.setTotalPageCount(total);
				}
			}
		}
	}
	
	@Override
	public void onPageChanged(final int currentPage) {
		final AbstractWriteActivity c = context;
		if (mLayoutState != 1) return;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (context != null && !context.isFinishing() && !context.isDestroyed()) {
					int totalPageCount = writeInterface.getTotalPageCount(document.getDocId());
					c.getWriteUIManager().showPageToastMessage(totalPageCount, currentPage);
				}
			}
		});
	}

	@Override
	public void onDrawingCached() {
		if (state == 2 || state == 3) {

			long delta = scroller.getDuration() - (System.currentTimeMillis() - scrollStartTime);
			if (0 < delta && delta < 300) {
				view.postUpdate();
			}

		} else {
			view.postUpdate();
		}
	}
	
	@Override
	public void onFindStarted(int direction) {
		context.getWriteActionManager().getFindContext().onStarted();
		
		endComposingText();
	}

	@Override
	public void onFindFinished(int direction, int result) {
		final AbstractWriteActivity c = context;
		c.getWriteActionManager().getFindContext().onFinished(direction, result);

		writeInterface.getRange(context.getDocId(), mNativeRange);

		view.getInputConnection().setSelection(mNativeRange.mStart, mNativeRange.mEnd);
		c.getInputMethodManager().updateSelection(view, mNativeRange.mStart, mNativeRange.mEnd, -1, -1);

		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (context != null && !context.isFinishing() && !context.isDestroyed()) {
					if (progressDialog != null) {
						progressDialog.cancel();
						progressDialog.hide();
						progressDialog = null;
					}
					view.update();
				}
			}

		}, 100);

	}
	
	@Override
	public void onReplaceFinished(int replaceType, int result) {}

	@Override
	public void onShapeChanged(int changeType, int shapeType)
	{ }
	
	@Override
	public void onShapeInserted(int insertType, int shapeType) {
		final AbstractWriteActivity context = this.context;
		final WriteEditorView view = this.view;
		
		if (view.isFreedrawMode()) {
			WriteScribblePadView scrapView = (WriteScribblePadView) context.findViewById(R.id.write_scribble_pad_view);
			if (scrapView != null) {
				scrapView.addInsertedShape(insertType, shapeType);
			}
			return;
		}

		resetShapeTrackers();

		doAfterSelectionChanged();
	}

	/**
	 * Empty here; called after shape insert, group, ungroup, undo, paste and drag selection.
	 */
	protected void resetShapeTrackers() {
		// empty
	}

	@Override
	public void onShapeUngrouped(int type, int object) {
		resetShapeTrackers();
	}

	@Override
	public void onShapeGrouped(int type, int object) {
		resetShapeTrackers();
	}

	@Override
	public void onChartCloned(int type, int object) {
	}

	@Override
	public void onChartInserted(int type, int object) {
	}

	@Override
	public void onShapeSelected(int type, int object) {
		if (WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG.equals(view.getOption("KEY_MULTI_SELECTION_BY_DRAG"))) {
			resetShapeTrackers();
		} 
		
		doAfterSelectionChanged();
	}

	@Override
	public void stopScroll() {
		if (!scroller.isFinished()) {
			scroller.stop();
		}
		state = 0;
		if (writeInterface.hasCaret(context.getDocId()) && !view.getCaret().isActive()) {
			view.getCaret().start();
		}
	}

	@Override
	public void onUndoRedo(boolean undo, int actionType) {
		if (view.isFreedrawMode()) {
			return;
		}
		resetShapeTrackers();
		doAfterSelectionChanged();
		if (actionType == 57) {
			if (!undo && writeInterface.getActiveShapeHandleType(context.getDocId()) != -1) {
				ShapeInfo shapeInfo = new ShapeInfo();
				writeInterface.getSelectedShapeInfo(context.getDocId(), shapeInfo);
				if (shapeInfo.mType == 202) {
					context.showSoftKeyboard();
				}
			}
		} else if (actionType == 98 && !undo) {
			context.showSoftKeyboard();
		}
	}

	@Override
	public void onPasted() {
		if (writeInterface.getSelectionType(context.getDocId()) != WriteConstants.SelectionType.SHAPE) {
			onPositionSelected();
		} else {
			resetShapeTrackers();
			doAfterSelectionChanged();
		}
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(view);
	}

	@Override
	public void onHyperlinkRemoved() {
		Resources resources = context.getResources();
		mWriteUIManager.showToastMessage(resources.getString(R.string.write_hyperlink_delete_message));
	}

	/**
	 * Shows trackers again after scrolling and enables the keyboard icon only when text can be
	 * typed.
	 */
	protected void updateShapeTracker() {
		view.setVisibleTrackers(true);
		view.postUpdate();

		setEnableKeyboardIcon(enabledTextSelection());
	}

	/**
	 * Disabling the icon also hides the soft keyboard.
	 */
	protected void setEnableKeyboardIcon(boolean enabled) {
		View keyboardView = context.findViewById(R.id.write_control_soft_keyboard);
		if (keyboardView != null) {
			if (keyboardView.isEnabled() != enabled) {
				keyboardView.setEnabled(enabled);
			}
		}
		if (enabled == false) {
			context.hanldeSoftKeyboard(false);
		}
	}

	protected boolean enabledTextSelection() {
		final WriteInterface wi = writeInterface;
		final int docId = document.getDocId();
		return (wi.hasSelection(docId) || wi.hasCaret(docId));
	}

	/**
	 * Update context menu when mouse right clicked.
	 */
	protected boolean onMouseRightEvent(MotionEvent ev) {
		if (WriteUtils.shiftPressed(ev)) {
			handleShiftClickTextSelection(ev, true);

			return true;
		}
	    if (ev.getAction() == MOUSE_RIGHT_EVENT - 1 
	    		|| ev.getAction() == MotionEvent.ACTION_HOVER_MOVE 
	    		|| ev.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
	        mSelectionConfirmed = true;
	        updateSelection(ev, false, false);
	    }
	    
		if (ev.getAction() != MOUSE_RIGHT_EVENT
				&& ev.getAction() != MotionEvent.ACTION_HOVER_MOVE
				&& ev.getButtonState() != MotionEvent.BUTTON_SECONDARY) {
			return false;
		}
		if (!view.isEnabled()) {
			return false;
		}
		showContenxtMenuOnMouseClicked(ev);
		return true;
	}

	/**
	 * Sets the hyperlink item rule, then picks a menu by native selection type code; cell menus
	 * get handler 9 and unlisted codes show nothing.
	 */
	protected void showContenxtMenuOnMouseClicked(MotionEvent ev) {
		final int docId = context.getDocId();
		final WriteInterface wi = context.getWriteInterface();
		
		final HyperlinkInfo hyperlinkInfo = wi.getHyperlinkInfo(context.getDocType(), docId, false);
		
		if (hyperlinkInfo.type != 0 && !hyperlinkInfo.isSingle()) {
			mContextMenuHandler.setExceptHyperlinkMenuItem(true);
		} else {
			mContextMenuHandler.setExceptHyperlinkMenuItem(false);
		}
		
		switch (wi.getSelectionType(docId)) {
			case 6:
				if (wi.hasCaret(docId)) {
					mContextMenuHandler.showContextMenuOnText(ev, SelectionState.ON_CARET);
				} else {
					mContextMenuHandler.showContextMenuOnTextSelection(ev, SelectionState.NONE);
				}
				break;
			case 1:
				mContextMenuHandler.showContextMenuOnShape(ev);
				break;
			case 2:
				mContextMenuHandler.showContextMenuOnTable(ev);
				break;
			case 5:
				mContextMenuHandler.showContextMenuOnCell(ev, 9);
				break;
		}
	}

	/**
	 * Ends a handler drag at the last scroll point, not the up point, with event code 2; when
	 * native's range is valid it is copied to the input connection and the menu shown once. The
	 * selection is then confirmed.
	 */
	private void onUpAndOnSelectcionHandler(final int docId, final MotionEvent ev) {
		writeInterface.moveSelectionHandler(docId, mScrollEndX, (mScrollEndY - mAdvancedSelectionOffset),
				2, mSelectionState == SelectionState.ON_LEFT);

		final Range range = mNativeRange;
		view.getWriteInterface().getRange(docId, range);
		if (range.mValid) {
			view.getInputConnection().setSelection(range.mStart, range.mEnd);
			showContextMenu(ev, mSelectionState);
			mWillShowContextMenu = false;
		}

		mSelectionConfirmed = true;
	}

	/**
	 * Ends a caret drag: the handler is released and shown, blinking restarts and the caret is
	 * placed at the grab-corrected up point.
	 */
	private void onUpAndOnCaret(final MotionEvent ev) {
		WriteInterface wi = writeInterface;

		view.getCaret().releaseCaretHandler();
		view.setCaretHandlerVisible(true);
		view.getCaret().start();
		mSelectionConfirmed = true;

		wi.moveSelectionHandler(context.getDocId(), ev.getX(), (ev.getY() - mAdvancedSelectionOffset),
				2, true);
		view.postUpdate();
	}

	private void onUpAndOnShape(final MotionEvent ev) {
	}

	/**
	 * Commits a table drag only when the handler passed the threshold; native's answer decides
	 * whether the table menu follows, and cell selection always shows it. The move handler
	 * confirms only after moving, the others always. The menu is posted with mWillShowContextMenu
	 * forced on for that call, then off.
	 */
	private void onUpAndOnTable(final int docId, final MotionEvent ev) {
		WriteInterface wi = writeInterface;

		boolean needToShowContextMenu = false;
		switch (mSelectedTableHandler) {
		case WriteConstants.TableHandlerType.NW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.TOP_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.NE_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.LEFT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.RIGHT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.BOTTOM_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SE_RESIZE_HANDLER:
			if (mStartedToMoveTableHandler) {
				needToShowContextMenu = wi.changeTableBounds(docId, ev.getX(), ev.getY(), false);
			}
			mSelectionConfirmed = true;
			break;
		case WriteConstants.TableHandlerType.MOVE_HANDLER:
			if (mStartedToMoveTableHandler) {
				needToShowContextMenu = wi.changeTableBounds(docId, ev.getX(), ev.getY(), false);
				mSelectionConfirmed = true;
			}
			break;
			
		case WriteConstants.TableHandlerType.ROW_HEIHGT_RESIZE_HANDLER:
			if (mStartedToMoveTableHandler) {
				needToShowContextMenu = wi.resizeTableRowHeight(docId, ev.getX(), ev.getY(), false);
			}
			mSelectionConfirmed = true;
			break;
			
		case WriteConstants.TableHandlerType.COLUMN_WIDTH_RESIZE_HANDLER:
			if (mStartedToMoveTableHandler) {
				needToShowContextMenu = wi.resizeTableColumnWidth(docId, ev.getX(), ev.getY(), false);
			}
			mSelectionConfirmed = true;
			break;
			
		case WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER:
			if (mStartedToMoveTableHandler) {
				wi.moveSelectionHandler(docId, ev.getX(), ev.getY(), WriteConstants.SelectionEvent.END, false);
			}
			mSelectionConfirmed = true;
			needToShowContextMenu = true;
			break;
		}
		view.update();
		if (needToShowContextMenu && mMessageHandler !=  null) {
			mMessageHandler.post(new Runnable() {
				
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						mWillShowContextMenu = true;
						showContextMenuForTable(ev, mSelectedTableHandler);
						mWillShowContextMenu = false;
					}
				}
			});
		}
	}
	
	/**
	 * Ends a direct mouse selection at the up point. A collapsed result shows the caret and its
	 * handler; otherwise the selection menu is shown once.
	 */
	private void onUpAndTextSelection(final int docId, final MotionEvent ev) {
		WriteInterface wi = writeInterface;

		wi.moveSelection(docId, ev.getX(), ev.getY(), WriteConstants.SelectionEvent.END);
		mSelectionConfirmed = true;
		mIsDirectTextSelection = false;
		if (writeInterface.hasCaret(docId)) {
			view.getCaret().releaseCaretHandler();
			view.setCaretHandlerVisible(true);
			view.getCaret().start();

			view.postUpdate();
		} else {
			showContextMenu(ev, mSelectionState);
			mWillShowContextMenu = false;
		}
	}

	private void onUpAndDefault(final int docId, final MotionEvent ev) {
		addTargetShapeIfAvailable(ev);
	}
	
	/**
	 * Returns false here, so taps never add a shape and double taps always go on to select.
	 */
	protected boolean addTargetShapeIfAvailable(MotionEvent ev) {
		// hook for subclasses
		return false;
	}

	/**
	 * Resyncs the input connection and IME with native's range when it changed or no pre-change
	 * range is held, updates caret blinking, and hides the caret handler unless the caret is being
	 * dragged. Non-table selections update the keyboard icon; tables and cells at gesture end hide
	 * the keyboard and then show the cell menu with handler 13.
	 */
	protected void doAfterSelectionChanged() {
		final int docId = context.getDocId();
		final WriteEditorView view = this.view;
		final Range range = new Range();
		writeInterface.getRange(docId, range);
		if (mBeforeChangeRange == null || mBeforeChangeRange.mStart != range.mStart
				|| mBeforeChangeRange.mEnd != range.mEnd) {
			view.getInputConnection().clearComposingText();
			int start = range.mStart;
			int end = range.mEnd;
			InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			view.getInputConnection().setSelection(start, end);
			inputMethodManager.updateSelection(view, start, end, -1, -1);
		}
		if (writeInterface.hasCaret(docId)) {
			if (mSelectionState != SelectionState.ON_CARET) {
				view.getCaret().invalidateImmediately();
				if (!view.getCaret().isActive()) {
					view.getCaret().start();
				}
			}
		} else {
			if (view.getCaret().isActive()) {
				view.getCaret().stop();
			}
			view.update();
		}
		if (mSelectionState != SelectionState.ON_CARET) {
			view.setCaretHandlerVisible(false);
		}
		if (getSelectionType() != WriteConstants.SelectionType.TABLE && getSelectionType() != WriteConstants.SelectionType.CELLS) {
			setEnableKeyboardIcon(enabledTextSelection());
		} else if (mSelectionEvent == WriteConstants.SelectionEvent.END) {
			context.hideSoftKeyboard(new Runnable() {
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						showContextMenuForTable(null, 13);
					}
				}
			});
		}
	}

	/**
	 * Runs onOpenCompleted on the UI thread the first time layout reports after a load start.
	 */
	private void checkNativeWidget() {
		if (!mReadyNativeWidget) {
			mReadyNativeWidget = true;
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (context != null && !context.isFinishing() && !context.isDestroyed()) {
						onOpenCompleted();
					}
				}
			});
		}
	}

	protected final String getStateString(byte state) {
		switch (state) {
		case 0:
			return "STATE_NONE";
		case 1:
			return "STATE_SCROLL";
		case 2:
			return "STATE_FLING";
		case 3:
			return "STATE_FLING_CONTINUE";
		case 4:
			return "STATE_SCALE";
		default:
			return "STATE_UNKNOWN";
		}
	}

	/**
	 * New non-template documents scroll so the caret sits 40 dp in from the top left. Existing
	 * ones zoom so the page plus twice its left offset fills the view width: a view of 12000 twips
	 * with page left 600 and width 10800 gives 12000 / 12000 = 1.0. Templates keep their position.
	 */
	protected void adjustScrollAfterOpened() {
		final AbstractWriteActivity context = this.context;
		final WriteInterface wi = this.writeInterface;
		
		final boolean isNewFile = context.getDocumentSessionManager().isNewFile();
		final boolean isTemplateFile = context.getDocumentSessionManager().isTemplateFile();
		if (isNewFile && !isTemplateFile) {
			Position position = new Position();
			Bounds bounds = new Bounds();
			wi.isCaretVisible(context.getDocType(), context.getDocId());
			
			wi.getCaretBounds(context.getDocType(), context.getDocId(), bounds);
			
			position.x = UnitConverter.pixelsToTwips(bounds.getLeft() - DensityUtils.dpToPx(40.0f));
			position.y = UnitConverter.pixelsToTwips(bounds.getTop() - DensityUtils.dpToPx(40.0f) - 0.0f);
			wi.moveTo(context, position);
		} else if(!isNewFile){
			Bounds bounds = new Bounds();
			wi.getPageBounds(context.getDocId(), 0, bounds);
			wi.changeZoom(context, UnitConverter.pixelsToTwips(view.getWidth()) / (bounds.left * 2 + bounds.getWidth()));
		}
	}
	
	/**
	 * Only for new non-template files without a hardware keyboard: the first call records the
	 * state, later calls open the keyboard.
	 */
	protected void showSoftKeyboardAfterOpened() {
		AbstractWriteActivity context = this.context;
		if (context == null || context
				.getDocumentSessionManager() == null) {
			return;
		}
		
		WriteEditorView view = this.view;
		final boolean isNewFile = context.getDocumentSessionManager().isNewFile();
		final boolean isTemplateFile = context.getDocumentSessionManager().isTemplateFile();
		final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if (!this.context.hasAttachedKeyboardDevice() && isNewFile && !isTemplateFile) {
			if (context.getFirstCallSoftKeyboardState()) {
				inputMethodManager.showSoftInput(view, 0);
			} else {
				context.setFirstCallSoftKeyboardState(true);
			}
		}
	}

	/**
	 * These helpers assume the view with id write_scroll_view is a WriteScrollView; the cast fails
	 * otherwise.
	 */
	protected void requestScrollbarFadeIn() {
		((WriteScrollView) context.findViewById(R.id.write_scroll_view)).requestFadeIn();
	}

	public void requestScrollbarFadeOut(int durationMills) {
		((WriteScrollView) context.findViewById(R.id.write_scroll_view)).requestFadeOut(durationMills);
	}

	public void requestFastScroller(float velx, float vely) {
		((WriteScrollView) context.findViewById(R.id.write_scroll_view)).requestFastScroller(velx, vely);
	}

	/**
	 * Like onLongPress, but only when no handle or target was hit; the selection moves onto the
	 * link before it is followed. Returns true when a link with a non-zero type was handled.
	 */
	protected boolean handleHyperlink(MotionEvent ev) {
		if (mSelectionState != SelectionState.NONE) {
			return false;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		if (writeInterface.checkHyperlink(context.getDocType(), context.getDocId(), x, y)
				&& !mContextMenuHandler.isShowingCurrentContextMenu()) {
			AbstractWriteActivity context = this.context;

			updateSelection(ev, true, false);
			HyperlinkInfo info = writeInterface.getHyperlinkInfo(document.getDocType(),
					document.getDocId(), false);
			if (info.type != 0) {
				if (info.type == 2) {
					// goto bookmark
					writeInterface.goToBookmark(document.getDocId(), info.data);
					view.update();
				} else if (info.type == 1 && info.isValid()) {
					// visit url
					writeInterface.visitHyperlink(document.getDocType(), document.getDocId());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(info.data));
					IntentUtils.tryStartActivity(context, intent);
				} else if (!info.isValid()) {
					this.context.showInvalidHyperlinkMsg(info.data);
				}
				
				return true;
			}
			
		}
		return false;
	}
	/**
	 * Returns a copy with the shift meta bit added when the input connection tracks shift as held,
	 * otherwise the same event.
	 */
	protected KeyEvent obtainMetaState(KeyEvent event) {
		if (view.getInputConnection().isShiftPressed()) {
			final int metaState = event.getMetaState() | KeyEvent.META_SHIFT_ON;

			return new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(),
					event.getKeyCode(), event.getRepeatCount(), metaState, event.getDeviceId(),
					event.getScanCode(), event.getFlags(), event.getSource());

		} else {
			return event;
		}
	}

	/**
	 * Scrolls one step of 1.5 times the delta resource when the point is in the edge band, testing
	 * left, right, top, bottom and applying only the first match. With a view 1000 px wide and a
	 * 50 px edge, x=30 scrolls left and x=980 right; a corner point moves only horizontally.
	 */
	protected void scrollByEdge(MotionEvent e1, boolean withShape) {
		WriteUtils.getVisibleBounds(view, mTempBounds);
		mTempBounds.offset(-mTempBounds.left, -mTempBounds.top);

		float dx = 0.0f;
		float dy = 0.0f;
		// mul 1.5f for helping multimode selection easily.
		final float SCROLL_DELTA = context.getResources().getDimensionPixelSize(R.dimen.write_scroll_delta) * 1.5f;
		final float  THREASHOLD_MOVING_FRAME = context.getResources().getDimensionPixelSize(R.dimen.write_scroll_edge);

		if (mTempBounds.left + THREASHOLD_MOVING_FRAME > e1.getX()) {
			dx = -SCROLL_DELTA;
		} else if (mTempBounds.right - THREASHOLD_MOVING_FRAME < e1.getX()) {
			dx = SCROLL_DELTA;
		} else if (mTempBounds.top + THREASHOLD_MOVING_FRAME > e1.getY()) {
			dy = -SCROLL_DELTA;
		} else if (mTempBounds.bottom - THREASHOLD_MOVING_FRAME < e1.getY()) {
			dy = SCROLL_DELTA;
		}

		if (dx != 0.0f || dy != 0.0f) {
			WriteInterface wi = writeInterface;
			wi.moveBy(context, dx, dy);
			wi.isShapeHandlerMultiSelected(context.getDocId());
			if (withShape) {
				wi.isShapeHandlerMultiSelected(context.getDocId());
			}
		}
	}

	protected void vibrate(long milliseconds) {
		try {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(milliseconds);
			}

		} catch (Exception e) {
			Log.i(TAG, e.getMessage(), e);
		}
	}

	public int getLayoutState() {
		return mLayoutState;
	}

	@Override
	public boolean onMouseEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MOUSE_RIGHT_EVENT - 1 || action == MOUSE_RIGHT_EVENT) {
			return onMouseRightEvent(event);
			
		} else if (action == MOUSE_RIGHT_EVENT - 2) {
		    return onMouseWheelEvent(event);
		}
		return false;
	}

	/**
	 * For pointer sources only. Without ctrl, scrolls half the display, horizontally with shift
	 * and vertically otherwise, the sign following the wheel axis; state 2 makes the end of
	 * scrolling run onFlingEnded. With ctrl, zooms by 0.1 around the center while the caret is
	 * paused.
	 */
	protected boolean onMouseWheelEvent(MotionEvent ev) {
		if ((ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			if (!WriteUtils.ctrlPressed(ev)) {

				context.getWindowManager().getDefaultDisplay().getRectSize(mTempBounds);
				pressedX = ev.getX();
				pressedY = ev.getY();
				state = 2;
				view.setVisibleTrackers(false);
				mContextMenuHandler.dismissContextMenu();
				
				if (ev.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
					if (WriteUtils.shiftPressed(ev)) {
						if (mUseMouseSmoothScroller) {
							scroller.fling(-mTempBounds.width() / 2, 0);
						} else {
							scroller.startScroller(-mTempBounds.width() / 2, 0);
						}
					} else {
						requestFastScroller(0.0f, 2.1474836E9f);
						if (mUseMouseSmoothScroller) {
							scroller.fling(0, -(mTempBounds.height() / 2));
						} else {
							scroller.startScroller(0, -(mTempBounds.height() / 2));
						}
					}
				} else {
					if (WriteUtils.shiftPressed(ev)) {
						if (mUseMouseSmoothScroller) {
							scroller.fling(mTempBounds.width() / 2, 0);
						} else {
							scroller.startScroller(mTempBounds.width() / 2, 0);
						}
					}
					else {
						requestFastScroller(0.0f, 2.1474836E9f);
						if (mUseMouseSmoothScroller) {
							scroller.fling(0, mTempBounds.height() / 2);
						} else {
							scroller.startScroller(0, mTempBounds.height() / 2);
						}
					}
				}
				return true;

			} else {
				if (view.getCaret().isActive()) {
					view.getCaret().stop();
				}
				float zoom = writeInterface.getZoom(document);
				if (ev.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
					zoom -= 0.1;
				} else {
					zoom += 0.1;
				}

				WriteUtils.changeZoomOnCenter(context, zoom);
				context.setZoomState(273);
				view.getCaret().start();
				return true;
			}
		}

		return false;
	}

	/**
	 * The edge band is twice the edge resource and the step half the delta resource, halved again
	 * for the caret; unlike scrollByEdge both axes can apply. An edge of 20 and delta of 16 give a
	 * 40 px band and an 8 px step, 4 px for the caret. Outside every band mIsAutoScroll is
	 * cleared, which ends a pending loop.
	 */
	protected void prepareAutoScroll(MotionEvent event, boolean isCaretHandler) {
		final float x = event.getX();
		final float y = event.getY();
		final float edge = context.getResources().getDimensionPixelSize(R.dimen.write_scroll_edge) * 2;
		float delta = context.getResources().getDimensionPixelSize(R.dimen.write_scroll_delta) / 2;
		if (isCaretHandler) {
			delta /= 2.0f;
		}
		WriteUtils.getVisibleBounds(view, mTempBounds);
		mTempBounds.offset(-mTempBounds.left, -mTempBounds.top);
		mIsAutoScroll = false;

		float dx;
		if (x - mTempBounds.left <= edge) {
			dx = -delta;
			mIsAutoScroll = true;
		} else if (mTempBounds.right - x <= edge) {
			mIsAutoScroll = true;
			dx = delta;
		} else {
			dx = 0.0f;
		}

		float dy;
		if (y - mTempBounds.top <= edge) {
			mIsAutoScroll = true;
			dy = -delta;
		} else if (mTempBounds.bottom - y <= edge) {
			mIsAutoScroll = true;
			dy = delta;
		} else {
			dy = 0.0f;
		}

		if (mIsAutoScroll) {
			autoScroll(event, dx, dy, isCaretHandler);
		}
	}

	/**
	 * Moves the handler to the event point, scrolls by dx and dy, and when native actually moved,
	 * repeats every 100 ms with the same event while mIsAutoScroll stays true. The selector's
	 * start point is shifted by the scroll so the rectangle stays on the content.
	 */
	protected void autoScroll(final MotionEvent e, final float dx, final float dy, final boolean isCaretHandler) {
		if (mAutoScrollRunnable != null) {
			context.getHandler().removeCallbacks(mAutoScrollRunnable);
			mAutoScrollRunnable = null;
		}
		final int docId = context.getDocId();
		writeInterface.moveSelectionHandler(docId, e.getX(), e.getY() - mAdvancedSelectionOffset, mSelectionEvent,
				mSelectionState == SelectionState.ON_LEFT || isCaretHandler);
		if (!writeInterface.moveBy(context, dx, dy)) {
			return;
		}
		if (mShapeSelector != null) {
			mShapeSelector.onAutoScroll(dx, dy);
		}
		view.postInvalidate();
		// keep scrolling while the pointer stays near the edge
		mAutoScrollRunnable = new Runnable() {
			@Override
			public void run() {
				if (mIsAutoScroll) {
					autoScroll(e, dx, dy, isCaretHandler);
				}
			}
		};
		context.getHandler().postDelayed(mAutoScrollRunnable, 100L);
	}

	public SmoothScroller getSmoothScroller() {
		return scroller;
	}

	/**
	 * Pinches are ignored while a shape handle is grabbed.
	 */
	protected boolean consumeScaling() {
		return mSelectionState == SelectionState.ON_SHAPE;
	}

	/**
	 * Stylus hover near an edge shows a direction pointer and, after hovering there over one
	 * second, flings the page; within the left band dx is +speed. In the middle, paste-format over
	 * text shows the copy pointer, anything else clears it. After setting a pointer a hover exit
	 * is injected from a background thread, since Instrumentation.sendPointerSync cannot run on
	 * the main thread.
	 */
	public void handleStylusPenHoverEvent(final MotionEvent ev) {
		final int action = ev.getAction();
		final int toolType = ev.getToolType(WriteUtils.getPointerIndex(ev));
		final boolean stylusPenEvent = (toolType == MotionEvent.TOOL_TYPE_STYLUS);

		if (!stylusPenEvent) {
			return;
		}
		if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE
				|| action == MotionEvent.ACTION_HOVER_EXIT) {
			
			// An exit more than 50 ms after the pointer was set clears the custom pointer and the
			// hover scroll.
			if (mHoverIconChanger != null && action == MotionEvent.ACTION_HOVER_EXIT
					&& ev.getEventTime() - mHoverStartStamp > 50) {
				mHoverIconChanger.setHoverIcon(view, null);
				mOnHoverScroll = false;
				mHoverIconChanger = null;
				return;
			}

			final float SCROLL_SPEED = context.getResources().getDimension(R.dimen.write_scroll_speed);		
			final float SCROLL_EDGE = context.getResources().getDimension(R.dimen.write_scroll_edge);
			float dx = 0, dy = 0;

			Drawable drawableScrollPointed = null;
			WriteUtils.getVisibleBounds(view, mTempBounds);
			mTempBounds.offset(-mTempBounds.left, -mTempBounds.top);

			if (ev.getX() - mTempBounds.left <= SCROLL_EDGE) {
				dx = SCROLL_SPEED;
				drawableScrollPointed = context.getResources().getDrawable(
						R.drawable.tw_pointer_scroll_hovering_spen_pointer07_dark);
				
			} else if (mTempBounds.right - ev.getX() <= SCROLL_EDGE) {
				dx = -SCROLL_SPEED;
				drawableScrollPointed = context.getResources().getDrawable(
						R.drawable.tw_pointer_scroll_hovering_spen_pointer03_dark);
				
			} else if (ev.getY() - mTempBounds.top <= SCROLL_EDGE) {
				dy = SCROLL_SPEED; 
				drawableScrollPointed = context.getResources().getDrawable(
						R.drawable.tw_pointer_scroll_hovering_spen_pointer01_dark);
				
			} else if (mTempBounds.bottom - ev.getY() <= SCROLL_EDGE) {
				dy = -SCROLL_SPEED;
				drawableScrollPointed = context.getResources().getDrawable(
						R.drawable.tw_pointer_scroll_hovering_spen_pointer05_dark);
			}

			if (dx == 0 && dy == 0) {
				int overTextState = writeInterface.getOverTextState(context.getDocId(), ev.getX(), ev.getY());
				
				if (mIsPasteFormat && overTextState == WriteConstants.OverTextState.IN_TEXT) {
					
					mHoverStartStamp = SystemClock.uptimeMillis();
					if (mHoverIconChanger == null) {
						mHoverIconChanger = new SlookPointerIcon();
						final Drawable drawableRestricted = context.getResources().getDrawable(R.drawable.idc_cursor_copy_text);
						mHoverIconChanger.setHoverIcon(context.getWriteView(), drawableRestricted);
						
						AsyncTask.execute(new Runnable() {

							@Override
							public void run() {
								if (context != null && !context.isFinishing() && !context.isDestroyed()) {
									try {
										MotionEvent me = MotionEvent.obtain(
												ev.getDownTime(),
												mHoverStartStamp,
												MotionEvent.ACTION_HOVER_EXIT,
												ev.getX(),
												ev.getY(),
												ev.getMetaState());
										new Instrumentation().sendPointerSync(me);
									} catch (Exception e) {
										// ignored
									}
								}
							}
						});
					
					}
					
				} else {
					if (mHoverIconChanger != null) {
						mHoverIconChanger.setHoverIcon(context.getWriteView(), null);
						mHoverIconChanger = null;
					}
				}
				
				mOnHoverScroll = false;
				return;
				
			}

			// The one-second hover timer starts when the stylus first enters an edge band.
			if (!mOnHoverScroll) {
				mHoverStartStamp = SystemClock.uptimeMillis();
				mOnHoverScroll = true;
			}
			
			if (mHoverIconChanger == null) {
				mHoverIconChanger = new SlookPointerIcon();
				mHoverIconChanger.setHoverIcon(context.getWriteView(), drawableScrollPointed);
				
				AsyncTask.execute(new Runnable() {

					@Override
					public void run() {
						if (context != null && !context.isFinishing() && !context.isDestroyed()) {
							try {
								MotionEvent me = MotionEvent.obtain(
										ev.getDownTime(),
										mHoverStartStamp,
										MotionEvent.ACTION_HOVER_EXIT,
										ev.getX(),
										ev.getY(),
										ev.getMetaState());
								new Instrumentation().sendPointerSync(me);
							} catch (Exception e) {
								// ignored
							}
						}
					}
				});
				
			} else if (mOnHoverScroll
					&& SystemClock.uptimeMillis() - mHoverStartStamp > TimeUnit.SECONDS.toMillis(1)) {
			    state = 2;
			    view.setVisibleTrackers(false);
		        
		        scroller.stop();
		        scroller.fling((int)dx, (int)dy);
			}
		}
	}

	/**
	 * Toggle paste format state 
	 * @param unChanged boolean if current paste format mode
	 */
	public void setPasteFormat(boolean unChanged) {
		mIsPasteFormat = unChanged;
	}

	/**
	 * Get paste format state
	 * @return boolean If current paste format mode
	 */
	public boolean getPasteFormat() {
		return mIsPasteFormat;
	}
	
	/**
	 * Return the current selection state
	 * @return the current selection state
	 */
	public SelectionState getSelectionState() {
		return mSelectionState;
	}

	protected boolean isLongPressHyperlinkEnabled() {
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onTargetChange(ShapeInfo fromTarget,ShapeInfo targetInfo){
		final WriteEditorView view = this.view;
		view.postUpdate();
	}
	
	/*******************************************************************************
	 * WriteIntersectedShapeSelector
	 ******************************************************************************/
	
	public class WriteIntersectedShapeSelector {
		/**
		 * Rubber-band multi-selection: onDown stores the start, onScroll updates the end and shows
		 * the overlay, onUp selects the shapes intersecting the rectangle. mOnScaling, set by
		 * onScale, stops drawing and makes onUp only restore trackers.
		 */
		private PointF mStart, mEnd;
		private ImageView mDraggingView;
		private RectF mDraggingBounds;
		private Paint mDraggingBoundsPaint;
		private boolean mOnScaling;
		
		public WriteIntersectedShapeSelector() {
			mStart = new PointF();
			mEnd = new PointF();
			mDraggingBounds = new RectF();
			mDraggingBoundsPaint = new Paint();
			final AbstractWriteActivity context = WriteEditEventHandler.this.getContext();
			// Overlay view that fills the drag rectangle with the area color and outlines it with
			// a 2 px frame; it draws nothing during a pinch.
			mDraggingView = new ImageView(context){

				@Override
				protected void onDraw(Canvas c) {
					if (mOnScaling) {
						return;
					}
					// stroke and fill
					final RectF bounds = getDraggingBounds();
					mDraggingBoundsPaint.setStyle(Paint.Style.FILL);
					mDraggingBoundsPaint.setColor(getContext().getResources().getColor(R.color.write_dragging_area));
					c.drawRect(bounds, mDraggingBoundsPaint);
					mDraggingBoundsPaint.setStyle(Paint.Style.STROKE);
					mDraggingBoundsPaint.setStrokeWidth(2);
					mDraggingBoundsPaint.setColor(getContext().getResources().getColor(R.color.write_dragging_frame));
					c.drawRect(bounds, mDraggingBoundsPaint);

				}
			};
		}
		
		/**
		 * Orders the corners so width and height are never negative: start (200,300) and end
		 * (50,100) give 50,100,200,300. It reads the start and end through mShapeSelector, the
		 * current selector.
		 */
		private RectF getDraggingBounds() {
			float left = mShapeSelector.mStart.x, top = mShapeSelector.mStart.y;
			float right = left + (mShapeSelector.mEnd.x - mShapeSelector.mStart.x);
			float bottom = top + (mShapeSelector.mEnd.y - mShapeSelector.mStart.y);
			
			if (left > right) {
				float temp = left;
				left = right;
				right = temp;
			}
			
			if (top > bottom) {
				float temp = top;
				top = bottom;
				bottom = temp;
			}
			mDraggingBounds.set(left, top, right, bottom);
			return mDraggingBounds;
		}
		
		public boolean onUp(MotionEvent ev) {
			if (mOnScaling) {
				view.setVisibleTrackers(true);
				mOnScaling = false;
				mDraggingView.setVisibility(View.GONE);
				view.update();
				return true;
			}
			mEnd.set(ev.getX(), ev.getY());
			final RectF bounds = getDraggingBounds();
			view.setVisibleTrackers(true);
			writeInterface.selectIntersectedShapes(context.getDocId(), bounds.left, bounds.top, bounds.width(), bounds.height());
			mDraggingView.setVisibility(View.GONE);
			view.update();
			return true;
		}

		public boolean onDown(MotionEvent ev) {
			mStart.set(ev.getX(), ev.getY());
			return true;
		}
		
		public boolean onScroll(MotionEvent e1, MotionEvent moveEvent, float distanceX, float distanceY) {
			mEnd.set(moveEvent.getX(), moveEvent.getY());
			if (mDraggingView.getVisibility() != View.VISIBLE) {
				mDraggingView.setVisibility(View.VISIBLE);
			}
			
			mDraggingView.invalidate();
			prepareAutoScroll(moveEvent, false);
			
			return true;
		}

		/**
		 * The start point moves opposite to the scroll so the rectangle's anchor stays on the same
		 * content.
		 */
		public void onAutoScroll(float dx, float dy) {
			mStart.set(mStart.x - dx, mStart.y - dy);
			mDraggingView.invalidate();
		}

	}
	
	/**
	 * A scroller for smooth scroll on touch screen.
	 */
	public class SmoothScroller implements Runnable {

		/**
		 * Applies a Scroller's positions to the document frame by frame: fling and startScroller
		 * start from the pressed point and post run, which moves the document by the change since
		 * the last frame and reposts until Scroller or native stops, then calls onFlingEnded.
		 */
		private final WriteEditorView view;
		private final Scroller delegatee;
		private int lastX, lastY;

		public SmoothScroller(WriteEditorView view) {
			this.view = view;
			delegatee = new Scroller(view.getContext());
		}

		public boolean isFinished() {
			return delegatee.isFinished();
		}

		public void fling(int velocityX, int velocityY) {
			lastX = (int) pressedX;
			lastY = (int) pressedY;

			// Limits are unbounded so Scroller never clamps; native moveBy decides where scrolling
			// ends.
			delegatee.fling(lastX, lastY, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

			view.post(this);
		}

		/**
		 * Starts a scroll by the given distance.
		 *
		 * @param dx
		 * @param dy
		 */
		public void startScroller(int dx, int dy) {
			lastX = (int) pressedX;
			lastY = (int) pressedY;

			delegatee.startScroll(lastX, lastY, dx, dy);

			view.post(this);
		}

		int getDuration() {
			return delegatee.getDuration();
		}

		public void stop() {
			delegatee.forceFinished(true);
		}

		@Override
		public void run() {
			final AbstractWriteActivity context = WriteEditEventHandler.this.context;
			if (context == null || context.isFinishing() || context.isDestroyed()) {
				return;
			}

			boolean more;
			Scroller delegatee = this.delegatee;

			more = delegatee.computeScrollOffset();

			final int x = delegatee.getCurrX();
			final int y = delegatee.getCurrY();

			// Difference is last minus current: last 500 and now 460 move the document by 40.
			final int diffX = lastX - x;
			final int diffY = lastY - y;

			if (diffX != 0 || diffY != 0) {
				// The next step depends on moveBy, so reaching the document edge ends the loop
				// even if Scroller would go on.
				more = writeInterface.moveBy(document, diffX, diffY);

				lastX = x;
				lastY = y;

				// During a direct mouse selection the last pointer position is replayed so the
				// selection follows the scrolled content.
				if (mIsDirectTextSelection) {
					switch (mSelectionState) {
					case ON_LEFT:
					case ON_RIGHT:
					case ON_CENTER:
						moveTextSelection(mTempMouseEvent);
						break;

					default:
						break;
					}
				}
			}

			if (more) {
				requestScrollbarFadeIn();
				idle = false;
				view.getCaret().stop();

				writeInterface.pauseBackgroundJob(document);
				view.post(this);
			} else {
				onFlingEnded();
			}
		}
	}
}
