/*
 * Lays out and handles touch for one row or column header strip of a spreadsheet view; the
 * constructor fixes which one. setView attaches the HclView and loads the resize bitmap, and
 * updateBounds records the strip size and screen lengths. computeHeaders asks native code for the
 * visible headers and fills the parallel arrays that hit tests and drawing read. handleTouchEvent
 * turns screen coordinates into header coordinates and sends down, move and up events to
 * overridable start, move, tap and pick hooks. A Handler posts delayed long-press and tap-replay
 * messages, which the gesture listener schedules or cancels.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lordedor.androidpc.common.utils.AndroidUtils;

public class HclHeaderView{

	public interface SizeChangeListener {
		void onSizeChanged();
	}
	public SizeChangeListener sizeChangeListener = null;
	
	protected GestureDetector gestureDetector;
	protected int minSize = 0;
	protected int margin = 5;

	protected boolean isPressed = false;
	protected boolean isRowHeader = false;

	protected int headerWidth = 0;
	protected int headerHeight = 0;

	protected HclHeaderView self = null;

	protected Context context = null;
	protected HclView view = null;
	protected Paint paint;

	protected int viewWidth = 0;
	protected int viewHeight = 0;

	/**
	 * Screen dimensions that updateBounds picks by orientation. computeHeaders uses maxLength as
	 * the row span and minLength as the column span.
	 */
	protected int minLength = 0;
	protected int maxLength = 0;

	protected Handler handler = null;
	private static final int MSG_LONG_PRESS = 1;
	private static final int MSG_DELAY_FOR_SHOW_PICKER = 2;

	protected int headerCount = 0;
	/**
	 * Parallel arrays of length headerCount, replaced on each computeHeaders. Entry i holds the
	 * header number, the start and end pixel offsets and the native status code of the i-th
	 * visible header.
	 */
	protected int headerIndex[] = null;
	protected int startPos[] = null;
	protected int endPos[] = null;
	protected int status[] = null;

	/**
	 * Fixed range from nativeGetFixRC, refreshed only when not scaling. calcEnd is stored as the
	 * second returned value minus one.
	 */
	protected int calcStart = -1;
	protected int calcEnd = -1;

	protected int fixedCx = 0;
	protected int fixedCy = 0;

	protected int dragStartIndex = -1;
	protected int dragIndex = -1;
	/**
	 * Header held by the current touch, or -1. startDrag, startPick and every up or cancel reset
	 * it.
	 */
	protected int pressedIndex = -1;
	protected int resizeIndex = -1;
	protected int hitIndex = -1;

	/**
	 * Pinch state from setScale. While view.mIsScaling, computeHeaders uses these values to shift
	 * the first index and rescale positions instead of querying the fixed range.
	 */
	protected float scrollOffset = 0.0f;
	protected float scale = 1.0f;
	protected float lastX = 0;

	protected float downX = 0;
	protected float downY = 0;

	protected boolean isTouchHandled = false;
	protected boolean isMoved = false;

	protected int anchorIndex = -1;
	protected int anchorEnd = -1;

	protected Bitmap resizeBitmap = null;

	protected int hoverIndex = -1;
	protected int textSize = 16;

	protected boolean isPickMode = false;
	protected boolean isDragEnabled = false;
	/**
	 * Set from view.isRangePickerAvailable on each touch event, and forced true for the moment the
	 * delayed message replays a tap.
	 */
	protected boolean isRangePicking = false;

	/** True while a touch holds a header (pressedIndex is set), i.e. rows or columns are being selected. */
	public boolean isSelecting() {
		return pressedIndex >= 0;
	}

	public boolean contains(float x, float y) {
		return true;
	}

	/**
	 * Returns -1 in this class, so findFirstIndex and findLastIndex also return -1 unless a
	 * subclass overrides it.
	 */
	protected int hitTest(float pos) {
		return -1;
	}

	protected boolean onMove(float x, float y, int state) {
		return false;
	}

	protected boolean onLongPressHeader(boolean bUp, float x, float y) {
		return false;
	}

	protected final class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * A tap cancels the pending long press. If no range pick, handled touch or held header is
		 * active, the tap is replayed after the double-tap timeout, so that a second tap can
		 * cancel it first.
		 */
		@Override
		public final boolean onSingleTapUp(MotionEvent e) {
			handler.removeMessages(MSG_LONG_PRESS);
			if (!isRangePicking && !isTouchHandled && pressedIndex < 0) {
				ViewConfiguration.get(context);
				handler.sendEmptyMessageDelayed(MSG_DELAY_FOR_SHOW_PICKER, 
						ViewConfiguration.getDoubleTapTimeout());
			}
			return false;
		}

		@Override
		public final boolean onDown(MotionEvent e) {
			return false;
		}

		/**
		 * Removes both pending messages, so a double tap triggers neither the long press nor the
		 * delayed tap replay. The result comes from isReady.
		 */
		@Override
		public final boolean onDoubleTap(MotionEvent e) {
			handler.removeMessages(MSG_LONG_PRESS);
			handler.removeMessages(MSG_DELAY_FOR_SHOW_PICKER);
			return self.isReady();
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

	}

	/**
	 * Runs on the Handler created in the constructor and reports every message as handled.
	 */
	final class MessageCallback implements Handler.Callback {

		@Override
		public final boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LONG_PRESS: {
				onTapTimeout(true);
			}
				break;
			case MSG_DELAY_FOR_SHOW_PICKER:
			{
				// isRangePicking is raised around the replay so that startDrag neither ends
				// editing nor posts another long press. The replay runs only when no range pick is
				// already active, and it passes the stored down point, which startDrag writes back
				// unchanged.
				if (isRangePicking == false){
					isRangePicking = true;
					startDrag(0,downX,downY);
					handleTap(downX,downY);
					isRangePicking = false;
				}
				break;
			}
			}

			return true;
		}

	}

	/**
	 * Returns the number of visible headers, or 0 with no view. value is the first visible index
	 * plus one, taken from the viewport, and diff becomes value plus the span to cover. While
	 * scaling, every position and fixed size is then multiplied by scale.
	 */
	public int computeHeaders() {
		if (view == null)
			return 0;
		
		int value = 0;
		int diff = 0;
		// Zoom is in percent, so mScale 1.25 gives 125.001.
		float zoom = view.mScale * 100 + 0.001f;

		if (isRowHeader) {
			value = view.getViewport().top + 1;
			diff = maxLength - view.mSurfaceView.getFixedHdrCY();
		} else {
			value = view.getViewport().left + 1;
			diff = minLength - view.mSurfaceView.getFixedHdrCX();
		}

		// When getDexMode is true the base is 32 dp, otherwise 15 dp; the base is multiplied by
		// mScale over three. At 2 px per dp and mScale 1, 15 dp gives 30 * 1 / 3 = 10 px.
		textSize = (int) ((view.mHclLayout.app.getDexMode() ? AndroidUtils.dpToPx(context, 32)
				: AndroidUtils.dpToPx(context, 15)) * view.mScale / 3.0f);

		if (view.mIsScaling)
		{
			// Maps the first index through the pinch around scrollOffset and clamps it at 0. For
			// value 10, scrollOffset 5 and scale 2 this gives (15 * 2 - 5) / 2 = 12.5, truncated
			// to 12. diff is divided by scale and rounded.
			value = Math.max((int) (((value + scrollOffset) * scale - scrollOffset)
					/ scale), 0);

			diff = (int) (diff / scale + 0.5);

			textSize = (int) (textSize * scale);
		} else {
			int[] arr = nativeGetFixRC(view.mViewAdaptor, isRowHeader);
			calcStart = arr[0];
			calcEnd = arr[1] - 1;
		}

		diff += value;

		if (view.isDrawable()) {
			headerCount = nativeGetHeaderInfo(view.mViewAdaptor, isRowHeader,
					value, diff, zoom);

			headerIndex = nativeGetHeaderIndex(view.mViewAdaptor, isRowHeader);
			startPos = nativeGetHeaderStartPos(view.mViewAdaptor, isRowHeader);
			endPos = nativeGetHeaderEndPos(view.mViewAdaptor, isRowHeader);
			status = nativeGetHeaderStatus(view.mViewAdaptor, isRowHeader);
		} else {
			// Without drawable content, headers get a uniform default size. For a row header with
			// mDefScale 1 and mScale 1 the size is 21. A span of 420 gives 420 / 21 = 20 by
			// integer division; 20 * 100.001 / 100 truncates to 20, and adding one makes 21
			// headers. They start at 0, 21, 42 and so on, all with status 0.
			float dpi = isRowHeader ? 21 : 72;
			int defaultSize = (int) (dpi * view.mDefScale);

			headerCount = (int) (((diff - value) / defaultSize) * zoom / (view.mDefScale * 100));
			headerCount++;

			headerIndex = new int[headerCount];
			startPos = new int[headerCount];
			endPos = new int[headerCount];
			status = new int[headerCount];

			for (int i = 0; i < headerCount; i++) {
				headerIndex[i] = i;
				startPos[i] = i * defaultSize;
				endPos[i] = startPos[i] + defaultSize;
				status[i] = 0;
			}
		}

		fixedCx = view.mSurfaceView.getFixedHdrCX();
		fixedCy = view.mSurfaceView.getFixedHdrCY();

		if (view.mIsScaling) {
			for (int i = 0; i < headerCount; i++) {
				// Adding 0.5 rounds to nearest: a start of 21 at scale 1.5 becomes 31.5 + 0.5,
				// truncated to 32.
				startPos[i] = (int) (startPos[i] * scale + 0.5);
				endPos[i] = (int) (endPos[i] * scale + 0.5);
			}

			fixedCx = (int) (fixedCx * scale + 0.5);
			fixedCy = (int) (fixedCy * scale + 0.5);
		}

		// Only the row header sets the corner size. Its width fits the widest row number and its
		// height fits the text size, each padded by minSize on both sides.
		if (isRowHeader && headerCount > 0) {
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(0);

			// measure at least two digits so the header does not get too narrow
			int lastIndex = headerIndex[headerCount - 1] + 1;
			// A last header index of 6 gives lastIndex 7, so "99" is measured; lastIndex 120
			// measures "120".
			String lastName = Integer.toString((lastIndex < 10) ? 99
					: lastIndex);

			headerWidth = Math.round(paint.measureText(lastName));
			headerWidth = headerWidth + (minSize * 2);
			headerHeight = textSize + (minSize * 2);

			view.setHeaderSize(headerWidth, headerHeight);
		}

		return headerCount;
	}

	/**
	 * Starts at the hit header and walks back over consecutive entries with status 2, returning
	 * the earliest one. If the hit entry's status is not 2, the hit itself is returned. With hit
	 * 5, status 2 at 4 and 5, and another status at 3, the result is 4.
	 */
	protected final int findFirstIndex(float pos) {
		int value = hitTest(pos);
		int index = value;

		while (value >= 0) {
			if (status[value] != 2)
				break;

			index = value;
			--value;
		}

		return index;
	}

	/**
	 * Does the same walk forward and stops at headerCount. With status 2 at 5 and 6 but not at 7,
	 * a hit at 5 returns 6. No hit returns -1.
	 */
	protected final int findLastIndex(float pos) {
		int value = hitTest(pos);

		if (value < 0)
			return -1;

		int index = value;

		while (value < headerCount) {
			if (status[value] != 2)
				break;

			index = value;
			++value;
		}

		return index;
	}

	/**
	 * Writes through native code first, then notifies sizeChangeListener. The float is widened to
	 * the native double.
	 */
	protected final void setRowHeight(int row, float value) {

		nativeSetRowHeight(view.mViewAdaptor, row, value);
		notifyChanged();
	}

	protected final void setColWidth(int col, float value) {

		nativeSetColWidth(view.mViewAdaptor, col, value);
		notifyChanged();
	}

	/**
	 * minSize and margin are converted from 10 dp and 5 dp into pixels, replacing the field
	 * defaults.
	 */
	public HclHeaderView(Context ctx, boolean bRow) {
		self = this;
		context = ctx;
		isRowHeader = bRow;
		paint = new Paint();

		handler = new Handler(new MessageCallback());
		gestureDetector = new GestureDetector(context, new GestureListener());

		minSize = AndroidUtils.dpToPx(ctx, 10);

		margin = AndroidUtils.dpToPx(ctx, 5);
	}

	/**
	 * After release, paint and handler are null, so computeHeaders and touch handling must not run
	 * on this object again.
	 */
	public final void release() {
		if (resizeBitmap != null) {
			resizeBitmap.recycle();
			resizeBitmap = null;
		}

		paint = null;
		handler = null;
		headerIndex = null;
		startPos = null;
		endPos = null;
		status = null;
		sizeChangeListener = null;
	}

	/**
	 * A null view is stored and the method returns early, keeping any earlier bitmap. Otherwise
	 * the previous bitmap is recycled before the row or column resize drawable is decoded.
	 */
	public final void setView(HclView view) {
		this.view = view;

		if (this.view == null)
			return;

		if (resizeBitmap != null) {
			resizeBitmap.recycle();
			resizeBitmap = null;
		}

		if (isRowHeader) {
			resizeBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.cell_header_resize_row);
		} else {
			resizeBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.cell_header_resize_col);
		}
	}

	/**
	 * Bounds are inclusive, so 0..99 gives width 100. An unchanged positive size returns early.
	 * Otherwise minLength takes the larger screen side when the strip is wider than tall or the
	 * device is in landscape, and the smaller side in all other cases.
	 */
	public final void updateBounds(int l, int t, int r, int b) {
		int w = r - l + 1;
		int h = b - t + 1;

		if (w == viewWidth && h == viewHeight && w > 0 && h > 0)
			return;

		viewWidth = w;
		viewHeight = h;

		float[] arr = AndroidUtils.getPortraitScreenSize(context);

		if (w > h || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			minLength = (int) Math.max(arr[0], arr[1]);
			maxLength = (int) Math.min(arr[0], arr[1]);
		} else {
			minLength = (int) Math.min(arr[0], arr[1]);
			maxLength = (int) Math.max(arr[0], arr[1]);
		}
	}

	/**
	 * Only reports whether the point lies in the strip. It returns false when no file is open, in
	 * print preview, while scrolling, or in a non-zero recognize or select mode.
	 */
	public final boolean handleTouch(MotionEvent ev) {
		if (!view.mIsFileOpened || view.mIsPrintPreview)
			return false;

		int action = ev.getActionMasked();
		int index = view.getActionIndex(ev);

		float x = ev.getX(index);
		float y = ev.getY(index) - headerHeight;

		// Converts the point to coordinates past the header corner. In RTL layout the axis is
		// mirrored: with viewWidth 1000 and headerWidth 50, x 900 becomes 1000 - 950 = 50.
		if (view.mLayoutRTL)
			x = viewWidth - (x + headerWidth);
		else
			x = x - headerWidth;

		if (view.mScroller.isFinished() && view.mRecognizeMode == 0
				&& view.mSelectStyle == 0) {
			return contains(x, y);
		}

		return false;
	}

	protected void onTapTimeout(boolean bUp) {
	}

	/**
	 * Returns true except when no file is open, in print preview, or when an unconsumed event on a
	 * column header has x at most headerWidth. When the scroller is busy or a mode is active the
	 * switch is skipped, but the gesture detector still receives the event.
	 */
	public final boolean handleTouchEvent(MotionEvent ev, boolean bPickMode,
			boolean bDrag) {
		if (!view.mIsFileOpened || view.mIsPrintPreview)
			return false;

		isPickMode = bPickMode;

		boolean bConsumed = false;
		int action = ev.getActionMasked();
		int index = view.getActionIndex(ev);

		float x = ev.getX(index);
		float y = ev.getY(index) - headerHeight;

		isRangePicking = view.isRangePickerAvailable();
		if (view.mLayoutRTL)
			x = viewWidth - (x + headerWidth);
		else
			x = x - headerWidth;

		if (view.mScroller.isFinished() && view.mRecognizeMode == 0
				&& view.mSelectStyle == 0) {
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				isDragEnabled = bDrag;
				// When picking with drag while a range picker is available, down and up are left
				// to that picker. Pick mode with drag goes to startPick; everything else goes to
				// startDrag.
				if (!(this.isPickMode && this.isDragEnabled && isRangePicking)) {
					if (this.isPickMode && this.isDragEnabled)
						bConsumed = startPick(x, y);
					else
						bConsumed = startDrag(index, x, y);
				}
			}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// Up and cancel stop view scrolling and the pending long press before the pick or
				// tap hook runs. Afterwards the held header and drag flag are cleared in every
				// case.
				view.scrollView(0);

				handler.removeMessages(MSG_LONG_PRESS);
				if (!(this.isPickMode && this.isDragEnabled && isRangePicking))
				{
					if (this.isPickMode && this.isDragEnabled)
						bConsumed = endPick(x, y);
					else
						bConsumed = handleTap(x, y);
				}

				pressedIndex = -1;
				isDragEnabled = false;

			}
				break;
			case MotionEvent.ACTION_MOVE: {
				if (!(this.isPickMode && this.isDragEnabled))
				{
					// Move state is 1 by default. In pick mode, a button state of exactly
					// BUTTON_SECONDARY makes it 2.
					int state = 1;
					if (this.isPickMode)
					{
						int buttonState = ev.getButtonState();
						if (buttonState != MotionEvent.BUTTON_PRIMARY )
						{
							if (buttonState == MotionEvent.BUTTON_SECONDARY )
							{
								state = 2;
							}
						}
					}
					bConsumed = onMove(x, y, state);
				}
			}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			}
		}

		// Unconsumed events go to the gesture detector for tap and double-tap detection, and any
		// exception it throws is swallowed.
		if (!bConsumed) {
			try {
				if (x <= headerWidth && !isRowHeader)
					return false;
				gestureDetector.onTouchEvent(ev);
			} catch (Exception e) {
			}
		}

		return true;
	}

	/**
	 * Records the down point and clears the per-touch flags. Outside range picking it commits any
	 * cell edit and posts a long-press message that fires after 200 ms unless an up, tap or double
	 * tap removes it first. Returns false so the event reaches the gesture detector.
	 */
	protected boolean startDrag(int pointerId, float x, float y) {
		pressedIndex = -1;

		downX = x;
		downY = y;
		isTouchHandled = false;
		isMoved = false;

		if (view.isEditing() && !isRangePicking) {
			view.endEdit(true);
		}

		if (!isRangePicking)
			handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, 200);

		return false;
	}
	
	protected boolean endPick(float x, float y) {
		return false;
	}

	/**
	 * Works like startDrag but touches neither isTouchHandled nor the long-press timer.
	 */
	protected boolean startPick(float x, float y) {
		pressedIndex = -1;

		downX = x;
		downY = y;
		isMoved = false;

		if (view.isEditing() && !isRangePicking) {
			view.endEdit(true);
		}

		return false;
	}

	protected boolean handleTap(float x, float y) {
		return false;
	}

	public final int getCalcEnd() {
		return calcEnd;
	}

	public final int getHeaderCount() {
		return headerCount;
	}

	protected boolean isReady() {
		return false;
	}

	public void drawHeader(Canvas canvas, int start, int end, int size,
			int mode) {
	};

	public void drawHeaders(Canvas canvas) {
	};

	public void drawOverlay(Canvas canvas) {
	}

	public void drawForeground(Canvas canvas) {
	}

	public final void setHeaderWidth(int width) {
		headerWidth = width;
	}

	public final void setHeaderHeight(int height) {
		headerHeight = height;
	}

	/**
	 * True when any computed header has status 2, and false when none are computed.
	 */
	public final boolean hasLockedHeader() {
		for (int i = 0; i < headerCount; i++) {
			if (status[i] == 2)
				return true;
		}

		return false;
	}

	/**
	 * Stored for the next computeHeaders run while view.mIsScaling is true.
	 */
	public final void setScale(float value, float offset) {
		scale = value;
		scrollOffset = offset;
	}

	private void notifyChanged() {
		if (sizeChangeListener == null)
			return;
		sizeChangeListener.onSizeChanged();
	}

	/**
	 * Each of these six static synchronized calls holds the class lock, so no two of them run at
	 * the same time.
	 */
	private static synchronized native int[] nativeGetHeaderIndex(
			long viewAdaptor, boolean isRow);

	private static synchronized native int[] nativeGetHeaderStartPos(
			long viewAdaptor, boolean isRow);

	private static synchronized native int[] nativeGetHeaderEndPos(
			long viewAdaptor, boolean isRow);

	private static synchronized native int[] nativeGetHeaderStatus(
			long viewAdaptor, boolean isRow);

	private static synchronized native int nativeGetHeaderInfo(
			long viewAdaptor, boolean isRow, int value, int diff, float zoom);

	private static synchronized native int[] nativeGetFixRC(long viewAdaptor,
			boolean isRow);

	private static native void nativeSetColWidth(long viewAdaptor, int index,
			double value);

	private static native void nativeSetRowHeight(long viewAdaptor, int index,
			double value);
}
